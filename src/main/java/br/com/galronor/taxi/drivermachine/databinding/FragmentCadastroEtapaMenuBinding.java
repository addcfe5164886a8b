package br.com.galronor.taxi.drivermachine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.galronor.taxi.drivermachine.R;

/**
 * Data binding class for the registration menu layout; it has no variables, only the list the
 * step rows are added to.
 */
public abstract class FragmentCadastroEtapaMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layItemList;

  protected FragmentCadastroEtapaMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layItemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layItemList = layItemList;
  }

  /**
   * Uses the default binding component; attachToRoot follows the usual LayoutInflater meaning.
   */
  @NonNull
  public static FragmentCadastroEtapaMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCadastroEtapaMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCadastroEtapaMenuBinding>inflateInternal(inflater, R.layout.fragment_cadastro_etapa_menu, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so root layout params from the XML are not applied.
   */
  @NonNull
  public static FragmentCadastroEtapaMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCadastroEtapaMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCadastroEtapaMenuBinding>inflateInternal(inflater, R.layout.fragment_cadastro_etapa_menu, null, false, component);
  }

  /**
   * Binds an already inflated view; it must come from fragment_cadastro_etapa_menu or the cast
   * fails.
   */
  public static FragmentCadastroEtapaMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCadastroEtapaMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCadastroEtapaMenuBinding)bind(component, view, R.layout.fragment_cadastro_etapa_menu);
  }
}
