/*
 * Sets up process-wide state when the app starts. It stores the application context in a static
 * for code without a Context, starts crash reporting and registers two notification channels on
 * API 26 and above. It also holds a static flag for whether an activity is visible, driven by
 * activityResumed and activityPaused calls from elsewhere. It lazily builds one analytics tracker
 * whose opt-out follows a shared preference.
 */
package br.com.galronor.taxi.drivermachine;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDexApplication;

import br.com.galronor.taxi.drivermachine.util.CrashUtil;
import br.com.galronor.taxi.drivermachine.util.Util;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class CustomApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate, so getAppContext returns null if called before the application's
     * onCreate has run.
     */
    private static Context appContext;

    private static final String TRACKING_PREF_KEY = "trackingPreference";
    private Tracker mTracker;
    /**
     * Kept here because SharedPreferences holds its listeners only weakly.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener trackingListener;
    /**
     * Passed to setLocalDispatchPeriod, which takes seconds, so queued hits are sent every 30
     * seconds.
     */
    private static final int GA_DISPATCH_PERIOD = 30;
    private static final boolean DRY_RUN = false;


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        //Init crashlytics
        CrashUtil.initCrashlytics(getApplicationContext());
        createNotificationChannels();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * A single flag for all activities, holding whichever call came last, not a count. It stays
     * correct because Android pauses the old activity before resuming the new one.
     */
    private static boolean activityVisible;

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    private void createNotificationChannels(){
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance applies only to the general channel; the status channel below is
            // created with low importance.
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationManager notificationManager =
                getSystemService(NotificationManager.class);

            List<NotificationChannel> channels = new ArrayList<>();
            channels.add(this.createNotificationChannel(
                "Notificações gerais",
                "Avisos e alertas de corridas",
                Util.NOTIFICATION_CHANNEL_ID,
                importance));

            channels.add(this.createNotificationChannel(
                "Status atual",
                "Alerta de status do motorista, necessário para manter o Login",
                Util.STATUS_CHANNEL_ID,
                NotificationManager.IMPORTANCE_LOW));

            // Runs on every start; re-creating a channel with an existing id can update its name
            // and description but leaves the importance the user already chose.
            notificationManager.createNotificationChannels(channels);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private NotificationChannel createNotificationChannel(String channelName, String description, String id, int importance){
        NotificationChannel channel =
            new NotificationChannel(id, channelName, importance);
        channel.setDescription(description);
        // Badges are turned off for both channels, so their notifications never add an app-icon
        // badge.
        channel.setShowBadge(false);
        return channel;
    }

    /**
     * Google Analytics
     * Gets the default {@link Tracker} for this {@link Application}.
     */
    synchronized public Tracker getDefaultTracker() {
        // The synchronized method and this null check together ensure only one tracker is built
        // and only one preference listener is registered, even if several threads call this at
        // once.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

            analytics.setLocalDispatchPeriod(GA_DISPATCH_PERIOD);
            mTracker = analytics.newTracker(getString(R.string.ga_trackingId));
            mTracker.enableExceptionReporting(true);

            //Opt-out
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The stored choice is applied now; the listener, created once with the tracker and
            // capturing the analytics instance, applies later changes of the tracking preference.
            analytics.setAppOptOut(prefs.getBoolean(TRACKING_PREF_KEY, false));
            // Assigning the listener to a field keeps it reachable for as long as this application
            // object lives.
            prefs.registerOnSharedPreferenceChangeListener(
                trackingListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                    @Override
                    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                        // key may be null on newer Android when preferences are cleared, which would
                        // throw here.
                        if(key.equals(TRACKING_PREF_KEY))
                            analytics.setAppOptOut(prefs.getBoolean(key, false));
                    }
                });
        }
        // Later calls skip the setup and return the same tracker instance.
        return mTracker;

    }



}
