/*
 * Fetches a ride request's details from corrida/detalhes; of the services shown, it is the only
 * one whose constructor takes showProgress, so a caller can hide the wait dialog from the start.
 */
package br.com.galronor.taxi.drivermachine.servico;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.json.DetalhesCorridaTaxistaObj;
import br.com.galronor.taxi.drivermachine.servico.core.BaseService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

/**
 * Fetches the details of a ride request.
 */
public class DetalhesCorridaTaxistaService extends BaseService<DetalhesCorridaTaxistaObj> {

    public DetalhesCorridaTaxistaService(Context context, boolean showProgress, ICallback callback) {
        super(context, showProgress, callback);
    }

    @Override
    protected String getCaminho() {
        return "corrida/detalhes";
    }
}
