package br.com.galronor.taxi.drivermachine.obj.GCM;

import br.com.galronor.taxi.drivermachine.obj.json.MensagemJson;

import java.io.Serializable;

/**
 * Data of one push, built by PushObjFactory. The meaning of tipoEvento depends on the category:
 * "1" = new ride for ride-status pushes; "1".."4" = top-up, withdrawal, refund removed, refund
 * added for credit pushes; the push id for pings.
 */
public class PushPayloadObj implements Serializable {

    /**
     * Fixed so that serialized payloads stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null when the push had no "tipo". MessagingService then dispatches nothing.
     */
    private String tipo;
    private String message;
    /**
     * Never null when built by PushObjFactory: an empty MensagemJson stands in when there is no
     * chat message.
     */
    private MensagemJson mensagemWAJson;
    private String conversaId;
    /**
     * Also false when the push had no "saida" key.
     */
    private boolean paSaida;
    private String pontoApoio;
    private String posicaoFila;
    /**
     * Kept as the raw string, so compare it to "1".."4" as text, not as numbers.
     */
    private String tipoEvento;
    /**
     * Example: "G" is StatusSolicitacaoEnum.AGUARDANDO_ACEITE, the value in
     * GCMConstants.GCM_STATUS_SOLICITACAO_AGUARDANDO_ACEITE.
     */
    private String status;
    private String solicitacaoId;
    /**
     * Boxed so that a push without "valor" (null) is told apart from a real 0.
     */
    private Float valor;

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MensagemJson getMensagemWAJson() {
        return mensagemWAJson;
    }

    public void setMensagemWAJson(MensagemJson mensagemWAJson) {
        this.mensagemWAJson = mensagemWAJson;
    }

    public String getConversaId() {
        return conversaId;
    }

    public void setConversaId(String conversaId) {
        this.conversaId = conversaId;
    }

    /**
     * True when the driver left the support point, false when entering it.
     */
    public boolean isPASaida() {
        return paSaida;
    }

    public void setPASaida(boolean paSaida) {
        this.paSaida = paSaida;
    }

    public String getPontoApoio() {
        return pontoApoio;
    }

    public void setPontoApoio(String pontoApoio) {
        this.pontoApoio = pontoApoio;
    }

    public String getPosicaoFila() {
        return posicaoFila;
    }

    public void setPosicaoFila(String posicaoFila) {
        this.posicaoFila = posicaoFila;
    }

    public String getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(String tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    /**
     * Ride status code, same codes as StatusSolicitacaoEnum.getData().
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSolicitacaoId() {
        return solicitacaoId;
    }

    public void setSolicitacaoId(String solicitacaoId) {
        this.solicitacaoId = solicitacaoId;
    }

    public Float getValor() {
        return valor;
    }

    public void setValor(Float valor) {
        this.valor = valor;
    }
}
