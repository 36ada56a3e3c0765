package com.renvalor.hrprotobuf.gtl;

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

public final class HrWsGtlGetReasonsTmw {

    private HrWsGtlGetReasonsTmw() {
    }

    private static com.google.protobuf.Descriptors.FileDescriptor descriptor = com.google.protobuf.Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(new String[] { "\n" +
                    "&hr/gtl/hr_ws_gtl_get_reasons_tmw.proto\u0012\u001Ccom.zucchetti.hrpr"
                    +
                    "otobuf.gtl\u001A\"common/web_service_responses.proto\u001A\u0014hr/hr"
                    +
                    "_employee.proto\u001A\u0018hr/gtl/hr_gtl_data.proto\"Q\n" +
                    "\u0011GetReasonsTargets\u0012<\n" +
                    "\temployees\u0018\u0001 \u0003(\u000B2).com.zucchetti.hrprotobuf.HRE"
                    +
                    "mployeeIdent\"\u00F9\u0001\n" +
                    "\u0012GetReasonsResponse\u0012E\n" +
                    "\bresponse\u0018\u0001 \u0001(\u000B23.com.zucchetti.commonprotobuf.WebServiceResponseCrc"
                    +
                    "\u0012K\n" +
                    "\u0013profile_reasons_tmw\u0018\u0002 \u0003(\u000B2..com.zucchetti"
                    + ".hrprotobuf.gtl.TMWProfileReason\u0012O\n" +
                    "\u0015employee_profiles_tmw\u0018\u0003 \u0003(\u000B20.com.zucchet"
                    +
                    "ti.hrprotobuf.gtl.TMWEmployeeProfileB@\n" +
                    "\u001Ccom.zucchetti.hrprotobuf.gtl\u00AA\u0002\u001Ccom.zucchetti.hrprotobuf.gtl\u00BA"
                    + "\u0002\u0000b\u0006proto3" },
                    new com.google.protobuf.Descriptors.FileDescriptor[] {
                            com.renvalor.commonprotobuf.WebServiceResponses
                                    .getDescriptor(),
                                    com.renvalor.hrprotobuf.HrEmployee.getDescriptor(),
                                    com.renvalor.hrprotobuf.gtl.HrGtlData.getDescriptor() });
    private static final com.google.protobuf.Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_gtl_GetReasonsTargets_descriptor = getDescriptor()
            .getMessageTypes().get(0);
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_gtl_GetReasonsTargets_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_renvalor_hrprotobuf_gtl_GetReasonsTargets_descriptor,
            new java.lang.String[] { "Employees", });
    private static final com.google.protobuf.Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_gtl_GetReasonsResponse_descriptor = getDescriptor()
            .getMessageTypes().get(1);
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_gtl_GetReasonsResponse_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_renvalor_hrprotobuf_gtl_GetReasonsResponse_descriptor,
            new java.lang.String[] { "Response", "ProfileReasonsTmw",
            "EmployeeProfilesTmw", });
    static {
        com.renvalor.commonprotobuf.WebServiceResponses.getDescriptor();
        com.renvalor.hrprotobuf.HrEmployee.getDescriptor();
        com.renvalor.hrprotobuf.gtl.HrGtlData.getDescriptor();
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * <p>
     * Protobuf interface {@code com.renvalor.hrprotobuf.gtl.GetReasonsResponse}
     * </p>
     */
    public interface GetReasonsResponseOrBuilder extends
    MessageOrBuilder {

        /**
         * <p>
         * .com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;
         * </p>
         */
        boolean hasResponse();
        /**
         * <p>
         * .com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;
         * </p>
         */
        WebServiceResponses.WebServiceResponseCrc getResponse();
        /**
         * <p>
         * .com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;
         * </p>
         */
        WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder();

        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
         * </p>
         */
        java.util.List<HrGtlData.TMWProfileReason> getProfileReasonsTmwList();
        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
         * </p>
         */
        HrGtlData.TMWProfileReason getProfileReasonsTmw(int index);
        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
         * </p>
         */
        int getProfileReasonsTmwCount();
        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
         * </p>
         */
        java.util.List<? extends HrGtlData.TMWProfileReasonOrBuilder> getProfileReasonsTmwOrBuilderList();
        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
         * </p>
         */
        HrGtlData.TMWProfileReasonOrBuilder getProfileReasonsTmwOrBuilder(int index);

        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
         * </p>
         */
        java.util.List<HrGtlData.TMWEmployeeProfile> getEmployeeProfilesTmwList();
        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
         * </p>
         */
        HrGtlData.TMWEmployeeProfile getEmployeeProfilesTmw(int index);
        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
         * </p>
         */
        int getEmployeeProfilesTmwCount();
        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
         * </p>
         */
        java.util.List<? extends HrGtlData.TMWEmployeeProfileOrBuilder> getEmployeeProfilesTmwOrBuilderList();
        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
         * </p>
         */
        HrGtlData.TMWEmployeeProfileOrBuilder getEmployeeProfilesTmwOrBuilder(int index);
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * <p>
     * Protobuf interface {@code com.renvalor.hrprotobuf.gtl.GetReasonsTargets}
     * </p>
     */
    public interface GetReasonsTargetsOrBuilder extends
    MessageOrBuilder {

        /**
         * <p>
         * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
         * </p>
         */
        java.util.List<HrEmployee.HREmployeeIdent> getEmployeesList();
        /**
         * <p>
         * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
         * </p>
         */
        HrEmployee.HREmployeeIdent getEmployees(int index);
        /**
         * <p>
         * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
         * </p>
         */
        int getEmployeesCount();
        /**
         * <p>
         * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
         * </p>
         */
        java.util.List<? extends HrEmployee.HREmployeeIdentOrBuilder> getEmployeesOrBuilderList();
        /**
         * <p>
         * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
         * </p>
         */
        HrEmployee.HREmployeeIdentOrBuilder getEmployeesOrBuilder(int index);
    }

    /**
     * <p>
     *Protobuf type {@code com.renvalor.hrprotobuf.gtl.GetReasonsTargets}
     * </p>
     */
    public static final class GetReasonsTargets extends GeneratedMessageV3
    implements
    GetReasonsTargetsOrBuilder {

        /**
         * <p>
         * Protobuf type {@code com.renvalor.hrprotobuf.gtl.GetReasonsTargets}
         * </p>
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
        implements
        GetReasonsTargetsOrBuilder {

            private int bitField0_;

            private java.util.List<HrEmployee.HREmployeeIdent> employees_ = Collections
            .emptyList();
            private RepeatedFieldBuilderV3<HrEmployee.HREmployeeIdent, HrEmployee.HREmployeeIdent.Builder, HrEmployee.HREmployeeIdentOrBuilder> employeesBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_com_renvalor_hrprotobuf_gtl_GetReasonsTargets_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_com_renvalor_hrprotobuf_gtl_GetReasonsTargets_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(GetReasonsTargets.class,
                                Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getEmployeesFieldBuilder();
                }
            }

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
                return internal_static_com_renvalor_hrprotobuf_gtl_GetReasonsTargets_descriptor;
            }

            @Override
            public GetReasonsTargets getDefaultInstanceForType() {
                return GetReasonsTargets.getDefaultInstance();
            }

            @Override
            public GetReasonsTargets build() {
                GetReasonsTargets result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public GetReasonsTargets buildPartial() {
                GetReasonsTargets result = new GetReasonsTargets(this);
                if (employeesBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0)) {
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

            @Override
            public Builder setField(Descriptors.FieldDescriptor field,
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
                if (other instanceof GetReasonsTargets) {
                    return mergeFrom((GetReasonsTargets) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(GetReasonsTargets other) {
                if (other == GetReasonsTargets.getDefaultInstance()) {
                    return this;
                }
                if (employeesBuilder_ == null) {
                    if (!other.employees_.isEmpty()) {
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
                        if (employeesBuilder_.isEmpty()) {
                            employeesBuilder_.dispose();
                            employeesBuilder_ = null;
                            employees_ = other.employees_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            employeesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders
                                    ? getEmployeesFieldBuilder() : null;
                        } else {
                            employeesBuilder_
                                    .addAllMessages(other.employees_);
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
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                GetReasonsTargets parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GetReasonsTargets) e
                            .getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureEmployeesIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    employees_ = new ArrayList<HrEmployee.HREmployeeIdent>(
                            employees_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
             */
            @Override
            public java.util.List<HrEmployee.HREmployeeIdent> getEmployeesList() {
                if (employeesBuilder_ == null) {
                    return Collections.unmodifiableList(employees_);
                } else {
                    return employeesBuilder_.getMessageList();
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
             */
            @Override
            public int getEmployeesCount() {
                if (employeesBuilder_ == null) {
                    return employees_.size();
                } else {
                    return employeesBuilder_.getCount();
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
             */
            @Override
            public HrEmployee.HREmployeeIdent getEmployees(int index) {
                if (employeesBuilder_ == null) {
                    return employees_.get(index);
                } else {
                    return employeesBuilder_.getMessage(index);
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
             */
            public Builder setEmployees(int index,
                    HrEmployee.HREmployeeIdent value) {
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
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
             */
            public Builder setEmployees(int index,
                    HrEmployee.HREmployeeIdent.Builder builderForValue) {
                if (employeesBuilder_ == null) {
                    ensureEmployeesIsMutable();
                    employees_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    employeesBuilder_.setMessage(index,
                            builderForValue.build());
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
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
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
             */
            public Builder addEmployees(int index,
                    HrEmployee.HREmployeeIdent value) {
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

            /**
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
             */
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

            /**
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
             */
            public Builder addEmployees(int index,
                    HrEmployee.HREmployeeIdent.Builder builderForValue) {
                if (employeesBuilder_ == null) {
                    ensureEmployeesIsMutable();
                    employees_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    employeesBuilder_.addMessage(index,
                            builderForValue.build());
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
             */
            public Builder addAllEmployees(
                    Iterable<? extends HrEmployee.HREmployeeIdent> values) {
                if (employeesBuilder_ == null) {
                    ensureEmployeesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, employees_);
                    onChanged();
                } else {
                    employeesBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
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
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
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
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
             */
            public HrEmployee.HREmployeeIdent.Builder getEmployeesBuilder(
                    int index) {
                return getEmployeesFieldBuilder().getBuilder(index);
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
             */
            @Override
            public HrEmployee.HREmployeeIdentOrBuilder getEmployeesOrBuilder(
                    int index) {
                if (employeesBuilder_ == null) {
                    return employees_.get(index);
                } else {
                    return employeesBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
             */
            @Override
            public java.util.List<? extends HrEmployee.HREmployeeIdentOrBuilder> getEmployeesOrBuilderList() {
                if (employeesBuilder_ != null) {
                    return employeesBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(employees_);
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
             */
            public HrEmployee.HREmployeeIdent.Builder addEmployeesBuilder() {
                return getEmployeesFieldBuilder()
                        .addBuilder(HrEmployee.HREmployeeIdent.getDefaultInstance());
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
             */
            public HrEmployee.HREmployeeIdent.Builder addEmployeesBuilder(
                    int index) {
                return getEmployeesFieldBuilder()
                        .addBuilder(index, HrEmployee.HREmployeeIdent.getDefaultInstance());
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
             * </p>
             */
            public java.util.List<HrEmployee.HREmployeeIdent.Builder> getEmployeesBuilderList() {
                return getEmployeesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<HrEmployee.HREmployeeIdent, HrEmployee.HREmployeeIdent.Builder, HrEmployee.HREmployeeIdentOrBuilder> getEmployeesFieldBuilder() {
                if (employeesBuilder_ == null) {
                    employeesBuilder_ = new RepeatedFieldBuilderV3<HrEmployee.HREmployeeIdent, HrEmployee.HREmployeeIdent.Builder, HrEmployee.HREmployeeIdentOrBuilder>(
                            employees_,
                            ((bitField0_ & 0x00000001) != 0),
                            getParentForChildren(),
                            isClean());
                    employees_ = null;
                }
                return employeesBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        private static final long serialVersionUID = 0L;

        private static final GetReasonsTargets DEFAULT_INSTANCE;
        private static final Parser<GetReasonsTargets> PARSER;

        /**
         * <p>
         * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
         * </p>
         */
        public static final int EMPLOYEES_FIELD_NUMBER = 1;

        static {
            DEFAULT_INSTANCE = new GetReasonsTargets();
            PARSER = new AbstractParser<GetReasonsTargets>() {
                @Override
                public GetReasonsTargets parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new GetReasonsTargets(input, extensionRegistry);
                }
            };
        }

        /**
         * <p>
         * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
         * </p>
         */
        private List<HrEmployee.HREmployeeIdent> employees_;

        private byte memoizedIsInitialized = -1;

        // Use GetReasonsTargets.newBuilder() to construct.
        private GetReasonsTargets(
                GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private GetReasonsTargets() {
            employees_ = Collections.emptyList();
        }

        @Override
        protected Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new GetReasonsTargets();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HrWsGtlGetReasonsTmw.internal_static_com_renvalor_hrprotobuf_gtl_GetReasonsTargets_descriptor;
        }

        private GetReasonsTargets(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet
                    .newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry,
                                tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                            employees_ = new ArrayList<HrEmployee.HREmployeeIdent>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        employees_.add(
                                input.readMessage(HrEmployee.HREmployeeIdent
                                        .parser(),
                                        extensionRegistry));
                        break;
                    }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e)
                .setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    employees_ = Collections.unmodifiableList(employees_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsGtlGetReasonsTmw.internal_static_com_renvalor_hrprotobuf_gtl_GetReasonsTargets_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(GetReasonsTargets.class,
                            Builder.class);
        }

        public static GetReasonsTargets getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetReasonsTargets> parser() {
            return PARSER;
        }

        @Override
        public Parser<GetReasonsTargets> getParserForType() {
            return PARSER;
        }

        @Override
        public GetReasonsTargets getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * <p>
         * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
         * </p>
         */
        @Override
        public java.util.List<HrEmployee.HREmployeeIdent> getEmployeesList() {
            return employees_;
        }

        /**
         * <p>
         * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
         * </p>
         */
        @Override
        public java.util.List<? extends HrEmployee.HREmployeeIdentOrBuilder> getEmployeesOrBuilderList() {
            return employees_;
        }

        /**
         * <p>
         * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
         * </p>
         */
        @Override
        public int getEmployeesCount() {
            return employees_.size();
        }

        /**
         * <p>
         * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
         * </p>
         */
        @Override
        public HrEmployee.HREmployeeIdent getEmployees(int index) {
            return employees_.get(index);
        }

        /**
         * <p>
         * .com.renvalor.hrprotobuf.HREmployeeIdent employees = 1;
         * </p>
         */
        @Override
        public HrEmployee.HREmployeeIdentOrBuilder getEmployeesOrBuilder(
                int index) {
            return employees_.get(index);
        }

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

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < employees_.size(); i++) {
                output.writeMessage(1, employees_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < employees_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1,
                        employees_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GetReasonsTargets)) {
                return super.equals(obj);
            }
            GetReasonsTargets other = (GetReasonsTargets) obj;

            if (!getEmployeesList().equals(other.getEmployeesList())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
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

        public static GetReasonsTargets parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetReasonsTargets parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetReasonsTargets parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetReasonsTargets parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetReasonsTargets parseFrom(
                byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetReasonsTargets parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetReasonsTargets parseFrom(
                InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetReasonsTargets parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                        throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input,
                    extensionRegistry);
        }

        public static GetReasonsTargets parseDelimitedFrom(
                InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER,
                    input);
        }

        public static GetReasonsTargets parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                        throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER,
                    input, extensionRegistry);
        }

        public static GetReasonsTargets parseFrom(
                CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetReasonsTargets parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                        throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input,
                    extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(
                GetReasonsTargets prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder()
            : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

    }

    /**
     * <p>
     *Protobuf type {@code com.renvalor.hrprotobuf.gtl.GetReasonsResponse}
     * </p>
     */
    public static final class GetReasonsResponse extends GeneratedMessageV3
    implements
    GetReasonsResponseOrBuilder {

        /**
         * <p>
         * Protobuf type {@code com.renvalor.hrprotobuf.gtl.GetReasonsResponse}
         * </p>
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
        implements
        GetReasonsResponseOrBuilder {
            private int bitField0_;

            private WebServiceResponses.WebServiceResponseCrc response_;
            private com.google.protobuf.SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> responseBuilder_;

            private java.util.List<HrGtlData.TMWProfileReason> profileReasonsTmw_ = Collections
            .emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3<HrGtlData.TMWProfileReason, HrGtlData.TMWProfileReason.Builder, HrGtlData.TMWProfileReasonOrBuilder> profileReasonsTmwBuilder_;

            private java.util.List<HrGtlData.TMWEmployeeProfile> employeeProfilesTmw_ = Collections
            .emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3<HrGtlData.TMWEmployeeProfile, HrGtlData.TMWEmployeeProfile.Builder, HrGtlData.TMWEmployeeProfileOrBuilder> employeeProfilesTmwBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_com_renvalor_hrprotobuf_gtl_GetReasonsResponse_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_com_renvalor_hrprotobuf_gtl_GetReasonsResponse_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                GetReasonsResponse.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getProfileReasonsTmwFieldBuilder();
                    getEmployeeProfilesTmwFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if (responseBuilder_ == null) {
                    response_ = null;
                } else {
                    response_ = null;
                    responseBuilder_ = null;
                }
                if (profileReasonsTmwBuilder_ == null) {
                    profileReasonsTmw_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    profileReasonsTmwBuilder_.clear();
                }
                if (employeeProfilesTmwBuilder_ == null) {
                    employeeProfilesTmw_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    employeeProfilesTmwBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_com_renvalor_hrprotobuf_gtl_GetReasonsResponse_descriptor;
            }

            @Override
            public GetReasonsResponse getDefaultInstanceForType() {
                return GetReasonsResponse.getDefaultInstance();
            }

            @Override
            public GetReasonsResponse build() {
                GetReasonsResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public GetReasonsResponse buildPartial() {
                GetReasonsResponse result = new GetReasonsResponse(this);
                if (responseBuilder_ == null) {
                    result.response_ = response_;
                } else {
                    result.response_ = responseBuilder_.build();
                }
                if (profileReasonsTmwBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0)) {
                        profileReasonsTmw_ = Collections
                                .unmodifiableList(profileReasonsTmw_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.profileReasonsTmw_ = profileReasonsTmw_;
                } else {
                    result.profileReasonsTmw_ = profileReasonsTmwBuilder_.build();
                }
                if (employeeProfilesTmwBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0)) {
                        employeeProfilesTmw_ = Collections
                                .unmodifiableList(employeeProfilesTmw_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.employeeProfilesTmw_ = employeeProfilesTmw_;
                } else {
                    result.employeeProfilesTmw_ = employeeProfilesTmwBuilder_
                            .build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field,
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
                if (other instanceof GetReasonsResponse) {
                    return mergeFrom((GetReasonsResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(GetReasonsResponse other) {
                if (other == GetReasonsResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasResponse()) {
                    mergeResponse(other.getResponse());
                }
                if (profileReasonsTmwBuilder_ == null) {
                    if (!other.profileReasonsTmw_.isEmpty()) {
                        if (profileReasonsTmw_.isEmpty()) {
                            profileReasonsTmw_ = other.profileReasonsTmw_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureProfileReasonsTmwIsMutable();
                            profileReasonsTmw_.addAll(other.profileReasonsTmw_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.profileReasonsTmw_.isEmpty()) {
                        if (profileReasonsTmwBuilder_.isEmpty()) {
                            profileReasonsTmwBuilder_.dispose();
                            profileReasonsTmwBuilder_ = null;
                            profileReasonsTmw_ = other.profileReasonsTmw_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            profileReasonsTmwBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                                    ? getProfileReasonsTmwFieldBuilder() : null;
                        } else {
                            profileReasonsTmwBuilder_
                            .addAllMessages(other.profileReasonsTmw_);
                        }
                    }
                }
                if (employeeProfilesTmwBuilder_ == null) {
                    if (!other.employeeProfilesTmw_.isEmpty()) {
                        if (employeeProfilesTmw_.isEmpty()) {
                            employeeProfilesTmw_ = other.employeeProfilesTmw_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureEmployeeProfilesTmwIsMutable();
                            employeeProfilesTmw_.addAll(other.employeeProfilesTmw_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.employeeProfilesTmw_.isEmpty()) {
                        if (employeeProfilesTmwBuilder_.isEmpty()) {
                            employeeProfilesTmwBuilder_.dispose();
                            employeeProfilesTmwBuilder_ = null;
                            employeeProfilesTmw_ = other.employeeProfilesTmw_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            employeeProfilesTmwBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                                    ? getEmployeeProfilesTmwFieldBuilder() : null;
                        } else {
                            employeeProfilesTmwBuilder_
                            .addAllMessages(other.employeeProfilesTmw_);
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
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                GetReasonsResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GetReasonsResponse) e
                            .getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;
             * </p>
             */
            @Override
            public boolean hasResponse() {
                return responseBuilder_ != null || response_ != null;
            }

            /**
             * <p>
             * .com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;
             * </p>
             */
            @Override
            public WebServiceResponses.WebServiceResponseCrc getResponse() {
                if (responseBuilder_ == null) {
                    return response_ == null ? WebServiceResponses.WebServiceResponseCrc
                            .getDefaultInstance()
                            : response_;
                } else {
                    return responseBuilder_.getMessage();
                }
            }

            /**
             * <p>
             * .com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;
             * </p>
             */
            public Builder setResponse(
                    WebServiceResponses.WebServiceResponseCrc value) {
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
             * <p>
             * .com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;
             * </p>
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
             * <p>
             * .com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;
             * </p>
             */
            public Builder mergeResponse(
                    WebServiceResponses.WebServiceResponseCrc value) {
                if (responseBuilder_ == null) {
                    if (response_ != null) {
                        response_ = WebServiceResponses.WebServiceResponseCrc
                                .newBuilder(response_).mergeFrom(value).buildPartial();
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
             * <p>
             * .com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;
             * </p>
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
             * <p>
             * .com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;
             * </p>
             */
            public WebServiceResponses.WebServiceResponseCrc.Builder getResponseBuilder() {
                onChanged();
                return getResponseFieldBuilder().getBuilder();
            }

            /**
             * <p>
             * .com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;
             * </p>
             */
            @Override
            public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
                if (responseBuilder_ != null) {
                    return responseBuilder_.getMessageOrBuilder();
                } else {
                    return response_ == null
                            ? WebServiceResponses.WebServiceResponseCrc
                            .getDefaultInstance()
                            : response_;
                }
            }

            private SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> getResponseFieldBuilder() {
                if (responseBuilder_ == null) {
                    responseBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder>(
                            getResponse(),
                            getParentForChildren(),
                            isClean());
                    response_ = null;
                }
                return responseBuilder_;
            }

            private void ensureProfileReasonsTmwIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    profileReasonsTmw_ = new ArrayList<HrGtlData.TMWProfileReason>(
                            profileReasonsTmw_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            @Override
            public java.util.List<HrGtlData.TMWProfileReason> getProfileReasonsTmwList() {
                if (profileReasonsTmwBuilder_ == null) {
                    return Collections.unmodifiableList(profileReasonsTmw_);
                } else {
                    return profileReasonsTmwBuilder_.getMessageList();
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            @Override
            public int getProfileReasonsTmwCount() {
                if (profileReasonsTmwBuilder_ == null) {
                    return profileReasonsTmw_.size();
                } else {
                    return profileReasonsTmwBuilder_.getCount();
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            @Override
            public HrGtlData.TMWProfileReason getProfileReasonsTmw(
                    int index) {
                if (profileReasonsTmwBuilder_ == null) {
                    return profileReasonsTmw_.get(index);
                } else {
                    return profileReasonsTmwBuilder_.getMessage(index);
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            public Builder setProfileReasonsTmw(int index,
                    HrGtlData.TMWProfileReason value) {
                if (profileReasonsTmwBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureProfileReasonsTmwIsMutable();
                    profileReasonsTmw_.set(index, value);
                    onChanged();
                } else {
                    profileReasonsTmwBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            public Builder setProfileReasonsTmw(int index,
                    HrGtlData.TMWProfileReason.Builder builderForValue) {
                if (profileReasonsTmwBuilder_ == null) {
                    ensureProfileReasonsTmwIsMutable();
                    profileReasonsTmw_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    profileReasonsTmwBuilder_.setMessage(index,
                            builderForValue.build());
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            public Builder addProfileReasonsTmw(
                    HrGtlData.TMWProfileReason value) {
                if (profileReasonsTmwBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureProfileReasonsTmwIsMutable();
                    profileReasonsTmw_.add(value);
                    onChanged();
                } else {
                    profileReasonsTmwBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            public Builder addProfileReasonsTmw(int index,
                    HrGtlData.TMWProfileReason value) {
                if (profileReasonsTmwBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureProfileReasonsTmwIsMutable();
                    profileReasonsTmw_.add(index, value);
                    onChanged();
                } else {
                    profileReasonsTmwBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            public Builder addProfileReasonsTmw(
                    HrGtlData.TMWProfileReason.Builder builderForValue) {
                if (profileReasonsTmwBuilder_ == null) {
                    ensureProfileReasonsTmwIsMutable();
                    profileReasonsTmw_.add(builderForValue.build());
                    onChanged();
                } else {
                    profileReasonsTmwBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            public Builder addProfileReasonsTmw(int index,
                    HrGtlData.TMWProfileReason.Builder builderForValue) {
                if (profileReasonsTmwBuilder_ == null) {
                    ensureProfileReasonsTmwIsMutable();
                    profileReasonsTmw_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    profileReasonsTmwBuilder_.addMessage(index,
                            builderForValue.build());
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            public Builder addAllProfileReasonsTmw(
                    Iterable<? extends HrGtlData.TMWProfileReason> values) {
                if (profileReasonsTmwBuilder_ == null) {
                    ensureProfileReasonsTmwIsMutable();
                    AbstractMessageLite.Builder.addAll(values,
                            profileReasonsTmw_);
                    onChanged();
                } else {
                    profileReasonsTmwBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            public Builder clearProfileReasonsTmw() {
                if (profileReasonsTmwBuilder_ == null) {
                    profileReasonsTmw_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    profileReasonsTmwBuilder_.clear();
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            public Builder removeProfileReasonsTmw(int index) {
                if (profileReasonsTmwBuilder_ == null) {
                    ensureProfileReasonsTmwIsMutable();
                    profileReasonsTmw_.remove(index);
                    onChanged();
                } else {
                    profileReasonsTmwBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            public HrGtlData.TMWProfileReason.Builder getProfileReasonsTmwBuilder(int index) {
                return getProfileReasonsTmwFieldBuilder().getBuilder(index);
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            @Override
            public HrGtlData.TMWProfileReasonOrBuilder getProfileReasonsTmwOrBuilder(int index) {
                if (profileReasonsTmwBuilder_ == null) {
                    return profileReasonsTmw_.get(index);
                } else {
                    return profileReasonsTmwBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            @Override
            public java.util.List<? extends HrGtlData.TMWProfileReasonOrBuilder> getProfileReasonsTmwOrBuilderList() {
                if (profileReasonsTmwBuilder_ != null) {
                    return profileReasonsTmwBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(profileReasonsTmw_);
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            public HrGtlData.TMWProfileReason.Builder addProfileReasonsTmwBuilder() {
                return getProfileReasonsTmwFieldBuilder()
                        .addBuilder(HrGtlData.TMWProfileReason.getDefaultInstance());
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            public HrGtlData.TMWProfileReason.Builder addProfileReasonsTmwBuilder(
                    int index) {
                return getProfileReasonsTmwFieldBuilder()
                        .addBuilder(index,
                                HrGtlData.TMWProfileReason.getDefaultInstance());
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
             * </p>
             */
            public java.util.List<HrGtlData.TMWProfileReason.Builder> getProfileReasonsTmwBuilderList() {
                return getProfileReasonsTmwFieldBuilder().getBuilderList();
            }

            private com.google.protobuf.RepeatedFieldBuilderV3<HrGtlData.TMWProfileReason, HrGtlData.TMWProfileReason.Builder, HrGtlData.TMWProfileReasonOrBuilder> getProfileReasonsTmwFieldBuilder() {
                if (profileReasonsTmwBuilder_ == null) {
                    profileReasonsTmwBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<HrGtlData.TMWProfileReason, HrGtlData.TMWProfileReason.Builder, HrGtlData.TMWProfileReasonOrBuilder>(
                            profileReasonsTmw_,
                            ((bitField0_ & 0x00000001) != 0),
                            getParentForChildren(),
                            isClean());
                    profileReasonsTmw_ = null;
                }
                return profileReasonsTmwBuilder_;
            }

            private void ensureEmployeeProfilesTmwIsMutable() {
                if (!((bitField0_ & 0x00000002) != 0)) {
                    employeeProfilesTmw_ = new ArrayList<HrGtlData.TMWEmployeeProfile>(
                            employeeProfilesTmw_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            @Override
            public java.util.List<HrGtlData.TMWEmployeeProfile> getEmployeeProfilesTmwList() {
                if (employeeProfilesTmwBuilder_ == null) {
                    return Collections.unmodifiableList(employeeProfilesTmw_);
                } else {
                    return employeeProfilesTmwBuilder_.getMessageList();
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            @Override
            public int getEmployeeProfilesTmwCount() {
                if (employeeProfilesTmwBuilder_ == null) {
                    return employeeProfilesTmw_.size();
                } else {
                    return employeeProfilesTmwBuilder_.getCount();
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            @Override
            public HrGtlData.TMWEmployeeProfile getEmployeeProfilesTmw(
                    int index) {
                if (employeeProfilesTmwBuilder_ == null) {
                    return employeeProfilesTmw_.get(index);
                } else {
                    return employeeProfilesTmwBuilder_.getMessage(index);
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            public Builder setEmployeeProfilesTmw(int index,
                    HrGtlData.TMWEmployeeProfile value) {
                if (employeeProfilesTmwBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureEmployeeProfilesTmwIsMutable();
                    employeeProfilesTmw_.set(index, value);
                    onChanged();
                } else {
                    employeeProfilesTmwBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            public Builder setEmployeeProfilesTmw(int index,
                    HrGtlData.TMWEmployeeProfile.Builder builderForValue) {
                if (employeeProfilesTmwBuilder_ == null) {
                    ensureEmployeeProfilesTmwIsMutable();
                    employeeProfilesTmw_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    employeeProfilesTmwBuilder_.setMessage(index,
                            builderForValue.build());
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            public Builder addEmployeeProfilesTmw(
                    HrGtlData.TMWEmployeeProfile value) {
                if (employeeProfilesTmwBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureEmployeeProfilesTmwIsMutable();
                    employeeProfilesTmw_.add(value);
                    onChanged();
                } else {
                    employeeProfilesTmwBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            public Builder addEmployeeProfilesTmw(int index,
                    HrGtlData.TMWEmployeeProfile value) {
                if (employeeProfilesTmwBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureEmployeeProfilesTmwIsMutable();
                    employeeProfilesTmw_.add(index, value);
                    onChanged();
                } else {
                    employeeProfilesTmwBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            public Builder addEmployeeProfilesTmw(
                    HrGtlData.TMWEmployeeProfile.Builder builderForValue) {
                if (employeeProfilesTmwBuilder_ == null) {
                    ensureEmployeeProfilesTmwIsMutable();
                    employeeProfilesTmw_.add(builderForValue.build());
                    onChanged();
                } else {
                    employeeProfilesTmwBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            public Builder addEmployeeProfilesTmw(int index,
                    HrGtlData.TMWEmployeeProfile.Builder builderForValue) {
                if (employeeProfilesTmwBuilder_ == null) {
                    ensureEmployeeProfilesTmwIsMutable();
                    employeeProfilesTmw_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    employeeProfilesTmwBuilder_.addMessage(index,
                            builderForValue.build());
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            public Builder addAllEmployeeProfilesTmw(
                    Iterable<? extends HrGtlData.TMWEmployeeProfile> values) {
                if (employeeProfilesTmwBuilder_ == null) {
                    ensureEmployeeProfilesTmwIsMutable();
                    AbstractMessageLite.Builder.addAll(values,
                            employeeProfilesTmw_);
                    onChanged();
                } else {
                    employeeProfilesTmwBuilder_
                    .addAllMessages(values);
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            public Builder clearEmployeeProfilesTmw() {
                if (employeeProfilesTmwBuilder_ == null) {
                    employeeProfilesTmw_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    employeeProfilesTmwBuilder_.clear();
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            public Builder removeEmployeeProfilesTmw(int index) {
                if (employeeProfilesTmwBuilder_ == null) {
                    ensureEmployeeProfilesTmwIsMutable();
                    employeeProfilesTmw_.remove(index);
                    onChanged();
                } else {
                    employeeProfilesTmwBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            public HrGtlData.TMWEmployeeProfile.Builder getEmployeeProfilesTmwBuilder(
                    int index) {
                return getEmployeeProfilesTmwFieldBuilder().getBuilder(index);
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            @Override
            public HrGtlData.TMWEmployeeProfileOrBuilder getEmployeeProfilesTmwOrBuilder(
                    int index) {
                if (employeeProfilesTmwBuilder_ == null) {
                    return employeeProfilesTmw_.get(index);
                } else {
                    return employeeProfilesTmwBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            @Override
            public java.util.List<? extends HrGtlData.TMWEmployeeProfileOrBuilder> getEmployeeProfilesTmwOrBuilderList() {
                if (employeeProfilesTmwBuilder_ != null) {
                    return employeeProfilesTmwBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(employeeProfilesTmw_);
                }
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            public HrGtlData.TMWEmployeeProfile.Builder addEmployeeProfilesTmwBuilder() {
                return getEmployeeProfilesTmwFieldBuilder()
                        .addBuilder(HrGtlData.TMWEmployeeProfile.getDefaultInstance());
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            public HrGtlData.TMWEmployeeProfile.Builder addEmployeeProfilesTmwBuilder(
                    int index) {
                return getEmployeeProfilesTmwFieldBuilder()
                        .addBuilder(index,
                                HrGtlData.TMWEmployeeProfile.getDefaultInstance());
            }

            /**
             * <p>
             * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
             * </p>
             */
            public java.util.List<HrGtlData.TMWEmployeeProfile.Builder> getEmployeeProfilesTmwBuilderList() {
                return getEmployeeProfilesTmwFieldBuilder().getBuilderList();
            }

            private com.google.protobuf.RepeatedFieldBuilderV3<HrGtlData.TMWEmployeeProfile, HrGtlData.TMWEmployeeProfile.Builder, HrGtlData.TMWEmployeeProfileOrBuilder> getEmployeeProfilesTmwFieldBuilder() {
                if (employeeProfilesTmwBuilder_ == null) {
                    employeeProfilesTmwBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<HrGtlData.TMWEmployeeProfile, HrGtlData.TMWEmployeeProfile.Builder, HrGtlData.TMWEmployeeProfileOrBuilder>(
                            employeeProfilesTmw_,
                            ((bitField0_ & 0x00000002) != 0),
                            getParentForChildren(),
                            isClean());
                    employeeProfilesTmw_ = null;
                }
                return employeeProfilesTmwBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        private static final long serialVersionUID = 0L;

        private static final GetReasonsResponse DEFAULT_INSTANCE;
        private static final Parser<GetReasonsResponse> PARSER;

        /**
         * <p>
         * .com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;
         * </p>
         */
        public static final int RESPONSE_FIELD_NUMBER = 1;

        static {
            DEFAULT_INSTANCE = new GetReasonsResponse();
            PARSER = new AbstractParser<GetReasonsResponse>() {
                @Override
                public GetReasonsResponse parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new GetReasonsResponse(input, extensionRegistry);
                }
            };
        }

        /**
         * .com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;
         */
        private WebServiceResponses.WebServiceResponseCrc response_;

        /**
         * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
         */
        public static final int PROFILE_REASONS_TMW_FIELD_NUMBER = 2;

        /**
         * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
         */
        public static final int EMPLOYEE_PROFILES_TMW_FIELD_NUMBER = 3;

        /**
         * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
         */
        private List<HrGtlData.TMWProfileReason> profileReasonsTmw_;

        /**
         * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
         */
        private List<HrGtlData.TMWEmployeeProfile> employeeProfilesTmw_;

        private byte memoizedIsInitialized = -1;

        // Use GetReasonsResponse.newBuilder() to construct.
        private GetReasonsResponse(
                GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private GetReasonsResponse() {
            profileReasonsTmw_ = Collections.emptyList();
            employeeProfilesTmw_ = Collections.emptyList();
        }

        @Override
        protected Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new GetReasonsResponse();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HrWsGtlGetReasonsTmw.internal_static_com_renvalor_hrprotobuf_gtl_GetReasonsResponse_descriptor;
        }

        private GetReasonsResponse(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        WebServiceResponses.WebServiceResponseCrc.Builder subBuilder = null;
                        if (response_ != null) {
                            subBuilder = response_.toBuilder();
                        }
                        response_ = input.readMessage(WebServiceResponses.WebServiceResponseCrc.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(response_);
                            response_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 18: {
                        if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                            profileReasonsTmw_ = new ArrayList<HrGtlData.TMWProfileReason>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        profileReasonsTmw_.add(input.readMessage(HrGtlData.TMWProfileReason.parser(), extensionRegistry));
                        break;
                    }
                    case 26: {
                        if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                            employeeProfilesTmw_ = new ArrayList<HrGtlData.TMWEmployeeProfile>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        employeeProfilesTmw_.add(
                                input.readMessage(HrGtlData.TMWEmployeeProfile.parser(), extensionRegistry));
                        break;
                    }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    profileReasonsTmw_ = Collections.unmodifiableList(profileReasonsTmw_);
                }
                if (((mutable_bitField0_ & 0x00000002) != 0)) {
                    employeeProfilesTmw_ = Collections.unmodifiableList(employeeProfilesTmw_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrWsGtlGetReasonsTmw.internal_static_com_renvalor_hrprotobuf_gtl_GetReasonsResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GetReasonsResponse.class, Builder.class);
        }

        /**
         * <p>
         * .com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;
         * </p>
         */
        @Override
        public boolean hasResponse() {
            return response_ != null;
        }

        /**
         * <p>
         * .com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;
         * </p>
         */
        @Override
        public WebServiceResponses.WebServiceResponseCrc getResponse() {
            return response_ == null ? WebServiceResponses.WebServiceResponseCrc
                    .getDefaultInstance()
                    : response_;
        }

        /**
         * <p>
         * .com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;
         * </p>
         */
        @Override
        public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
            return getResponse();
        }

        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
         * </p>
         */
        @Override
        public List<HrGtlData.TMWProfileReason> getProfileReasonsTmwList() {
            return profileReasonsTmw_;
        }

        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
         * </p>
         */
        @Override
        public List<? extends HrGtlData.TMWProfileReasonOrBuilder> getProfileReasonsTmwOrBuilderList() {
            return profileReasonsTmw_;
        }

        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
         * </p>
         */
        @Override
        public int getProfileReasonsTmwCount() {
            return profileReasonsTmw_.size();
        }

        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
         * </p>
         */
        @Override
        public HrGtlData.TMWProfileReason getProfileReasonsTmw(
                int index) {
            return profileReasonsTmw_.get(index);
        }

        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWProfileReason profile_reasons_tmw = 2;
         * </p>
         */
        @Override
        public HrGtlData.TMWProfileReasonOrBuilder getProfileReasonsTmwOrBuilder(
                int index) {
            return profileReasonsTmw_.get(index);
        }

        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
         * </p>
         */
        @Override
        public List<HrGtlData.TMWEmployeeProfile> getEmployeeProfilesTmwList() {
            return employeeProfilesTmw_;
        }

        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
         * </p>
         */
        @Override
        public List<? extends HrGtlData.TMWEmployeeProfileOrBuilder> getEmployeeProfilesTmwOrBuilderList() {
            return employeeProfilesTmw_;
        }

        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
         * </p>
         */
        @Override
        public int getEmployeeProfilesTmwCount() {
            return employeeProfilesTmw_.size();
        }

        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
         * </p>
         */
        @Override
        public HrGtlData.TMWEmployeeProfile getEmployeeProfilesTmw(
                int index) {
            return employeeProfilesTmw_.get(index);
        }

        /**
         * <p>
         * .com.renvalor.hrprotobuf.gtl.TMWEmployeeProfile employee_profiles_tmw = 3;
         * </p>
         */
        @Override
        public HrGtlData.TMWEmployeeProfileOrBuilder getEmployeeProfilesTmwOrBuilder(
                int index) {
            return employeeProfilesTmw_.get(index);
        }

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

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (response_ != null) {
                output.writeMessage(1, getResponse());
            }
            for (int i = 0; i < profileReasonsTmw_.size(); i++) {
                output.writeMessage(2, profileReasonsTmw_.get(i));
            }
            for (int i = 0; i < employeeProfilesTmw_.size(); i++) {
                output.writeMessage(3, employeeProfilesTmw_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (response_ != null) {
                size += CodedOutputStream.computeMessageSize(1, getResponse());
            }
            for (int i = 0; i < profileReasonsTmw_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, profileReasonsTmw_.get(i));
            }
            for (int i = 0; i < employeeProfilesTmw_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, employeeProfilesTmw_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GetReasonsResponse)) {
                return super.equals(obj);
            }
            GetReasonsResponse other = (GetReasonsResponse) obj;

            if (hasResponse() != other.hasResponse()) {
                return false;
            }
            if (hasResponse()
                    && !getResponse().equals(other.getResponse())) {
                return false;
            }
            if (!getProfileReasonsTmwList().equals(other.getProfileReasonsTmwList())) {
                return false;
            }
            if (!getEmployeeProfilesTmwList().equals(other.getEmployeeProfilesTmwList())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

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
            if (getProfileReasonsTmwCount() > 0) {
                hash = (37 * hash) + PROFILE_REASONS_TMW_FIELD_NUMBER;
                hash = (53 * hash) + getProfileReasonsTmwList().hashCode();
            }
            if (getEmployeeProfilesTmwCount() > 0) {
                hash = (37 * hash) + EMPLOYEE_PROFILES_TMW_FIELD_NUMBER;
                hash = (53 * hash) + getEmployeeProfilesTmwList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static GetReasonsResponse parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetReasonsResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetReasonsResponse parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetReasonsResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetReasonsResponse parseFrom(
                byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetReasonsResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetReasonsResponse parseFrom(
                InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetReasonsResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                        throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetReasonsResponse parseDelimitedFrom(
                InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static GetReasonsResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                        throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetReasonsResponse parseFrom(
                CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetReasonsResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                        throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(
                GetReasonsResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public GetReasonsResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GetReasonsResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetReasonsResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<GetReasonsResponse> getParserForType() {
            return PARSER;
        }
    }

}
