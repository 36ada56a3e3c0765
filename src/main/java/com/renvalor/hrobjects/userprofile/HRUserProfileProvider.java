package com.renvalor.hrobjects.userprofile;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.IHRUserIdent;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileItem;
import com.renvalor.hrobjects.HRAppBasket;

import java.util.List;

/**
 * Source of one kind of items of the user profile: it names the download targets and units that
 * refresh its data and loads its items for the user it was built for.
 */
public abstract class HRUserProfileProvider
{
	protected final IHRUserIdent user_id;

	public HRUserProfileProvider(IHRUserIdent user_id)
	{
		this.user_id = user_id;
	}

	/**
	 * Provider of the logged user.
	 */
	public HRUserProfileProvider()
	{
		// A user must be logged in HRAppBasket when this provider is built.
		this(HRAppBasket.get().getLoggedUser().getIdent());
	}

	protected abstract String[] listDownloadTargets();

	protected abstract List<IDownloadUnit> getDownloadUnits();

	/**
	 * An error set here makes the manager stop and keep its previous items.
	 */
	protected abstract List<IHRUserProfileItem> doLoadItems(errorInfo error);

	/**
	 * Position of this provider among profile providers, lowest first.
	 */
	abstract int getOrder();
}
