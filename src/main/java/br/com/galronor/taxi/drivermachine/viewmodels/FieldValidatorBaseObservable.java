/*
 * Base for observable form models. Subclasses return validator lambdas, and validateFields runs
 * them and publishes the combined result through a LiveData. The static validateField helpers
 * check a single field: first that it is non-empty, using Util.ehVazio, then an optional
 * expression. They write a string resource id, or null, into that field's error ObservableField.
 */
package br.com.galronor.taxi.drivermachine.viewmodels;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.util.Util;

public abstract class FieldValidatorBaseObservable extends BaseObservable {

    public interface Validator {
        boolean validate();
    }

    @NonNull
    public abstract Validator[] getValidators();

    private final MutableLiveData<Boolean> validFields;

    public FieldValidatorBaseObservable() {
        validFields = new MutableLiveData<>(false);
    }

    public boolean validateFields() {
        boolean resultValidation = true;

        Validator[] validators = getValidators();
        // Every validator runs even after one has failed, with no short-circuit, so each one can
        // update its own error field.
        for(Validator validator : validators) {
            if(!validator.validate())
                resultValidation = false;
        }

        validFields.setValue(resultValidation);

        return resultValidation;
    }

    public LiveData<Boolean> getValidFields() {
        return validFields;
    }

    private static boolean isFieldNotEmpty(Object field, ObservableField<Integer> fieldError, boolean showError) {
        boolean isNotEmpty = !Util.ehVazio(field);
        // A non-empty field always clears its error. An empty field sets the required message only
        // when showError is true; otherwise any existing error stays as it is.
        if(isNotEmpty)
            fieldError.set(null);
        else if(showError)
            fieldError.set(R.string.campoEhObrigatorio);
        return isNotEmpty;
    }

    public static boolean validateField(Object field, ObservableField<Integer> fieldError, boolean showError, int errorMessage, Validator validationExpression) {
        // This remembers whether an error was already showing. Example: a field flagged as
        // required is then filled with an invalid value while showError is false. The field stays
        // flagged, now with the format message. A field never flagged stays silent.
        boolean fieldHasError = fieldError.get() != null;

        if (isFieldNotEmpty(field, fieldError, showError)) {
            boolean isValid = validationExpression.validate();
            if (isValid) {
                fieldError.set(null);

            } else if(showError || fieldHasError)
                fieldError.set(errorMessage);
            return isValid;
        }
        // For an empty field the validation expression is never run.
        return false;
    }

    public static boolean validateField(Object field, ObservableField<Integer> fieldError, boolean showErrorEmpty) {
        return isFieldNotEmpty(field, fieldError, showErrorEmpty);
    }
}
