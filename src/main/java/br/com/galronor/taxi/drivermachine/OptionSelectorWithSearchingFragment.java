/*
 * Builds a list from the options of the shared view model and reports any option that is already
 * selected to the view model's listener at once. It then narrows the list as the user types in the
 * search field. The adapter holds opcoesFiltradas itself, so filtrar refills that list from the
 * full options and asks the adapter to redraw. The choices live in the item objects, so they
 * survive filtering.
 */
package br.com.galronor.taxi.drivermachine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.galronor.taxi.drivermachine.databinding.FragmentOptionSelectorWithSearchingBinding;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.OptionSelectorItem;
import br.com.galronor.taxi.drivermachine.viewmodels.OptionSelectorViewModel;
import br.com.galronor.taxi.drivermachine.viewmodels.OptionSelectorViewModelFactory;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the options of the host activity's OptionSelectorViewModel with a search field; the
 * choice goes to that view model.
 */
public class OptionSelectorWithSearchingFragment extends Fragment {

    private FragmentOptionSelectorWithSearchingBinding binding;
    private OptionSelectorViewModel<OptionSelectorItem> viewModel;
    /**
     * The same list object the adapter displays. It is refilled in place and never replaced,
     * because the adapter keeps the reference it was given.
     */
    private List<OptionSelectorItem> opcoesFiltradas;

    public OptionSelectorWithSearchingFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_option_selector_with_searching, container, false);

        // The activity created this view model with its options first, so the factory is not used
        viewModel = new ViewModelProvider(requireActivity(), new OptionSelectorViewModelFactory()).get(OptionSelectorViewModel.class);

        // Copied into an ArrayList because the list returned by Arrays.asList is fixed-size, and
        // clear and add in filtrar would throw on it.
        opcoesFiltradas = new ArrayList<>(Arrays.asList(viewModel.getOptions()));
        binding.layList.setLayoutManager(new LinearLayoutManager(getContext()));
        // columnCount is not passed here; the adapter keeps opcoesFiltradas by reference.
        binding.layList.setAdapter(new OptionSelectorItemRecyclerViewAdapter(opcoesFiltradas, viewModel.getOnItemClickListener()));

        // A pre-selected option counts as chosen even before its row is shown
        for (int i = 0; i < opcoesFiltradas.size(); i++)
            if (opcoesFiltradas.get(i).isSelected())
                viewModel.getOnItemClickListener().onItemSelected(opcoesFiltradas.get(i), i);

        binding.edtBusca.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit, using the whole current text rather than just the change.
                filtrar(s.toString());
            }
        });
        return binding.getRoot();
    }

    /**
     * Keeps the options whose title contains the text, ignoring case and accents.
     */
    private void filtrar(String busca) {
        // Both sides go through the same normalization, so "sao" finds "São Paulo": NFD splits ã
        // into a and a combining tilde, the mark is removed, and the result is lowercased.
        String termo = normalizar(busca);
        opcoesFiltradas.clear();
        for (OptionSelectorItem opcao : viewModel.getOptions())
            if (normalizar(opcao.getOptionTitle()).contains(termo))
                opcoesFiltradas.add(opcao);
        // A full redraw, because matching rows can be removed or added anywhere in the list.
        binding.layList.getAdapter().notifyDataSetChanged();
    }

    private static String normalizar(String texto) {
        // \p{M} matches any Unicode mark character. toLowerCase uses the default locale.
        return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }
}
