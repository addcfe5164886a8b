package br.com.galronor.taxi.drivermachine.cadastro;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.databinding.FragmentCadastroEnderecoFormularioBinding;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.CidadeOptionSelectorItem;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.EstadoOptionSelectorItem;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.OptionSelectorItem;
import br.com.galronor.taxi.drivermachine.util.Util;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastroenderecoviewmodel.CadastroEnderecoFields;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastroenderecoviewmodel.CadastroEnderecoViewModel;
import br.com.galronor.taxi.drivermachine.widget.OptionSelectorBottomSheetDialogFragment;

/**
 * Address form of the registration; its view model belongs to the host activity, which loads the
 * states.
 */
public class CadastroEnderecoFormularioFragment extends Fragment
    implements OptionSelectorItem.OnItemClickListener, DialogInterface.OnDismissListener
{
    private CadastroEnderecoViewModel viewModel;

    private FragmentCadastroEnderecoFormularioBinding binding;

    public CadastroEnderecoFormularioFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // TextInputLayout needs a MaterialComponents theme
        LayoutInflater myInflater =
                inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppThemeMaterial));

        binding = DataBindingUtil.inflate(myInflater, R.layout.fragment_cadastro_endereco_formulario,
                container,
                false
            );

        // Scoped to the activity, which loads the states and the saved address into this same
        // instance.
        viewModel = new ViewModelProvider(requireActivity()).get(CadastroEnderecoViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.setModel(viewModel);
        // The binding observes the view model's LiveData (edit flags) while the view lives
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // State and city are chosen in pickers, never typed: a free text could not be matched to
        // the lists, and a one-letter state would break setEstado
        for (EditText campo : new EditText[] {binding.estado, binding.cidade}) {
            campo.setKeyListener(null);
            campo.setInputType(InputType.TYPE_NULL);
        }
        // An empty state list, for example while the states are still loading, opens nothing.
        binding.estado.setOnClickListener(v -> abrirOpcoes(viewModel.getOpcoesUF()));
        binding.cidade.setOnClickListener(v -> {
            // The cities are those of the chosen state, once they have loaded
            if (Util.ehVazio(viewModel.getUfSelecionada()) || Boolean.TRUE.equals(viewModel.getLoadingCidades().getValue()))
                return;
            abrirOpcoes(viewModel.getOpcoesCidade());
        });
    }

    /**
     * An empty list is not shown: the sheet can only be closed by choosing something.
     */
    private void abrirOpcoes(OptionSelectorItem[] opcoes) {
        if (opcoes.length > 0)
            OptionSelectorBottomSheetDialogFragment.newInstance(opcoes)
                    .show(getChildFragmentManager(), OptionSelectorBottomSheetDialogFragment.TAG);
    }

    /* OptionSelectorItem.OnItemClickListener */
    @Override
    public void onItemSelected(OptionSelectorItem item, int position) {
        CadastroEnderecoFields endereco = viewModel.getEndereco();
        // Both pickers report here, and the item type tells which field was chosen.
        if (item instanceof EstadoOptionSelectorItem) {
            // Titles start with the two-letter state, e.g. "SP - São Paulo"
            String uf = item.getOptionTitle().substring(0, 2);
            // The full title is stored, e.g. "SP - São Paulo"; only its two letters go to the view
            // model.
            endereco.setEstado(item.getOptionTitle());
            // The state is set before the cities load, so the city field's guard sees both the
            // state and the loading flag.
            viewModel.setUfSelecionada(uf);
            // A new state invalidates the city chosen before
            endereco.setCidade(null);
            // The id is cleared together with the name, so a new state is never saved with the old
            // city's id.
            endereco.setCidadeId(null);
            // Until this load ends, tapping the city field does nothing.
            viewModel.loadCidades(uf);
        } else if (item instanceof CidadeOptionSelectorItem) {
            endereco.setCidade(item.getOptionTitle());
            // The id comes from the city record; the title only labels it.
            endereco.setCidadeId(((CidadeOptionSelectorItem) item).getCidadeJson().getId());
        }
    }

    /* DialogInterface.OnDismissListener */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The field does not stay focused once the sheet closes
        binding.estado.clearFocus();
        // Either field may be the one focused, so both are cleared.
        binding.cidade.clearFocus();
    }
}
