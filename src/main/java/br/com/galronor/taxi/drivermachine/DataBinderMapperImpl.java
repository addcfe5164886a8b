/*
 * Maps layout resource ids to data binding classes for seven fragment layouts. getDataBinder turns
 * a layout id into a small internal index through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the
 * root view's tag to equal the exact expected string before constructing the matching BindingImpl.
 * Layouts not in the table yield null, so the binding framework can try the mapper returned by
 * collectDependencies. getLayoutId and convertBrIdToString do the reverse lookups: tag string to
 * layout id, and binding variable id to name.
 */
package br.com.galronor.taxi.drivermachine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.galronor.taxi.drivermachine.databinding.FragmentCadastroDadosPessoaisFormularioBindingImpl;
import br.com.galronor.taxi.drivermachine.databinding.FragmentCadastroEnderecoFormularioBindingImpl;
import br.com.galronor.taxi.drivermachine.databinding.FragmentCadastroEtapaMenuBindingImpl;
import br.com.galronor.taxi.drivermachine.databinding.FragmentCadastroFotoCapturaBindingImpl;
import br.com.galronor.taxi.drivermachine.databinding.FragmentCadastroFotoInstrucoesBindingImpl;
import br.com.galronor.taxi.drivermachine.databinding.FragmentCadastroVeiculoFormularioBindingImpl;
import br.com.galronor.taxi.drivermachine.databinding.FragmentOptionSelectorWithSearchingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean
     * "not one of these layouts".
     */
    private static final int LAYOUT_FRAGMENTCADASTRODADOSPESSOAISFORMULARIO = 1;

    private static final int LAYOUT_FRAGMENTCADASTROENDERECOFORMULARIO = 2;

    private static final int LAYOUT_FRAGMENTCADASTROETAPAMENU = 3;

    private static final int LAYOUT_FRAGMENTCADASTROFOTOCAPTURA = 4;

    private static final int LAYOUT_FRAGMENTCADASTROFOTOINSTRUCOES = 5;

    private static final int LAYOUT_FRAGMENTCADASTROVEICULOFORMULARIO = 6;

    private static final int LAYOUT_FRAGMENTOPTIONSELECTORWITHSEARCHING = 7;

    /**
     * Each entry here needs a matching case in the switch below and a matching tag in
     * InnerLayoutIdLookup, or the two lookup directions disagree.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.galronor.taxi.drivermachine.R.layout.fragment_cadastro_dados_pessoais_formulario, LAYOUT_FRAGMENTCADASTRODADOSPESSOAISFORMULARIO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.galronor.taxi.drivermachine.R.layout.fragment_cadastro_endereco_formulario, LAYOUT_FRAGMENTCADASTROENDERECOFORMULARIO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.galronor.taxi.drivermachine.R.layout.fragment_cadastro_etapa_menu, LAYOUT_FRAGMENTCADASTROETAPAMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.galronor.taxi.drivermachine.R.layout.fragment_cadastro_foto_captura, LAYOUT_FRAGMENTCADASTROFOTOCAPTURA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.galronor.taxi.drivermachine.R.layout.fragment_cadastro_foto_instrucoes, LAYOUT_FRAGMENTCADASTROFOTOINSTRUCOES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.galronor.taxi.drivermachine.R.layout.fragment_cadastro_veiculo_formulario, LAYOUT_FRAGMENTCADASTROVEICULOFORMULARIO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.galronor.taxi.drivermachine.R.layout.fragment_option_selector_with_searching, LAYOUT_FRAGMENTOPTIONSELECTORWITHSEARCHING);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id from elsewhere, such as the base adapters module, gives 0; the if is then
        // skipped and null is returned.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // A root without a tag fails loudly here instead of returning null, because the layout
            // id was recognised but the view cannot be bound.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTCADASTRODADOSPESSOAISFORMULARIO: {
                    // Only this exact tag string is accepted. A view with the right layout id but
                    // any other tag throws, rather than being bound to the wrong generated class.
                    if ("layout/fragment_cadastro_dados_pessoais_formulario_0".equals(tag)) {
                        return new FragmentCadastroDadosPessoaisFormularioBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cadastro_dados_pessoais_formulario is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCADASTROENDERECOFORMULARIO: {
                    if ("layout/fragment_cadastro_endereco_formulario_0".equals(tag)) {
                        return new FragmentCadastroEnderecoFormularioBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cadastro_endereco_formulario is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCADASTROETAPAMENU: {
                    if ("layout/fragment_cadastro_etapa_menu_0".equals(tag)) {
                        return new FragmentCadastroEtapaMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cadastro_etapa_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCADASTROFOTOCAPTURA: {
                    if ("layout/fragment_cadastro_foto_captura_0".equals(tag)) {
                        return new FragmentCadastroFotoCapturaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cadastro_foto_captura is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCADASTROFOTOINSTRUCOES: {
                    if ("layout/fragment_cadastro_foto_instrucoes_0".equals(tag)) {
                        return new FragmentCadastroFotoInstrucoesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cadastro_foto_instrucoes is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCADASTROVEICULOFORMULARIO: {
                    if ("layout/fragment_cadastro_veiculo_formulario_0".equals(tag)) {
                        return new FragmentCadastroVeiculoFormularioBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cadastro_veiculo_formulario is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTOPTIONSELECTORWITHSEARCHING: {
                    if ("layout/fragment_option_selector_with_searching_0".equals(tag)) {
                        return new FragmentOptionSelectorWithSearchingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_option_selector_with_searching is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * Multi-root variant. None of the seven layouts has multiple roots, so it always returns null.
     * It only throws when the layout is known and the first view has no tag; a null or empty array
     * returns null before any lookup.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same value as an unknown tag, so callers can test a single
        // sentinel.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/fragment_cadastro_etapa_menu_0" returns
        // R.layout.fragment_cadastro_etapa_menu; unknown strings fall back to 0 rather than
        // throwing on unboxing null.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids outside 0 to 18 are not in the table, so the lookup returns null for them.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The only dependency is the library's base adapters mapper, so binding lookups for
        // layouts it knows can be resolved there.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Index 0 holds "_all"; ids 1 to 18 each map to one bindable variable name, with capacity 20
     * for 19 entries.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(20);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "cidade");
            sKeys.put(2, "estado");
            sKeys.put(3, "ano");
            sKeys.put(4, "endereco");
            sKeys.put(5, "numero");
            sKeys.put(6, "bairro");
            sKeys.put(7, "cor");
            sKeys.put(8, "nome");
            sKeys.put(9, "modelo");
            sKeys.put(10, "telefoneContato");
            sKeys.put(11, "cep");
            sKeys.put(12, "placaTextWatcher");
            sKeys.put(13, "genero");
            sKeys.put(14, "cpf");
            sKeys.put(15, "model");
            sKeys.put(16, "cnh");
            sKeys.put(17, "email");
            sKeys.put(18, "placa");
        }
    }

    /**
     * Keys are the same tag strings checked in getDataBinder, and values are the layout ids
     * INTERNAL_LAYOUT_ID_LOOKUP translates. Adding a layout means updating all three places.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

        static {
            sKeys.put("layout/fragment_cadastro_dados_pessoais_formulario_0", br.com.galronor.taxi.drivermachine.R.layout.fragment_cadastro_dados_pessoais_formulario);
            sKeys.put("layout/fragment_cadastro_endereco_formulario_0", br.com.galronor.taxi.drivermachine.R.layout.fragment_cadastro_endereco_formulario);
            sKeys.put("layout/fragment_cadastro_etapa_menu_0", br.com.galronor.taxi.drivermachine.R.layout.fragment_cadastro_etapa_menu);
            sKeys.put("layout/fragment_cadastro_foto_captura_0", br.com.galronor.taxi.drivermachine.R.layout.fragment_cadastro_foto_captura);
            sKeys.put("layout/fragment_cadastro_foto_instrucoes_0", br.com.galronor.taxi.drivermachine.R.layout.fragment_cadastro_foto_instrucoes);
            sKeys.put("layout/fragment_cadastro_veiculo_formulario_0", br.com.galronor.taxi.drivermachine.R.layout.fragment_cadastro_veiculo_formulario);
            sKeys.put("layout/fragment_option_selector_with_searching_0", br.com.galronor.taxi.drivermachine.R.layout.fragment_option_selector_with_searching);
        }
    }
}
