/*
 * Holds the photo step's state as LiveData that the screen observes and updates through the
 * setters. setValue must run on the main thread and notifies active observers right away. The
 * capture flag starts false and can only be written here.
 */
package br.com.galronor.taxi.drivermachine.viewmodels.cadastrofotoviewmodel;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.galronor.taxi.drivermachine.viewmodels.CadastroBaseViewModel;

/**
 * State of the photo page shown: the chosen photo (null when none yet) and its subtitle.
 */
public class CadastroFotoViewModel extends CadastroBaseViewModel {

    /**
     * Has no value until a photo is chosen, so observers first see null.
     */
    private final MutableLiveData<Drawable> fotoEscolhida = new MutableLiveData<>();
    private final MutableLiveData<String> subtitulo = new MutableLiveData<>();
    /**
     * Initialised to false, so it holds a value before any setter call.
     */
    private final MutableLiveData<Boolean> isCapturingProfile = new MutableLiveData<>(false);

    public CadastroFotoViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Drawable> getFotoEscolhida() {
        return fotoEscolhida;
    }

    public void setFotoEscolhida(Drawable foto) {
        fotoEscolhida.setValue(foto);
    }

    public LiveData<String> getSubtitulo() {
        return subtitulo;
    }

    public void setSubtitulo(String subtitulo) {
        this.subtitulo.setValue(subtitulo);
    }

    public void setIsCapturingProfile(boolean isCapturingProfile) {
        this.isCapturingProfile.setValue(isCapturingProfile);
    }
}
