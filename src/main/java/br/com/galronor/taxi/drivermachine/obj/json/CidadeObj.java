/*
 * Request and response holder for a state's cities: setUf sets the state, and getResponse returns
 * CidadeJson entries that each have an id and nome_cidade.
 */
package br.com.galronor.taxi.drivermachine.obj.json;

import br.com.galronor.taxi.drivermachine.obj.DefaultObj;

import java.io.Serializable;

/**
 * The cities of a state (uf, two letters).
 */
public class CidadeObj extends DefaultObj {

    private String uf;
    /**
     * Has no default, so this stays null until it is filled from outside.
     */
    private CidadeJson[] response;

    public void setUf(String uf) {
        this.uf = uf;
    }

    public CidadeJson[] getResponse() {
        return response;
    }

    public static class CidadeJson implements Serializable {
        private String id;
        private String nome_cidade;

        public String getId() {
            return id;
        }

        public String getNome_cidade() {
            return nome_cidade;
        }
    }
}
