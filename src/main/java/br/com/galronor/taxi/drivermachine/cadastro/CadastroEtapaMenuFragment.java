/*
 * Lists every step from CadastroEtapaEnum.getEtapasRegistro() as a row showing its title and
 * number. Rows of incomplete steps show an icon and, if one exists, an error description. Taps are
 * passed to a CadastroEtapaMenuInterface, which is found in onAttach on the host activity or the
 * parent fragment. The list is rebuilt on every onResume, so it reflects changes made after
 * returning from a step.
 */
package br.com.galronor.taxi.drivermachine.cadastro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.databinding.FragmentCadastroEtapaMenuBinding;
import br.com.galronor.taxi.drivermachine.obj.enumerator.CadastroEtapaEnum;
import br.com.galronor.taxi.drivermachine.util.Util;

import java.util.List;

public class CadastroEtapaMenuFragment extends Fragment {

    /**
     * Set in onAttach and used for both the incomplete-step query and the tap callback.
     */
    private CadastroEtapaMenuInterface mListener;

    private FragmentCadastroEtapaMenuBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cadastro_etapa_menu, container, false);

        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host activity takes priority over the parent fragment. If neither implements the
        // interface, attaching fails with a RuntimeException.
        if (context instanceof CadastroEtapaMenuInterface) {
            mListener = (CadastroEtapaMenuInterface) context;
        } else {
            if(getParentFragment() instanceof CadastroEtapaMenuInterface) {
                mListener = (CadastroEtapaMenuInterface) getParentFragment();
            }
            else {
                throw new RuntimeException(context.toString() + " must implement CadastroEtapaMenuInterface");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilt on every resume so completion status is refreshed after the user returns from a
        // step.
        preencherItemList();
    }

    private void preencherItemList() {
        // Old rows are removed first, or each resume would append a duplicate set.
        binding.layItemList.removeAllViews();

        LayoutInflater layoutInflater = null;
        CadastroEtapaEnum[] etapas = CadastroEtapaEnum.getEtapasRegistro();
        // With no context the list is left empty.
        if(getContext() != null) {
            layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Fetched once per rebuild, then checked with contains for each step.
            List<CadastroEtapaEnum> etapasIncompletas = mListener.getEtapasIncompletas();
            for (int i = 0; i < etapas.length; i++) {
                // Inflated without a parent, then added to layItemList below.
                View view = layoutInflater.inflate(R.layout.cadastro_etapa_row, null);

                TextView txtItemTitulo = view.findViewById(R.id.txtItemTitulo);
                TextView txtItemDescricao = view.findViewById(R.id.txtItemDescricao);

                txtItemTitulo.setText(etapas[i].getTitulo(getContext()));
                TextView txtItemNumero = view.findViewById(R.id.txtItemNumero);
                // Shows the step's number from the enum, not the loop index.
                txtItemNumero.setText(String.format("%d", etapas[i].getNumeroEtapa()));

                binding.layItemList.addView(view);

                ImageView imgCheck = view.findViewById(R.id.imgCheckedEtapa);

                boolean ehEtapaIncompleta = etapasIncompletas.contains(etapas[i]);
                String descricaoError = etapas[i].getDescricaoError(getContext());

                txtItemDescricao.setText(descricaoError);
                // The description appears only when the step is incomplete and its error text is
                // not empty. For example, an incomplete step with an empty error text shows only
                // the icon.
                txtItemDescricao.setVisibility((ehEtapaIncompleta && !Util.ehVazio(descricaoError)) ? View.VISIBLE : View.GONE);
                // The icon is visible for every incomplete step and hidden for the rest.
                imgCheck.setVisibility(ehEtapaIncompleta ? View.VISIBLE : View.GONE);

                // Final copy of the index so the click lambda captures the right step.
                final int finalI = i;
                view.setOnClickListener(v -> mListener.onEtapaSelecionada(etapas[finalI]));
            }
        }


    }

    /**
     * Contract the host must implement, supplying the incomplete steps and receiving the tapped
     * step.
     */
    public interface CadastroEtapaMenuInterface {
        void onEtapaSelecionada(CadastroEtapaEnum etapa);

        @NonNull
        List<CadastroEtapaEnum> getEtapasIncompletas();
    }
}
