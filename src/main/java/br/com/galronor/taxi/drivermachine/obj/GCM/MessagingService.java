/*
 * Parsing runs on the thread that FCM delivers the push on, and only the MessageController work is
 * posted to the main looper. Push and token callbacks share one Handler, so their tasks run in the
 * order they were posted. A refreshed token is stored in FcmConfigObj before MessageController is
 * told about it.
 */
package br.com.galronor.taxi.drivermachine.obj.GCM;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import br.com.galronor.taxi.drivermachine.obj.shared.FcmConfigObj;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * The app's FCM service: turns each push into a PushPayloadObj and hands it to MessageController
 * by category, on the main thread (MessageController shows toasts and dialogs and starts services).
 */
public class MessagingService extends FirebaseMessagingService {

    /**
     * Created with the service and tied to the main looper, so every task posted below runs on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        final PushPayloadObj push = PushObjFactory.criar(remoteMessage.getData());
        final Context context = getApplicationContext();
        handler.post(() -> despachar(context, push));
    }

    private void despachar(Context context, PushPayloadObj push) {
        MessageController controller = MessageController.getInstance(context);

        // String.valueOf turns a missing tipo into the text "null", which matches no case. A push
        // without tipo, like one with an unknown tipo, is ignored instead of making the String
        // switch throw.
        switch (String.valueOf(push.getTipo())) {
            case GCMConstants.GCM_TIPO_CHAT:
                controller.notificationMessageFromGCMArrived(context, push, true);
                break;
            // Falls through, so ride-status and support-point pushes go to the same handler with
            // the whole payload.
            case GCMConstants.GCM_TIPO_STATUS_CORRIDA:
            case GCMConstants.GCM_TIPO_PONTO_APOIO:
                controller.notificationFromGCMArrived(context, push);
                break;
            case GCMConstants.GCM_TIPO_MENSAGEM_ALERTA:
                controller.notificationMessageAlertArrived(context, push);
                break;
            case GCMConstants.GCM_TIPO_LOG_CORRIDA:
                controller.notificationLogRequestArrived(context, push);
                break;
            case GCMConstants.GCM_TIPO_ATUALIZAR_CONFIGURACAO:
                controller.notificationUpdateConfiguracao(context, push);
                break;
            case GCMConstants.GCM_TIPO_PING:
                controller.notificationFcmPing(push);
                break;
            case GCMConstants.GCM_TIPO_CORRIDA_DISPONIVEL:
                // Neither this call nor the next one receives the payload; only the fact that the
                // push arrived is passed on.
                controller.notificationCorridaDisponivel();
                break;
            case GCMConstants.GCM_TIPO_ATUALIZAR_CORRIDA:
                controller.notificationUpdateDadosCorrida();
                break;
            case GCMConstants.GCM_TIPO_OPERACAO_CREDITO:
                controller.notificationOperacaoCredito(push);
                break;
            case GCMConstants.GCM_TIPO_CREDITOS_INSUFICIENTES:
                controller.notificationCreditosInsuficientes(push);
                break;
            case GCMConstants.GCM_TIPO_ATUALIZAR_APP:
                controller.showAbrirLojaNotification(push);
                break;
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // Saved synchronously inside the callback, before the main-thread task is posted.
        FcmConfigObj fcmObj = FcmConfigObj.carregar(this);
        fcmObj.setToken(token);
        fcmObj.salvar(this);

        final Context context = getApplicationContext();
        handler.post(() -> MessageController.getInstance(context).newFcmTokenArrived(token));
    }
}
