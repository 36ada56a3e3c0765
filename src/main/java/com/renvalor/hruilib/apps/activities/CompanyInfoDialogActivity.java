/*
 * Shows a company's name, address, fiscal codes and QR photo on a screen closed by its own button,
 * with subclasses supplying the company through loadCompanyDataProvider. onCreate only inflates
 * the layout and makes the close button finish the activity. onPostCreate asks for the company
 * once and fills each text view through setField, which hides any row whose value is empty. The
 * address is built from four parts, and the QR photo is loaded asynchronously through the DMS
 * image loader or hidden when absent. A null company leaves every view as the layout defines it.
 */
package com.renvalor.hruilib.apps.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvalor.hrinterfaces.IHRCompanyDataProvider;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRActivity;
import com.renvalor.hruilib.images.DmsImageLoaderHelper;

/**
 * Dialog-like screen with a company's data (name, address, fiscal data) and the photo of its QR
 * code. Subclasses tell where the company data come from.
 */
public abstract class CompanyInfoDialogActivity extends HRActivity {

    /**
     * The company to show; null shows an empty screen.
     */
    protected abstract IHRCompanyDataProvider loadCompanyDataProvider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apps_activity_company_info);
        findViewById(R.id.company_info_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Subclasses read their data in onCreate, after this class, so the views are filled here.
        IHRCompanyDataProvider company = loadCompanyDataProvider();
        if (company != null) {
            setField(R.id.company_info_name, company.getCompanyDesc());
            // Null parts become empty strings so the join never writes "null"; trim strips only
            // the outer spaces, so an address whose four parts are all missing ends as "" and its
            // row is hidden.
            setField(R.id.company_info_address, TextUtils.join(" ", new String[]{
                    nonNull(company.getAddrLocation()), nonNull(company.getAddrStreetNr()), nonNull(company.getAddrZipCode()), nonNull(company.getCityOrCountryDescription(this))}).trim());
            setField(R.id.company_info_vat_number, company.getVatNumber());
            setField(R.id.company_info_fiscal_code, company.getFiscalCode());
            setField(R.id.company_info_sdi_code, company.getSdiCode());
            setField(R.id.company_info_sdi_pec, company.getSdiPec());
            ImageView qrImage = findViewById(R.id.company_info_qr_image);
            // Without a QR photo the image is removed from the layout; otherwise the loader is
            // cleared of earlier images before this one is queued into the view.
            if (company.getQrPhotoDms() != null) {
                DmsImageLoaderHelper.createDefault(this)
                        .clear()
                        .addDmsImage(company.getQrPhotoDms())
                        .into(qrImage)
                        .loadImages();
            } else {
                qrImage.setVisibility(View.GONE);
            }
        }
    }

    private void setField(int viewId, String value) {
        TextView view = findViewById(viewId);
        view.setText(value);
        // Null and "" both hide the row; the text is set first, so a hidden row still holds the
        // value it was given.
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
