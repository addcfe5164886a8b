/*
 * Holds the fields of a ViaCEP JSON answer; Gson fills them by field name, so erro stays false and
 * the strings stay null when the answer leaves them out.
 */
package br.com.galronor.taxi.drivermachine.servico.externalservices.ViaCepService;

/**
 * A ViaCEP answer; erro is true for an unknown CEP.
 */
public class ViaCepObj {

    private boolean erro;
    private String logradouro;
    private String bairro;
    private String localidade;
    private String uf;

    public boolean isErro() {
        return erro;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public String getBairro() {
        return bairro;
    }

    public String getLocalidade() {
        return localidade;
    }

    public String getUf() {
        return uf;
    }
}
