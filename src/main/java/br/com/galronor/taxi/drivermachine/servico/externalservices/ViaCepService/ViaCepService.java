/*
 * Looks up a CEP at ViaCEP with a GET through BaseService.requisitar on a new thread, and parses
 * the JSON into ViaCepObj with a plain Gson. It reports the outcome on the main thread. Each
 * lookup ends in exactly one call, to either onSuccess or onError, and no dialog or message is
 * shown.
 */
package br.com.galronor.taxi.drivermachine.servico.externalservices.ViaCepService;

import android.os.Handler;
import android.os.Looper;

import br.com.galronor.taxi.drivermachine.CustomApplication;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.servico.core.BaseService;
import br.com.galronor.taxi.drivermachine.util.CrashUtil;
import br.com.galronor.taxi.drivermachine.util.Util;

import com.google.gson.Gson;

/**
 * Address lookup by CEP at ViaCEP (url_viacep); always answers later, on the main thread.
 */
public class ViaCepService {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface ViaCepServiceCallback {
        void onSuccess(ViaCepObj result);
        void onError();
    }

    public void obterDadosPorCep(String cep, ViaCepServiceCallback callback) {
        // The CEP passes through Util.extractOnlyNumbers before going between the base URL and
        // "/json/"; the URL comes from the application context, so no Activity is needed.
        final String url = CustomApplication.getAppContext().getString(R.string.url_viacep) + Util.extractOnlyNumbers(cep) + "/json/";

        new Thread(() -> {
            ViaCepObj resultado = null;
            try {
                resultado = new Gson().fromJson(BaseService.requisitar(url, null), ViaCepObj.class);
            } catch (Exception ex) {
                CrashUtil.log(url + ": " + ex);
            }
            final ViaCepObj obtido = resultado;
            handler.post(() -> {
                // Network, HTTP and parse failures leave obtido null, and erro marks an unknown
                // CEP; both reach onError with no further detail.
                if (obtido == null || obtido.isErro()) {
                    callback.onError();
                } else {
                    callback.onSuccess(obtido);
                }
            });
        }).start();
    }
}
