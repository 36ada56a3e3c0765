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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class FormsDynamicGroup {
    private FormsDynamicGroup() {}

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public enum GroupAppearance implements ProtocolMessageEnum {
        GroupAppearanceDefault(0),
        GroupAppearanceNone(1),
        GroupAppearanceElevated(2),
        GroupAppearanceBackground(3),
        UNRECOGNIZED(-1);

        public static final int GroupAppearanceBackground_VALUE = 3;
        public static final int GroupAppearanceDefault_VALUE = 0;
        public static final int GroupAppearanceElevated_VALUE = 2;
        public static final int GroupAppearanceNone_VALUE = 1;
        private static final Internal.EnumLiteMap<GroupAppearance> internalValueMap = new Internal.EnumLiteMap<GroupAppearance>() {
            @Override
            public GroupAppearance findValueByNumber(int number) {
                return GroupAppearance.forNumber(number);
            }
        };
        private static final GroupAppearance[] VALUES = values();
        private final int value;

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return FormsDynamicGroup.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<GroupAppearance> internalGetValueMap() {
            return internalValueMap;
        }

        @Deprecated
        public static GroupAppearance valueOf(int value2) {
            return forNumber(value2);
        }

        public static GroupAppearance forNumber(int value2) {
            if (value2 == 0) {
                return GroupAppearanceDefault;
            }
            if (value2 == 1) {
                return GroupAppearanceNone;
            }
            if (value2 == 2) {
                return GroupAppearanceElevated;
            }
            if (value2 != 3) {
                return null;
            }
            return GroupAppearanceBackground;
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        public static GroupAppearance valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() == getDescriptor()) {
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        private GroupAppearance(int value2) {
            this.value = value2;
        }
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface DynamicGroupOrBuilder extends MessageOrBuilder {
        String getAddIterationText();

        ByteString getAddIterationTextBytes();

        GroupAppearance getAppearance();

        int getAppearanceValue();

        DynamicGroup.ContainerCase getContainerCase();

        String getEnableAddRemove();

        ByteString getEnableAddRemoveBytes();

        String getEnableDependencyRule();

        ByteString getEnableDependencyRuleBytes();

        int getMaxOccurrences();

        int getMinOccurrences();

        int getOrder();

        String getPageId();

        ByteString getPageIdBytes();

        String getSectionId();

        ByteString getSectionIdBytes();

        String getTitle();

        ByteString getTitleBytes();

        String getUuid();

        ByteString getUuidBytes();

        String getVisibilityAddRemove();

        ByteString getVisibilityAddRemoveBytes();

        String getVisibilityDependencyRule();

        ByteString getVisibilityDependencyRuleBytes();
    }

    public static final class DynamicGroup extends GeneratedMessageV3 implements DynamicGroupOrBuilder {
        public static final int ADD_ITERATION_TEXT_FIELD_NUMBER = 12;
        public static final int APPEARANCE_FIELD_NUMBER = 11;
        public static final int ENABLE_ADD_REMOVE_FIELD_NUMBER = 15;
        public static final int ENABLE_DEPENDENCY_RULE_FIELD_NUMBER = 10;
        public static final int MAX_OCCURRENCES_FIELD_NUMBER = 5;
        public static final int MIN_OCCURRENCES_FIELD_NUMBER = 4;
        public static final int ORDER_FIELD_NUMBER = 2;
        public static final int PAGE_ID_FIELD_NUMBER = 7;
        public static final int SECTION_ID_FIELD_NUMBER = 6;
        public static final int TITLE_FIELD_NUMBER = 3;
        public static final int UUID_FIELD_NUMBER = 1;
        public static final int VISIBILITY_ADD_REMOVE_FIELD_NUMBER = 14;
        public static final int VISIBILITY_DEPENDENCY_RULE_FIELD_NUMBER = 9;
        private static final long serialVersionUID = 0;
        private static final DynamicGroup DEFAULT_INSTANCE = new DynamicGroup();
        private static final Parser<DynamicGroup> PARSER = new AbstractParser<DynamicGroup>() {
            @Override
            public DynamicGroup parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DynamicGroup(input, extensionRegistry);
            }
        };
        private int containerCase_ = 0;
        private Object container_;
        private int maxOccurrences_;
        private int minOccurrences_;
        private int order_;
        private byte memoizedIsInitialized = -1;
        private volatile Object uuid_;
        private volatile Object title_;
        private volatile Object visibilityDependencyRule_;
        private volatile Object enableDependencyRule_;
        private volatile Object visibilityAddRemove_;
        private volatile Object enableAddRemove_;
        private int appearance_;
        private volatile Object addIterationText_;

        public enum ContainerCase implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
            SECTION_ID(6),
            PAGE_ID(7),
            CONTAINER_NOT_SET(0);
            
            private final int value;

            private ContainerCase(int value2) {
                this.value = value2;
            }

            @Deprecated
            public static ContainerCase valueOf(int value2) {
                return forNumber(value2);
            }

            public static ContainerCase forNumber(int value2) {
                if (value2 == 0) {
                    return CONTAINER_NOT_SET;
                }
                if (value2 == 6) {
                    return SECTION_ID;
                }
                if (value2 != 7) {
                    return null;
                }
                return PAGE_ID;
            }

            @Override
            public int getNumber() {
                return this.value;
            }
        }

        private DynamicGroup(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private DynamicGroup() {
            this.uuid_ = "";
            this.title_ = "";
            this.visibilityDependencyRule_ = "";
            this.enableDependencyRule_ = "";
            this.visibilityAddRemove_ = "";
            this.enableAddRemove_ = "";
            this.appearance_ = 0;
            this.addIterationText_ = "";
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new DynamicGroup();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private DynamicGroup(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    // tag = (field number << 3) | wire type
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.uuid_ = input.readStringRequireUtf8();
                            break;
                        case 16:
                            this.order_ = input.readInt32();
                            break;
                        case 26:
                            this.title_ = input.readStringRequireUtf8();
                            break;
                        case 32:
                            this.minOccurrences_ = input.readInt32();
                            break;
                        case 40:
                            this.maxOccurrences_ = input.readInt32();
                            break;
                        case 50: {
                            String s = input.readStringRequireUtf8();
                            this.containerCase_ = 6;
                            this.container_ = s;
                            break;
                        }
                        case 58: {
                            String s = input.readStringRequireUtf8();
                            this.containerCase_ = 7;
                            this.container_ = s;
                            break;
                        }
                        case 74:
                            this.visibilityDependencyRule_ = input.readStringRequireUtf8();
                            break;
                        case 82:
                            this.enableDependencyRule_ = input.readStringRequireUtf8();
                            break;
                        case 88:
                            this.appearance_ = input.readEnum();
                            break;
                        case 98:
                            this.addIterationText_ = input.readStringRequireUtf8();
                            break;
                        case 114:
                            this.visibilityAddRemove_ = input.readStringRequireUtf8();
                            break;
                        case 122:
                            this.enableAddRemove_ = input.readStringRequireUtf8();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return FormsDynamicGroup.internal_static_com_renvalor_dynamicformsprotobuf_DynamicGroup_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return FormsDynamicGroup.internal_static_com_renvalor_dynamicformsprotobuf_DynamicGroup_fieldAccessorTable.ensureFieldAccessorsInitialized(DynamicGroup.class, Builder.class);
        }

        @Override
        public ContainerCase getContainerCase() {
            return ContainerCase.forNumber(this.containerCase_);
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

        public int getOrder() {
            return this.order_;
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

        public int getMinOccurrences() {
            return this.minOccurrences_;
        }

        public int getMaxOccurrences() {
            return this.maxOccurrences_;
        }

        public String getSectionId() {
            Object ref = "";
            if (this.containerCase_ == 6) {
                ref = this.container_;
            }
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            if (this.containerCase_ == 6) {
                this.container_ = s;
            }
            return s;
        }

        public ByteString getSectionIdBytes() {
            Object ref = "";
            if (this.containerCase_ == 6) {
                ref = this.container_;
            }
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            if (this.containerCase_ == 6) {
                this.container_ = b;
            }
            return b;
        }

        public String getPageId() {
            Object ref = "";
            if (this.containerCase_ == 7) {
                ref = this.container_;
            }
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            if (this.containerCase_ == 7) {
                this.container_ = s;
            }
            return s;
        }

        public ByteString getPageIdBytes() {
            Object ref = "";
            if (this.containerCase_ == 7) {
                ref = this.container_;
            }
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            if (this.containerCase_ == 7) {
                this.container_ = b;
            }
            return b;
        }

        public String getVisibilityDependencyRule() {
            Object ref = this.visibilityDependencyRule_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.visibilityDependencyRule_ = s;
            return s;
        }

        public ByteString getVisibilityDependencyRuleBytes() {
            Object ref = this.visibilityDependencyRule_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.visibilityDependencyRule_ = b;
            return b;
        }

        public String getEnableDependencyRule() {
            Object ref = this.enableDependencyRule_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.enableDependencyRule_ = s;
            return s;
        }

        public ByteString getEnableDependencyRuleBytes() {
            Object ref = this.enableDependencyRule_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.enableDependencyRule_ = b;
            return b;
        }

        public String getVisibilityAddRemove() {
            Object ref = this.visibilityAddRemove_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.visibilityAddRemove_ = s;
            return s;
        }

        public ByteString getVisibilityAddRemoveBytes() {
            Object ref = this.visibilityAddRemove_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.visibilityAddRemove_ = b;
            return b;
        }

        public String getEnableAddRemove() {
            Object ref = this.enableAddRemove_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.enableAddRemove_ = s;
            return s;
        }

        public ByteString getEnableAddRemoveBytes() {
            Object ref = this.enableAddRemove_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.enableAddRemove_ = b;
            return b;
        }

        @Override
        public int getAppearanceValue() {
            return this.appearance_;
        }

        @Override
        public GroupAppearance getAppearance() {
            GroupAppearance result = GroupAppearance.valueOf(this.appearance_);
            return result == null ? GroupAppearance.UNRECOGNIZED : result;
        }

        public String getAddIterationText() {
            Object ref = this.addIterationText_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.addIterationText_ = s;
            return s;
        }

        public ByteString getAddIterationTextBytes() {
            Object ref = this.addIterationText_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.addIterationText_ = b;
            return b;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getUuidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.uuid_);
            }
            int order = this.order_;
            if (order != 0) {
                output.writeInt32(2, order);
            }
            if (!getTitleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.title_);
            }
            int minOccurrences = this.minOccurrences_;
            if (minOccurrences != 0) {
                output.writeInt32(4, minOccurrences);
            }
            int maxOccurrences = this.maxOccurrences_;
            if (maxOccurrences != 0) {
                output.writeInt32(5, maxOccurrences);
            }
            if (this.containerCase_ == 6) {
                GeneratedMessageV3.writeString(output, 6, this.container_);
            }
            if (this.containerCase_ == 7) {
                GeneratedMessageV3.writeString(output, 7, this.container_);
            }
            if (!getVisibilityDependencyRuleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, this.visibilityDependencyRule_);
            }
            if (!getEnableDependencyRuleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, this.enableDependencyRule_);
            }
            if (this.appearance_ != GroupAppearance.GroupAppearanceDefault.getNumber()) {
                output.writeEnum(11, this.appearance_);
            }
            if (!getAddIterationTextBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 12, this.addIterationText_);
            }
            if (!getVisibilityAddRemoveBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 14, this.visibilityAddRemove_);
            }
            if (!getEnableAddRemoveBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 15, this.enableAddRemove_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!getUuidBytes().isEmpty()) {
                size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.uuid_);
            }
            int order = this.order_;
            if (order != 0) {
                size2 += CodedOutputStream.computeInt32Size(2, order);
            }
            if (!getTitleBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(3, this.title_);
            }
            int minOccurrences = this.minOccurrences_;
            if (minOccurrences != 0) {
                size2 += CodedOutputStream.computeInt32Size(4, minOccurrences);
            }
            int maxOccurrences = this.maxOccurrences_;
            if (maxOccurrences != 0) {
                size2 += CodedOutputStream.computeInt32Size(5, maxOccurrences);
            }
            if (this.containerCase_ == 6) {
                size2 += GeneratedMessageV3.computeStringSize(6, this.container_);
            }
            if (this.containerCase_ == 7) {
                size2 += GeneratedMessageV3.computeStringSize(7, this.container_);
            }
            if (!getVisibilityDependencyRuleBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(9, this.visibilityDependencyRule_);
            }
            if (!getEnableDependencyRuleBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(10, this.enableDependencyRule_);
            }
            if (this.appearance_ != GroupAppearance.GroupAppearanceDefault.getNumber()) {
                size2 += CodedOutputStream.computeEnumSize(11, this.appearance_);
            }
            if (!getAddIterationTextBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(12, this.addIterationText_);
            }
            if (!getVisibilityAddRemoveBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(14, this.visibilityAddRemove_);
            }
            if (!getEnableAddRemoveBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(15, this.enableAddRemove_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DynamicGroup)) {
                return super.equals(obj);
            }
            DynamicGroup other = (DynamicGroup) obj;
            if (!getUuid().equals(other.getUuid()) || getOrder() != other.getOrder() || !getTitle().equals(other.getTitle()) || getMinOccurrences() != other.getMinOccurrences() || getMaxOccurrences() != other.getMaxOccurrences() || !getVisibilityDependencyRule().equals(other.getVisibilityDependencyRule()) || !getEnableDependencyRule().equals(other.getEnableDependencyRule()) || !getVisibilityAddRemove().equals(other.getVisibilityAddRemove()) || !getEnableAddRemove().equals(other.getEnableAddRemove()) || this.appearance_ != other.appearance_ || !getAddIterationText().equals(other.getAddIterationText()) || !getContainerCase().equals(other.getContainerCase())) {
                return false;
            }
            int containerCase = this.containerCase_;
            if (containerCase != 6) {
                if (containerCase == 7) {
                    if (!getPageId().equals(other.getPageId())) {
                        return false;
                    }
                }
            } else if (!getSectionId().equals(other.getSectionId())) {
                return false;
            }
            if (this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i2 = this.memoizedHashCode;
            if (i2 != 0) {
                return i2;
            }
            int hash = ((((((((((((((((((((((((((((((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getUuid().hashCode()) * 37) + 2) * 53) + getOrder()) * 37) + 3) * 53) + getTitle().hashCode()) * 37) + 4) * 53) + getMinOccurrences()) * 37) + 5) * 53) + getMaxOccurrences()) * 37) + 9) * 53) + getVisibilityDependencyRule().hashCode()) * 37) + 10) * 53) + getEnableDependencyRule().hashCode()) * 37) + 14) * 53) + getVisibilityAddRemove().hashCode()) * 37) + 15) * 53) + getEnableAddRemove().hashCode()) * 37) + 11) * 53) + this.appearance_) * 37) + 12) * 53) + getAddIterationText().hashCode();
            int containerCase = this.containerCase_;
            if (containerCase != 6) {
                if (containerCase == 7) {
                    hash = (((hash * 37) + 7) * 53) + getPageId().hashCode();
                }
            } else {
                hash = (((hash * 37) + 6) * 53) + getSectionId().hashCode();
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static DynamicGroup parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DynamicGroup parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DynamicGroup parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DynamicGroup parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DynamicGroup parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DynamicGroup parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DynamicGroup parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DynamicGroup parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DynamicGroup parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DynamicGroup parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DynamicGroup parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DynamicGroup parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DynamicGroup prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DynamicGroupOrBuilder {
            private int appearance_;
            private Object container_;
            private Object addIterationText_;
            private int containerCase_;
            private int maxOccurrences_;
            private int minOccurrences_;
            private int order_;
            private Object visibilityDependencyRule_;
            private Object enableDependencyRule_;
            private Object visibilityAddRemove_;
            private Object enableAddRemove_;
            private Object uuid_;
            private Object title_;

            public static final Descriptors.Descriptor getDescriptor() {
                return FormsDynamicGroup.internal_static_com_renvalor_dynamicformsprotobuf_DynamicGroup_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return FormsDynamicGroup.internal_static_com_renvalor_dynamicformsprotobuf_DynamicGroup_fieldAccessorTable.ensureFieldAccessorsInitialized(DynamicGroup.class, Builder.class);
            }

            private Builder() {
                this.containerCase_ = 0;
                this.uuid_ = "";
                this.title_ = "";
                this.visibilityDependencyRule_ = "";
                this.enableDependencyRule_ = "";
                this.visibilityAddRemove_ = "";
                this.enableAddRemove_ = "";
                this.appearance_ = 0;
                this.addIterationText_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.containerCase_ = 0;
                this.uuid_ = "";
                this.title_ = "";
                this.visibilityDependencyRule_ = "";
                this.enableDependencyRule_ = "";
                this.visibilityAddRemove_ = "";
                this.enableAddRemove_ = "";
                this.appearance_ = 0;
                this.addIterationText_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.uuid_ = "";
                this.order_ = 0;
                this.title_ = "";
                this.minOccurrences_ = 0;
                this.maxOccurrences_ = 0;
                this.visibilityDependencyRule_ = "";
                this.enableDependencyRule_ = "";
                this.visibilityAddRemove_ = "";
                this.enableAddRemove_ = "";
                this.appearance_ = 0;
                this.addIterationText_ = "";
                this.containerCase_ = 0;
                this.container_ = null;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return FormsDynamicGroup.internal_static_com_renvalor_dynamicformsprotobuf_DynamicGroup_descriptor;
            }

            public DynamicGroup getDefaultInstanceForType() {
                return DynamicGroup.getDefaultInstance();
            }

            public DynamicGroup build() {
                DynamicGroup result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public DynamicGroup buildPartial() {
                DynamicGroup result = new DynamicGroup(this);
                result.uuid_ = this.uuid_;
                result.order_ = this.order_;
                result.title_ = this.title_;
                result.minOccurrences_ = this.minOccurrences_;
                result.maxOccurrences_ = this.maxOccurrences_;
                if (this.containerCase_ == 6) {
                    result.container_ = this.container_;
                }
                if (this.containerCase_ == 7) {
                    result.container_ = this.container_;
                }
                result.visibilityDependencyRule_ = this.visibilityDependencyRule_;
                result.enableDependencyRule_ = this.enableDependencyRule_;
                result.visibilityAddRemove_ = this.visibilityAddRemove_;
                result.enableAddRemove_ = this.enableAddRemove_;
                result.appearance_ = this.appearance_;
                result.addIterationText_ = this.addIterationText_;
                result.containerCase_ = this.containerCase_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof DynamicGroup) {
                    return mergeFrom((DynamicGroup) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(DynamicGroup other) {
                if (other == DynamicGroup.getDefaultInstance()) {
                    return this;
                }
                if (!other.getUuid().isEmpty()) {
                    this.uuid_ = other.uuid_;
                    onChanged();
                }
                if (other.getOrder() != 0) {
                    setOrder(other.getOrder());
                }
                if (!other.getTitle().isEmpty()) {
                    this.title_ = other.title_;
                    onChanged();
                }
                if (other.getMinOccurrences() != 0) {
                    setMinOccurrences(other.getMinOccurrences());
                }
                if (other.getMaxOccurrences() != 0) {
                    setMaxOccurrences(other.getMaxOccurrences());
                }
                if (!other.getVisibilityDependencyRule().isEmpty()) {
                    this.visibilityDependencyRule_ = other.visibilityDependencyRule_;
                    onChanged();
                }
                if (!other.getEnableDependencyRule().isEmpty()) {
                    this.enableDependencyRule_ = other.enableDependencyRule_;
                    onChanged();
                }
                if (!other.getVisibilityAddRemove().isEmpty()) {
                    this.visibilityAddRemove_ = other.visibilityAddRemove_;
                    onChanged();
                }
                if (!other.getEnableAddRemove().isEmpty()) {
                    this.enableAddRemove_ = other.enableAddRemove_;
                    onChanged();
                }
                if (other.appearance_ != 0) {
                    setAppearanceValue(other.getAppearanceValue());
                }
                if (!other.getAddIterationText().isEmpty()) {
                    this.addIterationText_ = other.addIterationText_;
                    onChanged();
                }
                switch (other.getContainerCase()) {
                    case SECTION_ID:
                        this.containerCase_ = 6;
                        this.container_ = other.container_;
                        onChanged();
                        break;
                    case PAGE_ID:
                        this.containerCase_ = 7;
                        this.container_ = other.container_;
                        onChanged();
                        break;
                    default:
                        break;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DynamicGroup parsedMessage = null;
                try {
                    parsedMessage = DynamicGroup.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DynamicGroup) e.getUnfinishedMessage();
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
                return ContainerCase.forNumber(this.containerCase_);
            }

            public Builder clearContainer() {
                this.containerCase_ = 0;
                this.container_ = null;
                onChanged();
                return this;
            }

            @Override
            public String getUuid() {
                Object ref = this.uuid_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.uuid_ = s;
                return s;
            }

            @Override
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
                if (value != null) {
                    this.uuid_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearUuid() {
                this.uuid_ = DynamicGroup.getDefaultInstance().getUuid();
                onChanged();
                return this;
            }

            public Builder setUuidBytes(ByteString value) {
                if (value != null) {
                    DynamicGroup.checkByteStringIsUtf8(value);
                    this.uuid_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public int getOrder() {
                return this.order_;
            }

            public Builder setOrder(int value) {
                this.order_ = value;
                onChanged();
                return this;
            }

            public Builder clearOrder() {
                this.order_ = 0;
                onChanged();
                return this;
            }

            @Override
            public String getTitle() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.title_ = s;
                return s;
            }

            @Override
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
                if (value != null) {
                    this.title_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearTitle() {
                this.title_ = DynamicGroup.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public Builder setTitleBytes(ByteString value) {
                if (value != null) {
                    DynamicGroup.checkByteStringIsUtf8(value);
                    this.title_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public int getMinOccurrences() {
                return this.minOccurrences_;
            }

            public Builder setMinOccurrences(int value) {
                this.minOccurrences_ = value;
                onChanged();
                return this;
            }

            public Builder clearMinOccurrences() {
                this.minOccurrences_ = 0;
                onChanged();
                return this;
            }

            @Override
            public int getMaxOccurrences() {
                return this.maxOccurrences_;
            }

            public Builder setMaxOccurrences(int value) {
                this.maxOccurrences_ = value;
                onChanged();
                return this;
            }

            public Builder clearMaxOccurrences() {
                this.maxOccurrences_ = 0;
                onChanged();
                return this;
            }

            @Override
            public String getSectionId() {
                Object ref = "";
                if (this.containerCase_ == 6) {
                    ref = this.container_;
                }
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                if (this.containerCase_ == 6) {
                    this.container_ = s;
                }
                return s;
            }

            @Override
            public ByteString getSectionIdBytes() {
                Object ref = "";
                if (this.containerCase_ == 6) {
                    ref = this.container_;
                }
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                if (this.containerCase_ == 6) {
                    this.container_ = b;
                }
                return b;
            }

            public Builder setSectionId(String value) {
                if (value != null) {
                    this.containerCase_ = 6;
                    this.container_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearSectionId() {
                if (this.containerCase_ == 6) {
                    this.containerCase_ = 0;
                    this.container_ = null;
                    onChanged();
                }
                return this;
            }

            public Builder setSectionIdBytes(ByteString value) {
                if (value != null) {
                    DynamicGroup.checkByteStringIsUtf8(value);
                    this.containerCase_ = 6;
                    this.container_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public String getPageId() {
                Object ref = "";
                if (this.containerCase_ == 7) {
                    ref = this.container_;
                }
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                if (this.containerCase_ == 7) {
                    this.container_ = s;
                }
                return s;
            }

            @Override
            public ByteString getPageIdBytes() {
                Object ref = "";
                if (this.containerCase_ == 7) {
                    ref = this.container_;
                }
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                if (this.containerCase_ == 7) {
                    this.container_ = b;
                }
                return b;
            }

            public Builder setPageId(String value) {
                if (value != null) {
                    this.containerCase_ = 7;
                    this.container_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearPageId() {
                if (this.containerCase_ == 7) {
                    this.containerCase_ = 0;
                    this.container_ = null;
                    onChanged();
                }
                return this;
            }

            public Builder setPageIdBytes(ByteString value) {
                if (value != null) {
                    DynamicGroup.checkByteStringIsUtf8(value);
                    this.containerCase_ = 7;
                    this.container_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public String getVisibilityDependencyRule() {
                Object ref = this.visibilityDependencyRule_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.visibilityDependencyRule_ = s;
                return s;
            }

            @Override
            public ByteString getVisibilityDependencyRuleBytes() {
                Object ref = this.visibilityDependencyRule_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.visibilityDependencyRule_ = b;
                return b;
            }

            public Builder setVisibilityDependencyRule(String value) {
                if (value != null) {
                    this.visibilityDependencyRule_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearVisibilityDependencyRule() {
                this.visibilityDependencyRule_ = DynamicGroup.getDefaultInstance().getVisibilityDependencyRule();
                onChanged();
                return this;
            }

            public Builder setVisibilityDependencyRuleBytes(ByteString value) {
                if (value != null) {
                    DynamicGroup.checkByteStringIsUtf8(value);
                    this.visibilityDependencyRule_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public String getEnableDependencyRule() {
                Object ref = this.enableDependencyRule_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.enableDependencyRule_ = s;
                return s;
            }

            @Override
            public ByteString getEnableDependencyRuleBytes() {
                Object ref = this.enableDependencyRule_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.enableDependencyRule_ = b;
                return b;
            }

            public Builder setEnableDependencyRule(String value) {
                if (value != null) {
                    this.enableDependencyRule_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearEnableDependencyRule() {
                this.enableDependencyRule_ = DynamicGroup.getDefaultInstance().getEnableDependencyRule();
                onChanged();
                return this;
            }

            public Builder setEnableDependencyRuleBytes(ByteString value) {
                if (value != null) {
                    DynamicGroup.checkByteStringIsUtf8(value);
                    this.enableDependencyRule_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public String getVisibilityAddRemove() {
                Object ref = this.visibilityAddRemove_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.visibilityAddRemove_ = s;
                return s;
            }

            @Override
            public ByteString getVisibilityAddRemoveBytes() {
                Object ref = this.visibilityAddRemove_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.visibilityAddRemove_ = b;
                return b;
            }

            public Builder setVisibilityAddRemove(String value) {
                if (value != null) {
                    this.visibilityAddRemove_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearVisibilityAddRemove() {
                this.visibilityAddRemove_ = DynamicGroup.getDefaultInstance().getVisibilityAddRemove();
                onChanged();
                return this;
            }

            public Builder setVisibilityAddRemoveBytes(ByteString value) {
                if (value != null) {
                    DynamicGroup.checkByteStringIsUtf8(value);
                    this.visibilityAddRemove_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public String getEnableAddRemove() {
                Object ref = this.enableAddRemove_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.enableAddRemove_ = s;
                return s;
            }

            @Override
            public ByteString getEnableAddRemoveBytes() {
                Object ref = this.enableAddRemove_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.enableAddRemove_ = b;
                return b;
            }

            public Builder setEnableAddRemove(String value) {
                if (value != null) {
                    this.enableAddRemove_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearEnableAddRemove() {
                this.enableAddRemove_ = DynamicGroup.getDefaultInstance().getEnableAddRemove();
                onChanged();
                return this;
            }

            public Builder setEnableAddRemoveBytes(ByteString value) {
                if (value != null) {
                    DynamicGroup.checkByteStringIsUtf8(value);
                    this.enableAddRemove_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public int getAppearanceValue() {
                return this.appearance_;
            }

            public Builder setAppearanceValue(int value) {
                this.appearance_ = value;
                onChanged();
                return this;
            }

            @Override
            public GroupAppearance getAppearance() {
                GroupAppearance result = GroupAppearance.valueOf(this.appearance_);
                return result == null ? GroupAppearance.UNRECOGNIZED : result;
            }

            public Builder setAppearance(GroupAppearance value) {
                if (value != null) {
                    this.appearance_ = value.getNumber();
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearAppearance() {
                this.appearance_ = 0;
                onChanged();
                return this;
            }

            @Override
            public String getAddIterationText() {
                Object ref = this.addIterationText_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.addIterationText_ = s;
                return s;
            }

            @Override
            public ByteString getAddIterationTextBytes() {
                Object ref = this.addIterationText_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.addIterationText_ = b;
                return b;
            }

            public Builder setAddIterationText(String value) {
                if (value != null) {
                    this.addIterationText_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearAddIterationText() {
                this.addIterationText_ = DynamicGroup.getDefaultInstance().getAddIterationText();
                onChanged();
                return this;
            }

            public Builder setAddIterationTextBytes(ByteString value) {
                if (value != null) {
                    DynamicGroup.checkByteStringIsUtf8(value);
                    this.addIterationText_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        public static DynamicGroup getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DynamicGroup> parser() {
            return PARSER;
        }

        @Override
        public Parser<DynamicGroup> getParserForType() {
            return PARSER;
        }

        public DynamicGroup getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] strArr = {"\n\u0019forms_dynamic_group.proto\u0012\"com.zucchetti.dynamicformsprotobuf\"\u0085\u0003\n\fDynamicGroup\u0012\f\n\u0004uuid\u0018\u0001 \u0001(\t\u0012\r\n\u0005order\u0018\u0002 \u0001(\u0005\u0012\r\n\u0005title\u0018\u0003 \u0001(\t\u0012\u0017\n\u000fmin_occurrences\u0018\u0004 \u0001(\u0005\u0012\u0017\n\u000fmax_occurrences\u0018\u0005 \u0001(\u0005\u0012\u0014\n\nsection_id\u0018\u0006 \u0001(\tH\u0000\u0012\u0011\n\u0007page_id\u0018\u0007 \u0001(\tH\u0000\u0012\"\n\u001avisibility_dependency_rule\u0018\t \u0001(\t\u0012\u001e\n\u0016enable_dependency_rule\u0018\n \u0001(\t\u0012\u001d\n\u0015visibility_add_remove\u0018\u000e \u0001(\t\u0012\u0019\n\u0011enable_add_remove\u0018\u000f \u0001(\t\u0012G\n\nappearance\u0018\u000b \u0001(\u000e23.com.zucchetti.dynamicformsprotobuf.GroupAppearance\u0012\u001a\n\u0012add_iteration_text\u0018\f \u0001(\tB\u000b\n\tcontainer*\u0082\u0001\n\u000fGroupAppearance\u0012\u001a\n\u0016GroupAppearanceDefault\u0010\u0000\u0012\u0017\n\u0013GroupAppearanceNone\u0010\u0001\u0012\u001b\n\u0017GroupAppearanceElevated\u0010\u0002\u0012\u001d\n\u0019GroupAppearanceBackground\u0010\u0003BL\n\"com.zucchetti.dynamicformsprotobuf\u00aa\u0002\"com.zucchetti.dynamicformsprotobuf\u00ba\u0002\u0000b\u0006proto3"};
        Descriptors.FileDescriptor[] fileDescriptorArr = new Descriptors.FileDescriptor[0];
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, fileDescriptorArr);
    }

    private static final Descriptors.Descriptor internal_static_com_renvalor_dynamicformsprotobuf_DynamicGroup_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_dynamicformsprotobuf_DynamicGroup_fieldAccessorTable;

    static {
        String[] strArr = new String[14];
        strArr[0] = "Uuid";
        strArr[1] = "Order";
        strArr[2] = "Title";
        strArr[3] = "MinOccurrences";
        strArr[4] = "MaxOccurrences";
        strArr[5] = "SectionId";
        strArr[6] = "PageId";
        strArr[7] = "VisibilityDependencyRule";
        strArr[8] = "EnableDependencyRule";
        strArr[9] = "VisibilityAddRemove";
        strArr[10] = "EnableAddRemove";
        strArr[11] = "Appearance";
        strArr[12] = "AddIterationText";
        strArr[13] = "Container";
        internal_static_com_renvalor_dynamicformsprotobuf_DynamicGroup_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_dynamicformsprotobuf_DynamicGroup_descriptor, strArr);
    }
}
