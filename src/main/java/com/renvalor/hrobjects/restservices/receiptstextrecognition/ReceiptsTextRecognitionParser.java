/*
 * Turns the recognition service's response into a receipt result by taking the first entry of each
 * match list as the best match for date, currency, VAT code and total. Problems found during
 * conversion are added to the caller's errorInfo rather than thrown. A result object is returned
 * even when some fields could not be filled.
 */
package com.renvalor.hrobjects.restservices.receiptstextrecognition;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IReceiptRecognized;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.R;
import com.renvalor.hrremotedatalib.restservices.receiptstextrecognition.ReceiptsTextRecognitionResponse;

public class ReceiptsTextRecognitionParser {

    public static IReceiptRecognized parse(ReceiptsTextRecognitionResponse response, errorInfo err) {

        HRDate parsedDate = null;
        // The match lists are read without null checks, so the response must carry them, though
        // they may be empty; an empty list leaves the field null.
        if (response.dateMatches.size() > 0) {
            ReceiptsTextRecognitionResponse.DateMatch bestMatch = response.dateMatches.get(0);
            try {
                parsedDate = HRDate.parseReceiptsTextRecognition(bestMatch.dateString);
            } catch (Exception exc) {
                Logger.Log(exc);
                errorItem errItem = new errorItem();
                errItem.setErrorType(IErrorItem.errorType.Validation);
                errItem.setNativeErrorMessageIdWithParams(R.string.receipts_text_recognition__service__parse__date__format__error, bestMatch.dateString);
                err.addError(errItem);
                err.addError(exc);
            }
        }

        HRCurrency parsedCurrency = null;
        if (response.currencyMatches.size() > 0) {
            ReceiptsTextRecognitionResponse.CurrencyMatch bestMatch = response.currencyMatches.get(0);
            // A currency match is used only if at least one of its code, name or symbol matched.
            if (bestMatch.codeMatch || bestMatch.nameMatch || bestMatch.symbolMatch) {
                if (StringUtilities.isEmpty(bestMatch.code)) {
                    errorItem errItem = new errorItem();
                    errItem.setErrorType(IErrorItem.errorType.Validation);
                    errItem.setNativeErrorMessageId(R.string.receipts_text_recognition__service__parse__currency__empty__error);
                    err.addError(errItem);
                } else {
                    parsedCurrency = new HRCurrency();
                    parsedCurrency.setCurrencyId(bestMatch.code);
                    // The lookup loads the currency by its code and may itself add errors to err.
                    if (!parsedCurrency.getByPrimaryKey(err)) {
                        errorItem errItem = new errorItem();
                        errItem.setErrorType(IErrorItem.errorType.Validation);
                        errItem.setNativeErrorMessageIdWithParams(R.string.receipts_text_recognition__service__parse__currency__not_found__error, bestMatch.code);
                        err.addError(errItem);
                        parsedCurrency = null;
                    } else if (!err.isAllOk()) {
                        parsedCurrency = null;
                    }
                }
            }
        }

        String parsedVatCode = null;
        if (response.vatMatches.size() > 0) {
            ReceiptsTextRecognitionResponse.VatMatch bestMatch = response.vatMatches.get(0);
            // An invalid best VAT match leaves the code null; later matches are not tried.
            if (bestMatch.valid) {
                parsedVatCode = bestMatch.vatCode;
            }
        }

        // With no amount match the total stays 0 rather than being absent.
        double parsedTotal = 0;
        if (response.amountMatches.size() > 0) {
            ReceiptsTextRecognitionResponse.AmountMatch bestMatch = response.amountMatches.get(0);
            parsedTotal = bestMatch.total;
        }

        return new ReceiptRecognized(parsedDate, parsedCurrency, parsedVatCode, parsedTotal);
    }
}
