/*
 * Checks the input masks and formatters of the registration forms. Each EditText gets its watcher
 * through CustomBindings.bindTextWeakRefWatcher, the same way the forms attach them, and input
 * arrives one character at a time at the cursor. The CPF mask drops non-digits and any extra
 * digits, the CEP field also triggers a lookup once typing pauses, and the phone formatter
 * switches between landline and mobile layouts. Main-looper time is advanced by hand to drive the
 * pause-based lookup.
 */
package br.com.galronor.taxi.drivermachine.textwatchers;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import br.com.galronor.taxi.drivermachine.AppTestBase;
import br.com.galronor.taxi.drivermachine.obj.enumerator.MaskEnum;
import br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisFields;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * CPF and CEP masks, the phone formatter and the CEP lookup's wait, attached as the forms' bindings
 * attach them and typed one key at a time at the cursor.
 */
public class MascarasTextWatcherTest extends AppTestBase {

    @Test
    public void mascarasFormatamODigitado() {
        CadastroDadosPessoaisFields dados = new CadastroDadosPessoaisFields();

        EditText cpf = campo(dados.cpfTextWatcherInstantiator);
        // The letter "a" and the twelfth digit "9" are both dropped, so only the eleven CPF digits
        // are formatted.
        digitar(cpf, "52998224725a9");
        assertEquals("529.982.247-25", cpf.getText().toString());
        // Two deletions remove the digits "2" and "5", and the trailing dash is dropped along with
        // them.
        apagar(cpf, 2);
        assertEquals("529.982.247", cpf.getText().toString());

        // The address form also looks the CEP up once typing pauses for 300 ms
        List<String> buscas = new ArrayList<>();
        EditText cep = campo(ref -> new MaskWeakEditTextReferenceTextWatcher(ref, MaskEnum.CEP));
        CustomBindings.bindTextWeakRefWatcher(cep, ref -> new DoActionAfterStopTypingTextWatcher(ref, 300, buscas::add));
        // Each key is followed by 200 ms, which is less than the 300 ms pause, so no lookup fires
        // while typing goes on.
        for (char tecla : "13010050".toCharArray()) {
            digitar(cep, String.valueOf(tecla));
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        assertEquals(List.of(), buscas);
        // The extra 100 ms completes the 300 ms pause after the last key, and exactly one lookup
        // runs with the masked CEP.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(List.of("13010-050"), buscas);

        EditText telefone = campo(dados.telefoneContatoTextWatcherInstantiator);
        // Ten digits are formatted as a landline number, with four digits before the dash.
        digitar(telefone, "1932345678");
        assertEquals("(19) 3234-5678", telefone.getText().toString());
        // The 11th digit (mobile) moves the dash; a 12th is dropped
        digitar(telefone, "90");
        assertEquals("(19) 32345-6789", telefone.getText().toString());
    }

    private static EditText campo(WeakEditTextWatcherInstantiator instanciador) {
        EditText campo = new EditText(RuntimeEnvironment.getApplication());
        CustomBindings.bindTextWeakRefWatcher(campo, instanciador);
        return campo;
    }

    private static void digitar(EditText campo, String teclas) {
        for (char tecla : teclas.toCharArray()) {
            // Each character is inserted at the current cursor, so every watcher sees one change
            // at a time, as with real typing.
            campo.getText().insert(campo.getSelectionStart(), String.valueOf(tecla));
        }
    }

    private static void apagar(EditText campo, int vezes) {
        for (int i = 0; i < vezes; i++) {
            int cursor = campo.getSelectionStart();
            // This acts like backspace, removing the character before the cursor, so the caller
            // must leave at least one character before the cursor.
            campo.getText().delete(cursor - 1, cursor);
        }
    }
}
