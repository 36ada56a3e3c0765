/*
 * Describes a link from a form to another page: the linked page's id, order, tag, link title and
 * link type, plus where the link sits (a section or a parent page) and its visibility and enable
 * rules. One of the nested JSON or protobuf deserializers must fill the instance first by writing
 * its fields directly; getters and the IDynamicObject methods then expose them. getId and
 * getPageUUID return the linked page's id, while getPageId returns the page that holds the link,
 * which forcePageUUID replaces.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.WellKnownValuesMap;
import com.renvalor.dynamicforms2.dependencies.EnabledDependencies;
import com.renvalor.dynamicforms2.dependencies.VisibilityDependencies;
import com.renvalor.dynamicformsprotobuf.FormsDynamicLinkedPage;

import java.util.UUID;

import org.json.JSONObject;

public class DynamicLinkedPage implements IDynamicObject, JSONDeserializableObject, ProtoDeserializableObject<FormsDynamicLinkedPage.DynamicLinkedPage> {

	public static final String LINKED_PAGE_TAG = "linkedPage";
	
	public static final String LINKED_PAGE_KEY_TAG = "linkedPageKey";
	public static final String LINKED_PAGE_ANSWER_TAG = "linkedPageAnswer";

	/**
	 * Numeric link types stored in linkType; the JSON path maps "none" to LINK_TYPE_NONE and every
	 * other string to LINK_TYPE_BUTTON, and the proto path always uses DEFAULT_LINK_TYPE.
	 */
	public static final int LINK_TYPE_NONE = 0;
	public static final int LINK_TYPE_BUTTON = 1;

	private static final int DEFAULT_LINK_TYPE = LINK_TYPE_BUTTON;
	private static final String DEFAULT_LINK_TYPE_STRING = "button";
	private static final int DEFAULT_ORDER = 0;
    private static final String DEFAULT_TAG = "linkedSection";
	private static final String DEFAULT_LINK_TITLE = "";

    protected UUID pageUUID;
    protected int order = DEFAULT_ORDER;
    private String tag;
	private String linkTitle;
	private int linkType;

    /**
     * Both location ids start as UUID_UNSET; getParentId prefers a set section over the parent
     * page.
     */
    private UUID sectionID = UUIDUtils.UUID_UNSET;
    private UUID parentPageID = UUIDUtils.UUID_UNSET;

	private VisibilityDependencies visibilityDependencies;

	private EnabledDependencies enableDependencies;
	
	private WellKnownValuesMap wellKnownValuesMap;

	
	public VisibilityDependencies getVisibilityDependencies() {
		return this.visibilityDependencies;
	}

	public EnabledDependencies getEnabledDependencies() {
		return this.enableDependencies;
	}


	@Override
	public UUID getId() {
		return pageUUID;
	}

	@Override
	public int getNodeOrder() {
		return order;
	}

	@Override
	public void injectWellKnownValues(WellKnownValuesMap wellKnownValues) {
		this.wellKnownValuesMap = wellKnownValues;
	}

	@Override
	public WellKnownValuesMap getWellKnownValues() {
		return wellKnownValuesMap;
	}

	@Override
	public void forcePageUUID(UUID pageUUID) {
		// Replaces only the id of the page that contains the link, not pageUUID, so the link
		// target is unaffected.
		parentPageID = pageUUID;
	}

	@Override
	public UUID getPageId() {
		return parentPageID;
	}

	public UUID getPageUUID() {
		return pageUUID;
	}

	public int getOrder() {
		return order;
	}

	public String getTag() {
		return tag;
	}

	public String getLinkTitle() {
		return linkTitle;
	}

	public int getLinkType() {
		return linkType;
	}

	public UUID getSectionID() {
        return sectionID;
    }

	@Override
	public UUID getParentId() {
		// A section id that is null or UUID_UNSET counts as absent, and the link is then placed
		// under its parent page.
		if (sectionID != null && !sectionID.equals(UUIDUtils.UUID_UNSET)) return sectionID;
		return parentPageID;
	}

	@Override
	public JSONDeserializer getJsonDeserializer() {
		return new DynamicLinkedPageJSONDeserializer(this);
	}

	@Override
	public ProtoDeserializer<FormsDynamicLinkedPage.DynamicLinkedPage> getProtoDeserializer() {
		return new DynamicLinkedPageProtoDeserializer(this);
	}

	public static class DynamicLinkedPageJSONDeserializer implements JSONDeserializer {

		private final DynamicLinkedPage linkedPage;

		public DynamicLinkedPageJSONDeserializer(DynamicLinkedPage linkedPage) {
			this.linkedPage = linkedPage;
		}

		private static final String jsPageUUID = "UUID";
		private static final String jsOrder = "order";
		private static final String jsTag = "tag";
		private static final String jsLinkTitle = "linkTitle";
		private static final String jsLinkType = "linkType";
		private static final String jsParentPage = "pageID";
        private static final String jsParentSection = "sectionID";
        /**
         * Older key for the section id, read only when "sectionID" is absent.
         */
        @Deprecated
        private static final String jsNestedInSection = "nestedInSectionID";

		private static final String jsVisibleDependency = "visibilityRule";
		private static final String jsEnabledDependency = "enableRule";

		private static final String LINK_TYPE_NONE_STRING = "none";
		private static final String LINK_TYPE_BUTTON_STRING = "button";
		private static final String BUTTON_TAG = "buttonLink";


		@Override
		public boolean deserializeFromJson(JSONObject json) {
			try {
				// UUID is the only required key; a missing or malformed value throws, is caught
				// below and returns false, and any fields assigned before the failure stay in
				// place.
				linkedPage.pageUUID = UUID.fromString(json.getString(jsPageUUID));
				linkedPage.order = json.optInt(jsOrder, DEFAULT_ORDER);
				linkedPage.tag = json.optString(jsTag, DEFAULT_TAG);
				linkedPage.linkTitle = json.optString(jsLinkTitle, DEFAULT_LINK_TITLE);
				// "sectionID" wins when both section keys are present; when neither is present, a
				// fixed UUID string is parsed instead.
				if (json.has(jsParentSection))
					linkedPage.sectionID = UUID.fromString(json.getString(jsParentSection));
				else
					linkedPage.sectionID = UUID.fromString(json.optString(jsNestedInSection, "00000000-0000-0000-0000-000000000000"));
				linkedPage.parentPageID = UUID.fromString(json.optString(jsParentPage, "00000000-0000-0000-0000-000000000000"));
				String lt = json.optString(jsLinkType, DEFAULT_LINK_TYPE_STRING);
				// "button" and unknown strings share the default branch, so for example "link"
				// yields LINK_TYPE_BUTTON; only "none" turns the button off.
				switch (lt) {
					case LINK_TYPE_NONE_STRING:
						linkedPage.linkType = LINK_TYPE_NONE;
						break;
					case LINK_TYPE_BUTTON_STRING:
					default:
						linkedPage.linkType = LINK_TYPE_BUTTON;
						break;
				}

				// Rule objects are built only when their key exists, so getVisibilityDependencies
				// and getEnabledDependencies may return null.
				if (json.has(jsVisibleDependency)) {
					linkedPage.visibilityDependencies = new VisibilityDependencies();
					linkedPage.visibilityDependencies.setupStringRule(json.getString(jsVisibleDependency));
				}
				if (json.has(jsEnabledDependency)) {
					linkedPage.enableDependencies = new EnabledDependencies();
					linkedPage.enableDependencies.setupStringRule(json.getString(jsEnabledDependency));
				}
				return true;
			} catch (Exception exc) {
				exc.printStackTrace();
				Logger.Log(exc);
				return false;
			}


		}

	}

	/**
	 * Fills the bound linked page from a protobuf message without a try/catch, so an unparsable
	 * UUID throws rather than returning false.
	 */
	public static class DynamicLinkedPageProtoDeserializer implements ProtoDeserializer<FormsDynamicLinkedPage.DynamicLinkedPage> {

		private final DynamicLinkedPage linkedPage;

		public DynamicLinkedPageProtoDeserializer(DynamicLinkedPage linkedPage) {
			this.linkedPage = linkedPage;
		}

		@Override
		public boolean deserializeFromProto(FormsDynamicLinkedPage.DynamicLinkedPage protoLinkedPage) {

			linkedPage.pageUUID = UUID.fromString(protoLinkedPage.getUuid());
			linkedPage.order = protoLinkedPage.getOrder();
			linkedPage.tag = protoLinkedPage.getTag();
			linkedPage.linkTitle = protoLinkedPage.getLinkTitle();
			// The link type is not read from the message; every proto-loaded link is a button.
			linkedPage.linkType = DEFAULT_LINK_TYPE;
			// Empty id strings leave the fields at UUID_UNSET, which getParentId treats as absent.
			if (!protoLinkedPage.getSectionId().isEmpty())
				linkedPage.sectionID = UUID.fromString(protoLinkedPage.getSectionId());
			if (!protoLinkedPage.getPageId().isEmpty())
				linkedPage.parentPageID = UUID.fromString(protoLinkedPage.getPageId());

			if (!protoLinkedPage.getVisibilityDependencyRule().isEmpty()) {
				linkedPage.visibilityDependencies = new VisibilityDependencies();
				linkedPage.visibilityDependencies.setupStringRule(protoLinkedPage.getVisibilityDependencyRule());
			}
			if (!protoLinkedPage.getEnableDependencyRule().isEmpty()) {
				linkedPage.enableDependencies = new EnabledDependencies();
				linkedPage.enableDependencies.setupStringRule(protoLinkedPage.getEnableDependencyRule());
			}
			return true;
		}
	}

}
