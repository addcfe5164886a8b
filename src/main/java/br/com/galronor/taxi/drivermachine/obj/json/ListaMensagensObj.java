/*
 * Request and response holder for a conversation's messages. conversa_id, taxista_id and ultima
 * are set through setters, and getResponse returns a MensagemJson array, the same type
 * PushObjFactory parses chat pushes into.
 */
package br.com.galronor.taxi.drivermachine.obj.json;

import br.com.galronor.taxi.drivermachine.obj.DefaultObj;

/**
 * The messages of a chat conversation after sequence number ultima.
 */
public class ListaMensagensObj extends DefaultObj {

    private String conversa_id;
    private String taxista_id;
    private String ultima;
    /**
     * Null until it is filled from outside.
     */
    private MensagemJson[] response;

    public void setConversa_id(String conversa_id) {
        this.conversa_id = conversa_id;
    }

    public void setTaxista_id(String taxista_id) {
        this.taxista_id = taxista_id;
    }

    public void setUltima(String ultima) {
        this.ultima = ultima;
    }

    public MensagemJson[] getResponse() {
        return response;
    }
}
