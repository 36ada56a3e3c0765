/*
 * Finds a recorded mileage between a customer office and a comparison place, stored as table rows
 * keyed by customer office and row_nr. fromProto fills an instance from a sync record, and
 * setCustomer and setCompareCustomer copy the three id parts of an office. doGetDistance fills the
 * search fields of one instance and runs findDistance up to three times, from the most specific
 * criteria to the least. findDistance builds a query whose extra conditions depend on which fields
 * are non-empty.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.IHRCustomerOffice;
import com.renvalor.hrobjects.dao.HTRCustomerLocationDistanceDAO;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel;

public class HTRCustomerLocationDistance extends HTRCustomerLocationDistanceDAO {

    @Override
    protected DbDao factoryNew() {
        return new HTRCustomerLocationDistance();
    }


    private void SetKeyFromProto(HrHtrDataTravel.HTRCustomerLocationDistanceIdent _ident) {
        customer_company_id = _ident.getCustomerOffice().getCustomerId().getCompanyId();
        customer_id = _ident.getCustomerOffice().getCustomerId().getCustomerId();
        customer_office_id = _ident.getCustomerOffice().getOfficeId();
        row_nr = _ident.getRowNr();
    }

    private void SetDataFromProto(HrHtrDataTravel.HTRCustomerLocationDistanceData _data) {
        // Text ids are trimmed, except the compare customer and compare office ids.
        compare_country_id = _data.getCompareCountryId().trim();
        compare_city_id = _data.getCompareCityId().trim();
        compare_customer_company_id = _data.getCompareCustomerOffice().getCustomerId().getCompanyId().trim();
        compare_customer_id = _data.getCompareCustomerOffice().getCustomerId().getCustomerId();
        compare_customer_office_id = _data.getCompareCustomerOffice().getOfficeId();
        compare_branch = _data.getCompareBranch().trim();
        mileage_value = _data.getMileageValue();
    }

    public void fromProto (HrHtrDataTravel.HTRCustomerLocationDistanceRecord _record) {
        SetKeyFromProto(_record.getKey());
        SetDataFromProto(_record.getData());
    }


    public void setCustomer (IHRCustomerOffice _customer) {
        // Splits the office ident into company, customer and office id.
        setCustomerCompanyId(_customer.getIdent().getCustomerId().getCompanyId());
        setCustomerId(_customer.getIdent().getCustomerId().getCustomerId());
        setCustomerOfficeId(_customer.getIdent().getOfficeId());
    }

    public void setCompareCustomer (IHRCustomerOffice _campareCustomer) {
        setCompareCustomerCompanyId(_campareCustomer.getIdent().getCustomerId().getCompanyId());
        setCompareCustomerId(_campareCustomer.getIdent().getCustomerId().getCustomerId());
        setCompareCustomerOfficeId(_campareCustomer.getIdent().getOfficeId());
    }

    /**
     * Queries with the search fields currently set on this instance and returns the last matching
     * row, or null when no row is read.
     */
    public HTRCustomerLocationDistance findDistance(errorInfo oErrorInfo) {
        DbIteratorContainer cntIterate = new DbIteratorContainer();

        StringBuilder qry = new StringBuilder();
        qry.append("select *");
        qry.append("\nfrom ");
        qry.append(getTableNameSTATIC());
        qry.append("\nwhere customer_company_id = ? and customer_id = ? and customer_office_id = ? and compare_country_id = ? and compare_city_id = ?");
        // The branch and compare-customer conditions are added only for non-empty fields. The
        // binding below must test the same fields in the same order so that placeholders and
        // values line up.
        if (!StringUtilities.isEmpty(compare_branch)) {
            qry.append(" and compare_branch = ?");
        }
        if (!StringUtilities.isEmpty(compare_customer_id)) {
            qry.append(" and compare_customer_company_id = ? and compare_customer_id = ? and compare_customer_office_id = ?");
        }
        cntIterate.setQryString(qry.toString());

        DbQuery dbHandler = cntIterate.getStmtIterate();
        // Query parameters count from 0, and index advances once per placeholder. With a branch
        // and no compare customer, six values are bound at 0 to 5.
        int index = 0;

        /* customer */
        dbHandler
                .setParameter(customer_company_id, index++)
                .setParameter(customer_id, index++)
                .setParameter(customer_office_id, index++);

        /* compare city */
        dbHandler
                .setParameter(compare_country_id, index++)
                .setParameter(compare_city_id, index++);

        /* compare branch */
        if (!StringUtilities.isEmpty(compare_branch)) {
            dbHandler.setParameter(compare_branch, index++);
        }

        /* compare customer */
        if (!StringUtilities.isEmpty(compare_customer_id)) {
            dbHandler
                    .setParameter(compare_customer_company_id, index++)
                    .setParameter(compare_customer_id, index++)
                    .setParameter(compare_customer_office_id, index++);
        }

        dbHandler.open(oErrorInfo);

        HTRCustomerLocationDistance distance = new HTRCustomerLocationDistance();
        HTRCustomerLocationDistance result = null;

        // Each pass keeps the newest row, so with several matches the last one the database
        // returns wins. The loop ends on null or once oErrorInfo reports an error.
        while ((distance = (HTRCustomerLocationDistance) distance.iterateOnNew(cntIterate, oErrorInfo)) != null && oErrorInfo.isAllOk())
            result = distance;

        return result;
    }

    /**
     * Tries three searches, each with the customer and the compare city: first adding the branch,
     * then the compare customer office, then nothing more. A later search runs only when the
     * earlier ones found no row or flagged an error. For example, with branch "B" unmatched and a
     * compare office that matches, the second search's row is returned and the third is skipped.
     */
    public static HTRCustomerLocationDistance doGetDistance(
            IHRCustomerOffice _hrCustomer,
            String _compareCountryId,
            String _compareCityId,
            String _compareBranch,
            IHRCustomerOffice _hrCompareCustomerOffice,
            errorInfo oErrorInfo
    ) {
        HTRCustomerLocationDistance locationDistance = new HTRCustomerLocationDistance();
        boolean bFound = false;
        HTRCustomerLocationDistance bestLocationDistance = null;

        if (!StringUtilities.isEmpty(_compareBranch)) {
            // Each attempt starts from emptyValues and sets only its own criteria, because
            // findDistance adds the branch and compare-customer conditions whenever those fields
            // are non-empty.
            locationDistance.emptyValues();
            locationDistance.setCustomer(_hrCustomer);
            locationDistance.setCompareCountryId(_compareCountryId);
            locationDistance.setCompareCityId(_compareCityId);
            locationDistance.setCompareBranch(_compareBranch);
            bestLocationDistance = locationDistance.findDistance(oErrorInfo);
            if (bestLocationDistance != null && oErrorInfo.isAllOk()) {
                bFound = true;
            }
        }

        // Skipped when no compare office is given; an empty branch skips the first search in the
        // same way.
        if (!bFound && _hrCompareCustomerOffice != null) {
            locationDistance.emptyValues();
            locationDistance.setCustomer(_hrCustomer);
            locationDistance.setCompareCountryId(_compareCountryId);
            locationDistance.setCompareCityId(_compareCityId);
            locationDistance.setCompareCustomer(_hrCompareCustomerOffice);
            bestLocationDistance = locationDistance.findDistance(oErrorInfo);
            if (bestLocationDistance != null && oErrorInfo.isAllOk()) {
                bFound = true;
            }
        }

        if (!bFound) {
            locationDistance.emptyValues();
            locationDistance.setCustomer(_hrCustomer);
            locationDistance.setCompareCountryId(_compareCountryId);
            locationDistance.setCompareCityId(_compareCityId);
            bestLocationDistance = locationDistance.findDistance(oErrorInfo);
            if (bestLocationDistance != null && oErrorInfo.isAllOk()) {
                bFound = true;
            }
        }

        // The row from the last search run, which may be null.
        return bestLocationDistance;
    }



}
