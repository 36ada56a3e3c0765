/*
 * Holds one long delay, set in the constructor and returned unchanged by getStartDelay.
 */
package com.renvalor.hrobjects.ebmessages;

public class MsgAlarmManagerStart {

    long start_delay;

    public MsgAlarmManagerStart(long start_delay){
        this.start_delay = start_delay;
    }

    public long getStartDelay(){
        return start_delay;
    }
}
