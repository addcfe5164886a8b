/*
 * Shows an optional description and a vertical list of instruction rows, each with a title, a text
 * and an icon. newInstance packs a description resource id and an array of CadastroFotoInstrucao
 * resource ids into the arguments. onCreate reads them back, and onCreateView inflates the layout
 * and builds one row per instruction.
 */
package br.com.galronor.taxi.drivermachine.cadastro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import br.com.galronor.taxi.drivermachine.R;

import java.io.Serializable;

public class CadastroFotoInstrucoesFragment extends Fragment {

    /**
     * Instruction rows and the description resource id, read from the arguments in onCreate. Both
     * stay empty or 0 when no arguments were set.
     */
    private CadastroFotoInstrucao[] listaInstrucoes;
    private int descricaoResource;
    private static final String ARG_LISTA_INSTRUCOES = "lista_instrucoes";
    private static final String ARG_DESCRICAO = "descricao";

    private LinearLayout layListaInstrucoes;

    public CadastroFotoInstrucoesFragment() {
        // Required empty public constructor
    }

    /**
     * The array travels as a Serializable, which is why CadastroFotoInstrucao implements
     * Serializable.
     */
    public static CadastroFotoInstrucoesFragment newInstance(int descricaoResource
            , CadastroFotoInstrucao[] listaInstrucoes) {
        CadastroFotoInstrucoesFragment fragment = new CadastroFotoInstrucoesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DESCRICAO, descricaoResource);
        args.putSerializable(ARG_LISTA_INSTRUCOES, listaInstrucoes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            listaInstrucoes = (CadastroFotoInstrucao[]) getArguments().getSerializable(ARG_LISTA_INSTRUCOES);
            descricaoResource = getArguments().getInt(ARG_DESCRICAO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cadastro_foto_instrucoes, container, false);
        layListaInstrucoes = root.findViewById(R.id.layListaInstrucoes);
        TextView txtDescricao = root.findViewById(R.id.txtDescricao);
        // A value of 0, the default when the argument is absent, hides the description instead of
        // showing empty text.
        if(descricaoResource > 0)
            txtDescricao.setText(descricaoResource);
        else
            txtDescricao.setVisibility(View.GONE);

        preencherItemList();
        return root;
    }

    private void preencherItemList(){
        // The container is emptied first, so building the list again does not duplicate rows. A
        // null list leaves it empty.
        layListaInstrucoes.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(listaInstrucoes != null) {
            for (CadastroFotoInstrucao instrucao : listaInstrucoes) {
                // Inflated with no parent, so the row's root layout attributes are not applied.
                // addView below then gives it the container's default layout params.
                View itemView = layoutInflater.inflate(R.layout.cadastro_foto_instrucao_row, null);
                TextView txtItemTitulo = itemView.findViewById(R.id.txtItemTitulo);
                TextView txtItemDescricao = itemView.findViewById(R.id.txtItemDescricao);
                ImageView imgItem = itemView.findViewById(R.id.imgItem);

                txtItemTitulo.setText(instrucao.getTitle());
                txtItemDescricao.setText(instrucao.getDescription());
                imgItem.setImageDrawable(AppCompatResources.getDrawable(getContext(), instrucao.getIcon_resource()));

                layListaInstrucoes.addView(itemView);

            }
        }
    }

    /**
     * Holds three resource ids, not text. getTitle and getDescription return ids, which
     * setText(int) and getDrawable resolve against the current resources.
     */
    public static class CadastroFotoInstrucao implements Serializable{

        public CadastroFotoInstrucao(int title_resource, int description_resource,int icon_resource) {
            this.title_resource = title_resource;
            this.description_resource = description_resource;
            this.icon_resource = icon_resource;
        }

        private int title_resource;
        private int description_resource;
        private int icon_resource;

        public int getTitle() {
            return title_resource;
        }

        public int getDescription() {
            return description_resource;
        }

        public int getIcon_resource() {
            return icon_resource;
        }
    }

}
