/*
 * Base for screens with a footer made of a status toggle, a menu button and a screen-switch
 * button. onCreate loads the driver configuration, runs the setContentView hook so a subclass can
 * inflate its layout, and then wires the footer views; any view missing from the layout is
 * skipped. A toggle click may first fetch and show updated terms. It otherwise goes through
 * prosseguirMudancaStatus, which asks for confirmation when configured and then calls the
 * subclass's mudarStatusTaxi. Most other methods are empty hooks for subclasses.
 */
package br.com.galronor.taxi.drivermachine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import br.com.galronor.taxi.drivermachine.obj.enumerator.StatusMainButtonEnum;
import br.com.galronor.taxi.drivermachine.obj.json.ObterTermoAtualObj;
import br.com.galronor.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.galronor.taxi.drivermachine.servico.ObterTermoAtualService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;
import br.com.galronor.taxi.drivermachine.taxista.ConfiguracaoTaxistaActivity;
import br.com.galronor.taxi.drivermachine.util.ManagerUtil;
import br.com.galronor.taxi.drivermachine.util.Util;

import java.io.Serializable;

public abstract class FooterControllerActivity extends BaseFragmentActivity
    implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Updated only through setMainButton, which also refreshes the switch button's icon and text.
     */
    protected StatusMainButtonEnum statusMainButton;

    protected RelativeLayout layMenu;

    protected RelativeLayout layAlternarTela;

    protected ToggleButton tbStatusTaxi;

    protected ImageView imgAlternarTela;

    protected TextView txtAlternarTela;

    protected ConfiguracaoTaxistaSetupObj configTaxistaObj;

    /**
     * Cleared by either answer of the confirmation dialog; this class never sets it to true.
     */
    protected boolean confirmandoMudancaStatus = false;

    public static int TERMOS_USO_PRIVACIDADE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Loaded before super.onCreate, so the field is already set while the base class runs its
        // own onCreate.
        this.configTaxistaObj = ConfiguracaoTaxistaSetupObj.carregar(this.getApplicationContext());

        super.onCreate(savedInstanceState);

        // Subclasses must inflate their layout in this hook, since inicializarView looks the
        // footer views up by id right after it.
        this.setContentView();

        this.inicializarView();

    }

    protected void setContentView(){

    }

    protected void inicializarView() {

        this.tbStatusTaxi = findViewById(R.id.tgButton);
        // Null when the subclass layout has no toggle; all toggle wiring is skipped then.
        if (this.tbStatusTaxi != null) {
            //Override do soundButton
            tbStatusTaxi.setOnTouchListener(ManagerUtil.touchListenerSoundButton);
            this.tbStatusTaxi.setOnClickListener(view -> {
                // Read after the toggle has already flipped, so it is the state being requested,
                // not the previous one.
                boolean bChecked = this.tbStatusTaxi.isChecked();
                // Reloaded from storage on each click instead of using the field from onCreate, so
                // a pending-acceptance flag saved since then is seen.
                ConfiguracaoTaxistaSetupObj configTaxistaObj = ConfiguracaoTaxistaSetupObj.carregar(view.getContext());
                // Terms are checked only when acceptance is pending and the toggle was turned off;
                // turning it on goes straight to the normal status change.
                if(configTaxistaObj.getAceite_pendente() && !bChecked){
                    ObterTermoAtualService service = new ObterTermoAtualService(this, new ICallback() {
                        @Override
                        public void callback(String mensagem, Serializable resposta) {
                            ObterTermoAtualObj obj = null;
                            boolean success = false;
                            // A null response counts as failure. Failure falls through to the
                            // normal status change, so the driver is not blocked when the terms
                            // cannot be fetched.
                            if(resposta != null){
                                obj = (ObterTermoAtualObj)resposta;
                                success = obj.isSuccess();
                            }
                            if(success) {
                                //Simula checked para nao passar no mudarStatusTaxi antes de aceitar termos
                                tbStatusTaxi.setChecked(true);
                                //Exibir popup com termos atualizados
                                TermosUsoPrivacidadeActivity.abrirTelaDeTermosOuPolitica(FooterControllerActivity.this, obj.getResponse(),
                                    false, false, false, TERMOS_USO_PRIVACIDADE_REQUEST_CODE);
                            } else {
                                prosseguirMudancaStatus(configTaxistaObj, bChecked);
                            }
                        }
                    });
                    service.setShowProgress(true);
                    // The callback above runs once the request completes, with a progress
                    // indicator shown until then.
                    service.enviar(new ObterTermoAtualObj());
                } else {
                    this.prosseguirMudancaStatus(configTaxistaObj, bChecked);
                }
            });
        }

        this.imgAlternarTela = findViewById(R.id.imgAlternarTela);
        this.txtAlternarTela = findViewById(R.id.txtAlternarTela);
        this.layMenu = findViewById(R.id.layMenu);
        if (this.layMenu != null) {
            //Override do soundButton
            layMenu.setOnTouchListener(ManagerUtil.touchListenerSoundButton);
            // The menu button opens the configuration screen through doConfigPressed, which
            // subclasses may override.
            this.layMenu.setOnClickListener(view -> doConfigPressed());
        }

        this.layAlternarTela = findViewById(R.id.layAlternarTela);
        if (this.layAlternarTela != null) {
            //Override do soundButton
            layAlternarTela.setOnTouchListener(ManagerUtil.touchListenerSoundButton);
            this.layAlternarTela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    doMainButtonPressed();
                }
            });
        }
    }

    protected void inicializarViewEntregas(){

    }

    protected void inicializarViewMultioperacaoCorridas(){

    }

    @Override
    public void onGlobalLayout() {

    }

    @Override
    protected void onResume() {

        super.onResume();

        if (this.loggedOut) return;

    }

    protected void onResumeEntregas(){

    }

    protected void onResumeMultioperacaoCorridas(){

    }

    protected void setContentViewEntregas(){

    }

    protected void setContentViewMultioperacaoCorridas(){

    }

    protected void setMainButton(StatusMainButtonEnum statusMainButton) {
        this.statusMainButton = statusMainButton;
        if (this.layAlternarTela != null) {
            // The image and text views are assumed to exist whenever layAlternarTela does, since
            // only that view is checked for null.
            imgAlternarTela.setImageResource(statusMainButton.getDrawable(this));
            txtAlternarTela.setText(statusMainButton.getText(this));
        }
    }

    protected void doMainButtonPressed() {

    }

    protected void mudarStatusTaxi(boolean bChecked){

    }

    protected void doConfigPressed() {
        Intent i = new Intent(this, ConfiguracaoTaxistaActivity.class);
        // If the configuration screen is already in the task, CLEAR_TOP closes the activities
        // above it and brings that instance forward instead of stacking a new one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Final, so every subclass goes through the same confirmation flow before its mudarStatusTaxi
     * runs.
     */
    final void prosseguirMudancaStatus(ConfiguracaoTaxistaSetupObj configTaxistaObj, boolean bChecked) {
        if(!configTaxistaObj.isConfirma_mudanca_status_taxi()){
            //Apenas confirma mudanca e encerra
            this.mudarStatusTaxi(bChecked);
            return;
        }
        // Answering no flips the toggle back to its previous state, so it matches the unchanged
        // status; answering yes applies the requested state through mudarStatusTaxi.
        Util.showMessage(this,
            getString(R.string.confirmar),
            android.R.drawable.ic_dialog_alert,
            getString(bChecked ? R.string.confirmaMudancaStatusParaOcupado : R.string.confirmaMudancaStatusParaLivre),
            false,
            getString(R.string.nao),
            (t, o) -> { confirmandoMudancaStatus = false; tbStatusTaxi.setChecked(!bChecked); },
            getString(R.string.sim),
            (t, o) -> { confirmandoMudancaStatus = false; mudarStatusTaxi(bChecked); });
    }
}
