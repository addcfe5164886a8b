package br.com.galronor.taxi.drivermachine.viewmodels;

import static org.junit.Assert.assertEquals;

import br.com.galronor.taxi.drivermachine.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Fields are editable in a new registration, and in an edit only when the configuration allows it;
 * a change of either flag updates the observed value.
 */
public class CadastroBaseViewModelTest extends AppTestBase {

    @Test
    public void edicaoAtivaSegueModoEPermissao() {
        CadastroBaseViewModel vm = new CadastroBaseViewModel(RuntimeEnvironment.getApplication());
        // An active observer is registered so the derived value is computed and its changes can be
        // read with getValue.
        vm.getIsEditActive().observeForever(valor -> { });
        // A new registration is editable whatever the permission says.
        assertEquals(true, vm.getIsEditActive().getValue());

        vm.setIsEditMode(true);
        // In edit mode nothing is editable until the configuration allows it.
        assertEquals(false, vm.getIsEditActive().getValue());
        vm.setIsEditAllowed(true);
        assertEquals(true, vm.getIsEditActive().getValue());
        vm.setIsEditAllowed(false);
        assertEquals(false, vm.getIsEditActive().getValue());
        vm.setIsEditMode(false);
        assertEquals(true, vm.getIsEditActive().getValue());
    }
}
