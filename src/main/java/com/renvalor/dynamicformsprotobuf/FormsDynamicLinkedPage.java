package com.renvalor.dynamicformsprotobuf;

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

public final class FormsDynamicLinkedPage {
    private FormsDynamicLinkedPage() {} 

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public interface DynamicLinkedPageOrBuilder extends MessageOrBuilder {
        String getUuid();

        ByteString getUuidBytes();

        int getOrder();

        String getTag();

        ByteString getTagBytes();

        String getLinkTitle();

        ByteString getLinkTitleBytes();

        String getSectionId();

        ByteString getSectionIdBytes();

        String getPageId();

        ByteString getPageIdBytes();

        String getVisibilityDependencyRule();

        ByteString getVisibilityDependencyRuleBytes();

        String getEnableDependencyRule();

        ByteString getEnableDependencyRuleBytes();

        int getLinkTypeValue();

        LinkType getLinkType();
    }

    public static final class DynamicLinkedPage extends GeneratedMessageV3 implements DynamicLinkedPageOrBuilder {
        public static final int UUID_FIELD_NUMBER = 1;
        public static final int ORDER_FIELD_NUMBER = 2;
        public static final int TAG_FIELD_NUMBER = 3;
        public static final int LINKTITLE_FIELD_NUMBER = 4;
        public static final int SECTION_ID_FIELD_NUMBER = 5;
        public static final int PAGE_ID_FIELD_NUMBER = 8;
        public static final int VISIBILITY_DEPENDENCY_RULE_FIELD_NUMBER = 6;
        public static final int ENABLE_DEPENDENCY_RULE_FIELD_NUMBER = 7;
        public static final int LINK_TYPE_FIELD_NUMBER = 9;
        private static final long serialVersionUID = 0L;

        private DynamicLinkedPage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private DynamicLinkedPage() {
            uuid_ = "";
            tag_ = "";
            linkTitle_ = "";
            sectionId_ = "";
            pageId_ = "";
            visibilityDependencyRule_ = "";
            enableDependencyRule_ = "";
            linkType_ = 0;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new DynamicLinkedPage();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private DynamicLinkedPage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            uuid_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 16: {
                            order_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            tag_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 34: {
                            linkTitle_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 42: {
                            sectionId_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 50: {
                            visibilityDependencyRule_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 58: {
                            enableDependencyRule_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 66: {
                            pageId_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 72: {
                            int rawValue = input.readEnum();
                            linkType_ = rawValue;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_com_renvalor_dynamicformsprotobuf_DynamicLinkedPage_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_com_renvalor_dynamicformsprotobuf_DynamicLinkedPage_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DynamicLinkedPage.class,
                            Builder.class);
        }

        private volatile Object uuid_;
        @Override
        public String getUuid() {
            Object ref = uuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                uuid_ = s;
                return s;
            }
        }
        @Override
        public ByteString getUuidBytes() {
            Object ref = uuid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                uuid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private int order_;
        @Override
        public int getOrder() {
            return order_;
        }

        private volatile Object tag_;
        @Override
        public String getTag() {
            Object ref = tag_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                tag_ = s;
                return s;
            }
        }
        @Override
        public ByteString getTagBytes() {
            Object ref = tag_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                tag_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private volatile Object linkTitle_;
        @Override
        public String getLinkTitle() {
            Object ref = linkTitle_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                linkTitle_ = s;
                return s;
            }
        }
        @Override
        public ByteString getLinkTitleBytes() {
            Object ref = linkTitle_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                linkTitle_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private volatile Object sectionId_;
        @Override
        public String getSectionId() {
            Object ref = sectionId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                sectionId_ = s;
                return s;
            }
        }
        @Override
        public ByteString getSectionIdBytes() {
            Object ref = sectionId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                sectionId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private volatile Object pageId_;
        @Override
        public String getPageId() {
            Object ref = pageId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                pageId_ = s;
                return s;
            }
        }
        @Override
        public ByteString getPageIdBytes() {
            Object ref = pageId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                pageId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private volatile Object visibilityDependencyRule_;
        @Override
        public String getVisibilityDependencyRule() {
            Object ref = visibilityDependencyRule_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                visibilityDependencyRule_ = s;
                return s;
            }
        }
        @Override
        public ByteString getVisibilityDependencyRuleBytes() {
            Object ref = visibilityDependencyRule_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                visibilityDependencyRule_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private volatile Object enableDependencyRule_;
        @Override
        public String getEnableDependencyRule() {
            Object ref = enableDependencyRule_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                enableDependencyRule_ = s;
                return s;
            }
        }
        @Override
        public ByteString getEnableDependencyRuleBytes() {
            Object ref = enableDependencyRule_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                enableDependencyRule_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private int linkType_;
        @Override
        public int getLinkTypeValue() {
            return linkType_;
        }
        @Override
        public LinkType getLinkType() {
            @SuppressWarnings("deprecation")
            LinkType result = LinkType.valueOf(linkType_);
            return result == null ? LinkType.UNRECOGNIZED : result;
        }

        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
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
            if (!getTagBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, tag_);
            }
            if (!getLinkTitleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, linkTitle_);
            }
            if (!getSectionIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, sectionId_);
            }
            if (!getVisibilityDependencyRuleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, visibilityDependencyRule_);
            }
            if (!getEnableDependencyRuleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, enableDependencyRule_);
            }
            if (!getPageIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, pageId_);
            }
            if (linkType_ != LinkType.LinkTypeDefault.getNumber()) {
                output.writeEnum(9, linkType_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getUuidBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, uuid_);
            }
            if (order_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, order_);
            }
            if (!getTagBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, tag_);
            }
            if (!getLinkTitleBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, linkTitle_);
            }
            if (!getSectionIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, sectionId_);
            }
            if (!getVisibilityDependencyRuleBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, visibilityDependencyRule_);
            }
            if (!getEnableDependencyRuleBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(7, enableDependencyRule_);
            }
            if (!getPageIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(8, pageId_);
            }
            if (linkType_ != LinkType.LinkTypeDefault.getNumber()) {
                size += CodedOutputStream.computeEnumSize(9, linkType_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof DynamicLinkedPage)) return super.equals(obj);
            DynamicLinkedPage other = (DynamicLinkedPage) obj;

            if (!getUuid().equals(other.getUuid())) return false;
            if (getOrder() != other.getOrder()) return false;
            if (!getTag().equals(other.getTag())) return false;
            if (!getLinkTitle().equals(other.getLinkTitle())) return false;
            if (!getSectionId().equals(other.getSectionId())) return false;
            if (!getPageId().equals(other.getPageId())) return false;
            if (!getVisibilityDependencyRule().equals(other.getVisibilityDependencyRule())) return false;
            if (!getEnableDependencyRule().equals(other.getEnableDependencyRule())) return false;
            if (linkType_ != other.linkType_) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) return memoizedHashCode;

            int hash = 779 + getDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getUuid().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getOrder();
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getTag().hashCode();
            hash = (37 * hash) + 4;
            hash = (53 * hash) + getLinkTitle().hashCode();
            hash = (37 * hash) + 5;
            hash = (53 * hash) + getSectionId().hashCode();
            hash = (37 * hash) + 8;
            hash = (53 * hash) + getPageId().hashCode();
            hash = (37 * hash) + 6;
            hash = (53 * hash) + getVisibilityDependencyRule().hashCode();
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getEnableDependencyRule().hashCode();
            hash = (37 * hash) + 9;
            hash = (53 * hash) + linkType_;
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static DynamicLinkedPage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DynamicLinkedPage parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DynamicLinkedPage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DynamicLinkedPage parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DynamicLinkedPage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DynamicLinkedPage parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DynamicLinkedPage parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DynamicLinkedPage parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DynamicLinkedPage parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DynamicLinkedPage parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DynamicLinkedPage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static DynamicLinkedPage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DynamicLinkedPage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements DynamicLinkedPageOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_com_renvalor_dynamicformsprotobuf_DynamicLinkedPage_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_com_renvalor_dynamicformsprotobuf_DynamicLinkedPage_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                DynamicLinkedPage.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (DynamicLinkedPage.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                uuid_ = "";
                order_ = 0;
                tag_ = "";
                linkTitle_ = "";
                sectionId_ = "";
                pageId_ = "";
                visibilityDependencyRule_ = "";
                enableDependencyRule_ = "";
                linkType_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_com_renvalor_dynamicformsprotobuf_DynamicLinkedPage_descriptor;
            }

            @Override
            public DynamicLinkedPage getDefaultInstanceForType() {
                return DynamicLinkedPage.getDefaultInstance();
            }

            @Override
            public DynamicLinkedPage build() {
                DynamicLinkedPage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DynamicLinkedPage buildPartial() {
                DynamicLinkedPage result = new DynamicLinkedPage(this);
                result.uuid_ = uuid_;
                result.order_ = order_;
                result.tag_ = tag_;
                result.linkTitle_ = linkTitle_;
                result.sectionId_ = sectionId_;
                result.pageId_ = pageId_;
                result.visibilityDependencyRule_ = visibilityDependencyRule_;
                result.enableDependencyRule_ = enableDependencyRule_;
                result.linkType_ = linkType_;
                onBuilt();
                return result;
            }

            @Override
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

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof DynamicLinkedPage) {
                    return mergeFrom((DynamicLinkedPage) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(DynamicLinkedPage other) {
                if (other == DynamicLinkedPage.getDefaultInstance()) return this;
                if (!other.getUuid().isEmpty()) {
                    uuid_ = other.uuid_;
                    onChanged();
                }
                if (other.getOrder() != 0) {
                    setOrder(other.getOrder());
                }
                if (!other.getTag().isEmpty()) {
                    tag_ = other.tag_;
                    onChanged();
                }
                if (!other.getLinkTitle().isEmpty()) {
                    linkTitle_ = other.linkTitle_;
                    onChanged();
                }
                if (!other.getSectionId().isEmpty()) {
                    sectionId_ = other.sectionId_;
                    onChanged();
                }
                if (!other.getPageId().isEmpty()) {
                    pageId_ = other.pageId_;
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
                if (other.linkType_ != 0) {
                    setLinkTypeValue(other.getLinkTypeValue());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                DynamicLinkedPage parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DynamicLinkedPage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private Object uuid_ = "";
            @Override
            public String getUuid() {
                Object ref = uuid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    uuid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            @Override
            public ByteString getUuidBytes() {
                Object ref = uuid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    uuid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setUuid(String value) {
                Objects.requireNonNull(value);
                
                uuid_ = value;
                onChanged();
                return this;
            }
            public Builder clearUuid() {
                
                uuid_ = getDefaultInstance().getUuid();
                onChanged();
                return this;
            }
            public Builder setUuidBytes(ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);
                
                uuid_ = value;
                onChanged();
                return this;
            }

            private int order_;
            @Override
            public int getOrder() {
                return order_;
            }
            public Builder setOrder(int value) {
                
                order_ = value;
                onChanged();
                return this;
            }
            public Builder clearOrder() {

                order_ = 0;
                onChanged();
                return this;
            }

            private Object tag_ = "";
            @Override
            public String getTag() {
                Object ref = tag_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    tag_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            @Override
            public ByteString getTagBytes() {
                Object ref = tag_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    tag_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setTag(String value) {
                Objects.requireNonNull(value);
                
                tag_ = value;
                onChanged();
                return this;
            }
            public Builder clearTag() {
                
                tag_ = getDefaultInstance().getTag();
                onChanged();
                return this;
            }
            public Builder setTagBytes(ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);
                
                tag_ = value;
                onChanged();
                return this;
            }

            private Object linkTitle_ = "";
            @Override
            public String getLinkTitle() {
                Object ref = linkTitle_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    linkTitle_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            @Override
            public ByteString getLinkTitleBytes() {
                Object ref = linkTitle_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    linkTitle_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setLinkTitle(String value) {
                Objects.requireNonNull(value);
                
                linkTitle_ = value;
                onChanged();
                return this;
            }
            public Builder clearLinkTitle() {
                
                linkTitle_ = getDefaultInstance().getLinkTitle();
                onChanged();
                return this;
            }
            public Builder setLinkTitleBytes(ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);
                
                linkTitle_ = value;
                onChanged();
                return this;
            }

            private Object sectionId_ = "";
            @Override
            public String getSectionId() {
                Object ref = sectionId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    sectionId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            @Override
            public ByteString getSectionIdBytes() {
                Object ref = sectionId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    sectionId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setSectionId(String value) {
                Objects.requireNonNull(value);
                
                sectionId_ = value;
                onChanged();
                return this;
            }
            public Builder clearSectionId() {
                
                sectionId_ = getDefaultInstance().getSectionId();
                onChanged();
                return this;
            }
            public Builder setSectionIdBytes(ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);
                
                sectionId_ = value;
                onChanged();
                return this;
            }

            private Object pageId_ = "";
            @Override
            public String getPageId() {
                Object ref = pageId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    pageId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            @Override
            public ByteString getPageIdBytes() {
                Object ref = pageId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    pageId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setPageId(String value) {
                Objects.requireNonNull(value);
                
                pageId_ = value;
                onChanged();
                return this;
            }
            public Builder clearPageId() {
                
                pageId_ = getDefaultInstance().getPageId();
                onChanged();
                return this;
            }
            public Builder setPageIdBytes(ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);
                
                pageId_ = value;
                onChanged();
                return this;
            }
            private Object visibilityDependencyRule_ = "";
            @Override
            public String getVisibilityDependencyRule() {
                Object ref = visibilityDependencyRule_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    visibilityDependencyRule_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            @Override
            public ByteString getVisibilityDependencyRuleBytes() {
                Object ref = visibilityDependencyRule_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    visibilityDependencyRule_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setVisibilityDependencyRule(String value) {
                Objects.requireNonNull(value);
                
                visibilityDependencyRule_ = value;
                onChanged();
                return this;
            }
            public Builder clearVisibilityDependencyRule() {
                
                visibilityDependencyRule_ = getDefaultInstance().getVisibilityDependencyRule();
                onChanged();
                return this;
            }
            public Builder setVisibilityDependencyRuleBytes(ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);
                
                visibilityDependencyRule_ = value;
                onChanged();
                return this;
            }

            private Object enableDependencyRule_ = "";
            @Override
            public String getEnableDependencyRule() {
                Object ref = enableDependencyRule_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    enableDependencyRule_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            @Override
            public ByteString getEnableDependencyRuleBytes() {
                Object ref = enableDependencyRule_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    enableDependencyRule_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setEnableDependencyRule(String value) {
                Objects.requireNonNull(value);
                
                enableDependencyRule_ = value;
                onChanged();
                return this;
            }
            public Builder clearEnableDependencyRule() {
                
                enableDependencyRule_ = getDefaultInstance().getEnableDependencyRule();
                onChanged();
                return this;
            }
            public Builder setEnableDependencyRuleBytes(ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);
                
                enableDependencyRule_ = value;
                onChanged();
                return this;
            }

            private int linkType_ = 0;
            @Override
            public int getLinkTypeValue() {
                return linkType_;
            }
            public Builder setLinkTypeValue(int value) {
                linkType_ = value;
                onChanged();
                return this;
            }
            @Override
            public LinkType getLinkType() {
                @SuppressWarnings("deprecation")
                LinkType result = LinkType.valueOf(linkType_);
                return result == null ? LinkType.UNRECOGNIZED : result;
            }
            public Builder setLinkType(LinkType value) {
                Objects.requireNonNull(value);

                linkType_ = value.getNumber();
                onChanged();
                return this;
            }
            public Builder clearLinkType() {

                linkType_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        private static final DynamicLinkedPage DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new DynamicLinkedPage();
        }

        public static DynamicLinkedPage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<DynamicLinkedPage> PARSER =
                new AbstractParser<DynamicLinkedPage>() {
                    @Override
                    public DynamicLinkedPage parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new DynamicLinkedPage(input, extensionRegistry);
                    }
                };

        public static Parser<DynamicLinkedPage> parser() {
            return PARSER;
        }

        @Override
        public Parser<DynamicLinkedPage> getParserForType() {
            return PARSER;
        }

        @Override
        public DynamicLinkedPage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    private static final Descriptors.Descriptor
            internal_static_com_renvalor_dynamicformsprotobuf_DynamicLinkedPage_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_com_renvalor_dynamicformsprotobuf_DynamicLinkedPage_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    private static  Descriptors.FileDescriptor
            descriptor;
    static {

        String[] descriptorData = {
                "\n" +
                        "\u001fforms_dynamic_linked_page.proto\u0012\"com.zucchetti.dynamicf" +
                        "ormsprotobuf\"\u00FA\u0001\n" +
                        "\u0011DynamicLinkedPage\u0012\f\n" +
                        "\u0004uuid\u0018\u0001 \u0001(\t\u0012\r\n" +
                        "\u0005order\u0018\u0002 \u0001(\u0005\u0012\u000B\n" +
                        "\u0003tag\u0018\u0003 \u0001(\t\u0012\u0011\n" +
                        "\tlinkTitle\u0018\u0004 \u0001(\t\u0012\u0012\n" +
                        "\nsection_id\u0018\u0005 \u0001(\t\u0012\u000F\n" +
                        "\u0007page_id\u0018\b \u0001(\t\u0012\"\n" +
                        "\u001avisibility_dependency_rule\u0018\u0006 \u0001(\t\u0012\u001E\n" +
                        "\u0016enable_dependency_rule\u0018\u0007 \u0001(\t\u0012?\n" +
                        "\tlink_type\u0018\t \u0001(\u000E2,.com.zucchetti.dynamicformsprotobuf.LinkType*1\n" +
                        "\bLinkType\u0012\u0013\n" +
                        "\u000FLinkTypeDefault\u0010\u0000\u0012\u0010\n" +
                        "\fLinkTypeText\u0010\u0001BL\n" +
                        "\"com.zucchetti.dynamicformsprotobuf\u00AA\u0002\"com.zucchetti.dynamicformsprotobuf\u00BA\u0002\u0000b\u0006proto3"};

        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(
                        descriptorData,
                        new Descriptors.FileDescriptor[] {
                        });

        internal_static_com_renvalor_dynamicformsprotobuf_DynamicLinkedPage_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_com_renvalor_dynamicformsprotobuf_DynamicLinkedPage_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_com_renvalor_dynamicformsprotobuf_DynamicLinkedPage_descriptor,
                        new String[] { "Uuid", "Order", "Tag", "LinkTitle", "SectionId", "PageId", "VisibilityDependencyRule", "EnableDependencyRule","LinkType" });

    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public enum LinkType implements ProtocolMessageEnum {
        LinkTypeDefault(0),
        LinkTypeText(1),
        UNRECOGNIZED(-1),
        ;

        public static final int LinkTypeDefault_VALUE = 0;
        public static final int LinkTypeText_VALUE = 1;


        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Deprecated
        public static LinkType valueOf(int value) {
            return forNumber(value);
        }

        public static LinkType forNumber(int value) {
            switch (value) {
                case 0: return LinkTypeDefault;
                case 1: return LinkTypeText;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<LinkType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                LinkType> internalValueMap =
                new Internal.EnumLiteMap<LinkType>() {
                    @Override
                    public LinkType findValueByNumber(int number) {
                        return LinkType.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return FormsDynamicLinkedPage.getDescriptor().getEnumTypes().get(0);
        }

        private static final LinkType[] VALUES = values();

        public static LinkType valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private LinkType(int value) {
            this.value = value;
        }
    }

}
