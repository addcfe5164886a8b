/*
 * Holds the options a selector shows and the option last chosen. The click listener it hands out
 * stores the clicked item into a LiveData that observers watch. Options start as a zero-length
 * array of the given item class, OptionSelectorItem by default, until setOptions replaces them.
 */
package br.com.galronor.taxi.drivermachine.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.OptionSelectorItem;

import java.lang.reflect.Array;

public class OptionSelectorViewModel<T extends OptionSelectorItem> extends ViewModel {

    private Class<? extends OptionSelectorItem> optionSelectorItemClass;

    private T[] options;

    private MutableLiveData<T> optionSelected;

    private OptionSelectorItem.OnItemClickListener mListener;

    {
        optionSelected = new MutableLiveData<>(null);
        mListener = (option, position) -> {
            if(optionSelected != null)
                optionSelected.setValue((T) option);
        };
    }

    public OptionSelectorViewModel() {
        optionSelectorItemClass = OptionSelectorItem.class;
        // Array.newInstance gives the array a runtime component type of the item class rather than
        // Object, so the empty array has the item class type.
        options = (T[])Array.newInstance(optionSelectorItemClass, 0);
    }

    public OptionSelectorViewModel(Class<? extends OptionSelectorItem> optionSelectorItemClass) {
        this.optionSelectorItemClass = optionSelectorItemClass;
        options = (T[])Array.newInstance(optionSelectorItemClass, 0);
    }

    public T[] getOptions() {
        return options;
    }

    public void setOptions(T[] options) {
        this.options = options;
    }

    public LiveData<T> getOptionSelected() {
        return optionSelected;
    }

    public OptionSelectorItem.OnItemClickListener getOnItemClickListener() {
        return mListener;
    }
}
