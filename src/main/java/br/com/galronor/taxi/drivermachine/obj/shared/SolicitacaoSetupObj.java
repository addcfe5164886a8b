/*
 * Tracks the ride in course on the device through ArmazenamentoSetup, so every caller works on one
 * shared instance saved as JSON. Polling replies arrive through updateFromStatusCorrida and
 * fetched details through updateFromDetalhesCorrida, and each of them saves at once. The getters
 * read the status and the last details, and limparCorrida resets the ride once it is over.
 */
package br.com.galronor.taxi.drivermachine.obj.shared;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.json.DetalhesCorridaTaxistaObj;
import br.com.galronor.taxi.drivermachine.obj.json.StatusCorridaTaxistaObj;

import java.io.Serializable;

/**
 * The ride in course: its id, last polled status and checksum, and its last fetched details.
 */
public class SolicitacaoSetupObj implements Serializable {

    /**
     * An empty string means no ride is saved; limparCorrida puts it back to empty.
     */
    private String solicitacaoID = "";
    /**
     * Checksum of the last successful status reply; it is null until one arrives and again after
     * limparCorrida.
     */
    private String checksum;
    private boolean datasetChanged;
    private boolean canceladaPeloCliente;
    private boolean showAppReview;
    /**
     * Both start as empty objects, so the getters below can dereference them before any reply has
     * come in.
     */
    private Solicitacao solicitacao = new Solicitacao();
    private DetalhesCorridaTaxistaObj.DetalhesCorridaJson detalhes = new DetalhesCorridaTaxistaObj.DetalhesCorridaJson();

    public static SolicitacaoSetupObj carregar(Context context) {
        return ArmazenamentoSetup.carregar(context, SolicitacaoSetupObj.class);
    }

    public void salvar(Context context) {
        ArmazenamentoSetup.salvar(context, this);
    }

    /**
     * Takes the status and checksum of a successful ride-status reply; anything else is ignored.
     */
    public void updateFromStatusCorrida(Context context, Object dado) {
        if (!(dado instanceof StatusCorridaTaxistaObj)) return;
        StatusCorridaTaxistaObj status = (StatusCorridaTaxistaObj) dado;
        // A failed reply, or one without a body, leaves the saved status and checksum as they were
        // and does not save.
        if (!status.isSuccess() || status.getResponse() == null) return;

        // Writes through the current Solicitacao, so callers that kept it from getSolicitacao see
        // the new status.
        solicitacao.statusSolicitacao.status = status.getResponse().getStatusSolicitacao_status();
        checksum = status.getResponse().getChecksum();
        salvar(context);
    }

    public void updateFromDetalhesCorrida(Context context, DetalhesCorridaTaxistaObj.DetalhesCorridaJson detalhes) {
        // The details getters below dereference this field, so a null here makes them throw; the
        // new details replace the old ones whole.
        this.detalhes = detalhes;
        salvar(context);
    }

    /**
     * Ends the saved ride: its id, last status, checksum and details are forgotten, so polling
     * stops asking for it.
     */
    public void limparCorrida() {
        // Does not save, and leaves datasetChanged, canceladaPeloCliente and showAppReview as they
        // are; call salvar afterwards for the reset to survive a restart.
        solicitacaoID = "";
        checksum = null;
        // New objects rather than cleared ones, so a Solicitacao obtained earlier keeps the old
        // status.
        solicitacao = new Solicitacao();
        detalhes = new DetalhesCorridaTaxistaObj.DetalhesCorridaJson();
    }

    public String getSolicitacaoID() {
        return solicitacaoID;
    }

    public void setSolicitacaoID(String solicitacaoID) {
        this.solicitacaoID = solicitacaoID;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setDatasetChanged(boolean datasetChanged) {
        this.datasetChanged = datasetChanged;
    }

    public boolean isCanceladaPeloCliente() {
        return canceladaPeloCliente;
    }

    public void setCanceladaPeloCliente(boolean canceladaPeloCliente) {
        this.canceladaPeloCliente = canceladaPeloCliente;
    }

    public void setShowAppReview(boolean showAppReview) {
        this.showAppReview = showAppReview;
    }

    public Solicitacao getSolicitacao() {
        return solicitacao;
    }

    /**
     * The destination of the last fetched details.
     */
    public DetalhesCorridaTaxistaObj.DetalhesCorridaJson getEndereco() {
        return detalhes;
    }

    public DetalhesCorridaTaxistaObj.ProximoEnderecoJson getProximoEndereco() {
        return detalhes.getProximoEndereco();
    }

    public int getQtdParadasAdicionais() {
        return detalhes.getQtd_paradas_adicionais();
    }

    public DetalhesCorridaTaxistaObj.ParadaJson[] getSolicitacaoParada() {
        return detalhes.getSolicitacao_paradas();
    }

    public static class Solicitacao implements Serializable {
        private StatusSolicitacao statusSolicitacao = new StatusSolicitacao();

        public StatusSolicitacao getStatusSolicitacao() {
            return statusSolicitacao;
        }
    }

    public static class StatusSolicitacao implements Serializable {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
