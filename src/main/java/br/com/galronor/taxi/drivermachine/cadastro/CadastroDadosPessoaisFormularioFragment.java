/*
 * Inflates the personal data form with a Material theme and binds it to the activity's
 * CadastroDadosPessoaisViewModel. It turns the gender field into a button that opens a bottom
 * sheet with the view model's gender items. It implements the sheet's selection and dismiss
 * callbacks: a chosen SexoOptionSelectorItem sets the gender on the view model's data, and a
 * dismiss takes focus off the field.
 */
package br.com.galronor.taxi.drivermachine.cadastro;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.databinding.FragmentCadastroDadosPessoaisFormularioBinding;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.OptionSelectorItem;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.SexoOptionSelectorItem;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisViewModel;
import br.com.galronor.taxi.drivermachine.widget.OptionSelectorBottomSheetDialogFragment;

/**
 * Personal data form of the registration; its view model belongs to the host activity.
 */
public class CadastroDadosPessoaisFormularioFragment extends Fragment
    implements OptionSelectorItem.OnItemClickListener, DialogInterface.OnDismissListener
{
    /**
     * Shared with the host activity, which created it in its own store. Edits made here are
     * therefore what the activity's salvarDados reads.
     */
    private CadastroDadosPessoaisViewModel viewModel;

    private FragmentCadastroDadosPessoaisFormularioBinding binding;

    public CadastroDadosPessoaisFormularioFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // TextInputLayout needs a MaterialComponents theme
        LayoutInflater myInflater =
                inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppThemeMaterial));

        binding = DataBindingUtil.inflate(myInflater, R.layout.fragment_cadastro_dados_pessoais_formulario,
                container,
                false
            );

        // Returns the instance the activity already created and configured with its edit flags,
        // not a new one.
        viewModel = new ViewModelProvider(requireActivity()).get(CadastroDadosPessoaisViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Points the layout's model variable at the view model so the fields show its values.
        binding.setModel(viewModel);
        // The binding observes the view model's LiveData (edit flags) while the view lives
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Gender and birth date are chosen in pickers, never typed
        binding.genero.setKeyListener(null);
        // With no key listener the field takes no typing, and TYPE_NULL keeps the soft keyboard
        // from opening when it gets focus.
        binding.genero.setInputType(InputType.TYPE_NULL);
        // Each tap opens a new sheet in the child fragment manager, passing the same item objects
        // whose selected flags carregarDados set.
        binding.genero.setOnClickListener(v -> OptionSelectorBottomSheetDialogFragment.newInstance(viewModel.getOpcoesGenero())
                .show(getChildFragmentManager(), OptionSelectorBottomSheetDialogFragment.TAG)
        );
        // Only typing is removed from this field; unlike the gender field, its input type is left
        // as it is.
        binding.dataNascimento.setKeyListener(null);
    }

    /* OptionSelectorItem.OnItemClickListener */
    @Override
    public void onItemSelected(OptionSelectorItem item, int position) {
        // Items of any other type are ignored. The chosen sex goes to setGeneroEnum together with
        // a context.
        if (item instanceof SexoOptionSelectorItem)
            viewModel.getDadosPessoais().setGeneroEnum(requireContext(), ((SexoOptionSelectorItem) item).getSexo());
    }

    /* DialogInterface.OnDismissListener */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The field does not stay focused once the sheet closes
        binding.genero.clearFocus();
    }
}
