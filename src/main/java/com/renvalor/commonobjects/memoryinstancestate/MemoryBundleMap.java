package com.renvalor.commonobjects.memoryinstancestate;

import com.renvalor.commonobjects.exceptions.IllegalConditionException;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Rappresentazione in memoria di tutti i Bundle delle Activity/Fragment che hanno
 * bisogno di passare oggetti (per semplicità note i metodi di put/get del Bundle)
 * in cambi di stato del lifecycle (es: al cambio di orientamento).
 * È possibile inserire oggetti di qualsiasi tipo: nativi Java, ma anche oggetti non serializzati
 * (Bitmap, View, ...).
 * La rappresentazione in memoria del Bundle utilizza una Map in cui la chiave è rappresentata
 * da un Integer che viene inserito nel Bundle vero e proprio.
 * Per poter utilizzare questa classe:
 * - gli Intent lanciati come startActivity/startActivityForResult devono contenere il proprio
 * Bundle
 * - va inserito all'interno del Bundle un Integer che abbia come valore la chiave della Map
 * - quando necessario, va recuperato dalla Map l'oggetto precedentemente inserito, utilizzando la
 * chiave all'interno del Bundle.
 * È buona norma eliminare l'oggetto dalla Map al termine dell'utilizzo, per evitare
 * residui in memoria.
 * I metodi di utilità {@link BundleUtils#addObjectToBundle(Object, Bundle, String, String)} e
 * {@link BundleUtils#getObjectFromIntent(Intent, String, String)} eseguono tali operazioni in
 * maniera automatica
 * (il metodo getObjectFromBundle elimina l'oggetto dalla Map)
 */
public class MemoryBundleMap extends ConcurrentHashMap<Integer, MemoryBundle> {
    /**
     * Created eagerly once per process, so entries do not survive process death, and every id from
     * a restored Bundle then finds nothing.
     */
    private static MemoryBundleMap instance = new MemoryBundleMap();
    /**
     * Contatore da cui si ricava la chiave dei Bundles in memoria: viene indicato tramite questo
     * il valore nel Bundle reale che viene passato ad altre classi (Activity/Fragment).
     * Il contatore viene incrementato ogni qualvolta viene inserito un Bundle nella Map
     */
    private AtomicInteger bundlesCounter = new AtomicInteger();

    /**
     * Permette di utilizzare solo un'istanza di questa classe come membro statico
     */
    public static MemoryBundleMap getInstance(){
        return instance;
    }

    /**
     * Costruttore privato
     */
    private MemoryBundleMap() {}

    /**
     * Aggiunge un Bundle alla Map
     * @return chiave che ha identificato il nuovo dato nella Map
     */
    public int addBundle(MemoryBundle newBundle) {
        // incrementAndGet hands out ids 1, 2, 3 and so on that stay unique even across threads;
        // when the int wraps after Integer.MAX_VALUE the ids become negative and would be ignored
        // by getObjectFromBundle.
        int key = bundlesCounter.incrementAndGet();
        put(key, newBundle);

        return key;
    }

    /**
     * Controlla se la Map contiene una istanza di un MemoryBundle, utilizzando l'identificativo
     * associato al Bundle
     */
    public boolean hasBundle(int bundleId) {
        return containsKey(bundleId);
    }

    /**
     * Recupera una istanza di un MemoryBundle, utilizzando l'identificativo associato al Bundle
     * @return null se non esiste alcun MemoryBundle con lo specifico identificativo
     */
    @Override
    public MemoryBundle get(Object key) {
        // Only Integer keys are accepted; any other key type raises IllegalConditionException, and
        // a null key throws NullPointerException on getClass.
        if (key instanceof Integer) {
            return super.get(key);
        }
        else {
            IllegalConditionException.throwNew("Invalid key of type %1$s for MemoryBundle", key.getClass().getName());
            // Reached only if throwNew returns instead of throwing.
            return null;
        }
    }

    /**
     * Rimuove una istanza di un MemoryBundle, utilizzando l'identificativo associato al Bundle
     * @return il MemoryBundle rimosso o null se non esiste una istanza con lo specifico identificativo
     */
    public MemoryBundle removeBundle(int key) {
        // The int is autoboxed to Integer, so it matches the keys stored by addBundle.
        return remove(key);
    }
}
