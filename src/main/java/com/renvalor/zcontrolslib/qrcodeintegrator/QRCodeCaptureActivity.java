/*
 * Scan screen that uses the library's capture flow but inflates its own layout and hands back the
 * scanner view found in it.
 */
package com.renvalor.zcontrolslib.qrcodeintegrator;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.renvalor.zcontrolslib.R;

/**
 * Activity per leggere una stringa QR.
 */
public class QRCodeCaptureActivity extends CaptureActivity
{
	@Override
	protected DecoratedBarcodeView initializeContent()
	{
		setContentView(R.layout.qrcode_activity_capture);
		return (DecoratedBarcodeView) findViewById(R.id.qrcode_scanner);
	}
}
