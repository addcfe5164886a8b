/*
 * Acknowledges a received push at push/notificarRecebimento: the caller sets the push id on a
 * RetornarPingObj and passes it to enviar, which POSTs it as JSON.
 */
package br.com.galronor.taxi.drivermachine.servico;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.DefaultObj;
import br.com.galronor.taxi.drivermachine.servico.core.BaseService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

/**
 * Acknowledges a verification ("ping") push.
 */
public class NotificarRecebimentoPushService extends BaseService<NotificarRecebimentoPushService.RetornarPingObj> {

    public NotificarRecebimentoPushService(Context context, ICallback callback) {
        super(context, callback);
    }

    @Override
    protected String getCaminho() {
        return "push/notificarRecebimento";
    }

    public static class RetornarPingObj extends DefaultObj {
        private String push_id;

        /**
         * The setter is named in camel case, but the key sent is the field name, push_id.
         */
        public void setPushId(String pushId) {
            this.push_id = pushId;
        }
    }
}
