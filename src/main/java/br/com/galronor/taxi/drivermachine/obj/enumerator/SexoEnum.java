/*
 * Four gender options, each pairing a server code with a display string resource; fromCodigo maps
 * a code back to its option.
 */
package br.com.galronor.taxi.drivermachine.obj.enumerator;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import br.com.galronor.taxi.drivermachine.R;

/**
 * Gender options; getCodigo() is the code the server stores.
 */
public enum SexoEnum {
    MASCULINO("M", R.string.sexo_masculino),
    FEMININO("F", R.string.sexo_feminino),
    OUTRO("O", R.string.sexo_outro),
    NAO_INFORMAR("N", R.string.sexo_nao_informar);

    private final String codigo;
    @StringRes
    private final int descricao;

    SexoEnum(String codigo, @StringRes int descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDescription(Context context) {
        return context.getString(descricao);
    }

    /**
     * Null for an empty or unknown code.
     */
    @Nullable
    public static SexoEnum fromCodigo(String codigo) {
        for (SexoEnum sexo : values()) {
            // equals is called on the constant's code, so a null argument gives false rather than
            // throwing. Matching is case-sensitive, so "m" is an unknown code.
            if (sexo.codigo.equals(codigo)) {
                return sexo;
            }
        }
        return null;
    }
}
