package com.renvalor.hruilib.hrbase.helpers;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

/**
 * Class used to help the transition of view between states.
 */
public class ViewTransitionHelper
{

    /**
     * Call this method BEFORE the view layout's editing.
     * Common layout editing could use the following functions:
     * <ul>
     * <li>{@link View#setVisibility(int)}</li>
     * <li>{@link View#setX(float)}/{@link View#setY(float)}</li>
     * <li>{@link ViewGroup#addView(View)}</li>
     * <li>{@link ViewGroup#removeView(View)}</li>
     * <li>Changing layoutParams of one of the views
     * </ul>
     * These method imply a change on the layout of the view and with this helper method will be executed on the old/new layout state.
     *
     * @param sceneRoot The root of the scene, all views not contained in this root will be excluded
     * @param view      The view to which apply the transition
     * @param direction The edge the view slides from/to
     */
    public static void beginSlideTransition( @NonNull ViewGroup sceneRoot, @NonNull View view, int direction )
    {
        // The direction is passed straight to setSlideEdge, so it must be one of the edge values
        // that Slide accepts.
        Slide slideTransition = new Slide();
        slideTransition.setSlideEdge( direction );

        // The transition targets only this view; other changes inside sceneRoot are not animated
        // by it.
        slideTransition.addTarget( view );
        // beginDelayedTransition records the current state, so it must come before the layout
        // changes that should be animated.
        TransitionManager.beginDelayedTransition( sceneRoot, slideTransition );
    }

    /**
     * Call this method BEFORE the view layout's editing.
     * Common layout editing could use the following functions:
     * <ul>
     * <li>{@link View#setVisibility(int)}</li>
     * <li>{@link View#setX(float)}/{@link View#setY(float)}</li>
     * <li>{@link ViewGroup#addView(View)}</li>
     * <li>{@link ViewGroup#removeView(View)}</li>
     * <li>Changing layoutParams of one of the views
     * </ul>
     * These method imply a change on the layout of the view and with this helper method will be executed on the old/new layout state.
     *
     * @param sceneRoot The root of the scene, all views not contained in this root will be excluded
     * @param view      The view to which apply the transition
     */
    public static void beginFadeTransition( @NonNull ViewGroup sceneRoot, @NonNull View view )
    {
        // The fade targets only this view within sceneRoot and must be started before the layout
        // change.
        Fade fadeTransition = new Fade();
        fadeTransition.addTarget( view );
        TransitionManager.beginDelayedTransition( sceneRoot, fadeTransition );
    }
}
