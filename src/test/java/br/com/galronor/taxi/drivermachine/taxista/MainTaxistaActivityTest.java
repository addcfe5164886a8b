/*
 * Exercises the status footer of the main screen. The footer toggle changes the driver between
 * free and busy, optionally through a confirmation dialog. When terms acceptance is pending, the
 * change to free is interrupted and the terms screen is opened for a result; the change then
 * resumes once that screen returns. The server configuration is changed through StubServer, and a
 * push of type atualizar_configuracao makes the app fetch it again. The tests wait on a changed
 * configuration value to know that the fetch has finished. The footer's other buttons open the
 * settings screen, the rides list or the ride in progress.
 */
package br.com.galronor.taxi.drivermachine.taxista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.widget.ToggleButton;

import br.com.galronor.taxi.drivermachine.AppTestBase;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.TermosUsoPrivacidadeActivity;
import br.com.galronor.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.galronor.taxi.drivermachine.obj.shared.SolicitacaoSetupObj;
import br.com.galronor.taxi.drivermachine.obj.shared.TaxiSetupObj;
import br.com.galronor.taxi.drivermachine.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 7: the status footer of the main screen.
 */
public class MainTaxistaActivityTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void rodapeConfirmaStatusPedeTermosPendentesEAbreConfiguracoes() throws Exception {
        // The server marks acceptance as pending and offers terms version "2", whose header and
        // text are checked on the terms screen.
        StubServer.setConfiguracao("aceite_pendente", true);
        StubServer.setTermoAtual("2", "Termos atualizados", "Novas regras da central.");
        ActivityController<MainTaxistaActivity> tela = abrirTelaPrincipal();
        MainTaxistaActivity main = tela.get();
        ToggleButton toggle = main.findViewById(R.id.tgButton);

        // To busy: the configuration asks for confirmation; pending terms hold only the change to free.
        toggle.performClick();
        // Moving to busy is not blocked by the pending terms; it only needs the configured
        // confirmation.
        confirmar(main.getString(R.string.confirmaMudancaStatusParaOcupado));
        assertFalse(TaxiSetupObj.carregar(app).isLivre());
        // The status is also checked in the raw stored entry, which shows that it was persisted
        // and not only held in memory.
        assertTrue(statusSalvo().contains("OCUPADO"));

        // To free: the current terms are fetched and shown first, the toggle held busy.
        toggle.performClick();
        // The terms are fetched from the server before that screen starts, so the test waits
        // rather than checking at once.
        esperarAte(() -> ultimaTela().equals(TermosUsoPrivacidadeActivity.class.getName()));
        // The request is kept both to build the terms screen from its intent and to hand the
        // result back to the main screen later.
        ShadowActivity.IntentForResult pedido = shadowOf(main).getNextStartedActivityForResult();
        assertTrue(toggle.isChecked());
        // The main screen is paused while the terms screen is in front, so it can be resumed once
        // the result is delivered.
        tela.pause();
        TermosUsoPrivacidadeActivity termos = Robolectric.buildActivity(TermosUsoPrivacidadeActivity.class, pedido.intent).setup().get();
        assertEquals("Termos atualizados", texto(termos, R.id.txtHeader));
        assertEquals("Novas regras da central.", texto(termos, R.id.txtTermo));
        termos.findViewById(R.id.btnAceitar).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(termos).getResultCode());
        assertFalse(ConfiguracaoTaxistaSetupObj.carregar(app).getAceite_pendente());

        // The acceptance reached the server: the next configuration fetch asks for nothing.
        esperarAte(() -> "2".equals(StubServer.getTermoAceito("7")));
        StubServer.setConfiguracao("siglaMoeda", "US$");
        // The new currency symbol marks when the refetch has landed. After that point, the pending
        // flag staying false shows the server no longer asks for acceptance.
        receberPush("tipo", "atualizar_configuracao");
        esperarAte(() -> "US$".equals(ConfiguracaoTaxistaSetupObj.carregar(app).getSiglaMoeda()));
        assertFalse(ConfiguracaoTaxistaSetupObj.carregar(app).getAceite_pendente());

        // Back on the main screen the interrupted change goes on through the same confirmation.
        shadowOf(main).receiveResult(pedido.intent, Activity.RESULT_OK, null);
        tela.resume();
        confirmar(main.getString(R.string.confirmaMudancaStatusParaLivre));
        assertTrue(TaxiSetupObj.carregar(app).isLivre());
        // Unchecked means free.
        assertFalse(toggle.isChecked());

        main.findViewById(R.id.layMenu).performClick();
        assertEquals(ConfiguracaoTaxistaActivity.class.getName(), ultimaTela());
    }

    @Test
    public void rodapeRecusaSemConfirmacaoETermosIndisponiveis() throws Exception {
        ActivityController<MainTaxistaActivity> tela = abrirTelaPrincipal();
        ToggleButton toggle = tela.get().findViewById(R.id.tgButton);

        // "No" puts the toggle back and keeps the status.
        toggle.performClick();
        // Pressing "No" cancels the change; idling the looper lets the toggle be reset before it
        // is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(toggle.isChecked());
        assertTrue(TaxiSetupObj.carregar(app).isLivre());

        // Without confirmation configured the status changes at once.
        StubServer.setConfiguracao("confirma_mudanca_status_taxi", false);
        receberPush("tipo", "atualizar_configuracao");
        esperarAte(() -> !ConfiguracaoTaxistaSetupObj.carregar(app).isConfirma_mudanca_status_taxi());
        toggle.performClick();
        assertFalse(TaxiSetupObj.carregar(app).isLivre());

        // Pending terms that cannot be fetched don't keep the driver busy.
        ConfiguracaoTaxistaSetupObj.carregar(app).setAceite_pendente(true);
        StubServer.setFalhar("termo/obterAtual", true);
        toggle.performClick();
        esperarAte(() -> TaxiSetupObj.carregar(app).isLivre());
        assertFalse(toggle.isChecked());
        assertNotEquals(TermosUsoPrivacidadeActivity.class.getName(), ultimaTela());

        // The switch-screen button: the rides list, or the ride in progress once there is one.
        tela.get().findViewById(R.id.layAlternarTela).performClick();
        assertEquals(CorridasActivity.class.getName(), ultimaTela());
        SolicitacaoSetupObj.carregar(app).setSolicitacaoID("r1");
        // After the request id is set, the pause and resume cycle lets the screen pick it up
        // before the button is clicked again.
        tela.pause().resume();
        tela.get().findViewById(R.id.layAlternarTela).performClick();
        assertEquals(DetalhesCorridaActivity.class.getName(), ultimaTela());
    }

    /**
     * The driver is logged in first, and the login screen is opened before the main screen is
     * built.
     */
    private ActivityController<MainTaxistaActivity> abrirTelaPrincipal() throws Exception {
        logarMotorista();
        abrirLogin();
        return Robolectric.buildActivity(MainTaxistaActivity.class).setup();
    }

    /**
     * Checks the dialog's question, presses the positive button and idles the main looper so the
     * resulting status change has run.
     */
    private static void confirmar(String pergunta) {
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(pergunta, shadowOf(dialogo).getMessage().toString());
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String statusSalvo() {
        // Reads the "setup" preferences file in private mode (0) under the class name of
        // TaxiSetupObj; an empty string is returned when nothing is stored.
        return app.getSharedPreferences("setup", 0).getString(TaxiSetupObj.class.getName(), "");
    }
}
