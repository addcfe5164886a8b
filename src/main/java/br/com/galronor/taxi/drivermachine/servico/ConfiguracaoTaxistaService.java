/*
 * Fetches the driver's configuration from taxista/configuracao: enviar POSTs the
 * ConfiguracaoTaxistaObj as JSON and passes the reply, parsed into that same class, to the
 * callback.
 */
package br.com.galronor.taxi.drivermachine.servico;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.json.ConfiguracaoTaxistaObj;
import br.com.galronor.taxi.drivermachine.servico.core.BaseService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

/**
 * Fetches the driver's configuration.
 */
public class ConfiguracaoTaxistaService extends BaseService<ConfiguracaoTaxistaObj> {

    public ConfiguracaoTaxistaService(Context context, ICallback callback) {
        super(context, callback);
    }

    @Override
    protected String getCaminho() {
        return "taxista/configuracao";
    }
}
