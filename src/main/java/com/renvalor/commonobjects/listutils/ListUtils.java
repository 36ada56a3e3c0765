package com.renvalor.commonobjects.listutils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Metodi di convenienza per operazione di utilità sulle liste
 */
public class ListUtils {

    /**
     * Controlla se esiste almeno un elemento intersecato per le due liste fornite in input
     */
    public static <T> boolean intersected(List<T> list1, List<T> list2) {
        // The work is done on a copy so that retainAll does not modify list1. Equality is decided
        // by equals.
        List<T> result = new ArrayList<>(list1);
        result.retainAll(list2);
        return result.size() > 0;
    }

    /**
     * Converte l'array fornito in una lista
     */
    public static <T> List<T> convertToList(T[] array) {
        // The result is wrapped in a new ArrayList so it can be resized, unlike the fixed-size
        // view that Arrays.asList returns.
        return new ArrayList<>(Arrays.asList(array));
    }

}
