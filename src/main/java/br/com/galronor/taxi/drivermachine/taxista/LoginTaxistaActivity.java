package br.com.galronor.taxi.drivermachine.taxista;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.SimpleBaseFragmentActivity;
import br.com.galronor.taxi.drivermachine.cadastro.CadastroBaseActivity;
import br.com.galronor.taxi.drivermachine.obj.GCM.MessageController;
import br.com.galronor.taxi.drivermachine.obj.shared.TaxiSetupObj;
import br.com.galronor.taxi.drivermachine.util.ConfiguracaoTaxistaUtil;
import br.com.galronor.taxi.drivermachine.util.Util;

/**
 * Launcher: registers a new driver, or enters as the driver whose registration is stored on this
 * device (there is no sign-in service).
 */
public class LoginTaxistaActivity extends SimpleBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_taxista);

        findViewById(R.id.btnCadastrar).setOnClickListener(view -> CadastroBaseActivity.abrirTelaDeCadastro(this));
        findViewById(R.id.btnEntrar).setOnClickListener(view -> entrar());

        // Registering, entering and editing all run on the server's driver configuration.
        ConfiguracaoTaxistaUtil.forceUpdate(this, null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Shown again on resume: a registration finished in the meantime stores the driver.
        String taxistaId = TaxiSetupObj.carregar(this).getTaxistaID();
        // Entering needs a stored driver id. Without one, only registering is offered.
        boolean cadastrado = !Util.ehVazio(taxistaId);
        ((TextView) findViewById(R.id.txtMotorista)).setText(cadastrado ? getString(R.string.login_motorista_cadastrado, taxistaId) : getString(R.string.login_sem_cadastro));
        findViewById(R.id.btnEntrar).setEnabled(cadastrado);
    }

    private void entrar() {
        TaxiSetupObj taxiObj = TaxiSetupObj.carregar(this);
        taxiObj.setLogado(true);
        // The flag is saved before iniciarServicos and the main screen start, so both run with the
        // driver already stored as logged in.
        taxiObj.salvar(this);

        MessageController.getInstance(this).iniciarServicos();

        startActivity(new Intent(this, MainTaxistaActivity.class));
        // Finished so that Back from the main screen leaves the app instead of returning to this
        // launcher.
        finish();
    }
}
