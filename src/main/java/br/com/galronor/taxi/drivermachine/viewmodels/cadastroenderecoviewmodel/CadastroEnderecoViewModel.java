/*
 * Drives the address registration screen around a shared CadastroEnderecoFields. It supplies two
 * watchers for the CEP text, one applying the mask and one triggering an address lookup. It also
 * supplies focus listeners that validate each field on blur, and state/city option lists with
 * LiveData loading flags. When typing stops on a valid CEP, ViaCepService fetches the address. On
 * success it fills street and neighbourhood, then setEstadoCidade selects the state, loads its
 * cities and selects the matching city, storing its id. State and city lists come from
 * EnderecoUtil, either at once or through a callback when it loads asynchronously.
 */
package br.com.galronor.taxi.drivermachine.viewmodels.cadastroenderecoviewmodel;

import android.app.Application;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.enumerator.MaskEnum;
import br.com.galronor.taxi.drivermachine.obj.json.CidadeObj;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.CidadeOptionSelectorItem;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.EstadoOptionSelectorItem;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;
import br.com.galronor.taxi.drivermachine.servico.externalservices.ViaCepService.ViaCepObj;
import br.com.galronor.taxi.drivermachine.servico.externalservices.ViaCepService.ViaCepService;
import br.com.galronor.taxi.drivermachine.textwatchers.DoActionAfterStopTypingTextWatcher;
import br.com.galronor.taxi.drivermachine.textwatchers.MaskWeakEditTextReferenceTextWatcher;
import br.com.galronor.taxi.drivermachine.textwatchers.WeakEditTextWatcherInstantiator;
import br.com.galronor.taxi.drivermachine.util.EnderecoUtil;
import br.com.galronor.taxi.drivermachine.util.Util;
import br.com.galronor.taxi.drivermachine.util.ValidatorUtil;
import br.com.galronor.taxi.drivermachine.viewmodels.CadastroBaseViewModel;

public class CadastroEnderecoViewModel extends CadastroBaseViewModel {

    private ViaCepService viaCepService = new ViaCepService();

    private final WeakEditTextWatcherInstantiator cepTextWatcherInstantiator = (editTextWeakReference) -> new MaskWeakEditTextReferenceTextWatcher(editTextWeakReference, MaskEnum.CEP);
    /**
     * Fires once typing pauses, with 300 passed as the wait value. Only text that passes validaCEP
     * starts a request, so partial CEPs never reach the service.
     */
    private final WeakEditTextWatcherInstantiator cepLoadEnderecoTextWatcherInstantiator = (editTextWeakReference) -> new DoActionAfterStopTypingTextWatcher(editTextWeakReference, 300, (text) -> {
        if (ValidatorUtil.validaCEP(text)) {
            viaCepService.obterDadosPorCep(text, new ViaCepService.ViaCepServiceCallback() {
                @Override
                public void onSuccess(ViaCepObj result) {
                    // Street and neighbourhood are set directly. State and city go through
                    // setEstadoCidade, which has to match them against the option lists and fetch
                    // the city id.
                    loadingEnderecoData.setValue(false);
                    endereco.setEndereco(result.getLogradouro());
                    endereco.setBairro(result.getBairro());

                    setEstadoCidade(result.getUf(), result.getLocalidade());
                }

                @Override
                public void onError() {
                    loadingEnderecoData.setValue(false);
                }
            });
            // The loading flag is raised after the request is issued, and both callbacks lower it
            // again.
            this.loadingEnderecoData.setValue(true);
        }
    });

    /**
     * Both instantiators act on the same CEP text: one applies the mask and the other triggers the
     * lookup.
     */
    public final WeakEditTextWatcherInstantiator[] getWeakEditTextWatcherInstantiators() {
        return new WeakEditTextWatcherInstantiator[] {
                cepTextWatcherInstantiator,
                cepLoadEnderecoTextWatcherInstantiator
        };
    }

    /**
     * Package-private and shared by the CEP lookup callback, the focus listeners and
     * setEstadoCidade.
     */
    CadastroEnderecoFields endereco;


    // REGION opções de estado (UF)
    private EstadoOptionSelectorItem[] opcoesUF;
    private CidadeOptionSelectorItem[] opcoesCidade;
    private String ufSelecionada;

    /**
     * Each flag starts false and is true only while its load is in progress.
     */
    private MutableLiveData<Boolean> loadingUFs;
    private MutableLiveData<Boolean> loadingCidades;
    MutableLiveData<Boolean> loadingEnderecoData;

    /**
     * State options are built at once from whatever EnderecoUtil already holds. City options stay
     * empty until loadCidades runs for a state.
     */
    public CadastroEnderecoViewModel(@NonNull Application application) {
        super(application);

        endereco = new CadastroEnderecoFields();
        opcoesUF = getListOpcoesUF();
        opcoesCidade = new CidadeOptionSelectorItem[0];
        loadingUFs = new MutableLiveData<>(false);
        loadingCidades = new MutableLiveData<>(false);
        loadingEnderecoData = new MutableLiveData<>(false);
    }

    public CadastroEnderecoFields getEndereco() {
        return endereco;
    }

    /**
     * Each listener validates its field with marking enabled when focus leaves it, so errors
     * appear only after the user has left a field.
     */
    private View.OnFocusChangeListener onFocusCEP = (view, focused) -> {
        if (!focused) {
            endereco.isCEPValid(true);
        }
    };

    private View.OnFocusChangeListener onFocusEndereco = (view, focused) -> {
        if (!focused) {
            endereco.isEnderecoValid(true);
        }
    };

    private View.OnFocusChangeListener onFocusBairro = (view, focused) -> {
        if (!focused) {
            endereco.isBairroValid(true);
        }
    };

    private View.OnFocusChangeListener onFocusCidade = (view, focused) -> {
        if (!focused) {
            endereco.isCidadeValid(true);
        }
    };

    private View.OnFocusChangeListener onFocusEstado = (view, focused) -> {
        if (!focused) {
            endereco.isEstadoValid(true);
        }
    };

    public View.OnFocusChangeListener getOnFocusCEP() {
        return onFocusCEP;
    }

    public View.OnFocusChangeListener getOnFocusEndereco() {
        return onFocusEndereco;
    }

    public View.OnFocusChangeListener getOnFocusBairro() {
        return onFocusBairro;
    }

    public View.OnFocusChangeListener getOnFocusCidade() {
        return onFocusCidade;
    }

    public View.OnFocusChangeListener getOnFocusEstado() {
        return onFocusEstado;
    }

    /**
     * EnderecoUtil.setListaUFs returns non-null when it loads asynchronously, and then its
     * callback rebuilds the options. Otherwise the data is already available and the rebuild runs
     * at once. In both cases loadingUFs goes true, then false.
     */
    public void loadUFS() {
        loadingUFs.setValue(true);

        Runnable runnable = () -> {
            opcoesUF = getListOpcoesUF();
            loadingUFs.setValue(false);
        };
        boolean async = EnderecoUtil.setListaUFs(getApplication().getApplicationContext(), true, (result, data) -> runnable.run()) != null;
        if (!async) runnable.run();
    }

    /**
     * A uf shorter than two characters returns without touching the flag or calling back.
     * Otherwise the first two characters are used, the options are rebuilt once the data is ready
     * and a toast is shown if none were found. The callback then receives two nulls after
     * opcoesCidade has been replaced.
     */
    private void loadCidades(@NonNull String uf, boolean followLoadingCidadesState, ICallback callback) {
        if (uf.length() < 2) return;

        if (followLoadingCidadesState) loadingCidades.setValue(true);
        final String UFCode = uf.substring(0, 2);

        Runnable runnable = () -> {
            opcoesCidade = getListOpcoesCidade(UFCode);
            if (opcoesCidade.length <= 0) Toast.makeText(getApplication().getApplicationContext(), R.string.erroCarregarCidades, Toast.LENGTH_LONG).show();

            if (followLoadingCidadesState) loadingCidades.setValue(false);

            if (callback != null) callback.callback(null, null);
        };
        boolean async = EnderecoUtil.setCidadesFromUF(getApplication().getApplicationContext(), UFCode, (result, data) -> runnable.run()) != null;
        if (!async) runnable.run();
    }

    /**
     * Empty input is ignored. Anything else loads with the loading flag followed and no callback.
     */
    public void loadCidades(@NonNull String uf) {
        if (!Util.ehVazio(uf)) loadCidades(uf, true, null);
    }

    private EstadoOptionSelectorItem[] getListOpcoesUF() {
        String[] stringArrayUFs = EnderecoUtil.getStringArrayUFs();
        EstadoOptionSelectorItem[] estadoOptionSelectorItems = new EstadoOptionSelectorItem[stringArrayUFs.length];

        for (int i = 0; i < stringArrayUFs.length; i++) {
            estadoOptionSelectorItems[i] = new EstadoOptionSelectorItem(stringArrayUFs[i]);
        }

        return estadoOptionSelectorItems;
    }

    /**
     * When EnderecoUtil has no cities for the code it returns null, which is turned into an empty
     * array. loadCidades then shows the error toast for that empty array.
     */
    private CidadeOptionSelectorItem[] getListOpcoesCidade(String UFCode) {
        CidadeObj.CidadeJson[] cidadesFromUF = EnderecoUtil.getCidadesFromUF(UFCode);
        if (cidadesFromUF == null) return new CidadeOptionSelectorItem[0];

        CidadeOptionSelectorItem[] cidadeOptionSelectorItems = new CidadeOptionSelectorItem[cidadesFromUF.length];

        for (int i = 0; i < cidadesFromUF.length; i++) {
            cidadeOptionSelectorItems[i] = new CidadeOptionSelectorItem(cidadesFromUF[i]);
        }

        return cidadeOptionSelectorItems;
    }

    public LiveData<Boolean> getLoadingUFs() {
        return loadingUFs;
    }

    public LiveData<Boolean> getLoadingCidades() {
        return loadingCidades;
    }

    public LiveData<Boolean> getLoadingEnderecoData() {
        return loadingEnderecoData;
    }

    public CidadeOptionSelectorItem[] getOpcoesCidade() {
        return opcoesCidade;
    }

    public EstadoOptionSelectorItem[] getOpcoesUF() {
        return opcoesUF;
    }

    public String getUfSelecionada() {
        return ufSelecionada;
    }

    public void setUfSelecionada(String ufSelecionada) {
        this.ufSelecionada = ufSelecionada;
    }

    /**
     * Clears state, city, city id and the selected UF first, so a missing or unmatched value
     * leaves them blank. Input like ("sp", "Campinas") gives siglaUF "SP" and selects the option
     * whose title starts with "SP" in any case. The city is matched in the loadCidades callback,
     * which may run later, by a case-insensitive comparison with the full option title.
     */
    public void setEstadoCidade(String uf, String cidade) {
        endereco.setEstado(null);
        endereco.setCidade(null);
        endereco.setCidadeId(null);
        setUfSelecionada(null);

        if (Util.ehVazio(uf)) return;
        if (uf.length() < 2) return;
        if (Util.ehVazio(cidade)) return;

        final String siglaUF = uf.substring(0, 2).toUpperCase();

        if (opcoesUF.length > 0) {
            for (EstadoOptionSelectorItem opt : opcoesUF) {
                opt.setSelected(false);

                // Every option is deselected and only a matching one is selected again. Option
                // titles must have at least two characters.
                if (opt.getOptionTitle().substring(0, 2).equalsIgnoreCase(siglaUF)) {
                    opt.setSelected(true);

                    setUfSelecionada(siglaUF);
                    endereco.setEstado(siglaUF);
                    // Cities load only for the matched state. In the callback, each city option is
                    // deselected and one whose title equals the city name is selected, which also
                    // stores its name and id.
                    loadCidades(siglaUF, true, (result, data) -> {
                        if (opcoesCidade.length > 0) {
                            for (CidadeOptionSelectorItem cdo : opcoesCidade) {
                                cdo.setSelected(false);

                                if (cdo.getOptionTitle().equalsIgnoreCase(cidade)) {
                                    cdo.setSelected(true);

                                    endereco.setCidade(cidade);
                                    endereco.setCidadeId(cdo.getCidadeJson().getId());
                                }
                            }
                        }
                    });
                }
            }
        }
    }

}
