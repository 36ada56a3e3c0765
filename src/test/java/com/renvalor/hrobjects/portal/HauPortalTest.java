package com.renvalor.hrobjects.portal;

import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HAU.IHRAuditReporting;
import com.renvalor.hrobjects.HAU.HRAuditReporting;
import com.renvalor.hrobjects.HAU.HRAuditReportingSE;
import com.renvalor.hrobjects.downloadws.units.HAU.ConfigDownloadUnitHAU;
import com.renvalor.hrobjects.downloadws.units.HAU.ReportingsDownloadUnitHAU;
import com.renvalor.hrobjects.downloadws.units.HAU.StartupDownloadUnitHAU;
import com.renvalor.hrobjects.webservices.HRWS_HAU_SendReportings;

import org.junit.Test;

import static com.renvalor.hrobjects.TestApp.count;
import static org.junit.Assert.*;

/** HAU audits: reportings downloaded, a hazard (accepted) and a reporting of an unknown type (refused) sent, then downloaded back. */
public class HauPortalTest extends PortalTest
{
    @Test
    public void reportingsDownloadedAndSentOneRefused() throws Exception
    {
        login("demo", "demo1234");
        download(new ConfigDownloadUnitHAU());
        download(new StartupDownloadUnitHAU());
        download(new ReportingsDownloadUnitHAU());
        String reportings = HRAuditReporting.getTableNameSTATIC();
        assertEquals(0, count(reportings));

        for (String type : new String[] { "HAZ", "ZZZ" })
        {
            HRAuditReporting reporting = new HRAuditReporting();
            reporting.emptyValues();
            reporting.setRowUuid("NEW-" + type);
            reporting.setCreationDatetime(HRDateTime.now());
            reporting.setLastDatetime(HRDateTime.now());
            reporting.setReportingCompanyId("000001");
            reporting.setReportingTypeId(type);
            reporting.setStatus(IHRAuditReporting.Status.Sent);
            reporting.setLocalStatusUpdate();
            errorInfo ei = new errorInfo();
            reporting.doReplace(ei);
            ok(ei);
        }
        HRWS_HAU_SendReportings send = new HRWS_HAU_SendReportings();
        errorInfo ei = new errorInfo();
        send.PrepareCall(sync(), ei);
        send.ExecuteWebserviceMobile(ei);
        ok(ei);
        assertEquals(1, count(reportings + " where row_uuid = 'NEW-HAZ' and local_modified = 0"));
        assertEquals(1, count(reportings + " where row_uuid = 'NEW-ZZZ' and local_modified = -1"));
        assertEquals(1, count(new HRAuditReportingSE().getTableName() + " where infos like '%unknown reporting type ZZZ for company 000001' and has_errors = 1"));

        download(new ReportingsDownloadUnitHAU());
        // the portal returns the hazard it keeps; the refused reporting goes
        assertEquals(1, count(reportings));
        assertEquals(1, count(reportings + " where row_uuid = 'NEW-HAZ'"));
    }
}
