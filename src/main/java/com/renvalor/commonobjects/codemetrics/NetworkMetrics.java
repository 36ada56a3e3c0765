/*
 * Holds the sizes and timings of one network request and its response, plus a timer that
 * StartMeasure starts and EndMeasure reads to fill the response time. The caller sets all other
 * values through the setters. Reset zeroes the seven numeric fields and resets the timer, so one
 * instance can be reused for the next exchange.
 */
package com.renvalor.commonobjects.codemetrics;

import com.renvalor.commonobjects.datetime.HRNanoTimer;

public class NetworkMetrics {
    protected int responseRawSize = 0;
    protected int responseSize = 0;
    protected long responseTime = 0;
    /**
     * Set only by the caller, separately from responseTime, which EndMeasure overwrites from the
     * local timer.
     */
    protected long responseServerTime = 0;
    protected int requestRawSize = 0;
    protected int requestSize = 0;
    protected long requestTime = 0;
    protected HRNanoTimer iTimer = new HRNanoTimer();

    public NetworkMetrics() {
    }

    public void Reset() {
        responseRawSize = 0;
        responseSize = 0;
        responseTime = 0;
        responseServerTime = 0;
        requestRawSize = 0;
        requestSize = 0;
        requestTime = 0;
        iTimer.Reset();
    }

    /**
     * Call before EndMeasure, which stops this same timer and takes its elapsed time.
     */
    public void StartMeasure() {
        iTimer.Start();
    }

    /**
     * Stops the timer and stores the elapsed milliseconds as the response time.
     */
    public void EndMeasure() {
        iTimer.Stop();
        responseTime = iTimer.getMSecs();
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long val) {
        responseTime = val;
    }

    public long getResponseServerTime() {
        return responseServerTime;
    }

    public void setResponseServerTime(long val) {
        responseServerTime = val;
    }

    public void setResponseRawSize(int aSize) {
        responseRawSize = aSize;
    }

    public int getResponseRawSize() {
        return responseRawSize;
    }

    public void setResponseSize(int aSize) {
        responseSize = aSize;
    }

    public int getResponseSize() {
        return responseSize;
    }

    public void setRequestSize(int val) {
        requestSize = val;
    }

    public int getRequestSize() {
        return requestSize;
    }

    public void setRequestRawSize(int aSize) {
        requestRawSize = aSize;
    }

    public int getRequeestRawSize() {
        return requestRawSize;
    }
}
