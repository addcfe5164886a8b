/*
 * Asks endereco/cidades for a state's cities: enviar POSTs the CidadeObj as JSON and passes the
 * reply, parsed as a CidadeObj, to the callback.
 */
package br.com.galronor.taxi.drivermachine.servico;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.json.CidadeObj;
import br.com.galronor.taxi.drivermachine.servico.core.BaseService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

/**
 * Fetches the cities of a state.
 */
public class CidadesService extends BaseService<CidadeObj> {

    public CidadesService(Context context, ICallback callback) {
        super(context, callback);
    }

    @Override
    protected String getCaminho() {
        return "endereco/cidades";
    }
}
