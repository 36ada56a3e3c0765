/*
 * Stores entity data from three kinds of jobs, chosen by job name in processJSON. The GTL path
 * replaces one employee's entity assignments for each entity type present in the response, runs
 * the GTL/TSH entity table sync over the job's date range, and stores the employee's entity
 * relations. The TMW path stores entities, their workflow groups and their details per type, syncs
 * those tables, then stores dependencies and absence reasons keyed by company. The id-tag path
 * stores tags and registers their table for sync by company and date range. Most steps check the
 * shared Err first.
 */
package com.renvalor.hrobjects.downloadws.processors.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.GTL.HREmployeeEntity;
import com.renvalor.hrobjects.GTL.HREntitiesIdTag;
import com.renvalor.hrobjects.GTL.HREntitiesWorkflowGroups;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HREntityDependencies;
import com.renvalor.hrobjects.GTL.HREntityDependenciesTMW;
import com.renvalor.hrobjects.GTL.HREntityDetail;
import com.renvalor.hrobjects.GTL.HREntityReasonsTMW;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.downloadws.processors.HRJobsProcessorJSON;

import org.json.JSONArray;

public class EntitiesProcessor extends HRJobsProcessorJSON {

    /**
     * Reads the employee under "EmployeeKey" (with HREmpIdent.empty() as the default argument) and
     * the date range from the job parameters. Entity type keys are "e_" followed by the type's HR
     * code, and deleteByType runs only for keys present, so types missing from the response keep
     * their existing assignments.
     */
    private void processEntitiesGTL(Context context, IDownloadJob job, errorInfo Err) throws Exception {

        if (Err.isAllOk()){
            IHREmpIdent currEmp = job.getParameters().getObject("EmployeeKey", HREmpIdent.empty());
            IHRDateRange dates = job.getParameters().getDateRange("dateRangeKey");

            HREntity entity;
            HREmployeeEntity currEmpEntity;
            String jsonEntityID;


            if (Err.isAllOk()) {

                // The entity and assignment objects are created once and reused for every entity
                // of every type. entity.emptyValues clears the entity on each pass, while all the
                // assignment's fields are set again before each write.
                entity = new HREntity();
                currEmpEntity = new HREmployeeEntity();

                for (IHREntity.EntityType hrEntType : IHREntity.EntityType.valuesGTL()) {

                    jsonEntityID = "e_" + hrEntType.getHRcode();
                    if (getResponse().has(jsonEntityID)) {
                        if (!Err.isAllOk())
                            break;

                        // cancella le assegnazioni del dipendente a entità del tipo considerato
                        HREmployeeEntity.deleteByType(currEmp, hrEntType, Err);
                        if (!Err.isAllOk())
                            break;

                        entity.setEntityType(hrEntType);
                        JSONArray jarr_entities = getResponse().getJSONArray(jsonEntityID);
                        JSONObjectExt i_entity;
                        for (int i = 0; i < jarr_entities.length() && Err.isAllOk(); i++) {
                            i_entity = JSONObjectExt.getCopy(jarr_entities.getJSONObject(i));
                            entity.emptyValues();
                            entity.setCompanyId(i_entity.getString("idcompany"));
                            entity.setEntityValue(i_entity.getString("code"));
                            // The key is company plus code within the current entity type; the web
                            // values and the sync stamp are applied after the lookup and before
                            // the write.
                            entity.getByPrimaryKey(Err);
                            entity.fromWebServiceValuesGTL(i_entity, getApiLevel());
                            getSyncContext().setSyncStamp(entity);
                            entity.doReplace(Err);
                            if (!Err.isAllOk())
                                break;

                            // crea l'assegnazione dell'entity al dipendente
                            currEmpEntity.setHREmpIdent(currEmp);
                            currEmpEntity.setEntityCompanyId(entity.getCompanyId());
                            currEmpEntity.setEntityTypeId(entity.getEntityType());
                            currEmpEntity.setEntityValue(entity.getEntityValue());
                            getSyncContext().setSyncStamp(currEmpEntity);
                            currEmpEntity.doReplace(Err);
                            if (!Err.isAllOk())
                                break;
                        }
                    }
                }
            }

            // The sync runs once after all types, over the job's date range, and also when the
            // response held no entity keys at all.
            if (Err.isAllOk())
                // sincronizza la tabella delle entità
                HREntity.customSyncTableGTLandTSH(dates, getSyncContext(), Err);


            // relazioni tra entità
            if (Err.isAllOk() && getResponse().has("relations")){
                // Company and employee are set once on dep and never reset inside the loop, so
                // each relation row is written under the requesting employee. The sync stamp is
                // also set only once before the loop, and fromWebServiceValues is applied per
                // relation with the API level.
                HREntityDependencies dep = new HREntityDependencies();
                dep.setCompanyId(currEmp.getCompanyId());
                dep.setEmpId(currEmp.getEmpId());

                // sincronizza le relazioni per azienda e dipendente
                getSyncContext().getSyncManager().addSyncTable(HREntityDependencies.getTableNameSTATIC(), currEmp.getCompanyId(), currEmp.getEmpId());

                getSyncContext().setSyncStamp(dep);
                JSONArray jarr_relations = getResponse().getJSONArray("relations");
                JSONObjectExt i_relation;
                for (int i = 0; i < jarr_relations.length() && Err.isAllOk(); i++) {
                    i_relation = JSONObjectExt.getCopy( jarr_relations.getJSONObject(i));
                    dep.fromWebServiceValues(i_relation,getApiLevel());
                    dep.doReplace(Err);
                }
            }



        }

    }

    /**
     * Unlike the GTL path, no existing assignments are deleted and no employee is read. Entities
     * are stored per type, followed by that type's optional "_d" detail array.
     */
    private void processEntitiesTMW(Context context, IDownloadJob job, errorInfo Err) throws Exception {

        if (Err.isAllOk()){

            IHRDateRange dates = job.getParameters().getDateRange("dateRangeKey");

            HREntity entity;
            HREntityDetail entityDetail;
            HREntitiesWorkflowGroups entitiesWorkflowGroups;
            String jsonEntityID;



                entity = new HREntity();
                entityDetail = new HREntityDetail();
                entitiesWorkflowGroups = new HREntitiesWorkflowGroups();


                for (IHREntity.EntityType hrEntType : IHREntity.EntityType.valuesGTL()) {

                    jsonEntityID = "e_" + hrEntType.getHRcode();
                    if (getResponse().has(jsonEntityID)) {
                        if (!Err.isAllOk())
                            break;

                        entity.setEntityType(hrEntType);
                        JSONArray jarr_entities = getResponse().getJSONArray(jsonEntityID);
                        JSONObjectExt i_entity;
                        for (int i = 0; i < jarr_entities.length() && Err.isAllOk(); i++) {
                            i_entity = JSONObjectExt.getCopy(jarr_entities.getJSONObject(i));
                            entity.emptyValues();
                            entity.setCompanyId(i_entity.getString("idcompany"));
                            entity.setEntityValue(i_entity.getString("code"));
                            // Here a failed lookup stops the type's loop before the entity is
                            // written, and the Err check after that loop then leaves the type loop
                            // too.
                            entity.getByPrimaryKey(Err);
                            if (!Err.isAllOk())
                                break;
                            entity.fromWebServiceValuesTMW(i_entity);
                            getSyncContext().setSyncStamp(entity);
                            entity.doReplace(Err);
                            if (!Err.isAllOk())
                                break;


                            // assegnazione dell'entity a un workflow (solo se i campi group e idprocess sono valorizzati)
                            if (!StringUtilities.isEmpty(i_entity.getString("group")) &&
                                    !StringUtilities.isEmpty(i_entity.getString("idprocess"))){
                                // A workflow-group row is written only when both fields are
                                // non-empty; for example, "group" set with "idprocess" empty
                                // writes nothing. An error from its doReplace is picked up by the
                                // loop condition.
                                entitiesWorkflowGroups.emptyValues();
                                entitiesWorkflowGroups.setEntityTypeId(hrEntType);
                                entitiesWorkflowGroups.fromWebServiceValuesGTL_TMW(i_entity);
                                getSyncContext().setSyncStamp(entitiesWorkflowGroups);
                                entitiesWorkflowGroups.doReplace(Err);
                            }
                        }

                        if (!Err.isAllOk())
                            break;


                        // specificatamente TMW, se presente aggiorna i dettagli relativi alle entità
                        jsonEntityID = "e_" + hrEntType.getHRcode() + "_d";
                        if (getResponse().has(jsonEntityID)) {
                            JSONArray jarr_details = getResponse().getJSONArray(jsonEntityID);
                            JSONObjectExt i_detail;
                            for (int i = 0; i < jarr_details.length() && Err.isAllOk(); i++) {
                                i_detail = JSONObjectExt.getCopy(jarr_details.getJSONObject(i));
                                // The detail key is company, entity type, code and the employee
                                // company from "idcompany_d"; only these key fields are set from
                                // the JSON before the lookup, stamp and write.
                                entityDetail.emptyValues();
                                entityDetail.setCompanyId(i_detail.getString("idcompany"));
                                entityDetail.setEntityTypeId(hrEntType);
                                entityDetail.setEntityValue(i_detail.getString("code"));
                                entityDetail.setEmpCompanyId(i_detail.getString("idcompany_d"));

                                entityDetail.getByPrimaryKey(Err);
                                if (!Err.isAllOk())
                                    break;
                                getSyncContext().setSyncStamp(entityDetail);
                                entityDetail.doReplace(Err);
                            }

                        }
                    }
                    // These two syncs run for every GTL entity type, including types with no key
                    // in the response, as long as Err is still ok.
                    if (Err.isAllOk())
                        // sincronizza la tabella dei dettagli per il tipo considerato
                        HREntityDetail.customSyncTable(hrEntType, getSyncContext(), Err);

                    if  (Err.isAllOk())
                        // sincronizza la tabella dei gruppi workflow per il tipo considerato
                        HREntitiesWorkflowGroups.customSyncTable(hrEntType, getSyncContext(), Err);

                }


            // Runs once after the type loop; after a break on error, the Err check skips it.
            if  (Err.isAllOk())
                HREntity.customSyncTableTMW(dates, getSyncContext(), Err);




            // dipendenze
            if (Err.isAllOk() && getResponse().has("relations")){
                // The stamp is set once before the loop. Each relation is cleared, filled from its
                // JSON and has its company registered for sync, so a company is registered once
                // for every relation that names it.
                HREntityDependenciesTMW dep = new HREntityDependenciesTMW();
                getSyncContext().setSyncStamp(dep);

                JSONArray jarr_relations = getResponse().getJSONArray("relations");
                JSONObjectExt i_relation;
                for (int i = 0; i < jarr_relations.length() && Err.isAllOk(); i++) {
                    i_relation = JSONObjectExt.getCopy( jarr_relations.getJSONObject(i));
                    dep.emptyValues();
                    dep.fromWebServiceValues(i_relation);
                    getSyncContext().getSyncManager().addSyncTable(HREntityDependenciesTMW.getTableNameSTATIC(), dep.getCompanyId());
                    dep.doReplace(Err);


                }
            }


            // assenze
            if (Err.isAllOk() && getResponse().has("absence")){
                // Absence reasons follow the same pattern as the dependencies, but an error from
                // doReplace returns from the method at once instead of relying on the loop
                // condition.
                HREntityReasonsTMW entityReasons = new HREntityReasonsTMW();
                getSyncContext().setSyncStamp(entityReasons);

                JSONArray jarr_absences = getResponse().getJSONArray("absence");
                JSONObjectExt i_absences;
                for (int i = 0; i < jarr_absences.length() ; i++) {
                    i_absences = JSONObjectExt.getCopy( jarr_absences.getJSONObject(i));
                    entityReasons.emptyValues();
                    entityReasons.fromWebServiceValues(i_absences);
                    getSyncContext().getSyncManager().addSyncTable(HREntityReasonsTMW.getTableNameSTATIC(), entityReasons.getCompanyId());
                    entityReasons.doReplace(Err);
                    if (!Err.isAllOk())
                        return;
                }
            }


        }

    }

    @Override
    protected void processJSON(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo Err) throws Exception {
        if (Err.isAllOk()) {
            // Job names other than these three are ignored, and the Err check above means none of
            // them runs after an earlier failure.
            switch (job.getJobName()) {
                case "GetEntitiesGTLJob":
                    processEntitiesGTL(context, job, Err);
                    break;
                case "GetEntitiesTMWJob":
                    processEntitiesTMW(context, job, Err);
                    break;
                case "GetEntitiesIdTagsGTLJob":
                    processIdTags(context, job, Err);
                    break;
            }
        }

    }

    /**
     * Reads the same "EmployeeKey" and "dateRangeKey" parameters as the GTL path, but uses only
     * the employee's company.
     */
    private void processIdTags(Context context, IDownloadJob job, errorInfo Err) throws Exception {

        if (Err.isAllOk()) {

            IHREmpIdent currEmp;
            IHRDateRange dates;

            currEmp = job.getParameters().getObject("EmployeeKey", HREmpIdent.empty());
            dates = job.getParameters().getDateRange("dateRangeKey");


            if (getResponse().has("tags")){
                HREntitiesIdTag idTag = new HREntitiesIdTag();
                // One HREntitiesIdTag is stamped once and reused; emptyValues clears it before
                // each tag is filled and replaced.
                getSyncContext().setSyncStamp(idTag);

                JSONArray jarr_tags = getResponse().getJSONArray("tags");
                JSONObjectExt i_tag;
                for (int i= 0; i < jarr_tags.length() && Err.isAllOk(); i++) {
                    i_tag = JSONObjectExt.getCopy(jarr_tags.getJSONObject(i));
                    idTag.emptyValues();
                    idTag.fromWebServiceValues(i_tag);
                    idTag.doReplace(Err);
                }
            }

            // The registration happens after all tags are written, and also when the response has
            // no "tags" array, provided no error occurred.
            if (Err.isAllOk()){
                // la tabella dei tag è sincronizzata per azienda e intervallo di date
                getSyncContext().getSyncManager().addSyncTable(HREntitiesIdTag.getTableNameSTATIC(), currEmp.getCompanyId(), dates);
            }


        }


    }
}
