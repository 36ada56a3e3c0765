package com.renvalor.dynamicforms.questions;

import com.google.zxing.integration.android.IntentIntegrator;

import java.util.Collection;

/**
 * A question answered by scanning a one-dimensional barcode (its text).
 */
public class DynamicBarcodeQuestion extends DynamicQRCodeQuestion {

    @Override
    protected Collection<String> getCodeFormats() {
        // ZXing's one-dimensional formats replace the parent's formats.
        return IntentIntegrator.ONE_D_CODE_TYPES;
    }
}
