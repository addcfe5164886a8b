package br.com.galronor.taxi.drivermachine.util;

import android.content.Context;

/**
 * Keeps when the driver's registration was sent, the start of the wait for its approval.
 */
public class TempoEsperaUtil {

    private static final String PREFERENCIAS = "TempoEsperaUtil";
    private static final String CHAVE_CADASTRO_ENVIADO = "cadastroEnviadoEm";

    /**
     * Overwrites any earlier send time with the current epoch milliseconds. apply() writes to disk
     * in the background.
     */
    public static void setTempoEspera(Context context) {
        context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE).edit()
                .putLong(CHAVE_CADASTRO_ENVIADO, System.currentTimeMillis())
                .apply();
    }
}
