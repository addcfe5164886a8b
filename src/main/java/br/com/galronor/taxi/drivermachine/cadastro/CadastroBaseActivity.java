/*
 * Runs the taxi driver registration and edit flow, one screen per step, with each step activity
 * extending this base. The base builds the header and the bottom action button. It handles back
 * navigation, and on each click it decides whether to save and advance, submit to the server or
 * close the flow. State is shared through the CadTaxiObj singleton and through setup objects
 * loaded from storage in onCreate. Submitting is a chain: the registration service runs first,
 * then attachments upload one at a time through sendFoto, onFotoSent and prosseguirEnvioFoto, with
 * currentFoto as the cursor. The static entry points fetch the server data before opening the
 * first screen.
 */
package br.com.galronor.taxi.drivermachine.cadastro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.galronor.taxi.drivermachine.MensagemErroModalActivity;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.SimpleBaseFragmentActivity;
import br.com.galronor.taxi.drivermachine.gps.GPSDataObj;
import br.com.galronor.taxi.drivermachine.obj.GCM.INetworkStatusChangeReceiver;
import br.com.galronor.taxi.drivermachine.obj.enumerator.CadastroEtapaEnum;
import br.com.galronor.taxi.drivermachine.obj.json.BuscarCadastroTaxistaObj;
import br.com.galronor.taxi.drivermachine.obj.json.ObterDadosCadastroObj;
import br.com.galronor.taxi.drivermachine.obj.json.SalvarFotoObj;
import br.com.galronor.taxi.drivermachine.obj.json.TratarCadastrarTaxistaObj;
import br.com.galronor.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.galronor.taxi.drivermachine.obj.shared.EmailListSetupObj;
import br.com.galronor.taxi.drivermachine.obj.shared.FcmConfigObj;
import br.com.galronor.taxi.drivermachine.obj.shared.TaxiSetupObj;
import br.com.galronor.taxi.drivermachine.obj.telas.CadTaxiObj;
import br.com.galronor.taxi.drivermachine.servico.BuscarCadastroTaxistaService;
import br.com.galronor.taxi.drivermachine.servico.ObterDadosCadastroService;
import br.com.galronor.taxi.drivermachine.servico.SalvarFotoService;
import br.com.galronor.taxi.drivermachine.servico.TratarCadastrarTaxistaService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;
import br.com.galronor.taxi.drivermachine.taxista.LoginTaxistaActivity;
import br.com.galronor.taxi.drivermachine.util.EnderecoUtil;
import br.com.galronor.taxi.drivermachine.util.ManagerUtil;
import br.com.galronor.taxi.drivermachine.util.TempoEsperaUtil;
import br.com.galronor.taxi.drivermachine.util.Util;
import br.com.galronor.taxi.drivermachine.util.location.LocationGooglePlayRetriever;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Base para a navegaçao entre as etapas do cadastro de taxistas (novo cadastro ou edição).
 */
public abstract class CadastroBaseActivity extends SimpleBaseFragmentActivity implements INetworkStatusChangeReceiver, View.OnClickListener
{
    /**
     * Set by loadBottomActionButton. It stays null if the layout lacks the button, or if that
     * method returns early at the confirmation step in edit mode, which is why the setters check
     * for null.
     */
    private Button btnAction;

    /**
     * The process-wide form singleton shared by every step activity. It holds the typed data, the
     * uploaded attachment references and the edit-mode flag.
     */
    private CadTaxiObj cadTaxiObj;
    private ImageButton btnBack;
    /**
     * Cursor for the attachment upload chain, using the same index scheme as sendFoto. It is
     * advanced after each successful upload and after each skipped empty image.
     */
    private int currentFoto;

    /***
     * Barra de conexao da Internet
     */
    private View layNoNet;

    /**
     * Resolved in loadHeader, so setHeader and setDescricao work only after inicializarView or
     * loadHeader has run.
     */
    private TextView txtHeader;
    private TextView txtDescricao;
    /**
     * Becomes true after the basic data is accepted in a new registration. A later
     * cadastrarTaxista call then resumes the photo uploads instead of registering again.
     */
    private boolean dadosBasicosEnviados;

    /**
     * Both services are built once in carregarServicos, each with a callback that continues the
     * submit chain.
     */
    private TratarCadastrarTaxistaService cadastrarTaxistaService;
    private SalvarFotoService salvarFotoService;

    /**
     * Supplies the token sent as user_id in the registration request.
     */
    private FcmConfigObj configObj;
    /**
     * Holds the saved driver ID. The registration callback writes this ID, and sendFoto reads it
     * as the photo owner, so registration must succeed before any upload.
     */
    private TaxiSetupObj taxiObj;
    private ConfiguracaoTaxistaSetupObj configSetupObj;

    /**
     * Number of attachments: the face photo plus one per required document. For example, 3
     * documents give 4, and prosseguirEnvioFoto stops when currentFoto reaches 4.
     */
    private int numeroDeAnexosParaEnviar;

    /**
     * Cached registration data read from storage. The order of its documents array defines the
     * document attachment indices.
     */
    private ObterDadosCadastroObj.ObterDadosCadastroJson obterDadosCadastroJson;

    public ObterDadosCadastroObj.ObterDadosCadastroJson getObterDadosCadastroJson()
    {
        return obterDadosCadastroJson;
    }

    // Identifica se o usuário está navegando entre etapas através do menu (nesse caso, ao abrir a activity
    // é indicado se o usuário está navegando ou não para agir de forma correspondente).
    private boolean isStepNavigating;
    /**
     * Extra put by irParaEtapa when reiniciarProcessoDeRegistro is true. It is read only in
     * onNewIntent, where a missing extra counts as false.
     */
    private static final String INTENT_NAVEGANDO_ENTRE_ETAPAS = "INTENT_NAVEGANDO_ENTRE_ETAPAS";

    public ConfiguracaoTaxistaSetupObj getConfigSetupObj()
    {
        return configSetupObj;
    }

    /**
     * Salva dados da etapa de atual.
     */
    protected abstract void salvarDados();

    /**
     * Carrega dados na etapa de atual.
     */
    protected abstract void carregarDados();

    /**
     * @return a etapa de cadastro atual
     */
    @Nullable
    public abstract CadastroEtapaEnum etapaAtual();

    /**
     * Loads state and services before a subclass's onCreate continues, so subclasses can use
     * getCadTaxiObj and isEditMode right after super.onCreate. Views are not bound here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        carregarServicos();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Runs when an existing step instance is brought back to the front, for example by
     * FLAG_ACTIVITY_REORDER_TO_FRONT. It recomputes navigation mode and rebuilds the action button
     * so its title matches that mode.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // O sentido da animaçao depende se o usuário está indo para a frente ou para trás
        if (this instanceof CadastroEtapaMenuActivity)
        {
            // The menu screen is reached when going back, so it slides in from the side opposite
            // to the forward steps.
            overridePendingTransition(R.anim.anim_slide_right, R.anim.anim_slide_exit_right);
        }
        else
        {
            overridePendingTransition(R.anim.anim_slide_left, R.anim.anim_slide_exit_left);
        }

        Util.removeAllFocusFromView(this);

        // Intents without the extra, such as the one from retornarParaMenuEtapaExistente, reset
        // this to false.
        isStepNavigating = intent.getBooleanExtra(INTENT_NAVEGANDO_ENTRE_ETAPAS, false);

        // Must run after isStepNavigating is updated, because the button title depends on it.
        loadBottomActionButton();
    }

    /**
     * Reads the cached registration data and setup objects and computes the attachment count. It
     * also creates the two services whose callbacks drive the submit chain.
     */
    private void carregarServicos()
    {
        obterDadosCadastroJson = ObterDadosCadastroObj.ObterDadosCadastroJson.carregar(this);

        cadTaxiObj = CadTaxiObj.getInstance();

        if (obterDadosCadastroJson != null && obterDadosCadastroJson.getDocumentos() != null)
        {
            // Total de anexos a serem enviados é a foto do rosto (1) + número de documentos necessários
            numeroDeAnexosParaEnviar = 1 + obterDadosCadastroJson.getDocumentos().length;
        }
        else
        {
            // Sem a lista de documentos, somente a foto do rosto é enviada
            numeroDeAnexosParaEnviar = 1;
        }

        taxiObj = TaxiSetupObj.carregar(this);
        configObj = FcmConfigObj.carregar(this);
        configSetupObj = ConfiguracaoTaxistaSetupObj.carregar(this);

        // The callback is posted to the handler so the result is handled there rather than on
        // the thread that delivered it.
        cadastrarTaxistaService = new TratarCadastrarTaxistaService(this, (mensagem, obj) -> handler.post(() ->
        {
            // Starts as failed. It is cleared only when the response is successful and every
            // update in the try block completes.
            boolean falhou = true;

            if (obj != null)
            {
                TratarCadastrarTaxistaObj response = (TratarCadastrarTaxistaObj) obj;

                if (response.isSuccess())
                {
                    try
                    {
                        // In edit mode the flag stays false; cadastrarTaxista checks edit mode
                        // first, so edits always resend data.
                        if (!isEditMode())
                        {
                            dadosBasicosEnviados = true;
                        }
                        // Saves the returned ID and the entered vehicle and login data before the
                        // photo chain starts, because sendFoto needs this ID as user_id.
                        taxiObj.setTaxistaID(response.getResponse().getId());
                        taxiObj.setLogin(cadTaxiObj.getEmail());
                        taxiObj.setModelo(cadTaxiObj.getModelo());
                        taxiObj.setAno_modelo(cadTaxiObj.getAnoModelo());
                        taxiObj.setPlaca(cadTaxiObj.getPlaca());
                        taxiObj.salvar(this);

                        falhou = false;
                    }
                    catch (Exception ignored)
                    {

                    }
                }
            }

            // A failure shows a message only if the service returned text. A failure with an empty
            // message, or an exception in the try block without one, passes silently.
            if (falhou && !Util.ehVazio(mensagem))
            {
                Util.showMessageAviso(this, mensagem);
            }

            if (!falhou)
            {
                // A successful edit closes the flow right away. A new registration starts
                // uploading attachments from the face photo, index 0.
                if (isEditMode())
                {
                    encerrarCadastro();
                }
                else
                {
                    currentFoto = 0;
                    sendFoto(currentFoto);
                }
            }
        }));

        // Photo upload results go to onFotoSent, which either advances the chain or offers a
        // retry.
        salvarFotoService = new SalvarFotoService(this, (mensagem, obj) -> onFotoSent(mensagem, obj));
    }


    /**
     * Subclasses call this after their layout is set. It binds the back button, the header and the
     * action button. On the thank-you step the back button is INVISIBLE, which keeps its space in
     * the layout.
     */
    public void inicializarView()
    {
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> voltar());

        if (etapaAtual() == CadastroEtapaEnum.ETAPA_AGRADECIMENTO)
        {
            btnBack.setVisibility(View.INVISIBLE);
        }

        loadHeader();
        loadBottomActionButton();
    }

    /**
     * Atualiza o header (título principal da activity)
     *
     * @param header texto a ser colocado no header
     */
    public void setHeader(@Nullable String header)
    {
        // Throws if loadHeader has not run yet, because txtHeader is only resolved there.
        txtHeader.setText(header);
    }

    /**
     * Atualiza a descriçao. Se o texto é vazio, a descriçao é simplesmente ocultada.
     *
     * @param description a descriçao a ser atualizada
     */
    public void setDescricao(@Nullable String description)
    {
        // Empty text hides the view with GONE, so the layout takes back its space.
        if (Util.ehVazio(description))
        {
            txtDescricao.setVisibility(View.GONE);
        }
        else
        {
            txtDescricao.setVisibility(View.VISIBLE);
            txtDescricao.setText(description);
        }
    }

    /**
     * Habilita ou desabilita o botão de ação.
     */
    public void setBtnActionEnabled(boolean enable)
    {
        if (btnAction != null)
        {
            btnAction.setEnabled(enable);
        }
    }

    /**
     * Ignored when the button was not found, like the other button setters.
     */
    public void setBtnActionTitle(@StringRes int title)
    {
        if (btnAction != null)
        {
            btnAction.setText(title);
        }
    }

    public void setBtnActionVisible(boolean visible)
    {
        if (btnAction != null)
        {
            btnAction.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Qualquer que seja o botão sempre deve SALVAR os dados ao clicar
        salvarDados();

        // Branch order matters: the thank-you and list-of-centrals steps are handled before any
        // edit-mode check. That branch condition reduces to: not navigating, and either in edit
        // mode or at the confirmation step. For example, editing the vehicle step submits, while a
        // new registration on the same step just advances.
        if (etapaAtual() == CadastroEtapaEnum.ETAPA_AGRADECIMENTO)
        {
            encerrarCadastro();
        }
        else if (etapaAtual() == CadastroEtapaEnum.ETAPA_LISTA_CENTRAIS)
        {
            nextEtapa();
        }
        else if (!isStepNavigating && ((!isEditMode() && etapaAtual() == CadastroEtapaEnum.ETAPA_CONFIRMACAO) || isEditMode()))
        {
            // Na confirmação do cadastro ou na edição, os dados são submetidos ao invés de
            // simplesmente ir pra próxima etapa.

            boolean atualizacaoBloqueada = isEditMode() && !configSetupObj.isPermite_alterar_cadastro_pelo_app();

            // In edit mode with app edits disabled by configuration, the flow closes without
            // sending anything.
            if (atualizacaoBloqueada)
            {
                encerrarCadastro();
            }
            else
            {
                submeterDados();
            }
        }
        else if (isStepNavigating)
        {
            encerrarCadastro();
        }
        else
        {
            this.nextEtapa();
        }
    }

    /**
     * Maps a step to its activity and starts it, returning true only when a target was found. A
     * null step or one without a case returns false and does nothing; ETAPA_LISTA_CENTRAIS, for
     * example, has no case. The confirmation step opens the menu activity. With
     * reiniciarProcessoDeRegistro, an existing instance is reordered to the front and marked as
     * navigating.
     */
    public boolean irParaEtapa(CadastroEtapaEnum etapa, boolean reiniciarProcessoDeRegistro)
    {
        Class<?> classeTarget = null;

        if (etapa != null)
        {
            switch (etapa)
            {
                case ETAPA_DADOS_PESSOAIS:
                    classeTarget = CadastroEtapaDadosPessoaisActivity.class;
                    break;
                case ETAPA_FOTO_DOCUMENTOS:
                    classeTarget = CadastroEtapaFotoDocumentosActivity.class;
                    break;
                case ETAPA_VEICULO:
                    classeTarget = CadastroEtapaVeiculoActivity.class;
                    break;
                case ETAPA_ENDERECO:
                    classeTarget = CadastroEtapaEnderecoActivity.class;
                    break;
                case ETAPA_FOTO_ROSTO:
                    classeTarget = CadastroEtapaFotoRostoActivity.class;
                    break;
                case ETAPA_CONFIRMACAO:
                    classeTarget = CadastroEtapaMenuActivity.class;
                    break;
                case ETAPA_AGRADECIMENTO:
                    classeTarget = CadastroEtapaAgradecimentoActivity.class;
                    break;
                default:
                    break;
            }
        }

        if (classeTarget != null)
        {
            Intent i = new Intent(this, classeTarget);
            if (reiniciarProcessoDeRegistro)
            {
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.putExtra(INTENT_NAVEGANDO_ENTRE_ETAPAS, true);
            }
            startActivity(i);

            return true;
        }
        return false;
    }

    /**
     * Avança para a próxima etapa.
     */
    public void nextEtapa()
    {
        // Does nothing when the step is null or has no next activity, so the forward animation
        // only plays after a real navigation.
        if (etapaAtual() != null)
        {
            if (irParaEtapa(etapaAtual().getProximo(), false))
            {
                overridePendingTransition(R.anim.anim_slide_left, R.anim.anim_slide_exit_left);
            }
        }
    }

    /**
     * Replaces the content of frameCenterContent. The runnable is registered with runOnCommit, so
     * it runs once the transaction is applied, not when commit() returns. Forward uses the same
     * slide-left animation as nextEtapa.
     */
    private void carregarCenterFragment(Fragment centerFragment, @Nullable Runnable runnable, boolean withAnimation, boolean animDirectionForward)
    {
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (withAnimation)
        {
            if (animDirectionForward)
            {
                fragmentTransaction.setCustomAnimations(R.anim.anim_slide_left, R.anim.anim_slide_exit_left);
            }
            else
            {
                fragmentTransaction.setCustomAnimations(R.anim.anim_slide_right, R.anim.anim_slide_exit_right);
            }
        }

        fragmentTransaction.replace(R.id.frameCenterContent, centerFragment);

        if (runnable != null)
        {
            fragmentTransaction.runOnCommit(runnable);
        }

        fragmentTransaction.commit();
    }

    /**
     * The public overloads only fix the runnable and the animation flags of the private version.
     */
    public final void carregarCenterFragment(Fragment centerFragment, Runnable runnable)
    {
        carregarCenterFragment(centerFragment, runnable, false, false);
    }

    public final void carregarCenterFragment(Fragment centerFragment)
    {
        carregarCenterFragment(centerFragment, null, false, false);
    }

    public final void carregarCenterFragmentWithForwardAnimation(Fragment centerFragment, Runnable runnable)
    {
        carregarCenterFragment(centerFragment, runnable, true, true);
    }

    public final void carregarCenterFragmentWithForwardAnimation(Fragment centerFragment)
    {
        carregarCenterFragment(centerFragment, null, true, true);
    }

    public final void carregarCenterFragmentWithBackAnimation(Fragment centerFragment, Runnable runnable)
    {
        carregarCenterFragment(centerFragment, runnable, true, false);
    }

    public final void carregarCenterFragmentWithBackAnimation(Fragment centerFragment)
    {
        carregarCenterFragment(centerFragment, null, true, false);
    }

    /**
     * Fills the title and the step counter. With no current step the title is empty. The counter
     * is shown only for registration steps and fills R.string.etapa_atual with the step number and
     * the total number of registration steps.
     */
    public void loadHeader()
    {
        txtHeader = findViewById(R.id.txtHeader);
        txtDescricao = findViewById(R.id.txtDescricao);

        TextView txtCurrentStep = findViewById(R.id.txtCurrentStep);

        // Título
        String title = etapaAtual() != null ? etapaAtual().getTitulo(this) : "";
        txtHeader.setText(title);

        // Índice atual
        if (txtCurrentStep != null)
        {
            boolean isRegistrationStep = etapaAtual() != null && Arrays.asList(CadastroEtapaEnum.getEtapasRegistro()).contains(etapaAtual());

            if (isRegistrationStep)
            {
                txtCurrentStep.setVisibility(View.VISIBLE);
                txtCurrentStep.setText(String.format(getString(R.string.etapa_atual), etapaAtual().getNumeroEtapa(), CadastroEtapaEnum.getTotalDeEtapasDeRegistro()));
            }
            else
            {
                txtCurrentStep.setVisibility(View.GONE);
            }
        }
    }

    public void loadBottomActionButton()
    {
        // Computed before the early return but only used further down to choose the title.
        boolean isEtapaConfirmacao = etapaAtual() == CadastroEtapaEnum.ETAPA_CONFIRMACAO;
        // Na etapa de confirmação em modo de edição o botão de ação não é carregado
        if (etapaAtual() == CadastroEtapaEnum.ETAPA_CONFIRMACAO && isEditMode())
        {
            // In this case btnAction keeps whatever value it had, which is null on the first call.
            return;
        }

        boolean isEtapaAgradecimento = etapaAtual() == CadastroEtapaEnum.ETAPA_AGRADECIMENTO;

        // The thank-you layout uses a close button, while every other step uses the continue
        // button.
        btnAction = findViewById(isEtapaAgradecimento ? R.id.btnFechar : R.id.btnContinuar);

        if (btnAction != null)
        {
            btnAction.setOnClickListener(this);
            btnAction.setVisibility(View.VISIBLE);

            // The title goes from continuar to atualizar in edit mode or when navigating from the
            // menu. The confirmation and thank-you steps override it. For example, a new
            // registration at confirmation shows finalizarCadastro.
            boolean isBotaoAtualizar = isEditMode() || isStepNavigating;

            @StringRes int titulo = isBotaoAtualizar ? R.string.atualizar : R.string.continuar;

            if (isEtapaConfirmacao)
            {
                titulo = R.string.finalizarCadastro;
            }
            else if (isEtapaAgradecimento)
            {
                titulo = R.string.fechar;
            }

            btnAction.setText(titulo);
        }
    }

    public CadTaxiObj getCadTaxiObj()
    {
        return cadTaxiObj;
    }

    /**
     * @return true, caso esteja editando um cadastro pré-existente, false, caso contrário
     */
    public boolean isEditMode()
    {
        // The flag is set by carregarDadosCadastro when the existing record is loaded for editing.
        return cadTaxiObj.isAlterandoCadastro();
    }

    /**
     * Envia os dados da etapa atual (na edição) ou o cadastro completo (na confirmação).
     */
    private void submeterDados()
    {
        // Returns only for a step that is not a registration step, not the confirmation step, and
        // not in edit mode.
        if (!Arrays.asList(CadastroEtapaEnum.getEtapasRegistro()).contains(etapaAtual()) && etapaAtual() != CadastroEtapaEnum.ETAPA_CONFIRMACAO && !isEditMode())
        {
            return;
        }

        if (isEditMode() && etapaAtual() != CadastroEtapaEnum.ETAPA_CONFIRMACAO)
        {
            switch (etapaAtual())
            {
                case ETAPA_FOTO_DOCUMENTOS:
                    // The documents step starts at the first document, index 1, and onFotoSent
                    // keeps advancing through the remaining documents. The face step starts at 0
                    // and so goes on through every document as well.
                    sendFoto(1);
                    break;
                case ETAPA_FOTO_ROSTO:
                    sendFoto(0);
                    break;
                default:
                    // Other edited steps resend the whole record, which the registration callback
                    // then closes.
                    cadastrarTaxista();
                    break;
            }
        }
        else if (!isEditMode() && etapaAtual() == CadastroEtapaEnum.ETAPA_CONFIRMACAO)
        {
            cadastrarTaxista();
        }
    }

    /**
     * The first submit of a new registration, and every edit, sends the data. After a successful
     * new registration, calling this again resumes uploading at currentFoto. For example, if the
     * face was sent and the first document failed, it resumes at index 1.
     */
    private void cadastrarTaxista()
    {
        // Evita que seja cadastrado novamente
        if (isEditMode() || !dadosBasicosEnviados)
        {
            TratarCadastrarTaxistaObj cadastroObj = preencherDadosCadastro();

            cadastrarTaxistaService.enviar(cadastroObj);
        }
        // Prossegue com o envio da foto
        else
        {
            sendFoto(currentFoto);
        }
    }

    @NonNull
    private TratarCadastrarTaxistaObj preencherDadosCadastro()
    {
        TratarCadastrarTaxistaObj cadastroObj = new TratarCadastrarTaxistaObj();
        cadastroObj.setTermo_enviado(configSetupObj.getTermos_uso_habilitado());
        cadastroObj.setTermos_uso_id(cadTaxiObj.getTermosUsoId());
        cadastroObj.setPolitica_privacidade_id(cadTaxiObj.getPoliticaPrivacidadeId());
        cadastroObj.setUser_id(configObj.getToken());

        TratarCadastrarTaxistaObj.Taxista taxista = cadastroObj.new Taxista();

        // A bandeira só é enviada em um novo cadastro
        if (!isEditMode())
        {
            taxista.setBandeira_id(cadTaxiObj.getBandeiraSelecionadaId());
        }

        taxista.setEndereco(cadTaxiObj.getEndereco());
        taxista.setBairro(cadTaxiObj.getBairro());
        taxista.setCep(cadTaxiObj.getCep());
        taxista.setNumero_endereco(cadTaxiObj.getNumero_endereco());
        taxista.setComplemento(cadTaxiObj.getComplemento());

        TratarCadastrarTaxistaObj.Cidade cidade = cadastroObj.new Cidade();

        // Sem id de cidade, envia o nome e a UF
        if (Util.ehVazio(cadTaxiObj.getCidade_id()))
        {
            cidade.setNome_cidade(cadTaxiObj.getCidade());
            cidade.setUf_id(EnderecoUtil.getIdFromUF(cadTaxiObj.getUf()));
        }
        else
        {
            cidade.setId(cadTaxiObj.getCidade_id());
        }
        taxista.setCidade(cidade);

        taxista.setNumero_cnh(cadTaxiObj.getNumero_cnh());
        taxista.setCpf(cadTaxiObj.getCpf());
        taxista.setSexo(cadTaxiObj.getSexo());
        taxista.setData_nascimento(Util.getSQLDate(cadTaxiObj.getDataNascimento()));
        taxista.setEmail(cadTaxiObj.getEmail());


        if (isEditMode())
        {
            // In edit mode the ID is read fresh from storage, and an empty ID is sent as null,
            // just as in a new registration.
            taxiObj = TaxiSetupObj.carregar(this);
            taxista.setId(!Util.ehVazio(taxiObj.getTaxistaID()) ? taxiObj.getTaxistaID() : null);
        }
        else
        {
            taxista.setId(null);
        }
        taxista.setNome(cadTaxiObj.getNomeCompleto());
        taxista.setTelefone(cadTaxiObj.getTelefone());

        TratarCadastrarTaxistaObj.Taxista.Veiculo veiculo = taxista.new Veiculo();
        veiculo.setPlaca(cadTaxiObj.getPlaca());
        veiculo.setModelo(cadTaxiObj.getModelo());
        veiculo.setAno_modelo(cadTaxiObj.getAnoModelo());
        veiculo.setCor(cadTaxiObj.getCorVeiculo());
        veiculo.setVeiculo_tipo_id(String.valueOf(cadTaxiObj.getVeiculo_tipo_id()));

        taxista.setVeiculo(veiculo);

        cadastroObj.setTaxista(taxista);
        return cadastroObj;
    }

    // CALLBACK
    private void onFotoSent(String s, Serializable obj)
    {
        // A null or unsuccessful response counts as a failure. In a new registration a dialog
        // offers to retry the same index or skip to the next step. In edit mode the service has
        // already shown its own error, so nothing else happens.
        SalvarFotoObj salvarFotoObj = null;
        boolean success;
        if (obj != null)
        {
            salvarFotoObj = (SalvarFotoObj) obj;
            success = salvarFotoObj.isSuccess();
        }
        else
        {
            success = false;
        }

        if (!success)
        {
            if (!isEditMode())
            {
                Util.showMessage(this, getString(R.string.aviso), 0, getString(R.string.errorEnviarImagem), false, getString(R.string.tentarNovamente), (m, o) -> sendFoto(currentFoto), getString(R.string.enviarDepois), (m, o) -> nextEtapa());
            }
            return;
        }

        CadastroEtapaEnum etapaAtual = etapaAtual();

        boolean isEtapaFotoDocumentos = (etapaAtual == CadastroEtapaEnum.ETAPA_FOTO_DOCUMENTOS);
        boolean isEtapaFotoRosto = (etapaAtual == CadastroEtapaEnum.ETAPA_FOTO_ROSTO);

        // On success during photo steps or a new registration, the returned reference is stored
        // under the face or the document's type, and the chain advances. An edit on any other step
        // simply closes.
        if (isEtapaFotoDocumentos || isEtapaFotoRosto || !isEditMode())
        {
            if (currentFoto == 0)
            {
                cadTaxiObj.setFotoRostoAnexo(salvarFotoObj.getResponse());
            }
            else
            {
                // Index k maps to documents[k - 1]; for example, currentFoto 2 stores under
                // documents[1]'s type.
                cadTaxiObj.setFotoAnexoDocumento(obterDadosCadastroJson.getDocumentos()[currentFoto - 1].getTipo(), salvarFotoObj.getResponse());
            }

            currentFoto++;
            prosseguirEnvioFoto();
        }
        else
        {
            encerrarCadastro();
        }
    }

    /**
     * indiceFoto is an attachment index: 0 is the face, and k ≥ 1 is documents[k - 1]. It
     * also becomes the new currentFoto.
     */
    private void sendFoto(int indiceFoto)
    {
        byte[] byteImage;
        String tipoDaFoto;
        if (indiceFoto == 0)
        {
            currentFoto = 0;
            byteImage = cadTaxiObj.getFotoRosto();
            tipoDaFoto = CadTaxiObj.getTipoFotoRosto();
        }
        else
        {
            currentFoto = indiceFoto;
            tipoDaFoto = obterDadosCadastroJson.getDocumentos()[indiceFoto - 1].getTipo();
            byteImage = cadTaxiObj.getFoto(tipoDaFoto);
        }

        // A photo never taken is skipped without a network call, so the chain can finish without
        // sending anything.
        if (byteImage == null)
        {
            currentFoto++;
            prosseguirEnvioFoto();
            return;
        }

        SalvarFotoObj obj = new SalvarFotoObj();
        // The driver ID saved by the registration callback identifies whose photo this is.
        obj.setUser_id(taxiObj.getTaxistaID());
        obj.setFoto(byteImage);
        obj.setTipo_foto(tipoDaFoto);

        // Na edição o próprio serviço exibe os erros; no cadastro, o erro é tratado em onFotoSent
        salvarFotoService.setShowErrorMessage(isEditMode());

        salvarFotoService.enviar(obj);
    }

    private void prosseguirEnvioFoto()
    {
        // The chain ends when the cursor equals the attachment count; for example, with 4
        // attachments it ends after index 3. A new registration then records the waiting time,
        // adds the email to the saved list and moves to the next step.
        if (currentFoto == numeroDeAnexosParaEnviar)
        {
            if (isEditMode())
            {
                encerrarCadastro();
            }
            else
            {
                TempoEsperaUtil.setTempoEspera(this);
                new EmailListSetupObj(this.getApplicationContext()).addEmail(cadTaxiObj.getEmail());
                nextEtapa();
            }
        }
        else
        {
            sendFoto(currentFoto);
        }
    }

    /**
     * Volta a tela anterior (desfaz a etapa de cadastro atual).
     */
    public void voltar()
    {
        // Leaving the confirmation step of a new registration asks first. The first button takes
        // no action, and the second discards the data and closes the flow.
        if (etapaAtual() == CadastroEtapaEnum.ETAPA_CONFIRMACAO && !isEditMode())
        {
            Util.showMessage(this, getString(R.string.aviso), 0, getString(R.string.avisoPerderDadosCadastro), false, getString(R.string.concluirCadastro), (mensagem, obj) ->
            {

            }, getString(R.string.descartarCadastro), (mensagem, obj) -> encerrarCadastro());
            return;
        }
        else if (isStepNavigating)
        {
            retornarParaMenuEtapaExistente();
            return;
        }

        if (etapaAtual() == CadastroEtapaEnum.ETAPA_AGRADECIMENTO)
        {
            // On the thank-you step back closes the whole flow instead of going back one step.
            encerrarCadastro();
        }

        finish();
        overridePendingTransition(R.anim.anim_slide_right, R.anim.anim_slide_exit_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Trata o evento de Voltar
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            voltar();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Reorders the existing menu instance to the front without the navigating extra, so that
     * screen's onNewIntent turns its navigation mode off.
     */
    private void retornarParaMenuEtapaExistente()
    {
        Intent i = new Intent(this, CadastroEtapaMenuActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(i);
    }

    /**
     * Encerra o processo de cadastro e leva o usuário à tela de login (ou ao menu de etapas, na edição).
     */
    public void encerrarCadastro()
    {
        // Fecha o teclado
        Util.hideKeyboard(this);

        if (isStepNavigating)
        {
            retornarParaMenuEtapaExistente();
            return;
        }

        Class<?> classeTarget;

        if (isEditMode())
        {
            // The success toast appears only when edits are allowed; when they are blocked,
            // onClick closes without sending.
            if (configSetupObj.isPermite_alterar_cadastro_pelo_app())
            {
                // Indica que a edição de cadastro foi realizada (com sucesso).
                Toast.makeText(this, R.string.cadastroAtualizadoSucesso, Toast.LENGTH_SHORT).show();
            }

            classeTarget = CadastroEtapaMenuActivity.class;
        }
        else
        {
            classeTarget = LoginTaxistaActivity.class;
        }

        Intent i = new Intent(this, classeTarget);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        overridePendingTransition(R.anim.anim_slide_right, R.anim.anim_slide_exit_right);

        // Encerra esta activity após abrir a nova
        finish();
    }

    /**
     * Reports the result of carregarDadosCadastro to the static entry points.
     */
    private interface ObterDadosCadastroCallback
    {
        void onSuccess(ObterDadosCadastroObj.ObterDadosCadastroJson dados);
        void onFailure();
    }

    /**
     * Carrega os dados de cadastro e mantém um cache.
     *
     * @param isEdicaoDeCadastro {@code true}, caso um cadastro existente esteja sendo editado
     */
    private static void carregarDadosCadastro(@NonNull Context context, @NonNull ObterDadosCadastroCallback callback, final boolean isEdicaoDeCadastro)
    {
        TaxiSetupObj taxiObj = TaxiSetupObj.carregar(context);
        FcmConfigObj configObj = FcmConfigObj.carregar(context);

        final ObterDadosCadastroObj obj = new ObterDadosCadastroObj();
        if (isEdicaoDeCadastro)
        {
            obj.setTaxistaId(taxiObj.getTaxistaID());
        }

        // Location is added only when the permission check passes; otherwise no coordinates are
        // set on the request.
        if (ManagerUtil.hasLocationPermissions(context, false))
        {
            GPSDataObj gpsData = LocationGooglePlayRetriever.getInstance(context).getCurrentGPSData();
            obj.setLatitude(gpsData.getLatitude());
            obj.setLongitude(gpsData.getLongitude());
        }

        final ObterDadosCadastroService obterDadosCadastroService = new ObterDadosCadastroService(context, (mensagem, resposta) ->
        {
            // On success the four returned lists are merged into the stored cache and saved, so
            // step activities read them later through carregarServicos.
            final ObterDadosCadastroObj.ObterDadosCadastroJson dadosSalvos = ObterDadosCadastroObj.ObterDadosCadastroJson.carregar(context);

            boolean falhou = true;

            if (resposta != null)
            {
                final ObterDadosCadastroObj response = (ObterDadosCadastroObj) resposta;
                if (response.isSuccess())
                {
                    falhou = false;

                    dadosSalvos.setDocumentos(response.getResponse().getDocumentos());
                    dadosSalvos.setGrupo_bandeiras(response.getResponse().getGrupo_bandeiras());
                    dadosSalvos.setVeiculos(response.getResponse().getVeiculos());
                    dadosSalvos.setVeiculos_cores(response.getResponse().getVeiculos_cores());

                    dadosSalvos.salvar(context);

                    callback.onSuccess(response.getResponse());
                }
            }

            if (falhou)
            {
                callback.onFailure();
            }
        });

        final BuscarCadastroTaxistaService buscarCadastroService = new BuscarCadastroTaxistaService(context, new ICallback()
        {
            @Override
            public void callback(String mensagem, Serializable resposta)
            {
                boolean falhou = true;

                if (resposta != null)
                {
                    BuscarCadastroTaxistaObj response = (BuscarCadastroTaxistaObj) resposta;
                    if (response.isSuccess())
                    {
                        BuscarCadastroTaxistaObj.BuscarCadastroTaxistaJson dadosDeBuscaTaxi = response.getResponse();
                        try
                        {
                            CadTaxiObj cadTaxiObj = CadTaxiObj.getInstance();
                            cadTaxiObj.apagar();
                            cadTaxiObj.setDadosFromBuscarCadastro(context, dadosDeBuscaTaxi);
                            cadTaxiObj.setAlterandoCadastro(isEdicaoDeCadastro);

                            taxiObj.setModelo(dadosDeBuscaTaxi.getModelo());
                            taxiObj.setPlaca(dadosDeBuscaTaxi.getPlaca());
                            taxiObj.setAno_modelo(dadosDeBuscaTaxi.getAno_modelo());
                            taxiObj.salvar(context);

                            falhou = false;

                            // The registration data request is sent only after the existing record
                            // has been stored.
                            obterDadosCadastroService.enviar(obj);
                        }
                        catch (Exception e)
                        {
                            // falhou is cleared here because onFailure was just called, which
                            // keeps it from being called a second time below.
                            falhou = false;
                            callback.onFailure();
                        }
                    }
                }

                if (falhou)
                {
                    callback.onFailure();
                }
            }
        });
        buscarCadastroService.setShowErrorMessage(false);
        obterDadosCadastroService.setShowErrorMessage(false);

        if (isEdicaoDeCadastro)
        {
            BuscarCadastroTaxistaObj buscarCadastroObj = new BuscarCadastroTaxistaObj();
            buscarCadastroObj.setId(taxiObj.getTaxistaID());
            buscarCadastroObj.setUser_id(configObj.getToken());

            buscarCadastroService.enviar(buscarCadastroObj);
        }
        else
        {
            obterDadosCadastroService.enviar(obj);
        }
    }

    /**
     * Abre a tela de edição do cadastro
     */
    public static void abrirTelaDeEdicao(final Context context)
    {
        // On success the edit flow opens at the menu screen; on failure a modal explains that the
        // current record is unavailable.
        carregarDadosCadastro(context, new ObterDadosCadastroCallback()
        {
            @Override
            public void onSuccess(ObterDadosCadastroObj.ObterDadosCadastroJson dados)
            {
                Intent intent = new Intent(context, CadastroEtapaMenuActivity.class);
                context.startActivity(intent);

                if (context instanceof Activity)
                {
                    ((Activity) context).overridePendingTransition(R.anim.anim_slide_left, R.anim.anim_slide_exit_left);
                }
            }

            @Override
            public void onFailure()
            {
                MensagemErroModalActivity.irParaTela(context, R.string.cadastro, R.string.cadastro_indisponivel_titulo, R.string.cadastro_atual_indisponivel_descricao, true, false);
            }
        }, true);
    }

    /**
     * Abre a tela inicial do cadastro
     */
    public static void abrirTelaDeCadastro(final Context context, String termosUsoId, String politicaPrivacidadeId)
    {
        // On success the form is cleared before the terms IDs are stored, so those IDs survive.
        // The first screen depends on the number of flag groups: 3 groups open the list of
        // centrals, while 1 group is preselected and opens personal data.
        carregarDadosCadastro(context, new ObterDadosCadastroCallback()
        {
            @Override
            public void onSuccess(ObterDadosCadastroObj.ObterDadosCadastroJson dados)
            {
                final CadTaxiObj cadTaxiObj = CadTaxiObj.getInstance();
                cadTaxiObj.apagar();

                cadTaxiObj.setTermosUsoId(termosUsoId);
                cadTaxiObj.setPoliticaPrivacidadeId(politicaPrivacidadeId);


                Class<?> classeTarget;

                // Com mais de uma bandeira, o usuário escolhe a central; senão, a única é selecionada
                boolean haMaisDeUmaBandeira = dados.getGrupo_bandeiras().length > 1;

                if (haMaisDeUmaBandeira)
                {
                    classeTarget = CadastroEtapaListaCentraisActivity.class;
                }
                else
                {
                    cadTaxiObj.setBandeiraSelecionadaId(String.valueOf(dados.getGrupo_bandeiras()[0].getId()));

                    classeTarget = CadastroEtapaDadosPessoaisActivity.class;
                }

                Intent intent = new Intent(context, classeTarget);
                context.startActivity(intent);

                if (context instanceof Activity)
                {
                    ((Activity) context).overridePendingTransition(R.anim.anim_slide_left, R.anim.anim_slide_exit_left);
                }
            }

            @Override
            public void onFailure()
            {
                MensagemErroModalActivity.irParaTela(context, R.string.cadastro, R.string.cadastro_indisponivel_titulo, R.string.cadastro_indisponivel_descricao, true, false);
            }
        }, false);
    }

    /**
     * Abre a tela inicial do cadastro
     */
    public static void abrirTelaDeCadastro(final Context context)
    {
        abrirTelaDeCadastro(context, null, null);
    }
}
