/*
 * View model for the personal-data registration screen, built on the edit-mode base. It owns one
 * CadastroDadosPessoaisFields instance, the gender options and one focus listener per field. Each
 * listener runs its field's validator with showError true when the view loses focus, so a message
 * appears once the user leaves a field. Typing only revalidates silently through the setters.
 * Layouts read the listeners through their getters and bind them with the focus adapters.
 */
package br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import br.com.galronor.taxi.drivermachine.obj.enumerator.SexoEnum;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.SexoOptionSelectorItem;
import br.com.galronor.taxi.drivermachine.viewmodels.CadastroBaseViewModel;

public class CadastroDadosPessoaisViewModel extends CadastroBaseViewModel {

    private CadastroDadosPessoaisFields dadosPessoais;
    private SexoOptionSelectorItem[] opcoesGenero;

    private View.OnFocusChangeListener onFocusNomeCompleto;
    private View.OnFocusChangeListener onFocusEmail;
    private View.OnFocusChangeListener onFocusCPF;
    private View.OnFocusChangeListener onFocusTelefone;
    private View.OnFocusChangeListener onFocusDataNascimento;
    private View.OnFocusChangeListener onFocusGenero;

    public CadastroDadosPessoaisViewModel(@NonNull Application application) {
        super(application);

        // Four gender options in a fixed order, each built with the application context rather
        // than an Activity, since the view model can outlive activities.
        opcoesGenero = new SexoOptionSelectorItem[] {
                new SexoOptionSelectorItem(application.getApplicationContext(), SexoEnum.MASCULINO),
                new SexoOptionSelectorItem(application.getApplicationContext(), SexoEnum.FEMININO),
                new SexoOptionSelectorItem(application.getApplicationContext(), SexoEnum.OUTRO),
                new SexoOptionSelectorItem(application.getApplicationContext(), SexoEnum.NAO_INFORMAR)
        };

        dadosPessoais = new CadastroDadosPessoaisFields();

        // Gaining focus does nothing; only leaving the field validates it and shows any error.
        onFocusNomeCompleto = (v, hasFocus) -> {
            if (!hasFocus)
                dadosPessoais.isNomeCompletoValid(true);
        };

        onFocusEmail = (v, hasFocus) -> {
            if (!hasFocus)
                dadosPessoais.isEmailValid(true);
        };

        onFocusCPF = (v, hasFocus) -> {
            if (!hasFocus)
                dadosPessoais.isCPFValid(true);
        };

        onFocusTelefone = (v, hasFocus) -> {
            if (!hasFocus)
                dadosPessoais.isTelefoneContatoValido(true);
        };

        // For the date field, focus loss also comes from the picker dialog's dismiss, which clears
        // the TextView's focus.
        onFocusDataNascimento = (v, hasFocus) -> {
            if (!hasFocus)
                dadosPessoais.isDataNascimentoValido(true);
        };

        // Gender is usually picked through a selector, so this reveals the required message once
        // focus leaves the field with nothing chosen.
        onFocusGenero = (v, hasFocus) -> {
            if (!hasFocus)
                dadosPessoais.isGeneroValido(true);
        };
    }

    public CadastroDadosPessoaisFields getDadosPessoais() {
        return dadosPessoais;
    }

    public View.OnFocusChangeListener getOnFocusNomeCompleto() {
        return onFocusNomeCompleto;
    }

    public View.OnFocusChangeListener getOnFocusEmail() {
        return onFocusEmail;
    }

    public View.OnFocusChangeListener getOnFocusCPF() {
        return onFocusCPF;
    }

    public View.OnFocusChangeListener getOnFocusTelefone() {
        return onFocusTelefone;
    }

    public SexoOptionSelectorItem[] getOpcoesGenero() {
        return opcoesGenero;
    }

    public View.OnFocusChangeListener getOnFocusDataNascimento() {
        return onFocusDataNascimento;
    }

    public View.OnFocusChangeListener getOnFocusGenero() {
        return onFocusGenero;
    }
}
