/*
 * Shows the minimum balance from the saved driver configuration, formatted as money in the
 * configuration's currency code. When no minimum is saved, the text is left empty.
 */
package br.com.galronor.taxi.drivermachine.taxista;

import android.os.Bundle;
import android.widget.TextView;

import br.com.galronor.taxi.drivermachine.BaseFragmentActivity;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.galronor.taxi.drivermachine.util.Util;

/**
 * The driver's credits: the minimum balance the configuration asks for in-person rides.
 */
public class MeusCreditosActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meus_creditos);

        // Read from the stored setup, which ConfiguracaoTaxistaUtil.forceUpdate rewrites after a
        // successful fetch, so this shows the last saved value and fetches nothing.
        ConfiguracaoTaxistaSetupObj configTaxistaObj = ConfiguracaoTaxistaSetupObj.carregar(this);
        // Null means no minimum is configured. The text then stays empty rather than showing a
        // zero amount.
        Float saldoMinimo = configTaxistaObj.getSaldo_minimo_corrida_presencial();
        ((TextView) findViewById(R.id.txtSaldoMinimo)).setText(saldoMinimo == null ? "" :
                getString(R.string.meus_creditos_saldo_minimo, Util.formatarMoeda(saldoMinimo, configTaxistaObj.getSiglaMoeda())));
    }
}
