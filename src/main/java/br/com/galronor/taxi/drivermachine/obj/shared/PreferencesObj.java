package br.com.galronor.taxi.drivermachine.obj.shared;

import android.content.Context;

import java.io.Serializable;

/**
 * The driver's app preferences.
 */
public class PreferencesObj implements Serializable {

    /**
     * Bring the chat screen forward for a new message instead of notifying.
     */
    private boolean popupMessages;

    /**
     * Returns the shared cached instance. With nothing stored, popupMessages is false, and nothing
     * here ever saves it.
     */
    public static PreferencesObj getInstance(Context context) {
        return ArmazenamentoSetup.carregar(context, PreferencesObj.class);
    }

    public boolean isPopupMessages() {
        return popupMessages;
    }
}
