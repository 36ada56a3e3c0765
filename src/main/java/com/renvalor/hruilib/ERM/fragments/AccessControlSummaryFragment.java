/*
 * Shows a summary card for one access-control procedure: the card color, a tinted icon, a score
 * caption and the form notes. The procedure has to be set with setAccessControlProcedure before
 * onStart, because the views are filled there. Without a procedure the views stay as inflated.
 * Whether the card is visible depends on a feature flag that is read in onViewCreated.
 */
package com.renvalor.hruilib.ERM.fragments;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.renvalor.hrinterfaces.ERM.IAccessControlProc;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.ERM.helpers.AccessControlAttributesResolver;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class AccessControlSummaryFragment extends HRFragment {

    private IAccessControlProc accessControlProc;
    private MaterialCardView resultCardSummary;
    private ImageView resultIconView;
    private TextView resultDescription, specificationView;

    /**
     * The procedure is kept only in this field and not in the arguments bundle, so a new instance
     * has none until this is called.
     */
    public void setAccessControlProcedure(IAccessControlProc accessControlProc) {
        this.accessControlProc = accessControlProc;
    }

    public static AccessControlSummaryFragment newInstance() {
        // The arguments bundle is empty; it carries no procedure or other data.
        Bundle args = new Bundle();
        AccessControlSummaryFragment fragment = new AccessControlSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View confirmRegistrationView = inflater.inflate(R.layout.erm_health_check_fragment_confirm, container, false);

        resultCardSummary = confirmRegistrationView.findViewById(R.id.result_card_view);
        resultIconView = confirmRegistrationView.findViewById(R.id.result_icon_view);
        resultDescription = confirmRegistrationView.findViewById(R.id.result_description_view);
        specificationView = confirmRegistrationView.findViewById(R.id.result_specification_text);

        return confirmRegistrationView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The card is visible only while the feature is enabled; onStart still fills it either
        // way.
        boolean showResultToolbar = AppConfiguration.getModel().getFeature("ermHealthCheck2").isEnabled();
        resultCardSummary.setVisibility(showResultToolbar ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without a procedure the inflated views keep their layout defaults.
        if (accessControlProc == null) {
            return;
        }

        // Colors and the icon come from the resolver, which is given the whole procedure here, not
        // just its score.
        final AccessControlAttributesResolver.Attributes attributes = AccessControlAttributesResolver.resolveAttributes(getContext(), accessControlProc);
        resultCardSummary.setCardBackgroundColor(attributes.getBackgroundColor());

        // The same foreground color tints the icon and colors the description text, so both
        // contrast with the card background.
        resultIconView.setImageTintList(ColorStateList.valueOf(attributes.getForegroundColor()));
        resultIconView.setImageDrawable(attributes.getIcon());

        resultDescription.setTextColor(attributes.getForegroundColor());
        // The numeric score is formatted into the caption string resource.
        resultDescription.setText(getString(R.string.health_check_score_caption, accessControlProc.getAccessControlScore()));

        specificationView.setText(accessControlProc.getFormNotesHTML());
    }
}
