/*
 * Creates the login provider named by the login_provider string resource, building that class by
 * reflection through its Context constructor and falling back to DefaultLoginProvider otherwise.
 */
package com.renvalor.commonobjects.authentication;

import android.content.Context;

import com.renvalor.commoninterfaces.authentication.ILoginProvider;
import com.renvalor.commonobjects.R;

public class LoginProviderFactory {

    public static ILoginProvider getLoginProvider(Context context) {
        String sLoginProvider = context.getString(R.string.login_provider);
        ILoginProvider result;
        try {
            Class LoginProviderClass = Class.forName(sLoginProvider);
            Object oInstance = LoginProviderClass.getConstructor(Context.class).newInstance(context);
            if (oInstance instanceof ILoginProvider)
                result = (ILoginProvider) oInstance;
            else
                result = new DefaultLoginProvider(context);
        } catch (Exception ex) {
            // Reached on an unknown class name, a missing public Context constructor or a throwing
            // constructor; the fallback keeps the result non-null.
            result = new DefaultLoginProvider(context);
            ex.printStackTrace();
        }
        return result;
    }
}
