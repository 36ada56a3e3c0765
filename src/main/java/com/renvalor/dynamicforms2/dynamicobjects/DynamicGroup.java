/*
 * Holds one group of form items: its id, parent section or page, order, title, repeat limits,
 * appearance and dependency rules. getJsonDeserializer and getProtoDeserializer each bind a nested
 * deserializer to this instance, and that deserializer writes the group's private fields directly,
 * so a group only carries data after one of them has run. Afterwards the group is read through
 * getters and the IDynamicObject methods, where getParentId picks the section when one is set and
 * otherwise the page. injectWellKnownValues stores the well-known values map, and
 * getWellKnownValues returns that same map.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.WellKnownValuesMap;
import com.renvalor.dynamicforms2.dependencies.EnabledDependencies;
import com.renvalor.dynamicforms2.dependencies.VisibilityDependencies;
import com.renvalor.dynamicformsprotobuf.FormsDynamicGroup;

import java.util.UUID;

import org.json.JSONObject;

public class DynamicGroup implements IDynamicObject, JSONDeserializableObject, ProtoDeserializableObject<FormsDynamicGroup.DynamicGroup> {

    /**
     * Numeric appearance codes returned by getGroupAppearance; both deserializers translate their
     * own appearance inputs into these three values.
     */
    public final static int GROUP_APPEARANCE_NONE = 1;
    public final static int GROUP_APPEARANCE_ELEVATED = 2;
    public final static int GROUP_APPEARANCE_BACKGROUND = 3;

    private static final int DEFAULT_ORDER = 0;
    private static final String DEFAULT_TITLE = "";
    /**
     * Defaults used only by the JSON deserializer when a key is absent; the proto path takes
     * order, min and max straight from the message and forces repeatable to true.
     */
    private static final boolean DEFAULT_IS_REPEATABLE = true;
    private static final int DEFAULT_MIN_OCCURRENCES = 1;
    private static final int DEFAULT_MAX_OCCURRENCES = 100;

    private UUID groupId;
    /**
     * Section and page ids start as UUID_UNSET so getParentId can tell whether a section was
     * given; the proto path overwrites them only when the message carries a non-empty id.
     */
    private UUID sectionID = UUIDUtils.UUID_UNSET;
    private UUID pageID = UUIDUtils.UUID_UNSET;
    private int order;
    private String groupTitle;
    private boolean isRepeatable;
    private int minOccurrences, maxOccurrences;
    
    /**
     * These dependency objects stay null unless the matching rule is present in the input, so
     * callers must handle null.
     */
    private VisibilityDependencies visibilityDependencies;
    private EnabledDependencies enableDependencies;

    /**
     * Rules for the add/remove-iteration controls of a repeatable group, kept separate from the
     * rules for the group itself; like the two above they stay null when no rule is given.
     */
    private EnabledDependencies iterationChangesEnableDependencies;
    private VisibilityDependencies iterationChangesVisibilityDependencies;
    private String addIterationText;

    /**
     * Base appearance set during deserialization; groupAppearanceOverride, null until set, takes
     * precedence in getGroupAppearance.
     */
    private int groupAppearance = GROUP_APPEARANCE_NONE;
    private Integer groupAppearanceOverride;

    private WellKnownValuesMap wellKnownValuesMap;


    @Override
    public UUID getId() {
        return groupId;
    }

    public UUID getGroupId() {
        return groupId;
    }

	public UUID getSectionID() {
		return sectionID;
	}
    

    public int getOrder() {
        return order;
    }


    public String getGroupTitle() {
        return groupTitle;
    }

    public boolean isRepeatable() {
        return isRepeatable;
    }

    public int getMinOccurrences() {
        return minOccurrences;
    }

    public int getMaxOccurrences() {
        return maxOccurrences;
    }

    
    public VisibilityDependencies getVisibilityDependencies() {
    	return visibilityDependencies;
    }

    public EnabledDependencies getEnableDependencies() {
    	return enableDependencies;
    }

    public int getGroupAppearance() {
        // Once an override is set it wins for good, because no method resets it to null; for
        // example base 2 with override 3 yields 3, and a later setGroupAppearance(1) still yields
        // 3.
        return groupAppearanceOverride == null ? groupAppearance : groupAppearanceOverride;
    }

    public void setGroupAppearance(int groupAppearance) {
        this.groupAppearance = groupAppearance;
    }

    public void setGroupAppearanceOverride(int groupAppearanceOverride) {
        this.groupAppearanceOverride = groupAppearanceOverride;
    }

    public String getAddIterationText() {
        return addIterationText;
    }

    public VisibilityDependencies getIterationChangesVisibilityDependencies() {
        return iterationChangesVisibilityDependencies;
    }

    public EnabledDependencies getIterationChangesEnableDependencies() {
        return iterationChangesEnableDependencies;
    }

    @Override
    public int getNodeOrder() {
        return order;
    }

    @Override
    public UUID getParentId() {
        // A group nested in a section reports the section as parent; otherwise it hangs directly
        // under its page. sectionID must equal UUID_UNSET exactly for the page to be chosen.
        return sectionID.equals(UUIDUtils.UUID_UNSET) ? pageID : sectionID;
    }

    @Override
    public void injectWellKnownValues(WellKnownValuesMap wellKnownValuesMap) {
        this.wellKnownValuesMap = wellKnownValuesMap;
    }

    @Override
    public WellKnownValuesMap getWellKnownValues() {
        return wellKnownValuesMap;
    }

    @Override
    public void forcePageUUID(UUID pageUUID) {
        this.pageID = pageUUID;
    }

    @Override
    public UUID getPageId() {
        return pageID;
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new DynamicGroupJSONDeserializer(this);
    }

    @Override
    public ProtoDeserializer<FormsDynamicGroup.DynamicGroup> getProtoDeserializer() {
        return new DynamicGroupProtoDeserializer(this);
    }

    /**
     * Binds to one DynamicGroup and fills it from a JSON object whose keys are the js* constants
     * below.
     */
    public static class DynamicGroupJSONDeserializer implements JSONDeserializer {
        private final DynamicGroup group;

        public DynamicGroupJSONDeserializer(DynamicGroup group) {
            this.group = group;
        }

        private final static String jsGroupId = "UUID";
        private final static String jsSectionID = "sectionID";
        private final static String jsPageID = "pageID";
        private final static String jsOrder = "order";
        private final static String jsGroupTitle = "groupTitle";
        private final static String jsQuestionRepeatable = "repeatable";
        private final static String jsRepeatMinOccurrences = "minOccurrences";
        private final static String jsRepeatMaxOccurrences = "maxOccurrences";
        private final static String jsVisibleDependency = "visibilityRule";
        private final static String jsEnabledDependency ="enableRule";
        private final static String jsAddRemoveIterationVisibleDependency = "addRemoveVisibilityRule";
        private final static String jsAddRemoveIterationEnabledDependency = "addRemoveEnableRule";
        private final static String jsGroupAppearance = "appearance";
        private final static String jsAddIterationText = "addIterationText";

        /**
         * Textual appearance values accepted under "appearance"; any other string maps to
         * GROUP_APPEARANCE_NONE.
         */
        private final static String APPEARANCE_NONE = "none";
        private final static String APPEARANCE_ELEVATED = "elevated";
        private final static String APPEARANCE_BACKGROUND = "background";

        @Override
        public boolean deserializeFromJson(JSONObject json) {
            try {
                // The id is the only required key: getString throws when it is absent, which lands
                // in the catch and returns false. Fields assigned before a failure, here or in any
                // later step, stay on the group.
                group.groupId = UUID.fromString(json.getString(jsGroupId));
                // Missing section and page ids fall back to a fixed UUID string instead of
                // failing; a present but malformed id makes UUID.fromString throw
                // IllegalArgumentException, which is caught below.
                group.sectionID = UUID.fromString(json.optString(jsSectionID, "00000000-0000-0000-0000-000000000000"));
                group.pageID = UUID.fromString(json.optString(jsPageID, "00000000-0000-0000-0000-000000000000"));
                group.order = json.optInt(jsOrder, DEFAULT_ORDER);
                group.groupTitle = json.optString(jsGroupTitle, DEFAULT_TITLE);
                group.isRepeatable = json.optBoolean(jsQuestionRepeatable, DEFAULT_IS_REPEATABLE);
                group.minOccurrences = json.optInt(jsRepeatMinOccurrences, DEFAULT_MIN_OCCURRENCES);
                group.maxOccurrences = json.optInt(jsRepeatMaxOccurrences, DEFAULT_MAX_OCCURRENCES);
                // Each rule object is created only when its key exists, so a group read from JSON
                // without that rule keeps a null dependency; setupStringRule receives the raw rule
                // text.
                if (json.has(jsVisibleDependency)) {
                    group.visibilityDependencies = new VisibilityDependencies();
                    group.visibilityDependencies.setupStringRule(json.getString(jsVisibleDependency));
                }
                if (json.has(jsEnabledDependency)) {
                    group.enableDependencies = new EnabledDependencies();
                    group.enableDependencies.setupStringRule(json.getString(jsEnabledDependency));
                }
                if (json.has(jsAddRemoveIterationVisibleDependency)) {
                    group.iterationChangesVisibilityDependencies = new VisibilityDependencies();
                    group.iterationChangesVisibilityDependencies.setupStringRule(json.getString(jsAddRemoveIterationVisibleDependency));
                }
                if (json.has(jsAddRemoveIterationEnabledDependency)) {
                    group.iterationChangesEnableDependencies = new EnabledDependencies();
                    group.iterationChangesEnableDependencies.setupStringRule(json.getString(jsAddRemoveIterationEnabledDependency));
                }
                // When the key is absent the appearance keeps its field initializer,
                // GROUP_APPEARANCE_NONE; an unrecognized string such as "raised" also becomes NONE
                // through the default branch.
                if (json.has(jsGroupAppearance)) {
                    String appearance = json.getString(jsGroupAppearance);
                    switch (appearance) {
                        case APPEARANCE_NONE:
                            group.groupAppearance = GROUP_APPEARANCE_NONE;
                            break;
                        case APPEARANCE_ELEVATED:
                            group.groupAppearance = GROUP_APPEARANCE_ELEVATED;
                            break;
                        case APPEARANCE_BACKGROUND:
                            group.groupAppearance = GROUP_APPEARANCE_BACKGROUND;
                            break;
                        default:
                            group.groupAppearance = GROUP_APPEARANCE_NONE;
                            break;
                    }
                }
                // With no default given, optString returns org.json's fallback rather than null
                // when the key is missing.
                group.addIterationText = json.optString(jsAddIterationText);
                return true;
            } catch (Exception exc) {
                exc.printStackTrace();
                Logger.Log(exc);
            }
            return false;
        }
    }

    /**
     * Fills the bound group from a FormsDynamicGroup protobuf message. Unlike the JSON path it has
     * no try/catch, so an unparsable UUID string throws out of deserializeFromProto instead of
     * returning false.
     */
    public static class DynamicGroupProtoDeserializer implements ProtoDeserializer<FormsDynamicGroup.DynamicGroup> {
        private final DynamicGroup group;

        public DynamicGroupProtoDeserializer(DynamicGroup group) {
            this.group = group;
        }

        @Override
        public boolean deserializeFromProto(FormsDynamicGroup.DynamicGroup protoGroup) {
            group.groupId = UUID.fromString(protoGroup.getUuid());
            // An empty id string means the id is not set, so the field keeps UUID_UNSET and
            // getParentId falls back to the page.
            if (!protoGroup.getSectionId().isEmpty())
                group.sectionID = UUID.fromString(protoGroup.getSectionId());
            if (!protoGroup.getPageId().isEmpty())
                group.pageID = UUID.fromString(protoGroup.getPageId());
            group.order = protoGroup.getOrder();
            group.groupTitle = protoGroup.getTitle();
            // Repeatability is not read from the message, so every proto-loaded group is
            // repeatable. Min and max occurrences come from the message as-is, with no fallback to
            // the JSON defaults of 1 and 100.
            group.isRepeatable = true;
            group.minOccurrences = protoGroup.getMinOccurrences();
            group.maxOccurrences = protoGroup.getMaxOccurrences();
            if (!protoGroup.getVisibilityDependencyRule().isEmpty()) {
                group.visibilityDependencies = new VisibilityDependencies();
                group.visibilityDependencies.setupStringRule(protoGroup.getVisibilityDependencyRule());
            }
            if (!protoGroup.getEnableDependencyRule().isEmpty()) {
                group.enableDependencies = new EnabledDependencies();
                group.enableDependencies.setupStringRule(protoGroup.getEnableDependencyRule());
            }
            if (!protoGroup.getVisibilityAddRemove().isEmpty()) {
                group.iterationChangesVisibilityDependencies = new VisibilityDependencies();
                group.iterationChangesVisibilityDependencies.setupStringRule(protoGroup.getVisibilityAddRemove());
            }
            if (!protoGroup.getEnableAddRemove().isEmpty()) {
                group.iterationChangesEnableDependencies = new EnabledDependencies();
                group.iterationChangesEnableDependencies.setupStringRule(protoGroup.getEnableAddRemove());
            }
            // Enum values other than the three listed leave groupAppearance untouched: that is
            // NONE for a fresh group, or the previous value if this group was deserialized before.
            switch (protoGroup.getAppearance()) {
                case GroupAppearanceNone:
                    group.groupAppearance = GROUP_APPEARANCE_NONE;
                    break;
                case GroupAppearanceElevated:
                    group.groupAppearance = GROUP_APPEARANCE_ELEVATED;
                    break;
                case GroupAppearanceBackground:
                    group.groupAppearance = GROUP_APPEARANCE_BACKGROUND;
                    break;
                default:
                    break;
            }
            group.addIterationText = protoGroup.getAddIterationText();
            return true;
        }
    }


}
