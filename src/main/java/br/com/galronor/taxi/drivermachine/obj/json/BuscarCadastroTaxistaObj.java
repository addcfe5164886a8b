/*
 * Request and response pair for fetching a driver's registration. The outer object carries id and
 * user_id, which have setters but no getters, and getResponse leads to the nested
 * BuscarCadastroTaxistaJson. The nested classes only expose getters. Their FotoAnexo entries are
 * what CadastroEtapaEnum.semUrl inspects when deciding whether a stored photo exists.
 */
package br.com.galronor.taxi.drivermachine.obj.json;

import br.com.galronor.taxi.drivermachine.obj.DefaultObj;

import java.io.Serializable;

/**
 * A stored driver's registration, fetched for editing.
 */
public class BuscarCadastroTaxistaObj extends DefaultObj {

    private String id;
    private String user_id;
    /**
     * No code here assigns this, and getResponse returns it as is, so callers must handle null
     * before reading registration fields.
     */
    private BuscarCadastroTaxistaJson response;

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public BuscarCadastroTaxistaJson getResponse() {
        return response;
    }

    public static class BuscarCadastroTaxistaJson implements Serializable {
        private String nome;
        private String email;
        private String cpf;
        private String telefone;
        private String sexo;
        /**
         * yyyy-MM-dd
         */
        private String data_nascimento;
        private String cep;
        private String endereco;
        private String numero_endereco;
        private String complemento;
        private String bairro;
        private String cidade;
        private String cidade_id;
        private String uf;
        private String numero_cnh;
        /**
         * A primitive int, so it is 0 rather than null when never set. CadastroEtapaEnum treats a
         * vehicle type id of 0 or less on the form object as missing.
         */
        private int veiculo_tipo_id;
        private String cor;
        private String modelo;
        private String placa;
        private String ano_modelo;
        /**
         * The face photo and the document photos sent, each with its photo-type code.
         */
        private FotoAnexo[] fotos = new FotoAnexo[0];

        public String getNome() {
            return nome;
        }

        public String getEmail() {
            return email;
        }

        public String getCpf() {
            return cpf;
        }

        public String getTelefone() {
            return telefone;
        }

        public String getSexo() {
            return sexo;
        }

        public String getData_nascimento() {
            return data_nascimento;
        }

        public String getCep() {
            return cep;
        }

        public String getEndereco() {
            return endereco;
        }

        public String getNumero_endereco() {
            return numero_endereco;
        }

        public String getComplemento() {
            return complemento;
        }

        public String getBairro() {
            return bairro;
        }

        public String getCidade() {
            return cidade;
        }

        public String getCidade_id() {
            return cidade_id;
        }

        public String getUf() {
            return uf;
        }

        public String getNumero_cnh() {
            return numero_cnh;
        }

        public int getVeiculo_tipo_id() {
            return veiculo_tipo_id;
        }

        public String getCor() {
            return cor;
        }

        public String getModelo() {
            return modelo;
        }

        public String getPlaca() {
            return placa;
        }

        public String getAno_modelo() {
            return ano_modelo;
        }

        public FotoAnexo[] getFotos() {
            return fotos;
        }

        /**
         * A photo stored at the backend, served at url.
         */
        public static class FotoAnexo implements Serializable {
            private String tipo;
            private String url;

            public String getTipo() {
                return tipo;
            }

            /**
             * CadastroEtapaEnum.semUrl treats a null or empty url as no stored photo, so an
             * attachment that has only tipo does not complete a step.
             */
            public String getUrl() {
                return url;
            }
        }
    }
}
