/*
 * Keeps the driver's last support point, queue position and penalty text as one shared instance
 * stored through ArmazenamentoSetup. The only way to save is salvarMensageriaPALogs, which logs
 * before it writes.
 */
package br.com.galronor.taxi.drivermachine.obj.shared;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.util.CrashUtil;

import java.io.Serializable;

/**
 * The driver's last support point ("ponto de apoio"), queue position there and penalty text.
 */
public class UltimaPosicaoSetupObj implements Serializable {

    private String pontoApoio;
    private String posicaoFilaPA;
    private String textoPunicao;

    public static UltimaPosicaoSetupObj carregar(Context context) {
        return ArmazenamentoSetup.carregar(context, UltimaPosicaoSetupObj.class);
    }

    /**
     * Saves after a support-point push, logging the change.
     */
    public void salvarMensageriaPALogs(Context context) {
        // The log holds the support point and the queue position but not the penalty text, and a
        // null value prints as "null".
        CrashUtil.log("Ponto de apoio: " + pontoApoio + ", posição na fila: " + posicaoFilaPA);
        // The setters only change memory, so updates are lost on restart unless this runs after
        // them.
        ArmazenamentoSetup.salvar(context, this);
    }

    public String getPontoApoio() {
        return pontoApoio;
    }

    public String getPosicaoFilaPA() {
        return posicaoFilaPA;
    }

    public void setPontoApoio(String pontoApoio) {
        this.pontoApoio = pontoApoio;
    }

    public void setPosicaoFilaPA(String posicaoFilaPA) {
        this.posicaoFilaPA = posicaoFilaPA;
    }

    public void setTextoPunicao(String textoPunicao) {
        this.textoPunicao = textoPunicao;
    }
}
