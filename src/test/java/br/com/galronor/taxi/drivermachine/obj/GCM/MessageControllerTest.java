/*
 * Tests of MessageController's rules for pushes sent through receberPush. They check which ride,
 * chat and alert pushes post notifications (looked up by id) and which ones start or update
 * screens. The @Before method logs the driver in for every test. The cases cover four situations:
 * a ride-status push with event "1" versus other events, a foreground MainTaxistaActivity that
 * suppresses ride notifications, a popup preference that sends chat and alerts to screens, and a
 * chat push with no text that makes the controller fetch the conversation's last message from
 * StubServer.
 */
package br.com.galronor.taxi.drivermachine.obj.GCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import br.com.galronor.taxi.drivermachine.AppTestBase;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.json.Conversa;
import br.com.galronor.taxi.drivermachine.obj.shared.PreferencesObj;
import br.com.galronor.taxi.drivermachine.obj.shared.SolicitacaoSetupObj;
import br.com.galronor.taxi.drivermachine.stub.StubServer;
import br.com.galronor.taxi.drivermachine.taxista.MainTaxistaActivity;
import br.com.galronor.taxi.drivermachine.taxista.msgs.MensagensActivity;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * MessageController's rules for ride, chat and alert pushes: which become notifications and which
 * screens.
 */
public class MessageControllerTest extends AppTestBase {

    /**
     * A chat payload holding sequence "4", an author and a text; the chat screen renders it as
     * "Central: Pode vir".
     */
    private static final String CHAT_CENTRAL = "{\"sq\":\"4\",\"au\":\"Central\",\"tx\":\"Pode vir\"}";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logar() {
        logarMotorista();
    }

    @Test
    public void pushDeCorridaAguardandoAceiteNaoNotifica() throws Exception {
        // A new ride (event "1") waiting for acceptance is never notified; with another status it is.
        receberPush("tipo", "status_corrida", "tipoEvento", "1", "status", "G", "message", "Nova corrida");
        // With status "G" and event "1", nothing is posted; the same event with status "A" is
        // posted under id 1.
        assertNull(notificacao(1));
        receberPush("tipo", "status_corrida", "tipoEvento", "1", "status", "A", "message", "Corrida confirmada");
        assertEquals("Corrida confirmada", textoNotificacao(1));

        // Another event waiting for acceptance is notified until the saved ride is accepted.
        receberPush("tipo", "status_corrida", "tipoEvento", "2", "status", "G", "message", "Aguardando aceite");
        assertEquals("Aguardando aceite", textoNotificacao(2));
        // A saved ride that polling loads as "A" makes the driver's own ride accepted, which
        // changes the rule for event "2".
        StubServer.criarCorrida("r1", "A", "Rua do Centro, 10");
        SolicitacaoSetupObj solicitacao = SolicitacaoSetupObj.carregar(app);
        solicitacao.setSolicitacaoID("r1");
        solicitacao.salvar(app);
        Robolectric.buildService(ControlPollingService.class).create();
        // The service's first poll loads the ride asynchronously, so the test waits until the
        // saved status reads "A".
        esperarAte(() -> "A".equals(SolicitacaoSetupObj.carregar(app).getSolicitacao().getStatusSolicitacao().getStatus()));
        // Clearing earlier notifications ensures that the null check that follows only sees what
        // the last push posts.
        app.getSystemService(NotificationManager.class).cancelAll();
        receberPush("tipo", "status_corrida", "tipoEvento", "2", "status", "G", "message", "Aguardando aceite");
        assertNull(notificacao(2));
    }

    @Test
    public void telaDeStatusEmPrimeiroPlanoDispensaNotificacaoDeCorrida() {
        // A status screen in front takes the ride push, so no notification is posted.
        ActivityController<MainTaxistaActivity> main = Robolectric.buildActivity(MainTaxistaActivity.class).setup();
        receberPush("tipo", "status_corrida", "tipoEvento", "1", "status", "A", "message", "Nova corrida");
        assertNull(notificacao(1));

        // After the screen is stopped, the same push is posted as notification 1.
        main.pause().stop();
        receberPush("tipo", "status_corrida", "tipoEvento", "1", "status", "A", "message", "Nova corrida");
        assertEquals("Nova corrida", textoNotificacao(1));
    }

    @Test
    public void preferenciaDePopupTrazTelasEmVezDeNotificar() {
        // Writes the preference JSON straight into the "setup" preferences, and commit stores it
        // before the first push arrives.
        app.getSharedPreferences("setup", 0).edit().putString(PreferencesObj.class.getName(), "{\"popupMessages\":true}").commit();

        // An open chat screen takes the message before the preference counts.
        PushPayloadObj abertura = PushObjFactory.criar(Collections.singletonMap("message", "Olá"));
        Intent conversa = new Intent(app, MensagensActivity.class).putExtra("br.com.galronor.drivermachine", new Conversa(abertura));
        ActivityController<MensagensActivity> chat = Robolectric.buildActivity(MensagensActivity.class, conversa).setup();
        receberPush("tipo", "chat", "message", "Pode vir", "conversaId", "c1", "mensagem", CHAT_CENTRAL);
        // The open screen appends the pushed message after the opening line, so the message
        // reaches the screen even before the popup preference applies.
        assertEquals("Olá\nCentral: Pode vir", ((TextView) chat.get().findViewById(R.id.txtMensagens)).getText().toString());
        // The screen took the message, so no chat notification is posted.
        assertNull(notificacao(2));

        // Closed: the chat screen is brought forward with the conversation.
        chat.pause().stop().destroy();
        // With the chat screen destroyed, the popup preference starts a new chat screen instead of
        // posting a notification.
        receberPush("tipo", "chat", "message", "Pode vir", "conversaId", "c1", "mensagem", CHAT_CENTRAL);
        Intent aberto = shadowOf(app).getNextStartedActivity();
        assertEquals(MensagensActivity.class.getName(), aberto.getComponent().getClassName());
        assertEquals("Central", ((Conversa) aberto.getSerializableExtra("br.com.galronor.drivermachine")).getAutor());
        assertNull(notificacao(2));

        // An alert with no screen open brings the main screen, which shows it.
        receberPush("tipo", "mensagem_alerta", "message", "Reunião às 18h");
        Intent principal = shadowOf(app).getNextStartedActivity();
        assertEquals(MainTaxistaActivity.class.getName(), principal.getComponent().getClassName());
        assertNull(notificacao(18));
        // Built from that intent, the main screen shows the alert text in its notice field.
        MainTaxistaActivity main = Robolectric.buildActivity(MainTaxistaActivity.class, principal).setup().get();
        assertEquals("Reunião às 18h", ((TextView) main.findViewById(R.id.txtAviso)).getText().toString());
    }

    @Test
    public void chatSemTextoBuscaUltimaMensagemDaConversa() throws Exception {
        StubServer.adicionarMensagem("c1", "Motorista", "Estou a caminho", true);
        // The returned sequence of the second message is the only chat data the push will carry.
        String sq = StubServer.adicionarMensagem("c1", "Central", "Passageiro aguarda na portaria", false);
        // The chat part holds only "sq" and no text, so the controller has to look the message up
        // on the stub.
        receberPush("tipo", "chat", "conversaId", "c1", "mensagem", "{\"sq\":\"" + sq + "\"}");

        // The lookup is asynchronous, so the notification appears only after the reply arrives.
        esperarAte(() -> notificacao(2) != null);
        assertEquals("Central: Passageiro aguarda na portaria", textoNotificacao(2));
        // Tapping the notification opens the chat screen with the fetched message text.
        Intent toque = shadowOf(notificacao(2).contentIntent).getSavedIntent();
        assertEquals(MensagensActivity.class.getName(), toque.getComponent().getClassName());
        assertEquals("Passageiro aguarda na portaria", ((Conversa) toque.getSerializableExtra("br.com.galronor.drivermachine")).getTexto());
    }
}
