/*
 * Checks through Robolectric that a "creditos_insuficientes" push starts
 * CreditosInsuficientesPopupActivity with the configured minimum balance in the configured
 * currency, and that its button closes the popup and opens MeusCreditosActivity showing the same
 * amount. A second test checks that the push starts nothing while a ride request id is saved, or
 * when no minimum balance is configured. Each test first runs entrarComConfiguracao, which logs in
 * and opens login so the StubServer configuration is on the device before the push arrives.
 * receberPushCreditosInsuficientes then reads the next started activity from the application
 * shadow, which is null when nothing started.
 */
package br.com.galronor.taxi.drivermachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import br.com.galronor.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.galronor.taxi.drivermachine.obj.shared.SolicitacaoSetupObj;
import br.com.galronor.taxi.drivermachine.stub.StubServer;
import br.com.galronor.taxi.drivermachine.taxista.MeusCreditosActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 8: the insufficient-credits push opens the popup, which leads to the driver's credits.
 */
public class CreditosInsuficientesPopupActivityTest extends AppTestBase {

    /**
     * Shared by the push delivery, the started-activity queue and string lookups, so every check
     * reads the same application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushAbrePopupComSaldoMinimoEMeusCreditos() throws Exception {
        StubServer.setConfiguracao("siglaMoeda", "US$");
        // 1234.5 is expected to show as "US$ 1.234,50" on both screens: the siglaMoeda prefix, a
        // dot for thousands, and a comma with two decimals.
        StubServer.setConfiguracao("saldo_minimo_corrida_presencial", 1234.5);
        // Both values are set before this call because the configuration is loaded while login
        // opens; set afterwards, they would not reach the popup.
        entrarComConfiguracao();
        Intent intent = receberPushCreditosInsuficientes();

        assertEquals(CreditosInsuficientesPopupActivity.class.getName(), intent.getComponent().getClassName());
        // The popup is built from the very intent the push produced, so any extras it carries
        // reach the screen.
        CreditosInsuficientesPopupActivity popup = Robolectric.buildActivity(CreditosInsuficientesPopupActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.aviso_creditos_insuficientes_titulo), texto(popup, R.id.txtTitle));
        assertTrue(texto(popup, R.id.txtMessage), texto(popup, R.id.txtMessage).contains("US$ 1.234,50"));

        popup.findViewById(R.id.btnMeusCreditos).performClick();
        // The button both finishes the popup and starts the credits screen, which is taken from
        // the started-activity queue next.
        assertTrue(popup.isFinishing());
        Intent meusCreditos = shadowOf(app).getNextStartedActivity();
        assertEquals(MeusCreditosActivity.class.getName(), meusCreditos.getComponent().getClassName());
        MeusCreditosActivity tela = Robolectric.buildActivity(MeusCreditosActivity.class, meusCreditos).setup().get();
        assertTrue(texto(tela, R.id.txtSaldoMinimo).contains("US$ 1.234,50"));
    }

    @Test
    public void popupSoSemCorridaEComSaldoMinimoConfigurado() throws Exception {
        entrarComConfiguracao();

        // During a ride the push is ignored.
        SolicitacaoSetupObj solicitacao = SolicitacaoSetupObj.carregar(app);
        solicitacao.setSolicitacaoID("r1");
        // Saving a non-empty request id marks a ride in progress, so the push that follows must
        // start no screen.
        solicitacao.salvar(app);
        assertNull(receberPushCreditosInsuficientes());

        // Without a configured minimum balance there is nothing to show.
        solicitacao.setSolicitacaoID("");
        // A null value removes the minimum, and the "atualizar_configuracao" push makes the app
        // fetch the configuration again. The wait below lasts until the stored value is null, so
        // the final check cannot run before the reload ends.
        StubServer.setConfiguracao("saldo_minimo_corrida_presencial", null);
        receberPush("tipo", "atualizar_configuracao");
        esperarAte(() -> ConfiguracaoTaxistaSetupObj.carregar(app).getSaldo_minimo_corrida_presencial() == null);
        assertNull(receberPushCreditosInsuficientes());
    }

    /**
     * A logged-in driver with the configuration the launcher fetched from the server.
     */
    private void entrarComConfiguracao() throws Exception {
        logarMotorista();
        // Opening login is the step that fetches and stores the configuration, so it must follow
        // the login state set just above.
        abrirLogin();
    }

    /**
     * Delivers the push; returns the screen it started, if any.
     */
    private Intent receberPushCreditosInsuficientes() {
        receberPush("tipo", "creditos_insuficientes");
        // Reading the queue also consumes the entry, so a later call sees only screens started
        // after this push.
        return shadowOf(app).getNextStartedActivity();
    }
}
