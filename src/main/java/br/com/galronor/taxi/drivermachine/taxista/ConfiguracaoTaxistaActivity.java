/*
 * Settings screen with two buttons. One opens the registration screen through
 * CadastroBaseActivity.abrirTelaDeEdicao. The other marks the stored driver as logged out and then
 * hands leaving the app to MessageController.
 */
package br.com.galronor.taxi.drivermachine.taxista;

import android.os.Bundle;

import br.com.galronor.taxi.drivermachine.BaseFragmentActivity;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.cadastro.CadastroBaseActivity;
import br.com.galronor.taxi.drivermachine.obj.GCM.MessageController;
import br.com.galronor.taxi.drivermachine.obj.shared.TaxiSetupObj;

/**
 * Settings: edit the registration, or log out.
 */
public class ConfiguracaoTaxistaActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuracao_taxista);

        findViewById(R.id.btnEditarCadastro).setOnClickListener(view -> CadastroBaseActivity.abrirTelaDeEdicao(this));
        findViewById(R.id.btnSair).setOnClickListener(view -> sair());
    }

    private void sair() {
        // The flag is saved before sairApp, so any screen reached afterwards already loads a
        // logged-out setup.
        TaxiSetupObj taxiObj = TaxiSetupObj.carregar(this);
        taxiObj.setLogado(false);
        taxiObj.salvar(this);

        // Stops the polling service and the wake lock and lands on the login screen.
        MessageController.getInstance(this).sairApp();
    }
}
