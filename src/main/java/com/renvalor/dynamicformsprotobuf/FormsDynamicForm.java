package com.renvalor.dynamicformsprotobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.dynamicformsprotobuf.FormsDynamicGroup.DynamicGroup;
import com.renvalor.dynamicformsprotobuf.FormsDynamicGroup.DynamicGroupOrBuilder;
import com.renvalor.dynamicformsprotobuf.FormsDynamicGroup.GroupAppearance;
import com.renvalor.dynamicformsprotobuf.FormsDynamicLinkedPage.DynamicLinkedPage;
import com.renvalor.dynamicformsprotobuf.FormsDynamicLinkedPage.DynamicLinkedPageOrBuilder;
import com.renvalor.dynamicformsprotobuf.FormsDynamicPage.DynamicPage;
import com.renvalor.dynamicformsprotobuf.FormsDynamicPage.DynamicPageOrBuilder;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.DynamicQuestion;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.DynamicQuestionOrBuilder;
import com.renvalor.dynamicformsprotobuf.FormsDynamicSection.DynamicSection;
import com.renvalor.dynamicformsprotobuf.FormsDynamicSection.DynamicSectionOrBuilder;
import com.renvalor.dynamicformsprotobuf.FormsDynamicSection.SectionViewType;
import com.renvalor.dynamicformsprotobuf.FormsVersion.FormVersion;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class FormsDynamicForm {

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public enum PaginationType
            implements ProtocolMessageEnum {
        PaginationTypeNone(0),
        PaginationTypeFixed(1),
        PaginationTypeMaxItemsPerPage(2),
        UNRECOGNIZED(-1);

        public static final int PaginationTypeFixed_VALUE = 1;
        public static final int PaginationTypeMaxItemsPerPage_VALUE = 2;
        public static final int PaginationTypeNone_VALUE = 0;
        private static final Internal.EnumLiteMap<PaginationType> internalValueMap =  new Internal.EnumLiteMap<PaginationType>() {
            public PaginationType findValueByNumber(int number) {
                return PaginationType.forNumber(number);
            }
        };
        private static final PaginationType[] VALUES = values();
        private final int value;

        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static PaginationType valueOf(int value) {
            return forNumber(value);
        }

        public static PaginationType forNumber(int value) {
            switch (value) {
                case 0:
                    return PaginationTypeNone;
                case 1:
                    return PaginationTypeFixed;
                case 2:
                    return PaginationTypeMaxItemsPerPage;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<PaginationType> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return FormsDynamicForm.getDescriptor().getEnumTypes().get(0);
        }

        public static PaginationType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() == getDescriptor()) {
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            } else {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
        }

        private PaginationType(int value) {
            this.value = value;
        }
    }

    public interface DynamicFormOrBuilder extends MessageOrBuilder {
        FormsDynamicGroup.GroupAppearance getDefaultGroupsAppearance();

        int getDefaultGroupsAppearanceValue();

        SectionViewType getDefaultSectionsViewType();

        int getDefaultSectionsViewTypeValue();

        String getDescription();

        ByteString getDescriptionBytes();

        DynamicGroup getGroups(int i);

        int getGroupsCount();

        List<DynamicGroup> getGroupsList();

        DynamicGroupOrBuilder getGroupsOrBuilder(int i);

        List<? extends DynamicGroupOrBuilder> getGroupsOrBuilderList();

        String getLanguage();

        ByteString getLanguageBytes();

        DynamicLinkedPage getLinkedPages(int i);

        int getLinkedPagesCount();

        List<DynamicLinkedPage> getLinkedPagesList();

        DynamicLinkedPageOrBuilder getLinkedPagesOrBuilder(int i);

        List<? extends DynamicLinkedPageOrBuilder> getLinkedPagesOrBuilderList();

        int getMaxItemsPerPage();

        DynamicPage getPages(int i);

        int getPagesCount();

        List<DynamicPage> getPagesList();

        DynamicPageOrBuilder getPagesOrBuilder(int i);

        List<? extends DynamicPageOrBuilder> getPagesOrBuilderList();

        PaginationType getPaginationType();

        int getPaginationTypeValue();

        DynamicQuestion getQuestions(int i);

        int getQuestionsCount();

        List<DynamicQuestion> getQuestionsList();

        DynamicQuestionOrBuilder getQuestionsOrBuilder(int i);

        List<? extends DynamicQuestionOrBuilder> getQuestionsOrBuilderList();

        DynamicSection getSections(int i);

        int getSectionsCount();

        List<DynamicSection> getSectionsList();

        DynamicSectionOrBuilder getSectionsOrBuilder(int i);

        List<? extends DynamicSectionOrBuilder> getSectionsOrBuilderList();

        String getTitle();

        ByteString getTitleBytes();

        String getUuid();

        ByteString getUuidBytes();

        FormVersion getVersion();

        int getVersionValue();
    }

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0018forms_dynamic_form.proto\u0012\"com.zucchetti.dynamicformsprotobuf\u001a\u0018forms_dynamic_page.proto\u001a\u001bforms_dynamic_section.proto\u001a\u001fforms_dynamic_linked_page.proto\u001a\u001cforms_dynamic_question.proto\u001a\u0019forms_dynamic_group.proto\u001a\u0013forms_version.proto\"\u0089\u0006\n\u000bDynamicForm\u0012\f\n\u0004uuid\u0018\u0001 \u0001(\t\u0012\r\n\u0005title\u0018\u0003 \u0001(\t\u0012\u0013\n\u000bdescription\u0018\u0004 \u0001(\t\u0012\u0010\n\blanguage\u0018\u0005 \u0001(\t\u0012K\n\u000fpagination_type\u0018\u0006 \u0001(\u000e22.com.zucchetti.dynamicformsprotobuf.PaginationType\u0012\u001a\n\u0012max_items_per_page\u0018\u0007 \u0001(\u0005\u0012>\n\u0005pages\u0018\b \u0003(\u000b2/.com.zucchetti.dynamicformsprotobuf.DynamicPage\u0012D\n\bsections\u0018\t \u0003(\u000b22.com.zucchetti.dynamicformsprotobuf.DynamicSection\u0012J\n\u000blinkedPages\u0018\n \u0003(\u000b25.com.zucchetti.dynamicformsprotobuf.DynamicLinkedPage\u0012@\n\u0006groups\u0018\u000b \u0003(\u000b20.com.zucchetti.dynamicformsprotobuf.DynamicGroup\u0012F\n\tquestions\u0018\f \u0003(\u000b23.com.zucchetti.dynamicformsprotobuf.DynamicQuestion\u0012W\n\u001adefault_sections_view_type\u0018\r \u0001(\u000e23.com.zucchetti.dynamicformsprotobuf.SectionViewType\u0012V\n\u0019default_groups_appearance\u0018\u000e \u0001(\u000e23.com.zucchetti.dynamicformsprotobuf.GroupAppearance\u0012@\n\u0007version\u0018\u000f \u0001(\u000e2/.com.zucchetti.dynamicformsprotobuf.FormVersion*d\n\u000ePaginationType\u0012\u0016\n\u0012PaginationTypeNone\u0010\u0000\u0012\u0017\n\u0013PaginationTypeFixed\u0010\u0001\u0012!\n\u001dPaginationTypeMaxItemsPerPage\u0010\u0002BL\n\"com.zucchetti.dynamicformsprotobuf\u00aa\u0002\"com.zucchetti.dynamicformsprotobuf\u00ba\u0002\u0000b\u0006proto3"}, new Descriptors.FileDescriptor[]{FormsDynamicPage.getDescriptor(), FormsDynamicSection.getDescriptor(), FormsDynamicLinkedPage.getDescriptor(), FormsDynamicQuestion.getDescriptor(), FormsDynamicGroup.getDescriptor(), FormsVersion.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_renvalor_dynamicformsprotobuf_DynamicForm_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_dynamicformsprotobuf_DynamicForm_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_dynamicformsprotobuf_DynamicForm_descriptor, new String[]{"Uuid", "Title", "Description", "Language", "PaginationType", "MaxItemsPerPage", "Pages", "Sections", "LinkedPages", "Groups", "Questions", "DefaultSectionsViewType", "DefaultGroupsAppearance", "Version"});

    static {
        FormsDynamicPage.getDescriptor();
        FormsDynamicSection.getDescriptor();
        FormsDynamicLinkedPage.getDescriptor();
        FormsDynamicQuestion.getDescriptor();
        FormsDynamicGroup.getDescriptor();
        FormsVersion.getDescriptor();
    }

    private FormsDynamicForm() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class DynamicForm extends GeneratedMessageV3 implements DynamicFormOrBuilder {
        public static final int DEFAULT_GROUPS_APPEARANCE_FIELD_NUMBER = 14;
        public static final int DEFAULT_SECTIONS_VIEW_TYPE_FIELD_NUMBER = 13;
        public static final int DESCRIPTION_FIELD_NUMBER = 4;
        public static final int GROUPS_FIELD_NUMBER = 11;
        public static final int LANGUAGE_FIELD_NUMBER = 5;
        public static final int LINKEDPAGES_FIELD_NUMBER = 10;
        public static final int MAX_ITEMS_PER_PAGE_FIELD_NUMBER = 7;
        public static final int PAGES_FIELD_NUMBER = 8;
        public static final int PAGINATION_TYPE_FIELD_NUMBER = 6;
        public static final int QUESTIONS_FIELD_NUMBER = 12;
        public static final int SECTIONS_FIELD_NUMBER = 9;
        public static final int TITLE_FIELD_NUMBER = 3;
        public static final int UUID_FIELD_NUMBER = 1;
        public static final int VERSION_FIELD_NUMBER = 15;
        private static final DynamicForm DEFAULT_INSTANCE = new DynamicForm();
        private static final Parser<DynamicForm> PARSER = new AbstractParser<DynamicForm>() {
            public DynamicForm parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new DynamicForm(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private int defaultGroupsAppearance_;
        private int defaultSectionsViewType_;
        private volatile Object description_;
        private List<DynamicGroup> groups_;
        private volatile Object language_;
        private List<DynamicLinkedPage> linkedPages_;
        private int maxItemsPerPage_;
        private byte memoizedIsInitialized;
        private List<DynamicPage> pages_;
        private int paginationType_;
        private List<DynamicQuestion> questions_;
        private List<DynamicSection> sections_;
        private volatile Object title_;
        private volatile Object uuid_;
        private int version_;

        private DynamicForm(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private DynamicForm() {
            this.memoizedIsInitialized = (byte) -1;
            this.uuid_ = "";
            this.title_ = "";
            this.description_ = "";
            this.language_ = "";
            this.paginationType_ = 0;
            this.pages_ = Collections.emptyList();
            this.sections_ = Collections.emptyList();
            this.linkedPages_ = Collections.emptyList();
            this.groups_ = Collections.emptyList();
            this.questions_ = Collections.emptyList();
            this.defaultSectionsViewType_ = 0;
            this.defaultGroupsAppearance_ = 0;
            this.version_ = 0;
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new DynamicForm();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private DynamicForm(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            // bits mark the repeated fields that got a fresh mutable list while parsing
            int mutableBits = 0;
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        switch (readTag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.uuid_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 26:
                                this.title_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 34:
                                this.description_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 42:
                                this.language_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 48:
                                this.paginationType_ = codedInputStream.readEnum();
                                break;
                            case 56:
                                this.maxItemsPerPage_ = codedInputStream.readInt32();
                                break;
                            case 66:
                                if ((mutableBits & 1) == 0) {
                                    this.pages_ = new ArrayList();
                                    mutableBits |= 1;
                                }
                                this.pages_.add(codedInputStream.readMessage(DynamicPage.parser(), extensionRegistry));
                                break;
                            case 74:
                                if ((mutableBits & 2) == 0) {
                                    this.sections_ = new ArrayList();
                                    mutableBits |= 2;
                                }
                                this.sections_.add(codedInputStream.readMessage(DynamicSection.parser(), extensionRegistry));
                                break;
                            case 82:
                                if ((mutableBits & 4) == 0) {
                                    this.linkedPages_ = new ArrayList();
                                    mutableBits |= 4;
                                }
                                this.linkedPages_.add(codedInputStream.readMessage(DynamicLinkedPage.parser(), extensionRegistry));
                                break;
                            case 90:
                                if ((mutableBits & 8) == 0) {
                                    this.groups_ = new ArrayList();
                                    mutableBits |= 8;
                                }
                                this.groups_.add(codedInputStream.readMessage(DynamicGroup.parser(), extensionRegistry));
                                break;
                            case 98:
                                if ((mutableBits & 16) == 0) {
                                    this.questions_ = new ArrayList();
                                    mutableBits |= 16;
                                }
                                this.questions_.add(codedInputStream.readMessage(DynamicQuestion.parser(), extensionRegistry));
                                break;
                            case 104:
                                this.defaultSectionsViewType_ = codedInputStream.readEnum();
                                break;
                            case 112:
                                this.defaultGroupsAppearance_ = codedInputStream.readEnum();
                                break;
                            case 120:
                                this.version_ = codedInputStream.readEnum();
                                break;
                            default:
                                if (!parseUnknownField(codedInputStream, unknownFields, extensionRegistry, readTag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    if ((mutableBits & 1) != 0) {
                        this.pages_ = Collections.unmodifiableList(this.pages_);
                    }
                    if ((mutableBits & 2) != 0) {
                        this.sections_ = Collections.unmodifiableList(this.sections_);
                    }
                    if ((mutableBits & 4) != 0) {
                        this.linkedPages_ = Collections.unmodifiableList(this.linkedPages_);
                    }
                    if ((mutableBits & 8) != 0) {
                        this.groups_ = Collections.unmodifiableList(this.groups_);
                    }
                    if ((mutableBits & 16) != 0) {
                        this.questions_ = Collections.unmodifiableList(this.questions_);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutableBits & 1) != 0) {
                this.pages_ = Collections.unmodifiableList(this.pages_);
            }
            if ((mutableBits & 2) != 0) {
                this.sections_ = Collections.unmodifiableList(this.sections_);
            }
            if ((mutableBits & 4) != 0) {
                this.linkedPages_ = Collections.unmodifiableList(this.linkedPages_);
            }
            if ((mutableBits & 8) != 0) {
                this.groups_ = Collections.unmodifiableList(this.groups_);
            }
            if ((mutableBits & 16) != 0) {
                this.questions_ = Collections.unmodifiableList(this.questions_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return FormsDynamicForm.internal_static_com_renvalor_dynamicformsprotobuf_DynamicForm_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return FormsDynamicForm.internal_static_com_renvalor_dynamicformsprotobuf_DynamicForm_fieldAccessorTable.ensureFieldAccessorsInitialized(DynamicForm.class, Builder.class);
        }

        public String getUuid() {
            Object ref = this.uuid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String toStringUtf8 = ((ByteString) ref).toStringUtf8();
            this.uuid_ = toStringUtf8;
            return toStringUtf8;
        }

        public ByteString getUuidBytes() {
            Object ref = this.uuid_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
            this.uuid_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public String getTitle() {
            Object ref = this.title_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String toStringUtf8 = ((ByteString) ref).toStringUtf8();
            this.title_ = toStringUtf8;
            return toStringUtf8;
        }

        public ByteString getTitleBytes() {
            Object ref = this.title_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
            this.title_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public String getDescription() {
            Object ref = this.description_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String toStringUtf8 = ((ByteString) ref).toStringUtf8();
            this.description_ = toStringUtf8;
            return toStringUtf8;
        }

        public ByteString getDescriptionBytes() {
            Object ref = this.description_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
            this.description_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public String getLanguage() {
            Object ref = this.language_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String toStringUtf8 = ((ByteString) ref).toStringUtf8();
            this.language_ = toStringUtf8;
            return toStringUtf8;
        }

        public ByteString getLanguageBytes() {
            Object ref = this.language_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
            this.language_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public int getPaginationTypeValue() {
            return this.paginationType_;
        }

        public PaginationType getPaginationType() {
            PaginationType valueOf = PaginationType.valueOf(this.paginationType_);
            return valueOf == null ? PaginationType.UNRECOGNIZED : valueOf;
        }

        public int getMaxItemsPerPage() {
            return this.maxItemsPerPage_;
        }

        public List<DynamicPage> getPagesList() {
            return this.pages_;
        }

        public List<? extends DynamicPageOrBuilder> getPagesOrBuilderList() {
            return this.pages_;
        }

        public int getPagesCount() {
            return this.pages_.size();
        }

        public DynamicPage getPages(int i) {
            return this.pages_.get(i);
        }

        public DynamicPageOrBuilder getPagesOrBuilder(int i) {
            return this.pages_.get(i);
        }

        public List<DynamicSection> getSectionsList() {
            return this.sections_;
        }

        public List<? extends DynamicSectionOrBuilder> getSectionsOrBuilderList() {
            return this.sections_;
        }

        public int getSectionsCount() {
            return this.sections_.size();
        }

        public DynamicSection getSections(int i) {
            return this.sections_.get(i);
        }

        public DynamicSectionOrBuilder getSectionsOrBuilder(int i) {
            return this.sections_.get(i);
        }

        public List<DynamicLinkedPage> getLinkedPagesList() {
            return this.linkedPages_;
        }

        public List<? extends DynamicLinkedPageOrBuilder> getLinkedPagesOrBuilderList() {
            return this.linkedPages_;
        }

        public int getLinkedPagesCount() {
            return this.linkedPages_.size();
        }

        public DynamicLinkedPage getLinkedPages(int i) {
            return this.linkedPages_.get(i);
        }

        public DynamicLinkedPageOrBuilder getLinkedPagesOrBuilder(int i) {
            return this.linkedPages_.get(i);
        }

        public List<DynamicGroup> getGroupsList() {
            return this.groups_;
        }

        public List<? extends DynamicGroupOrBuilder> getGroupsOrBuilderList() {
            return this.groups_;
        }

        public int getGroupsCount() {
            return this.groups_.size();
        }

        public DynamicGroup getGroups(int i) {
            return this.groups_.get(i);
        }

        public DynamicGroupOrBuilder getGroupsOrBuilder(int i) {
            return this.groups_.get(i);
        }

        public List<DynamicQuestion> getQuestionsList() {
            return this.questions_;
        }

        public List<? extends DynamicQuestionOrBuilder> getQuestionsOrBuilderList() {
            return this.questions_;
        }

        public int getQuestionsCount() {
            return this.questions_.size();
        }

        public DynamicQuestion getQuestions(int i) {
            return this.questions_.get(i);
        }

        public DynamicQuestionOrBuilder getQuestionsOrBuilder(int i) {
            return this.questions_.get(i);
        }

        public int getDefaultSectionsViewTypeValue() {
            return this.defaultSectionsViewType_;
        }

        public SectionViewType getDefaultSectionsViewType() {
            SectionViewType valueOf = SectionViewType.valueOf(this.defaultSectionsViewType_);
            return valueOf == null ? SectionViewType.UNRECOGNIZED : valueOf;
        }

        public int getDefaultGroupsAppearanceValue() {
            return this.defaultGroupsAppearance_;
        }

        public GroupAppearance getDefaultGroupsAppearance() {
            GroupAppearance valueOf = GroupAppearance.valueOf(this.defaultGroupsAppearance_);
            return valueOf == null ? GroupAppearance.UNRECOGNIZED : valueOf;
        }

        public int getVersionValue() {
            return this.version_;
        }

        public FormVersion getVersion() {
            FormVersion valueOf = FormVersion.valueOf(this.version_);
            return valueOf == null ? FormVersion.UNRECOGNIZED : valueOf;
        }

        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == (byte) 1) {
                return true;
            }
            if (memoized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getUuidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.uuid_);
            }
            if (!getTitleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.title_);
            }
            if (!getDescriptionBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.description_);
            }
            if (!getLanguageBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, this.language_);
            }
            if (this.paginationType_ != PaginationType.PaginationTypeNone.getNumber()) {
                output.writeEnum(6, this.paginationType_);
            }
            int i = this.maxItemsPerPage_;
            if (i != 0) {
                output.writeInt32(7, i);
            }
            for (i = 0; i < this.pages_.size(); i++) {
                output.writeMessage(8, this.pages_.get(i));
            }
            for (i = 0; i < this.sections_.size(); i++) {
                output.writeMessage(9, this.sections_.get(i));
            }
            for (i = 0; i < this.linkedPages_.size(); i++) {
                output.writeMessage(10, this.linkedPages_.get(i));
            }
            for (i = 0; i < this.groups_.size(); i++) {
                output.writeMessage(11, this.groups_.get(i));
            }
            for (i = 0; i < this.questions_.size(); i++) {
                output.writeMessage(12, this.questions_.get(i));
            }
            if (this.defaultSectionsViewType_ != SectionViewType.SectionViewTypeDefault.getNumber()) {
                output.writeEnum(13, this.defaultSectionsViewType_);
            }
            if (this.defaultGroupsAppearance_ != GroupAppearance.GroupAppearanceDefault.getNumber()) {
                output.writeEnum(14, this.defaultGroupsAppearance_);
            }
            if (this.version_ != FormVersion.FormVersion1.getNumber()) {
                output.writeEnum(15, this.version_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int index;
            if (getUuidBytes().isEmpty()) {
                size = 0;
            } else {
                size = GeneratedMessageV3.computeStringSize(1, this.uuid_) + 0;
            }
            if (!getTitleBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, this.title_);
            }
            if (!getDescriptionBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, this.description_);
            }
            if (!getLanguageBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, this.language_);
            }
            if (this.paginationType_ != PaginationType.PaginationTypeNone.getNumber()) {
                size += CodedOutputStream.computeEnumSize(6, this.paginationType_);
            }
            int maxItemsPerPage = this.maxItemsPerPage_;
            if (maxItemsPerPage != 0) {
                size += CodedOutputStream.computeInt32Size(7, maxItemsPerPage);
            }
            for (index = 0; index < this.pages_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(8, this.pages_.get(index));
            }
            for (index = 0; index < this.sections_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(9, this.sections_.get(index));
            }
            for (index = 0; index < this.linkedPages_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(10, this.linkedPages_.get(index));
            }
            for (index = 0; index < this.groups_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(11, this.groups_.get(index));
            }
            for (index = 0; index < this.questions_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(12, this.questions_.get(index));
            }
            if (this.defaultSectionsViewType_ != SectionViewType.SectionViewTypeDefault.getNumber()) {
                size += CodedOutputStream.computeEnumSize(13, this.defaultSectionsViewType_);
            }
            if (this.defaultGroupsAppearance_ != GroupAppearance.GroupAppearanceDefault.getNumber()) {
                size += CodedOutputStream.computeEnumSize(14, this.defaultGroupsAppearance_);
            }
            if (this.version_ != FormVersion.FormVersion1.getNumber()) {
                size += CodedOutputStream.computeEnumSize(15, this.version_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DynamicForm)) {
                return super.equals(obj);
            }
            DynamicForm dynamicForm = (DynamicForm) obj;
            if (!getUuid().equals(dynamicForm.getUuid()) || !getTitle().equals(dynamicForm.getTitle()) || !getDescription().equals(dynamicForm.getDescription()) || !getLanguage().equals(dynamicForm.getLanguage()) || this.paginationType_ != dynamicForm.paginationType_ || getMaxItemsPerPage() != dynamicForm.getMaxItemsPerPage() || !getPagesList().equals(dynamicForm.getPagesList()) || !getSectionsList().equals(dynamicForm.getSectionsList()) || !getLinkedPagesList().equals(dynamicForm.getLinkedPagesList()) || !getGroupsList().equals(dynamicForm.getGroupsList()) || !getQuestionsList().equals(dynamicForm.getQuestionsList()) || this.defaultSectionsViewType_ != dynamicForm.defaultSectionsViewType_ || this.defaultGroupsAppearance_ != dynamicForm.defaultGroupsAppearance_ || this.version_ != dynamicForm.version_ || !this.unknownFields.equals(dynamicForm.unknownFields)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = ((((((((((((((((((((((((getDescriptor().hashCode() + 779) * 37) + 1) * 53) + getUuid().hashCode()) * 37) + 3) * 53) + getTitle().hashCode()) * 37) + 4) * 53) + getDescription().hashCode()) * 37) + 5) * 53) + getLanguage().hashCode()) * 37) + 6) * 53) + this.paginationType_) * 37) + 7) * 53) + getMaxItemsPerPage();
            if (getPagesCount() > 0) {
                hashCode = (((hashCode * 37) + 8) * 53) + getPagesList().hashCode();
            }
            if (getSectionsCount() > 0) {
                hashCode = (((hashCode * 37) + 9) * 53) + getSectionsList().hashCode();
            }
            if (getLinkedPagesCount() > 0) {
                hashCode = (((hashCode * 37) + 10) * 53) + getLinkedPagesList().hashCode();
            }
            if (getGroupsCount() > 0) {
                hashCode = (((hashCode * 37) + 11) * 53) + getGroupsList().hashCode();
            }
            if (getQuestionsCount() > 0) {
                hashCode = (((hashCode * 37) + 12) * 53) + getQuestionsList().hashCode();
            }
            hashCode = (((((((((((((hashCode * 37) + 13) * 53) + this.defaultSectionsViewType_) * 37) + 14) * 53) + this.defaultGroupsAppearance_) * 37) + 15) * 53) + this.version_) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        public static DynamicForm parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DynamicForm parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DynamicForm parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DynamicForm parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DynamicForm parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DynamicForm parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DynamicForm parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DynamicForm parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DynamicForm parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DynamicForm parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DynamicForm parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DynamicForm parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DynamicForm prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static DynamicForm getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DynamicForm> parser() {
            return PARSER;
        }

        public Parser<DynamicForm> getParserForType() {
            return PARSER;
        }

        public DynamicForm getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements DynamicFormOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<DynamicGroup, DynamicGroup.Builder, DynamicGroupOrBuilder> groupsBuilder_;
            private RepeatedFieldBuilderV3<DynamicLinkedPage, DynamicLinkedPage.Builder, DynamicLinkedPageOrBuilder> linkedPagesBuilder_;
            private int maxItemsPerPage_;
            private RepeatedFieldBuilderV3<DynamicPage, DynamicPage.Builder, DynamicPageOrBuilder> pagesBuilder_;
            private RepeatedFieldBuilderV3<DynamicQuestion, DynamicQuestion.Builder, DynamicQuestionOrBuilder> questionsBuilder_;
            private RepeatedFieldBuilderV3<DynamicSection, DynamicSection.Builder, DynamicSectionOrBuilder> sectionsBuilder_;
            private Object uuid_;
            private Object title_;
            private Object description_;
            private Object language_;
            private int paginationType_;
            private List<DynamicPage> pages_;
            private List<DynamicSection> sections_;
            private List<DynamicLinkedPage> linkedPages_;
            private List<DynamicGroup> groups_;
            private List<DynamicQuestion> questions_;
            private int defaultSectionsViewType_;
            private int defaultGroupsAppearance_;
            private int version_;

            public static final Descriptors.Descriptor getDescriptor() {
                return FormsDynamicForm.internal_static_com_renvalor_dynamicformsprotobuf_DynamicForm_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return FormsDynamicForm.internal_static_com_renvalor_dynamicformsprotobuf_DynamicForm_fieldAccessorTable.ensureFieldAccessorsInitialized(DynamicForm.class, Builder.class);
            }

            private Builder() {
                this.uuid_ = "";
                this.title_ = "";
                this.description_ = "";
                this.language_ = "";
                this.paginationType_ = 0;
                this.pages_ = Collections.emptyList();
                this.sections_ = Collections.emptyList();
                this.linkedPages_ = Collections.emptyList();
                this.groups_ = Collections.emptyList();
                this.questions_ = Collections.emptyList();
                this.defaultSectionsViewType_ = 0;
                this.defaultGroupsAppearance_ = 0;
                this.version_ = 0;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.uuid_ = "";
                this.title_ = "";
                this.description_ = "";
                this.language_ = "";
                this.paginationType_ = 0;
                this.pages_ = Collections.emptyList();
                this.sections_ = Collections.emptyList();
                this.linkedPages_ = Collections.emptyList();
                this.groups_ = Collections.emptyList();
                this.questions_ = Collections.emptyList();
                this.defaultSectionsViewType_ = 0;
                this.defaultGroupsAppearance_ = 0;
                this.version_ = 0;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getPagesFieldBuilder();
                    getSectionsFieldBuilder();
                    getLinkedPagesFieldBuilder();
                    getGroupsFieldBuilder();
                    getQuestionsFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.uuid_ = "";
                this.title_ = "";
                this.description_ = "";
                this.language_ = "";
                this.paginationType_ = 0;
                this.maxItemsPerPage_ = 0;
                if (this.pagesBuilder_ == null) {
                    this.pages_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.pagesBuilder_.clear();
                }
                if (this.sectionsBuilder_ == null) {
                    this.sections_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    this.sectionsBuilder_.clear();
                }
                if (this.linkedPagesBuilder_ == null) {
                    this.linkedPages_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                } else {
                    this.linkedPagesBuilder_.clear();
                }
                if (this.groupsBuilder_ == null) {
                    this.groups_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                } else {
                    this.groupsBuilder_.clear();
                }
                if (this.questionsBuilder_ == null) {
                    this.questions_ = Collections.emptyList();
                    this.bitField0_ &= -17;
                } else {
                    this.questionsBuilder_.clear();
                }
                this.defaultSectionsViewType_ = 0;
                this.defaultGroupsAppearance_ = 0;
                this.version_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return FormsDynamicForm.internal_static_com_renvalor_dynamicformsprotobuf_DynamicForm_descriptor;
            }

            public DynamicForm getDefaultInstanceForType() {
                return DynamicForm.getDefaultInstance();
            }

            public DynamicForm build() {
                DynamicForm result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public DynamicForm buildPartial() {
                DynamicForm result = new DynamicForm(this);
                result.uuid_ = this.uuid_;
                result.title_ = this.title_;
                result.description_ = this.description_;
                result.language_ = this.language_;
                result.paginationType_ = this.paginationType_;
                result.maxItemsPerPage_ = this.maxItemsPerPage_;
                if (this.pagesBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.pages_ = Collections.unmodifiableList(this.pages_);
                        this.bitField0_ &= -2;
                    }
                    result.pages_ = this.pages_;
                } else {
                    result.pages_ = this.pagesBuilder_.build();
                }
                if (this.sectionsBuilder_ == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        this.sections_ = Collections.unmodifiableList(this.sections_);
                        this.bitField0_ &= -3;
                    }
                    result.sections_ = this.sections_;
                } else {
                    result.sections_ = this.sectionsBuilder_.build();
                }
                if (this.linkedPagesBuilder_ == null) {
                    if ((this.bitField0_ & 4) != 0) {
                        this.linkedPages_ = Collections.unmodifiableList(this.linkedPages_);
                        this.bitField0_ &= -5;
                    }
                    result.linkedPages_ = this.linkedPages_;
                } else {
                    result.linkedPages_ = this.linkedPagesBuilder_.build();
                }
                if (this.groupsBuilder_ == null) {
                    if ((this.bitField0_ & 8) != 0) {
                        this.groups_ = Collections.unmodifiableList(this.groups_);
                        this.bitField0_ &= -9;
                    }
                    result.groups_ = this.groups_;
                } else {
                    result.groups_ = this.groupsBuilder_.build();
                }
                if (this.questionsBuilder_ == null) {
                    if ((this.bitField0_ & 16) != 0) {
                        this.questions_ = Collections.unmodifiableList(this.questions_);
                        this.bitField0_ &= -17;
                    }
                    result.questions_ = this.questions_;
                } else {
                    result.questions_ = this.questionsBuilder_.build();
                }
                result.defaultSectionsViewType_ = this.defaultSectionsViewType_;
                result.defaultGroupsAppearance_ = this.defaultGroupsAppearance_;
                result.version_ = this.version_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof DynamicForm) {
                    return mergeFrom((DynamicForm) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(DynamicForm other) {
                if (other == DynamicForm.getDefaultInstance()) {
                    return this;
                }
                if (!other.getUuid().isEmpty()) {
                    this.uuid_ = other.uuid_;
                    onChanged();
                }
                if (!other.getTitle().isEmpty()) {
                    this.title_ = other.title_;
                    onChanged();
                }
                if (!other.getDescription().isEmpty()) {
                    this.description_ = other.description_;
                    onChanged();
                }
                if (!other.getLanguage().isEmpty()) {
                    this.language_ = other.language_;
                    onChanged();
                }
                if (other.paginationType_ != 0) {
                    setPaginationTypeValue(other.getPaginationTypeValue());
                }
                if (other.getMaxItemsPerPage() != 0) {
                    setMaxItemsPerPage(other.getMaxItemsPerPage());
                }
                if (this.pagesBuilder_ == null) {
                    if (!other.pages_.isEmpty()) {
                        if (this.pages_.isEmpty()) {
                            this.pages_ = other.pages_;
                            this.bitField0_ &= -2;
                        } else {
                            ensurePagesIsMutable();
                            this.pages_.addAll(other.pages_);
                        }
                        onChanged();
                    }
                } else if (!other.pages_.isEmpty()) {
                    if (this.pagesBuilder_.isEmpty()) {
                        this.pagesBuilder_.dispose();
                        this.pagesBuilder_ = null;
                        this.pages_ = other.pages_;
                        this.bitField0_ &= -2;
                        this.pagesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getPagesFieldBuilder() : null;
                    } else {
                        this.pagesBuilder_.addAllMessages(other.pages_);
                    }
                }
                if (this.sectionsBuilder_ == null) {
                    if (!other.sections_.isEmpty()) {
                        if (this.sections_.isEmpty()) {
                            this.sections_ = other.sections_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureSectionsIsMutable();
                            this.sections_.addAll(other.sections_);
                        }
                        onChanged();
                    }
                } else if (!other.sections_.isEmpty()) {
                    if (this.sectionsBuilder_.isEmpty()) {
                        this.sectionsBuilder_.dispose();
                        this.sectionsBuilder_ = null;
                        this.sections_ = other.sections_;
                        this.bitField0_ &= -3;
                        this.sectionsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getSectionsFieldBuilder() : null;
                    } else {
                        this.sectionsBuilder_.addAllMessages(other.sections_);
                    }
                }
                if (this.linkedPagesBuilder_ == null) {
                    if (!other.linkedPages_.isEmpty()) {
                        if (this.linkedPages_.isEmpty()) {
                            this.linkedPages_ = other.linkedPages_;
                            this.bitField0_ &= -5;
                        } else {
                            ensureLinkedPagesIsMutable();
                            this.linkedPages_.addAll(other.linkedPages_);
                        }
                        onChanged();
                    }
                } else if (!other.linkedPages_.isEmpty()) {
                    if (this.linkedPagesBuilder_.isEmpty()) {
                        this.linkedPagesBuilder_.dispose();
                        this.linkedPagesBuilder_ = null;
                        this.linkedPages_ = other.linkedPages_;
                        this.bitField0_ &= -5;
                        this.linkedPagesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getLinkedPagesFieldBuilder() : null;
                    } else {
                        this.linkedPagesBuilder_.addAllMessages(other.linkedPages_);
                    }
                }
                if (this.groupsBuilder_ == null) {
                    if (!other.groups_.isEmpty()) {
                        if (this.groups_.isEmpty()) {
                            this.groups_ = other.groups_;
                            this.bitField0_ &= -9;
                        } else {
                            ensureGroupsIsMutable();
                            this.groups_.addAll(other.groups_);
                        }
                        onChanged();
                    }
                } else if (!other.groups_.isEmpty()) {
                    if (this.groupsBuilder_.isEmpty()) {
                        this.groupsBuilder_.dispose();
                        this.groupsBuilder_ = null;
                        this.groups_ = other.groups_;
                        this.bitField0_ &= -9;
                        this.groupsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getGroupsFieldBuilder() : null;
                    } else {
                        this.groupsBuilder_.addAllMessages(other.groups_);
                    }
                }
                if (this.questionsBuilder_ == null) {
                    if (!other.questions_.isEmpty()) {
                        if (this.questions_.isEmpty()) {
                            this.questions_ = other.questions_;
                            this.bitField0_ &= -17;
                        } else {
                            ensureQuestionsIsMutable();
                            this.questions_.addAll(other.questions_);
                        }
                        onChanged();
                    }
                } else if (!other.questions_.isEmpty()) {
                    if (this.questionsBuilder_.isEmpty()) {
                        this.questionsBuilder_.dispose();
                        this.questionsBuilder_ = null;
                        this.questions_ = other.questions_;
                        this.bitField0_ &= -17;
                        this.questionsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getQuestionsFieldBuilder() : null;
                    } else {
                        this.questionsBuilder_.addAllMessages(other.questions_);
                    }
                }
                if (other.defaultSectionsViewType_ != 0) {
                    setDefaultSectionsViewTypeValue(other.getDefaultSectionsViewTypeValue());
                }
                if (other.defaultGroupsAppearance_ != 0) {
                    setDefaultGroupsAppearanceValue(other.getDefaultGroupsAppearanceValue());
                }
                if (other.version_ != 0) {
                    setVersionValue(other.getVersionValue());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DynamicForm parsedMessage = null;
                try {
                    parsedMessage = DynamicForm.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DynamicForm) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public String getUuid() {
                Object ref = this.uuid_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.uuid_ = s;
                return s;
            }

            public ByteString getUuidBytes() {
                Object ref = this.uuid_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.uuid_ = b;
                return b;
            }

            public Builder setUuid(String value) {
                Objects.requireNonNull(value);
                this.uuid_ = value;
                onChanged();
                return this;
            }

            public Builder clearUuid() {
                this.uuid_ = DynamicForm.getDefaultInstance().getUuid();
                onChanged();
                return this;
            }

            public Builder setUuidBytes(ByteString value) {
                Objects.requireNonNull(value);
                DynamicForm.checkByteStringIsUtf8(value);
                this.uuid_ = value;
                onChanged();
                return this;
            }

            public String getTitle() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.title_ = s;
                return s;
            }

            public ByteString getTitleBytes() {
                Object ref = this.title_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.title_ = b;
                return b;
            }

            public Builder setTitle(String value) {
                Objects.requireNonNull(value);
                this.title_ = value;
                onChanged();
                return this;
            }

            public Builder clearTitle() {
                this.title_ = DynamicForm.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public Builder setTitleBytes(ByteString value) {
                Objects.requireNonNull(value);
                DynamicForm.checkByteStringIsUtf8(value);
                this.title_ = value;
                onChanged();
                return this;
            }

            public String getDescription() {
                Object ref = this.description_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.description_ = s;
                return s;
            }

            public ByteString getDescriptionBytes() {
                Object ref = this.description_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.description_ = b;
                return b;
            }

            public Builder setDescription(String value) {
                Objects.requireNonNull(value);
                this.description_ = value;
                onChanged();
                return this;
            }

            public Builder clearDescription() {
                this.description_ = DynamicForm.getDefaultInstance().getDescription();
                onChanged();
                return this;
            }

            public Builder setDescriptionBytes(ByteString value) {
                Objects.requireNonNull(value);
                DynamicForm.checkByteStringIsUtf8(value);
                this.description_ = value;
                onChanged();
                return this;
            }

            public String getLanguage() {
                Object ref = this.language_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.language_ = s;
                return s;
            }

            public ByteString getLanguageBytes() {
                Object ref = this.language_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.language_ = b;
                return b;
            }

            public Builder setLanguage(String value) {
                Objects.requireNonNull(value);
                this.language_ = value;
                onChanged();
                return this;
            }

            public Builder clearLanguage() {
                this.language_ = DynamicForm.getDefaultInstance().getLanguage();
                onChanged();
                return this;
            }

            public Builder setLanguageBytes(ByteString value) {
                Objects.requireNonNull(value);
                DynamicForm.checkByteStringIsUtf8(value);
                this.language_ = value;
                onChanged();
                return this;
            }

            public int getPaginationTypeValue() {
                return this.paginationType_;
            }

            public Builder setPaginationTypeValue(int value) {
                this.paginationType_ = value;
                onChanged();
                return this;
            }

            public PaginationType getPaginationType() {
                PaginationType valueOf = PaginationType.valueOf(this.paginationType_);
                return valueOf == null ? PaginationType.UNRECOGNIZED : valueOf;
            }

            public Builder setPaginationType(PaginationType value) {
                Objects.requireNonNull(value);
                this.paginationType_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearPaginationType() {
                this.paginationType_ = 0;
                onChanged();
                return this;
            }

            public int getMaxItemsPerPage() {
                return this.maxItemsPerPage_;
            }

            public Builder setMaxItemsPerPage(int value) {
                this.maxItemsPerPage_ = value;
                onChanged();
                return this;
            }

            public Builder clearMaxItemsPerPage() {
                this.maxItemsPerPage_ = 0;
                onChanged();
                return this;
            }

            private void ensurePagesIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.pages_ = new ArrayList(this.pages_);
                    this.bitField0_ |= 1;
                }
            }

            public List<DynamicPage> getPagesList() {
                if (this.pagesBuilder_ == null) {
                    return Collections.unmodifiableList(this.pages_);
                }
                return this.pagesBuilder_.getMessageList();
            }

            public int getPagesCount() {
                if (this.pagesBuilder_ == null) {
                    return this.pages_.size();
                }
                return this.pagesBuilder_.getCount();
            }

            public DynamicPage getPages(int index) {
                if (this.pagesBuilder_ == null) {
                    return this.pages_.get(index);
                }
                return this.pagesBuilder_.getMessage(index);
            }

            public Builder setPages(int index, DynamicPage value) {
                if (this.pagesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensurePagesIsMutable();
                    this.pages_.set(index, value);
                    onChanged();
                } else {
                    this.pagesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setPages(int index, DynamicPage.Builder builderForValue) {
                if (this.pagesBuilder_ == null) {
                    ensurePagesIsMutable();
                    this.pages_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.pagesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addPages(DynamicPage value) {
                if (this.pagesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensurePagesIsMutable();
                    this.pages_.add(value);
                    onChanged();
                } else {
                    this.pagesBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addPages(int index, DynamicPage value) {
                if (this.pagesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensurePagesIsMutable();
                    this.pages_.add(index, value);
                    onChanged();
                } else {
                    this.pagesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addPages(DynamicPage.Builder builderForValue) {
                if (this.pagesBuilder_ == null) {
                    ensurePagesIsMutable();
                    this.pages_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.pagesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addPages(int index, DynamicPage.Builder builderForValue) {
                if (this.pagesBuilder_ == null) {
                    ensurePagesIsMutable();
                    this.pages_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.pagesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllPages(Iterable<? extends DynamicPage> values) {
                if (this.pagesBuilder_ == null) {
                    ensurePagesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.pages_);
                    onChanged();
                } else {
                    this.pagesBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearPages() {
                if (this.pagesBuilder_ == null) {
                    this.pages_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    this.pagesBuilder_.clear();
                }
                return this;
            }

            public Builder removePages(int index) {
                if (this.pagesBuilder_ == null) {
                    ensurePagesIsMutable();
                    this.pages_.remove(index);
                    onChanged();
                } else {
                    this.pagesBuilder_.remove(index);
                }
                return this;
            }

            public DynamicPage.Builder getPagesBuilder(int index) {
                return getPagesFieldBuilder().getBuilder(index);
            }

            public DynamicPageOrBuilder getPagesOrBuilder(int index) {
                if (this.pagesBuilder_ == null) {
                    return this.pages_.get(index);
                }
                return this.pagesBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends DynamicPageOrBuilder> getPagesOrBuilderList() {
                if (this.pagesBuilder_ != null) {
                    return this.pagesBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.pages_);
            }

            public DynamicPage.Builder addPagesBuilder() {
                return getPagesFieldBuilder().addBuilder(DynamicPage.getDefaultInstance());
            }

            public DynamicPage.Builder addPagesBuilder(int index) {
                return getPagesFieldBuilder().addBuilder(index, DynamicPage.getDefaultInstance());
            }

            public List<DynamicPage.Builder> getPagesBuilderList() {
                return getPagesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<DynamicPage, DynamicPage.Builder, DynamicPageOrBuilder> getPagesFieldBuilder() {
                if (this.pagesBuilder_ == null) {
                    this.pagesBuilder_ = new RepeatedFieldBuilderV3(this.pages_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.pages_ = null;
                }
                return this.pagesBuilder_;
            }

            private void ensureSectionsIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.sections_ = new ArrayList(this.sections_);
                    this.bitField0_ |= 2;
                }
            }

            public List<DynamicSection> getSectionsList() {
                if (this.sectionsBuilder_ == null) {
                    return Collections.unmodifiableList(this.sections_);
                }
                return this.sectionsBuilder_.getMessageList();
            }

            public int getSectionsCount() {
                if (this.sectionsBuilder_ == null) {
                    return this.sections_.size();
                }
                return this.sectionsBuilder_.getCount();
            }

            public DynamicSection getSections(int index) {
                if (this.sectionsBuilder_ == null) {
                    return this.sections_.get(index);
                }
                return this.sectionsBuilder_.getMessage(index);
            }

            public Builder setSections(int index, DynamicSection value) {
                if (this.sectionsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureSectionsIsMutable();
                    this.sections_.set(index, value);
                    onChanged();
                } else {
                    this.sectionsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setSections(int index, DynamicSection.Builder builderForValue) {
                if (this.sectionsBuilder_ == null) {
                    ensureSectionsIsMutable();
                    this.sections_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.sectionsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addSections(DynamicSection value) {
                if (this.sectionsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureSectionsIsMutable();
                    this.sections_.add(value);
                    onChanged();
                } else {
                    this.sectionsBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addSections(int index, DynamicSection value) {
                if (this.sectionsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureSectionsIsMutable();
                    this.sections_.add(index, value);
                    onChanged();
                } else {
                    this.sectionsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addSections(DynamicSection.Builder builderForValue) {
                if (this.sectionsBuilder_ == null) {
                    ensureSectionsIsMutable();
                    this.sections_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.sectionsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addSections(int index, DynamicSection.Builder builderForValue) {
                if (this.sectionsBuilder_ == null) {
                    ensureSectionsIsMutable();
                    this.sections_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.sectionsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllSections(Iterable<? extends DynamicSection> values) {
                if (this.sectionsBuilder_ == null) {
                    ensureSectionsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.sections_);
                    onChanged();
                } else {
                    this.sectionsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearSections() {
                if (this.sectionsBuilder_ == null) {
                    this.sections_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    onChanged();
                } else {
                    this.sectionsBuilder_.clear();
                }
                return this;
            }

            public Builder removeSections(int index) {
                if (this.sectionsBuilder_ == null) {
                    ensureSectionsIsMutable();
                    this.sections_.remove(index);
                    onChanged();
                } else {
                    this.sectionsBuilder_.remove(index);
                }
                return this;
            }

            public DynamicSection.Builder getSectionsBuilder(int index) {
                return getSectionsFieldBuilder().getBuilder(index);
            }

            public DynamicSectionOrBuilder getSectionsOrBuilder(int index) {
                if (this.sectionsBuilder_ == null) {
                    return this.sections_.get(index);
                }
                return this.sectionsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends DynamicSectionOrBuilder> getSectionsOrBuilderList() {
                if (this.sectionsBuilder_ != null) {
                    return this.sectionsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.sections_);
            }

            public DynamicSection.Builder addSectionsBuilder() {
                return getSectionsFieldBuilder().addBuilder(DynamicSection.getDefaultInstance());
            }

            public DynamicSection.Builder addSectionsBuilder(int index) {
                return getSectionsFieldBuilder().addBuilder(index, DynamicSection.getDefaultInstance());
            }

            public List<DynamicSection.Builder> getSectionsBuilderList() {
                return getSectionsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<DynamicSection, DynamicSection.Builder, DynamicSectionOrBuilder> getSectionsFieldBuilder() {
                if (this.sectionsBuilder_ == null) {
                    this.sectionsBuilder_ = new RepeatedFieldBuilderV3(this.sections_, (this.bitField0_ & 2) != 0, getParentForChildren(), isClean());
                    this.sections_ = null;
                }
                return this.sectionsBuilder_;
            }

            private void ensureLinkedPagesIsMutable() {
                if ((this.bitField0_ & 4) == 0) {
                    this.linkedPages_ = new ArrayList(this.linkedPages_);
                    this.bitField0_ |= 4;
                }
            }

            public List<DynamicLinkedPage> getLinkedPagesList() {
                if (this.linkedPagesBuilder_ == null) {
                    return Collections.unmodifiableList(this.linkedPages_);
                }
                return this.linkedPagesBuilder_.getMessageList();
            }

            public int getLinkedPagesCount() {
                if (this.linkedPagesBuilder_ == null) {
                    return this.linkedPages_.size();
                }
                return this.linkedPagesBuilder_.getCount();
            }

            public DynamicLinkedPage getLinkedPages(int index) {
                if (this.linkedPagesBuilder_ == null) {
                    return this.linkedPages_.get(index);
                }
                return this.linkedPagesBuilder_.getMessage(index);
            }

            public Builder setLinkedPages(int index, DynamicLinkedPage value) {
                if (this.linkedPagesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureLinkedPagesIsMutable();
                    this.linkedPages_.set(index, value);
                    onChanged();
                } else {
                    this.linkedPagesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setLinkedPages(int index, DynamicLinkedPage.Builder builderForValue) {
                if (this.linkedPagesBuilder_ == null) {
                    ensureLinkedPagesIsMutable();
                    this.linkedPages_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.linkedPagesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addLinkedPages(DynamicLinkedPage value) {
                if (this.linkedPagesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureLinkedPagesIsMutable();
                    this.linkedPages_.add(value);
                    onChanged();
                } else {
                    this.linkedPagesBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addLinkedPages(int index, DynamicLinkedPage value) {
                if (this.linkedPagesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureLinkedPagesIsMutable();
                    this.linkedPages_.add(index, value);
                    onChanged();
                } else {
                    this.linkedPagesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addLinkedPages(DynamicLinkedPage.Builder builderForValue) {
                if (this.linkedPagesBuilder_ == null) {
                    ensureLinkedPagesIsMutable();
                    this.linkedPages_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.linkedPagesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addLinkedPages(int index, DynamicLinkedPage.Builder builderForValue) {
                if (this.linkedPagesBuilder_ == null) {
                    ensureLinkedPagesIsMutable();
                    this.linkedPages_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.linkedPagesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllLinkedPages(Iterable<? extends DynamicLinkedPage> values) {
                if (this.linkedPagesBuilder_ == null) {
                    ensureLinkedPagesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.linkedPages_);
                    onChanged();
                } else {
                    this.linkedPagesBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearLinkedPages() {
                if (this.linkedPagesBuilder_ == null) {
                    this.linkedPages_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    onChanged();
                } else {
                    this.linkedPagesBuilder_.clear();
                }
                return this;
            }

            public Builder removeLinkedPages(int index) {
                if (this.linkedPagesBuilder_ == null) {
                    ensureLinkedPagesIsMutable();
                    this.linkedPages_.remove(index);
                    onChanged();
                } else {
                    this.linkedPagesBuilder_.remove(index);
                }
                return this;
            }

            public DynamicLinkedPage.Builder getLinkedPagesBuilder(int index) {
                return getLinkedPagesFieldBuilder().getBuilder(index);
            }

            public DynamicLinkedPageOrBuilder getLinkedPagesOrBuilder(int index) {
                if (this.linkedPagesBuilder_ == null) {
                    return this.linkedPages_.get(index);
                }
                return this.linkedPagesBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends DynamicLinkedPageOrBuilder> getLinkedPagesOrBuilderList() {
                if (this.linkedPagesBuilder_ != null) {
                    return this.linkedPagesBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.linkedPages_);
            }

            public DynamicLinkedPage.Builder addLinkedPagesBuilder() {
                return getLinkedPagesFieldBuilder().addBuilder(DynamicLinkedPage.getDefaultInstance());
            }

            public DynamicLinkedPage.Builder addLinkedPagesBuilder(int index) {
                return getLinkedPagesFieldBuilder().addBuilder(index, DynamicLinkedPage.getDefaultInstance());
            }

            public List<DynamicLinkedPage.Builder> getLinkedPagesBuilderList() {
                return getLinkedPagesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<DynamicLinkedPage, DynamicLinkedPage.Builder, DynamicLinkedPageOrBuilder> getLinkedPagesFieldBuilder() {
                if (this.linkedPagesBuilder_ == null) {
                    this.linkedPagesBuilder_ = new RepeatedFieldBuilderV3(this.linkedPages_, (this.bitField0_ & 4) != 0, getParentForChildren(), isClean());
                    this.linkedPages_ = null;
                }
                return this.linkedPagesBuilder_;
            }

            private void ensureGroupsIsMutable() {
                if ((this.bitField0_ & 8) == 0) {
                    this.groups_ = new ArrayList(this.groups_);
                    this.bitField0_ |= 8;
                }
            }

            public List<DynamicGroup> getGroupsList() {
                if (this.groupsBuilder_ == null) {
                    return Collections.unmodifiableList(this.groups_);
                }
                return this.groupsBuilder_.getMessageList();
            }

            public int getGroupsCount() {
                if (this.groupsBuilder_ == null) {
                    return this.groups_.size();
                }
                return this.groupsBuilder_.getCount();
            }

            public DynamicGroup getGroups(int index) {
                if (this.groupsBuilder_ == null) {
                    return this.groups_.get(index);
                }
                return this.groupsBuilder_.getMessage(index);
            }

            public Builder setGroups(int index, DynamicGroup value) {
                if (this.groupsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGroupsIsMutable();
                    this.groups_.set(index, value);
                    onChanged();
                } else {
                    this.groupsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setGroups(int index, DynamicGroup.Builder builderForValue) {
                if (this.groupsBuilder_ == null) {
                    ensureGroupsIsMutable();
                    this.groups_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.groupsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addGroups(DynamicGroup value) {
                if (this.groupsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGroupsIsMutable();
                    this.groups_.add(value);
                    onChanged();
                } else {
                    this.groupsBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addGroups(int index, DynamicGroup value) {
                if (this.groupsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureGroupsIsMutable();
                    this.groups_.add(index, value);
                    onChanged();
                } else {
                    this.groupsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addGroups(DynamicGroup.Builder builderForValue) {
                if (this.groupsBuilder_ == null) {
                    ensureGroupsIsMutable();
                    this.groups_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.groupsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addGroups(int index, DynamicGroup.Builder builderForValue) {
                if (this.groupsBuilder_ == null) {
                    ensureGroupsIsMutable();
                    this.groups_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.groupsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllGroups(Iterable<? extends DynamicGroup> values) {
                if (this.groupsBuilder_ == null) {
                    ensureGroupsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.groups_);
                    onChanged();
                } else {
                    this.groupsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearGroups() {
                if (this.groupsBuilder_ == null) {
                    this.groups_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                    onChanged();
                } else {
                    this.groupsBuilder_.clear();
                }
                return this;
            }

            public Builder removeGroups(int index) {
                if (this.groupsBuilder_ == null) {
                    ensureGroupsIsMutable();
                    this.groups_.remove(index);
                    onChanged();
                } else {
                    this.groupsBuilder_.remove(index);
                }
                return this;
            }

            public DynamicGroup.Builder getGroupsBuilder(int index) {
                return getGroupsFieldBuilder().getBuilder(index);
            }

            public DynamicGroupOrBuilder getGroupsOrBuilder(int index) {
                if (this.groupsBuilder_ == null) {
                    return this.groups_.get(index);
                }
                return this.groupsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends DynamicGroupOrBuilder> getGroupsOrBuilderList() {
                if (this.groupsBuilder_ != null) {
                    return this.groupsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.groups_);
            }

            public DynamicGroup.Builder addGroupsBuilder() {
                return getGroupsFieldBuilder().addBuilder(DynamicGroup.getDefaultInstance());
            }

            public DynamicGroup.Builder addGroupsBuilder(int index) {
                return getGroupsFieldBuilder().addBuilder(index, DynamicGroup.getDefaultInstance());
            }

            public List<DynamicGroup.Builder> getGroupsBuilderList() {
                return getGroupsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<DynamicGroup, DynamicGroup.Builder, DynamicGroupOrBuilder> getGroupsFieldBuilder() {
                if (this.groupsBuilder_ == null) {
                    this.groupsBuilder_ = new RepeatedFieldBuilderV3(this.groups_, (this.bitField0_ & 8) != 0, getParentForChildren(), isClean());
                    this.groups_ = null;
                }
                return this.groupsBuilder_;
            }

            private void ensureQuestionsIsMutable() {
                if ((this.bitField0_ & 16) == 0) {
                    this.questions_ = new ArrayList(this.questions_);
                    this.bitField0_ |= 16;
                }
            }

            public List<DynamicQuestion> getQuestionsList() {
                if (this.questionsBuilder_ == null) {
                    return Collections.unmodifiableList(this.questions_);
                }
                return this.questionsBuilder_.getMessageList();
            }

            public int getQuestionsCount() {
                if (this.questionsBuilder_ == null) {
                    return this.questions_.size();
                }
                return this.questionsBuilder_.getCount();
            }

            public DynamicQuestion getQuestions(int index) {
                if (this.questionsBuilder_ == null) {
                    return this.questions_.get(index);
                }
                return this.questionsBuilder_.getMessage(index);
            }

            public Builder setQuestions(int index, DynamicQuestion value) {
                if (this.questionsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureQuestionsIsMutable();
                    this.questions_.set(index, value);
                    onChanged();
                } else {
                    this.questionsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setQuestions(int index, DynamicQuestion.Builder builderForValue) {
                if (this.questionsBuilder_ == null) {
                    ensureQuestionsIsMutable();
                    this.questions_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.questionsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addQuestions(DynamicQuestion value) {
                if (this.questionsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureQuestionsIsMutable();
                    this.questions_.add(value);
                    onChanged();
                } else {
                    this.questionsBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addQuestions(int index, DynamicQuestion value) {
                if (this.questionsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureQuestionsIsMutable();
                    this.questions_.add(index, value);
                    onChanged();
                } else {
                    this.questionsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addQuestions(DynamicQuestion.Builder builderForValue) {
                if (this.questionsBuilder_ == null) {
                    ensureQuestionsIsMutable();
                    this.questions_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.questionsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addQuestions(int index, DynamicQuestion.Builder builderForValue) {
                if (this.questionsBuilder_ == null) {
                    ensureQuestionsIsMutable();
                    this.questions_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.questionsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllQuestions(Iterable<? extends DynamicQuestion> values) {
                if (this.questionsBuilder_ == null) {
                    ensureQuestionsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.questions_);
                    onChanged();
                } else {
                    this.questionsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearQuestions() {
                if (this.questionsBuilder_ == null) {
                    this.questions_ = Collections.emptyList();
                    this.bitField0_ &= -17;
                    onChanged();
                } else {
                    this.questionsBuilder_.clear();
                }
                return this;
            }

            public Builder removeQuestions(int index) {
                if (this.questionsBuilder_ == null) {
                    ensureQuestionsIsMutable();
                    this.questions_.remove(index);
                    onChanged();
                } else {
                    this.questionsBuilder_.remove(index);
                }
                return this;
            }

            public DynamicQuestion.Builder getQuestionsBuilder(int index) {
                return getQuestionsFieldBuilder().getBuilder(index);
            }

            public DynamicQuestionOrBuilder getQuestionsOrBuilder(int index) {
                if (this.questionsBuilder_ == null) {
                    return this.questions_.get(index);
                }
                return this.questionsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends DynamicQuestionOrBuilder> getQuestionsOrBuilderList() {
                if (this.questionsBuilder_ != null) {
                    return this.questionsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.questions_);
            }

            public DynamicQuestion.Builder addQuestionsBuilder() {
                return getQuestionsFieldBuilder().addBuilder(DynamicQuestion.getDefaultInstance());
            }

            public DynamicQuestion.Builder addQuestionsBuilder(int index) {
                return getQuestionsFieldBuilder().addBuilder(index, DynamicQuestion.getDefaultInstance());
            }

            public List<DynamicQuestion.Builder> getQuestionsBuilderList() {
                return getQuestionsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<DynamicQuestion, DynamicQuestion.Builder, DynamicQuestionOrBuilder> getQuestionsFieldBuilder() {
                if (this.questionsBuilder_ == null) {
                    this.questionsBuilder_ = new RepeatedFieldBuilderV3(this.questions_, (this.bitField0_ & 16) != 0, getParentForChildren(), isClean());
                    this.questions_ = null;
                }
                return this.questionsBuilder_;
            }

            public int getDefaultSectionsViewTypeValue() {
                return this.defaultSectionsViewType_;
            }

            public Builder setDefaultSectionsViewTypeValue(int value) {
                this.defaultSectionsViewType_ = value;
                onChanged();
                return this;
            }

            public SectionViewType getDefaultSectionsViewType() {
                SectionViewType valueOf = SectionViewType.valueOf(this.defaultSectionsViewType_);
                return valueOf == null ? SectionViewType.UNRECOGNIZED : valueOf;
            }

            public Builder setDefaultSectionsViewType(SectionViewType value) {
                Objects.requireNonNull(value);
                this.defaultSectionsViewType_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearDefaultSectionsViewType() {
                this.defaultSectionsViewType_ = 0;
                onChanged();
                return this;
            }

            public int getDefaultGroupsAppearanceValue() {
                return this.defaultGroupsAppearance_;
            }

            public Builder setDefaultGroupsAppearanceValue(int value) {
                this.defaultGroupsAppearance_ = value;
                onChanged();
                return this;
            }

            public GroupAppearance getDefaultGroupsAppearance() {
                GroupAppearance valueOf = GroupAppearance.valueOf(this.defaultGroupsAppearance_);
                return valueOf == null ? GroupAppearance.UNRECOGNIZED : valueOf;
            }

            public Builder setDefaultGroupsAppearance(GroupAppearance value) {
                Objects.requireNonNull(value);
                this.defaultGroupsAppearance_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearDefaultGroupsAppearance() {
                this.defaultGroupsAppearance_ = 0;
                onChanged();
                return this;
            }

            public int getVersionValue() {
                return this.version_;
            }

            public Builder setVersionValue(int value) {
                this.version_ = value;
                onChanged();
                return this;
            }

            public FormVersion getVersion() {
                FormVersion valueOf = FormVersion.valueOf(this.version_);
                return valueOf == null ? FormVersion.UNRECOGNIZED : valueOf;
            }

            public Builder setVersion(FormVersion value) {
                Objects.requireNonNull(value);
                this.version_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearVersion() {
                this.version_ = 0;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
