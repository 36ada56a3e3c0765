/*
 * Declares an access-control procedure with a key, reference date, score and send time, which can
 * send itself and links to its check-answer and green-pass procedures.
 */
package com.renvalor.hrinterfaces.ERM;

import android.util.Pair;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.error.errorInfo;

public interface IAccessControlProc
{
    String getKey();

    IHRDate getRefDate();
    int getAccessControlScore();

    IHRDateTime getSendDateTime();

    Pair<errorInfo, errorInfo> doSend(boolean bForceLocalizedMessages);

    CharSequence getFormNotesHTML();
    IERMCheckAnswer getCheckAnswerProcedure();
    IGreenPassProc getGreenPassProcedure();
}
