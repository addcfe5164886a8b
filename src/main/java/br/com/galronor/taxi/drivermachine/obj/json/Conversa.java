/*
 * Copies a chat push's author and text into final fields when it is built.
 */
package br.com.galronor.taxi.drivermachine.obj.json;

import br.com.galronor.taxi.drivermachine.obj.GCM.PushPayloadObj;

import java.io.Serializable;

/**
 * Chat conversation handed to MensagensActivity: the message that opened it.
 */
public class Conversa implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String autor;
    private final String texto;

    public Conversa(PushPayloadObj push) {
        // Needs a non-null getMensagemWAJson. PushObjFactory sets at least an empty MensagemJson,
        // so a push without chat data gives a null author here.
        this.autor = push.getMensagemWAJson().au;
        this.texto = push.getMessage();
    }

    public String getAutor() {
        return autor;
    }

    public String getTexto() {
        return texto;
    }
}
