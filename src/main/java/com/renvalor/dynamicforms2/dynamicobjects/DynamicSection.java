/*
 * Base type for a form section: an id, order, name, title, description, an optional enclosing
 * section, its page, and optional visibility and enabled rules. As with questions, nested protobuf
 * and JSON deserializers write the private fields directly, and the field initialisers supply the
 * defaults. A section's parent is its enclosing section when one is set, otherwise its page.
 * Concrete subclasses choose the view type and must supply both deserializer getters.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.WellKnownValuesMap;
import com.renvalor.dynamicforms2.dependencies.EnabledDependencies;
import com.renvalor.dynamicforms2.dependencies.VisibilityDependencies;
import com.renvalor.dynamicformsprotobuf.FormsDynamicSection;

import java.util.UUID;

import org.json.JSONObject;

public abstract class DynamicSection implements IDynamicObject, JSONDeserializableObject, ProtoDeserializableObject<FormsDynamicSection.DynamicSection> {

    private final static String DEFAULT_NAME = "";
    private final static String DEFAULT_TITLE = "";
    private final static String DEFAULT_DESCRIPTION = "";
    private final static int DEFAULT_ORDER = 0;

    /**
     * Codes that subclasses can return from getViewType.
     */
    public static final int VIEW_TYPE_DEFAULT = 0;
    public static final int VIEW_TYPE_ELEVATED = 1;
    public static final int VIEW_TYPE_COMPACT = 2;

    /**
     * Null until a deserializer assigns it; there is no setter.
     */
    private UUID sectionID;
    private int order = DEFAULT_ORDER;
    private String name = DEFAULT_NAME;
    private String title = DEFAULT_TITLE;
    private String description = DEFAULT_DESCRIPTION;
    /**
     * Both ids start as UUIDUtils.UUID_UNSET, so getParentId falls through to the page for a
     * top-level section.
     */
    private UUID nestedInSectionID = UUIDUtils.UUID_UNSET;
    private UUID pageID = UUIDUtils.UUID_UNSET;

    /**
     * Each rule stays null unless a rule was read, so callers of the getters must handle null.
     */
    private VisibilityDependencies visibilityDependencies;
    private EnabledDependencies enableDependencies;
    private WellKnownValuesMap wellKnownValuesMap;


    public UUID getSectionID() {
        return sectionID;
    }

    public int getOrder() {
        return order;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public UUID getPageID() {
        return pageID;
    }

    public UUID getNestedInSectionID() {
        return nestedInSectionID;
    }

    public VisibilityDependencies getVisibilityDependencies() {
        return visibilityDependencies;
    }

    public EnabledDependencies getEnabledDependencies() {
        return enableDependencies;
    }

    public abstract int getViewType();

    @Override
    public UUID getId() {
        return this.sectionID;
    }

    @Override
    public int getNodeOrder() {
        return this.order;
    }

    /**
     * Treats both null and UUID_UNSET as meaning there is no enclosing section. Example: with
     * nestedInSectionID unset and pageID P, it returns P; a set nested id is returned regardless
     * of the page.
     */
    @Override
    public UUID getParentId() {
        if (nestedInSectionID == null || nestedInSectionID.equals(UUIDUtils.UUID_UNSET)) {
            return this.pageID;
        }
        return nestedInSectionID;
    }

    @Override
    public void injectWellKnownValues(WellKnownValuesMap wellKnownValuesMap) {
        this.wellKnownValuesMap = wellKnownValuesMap;
    }

    @Override
    public WellKnownValuesMap getWellKnownValues() {
        return wellKnownValuesMap;
    }

    /**
     * Overwrites the page id, which also changes getParentId for a section with no enclosing
     * section.
     */
    @Override
    public void forcePageUUID(UUID pageId) {
        this.pageID = pageId;
    }

    @Override
    public UUID getPageId() {
        return this.pageID;
    }

    /**
     * Copies a protobuf section message into the bound section. Empty id and rule strings leave
     * the current values, and a malformed UUID throws IllegalArgumentException out of the method.
     */
    public static class DynamicSectionProtoDeserializer implements ProtoDeserializer<FormsDynamicSection.DynamicSection> {

        private final DynamicSection section;

        public DynamicSectionProtoDeserializer(DynamicSection section) {
            this.section = section;
        }

        @Override
        public boolean deserializeFromProto(FormsDynamicSection.DynamicSection data) {
            section.sectionID = UUID.fromString(data.getUuid());
            section.title = data.getTitle();
            section.order = data.getOrder();
            section.name = data.getName();
            section.description = data.getDescription();

            if(!data.getSectionId().isEmpty())
                section.nestedInSectionID = UUID.fromString(data.getSectionId());
            if(!data.getPageId().isEmpty())
                section.pageID = UUID.fromString(data.getPageId());

            if(!data.getVisibilityDependencyRule().isEmpty()) {
                section.visibilityDependencies = new VisibilityDependencies();
                section.visibilityDependencies.setupStringRule(data.getVisibilityDependencyRule());
            }

            if(!data.getEnableDependencyRule().isEmpty()) {
                section.enableDependencies = new EnabledDependencies();
                section.enableDependencies.setupStringRule(data.getEnableDependencyRule());
            }

            // Always true, so failures arrive only as exceptions.
            return true;
        }

    }

    /**
     * Fills the bound section from a JSON object, logging any exception and returning false.
     */
    public static class DynamicSectionJSONDeserializer implements JSONDeserializer {

        private final DynamicSection section;

        //region JS SECTION KEYS
        private static final String jsSectionUUID = "UUID";
        private static final String jsTitle = "title";
        private static final String jsNestedInSection = "nestedInSectionID";
        private static final String jsVisibleDependency = "visibilityRule";
        /**
         * The enabled-rule key for sections is "enableRule", unlike the "enabledRule" key read for
         * questions.
         */
        private static final String jsEnabledDependency = "enableRule";
        private static final String jsOrder = "order";
        private static final String jsName = "name";
        private static final String jsDescription = "description";
        private static final String jsPageId = "pageID";
        private static final String jsSectionViewType = "style";
        @Deprecated
        private static final String jsLastLevel = "isLastLevel";
        //endregion

        public DynamicSectionJSONDeserializer(DynamicSection section) {
            this.section = section;
        }

        @Override
        public boolean deserializeFromJson(JSONObject object) {
            // Fields are written in order, so a failure after the UUID leaves earlier fields
            // updated even though false is returned. A missing UUID key fails before anything
            // changes.
            try {
                // Basic attributes
                section.sectionID = UUID.fromString(object.getString(jsSectionUUID));
                section.title = object.optString(jsTitle, DEFAULT_TITLE);
                section.order = object.optInt(jsOrder, DEFAULT_ORDER);
                section.name = object.optString(jsName, DEFAULT_NAME);
                section.description = object.optString(jsDescription, DEFAULT_DESCRIPTION);
                // A missing page key falls back to a fixed literal UUID string, while a missing
                // nested-section key keeps the current value.
                section.pageID = UUID.fromString(object.optString(jsPageId, "00000000-0000-0000-0000-000000000000"));

                // Dependencies
                if (object.has(jsNestedInSection)) {
                    section.nestedInSectionID = UUID.fromString(object.getString(jsNestedInSection));
                }

                // Visible
                if (object.has(jsVisibleDependency)) {
                    // There are no legacy flags for sections, so a rule object is created only
                    // from the explicit key.
                    section.visibilityDependencies = new VisibilityDependencies();
                    section.visibilityDependencies.setupStringRule(object.getString(jsVisibleDependency));
                }

                // Enabled
                if (object.has(jsEnabledDependency)) {
                    section.enableDependencies = new EnabledDependencies();
                    section.enableDependencies.setupStringRule(object.getString(jsEnabledDependency));
                }

                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.Log(e);
                return false;
            }
        }
    }
}
