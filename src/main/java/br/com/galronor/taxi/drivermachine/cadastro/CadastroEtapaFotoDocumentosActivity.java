/*
 * Runs the registration step that captures one photo per document listed in the registration data.
 * Photos are kept in an array whose slots line up with the positions in getDocumentos().
 * carregarDados downloads any document photos already stored on the server into their slots and
 * records their types in tipoDocCarregados. Any later setFoto on a slot removes that slot's type
 * from the list. salvarDados then sends null for types still in the list when in edit mode, and
 * JPEG bytes for every other slot.
 */
package br.com.galronor.taxi.drivermachine.cadastro;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.enumerator.CadastroEtapaEnum;
import br.com.galronor.taxi.drivermachine.obj.json.BuscarCadastroTaxistaObj;
import br.com.galronor.taxi.drivermachine.obj.json.ObterDadosCadastroObj;
import br.com.galronor.taxi.drivermachine.util.Util;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class CadastroEtapaFotoDocumentosActivity extends CadastroEtapaFotoActivity {
    /**
     * Types whose slot still holds the photo downloaded from the server. Entries are added only
     * after a download and removed whenever that slot is set again.
     */
    private List<String> tipoDocCarregados = new ArrayList<>();

    /**
     * Sized to getQuantidadeFotos() on the first getFoto call. setFoto writes into it without
     * allocating, so getFoto must have run first.
     */
    private Drawable[] fotos = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public CadastroEtapaEnum etapaAtual() {
        return CadastroEtapaEnum.ETAPA_FOTO_DOCUMENTOS;
    }

    @Override
    protected void salvarDados() {
        // Counter kept alongside the loop so getFoto reads the slot at the same position as the
        // document.
        int i = 0;
        for (ObterDadosCadastroObj.ObterDadosCadastroJson.Documento doc : this.getObterDadosCadastroJson().getDocumentos()) {
            // In edit mode an untouched downloaded photo is sent as null instead of being
            // re-encoded. For example, with documents [A, B] where A was downloaded and never
            // replaced, A gets null and B gets the bytes of fotos[1].
            if(isEditMode() && tipoDocCarregados.contains(doc.getTipo())){
                this.getCadTaxiObj().setFoto(doc.getTipo(), null);
            }
            else {
                this.getCadTaxiObj().setFoto(doc.getTipo(), Util.getJpegBytes(getFoto(i)));
            }
            i++;
        }
    }

    @Override
    protected void carregarDados() {
        // Cleared so types from an earlier load do not survive into this one.
        tipoDocCarregados.clear();
        // Indexed loop because the index is the photo slot the download must land in.
        for (int i = 0; i < getObterDadosCadastroJson().getDocumentos().length; i++) {
            final ObterDadosCadastroObj.ObterDadosCadastroJson.Documento doc = getObterDadosCadastroJson().getDocumentos()[i];
            BuscarCadastroTaxistaObj.BuscarCadastroTaxistaJson.FotoAnexo fotoAnexoDocumento = getCadTaxiObj().getFotoAnexoDocumento(doc.getTipo());

            // Documents with no stored URL are skipped, and their slot keeps whatever it already
            // holds.
            if(fotoAnexoDocumento == null || Util.ehVazio(fotoAnexoDocumento.getUrl()))
                continue;

            // Final copy of the index so the anonymous target can use it.
            final int indice = i;
            Glide.with(this)
                    .asDrawable()
                    .load(fotoAnexoDocumento.getUrl())
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            setFoto(indice, resource);
                            // Must follow setFoto, because setFoto removes this type from the list
                            // and would undo an earlier add.
                            tipoDocCarregados.add(doc.getTipo());

                            setProgressDialogState(false);
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);

                            // The dialog shown here is hidden again on success or failure.
                            setProgressDialogState(true);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);

                            setProgressDialogState(false);
                        }

                        // Left empty, so a cleared request leaves the drawable in fotos.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    @Override
    protected CadastroFotoInstrucoesFragment.CadastroFotoInstrucao[] getInstrucoes() {
        return new CadastroFotoInstrucoesFragment.CadastroFotoInstrucao[]{
                new CadastroFotoInstrucoesFragment.CadastroFotoInstrucao(R.string.cadastro_instrucao_foco_documento, R.string.cadastro_instrucao_foto_documento_descricao, R.drawable.ic_foco_documento),
                new CadastroFotoInstrucoesFragment.CadastroFotoInstrucao(R.string.cadastro_instrucao_iluminacao, R.string.cadastro_instrucao_iluminacao_documento_descricao, R.drawable.ic_iluminacao),
                new CadastroFotoInstrucoesFragment.CadastroFotoInstrucao(R.string.cadastro_instrucao_documento_aberto, R.string.cadastro_instrucao_documento_aberto_descricao, R.drawable.ic_cnh)
        };
    }

    @Override
    protected int getQuantidadeFotos() {
        // One photo slot per document, in getDocumentos() order.
        return getObterDadosCadastroJson().getDocumentos().length;
    }

    @Override
    protected String getSubtitulo(int indice) {
        // The subtitle for a slot is the name of the document at the same index.
        return getObterDadosCadastroJson().getDocumentos()[indice].getNome();
    }

    @Override
    protected Drawable getFoto(int indice) {
        if (fotos == null) {
            fotos = new Drawable[getQuantidadeFotos()];
        }
        // An index past the end gives null instead of throwing.
        return indice < fotos.length ? fotos[indice] : null;
    }

    @Override
    protected void setFoto(int indice, Drawable drawable) {
        // Indices outside 0..count-1 are ignored.
        if(indice >= 0 && indice < this.getQuantidadeFotos()){
            fotos[indice] = drawable;

            // Replacing a slot's photo removes its type, so the new photo is encoded and sent by
            // salvarDados.
            tipoDocCarregados.remove(getObterDadosCadastroJson().getDocumentos()[indice].getTipo());
        }
    }

    @Override
    protected int getDescricaoInstrucoes() {
        return R.string.cadastro_foto_documento_descricao;
    }
}
