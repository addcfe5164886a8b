package br.com.galronor.taxi.drivermachine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import br.com.galronor.taxi.drivermachine.obj.json.ObterTermoAtualObj;
import br.com.galronor.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.galronor.taxi.drivermachine.obj.shared.FcmConfigObj;
import br.com.galronor.taxi.drivermachine.obj.shared.TaxiSetupObj;
import br.com.galronor.taxi.drivermachine.servico.AceitarTermoService;
import br.com.galronor.taxi.drivermachine.util.Util;

/**
 * Shows the terms handed to it; accepting tells the backend, clears the pending acceptance and
 * returns RESULT_OK.
 */
public class TermosUsoPrivacidadeActivity extends BaseFragmentActivity {

    private static final String INTENT_TERMO = "INTENT_TERMO";

    private ObterTermoAtualObj.TermoJson termo;

    /**
     * The three flags are all false at the only caller (updated terms that must be accepted),
     * the one mode this screen has.
     */
    public static void abrirTelaDeTermosOuPolitica(Activity activity, ObterTermoAtualObj.TermoJson termo,
                                                   boolean isPolitica, boolean isSomenteLeitura, boolean isCadastro, int requestCode) {
        Intent intent = new Intent(activity, TermosUsoPrivacidadeActivity.class);
        // The terms travel as a Serializable extra and are read back the same way in onCreate.
        intent.putExtra(INTENT_TERMO, termo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termos_uso_privacidade);

        termo = (ObterTermoAtualObj.TermoJson) getIntent().getSerializableExtra(INTENT_TERMO);
        // When the title is empty, the header keeps the text from the layout.
        if (!Util.ehVazio(termo.getTitulo())) {
            ((TextView) findViewById(R.id.txtHeader)).setText(termo.getTitulo());
        }
        ((TextView) findViewById(R.id.txtTermo)).setText(termo.getTexto());

        findViewById(R.id.btnAceitar).setOnClickListener(view -> aceitar());
    }

    /**
     * Sends the acceptance, clears the pending flag and closes with RESULT_OK, all without waiting
     * for the backend's reply.
     */
    private void aceitar() {
        AceitarTermoService.AceitarTermoObj aceite = new AceitarTermoService.AceitarTermoObj();
        aceite.setTermo_id(termo.getId());
        // user_id carries the FCM token, not a driver number; the driver goes in taxista_id.
        aceite.setUser_id(FcmConfigObj.carregar(this).getToken());
        aceite.setTaxista_id(TaxiSetupObj.carregar(this).getTaxistaID());
        // The screen closes at once: the reply needs no answer, and no dialog is shown for it.
        new AceitarTermoService(getApplicationContext(), (mensagem, obj) -> { }).enviar(aceite);

        ConfiguracaoTaxistaSetupObj configTaxistaObj = ConfiguracaoTaxistaSetupObj.carregar(this);
        configTaxistaObj.setAceite_pendente(false);
        configTaxistaObj.salvar(this);

        // Back, or a logout seen on resume, finishes the screen without reaching this line, so the
        // caller gets the default RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }
}
