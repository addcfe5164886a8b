/*
 * Request and response holder for available rides. user_id and taxista_id are set through setters,
 * and getResponse leads to a disponiveis array of CorridaJson entries that each expose only an
 * address.
 */
package br.com.galronor.taxi.drivermachine.obj.json;

import br.com.galronor.taxi.drivermachine.obj.DefaultObj;

import java.io.Serializable;

/**
 * The rides available to the driver.
 */
public class CorridasDisponiveisObj extends DefaultObj {

    private String user_id;
    private String taxista_id;
    private CorridasDisponiveisJson response;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setTaxista_id(String taxista_id) {
        this.taxista_id = taxista_id;
    }

    public CorridasDisponiveisJson getResponse() {
        return response;
    }

    public static class CorridasDisponiveisJson implements Serializable {
        /**
         * Has no default value, so it is null, not empty, when it was never filled; check it
         * before iterating.
         */
        private CorridaJson[] disponiveis;

        public CorridaJson[] getDisponiveis() {
            return disponiveis;
        }
    }

    public static class CorridaJson implements Serializable {
        private String endereco;

        public String getEndereco() {
            return endereco;
        }
    }
}
