package br.com.galronor.taxi.drivermachine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import br.com.galronor.taxi.drivermachine.obj.GCM.MessageController;
import br.com.galronor.taxi.drivermachine.obj.GCM.MessagingService;
import br.com.galronor.taxi.drivermachine.obj.shared.ArmazenamentoSetup;
import br.com.galronor.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.galronor.taxi.drivermachine.obj.shared.TaxiSetupObj;
import br.com.galronor.taxi.drivermachine.obj.telas.CadTaxiObj;
import br.com.galronor.taxi.drivermachine.servico.CorridasDisponiveisService;
import br.com.galronor.taxi.drivermachine.stub.StubServer;
import br.com.galronor.taxi.drivermachine.taxista.LoginTaxistaActivity;
import br.com.galronor.taxi.drivermachine.util.EnderecoUtil;
import br.com.galronor.taxi.drivermachine.util.location.LocationGooglePlayRetriever;
import br.com.galronor.taxi.drivermachine.util.location.TrajetoManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh backend replacement and without the process-wide singletons
 * that a previous test in the same Robolectric sandbox left behind.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void iniciarBackend() throws Exception {
        // Renaming a reset field breaks setup with NoSuchFieldException. Static fields take null
        // as the target.
        for (Class<?> classe : new Class<?>[]{MessageController.class, TrajetoManager.class, LocationGooglePlayRetriever.class}) {
            campo(classe, "instance").set(null, null);
        }
        campo(CorridasDisponiveisService.class, "corridasDisponiveis").set(null, null);
        ((Map<?, ?>) campo(ArmazenamentoSetup.class, "instancias").get(null)).clear();
        ((Map<?, ?>) campo(EnderecoUtil.class, "cidadesPorUF").get(null)).clear();
        // The array is replaced with an empty one of its own component type, so this works
        // whatever the element class is.
        campo(EnderecoUtil.class, "estados").set(null, java.lang.reflect.Array.newInstance(campo(EnderecoUtil.class, "estados").getType().getComponentType(), 0));
        CadTaxiObj.getInstance().apagar();
        // Clearing before start keeps data from an earlier test out of this one.
        StubServer.limpar();
        StubServer.start();
    }

    @After
    public void pararBackend() {
        StubServer.stop();
    }

    /**
     * Runs the main looper until the condition holds: service replies arrive from a background
     * thread and are posted to it.
     */
    protected static void esperarAte(BooleanSupplier condicao) throws InterruptedException {
        // Gives up after about 300 × 20 ms, about 6 s, plus the time spent running the looper.
        for (int i = 0; i < 300; i++) {
            // Posted replies run first, so the condition sees their effect.
            ShadowLooper.idleMainLooper();
            if (condicao.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condição não atingida");
    }

    /**
     * Driver "7" logged in on this device, as the login screen leaves it.
     */
    protected static TaxiSetupObj logarMotorista() {
        TaxiSetupObj taxi = TaxiSetupObj.carregar(RuntimeEnvironment.getApplication());
        taxi.setTaxistaID("7");
        taxi.setLogado(true);
        taxi.salvar(RuntimeEnvironment.getApplication());
        return taxi;
    }

    /**
     * Opens the launcher, as the app starts, and waits for the driver configuration it fetches.
     */
    protected static void abrirLogin() throws InterruptedException {
        Robolectric.buildActivity(LoginTaxistaActivity.class).setup();
        esperarConfiguracao();
    }

    /**
     * Waits until the driver configuration that the launcher fetches when it opens is stored.
     */
    protected static void esperarConfiguracao() throws InterruptedException {
        // The currency symbol stays null until the configuration has been stored.
        esperarAte(() -> ConfiguracaoTaxistaSetupObj.carregar(RuntimeEnvironment.getApplication()).getSiglaMoeda() != null);
    }

    /**
     * Delivers a push with these data keys and values to the app's messaging service, as FCM would.
     */
    protected static void receberPush(String... chavesEValores) {
        Bundle dados = new Bundle();
        // Arguments come as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < chavesEValores.length; i += 2) {
            dados.putString(chavesEValores[i], chavesEValores[i + 1]);
        }
        // A new service is created for each push.
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(new RemoteMessage(dados));
        // Runs whatever the service posted to the main thread before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    protected static Notification notificacao(int id) {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(id);
    }

    protected static String textoNotificacao(int id) {
        Notification notificacao = notificacao(id);
        assertNotNull(notificacao);
        // EXTRA_TEXT holds what setContentText set.
        return notificacao.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /**
     * The screen started last (Robolectric lists started screens newest first), or "".
     */
    protected static String ultimaTela() {
        // peekNextStartedActivity leaves the intent in place, so repeated calls return the same
        // screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return intent == null || intent.getComponent() == null ? "" : intent.getComponent().getClassName();
    }

    protected static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    protected static Field campo(Class<?> classe, String nome) throws NoSuchFieldException {
        Field campo = classe.getDeclaredField(nome);
        // Needed because the reset fields are private.
        campo.setAccessible(true);
        return campo;
    }
}
