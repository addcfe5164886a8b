/*
 * Runs every backend call made through its subclasses, which supply only the path. enviar
 * serializes the request with Gson on the caller's thread and POSTs it from a new thread through
 * requisitar. It parses the body into the request's runtime class and posts responder to the main
 * looper. responder closes the wait dialog, shows a connection-error warning when nothing was
 * parsed, and then calls the ICallback, so each enviar ends in one callback. Set showProgress,
 * showErrorMessage and forceRetry before enviar, since the worker thread and responder read them
 * later.
 */
package br.com.galronor.taxi.drivermachine.servico.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.DefaultObj;
import br.com.galronor.taxi.drivermachine.util.CrashUtil;
import br.com.galronor.taxi.drivermachine.util.Util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A backend call: enviar POSTs the request as JSON to the backend URL plus getCaminho() on a
 * background thread, and calls back on the main thread with the reply parsed into the request's
 * class, or null when the call failed.
 */
public abstract class BaseService<T extends DefaultObj> {

    /**
     * Attempts made when forceRetry is set: a call that keeps failing makes three requests with
     * two one-second pauses between them before the null reply.
     */
    private static final int TENTATIVAS_FORCE_RETRY = 3;
    // Only static fields are left out, so transient request ids (StatusCorridaTaxistaObj) are sent.
    private static final Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
    /**
     * One main-looper handler shared by all instances, so dialogs and callbacks only touch the UI
     * on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final Context context;
    private final ICallback callback;
    /**
     * Read only in enviar, so changing it after a call has started does not affect that call.
     */
    private boolean showProgress = true;
    /**
     * Read in responder after the reply; it only controls the failure warning, and the callback
     * runs either way.
     */
    private boolean showErrorMessage = true;
    /**
     * False by default, which gives a single attempt per call.
     */
    private boolean forceRetry;

    public BaseService(Context context, ICallback callback) {
        this(context, true, callback);
    }

    public BaseService(Context context, boolean showProgress, ICallback callback) {
        this.context = context;
        this.showProgress = showProgress;
        this.callback = callback;
    }

    /**
     * Path of the service under the backend URL.
     */
    protected abstract String getCaminho();

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setShowErrorMessage(boolean showErrorMessage) {
        this.showErrorMessage = showErrorMessage;
    }

    /**
     * Retries a failed call a few times before giving up.
     */
    public void setForceRetry(boolean forceRetry) {
        this.forceRetry = forceRetry;
    }

    public void enviar(T obj) {
        // No separator is added, so the base URL resource has to end where a path such as
        // taxista/posicao begins.
        final String url = context.getString(R.string.url_backend) + getCaminho();
        // Serialized before the thread starts, so later changes to obj do not reach this request.
        final String json = gson.toJson(obj);
        // The reply is parsed into the runtime class of the request: a request sent as an
        // AceitarTermoObj comes back as an AceitarTermoObj.
        final Class<?> classe = obj.getClass();
        // The dialog exists only for a live Activity context; otherwise progress is null and
        // responder has nothing to dismiss.
        final ProgressDialog progress = showProgress && podeExibirDialogo() ? ProgressDialog.show(context, null, context.getString(R.string.aguarde), true) : null;

        new Thread(() -> {
            DefaultObj resposta = null;
            // forceRetry is read here, on the worker thread, when the thread starts.
            int tentativas = forceRetry ? TENTATIVAS_FORCE_RETRY : 1;
            // The loop stops at the first parsed reply; a body that Gson parses to null, such as
            // an empty one, counts as a failure and is tried again.
            for (int i = 0; i < tentativas && resposta == null; i++) {
                try {
                    // HTTP and IO errors from requisitar, malformed JSON and a failed cast all
                    // fall into the same catch and count as a failed attempt.
                    resposta = (DefaultObj) gson.fromJson(requisitar(url, json), classe);
                } catch (Exception ex) {
                    CrashUtil.log(url + ": " + ex);
                    // No pause follows the last attempt, so the callback is not held back for
                    // nothing.
                    if (i + 1 < tentativas) pausar();
                }
            }
            final DefaultObj obtido = resposta;
            // responder runs later on the main thread, with null meaning that every attempt
            // failed.
            handler.post(() -> responder(obtido, progress));
        }).start();
    }

    private void responder(DefaultObj resposta, ProgressDialog progress) {
        // Only a dialog still on screen is dismissed.
        if (progress != null && progress.isShowing()) progress.dismiss();

        // On success the server's message is passed on and no warning is shown, even if that
        // message reports an error; the callback decides what to do.
        String mensagem = resposta != null ? resposta.getMessage() : context.getString(R.string.erroConexaoServidor);
        if (resposta == null && showErrorMessage && podeExibirDialogo()) {
            Util.showMessageAviso(context, mensagem);
        }
        callback.callback(mensagem, resposta);
    }

    private boolean podeExibirDialogo() {
        // Dialogs need a window from an Activity that is not finishing.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    /**
     * An interrupt only cuts the pause short; the retry loop carries on.
     */
    private static void pausar() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * GET (corpo null) or POST of a JSON body; returns the reply's body, or throws on a connection
     * or HTTP error.
     */
    public static String requisitar(String url, String corpo) throws IOException {
        HttpURLConnection conexao = (HttpURLConnection) new URL(url).openConnection();
        // 15 s to connect and 30 s per read, so a stalled attempt ends in an IOException instead
        // of blocking the thread indefinitely.
        conexao.setConnectTimeout(15000);
        conexao.setReadTimeout(30000);
        try {
            // With no body the connection keeps its default method, GET, as used by the CEP
            // lookup.
            if (corpo != null) {
                conexao.setRequestMethod("POST");
                conexao.setDoOutput(true);
                conexao.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conexao.getOutputStream()) {
                    out.write(corpo.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any 4xx or 5xx reply becomes an IOException and its body is never read; for example,
            // a 500 is logged as "HTTP 500" and counts as a failed attempt.
            if (conexao.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conexao.getResponseCode());
            }
            try (InputStream in = conexao.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies buffer by buffer until read stops returning bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                // The whole body is decoded at once, so a multi-byte UTF-8 character split across
                // two buffers stays intact.
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on success and on failure alike, releasing the connection.
            conexao.disconnect();
        }
    }
}
