package br.com.galronor.taxi.drivermachine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.galronor.taxi.drivermachine.R;

/**
 * Data binding class for the photo instructions layout; it has no variables, only the description
 * and the list the instruction rows are added to.
 */
public abstract class FragmentCadastroFotoInstrucoesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layListaInstrucoes;

  @NonNull
  public final TextView txtDescricao;

  protected FragmentCadastroFotoInstrucoesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layListaInstrucoes, TextView txtDescricao) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layListaInstrucoes = layListaInstrucoes;
    this.txtDescricao = txtDescricao;
  }

  /**
   * Uses the default binding component; attachToRoot follows the usual LayoutInflater meaning.
   */
  @NonNull
  public static FragmentCadastroFotoInstrucoesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCadastroFotoInstrucoesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCadastroFotoInstrucoesBinding>inflateInternal(inflater, R.layout.fragment_cadastro_foto_instrucoes, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so root layout params from the XML are not applied.
   */
  @NonNull
  public static FragmentCadastroFotoInstrucoesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCadastroFotoInstrucoesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCadastroFotoInstrucoesBinding>inflateInternal(inflater, R.layout.fragment_cadastro_foto_instrucoes, null, false, component);
  }

  /**
   * Binds an already inflated view; it must come from fragment_cadastro_foto_instrucoes or the
   * cast fails.
   */
  public static FragmentCadastroFotoInstrucoesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCadastroFotoInstrucoesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCadastroFotoInstrucoesBinding)bind(component, view, R.layout.fragment_cadastro_foto_instrucoes);
  }
}
