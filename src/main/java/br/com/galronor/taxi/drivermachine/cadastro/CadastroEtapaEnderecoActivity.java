/*
 * Creates the address view model in this activity's store, sets its edit flags, starts loading the
 * states and shows the form fragment, which shares the view model. A progress dialog stays up
 * while any of the three loads runs, and the action button follows the address validity. Each time
 * the state load reports that it is done, the stored address is copied into the fields.
 * salvarDados copies the fields back into the registration object.
 */
package br.com.galronor.taxi.drivermachine.cadastro;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.enumerator.CadastroEtapaEnum;
import br.com.galronor.taxi.drivermachine.obj.telas.CadTaxiObj;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastroenderecoviewmodel.CadastroEnderecoFields;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastroenderecoviewmodel.CadastroEnderecoViewModel;

/**
 * Registration step for the driver's address.
 */
public class CadastroEtapaEnderecoActivity extends CadastroBaseActivity {

    private CadastroEnderecoViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastro_etapa);

        viewModel = new ViewModelProvider(this).get(CadastroEnderecoViewModel.class);
        viewModel.setIsEditMode(isEditMode());
        viewModel.setIsEditAllowed(getConfigSetupObj().isPermite_alterar_cadastro_pelo_app());
        // Started before the observers are added. LiveData hands each observer its latest value
        // once the activity is started, so a load that has already finished is not missed.
        viewModel.loadUFS();

        inicializarView();
        carregarCenterFragment(new CadastroEnderecoFormularioFragment());

        // The screen stays blocked while any of the three loads runs
        Observer<Boolean> carregando = value -> setProgressDialogState(
                Boolean.TRUE.equals(viewModel.getLoadingUFs().getValue())
                        || Boolean.TRUE.equals(viewModel.getLoadingCidades().getValue())
                        || Boolean.TRUE.equals(viewModel.getLoadingEnderecoData().getValue()));
        // The same observer is registered on all three and reads all three values whichever one
        // changed, because one load finishing does not mean the others have.
        viewModel.getLoadingUFs().observe(this, carregando);
        viewModel.getLoadingCidades().observe(this, carregando);
        viewModel.getLoadingEnderecoData().observe(this, carregando);
        viewModel.getEndereco().getValidFields().observe(this, this::setBtnActionEnabled);

        // The state and city are matched against the state list, so the data waits for it
        viewModel.getLoadingUFs().observe(this, carregandoUFs -> {
            // Runs on every false value delivered, so the fields are refilled from the
            // registration object each time a state load ends.
            if (!carregandoUFs) {
                carregarDados();
            }
        });
    }

    @Nullable
    @Override
    public CadastroEtapaEnum etapaAtual() {
        return CadastroEtapaEnum.ETAPA_ENDERECO;
    }

    @Override
    protected void carregarDados() {
        CadTaxiObj cadObj = getCadTaxiObj();
        CadastroEnderecoFields endereco = viewModel.getEndereco();
        endereco.setCep(cadObj.getCep());
        endereco.setEndereco(cadObj.getEndereco());
        endereco.setNumero(cadObj.getNumero_endereco());
        endereco.setComplemento(cadObj.getComplemento());
        endereco.setBairro(cadObj.getBairro());
        // The complemento has no binding id of its own: the form re-reads the whole address
        endereco.notifyChange();
        // Selects the state and, once its cities are loaded, the city and its id
        viewModel.setEstadoCidade(cadObj.getUf(), cadObj.getCidade());
    }

    @Override
    protected void salvarDados() {
        CadTaxiObj cadObj = getCadTaxiObj();
        CadastroEnderecoFields endereco = viewModel.getEndereco();
        cadObj.setCep(endereco.getCep());
        cadObj.setEndereco(endereco.getEndereco());
        cadObj.setNumero_endereco(endereco.getNumero());
        cadObj.setComplemento(endereco.getComplemento());
        cadObj.setBairro(endereco.getBairro());
        // City name and id are saved together; the form clears both whenever a new state is
        // chosen.
        cadObj.setCidade(endereco.getCidade());
        cadObj.setCidade_id(endereco.getCidadeId());
        // The saved state is the field's text, which a pick in the form sets to the whole option
        // title, such as "SP - São Paulo", not just the two letters.
        cadObj.setUf(endereco.getEstado());
    }
}
