/*
 * Wires the searchable option list layout to its binding: mapBindings collects the root
 * LinearLayout, the search field edtBusca and the RecyclerView layList into a three-slot array by
 * id, and the constructor hands the two named views to the parent class and attaches the binding
 * to the root. With no variables or observed fields, the dirty state is the single bit 0x1, set by
 * invalidateAll and cleared by executeBindings without writing to any view.
 */
package br.com.galronor.taxi.drivermachine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galronor.taxi.drivermachine.R;

/**
 * Binds the searchable option list layout: the root, edtBusca and layList, found by id.
 */
public class FragmentOptionSelectorWithSearchingBindingImpl extends FragmentOptionSelectorWithSearchingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 1 and index 2 below are the slots the constructor casts back to EditText and
        // RecyclerView; a view with another type there would fail the cast.
        sViewsWithIds.put(R.id.edtBusca, 1);
        sViewsWithIds.put(R.id.layList, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentOptionSelectorWithSearchingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the array for the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentOptionSelectorWithSearchingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields: the layout has no expressions.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag mapBindings used to find the root frees it; setRootTag then ties the
        // root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only flag this binding has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true from invalidateAll until executeBindings clears the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to write: the views are only looked up.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
