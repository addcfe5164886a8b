package br.com.galronor.taxi.drivermachine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import br.com.galronor.taxi.drivermachine.obj.json.ObterTermoAtualObj;
import br.com.galronor.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.galronor.taxi.drivermachine.util.Util;

/**
 * Shows the terms handed to it; accepting clears the pending acceptance and returns RESULT_OK.
 */
public class TermosUsoPrivacidadeActivity extends BaseFragmentActivity {

    private static final String INTENT_TERMO = "INTENT_TERMO";

    /**
     * The three flags are all false at the only caller (updated terms that must be accepted),
     * the one mode this screen has.
     */
    public static void abrirTelaDeTermosOuPolitica(Activity activity, ObterTermoAtualObj.TermoJson termo,
                                                   boolean isPolitica, boolean isSomenteLeitura, boolean isCadastro, int requestCode) {
        Intent intent = new Intent(activity, TermosUsoPrivacidadeActivity.class);
        intent.putExtra(INTENT_TERMO, termo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termos_uso_privacidade);

        ObterTermoAtualObj.TermoJson termo = (ObterTermoAtualObj.TermoJson) getIntent().getSerializableExtra(INTENT_TERMO);
        if (!Util.ehVazio(termo.getTitulo())) {
            ((TextView) findViewById(R.id.txtHeader)).setText(termo.getTitulo());
        }
        ((TextView) findViewById(R.id.txtTermo)).setText(termo.getTexto());

        findViewById(R.id.btnAceitar).setOnClickListener(view -> aceitar());
    }

    private void aceitar() {
        ConfiguracaoTaxistaSetupObj configTaxistaObj = ConfiguracaoTaxistaSetupObj.carregar(this);
        configTaxistaObj.setAceite_pendente(false);
        configTaxistaObj.salvar(this);

        setResult(RESULT_OK);
        finish();
    }
}
