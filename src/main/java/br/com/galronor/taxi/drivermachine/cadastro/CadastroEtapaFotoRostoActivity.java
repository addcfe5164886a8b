/*
 * Runs the registration step that captures a single photo of the driver's face. It follows the
 * same pattern as the document step, but uses the boolean fotoCarregada instead of a list of
 * types. carregarDados downloads a stored face photo into slot 0 and sets the flag. Any later
 * setFoto clears the flag. salvarDados sends null while the flag is true, and the JPEG bytes of
 * slot 0 otherwise.
 */
package br.com.galronor.taxi.drivermachine.cadastro;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.enumerator.CadastroEtapaEnum;
import br.com.galronor.taxi.drivermachine.obj.json.BuscarCadastroTaxistaObj;
import br.com.galronor.taxi.drivermachine.util.Util;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastrofotoviewmodel.CadastroFotoViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class CadastroEtapaFotoRostoActivity extends CadastroEtapaFotoActivity {

    /**
     * Array with one slot, created lazily by getFoto.
     */
    Drawable[] fotos = null;

    private CadastroFotoViewModel viewModel;
    /**
     * True only while slot 0 holds the photo downloaded from the server.
     */
    private boolean fotoCarregada;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(CadastroFotoViewModel.class);
        // Sets the view model's profile-capture flag for this step.
        viewModel.setIsCapturingProfile(true);
    }

    @Nullable
    @Override
    public CadastroEtapaEnum etapaAtual() {
        return CadastroEtapaEnum.ETAPA_FOTO_ROSTO;
    }

    @Override
    protected void salvarDados() {
        // A new or captured photo is encoded. The unchanged downloaded one is sent as null.
        if(!fotoCarregada)
            this.getCadTaxiObj().setFotoRosto(Util.getJpegBytes(getFoto(0)));
        else
            this.getCadTaxiObj().setFotoRosto(null);
    }

    @Override
    protected void carregarDados() {
        BuscarCadastroTaxistaObj.BuscarCadastroTaxistaJson.FotoAnexo fotoRostoAnexo = getCadTaxiObj().getFotoRostoAnexo();
        // Without a stored URL nothing is downloaded and the flag stays false, so whatever is
        // captured later gets sent.
        if(fotoRostoAnexo == null || Util.ehVazio(fotoRostoAnexo.getUrl())) return;

        Glide.with(this)
                .asDrawable()
                .load(fotoRostoAnexo.getUrl())
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        setFoto(0, resource);
                        // Set after setFoto, because setFoto resets the flag to false.
                        fotoCarregada = true;

                        setProgressDialogState(false);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);

                        // The progress dialog opened here is closed in both onResourceReady and
                        // onLoadFailed.
                        setProgressDialogState(true);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        setProgressDialogState(false);
                    }

                    // Left empty, so the downloaded drawable stays in fotos after the request is
                    // cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    @Override
    protected CadastroFotoInstrucoesFragment.CadastroFotoInstrucao[] getInstrucoes() {
        return new CadastroFotoInstrucoesFragment.CadastroFotoInstrucao[]{
                new CadastroFotoInstrucoesFragment.CadastroFotoInstrucao(R.string.cadastro_instrucao_rosto, R.string.cadastro_instrucao_rosto_descricao, R.drawable.ic_foto_rosto),
                new CadastroFotoInstrucoesFragment.CadastroFotoInstrucao(R.string.cadastro_instrucao_iluminacao, R.string.cadastro_instrucao_iluminacao_descricao, R.drawable.ic_iluminacao),
                new CadastroFotoInstrucoesFragment.CadastroFotoInstrucao(R.string.cadastro_instrucao_acessorios, R.string.cadastro_instrucao_acessorios_descricao, R.drawable.ic_acessorios)
        };
    }

    @Override
    protected int getQuantidadeFotos() {
        // Exactly one photo, always at index 0.
        return 1;
    }

    @Override
    protected String getSubtitulo(int indice) {
        // A single photo needs no per-slot subtitle, so none is given.
        return null;
    }

    @Override
    protected Drawable getFoto(int indice) {
        if (fotos == null) {
            fotos = new Drawable[getQuantidadeFotos()];
        }
        // Any index other than 0 gives null.
        return indice < fotos.length ? fotos[indice] : null;
    }

    @Override
    protected void setFoto(int indice, Drawable drawable) {
        // Writes into fotos, which only getFoto creates, so getFoto must have run before this.
        if(indice >= 0 && indice < this.getQuantidadeFotos()){
            fotos[indice] = drawable;

            // A photo set from any source other than the download callback counts as new and will
            // be uploaded.
            this.fotoCarregada = false;
        }
    }

    @Override
    protected int getDescricaoInstrucoes() {
        return R.string.cadastro_foto_rosto_descricao;
    }
}
