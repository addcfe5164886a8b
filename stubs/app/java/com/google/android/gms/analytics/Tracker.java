// Stand-in for Google Analytics' Tracker (play-services-analytics): its real library can't be used here
// (see README.md). It holds only the member CustomApplication calls and sends nothing.
package com.google.android.gms.analytics;

public class Tracker {

    /**
     * A no-op here; the library reports uncaught exceptions.
     */
    public void enableExceptionReporting(boolean enable) {
    }
}
