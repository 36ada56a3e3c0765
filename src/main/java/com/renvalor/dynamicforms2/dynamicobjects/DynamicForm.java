/*
 * Holds a form definition (title, version, language and pagination settings) together with flat
 * lists of its pages, sections, linked pages, groups and questions, filled from either a JSON
 * object or a protocol buffer message. Both nested deserializers write straight into the owning
 * form's fields. For each child they create the object (through factories for sections and
 * questions), hand it the form's well-known values and any configured attribute override, and let
 * it deserialize itself. Each child that succeeds is registered through addDynamicObject, which
 * rejects an id already used by any kind of object and files the child into the list for its type.
 * setFormConfiguration must be called before deserializing, because every child loop reads the
 * configuration.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.DynamicFormConfiguration;
import com.renvalor.dynamicforms2.WellKnownValuesMap;
import com.renvalor.dynamicforms2.exceptions.InvalidFormDefinitionException;
import com.renvalor.dynamicforms2.factories.QuestionsFactory;
import com.renvalor.dynamicforms2.factories.SectionsFactory;
import com.renvalor.dynamicformsprotobuf.FormsDynamicForm;
import com.renvalor.dynamicformsprotobuf.FormsDynamicGroup;
import com.renvalor.dynamicformsprotobuf.FormsDynamicLinkedPage;
import com.renvalor.dynamicformsprotobuf.FormsDynamicPage;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;
import com.renvalor.dynamicformsprotobuf.FormsDynamicSection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicForm implements IDynamicObjectsContainer, IDynamicObject, JSONDeserializableObject, ProtoDeserializableObject<FormsDynamicForm.DynamicForm> {


    public UUID getFormID() {
        return formID;
    }

    public void setFormID(UUID formID) {
        this.formID = formID;
    }

    /**
     * Returned by getId and read from the "UUID" JSON field or the proto uuid, so a malformed
     * value fails the whole deserialization.
     */
    private UUID formID;

    public int getFormVersion() {
        return formVersion;
    }

    public void setFormVersion(int formVersion) {
        this.formVersion = formVersion;
    }

    /**
     * Starts at 1. JSON input caps it at CURRENT_VERSION, so a stored version 7 becomes 2 and a
     * missing one becomes 1.
     */
    private int formVersion = 1;

    public String getFormTitle() {
        return formTitle;
    }

    public void setFormTitle(String formTitle) {
        this.formTitle = formTitle;
    }

    private String formTitle;

    public String getFormDescription() {
        return formDescription;
    }

    public void setFormDescription(String formDescription) {
        this.formDescription = formDescription;
    }

    private String formDescription;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    private String language;

    public String getPaginationType() {
        return paginationType;
    }

    public void setPaginationType(String paginationType) {
        this.paginationType = paginationType;
    }

    /**
     * JSON input stores whatever string it finds here unchecked, while proto input always maps to
     * one of the three PAGINATION_TYPE constants.
     */
    private String paginationType = DEFAULT_PAGINATION_TYPE;

    public int getMaxItemsPerPage() {
        return maxItemsPerPage;
    }

    public void setMaxItemsPerPage(int maxItemsPerPage) {
        this.maxItemsPerPage = maxItemsPerPage;
    }

    /**
     * Stays 0 until a deserializer runs. Both deserializers raise it to at least
     * MIN_ITEMS_PER_PAGE, so 0 or -3 become 1 and 5 stays 5.
     */
    private int maxItemsPerPage;

    /**
     * Returns the live list, not a copy. A deserializer that finds pages assigns a new list, so a
     * reference taken earlier stops seeing later additions.
     */
    public List<DynamicPage> getDynamicPages() {
        return dynamicPages;
    }

    private List<DynamicPage> dynamicPages = new ArrayList<>();

    public List<DynamicSection> getDynamicSections() {
        return dynamicSections;
    }

    private List<DynamicSection> dynamicSections = new ArrayList<>();

    public List<DynamicLinkedPage> getDynamicLinkedPages() {
        return dynamicLinkedPages;
    }

    private List<DynamicLinkedPage> dynamicLinkedPages = new ArrayList<>();

    public List<DynamicGroup> getDynamicGroups() {
        return dynamicGroups;
    }

    private List<DynamicGroup> dynamicGroups = new ArrayList<>();

    public List<DynamicQuestion> getDynamicQuestions() {
        return dynamicQuestions;
    }

    private List<DynamicQuestion> dynamicQuestions = new ArrayList<>();

    /**
     * Ids of every registered child across all five kinds, so two children of different kinds
     * still may not share an id. The set is never cleared, so feeding the same ids into this form
     * a second time makes the first repeated id throw.
     */
    private Set<UUID> dynamicObjects = new HashSet<UUID>();

    /**
     * Values the proto deserializer writes into paginationType; DEFAULT_PAGINATION_TYPE has the
     * same text as PAGINATION_TYPE_NONE.
     */
    public static final String PAGINATION_TYPE_NONE = "none";
    public static final String PAGINATION_TYPE_FIXED = "fixed";
    public static final String PAGINATION_TYPE_ITEMS_PER_PAGE = "itemsPerPage";

    private static final int DEFAULT_ITEMS_PER_PAGE = 1;
    private static final int MIN_ITEMS_PER_PAGE = 1;
    private static final String DEFAULT_PAGINATION_TYPE = "none";
    private static final String DEFAULT_LANGUAGE = "en";

    /**
     * Read by every child loop in both deserializers for attribute overrides and default section
     * and group styles, so it must be non-null before deserializing. A null value makes the loop
     * throw, and the deserializer then returns false.
     */
    private DynamicFormConfiguration formConfiguration;

    /**
     * Upper bound for versions read from JSON.
     */
    private static final int CURRENT_VERSION = DynamicFormVersion.VERSION_2;

    @Override
    public UUID getId() {
        return this.formID;
    }

    /**
     * A form is never placed on a page, so an attempt to override its page id has no effect.
     */
    @Override
    public void forcePageUUID(UUID overriding) {

    }

    @Override
    public int getNodeOrder() {
        return 0;
    }

    /**
     * The form is the root of the object tree: it reports the unset UUID marker as its parent, a
     * null page id and node order 0.
     */
    @Override
    public UUID getParentId() {
        return UUIDUtils.UUID_UNSET;
    }

    @Override
    public UUID getPageId() {
        return null;
    }

    @Override
    public void injectWellKnownValues(WellKnownValuesMap wellKnownValues) {
        // Children receive whatever map is held here when they are created during deserialization,
        // so it must be set before deserializing. A later setFormConfiguration call replaces it.
        wellKnownValuesMap = wellKnownValues;
    }

    private WellKnownValuesMap wellKnownValuesMap;

    @Override
    public WellKnownValuesMap getWellKnownValues() {return wellKnownValuesMap;}

    /**
     * Also replaces the well-known values with the configuration's own map, so an
     * injectWellKnownValues call made before this one is lost.
     */
    public void setFormConfiguration(DynamicFormConfiguration formConfiguration)
    {
        this.formConfiguration = formConfiguration;
        wellKnownValuesMap = formConfiguration.getWellKnownValuesMap();
    }

    /**
     * Registers an already-built page without deserializing it. If its id is already taken, the
     * exception is only printed and the page is not added.
     */
    public void addVirtualPage(DynamicPage dynamicPage)
    {
        try {
            addDynamicObject(dynamicPage);
        } catch (InvalidFormDefinitionException e) {
            e.printStackTrace();
        }
    }


    //region *** JSON Utils ***

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new DynamicFormJSONDeserializer(this);
    }

    /**
     * Keeps a reference to the target form and writes its private fields directly instead of going
     * through setters.
     */
    public static class DynamicFormJSONDeserializer implements JSONDeserializer
    {
        final private DynamicForm form;

        public DynamicFormJSONDeserializer(DynamicForm form) {
            this.form = form;
        }

        /**
         * Text values accepted in the form-level defaultGroupsAppearance field and mapped to
         * DynamicGroup's appearance codes.
         */
        private static final String GROUP_APPEARANCE_NONE = "none";
        private static final String GROUP_APPEARANCE_BACKGROUND = "background";
        private static final String GROUP_APPEARANCE_ELEVATED = "elevated";

        private static final String COMPACT_SECTION = "compact";
        private static final String ELEVATED_SECTION = "elevated";
        private static final String DEFAULT_SECTION = "default";

        private static final String jsFormTitle = "title";
        private static final String jsVersion = "version";
        private static final String jsFormUUID = "UUID";
        private static final String jsFormDescription = "description";
        private static final String jsLanguage = "language";
        private static final String jsPages = "pages";
        private static final String jsPaginationType = "paginationType";
        private static final String jsMaxItemsPerPage = "maxItemsPerPage";
        private static final String jsSections = "sections";
        /**
         * Older key for linked pages. It is read only when "linkedPages" is absent.
         */
        @Deprecated
        private static final String jsLinkedSection = "linkedSections";
        private static final String jsLinkedPages = "linkedPages";
        private static final String jsQuestionsGroups = "groups";
        private static final String jsQuestions = "questions";
        private static final String jsSectionType = "style";
        private static final String jsQuestionType = "type";
        @Deprecated
        private static final String jsLastLevelSection = "isLastLevel";
        private static final String jsDefaultSectionsType = "defaultSectionsType";
        private static final String jsDefaultGroupsAppearance = "defaultGroupsAppearance";

        /**
         * Returns true only if every step finishes without throwing. Children that are skipped
         * because their own deserializer returned false, or because their question type is
         * unknown, do not make this return false.
         */
        @Override
        public boolean deserializeFromJson(JSONObject json) {
            boolean deserialized = false;
            try {
                // title, description and UUID are read with getString, so a missing one throws, is
                // caught below, and the method returns false.
                form.formTitle = json.getString(jsFormTitle);
                form.formVersion = json.optInt(jsVersion, DynamicFormVersion.VERSION_1);
                // Caps the version at CURRENT_VERSION: a stored 3 becomes 2, while a stored 1
                // stays 1.
                form.formVersion = Math.min(form.formVersion, CURRENT_VERSION);
                form.formDescription = json.getString(jsFormDescription);
                form.language = json.optString(jsLanguage, DEFAULT_LANGUAGE);
                form.formID = UUID.fromString(json.getString(jsFormUUID));

                form.paginationType = json.optString(jsPaginationType, DEFAULT_PAGINATION_TYPE);
                int itemsPerPage = json.optInt(jsMaxItemsPerPage, DEFAULT_ITEMS_PER_PAGE);
                // Missing maxItemsPerPage gives the default 1, and any value below 1 is raised to
                // 1.
                form.maxItemsPerPage = Math.max(itemsPerPage, MIN_ITEMS_PER_PAGE);     // If > 0

                // Pages
                if(json.has(jsPages)){
                    // A present "pages" key replaces the list before filling it, which drops any
                    // pages added before this call.
                    form.dynamicPages = new ArrayList<>();
                    JSONArray pagesJson = json.getJSONArray(jsPages);
                    for(int i = 0; i < pagesJson.length(); i++){
                        JSONObject pageJSON = pagesJson.getJSONObject(i);
                        DynamicPage page = new DynamicPage();
                        // Each child gets the well-known values and the configured attribute
                        // override before it reads its own JSON.
                        page.injectWellKnownValues(form.getWellKnownValues());

                        if(form.formConfiguration.getFormObjectsAttributesOverride() != null)
                            form.formConfiguration.getFormObjectsAttributesOverride().checkAttributesOverride(page);

                        // A child is registered only when its own deserializer succeeds. A
                        // duplicate id throws out of the whole method, leaving the children
                        // already added in place.
                        if(page.getJsonDeserializer().deserializeFromJson(pageJSON))
                            form.addDynamicObject(page);
                    }
                }

                // Sections
                if(json.has(jsSections)){
                    form.dynamicSections = new ArrayList<>();
                    JSONArray sectionsJson = json.getJSONArray(jsSections);
                    for(int i = 0; i < sectionsJson.length(); i++){
                        JSONObject sectionJSON = sectionsJson.getJSONObject(i);

                        DynamicSection section;

                        // Style precedence is the section's own "style", then a form-level
                        // isLastLevel flag (forcing compact), then the form's defaultSectionsType,
                        // and finally the configuration's default view type.
                        if(sectionJSON.has(jsSectionType))
                        {
                            section = SectionsFactory.createSection(sectionJSON.getString(jsSectionType));
                        }
                        else if(json.optBoolean(jsLastLevelSection, false))
                        {
                            // compute section style if coming from Schema v1
                            // A last-level section is ALWAYS compact.
                            section = SectionsFactory.createSection(COMPACT_SECTION);
                        }
                        else if(json.has(jsDefaultSectionsType))
                            // Form specifies a forced style to apply to all its children
                            section = SectionsFactory.createSection(json.getString(jsDefaultSectionsType));
                        else
                        {
                            // All sections must be default, unless the config overrides them
                            section = SectionsFactory.createSection(form.formConfiguration.getDefaultSectionsViewType());
                        }

                        // Same preparation order as pages: well-known values, then attribute
                        // override, then the section's own deserialization.
                        section.injectWellKnownValues( form.getWellKnownValues() );

                        if(form.formConfiguration.getFormObjectsAttributesOverride() != null)
                            form.formConfiguration.getFormObjectsAttributesOverride().checkAttributesOverride(section);

                        if(section.getJsonDeserializer().deserializeFromJson(sectionJSON))
                            form.addDynamicObject(section);
                    }
                }

                // Linked Sections
                if(json.has(jsLinkedSection) || json.has(jsLinkedPages)){
                    form.dynamicLinkedPages = new ArrayList<>();
                    JSONArray linkedsJson;

                    // When both keys are present, "linkedPages" wins and the deprecated array is
                    // ignored.
                    if(json.has(jsLinkedPages))
                        linkedsJson = json.getJSONArray(jsLinkedPages);
                    else
                        linkedsJson = json.getJSONArray(jsLinkedSection);

                    for(int i = 0; i < linkedsJson.length(); i++){
                        JSONObject linkedJSON = linkedsJson.getJSONObject(i);
                        DynamicLinkedPage page = new DynamicLinkedPage();
                        page.injectWellKnownValues(form.getWellKnownValues());
                        if(form.formConfiguration.getFormObjectsAttributesOverride() != null)
                            form.formConfiguration.getFormObjectsAttributesOverride().checkAttributesOverride(page);

                        if(page.getJsonDeserializer().deserializeFromJson(linkedJSON))
                            form.addDynamicObject(page);
                    }
                }

                // Groups
                if(json.has(jsQuestionsGroups)){
                    form.dynamicGroups = new ArrayList<>();
                    JSONArray groupsJSON = json.getJSONArray(jsQuestionsGroups);
                    for(int i = 0; i < groupsJSON.length(); i++){
                        JSONObject groupJSON = groupsJSON.getJSONObject(i);
                        DynamicGroup group = new DynamicGroup();

                        // The form-level default appearance is set on the group before the group
                        // reads its own JSON.
                        if (json.has(jsDefaultGroupsAppearance))
                        {
                            String groupsAppearance = json.getString(jsDefaultGroupsAppearance);

                            // Appearance codes: 1 = none, 2 = elevated, 3 = background
                            switch(groupsAppearance)
                            {
                                case GROUP_APPEARANCE_NONE:
                                    group.setGroupAppearance(DynamicGroup.GROUP_APPEARANCE_NONE);
                                    break;
                                case GROUP_APPEARANCE_ELEVATED:
                                    group.setGroupAppearance(DynamicGroup.GROUP_APPEARANCE_ELEVATED);
                                    break;
                                case GROUP_APPEARANCE_BACKGROUND:
                                    group.setGroupAppearance(DynamicGroup.GROUP_APPEARANCE_BACKGROUND);
                                    break;
                                // Any unrecognized appearance text falls back to none.
                                default:
                                    group.setGroupAppearance(DynamicGroup.GROUP_APPEARANCE_NONE);
                            }
                        }
                        else
                        {
                            // overriding with config
                            group.setGroupAppearance(form.formConfiguration.getDefaultGroupsAppearance());
                        }
                        group.injectWellKnownValues(form.getWellKnownValues());
                        if(form.formConfiguration.getFormObjectsAttributesOverride() != null)
                            form.formConfiguration.getFormObjectsAttributesOverride().checkAttributesOverride(group);

                        if(group.getJsonDeserializer().deserializeFromJson(groupJSON))
                            form.addDynamicObject(group);
                    }
                }

                // Questions
                if(json.has(jsQuestions)){
                    form.dynamicQuestions = new ArrayList<>();
                    JSONArray questionsJSON = json.getJSONArray(jsQuestions);
                    for(int i = 0; i < questionsJSON.length(); i++){
                        JSONObject questionJSON = questionsJSON.getJSONObject(i);
                        // The "type" field is required, so a missing one throws. A type the
                        // factory does not recognize yields null, and that question is silently
                        // skipped.
                        DynamicQuestion question = QuestionsFactory.createQuestion(questionJSON.getString(jsQuestionType));
                        if (question != null) {
                            question.injectWellKnownValues(form.getWellKnownValues());

                            if(form.formConfiguration.getFormObjectsAttributesOverride() != null)
                                form.formConfiguration.getFormObjectsAttributesOverride().checkAttributesOverride(question);

                            if(question.getJsonDeserializer().deserializeFromJson(questionJSON))
                                form.addDynamicObject(question);
                        }
                    }
                }
                // Reached only when nothing above threw.
                deserialized = true;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.Log(e);
            }


            return deserialized;
        }
    }

    //endregion

    //region *** PROTOCOL BUFFERS Utils ***

    @Override
    public ProtoDeserializer<FormsDynamicForm.DynamicForm> getProtoDeserializer() {
        return new DynamicFormProtoDeserializer(this);
    }

    /**
     * Proto counterpart of the JSON deserializer. It maps enum fields to this class's string and
     * int values, and falls back to the configuration where the message leaves a default unset.
     */
    private static class DynamicFormProtoDeserializer implements ProtoDeserializer<FormsDynamicForm.DynamicForm>
    {
        final private DynamicForm form;

        public DynamicFormProtoDeserializer(DynamicForm form) {
            this.form = form;
        }

        /**
         * Starts optimistic and turns false only if something throws. As with JSON, children whose
         * own deserializer fails are simply not added.
         */
        @Override
        public boolean deserializeFromProto(FormsDynamicForm.DynamicForm proto) {
            boolean deserialized = true;
            try {

                form.formTitle = proto.getTitle();

                // Forms are composed automatically from previous versions:  choose the highest
                switch (proto.getVersion()){
                    case FormVersion1:
                    // An enum number this code does not know is treated as version 1.
                    case UNRECOGNIZED:
                        form.formVersion = DynamicFormVersion.VERSION_1;
                        break;
                    case FormVersion2:
                        form.formVersion = DynamicFormVersion.VERSION_2;
                        break;
                }
                form.formVersion = Math.max(form.formVersion, CURRENT_VERSION);

                form.formDescription = proto.getDescription();
                form.language = proto.getLanguage();
                // An unset proto string arrives as empty text, so it is replaced with "en".
                if (form.language.isEmpty())
                    form.language = DEFAULT_LANGUAGE;

                // A malformed uuid throws IllegalArgumentException, which makes the method return
                // false.
                form.formID = UUID.fromString(proto.getUuid());

                switch (proto.getPaginationType()) {
                    case PaginationTypeNone:
                        form.paginationType = PAGINATION_TYPE_NONE;
                        break;
                    case PaginationTypeFixed:
                        form.paginationType = PAGINATION_TYPE_FIXED;
                        break;
                    case PaginationTypeMaxItemsPerPage:
                        form.paginationType = PAGINATION_TYPE_ITEMS_PER_PAGE;
                        break;
                    // UNRECOGNIZED and any other value fall back to "none".
                    default:
                        form.paginationType = PAGINATION_TYPE_NONE;
                        break;
                }
                // An unset proto int reads as 0, which becomes 1 here.
                form.maxItemsPerPage = Math.max(proto.getMaxItemsPerPage(), MIN_ITEMS_PER_PAGE);

                // Pages
                int pagesCount = proto.getPagesCount();
                // Lists are replaced only when the message has entries, so with zero pages the
                // form keeps whatever list it already had.
                if (pagesCount > 0)
                {
                    form.dynamicPages = new ArrayList<>();

                    for (FormsDynamicPage.DynamicPage pageProto : proto.getPagesList())
                    {
                        DynamicPage page = new DynamicPage();
                        page.injectWellKnownValues(form.getWellKnownValues());

                        if(form.formConfiguration.getFormObjectsAttributesOverride() != null)
                            form.formConfiguration.getFormObjectsAttributesOverride().checkAttributesOverride(page);

                        if(page.getProtoDeserializer().deserializeFromProto(pageProto))
                            form.addDynamicObject(page);
                    }
                }

                // Sections
                int sectionsCount = proto.getSectionsCount();
                if (sectionsCount > 0)
                {
                    form.dynamicSections = new ArrayList<>();

                    for (FormsDynamicSection.DynamicSection sectionProto : proto.getSectionsList())
                    {
                        DynamicSection section;
                        // The section's own view type is used only when it is one of the three
                        // known styles. Otherwise the form-level default view type is tried, then
                        // the configuration default.
                        switch (sectionProto.getViewType())
                        {
                            case SectionViewTypeNormal:
                            case SectionViewTypeElevated:
                            case SectionViewTypeCompact:
                                section = SectionsFactory.createSection(sectionProto.getViewType());
                                break;
                            default:
                                switch (proto.getDefaultSectionsViewType())
                                {
                                    case SectionViewTypeNormal:
                                    case SectionViewTypeElevated:
                                    case SectionViewTypeCompact:
                                        section = SectionsFactory.createSection(proto.getDefaultSectionsViewType());
                                        break;
                                    default:
                                        section = SectionsFactory.createSection(form.formConfiguration.getDefaultSectionsViewType());
                                        break;
                                }
                                break;
                        }

                        section.injectWellKnownValues(form.getWellKnownValues());

                        if(form.formConfiguration.getFormObjectsAttributesOverride() != null)
                            form.formConfiguration.getFormObjectsAttributesOverride().checkAttributesOverride(section);

                        if(section.getProtoDeserializer().deserializeFromProto(sectionProto))
                            form.addDynamicObject(section);
                    }
                }

                    // Linked Sections
                    int linkedsCount = proto.getLinkedPagesCount();
                    if (linkedsCount > 0)
                    {
                        // Same flow as pages: well-known values, attribute override, own
                        // deserialization, then registration on success.
                        form.dynamicLinkedPages = new ArrayList<>();

                        for (FormsDynamicLinkedPage.DynamicLinkedPage linkedProto : proto.getLinkedPagesList())
                        {
                            DynamicLinkedPage linkedSection = new DynamicLinkedPage();
                            linkedSection.injectWellKnownValues(form.getWellKnownValues());

                            if(form.formConfiguration.getFormObjectsAttributesOverride() != null)
                                form.formConfiguration.getFormObjectsAttributesOverride().checkAttributesOverride(linkedSection);

                            if(linkedSection.getProtoDeserializer().deserializeFromProto(linkedProto))
                                form.addDynamicObject(linkedSection);
                        }
                    }

                    // Groups
                    int groupsCount = proto.getGroupsCount();
                    if (groupsCount > 0)
                    {
                        form.dynamicGroups = new ArrayList<>();
                        for (FormsDynamicGroup.DynamicGroup groupProto : proto.getGroupsList())
                        {
                            DynamicGroup group = new DynamicGroup();

                            // Override if required property is set, or set to config if it's not
                            switch (proto.getDefaultGroupsAppearance())
                            {
                                case GroupAppearanceNone:
                                    group.setGroupAppearance(DynamicGroup.GROUP_APPEARANCE_NONE);
                                    break;
                                case GroupAppearanceElevated:
                                    group.setGroupAppearance(DynamicGroup.GROUP_APPEARANCE_ELEVATED);
                                    break;
                                case GroupAppearanceBackground:
                                    group.setGroupAppearance(DynamicGroup.GROUP_APPEARANCE_BACKGROUND);
                                    break;
                                default:
                                    group.setGroupAppearance(form.formConfiguration.getDefaultGroupsAppearance());
                                    break;
                            }

                            group.injectWellKnownValues(form.getWellKnownValues());

                            if(form.formConfiguration.getFormObjectsAttributesOverride() != null)
                                form.formConfiguration.getFormObjectsAttributesOverride().checkAttributesOverride(group);

                            if(group.getProtoDeserializer().deserializeFromProto(groupProto))
                                form.addDynamicObject(group);
                        }
                    }

                    // Questions
                    int questionsCount = proto.getQuestionsCount();
                    if (questionsCount > 0)
                    {
                        form.dynamicQuestions = new ArrayList<>();

                        for (FormsDynamicQuestion.DynamicQuestion questionProto : proto.getQuestionsList())
                        {
                            // A question type the factory cannot build yields null, and that
                            // question is skipped without failing the form.
                            DynamicQuestion question = QuestionsFactory.createQuestion(questionProto.getType());
                            if(question != null) {
                                question.injectWellKnownValues(form.getWellKnownValues());

                                if(form.formConfiguration.getFormObjectsAttributesOverride() != null)
                                    form.formConfiguration.getFormObjectsAttributesOverride().checkAttributesOverride(question);

                                if(question.getProtoDeserializer().deserializeFromProto(questionProto))
                                    form.addDynamicObject(question);
                            }
                        }
                    }
            }catch (Exception e) {
                // A duplicate id thrown by addDynamicObject also lands here, so objects registered
                // before it stay in the form.
                deserialized = false;
                e.printStackTrace();
                Logger.Log(e);
            }
            return deserialized;
        }
    }

    //endregion

    private void addDynamicObject(IDynamicObject item) throws InvalidFormDefinitionException {
        // Ids must be unique across all kinds of objects. The exception carries the offending
        // item, and inside the deserializers it aborts the rest of the loading.
        if(dynamicObjects.contains(item.getId()))
            throw new InvalidFormDefinitionException(item);

        // The id is recorded before the type dispatch, so an object matching none of the five
        // types still claims its id.
        dynamicObjects.add(item.getId());

        // Linked pages are tested before plain pages; if DynamicLinkedPage were a subtype of
        // DynamicPage, swapping the order would file it under dynamicPages.
        if(item instanceof DynamicLinkedPage)
            dynamicLinkedPages.add((DynamicLinkedPage) item);
        else if(item instanceof DynamicPage)
            dynamicPages.add((DynamicPage) item);
        else if(item instanceof DynamicSection)
            dynamicSections.add((DynamicSection) item);
        else if(item instanceof DynamicGroup)
            dynamicGroups.add((DynamicGroup) item);
        else if(item instanceof DynamicQuestion)
            dynamicQuestions.add((DynamicQuestion) item);

    }

}
