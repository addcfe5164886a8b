package br.com.galronor.taxi.drivermachine.textwatchers;

import android.text.Editable;
import android.widget.EditText;

import br.com.galronor.taxi.drivermachine.obj.enumerator.MaskEnum;
import br.com.galronor.taxi.drivermachine.util.Util;

import java.lang.ref.WeakReference;

/**
 * Rewrites the field as its digits laid into the mask; digits beyond the mask are dropped.
 */
public class MaskWeakEditTextReferenceTextWatcher extends WeakEditTextReferenceTextWatcher {

    private final MaskEnum mask;

    public MaskWeakEditTextReferenceTextWatcher(WeakReference<EditText> editTextWeakReference, MaskEnum mask) {
        super(editTextWeakReference);
        this.mask = mask;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (atualizando) return;

        // Anything but digits is dropped; each '#' in the mask takes the next digit, the other
        // characters are copied as they are.
        String digitos = Util.extractOnlyNumbers(s.toString());
        StringBuilder formatado = new StringBuilder();
        int i = 0;
        // A literal is written only when a digit follows it, so deleting backwards is not blocked
        for (char m : mask.getMascara().toCharArray()) {
            // Example with mask "###.###": digits 1234 give "123.4", and 123 give "123" with no
            // trailing dot.
            if (i >= digitos.length()) break;
            formatado.append(m == '#' ? digitos.charAt(i++) : m);
        }

        reescrever(s, formatado);
    }
}
