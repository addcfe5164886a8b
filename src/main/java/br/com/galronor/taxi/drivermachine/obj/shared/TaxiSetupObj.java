/*
 * Keeps the driver on this device, with their vehicle, login state and status, as one shared
 * instance stored through ArmazenamentoSetup. The setters change that shared instance in memory
 * only; salvar writes it as JSON.
 */
package br.com.galronor.taxi.drivermachine.obj.shared;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.enumerator.StatusTaxiEnum;

import java.io.Serializable;

/**
 * The driver on this device: id, login, vehicle, session and status.
 */
public class TaxiSetupObj implements Serializable {

    private String taxistaID;
    private String login;
    private String modelo;
    private String ano_modelo;
    private String placa;
    private boolean logado;
    /**
     * A driver with no saved status starts as LIVRE, which isLivre reports as true.
     */
    private StatusTaxiEnum status = StatusTaxiEnum.LIVRE;

    public static TaxiSetupObj carregar(Context context) {
        return ArmazenamentoSetup.carregar(context, TaxiSetupObj.class);
    }

    public void salvar(Context context) {
        ArmazenamentoSetup.salvar(context, this);
    }

    public String getTaxistaID() {
        return taxistaID;
    }

    public void setTaxistaID(String taxistaID) {
        this.taxistaID = taxistaID;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public void setAno_modelo(String ano_modelo) {
        this.ano_modelo = ano_modelo;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public boolean getLogado() {
        return logado;
    }

    public void setLogado(boolean logado) {
        this.logado = logado;
    }

    public void setStatus(StatusTaxiEnum status) {
        this.status = status;
    }

    /**
     * True only for LIVRE; any other status, including null, gives false.
     */
    public boolean isLivre() {
        return status == StatusTaxiEnum.LIVRE;
    }
}
