/*
 * Shows the ride saved in SolicitacaoSetupObj: its id, the wanted destination and the next
 * address, with a placeholder or blank line when a saved value is empty. The screen is redrawn on
 * each resume and each notification, always from storage and never from the notified data. The
 * destination-changed warning has three sources: an intent extra at creation, the setter before
 * the next resume, or a DetalhesCorridaTaxistaObj arriving while the screen is in front. The first
 * two are one-shot and cleared once shown.
 */
package br.com.galronor.taxi.drivermachine.taxista;

import android.os.Bundle;
import android.widget.TextView;

import br.com.galronor.taxi.drivermachine.BaseFragmentActivity;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.GCM.IMessageReceiver;
import br.com.galronor.taxi.drivermachine.obj.json.DetalhesCorridaTaxistaObj;
import br.com.galronor.taxi.drivermachine.obj.shared.SolicitacaoSetupObj;
import br.com.galronor.taxi.drivermachine.util.Util;

/**
 * The ride in progress, as last saved (destination and next address); warns when the destination
 * changed.
 */
public class DetalhesCorridaActivity extends BaseFragmentActivity implements IMessageReceiver {

    private static final String EXTRA_EXIBIR_ALERTA_DESTINO_ATUAL_ALTERADO = "INTENT_EXIBIR_ALERTA_DESTINO_ATUAL_ALTERADO";

    /**
     * One-shot flag consumed by onResume; a warning triggered by a notification leaves it
     * untouched.
     */
    private boolean exibirAlertaDestinoAtualAlterado;

    private TextView txtCorrida;
    private TextView txtDestino;
    private TextView txtProximoEndereco;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhes_corrida);

        txtCorrida = findViewById(R.id.txtCorrida);
        txtDestino = findViewById(R.id.txtDestino);
        txtProximoEndereco = findViewById(R.id.txtProximoEndereco);
        // False when the extra is absent.
        exibirAlertaDestinoAtualAlterado = getIntent().getBooleanExtra(EXTRA_EXIBIR_ALERTA_DESTINO_ATUAL_ALTERADO, false);
    }

    /**
     * Shows the "destination changed" alert the next time this screen comes to the front.
     */
    public void setExibirAlertaDestinoAtualAlterado(boolean exibirAlertaDestinoAtualAlterado) {
        this.exibirAlertaDestinoAtualAlterado = exibirAlertaDestinoAtualAlterado;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When logged out there is no redraw and no alert, and a pending alert stays set for a
        // later resume.
        if (this.loggedOut) return;

        atualizarTela();
        if (exibirAlertaDestinoAtualAlterado) {
            // Cleared before showing, so the next resume does not repeat the warning.
            exibirAlertaDestinoAtualAlterado = false;
            Util.showMessageAviso(this, getString(R.string.destino_alterado_mensagem));
        }
    }

    private void atualizarTela() {
        SolicitacaoSetupObj solObj = SolicitacaoSetupObj.carregar(this);
        String solicitacaoId = solObj.getSolicitacaoID();
        String destino = solObj.getEndereco().getEnderecoDesejado();
        // An empty id shows the no-ride text instead of an id.
        txtCorrida.setText(Util.ehVazio(solicitacaoId) ? getString(R.string.detalhes_corrida_sem_corrida) : getString(R.string.detalhes_corrida_id, solicitacaoId));
        txtDestino.setText(Util.ehVazio(destino) ? "" : getString(R.string.detalhes_corrida_destino, destino));
        // The next address may be absent, and a null or empty address both blank its line.
        String proximo = solObj.getProximoEndereco() != null ? solObj.getProximoEndereco().getEndereco() : null;
        txtProximoEndereco.setText(Util.ehVazio(proximo) ? "" : getString(R.string.detalhes_corrida_proximo_endereco, proximo));
    }

    /**
     * Fresh ride details arrive here when the next destination changed while this screen is in
     * front; any other data only refreshes the screen.
     */
    @Override
    public void notificationCallback(Object dado) {
        // Redraws first, so the warning appears over the addresses as they are now saved.
        atualizarTela();
        if (dado instanceof DetalhesCorridaTaxistaObj) {
            Util.showMessageAviso(this, getString(R.string.destino_alterado_mensagem));
        }
    }
}
