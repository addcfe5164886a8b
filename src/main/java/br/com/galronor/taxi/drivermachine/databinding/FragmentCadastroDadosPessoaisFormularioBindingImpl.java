/*
 * Binds a personal-data registration form of six text inputs and six input layouts to a view model
 * in both directions. Observers registered on the model's fields call onFieldChange, which sets
 * bits in mDirtyFlags; setModel and invalidateAll set bits too and request a rebind.
 * executeBindings then takes a snapshot of those bits, re-reads only the model values whose bits
 * are set, and updates only the views that depend on them. In the other direction, five
 * InverseBindingListener fields, attached on a full rebind, copy edited text into the model's
 * dadosPessoais object through its setters.
 */
package br.com.galronor.taxi.drivermachine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import br.com.galronor.taxi.drivermachine.BR;

/**
 * Pending work is one long bitmask, decoded by the flag mapping at the end of the class. Every
 * mask tested in executeBindings includes bit 17 (0x20000), the bit invalidateAll sets, so a full
 * invalidation reruns every block.
 */
public class FragmentCadastroDadosPessoaisFormularioBindingImpl extends FragmentCadastroDadosPessoaisFormularioBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every bound view is found through its binding tag rather than through a view
     * id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root FrameLayout from bindings[0]; it is not passed to the parent, and it is kept here only
     * so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Used when the layout is inflated: mapBindings walks the views under root and returns a
     * 13-slot array, one slot per tagged view, indexed by the tag's number, so slots 0 to 12 must
     * all be filled by the layout.
     */
    public FragmentCadastroDadosPessoaisFormularioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCadastroDadosPessoaisFormularioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable slots, matching local field ids 0 to 10 used by
        // updateRegistration, updateLiveDataRegistration and onFieldChange. The twelve views that
        // follow are matched by position, so each bindings index must line up with the parent
        // constructor's parameter order.
        super(bindingComponent, root, 11
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            );
        // The binding tags were needed only so mapBindings could find these views; clearing them
        // leaves each view's tag free for other uses.
        this.cpf.setTag(null);
        this.dataNascimento.setTag(null);
        this.email.setTag(null);
        this.genero.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nomeCompleto.setTag(null);
        this.telefone.setTag(null);
        this.txtDataNascimento.setTag(null);
        this.txtFieldCPF.setTag(null);
        this.txtFieldEmail.setTag(null);
        this.txtFieldNomeCompleto.setTag(null);
        this.txtFieldTelefone.setTag(null);
        this.txtGenero.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Starts with bit 17 set so the first executeBindings runs every block, including the
        // one-time attachment of the text-change listeners near its end.
        invalidateAll();
    }

    /**
     * Overwrites the mask instead of ORing into it: bit 17 alone already selects every block in
     * executeBindings, so any other pending bits would add nothing. requestRebind schedules
     * executeBindings rather than running it here.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which observer callbacks, setters and executeBindings all
        // touch.
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set; once executeBindings has cleared the
     * mask and nothing has changed since, it returns false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.model; any other id returns false so the caller knows the variable does not
     * belong to this layout. A non-null value of another type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 11 (0x800), which every model-dependent block tests, but not bit 17, so a new model
     * does not reattach the text-change listeners. The model object itself is never registered as
     * an observable; only dadosPessoais, its error and date fields and the two LiveData fields
     * are, during the next executeBindings.
     */
    @Override
    public void setModel(@Nullable br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Lets anything observing this binding learn that its model variable changed, before the
        // rebind is requested.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Routes a change from a registered observable by the slot id it was registered under in
     * executeBindings, 0 to 10; each handler sets the bit the flag mapping assigns to that slot.
     * Returning true makes the caller request a rebind, while an unknown slot returns false and
     * changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each cast relies on the slot having been registered with an object of exactly
                // this type in executeBindings.
                return onChangeModelDadosPessoaisGeneroError((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelIsEditActive((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelIsEditMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelDadosPessoaisDataNascimentoError((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelDadosPessoaisNomeError((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeModelDadosPessoaisEmailError((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeModelDadosPessoaisMaxDate((androidx.databinding.ObservableField<java.util.Date>) object, fieldId);
            case 7 :
                return onChangeModelDadosPessoaisDataNascimento((androidx.databinding.ObservableField<java.util.Date>) object, fieldId);
            case 8 :
                return onChangeModelDadosPessoaisCpfError((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeModelDadosPessoaisTelefoneContatoError((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeModelDadosPessoais((br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisFields) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0 (0x1) later selects only the generoError read and the error state of txtGenero.
     */
    private boolean onChangeModelDadosPessoaisGeneroError(androidx.databinding.ObservableField<java.lang.Integer> ModelDadosPessoaisGeneroError, int fieldId) {
        // Only BR._all, meaning the value itself changed, marks the field dirty. Any other id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) later selects only the isEditActive read and the enabled state of
     * txtDataNascimento, txtFieldCPF and txtGenero.
     */
    private boolean onChangeModelIsEditActive(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ModelIsEditActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) later selects only the isEditMode read and the enabled state of txtFieldEmail,
     * txtFieldNomeCompleto and txtFieldTelefone.
     */
    private boolean onChangeModelIsEditMode(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsEditMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) refreshes only the error state of txtDataNascimento.
     */
    private boolean onChangeModelDadosPessoaisDataNascimentoError(androidx.databinding.ObservableField<java.lang.Integer> ModelDadosPessoaisDataNascimentoError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) refreshes only the error state of txtFieldNomeCompleto.
     */
    private boolean onChangeModelDadosPessoaisNomeError(androidx.databinding.ObservableField<java.lang.Integer> ModelDadosPessoaisNomeError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) refreshes only the error state of txtFieldEmail.
     */
    private boolean onChangeModelDadosPessoaisEmailError(androidx.databinding.ObservableField<java.lang.Integer> ModelDadosPessoaisEmailError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) re-reads maxDate and reruns only the date click binding on dataNascimento; the
     * displayed date text tests bit 7 instead, so it is left as is.
     */
    private boolean onChangeModelDadosPessoaisMaxDate(androidx.databinding.ObservableField<java.util.Date> ModelDadosPessoaisMaxDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) refreshes both the displayed date text and the date click binding on
     * dataNascimento.
     */
    private boolean onChangeModelDadosPessoaisDataNascimento(androidx.databinding.ObservableField<java.util.Date> ModelDadosPessoaisDataNascimento, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) refreshes only the error state of txtFieldCPF.
     */
    private boolean onChangeModelDadosPessoaisCpfError(androidx.databinding.ObservableField<java.lang.Integer> ModelDadosPessoaisCpfError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200) refreshes only the error state of txtFieldTelefone.
     */
    private boolean onChangeModelDadosPessoaisTelefoneContatoError(androidx.databinding.ObservableField<java.lang.Integer> ModelDadosPessoaisTelefoneContatoError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Unlike the other handlers this one also reacts to named properties. BR._all sets bit 10,
     * which re-reads every value taken from dadosPessoais, while BR.nome, BR.email, BR.cpf,
     * BR.telefoneContato and BR.genero each set one bit so only that field's text is rewritten.
     * Any other property id returns false, so such a change causes no rebind.
     */
    private boolean onChangeModelDadosPessoais(br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisFields ModelDadosPessoais, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.nome) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.email) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.cpf) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.telefoneContato) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.genero) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock, then works from the local copy, so a change
     * arriving mid-pass sets fresh bits and schedules another pass instead of being lost. All
     * reads happen first, then views are written; each write block that uses a value tests the
     * same bits as the read block that feeds it, so a skipped read never leaves a view written
     * with a default.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its null or false default when its block is skipped or the model side
        // is null, and those defaults are also what the views receive when model or dadosPessoais
        // is null.
        androidx.databinding.ObservableField<java.lang.Integer> dadosPessoaisGeneroError = null;
        java.util.Date dadosPessoaisMaxDateGet = null;
        java.lang.Integer dadosPessoaisTelefoneContatoErrorGet = null;
        java.lang.String dadosPessoaisCpf = null;
        android.view.View.OnFocusChangeListener modelOnFocusNomeCompleto = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> modelIsEditActive = null;
        boolean modelIsEditActiveGetValue = false;
        java.lang.String dadosPessoaisEmail = null;
        boolean dadosPessoaisTelefoneContatoErrorGetJavaLangObjectNull = false;
        java.lang.Integer dadosPessoaisDataNascimentoErrorGet = null;
        boolean dadosPessoaisNomeErrorGetJavaLangObjectNull = false;
        android.view.View.OnFocusChangeListener modelOnFocusTelefone = null;
        androidx.databinding.ObservableField<java.util.Date> dadosPessoaisMaxDate = null;
        java.lang.Integer dadosPessoaisCpfErrorGet = null;
        android.view.View.OnFocusChangeListener modelOnFocusGenero = null;
        android.view.View.OnFocusChangeListener modelOnFocusEmail = null;
        android.view.View.OnFocusChangeListener modelOnFocusCPF = null;
        // mModel is read once so the whole pass works against a single model even if setModel is
        // called meanwhile.
        br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisViewModel model = mModel;
        boolean dadosPessoaisGeneroErrorGetJavaLangObjectNull = false;
        br.com.galronor.taxi.drivermachine.textwatchers.WeakEditTextWatcherInstantiator dadosPessoaisTelefoneContatoTextWatcherInstantiator = null;
        java.lang.String dadosPessoaisGenero = null;
        androidx.databinding.ObservableField<java.util.Date> dadosPessoaisDataNascimento = null;
        java.util.Date dadosPessoaisDataNascimentoGet = null;
        android.view.View.OnFocusChangeListener modelOnFocusDataNascimento = null;
        java.lang.String dadosPessoaisNome = null;
        boolean dadosPessoaisDataNascimentoErrorGetJavaLangObjectNull = false;
        boolean modelIsEditModeGetValue = false;
        boolean notModelIsEditModeGetValue = false;
        androidx.databinding.ObservableField<java.lang.Integer> dadosPessoaisTelefoneContatoError = null;
        java.lang.Integer dadosPessoaisNomeErrorGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> dadosPessoaisCpfError = null;
        java.lang.String dadosPessoaisTelefoneContato = null;
        boolean dadosPessoaisCpfErrorGetJavaLangObjectNull = false;
        br.com.galronor.taxi.drivermachine.textwatchers.WeakEditTextWatcherInstantiator dadosPessoaisCpfTextWatcherInstantiator = null;
        androidx.databinding.ObservableField<java.lang.Integer> dadosPessoaisEmailError = null;
        java.lang.Integer dadosPessoaisEmailErrorGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsEditMode = null;
        boolean dadosPessoaisEmailErrorGetJavaLangObjectNull = false;
        androidx.databinding.ObservableField<java.lang.Integer> dadosPessoaisNomeError = null;
        androidx.databinding.ObservableField<java.lang.Integer> dadosPessoaisDataNascimentoError = null;
        java.lang.Integer dadosPessoaisGeneroErrorGet = null;
        br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisFields dadosPessoais = null;

        // 0x3ffff covers all 18 flags, so every read is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // 0x3fff9 is every bit except 1 and 2, isEditActive and isEditMode, which do not need
            // dadosPessoais. Example: an isEditMode change alone (0x4) fails this test and goes
            // straight to the isEditMode block below.
            if ((dirtyFlags & 0x3fff9L) != 0) {
                    if (model != null) {
                        // read model.dadosPessoais
                        dadosPessoais = model.getDadosPessoais();
                    }
                    // Runs on every pass through here: passing the same object keeps the existing
                    // listener, while a new or null object drops the listener on the previous one,
                    // so a replaced dadosPessoais stops triggering rebinds.
                    updateRegistration(10, dadosPessoais);


                    // Bits 17, 11, 10 and 0: full rebind, new model, whole dadosPessoais changed,
                    // or generoError changed. Each per-field block below shares the base bits
                    // 0x20c00 and adds its own.
                    if ((dirtyFlags & 0x20c01L) != 0) {

                            if (dadosPessoais != null) {
                                // read model.dadosPessoais.generoError
                                dadosPessoaisGeneroError = dadosPessoais.generoError;
                            }
                            // Registering slot 0 makes later changes to this ObservableField
                            // arrive at onFieldChange as case 0; a null field unregisters the
                            // slot.
                            updateRegistration(0, dadosPessoaisGeneroError);


                            // A missing field and a null value both leave the Integer null, which
                            // later turns txtGenero's error display off.
                            if (dadosPessoaisGeneroError != null) {
                                // read model.dadosPessoais.generoError.get()
                                dadosPessoaisGeneroErrorGet = dadosPessoaisGeneroError.get();
                            }


                            // read model.dadosPessoais.generoError.get() != null
                            dadosPessoaisGeneroErrorGetJavaLangObjectNull = (dadosPessoaisGeneroErrorGet) != (null);
                    }
                    // The two text watcher instantiators have no bit of their own, so they are
                    // re-read only on a full rebind, a new model or a whole dadosPessoais change.
                    if ((dirtyFlags & 0x20c00L) != 0) {

                            if (dadosPessoais != null) {
                                // read model.dadosPessoais.telefoneContatoTextWatcherInstantiator
                                dadosPessoaisTelefoneContatoTextWatcherInstantiator = dadosPessoais.telefoneContatoTextWatcherInstantiator;
                                // read model.dadosPessoais.cpfTextWatcherInstantiator
                                dadosPessoaisCpfTextWatcherInstantiator = dadosPessoais.cpfTextWatcherInstantiator;
                            }
                    }
                    // Same pattern as generoError with bit 3, feeding txtDataNascimento's error
                    // state.
                    if ((dirtyFlags & 0x20c08L) != 0) {

                            if (dadosPessoais != null) {
                                // read model.dadosPessoais.dataNascimentoError
                                dadosPessoaisDataNascimentoError = dadosPessoais.dataNascimentoError;
                            }
                            updateRegistration(3, dadosPessoaisDataNascimentoError);


                            if (dadosPessoaisDataNascimentoError != null) {
                                // read model.dadosPessoais.dataNascimentoError.get()
                                dadosPessoaisDataNascimentoErrorGet = dadosPessoaisDataNascimentoError.get();
                            }


                            // read model.dadosPessoais.dataNascimentoError.get() != null
                            dadosPessoaisDataNascimentoErrorGetJavaLangObjectNull = (dadosPessoaisDataNascimentoErrorGet) != (null);
                    }
                    // Same pattern with bit 4, feeding txtFieldNomeCompleto's error state.
                    if ((dirtyFlags & 0x20c10L) != 0) {

                            if (dadosPessoais != null) {
                                // read model.dadosPessoais.nomeError
                                dadosPessoaisNomeError = dadosPessoais.nomeError;
                            }
                            updateRegistration(4, dadosPessoaisNomeError);


                            if (dadosPessoaisNomeError != null) {
                                // read model.dadosPessoais.nomeError.get()
                                dadosPessoaisNomeErrorGet = dadosPessoaisNomeError.get();
                            }


                            // read model.dadosPessoais.nomeError.get() != null
                            dadosPessoaisNomeErrorGetJavaLangObjectNull = (dadosPessoaisNomeErrorGet) != (null);
                    }
                    // Same pattern with bit 5, feeding txtFieldEmail's error state.
                    if ((dirtyFlags & 0x20c20L) != 0) {

                            if (dadosPessoais != null) {
                                // read model.dadosPessoais.emailError
                                dadosPessoaisEmailError = dadosPessoais.emailError;
                            }
                            updateRegistration(5, dadosPessoaisEmailError);


                            if (dadosPessoaisEmailError != null) {
                                // read model.dadosPessoais.emailError.get()
                                dadosPessoaisEmailErrorGet = dadosPessoaisEmailError.get();
                            }


                            // read model.dadosPessoais.emailError.get() != null
                            dadosPessoaisEmailErrorGetJavaLangObjectNull = (dadosPessoaisEmailErrorGet) != (null);
                    }
                    // Both date fields are registered together because the click binding later
                    // receives both ObservableField objects; the inner tests then read only the
                    // value whose bit is set. Example: a maxDate change gives 0x40, so 0x20c40
                    // passes and 0x20c80 fails; dadosPessoaisDataNascimentoGet stays null, but the
                    // date text write that would use it is skipped too.
                    if ((dirtyFlags & 0x20cc0L) != 0) {

                            if (dadosPessoais != null) {
                                // read model.dadosPessoais.maxDate
                                dadosPessoaisMaxDate = dadosPessoais.maxDate;
                                // read model.dadosPessoais.dataNascimento
                                dadosPessoaisDataNascimento = dadosPessoais.dataNascimento;
                            }
                            // Slots 6 and 7 are refreshed together even when only one of the dates
                            // changed.
                            updateRegistration(6, dadosPessoaisMaxDate);
                            updateRegistration(7, dadosPessoaisDataNascimento);


                            if ((dirtyFlags & 0x20c40L) != 0) {
                                if (dadosPessoaisMaxDate != null) {
                                    // read model.dadosPessoais.maxDate.get()
                                    dadosPessoaisMaxDateGet = dadosPessoaisMaxDate.get();
                                }
                            }
                            if ((dirtyFlags & 0x20c80L) != 0) {
                                if (dadosPessoaisDataNascimento != null) {
                                    // read model.dadosPessoais.dataNascimento.get()
                                    dadosPessoaisDataNascimentoGet = dadosPessoaisDataNascimento.get();
                                }
                            }
                    }
                    // genero, and the email, telefoneContato, nome and cpf reads below, come from
                    // plain getters with no ObservableField; their bits come only from
                    // dadosPessoais notifying the matching property id, here bit 16.
                    if ((dirtyFlags & 0x30c00L) != 0) {

                            if (dadosPessoais != null) {
                                // read model.dadosPessoais.genero
                                dadosPessoaisGenero = dadosPessoais.getGenero();
                            }
                    }
                    // Bit 13, set by a BR.email notification, decides whether the email text is
                    // re-read.
                    if ((dirtyFlags & 0x22c00L) != 0) {

                            if (dadosPessoais != null) {
                                // read model.dadosPessoais.email
                                dadosPessoaisEmail = dadosPessoais.getEmail();
                            }
                    }
                    // Bit 15, set by a BR.telefoneContato notification, decides whether the phone
                    // text is re-read.
                    if ((dirtyFlags & 0x28c00L) != 0) {

                            if (dadosPessoais != null) {
                                // read model.dadosPessoais.telefoneContato
                                dadosPessoaisTelefoneContato = dadosPessoais.getTelefoneContato();
                            }
                    }
                    // Same pattern as the other error fields with bit 8, feeding txtFieldCPF's
                    // error state.
                    if ((dirtyFlags & 0x20d00L) != 0) {

                            if (dadosPessoais != null) {
                                // read model.dadosPessoais.cpfError
                                dadosPessoaisCpfError = dadosPessoais.cpfError;
                            }
                            updateRegistration(8, dadosPessoaisCpfError);


                            if (dadosPessoaisCpfError != null) {
                                // read model.dadosPessoais.cpfError.get()
                                dadosPessoaisCpfErrorGet = dadosPessoaisCpfError.get();
                            }


                            // read model.dadosPessoais.cpfError.get() != null
                            dadosPessoaisCpfErrorGetJavaLangObjectNull = (dadosPessoaisCpfErrorGet) != (null);
                    }
                    // Same pattern with bit 9, feeding txtFieldTelefone's error state.
                    if ((dirtyFlags & 0x20e00L) != 0) {

                            if (dadosPessoais != null) {
                                // read model.dadosPessoais.telefoneContatoError
                                dadosPessoaisTelefoneContatoError = dadosPessoais.telefoneContatoError;
                            }
                            updateRegistration(9, dadosPessoaisTelefoneContatoError);


                            if (dadosPessoaisTelefoneContatoError != null) {
                                // read model.dadosPessoais.telefoneContatoError.get()
                                dadosPessoaisTelefoneContatoErrorGet = dadosPessoaisTelefoneContatoError.get();
                            }


                            // read model.dadosPessoais.telefoneContatoError.get() != null
                            dadosPessoaisTelefoneContatoErrorGetJavaLangObjectNull = (dadosPessoaisTelefoneContatoErrorGet) != (null);
                    }
                    // Bit 12, set by a BR.nome notification, decides whether the name text is
                    // re-read.
                    if ((dirtyFlags & 0x21c00L) != 0) {

                            if (dadosPessoais != null) {
                                // read model.dadosPessoais.nome
                                dadosPessoaisNome = dadosPessoais.getNome();
                            }
                    }
                    // Bit 14, set by a BR.cpf notification, decides whether the cpf text is
                    // re-read.
                    if ((dirtyFlags & 0x24c00L) != 0) {

                            if (dadosPessoais != null) {
                                // read model.dadosPessoais.cpf
                                dadosPessoaisCpf = dadosPessoais.getCpf();
                            }
                    }
            }
            // Depends only on model (bit 11), its own bit 1 and a full rebind; dadosPessoais
            // changes do not reach it.
            if ((dirtyFlags & 0x20802L) != 0) {

                    if (model != null) {
                        // read model.isEditActive
                        modelIsEditActive = model.getIsEditActive();
                    }
                    // updateLiveDataRegistration observes through the binding's lifecycle owner;
                    // with no owner set, value changes do not reach onFieldChange and the layouts
                    // update only when another rebind happens.
                    updateLiveDataRegistration(1, modelIsEditActive);


                    // safeUnbox turns a null value into false, so with no model or no value the
                    // three layouts driven by isEditActive end up disabled.
                    if (modelIsEditActive != null) {
                        // read model.isEditActive.getValue()
                        modelIsEditActiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelIsEditActive.getValue());
                    }
            }
            // The six focus listeners are plain getters with no bit of their own, so only a new
            // model or a full rebind re-reads them.
            if ((dirtyFlags & 0x20800L) != 0) {

                    if (model != null) {
                        // read model.onFocusTelefone
                        modelOnFocusTelefone = model.getOnFocusTelefone();
                        // read model.onFocusEmail
                        modelOnFocusEmail = model.getOnFocusEmail();
                        // read model.onFocusGenero
                        modelOnFocusGenero = model.getOnFocusGenero();
                        // read model.onFocusCPF
                        modelOnFocusCPF = model.getOnFocusCPF();
                        // read model.onFocusNomeCompleto
                        modelOnFocusNomeCompleto = model.getOnFocusNomeCompleto();
                        // read model.onFocusDataNascimento
                        modelOnFocusDataNascimento = model.getOnFocusDataNascimento();
                    }
            }
            // Depends only on model (bit 11), its own bit 2 and a full rebind.
            if ((dirtyFlags & 0x20804L) != 0) {

                    if (model != null) {
                        // read model.isEditMode
                        modelIsEditMode = model.getIsEditMode();
                    }
                    updateLiveDataRegistration(2, modelIsEditMode);


                    // A null value unboxes to false and its negation is true, so with no model or
                    // no value the email, name and phone layouts end up enabled, the opposite of
                    // the isEditActive case.
                    if (modelIsEditMode != null) {
                        // read model.isEditMode.getValue()
                        modelIsEditModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelIsEditMode.getValue());
                    }


                    // read !model.isEditMode.getValue()
                    notModelIsEditModeGetValue = !modelIsEditModeGetValue;
            }
        }
        // Bits 17, 11, 10 or 14; a cpf notification reaches this write without touching the other
        // texts.
        if ((dirtyFlags & 0x24c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cpf, dadosPessoaisCpf);
        }
        // Rebinds the watchers produced by the two instantiators, one for cpf and one for
        // telefone, each time the instantiators are re-read.
        if ((dirtyFlags & 0x20c00L) != 0) {

            br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings.bindTextWeakRefWatcher(this.cpf, dadosPessoaisCpfTextWatcherInstantiator);
            br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings.bindTextWeakRefWatcher(this.telefone, dadosPessoaisTelefoneContatoTextWatcherInstantiator);
        }
        // dataNascimento and genero go through the PerformClick variant with true, unlike the
        // other four inputs, which use the plain focus binding.
        if ((dirtyFlags & 0x20800L) != 0) {

            br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings.bindFocusChange(this.cpf, modelOnFocusCPF);
            br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings.bindFocusChangePerformClick(this.dataNascimento, modelOnFocusDataNascimento, true);
            br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings.bindFocusChange(this.email, modelOnFocusEmail);
            br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings.bindFocusChangePerformClick(this.genero, modelOnFocusGenero, true);
            br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings.bindFocusChange(this.nomeCompleto, modelOnFocusNomeCompleto);
            br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings.bindFocusChange(this.telefone, modelOnFocusTelefone);
        }
        // Only bit 17 selects this block, so the five listeners are attached once per full
        // invalidation; they read mModel when they run, so a later setModel needs no reattachment.
        // dataNascimento gets no listener here, so its text is never written back through this
        // path.
        if ((dirtyFlags & 0x20000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cpf, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cpfandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.genero, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, generoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nomeCompleto, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nomeCompletoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.telefone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, telefoneandroidTextAttrChanged);
        }
        // Writes the date value, which may be null when the field or its value is missing.
        if ((dirtyFlags & 0x20c80L) != 0) {

            br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings.bindTextViewDate(this.dataNascimento, dadosPessoaisDataNascimentoGet, "");
        }
        // Runs when either date field changes or is re-registered.
        if ((dirtyFlags & 0x20cc0L) != 0) {

            // Receives the ObservableField objects themselves, not their values, along with a null
            // third field and 0.
            br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings.bindTextViewDateClicks(this.dataNascimento, dadosPessoaisDataNascimento, dadosPessoaisMaxDate, (androidx.databinding.ObservableField<java.util.Date>)null, 0);
        }
        // Writes the email text read under bit 13 or the base bits.
        if ((dirtyFlags & 0x22c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, dadosPessoaisEmail);
        }
        // Writes the genero text read under bit 16 or the base bits.
        if ((dirtyFlags & 0x30c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genero, dadosPessoaisGenero);
        }
        // Writes the name text read under bit 12 or the base bits.
        if ((dirtyFlags & 0x21c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nomeCompleto, dadosPessoaisNome);
        }
        // Writes the phone text read under bit 15 or the base bits.
        if ((dirtyFlags & 0x28c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.telefone, dadosPessoaisTelefoneContato);
        }
        // Error display is switched on only when the error Integer is non-null, and that happens
        // before CustomBindings.setError receives the same Integer, which may be null.
        if ((dirtyFlags & 0x20c08L) != 0) {

            this.txtDataNascimento.setErrorEnabled(dadosPessoaisDataNascimentoErrorGetJavaLangObjectNull);
            br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings.setError(this.txtDataNascimento, dadosPessoaisDataNascimentoErrorGet);
        }
        // The date, cpf and genero layouts follow isEditActive directly.
        if ((dirtyFlags & 0x20802L) != 0) {

            this.txtDataNascimento.setEnabled(modelIsEditActiveGetValue);
            this.txtFieldCPF.setEnabled(modelIsEditActiveGetValue);
            this.txtGenero.setEnabled(modelIsEditActiveGetValue);
        }
        // Same order as the date error: enable or disable first, then hand the Integer to
        // setError.
        if ((dirtyFlags & 0x20d00L) != 0) {

            this.txtFieldCPF.setErrorEnabled(dadosPessoaisCpfErrorGetJavaLangObjectNull);
            br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings.setError(this.txtFieldCPF, dadosPessoaisCpfErrorGet);
        }
        // Same pattern for the email layout.
        if ((dirtyFlags & 0x20c20L) != 0) {

            this.txtFieldEmail.setErrorEnabled(dadosPessoaisEmailErrorGetJavaLangObjectNull);
            br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings.setError(this.txtFieldEmail, dadosPessoaisEmailErrorGet);
        }
        // The email, name and phone layouts follow the negation of isEditMode, so they are enabled
        // while it is false.
        if ((dirtyFlags & 0x20804L) != 0) {

            this.txtFieldEmail.setEnabled(notModelIsEditModeGetValue);
            this.txtFieldNomeCompleto.setEnabled(notModelIsEditModeGetValue);
            this.txtFieldTelefone.setEnabled(notModelIsEditModeGetValue);
        }
        // Same pattern for the name layout.
        if ((dirtyFlags & 0x20c10L) != 0) {

            this.txtFieldNomeCompleto.setErrorEnabled(dadosPessoaisNomeErrorGetJavaLangObjectNull);
            br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings.setError(this.txtFieldNomeCompleto, dadosPessoaisNomeErrorGet);
        }
        // Same pattern for the phone layout.
        if ((dirtyFlags & 0x20e00L) != 0) {

            this.txtFieldTelefone.setErrorEnabled(dadosPessoaisTelefoneContatoErrorGetJavaLangObjectNull);
            br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings.setError(this.txtFieldTelefone, dadosPessoaisTelefoneContatoErrorGet);
        }
        // Same pattern for the genero layout.
        if ((dirtyFlags & 0x20c01L) != 0) {

            this.txtGenero.setErrorEnabled(dadosPessoaisGeneroErrorGetJavaLangObjectNull);
            br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings.setError(this.txtGenero, dadosPessoaisGeneroErrorGet);
        }
    }
        /**
         * Called through the text watcher attached on a full rebind whenever cpf's text changes.
         * When model or dadosPessoais is null the edit is dropped without error and without any
         * later retry.
         */
        private InverseBindingListener cpfandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // writes the field text back through model.dadosPessoais.setCpf
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cpf);
                // localize variables for thread safety
                // model
                br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.dadosPessoais
                br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisFields modelDadosPessoais = null;
                // model.dadosPessoais != null
                boolean modelDadosPessoaisJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelDadosPessoais = model.getDadosPessoais();

                    modelDadosPessoaisJavaLangObjectNull = (modelDadosPessoais) != (null);
                    if (modelDadosPessoaisJavaLangObjectNull) {




                        // If setCpf notifies BR.cpf, bit 14 triggers a rebind that writes the same
                        // text back; TextViewBindingAdapter.setText leaves the view untouched when
                        // the contents are unchanged, so typing is not disturbed.
                        modelDadosPessoais.setCpf(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        /**
         * Same flow as the cpf listener, copying email's current text through setEmail; a null
         * model or dadosPessoais drops the edit.
         */
        private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // writes the field text back through model.dadosPessoais.setEmail
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
                // localize variables for thread safety
                // model.dadosPessoais
                br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisFields modelDadosPessoais = null;
                // model
                br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisViewModel model = mModel;
                // model.dadosPessoais != null
                boolean modelDadosPessoaisJavaLangObjectNull = false;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelDadosPessoais = model.getDadosPessoais();

                    modelDadosPessoaisJavaLangObjectNull = (modelDadosPessoais) != (null);
                    if (modelDadosPessoaisJavaLangObjectNull) {




                        modelDadosPessoais.setEmail(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        /**
         * Same flow for genero through setGenero; unlike dataNascimento, genero does have a
         * write-back listener, so any text placed in it reaches the model.
         */
        private InverseBindingListener generoandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // writes the field text back through model.dadosPessoais.setGenero
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(genero);
                // localize variables for thread safety
                // model
                br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisViewModel model = mModel;
                // model.dadosPessoais
                br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisFields modelDadosPessoais = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.dadosPessoais != null
                boolean modelDadosPessoaisJavaLangObjectNull = false;






                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelDadosPessoais = model.getDadosPessoais();

                    modelDadosPessoaisJavaLangObjectNull = (modelDadosPessoais) != (null);
                    if (modelDadosPessoaisJavaLangObjectNull) {




                        modelDadosPessoais.setGenero(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        /**
         * Same flow for nomeCompleto, whose text is stored through setNome rather than a setter
         * matching the view's name.
         */
        private InverseBindingListener nomeCompletoandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // writes the field text back through model.dadosPessoais.setNome
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nomeCompleto);
                // localize variables for thread safety
                // model
                br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisViewModel model = mModel;
                // model.dadosPessoais
                br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisFields modelDadosPessoais = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.dadosPessoais != null
                boolean modelDadosPessoaisJavaLangObjectNull = false;




                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelDadosPessoais = model.getDadosPessoais();

                    modelDadosPessoaisJavaLangObjectNull = (modelDadosPessoais) != (null);
                    if (modelDadosPessoaisJavaLangObjectNull) {




                        modelDadosPessoais.setNome(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        /**
         * Same flow for telefone through setTelefoneContato; this listener and the watcher from
         * telefoneContatoTextWatcherInstantiator are both attached to telefone, and this one only
         * copies the text.
         */
        private InverseBindingListener telefoneandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // writes the field text back through model.dadosPessoais.setTelefoneContato
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(telefone);
                // localize variables for thread safety
                // model
                br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisViewModel model = mModel;
                // model.dadosPessoais != null
                boolean modelDadosPessoaisJavaLangObjectNull = false;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.dadosPessoais
                br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisFields modelDadosPessoais = null;




                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelDadosPessoais = model.getDadosPessoais();

                    modelDadosPessoaisJavaLangObjectNull = (modelDadosPessoais) != (null);
                    if (modelDadosPessoaisJavaLangObjectNull) {




                        modelDadosPessoais.setTelefoneContato(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.dadosPessoais.generoError
        flag 1 (0x2L): model.isEditActive
        flag 2 (0x4L): model.isEditMode
        flag 3 (0x8L): model.dadosPessoais.dataNascimentoError
        flag 4 (0x10L): model.dadosPessoais.nomeError
        flag 5 (0x20L): model.dadosPessoais.emailError
        flag 6 (0x40L): model.dadosPessoais.maxDate
        flag 7 (0x80L): model.dadosPessoais.dataNascimento
        flag 8 (0x100L): model.dadosPessoais.cpfError
        flag 9 (0x200L): model.dadosPessoais.telefoneContatoError
        flag 10 (0x400L): model.dadosPessoais
        flag 11 (0x800L): model
        flag 12 (0x1000L): model.dadosPessoais.nome
        flag 13 (0x2000L): model.dadosPessoais.email
        flag 14 (0x4000L): model.dadosPessoais.cpf
        flag 15 (0x8000L): model.dadosPessoais.telefoneContato
        flag 16 (0x10000L): model.dadosPessoais.genero
        flag 17 (0x20000L): null
    flag mapping end*/
}
