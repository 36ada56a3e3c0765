/*
 * Builds the parameters for receipt text recognition from the recognized text and from the
 * document manager's expected country and expected date range. It overrides newParameter of
 * ReceiptRecognizerAbs. When the manager gives no country, or its ISO2 code or language is
 * missing, the country falls back to "IT" and the language to "it".
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.IHRCountry;
import com.renvalor.hrobjects.restservices.receiptstextrecognition.ReceiptRecognizerAbs;
import com.renvalor.hrobjects.restservices.receiptstextrecognition.ReceiptsTextRecognitionParameters;
import com.renvalor.platformapis.RecognizedText;

public class HTRReceiptRecognizer extends ReceiptRecognizerAbs
{
	private final IHTRDocumentManagerBO htrDocumentManagerBO;

	public HTRReceiptRecognizer(IHTRDocumentManagerBO htrDocumentManagerBO)
	{
		this.htrDocumentManagerBO = htrDocumentManagerBO;
	}

	@Override
	protected ReceiptsTextRecognitionParameters newParameter(RecognizedText recognizedText)
	{
		// These defaults stay in place unless the expected country supplies its own value for
		// each.
		String country = "IT";
		String language = "it";
		IHRCountry expected_country = htrDocumentManagerBO.getReceiptExpectedCountry();
		if(expected_country != null)
		{
			// An empty ISO2 code keeps "IT", but only a null language id keeps "it", so an empty
			// language string is passed on as it is.
			if(!StringUtilities.isEmpty(expected_country.getIso2()))
				country = expected_country.getIso2();
			String countryLang = expected_country.getLanguageId();
			if(countryLang != null)
				language = countryLang;
		}
		IHRDate minDate = null;
		IHRDate maxDate = null;
		// With no expected range both dates stay null, and the parameters then carry no date
		// bounds.
		IHRDateRange periodRange = htrDocumentManagerBO.getReceiptExpectedDateRange();
		if(periodRange != null)
		{
			minDate = periodRange.getStartDate();
			maxDate = periodRange.getEndDate();
		}
		return new ReceiptsTextRecognitionParameters()
				.setRecognizedText(recognizedText)
				.setLanguage(language)
				.setCountry(country)
				.setMinDate(minDate)
				.setMaxDate(maxDate);
	}
}
