package br.com.galronor.taxi.drivermachine.obj.enumerator;

/**
 * Sub-steps of the vehicle step: choose the vehicle type, then fill in the vehicle form.
 */
public enum CadastroEtapaVeiculoEnum {
    /**
     * Declared in the order the sub-steps run, selection first.
     */
    SELECIONAR_VEICULO,
    PREENCHER_FORMULARIO
}
