/*
 * Gives the newest fix the system already holds, without requesting new updates, so the position
 * can be old or absent. A single lazily created instance wraps the LocationManager taken from the
 * application context. getCurrentGPSData scans the cached last-known location of each enabled
 * provider, keeps the one with the latest timestamp, and wraps its coordinates in a GPSDataObj.
 */
package br.com.galronor.taxi.drivermachine.util.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import br.com.galronor.taxi.drivermachine.gps.GPSDataObj;

/**
 * Gives the device's last known position, read from the LocationManager.
 */
public class LocationGooglePlayRetriever {

    private static LocationGooglePlayRetriever instance;

    private final LocationManager locationManager;

    private LocationGooglePlayRetriever(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationGooglePlayRetriever getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the process-wide instance never holds on to an
            // activity.
            instance = new LocationGooglePlayRetriever(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The newest last-known fix of the enabled providers; (0, 0) when there is none. Callers
     * check the location permission first.
     */
    @SuppressLint("MissingPermission")
    @NonNull
    public GPSDataObj getCurrentGPSData() {
        Location maisRecente = null;
        // getProviders(true) lists only enabled providers, so a provider switched off in settings
        // is skipped even if it cached a fix.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            // The comparison is strict, so when two fixes have equal times the first provider
            // listed wins.
            if (location != null && (maisRecente == null || location.getTime() > maisRecente.getTime())) {
                maisRecente = location;
            }
        }
        return maisRecente == null ? new GPSDataObj(0, 0) : new GPSDataObj(maisRecente.getLatitude(), maisRecente.getLongitude());
    }
}
