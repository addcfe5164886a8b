/*
 * Creates OptionSelectorViewModel instances for a ViewModelProvider, passing along the item class
 * given at construction, or OptionSelectorItem by default.
 */
package br.com.galronor.taxi.drivermachine.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.OptionSelectorItem;

public class OptionSelectorViewModelFactory<I extends OptionSelectorItem> implements ViewModelProvider.Factory {

    private final Class<I> optionSelectorItemClass;

    public OptionSelectorViewModelFactory() {
        this.optionSelectorItemClass = (Class<I>) OptionSelectorItem.class;
    }

    public OptionSelectorViewModelFactory(Class<I> optionSelectorItemClass) {
        this.optionSelectorItemClass = optionSelectorItemClass;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored. An OptionSelectorViewModel is always returned, cast to whatever
        // type the caller requested.
        return (T) new OptionSelectorViewModel<>(optionSelectorItemClass);
    }
}
