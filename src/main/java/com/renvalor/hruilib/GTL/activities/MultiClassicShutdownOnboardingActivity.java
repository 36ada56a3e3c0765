/*
 * Shows a two-page onboarding that announces the end of life of the classic multi-stamps mode and
 * offers to switch it off. The activity maps page 0 to the first fragment and every other page to
 * the second. The shared base fragment inflates one layout and wires the close button, and each
 * page fills in its texts and buttons afterwards in onViewCreated. The pages end in three ways:
 * continue to the next page, close, or cancel after recording never-show.
 */
package com.renvalor.hruilib.GTL.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renvalor.commonobjects.string.TextResourcesUtils;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.OnboardingActivity;
import com.renvalor.hruilib.hrbase.fragments.OnboardingFragment;
import com.renvalor.hruilib.hrbase.navigationmenu.MultiStampsChoiceResolver;

public class MultiClassicShutdownOnboardingActivity extends OnboardingActivity {


    @Override
    protected OnboardingFragment createOnboardingFragment(int currentPage) {
        // Any page index other than 0 yields the second page, so getPagesCount must stay at 2 for
        // every page to be distinct.
        if(currentPage==0) {
            return MultiClassicShutdownFragment1.newInstance();
        } else {
            return MultiClassicShutdownFragment2.newInstance();
        }
    }

    @Override
    protected int getPagesCount() {
        return 2;
    }

    public static class MultiClassicShutdownFragment1 extends MultiClassicShutdownFragment {

        public static MultiClassicShutdownFragment1 newInstance()
        {
            return new MultiClassicShutdownFragment1();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {

            super.onViewCreated(view, savedInstanceState);

            pageNumberView.setText("1/2");
            // The end-of-life date is formatted with the pattern "dd MMMM yyyy", so the month is
            // spelled out in the device locale, and the result is put into the resource text as
            // its argument.
            messageView.setText(TextResourcesUtils.getTextWithArgs(getContext(), R.string.gtl_onboarding_multi_classic_shutdown_end_of_life, HRvalues.GTL_GTL.MULTI_STAMPS_CLASSIC_END_OF_LIFE.toString("dd MMMM yyyy")));
            buttonPositive.setText(R.string.gtl_on_boarding_continue);
            buttonPositive.setOnClickListener( v -> goToNextPage());

            // The first page offers no decline choice; it can only move forward or be closed with
            // the close button.
            buttonNegative.setVisibility(View.GONE);
        }

    }
    public static class MultiClassicShutdownFragment2 extends MultiClassicShutdownFragment {

        public static MultiClassicShutdownFragment2 newInstance()
        {
            return new MultiClassicShutdownFragment2();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {

            super.onViewCreated(view, savedInstanceState);

            pageNumberView.setText("2/2");
            messageView.setText(R.string.gtl_onboarding_multi_classic_shutdown_enable_new);

            buttonPositive.setText(R.string.gtl_onboarding_multi_quick_enable_now);
            buttonPositive.setOnClickListener( v -> {
                // Only this button changes the setting: it disables classic multi-stamps first and
                // then closes, while the negative button closes and leaves the setting as it was.
                choiceResolver.disableMultiClassic();

                closeOnboarding();
            });

            buttonNegative.setText(R.string.gtl_onboarding_multi_quick_enable_later);
            buttonNegative.setOnClickListener( v -> {
                closeOnboarding();
            });
        }

    }

    public static abstract class MultiClassicShutdownFragment extends OnboardingFragment {

        protected TextView pageNumberView;
        protected TextView messageView;
        protected Button buttonPositive;
        protected Button buttonNegative;
        protected Button buttonClose;

        /**
         * Each page fragment makes its own resolver, so the two pages share no resolver state.
         */
        protected MultiStampsChoiceResolver choiceResolver = new MultiStampsChoiceResolver();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The views are looked up here, and subclasses use them in onViewCreated, which runs
            // after onCreateView, so the fields are set by then.
            View view =  inflater.inflate(R.layout.gtl_fragment_onboarding, container, false);
            pageNumberView = view.findViewById(R.id.page_number_view);
            messageView = view.findViewById(R.id.message_view);
            buttonPositive = view.findViewById(R.id.positive_button);
            buttonNegative = view.findViewById(R.id.negative_button);
            buttonClose = view.findViewById(R.id.close_button);
            // The close button works the same on both pages: it marks the onboarding as never to
            // be shown again and then cancels it, which differs from the closeOnboarding used by
            // the page buttons.
            buttonClose.setOnClickListener(v-> {
                choiceResolver.setNeverShowOnboarding();

                cancelOnboarding();
            });

            return view;
        }


    }
}
