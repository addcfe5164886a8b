/*
 * Option whose only data is its title, which is passed unchanged to OptionSelectorItem.
 */
package br.com.galronor.taxi.drivermachine.obj.optionselectorobjs;

public class EstadoOptionSelectorItem extends OptionSelectorItem {

    public EstadoOptionSelectorItem(String optionTitle) {
        super(optionTitle);
    }

}
