package com.renvalor.hrprotobuf.erm;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.CommonEnums;
import com.renvalor.commonprotobuf.DateTimeTypes;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class HrCompanyCommunication {
   private static Descriptors.FileDescriptor descriptor;
   private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationIdent_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationIdent_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationData_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationData_fieldAccessorTable;

   private HrCompanyCommunication() {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   static {
      // Serialized form of hr/erm/hr_company_communication.proto
      String[] descriptorData = new String[]{"\n%hr/erm/hr_company_communication.proto\u0012\u001ccom.zucchetti.hrprotobuf.erm\u001a\u001ccommon/date_time_types.proto\u001a\u0019common/common_enums.proto\")\n\u001bHRCompanyCommunicationIdent\u0012\n\n\u0002id\u0018\u0001 \u0001(\t\"\u00e4\u0003\n\u001aHRCompanyCommunicationData\u0012E\n\u0002id\u0018\u0001 \u0001(\u000b29.com.zucchetti.hrprotobuf.erm.HRCompanyCommunicationIdent\u0012\r\n\u0005title\u0018\u0002 \u0001(\t\u0012A\n\u0011publish_date_time\u0018\u0003 \u0001(\u000b2&.com.zucchetti.commonprotobuf.DateTime\u0012>\n\u000eread_date_time\u0018\u0004 \u0001(\u000b2&.com.zucchetti.commonprotobuf.DateTime\u0012\f\n\u0004link\u0018\u0005 \u0001(\t\u0012\f\n\u0004note\u0018\u0006 \u0001(\t\u00127\n\u0005level\u0018\u0007 \u0001(\u000e2(.com.zucchetti.commonprotobuf.ErrorLevel\u0012\u001b\n\u0013has_acknowledgement\u0018\b \u0001(\b\u0012\u000f\n\u0007is_read\u0018\t \u0001(\b\u0012\u0015\n\rallow_archive\u0018\n \u0001(\b\u0012A\n\u0011archive_date_time\u0018\u000b \u0001(\u000b2&.com.zucchetti.commonprotobuf.DateTime\u0012\u0010\n\bimg_path\u0018\f \u0001(\tB@\n\u001ccom.zucchetti.hrprotobuf.erm\u00aa\u0002\u001ccom.zucchetti.hrprotobuf.erm\u00ba\u0002\u0000b\u0006proto3"};
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{DateTimeTypes.getDescriptor(), CommonEnums.getDescriptor()});
      internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationIdent_descriptor = getDescriptor().getMessageTypes().get(0);
      internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationIdent_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationIdent_descriptor, new String[]{"Id"});
      internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationData_descriptor = getDescriptor().getMessageTypes().get(1);
      internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationData_descriptor, new String[]{"Id", "Title", "PublishDateTime", "ReadDateTime", "Link", "Note", "Level", "HasAcknowledgement", "IsRead", "AllowArchive", "ArchiveDateTime", "ImgPath"});
      DateTimeTypes.getDescriptor();
      CommonEnums.getDescriptor();
   }

   public static final class HRCompanyCommunicationData extends GeneratedMessageV3 implements HRCompanyCommunicationDataOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int ID_FIELD_NUMBER = 1;
      private HRCompanyCommunicationIdent id_;
      public static final int TITLE_FIELD_NUMBER = 2;
      private volatile Object title_;
      public static final int PUBLISH_DATE_TIME_FIELD_NUMBER = 3;
      private DateTimeTypes.DateTime publishDateTime_;
      public static final int READ_DATE_TIME_FIELD_NUMBER = 4;
      private DateTimeTypes.DateTime readDateTime_;
      public static final int LINK_FIELD_NUMBER = 5;
      private volatile Object link_;
      public static final int NOTE_FIELD_NUMBER = 6;
      private volatile Object note_;
      public static final int LEVEL_FIELD_NUMBER = 7;
      private int level_;
      public static final int HAS_ACKNOWLEDGEMENT_FIELD_NUMBER = 8;
      private boolean hasAcknowledgement_;
      public static final int IS_READ_FIELD_NUMBER = 9;
      private boolean isRead_;
      public static final int ALLOW_ARCHIVE_FIELD_NUMBER = 10;
      private boolean allowArchive_;
      public static final int ARCHIVE_DATE_TIME_FIELD_NUMBER = 11;
      private DateTimeTypes.DateTime archiveDateTime_;
      public static final int IMG_PATH_FIELD_NUMBER = 12;
      private volatile Object imgPath_;
      private byte memoizedIsInitialized;
      private static final HRCompanyCommunicationData DEFAULT_INSTANCE = new HRCompanyCommunicationData();
      private static final Parser<HRCompanyCommunicationData> PARSER = new AbstractParser<HRCompanyCommunicationData>() {
         public HRCompanyCommunicationData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new HRCompanyCommunicationData(input, extensionRegistry);
         }
      };

      private HRCompanyCommunicationData(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private HRCompanyCommunicationData() {
         this.memoizedIsInitialized = -1;
         this.title_ = "";
         this.link_ = "";
         this.note_ = "";
         this.level_ = 0;
         this.imgPath_ = "";
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new HRCompanyCommunicationData();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private HRCompanyCommunicationData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         boolean done = false;

         try {
            while(!done) {
               int tag = input.readTag();
               HRCompanyCommunicationIdent.Builder idSubBuilder = null;
               DateTimeTypes.DateTime.Builder subBuilder = null;
               switch (tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     idSubBuilder = null;
                     if (this.id_ != null) {
                        idSubBuilder = this.id_.toBuilder();
                     }

                     this.id_ = input.readMessage(HRCompanyCommunicationIdent.parser(), extensionRegistry);
                     if (idSubBuilder != null) {
                        idSubBuilder.mergeFrom(this.id_);
                        this.id_ = idSubBuilder.buildPartial();
                     }
                     break;
                  case 18:
                     this.title_ = input.readStringRequireUtf8();
                     break;
                  case 26:
                     subBuilder = null;
                     if (this.publishDateTime_ != null) {
                        subBuilder = this.publishDateTime_.toBuilder();
                     }

                     this.publishDateTime_ = input.readMessage(DateTimeTypes.DateTime.parser(), extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.publishDateTime_);
                        this.publishDateTime_ = subBuilder.buildPartial();
                     }
                     break;
                  case 34:
                     subBuilder = null;
                     if (this.readDateTime_ != null) {
                        subBuilder = this.readDateTime_.toBuilder();
                     }

                     this.readDateTime_ = input.readMessage(DateTimeTypes.DateTime.parser(), extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.readDateTime_);
                        this.readDateTime_ = subBuilder.buildPartial();
                     }
                     break;
                  case 42:
                     this.link_ = input.readStringRequireUtf8();
                     break;
                  case 50:
                     this.note_ = input.readStringRequireUtf8();
                     break;
                  case 56:
                     this.level_ = input.readEnum();
                     break;
                  case 64:
                     this.hasAcknowledgement_ = input.readBool();
                     break;
                  case 72:
                     this.isRead_ = input.readBool();
                     break;
                  case 80:
                     this.allowArchive_ = input.readBool();
                     break;
                  case 90:
                     subBuilder = null;
                     if (this.archiveDateTime_ != null) {
                        subBuilder = this.archiveDateTime_.toBuilder();
                     }

                     this.archiveDateTime_ = input.readMessage(DateTimeTypes.DateTime.parser(), extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.archiveDateTime_);
                        this.archiveDateTime_ = subBuilder.buildPartial();
                     }
                     break;
                  case 98:
                     this.imgPath_ = input.readStringRequireUtf8();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptors.Descriptor getDescriptor() {
         return HrCompanyCommunication.internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationData_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return HrCompanyCommunication.internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationData_fieldAccessorTable.ensureFieldAccessorsInitialized(HRCompanyCommunicationData.class, Builder.class);
      }

      public boolean hasId() {
         return this.id_ != null;
      }

      public HRCompanyCommunicationIdent getId() {
         return this.id_ == null ? HRCompanyCommunicationIdent.getDefaultInstance() : this.id_;
      }

      public HRCompanyCommunicationIdentOrBuilder getIdOrBuilder() {
         return this.getId();
      }

      public String getTitle() {
         Object ref = this.title_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.title_ = s;
            return s;
         }
      }

      public ByteString getTitleBytes() {
         Object ref = this.title_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.title_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasPublishDateTime() {
         return this.publishDateTime_ != null;
      }

      public DateTimeTypes.DateTime getPublishDateTime() {
         return this.publishDateTime_ == null ? DateTimeTypes.DateTime.getDefaultInstance() : this.publishDateTime_;
      }

      public DateTimeTypes.DateTimeOrBuilder getPublishDateTimeOrBuilder() {
         return this.getPublishDateTime();
      }

      public boolean hasReadDateTime() {
         return this.readDateTime_ != null;
      }

      public DateTimeTypes.DateTime getReadDateTime() {
         return this.readDateTime_ == null ? DateTimeTypes.DateTime.getDefaultInstance() : this.readDateTime_;
      }

      public DateTimeTypes.DateTimeOrBuilder getReadDateTimeOrBuilder() {
         return this.getReadDateTime();
      }

      public String getLink() {
         Object ref = this.link_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.link_ = s;
            return s;
         }
      }

      public ByteString getLinkBytes() {
         Object ref = this.link_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.link_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public String getNote() {
         Object ref = this.note_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.note_ = s;
            return s;
         }
      }

      public ByteString getNoteBytes() {
         Object ref = this.note_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.note_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public int getLevelValue() {
         return this.level_;
      }

      public CommonEnums.ErrorLevel getLevel() {
         CommonEnums.ErrorLevel result = CommonEnums.ErrorLevel.valueOf(this.level_);
         return result == null ? CommonEnums.ErrorLevel.UNRECOGNIZED : result;
      }

      public boolean getHasAcknowledgement() {
         return this.hasAcknowledgement_;
      }

      public boolean getIsRead() {
         return this.isRead_;
      }

      public boolean getAllowArchive() {
         return this.allowArchive_;
      }

      public boolean hasArchiveDateTime() {
         return this.archiveDateTime_ != null;
      }

      public DateTimeTypes.DateTime getArchiveDateTime() {
         return this.archiveDateTime_ == null ? DateTimeTypes.DateTime.getDefaultInstance() : this.archiveDateTime_;
      }

      public DateTimeTypes.DateTimeOrBuilder getArchiveDateTimeOrBuilder() {
         return this.getArchiveDateTime();
      }

      public String getImgPath() {
         Object ref = this.imgPath_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.imgPath_ = s;
            return s;
         }
      }

      public ByteString getImgPathBytes() {
         Object ref = this.imgPath_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.imgPath_ = b;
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
         if (this.id_ != null) {
            output.writeMessage(1, this.getId());
         }

         if (!this.getTitleBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.title_);
         }

         if (this.publishDateTime_ != null) {
            output.writeMessage(3, this.getPublishDateTime());
         }

         if (this.readDateTime_ != null) {
            output.writeMessage(4, this.getReadDateTime());
         }

         if (!this.getLinkBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, this.link_);
         }

         if (!this.getNoteBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, this.note_);
         }

         if (this.level_ != CommonEnums.ErrorLevel.SeverityNone.getNumber()) {
            output.writeEnum(7, this.level_);
         }

         if (this.hasAcknowledgement_) {
            output.writeBool(8, this.hasAcknowledgement_);
         }

         if (this.isRead_) {
            output.writeBool(9, this.isRead_);
         }

         if (this.allowArchive_) {
            output.writeBool(10, this.allowArchive_);
         }

         if (this.archiveDateTime_ != null) {
            output.writeMessage(11, this.getArchiveDateTime());
         }

         if (!this.getImgPathBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 12, this.imgPath_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.id_ != null) {
               size += CodedOutputStream.computeMessageSize(1, this.getId());
            }

            if (!this.getTitleBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(2, this.title_);
            }

            if (this.publishDateTime_ != null) {
               size += CodedOutputStream.computeMessageSize(3, this.getPublishDateTime());
            }

            if (this.readDateTime_ != null) {
               size += CodedOutputStream.computeMessageSize(4, this.getReadDateTime());
            }

            if (!this.getLinkBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(5, this.link_);
            }

            if (!this.getNoteBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(6, this.note_);
            }

            if (this.level_ != CommonEnums.ErrorLevel.SeverityNone.getNumber()) {
               size += CodedOutputStream.computeEnumSize(7, this.level_);
            }

            if (this.hasAcknowledgement_) {
               size += CodedOutputStream.computeBoolSize(8, this.hasAcknowledgement_);
            }

            if (this.isRead_) {
               size += CodedOutputStream.computeBoolSize(9, this.isRead_);
            }

            if (this.allowArchive_) {
               size += CodedOutputStream.computeBoolSize(10, this.allowArchive_);
            }

            if (this.archiveDateTime_ != null) {
               size += CodedOutputStream.computeMessageSize(11, this.getArchiveDateTime());
            }

            if (!this.getImgPathBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(12, this.imgPath_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof HRCompanyCommunicationData)) {
            return super.equals(obj);
         } else {
            HRCompanyCommunicationData other = (HRCompanyCommunicationData)obj;
            if (this.hasId() != other.hasId()) {
               return false;
            } else if (this.hasId() && !this.getId().equals(other.getId())) {
               return false;
            } else if (!this.getTitle().equals(other.getTitle())) {
               return false;
            } else if (this.hasPublishDateTime() != other.hasPublishDateTime()) {
               return false;
            } else if (this.hasPublishDateTime() && !this.getPublishDateTime().equals(other.getPublishDateTime())) {
               return false;
            } else if (this.hasReadDateTime() != other.hasReadDateTime()) {
               return false;
            } else if (this.hasReadDateTime() && !this.getReadDateTime().equals(other.getReadDateTime())) {
               return false;
            } else if (!this.getLink().equals(other.getLink())) {
               return false;
            } else if (!this.getNote().equals(other.getNote())) {
               return false;
            } else if (this.level_ != other.level_) {
               return false;
            } else if (this.getHasAcknowledgement() != other.getHasAcknowledgement()) {
               return false;
            } else if (this.getIsRead() != other.getIsRead()) {
               return false;
            } else if (this.getAllowArchive() != other.getAllowArchive()) {
               return false;
            } else if (this.hasArchiveDateTime() != other.hasArchiveDateTime()) {
               return false;
            } else if (this.hasArchiveDateTime() && !this.getArchiveDateTime().equals(other.getArchiveDateTime())) {
               return false;
            } else if (!this.getImgPath().equals(other.getImgPath())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasId()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getId().hashCode();
            }

            hash = 37 * hash + 2;
            hash = 53 * hash + this.getTitle().hashCode();
            if (this.hasPublishDateTime()) {
               hash = 37 * hash + 3;
               hash = 53 * hash + this.getPublishDateTime().hashCode();
            }

            if (this.hasReadDateTime()) {
               hash = 37 * hash + 4;
               hash = 53 * hash + this.getReadDateTime().hashCode();
            }

            hash = 37 * hash + 5;
            hash = 53 * hash + this.getLink().hashCode();
            hash = 37 * hash + 6;
            hash = 53 * hash + this.getNote().hashCode();
            hash = 37 * hash + 7;
            hash = 53 * hash + this.level_;
            hash = 37 * hash + 8;
            hash = 53 * hash + Internal.hashBoolean(this.getHasAcknowledgement());
            hash = 37 * hash + 9;
            hash = 53 * hash + Internal.hashBoolean(this.getIsRead());
            hash = 37 * hash + 10;
            hash = 53 * hash + Internal.hashBoolean(this.getAllowArchive());
            if (this.hasArchiveDateTime()) {
               hash = 37 * hash + 11;
               hash = 53 * hash + this.getArchiveDateTime().hashCode();
            }

            hash = 37 * hash + 12;
            hash = 53 * hash + this.getImgPath().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static HRCompanyCommunicationData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HRCompanyCommunicationData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HRCompanyCommunicationData parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HRCompanyCommunicationData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HRCompanyCommunicationData parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HRCompanyCommunicationData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HRCompanyCommunicationData parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HRCompanyCommunicationData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static HRCompanyCommunicationData parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static HRCompanyCommunicationData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static HRCompanyCommunicationData parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HRCompanyCommunicationData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(HRCompanyCommunicationData prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
      }

      protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Builder builder = new Builder(parent);
         return builder;
      }

      public static HRCompanyCommunicationData getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<HRCompanyCommunicationData> parser() {
         return PARSER;
      }

      public Parser<HRCompanyCommunicationData> getParserForType() {
         return PARSER;
      }

      public HRCompanyCommunicationData getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements HRCompanyCommunicationDataOrBuilder {
         private HRCompanyCommunicationIdent id_;
         private SingleFieldBuilderV3<HRCompanyCommunicationIdent, HRCompanyCommunicationIdent.Builder, HRCompanyCommunicationIdentOrBuilder> idBuilder_;
         private Object title_;
         private DateTimeTypes.DateTime publishDateTime_;
         private SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> publishDateTimeBuilder_;
         private DateTimeTypes.DateTime readDateTime_;
         private SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> readDateTimeBuilder_;
         private Object link_;
         private Object note_;
         private int level_;
         private boolean hasAcknowledgement_;
         private boolean isRead_;
         private boolean allowArchive_;
         private DateTimeTypes.DateTime archiveDateTime_;
         private SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> archiveDateTimeBuilder_;
         private Object imgPath_;

         public static final Descriptors.Descriptor getDescriptor() {
            return HrCompanyCommunication.internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationData_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrCompanyCommunication.internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationData_fieldAccessorTable.ensureFieldAccessorsInitialized(HRCompanyCommunicationData.class, Builder.class);
         }

         private Builder() {
            this.title_ = "";
            this.link_ = "";
            this.note_ = "";
            this.level_ = 0;
            this.imgPath_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.title_ = "";
            this.link_ = "";
            this.note_ = "";
            this.level_ = 0;
            this.imgPath_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (HRCompanyCommunicationData.alwaysUseFieldBuilders) {
            }

         }

         public Builder clear() {
            super.clear();
            if (this.idBuilder_ == null) {
               this.id_ = null;
            } else {
               this.id_ = null;
               this.idBuilder_ = null;
            }

            this.title_ = "";
            if (this.publishDateTimeBuilder_ == null) {
               this.publishDateTime_ = null;
            } else {
               this.publishDateTime_ = null;
               this.publishDateTimeBuilder_ = null;
            }

            if (this.readDateTimeBuilder_ == null) {
               this.readDateTime_ = null;
            } else {
               this.readDateTime_ = null;
               this.readDateTimeBuilder_ = null;
            }

            this.link_ = "";
            this.note_ = "";
            this.level_ = 0;
            this.hasAcknowledgement_ = false;
            this.isRead_ = false;
            this.allowArchive_ = false;
            if (this.archiveDateTimeBuilder_ == null) {
               this.archiveDateTime_ = null;
            } else {
               this.archiveDateTime_ = null;
               this.archiveDateTimeBuilder_ = null;
            }

            this.imgPath_ = "";
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return HrCompanyCommunication.internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationData_descriptor;
         }

         public HRCompanyCommunicationData getDefaultInstanceForType() {
            return HRCompanyCommunicationData.getDefaultInstance();
         }

         public HRCompanyCommunicationData build() {
            HRCompanyCommunicationData result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public HRCompanyCommunicationData buildPartial() {
            HRCompanyCommunicationData result = new HRCompanyCommunicationData(this);
            if (this.idBuilder_ == null) {
               result.id_ = this.id_;
            } else {
               result.id_ = this.idBuilder_.build();
            }

            result.title_ = this.title_;
            if (this.publishDateTimeBuilder_ == null) {
               result.publishDateTime_ = this.publishDateTime_;
            } else {
               result.publishDateTime_ = this.publishDateTimeBuilder_.build();
            }

            if (this.readDateTimeBuilder_ == null) {
               result.readDateTime_ = this.readDateTime_;
            } else {
               result.readDateTime_ = this.readDateTimeBuilder_.build();
            }

            result.link_ = this.link_;
            result.note_ = this.note_;
            result.level_ = this.level_;
            result.hasAcknowledgement_ = this.hasAcknowledgement_;
            result.isRead_ = this.isRead_;
            result.allowArchive_ = this.allowArchive_;
            if (this.archiveDateTimeBuilder_ == null) {
               result.archiveDateTime_ = this.archiveDateTime_;
            } else {
               result.archiveDateTime_ = this.archiveDateTimeBuilder_.build();
            }

            result.imgPath_ = this.imgPath_;
            this.onBuilt();
            return result;
         }

         public Builder clone() {
            return super.clone();
         }

         public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof HRCompanyCommunicationData) {
               return this.mergeFrom((HRCompanyCommunicationData)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(HRCompanyCommunicationData other) {
            if (other == HRCompanyCommunicationData.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasId()) {
                  this.mergeId(other.getId());
               }

               if (!other.getTitle().isEmpty()) {
                  this.title_ = other.title_;
                  this.onChanged();
               }

               if (other.hasPublishDateTime()) {
                  this.mergePublishDateTime(other.getPublishDateTime());
               }

               if (other.hasReadDateTime()) {
                  this.mergeReadDateTime(other.getReadDateTime());
               }

               if (!other.getLink().isEmpty()) {
                  this.link_ = other.link_;
                  this.onChanged();
               }

               if (!other.getNote().isEmpty()) {
                  this.note_ = other.note_;
                  this.onChanged();
               }

               if (other.level_ != 0) {
                  this.setLevelValue(other.getLevelValue());
               }

               if (other.getHasAcknowledgement()) {
                  this.setHasAcknowledgement(other.getHasAcknowledgement());
               }

               if (other.getIsRead()) {
                  this.setIsRead(other.getIsRead());
               }

               if (other.getAllowArchive()) {
                  this.setAllowArchive(other.getAllowArchive());
               }

               if (other.hasArchiveDateTime()) {
                  this.mergeArchiveDateTime(other.getArchiveDateTime());
               }

               if (!other.getImgPath().isEmpty()) {
                  this.imgPath_ = other.imgPath_;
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
            HRCompanyCommunicationData parsedMessage = null;

            try {
               parsedMessage = HRCompanyCommunicationData.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (HRCompanyCommunicationData)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               // Keep whatever was parsed, even when parsing failed part way
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasId() {
            return this.idBuilder_ != null || this.id_ != null;
         }

         public HRCompanyCommunicationIdent getId() {
            if (this.idBuilder_ == null) {
               return this.id_ == null ? HRCompanyCommunicationIdent.getDefaultInstance() : this.id_;
            } else {
               return this.idBuilder_.getMessage();
            }
         }

         public Builder setId(HRCompanyCommunicationIdent value) {
            if (this.idBuilder_ == null) {
               Objects.requireNonNull(value);
               this.id_ = value;
               this.onChanged();
            } else {
               this.idBuilder_.setMessage(value);
            }

            return this;
         }

         public Builder setId(HRCompanyCommunicationIdent.Builder builderForValue) {
            if (this.idBuilder_ == null) {
               this.id_ = builderForValue.build();
               this.onChanged();
            } else {
               this.idBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public Builder mergeId(HRCompanyCommunicationIdent value) {
            if (this.idBuilder_ == null) {
               if (this.id_ != null) {
                  this.id_ = HRCompanyCommunicationIdent.newBuilder(this.id_).mergeFrom(value).buildPartial();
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

         public HRCompanyCommunicationIdent.Builder getIdBuilder() {
            this.onChanged();
            return this.getIdFieldBuilder().getBuilder();
         }

         public HRCompanyCommunicationIdentOrBuilder getIdOrBuilder() {
            if (this.idBuilder_ != null) {
               return this.idBuilder_.getMessageOrBuilder();
            } else {
               return this.id_ == null ? HRCompanyCommunicationIdent.getDefaultInstance() : this.id_;
            }
         }

         private SingleFieldBuilderV3<HRCompanyCommunicationIdent, HRCompanyCommunicationIdent.Builder, HRCompanyCommunicationIdentOrBuilder> getIdFieldBuilder() {
            if (this.idBuilder_ == null) {
               this.idBuilder_ = new SingleFieldBuilderV3<>(this.getId(), this.getParentForChildren(), this.isClean());
               this.id_ = null;
            }

            return this.idBuilder_;
         }

         public String getTitle() {
            Object ref = this.title_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.title_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getTitleBytes() {
            Object ref = this.title_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.title_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setTitle(String value) {
            Objects.requireNonNull(value);
            this.title_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearTitle() {
            this.title_ = HRCompanyCommunicationData.getDefaultInstance().getTitle();
            this.onChanged();
            return this;
         }

         public Builder setTitleBytes(ByteString value) {
            Objects.requireNonNull(value);
            HRCompanyCommunicationData.checkByteStringIsUtf8(value);
            this.title_ = value;
            this.onChanged();
            return this;
         }

         public boolean hasPublishDateTime() {
            return this.publishDateTimeBuilder_ != null || this.publishDateTime_ != null;
         }

         public DateTimeTypes.DateTime getPublishDateTime() {
            if (this.publishDateTimeBuilder_ == null) {
               return this.publishDateTime_ == null ? DateTimeTypes.DateTime.getDefaultInstance() : this.publishDateTime_;
            } else {
               return this.publishDateTimeBuilder_.getMessage();
            }
         }

         public Builder setPublishDateTime(DateTimeTypes.DateTime value) {
            if (this.publishDateTimeBuilder_ == null) {
               Objects.requireNonNull(value);
               this.publishDateTime_ = value;
               this.onChanged();
            } else {
               this.publishDateTimeBuilder_.setMessage(value);
            }

            return this;
         }

         public Builder setPublishDateTime(DateTimeTypes.DateTime.Builder builderForValue) {
            if (this.publishDateTimeBuilder_ == null) {
               this.publishDateTime_ = builderForValue.build();
               this.onChanged();
            } else {
               this.publishDateTimeBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public Builder mergePublishDateTime(DateTimeTypes.DateTime value) {
            if (this.publishDateTimeBuilder_ == null) {
               if (this.publishDateTime_ != null) {
                  this.publishDateTime_ = DateTimeTypes.DateTime.newBuilder(this.publishDateTime_).mergeFrom(value).buildPartial();
               } else {
                  this.publishDateTime_ = value;
               }

               this.onChanged();
            } else {
               this.publishDateTimeBuilder_.mergeFrom(value);
            }

            return this;
         }

         public Builder clearPublishDateTime() {
            if (this.publishDateTimeBuilder_ == null) {
               this.publishDateTime_ = null;
               this.onChanged();
            } else {
               this.publishDateTime_ = null;
               this.publishDateTimeBuilder_ = null;
            }

            return this;
         }

         public DateTimeTypes.DateTime.Builder getPublishDateTimeBuilder() {
            this.onChanged();
            return this.getPublishDateTimeFieldBuilder().getBuilder();
         }

         public DateTimeTypes.DateTimeOrBuilder getPublishDateTimeOrBuilder() {
            if (this.publishDateTimeBuilder_ != null) {
               return this.publishDateTimeBuilder_.getMessageOrBuilder();
            } else {
               return this.publishDateTime_ == null ? DateTimeTypes.DateTime.getDefaultInstance() : this.publishDateTime_;
            }
         }

         private SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> getPublishDateTimeFieldBuilder() {
            if (this.publishDateTimeBuilder_ == null) {
               this.publishDateTimeBuilder_ = new SingleFieldBuilderV3<>(this.getPublishDateTime(), this.getParentForChildren(), this.isClean());
               this.publishDateTime_ = null;
            }

            return this.publishDateTimeBuilder_;
         }

         public boolean hasReadDateTime() {
            return this.readDateTimeBuilder_ != null || this.readDateTime_ != null;
         }

         public DateTimeTypes.DateTime getReadDateTime() {
            if (this.readDateTimeBuilder_ == null) {
               return this.readDateTime_ == null ? DateTimeTypes.DateTime.getDefaultInstance() : this.readDateTime_;
            } else {
               return this.readDateTimeBuilder_.getMessage();
            }
         }

         public Builder setReadDateTime(DateTimeTypes.DateTime value) {
            if (this.readDateTimeBuilder_ == null) {
               Objects.requireNonNull(value);
               this.readDateTime_ = value;
               this.onChanged();
            } else {
               this.readDateTimeBuilder_.setMessage(value);
            }

            return this;
         }

         public Builder setReadDateTime(DateTimeTypes.DateTime.Builder builderForValue) {
            if (this.readDateTimeBuilder_ == null) {
               this.readDateTime_ = builderForValue.build();
               this.onChanged();
            } else {
               this.readDateTimeBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public Builder mergeReadDateTime(DateTimeTypes.DateTime value) {
            if (this.readDateTimeBuilder_ == null) {
               if (this.readDateTime_ != null) {
                  this.readDateTime_ = DateTimeTypes.DateTime.newBuilder(this.readDateTime_).mergeFrom(value).buildPartial();
               } else {
                  this.readDateTime_ = value;
               }

               this.onChanged();
            } else {
               this.readDateTimeBuilder_.mergeFrom(value);
            }

            return this;
         }

         public Builder clearReadDateTime() {
            if (this.readDateTimeBuilder_ == null) {
               this.readDateTime_ = null;
               this.onChanged();
            } else {
               this.readDateTime_ = null;
               this.readDateTimeBuilder_ = null;
            }

            return this;
         }

         public DateTimeTypes.DateTime.Builder getReadDateTimeBuilder() {
            this.onChanged();
            return this.getReadDateTimeFieldBuilder().getBuilder();
         }

         public DateTimeTypes.DateTimeOrBuilder getReadDateTimeOrBuilder() {
            if (this.readDateTimeBuilder_ != null) {
               return this.readDateTimeBuilder_.getMessageOrBuilder();
            } else {
               return this.readDateTime_ == null ? DateTimeTypes.DateTime.getDefaultInstance() : this.readDateTime_;
            }
         }

         private SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> getReadDateTimeFieldBuilder() {
            if (this.readDateTimeBuilder_ == null) {
               this.readDateTimeBuilder_ = new SingleFieldBuilderV3<>(this.getReadDateTime(), this.getParentForChildren(), this.isClean());
               this.readDateTime_ = null;
            }

            return this.readDateTimeBuilder_;
         }

         public String getLink() {
            Object ref = this.link_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.link_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getLinkBytes() {
            Object ref = this.link_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.link_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setLink(String value) {
            Objects.requireNonNull(value);
            this.link_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearLink() {
            this.link_ = HRCompanyCommunicationData.getDefaultInstance().getLink();
            this.onChanged();
            return this;
         }

         public Builder setLinkBytes(ByteString value) {
            Objects.requireNonNull(value);
            HRCompanyCommunicationData.checkByteStringIsUtf8(value);
            this.link_ = value;
            this.onChanged();
            return this;
         }

         public String getNote() {
            Object ref = this.note_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.note_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getNoteBytes() {
            Object ref = this.note_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.note_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setNote(String value) {
            Objects.requireNonNull(value);
            this.note_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearNote() {
            this.note_ = HRCompanyCommunicationData.getDefaultInstance().getNote();
            this.onChanged();
            return this;
         }

         public Builder setNoteBytes(ByteString value) {
            Objects.requireNonNull(value);
            HRCompanyCommunicationData.checkByteStringIsUtf8(value);
            this.note_ = value;
            this.onChanged();
            return this;
         }

         public int getLevelValue() {
            return this.level_;
         }

         public Builder setLevelValue(int value) {
            this.level_ = value;
            this.onChanged();
            return this;
         }

         public CommonEnums.ErrorLevel getLevel() {
            CommonEnums.ErrorLevel result = CommonEnums.ErrorLevel.valueOf(this.level_);
            return result == null ? CommonEnums.ErrorLevel.UNRECOGNIZED : result;
         }

         public Builder setLevel(CommonEnums.ErrorLevel value) {
            Objects.requireNonNull(value);
            this.level_ = value.getNumber();
            this.onChanged();
            return this;
         }

         public Builder clearLevel() {
            this.level_ = 0;
            this.onChanged();
            return this;
         }

         public boolean getHasAcknowledgement() {
            return this.hasAcknowledgement_;
         }

         public Builder setHasAcknowledgement(boolean value) {
            this.hasAcknowledgement_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearHasAcknowledgement() {
            this.hasAcknowledgement_ = false;
            this.onChanged();
            return this;
         }

         public boolean getIsRead() {
            return this.isRead_;
         }

         public Builder setIsRead(boolean value) {
            this.isRead_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearIsRead() {
            this.isRead_ = false;
            this.onChanged();
            return this;
         }

         public boolean getAllowArchive() {
            return this.allowArchive_;
         }

         public Builder setAllowArchive(boolean value) {
            this.allowArchive_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearAllowArchive() {
            this.allowArchive_ = false;
            this.onChanged();
            return this;
         }

         public boolean hasArchiveDateTime() {
            return this.archiveDateTimeBuilder_ != null || this.archiveDateTime_ != null;
         }

         public DateTimeTypes.DateTime getArchiveDateTime() {
            if (this.archiveDateTimeBuilder_ == null) {
               return this.archiveDateTime_ == null ? DateTimeTypes.DateTime.getDefaultInstance() : this.archiveDateTime_;
            } else {
               return this.archiveDateTimeBuilder_.getMessage();
            }
         }

         public Builder setArchiveDateTime(DateTimeTypes.DateTime value) {
            if (this.archiveDateTimeBuilder_ == null) {
               Objects.requireNonNull(value);
               this.archiveDateTime_ = value;
               this.onChanged();
            } else {
               this.archiveDateTimeBuilder_.setMessage(value);
            }

            return this;
         }

         public Builder setArchiveDateTime(DateTimeTypes.DateTime.Builder builderForValue) {
            if (this.archiveDateTimeBuilder_ == null) {
               this.archiveDateTime_ = builderForValue.build();
               this.onChanged();
            } else {
               this.archiveDateTimeBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public Builder mergeArchiveDateTime(DateTimeTypes.DateTime value) {
            if (this.archiveDateTimeBuilder_ == null) {
               if (this.archiveDateTime_ != null) {
                  this.archiveDateTime_ = DateTimeTypes.DateTime.newBuilder(this.archiveDateTime_).mergeFrom(value).buildPartial();
               } else {
                  this.archiveDateTime_ = value;
               }

               this.onChanged();
            } else {
               this.archiveDateTimeBuilder_.mergeFrom(value);
            }

            return this;
         }

         public Builder clearArchiveDateTime() {
            if (this.archiveDateTimeBuilder_ == null) {
               this.archiveDateTime_ = null;
               this.onChanged();
            } else {
               this.archiveDateTime_ = null;
               this.archiveDateTimeBuilder_ = null;
            }

            return this;
         }

         public DateTimeTypes.DateTime.Builder getArchiveDateTimeBuilder() {
            this.onChanged();
            return this.getArchiveDateTimeFieldBuilder().getBuilder();
         }

         public DateTimeTypes.DateTimeOrBuilder getArchiveDateTimeOrBuilder() {
            if (this.archiveDateTimeBuilder_ != null) {
               return this.archiveDateTimeBuilder_.getMessageOrBuilder();
            } else {
               return this.archiveDateTime_ == null ? DateTimeTypes.DateTime.getDefaultInstance() : this.archiveDateTime_;
            }
         }

         private SingleFieldBuilderV3<DateTimeTypes.DateTime, DateTimeTypes.DateTime.Builder, DateTimeTypes.DateTimeOrBuilder> getArchiveDateTimeFieldBuilder() {
            if (this.archiveDateTimeBuilder_ == null) {
               this.archiveDateTimeBuilder_ = new SingleFieldBuilderV3<>(this.getArchiveDateTime(), this.getParentForChildren(), this.isClean());
               this.archiveDateTime_ = null;
            }

            return this.archiveDateTimeBuilder_;
         }

         public String getImgPath() {
            Object ref = this.imgPath_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.imgPath_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getImgPathBytes() {
            Object ref = this.imgPath_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.imgPath_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setImgPath(String value) {
            Objects.requireNonNull(value);
            this.imgPath_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearImgPath() {
            this.imgPath_ = HRCompanyCommunicationData.getDefaultInstance().getImgPath();
            this.onChanged();
            return this;
         }

         public Builder setImgPathBytes(ByteString value) {
            Objects.requireNonNull(value);
            HRCompanyCommunicationData.checkByteStringIsUtf8(value);
            this.imgPath_ = value;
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

   public interface HRCompanyCommunicationDataOrBuilder extends MessageOrBuilder {
      boolean hasId();

      HRCompanyCommunicationIdent getId();

      HRCompanyCommunicationIdentOrBuilder getIdOrBuilder();

      String getTitle();

      ByteString getTitleBytes();

      boolean hasPublishDateTime();

      DateTimeTypes.DateTime getPublishDateTime();

      DateTimeTypes.DateTimeOrBuilder getPublishDateTimeOrBuilder();

      boolean hasReadDateTime();

      DateTimeTypes.DateTime getReadDateTime();

      DateTimeTypes.DateTimeOrBuilder getReadDateTimeOrBuilder();

      String getLink();

      ByteString getLinkBytes();

      String getNote();

      ByteString getNoteBytes();

      int getLevelValue();

      CommonEnums.ErrorLevel getLevel();

      boolean getHasAcknowledgement();

      boolean getIsRead();

      boolean getAllowArchive();

      boolean hasArchiveDateTime();

      DateTimeTypes.DateTime getArchiveDateTime();

      DateTimeTypes.DateTimeOrBuilder getArchiveDateTimeOrBuilder();

      String getImgPath();

      ByteString getImgPathBytes();
   }

   public static final class HRCompanyCommunicationIdent extends GeneratedMessageV3 implements HRCompanyCommunicationIdentOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int ID_FIELD_NUMBER = 1;
      private volatile Object id_;
      private byte memoizedIsInitialized;
      private static final HRCompanyCommunicationIdent DEFAULT_INSTANCE = new HRCompanyCommunicationIdent();
      private static final Parser<HRCompanyCommunicationIdent> PARSER = new AbstractParser<HRCompanyCommunicationIdent>() {
         public HRCompanyCommunicationIdent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new HRCompanyCommunicationIdent(input, extensionRegistry);
         }
      };

      private HRCompanyCommunicationIdent(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private HRCompanyCommunicationIdent() {
         this.memoizedIsInitialized = -1;
         this.id_ = "";
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new HRCompanyCommunicationIdent();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private HRCompanyCommunicationIdent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         boolean done = false;

         try {
            while(!done) {
               int tag = input.readTag();
               switch (tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     this.id_ = input.readStringRequireUtf8();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptors.Descriptor getDescriptor() {
         return HrCompanyCommunication.internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationIdent_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return HrCompanyCommunication.internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationIdent_fieldAccessorTable.ensureFieldAccessorsInitialized(HRCompanyCommunicationIdent.class, Builder.class);
      }

      public String getId() {
         Object ref = this.id_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.id_ = s;
            return s;
         }
      }

      public ByteString getIdBytes() {
         Object ref = this.id_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.id_ = b;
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
         if (!this.getIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.id_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.getIdBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(1, this.id_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof HRCompanyCommunicationIdent)) {
            return super.equals(obj);
         } else {
            HRCompanyCommunicationIdent other = (HRCompanyCommunicationIdent)obj;
            if (!this.getId().equals(other.getId())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getId().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static HRCompanyCommunicationIdent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HRCompanyCommunicationIdent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HRCompanyCommunicationIdent parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HRCompanyCommunicationIdent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HRCompanyCommunicationIdent parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HRCompanyCommunicationIdent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HRCompanyCommunicationIdent parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HRCompanyCommunicationIdent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static HRCompanyCommunicationIdent parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static HRCompanyCommunicationIdent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static HRCompanyCommunicationIdent parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HRCompanyCommunicationIdent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(HRCompanyCommunicationIdent prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
      }

      protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Builder builder = new Builder(parent);
         return builder;
      }

      public static HRCompanyCommunicationIdent getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<HRCompanyCommunicationIdent> parser() {
         return PARSER;
      }

      public Parser<HRCompanyCommunicationIdent> getParserForType() {
         return PARSER;
      }

      public HRCompanyCommunicationIdent getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements HRCompanyCommunicationIdentOrBuilder {
         private Object id_;

         public static final Descriptors.Descriptor getDescriptor() {
            return HrCompanyCommunication.internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationIdent_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HrCompanyCommunication.internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationIdent_fieldAccessorTable.ensureFieldAccessorsInitialized(HRCompanyCommunicationIdent.class, Builder.class);
         }

         private Builder() {
            this.id_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.id_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (HRCompanyCommunicationIdent.alwaysUseFieldBuilders) {
            }

         }

         public Builder clear() {
            super.clear();
            this.id_ = "";
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return HrCompanyCommunication.internal_static_com_renvalor_hrprotobuf_erm_HRCompanyCommunicationIdent_descriptor;
         }

         public HRCompanyCommunicationIdent getDefaultInstanceForType() {
            return HRCompanyCommunicationIdent.getDefaultInstance();
         }

         public HRCompanyCommunicationIdent build() {
            HRCompanyCommunicationIdent result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public HRCompanyCommunicationIdent buildPartial() {
            HRCompanyCommunicationIdent result = new HRCompanyCommunicationIdent(this);
            result.id_ = this.id_;
            this.onBuilt();
            return result;
         }

         public Builder clone() {
            return super.clone();
         }

         public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof HRCompanyCommunicationIdent) {
               return this.mergeFrom((HRCompanyCommunicationIdent)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(HRCompanyCommunicationIdent other) {
            if (other == HRCompanyCommunicationIdent.getDefaultInstance()) {
               return this;
            } else {
               if (!other.getId().isEmpty()) {
                  this.id_ = other.id_;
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
            HRCompanyCommunicationIdent parsedMessage = null;

            try {
               parsedMessage = HRCompanyCommunicationIdent.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (HRCompanyCommunicationIdent)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               // Keep whatever was parsed, even when parsing failed part way
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public String getId() {
            Object ref = this.id_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.id_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getIdBytes() {
            Object ref = this.id_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.id_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setId(String value) {
            Objects.requireNonNull(value);
            this.id_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearId() {
            this.id_ = HRCompanyCommunicationIdent.getDefaultInstance().getId();
            this.onChanged();
            return this;
         }

         public Builder setIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            HRCompanyCommunicationIdent.checkByteStringIsUtf8(value);
            this.id_ = value;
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

   public interface HRCompanyCommunicationIdentOrBuilder extends MessageOrBuilder {
      String getId();

      ByteString getIdBytes();
   }
}
