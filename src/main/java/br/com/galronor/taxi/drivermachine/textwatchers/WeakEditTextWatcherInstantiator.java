package br.com.galronor.taxi.drivermachine.textwatchers;

import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * Creates one watcher per field, so a binding can attach it to the field it is bound to.
 */
public interface WeakEditTextWatcherInstantiator {
    /**
     * Returns a new watcher on each call, because the flag and the field reference belong to one
     * field.
     */
    WeakEditTextReferenceTextWatcher instantiate(WeakReference<EditText> editTextWeakReference);
}
