/*
 * Response holder for the list of states. getResponse returns EstadoJson entries, each with an id,
 * uf and nome, or null when no response was set.
 */
package br.com.galronor.taxi.drivermachine.obj.json;

import br.com.galronor.taxi.drivermachine.obj.DefaultObj;

import java.io.Serializable;

/**
 * The states (UF) known to the backend.
 */
public class EstadoObj extends DefaultObj {

    /**
     * There are no request fields; the object carries only the response.
     */
    private EstadoJson[] response;

    public EstadoJson[] getResponse() {
        return response;
    }

    public static class EstadoJson implements Serializable {
        private String id;
        private String uf;
        private String nome;

        public String getId() {
            return id;
        }

        public String getUf() {
            return uf;
        }

        public String getNome() {
            return nome;
        }
    }
}
