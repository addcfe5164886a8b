/*
 * Holds the identifiers for a ride-request status query and the status reply that comes back in
 * StatusCorridaJson. The constructor fills the three ids, and the setters can change them later.
 * The reply is kept in response, and its copy method gives an independent snapshot whose nested
 * cancellation-reason and ride-record objects can be changed without affecting the original.
 */
package br.com.galronor.taxi.drivermachine.obj.json;

import br.com.galronor.taxi.drivermachine.obj.DefaultObj;

public class StatusCorridaTaxistaObj extends DefaultObj {

    private static final long serialVersionUID = 6569270775961491395L;
    /**
     * The three id fields are transient, so Java's default serialization skips them and only
     * response (plus inherited state) is written; after deserialization they come back as null
     * until set again.
     */
    private transient String user_id;
    private transient String taxista_id;
    private transient String id;
    private StatusCorridaJson response;

    public StatusCorridaTaxistaObj (String userId, String taxistaId, String solicitacaoId){
        this.user_id = userId;
        this.taxista_id = taxistaId;
        this.id = solicitacaoId;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTaxista_id() {
        return taxista_id;
    }

    public void setTaxista_id(String taxista_id) {
        this.taxista_id = taxista_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public StatusCorridaJson getResponse() {
        return response;
    }

    public void setResponse(StatusCorridaJson response) {
        this.response = response;
    }

    /**
     * Non-static inner class: each instance holds a reference to an enclosing
     * StatusCorridaTaxistaObj, so code outside the outer class must create it as outer.new
     * StatusCorridaJson().
     */
    public class StatusCorridaJson implements Cloneable{
        /**
         * The reply fields use wrapper types (Boolean, Double) rather than primitives, so a value
         * the reply did not carry stays null instead of turning into false or 0.
         */
        private Boolean cancelada_pelo_cliente;
        private Double estimativa_km_passageiro;
        private Double estimativa_segundos_passageiro;
        private String statusSolicitacao_status;
        private String aviso_taxista;
        private String id;
        private String cancelamento;
        private MotivoCancelamentoObj.MotivoCancelamentoJson motivoCancelamento;
        private RegistroCorridaObj registroCorrida;
        private String checksum;

        public StatusCorridaJson() { }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAviso_taxista() {
            return aviso_taxista;
        }

        public void setAviso_taxista(String aviso_taxista) {
            this.aviso_taxista = aviso_taxista;
        }

        public String getCancelamento() {
            return cancelamento;
        }

        public void setCancelamento(String cancelamento) {
            this.cancelamento = cancelamento;
        }

        public String getStatusSolicitacao_status() {
            return statusSolicitacao_status;
        }

        public void setStatusSolicitacao_status(String statusSolicitacao_status) {
            this.statusSolicitacao_status = statusSolicitacao_status;
        }

        public Boolean getCancelada_pelo_cliente() {
            return cancelada_pelo_cliente;
        }

        public void setCancelada_pelo_cliente(Boolean cancelada_pelo_cliente) {
            this.cancelada_pelo_cliente = cancelada_pelo_cliente;
        }

        public RegistroCorridaObj getRegistroCorrida() {
            return registroCorrida;
        }

        public void setRegistroCorrida(RegistroCorridaObj registroCorrida) {
            this.registroCorrida = registroCorrida;
        }

        public MotivoCancelamentoObj.MotivoCancelamentoJson getMotivoCancelamento() {
            return motivoCancelamento;
        }

        public void setMotivoCancelamento(MotivoCancelamentoObj.MotivoCancelamentoJson motivoCancelamento) {
            this.motivoCancelamento = motivoCancelamento;
        }

        public Double getEstimativa_km_passageiro() {
            return estimativa_km_passageiro;
        }

        public void setEstimativa_km_passageiro(Double estimativa_km_passageiro) {
            this.estimativa_km_passageiro = estimativa_km_passageiro;
        }

        /**
         * super.clone() copies every field shallowly; Strings and boxed values are immutable, so
         * sharing them is harmless, while the two mutable nested objects are copied again through
         * their own copy() below. The return type is Object, so callers must cast back to
         * StatusCorridaJson.
         */
        public Object copy(){
            StatusCorridaJson copy;
            try {
                // Object.clone cannot throw here because the class implements Cloneable, so the
                // null return in the catch is not reached in practice.
                copy = (StatusCorridaJson)super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return null;
            }
            // A null reference is kept as null rather than copied, so a reply with no cancellation
            // reason or ride record copies cleanly without a NullPointerException.
            copy.motivoCancelamento = this.motivoCancelamento == null ? null : this.motivoCancelamento.copy();
            copy.registroCorrida = this.registroCorrida == null ? null : this.registroCorrida.copy();
            return copy;
        }

        public Double getEstimativa_segundos_passageiro() {
            return estimativa_segundos_passageiro;
        }

        public void setEstimativa_segundos_passageiro(Double estimativa_segundos_passageiro) {
            this.estimativa_segundos_passageiro = estimativa_segundos_passageiro;
        }

        public String getChecksum() {
            return checksum;
        }

        public void setChecksum(String checksum) {
            this.checksum = checksum;
        }
    }
}
