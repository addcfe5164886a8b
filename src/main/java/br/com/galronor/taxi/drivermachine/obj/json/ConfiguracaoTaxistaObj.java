/*
 * Pairs user_id and taxista_id, which are set only through setters, with a
 * ConfiguracaoTaxistaSetupObj response that getResponse returns as is.
 */
package br.com.galronor.taxi.drivermachine.obj.json;

import br.com.galronor.taxi.drivermachine.obj.DefaultObj;
import br.com.galronor.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;

/**
 * The driver's configuration.
 */
public class ConfiguracaoTaxistaObj extends DefaultObj {

    private String user_id;
    private String taxista_id;
    /**
     * Stays null until it is set from outside, since no code here assigns it.
     */
    private ConfiguracaoTaxistaSetupObj response;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setTaxista_id(String taxista_id) {
        this.taxista_id = taxista_id;
    }

    public ConfiguracaoTaxistaSetupObj getResponse() {
        return response;
    }
}
