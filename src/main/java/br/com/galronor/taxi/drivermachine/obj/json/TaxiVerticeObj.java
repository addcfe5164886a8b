/*
 * Pairs the ids and area_id sent in a request with the reply in TaxiVerticeJson, which carries a
 * two-dimensional array of vertex coordinates and its own area_id. Only plain getters and setters
 * link the two.
 */
package br.com.galronor.taxi.drivermachine.obj.json;

import br.com.galronor.taxi.drivermachine.obj.DefaultObj;

public class TaxiVerticeObj extends DefaultObj {

    private String user_id;
    private String taxista_id;
    private String area_id;
    private TaxiVerticeJson response;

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

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public TaxiVerticeJson getResponse() {
        return response;
    }

    public void setResponse(TaxiVerticeJson response) {
        this.response = response;
    }

    public class TaxiVerticeJson {

        /**
         * getVertices and setVertices pass the same array reference in and out without copying, so
         * any change a caller makes to the returned array changes this object's data.
         */
        private double[][] vertices;
        private String area_id;

        public TaxiVerticeJson() {

        }

        public double[][] getVertices() {
            return vertices;
        }

        public void setVertices(double[][] vertices) {
            this.vertices = vertices;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }
    }

}
