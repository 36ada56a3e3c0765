package com.renvalor.dynamicforms.interfaces;

/*
    Estende IDynamicView per poter chiedere alla classe che implementa l'interfaccia
    quale layout va usato per l'inflazione della view.
 */
public interface IDynamicInflatableView extends IDynamicView {
    /**
     * Layout resource ID used to inflate this view.
     */
    int getLayoutResource();
}
