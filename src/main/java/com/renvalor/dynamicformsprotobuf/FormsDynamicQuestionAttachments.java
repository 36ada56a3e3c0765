package com.renvalor.dynamicformsprotobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class FormsDynamicQuestionAttachments {
    private FormsDynamicQuestionAttachments() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    // file descriptor
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n(forms_dynamic_question_attachments.proto\u0012\"com.zucchetti.dynamicformsprotobuf\"\u00c7\u0002\n"
                        + "\u0019AttachmentsQuestionFields\u0012\u0013\n\u000bsave_to_dms\u0018"
                        + "\u0001 \u0001(\b\u0012\"\n\u001aallow_multiple_attachments\u0018\u0002"
                        + " \u0001(\b\u0012R\n\u0012attachment_context\u0018\u0003 \u0001(\u000e26.com."
                        + "zucchetti.dynamicformsprotobuf.AttachmentsContext\u0012Q\n\u0011dms_co"
                        + "nfiguration\u0018\u0004 \u0001(\u000b24.com.zucchetti.dynamicformspro"
                        + "tobuf.DmsConfigurationH\u0000\u0012 \n\u0016dms_configuration_name\u0018"
                        + "\u0005 \u0001(\tH\u0000\u0012\u001a\n\u0012hide_image_preview\u0018\u0006 \u0001(\bB\f\n\n"
                        + "dms_config\"P\n\u0010DmsConfiguration\u0012\u0012\n\noriginator\u0018\u0001"
                        + " \u0001(\t\u0012\u000f\n\u0007user_id\u0018\u0002 \u0001(\u0005\u0012\u0017\n\u000fm"
                        + "ax_upload_size\u0018\u0003 \u0001(\u0003*n\n\u0012AttachmentsContext\u0012"
                        + "\u0019\n\u0015AttachmentsContextAll\u0010\u0000\u0012\u001c\n\u0018Attachmen"
                        + "tsContextImages\u0010\u0001\u0012\u001f\n\u001bAttachmentsContextDocument"
                        + "s\u0010\u0002BL\n\"com.zucchetti.dynamicformsprotobuf\u00aa"
                        + "\u0002\"com.zucchetti.dynamicformsprotobuf\u00ba\u0002\u0000b\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[] {
            });
    }

    private static final Descriptors.Descriptor internal_static_com_renvalor_dynamicformsprotobuf_AttachmentsQuestionFields_descriptor =
        getDescriptor().getMessageTypes().get(0);
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_dynamicformsprotobuf_AttachmentsQuestionFields_fieldAccessorTable
        = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_renvalor_dynamicformsprotobuf_AttachmentsQuestionFields_descriptor,
            new String[] {"SaveToDms", "AllowMultipleAttachments", "AttachmentContext", "DmsConfiguration",
                "DmsConfigurationName", "HideImagePreview", "DmsConfig",});
    private static final Descriptors.Descriptor internal_static_com_renvalor_dynamicformsprotobuf_DmsConfiguration_descriptor =
        getDescriptor().getMessageTypes().get(1);
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_dynamicformsprotobuf_DmsConfiguration_fieldAccessorTable
        = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_renvalor_dynamicformsprotobuf_DmsConfiguration_descriptor,
            new String[] {"Originator", "UserId", "MaxUploadSize",});

    public interface AttachmentsQuestionFieldsOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

        boolean getSaveToDms();

        boolean getAllowMultipleAttachments();

        AttachmentsContext getAttachmentContext();

        int getAttachmentContextValue();

        boolean hasDmsConfiguration();

        DmsConfiguration getDmsConfiguration();

        DmsConfigurationOrBuilder getDmsConfigurationOrBuilder();

        String getDmsConfigurationName();

        com.google.protobuf.ByteString getDmsConfigurationNameBytes();

        boolean getHideImagePreview();

        AttachmentsQuestionFields.DmsConfigCase getDmsConfigCase();
    }

    public static final class AttachmentsQuestionFields extends
        com.google.protobuf.GeneratedMessageV3 implements AttachmentsQuestionFieldsOrBuilder {

        private AttachmentsQuestionFields(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private AttachmentsQuestionFields() {
            this.attachmentContext_ = 0;
        }

        @Override
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new AttachmentsQuestionFields();
        }

        @Override
        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private AttachmentsQuestionFields(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensions)
            throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensions);
            com.google.protobuf.UnknownFieldSet.Builder unknownFieldsBuilder =
                com.google.protobuf.UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensions,
                                tag)) {
                                done = true;
                            }
                            break;
                        case 8:
                            this.saveToDms_ = input.readBool();
                            break;
                        case 16:
                            this.allowMultipleAttachments_ = input.readBool();
                            break;
                        case 24:
                            this.attachmentContext_ = input.readEnum();
                            break;
                        case 34:
                            DmsConfiguration.Builder subBuilder = null;
                            if (this.dmsConfigCase_ == 4) {
                                subBuilder = ((DmsConfiguration) this.dmsConfig_).toBuilder();
                            }
                            this.dmsConfig_ = input.readMessage(DmsConfiguration.parser(), extensions);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((DmsConfiguration) this.dmsConfig_);
                                this.dmsConfig_ = subBuilder.buildPartial();
                            }
                            this.dmsConfigCase_ = 4;
                            break;
                        case 42:
                            String s = input.readStringRequireUtf8();
                            this.dmsConfigCase_ = 5;
                            this.dmsConfig_ = s;
                            break;
                        case 48:
                            this.hideImagePreview_ = input.readBool();
                            break;
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }
            finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_com_renvalor_dynamicformsprotobuf_AttachmentsQuestionFields_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_com_renvalor_dynamicformsprotobuf_AttachmentsQuestionFields_fieldAccessorTable
                .ensureFieldAccessorsInitialized(AttachmentsQuestionFields.class, Builder.class);
        }

        private int dmsConfigCase_ = 0;
        @SuppressWarnings("serial")
        private Object dmsConfig_;

        public enum DmsConfigCase implements com.google.protobuf.Internal.EnumLite,
            com.google.protobuf.AbstractMessageLite.InternalOneOfEnum {
            DMS_CONFIGURATION(4), DMS_CONFIGURATION_NAME(5), DMSCONFIG_NOT_SET(0);

            private final int value;

            DmsConfigCase(int value) {
                this.value = value;
            }

            @Deprecated
            public static DmsConfigCase valueOf(int value) {
                return forNumber(value);
            }

            public static DmsConfigCase forNumber(int value) {
                switch (value) {
                    case 4:
                        return DMS_CONFIGURATION;
                    case 5:
                        return DMS_CONFIGURATION_NAME;
                    case 0:
                        return DMSCONFIG_NOT_SET;
                    default:
                        return null;
                }
            }

            @Override
            public int getNumber() {
                return this.value;
            }
        }

        @Override
        public DmsConfigCase getDmsConfigCase() {
            return DmsConfigCase.forNumber(this.dmsConfigCase_);
        }

        public static final int SAVE_TO_DMS_FIELD_NUMBER = 1;
        private boolean saveToDms_ = false;

        /**
         * <code>bool save_to_dms = 1;</code>
         *
         * @return The saveToDms.
         */
        @Override
        public boolean getSaveToDms() {
            return this.saveToDms_;
        }

        public static final int ALLOW_MULTIPLE_ATTACHMENTS_FIELD_NUMBER = 2;
        private boolean allowMultipleAttachments_ = false;

        /**
         * <code>bool allow_multiple_attachments = 2;</code>
         *
         * @return The allowMultipleAttachments.
         */
        @Override
        public boolean getAllowMultipleAttachments() {
            return this.allowMultipleAttachments_;
        }

        public static final int ATTACHMENT_CONTEXT_FIELD_NUMBER = 3;
        private int attachmentContext_ = 0;

        /**
         * <code>.com.renvalor.dynamicformsprotobuf.AttachmentsContext attachment_context = 3;</code>
         *
         * @return The enum numeric value on the wire for attachmentContext.
         */
        @Override
        public int getAttachmentContextValue() {
            return this.attachmentContext_;
        }

        /**
         * <code>.com.renvalor.dynamicformsprotobuf.AttachmentsContext attachment_context = 3;</code>
         *
         * @return The attachmentContext.
         */
        @Override
        public AttachmentsContext getAttachmentContext() {
            AttachmentsContext result = AttachmentsContext.forNumber(this.attachmentContext_);
            return result == null ? AttachmentsContext.UNRECOGNIZED : result;
        }

        public static final int DMS_CONFIGURATION_FIELD_NUMBER = 4;

        /**
         * <code>.com.renvalor.dynamicformsprotobuf.DmsConfiguration dms_configuration = 4;</code>
         *
         * @return Whether the dmsConfiguration field is set.
         */
        @Override
        public boolean hasDmsConfiguration() {
            return this.dmsConfigCase_ == 4;
        }

        /**
         * <code>.com.renvalor.dynamicformsprotobuf.DmsConfiguration dms_configuration = 4;</code>
         *
         * @return The dmsConfiguration.
         */
        @Override
        public DmsConfiguration getDmsConfiguration() {
            if (this.dmsConfigCase_ == 4) {
                return (DmsConfiguration) this.dmsConfig_;
            }
            return DmsConfiguration.getDefaultInstance();
        }

        /**
         * <code>.com.renvalor.dynamicformsprotobuf.DmsConfiguration dms_configuration = 4;</code>
         */
        @Override
        public DmsConfigurationOrBuilder getDmsConfigurationOrBuilder() {
            if (this.dmsConfigCase_ == 4) {
                return (DmsConfiguration) this.dmsConfig_;
            }
            return DmsConfiguration.getDefaultInstance();
        }

        public static final int DMS_CONFIGURATION_NAME_FIELD_NUMBER = 5;

        /**
         * <code>string dms_configuration_name = 5;</code>
         *
         * @return The dmsConfigurationName.
         */
        @Override
        public String getDmsConfigurationName() {
            Object ref = "";
            if (this.dmsConfigCase_ == 5) {
                ref = this.dmsConfig_;
            }
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (this.dmsConfigCase_ == 5) {
                    this.dmsConfig_ = s;
                }
                return s;
            }
        }

        /**
         * <code>string dms_configuration_name = 5;</code>
         *
         * @return The bytes for dmsConfigurationName.
         */
        @Override
        public com.google.protobuf.ByteString getDmsConfigurationNameBytes() {
            Object ref = "";
            if (this.dmsConfigCase_ == 5) {
                ref = this.dmsConfig_;
            }
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                    .copyFromUtf8((String) ref);
                if (this.dmsConfigCase_ == 5) {
                    this.dmsConfig_ = b;
                }
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int HIDE_IMAGE_PREVIEW_FIELD_NUMBER = 6;
        private boolean hideImagePreview_ = false;

        /**
         * <code>bool hide_image_preview = 6;</code>
         *
         * @return The hideImagePreview.
         */
        @Override
        public boolean getHideImagePreview() {
            return this.hideImagePreview_;
        }

        private byte memoizedIsInitialized = -1;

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
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (this.saveToDms_) {
                output.writeBool(1, this.saveToDms_);
            }
            if (this.allowMultipleAttachments_) {
                output.writeBool(2, this.allowMultipleAttachments_);
            }
            if (this.attachmentContext_ != AttachmentsContext.AttachmentsContextAll.getNumber()) {
                output.writeEnum(3, this.attachmentContext_);
            }
            if (this.dmsConfigCase_ == 4) {
                output.writeMessage(4, (DmsConfiguration) this.dmsConfig_);
            }
            if (this.dmsConfigCase_ == 5) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 5, this.dmsConfig_);
            }
            if (this.hideImagePreview_) {
                output.writeBool(6, this.hideImagePreview_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (this.saveToDms_) {
                size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(1, this.saveToDms_);
            }
            if (this.allowMultipleAttachments_) {
                size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(2, this.allowMultipleAttachments_);
            }
            if (this.attachmentContext_
                != AttachmentsContext.AttachmentsContextAll.getNumber()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(3, this.attachmentContext_);
            }
            if (this.dmsConfigCase_ == 4) {
                size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(4, (DmsConfiguration) this.dmsConfig_);
            }
            if (this.dmsConfigCase_ == 5) {
                size += com.google.protobuf.GeneratedMessageV3
                    .computeStringSize(5, this.dmsConfig_);
            }
            if (this.hideImagePreview_) {
                size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(6, this.hideImagePreview_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AttachmentsQuestionFields)) {
                return super.equals(obj);
            }
            AttachmentsQuestionFields other =
                (AttachmentsQuestionFields) obj;

            if (getSaveToDms()
                != other.getSaveToDms()) {
                return false;
            }
            if (getAllowMultipleAttachments()
                != other.getAllowMultipleAttachments()) {
                return false;
            }
            if (this.attachmentContext_ != other.attachmentContext_) {
                return false;
            }
            if (getHideImagePreview()
                != other.getHideImagePreview()) {
                return false;
            }
            if (!getDmsConfigCase().equals(other.getDmsConfigCase())) {
                return false;
            }
            switch (this.dmsConfigCase_) {
                case 4:
                    if (!getDmsConfiguration()
                        .equals(other.getDmsConfiguration())) {
                        return false;
                    }
                    break;
                case 5:
                    if (!getDmsConfigurationName()
                        .equals(other.getDmsConfigurationName())) {
                        return false;
                    }
                    break;
                case 0:
                default:
            }
            if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + SAVE_TO_DMS_FIELD_NUMBER;
            hash = 53 * hash + com.google.protobuf.Internal.hashBoolean(getSaveToDms());
            hash = 37 * hash + ALLOW_MULTIPLE_ATTACHMENTS_FIELD_NUMBER;
            hash = 53 * hash + com.google.protobuf.Internal
                .hashBoolean(getAllowMultipleAttachments());
            hash = 37 * hash + ATTACHMENT_CONTEXT_FIELD_NUMBER;
            hash = 53 * hash + this.attachmentContext_;
            hash = 37 * hash + HIDE_IMAGE_PREVIEW_FIELD_NUMBER;
            hash = 53 * hash + com.google.protobuf.Internal.hashBoolean(getHideImagePreview());
            switch (this.dmsConfigCase_) {
                case 4:
                    hash = 37 * hash + DMS_CONFIGURATION_FIELD_NUMBER;
                    hash = 53 * hash + getDmsConfiguration().hashCode();
                    break;
                case 5:
                    hash = 37 * hash + DMS_CONFIGURATION_NAME_FIELD_NUMBER;
                    hash = 53 * hash + getDmsConfigurationName().hashCode();
                    break;
                case 0:
                default:
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static AttachmentsQuestionFields parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AttachmentsQuestionFields parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AttachmentsQuestionFields parseFrom(
            com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AttachmentsQuestionFields parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AttachmentsQuestionFields parseFrom(
            byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AttachmentsQuestionFields parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AttachmentsQuestionFields parseFrom(InputStream input)
            throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AttachmentsQuestionFields parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input,
                extensionRegistry);
        }

        public static AttachmentsQuestionFields parseDelimitedFrom(InputStream input)
            throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static AttachmentsQuestionFields parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input,
                extensionRegistry);
        }

        public static AttachmentsQuestionFields parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AttachmentsQuestionFields parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input,
                extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AttachmentsQuestionFields prototype) {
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
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            AttachmentsQuestionFieldsOrBuilder {

            private int dmsConfigCase_ = 0;
            private Object dmsConfig_;

            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_com_renvalor_dynamicformsprotobuf_AttachmentsQuestionFields_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_com_renvalor_dynamicformsprotobuf_AttachmentsQuestionFields_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(AttachmentsQuestionFields.class,
                        Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.saveToDms_ = false;
                this.allowMultipleAttachments_ = false;
                this.attachmentContext_ = 0;
                this.hideImagePreview_ = false;
                this.dmsConfigCase_ = 0;
                this.dmsConfig_ = null;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_com_renvalor_dynamicformsprotobuf_AttachmentsQuestionFields_descriptor;
            }

            @Override
            public AttachmentsQuestionFields getDefaultInstanceForType() {
                return AttachmentsQuestionFields.getDefaultInstance();
            }

            @Override
            public AttachmentsQuestionFields build() {
                AttachmentsQuestionFields result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public AttachmentsQuestionFields buildPartial() {
                AttachmentsQuestionFields result =
                    new AttachmentsQuestionFields(this);
                result.saveToDms_ = this.saveToDms_;
                result.allowMultipleAttachments_ = this.allowMultipleAttachments_;
                result.attachmentContext_ = this.attachmentContext_;
                if (this.dmsConfigCase_ == 4) {
                    if (this.dmsConfigurationBuilder_ == null) {
                        result.dmsConfig_ = this.dmsConfig_;
                    } else {
                        result.dmsConfig_ = this.dmsConfigurationBuilder_.build();
                    }
                }
                if (this.dmsConfigCase_ == 5) {
                    result.dmsConfig_ = this.dmsConfig_;
                }
                result.hideImagePreview_ = this.hideImagePreview_;
                result.dmsConfigCase_ = this.dmsConfigCase_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof AttachmentsQuestionFields) {
                    return mergeFrom((AttachmentsQuestionFields) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(AttachmentsQuestionFields other) {
                if (other == AttachmentsQuestionFields.getDefaultInstance()) {
                    return this;
                }
                if (other.getSaveToDms()) {
                    setSaveToDms(other.getSaveToDms());
                }
                if (other.getAllowMultipleAttachments()) {
                    setAllowMultipleAttachments(other.getAllowMultipleAttachments());
                }
                if (other.attachmentContext_ != 0) {
                    setAttachmentContextValue(other.getAttachmentContextValue());
                }
                if (other.getHideImagePreview()) {
                    setHideImagePreview(other.getHideImagePreview());
                }
                switch (other.getDmsConfigCase()) {
                    case DMS_CONFIGURATION: {
                        mergeDmsConfiguration(other.getDmsConfiguration());
                        break;
                    }
                    case DMS_CONFIGURATION_NAME: {
                        this.dmsConfigCase_ = 5;
                        this.dmsConfig_ = other.dmsConfig_;
                        onChanged();
                        break;
                    }
                    case DMSCONFIG_NOT_SET:
                        break;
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
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
                AttachmentsQuestionFields parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AttachmentsQuestionFields) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
                finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public DmsConfigCase getDmsConfigCase() {
                return DmsConfigCase.forNumber(this.dmsConfigCase_);
            }

            public Builder clearDmsConfig() {
                this.dmsConfigCase_ = 0;
                this.dmsConfig_ = null;
                onChanged();
                return this;
            }

            private boolean saveToDms_;

            /**
             * <code>bool save_to_dms = 1;</code>
             *
             * @return The saveToDms.
             */
            @Override
            public boolean getSaveToDms() {
                return this.saveToDms_;
            }

            /**
             * <code>bool save_to_dms = 1;</code>
             *
             * @param value The saveToDms to set.
             * @return This builder for chaining.
             */
            public Builder setSaveToDms(boolean value) {

                this.saveToDms_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>bool save_to_dms = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSaveToDms() {

                this.saveToDms_ = false;
                onChanged();
                return this;
            }

            private boolean allowMultipleAttachments_;

            /**
             * <code>bool allow_multiple_attachments = 2;</code>
             *
             * @return The allowMultipleAttachments.
             */
            @Override
            public boolean getAllowMultipleAttachments() {
                return this.allowMultipleAttachments_;
            }

            /**
             * <code>bool allow_multiple_attachments = 2;</code>
             *
             * @param value The allowMultipleAttachments to set.
             * @return This builder for chaining.
             */
            public Builder setAllowMultipleAttachments(boolean value) {

                this.allowMultipleAttachments_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>bool allow_multiple_attachments = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearAllowMultipleAttachments() {

                this.allowMultipleAttachments_ = false;
                onChanged();
                return this;
            }

            private int attachmentContext_ = 0;

            /**
             * <code>.com.renvalor.dynamicformsprotobuf.AttachmentsContext attachment_context = 3;</code>
             *
             * @return The enum numeric value on the wire for attachmentContext.
             */
            @Override
            public int getAttachmentContextValue() {
                return this.attachmentContext_;
            }

            /**
             * <code>.com.renvalor.dynamicformsprotobuf.AttachmentsContext attachment_context = 3;</code>
             *
             * @param value The enum numeric value on the wire for attachmentContext to set.
             * @return This builder for chaining.
             */
            public Builder setAttachmentContextValue(int value) {
                this.attachmentContext_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>.com.renvalor.dynamicformsprotobuf.AttachmentsContext attachment_context = 3;</code>
             *
             * @return The attachmentContext.
             */
            @Override
            public AttachmentsContext getAttachmentContext() {
                AttachmentsContext result = AttachmentsContext.forNumber(this.attachmentContext_);
                return result == null ? AttachmentsContext.UNRECOGNIZED : result;
            }

            /**
             * <code>.com.renvalor.dynamicformsprotobuf.AttachmentsContext attachment_context = 3;</code>
             *
             * @param value The attachmentContext to set.
             * @return This builder for chaining.
             */
            public Builder setAttachmentContext(AttachmentsContext value) {
                Objects.requireNonNull(value);

                this.attachmentContext_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>.com.renvalor.dynamicformsprotobuf.AttachmentsContext attachment_context = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearAttachmentContext() {

                this.attachmentContext_ = 0;
                onChanged();
                return this;
            }

            private com.google.protobuf.SingleFieldBuilderV3<
                DmsConfiguration, DmsConfiguration.Builder, DmsConfigurationOrBuilder> dmsConfigurationBuilder_;

            /**
             * <code>.com.renvalor.dynamicformsprotobuf.DmsConfiguration dms_configuration = 4;</code>
             *
             * @return Whether the dmsConfiguration field is set.
             */
            @Override
            public boolean hasDmsConfiguration() {
                return this.dmsConfigCase_ == 4;
            }

            /**
             * <code>.com.renvalor.dynamicformsprotobuf.DmsConfiguration dms_configuration = 4;</code>
             *
             * @return The dmsConfiguration.
             */
            @Override
            public DmsConfiguration getDmsConfiguration() {
                if (this.dmsConfigurationBuilder_ == null) {
                    if (this.dmsConfigCase_ == 4) {
                        return (DmsConfiguration) this.dmsConfig_;
                    }
                    return DmsConfiguration.getDefaultInstance();
                } else {
                    if (this.dmsConfigCase_ == 4) {
                        return this.dmsConfigurationBuilder_.getMessage();
                    }
                    return DmsConfiguration.getDefaultInstance();
                }
            }

            /**
             * <code>.com.renvalor.dynamicformsprotobuf.DmsConfiguration dms_configuration = 4;</code>
             */
            public Builder setDmsConfiguration(DmsConfiguration value) {
                if (this.dmsConfigurationBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.dmsConfig_ = value;
                    onChanged();
                } else {
                    this.dmsConfigurationBuilder_.setMessage(value);
                }
                this.dmsConfigCase_ = 4;
                return this;
            }

            /**
             * <code>.com.renvalor.dynamicformsprotobuf.DmsConfiguration dms_configuration = 4;</code>
             */
            public Builder setDmsConfiguration(
                DmsConfiguration.Builder builderForValue) {
                if (this.dmsConfigurationBuilder_ == null) {
                    this.dmsConfig_ = builderForValue.build();
                    onChanged();
                } else {
                    this.dmsConfigurationBuilder_.setMessage(builderForValue.build());
                }
                this.dmsConfigCase_ = 4;
                return this;
            }

            /**
             * <code>.com.renvalor.dynamicformsprotobuf.DmsConfiguration dms_configuration = 4;</code>
             */
            public Builder mergeDmsConfiguration(DmsConfiguration value) {
                if (this.dmsConfigurationBuilder_ == null) {
                    if (this.dmsConfigCase_ == 4 && this.dmsConfig_ != DmsConfiguration
                        .getDefaultInstance()) {
                        this.dmsConfig_ = DmsConfiguration.newBuilder(
                            (DmsConfiguration) this.dmsConfig_).mergeFrom(value).buildPartial();
                    } else {
                        this.dmsConfig_ = value;
                    }
                    onChanged();
                } else {
                    if (this.dmsConfigCase_ == 4) {
                        this.dmsConfigurationBuilder_.mergeFrom(value);
                    } else {
                        this.dmsConfigurationBuilder_.setMessage(value);
                    }
                }
                this.dmsConfigCase_ = 4;
                return this;
            }

            /**
             * <code>.com.renvalor.dynamicformsprotobuf.DmsConfiguration dms_configuration = 4;</code>
             */
            public Builder clearDmsConfiguration() {
                if (this.dmsConfigurationBuilder_ == null) {
                    if (this.dmsConfigCase_ == 4) {
                        this.dmsConfigCase_ = 0;
                        this.dmsConfig_ = null;
                        onChanged();
                    }
                } else {
                    if (this.dmsConfigCase_ == 4) {
                        this.dmsConfigCase_ = 0;
                        this.dmsConfig_ = null;
                    }
                    this.dmsConfigurationBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>.com.renvalor.dynamicformsprotobuf.DmsConfiguration dms_configuration = 4;</code>
             */
            public DmsConfiguration.Builder getDmsConfigurationBuilder() {
                return getDmsConfigurationFieldBuilder().getBuilder();
            }

            /**
             * <code>.com.renvalor.dynamicformsprotobuf.DmsConfiguration dms_configuration = 4;</code>
             */
            @Override
            public DmsConfigurationOrBuilder getDmsConfigurationOrBuilder() {
                if ((this.dmsConfigCase_ == 4) && (this.dmsConfigurationBuilder_ != null)) {
                    return this.dmsConfigurationBuilder_.getMessageOrBuilder();
                } else {
                    if (this.dmsConfigCase_ == 4) {
                        return (DmsConfiguration) this.dmsConfig_;
                    }
                    return DmsConfiguration.getDefaultInstance();
                }
            }

            /**
             * <code>.com.renvalor.dynamicformsprotobuf.DmsConfiguration dms_configuration = 4;</code>
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                DmsConfiguration, DmsConfiguration.Builder, DmsConfigurationOrBuilder>
            getDmsConfigurationFieldBuilder() {
                if (this.dmsConfigurationBuilder_ == null) {
                    if (!(this.dmsConfigCase_ == 4)) {
                        this.dmsConfig_ = DmsConfiguration.getDefaultInstance();
                    }
                    this.dmsConfigurationBuilder_ =
                        new com.google.protobuf.SingleFieldBuilderV3<>(
                            (DmsConfiguration) this.dmsConfig_,
                            getParentForChildren(),
                            isClean());
                    this.dmsConfig_ = null;
                }
                this.dmsConfigCase_ = 4;
                onChanged();
                return this.dmsConfigurationBuilder_;
            }

            /**
             * <code>string dms_configuration_name = 5;</code>
             *
             * @return The dmsConfigurationName.
             */
            @Override
            public String getDmsConfigurationName() {
                Object ref = "";
                if (this.dmsConfigCase_ == 5) {
                    ref = this.dmsConfig_;
                }
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (this.dmsConfigCase_ == 5) {
                        this.dmsConfig_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string dms_configuration_name = 5;</code>
             *
             * @return The bytes for dmsConfigurationName.
             */
            @Override
            public com.google.protobuf.ByteString getDmsConfigurationNameBytes() {
                Object ref = "";
                if (this.dmsConfigCase_ == 5) {
                    ref = this.dmsConfig_;
                }
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b
                        = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    if (this.dmsConfigCase_ == 5) {
                        this.dmsConfig_ = b;
                    }
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string dms_configuration_name = 5;</code>
             *
             * @param value The dmsConfigurationName to set.
             * @return This builder for chaining.
             */
            public Builder setDmsConfigurationName(String value) {
                Objects.requireNonNull(value);
                this.dmsConfigCase_ = 5;
                this.dmsConfig_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string dms_configuration_name = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDmsConfigurationName() {

                if (this.dmsConfigCase_ == 5) {
                    this.dmsConfigCase_ = 0;
                    this.dmsConfig_ = null;
                    onChanged();
                }
                return this;
            }

            /**
             * <code>string dms_configuration_name = 5;</code>
             *
             * @param value The bytes for dmsConfigurationName to set.
             * @return This builder for chaining.
             */
            public Builder setDmsConfigurationNameBytes(
                com.google.protobuf.ByteString value) {
                Objects.requireNonNull(value);
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.dmsConfigCase_ = 5;
                this.dmsConfig_ = value;
                onChanged();
                return this;
            }

            private boolean hideImagePreview_;

            /**
             * <code>bool hide_image_preview = 6;</code>
             *
             * @return The hideImagePreview.
             */
            @Override
            public boolean getHideImagePreview() {
                return this.hideImagePreview_;
            }

            /**
             * <code>bool hide_image_preview = 6;</code>
             *
             * @param value The hideImagePreview to set.
             * @return This builder for chaining.
             */
            public Builder setHideImagePreview(boolean value) {

                this.hideImagePreview_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>bool hide_image_preview = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearHideImagePreview() {

                this.hideImagePreview_ = false;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        private static final AttachmentsQuestionFields DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new AttachmentsQuestionFields();
        }

        public static AttachmentsQuestionFields getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final com.google.protobuf.Parser<AttachmentsQuestionFields> PARSER =
            new com.google.protobuf.AbstractParser<AttachmentsQuestionFields>() {
                @Override
                public AttachmentsQuestionFields parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new AttachmentsQuestionFields(input, extensionRegistry);
                }
            };

        public static com.google.protobuf.Parser<AttachmentsQuestionFields> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<AttachmentsQuestionFields> getParserForType() {
            return PARSER;
        }

        @Override
        public AttachmentsQuestionFields getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public interface DmsConfigurationOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

        String getOriginator();

        com.google.protobuf.ByteString getOriginatorBytes();

        int getUserId();

        long getMaxUploadSize();
    }

    public static final class DmsConfiguration extends
        com.google.protobuf.GeneratedMessageV3 implements DmsConfigurationOrBuilder {

        private DmsConfiguration(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private DmsConfiguration() {
            this.originator_ = "";
        }

        @Override
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new DmsConfiguration();
        }

        @Override
        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private DmsConfiguration(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensions)
            throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensions);
            com.google.protobuf.UnknownFieldSet.Builder unknownFieldsBuilder =
                com.google.protobuf.UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensions,
                                tag)) {
                                done = true;
                            }
                            break;
                        case 10:
                            String s = input.readStringRequireUtf8();
                            this.originator_ = s;
                            break;
                        case 16:
                            this.userId_ = input.readInt32();
                            break;
                        case 24:
                            this.maxUploadSize_ = input.readInt64();
                            break;
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }
            finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_com_renvalor_dynamicformsprotobuf_DmsConfiguration_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_com_renvalor_dynamicformsprotobuf_DmsConfiguration_fieldAccessorTable
                .ensureFieldAccessorsInitialized(DmsConfiguration.class, Builder.class);
        }

        public static final int ORIGINATOR_FIELD_NUMBER = 1;
        @SuppressWarnings("serial")
        private volatile Object originator_ = "";

        /**
         * <code>string originator = 1;</code>
         *
         * @return The originator.
         */
        @Override
        public String getOriginator() {
            Object ref = this.originator_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                this.originator_ = s;
                return s;
            }
        }

        /**
         * <code>string originator = 1;</code>
         *
         * @return The bytes for originator.
         */
        @Override
        public com.google.protobuf.ByteString getOriginatorBytes() {
            Object ref = this.originator_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                    .copyFromUtf8((String) ref);
                this.originator_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int USER_ID_FIELD_NUMBER = 2;
        private int userId_ = 0;

        /**
         * <code>int32 user_id = 2;</code>
         *
         * @return The userId.
         */
        @Override
        public int getUserId() {
            return this.userId_;
        }

        public static final int MAX_UPLOAD_SIZE_FIELD_NUMBER = 3;
        private long maxUploadSize_ = 0L;

        /**
         * <code>int64 max_upload_size = 3;</code>
         *
         * @return The maxUploadSize.
         */
        @Override
        public long getMaxUploadSize() {
            return this.maxUploadSize_;
        }

        private byte memoizedIsInitialized = -1;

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
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (!getOriginatorBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 1, this.originator_);
            }
            if (this.userId_ != 0) {
                output.writeInt32(2, this.userId_);
            }
            if (this.maxUploadSize_ != 0L) {
                output.writeInt64(3, this.maxUploadSize_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!getOriginatorBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, this.originator_);
            }
            if (this.userId_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(2, this.userId_);
            }
            if (this.maxUploadSize_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(3, this.maxUploadSize_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DmsConfiguration)) {
                return super.equals(obj);
            }
            DmsConfiguration other =
                (DmsConfiguration) obj;

            if (!getOriginator()
                .equals(other.getOriginator())) {
                return false;
            }
            if (getUserId()
                != other.getUserId()) {
                return false;
            }
            if (getMaxUploadSize()
                != other.getMaxUploadSize()) {
                return false;
            }
            if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + ORIGINATOR_FIELD_NUMBER;
            hash = 53 * hash + getOriginator().hashCode();
            hash = 37 * hash + USER_ID_FIELD_NUMBER;
            hash = 53 * hash + getUserId();
            hash = 37 * hash + MAX_UPLOAD_SIZE_FIELD_NUMBER;
            hash = 53 * hash + com.google.protobuf.Internal.hashLong(getMaxUploadSize());
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static DmsConfiguration parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DmsConfiguration parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DmsConfiguration parseFrom(
            com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DmsConfiguration parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DmsConfiguration parseFrom(
            byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DmsConfiguration parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DmsConfiguration parseFrom(InputStream input)
            throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DmsConfiguration parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input,
                extensionRegistry);
        }

        public static DmsConfiguration parseDelimitedFrom(InputStream input)
            throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DmsConfiguration parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input,
                extensionRegistry);
        }

        public static DmsConfiguration parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DmsConfiguration parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input,
                extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DmsConfiguration prototype) {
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
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            DmsConfigurationOrBuilder {

            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_com_renvalor_dynamicformsprotobuf_DmsConfiguration_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_com_renvalor_dynamicformsprotobuf_DmsConfiguration_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(DmsConfiguration.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.originator_ = "";
                this.userId_ = 0;
                this.maxUploadSize_ = 0L;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_com_renvalor_dynamicformsprotobuf_DmsConfiguration_descriptor;
            }

            @Override
            public DmsConfiguration getDefaultInstanceForType() {
                return DmsConfiguration.getDefaultInstance();
            }

            @Override
            public DmsConfiguration build() {
                DmsConfiguration result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DmsConfiguration buildPartial() {
                DmsConfiguration result = new DmsConfiguration(this);
                result.originator_ = this.originator_;
                result.userId_ = this.userId_;
                result.maxUploadSize_ = this.maxUploadSize_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof DmsConfiguration) {
                    return mergeFrom((DmsConfiguration) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(DmsConfiguration other) {
                if (other == DmsConfiguration.getDefaultInstance()) {
                    return this;
                }
                if (!other.getOriginator().isEmpty()) {
                    this.originator_ = other.originator_;
                    onChanged();
                }
                if (other.getUserId() != 0) {
                    setUserId(other.getUserId());
                }
                if (other.getMaxUploadSize() != 0L) {
                    setMaxUploadSize(other.getMaxUploadSize());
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
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
                DmsConfiguration parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DmsConfiguration) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
                finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private Object originator_ = "";

            /**
             * <code>string originator = 1;</code>
             *
             * @return The originator.
             */
            @Override
            public String getOriginator() {
                Object ref = this.originator_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.originator_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string originator = 1;</code>
             *
             * @return The bytes for originator.
             */
            @Override
            public com.google.protobuf.ByteString getOriginatorBytes() {
                Object ref = this.originator_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b
                        = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.originator_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string originator = 1;</code>
             *
             * @param value The originator to set.
             * @return This builder for chaining.
             */
            public Builder setOriginator(String value) {
                Objects.requireNonNull(value);
                this.originator_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string originator = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearOriginator() {

                this.originator_ = getDefaultInstance().getOriginator();
                onChanged();
                return this;
            }

            /**
             * <code>string originator = 1;</code>
             *
             * @param value The bytes for originator to set.
             * @return This builder for chaining.
             */
            public Builder setOriginatorBytes(com.google.protobuf.ByteString value) {
                Objects.requireNonNull(value);
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.originator_ = value;
                onChanged();
                return this;
            }

            private int userId_;

            /**
             * <code>int32 user_id = 2;</code>
             *
             * @return The userId.
             */
            @Override
            public int getUserId() {
                return this.userId_;
            }

            /**
             * <code>int32 user_id = 2;</code>
             *
             * @param value The userId to set.
             * @return This builder for chaining.
             */
            public Builder setUserId(int value) {

                this.userId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 user_id = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearUserId() {

                this.userId_ = 0;
                onChanged();
                return this;
            }

            private long maxUploadSize_;

            /**
             * <code>int64 max_upload_size = 3;</code>
             *
             * @return The maxUploadSize.
             */
            @Override
            public long getMaxUploadSize() {
                return this.maxUploadSize_;
            }

            /**
             * <code>int64 max_upload_size = 3;</code>
             *
             * @param value The maxUploadSize to set.
             * @return This builder for chaining.
             */
            public Builder setMaxUploadSize(long value) {

                this.maxUploadSize_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int64 max_upload_size = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMaxUploadSize() {

                this.maxUploadSize_ = 0L;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        private static final DmsConfiguration DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new DmsConfiguration();
        }

        public static DmsConfiguration getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final com.google.protobuf.Parser<DmsConfiguration> PARSER =
            new com.google.protobuf.AbstractParser<DmsConfiguration>() {
                @Override
                public DmsConfiguration parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new DmsConfiguration(input, extensionRegistry);
                }
            };

        public static com.google.protobuf.Parser<DmsConfiguration> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<DmsConfiguration> getParserForType() {
            return PARSER;
        }

        @Override
        public DmsConfiguration getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Protobuf enum {@code
     * com.renvalor.dynamicformsprotobuf.AttachmentsContext}
     */
    public enum AttachmentsContext implements com.google.protobuf.ProtocolMessageEnum {
        /**
         * <code>AttachmentsContextAll = 0;</code>
         */
        AttachmentsContextAll(0),
        /**
         * <code>AttachmentsContextImages = 1;</code>
         */
        AttachmentsContextImages(1),
        /**
         * <code>AttachmentsContextDocuments = 2;</code>
         */
        AttachmentsContextDocuments(2),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>AttachmentsContextAll = 0;</code>
         */
        public static final int AttachmentsContextAll_VALUE = 0;
        /**
         * <code>AttachmentsContextImages = 1;</code>
         */
        public static final int AttachmentsContextImages_VALUE = 1;
        /**
         * <code>AttachmentsContextDocuments = 2;</code>
         */
        public static final int AttachmentsContextDocuments_VALUE = 2;

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static AttachmentsContext valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static AttachmentsContext forNumber(int value) {
            switch (value) {
                case 0:
                    return AttachmentsContextAll;
                case 1:
                    return AttachmentsContextImages;
                case 2:
                    return AttachmentsContextDocuments;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<AttachmentsContext>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final com.google.protobuf.Internal.EnumLiteMap<
            AttachmentsContext> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<AttachmentsContext>() {
                @Override
                public AttachmentsContext findValueByNumber(int number) {
                    return AttachmentsContext.forNumber(number);
                }
            };

        @Override
        public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            return FormsDynamicQuestionAttachments.getDescriptor().getEnumTypes().get(0);
        }

        private static final AttachmentsContext[] VALUES = values();

        public static AttachmentsContext valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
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

        private AttachmentsContext(int value) {
            this.value = value;
        }
    }
}
