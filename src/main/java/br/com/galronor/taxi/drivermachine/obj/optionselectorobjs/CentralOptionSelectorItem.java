/*
 * Option-list item that wraps a GrupoBandeira and labels it with its city and state abbreviation.
 * Equality is decided by the wrapped group's id.
 */
package br.com.galronor.taxi.drivermachine.obj.optionselectorobjs;

import androidx.annotation.NonNull;

import br.com.galronor.taxi.drivermachine.obj.json.ObterDadosCadastroObj;

import java.util.Objects;

public class CentralOptionSelectorItem extends OptionSelectorItem {

    @NonNull
    private final ObterDadosCadastroObj.ObterDadosCadastroJson.GrupoBandeira grupoBandeira;

    public CentralOptionSelectorItem(@NonNull ObterDadosCadastroObj.ObterDadosCadastroJson.GrupoBandeira grupoBandeira) {
        // The title is built once here from getCidade() and getUf() joined by " - "; for example,
        // "Recife" and "PE" give "Recife - PE". Later changes to the group do not update it.
        super(grupoBandeira.getCidade() + " - " + grupoBandeira.getUf());
        this.grupoBandeira = grupoBandeira;
    }

    @NonNull
    public ObterDadosCadastroObj.ObterDadosCadastroJson.GrupoBandeira getGrupoBandeira() {
        return grupoBandeira;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CentralOptionSelectorItem that = (CentralOptionSelectorItem) o;
        // Two items are equal when their ids match.
        return grupoBandeira.getId() == that.grupoBandeira.getId();
    }

    @Override
    public int hashCode() {
        // The hash combines the superclass hash with the wrapped group object's own hash, not just
        // its id.
        return Objects.hash(super.hashCode(), grupoBandeira);
    }
}
