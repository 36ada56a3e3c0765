package com.renvalor.hrprotobuf.erm;

public final class HrWsErmGetUserData {

  private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
  private static final com.google.protobuf.Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_descriptor;
  private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_SubjectData_descriptor;
  private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_SubjectData_fieldAccessorTable;

  static {
    // serialized file descriptor of hr/erm/hr_ws_erm_get_user_data.proto
    String[] descriptorData = {
            "\n$hr/erm/hr_ws_erm_get_user_data.proto\u0012\u001ccom.zucchetti.hrprotobuf.erm\u001a\"common/web_service_responses.proto\u001a\u0013hr/hr_subject.proto\"\u00f8\u0002\n\u0016ERMGetUserDataResponse\u0012E\n\bresponse\u0018\u0001 \u0001(\u000b23.com.zucchetti.commonprotobuf.WebServiceResponseCrc\u0012J\n\u0010related_subjects\u0018\u0002 \u0003(\u000b20.com.zucchetti.hrprotobuf.HRRelatedSubjectRecord\u0012V\n\fsubject_data\u0018\u0003 \u0001(\u000b2@.com.zucchetti.hrprotobuf.erm.ERMGetUserDataResponse.SubjectData\u001as\n\u000bSubjectData\u0012\u000f\n\u0007address\u0018\u0001 \u0001(\t\u0012\u0016\n\u000ebusiness_email\u0018\u0002 \u0001(\t\u0012\u0016\n\u000epersonal_email\u0018\u0003 \u0001(\t\u0012\r\n\u0005phone\u0018\u0004 \u0001(\t\u0012\u0014\n\fmobile_phone\u0018\u0005 \u0001(\tB@\n\u001ccom.zucchetti.hrprotobuf.erm\u00aa\u0002\u001ccom.zucchetti.hrprotobuf.erm\u00ba\u0002\0b\u0006proto3"
    };
    descriptor =
            com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                    descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[]{
                            com.renvalor.commonprotobuf.WebServiceResponses.getDescriptor(),
                            com.renvalor.hrprotobuf.HrSubject.getDescriptor(),});
    internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_descriptor = getDescriptor().getMessageTypes().get(0);
    internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_descriptor, new String[]{"Response", "RelatedSubjects", "SubjectData"});
    internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_SubjectData_descriptor = internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_descriptor.getNestedTypes().get(0);
    internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_SubjectData_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_SubjectData_descriptor, new String[]{"Address", "BusinessEmail", "PersonalEmail", "Phone", "MobilePhone"});
    com.renvalor.commonprotobuf.WebServiceResponses.getDescriptor();
    com.renvalor.hrprotobuf.HrSubject.getDescriptor();
  }

  private HrWsErmGetUserData() {
  }

  public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface ERMGetUserDataResponseOrBuilder extends
          com.google.protobuf.MessageOrBuilder {

    boolean hasResponse();

    com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc getResponse();

    com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder();

    java.util.List<com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord> getRelatedSubjectsList();

    com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord getRelatedSubjects(int index);

    int getRelatedSubjectsCount();

    java.util.List<? extends com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecordOrBuilder> getRelatedSubjectsOrBuilderList();

    com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecordOrBuilder getRelatedSubjectsOrBuilder(int index);

    boolean hasSubjectData();

    ERMGetUserDataResponse.SubjectData getSubjectData();

    ERMGetUserDataResponse.SubjectDataOrBuilder getSubjectDataOrBuilder();
  }

  public static final class ERMGetUserDataResponse extends
          com.google.protobuf.GeneratedMessageV3 implements
          ERMGetUserDataResponseOrBuilder {
    private ERMGetUserDataResponse(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    @java.io.Serial
    private static final long serialVersionUID = 0L;

    private ERMGetUserDataResponse() {
      relatedSubjects_ = java.util.Collections.emptyList();
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(UnusedPrivateParameter unused) {
      return new ERMGetUserDataResponse();
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    private ERMGetUserDataResponse(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
      this();
      java.util.Objects.requireNonNull(extensionRegistry);
      com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
      var mutable_bitField0_ = 0;
      try {
        var done = false;
        while (!done) {
          var tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10:
              var subBuilder = response_ != null ? response_.toBuilder() : null;
              response_ = input.readMessage(com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.parser(),
                      extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(response_);
                response_ = subBuilder.buildPartial();
              }
              break;
            case 18:
              if ((mutable_bitField0_ & 0x00000001) == 0) {
                relatedSubjects_ = new java.util.ArrayList<>();
                mutable_bitField0_ |= 0x00000001;
              }
              relatedSubjects_.add(input.readMessage(com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord.parser(), extensionRegistry));
              break;
            case 26:
              var subBuilder2 = subjectData_ != null ? subjectData_.toBuilder() : null;
              subjectData_ = input.readMessage(SubjectData.parser(), extensionRegistry);
              if (subBuilder2 != null) {
                subBuilder2.mergeFrom(subjectData_);
                subjectData_ = subBuilder2.buildPartial();
              }
              break;
            default:
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                done = true;
              break;
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        if ((mutable_bitField0_ & 0x00000001) != 0) {
          relatedSubjects_ = java.util.Collections.unmodifiableList(relatedSubjects_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      return internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(ERMGetUserDataResponse.class, ERMGetUserDataResponse.Builder.class);
    }

    public interface SubjectDataOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

      String getAddress();

      com.google.protobuf.ByteString getAddressBytes();

      String getBusinessEmail();

      com.google.protobuf.ByteString getBusinessEmailBytes();

      String getPersonalEmail();

      com.google.protobuf.ByteString getPersonalEmailBytes();

      String getPhone();

      com.google.protobuf.ByteString getPhoneBytes();

      String getMobilePhone();

      com.google.protobuf.ByteString getMobilePhoneBytes();
    }

    public static final class SubjectData extends com.google.protobuf.GeneratedMessageV3 implements
            SubjectDataOrBuilder {
      public static final int ADDRESS_FIELD_NUMBER = 1;
      public static final int BUSINESS_EMAIL_FIELD_NUMBER = 2;
      public static final int PERSONAL_EMAIL_FIELD_NUMBER = 3;
      public static final int PHONE_FIELD_NUMBER = 4;
      public static final int MOBILE_PHONE_FIELD_NUMBER = 5;
      @java.io.Serial
      private static final long serialVersionUID = 0L;
      private static final SubjectData DEFAULT_INSTANCE = new SubjectData();

      private static final com.google.protobuf.Parser<SubjectData> PARSER = new com.google.protobuf.AbstractParser<SubjectData>() {
        @Override
        public SubjectData parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
          return new SubjectData(input, extensionRegistry);
        }
      };
      private volatile Object address_;
      private volatile Object businessEmail_;
      private volatile Object personalEmail_;
      private volatile Object phone_;
      private volatile Object mobilePhone_;
      private byte memoizedIsInitialized = -1;

      private SubjectData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }

      private SubjectData() {
        address_ = "";
        businessEmail_ = "";
        personalEmail_ = "";
        phone_ = "";
        mobilePhone_ = "";
      }

      @Override
      @SuppressWarnings({"unused"})
      protected Object newInstance(UnusedPrivateParameter unused) {
        return new SubjectData();
      }

      @Override
      public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
      }

      private SubjectData(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        this();
        java.util.Objects.requireNonNull(extensionRegistry);
        com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
          var done = false;
          while (!done) {
            var tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10:
                address_ = input.readStringRequireUtf8();
                break;
              case 18:
                businessEmail_ = input.readStringRequireUtf8();
                break;
              case 26:
                personalEmail_ = input.readStringRequireUtf8();
                break;
              case 34:
                phone_ = input.readStringRequireUtf8();
                break;
              case 42:
                mobilePhone_ = input.readStringRequireUtf8();
                break;
              default:
                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                  done = true;
                break;
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }

      public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_SubjectData_descriptor;
      }

      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_SubjectData_fieldAccessorTable.ensureFieldAccessorsInitialized(SubjectData.class, SubjectData.Builder.class);
      }

      @Override
      public String getAddress() {
        var ref = address_;
        if (ref instanceof String)
          return (String) ref;
        else {
          var s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          address_ = s;
          return s;
        }
      }

      @Override
      public com.google.protobuf.ByteString getAddressBytes() {
        var ref = address_;
        if (ref instanceof String) {
          var b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          address_ = b;
          return b;
        } else
          return (com.google.protobuf.ByteString) ref;
      }

      @Override
      public String getBusinessEmail() {
        var ref = businessEmail_;
        if (ref instanceof String)
          return (String) ref;
        else {
          var s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          businessEmail_ = s;
          return s;
        }
      }

      @Override
      public com.google.protobuf.ByteString getBusinessEmailBytes() {
        var ref = businessEmail_;
        if (ref instanceof String) {
          var b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          businessEmail_ = b;
          return b;
        } else
          return (com.google.protobuf.ByteString) ref;
      }

      @Override
      public String getPersonalEmail() {
        var ref = personalEmail_;
        if (ref instanceof String)
          return (String) ref;
        else {
          var s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          personalEmail_ = s;
          return s;
        }
      }

      @Override
      public com.google.protobuf.ByteString getPersonalEmailBytes() {
        var ref = personalEmail_;
        if (ref instanceof String) {
          var b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          personalEmail_ = b;
          return b;
        } else
          return (com.google.protobuf.ByteString) ref;
      }

      @Override
      public String getPhone() {
        var ref = phone_;
        if (ref instanceof String)
          return (String) ref;
        else {
          var s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          phone_ = s;
          return s;
        }
      }

      @Override
      public com.google.protobuf.ByteString getPhoneBytes() {
        var ref = phone_;
        if (ref instanceof String) {
          var b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          phone_ = b;
          return b;
        } else
          return (com.google.protobuf.ByteString) ref;
      }

      @Override
      public String getMobilePhone() {
        var ref = mobilePhone_;
        if (ref instanceof String)
          return (String) ref;
        else {
          var s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          mobilePhone_ = s;
          return s;
        }
      }

      @Override
      public com.google.protobuf.ByteString getMobilePhoneBytes() {
        var ref = mobilePhone_;
        if (ref instanceof String) {
          var b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          mobilePhone_ = b;
          return b;
        } else
          return (com.google.protobuf.ByteString) ref;
      }

      @Override
      public final boolean isInitialized() {
        var isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
          return true;
        if (isInitialized == 0)
          return false;

        memoizedIsInitialized = 1;
        return true;
      }

      @Override
      public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        if (!getAddressBytes().isEmpty())
          com.google.protobuf.GeneratedMessageV3.writeString(output, 1, address_);
        if (!getBusinessEmailBytes().isEmpty())
          com.google.protobuf.GeneratedMessageV3.writeString(output, 2, businessEmail_);
        if (!getPersonalEmailBytes().isEmpty())
          com.google.protobuf.GeneratedMessageV3.writeString(output, 3, personalEmail_);
        if (!getPhoneBytes().isEmpty())
          com.google.protobuf.GeneratedMessageV3.writeString(output, 4, phone_);
        if (!getMobilePhoneBytes().isEmpty())
          com.google.protobuf.GeneratedMessageV3.writeString(output, 5, mobilePhone_);
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        var size = memoizedSize;
        if (size != -1)
          return size;

        size = 0;
        if (!getAddressBytes().isEmpty())
          size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, address_);
        if (!getBusinessEmailBytes().isEmpty())
          size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, businessEmail_);
        if (!getPersonalEmailBytes().isEmpty())
          size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, personalEmail_);
        if (!getPhoneBytes().isEmpty())
          size += com.google.protobuf.GeneratedMessageV3.computeStringSize(4, phone_);
        if (!getMobilePhoneBytes().isEmpty())
          size += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, mobilePhone_);
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      @Override
      public boolean equals(final Object obj) {
        if (obj == this)
          return true;
        if (!(obj instanceof SubjectData))
          return super.equals(obj);
        var other = (SubjectData) obj;

        if (!getAddress().equals(other.getAddress()))
          return false;
        if (!getBusinessEmail().equals(other.getBusinessEmail()))
          return false;
        if (!getPersonalEmail().equals(other.getPersonalEmail()))
          return false;
        if (!getPhone().equals(other.getPhone()))
          return false;
        if (!getMobilePhone().equals(other.getMobilePhone()))
          return false;
        return unknownFields.equals(other.unknownFields);
      }

      @Override
      public int hashCode() {
        if (memoizedHashCode != 0)
          return memoizedHashCode;
        var hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + ADDRESS_FIELD_NUMBER;
        hash = (53 * hash) + getAddress().hashCode();
        hash = (37 * hash) + BUSINESS_EMAIL_FIELD_NUMBER;
        hash = (53 * hash) + getBusinessEmail().hashCode();
        hash = (37 * hash) + PERSONAL_EMAIL_FIELD_NUMBER;
        hash = (53 * hash) + getPersonalEmail().hashCode();
        hash = (37 * hash) + PHONE_FIELD_NUMBER;
        hash = (53 * hash) + getPhone().hashCode();
        hash = (37 * hash) + MOBILE_PHONE_FIELD_NUMBER;
        hash = (53 * hash) + getMobilePhone().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      public static SubjectData parseFrom(java.nio.ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }

      public static SubjectData parseFrom(java.nio.ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }

      public static SubjectData parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }

      public static SubjectData parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }

      public static SubjectData parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }

      public static SubjectData parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }

      public static SubjectData parseFrom(java.io.InputStream input) throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static SubjectData parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static SubjectData parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static SubjectData parseDelimitedFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static SubjectData parseFrom(com.google.protobuf.CodedInputStream input) throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static SubjectData parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      @Override
      public Builder newBuilderForType() {
        return newBuilder();
      }

      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(SubjectData prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      @Override
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
      }

      @Override
      protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
      }

      public static SubjectData getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      public static com.google.protobuf.Parser<SubjectData> parser() {
        return PARSER;
      }

      @Override
      public com.google.protobuf.Parser<SubjectData> getParserForType() {
        return PARSER;
      }

      @Override
      public SubjectData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
              SubjectDataOrBuilder {
        private Object address_ = "";

        private Object businessEmail_ = "";

        private Object personalEmail_ = "";

        private Object phone_ = "";

        private Object mobilePhone_ = "";

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
          return internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_SubjectData_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
          return internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_SubjectData_fieldAccessorTable.ensureFieldAccessorsInitialized(SubjectData.class, Builder.class);
        }

        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
          if (alwaysUseFieldBuilders) {
          }
        }

        @Override
        public Builder clear() {
          super.clear();
          address_ = "";
          businessEmail_ = "";
          personalEmail_ = "";
          phone_ = "";
          mobilePhone_ = "";
          return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
          return internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_SubjectData_descriptor;
        }

        @Override
        public SubjectData getDefaultInstanceForType() {
          return SubjectData.getDefaultInstance();
        }

        @Override
        public SubjectData build() {
          var result = buildPartial();
          if (!result.isInitialized())
            throw newUninitializedMessageException(result);
          return result;
        }

        @Override
        public SubjectData buildPartial() {
          var result = new SubjectData(this);
          result.address_ = address_;
          result.businessEmail_ = businessEmail_;
          result.personalEmail_ = personalEmail_;
          result.phone_ = phone_;
          result.mobilePhone_ = mobilePhone_;
          onBuilt();
          return result;
        }

        @Override
        public Builder clone() {
          return super.clone();
        }

        @Override
        public Builder setField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
          return super.setField(field, value);
        }

        @Override
        public Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
          return super.clearField(field);
        }

        @Override
        public Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
          return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
          return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
          return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof SubjectData)
            return mergeFrom((SubjectData) other);
          else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(SubjectData other) {
          if (other == SubjectData.getDefaultInstance())
            return this;
          if (!other.getAddress().isEmpty()) {
            address_ = other.address_;
            onChanged();
          }
          if (!other.getBusinessEmail().isEmpty()) {
            businessEmail_ = other.businessEmail_;
            onChanged();
          }
          if (!other.getPersonalEmail().isEmpty()) {
            personalEmail_ = other.personalEmail_;
            onChanged();
          }
          if (!other.getPhone().isEmpty()) {
            phone_ = other.phone_;
            onChanged();
          }
          if (!other.getMobilePhone().isEmpty()) {
            mobilePhone_ = other.mobilePhone_;
            onChanged();
          }
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        @Override
        public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
          SubjectData parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (SubjectData) e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null)
              mergeFrom(parsedMessage);
          }
          return this;
        }

        @Override
        public String getAddress() {
          var ref = address_;
          if (!(ref instanceof String)) {
            var s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            address_ = s;
            return s;
          } else
            return (String) ref;
        }

        @Override
        public com.google.protobuf.ByteString getAddressBytes() {
          var ref = address_;
          if (ref instanceof String) {
            var b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            address_ = b;
            return b;
          } else
            return (com.google.protobuf.ByteString) ref;
        }

        public Builder setAddress(String value) {
          if (value == null)
            throw new NullPointerException();

          address_ = value;
          onChanged();
          return this;
        }

        public Builder clearAddress() {
          address_ = getDefaultInstance().getAddress();
          onChanged();
          return this;
        }

        public Builder setAddressBytes(com.google.protobuf.ByteString value) {
          if (value == null)
            throw new NullPointerException();
          checkByteStringIsUtf8(value);

          address_ = value;
          onChanged();
          return this;
        }

        @Override
        public String getBusinessEmail() {
          var ref = businessEmail_;
          if (!(ref instanceof String)) {
            var s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            businessEmail_ = s;
            return s;
          } else
            return (String) ref;
        }

        @Override
        public com.google.protobuf.ByteString getBusinessEmailBytes() {
          var ref = businessEmail_;
          if (ref instanceof String) {
            var b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            businessEmail_ = b;
            return b;
          } else
            return (com.google.protobuf.ByteString) ref;
        }

        public Builder setBusinessEmail(String value) {
          if (value == null)
            throw new NullPointerException();

          businessEmail_ = value;
          onChanged();
          return this;
        }

        public Builder clearBusinessEmail() {
          businessEmail_ = getDefaultInstance().getBusinessEmail();
          onChanged();
          return this;
        }

        public Builder setBusinessEmailBytes(com.google.protobuf.ByteString value) {
          if (value == null)
            throw new NullPointerException();
          checkByteStringIsUtf8(value);

          businessEmail_ = value;
          onChanged();
          return this;
        }

        @Override
        public String getPersonalEmail() {
          var ref = personalEmail_;
          if (!(ref instanceof String)) {
            var s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            personalEmail_ = s;
            return s;
          } else
            return (String) ref;
        }

        @Override
        public com.google.protobuf.ByteString getPersonalEmailBytes() {
          var ref = personalEmail_;
          if (ref instanceof String) {
            var b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            personalEmail_ = b;
            return b;
          } else
            return (com.google.protobuf.ByteString) ref;
        }

        public Builder setPersonalEmail(String value) {
          if (value == null)
            throw new NullPointerException();

          personalEmail_ = value;
          onChanged();
          return this;
        }

        public Builder clearPersonalEmail() {
          personalEmail_ = getDefaultInstance().getPersonalEmail();
          onChanged();
          return this;
        }

        public Builder setPersonalEmailBytes(com.google.protobuf.ByteString value) {
          if (value == null)
            throw new NullPointerException();
          checkByteStringIsUtf8(value);

          personalEmail_ = value;
          onChanged();
          return this;
        }

        @Override
        public String getPhone() {
          var ref = phone_;
          if (!(ref instanceof String)) {
            var s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            phone_ = s;
            return s;
          } else
            return (String) ref;
        }

        @Override
        public com.google.protobuf.ByteString getPhoneBytes() {
          var ref = phone_;
          if (ref instanceof String) {
            var b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            phone_ = b;
            return b;
          } else
            return (com.google.protobuf.ByteString) ref;
        }

        public Builder setPhone(String value) {
          if (value == null)
            throw new NullPointerException();

          phone_ = value;
          onChanged();
          return this;
        }

        public Builder clearPhone() {
          phone_ = getDefaultInstance().getPhone();
          onChanged();
          return this;
        }

        public Builder setPhoneBytes(com.google.protobuf.ByteString value) {
          if (value == null)
            throw new NullPointerException();
          checkByteStringIsUtf8(value);

          phone_ = value;
          onChanged();
          return this;
        }

        @Override
        public String getMobilePhone() {
          var ref = mobilePhone_;
          if (!(ref instanceof String)) {
            var s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            mobilePhone_ = s;
            return s;
          } else
            return (String) ref;
        }

        @Override
        public com.google.protobuf.ByteString getMobilePhoneBytes() {
          var ref = mobilePhone_;
          if (ref instanceof String) {
            var b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            mobilePhone_ = b;
            return b;
          } else
            return (com.google.protobuf.ByteString) ref;
        }

        public Builder setMobilePhone(String value) {
          if (value == null)
            throw new NullPointerException();

          mobilePhone_ = value;
          onChanged();
          return this;
        }

        public Builder clearMobilePhone() {
          mobilePhone_ = getDefaultInstance().getMobilePhone();
          onChanged();
          return this;
        }

        public Builder setMobilePhoneBytes(com.google.protobuf.ByteString value) {
          if (value == null)
            throw new NullPointerException();
          checkByteStringIsUtf8(value);

          mobilePhone_ = value;
          onChanged();
          return this;
        }

        @Override
        public final Builder setUnknownFields(final com.google.protobuf.UnknownFieldSet unknownFields) {
          return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(final com.google.protobuf.UnknownFieldSet unknownFields) {
          return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final boolean isInitialized() {
          return true;
        }
      }
    }

    public static final int RESPONSE_FIELD_NUMBER = 1;

    private com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc response_;

    @Override
    public boolean hasResponse() {
      return response_ != null;
    }

    @Override
    public com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc getResponse() {
      return response_ == null ? com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
    }

    @Override
    public com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
      return getResponse();
    }

    public static final int RELATED_SUBJECTS_FIELD_NUMBER = 2;

    private java.util.List<com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord> relatedSubjects_;

    @Override
    public java.util.List<com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord> getRelatedSubjectsList() {
      return relatedSubjects_;
    }

    @Override
    public java.util.List<? extends com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecordOrBuilder> getRelatedSubjectsOrBuilderList() {
      return relatedSubjects_;
    }

    @Override
    public int getRelatedSubjectsCount() {
      return relatedSubjects_.size();
    }

    @Override
    public com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord getRelatedSubjects(int index) {
      return relatedSubjects_.get(index);
    }

    @Override
    public com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecordOrBuilder getRelatedSubjectsOrBuilder(int index) {
      return relatedSubjects_.get(index);
    }

    public static final int SUBJECT_DATA_FIELD_NUMBER = 3;

    private SubjectData subjectData_;

    @Override
    public boolean hasSubjectData() {
      return subjectData_ != null;
    }

    @Override
    public SubjectData getSubjectData() {
      return subjectData_ == null ? SubjectData.getDefaultInstance() : subjectData_;
    }

    @Override
    public SubjectDataOrBuilder getSubjectDataOrBuilder() {
      return getSubjectData();
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      var isInitialized = memoizedIsInitialized;
      if (isInitialized == 1)
        return true;
      if (isInitialized == 0)
        return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (response_ != null)
        output.writeMessage(1, getResponse());
      for (var i = 0; i < relatedSubjects_.size(); i++)
        output.writeMessage(2, relatedSubjects_.get(i));
      if (subjectData_ != null)
        output.writeMessage(3, getSubjectData());
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      var size = memoizedSize;
      if (size != -1)
        return size;

      size = 0;
      if (response_ != null)
        size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getResponse());
      for (var i = 0; i < relatedSubjects_.size(); i++)
        size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, relatedSubjects_.get(i));
      if (subjectData_ != null)
        size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, getSubjectData());
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this)
        return true;
      if (!(obj instanceof ERMGetUserDataResponse))
        return super.equals(obj);
      var other = (ERMGetUserDataResponse) obj;

      if (hasResponse() != other.hasResponse())
        return false;
      if (hasResponse()) {
        if (!getResponse().equals(other.getResponse()))
          return false;
      }
      if (!getRelatedSubjectsList().equals(other.getRelatedSubjectsList()))
        return false;
      if (hasSubjectData() != other.hasSubjectData())
        return false;
      if (hasSubjectData()) {
        if (!getSubjectData().equals(other.getSubjectData()))
          return false;
      }
      return unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0)
        return memoizedHashCode;
      var hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasResponse()) {
        hash = (37 * hash) + RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getResponse().hashCode();
      }
      if (getRelatedSubjectsCount() > 0) {
        hash = (37 * hash) + RELATED_SUBJECTS_FIELD_NUMBER;
        hash = (53 * hash) + getRelatedSubjectsList().hashCode();
      }
      if (hasSubjectData()) {
        hash = (37 * hash) + SUBJECT_DATA_FIELD_NUMBER;
        hash = (53 * hash) + getSubjectData().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static ERMGetUserDataResponse parseFrom(java.nio.ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static ERMGetUserDataResponse parseFrom(java.nio.ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ERMGetUserDataResponse parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static ERMGetUserDataResponse parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ERMGetUserDataResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static ERMGetUserDataResponse parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ERMGetUserDataResponse parseFrom(java.io.InputStream input) throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ERMGetUserDataResponse parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ERMGetUserDataResponse parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ERMGetUserDataResponse parseDelimitedFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ERMGetUserDataResponse parseFrom(com.google.protobuf.CodedInputStream input) throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ERMGetUserDataResponse parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ERMGetUserDataResponse prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(BuilderParent parent) {
      return new Builder(parent);
    }

    public static ERMGetUserDataResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<ERMGetUserDataResponse> parser() {
      return PARSER;
    }

    private static final com.google.protobuf.Parser<ERMGetUserDataResponse> PARSER = new com.google.protobuf.AbstractParser<ERMGetUserDataResponse>() {
      @Override
      public ERMGetUserDataResponse parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return new ERMGetUserDataResponse(input, extensionRegistry);
      }
    };

    @Override
    public com.google.protobuf.Parser<ERMGetUserDataResponse> getParserForType() {
      return PARSER;
    }

    @Override
    public ERMGetUserDataResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static final ERMGetUserDataResponse DEFAULT_INSTANCE = new ERMGetUserDataResponse();

    public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            ERMGetUserDataResponseOrBuilder {
      private int bitField0_;

      private com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc response_;

      private com.google.protobuf.SingleFieldBuilderV3<com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc, com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.Builder, com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder> responseBuilder_;

      private java.util.List<com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord> relatedSubjects_ = java.util.Collections.emptyList();

      private com.google.protobuf.RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord, com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord.Builder, com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecordOrBuilder> relatedSubjectsBuilder_;

      private SubjectData subjectData_;

      private com.google.protobuf.SingleFieldBuilderV3<SubjectData, SubjectData.Builder, SubjectDataOrBuilder> subjectDataBuilder_;

      public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_descriptor;
      }

      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(ERMGetUserDataResponse.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (alwaysUseFieldBuilders) {
          getRelatedSubjectsFieldBuilder();
        }
      }

      @Override
      public Builder clear() {
        super.clear();
        if (responseBuilder_ == null)
          response_ = null;
        else {
          response_ = null;
          responseBuilder_ = null;
        }
        if (relatedSubjectsBuilder_ == null) {
          relatedSubjects_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          relatedSubjectsBuilder_.clear();
        }
        if (subjectDataBuilder_ == null)
          subjectData_ = null;
        else {
          subjectData_ = null;
          subjectDataBuilder_ = null;
        }
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
        return internal_static_com_renvalor_hrprotobuf_erm_ERMGetUserDataResponse_descriptor;
      }

      @Override
      public ERMGetUserDataResponse getDefaultInstanceForType() {
        return ERMGetUserDataResponse.getDefaultInstance();
      }

      @Override
      public ERMGetUserDataResponse build() {
        var result = buildPartial();
        if (!result.isInitialized())
          throw newUninitializedMessageException(result);
        return result;
      }

      @Override
      public ERMGetUserDataResponse buildPartial() {
        var result = new ERMGetUserDataResponse(this);
        if (responseBuilder_ == null)
          result.response_ = response_;
        else
          result.response_ = responseBuilder_.build();
        if (relatedSubjectsBuilder_ == null) {
          if ((bitField0_ & 0x00000001) != 0) {
            relatedSubjects_ = java.util.Collections.unmodifiableList(relatedSubjects_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.relatedSubjects_ = relatedSubjects_;
        } else
          result.relatedSubjects_ = relatedSubjectsBuilder_.build();
        if (subjectDataBuilder_ == null)
          result.subjectData_ = subjectData_;
        else
          result.subjectData_ = subjectDataBuilder_.build();
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }

      @Override
      public Builder setField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
        return super.setField(field, value);
      }

      @Override
      public Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      @Override
      public Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      @Override
      public Builder setRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      @Override
      public Builder addRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof ERMGetUserDataResponse)
          return mergeFrom((ERMGetUserDataResponse) other);
        else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(ERMGetUserDataResponse other) {
        if (other == ERMGetUserDataResponse.getDefaultInstance())
          return this;
        if (other.hasResponse())
          mergeResponse(other.getResponse());
        if (relatedSubjectsBuilder_ == null) {
          if (!other.relatedSubjects_.isEmpty()) {
            if (relatedSubjects_.isEmpty()) {
              relatedSubjects_ = other.relatedSubjects_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureRelatedSubjectsIsMutable();
              relatedSubjects_.addAll(other.relatedSubjects_);
            }
            onChanged();
          }
        } else {
          if (!other.relatedSubjects_.isEmpty()) {
            if (relatedSubjectsBuilder_.isEmpty()) {
              relatedSubjectsBuilder_.dispose();
              relatedSubjectsBuilder_ = null;
              relatedSubjects_ = other.relatedSubjects_;
              bitField0_ = (bitField0_ & ~0x00000001);
              relatedSubjectsBuilder_ = alwaysUseFieldBuilders ? getRelatedSubjectsFieldBuilder() : null;
            } else {
              relatedSubjectsBuilder_.addAllMessages(other.relatedSubjects_);
            }
          }
        }
        if (other.hasSubjectData())
          mergeSubjectData(other.getSubjectData());
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        ERMGetUserDataResponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (ERMGetUserDataResponse) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null)
            mergeFrom(parsedMessage);
        }
        return this;
      }

      @Override
      public boolean hasResponse() {
        return responseBuilder_ != null || response_ != null;
      }

      @Override
      public com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc getResponse() {
        if (responseBuilder_ == null)
          return response_ == null ? com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
        else
          return responseBuilder_.getMessage();
      }

      public Builder setResponse(com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc value) {
        if (responseBuilder_ == null) {
          if (value == null)
            throw new NullPointerException();
          response_ = value;
          onChanged();
        } else
          responseBuilder_.setMessage(value);

        return this;
      }

      public Builder setResponse(com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.Builder builderForValue) {
        if (responseBuilder_ == null) {
          response_ = builderForValue.build();
          onChanged();
        } else
          responseBuilder_.setMessage(builderForValue.build());

        return this;
      }

      public Builder mergeResponse(com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc value) {
        if (responseBuilder_ == null) {
          if (response_ != null)
            response_ = com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.newBuilder(response_).mergeFrom(value).buildPartial();
          else
            response_ = value;
          onChanged();
        } else
          responseBuilder_.mergeFrom(value);

        return this;
      }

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

      public com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.Builder getResponseBuilder() {
        onChanged();
        return getResponseFieldBuilder().getBuilder();
      }

      @Override
      public com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
        if (responseBuilder_ != null)
          return responseBuilder_.getMessageOrBuilder();
        else
          return response_ == null ? com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
      }

      private com.google.protobuf.SingleFieldBuilderV3<com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc, com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc.Builder, com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder> getResponseFieldBuilder() {
        if (responseBuilder_ == null) {
          responseBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<>(getResponse(), getParentForChildren(), isClean());
          response_ = null;
        }
        return responseBuilder_;
      }

      private void ensureRelatedSubjectsIsMutable() {
        if ((bitField0_ & 0x00000001) == 0) {
          relatedSubjects_ = new java.util.ArrayList<>(relatedSubjects_);
          bitField0_ |= 0x00000001;
        }
      }

      @Override
      public java.util.List<com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord> getRelatedSubjectsList() {
        if (relatedSubjectsBuilder_ == null)
          return java.util.Collections.unmodifiableList(relatedSubjects_);
        else
          return relatedSubjectsBuilder_.getMessageList();
      }

      @Override
      public int getRelatedSubjectsCount() {
        if (relatedSubjectsBuilder_ == null)
          return relatedSubjects_.size();
        else
          return relatedSubjectsBuilder_.getCount();
      }

      @Override
      public com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord getRelatedSubjects(int index) {
        if (relatedSubjectsBuilder_ == null)
          return relatedSubjects_.get(index);
        else
          return relatedSubjectsBuilder_.getMessage(index);
      }

      public Builder setRelatedSubjects(int index, com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord value) {
        if (relatedSubjectsBuilder_ == null) {
          if (value == null)
            throw new NullPointerException();
          ensureRelatedSubjectsIsMutable();
          relatedSubjects_.set(index, value);
          onChanged();
        } else
          relatedSubjectsBuilder_.setMessage(index, value);
        return this;
      }

      public Builder setRelatedSubjects(int index, com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord.Builder builderForValue) {
        if (relatedSubjectsBuilder_ == null) {
          ensureRelatedSubjectsIsMutable();
          relatedSubjects_.set(index, builderForValue.build());
          onChanged();
        } else
          relatedSubjectsBuilder_.setMessage(index, builderForValue.build());

        return this;
      }

      public Builder addRelatedSubjects(com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord value) {
        if (relatedSubjectsBuilder_ == null) {
          if (value == null)
            throw new NullPointerException();
          ensureRelatedSubjectsIsMutable();
          relatedSubjects_.add(value);
          onChanged();
        } else
          relatedSubjectsBuilder_.addMessage(value);

        return this;
      }

      public Builder addRelatedSubjects(int index, com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord value) {
        if (relatedSubjectsBuilder_ == null) {
          if (value == null)
            throw new NullPointerException();
          ensureRelatedSubjectsIsMutable();
          relatedSubjects_.add(index, value);
          onChanged();
        } else
          relatedSubjectsBuilder_.addMessage(index, value);

        return this;
      }

      public Builder addRelatedSubjects(com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord.Builder builderForValue) {
        if (relatedSubjectsBuilder_ == null) {
          ensureRelatedSubjectsIsMutable();
          relatedSubjects_.add(builderForValue.build());
          onChanged();
        } else
          relatedSubjectsBuilder_.addMessage(builderForValue.build());

        return this;
      }

      public Builder addRelatedSubjects(int index, com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord.Builder builderForValue) {
        if (relatedSubjectsBuilder_ == null) {
          ensureRelatedSubjectsIsMutable();
          relatedSubjects_.add(index, builderForValue.build());
          onChanged();
        } else
          relatedSubjectsBuilder_.addMessage(index, builderForValue.build());

        return this;
      }

      public Builder addAllRelatedSubjects(Iterable<? extends com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord> values) {
        if (relatedSubjectsBuilder_ == null) {
          ensureRelatedSubjectsIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(values, relatedSubjects_);
          onChanged();
        } else
          relatedSubjectsBuilder_.addAllMessages(values);

        return this;
      }

      public Builder clearRelatedSubjects() {
        if (relatedSubjectsBuilder_ == null) {
          relatedSubjects_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          relatedSubjectsBuilder_.clear();
        }
        return this;
      }

      public Builder removeRelatedSubjects(int index) {
        if (relatedSubjectsBuilder_ == null) {
          ensureRelatedSubjectsIsMutable();
          relatedSubjects_.remove(index);
          onChanged();
        } else
          relatedSubjectsBuilder_.remove(index);

        return this;
      }

      public com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord.Builder getRelatedSubjectsBuilder(int index) {
        return getRelatedSubjectsFieldBuilder().getBuilder(index);
      }

      @Override
      public com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecordOrBuilder getRelatedSubjectsOrBuilder(int index) {
        if (relatedSubjectsBuilder_ == null)
          return relatedSubjects_.get(index);
        else
          return relatedSubjectsBuilder_.getMessageOrBuilder(index);
      }

      @Override
      public java.util.List<? extends com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecordOrBuilder> getRelatedSubjectsOrBuilderList() {
        if (relatedSubjectsBuilder_ != null)
          return relatedSubjectsBuilder_.getMessageOrBuilderList();
        else
          return java.util.Collections.unmodifiableList(relatedSubjects_);
      }

      public com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord.Builder addRelatedSubjectsBuilder() {
        return getRelatedSubjectsFieldBuilder().addBuilder(com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord.getDefaultInstance());
      }

      public com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord.Builder addRelatedSubjectsBuilder(int index) {
        return getRelatedSubjectsFieldBuilder().addBuilder(index, com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord.getDefaultInstance());
      }

      public java.util.List<com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord.Builder> getRelatedSubjectsBuilderList() {
        return getRelatedSubjectsFieldBuilder().getBuilderList();
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord, com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecord.Builder, com.renvalor.hrprotobuf.HrSubject.HRRelatedSubjectRecordOrBuilder> getRelatedSubjectsFieldBuilder() {
        if (relatedSubjectsBuilder_ == null) {
          relatedSubjectsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<>(relatedSubjects_, (bitField0_ & 0x00000001) != 0, getParentForChildren(), isClean());
          relatedSubjects_ = null;
        }
        return relatedSubjectsBuilder_;
      }

      @Override
      public boolean hasSubjectData() {
        return subjectDataBuilder_ != null || subjectData_ != null;
      }

      @Override
      public SubjectData getSubjectData() {
        if (subjectDataBuilder_ == null)
          return subjectData_ == null ? SubjectData.getDefaultInstance() : subjectData_;
        else
          return subjectDataBuilder_.getMessage();
      }

      public Builder setSubjectData(SubjectData value) {
        if (subjectDataBuilder_ == null) {
          if (value == null)
            throw new NullPointerException();
          subjectData_ = value;
          onChanged();
        } else
          subjectDataBuilder_.setMessage(value);

        return this;
      }

      public Builder setSubjectData(SubjectData.Builder builderForValue) {
        if (subjectDataBuilder_ == null) {
          subjectData_ = builderForValue.build();
          onChanged();
        } else
          subjectDataBuilder_.setMessage(builderForValue.build());

        return this;
      }

      public Builder mergeSubjectData(SubjectData value) {
        if (subjectDataBuilder_ == null) {
          if (subjectData_ != null)
            subjectData_ = SubjectData.newBuilder(subjectData_).mergeFrom(value).buildPartial();
          else
            subjectData_ = value;
          onChanged();
        } else
          subjectDataBuilder_.mergeFrom(value);

        return this;
      }

      public Builder clearSubjectData() {
        if (subjectDataBuilder_ == null) {
          subjectData_ = null;
          onChanged();
        } else {
          subjectData_ = null;
          subjectDataBuilder_ = null;
        }

        return this;
      }

      public SubjectData.Builder getSubjectDataBuilder() {
        onChanged();
        return getSubjectDataFieldBuilder().getBuilder();
      }

      @Override
      public SubjectDataOrBuilder getSubjectDataOrBuilder() {
        if (subjectDataBuilder_ != null)
          return subjectDataBuilder_.getMessageOrBuilder();
        else
          return subjectData_ == null ? SubjectData.getDefaultInstance() : subjectData_;
      }

      private com.google.protobuf.SingleFieldBuilderV3<SubjectData, SubjectData.Builder, SubjectDataOrBuilder> getSubjectDataFieldBuilder() {
        if (subjectDataBuilder_ == null) {
          subjectDataBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<>(getSubjectData(), getParentForChildren(), isClean());
          subjectData_ = null;
        }
        return subjectDataBuilder_;
      }

      @Override
      public final Builder setUnknownFields(final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }
    }

  }

}
