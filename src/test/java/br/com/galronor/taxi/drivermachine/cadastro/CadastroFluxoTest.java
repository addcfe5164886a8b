/*
 * Drives the driver registration and edit screens under Robolectric the way a user would, with
 * clicks, typed text, option sheets, date dialogs and photo results, checking what StubServer
 * receives. Each activity is built by abrir, which records its controller in telas and makes it
 * atual. seguirPara then takes the next started intent, stops or destroys the current screen, and
 * either builds the target or brings back the recorded one when the intent has
 * FLAG_ACTIVITY_REORDER_TO_FRONT. Most helpers idle the main looper after each action so that
 * posted UI work finishes before the next assertion. The walk through every step lives in
 * percorrerCadastroAteConfirmacao, which later tests reuse before changing single steps from the
 * confirmation menu.
 */
package br.com.galronor.taxi.drivermachine.cadastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galronor.taxi.drivermachine.AppTestBase;
import br.com.galronor.taxi.drivermachine.MensagemErroModalActivity;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.shared.TaxiSetupObj;
import br.com.galronor.taxi.drivermachine.obj.telas.CadTaxiObj;
import br.com.galronor.taxi.drivermachine.stub.StubServer;
import br.com.galronor.taxi.drivermachine.taxista.ConfiguracaoTaxistaActivity;
import br.com.galronor.taxi.drivermachine.taxista.LoginTaxistaActivity;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastroenderecoviewmodel.CadastroEnderecoViewModel;
import br.com.galronor.taxi.drivermachine.widget.BottomSheetFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The registration and edit flows, walked from the screens that open them as a driver would: the
 * real buttons, form fields, option sheets and photo results, against the backend replacement.
 */
public class CadastroFluxoTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Keyed by activity class, so a screen brought back to the front reuses its live instance
     * instead of a new one; abrir replaces the entry whenever a new instance is built.
     */
    private final Map<Class<?>, ActivityController<? extends Activity>> telas = new HashMap<>();
    /**
     * The controller of the screen in front; seguirPara pauses and stops it, and destroys it if it
     * finished, before moving on.
     */
    private ActivityController<? extends Activity> atual;
    /**
     * Counts gallery picks so each picked picture gets its own colour and content URI.
     */
    private int fotosEscolhidas;

    @Test
    public void novoCadastroDoLoginAteAgradecimentoEVoltaAoLogin() throws Exception {
        // Walks every step, choosing a car with a colour, and stops at the confirmation menu.
        CadastroEtapaMenuActivity menu = percorrerCadastroAteConfirmacao("Carro", "Vermelho");
        // Zero marked rows means the menu has every step complete, which is the state where the
        // action button reads "finalizar cadastro".
        assertEquals(0, marcasIncompletas(menu));
        assertEquals(menu.getString(R.string.finalizarCadastro), ((Button) menu.findViewById(R.id.btnContinuar)).getText().toString());
        clicarAcao(menu);

        CadastroEtapaAgradecimentoActivity agradecimento = seguirPara(CadastroEtapaAgradecimentoActivity.class);
        assertEquals(1, StubServer.getTaxistas().size());
        JsonObject taxista = StubServer.getTaxista("1");
        assertEquals("Maria da Silva", taxista.get("nome").getAsString());
        // The typed digits "52998224725" come back formatted as "529.982.247-25", and
        // "11987654321" as "(11) 98765-4321".
        assertEquals("529.982.247-25", taxista.get("cpf").getAsString());
        assertEquals("(11) 98765-4321", taxista.get("telefone").getAsString());
        assertEquals("F", taxista.get("sexo").getAsString());
        // The date dialog was set with updateDate(1985, 4, 20); months there count from zero, so 4
        // is May and the stored date is "1985-05-20".
        assertEquals("1985-05-20", taxista.get("data_nascimento").getAsString());
        assertEquals("2", taxista.get("bandeira_id").getAsString());
        assertEquals("Rua Barão de Jaguara", taxista.get("endereco").getAsString());
        assertEquals("100", taxista.get("numero_endereco").getAsString());
        assertEquals("3509502", taxista.get("cidade_id").getAsString());
        assertEquals("SP", taxista.get("uf").getAsString());
        // The colour picked by name ("Vermelho") is sent as a hex code.
        assertEquals("#d32f2f", taxista.get("cor").getAsString());
        // Typed as "ABC1D23", the plate is stored with a hyphen after the letters.
        assertEquals("ABC-1D23", taxista.get("placa").getAsString());
        assertTrue(taxista.get("termo_enviado").getAsBoolean());
        assertEquals(1, taxista.get("veiculo_tipo_id").getAsInt());
        Map<String, byte[]> fotos = StubServer.getFotos("1");
        assertEquals(3, fotos.size());
        // One photo for each of the two document pictures and one for the face.
        assertTrue(fotos.keySet().containsAll(List.of("CNH", "CRLV", CadTaxiObj.getTipoFotoRosto())));
        for (byte[] foto : fotos.values()) {
            // JPEG data starts with the bytes FF D8; the gallery pictures were PNG, so this proves
            // each upload was re-encoded as JPEG.
            assertEquals((byte) 0xD8, foto[1]); // JPEG
        }

        agradecimento.findViewById(R.id.btnFechar).performClick();
        LoginTaxistaActivity login = seguirPara(LoginTaxistaActivity.class);
        // After registration the login screen names the new driver id ("1") and enables sign-in.
        assertEquals(login.getString(R.string.login_motorista_cadastrado, "1"), texto(login, R.id.txtMotorista));
        assertTrue(login.findViewById(R.id.btnEntrar).isEnabled());
    }

    @Test
    public void dadosDeCadastroIndisponiveisLevamATelaDeErro() throws Exception {
        // With the server down, the register button cannot load the registration data and must
        // open the error modal instead of the first step.
        StubServer.stop();
        abrir(LoginTaxistaActivity.class).findViewById(R.id.btnCadastrar).performClick();
        MensagemErroModalActivity erro = seguirPara(MensagemErroModalActivity.class);
        assertEquals(erro.getString(R.string.cadastro_indisponivel_titulo), texto(erro, R.id.txtTitulo));
        assertEquals(erro.getString(R.string.cadastro_indisponivel_descricao), texto(erro, R.id.txtDescricao));
        erro.findViewById(R.id.btnFechar).performClick();
        assertTrue(erro.isFinishing());

        // Editing: the stored driver is found, but the registration data fails at the server
        StubServer.start();
        gravarTaxistaNoAparelho();
        // Only this endpoint fails, so the stored driver is found but its data is not, which gives
        // the edit-specific description.
        StubServer.setFalhar("cadastro/obterDados", true);
        abrir(ConfiguracaoTaxistaActivity.class).findViewById(R.id.btnEditarCadastro).performClick();
        erro = seguirPara(MensagemErroModalActivity.class);
        assertEquals(erro.getString(R.string.cadastro_atual_indisponivel_descricao), texto(erro, R.id.txtDescricao));
    }

    @Test
    public void falhaNoEnvioDeFotoOfereceTentarDeNovoEEnviarDepois() throws Exception {
        CadastroEtapaMenuActivity menu = percorrerCadastroAteConfirmacao("Moto", null);

        // Back on confirmation asks first; "concluir" keeps the driver on the menu
        menu.findViewById(R.id.btnBack).performClick();
        // Passing null accepts any dialog showing this message.
        AlertDialog perder = esperarDialogo(menu.getString(R.string.avisoPerderDadosCadastro), null);
        assertEquals(menu.getString(R.string.descartarCadastro), perder.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button keeps the registration, so the menu must not be finishing.
        clicar(perder, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(menu.isFinishing());

        // Photo uploads now fail while the driver record itself still saves.
        StubServer.setFalhar("taxista/salvarFoto", true);
        clicarAcao(menu);
        String erroFoto = menu.getString(R.string.errorEnviarImagem);
        AlertDialog falha = esperarDialogo(erroFoto, null);
        assertEquals(menu.getString(R.string.tentarNovamente), falha.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        clicar(falha, DialogInterface.BUTTON_NEGATIVE);
        // Passing the first dialog makes the wait skip it, so this is the new dialog the retry
        // opened after failing again.
        AlertDialog novaFalha = esperarDialogo(erroFoto, falha);
        assertEquals(menu.getString(R.string.enviarDepois), novaFalha.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Choosing to send later ends the flow without photos: one driver saved and an empty photo
        // map.
        clicar(novaFalha, DialogInterface.BUTTON_POSITIVE);

        seguirPara(CadastroEtapaAgradecimentoActivity.class);
        assertEquals(1, StubServer.getTaxistas().size());
        assertTrue(StubServer.getFotos("1").isEmpty());
    }

    @Test
    public void menuAtualizaAsMarcasDaEtapaCompletadaPeloMenu() throws Exception {
        CadastroEtapaMenuActivity menu = percorrerCadastroAteConfirmacao("Moto", null);
        assertEquals(0, marcasIncompletas(menu));

        // From the menu the vehicle becomes a car, which needs a colour, and the driver goes back
        CadastroEtapaVeiculoActivity veiculo = abrirEtapaDoMenu(menu, 2, CadastroEtapaVeiculoActivity.class);
        assertEquals(veiculo.getString(R.string.atualizar), ((Button) veiculo.findViewById(R.id.btnContinuar)).getText().toString());
        // Back inside the step returns to its vehicle type list, where Carro is then picked.
        veiculo.findViewById(R.id.btnBack).performClick();
        ShadowLooper.idleMainLooper();
        clicarLinha(veiculo.findViewById(R.id.list), "Carro");
        clicarAcao(veiculo);
        // A car needs a colour, so without one the action stays disabled.
        assertFalse(veiculo.findViewById(R.id.btnContinuar).isEnabled());
        veiculo.findViewById(R.id.btnBack).performClick();
        ShadowLooper.idleMainLooper();
        veiculo.findViewById(R.id.btnBack).performClick();
        // Two backs leave the step unfinished, and the menu now marks exactly that row.
        assertEquals(1, marcasIncompletas(seguirPara(CadastroEtapaMenuActivity.class)));
        assertEquals(View.VISIBLE, linhaDoMenu(menu, 2).findViewById(R.id.imgCheckedEtapa).getVisibility());

        // Completing it from the menu clears the mark
        assertSame(veiculo, abrirEtapaDoMenu(menu, 2, CadastroEtapaVeiculoActivity.class));
        clicarAcao(veiculo);
        escolherNaFolha(veiculo, R.id.cor, "Prata");
        clicarAcao(veiculo);
        assertEquals(0, marcasIncompletas(seguirPara(CadastroEtapaMenuActivity.class)));
        // "Prata" is stored in the shared CadTaxiObj as "#c0c0c0".
        assertEquals("#c0c0c0", CadTaxiObj.getInstance().getCorVeiculo());

        // Discarding from the confirmation goes back to login with nothing sent
        menu.findViewById(R.id.btnBack).performClick();
        // The positive button discards the registration and returns to login without sending
        // anything.
        clicar(esperarDialogo(menu.getString(R.string.avisoPerderDadosCadastro), null), DialogInterface.BUTTON_POSITIVE);
        seguirPara(LoginTaxistaActivity.class);
        assertTrue(StubServer.getTaxistas().isEmpty());
    }

    @Test
    public void edicaoCarregaOTaxistaEAtualizaUmaEtapa() throws Exception {
        String id = gravarTaxistaNoAparelho();
        CadastroEtapaMenuActivity menu = abrirEdicao(true);
        // Data loaded from the server; the stored driver has no photos yet
        assertEquals(2, marcasIncompletas(menu));

        CadastroEtapaDadosPessoaisActivity dados = abrirEtapaDoMenu(menu, 0, CadastroEtapaDadosPessoaisActivity.class);
        assertEquals("João Pereira", texto(dados, R.id.nomeCompleto));
        // The stored "F" appears as "Feminino"; choosing "Masculino" below is sent as "M".
        assertEquals("Feminino", texto(dados, R.id.genero));
        escolherNaFolha(dados, R.id.genero, "Masculino");
        clicarAcao(dados);

        seguirPara(CadastroEtapaMenuActivity.class);
        assertEquals(dados.getString(R.string.cadastroAtualizadoSucesso), ShadowToast.getTextOfLatestToast());
        // Still one driver, so editing updates the stored record instead of adding a new one.
        assertEquals(1, StubServer.getTaxistas().size());
        assertEquals("M", StubServer.getTaxista(id).get("sexo").getAsString());
        assertEquals("João Pereira", StubServer.getTaxista(id).get("nome").getAsString());

        // The address step shows every stored field, the complement too
        CadastroEtapaEnderecoActivity endereco = abrirEtapaDoMenu(menu, 3, CadastroEtapaEnderecoActivity.class);
        // The city fills in after a load, so the check waits for it before reading the other
        // fields.
        esperarAte(() -> texto(endereco, R.id.cidade).equals("Belo Horizonte"));
        assertEquals("apto 302", texto(endereco, R.id.email));
    }

    @Test
    public void edicaoNaoPermitidaDeixaOsCamposSomenteLeituraENadaEnvia() throws Exception {
        String id = gravarTaxistaNoAparelho();
        // The configuration forbids changes, so the form fields are disabled.
        CadastroEtapaMenuActivity menu = abrirEdicao(false);

        CadastroEtapaDadosPessoaisActivity dados = abrirEtapaDoMenu(menu, 0, CadastroEtapaDadosPessoaisActivity.class);
        assertFalse(dados.findViewById(R.id.cpf).isEnabled());
        assertFalse(dados.findViewById(R.id.genero).isEnabled());
        // setText goes around the disabled state, so the field does change, yet neither a toast
        // nor a new CPF reaches the server.
        digitar(dados, R.id.cpf, "11144477735");
        clicarAcao(dados);
        seguirPara(CadastroEtapaMenuActivity.class);
        assertNull(ShadowToast.getLatestToast());
        assertEquals("529.982.247-25", StubServer.getTaxista(id).get("cpf").getAsString());

        // The photo cannot be replaced either
        CadastroEtapaFotoRostoActivity rosto = abrirEtapaDoMenu(menu, 4, CadastroEtapaFotoRostoActivity.class);
        clicarAcao(rosto);
        rosto.findViewById(R.id.layCapturarFotoLabel).performClick();
        ShadowLooper.idleMainLooper();
        // When changes are not allowed, the photo field opens no camera or gallery sheet.
        assertNull(folhaAberta(rosto));
    }

    @Test
    public void folhasDeEstadoECidadeDoEndereco() throws Exception {
        // Loads the registration data the address step needs, then opens that step directly
        // instead of walking to it.
        carregarDadosDeCadastro();
        CadastroEtapaEnderecoActivity endereco = abrir(CadastroEtapaEnderecoActivity.class);
        CadastroEnderecoViewModel vm = new ViewModelProvider(endereco).get(CadastroEnderecoViewModel.class);
        // The state options load asynchronously; three are expected from StubServer before any
        // sheet is used.
        esperarAte(() -> vm.getOpcoesUF().length == 3);
        endereco.findViewById(R.id.cidade).performClick();
        ShadowLooper.idleMainLooper();
        // Without a chosen state the city field opens no sheet.
        assertNull("cidades antes do estado", folhaAberta(endereco));
        escolherNaFolha(endereco, R.id.estado, "SP - São Paulo");
        // Choosing a state loads that state's cities; three are expected for SP.
        esperarAte(() -> vm.getOpcoesCidade().length == 3);
        escolherNaFolha(endereco, R.id.cidade, "Santos");
        assertEquals("Santos", texto(endereco, R.id.cidade));

        // Reopened, the sheet shows the choice; another state clears the city and lists its own
        endereco.findViewById(R.id.estado).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView estados = folhaAberta(endereco).getDialog().findViewById(R.id.layList);
        // The row of the current choice shows its check mark, and the others keep the space hidden
        // (INVISIBLE, not GONE).
        assertEquals(View.VISIBLE, linha(estados, "SP - São Paulo").findViewById(R.id.imgCheckedOption).getVisibility());
        assertEquals(View.INVISIBLE, linha(estados, "MG - Minas Gerais").findViewById(R.id.imgCheckedOption).getVisibility());
        clicarLinha(estados, "MG - Minas Gerais");
        folhaAberta(endereco).getDialog().findViewById(R.id.btnSelecionar).performClick();
        ShadowLooper.idleMainLooper();
        // The field shows only the state code, and the city chosen earlier is cleared because it
        // belonged to SP.
        assertEquals("MG", texto(endereco, R.id.estado));
        assertEquals("", texto(endereco, R.id.cidade));
        // Two cities are expected for MG, so the city list shown next is the new state's.
        esperarAte(() -> vm.getOpcoesCidade().length == 2);
        endereco.findViewById(R.id.cidade).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Belo Horizonte", "Uberlândia"), titulos(folhaAberta(endereco).getDialog().findViewById(R.id.layList)));
    }

    @Test
    public void folhaDeAcoesAbreACameraEFolhaInformativa() throws Exception {
        // Camera from the action sheet: permission asked through the activity, then the camera
        carregarDadosDeCadastro();
        CadastroEtapaFotoRostoActivity rosto = abrir(CadastroEtapaFotoRostoActivity.class);
        clicarAcao(rosto);
        rosto.findViewById(R.id.layCapturarFotoLabel).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView acoes = folhaAberta(rosto).getDialog().findViewById(R.id.layList);
        assertEquals(List.of(rosto.getString(R.string.foto_camera), rosto.getString(R.string.foto_galeria)), titulos(acoes));
        clicarLinha(acoes, rosto.getString(R.string.foto_camera));
        // Choosing the camera asks for the permission with request code 15 through the activity.
        assertEquals(15, shadowOf(rosto).getLastRequestedPermission().requestCode);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.exemplo.camera";
        camera.activityInfo.name = "Camera";
        // Registers an activity for the capture action, so the intent started after the grant
        // resolves.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // An empty result (a second tap while the request is pending) grants nothing: neither
        // the camera nor a new request is started.
        shadowOf(app).clearNextStartedActivities();
        // An empty result array counts as no grant, and nothing must be started.
        rosto.onRequestPermissionsResult(15, new String[0], new int[0]);
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        rosto.onRequestPermissionsResult(15, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent captura = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, captura.getAction());
        // The capture intent carries the output location, so the picture is written to the page's
        // file and not returned in the result.
        assertNotNull(captura.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Rotated while the camera is in front: the recreated screen keeps the page and its file
        CadastroFotoCapturaFragment pagina = (CadastroFotoCapturaFragment) rosto.getSupportFragmentManager().findFragmentById(R.id.frameCenterContent);
        // The file the capture page chose, checked below to survive the activity being recreated.
        File arquivo = pagina.photoFile;
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Simulates a configuration change through the same controller, so atual keeps pointing at
        // the new instance.
        rosto = (CadastroEtapaFotoRostoActivity) atual.recreate().get();
        pagina = (CadastroFotoCapturaFragment) rosto.getSupportFragmentManager().findFragmentById(R.id.frameCenterContent);
        // No photo yet after recreation, so the action stays disabled.
        assertFalse(rosto.findViewById(R.id.btnContinuar).isEnabled());
        assertEquals(arquivo, pagina.photoFile);
        try (FileOutputStream saida = new FileOutputStream(pagina.photoFile)) {
            // Writes a real 50 by 50 JPEG where the camera would save, since the result below
            // carries no data.
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, saida);
        }
        // RESULT_OK with null data makes the page read the picture from photoFile; the 200 ms idle
        // lets delayed loading finish.
        shadowOf(rosto).receiveResult(captura, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertNotNull(rosto.getFoto(0));
        assertTrue(rosto.findViewById(R.id.btnContinuar).isEnabled());

        // Information sheet: the texts given, an empty one hidden, closed by its button
        BottomSheetFragment info = new BottomSheetFragment();
        info.setTitulo("Documentos");
        info.setTxtMensagemLista("CNH\nCRLV");
        info.show(rosto.getSupportFragmentManager(), BottomSheetFragment.TAG);
        ShadowLooper.idleMainLooper();
        Dialog folha = info.getDialog();
        assertEquals("Documentos", ((TextView) folha.findViewById(R.id.txtTitulo)).getText().toString());
        // Only the list text was set, so the plain message view is hidden (GONE).
        assertEquals(View.GONE, folha.findViewById(R.id.txtMensagem).getVisibility());
        assertEquals("CNH\nCRLV", ((TextView) folha.findViewById(R.id.txtMensagemLista)).getText().toString());
        folha.findViewById(R.id.btnAction).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(folha.isShowing());
    }

    // region walking helpers

    /**
     * From the login screen's register button to the confirmation menu, filling every step.
     */
    private CadastroEtapaMenuActivity percorrerCadastroAteConfirmacao(String tipoVeiculo, String cor) throws Exception {
        abrir(LoginTaxistaActivity.class);
        // Registration needs the driver configuration fetched while login opens, so the walk waits
        // for it before tapping register.
        esperarConfiguracao();
        atual.get().findViewById(R.id.btnCadastrar).performClick();

        CadastroEtapaListaCentraisActivity centrais = seguirPara(CadastroEtapaListaCentraisActivity.class);
        digitar(centrais, R.id.edtBusca, "belo");
        // Searching "belo" leaves just one matching central.
        assertEquals(List.of("Belo Horizonte - MG"), titulos(centrais.findViewById(R.id.layList)));
        clicarLinha(centrais.findViewById(R.id.layList), "Belo Horizonte - MG");
        clicarAcao(centrais);

        CadastroEtapaDadosPessoaisActivity dados = seguirPara(CadastroEtapaDadosPessoaisActivity.class);
        digitar(dados, R.id.nomeCompleto, "Maria da Silva");
        digitar(dados, R.id.email, "maria@exemplo.com");
        digitar(dados, R.id.cpf, "52998224725");
        digitar(dados, R.id.telefone, "11987654321");
        escolherNaFolha(dados, R.id.genero, "Feminino");
        dados.findViewById(R.id.dataNascimento).performClick();
        DatePickerDialog data = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero here, so 4 is May.
        data.updateDate(1985, 4, 20);
        clicar(data, DialogInterface.BUTTON_POSITIVE);
        clicarAcao(dados);

        CadastroEtapaFotoDocumentosActivity documentos = seguirPara(CadastroEtapaFotoDocumentosActivity.class);
        // The documents step takes two gallery pictures in turn, each opened by the action button
        // and accepted by it.
        clicarAcao(documentos);
        escolherFotoDaGaleria(documentos);
        clicarAcao(documentos);
        escolherFotoDaGaleria(documentos);
        clicarAcao(documentos);

        CadastroEtapaVeiculoActivity veiculo = seguirPara(CadastroEtapaVeiculoActivity.class);
        // The vehicle type comes first; the form fields below appear after the action moves past
        // the list.
        clicarLinha(veiculo.findViewById(R.id.list), tipoVeiculo);
        clicarAcao(veiculo);
        digitar(veiculo, R.id.cnh, "12345678900");
        digitar(veiculo, R.id.placa, "ABC1D23");
        digitar(veiculo, R.id.modelo, "Onix");
        digitar(veiculo, R.id.ano, "2020");
        // A null colour skips the colour sheet, which suits vehicle types that do not ask for one.
        if (cor != null) {
            escolherNaFolha(veiculo, R.id.cor, cor);
        }
        clicarAcao(veiculo);

        CadastroEtapaEnderecoActivity endereco = seguirPara(CadastroEtapaEnderecoActivity.class);
        digitar(endereco, R.id.cep, "13010050");
        // Advancing the clock 400 ms lets delayed work posted after typing the CEP run, and the
        // wait then lasts until the looked-up city appears.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        esperarAte(() -> texto(endereco, R.id.cidade).equals("Campinas"));
        assertEquals("Rua Barão de Jaguara", texto(endereco, R.id.endereco));
        digitar(endereco, R.id.numero, "100");
        clicarAcao(endereco);

        CadastroEtapaFotoRostoActivity rosto = seguirPara(CadastroEtapaFotoRostoActivity.class);
        clicarAcao(rosto);
        escolherFotoDaGaleria(rosto);
        clicarAcao(rosto);

        // The face photo is the last step, so the confirmation menu comes next.
        return seguirPara(CadastroEtapaMenuActivity.class);
    }

    /**
     * The registration data, loaded as the register button does; the steps are then opened as
     * the confirmation menu opens them.
     */
    private void carregarDadosDeCadastro() throws Exception {
        // The register button loads the registration data; reaching the centrals list shows it has
        // been loaded.
        abrir(LoginTaxistaActivity.class).findViewById(R.id.btnCadastrar).performClick();
        seguirPara(CadastroEtapaListaCentraisActivity.class);
    }

    /**
     * A driver registered earlier and logged in: stored at the server, its id on this device.
     */
    private String gravarTaxistaNoAparelho() {
        // The record uses the server's field names and formatted values (CPF with dots, plate with
        // a hyphen), as a saved driver would have.
        JsonObject registro = new JsonObject();
        String[][] campos = {{"nome", "João Pereira"}, {"email", "joao@exemplo.com"}, {"cpf", "529.982.247-25"},
                {"telefone", "(31) 3222-1234"}, {"sexo", "F"}, {"data_nascimento", "1980-01-15"}, {"cep", "30130-010"},
                {"endereco", "Avenida Afonso Pena"}, {"numero_endereco", "5"}, {"complemento", "apto 302"}, {"bairro", "Centro"}, {"cidade", "Belo Horizonte"},
                {"cidade_id", "3106200"}, {"uf", "MG"}, {"numero_cnh", "998877"}, {"cor", "#000000"}, {"modelo", "Gol"},
                {"placa", "XYZ-9A87"}, {"ano_modelo", "2018"}};
        for (String[] campo : campos) {
            registro.addProperty(campo[0], campo[1]);
        }
        registro.addProperty("veiculo_tipo_id", 1);
        // Stores the record at StubServer and writes its id as the logged-in driver, which is what
        // the edit button looks up.
        String id = StubServer.adicionarTaxista(registro);
        TaxiSetupObj taxi = TaxiSetupObj.carregar(app);
        taxi.setTaxistaID(id);
        taxi.setLogado(true);
        taxi.salvar(app);
        return id;
    }

    /**
     * The driver configuration, as the launcher fetches it, then edit from the settings screen.
     */
    private CadastroEtapaMenuActivity abrirEdicao(boolean permiteAlterar) throws Exception {
        // Set before login opens, because that is when the configuration is fetched and stored.
        StubServer.setConfiguracao("permite_alterar_cadastro_pelo_app", permiteAlterar);
        abrir(LoginTaxistaActivity.class);
        esperarConfiguracao();
        abrir(ConfiguracaoTaxistaActivity.class).findViewById(R.id.btnEditarCadastro).performClick();
        return seguirPara(CadastroEtapaMenuActivity.class);
    }

    /**
     * Taps a menu row by position and returns the step screen it starts; rows are 0 personal data,
     * 2 vehicle, 3 address and 4 face photo, as the tests use them.
     */
    private <T extends Activity> T abrirEtapaDoMenu(CadastroEtapaMenuActivity menu, int linha, Class<T> etapa) throws Exception {
        linhaDoMenu(menu, linha).performClick();
        return seguirPara(etapa);
    }

    private <T extends Activity> T abrir(Class<T> classe) {
        return abrir(classe, new Intent(app, classe));
    }

    private <T extends Activity> T abrir(Class<T> classe, Intent intent) {
        // setup() runs create, start and resume; idling afterwards finishes posted work such as
        // first layouts.
        ActivityController<T> controller = Robolectric.buildActivity(classe, intent).setup();
        telas.put(classe, controller);
        atual = controller;
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * Takes the screen the current one started, as the system would: the current one stops (or
     * goes, if it finished), and one brought to the front (REORDER_TO_FRONT) gets the new intent.
     */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T seguirPara(Class<T> classe) throws InterruptedException {
        ShadowApplication sistema = shadowOf(app);
        // Some screens start their next screen after asynchronous work, so this waits until an
        // intent is queued instead of reading an empty queue.
        esperarAte(() -> sistema.peekNextStartedActivity() != null);
        Intent intent = sistema.getNextStartedActivity();
        assertEquals(classe.getName(), intent.getComponent().getClassName());
        // A finished screen is destroyed as the system would; one left open is only stopped and
        // can be resumed later.
        if (atual.get().isFinishing()) {
            atual.pause().stop().destroy();
        } else {
            atual.pause().stop();
        }
        ActivityController<T> existente = (ActivityController<T>) telas.get(classe);
        // Builds a new instance unless the intent asks to reorder to front and this class already
        // has a controller; then the live one gets onNewIntent, onRestart and onResume.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) == 0 || existente == null) {
            return abrir(classe, intent);
        }
        existente.newIntent(intent).restart().resume();
        atual = existente;
        ShadowLooper.idleMainLooper();
        return existente.get();
    }

    private static void digitar(Activity tela, int id, String texto) {
        ((EditText) tela.findViewById(id)).setText(texto);
        ShadowLooper.idleMainLooper();
    }

    private static void clicarAcao(CadastroBaseActivity tela) {
        Button acao = tela.findViewById(R.id.btnContinuar);
        // Asserting enabled makes a blocked step fail with the screen's name instead of a click
        // that silently does nothing.
        assertTrue("botão desabilitado em " + tela.getClass().getSimpleName(), acao.isEnabled());
        acao.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void clicar(AlertDialog dialogo, int botao) {
        dialogo.getButton(botao).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits for a showing dialog with the message, other than anterior.
     */
    private static AlertDialog esperarDialogo(String mensagem, AlertDialog anterior) throws InterruptedException {
        // A match needs the latest alert to be showing, to carry this exact message, and to differ
        // from anterior; the message may be a CharSequence, so it is compared as a String.
        esperarAte(() -> {
            AlertDialog ultimo = ShadowAlertDialog.getLatestAlertDialog();
            return ultimo != null && ultimo != anterior && ultimo.isShowing() && mensagem.equals(String.valueOf(shadowOf(ultimo).getMessage()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static List<String> titulos(RecyclerView lista) {
        // Idling first lets the adapter lay out its rows; only laid-out rows are counted, so
        // titles are read from attached children.
        ShadowLooper.idleMainLooper();
        List<String> titulos = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            titulos.add(((TextView) lista.getChildAt(i).findViewById(R.id.txtItemTitulo)).getText().toString());
        }
        return titulos;
    }

    private static View linha(RecyclerView lista, String titulo) {
        // An unknown title gives index -1 and a null view, so clicarLinha checks for the title
        // first.
        return lista.getChildAt(titulos(lista).indexOf(titulo));
    }

    private static void clicarLinha(RecyclerView lista, String titulo) {
        assertTrue("sem a linha " + titulo, titulos(lista).contains(titulo));
        linha(lista, titulo).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps the form field that opens the option sheet, picks the option and confirms.
     */
    private static void escolherNaFolha(FragmentActivity tela, int campo, String opcao) {
        tela.findViewById(campo).performClick();
        ShadowLooper.idleMainLooper();
        // Assumes a sheet opened; if the field opened none, folhaAberta returns null and this line
        // throws.
        Dialog folha = folhaAberta(tela).getDialog();
        clicarLinha(folha.findViewById(R.id.layList), opcao);
        folha.findViewById(R.id.btnSelecionar).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The option or action sheet the form (or capture page) shows, or null.
     */
    private static DialogFragment folhaAberta(FragmentActivity tela) {
        Fragment centro = tela.getSupportFragmentManager().findFragmentById(R.id.frameCenterContent);
        // The sheet is a child of the fragment in frameCenterContent and is found by tag, so null
        // means no sheet is showing.
        return (DialogFragment) centro.getChildFragmentManager().findFragmentByTag("OptionSelectorBottomSheetDialogFragment");
    }

    /**
     * On a capture page: the photo field opens the camera/gallery sheet, and the gallery
     * (request 672) answers with a picture of the content provider.
     */
    private void escolherFotoDaGaleria(CadastroEtapaFotoActivity tela) {
        tela.findViewById(R.id.layCapturarFotoLabel).performClick();
        ShadowLooper.idleMainLooper();
        clicarLinha(folhaAberta(tela).getDialog().findViewById(R.id.layList), tela.getString(R.string.foto_galeria));
        // The gallery is started for result with code 672 and an ACTION_PICK intent, both consumed
        // here so later reads see only newer intents.
        ShadowActivity.IntentForResult galeria = shadowOf(tela).getNextStartedActivityForResult();
        assertEquals(672, galeria.requestCode);
        assertEquals(Intent.ACTION_PICK, shadowOf(app).getNextStartedActivity().getAction());

        Bitmap imagem = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // The red channel grows with each pick (40, 80, 120 for the first three), so each picture
        // differs from the others.
        imagem.eraseColor(Color.rgb(40 * ++fotosEscolhidas, 90, 160));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        imagem.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/" + fotosEscolhidas);
        // The URI ends in the pick count, and the resolver answers it with fresh PNG bytes on each
        // read.
        shadowOf(tela.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(tela).receiveResult(galeria.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The 200 ms advance lets delayed decoding of the picked picture finish.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static View linhaDoMenu(CadastroEtapaMenuActivity menu, int indice) {
        return ((ViewGroup) menu.findViewById(R.id.layItemList)).getChildAt(indice);
    }

    /**
     * Steps the confirmation menu marks as incomplete.
     */
    private static int marcasIncompletas(CadastroEtapaMenuActivity menu) {
        ViewGroup lista = menu.findViewById(R.id.layItemList);
        int marcas = 0;
        for (int i = 0; i < lista.getChildCount(); i++) {
            // A visible imgCheckedEtapa marks an incomplete step, so the count is the number of
            // steps still missing data.
            marcas += lista.getChildAt(i).findViewById(R.id.imgCheckedEtapa).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return marcas;
    }
    // endregion
}
