/*
 * Reads a license's code and description from JSON, then holds the user's server-side state for
 * it: an active flag, a HRLicenseStatus and an expiration date. Each setter resets the cached
 * status and passes the reset on to parents. isEnabled caches whether the license is both active
 * and Valid. isEnabledFullDiscover recomputes this and adds an error message for the first reason
 * it fails. fromJSON must set licenseCode before equals or hashCode are used.
 */
package com.renvalor.hrobjects.appmodel;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.appmodel.IBuildContext;
import com.renvalor.hrinterfaces.appmodel.IDeviceContext;
import com.renvalor.hrinterfaces.appmodel.ILicense;
import com.renvalor.hrinterfaces.appmodel.IModelEntity;
import com.renvalor.hrinterfaces.enums.HRLicenseStatus;
import com.renvalor.hrinterfaces.enums.HRMobile;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class License implements ILicense, JSONDeserializable
{
	public static final String ENTITY_DESCRIPTION = "License";
	
	private static final String LICENSE_CODE = "licensecode";
	private static final String LICENSE_DESCRIPTION = "licensedescription";
	private String licenseCode;
	private String licenseDescription;
	
	//parametri relativi all'utente per sapere se ? on
	private boolean isEnabledOnServer;
	/**
	 * This stays null until setStatus runs. isEnabled compares it with Valid, so a null status
	 * evaluates as disabled there.
	 */
	private HRLicenseStatus licenseStatus;
	private IHRDate expirationDate;

	//stati per cache: 0 = non verificato, 1 = abilitato, -1 = disabilitato
	private int status = 0;
	private List<IModelEntity> parents = new ArrayList<>();
	
	@Override
	public boolean fromJSON(JSONObject jsonObject) throws JSONException
	{
		boolean ok = true;
		
		if (jsonObject.has(LICENSE_CODE))
		{
			licenseCode = jsonObject.getString(LICENSE_CODE);
		}
		else
		{
			ok = false;
		}
		
		if (jsonObject.has(LICENSE_DESCRIPTION))
		{
			licenseDescription = jsonObject.getString(LICENSE_DESCRIPTION);
		}
		else
		{
			ok = false;
		}
		
		return ok;
	}
	
	@Override
	public String getLicenseCode()
	{
		return licenseCode;
	}
	
	@Override
	public String getLicenseDescription()
	{
		return licenseDescription;
	}
	
	@Override
	public String getLicenseDescription(Context context)
	{
		// A description found by license code through HRMobile takes priority; the JSON
		// description is used only when that lookup returns an empty value.
		String ret = HRMobile.getMobileModuleDescription(licenseCode, context);
		if (StringUtilities.isEmpty(ret))
		{
			ret = licenseDescription;
		}
		return ret;
	}
	
	@Override
	public void setIsActiveOnServer(boolean activeOnServer)
	{
		isEnabledOnServer = activeOnServer;
		// The setters reset the cache and cascade to parents, so the features using this license
		// recompute on their next check.
		invalidateStatus();
	}
	
	@Override
	public void setExpirationDate(IHRDate expirationDate)
	{
		this.expirationDate = expirationDate;
		invalidateStatus();
	}
	
	@Override
	public void loadUserStatus()
	{
		errorInfo errInfo = new errorInfo();
		// The loader receives this license and the logged-in user. The errorInfo is local to this
		// call and is not returned. The cache is reset afterwards so that the next check sees the
		// loaded values.
		AppModelDataLoader.loadLicenseStatus(HRAppBasket.get().getLoggedUser(), this, errInfo);
		invalidateStatus();
	}
	
	@Override
	public boolean equals(Object o)
	{
		return (o instanceof License) && licenseCode.equals(((License) o).licenseCode);
	}
	
	@Override
	public int hashCode()
	{
		return licenseCode.hashCode();
	}
	
	@Override
	public boolean isEnabled()
	{
		boolean ok = false;
		if (status == 0)
		{
			// For example, active on the server with status Expired gives false and caches -1.
			// Active with status Valid gives true and caches 1.
			ok = isEnabledOnServer && licenseStatus == HRLicenseStatus.Valid;
			status = ok ? 1 : -1;
		}
		
		ok = (status == 1);
		
		return ok;
	}
	
	@Override
	public boolean isEnabledFullDiscover(errorInfo errInfo)
	{
		return isEnabledFullDiscover(CurrentDeviceContext.get(), CurrentBuildContext.get(), errInfo);
	}
	
	@Override
	public boolean isEnabledFullDiscover(IDeviceContext dc, IBuildContext bc, errorInfo errInfo)
	{
		// The device and build contexts are not used here. The status check runs only when the
		// license is active, so at most one of the two messages is added.
		boolean ok = checkActiveOnServer(errInfo);
		ok = ok && checkLicenseStatus(errInfo);
		
		if (ok)
		{
			status = 1;
		}
		else
		{
			status = -1;
		}
		ok = (status == 1);
		
		return ok;
	}
	
	private boolean checkLicenseStatus(errorInfo errInfo)
	{
		boolean ok = false;
		
		// Unknown adds the not-found message and Expired adds the expired message with the date's
		// short form. Valid and any other value pass.
		switch (licenseStatus)
		{
			case Unknown:
				//inserisco messaggio di errore
				errorItem errItem = new errorItem();
				errItem.setNativeErrorMessageIdWithParams(R.string.license_not_found, licenseCode);
				errInfo.addError(errItem);
				break;
			case Expired:
				//inserisco messaggio di errore
				errItem = new errorItem();
				errItem.setNativeErrorMessageIdWithParams(R.string.license_expired, licenseCode, expirationDate.toShortString());
				errInfo.addError(errItem);
				break;
			case Valid:
			default:
				ok = true;
				break;
		}
		
		return ok;
	}
	
	private boolean checkActiveOnServer(errorInfo errInfo)
	{
		if (!isEnabledOnServer)
		{
			//inserisco messaggio di errore
			errorItem errItem = new errorItem();
			errItem.setNativeErrorMessageIdWithParams(R.string.license_disabled, licenseCode);
			errInfo.addError(errItem);
		}
		
		return isEnabledOnServer;
	}
	
	@Override
	public void invalidateStatus()
	{
		// Only the cached status is reset; the server flag, license status and expiration date are
		// kept.
		status = 0;
		
		for (IModelEntity parent : parents)
		{
			parent.invalidateStatus();
		}
	}
	
	@Override
	public void addParent(IModelEntity parent)
	{
		parents.add(parent);
	}
	
	@Override
	public int getStatus()
	{
		return status;
	}
	
	@Override
	public void setStatus(HRLicenseStatus licenseStatus)
	{
		this.licenseStatus = licenseStatus;
		invalidateStatus();
	}
	
	@Override
	public void restoreStatus(int status)
	{
		// This sets the cache directly, without validation and without resetting parents.
		this.status = status;
	}
	
	@Override
	public String getCode()
	{
		return getLicenseCode();
	}
	
	@Override
	public String getEntityDescription()
	{
		return ENTITY_DESCRIPTION;
	}
}
