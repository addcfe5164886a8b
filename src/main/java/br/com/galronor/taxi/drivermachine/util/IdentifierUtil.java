package br.com.galronor.taxi.drivermachine.util;

public class IdentifierUtil {

    /**
     * Takes the 11 digits of a CPF, without mask; checks both mod-11 check digits. Numbers made of
     * one repeated digit pass that check but are not valid CPFs.
     */
    public static boolean validaCPF(String cpf) {
        // Masked input ("529.982.247-25") fails the 11-digit check.
        if (cpf == null || !cpf.matches("\\d{11}") || cpf.matches("(\\d)\\1{10}"))
            return false;

        for (int posicaoDigito = 9; posicaoDigito <= 10; posicaoDigito++) {
            int soma = 0;
            for (int i = 0; i < posicaoDigito; i++)
                soma += (cpf.charAt(i) - '0') * (posicaoDigito + 1 - i);
            // A remainder of 10 becomes 0. For 529982247-25: 5*10+2*9+...+7*2 = 295, 2950 % 11 =
            // 2; then 347, 3470 % 11 = 5.
            int digito = (soma * 10) % 11 % 10;
            if (digito != cpf.charAt(posicaoDigito) - '0')
                return false;
        }
        return true;
    }
}
