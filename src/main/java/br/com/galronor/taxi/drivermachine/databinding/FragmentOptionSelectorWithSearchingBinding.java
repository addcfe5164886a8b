package br.com.galronor.taxi.drivermachine.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binding class for the searchable option list layout; it has no variables, only the search
 * field and the list.
 */
public abstract class FragmentOptionSelectorWithSearchingBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtBusca;

  @NonNull
  public final RecyclerView layList;

  /**
   * The Impl passes 0 for _localFieldCount because the layout has no expressions. edtBusca and
   * layList arrive already found.
   */
  protected FragmentOptionSelectorWithSearchingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtBusca, RecyclerView layList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtBusca = edtBusca;
    this.layList = layList;
  }
}
