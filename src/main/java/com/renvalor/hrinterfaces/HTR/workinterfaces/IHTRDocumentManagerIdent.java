/*
 * Parcelable key of a document manager, made of a document UID, an int type and a protobuf
 * expense-type ident.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.os.Parcelable;

import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHTRDocumentManagerIdent extends Parcelable {

    String getDocumentUID ();
    int getType ();
    HrHtrData.HTRExpenseTypeIdent getExpenseTypeIdent ();
}
