/*
 * Defines a protocol buffer message for a boolean question: two boolean fields and an integer view
 * type that maps to a two-value enum, along with that enum. At class load, the serialized file
 * descriptor is built first; the message descriptor and the reflective accessor table are derived
 * from it, and the enum descriptor is taken from it too. Bytes are read by PARSER, which calls the
 * stream constructor to fill in an immutable message. A Builder gathers values and copies them
 * into a new message in buildPartial. Serialization leaves out fields that hold their default, and
 * size and hash are cached on the message.
 */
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

public final class FormsDynamicQuestionBoolean {
    // Serialized descriptor of forms_dynamic_question_boolean.proto
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] {
                "\n$forms_dynamic_question_boolean.proto\022\"com.zucchetti.dynamicformsprotobuf\"\234\001\n\025BooleanQuestionFields\022\025\n\rdefault_value\030\001 \001(\b\022\034\n\024can_be_indeterminate\030\002 \001(\b\022N\n\tview_type\030\003 \001(\0162;.com.zucchetti.dynamicformsprotobuf.BooleanQuestionViewType*a\n\027BooleanQuestionViewType\022!\n\035BooleanQuestionViewTypeSwitch\020\000\022#\n\037BooleanQuestionViewTypeCheckbox\020\001BL\n\"com.zucchetti.dynamicformsprotobuf\252\002\"com.zucchetti.dynamicformsprotobuf\272\002\000b\006proto3"
            }, new Descriptors.FileDescriptor[0]);
    /**
     * Takes message type 0 from the file descriptor. The enum descriptor is likewise taken as enum
     * type 0 in BooleanQuestionViewType.getDescriptor().
     */
    private static final Descriptors.Descriptor internal_static_com_renvalor_dynamicformsprotobuf_BooleanQuestionFields_descriptor = getDescriptor().getMessageTypes().get(0);

    /**
     * Holds the reflective getters and setters for the three fields. It is assigned in the static
     * block below, after the message descriptor exists.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_dynamicformsprotobuf_BooleanQuestionFields_fieldAccessorTable;

    private FormsDynamicQuestionBoolean() {}

    /**
     * ExtensionRegistry extends ExtensionRegistryLite, so the cast sends the call to the Lite
     * overload. Without the cast, this method would call itself forever.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }
    static {
        // The protobuf runtime joins these camel-case names with get/set/has prefixes to find
        // methods by reflection. Their order must follow the fields' order in the descriptor.
        String[] fieldNames = {"DefaultValue", "CanBeIndeterminate", "ViewType"};
        internal_static_com_renvalor_dynamicformsprotobuf_BooleanQuestionFields_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_dynamicformsprotobuf_BooleanQuestionFields_descriptor, fieldNames);
    }

    public static final class BooleanQuestionFields extends GeneratedMessageV3 implements FormsDynamicQuestionBoolean.BooleanQuestionFieldsOrBuilder {
        private static final long serialVersionUID = 0L;

        public static final int DEFAULT_VALUE_FIELD_NUMBER = 1;

        private boolean defaultValue_;

        public static final int CAN_BE_INDETERMINATE_FIELD_NUMBER = 2;

        private boolean canBeIndeterminate_;

        public static final int VIEW_TYPE_FIELD_NUMBER = 3;

        private int viewType_;

        /**
         * Caches the result of isInitialized: -1 means not yet computed and 1 means initialized.
         */
        private byte memoizedIsInitialized;

        /**
         * Holds false, false and 0, the defaults of the three fields. toBuilder, mergeFrom and the
         * parsers compare against or use this single instance.
         */
        private static final FormsDynamicQuestionBoolean.BooleanQuestionFields DEFAULT_INSTANCE = new FormsDynamicQuestionBoolean.BooleanQuestionFields();

        private static final Parser<FormsDynamicQuestionBoolean.BooleanQuestionFields> PARSER;

        /**
         * Used by Builder.buildPartial; the base constructor carries over the builder's unknown
         * fields, and buildPartial then copies in the field values.
         */
        private BooleanQuestionFields(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private BooleanQuestionFields() {
            this.memoizedIsInitialized = -1;
            this.viewType_ = 0;
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new FormsDynamicQuestionBoolean.BooleanQuestionFields();
        }

        /**
         * Returns the fields the stream constructor did not recognize, so they can be written out
         * again unchanged.
         */
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads fields until tag 0, which means end of input, or until parseUnknownField returns
         * false. A field that appears more than once keeps the last value read. A null registry
         * fails at once with NullPointerException.
         */
        private BooleanQuestionFields(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                // Tags: 8 = default_value, 16 = can_be_indeterminate, 24 = view_type
                while (!done) {
                    // A tag packs the field number and the wire type as number times 8 plus type.
                    // Example: bytes 08 01 18 01 set defaultValue_ to true and viewType_ to 1.
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 8) {
                            this.defaultValue_ = input.readBool();
                        } else if (tag == 16) {
                            this.canBeIndeterminate_ = input.readBool();
                        } else if (tag == 24) {
                            // Keeps the raw number even when no enum constant has it. For example,
                            // 7 stays 7 here, getViewType reports UNRECOGNIZED, and writeTo sends
                            // 7 back out.
                            this.viewType_ = input.readEnum();
                        } else if (!parseUnknownField(input, builder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                // Attaches the partly filled message so that callers such as Builder.mergeFrom can
                // still merge the fields read before the error.
                throw invalidProtocolBufferException.setUnfinishedMessage(this);
            } catch (IOException iOException) {
                throw (new InvalidProtocolBufferException(iOException)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message has its unknown
                // fields set.
                this.unknownFields = builder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return FormsDynamicQuestionBoolean.internal_static_com_renvalor_dynamicformsprotobuf_BooleanQuestionFields_descriptor;
        }

        /**
         * On first use, binds the shared accessor table to the message and Builder classes.
         * Reflective getField and setField calls go through it.
         */
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return FormsDynamicQuestionBoolean.internal_static_com_renvalor_dynamicformsprotobuf_BooleanQuestionFields_fieldAccessorTable.ensureFieldAccessorsInitialized(FormsDynamicQuestionBoolean.BooleanQuestionFields.class, FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder.class);
        }

        public boolean getDefaultValue() {
            return this.defaultValue_;
        }

        public boolean getCanBeIndeterminate() {
            return this.canBeIndeterminate_;
        }

        public int getViewTypeValue() {
            return this.viewType_;
        }

        /**
         * valueOf(int) gives null for numbers it doesn't know; this getter turns that into
         * UNRECOGNIZED so it never returns null.
         */
        public FormsDynamicQuestionBoolean.BooleanQuestionViewType getViewType() {
            FormsDynamicQuestionBoolean.BooleanQuestionViewType booleanQuestionViewType = FormsDynamicQuestionBoolean.BooleanQuestionViewType.valueOf(this.viewType_);
            return (booleanQuestionViewType == null) ? FormsDynamicQuestionBoolean.BooleanQuestionViewType.UNRECOGNIZED : booleanQuestionViewType;
        }

        /**
         * No field here is required, so the first call stores 1 and every later call returns true
         * from the cache.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Fields are written only when they differ from their default, so a message with all
         * defaults and no unknown fields writes zero bytes. The order of fields and then unknown
         * fields must match getSerializedSize.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.defaultValue_)
                output.writeBool(1, this.defaultValue_);
            if (this.canBeIndeterminate_)
                output.writeBool(2, this.canBeIndeterminate_);
            // Field 3 is left out when it equals 0, the Switch number. A view type of Switch
            // therefore cannot be told apart from a missing one on the wire.
            if (this.viewType_ != FormsDynamicQuestionBoolean.BooleanQuestionViewType.BooleanQuestionViewTypeSwitch.getNumber())
                output.writeEnum(3, this.viewType_);
            this.unknownFields.writeTo(output);
        }

        /**
         * Uses the same skip-default rules as writeTo. Example: defaultValue_ true and viewType_ 1
         * give 2 + 2 = 4 bytes, each field being one tag byte plus one value byte. The result is
         * cached in memoizedSize, where -1 means not yet computed; caching is possible because the
         * message cannot change.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1)
                return size;
            size = 0;
            if (this.defaultValue_)
                size += CodedOutputStream.computeBoolSize(1, this.defaultValue_);
            if (this.canBeIndeterminate_)
                size += CodedOutputStream.computeBoolSize(2, this.canBeIndeterminate_);
            if (this.viewType_ != FormsDynamicQuestionBoolean.BooleanQuestionViewType.BooleanQuestionViewTypeSwitch.getNumber())
                size += CodedOutputStream.computeEnumSize(3, this.viewType_);
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        /**
         * Objects of another type go to the generic descriptor-based equals. Otherwise the check
         * compares each field and the unknown fields; view types are compared by raw number, so
         * two different unrecognized numbers are not equal.
         */
        public boolean equals(Object obj) {
            if (obj == this)
                return true;
            if (!(obj instanceof FormsDynamicQuestionBoolean.BooleanQuestionFields))
                return super.equals(obj);
            FormsDynamicQuestionBoolean.BooleanQuestionFields other = (FormsDynamicQuestionBoolean.BooleanQuestionFields)obj;
            if (getDefaultValue() != other.getDefaultValue())
                return false;
            if (getCanBeIndeterminate() != other.getCanBeIndeterminate())
                return false;
            if (this.viewType_ != other.viewType_)
                return false;
            return this.unknownFields.equals(other.unknownFields);
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0)
                return hash;
            // Mixes in the descriptor hash, then each field number followed by its value, then the
            // unknown fields. The value 0 marks "not cached", so a hash that happens to be 0 is
            // worked out again on every call.
            hash = ((((((((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + Internal.hashBoolean(getDefaultValue())) * 37 + 2) * 53 + Internal.hashBoolean(getCanBeIndeterminate())) * 37 + 3) * 53 + this.viewType_) * 29 + this.unknownFields.hashCode());
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * The byte-based overloads hand off to PARSER, which parses and then checks
         * initialization. Malformed input surfaces as InvalidProtocolBufferException.
         */
        public static FormsDynamicQuestionBoolean.BooleanQuestionFields parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FormsDynamicQuestionBoolean.BooleanQuestionFields parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FormsDynamicQuestionBoolean.BooleanQuestionFields parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FormsDynamicQuestionBoolean.BooleanQuestionFields parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FormsDynamicQuestionBoolean.BooleanQuestionFields parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FormsDynamicQuestionBoolean.BooleanQuestionFields parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * parseWithIOException rethrows a stream's own IOException as it is, rather than leaving
         * it wrapped as a protocol error.
         */
        public static FormsDynamicQuestionBoolean.BooleanQuestionFields parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static FormsDynamicQuestionBoolean.BooleanQuestionFields parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then parses only that many bytes. This lets several
         * messages be read one after another from one stream.
         */
        public static FormsDynamicQuestionBoolean.BooleanQuestionFields parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static FormsDynamicQuestionBoolean.BooleanQuestionFields parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static FormsDynamicQuestionBoolean.BooleanQuestionFields parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static FormsDynamicQuestionBoolean.BooleanQuestionFields parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder newBuilderForType() {
            return newBuilder();
        }

        public static FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder newBuilder() {
            // toBuilder on DEFAULT_INSTANCE takes the shortcut and returns an empty builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder newBuilder(FormsDynamicQuestionBoolean.BooleanQuestionFields prototype) {
            // Because mergeFrom copies only non-default values, merging onto an empty builder
            // gives a builder equal to the prototype.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder toBuilder() {
            // The default instance has nothing to copy, so a plain new Builder is returned and the
            // merge is skipped.
            return (this == DEFAULT_INSTANCE) ? new FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder() : (new FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder()).mergeFrom(this);
        }

        protected FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder(parent);
        }

        public static FormsDynamicQuestionBoolean.BooleanQuestionFields getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FormsDynamicQuestionBoolean.BooleanQuestionFields> parser() {
            return PARSER;
        }

        public Parser<FormsDynamicQuestionBoolean.BooleanQuestionFields> getParserForType() {
            return PARSER;
        }

        public FormsDynamicQuestionBoolean.BooleanQuestionFields getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            // parsePartialFrom builds through the stream constructor without checking
            // initialization. The parseFrom methods that AbstractParser inherits add that check.
            PARSER = new AbstractParser<FormsDynamicQuestionBoolean.BooleanQuestionFields>() {
                public FormsDynamicQuestionBoolean.BooleanQuestionFields parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new FormsDynamicQuestionBoolean.BooleanQuestionFields(input, extensionRegistry);
                }
            };
        }

        /**
         * Keeps its own mutable copy of the three fields; the message's fields are not touched
         * until buildPartial copies them over.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder> implements FormsDynamicQuestionBoolean.BooleanQuestionFieldsOrBuilder {
            private boolean defaultValue_;

            private boolean canBeIndeterminate_;

            /**
             * 0 is the Switch number, matching the message's default.
             */
            private int viewType_ = 0;

            public static final Descriptors.Descriptor getDescriptor() {
                return FormsDynamicQuestionBoolean.internal_static_com_renvalor_dynamicformsprotobuf_BooleanQuestionFields_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return FormsDynamicQuestionBoolean.internal_static_com_renvalor_dynamicformsprotobuf_BooleanQuestionFields_fieldAccessorTable.ensureFieldAccessorsInitialized(FormsDynamicQuestionBoolean.BooleanQuestionFields.class, FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean alwaysUse = FormsDynamicQuestionBoolean.BooleanQuestionFields.alwaysUseFieldBuilders;
            }

            /**
             * super.clear() resets the unknown fields, and the lines after it put each field back
             * to the value DEFAULT_INSTANCE holds.
             */
            public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder clear() {
                super.clear();
                this.defaultValue_ = false;
                this.canBeIndeterminate_ = false;
                this.viewType_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return FormsDynamicQuestionBoolean.internal_static_com_renvalor_dynamicformsprotobuf_BooleanQuestionFields_descriptor;
            }

            public FormsDynamicQuestionBoolean.BooleanQuestionFields getDefaultInstanceForType() {
                return FormsDynamicQuestionBoolean.BooleanQuestionFields.getDefaultInstance();
            }

            /**
             * isInitialized on the message is always true here, so the exception branch is never
             * reached for this type.
             */
            public FormsDynamicQuestionBoolean.BooleanQuestionFields build() {
                FormsDynamicQuestionBoolean.BooleanQuestionFields booleanQuestionFields = buildPartial();
                if (!booleanQuestionFields.isInitialized())
                    throw newUninitializedMessageException(booleanQuestionFields);
                return booleanQuestionFields;
            }

            public FormsDynamicQuestionBoolean.BooleanQuestionFields buildPartial() {
                // Every call makes a new message, so the builder can be changed further without
                // affecting messages already built.
                FormsDynamicQuestionBoolean.BooleanQuestionFields booleanQuestionFields = new FormsDynamicQuestionBoolean.BooleanQuestionFields(this);
                booleanQuestionFields.defaultValue_ = this.defaultValue_;
                booleanQuestionFields.canBeIndeterminate_ = this.canBeIndeterminate_;
                booleanQuestionFields.viewType_ = this.viewType_;
                onBuilt();
                return booleanQuestionFields;
            }

            public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder clone() {
                return super.clone();
            }

            /**
             * These overrides only narrow the return type for chaining; the work is done by the
             * descriptor-based base methods.
             */
            public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * A message of the same type takes the typed merge below; any other Message is merged
             * field by field through descriptors.
             */
            public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder mergeFrom(Message other) {
                if (other instanceof FormsDynamicQuestionBoolean.BooleanQuestionFields)
                    return mergeFrom((FormsDynamicQuestionBoolean.BooleanQuestionFields)other);
                super.mergeFrom(other);
                return this;
            }

            /**
             * Only values that differ from the default overwrite the builder. Example: if the
             * builder has defaultValue_ true and other has false, it stays true, because a default
             * cannot be told apart from an unset value. Merging the default instance returns at
             * once and fires no change notice.
             */
            public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder mergeFrom(FormsDynamicQuestionBoolean.BooleanQuestionFields other) {
                if (other == FormsDynamicQuestionBoolean.BooleanQuestionFields.getDefaultInstance())
                    return this;
                if (other.getDefaultValue())
                    setDefaultValue(other.getDefaultValue());
                if (other.getCanBeIndeterminate())
                    setCanBeIndeterminate(other.getCanBeIndeterminate());
                if (other.viewType_ != 0)
                    setViewTypeValue(other.getViewTypeValue());
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * The finally block merges any message parsed before an error, so fields read before a
             * failure still land in the builder. The exception is then rethrown, unwrapped to its
             * underlying IOException when there is one.
             */
            public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                FormsDynamicQuestionBoolean.BooleanQuestionFields parsedMessage = null;
                try {
                    parsedMessage = FormsDynamicQuestionBoolean.BooleanQuestionFields.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    parsedMessage = (FormsDynamicQuestionBoolean.BooleanQuestionFields)invalidProtocolBufferException.getUnfinishedMessage();
                    throw invalidProtocolBufferException.unwrapIOException();
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            public boolean getDefaultValue() {
                return this.defaultValue_;
            }

            /**
             * Each setter and clearer calls onChanged so that a parent builder holding this one is
             * told its content changed.
             */
            public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder setDefaultValue(boolean value) {
                this.defaultValue_ = value;
                onChanged();
                return this;
            }

            public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder clearDefaultValue() {
                this.defaultValue_ = false;
                onChanged();
                return this;
            }

            public boolean getCanBeIndeterminate() {
                return this.canBeIndeterminate_;
            }

            public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder setCanBeIndeterminate(boolean value) {
                this.canBeIndeterminate_ = value;
                onChanged();
                return this;
            }

            public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder clearCanBeIndeterminate() {
                this.canBeIndeterminate_ = false;
                onChanged();
                return this;
            }

            public int getViewTypeValue() {
                return this.viewType_;
            }

            /**
             * Takes any int, with no check against the enum. An unknown number reads back as
             * UNRECOGNIZED from getViewType but is kept and serialized as it is.
             */
            public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder setViewTypeValue(int value) {
                this.viewType_ = value;
                onChanged();
                return this;
            }

            public FormsDynamicQuestionBoolean.BooleanQuestionViewType getViewType() {
                FormsDynamicQuestionBoolean.BooleanQuestionViewType booleanQuestionViewType = FormsDynamicQuestionBoolean.BooleanQuestionViewType.valueOf(this.viewType_);
                return (booleanQuestionViewType == null) ? FormsDynamicQuestionBoolean.BooleanQuestionViewType.UNRECOGNIZED : booleanQuestionViewType;
            }

            /**
             * Passing UNRECOGNIZED makes getNumber throw IllegalArgumentException before the
             * assignment, so the builder stays unchanged. Null throws NullPointerException.
             */
            public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder setViewType(FormsDynamicQuestionBoolean.BooleanQuestionViewType value) {
                Objects.requireNonNull(value);
                this.viewType_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * Goes back to 0, the Switch number, which writeTo then leaves out.
             */
            public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder clearViewType() {
                this.viewType_ = 0;
                onChanged();
                return this;
            }

            public final FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public final FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }
        }
    }

    /**
     * Both the message and its Builder implement this, so read-only code can take either one.
     */
    public static interface BooleanQuestionFieldsOrBuilder extends MessageOrBuilder {
        boolean getDefaultValue();

        boolean getCanBeIndeterminate();

        int getViewTypeValue();

        FormsDynamicQuestionBoolean.BooleanQuestionViewType getViewType();
    }

    /**
     * This proto has no extensions to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    /**
     * UNRECOGNIZED stands for any number read from the wire or set through setViewTypeValue that
     * no other constant has. Its -1 is never sent.
     */
    public static enum BooleanQuestionViewType implements ProtocolMessageEnum {
        BooleanQuestionViewTypeSwitch(0),
        BooleanQuestionViewTypeCheckbox(1),
        UNRECOGNIZED(-1);

        public static final int BooleanQuestionViewTypeSwitch_VALUE = 0;

        public static final int BooleanQuestionViewTypeCheckbox_VALUE = 1;

        private static final Internal.EnumLiteMap<FormsDynamicQuestionBoolean.BooleanQuestionViewType> internalValueMap;

        private static final BooleanQuestionViewType[] VALUES;

        private final int value;

        /**
         * UNRECOGNIZED does not keep the real number it stands for, so this throws for it. Callers
         * needing that number must use getViewTypeValue.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED)
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            return this.value;
        }

        @Deprecated
        public static BooleanQuestionViewType valueOf(int number) {
            return forNumber(number);
        }

        /**
         * Maps 0 to Switch (the break falls through to the final return), 1 to Checkbox, and any
         * other number to null.
         */
        public static BooleanQuestionViewType forNumber(int number) {
            switch (number) {
                default:
                    return null;
                case 1:
                    return BooleanQuestionViewTypeCheckbox;
                case 0:
                    break;
            }
            return BooleanQuestionViewTypeSwitch;
        }

        public static Internal.EnumLiteMap<FormsDynamicQuestionBoolean.BooleanQuestionViewType> internalGetValueMap() {
            return internalValueMap;
        }

        static {
            // Lets the protobuf runtime look up constants by number; it uses the same mapping as
            // forNumber.
            internalValueMap = new Internal.EnumLiteMap<FormsDynamicQuestionBoolean.BooleanQuestionViewType>() {
                public FormsDynamicQuestionBoolean.BooleanQuestionViewType findValueByNumber(int number) {
                    return FormsDynamicQuestionBoolean.BooleanQuestionViewType.forNumber(number);
                }
            };
            // Cached once so valueOf(EnumValueDescriptor) can index by position without copying
            // the array on every call.
            VALUES = values();
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Uses ordinal() as the index into the descriptor's values, so the constants must stay
            // in the same order as the descriptor lists them.
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return FormsDynamicQuestionBoolean.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Rejects descriptors from any other enum type. Index -1 becomes UNRECOGNIZED, and any
         * other index picks from VALUES by position.
         */
        public static BooleanQuestionViewType valueOf(Descriptors.EnumValueDescriptor valueDescriptor) {
            if (valueDescriptor.getType() != getDescriptor())
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            return (valueDescriptor.getIndex() == -1) ? UNRECOGNIZED : VALUES[valueDescriptor.getIndex()];
        }

        BooleanQuestionViewType(int value) {
            this.value = value;
        }
    }

    /**
     * The message and enum descriptors above are taken from this object, so it is the one source
     * of type information for everything in this class.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
