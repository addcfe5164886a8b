/*
 * Declares the vehicle form's views as public final fields that callers use directly, plus a
 * @Bindable model slot the subclass fills through setModel. The constructor only stores what it is
 * handed, after passing the observed-field count up to ViewDataBinding.
 */
package br.com.galronor.taxi.drivermachine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import br.com.galronor.taxi.drivermachine.viewmodels.cadastroveiculoviewmodel.CadastroVeiculoViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Data binding class for the vehicle form layout; each field is a view from that layout with an
 * id, and mModel is the bound view model.
 */
public abstract class FragmentCadastroVeiculoFormularioBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText ano;

  @NonNull
  public final TextInputEditText cnh;

  @NonNull
  public final TextInputEditText cor;

  @NonNull
  public final View layEmptyView;

  @NonNull
  public final TextInputEditText modelo;

  @NonNull
  public final TextInputEditText placa;

  @NonNull
  public final TextInputLayout txtFieldAno;

  @NonNull
  public final TextInputLayout txtFieldCNH;

  @NonNull
  public final TextInputLayout txtFieldCor;

  @NonNull
  public final TextInputLayout txtFieldModelo;

  @NonNull
  public final TextInputLayout txtFieldPlaca;

  /**
   * Kept by setModel in the generated subclass.
   */
  @Bindable
  protected CadastroVeiculoViewModel mModel;

  /**
   * Ten of the eleven views share two types, so passing them in the wrong order still compiles but
   * puts views in the wrong fields; callers must follow this parameter order exactly.
   */
  protected FragmentCadastroVeiculoFormularioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText ano, TextInputEditText cnh, TextInputEditText cor,
      View layEmptyView, TextInputEditText modelo, TextInputEditText placa,
      TextInputLayout txtFieldAno, TextInputLayout txtFieldCNH, TextInputLayout txtFieldCor,
      TextInputLayout txtFieldModelo, TextInputLayout txtFieldPlaca) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ano = ano;
    this.cnh = cnh;
    this.cor = cor;
    this.layEmptyView = layEmptyView;
    this.modelo = modelo;
    this.placa = placa;
    this.txtFieldAno = txtFieldAno;
    this.txtFieldCNH = txtFieldCNH;
    this.txtFieldCor = txtFieldCor;
    this.txtFieldModelo = txtFieldModelo;
    this.txtFieldPlaca = txtFieldPlaca;
  }

  /**
   * The annotation allows a null model.
   */
  public abstract void setModel(@Nullable CadastroVeiculoViewModel model);
}
