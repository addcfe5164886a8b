/*
 * Shows an informational bottom sheet with an optional title, message and list text, plus a button
 * that dismisses it. Callers set the texts through the setters before the view is created.
 * onViewCreated then shows each text view only when its value is not empty according to
 * Util.ehVazio, and hides it otherwise.
 */
package br.com.galronor.taxi.drivermachine.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.util.Util;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetFragment extends BottomSheetDialogFragment {

    public static final String TAG = "BOTTOM_SHEET_FRAGMENT";

    private View view;
    private TextView txtTitulo;
    private TextView txtMensagem;
    private TextView txtMensagemLista;
    private Button btnFechar;
    /**
     * All three texts start as null, so any text whose setter is never called stays hidden.
     */
    private String titulo = null;
    private String mensagem = null;
    private String mensagemLista = null;

    public BottomSheetFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated from the tooltip layout that supplies the three text views and the
        // action button looked up in onViewCreated.
        view = inflater.inflate(R.layout.tooltip_saldo_rubrica, container);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txtTitulo = view.findViewById(R.id.txtTitulo);

        // The title, message and list text follow the same rule: the view is hidden when
        // Util.ehVazio reports an empty value, and shown with the text otherwise.
        if(Util.ehVazio(titulo)){
            txtTitulo.setVisibility(View.GONE);
        }
        else {
            txtTitulo.setVisibility(View.VISIBLE);
            txtTitulo.setText(titulo);
        }

        txtMensagem = view.findViewById(R.id.txtMensagem);

        if(Util.ehVazio(mensagem)){
            txtMensagem.setVisibility(View.GONE);
        }
        else {
            txtMensagem.setVisibility(View.VISIBLE);
            txtMensagem.setText(mensagem);
        }

        txtMensagemLista = view.findViewById(R.id.txtMensagemLista);

        if(Util.ehVazio(mensagemLista)) {
            txtMensagemLista.setVisibility(View.GONE);
        }
        else {
            txtMensagemLista.setVisibility(View.VISIBLE);
            txtMensagemLista.setText(mensagemLista);
        }

        // The button with id btnAction is the sheet's only control, and it just closes the sheet.
        btnFechar = view.findViewById(R.id.btnAction);
        btnFechar.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * The setters only store values that onViewCreated reads; calling them after the view is built
     * does not update what is on screen.
     */
    public void setTitulo(String titulo)
    {
        this.titulo = titulo;
    }

    public void setMensagem(String mensagem)
    {
        this.mensagem = mensagem;
    }

    public void setTxtMensagemLista(String mensagemLista) {
        this.mensagemLista = mensagemLista;
    }
}
