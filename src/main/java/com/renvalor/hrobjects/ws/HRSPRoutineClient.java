/*
 * Stored-procedure routine client whose URL is the servlet location HRPrefsContext picks for the
 * given web applications followed directly by servlet_name, with no separator inserted between
 * them.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.zobjects.webservices.ZSPRoutineClient;

import java.net.MalformedURLException;
import java.util.List;

public abstract class HRSPRoutineClient extends ZSPRoutineClient {

	List<HRWebApplication> webapps;
	public HRSPRoutineClient(List<HRWebApplication> webapps, String sp_name) {
		super(sp_name);
		this.webapps=webapps;
	}
	@Override
	public String getUrl() throws IllegalConditionException, MalformedURLException {
		return HRPrefsContext.get().getServletLocationUrl(webapps)+servlet_name;
	}

}
