/*
 * Describes one web application, such as its code, relative link, version pair and titles. It is
 * filled either from a web-service JSON object or from the database through its DAO base class.
 * Typed views are derived from these strings on demand: the enum, the version, validity and the
 * titles shown in menus and dashboards. doList loads every stored row into a list.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.version.IVersion;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.IHRWebApplicationData;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.dao.HRWebApplicationDataDAO;
import com.renvalor.zobjects.app.ZVersionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HRWebApplicationData extends HRWebApplicationDataDAO implements IHRWebApplicationData 
{
	private static final String		JSON_WebApp_code = "code";
	private static final String		JSON_WebApp_relative_path = "link_rel";
	private static final String		JSON_WebApp_version_release = "ver_rel";
	private static final String		JSON_WebApp_version_update = "ver_upd";
	private static final String		JSON_WebApp_description = "app_title";
	private static final String		JSON_WebApp_menu_title = "menu_title";

    @Override
    protected DbDao factoryNew() 
    {
        return(new HRWebApplicationData());
    }

    /**
     * getString throws JSONException if code, link_rel, ver_rel or ver_upd is absent; the two
     * titles are optional and default to "".
     */
    public void fromWebServiceValues(JSONObject jsonA) throws JSONException
    {
    	code = jsonA.getString(JSON_WebApp_code);
    	relative_path = jsonA.getString(JSON_WebApp_relative_path);
    	version_release = jsonA.getString(JSON_WebApp_version_release);
    	version_update = jsonA.getString(JSON_WebApp_version_update);
    	app_title = jsonA.optString(JSON_WebApp_description, "");
    	menu_title = jsonA.optString(JSON_WebApp_menu_title, "");
    }
    
    @Override
	public HRWebApplication getWebApp()
    {
		return(HRWebApplication.fromCode(code));
    }

	@Override
	public IVersion getVersion()
	{
		return(ZVersionUtils.fromWebAppVersion(version_release, version_update));
	}

	@Override
	public boolean isValid()
	{
		// A row is valid only if its code is non-empty, resolves to an HRWebApplication, and it
		// has a release version; the update version is not checked.
		return(!StringUtilities.isEmpty(code) && getWebApp() != null && !StringUtilities.isEmpty(version_release));
	}

	@Override
	public String getRelatedAreaMenuTitle(Context ctx)
	{
		return(menu_title);
	}

	@Override
	public String getRelatedAreaDashboardTitle(Context ctx)
	{
		return(app_title);
	}

	@Override
	public String getRelatedAreaDashboardHomeTitle(Context ctx)
	{
		// Formats the localized home title around app_title; with no app_title the result is ""
		// rather than a title with an empty name.
		return(!StringUtilities.isEmpty(app_title) ? ctx.getResources().getString(R.string.home_area_title, app_title) : "");
	}

	/**
	 * iterateOnNew hands back a new object for each row and null at the end, so each list entry is
	 * a distinct instance. If an error is raised partway, the list is cleared, and callers get
	 * either every row or none.
	 */
	public static List<IHRWebApplicationData> doList(errorInfo err)
    {
    	List<IHRWebApplicationData>	list = new ArrayList<>();
    	HRWebApplicationData			dBWebApps = new HRWebApplicationData();
    	DbIteratorContainer		it = new DbIteratorContainer();
    	
    	it.setQryString(HRWebApplicationData.getSelectStringSTATIC());
    	while((dBWebApps = (HRWebApplicationData)dBWebApps.iterateOnNew(it, err)) != null && err.isAllOk())
    	{
    		list.add(dBWebApps);
    	}
    	if(!err.isAllOk())
    	{
    		list.clear();
    	}
		return list;
    }
}
