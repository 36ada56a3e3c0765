/*
 * Three plain states: online, offline or not authenticated, with no attached data.
 */
package com.renvalor.commoninterfaces.enums;

public enum AuthenticationStatus {
    ONLINE,
    OFFLINE,
    NOT_AUTHENTICATED
}
