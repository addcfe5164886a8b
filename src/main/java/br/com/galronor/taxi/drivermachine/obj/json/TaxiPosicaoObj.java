/*
 * Carries one driver position report (ids, flow, coordinates, accuracy, speed, elapsed time and
 * the km and sec strings) together with the reply in TaxiPosicaoJson. Some getters turn missing
 * values into defaults: getVelocidade gives 0 for a null speed, and getTravado and getPreferencia
 * give false for a null flag. This means callers never need null checks on those values, but they
 * also cannot tell an absent value from a real 0 or false.
 */
package br.com.galronor.taxi.drivermachine.obj.json;

import br.com.galronor.taxi.drivermachine.obj.DefaultObj;

public class TaxiPosicaoObj extends DefaultObj {

    private static final long serialVersionUID = 463263566388215856L;
    private String user_id;
    private String taxista_id;
    private String fluxo;
    private Double latitude;
    private Double longitude;
    /**
     * acuracia and tempoDecorrido are primitives, so when they are never set they read as 0 rather
     * than null.
     */
    private float acuracia;
    /**
     * Package-private, unlike the other fields, so classes in the same package can read and write
     * it directly without going through the getter's null handling.
     */
    Float velocidade;//nulo se estiver sem velocidade
    private long tempoDecorrido;
    private String km;
    private String sec;
    private TaxiPosicaoJson response;

    public String getFluxo() {
        return fluxo;
    }

    public void setFluxo(String fluxo) {
        this.fluxo = fluxo;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getTaxista_id() {
        return this.taxista_id;
    }

    public void setTaxista_id(String taxista_id) {
        this.taxista_id = taxista_id;
    }

    public TaxiPosicaoJson getResponse() {
        return this.response;
    }

    public void setResponse(TaxiPosicaoJson response) {
        this.response = response;
    }

    public String getKm() {
        return this.km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getSec() {
        return this.sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public float getAcuracia() {
        return this.acuracia;
    }

    public void setAcuracia(float acuracia) {
        this.acuracia = acuracia;
    }

    /**
     * Unboxes the stored Float, mapping null to 0f; for example, null gives 0.0 and 12.5f gives
     * 12.5. Because of this, a report with no speed looks the same as a stationary one.
     */
    public float getVelocidade() {
        if (velocidade == null)
            return 0f;
        return velocidade;
    }

    public void setVelocidade(Float velocidade) {
        this.velocidade = velocidade;
    }

    public long getTempoDecorrido() {
        return tempoDecorrido;
    }

    public void setTempoDecorrido(long tempoDecorrido) {
        this.tempoDecorrido = tempoDecorrido;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing TaxiPosicaoObj.
     */
    public class TaxiPosicaoJson {
        private String pa;
        private String pf;
        private String tc;
        private String tn;
        private String avt;
        private Boolean travado;
        private Boolean preferencia;
        private String ac;
        private String area_id;

        public TaxiPosicaoJson() {

        }

        public String getPa() {
            return this.pa;
        }

        public void setPa(String pa) {
            this.pa = pa;
        }

        public String getPf() {
            return this.pf;
        }

        public void setPf(String pf) {
            this.pf = pf;
        }

        public String getTc() {
            return this.tc;
        }

        public void setTc(String tc) {
            this.tc = tc;
        }

        public String getTn() {
            return this.tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }

        public String getAvt() {
            return this.avt;
        }

        public void setAvt(String avt) {
            this.avt = avt;
        }

        /**
         * The declared return type is Boolean, but the null check means it never returns null: a
         * missing value reads as false.
         */
        public Boolean getTravado() {
            if (this.travado == null)
                return false;
            return this.travado;
        }

        public void setTravado(Boolean travado) {
            this.travado = travado;
        }

        /**
         * Returns a primitive boolean, so the null-to-false mapping is also needed here to avoid a
         * NullPointerException when unboxing.
         */
        public boolean getPreferencia() {
            if (this.preferencia == null)
                return false;
            return this.preferencia;
        }

        public void setPreferencia(Boolean preferencia) {
            this.preferencia = preferencia;
        }

        /**
         * Exposes field ac under a different name; the class has no setter for ac.
         */
        public String getAviso_credito() {
            return this.ac;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }
    }
}
