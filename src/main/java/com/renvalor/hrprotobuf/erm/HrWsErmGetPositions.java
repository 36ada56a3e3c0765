/*
 * Defines two protocol buffer message types and a builder for each. The first is a request that
 * carries a repeated list of employee identifiers. The second is a reply that carries an optional
 * web-service response record plus repeated geofence and station records. Bytes come in through
 * the static parse methods, which all end in a private stream-reading constructor through a shared
 * parser, and go out through writeTo with a size that is computed once and cached. Builders keep
 * each list as a plain list that is copied on first write, or as a library field builder once
 * nested builders are requested. The outer class's static block builds the file descriptor and the
 * per-message accessor tables that descriptor and reflection lookups read.
 */
package com.renvalor.hrprotobuf.erm;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.HrEmployee;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the file-level descriptor, the per-message descriptors and accessor tables, and the
 * two nested message types. Its static block must finish before getDescriptor or any reflective
 * accessor on the nested messages can return a usable value.
 */
public final class HrWsErmGetPositions {
    /**
     * The private constructor means no instance can be created from outside; everything here is
     * reached through static members and the nested types.
     */
    private HrWsErmGetPositions() {

    }

    /**
     * Casts to the lite registry type so both registry kinds go through the same registration
     * path, which adds nothing because this file declares no extensions.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Empty because the file declares no extensions. It is kept so that callers can register every
     * file's extensions in the same way without special-casing this one.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {

    }

    /**
     * Read-only view that the immutable message and its builder both implement, so calling code
     * can read the employee list from either one without knowing whether it is frozen or still
     * being edited.
     */
    public interface ERMGetPositionsTargetsOrBuilder extends

            MessageOrBuilder {

        List<HrEmployee.HREmployeeIdent> getEmployeesList();

        HrEmployee.HREmployeeIdent getEmployees(int index);

        int getEmployeesCount();

        /**
         * Typed as a wildcard list so a builder in field-builder mode can return live nested
         * builders, while the message returns its frozen elements through the same signature.
         */
        List<? extends HrEmployee.HREmployeeIdentOrBuilder> getEmployeesOrBuilderList();

        HrEmployee.HREmployeeIdentOrBuilder getEmployeesOrBuilder(
                int index);
    }

    /**
     * Read-only view shared by the reply message and its builder. The response field has presence
     * (hasResponse), while the two repeated lists only report a count, and an empty list is
     * treated the same as an absent one.
     */
    public interface ERMGetPositionsResponseOrBuilder extends

            MessageOrBuilder {

        /**
         * Only the single message-typed field has a presence check. An unset response still reads
         * as the default instance through getResponse, so this is the only way to tell "absent"
         * from "present but empty".
         */
        boolean hasResponse();

        WebServiceResponses.WebServiceResponseCrc getResponse();

        WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder();

        List<HrErmData.ERMGeoFenceRecord>
        getGeofencesList();

        HrErmData.ERMGeoFenceRecord getGeofences(int index);

        int getGeofencesCount();

        List<? extends HrErmData.ERMGeoFenceRecordOrBuilder>
        getGeofencesOrBuilderList();

        HrErmData.ERMGeoFenceRecordOrBuilder getGeofencesOrBuilder(
                int index);

        List<HrErmData.ERMStationRecord>
        getStationsList();

        HrErmData.ERMStationRecord getStations(int index);

        int getStationsCount();

        List<? extends HrErmData.ERMStationRecordOrBuilder>
        getStationsOrBuilderList();

        HrErmData.ERMStationRecordOrBuilder getStationsOrBuilder(
                int index);
    }

    /**
     * Immutable request message holding a repeated employee identifier field, field number 1.
     * Instances come from the builder, from the parser, or from the shared empty default, and they
     * are never changed after construction.
     */
    public static final class ERMGetPositionsTargets extends

            GeneratedMessageV3 implements

            ERMGetPositionsTargetsOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Used by buildPartial. The base constructor takes over the builder's unknown fields, and
         * buildPartial then assigns employees_ directly on the new instance.
         */
        private ERMGetPositionsTargets(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Starts with the shared empty list so getters never see null. This constructor serves the
         * default instance, newInstance, and the parsing constructor, which calls it before
         * reading.
         */
        private ERMGetPositionsTargets() {
            employees_ = Collections.emptyList();
        }

        /**
         * Hook that lets the base message class obtain a fresh empty instance without reflection
         * on the private constructor; the parameter only selects this overload.
         */
        @SuppressWarnings({"unused"})
        @Override
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new ERMGetPositionsTargets();
        }

        /**
         * Returns the fields that parsing did not recognise. They are kept so that writeTo, equals
         * and hashCode carry them through unchanged.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tag/value pairs until the end of input or an end-group tag. Employee records are
         * appended in the order they occur, and any other field is stored as unknown. On any
         * failure the partly filled message is attached to the exception, so builder-side merging
         * can still use what was read.
         */
        private ERMGetPositionsTargets(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected before any byte is consumed, so the stream position
            // stays unchanged in that case.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Bit 0 records whether a private ArrayList has been allocated for employees. The
            // finally block uses it to decide whether the list needs to be frozen.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input, which is case 0 below and ends the
                    // loop normally.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2 =
                        // 10. Any other wire type for field 1 falls to the default branch and is
                        // kept as an unknown field.
                        case 10: {
                            // The list is allocated only when the first employee arrives, so a
                            // message without employees keeps the shared empty list and allocates
                            // nothing.
                            if ((mutable_bitField0_ & 0x00000001) == 0) {
                                employees_ = new ArrayList<HrEmployee.HREmployeeIdent>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            employees_.add(
                                    input.readMessage(HrEmployee.HREmployeeIdent.parser(), extensionRegistry));
                            break;
                        }
                        // parseUnknownField copies the field into the unknown set and returns
                        // false only for an end-group tag, which stops the loop as the end of this
                        // message.
                        default: {
                            if (tag == 0 || !parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial message so callers such as Builder.mergeFrom can recover
                // the records read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O errors are wrapped so this constructor only throws the protocol buffer
                // exception type, while the cause is kept for unwrapping later.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x00000001) != 0) {
                    employees_ = Collections.unmodifiableList(employees_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Message descriptor taken from the outer class. It is only valid after the outer static
         * block has run, which any access to that class triggers.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return HrWsErmGetPositions.internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsTargets_descriptor;
        }

        /**
         * Binds the reflective accessor table to this class and its Builder the first time it is
         * used. Later calls return the same table with its binding already done.
         */
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsErmGetPositions.internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsTargets_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    ERMGetPositionsTargets.class, Builder.class);
        }

        /**
         * Field number 1 must match both the tag 10 read by the parser and the number passed to
         * writeMessage and computeMessageSize.
         */
        public static final int EMPLOYEES_FIELD_NUMBER = 1;
        /**
         * Holds either the shared empty list, a list frozen by the parsing constructor or
         * buildPartial, or a list from a nested field builder's build, so it is never modified
         * after the message exists.
         */
        private List<HrEmployee.HREmployeeIdent> employees_;

        /**
         * Hands out the stored list without copying. That is acceptable because every path that
         * assigns employees_ stores a list that callers cannot modify.
         */
        @Override
        public List<HrEmployee.HREmployeeIdent> getEmployeesList() {
            return employees_;
        }

        /**
         * The same stored list, viewed through the read-only interface type that the builder also
         * serves.
         */
        @Override
        public List<? extends HrEmployee.HREmployeeIdentOrBuilder> getEmployeesOrBuilderList() {
            return employees_;
        }

        @Override
        public int getEmployeesCount() {
            return employees_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getEmployeesCount() - 1, as
         * the backing list does.
         */
        @Override
        public HrEmployee.HREmployeeIdent getEmployees(int index) {
            return employees_.get(index);
        }

        @Override
        public HrEmployee.HREmployeeIdentOrBuilder getEmployeesOrBuilder(
                int index) {
            return employees_.get(index);
        }

        /**
         * Cache for isInitialized: -1 means not yet checked, 0 means missing required fields, 1
         * means complete.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * The message has no required fields, so there is nothing to check: the first call stores
         * 1 and every later call returns true from the cache.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each employee as its own field-1 record in list order, then appends the unknown
         * fields, so a parse-and-write round trip keeps fields this class does not know.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < employees_.size(); i++) {
                output.writeMessage(1, employees_.get(i));
            }
            unknownFields.writeTo(output);
        }

        /**
         * Sums the encoded length of every employee record plus the unknown fields. For example,
         * two employees encoding to 20 bytes each cost (1 tag byte + 1 length byte + 20) × 2 = 44
         * bytes.
         */
        @Override
        public int getSerializedSize() {
            // -1 is the base class's "not yet computed" marker. Caching is sound only because the
            // message cannot change after construction.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < employees_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, employees_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares by content, not identity: the same employee list, element by element in order,
         * and identical unknown fields.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // For any other type, defers to the base class's descriptor-driven comparison instead
            // of returning false at once.
            if (!(obj instanceof ERMGetPositionsTargets)) {
                return super.equals(obj);
            }
            ERMGetPositionsTargets other = (ERMGetPositionsTargets) obj;

            if (!getEmployeesList()
                    .equals(other.getEmployeesList())) {
                return false;
            }
            // Unknown fields take part in equality, so two messages with the same employees but
            // different unrecognised bytes are not equal.
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * Mixes in the descriptor, then the field number and list hash only when the list is not
         * empty, then the unknown fields. A zero value serves as the "not cached" marker, so a
         * hash that happens to equal 0 is recomputed on each call.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // The starting constants follow the base message convention. After this line and the
            // next, the value is 19 × 41 + descriptor hash = 779 + descriptor hash.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getEmployeesCount() > 0) {
                hash = (37 * hash) + EMPLOYEES_FIELD_NUMBER;
                hash = (53 * hash) + getEmployeesList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Each in-memory source (ByteBuffer, ByteString, byte array) goes through PARSER, which
         * parses and then checks isInitialized. Malformed data raises
         * InvalidProtocolBufferException.
         */
        public static ERMGetPositionsTargets parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ERMGetPositionsTargets parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ERMGetPositionsTargets parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ERMGetPositionsTargets parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ERMGetPositionsTargets parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ERMGetPositionsTargets parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * parseWithIOException unwraps an I/O error that the parser wrapped, so stream failures
         * reach the caller as plain IOException.
         */
        public static ERMGetPositionsTargets parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ERMGetPositionsTargets parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, which lets several
         * messages share one stream. Per the library's parser contract it returns null when the
         * stream is already at its end.
         */
        public static ERMGetPositionsTargets parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ERMGetPositionsTargets parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * For callers that already hold a coded stream, for example while decoding an enclosing
         * message. The stream stays open and its position moves past this message.
         */
        public static ERMGetPositionsTargets parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ERMGetPositionsTargets parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Turning the empty default into a builder yields a fresh builder with no fields set.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts empty and merges the prototype in. Because merging appends lists, the result
         * holds a copy of the prototype's employees.
         */
        public static Builder newBuilder(ERMGetPositionsTargets prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance has nothing to copy, so it skips the merge; any other message is
         * merged into a new builder.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Used when this message is edited as a nested field of another builder. The parent is
         * told about changes so its cached state stays valid.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable builder for the request message. The employee list lives either in employees_
         * (list mode) or in employeesBuilder_ (field-builder mode), and bit 0 of bitField0_ says
         * whether employees_ is a private list this builder may change in place.
         */
        public static final class Builder extends

                GeneratedMessageV3.Builder<Builder> implements

                ERMGetPositionsTargetsOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return HrWsErmGetPositions.internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsTargets_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsErmGetPositions.internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsTargets_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        ERMGetPositionsTargets.class, Builder.class);
            }

            /**
             * A builder with no parent. It can switch straight to field-builder mode if the
             * library's global flag asks for that.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the library's alwaysUseFieldBuilders flag is set, this moves to field-builder
             * mode at construction time instead of on first demand.
             */
            private void maybeForceBuilderInitialization() {
                if (ERMGetPositionsTargets.alwaysUseFieldBuilders) {
                    getEmployeesFieldBuilder();
                }
            }

            /**
             * In list mode it restores the shared empty list and gives up ownership. In
             * field-builder mode it empties the nested builder but keeps it, so the builder stays
             * in that mode.
             */
            @Override
            public Builder clear() {
                super.clear();
                if (employeesBuilder_ == null) {
                    employees_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    employeesBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return HrWsErmGetPositions.internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsTargets_descriptor;
            }

            @Override
            public ERMGetPositionsTargets getDefaultInstanceForType() {
                return ERMGetPositionsTargets.getDefaultInstance();
            }

            /**
             * buildPartial plus the required-field check. Since isInitialized always returns true
             * for this message, the exception branch cannot be reached here.
             */
            @Override
            public ERMGetPositionsTargets build() {
                ERMGetPositionsTargets result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Hands the current list to the new message. If this builder owned a private list, it
             * is wrapped as unmodifiable and ownership is cleared first, so a later edit copies
             * the list instead of changing the one the message now holds. For example, build with
             * [A], add B, build again: the first message still holds [A].
             */
            @Override
            public ERMGetPositionsTargets buildPartial() {
                ERMGetPositionsTargets result = new ERMGetPositionsTargets(this);
                if (employeesBuilder_ == null) {
                    if ((bitField0_ & 0x00000001) != 0) {
                        employees_ = Collections.unmodifiableList(employees_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.employees_ = employees_;
                } else {
                    result.employees_ = employeesBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            /**
             * Reflective setters forward to the base builder, which routes them through the
             * accessor table to the typed methods below.
             */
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

            /**
             * Takes the typed path when the other message has this exact type; otherwise the base
             * class copies field by field through descriptors.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ERMGetPositionsTargets) {
                    return mergeFrom((ERMGetPositionsTargets) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Appends the other message's employees to this builder's list rather than replacing
             * it. For example, a builder holding [A] merged with [B, C] ends up with [A, B, C].
             * Unknown fields are merged as well.
             */
            public Builder mergeFrom(ERMGetPositionsTargets other) {
                // Merging the empty default would change nothing, so it returns before any list
                // work or change notification.
                if (other == ERMGetPositionsTargets.getDefaultInstance()) {
                    return this;
                }
                if (employeesBuilder_ == null) {
                    if (!other.employees_.isEmpty()) {
                        // If this builder's list is empty, it adopts the other list without
                        // copying. Ownership is cleared because that list belongs to an immutable
                        // message, so the first later write copies it.
                        if (employees_.isEmpty()) {
                            employees_ = other.employees_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureEmployeesIsMutable();
                            employees_.addAll(other.employees_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.employees_.isEmpty()) {
                        // An empty field builder is discarded so that the other list can be
                        // adopted without copying. A new field builder is created again only if
                        // the global flag demands one.
                        if (employeesBuilder_.isEmpty()) {
                            employeesBuilder_.dispose();
                            employeesBuilder_ = null;
                            employees_ = other.employees_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            employeesBuilder_ =
                                    ERMGetPositionsTargets.alwaysUseFieldBuilders ?
                                            getEmployeesFieldBuilder() : null;
                        } else {
                            employeesBuilder_.addAllMessages(other.employees_);
                        }
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one complete message from the stream and merges it in. If parsing fails, the
             * finally block still merges whatever was read before the error, and then the
             * exception propagates.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ERMGetPositionsTargets parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ERMGetPositionsTargets) e.getUnfinishedMessage();
                    // Rethrows the underlying IOException if the failure began as one, otherwise
                    // the protocol buffer exception itself.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bit 0x1 set means employees_ is an ArrayList that this builder created and may
             * change in place. Bit clear means the list may be shared and must be copied before
             * any write.
             */
            private int bitField0_;

            /**
             * Starts as the shared immutable empty list, so a builder that never adds employees
             * allocates nothing.
             */
            private List<HrEmployee.HREmployeeIdent> employees_ =
                    Collections.emptyList();

            /**
             * Copy-on-write step that every list-mode mutator calls first. It copies a shared or
             * frozen list into a private ArrayList exactly once, until ownership is cleared again.
             */
            private void ensureEmployeesIsMutable() {
                if ((bitField0_ & 0x00000001) == 0) {
                    employees_ = new ArrayList<HrEmployee.HREmployeeIdent>(employees_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Null while in list mode. Once it is created, employees_ is set to null and every
             * access goes through this field builder.
             */
            private RepeatedFieldBuilderV3<
                    HrEmployee.HREmployeeIdent, HrEmployee.HREmployeeIdent.Builder, HrEmployee.HREmployeeIdentOrBuilder> employeesBuilder_;

            /**
             * Returns a read-only wrapper in list mode, so callers cannot bypass onChanged or the
             * copy-on-write step.
             */
            public List<HrEmployee.HREmployeeIdent> getEmployeesList() {
                if (employeesBuilder_ == null) {
                    return Collections.unmodifiableList(employees_);
                } else {
                    return employeesBuilder_.getMessageList();
                }
            }

            public int getEmployeesCount() {
                if (employeesBuilder_ == null) {
                    return employees_.size();
                } else {
                    return employeesBuilder_.getCount();
                }
            }

            public HrEmployee.HREmployeeIdent getEmployees(int index) {
                if (employeesBuilder_ == null) {
                    return employees_.get(index);
                } else {
                    return employeesBuilder_.getMessage(index);
                }
            }

            /**
             * Replaces the element at an existing index. In list mode null is rejected explicitly
             * before the list is touched, and an index past the end raises
             * IndexOutOfBoundsException.
             */
            public Builder setEmployees(
                    int index, HrEmployee.HREmployeeIdent value) {
                if (employeesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureEmployeesIsMutable();
                    employees_.set(index, value);
                    onChanged();
                } else {
                    employeesBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * Builds the given builder right away and stores the result, so later edits to
             * builderForValue do not reach this list.
             */
            public Builder setEmployees(
                    int index, HrEmployee.HREmployeeIdent.Builder builderForValue) {
                if (employeesBuilder_ == null) {
                    ensureEmployeesIsMutable();
                    employees_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    employeesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends one employee. In list mode a null value is rejected before any copy is made,
             * so a failed call leaves ownership unchanged.
             */
            public Builder addEmployees(HrEmployee.HREmployeeIdent value) {
                if (employeesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureEmployeesIsMutable();
                    employees_.add(value);
                    onChanged();
                } else {
                    employeesBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts at the given position and shifts later elements up by one. Valid positions
             * run from 0 to getEmployeesCount(), where the upper bound appends.
             */
            public Builder addEmployees(
                    int index, HrEmployee.HREmployeeIdent value) {
                if (employeesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureEmployeesIsMutable();
                    employees_.add(index, value);
                    onChanged();
                } else {
                    employeesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addEmployees(
                    HrEmployee.HREmployeeIdent.Builder builderForValue) {
                if (employeesBuilder_ == null) {
                    ensureEmployeesIsMutable();
                    employees_.add(builderForValue.build());
                    onChanged();
                } else {
                    employeesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addEmployees(
                    int index, HrEmployee.HREmployeeIdent.Builder builderForValue) {
                if (employeesBuilder_ == null) {
                    ensureEmployeesIsMutable();
                    employees_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    employeesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Copies every element of values through the library helper, which rejects null
             * elements, then sends a single change notification for the whole batch.
             */
            public Builder addAllEmployees(
                    Iterable<? extends HrEmployee.HREmployeeIdent> values) {
                if (employeesBuilder_ == null) {
                    ensureEmployeesIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, employees_);
                    onChanged();
                } else {
                    employeesBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Drops the list by pointing back to the shared empty list instead of clearing it,
             * because the current list might be held by a message built earlier.
             */
            public Builder clearEmployees() {
                if (employeesBuilder_ == null) {
                    employees_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    employeesBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes the element at the index and shifts later elements down. This makes a
             * private copy first, so messages built earlier keep the element.
             */
            public Builder removeEmployees(int index) {
                if (employeesBuilder_ == null) {
                    ensureEmployeesIsMutable();
                    employees_.remove(index);
                    onChanged();
                } else {
                    employeesBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Returns a live nested builder for an existing element. This switches this builder to
             * field-builder mode for the rest of its life.
             */
            public HrEmployee.HREmployeeIdent.Builder getEmployeesBuilder(
                    int index) {
                return getEmployeesFieldBuilder().getBuilder(index);
            }

            public HrEmployee.HREmployeeIdentOrBuilder getEmployeesOrBuilder(
                    int index) {
                if (employeesBuilder_ == null) {
                    return employees_.get(index);
                } else {
                    return employeesBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends HrEmployee.HREmployeeIdentOrBuilder>
            getEmployeesOrBuilderList() {
                if (employeesBuilder_ != null) {
                    return employeesBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(employees_);
                }
            }

            /**
             * Appends a default-valued employee and returns its nested builder. Edits made to it
             * show up in the next build, and the call switches to field-builder mode.
             */
            public HrEmployee.HREmployeeIdent.Builder addEmployeesBuilder() {
                return getEmployeesFieldBuilder().addBuilder(
                        HrEmployee.HREmployeeIdent.getDefaultInstance());
            }

            public HrEmployee.HREmployeeIdent.Builder addEmployeesBuilder(
                    int index) {
                return getEmployeesFieldBuilder().addBuilder(
                        index, HrEmployee.HREmployeeIdent.getDefaultInstance());
            }

            /**
             * Live list of nested builders, one per element. Getting it switches to field-builder
             * mode.
             */
            public List<HrEmployee.HREmployeeIdent.Builder>
            getEmployeesBuilderList() {
                return getEmployeesFieldBuilder().getBuilderList();
            }

            /**
             * Moves from list mode to field-builder mode by handing the current list and its
             * ownership flag to the field builder, then setting employees_ to null so no stale
             * copy can be read or written.
             */
            private RepeatedFieldBuilderV3<
                    HrEmployee.HREmployeeIdent, HrEmployee.HREmployeeIdent.Builder, HrEmployee.HREmployeeIdentOrBuilder>
            getEmployeesFieldBuilder() {
                if (employeesBuilder_ == null) {
                    employeesBuilder_ = new RepeatedFieldBuilderV3<>(employees_,
                            ((bitField0_ & 0x00000001) != 0), getParentForChildren(), isClean());
                    employees_ = null;
                }
                return employeesBuilder_;
            }

            /**
             * Replaces, rather than merges, the unknown fields carried into the next build.
             */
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

        /**
         * Shared empty message with no employees and no unknown fields. toBuilder uses an identity
         * comparison with it to skip copying.
         */
        private static final ERMGetPositionsTargets DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ERMGetPositionsTargets();
        }

        public static ERMGetPositionsTargets getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Single parser instance; every parseFrom and parseDelimitedFrom entry point ends in the
         * private stream constructor through this object.
         */
        private static final Parser<ERMGetPositionsTargets>
                PARSER = new AbstractParser<ERMGetPositionsTargets>() {

            @Override
            public ERMGetPositionsTargets parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ERMGetPositionsTargets(input, extensionRegistry);
            }
        };

        /**
         * Exposes the parser for code that embeds this message as a field and must decode it from
         * a coded stream.
         */
        public static Parser<ERMGetPositionsTargets> parser() {
            return PARSER;
        }

        @Override
        public Parser<ERMGetPositionsTargets> getParserForType() {
            return PARSER;
        }

        @Override
        public ERMGetPositionsTargets getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Immutable reply message with an optional response record (field 1), repeated geofence
     * records (field 2) and repeated station records (field 3). Its structure mirrors the request
     * message, with a presence-tracked single field added.
     */
    public static final class ERMGetPositionsResponse extends

            GeneratedMessageV3 implements

            ERMGetPositionsResponseOrBuilder {
        private static final long serialVersionUID = 0L;

        private ERMGetPositionsResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Both lists start as the shared empty list, and response_ stays null, which means absent.
         */
        private ERMGetPositionsResponse() {
            geofences_ = Collections.emptyList();
            stations_ = Collections.emptyList();
        }

        @SuppressWarnings({"unused"})
        @Override
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new ERMGetPositionsResponse();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Stream-reading constructor for the reply. It dispatches on three tags and keeps
         * everything else as unknown fields. A separate ownership bit for each list lets the
         * finally block freeze only the lists that were actually allocated.
         */
        private ERMGetPositionsResponse(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1, length-delimited. If the field appears more than
                        // once, each new occurrence is merged into the value read so far instead
                        // of replacing it. For example, a first copy that sets field x and a
                        // second that sets field y give a response with both x and y set.
                        case 10: {
                            WebServiceResponses.WebServiceResponseCrc.Builder subBuilder = null;
                            if (response_ != null) {
                                subBuilder = response_.toBuilder();
                            }
                            response_ = input.readMessage(
                                    WebServiceResponses.WebServiceResponseCrc.parser(),
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(response_);
                                response_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                        // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. The list is
                        // allocated on the first record and then grows in the order the records
                        // appear.
                        case 18: {
                            if ((mutable_bitField0_ & 0x00000001) == 0) {
                                geofences_ =
                                        new ArrayList<
                                                HrErmData.ERMGeoFenceRecord>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            geofences_.add(
                                    input.readMessage(
                                            HrErmData.ERMGeoFenceRecord.parser(),
                                            extensionRegistry));
                            break;
                        }
                        // Tag 26 is field 3, length-delimited: (3 << 3) | 2 = 26. It uses bit 0x2
                        // so that its ownership is tracked apart from the geofence list.
                        case 26: {
                            if ((mutable_bitField0_ & 0x00000002) == 0) {
                                stations_ =
                                        new ArrayList<
                                                HrErmData.ERMStationRecord>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            stations_.add(
                                    input.readMessage(
                                            HrErmData.ERMStationRecord.parser(),
                                            extensionRegistry));
                            break;
                        }
                        default: {
                            if (tag == 0 || !parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Each list is frozen only if its own bit shows it was allocated. Lists that never
                // received a record keep the shared empty list.
                if ((mutable_bitField0_ & 0x00000001) != 0) {
                    geofences_ = Collections.unmodifiableList(geofences_);
                }
                if ((mutable_bitField0_ & 0x00000002) != 0) {
                    stations_ = Collections.unmodifiableList(stations_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HrWsErmGetPositions.internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsResponse_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsErmGetPositions.internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    ERMGetPositionsResponse.class, Builder.class);
        }

        /**
         * Field number 1. A null response_ means the field is absent, which is what hasResponse
         * and writeTo test.
         */
        public static final int RESPONSE_FIELD_NUMBER = 1;
        private WebServiceResponses.WebServiceResponseCrc response_;

        @Override
        public boolean hasResponse() {
            return response_ != null;
        }

        /**
         * Never returns null: an absent response reads as the response type's default instance.
         * Use hasResponse to tell the two cases apart.
         */
        @Override
        public WebServiceResponses.WebServiceResponseCrc getResponse() {
            return response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
        }

        @Override
        public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
            return getResponse();
        }

        /**
         * Field number 2, which must match tag 18 in the parser and the number used in writeTo and
         * getSerializedSize.
         */
        public static final int GEOFENCES_FIELD_NUMBER = 2;
        private List<HrErmData.ERMGeoFenceRecord> geofences_;

        @Override
        public List<HrErmData.ERMGeoFenceRecord> getGeofencesList() {
            return geofences_;
        }

        @Override
        public List<? extends HrErmData.ERMGeoFenceRecordOrBuilder> getGeofencesOrBuilderList() {
            return geofences_;
        }

        @Override
        public int getGeofencesCount() {
            return geofences_.size();
        }

        @Override
        public HrErmData.ERMGeoFenceRecord getGeofences(int index) {
            return geofences_.get(index);
        }

        @Override
        public HrErmData.ERMGeoFenceRecordOrBuilder getGeofencesOrBuilder(
                int index) {
            return geofences_.get(index);
        }

        /**
         * Field number 3, which must match tag 26 in the parser and the number used in writeTo and
         * getSerializedSize.
         */
        public static final int STATIONS_FIELD_NUMBER = 3;
        private List<HrErmData.ERMStationRecord> stations_;

        @Override
        public List<HrErmData.ERMStationRecord> getStationsList() {
            return stations_;
        }

        @Override
        public List<? extends HrErmData.ERMStationRecordOrBuilder> getStationsOrBuilderList() {
            return stations_;
        }

        @Override
        public int getStationsCount() {
            return stations_.size();
        }

        @Override
        public HrErmData.ERMStationRecord getStations(int index) {
            return stations_.get(index);
        }

        @Override
        public HrErmData.ERMStationRecordOrBuilder getStationsOrBuilder(
                int index) {
            return stations_.get(index);
        }

        /**
         * Same three-state cache as in the request message: -1 unchecked, 0 incomplete, 1
         * complete.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes in field-number order: the response only when present, then each geofence, then
         * each station, and finally the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (response_ != null) {
                output.writeMessage(1, getResponse());
            }
            for (int i = 0; i < geofences_.size(); i++) {
                output.writeMessage(2, geofences_.get(i));
            }
            for (int i = 0; i < stations_.size(); i++) {
                output.writeMessage(3, stations_.get(i));
            }
            unknownFields.writeTo(output);
        }

        /**
         * For example, a 10-byte response, two 30-byte geofences and no stations give (1+1+10) + 2
         * × (1+1+30) = 12 + 64 = 76 bytes, plus any unknown fields.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (response_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(1, getResponse());
            }
            for (int i = 0; i < geofences_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, geofences_.get(i));
            }
            for (int i = 0; i < stations_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, stations_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Presence is compared before content, so a message whose response is explicitly set to
         * the default value is not equal to one whose response is absent.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ERMGetPositionsResponse)) {
                return super.equals(obj);
            }
            ERMGetPositionsResponse other = (ERMGetPositionsResponse) obj;

            if (hasResponse() != other.hasResponse()) {
                return false;
            }
            if (hasResponse()) {
                if (!getResponse()
                        .equals(other.getResponse())) {
                    return false;
                }
            }
            if (!getGeofencesList()
                    .equals(other.getGeofencesList())) {
                return false;
            }
            if (!getStationsList()
                    .equals(other.getStationsList())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * Each field adds to the hash only when it is present or not empty, and each contribution
         * is prefixed by its field number, so equal content placed in different fields gives a
         * different hash.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasResponse()) {
                hash = (37 * hash) + RESPONSE_FIELD_NUMBER;
                hash = (53 * hash) + getResponse().hashCode();
            }
            if (getGeofencesCount() > 0) {
                hash = (37 * hash) + GEOFENCES_FIELD_NUMBER;
                hash = (53 * hash) + getGeofencesList().hashCode();
            }
            if (getStationsCount() > 0) {
                hash = (37 * hash) + STATIONS_FIELD_NUMBER;
                hash = (53 * hash) + getStationsList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static ERMGetPositionsResponse parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ERMGetPositionsResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ERMGetPositionsResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ERMGetPositionsResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ERMGetPositionsResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ERMGetPositionsResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ERMGetPositionsResponse parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ERMGetPositionsResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ERMGetPositionsResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ERMGetPositionsResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ERMGetPositionsResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ERMGetPositionsResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ERMGetPositionsResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Builder for the reply. The response uses the same two modes as the lists: a plain
         * reference in response_, or a single-field builder in responseBuilder_ once a nested
         * builder is requested. Bits 0x1 and 0x2 of bitField0_ track ownership of the geofence and
         * station lists.
         */
        public static final class Builder extends

                GeneratedMessageV3.Builder<Builder> implements

                ERMGetPositionsResponseOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return HrWsErmGetPositions.internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsResponse_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return HrWsErmGetPositions.internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        ERMGetPositionsResponse.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Only the two list builders are forced early. The response field builder is still
             * created lazily, on the first getResponseBuilder call.
             */
            private void maybeForceBuilderInitialization() {
                if (ERMGetPositionsResponse.alwaysUseFieldBuilders) {
                    getGeofencesFieldBuilder();
                    getStationsFieldBuilder();
                }
            }

            /**
             * Unlike the lists, the response's nested builder is dropped rather than cleared, so
             * the builder goes back to plain-reference mode for that field.
             */
            @Override
            public Builder clear() {
                super.clear();
                if (responseBuilder_ == null) {
                    response_ = null;
                } else {
                    response_ = null;
                    responseBuilder_ = null;
                }
                if (geofencesBuilder_ == null) {
                    geofences_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    geofencesBuilder_.clear();
                }
                if (stationsBuilder_ == null) {
                    stations_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    stationsBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return HrWsErmGetPositions.internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsResponse_descriptor;
            }

            @Override
            public ERMGetPositionsResponse getDefaultInstanceForType() {
                return ERMGetPositionsResponse.getDefaultInstance();
            }

            @Override
            public ERMGetPositionsResponse build() {
                ERMGetPositionsResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Builds the nested response builder if one exists. Each list is then handed over as
             * in the request builder: it is frozen, and this builder's ownership bit is cleared.
             */
            @Override
            public ERMGetPositionsResponse buildPartial() {
                ERMGetPositionsResponse result = new ERMGetPositionsResponse(this);
                if (responseBuilder_ == null) {
                    result.response_ = response_;
                } else {
                    result.response_ = responseBuilder_.build();
                }
                if (geofencesBuilder_ == null) {
                    if ((bitField0_ & 0x00000001) != 0) {
                        geofences_ = Collections.unmodifiableList(geofences_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.geofences_ = geofences_;
                } else {
                    result.geofences_ = geofencesBuilder_.build();
                }
                if (stationsBuilder_ == null) {
                    if ((bitField0_ & 0x00000002) != 0) {
                        stations_ = Collections.unmodifiableList(stations_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.stations_ = stations_;
                } else {
                    result.stations_ = stationsBuilder_.build();
                }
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
            public Builder mergeFrom(Message other) {
                if (other instanceof ERMGetPositionsResponse) {
                    return mergeFrom((ERMGetPositionsResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * The response is merged field by field, and only when the other message has one. The
             * lists are appended, with the same adopt-without-copy shortcut as in the request
             * builder.
             */
            public Builder mergeFrom(ERMGetPositionsResponse other) {
                if (other == ERMGetPositionsResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasResponse()) {
                    mergeResponse(other.getResponse());
                }
                if (geofencesBuilder_ == null) {
                    if (!other.geofences_.isEmpty()) {
                        if (geofences_.isEmpty()) {
                            geofences_ = other.geofences_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureGeofencesIsMutable();
                            geofences_.addAll(other.geofences_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.geofences_.isEmpty()) {
                        if (geofencesBuilder_.isEmpty()) {
                            geofencesBuilder_.dispose();
                            geofencesBuilder_ = null;
                            geofences_ = other.geofences_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            geofencesBuilder_ =
                                    ERMGetPositionsResponse.alwaysUseFieldBuilders ?
                                            getGeofencesFieldBuilder() : null;
                        } else {
                            geofencesBuilder_.addAllMessages(other.geofences_);
                        }
                    }
                }
                if (stationsBuilder_ == null) {
                    if (!other.stations_.isEmpty()) {
                        if (stations_.isEmpty()) {
                            stations_ = other.stations_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureStationsIsMutable();
                            stations_.addAll(other.stations_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.stations_.isEmpty()) {
                        if (stationsBuilder_.isEmpty()) {
                            stationsBuilder_.dispose();
                            stationsBuilder_ = null;
                            stations_ = other.stations_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            stationsBuilder_ =
                                    ERMGetPositionsResponse.alwaysUseFieldBuilders ?
                                            getStationsFieldBuilder() : null;
                        } else {
                            stationsBuilder_.addAllMessages(other.stations_);
                        }
                    }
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
                ERMGetPositionsResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ERMGetPositionsResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bit 0x1 means geofences_ is a private ArrayList, and bit 0x2 means the same for
             * stations_. The response field needs no bit because null marks it as absent.
             */
            private int bitField0_;

            /**
             * Null until getResponseBuilder or another path asks for a nested builder. After that,
             * response_ stays null and this object holds the value.
             */
            private SingleFieldBuilderV3<
                    WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> responseBuilder_;
            private WebServiceResponses.WebServiceResponseCrc response_;

            /**
             * Reports presence as soon as a nested builder exists, even if nothing was set through
             * it. So calling getResponseBuilder alone makes the response count as present.
             */
            public boolean hasResponse() {
                return responseBuilder_ != null || response_ != null;
            }

            public WebServiceResponses.WebServiceResponseCrc getResponse() {
                if (responseBuilder_ == null) {
                    return response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
                } else {
                    return responseBuilder_.getMessage();
                }
            }

            /**
             * Replaces the whole response. In plain mode null is rejected with
             * NullPointerException; in field-builder mode the value is passed to the nested
             * builder.
             */
            public Builder setResponse(WebServiceResponses.WebServiceResponseCrc value) {
                if (responseBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    response_ = value;
                    onChanged();
                } else {
                    responseBuilder_.setMessage(value);
                }

                return this;
            }

            /**
             * Builds the given builder right away, so later changes to builderForValue are not
             * seen by this builder.
             */
            public Builder setResponse(
                    WebServiceResponses.WebServiceResponseCrc.Builder builderForValue) {
                if (responseBuilder_ == null) {
                    response_ = builderForValue.build();
                    onChanged();
                } else {
                    responseBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * Combines rather than replaces: with a stored response, the value's set fields
             * override the stored ones and repeated fields are appended. With no stored response,
             * the value is taken as it is.
             */
            public Builder mergeResponse(WebServiceResponses.WebServiceResponseCrc value) {
                if (responseBuilder_ == null) {
                    if (response_ != null) {
                        response_ =
                                WebServiceResponses.WebServiceResponseCrc.newBuilder(response_).mergeFrom(value).buildPartial();
                    } else {
                        response_ = value;
                    }
                    onChanged();
                } else {
                    responseBuilder_.mergeFrom(value);
                }

                return this;
            }

            /**
             * Makes the response absent again. In field-builder mode the nested builder is
             * discarded, so the next getResponseBuilder starts from the default value.
             */
            public Builder clearResponse() {
                if (responseBuilder_ == null) {
                    response_ = null;
                    onChanged();
                } else {
                    response_ = null;
                    responseBuilder_ = null;
                }

                return this;
            }

            /**
             * Marks the field as changed and returns a live nested builder that starts from the
             * current value, or from the default if none is set. From then on hasResponse reports
             * true.
             */
            public WebServiceResponses.WebServiceResponseCrc.Builder getResponseBuilder() {

                onChanged();
                return getResponseFieldBuilder().getBuilder();
            }

            /**
             * Reads without switching modes: it returns the nested builder's view if one exists,
             * otherwise the stored value or the default instance.
             */
            public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
                if (responseBuilder_ != null) {
                    return responseBuilder_.getMessageOrBuilder();
                } else {
                    return response_ == null ?
                            WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
                }
            }

            /**
             * Seeds the single-field builder with the current value (the default instance when
             * absent) and sets response_ to null, so the field builder becomes the only holder of
             * the value.
             */
            private SingleFieldBuilderV3<
                    WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder>
            getResponseFieldBuilder() {
                if (responseBuilder_ == null) {
                    responseBuilder_ = new SingleFieldBuilderV3<>(
                            getResponse(),
                            getParentForChildren(),
                            isClean());
                    response_ = null;
                }
                return responseBuilder_;
            }

            /**
             * Starts as the shared empty list. The write methods copy it through
             * ensureGeofencesIsMutable before changing it.
             */
            private List<HrErmData.ERMGeoFenceRecord> geofences_ =
                    Collections.emptyList();

            /**
             * Copy-on-write for geofences, guarded by bit 0x1. It copies at most once until
             * buildPartial, clearGeofences or an adopting merge clears the bit.
             */
            private void ensureGeofencesIsMutable() {
                if ((bitField0_ & 0x00000001) == 0) {
                    geofences_ =
                            new ArrayList<HrErmData.ERMGeoFenceRecord>(geofences_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Null in list mode. Once set, geofences_ is null and every geofence read and write
             * goes through it.
             */
            private RepeatedFieldBuilderV3<
                    HrErmData.ERMGeoFenceRecord, HrErmData.ERMGeoFenceRecord.Builder, HrErmData.ERMGeoFenceRecordOrBuilder> geofencesBuilder_;

            public List<HrErmData.ERMGeoFenceRecord> getGeofencesList() {
                if (geofencesBuilder_ == null) {
                    return Collections.unmodifiableList(geofences_);
                } else {
                    return geofencesBuilder_.getMessageList();
                }
            }

            public int getGeofencesCount() {
                if (geofencesBuilder_ == null) {
                    return geofences_.size();
                } else {
                    return geofencesBuilder_.getCount();
                }
            }

            public HrErmData.ERMGeoFenceRecord getGeofences(int index) {
                if (geofencesBuilder_ == null) {
                    return geofences_.get(index);
                } else {
                    return geofencesBuilder_.getMessage(index);
                }
            }

            /**
             * Replaces an existing geofence. A null value is rejected in list mode, and an index
             * outside the list raises IndexOutOfBoundsException.
             */
            public Builder setGeofences(
                    int index, HrErmData.ERMGeoFenceRecord value) {
                if (geofencesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureGeofencesIsMutable();
                    geofences_.set(index, value);
                    onChanged();
                } else {
                    geofencesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setGeofences(
                    int index, HrErmData.ERMGeoFenceRecord.Builder builderForValue) {
                if (geofencesBuilder_ == null) {
                    ensureGeofencesIsMutable();
                    geofences_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    geofencesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends a geofence after a null check. The copy-on-write step runs only after the
             * check, so a rejected call changes nothing.
             */
            public Builder addGeofences(HrErmData.ERMGeoFenceRecord value) {
                if (geofencesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureGeofencesIsMutable();
                    geofences_.add(value);
                    onChanged();
                } else {
                    geofencesBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addGeofences(
                    int index, HrErmData.ERMGeoFenceRecord value) {
                if (geofencesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureGeofencesIsMutable();
                    geofences_.add(index, value);
                    onChanged();
                } else {
                    geofencesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addGeofences(
                    HrErmData.ERMGeoFenceRecord.Builder builderForValue) {
                if (geofencesBuilder_ == null) {
                    ensureGeofencesIsMutable();
                    geofences_.add(builderForValue.build());
                    onChanged();
                } else {
                    geofencesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addGeofences(
                    int index, HrErmData.ERMGeoFenceRecord.Builder builderForValue) {
                if (geofencesBuilder_ == null) {
                    ensureGeofencesIsMutable();
                    geofences_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    geofencesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Bulk append through the library helper, which rejects null elements. Only one change
             * notification is sent for the whole batch.
             */
            public Builder addAllGeofences(
                    Iterable<? extends HrErmData.ERMGeoFenceRecord> values) {
                if (geofencesBuilder_ == null) {
                    ensureGeofencesIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, geofences_);
                    onChanged();
                } else {
                    geofencesBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Points back to the shared empty list and clears bit 0x1. An earlier built message
             * that shares the old list is not affected.
             */
            public Builder clearGeofences() {
                if (geofencesBuilder_ == null) {
                    geofences_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    geofencesBuilder_.clear();
                }
                return this;
            }

            /**
             * Takes a private copy first, so a message built earlier does not lose the removed
             * geofence.
             */
            public Builder removeGeofences(int index) {
                if (geofencesBuilder_ == null) {
                    ensureGeofencesIsMutable();
                    geofences_.remove(index);
                    onChanged();
                } else {
                    geofencesBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Returns a live builder for the geofence at the index and switches geofences to
             * field-builder mode for the rest of this builder's life.
             */
            public HrErmData.ERMGeoFenceRecord.Builder getGeofencesBuilder(
                    int index) {
                return getGeofencesFieldBuilder().getBuilder(index);
            }

            public HrErmData.ERMGeoFenceRecordOrBuilder getGeofencesOrBuilder(
                    int index) {
                if (geofencesBuilder_ == null) {
                    return geofences_.get(index);
                } else {
                    return geofencesBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends HrErmData.ERMGeoFenceRecordOrBuilder>
            getGeofencesOrBuilderList() {
                if (geofencesBuilder_ != null) {
                    return geofencesBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(geofences_);
                }
            }

            /**
             * Appends a default geofence and returns its nested builder. Changes made through it
             * appear in the next build.
             */
            public HrErmData.ERMGeoFenceRecord.Builder addGeofencesBuilder() {
                return getGeofencesFieldBuilder().addBuilder(
                        HrErmData.ERMGeoFenceRecord.getDefaultInstance());
            }

            public HrErmData.ERMGeoFenceRecord.Builder addGeofencesBuilder(
                    int index) {
                return getGeofencesFieldBuilder().addBuilder(
                        index, HrErmData.ERMGeoFenceRecord.getDefaultInstance());
            }

            public List<HrErmData.ERMGeoFenceRecord.Builder>
            getGeofencesBuilderList() {
                return getGeofencesFieldBuilder().getBuilderList();
            }

            /**
             * Moves geofences to field-builder mode by passing the list and its ownership bit,
             * then sets geofences_ to null. Bit 0x2 and the station list are left unchanged.
             */
            private RepeatedFieldBuilderV3<
                    HrErmData.ERMGeoFenceRecord, HrErmData.ERMGeoFenceRecord.Builder, HrErmData.ERMGeoFenceRecordOrBuilder>
            getGeofencesFieldBuilder() {
                if (geofencesBuilder_ == null) {
                    geofencesBuilder_ = new RepeatedFieldBuilderV3<>(geofences_,
                            ((bitField0_ & 0x00000001) != 0), getParentForChildren(), isClean());
                    geofences_ = null;
                }
                return geofencesBuilder_;
            }

            /**
             * Station list in list mode. It is handled the same way as geofences but uses
             * ownership bit 0x2.
             */
            private List<HrErmData.ERMStationRecord> stations_ =
                    Collections.emptyList();

            /**
             * Copy-on-write for stations, guarded by bit 0x2 so it never interferes with the
             * geofence bit 0x1.
             */
            private void ensureStationsIsMutable() {
                if ((bitField0_ & 0x00000002) == 0) {
                    stations_ =
                            new ArrayList<HrErmData.ERMStationRecord>(stations_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Null in list mode. Once set, stations_ is null and every station read and write goes
             * through it.
             */
            private RepeatedFieldBuilderV3<
                    HrErmData.ERMStationRecord, HrErmData.ERMStationRecord.Builder, HrErmData.ERMStationRecordOrBuilder> stationsBuilder_;

            public List<HrErmData.ERMStationRecord> getStationsList() {
                if (stationsBuilder_ == null) {
                    return Collections.unmodifiableList(stations_);
                } else {
                    return stationsBuilder_.getMessageList();
                }
            }

            public int getStationsCount() {
                if (stationsBuilder_ == null) {
                    return stations_.size();
                } else {
                    return stationsBuilder_.getCount();
                }
            }

            public HrErmData.ERMStationRecord getStations(int index) {
                if (stationsBuilder_ == null) {
                    return stations_.get(index);
                } else {
                    return stationsBuilder_.getMessage(index);
                }
            }

            /**
             * Replaces the station at an existing index. In list mode a null value is rejected
             * before any copy is made.
             */
            public Builder setStations(
                    int index, HrErmData.ERMStationRecord value) {
                if (stationsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureStationsIsMutable();
                    stations_.set(index, value);
                    onChanged();
                } else {
                    stationsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setStations(
                    int index, HrErmData.ERMStationRecord.Builder builderForValue) {
                if (stationsBuilder_ == null) {
                    ensureStationsIsMutable();
                    stations_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    stationsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends a station after a null check in list mode. In field-builder mode the value
             * goes to the nested builder.
             */
            public Builder addStations(HrErmData.ERMStationRecord value) {
                if (stationsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureStationsIsMutable();
                    stations_.add(value);
                    onChanged();
                } else {
                    stationsBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addStations(
                    int index, HrErmData.ERMStationRecord value) {
                if (stationsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureStationsIsMutable();
                    stations_.add(index, value);
                    onChanged();
                } else {
                    stationsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addStations(
                    HrErmData.ERMStationRecord.Builder builderForValue) {
                if (stationsBuilder_ == null) {
                    ensureStationsIsMutable();
                    stations_.add(builderForValue.build());
                    onChanged();
                } else {
                    stationsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addStations(
                    int index, HrErmData.ERMStationRecord.Builder builderForValue) {
                if (stationsBuilder_ == null) {
                    ensureStationsIsMutable();
                    stations_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    stationsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Copies all given stations in through the library helper, which rejects null
             * elements, and sends one change notification.
             */
            public Builder addAllStations(
                    Iterable<? extends HrErmData.ERMStationRecord> values) {
                if (stationsBuilder_ == null) {
                    ensureStationsIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, stations_);
                    onChanged();
                } else {
                    stationsBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Restores the shared empty list and clears bit 0x2 instead of clearing the old list
             * in place, because a built message may share that list.
             */
            public Builder clearStations() {
                if (stationsBuilder_ == null) {
                    stations_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    stationsBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes the station at the index from a private copy, leaving earlier built messages
             * untouched.
             */
            public Builder removeStations(int index) {
                if (stationsBuilder_ == null) {
                    ensureStationsIsMutable();
                    stations_.remove(index);
                    onChanged();
                } else {
                    stationsBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Live builder for an existing station. This moves stations, and only stations, to
             * field-builder mode.
             */
            public HrErmData.ERMStationRecord.Builder getStationsBuilder(
                    int index) {
                return getStationsFieldBuilder().getBuilder(index);
            }

            public HrErmData.ERMStationRecordOrBuilder getStationsOrBuilder(
                    int index) {
                if (stationsBuilder_ == null) {
                    return stations_.get(index);
                } else {
                    return stationsBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends HrErmData.ERMStationRecordOrBuilder>
            getStationsOrBuilderList() {
                if (stationsBuilder_ != null) {
                    return stationsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(stations_);
                }
            }

            public HrErmData.ERMStationRecord.Builder addStationsBuilder() {
                return getStationsFieldBuilder().addBuilder(
                        HrErmData.ERMStationRecord.getDefaultInstance());
            }

            public HrErmData.ERMStationRecord.Builder addStationsBuilder(
                    int index) {
                return getStationsFieldBuilder().addBuilder(
                        index, HrErmData.ERMStationRecord.getDefaultInstance());
            }

            public List<HrErmData.ERMStationRecord.Builder>
            getStationsBuilderList() {
                return getStationsFieldBuilder().getBuilderList();
            }

            /**
             * Hands the station list and its 0x2 ownership flag to a new field builder and sets
             * stations_ to null, so only the field builder holds the data.
             */
            private RepeatedFieldBuilderV3<
                    HrErmData.ERMStationRecord, HrErmData.ERMStationRecord.Builder, HrErmData.ERMStationRecordOrBuilder>
            getStationsFieldBuilder() {
                if (stationsBuilder_ == null) {
                    stationsBuilder_ = new RepeatedFieldBuilderV3<>(stations_,
                            ((bitField0_ & 0x00000002) != 0), getParentForChildren(), isClean());
                    stations_ = null;
                }
                return stationsBuilder_;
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

        /**
         * Shared empty reply with no response and no records. It backs getDefaultInstance and the
         * identity check in toBuilder.
         */
        private static final ERMGetPositionsResponse DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ERMGetPositionsResponse();
        }

        public static ERMGetPositionsResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Single parser for the reply. Every parse entry point above, and any enclosing message
         * that decodes this one, ends in the private stream constructor.
         */
        private static final Parser<ERMGetPositionsResponse>
                PARSER = new AbstractParser<ERMGetPositionsResponse>() {

            @Override
            public ERMGetPositionsResponse parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ERMGetPositionsResponse(input, extensionRegistry);
            }
        };

        public static Parser<ERMGetPositionsResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<ERMGetPositionsResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public ERMGetPositionsResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Descriptor and accessor-table fields, each assigned exactly once in the static block below
     * and read by the nested classes' descriptor and reflection methods.
     */
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsTargets_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsTargets_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsResponse_fieldAccessorTable;

    /**
     * File-level descriptor, valid only after the static block has built it. Calling this method
     * is also a way to force that initialization.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized description of this file's message types in the form
        // internalBuildGeneratedFileFrom reads. It has to agree with the field numbers and types
        // the classes above read and write.
        String[] descriptorData = {
                "\n$hr/erm/hr_ws_erm_get_positions.proto\022\034c" +
                        "om.zucchetti.hrprotobuf.erm\032\"common/web_" +
                        "service_responses.proto\032\024hr/hr_employee." +
                        "proto\032\030hr/erm/hr_erm_data.proto\"V\n\026ERMGe" +
                        "tPositionsTargets\022<\n\temployees\030\001 \003(\0132)." +
                        "com.zucchetti.hrprotobuf.HREmployeeIdent" +
                        "\"\346\001\n\027ERMGetPositionsResponse\022E\n\010response" +
                        "\030\001 \001(\01323.com.zucchetti.commonprotobuf.We" +
                        "bServiceResponseCrc\022B\n\tgeofences\030\002 \003(\0132/" +
                        ".com.zucchetti.hrprotobuf.erm.ERMGeoFenc" +
                        "eRecord\022@\n\010stations\030\003 \003(\0132..com.zucchetti" +
                        ".hrprotobuf.erm.ERMStationRecordB@\n\034com." +
                        "zucchetti.hrprotobuf.erm\252\002\034com.zucchett" +
                        "i.hrprotobuf.erm\272\002\000b\006proto3"
        };
        // Builds the file descriptor against the descriptors of the three files whose message
        // types these fields use. Evaluating those arguments also initializes the three classes
        // first.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        WebServiceResponses.getDescriptor(),
                        HrEmployee.getDescriptor(),
                        HrErmData.getDescriptor(),
                });
        // Index 0 and index 1 select the message types in the order the serialized data lists
        // them. The request class reads the descriptor at index 0 and the reply class reads the
        // one at index 1.
        internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsTargets_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names in the array are the camel-case field names the accessor table uses to find
        // methods such as getEmployeesList through reflection. Renaming a typed accessor without
        // updating this array breaks reflective access.
        internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsTargets_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsTargets_descriptor,
                new String[]{"Employees",});
        internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_renvalor_hrprotobuf_erm_ERMGetPositionsResponse_descriptor,
                new String[]{"Response", "Geofences", "Stations",});
        // These calls make sure each dependency class has finished its own static initialization
        // once this class's initialization completes.
        WebServiceResponses.getDescriptor();
        HrEmployee.getDescriptor();
        HrErmData.getDescriptor();
    }

}
