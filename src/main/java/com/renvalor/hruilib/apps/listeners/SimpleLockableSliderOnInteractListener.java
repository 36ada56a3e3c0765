package com.renvalor.hruilib.apps.listeners;

import com.renvalor.zcontrolslib.views.LockableSlidingLayer;

/**
 * Empty {@link LockableSlidingLayer.OnInteractListener}: subclasses override only the events they
 * need.
 */
public class SimpleLockableSliderOnInteractListener implements LockableSlidingLayer.OnInteractListener {

    /**
     * No method calls super or anything else, so an override need not call super.
     */
    @Override
    public void onOpen() {
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onClosed() {
    }
}
