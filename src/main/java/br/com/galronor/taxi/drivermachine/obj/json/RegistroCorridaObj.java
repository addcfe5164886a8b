package br.com.galronor.taxi.drivermachine.obj.json;

import java.io.Serializable;

/**
 * A ride's record, as the ride-status reply carries it.
 */
public class RegistroCorridaObj implements Serializable, Cloneable {

    /**
     * A field-by-field copy. The class is Cloneable, so this never returns null.
     */
    public RegistroCorridaObj copy() {
        try {
            return (RegistroCorridaObj) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
