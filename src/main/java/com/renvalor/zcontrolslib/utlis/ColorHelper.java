package com.renvalor.zcontrolslib.utlis;

import android.content.Context;
import android.content.res.Configuration;

import com.renvalor.commonobjects.paint.PaintUtils;
import com.renvalor.zcontrolslib.R;

/**
 * Questa classe contiene metodi di utilità riguardanti i colori
 *
 */
public class ColorHelper {
    private static int onLightColor;
    private static int onDarkColor;
    private static int onSecondaryColor;
    private static boolean isNightMode;

    /**
     * Calcola in automatico il colore migliore da utilizzare come colore del testo in rapporto
     * ad un colore di sfondo specifico.
     * Potrebber essere essere sfondi con colori chiari o scuri. Se la funzione dovrebbe disegnare
     * un testo su entrambe le tipologie, dovrebbe si assicurare di poterlo fare in modo corretto.
     * <p>
     * Questa funzione in automatico scegli uno degli attributi "colorOn" in base al colore del background
     * fornito in ingresso
     *
     * @param backgroundColor int: colore da considerare come sfondo
     * @param context         Context: contesto
     * @return int: colore da usare come testo
     */
    public static int getTextColorForBackground(int backgroundColor, Context context) {

        boolean nightMode = isNightMode(context);
        if (nightMode != isNightMode) {
            isNightMode = nightMode;
            onDarkColor = 0;
            onLightColor = 0;
            onSecondaryColor = 0;
        }

        if (onDarkColor == 0) {
            onDarkColor = ThemeColorHelper.getThemeColor(context, R.attr.colorOnDarkBackground);
        }

        if (onLightColor == 0) {
            onLightColor = ThemeColorHelper.getThemeColor(context, R.attr.colorOnLightBackground);
        }

        if (onSecondaryColor == 0) {
            onSecondaryColor = ThemeColorHelper.getThemeColor(context, R.attr.colorOnSecondary);
        }


        if (backgroundColor == ThemeColorHelper.getThemeColor(context, R.attr.colorSecondary))
            return onSecondaryColor;

        if (PaintUtils.isDarkColor(backgroundColor))
            return onDarkColor;

        return onLightColor;
    }

    private static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

}
