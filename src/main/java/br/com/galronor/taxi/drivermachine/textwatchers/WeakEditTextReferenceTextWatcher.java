package br.com.galronor.taxi.drivermachine.textwatchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * Watcher that holds its field only weakly, so it does not keep the view alive. Subclasses work in
 * afterTextChanged.
 */
public abstract class WeakEditTextReferenceTextWatcher implements TextWatcher {

    /**
     * May be cleared at any time; subclasses check it for null before use.
     */
    protected final WeakReference<EditText> editTextWeakReference;

    /**
     * True while reescrever writes the text, which fires the watcher again.
     */
    protected boolean atualizando;

    public WeakEditTextReferenceTextWatcher(WeakReference<EditText> editTextWeakReference) {
        this.editTextWeakReference = editTextWeakReference;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Puts the formatted text in place of the typed one, when they differ, with the cursor at the
     * end.
     */
    protected void reescrever(Editable s, CharSequence formatado) {
        // Equal text returns early, which ends the watcher's re-entry and leaves the cursor where
        // it is.
        if (formatado.toString().equals(s.toString())) return;
        atualizando = true;
        // replace fires afterTextChanged again right away; the flag makes the subclasses ignore
        // that call.
        s.replace(0, s.length(), formatado);
        atualizando = false;
        EditText editText = editTextWeakReference.get();
        // The cursor always goes to the end, also when the user was editing in the middle.
        if (editText != null) editText.setSelection(editText.length());
    }
}
