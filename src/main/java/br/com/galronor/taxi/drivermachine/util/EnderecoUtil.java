package br.com.galronor.taxi.drivermachine.util;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.json.CidadeObj;
import br.com.galronor.taxi.drivermachine.obj.json.EstadoObj;
import br.com.galronor.taxi.drivermachine.servico.CidadesService;
import br.com.galronor.taxi.drivermachine.servico.EstadosService;
import br.com.galronor.taxi.drivermachine.servico.core.ICallback;

import java.util.HashMap;

/**
 * States and cities from the backend, kept in memory once fetched.
 */
public class EnderecoUtil {

    /**
     * Starts as an empty array, not null, so lookups before a fetch simply find nothing.
     */
    private static EstadoObj.EstadoJson[] estados = new EstadoObj.EstadoJson[0];
    /**
     * Keyed by uf exactly as given, so case matters here, unlike in getIdFromUF.
     */
    private static final HashMap<String, CidadeObj.CidadeJson[]> cidadesPorUF = new HashMap<>();

    /**
     * The backend's id of a state, or null when the state is unknown.
     */
    public static String getIdFromUF(String uf) {
        for (EstadoObj.EstadoJson estado : estados) {
            if (estado.getUf().equalsIgnoreCase(uf)) return estado.getId();
        }
        return null;
    }

    /**
     * Fetches the states, unless they are already held and forcar is false. Returns non-null when
     * a fetch started; the callback then runs on the main thread when it ends.
     */
    public static Object setListaUFs(Context context, boolean forcar, ICallback callback) {
        // On a null return nothing is fetched and the callback is never called.
        if (!forcar && estados.length > 0) return null;

        EstadosService service = new EstadosService(context, (mensagem, obj) -> {
            // A failed fetch keeps the states held before it.
            if (obj != null && ((EstadoObj) obj).isSuccess()) estados = ((EstadoObj) obj).getResponse();
            // Called on success and failure alike, so callback must not be null.
            callback.callback(mensagem, obj);
        });
        service.enviar(new EstadoObj());
        return service;
    }

    /**
     * "UF - Nome" for each state held.
     */
    public static String[] getStringArrayUFs() {
        String[] ufs = new String[estados.length];
        for (int i = 0; i < estados.length; i++) {
            ufs[i] = estados[i].getUf() + " - " + estados[i].getNome();
        }
        return ufs;
    }

    /**
     * Fetches the cities of a state unless they are held; same return contract as setListaUFs.
     */
    public static Object setCidadesFromUF(Context context, String uf, ICallback callback) {
        // Only successful fetches are stored, so a failed one is tried again on the next call.
        if (cidadesPorUF.containsKey(uf)) return null;

        CidadesService service = new CidadesService(context, (mensagem, obj) -> {
            if (obj != null && ((CidadeObj) obj).isSuccess()) cidadesPorUF.put(uf, ((CidadeObj) obj).getResponse());
            callback.callback(mensagem, obj);
        });
        CidadeObj obj = new CidadeObj();
        obj.setUf(uf);
        service.enviar(obj);
        return service;
    }

    /**
     * The cities held for a state, or null.
     */
    public static CidadeObj.CidadeJson[] getCidadesFromUF(String uf) {
        return cidadesPorUF.get(uf);
    }
}
