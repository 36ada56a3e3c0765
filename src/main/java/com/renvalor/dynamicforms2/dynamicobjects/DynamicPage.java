/*
 * Represents one top-level form page with its id, order, optional title, answer-count flag, and
 * visibility and enable rules. getJsonDeserializer or getProtoDeserializer binds a nested
 * deserializer to the page, which writes the private fields directly; the getters read them
 * afterwards. As the root of the tree, the page reports UUID_UNSET as its parent and its own id as
 * its page id.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dynamicforms2.WellKnownValuesMap;
import com.renvalor.dynamicforms2.dependencies.EnabledDependencies;
import com.renvalor.dynamicforms2.dependencies.VisibilityDependencies;
import com.renvalor.dynamicformsprotobuf.FormsDynamicPage;

import java.util.UUID;

import org.json.JSONObject;

public class DynamicPage implements IDynamicObject, JSONDeserializableObject, ProtoDeserializableObject<FormsDynamicPage.DynamicPage> {

    private static final int DEFAULT_ORDER = 0;

    protected UUID pageUUID;
    protected int order = DEFAULT_ORDER;

	private VisibilityDependencies visibilityDependencies;

	private EnabledDependencies enableDependencies;

	private String pageTitle;
	private boolean keepAnswerCount;

	private WellKnownValuesMap wellKnownValuesMap;

	
    //GETTERS
    public UUID getPageUUID() { return pageUUID; }

	public int getOrder() {
		return order;
	}
	
	public VisibilityDependencies getVisibilityDependencies() {
		return this.visibilityDependencies;
	}

	public EnabledDependencies getEnabledDependencies() {
		return this.enableDependencies;
	}

	/**
	 * The header is shown only when StringUtilities.isEmpty reports the title as non-empty, so a
	 * page with no title in its input gets no header.
	 */
	public boolean showPageHeader() {
		return !StringUtilities.isEmpty(pageTitle);
	}

	public String getPageTitle() {
		return pageTitle;
	}

	public boolean isKeepAnswerCount() {
		return keepAnswerCount;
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
	public UUID getParentId() {
		// Pages have no parent; groups and linked pages report this page's id from their own
		// getParentId when they are not inside a section.
		return UUIDUtils.UUID_UNSET;
	}

	@Override
	public void injectWellKnownValues(WellKnownValuesMap wellKnownValues) {
		this.wellKnownValuesMap = wellKnownValues;
	}

	@Override
	public WellKnownValuesMap getWellKnownValues() {
		return wellKnownValuesMap;
	}

	/**
	 * Unlike groups and linked pages, forcing the page UUID here replaces this page's own id,
	 * which both getId and getPageId return.
	 */
	@Override
	public void forcePageUUID(UUID pageUUID) { this.pageUUID = pageUUID; }

	@Override
	public UUID getPageId() {
		return this.pageUUID;
	}

	@Override
	public JSONDeserializer getJsonDeserializer() {
		return new DynamicPageJSONDeserializer(this);
	}

	@Override
	public ProtoDeserializer<FormsDynamicPage.DynamicPage> getProtoDeserializer() {
		return new DynamicPageProtoDeserializer(this);
	}

	public static class DynamicPageJSONDeserializer implements JSONDeserializer {

		private final static String jsPageUUID = "UUID";
		private final static String jsOrder = "order";
		private final static String jsVisibleDependency = "visibilityRule";
		private final static String jsEnabledDependency = "enableRule";
		private final static String jsPageTitle = "pageTitle";
		private final static String jsKeepCounter = "keepAnswersCount";

		private final DynamicPage page;

		public DynamicPageJSONDeserializer(DynamicPage page) {
			this.page = page;
		}

		@Override
		public boolean deserializeFromJson(JSONObject json) {
			try {
				// Only UUID is required; a missing or malformed value is caught below and yields
				// false, while fields set earlier stay on the page.
				page.pageUUID = UUID.fromString(json.getString(jsPageUUID));
				page.order = json.optInt(jsOrder, DEFAULT_ORDER);
				//Setup visibility and enable constraints
				if (json.has(jsVisibleDependency)) {
					page.visibilityDependencies = new VisibilityDependencies();
					page.visibilityDependencies.setupStringRule(json.getString(jsVisibleDependency));
				}
				if (json.has(jsEnabledDependency)) {
					page.enableDependencies = new EnabledDependencies();
					page.enableDependencies.setupStringRule(json.getString(jsEnabledDependency));
				}
				page.pageTitle = json.optString(jsPageTitle);
				// Answer counting stays off unless the input sets it to true.
				page.keepAnswerCount = json.optBoolean(jsKeepCounter, false);
				return true;
			} catch (Exception exc) {
				exc.printStackTrace();
				Logger.Log(exc);
			}
			return false;
		}
	}

	public static class DynamicPageProtoDeserializer implements ProtoDeserializer<FormsDynamicPage.DynamicPage> {

		private final DynamicPage page;

		public DynamicPageProtoDeserializer(DynamicPage page) {
			this.page = page;
		}

		@Override
		public boolean deserializeFromProto(FormsDynamicPage.DynamicPage protoPage) {
			// There is no try/catch here, so an unparsable UUID throws out of the method; an empty
			// rule string means no rule and leaves that dependency null.
			this.page.pageUUID = UUID.fromString(protoPage.getUuid());
			this.page.order = protoPage.getOrder();
			if (!protoPage.getVisibilityDependencyRule().isEmpty()) {
				this.page.visibilityDependencies = new VisibilityDependencies();
				this.page.visibilityDependencies.setupStringRule(protoPage.getVisibilityDependencyRule());
			}
			if (!protoPage.getEnableDependencyRule().isEmpty()) {
				this.page.enableDependencies = new EnabledDependencies();
				this.page.enableDependencies.setupStringRule(protoPage.getEnableDependencyRule());
			}
			this.page.pageTitle = protoPage.getPageTitle();
			this.page.keepAnswerCount = protoPage.getKeepAnswersCount();
			return true;
		}
	}
}
