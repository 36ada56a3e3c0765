/*
 * Holds the Context and payload tag shared by the strategies; in the subclasses shown, the tag is
 * the memory-map key or the cache file name.
 */
package com.renvalor.downloadmanager.payloads.resolutionstrategies;

import android.content.Context;

import com.renvalor.downloadmanagerinterfaces.payloads.IPayloadResolutionStrategy;

public abstract class BaseResolutionStrategy implements IPayloadResolutionStrategy {

    protected Context context;
    protected String payloadTag;

    BaseResolutionStrategy(Context context,String payloadTag){
        this.context = context;
        this.payloadTag = payloadTag;
    }
}
