/*
 * Uploads one photo to taxista/salvarFoto: enviar POSTs the SalvarFotoObj as JSON and passes the
 * reply, parsed into SalvarFotoObj, to the callback.
 */
package br.com.galronor.taxi.drivermachine.servico;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.json.SalvarFotoObj;
import br.com.galronor.taxi.drivermachine.servico.core.BaseService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

/**
 * Uploads one registration photo.
 */
public class SalvarFotoService extends BaseService<SalvarFotoObj> {

    public SalvarFotoService(Context context, ICallback callback) {
        super(context, callback);
    }

    @Override
    protected String getCaminho() {
        return "taxista/salvarFoto";
    }
}
