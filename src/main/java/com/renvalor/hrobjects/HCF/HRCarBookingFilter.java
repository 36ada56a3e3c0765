/*
 * Holds flags that choose which kinds of car booking entries a listing should include; each flag
 * starts false, and each static factory returns a fresh filter with exactly one flag on. The
 * include methods can only turn a flag on, while all_requests and in_progress_requests have
 * setters that can also clear them.
 */
package com.renvalor.hrobjects.HCF;

public class HRCarBookingFilter {

    /**
     * Read through a protected accessor, so only this package and subclasses can query it.
     */
    private boolean ok_pending_requests = false;
    private boolean ok_reservations = false;
    private boolean in_progress_requests = false;
    private boolean ok_approved_requests = false;
    private boolean all_requests = false;

    public HRCarBookingFilter(){
    }

    public void includePendingRequests(){
        ok_pending_requests = true;
    }

    public void includeReservations(){
        ok_reservations = true;
    }

    public boolean isAllRequests() {
        return all_requests;
    }

    public void setAllRequests(boolean all_requests) {
        this.all_requests = all_requests;
    }

    protected boolean okPendingRequests(){
        return ok_pending_requests;
    }

    protected boolean okReservations(){
        return ok_reservations;
    }


    /**
     * HRCarBookingLister.getMyCurrentCarBookingItem sets this together with
     * includeApprovedRequests.
     */
    public boolean isInProgress() {
        return in_progress_requests;
    }

    public void setInProgressRequests(boolean in_progress_requests) {
        this.in_progress_requests = in_progress_requests;
    }

    public boolean okApprovedRequests() {
        return ok_approved_requests;
    }

    public void includeApprovedRequests() {
        this.ok_approved_requests = true;
    }

    public static HRCarBookingFilter filterPendingRequests() {
        HRCarBookingFilter f = new  HRCarBookingFilter();
        f.includePendingRequests();
        return f;
    }

    public static HRCarBookingFilter filterReservations() {
        HRCarBookingFilter f = new  HRCarBookingFilter();
        f.includeReservations();
        return f;
    }

    /**
     * all_requests alone is enough for HRCarBookingLister.list to fetch requests, since it is one
     * of the three flags that method checks.
     */
    public static HRCarBookingFilter filterAll() {
        HRCarBookingFilter f = new  HRCarBookingFilter();
        f.setAllRequests(true);
        return f;
    }
}
