/*
 * Wires the photo instructions layout to its binding: mapBindings collects the root ScrollView,
 * txtDescricao and layListaInstrucoes into a three-slot array by id, and the constructor hands the
 * two named views to the parent class and attaches the binding to the root. Nothing is observed
 * and no variable exists, so bit 0x1 is the whole dirty state: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings only clears it.
 */
package br.com.galronor.taxi.drivermachine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.galronor.taxi.drivermachine.R;

/**
 * Binds the photo instructions layout: the root, txtDescricao and layListaInstrucoes, found by id.
 */
public class FragmentCadastroFotoInstrucoesBindingImpl extends FragmentCadastroFotoInstrucoesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 and 2 are where the constructor reads these views back; index 0 is the root.
        sViewsWithIds.put(R.id.txtDescricao, 1);
        sViewsWithIds.put(R.id.layListaInstrucoes, 2);
    }
    @NonNull
    private final ScrollView mboundView0;

    public FragmentCadastroFotoInstrucoesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the array for the root and the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCadastroFotoInstrucoesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields: the layout has no expressions.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clearing the tag mapBindings relied on leaves it free; setRootTag then links the root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing is enough, since 0x1 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
            // With the flag cleared, hasPendingBindings reports false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
