/*
 * Holds one latitude and longitude pair; both are final and set only in the constructor, so a fix
 * never changes after creation.
 */
package br.com.galronor.taxi.drivermachine.gps;

/**
 * A position fix.
 */
public class GPSDataObj {

    private final double latitude;
    private final double longitude;

    public GPSDataObj(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
