package br.com.galronor.taxi.drivermachine.viewmodels.cadastroveiculoviewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import br.com.galronor.taxi.drivermachine.AppTestBase;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.viewmodels.CustomBindings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The vehicle form: the plate typed into a field bound as the form binds it (length filter and the
 * shared watcher) follows the configured mask; the colour is required only when the vehicle type
 * asks for it; its hex is kept in the server's "#rrggbb" form, whichever form it arrives in.
 */
public class CadastroVeiculoFieldsTest extends AppTestBase {

    @Test
    public void placaSegueAMascaraECorSoQuandoExigida() {
        CadastroVeiculoFields f = new CadastroVeiculoFields("AAA-#A##");
        EditText placa = new EditText(RuntimeEnvironment.getApplication());
        CustomBindings.setFilter(placa, f.placaFilter.get());
        CustomBindings.bindTextWatcher(placa, f.placaTextWatcher);
        // Keys go in one by one at the cursor: letters are upper-cased, the mask adds the '-', and
        // the ninth key 'x' is cut at the mask's 8 characters.
        for (char tecla : "ab1c1d23x".toCharArray()) {
            placa.getText().insert(placa.getSelectionStart(), String.valueOf(tecla));
        }
        assertEquals("ABC-1D23", placa.getText().toString());

        // One character short of the mask, so invalid.
        f.setPlaca("ABC-1D2");
        assertFalse(f.isPlacaValid(true));
        assertEquals(R.string.placaInvalida, (int) f.placaError.get());
        // The other required fields are filled first, so the valid plate below makes the whole
        // form valid.
        f.setCnh("12345678900");
        f.setModelo("Onix");
        f.setAno("2020");
        f.setPlaca(placa.getText().toString());
        assertNull(f.placaError.get());
        assertTrue(f.getValidFields().getValue());

        // Requiring the colour invalidates the form until one is chosen.
        f.setIsCorRequired(true);
        assertFalse(f.getValidFields().getValue());
        f.isCorValid(true);
        assertEquals(R.string.campoEhObrigatorio, (int) f.corError.get());

        // From the colour picker, without '#'
        f.setCorWithHexadecimal("Branco", "ffffff");
        // A bare hex gets the '#'; an already prefixed one (below) keeps a single '#'.
        assertEquals("#ffffff", f.getCorHexadecimal());
        assertNull(f.corError.get());
        assertTrue(f.getValidFields().getValue());
        // From the stored registration, as the server sends it
        f.setCorWithHexadecimal("Preto", "#000000");
        assertEquals("#000000", f.getCorHexadecimal());
    }
}
