package br.com.galronor.taxi.drivermachine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.galronor.taxi.drivermachine.R;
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
   * Kept only by setModel in the generated subclass; getModel returns null until one is set.
   */
  @Bindable
  protected CadastroVeiculoViewModel mModel;

  /**
   * _localFieldCount is the number of observable expressions the layout watches; the views come
   * already found in the inflated root.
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

  public abstract void setModel(@Nullable CadastroVeiculoViewModel model);

  @Nullable
  public CadastroVeiculoViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component; attachToRoot follows the usual LayoutInflater meaning.
   */
  @NonNull
  public static FragmentCadastroVeiculoFormularioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCadastroVeiculoFormularioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCadastroVeiculoFormularioBinding>inflateInternal(inflater, R.layout.fragment_cadastro_veiculo_formulario, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so root layout params from the XML are not applied.
   */
  @NonNull
  public static FragmentCadastroVeiculoFormularioBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCadastroVeiculoFormularioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCadastroVeiculoFormularioBinding>inflateInternal(inflater, R.layout.fragment_cadastro_veiculo_formulario, null, false, component);
  }

  /**
   * Binds an already inflated view; it must come from fragment_cadastro_veiculo_formulario or
   * the cast fails.
   */
  public static FragmentCadastroVeiculoFormularioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCadastroVeiculoFormularioBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCadastroVeiculoFormularioBinding)bind(component, view, R.layout.fragment_cadastro_veiculo_formulario);
  }
}
