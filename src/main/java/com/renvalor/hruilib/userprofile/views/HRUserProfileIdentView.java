/*
 * Header view that shows the logged-in user's photo, name and company. bind fills the name at once
 * from the logged subject and starts loading the user's DMS image with a fallback drawable. It
 * then starts loadCompanyDescription, which looks up the company of today's valid employee on a
 * background job and writes its description when the job ends.
 */
package com.renvalor.hruilib.userprofile.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHREmployee;
import com.renvalor.hrinterfaces.IHRSubject;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCompanyInfo;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.images.DmsImageLoaderHelper;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

public class HRUserProfileIdentView extends ConstraintLayout {

    private final ImageView userImage;
    private final TextView userCompany;
    private final TextView userName;
    /**
     * Kept to resolve names and drawables and to find the host activity for the async job.
     */
    private final Context context;

    public HRUserProfileIdentView(Context context) {
        this(context, null);
    }

    public HRUserProfileIdentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HRUserProfileIdentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // Attaches the layout to this view, so the lookups below search its children.
        inflate(context, R.layout.user_profile_ident_view, this);
        userImage = findViewById(R.id.user_image);
        userCompany = findViewById(R.id.user_company_name);
        userName = findViewById(R.id.user_name);
    }

    public void bind() {
        IHRSubject loggedSubject = HRAppBasket.get().getLoggedSubject();

        // With no logged subject the name view keeps whatever text the layout gives it.
        if (loggedSubject != null) {
            userName.setText(loggedSubject.getSbjInfo().getFriendlyFullName(context));
        }

        // When the user has no DMS image, the no_user_profile drawable is shown on its own, not as
        // a layer, and no downloading placeholder is shown.
        DmsImageLoaderHelper.createDefault(context)
                .addDmsImage(HRAppBasket.get().getLoggedUser().getDmsImage())
                .withNoImagePlaceholder(ContextCompat.getDrawable(context, R.drawable.no_user_profile))
                .useNoImagePlaceHolderAsLayer(false)
                .displayDownloadingPlaceholder(false)
                .into(userImage)
                .loadImages();

        loadCompanyDescription();
    }

    public void loadCompanyDescription() {
        // The job manager is tied to the ComponentActivity resolved from this view's context, so
        // the view must be hosted in one.
        AsyncJobManager.create(HostActivityResolver.getComponentActivity(context), null, new SimpleAsyncJob<String>() {

            @Override
            @Nullable
            public String onExecuteInBackground(@Nullable Bundle bundle, @Nullable errorInfo error) {
                // Only an employee valid on today's date is used. Without one, the empty string
                // leads onJobExecuted to change nothing.
                IHREmployee employee = HRAppBasket.get().getValidEmployee(HRDate.today());

                if (employee != null) {
                    return HRCompanyInfo.Builder.createFromCompanyId(employee.getCompanyId()).getDescription();
                }

                return "";
            }

            @Override
            public void onJobExecuted(@Nullable String description) {
                // An empty or missing description leaves the company text as it was.
                if (!StringUtilities.isEmpty(description)) {
                    userCompany.setText(description);
                }
            }
        }, new errorInfo()).execute();
    }

}
