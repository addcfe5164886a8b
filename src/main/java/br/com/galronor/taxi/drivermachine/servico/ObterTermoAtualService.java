/*
 * Fetches the current terms from termo/obterAtual: enviar POSTs the ObterTermoAtualObj as JSON and
 * passes the reply, parsed into that same class, to the callback.
 */
package br.com.galronor.taxi.drivermachine.servico;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.json.ObterTermoAtualObj;
import br.com.galronor.taxi.drivermachine.servico.core.BaseService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

/**
 * Fetches the current terms of use.
 */
public class ObterTermoAtualService extends BaseService<ObterTermoAtualObj> {

    public ObterTermoAtualService(Context context, ICallback callback) {
        super(context, callback);
    }

    @Override
    protected String getCaminho() {
        return "termo/obterAtual";
    }
}
