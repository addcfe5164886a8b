/*
 * Runs the vehicle step of the registration as two sub-steps: choosing a vehicle type, then
 * filling in the vehicle form. onCreate reads the registration data, builds both view models and
 * fills their option arrays only when they are missing or stale. inicializarView then picks the
 * first sub-step. onClick and voltar move between the sub-steps, and carregarSubEtapa swaps the
 * center fragment. The field subEtapaAtual is the shared state every handler branches on.
 * salvarDados and carregarDados copy values between the CadTaxiObj and the form view model, and
 * which fields they copy depends on that sub-step.
 */
package br.com.galronor.taxi.drivermachine.cadastro;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.enumerator.CadastroEtapaEnum;
import br.com.galronor.taxi.drivermachine.obj.enumerator.CadastroEtapaVeiculoEnum;
import br.com.galronor.taxi.drivermachine.obj.json.ObterDadosCadastroObj;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.CorOptionSelectorItem;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.VeiculoOptionSelectorItem;
import br.com.galronor.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.galronor.taxi.drivermachine.obj.telas.CadTaxiObj;
import br.com.galronor.taxi.drivermachine.util.Util;
import br.com.galronor.taxi.drivermachine.viewmodels.OptionSelectorViewModel;
import br.com.galronor.taxi.drivermachine.viewmodels.OptionSelectorViewModelFactory;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastroveiculoviewmodel.CadastroVeiculoViewModel;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastroveiculoviewmodel.CadastroVeiculoViewModelFactory;

import java.util.HashMap;

public class CadastroEtapaVeiculoActivity extends CadastroBaseActivity {

    /**
     * Holds the vehicle choices and the current selection. The ViewModelProvider scopes it to this
     * activity, so it survives recreation, and onCreate only rebuilds its options when the count
     * no longer matches.
     */
    private OptionSelectorViewModel<VeiculoOptionSelectorItem> veiculoOptionViewModel;
    private CadastroVeiculoViewModel cadastroVeiculoViewModel;

    /**
     * Maps a vehicle type id to its data. The header name and the isExigir_cor color rule are
     * looked up here from the CadTaxiObj type id.
     */
    private HashMap<Integer, ObterDadosCadastroObj.ObterDadosCadastroJson.Veiculo> veiculosMap;
    /**
     * Maps a color hex to its name. carregarDados uses it to restore the saved color together with
     * its label.
     */
    private HashMap<String, String> veiculoCoresMap;

    /**
     * The current sub-step. It must be set before carregarSubEtapa runs and before the observers
     * fire, because both branch on it.
     */
    private CadastroEtapaVeiculoEnum subEtapaAtual;
    /**
     * True only when the server lists two or more vehicle types. With exactly one, the selection
     * screen is skipped and back from the form leaves the step.
     */
    private boolean hasMultiplosVeiculos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastro_etapa);

        ConfiguracaoTaxistaSetupObj configSetupObj = getConfigSetupObj();
        hasMultiplosVeiculos = getObterDadosCadastroJson().getVeiculos().length > 1;
        veiculoCoresMap = getObterDadosCadastroJson().getVeiculos_coresHexaToNomeMap();
        veiculosMap = getObterDadosCadastroJson().getVeiculosIdToVeiculosMap();

        cadastroVeiculoViewModel = new ViewModelProvider(this
                , new CadastroVeiculoViewModelFactory(getApplication(), configSetupObj.getMascaraPlaca())
        ).get(CadastroVeiculoViewModel.class);

        veiculoOptionViewModel = new ViewModelProvider(this
                , new OptionSelectorViewModelFactory(VeiculoOptionSelectorItem.class)
        ).get(OptionSelectorViewModel.class);

        // Colors are rebuilt only when absent or when the count differs, so a recreated activity
        // keeps the retained array and its selection. In edit mode, the entry whose hex equals the
        // saved color, ignoring case, is marked selected.
        if(cadastroVeiculoViewModel.getOpcoesCor() == null
                || cadastroVeiculoViewModel.getOpcoesCor().length != getObterDadosCadastroJson().getVeiculos_cores().length){
            CorOptionSelectorItem[]  cores = new CorOptionSelectorItem[getObterDadosCadastroJson().getVeiculos_cores().length];
            for(int i = 0 ; i < cores.length; i++){
                ObterDadosCadastroObj.ObterDadosCadastroJson.VeiculoCor cor =
                        getObterDadosCadastroJson().getVeiculos_cores()[i];
                CorOptionSelectorItem selectItem = new CorOptionSelectorItem(cor.getCor(), cor.getHexadecimal());
                if(isEditMode())
                    selectItem.setSelected( cor.getHexadecimal().equalsIgnoreCase( getCadTaxiObj().getCorVeiculo() ));
                cores[i] = selectItem;
            }
            cadastroVeiculoViewModel.setOpcoesCor(cores);
        }

        cadastroVeiculoViewModel.getIsEditActive().observe(this, value -> {
        });
        cadastroVeiculoViewModel.setIsEditMode(isEditMode());
        cadastroVeiculoViewModel.setIsEditAllowed(configSetupObj.isPermite_alterar_cadastro_pelo_app());

        // Uses the same reuse rule as the colors. When the list is rebuilt, only the item at index
        // 0 is marked selected, through the isFirst flag.
        if(veiculoOptionViewModel.getOptions() == null
                || veiculoOptionViewModel.getOptions().length != getObterDadosCadastroJson().getVeiculos().length){
            VeiculoOptionSelectorItem[] veiculoItens = new VeiculoOptionSelectorItem[getObterDadosCadastroJson().getVeiculos().length];
            boolean isFirst = true;
            for(int i = 0 ; i < veiculoItens.length; i++){
                ObterDadosCadastroObj.ObterDadosCadastroJson.Veiculo veiculo =
                        getObterDadosCadastroJson().getVeiculos()[i];
                VeiculoOptionSelectorItem selectItem = new VeiculoOptionSelectorItem(veiculo);

                if(isFirst) {
                    selectItem.setSelected(true);
                    isFirst = false; }
                veiculoItens[i] = selectItem;
            }
            veiculoOptionViewModel.setOptions(veiculoItens);
        }

        inicializarView();
    }

    @Override
    public void inicializarView() {
        super.inicializarView();

        // An edit with a saved type id above 0 goes straight to the form. Otherwise, in edit or
        // new mode, the vehicle count decides the sub-step.
        if(isEditMode()){
            if(getCadTaxiObj().getVeiculo_tipo_id() <= 0){
                setEtapaBasedOnNumeroDeVeiculos();
            }else{
                subEtapaAtual = CadastroEtapaVeiculoEnum.PREENCHER_FORMULARIO;
            }
        }else{
            setEtapaBasedOnNumeroDeVeiculos();
        }


        // isInicializando true loads the first fragment without the forward animation.
        carregarSubEtapa(false, true);

        // Each observer toggles the action button only while its own sub-step is showing, so
        // changes in the hidden sub-step's model leave the button alone.
        cadastroVeiculoViewModel.getVeiculo().getValidFields().observe(this, val -> {
            if( subEtapaAtual == CadastroEtapaVeiculoEnum.PREENCHER_FORMULARIO) {
                setBtnActionEnabled(val);
            }
        });

        veiculoOptionViewModel.getOptionSelected().observe(
                this, selecao -> {
                    if(subEtapaAtual == CadastroEtapaVeiculoEnum.SELECIONAR_VEICULO) {
                        setBtnActionEnabled(selecao != null);
                    }
                });
    }

    /**
     * A single vehicle is written into the CadTaxiObj so the form knows its type. For example, one
     * vehicle with id 3 sets veiculo_tipo_id to 3 and opens the form. An empty list has length 0
     * and falls to the selection sub-step.
     */
    private void setEtapaBasedOnNumeroDeVeiculos(){
        if(!hasMultiplosVeiculos && veiculoOptionViewModel.getOptions().length > 0){
            //caso seja apenas um altera o cadtaxiObj para tipo, pular para inserir formulario.
            getCadTaxiObj().setVeiculo_tipo_id(veiculoOptionViewModel.getOptions()[0].getVeiculo().getId());
            subEtapaAtual = CadastroEtapaVeiculoEnum.PREENCHER_FORMULARIO;
        }
        else{
            subEtapaAtual = CadastroEtapaVeiculoEnum.SELECIONAR_VEICULO;
        }
    }

    /**
     * In the selection sub-step, the chosen type is saved first and only then does the sub-step
     * change. salvarDados branches on subEtapaAtual, so reversing the order would copy the form
     * fields instead of the type id. In the form, the click goes to the base class.
     */
    @Override
    public void onClick(View view) {
        if(subEtapaAtual == CadastroEtapaVeiculoEnum.SELECIONAR_VEICULO){
            salvarDados();
            subEtapaAtual = CadastroEtapaVeiculoEnum.PREENCHER_FORMULARIO;
            carregarSubEtapa(false, false);
        }else{
            super.onClick(view);
        }
    }

    @Nullable
    @Override
    public CadastroEtapaEnum etapaAtual() {
        return CadastroEtapaEnum.ETAPA_VEICULO;
    }

    /**
     * isBack picks the back animation. Otherwise isInicializando picks between no animation and
     * the forward animation. The action button is set from the current LiveData value before the
     * fragment loads, and the runnable is handed to the base loader with the fragment.
     */
    public void carregarSubEtapa(boolean isBack, boolean isInicializando){
        Runnable aposCarregarRunnable;
        Fragment frag;

        if(subEtapaAtual == CadastroEtapaVeiculoEnum.SELECIONAR_VEICULO ){

            setBtnActionEnabled(veiculoOptionViewModel.getOptionSelected().getValue() != null);

            frag = new CadastroListaVeiculoFragment();

            aposCarregarRunnable = () -> {
                loadHeader();
                setDescricao(getString(R.string.descricaoSelecaoVeiculo));
            };
        }
        else {
            // In edit mode, the stored values are pushed into the form view model every time the
            // form is shown.
            if(isEditMode())
                carregarDados();
            setBtnActionEnabled(cadastroVeiculoViewModel.getVeiculo().getValidFields().getValue());
            frag = new CadastroVeiculoFormularioFragment();
            aposCarregarRunnable = () ->{
                // The header and the color requirement come from the type id in the CadTaxiObj. An
                // id missing from veiculosMap leaves both unchanged, but the description is still
                // cleared.
                ObterDadosCadastroObj.ObterDadosCadastroJson.Veiculo veiculoDados
                        = veiculosMap.get(getCadTaxiObj().getVeiculo_tipo_id());
                if(veiculoDados != null) {
                    setHeader(veiculoDados.getNome());
                    cadastroVeiculoViewModel.getVeiculo().setIsCorRequired(veiculoDados.isExigir_cor());
                }
                setDescricao(null);
            };
        }

        if(isBack) {
            carregarCenterFragmentWithBackAnimation(frag, aposCarregarRunnable);
        }
        else{
            if(isInicializando)
                carregarCenterFragment(frag, aposCarregarRunnable);
            else
                carregarCenterFragmentWithForwardAnimation(frag, aposCarregarRunnable);
        }
    }

    /**
     * Back stays inside this step only for a new registration with several vehicles while the form
     * is showing. Every other case, including any edit, leaves the step through the base class.
     */
    @Override
    public void voltar() {

        if(!isEditMode()
                && hasMultiplosVeiculos
                && subEtapaAtual == CadastroEtapaVeiculoEnum.PREENCHER_FORMULARIO) {

            subEtapaAtual = CadastroEtapaVeiculoEnum.SELECIONAR_VEICULO;
            carregarSubEtapa(true, false);
        }else{
            super.voltar();
        }
    }

    @Override
    protected void salvarDados() {
        CadTaxiObj cadObj = getCadTaxiObj();

        if( subEtapaAtual == CadastroEtapaVeiculoEnum.SELECIONAR_VEICULO
                && veiculoOptionViewModel.getOptionSelected().getValue() != null) {
            cadObj.setVeiculo_tipo_id(veiculoOptionViewModel.getOptionSelected().getValue().getVeiculo().getId());
        }
        else if ( subEtapaAtual == CadastroEtapaVeiculoEnum.PREENCHER_FORMULARIO){
            cadObj.setCorVeiculo(cadastroVeiculoViewModel.getVeiculo().getCorHexadecimal());
            cadObj.setModelo(cadastroVeiculoViewModel.getVeiculo().getModelo());
            cadObj.setAnoModelo(cadastroVeiculoViewModel.getVeiculo().getAno());
            cadObj.setNumero_cnh(cadastroVeiculoViewModel.getVeiculo().getCnh());
            cadObj.setPlaca(cadastroVeiculoViewModel.getVeiculo().getPlaca());
        }
    }

    @Override
    protected void carregarDados() {
        CadTaxiObj cadObj = getCadTaxiObj();
        if(cadObj.getVeiculo_tipo_id() > 0){
            ObterDadosCadastroObj.ObterDadosCadastroJson.Veiculo veiculoDados
                    = veiculosMap.get(cadObj.getVeiculo_tipo_id());
            if(veiculoDados != null) {
                cadastroVeiculoViewModel.getVeiculo().setIsCorRequired(veiculoDados.isExigir_cor());
                cadastroVeiculoViewModel.getVeiculo().setModelo(cadObj.getModelo());
                cadastroVeiculoViewModel.getVeiculo().setAno(cadObj.getAnoModelo());
                cadastroVeiculoViewModel.getVeiculo().setCnh(cadObj.getNumero_cnh());
                cadastroVeiculoViewModel.getVeiculo().setPlaca(cadObj.getPlaca());
                if(!Util.ehVazio(cadObj.getCorVeiculo())
                        && veiculoCoresMap != null) {
                    cadastroVeiculoViewModel.getVeiculo().setCorWithHexadecimal(
                            veiculoCoresMap.get(cadObj.getCorVeiculo()), cadObj.getCorVeiculo());
                }
            }else {
                Toast.makeText(this, R.string.erroCarregarDadosVeiculos, Toast.LENGTH_SHORT).show();
                voltar();
            }
        }
    }
}
