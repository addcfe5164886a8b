package br.com.galronor.taxi.drivermachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import br.com.galronor.taxi.drivermachine.obj.GCM.MessagingService;
import br.com.galronor.taxi.drivermachine.obj.shared.SolicitacaoSetupObj;
import br.com.galronor.taxi.drivermachine.obj.shared.TaxiSetupObj;
import br.com.galronor.taxi.drivermachine.stub.StubServer;
import br.com.galronor.taxi.drivermachine.taxista.MeusCreditosActivity;
import br.com.galronor.taxi.drivermachine.util.ConfiguracaoTaxistaUtil;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 8: the insufficient-credits push opens the popup, which leads to the driver's credits.
 */
public class CreditosInsuficientesPopupActivityTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushAbrePopupComSaldoMinimoEMeusCreditos() throws Exception {
        StubServer.setConfiguracao("siglaMoeda", "US$");
        StubServer.setConfiguracao("saldo_minimo_corrida_presencial", 1234.5);
        Intent intent = receberPushCreditosInsuficientes();

        assertEquals(CreditosInsuficientesPopupActivity.class.getName(), intent.getComponent().getClassName());
        CreditosInsuficientesPopupActivity popup = Robolectric.buildActivity(CreditosInsuficientesPopupActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.aviso_creditos_insuficientes_titulo), texto(popup, R.id.txtTitle));
        assertTrue(texto(popup, R.id.txtMessage), texto(popup, R.id.txtMessage).contains("US$ 1.234,50"));

        popup.findViewById(R.id.btnMeusCreditos).performClick();
        assertTrue(popup.isFinishing());
        Intent meusCreditos = shadowOf(app).getNextStartedActivity();
        assertEquals(MeusCreditosActivity.class.getName(), meusCreditos.getComponent().getClassName());
        MeusCreditosActivity tela = Robolectric.buildActivity(MeusCreditosActivity.class, meusCreditos).setup().get();
        assertTrue(texto(tela, R.id.txtSaldoMinimo).contains("US$ 1.234,50"));
    }

    @Test
    public void popupSoSemCorridaEComSaldoMinimoConfigurado() throws Exception {
        // During a ride the push is ignored.
        SolicitacaoSetupObj solicitacao = SolicitacaoSetupObj.carregar(app);
        solicitacao.setSolicitacaoID("r1");
        solicitacao.salvar(app);
        assertNull(receberPushCreditosInsuficientes());

        // Without a configured minimum balance there is nothing to show.
        solicitacao.setSolicitacaoID("");
        StubServer.setConfiguracao("saldo_minimo_corrida_presencial", null);
        assertNull(receberPushCreditosInsuficientes());
    }

    /**
     * A logged-in driver with the server's configuration gets the push; returns the screen it
     * started, if any.
     */
    private Intent receberPushCreditosInsuficientes() throws Exception {
        TaxiSetupObj taxi = TaxiSetupObj.carregar(app);
        taxi.setTaxistaID("7");
        taxi.setLogado(true);
        taxi.salvar(app);
        boolean[] pronto = {false};
        ConfiguracaoTaxistaUtil.forceUpdate(app, (mensagem, obj) -> pronto[0] = obj != null);
        esperarAte(() -> pronto[0]);

        Bundle dados = new Bundle();
        dados.putString("tipo", "creditos_insuficientes");
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(new RemoteMessage(dados));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String texto(android.app.Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }
}
