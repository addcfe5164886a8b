package br.com.galronor.taxi.drivermachine.textwatchers;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * Runs the action on the main thread once the text has not changed for delayMillis; each change
 * restarts the wait.
 */
public class DoActionAfterStopTypingTextWatcher extends WeakEditTextReferenceTextWatcher {

    public interface Action {
        void run(String text);
    }

    /**
     * Posts to the main looper, so the action runs on the UI thread whichever thread made the
     * watcher.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int delayMillis;
    private final Action action;

    public DoActionAfterStopTypingTextWatcher(WeakReference<EditText> editTextWeakReference, int delayMillis, Action action) {
        super(editTextWeakReference);
        this.delayMillis = delayMillis;
        this.action = action;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The handler is this watcher's own, so this drops only its pending run
        handler.removeCallbacksAndMessages(null);
        // The field's text is read when the delay ends, not taken from s; nothing runs if the
        // field is gone by then.
        handler.postDelayed(() -> {
            EditText editText = editTextWeakReference.get();
            if (editText != null) action.run(editText.getText().toString());
        }, delayMillis);
    }
}
