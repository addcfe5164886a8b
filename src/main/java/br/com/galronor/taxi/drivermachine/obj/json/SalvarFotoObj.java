/*
 * Carries one photo upload: who sends it, the image bytes and its photo-type code, with the stored
 * attachment as reply.
 */
package br.com.galronor.taxi.drivermachine.obj.json;

import br.com.galronor.taxi.drivermachine.obj.DefaultObj;

/**
 * A registration photo upload; the reply is the stored photo.
 */
public class SalvarFotoObj extends DefaultObj {

    private String user_id;
    private byte[] foto;
    /**
     * Either a document's tipo from the registration data or the face-photo code that CadTaxiObj
     * exposes.
     */
    private String tipo_foto;
    private BuscarCadastroTaxistaObj.BuscarCadastroTaxistaJson.FotoAnexo response;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setFoto(byte[] foto) {
        this.foto = foto;
    }

    public void setTipo_foto(String tipo_foto) {
        this.tipo_foto = tipo_foto;
    }

    public BuscarCadastroTaxistaObj.BuscarCadastroTaxistaJson.FotoAnexo getResponse() {
        return response;
    }
}
