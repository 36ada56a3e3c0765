/*
 * Barcode scanner view that behaves as the library's decorated view: each constructor first runs
 * the matching parent constructor, then passes the context and the attributes (null for the
 * one-argument form) to init, whose body is empty.
 */
package com.renvalor.zcontrolslib.qrcodeintegrator;

import android.content.Context;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Vista di scansione con overlay opzionale.
 */
public class DecoratedQRCodeView extends DecoratedBarcodeView
{
	public DecoratedQRCodeView(Context context)
	{
		super(context);
		init(context, null);
	}

	public DecoratedQRCodeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	public DecoratedQRCodeView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs)
	{
	}
}
