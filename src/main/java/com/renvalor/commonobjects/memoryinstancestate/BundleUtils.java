package com.renvalor.commonobjects.memoryinstancestate;

import android.content.Intent;
import android.os.Bundle;

/**
 * Raccoglie utility di utilizzo più generale relative ai Bundle
 */
public class BundleUtils {
    /**
     * Questo metodo permette di inserire un qualsiasi oggetto all'interno di un Bundle.
     * Ciò avviene inserendo all'interno del Bundle un Integer che rappresenta la chiave dell'oggetto
     * che viene inserito all'interno di una Map in memoria.
     *
     * @param objectKey chiave rispetto alla quale inserire l'oggetto come valore nella Map in memoria
     * @param bundleKey chiave rispetto alla quale inserire l'Integer come valore nel Bundle
     */
    public static void addObjectToBundle(Object object, Bundle outBundle, String objectKey, String bundleKey) {
        // The object itself stays in the in-memory map and only an integer id goes into the
        // Bundle, so the object does not have to be Parcelable or Serializable.
        MemoryBundle newBundle = new MemoryBundle();
        newBundle.put(objectKey, object);
        // The id comes from a counter that starts at 1, so a stored id is always positive and -1
        // can safely mean "absent" when reading.
        outBundle.putInt(bundleKey, MemoryBundleMap.getInstance().addBundle(newBundle));
    }

    /**
     * Questo metodo permette di estrarre, da un Intent, un qualsiasi oggetto
     * precedentemente impostato tramite il metodo {@link #addObjectToBundle(Object, Bundle, String, String)}
     *
     * @param objectKey chiave rispetto alla quale recuperare l'oggetto come valore dalla Map in memoria
     * @param bundleKey chiave rispetto alla quale recuperare dall'intent l'Integer come valore dal Bundle
     *
     * @return oggetto recuperato dalla Map in memoria o null se non esiste
     */
    public static <T extends Object> T getObjectFromIntent(Intent intent, String objectKey, String bundleKey) {
        // getExtras may return null; getObjectFromBundle handles a null bundle by returning null.
        Bundle extras = intent.getExtras();
        return getObjectFromBundle(extras, objectKey, bundleKey);
    }

    /**
     * Questo metodo permette di estrarre, da un Bundle, un qualsiasi oggetto
     * precedentemente impostato tramite il metodo {@link #addObjectToBundle(Object, Bundle, String, String)}
     *
     * @param objectKey chiave rispetto alla quale recuperare l'oggetto come valore dalla Map in memoria
     * @param bundleKey chiave rispetto alla quale recuperare dal Bundle l'Integer come valore dal Bundle
     *
     * @return oggetto recuperato dalla Map in memoria o null se non esiste
     */
    public static <T extends Object> T getObjectFromBundle(Bundle bundle, String objectKey, String bundleKey) {
        T object = null;

        if (bundle != null) {
            // A missing key reads as -1, which the check below skips.
            int newBundleId = bundle.getInt(bundleKey, -1);

            if (newBundleId >= 0) {
                // Reading also removes the entry, so one stored object can be read only once; a
                // second call with the same Bundle returns null. The entry is removed even if
                // objectKey is not found in it.
                MemoryBundle b = MemoryBundleMap.getInstance().removeBundle(newBundleId);

                if (b != null) {
                    object = b.get(objectKey);
                }
            }
        }

        return object;
    }
}
