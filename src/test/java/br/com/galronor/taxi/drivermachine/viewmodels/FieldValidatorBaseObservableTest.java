package br.com.galronor.taxi.drivermachine.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.galronor.taxi.drivermachine.AppTestBase;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisFields;

import org.junit.Test;

import java.util.Date;

/**
 * Error states of the form fields, on the personal-data fields: typing (the setters) revalidates
 * quietly, leaving a field (isXValid(true), as the focus listeners call it) shows the error, and an
 * error already shown follows what is typed.
 */
public class FieldValidatorBaseObservableTest extends AppTestBase {

    @Test
    public void errosAparecemAoSairDoCampoESeguemADigitacao() {
        CadastroDadosPessoaisFields f = new CadastroDadosPessoaisFields();
        // With everything empty the form is invalid.
        assertFalse(f.getValidFields().getValue());

        f.setEmail("ana@");
        // The setter revalidates but shows no error yet.
        assertNull(f.emailError.get());
        f.isEmailValid(true);
        assertEquals(R.string.emailInvalido, (int) f.emailError.get());

        f.isNomeCompletoValid(true);
        f.isCPFValid(true);
        assertEquals(R.string.campoEhObrigatorio, (int) f.nomeError.get());
        // Empty required fields show the required message when left.
        assertEquals(R.string.campoEhObrigatorio, (int) f.cpfError.get());

        // The shown error turns into the field's own once something invalid is typed
        f.setCpf("111.111.111-11");
        assertEquals(R.string.cpfinvalido, (int) f.cpfError.get());

        // Every validator runs: nome still fails before it, yet the e-mail error clears
        f.setEmail("ana@exemplo.com");
        assertNull(f.emailError.get());
        assertEquals(R.string.campoEhObrigatorio, (int) f.nomeError.get());
        assertFalse(f.getValidFields().getValue());

        // This is set through the field and not a setter, so the setters that follow revalidate
        // it.
        f.dataNascimento.set(new Date(0));
        f.setGenero("Feminino");
        f.setTelefoneContato("(19) 3234-5678");
        f.setCpf("529.982.247-25");
        f.setNome("Ana Souza");
        assertNull(f.cpfError.get());
        assertNull(f.nomeError.get());
        // The form becomes valid only once every field passes.
        assertTrue(f.getValidFields().getValue());
    }
}
