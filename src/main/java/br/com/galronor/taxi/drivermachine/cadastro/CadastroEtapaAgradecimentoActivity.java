/*
 * Thank-you step of the registration flow. It shows its layout and sets up the shared step view
 * through the base class. It has no form data, so its load and save hooks do nothing.
 */
package br.com.galronor.taxi.drivermachine.cadastro;

import android.os.Bundle;

import androidx.annotation.Nullable;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.enumerator.CadastroEtapaEnum;

/**
 * Last step of a new registration: thanks the driver; closing returns to the login screen.
 */
public class CadastroEtapaAgradecimentoActivity extends CadastroBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastro_agradecimento);

        inicializarView();
    }

    @Nullable
    @Override
    public CadastroEtapaEnum etapaAtual() {
        return CadastroEtapaEnum.ETAPA_AGRADECIMENTO;
    }

    @Override
    protected void carregarDados() {

    }

    @Override
    protected void salvarDados() {

    }
}
