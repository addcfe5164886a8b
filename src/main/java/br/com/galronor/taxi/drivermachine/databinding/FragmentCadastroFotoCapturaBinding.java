package br.com.galronor.taxi.drivermachine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import br.com.galronor.taxi.drivermachine.viewmodels.cadastrofotoviewmodel.CadastroFotoViewModel;

/**
 * Data binding class for the photo capture layout; each field is a view from that layout with an
 * id, and mModel is the bound view model.
 */
public abstract class FragmentCadastroFotoCapturaBinding extends ViewDataBinding {
  /**
   * Shown only while a photo is chosen. imgSemFoto is shown in the opposite case.
   */
  @NonNull
  public final ImageView imgFoto;

  @NonNull
  public final ImageView imgSemFoto;

  @NonNull
  public final LinearLayout layCapturarFotoLabel;

  /**
   * Its width is the side of the square the chosen photo is cut to.
   */
  @NonNull
  public final View layFoto;

  /**
   * Kept by setModel in the generated subclass.
   */
  @Bindable
  protected CadastroFotoViewModel mModel;

  /**
   * _localFieldCount is the number of observed LiveData fields, and the Impl passes 3.
   */
  protected FragmentCadastroFotoCapturaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgFoto, ImageView imgSemFoto,
      LinearLayout layCapturarFotoLabel, View layFoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgFoto = imgFoto;
    this.imgSemFoto = imgSemFoto;
    this.layCapturarFotoLabel = layCapturarFotoLabel;
    this.layFoto = layFoto;
  }

  /**
   * Accepts null. Then every LiveData read yields null and the views fall back to their empty
   * state: placeholder shown, subtitle and label gone.
   */
  public abstract void setModel(@Nullable CadastroFotoViewModel model);
}
