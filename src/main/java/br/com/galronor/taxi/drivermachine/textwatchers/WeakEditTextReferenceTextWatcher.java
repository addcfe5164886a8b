package br.com.galronor.taxi.drivermachine.textwatchers;

import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * Watcher that holds its field only weakly, so it does not keep the view alive. Subclasses work in
 * afterTextChanged.
 */
public abstract class WeakEditTextReferenceTextWatcher implements TextWatcher {

    protected final WeakReference<EditText> editTextWeakReference;

    public WeakEditTextReferenceTextWatcher(WeakReference<EditText> editTextWeakReference) {
        this.editTextWeakReference = editTextWeakReference;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
