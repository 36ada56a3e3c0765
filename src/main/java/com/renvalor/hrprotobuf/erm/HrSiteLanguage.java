/*
 * Defines two protobuf message types on top of GeneratedMessageV3, with builders and the file
 * descriptor they share. HRSiteLanguageIdent carries one string field. HRSiteLanguageData nests an
 * HRSiteLanguageIdent and adds a description string and a boolean flag. Input arrives through the
 * static parseFrom overloads or a builder's mergeFrom, and all of these reach the private
 * stream-reading constructor through PARSER. Output leaves through writeTo and getSerializedSize.
 * The outer class's static initializer builds the file descriptor and the field accessor tables
 * that every nested type uses for reflection, and a built message's field values do not change
 * afterwards, apart from cached string encodings and memoized size and hash.
 */
package com.renvalor.hrprotobuf.erm;

import com.google.protobuf.Internal;
import com.google.protobuf.Message;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Container for the message types and their shared reflection metadata. The nested classes read
 * the private statics declared near the end by qualified name, so the first such read runs this
 * class's static initializer before any descriptor or accessor table is used.
 */
public final class HrSiteLanguage {

    /**
     * No extensions are declared for these messages, so there is nothing to add to the registry
     * and the body stays empty.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * The full registry overload forwards to the lite overload so callers holding either registry
     * type get the same (empty) registration.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        // The cast is needed to pick the lite overload; without it, overload resolution would
        // choose this same method again and recurse until the stack overflowed.
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * Read-only view shared by the message and its builder, so code that only reads the id can
     * take either one without first building a message.
     */
    public interface HRSiteLanguageIdentOrBuilder extends
            com.google.protobuf.MessageOrBuilder {
        String getId();

        com.google.protobuf.ByteString
        getIdBytes();
    }

    /**
     * Immutable message with a single string field, number 1. It is used on its own and as the
     * embedded id inside HRSiteLanguageData.
     */
    public static final class HRSiteLanguageIdent extends
            com.google.protobuf.GeneratedMessageV3 implements
            HRSiteLanguageIdentOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * This number must agree with the tag 10 in the parsing constructor, the 1 passed to
         * writeString and computeStringSize, and the 1 mixed into hashCode.
         */
        public static final int ID_FIELD_NUMBER = 1;
        /**
         * Shared empty instance, created in the static block below. toBuilder and the Builder's
         * mergeFrom compare against it by identity to skip work.
         */
        private static final HRSiteLanguageIdent DEFAULT_INSTANCE;
        /**
         * Single parser instance whose parsePartialFrom calls the private stream constructor. All
         * parseFrom overloads go through it.
         */
        private static final com.google.protobuf.Parser<HRSiteLanguageIdent> PARSER;
        /**
         * Holds either a String or a UTF-8 ByteString. Each getter converts on demand and stores
         * the converted form back, so repeated calls in the same style do not re-encode. It is
         * volatile so that a replaced reference is seen by other threads.
         */
        private volatile Object id_;
        /**
         * Tri-state cache for isInitialized: -1 means not yet computed, 1 means initialized, and 0
         * means not initialized.
         */
        private byte memoizedIsInitialized;

        /**
         * Used only by Builder.buildPartial, which assigns id_ right after this constructor
         * returns. Until then id_ is null here, unlike in the no-argument constructor.
         */
        private HRSiteLanguageIdent(
                com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        /**
         * Sets the proto3 default of an empty string. Both the default instance and the parsing
         * constructor start from this state.
         */
        private HRSiteLanguageIdent() {
            this.memoizedIsInitialized = -1;
            this.id_ = "";
        }

        /**
         * Hook the protobuf runtime calls to get a fresh, empty instance of this type without
         * going through a builder.
         */
        protected Object newInstance(
                com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new HRSiteLanguageIdent();
        }

        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads fields from the stream until end of input and fills this fresh instance directly.
         * Any parse failure is rethrown with this partially filled object attached, so callers
         * such as Builder.mergeFrom can still recover what was read.
         */
        private HRSiteLanguageIdent(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            // A null registry fails here with a NullPointerException before any bytes are
            // consumed.
            Objects.requireNonNull(extensionRegistry);
            // Collects fields whose numbers this type does not know, so they survive a
            // parse-and-write round trip.
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                // The inner loop does all the reading. The outer loop runs exactly once, because
                // the break after the inner loop always exits it.
                while (true) {
                    while (!done) {
                        // readTag returns 0 once the input is exhausted, which the case 0 branch
                        // treats as the normal end of the message.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 encodes field 1 with the length-delimited wire type: (1 << 3)
                            // | 2 = 10. Any other encoding of field 1 falls to the default branch
                            // and is kept as an unknown field.
                            case 10:
                                // Fails the parse if the bytes are not valid UTF-8. If field 1
                                // appears more than once, the last occurrence wins.
                                this.id_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // parseUnknownField returns false when it meets an end-group tag,
                                // which ends this message. Otherwise the field is stored in
                                // unknownFields and reading continues.
                                if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                    break;
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches the partially read message to the protobuf exception before it
                // propagates.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors from the stream are wrapped so that callers only see
                // InvalidProtocolBufferException, again with the partial message attached.
                throw (new com.google.protobuf.InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure, so the unfinished message carried by an
                // exception also has its unknown fields set, not left unset.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return HrSiteLanguage.internal_static_com_renvalor_hrprotobuf_erm_HRSiteLanguageIdent_descriptor;
        }

        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized binds the camel-case name "Id" from the outer table
            // to this class's and the Builder's getter and setter methods for reflective access.
            // Binding happens once and later calls return the same table.
            return HrSiteLanguage.internal_static_com_renvalor_hrprotobuf_erm_HRSiteLanguageIdent_fieldAccessorTable.ensureFieldAccessorsInitialized(HrSiteLanguage.HRSiteLanguageIdent.class, HrSiteLanguage.HRSiteLanguageIdent.Builder.class);
        }

        /**
         * If id_ still holds the ByteString read from the wire, decodes it once and caches the
         * String. For example, parsed bytes 65 6E become "en" on the first call and are returned
         * directly after that.
         */
        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
                String s = bs.toStringUtf8();
                this.id_ = s;
                return s;
            }
        }

        /**
         * Mirror of getId: encodes a cached String to UTF-8 once and stores the ByteString.
         * writeTo and getSerializedSize call this, so serializing leaves id_ in byte form.
         */
        public com.google.protobuf.ByteString getIdBytes() {
            Object ref = this.id_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
                this.id_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString)ref;
            }
        }

        /**
         * This proto3 message has no required fields, so the first call records 1 and every call
         * returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            // Proto3 leaves an empty string off the wire, so a message with id "" serializes to
            // nothing but its unknown fields.
            if (!this.getIdBytes().isEmpty()) {
                // writeString accepts id_ in either String or ByteString form. The bytes call just
                // above has already turned it into a ByteString.
                com.google.protobuf.GeneratedMessageV3.writeString(output, 1, this.id_);
            }

            // Unknown fields captured during parsing are written after the known ones, so data
            // this type does not understand is passed along unchanged.
            this.unknownFields.writeTo(output);
        }

        /**
         * Cached in memoizedSize, with -1 meaning not yet computed; this relies on the message not
         * changing once built. Example: id "en" takes 1 tag byte, 1 length byte and 2 data bytes,
         * so the size is 4 when there are no unknown fields.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getIdBytes().isEmpty()) {
                    size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, this.id_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        /**
         * Value equality: same id text and same unknown fields. An object of another type is
         * handed to the base class comparison instead of returning false directly.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof HrSiteLanguage.HRSiteLanguageIdent)) {
                return super.equals(obj);
            } else {
                HrSiteLanguage.HRSiteLanguageIdent other = (HrSiteLanguage.HRSiteLanguageIdent)obj;
                if (!this.getId().equals(other.getId())) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        /**
         * A stored value of 0 means not yet computed. Field number 1 is mixed in before the id's
         * hash, so the result depends on the field number as well as the value. Equal messages
         * hash alike because the same getId and unknownFields that equals uses feed the hash.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = hash * 19 + getDescriptor().hashCode();
                hash = hash * 37 + 1;
                hash = hash * 53 + this.getId().hashCode();
                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * Each in-memory parseFrom overload hands the data straight to PARSER. It throws
         * InvalidProtocolBufferException on malformed input and returns a fully read message
         * otherwise.
         */
        public static HrSiteLanguage.HRSiteLanguageIdent parseFrom(ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HrSiteLanguage.HRSiteLanguageIdent parseFrom(ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HrSiteLanguage.HRSiteLanguageIdent parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HrSiteLanguage.HRSiteLanguageIdent parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HrSiteLanguage.HRSiteLanguageIdent parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HrSiteLanguage.HRSiteLanguageIdent parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream variants go through parseWithIOException, so a real I/O failure surfaces as
         * IOException rather than as a protobuf parse error.
         */
        public static HrSiteLanguage.HRSiteLanguageIdent parseFrom(InputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HrSiteLanguage.HRSiteLanguageIdent parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, which lets several
         * messages be read back to back from one stream.
         */
        public static HrSiteLanguage.HRSiteLanguageIdent parseDelimitedFrom(InputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static HrSiteLanguage.HRSiteLanguageIdent parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static HrSiteLanguage.HRSiteLanguageIdent parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HrSiteLanguage.HRSiteLanguageIdent parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public HrSiteLanguage.HRSiteLanguageIdent.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starting from the default instance gives a builder with the proto3 defaults, because
         * toBuilder skips merging for that instance.
         */
        public static HrSiteLanguage.HRSiteLanguageIdent.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-default fields and unknown fields into a fresh builder. The
         * prototype itself is not modified.
         */
        public static HrSiteLanguage.HRSiteLanguageIdent.Builder newBuilder(HrSiteLanguage.HRSiteLanguageIdent prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance has nothing to copy, so it gets an empty builder. Any other
         * instance is merged in field by field.
         */
        public HrSiteLanguage.HRSiteLanguageIdent.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new HrSiteLanguage.HRSiteLanguageIdent.Builder() : (new HrSiteLanguage.HRSiteLanguageIdent.Builder()).mergeFrom(this);
        }

        /**
         * Builder linked to a parent builder, which lets nested edits notify the enclosing
         * message's builder through onChanged.
         */
        protected HrSiteLanguage.HRSiteLanguageIdent.Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            HrSiteLanguage.HRSiteLanguageIdent.Builder builder = new HrSiteLanguage.HRSiteLanguageIdent.Builder(parent);
            return builder;
        }

        public static HrSiteLanguage.HRSiteLanguageIdent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<HrSiteLanguage.HRSiteLanguageIdent> parser() {
            return PARSER;
        }

        public com.google.protobuf.Parser<HrSiteLanguage.HRSiteLanguageIdent> getParserForType() {
            return PARSER;
        }

        public HrSiteLanguage.HRSiteLanguageIdent getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            // DEFAULT_INSTANCE is assigned before PARSER, and both are final and set only in this
            // block.
            DEFAULT_INSTANCE = new HrSiteLanguage.HRSiteLanguageIdent();
            // Only parsePartialFrom is supplied. AbstractParser's parseFrom variants call it and
            // then check isInitialized, which always passes for this type.
            PARSER = new com.google.protobuf.AbstractParser<HrSiteLanguage.HRSiteLanguageIdent>() {
                public HrSiteLanguage.HRSiteLanguageIdent parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                    return new HrSiteLanguage.HRSiteLanguageIdent(input, extensionRegistry);
                }
            };
        }

        /**
         * Mutable builder for HRSiteLanguageIdent. Its fields are copied into a new message by
         * buildPartial, so later edits to the builder do not reach messages already built.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<HrSiteLanguage.HRSiteLanguageIdent.Builder> implements HrSiteLanguage.HRSiteLanguageIdentOrBuilder {
            /**
             * Same String-or-ByteString caching as the message's field, with no volatile because a
             * builder is not meant to be shared across threads.
             */
            private Object id_;

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return HrSiteLanguage.internal_static_com_renvalor_hrprotobuf_erm_HRSiteLanguageIdent_descriptor;
            }

            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrSiteLanguage.internal_static_com_renvalor_hrprotobuf_erm_HRSiteLanguageIdent_fieldAccessorTable.ensureFieldAccessorsInitialized(HrSiteLanguage.HRSiteLanguageIdent.class, HrSiteLanguage.HRSiteLanguageIdent.Builder.class);
            }

            /**
             * Starts with the proto3 default id of an empty string.
             */
            private Builder() {
                this.id_ = "";
                this.maybeForceBuilderInitialization();
            }

            /**
             * Attached to a parent builder, so onChanged calls propagate to the enclosing builder.
             */
            private Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.id_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (HrSiteLanguage.HRSiteLanguageIdent.alwaysUseFieldBuilders) {
                }

            }

            /**
             * Resets the base state, including unknown fields, then restores the empty default id.
             */
            public HrSiteLanguage.HRSiteLanguageIdent.Builder clear() {
                super.clear();
                this.id_ = "";
                return this;
            }

            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return HrSiteLanguage.internal_static_com_renvalor_hrprotobuf_erm_HRSiteLanguageIdent_descriptor;
            }

            public HrSiteLanguage.HRSiteLanguageIdent getDefaultInstanceForType() {
                return HrSiteLanguage.HRSiteLanguageIdent.getDefaultInstance();
            }

            /**
             * Same as buildPartial plus an isInitialized check that cannot fail for this type, so
             * no UninitializedMessageException is thrown in practice.
             */
            public HrSiteLanguage.HRSiteLanguageIdent build() {
                HrSiteLanguage.HRSiteLanguageIdent result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies id_ in whatever form it currently has, String or ByteString, into the new
             * message without conversion. onBuilt tells the base builder that a message has been
             * produced from this state.
             */
            public HrSiteLanguage.HRSiteLanguageIdent buildPartial() {
                HrSiteLanguage.HRSiteLanguageIdent result = new HrSiteLanguage.HRSiteLanguageIdent(this);
                result.id_ = this.id_;
                this.onBuilt();
                return result;
            }

            public HrSiteLanguage.HRSiteLanguageIdent.Builder clone() {
                return super.clone();
            }

            /**
             * These overrides only narrow the return type to this Builder for chaining. The
             * reflective logic lives in the base class and uses the accessor table.
             */
            public HrSiteLanguage.HRSiteLanguageIdent.Builder setField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public HrSiteLanguage.HRSiteLanguageIdent.Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public HrSiteLanguage.HRSiteLanguageIdent.Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public HrSiteLanguage.HRSiteLanguageIdent.Builder setRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public HrSiteLanguage.HRSiteLanguageIdent.Builder addRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Messages of this exact type take the typed merge below. Anything else goes through
             * the base class's reflective merge.
             */
            public HrSiteLanguage.HRSiteLanguageIdent.Builder mergeFrom(Message other) {
                return other instanceof HrSiteLanguage.HRSiteLanguageIdent ? this.mergeFrom((HrSiteLanguage.HRSiteLanguageIdent)other) : super.mergeFrom(other);
            }

            /**
             * Merging the default instance is a no-op. Otherwise a non-empty id replaces the
             * current one and an empty id leaves it alone: merging "fr" into "en" gives "fr",
             * while merging "" into "en" keeps "en".
             */
            public HrSiteLanguage.HRSiteLanguageIdent.Builder mergeFrom(HrSiteLanguage.HRSiteLanguageIdent other) {
                if (other == HrSiteLanguage.HRSiteLanguageIdent.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getId().isEmpty()) {
                        // Copies the raw field object, so a ByteString from the other message
                        // stays a ByteString here with no UTF-8 conversion.
                        this.id_ = other.id_;
                        this.onChanged();
                    }

                    // Unknown fields from the other message are merged in, not replaced, so both
                    // sides' unknown data is kept.
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * No required fields exist, so a builder is always ready to build.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message from the stream and merges it into this builder. On a parse
             * error, whatever was read before the failure is still merged in the finally block,
             * and then the exception is thrown.
             */
            public HrSiteLanguage.HRSiteLanguageIdent.Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
                HrSiteLanguage.HRSiteLanguageIdent parsedMessage = null;

                try {
                    parsedMessage = HrSiteLanguage.HRSiteLanguageIdent.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // The partial message was attached by the parsing constructor.
                    // unwrapIOException rethrows the underlying IOException when the failure came
                    // from the stream rather than from bad data.
                    parsedMessage = (HrSiteLanguage.HRSiteLanguageIdent)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // parsedMessage is null only when no partial message could be recovered, in
                    // which case the builder stays unchanged.
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * Decodes a ByteString to a String on first access and caches it, the same conversion
             * the message performs.
             */
            public String getId() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.id_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public com.google.protobuf.ByteString getIdBytes() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
                    this.id_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString)ref;
                }
            }

            /**
             * A null argument throws NullPointerException, because proto3 strings have no null
             * state; use clearId to return to the empty default.
             */
            public HrSiteLanguage.HRSiteLanguageIdent.Builder setId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.id_ = value;
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Resets to the default instance's id, which is the empty string.
             */
            public HrSiteLanguage.HRSiteLanguageIdent.Builder clearId() {
                this.id_ = HrSiteLanguage.HRSiteLanguageIdent.getDefaultInstance().getId();
                this.onChanged();
                return this;
            }

            /**
             * Accepts raw bytes only if they are valid UTF-8, so a later getId or write never sees
             * malformed text. A null argument throws NullPointerException.
             */
            public HrSiteLanguage.HRSiteLanguageIdent.Builder setIdBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    HrSiteLanguage.HRSiteLanguageIdent.checkByteStringIsUtf8(value);
                    this.id_ = value;
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Replaces the whole unknown field set. mergeUnknownFields below combines it with the
             * existing set instead.
             */
            public final HrSiteLanguage.HRSiteLanguageIdent.Builder setUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final HrSiteLanguage.HRSiteLanguageIdent.Builder mergeUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Read-only view of HRSiteLanguageData. hasId lets callers tell an unset embedded id from one
     * that was set to an empty value.
     */
    public interface HRSiteLanguageDataOrBuilder extends
            com.google.protobuf.MessageOrBuilder {
        boolean hasId();

        HrSiteLanguage.HRSiteLanguageIdent getId();

        HrSiteLanguage.HRSiteLanguageIdentOrBuilder getIdOrBuilder();

        String getDesc();

        com.google.protobuf.ByteString
        getDescBytes();

        boolean getTranslationAvailable();
    }

    /**
     * Immutable message with an embedded HRSiteLanguageIdent (field 1), a description string
     * (field 2) and a boolean (field 3). Unlike the two scalar fields, the embedded field records
     * whether it is present.
     */
    public static final class HRSiteLanguageData extends
            com.google.protobuf.GeneratedMessageV3 implements
            HRSiteLanguageDataOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int ID_FIELD_NUMBER = 1;
        /**
         * null means the embedded id is absent. getId substitutes the Ident default instance, so
         * readers never see null.
         */
        private HrSiteLanguage.HRSiteLanguageIdent id_;
        public static final int DESC_FIELD_NUMBER = 2;
        /**
         * String-or-ByteString cache, like the id field of HRSiteLanguageIdent.
         */
        private volatile Object desc_;
        public static final int TRANSLATION_AVAILABLE_FIELD_NUMBER = 3;
        /**
         * Defaults to false, and false is never written to the wire.
         */
        private boolean translationAvailable_;
        private byte memoizedIsInitialized;
        private static final HRSiteLanguageData DEFAULT_INSTANCE;
        private static final com.google.protobuf.Parser<HRSiteLanguageData> PARSER;

        /**
         * Fields stay at their Java defaults until buildPartial assigns them, which leaves id_
         * null when the builder had no id.
         */
        private HRSiteLanguageData(
                com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        /**
         * id_ is left null, so the default instance and a freshly parsed message report hasId
         * false until field 1 is read.
         */
        private HRSiteLanguageData() {
            this.memoizedIsInitialized = -1;
            this.desc_ = "";
        }

        protected Object newInstance(
                com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new HRSiteLanguageData();
        }

        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Same read loop as in HRSiteLanguageIdent, with three known tags. The same exception
         * handling attaches the partial message on failure.
         */
        private HRSiteLanguageData(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while (true) {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1, length-delimited, holding an embedded Ident
                            // message.
                            case 10:
                                HrSiteLanguage.HRSiteLanguageIdent.Builder subBuilder = null;
                                // If field 1 already appeared earlier in the stream, its value is
                                // kept so the new occurrence can be merged into it instead of
                                // replacing it.
                                if (this.id_ != null) {
                                    subBuilder = this.id_.toBuilder();
                                }

                                // readMessage reads the length prefix and parses exactly that many
                                // bytes with the Ident parser, passing the same extension registry
                                // down.
                                this.id_ = input.readMessage(HrSiteLanguage.HRSiteLanguageIdent.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    // Merges the later occurrence over the earlier one. With
                                    // Ident's merge rule, an empty id in the later occurrence
                                    // keeps the earlier non-empty id.
                                    subBuilder.mergeFrom(this.id_);
                                    this.id_ = subBuilder.buildPartial();
                                }
                                break;
                            // Tag 18 is field 2 with the length-delimited wire type: (2 << 3) | 2
                            // = 18. The string must be valid UTF-8.
                            case 18:
                                this.desc_ = input.readStringRequireUtf8();
                                break;
                            // Tag 24 is field 3 with the varint wire type: (3 << 3) | 0 = 24. Any
                            // nonzero varint reads as true.
                            case 24:
                                this.translationAvailable_ = input.readBool();
                                break;
                            default:
                                if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                    break;
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new com.google.protobuf.InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return HrSiteLanguage.internal_static_com_renvalor_hrprotobuf_erm_HRSiteLanguageData_descriptor;
        }

        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrSiteLanguage.internal_static_com_renvalor_hrprotobuf_erm_HRSiteLanguageData_fieldAccessorTable.ensureFieldAccessorsInitialized(HrSiteLanguage.HRSiteLanguageData.class, HrSiteLanguage.HRSiteLanguageData.Builder.class);
        }

        /**
         * Presence comes only from id_ being non-null, so an embedded id that was set with an
         * empty string still counts as present.
         */
        public boolean hasId() {
            return this.id_ != null;
        }

        public HrSiteLanguage.HRSiteLanguageIdent getId() {
            return this.id_ == null ? HrSiteLanguage.HRSiteLanguageIdent.getDefaultInstance() : this.id_;
        }

        /**
         * The message is immutable, so the stored Ident itself serves as the read-only view.
         */
        public HrSiteLanguage.HRSiteLanguageIdentOrBuilder getIdOrBuilder() {
            return this.getId();
        }

        /**
         * Decodes a cached ByteString once and stores the String, as getId does in
         * HRSiteLanguageIdent.
         */
        public String getDesc() {
            Object ref = this.desc_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
                String s = bs.toStringUtf8();
                this.desc_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString getDescBytes() {
            Object ref = this.desc_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
                this.desc_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString)ref;
            }
        }

        public boolean getTranslationAvailable() {
            return this.translationAvailable_;
        }

        /**
         * No required fields exist anywhere in this message, so this records 1 on first use and
         * always returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            // The embedded id is written whenever it is present, even if it is empty. An empty
            // Ident encodes as tag 10 followed by length 0, which keeps hasId true after a round
            // trip.
            if (this.id_ != null) {
                output.writeMessage(1, this.getId());
            }

            // Proto3 omits an empty description, and the bytes call leaves desc_ cached as a
            // ByteString.
            if (!this.getDescBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 2, this.desc_);
            }

            // A false flag is omitted, so the flag costs two bytes only when it is true.
            if (this.translationAvailable_) {
                output.writeBool(3, this.translationAvailable_);
            }

            this.unknownFields.writeTo(output);
        }

        /**
         * Example: id "en" (inner size 4) plus 1 tag byte and 1 length byte gives 6; desc
         * "English" gives 1 + 1 + 7 = 9; a true flag gives 2; the total is 17. The result is
         * cached in memoizedSize, where -1 means not yet computed.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.id_ != null) {
                    size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, this.getId());
                }

                if (!this.getDescBytes().isEmpty()) {
                    size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, this.desc_);
                }

                if (this.translationAvailable_) {
                    size += com.google.protobuf.CodedOutputStream.computeBoolSize(3, this.translationAvailable_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        /**
         * Presence of the id is compared first, so a message with an empty id set is not equal to
         * one with no id. Description and flag are compared by value, and unknown fields last.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof HrSiteLanguage.HRSiteLanguageData)) {
                return super.equals(obj);
            } else {
                HrSiteLanguage.HRSiteLanguageData other = (HrSiteLanguage.HRSiteLanguageData)obj;
                if (this.hasId() != other.hasId()) {
                    return false;
                } else if (this.hasId() && !this.getId().equals(other.getId())) {
                    return false;
                } else if (!this.getDesc().equals(other.getDesc())) {
                    return false;
                } else if (this.getTranslationAvailable() != other.getTranslationAvailable()) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        /**
         * The id contributes only when present, while the description and flag always contribute.
         * Each field number is mixed in ahead of its value, so equal values in different fields
         * give different hashes. A stored 0 means not yet computed.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                if (this.hasId()) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + this.getId().hashCode();
                }

                hash = 37 * hash + 2;
                hash = 53 * hash + this.getDesc().hashCode();
                hash = 37 * hash + 3;
                // Internal.hashBoolean maps each boolean to a fixed int, so equal flags hash
                // alike.
                hash = 53 * hash + Internal.hashBoolean(this.getTranslationAvailable());
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * The same parsing entry points as HRSiteLanguageIdent, all delegating to this type's
         * PARSER or to the stream helpers that unwrap IOException.
         */
        public static HrSiteLanguage.HRSiteLanguageData parseFrom(ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HrSiteLanguage.HRSiteLanguageData parseFrom(ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HrSiteLanguage.HRSiteLanguageData parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HrSiteLanguage.HRSiteLanguageData parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HrSiteLanguage.HRSiteLanguageData parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HrSiteLanguage.HRSiteLanguageData parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HrSiteLanguage.HRSiteLanguageData parseFrom(InputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HrSiteLanguage.HRSiteLanguageData parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static HrSiteLanguage.HRSiteLanguageData parseDelimitedFrom(InputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static HrSiteLanguage.HRSiteLanguageData parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static HrSiteLanguage.HRSiteLanguageData parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HrSiteLanguage.HRSiteLanguageData parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public HrSiteLanguage.HRSiteLanguageData.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * A builder started from the default instance has no id, an empty description and a false
         * flag.
         */
        public static HrSiteLanguage.HRSiteLanguageData.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static HrSiteLanguage.HRSiteLanguageData.Builder newBuilder(HrSiteLanguage.HRSiteLanguageData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * As in HRSiteLanguageIdent, only a non-default instance pays for a field-by-field merge.
         */
        public HrSiteLanguage.HRSiteLanguageData.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new HrSiteLanguage.HRSiteLanguageData.Builder() : (new HrSiteLanguage.HRSiteLanguageData.Builder()).mergeFrom(this);
        }

        protected HrSiteLanguage.HRSiteLanguageData.Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            HrSiteLanguage.HRSiteLanguageData.Builder builder = new HrSiteLanguage.HRSiteLanguageData.Builder(parent);
            return builder;
        }

        public static HrSiteLanguage.HRSiteLanguageData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<HrSiteLanguage.HRSiteLanguageData> parser() {
            return PARSER;
        }

        public com.google.protobuf.Parser<HrSiteLanguage.HRSiteLanguageData> getParserForType() {
            return PARSER;
        }

        public HrSiteLanguage.HRSiteLanguageData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            // DEFAULT_INSTANCE is created before PARSER, and both are set once here.
            DEFAULT_INSTANCE = new HrSiteLanguage.HRSiteLanguageData();
            PARSER = new com.google.protobuf.AbstractParser<HrSiteLanguage.HRSiteLanguageData>() {
                public HrSiteLanguage.HRSiteLanguageData parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                    return new HrSiteLanguage.HRSiteLanguageData(input, extensionRegistry);
                }
            };
        }

        /**
         * Mutable builder for HRSiteLanguageData. The embedded id is held either as a plain
         * message in id_ or inside idBuilder_, never both: once idBuilder_ exists, id_ is kept
         * null and the field builder owns the value.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements HrSiteLanguage.HRSiteLanguageDataOrBuilder {
            private HrSiteLanguage.HRSiteLanguageIdent id_;
            /**
             * Created lazily by getIdFieldBuilder, the first time a caller asks to edit the
             * embedded id in place.
             */
            private com.google.protobuf.SingleFieldBuilderV3<HrSiteLanguage.HRSiteLanguageIdent, HrSiteLanguage.HRSiteLanguageIdent.Builder, HrSiteLanguage.HRSiteLanguageIdentOrBuilder> idBuilder_;
            private Object desc_;
            private boolean translationAvailable_;

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return HrSiteLanguage.internal_static_com_renvalor_hrprotobuf_erm_HRSiteLanguageData_descriptor;
            }

            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HrSiteLanguage.internal_static_com_renvalor_hrprotobuf_erm_HRSiteLanguageData_fieldAccessorTable.ensureFieldAccessorsInitialized(HrSiteLanguage.HRSiteLanguageData.class, HrSiteLanguage.HRSiteLanguageData.Builder.class);
            }

            /**
             * The id starts unset (null) and the description starts empty. The flag starts false
             * as a Java default.
             */
            private Builder() {
                this.desc_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.desc_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (HrSiteLanguage.HRSiteLanguageData.alwaysUseFieldBuilders) {
                }

            }

            /**
             * Drops any field builder as well as the plain value, so the id goes back to unset.
             * The description returns to "" and the flag to false.
             */
            public HrSiteLanguage.HRSiteLanguageData.Builder clear() {
                super.clear();
                if (this.idBuilder_ == null) {
                    this.id_ = null;
                } else {
                    this.id_ = null;
                    this.idBuilder_ = null;
                }

                this.desc_ = "";
                this.translationAvailable_ = false;
                return this;
            }

            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return HrSiteLanguage.internal_static_com_renvalor_hrprotobuf_erm_HRSiteLanguageData_descriptor;
            }

            public HrSiteLanguage.HRSiteLanguageData getDefaultInstanceForType() {
                return HrSiteLanguage.HRSiteLanguageData.getDefaultInstance();
            }

            /**
             * Adds the isInitialized check, which always passes for this type, to buildPartial.
             */
            public HrSiteLanguage.HRSiteLanguageData build() {
                HrSiteLanguage.HRSiteLanguageData result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * With a field builder active, its current state is built into an immutable Ident
             * here. Otherwise the stored message, possibly null for an unset id, is copied as is.
             */
            public HrSiteLanguage.HRSiteLanguageData buildPartial() {
                HrSiteLanguage.HRSiteLanguageData result = new HrSiteLanguage.HRSiteLanguageData(this);
                if (this.idBuilder_ == null) {
                    result.id_ = this.id_;
                } else {
                    result.id_ = this.idBuilder_.build();
                }

                // The description is copied in its current String or ByteString form.
                result.desc_ = this.desc_;
                result.translationAvailable_ = this.translationAvailable_;
                this.onBuilt();
                return result;
            }

            public HrSiteLanguage.HRSiteLanguageData.Builder clone() {
                return super.clone();
            }

            /**
             * Covariant overrides for chaining, delegating to the base class's reflective setters.
             */
            public HrSiteLanguage.HRSiteLanguageData.Builder setField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public HrSiteLanguage.HRSiteLanguageData.Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public HrSiteLanguage.HRSiteLanguageData.Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public HrSiteLanguage.HRSiteLanguageData.Builder setRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public HrSiteLanguage.HRSiteLanguageData.Builder addRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Same-type messages use the typed merge. Other messages fall back to the base class's
             * reflective merge.
             */
            public HrSiteLanguage.HRSiteLanguageData.Builder mergeFrom(Message other) {
                return other instanceof HrSiteLanguage.HRSiteLanguageData ? this.mergeFrom((HrSiteLanguage.HRSiteLanguageData)other) : super.mergeFrom(other);
            }

            /**
             * Merging the default instance is a no-op. A present id is merged into the current
             * one, a non-empty description replaces the current one, and the flag is copied only
             * when true, so merging a false flag never clears a true one.
             */
            public HrSiteLanguage.HRSiteLanguageData.Builder mergeFrom(HrSiteLanguage.HRSiteLanguageData other) {
                if (other == HrSiteLanguage.HRSiteLanguageData.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasId()) {
                        this.mergeId(other.getId());
                    }

                    // An empty description in the other message leaves the current description
                    // unchanged.
                    if (!other.getDesc().isEmpty()) {
                        this.desc_ = other.desc_;
                        this.onChanged();
                    }

                    if (other.getTranslationAvailable()) {
                        this.setTranslationAvailable(other.getTranslationAvailable());
                    }

                    // Unknown fields are combined rather than replaced, and onChanged fires even
                    // when only unknown fields changed.
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * A builder of this type is always ready to build.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one full message and merges it into this builder. On a parse error, whatever
             * was read before the failure is still merged, and then the exception (unwrapped to
             * IOException when the stream failed) is thrown.
             */
            public HrSiteLanguage.HRSiteLanguageData.Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
                HrSiteLanguage.HRSiteLanguageData parsedMessage = null;

                try {
                    parsedMessage = HrSiteLanguage.HRSiteLanguageData.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (HrSiteLanguage.HRSiteLanguageData)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * Either storage form counts as present, because getIdFieldBuilder moves the value
             * into idBuilder_ and nulls id_.
             */
            public boolean hasId() {
                return this.idBuilder_ != null || this.id_ != null;
            }

            /**
             * Returns the default Ident when the id is unset, so callers never get null. With a
             * field builder active, this reads the builder's current message.
             */
            public HrSiteLanguage.HRSiteLanguageIdent getId() {
                if (this.idBuilder_ == null) {
                    return this.id_ == null ? HrSiteLanguage.HRSiteLanguageIdent.getDefaultInstance() : this.id_;
                } else {
                    return this.idBuilder_.getMessage();
                }
            }

            /**
             * A null value throws NullPointerException on the plain path. On the field-builder
             * path the null check is left to setMessage.
             */
            public HrSiteLanguage.HRSiteLanguageData.Builder setId(HrSiteLanguage.HRSiteLanguageIdent value) {
                if (this.idBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.id_ = value;
                    this.onChanged();
                } else {
                    // The field builder takes the new message and tells the parent itself, which
                    // is why onChanged is not called here.
                    this.idBuilder_.setMessage(value);
                }

                return this;
            }

            /**
             * The given builder is built immediately, so later edits to it do not reach this
             * message.
             */
            public HrSiteLanguage.HRSiteLanguageData.Builder setId(HrSiteLanguage.HRSiteLanguageIdent.Builder builderForValue) {
                if (this.idBuilder_ == null) {
                    this.id_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.idBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * If an id is already present, the incoming one is merged over it; otherwise it is
             * adopted as is. Example: a current id "en" merged with "" stays "en", while merging
             * "fr" gives "fr".
             */
            public HrSiteLanguage.HRSiteLanguageData.Builder mergeId(HrSiteLanguage.HRSiteLanguageIdent value) {
                if (this.idBuilder_ == null) {
                    if (this.id_ != null) {
                        // Merging goes through a fresh builder, so the earlier Ident object is not
                        // modified and can still be held elsewhere.
                        this.id_ = HrSiteLanguage.HRSiteLanguageIdent.newBuilder(this.id_).mergeFrom(value).buildPartial();
                    } else {
                        this.id_ = value;
                    }

                    this.onChanged();
                } else {
                    // With a field builder active, the merge is applied to the builder's own
                    // state.
                    this.idBuilder_.mergeFrom(value);
                }

                return this;
            }

            /**
             * Returns the id to the unset state. Dropping idBuilder_ detaches any nested builder a
             * caller obtained earlier, so that builder no longer affects this one.
             */
            public HrSiteLanguage.HRSiteLanguageData.Builder clearId() {
                if (this.idBuilder_ == null) {
                    this.id_ = null;
                    this.onChanged();
                } else {
                    this.id_ = null;
                    this.idBuilder_ = null;
                }

                return this;
            }

            /**
             * Switches this field to builder storage if needed and returns the nested builder.
             * Changes made to it appear in the next buildPartial of this builder.
             */
            public HrSiteLanguage.HRSiteLanguageIdent.Builder getIdBuilder() {
                this.onChanged();
                return this.getIdFieldBuilder().getBuilder();
            }

            /**
             * Returns the live nested builder when one exists, so callers see in-progress edits
             * without building a message.
             */
            public HrSiteLanguage.HRSiteLanguageIdentOrBuilder getIdOrBuilder() {
                if (this.idBuilder_ != null) {
                    return this.idBuilder_.getMessageOrBuilder();
                } else {
                    return this.id_ == null ? HrSiteLanguage.HRSiteLanguageIdent.getDefaultInstance() : this.id_;
                }
            }

            /**
             * On first use, wraps the current id, or the default instance when unset, in a
             * SingleFieldBuilderV3 tied to this builder's parent. It then nulls id_ to keep the
             * one-owner rule. isClean tells the field builder whether this builder currently has
             * unbuilt changes.
             */
            private com.google.protobuf.SingleFieldBuilderV3<HrSiteLanguage.HRSiteLanguageIdent, HrSiteLanguage.HRSiteLanguageIdent.Builder, HrSiteLanguage.HRSiteLanguageIdentOrBuilder> getIdFieldBuilder() {
                if (this.idBuilder_ == null) {
                    this.idBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<>(this.getId(), this.getParentForChildren(), this.isClean());
                    this.id_ = null;
                }

                return this.idBuilder_;
            }

            /**
             * Decodes a cached ByteString description once and stores the String.
             */
            public String getDesc() {
                Object ref = this.desc_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.desc_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            /**
             * Encodes the description to UTF-8 once and caches the ByteString form.
             */
            public com.google.protobuf.ByteString getDescBytes() {
                Object ref = this.desc_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
                    this.desc_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString)ref;
                }
            }

            /**
             * A null argument throws NullPointerException. clearDesc resets to the empty default
             * instead.
             */
            public HrSiteLanguage.HRSiteLanguageData.Builder setDesc(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.desc_ = value;
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Resets to the default instance's description, which is the empty string.
             */
            public HrSiteLanguage.HRSiteLanguageData.Builder clearDesc() {
                this.desc_ = HrSiteLanguage.HRSiteLanguageData.getDefaultInstance().getDesc();
                this.onChanged();
                return this;
            }

            /**
             * Rejects byte strings that are not valid UTF-8 before storing them, so the message
             * always holds well-formed text.
             */
            public HrSiteLanguage.HRSiteLanguageData.Builder setDescBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    HrSiteLanguage.HRSiteLanguageData.checkByteStringIsUtf8(value);
                    this.desc_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean getTranslationAvailable() {
                return this.translationAvailable_;
            }

            /**
             * Setting false is accepted, but false is the default and is left off the wire when
             * the message is serialized.
             */
            public HrSiteLanguage.HRSiteLanguageData.Builder setTranslationAvailable(boolean value) {
                this.translationAvailable_ = value;
                this.onChanged();
                return this;
            }

            public HrSiteLanguage.HRSiteLanguageData.Builder clearTranslationAvailable() {
                this.translationAvailable_ = false;
                this.onChanged();
                return this;
            }

            /**
             * Replaces the builder's unknown fields as a whole. mergeUnknownFields below combines
             * them with the existing ones instead.
             */
            public final HrSiteLanguage.HRSiteLanguageData.Builder setUnknownFields(
                    com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final HrSiteLanguage.HRSiteLanguageData.Builder mergeUnknownFields(
                    com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }


    /**
     * Private constructor: the outer class only holds static metadata and the nested types, and is
     * never instantiated.
     */
    private HrSiteLanguage() {
    }

    /**
     * The file descriptor, which lists both message types and their fields for reflection and for
     * printing messages as text.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Assigned once in the static block that follows, and relied on by every static field declared
     * after that block.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized file descriptor, split into string pieces that are joined at compile time.
        // Its content must match the field numbers, types and names the accessor tables and
        // parsers below assume.
        String[] descriptorData = {
                "\n\031hr/hr_site_language.proto\022\034com.zucchetti" +
                        ".hrprotobuf.erm\"!\n\023HRSiteLanguageIdent\022\n\n" +
                        "\002id\030\001 \001(\t\"\200\001\n\022HRSiteLanguageData\022=\n\002id\030\001" +
                        " \001(\01321.com.zucchetti.hrprotobuf.erm.HRSi" +
                        "teLanguageIdent\022\014\n\004desc\030\002 \001(\t\022\035\n\025transla" +
                        "tion_available\030\003 \001(\010B@\n\034com.zucchetti.hr" +
                        "protobuf.erm\252\002\034com.zucchetti.hrprotobuf." +
                        "erm\272\002\000b\006proto3"
        };
        // Builds the descriptor from the serialized bytes. The empty array means this file depends
        // on no other descriptor files.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                        });
    }
    /**
     * Index 0 is the first message type in the file, HRSiteLanguageIdent. Java runs static
     * initializers in textual order, so this line must stay below the static block, or
     * getDescriptor() would still return null here.
     */
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_renvalor_hrprotobuf_erm_HRSiteLanguageIdent_descriptor =
            getDescriptor().getMessageTypes().get(0);
    /**
     * Maps the one field to the camel-case name "Id". The message and builder bind it to getId and
     * setId style methods the first time internalGetFieldAccessorTable is called.
     */
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_renvalor_hrprotobuf_erm_HRSiteLanguageIdent_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_renvalor_hrprotobuf_erm_HRSiteLanguageIdent_descriptor,
            new String[] { "Id", });
    /**
     * Index 1 is the second message type, HRSiteLanguageData. Reordering the types in the
     * descriptor would break this lookup and the one above.
     */
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_renvalor_hrprotobuf_erm_HRSiteLanguageData_descriptor =
            getDescriptor().getMessageTypes().get(1);
    /**
     * Names are listed in field-number order, 1 to 3, matching the descriptor's fields for
     * HRSiteLanguageData.
     */
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_renvalor_hrprotobuf_erm_HRSiteLanguageData_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_renvalor_hrprotobuf_erm_HRSiteLanguageData_descriptor,
            new String[] { "Id", "Desc", "TranslationAvailable", });
}
