package com.renvalor.dynamicforms.questions.exceptions;

import java.util.UUID;

/**
 * Thrown when the dependency rules of a form reach back to the object that declares them.
 */
public class CircularDependencyException extends Exception {

    private final UUID objectUUID;

    public CircularDependencyException(UUID objectUUID, Object dependentObject) {
        // dependentObject only appears in the message, through its toString; only the UUID is
        // kept.
        super("Circular dependency on " + objectUUID + " (" + dependentObject + ")");
        this.objectUUID = objectUUID;
    }

    public UUID getObjectUUID() {
        return objectUUID;
    }
}
