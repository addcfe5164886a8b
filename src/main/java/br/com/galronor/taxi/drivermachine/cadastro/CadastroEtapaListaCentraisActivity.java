/*
 * Runs the registration step where the driver picks one central from a searchable list of the
 * groups in getGrupo_bandeiras(). The options are stored in a view model and rebuilt only when
 * they are missing or their count no longer matches. This keeps the user's selection across
 * activity recreation. The selected-option LiveData enables the action button, and salvarDados
 * stores the chosen group's id as a string.
 */
package br.com.galronor.taxi.drivermachine.cadastro;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import br.com.galronor.taxi.drivermachine.OptionSelectorWithSearchingFragment;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.enumerator.CadastroEtapaEnum;
import br.com.galronor.taxi.drivermachine.obj.json.ObterDadosCadastroObj;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.CentralOptionSelectorItem;
import br.com.galronor.taxi.drivermachine.util.ManagerUtil;
import br.com.galronor.taxi.drivermachine.viewmodels.OptionSelectorViewModel;
import br.com.galronor.taxi.drivermachine.viewmodels.OptionSelectorViewModelFactory;

public class CadastroEtapaListaCentraisActivity extends CadastroBaseActivity {
    private OptionSelectorViewModel<CentralOptionSelectorItem> viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cadastro_etapa);

        // The factory is given the item class so the view model holds CentralOptionSelectorItem
        // options.
        viewModel = new ViewModelProvider(this, new OptionSelectorViewModelFactory(CentralOptionSelectorItem.class)).get(OptionSelectorViewModel.class);
        // Existing options are reused unless there are none or the group count has changed, which
        // keeps an earlier selection.
        if(viewModel.getOptions() == null || viewModel.getOptions().length != getObterDadosCadastroJson().getGrupo_bandeiras().length) {
            CentralOptionSelectorItem[] options = new CentralOptionSelectorItem[getObterDadosCadastroJson().getGrupo_bandeiras().length];

            // Only the first central may come pre-selected
            boolean preSelecionado = true;
            for (int i = 0; i < options.length; i++) {
                ObterDadosCadastroObj.ObterDadosCadastroJson.GrupoBandeira grupoBandeira = getObterDadosCadastroJson().getGrupo_bandeiras()[i];
                CentralOptionSelectorItem opt = new CentralOptionSelectorItem(grupoBandeira);

                // Only index 0 can be preselected, and only when location permissions are granted.
                // With three groups and permission, options[0] starts selected and the other two
                // do not.
                if (preSelecionado && ManagerUtil.hasLocationPermissions(this, false)) {
                    opt.setSelected(true);
                }

                options[i] = opt;
                // Cleared after the first pass, so later options are never preselected.
                preSelecionado = false;
            }

            viewModel.setOptions(options);
        }

        inicializarView();
    }

    @Override
    public void inicializarView() {
        super.inicializarView();

        viewModel.getOptionSelected().observe(this, item -> {
            // The action button is enabled only while an option is selected.
            setBtnActionEnabled(item != null);
        });

        setDescricao(getString(R.string.descricaoSelecaoCentral));

        carregarCenterFragment(new OptionSelectorWithSearchingFragment());
    }

    @Override
    protected void carregarDados() {

    }

    @Override
    protected void salvarDados() {
        // With no selection nothing is written, so any id set earlier stays.
        if(viewModel.getOptionSelected().getValue() != null) {
            // The numeric group id is stored as its String form.
            getCadTaxiObj().setBandeiraSelecionadaId(String.valueOf(viewModel.getOptionSelected().getValue().getGrupoBandeira().getId()));
        }
    }

    @Nullable
    @Override
    public CadastroEtapaEnum etapaAtual() {
        return CadastroEtapaEnum.ETAPA_LISTA_CENTRAIS;
    }

}
