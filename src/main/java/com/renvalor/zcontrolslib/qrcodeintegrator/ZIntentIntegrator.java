/*
 * Scan launcher whose scans open QRCodeCaptureActivity, both for activities and, through the
 * static factory, for support fragments.
 */
package com.renvalor.zcontrolslib.qrcodeintegrator;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;

/**
 * Intent integrator che usa QRCodeCaptureActivity come activity di scansione.
 */
public class ZIntentIntegrator extends IntentIntegrator
{
	private static final Class<?> CAPTURE_ACTIVITY = QRCodeCaptureActivity.class;

	public ZIntentIntegrator(Activity activity)
	{
		super(activity);
	}

	@Override
	protected Class<?> getDefaultCaptureActivity()
	{
		return CAPTURE_ACTIVITY;
	}

	public static IntentIntegrator forSupportFragment(Fragment fragment)
	{
		IntentIntegrator integrator = IntentIntegrator.forSupportFragment(fragment);
		// The factory returns a plain IntentIntegrator, so the override above does not reach it
		// and the activity is set explicitly.
		integrator.setCaptureActivity(CAPTURE_ACTIVITY);
		return integrator;
	}
}
