/*
 * Polls corrida/status for the ride in course: each enviar POSTs a StatusCorridaTaxistaObj as JSON
 * and passes the reply, parsed into that class, to the callback.
 */
package br.com.galronor.taxi.drivermachine.servico;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.json.StatusCorridaTaxistaObj;
import br.com.galronor.taxi.drivermachine.servico.core.BaseService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

/**
 * Polls the status of the ride in course.
 */
public class StatusCorridaTaxistaService extends BaseService<StatusCorridaTaxistaObj> {

    public StatusCorridaTaxistaService(Context context, ICallback callback) {
        super(context, callback);
    }

    @Override
    protected String getCaminho() {
        return "corrida/status";
    }
}
