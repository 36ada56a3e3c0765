/*
 * Handles the download job named "GetConfigHAUJob". It reads the "user_profile" object of the JSON
 * response and saves it as the user's HAU configuration record. It then writes three numeric
 * limits as generic "configuration" values, keyed by the HAU application code and the executing
 * user. Each step runs only while the shared errorInfo reports no error, so the first failure
 * skips every later write. The processor declares "AUISPE" and "AUINCI" as the module codes it
 * manages.
 */
package com.renvalor.hrobjects.downloadws.processors.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HAU.HRUserConfigHAU;
import com.renvalor.hrobjects.HRUserIdent;
import com.renvalor.hrobjects.app.GenericValue;
import com.renvalor.hrobjects.downloadws.processors.ConfigDownloadJobsProcessorJSON;

import java.util.List;

public class ConfigTablesProcessorHAU extends ConfigDownloadJobsProcessorJSON {

    /**
     * Keys read from the "user_profile" object; they match the value names passed to
     * writeValueLong below, so each stored name mirrors its response key.
     */
    private static final String JSON_max_size_packet = "max_upload_capacity";
    private static final String JSON_max_image_attachment_size = "max_image_attachment_size";
    private static final String JSON_max_generic_attachment_size = "max_generic_attachment_size";

    @Override
    protected void addManagedModulesCodes(List<String> modulesCodeList) {
        modulesCodeList.add("AUISPE");
        modulesCodeList.add("AUINCI");

    }

    @Override
    protected void processJSON(Context context, IDownloadJob parentDownloadJob, IProgressPublisher progressPublisher, errorInfo error) throws Exception {
        if(error.isAllOk()){
            // Any other job name falls through the switch and is ignored without setting an error.
            switch (parentDownloadJob.getJobName()){
                case "GetConfigHAUJob":{
                    processConfig(context,parentDownloadJob,error);
                    break;
                }
            }
        }
    }

    private void processConfig(Context context, IDownloadJob parentDownloadJob, errorInfo error) throws Exception{
        if(error.isAllOk()){

            // 100 * 1024 * 1024 = 104,857,600 bytes, which fits in an int; it is the fallback for
            // both attachment limits when the response omits their keys.
            final int WS_DEF_MAX_SIZE_ATTACHMENT = 100 * 1024 * 1024; //[100 Mb] to byte

            HRUserConfigHAU conf = new HRUserConfigHAU();
            // One copy of the profile object feeds both the configuration record and the three
            // limit values below.
            JSONObjectExt jsonResult = JSONObjectExt.getCopy(getResponse().getJSONObject("user_profile"));

            // The record is cleared, filled from the response and written with doReplace; the
            // limits are written only if that write left no error.
            conf.emptyValues();
            conf.fromWebServiceValues(jsonResult);
            conf.doReplace(error);
            if(error.isAllOk()){

                GenericValue genVal = new GenericValue();
                // A missing "max_upload_capacity" is stored as -1, unlike the attachment limits,
                // which fall back to 100 MB.
                genVal.writeValueLong("configuration",
                        HRWebApplication.HAU.getCode(),
                        new HRUserIdent(getExecutionUserId()),
                        "max_upload_capacity",
                        jsonResult.optLong(JSON_max_size_packet, -1),
                        error
                );

                // The nested checks keep the writes in order, so a failure on one limit leaves the
                // later limits unwritten.
                if(error.isAllOk()) {
                    genVal.writeValueLong("configuration",
                            HRWebApplication.HAU.getCode(),
                            new HRUserIdent(getExecutionUserId()),
                            "max_image_attachment_size",
                            jsonResult.optLong(JSON_max_image_attachment_size, WS_DEF_MAX_SIZE_ATTACHMENT),
                            error
                    );

                    if(error.isAllOk()) {
                        genVal.writeValueLong("configuration",
                                HRWebApplication.HAU.getCode(),
                                new HRUserIdent(getExecutionUserId()),
                                "max_generic_attachment_size",
                                jsonResult.optLong(JSON_max_generic_attachment_size, WS_DEF_MAX_SIZE_ATTACHMENT),
                                error
                        );
                    }
                }
            }
        }
    }
}
