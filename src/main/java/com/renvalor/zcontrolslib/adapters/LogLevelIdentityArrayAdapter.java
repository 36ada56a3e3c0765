package com.renvalor.zcontrolslib.adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commoninterfaces.logger.LogLevel;
import com.renvalor.commonobjects.adapers.IdentityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter per la lista dei livelli logger
 */

public class LogLevelIdentityArrayAdapter extends IdentityArrayAdapter {

    /**
     * The identity is the level number as text, and getIdentityValue and getValue parse it back.
     */
    public static String getIdentity(@NonNull final LogLevel logLevel){

        //restituisce la stringa per la lista
        return String.valueOf(logLevel.getLevel());
    }
    /**
     * Legge il log level dall'identità dell'adapter
     * @param identity Indica la chiave dell'oggetto convertita come livello del logger
     * @return Ritorna il log level dall'identity relativo
     */
    public static LogLevel getIdentityValue(@NonNull final String identity){

        //estrae l'identity
        return LogLevel.fromLevel(Integer.valueOf(identity));
    }

    /**
     * Legge il valore dell'identity item sull'array
     * @param item Elemento con la chiave che rappresenta il valore da estrarre
     * @return Ritorna il log level dall'identity relativo
     */
    public static LogLevel getValue(@NonNull final IIdentityItem item){

        //estrae l'identity
        return LogLevel.fromLevel(Integer.valueOf(item.getItemIdentity()));
    }

    /**
     * Restituisce l'elenco degli items di default utilizzato dall'adapter
     * @param context Contesto del sistema
     * @return Ritorna la lista degli elementi di base
     */
    private static List<IIdentityItem> getDefaultItems(final Context context){

        //crea l'elenco degli elementi da ritornare
        List<IIdentityItem> aList = new ArrayList<>();

        //inserisce gli elementi della lista
        aList.add(new IdentityItem(getIdentity(LogLevel.UNSPECIFIED), LogLevel.UNSPECIFIED.toString(context)));
        // The order here sets the display order; UNSPECIFIED comes first.
        aList.add(new IdentityItem(getIdentity(LogLevel.VERBOSE), LogLevel.VERBOSE.toString(context)));
        aList.add(new IdentityItem(getIdentity(LogLevel.DEBUG), LogLevel.DEBUG.toString(context)));
        aList.add(new IdentityItem(getIdentity(LogLevel.INFORMATION), LogLevel.INFORMATION.toString(context)));
        aList.add(new IdentityItem(getIdentity(LogLevel.WARNING), LogLevel.WARNING.toString(context)));
        aList.add(new IdentityItem(getIdentity(LogLevel.ERROR), LogLevel.ERROR.toString(context)));
        aList.add(new IdentityItem(getIdentity(LogLevel.CRITICAL), LogLevel.CRITICAL.toString(context)));

        //restituisce l'elenco richiesto
        return aList;
    }

    /**
     * Costruttore della classe
     * @param context Contesto del sistema
     */
    public LogLevelIdentityArrayAdapter(final Context context){
        //richiama il costruttore della classe con l'elenco degli
        //elementi di default
        super(context, getDefaultItems(context));
    }

}
