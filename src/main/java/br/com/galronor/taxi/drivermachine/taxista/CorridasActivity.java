/*
 * Shows the tab named by the intent extra and lists the available rides as text, one address per
 * line under a heading. The rides are read from the static holder in CorridasDisponiveisService,
 * so onResume redraws from whatever was last stored there. notificationCallback stores a newer
 * CorridasDisponiveisObj in that holder before redrawing, so other readers of the holder see the
 * same list.
 */
package br.com.galronor.taxi.drivermachine.taxista;

import android.os.Bundle;
import android.widget.TextView;

import br.com.galronor.taxi.drivermachine.BaseFragmentActivity;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.GCM.ISolicitacaoReceiver;
import br.com.galronor.taxi.drivermachine.obj.enumerator.TipoCorridaEnum;
import br.com.galronor.taxi.drivermachine.obj.json.CorridasDisponiveisObj;
import br.com.galronor.taxi.drivermachine.servico.CorridasDisponiveisService;

/**
 * Ride lists: the tab it was opened on ("mostrar_aba_padrao") and the available rides. It follows
 * the available rides (ISolicitacaoReceiver), so the polled rides update it instead of bringing
 * the main screen forward.
 */
public class CorridasActivity extends BaseFragmentActivity implements ISolicitacaoReceiver {

    private static final String EXTRA_ABA_PADRAO = "mostrar_aba_padrao";

    private TextView txtCorridas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corridas);

        // A missing extra reads as 0, and a null from fromID leaves the tab label empty.
        TipoCorridaEnum aba = TipoCorridaEnum.fromID(getIntent().getIntExtra(EXTRA_ABA_PADRAO, 0));
        ((TextView) findViewById(R.id.txtAba)).setText(aba == null ? "" : aba.getTexto(this));
        txtCorridas = findViewById(R.id.txtCorridas);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the redraw while the inherited loggedOut flag is set.
        if (this.loggedOut) return;

        mostrarCorridas();
    }

    private void mostrarCorridas() {
        StringBuilder texto = new StringBuilder(getString(R.string.corridas_disponiveis));
        // getCorridasDisponiveis never returns null, so before any reply only the heading is
        // shown.
        for (CorridasDisponiveisObj.CorridaJson corrida : CorridasDisponiveisService.getCorridasDisponiveis()) {
            texto.append("\n").append(corrida.getEndereco());
        }
        txtCorridas.setText(texto);
    }

    @Override
    public void notificationCallback(Object dado) {
        // Any other notification data is ignored and the list stays as it was.
        if (dado instanceof CorridasDisponiveisObj) {
            CorridasDisponiveisService.setCorridasDisponiveis((CorridasDisponiveisObj) dado);
            mostrarCorridas();
        }
    }
}
