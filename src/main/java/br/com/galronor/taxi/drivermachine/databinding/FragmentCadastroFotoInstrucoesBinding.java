package br.com.galronor.taxi.drivermachine.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding class for the photo instructions layout; it has no variables, only the description
 * and the list the instruction rows are added to.
 */
public abstract class FragmentCadastroFotoInstrucoesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layListaInstrucoes;

  @NonNull
  public final TextView txtDescricao;

  /**
   * _localFieldCount counts observed expressions, and the Impl passes 0 because the layout has
   * none. Both views arrive already found in the inflated root.
   */
  protected FragmentCadastroFotoInstrucoesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layListaInstrucoes, TextView txtDescricao) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layListaInstrucoes = layListaInstrucoes;
    this.txtDescricao = txtDescricao;
  }
}
