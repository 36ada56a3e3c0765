/*
 * Holds a company id and a schedule group id as one key. Two idents are equal when both strings
 * match, and the hash comes from the "/"-joined text, so equal idents always hash alike. empty()
 * builds an ident from two empty strings.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;

import java.util.Arrays;

public class HRSchdGroupIdent implements IHRSchdGroupIdent
{
    private String company_id;
    private String schd_group_id;

    public HRSchdGroupIdent(String company_id, String schd_group_id) {
        this.company_id = company_id;
        this.schd_group_id = schd_group_id;
    }

    @Override
    public String getCompanyId()
    {
        return company_id;
    }

    @Override
    public String getSchdGroupId()
    {
        return schd_group_id;
    }

    @Override
    public boolean isEmpty()
    {
        // The ident is empty only when both parts are empty by StringUtilities.isEmpty; one filled
        // part makes it non-empty.
        return StringUtilities.isEmpty(company_id) &&
                StringUtilities.isEmpty(schd_group_id);
    }

    @Override
    public String toString(){
        return
                StringUtilities.join("/", Arrays.asList(
                        company_id,
                        schd_group_id));
    }

    @Override
    public int hashCode(){
        // Hashing the joined text keeps hashCode in step with equals, which compares the same two
        // strings.
        return toString().hashCode();
    }

    @Override
    public boolean equals(Object o)
    {
        boolean res = false;
        if (o instanceof IHRSchdGroupIdent)
        {
            IHRSchdGroupIdent other = (IHRSchdGroupIdent) o;
            if (this.getCompanyId().equals(other.getCompanyId()) &&
                this.getSchdGroupId().equals(other.getSchdGroupId()))
                res = true;
        }
        return res;
    }

    public static IHRSchdGroupIdent empty()
    {
        return new HRSchdGroupIdent("","");
    }
}
