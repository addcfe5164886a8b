/*
 * Static helpers for the rest of the app: emptiness checks, debug logging, notifications, dialogs
 * built with AlertDialog.Builder, Brazilian money formatting, dp conversion, digit extraction,
 * JPEG encoding of drawables, SQL-style dates, and keyboard and focus handling. The class keeps no
 * state of its own, so any method can be called at any time with the context it needs.
 * Notifications depend on a channel with NOTIFICATION_CHANNEL_ID already existing, which the start
 * test checks for both channel ids. Dialog helpers return nothing and report button taps only
 * through the ICallback they receive.
 */
package br.com.galronor.taxi.drivermachine.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

import java.io.ByteArrayOutputStream;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {

    /**
     * On Android 8 and later, a notification posted to a channel that was never created is not
     * shown, so these ids must match the registered channels.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "notificacoes_gerais";
    public static final String STATUS_CHANNEL_ID = "status_atual";

    /**
     * True for null and for a blank string; any other object counts as filled.
     */
    public static boolean ehVazio(Object valor) {
        if (valor == null) {
            return true;
        }
        // Only strings are inspected, so an Integer 0 or an empty list counts as filled, while "
        // " counts as empty because it is trimmed first.
        return valor instanceof String && ((String) valor).trim().isEmpty();
    }

    public static void dlog(String mensagem) {
        // String.valueOf turns a null message into the text "null", so Log.d always gets a
        // non-null message.
        Log.d(CrashUtil.TAG, String.valueOf(mensagem));
    }

    public static void showNotification(Context context, String texto, int id) {
        // The title defaults to the app's name.
        showNotification(context, context.getString(R.string.app_name), texto, id);
    }

    public static void showNotification(Context context, String titulo, String texto, int id) {
        // This is the launch intent of the app's own package, so tapping the notification opens
        // the launcher screen.
        Intent abrirApp = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The id doubles as the PendingIntent request code, so each notification id keeps its own
        // pending intent. FLAG_UPDATE_CURRENT refreshes an existing intent with that code.
        // BigTextStyle shows the whole text when the notification is expanded, and auto-cancel
        // removes the notification on tap.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(titulo)
                .setContentText(texto)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(texto))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, abrirApp, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again with the same id replaces the earlier notification instead of adding a new
        // one.
        manager.notify(id, builder.build());
    }

    public static String getDynamicString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getDynamicString(Context context, int resId, Object... args) {
        // The args fill the format placeholders of the string resource, as in String.format.
        return context.getString(resId, args);
    }

    /**
     * The amount with two decimals in the Brazilian format, after the currency symbol; a missing
     * amount reads as zero.
     */
    public static String formatarMoeda(Float valor, String siglaMoeda) {
        // The pt-BR locale groups thousands with '.' and separates decimals with ','. For example,
        // 1234.5f with "R$" gives "R$ 1.234,50", a null amount gives "R$ 0,00", and an empty
        // symbol leaves just "1.234,50".
        NumberFormat formato = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
        formato.setMinimumFractionDigits(2);
        formato.setMaximumFractionDigits(2);
        String numero = formato.format(valor == null ? 0f : valor);
        return ehVazio(siglaMoeda) ? numero : siglaMoeda + " " + numero;
    }

    /**
     * This build is the taxi product: neither the executive nor the motorcycle flavour.
     */
    public static boolean isTaxiExecutivo(Context context) {
        return false;
    }

    public static boolean isMotoTaxi(Context context) {
        return false;
    }

    public static void showMessageAviso(Context context, String mensagem) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.aviso)
                .setMessage(mensagem)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public static void showMessageAvisoNovo(Context context, String titulo, int imagem, int fundoImagem, String mensagem, String textoBotao, ICallback acao) {
        // LayerDrawable draws its layers in array order, so the background resource goes
        // underneath and the image on top.
        Drawable icone = new LayerDrawable(new Drawable[]{
                ContextCompat.getDrawable(context, fundoImagem), ContextCompat.getDrawable(context, imagem)});
        new AlertDialog.Builder(context)
                .setTitle(titulo)
                .setIcon(icone)
                .setMessage(mensagem)
                .setPositiveButton(textoBotao, (dialog, which) -> {
                    // With a null action, the button only closes the dialog.
                    if (acao != null) {
                        acao.callback(null, null);
                    }
                })
                .show();
    }

    /**
     * Two-button dialog: the first button is the negative one, the second the positive one; an
     * icon of 0 shows none.
     */
    public static void showMessage(Context context, String titulo, int icone, String mensagem, boolean cancelavel,
                                   String textoBotao1, ICallback acao1, String textoBotao2, ICallback acao2) {
        // Each button calls its action with two null arguments; the dialog closes itself after
        // either tap.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(titulo)
                .setMessage(mensagem)
                .setCancelable(cancelavel)
                .setNegativeButton(textoBotao1, (dialog, which) -> acao1.callback(null, null))
                .setPositiveButton(textoBotao2, (dialog, which) -> acao2.callback(null, null));
        // Zero is never a valid resource id, so it is used to mean "no icon".
        if (icone != 0) {
            builder.setIcon(icone);
        }
        builder.show();
    }

    public static float convertDpToPx(Context context, float dp) {
        // The result is a float and is not rounded; for example, 16 dp at density 2.0 gives 32.0
        // px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static String extractOnlyNumbers(String texto) {
        // "\D" drops every non-digit, so "(11) 98765-4321" becomes "11987654321" and null becomes
        // "".
        return texto == null ? "" : texto.replaceAll("\\D", "");
    }

    /**
     * JPEG bytes of the drawable, or null when there is none.
     */
    public static byte[] getJpegBytes(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap;
        // An existing bitmap is reused as is; any other drawable is rendered into a new bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without an intrinsic size report -1, so each side is clamped to at least 1
            // pixel and createBitmap gets a valid size.
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        // Quality 90 on the 0–100 scale; the whole image is held in memory before the array is
        // returned.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, saida);
        return saida.toByteArray();
    }

    public static String getSQLDate(Date data) {
        // Locale.US keeps the digits ASCII whatever the device language, and the pattern gives a
        // zero-padded year-month-day.
        return data == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(data);
    }

    public static void hideKeyboard(Activity activity) {
        View foco = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When nothing has focus, the window's decor view token is used, so the keyboard still
        // closes.
        imm.hideSoftInputFromWindow(foco != null ? foco.getWindowToken() : activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void removeAllFocusFromView(Activity activity) {
        View foco = activity.getCurrentFocus();
        if (foco != null) {
            foco.clearFocus();
        }
    }
}
