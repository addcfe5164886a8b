package br.com.galronor.taxi.drivermachine.obj.enumerator;

/**
 * Input masks for numeric fields: '#' stands for one digit, any other character is written as is.
 */
public enum MaskEnum {
    /**
     * 11 digits; for example 12345678901 becomes 123.456.789-01.
     */
    CPF("###.###.###-##"),
    /**
     * 8 digits; for example 12345678 becomes 12345-678.
     */
    CEP("#####-###");

    private final String mascara;

    MaskEnum(String mascara) {
        this.mascara = mascara;
    }

    public String getMascara() {
        return mascara;
    }
}
