/*
 * Green-pass step that links back to its access-control procedure and receives validation results
 * through setters.
 */
package com.renvalor.hrinterfaces.ERM;

public interface IGreenPassProc
{
    String getKey();

    IAccessControlProc getAccessControlProcedure();

    void setGreenPassValidationStatus(boolean bStatus);
    void setGreenPassPersonInfoMatchResult(boolean bValid);
    void setGreenPassValidationRejected();
}
