package br.com.galronor.taxi.drivermachine.obj.GCM;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;

/**
 * Base of the polling services: every poll and every posted task runs on the main looper, in the
 * order it was queued.
 */
public abstract class PollingService extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task now and then every intervalo milliseconds, until the service is destroyed.
     */
    protected void agendar(final Runnable tarefa, final long intervalo) {
        // The first run is immediate. The next one is queued only after the task returns, so
        // intervalo runs from the end of one run to the start of the next. If the task throws, the
        // repetition stops.
        handler.post(new Runnable() {
            @Override
            public void run() {
                tarefa.run();
                handler.postDelayed(this, intervalo);
            }
        });
    }

    public void post(Runnable tarefa) {
        handler.post(tarefa);
    }

    @Override
    public void onDestroy() {
        // Clears the repeating task too; otherwise it would keep rescheduling itself after the
        // service is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
