/*
 * Plugs the HTR document manager into the generic receipt recognition action. The action gets a
 * recognizer bound to this same document, so the document's expected country and date range shape
 * the request, and a successful recognition result is handed back to that document to fill its
 * fields.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.IReceiptRecognized;
import com.renvalor.hrinterfaces.IReceiptRecognizer;
import com.renvalor.hrobjects.restservices.receiptstextrecognition.ReceiptsTextRecognitionCustomActionAbs;

public class HTRReceiptsTextRecognitionCustomAction extends ReceiptsTextRecognitionCustomActionAbs
{
	private final IHTRDocumentManagerBO document;

	public HTRReceiptsTextRecognitionCustomAction(IHTRDocumentManagerBO document)
	{
		this.document = document;
	}

	@Override
	protected IReceiptRecognizer newReceiptRecognizer()
	{
		return new HTRReceiptRecognizer(document);
	}

	@Override
	protected void doOnReceiptRecognizerSuccess(IReceiptRecognized receipt, errorInfo err)
	{
		// The error info is passed through so that the document reports its own problems on it.
		document.doSetFromReceiptRecognized(receipt, err);
	}
}
