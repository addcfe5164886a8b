package br.com.galronor.taxi.drivermachine;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import br.com.galronor.taxi.drivermachine.obj.GCM.INetworkStatusChangeReceiver;

/**
 * Base of the screens outside the logged-in area: a main-thread handler and a blocking progress
 * dialog.
 */
public abstract class SimpleBaseFragmentActivity extends AppCompatActivity implements INetworkStatusChangeReceiver {

    /**
     * Bound to the main looper, so work posted here may touch views.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    private ProgressDialog progressDialog;

    /**
     * Shows or hides the progress dialog; repeating the current state does nothing.
     */
    protected void setProgressDialogState(boolean show) {
        if (show && progressDialog == null) {
            // The dialog is indeterminate and not cancelable. Back does not close it; only
            // setProgressDialogState(false) does.
            progressDialog = ProgressDialog.show(this, null, null, true, false);
        } else if (!show && progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
