/*
 * Tests for CadastroEtapaEnum. They follow the getProximo chain from ETAPA_LISTA_CENTRAIS to its
 * end and check the five registration steps numbered from 1. They also check getEtapasIncompletas,
 * which judges a filled CadTaxiObj against the required documents and vehicle types in
 * ObterDadosCadastroJson. The incomplete list follows the flow order whatever order the fields
 * were filled in.
 */
package br.com.galronor.taxi.drivermachine.obj.enumerator;

import static br.com.galronor.taxi.drivermachine.obj.enumerator.CadastroEtapaEnum.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import br.com.galronor.taxi.drivermachine.AppTestBase;
import br.com.galronor.taxi.drivermachine.obj.json.BuscarCadastroTaxistaObj.BuscarCadastroTaxistaJson.FotoAnexo;
import br.com.galronor.taxi.drivermachine.obj.json.ObterDadosCadastroObj.ObterDadosCadastroJson;
import br.com.galronor.taxi.drivermachine.obj.telas.CadTaxiObj;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The step order the flow walks, and which steps the confirmation menu marks as incomplete.
 */
public class CadastroEtapaEnumTest extends AppTestBase {

    @Test
    public void etapasSeguemAOrdemDoFluxo() {
        List<CadastroEtapaEnum> caminho = new ArrayList<>();
        // The chain ends when getProximo returns null, which happens after ETAPA_AGRADECIMENTO.
        for (CadastroEtapaEnum etapa = ETAPA_LISTA_CENTRAIS; etapa != null; etapa = etapa.getProximo()) {
            caminho.add(etapa);
        }
        assertEquals(Arrays.asList(ETAPA_LISTA_CENTRAIS, ETAPA_DADOS_PESSOAIS, ETAPA_FOTO_DOCUMENTOS, ETAPA_VEICULO,
                ETAPA_ENDERECO, ETAPA_FOTO_ROSTO, ETAPA_CONFIRMACAO, ETAPA_AGRADECIMENTO), caminho);

        // The registration steps leave out the ride-center list, the confirmation and the thanks
        // steps, and getNumeroEtapa counts them from 1 to 5.
        CadastroEtapaEnum[] registro = {ETAPA_DADOS_PESSOAIS, ETAPA_FOTO_DOCUMENTOS, ETAPA_VEICULO, ETAPA_ENDERECO, ETAPA_FOTO_ROSTO};
        assertArrayEquals(registro, getEtapasRegistro());
        assertEquals(5, getTotalDeEtapasDeRegistro());
        for (int i = 0; i < registro.length; i++) {
            assertEquals(i + 1, registro[i].getNumeroEtapa());
        }
    }

    @Test
    public void etapasIncompletasSaoAsQueFaltamDados() {
        Gson gson = new Gson();
        // Lenient Gson parsing accepts the unquoted keys. Two documents are required, and only
        // vehicle type 1 requires a colour.
        ObterDadosCadastroJson dados = gson.fromJson("{documentos:[{tipo:CNH},{tipo:CRLV}],"
                + "veiculos:[{id:1,exigir_cor:true},{id:2,exigir_cor:false}]}", ObterDadosCadastroJson.class);
        CadTaxiObj c = CadTaxiObj.getInstance();
        c.setNomeCompleto("Ana Souza");
        c.setEmail("ana@exemplo.com");
        c.setCpf("52998224725");
        c.setTelefone("(19) 3234-5678");
        c.setSexo("F");
        c.setDataNascimento(new Date(0));
        // A document counts as given either through raw photo bytes (CNH) or through an attachment
        // with a URL (CRLV).
        c.setFoto("CNH", new byte[]{1});
        c.setFotoAnexoDocumento("CRLV", gson.fromJson("{tipo:CRLV,url:'http://x/crlv.jpg'}", FotoAnexo.class));
        // Type 2 does not require a colour, so leaving the colour unset still completes the
        // vehicle step.
        c.setVeiculo_tipo_id(2);
        c.setModelo("Onix");
        c.setAnoModelo("2020");
        c.setPlaca("ABC-1D23");
        c.setNumero_cnh("12345678900");
        // Number and complement are optional
        c.setCep("13010-050");
        c.setEndereco("Rua Barão de Jaguara");
        c.setBairro("Centro");
        c.setCidade("Campinas");
        c.setUf("SP");
        c.setFotoRostoAnexo(gson.fromJson("{tipo:ROSTO,url:'http://x/rosto.jpg'}", FotoAnexo.class));
        // Every step has its data, so the list is empty.
        assertEquals(List.of(), getEtapasIncompletas(c, dados));

        // The same empty colour is missing only for a vehicle that requires one
        c.setVeiculo_tipo_id(1);
        assertEquals(List.of(ETAPA_VEICULO), getEtapasIncompletas(c, dados));

        // A blank phone, an attachment with an empty URL, a null state and no face photo each make
        // their own step incomplete, and the vehicle step stays incomplete from the colour rule.
        c.setTelefone(" ");
        c.setFotoAnexoDocumento("CRLV", gson.fromJson("{tipo:CRLV,url:''}", FotoAnexo.class));
        c.setUf(null);
        c.setFotoRostoAnexo(null);
        assertEquals(List.of(ETAPA_DADOS_PESSOAIS, ETAPA_FOTO_DOCUMENTOS, ETAPA_VEICULO, ETAPA_ENDERECO, ETAPA_FOTO_ROSTO),
                getEtapasIncompletas(c, dados));
    }
}
