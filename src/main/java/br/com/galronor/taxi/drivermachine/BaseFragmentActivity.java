package br.com.galronor.taxi.drivermachine;

import android.content.Intent;

import br.com.galronor.taxi.drivermachine.obj.GCM.IMessageReceiver;
import br.com.galronor.taxi.drivermachine.obj.GCM.MessageController;
import br.com.galronor.taxi.drivermachine.obj.shared.TaxiSetupObj;
import br.com.galronor.taxi.drivermachine.taxista.LoginTaxistaActivity;

/**
 * Base of the logged-in driver's screens: sends a logged-out driver to the login screen, keeps the
 * screen registered with MessageController while it is in front (when it is an IMessageReceiver)
 * and tracks whether it is paused or in the background.
 */
public abstract class BaseFragmentActivity extends SimpleBaseFragmentActivity {

    /**
     * Set on resume when the driver is not logged in; the screen is then closing.
     */
    protected boolean loggedOut;

    private boolean paused;

    private boolean background;

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        background = false;
        CustomApplication.activityResumed();

        // This is checked on every resume, so a logout made elsewhere closes this screen the next
        // time it comes to the front.
        loggedOut = !TaxiSetupObj.carregar(this).getLogado();
        if (loggedOut) {
            startActivity(new Intent(this, LoginTaxistaActivity.class));
            finish();
            // The early return keeps a closing screen from registering with MessageController.
            // onPause still asks to remove it, although it was never added.
            return;
        }

        if (this instanceof IMessageReceiver) {
            MessageController.getInstance(this).addClientReceiver((IMessageReceiver) this);
        }
    }

    @Override
    protected void onPause() {
        paused = true;
        CustomApplication.activityPaused();
        if (this instanceof IMessageReceiver) {
            // The receiver is removed on pause and added again on resume, so messages reach only
            // the screen in front.
            MessageController.getInstance(this).removeClientReceiver((IMessageReceiver) this);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // A paused but still visible screen is not in the background. The flag is set only after
        // onStop and is cleared on resume.
        background = true;
        super.onStop();
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isBackground() {
        return background;
    }
}
