/*
 * Loads the communication items shown on a user's profile card. doLoadItems builds the
 * communication container for user_id and turns each communication into its profile card item,
 * while listDownloadTargets and getDownloadUnits name the download units tied to this data.
 */
package com.renvalor.hrobjects.userprofile;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.IHRUserIdent;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileItem;
import com.renvalor.hrobjects.HRC.workobjects.HRCommunicationBO;
import com.renvalor.hrobjects.HRC.workobjects.HRCommunicationContainer;
import com.renvalor.hrobjects.downloadws.units.HRC.HRduHRCGetCommunicationConfig;
import com.renvalor.hrobjects.downloadws.units.HRC.HRduHRCGetRequests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Provider dei dati comunicazioni della scheda profilo utente
 */
public class HRUserProfileProviderHRC extends HRUserProfileProvider
{
	public HRUserProfileProviderHRC(IHRUserIdent user_id)
	{
		super(user_id);
	}

	public HRUserProfileProviderHRC()
	{
		super();
	}

	@Override
	protected String[] listDownloadTargets()
	{
        // Names two download unit classes, the communication configuration and the requests, while
        // getDownloadUnits below supplies only the requests unit.
        return new String[] { HRduHRCGetCommunicationConfig.class.getName(),
                HRduHRCGetRequests.class.getName()};
	}

    @Override
    protected List<IDownloadUnit> getDownloadUnits()
    {
        // The returned singleton list cannot be modified.
        return Collections.singletonList(new HRduHRCGetRequests());
    }


    @Override
	protected List<IHRUserProfileItem> doLoadItems(errorInfo error)
	{
		List<IHRUserProfileItem> ret = new ArrayList<>();

		HRCommunicationContainer container_comunicazioni = HRCommunicationContainer.factory(user_id, error);

		// If the container fails to load, the error stays set and an empty list is returned
		// instead of partial items.
		if (error.isAllOk())
		{
			for (HRCommunicationBO comunicazione : container_comunicazioni.getCommunications())
				ret.add(comunicazione.getUserProfileCard());
		} // if


		return ret;
	}

    @Override
    int getOrder()
    {
        return 2;
    }
}
