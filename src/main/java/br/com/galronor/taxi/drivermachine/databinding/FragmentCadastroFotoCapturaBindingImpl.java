/*
 * Keeps the photo capture page in step with a CadastroFotoViewModel. setModel stores the model and
 * sets the model bit; executeBindings then reads the three LiveData values fotoEscolhida,
 * subtitulo and isEditActive, registers an observer on each under local ids 0 to 2, and writes
 * image, text and visibility. When one LiveData changes, onFieldChange maps its local id to that
 * LiveData's own dirty bit, so the next pass recomputes and rewrites only the views that depend on
 * it. All dirty bits live in mDirtyFlags, read and written under the instance lock.
 */
package br.com.galronor.taxi.drivermachine.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import br.com.galronor.taxi.drivermachine.BR;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastrofotoviewmodel.CadastroFotoViewModel;

/**
 * Binds the photo capture page: the chosen photo or the empty placeholder, the subtitle, and the
 * capture label shown while editing is active. The flag mapping at the end lists the bits.
 */
public class FragmentCadastroFotoCapturaBindingImpl extends FragmentCadastroFotoCapturaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // layFoto carries no expression, so it is found by id and placed at bindings[5].
        sViewsWithIds.put(R.id.layFoto, 5);
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public FragmentCadastroFotoCapturaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root FrameLayout, 1 to 4 are the views the layout's expressions
        // write to, and 5 is layFoto.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCadastroFotoCapturaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: 0 fotoEscolhida, 1 subtitulo, 2 isEditActive.
        super(bindingComponent, root, 3
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (View) bindings[5]
            );
        // Clearing the tags mapBindings used to locate these views leaves each view's tag free.
        this.imgFoto.setTag(null);
        this.imgSemFoto.setTag(null);
        this.layCapturarFotoLabel.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; with no model yet every read yields null, so the
        // placeholder shows while the subtitle and the capture label are gone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 is the full-rebind bit; every mask in executeBindings contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, from a model change or a LiveData change, is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of "model"
        if (BR.model == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under the
            // model id.
            setModel((CadastroFotoViewModel) variable);
        }
        else {
            // False tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CadastroFotoViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is in all three masks of executeBindings, so a new model rereads and
            // re-registers every LiveData.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of the @Bindable model property before the rebind is scheduled.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local ids 0 to 2 match the slots passed to updateLiveDataRegistration in
                // executeBindings; the casts rely on that pairing.
                return onChangeModelFotoEscolhida((LiveData<Drawable>) object, fieldId);
            case 1 :
                return onChangeModelSubtitulo((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeModelIsEditActive((MediatorLiveData<Boolean>) object, fieldId);
        }
        // Any other id is not observed here, so no rebind is asked for.
        return false;
    }
    private boolean onChangeModelFotoEscolhida(LiveData<Drawable> ModelFotoEscolhida, int fieldId) {
        // Only a whole-value change marks the bit; any other field id returns false and leaves the
        // flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitulo(LiveData<String> ModelSubtitulo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsEditActive(MediatorLiveData<Boolean> ModelIsEditActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets a
            // fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.fotoEscolhida
        LiveData<Drawable> modelFotoEscolhida = null;
        // model.fotoEscolhida.getValue()
        Drawable modelFotoEscolhidaValue = null;
        // model.fotoEscolhida.getValue() != null ? View.VISIBLE : View.GONE
        int modelFotoEscolhidaViewVISIBLEViewGONE = 0;
        // model.fotoEscolhida.getValue() == null ? View.VISIBLE : View.GONE
        int modelFotoEscolhidaNullViewVISIBLEViewGONE = 0;
        // model.subtitulo
        LiveData<String> modelSubtitulo = null;
        // model.subtitulo.getValue()
        String modelSubtituloValue = null;
        // TextUtils.isEmpty(model.subtitulo.getValue()) ? View.GONE : View.VISIBLE
        int modelSubtituloEmptyViewGONEViewVISIBLE = 0;
        // model.isEditActive
        MediatorLiveData<Boolean> modelIsEditActive = null;
        // model.isEditActive.getValue() ? View.VISIBLE : View.GONE
        int modelIsEditActiveViewVISIBLEViewGONE = 0;
        // model
        CadastroFotoViewModel model = mModel;

        // 0x1f covers all five bits; with none set there is nothing to read. Example: a subtitulo
        // change alone gives 0x2, which matches only mask 0x1a, so the photo and label blocks are
        // skipped.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Each mask is 0x10 (full rebind) | 0x8 (model) plus the bit of the LiveData it reads.
            if ((dirtyFlags & 0x19L) != 0) {

                    // A null model leaves the LiveData null, and its value then stays null.
                    if (model != null) {
                        // read model.fotoEscolhida
                        modelFotoEscolhida = model.getFotoEscolhida();
                    }
                    // Passing the current LiveData, or null, replaces whatever was observed under
                    // id 0, so a replaced model no longer drives these views.
                    updateLiveDataRegistration(0, modelFotoEscolhida);

                    if (modelFotoEscolhida != null) {
                        // read model.fotoEscolhida.getValue()
                        modelFotoEscolhidaValue = modelFotoEscolhida.getValue();
                    }
                    // Exactly one of imgFoto and imgSemFoto is visible: the photo when a drawable
                    // is set, the placeholder when it is null.
                    modelFotoEscolhidaViewVISIBLEViewGONE = ((modelFotoEscolhidaValue) != (null)) ? (View.VISIBLE) : (View.GONE);
                    modelFotoEscolhidaNullViewVISIBLEViewGONE = ((modelFotoEscolhidaValue) == (null)) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.subtitulo
                        modelSubtitulo = model.getSubtitulo();
                    }
                    updateLiveDataRegistration(1, modelSubtitulo);

                    if (modelSubtitulo != null) {
                        // read model.subtitulo.getValue()
                        modelSubtituloValue = modelSubtitulo.getValue();
                    }
                    // Null or zero-length text hides the subtitle instead of showing an empty
                    // line.
                    modelSubtituloEmptyViewGONEViewVISIBLE = (TextUtils.isEmpty(modelSubtituloValue)) ? (View.GONE) : (View.VISIBLE);
            }
            // Observing isEditActive here also gives its MediatorLiveData an active observer, so
            // its value is computed.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.isEditActive
                        modelIsEditActive = model.getIsEditActive();
                    }
                    updateLiveDataRegistration(2, modelIsEditActive);

                    // safeUnbox turns a null Boolean into false, so a missing model, LiveData or
                    // value hides the label.
                    modelIsEditActiveViewVISIBLEViewGONE = (ViewDataBinding.safeUnbox(modelIsEditActive != null ? modelIsEditActive.getValue() : null)) ? (View.VISIBLE) : (View.GONE);
            }
        }
        // Writing uses the same masks as reading, so a view is only set from values computed in
        // this pass.
        if ((dirtyFlags & 0x19L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imgFoto, modelFotoEscolhidaValue);
            this.imgFoto.setVisibility(modelFotoEscolhidaViewVISIBLEViewGONE);
            this.imgSemFoto.setVisibility(modelFotoEscolhidaNullViewVISIBLEViewGONE);
        }
        // The label stays visible over a chosen photo: it is the only way to take another one.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.layCapturarFotoLabel.setVisibility(modelIsEditActiveViewVISIBLEViewGONE);
        }
        // The text is set even when the view is about to be hidden, keeping its content in step
        // with the model.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, modelSubtituloValue);
            this.mboundView1.setVisibility(modelSubtituloEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.fotoEscolhida
        flag 1 (0x2L): model.subtitulo
        flag 2 (0x4L): model.isEditActive
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
