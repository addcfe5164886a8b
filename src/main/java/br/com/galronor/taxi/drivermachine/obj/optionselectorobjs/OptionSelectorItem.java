/*
 * One entry of a selectable list: a title and a selected flag, with a listener type that reports
 * the chosen item together with an int position.
 */
package br.com.galronor.taxi.drivermachine.obj.optionselectorobjs;

import java.io.Serializable;

/**
 * One choice of a selector list; Serializable because the lists travel in fragment arguments.
 */
public class OptionSelectorItem implements Serializable {

    private String optionTitle;
    /**
     * False when created, since the constructor only sets the title.
     */
    private boolean selected;

    public OptionSelectorItem(String optionTitle) {
        this.optionTitle = optionTitle;
    }

    public String getOptionTitle() {
        return optionTitle;
    }

    public void setOptionTitle(String optionTitle) {
        this.optionTitle = optionTitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public interface OnItemClickListener {
        void onItemSelected(OptionSelectorItem item, int position);
    }
}
