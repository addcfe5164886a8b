/*
 * Runs the confirmation step, which shows the list of registration steps through
 * CadastroEtapaMenuFragment and acts as that fragment's listener. It supplies the incomplete
 * steps, computed from getCadTaxiObj() and getObterDadosCadastroJson(), and navigates to whichever
 * step the user taps.
 */
package br.com.galronor.taxi.drivermachine.cadastro;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.enumerator.CadastroEtapaEnum;

import java.util.List;

public class CadastroEtapaMenuActivity extends CadastroBaseActivity implements CadastroEtapaMenuFragment.CadastroEtapaMenuInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cadastro_etapa);

        inicializarView();
    }

    @Override
    public void inicializarView() {
        super.inicializarView();

        setDescricao(getString(R.string.conferirDadosCadastro));

        carregarCenterFragment(new CadastroEtapaMenuFragment());
    }

    /**
     * Nothing to load, because this step only lists and navigates.
     */
    @Override
    protected void carregarDados() {

    }

    /**
     * Nothing to save, because the step collects no data of its own.
     */
    @Override
    protected void salvarDados() {

    }

    @Nullable
    @Override
    public CadastroEtapaEnum etapaAtual() {
        return CadastroEtapaEnum.ETAPA_CONFIRMACAO;
    }

    @NonNull
    @Override
    public List<CadastroEtapaEnum> getEtapasIncompletas() {
        // Recomputed on each call, so the fragment sees the current state every time it rebuilds.
        return CadastroEtapaEnum.getEtapasIncompletas(getCadTaxiObj(), getObterDadosCadastroJson());
    }

    @Override
    public void onEtapaSelecionada(CadastroEtapaEnum etapa) {
        // Passes the negation of edit mode to irParaEtapa, then replaces the transition with a
        // slide-left animation.
        irParaEtapa(etapa, !isEditMode());
        overridePendingTransition(R.anim.anim_slide_left, R.anim.anim_slide_exit_left);
    }
}
