/*
 * Option-list item for a SexoEnum, titled with the enum's description resolved through an Android
 * Context.
 */
package br.com.galronor.taxi.drivermachine.obj.optionselectorobjs;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.enumerator.SexoEnum;

public class SexoOptionSelectorItem extends OptionSelectorItem {

    private SexoEnum sexo;

    public SexoOptionSelectorItem(Context context, SexoEnum sexo) {
        super(sexo.getDescription(context));
        this.sexo = sexo;
    }

    public SexoEnum getSexo() {
        return sexo;
    }

    /**
     * Takes a Context so the title can be rebuilt from the new value's description, which keeps
     * the displayed title consistent with the stored enum.
     */
    public void setSexo(Context context, SexoEnum sexo) {
        this.sexo = sexo;
        this.setOptionTitle(sexo.getDescription(context));
    }
}
