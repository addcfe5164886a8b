/*
 * Declares the data-binding class for the address form layout. It exposes the layout's text inputs
 * and TextInputLayout wrappers as final fields, and the bound CadastroEnderecoViewModel as mModel.
 * All static factories resolve to fragment_cadastro_endereco_formulario, either inflating it
 * through ViewDataBinding.inflateInternal or binding an existing view. The variants without a
 * component argument fill in DataBindingUtil.getDefaultComponent(). Only setModel is abstract, so
 * the subclass supplies how a model is stored and bound.
 */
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
import br.com.galronor.taxi.drivermachine.viewmodels.cadastroenderecoviewmodel.CadastroEnderecoViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentCadastroEnderecoFormularioBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText bairro;

  @NonNull
  public final TextInputEditText cep;

  @NonNull
  public final TextInputEditText cidade;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputEditText endereco;

  @NonNull
  public final TextInputEditText estado;

  @NonNull
  public final TextInputEditText numero;

  @NonNull
  public final TextInputLayout txtFieldBairro;

  @NonNull
  public final TextInputLayout txtFieldCEP;

  @NonNull
  public final TextInputLayout txtFieldCidade;

  @NonNull
  public final TextInputLayout txtFieldComplemento;

  @NonNull
  public final TextInputLayout txtFieldEnderecp;

  @NonNull
  public final TextInputLayout txtFieldEstado;

  @NonNull
  public final TextInputLayout txtFieldNumero;

  @Bindable
  protected CadastroEnderecoViewModel mModel;

  /**
   * Each view is kept exactly as passed in, and the first three arguments are handed to
   * ViewDataBinding unchanged.
   */
  protected FragmentCadastroEnderecoFormularioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText bairro, TextInputEditText cep,
      TextInputEditText cidade, TextInputEditText email, TextInputEditText endereco,
      TextInputEditText estado, TextInputEditText numero, TextInputLayout txtFieldBairro,
      TextInputLayout txtFieldCEP, TextInputLayout txtFieldCidade,
      TextInputLayout txtFieldComplemento, TextInputLayout txtFieldEnderecp,
      TextInputLayout txtFieldEstado, TextInputLayout txtFieldNumero) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bairro = bairro;
    this.cep = cep;
    this.cidade = cidade;
    this.email = email;
    this.endereco = endereco;
    this.estado = estado;
    this.numero = numero;
    this.txtFieldBairro = txtFieldBairro;
    this.txtFieldCEP = txtFieldCEP;
    this.txtFieldCidade = txtFieldCidade;
    this.txtFieldComplemento = txtFieldComplemento;
    this.txtFieldEnderecp = txtFieldEnderecp;
    this.txtFieldEstado = txtFieldEstado;
    this.txtFieldNumero = txtFieldNumero;
  }

  /**
   * The concrete binding implements this and may receive null.
   */
  public abstract void setModel(@Nullable CadastroEnderecoViewModel model);

  @Nullable
  public CadastroEnderecoViewModel getModel() {
    // Returns the stored model without creating one, so it can be null.
    return mModel;
  }

  @NonNull
  public static FragmentCadastroEnderecoFormularioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new layout becomes a child of root; when false, root is used
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCadastroEnderecoFormularioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCadastroEnderecoFormularioBinding>inflateInternal(inflater, R.layout.fragment_cadastro_endereco_formulario, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCadastroEnderecoFormularioBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the root-less overload below with the default component, giving a layout that has no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCadastroEnderecoFormularioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false attach mean the layout's root view gets no parent layout parameters.
    return ViewDataBinding.<FragmentCadastroEnderecoFormularioBinding>inflateInternal(inflater, R.layout.fragment_cadastro_endereco_formulario, null, false, component);
  }

  public static FragmentCadastroEnderecoFormularioBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCadastroEnderecoFormularioBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the binding produced for that view to be of this class.
    return (FragmentCadastroEnderecoFormularioBinding)bind(component, view, R.layout.fragment_cadastro_endereco_formulario);
  }
}
