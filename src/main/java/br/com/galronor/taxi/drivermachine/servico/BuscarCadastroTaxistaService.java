/*
 * Requests the driver's stored registration from taxista/buscarCadastro: the
 * BuscarCadastroTaxistaObj given to enviar is the request body, and the reply reaches the callback
 * parsed into that same class.
 */
package br.com.galronor.taxi.drivermachine.servico;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.json.BuscarCadastroTaxistaObj;
import br.com.galronor.taxi.drivermachine.servico.core.BaseService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

/**
 * Fetches a stored driver's registration.
 */
public class BuscarCadastroTaxistaService extends BaseService<BuscarCadastroTaxistaObj> {

    public BuscarCadastroTaxistaService(Context context, ICallback callback) {
        super(context, callback);
    }

    @Override
    protected String getCaminho() {
        return "taxista/buscarCadastro";
    }
}
