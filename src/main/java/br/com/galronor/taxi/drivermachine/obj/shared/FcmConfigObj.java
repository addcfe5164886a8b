/*
 * Keeps the messaging token in the shared, persisted store of ArmazenamentoSetup.
 */
package br.com.galronor.taxi.drivermachine.obj.shared;

import android.content.Context;

import java.io.Serializable;

/**
 * The FCM registration token, sent to the backend as user_id.
 */
public class FcmConfigObj implements Serializable {

    private String token;

    public static FcmConfigObj carregar(Context context) {
        return ArmazenamentoSetup.carregar(context, FcmConfigObj.class);
    }

    public void salvar(Context context) {
        ArmazenamentoSetup.salvar(context, this);
    }

    public String getToken() {
        return token;
    }

    /**
     * Changes only the shared in-memory instance; the token is lost on restart unless salvar
     * follows.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
