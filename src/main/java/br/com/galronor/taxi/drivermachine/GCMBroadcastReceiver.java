/*
 * Empty wakeful receiver: onReceive ignores every broadcast and starts no work.
 */
package br.com.galronor.taxi.drivermachine;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

@Deprecated
public class GCMBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
