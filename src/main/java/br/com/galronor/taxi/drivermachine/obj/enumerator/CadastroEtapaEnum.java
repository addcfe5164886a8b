/*
 * Gives each step of the driver registration flow a title string and an optional error string, and
 * works out which data steps are unfinished. Flow order comes from ordinal(), while
 * ETAPAS_REGISTRO numbers the five data steps. getEtapasIncompletas checks a CadTaxiObj form
 * against the server's ObterDadosCadastroJson and returns the incomplete steps in step order.
 */
package br.com.galronor.taxi.drivermachine.obj.enumerator;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.json.BuscarCadastroTaxistaObj;
import br.com.galronor.taxi.drivermachine.obj.json.ObterDadosCadastroObj;
import br.com.galronor.taxi.drivermachine.obj.telas.CadTaxiObj;
import br.com.galronor.taxi.drivermachine.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registration steps in flow order; getProximo() follows the declaration order.
 */
public enum CadastroEtapaEnum {
    /**
     * Declaration order is the flow order, so moving or inserting a constant changes what
     * getProximo returns. A second argument of 0 marks a step with no error text.
     */
    ETAPA_LISTA_CENTRAIS(R.string.etapa_lista_centrais, 0),
    ETAPA_DADOS_PESSOAIS(R.string.etapa_dados_pessoais, R.string.etapa_dados_pessoais_erro),
    ETAPA_FOTO_DOCUMENTOS(R.string.etapa_foto_documentos, R.string.etapa_foto_documentos_erro),
    ETAPA_VEICULO(R.string.etapa_veiculo, R.string.etapa_veiculo_erro),
    ETAPA_ENDERECO(R.string.etapa_endereco, R.string.etapa_endereco_erro),
    ETAPA_FOTO_ROSTO(R.string.etapa_foto_rosto, R.string.etapa_foto_rosto_erro),
    ETAPA_CONFIRMACAO(R.string.etapa_confirmacao, 0),
    ETAPA_AGRADECIMENTO(R.string.etapa_agradecimento, 0);

    /**
     * The steps that hold registration data, numbered from 1 in this order.
     */
    private static final CadastroEtapaEnum[] ETAPAS_REGISTRO = {
            ETAPA_DADOS_PESSOAIS, ETAPA_FOTO_DOCUMENTOS, ETAPA_VEICULO, ETAPA_ENDERECO, ETAPA_FOTO_ROSTO};

    @StringRes
    private final int titulo;
    /**
     * 0 when the step has no error text.
     */
    @StringRes
    private final int descricaoError;

    CadastroEtapaEnum(@StringRes int titulo, @StringRes int descricaoError) {
        this.titulo = titulo;
        this.descricaoError = descricaoError;
    }

    /**
     * Null after the last step.
     */
    public CadastroEtapaEnum getProximo() {
        // values() builds a new array on each call. For ETAPA_CONFIRMACAO (ordinal 6), 7 < 8
        // holds, so the result is ETAPA_AGRADECIMENTO; for ETAPA_AGRADECIMENTO, 8 < 8 is false, so
        // the result is null.
        return ordinal() + 1 < values().length ? values()[ordinal() + 1] : null;
    }

    public static CadastroEtapaEnum[] getEtapasRegistro() {
        // Returns the shared array itself, so callers must treat it as read-only; writing into it
        // would change getNumeroEtapa for everyone.
        return ETAPAS_REGISTRO;
    }

    public static int getTotalDeEtapasDeRegistro() {
        return ETAPAS_REGISTRO.length;
    }

    /**
     * 1-based position among the registration steps; 0 for the other steps.
     */
    public int getNumeroEtapa() {
        // indexOf returns -1 for a step outside the array, which becomes 0. ETAPA_VEICULO sits at
        // index 2, so it is step 3.
        return Arrays.asList(ETAPAS_REGISTRO).indexOf(this) + 1;
    }

    public String getTitulo(Context context) {
        return context.getString(titulo);
    }

    public String getDescricaoError(Context context) {
        // Returns null instead of calling getString with 0 for the steps that have no error text.
        return descricaoError == 0 ? null : context.getString(descricaoError);
    }

    /**
     * The registration steps whose data is missing, by the same rules as the step forms.
     */
    @NonNull
    public static List<CadastroEtapaEnum> getEtapasIncompletas(CadTaxiObj cadTaxiObj, ObterDadosCadastroObj.ObterDadosCadastroJson dadosCadastro) {
        List<CadastroEtapaEnum> incompletas = new ArrayList<>();

        if (algumVazio(cadTaxiObj.getNomeCompleto(), cadTaxiObj.getEmail(), cadTaxiObj.getCpf(), cadTaxiObj.getTelefone(), cadTaxiObj.getSexo(), cadTaxiObj.getDataNascimento())) {
            incompletas.add(ETAPA_DADOS_PESSOAIS);
        }

        // One document without a local photo or a stored url is enough to mark this step; break
        // keeps the step from being added twice. An empty document list never marks it.
        for (ObterDadosCadastroObj.ObterDadosCadastroJson.Documento documento : dadosCadastro.getDocumentos()) {
            if (cadTaxiObj.getFoto(documento.getTipo()) == null && semUrl(cadTaxiObj.getFotoAnexoDocumento(documento.getTipo()))) {
                incompletas.add(ETAPA_FOTO_DOCUMENTOS);
                break;
            }
        }

        // The type is looked up before the checks. An id absent from the map gives null, and in
        // that case the color is not required.
        ObterDadosCadastroObj.ObterDadosCadastroJson.Veiculo veiculo = dadosCadastro.getVeiculosIdToVeiculosMap().get(cadTaxiObj.getVeiculo_tipo_id());
        if (cadTaxiObj.getVeiculo_tipo_id() <= 0
                || algumVazio(cadTaxiObj.getModelo(), cadTaxiObj.getAnoModelo(), cadTaxiObj.getPlaca(), cadTaxiObj.getNumero_cnh())
                || (veiculo != null && veiculo.isExigir_cor() && Util.ehVazio(cadTaxiObj.getCorVeiculo()))) {
            incompletas.add(ETAPA_VEICULO);
        }

        if (algumVazio(cadTaxiObj.getCep(), cadTaxiObj.getEndereco(), cadTaxiObj.getBairro(), cadTaxiObj.getCidade(), cadTaxiObj.getUf())) {
            incompletas.add(ETAPA_ENDERECO);
        }

        // Same rule as for the documents: either a photo taken in the form or an uploaded
        // attachment with a url counts.
        if (cadTaxiObj.getFotoRosto() == null && semUrl(cadTaxiObj.getFotoRostoAnexo())) {
            incompletas.add(ETAPA_FOTO_ROSTO);
        }

        return incompletas;
    }

    /**
     * Returns at the first empty value; what counts as empty for each Object is decided by
     * Util.ehVazio.
     */
    private static boolean algumVazio(Object... valores) {
        for (Object valor : valores) {
            if (Util.ehVazio(valor)) {
                return true;
            }
        }
        return false;
    }

    private static boolean semUrl(BuscarCadastroTaxistaObj.BuscarCadastroTaxistaJson.FotoAnexo anexo) {
        return anexo == null || Util.ehVazio(anexo.getUrl());
    }
}
