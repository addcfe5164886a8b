package br.com.galronor.taxi.drivermachine.servico;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.json.CorridasDisponiveisObj;
import br.com.galronor.taxi.drivermachine.servico.core.BaseService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

/**
 * Fetches the rides available to the driver.
 */
public class CorridasDisponiveisService extends BaseService<CorridasDisponiveisObj> {

    /**
     * Handed over to a MainTaxistaActivity started to show them.
     */
    private static CorridasDisponiveisObj corridasDisponiveis;

    public CorridasDisponiveisService(Context context, ICallback callback) {
        super(context, callback);
    }

    @Override
    protected String getCaminho() {
        return "corrida/disponiveis";
    }

    /**
     * Replaces what every screen reads. Passing null makes getCorridasDisponiveis return an empty
     * array again.
     */
    public static void setCorridasDisponiveis(CorridasDisponiveisObj corridas) {
        corridasDisponiveis = corridas;
    }

    /**
     * The rides held; none before a reply that lists them.
     */
    public static CorridasDisponiveisObj.CorridaJson[] getCorridasDisponiveis() {
        // A null at any level yields an empty array, never null, so callers can loop over the
        // result without checks.
        if (corridasDisponiveis == null || corridasDisponiveis.getResponse() == null || corridasDisponiveis.getResponse().getDisponiveis() == null) {
            return new CorridasDisponiveisObj.CorridaJson[0];
        }
        return corridasDisponiveis.getResponse().getDisponiveis();
    }
}
