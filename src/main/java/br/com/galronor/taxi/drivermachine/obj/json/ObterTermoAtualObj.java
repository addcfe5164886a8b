/*
 * Holds the reply of a request for the current terms of use: an id, a title and the text.
 */
package br.com.galronor.taxi.drivermachine.obj.json;

import br.com.galronor.taxi.drivermachine.obj.DefaultObj;

import java.io.Serializable;

/**
 * The current terms of use.
 */
public class ObterTermoAtualObj extends DefaultObj {

    /**
     * Nothing in this class assigns the reply, so getResponse stays null until it is filled from
     * outside.
     */
    private TermoJson response;

    public TermoJson getResponse() {
        return response;
    }

    public static class TermoJson implements Serializable {
        private String id;
        private String titulo;
        private String texto;

        public String getId() {
            return id;
        }

        public String getTitulo() {
            return titulo;
        }

        public String getTexto() {
            return texto;
        }
    }
}
