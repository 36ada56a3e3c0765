/*
 * Holds the three-part key of an activity (company, job order, activity id) as a value object.
 * Equality compares the three ids of any IHRActivityIdent implementation, and hashCode derives
 * from the same three ids, so equal idents hash alike.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HUT.IHRActivityIdent;
import com.renvalor.hrinterfaces.HUT.IHRJobOrderIdent;

import java.util.Arrays;

public class HRActivityIdent implements IHRActivityIdent {
    private String company_id;
    private String job_order_id;
    private String activity_id;

    public HRActivityIdent(String company_id, String job_order_id, String activity_id) {
        this.company_id = company_id;
        this.job_order_id = job_order_id;
        this.activity_id = activity_id;
        
    }

    /**
     * Takes the company and job order ids from the given job-order ident.
     */
    public HRActivityIdent( IHRJobOrderIdent job_order, String activity_id){
        this(
            job_order.getCompanyId(),
            job_order.getJobOrderId(),
            activity_id
        
        );
    } 

    public String getCompanyId(){ return company_id; }
    public String getJobOrderId(){ return job_order_id; }
    public String getActivityId() { return activity_id; }

    /**
     * Joins the three ids with "/" as the separator.
     */
    public String toString() {
        return StringUtilities.join("/",Arrays.asList(company_id, job_order_id, activity_id));
    }

    /**
     * The hash derives from the same three ids that equals compares, so idents that compare equal
     * produce the same hash.
     */
    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Any IHRActivityIdent implementation can compare equal to this one when all three ids
        // match.
        if (obj instanceof IHRActivityIdent) {
            IHRActivityIdent other = (IHRActivityIdent) obj;
            return (
                this.getCompanyId().equals(other.getCompanyId()) &&
                this.getJobOrderId().equals(other.getJobOrderId()) && 
                this.getActivityId().equals(other.getActivityId())
            );
        }
        return false;
    }
}
