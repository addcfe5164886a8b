/*
 * Runs as a foreground service for a logged-in driver and polls the backend on three timers set up
 * in onCreate, with intervals 10000, 15000 and 30000 for ride status, available rides and
 * position. Each request carries the token from FcmConfigObj and the driver id from TaxiSetupObj,
 * and all three services share one callback that passes non-null replies to MessageController.
 * Bound clients get the service itself through ControlePollingBinder and can trigger a poll at
 * once. Position polls also add the fix to the track of the ride saved in SolicitacaoSetupObj, and
 * ride status is only requested while such a ride is saved.
 */
package br.com.galronor.taxi.drivermachine.obj.GCM;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.gps.GPSDataObj;
import br.com.galronor.taxi.drivermachine.obj.json.CorridasDisponiveisObj;
import br.com.galronor.taxi.drivermachine.obj.json.StatusCorridaTaxistaObj;
import br.com.galronor.taxi.drivermachine.obj.json.TaxiPosicaoObj;
import br.com.galronor.taxi.drivermachine.obj.shared.FcmConfigObj;
import br.com.galronor.taxi.drivermachine.obj.shared.SolicitacaoSetupObj;
import br.com.galronor.taxi.drivermachine.obj.shared.TaxiSetupObj;
import br.com.galronor.taxi.drivermachine.servico.CorridasDisponiveisService;
import br.com.galronor.taxi.drivermachine.servico.StatusCorridaTaxistaService;
import br.com.galronor.taxi.drivermachine.servico.TaxiPosicaoService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;
import br.com.galronor.taxi.drivermachine.util.ManagerUtil;
import br.com.galronor.taxi.drivermachine.util.Util;
import br.com.galronor.taxi.drivermachine.util.location.LocationGooglePlayRetriever;
import br.com.galronor.taxi.drivermachine.util.location.TrajetoManager;

/**
 * Foreground service of a logged-in driver: polls the ride status (while a ride is saved), the
 * available rides and reports the position, handing every reply to MessageController.
 */
public class ControlPollingService extends PollingService {

    /**
     * Each value is handed to agendar together with its poll in onCreate.
     */
    private static final long INTERVALO_STATUS_CORRIDA = 10000;
    private static final long INTERVALO_CORRIDAS_DISPONIVEIS = 15000;
    private static final long INTERVALO_POSICAO = 30000;

    /**
     * Notification id for startForeground; Android rejects 0 there, so it must stay nonzero.
     */
    private static final int NOTIFICACAO_STATUS = 3;

    /**
     * One binder for the service's whole life; every bind returns the same object.
     */
    private final IBinder binder = new ControlePollingBinder();

    public class ControlePollingBinder extends Binder {
        /**
         * Returns the running instance, so a client in the same process can call the callService
         * methods directly.
         */
        public ControlPollingService getService() {
            return ControlPollingService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Done in onCreate, so the ongoing notification is up before any poll is scheduled.
        startForeground(NOTIFICACAO_STATUS, new NotificationCompat.Builder(this, Util.STATUS_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_taxi_white_24)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.polling_notificacao_status))
                .setOngoing(true)
                .build());

        // Method references are scheduled, so each run loads the stored setup and checks
        // permission at that moment, not at creation.
        agendar(this::callServiceStatusCorridaNow, INTERVALO_STATUS_CORRIDA);
        agendar(this::callServiceSolicitacaoNow, INTERVALO_CORRIDAS_DISPONIVEIS);
        agendar(this::callServicePosicaoNow, INTERVALO_POSICAO);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The position report's reply is the driver's state at the server.
     */
    public void callServiceStatusNow() {
        callServicePosicaoNow();
    }

    public void callServiceSolicitacaoNow() {
        CorridasDisponiveisObj obj = new CorridasDisponiveisObj();
        // The token and driver id are loaded again on every poll, so a change to the stored setup
        // shows up in the next request.
        obj.setUser_id(FcmConfigObj.carregar(this).getToken());
        obj.setTaxista_id(TaxiSetupObj.carregar(this).getTaxistaID());
        new CorridasDisponiveisService(this, entregarResultado).enviar(obj);
    }

    public void callServiceStatusCorridaNow() {
        String solicitacaoId = SolicitacaoSetupObj.carregar(this).getSolicitacaoID();
        // When Util.ehVazio reports no saved ride id, no status request is sent.
        if (Util.ehVazio(solicitacaoId)) {
            return;
        }

        StatusCorridaTaxistaObj obj = new StatusCorridaTaxistaObj(FcmConfigObj.carregar(this).getToken(),
                TaxiSetupObj.carregar(this).getTaxistaID(), solicitacaoId);
        // The reply goes to entregarResultado, like those of the other two polls.
        new StatusCorridaTaxistaService(this, entregarResultado).enviar(obj);
    }

    /**
     * Without the location permission there is no position to report.
     */
    public void callServicePosicaoNow() {
        if (!ManagerUtil.hasLocationPermissions(this, false)) {
            return;
        }

        GPSDataObj gps = LocationGooglePlayRetriever.getInstance(this).getCurrentGPSData();

        // The track of the ride in progress is recorded with the same fixes that are reported.
        String solicitacaoId = SolicitacaoSetupObj.carregar(this).getSolicitacaoID();
        if (!Util.ehVazio(solicitacaoId)) {
            TrajetoManager.getInstance(this).adicionarPonto(solicitacaoId, gps.getLatitude(), gps.getLongitude());
        }

        TaxiPosicaoObj obj = new TaxiPosicaoObj();
        obj.setUser_id(FcmConfigObj.carregar(this).getToken());
        obj.setTaxista_id(TaxiSetupObj.carregar(this).getTaxistaID());
        obj.setLatitude(gps.getLatitude());
        obj.setLongitude(gps.getLongitude());
        new TaxiPosicaoService(this, entregarResultado).enviar(obj);
    }

    /**
     * Replies go to MessageController; failed requests (no reply) are dropped.
     */
    private final ICallback entregarResultado = (mensagem, obj) -> {
        if (obj != null) {
            MessageController.getInstance(this).notificationFromPollingArrived(obj);
        }
    };
}
