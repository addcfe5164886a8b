package br.com.galronor.taxi.drivermachine.textwatchers;

import android.text.Editable;
import android.widget.EditText;

import br.com.galronor.taxi.drivermachine.util.Util;

import java.lang.ref.WeakReference;

/**
 * Formats a Brazilian phone number as "(DD) NNNN-NNNN", or "(DD) NNNNN-NNNN" with 11 digits.
 */
public class BrPhoneNumberFormatterTextWatcher extends WeakEditTextReferenceTextWatcher {

    public BrPhoneNumberFormatterTextWatcher(WeakReference<EditText> editTextWeakReference) {
        super(editTextWeakReference);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skips the change made by reescrever itself.
        if (atualizando) return;

        String digitos = Util.extractOnlyNumbers(s.toString());
        // Digits past the 11th are dropped.
        if (digitos.length() > 11) digitos = digitos.substring(0, 11);

        // The dash moves one place right once the 11th digit (mobile) is typed
        int inicioSufixo = digitos.length() == 11 ? 7 : 6;
        StringBuilder formatado = new StringBuilder();
        for (int i = 0; i < digitos.length(); i++) {
            // Each literal is written just before a digit, so partial input stays tidy: "119"
            // shows "(11) 9"; "11987654321" gives "(11) 98765-4321", "1132345678" gives "(11)
            // 3234-5678".
            if (i == 0) formatado.append('(');
            else if (i == 2) formatado.append(") ");
            else if (i == inicioSufixo) formatado.append('-');
            formatado.append(digitos.charAt(i));
        }

        reescrever(s, formatado);
    }
}
