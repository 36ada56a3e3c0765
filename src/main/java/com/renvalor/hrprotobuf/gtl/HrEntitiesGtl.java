package com.renvalor.hrprotobuf.gtl;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.DateTimeTypes;
import com.renvalor.commonprotobuf.DateTimeTypes.Date;
import com.renvalor.commonprotobuf.DateTimeTypes.DateOrBuilder;
import com.renvalor.hrprotobuf.gtl.HrGtlEnums.EntityType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class HrEntitiesGtl {
   private static FileDescriptor descriptor = FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001chr/gtl/hr_entities_gtl.proto\u0012\u001ccom.zucchetti.hrprotobuf.gtl\u001a\u001ccommon/date_time_types.proto\u001a\u0019hr/gtl/hr_gtl_enums.proto\"W\n\u000bEntityIdent\u00129\n\u0007type_id\u0018\u0001 \u0001(\u000e2(.com.zucchetti.hrprotobuf.gtl.EntityType\u0012\r\n\u0005value\u0018\u0002 \u0001(\t\"\u00fa\u0001\n\nEntityData\u0012\u0012\n\ncompany_id\u0018\u0001 \u0001(\t\u00125\n\u0002id\u0018\u0002 \u0001(\u000b2).com.zucchetti.hrprotobuf.gtl.EntityIdent\u0012\u0013\n\u000bdescription\u0018\u0003 \u0001(\t\u00126\n\nstart_date\u0018\u0004 \u0001(\u000b2\".com.zucchetti.commonprotobuf.Date\u00124\n\bend_date\u0018\u0005 \u0001(\u000b2\".com.zucchetti.commonprotobuf.Date\u0012\u001e\n\u0016additional_description\u0018\u0006 \u0001(\t\"s\n\u000fEntityIdentFull\u00129\n\u0007type_id\u0018\u0001 \u0001(\u000e2(.com.zucchetti.hrprotobuf.gtl.EntityType\u0012\u0012\n\ncompany_id\u0018\u0002 \u0001(\t\u0012\u0011\n\tentity_id\u0018\u0003 \u0001(\tB@\n\u001ccom.zucchetti.hrprotobuf.gtl\u00aa\u0002\u001ccom.zucchetti.hrprotobuf.gtl\u00ba\u0002\0b\u0006proto3"},
         new FileDescriptor[]{DateTimeTypes.getDescriptor(), HrGtlEnums.getDescriptor()});
   private static final Descriptor internal_static_com_renvalor_hrprotobuf_gtl_EntityIdent_descriptor = getDescriptor().getMessageTypes().get(0);
   private static final FieldAccessorTable internal_static_com_renvalor_hrprotobuf_gtl_EntityIdent_fieldAccessorTable;
   private static final Descriptor internal_static_com_renvalor_hrprotobuf_gtl_EntityData_descriptor;
   private static final FieldAccessorTable internal_static_com_renvalor_hrprotobuf_gtl_EntityData_fieldAccessorTable;
   private static final Descriptor internal_static_com_renvalor_hrprotobuf_gtl_EntityIdentFull_descriptor;
   private static final FieldAccessorTable internal_static_com_renvalor_hrprotobuf_gtl_EntityIdentFull_fieldAccessorTable;

   static {
      internal_static_com_renvalor_hrprotobuf_gtl_EntityIdent_fieldAccessorTable = new FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_gtl_EntityIdent_descriptor, new String[]{"TypeId", "Value"});
      internal_static_com_renvalor_hrprotobuf_gtl_EntityData_descriptor = getDescriptor().getMessageTypes().get(1);
      internal_static_com_renvalor_hrprotobuf_gtl_EntityData_fieldAccessorTable = new FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_gtl_EntityData_descriptor, new String[]{"CompanyId", "Id", "Description", "StartDate", "EndDate", "AdditionalDescription"});
      internal_static_com_renvalor_hrprotobuf_gtl_EntityIdentFull_descriptor = getDescriptor().getMessageTypes().get(2);
      internal_static_com_renvalor_hrprotobuf_gtl_EntityIdentFull_fieldAccessorTable = new FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_gtl_EntityIdentFull_descriptor, new String[]{"TypeId", "CompanyId", "EntityId"});
      DateTimeTypes.getDescriptor();
      HrGtlEnums.getDescriptor();
   }

   private HrEntitiesGtl() {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public interface EntityIdentFullOrBuilder extends MessageOrBuilder {
      int getTypeIdValue();

      EntityType getTypeId();

      String getCompanyId();

      ByteString getCompanyIdBytes();

      String getEntityId();

      ByteString getEntityIdBytes();
   }

   public static final class EntityIdentFull extends GeneratedMessageV3 implements EntityIdentFullOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int TYPE_ID_FIELD_NUMBER = 1;
      private int typeId_;
      public static final int COMPANY_ID_FIELD_NUMBER = 2;
      private volatile Object companyId_;
      public static final int ENTITY_ID_FIELD_NUMBER = 3;
      private volatile Object entityId_;
      private byte memoizedIsInitialized;
      private static final EntityIdentFull DEFAULT_INSTANCE = new EntityIdentFull();
      private static final Parser<EntityIdentFull> PARSER = new AbstractParser<EntityIdentFull>() {
         public EntityIdentFull parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new EntityIdentFull(input, extensionRegistry);
         }
      };

      private EntityIdentFull(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private EntityIdentFull() {
         this.memoizedIsInitialized = -1;
         this.typeId_ = 0;
         this.companyId_ = "";
         this.entityId_ = "";
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new EntityIdentFull();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private EntityIdentFull(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               try {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.typeId_ = input.readEnum();
                     break;
                  case 18:
                     this.companyId_ = input.readStringRequireUtf8();
                     break;
                  case 26:
                     this.entityId_ = input.readStringRequireUtf8();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw e.setUnfinishedMessage(this);
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
               }
            }
         } finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptor getDescriptor() {
         return HrEntitiesGtl.internal_static_com_renvalor_hrprotobuf_gtl_EntityIdentFull_descriptor;
      }

      protected FieldAccessorTable internalGetFieldAccessorTable() {
         return HrEntitiesGtl.internal_static_com_renvalor_hrprotobuf_gtl_EntityIdentFull_fieldAccessorTable.ensureFieldAccessorsInitialized(EntityIdentFull.class, Builder.class);
      }

      public int getTypeIdValue() {
         return this.typeId_;
      }

      public EntityType getTypeId() {
         EntityType result = EntityType.valueOf(this.typeId_);
         return result == null ? EntityType.UNRECOGNIZED : result;
      }

      public String getCompanyId() {
         Object ref = this.companyId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.companyId_ = s;
            return s;
         }
      }

      public ByteString getCompanyIdBytes() {
         Object ref = this.companyId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.companyId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public String getEntityId() {
         Object ref = this.entityId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.entityId_ = s;
            return s;
         }
      }

      public ByteString getEntityIdBytes() {
         Object ref = this.entityId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.entityId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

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

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.typeId_ != EntityType.JobOrder.getNumber()) {
            output.writeEnum(1, this.typeId_);
         }

         if (!this.getCompanyIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.companyId_);
         }

         if (!this.getEntityIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.entityId_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.typeId_ != EntityType.JobOrder.getNumber()) {
               size += CodedOutputStream.computeEnumSize(1, this.typeId_);
            }

            if (!this.getCompanyIdBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(2, this.companyId_);
            }

            if (!this.getEntityIdBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(3, this.entityId_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof EntityIdentFull)) {
            return super.equals(obj);
         } else {
            EntityIdentFull other = (EntityIdentFull)obj;
            if (this.typeId_ != other.typeId_) {
               return false;
            } else if (!this.getCompanyId().equals(other.getCompanyId())) {
               return false;
            } else if (!this.getEntityId().equals(other.getEntityId())) {
               return false;
            } else if (!this.unknownFields.equals(other.unknownFields)) {
               return false;
            } else {
               return true;
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash = 37 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.typeId_;
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getCompanyId().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getEntityId().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static EntityIdentFull parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static EntityIdentFull parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static EntityIdentFull parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static EntityIdentFull parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static EntityIdentFull parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static EntityIdentFull parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static EntityIdentFull parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static EntityIdentFull parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static EntityIdentFull parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static EntityIdentFull parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static EntityIdentFull parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static EntityIdentFull parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(EntityIdentFull prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
      }

      protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Builder builder = new Builder(parent);
         return builder;
      }

      public static EntityIdentFull getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<EntityIdentFull> parser() {
         return PARSER;
      }

      public Parser<EntityIdentFull> getParserForType() {
         return PARSER;
      }

      public EntityIdentFull getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements EntityIdentFullOrBuilder {
         private int typeId_;
         private Object companyId_;
         private Object entityId_;

         public static final Descriptor getDescriptor() {
            return HrEntitiesGtl.internal_static_com_renvalor_hrprotobuf_gtl_EntityIdentFull_descriptor;
         }

         protected FieldAccessorTable internalGetFieldAccessorTable() {
            return HrEntitiesGtl.internal_static_com_renvalor_hrprotobuf_gtl_EntityIdentFull_fieldAccessorTable.ensureFieldAccessorsInitialized(EntityIdentFull.class, Builder.class);
         }

         private Builder() {
            this.typeId_ = 0;
            this.companyId_ = "";
            this.entityId_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.typeId_ = 0;
            this.companyId_ = "";
            this.entityId_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (EntityIdentFull.alwaysUseFieldBuilders) {
            }

         }

         public Builder clear() {
            super.clear();
            this.typeId_ = 0;
            this.companyId_ = "";
            this.entityId_ = "";
            return this;
         }

         public Descriptor getDescriptorForType() {
            return HrEntitiesGtl.internal_static_com_renvalor_hrprotobuf_gtl_EntityIdentFull_descriptor;
         }

         public EntityIdentFull getDefaultInstanceForType() {
            return EntityIdentFull.getDefaultInstance();
         }

         public EntityIdentFull build() {
            EntityIdentFull result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public EntityIdentFull buildPartial() {
            EntityIdentFull result = new EntityIdentFull(this);
            result.typeId_ = this.typeId_;
            result.companyId_ = this.companyId_;
            result.entityId_ = this.entityId_;
            this.onBuilt();
            return result;
         }

         public Builder clone() {
            return super.clone();
         }

         public Builder setField(FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public Builder clearField(FieldDescriptor field) {
            return super.clearField(field);
         }

         public Builder clearOneof(OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public Builder addRepeatedField(FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof EntityIdentFull) {
               return this.mergeFrom((EntityIdentFull)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(EntityIdentFull other) {
            if (other == EntityIdentFull.getDefaultInstance()) {
               return this;
            } else {
               if (other.typeId_ != 0) {
                  this.setTypeIdValue(other.getTypeIdValue());
               }

               if (!other.getCompanyId().isEmpty()) {
                  this.companyId_ = other.companyId_;
                  this.onChanged();
               }

               if (!other.getEntityId().isEmpty()) {
                  this.entityId_ = other.entityId_;
                  this.onChanged();
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            EntityIdentFull parsedMessage = null;

            try {
               parsedMessage = EntityIdentFull.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (EntityIdentFull)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public int getTypeIdValue() {
            return this.typeId_;
         }

         public Builder setTypeIdValue(int value) {
            this.typeId_ = value;
            this.onChanged();
            return this;
         }

         public EntityType getTypeId() {
            EntityType result = EntityType.valueOf(this.typeId_);
            return result == null ? EntityType.UNRECOGNIZED : result;
         }

         public Builder setTypeId(EntityType value) {
            Objects.requireNonNull(value);
            this.typeId_ = value.getNumber();
            this.onChanged();
            return this;
         }

         public Builder clearTypeId() {
            this.typeId_ = 0;
            this.onChanged();
            return this;
         }

         public String getCompanyId() {
            Object ref = this.companyId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.companyId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getCompanyIdBytes() {
            Object ref = this.companyId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.companyId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setCompanyId(String value) {
            Objects.requireNonNull(value);
            this.companyId_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearCompanyId() {
            this.companyId_ = EntityIdentFull.getDefaultInstance().getCompanyId();
            this.onChanged();
            return this;
         }

         public Builder setCompanyIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            EntityIdentFull.checkByteStringIsUtf8(value);
            this.companyId_ = value;
            this.onChanged();
            return this;
         }

         public String getEntityId() {
            Object ref = this.entityId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.entityId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getEntityIdBytes() {
            Object ref = this.entityId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.entityId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setEntityId(String value) {
            Objects.requireNonNull(value);
            this.entityId_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearEntityId() {
            this.entityId_ = EntityIdentFull.getDefaultInstance().getEntityId();
            this.onChanged();
            return this;
         }

         public Builder setEntityIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            EntityIdentFull.checkByteStringIsUtf8(value);
            this.entityId_ = value;
            this.onChanged();
            return this;
         }

         public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface EntityDataOrBuilder extends MessageOrBuilder {
      String getCompanyId();

      ByteString getCompanyIdBytes();

      boolean hasId();

      EntityIdent getId();

      EntityIdentOrBuilder getIdOrBuilder();

      String getDescription();

      ByteString getDescriptionBytes();

      boolean hasStartDate();

      Date getStartDate();

      DateOrBuilder getStartDateOrBuilder();

      boolean hasEndDate();

      Date getEndDate();

      DateOrBuilder getEndDateOrBuilder();

      String getAdditionalDescription();

      ByteString getAdditionalDescriptionBytes();
   }

   public static final class EntityData extends GeneratedMessageV3 implements EntityDataOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int COMPANY_ID_FIELD_NUMBER = 1;
      private volatile Object companyId_;
      public static final int ID_FIELD_NUMBER = 2;
      private EntityIdent id_;
      public static final int DESCRIPTION_FIELD_NUMBER = 3;
      private volatile Object description_;
      public static final int START_DATE_FIELD_NUMBER = 4;
      private Date startDate_;
      public static final int END_DATE_FIELD_NUMBER = 5;
      private Date endDate_;
      public static final int ADDITIONAL_DESCRIPTION_FIELD_NUMBER = 6;
      private volatile Object additionalDescription_;
      private byte memoizedIsInitialized;
      private static final EntityData DEFAULT_INSTANCE = new EntityData();
      private static final Parser<EntityData> PARSER = new AbstractParser<EntityData>() {
         public EntityData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new EntityData(input, extensionRegistry);
         }
      };

      private EntityData(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private EntityData() {
         this.memoizedIsInitialized = -1;
         this.companyId_ = "";
         this.description_ = "";
         this.additionalDescription_ = "";
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new EntityData();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private EntityData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               try {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     this.companyId_ = input.readStringRequireUtf8();
                     break;
                  case 18: {
                     EntityIdent.Builder subBuilder = null;
                     if (this.id_ != null) {
                        subBuilder = this.id_.toBuilder();
                     }

                     this.id_ = input.readMessage(EntityIdent.parser(), extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.id_);
                        this.id_ = subBuilder.buildPartial();
                     }
                     break;
                  }
                  case 26:
                     this.description_ = input.readStringRequireUtf8();
                     break;
                  case 34: {
                     Date.Builder subBuilder = null;
                     if (this.startDate_ != null) {
                        subBuilder = this.startDate_.toBuilder();
                     }

                     this.startDate_ = input.readMessage(Date.parser(), extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.startDate_);
                        this.startDate_ = subBuilder.buildPartial();
                     }
                     break;
                  }
                  case 42: {
                     Date.Builder subBuilder = null;
                     if (this.endDate_ != null) {
                        subBuilder = this.endDate_.toBuilder();
                     }

                     this.endDate_ = input.readMessage(Date.parser(), extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.endDate_);
                        this.endDate_ = subBuilder.buildPartial();
                     }
                     break;
                  }
                  case 50:
                     this.additionalDescription_ = input.readStringRequireUtf8();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw e.setUnfinishedMessage(this);
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
               }
            }
         } finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptor getDescriptor() {
         return HrEntitiesGtl.internal_static_com_renvalor_hrprotobuf_gtl_EntityData_descriptor;
      }

      protected FieldAccessorTable internalGetFieldAccessorTable() {
         return HrEntitiesGtl.internal_static_com_renvalor_hrprotobuf_gtl_EntityData_fieldAccessorTable.ensureFieldAccessorsInitialized(EntityData.class, Builder.class);
      }

      public String getCompanyId() {
         Object ref = this.companyId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.companyId_ = s;
            return s;
         }
      }

      public ByteString getCompanyIdBytes() {
         Object ref = this.companyId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.companyId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasId() {
         return this.id_ != null;
      }

      public EntityIdent getId() {
         return this.id_ == null ? EntityIdent.getDefaultInstance() : this.id_;
      }

      public EntityIdentOrBuilder getIdOrBuilder() {
         return this.getId();
      }

      public String getDescription() {
         Object ref = this.description_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.description_ = s;
            return s;
         }
      }

      public ByteString getDescriptionBytes() {
         Object ref = this.description_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.description_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasStartDate() {
         return this.startDate_ != null;
      }

      public Date getStartDate() {
         return this.startDate_ == null ? Date.getDefaultInstance() : this.startDate_;
      }

      public DateOrBuilder getStartDateOrBuilder() {
         return this.getStartDate();
      }

      public boolean hasEndDate() {
         return this.endDate_ != null;
      }

      public Date getEndDate() {
         return this.endDate_ == null ? Date.getDefaultInstance() : this.endDate_;
      }

      public DateOrBuilder getEndDateOrBuilder() {
         return this.getEndDate();
      }

      public String getAdditionalDescription() {
         Object ref = this.additionalDescription_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.additionalDescription_ = s;
            return s;
         }
      }

      public ByteString getAdditionalDescriptionBytes() {
         Object ref = this.additionalDescription_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.additionalDescription_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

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

      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.getCompanyIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.companyId_);
         }

         if (this.id_ != null) {
            output.writeMessage(2, this.getId());
         }

         if (!this.getDescriptionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.description_);
         }

         if (this.startDate_ != null) {
            output.writeMessage(4, this.getStartDate());
         }

         if (this.endDate_ != null) {
            output.writeMessage(5, this.getEndDate());
         }

         if (!this.getAdditionalDescriptionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, this.additionalDescription_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.getCompanyIdBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(1, this.companyId_);
            }

            if (this.id_ != null) {
               size += CodedOutputStream.computeMessageSize(2, this.getId());
            }

            if (!this.getDescriptionBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(3, this.description_);
            }

            if (this.startDate_ != null) {
               size += CodedOutputStream.computeMessageSize(4, this.getStartDate());
            }

            if (this.endDate_ != null) {
               size += CodedOutputStream.computeMessageSize(5, this.getEndDate());
            }

            if (!this.getAdditionalDescriptionBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(6, this.additionalDescription_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof EntityData)) {
            return super.equals(obj);
         } else {
            EntityData other = (EntityData)obj;
            if (!this.getCompanyId().equals(other.getCompanyId())) {
               return false;
            } else if (this.hasId() != other.hasId()) {
               return false;
            } else if (this.hasId() && !this.getId().equals(other.getId())) {
               return false;
            } else if (!this.getDescription().equals(other.getDescription())) {
               return false;
            } else if (this.hasStartDate() != other.hasStartDate()) {
               return false;
            } else if (this.hasStartDate() && !this.getStartDate().equals(other.getStartDate())) {
               return false;
            } else if (this.hasEndDate() != other.hasEndDate()) {
               return false;
            } else if (this.hasEndDate() && !this.getEndDate().equals(other.getEndDate())) {
               return false;
            } else if (!this.getAdditionalDescription().equals(other.getAdditionalDescription())) {
               return false;
            } else if (!this.unknownFields.equals(other.unknownFields)) {
               return false;
            } else {
               return true;
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash = 37 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getCompanyId().hashCode();
            if (this.hasId()) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getId().hashCode();
            }

            hash = 37 * hash + 3;
            hash = 53 * hash + this.getDescription().hashCode();
            if (this.hasStartDate()) {
               hash = 37 * hash + 4;
               hash = 53 * hash + this.getStartDate().hashCode();
            }

            if (this.hasEndDate()) {
               hash = 37 * hash + 5;
               hash = 53 * hash + this.getEndDate().hashCode();
            }

            hash = 37 * hash + 6;
            hash = 53 * hash + this.getAdditionalDescription().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static EntityData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static EntityData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static EntityData parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static EntityData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static EntityData parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static EntityData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static EntityData parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static EntityData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static EntityData parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static EntityData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static EntityData parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static EntityData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(EntityData prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
      }

      protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Builder builder = new Builder(parent);
         return builder;
      }

      public static EntityData getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<EntityData> parser() {
         return PARSER;
      }

      public Parser<EntityData> getParserForType() {
         return PARSER;
      }

      public EntityData getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements EntityDataOrBuilder {
         private Object companyId_;
         private EntityIdent id_;
         private SingleFieldBuilderV3<EntityIdent, EntityIdent.Builder, EntityIdentOrBuilder> idBuilder_;
         private Object description_;
         private Date startDate_;
         private SingleFieldBuilderV3<Date, Date.Builder, DateOrBuilder> startDateBuilder_;
         private Date endDate_;
         private SingleFieldBuilderV3<Date, Date.Builder, DateOrBuilder> endDateBuilder_;
         private Object additionalDescription_;

         public static final Descriptor getDescriptor() {
            return HrEntitiesGtl.internal_static_com_renvalor_hrprotobuf_gtl_EntityData_descriptor;
         }

         protected FieldAccessorTable internalGetFieldAccessorTable() {
            return HrEntitiesGtl.internal_static_com_renvalor_hrprotobuf_gtl_EntityData_fieldAccessorTable.ensureFieldAccessorsInitialized(EntityData.class, Builder.class);
         }

         private Builder() {
            this.companyId_ = "";
            this.description_ = "";
            this.additionalDescription_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.companyId_ = "";
            this.description_ = "";
            this.additionalDescription_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (EntityData.alwaysUseFieldBuilders) {
            }

         }

         public Builder clear() {
            super.clear();
            this.companyId_ = "";
            if (this.idBuilder_ == null) {
               this.id_ = null;
            } else {
               this.id_ = null;
               this.idBuilder_ = null;
            }

            this.description_ = "";
            if (this.startDateBuilder_ == null) {
               this.startDate_ = null;
            } else {
               this.startDate_ = null;
               this.startDateBuilder_ = null;
            }

            if (this.endDateBuilder_ == null) {
               this.endDate_ = null;
            } else {
               this.endDate_ = null;
               this.endDateBuilder_ = null;
            }

            this.additionalDescription_ = "";
            return this;
         }

         public Descriptor getDescriptorForType() {
            return HrEntitiesGtl.internal_static_com_renvalor_hrprotobuf_gtl_EntityData_descriptor;
         }

         public EntityData getDefaultInstanceForType() {
            return EntityData.getDefaultInstance();
         }

         public EntityData build() {
            EntityData result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public EntityData buildPartial() {
            EntityData result = new EntityData(this);
            result.companyId_ = this.companyId_;
            if (this.idBuilder_ == null) {
               result.id_ = this.id_;
            } else {
               result.id_ = this.idBuilder_.build();
            }

            result.description_ = this.description_;
            if (this.startDateBuilder_ == null) {
               result.startDate_ = this.startDate_;
            } else {
               result.startDate_ = this.startDateBuilder_.build();
            }

            if (this.endDateBuilder_ == null) {
               result.endDate_ = this.endDate_;
            } else {
               result.endDate_ = this.endDateBuilder_.build();
            }

            result.additionalDescription_ = this.additionalDescription_;
            this.onBuilt();
            return result;
         }

         public Builder clone() {
            return super.clone();
         }

         public Builder setField(FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public Builder clearField(FieldDescriptor field) {
            return super.clearField(field);
         }

         public Builder clearOneof(OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public Builder addRepeatedField(FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof EntityData) {
               return this.mergeFrom((EntityData)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(EntityData other) {
            if (other == EntityData.getDefaultInstance()) {
               return this;
            } else {
               if (!other.getCompanyId().isEmpty()) {
                  this.companyId_ = other.companyId_;
                  this.onChanged();
               }

               if (other.hasId()) {
                  this.mergeId(other.getId());
               }

               if (!other.getDescription().isEmpty()) {
                  this.description_ = other.description_;
                  this.onChanged();
               }

               if (other.hasStartDate()) {
                  this.mergeStartDate(other.getStartDate());
               }

               if (other.hasEndDate()) {
                  this.mergeEndDate(other.getEndDate());
               }

               if (!other.getAdditionalDescription().isEmpty()) {
                  this.additionalDescription_ = other.additionalDescription_;
                  this.onChanged();
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            EntityData parsedMessage = null;

            try {
               parsedMessage = EntityData.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (EntityData)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public String getCompanyId() {
            Object ref = this.companyId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.companyId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getCompanyIdBytes() {
            Object ref = this.companyId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.companyId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setCompanyId(String value) {
            Objects.requireNonNull(value);
            this.companyId_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearCompanyId() {
            this.companyId_ = EntityData.getDefaultInstance().getCompanyId();
            this.onChanged();
            return this;
         }

         public Builder setCompanyIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            EntityData.checkByteStringIsUtf8(value);
            this.companyId_ = value;
            this.onChanged();
            return this;
         }

         public boolean hasId() {
            return this.idBuilder_ != null || this.id_ != null;
         }

         public EntityIdent getId() {
            if (this.idBuilder_ == null) {
               return this.id_ == null ? EntityIdent.getDefaultInstance() : this.id_;
            } else {
               return this.idBuilder_.getMessage();
            }
         }

         public Builder setId(EntityIdent value) {
            if (this.idBuilder_ == null) {
               Objects.requireNonNull(value);
               this.id_ = value;
               this.onChanged();
            } else {
               this.idBuilder_.setMessage(value);
            }

            return this;
         }

         public Builder setId(EntityIdent.Builder builderForValue) {
            if (this.idBuilder_ == null) {
               this.id_ = builderForValue.build();
               this.onChanged();
            } else {
               this.idBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public Builder mergeId(EntityIdent value) {
            if (this.idBuilder_ == null) {
               if (this.id_ != null) {
                  this.id_ = EntityIdent.newBuilder(this.id_).mergeFrom(value).buildPartial();
               } else {
                  this.id_ = value;
               }

               this.onChanged();
            } else {
               this.idBuilder_.mergeFrom(value);
            }

            return this;
         }

         public Builder clearId() {
            if (this.idBuilder_ == null) {
               this.id_ = null;
               this.onChanged();
            } else {
               this.id_ = null;
               this.idBuilder_ = null;
            }

            return this;
         }

         public EntityIdent.Builder getIdBuilder() {
            this.onChanged();
            return this.getIdFieldBuilder().getBuilder();
         }

         public EntityIdentOrBuilder getIdOrBuilder() {
            if (this.idBuilder_ != null) {
               return this.idBuilder_.getMessageOrBuilder();
            } else {
               return this.id_ == null ? EntityIdent.getDefaultInstance() : this.id_;
            }
         }

         private SingleFieldBuilderV3<EntityIdent, EntityIdent.Builder, EntityIdentOrBuilder> getIdFieldBuilder() {
            if (this.idBuilder_ == null) {
               this.idBuilder_ = new SingleFieldBuilderV3<>(this.getId(), this.getParentForChildren(), this.isClean());
               this.id_ = null;
            }

            return this.idBuilder_;
         }

         public String getDescription() {
            Object ref = this.description_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.description_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getDescriptionBytes() {
            Object ref = this.description_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.description_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setDescription(String value) {
            Objects.requireNonNull(value);
            this.description_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearDescription() {
            this.description_ = EntityData.getDefaultInstance().getDescription();
            this.onChanged();
            return this;
         }

         public Builder setDescriptionBytes(ByteString value) {
            Objects.requireNonNull(value);
            EntityData.checkByteStringIsUtf8(value);
            this.description_ = value;
            this.onChanged();
            return this;
         }

         public boolean hasStartDate() {
            return this.startDateBuilder_ != null || this.startDate_ != null;
         }

         public Date getStartDate() {
            if (this.startDateBuilder_ == null) {
               return this.startDate_ == null ? Date.getDefaultInstance() : this.startDate_;
            } else {
               return this.startDateBuilder_.getMessage();
            }
         }

         public Builder setStartDate(Date value) {
            if (this.startDateBuilder_ == null) {
               Objects.requireNonNull(value);
               this.startDate_ = value;
               this.onChanged();
            } else {
               this.startDateBuilder_.setMessage(value);
            }

            return this;
         }

         public Builder setStartDate(Date.Builder builderForValue) {
            if (this.startDateBuilder_ == null) {
               this.startDate_ = builderForValue.build();
               this.onChanged();
            } else {
               this.startDateBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public Builder mergeStartDate(Date value) {
            if (this.startDateBuilder_ == null) {
               if (this.startDate_ != null) {
                  this.startDate_ = Date.newBuilder(this.startDate_).mergeFrom(value).buildPartial();
               } else {
                  this.startDate_ = value;
               }

               this.onChanged();
            } else {
               this.startDateBuilder_.mergeFrom(value);
            }

            return this;
         }

         public Builder clearStartDate() {
            if (this.startDateBuilder_ == null) {
               this.startDate_ = null;
               this.onChanged();
            } else {
               this.startDate_ = null;
               this.startDateBuilder_ = null;
            }

            return this;
         }

         public Date.Builder getStartDateBuilder() {
            this.onChanged();
            return this.getStartDateFieldBuilder().getBuilder();
         }

         public DateOrBuilder getStartDateOrBuilder() {
            if (this.startDateBuilder_ != null) {
               return this.startDateBuilder_.getMessageOrBuilder();
            } else {
               return this.startDate_ == null ? Date.getDefaultInstance() : this.startDate_;
            }
         }

         private SingleFieldBuilderV3<Date, Date.Builder, DateOrBuilder> getStartDateFieldBuilder() {
            if (this.startDateBuilder_ == null) {
               this.startDateBuilder_ = new SingleFieldBuilderV3<>(this.getStartDate(), this.getParentForChildren(), this.isClean());
               this.startDate_ = null;
            }

            return this.startDateBuilder_;
         }

         public boolean hasEndDate() {
            return this.endDateBuilder_ != null || this.endDate_ != null;
         }

         public Date getEndDate() {
            if (this.endDateBuilder_ == null) {
               return this.endDate_ == null ? Date.getDefaultInstance() : this.endDate_;
            } else {
               return this.endDateBuilder_.getMessage();
            }
         }

         public Builder setEndDate(Date value) {
            if (this.endDateBuilder_ == null) {
               Objects.requireNonNull(value);
               this.endDate_ = value;
               this.onChanged();
            } else {
               this.endDateBuilder_.setMessage(value);
            }

            return this;
         }

         public Builder setEndDate(Date.Builder builderForValue) {
            if (this.endDateBuilder_ == null) {
               this.endDate_ = builderForValue.build();
               this.onChanged();
            } else {
               this.endDateBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public Builder mergeEndDate(Date value) {
            if (this.endDateBuilder_ == null) {
               if (this.endDate_ != null) {
                  this.endDate_ = Date.newBuilder(this.endDate_).mergeFrom(value).buildPartial();
               } else {
                  this.endDate_ = value;
               }

               this.onChanged();
            } else {
               this.endDateBuilder_.mergeFrom(value);
            }

            return this;
         }

         public Builder clearEndDate() {
            if (this.endDateBuilder_ == null) {
               this.endDate_ = null;
               this.onChanged();
            } else {
               this.endDate_ = null;
               this.endDateBuilder_ = null;
            }

            return this;
         }

         public Date.Builder getEndDateBuilder() {
            this.onChanged();
            return this.getEndDateFieldBuilder().getBuilder();
         }

         public DateOrBuilder getEndDateOrBuilder() {
            if (this.endDateBuilder_ != null) {
               return this.endDateBuilder_.getMessageOrBuilder();
            } else {
               return this.endDate_ == null ? Date.getDefaultInstance() : this.endDate_;
            }
         }

         private SingleFieldBuilderV3<Date, Date.Builder, DateOrBuilder> getEndDateFieldBuilder() {
            if (this.endDateBuilder_ == null) {
               this.endDateBuilder_ = new SingleFieldBuilderV3<>(this.getEndDate(), this.getParentForChildren(), this.isClean());
               this.endDate_ = null;
            }

            return this.endDateBuilder_;
         }

         public String getAdditionalDescription() {
            Object ref = this.additionalDescription_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.additionalDescription_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getAdditionalDescriptionBytes() {
            Object ref = this.additionalDescription_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.additionalDescription_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setAdditionalDescription(String value) {
            Objects.requireNonNull(value);
            this.additionalDescription_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearAdditionalDescription() {
            this.additionalDescription_ = EntityData.getDefaultInstance().getAdditionalDescription();
            this.onChanged();
            return this;
         }

         public Builder setAdditionalDescriptionBytes(ByteString value) {
            Objects.requireNonNull(value);
            EntityData.checkByteStringIsUtf8(value);
            this.additionalDescription_ = value;
            this.onChanged();
            return this;
         }

         public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface EntityIdentOrBuilder extends MessageOrBuilder {
      int getTypeIdValue();

      EntityType getTypeId();

      String getValue();

      ByteString getValueBytes();
   }

   public static final class EntityIdent extends GeneratedMessageV3 implements EntityIdentOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int TYPE_ID_FIELD_NUMBER = 1;
      private int typeId_;
      public static final int VALUE_FIELD_NUMBER = 2;
      private volatile Object value_;
      private byte memoizedIsInitialized;
      private static final EntityIdent DEFAULT_INSTANCE = new EntityIdent();
      private static final Parser<EntityIdent> PARSER = new AbstractParser<EntityIdent>() {
         public EntityIdent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new EntityIdent(input, extensionRegistry);
         }
      };

      private EntityIdent(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private EntityIdent() {
         this.memoizedIsInitialized = -1;
         this.typeId_ = 0;
         this.value_ = "";
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new EntityIdent();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private EntityIdent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               try {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.typeId_ = input.readEnum();
                     break;
                  case 18:
                     this.value_ = input.readStringRequireUtf8();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw e.setUnfinishedMessage(this);
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
               }
            }
         } finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptor getDescriptor() {
         return HrEntitiesGtl.internal_static_com_renvalor_hrprotobuf_gtl_EntityIdent_descriptor;
      }

      protected FieldAccessorTable internalGetFieldAccessorTable() {
         return HrEntitiesGtl.internal_static_com_renvalor_hrprotobuf_gtl_EntityIdent_fieldAccessorTable.ensureFieldAccessorsInitialized(EntityIdent.class, Builder.class);
      }

      public int getTypeIdValue() {
         return this.typeId_;
      }

      public EntityType getTypeId() {
         EntityType result = EntityType.valueOf(this.typeId_);
         return result == null ? EntityType.UNRECOGNIZED : result;
      }

      public String getValue() {
         Object ref = this.value_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.value_ = s;
            return s;
         }
      }

      public ByteString getValueBytes() {
         Object ref = this.value_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.value_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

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

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.typeId_ != EntityType.JobOrder.getNumber()) {
            output.writeEnum(1, this.typeId_);
         }

         if (!this.getValueBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.value_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.typeId_ != EntityType.JobOrder.getNumber()) {
               size += CodedOutputStream.computeEnumSize(1, this.typeId_);
            }

            if (!this.getValueBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(2, this.value_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof EntityIdent)) {
            return super.equals(obj);
         } else {
            EntityIdent other = (EntityIdent)obj;
            if (this.typeId_ != other.typeId_) {
               return false;
            } else if (!this.getValue().equals(other.getValue())) {
               return false;
            } else if (!this.unknownFields.equals(other.unknownFields)) {
               return false;
            } else {
               return true;
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash = 37 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.typeId_;
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getValue().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static EntityIdent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static EntityIdent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static EntityIdent parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static EntityIdent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static EntityIdent parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static EntityIdent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static EntityIdent parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static EntityIdent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static EntityIdent parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static EntityIdent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static EntityIdent parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static EntityIdent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(EntityIdent prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
      }

      protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Builder builder = new Builder(parent);
         return builder;
      }

      public static EntityIdent getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<EntityIdent> parser() {
         return PARSER;
      }

      public Parser<EntityIdent> getParserForType() {
         return PARSER;
      }

      public EntityIdent getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements EntityIdentOrBuilder {
         private int typeId_;
         private Object value_;

         public static final Descriptor getDescriptor() {
            return HrEntitiesGtl.internal_static_com_renvalor_hrprotobuf_gtl_EntityIdent_descriptor;
         }

         protected FieldAccessorTable internalGetFieldAccessorTable() {
            return HrEntitiesGtl.internal_static_com_renvalor_hrprotobuf_gtl_EntityIdent_fieldAccessorTable.ensureFieldAccessorsInitialized(EntityIdent.class, Builder.class);
         }

         private Builder() {
            this.typeId_ = 0;
            this.value_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.typeId_ = 0;
            this.value_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (EntityIdent.alwaysUseFieldBuilders) {
            }

         }

         public Builder clear() {
            super.clear();
            this.typeId_ = 0;
            this.value_ = "";
            return this;
         }

         public Descriptor getDescriptorForType() {
            return HrEntitiesGtl.internal_static_com_renvalor_hrprotobuf_gtl_EntityIdent_descriptor;
         }

         public EntityIdent getDefaultInstanceForType() {
            return EntityIdent.getDefaultInstance();
         }

         public EntityIdent build() {
            EntityIdent result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public EntityIdent buildPartial() {
            EntityIdent result = new EntityIdent(this);
            result.typeId_ = this.typeId_;
            result.value_ = this.value_;
            this.onBuilt();
            return result;
         }

         public Builder clone() {
            return super.clone();
         }

         public Builder setField(FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public Builder clearField(FieldDescriptor field) {
            return super.clearField(field);
         }

         public Builder clearOneof(OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public Builder addRepeatedField(FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof EntityIdent) {
               return this.mergeFrom((EntityIdent)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(EntityIdent other) {
            if (other == EntityIdent.getDefaultInstance()) {
               return this;
            } else {
               if (other.typeId_ != 0) {
                  this.setTypeIdValue(other.getTypeIdValue());
               }

               if (!other.getValue().isEmpty()) {
                  this.value_ = other.value_;
                  this.onChanged();
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            EntityIdent parsedMessage = null;

            try {
               parsedMessage = EntityIdent.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (EntityIdent)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public int getTypeIdValue() {
            return this.typeId_;
         }

         public Builder setTypeIdValue(int value) {
            this.typeId_ = value;
            this.onChanged();
            return this;
         }

         public EntityType getTypeId() {
            EntityType result = EntityType.valueOf(this.typeId_);
            return result == null ? EntityType.UNRECOGNIZED : result;
         }

         public Builder setTypeId(EntityType value) {
            Objects.requireNonNull(value);
            this.typeId_ = value.getNumber();
            this.onChanged();
            return this;
         }

         public Builder clearTypeId() {
            this.typeId_ = 0;
            this.onChanged();
            return this;
         }

         public String getValue() {
            Object ref = this.value_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.value_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getValueBytes() {
            Object ref = this.value_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.value_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setValue(String value) {
            Objects.requireNonNull(value);
            this.value_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearValue() {
            this.value_ = EntityIdent.getDefaultInstance().getValue();
            this.onChanged();
            return this;
         }

         public Builder setValueBytes(ByteString value) {
            Objects.requireNonNull(value);
            EntityIdent.checkByteStringIsUtf8(value);
            this.value_ = value;
            this.onChanged();
            return this;
         }

         public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }
}
