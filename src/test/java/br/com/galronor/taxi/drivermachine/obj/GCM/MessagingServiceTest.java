package br.com.galronor.taxi.drivermachine.obj.GCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import br.com.galronor.taxi.drivermachine.AppTestBase;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.shared.TaxiSetupObj;
import br.com.galronor.taxi.drivermachine.stub.StubServer;
import br.com.galronor.taxi.drivermachine.taxista.MainTaxistaActivity;
import br.com.galronor.taxi.drivermachine.util.ConfiguracaoTaxistaUtil;
import br.com.galronor.taxi.drivermachine.util.location.TrajetoManager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * Job 11: pushes delivered as FCM does, through the app's messaging service.
 */
public class MessagingServiceTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    private MessagingService fcm;

    @Test
    public void pushesChegamAoControladorPeloServicoDeMensagens() throws Exception {
        TaxiSetupObj taxi = TaxiSetupObj.carregar(app);
        taxi.setTaxistaID("7");
        taxi.setLogado(true);
        taxi.salvar(app);
        boolean[] configurado = {false};
        ConfiguracaoTaxistaUtil.forceUpdate(app, (mensagem, obj) -> configurado[0] = obj != null);
        esperarAte(() -> configurado[0]);
        fcm = Robolectric.buildService(MessagingService.class).create().get();

        // With no screen open: chat and alert become notifications; the alert is kept for the main screen.
        receber("tipo", "chat", "message", "Tudo certo?", "conversaId", "c1", "mensagem", "{\"sq\":\"3\",\"au\":\"Central\",\"tx\":\"Tudo certo?\"}");
        assertEquals("Central: Tudo certo?", textoNotificacao(2));
        receber("tipo", "mensagem_alerta", "message", "Blitz na avenida");
        assertEquals("Blitz na avenida", textoNotificacao(18));

        // Log request: the recorded track and log reach the server.
        TrajetoManager.getInstance(app).adicionarPonto("s1", -23.5, -46.6);
        receber("tipo", "log_corrida", "solicitacaoId", "s1");
        esperarAte(() -> !StubServer.getLogs().isEmpty());
        JsonObject log = StubServer.getLogs().get(0);
        assertEquals("s1", log.get("solicitacao_id").getAsString());
        assertEquals("7", log.get("taxista_id").getAsString());
        assertTrue(log.get("trajeto_gpx").getAsString().contains("<trkpt lat=\"-23.5\" lon=\"-46.6\">"));
        assertTrue(log.get("logCorrida").getAsString().contains("-23.5,-46.6"));

        receber("tipo", "ping", "tipoEvento", "p99");
        esperarAte(() -> StubServer.getPushIdsRecebidos().contains("p99"));

        // Main screen in front and polling bound: the kept alert shows there, new ones and credit
        // operations as dialogs.
        ControlPollingService polling = Robolectric.buildService(ControlPollingService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ControlPollingService.class), polling.onBind(null));
        MessageController.getInstance(app).iniciarServicos();
        MainTaxistaActivity main = Robolectric.buildActivity(MainTaxistaActivity.class).setup().get();
        assertEquals("Blitz na avenida", ((TextView) main.findViewById(R.id.txtAviso)).getText().toString());

        receber("tipo", "mensagem_alerta", "message", "Chuva forte na região");
        assertEquals("Chuva forte na região", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        receber("tipo", "operacao_credito", "tipoEvento", "1", "valor", "25.5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        AlertDialog credito = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.mpay_push_recarga_titulo), shadowOf(credito).getTitle().toString());
        assertEquals(app.getString(R.string.mpay_push_recarga_mensagem, "R$ 25,50"), shadowOf(credito).getMessage().toString());
        assertTrue(credito.isShowing());
    }

    private void receber(String... chavesEValores) {
        Bundle dados = new Bundle();
        for (int i = 0; i < chavesEValores.length; i += 2) {
            dados.putString(chavesEValores[i], chavesEValores[i + 1]);
        }
        fcm.onMessageReceived(new RemoteMessage(dados));
        ShadowLooper.idleMainLooper();
    }

    private String textoNotificacao(int id) {
        Notification notificacao = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
        return notificacao.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }
}
