package br.com.galronor.taxi.drivermachine.obj.enumerator;

/**
 * Ride request states; getData() is the code the server uses.
 */
public enum StatusSolicitacaoEnum {
    /**
     * The one-letter codes must match the server's; ride pushes carry them in "status".
     */
    AGUARDANDO_ACEITE("G"),
    ACEITO("A"),
    EM_ANDAMENTO("E"),
    CANCELADO("C");

    private final String data;

    StatusSolicitacaoEnum(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
