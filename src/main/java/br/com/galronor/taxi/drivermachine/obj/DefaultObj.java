package br.com.galronor.taxi.drivermachine.obj;

import java.io.Serializable;

/**
 * Base of every request/reply sent to the backend: the reply's success flag and message. The
 * subclasses declare their own typed response field.
 */
public class DefaultObj implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean success;
    private String message;

    /**
     * Reads false until a reply sets it, since boolean fields default to false.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
