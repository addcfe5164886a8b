/*
 * Vehicle registration form, bound through data binding to the CadastroVeiculoViewModel shared by
 * the host activity. The color field cannot be typed into: a tap opens a bottom sheet of color
 * options. An item passed back to onItemSelected goes through setCor, which stores the name and
 * hex code on the model's vehicle and draws a swatch beside the field. onCreateView must run
 * before onViewCreated, since it sets the binding and the model that the later methods read.
 * onDismiss only clears focus from the color field.
 */
package br.com.galronor.taxi.drivermachine.cadastro;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import br.com.galronor.taxi.drivermachine.CorSelectorItemRecyclerViewAdapter;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.databinding.FragmentCadastroVeiculoFormularioBinding;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.CorOptionSelectorItem;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.OptionSelectorItem;
import br.com.galronor.taxi.drivermachine.util.Util;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastroveiculoviewmodel.CadastroVeiculoViewModel;
import br.com.galronor.taxi.drivermachine.widget.OptionSelectorBottomSheetDialogFragment;

public class CadastroVeiculoFormularioFragment extends Fragment
    implements OptionSelectorItem.OnItemClickListener, DialogInterface.OnDismissListener
{
    private CadastroVeiculoViewModel viewModel;

    private FragmentCadastroVeiculoFormularioBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Cloning the inflater with a ContextThemeWrapper makes the form's views inflate under
        // AppThemeMaterial instead of the activity's own theme.
        LayoutInflater myInflater =
                inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppThemeMaterial));

        binding = DataBindingUtil.inflate(myInflater, R.layout.fragment_cadastro_veiculo_formulario,
                container,
                false
            );

        // Activity scope gives this form the same vehicle model as any other fragment of the
        // activity that asks for CadastroVeiculoViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(CadastroVeiculoViewModel.class);

        binding.setModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null key listener plus TYPE_NULL stop the keyboard from editing the color, so the
        // selector opened on click is the only way to set it.
        binding.cor.setKeyListener(null);
        binding.cor.setInputType(InputType.TYPE_NULL);
        // The sheet is shown with the child fragment manager, so it belongs to this fragment
        // rather than to the activity.
        binding.cor.setOnClickListener(v -> OptionSelectorBottomSheetDialogFragment.newInstance(CorSelectorItemRecyclerViewAdapter.class, viewModel.getOpcoesCor())
                .show(getChildFragmentManager(), OptionSelectorBottomSheetDialogFragment.TAG)
        );

        // Combines upper-case character capitalization with the visible-password text variation
        // for the plate field.
        binding.placa.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        // Exibe a cor que já está atrelada ao CadastroVeiculo
        String corHex = viewModel.getVeiculo().getCorHexadecimal();
        // Stored codes may carry a '#', while setCor expects bare digits as CorOptionSelectorItem
        // supplies them; for example "#1A2B3C" becomes "1A2B3C". A null or empty code is left as
        // is, and setCor then clears the swatch.
        if (!Util.ehVazio(corHex))
            corHex = corHex.replace("#", "");

        setCor(viewModel.getVeiculo().getCor(), corHex);
    }

    /* OptionSelectorItem.OnItemClickListener */
    @Override
    public void onItemSelected(OptionSelectorItem item, int position) {
        // Items of any other type are ignored, so only color choices change this form.
        if (item instanceof CorOptionSelectorItem)
            setCor(item.getOptionTitle(), ((CorOptionSelectorItem)item).getHexadecimalWithoutHash());
    }


    private void setCor(String nomeCor, String cor_hex)
    {
        // When either the name or the code is empty, the swatch is removed and the vehicle is not
        // changed.
        if (Util.ehVazio(nomeCor) || Util.ehVazio(cor_hex)) {
            binding.cor.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            return;
        }

        viewModel.getVeiculo().setCorWithHexadecimal(nomeCor, cor_hex);

        // White is matched without regard to case, so "FFFFFF" and "ffffff" both pick the outlined
        // circle instead of the tinted filled one.
        if ("#ffffff".equalsIgnoreCase("#" + cor_hex))
            binding.cor.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_circle_color_selection_outlined, 0, 0,0);
        else
        {
            Drawable drawable = ResourcesCompat.getDrawable(binding.cor.getResources(), R.drawable.ic_circle_color_selection_filled, null);
            // If the drawable cannot be loaded, the field keeps whatever swatch it showed before.
            if (drawable != null) {
                // The code is parsed with a '#' prepended, so it must be six or eight hex digits
                // for Color.parseColor. Otherwise IllegalArgumentException is thrown after the
                // vehicle has already been updated.
                drawable.setColorFilter(Color.parseColor("#" + cor_hex), PorterDuff.Mode.SRC_ATOP);
                binding.cor.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            }
        }
    }

    /* DialogInterface.OnDismissListener */
    @Override
    public void onDismiss(DialogInterface dialog) {
        binding.cor.clearFocus();
    }

}
