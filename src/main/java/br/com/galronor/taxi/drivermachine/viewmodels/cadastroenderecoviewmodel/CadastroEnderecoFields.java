/*
 * Holds the address form values (CEP, street, number, complement, neighbourhood, city, city id and
 * state) as a data-binding observable. Most setters store the value, notify the bound property and
 * call validateFields, so the form's validity is recomputed on every change. getValidators hands
 * the base class five silent checks, with markControlIfInvalid set to false. The is*Valid(true)
 * calls, made from the view model's focus listeners, are the ones allowed to mark a control as
 * invalid.
 */
package br.com.galronor.taxi.drivermachine.viewmodels.cadastroenderecoviewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import br.com.galronor.taxi.drivermachine.BR;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.util.Util;
import br.com.galronor.taxi.drivermachine.util.ValidatorUtil;
import br.com.galronor.taxi.drivermachine.viewmodels.FieldValidatorBaseObservable;

public class CadastroEnderecoFields extends FieldValidatorBaseObservable {

    private String cep;

    @Bindable
    public String getCep() {
        return cep;
    }
    public void setCep(String cep) {
        this.cep = cep;
        notifyPropertyChanged(BR.cep);
        validateFields();
    }

    private String endereco;
    @Bindable
    public String getEndereco() {
        return endereco;
    }
    public void setEndereco(String endereco) {
        this.endereco = endereco;
        notifyPropertyChanged(BR.endereco);
        validateFields();
    }

    private String numero;
    @Bindable
    public String getNumero() {
        return numero;
    }
    public void setNumero(String numero) {
        this.numero = numero;
        notifyPropertyChanged(BR.numero);
        validateFields();
    }

    private String complemento;
    public String getComplemento() {
        return complemento;
    }
    public void setComplemento(String complemento) {
        this.complemento = complemento;
        validateFields();
    }

    private String bairro;
    @Bindable
    public String getBairro() {
        return bairro;
    }
    public void setBairro(String bairro) {
        this.bairro = bairro;
        notifyPropertyChanged(BR.bairro);
        validateFields();
    }

    private String cidade;
    @Bindable
    public String getCidade() {
        return cidade;
    }
    public void setCidade(String cidade) {
        this.cidade = cidade;
        notifyPropertyChanged(BR.cidade);
        validateFields();
    }

    /**
     * The city id is set by the view model from the chosen city's JSON entry. It is stored without
     * notification or revalidation, since no view binds to it and no validator reads it.
     */
    private String cidadeId;
    public String getCidadeId() {
        return cidadeId;
    }
    public void setCidadeId(String cidadeId) {
        this.cidadeId = cidadeId;
    }

    private String estado;
    @Bindable
    public String getEstado() {
        return estado;
    }
    /**
     * Empty input (per Util.ehVazio) is stored as is. Anything else is cut to its first two
     * characters, e.g. "SP - São Paulo" becomes "SP". A non-empty value must therefore have at
     * least two characters.
     */
    public void setEstado(String estado) {
        if (Util.ehVazio(estado)) {
            this.estado = estado;
        } else {
            this.estado = estado.substring(0, 2);
        }
        notifyPropertyChanged(BR.estado);
        validateFields();
    }

    /**
     * Error holders that the views observe. Each one is paired with its field in the is*Valid
     * methods below, and complemento has none.
     */
    public ObservableField<Integer> cepError = new ObservableField<>();
    public ObservableField<Integer> enderecoError = new ObservableField<>();
    public ObservableField<Integer> bairroError = new ObservableField<>();
    public ObservableField<Integer> cidadeError = new ObservableField<>();
    public ObservableField<Integer> estadoError = new ObservableField<>();


    /**
     * Runs without marking controls, so whole-form validation after each setter does not flag
     * fields the user has not touched yet.
     */
    @Override
    @NonNull
    public Validator[] getValidators() {
        return new Validator[] {
                () -> isCEPValid(false),
                () -> isEnderecoValid(false),
                () -> isBairroValid(false),
                () -> isCidadeValid(false),
                () -> isEstadoValid(false)
        };
    }

    /**
     * Only the CEP check adds a format rule (ValidatorUtil.validaCEP) and its own message resource
     * on top of the value and its error holder.
     */
    public boolean isCEPValid(boolean markControlIfInvalid) {
        return validateField(cep, cepError, markControlIfInvalid, R.string.cepInvalido, () -> ValidatorUtil.validaCEP(cep));
    }

    /**
     * Street, neighbourhood, city and state pass only the value and its error holder, so they rely
     * on the base class's default check.
     */
    public boolean isEnderecoValid(boolean markControlIfInvalid) {
        return validateField(endereco, enderecoError, markControlIfInvalid);
    }

    public boolean isBairroValid(boolean markControlIfInvalid) {
        return validateField(bairro, bairroError, markControlIfInvalid);
    }

    public boolean isCidadeValid(boolean markControlIfInvalid) {
        return validateField(cidade, cidadeError, markControlIfInvalid);
    }

    public boolean isEstadoValid(boolean markControlIfInvalid) {
        return validateField(estado, estadoError, markControlIfInvalid);
    }

}
