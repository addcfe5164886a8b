package br.com.galronor.taxi.drivermachine.cadastro;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastrofotoviewmodel.CadastroFotoViewModel;

/**
 * Base of the photo steps: an instructions page, then one capture page per photo, one page at a
 * time.
 */
public abstract class CadastroEtapaFotoActivity extends CadastroBaseActivity {

    // Started by CadastroFotoCapturaFragment through this activity, so their results arrive here
    private static final int REQUEST_CODE_ABRIR_GALERIA = 672;
    /**
     * Only this request code, and only while a capture page is shown, is passed on to that page in
     * onRequestPermissionsResult.
     */
    static final int REQUEST_CODE_PERMISSAO_CAMERA = 15;
    /**
     * Bundle key for paginaAtual, so a recreated activity stays on the page it was showing.
     */
    private static final String STATE_PAGINA = "STATE_PAGINA";

    /**
     * -1 on the instructions page, otherwise the index of the photo being captured.
     */
    private int paginaAtual = -1;

    protected abstract CadastroFotoInstrucoesFragment.CadastroFotoInstrucao[] getInstrucoes();

    /**
     * Number of capture pages. With 0, the instructions page is the last page and onClick ends the
     * step from there.
     */
    protected abstract int getQuantidadeFotos();

    protected abstract String getSubtitulo(int indice);

    /**
     * A null result means the photo for that index is not set yet, and the action button stays
     * disabled on that page.
     */
    protected abstract Drawable getFoto(int indice);

    protected abstract void setFoto(int indice, Drawable foto);

    @StringRes
    protected abstract int getDescricaoInstrucoes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastro_etapa);
        inicializarView();

        // The view model is scoped to this activity, so the same instance survives recreation.
        CadastroFotoViewModel viewModel = new ViewModelProvider(this).get(CadastroFotoViewModel.class);
        viewModel.setIsEditMode(isEditMode());
        viewModel.setIsEditAllowed(getConfigSetupObj().isPermite_alterar_cadastro_pelo_app());

        // The subclasses create their photo slots in getFoto, and setFoto writes into them
        getFoto(0);

        // On a fresh start paginaAtual is -1, so the instructions page is loaded first.
        if (savedInstanceState == null) {
            carregarCenterFragment(criarPagina(paginaAtual));
        } else {
            // Recreated, e.g. rotated while the camera was in front: the restored page stays
            paginaAtual = savedInstanceState.getInt(STATE_PAGINA, -1);
            // The enabled state of the button is not saved, so it is recomputed from the restored
            // page and its photo.
            atualizarBtnAction();
        }
        carregarDados();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can match paginaAtual to the page restored with the activity.
        outState.putInt(STATE_PAGINA, paginaAtual);
    }

    private Fragment criarPagina(int pagina) {
        // For example, -1 gives the instructions page and 0 gives the capture page of the first
        // photo.
        return pagina < 0
                ? CadastroFotoInstrucoesFragment.newInstance(getDescricaoInstrucoes(), getInstrucoes())
                : CadastroFotoCapturaFragment.newInstance(pagina);
    }

    /**
     * Called by the capture page with the photo taken or picked.
     */
    public void onConfirmarFoto(Drawable foto) {
        // paginaAtual is -1 on the instructions page, so this is meant to be called from a capture
        // page only.
        setFoto(paginaAtual, foto);
        atualizarBtnAction();
    }

    private void atualizarBtnAction() {
        // The instructions page always lets the user go on; a capture page does so only once its
        // photo is set.
        setBtnActionEnabled(paginaAtual < 0 || getFoto(paginaAtual) != null);
    }

    @Override
    public void onClick(View v) {
        // The last page (or the instructions, with no photos) ends the step as any other step
        if (paginaAtual + 1 < getQuantidadeFotos()) {
            paginaAtual++;
            carregarCenterFragmentWithForwardAnimation(criarPagina(paginaAtual));
            atualizarBtnAction();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void voltar() {
        // From page 0 this goes back to the instructions page (-1). From the instructions page,
        // super.voltar leaves the step.
        if (paginaAtual >= 0) {
            paginaAtual--;
            carregarCenterFragmentWithBackAnimation(criarPagina(paginaAtual));
            atualizarBtnAction();
        } else {
            super.voltar();
        }
    }

    @Nullable
    private Fragment getPaginaCaptura() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameCenterContent);
        // This is null while the instructions page is shown, so results that arrive then are
        // dropped.
        return fragment instanceof CadastroFotoCapturaFragment ? fragment : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment pagina = getPaginaCaptura();
        // Other request codes go only to super.
        if (requestCode == REQUEST_CODE_ABRIR_GALERIA && pagina != null) {
            pagina.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment pagina = getPaginaCaptura();
        if (requestCode == REQUEST_CODE_PERMISSAO_CAMERA && pagina != null) {
            pagina.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
