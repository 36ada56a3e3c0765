/*
 * Declares an empty class with no fields or methods, so its type is its only content.
 */
package com.renvalor.hrobjects.ebmessages;

public class MsgAlarmManagerCancel {
}
