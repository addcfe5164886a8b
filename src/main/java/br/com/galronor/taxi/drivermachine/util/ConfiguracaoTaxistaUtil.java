/*
 * Refreshes the stored driver configuration from the backend. forceUpdate builds the request from
 * the saved FCM token and driver id, then sends it. A successful reply is written into the saved
 * setup before the reply is handed to the caller's callback.
 */
package br.com.galronor.taxi.drivermachine.util;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.json.ConfiguracaoTaxistaObj;
import br.com.galronor.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.galronor.taxi.drivermachine.obj.shared.FcmConfigObj;
import br.com.galronor.taxi.drivermachine.obj.shared.TaxiSetupObj;
import br.com.galronor.taxi.drivermachine.servico.ConfiguracaoTaxistaService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

public class ConfiguracaoTaxistaUtil {

    /**
     * Fetches the driver's configuration and saves it; callback (nullable) gets the service's
     * result.
     */
    public static void forceUpdate(Context context, ICallback callback) {
        ConfiguracaoTaxistaService service = new ConfiguracaoTaxistaService(context, (mensagem, obj) -> {
            // The caller's callback runs whatever the outcome. On a null or unsuccessful reply,
            // the saved setup is left as it was.
            ConfiguracaoTaxistaObj resposta = (ConfiguracaoTaxistaObj) obj;
            if (resposta != null && resposta.isSuccess()) {
                // Loaded when the reply arrives, so the update starts from the setup as saved at
                // that moment.
                ConfiguracaoTaxistaSetupObj configuracao = ConfiguracaoTaxistaSetupObj.carregar(context);
                configuracao.atualizar(resposta.getResponse());
                configuracao.salvar(context);
            }
            if (callback != null) callback.callback(mensagem, obj);
        });

        ConfiguracaoTaxistaObj obj = new ConfiguracaoTaxistaObj();
        // user_id carries the device's FCM token, while taxista_id carries the driver id.
        obj.setUser_id(FcmConfigObj.carregar(context).getToken());
        obj.setTaxista_id(TaxiSetupObj.carregar(context).getTaxistaID());
        service.enviar(obj);
    }
}
