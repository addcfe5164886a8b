// Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics): its real library can't be used
// here (only 8.4.0 is served, which conflicts with firebase-messaging; see README.md). It holds only the
// members CustomApplication calls and sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
    }

    /**
     * trackingId is ignored here, unlike the library.
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }

    public void setAppOptOut(boolean optOut) {
    }
}
