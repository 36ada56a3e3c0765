/*
 * Builds a token authentication system from the access token held in the shared preferences
 * context.
 */
package com.renvalor.hrremotedatalib.authentication;

import com.renvalor.commoninterfaces.authentication.IAuthenticationSystem;
import com.renvalor.commonobjects.authentication.TokenAuthenticationSystem;
import com.renvalor.zobjects.app.ZPrefsContext;

public class SELESTATokenAuthenticationSystem extends TokenAuthenticationSystem {
	
	public SELESTATokenAuthenticationSystem() {
		super(ZPrefsContext.get().getAccessToken());
	}

	public static IAuthenticationSystem get(){
		// A fresh instance per call re-reads the current token.
		return new SELESTATokenAuthenticationSystem();
	}
}
