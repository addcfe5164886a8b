/*
 * Small device helpers for sound playback, clearing notifications and permission checks. Each
 * sound method plays one raw resource through tocar, which frees its player once playback ends.
 * The location check can also start a system permission request when given an Activity.
 */
package br.com.galronor.taxi.drivermachine.util;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.galronor.taxi.drivermachine.CustomApplication;
import br.com.galronor.taxi.drivermachine.R;

public class ManagerUtil {

    public static final String[] REQUIRED_CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    private static final String[] REQUIRED_LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Passed with the location request. The Activity's permission result brings it back so the
     * answer can be matched.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 16;

    /**
     * Plays the click sound on touch; it returns false so that the click listener still runs.
     */
    public static View.OnTouchListener touchListenerSoundButton = (v, event) -> {
        // Only the press plays the sound, so a tap sounds once rather than on every move or
        // release event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.playSoundEffect(SoundEffectConstants.CLICK);
        }
        return false;
    };

    public static void blimblom() {
        // Uses the application context, so this can play with no screen open.
        tocar(CustomApplication.getAppContext(), R.raw.blimblom);
    }

    public static void callTaxiSound(Context context) {
        tocar(context, R.raw.call_taxi);
    }

    public static void playNotificacaoCredito(Context context) {
        tocar(context, R.raw.notificacao_credito);
    }

    public static void playNotificacaoEstorno(Context context) {
        tocar(context, R.raw.notificacao_estorno);
    }

    public static void playNotificacaoSemCredito(Context context) {
        tocar(context, R.raw.notificacao_sem_credito);
    }

    public static void playSolicitacaoAlterada(Context context) {
        tocar(context, R.raw.solicitacao_alterada);
    }

    private static void tocar(Context context, int som) {
        // MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
        // plays.
        MediaPlayer player = MediaPlayer.create(context, som);
        if (player != null) {
            // Every call makes a new player, so sounds may overlap. Each player is released when
            // it completes.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    public static void cancelAllNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted.
        manager.cancelAll();
    }

    /**
     * With solicitar set and an Activity, the missing permissions are also requested.
     */
    public static boolean hasLocationPermissions(Context context, boolean solicitar) {
        boolean permitido = temPermissoes(context, REQUIRED_LOCATION_PERMISSIONS);
        // The request is asynchronous, so the returned value is the state before it. A caller
        // still sees false even if the user grants the permission a moment later.
        if (!permitido && solicitar && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, REQUIRED_LOCATION_PERMISSIONS, LOCATION_PERMISSION_REQUEST_CODE);
        }
        return permitido;
    }

    public static boolean hasCameraPermissions(Context context) {
        return temPermissoes(context, REQUIRED_CAMERA_PERMISSIONS);
    }

    private static boolean temPermissoes(Context context, String[] permissoes) {
        // All listed permissions must be granted. The first missing one returns false.
        for (String permissao : permissoes) {
            if (ContextCompat.checkSelfPermission(context, permissao) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
