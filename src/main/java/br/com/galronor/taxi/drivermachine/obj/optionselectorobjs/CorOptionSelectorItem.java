/*
 * Color option that stores a hex code in a normalized form and uses the color name as the title.
 * Equality and hashing depend only on the hex code, so two names with the same code count as one
 * option.
 */
package br.com.galronor.taxi.drivermachine.obj.optionselectorobjs;

import androidx.annotation.NonNull;

import java.util.Objects;

public class CorOptionSelectorItem extends OptionSelectorItem {

    @NonNull
    private String hexadecimal;

    public CorOptionSelectorItem(@NonNull String nomeCor, @NonNull String hexadecimal) {
        super(nomeCor);
        // Adds a leading '#' only when it is missing and lowercases the rest; for example,
        // "FF00AA" becomes "#ff00aa" and "#ABC" becomes "#abc".
        this.hexadecimal = (hexadecimal.startsWith("#") ? "" : "#") + hexadecimal.toLowerCase();
    }

    @NonNull
    public String getHexadecimal() {
        return hexadecimal;
    }

    @NonNull
    public String getHexadecimalWithoutHash() {
        // Drops the first character, relying on the stored value starting with '#' as the
        // constructor guarantees.
        return hexadecimal.substring(1);
    }

    public void setHexadecimal(@NonNull String value) {
        // Unlike the constructor, this only lowercases and does not add '#', so the value passed
        // should already start with '#' for getHexadecimalWithoutHash to strip exactly the hash.
        hexadecimal = value.toLowerCase();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CorOptionSelectorItem that = (CorOptionSelectorItem) o;
        return Objects.equals(hexadecimal, that.hexadecimal);
    }

    @Override
    public int hashCode() {
        return Objects.hash(hexadecimal);
    }
}
