/*
 * Passes the plate mask into CadastroVeiculoViewModel's constructor, which a ViewModelProvider
 * cannot do without a custom factory.
 */
package br.com.galronor.taxi.drivermachine.viewmodels.cadastroveiculoviewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the vehicle view model with the plate mask of the driver configuration.
 */
public class CadastroVeiculoViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;
    private final String mascaraPlaca;

    public CadastroVeiculoViewModelFactory(Application application, String mascaraPlaca) {
        this.application = application;
        this.mascaraPlaca = mascaraPlaca;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not consulted, so the unchecked cast only holds when the provider asks for
        // CadastroVeiculoViewModel.
        return (T) new CadastroVeiculoViewModel(application, mascaraPlaca);
    }
}
