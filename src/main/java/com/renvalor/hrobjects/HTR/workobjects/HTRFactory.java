/*
 * Static entry points that create or load HTR business objects by delegating to the concrete
 * managers and business-object classes. factoryFromKey with a document-manager ident dispatches on
 * the ident's type code. The draft factories build a fresh draft and then fill it from a template
 * or a credit card transaction. Report, travel and credit card lookups pass their arguments
 * straight through.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerIdent;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportIdentWrapper;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelIdentWrapper;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HTRCreditCardTrans;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public class HTRFactory {

    public static IHTRDocumentManagerBO factoryFromKey(IHTRDocumentManagerIdent ident, errorInfo errInfo) {

        IHTRDocumentManagerBO result = null;

        // Type 1 loads a report, 2 and 3 load a draft, and 4 loads an expense; any other code
        // leaves the result null.
        switch (ident.getType()) {

            // report
            case 1:
                // A report or draft needs a non-empty document UID; without one, null is returned
                // and no lookup is made.
                if(!StringUtilities.isEmpty(ident.getDocumentUID())) {
                    result = HTRReportTravelDocumentManager.factoryFromKey(ident.getDocumentUID(), errInfo);
                }
                break;

            // draft / template
            case 2:
            case 3:
                if(!StringUtilities.isEmpty(ident.getDocumentUID())) {
                    result = HTRDraftDocumentManager.factoryFromKey(ident.getDocumentUID(), errInfo);
                }
                break;

            // expense
            case 4:
                // The expense case keys on the expense type ident instead of the document UID and
                // has no emptiness check.
                result = HTRExpenseDocumentManager.factoryFromKey(ident.getExpenseTypeIdent(), errInfo);
                break;
        }
        return result;
    }

    public static IHTRDocumentManagerBO factoryNewDraftFromScratch(errorInfo information_messages) {
        return HTRDraftDocumentManager.factoryNew(information_messages);
    }

    public static IHTRDocumentManagerBO factoryNewDraftFromTemplate(IHTRDocumentManagerBO source_template, errorInfo information_messages) {
        HTRDraftDocumentManager result = null;
        result = HTRDraftDocumentManager.factoryNew(information_messages);
        // A null from factoryNew is returned as is, and nothing is copied.
        if(result != null) {
            if(source_template instanceof HTRDraftDocumentManager) {
                HTRDraftDocumentManager realtpl = (HTRDraftDocumentManager) source_template;
                // Only a draft marked as a template passes its row UID into the new draft's
                // nickname; other sources, including non-draft ones, are still copied below.
                if(realtpl.document.getIsTemplate()) {
                    result.document.setNickname(realtpl.document.getRowUID());
                }
            }
            result.CopyDataFrom(source_template, false, information_messages);
            // The link to the source is set after CopyDataFrom has run, so the new draft keeps a
            // reference to the object it was filled from.
            result.source_template = source_template;
        }
        return result;
    }

    public static IHTRDocumentManagerBO factoryNewDraftFromCreditCardTrans(IHTRCreditCardTrans cc_trans, errorInfo information_messages) {
        HTRDraftDocumentManager result = null;
        result = HTRDraftDocumentManager.factoryNew(information_messages);
        if(result != null) {
            // The new draft is filled from the transaction; a null draft is returned unchanged.
            result.initNewFromCreditCardTrans(cc_trans, information_messages);
        }
        return result;
    }

    public static IHTRReportBO factoryFromKey(IHTRReportIdentWrapper report_ident, boolean only_key_fill, errorInfo information_messages) {
        // Report and travel lookups both pass the same fixed value 5 to their factory.
        return HTRReportBO.factoryFromKey(report_ident, only_key_fill, 5, information_messages);
    }

    public static IHTRTravelBO factoryFromKey(IHTRTravelIdentWrapper travel_ident, boolean only_key_fill, errorInfo information_messages) {
        return HTRTravelBO.factoryFromKey(travel_ident, only_key_fill, 5, information_messages);
    }

    public static IHTRReportBO factoryNewReport(IHRYearMonth reference_year_month, errorInfo erci) {
        return HTRReportBO.factoryNew(reference_year_month, erci);
    }

    public static IHTRCreditCardTrans factoryFromKey(HrHtrData.HTRCreditCardTransIdent ident, HRModuleConfigHTR htr_configuration, errorInfo erci) {
        return HTRCreditCardTrans.factoryFromKey(ident, htr_configuration, erci);
    }
    public static IHTRTravelBO factoryNewTravel(errorInfo errInfo) {
        return HTRTravelBO.factoryNew(errInfo);
    }
}
