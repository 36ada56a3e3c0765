/*
 * A queued task that also exposes a user name, a password and a queue id.
 */
package com.renvalor.zinterfaces;

public interface IZQueueTask extends IZTask
{
    String getUserName();
    String getPassword();
    String getQueueUid();
}
