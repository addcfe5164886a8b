package br.com.galronor.taxi.drivermachine.obj.enumerator;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.R;

/**
 * Tabs of the ride lists (CorridasActivity, extra "mostrar_aba_padrao" = getID()).
 */
public enum TipoCorridaEnum {

    /**
     * The id travels in the "mostrar_aba_padrao" extra. Ids must stay unique, since fromID returns
     * the first match.
     */
    PENDENTES(1, R.string.corridas_pendentes);

    private final int id;
    private final int texto;

    TipoCorridaEnum(int id, int texto) {
        this.id = id;
        this.texto = texto;
    }

    public int getID() {
        return id;
    }

    public String getTexto(Context context) {
        return context.getString(texto);
    }

    /**
     * The tab with this id, or null.
     */
    public static TipoCorridaEnum fromID(int id) {
        // A linear scan; an id that is not declared, such as 2, gives null.
        for (TipoCorridaEnum tipo : values()) {
            if (tipo.id == id) {
                return tipo;
            }
        }
        return null;
    }
}
