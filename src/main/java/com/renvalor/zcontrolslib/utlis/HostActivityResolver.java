package com.renvalor.zcontrolslib.utlis;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.permissions.PermissionRequestSubscriber;

/**
 * Finds the activity hosting a context (unwrapping context wrappers such as themed contexts)
 * and the host roles that views and helpers need from it.
 */
public final class HostActivityResolver {

    private HostActivityResolver() {
    }

    /**
     * @return the first object of the given type along the wrapper chain of the context, or null
     */
    @Nullable
    private static <T> T find(@Nullable Context context, @NonNull Class<T> type) {
        // Walks from the context down each wrapper's base context, so an activity behind themed
        // wrappers is still found.
        Context current = context;
        while (current != null) {
            // Checked before unwrapping, so the outermost match wins.
            if (type.isInstance(current)) {
                return type.cast(current);
            }
            if (!(current instanceof ContextWrapper)) {
                // A context that is not a wrapper ends the chain.
                break;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            // Stops a wrapper whose base is itself from looping forever. A null base ends the loop
            // through the while condition.
            if (base == current) {
                break;
            }
            current = base;
        }
        return null;
    }

    @NonNull
    private static <T> T findOrThrow(@Nullable Context context, @NonNull Class<T> type, @NonNull Class<?> caller) {
        T found = find(context, type);
        if (found == null) {
            // For example, "….MyView must be hosted by a androidx.fragment.app.FragmentActivity".
            throw new IllegalStateException(caller.getName() + " must be hosted by a " + type.getName());
        }
        return found;
    }

    @Nullable
    public static AppCompatActivity getActivity(@Nullable Context context) {
        // Null when the context is null or no AppCompatActivity is on its wrapper chain.
        return find(context, AppCompatActivity.class);
    }

    @Nullable
    public static ComponentActivity getComponentActivity(@Nullable Context context) {
        return find(context, ComponentActivity.class);
    }

    @NonNull
    public static AppCompatActivity getActivityOrThrow(@Nullable Context context, @NonNull Class<?> caller) {
        return findOrThrow(context, AppCompatActivity.class, caller);
    }

    @NonNull
    public static FragmentActivity getFragmentActivityOrThrow(@Nullable Context context, @NonNull Class<?> caller) {
        return findOrThrow(context, FragmentActivity.class, caller);
    }

    /**
     * @return the host activity as a start-activity delegate; throws when it is not one
     */
    @NonNull
    public static IStartActivityDelegate getActivityDelegateOrThrow(@Nullable Context context, @NonNull Class<?> caller) {
        // Finds any activity first, so a missing activity and an activity without the interface
        // give different messages.
        Activity activity = findOrThrow(context, Activity.class, caller);
        // Only the first activity on the chain is checked.
        if (!(activity instanceof IStartActivityDelegate)) {
            throw new IllegalStateException(caller.getName() + " must be hosted by an activity implementing " + IStartActivityDelegate.class.getName());
        }
        return (IStartActivityDelegate) activity;
    }

    /**
     * @return the host activity as a permission request subscriber; throws when it is not one
     */
    @NonNull
    public static PermissionRequestSubscriber getPermissionRequestSubscriberOrThrow(@Nullable Context context, @NonNull Class<?> caller) {
        Activity activity = findOrThrow(context, Activity.class, caller);
        if (!(activity instanceof PermissionRequestSubscriber)) {
            throw new IllegalStateException(caller.getName() + " must be hosted by an activity implementing " + PermissionRequestSubscriber.class.getName());
        }
        return (PermissionRequestSubscriber) activity;
    }
}
