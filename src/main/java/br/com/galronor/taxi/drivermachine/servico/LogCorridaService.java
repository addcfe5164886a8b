/*
 * Uploads a ride's recorded route and log to corrida/log. The caller fills a LogCorridaObj with
 * the user, driver and request ids, the GPX track text and the log text. enviar then POSTs it as
 * JSON, with each field under its own name. The reply is parsed back into a LogCorridaObj and
 * reaches the callback along with its message.
 */
package br.com.galronor.taxi.drivermachine.servico;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.DefaultObj;
import br.com.galronor.taxi.drivermachine.servico.core.BaseService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

/**
 * Uploads a ride's GPX track and log.
 */
public class LogCorridaService extends BaseService<LogCorridaService.LogCorridaObj> {

    public LogCorridaService(Context context, ICallback callback) {
        super(context, callback);
    }

    @Override
    protected String getCaminho() {
        return "corrida/log";
    }

    public static class LogCorridaObj extends DefaultObj {
        private String user_id;
        private String taxista_id;
        private String solicitacao_id;
        /**
         * The whole GPX document is sent as a single JSON string inside the body, so a long track
         * makes the request grow with it.
         */
        private String trajeto_gpx;
        private String logCorrida;

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setTaxista_id(String taxista_id) {
            this.taxista_id = taxista_id;
        }

        public void setSolicitacao_id(String solicitacao_id) {
            this.solicitacao_id = solicitacao_id;
        }

        public void setTrajeto_gpx(String trajeto_gpx) {
            this.trajeto_gpx = trajeto_gpx;
        }

        public void setLogCorrida(String logCorrida) {
            this.logCorrida = logCorrida;
        }
    }
}
