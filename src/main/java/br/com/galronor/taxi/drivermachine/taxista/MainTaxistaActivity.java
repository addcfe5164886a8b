package br.com.galronor.taxi.drivermachine.taxista;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import br.com.galronor.taxi.drivermachine.FooterControllerActivity;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.GCM.IMessageReceiver;
import br.com.galronor.taxi.drivermachine.obj.GCM.IPontoApoioReceiver;
import br.com.galronor.taxi.drivermachine.obj.GCM.ISolicitacaoReceiver;
import br.com.galronor.taxi.drivermachine.obj.GCM.IStatusChangeReceiver;
import br.com.galronor.taxi.drivermachine.obj.enumerator.StatusMainButtonEnum;
import br.com.galronor.taxi.drivermachine.obj.enumerator.StatusSolicitacaoEnum;
import br.com.galronor.taxi.drivermachine.obj.enumerator.StatusTaxiEnum;
import br.com.galronor.taxi.drivermachine.obj.json.CorridasDisponiveisObj;
import br.com.galronor.taxi.drivermachine.obj.json.StatusCorridaTaxistaObj;
import br.com.galronor.taxi.drivermachine.obj.shared.SolicitacaoSetupObj;
import br.com.galronor.taxi.drivermachine.obj.shared.TaxiSetupObj;
import br.com.galronor.taxi.drivermachine.obj.shared.UltimaPosicaoSetupObj;
import br.com.galronor.taxi.drivermachine.servico.CorridasDisponiveisService;
import br.com.galronor.taxi.drivermachine.util.ManagerUtil;
import br.com.galronor.taxi.drivermachine.util.Util;
import br.com.galronor.taxi.drivermachine.util.location.TrajetoManager;

/**
 * Home screen of the logged-in driver: status, available rides, support point, notices, and the
 * status footer. It also follows the available rides (ISolicitacaoReceiver), so while it is in
 * front the polled rides update it instead of relaunching it, and gets the support point pushes
 * (IPontoApoioReceiver).
 */
public class MainTaxistaActivity extends FooterControllerActivity
        implements IMessageReceiver, IStatusChangeReceiver, ISolicitacaoReceiver, IPontoApoioReceiver {

    /**
     * Set by MessageController when it brings this screen back after the ride ended elsewhere
     * (passenger cancel, failed status poll); the screen then ends the saved ride. While the
     * screen is in front, it gets such a status itself (notificationCallback).
     */
    public static boolean recontextualizacao = false;

    /**
     * Private preferences file shared by the kept push message and the redirect flag below.
     */
    private static final String SHARED_PREFS = "SHARED_PREFS";
    private static final String PUSH_MESSAGE_KEY = "PUSH_MESSAGE_KEY";
    private static final String REDIRECT_AUTORIZACAO_KEY = "REDIRECT_AUTORIZACAO_KEY";
    private static final String EXTRA_MENSAGEM_PUSH = "br.com.galronor.drivermachine.message_chat_push";

    private TextView txtStatus;
    private TextView txtCorridasDisponiveis;
    private TextView txtAviso;
    private TextView txtPontoApoio;

    public static void setRedirectAutorizacao(Context context, boolean redirect) {
        context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE).edit().putBoolean(REDIRECT_AUTORIZACAO_KEY, redirect).apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        txtStatus = findViewById(R.id.txtStatus);
        txtCorridasDisponiveis = findViewById(R.id.txtCorridasDisponiveis);
        txtAviso = findViewById(R.id.txtAviso);
        txtPontoApoio = findViewById(R.id.txtPontoApoio);

        // The polling service reports the position only with this permission.
        ManagerUtil.hasLocationPermissions(this, true);

        // Notices are built only on creation, not on each resume, so each one is shown once per
        // screen instance.
        mostrarAvisos();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main_taxista);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-out screen skips the refresh, which reads the saved taxi and ride setup.
        if (this.loggedOut) return;

        atualizarTela();
    }

    /**
     * The passenger's cancel (when brought back for it) and the alert message this screen was
     * brought forward with, or that was kept while no screen was open. Brought back for a ride
     * that ended elsewhere, it ends the saved ride.
     */
    private void mostrarAvisos() {
        StringBuilder avisos = new StringBuilder();

        if (recontextualizacao) {
            // The cancel flag is read before encerrarCorrida clears it.
            avisos.append(encerrarCorrida(SolicitacaoSetupObj.carregar(this).isCanceladaPeloCliente())).append("\n");
        }
        // Cleared whether or not it was set, so a later creation of this screen (a rotation, for
        // instance) does not end the saved ride a second time.
        recontextualizacao = false;

        SharedPreferences prefs = getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // The message brought with the intent comes first; the kept one is the fallback.
        String mensagem = getIntent().getStringExtra(EXTRA_MENSAGEM_PUSH);
        if (Util.ehVazio(mensagem)) {
            mensagem = prefs.getString(PUSH_MESSAGE_KEY, null);
        }
        // Removed even when the intent's message was used, so a kept message is never shown on a
        // later opening.
        prefs.edit().remove(PUSH_MESSAGE_KEY).apply();
        if (!Util.ehVazio(mensagem)) {
            avisos.append(mensagem);
        }

        // trim drops the line break left after the empty notice encerrarCorrida returns when the
        // ride was not cancelled.
        txtAviso.setText(avisos.toString().trim());
        txtAviso.setVisibility(avisos.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Ends the saved ride that ended elsewhere. On the passenger's cancel the driver is free
     * again, the ride's track is cleared and the notice is returned ("" otherwise).
     */
    private String encerrarCorrida(boolean cancelada) {
        // Loaded again here: this may run from a push, after other screens saved changes.
        SolicitacaoSetupObj solObj = SolicitacaoSetupObj.carregar(this);
        if (cancelada) {
            TaxiSetupObj taxiObj = TaxiSetupObj.carregar(this);
            taxiObj.setStatus(StatusTaxiEnum.LIVRE);
            taxiObj.salvar(this);
            TrajetoManager.getInstance(this).limparTrajeto(solObj.getSolicitacaoID());
        }
        // The flag is reset and the ride cleared in one save, so a later load never sees a
        // cancelled ride still marked.
        solObj.setCanceladaPeloCliente(false);
        solObj.limparCorrida();
        solObj.salvar(this);
        return cancelada ? getString(R.string.main_corrida_cancelada) : "";
    }

    private void atualizarTela() {
        boolean livre = TaxiSetupObj.carregar(this).isLivre();
        // Checked means busy, as in mudarStatusTaxi.
        tbStatusTaxi.setChecked(!livre);
        txtStatus.setText(getString(R.string.main_status_taxi, getString(livre ? R.string.status_taxi_livre : R.string.status_taxi_ocupado)));

        // Counts the rides CorridasDisponiveisService holds, which notificationCallback replaces
        // with each poll.
        txtCorridasDisponiveis.setText(getString(R.string.main_corridas_disponiveis, CorridasDisponiveisService.getCorridasDisponiveis().length));

        // A saved ride id means a ride is in progress, so the main button opens its details.
        boolean emCorrida = !Util.ehVazio(SolicitacaoSetupObj.carregar(this).getSolicitacaoID());
        setMainButton(emCorrida ? StatusMainButtonEnum.CORRIDA_ATUAL : StatusMainButtonEnum.CORRIDAS);

        UltimaPosicaoSetupObj posicao = UltimaPosicaoSetupObj.carregar(this);
        // With no support point saved, the line is hidden.
        boolean noPontoApoio = !Util.ehVazio(posicao.getPontoApoio());
        txtPontoApoio.setText(noPontoApoio ? getString(R.string.main_ponto_apoio, posicao.getPontoApoio(), posicao.getPosicaoFilaPA()) : "");
        txtPontoApoio.setVisibility(noPontoApoio ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notificationCallback(Object dado) {
        if (dado instanceof CorridasDisponiveisObj) {
            // Stored before atualizarTela, which reads the count from the service.
            CorridasDisponiveisService.setCorridasDisponiveis((CorridasDisponiveisObj) dado);
        }
        // In front, a failed status reply or the passenger's cancel is left to this screen.
        if (dado instanceof StatusCorridaTaxistaObj) {
            StatusCorridaTaxistaObj status = (StatusCorridaTaxistaObj) dado;
            // Only a successful reply whose status is CANCELADO counts as the passenger's cancel.
            boolean cancelada = status.isSuccess() && status.getResponse() != null
                    && StatusSolicitacaoEnum.CANCELADO.getData().equals(status.getResponse().getStatusSolicitacao_status());
            // A failed reply also ends the saved ride, but leaves the taxi status and the track as
            // they are and shows no notice.
            if (!status.isSuccess() || cancelada) {
                String aviso = encerrarCorrida(cancelada);
                if (cancelada) {
                    txtAviso.setText(aviso);
                    txtAviso.setVisibility(View.VISIBLE);
                }
            }
        }
        // Refreshed for every payload, including ones not handled above.
        atualizarTela();
    }

    /**
     * Checked = busy.
     */
    @Override
    protected void mudarStatusTaxi(boolean bChecked) {
        TaxiSetupObj taxiObj = TaxiSetupObj.carregar(this);
        taxiObj.setStatus(bChecked ? StatusTaxiEnum.OCUPADO : StatusTaxiEnum.LIVRE);
        taxiObj.salvar(this);
        atualizarTela();
    }

    @Override
    protected void doMainButtonPressed() {
        // statusMainButton was set by atualizarTela from whether a ride is saved.
        Class<?> tela = statusMainButton == StatusMainButtonEnum.CORRIDA_ATUAL ? DetalhesCorridaActivity.class : CorridasActivity.class;
        startActivity(new Intent(this, tela));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Terms accepted: the change to free that the terms interrupted goes on, through the
        // footer's own click handling (the toggle was held checked meanwhile).
        if (requestCode == TERMOS_USO_PRIVACIDADE_REQUEST_CODE && resultCode == RESULT_OK) {
            tbStatusTaxi.performClick();
        }
    }
}
