/*
 * Declares the data-binding class for the personal-data form layout. Final fields hold the
 * layout's text inputs and their TextInputLayout wrappers, and mModel holds the bound
 * CadastroDadosPessoaisViewModel. Each factory here inflates or binds
 * fragment_cadastro_dados_pessoais_formulario through ViewDataBinding. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). setModel is abstract, so getModel only
 * returns what a subclass has stored in mModel.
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
import br.com.galronor.taxi.drivermachine.viewmodels.cadastrodadospessoaisviewmodel.CadastroDadosPessoaisViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentCadastroDadosPessoaisFormularioBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText cpf;

  @NonNull
  public final TextInputEditText dataNascimento;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputEditText genero;

  @NonNull
  public final TextInputEditText nomeCompleto;

  @NonNull
  public final TextInputEditText telefone;

  @NonNull
  public final TextInputLayout txtDataNascimento;

  @NonNull
  public final TextInputLayout txtFieldCPF;

  @NonNull
  public final TextInputLayout txtFieldEmail;

  @NonNull
  public final TextInputLayout txtFieldNomeCompleto;

  @NonNull
  public final TextInputLayout txtFieldTelefone;

  @NonNull
  public final TextInputLayout txtGenero;

  @Bindable
  protected CadastroDadosPessoaisViewModel mModel;

  /**
   * Stores each view reference as given. _bindingComponent, _root and _localFieldCount go to
   * ViewDataBinding unchanged.
   */
  protected FragmentCadastroDadosPessoaisFormularioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText cpf, TextInputEditText dataNascimento,
      TextInputEditText email, TextInputEditText genero, TextInputEditText nomeCompleto,
      TextInputEditText telefone, TextInputLayout txtDataNascimento, TextInputLayout txtFieldCPF,
      TextInputLayout txtFieldEmail, TextInputLayout txtFieldNomeCompleto,
      TextInputLayout txtFieldTelefone, TextInputLayout txtGenero) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpf = cpf;
    this.dataNascimento = dataNascimento;
    this.email = email;
    this.genero = genero;
    this.nomeCompleto = nomeCompleto;
    this.telefone = telefone;
    this.txtDataNascimento = txtDataNascimento;
    this.txtFieldCPF = txtFieldCPF;
    this.txtFieldEmail = txtFieldEmail;
    this.txtFieldNomeCompleto = txtFieldNomeCompleto;
    this.txtFieldTelefone = txtFieldTelefone;
    this.txtGenero = txtGenero;
  }

  /**
   * Left to the concrete binding; a null model is accepted.
   */
  public abstract void setModel(@Nullable CadastroDadosPessoaisViewModel model);

  @Nullable
  public CadastroDadosPessoaisViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentCadastroDadosPessoaisFormularioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCadastroDadosPessoaisFormularioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this one layout resource and returns the binding created for it.
    return ViewDataBinding.<FragmentCadastroDadosPessoaisFormularioBinding>inflateInternal(inflater, R.layout.fragment_cadastro_dados_pessoais_formulario, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCadastroDadosPessoaisFormularioBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCadastroDadosPessoaisFormularioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCadastroDadosPessoaisFormularioBinding>inflateInternal(inflater, R.layout.fragment_cadastro_dados_pessoais_formulario, null, false, component);
  }

  public static FragmentCadastroDadosPessoaisFormularioBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCadastroDadosPessoaisFormularioBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding created for the view is of this class.
    return (FragmentCadastroDadosPessoaisFormularioBinding)bind(component, view, R.layout.fragment_cadastro_dados_pessoais_formulario);
  }
}
