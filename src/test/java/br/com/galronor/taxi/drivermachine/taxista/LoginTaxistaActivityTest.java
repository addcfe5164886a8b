/*
 * Follows a driver through entering and leaving the app. The test saves a taxista id and builds
 * the polling service, then registers that service's binder so the app's bindService connects to
 * this instance. Clicking Entrar on the login screen must leave the driver logged in, start the
 * main screen and the polling service, set a foreground notification, link the service to
 * MessageController and hold a wake lock. Clicking Sair on the settings screen must undo each of
 * these and reopen login with a cleared task.
 */
package br.com.galronor.taxi.drivermachine.taxista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.PowerManager;

import br.com.galronor.taxi.drivermachine.AppTestBase;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.GCM.ControlPollingService;
import br.com.galronor.taxi.drivermachine.obj.GCM.MessageController;
import br.com.galronor.taxi.drivermachine.obj.shared.TaxiSetupObj;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * Job 9: entering starts the polling service (foreground, bound) and the wake lock; leaving from
 * the settings screen stops them and shows the login screen.
 */
public class LoginTaxistaActivityTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void entrarIniciaServicosESairOsParaEVoltaAoLogin() {
        TaxiSetupObj taxi = TaxiSetupObj.carregar(app);
        // The id is saved before the login screen is built, so the screen can read it when it
        // loads.
        taxi.setTaxistaID("7");
        taxi.salvar(app);
        ControlPollingService polling = Robolectric.buildService(ControlPollingService.class).create().get();
        ShadowApplication shadowApp = shadowOf(app);
        // Any bindService call for ControlPollingService now receives this instance's binder. That
        // is why MessageController can later return the same polling object.
        shadowApp.setComponentNameAndServiceForBindService(new ComponentName(app, ControlPollingService.class), polling.onBind(null));

        LoginTaxistaActivity login = Robolectric.buildActivity(LoginTaxistaActivity.class).setup().get();
        assertTrue(login.findViewById(R.id.btnEntrar).isEnabled());
        login.findViewById(R.id.btnEntrar).performClick();
        // Running the pending main-looper work lets everything posted by the click finish before
        // the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(TaxiSetupObj.carregar(app).getLogado());
        // getNextStartedActivity consumes the queue entry, so the later call only sees screens
        // started after this one.
        assertEquals(MainTaxistaActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        Intent servico = shadowApp.getNextStartedService();
        assertEquals(ControlPollingService.class.getName(), servico.getComponent().getClassName());
        assertNotNull(shadowOf(polling).getLastForegroundNotification());
        assertSame(polling, MessageController.getInstance(app).getPollingService());
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        ConfiguracaoTaxistaActivity configuracao = Robolectric.buildActivity(ConfiguracaoTaxistaActivity.class).setup().get();
        configuracao.findViewById(R.id.btnSair).performClick();

        assertFalse(TaxiSetupObj.carregar(app).getLogado());
        assertEquals(ControlPollingService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        // Exactly one connection is unbound, namely the binding made on entering.
        assertEquals(1, shadowApp.getUnboundServiceConnections().size());
        assertFalse(wakeLock.isHeld());
        Intent tela = shadowApp.getNextStartedActivity();
        assertEquals(LoginTaxistaActivity.class.getName(), tela.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the login screen replace the whole back stack.
        assertTrue((tela.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
