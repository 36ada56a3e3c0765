package com.renvalor.hrinterfaces.HTR.workinterfaces;

/**
 * This interface is implemented by objects able to give a IHTRDocumentManagerContainer
 * for a specific upload (document managers).
 */
public interface IHTRDocumentManagerContainerProvider {

    /**
     * May be called repeatedly; this interface promises neither a cached nor a fresh container.
     */
    IHTRDocumentManagerContainer getDocumentManagerContainer ();
}
