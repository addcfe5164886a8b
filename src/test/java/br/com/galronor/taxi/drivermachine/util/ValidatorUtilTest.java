package br.com.galronor.taxi.drivermachine.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The e-mail, phone and CEP checks, fed with the text the form fields hold (phone and CEP masked).
 */
public class ValidatorUtilTest {

    @Test
    public void validaEmailTelefoneECepDoFormulario() {
        assertTrue(ValidatorUtil.validarEmail("motorista@exemplo.com.br"));
        // The domain has no dot.
        assertFalse(ValidatorUtil.validarEmail("motorista@exemplo"));
        // There is no "@".
        assertFalse(ValidatorUtil.validarEmail("motorista.exemplo.com"));

        // Landline 10 digits, mobile 11
        assertTrue(ValidatorUtil.validaNumeroTelefone("(19) 3234-5678"));
        assertTrue(ValidatorUtil.validaNumeroTelefone("(11) 98765-4321"));
        // Nine digits are too few for either kind of phone.
        assertFalse(ValidatorUtil.validaNumeroTelefone("(11) 9876-543"));
        // Twelve digits are too many.
        assertFalse(ValidatorUtil.validaNumeroTelefone("(11) 98765-43210"));

        // A partial CEP must not start the address lookup
        assertTrue(ValidatorUtil.validaCEP("13010-050"));
        // Seven digits make an incomplete CEP.
        assertFalse(ValidatorUtil.validaCEP("13010-05"));
    }
}
