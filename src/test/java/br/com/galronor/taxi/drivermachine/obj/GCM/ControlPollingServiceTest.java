/*
 * Robolectric tests that check how ControlPollingService polls against StubServer turn into saved
 * ride state, notifications, started screens and text on screens already in front. Each test calls
 * iniciar first. It logs in driver "7", saves the driver status and ride id, shows and leaves
 * MainTaxistaActivity, clears the recorded activity starts and creates the service. The test then
 * changes the ride on the stub and forces a poll with callServiceStatusCorridaNow or
 * callServiceSolicitacaoNow instead of waiting for a timer. Replies arrive asynchronously. When a
 * change is expected, the test passes esperarAte the condition that shows it; when nothing should
 * change, it drains the main looper with esperarRespostas and then checks that ultimaTela is
 * empty.
 */
package br.com.galronor.taxi.drivermachine.obj.GCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ToggleButton;

import br.com.galronor.taxi.drivermachine.AppTestBase;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.enumerator.StatusTaxiEnum;
import br.com.galronor.taxi.drivermachine.obj.shared.SolicitacaoSetupObj;
import br.com.galronor.taxi.drivermachine.obj.shared.TaxiSetupObj;
import br.com.galronor.taxi.drivermachine.stub.StubServer;
import br.com.galronor.taxi.drivermachine.taxista.CorridasActivity;
import br.com.galronor.taxi.drivermachine.taxista.DetalhesCorridaActivity;
import br.com.galronor.taxi.drivermachine.taxista.MainTaxistaActivity;
import br.com.galronor.taxi.drivermachine.util.location.TrajetoManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 10: the polling results as MessageController turns them into screens and notifications.
 * The driver is logged in and the app is in the background (the main screen was shown, then left).
 */
public class ControlPollingServiceTest extends AppTestBase {

    /**
     * Shared by all tests for preferences, string resources and Robolectric shadows of the running
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void checksumNovoRecarregaDetalhesEAvisaPercursoAlterado() throws Exception {
        ControlPollingService polling = iniciar("r1", "A", StatusTaxiEnum.OCUPADO);
        // Waiting until the first poll has stored this checksum sets the baseline, so the stop
        // added next is seen as a changed checksum rather than as the first load.
        String checksum = StubServer.getChecksumCorrida("r1");
        esperarAte(() -> checksum.equals(SolicitacaoSetupObj.carregar(app).getChecksum()));

        StubServer.setParadasCorrida("r1", "Rua das Palmeiras, 50");
        // Forcing a poll here means the test does not depend on the service's polling interval.
        polling.callServiceStatusCorridaNow();
        // One stored extra stop shows that the ride details were fetched again because the
        // checksum changed.
        esperarAte(() -> SolicitacaoSetupObj.carregar(app).getQtdParadasAdicionais() == 1);
        esperarAte(() -> notificacao(113) != null);
        assertEquals(app.getString(R.string.percursoAlteradoNotificacaoTitulo), notificacao(113).extras.getString(Notification.EXTRA_TITLE));
        // The destination is still the one iniciar created: the added stop does not replace the
        // destination.
        assertEquals("Rua do Centro, 10", SolicitacaoSetupObj.carregar(app).getEndereco().getEnderecoDesejado());
        // A screen built after the fetch reads the stored ride, so the stop must already have been
        // saved when it is created.
        DetalhesCorridaActivity detalhes = Robolectric.buildActivity(DetalhesCorridaActivity.class).setup().get();
        assertEquals(app.getString(R.string.detalhes_corrida_proximo_endereco, "Rua das Palmeiras, 50"), texto(detalhes, R.id.txtProximoEndereco));
    }

    @Test
    public void regrasDoChecksumEDestinoDaCorridaEmAndamento() throws Exception {
        ControlPollingService polling = iniciar("r1", "E", StatusTaxiEnum.OCUPADO);
        // The first poll must store a checksum before the next poll can count as a repeat of it.
        esperarAte(() -> SolicitacaoSetupObj.carregar(app).getChecksum() != null);

        // The same checksum again: no details are fetched.
        polling.callServiceStatusCorridaNow();
        // Nothing is expected to change, so there is no condition to wait for; the looper is
        // drained for a fixed time instead.
        esperarRespostas();
        // The destination is still null, so no details were loaded, either by the first poll or by
        // the repeat with the same checksum.
        assertNull(SolicitacaoSetupObj.carregar(app).getEndereco().getEnderecoDesejado());

        // A new destination with no details screen in front brings it forward with the alert.
        StubServer.setDestinoCorrida("r1", "Av. Brasil, 500");
        polling.callServiceStatusCorridaNow();
        // With only the left main screen behind, the poll has to start the details screen itself.
        esperarAte(() -> DetalhesCorridaActivity.class.getName().equals(ultimaTela()));
        // The extra asks the started screen to show the destination-changed alert, because no
        // screen was in front to show it.
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("INTENT_EXIBIR_ALERTA_DESTINO_ATUAL_ALTERADO", false));
        assertEquals("Av. Brasil, 500", SolicitacaoSetupObj.carregar(app).getEndereco().getEnderecoDesejado());

        // In front, the screen is updated in place and shows the alert itself, also after another
        // screen beside it (split screen) has left.
        ActivityController<MainTaxistaActivity> main = Robolectric.buildActivity(MainTaxistaActivity.class).setup();
        DetalhesCorridaActivity detalhes = Robolectric.buildActivity(DetalhesCorridaActivity.class).setup().get();
        main.pause();
        StubServer.setDestinoCorrida("r1", "Rua Nova, 7");
        polling.callServiceStatusCorridaNow();
        esperarAte(() -> texto(detalhes, R.id.txtDestino).contains("Rua Nova, 7"));
        // The details screen in front shows the alert as a dialog with the destination-changed
        // message instead of being restarted.
        assertEquals(app.getString(R.string.destino_alterado_mensagem), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The update happened in place, so no activity was started.
        assertEquals("", ultimaTela());
    }

    @Test
    public void passageiroCancelaLiberaMotoristaETrazTelaPrincipal() throws Exception {
        // Location permissions and a GPS fix let the bound service record positions for the ride.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location local = new Location(LocationManager.GPS_PROVIDER);
        local.setLatitude(-23.55);
        local.setLongitude(-46.63);
        local.setTime(System.currentTimeMillis());
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(local);

        ControlPollingService polling = iniciar("r1", "A", StatusTaxiEnum.OCUPADO);
        // Binding the created instance lets MessageController.iniciarServicos reach this service
        // object instead of a new one.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ControlPollingService.class), polling.onBind(null));
        MessageController.getInstance(app).iniciarServicos();
        // The stub holds a position for driver "7" once location tracking is running, and only
        // then does the track for r1 hold the simulated point.
        esperarAte(() -> StubServer.getUltimaPosicao("7") != null);
        assertTrue(TrajetoManager.getInstance(app).getCorridaGPX("r1").contains("lat=\"-23.55\""));

        StubServer.setStatusCorrida("r1", "C");
        polling.callServiceStatusCorridaNow();
        // The cancelled ride brings the main screen forward from the background.
        esperarAte(() -> MainTaxistaActivity.class.getName().equals(ultimaTela()));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // FLAG_ACTIVITY_CLEAR_TASK removes the ride screens from the back stack.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Reads the saved preferences, so this checks what a restarted app would load.
        assertTrue(livreNoArmazenamento());
        // The recorded track of the cancelled ride is discarded.
        assertEquals("", TrajetoManager.getInstance(app).getCorridaGPX("r1"));

        // Built from the started intent, so the screen gets the extras the cancellation put there.
        ActivityController<MainTaxistaActivity> main = Robolectric.buildActivity(MainTaxistaActivity.class, intent).setup();
        assertEquals(app.getString(R.string.main_corrida_cancelada), texto(main.get(), R.id.txtAviso));
        assertFalse(((ToggleButton) main.get().findViewById(R.id.tgButton)).isChecked());

        // The ride is over: the button lists rides again, and the next poll brings nothing back.
        assertEquals(app.getString(R.string.corridas), texto(main.get(), R.id.txtAlternarTela));
        // The screen is left first, so a further poll that brought any screen forward would show
        // up in ultimaTela.
        main.pause().stop();
        polling.callServiceStatusCorridaNow();
        esperarRespostas();
        assertEquals("", ultimaTela());
    }

    @Test
    public void corridaEncerradaComTelaPrincipalNaFrente() throws Exception {
        ControlPollingService polling = iniciar("r2b", "A", StatusTaxiEnum.OCUPADO);
        esperarAte(() -> SolicitacaoSetupObj.carregar(app).getChecksum() != null);
        // A recorded point makes the later check that the track was emptied meaningful.
        TrajetoManager.getInstance(app).adicionarPonto("r2b", -23.55, -46.63);
        ActivityController<MainTaxistaActivity> main = Robolectric.buildActivity(MainTaxistaActivity.class).setup();
        // While a ride is active, the toggle-screen button leads to the ride details.
        assertEquals(app.getString(R.string.detalhes_corrida), texto(main.get(), R.id.txtAlternarTela));

        // The passenger cancels: the screen in front gives the notice and ends the ride.
        StubServer.setStatusCorrida("r2b", "C");
        polling.callServiceStatusCorridaNow();
        // Because the main screen is in front, it handles the cancellation itself, and the
        // waited-for sign is its button switching back to the ride list.
        esperarAte(() -> app.getString(R.string.corridas).equals(texto(main.get(), R.id.txtAlternarTela)));
        assertEquals(app.getString(R.string.main_corrida_cancelada), texto(main.get(), R.id.txtAviso));
        assertFalse(((ToggleButton) main.get().findViewById(R.id.tgButton)).isChecked());
        assertTrue(livreNoArmazenamento());
        assertEquals("", TrajetoManager.getInstance(app).getCorridaGPX("r2b"));
        polling.callServiceStatusCorridaNow();
        esperarRespostas();
        assertEquals("", ultimaTela());

        // A failed reply (unknown ride) ends it too.
        SolicitacaoSetupObj.carregar(app).setSolicitacaoID("r405");
        // Pausing and resuming makes the screen read the ride again, and the button shows ride
        // details for the new id.
        main.pause().resume();
        assertEquals(app.getString(R.string.detalhes_corrida), texto(main.get(), R.id.txtAlternarTela));
        polling.callServiceStatusCorridaNow();
        esperarAte(() -> app.getString(R.string.corridas).equals(texto(main.get(), R.id.txtAlternarTela)));
        // A failed reply clears the stored ride id to an empty string, just as a cancellation
        // does.
        assertEquals("", SolicitacaoSetupObj.carregar(app).getSolicitacaoID());
        polling.callServiceStatusCorridaNow();
        esperarRespostas();
        assertEquals("", ultimaTela());
    }

    @Test
    public void corridasDisponiveisTrazemTelaPrincipalSeNenhumaListaAsSegue() throws Exception {
        // The stub already lists one available ride before the service makes its first poll.
        StubServer.adicionarCorridaDisponivel("d1", "Av. Paulista, 1000");
        // An empty ride id skips creating a stub ride, and the free status makes the poll look for
        // available rides.
        ControlPollingService polling = iniciar("", null, StatusTaxiEnum.LIVRE);
        esperarAte(() -> MainTaxistaActivity.class.getName().equals(ultimaTela()));
        // Built from the started intent, the main screen shows the count of available rides the
        // poll found.
        ActivityController<MainTaxistaActivity> main = Robolectric.buildActivity(MainTaxistaActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(app.getString(R.string.main_corridas_disponiveis, 1), texto(main.get(), R.id.txtCorridasDisponiveis));

        // A ride list in front takes the rides itself.
        main.pause().stop();
        CorridasActivity corridas = Robolectric.buildActivity(CorridasActivity.class).setup().get();
        StubServer.adicionarCorridaDisponivel("d2", "Rua Augusta, 200");
        polling.callServiceSolicitacaoNow();
        // The list screen in front is updated with the new ride, and no screen is started.
        esperarAte(() -> texto(corridas, R.id.txtCorridas).contains("Rua Augusta, 200"));
        assertEquals("", ultimaTela());
    }

    /**
     * The driver's status as stored, as a restarted app reads it.
     */
    private boolean livreNoArmazenamento() {
        // Reads the raw JSON stored under the class name in the "setup" preferences, not an
        // in-memory object, so only persisted state counts.
        String json = app.getSharedPreferences("setup", Context.MODE_PRIVATE).getString(TaxiSetupObj.class.getName(), "{}");
        return new Gson().fromJson(json, TaxiSetupObj.class).isLivre();
    }

    /**
     * Lets replies that may come arrive.
     */
    private static void esperarRespostas() throws InterruptedException {
        // Twenty-five rounds of 20 ms give about 500 ms in total. Each round runs the main
        // looper's pending callbacks, so replies handled on the main thread take effect.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Logged-in driver "7" with the given ride (none when empty) and status; the main screen was
     * shown and left; the polling service runs its first polls.
     */
    private ControlPollingService iniciar(String corridaId, String statusCorrida, StatusTaxiEnum status) {
        TaxiSetupObj taxi = logarMotorista();
        taxi.setStatus(status);
        taxi.salvar(app);
        // Only a non-empty id creates a ride on the stub, but the id, even an empty one, is saved
        // below in either case.
        if (!corridaId.isEmpty()) {
            StubServer.criarCorrida(corridaId, statusCorrida, "Rua do Centro, 10");
        }
        SolicitacaoSetupObj solicitacao = SolicitacaoSetupObj.carregar(app);
        solicitacao.setSolicitacaoID(corridaId);
        solicitacao.salvar(app);

        // Showing and then leaving the main screen puts the app in the background state the class
        // comment describes.
        Robolectric.buildActivity(MainTaxistaActivity.class).setup().pause().stop();
        // Clearing the recorded starts means getNextStartedActivity only returns activities the
        // polling starts.
        shadowOf(app).clearNextStartedActivities();
        // create() runs the service's onCreate, which begins the first polls the tests then wait
        // on.
        return Robolectric.buildService(ControlPollingService.class).create().get();
    }
}
