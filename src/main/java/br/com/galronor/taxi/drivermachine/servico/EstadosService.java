/*
 * Fetches the states from endereco/estados: enviar POSTs the EstadoObj as JSON and passes the
 * reply, parsed as an EstadoObj, to the callback.
 */
package br.com.galronor.taxi.drivermachine.servico;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.json.EstadoObj;
import br.com.galronor.taxi.drivermachine.servico.core.BaseService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

/**
 * Fetches the states (UF).
 */
public class EstadosService extends BaseService<EstadoObj> {

    public EstadosService(Context context, ICallback callback) {
        super(context, callback);
    }

    @Override
    protected String getCaminho() {
        return "endereco/estados";
    }
}
