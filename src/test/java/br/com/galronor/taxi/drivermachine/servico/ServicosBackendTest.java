/*
 * Runs the app's service classes against StubServer over HTTP and checks both the parsed reply and
 * the callback thread. Each request gets a Resposta or Cep callback, and esperar or esperarAte
 * blocks until that callback has fired. StubServer keeps state across the calls of one test. For
 * example, the id returned by registration keys the photo upload and the later lookup, and a ride
 * created up front is what the status query finds. The server is stopped in some tests to check
 * failure paths, retries and the dialogs shown on a screen.
 */
package br.com.galronor.taxi.drivermachine.servico;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import br.com.galronor.taxi.drivermachine.AppTestBase;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.json.BuscarCadastroTaxistaObj;
import br.com.galronor.taxi.drivermachine.obj.json.DetalhesCorridaTaxistaObj;
import br.com.galronor.taxi.drivermachine.obj.json.ObterDadosCadastroObj;
import br.com.galronor.taxi.drivermachine.obj.json.SalvarFotoObj;
import br.com.galronor.taxi.drivermachine.obj.json.StatusCorridaTaxistaObj;
import br.com.galronor.taxi.drivermachine.obj.json.TratarCadastrarTaxistaObj;
import br.com.galronor.taxi.drivermachine.obj.shared.SolicitacaoSetupObj;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;
import br.com.galronor.taxi.drivermachine.servico.externalservices.ViaCepService.ViaCepObj;
import br.com.galronor.taxi.drivermachine.servico.externalservices.ViaCepService.ViaCepService;
import br.com.galronor.taxi.drivermachine.stub.StubServer;
import br.com.galronor.taxi.drivermachine.taxista.ConfiguracaoTaxistaActivity;
import br.com.galronor.taxi.drivermachine.util.EnderecoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The app's service classes against the backend replacement over HTTP: each reply reaches its
 * callback parsed and on the main thread (checked in esperar for every call).
 */
public class ServicosBackendTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cadastroEnviaFotoEBuscaOTaxistaComAUrlDaFoto() throws Exception {
        // Taxista and Veiculo are inner classes, so each needs an enclosing instance (cadastro.new
        // Taxista(), taxista.new Veiculo()).
        TratarCadastrarTaxistaObj cadastro = new TratarCadastrarTaxistaObj();
        TratarCadastrarTaxistaObj.Taxista taxista = cadastro.new Taxista();
        taxista.setNome("Ana Souza");
        TratarCadastrarTaxistaObj.Taxista.Veiculo veiculo = taxista.new Veiculo();
        veiculo.setPlaca("ABC1D23");
        taxista.setVeiculo(veiculo);
        cadastro.setTaxista(taxista);
        Resposta registrado = new Resposta();
        new TratarCadastrarTaxistaService(app, registrado).enviar(cadastro);
        // The id is assigned by the server, and getTaxista reads back the record the server stored
        // under it.
        String id = this.<TratarCadastrarTaxistaObj>esperar(registrado).getResponse().getId();
        assertEquals("Ana Souza", StubServer.getTaxista(id).get("nome").getAsString());

        // The bytes begin with the JPEG start marker FF D8 and end with the end marker FF D9.
        // assertArrayEquals then checks that the upload reaches the server byte for byte.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        SalvarFotoObj foto = new SalvarFotoObj();
        foto.setUser_id(id);
        foto.setTipo_foto("ROSTO");
        foto.setFoto(jpeg);
        Resposta salva = new Resposta();
        new SalvarFotoService(app, salva).enviar(foto);
        // The URL the server hands back is kept so it can be compared with the photo URL in the
        // fetched registration.
        String url = this.<SalvarFotoObj>esperar(salva).getResponse().getUrl();
        assertArrayEquals(jpeg, StubServer.getFoto(id, "ROSTO"));

        BuscarCadastroTaxistaObj busca = new BuscarCadastroTaxistaObj();
        busca.setId(id);
        Resposta buscado = new Resposta();
        new BuscarCadastroTaxistaService(app, buscado).enviar(busca);
        BuscarCadastroTaxistaObj.BuscarCadastroTaxistaJson lido = this.<BuscarCadastroTaxistaObj>esperar(buscado).getResponse();
        assertEquals("Ana Souza", lido.getNome());
        assertEquals("ABC1D23", lido.getPlaca());
        // Index 0 is the only photo saved for this driver.
        assertEquals("ROSTO", lido.getFotos()[0].getTipo());
        assertEquals(url, lido.getFotos()[0].getUrl());
    }

    /**
     * Server down: obj null and the connection message; the error dialog only on a screen that
     * did not turn it off.
     */
    @Test
    public void servidorForaDoArDaObjNuloEMensagemComDialogoSoNaTela() throws Exception {
        // With the server stopped, every request below fails to connect.
        StubServer.stop();
        String erro = app.getString(R.string.erroConexaoServidor);

        Resposta semTela = new Resposta();
        // The service is built on the Application, not on an Activity, so the only outcomes
        // expected are a null obj and the message; no alert dialog appears.
        new ObterDadosCadastroService(app, semTela).enviar(new ObterDadosCadastroObj());
        assertNull(esperar(semTela));
        assertEquals(erro, semTela.mensagem);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        logarMotorista();
        Activity tela = Robolectric.buildActivity(ConfiguracaoTaxistaActivity.class).setup().get();
        Resposta semDialogo = new Resposta();
        ObterDadosCadastroService silencioso = new ObterDadosCadastroService(tela, semDialogo);
        // Both switches are turned off, so neither a progress dialog nor an error dialog should
        // appear on this screen.
        silencioso.setShowProgress(false);
        silencioso.setShowErrorMessage(false);
        silencioso.enviar(new ObterDadosCadastroObj());
        assertNull(esperar(semDialogo));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Resposta comDialogo = new Resposta();
        // With the default settings on the same screen, the failure must show the error alert.
        new ObterDadosCadastroService(tela, comDialogo).enviar(new ObterDadosCadastroObj());
        assertNull(esperar(comDialogo));
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogo.isShowing());
        assertEquals(erro, shadowOf(dialogo).getMessage().toString());
        // Every dialog other than the error alert must be closed, which shows that the progress
        // dialog is dismissed when the failure arrives.
        for (Dialog mostrado : ShadowDialog.getShownDialogs()) {
            assertTrue("progresso fechado", mostrado == dialogo || !mostrado.isShowing());
        }
    }

    @Test
    public void forceRetryChegaAoServidorQueVoltouDepoisDoEnvio() throws Exception {
        // The server is down when enviar runs, so the first attempt is guaranteed to fail.
        StubServer.stop();
        Resposta confirmado = new Resposta();
        NotificarRecebimentoPushService service = new NotificarRecebimentoPushService(app, confirmado);
        service.setForceRetry(true);
        NotificarRecebimentoPushService.RetornarPingObj ping = new NotificarRecebimentoPushService.RetornarPingObj();
        ping.setPushId("ping-1");
        service.enviar(ping);
        Thread.sleep(500); // the first try has failed; the retry comes after a pause of a second
        // The server comes back inside the retry pause, so the retry is the attempt that succeeds.
        StubServer.start();

        assertTrue(this.<NotificarRecebimentoPushService.RetornarPingObj>esperar(confirmado).isSuccess());
        // Exactly one push id is recorded, because the failed first attempt never reached the
        // server.
        assertEquals(Arrays.asList("ping-1"), StubServer.getPushIdsRecebidos());
    }

    /**
     * The request's transient ids reach the server (it finds the ride); the ride in course keeps
     * the checksum of a successful status only.
     */
    @Test
    public void statusDaCorridaLevaOsIdsEGuardaOChecksum() throws Exception {
        // Creates ride 77 on the server with status "A" and an address, so the status query below
        // can find it.
        StubServer.criarCorrida("77", "A", "Rua das Flores, 10");
        SolicitacaoSetupObj solicitacao = SolicitacaoSetupObj.carregar(app);

        StatusCorridaTaxistaObj status = consultarStatus("77");
        assertTrue(status.getMessage(), status.isSuccess());
        // Updating from a locally built details object, rather than from a successful status
        // reply, must leave the checksum unset.
        solicitacao.updateFromStatusCorrida(app, new DetalhesCorridaTaxistaObj("token", "5", "77"));
        assertNull(solicitacao.getChecksum());
        // The successful reply supplies both the server's checksum for ride 77 and its status "A".
        solicitacao.updateFromStatusCorrida(app, status);
        assertEquals(StubServer.getChecksumCorrida("77"), solicitacao.getChecksum());
        assertEquals("A", solicitacao.getSolicitacao().getStatusSolicitacao().getStatus());

        // Ride 78 was never created, so the reply fails. Applying that failed reply must keep the
        // checksum taken from ride 77.
        StatusCorridaTaxistaObj desconhecida = consultarStatus("78");
        assertFalse(desconhecida.isSuccess());
        solicitacao.updateFromStatusCorrida(app, desconhecida);
        assertEquals(StubServer.getChecksumCorrida("77"), solicitacao.getChecksum());
    }

    @Test
    public void viaCepAchaCepConhecidoEFalhaNoDesconhecido() throws Exception {
        Cep conhecido = new Cep();
        new ViaCepService().obterDadosPorCep("01001-000", conhecido);
        // Cep sets chegou only when the callback ran on the main thread, so this wait also checks
        // the thread.
        esperarAte(() -> conhecido.chegou);
        assertEquals("Praça da Sé", conhecido.resultado.getLogradouro());
        assertEquals("São Paulo", conhecido.resultado.getLocalidade());
        assertEquals("SP", conhecido.resultado.getUf());

        Cep desconhecido = new Cep();
        new ViaCepService().obterDadosPorCep("99999-999", desconhecido);
        esperarAte(() -> desconhecido.chegou);
        // On error onSuccess never runs, so resultado stays null.
        assertTrue(desconhecido.erro);
        assertNull(desconhecido.resultado);
    }

    /**
     * States and cities are fetched once and then served from memory (a null return means no fetch).
     */
    @Test
    public void enderecoUtilCarregaEstadosECidadesUmaVez() throws Exception {
        Resposta estados = new Resposta();
        // On the first call a fetch is started and a non-null value comes back; the test then
        // waits for the list to arrive.
        assertNotNull(EnderecoUtil.setListaUFs(app, false, estados));
        esperar(estados);
        assertTrue(Arrays.asList(EnderecoUtil.getStringArrayUFs()).contains("SP - São Paulo"));
        // The lookup accepts lowercase "sp" and returns the id "35".
        assertEquals("35", EnderecoUtil.getIdFromUF("sp"));
        // Now that the states are in memory, a second call returns null, meaning no new fetch was
        // made.
        assertNull(EnderecoUtil.setListaUFs(app, false, new Resposta()));

        Resposta cidades = new Resposta();
        assertNotNull(EnderecoUtil.setCidadesFromUF(app, "SP", cidades));
        esperar(cidades);
        assertEquals("Campinas", EnderecoUtil.getCidadesFromUF("SP")[0].getNome_cidade());
        // The cities of SP are cached in the same way: a second request returns null.
        assertNull(EnderecoUtil.setCidadesFromUF(app, "SP", new Resposta()));
    }

    /**
     * Sends a status request with the fixed values "token" and "5" plus the given request id, and
     * returns the parsed reply once the callback has run.
     */
    private StatusCorridaTaxistaObj consultarStatus(String solicitacaoId) throws InterruptedException {
        Resposta resposta = new Resposta();
        new StatusCorridaTaxistaService(app, resposta).enviar(new StatusCorridaTaxistaObj("token", "5", solicitacaoId));
        return esperar(resposta);
    }

    /**
     * Waits for the callback and checks that it ran on the main thread; returns its obj.
     */
    @SuppressWarnings("unchecked")
    private <T> T esperar(Resposta resposta) throws InterruptedException {
        // The cast to T is unchecked, so the caller's chosen type is only checked where the result
        // is used.
        esperarAte(() -> resposta.chegou);
        assertTrue("callback na thread principal", resposta.naThreadPrincipal);
        return (T) resposta.obj;
    }

    /**
     * Holds what the last callback delivered. chegou is assigned after the other fields, and it is
     * the flag esperar waits on.
     */
    private static class Resposta implements ICallback {
        boolean chegou;
        boolean naThreadPrincipal;
        String mensagem;
        Serializable obj;

        @Override
        public void callback(String mensagem, Serializable obj) {
            this.mensagem = mensagem;
            this.obj = obj;
            // The thread is recorded here so esperar can assert that the reply was delivered on
            // the main thread.
            naThreadPrincipal = Looper.getMainLooper().isCurrentThread();
            chegou = true;
        }
    }

    /**
     * Here chegou doubles as the thread check: it is assigned the result of isCurrentThread, so it
     * is true only for a main-thread callback.
     */
    private static class Cep implements ViaCepService.ViaCepServiceCallback {
        boolean chegou;
        boolean erro;
        ViaCepObj resultado;

        @Override
        public void onSuccess(ViaCepObj result) {
            resultado = result;
            chegou = Looper.getMainLooper().isCurrentThread();
        }

        @Override
        public void onError() {
            // erro is set whatever thread runs the callback; only chegou depends on the main
            // thread.
            erro = true;
            chegou = Looper.getMainLooper().isCurrentThread();
        }
    }
}
