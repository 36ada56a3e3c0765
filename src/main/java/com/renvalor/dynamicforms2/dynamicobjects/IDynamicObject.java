/*
 * Contract shared by form nodes such as questions and sections: an id, a sibling order, a parent
 * id, a page id that can be forced, and an injected well-known-values map.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

import com.renvalor.dynamicforms2.WellKnownValuesMap;

import java.util.UUID;

public interface IDynamicObject {

    String LINKED_OBJECT_TAG = "linkedObject";
    String LINKED_OBJECT_KEY_TAG = "linkedObjectKey";

    UUID getId();
    int getNodeOrder();
    UUID getParentId();
    void injectWellKnownValues(WellKnownValuesMap wellKnownValuesMap);
    WellKnownValuesMap getWellKnownValues();

    void forcePageUUID(UUID pageUUID);
    UUID getPageId();
}
