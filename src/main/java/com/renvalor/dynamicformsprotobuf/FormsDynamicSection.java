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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.dynamicformsprotobuf.FormsDynamicSectionCompact.CompactSectionFields;
import com.renvalor.dynamicformsprotobuf.FormsDynamicSectionCompact.CompactSectionFieldsOrBuilder;
import com.renvalor.dynamicformsprotobuf.FormsDynamicSectionDefault.DefaultSectionFields;
import com.renvalor.dynamicformsprotobuf.FormsDynamicSectionDefault.DefaultSectionFieldsOrBuilder;
import com.renvalor.dynamicformsprotobuf.FormsDynamicSectionElevated.ElevatedSectionFields;
import com.renvalor.dynamicformsprotobuf.FormsDynamicSectionElevated.ElevatedSectionFieldsOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class FormsDynamicSection {
    private static final Descriptors.Descriptor internal_static_com_renvalor_dynamicformsprotobuf_DynamicSection_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_dynamicformsprotobuf_DynamicSection_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n" + "\u001bforms_dynamic_section.proto\u0012\"com.zucchetti.dynamicformsprotobuf\u001a"
                        + "#forms_dynamic_section_compact.proto\u001a$forms_dynamic_section_elevated.proto\u001a"
                        + "#forms_dynamic_section_default.proto\"\u00C9\u0004\n"
                        + "\u000EDynamicSection\u0012\f\n\u0004uuid\u0018\u0001 "
                        + "\u0001(\t\u0012\r\n\u0005order\u0018\u0002 \u0001(\u0005\u0012\f\n\u0004name\u0018\u0003 "
                        + "\u0001(\t\u0012F\n"
                        + "\tview_type\u0018\u0004 \u0001(\u000E23.com.zucchetti.dynamicformsprotobuf.SectionViewType\u0012\r\n"
                        + "\u0005title\u0018\u0005 \u0001(\t\u0012\u0013\n"
                        + "\u000Bdescription\u0018\u0006 \u0001(\t\u0012\u0014\n\n" + "section_id\u0018\u0007 \u0001(\tH\u0000\u0012\u0011\n"
                        + "\u0007page_id\u0018\b "
                        + "\u0001(\tH\u0000\u0012\"\n\u001Avisibility_dependency_rule\u0018\t \u0001(\t\u0012\u001E\n"
                        + "\u0016enable_dependency_rule\u0018\n" + " \u0001(\t\u0012Z\n"
                        + "\u0016compact_section_fields\u0018\u0014 "
                        + "\u0001(\u000B28.com.zucchetti.dynamicformsprotobuf.CompactSectionFieldsH\u0001\u0012\\\n"
                        + "\u0017elevated_section_fields\u0018\u0015 \u0001(\u000B29.com.zucchetti.dynamicformsprotobuf.ElevatedSectionFieldsH\u0001\u0012Z\n"
                        + "\u0016default_section_fields\u0018\u0016 \u0001(\u000B28.com.zucchetti.dynamicformsprotobuf.DefaultSectionFieldsH\u0001B\u000B\n"
                        + "\tcontainerB\u0010\n" + "\u000Esection_fields*\u0081\u0001\n" + "\u000FSectionViewType\u0012\u001A\n"
                        + "\u0016SectionViewTypeDefault\u0010\u0000\u0012\u0019\n"
                        + "\u0015SectionViewTypeNormal\u0010\u0001\u0012\u001B\n"
                        + "\u0017SectionViewTypeElevated\u0010\u0002\u0012\u001A\n"
                        + "\u0016SectionViewTypeCompact\u0010\u0003BL\n" + "\"com.zucchetti.dynamicformsprotobuf\u00AA\u0002\""
                        + "com.zucchetti.dynamicformsprotobuf\u00BA\u0002\u0000b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{FormsDynamicSectionCompact.getDescriptor(), FormsDynamicSectionElevated.getDescriptor(), FormsDynamicSectionDefault.getDescriptor()});
        internal_static_com_renvalor_dynamicformsprotobuf_DynamicSection_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_renvalor_dynamicformsprotobuf_DynamicSection_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_dynamicformsprotobuf_DynamicSection_descriptor,
                new String[]{"Uuid", "Order", "Name", "ViewType", "Title", "Description", "SectionId", "PageId", "VisibilityDependencyRule", "EnableDependencyRule", "CompactSectionFields", "ElevatedSectionFields", "DefaultSectionFields", "Container", "SectionFields",});
        FormsDynamicSectionCompact.getDescriptor();
        FormsDynamicSectionElevated.getDescriptor();
        FormsDynamicSectionDefault.getDescriptor();
    }

    private FormsDynamicSection() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface DynamicSectionOrBuilder extends MessageOrBuilder {
        String getUuid();

        ByteString getUuidBytes();

        int getOrder();

        String getName();

        ByteString getNameBytes();

        int getViewTypeValue();

        SectionViewType getViewType();

        String getTitle();

        ByteString getTitleBytes();

        String getDescription();

        ByteString getDescriptionBytes();

        String getSectionId();

        ByteString getSectionIdBytes();

        String getPageId();

        ByteString getPageIdBytes();

        String getVisibilityDependencyRule();

        ByteString getVisibilityDependencyRuleBytes();

        String getEnableDependencyRule();

        ByteString getEnableDependencyRuleBytes();

        boolean hasCompactSectionFields();

        FormsDynamicSectionCompact.CompactSectionFields getCompactSectionFields();

        FormsDynamicSectionCompact.CompactSectionFieldsOrBuilder getCompactSectionFieldsOrBuilder();

        boolean hasElevatedSectionFields();

        FormsDynamicSectionElevated.ElevatedSectionFields getElevatedSectionFields();

        FormsDynamicSectionElevated.ElevatedSectionFieldsOrBuilder getElevatedSectionFieldsOrBuilder();

        boolean hasDefaultSectionFields();

        FormsDynamicSectionDefault.DefaultSectionFields getDefaultSectionFields();

        FormsDynamicSectionDefault.DefaultSectionFieldsOrBuilder getDefaultSectionFieldsOrBuilder();

        DynamicSection.SectionFieldsCase getSectionFieldsCase();

        DynamicSection.ContainerCase getContainerCase();
    }

    /**
     * Protobuf type {@code com.renvalor.dynamicformsprotobuf.DynamicSection}
     */
    public static final class DynamicSection extends GeneratedMessageV3 implements DynamicSectionOrBuilder {
        public static final int COMPACT_SECTION_FIELDS_FIELD_NUMBER = 20;
        public static final int DEFAULT_SECTION_FIELDS_FIELD_NUMBER = 22;
        public static final int DESCRIPTION_FIELD_NUMBER = 6;
        public static final int ELEVATED_SECTION_FIELDS_FIELD_NUMBER = 21;
        public static final int ENABLE_DEPENDENCY_RULE_FIELD_NUMBER = 10;
        public static final int NAME_FIELD_NUMBER = 3;
        public static final int ORDER_FIELD_NUMBER = 2;
        public static final int PAGE_ID_FIELD_NUMBER = 8;
        public static final int SECTION_ID_FIELD_NUMBER = 7;
        public static final int TITLE_FIELD_NUMBER = 5;
        public static final int UUID_FIELD_NUMBER = 1;
        public static final int VIEW_TYPE_FIELD_NUMBER = 4;
        public static final int VISIBILITY_DEPENDENCY_RULE_FIELD_NUMBER = 9;
        private static final long serialVersionUID = 0L;
        private static final DynamicSection DEFAULT_INSTANCE = new DynamicSection();
        private static final Parser<DynamicSection> PARSER = new AbstractParser<DynamicSection>() {
            @SuppressWarnings("RedundantThrows")
            @Override
            public DynamicSection parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite unused) throws InvalidProtocolBufferException {
                return new DynamicSection(input, unused);
            }
        };
        private int containerCase_ = 0;
        private int sectionFieldsCase_ = 0;
        private byte memoizedIsInitialized = -1;
        private volatile Object uuid_;
        private int order_;
        private volatile Object name_;
        private int viewType_;
        private volatile Object title_;
        private volatile Object description_;
        private volatile Object visibilityDependencyRule_;
        private volatile Object enableDependencyRule_;
        private Object sectionFields_;
        private Object container_;

        // Use DynamicSection.newBuilder() to construct.
        private DynamicSection(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private DynamicSection() {
            uuid_ = "";
            name_ = "";
            viewType_ = 0;
            title_ = "";
            description_ = "";
            visibilityDependencyRule_ = "";
            enableDependencyRule_ = "";
        }

        @SuppressWarnings("checkstyle:RedundantModifier")
        private DynamicSection(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            final UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            var done = false;
            try {
                while (!done) {
                    final var tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            uuid_ = input.readStringRequireUtf8();
                            break;
                        case 16:
                            order_ = input.readInt32();
                            break;
                        case 26:
                            name_ = input.readStringRequireUtf8();
                            break;
                        case 32:
                            viewType_ = input.readEnum();
                            break;
                        case 42:
                            title_ = input.readStringRequireUtf8();
                            break;
                        case 50:
                            description_ = input.readStringRequireUtf8();
                            break;
                        case 58: {
                            final var s = input.readStringRequireUtf8();
                            containerCase_ = 7;
                            container_ = s;
                        }
                        break;
                        case 66: {
                            final var s = input.readStringRequireUtf8();
                            containerCase_ = 8;
                            container_ = s;
                        }
                        break;
                        case 74:
                            visibilityDependencyRule_ = input.readStringRequireUtf8();
                            break;
                        case 82:
                            enableDependencyRule_ = input.readStringRequireUtf8();
                            break;
                        case 162: {
                            CompactSectionFields.Builder subBuilder = null;
                            if (sectionFieldsCase_ == 20) {
                                subBuilder = ((CompactSectionFields) sectionFields_).toBuilder();
                            }
                            sectionFields_ = input.readMessage(CompactSectionFields.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((CompactSectionFields) sectionFields_);
                                sectionFields_ = subBuilder.buildPartial();
                            }
                            sectionFieldsCase_ = 20;
                        }
                        break;
                        case 170: {
                            ElevatedSectionFields.Builder subBuilder = null;
                            if (sectionFieldsCase_ == 21) {
                                subBuilder = ((ElevatedSectionFields) sectionFields_).toBuilder();
                            }
                            sectionFields_ = input.readMessage(ElevatedSectionFields.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((ElevatedSectionFields) sectionFields_);
                                sectionFields_ = subBuilder.buildPartial();
                            }
                            sectionFieldsCase_ = 21;
                        }
                        break;
                        case 178: {
                            DefaultSectionFields.Builder subBuilder = null;
                            if (sectionFieldsCase_ == 22) {
                                subBuilder = ((DefaultSectionFields) sectionFields_).toBuilder();
                            }
                            sectionFields_ = input.readMessage(DefaultSectionFields.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((DefaultSectionFields) sectionFields_);
                                sectionFields_ = subBuilder.buildPartial();
                            }
                            sectionFieldsCase_ = 22;
                        }
                        break;
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (final InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (final IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static DynamicSection parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DynamicSection parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DynamicSection parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DynamicSection parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DynamicSection parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DynamicSection parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DynamicSection parseDelimitedFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DynamicSection parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DynamicSection parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DynamicSection parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DynamicSection parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DynamicSection parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final DynamicSection prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static DynamicSection getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DynamicSection> parser() {
            return PARSER;
        }

        @Override
        protected Object newInstance(final UnusedPrivateParameter unused) {
            return new DynamicSection();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public static Descriptors.Descriptor getDescriptor() {
            return FormsDynamicSection.internal_static_com_renvalor_dynamicformsprotobuf_DynamicSection_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return FormsDynamicSection.internal_static_com_renvalor_dynamicformsprotobuf_DynamicSection_fieldAccessorTable.ensureFieldAccessorsInitialized(DynamicSection.class, Builder.class);
        }

        @Override
        public ContainerCase getContainerCase() {
            return ContainerCase.forNumber(containerCase_);
        }

        @Override
        public SectionFieldsCase getSectionFieldsCase() {
            return SectionFieldsCase.forNumber(sectionFieldsCase_);
        }

        @Override
        public String getUuid() {
            final var ref = uuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final var bs = (ByteString) ref;
                final var s = bs.toStringUtf8();
                uuid_ = s;
                return s;
            }
        }

        @Override
        public ByteString getUuidBytes() {
            final var ref = uuid_;
            if (ref instanceof String) {
                final var b = ByteString.copyFromUtf8((String) ref);
                uuid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public int getOrder() {
            return order_;
        }

        @Override
        public String getName() {
            final var ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final var bs = (ByteString) ref;
                final var s = bs.toStringUtf8();
                name_ = s;
                return s;
            }
        }

        @Override
        public ByteString getNameBytes() {
            final var ref = name_;
            if (ref instanceof String) {
                final var b = ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public int getViewTypeValue() {
            return viewType_;
        }

        @Override
        public SectionViewType getViewType() {
            var result = SectionViewType.valueOf(viewType_);
            return result == null ? SectionViewType.UNRECOGNIZED : result;
        }

        @Override
        public String getTitle() {
            final var ref = title_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final var bs = (ByteString) ref;
                final var s = bs.toStringUtf8();
                title_ = s;
                return s;
            }
        }

        @Override
        public ByteString getTitleBytes() {
            final var ref = title_;
            if (ref instanceof String) {
                final var b = ByteString.copyFromUtf8((String) ref);
                title_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public String getDescription() {
            final var ref = description_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final var bs = (ByteString) ref;
                final var s = bs.toStringUtf8();
                description_ = s;
                return s;
            }
        }

        @Override
        public ByteString getDescriptionBytes() {
            final var ref = description_;
            if (ref instanceof String) {
                final var b = ByteString.copyFromUtf8((String) ref);
                description_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public String getSectionId() {
            final var ref = containerCase_ == 7 ? container_ : "";
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final var bs = (ByteString) ref;
                final var s = bs.toStringUtf8();
                if (containerCase_ == 7) {
                    container_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getSectionIdBytes() {
            final var ref = containerCase_ == 7 ? container_ : "";
            if (ref instanceof String) {
                final var b = ByteString.copyFromUtf8((String) ref);
                if (containerCase_ == 7) {
                    container_ = b;
                }
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public String getPageId() {
            final var ref = containerCase_ == 8 ? container_ : "";
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final var bs = (ByteString) ref;
                final var s = bs.toStringUtf8();
                if (containerCase_ == 8) {
                    container_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getPageIdBytes() {
            final var ref = containerCase_ == 8 ? container_ : "";
            if (ref instanceof String) {
                final var b = ByteString.copyFromUtf8((String) ref);
                if (containerCase_ == 8) {
                    container_ = b;
                }
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public String getVisibilityDependencyRule() {
            final var ref = visibilityDependencyRule_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final var bs = (ByteString) ref;
                final var s = bs.toStringUtf8();
                visibilityDependencyRule_ = s;
                return s;
            }
        }

        @Override
        public ByteString getVisibilityDependencyRuleBytes() {
            final var ref = visibilityDependencyRule_;
            if (ref instanceof String) {
                final var b = ByteString.copyFromUtf8((String) ref);
                visibilityDependencyRule_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public String getEnableDependencyRule() {
            final var ref = enableDependencyRule_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final var bs = (ByteString) ref;
                final var s = bs.toStringUtf8();
                enableDependencyRule_ = s;
                return s;
            }
        }

        @Override
        public ByteString getEnableDependencyRuleBytes() {
            final var ref = enableDependencyRule_;
            if (ref instanceof String) {
                final var b = ByteString.copyFromUtf8((String) ref);
                enableDependencyRule_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasCompactSectionFields() {
            return sectionFieldsCase_ == 20;
        }

        @Override
        public CompactSectionFields getCompactSectionFields() {
            return sectionFieldsCase_ == 20 ?
                    (CompactSectionFields) sectionFields_ : CompactSectionFields.getDefaultInstance();
        }

        @Override
        public CompactSectionFieldsOrBuilder getCompactSectionFieldsOrBuilder() {
            return sectionFieldsCase_ == 20 ?
                    (CompactSectionFields) sectionFields_ : CompactSectionFields.getDefaultInstance();
        }

        @Override
        public boolean hasElevatedSectionFields() {
            return sectionFieldsCase_ == 21;
        }

        @Override
        public ElevatedSectionFields getElevatedSectionFields() {
            return sectionFieldsCase_ == 21 ?
                    (ElevatedSectionFields) sectionFields_ : ElevatedSectionFields.getDefaultInstance();
        }

        @Override
        public ElevatedSectionFieldsOrBuilder getElevatedSectionFieldsOrBuilder() {
            return sectionFieldsCase_ == 21 ?
                    (ElevatedSectionFields) sectionFields_ : ElevatedSectionFields.getDefaultInstance();
        }

        @Override
        public boolean hasDefaultSectionFields() {
            return sectionFieldsCase_ == 22;
        }

        @Override
        public DefaultSectionFields getDefaultSectionFields() {
            return sectionFieldsCase_ == 22 ?
                    (DefaultSectionFields) sectionFields_ : DefaultSectionFields.getDefaultInstance();
        }

        @Override
        public DefaultSectionFieldsOrBuilder getDefaultSectionFieldsOrBuilder() {
            return sectionFieldsCase_ == 22 ?
                    (DefaultSectionFields) sectionFields_ : DefaultSectionFields.getDefaultInstance();
        }

        @Override
        public final boolean isInitialized() {
            final var isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getUuidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, uuid_);
            }
            if (order_ != 0) {
                output.writeInt32(2, order_);
            }
            if (!getNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, name_);
            }
            if (viewType_ != SectionViewType.SectionViewTypeDefault.getNumber()) {
                output.writeEnum(4, viewType_);
            }
            if (!getTitleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, title_);
            }
            if (!getDescriptionBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, description_);
            }
            if (containerCase_ == 7) {
                GeneratedMessageV3.writeString(output, 7, container_);
            }
            if (containerCase_ == 8) {
                GeneratedMessageV3.writeString(output, 8, container_);
            }
            if (!getVisibilityDependencyRuleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, visibilityDependencyRule_);
            }
            if (!getEnableDependencyRuleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, enableDependencyRule_);
            }
            if (sectionFieldsCase_ == 20) {
                output.writeMessage(20, (CompactSectionFields) sectionFields_);
            }
            if (sectionFieldsCase_ == 21) {
                output.writeMessage(21, (ElevatedSectionFields) sectionFields_);
            }
            if (sectionFieldsCase_ == 22) {
                output.writeMessage(22, (DefaultSectionFields) sectionFields_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            var size = memoizedSize;
            if (size != -1) return size;
            size = 0;
            if (!getUuidBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, uuid_);
            }
            if (order_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, order_);
            }
            if (!getNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, name_);
            }
            if (viewType_ != SectionViewType.SectionViewTypeDefault.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, viewType_);
            }
            if (!getTitleBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, title_);
            }
            if (!getDescriptionBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, description_);
            }
            if (containerCase_ == 7) {
                size += GeneratedMessageV3.computeStringSize(7, container_);
            }
            if (containerCase_ == 8) {
                size += GeneratedMessageV3.computeStringSize(8, container_);
            }
            if (!getVisibilityDependencyRuleBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(9, visibilityDependencyRule_);
            }
            if (!getEnableDependencyRuleBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(10, enableDependencyRule_);
            }
            if (sectionFieldsCase_ == 20) {
                size += CodedOutputStream.computeMessageSize(20, (CompactSectionFields) sectionFields_);
            }
            if (sectionFieldsCase_ == 21) {
                size += CodedOutputStream.computeMessageSize(21, (ElevatedSectionFields) sectionFields_);
            }
            if (sectionFieldsCase_ == 22) {
                size += CodedOutputStream.computeMessageSize(22, (DefaultSectionFields) sectionFields_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @SuppressWarnings("checkstyle:EqualsHashCode")
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof final DynamicSection other)) {
                return super.equals(obj);
            }
            if (!getUuid().equals(other.getUuid()) || getOrder() != other.getOrder() || !getName().equals(other.getName()) || viewType_ != other.viewType_ || !getTitle().equals(other.getTitle()) || !getDescription().equals(other.getDescription()) || !getVisibilityDependencyRule().equals(other.getVisibilityDependencyRule()) || !getEnableDependencyRule().equals(other.getEnableDependencyRule()) || !getContainerCase().equals(other.getContainerCase())) {
                return false;
            }
            switch (containerCase_) {
                case 7:
                    if (!getSectionId().equals(other.getSectionId())) {
                        return false;
                    }
                    break;
                case 8:
                    if (!getPageId().equals(other.getPageId())) {
                        return false;
                    }
                    break;
            }
            if (!getSectionFieldsCase().equals(other.getSectionFieldsCase())) return false;
            switch (sectionFieldsCase_) {
                case 20:
                    if (!getCompactSectionFields().equals(other.getCompactSectionFields())) {
                        return false;
                    }
                    break;
                case 21:
                    if (!getElevatedSectionFields().equals(other.getElevatedSectionFields())) {
                        return false;
                    }
                    break;
                case 22:
                    if (!getDefaultSectionFields().equals(other.getDefaultSectionFields())) {
                        return false;
                    }
                    break;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @SuppressWarnings("checkstyle:EqualsHashCode")
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            var hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + UUID_FIELD_NUMBER;
            hash = (53 * hash) + getUuid().hashCode();
            hash = (37 * hash) + ORDER_FIELD_NUMBER;
            hash = (53 * hash) + getOrder();
            hash = (37 * hash) + NAME_FIELD_NUMBER;
            hash = (53 * hash) + getName().hashCode();
            hash = (37 * hash) + VIEW_TYPE_FIELD_NUMBER;
            hash = (53 * hash) + viewType_;
            hash = (37 * hash) + TITLE_FIELD_NUMBER;
            hash = (53 * hash) + getTitle().hashCode();
            hash = (37 * hash) + DESCRIPTION_FIELD_NUMBER;
            hash = (53 * hash) + getDescription().hashCode();
            hash = (37 * hash) + VISIBILITY_DEPENDENCY_RULE_FIELD_NUMBER;
            hash = (53 * hash) + getVisibilityDependencyRule().hashCode();
            hash = (37 * hash) + ENABLE_DEPENDENCY_RULE_FIELD_NUMBER;
            hash = (53 * hash) + getEnableDependencyRule().hashCode();
            switch (containerCase_) {
                case 7:
                    hash = (37 * hash) + SECTION_ID_FIELD_NUMBER;
                    hash = (53 * hash) + getSectionId().hashCode();
                    break;
                case 8:
                    hash = (37 * hash) + PAGE_ID_FIELD_NUMBER;
                    hash = (53 * hash) + getPageId().hashCode();
                    break;
            }
            switch (sectionFieldsCase_) {
                case 20:
                    hash = (37 * hash) + COMPACT_SECTION_FIELDS_FIELD_NUMBER;
                    hash = (53 * hash) + getCompactSectionFields().hashCode();
                    break;
                case 21:
                    hash = (37 * hash) + ELEVATED_SECTION_FIELDS_FIELD_NUMBER;
                    hash = (53 * hash) + getElevatedSectionFields().hashCode();
                    break;
                case 22:
                    hash = (37 * hash) + DEFAULT_SECTION_FIELDS_FIELD_NUMBER;
                    hash = (53 * hash) + getDefaultSectionFields().hashCode();
                    break;
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(final BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Parser<DynamicSection> getParserForType() {
            return PARSER;
        }

        @Override
        public DynamicSection getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public enum SectionFieldsCase implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
            COMPACT_SECTION_FIELDS(20), ELEVATED_SECTION_FIELDS(21), DEFAULT_SECTION_FIELDS(22), SECTIONFIELDS_NOT_SET(0);

            private final int value;

            SectionFieldsCase(int value) {
                this.value = value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static SectionFieldsCase valueOf(final int value) {
                return SectionFieldsCase.forNumber(value);
            }

            public static SectionFieldsCase forNumber(final int value) {
                return switch (value) {
                    case 20 -> COMPACT_SECTION_FIELDS;
                    case 21 -> ELEVATED_SECTION_FIELDS;
                    case 22 -> DEFAULT_SECTION_FIELDS;
                    case 0 -> SECTIONFIELDS_NOT_SET;
                    default -> null;
                };
            }

            @Override
            public int getNumber() {
                return this.value;
            }
        }

        public enum ContainerCase implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
            SECTION_ID(7), PAGE_ID(8), CONTAINER_NOT_SET(0);

            private final int value;

            ContainerCase(int value) {
                this.value = value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static ContainerCase valueOf(final int value) {
                return ContainerCase.forNumber(value);
            }

            public static ContainerCase forNumber(final int value) {
                return switch (value) {
                    case 7 -> SECTION_ID;
                    case 8 -> PAGE_ID;
                    case 0 -> CONTAINER_NOT_SET;
                    default -> null;
                };
            }

            @Override
            public int getNumber() {
                return this.value;
            }
        }

        /**
         * Protobuf type {@code com.renvalor.dynamicformsprotobuf.DynamicSection}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DynamicSectionOrBuilder {
            private int containerCase_ = 0;
            private int sectionFieldsCase_ = 0;
            private Object uuid_ = "";
            private Object name_ = "";
            private int viewType_ = 0;
            private Object title_ = "";
            private Object description_ = "";
            private Object visibilityDependencyRule_ = "";
            private Object enableDependencyRule_ = "";
            private Object sectionFields_;
            private Object container_;
            private int order_;
            private SingleFieldBuilderV3<CompactSectionFields, CompactSectionFields.Builder, CompactSectionFieldsOrBuilder> compactSectionFieldsBuilder_;
            private SingleFieldBuilderV3<ElevatedSectionFields, ElevatedSectionFields.Builder, ElevatedSectionFieldsOrBuilder> elevatedSectionFieldsBuilder_;
            private SingleFieldBuilderV3<DefaultSectionFields, DefaultSectionFields.Builder, DefaultSectionFieldsOrBuilder> defaultSectionFieldsBuilder_;

            // Construct using DynamicSection.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(final BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static Descriptors.Descriptor getDescriptor() {
                return FormsDynamicSection.internal_static_com_renvalor_dynamicformsprotobuf_DynamicSection_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return FormsDynamicSection.internal_static_com_renvalor_dynamicformsprotobuf_DynamicSection_fieldAccessorTable.ensureFieldAccessorsInitialized(DynamicSection.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (DynamicSection.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                uuid_ = "";
                order_ = 0;
                name_ = "";
                viewType_ = 0;
                title_ = "";
                description_ = "";
                visibilityDependencyRule_ = "";
                enableDependencyRule_ = "";
                containerCase_ = 0;
                container_ = null;
                sectionFieldsCase_ = 0;
                sectionFields_ = null;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return FormsDynamicSection.internal_static_com_renvalor_dynamicformsprotobuf_DynamicSection_descriptor;
            }

            @Override
            public DynamicSection getDefaultInstanceForType() {
                return DynamicSection.getDefaultInstance();
            }

            @Override
            public DynamicSection build() {
                var result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DynamicSection buildPartial() {
                var result = new DynamicSection(this);
                result.uuid_ = uuid_;
                result.order_ = order_;
                result.name_ = name_;
                result.viewType_ = viewType_;
                result.title_ = title_;
                result.description_ = description_;
                if (containerCase_ == 7) {
                    result.container_ = container_;
                }
                if (containerCase_ == 8) {
                    result.container_ = container_;
                }
                result.visibilityDependencyRule_ = visibilityDependencyRule_;
                result.enableDependencyRule_ = enableDependencyRule_;
                if (sectionFieldsCase_ == 20) {
                    if (compactSectionFieldsBuilder_ == null) {
                        result.sectionFields_ = sectionFields_;
                    } else {
                        result.sectionFields_ = compactSectionFieldsBuilder_.build();
                    }
                }
                if (sectionFieldsCase_ == 21) {
                    if (elevatedSectionFieldsBuilder_ == null) {
                        result.sectionFields_ = sectionFields_;
                    } else {
                        result.sectionFields_ = elevatedSectionFieldsBuilder_.build();
                    }
                }
                if (sectionFieldsCase_ == 22) {
                    if (defaultSectionFieldsBuilder_ == null) {
                        result.sectionFields_ = sectionFields_;
                    } else {
                        result.sectionFields_ = defaultSectionFieldsBuilder_.build();
                    }
                }
                result.containerCase_ = containerCase_;
                result.sectionFieldsCase_ = sectionFieldsCase_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof DynamicSection) {
                    return mergeFrom((DynamicSection) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(final DynamicSection other) {
                if (other == DynamicSection.getDefaultInstance()) return this;
                if (!other.getUuid().isEmpty()) {
                    uuid_ = other.uuid_;
                    onChanged();
                }
                if (other.getOrder() != 0) {
                    setOrder(other.getOrder());
                }
                if (!other.getName().isEmpty()) {
                    name_ = other.name_;
                    onChanged();
                }
                if (other.viewType_ != 0) {
                    setViewTypeValue(other.getViewTypeValue());
                }
                if (!other.getTitle().isEmpty()) {
                    title_ = other.title_;
                    onChanged();
                }
                if (!other.getDescription().isEmpty()) {
                    description_ = other.description_;
                    onChanged();
                }
                if (!other.getVisibilityDependencyRule().isEmpty()) {
                    visibilityDependencyRule_ = other.visibilityDependencyRule_;
                    onChanged();
                }
                if (!other.getEnableDependencyRule().isEmpty()) {
                    enableDependencyRule_ = other.enableDependencyRule_;
                    onChanged();
                }
                switch (other.getContainerCase()) {
                    case SECTION_ID:
                        containerCase_ = 7;
                        container_ = other.container_;
                        onChanged();
                        break;
                    case PAGE_ID:
                        containerCase_ = 8;
                        container_ = other.container_;
                        onChanged();
                        break;
                }
                switch (other.getSectionFieldsCase()) {
                    case COMPACT_SECTION_FIELDS:
                        mergeCompactSectionFields(other.getCompactSectionFields());
                        break;
                    case ELEVATED_SECTION_FIELDS:
                        mergeElevatedSectionFields(other.getElevatedSectionFields());
                        break;
                    case DEFAULT_SECTION_FIELDS:
                        mergeDefaultSectionFields(other.getDefaultSectionFields());
                        break;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                DynamicSection parsedMessage = null;
                try {
                    parsedMessage = DynamicSection.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (final InvalidProtocolBufferException e) {
                    parsedMessage = (DynamicSection) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public ContainerCase getContainerCase() {
                return ContainerCase.forNumber(containerCase_);
            }

            public Builder clearContainer() {
                containerCase_ = 0;
                container_ = null;
                onChanged();
                return this;
            }

            @Override
            public SectionFieldsCase getSectionFieldsCase() {
                return SectionFieldsCase.forNumber(sectionFieldsCase_);
            }

            public Builder clearSectionFields() {
                sectionFieldsCase_ = 0;
                sectionFields_ = null;
                onChanged();
                return this;
            }

            @Override
            public String getUuid() {
                final var ref = uuid_;
                if (!(ref instanceof String)) {
                    final var bs = (ByteString) ref;
                    final var s = bs.toStringUtf8();
                    uuid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getUuidBytes() {
                final var ref = uuid_;
                if (ref instanceof String) {
                    final var b = ByteString.copyFromUtf8((String) ref);
                    uuid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setUuid(final String value) {
                Objects.requireNonNull(value);
                uuid_ = value;
                onChanged();
                return this;
            }

            public Builder clearUuid() {
                uuid_ = DynamicSection.getDefaultInstance().getUuid();
                onChanged();
                return this;
            }

            public Builder setUuidBytes(final ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);
                uuid_ = value;
                onChanged();
                return this;
            }

            @Override
            public int getOrder() {
                return order_;
            }

            public Builder setOrder(final int value) {
                order_ = value;
                onChanged();
                return this;
            }

            public Builder clearOrder() {
                order_ = 0;
                onChanged();
                return this;
            }

            @Override
            public String getName() {
                final var ref = name_;
                if (!(ref instanceof String)) {
                    final var bs = (ByteString) ref;
                    final var s = bs.toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getNameBytes() {
                final var ref = name_;
                if (ref instanceof String) {
                    final var b = ByteString.copyFromUtf8((String) ref);
                    name_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setName(final String value) {
                Objects.requireNonNull(value);
                name_ = value;
                onChanged();
                return this;
            }

            public Builder clearName() {
                name_ = DynamicSection.getDefaultInstance().getName();
                onChanged();
                return this;
            }

            public Builder setNameBytes(final ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);
                name_ = value;
                onChanged();
                return this;
            }

            @Override
            public int getViewTypeValue() {
                return viewType_;
            }

            public Builder setViewTypeValue(final int value) {
                viewType_ = value;
                onChanged();
                return this;
            }

            @Override
            public SectionViewType getViewType() {
                var result = SectionViewType.valueOf(viewType_);
                return result == null ? SectionViewType.UNRECOGNIZED : result;
            }

            public Builder setViewType(final SectionViewType value) {
                Objects.requireNonNull(value);

                viewType_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearViewType() {
                viewType_ = 0;
                onChanged();
                return this;
            }

            @Override
            public String getTitle() {
                final var ref = title_;
                if (!(ref instanceof String)) {
                    final var bs = (ByteString) ref;
                    final var s = bs.toStringUtf8();
                    title_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getTitleBytes() {
                final var ref = title_;
                if (ref instanceof String) {
                    final var b = ByteString.copyFromUtf8((String) ref);
                    title_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setTitle(final String value) {
                Objects.requireNonNull(value);
                title_ = value;
                onChanged();
                return this;
            }

            public Builder clearTitle() {
                title_ = DynamicSection.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public Builder setTitleBytes(final ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);
                title_ = value;
                onChanged();
                return this;
            }

            @Override
            public String getDescription() {
                final var ref = description_;
                if (!(ref instanceof String)) {
                    final var bs = (ByteString) ref;
                    final var s = bs.toStringUtf8();
                    description_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getDescriptionBytes() {
                final var ref = description_;
                if (ref instanceof String) {
                    final var b = ByteString.copyFromUtf8((String) ref);
                    description_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setDescription(final String value) {
                Objects.requireNonNull(value);
                description_ = value;
                onChanged();
                return this;
            }

            public Builder clearDescription() {
                description_ = DynamicSection.getDefaultInstance().getDescription();
                onChanged();
                return this;
            }

            public Builder setDescriptionBytes(final ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);
                description_ = value;
                onChanged();
                return this;
            }

            @Override
            public String getSectionId() {
                final var ref = containerCase_ == 7 ? container_ : "";
                if (!(ref instanceof String)) {
                    final var bs = (ByteString) ref;
                    final var s = bs.toStringUtf8();
                    if (containerCase_ == 7) {
                        container_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getSectionIdBytes() {
                final var ref = containerCase_ == 7 ? container_ : "";
                if (ref instanceof String) {
                    final var b = ByteString.copyFromUtf8((String) ref);
                    if (containerCase_ == 7) {
                        container_ = b;
                    }
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setSectionId(final String value) {
                Objects.requireNonNull(value);
                containerCase_ = 7;
                container_ = value;
                onChanged();
                return this;
            }

            public Builder clearSectionId() {
                if (containerCase_ == 7) {
                    containerCase_ = 0;
                    container_ = null;
                    onChanged();
                }
                return this;
            }

            public Builder setSectionIdBytes(final ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);
                containerCase_ = 7;
                container_ = value;
                onChanged();
                return this;
            }

            @Override
            public String getPageId() {
                final var ref = containerCase_ == 8 ? container_ : "";
                if (!(ref instanceof String)) {
                    final var bs = (ByteString) ref;
                    final var s = bs.toStringUtf8();
                    if (containerCase_ == 8) {
                        container_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getPageIdBytes() {
                final var ref = containerCase_ == 8 ? container_ : "";
                if (ref instanceof String) {
                    final var b = ByteString.copyFromUtf8((String) ref);
                    if (containerCase_ == 8) {
                        container_ = b;
                    }
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setPageId(final String value) {
                Objects.requireNonNull(value);
                containerCase_ = 8;
                container_ = value;
                onChanged();
                return this;
            }

            public Builder clearPageId() {
                if (containerCase_ == 8) {
                    containerCase_ = 0;
                    container_ = null;
                    onChanged();
                }
                return this;
            }

            public Builder setPageIdBytes(final ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);
                containerCase_ = 8;
                container_ = value;
                onChanged();
                return this;
            }

            @Override
            public String getVisibilityDependencyRule() {
                final var ref = visibilityDependencyRule_;
                if (!(ref instanceof String)) {
                    final var bs = (ByteString) ref;
                    final var s = bs.toStringUtf8();
                    visibilityDependencyRule_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getVisibilityDependencyRuleBytes() {
                final var ref = visibilityDependencyRule_;
                if (ref instanceof String) {
                    final var b = ByteString.copyFromUtf8((String) ref);
                    visibilityDependencyRule_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setVisibilityDependencyRule(final String value) {
                Objects.requireNonNull(value);
                visibilityDependencyRule_ = value;
                onChanged();
                return this;
            }

            public Builder clearVisibilityDependencyRule() {
                visibilityDependencyRule_ = DynamicSection.getDefaultInstance().getVisibilityDependencyRule();
                onChanged();
                return this;
            }

            public Builder setVisibilityDependencyRuleBytes(final ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);
                visibilityDependencyRule_ = value;
                onChanged();
                return this;
            }

            @Override
            public String getEnableDependencyRule() {
                final var ref = enableDependencyRule_;
                if (!(ref instanceof String)) {
                    final var bs = (ByteString) ref;
                    final var s = bs.toStringUtf8();
                    enableDependencyRule_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getEnableDependencyRuleBytes() {
                final var ref = enableDependencyRule_;
                if (ref instanceof String) {
                    final var b = ByteString.copyFromUtf8((String) ref);
                    enableDependencyRule_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setEnableDependencyRule(final String value) {
                Objects.requireNonNull(value);
                enableDependencyRule_ = value;
                onChanged();
                return this;
            }

            public Builder clearEnableDependencyRule() {
                enableDependencyRule_ = DynamicSection.getDefaultInstance().getEnableDependencyRule();
                onChanged();
                return this;
            }

            public Builder setEnableDependencyRuleBytes(final ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);
                enableDependencyRule_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasCompactSectionFields() {
                return sectionFieldsCase_ == 20;
            }

            @Override
            public CompactSectionFields getCompactSectionFields() {
                if (compactSectionFieldsBuilder_ == null) {
                    if (sectionFieldsCase_ == 20) {
                        return (CompactSectionFields) sectionFields_;
                    }
                    return CompactSectionFields.getDefaultInstance();
                } else {
                    if (sectionFieldsCase_ == 20) {
                        return compactSectionFieldsBuilder_.getMessage();
                    }
                    return CompactSectionFields.getDefaultInstance();
                }
            }

            public Builder setCompactSectionFields(final CompactSectionFields value) {
                if (compactSectionFieldsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    sectionFields_ = value;
                    onChanged();
                } else {
                    compactSectionFieldsBuilder_.setMessage(value);
                }
                sectionFieldsCase_ = 20;
                return this;
            }

            public Builder setCompactSectionFields(final CompactSectionFields.Builder builderForValue) {
                if (compactSectionFieldsBuilder_ == null) {
                    sectionFields_ = builderForValue.build();
                    onChanged();
                } else {
                    compactSectionFieldsBuilder_.setMessage(builderForValue.build());
                }
                sectionFieldsCase_ = 20;
                return this;
            }

            public Builder mergeCompactSectionFields(final CompactSectionFields value) {
                if (compactSectionFieldsBuilder_ == null) {
                    if (sectionFieldsCase_ == 20 && sectionFields_ != CompactSectionFields.getDefaultInstance()) {
                        sectionFields_ = CompactSectionFields.newBuilder((CompactSectionFields) sectionFields_).mergeFrom(value).buildPartial();
                    } else {
                        sectionFields_ = value;
                    }
                    onChanged();
                } else {
                    if (sectionFieldsCase_ == 20) {
                        compactSectionFieldsBuilder_.mergeFrom(value);
                    } else {
                        compactSectionFieldsBuilder_.setMessage(value);
                    }
                }
                sectionFieldsCase_ = 20;
                return this;
            }

            public Builder clearCompactSectionFields() {
                if (compactSectionFieldsBuilder_ == null) {
                    if (sectionFieldsCase_ == 20) {
                        sectionFieldsCase_ = 0;
                        sectionFields_ = null;
                        onChanged();
                    }
                } else {
                    if (sectionFieldsCase_ == 20) {
                        sectionFieldsCase_ = 0;
                        sectionFields_ = null;
                    }
                    compactSectionFieldsBuilder_.clear();
                }
                return this;
            }

            public CompactSectionFields.Builder getCompactSectionFieldsBuilder() {
                return getCompactSectionFieldsFieldBuilder().getBuilder();
            }

            @Override
            public CompactSectionFieldsOrBuilder getCompactSectionFieldsOrBuilder() {
                if ((sectionFieldsCase_ == 20) && (compactSectionFieldsBuilder_ != null)) {
                    return compactSectionFieldsBuilder_.getMessageOrBuilder();
                }
                if (sectionFieldsCase_ == 20) {
                    return (CompactSectionFields) sectionFields_;
                }
                return CompactSectionFields.getDefaultInstance();
            }

            private SingleFieldBuilderV3<CompactSectionFields, CompactSectionFields.Builder, CompactSectionFieldsOrBuilder> getCompactSectionFieldsFieldBuilder() {
                if (compactSectionFieldsBuilder_ == null) {
                    if (!(sectionFieldsCase_ == 20)) {
                        sectionFields_ = CompactSectionFields.getDefaultInstance();
                    }
                    compactSectionFieldsBuilder_ = new SingleFieldBuilderV3<>((CompactSectionFields) sectionFields_, getParentForChildren(), isClean());
                    sectionFields_ = null;
                }
                sectionFieldsCase_ = 20;
                onChanged();
                return compactSectionFieldsBuilder_;
            }

            @Override
            public boolean hasElevatedSectionFields() {
                return sectionFieldsCase_ == 21;
            }

            @Override
            public ElevatedSectionFields getElevatedSectionFields() {
                if (elevatedSectionFieldsBuilder_ == null) {
                    if (sectionFieldsCase_ == 21) {
                        return (ElevatedSectionFields) sectionFields_;
                    }
                    return ElevatedSectionFields.getDefaultInstance();
                } else {
                    if (sectionFieldsCase_ == 21) {
                        return elevatedSectionFieldsBuilder_.getMessage();
                    }
                    return ElevatedSectionFields.getDefaultInstance();
                }
            }

            public Builder setElevatedSectionFields(final ElevatedSectionFields value) {
                if (elevatedSectionFieldsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    sectionFields_ = value;
                    onChanged();
                } else {
                    elevatedSectionFieldsBuilder_.setMessage(value);
                }
                sectionFieldsCase_ = 21;
                return this;
            }

            public Builder setElevatedSectionFields(final ElevatedSectionFields.Builder builderForValue) {
                if (elevatedSectionFieldsBuilder_ == null) {
                    sectionFields_ = builderForValue.build();
                    onChanged();
                } else {
                    elevatedSectionFieldsBuilder_.setMessage(builderForValue.build());
                }
                sectionFieldsCase_ = 21;
                return this;
            }

            public Builder mergeElevatedSectionFields(final ElevatedSectionFields value) {
                if (elevatedSectionFieldsBuilder_ == null) {
                    if (sectionFieldsCase_ == 21 && sectionFields_ != ElevatedSectionFields.getDefaultInstance()) {
                        sectionFields_ = ElevatedSectionFields.newBuilder((ElevatedSectionFields) sectionFields_).mergeFrom(value).buildPartial();
                    } else {
                        sectionFields_ = value;
                    }
                    onChanged();
                } else {
                    if (sectionFieldsCase_ == 21) {
                        elevatedSectionFieldsBuilder_.mergeFrom(value);
                    } else {
                        elevatedSectionFieldsBuilder_.setMessage(value);
                    }
                }
                sectionFieldsCase_ = 21;
                return this;
            }

            public Builder clearElevatedSectionFields() {
                if (elevatedSectionFieldsBuilder_ == null) {
                    if (sectionFieldsCase_ == 21) {
                        sectionFieldsCase_ = 0;
                        sectionFields_ = null;
                        onChanged();
                    }
                } else {
                    if (sectionFieldsCase_ == 21) {
                        sectionFieldsCase_ = 0;
                        sectionFields_ = null;
                    }
                    elevatedSectionFieldsBuilder_.clear();
                }
                return this;
            }

            public ElevatedSectionFields.Builder getElevatedSectionFieldsBuilder() {
                return getElevatedSectionFieldsFieldBuilder().getBuilder();
            }

            @Override
            public ElevatedSectionFieldsOrBuilder getElevatedSectionFieldsOrBuilder() {
                if ((sectionFieldsCase_ == 21) && (elevatedSectionFieldsBuilder_ != null)) {
                    return elevatedSectionFieldsBuilder_.getMessageOrBuilder();
                }
                if (sectionFieldsCase_ == 21) {
                    return (ElevatedSectionFields) sectionFields_;
                }
                return ElevatedSectionFields.getDefaultInstance();
            }

            private SingleFieldBuilderV3<ElevatedSectionFields, ElevatedSectionFields.Builder, ElevatedSectionFieldsOrBuilder> getElevatedSectionFieldsFieldBuilder() {
                if (elevatedSectionFieldsBuilder_ == null) {
                    if (!(sectionFieldsCase_ == 21)) {
                        sectionFields_ = ElevatedSectionFields.getDefaultInstance();
                    }
                    elevatedSectionFieldsBuilder_ = new SingleFieldBuilderV3<>((ElevatedSectionFields) sectionFields_, getParentForChildren(), isClean());
                    sectionFields_ = null;
                }
                sectionFieldsCase_ = 21;
                onChanged();
                return elevatedSectionFieldsBuilder_;
            }

            @Override
            public boolean hasDefaultSectionFields() {
                return sectionFieldsCase_ == 22;
            }

            @Override
            public DefaultSectionFields getDefaultSectionFields() {
                if (defaultSectionFieldsBuilder_ == null) {
                    if (sectionFieldsCase_ == 22) {
                        return (DefaultSectionFields) sectionFields_;
                    }
                    return DefaultSectionFields.getDefaultInstance();
                } else {
                    if (sectionFieldsCase_ == 22) {
                        return defaultSectionFieldsBuilder_.getMessage();
                    }
                    return DefaultSectionFields.getDefaultInstance();
                }
            }

            public Builder setDefaultSectionFields(final DefaultSectionFields value) {
                if (defaultSectionFieldsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    sectionFields_ = value;
                    onChanged();
                } else {
                    defaultSectionFieldsBuilder_.setMessage(value);
                }
                sectionFieldsCase_ = 22;
                return this;
            }

            public Builder setDefaultSectionFields(final DefaultSectionFields.Builder builderForValue) {
                if (defaultSectionFieldsBuilder_ == null) {
                    sectionFields_ = builderForValue.build();
                    onChanged();
                } else {
                    defaultSectionFieldsBuilder_.setMessage(builderForValue.build());
                }
                sectionFieldsCase_ = 22;
                return this;
            }

            public Builder mergeDefaultSectionFields(final DefaultSectionFields value) {
                if (defaultSectionFieldsBuilder_ == null) {
                    if (sectionFieldsCase_ == 22 && sectionFields_ != DefaultSectionFields.getDefaultInstance()) {
                        sectionFields_ = DefaultSectionFields.newBuilder((DefaultSectionFields) sectionFields_).mergeFrom(value).buildPartial();
                    } else {
                        sectionFields_ = value;
                    }
                    onChanged();
                } else {
                    if (sectionFieldsCase_ == 22) {
                        defaultSectionFieldsBuilder_.mergeFrom(value);
                    } else {
                        defaultSectionFieldsBuilder_.setMessage(value);
                    }
                }
                sectionFieldsCase_ = 22;
                return this;
            }

            public Builder clearDefaultSectionFields() {
                if (defaultSectionFieldsBuilder_ == null) {
                    if (sectionFieldsCase_ == 22) {
                        sectionFieldsCase_ = 0;
                        sectionFields_ = null;
                        onChanged();
                    }
                } else {
                    if (sectionFieldsCase_ == 22) {
                        sectionFieldsCase_ = 0;
                        sectionFields_ = null;
                    }
                    defaultSectionFieldsBuilder_.clear();
                }
                return this;
            }

            public DefaultSectionFields.Builder getDefaultSectionFieldsBuilder() {
                return getDefaultSectionFieldsFieldBuilder().getBuilder();
            }

            @Override
            public DefaultSectionFieldsOrBuilder getDefaultSectionFieldsOrBuilder() {
                if ((sectionFieldsCase_ == 22) && (defaultSectionFieldsBuilder_ != null)) {
                    return defaultSectionFieldsBuilder_.getMessageOrBuilder();
                }
                if (sectionFieldsCase_ == 22) {
                    return (DefaultSectionFields) sectionFields_;
                }
                return DefaultSectionFields.getDefaultInstance();
            }

            private SingleFieldBuilderV3<DefaultSectionFields, DefaultSectionFields.Builder, DefaultSectionFieldsOrBuilder> getDefaultSectionFieldsFieldBuilder() {
                if (defaultSectionFieldsBuilder_ == null) {
                    if (!(sectionFieldsCase_ == 22)) {
                        sectionFields_ = DefaultSectionFields.getDefaultInstance();
                    }
                    defaultSectionFieldsBuilder_ = new SingleFieldBuilderV3<>((DefaultSectionFields) sectionFields_, getParentForChildren(), isClean());
                    sectionFields_ = null;
                }
                sectionFieldsCase_ = 22;
                onChanged();
                return defaultSectionFieldsBuilder_;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    /**
     * Protobuf enum {@code com.renvalor.dynamicformsprotobuf.SectionViewType}
     */
    public enum SectionViewType implements ProtocolMessageEnum {
        /**
         * <code>SectionViewTypeDefault = 0;</code>
         */
        SectionViewTypeDefault(0),
        /**
         * <code>SectionViewTypeNormal = 1;</code>
         */
        SectionViewTypeNormal(1),
        /**
         * <code>SectionViewTypeElevated = 2;</code>
         */
        SectionViewTypeElevated(2),
        /**
         * <code>SectionViewTypeCompact = 3;</code>
         */
        SectionViewTypeCompact(3), UNRECOGNIZED(-1);

        /**
         * <code>SectionViewTypeDefault = 0;</code>
         */
        public static final int SectionViewTypeDefault_VALUE = 0;
        /**
         * <code>SectionViewTypeNormal = 1;</code>
         */
        public static final int SectionViewTypeNormal_VALUE = 1;
        /**
         * <code>SectionViewTypeElevated = 2;</code>
         */
        public static final int SectionViewTypeElevated_VALUE = 2;
        /**
         * <code>SectionViewTypeCompact = 3;</code>
         */
        public static final int SectionViewTypeCompact_VALUE = 3;
        private static final Internal.EnumLiteMap<SectionViewType> internalValueMap = new Internal.EnumLiteMap<>() {
            @Override
            public SectionViewType findValueByNumber(final int number) {
                return SectionViewType.forNumber(number);
            }
        };
        private static final SectionViewType[] VALUES = SectionViewType.values();
        private final int value;

        private SectionViewType(int value) {
            this.value = value;
        }

        public static SectionViewType valueOf(final Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        public static Descriptors.EnumDescriptor getDescriptor() {
            return FormsDynamicSection.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static SectionViewType valueOf(final int value) {
            return SectionViewType.forNumber(value);
        }

        public static SectionViewType forNumber(final int value) {
            switch (value) {
                case 0:
                    return SectionViewTypeDefault;
                case 1:
                    return SectionViewTypeNormal;
                case 2:
                    return SectionViewTypeElevated;
                case 3:
                    return SectionViewTypeCompact;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<SectionViewType> internalGetValueMap() {
            return SectionViewType.internalValueMap;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return SectionViewType.getDescriptor();
        }

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return SectionViewType.getDescriptor().getValues().get(ordinal());
        }
    }

}
