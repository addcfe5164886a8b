/*
 * Holds the request ids, all fixed by the constructor, and the response with the ride's addresses
 * and stops. ParadaJson defines equality over all three of its fields. The address holders offer
 * null-safe hashes of their address text.
 */
package br.com.galronor.taxi.drivermachine.obj.json;

import br.com.galronor.taxi.drivermachine.obj.DefaultObj;

import java.io.Serializable;
import java.util.Objects;

/**
 * Details of a ride request: destination, next address and additional stops.
 */
public class DetalhesCorridaTaxistaObj extends DefaultObj {

    private String user_id;
    private String taxista_id;
    private String id;
    private DetalhesCorridaJson response;

    /**
     * This is the only constructor, so all three request values must be known up front; nothing
     * here changes them later.
     */
    public DetalhesCorridaTaxistaObj(String userId, String taxistaId, String solicitacaoId) {
        this.user_id = userId;
        this.taxista_id = taxistaId;
        this.id = solicitacaoId;
    }

    public DetalhesCorridaJson getResponse() {
        return response;
    }

    public static class DetalhesCorridaJson implements Serializable {
        private String endereco_desejado;
        private ProximoEnderecoJson proximo_endereco;
        /**
         * A separate count; nothing here ties it to the length of solicitacao_paradas.
         */
        private int qtd_paradas_adicionais;
        /**
         * Starts as an empty array, so a fresh object has no stops instead of null.
         */
        private ParadaJson[] solicitacao_paradas = new ParadaJson[0];

        public String getEnderecoDesejado() {
            return endereco_desejado;
        }

        /**
         * Objects.hashCode gives 0 for a null destination instead of throwing, and equal texts
         * always give equal values.
         */
        public int enderecoDesejadoHash() {
            return Objects.hashCode(endereco_desejado);
        }

        /**
         * Null when the ride has no next address apart from the destination.
         */
        public ProximoEnderecoJson getProximoEndereco() {
            return proximo_endereco;
        }

        public int getQtd_paradas_adicionais() {
            return qtd_paradas_adicionais;
        }

        public ParadaJson[] getSolicitacao_paradas() {
            return solicitacao_paradas;
        }
    }

    public static class ProximoEnderecoJson implements Serializable {
        private String endereco;

        public String getEndereco() {
            return endereco;
        }

        public int enderecoHash() {
            return Objects.hashCode(endereco);
        }
    }

    /**
     * An additional stop; status "A" = active.
     */
    public static class ParadaJson implements Serializable {
        private String id;
        private String endereco;
        private String status;

        public String getStatus() {
            return status;
        }

        @Override
        public boolean equals(Object o) {
            // instanceof is false for null, so equals(null) returns false. Fields are compared
            // with Objects.equals, so two null ids count as equal.
            if (!(o instanceof ParadaJson)) return false;
            ParadaJson outra = (ParadaJson) o;
            return Objects.equals(id, outra.id) && Objects.equals(endereco, outra.endereco) && Objects.equals(status, outra.status);
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, so equal stops always get equal
            // hashes.
            return Objects.hash(id, endereco, status);
        }
    }
}
