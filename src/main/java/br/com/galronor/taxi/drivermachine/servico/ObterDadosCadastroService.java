/*
 * Fetches the registration data from cadastro/obterDados: enviar POSTs the ObterDadosCadastroObj
 * as JSON and passes the reply, parsed into that same class, to the callback.
 */
package br.com.galronor.taxi.drivermachine.servico;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.json.ObterDadosCadastroObj;
import br.com.galronor.taxi.drivermachine.servico.core.BaseService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

/**
 * Fetches the registration data (documents, centrals, vehicle types, colours).
 */
public class ObterDadosCadastroService extends BaseService<ObterDadosCadastroObj> {

    public ObterDadosCadastroService(Context context, ICallback callback) {
        super(context, callback);
    }

    @Override
    protected String getCaminho() {
        return "cadastro/obterDados";
    }
}
