/*
 * Logs messages and exceptions to the Android log under one tag. It also installs a default
 * handler that logs uncaught exceptions and then passes them on.
 */
package br.com.galronor.taxi.drivermachine.util;

import android.content.Context;
import android.util.Log;

/**
 * Crash and event logging, written to the Android log.
 */
public class CrashUtil {

    static final String TAG = "DriverMachine";

    public static void initCrashlytics(Context context) {
        final Thread.UncaughtExceptionHandler anterior = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            logException(ex);
            // Chaining to the earlier handler keeps the platform's usual crash handling after
            // logging.
            if (anterior != null) {
                anterior.uncaughtException(thread, ex);
            }
        });
    }

    public static void log(String mensagem) {
        // String.valueOf logs a null message as "null".
        Log.i(TAG, String.valueOf(mensagem));
    }

    public static void logException(Throwable ex) {
        Log.e(TAG, String.valueOf(ex.getMessage()), ex);
    }
}
