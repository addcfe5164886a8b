package br.com.galronor.taxi.drivermachine.servico;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.json.TaxiPosicaoObj;
import br.com.galronor.taxi.drivermachine.servico.core.BaseService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

/**
 * Reports the driver's position; the reply is the driver's state at the backend.
 */
public class TaxiPosicaoService extends BaseService<TaxiPosicaoObj> {

    public TaxiPosicaoService(Context context, ICallback callback) {
        super(context, callback);
    }

    @Override
    protected String getCaminho() {
        // Appended straight to url_backend. The reply, parsed into TaxiPosicaoObj, carries the
        // driver's backend state.
        return "taxista/posicao";
    }
}
