/*
 * Saves the ERM check configuration sent by the server. For each company in the payload it reloads
 * the company row and updates its description when one is sent. For the health check form whose ID
 * matches HRvalues.ERM, it stores the company config, writes the allow-multiple flag as a generic
 * value and queues the disclaimer file for download when no valid local copy exists. After the
 * loop, a non-empty key from the payload is saved Base64-encoded in local preferences under a
 * per-user key, even when an error stopped the loop.
 */
package com.renvalor.hrobjects.ws;

import android.content.Context;
import android.util.Base64;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.ERM.HRCompanyConfigERM;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRCompanyIdent;
import com.renvalor.hrobjects.app.GenericValue;
import com.renvalor.hrprotobuf.erm.CheckFormData;
import com.renvalor.hrprotobuf.erm.HrWsErmGetCheckConfig;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetConfigResponse;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.dms.ZDms;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

/**
 * Parser for the ERM check configuration: stores the company health check config,
 * updates company descriptions, schedules the disclaimer download and saves the RSA key.
 */
public class HRwsERMGetConfigParser extends ZWebServiceParser<HRwsERMGetConfigResponse> {

    private int user_id ;
    private String username ;
    private Context context ;

    @Override
    public void parseResponse(HRwsERMGetConfigResponse p_value, DbSyncContext sync_ctx, IProgressPublisher progress_event, errorInfo error_info) throws Exception {
        super.parseResponse(p_value, sync_ctx, progress_event, error_info);
        if (!error_info.isAllOk()) return ;

        // The config table is registered as synced before any config row is written.
        sync_ctx.getSyncManager().addSyncTable(HRCompanyConfigERM.getTableNameSTATIC());

        HRCompanyConfigERM co_config = new HRCompanyConfigERM() ;
        HRCompany company = new HRCompany() ;
        // The sync stamp is set once here, not for each row written in the loop.
        sync_ctx.setSyncStamp(co_config);

        /*
         * cycle all companies
         */
        for (HrWsErmGetCheckConfig.GetCheckConfigResponse.CompanyConfig config : p_value.getPayload().getCompanyConfigsList()) {
            if (!error_info.isAllOk()) break ;

            String co_id = config.getCompanyId();
            String description = config.getCompanyDesc() ;

            // retrieve and update company info
            company.emptyValues();
            // Clearing before setting the ID keeps values of the previous company out of this
            // company's lookup.
            company.setCompanyId(co_id);
            company.getByPrimaryKey(error_info);
            if (!error_info.isAllOk()) break ;

            // An empty description leaves the stored company row as it is, with no write.
            if (!StringUtilities.isEmpty(description)) {
                company.setDescription(description);
                company.doReplace(error_info);
                if (!error_info.isAllOk()) break;
            }

            for (CheckFormData.CheckForm form : config.getFormsList()) {
                // cycle company health check forms ...
                if (!error_info.isAllOk()) break ;

                /*
                 * if there are more than one Health Check form in the dataset, use only the one that
                 * matches the ID saved in the enum HRvalues.
                 */
                if (StringUtilities.Equal(HRvalues.ERM.getHealthCheckFormId(), form.getFormId().trim())) {
                    // The row is cleared, filled from the company entry and then given the
                    // matching form before the replace writes it.
                    co_config.emptyValues();
                    co_config.fromProto(config);
                    co_config.setHealthCheckFormProto(form);
                    co_config.doReplace(error_info);
                    if (!error_info.isAllOk()) break ;

                    /*
                     * allow multiple check only if granted
                     */
                    GenericValue gv = new GenericValue() ;
                    // The flag is stored for this company under the ERM application code and the
                    // key health_check_allow_multi.
                    gv.writeValueBoolean(
                            "configuration", HRWebApplication.ERM.getCode(), new HRCompanyIdent(config.getCompanyId()),
                            "health_check_allow_multi", config.getAllowMulti(), error_info
                    );
                    if (!error_info.isAllOk()) break ;



                    /*
                     * download dms file
                     */
                    ZDms disclaimer_dms = ZDms.factoryKnownDmsEntry(co_config.getDisclaimerDmsId(), form.getTitle().trim(), username, error_info);
                    if (!error_info.isAllOk()) break ;

                    // The factory may return null, and then nothing is queued. A file that is
                    // already valid is not downloaded again.
                    if (disclaimer_dms != null && !disclaimer_dms.hasValidFile()) {
                        disclaimer_dms.markToDownload(context, false) ;
                    }
                }
            }
        }

        // The key is protobuf bytes. Base64.DEFAULT wraps long output across lines, and apply
        // writes the preference asynchronously.
        if (!p_value.getPayload().getKey().isEmpty()) {
            ZPrefsContext.get().getLocalPreferences().edit().putString(
                    ZPrefsContext.get().getUserKey("RSAHealthCheckKey"),
                    Base64.encodeToString(p_value.getPayload().getKey().toByteArray(), Base64.DEFAULT)
            ).apply();
        }
    }

    public HRwsERMGetConfigParser(int user_id, String username, Context context) {
        super();
        this.user_id = user_id;
        this.username = username ;
        this.context = context ;
    }
}
