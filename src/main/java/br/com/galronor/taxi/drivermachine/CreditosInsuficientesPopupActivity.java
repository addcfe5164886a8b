/*
 * Popup telling the driver that their credit is below the minimum needed for an in-person ride.
 * onCreate fills the header, title and message from dynamic strings, formatting the minimum in the
 * currency of the stored driver configuration. One button opens the credits screen and closes the
 * popup; the other only closes it. The no-credit notification sound plays on each resume.
 */
package br.com.galronor.taxi.drivermachine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.galronor.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.galronor.taxi.drivermachine.taxista.MeusCreditosActivity;
import br.com.galronor.taxi.drivermachine.util.ManagerUtil;
import br.com.galronor.taxi.drivermachine.util.Util;

public class CreditosInsuficientesPopupActivity extends BaseFragmentActivity {

    /**
     * Public key for other code; this class neither reads nor writes it.
     */
    public static final String SHARED_PREF_EXIBICAO_PENDENTE = "SHARED_PREF_EXIBICAO_PENDENTE";

    Button btnFechar;
    Button btnMeusCreditos;
    TextView txtMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditos_insuficientes_popup);
        final TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(Util.getDynamicString(this, R.string.ei_motorista));
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(Util.getDynamicString(this, R.string.aviso_creditos_insuficientes_titulo));

        this.btnMeusCreditos = findViewById(R.id.btnMeusCreditos);
        this.btnMeusCreditos.setOnClickListener(view -> this.carregarMeusCreditos(view));
        this.btnFechar = findViewById(R.id.btnFechar);
        this.btnFechar.setOnClickListener(view -> fechar(view));

        ConfiguracaoTaxistaSetupObj configTaxistaObj = ConfiguracaoTaxistaSetupObj.carregar(this);
        String siglaMoeda = configTaxistaObj.getSiglaMoeda();
        Float saldoMinimo = configTaxistaObj.getSaldo_minimo_corrida_presencial();
        if(saldoMinimo == null) {
            //Corrida presencial nao preparada, devemos encerrar esta Activity
            finish();
        }
        txtMessage = findViewById(R.id.txtMessage);
        txtMessage.setText(Util.getDynamicString(this, R.string.aviso_creditos_insuficientes_corrida_presencial, Util.formatarMoeda(saldoMinimo, siglaMoeda)));
    }

    /**
     * Finishing after starting the credits screen removes this popup from the back stack, so
     * pressing back from the credits screen does not show it again.
     */
    private void carregarMeusCreditos(View view){
        Intent intent = new Intent(this, MeusCreditosActivity.class);
        startActivity(intent);
        this.finish();
    }

    private void fechar(View view){
        this.finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to the popup from another screen
        // plays the sound again.
        ManagerUtil.playNotificacaoSemCredito(this);
    }
}
