/*
 * Holds the driver's configuration from the backend and keeps it on the device through
 * ArmazenamentoSetup, which hands every caller the same instance. A new reply is merged into that
 * shared instance with atualizar, and salvar then writes it as JSON. Only aceite_pendente can also
 * be changed locally.
 */
package br.com.galronor.taxi.drivermachine.obj.shared;

import android.content.Context;

import java.io.Serializable;

/**
 * The driver's configuration as the backend sends it (ConfiguracaoTaxistaService).
 */
public class ConfiguracaoTaxistaSetupObj implements Serializable {

    /**
     * Stored by Gson under these field names, so renaming a field loses the saved value; the Float
     * is boxed and stays null when no value came in.
     */
    private String siglaMoeda;
    private Float saldo_minimo_corrida_presencial;
    private boolean aceite_pendente;
    private boolean confirma_mudanca_status_taxi;
    private boolean permite_alterar_cadastro_pelo_app;
    private boolean termos_uso_habilitado;
    private String mascaraPlaca;

    public static ConfiguracaoTaxistaSetupObj carregar(Context context) {
        return ArmazenamentoSetup.carregar(context, ConfiguracaoTaxistaSetupObj.class);
    }

    public void salvar(Context context) {
        ArmazenamentoSetup.salvar(context, this);
    }

    /**
     * Takes every value of a configuration received from the backend.
     */
    public void atualizar(ConfiguracaoTaxistaSetupObj recebida) {
        // Copies into this instance instead of replacing it, so everyone holding the shared object
        // sees the new values. It does not save, so follow it with salvar to keep them across
        // restarts.
        siglaMoeda = recebida.siglaMoeda;
        saldo_minimo_corrida_presencial = recebida.saldo_minimo_corrida_presencial;
        aceite_pendente = recebida.aceite_pendente;
        confirma_mudanca_status_taxi = recebida.confirma_mudanca_status_taxi;
        permite_alterar_cadastro_pelo_app = recebida.permite_alterar_cadastro_pelo_app;
        termos_uso_habilitado = recebida.termos_uso_habilitado;
        mascaraPlaca = recebida.mascaraPlaca;
    }

    public String getSiglaMoeda() {
        return siglaMoeda;
    }

    public Float getSaldo_minimo_corrida_presencial() {
        return saldo_minimo_corrida_presencial;
    }

    public boolean getAceite_pendente() {
        return aceite_pendente;
    }

    public void setAceite_pendente(boolean aceite_pendente) {
        // Changes memory only; salvar persists it.
        this.aceite_pendente = aceite_pendente;
    }

    public boolean isConfirma_mudanca_status_taxi() {
        return confirma_mudanca_status_taxi;
    }

    public boolean isPermite_alterar_cadastro_pelo_app() {
        return permite_alterar_cadastro_pelo_app;
    }

    public boolean getTermos_uso_habilitado() {
        return termos_uso_habilitado;
    }

    public String getMascaraPlaca() {
        return mascaraPlaca;
    }
}
