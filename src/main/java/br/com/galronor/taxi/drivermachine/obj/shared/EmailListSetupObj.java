/*
 * Keeps a set of e-mails in its own preferences file, apart from ArmazenamentoSetup, so each
 * instance reads the stored set directly.
 */
package br.com.galronor.taxi.drivermachine.obj.shared;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The e-mails registered on this device.
 */
public class EmailListSetupObj {

    private static final String CHAVE = "emails";
    private final SharedPreferences preferences;

    public EmailListSetupObj(Context context) {
        preferences = context.getSharedPreferences("EmailListSetupObj", Context.MODE_PRIVATE);
    }

    public void addEmail(String email) {
        // Copies the stored set before adding, because a set returned by getStringSet must not be
        // modified. Adding an e-mail that is already present leaves the set unchanged.
        Set<String> emails = new HashSet<>(preferences.getStringSet(CHAVE, new HashSet<>()));
        emails.add(email);
        preferences.edit().putStringSet(CHAVE, emails).apply();
    }
}
