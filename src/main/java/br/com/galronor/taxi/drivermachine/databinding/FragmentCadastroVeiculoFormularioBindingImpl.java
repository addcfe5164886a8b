/*
 * Keeps a form of five text inputs, each inside a TextInputLayout on a FrameLayout root, in step
 * with a CadastroVeiculoViewModel and its CadastroVeiculoFields in both directions. Model-side
 * changes arrive through setModel or the onChange callbacks. Each one ORs a bit into mDirtyFlags
 * under a lock and asks for a rebind. executeBindings then takes and clears those bits, re-reads
 * only the values whose bits are set, refreshes its observer registrations by local id, and pushes
 * text, errors, filters, focus listeners, enabled state and visibility into the views. In the
 * other direction, five inverse listeners are installed as text watchers on the first full bind
 * and copy edited text back into the fields' setters.
 */
package br.com.galronor.taxi.drivermachine.databinding;

import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;

import br.com.galronor.taxi.drivermachine.BR;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastroveiculoviewmodel.CadastroVeiculoFields;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastroveiculoviewmodel.CadastroVeiculoViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The view fields it writes to, such as ano, placa, txtFieldAno and txtFieldPlaca, are assigned by
 * the superclass constructor from the bindings array. This class adds only the root view, the
 * model reference and the dirty bits.
 */
public class FragmentCadastroVeiculoFormularioBindingImpl extends FragmentCadastroVeiculoFormularioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so mapBindings gets null for that table.
        sIncludes = null;
        // layEmptyView has an id but no binding expression, so it is found by id and lands in slot
        // 11, which the private constructor passes on as a plain View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layEmptyView, 11);
    }
    /**
     * The root FrameLayout, slot 0 of the bindings array, is kept here only so its tag can be
     * cleared.
     */
    @NonNull
    private final FrameLayout mboundView0;
    // listeners
    private InverseBindingListener anoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.veiculo.ano
            String modelVeiculoAnoJavaLangString = TextViewBindingAdapter.getTextString(ano);
            // localize variables for thread safety
            // model.veiculo != null
            boolean modelVeiculoJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.veiculo
            CadastroVeiculoFields modelVeiculo = null;
            // model
            CadastroVeiculoViewModel model = mModel;

            // mModel is read once into a local, so a setModel on another thread cannot swap the
            // object between this check and the setter call.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelVeiculo = model.getVeiculo();

                modelVeiculoJavaLangObjectNull = (modelVeiculo) != (null);
                if (modelVeiculoJavaLangObjectNull) {

                    // Whether this setter notifies observers is up to CadastroVeiculoFields. If it
                    // does, the notification only marks a dirty bit; no ano-specific bit exists,
                    // so the edit does not loop back as a text reset from this path.
                    modelVeiculo.setAno(modelVeiculoAnoJavaLangString);
                }
            }
        }
    };
    /**
     * Same path as the ano listener, but for the cnh input; the text goes to setCnh, and it is
     * dropped when model or veiculo is null.
     */
    private InverseBindingListener cnhandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.veiculo.cnh
            String modelVeiculoCnhJavaLangString = TextViewBindingAdapter.getTextString(cnh);
            // localize variables for thread safety
            // model.veiculo != null
            boolean modelVeiculoJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.veiculo
            CadastroVeiculoFields modelVeiculo = null;
            // model
            CadastroVeiculoViewModel model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelVeiculo = model.getVeiculo();

                modelVeiculoJavaLangObjectNull = (modelVeiculo) != (null);
                if (modelVeiculoJavaLangObjectNull) {

                    modelVeiculo.setCnh(modelVeiculoCnhJavaLangString);
                }
            }
        }
    };
    /**
     * Same path for the cor input, writing through setCor; a null model or veiculo drops the edit.
     */
    private InverseBindingListener corandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.veiculo.cor
            String modelVeiculoCorJavaLangString = TextViewBindingAdapter.getTextString(cor);
            // localize variables for thread safety
            // model
            CadastroVeiculoViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.veiculo != null
            boolean modelVeiculoJavaLangObjectNull = false;
            // model.veiculo
            CadastroVeiculoFields modelVeiculo = null;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelVeiculo = model.getVeiculo();

                modelVeiculoJavaLangObjectNull = (modelVeiculo) != (null);
                if (modelVeiculoJavaLangObjectNull) {

                    modelVeiculo.setCor(modelVeiculoCorJavaLangString);
                }
            }
        }
    };
    /**
     * Same path for the modelo input, writing through setModelo; a null model or veiculo drops the
     * edit.
     */
    private InverseBindingListener modeloandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.veiculo.modelo
            String modelVeiculoModeloJavaLangString = TextViewBindingAdapter.getTextString(modelo);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.veiculo != null
            boolean modelVeiculoJavaLangObjectNull = false;
            // model
            CadastroVeiculoViewModel model = mModel;
            // model.veiculo
            CadastroVeiculoFields modelVeiculo = null;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelVeiculo = model.getVeiculo();

                modelVeiculoJavaLangObjectNull = (modelVeiculo) != (null);
                if (modelVeiculoJavaLangObjectNull) {

                    modelVeiculo.setModelo(modelVeiculoModeloJavaLangString);
                }
            }
        }
    };
    /**
     * Same path for the placa input, writing through setPlaca. Any placaTextWatcher or length
     * filter bound to placa acts on the view's text before this listener reads it.
     */
    private InverseBindingListener placaandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.veiculo.placa
            String modelVeiculoPlacaJavaLangString = TextViewBindingAdapter.getTextString(placa);
            // localize variables for thread safety
            // model
            CadastroVeiculoViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.veiculo != null
            boolean modelVeiculoJavaLangObjectNull = false;
            // model.veiculo
            CadastroVeiculoFields modelVeiculo = null;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelVeiculo = model.getVeiculo();

                modelVeiculoJavaLangObjectNull = (modelVeiculo) != (null);
                if (modelVeiculoJavaLangObjectNull) {

                    modelVeiculo.setPlaca(modelVeiculoPlacaJavaLangString);
                }
            }
        }
    };

    public FragmentCadastroVeiculoFormularioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 12-slot array, indices 0 to 11. It uses
        // tags for bound views and sViewsWithIds for layEmptyView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCadastroVeiculoFormularioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of observable slots, local ids 0 to 8. It must match the cases in
        // onFieldChange and the ids passed to updateRegistration and updateLiveDataRegistration.
        // The bindings indices are passed positionally, so their order must follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 9
            , (TextInputEditText) bindings[8]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[10]
            , (View) bindings[11]
            , (TextInputEditText) bindings[6]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[7]
            , (TextInputLayout) bindings[1]
            , (TextInputLayout) bindings[9]
            , (TextInputLayout) bindings[5]
            , (TextInputLayout) bindings[3]
            );
        // The tags were needed only to locate views during mapBindings. They are cleared once
        // every view is held in a field.
        this.ano.setTag(null);
        this.cnh.setTag(null);
        this.cor.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.modelo.setTag(null);
        this.placa.setTag(null);
        this.txtFieldAno.setTag(null);
        this.txtFieldCNH.setTag(null);
        this.txtFieldCor.setTag(null);
        this.txtFieldModelo.setTag(null);
        this.txtFieldPlaca.setTag(null);
        // Links the root view to this binding so it can be found again from the view.
        setRootTag(root);
        // Forces the first full bind. That bind is the only pass that installs the five inverse
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are replaced rather than ORed. This is enough because every update mask
                // in executeBindings contains 0x8000. It also overwrites the all-ones value that
                // mDirtyFlags holds from its initializer, which runs before the constructor body.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the lone 0x8000 left by invalidateAll
            // before its rebind has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.model is accepted. Any other id returns false so the caller knows nothing was
        // stored. A non-null value of the wrong type for model throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        // variable id of "model"
        if (BR.model == variableId) {
            setModel((CadastroVeiculoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CadastroVeiculoViewModel Model) {
        // Bit 9 (0x200) appears in every mask that reads from the model. A new model therefore
        // re-reads all values, focus listeners and registrations on the next pass. requestRebind
        // schedules that pass; it does not run it here.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Observers of BR.model are told about the change even before the views
        // update.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable was registered under in executeBindings, so each
        // case casts to the type registered there. A true return tells the base class to schedule
        // a rebind. Slots outside 0 to 8 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelVeiculoCnhError((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeModelIsEditActive((MediatorLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeModelVeiculoPlacaFilter((ObservableField<InputFilter.LengthFilter>) object, fieldId);
            case 3 :
                return onChangeModelVeiculoAnoError((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeModelVeiculoIsCorRequired((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeModelVeiculoCorError((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeModelVeiculo((CadastroVeiculoFields) object, fieldId);
            case 7 :
                return onChangeModelVeiculoModeloError((ObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeModelVeiculoPlacaError((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelVeiculoCnhError(ObservableField<Integer> ModelVeiculoCnhError, int fieldId) {
        // Only BR._all (the observable's own value) marks the field dirty. Any other id returns
        // false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The MediatorLiveData is registered at slot 1 through updateLiveDataRegistration. Its changes
     * set 0x2, which only the 0x8202 blocks test, so a change re-reads the value and updates the
     * five enabled states and nothing else.
     */
    private boolean onChangeModelIsEditActive(MediatorLiveData<Boolean> ModelIsEditActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which only the 0x8244 blocks test. The filter is re-read and reapplied to placa
     * without touching its text.
     */
    private boolean onChangeModelVeiculoPlacaFilter(ObservableField<InputFilter.LengthFilter> ModelVeiculoPlacaFilter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, matched by 0x8248. Only the ano error state and message on txtFieldAno are
     * refreshed.
     */
    private boolean onChangeModelVeiculoAnoError(ObservableField<Integer> ModelVeiculoAnoError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, matched by 0x8250. Only the visibility of txtFieldCor is recomputed.
     */
    private boolean onChangeModelVeiculoIsCorRequired(ObservableField<Boolean> ModelVeiculoIsCorRequired, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, matched by 0x8260. Only the cor error state and message are refreshed.
     */
    private boolean onChangeModelVeiculoCorError(ObservableField<Integer> ModelVeiculoCorError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR._all sets 0x40, which every veiculo-derived mask contains, so everything read from
     * veiculo is refreshed. A named property sets just its own bit. For example, BR.placa sets
     * 0x800: that bit passes the 0xfffd gate and the 0x8a40 mask, so placa text is re-read and set
     * while cnh, cor and modelo stay as they are. Ids with no branch here, including ano, return
     * false and cause no rebind.
     */
    private boolean onChangeModelVeiculo(CadastroVeiculoFields ModelVeiculo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.cnh) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.placa) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.placaTextWatcher) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.modelo) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.cor) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, matched by 0x82c0. Only the modelo error on txtFieldModelo is refreshed.
     */
    private boolean onChangeModelVeiculoModeloError(ObservableField<Integer> ModelVeiculoModeloError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100, matched by 0x8340. Only the placa error on txtFieldPlaca is refreshed.
     */
    private boolean onChangeModelVeiculoPlacaError(ObservableField<Integer> ModelVeiculoPlacaError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the same lock the callbacks use. A change arriving
        // while this pass runs sets fresh bits for a later pass instead of being wiped by it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.onFocusCNH
        View.OnFocusChangeListener modelOnFocusCNH = null;
        // model.onFocusCor
        View.OnFocusChangeListener modelOnFocusCor = null;
        // model.onFocusPlaca
        View.OnFocusChangeListener modelOnFocusPlaca = null;
        // model.onFocusModelo
        View.OnFocusChangeListener modelOnFocusModelo = null;
        // model.onFocusAno
        View.OnFocusChangeListener modelOnFocusAno = null;
        // model.isEditActive
        MediatorLiveData<Boolean> modelIsEditActive = null;
        // model.isEditActive.getValue()
        Boolean modelIsEditActiveValue = null;
        // model.isEditActive.getValue()
        boolean modelIsEditActiveValue3 = false;
        // model.veiculo
        CadastroVeiculoFields modelVeiculo = null;
        // model.veiculo.cnhError
        ObservableField<Integer> modelVeiculoCnhError = null;
        // model.veiculo.cnhError.get()
        Integer modelVeiculoCnhErrorGet = null;
        // model.veiculo.cnhError.get() != null
        boolean modelVeiculoCnhErrorGetJavaLangObjectNull = false;
        // model.veiculo.placa
        String modelVeiculoPlaca = null;
        // model.veiculo.cnh
        String modelVeiculoCnh = null;
        // model.veiculo.placaFilter
        ObservableField<InputFilter.LengthFilter> modelVeiculoPlacaFilter = null;
        // model.veiculo.placaFilter.get()
        InputFilter.LengthFilter modelVeiculoPlacaFilterGet = null;
        // model.veiculo.cor
        String modelVeiculoCor = null;
        // model.veiculo.anoError
        ObservableField<Integer> modelVeiculoAnoError = null;
        // model.veiculo.anoError.get()
        Integer modelVeiculoAnoErrorGet = null;
        // model.veiculo.anoError.get() != null
        boolean modelVeiculoAnoErrorGetJavaLangObjectNull = false;
        // model.veiculo.ano
        String modelVeiculoAno = null;
        // model.veiculo.isCorRequired
        ObservableField<Boolean> modelVeiculoIsCorRequired = null;
        // model.veiculo.isCorRequired.get()
        Boolean modelVeiculoIsCorRequiredGet = null;
        // model.veiculo.isCorRequired.get()
        boolean modelVeiculoIsCorRequiredGet6 = false;
        // model.veiculo.isCorRequired.get() ? View.VISIBLE : View.GONE
        int modelVeiculoIsCorRequiredGetViewVISIBLEViewGONE = 0;
        // model.veiculo.corError
        ObservableField<Integer> modelVeiculoCorError = null;
        // model.veiculo.corError.get()
        Integer modelVeiculoCorErrorGet = null;
        // model.veiculo.corError.get() != null
        boolean modelVeiculoCorErrorGetJavaLangObjectNull = false;
        // model.veiculo.placaTextWatcher
        TextWatcher modelVeiculoPlacaTextWatcher = null;
        // model.veiculo.modelo
        String modelVeiculoModelo = null;
        // model.veiculo.modeloError
        ObservableField<Integer> modelVeiculoModeloError = null;
        // model.veiculo.modeloError.get()
        Integer modelVeiculoModeloErrorGet = null;
        // model.veiculo.modeloError.get() != null
        boolean modelVeiculoModeloErrorGetJavaLangObjectNull = false;
        // model.veiculo.placaError
        ObservableField<Integer> modelVeiculoPlacaError = null;
        // model.veiculo.placaError.get()
        Integer modelVeiculoPlacaErrorGet = null;
        // model.veiculo.placaError.get() != null
        boolean modelVeiculoPlacaErrorGetJavaLangObjectNull = false;
        // model
        CadastroVeiculoViewModel model = mModel;

        // 0xffff covers bits 0 to 15, every bit the callbacks, setModel and invalidateAll can set.
        if ((dirtyFlags & 0xffffL) != 0) {

            // The focus listeners are not observed. A new listener in the same model reaches the
            // views only after setModel or invalidateAll.
            if (((dirtyFlags & 0x8200L) != 0)) {

                    if (model != null) {
                        // read model.onFocusCNH
                        modelOnFocusCNH = model.getOnFocusCNH();
                        // read model.onFocusCor
                        modelOnFocusCor = model.getOnFocusCor();
                        // read model.onFocusPlaca
                        modelOnFocusPlaca = model.getOnFocusPlaca();
                        // read model.onFocusModelo
                        modelOnFocusModelo = model.getOnFocusModelo();
                        // read model.onFocusAno
                        modelOnFocusAno = model.getOnFocusAno();
                    }
            }
            if (((dirtyFlags & 0x8202L) != 0)) {

                    if (model != null) {
                        // read model.isEditActive
                        modelIsEditActive = model.getIsEditActive();
                    }
                    // Moves the slot 1 observer to the current LiveData. When modelIsEditActive is
                    // null because there is no model, the earlier registration is dropped.
                    updateLiveDataRegistration(1, modelIsEditActive);

                    if (modelIsEditActive != null) {
                        // read model.isEditActive.getValue()
                        modelIsEditActiveValue = modelIsEditActive.getValue();
                    }

                    // read model.isEditActive.getValue()
                    modelIsEditActiveValue3 = ViewDataBinding.safeUnbox(modelIsEditActiveValue);
            }
            // 0xfffd is every bit from 0 to 15 except 0x2. An isEditActive change alone skips
            // re-reading veiculo, because that LiveData hangs off the model, not veiculo.
            if (((dirtyFlags & 0xfffdL) != 0)) {

                    if (model != null) {
                        // read model.veiculo
                        modelVeiculo = model.getVeiculo();
                    }
                    // Registers veiculo at slot 6, so its property notifications reach
                    // onChangeModelVeiculo. A null veiculo drops the previous registration.
                    updateRegistration(6, modelVeiculo);

                    // The cnhError observable gets its own slot 0, so its value changes are seen
                    // even when veiculo itself never notifies.
                    if ((dirtyFlags & 0x8241L) != 0) {

                            if (modelVeiculo != null) {
                                // read model.veiculo.cnhError
                                modelVeiculoCnhError = modelVeiculo.cnhError;
                            }
                            // When modelVeiculo is null, modelVeiculoCnhError stays null; this
                            // call then drops slot 0 and the error reads as absent.
                            updateRegistration(0, modelVeiculoCnhError);

                            if (modelVeiculoCnhError != null) {
                                // read model.veiculo.cnhError.get()
                                modelVeiculoCnhErrorGet = modelVeiculoCnhError.get();
                            }

                            // read model.veiculo.cnhError.get() != null
                            modelVeiculoCnhErrorGetJavaLangObjectNull = (modelVeiculoCnhErrorGet) != (null);
                    }
                    // 0x8a40 combines the full bind, model, veiculo and the placa bit 0x800.
                    if ((dirtyFlags & 0x8a40L) != 0) {

                            if (modelVeiculo != null) {
                                // read model.veiculo.placa
                                modelVeiculoPlaca = modelVeiculo.getPlaca();
                            }
                    }
                    // 0x8640 matches the cnh bit 0x400 together with the model and veiculo bits.
                    if ((dirtyFlags & 0x8640L) != 0) {

                            if (modelVeiculo != null) {
                                // read model.veiculo.cnh
                                modelVeiculoCnh = modelVeiculo.getCnh();
                            }
                    }
                    if ((dirtyFlags & 0x8244L) != 0) {

                            if (modelVeiculo != null) {
                                // read model.veiculo.placaFilter
                                modelVeiculoPlacaFilter = modelVeiculo.placaFilter;
                            }
                            // Slot 2 follows the placaFilter observable, so replacing its value
                            // reapplies the filter on its own.
                            updateRegistration(2, modelVeiculoPlacaFilter);

                            if (modelVeiculoPlacaFilter != null) {
                                // read model.veiculo.placaFilter.get()
                                modelVeiculoPlacaFilterGet = modelVeiculoPlacaFilter.get();
                            }
                    }
                    // 0xc240 adds the cor bit 0x4000 to the model and veiculo bits.
                    if ((dirtyFlags & 0xc240L) != 0) {

                            if (modelVeiculo != null) {
                                // read model.veiculo.cor
                                modelVeiculoCor = modelVeiculo.getCor();
                            }
                    }
                    if ((dirtyFlags & 0x8248L) != 0) {

                            if (modelVeiculo != null) {
                                // read model.veiculo.anoError
                                modelVeiculoAnoError = modelVeiculo.anoError;
                            }
                            updateRegistration(3, modelVeiculoAnoError);

                            if (modelVeiculoAnoError != null) {
                                // read model.veiculo.anoError.get()
                                modelVeiculoAnoErrorGet = modelVeiculoAnoError.get();
                            }

                            // read model.veiculo.anoError.get() != null
                            modelVeiculoAnoErrorGetJavaLangObjectNull = (modelVeiculoAnoErrorGet) != (null);
                    }
                    // ano has no property bit of its own, so its text is read only on a full bind,
                    // a new model, or a BR._all change on veiculo.
                    if ((dirtyFlags & 0x8240L) != 0) {

                            if (modelVeiculo != null) {
                                // read model.veiculo.ano
                                modelVeiculoAno = modelVeiculo.getAno();
                            }
                    }
                    if ((dirtyFlags & 0x8250L) != 0) {

                            if (modelVeiculo != null) {
                                // read model.veiculo.isCorRequired
                                modelVeiculoIsCorRequired = modelVeiculo.getIsCorRequired();
                            }
                            // Slot 4 follows isCorRequired; its value maps to visibility below.
                            // For example, a null value unboxes to false and gives View.GONE, and
                            // true gives View.VISIBLE.
                            updateRegistration(4, modelVeiculoIsCorRequired);

                            if (modelVeiculoIsCorRequired != null) {
                                // read model.veiculo.isCorRequired.get()
                                modelVeiculoIsCorRequiredGet = modelVeiculoIsCorRequired.get();
                            }

                            // read model.veiculo.isCorRequired.get()
                            modelVeiculoIsCorRequiredGet6 = ViewDataBinding.safeUnbox(modelVeiculoIsCorRequiredGet);
                        if((dirtyFlags & 0x8250L) != 0) {
                            if(modelVeiculoIsCorRequiredGet6) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }

                        // read model.veiculo.isCorRequired.get() ? View.VISIBLE : View.GONE
                        modelVeiculoIsCorRequiredGetViewVISIBLEViewGONE = ((modelVeiculoIsCorRequiredGet6) ? (View.VISIBLE) : (View.GONE));
                    }
                    // Slot 5 follows corError, and a non-null value turns the error display on.
                    if ((dirtyFlags & 0x8260L) != 0) {

                            if (modelVeiculo != null) {
                                // read model.veiculo.corError
                                modelVeiculoCorError = modelVeiculo.corError;
                            }
                            updateRegistration(5, modelVeiculoCorError);

                            if (modelVeiculoCorError != null) {
                                // read model.veiculo.corError.get()
                                modelVeiculoCorErrorGet = modelVeiculoCorError.get();
                            }

                            // read model.veiculo.corError.get() != null
                            modelVeiculoCorErrorGetJavaLangObjectNull = (modelVeiculoCorErrorGet) != (null);
                    }
                    // The watcher object is read without its own observer. A new watcher reaches
                    // the view through BR.placaTextWatcher (0x1000), matched by 0x9240.
                    if ((dirtyFlags & 0x9240L) != 0) {

                            if (modelVeiculo != null) {
                                // read model.veiculo.placaTextWatcher
                                modelVeiculoPlacaTextWatcher = modelVeiculo.placaTextWatcher;
                            }
                    }
                    // 0xa240 adds the modelo bit 0x2000.
                    if ((dirtyFlags & 0xa240L) != 0) {

                            if (modelVeiculo != null) {
                                // read model.veiculo.modelo
                                modelVeiculoModelo = modelVeiculo.getModelo();
                            }
                    }
                    // 0x82c0 matches the modeloError bit 0x80, registered at slot 7.
                    if ((dirtyFlags & 0x82c0L) != 0) {

                            if (modelVeiculo != null) {
                                // read model.veiculo.modeloError
                                modelVeiculoModeloError = modelVeiculo.modeloError;
                            }
                            updateRegistration(7, modelVeiculoModeloError);

                            if (modelVeiculoModeloError != null) {
                                // read model.veiculo.modeloError.get()
                                modelVeiculoModeloErrorGet = modelVeiculoModeloError.get();
                            }

                            // read model.veiculo.modeloError.get() != null
                            modelVeiculoModeloErrorGetJavaLangObjectNull = (modelVeiculoModeloErrorGet) != (null);
                    }
                    // 0x8340 matches the placaError bit 0x100, registered at slot 8.
                    if ((dirtyFlags & 0x8340L) != 0) {

                            if (modelVeiculo != null) {
                                // read model.veiculo.placaError
                                modelVeiculoPlacaError = modelVeiculo.placaError;
                            }
                            updateRegistration(8, modelVeiculoPlacaError);

                            if (modelVeiculoPlacaError != null) {
                                // read model.veiculo.placaError.get()
                                modelVeiculoPlacaErrorGet = modelVeiculoPlacaError.get();
                            }

                            // read model.veiculo.placaError.get() != null
                            modelVeiculoPlacaErrorGetJavaLangObjectNull = (modelVeiculoPlacaErrorGet) != (null);
                    }
            }
        }
        if ((dirtyFlags & 0x8240L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged. An
            // edit echoed back through the model therefore does not reset the cursor or fire the
            // inverse listener again.
            TextViewBindingAdapter.setText(this.ano, modelVeiculoAno);
        }
        if ((dirtyFlags & 0x8200L) != 0) {

            // These five calls run when the model changes or on a full bind. The cor input alone
            // goes through bindFocusChangePerformClick with the extra true argument.
            CustomBindings.bindFocusChange(this.ano, modelOnFocusAno);
            CustomBindings.bindFocusChange(this.cnh, modelOnFocusCNH);
            CustomBindings.bindFocusChangePerformClick(this.cor, modelOnFocusCor, true);
            CustomBindings.bindFocusChange(this.modelo, modelOnFocusModelo);
            CustomBindings.bindFocusChange(this.placa, modelOnFocusPlaca);
        }
        if ((dirtyFlags & 0x8000L) != 0) {

            // The watchers are installed only under 0x8000, that is, after the constructor or a
            // later invalidateAll. The adapter replaces its earlier watcher on the same view
            // rather than adding a second one. Null before and on callbacks leave only the
            // after-change path, which calls the inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.ano, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, anoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.cnh, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cnhandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.cor, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, corandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.modelo, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, modeloandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.placa, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, placaandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x8640L) != 0) {

            TextViewBindingAdapter.setText(this.cnh, modelVeiculoCnh);
        }
        if ((dirtyFlags & 0xc240L) != 0) {

            TextViewBindingAdapter.setText(this.cor, modelVeiculoCor);
        }
        if ((dirtyFlags & 0xa240L) != 0) {

            TextViewBindingAdapter.setText(this.modelo, modelVeiculoModelo);
        }
        if ((dirtyFlags & 0x8a40L) != 0) {

            TextViewBindingAdapter.setText(this.placa, modelVeiculoPlaca);
        }
        // Hands the current placaTextWatcher to placa. A null watcher from a missing model or
        // veiculo is passed through as is.
        if ((dirtyFlags & 0x9240L) != 0) {

            CustomBindings.bindTextWatcher(this.placa, modelVeiculoPlacaTextWatcher);
        }
        if ((dirtyFlags & 0x8244L) != 0) {

            // The filter is reapplied whenever placaFilter, veiculo or the model changes, even
            // when the text itself is not rewritten.
            CustomBindings.setFilter(this.placa, modelVeiculoPlacaFilterGet);
        }
        if ((dirtyFlags & 0x8248L) != 0) {

            // The error slot is enabled only while anoError holds a non-null value. For example, a
            // get() returning null disables it, and the same null is handed to setError.
            this.txtFieldAno.setErrorEnabled(modelVeiculoAnoErrorGetJavaLangObjectNull);
            CustomBindings.setError(this.txtFieldAno, modelVeiculoAnoErrorGet);
        }
        if ((dirtyFlags & 0x8202L) != 0) {

            // One boolean drives all five layouts. A false or missing isEditActive disables the
            // whole form together.
            this.txtFieldAno.setEnabled(modelIsEditActiveValue3);
            this.txtFieldCNH.setEnabled(modelIsEditActiveValue3);
            this.txtFieldCor.setEnabled(modelIsEditActiveValue3);
            this.txtFieldModelo.setEnabled(modelIsEditActiveValue3);
            this.txtFieldPlaca.setEnabled(modelIsEditActiveValue3);
        }
        // Same rule as ano, driven by cnhError: the error shows only when the value is non-null.
        if ((dirtyFlags & 0x8241L) != 0) {

            this.txtFieldCNH.setErrorEnabled(modelVeiculoCnhErrorGetJavaLangObjectNull);
            CustomBindings.setError(this.txtFieldCNH, modelVeiculoCnhErrorGet);
        }
        if ((dirtyFlags & 0x8250L) != 0) {

            // GONE rather than INVISIBLE, so a hidden cor field takes no space in the layout.
            this.txtFieldCor.setVisibility(modelVeiculoIsCorRequiredGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8260L) != 0) {

            // cor follows the same error rule, shown only for a non-null corError.
            this.txtFieldCor.setErrorEnabled(modelVeiculoCorErrorGetJavaLangObjectNull);
            CustomBindings.setError(this.txtFieldCor, modelVeiculoCorErrorGet);
        }
        if ((dirtyFlags & 0x82c0L) != 0) {

            // modelo uses the same rule with modeloError.
            this.txtFieldModelo.setErrorEnabled(modelVeiculoModeloErrorGetJavaLangObjectNull);
            CustomBindings.setError(this.txtFieldModelo, modelVeiculoModeloErrorGet);
        }
        if ((dirtyFlags & 0x8340L) != 0) {

            // placa uses the same rule with placaError, the last view update of the pass.
            this.txtFieldPlaca.setErrorEnabled(modelVeiculoPlacaErrorGetJavaLangObjectNull);
            CustomBindings.setError(this.txtFieldPlaca, modelVeiculoPlacaErrorGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.veiculo.cnhError
        flag 1 (0x2L): model.isEditActive
        flag 2 (0x4L): model.veiculo.placaFilter
        flag 3 (0x8L): model.veiculo.anoError
        flag 4 (0x10L): model.veiculo.isCorRequired
        flag 5 (0x20L): model.veiculo.corError
        flag 6 (0x40L): model.veiculo
        flag 7 (0x80L): model.veiculo.modeloError
        flag 8 (0x100L): model.veiculo.placaError
        flag 9 (0x200L): model
        flag 10 (0x400L): model.veiculo.cnh
        flag 11 (0x800L): model.veiculo.placa
        flag 12 (0x1000L): model.veiculo.placaTextWatcher
        flag 13 (0x2000L): model.veiculo.modelo
        flag 14 (0x4000L): model.veiculo.cor
        flag 15 (0x8000L): null
        flag 16 (0x10000L): model.veiculo.isCorRequired.get() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): model.veiculo.isCorRequired.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
