package com.renvalor.hrprotobuf;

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
import com.renvalor.commonprotobuf.CommonEnums;
import com.renvalor.commonprotobuf.CommonEnums.PasswordStatus;
import com.renvalor.hrprotobuf.HrEmployee.HREmployeeData;
import com.renvalor.hrprotobuf.HrEmployee.HREmployeeDataOrBuilder;
import com.renvalor.hrprotobuf.HrSubject.HRSubjectData;
import com.renvalor.hrprotobuf.HrSubject.HRSubjectDataOrBuilder;
import com.renvalor.hrprotobuf.HrUser.HRUserData;
import com.renvalor.hrprotobuf.HrUser.HRUserDataOrBuilder;
import com.renvalor.hrprotobuf.HrUser.HRUserIdent;
import com.renvalor.hrprotobuf.HrUser.HRUserIdentOrBuilder;
import com.renvalor.hrprotobuf.erm.HrSiteLanguage;
import com.renvalor.hrprotobuf.erm.HrSiteLanguage.HRSiteLanguageIdent;
import com.renvalor.hrprotobuf.erm.HrSiteLanguage.HRSiteLanguageIdentOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class UserBlocks {
    private UserBlocks() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        UserBlocks.registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return UserBlocks.descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    // Serialized descriptor of hr/user_blocks.proto; must be built before the message descriptors below
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0014hr/user_blocks.proto\u0012\u0018com.zucchetti.hrprotobuf\u001a\u0019common/common_enums.proto\u001a\u0010hr/hr_user.proto\u001a\u0013hr/hr_subject.proto\u001a\u0014hr/hr_employee.proto\u001a\u0019hr/hr_site_language.proto\"\u00b5\u0001\n\tUserBlock\u00122\n\u0004user\u0018\u0001 \u0001(\u000b2$.com.zucchetti.hrprotobuf.HRUserData\u00128\n\u0007subject\u0018\u0002 \u0001(\u000b2'.com.zucchetti.hrprotobuf.HRSubjectData\u0012:\n\bemployee\u0018\u0003 \u0001(\u000b2(.com.zucchetti.hrprotobuf.HREmployeeData\"\u008e\u0003\n\u0012UserLoginInfoBlock\u00123\n\u0004user\u0018\u0001 \u0001(\u000b2%.com.zucchetti.hrprotobuf.HRUserIdent\u0012C\n\blanguage\u0018\u0002 \u0001(\u000b21.com.zucchetti.hrprotobuf.erm.HRSiteLanguageIdent\u0012E\n\u000fpassword_status\u0018\u0003 \u0001(\u000e2,.com.zucchetti.commonprotobuf.PasswordStatus\u0012@\n\npin_status\u0018\u0004 \u0001(\u000e2,.com.zucchetti.commonprotobuf.PasswordStatus\u00128\n\u0007subject\u0018\u0005 \u0001(\u000b2'.com.zucchetti.hrprotobuf.HRSubjectData\u0012;\n\temployees\u0018\u0006 \u0003(\u000b2(.com.zucchetti.hrprotobuf.HREmployeeDataB8\n\u0018com.zucchetti.hrprotobuf\u00aa\u0002\u0018com.zucchetti.hrprotobuf\u00ba\u0002\0b\u0006proto3"},
            new Descriptors.FileDescriptor[]{CommonEnums.getDescriptor(), HrUser.getDescriptor(),
                    HrSubject.getDescriptor(), HrEmployee.getDescriptor(), HrSiteLanguage.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_UserBlock_descriptor = getDescriptor()
            .getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_UserBlock_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_UserLoginInfoBlock_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_UserLoginInfoBlock_fieldAccessorTable;

    static {
        internal_static_com_renvalor_hrprotobuf_UserBlock_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_renvalor_hrprotobuf_UserBlock_descriptor,
                new String[]{"User", "Subject", "Employee"});
        internal_static_com_renvalor_hrprotobuf_UserLoginInfoBlock_descriptor = getDescriptor().getMessageTypes()
                .get(1);
        internal_static_com_renvalor_hrprotobuf_UserLoginInfoBlock_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_renvalor_hrprotobuf_UserLoginInfoBlock_descriptor,
                new String[]{"User", "Language", "PasswordStatus", "PinStatus", "Subject", "Employees"});
        CommonEnums.getDescriptor();
        HrUser.getDescriptor();
        HrSubject.getDescriptor();
        HrEmployee.getDescriptor();
        HrSiteLanguage.getDescriptor();
    }

    public static final class UserLoginInfoBlock extends GeneratedMessageV3 implements UserLoginInfoBlockOrBuilder {
        public static final int EMPLOYEES_FIELD_NUMBER = 6;
        public static final int LANGUAGE_FIELD_NUMBER = 2;
        public static final int PASSWORD_STATUS_FIELD_NUMBER = 3;
        public static final int PIN_STATUS_FIELD_NUMBER = 4;
        public static final int SUBJECT_FIELD_NUMBER = 5;
        public static final int USER_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private static final UserLoginInfoBlock DEFAULT_INSTANCE;
        private static final Parser<UserLoginInfoBlock> PARSER;
        private byte memoizedIsInitialized;
        private int passwordStatus_;
        private int pinStatus_;
        private List<HREmployeeData> employees_;
        private HRSubjectData subject_;
        private HRSiteLanguageIdent language_;
        private HRUserIdent user_;

        private UserLoginInfoBlock(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private UserLoginInfoBlock() {
            this.memoizedIsInitialized = -1;
            this.passwordStatus_ = 0;
            this.pinStatus_ = 0;
            this.employees_ = Collections.emptyList();
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new UserLoginInfoBlock();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private UserLoginInfoBlock(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            HRUserIdent.Builder subBuilder = null;
                            if (this.user_ != null) {
                                subBuilder = this.user_.toBuilder();
                            }
                            this.user_ = input.readMessage(HRUserIdent.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.user_);
                                this.user_ = subBuilder.buildPartial();
                            }
                            continue;
                        case 18:
                            HRSiteLanguageIdent.Builder subBuilder2 = null;
                            if (this.language_ != null) {
                                subBuilder2 = this.language_.toBuilder();
                            }
                            this.language_ = input.readMessage(HRSiteLanguageIdent.parser(), extensionRegistry);
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom(this.language_);
                                this.language_ = subBuilder2.buildPartial();
                            }
                            continue;
                        case 24:
                            this.passwordStatus_ = input.readEnum();
                            continue;
                        case 32:
                            this.pinStatus_ = input.readEnum();
                            continue;
                        case 42:
                            HRSubjectData.Builder subBuilder3 = null;
                            if (this.subject_ != null) {
                                subBuilder3 = this.subject_.toBuilder();
                            }
                            this.subject_ = input.readMessage(HRSubjectData.parser(), extensionRegistry);
                            if (subBuilder3 != null) {
                                subBuilder3.mergeFrom(this.subject_);
                                this.subject_ = subBuilder3.buildPartial();
                            }
                            continue;
                        case 50:
                            if ((mutable_bitField0_ & 0x1) == 0) {
                                this.employees_ = new ArrayList<HREmployeeData>();
                                mutable_bitField0_ |= 0x1;
                            }
                            this.employees_.add(input.readMessage(HREmployeeData.parser(), extensionRegistry));
                            continue;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                continue;
                            }
                            continue;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x1) != 0) {
                    this.employees_ = Collections.unmodifiableList(this.employees_);
                }
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return UserBlocks.internal_static_com_renvalor_hrprotobuf_UserLoginInfoBlock_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserBlocks.internal_static_com_renvalor_hrprotobuf_UserLoginInfoBlock_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(UserLoginInfoBlock.class, Builder.class);
        }

        @Override
        public boolean hasUser() {
            return this.user_ != null;
        }

        @Override
        public HRUserIdent getUser() {
            return (this.user_ == null) ? HRUserIdent.getDefaultInstance() : this.user_;
        }

        @Override
        public HRUserIdentOrBuilder getUserOrBuilder() {
            return this.getUser();
        }

        @Override
        public boolean hasLanguage() {
            return this.language_ != null;
        }

        @Override
        public HRSiteLanguageIdent getLanguage() {
            return (this.language_ == null) ? HRSiteLanguageIdent.getDefaultInstance() : this.language_;
        }

        @Override
        public HRSiteLanguageIdentOrBuilder getLanguageOrBuilder() {
            return this.getLanguage();
        }

        @Override
        public int getPasswordStatusValue() {
            return this.passwordStatus_;
        }

        @Override
        public PasswordStatus getPasswordStatus() {
            final PasswordStatus result = PasswordStatus.valueOf(this.passwordStatus_);
            return (result == null) ? PasswordStatus.UNRECOGNIZED : result;
        }

        @Override
        public int getPinStatusValue() {
            return this.pinStatus_;
        }

        @Override
        public PasswordStatus getPinStatus() {
            final PasswordStatus result = PasswordStatus.valueOf(this.pinStatus_);
            return (result == null) ? PasswordStatus.UNRECOGNIZED : result;
        }

        @Override
        public boolean hasSubject() {
            return this.subject_ != null;
        }

        @Override
        public HRSubjectData getSubject() {
            return (this.subject_ == null) ? HRSubjectData.getDefaultInstance() : this.subject_;
        }

        @Override
        public HRSubjectDataOrBuilder getSubjectOrBuilder() {
            return this.getSubject();
        }

        @Override
        public List<HREmployeeData> getEmployeesList() {
            return this.employees_;
        }

        @Override
        public List<? extends HREmployeeDataOrBuilder> getEmployeesOrBuilderList() {
            return this.employees_;
        }

        @Override
        public int getEmployeesCount() {
            return this.employees_.size();
        }

        @Override
        public HREmployeeData getEmployees(final int index) {
            return this.employees_.get(index);
        }

        @Override
        public HREmployeeDataOrBuilder getEmployeesOrBuilder(final int index) {
            return this.employees_.get(index);
        }

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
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
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (this.user_ != null) {
                output.writeMessage(1, this.getUser());
            }
            if (this.language_ != null) {
                output.writeMessage(2, this.getLanguage());
            }
            if (this.passwordStatus_ != PasswordStatus.PasswordMustChange.getNumber()) {
                output.writeEnum(3, this.passwordStatus_);
            }
            if (this.pinStatus_ != PasswordStatus.PasswordMustChange.getNumber()) {
                output.writeEnum(4, this.pinStatus_);
            }
            if (this.subject_ != null) {
                output.writeMessage(5, this.getSubject());
            }
            for (int i = 0; i < this.employees_.size(); ++i) {
                output.writeMessage(6, this.employees_.get(i));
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
            if (this.user_ != null) {
                size += CodedOutputStream.computeMessageSize(1, this.getUser());
            }
            if (this.language_ != null) {
                size += CodedOutputStream.computeMessageSize(2, this.getLanguage());
            }
            if (this.passwordStatus_ != PasswordStatus.PasswordMustChange.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, this.passwordStatus_);
            }
            if (this.pinStatus_ != PasswordStatus.PasswordMustChange.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, this.pinStatus_);
            }
            if (this.subject_ != null) {
                size += CodedOutputStream.computeMessageSize(5, this.getSubject());
            }
            for (int i = 0; i < this.employees_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(6, this.employees_.get(i));
            }
            size += this.unknownFields.getSerializedSize();
            return this.memoizedSize = size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserLoginInfoBlock)) {
                return super.equals(obj);
            }
            final UserLoginInfoBlock other = (UserLoginInfoBlock) obj;
            if (this.hasUser() != other.hasUser()) {
                return false;
            }
            if (this.hasUser() && !this.getUser().equals(other.getUser())) {
                return false;
            }
            if (this.hasLanguage() != other.hasLanguage()) {
                return false;
            }
            if (this.hasLanguage() && !this.getLanguage().equals(other.getLanguage())) {
                return false;
            }
            if (this.passwordStatus_ != other.passwordStatus_) {
                return false;
            }
            if (this.pinStatus_ != other.pinStatus_) {
                return false;
            }
            if (this.hasSubject() != other.hasSubject()) {
                return false;
            }
            if (this.hasSubject() && !this.getSubject().equals(other.getSubject())) {
                return false;
            }
            if (!this.getEmployeesList().equals(other.getEmployeesList())) {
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
            int hash = 779;
            hash += getDescriptor().hashCode();
            if (this.hasUser()) {
                hash = 53 * (37 * hash + 1) + this.getUser().hashCode();
            }
            if (this.hasLanguage()) {
                hash = 53 * (37 * hash + 2) + this.getLanguage().hashCode();
            }
            hash = 53 * (37 * hash + 3) + this.passwordStatus_;
            hash = 53 * (37 * hash + 4) + this.pinStatus_;
            if (this.hasSubject()) {
                hash = 53 * (37 * hash + 5) + this.getSubject().hashCode();
            }
            if (this.getEmployeesCount() > 0) {
                hash = 53 * (37 * hash + 6) + this.getEmployeesList().hashCode();
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            return this.memoizedHashCode = hash;
        }

        public static UserLoginInfoBlock parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return UserLoginInfoBlock.PARSER.parseFrom(data);
        }

        public static UserLoginInfoBlock parseFrom(final ByteBuffer data,
                final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return UserLoginInfoBlock.PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserLoginInfoBlock parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return UserLoginInfoBlock.PARSER.parseFrom(data);
        }

        public static UserLoginInfoBlock parseFrom(final ByteString data,
                final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return UserLoginInfoBlock.PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserLoginInfoBlock parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return UserLoginInfoBlock.PARSER.parseFrom(data);
        }

        public static UserLoginInfoBlock parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return UserLoginInfoBlock.PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserLoginInfoBlock parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(UserLoginInfoBlock.PARSER, input);
        }

        public static UserLoginInfoBlock parseFrom(final InputStream input,
                final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(UserLoginInfoBlock.PARSER, input, extensionRegistry);
        }

        public static UserLoginInfoBlock parseDelimitedFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(UserLoginInfoBlock.PARSER, input);
        }

        public static UserLoginInfoBlock parseDelimitedFrom(final InputStream input,
                final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(UserLoginInfoBlock.PARSER, input,
                    extensionRegistry);
        }

        public static UserLoginInfoBlock parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(UserLoginInfoBlock.PARSER, input);
        }

        public static UserLoginInfoBlock parseFrom(final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(UserLoginInfoBlock.PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return UserLoginInfoBlock.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final UserLoginInfoBlock prototype) {
            return UserLoginInfoBlock.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return (this == UserLoginInfoBlock.DEFAULT_INSTANCE) ? new Builder()
                    : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        public static UserLoginInfoBlock getDefaultInstance() {
            return UserLoginInfoBlock.DEFAULT_INSTANCE;
        }

        public static Parser<UserLoginInfoBlock> parser() {
            return UserLoginInfoBlock.PARSER;
        }

        @Override
        public Parser<UserLoginInfoBlock> getParserForType() {
            return UserLoginInfoBlock.PARSER;
        }

        @Override
        public UserLoginInfoBlock getDefaultInstanceForType() {
            return UserLoginInfoBlock.DEFAULT_INSTANCE;
        }

        static {
            PARSER = new AbstractParser<UserLoginInfoBlock>() {
                @Override
                public UserLoginInfoBlock parsePartialFrom(final CodedInputStream input,
                        final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new UserLoginInfoBlock(input, extensionRegistry);
                }
            };
            DEFAULT_INSTANCE = new UserLoginInfoBlock();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
                implements UserLoginInfoBlockOrBuilder {
            private int bitField0_;
            private HRUserIdent user_;
            private SingleFieldBuilderV3<HRUserIdent, HRUserIdent.Builder, HRUserIdentOrBuilder> userBuilder_;
            private HRSiteLanguageIdent language_;
            private SingleFieldBuilderV3<HRSiteLanguageIdent, HRSiteLanguageIdent.Builder, HRSiteLanguageIdentOrBuilder> languageBuilder_;
            private int passwordStatus_;
            private int pinStatus_;
            private HRSubjectData subject_;
            private SingleFieldBuilderV3<HRSubjectData, HRSubjectData.Builder, HRSubjectDataOrBuilder> subjectBuilder_;
            private List<HREmployeeData> employees_;
            private RepeatedFieldBuilderV3<HREmployeeData, HREmployeeData.Builder, HREmployeeDataOrBuilder> employeesBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return UserBlocks.internal_static_com_renvalor_hrprotobuf_UserLoginInfoBlock_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserBlocks.internal_static_com_renvalor_hrprotobuf_UserLoginInfoBlock_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(UserLoginInfoBlock.class, Builder.class);
            }

            private Builder() {
                this.passwordStatus_ = 0;
                this.pinStatus_ = 0;
                this.employees_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.passwordStatus_ = 0;
                this.pinStatus_ = 0;
                this.employees_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
                if (alwaysUseFieldBuilders) {
                    this.getEmployeesFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                if (this.userBuilder_ == null) {
                    this.user_ = null;
                } else {
                    this.user_ = null;
                    this.userBuilder_ = null;
                }
                if (this.languageBuilder_ == null) {
                    this.language_ = null;
                } else {
                    this.language_ = null;
                    this.languageBuilder_ = null;
                }
                this.passwordStatus_ = 0;
                this.pinStatus_ = 0;
                if (this.subjectBuilder_ == null) {
                    this.subject_ = null;
                } else {
                    this.subject_ = null;
                    this.subjectBuilder_ = null;
                }
                if (this.employeesBuilder_ == null) {
                    this.employees_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFE;
                } else {
                    this.employeesBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return UserBlocks.internal_static_com_renvalor_hrprotobuf_UserLoginInfoBlock_descriptor;
            }

            @Override
            public UserLoginInfoBlock getDefaultInstanceForType() {
                return UserLoginInfoBlock.getDefaultInstance();
            }

            @Override
            public UserLoginInfoBlock build() {
                final UserLoginInfoBlock result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public UserLoginInfoBlock buildPartial() {
                final UserLoginInfoBlock result = new UserLoginInfoBlock(this);
                if (this.userBuilder_ == null) {
                    result.user_ = this.user_;
                } else {
                    result.user_ = this.userBuilder_.build();
                }
                if (this.languageBuilder_ == null) {
                    result.language_ = this.language_;
                } else {
                    result.language_ = this.languageBuilder_.build();
                }
                result.passwordStatus_ = this.passwordStatus_;
                result.pinStatus_ = this.pinStatus_;
                if (this.subjectBuilder_ == null) {
                    result.subject_ = this.subject_;
                } else {
                    result.subject_ = this.subjectBuilder_.build();
                }
                if (this.employeesBuilder_ == null) {
                    if ((this.bitField0_ & 0x1) != 0x0) {
                        this.employees_ = Collections.unmodifiableList(this.employees_);
                        this.bitField0_ &= 0xFFFFFFFE;
                    }
                    result.employees_ = this.employees_;
                } else {
                    result.employees_ = this.employeesBuilder_.build();
                }
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index,
                    final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(final Message other) {
                if (other instanceof UserLoginInfoBlock) {
                    return this.mergeFrom((UserLoginInfoBlock) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(final UserLoginInfoBlock other) {
                if (other == UserLoginInfoBlock.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUser()) {
                    this.mergeUser(other.getUser());
                }
                if (other.hasLanguage()) {
                    this.mergeLanguage(other.getLanguage());
                }
                if (other.passwordStatus_ != 0) {
                    this.setPasswordStatusValue(other.getPasswordStatusValue());
                }
                if (other.pinStatus_ != 0) {
                    this.setPinStatusValue(other.getPinStatusValue());
                }
                if (other.hasSubject()) {
                    this.mergeSubject(other.getSubject());
                }
                if (this.employeesBuilder_ == null) {
                    if (!other.employees_.isEmpty()) {
                        if (this.employees_.isEmpty()) {
                            this.employees_ = other.employees_;
                            this.bitField0_ &= 0xFFFFFFFE;
                        } else {
                            this.ensureEmployeesIsMutable();
                            this.employees_.addAll(other.employees_);
                        }
                        this.onChanged();
                    }
                } else if (!other.employees_.isEmpty()) {
                    if (this.employeesBuilder_.isEmpty()) {
                        this.employeesBuilder_.dispose();
                        this.employeesBuilder_ = null;
                        this.employees_ = other.employees_;
                        this.bitField0_ &= 0xFFFFFFFE;
                        this.employeesBuilder_ = (GeneratedMessageV3.alwaysUseFieldBuilders
                                ? this.getEmployeesFieldBuilder()
                                : null);
                    } else {
                        this.employeesBuilder_.addAllMessages(other.employees_);
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UserLoginInfoBlock parsedMessage = null;
                try {
                    parsedMessage = UserLoginInfoBlock.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserLoginInfoBlock) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasUser() {
                return this.userBuilder_ != null || this.user_ != null;
            }

            @Override
            public HRUserIdent getUser() {
                if (this.userBuilder_ == null) {
                    return (this.user_ == null) ? HRUserIdent.getDefaultInstance() : this.user_;
                }
                return this.userBuilder_.getMessage();
            }

            public Builder setUser(final HRUserIdent value) {
                if (this.userBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.user_ = value;
                    this.onChanged();
                } else {
                    this.userBuilder_.setMessage(value);
                }
                return this;
            }

            public Builder setUser(final HRUserIdent.Builder builderForValue) {
                if (this.userBuilder_ == null) {
                    this.user_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.userBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergeUser(final HRUserIdent value) {
                if (this.userBuilder_ == null) {
                    if (this.user_ != null) {
                        this.user_ = HRUserIdent.newBuilder(this.user_).mergeFrom(value).buildPartial();
                    } else {
                        this.user_ = value;
                    }
                    this.onChanged();
                } else {
                    this.userBuilder_.mergeFrom(value);
                }
                return this;
            }

            public Builder clearUser() {
                if (this.userBuilder_ == null) {
                    this.user_ = null;
                    this.onChanged();
                } else {
                    this.user_ = null;
                    this.userBuilder_ = null;
                }
                return this;
            }

            public HRUserIdent.Builder getUserBuilder() {
                this.onChanged();
                return this.getUserFieldBuilder().getBuilder();
            }

            @Override
            public HRUserIdentOrBuilder getUserOrBuilder() {
                if (this.userBuilder_ != null) {
                    return this.userBuilder_.getMessageOrBuilder();
                }
                return (this.user_ == null) ? HRUserIdent.getDefaultInstance() : this.user_;
            }

            private SingleFieldBuilderV3<HRUserIdent, HRUserIdent.Builder, HRUserIdentOrBuilder> getUserFieldBuilder() {
                if (this.userBuilder_ == null) {
                    this.userBuilder_ = new SingleFieldBuilderV3<HRUserIdent, HRUserIdent.Builder, HRUserIdentOrBuilder>(
                            this.getUser(), this.getParentForChildren(), this.isClean());
                    this.user_ = null;
                }
                return this.userBuilder_;
            }

            @Override
            public boolean hasLanguage() {
                return this.languageBuilder_ != null || this.language_ != null;
            }

            @Override
            public HRSiteLanguageIdent getLanguage() {
                if (this.languageBuilder_ == null) {
                    return (this.language_ == null) ? HRSiteLanguageIdent.getDefaultInstance() : this.language_;
                }
                return this.languageBuilder_.getMessage();
            }

            public Builder setLanguage(final HRSiteLanguageIdent value) {
                if (this.languageBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.language_ = value;
                    this.onChanged();
                } else {
                    this.languageBuilder_.setMessage(value);
                }
                return this;
            }

            public Builder setLanguage(final HRSiteLanguageIdent.Builder builderForValue) {
                if (this.languageBuilder_ == null) {
                    this.language_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.languageBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergeLanguage(final HRSiteLanguageIdent value) {
                if (this.languageBuilder_ == null) {
                    if (this.language_ != null) {
                        this.language_ = HRSiteLanguageIdent.newBuilder(this.language_).mergeFrom(value)
                                .buildPartial();
                    } else {
                        this.language_ = value;
                    }
                    this.onChanged();
                } else {
                    this.languageBuilder_.mergeFrom(value);
                }
                return this;
            }

            public Builder clearLanguage() {
                if (this.languageBuilder_ == null) {
                    this.language_ = null;
                    this.onChanged();
                } else {
                    this.language_ = null;
                    this.languageBuilder_ = null;
                }
                return this;
            }

            public HRSiteLanguageIdent.Builder getLanguageBuilder() {
                this.onChanged();
                return this.getLanguageFieldBuilder().getBuilder();
            }

            @Override
            public HRSiteLanguageIdentOrBuilder getLanguageOrBuilder() {
                if (this.languageBuilder_ != null) {
                    return this.languageBuilder_.getMessageOrBuilder();
                }
                return (this.language_ == null) ? HRSiteLanguageIdent.getDefaultInstance() : this.language_;
            }

            private SingleFieldBuilderV3<HRSiteLanguageIdent, HRSiteLanguageIdent.Builder, HRSiteLanguageIdentOrBuilder> getLanguageFieldBuilder() {
                if (this.languageBuilder_ == null) {
                    this.languageBuilder_ = new SingleFieldBuilderV3<HRSiteLanguageIdent, HRSiteLanguageIdent.Builder, HRSiteLanguageIdentOrBuilder>(
                            this.getLanguage(), this.getParentForChildren(), this.isClean());
                    this.language_ = null;
                }
                return this.languageBuilder_;
            }

            @Override
            public int getPasswordStatusValue() {
                return this.passwordStatus_;
            }

            public Builder setPasswordStatusValue(final int value) {
                this.passwordStatus_ = value;
                this.onChanged();
                return this;
            }

            @Override
            public PasswordStatus getPasswordStatus() {
                final PasswordStatus result = PasswordStatus.valueOf(this.passwordStatus_);
                return (result == null) ? PasswordStatus.UNRECOGNIZED : result;
            }

            public Builder setPasswordStatus(final PasswordStatus value) {
                Objects.requireNonNull(value);
                this.passwordStatus_ = value.getNumber();
                this.onChanged();
                return this;
            }

            public Builder clearPasswordStatus() {
                this.passwordStatus_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public int getPinStatusValue() {
                return this.pinStatus_;
            }

            public Builder setPinStatusValue(final int value) {
                this.pinStatus_ = value;
                this.onChanged();
                return this;
            }

            @Override
            public PasswordStatus getPinStatus() {
                final PasswordStatus result = PasswordStatus.valueOf(this.pinStatus_);
                return (result == null) ? PasswordStatus.UNRECOGNIZED : result;
            }

            public Builder setPinStatus(final PasswordStatus value) {
                Objects.requireNonNull(value);
                this.pinStatus_ = value.getNumber();
                this.onChanged();
                return this;
            }

            public Builder clearPinStatus() {
                this.pinStatus_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasSubject() {
                return this.subjectBuilder_ != null || this.subject_ != null;
            }

            @Override
            public HRSubjectData getSubject() {
                if (this.subjectBuilder_ == null) {
                    return (this.subject_ == null) ? HRSubjectData.getDefaultInstance() : this.subject_;
                }
                return this.subjectBuilder_.getMessage();
            }

            public Builder setSubject(final HRSubjectData value) {
                if (this.subjectBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.subject_ = value;
                    this.onChanged();
                } else {
                    this.subjectBuilder_.setMessage(value);
                }
                return this;
            }

            public Builder setSubject(final HRSubjectData.Builder builderForValue) {
                if (this.subjectBuilder_ == null) {
                    this.subject_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.subjectBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergeSubject(final HRSubjectData value) {
                if (this.subjectBuilder_ == null) {
                    if (this.subject_ != null) {
                        this.subject_ = HRSubjectData.newBuilder(this.subject_).mergeFrom(value).buildPartial();
                    } else {
                        this.subject_ = value;
                    }
                    this.onChanged();
                } else {
                    this.subjectBuilder_.mergeFrom(value);
                }
                return this;
            }

            public Builder clearSubject() {
                if (this.subjectBuilder_ == null) {
                    this.subject_ = null;
                    this.onChanged();
                } else {
                    this.subject_ = null;
                    this.subjectBuilder_ = null;
                }
                return this;
            }

            public HRSubjectData.Builder getSubjectBuilder() {
                this.onChanged();
                return this.getSubjectFieldBuilder().getBuilder();
            }

            @Override
            public HRSubjectDataOrBuilder getSubjectOrBuilder() {
                if (this.subjectBuilder_ != null) {
                    return this.subjectBuilder_.getMessageOrBuilder();
                }
                return (this.subject_ == null) ? HRSubjectData.getDefaultInstance() : this.subject_;
            }

            private SingleFieldBuilderV3<HRSubjectData, HRSubjectData.Builder, HRSubjectDataOrBuilder> getSubjectFieldBuilder() {
                if (this.subjectBuilder_ == null) {
                    this.subjectBuilder_ = new SingleFieldBuilderV3<HRSubjectData, HRSubjectData.Builder, HRSubjectDataOrBuilder>(
                            this.getSubject(), this.getParentForChildren(), this.isClean());
                    this.subject_ = null;
                }
                return this.subjectBuilder_;
            }

            private void ensureEmployeesIsMutable() {
                if ((this.bitField0_ & 0x1) == 0x0) {
                    this.employees_ = new ArrayList<HREmployeeData>(this.employees_);
                    this.bitField0_ |= 0x1;
                }
            }

            @Override
            public List<HREmployeeData> getEmployeesList() {
                if (this.employeesBuilder_ == null) {
                    return Collections.unmodifiableList(this.employees_);
                }
                return this.employeesBuilder_.getMessageList();
            }

            @Override
            public int getEmployeesCount() {
                if (this.employeesBuilder_ == null) {
                    return this.employees_.size();
                }
                return this.employeesBuilder_.getCount();
            }

            @Override
            public HREmployeeData getEmployees(final int index) {
                if (this.employeesBuilder_ == null) {
                    return this.employees_.get(index);
                }
                return this.employeesBuilder_.getMessage(index);
            }

            public Builder setEmployees(final int index, final HREmployeeData value) {
                if (this.employeesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.ensureEmployeesIsMutable();
                    this.employees_.set(index, value);
                    this.onChanged();
                } else {
                    this.employeesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setEmployees(final int index, final HREmployeeData.Builder builderForValue) {
                if (this.employeesBuilder_ == null) {
                    this.ensureEmployeesIsMutable();
                    this.employees_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.employeesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addEmployees(final HREmployeeData value) {
                if (this.employeesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.ensureEmployeesIsMutable();
                    this.employees_.add(value);
                    this.onChanged();
                } else {
                    this.employeesBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addEmployees(final int index, final HREmployeeData value) {
                if (this.employeesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.ensureEmployeesIsMutable();
                    this.employees_.add(index, value);
                    this.onChanged();
                } else {
                    this.employeesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addEmployees(final HREmployeeData.Builder builderForValue) {
                if (this.employeesBuilder_ == null) {
                    this.ensureEmployeesIsMutable();
                    this.employees_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.employeesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addEmployees(final int index, final HREmployeeData.Builder builderForValue) {
                if (this.employeesBuilder_ == null) {
                    this.ensureEmployeesIsMutable();
                    this.employees_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.employeesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllEmployees(final Iterable<? extends HREmployeeData> values) {
                if (this.employeesBuilder_ == null) {
                    this.ensureEmployeesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.employees_);
                    this.onChanged();
                } else {
                    this.employeesBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearEmployees() {
                if (this.employeesBuilder_ == null) {
                    this.employees_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFE;
                    this.onChanged();
                } else {
                    this.employeesBuilder_.clear();
                }
                return this;
            }

            public Builder removeEmployees(final int index) {
                if (this.employeesBuilder_ == null) {
                    this.ensureEmployeesIsMutable();
                    this.employees_.remove(index);
                    this.onChanged();
                } else {
                    this.employeesBuilder_.remove(index);
                }
                return this;
            }

            public HREmployeeData.Builder getEmployeesBuilder(final int index) {
                return this.getEmployeesFieldBuilder().getBuilder(index);
            }

            @Override
            public HREmployeeDataOrBuilder getEmployeesOrBuilder(final int index) {
                if (this.employeesBuilder_ == null) {
                    return this.employees_.get(index);
                }
                return this.employeesBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends HREmployeeDataOrBuilder> getEmployeesOrBuilderList() {
                if (this.employeesBuilder_ != null) {
                    return this.employeesBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.employees_);
            }

            public HREmployeeData.Builder addEmployeesBuilder() {
                return this.getEmployeesFieldBuilder()
                        .addBuilder(HREmployeeData.getDefaultInstance());
            }

            public HREmployeeData.Builder addEmployeesBuilder(final int index) {
                return this.getEmployeesFieldBuilder().addBuilder(index,
                        HREmployeeData.getDefaultInstance());
            }

            public List<HREmployeeData.Builder> getEmployeesBuilderList() {
                return this.getEmployeesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<HREmployeeData, HREmployeeData.Builder, HREmployeeDataOrBuilder> getEmployeesFieldBuilder() {
                if (this.employeesBuilder_ == null) {
                    this.employeesBuilder_ = new RepeatedFieldBuilderV3<>(
                            this.employees_, (this.bitField0_ & 0x1) != 0x0, this.getParentForChildren(),
                            this.isClean());
                    this.employees_ = null;
                }
                return this.employeesBuilder_;
            }

            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface UserLoginInfoBlockOrBuilder extends MessageOrBuilder {
        boolean hasUser();

        HRUserIdent getUser();

        HRUserIdentOrBuilder getUserOrBuilder();

        boolean hasLanguage();

        HRSiteLanguageIdent getLanguage();

        HRSiteLanguageIdentOrBuilder getLanguageOrBuilder();

        int getPasswordStatusValue();

        PasswordStatus getPasswordStatus();

        int getPinStatusValue();

        PasswordStatus getPinStatus();

        boolean hasSubject();

        HRSubjectData getSubject();

        HRSubjectDataOrBuilder getSubjectOrBuilder();

        List<HREmployeeData> getEmployeesList();

        HREmployeeData getEmployees(final int index);

        int getEmployeesCount();

        List<? extends HREmployeeDataOrBuilder> getEmployeesOrBuilderList();

        HREmployeeDataOrBuilder getEmployeesOrBuilder(final int index);
    }

    public static final class UserBlock extends GeneratedMessageV3 implements UserBlockOrBuilder {
        public static final int EMPLOYEE_FIELD_NUMBER = 3;
        public static final int SUBJECT_FIELD_NUMBER = 2;
        public static final int USER_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private static final UserBlock DEFAULT_INSTANCE;
        private static final Parser<UserBlock> PARSER;
        private byte memoizedIsInitialized;
        private HREmployeeData employee_;
        private HRSubjectData subject_;
        private HRUserData user_;

        private UserBlock(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private UserBlock() {
            this.memoizedIsInitialized = -1;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new UserBlock();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private UserBlock(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            HRUserData.Builder subBuilder = null;
                            if (this.user_ != null) {
                                subBuilder = this.user_.toBuilder();
                            }
                            this.user_ = input.readMessage(HRUserData.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.user_);
                                this.user_ = subBuilder.buildPartial();
                            }
                            continue;
                        case 18:
                            HRSubjectData.Builder subBuilder2 = null;
                            if (this.subject_ != null) {
                                subBuilder2 = this.subject_.toBuilder();
                            }
                            this.subject_ = input.readMessage(HRSubjectData.parser(), extensionRegistry);
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom(this.subject_);
                                this.subject_ = subBuilder2.buildPartial();
                            }
                            continue;
                        case 26:
                            HREmployeeData.Builder subBuilder3 = null;
                            if (this.employee_ != null) {
                                subBuilder3 = this.employee_.toBuilder();
                            }
                            this.employee_ = input.readMessage(HREmployeeData.parser(), extensionRegistry);
                            if (subBuilder3 != null) {
                                subBuilder3.mergeFrom(this.employee_);
                                this.employee_ = subBuilder3.buildPartial();
                            }
                            continue;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                continue;
                            }
                            continue;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return UserBlocks.internal_static_com_renvalor_hrprotobuf_UserBlock_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserBlocks.internal_static_com_renvalor_hrprotobuf_UserBlock_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(UserBlock.class, Builder.class);
        }

        @Override
        public boolean hasUser() {
            return this.user_ != null;
        }

        @Override
        public HRUserData getUser() {
            return (this.user_ == null) ? HRUserData.getDefaultInstance() : this.user_;
        }

        @Override
        public HRUserDataOrBuilder getUserOrBuilder() {
            return this.getUser();
        }

        @Override
        public boolean hasSubject() {
            return this.subject_ != null;
        }

        @Override
        public HRSubjectData getSubject() {
            return (this.subject_ == null) ? HRSubjectData.getDefaultInstance() : this.subject_;
        }

        @Override
        public HRSubjectDataOrBuilder getSubjectOrBuilder() {
            return this.getSubject();
        }

        @Override
        public boolean hasEmployee() {
            return this.employee_ != null;
        }

        @Override
        public HREmployeeData getEmployee() {
            return (this.employee_ == null) ? HREmployeeData.getDefaultInstance() : this.employee_;
        }

        @Override
        public HREmployeeDataOrBuilder getEmployeeOrBuilder() {
            return this.getEmployee();
        }

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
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
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (this.user_ != null) {
                output.writeMessage(1, this.getUser());
            }
            if (this.subject_ != null) {
                output.writeMessage(2, this.getSubject());
            }
            if (this.employee_ != null) {
                output.writeMessage(3, this.getEmployee());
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
            if (this.user_ != null) {
                size += CodedOutputStream.computeMessageSize(1, this.getUser());
            }
            if (this.subject_ != null) {
                size += CodedOutputStream.computeMessageSize(2, this.getSubject());
            }
            if (this.employee_ != null) {
                size += CodedOutputStream.computeMessageSize(3, this.getEmployee());
            }
            size += this.unknownFields.getSerializedSize();
            return this.memoizedSize = size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserBlock)) {
                return super.equals(obj);
            }
            final UserBlock other = (UserBlock) obj;
            if (this.hasUser() != other.hasUser()) {
                return false;
            }
            if (this.hasUser() && !this.getUser().equals(other.getUser())) {
                return false;
            }
            if (this.hasSubject() != other.hasSubject()) {
                return false;
            }
            if (this.hasSubject() && !this.getSubject().equals(other.getSubject())) {
                return false;
            }
            if (this.hasEmployee() != other.hasEmployee()) {
                return false;
            }
            if (this.hasEmployee() && !this.getEmployee().equals(other.getEmployee())) {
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
            int hash = 779;
            hash += getDescriptor().hashCode();
            if (this.hasUser()) {
                hash = 53 * (37 * hash + 1) + this.getUser().hashCode();
            }
            if (this.hasSubject()) {
                hash = 53 * (37 * hash + 2) + this.getSubject().hashCode();
            }
            if (this.hasEmployee()) {
                hash = 53 * (37 * hash + 3) + this.getEmployee().hashCode();
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            return this.memoizedHashCode = hash;
        }

        public static UserBlock parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return UserBlock.PARSER.parseFrom(data);
        }

        public static UserBlock parseFrom(final ByteBuffer data,
                final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return UserBlock.PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserBlock parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return UserBlock.PARSER.parseFrom(data);
        }

        public static UserBlock parseFrom(final ByteString data,
                final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return UserBlock.PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserBlock parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return UserBlock.PARSER.parseFrom(data);
        }

        public static UserBlock parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return UserBlock.PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserBlock parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(UserBlock.PARSER, input);
        }

        public static UserBlock parseFrom(final InputStream input,
                final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(UserBlock.PARSER, input, extensionRegistry);
        }

        public static UserBlock parseDelimitedFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(UserBlock.PARSER, input);
        }

        public static UserBlock parseDelimitedFrom(final InputStream input,
                final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(UserBlock.PARSER, input, extensionRegistry);
        }

        public static UserBlock parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(UserBlock.PARSER, input);
        }

        public static UserBlock parseFrom(final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(UserBlock.PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return UserBlock.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final UserBlock prototype) {
            return UserBlock.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return (this == UserBlock.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        public static UserBlock getDefaultInstance() {
            return UserBlock.DEFAULT_INSTANCE;
        }

        public static Parser<UserBlock> parser() {
            return UserBlock.PARSER;
        }

        @Override
        public Parser<UserBlock> getParserForType() {
            return UserBlock.PARSER;
        }

        @Override
        public UserBlock getDefaultInstanceForType() {
            return UserBlock.DEFAULT_INSTANCE;
        }

        static {
            PARSER = new AbstractParser<UserBlock>() {
                @Override
                public UserBlock parsePartialFrom(final CodedInputStream input,
                        final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new UserBlock(input, extensionRegistry);
                }
            };
            DEFAULT_INSTANCE = new UserBlock();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
                implements UserBlockOrBuilder {
            private HRUserData user_;
            private SingleFieldBuilderV3<HRUserData, HRUserData.Builder, HRUserDataOrBuilder> userBuilder_;
            private HRSubjectData subject_;
            private SingleFieldBuilderV3<HRSubjectData, HRSubjectData.Builder, HRSubjectDataOrBuilder> subjectBuilder_;
            private HREmployeeData employee_;
            private SingleFieldBuilderV3<HREmployeeData, HREmployeeData.Builder, HREmployeeDataOrBuilder> employeeBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return UserBlocks.internal_static_com_renvalor_hrprotobuf_UserBlock_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserBlocks.internal_static_com_renvalor_hrprotobuf_UserBlock_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(UserBlock.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                if (this.userBuilder_ == null) {
                    this.user_ = null;
                } else {
                    this.user_ = null;
                    this.userBuilder_ = null;
                }
                if (this.subjectBuilder_ == null) {
                    this.subject_ = null;
                } else {
                    this.subject_ = null;
                    this.subjectBuilder_ = null;
                }
                if (this.employeeBuilder_ == null) {
                    this.employee_ = null;
                } else {
                    this.employee_ = null;
                    this.employeeBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return UserBlocks.internal_static_com_renvalor_hrprotobuf_UserBlock_descriptor;
            }

            @Override
            public UserBlock getDefaultInstanceForType() {
                return UserBlock.getDefaultInstance();
            }

            @Override
            public UserBlock build() {
                final UserBlock result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public UserBlock buildPartial() {
                final UserBlock result = new UserBlock(this);
                if (this.userBuilder_ == null) {
                    result.user_ = this.user_;
                } else {
                    result.user_ = this.userBuilder_.build();
                }
                if (this.subjectBuilder_ == null) {
                    result.subject_ = this.subject_;
                } else {
                    result.subject_ = this.subjectBuilder_.build();
                }
                if (this.employeeBuilder_ == null) {
                    result.employee_ = this.employee_;
                } else {
                    result.employee_ = this.employeeBuilder_.build();
                }
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index,
                    final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(final Message other) {
                if (other instanceof UserBlock) {
                    return this.mergeFrom((UserBlock) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(final UserBlock other) {
                if (other == UserBlock.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUser()) {
                    this.mergeUser(other.getUser());
                }
                if (other.hasSubject()) {
                    this.mergeSubject(other.getSubject());
                }
                if (other.hasEmployee()) {
                    this.mergeEmployee(other.getEmployee());
                }
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UserBlock parsedMessage = null;
                try {
                    parsedMessage = UserBlock.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserBlock) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasUser() {
                return this.userBuilder_ != null || this.user_ != null;
            }

            @Override
            public HRUserData getUser() {
                if (this.userBuilder_ == null) {
                    return (this.user_ == null) ? HRUserData.getDefaultInstance() : this.user_;
                }
                return this.userBuilder_.getMessage();
            }

            public Builder setUser(final HRUserData value) {
                if (this.userBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.user_ = value;
                    this.onChanged();
                } else {
                    this.userBuilder_.setMessage(value);
                }
                return this;
            }

            public Builder setUser(final HRUserData.Builder builderForValue) {
                if (this.userBuilder_ == null) {
                    this.user_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.userBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergeUser(final HRUserData value) {
                if (this.userBuilder_ == null) {
                    if (this.user_ != null) {
                        this.user_ = HRUserData.newBuilder(this.user_).mergeFrom(value).buildPartial();
                    } else {
                        this.user_ = value;
                    }
                    this.onChanged();
                } else {
                    this.userBuilder_.mergeFrom(value);
                }
                return this;
            }

            public Builder clearUser() {
                if (this.userBuilder_ == null) {
                    this.user_ = null;
                    this.onChanged();
                } else {
                    this.user_ = null;
                    this.userBuilder_ = null;
                }
                return this;
            }

            public HRUserData.Builder getUserBuilder() {
                this.onChanged();
                return this.getUserFieldBuilder().getBuilder();
            }

            @Override
            public HRUserDataOrBuilder getUserOrBuilder() {
                if (this.userBuilder_ != null) {
                    return this.userBuilder_.getMessageOrBuilder();
                }
                return (this.user_ == null) ? HRUserData.getDefaultInstance() : this.user_;
            }

            private SingleFieldBuilderV3<HRUserData, HRUserData.Builder, HRUserDataOrBuilder> getUserFieldBuilder() {
                if (this.userBuilder_ == null) {
                    this.userBuilder_ = new SingleFieldBuilderV3<HRUserData, HRUserData.Builder, HRUserDataOrBuilder>(
                            this.getUser(), this.getParentForChildren(), this.isClean());
                    this.user_ = null;
                }
                return this.userBuilder_;
            }

            @Override
            public boolean hasSubject() {
                return this.subjectBuilder_ != null || this.subject_ != null;
            }

            @Override
            public HRSubjectData getSubject() {
                if (this.subjectBuilder_ == null) {
                    return (this.subject_ == null) ? HRSubjectData.getDefaultInstance() : this.subject_;
                }
                return this.subjectBuilder_.getMessage();
            }

            public Builder setSubject(final HRSubjectData value) {
                if (this.subjectBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.subject_ = value;
                    this.onChanged();
                } else {
                    this.subjectBuilder_.setMessage(value);
                }
                return this;
            }

            public Builder setSubject(final HRSubjectData.Builder builderForValue) {
                if (this.subjectBuilder_ == null) {
                    this.subject_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.subjectBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergeSubject(final HRSubjectData value) {
                if (this.subjectBuilder_ == null) {
                    if (this.subject_ != null) {
                        this.subject_ = HRSubjectData.newBuilder(this.subject_).mergeFrom(value).buildPartial();
                    } else {
                        this.subject_ = value;
                    }
                    this.onChanged();
                } else {
                    this.subjectBuilder_.mergeFrom(value);
                }
                return this;
            }

            public Builder clearSubject() {
                if (this.subjectBuilder_ == null) {
                    this.subject_ = null;
                    this.onChanged();
                } else {
                    this.subject_ = null;
                    this.subjectBuilder_ = null;
                }
                return this;
            }

            public HRSubjectData.Builder getSubjectBuilder() {
                this.onChanged();
                return this.getSubjectFieldBuilder().getBuilder();
            }

            @Override
            public HRSubjectDataOrBuilder getSubjectOrBuilder() {
                if (this.subjectBuilder_ != null) {
                    return this.subjectBuilder_.getMessageOrBuilder();
                }
                return (this.subject_ == null) ? HRSubjectData.getDefaultInstance() : this.subject_;
            }

            private SingleFieldBuilderV3<HRSubjectData, HRSubjectData.Builder, HRSubjectDataOrBuilder> getSubjectFieldBuilder() {
                if (this.subjectBuilder_ == null) {
                    this.subjectBuilder_ = new SingleFieldBuilderV3<HRSubjectData, HRSubjectData.Builder, HRSubjectDataOrBuilder>(
                            this.getSubject(), this.getParentForChildren(), this.isClean());
                    this.subject_ = null;
                }
                return this.subjectBuilder_;
            }

            @Override
            public boolean hasEmployee() {
                return this.employeeBuilder_ != null || this.employee_ != null;
            }

            @Override
            public HREmployeeData getEmployee() {
                if (this.employeeBuilder_ == null) {
                    return (this.employee_ == null) ? HREmployeeData.getDefaultInstance() : this.employee_;
                }
                return this.employeeBuilder_.getMessage();
            }

            public Builder setEmployee(final HREmployeeData value) {
                if (this.employeeBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.employee_ = value;
                    this.onChanged();
                } else {
                    this.employeeBuilder_.setMessage(value);
                }
                return this;
            }

            public Builder setEmployee(final HREmployeeData.Builder builderForValue) {
                if (this.employeeBuilder_ == null) {
                    this.employee_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.employeeBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergeEmployee(final HREmployeeData value) {
                if (this.employeeBuilder_ == null) {
                    if (this.employee_ != null) {
                        this.employee_ = HREmployeeData.newBuilder(this.employee_).mergeFrom(value).buildPartial();
                    } else {
                        this.employee_ = value;
                    }
                    this.onChanged();
                } else {
                    this.employeeBuilder_.mergeFrom(value);
                }
                return this;
            }

            public Builder clearEmployee() {
                if (this.employeeBuilder_ == null) {
                    this.employee_ = null;
                    this.onChanged();
                } else {
                    this.employee_ = null;
                    this.employeeBuilder_ = null;
                }
                return this;
            }

            public HREmployeeData.Builder getEmployeeBuilder() {
                this.onChanged();
                return this.getEmployeeFieldBuilder().getBuilder();
            }

            @Override
            public HREmployeeDataOrBuilder getEmployeeOrBuilder() {
                if (this.employeeBuilder_ != null) {
                    return this.employeeBuilder_.getMessageOrBuilder();
                }
                return (this.employee_ == null) ? HREmployeeData.getDefaultInstance() : this.employee_;
            }

            private SingleFieldBuilderV3<HREmployeeData, HREmployeeData.Builder, HREmployeeDataOrBuilder> getEmployeeFieldBuilder() {
                if (this.employeeBuilder_ == null) {
                    this.employeeBuilder_ = new SingleFieldBuilderV3<HREmployeeData, HREmployeeData.Builder, HREmployeeDataOrBuilder>(
                            this.getEmployee(), this.getParentForChildren(), this.isClean());
                    this.employee_ = null;
                }
                return this.employeeBuilder_;
            }

            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface UserBlockOrBuilder extends MessageOrBuilder {
        boolean hasUser();

        HRUserData getUser();

        HRUserDataOrBuilder getUserOrBuilder();

        boolean hasSubject();

        HRSubjectData getSubject();

        HRSubjectDataOrBuilder getSubjectOrBuilder();

        boolean hasEmployee();

        HREmployeeData getEmployee();

        HREmployeeDataOrBuilder getEmployeeOrBuilder();
    }
}
