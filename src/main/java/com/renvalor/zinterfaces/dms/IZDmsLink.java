package com.renvalor.zinterfaces.dms;

/**
 * Interface implemented by the object that represents a "link" between a standard IZDms document and some other external object
 */
public interface IZDmsLink {
    /**
     * Get the id of the document linked to the current one
     *
     * @return the id of the document linked to the current one
     */
    int getDmsId();

    /**
     * Set the id of the document linked to the current one
     *
     * @param id the id of the document linked to the current one
     */
    void setDmsId(int id);
}
