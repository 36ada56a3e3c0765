/*
 * Stores the HAU startup tables from the JSON response of the "GetTablesHAU" job into local DAOs,
 * in a fixed order: companies, subjects, customers, a series of safety and audit tables, and
 * finally models. For most tables it writes both a shared entity row and a per-user link row for
 * the executing user. It registers the affected tables with the sync manager and sets sync stamps
 * from the sync context before replacing rows. Every table is optional in the response, and the
 * shared errorInfo is checked between steps, so no further rows are written after the first failed
 * lookup or write. The generic tables go through processDefaultClass, which creates their DAOs by
 * reflection.
 */
package com.renvalor.hrobjects.downloadws.processors.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HAU.HRAuditCorporate;
import com.renvalor.hrobjects.HAU.HRAuditDbSyncableDao;
import com.renvalor.hrobjects.HAU.HRAuditLinkRepTypeCompany;
import com.renvalor.hrobjects.HAU.HRAuditLinkRepTypeModel;
import com.renvalor.hrobjects.HAU.HRAuditLinkRepTypeSubType;
import com.renvalor.hrobjects.HAU.HRAuditModel;
import com.renvalor.hrobjects.HAU.HRAuditReportingSubType;
import com.renvalor.hrobjects.HAU.HRAuditReportingType;
import com.renvalor.hrobjects.HAU.HRAuditUserCompany;
import com.renvalor.hrobjects.HAU.HRAuditUserCorporate;
import com.renvalor.hrobjects.HAU.HRAuditUserCustomer;
import com.renvalor.hrobjects.HAU.HRAuditUserDbSyncableDao;
import com.renvalor.hrobjects.HAU.HRAuditUserModel;
import com.renvalor.hrobjects.HAU.HRAuditUserReportingSubType;
import com.renvalor.hrobjects.HAU.HRAuditUserReportingType;
import com.renvalor.hrobjects.HAU.HRAuditUserSubject;
import com.renvalor.hrobjects.HAU.HRSafetyContractor;
import com.renvalor.hrobjects.HAU.HRSafetyLinkAreaSect;
import com.renvalor.hrobjects.HAU.HRSafetyLinkUnitArea;
import com.renvalor.hrobjects.HAU.HRSafetyPriority;
import com.renvalor.hrobjects.HAU.HRSafetyProdArea;
import com.renvalor.hrobjects.HAU.HRSafetyProdUnit;
import com.renvalor.hrobjects.HAU.HRSafetySector;
import com.renvalor.hrobjects.HAU.HRSafetyUserContractor;
import com.renvalor.hrobjects.HAU.HRSafetyUserProdArea;
import com.renvalor.hrobjects.HAU.HRSafetyUserProdUnit;
import com.renvalor.hrobjects.HAU.HRSafetyUserSector;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRCustomer;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.downloadws.processors.StartupDownloadJobProcessorJSON;

import java.util.List;

import org.json.JSONArray;

public class StartupTablesProcessorHAU  extends StartupDownloadJobProcessorJSON {
    @Override
    protected void addManagedModulesCodes(List<String> modulesCodeList) {
        // Declares the same two module codes as the configuration processor.
        modulesCodeList.add("AUISPE");
        modulesCodeList.add("AUINCI");


    }


    @Override
    protected void processJSON(Context context, IDownloadJob parentDownloadJob, IProgressPublisher progressPublisher, errorInfo error) throws Exception {

        if(error.isAllOk()){
            switch (parentDownloadJob.getJobName()){
                // Only this job name is processed; any other name is ignored without an error.
                case "GetTablesHAU":{
                    processTablesHAU(context,parentDownloadJob,error);
                    break;
                }
            }
        }
    }

    private void processTablesHAU(Context context, IDownloadJob parentDownloadJob, errorInfo error) throws Exception {

        if(error.isAllOk()){

            // For companies, the shared HRCompany row only has its description updated from
            // "company_desc", after a primary-key lookup by "company_id". The per-user
            // HRAuditUserCompany row takes its fields from the whole response object.
            if(getResponse().has(HRCompany.getTableNameSTATIC())) {

                HRCompany dao = new HRCompany();
                HRAuditUserCompany daoHAU = new HRAuditUserCompany();

                // Registered with the executing user id, so the sync manager tracks this user's
                // link table rather than the shared company table.
                getSyncContext().getSyncManager().addSyncTable(
                        HRAuditUserCompany.getTableNameSTATIC(),
                        getExecutionUserId()
                );

                JSONArray jArrServer = getResponse().getJSONArray(HRCompany.getTableNameSTATIC());
                // The error check in the loop condition ends the loop at the first failure,
                // including an error set before this block started.
                for(int i = 0; i< jArrServer.length() && error.isAllOk(); i++) {
                    JSONObjectExt jResult = JSONObjectExt.getCopy(jArrServer.getJSONObject(i));

                    //Generic Company fields
                    dao.emptyValues();
                    dao.setCompany_id(jResult.getString("company_id"));
                    dao.getByPrimaryKey(error);

                    if (error.isAllOk()){

                        dao.setDescription(jResult.getString("company_desc"));

                        dao.doReplace(error);
                    }

                    // A failed company lookup or write stops the loop before the user link row for
                    // that company is touched.
                    if(!error.isAllOk())
                        break;

                    //Audit Company fields
                    daoHAU.emptyValues();
                    daoHAU.setUserId(getExecutionUserId());
                    daoHAU.setCompanyId(jResult.getString("company_id"));
                    daoHAU.getByPrimaryKey(error);

                    if (error.isAllOk()) {
                        daoHAU.fromWebServiceValues(jResult);
                        // Only the user link row gets the sync stamp; the shared company row is
                        // written without one.
                        getSyncContext().setSyncStamp(daoHAU);
                        daoHAU.doReplace(error);
                    }
                }
            }

            // Subjects follow the same pattern as companies, keyed by both "company_id" and
            // "subject_id", with surname and name copied to the shared row.
            if(getResponse().has(HRSubject.getTableNameSTATIC())) {

                HRSubject dao = new HRSubject();
                HRAuditUserSubject daoHAU = new HRAuditUserSubject();

                getSyncContext().getSyncManager().addSyncTable(
                        HRAuditUserSubject.getTableNameSTATIC(),
                        getExecutionUserId()
                );

                JSONArray jArrServer = getResponse().getJSONArray(HRSubject.getTableNameSTATIC());
                for(int i = 0; i< jArrServer.length() && error.isAllOk(); i++) {
                    JSONObjectExt jResult = JSONObjectExt.getCopy(jArrServer.getJSONObject(i));

                    //Generic Subject fields
                    dao.emptyValues();
                    dao.setCompanyId(jResult.getString("company_id"));
                    dao.setSubjectId(jResult.getString("subject_id"));
                    dao.getByPrimaryKey(error);

                    if (error.isAllOk()){

                        dao.setSurname(jResult.getString("surname"));
                        dao.setName(jResult.getString("name"));

                        dao.doReplace(error);
                    }

                    if(!error.isAllOk())
                        break;

                    //Audit Subject fields
                    daoHAU.emptyValues();
                    daoHAU.setUserId(getExecutionUserId());
                    daoHAU.setCompanyId(jResult.getString("company_id"));
                    daoHAU.setSubjectId(jResult.getString("subject_id"));
                    daoHAU.getByPrimaryKey(error);

                    if (error.isAllOk()) {
                        daoHAU.fromWebServiceValues(jResult);
                        getSyncContext().setSyncStamp(daoHAU);
                        daoHAU.doReplace(error);
                    }
                }

            }

            // Unlike the two blocks above, the customer block also checks the error before
            // starting, and both the customer row and the user link row are stamped.
            if(error.isAllOk() && getResponse().has(HRCustomer.getTableNameSTATIC())){

                HRCustomer dao = new HRCustomer();
                HRAuditUserCustomer daoHAU = new HRAuditUserCustomer();

                getSyncContext().getSyncManager().addSyncTable(
                        HRAuditUserCustomer.getTableNameSTATIC(),
                        getExecutionUserId()
                );

                // The link DAO is stamped once here, before the loop, while the customer row is
                // stamped for each element.
                getSyncContext().setSyncStamp(daoHAU);

                JSONArray jArrServer = getResponse().getJSONArray(HRCustomer.getTableNameSTATIC());
                for(int i = 0; i< jArrServer.length() && error.isAllOk(); i++) {
                    JSONObjectExt jResult = JSONObjectExt.getCopy(jArrServer.getJSONObject(i));

                    //Customer
                    dao.emptyValues();

                    // The key is taken from the response and looked up first; a lookup error stops
                    // the loop before that customer is written.
                    dao.SetKeyFromJSON(jResult);

                    dao.getByPrimaryKey(error);

                    if(!error.isAllOk())
                        break;

                    dao.fromWebServiceValuesHAU(jResult); //campi che possono cambiare...

                    getSyncContext().setSyncStamp(dao);
                    dao.doReplace(error);

                    if(!error.isAllOk())
                        break;

                    //Customer user link
                    daoHAU.emptyValues();
                    // The user id is set before the response values are applied; an error from
                    // this link row's doReplace ends the loop through the loop condition.
                    daoHAU.setUserId(getExecutionUserId());

                    daoHAU.fromWebServiceValues(jResult);

                    daoHAU.doReplace(error);
                }

            }

            // Each call below returns at once if an earlier step set an error, so these tables are
            // written in this order and stop at the first failure. The first three have no user
            // link table.
            processDefaultClass(HRSafetyPriority.class, null, error);
            processDefaultClass(HRSafetyLinkUnitArea.class, null, error);
            processDefaultClass(HRSafetyLinkAreaSect.class, null, error);
            processDefaultClass(HRSafetyContractor.class, HRSafetyUserContractor.class, error);
            processDefaultClass(HRSafetyProdUnit.class, HRSafetyUserProdUnit.class, error);
            processDefaultClass(HRSafetyProdArea.class, HRSafetyUserProdArea.class, error);
            processDefaultClass(HRSafetySector.class, HRSafetyUserSector.class, error);

            // Audit corporates, reporting types and reporting subtypes each get a per-user link
            // row alongside the shared row.
            processDefaultClass(HRAuditCorporate.class, HRAuditUserCorporate.class, error);
            processDefaultClass(HRAuditReportingType.class, HRAuditUserReportingType.class, error);
            processDefaultClass(HRAuditReportingSubType.class, HRAuditUserReportingSubType.class, error);

            // The link tables between reporting types and companies, models and subtypes are
            // stored as shared rows only.
            processDefaultClass(HRAuditLinkRepTypeCompany.class, null, error);
            processDefaultClass(HRAuditLinkRepTypeModel.class, null, error);
            processDefaultClass(HRAuditLinkRepTypeSubType.class, null, error);

            //Models
            if(error.isAllOk() && getResponse().has("models")){

                HRAuditModel dao = new HRAuditModel();
                HRAuditUserModel daoHAU = new HRAuditUserModel();

                // The shared model table is registered without a user id and the user link table
                // with one, since rows are written to both below.
                getSyncContext().getSyncManager().addSyncTable(
                        HRAuditModel.getTableNameSTATIC()
                );

                getSyncContext().getSyncManager().addSyncTable(
                        HRAuditUserModel.getTableNameSTATIC(),
                        getExecutionUserId()
                );

                JSONArray jArrServer = getResponse().getJSONArray("models");
                for(int i = 0; i< jArrServer.length() && error.isAllOk(); i++) {
                    JSONObjectExt jResult = JSONObjectExt.getCopy(jArrServer.getJSONObject(i));

                    dao.emptyValues();
                    // The key fields are read from the response and the stored row is looked up
                    // before the data fields are applied.
                    dao.fromWebServiceValues_key(jResult);

                    dao.getByPrimaryKey(error);

                    if(!error.isAllOk())
                        break;

                    dao.fromWebServiceValues_data(jResult);
                    getSyncContext().setSyncStamp(dao);

                    dao.doReplace(error);

                    if(!error.isAllOk())
                        break;

                    // A model that is not user-startable, or is canceled, is still saved in the
                    // shared table but gets no user link row.
                    if(!dao.getIsUserStartable() || dao.getCanceled()) //Not show to user if it is not startable, or it has been disabled
                        continue;

                    // The user link DAO is not cleared between models; it is stamped, given the
                    // user id and refilled from the response before each replace.
                    getSyncContext().setSyncStamp(daoHAU);

                    daoHAU.setUserId(getExecutionUserId());

                    daoHAU.fromWebServiceValues(jResult);

                    // A failed replace here ends the loop through the loop condition.
                    daoHAU.doReplace(error);

                }
            }

        }

    }

    /**
     * Stores one optional response array into the table of entityClass and, when userEntityClass
     * is not null, also writes one per-user link row for each element. Both classes are
     * instantiated with newInstance, so each needs an accessible no-argument constructor. Any
     * exception, whether from reflection, JSON access or the DAOs, is added to error instead of
     * thrown, which makes later calls skip their work.
     */
    private void processDefaultClass(Class<? extends HRAuditDbSyncableDao> entityClass, Class<? extends HRAuditUserDbSyncableDao> userEntityClass, errorInfo error){

        if(error.isAllOk()){
            try {
                HRAuditDbSyncableDao dao = entityClass.newInstance();
                HRAuditUserDbSyncableDao userDao = null;

                // The array tag comes from the entity DAO; a response without it leaves both the
                // table and the error untouched.
                if(!getResponse().has(dao.getJSONArrayTag())) {
                    return;
                }

                // With a link class, only the link table is registered (with the user id) and only
                // the link DAO is stamped; without one, the entity table is registered and the
                // entity DAO is stamped.
                if(userEntityClass != null) {
                    userDao = userEntityClass.newInstance();

                    getSyncContext().getSyncManager().addSyncTable(
                            userDao.getTableName(),
                            getExecutionUserId()
                    );

                    getSyncContext().setSyncStamp(userDao);
                } else {
                    getSyncContext().getSyncManager().addSyncTable(
                            dao.getTableName()
                    );

                    getSyncContext().setSyncStamp(dao);
                }

                JSONArray jArrServer = getResponse().getJSONArray(dao.getJSONArrayTag());
                // The loop condition does not check the error; the breaks after each replace end
                // the loop at the first failure.
                for(int i = 0; i< jArrServer.length(); i++) {
                    JSONObjectExt jResult = JSONObjectExt.getCopy(jArrServer.getJSONObject(i));

                    dao.emptyValues();
                    dao.fromWebServiceValues(jResult);

                    dao.doReplace(error);

                    if(!error.isAllOk())
                        break;

                    // The link row is filled from the same response object as the entity row,
                    // after its user id is set.
                    if(userDao != null) {

                        userDao.emptyValues();
                        userDao.setUserId(getExecutionUserId());

                        userDao.fromWebServiceValues(jResult);

                        userDao.doReplace(error);

                        if(!error.isAllOk())
                            break;
                    }

                }
            } catch (Exception ex){
                // The stack trace is printed as well as recorded in the error holder.
                error.addError(ex);
                ex.printStackTrace();
            }
        }

    }

}
