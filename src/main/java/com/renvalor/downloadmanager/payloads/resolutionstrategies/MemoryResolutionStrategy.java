/*
 * Resolves a payload through the process-wide in-memory map, using the tag as the key.
 */
package com.renvalor.downloadmanager.payloads.resolutionstrategies;

import android.content.Context;

import com.renvalor.downloadmanager.payloads.MemoryPayloadsHashMap;

public class MemoryResolutionStrategy extends BaseResolutionStrategy {

    public MemoryResolutionStrategy(Context context, String payloadTag) {
        super(context,payloadTag);
    }

    @Override
    public Object readPayload() {
        // Reading removes the entry, so each payload can be read only once: a second read gives
        // null and existsPayload then returns false.
        return MemoryPayloadsHashMap.get().remove(payloadTag);
    }

    @Override
    public void writePayload(Object payload) {
        MemoryPayloadsHashMap.get().put(payloadTag,payload);
    }

    @Override
    public boolean existsPayload() {
        return MemoryPayloadsHashMap.get().hasPayload(payloadTag);
    }
}
