/*
 * A single test in which pushes sent through receberPush reach MessageController in a fixed order.
 * While only the login screen is open, pushes become notifications or calls to StubServer. The
 * kept alert has to be stored before the main screen is built, because that screen then shows it.
 * After the polling service is bound and the main screen is in front, the same kinds of push
 * update that screen or open dialogs. The test ends with a token refresh.
 */
package br.com.galronor.taxi.drivermachine.obj.GCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import br.com.galronor.taxi.drivermachine.AppTestBase;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.galronor.taxi.drivermachine.obj.shared.FcmConfigObj;
import br.com.galronor.taxi.drivermachine.obj.shared.SolicitacaoSetupObj;
import br.com.galronor.taxi.drivermachine.stub.StubServer;
import br.com.galronor.taxi.drivermachine.taxista.MainTaxistaActivity;
import br.com.galronor.taxi.drivermachine.util.location.TrajetoManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Job 11: pushes delivered as FCM does, through the app's messaging service.
 */
public class MessagingServiceTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushesChegamAoControladorPeloServicoDeMensagens() throws Exception {
        logarMotorista();
        // Only the login screen is open, so neither chat nor the alert has a screen to take it.
        abrirLogin();

        // With no screen open: chat and alert become notifications; the alert is kept for the main screen.
        receberPush("tipo", "chat", "message", "Tudo certo?", "conversaId", "c1", "mensagem", "{\"sq\":\"3\",\"au\":\"Central\",\"tx\":\"Tudo certo?\"}");
        assertEquals("Central: Tudo certo?", textoNotificacao(2));
        receberPush("tipo", "mensagem_alerta", "message", "Blitz na avenida");
        assertEquals("Blitz na avenida", textoNotificacao(18));

        // Log request: the recorded track and log reach the server.
        TrajetoManager.getInstance(app).adicionarPonto("s1", -23.5, -46.6);
        receberPush("tipo", "log_corrida", "solicitacaoId", "s1");
        // The upload is asynchronous; the test then checks the ride id, driver "7" and the point
        // in both the GPX track and the plain log.
        esperarAte(() -> !StubServer.getLogs().isEmpty());
        JsonObject log = StubServer.getLogs().get(0);
        assertEquals("s1", log.get("solicitacao_id").getAsString());
        assertEquals("7", log.get("taxista_id").getAsString());
        assertTrue(log.get("trajeto_gpx").getAsString().contains("<trkpt lat=\"-23.5\" lon=\"-46.6\">"));
        assertTrue(log.get("logCorrida").getAsString().contains("-23.5,-46.6"));

        receberPush("tipo", "ping", "tipoEvento", "p99");
        // The ping is answered with its tipoEvento value, which the stub records as a received
        // push id.
        esperarAte(() -> StubServer.getPushIdsRecebidos().contains("p99"));

        // Main screen in front and polling bound: the kept alert shows there, new ones and credit
        // operations as dialogs.
        ControlPollingService polling = Robolectric.buildService(ControlPollingService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ControlPollingService.class), polling.onBind(null));
        MessageController.getInstance(app).iniciarServicos();
        MainTaxistaActivity main = Robolectric.buildActivity(MainTaxistaActivity.class).setup().get();
        // The alert kept from the no-screen phase appears on the main screen as soon as it is
        // created.
        assertEquals("Blitz na avenida", ((TextView) main.findViewById(R.id.txtAviso)).getText().toString());

        receberPush("tipo", "mensagem_alerta", "message", "Chuva forte na região");
        // With the main screen in front, a new alert opens as a dialog instead of a notification.
        assertEquals("Chuva forte na região", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        receberPush("tipo", "operacao_credito", "tipoEvento", "1", "valor", "25.5");
        // The credit dialog appears only after the main looper has run for 1600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        AlertDialog credito = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.mpay_push_recarga_titulo), shadowOf(credito).getTitle().toString());
        // The value 25.5 is shown with the currency symbol and a decimal comma, as "R$ 25,50".
        assertEquals(app.getString(R.string.mpay_push_recarga_mensagem, "R$ 25,50"), shadowOf(credito).getMessage().toString());
        assertTrue(credito.isShowing());

        // Support point: entry and exit show on the main screen.
        receberPush("tipo", "ponto_apoio", "pontoApoio", "Rodoviária", "posicaoFila", "3");
        assertEquals(app.getString(R.string.main_ponto_apoio, "Rodoviária", "3"), texto(main, R.id.txtPontoApoio));
        // An exit push hides the support-point line again.
        receberPush("tipo", "ponto_apoio", "saida", "true");
        assertEquals(View.GONE, main.findViewById(R.id.txtPontoApoio).getVisibility());

        // Configuration update: fetched again.
        StubServer.setConfiguracao("siglaMoeda", "US$");
        receberPush("tipo", "atualizar_configuracao");
        // The push makes the app fetch the configuration from the stub again, so the new currency
        // symbol appears in the saved setup.
        esperarAte(() -> "US$".equals(ConfiguracaoTaxistaSetupObj.carregar(app).getSiglaMoeda()));

        // Ride available, ride update: polled at once.
        StubServer.adicionarCorridaDisponivel("d1", "Av. Paulista, 1000");
        receberPush("tipo", "corrida_disponivel");
        // The push makes an immediate poll, and the main screen then shows one available ride.
        esperarAte(() -> texto(main, R.id.txtCorridasDisponiveis).equals(app.getString(R.string.main_corridas_disponiveis, 1)));
        StubServer.criarCorrida("r1", "A", "Rua do Centro, 10");
        // Sets ride r1 on the loaded setup object, which the immediate poll after the next push
        // reads.
        SolicitacaoSetupObj.carregar(app).setSolicitacaoID("r1");
        receberPush("tipo", "atualizar_corrida");
        esperarAte(() -> "A".equals(SolicitacaoSetupObj.carregar(app).getSolicitacao().getStatusSolicitacao().getStatus()));

        // Store update: a notification leading to the store.
        receberPush("tipo", "atualizar_app", "message", "Versão 2.0 disponível");
        // The store update push becomes notification 116 with the push message as its text.
        assertEquals("Versão 2.0 disponível", textoNotificacao(116));

        // New token: kept for the next requests.
        Robolectric.buildService(MessagingService.class).create().get().onNewToken("token-novo");
        assertEquals("token-novo", FcmConfigObj.carregar(app).getToken());
    }
}
