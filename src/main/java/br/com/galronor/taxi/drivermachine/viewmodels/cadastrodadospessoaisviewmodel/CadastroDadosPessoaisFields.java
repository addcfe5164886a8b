/*
 * Bindable model of the personal-data form: name, email, CPF, contact phone, gender and birth
 * date. Each field has an ObservableField that holds a string resource id as its error. Every
 * setter notifies binding and then reruns validateFields with showError false, so overall validity
 * follows each keystroke while errors stay hidden for unflagged fields. The view model calls the
 * same per-field methods with showError true to reveal messages. It also supplies text-watcher
 * instantiators that format phone and CPF input.
 */
package br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import br.com.galronor.taxi.drivermachine.BR;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.enumerator.MaskEnum;
import br.com.galronor.taxi.drivermachine.obj.enumerator.SexoEnum;
import br.com.galronor.taxi.drivermachine.textwatchers.BrPhoneNumberFormatterTextWatcher;
import br.com.galronor.taxi.drivermachine.textwatchers.MaskWeakEditTextReferenceTextWatcher;
import br.com.galronor.taxi.drivermachine.textwatchers.WeakEditTextReferenceTextWatcher;
import br.com.galronor.taxi.drivermachine.textwatchers.WeakEditTextWatcherInstantiator;
import br.com.galronor.taxi.drivermachine.util.IdentifierUtil;
import br.com.galronor.taxi.drivermachine.util.Util;
import br.com.galronor.taxi.drivermachine.util.ValidatorUtil;
import br.com.galronor.taxi.drivermachine.viewmodels.FieldValidatorBaseObservable;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

public class CadastroDadosPessoaisFields extends FieldValidatorBaseObservable {

    private String nome;
    private String email;
    private String cpf;
    private String telefoneContato;
    private String genero;
    private SexoEnum generoEnum;
    /**
     * The date picker writes this field directly through set, which bypasses the setters here, so
     * a picked date does not rerun validateFields.
     */
    public final ObservableField<Date> dataNascimento = new ObservableField<>();
    /**
     * Captured once when the object is created, so the birth-date picker's upper limit is that
     * moment, not today's date at display time.
     */
    public final ObservableField<Date> maxDate = new ObservableField<>(Calendar.getInstance().getTime());

    /**
     * Each error field holds a string resource id, and null means no error.
     */
    public ObservableField<Integer> nomeError = new ObservableField<>();
    public ObservableField<Integer> emailError = new ObservableField<>();
    public ObservableField<Integer> cpfError = new ObservableField<>();
    public ObservableField<Integer> telefoneContatoError = new ObservableField<>();
    public ObservableField<Integer> generoError = new ObservableField<>();
    public ObservableField<Integer> dataNascimentoError = new ObservableField<>();

    /**
     * Each binding gets a new phone formatter watcher that holds only a weak reference to its
     * EditText.
     */
    public WeakEditTextWatcherInstantiator telefoneContatoTextWatcherInstantiator = new WeakEditTextWatcherInstantiator() {
        @Override
        public WeakEditTextReferenceTextWatcher instantiate(WeakReference<EditText> editTextWeakReference) {
            return new BrPhoneNumberFormatterTextWatcher(editTextWeakReference);
        }
    };

    /**
     * Builds a CPF mask watcher per EditText, again holding the view only weakly.
     */
    public WeakEditTextWatcherInstantiator cpfTextWatcherInstantiator = new WeakEditTextWatcherInstantiator() {
        @Override
        public WeakEditTextReferenceTextWatcher instantiate(WeakReference<EditText> editTextWeakReference) {
            return new MaskWeakEditTextReferenceTextWatcher(editTextWeakReference, MaskEnum.CPF);
        }
    };

    @NonNull
    @Override
    public Validator[] getValidators() {
        // All six checks run with showError false, so this pass only clears errors or refreshes
        // ones already shown.
        return new Validator[] {
                () -> isNomeCompletoValid(false),
                () -> isEmailValid(false),
                () -> isCPFValid(false),
                () -> isTelefoneContatoValido(false),
                () -> isGeneroValido(false),
                () -> isDataNascimentoValido(false)
        };
    }

    @Bindable
    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
        notifyPropertyChanged(BR.nome);
        // Revalidates the whole form, not just this field, so filling one field can also clear a
        // stale error on another that is now filled.
        validateFields();
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BR.email);
        validateFields();
    }

    @Bindable
    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
        notifyPropertyChanged(BR.cpf);
        validateFields();
    }

    @Bindable
    public String getTelefoneContato() {
        return telefoneContato;
    }

    public void setTelefoneContato(String telefoneContato) {
        this.telefoneContato = telefoneContato;
        notifyPropertyChanged(BR.telefoneContato);
        validateFields();
    }

    @Bindable
    public String getGenero() {
        return genero;
    }

    @Nullable
    public SexoEnum getGeneroEnum() {
        return generoEnum;
    }

    public void setGenero(String genero) {
        this.genero = genero;
        notifyPropertyChanged(BR.genero);
        validateFields();
    }

    /**
     * generoEnum must be non-null because its description is read. That localized description
     * becomes genero, the value that validation checks.
     */
    public void setGeneroEnum(Context context, SexoEnum generoEnum) {
        this.generoEnum = generoEnum;
        setGenero(generoEnum.getDescription(context));
    }

    public boolean isNomeCompletoValid(boolean showError) {
        // The name is checked only for presence.
        return FieldValidatorBaseObservable.validateField(nome, nomeError, showError);
    }

    public boolean isEmailValid(boolean showError) {
        return FieldValidatorBaseObservable.validateField(email, emailError, showError, R.string.emailInvalido, () -> ValidatorUtil.validarEmail(email));
    }

    public boolean isCPFValid(boolean showError) {
        // The lambda runs only for a non-empty CPF. Mask characters are removed so only the digits
        // are validated.
        return FieldValidatorBaseObservable.validateField(cpf, cpfError, showError, R.string.cpfinvalido, () -> IdentifierUtil.validaCPF(Util.extractOnlyNumbers(cpf.trim())));
    }

    public boolean isGeneroValido(boolean showError) {
        return FieldValidatorBaseObservable.validateField(genero, generoError, showError);
    }

    public boolean isDataNascimentoValido(boolean showError) {
        // Only the presence of a birth date is checked, not its range.
        return FieldValidatorBaseObservable.validateField(dataNascimento.get(), dataNascimentoError, showError);
    }

    public boolean isTelefoneContatoValido(boolean showError) {
        // Phone format is checked by ValidatorUtil only after the field is known to be non-empty.
        return FieldValidatorBaseObservable.validateField(telefoneContato, telefoneContatoError, showError, R.string.telefoneInvalido, () -> ValidatorUtil.validaNumeroTelefone(telefoneContato));
    }
}
