/*
 * Asks a remote service whether a user may log in and which login methods apply, then answers
 * questions about that reply. A static do_work builds a checker, sets url and username, and runs
 * execute once. The reply stays in response, and every query method reads it afterwards without
 * calling the service again. Each status query first requires a non-null reply flagged OK, so a
 * failed call reads as false everywhere, except hasInvalidTimeStatus, which looks only at KO
 * replies.
 */
package com.renvalor.hrobjects.authentication;

import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.wsroutines.HRwsERMCheckUserAuthClient;
import com.renvalor.hrprotobuf.erm.HrWsErmConnectionStatus;
import com.renvalor.hrremotedatalib.ws.HRwsERMCheckUserAuthResponse;
import com.renvalor.zobjects.app.ZPrefsContext;

public class HRUserAuthChecker {
    /**
     * Error code that hasInvalidTimeStatus compares with the error code of a KO reply.
     */
    public static final int ERROR_CODE_INVALID_TIME = 1111;

    protected String username;
    protected String url;
    protected errorInfo execute_info;
    protected HRwsERMCheckUserAuthResponse response;

    /**
     * Protected, so callers get instances through do_work, which runs the check before handing the
     * object out.
     */
    protected HRUserAuthChecker() {
    }

    public static HRUserAuthChecker do_work(String url, String username) {
        HRUserAuthChecker checker = new HRUserAuthChecker();
        checker.url = url;
        checker.username = username;
        checker.execute();
        return checker;
    }

    /**
     * Takes the site URL from the current ZPrefsContext and only the username from the
     * credentials; no other credential field is passed on.
     */
    public static HRUserAuthChecker do_work(IUserCredentials credentials) {
        ZPrefsContext ctx = ZPrefsContext.get();
        return do_work(ctx.getSiteUrl(), credentials.getUsername());
    }

    protected void execute() {
        // Both fields are reset first, so a repeated execute never keeps a reply from an earlier
        // run; errors of the call are collected in execute_info.
        execute_info = new errorInfo();
        response = null;
        HRwsERMCheckUserAuthClient client = new HRwsERMCheckUserAuthClient(url, username);
        client.ExecuteService(execute_info);
        response = (HRwsERMCheckUserAuthResponse) client.getResponseObject();
    }

    /**
     * True whenever any reply arrived, whether OK or KO; response_ok additionally requires OK.
     */
    public boolean ok() {
        return response != null;
    }

    public boolean response_ok() {
        return response != null && response.OK();
    }

    public boolean hasInvalidTimeStatus() {
        return response != null && response.KO() && response.getErrorCode() == ERROR_CODE_INVALID_TIME;
    }

    public boolean isLoginDisabled() {
        if (response != null && response.OK() && response.getPayload().getUserDisabled()) {
            return true;
        }
        return false;
    }

    public boolean isEnabledAuthSSO() {
        return response != null && response.OK() && (response.getPayload().getSsoAuthStatus() == HrWsErmConnectionStatus.AuthStatus.AuthStatusEnabled);
    }

    public boolean hasValidCertSSO() {
        return response != null && response.OK() && (response.getPayload().getSsoCertStatus() == HrWsErmConnectionStatus.CertStatus.CertStatusActive);
    }

    /**
     * True only for enabled SSO auth together with a missing certificate; for example, enabled
     * with CertStatusActive gives false.
     */
    public boolean mayStartNewCertHandshakeSSO(){
        return response != null && response.OK() && (response.getPayload().getSsoAuthStatus() == HrWsErmConnectionStatus.AuthStatus.AuthStatusEnabled
                        && response.getPayload().getSsoCertStatus() == HrWsErmConnectionStatus.CertStatus.CertStatusMissing);
    }

    public boolean isEnabledAuthCode() {
        return response != null && response.OK() && (response.getPayload().getAuthCodeStatus() == HrWsErmConnectionStatus.AuthStatus.AuthStatusEnabled);
    }

    public boolean isEnabledExternalLogin(){
        return response != null && response.OK() && (response.getPayload().getExternalLoginStatus() == HrWsErmConnectionStatus.AuthStatus.AuthStatusEnabled);
    }

    /**
     * Returns the SSO id from an OK reply, or an empty string when the reply is absent or not OK.
     */
    public String getExternalLoginSSOid(){
        return response != null && response.OK() ? response.getPayload().getSsoId() : "";
    }

}
