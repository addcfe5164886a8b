/*
 * Connects the vehicle form to the screen. A single CadastroVeiculoFields, built with the plate
 * mask from the factory, holds the typed values and their error observables. Five focus listeners,
 * created once, validate their own field with showError true when the user leaves it. The colour
 * options are stored as given, for the screen to read back.
 */
package br.com.galronor.taxi.drivermachine.viewmodels.cadastroveiculoviewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.CorOptionSelectorItem;
import br.com.galronor.taxi.drivermachine.viewmodels.CadastroBaseViewModel;

/**
 * View model for the vehicle form. It owns the fields and the colour options.
 */
public class CadastroVeiculoViewModel extends CadastroBaseViewModel {

    /**
     * Created once per view model, so typed values survive a configuration change for as long as
     * the view model lives.
     */
    private final CadastroVeiculoFields veiculo;
    /**
     * Null until the activity sets the colours from the registration data.
     */
    private CorOptionSelectorItem[] opcoesCor;

    /**
     * The listeners are built in the constructor, so data binding always receives the same
     * instances from the getters.
     */
    private final View.OnFocusChangeListener onFocusCNH;
    private final View.OnFocusChangeListener onFocusPlaca;
    private final View.OnFocusChangeListener onFocusModelo;
    private final View.OnFocusChangeListener onFocusAno;
    private final View.OnFocusChangeListener onFocusCor;

    public CadastroVeiculoViewModel(@NonNull Application application, String mascaraPlaca) {
        super(application);

        veiculo = new CadastroVeiculoFields(mascaraPlaca);

        // Errors are shown only on focus loss, so a field is not flagged while it is being typed.
        onFocusCNH = (v, hasFocus) -> {
            // hasFocus is false when the field is left; validating with true writes the error
            // resource into that field's error observable.
            if (!hasFocus)
                veiculo.isCnhValid(true);
        };

        onFocusPlaca = (v, hasFocus) -> {
            if (!hasFocus)
                veiculo.isPlacaValid(true);
        };

        onFocusModelo = (v, hasFocus) -> {
            if (!hasFocus)
                veiculo.isModeloValid(true);
        };

        onFocusAno = (v, hasFocus) -> {
            if (!hasFocus)
                veiculo.isAnoValid(true);
        };

        onFocusCor = (v, hasFocus) -> {
            if (!hasFocus)
                veiculo.isCorValid(true);
        };
    }

    public CadastroVeiculoFields getVeiculo() {
        return veiculo;
    }

    public CorOptionSelectorItem[] getOpcoesCor() {
        return opcoesCor;
    }

    public void setOpcoesCor(CorOptionSelectorItem[] opcoesCor) {
        // The array is kept by reference, not copied.
        this.opcoesCor = opcoesCor;
    }

    public View.OnFocusChangeListener getOnFocusCNH() {
        return onFocusCNH;
    }

    public View.OnFocusChangeListener getOnFocusPlaca() {
        return onFocusPlaca;
    }

    public View.OnFocusChangeListener getOnFocusModelo() {
        return onFocusModelo;
    }

    public View.OnFocusChangeListener getOnFocusAno() {
        return onFocusAno;
    }

    public View.OnFocusChangeListener getOnFocusCor() {
        return onFocusCor;
    }
}
