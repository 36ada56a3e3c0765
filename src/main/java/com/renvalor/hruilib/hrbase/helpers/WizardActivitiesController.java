package com.renvalor.hruilib.hrbase.helpers;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;

import com.renvalor.commonobjects.memoryinstancestate.BundleUtils;
import com.renvalor.hruilib.hrbase.activities.WizardActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Controller for the wizard activities. A Wizard is a group of activities linked one to the next.
 * The processed of closing the prior activity's job to open the new one is automated from the controller.
 * To use this class correctly, the activities that are used must extend {@link WizardActivity},
 * which requires methods overriding.
 */
public class WizardActivitiesController
{
    /**
     * Normal policy = return to the parent with result canceled
     */
    public static final int BACK_POLICY_NORMAL = 0;

    /**
     * Finish the wizard = return to the parent with result canceled
     */
    public static final int BACK_POLICY_FINISH_WIZARD = 1;

    private static final String CONTROLLER_MEMORY_BUNDLE_TAG = "wizardController";
    private static final String CONTROLLER_MEMORY_BUNDLE_KEY_TAG = "wizardControllerKey";

    /**
     * Request codes are shared by all controllers and increase from this seed, so each advance()
     * without an explicit code gets a new one.
     */
    private static final AtomicInteger REQUEST_CODES = new AtomicInteger( 6215 );

    private List<Class<? extends WizardActivity>> activities;
    /**
     * Kept parallel to activities: index i says whether activity i counts as a display step.
     */
    private List<Boolean> validForCounter;

    private int backPolicy;

    /**
     * Holds one code per started step; the top code belongs to the step currently running.
     */
    private final Stack<Integer> requestCodes = new Stack<>();

    /**
     * Map used to store the number of children activities skipped of the maximum current started
     */
    private final SparseIntArray skippedSteps = new SparseIntArray();

    /**
     * Current step, indexed from the actual activity on to the root
     */
    private int currentStep = 0;

    private WizardActivitiesController()
    {
    }

    /**
     * Used to check if the current activity's step is related to a display step.
     */
    public boolean hasDisplayStep()
    {
        // currentStep has already been increased by advance(), so the running activity is at
        // currentStep - 1. This fails when no step has been started.
        return validForCounter.get( currentStep - 1 );
    }

    public int getBackPolicy()
    {
        return backPolicy;
    }

    public int getTotalDisplaySteps()
    {
        int count = 0;
        for ( int i = 0; i < activities.size(); i++ )
        {
            if ( validForCounter.get( i ) )
            {
                count++;
            }
        }

        return count;
    }

    public int getCurrentDisplayStep()
    {
        int count = 0;
        // Counts the display steps up to and including the running one. For example, with flags
        // [true, false, true] and currentStep 3, the result is 2.
        for ( int i = 0; i < currentStep; i++ )
        {
            if ( validForCounter.get( i ) )
            {
                count++;
            }
        }

        return count;
    }

    public boolean canAdvance()
    {
        return currentStep < activities.size();
    }

    public void manageBack( Activity activity )
    {
        switch ( backPolicy )
        {
            // Finishing the wizard goes through deliverResult, so the stack and step counter stay
            // in step with the closed activity.
            case BACK_POLICY_FINISH_WIZARD:
                //Step back to the parent
                deliverResult( activity, requestCodes.peek(), Activity.RESULT_CANCELED, null );
                break;
            case BACK_POLICY_NORMAL:
                requestCodes.pop();
                currentStep--; //The returned activity
                int skip = skippedSteps.get( currentStep, 0 );
                for ( int i = skippedSteps.size() - 1; i >= 0 && skippedSteps.keyAt( i ) >= currentStep; i-- )
                {
                    skippedSteps.removeAt( i );
                }
                currentStep -= skip;
                activity.setResult( Activity.RESULT_CANCELED );
                activity.onBackPressed(); //Normal back
                break;
        }
    }

    /**
     * Method called from the related activity to report the finished activity's work and the result
     *
     * @return True if the result has been delivered, false if the sender has sent wrong intent / request code
     */
    public boolean deliverResult( Activity activity, int resultCode, Intent data )
    {
        // Uses the top request code, so it always matches the current step unless the stack is
        // empty.
        return deliverResult( activity, requestCodes.peek(), resultCode, data );
    }

    /**
     * Method called from the related activity to report the finished activity's work and the result
     */
    public boolean deliverResult( Activity activity, int requestCode, int resultCode, Intent data )
    {
        // A request code other than the top one is ignored and nothing changes.
        if ( requestCode == requestCodes.peek() )
        {
            requestCodes.pop();

            currentStep--; //The returned activity
            // Undoes any jump that skipNextSteps recorded at the step being returned to. For
            // example, if a skip of 2 was recorded at index 3, returning to index 3 drops the step
            // back to 1.
            int skip = skippedSteps.get( currentStep, 0 );
            for ( int i = skippedSteps.size() - 1; i >= 0 && skippedSteps.keyAt( i ) >= currentStep; i-- )
            {
                skippedSteps.removeAt( i );
            }
            currentStep -= skip; //Skip the steps to the end

            activity.setResult( resultCode, data );
            activity.finish();

            return true;
        }

        return false;
    }

    /**
     * Advance to a new activity to continue the wizard
     *
     * @param data     the bundle with the data to transmit to the next activity
     */
    public void advance( Activity activity, Bundle data )
    {

        advance( activity, data, REQUEST_CODES.incrementAndGet() );
    }

    /**
     * Moves the step forward by the given amount and records it at the new index, so returning to
     * that index later undoes the skip.
     */
    public void skipNextSteps( int steps )
    {
        skippedSteps.put( currentStep + steps, steps );
        currentStep += steps;
    }

    public void advance( Activity activity, Bundle data, int requestCode )
    {
        advance( activity, data, requestCode, true );
    }

    public void advance( Activity activity, Bundle data, int requestCode, boolean animateTransition )
    {
        //Push the request code into the stack
        requestCodes.push( requestCode );

        // This throws when every activity has already been started; canAdvance() should be checked
        // first.
        Intent intent = new Intent( activity, activities.get( currentStep++ ) ); //Every time advance() is called increase step
        // The controller itself is stored into data, so the next activity can get it back with
        // getInstanceFromIntent.
        BundleUtils.addObjectToBundle( this, data, CONTROLLER_MEMORY_BUNDLE_TAG, CONTROLLER_MEMORY_BUNDLE_KEY_TAG );
        intent.putExtras( data );

        Bundle transitionBundle = null;
        if ( animateTransition )
        {
            // A scene transition bundle is built only when animation is asked for; otherwise null
            // means the default start.
            transitionBundle = ActivityOptions.makeSceneTransitionAnimation( activity ).toBundle();
        }
        activity.startActivityForResult( intent, requestCode, transitionBundle );
    }

    public static WizardActivitiesController getInstanceFromIntent( Intent intent )
    {
        return ( WizardActivitiesController ) BundleUtils.getObjectFromIntent( intent, CONTROLLER_MEMORY_BUNDLE_TAG, CONTROLLER_MEMORY_BUNDLE_KEY_TAG );
    }

    public static class Builder
    {
        int backPolicy = BACK_POLICY_NORMAL;
        List<Class<? extends WizardActivity>> activitiesClasses = new ArrayList<>();
        List<Boolean> validForCounter = new ArrayList<>();

        public Builder()
        {
        }

        /**
         * Set the behaviour of the back pressed on the wizard
         */
        public Builder setBackPolicy( int backPolicy )
        {
            this.backPolicy = backPolicy;
            return this;
        }

        /**
         * Add a activity to the wizard. The activity must extend {@link WizardActivity}
         *
         * @param isValidForStepCounter true if the activity counts as a display step
         */
        public Builder addActivity( Class<? extends WizardActivity> activityClass, boolean isValidForStepCounter )
        {
            activitiesClasses.add( activityClass );
            validForCounter.add( isValidForStepCounter );

            return this;
        }

        public Builder addActivity( Class<? extends WizardActivity> activityClass )
        {
            return addActivity( activityClass, true );
        }

        public WizardActivitiesController build()
        {
            WizardActivitiesController controller = new WizardActivitiesController();
            // The builder's lists are handed over as they are, not copied, so adding more
            // activities to this builder after build() also changes the controller.
            controller.activities = this.activitiesClasses;
            controller.validForCounter = this.validForCounter;
            controller.backPolicy = this.backPolicy;

            return controller;
        }
    }
}
