package br.com.galronor.taxi.drivermachine.obj.json;

import java.io.Serializable;

/**
 * One chat message: sequence number, author, text, and whether the driver sent it.
 */
public class MensagemJson implements Serializable {

    /**
     * The sequence number is text, so sorting on it is string order: "10" sorts before "9".
     */
    public String sq;
    public String au;
    public String tx;
    /**
     * True marks the driver's own messages. The author text in au is kept either way.
     */
    public boolean eu;
}
