/*
 * Creates the personal data view model in this activity's store and sets its edit flags from the
 * step mode and the driver settings. It then shows the form fragment, which looks up the same
 * instance. The action button follows the fields' validity. carregarDados copies the stored
 * registration into the fields, and salvarDados copies them back.
 */
package br.com.galronor.taxi.drivermachine.cadastro;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.enumerator.CadastroEtapaEnum;
import br.com.galronor.taxi.drivermachine.obj.enumerator.SexoEnum;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.SexoOptionSelectorItem;
import br.com.galronor.taxi.drivermachine.obj.telas.CadTaxiObj;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisFields;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisViewModel;

/**
 * Registration step for the driver's personal data.
 */
public class CadastroEtapaDadosPessoaisActivity extends CadastroBaseActivity {

    private CadastroDadosPessoaisViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastro_etapa);

        // Created here before the fragment exists, so the fragment's lookup through
        // requireActivity returns this instance with its flags already set.
        viewModel = new ViewModelProvider(this).get(CadastroDadosPessoaisViewModel.class);
        viewModel.setIsEditMode(isEditMode());
        viewModel.setIsEditAllowed(getConfigSetupObj().isPermite_alterar_cadastro_pelo_app());

        inicializarView();
        carregarCenterFragment(new CadastroDadosPessoaisFormularioFragment());

        CadastroDadosPessoaisFields dadosPessoais = viewModel.getDadosPessoais();
        // The action button is enabled only while the fields report that they are valid.
        dadosPessoais.getValidFields().observe(this, this::setBtnActionEnabled);
        // The birth date has no setter that validates, so its changes are followed here
        dadosPessoais.dataNascimento.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Re-validates on every birth date change, including the value set by
                // carregarDados.
                dadosPessoais.validateFields();
            }
        });

        // Runs after the callback is registered, so the loaded birth date also triggers
        // validation.
        carregarDados();
    }

    @Nullable
    @Override
    public CadastroEtapaEnum etapaAtual() {
        return CadastroEtapaEnum.ETAPA_DADOS_PESSOAIS;
    }

    @Override
    protected void carregarDados() {
        CadTaxiObj cadObj = getCadTaxiObj();
        CadastroDadosPessoaisFields dadosPessoais = viewModel.getDadosPessoais();
        dadosPessoais.setNome(cadObj.getNomeCompleto());
        dadosPessoais.setEmail(cadObj.getEmail());
        dadosPessoais.setCpf(cadObj.getCpf());
        dadosPessoais.setTelefoneContato(cadObj.getTelefone());
        dadosPessoais.dataNascimento.set(cadObj.getDataNascimento());

        // When no sex matches the stored code, the gender is left untouched and no option is
        // marked.
        SexoEnum sexo = SexoEnum.fromCodigo(cadObj.getSexo());
        if (sexo != null) {
            dadosPessoais.setGeneroEnum(this, sexo);
            for (SexoOptionSelectorItem opcao : viewModel.getOpcoesGenero()) {
                // Marks exactly the matching option and unmarks the rest, so the picker opens with
                // the stored gender checked.
                opcao.setSelected(opcao.getSexo() == sexo);
            }
        }
    }

    @Override
    protected void salvarDados() {
        CadTaxiObj cadObj = getCadTaxiObj();
        CadastroDadosPessoaisFields dadosPessoais = viewModel.getDadosPessoais();
        cadObj.setNomeCompleto(dadosPessoais.getNome());
        cadObj.setEmail(dadosPessoais.getEmail());
        cadObj.setCpf(dadosPessoais.getCpf());
        cadObj.setTelefone(dadosPessoais.getTelefoneContato());
        // An unset gender is saved as null rather than as a code.
        cadObj.setSexo(dadosPessoais.getGeneroEnum() != null ? dadosPessoais.getGeneroEnum().getCodigo() : null);
        cadObj.setDataNascimento(dadosPessoais.dataNascimento.get());
    }
}
