/*
 * Sends the driver's acceptance of the terms to termo/aceitar: the caller fills an AceitarTermoObj
 * with the term, user and driver ids and passes it to BaseService.enviar, which POSTs it as JSON
 * and returns the reply to the callback, parsed into AceitarTermoObj.
 */
package br.com.galronor.taxi.drivermachine.servico;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.DefaultObj;
import br.com.galronor.taxi.drivermachine.servico.core.BaseService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

/**
 * Tells the backend that the driver accepted the current terms of use.
 */
public class AceitarTermoService extends BaseService<AceitarTermoService.AceitarTermoObj> {

    public AceitarTermoService(Context context, ICallback callback) {
        super(context, callback);
    }

    @Override
    protected String getCaminho() {
        return "termo/aceitar";
    }

    public static class AceitarTermoObj extends DefaultObj {
        /**
         * The JSON keys are these field names as written, because the shared Gson has no naming
         * policy.
         */
        private String termo_id;
        private String user_id;
        private String taxista_id;

        public void setTermo_id(String termo_id) {
            this.termo_id = termo_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setTaxista_id(String taxista_id) {
            this.taxista_id = taxista_id;
        }
    }
}
