/*
 * A subject's available canteen as a DAO-backed row, adding a factory for fresh instances and a
 * way to fill the company and subject ids from a subject identity.
 */
package com.renvalor.hrobjects.HM3.dataobjects;

import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrobjects.dao.HM3SubjectAvailableCanteenDAO;

public class HM3SubjectAvailableCanteen extends HM3SubjectAvailableCanteenDAO
{
    @Override
    protected DbDao factoryNew()
    {
        return new HM3SubjectAvailableCanteen();
    }


    public void setSbjIdent(IHRSbjIdent sbjIdent)
    {
        this.company_id = sbjIdent.getCompanyId();
        this.subject_id = sbjIdent.getSubjectId();
    }
}
