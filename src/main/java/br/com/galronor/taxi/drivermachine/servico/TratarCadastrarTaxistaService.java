/*
 * Creates or updates a registration at taxista/tratarCadastro: enviar POSTs the
 * TratarCadastrarTaxistaObj as JSON and passes the reply, parsed into that same class, to the
 * callback.
 */
package br.com.galronor.taxi.drivermachine.servico;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.json.TratarCadastrarTaxistaObj;
import br.com.galronor.taxi.drivermachine.servico.core.BaseService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

/**
 * Creates or updates a driver's registration.
 */
public class TratarCadastrarTaxistaService extends BaseService<TratarCadastrarTaxistaObj> {

    public TratarCadastrarTaxistaService(Context context, ICallback callback) {
        super(context, callback);
    }

    @Override
    protected String getCaminho() {
        return "taxista/tratarCadastro";
    }
}
