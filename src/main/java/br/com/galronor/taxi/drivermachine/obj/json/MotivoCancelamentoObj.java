package br.com.galronor.taxi.drivermachine.obj.json;

import java.io.Serializable;

/**
 * Holds the type of a ride's cancellation reason, as the ride-status reply carries it.
 */
public class MotivoCancelamentoObj implements Serializable {

    public static class MotivoCancelamentoJson implements Serializable, Cloneable {

        /**
         * A field-by-field copy. The class is Cloneable, so the catch never runs and this never
         * returns null.
         */
        public MotivoCancelamentoJson copy() {
            try {
                return (MotivoCancelamentoJson) super.clone();
            } catch (CloneNotSupportedException e) {
                return null;
            }
        }
    }
}
