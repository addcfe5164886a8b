/*
 * Turns push and polling events for the driver app into app-wide reactions: it saves ride and
 * support-point state, raises system notifications, brings screens to the front and passes data to
 * registered screens. One instance, created lazily with the application context, holds the list of
 * registered IMessageReceiver screens, the loaded driver and ride setup objects, and a bound
 * polling service. Push entry points choose their reaction from which receiver types are
 * registered and whether a status-change screen is in the foreground. Polling results enter
 * through notificationFromPollingArrived, which may reload ride details from the server and then
 * continues through notificarCliente to callClient. iniciarServicos must run before the
 * polling-dependent methods can reach the service, and pararServicos unbinds and stops it and
 * releases the shared wake lock.
 */
package br.com.galronor.taxi.drivermachine.obj.GCM;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import br.com.galronor.taxi.drivermachine.BaseFragmentActivity;
import br.com.galronor.taxi.drivermachine.CreditosInsuficientesPopupActivity;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.enumerator.StatusSolicitacaoEnum;
import br.com.galronor.taxi.drivermachine.obj.enumerator.StatusTaxiEnum;
import br.com.galronor.taxi.drivermachine.obj.enumerator.TipoCorridaEnum;
import br.com.galronor.taxi.drivermachine.obj.json.Conversa;
import br.com.galronor.taxi.drivermachine.obj.json.CorridasDisponiveisObj;
import br.com.galronor.taxi.drivermachine.obj.json.DetalhesCorridaTaxistaObj;
import br.com.galronor.taxi.drivermachine.obj.json.ListaMensagensObj;
import br.com.galronor.taxi.drivermachine.obj.json.MensagemJson;
import br.com.galronor.taxi.drivermachine.obj.json.StatusCorridaTaxistaObj;
import br.com.galronor.taxi.drivermachine.obj.json.TaxiPosicaoObj;
import br.com.galronor.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.galronor.taxi.drivermachine.obj.shared.FcmConfigObj;
import br.com.galronor.taxi.drivermachine.obj.shared.PreferencesObj;
import br.com.galronor.taxi.drivermachine.obj.shared.SolicitacaoSetupObj;
import br.com.galronor.taxi.drivermachine.obj.shared.TaxiSetupObj;
import br.com.galronor.taxi.drivermachine.obj.shared.UltimaPosicaoSetupObj;
import br.com.galronor.taxi.drivermachine.servico.CorridasDisponiveisService;
import br.com.galronor.taxi.drivermachine.servico.DetalhesCorridaTaxistaService;
import br.com.galronor.taxi.drivermachine.servico.LogCorridaService;
import br.com.galronor.taxi.drivermachine.servico.NotificarRecebimentoPushService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;
import br.com.galronor.taxi.drivermachine.servico.mensageria.ListaMensagensService;
import br.com.galronor.taxi.drivermachine.taxista.CorridasActivity;
import br.com.galronor.taxi.drivermachine.taxista.DetalhesCorridaActivity;
import br.com.galronor.taxi.drivermachine.taxista.LoginTaxistaActivity;
import br.com.galronor.taxi.drivermachine.taxista.MainTaxistaActivity;
import br.com.galronor.taxi.drivermachine.taxista.msgs.MensagensActivity;
import br.com.galronor.taxi.drivermachine.util.ConfiguracaoTaxistaUtil;
import br.com.galronor.taxi.drivermachine.util.CrashUtil;
import br.com.galronor.taxi.drivermachine.util.ManagerUtil;
import br.com.galronor.taxi.drivermachine.util.Util;
import br.com.galronor.taxi.drivermachine.util.location.TrajetoManager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only getInstance and notificarCliente are synchronized; the other methods read and iterate the
 * receiver list and the cached setup objects without locking.
 */
public class MessageController {

    /**
     * Created once per process by getInstance and never reset in this class.
     */
    private static MessageController instance;
    /**
     * Registered screens in registration order, created on the first add, so every reader checks
     * for null. The order matters: notificationMessageAlertArrived treats the last element as the
     * front screen, and notificationOperacaoCredito uses the first BaseFragmentActivity.
     */
    private ArrayList<IMessageReceiver> clientReceiver;

    /**
     * Loaded once in getInstance and reused; notificarCliente reads isLivre and writes LIVRE back
     * on a cancellation, while other methods load a fresh copy through TaxiSetupObj.carregar.
     */
    private TaxiSetupObj taxistaObj;
    /**
     * Cached ride state, updated in place by atualizarPersistenciaSolicitacao and
     * carregarDadosCorrida and saved on a passenger cancel; notificationFromPollingArrived and
     * notificationCreditosInsuficientes load their own fresh copy instead.
     */
    private SolicitacaoSetupObj solObj;
    /**
     * Always the application context, so startActivity calls made from it need
     * FLAG_ACTIVITY_NEW_TASK, which the bring-to-front helpers add.
     */
    private Context context;
    /**
     * Set only in onServiceConnected from the binder; it stays null until the bind completes and
     * is not cleared by onServiceDisconnected or by unbinding.
     */
    private ControlPollingService pollingService;

    //region WAKELOCK
    private static final String POWER_WAKELOCK_NAME = "br.com.galronor.wakeLock";
    /**
     * Static and volatile, so one lock serves the process. It is created once with reference
     * counting on, but acquireWakeLock only acquires when it is not held, which keeps the count at
     * one so a single release frees it.
     */
    private static volatile PowerManager.WakeLock powerLockStatic;
    //endregion

    private Intent intentFinalizacaoCorridasService;
    /**
     * Created lazily in startPollingServices and reused for the bind and the stop, so both refer
     * to the same service component.
     */
    private Intent intentPollingService;

    /**
     * Instances come only from getInstance, which fills the fields right after construction.
     */
    private MessageController(){

    }

    //region SINGLETON
    public static synchronized MessageController getInstance(Context context){
        // The first call loads the setup objects from the given context; later calls ignore their
        // argument and return the same instance, so the cached objects reflect storage at first
        // creation unless this class updates them.
        if(instance == null) {
            instance = new MessageController();

            instance.taxistaObj = TaxiSetupObj.carregar(context);
            instance.solObj = SolicitacaoSetupObj.carregar(context);

            // Keeping the application context rather than the caller stops the static instance
            // from holding an activity alive.
            instance.context = context.getApplicationContext();

        }

        return instance;
    }
    //endregion

    //region OBSERVER
    public void addClientReceiver(IMessageReceiver receiver){

        // Lazy creation means a receiver list exists only after the first registration.
        if(clientReceiver == null)
            clientReceiver = new ArrayList<>();

        // contains uses equals, so a screen that registers again on each resume still gets one
        // callback per event.
        if(!clientReceiver.contains(receiver)) {
            clientReceiver.add(receiver);
        }
    }

    public void removeClientReceiver(IMessageReceiver receiver){
        // A null list means nothing was ever registered, so there is nothing to remove.
        if(clientReceiver == null)
            return;

        // Only the argument leaves; other registered screens keep their callbacks.
        clientReceiver.remove(receiver);
    }

    /**
     * True if any registered receiver implements IStatusChangeReceiver, whatever its foreground
     * state; a failing check is logged and the scan goes on.
     */
    private boolean isExistStatusChangeReceiver(){
        if(clientReceiver != null) {
            for (IMessageReceiver obj : clientReceiver) {
                try {
                    if (obj instanceof IStatusChangeReceiver)
                        return true;

                } catch (Exception ex) {
                    CrashUtil.logException(ex);
                }
            }
        }

        return false;
    }

    /**
     * Besides the interface, the receiver must be a BaseFragmentActivity that is not in the
     * background. The result drives isPushNotify in notificationFromGCMArrived and
     * notificarCliente.
     */
    private boolean isExistStatusChangeReceiverForeground(){
        if(clientReceiver != null) {
            for (IMessageReceiver obj : clientReceiver) {
                try {
                    if (obj instanceof IStatusChangeReceiver && obj instanceof BaseFragmentActivity){
                        // Any matching receiver in the foreground counts, not only the first one.
                        if (!((BaseFragmentActivity) obj).isBackground())
                            return true;
                    }

                } catch (Exception ex) {
                    CrashUtil.logException(ex);
                }
            }
        }

        return false;
    }

    /**
     * Lets notificarCliente deliver available rides through callClient instead of relaunching the
     * main screen when a solicitation screen is registered.
     */
    private boolean isExistSolicitacaoReceiver(){
        if(clientReceiver != null) {
            for (IMessageReceiver obj : clientReceiver) {
                try {
                    if (obj instanceof ISolicitacaoReceiver)
                        return true;

                } catch (Exception ex) {
                }
            }
        }

        return false;
    }

    /**
     * When true, chat pushes go straight to chat receivers through callClient(push, true).
     */
    private boolean isExistChatReceiver(){
        if(clientReceiver != null) {
            for (IMessageReceiver obj : clientReceiver) {
                try {
                    if (obj instanceof IChatReceiver)
                        return true;

                } catch (Exception ex) {
                }
            }
        }

        return false;
    }

    /**
     * Gates both support-point pushes and TaxiPosicaoObj polling data.
     */
    private boolean isExistPontoApoioReceiver(){
        if(clientReceiver != null) {
            for (IMessageReceiver obj : clientReceiver) {
                try {
                    if (obj instanceof IPontoApoioReceiver)
                        return true;

                } catch (Exception ex) {
                }
            }
        }

        return false;
    }

    /**
     * Any registration at all counts; notificationMessageAlertArrived uses this to decide whether
     * a front screen exists to show the alert on.
     */
    private boolean isExistAnyReceiver(){
        if(clientReceiver != null && clientReceiver.size() > 0) {
            return true;
        }

        return false;
    }

    //endregion

    public void newFcmTokenArrived(Object dado) {
        // The token object goes to every registered receiver without any type filter.
        callClient(dado);
    }

    /**
     * With verificarReceivers true the order of preference is: chat screen, then opening the
     * messages screen if popups are enabled, then a notification from the push text, then fetching
     * the last message when both sequence and conversation id are present. Example: empty text, sq
     * "7", conversation "12", no chat screen and popups off leads to getShowChatNotification.
     */
    public void notificationMessageFromGCMArrived(Context context, PushPayloadObj push, boolean verificarReceivers) {
        PreferencesObj pref = PreferencesObj.getInstance(context);

        // When verificarReceivers is false, the chat notification is shown unconditionally and
        // receivers are skipped.
        if(!verificarReceivers){
            showChatNotification(push);
        } else {
            if(isExistChatReceiver()) {
                callClient(push, true);
            } else if(pref.isPopupMessages()){
                bringMessageActivityToFront(push);
            } else if(!Util.ehVazio(push.getMessage())){
                showChatNotification(push);
            } else if(!Util.ehVazio(push.getMensagemWAJson().sq) && !Util.ehVazio(push.getConversaId())) {
                this.getShowChatNotification(push);
            }
        }
    }

    /**
     * Asynchronous: sends the request, and the callback builds a new payload from the newest
     * returned message and shows a notification that opens the messages screen on tap. Nothing is
     * shown if the result is null, failed or empty.
     */
    private void getShowChatNotification(final PushPayloadObj payLoad) {
        //Buscamos a ultima conversa no servidor para exibir
        ListaMensagensService service = new ListaMensagensService(context, new ICallback() {
            @Override
            public void callback(String descricao, Serializable obj) {
                if(obj != null) {
                    ListaMensagensObj objResposta = (ListaMensagensObj) obj;
                    if (objResposta.isSuccess() && objResposta.getResponse().length > 0) {
                        // The last element of the response array is taken as the message to
                        // display.
                        MensagemJson msgJson = objResposta.getResponse()[objResposta.getResponse().length -1];
                        msgJson.eu = false;
                        // The new payload carries only the conversation id, the message object and
                        // its text; no other field of the original push is copied.
                        PushPayloadObj newPayLoad = new PushPayloadObj();
                        newPayLoad.setConversaId(payLoad.getConversaId());
                        newPayLoad.setMensagemWAJson(msgJson);
                        newPayLoad.setMessage(msgJson.tx);


                        // ****** Mostramos a nova mensagem
                        MessageController.this.showChatNotification(newPayLoad, true);
                    }
                }
            }
        });

        ListaMensagensObj obj = new ListaMensagensObj();
        obj.setConversa_id(payLoad.getConversaId());
        obj.setTaxista_id(taxistaObj.getTaxistaID());
        // Requests from one below the pushed sequence number, e.g. sq "7" gives "6". A sequence
        // that is not an integer makes Integer.valueOf throw, and the exception goes back to the
        // caller.
        String firstItem = String.valueOf((Integer.valueOf(payLoad.getMensagemWAJson().sq) - 1));
        obj.setUltima(firstItem);

        // No progress dialog, since this runs from a push with possibly no screen open.
        service.setShowProgress(false);
        service.enviar(obj);
    }

    /**
     * Support-point pushes update the saved position and return early; every other push can only
     * end in a system notification here.
     */
    public void notificationFromGCMArrived(Context context, PushPayloadObj push) {

        //Se for ponto de apoio faz processamento separado
        if(PushObjFactory.isPontoApoioPush(push)){
            UltimaPosicaoSetupObj tmpPosicao = UltimaPosicaoSetupObj.carregar(context);

            // Leaving clears the point and the queue position; entering stores the pushed ones.
            // The penalty text is cleared in both cases.
            if(push.isPASaida()) {
                tmpPosicao.setPontoApoio("");
                tmpPosicao.setPosicaoFilaPA("");
                tmpPosicao.setTextoPunicao("");

            } else {
                tmpPosicao.setPontoApoio(push.getPontoApoio());
                tmpPosicao.setPosicaoFilaPA(push.getPosicaoFila());
                tmpPosicao.setTextoPunicao("");

            }

            // Saved before receivers are called, so a support-point screen reading storage sees
            // the new values.
            tmpPosicao.salvarMensageriaPALogs(context);

            // Support-point pushes never raise a notification, with or without a receiver.
            if(isExistPontoApoioReceiver()) {
                callClient(push);
            }
            return;
        }

        // Notifications are shown only when no status-change receiver is in the foreground.
        boolean isPushNotify = !isExistStatusChangeReceiverForeground();
        // Event type "1" is the only one that gets the awaiting-acceptance and foreground checks
        // below.
        String tipoEvento = push.getTipoEvento();
        // Computed before branching; null means the push should stay silent.
        String notificationText = getPushNotificationText(push);

        // ****** FILTROS
        /* 1 - Para push notification de corridas exige uma mensagem
         * 2 - nao exibe notificacao de aguardando aceite.
         * 3 - tb so mostra a notificação se não houver nenhum status change receiver em primeiro plano
         */

        if("1".equals(tipoEvento)) {
            // Under type "1", an awaiting-acceptance push never notifies; any other status needs
            // no foreground status screen and non-empty text. The text shown is push.getMessage(),
            // which equals notificationText whenever that is non-null. It uses notification id 1.
            if (!GCMConstants.GCM_STATUS_SOLICITACAO_AGUARDANDO_ACEITE.equals(push.getStatus())) {
                if(isPushNotify && notificationText != null && !Util.ehVazio(notificationText)) {
                    //***** Mostra o push de nova solicitacao
                    showNotification(push.getMessage(), 1);
                }
            }

        } else if (notificationText != null && !Util.ehVazio(notificationText))  {
            // Other event types notify with id 2 even while a status-change screen is in the
            // foreground.
            showNotification(notificationText, 2);
        }
    }

    /**
     * Returns the push text except when the push is awaiting acceptance while the saved ride is
     * already accepted or in progress. Example: push AGUARDANDO_ACEITE with saved EM_ANDAMENTO
     * gives null. Any exception, such as no saved ride to read, also gives null and so suppresses
     * the notification.
     */
    private String getPushNotificationText(PushPayloadObj push){
        String ret = null;

        try {
            String ultimoStatus = solObj.getSolicitacao().getStatusSolicitacao().getStatus();
            String status       = push.getStatus();

            if(StatusSolicitacaoEnum.AGUARDANDO_ACEITE.getData().equals(status)){
                if(!StatusSolicitacaoEnum.ACEITO.getData().equals(ultimoStatus) &&
                        !StatusSolicitacaoEnum.EM_ANDAMENTO.getData().equals(ultimoStatus)){
                    ret = push.getMessage();
                } else {
                    ret = null;
                }
            } else {
                ret = push.getMessage();
            }

        } catch (Exception ex){
            ret = null;
        }

        return ret;
    }

    /**
     * Opens the chat with a conversation built from the push; NO_HISTORY keeps it off the back
     * stack once the user leaves it.
     */
    private void bringMessageActivityToFront(PushPayloadObj push){
        Util.dlog("TRAZER TELA DE MENSAGENS PRA FRENTE");

        Intent i = new Intent(context, MensagensActivity.class);
        i.putExtra("br.com.galronor.drivermachine", new Conversa(push));
        i.putExtra("br.com.galronor.drivermachine.message_chat_push", Boolean.TRUE);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * A null push, as sent by carregarDadosCorrida, only marks the launch with the boolean extra;
     * otherwise the push text is added under the message_chat_push key.
     */
    private void bringMainTaxistaActivityToFront(PushPayloadObj push){
        Util.dlog("TRAZER APP PRA FRENTE");

        Intent backToApp = new Intent(context, MainTaxistaActivity.class);
        backToApp.putExtra("br.com.galronor.drivermachine.MainTaxistaActivity", true);
        if(push != null) {
            backToApp.putExtra("br.com.galronor.drivermachine.message_chat_push", push.getMessage());
        }
        backToApp.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        backToApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(backToApp);
    }

    /**
     * The boolean extra tells the details screen whether to show the destination-changed alert on
     * start.
     */
    private void bringDetalhesCorridaActivityToFront(boolean exibirPopupAlerta){
        Intent backToApp = new Intent(context, DetalhesCorridaActivity.class);
        backToApp.putExtra("INTENT_EXIBIR_ALERTA_DESTINO_ATUAL_ALTERADO", exibirPopupAlerta);
        backToApp.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        backToApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(backToApp);
    }

    /**
     * Default variant: tapping the notification does not open the messages screen.
     */
    public void showChatNotification(PushPayloadObj push) {
        showChatNotification(push, false);
    }

    /**
     * Always posts id 2, so a new chat notification replaces the previous one. The text is
     * "author: message", or a generic string when the message is empty.
     */
    public void showChatNotification(PushPayloadObj push, boolean abrirMensagensAoTocar) {
        String title;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        int idNotification = 2;
        if(Util.ehVazio(push.getMessage())){
            title = context.getString(R.string.novaMensagemNotif);
        } else {
            title = push.getMensagemWAJson().au + ": " + push.getMessage();
        }

        String subtitle = context.getResources().getString(R.string.app_name);


        PendingIntent pendingIntent;

        // Both branches use request code 0. With FLAG_UPDATE_CURRENT an existing matching
        // PendingIntent gets these extras; the other branch wraps an empty Intent, so tapping does
        // not open the messages screen.
        if(abrirMensagensAoTocar) {
            Intent i = new Intent(context, MensagensActivity.class);
            i.putExtra("br.com.galronor.drivermachine", new Conversa(push));
            i.putExtra("br.com.galronor.drivermachine.message_chat_push", Boolean.TRUE);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);


            pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, new Intent(), 0);
        }

        // The vehicle type picks the small icon, executive checked before moto, with the taxi icon
        // as default.
        int icon = R.drawable.ic_taxi_white_24;
        if(Util.isTaxiExecutivo(context)){
            icon = R.drawable.ic_carro_white_24;
        } else if (Util.isMotoTaxi(context)) {
            icon = R.drawable.ic_moto_machine_white_24;
        }

        // Sound, vibration and light set here act where notification channels do not exist; from
        // Android 8 the channel's settings govern them.
        Notification n = new NotificationCompat.Builder(context, Util.NOTIFICATION_CHANNEL_ID)
                .setContentTitle(subtitle)
                .setTicker(title)
                .setContentText(title)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(title))
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.som_nova_mensagem)) // This sets the sound to play
                .setAutoCancel(true)
                 .setContentIntent(pendingIntent)
                .build();

        manager.notify(idNotification, n);
    }

    /**
     * Id 4 is cancelled and posted again so the notification reappears and alerts each time.
     * Tapping opens the rides list on the pending tab.
     */
    public void showPendentesNotification() {
        String title;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        manager.cancel(4);

        int idNotification = 4;
        title = Util.getDynamicString(context, R.string.notificacao_pendencia);
        String subtitle = context.getResources().getString(R.string.app_name);

        Intent backToApp = new Intent(context, CorridasActivity.class);
        backToApp.putExtra("mostrar_aba_padrao", TipoCorridaEnum.PENDENTES.getID()); //Mostrar pendentes
        // FLAG_UPDATE_CURRENT makes a reused request code 0 carry the latest tab extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, backToApp, PendingIntent.FLAG_UPDATE_CURRENT);

        int iconResource = R.drawable.ic_taxi_white_24;
        if(Util.isTaxiExecutivo(context)){
            iconResource = R.drawable.ic_carro_white_24;
        } else if (Util.isMotoTaxi(context)) {
            iconResource = R.drawable.ic_moto_machine_white_24;
        }

        Notification n = new NotificationCompat.Builder(context, Util.NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(iconResource)
                .setContentTitle(subtitle)
                .setTicker(title)
                .setContentText(title)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(title)) //Exibe o texto completo em modo expandido
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();

        manager.notify(idNotification, n);
    }

    /**
     * Same id 4 as showPendentesNotification; showAbrirLojaNotification also cancels it.
     */
    public void hidePendentesNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(4);
    }

    /**
     * Delegates to Util; the callers here use ids 1, 2 and 10.
     */
    public void showNotification(String textString, int idNotification) {
        Util.showNotification(context, textString, idNotification);
    }

    /**
     * Synchronized so concurrent polling results are handled one at a time. Available rides while
     * the driver is free and no solicitation screen is registered relaunch the main screen and
     * return. Position data stops unless a support-point screen exists. Ride status without a
     * foreground status screen is handled as a possible cancel and returns. Everything else is
     * persisted and sent to all receivers.
     */
    private synchronized void notificarCliente(Object dado){
        //**** Leva a tela principal para frente com as corridas disponiveis

        if(dado instanceof CorridasDisponiveisObj && taxistaObj.isLivre() && !isExistSolicitacaoReceiver() ) {

            try {
                CorridasDisponiveisObj corridasDisponiveis = (CorridasDisponiveisObj) dado;

                // A missing or empty list returns without persisting or telling any receiver.
                if(corridasDisponiveis.getResponse() == null || corridasDisponiveis.getResponse().getDisponiveis() == null || corridasDisponiveis.getResponse().getDisponiveis().length == 0){
                    return;
                }

            //Corridas disponiveis, levamos a tela principal para frente
            Intent backToApp = new Intent(context.getApplicationContext(), MainTaxistaActivity.class);
            // Stored in the static holder before launching, so the main screen can read the list
            // when it starts.
            CorridasDisponiveisService.setCorridasDisponiveis(corridasDisponiveis);
            // NEW_TASK with CLEAR_TASK replaces the existing task, so the main screen starts fresh
            // on top of nothing.
            backToApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            backToApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            backToApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            backToApp.setAction(Intent.ACTION_MAIN);
            backToApp.addCategory("android.intent.category.LAUNCHER");
            context.getApplicationContext().startActivity(backToApp);



            } catch (Exception ex) {
                CrashUtil.log(ex.getStackTrace().toString());
                CrashUtil.logException(ex);
            }

            // Reached after success and after an exception; available rides taking this branch
            // never reach callClient. If the driver is not free, or a solicitation screen exists,
            // they fall through to persistence and callClient below.
            return; //Saindo desse metodo;
        } else if(dado instanceof TaxiPosicaoObj){
            //Somente envia para a activity lista pontos de apoio;
            if(!isExistPontoApoioReceiver()) {
                return;
            }
        }

        //Se houver um status change receiver em primeiro plano nao notifica
        boolean isPushNotify = !isExistStatusChangeReceiverForeground();

        //Atualiza a solicitacao salva com o dado recebido
        atualizarPersistenciaSolicitacao(dado);

        //*** Verifica se o passageiro cancelou
        if(dado instanceof StatusCorridaTaxistaObj && isPushNotify) {
            boolean isPassageiroCancelou = false;
            StatusCorridaTaxistaObj novoObj = (StatusCorridaTaxistaObj) dado;
            if(novoObj.isSuccess() && novoObj.getResponse() != null){
                // Cancellation is recognised only from a successful response whose status is
                // CANCELADO. A failed response also brings the app forward, without the cancel
                // bookkeeping.
                isPassageiroCancelou = StatusSolicitacaoEnum.CANCELADO.getData().equals(novoObj.getResponse().getStatusSolicitacao_status());
            }

            // A successful response with any other status skips this block and returns below
            // without bringing the app forward or calling receivers.
            if(!novoObj.isSuccess() || isPassageiroCancelou) {

                //***** CANCELOU
                if(isPassageiroCancelou) {
                    // Flags are saved before the app is brought forward, so the main screen sees
                    // them when it starts.
                    solObj.setCanceladaPeloCliente(true);
                    solObj.setShowAppReview(true);
                    solObj.salvar(this.context);

                    Util.dlog("PASSAGEIRO CANCELOU ----  BRING TO FRONT");

                    //Som de corrida cancelado
                    ManagerUtil.callTaxiSound(context);
                    // After a cancel the configuration is refreshed, the driver is saved as free,
                    // and a status poll runs at once if the service is bound.
                    ConfiguracaoTaxistaUtil.forceUpdate(context, null);
                    taxistaObj.setStatus(StatusTaxiEnum.LIVRE);
                    taxistaObj.salvar(context);
                    if(getPollingService() != null){
                        getPollingService().callServiceStatusNow();
                    }

                    // The ride id comes from solObj after atualizarPersistenciaSolicitacao has
                    // applied the status update above.
                    TrajetoManager.getInstance(context).limparTrajeto(solObj.getSolicitacaoID());
                    MainTaxistaActivity.setRedirectAutorizacao(context, false);
                }

                //**** LEVA O APP PARA FRENTE
                Intent backToApp = new Intent(context.getApplicationContext(), MainTaxistaActivity.class);
                MainTaxistaActivity.recontextualizacao = true;

                // Same task-clearing launch as the available-rides branch, so any open ride screen
                // is dropped.
                backToApp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.getApplicationContext().startActivity(backToApp);
            }

            // The status branch always ends here, so while no status screen is in the foreground
            // the receivers never get the status object.
            return;
        }

        //Pega cada cliente e notifica com o dado...
        callClient(dado);
    }

    /**
     * Shorthand for calling every receiver regardless of type.
     */
    private void callClient(Object dado) {
        callClient(dado, false);
    }

    /**
     * Receivers are called in registration order on the caller's thread.
     */
    private void callClient(Object dado, boolean somenteChat){
        if(clientReceiver != null) {
            for (IMessageReceiver receiver : clientReceiver) {
                try {
                    // With somenteChat only chat receivers are called. Each receiver's exception
                    // is caught so one failing screen does not stop the rest.
                    if(somenteChat) {
                        if (receiver instanceof  IChatReceiver) {
                            receiver.notificationCallback(dado);

                        }
                    } else {
                        receiver.notificationCallback(dado);
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Every object that passes the filters in notificarCliente is handed over, whatever its type;
     * updateFromStatusCorrida decides what to apply.
     */
    private void atualizarPersistenciaSolicitacao(Object dado){
        solObj.updateFromStatusCorrida(context, dado);
    }

    /**
     * Entry point for polling results: ride status may first trigger a details reload, then every
     * object goes through notificarCliente.
     */
    public void notificationFromPollingArrived(Object dado) {
        if(dado instanceof StatusCorridaTaxistaObj){
            // The checksum is read from a freshly loaded copy rather than the cached solObj, and
            // setDatasetChanged is applied to that copy.
            SolicitacaoSetupObj tmpSol = SolicitacaoSetupObj.carregar(context);

            StatusCorridaTaxistaObj statusObj = (StatusCorridaTaxistaObj) dado;
            if(statusObj.isSuccess() && statusObj.getResponse() != null && !Util.ehVazio(tmpSol.getChecksum()) && !Util.ehVazio(statusObj.getResponse().getChecksum())) {
                String checkSumAtual = tmpSol.getChecksum();
                // The ride details are reloaded only when the saved and received checksums differ.
                // Both checksums must be non-empty, so a first poll with no saved checksum never
                // triggers a reload.
                boolean isChecksumIgual = checkSumAtual.equals(statusObj.getResponse().getChecksum());
                if(!isChecksumIgual){
                    tmpSol.setDatasetChanged(true);
                    // The reload is asynchronous, so notificarCliente below runs with the polled
                    // data before the details arrive.
                    carregarDadosCorrida(context);
                }
            }

        }
        notificarCliente(dado);
    }

    /**
     * Returns null until onServiceConnected has run, which is why each caller checks it.
     */
    public ControlPollingService getPollingService(){
        if(pollingService != null)
            return pollingService;

        return null;
    }

    //region POLLING SERVICES
    /////////////// *********** INIT SERVICES ---------------------------------
    private void startPollingServices(){
        // Reusing one intent keeps the bind and the stop aimed at the same service.
        if(intentPollingService == null){
            intentPollingService = new Intent(context, ControlPollingService.class);

        }

        // Started as a foreground service first so it runs independently of the binding; the bind
        // below only obtains the instance.
        ContextCompat.startForegroundService(context, intentPollingService);

        doBindPollingServices();
    }

    /**
     * Unbind and stop sit in separate try blocks, so a failed unbind does not skip the stop.
     */
    private void stopPollingServices() {
        try {
            doUnbindPollingServices();
        } catch (Exception ex){/**/}

        try {
            context.stopService(intentPollingService);
        } catch (Exception ex) {/**/}
    }

    private void doBindPollingServices() {
            // BIND_AUTO_CREATE creates the service if it is not running yet; the instance arrives
            // later through mConnection.
            context.bindService(intentPollingService, mConnection, Context.BIND_AUTO_CREATE);
    }

    private void doUnbindPollingServices(){
        try {
            // Unbinding a connection that is not bound throws, and that exception is caught here.
            context.unbindService(mConnection);
        } catch (Exception ex) {/**/}
    }

    /**
     * Only a ControlePollingBinder fills pollingService; any other binder leaves it as it was.
     */
    private ServiceConnection mConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {

            if(service instanceof ControlPollingService.ControlePollingBinder) {
                ControlPollingService.ControlePollingBinder binder = (ControlPollingService.ControlePollingBinder) service;
                pollingService = binder.getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * The wake lock is taken before the service starts, so the CPU stays awake for the first
     * polls.
     */
    public void iniciarServicos(){
        acquireWakeLock();

        startPollingServices();
    }

    /**
     * A partial wake lock keeps the CPU running while the screen is off; the tag is a fixed
     * package-style name.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        if (powerLockStatic == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            powerLockStatic = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, POWER_WAKELOCK_NAME);
            powerLockStatic.setReferenceCounted(true);
        }

        // Acquired without a timeout, so it stays held until releaseWakeLock.
        if (!powerLockStatic.isHeld()) {
            powerLockStatic.acquire();
        }
    }

    /**
     * Stops and unbinds polling, cancels every notification, then releases the wake lock.
     */
    public void pararServicos() {
        stopPollingServices();

        ManagerUtil.cancelAllNotification(context);

        releaseWakeLock();
    }

    private void releaseWakeLock() {
        // One release is enough, because acquireWakeLock never acquires a lock that is already
        // held.
        if (powerLockStatic != null && powerLockStatic.isHeld())
            powerLockStatic.release();
    }

    /////////////// *********** STOP SERVICES ---------------------------------
    public void sairApp() {
        // Ao sair do app executar procedimentos de encerramento
        pararServicos();
        // After services stop, the login screen starts in a new cleared task, removing every
        // earlier screen.
        Intent i;

        i = new Intent(context, LoginTaxistaActivity.class);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }
    //endregion

    //region DETALHES CORRIDA OBTENDO DADOS FRESH FROM SERVER
    public void carregarDadosCorrida(Context context) {
        // Token and driver id are loaded fresh from storage, while the ride id comes from the
        // cached solObj.
        FcmConfigObj fcmObj = FcmConfigObj.carregar(context);
        TaxiSetupObj taxiObj = TaxiSetupObj.carregar(context);

        // The callback runs asynchronously; apresentarMensagemErro stays true unless a successful
        // details response arrives.
        DetalhesCorridaTaxistaService serv = new DetalhesCorridaTaxistaService(context, false, (mensagem, obj) -> {
            boolean apresentarMensagemErro = true;

            //Verificando qual Activity esta em execucao
            DetalhesCorridaActivity currentDetalhesActivity = null;
            // If several details screens are registered, the last one in the list is kept.
            for (IMessageReceiver clientContext : clientReceiver) {
                if (clientContext instanceof DetalhesCorridaActivity) {
                    currentDetalhesActivity = (DetalhesCorridaActivity) clientContext;
                }
            }

            //***** Se obteve os detalhes, compara os destinos
            if (obj != null) {
                DetalhesCorridaTaxistaObj dadosObtidosObj = (DetalhesCorridaTaxistaObj)obj;
                if(dadosObtidosObj.isSuccess()) {
                    apresentarMensagemErro = false;

                    //Verificando hashs antigos dos destinos
                    int oldEnderecoDesejadoHash = !Util.ehVazio(solObj.getEndereco().getEnderecoDesejado()) ? solObj.getEndereco().enderecoDesejadoHash() : 0;
                    int oldProximoEnderecoDesejadoHash = (solObj.getProximoEndereco() != null) ? solObj.getProximoEndereco().enderecoHash() : oldEnderecoDesejadoHash;

                    //Corrigir o hash por que o detalhes pode estar vazio.
                    int novoEnderecoDesejadoHash = !Util.ehVazio(dadosObtidosObj.getResponse().getEnderecoDesejado()) ? dadosObtidosObj.getResponse().enderecoDesejadoHash() : 0;
                    int novoProximoEnderecoDesejadoHash = (dadosObtidosObj.getResponse().getProximoEndereco() != null) ? dadosObtidosObj.getResponse().getProximoEndereco().enderecoHash() : novoEnderecoDesejadoHash;

                    boolean proximoDestinoAlterado = false;
                    boolean destinoAlterado = false;

                    // An in-progress ride only compares the next destination. The else branch runs
                    // when the ride is not in progress, and also when it is in progress with
                    // unchanged hashes.
                    if (StatusSolicitacaoEnum.EM_ANDAMENTO.getData().equals(solObj.getSolicitacao().getStatusSolicitacao().getStatus())
                            && oldProximoEnderecoDesejadoHash != novoProximoEnderecoDesejadoHash) {
                        proximoDestinoAlterado = true;
                    } else {
                        // A different number of additional stops marks the route as changed
                        // without comparing the stops themselves.
                        destinoAlterado = (solObj.getQtdParadasAdicionais() != dadosObtidosObj.getResponse().getQtd_paradas_adicionais());

                        //Verificando todas as paradas adicionais.
                        if (!destinoAlterado) {
                            // Reached only when the counts match, so index i is within the count
                            // of both saved and received stops.
                            for (int i = 0; i < solObj.getQtdParadasAdicionais(); i++) {
                                // Only stops whose status is "A" on both sides are compared; other
                                // stops are skipped.
                                if (solObj.getSolicitacaoParada()[i].getStatus().equalsIgnoreCase("A")) {
                                    if (dadosObtidosObj.getResponse().getSolicitacao_paradas()[i].getStatus().equalsIgnoreCase("A")) {
                                        // A differing stop ends the scan; an equal stop still
                                        // compares the desired address hashes, and the scan
                                        // continues.
                                        if (!solObj.getSolicitacaoParada()[i].equals(dadosObtidosObj.getResponse().getSolicitacao_paradas()[i])) {
                                            destinoAlterado = true;
                                            break;
                                        } else {
                                            if (solObj.getEndereco().enderecoDesejadoHash() != dadosObtidosObj.getResponse().enderecoDesejadoHash()) {
                                                destinoAlterado = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }

                    //***** Salvando alteracoes do destino
                    solObj.updateFromDetalhesCorrida(context, dadosObtidosObj.getResponse());

                    //PROXIMO DESTINO ALTERADO
                    if (proximoDestinoAlterado) {
                        // A visible details screen is updated in place; otherwise an existing
                        // screen is flagged to show the alert and the details screen is launched
                        // with the alert extra.
                        if (currentDetalhesActivity != null && !currentDetalhesActivity.isPaused()) {
                            //Repassa os dados para ser atualizados imediatamente
                            currentDetalhesActivity.notificationCallback(dadosObtidosObj);
                        } else {
                            //Percurso alterado, trazemos APP para frente mostrando mensagem de percurso alterado.
                            if (currentDetalhesActivity != null) {
                                currentDetalhesActivity.setExibirAlertaDestinoAtualAlterado(true);
                            }

                            bringDetalhesCorridaActivityToFront(true);
                        }

                    } else if (destinoAlterado) {
                        //Paradas adicionais alteradas
                        ManagerUtil.playSolicitacaoAlterada(context);
                        Util.showNotification(context, context.getString(R.string.percursoAlteradoNotificacaoTitulo), context.getString(R.string.percursoAlteradoNotificacaoMensagem), 113);
                    }
                }
            }


            // The toast and redirect to the main screen happen only when no successful response
            // arrived and the service gave a message.
            if(apresentarMensagemErro && !Util.ehVazio(mensagem)) {
                Toast.makeText(context, mensagem, Toast.LENGTH_SHORT).show();
                CrashUtil.logException(new Exception(mensagem));

                bringMainTaxistaActivityToFront(null);

            }
        });

        DetalhesCorridaTaxistaObj obj = new DetalhesCorridaTaxistaObj(fcmObj.getToken(), taxiObj.getTaxistaID(), solObj.getSolicitacaoID());
        // Forced retry for the details request.
        serv.setForceRetry(true);
        serv.enviar(obj);
    }
    //endregion

    //region LOG CORRIDA

    public void notificationLogRequestArrived(Context context, PushPayloadObj push) {
        String solicitacao_id = push.getSolicitacaoId();

        LogCorridaService service = new LogCorridaService(context, new ICallback() {
            @Override
            public void callback(String descricao, Serializable obj) {
            }
        });

        LogCorridaService.LogCorridaObj enviarObj = new LogCorridaService.LogCorridaObj();
        enviarObj.setUser_id(FcmConfigObj.carregar(context).getToken());
        enviarObj.setTaxista_id(TaxiSetupObj.carregar(context).getTaxistaID());
        enviarObj.setSolicitacao_id(solicitacao_id);

        String gpx = TrajetoManager.getInstance(context).getCorridaGPX(solicitacao_id);
        // Fixed placeholder texts stand in when the track or log is empty.
        enviarObj.setTrajeto_gpx(Util.ehVazio(gpx) ? "Não foi possível obter o arquivo para o trajeto desejado" : gpx);

        String log = TrajetoManager.getInstance(context).getLogCorrida(solicitacao_id);
        enviarObj.setLogCorrida(Util.ehVazio(log) ? "Não foi possível obter o log da corrida desejada" : log);

        service.enviar(enviarObj);
    }
    //endregion

    //region CONFIGURACAO UTIL
    public void notificationUpdateConfiguracao(Context context, PushPayloadObj push) {

        // Catching Throwable keeps a failed configuration refresh from escaping push handling; it
        // is only logged.
        try {
            ConfiguracaoTaxistaUtil.forceUpdate(context, null);
        } catch (Throwable ex){
            CrashUtil.log("PUSH - UPDATE CONFIGURACAO");
            CrashUtil.logException(ex);
        }
    }

    //endregion

    public void notificationMessageAlertArrived(Context context, PushPayloadObj push) {
        PreferencesObj pref = PreferencesObj.getInstance(context);

        if(!TaxiSetupObj.carregar(context.getApplicationContext()).getLogado()) {
            SharedPreferences sharedPrefs = context.getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPrefs.edit();
            edit.putString("PUSH_MESSAGE_KEY", push.getMessage());
            // commit writes synchronously, so the stored text is on disk before anything is shown.
            edit.commit();

            Util.showNotification(context, context.getString(R.string.aviso), push.getMessage(), 18);

        } else {
            if(isExistAnyReceiver()) {
                // The last registered receiver is taken as the front screen and cast to Context to
                // host the dialog.
                IMessageReceiver frente = clientReceiver.get(clientReceiver.size() - 1);
                Util.showMessageAviso((Context) frente, push.getMessage());
                ManagerUtil.blimblom();
            } else {
                SharedPreferences sharedPrefs = context.getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPrefs.edit();
                edit.putString("PUSH_MESSAGE_KEY", push.getMessage());
                edit.commit();

                //Levar o app para frente
                if(pref.isPopupMessages()) {
                    bringMainTaxistaActivityToFront(push);
                } else {
                    Util.showNotification(context, context.getString(R.string.aviso), push.getMessage(), 18);
                }
            }
        }
    }

    /** Confirma ao servidor o recebimento do push de verificacao. **/
    public void notificationFcmPing(PushPayloadObj push) {
        // The callback logs a failed response with its description; a null result is ignored.
        NotificarRecebimentoPushService service = new NotificarRecebimentoPushService(context, new ICallback() {
            @Override
            public void callback(String descricao, Serializable obj) {
                NotificarRecebimentoPushService.RetornarPingObj retPing = (NotificarRecebimentoPushService.RetornarPingObj) obj;

                if(obj != null && retPing.isSuccess() == false){
                    CrashUtil.logException(new Exception("Registro de push retornou erro: " + ((Util.ehVazio(descricao)) ? "" : descricao)));
                }
            }
        });

        service.setForceRetry(true);
        NotificarRecebimentoPushService.RetornarPingObj pingObj = new NotificarRecebimentoPushService.RetornarPingObj();
        // The push's event type is sent as the push id.
        pingObj.setPushId(push.getTipoEvento());
        service.enviar(pingObj);
    }

    public void notificationCorridaDisponivel(){
        // Forces an immediate poll for rides; without a bound service only an exception is logged.
        if(getPollingService() != null) {
            try {
                //Forçar atualizacao
                getPollingService().callServiceSolicitacaoNow();
            } catch (Exception ex){
                CrashUtil.logException(ex);
            }
        } else {
            CrashUtil.logException(new Exception("Erro ao obter pollingService para notificar corrida disponível."));
        }
    }

    public void notificationUpdateDadosCorrida() {
        // Forces an immediate ride-status poll, which reaches notificationFromPollingArrived
        // through the service; without a bound service only an exception is logged.
        if(getPollingService() != null) {
            try {
                getPollingService().callServiceStatusCorridaNow();
            } catch (Exception ex){
                CrashUtil.logException(ex);
            }
        } else {
            CrashUtil.logException(new Exception("Erro ao obter pollingService para notificar atualização da corrida."));
        }
    }

    /**
     * Notification id shared by every credit-operation message from notificationOperacaoCredito.
     */
    private final int NOTIFICACAO_OPERACAO_CREDITO = 10;

    /**
     * Event types "1" to "4" choose title, message, icon and sound; "3" and "4" set estorno. Any
     * other type returns silently. Nothing at all happens, beyond a logged exception, when the
     * polling service is not bound.
     */
    public void notificationOperacaoCredito(PushPayloadObj push) {
        if(getPollingService() != null) {
            Float valor = push.getValor();
            String tipoEvento = push.getTipoEvento();

            String tituloDialog;
            String mensagemDialog;
            boolean estorno;
            int imgResource;

			// The configured currency acronym formats the pushed value inside the message.
			String siglaMoeda = ConfiguracaoTaxistaSetupObj.carregar(context).getSiglaMoeda();

            if("1".equals(tipoEvento)) {
                tituloDialog = context.getString(R.string.mpay_push_recarga_titulo);
                mensagemDialog = context.getString(R.string.mpay_push_recarga_mensagem, Util.formatarMoeda(valor, siglaMoeda));

				estorno = false;
                imgResource = R.drawable.ic_creditos_depositados;

            } else if ("2".equals(tipoEvento)) {
                tituloDialog = context.getString(R.string.mpay_push_saque_titulo);
                mensagemDialog = context.getString(R.string.mpay_push_saque_mensagem, Util.formatarMoeda(valor, siglaMoeda));
				estorno = false;
                imgResource = R.drawable.ic_creditos_sacados;

            } else if("3".equals(tipoEvento)) {
                tituloDialog = context.getString(R.string.mpay_push_estorno_titulo);
                mensagemDialog = context.getString(R.string.mpay_push_estorno_mensagem_retirado, Util.formatarMoeda(valor, siglaMoeda));
                estorno = true;
                imgResource = R.drawable.ic_creditos_sacados;

            } else if("4".equals(tipoEvento)) {
                tituloDialog = context.getString(R.string.mpay_push_estorno_titulo);
                mensagemDialog = context.getString(R.string.mpay_push_estorno_mensagem_adicionado, Util.formatarMoeda(valor, siglaMoeda));
                estorno = true;
                imgResource = R.drawable.ic_creditos_depositados;

            } else { //tipo de evento desconhecido
                return;
            }

            //Tentar apresentar o dialogo
            boolean mostrarNaNotificacao = true;
            // The dialog path needs a registered BaseFragmentActivity; otherwise the notification
            // below is used.
            if(clientReceiver != null) {
                for (IMessageReceiver obj : clientReceiver) {
                    try {
                        if (obj instanceof BaseFragmentActivity) {
                            // Only the first BaseFragmentActivity gets the dialog, after a 1.5 s
                            // delay. If that screen is paused by then, the notification is shown
                            // instead.
                            new Handler()
                                    .postDelayed(
                                            () ->
                                            {
                                                // The screen state is checked only when the delayed
                                                // task runs, not when it is posted.
                                                final BaseFragmentActivity baseFragmentActivity = ((BaseFragmentActivity)obj);

                                                if(!baseFragmentActivity.isPaused() && !baseFragmentActivity.isFinishing() && !baseFragmentActivity.isDestroyed()) {
                                                    CrashUtil.log("Chegou push de crédito.");

                                                    // ****** Atualizar todas as informacoes
                                                    getPollingService().callServicePosicaoNow();
                                                    getPollingService().callServiceSolicitacaoNow();

                                                    //*** Apresentar mensagem
                                                    Util.showMessageAvisoNovo(baseFragmentActivity, tituloDialog, imgResource, R.drawable.ic_dialog_red_orange_icon_bg, mensagemDialog, baseFragmentActivity.getString(R.string.fechar), null);

                                                    // Reversals play a different sound from other credit
                                                    // operations.
                                                    if (estorno) {
                                                        //Sound de estorno
                                                        ManagerUtil.playNotificacaoEstorno(this.context);
                                                    } else {
                                                        //Sound de novo crédito
                                                        ManagerUtil.playNotificacaoCredito(this.context);
                                                    }

                                                    //Atualizando o saldo...
                                                    if (obj instanceof MainTaxistaActivity || obj instanceof CorridasActivity) {
                                                        // Only the main and rides screens receive the push,
                                                        // posted through the polling service.
                                                        getPollingService().post(() -> obj.notificationCallback(push));
                                                    }
                                                } else {
                                                    showNotification(mensagemDialog, NOTIFICACAO_OPERACAO_CREDITO);
                                                }
                                            },
                                            1500);
                            // Cleared as soon as the task is posted, so the fallback below is
                            // skipped; the delayed task shows the notification itself if the
                            // screen is no longer usable.
                            mostrarNaNotificacao = false;
                            break;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            //Nao consegui apresentar o dialogo mostra a notificacao;
            if(mostrarNaNotificacao) {
               // Reached when no BaseFragmentActivity is registered or the receiver list was never
               // created.
               showNotification(mensagemDialog, NOTIFICACAO_OPERACAO_CREDITO);
            }
        } else {
            CrashUtil.logException(new Exception("Erro ao obter pollingService para notificar corrida disponível."));
        }

    }

    /**
     * Does nothing during a ride, meaning a saved ride id exists. Otherwise the popup opens only
     * for a logged-in driver with a configured minimum balance.
     */
    public void notificationCreditosInsuficientes(PushPayloadObj push) {
        TaxiSetupObj taxiObj = TaxiSetupObj.carregar(context.getApplicationContext());
        boolean isEmCorrida = !Util.ehVazio(SolicitacaoSetupObj.carregar(context).getSolicitacaoID());
        Float saldoMinimo = ConfiguracaoTaxistaSetupObj.carregar(context).getSaldo_minimo_corrida_presencial();

        if(isEmCorrida){ //Not allowed;
            return;
        }

        //Se o taxista está logado traz para frente.
        if(taxiObj.getLogado() && saldoMinimo != null){
            Intent i = new Intent(context, CreditosInsuficientesPopupActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(i);
        }
    }

    /**
     * Cancels the pending-rides notification (id 4) and posts id 116, which opens the store
     * listing for this package.
     */
    public void showAbrirLojaNotification(PushPayloadObj push) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        manager.cancel(4);

        int idNotification = 116;


        //***** LINK PARA LOJA DE APLICATIVOS
        String appName = context.getPackageName();
        Intent i;
        try {
            // The market URI is built for the app's own package name.
            i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (ActivityNotFoundException anfe) {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
        /////////////// ***************

        String tickText;
        // With an empty push text, a generic update string is shown instead.
        if(Util.ehVazio(push.getMessage()))
            tickText = context.getString(R.string.nova_atualizacao_disponivel);
        else
            tickText = push.getMessage();

        Notification n = new NotificationCompat.Builder(context, Util.NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.nova_atualizacao))
                .setTicker(tickText)
                .setContentText(tickText)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(tickText)) //Exibe o texto completo em modo expandido
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT))
                .build();

        manager.notify(idNotification, n);
    }

}
