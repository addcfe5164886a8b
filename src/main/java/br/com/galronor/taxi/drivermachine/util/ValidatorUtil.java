package br.com.galronor.taxi.drivermachine.util;

import android.util.Patterns;

public class ValidatorUtil {

    public static boolean validarEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Takes the formatted number, e.g. "(11) 98765-4321"; a landline has 10 digits, a mobile 11.
     */
    public static boolean validaNumeroTelefone(String telefone) {
        int digitos = Util.extractOnlyNumbers(telefone).length();
        return digitos == 10 || digitos == 11;
    }

    /**
     * False for a partial CEP, so the address lookup only runs on a complete one.
     */
    public static boolean validaCEP(String cep) {
        // Both "12345-678" and "12345678" pass.
        return cep != null && cep.trim().matches("\\d{5}-?\\d{3}");
    }
}
