package com.renvalor.dynamicforms.interfaces;

import android.content.Context;
import android.view.View;

/*
    Interfaccia Android generica di un elemento fisico che saprà disegnare su display il questionario a schermo
 */
public interface IDynamicView {
    /**
     * The Android view that draws this element.
     */
    View getView();
    void setContext(Context context);
}
