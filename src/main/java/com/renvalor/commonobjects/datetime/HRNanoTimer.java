/*
 * Measures elapsed time with System.nanoTime. Start sets both marks to now, Stop moves the end
 * mark and returns whole milliseconds, and the getters read either the stored pair or the live
 * clock.
 */
package com.renvalor.commonobjects.datetime;

public class HRNanoTimer {

    /**
     * Boxed and null until Start or Reset runs, so any getter called before then throws
     * NullPointerException on unboxing.
     */
    Long m_Start;
    Long m_Stop;

    public HRNanoTimer(boolean startImmediately) {
        if (startImmediately) {
            Start();
        }
    }

    public HRNanoTimer() {
        this(false);
    }

    public void Start() {
        m_Stop = m_Start = System.nanoTime();
    }

    public long Stop() {
        m_Stop = System.nanoTime();
        return getMSecs();
    }

    public void Reset() {
        m_Stop = m_Start = 0L;
    }

    public String toString() {
        return Long.toString(getMSecs());
    }

    public long getCurrentMSecs() {
        return (System.nanoTime() - m_Start) / 1000000L;
    }

    public long getMSecs() {
        return (m_Stop - m_Start) / 1000000L;
    }

    public long getNanoSecs() {
        return m_Stop - m_Start;
    }

    public long getCurrentNanoSecs() {
        return System.nanoTime() - m_Start;
    }
}
