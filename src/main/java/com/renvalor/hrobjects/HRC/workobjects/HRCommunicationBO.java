/*
 * Business object for one communication type of a user, combining its HRCommunicationConfig, a
 * stored summary, its requests and an optional error entity for each request. factoryFromKey reads
 * the config by primary key and hands it to factoryFromDao, which resolves the module config,
 * links config and object, and calls doLoadData; requests and errors stay null until doLoadData
 * runs. Document-type configs allow several requests, returned sorted, while other types expose
 * one chosen request. Whether a new request may be created combines type rules here with checks
 * against sibling communications in the owning container. UserProfileCard and UserProfileEmpty
 * adapt the object for the user profile screen.
 */
package com.renvalor.hrobjects.HRC.workobjects;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationBO;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationConfigIdentWrapper;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationContainer;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationRequestBO;
import com.renvalor.hrinterfaces.HRC.IHRUserProfileCardCommunicationBO;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.BusinessObjectLogicalStatus;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileCardUI;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileEmptyUI;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileItem;
import com.renvalor.hrobjects.HRC.HRModuleConfigHRC;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationConfig;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationRequest;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationRequestSE;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationSummary;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrprotobuf.hrc.HrHrcData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRCommunicationBO implements IHRCommunicationBO {
	
	// data
	HRModuleConfigHRC moduleConfig;
	HRCommunicationConfig config;
	
	// aggregates
	HRCommunicationContainer owner;
	/**
	 * Loaded by doLoadData; its emptiness drives captions, the ANT creation rule and the profile
	 * placeholder.
	 */
	HRCommunicationSummary summary_bdc;
	/**
	 * Filled by doLoadData in the order storage returns them; canceled requests stay here and are
	 * filtered out by getRawRequests(true).
	 */
	List<HRCommunicationRequest> requests;
	/**
	 * Keyed by request ident; a value may be null when no error entity was found for that request.
	 */
	Map<HrHrcData.HRCommunicationRequestIdent, HRCommunicationRequestSE> errors;

	// getters
	public IHRCommunicationContainer getOwner() {
		return owner;
	}

	public HRModuleConfigHRC getModuleConfig() {
		return moduleConfig;
	}

	public HRCommunicationConfig getCommunicationObject() {
		return config;
	}

	public HRDbBidirectionalSE getRequestSE(HRCommunicationRequest request) {
		HRCommunicationRequestSE e;
		// Before doLoadData has run the map is null, so the lookup is skipped.
		if (errors != null) {
			e = errors.get(request.getRecordIdent());
		} else {
			e = null;
		}
		// Null and empty entities are treated alike, so a non-null result always has content.
		return  e == null || e.isEmpty() ? null : e;
	}

	public HRCommunicationSummary getSummary() {
		return summary_bdc;
	}

	// requests management
	public void addRequest(HRCommunicationRequest request) {
		// A request already present, by its equals, is not added twice.
		if (!requests.contains(request))
			requests.add(request);
	}

	public void removeRequest(HRCommunicationRequest request) {
		requests.remove(request);
	}


	public List<HRCommunicationRequest> getRawRequests(boolean skip_canceled) {
		// With skip_canceled true a new filtered list is returned; with false the internal list
		// itself is returned, so changes made through it affect this object.
		if (skip_canceled) {
			List<HRCommunicationRequest> ret = new ArrayList<>();
            for (HRCommunicationRequest req: requests) {
                if (req.getStatus() != IHRRequest.RequestStatus.Canceled) {
                    ret.add(req);
                }
            }
			return ret;
		} else
			return requests;

	}

	// interface
	@Override
	public IHRCommunicationConfigIdentWrapper getKey() {
		return config.getKey();
	}

	@Override
	public String getActivityCaption(Context context) {
		return config.getTypeDesc();
	}

	@Override
	public String getCreateRequestButtonCaption(Context context) {
		// IND and BAN choose an empty or filled caption from the summary, DOC always uses one
		// caption, and any other type uses the default pair; a null type id makes the string
		// switch throw.
		switch (config.getTypeId()) {
			case "IND":
				return summary_bdc.isEmpty() ?
						context.getResources().getString(R.string.hrc_create_request_button_caption__address__empty) :
						context.getResources().getString(R.string.hrc_create_request_button_caption__address__filled);
			case "BAN":
				return summary_bdc.isEmpty() ?
						context.getResources().getString(R.string.hrc_create_request_button_caption__bank_refs__empty) :
						context.getResources().getString(R.string.hrc_create_request_button_caption__bank_refs__filled);
			case "DOC":
				return context.getResources().getString(R.string.hrc_create_request_button_caption__document);
			default:
				return summary_bdc.isEmpty() ?
						context.getResources().getString(R.string.hrc_create_request_button_caption__default__empty) :
						context.getResources().getString(R.string.hrc_create_request_button_caption__default__filled);
		}
	}

	@Override
	public boolean allowMultipleRequests() {
		// Only document-type configs allow several requests.
		return getCommunicationObject().isDocumentType();
	}

	@Override
	public boolean hasRequest() {
		// Canceled requests do not count.
		return getRawRequests(true).size() > 0;
	}

	@Override
	public IHRCommunicationRequestBO getSingleRequest() {
		// Valid only for single-request types that have a non-canceled request; otherwise throwNew
		// is called and, if it returns, a new request bound to this object comes back.
		if (allowMultipleRequests() || !hasRequest()) {
			IllegalConditionException.throwNew();
			return new HRCommunicationRequest(this);
		}

		// A request with a negative number wins and stops the scan; otherwise the highest number
		// wins, e.g. numbers 3, 7, -1, 9 give 3, then 7, then -1 and the loop breaks.
		HRCommunicationRequest chosen = null;
		for (HRCommunicationRequest req : getRawRequests(true)) {
			if ((req.getRequestNr() < 0) ||
				(chosen == null || req.getRequestNr() > chosen.getRequestNr())) {
				chosen = req;
			}
			if (req.getRequestNr() < 0) break;
		}

		return chosen;
	}

	public List<IHRCommunicationRequestBO> getRequestsList() {
		// Mirror of getSingleRequest: valid only for multi-request types with at least one
		// non-canceled request.
		if (!allowMultipleRequests() || !hasRequest()) {
			IllegalConditionException.throwNew();
			return new ArrayList<>();
		}

		// Sort by date, then by number
		List<HRCommunicationRequest> ret = new ArrayList<>(getRawRequests(true));
		Collections.sort(ret, new Comparator<HRCommunicationRequest>() {
			@Override
			public int compare(HRCommunicationRequest req1, HRCommunicationRequest req2) {
				// Earlier reference date first; on equal dates the lower number first, e.g.
				// numbers 5 and 2 give 5 - 2 = 3, so 2 sorts first.
				int ret = req1.getReferenceDate().compareTo(req2.getReferenceDate());
				if (ret == 0) {
					ret = req1.getRequestNr() - req2.getRequestNr();
				}
				return ret;
			}
		});

		return new ArrayList<>(ret);
	}

	public boolean enabled() {
		// With no container every communication is shown; otherwise the container decides.
		return (owner != null) ? owner.canShow(this) : true;
	}

	@Override
	public boolean canCreateRequest() {
		// Checks run in order and stop at the first false: an ANT type needs an empty summary, the
		// container must agree, and then any non-canceled request blocks single-request types
		// outright.
		boolean ret = true;

		if (StringUtilities.Equal(this.config.getTypeId(), "ANT")) {
			ret = summary_bdc.isEmpty();
		}

		if (ret && owner != null) {
			ret = owner.canCreateRequest(this);
		}

		if (ret && hasRequest()) {
			if (allowMultipleRequests()) {
				// Here canceled requests are included too, and one with status value 0, 3 or 6 is
				// enough to block.
				for (HRCommunicationRequest req: getRawRequests(false)) {
					// a request in status 0, 3 or 6 blocks new ones
					int value = req.getLogicalStatus().getValue();
					if (value == 0 || value == 3 || value == 6) {
						ret = false;
					}
					if (!ret) break;
				}
			} else {
				ret = false;
			}
		}
		return ret;
	}

	@Override
	public IHRCommunicationRequestBO doCreateRequest(errorInfo err) {
		// The creation rules are checked again here before anything is built.
		if (!canCreateRequest()) {
			IllegalConditionException.throwNew();
		}

		// Created with no owner; initNew receives this object and the error holder.
		HRCommunicationRequest request = new HRCommunicationRequest(null);
		request.initNew(this, err);
		return request;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends IHRUserProfileItem> T getUserProfileSummaryOrEmpty() {
		// An empty summary is replaced by a placeholder; the unchecked casts rely on the caller's
		// T matching the returned type.
		if (summary_bdc.isEmpty()) {
			return (T)new UserProfileEmpty(this);
		} else {
			return (T)summary_bdc;
		}
	}

	@Override
	public IHRUserProfileCardUI getUserProfileCard() {
		return new UserProfileCard(this);
	}

	public BusinessObjectLogicalStatus getLogicalStatus() {
		// Statuses of all requests, canceled ones included, are combined by
		// BusinessObjectLogicalStatus.max together with the empty status.
		List<BusinessObjectLogicalStatus> statuses = new ArrayList<>();
		for (HRCommunicationRequest req : getRawRequests(false)) {
			statuses.add(req.getLogicalStatus());
		}
		return BusinessObjectLogicalStatus.max(statuses, BusinessObjectLogicalStatus.empty());
	}

	// factory (from DAO)
	static HRCommunicationBO factoryFromDao(HRCommunicationConfig config, HRCommunicationContainer container, errorInfo err) {
		// Module config comes from the container when present, else from the WFCOM module; with
		// neither, null is returned and err is left unchanged.
		HRModuleConfigHRC configHRC = (container != null ? container.moduleConfig : null);
		if (configHRC == null) {
			configHRC = (HRModuleConfigHRC)AppConfiguration.getModel().getModule("WFCOM").getModuleConfig();
		}
		if (configHRC == null) {
			return null;
		}
		HRCommunicationBO bo = new HRCommunicationBO();
		bo.owner = container;
		bo.moduleConfig = configHRC;
		bo.config = config;
		// Links both ways: the object holds the config and the config points back to it.
		config.setOwner(bo);
		// Loading runs only on a clean err, and any error, earlier or from loading, yields null.
		if (err.isAllOk()) bo.doLoadData(err);
		if (err.isAllOk()) {
			return bo;
		} else {
			return null;
		}
	}
	
	// factory (by key)
	public static HRCommunicationBO factoryFromKey(IHRCommunicationConfigIdentWrapper key,
		HRCommunicationContainer container, errorInfo err) {

        // A config with no owner is keyed and read by primary key; a missing record or an error
        // gives null, otherwise factoryFromDao loads the rest.
        HRCommunicationConfig config = new HRCommunicationConfig(null);
        config.setKey(key);
        return (config.getByPrimaryKey(err) && err.isAllOk())
                ? factoryFromDao(config, container, err) : null;
    }

	// loads summary, requests and their error entities
	public void doLoadData(errorInfo err) {
		summary_bdc = new HRCommunicationSummary();
		summary_bdc.doLoadData(config, err);
		// If the summary fails, requests and errors are not reassigned.
		if (!err.isAllOk()) return;

		// New collections on every call, so reloading replaces earlier requests and errors.
		requests = new ArrayList<>();
		errors = new HashMap<>();

		// A blank request keyed to the parent config acts as a cursor; iterateOnNew yields the
		// next matching request or null at the end.
		HRCommunicationRequest request = new HRCommunicationRequest(null);
		request.emptyValues();
		request.SetKeyForParent(config);
		while (true) {
			// next request belonging to this communication
			request = (HRCommunicationRequest) request.iterateOnNew(err);
			// On end or error the method returns, keeping the requests already added.
			if (request == null || !err.isAllOk()) return;
			request.setOwner(this);
			request.doLoadData(err);
			if (!err.isAllOk()) return;
			requests.add(request);

			// Each error entity is looked up by the primary key of its own request.
			HRCommunicationRequestSE se = new HRCommunicationRequestSE();
			se.setPrimaryKeyFromSourceDao(request);
			boolean found = se.getByPrimaryKey(err);
			// On a lookup error the loop ends with the request added but no errors entry for it.
			if (!err.isAllOk()) break;
			if (!found) se = null;
			errors.put(request.getRecordIdent(), se);
		}
	}

	/**
	 * Profile card that reads its title and subtitle from the owner's config and its status from
	 * owner.getLogicalStatus.
	 */
	static class UserProfileCard implements IHRUserProfileCardUI, IHRUserProfileCardCommunicationBO {
		private final HRCommunicationBO owner;

		public UserProfileCard(HRCommunicationBO owner) {
			this.owner = owner;
		}

		@Override
		public String getUserProfileCardTitle(Context context) {
			return owner.config.getTypeDesc();
		}

		@Override
		public String getUserProfileCardSubtitle(Context context) {
			return owner.config.getSubtypeDesc();
		}

		@Override
		public boolean hasUserProfileCardSubtitle(Context context) {
			return !StringUtilities.isEmpty(getUserProfileCardSubtitle(context));
		}

		@Override
		public BusinessObjectLogicalStatus getUserProfileCardLogicalStatus() {
			return owner.getLogicalStatus();
		}

		@Override
		public IHRCommunicationBO getBusinessObject() {
			return owner;
		}

		//////////////////////////////////////////////////////////////////////////
		// IHRUserProfileItem
		//////////////////////////////////////////////////////////////////////////
		@Override
		public int getUserProfileItemViewType() {
			return 1;
		}

		@Override
		public int getUserProfileItemOrder() {
			return 1;
		}

		@Override
		public int getUserProfileItemClickAction() {
			return 2;
		}
	}

	static class UserProfileEmpty implements IHRUserProfileEmptyUI {
		private final HRCommunicationBO owner;

		public UserProfileEmpty(HRCommunicationBO owner) {
			this.owner = owner;
		}

		@Override
		public String getUserProfileEmptyTitle(Context context) {
			return context.getString(R.string.hrc_communication_info_empty_title);
		}

		@Override
		public String getUserProfileEmptySubtitle(Context context) {
			// Only BAN, and IND with subtype DF, have a specific subtitle; every other case gives
			// an empty string.
			switch (owner.config.getTypeId()) {
				case "BAN":
					return context.getResources().getString(R.string.hrc_communication_info_empty_subtitle__bank_refs);
				case "IND":
					switch (owner.config.getSubtypeId()) {
						case "DF":
							return context.getResources().getString(R.string.hrc_communication_info_empty_subtitle__address);
						default:
							return "";
					}
				default:
					return "";
			}
		}

		//////////////////////////////////////////////////////////////////////////
		// IHRUserProfileItem
		//////////////////////////////////////////////////////////////////////////
		@Override
		public int getUserProfileItemViewType() {
			return 0;
		}

		@Override
		public int getUserProfileItemOrder() {
			return 1;
		}

		@Override
		public int getUserProfileItemClickAction() {
			return 0;
		}
	}
}
