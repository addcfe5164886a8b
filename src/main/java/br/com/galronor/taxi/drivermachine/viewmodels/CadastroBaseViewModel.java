/*
 * Holds two observable flags, edit mode and edit permission, and derives a third that says whether
 * the form can be edited right now. Both source flags start false. The mediator recomputes its
 * value whenever either source changes, so subclasses and views only set the two flags and observe
 * the derived one.
 */
package br.com.galronor.taxi.drivermachine.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

public class CadastroBaseViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isEditAllowed;
    private final MutableLiveData<Boolean> isEditMode;
    private final MediatorLiveData<Boolean> isEditActive;

    public CadastroBaseViewModel(@NonNull Application application) {
        super(application);

        isEditAllowed = new MutableLiveData<>(false);
        isEditMode = new MutableLiveData<>(false);
        isEditActive = new MediatorLiveData<>();
        // The derived value is true outside edit mode, or in edit mode only when editing is
        // allowed. For example, editMode=true and allowed=false gives false. A null permission
        // counts as not allowed. The second source repeats the same formula from the other side.
        isEditActive.addSource(isEditMode, editMode -> isEditActive.setValue(!editMode || (isEditAllowed.getValue() != null && isEditAllowed.getValue())));
        isEditActive.addSource(isEditAllowed, editAllowed -> {
            boolean editMode = isEditMode.getValue() != null && isEditMode.getValue();
            isEditActive.setValue(!editMode || editAllowed);
        });
    }

    public LiveData<Boolean> getIsEditMode() {
        return isEditMode;
    }

    public void setIsEditMode(Boolean isEditMode) {
        if(this.isEditMode != null)
            this.isEditMode.setValue(isEditMode);
    }

    public LiveData<Boolean> getIsEditAllowed() {
        return isEditAllowed;
    }

    public void setIsEditAllowed(Boolean isEditAllowed) {
        if(this.isEditAllowed != null)
            this.isEditAllowed.setValue(isEditAllowed);
    }

    public MediatorLiveData<Boolean> getIsEditActive() {
        return isEditActive;
    }
}
