/*
 * Looks up one learner on the SELESTA web services by mail address or by badge, saves the result
 * into the HR database through HRboGetLearner and returns the learner's subject identity. A
 * non-blank mail address takes precedence, and the badge is used only otherwise. null is returned
 * for a missing COURSES config, a failed call or save, an empty response, no search key, or
 * another web-service target.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.badge.IBadge;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.courses.HRModuleConfigCourses;
import com.renvalor.hrobjects.webservices.HRBaseDownloadUnit;
import com.renvalor.hrremotedatalib.HRdtoLearner;
import com.renvalor.hrremotedatalib.SELESTAwsGetLearner;
import com.renvalor.hrremotedatalib.SELESTAwsGetLearnerByBadge;
import com.renvalor.hrremotedatalib.SELESTAwsGetLearnerByMail;
import com.renvalor.zobjects.app.ZPrefsContext;

public class HRhdLearner extends HRBaseDownloadUnit {

    public IHRSbjIdent doGetLearnerByMail(final String mailAddress, boolean forceRefresh, errorInfo errorsOut) {
        return do_work(mailAddress, null, forceRefresh, errorsOut);
    }

    public IHRSbjIdent doGetLearnerByBadge(IBadge badge, boolean forceRefresh, errorInfo errorsOut) {
        return do_work(null, badge, forceRefresh, errorsOut);
    }

    private IHRSbjIdent do_work(String mailAddress, IBadge badge, boolean forceRefresh, errorInfo errorsOut) {
        // Esco se non ho modulo configurato ------------------------------------------------------
        final HRModuleConfigCourses moduleCfg = (HRModuleConfigCourses) AppConfiguration.getModel().getModule("COURSES").getModuleConfig();
        // With no module config the result is null and no error is added.
        if (moduleCfg == null) return null;

        // Creo il contesto di sincro (del DB) per le lettura
        DbSyncContext syncDataContext = new DbSyncContext();
        syncDataContext.create("HR", errorsOut);
        if (!errorsOut.isAllOk()) return null;

        // Scarico DATI pp.ss --------------------------------------------------------------------------------
        publishProgressInfo(R.string.courses_course_learner_downloading);
        // target 2: SELESTA web services
        if (ZPrefsContext.get().getAppWsTarget() == ZPrefsContext.APP_WS_TARGET_SELESTA) {
            SELESTAwsGetLearner ws;
            // A mail address of only spaces counts as absent, so the badge is tried instead.
            if (mailAddress != null && !StringUtilities.isEmpty(mailAddress.trim())) {
                ws = new SELESTAwsGetLearnerByMail(HRAppBasket.get().getLoggedUser().getUserId(), mailAddress);
            } else if (badge != null) {
                ws = new SELESTAwsGetLearnerByBadge(HRAppBasket.get().getLoggedUser().getUserId(), badge);
            } else return null;

            ws.execute(errorsOut);
            if (!errorsOut.isAllOk()) return null;
            publishProgressInfo(R.string.courses_course_learner_processing);

            // An empty response is not an error: errorsOut stays clean and null is returned.
            if(ws.getResponse().getLearner() == null) {
                return null;
            }

            HRdtoLearner dto = new HRdtoLearner();
            dto.fromProtobuf(ws.getResponse().getLearner());
            // These are the same tags HRhdCourses gives session learners: company id LEARNER and
            // the person id as subject, with system ids only where a token exists.
            dto.setCompanyId("LEARNER");
            dto.setSubjectId(String.valueOf(dto.getPersonId()));
            if(!StringUtilities.isEmpty(dto.getPhysicalTokenId())) {
                dto.setPhysicalSystemId("A");
            }
            if(!StringUtilities.isEmpty(dto.getVirtualTokenId())) {
                dto.setVirtualSystemId("B");
            }
            // Salvo a DB --------------------------------------------------------------------
            HRboGetLearner decoder = new HRboGetLearner(dto);
            decoder.ProcessData(syncDataContext, errorsOut);
            if (errorsOut.isAllOk()) {
                // The identity is built from the tagged dto, so it is LEARNER plus the person id.
                return new HRSbjIdent(dto.getCompanyId(), dto.getSubjectId());
            } else return null;
        }
        return null;
    }
}
