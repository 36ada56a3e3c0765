/*
 * Common contract for answer nodes: identity, value check, reset and child adding.
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers;

import java.util.UUID;

public interface IAnswer {
    UUID getId();
    void setId(UUID value);

    boolean hasValue();

    void reset();
    void addChildAnswer(IAnswer answer);
}
