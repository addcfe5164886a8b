/*
 * Gathers what a driver's registration needs while the registration screens run: consent ids, the
 * chosen central, personal data, address, licence, vehicle and photos. A single eager instance is
 * shared by all screens and lives only in memory, so it is lost if the process ends. Editing
 * starts by loading a stored driver through setDadosFromBuscarCadastro, and apagar empties the
 * object between uses. Photos are kept per photo-type code in two forms, bytes taken now and
 * attachments already stored, with the face photo held apart from the document maps.
 */
package br.com.galronor.taxi.drivermachine.obj.telas;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.json.BuscarCadastroTaxistaObj.BuscarCadastroTaxistaJson;
import br.com.galronor.taxi.drivermachine.obj.json.BuscarCadastroTaxistaObj.BuscarCadastroTaxistaJson.FotoAnexo;
import br.com.galronor.taxi.drivermachine.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The registration being filled in (or edited), kept in memory while the registration screens
 * run; one instance for the whole app.
 */
public class CadTaxiObj {

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final CadTaxiObj instance = new CadTaxiObj();

    /**
     * The photo-type code of the face photo; documents use the codes of the registration data.
     */
    private static final String TIPO_FOTO_ROSTO = "ROSTO";

    /**
     * Set only by callers through the setter; setDadosFromBuscarCadastro leaves it alone, and
     * apagar sets it back to false.
     */
    private boolean alterandoCadastro;

    private String termosUsoId;
    private String politicaPrivacidadeId;
    private String bandeiraSelecionadaId;
    private String nomeCompleto;
    private String email;
    private String cpf;
    private String telefone;
    private Date dataNascimento;
    private String cep;
    private String endereco;
    private String numero_endereco;
    private String complemento;
    private String bairro;
    private String cidade;
    private String cidade_id;
    private String uf;
    /**
     * A primitive, so apagar sets it to 0 rather than null.
     */
    private int veiculo_tipo_id;
    private String numero_cnh;
    private String placa;
    private String modelo;
    private String anoModelo;
    private String corVeiculo;
    /**
     * The face photo stays outside the two maps: new bytes are held here and the stored attachment
     * in fotoRostoAnexo.
     */
    private byte[] fotoRosto;
    private FotoAnexo fotoRostoAnexo;
    /**
     * The server's gender code (SexoEnum.getCodigo()).
     */
    private String sexo;

    /**
     * Document photos taken in this session and the stored ones, by photo-type code.
     */
    private final HashMap<String, byte[]> fotos = new HashMap<>();
    /**
     * Keyed by the same photo-type codes as fotos; setDadosFromBuscarCadastro fills it from the
     * stored photos.
     */
    private final HashMap<String, FotoAnexo> fotosAnexo = new HashMap<>();

    private CadTaxiObj() {
    }

    public static CadTaxiObj getInstance() {
        return instance;
    }

    public static String getTipoFotoRosto() {
        return TIPO_FOTO_ROSTO;
    }

    /**
     * Clears every field in place, so references already handed out see the empty registration.
     */
    public void apagar() {
        alterandoCadastro = false;
        // Chained assignments null every String field; the two maps are cleared rather than
        // replaced because they are final.
        termosUsoId = politicaPrivacidadeId = bandeiraSelecionadaId = nomeCompleto = email = cpf = telefone = sexo = null;
        cep = endereco = numero_endereco = complemento = bairro = cidade = cidade_id = uf = null;
        numero_cnh = placa = modelo = anoModelo = corVeiculo = null;
        dataNascimento = null;
        veiculo_tipo_id = 0;
        fotoRosto = null;
        fotoRostoAnexo = null;
        fotos.clear();
        fotosAnexo.clear();
    }

    /**
     * Fills the registration from a stored driver; the photos stay on the server, as attachments.
     */
    public void setDadosFromBuscarCadastro(Context context, BuscarCadastroTaxistaJson dados) throws ParseException {
        // Overwrites only the fields below. Consent ids, the central, alterandoCadastro and photo
        // bytes keep their values, and an attachment from an earlier fill stays unless a new one
        // has the same type, so call apagar before loading another driver.
        nomeCompleto = dados.getNome();
        email = dados.getEmail();
        cpf = dados.getCpf();
        telefone = dados.getTelefone();
        sexo = dados.getSexo();
        // Parses "yyyy-MM-dd" in the default time zone, so "1990-05-20" becomes 20 May 1990 at
        // midnight, and a value that Util.ehVazio accepts gives null. A malformed date throws
        // ParseException once name, e-mail, CPF, phone and gender are already set, and every field
        // after it keeps its old value.
        dataNascimento = Util.ehVazio(dados.getData_nascimento()) ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dados.getData_nascimento());
        cep = dados.getCep();
        endereco = dados.getEndereco();
        numero_endereco = dados.getNumero_endereco();
        complemento = dados.getComplemento();
        bairro = dados.getBairro();
        cidade = dados.getCidade();
        cidade_id = dados.getCidade_id();
        uf = dados.getUf();
        numero_cnh = dados.getNumero_cnh();
        veiculo_tipo_id = dados.getVeiculo_tipo_id();
        corVeiculo = dados.getCor();
        modelo = dados.getModelo();
        placa = dados.getPlaca();
        anoModelo = dados.getAno_modelo();

        // A photo of the face type becomes fotoRostoAnexo and any other type goes into fotosAnexo;
        // when two photos share a type, the later one wins.
        for (FotoAnexo anexo : dados.getFotos()) {
            if (TIPO_FOTO_ROSTO.equals(anexo.getTipo())) {
                fotoRostoAnexo = anexo;
            } else {
                fotosAnexo.put(anexo.getTipo(), anexo);
            }
        }
    }

    public boolean isAlterandoCadastro() {
        return alterandoCadastro;
    }

    public void setAlterandoCadastro(boolean alterandoCadastro) {
        this.alterandoCadastro = alterandoCadastro;
    }

    public String getTermosUsoId() {
        return termosUsoId;
    }

    public void setTermosUsoId(String termosUsoId) {
        this.termosUsoId = termosUsoId;
    }

    public String getPoliticaPrivacidadeId() {
        return politicaPrivacidadeId;
    }

    public void setPoliticaPrivacidadeId(String politicaPrivacidadeId) {
        this.politicaPrivacidadeId = politicaPrivacidadeId;
    }

    public String getBandeiraSelecionadaId() {
        return bandeiraSelecionadaId;
    }

    public void setBandeiraSelecionadaId(String bandeiraSelecionadaId) {
        this.bandeiraSelecionadaId = bandeiraSelecionadaId;
    }

    public String getNomeCompleto() {
        return nomeCompleto;
    }

    public void setNomeCompleto(String nomeCompleto) {
        this.nomeCompleto = nomeCompleto;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getSexo() {
        return sexo;
    }

    public void setSexo(String sexo) {
        this.sexo = sexo;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumero_endereco() {
        return numero_endereco;
    }

    public void setNumero_endereco(String numero_endereco) {
        this.numero_endereco = numero_endereco;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getCidade_id() {
        return cidade_id;
    }

    public void setCidade_id(String cidade_id) {
        this.cidade_id = cidade_id;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public int getVeiculo_tipo_id() {
        return veiculo_tipo_id;
    }

    public void setVeiculo_tipo_id(int veiculo_tipo_id) {
        this.veiculo_tipo_id = veiculo_tipo_id;
    }

    public String getNumero_cnh() {
        return numero_cnh;
    }

    public void setNumero_cnh(String numero_cnh) {
        this.numero_cnh = numero_cnh;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getAnoModelo() {
        return anoModelo;
    }

    public void setAnoModelo(String anoModelo) {
        this.anoModelo = anoModelo;
    }

    public String getCorVeiculo() {
        return corVeiculo;
    }

    public void setCorVeiculo(String corVeiculo) {
        this.corVeiculo = corVeiculo;
    }

    public byte[] getFotoRosto() {
        return fotoRosto;
    }

    public void setFotoRosto(byte[] fotoRosto) {
        this.fotoRosto = fotoRosto;
    }

    public FotoAnexo getFotoRostoAnexo() {
        return fotoRostoAnexo;
    }

    public void setFotoRostoAnexo(FotoAnexo fotoRostoAnexo) {
        this.fotoRostoAnexo = fotoRostoAnexo;
    }

    /**
     * Null when no photo of that type was taken in this session; stored photos are read through
     * getFotoAnexoDocumento.
     */
    public byte[] getFoto(String tipo) {
        return fotos.get(tipo);
    }

    /**
     * Replaces any earlier photo of the same type.
     */
    public void setFoto(String tipo, byte[] foto) {
        fotos.put(tipo, foto);
    }

    public FotoAnexo getFotoAnexoDocumento(String tipo) {
        return fotosAnexo.get(tipo);
    }

    public void setFotoAnexoDocumento(String tipo, FotoAnexo anexo) {
        fotosAnexo.put(tipo, anexo);
    }
}
