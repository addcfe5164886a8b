package br.com.galronor.taxi.drivermachine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastrofotoviewmodel.CadastroFotoViewModel;

/**
 * Data binding class for the photo capture layout; each field is a view from that layout with an
 * id, and mModel is the bound view model.
 */
public abstract class FragmentCadastroFotoCapturaBinding extends ViewDataBinding {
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
   * Kept only by setModel in the generated subclass; getModel returns null until one is set.
   */
  @Bindable
  protected CadastroFotoViewModel mModel;

  protected FragmentCadastroFotoCapturaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgFoto, ImageView imgSemFoto,
      LinearLayout layCapturarFotoLabel, View layFoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgFoto = imgFoto;
    this.imgSemFoto = imgSemFoto;
    this.layCapturarFotoLabel = layCapturarFotoLabel;
    this.layFoto = layFoto;
  }

  public abstract void setModel(@Nullable CadastroFotoViewModel model);

  @Nullable
  public CadastroFotoViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component; attachToRoot follows the usual LayoutInflater meaning.
   */
  @NonNull
  public static FragmentCadastroFotoCapturaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCadastroFotoCapturaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCadastroFotoCapturaBinding>inflateInternal(inflater, R.layout.fragment_cadastro_foto_captura, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so root layout params from the XML are not applied.
   */
  @NonNull
  public static FragmentCadastroFotoCapturaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCadastroFotoCapturaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCadastroFotoCapturaBinding>inflateInternal(inflater, R.layout.fragment_cadastro_foto_captura, null, false, component);
  }

  /**
   * Binds an already inflated view; it must come from fragment_cadastro_foto_captura or the
   * cast fails.
   */
  public static FragmentCadastroFotoCapturaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCadastroFotoCapturaBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCadastroFotoCapturaBinding)bind(component, view, R.layout.fragment_cadastro_foto_captura);
  }
}
