package br.com.galronor.taxi.drivermachine.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The CPF rule of the personal-data step: 11 digits, not all equal, both mod-11 check digits right.
 */
public class IdentifierUtilTest {

    @Test
    public void cpfValidoSoComOnzeDigitosEVerificadoresCertos() {
        // Worked example: 5·10 + 2·9 + 9·8 + 9·7 + 8·6 + 2·5 + 2·4 + 4·3 + 7·2 = 295. 295 mod 11 =
        // 9, and 11 − 9 = 2. The same step over ten digits gives 5.
        assertTrue(IdentifierUtil.validaCPF("52998224725"));
        // First check digit 0 comes from a remainder of 10
        assertTrue(IdentifierUtil.validaCPF("10000000108"));

        // Only the first check digit is wrong.
        assertFalse(IdentifierUtil.validaCPF("52998224735"));
        // Only the second check digit is wrong.
        assertFalse(IdentifierUtil.validaCPF("52998224726"));
        // Ten digits fail the check, and so do twelve.
        assertFalse(IdentifierUtil.validaCPF("5299822472"));
        assertFalse(IdentifierUtil.validaCPF("529982247250"));
        assertFalse(IdentifierUtil.validaCPF(""));
        // Passes the mod-11 check, yet is no CPF
        assertFalse(IdentifierUtil.validaCPF("11111111111"));
    }
}
