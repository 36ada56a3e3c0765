/*
 * Applies the portal info JSON reply. The site languages go to the preferences context, and each
 * valid web application entry is stored in its table. The deep link settings and portal
 * identification values are then saved in preferences. Language processing runs whatever
 * error_info holds. The web application loop stops on the first error, and the later steps run
 * only if none occurred. A missing "languages" or "webapps" array throws an org.json
 * JSONException, while missing identification fields fall back to defaults.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRWebApplicationData;
import com.renvalor.hrobjects.app.DeepLinksPrefs;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.app.ZSiteLanguage;
import com.renvalor.zobjects.app.ZSiteLanguagesMgr;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class HRwsERMGetPortalInfoParser extends ZWebServiceParser<ZWebServiceResponseJSON> {
    private static final String JSON_LANGUAGES = "languages"; //array
    private static final String JSON_WEBAPPS = "webapps"; //array
    /**
     * Each language object needs "code", "name" and a boolean "data"; getString and getBoolean
     * throw JSONException when one is missing.
     */
    private static final String JSON_SiteLanguage_code = "code";
    private static final String JSON_SiteLanguage_desc = "name";
    private static final String JSON_SiteLanguage_translation_fields_available = "data";

    private static final String JSON_customer_id = "customer_id";
    private static final String JSON_license_id = "license_id";
    private static final String JSON_installer_id = "installer_id";

    private static final String JSON_DEEPLINK = "deeplink";

    @Override
    public void parseResponse(ZWebServiceResponseJSON p_value, DbSyncContext sync_ctx, IProgressPublisher progress_event, errorInfo error_info) throws Exception {
        super.parseResponse(p_value, sync_ctx, progress_event, error_info);
        if (!error_info.isAllOk()) return;

        // payload holds the site languages, the web applications and the portal identification info
        JSONArray languages = p_value.getPayload().getJSONArray(JSON_LANGUAGES);
        // All languages are gathered first and handed over in a single call after the loop.
        ZSiteLanguagesMgr me_otto = new ZSiteLanguagesMgr();
        for (int i = 0; i < languages.length(); i++) {
            JSONObject lang = languages.getJSONObject(i);
            me_otto.add(new ZSiteLanguage(
                    lang.getString(JSON_SiteLanguage_code),
                    lang.getString(JSON_SiteLanguage_desc),
                    lang.getBoolean(JSON_SiteLanguage_translation_fields_available)
            ));
        }
        ZPrefsContext.get().ProcessLanguagesFromWS(me_otto);

        JSONArray webapps = p_value.getPayload().getJSONArray(JSON_WEBAPPS);
        // The loop condition ends iteration at the first error from a write.
        for (int i = 0; i < webapps.length() && error_info.isAllOk(); i++) {
            JSONObject webapp = webapps.getJSONObject(i);
            HRWebApplicationData wa = new HRWebApplicationData();
            wa.emptyValues();
            wa.fromWebServiceValues(webapp);
            // Entries that fail isValid are skipped without a write or an error.
            if (wa.isValid()) {
                sync_ctx.setSyncStamp(wa);
                wa.doReplace(error_info);
            }
        }
        // The web application table is registered as synced only if every write succeeded.
        if (error_info.isAllOk())
            sync_ctx.getSyncManager().addSyncTable(HRWebApplicationData.getTableNameSTATIC());

        if (error_info.isAllOk()) {
            // deeplink
            if (p_value.getPayload().has(JSON_DEEPLINK)) {
                DeepLinksPrefs.get().setFromWs(p_value.getPayload().getJSONObject(JSON_DEEPLINK));
            }
            // A missing customer_id becomes 0, and missing license or installer IDs become empty
            // strings.
            int customer_id = p_value.getPayload().optInt(JSON_customer_id, 0);
            String license_id = p_value.getPayload().optString(JSON_license_id, "");
            String installer_id = p_value.getPayload().optString(JSON_installer_id, "");
            HRPrefsContext.get().SaveFromPortalInfo(customer_id, license_id, installer_id, -1);
        }
    }
}
