/*
 * do_work runs a connection test against a URL and environment and, only if it succeeds, an
 * authentication check on the same URL; the getters then read back the results.
 */
package com.renvalor.hrobjects.app;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.authentication.HRUserAuthChecker;
import com.renvalor.hrobjects.wsroutines.HRwsERMConnectionTestClient;
import com.renvalor.hrremotedatalib.ws.HRwsERMConnectionTestResponse;

public class HRConnectionChecker
{
    protected String url;
    protected String env;
    protected errorInfo info;

    protected HRwsERMConnectionTestResponse response;
    protected HRUserAuthChecker checker;

    protected HRConnectionChecker()
    {
    }

    public errorInfo getError()
    {
        return info;
    }

    public boolean getExternalLoginEnabled()
    {
        // False when the connection test failed, since checker is then null, or when the auth
        // check didn't succeed.
        return (checker != null) && checker.ok() && checker.isEnabledExternalLogin();
    }

    public String getExternalLoginSSOid()
    {
        if (checker != null) {
            if (checker.ok()) {
                return checker.getExternalLoginSSOid();
            }
        }
        // Empty string when the auth check was not run or did not succeed.
        return "";
    }

    public static HRConnectionChecker do_work(String url, String env)
    {
        HRConnectionChecker checker = new HRConnectionChecker();
        checker.url = url;
        checker.env = env;
        checker.execute();
        return checker;
    }

    protected void execute()
    {
        // A fresh errorInfo for each run; getError returns only the connection test's errors, not
        // those of the auth check.
        info = new errorInfo();

        HRwsERMConnectionTestClient conn = new HRwsERMConnectionTestClient(url, env);
        conn.ExecuteService(info);
        if (info.isAllOk()) {
            response = (HRwsERMConnectionTestResponse) conn.getResponseObject();
            checker = HRUserAuthChecker.do_work(url, "");
        }
    }
}
