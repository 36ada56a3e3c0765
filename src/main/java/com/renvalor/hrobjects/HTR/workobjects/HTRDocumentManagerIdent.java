/*
 * Parcelable key for a document manager: an int type plus either a document row uid or an expense
 * type ident. The type decides which of the two is written to and read from the parcel.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public class HTRDocumentManagerIdent implements IHTRDocumentManagerIdent
{
    /**
     * Selects which of the two identifying fields is meaningful; the other stays null.
     */
    private int type;
    private HrHtrData.HTRExpenseTypeIdent expense_type_ident;
    private String doc_row_uid;

    protected HTRDocumentManagerIdent()
    {
    }

    public HTRDocumentManagerIdent(int type, String doc_row_uid)
    {
        this.type = type;
        this.doc_row_uid = doc_row_uid;
    }

    public HTRDocumentManagerIdent(int type, HrHtrData.HTRExpenseTypeIdent expense_type_ident)
    {
        this.type = type;
        this.expense_type_ident = expense_type_ident;
    }

    protected HTRDocumentManagerIdent(Parcel in)
    {
        // Reads in the same order writeToParcel writes: the int first, then the field the type
        // selects. For any other type nothing more is read, and both fields stay null.
        type = in.readInt();
        // types 1, 2 and 3 are identified by the document uid, type 4 by the expense type
        if (type == 1 || type == 2 || type == 3)
        {
            doc_row_uid = in.readString();
        }
        else if (type == 4)
        {
            expense_type_ident = (HrHtrData.HTRExpenseTypeIdent) in.readSerializable();
        }
    }

    public static final Parcelable.Creator<HTRDocumentManagerIdent> CREATOR = new Parcelable.Creator<HTRDocumentManagerIdent>()
    {
        @Override
        public HTRDocumentManagerIdent createFromParcel(Parcel in)
        {
            return new HTRDocumentManagerIdent(in);
        }

        @Override
        public HTRDocumentManagerIdent[] newArray(int size)
        {
            return new HTRDocumentManagerIdent[size];
        }
    };

    @Override
    public int getType()
    {
        return type;
    }

    @Override
    public HrHtrData.HTRExpenseTypeIdent getExpenseTypeIdent()
    {
        return expense_type_ident;
    }

    @Override
    public String getDocumentUID()
    {
        return doc_row_uid;
    }

    @Override
    public int describeContents()
    {
        // No special content flags are reported for this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(type);
        // Any type other than 1 to 4 writes only the int, matching the parcel constructor's read.
        if (type == 1 || type == 2 || type == 3)
        {
            dest.writeString(doc_row_uid);
        }
        else if (type == 4)
        {
            dest.writeSerializable(expense_type_ident);
        }
    }
}
