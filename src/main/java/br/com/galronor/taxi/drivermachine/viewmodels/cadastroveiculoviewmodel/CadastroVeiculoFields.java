package br.com.galronor.taxi.drivermachine.viewmodels.cadastroveiculoviewmodel;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import br.com.galronor.taxi.drivermachine.BR;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.util.Util;
import br.com.galronor.taxi.drivermachine.viewmodels.FieldValidatorBaseObservable;

/**
 * Vehicle form fields. The plate follows the configured mask: 'A' a letter, '9' a digit, '#' a
 * letter or digit, any other character written as is (e.g. "AAA-9#99").
 */
public class CadastroVeiculoFields extends FieldValidatorBaseObservable {

    private final String mascaraPlaca;

    private String cnh;
    private String placa;
    private String modelo;
    private String ano;
    private String cor;
    private String corHexadecimal;
    private final ObservableField<Boolean> isCorRequired = new ObservableField<>(false);

    public ObservableField<Integer> cnhError = new ObservableField<>();
    public ObservableField<Integer> placaError = new ObservableField<>();
    public ObservableField<Integer> modeloError = new ObservableField<>();
    public ObservableField<Integer> anoError = new ObservableField<>();
    public ObservableField<Integer> corError = new ObservableField<>();

    /**
     * Holds null without a mask, which leaves the field's length free.
     */
    public final ObservableField<InputFilter.LengthFilter> placaFilter = new ObservableField<>();

    /**
     * One instance serves every plate field the form creates, so it keeps no field of its own and
     * works only on the text it receives.
     */
    public final TextWatcher placaTextWatcher = new TextWatcher() {
        // True only while afterTextChanged rewrites the text, so the nested call it triggers
        // returns at once.
        private boolean atualizando;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The rewrite below fires this watcher again
            if (atualizando) return;
            String formatada = formatarPlaca(s.toString());
            // Rewriting only when the text differs keeps the cursor and the undo history intact
            // for input that already fits.
            if (!formatada.equals(s.toString())) {
                atualizando = true;
                s.replace(0, s.length(), formatada);
                atualizando = false;
            }
        }
    };

    public CadastroVeiculoFields(String mascaraPlaca) {
        this.mascaraPlaca = mascaraPlaca;
        // The length cap is the mask's length, e.g. 8 characters for "AAA-9#99".
        if (!Util.ehVazio(mascaraPlaca))
            placaFilter.set(new InputFilter.LengthFilter(mascaraPlaca.length()));
    }

    @NonNull
    @Override
    public Validator[] getValidators() {
        // Each check runs with showError false, so checking form validity never flags a field.
        return new Validator[] {
                () -> isCnhValid(false),
                () -> isPlacaValid(false),
                () -> isModeloValid(false),
                () -> isAnoValid(false),
                () -> isCorValid(false)
        };
    }

    @Bindable
    public String getCnh() {
        return cnh;
    }

    public void setCnh(String cnh) {
        this.cnh = cnh;
        notifyPropertyChanged(BR.cnh);
        validateFields();
    }

    @Bindable
    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
        notifyPropertyChanged(BR.placa);
        validateFields();
    }

    @Bindable
    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
        notifyPropertyChanged(BR.modelo);
        validateFields();
    }

    @Bindable
    public String getAno() {
        return ano;
    }

    public void setAno(String ano) {
        this.ano = ano;
        notifyPropertyChanged(BR.ano);
        validateFields();
    }

    /**
     * The colour name shown in the form.
     */
    @Bindable
    public String getCor() {
        return cor;
    }

    public void setCor(String cor) {
        this.cor = cor;
        notifyPropertyChanged(BR.cor);
        validateFields();
    }

    /**
     * In the server's form, "#rrggbb", so it matches the registration data's colours.
     */
    public String getCorHexadecimal() {
        return corHexadecimal;
    }

    /**
     * Accepts the hex with or without '#' and in any case.
     */
    public void setCorWithHexadecimal(String nome, String hexadecimal) {
        // "FF0000" and "#FF0000" both become "#ff0000". Null or blank input is kept as it is.
        corHexadecimal = Util.ehVazio(hexadecimal) ? hexadecimal
                : (hexadecimal.startsWith("#") ? "" : "#") + hexadecimal.toLowerCase();
        // The hex is set first so anything reacting to setCor already sees the new hex.
        setCor(nome);
    }

    public ObservableField<Boolean> getIsCorRequired() {
        return isCorRequired;
    }

    public void setIsCorRequired(boolean isCorRequired) {
        this.isCorRequired.set(isCorRequired);
        validateFields();
    }

    public boolean isCnhValid(boolean showError) {
        return validateField(cnh, cnhError, showError);
    }

    public boolean isPlacaValid(boolean showError) {
        // With mask "AAA-9#99", "ABC-1D23" passes, while "ABC1D23" fails because it is one
        // character short of the mask.
        return validateField(placa, placaError, showError, R.string.placaInvalida,
                () -> Util.ehVazio(mascaraPlaca)
                        || (placa.length() == mascaraPlaca.length() && formatarPlaca(placa).equals(placa)));
    }

    public boolean isModeloValid(boolean showError) {
        return validateField(modelo, modeloError, showError);
    }

    public boolean isAnoValid(boolean showError) {
        // Exactly four digits after trimming: "2020" passes, "20" and "20a0" fail.
        return validateField(ano, anoError, showError, R.string.anoInvalido, () -> ano.trim().matches("\\d{4}"));
    }

    /**
     * Without the requirement the colour always passes and its error is cleared.
     */
    public boolean isCorValid(boolean showError) {
        // Boolean.TRUE.equals also treats a null requirement as not required.
        if (!Boolean.TRUE.equals(isCorRequired.get())) {
            corError.set(null);
            return true;
        }
        return validateField(cor, corError, showError);
    }

    /**
     * Upper-cases, keeps letters and digits, lays them into the mask and drops any that do not fit
     * their place.
     */
    private String formatarPlaca(String texto) {
        // Everything except A–Z and 0–9 is removed after upper-casing, so the mask's literals are
        // always written back by this method.
        String limpo = texto.toUpperCase().replaceAll("[^A-Z0-9]", "");
        if (Util.ehVazio(mascaraPlaca)) return limpo;

        StringBuilder formatada = new StringBuilder();
        int i = 0;
        for (char m : mascaraPlaca.toCharArray()) {
            // A literal is copied from the mask and consumes no input character.
            if (m != 'A' && m != '9' && m != '#') {
                // A literal is written only when a character follows it
                if (i >= limpo.length()) break;
                formatada.append(m);
                continue;
            }
            while (i < limpo.length() && !cabeNaMascara(m, limpo.charAt(i))) i++;
            if (i >= limpo.length()) break;
            formatada.append(limpo.charAt(i++));
        }
        return formatada.toString();
    }

    private static boolean cabeNaMascara(char m, char c) {
        // Any place other than 'A' or '#' reaching here is '9'.
        return m == '#' || (m == 'A' ? Character.isLetter(c) : Character.isDigit(c));
    }
}
