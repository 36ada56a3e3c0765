/*
 * Asks the user whether to turn on biometric sign-in and stores the answer in the shared site
 * preferences. onCreate wires two buttons. Confirming runs a biometric prompt, and only after it
 * succeeds is the flag enabled and saved and the screen finished with RESULT_OK. Declining
 * disables and saves the flag, then finishes with RESULT_CANCELED. onStart fills the logo, app
 * name and version, and marks that the question has been put to the user. The logo first goes
 * through a one-time sizing pass, then is loaded for the username that the static getIntent
 * factory places in the launching intent.
 */
package com.renvalor.hruilib.preferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRActivity;
import com.renvalor.hruilib.hrbase.helpers.BiometricFeatureHelper;
import com.renvalor.hruilib.hrbase.helpers.HRBiometricManager;
import com.renvalor.hruilib.images.HRLogoImgLoader;
import com.renvalor.zobjects.app.ZPrefsContext;

public class HREnableBiometricActivity extends HRActivity
{
    /**
     * Extra key shared by getIntent and onCreate; both sides must use it for the username to
     * arrive.
     */
    private static final String USER_NAME_TAG = "username";
    private static final int DEFAULT_LOGO = R.drawable.login_app_top_log_src;
    private TextView appNameLabel, appVersionLabel;
    private ImageView topLogoView;
    private String username;
    /**
     * Becomes true once the delayed sizing pass has pinned the logo view's bounds, so later loads
     * skip straight to loadUserCompanyImgTask.
     */
    private boolean companyImgConfigurated = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_biometric);
        topLogoView = (ImageView) findViewById(R.id.top_logo);

        username = getIntent().getStringExtra(USER_NAME_TAG);
        appNameLabel = (TextView) findViewById(R.id.app_name_label);
        appVersionLabel = (TextView) findViewById(R.id.version_label);
        Button saveBiometricButton = (Button) findViewById(R.id.save_biometric_button);
        saveBiometricButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the success callback is overridden here, so enabling, saving and finishing
                // happen in this screen only after a successful prompt.
                HRBiometricManager hrBiometricManager = new HRBiometricManager(HREnableBiometricActivity.this) {
                    @Override
                    public void onAuthenticationSucceeded() {
                        ZPrefsContext.get().setBiometricAuthEnabled(true);
                        ZPrefsContext.get().SaveSiteDataToSP();
                        // The result code tells the caller which choice was made: RESULT_OK here,
                        // RESULT_CANCELED in the decline branch.
                        HREnableBiometricActivity.this.setResult(RESULT_OK);
                        HREnableBiometricActivity.this.finish();
                    }
                };
                hrBiometricManager.setSubtitle(getString(R.string.confirm_biometric_prompt_subtitle));
                hrBiometricManager.authenticate();
            }
        });

        Button notConfirmBiometricButton = (Button) findViewById(R.id.do_not_use_biometric_button);
        notConfirmBiometricButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZPrefsContext.get().setBiometricAuthEnabled(false);
                ZPrefsContext.get().SaveSiteDataToSP();
                HREnableBiometricActivity.this.setResult(RESULT_CANCELED);
                HREnableBiometricActivity.this.finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadUIUserCompanyImg();
        appNameLabel.setText(getAppName());
        appVersionLabel.setText(getAppEdition());
        // Runs on each onStart, after the labels have been filled.
        BiometricFeatureHelper.getInstance().setIsEnableBiometricRequestedToUser();
    }

    private String getAppName() {
        return ZPrefsContext.get().getAppName();
    }

    private String getAppEdition() {
        return HRPrefsContext.get().getAppVersionCaption(this);
    }


    public void loadUIUserCompanyImg() {

        loadUserCompanyImg(username);
    }


    public void loadDefaultUserCompanyImg()
    {
        topLogoView.setImageResource(DEFAULT_LOGO);
    }


    public void loadUserCompanyImg(final String username)
    {
        if (companyImgConfigurated == false) {//carico l'immagine solo quando ho calcolato la dimensione del container per scalare l'immagine nel modo corretto

            Handler h = new Handler();
            // Posting with a 100 ms delay lets layout give the view measured dimensions first.
            // Copying them into both the minimum and maximum width and height fixes the view's box
            // before the image is set.
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int w = topLogoView.getMeasuredWidth();
                    int h = topLogoView.getMeasuredHeight();
                    topLogoView.setMinimumWidth(w);
                    topLogoView.setMaxWidth(w);
                    topLogoView.setMinimumHeight(h);
                    topLogoView.setMaxHeight(h);
                    companyImgConfigurated = true;
                    loadUserCompanyImgTask(username);
                }
            }, 100);


        } else {
            loadUserCompanyImgTask(username);
        }

    }


    public void loadUserCompanyImgTask(final String username) {

        // With no configured logo path, the default drawable is shown and no user lookup is made.
        if (!HRPrefsContext.get().getLogoImgLoaderItem().havePath())
        {
            loadDefaultUserCompanyImg();
            return;
        }

        // A null, empty or blank username returns early and leaves whatever image the view already
        // shows.
        if (StringUtilities.emptyOrTrim(username).length()==0)
            return;

        HRUser newUser = new HRUser();
        errorInfo error = new errorInfo();
        newUser.fillByUsername(username, error);

        boolean loaded = newUser.fillByUsername(username, error);

        // If the lookup reports an error or finds no user, the current image stays. Only a
        // resolved user reaches the loader, which draws from the global logo item rather than from
        // the user object.
        if (!error.isAllOk() || !loaded)
            return;

        HRLogoImgLoader.get().load(HRPrefsContext.get().getLogoImgLoaderItem(), topLogoView, null);
    }

    /**
     * Builds the launch intent for this screen. Callers should start it this way so the username
     * extra is set under the expected key.
     */
    public static Intent getIntent(Context context, String username) {
        Intent intentEnableBiometric = new Intent(context, HREnableBiometricActivity.class);
        intentEnableBiometric.putExtra(USER_NAME_TAG, username);
        return intentEnableBiometric;
    }
}
