/*
 * Option-list item that wraps a Veiculo and uses its getNome() value as the title. The wrapped
 * vehicle is set only in the constructor because the class offers no setter, and the title is not
 * refreshed if the vehicle's name changes later.
 */
package br.com.galronor.taxi.drivermachine.obj.optionselectorobjs;

import androidx.annotation.NonNull;

import br.com.galronor.taxi.drivermachine.obj.json.ObterDadosCadastroObj;

public class VeiculoOptionSelectorItem extends OptionSelectorItem {

    @NonNull
    private ObterDadosCadastroObj.ObterDadosCadastroJson.Veiculo veiculo;

    public VeiculoOptionSelectorItem(@NonNull ObterDadosCadastroObj.ObterDadosCadastroJson.Veiculo veiculo) {
        super(veiculo.getNome());
        this.veiculo = veiculo;
    }

    @NonNull
    public ObterDadosCadastroObj.ObterDadosCadastroJson.Veiculo getVeiculo() {
        return veiculo;
    }

}
