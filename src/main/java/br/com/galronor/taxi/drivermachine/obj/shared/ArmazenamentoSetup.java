package br.com.galronor.taxi.drivermachine.obj.shared;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Keeps one instance per setup class for the whole process, loaded on first use from
 * SharedPreferences (Gson JSON), so every holder of a loaded object sees the same data.
 */
public class ArmazenamentoSetup {

    private static final Gson gson = new Gson();
    /**
     * Touched only inside the synchronized methods, so the class lock guards it.
     */
    private static final HashMap<Class<?>, Object> instancias = new HashMap<>();

    public static synchronized <T> T carregar(Context context, Class<T> classe) {
        Object obj = instancias.get(classe);
        if (obj == null) {
            // A missing key parses "{}", giving an instance with field defaults rather than null.
            obj = gson.fromJson(getPreferences(context).getString(classe.getName(), "{}"), classe);
            instancias.put(classe, obj);
        }
        return classe.cast(obj);
    }

    public static synchronized void salvar(Context context, Object obj) {
        // This only writes to storage and never replaces the cached instance, so pass the object
        // carregar returned. apply() writes asynchronously.
        getPreferences(context).edit().putString(obj.getClass().getName(), gson.toJson(obj)).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("setup", Context.MODE_PRIVATE);
    }
}
