/*
 * Shows the vehicle options as a vertical list whose rows are drawn by
 * CadastroVeiculoItemRecyclerViewAdapter. The options and the click listener are not built here.
 * They are read from an OptionSelectorViewModel kept at activity scope, so they must be placed in
 * that model before this view is created.
 */
package br.com.galronor.taxi.drivermachine.cadastro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.VeiculoOptionSelectorItem;
import br.com.galronor.taxi.drivermachine.viewmodels.OptionSelectorViewModel;
import br.com.galronor.taxi.drivermachine.viewmodels.OptionSelectorViewModelFactory;

/**
 * A fragment representing a list of Items.
 */
public class CadastroListaVeiculoFragment extends Fragment {

    public CadastroListaVeiculoFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cadastro_lista_veiculo_list, container, false);

        // Scoping to requireActivity() returns the same model instance that other code in the host
        // activity obtained, which is how the options reach this fragment. It throws
        // IllegalStateException if the fragment is not attached.
        OptionSelectorViewModel model = new ViewModelProvider(requireActivity(),
                new OptionSelectorViewModelFactory()).get(OptionSelectorViewModel.class);

        // Set the adapter
        if (view instanceof RecyclerView) {
            // If the inflated root is not a RecyclerView, the view is returned with no layout
            // manager and no adapter.
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));


            // The cast requires getOptions() to return an array created as
            // VeiculoOptionSelectorItem[]. An array of the base item type fails here with
            // ClassCastException even when every element is a vehicle item.
            recyclerView.setAdapter(new CadastroVeiculoItemRecyclerViewAdapter(
                    (VeiculoOptionSelectorItem[]) model.getOptions(),
                    model.getOnItemClickListener()));
        }
        return view;
    }
}
