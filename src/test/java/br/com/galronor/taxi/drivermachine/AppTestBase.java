package br.com.galronor.taxi.drivermachine;

import static org.junit.Assert.fail;

import br.com.galronor.taxi.drivermachine.obj.GCM.MessageController;
import br.com.galronor.taxi.drivermachine.obj.shared.ArmazenamentoSetup;
import br.com.galronor.taxi.drivermachine.obj.telas.CadTaxiObj;
import br.com.galronor.taxi.drivermachine.servico.CorridasDisponiveisService;
import br.com.galronor.taxi.drivermachine.stub.StubServer;
import br.com.galronor.taxi.drivermachine.util.EnderecoUtil;
import br.com.galronor.taxi.drivermachine.util.location.LocationGooglePlayRetriever;
import br.com.galronor.taxi.drivermachine.util.location.TrajetoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        for (Class<?> classe : new Class<?>[]{MessageController.class, TrajetoManager.class, LocationGooglePlayRetriever.class}) {
            campo(classe, "instance").set(null, null);
        }
        campo(CorridasDisponiveisService.class, "corridasDisponiveis").set(null, null);
        ((Map<?, ?>) campo(ArmazenamentoSetup.class, "instancias").get(null)).clear();
        ((Map<?, ?>) campo(EnderecoUtil.class, "cidadesPorUF").get(null)).clear();
        campo(EnderecoUtil.class, "estados").set(null, java.lang.reflect.Array.newInstance(campo(EnderecoUtil.class, "estados").getType().getComponentType(), 0));
        CadTaxiObj.getInstance().apagar();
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
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (condicao.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condição não atingida");
    }

    protected static Field campo(Class<?> classe, String nome) throws NoSuchFieldException {
        Field campo = classe.getDeclaredField(nome);
        campo.setAccessible(true);
        return campo;
    }
}
