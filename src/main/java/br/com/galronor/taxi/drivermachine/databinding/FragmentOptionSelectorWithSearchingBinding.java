package br.com.galronor.taxi.drivermachine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galronor.taxi.drivermachine.R;

/**
 * Data binding class for the searchable option list layout; it has no variables, only the search
 * field and the list.
 */
public abstract class FragmentOptionSelectorWithSearchingBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtBusca;

  @NonNull
  public final RecyclerView layList;

  protected FragmentOptionSelectorWithSearchingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtBusca, RecyclerView layList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtBusca = edtBusca;
    this.layList = layList;
  }

  /**
   * Uses the default binding component; attachToRoot follows the usual LayoutInflater meaning.
   */
  @NonNull
  public static FragmentOptionSelectorWithSearchingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptionSelectorWithSearchingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOptionSelectorWithSearchingBinding>inflateInternal(inflater, R.layout.fragment_option_selector_with_searching, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so root layout params from the XML are not applied.
   */
  @NonNull
  public static FragmentOptionSelectorWithSearchingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptionSelectorWithSearchingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOptionSelectorWithSearchingBinding>inflateInternal(inflater, R.layout.fragment_option_selector_with_searching, null, false, component);
  }

  /**
   * Binds an already inflated view; it must come from fragment_option_selector_with_searching
   * or the cast fails.
   */
  public static FragmentOptionSelectorWithSearchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOptionSelectorWithSearchingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOptionSelectorWithSearchingBinding)bind(component, view, R.layout.fragment_option_selector_with_searching);
  }
}
