package com.renvalor.commonobjects.memoryinstancestate;

import java.util.HashMap;

/**
 * Rappresentazione in memoria di un Bundle
 */
public class MemoryBundle extends HashMap<String, Object> {
    /**
     * Recupera un oggetto all'interno del MemoryBundle, utilizzando la chiave
     * con la quale l'oggetto è stato inserito
     *
     * @return null se questo MemoryBundle non contiene una Entry associata alla chiave
     */
    @SuppressWarnings("unchecked")
    public final <T extends Object> T get(String key) {
        // Unchecked cast: a wrong target type fails only where the caller uses the result as T.
        return (T)super.get(key);
    }
}
