/*
 * Holds the communication business objects of one user and applies rules that span several of
 * them. factory loads the WFCOM module config, lists the user's configs and builds one
 * HRCommunicationBO per config with this container as owner, stopping at the first error but
 * keeping the objects already built. Each business object calls back into canShow and
 * canCreateRequest, which look at its siblings in the list.
 */
package com.renvalor.hrobjects.HRC.workobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationContainer;
import com.renvalor.hrinterfaces.IHRUserIdent;
import com.renvalor.hrobjects.HRC.HRModuleConfigHRC;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationConfig;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.List;

public class HRCommunicationContainer implements IHRCommunicationContainer {
	
	/**
	 * Stays null when the WFCOM module has no config; factory then returns an empty container.
	 */
	HRModuleConfigHRC moduleConfig;
	
	// aggregate
	List<HRCommunicationBO> list = new ArrayList<>();
    /**
     * Instances are built through factory.
     */
    protected HRCommunicationContainer() { 
    }

    /**
     * A new list is returned with only the communications whose enabled check passes.
     */
    public List<HRCommunicationBO> getCommunications() {
        List<HRCommunicationBO> ret = new ArrayList<>();
        for (HRCommunicationBO communication : list) {
            if (communication.enabled())
                ret.add(communication);
        }
        return ret;
    }

    public boolean canShow(HRCommunicationBO current) {

        // The type must be among the module's available types before the other rules are looked
        // at.
        boolean ret = moduleConfig.getAvailableCommunicationTypes().contains(current.getCommunicationObject().getTypeId());
        if (!ret)
            return false;

        // "BAN"/"TN" is hidden while another "BAN"/"TS" communication has an empty summary
        if (StringUtilities.Equal(current.config.getTypeId(), "BAN") &&
            StringUtilities.Equal(current.config.getSubtypeId(), "TN")) {

            // Siblings are told apart by config equality, and any one BAN/TS sibling with an empty
            // summary is enough to hide it.
            for (HRCommunicationBO other : list) {
                if (!other.config.equals(current.config) &&
                        StringUtilities.Equal(other.config.getTypeId(), "BAN") &&
                        StringUtilities.Equal(other.config.getSubtypeId(), "TS")) {

                    if (other.summary_bdc.isEmpty())
                        return false;
                }
            }
        }

        return true;
    }

	public boolean canCreateRequest(HRCommunicationBO current) {

        // a "BAN" request is blocked by another "BAN" communication whose request is in status 4 or 2
		if (StringUtilities.Equal(current.config.getTypeId(), "BAN")) {
		    // Only BAN communications are checked; any other type passes here.
		    for (HRCommunicationBO other : list) {
		        if (!other.config.equals(current.config) &&
                        StringUtilities.Equal(other.config.getTypeId(), "BAN") &&
                        other.hasRequest()) {
		            // getSingleRequest is called only after hasRequest confirms a non-canceled
		            // request, which it requires.
		            int value = other.getSingleRequest().getLogicalStatus().getValue();
		            if (value == 4 || value == 2) {
                        return false;
                    }
                }
            }
        }

        return true;
	}

	// static factory method
	public static HRCommunicationContainer factory(IHRUserIdent identity, errorInfo err) {
		// init instance
		HRCommunicationContainer container = new HRCommunicationContainer();
        // With no config the container is returned empty and err is left unchanged.
        container.moduleConfig = (HRModuleConfigHRC) AppConfiguration.getModel().getModule("WFCOM").getModuleConfig();
        if (container.moduleConfig != null) {
            // build list of business objects
            List<HRCommunicationConfig> configs = HRCommunicationConfig.list(identity.getUserId(), err);
			if (err.isAllOk()) {
				for (HRCommunicationConfig config : configs) {
					// Checked at the top of the loop and after each build, so the first failure
					// ends the loop, the failed object is not added and earlier ones stay.
					if (!err.isAllOk()) break;
					HRCommunicationBO communication = HRCommunicationBO.factoryFromDao(config, container, err);
					if (!err.isAllOk()) break;
					container.list.add(communication);
				}
			}
        }
        // Returned even when err reports a failure, so callers must check err.
        return container;
	}
}
