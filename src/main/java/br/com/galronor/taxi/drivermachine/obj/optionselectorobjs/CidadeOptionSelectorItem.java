/*
 * Option-list item that wraps a CidadeJson and uses its city name as the title.
 */
package br.com.galronor.taxi.drivermachine.obj.optionselectorobjs;

import br.com.galronor.taxi.drivermachine.obj.json.CidadeObj;

public class CidadeOptionSelectorItem extends OptionSelectorItem {

    private CidadeObj.CidadeJson cidade;

    public CidadeOptionSelectorItem(CidadeObj.CidadeJson cidadeJson) {
        super(cidadeJson.getNome_cidade());
        this.cidade = cidadeJson;
    }

    public CidadeObj.CidadeJson getCidadeJson() {
        return cidade;
    }

    /**
     * Only replaces the wrapped city; the title set from the previous city's name in the
     * constructor stays as it was.
     */
    public void setCidadeJson(CidadeObj.CidadeJson value) {
        cidade = value;
    }
}
