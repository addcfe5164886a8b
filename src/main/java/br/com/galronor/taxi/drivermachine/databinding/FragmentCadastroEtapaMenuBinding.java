package br.com.galronor.taxi.drivermachine.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding class for the registration menu layout; it has no variables, only the list the
 * step rows are added to.
 */
public abstract class FragmentCadastroEtapaMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layItemList;

  /**
   * _localFieldCount is the number of observed expressions. The Impl passes 0 because this layout
   * has none.
   */
  protected FragmentCadastroEtapaMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layItemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layItemList = layItemList;
  }
}
