/*
 * Keeps a seven-field address form and a CadastroEnderecoViewModel in step through one bitmask of
 * dirty flags. Observable sources registered in executeBindings report changes to onFieldChange,
 * whose handlers each set one bit and ask for a rebind, while setModel and invalidateAll set the
 * model bit and the full-rebind bit. executeBindings takes and clears the mask under the lock,
 * rereads only the values whose masks match, and then pushes text, focus listeners, watchers,
 * errors and enabled state to the views. In the other direction, five InverseBindingListener
 * fields copy edited text into model.endereco, reading mModel only when they fire, so they follow
 * a model set later.
 */
package br.com.galronor.taxi.drivermachine.databinding;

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
import br.com.galronor.taxi.drivermachine.textwatchers.WeakEditTextWatcherInstantiator;
import br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastroenderecoviewmodel.CadastroEnderecoFields;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastroenderecoviewmodel.CadastroEnderecoViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the address form: seven text fields, their errors and enabled state, and text written back
 * to model.endereco (estado and cidade are one-way: they are filled by the pickers). The flag
 * mapping at the end of the class lists which bit belongs to which expression.
 */
public class FragmentCadastroEnderecoFormularioBindingImpl extends FragmentCadastroEnderecoFormularioBinding  {

    /**
     * Both are null, so mapBindings gets no included layouts and no extra id-only views, only the
     * fifteen views listed in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Index 0 of the mapped views; it binds no expression and is used here only to clear its tag.
     */
    @NonNull
    private final FrameLayout mboundView0;
    // listeners
    private InverseBindingListener bairroandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of bairro and stores the current text through setBairro; a null
        // model or a null endereco drops the edit without error.
        @Override
        public void onChange() {
            // Inverse of model.endereco.bairro
            String modelEnderecoBairro = TextViewBindingAdapter.getTextString(bairro);
            // localize variables for thread safety
            CadastroEnderecoViewModel model = mModel;
            CadastroEnderecoFields modelEndereco = null;

            if (model != null) {

                modelEndereco = model.getEndereco();

                if (modelEndereco != null) {

                    modelEndereco.setBairro(modelEnderecoBairro);
                }
            }
        }
    };
    /**
     * Same write-back for cep. The edit is dropped if the model or endereco is null.
     */
    private InverseBindingListener cepandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.endereco.cep
            String modelEnderecoCep = TextViewBindingAdapter.getTextString(cep);
            // localize variables for thread safety
            CadastroEnderecoViewModel model = mModel;
            CadastroEnderecoFields modelEndereco = null;

            if (model != null) {

                // getEndereco is read on every keystroke, so the edit lands in whichever
                // CadastroEnderecoFields the model holds at that moment, not necessarily the one
                // last bound.
                modelEndereco = model.getEndereco();

                if (modelEndereco != null) {

                    modelEndereco.setCep(modelEnderecoCep);
                }
            }
        }
    };
    /**
     * Same write-back for the complemento, whose field is named email in the layout.
     */
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.endereco.complemento
            String modelEnderecoComplemento = TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            CadastroEnderecoViewModel model = mModel;
            CadastroEnderecoFields modelEndereco = null;

            if (model != null) {

                modelEndereco = model.getEndereco();

                if (modelEndereco != null) {

                    // This value is not echoed back by a change bit: complemento has none in
                    // onChangeModelEndereco, so the view is refreshed from it only on a full
                    // rebind or when the model or endereco changes.
                    modelEndereco.setComplemento(modelEnderecoComplemento);
                }
            }
        }
    };
    /**
     * Same write-back for endereco.
     */
    private InverseBindingListener enderecoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.endereco.endereco
            String modelEnderecoEndereco = TextViewBindingAdapter.getTextString(endereco);
            // localize variables for thread safety
            CadastroEnderecoViewModel model = mModel;
            CadastroEnderecoFields modelEndereco = null;

            if (model != null) {

                modelEndereco = model.getEndereco();

                if (modelEndereco != null) {

                    modelEndereco.setEndereco(modelEnderecoEndereco);
                }
            }
        }
    };
    /**
     * Same write-back for numero.
     */
    private InverseBindingListener numeroandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.endereco.numero
            String modelEnderecoNumero = TextViewBindingAdapter.getTextString(numero);
            // localize variables for thread safety
            CadastroEnderecoViewModel model = mModel;
            CadastroEnderecoFields modelEndereco = null;

            if (model != null) {

                modelEndereco = model.getEndereco();

                if (modelEndereco != null) {

                    modelEndereco.setNumero(modelEnderecoNumero);
                }
            }
        }
    };

    public FragmentCadastroEnderecoFormularioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 tagged views: index 0 is the root FrameLayout, 1 to 14 the layouts and fields in
        // document order (txtFieldCEP, cep, txtFieldEnderecp, endereco, ..., txtFieldCidade, cidade).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCadastroEnderecoFormularioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observed fields, local ids 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (TextInputEditText) bindings[10]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[14]
            , (TextInputEditText) bindings[8]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[12]
            , (TextInputEditText) bindings[6]
            , (TextInputLayout) bindings[9]
            , (TextInputLayout) bindings[1]
            , (TextInputLayout) bindings[13]
            , (TextInputLayout) bindings[7]
            , (TextInputLayout) bindings[3]
            , (TextInputLayout) bindings[11]
            , (TextInputLayout) bindings[5]
            );
        // Each mapped view has its tag cleared once it is mapped; setRootTag then ties the root
        // view to this binding.
        this.bairro.setTag(null);
        this.cep.setTag(null);
        this.cidade.setTag(null);
        this.email.setTag(null);
        this.endereco.setTag(null);
        this.estado.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numero.setTag(null);
        this.txtFieldBairro.setTag(null);
        this.txtFieldCEP.setTag(null);
        this.txtFieldCidade.setTag(null);
        this.txtFieldComplemento.setTag(null);
        this.txtFieldEnderecp.setTag(null);
        this.txtFieldEstado.setTag(null);
        this.txtFieldNumero.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which also registers the observers and attaches the
        // write-back listeners; until that pass runs, no model change reaches the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 14 is the full-rebind bit; every mask in executeBindings contains it.
                mDirtyFlags = 0x4000L;
        }
        // requestRebind only schedules executeBindings; the bit stays set until that pass takes
        // and clears the mask.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a pass is still due; this
            // layout has no child bindings to ask as well.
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
            setModel((CadastroEnderecoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CadastroEnderecoViewModel Model) {
        // mModel is written outside the lock, but executeBindings copies it once into a local, so
        // one pass uses a single model for all its reads.
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x80 makes the next pass reread everything under the model: focus listeners and
            // watchers (0x4080), isEditActive (0x4082), and endereco with all its texts and
            // errors; only the write-back listeners, tied to 0x4000, are not reattached.
            mDirtyFlags |= 0x80L;
        }
        // Observers of this binding are told that model changed, then a rebind is requested as in
        // invalidateAll.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids as registered in executeBindings: 0 cepError, 1 isEditActive, 2 enderecoError,
        // 3 bairroError, 4 estadoError, 5 cidadeError, 6 endereco.
        switch (localFieldId) {
            // Each case sends the source to its handler; true tells the caller a bit was set and a
            // rebind is needed, false means the change is ignored.
            case 0 :
                return onChangeModelEnderecoCepError((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeModelIsEditActive((MediatorLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeModelEnderecoEnderecoError((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeModelEnderecoBairroError((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeModelEnderecoEstadoError((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeModelEnderecoCidadeError((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeModelEndereco((CadastroEnderecoFields) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEnderecoCepError(ObservableField<Integer> ModelEnderecoCepError, int fieldId) {
        // An ObservableField reports a change of its whole value as BR._all, so only that id
        // counts; bit 0x1 then reruns the cepError read and the txtFieldCEP error block.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsEditActive(MediatorLiveData<Boolean> ModelIsEditActive, int fieldId) {
        // LiveData changes also arrive as BR._all; bit 0x2 reruns only the isEditActive read and
        // the seven setEnabled calls, because the endereco block tests 0x7ffd, which leaves this
        // bit out.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnderecoEnderecoError(ObservableField<Integer> ModelEnderecoEnderecoError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 selects the enderecoError read and the txtFieldEnderecp error block.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnderecoBairroError(ObservableField<Integer> ModelEnderecoBairroError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 selects the bairroError read and the txtFieldBairro error block.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnderecoEstadoError(ObservableField<Integer> ModelEnderecoEstadoError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 selects the estadoError read and the txtFieldEstado error block.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnderecoCidadeError(ObservableField<Integer> ModelEnderecoCidadeError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x20 selects the cidadeError read and the txtFieldCidade error block.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEndereco(CadastroEnderecoFields ModelEndereco, int fieldId) {
        // BR._all means the whole endereco object changed, so bit 0x40, present in every endereco
        // mask, rereads all its texts and error fields.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.cep) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.endereco) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.numero) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.bairro) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.estado) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.cidade) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // Any other property id, complemento included, sets no bit and returns false, so it causes
        // no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a change reported during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.onFocusCEP
        View.OnFocusChangeListener modelOnFocusCEP = null;
        // model.onFocusEndereco
        View.OnFocusChangeListener modelOnFocusEndereco = null;
        // model.onFocusBairro
        View.OnFocusChangeListener modelOnFocusBairro = null;
        // model.onFocusEstado
        View.OnFocusChangeListener modelOnFocusEstado = null;
        // model.onFocusCidade
        View.OnFocusChangeListener modelOnFocusCidade = null;
        // model.weakEditTextWatcherInstantiators
        WeakEditTextWatcherInstantiator[] modelWeakEditTextWatcherInstantiators = null;
        // model.isEditActive
        MediatorLiveData<Boolean> modelIsEditActive = null;
        // model.isEditActive.getValue()
        boolean modelIsEditActiveValue = false;
        // model.endereco
        CadastroEnderecoFields modelEndereco = null;
        // model.endereco.cepError
        ObservableField<Integer> modelEnderecoCepError = null;
        // model.endereco.cepError.get()
        Integer modelEnderecoCepErrorGet = null;
        // model.endereco.enderecoError
        ObservableField<Integer> modelEnderecoEnderecoError = null;
        // model.endereco.enderecoError.get()
        Integer modelEnderecoEnderecoErrorGet = null;
        // model.endereco.bairroError
        ObservableField<Integer> modelEnderecoBairroError = null;
        // model.endereco.bairroError.get()
        Integer modelEnderecoBairroErrorGet = null;
        // model.endereco.estadoError
        ObservableField<Integer> modelEnderecoEstadoError = null;
        // model.endereco.estadoError.get()
        Integer modelEnderecoEstadoErrorGet = null;
        // model.endereco.cidadeError
        ObservableField<Integer> modelEnderecoCidadeError = null;
        // model.endereco.cidadeError.get()
        Integer modelEnderecoCidadeErrorGet = null;
        // model.endereco.cep
        String modelEnderecoCep = null;
        // model.endereco.endereco
        String modelEnderecoEndereco = null;
        // model.endereco.numero
        String modelEnderecoNumero = null;
        // model.endereco.complemento
        String modelEnderecoComplemento = null;
        // model.endereco.bairro
        String modelEnderecoBairro = null;
        // model.endereco.estado
        String modelEnderecoEstado = null;
        // model.endereco.cidade
        String modelEnderecoCidade = null;
        // model
        CadastroEnderecoViewModel model = mModel;

        // 0x7fff covers all fifteen bits. Every local starts as null or false, so with a null
        // model the views get empty text, no errors, null listeners and disabled layouts instead
        // of failing.
        if ((dirtyFlags & 0x7fffL) != 0) {

            // Listeners and watchers are read only on a full rebind or a new model (0x4080).
            if ((dirtyFlags & 0x4080L) != 0) {

                    // With a null model these stay null and the null values are still handed to
                    // CustomBindings below.
                    if (model != null) {
                        // read model.onFocusCEP
                        modelOnFocusCEP = model.getOnFocusCEP();
                        // read model.onFocusEndereco
                        modelOnFocusEndereco = model.getOnFocusEndereco();
                        // read model.onFocusBairro
                        modelOnFocusBairro = model.getOnFocusBairro();
                        // read model.onFocusEstado
                        modelOnFocusEstado = model.getOnFocusEstado();
                        // read model.onFocusCidade
                        modelOnFocusCidade = model.getOnFocusCidade();
                        // read model.weakEditTextWatcherInstantiators
                        modelWeakEditTextWatcherInstantiators = model.getWeakEditTextWatcherInstantiators();
                    }
            }
            if ((dirtyFlags & 0x4082L) != 0) {

                    if (model != null) {
                        // read model.isEditActive
                        modelIsEditActive = model.getIsEditActive();
                    }
                    // Moves the observation under local id 1 to the current LiveData; passing null
                    // removes the old observation, so a replaced or missing model stops driving
                    // the enabled state.
                    updateLiveDataRegistration(1, modelIsEditActive);

                    if (modelIsEditActive != null) {
                        // read model.isEditActive.getValue()
                        modelIsEditActiveValue = ViewDataBinding.safeUnbox(modelIsEditActive.getValue());
                    }
            }
            // 0x7ffd is every bit except 0x2 (isEditActive), which does not depend on endereco.
            if ((dirtyFlags & 0x7ffdL) != 0) {

                    if (model != null) {
                        // read model.endereco
                        modelEndereco = model.getEndereco();
                    }
                    // Registers endereco under local id 6 so its property notifications reach
                    // onChangeModelEndereco; registering again on each pass moves the observation
                    // to a new endereco object.
                    updateRegistration(6, modelEndereco);

                    // Each mask is 0x4000 | 0x80 (model) | 0x40 (endereco) plus the bit of the
                    // one property it reads.
                    if ((dirtyFlags & 0x40c1L) != 0) {

                            if (modelEndereco != null) {
                                // read model.endereco.cepError
                                modelEnderecoCepError = modelEndereco.cepError;
                            }
                            // The error field is observed under its own id, so a new value set on
                            // it reaches onChangeModelEnderecoCepError; a null endereco passes
                            // null here and ends that observation.
                            updateRegistration(0, modelEnderecoCepError);

                            if (modelEnderecoCepError != null) {
                                // read model.endereco.cepError.get()
                                modelEnderecoCepErrorGet = modelEnderecoCepError.get();
                            }
                    }
                    // Example: a change to enderecoError alone gives dirtyFlags 0x4; 0x7ffd and
                    // 0x40c4 match, while 0x40c1, 0x40c8, 0x40d0, 0x40e0 and all text masks do
                    // not, so only this read and the txtFieldEnderecp error block run.
                    if ((dirtyFlags & 0x40c4L) != 0) {

                            if (modelEndereco != null) {
                                // read model.endereco.enderecoError
                                modelEnderecoEnderecoError = modelEndereco.enderecoError;
                            }
                            updateRegistration(2, modelEnderecoEnderecoError);

                            if (modelEnderecoEnderecoError != null) {
                                // read model.endereco.enderecoError.get()
                                modelEnderecoEnderecoErrorGet = modelEnderecoEnderecoError.get();
                            }
                    }
                    if ((dirtyFlags & 0x40c8L) != 0) {

                            if (modelEndereco != null) {
                                // read model.endereco.bairroError
                                modelEnderecoBairroError = modelEndereco.bairroError;
                            }
                            updateRegistration(3, modelEnderecoBairroError);

                            if (modelEnderecoBairroError != null) {
                                // read model.endereco.bairroError.get()
                                modelEnderecoBairroErrorGet = modelEnderecoBairroError.get();
                            }
                    }
                    if ((dirtyFlags & 0x40d0L) != 0) {

                            if (modelEndereco != null) {
                                // read model.endereco.estadoError
                                modelEnderecoEstadoError = modelEndereco.estadoError;
                            }
                            updateRegistration(4, modelEnderecoEstadoError);

                            if (modelEnderecoEstadoError != null) {
                                // read model.endereco.estadoError.get()
                                modelEnderecoEstadoErrorGet = modelEnderecoEstadoError.get();
                            }
                    }
                    if ((dirtyFlags & 0x40e0L) != 0) {

                            if (modelEndereco != null) {
                                // read model.endereco.cidadeError
                                modelEnderecoCidadeError = modelEndereco.cidadeError;
                            }
                            updateRegistration(5, modelEnderecoCidadeError);

                            if (modelEnderecoCidadeError != null) {
                                // read model.endereco.cidadeError.get()
                                modelEnderecoCidadeErrorGet = modelEnderecoCidadeError.get();
                            }
                    }
                    // The text properties are read with plain getters and not registered
                    // themselves; their updates come through bits 0x100 to 0x2000, set when
                    // endereco notifies their property ids.
                    if ((dirtyFlags & 0x41c0L) != 0) {

                            if (modelEndereco != null) {
                                // read model.endereco.cep
                                modelEnderecoCep = modelEndereco.getCep();
                            }
                    }
                    if ((dirtyFlags & 0x42c0L) != 0) {

                            if (modelEndereco != null) {
                                // read model.endereco.endereco
                                modelEnderecoEndereco = modelEndereco.getEndereco();
                            }
                    }
                    if ((dirtyFlags & 0x44c0L) != 0) {

                            if (modelEndereco != null) {
                                // read model.endereco.numero
                                modelEnderecoNumero = modelEndereco.getNumero();
                            }
                    }
                    // With no bit of its own, complemento is reread only on a full rebind or when
                    // the model or endereco changes.
                    if ((dirtyFlags & 0x40c0L) != 0) {

                            if (modelEndereco != null) {
                                // read model.endereco.complemento
                                modelEnderecoComplemento = modelEndereco.getComplemento();
                            }
                    }
                    if ((dirtyFlags & 0x48c0L) != 0) {

                            if (modelEndereco != null) {
                                // read model.endereco.bairro
                                modelEnderecoBairro = modelEndereco.getBairro();
                            }
                    }
                    if ((dirtyFlags & 0x50c0L) != 0) {

                            if (modelEndereco != null) {
                                // read model.endereco.estado
                                modelEnderecoEstado = modelEndereco.getEstado();
                            }
                    }
                    if ((dirtyFlags & 0x60c0L) != 0) {

                            if (modelEndereco != null) {
                                // read model.endereco.cidade
                                modelEnderecoCidade = modelEndereco.getCidade();
                            }
                    }
            }
        }
        if ((dirtyFlags & 0x48c0L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when its text already matches,
            // so writing back what the inverse listener just stored neither moves the cursor nor
            // starts another change.
            TextViewBindingAdapter.setText(this.bairro, modelEnderecoBairro);
        }
        // estado and cidade open their pickers on focus; the watchers (mask and CEP lookup) are
        // added, never replaced, so this block runs again only for a new model.
        if ((dirtyFlags & 0x4080L) != 0) {

            CustomBindings.bindFocusChange(this.bairro, modelOnFocusBairro);
            CustomBindings.bindFocusChange(this.cep, modelOnFocusCEP);
            CustomBindings.bindTextWeakRefWatcher(this.cep, modelWeakEditTextWatcherInstantiators);
            CustomBindings.bindFocusChangePerformClick(this.cidade, modelOnFocusCidade, true);
            CustomBindings.bindFocusChange(this.endereco, modelOnFocusEndereco);
            CustomBindings.bindFocusChangePerformClick(this.estado, modelOnFocusEstado, true);
        }
        // The write-back listeners are fields of this object that read mModel when they fire, so
        // they are attached only on a full rebind.
        if ((dirtyFlags & 0x4000L) != 0) {

            // The listener goes in the last slot, so it runs after every text change of the field,
            // whether typed or made by setText.
            TextViewBindingAdapter.setTextWatcher(this.bairro, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, bairroandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.cep, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cepandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.email, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.endereco, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, enderecoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.numero, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, numeroandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x41c0L) != 0) {

            // Same rule as bairro: the cep text is set only when its own bit, endereco or the
            // model changed.
            TextViewBindingAdapter.setText(this.cep, modelEnderecoCep);
        }
        if ((dirtyFlags & 0x60c0L) != 0) {

            TextViewBindingAdapter.setText(this.cidade, modelEnderecoCidade);
        }
        if ((dirtyFlags & 0x40c0L) != 0) {

            TextViewBindingAdapter.setText(this.email, modelEnderecoComplemento);
        }
        if ((dirtyFlags & 0x42c0L) != 0) {

            TextViewBindingAdapter.setText(this.endereco, modelEnderecoEndereco);
        }
        if ((dirtyFlags & 0x50c0L) != 0) {

            TextViewBindingAdapter.setText(this.estado, modelEnderecoEstado);
        }
        if ((dirtyFlags & 0x44c0L) != 0) {

            TextViewBindingAdapter.setText(this.numero, modelEnderecoNumero);
        }
        if ((dirtyFlags & 0x40c8L) != 0) {

            // The error state is enabled exactly when the error value is non-null, and that same
            // value is passed to setError. The other error blocks follow this pattern.
            this.txtFieldBairro.setErrorEnabled(modelEnderecoBairroErrorGet != null);
            CustomBindings.setError(this.txtFieldBairro, modelEnderecoBairroErrorGet);
        }
        // One flag enables or disables all seven input layouts together.
        if ((dirtyFlags & 0x4082L) != 0) {

            // A pass without 0x4082 skips this block, so error or text changes never alter the
            // enabled state.
            this.txtFieldBairro.setEnabled(modelIsEditActiveValue);
            this.txtFieldCEP.setEnabled(modelIsEditActiveValue);
            this.txtFieldCidade.setEnabled(modelIsEditActiveValue);
            this.txtFieldComplemento.setEnabled(modelIsEditActiveValue);
            this.txtFieldEnderecp.setEnabled(modelIsEditActiveValue);
            this.txtFieldEstado.setEnabled(modelIsEditActiveValue);
            this.txtFieldNumero.setEnabled(modelIsEditActiveValue);
        }
        if ((dirtyFlags & 0x40c1L) != 0) {

            // As for bairro: a null error value turns the error off, and a non-null one enables it
            // and is passed to setError.
            this.txtFieldCEP.setErrorEnabled(modelEnderecoCepErrorGet != null);
            CustomBindings.setError(this.txtFieldCEP, modelEnderecoCepErrorGet);
        }
        if ((dirtyFlags & 0x40e0L) != 0) {

            this.txtFieldCidade.setErrorEnabled(modelEnderecoCidadeErrorGet != null);
            CustomBindings.setError(this.txtFieldCidade, modelEnderecoCidadeErrorGet);
        }
        if ((dirtyFlags & 0x40c4L) != 0) {

            this.txtFieldEnderecp.setErrorEnabled(modelEnderecoEnderecoErrorGet != null);
            CustomBindings.setError(this.txtFieldEnderecp, modelEnderecoEnderecoErrorGet);
        }
        if ((dirtyFlags & 0x40d0L) != 0) {

            // Last error block; error blocks touch only their own layout, so several errors can
            // show at once.
            this.txtFieldEstado.setErrorEnabled(modelEnderecoEstadoErrorGet != null);
            CustomBindings.setError(this.txtFieldEstado, modelEnderecoEstadoErrorGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.endereco.cepError
        flag 1 (0x2L): model.isEditActive
        flag 2 (0x4L): model.endereco.enderecoError
        flag 3 (0x8L): model.endereco.bairroError
        flag 4 (0x10L): model.endereco.estadoError
        flag 5 (0x20L): model.endereco.cidadeError
        flag 6 (0x40L): model.endereco
        flag 7 (0x80L): model
        flag 8 (0x100L): model.endereco.cep
        flag 9 (0x200L): model.endereco.endereco
        flag 10 (0x400L): model.endereco.numero
        flag 11 (0x800L): model.endereco.bairro
        flag 12 (0x1000L): model.endereco.estado
        flag 13 (0x2000L): model.endereco.cidade
        flag 14 (0x4000L): null
    flag mapping end*/
}
