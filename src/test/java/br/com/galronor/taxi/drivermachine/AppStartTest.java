/*
 * Robolectric start-up test that runs against the stub server set up by AppTestBase. It checks
 * that both notification channels exist and that the analytics tracker is cached. It then opens
 * the login activity, collects the texts of its visible views and expects the register and
 * no-account strings among them. Finally, it waits for the driver configuration the launcher
 * fetches and compares the stored values with what the stub serves.
 */
package br.com.galronor.taxi.drivermachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.galronor.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.galronor.taxi.drivermachine.taxista.LoginTaxistaActivity;
import br.com.galronor.taxi.drivermachine.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): the app starts with the backend replacement running and shows its
 * launcher screen, whose visible texts are printed.
 */
public class AppStartTest extends AppTestBase {

    @Test
    public void appIniciaNaTelaDeLogin() throws Exception {
        NotificationManager notificacoes = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The channels must exist before Util posts anything, or the notifications would not be
        // shown.
        assertNotNull(notificacoes.getNotificationChannel(Util.NOTIFICATION_CHANNEL_ID));
        assertNotNull(notificacoes.getNotificationChannel(Util.STATUS_CHANNEL_ID));
        CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();
        // Two calls returning the same object show the tracker is created once and cached.
        assertSame(app.getDefaultTracker(), app.getDefaultTracker());

        LoginTaxistaActivity login = Robolectric.buildActivity(LoginTaxistaActivity.class).setup().get();
        List<String> textos = new ArrayList<>();
        // The walk starts at the decor view, so it covers the whole window.
        coletarTextos(login.getWindow().getDecorView(), textos);
        // The list is printed so the start command shows the launcher's visible texts.
        System.out.println("Tela inicial: " + textos);

        assertTrue(textos.contains(login.getString(R.string.login_cadastrar)));
        assertTrue(textos.contains(login.getString(R.string.login_sem_cadastro)));

        // The launcher alone gets the driver configuration the server serves.
        esperarConfiguracao();
        // Reads back what the launcher stored, not the server reply itself.
        ConfiguracaoTaxistaSetupObj configuracao = ConfiguracaoTaxistaSetupObj.carregar(app);
        assertEquals("R$", configuracao.getSiglaMoeda());
        assertEquals(10f, configuracao.getSaldo_minimo_corrida_presencial(), 0f);
        assertTrue(configuracao.isConfirma_mudanca_status_taxi());
        assertTrue(configuracao.isPermite_alterar_cadastro_pelo_app());
        // This is the mask the vehicle form later uses to shape and check plates.
        assertEquals("AAA-#A##", configuracao.getMascaraPlaca());
    }

    private static void coletarTextos(View view, List<String> textos) {
        // A hidden or gone view ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are skipped, so only readable texts are collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            textos.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                coletarTextos(((ViewGroup) view).getChildAt(i), textos);
            }
        }
    }
}
