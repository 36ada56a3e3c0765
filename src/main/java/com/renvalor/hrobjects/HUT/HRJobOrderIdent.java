/*
 * Holds a job order key of company id and job order id, with string-based hashing and equality on
 * both parts.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HUT.IHRJobOrderIdent;

import java.util.Arrays;

public class HRJobOrderIdent implements IHRJobOrderIdent {

    private String company_id;
    private String job_order_id;


    public   HRJobOrderIdent(String company_id,  String job_order_id) {

        this.company_id = company_id;
        this.job_order_id = job_order_id;
     }

    @Override
    public String getCompanyId() {

        return this.company_id;
    }

    @Override
    public String getJobOrderId() {

        return this.job_order_id;
    }

    @Override
    public String toString() {

        // Joins the two parts with a slash; company "C1" and job order "J7" give "C1/J7".
        return StringUtilities.join("/", Arrays.asList( this.company_id, this.job_order_id ));
    }

    @Override
    public int hashCode() {

        // The hash is taken from that joined string.
        return this.toString().hashCode();
    }

    @Override
    public boolean equals(Object other) {

        // Accepts any IHRJobOrderIdent implementation and compares both parts.
        return (other instanceof IHRJobOrderIdent) && this.getCompanyId().equals(((IHRJobOrderIdent) other).getCompanyId()) && this.getJobOrderId().equals(((IHRJobOrderIdent) other).getJobOrderId());
    }
}
