package br.com.galronor.taxi.drivermachine.obj.enumerator;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.R;

/**
 * States of the footer's switch-screen button: the ride lists, or the ride in progress.
 */
public enum StatusMainButtonEnum {

    CORRIDAS(R.drawable.ic_main_corridas, R.string.corridas),
    CORRIDA_ATUAL(R.drawable.ic_main_corrida_atual, R.string.detalhes_corrida);

    /**
     * Resource ids: a drawable and a string.
     */
    private final int drawable;
    private final int texto;

    StatusMainButtonEnum(int drawable, int texto) {
        this.drawable = drawable;
        this.texto = texto;
    }

    /**
     * context is unused; the drawable id is returned as it is.
     */
    public int getDrawable(Context context) {
        return drawable;
    }

    public String getText(Context context) {
        return context.getString(texto);
    }
}
