/*
 * Checks that the setup objects are cached in memory and also persisted. The test saves a taxi
 * setup and a request setup. It then clears the static instancias map of ArmazenamentoSetup to
 * mimic a process restart, and reloads each setup. Every reloaded object must be a new instance
 * that still holds the saved values. The driver configuration that was stored during abrirLogin
 * must also be readable after the restart.
 */
package br.com.galronor.taxi.drivermachine.obj.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import br.com.galronor.taxi.drivermachine.AppTestBase;
import br.com.galronor.taxi.drivermachine.obj.enumerator.StatusTaxiEnum;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class SetupObjsTest extends AppTestBase {

    /**
     * One shared instance per class while the process lives; what was saved (by hand, or the
     * configuration the launcher fetched from the backend) is what carregar gives after a restart.
     */
    @Test
    public void setupsSalvosVoltamNoCarregarAposReiniciar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TaxiSetupObj taxi = TaxiSetupObj.carregar(app);
        // While the cache holds an entry, a second carregar returns the very same object rather
        // than reading storage again.
        assertSame(taxi, TaxiSetupObj.carregar(app));
        taxi.setTaxistaID("42");
        taxi.setStatus(StatusTaxiEnum.OCUPADO);
        taxi.salvar(app);
        SolicitacaoSetupObj.carregar(app).setSolicitacaoID("77");
        SolicitacaoSetupObj.carregar(app).salvar(app);
        // abrirLogin must run before the cache is cleared, because the configuration assertions at
        // the end expect what was stored during it.
        abrirLogin();

        ((Map<?, ?>) campo(ArmazenamentoSetup.class, "instancias").get(null)).clear();

        // Once the map is emptied, carregar has to build a fresh object, so assertNotSame proves
        // the values checked below come from what salvar wrote, not from memory.
        assertNotSame(taxi, TaxiSetupObj.carregar(app));
        assertEquals("42", TaxiSetupObj.carregar(app).getTaxistaID());
        // The saved status OCUPADO reads back as not free.
        assertFalse(TaxiSetupObj.carregar(app).isLivre());
        assertEquals("77", SolicitacaoSetupObj.carregar(app).getSolicitacaoID());
        // None of these configuration values is set in this test, so they can only come from
        // storage.
        ConfiguracaoTaxistaSetupObj configuracao = ConfiguracaoTaxistaSetupObj.carregar(app);
        assertEquals("AAA-#A##", configuracao.getMascaraPlaca());
        assertEquals(10f, configuracao.getSaldo_minimo_corrida_presencial(), 0f);
        assertTrue(configuracao.isConfirma_mudanca_status_taxi());
    }
}
