/*
 * Pushes a user's name, password and domain as three parameters with fixed tags. getDefault takes
 * the credentials from the shared preferences context. The credentials must be set before inject
 * or toString runs, because both dereference them.
 */
package com.renvalor.zobjects.parametersinjectors;

import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.zinterfaces.parametersinjectors.IParameterInjector;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.app.ZPrefsContext;

public class CredentialsParameterInjector implements IParameterInjector {

	private IUserCredentials userCredentials;

	public IUserCredentials getUserCredentials() {
		return this.userCredentials;
	}

	public CredentialsParameterInjector setUserCredentials(IUserCredentials userCredentials) {
		this.userCredentials = userCredentials;
		return this;
	}

    private static final String PARAM_USERNAME 	= "m_UserName";
    private static final String PARAM_PASSWORD 	= "m_Password";
    private static final String PARAM_COMPANY 	= "m_Company";

    /**
     * Reads the credentials once, at build time, so later changes in the preferences context do
     * not reach this injector.
     */
    static public CredentialsParameterInjector getDefault() {
        CredentialsParameterInjector credentialsParameterInjector = new CredentialsParameterInjector();
        credentialsParameterInjector.setUserCredentials(ZPrefsContext.get().getCredentials());
        return credentialsParameterInjector;
    }

	@Override
	public void inject(IParameterInjectable injectable) throws Exception {
		// Each field goes out under its own tag, in the order user name, password, domain.
		injectable.PushParameter(PARAM_USERNAME, userCredentials.getUsername());
		injectable.PushParameter(PARAM_PASSWORD, userCredentials.getPassword());
		injectable.PushParameter(PARAM_COMPANY, userCredentials.getDomain());
	}

	@Override
	public String toString() {
		// The password is replaced by a fixed mask so the text can be logged, and the domain is
		// shown under the company tag.
		return
				PARAM_USERNAME + " = " + userCredentials.getUsername() + "\n" +
				PARAM_PASSWORD + " = **********\n" +
				PARAM_COMPANY  + " = " + userCredentials.getDomain();
	}
}
