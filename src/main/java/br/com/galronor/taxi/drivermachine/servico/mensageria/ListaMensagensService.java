/*
 * Lists a conversation's messages from mensageria/listaMensagens: enviar POSTs the
 * ListaMensagensObj as JSON and passes the reply, parsed into that same class, to the callback.
 */
package br.com.galronor.taxi.drivermachine.servico.mensageria;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.json.ListaMensagensObj;
import br.com.galronor.taxi.drivermachine.servico.core.BaseService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

/**
 * Lists a chat conversation's messages after a sequence number.
 */
public class ListaMensagensService extends BaseService<ListaMensagensObj> {

    public ListaMensagensService(Context context, ICallback callback) {
        super(context, callback);
    }

    @Override
    protected String getCaminho() {
        return "mensageria/listaMensagens";
    }
}
