package cyremex.gestione_corsi.renvalor;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import cyremex.gestione_corsi.renvalor.HRSiteLanguage.HRSiteLanguageData;
import cyremex.gestione_corsi.renvalor.HRSiteLanguage.HRSiteLanguageDataOrBuilder;
import cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleData;
import cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleDataOrBuilder;
import cyremex.gestione_corsi.renvalor.HRWebApp.HRWebAppData;
import cyremex.gestione_corsi.renvalor.HRWebApp.HRWebAppDataOrBuilder;
import cyremex.gestione_corsi.renvalor.UserBlocks.UserLoginInfoBlock;
import cyremex.gestione_corsi.renvalor.UserBlocks.UserLoginInfoBlockOrBuilder;
import cyremex.gestione_corsi.renvalor.WebServiceResponses.WebServiceResponse;
import cyremex.gestione_corsi.renvalor.WebServiceResponses.WebServiceResponseOrBuilder;

public final class HRwsERM {
   private static final Descriptors.Descriptor internal_static_cyremex_gestione_corsi_renvalor_ERM_GetPortalInfo_Response_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_cyremex_gestione_corsi_renvalor_ERM_GetPortalInfo_Response_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_cyremex_gestione_corsi_renvalor_ERM_GetUserInfo_Response_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_cyremex_gestione_corsi_renvalor_ERM_GetUserInfo_Response_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_cyremex_gestione_corsi_renvalor_ERM_RegisterDevice_Response_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_cyremex_gestione_corsi_renvalor_ERM_RegisterDevice_Response_fieldAccessorTable;
   private static Descriptors.FileDescriptor descriptor;

   static {
      String[] descriptorData = new String[]{"\n\rHRwsERM.proto\u0012\u001fseling.gestione_corsi.zucchetti\u001a\u0019WebServiceResponses.proto\u001a\u000eHRWebApp.proto\u001a\u0014HRSiteLanguage.proto\u001a\u0012HRUserModule.proto\u001a\u0010UserBlocks.proto\"{\n\u001bERM_RegisterDevice_Response\u0012E\n\bresponse\u0018\u0001 \u0001(\u000b23.seling.gestione_corsi.zucchetti.WebServiceResponse\u0012\u0015\n\rdevice_locked\u0018\u0002 \u0001(\b\"\u00ae\u0002\n\u001aERM_GetPortalInfo_Response\u0012E\n\bresponse\u0018\u0001 \u0001(\u000b23.seling.gestione_corsi.zucchetti.WebServiceResponse\u0012>\n\u0007webapps\u0018\u0002 \u0003(\u000b2-.seling.gestione_corsi.zucchetti.HRWebAppData\u0012F\n\tlanguages\u0018\u0003 \u0003(\u000b23.seling.gestione_corsi.zucchetti.HRSiteLanguageData\u0012 \n\u0018stampWrongSequencePolicy\u0018\u0004 \u0001(\u0005\u0012\u001f\n\u0017hideRegisterStampButton\u0018\u0005 \u0001(\b\"\u00f0\u0001\n\u0018ERM_GetUserInfo_Response\u0012E\n\bresponse\u0018\u0001 \u0001(\u000b23.seling.gestione_corsi.zucchetti.WebServiceResponse\u0012I\n\u000eactive_modules\u0018\u0002 \u0003(\u000b21.seling.gestione_corsi.zucchetti.HRUserModuleData\u0012B\n\u0005login\u0018\u0003 \u0001(\u000b23.seling.gestione_corsi.zucchetti.UserLoginInfoBlockBF\n\u001fseling.gestione_corsi.zucchetti\u00aa\u0002\u001fseling.gestione_corsi.zucchetti\u00ba\u0002\u0000b\u0006proto3"};
      Descriptors.FileDescriptor[] dependencies = new Descriptors.FileDescriptor[]{WebServiceResponses.getDescriptor(), HRWebApp.getDescriptor(), HRSiteLanguage.getDescriptor(), HRUserModule.getDescriptor(), UserBlocks.getDescriptor()};
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, dependencies);
      internal_static_cyremex_gestione_corsi_renvalor_ERM_RegisterDevice_Response_descriptor = getDescriptor().getMessageTypes().get(0);
      internal_static_cyremex_gestione_corsi_renvalor_ERM_RegisterDevice_Response_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_cyremex_gestione_corsi_renvalor_ERM_RegisterDevice_Response_descriptor, new String[]{"Response", "DeviceLocked"});
      internal_static_cyremex_gestione_corsi_renvalor_ERM_GetPortalInfo_Response_descriptor = getDescriptor().getMessageTypes().get(1);
      internal_static_cyremex_gestione_corsi_renvalor_ERM_GetPortalInfo_Response_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_cyremex_gestione_corsi_renvalor_ERM_GetPortalInfo_Response_descriptor, new String[]{"Response", "Webapps", "Languages", "StampWrongSequencePolicy", "HideRegisterStampButton"});
      internal_static_cyremex_gestione_corsi_renvalor_ERM_GetUserInfo_Response_descriptor = getDescriptor().getMessageTypes().get(2);
      internal_static_cyremex_gestione_corsi_renvalor_ERM_GetUserInfo_Response_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_cyremex_gestione_corsi_renvalor_ERM_GetUserInfo_Response_descriptor, new String[]{"Response", "ActiveModules", "Login"});
      WebServiceResponses.getDescriptor();
      HRWebApp.getDescriptor();
      HRSiteLanguage.getDescriptor();
      HRUserModule.getDescriptor();
      UserBlocks.getDescriptor();
   }

   private HRwsERM() {
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static final class ERM_GetUserInfo_Response extends GeneratedMessageV3 implements HRwsERM.ERM_GetUserInfo_ResponseOrBuilder {
      public static final int ACTIVE_MODULES_FIELD_NUMBER = 2;
      public static final int LOGIN_FIELD_NUMBER = 3;
      public static final int RESPONSE_FIELD_NUMBER = 1;
      private static final long serialVersionUID = 0L;
      private static final HRwsERM.ERM_GetUserInfo_Response DEFAULT_INSTANCE = new HRwsERM.ERM_GetUserInfo_Response();
      private static final Parser<HRwsERM.ERM_GetUserInfo_Response> PARSER = new AbstractParser<HRwsERM.ERM_GetUserInfo_Response>() {
         public HRwsERM.ERM_GetUserInfo_Response parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new HRwsERM.ERM_GetUserInfo_Response(input, extensionRegistry);
         }
      };
      private List<HRUserModuleData> activeModules_;
      private byte memoizedIsInitialized;
      private UserLoginInfoBlock login_;
      private WebServiceResponse response_;

      private ERM_GetUserInfo_Response() {
         this.memoizedIsInitialized = -1;
         this.activeModules_ = Collections.emptyList();
      }

      private ERM_GetUserInfo_Response(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         int mutableBitField0 = 0;
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               if (tag != 0) {
                  if (tag != 10) {
                     if (tag != 18) {
                        if (tag == 26) {
                           UserLoginInfoBlock.Builder loginBuilder = null;
                           if (this.login_ != null) {
                              loginBuilder = this.login_.toBuilder();
                           }

                           this.login_ = input.readMessage(UserLoginInfoBlock.parser(), extensionRegistry);
                           if (loginBuilder != null) {
                              loginBuilder.mergeFrom(this.login_);
                              this.login_ = loginBuilder.buildPartial();
                           }
                        } else {
                           if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                              continue;
                           }

                           done = true;
                        }
                     } else {
                        if ((mutableBitField0 & 1) == 0) {
                           this.activeModules_ = new ArrayList<>();
                           mutableBitField0 |= 1;
                        }

                        this.activeModules_.add(input.readMessage(HRUserModuleData.parser(), extensionRegistry));
                     }
                  } else {
                     WebServiceResponse.Builder responseBuilder = null;
                     if (this.response_ != null) {
                        responseBuilder = this.response_.toBuilder();
                     }

                     this.response_ = input.readMessage(WebServiceResponse.parser(), extensionRegistry);
                     if (responseBuilder != null) {
                        responseBuilder.mergeFrom(this.response_);
                        this.response_ = responseBuilder.buildPartial();
                     }
                  }
               } else {
                  done = true;
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            if ((mutableBitField0 & 1) != 0) {
               this.activeModules_ = Collections.unmodifiableList(this.activeModules_);
            }

            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
         }
      }

      private ERM_GetUserInfo_Response(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      public static HRwsERM.ERM_GetUserInfo_Response getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return HRwsERM.internal_static_cyremex_gestione_corsi_renvalor_ERM_GetUserInfo_Response_descriptor;
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(HRwsERM.ERM_GetUserInfo_Response prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static HRwsERM.ERM_GetUserInfo_Response parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static HRwsERM.ERM_GetUserInfo_Response parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static HRwsERM.ERM_GetUserInfo_Response parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HRwsERM.ERM_GetUserInfo_Response parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HRwsERM.ERM_GetUserInfo_Response parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HRwsERM.ERM_GetUserInfo_Response parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HRwsERM.ERM_GetUserInfo_Response parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HRwsERM.ERM_GetUserInfo_Response parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static HRwsERM.ERM_GetUserInfo_Response parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HRwsERM.ERM_GetUserInfo_Response parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static HRwsERM.ERM_GetUserInfo_Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HRwsERM.ERM_GetUserInfo_Response parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<HRwsERM.ERM_GetUserInfo_Response> parser() {
         return PARSER;
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof HRwsERM.ERM_GetUserInfo_Response)) {
            return super.equals(obj);
         } else {
            HRwsERM.ERM_GetUserInfo_Response other = (HRwsERM.ERM_GetUserInfo_Response)obj;
            if (this.hasResponse() != other.hasResponse()) {
               return false;
            } else {
               if (this.hasResponse()) {
                  if (!this.getResponse().equals(other.getResponse())) {
                     return false;
                  }
               }

               if (!this.getActiveModulesList().equals(other.getActiveModulesList())) {
                  return false;
               } else if (this.hasLogin() != other.hasLogin()) {
                  return false;
               } else {
                  if (this.hasLogin()) {
                     if (!this.getLogin().equals(other.getLogin())) {
                        return false;
                     }
                  }

                  if (!this.unknownFields.equals(other.unknownFields)) {
                     return false;
                  } else {
                     return true;
                  }
               }
            }
         }
      }

      public HRwsERM.ERM_GetUserInfo_Response getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public List<HRUserModuleData> getActiveModulesList() {
         return this.activeModules_;
      }

      public HRUserModuleDataOrBuilder getActiveModulesOrBuilder(int index) {
         return this.activeModules_.get(index);
      }

      public List<? extends HRUserModuleDataOrBuilder> getActiveModulesOrBuilderList() {
         return this.activeModules_;
      }

      public int getActiveModulesCount() {
         return this.activeModules_.size();
      }

      public HRUserModuleData getActiveModules(int index) {
         return this.activeModules_.get(index);
      }

      public UserLoginInfoBlock getLogin() {
         UserLoginInfoBlock login = this.login_;
         if (login == null) {
            login = UserLoginInfoBlock.getDefaultInstance();
         }

         return login;
      }

      public UserLoginInfoBlockOrBuilder getLoginOrBuilder() {
         return this.getLogin();
      }

      public Parser<HRwsERM.ERM_GetUserInfo_Response> getParserForType() {
         return PARSER;
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.response_ != null) {
               size = 0 + CodedOutputStream.computeMessageSize(1, this.getResponse());
            }

            for(int i = 0; i < this.activeModules_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(2, this.activeModules_.get(i));
            }

            if (this.login_ != null) {
               size += CodedOutputStream.computeMessageSize(3, this.getLogin());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public WebServiceResponse getResponse() {
         WebServiceResponse response = this.response_;
         if (response == null) {
            response = WebServiceResponse.getDefaultInstance();
         }

         return response;
      }

      public WebServiceResponseOrBuilder getResponseOrBuilder() {
         return this.getResponse();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public boolean hasLogin() {
         return this.login_ != null;
      }

      public boolean hasResponse() {
         return this.response_ != null;
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasResponse()) {
               hash = (hash * 37 + 1) * 53 + this.getResponse().hashCode();
            }

            if (this.getActiveModulesCount() > 0) {
               hash = (hash * 37 + 2) * 53 + this.getActiveModulesList().hashCode();
            }

            if (this.hasLogin()) {
               hash = (hash * 37 + 3) * 53 + this.getLogin().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new Builder(parent);
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new HRwsERM.ERM_GetUserInfo_Response();
      }

      public HRwsERM.ERM_GetUserInfo_Response.Builder newBuilderForType() {
         return newBuilder();
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return HRwsERM.internal_static_cyremex_gestione_corsi_renvalor_ERM_GetUserInfo_Response_fieldAccessorTable.ensureFieldAccessorsInitialized(HRwsERM.ERM_GetUserInfo_Response.class, HRwsERM.ERM_GetUserInfo_Response.Builder.class);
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

      public HRwsERM.ERM_GetUserInfo_Response.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new HRwsERM.ERM_GetUserInfo_Response.Builder() : (new HRwsERM.ERM_GetUserInfo_Response.Builder()).mergeFrom(this);
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.response_ != null) {
            output.writeMessage(1, this.getResponse());
         }

         for(int i = 0; i < this.activeModules_.size(); ++i) {
            output.writeMessage(2, this.activeModules_.get(i));
         }

         if (this.login_ != null) {
            output.writeMessage(3, this.getLogin());
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<HRwsERM.ERM_GetUserInfo_Response.Builder> implements HRwsERM.ERM_GetUserInfo_ResponseOrBuilder {
         private RepeatedFieldBuilderV3<HRUserModuleData, HRUserModuleData.Builder, HRUserModuleDataOrBuilder> activeModulesBuilder_;
         private List<HRUserModuleData> activeModules_;
         private int bitField0_;
         private SingleFieldBuilderV3<UserLoginInfoBlock, UserLoginInfoBlock.Builder, UserLoginInfoBlockOrBuilder> loginBuilder_;
         private UserLoginInfoBlock login_;
         private SingleFieldBuilderV3<WebServiceResponse, WebServiceResponse.Builder, WebServiceResponseOrBuilder> responseBuilder_;
         private WebServiceResponse response_;

         private Builder() {
            this.activeModules_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.activeModules_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private void ensureActiveModulesIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
               this.activeModules_ = new ArrayList<>(this.activeModules_);
               this.bitField0_ |= 1;
            }

         }

         public static final Descriptors.Descriptor getDescriptor() {
            return HRwsERM.internal_static_cyremex_gestione_corsi_renvalor_ERM_GetUserInfo_Response_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HRwsERM.internal_static_cyremex_gestione_corsi_renvalor_ERM_GetUserInfo_Response_fieldAccessorTable.ensureFieldAccessorsInitialized(HRwsERM.ERM_GetUserInfo_Response.class, HRwsERM.ERM_GetUserInfo_Response.Builder.class);
         }

         private RepeatedFieldBuilderV3<HRUserModuleData, HRUserModuleData.Builder, HRUserModuleDataOrBuilder> getActiveModulesFieldBuilder() {
            if (this.activeModulesBuilder_ == null) {
               this.activeModulesBuilder_ = new RepeatedFieldBuilderV3<>(this.activeModules_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
               this.activeModules_ = null;
            }

            return this.activeModulesBuilder_;
         }

         private SingleFieldBuilderV3<UserLoginInfoBlock, UserLoginInfoBlock.Builder, UserLoginInfoBlockOrBuilder> getLoginFieldBuilder() {
            if (this.loginBuilder_ == null) {
               this.loginBuilder_ = new SingleFieldBuilderV3<>(this.getLogin(), this.getParentForChildren(), this.isClean());
               this.login_ = null;
            }

            return this.loginBuilder_;
         }

         private SingleFieldBuilderV3<WebServiceResponse, WebServiceResponse.Builder, WebServiceResponseOrBuilder> getResponseFieldBuilder() {
            if (this.responseBuilder_ == null) {
               this.responseBuilder_ = new SingleFieldBuilderV3<>(this.getResponse(), this.getParentForChildren(), this.isClean());
               this.response_ = null;
            }

            return this.responseBuilder_;
         }

         private void maybeForceBuilderInitialization() {
            if (HRwsERM.ERM_GetUserInfo_Response.alwaysUseFieldBuilders) {
               this.getActiveModulesFieldBuilder();
            }

         }

         public HRwsERM.ERM_GetUserInfo_Response build() {
            HRwsERM.ERM_GetUserInfo_Response result = this.buildPartial();
            if (result.isInitialized()) {
               return result;
            } else {
               throw newUninitializedMessageException(result);
            }
         }

         public HRwsERM.ERM_GetUserInfo_Response buildPartial() {
            HRwsERM.ERM_GetUserInfo_Response result = new HRwsERM.ERM_GetUserInfo_Response(this);
            if (this.responseBuilder_ == null) {
               result.response_ = this.response_;
            } else {
               result.response_ = this.responseBuilder_.build();
            }

            if (this.activeModulesBuilder_ == null) {
               if ((this.bitField0_ & 1) != 0) {
                  this.activeModules_ = Collections.unmodifiableList(this.activeModules_);
                  this.bitField0_ &= -2;
               }

               result.activeModules_ = this.activeModules_;
            } else {
               result.activeModules_ = this.activeModulesBuilder_.build();
            }

            if (this.loginBuilder_ == null) {
               result.login_ = this.login_;
            } else {
               result.login_ = this.loginBuilder_.build();
            }

            this.onBuilt();
            return result;
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder clear() {
            super.clear();
            if (this.responseBuilder_ == null) {
               this.response_ = null;
            } else {
               this.response_ = null;
               this.responseBuilder_ = null;
            }

            if (this.activeModulesBuilder_ == null) {
               this.activeModules_ = Collections.emptyList();
               this.bitField0_ &= -2;
            } else {
               this.activeModulesBuilder_.clear();
            }

            if (this.loginBuilder_ == null) {
               this.login_ = null;
            } else {
               this.login_ = null;
               this.loginBuilder_ = null;
            }

            return this;
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder clearActiveModules() {
            if (this.activeModulesBuilder_ == null) {
               this.activeModules_ = Collections.emptyList();
               this.bitField0_ &= -2;
               this.onChanged();
            } else {
               this.activeModulesBuilder_.clear();
            }

            return this;
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder clearLogin() {
            if (this.loginBuilder_ == null) {
               this.login_ = null;
               this.onChanged();
            } else {
               this.login_ = null;
               this.loginBuilder_ = null;
            }

            return this;
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder clearResponse() {
            if (this.responseBuilder_ == null) {
               this.response_ = null;
               this.onChanged();
            } else {
               this.response_ = null;
               this.responseBuilder_ = null;
            }

            return this;
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder clone() {
            return super.clone();
         }

         public HRUserModuleData getActiveModules(int index) {
            if (this.activeModulesBuilder_ == null) {
               return this.activeModules_.get(index);
            } else {
               return this.activeModulesBuilder_.getMessage(index);
            }
         }

         public HRUserModuleData.Builder getActiveModulesBuilder(int index) {
            return this.getActiveModulesFieldBuilder().getBuilder(index);
         }

         public List<HRUserModuleData.Builder> getActiveModulesBuilderList() {
            return this.getActiveModulesFieldBuilder().getBuilderList();
         }

         public int getActiveModulesCount() {
            if (this.activeModulesBuilder_ == null) {
               return this.activeModules_.size();
            } else {
               return this.activeModulesBuilder_.getCount();
            }
         }

         public List<HRUserModuleData> getActiveModulesList() {
            if (this.activeModulesBuilder_ == null) {
               return Collections.unmodifiableList(this.activeModules_);
            } else {
               return this.activeModulesBuilder_.getMessageList();
            }
         }

         public HRUserModuleDataOrBuilder getActiveModulesOrBuilder(int index) {
            if (this.activeModulesBuilder_ == null) {
               return this.activeModules_.get(index);
            } else {
               return this.activeModulesBuilder_.getMessageOrBuilder(index);
            }
         }

         public List<? extends HRUserModuleDataOrBuilder> getActiveModulesOrBuilderList() {
            if (this.activeModulesBuilder_ != null) {
               return this.activeModulesBuilder_.getMessageOrBuilderList();
            } else {
               return Collections.unmodifiableList(this.activeModules_);
            }
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return HRwsERM.internal_static_cyremex_gestione_corsi_renvalor_ERM_GetUserInfo_Response_descriptor;
         }

         public HRwsERM.ERM_GetUserInfo_Response getDefaultInstanceForType() {
            return HRwsERM.ERM_GetUserInfo_Response.getDefaultInstance();
         }

         public UserLoginInfoBlock getLogin() {
            if (this.loginBuilder_ == null) {
               UserLoginInfoBlock login = this.login_;
               if (login == null) {
                  login = UserLoginInfoBlock.getDefaultInstance();
               }

               return login;
            } else {
               return this.loginBuilder_.getMessage();
            }
         }

         public UserLoginInfoBlock.Builder getLoginBuilder() {
            this.onChanged();
            return this.getLoginFieldBuilder().getBuilder();
         }

         public UserLoginInfoBlockOrBuilder getLoginOrBuilder() {
            if (this.loginBuilder_ != null) {
               return this.loginBuilder_.getMessageOrBuilder();
            } else {
               UserLoginInfoBlock login = this.login_;
               if (login == null) {
                  login = UserLoginInfoBlock.getDefaultInstance();
               }

               return login;
            }
         }

         public WebServiceResponse getResponse() {
            if (this.responseBuilder_ == null) {
               WebServiceResponse response = this.response_;
               if (response == null) {
                  response = WebServiceResponse.getDefaultInstance();
               }

               return response;
            } else {
               return this.responseBuilder_.getMessage();
            }
         }

         public WebServiceResponse.Builder getResponseBuilder() {
            this.onChanged();
            return this.getResponseFieldBuilder().getBuilder();
         }

         public WebServiceResponseOrBuilder getResponseOrBuilder() {
            if (this.responseBuilder_ != null) {
               return this.responseBuilder_.getMessageOrBuilder();
            } else {
               WebServiceResponse response = this.response_;
               if (response == null) {
                  response = WebServiceResponse.getDefaultInstance();
               }

               return response;
            }
         }

         public boolean hasLogin() {
            return this.loginBuilder_ != null || this.login_ != null;
         }

         public boolean hasResponse() {
            return this.responseBuilder_ != null || this.response_ != null;
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder mergeFrom(Message other) {
            if (other instanceof HRwsERM.ERM_GetUserInfo_Response) {
               return this.mergeFrom((HRwsERM.ERM_GetUserInfo_Response)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder mergeFrom(HRwsERM.ERM_GetUserInfo_Response other) {
            if (other == HRwsERM.ERM_GetUserInfo_Response.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasResponse()) {
                  this.mergeResponse(other.getResponse());
               }

               if (this.activeModulesBuilder_ == null) {
                  if (!other.activeModules_.isEmpty()) {
                     if (this.activeModules_.isEmpty()) {
                        this.activeModules_ = other.activeModules_;
                        this.bitField0_ &= -2;
                     } else {
                        this.ensureActiveModulesIsMutable();
                        this.activeModules_.addAll(other.activeModules_);
                     }

                     this.onChanged();
                  }
               } else if (!other.activeModules_.isEmpty()) {
                  if (this.activeModulesBuilder_.isEmpty()) {
                     this.activeModulesBuilder_.dispose();
                     this.activeModulesBuilder_ = null;
                     this.activeModules_ = other.activeModules_;
                     this.bitField0_ &= -2;
                     this.activeModulesBuilder_ = HRwsERM.ERM_GetUserInfo_Response.alwaysUseFieldBuilders ? this.getActiveModulesFieldBuilder() : null;
                  } else {
                     this.activeModulesBuilder_.addAllMessages(other.activeModules_);
                  }
               }

               if (other.hasLogin()) {
                  this.mergeLogin(other.getLogin());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            HRwsERM.ERM_GetUserInfo_Response parsedMessage = null;

            try {
               parsedMessage = HRwsERM.ERM_GetUserInfo_Response.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (HRwsERM.ERM_GetUserInfo_Response)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public final HRwsERM.ERM_GetUserInfo_Response.Builder mergeUnknownFields(UnknownFieldSet fields) {
            return super.mergeUnknownFields(fields);
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder removeActiveModules(int index) {
            if (this.activeModulesBuilder_ == null) {
               this.ensureActiveModulesIsMutable();
               this.activeModules_.remove(index);
               this.onChanged();
            } else {
               this.activeModulesBuilder_.remove(index);
            }

            return this;
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder setActiveModules(int index, HRUserModuleData.Builder builderForValue) {
            if (this.activeModulesBuilder_ == null) {
               this.ensureActiveModulesIsMutable();
               this.activeModules_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.activeModulesBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder setActiveModules(int index, HRUserModuleData value) {
            if (this.activeModulesBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureActiveModulesIsMutable();
               this.activeModules_.set(index, value);
               this.onChanged();
            } else {
               this.activeModulesBuilder_.setMessage(index, value);
            }

            return this;
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder setLogin(UserLoginInfoBlock.Builder builderForValue) {
            if (this.loginBuilder_ == null) {
               this.login_ = builderForValue.build();
               this.onChanged();
            } else {
               this.loginBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder setLogin(UserLoginInfoBlock value) {
            if (this.loginBuilder_ == null) {
               Objects.requireNonNull(value);
               this.login_ = value;
               this.onChanged();
            } else {
               this.loginBuilder_.setMessage(value);
            }

            return this;
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder setResponse(WebServiceResponse.Builder builderForValue) {
            if (this.responseBuilder_ == null) {
               this.response_ = builderForValue.build();
               this.onChanged();
            } else {
               this.responseBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder setResponse(WebServiceResponse value) {
            if (this.responseBuilder_ == null) {
               Objects.requireNonNull(value);
               this.response_ = value;
               this.onChanged();
            } else {
               this.responseBuilder_.setMessage(value);
            }

            return this;
         }

         public final HRwsERM.ERM_GetUserInfo_Response.Builder setUnknownFields(UnknownFieldSet fields) {
            return super.setUnknownFields(fields);
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder addActiveModules(int index, HRUserModuleData value) {
            if (this.activeModulesBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureActiveModulesIsMutable();
               this.activeModules_.add(index, value);
               this.onChanged();
            } else {
               this.activeModulesBuilder_.addMessage(index, value);
            }

            return this;
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder addActiveModules(int index, HRUserModuleData.Builder builderForValue) {
            if (this.activeModulesBuilder_ == null) {
               this.ensureActiveModulesIsMutable();
               this.activeModules_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.activeModulesBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder addActiveModules(HRUserModuleData.Builder builderForValue) {
            if (this.activeModulesBuilder_ == null) {
               this.ensureActiveModulesIsMutable();
               this.activeModules_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.activeModulesBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder addActiveModules(HRUserModuleData value) {
            if (this.activeModulesBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureActiveModulesIsMutable();
               this.activeModules_.add(value);
               this.onChanged();
            } else {
               this.activeModulesBuilder_.addMessage(value);
            }

            return this;
         }

         public HRUserModuleData.Builder addActiveModulesBuilder() {
            return this.getActiveModulesFieldBuilder().addBuilder(HRUserModuleData.getDefaultInstance());
         }

         public HRUserModuleData.Builder addActiveModulesBuilder(int index) {
            return this.getActiveModulesFieldBuilder().addBuilder(index, HRUserModuleData.getDefaultInstance());
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder addAllActiveModules(Iterable<? extends HRUserModuleData> values) {
            if (this.activeModulesBuilder_ == null) {
               this.ensureActiveModulesIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.activeModules_);
               this.onChanged();
            } else {
               this.activeModulesBuilder_.addAllMessages(values);
            }

            return this;
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder mergeLogin(UserLoginInfoBlock value) {
            if (this.loginBuilder_ == null) {
               UserLoginInfoBlock current = this.login_;
               if (current != null) {
                  value = UserLoginInfoBlock.newBuilder(current).mergeFrom(value).buildPartial();
               }

               this.login_ = value;
               this.onChanged();
            } else {
               this.loginBuilder_.mergeFrom(value);
            }

            return this;
         }

         public HRwsERM.ERM_GetUserInfo_Response.Builder mergeResponse(WebServiceResponse value) {
            if (this.responseBuilder_ == null) {
               WebServiceResponse current = this.response_;
               if (current != null) {
                  value = WebServiceResponse.newBuilder(current).mergeFrom(value).buildPartial();
               }

               this.response_ = value;
               this.onChanged();
            } else {
               this.responseBuilder_.mergeFrom(value);
            }

            return this;
         }

         public final boolean isInitialized() {
            return true;
         }
      }
   }

   public interface ERM_GetUserInfo_ResponseOrBuilder extends MessageOrBuilder {
      HRUserModuleData getActiveModules(int index);

      int getActiveModulesCount();

      List<HRUserModuleData> getActiveModulesList();

      HRUserModuleDataOrBuilder getActiveModulesOrBuilder(int index);

      List<? extends HRUserModuleDataOrBuilder> getActiveModulesOrBuilderList();

      UserLoginInfoBlock getLogin();

      UserLoginInfoBlockOrBuilder getLoginOrBuilder();

      WebServiceResponse getResponse();

      WebServiceResponseOrBuilder getResponseOrBuilder();

      boolean hasLogin();

      boolean hasResponse();
   }

   public static final class ERM_GetPortalInfo_Response extends GeneratedMessageV3 implements HRwsERM.ERM_GetPortalInfo_ResponseOrBuilder {
      public static final int HIDEREGISTERSTAMPBUTTON_FIELD_NUMBER = 5;
      public static final int LANGUAGES_FIELD_NUMBER = 3;
      public static final int RESPONSE_FIELD_NUMBER = 1;
      public static final int STAMPWRONGSEQUENCEPOLICY_FIELD_NUMBER = 4;
      public static final int WEBAPPS_FIELD_NUMBER = 2;
      private static final long serialVersionUID = 0L;
      private static final HRwsERM.ERM_GetPortalInfo_Response DEFAULT_INSTANCE = new HRwsERM.ERM_GetPortalInfo_Response();
      private static final Parser<HRwsERM.ERM_GetPortalInfo_Response> PARSER = new AbstractParser<HRwsERM.ERM_GetPortalInfo_Response>() {
         public HRwsERM.ERM_GetPortalInfo_Response parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new HRwsERM.ERM_GetPortalInfo_Response(input, extensionRegistry);
         }
      };
      private boolean hideRegisterStampButton_;
      private List<HRSiteLanguageData> languages_;
      private byte memoizedIsInitialized;
      private int stampWrongSequencePolicy_;
      private WebServiceResponse response_;
      private List<HRWebAppData> webapps_;

      private ERM_GetPortalInfo_Response() {
         this.memoizedIsInitialized = -1;
         this.webapps_ = Collections.emptyList();
         this.languages_ = Collections.emptyList();
      }

      private ERM_GetPortalInfo_Response(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         int mutableBitField0 = 0;
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               if (tag != 0) {
                  if (tag == 10) {
                     WebServiceResponse.Builder responseBuilder = null;
                     if (this.response_ != null) {
                        responseBuilder = this.response_.toBuilder();
                     }

                     this.response_ = input.readMessage(WebServiceResponse.parser(), extensionRegistry);
                     if (responseBuilder != null) {
                        responseBuilder.mergeFrom(this.response_);
                        this.response_ = responseBuilder.buildPartial();
                     }
                  } else if (tag != 18) {
                     if (tag != 26) {
                        if (tag != 32) {
                           if (tag != 40) {
                              if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                 continue;
                              }

                              done = true;
                           } else {
                              this.hideRegisterStampButton_ = input.readBool();
                           }
                        } else {
                           this.stampWrongSequencePolicy_ = input.readInt32();
                        }
                     } else {
                        if ((mutableBitField0 & 2) == 0) {
                           this.languages_ = new ArrayList<>();
                           mutableBitField0 |= 2;
                        }

                        this.languages_.add(input.readMessage(HRSiteLanguageData.parser(), extensionRegistry));
                     }
                  } else {
                     if ((mutableBitField0 & 1) == 0) {
                        this.webapps_ = new ArrayList<>();
                        mutableBitField0 |= 1;
                     }

                     this.webapps_.add(input.readMessage(HRWebAppData.parser(), extensionRegistry));
                  }
               } else {
                  done = true;
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            if ((mutableBitField0 & 1) != 0) {
               this.webapps_ = Collections.unmodifiableList(this.webapps_);
            }

            if ((mutableBitField0 & 2) != 0) {
               this.languages_ = Collections.unmodifiableList(this.languages_);
            }

            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
         }
      }

      private ERM_GetPortalInfo_Response(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      public static HRwsERM.ERM_GetPortalInfo_Response getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return HRwsERM.internal_static_cyremex_gestione_corsi_renvalor_ERM_GetPortalInfo_Response_descriptor;
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(HRwsERM.ERM_GetPortalInfo_Response prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static HRwsERM.ERM_GetPortalInfo_Response parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static HRwsERM.ERM_GetPortalInfo_Response parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static HRwsERM.ERM_GetPortalInfo_Response parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HRwsERM.ERM_GetPortalInfo_Response parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HRwsERM.ERM_GetPortalInfo_Response parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HRwsERM.ERM_GetPortalInfo_Response parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HRwsERM.ERM_GetPortalInfo_Response parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HRwsERM.ERM_GetPortalInfo_Response parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static HRwsERM.ERM_GetPortalInfo_Response parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HRwsERM.ERM_GetPortalInfo_Response parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static HRwsERM.ERM_GetPortalInfo_Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HRwsERM.ERM_GetPortalInfo_Response parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<HRwsERM.ERM_GetPortalInfo_Response> parser() {
         return PARSER;
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof HRwsERM.ERM_GetPortalInfo_Response)) {
            return super.equals(obj);
         } else {
            HRwsERM.ERM_GetPortalInfo_Response other = (HRwsERM.ERM_GetPortalInfo_Response)obj;
            if (this.hasResponse() != other.hasResponse()) {
               return false;
            } else {
               if (this.hasResponse()) {
                  if (!this.getResponse().equals(other.getResponse())) {
                     return false;
                  }
               }

               if (!this.getWebappsList().equals(other.getWebappsList())) {
                  return false;
               } else if (!this.getLanguagesList().equals(other.getLanguagesList())) {
                  return false;
               } else if (this.getStampWrongSequencePolicy() != other.getStampWrongSequencePolicy()) {
                  return false;
               } else if (this.getHideRegisterStampButton() != other.getHideRegisterStampButton()) {
                  return false;
               } else if (!this.unknownFields.equals(other.unknownFields)) {
                  return false;
               } else {
                  return true;
               }
            }
         }
      }

      public HRwsERM.ERM_GetPortalInfo_Response getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public boolean getHideRegisterStampButton() {
         return this.hideRegisterStampButton_;
      }

      public HRSiteLanguageData getLanguages(int index) {
         return this.languages_.get(index);
      }

      public int getLanguagesCount() {
         return this.languages_.size();
      }

      public List<HRSiteLanguageData> getLanguagesList() {
         return this.languages_;
      }

      public HRSiteLanguageDataOrBuilder getLanguagesOrBuilder(int index) {
         return this.languages_.get(index);
      }

      public List<? extends HRSiteLanguageDataOrBuilder> getLanguagesOrBuilderList() {
         return this.languages_;
      }

      public Parser<HRwsERM.ERM_GetPortalInfo_Response> getParserForType() {
         return PARSER;
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.response_ != null) {
               size = 0 + CodedOutputStream.computeMessageSize(1, this.getResponse());
            }

            for(int i = 0; i < this.webapps_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(2, this.webapps_.get(i));
            }

            for(int i = 0; i < this.languages_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(3, this.languages_.get(i));
            }

            int stampWrongSequencePolicy = this.stampWrongSequencePolicy_;
            if (stampWrongSequencePolicy != 0) {
               size += CodedOutputStream.computeInt32Size(4, stampWrongSequencePolicy);
            }

            if (this.hideRegisterStampButton_) {
               size += CodedOutputStream.computeBoolSize(5, this.hideRegisterStampButton_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public int getStampWrongSequencePolicy() {
         return this.stampWrongSequencePolicy_;
      }

      public WebServiceResponse getResponse() {
         WebServiceResponse response = this.response_;
         if (response == null) {
            response = WebServiceResponse.getDefaultInstance();
         }

         return response;
      }

      public WebServiceResponseOrBuilder getResponseOrBuilder() {
         return this.getResponse();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public HRWebAppData getWebapps(int index) {
         return this.webapps_.get(index);
      }

      public int getWebappsCount() {
         return this.webapps_.size();
      }

      public List<HRWebAppData> getWebappsList() {
         return this.webapps_;
      }

      public HRWebAppDataOrBuilder getWebappsOrBuilder(int index) {
         return this.webapps_.get(index);
      }

      public List<? extends HRWebAppDataOrBuilder> getWebappsOrBuilderList() {
         return this.webapps_;
      }

      public boolean hasResponse() {
         return this.response_ != null;
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasResponse()) {
               hash = (hash * 37 + 1) * 53 + this.getResponse().hashCode();
            }

            if (this.getWebappsCount() > 0) {
               hash = (hash * 37 + 2) * 53 + this.getWebappsList().hashCode();
            }

            if (this.getLanguagesCount() > 0) {
               hash = (hash * 37 + 3) * 53 + this.getLanguagesList().hashCode();
            }

            hash = (((hash * 37 + 4) * 53 + this.getStampWrongSequencePolicy()) * 37 + 5) * 53 + Internal.hashBoolean(this.getHideRegisterStampButton());
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new Builder(parent);
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new HRwsERM.ERM_GetPortalInfo_Response();
      }

      public HRwsERM.ERM_GetPortalInfo_Response.Builder newBuilderForType() {
         return newBuilder();
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return HRwsERM.internal_static_cyremex_gestione_corsi_renvalor_ERM_GetPortalInfo_Response_fieldAccessorTable.ensureFieldAccessorsInitialized(HRwsERM.ERM_GetPortalInfo_Response.class, HRwsERM.ERM_GetPortalInfo_Response.Builder.class);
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

      public HRwsERM.ERM_GetPortalInfo_Response.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new HRwsERM.ERM_GetPortalInfo_Response.Builder() : (new HRwsERM.ERM_GetPortalInfo_Response.Builder()).mergeFrom(this);
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.response_ != null) {
            output.writeMessage(1, this.getResponse());
         }

         for(int i = 0; i < this.webapps_.size(); ++i) {
            output.writeMessage(2, this.webapps_.get(i));
         }

         for(int i = 0; i < this.languages_.size(); ++i) {
            output.writeMessage(3, this.languages_.get(i));
         }

         int stampWrongSequencePolicy = this.stampWrongSequencePolicy_;
         if (stampWrongSequencePolicy != 0) {
            output.writeInt32(4, stampWrongSequencePolicy);
         }

         boolean hideRegisterStampButton = this.hideRegisterStampButton_;
         if (hideRegisterStampButton) {
            output.writeBool(5, hideRegisterStampButton);
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<HRwsERM.ERM_GetPortalInfo_Response.Builder> implements HRwsERM.ERM_GetPortalInfo_ResponseOrBuilder {
         private int bitField0_;
         private boolean hideRegisterStampButton_;
         private RepeatedFieldBuilderV3<HRSiteLanguageData, HRSiteLanguageData.Builder, HRSiteLanguageDataOrBuilder> languagesBuilder_;
         private List<HRSiteLanguageData> languages_;
         private SingleFieldBuilderV3<WebServiceResponse, WebServiceResponse.Builder, WebServiceResponseOrBuilder> responseBuilder_;
         private WebServiceResponse response_;
         private int stampWrongSequencePolicy_;
         private RepeatedFieldBuilderV3<HRWebAppData, HRWebAppData.Builder, HRWebAppDataOrBuilder> webappsBuilder_;
         private List<HRWebAppData> webapps_;

         private Builder() {
            this.webapps_ = Collections.emptyList();
            this.languages_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.webapps_ = Collections.emptyList();
            this.languages_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private void ensureLanguagesIsMutable() {
            if ((this.bitField0_ & 2) == 0) {
               this.languages_ = new ArrayList<>(this.languages_);
               this.bitField0_ |= 2;
            }

         }

         private void ensureWebappsIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
               this.webapps_ = new ArrayList<>(this.webapps_);
               this.bitField0_ |= 1;
            }

         }

         public static final Descriptors.Descriptor getDescriptor() {
            return HRwsERM.internal_static_cyremex_gestione_corsi_renvalor_ERM_GetPortalInfo_Response_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HRwsERM.internal_static_cyremex_gestione_corsi_renvalor_ERM_GetPortalInfo_Response_fieldAccessorTable.ensureFieldAccessorsInitialized(HRwsERM.ERM_GetPortalInfo_Response.class, HRwsERM.ERM_GetPortalInfo_Response.Builder.class);
         }

         private RepeatedFieldBuilderV3<HRSiteLanguageData, HRSiteLanguageData.Builder, HRSiteLanguageDataOrBuilder> getLanguagesFieldBuilder() {
            if (this.languagesBuilder_ == null) {
               this.languagesBuilder_ = new RepeatedFieldBuilderV3<>(this.languages_, (this.bitField0_ & 2) != 0, this.getParentForChildren(), this.isClean());
               this.languages_ = null;
            }

            return this.languagesBuilder_;
         }

         private SingleFieldBuilderV3<WebServiceResponse, WebServiceResponse.Builder, WebServiceResponseOrBuilder> getResponseFieldBuilder() {
            if (this.responseBuilder_ == null) {
               this.responseBuilder_ = new SingleFieldBuilderV3<>(this.getResponse(), this.getParentForChildren(), this.isClean());
               this.response_ = null;
            }

            return this.responseBuilder_;
         }

         private RepeatedFieldBuilderV3<HRWebAppData, HRWebAppData.Builder, HRWebAppDataOrBuilder> getWebappsFieldBuilder() {
            if (this.webappsBuilder_ == null) {
               this.webappsBuilder_ = new RepeatedFieldBuilderV3<>(this.webapps_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
               this.webapps_ = null;
            }

            return this.webappsBuilder_;
         }

         private void maybeForceBuilderInitialization() {
            if (HRwsERM.ERM_GetPortalInfo_Response.alwaysUseFieldBuilders) {
               this.getWebappsFieldBuilder();
               this.getLanguagesFieldBuilder();
            }

         }

         public HRwsERM.ERM_GetPortalInfo_Response build() {
            HRwsERM.ERM_GetPortalInfo_Response result = this.buildPartial();
            if (result.isInitialized()) {
               return result;
            } else {
               throw newUninitializedMessageException(result);
            }
         }

         public HRwsERM.ERM_GetPortalInfo_Response buildPartial() {
            HRwsERM.ERM_GetPortalInfo_Response result = new HRwsERM.ERM_GetPortalInfo_Response(this);
            if (this.responseBuilder_ == null) {
               result.response_ = this.response_;
            } else {
               result.response_ = this.responseBuilder_.build();
            }

            if (this.webappsBuilder_ == null) {
               if ((this.bitField0_ & 1) != 0) {
                  this.webapps_ = Collections.unmodifiableList(this.webapps_);
                  this.bitField0_ &= -2;
               }

               result.webapps_ = this.webapps_;
            } else {
               result.webapps_ = this.webappsBuilder_.build();
            }

            if (this.languagesBuilder_ == null) {
               if ((this.bitField0_ & 2) != 0) {
                  this.languages_ = Collections.unmodifiableList(this.languages_);
                  this.bitField0_ &= -3;
               }

               result.languages_ = this.languages_;
            } else {
               result.languages_ = this.languagesBuilder_.build();
            }

            result.stampWrongSequencePolicy_ = this.stampWrongSequencePolicy_;
            result.hideRegisterStampButton_ = this.hideRegisterStampButton_;
            this.onBuilt();
            return result;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder clear() {
            super.clear();
            if (this.responseBuilder_ == null) {
               this.response_ = null;
            } else {
               this.response_ = null;
               this.responseBuilder_ = null;
            }

            if (this.webappsBuilder_ == null) {
               this.webapps_ = Collections.emptyList();
               this.bitField0_ &= -2;
            } else {
               this.webappsBuilder_.clear();
            }

            if (this.languagesBuilder_ == null) {
               this.languages_ = Collections.emptyList();
               this.bitField0_ &= -3;
            } else {
               this.languagesBuilder_.clear();
            }

            this.stampWrongSequencePolicy_ = 0;
            this.hideRegisterStampButton_ = false;
            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder clearHideRegisterStampButton() {
            this.hideRegisterStampButton_ = false;
            this.onChanged();
            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder clearLanguages() {
            if (this.languagesBuilder_ == null) {
               this.languages_ = Collections.emptyList();
               this.bitField0_ &= -3;
               this.onChanged();
            } else {
               this.languagesBuilder_.clear();
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder clearResponse() {
            if (this.responseBuilder_ == null) {
               this.response_ = null;
               this.onChanged();
            } else {
               this.response_ = null;
               this.responseBuilder_ = null;
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder clearStampWrongSequencePolicy() {
            this.stampWrongSequencePolicy_ = 0;
            this.onChanged();
            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder clearWebapps() {
            if (this.webappsBuilder_ == null) {
               this.webapps_ = Collections.emptyList();
               this.bitField0_ &= -2;
               this.onChanged();
            } else {
               this.webappsBuilder_.clear();
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder clone() {
            return super.clone();
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return HRwsERM.internal_static_cyremex_gestione_corsi_renvalor_ERM_GetPortalInfo_Response_descriptor;
         }

         public HRwsERM.ERM_GetPortalInfo_Response getDefaultInstanceForType() {
            return HRwsERM.ERM_GetPortalInfo_Response.getDefaultInstance();
         }

         public boolean getHideRegisterStampButton() {
            return this.hideRegisterStampButton_;
         }

         public HRSiteLanguageData getLanguages(int index) {
            if (this.languagesBuilder_ == null) {
               return this.languages_.get(index);
            } else {
               return this.languagesBuilder_.getMessage(index);
            }
         }

         public HRSiteLanguageData.Builder getLanguagesBuilder(int index) {
            return this.getLanguagesFieldBuilder().getBuilder(index);
         }

         public List<HRSiteLanguageData.Builder> getLanguagesBuilderList() {
            return this.getLanguagesFieldBuilder().getBuilderList();
         }

         public int getLanguagesCount() {
            if (this.languagesBuilder_ == null) {
               return this.languages_.size();
            } else {
               return this.languagesBuilder_.getCount();
            }
         }

         public List<HRSiteLanguageData> getLanguagesList() {
            if (this.languagesBuilder_ == null) {
               return Collections.unmodifiableList(this.languages_);
            } else {
               return this.languagesBuilder_.getMessageList();
            }
         }

         public HRSiteLanguageDataOrBuilder getLanguagesOrBuilder(int index) {
            if (this.languagesBuilder_ == null) {
               return this.languages_.get(index);
            } else {
               return this.languagesBuilder_.getMessageOrBuilder(index);
            }
         }

         public List<? extends HRSiteLanguageDataOrBuilder> getLanguagesOrBuilderList() {
            if (this.languagesBuilder_ != null) {
               return this.languagesBuilder_.getMessageOrBuilderList();
            } else {
               return Collections.unmodifiableList(this.languages_);
            }
         }

         public int getStampWrongSequencePolicy() {
            return this.stampWrongSequencePolicy_;
         }

         public WebServiceResponse getResponse() {
            if (this.responseBuilder_ == null) {
               WebServiceResponse response = this.response_;
               if (response == null) {
                  response = WebServiceResponse.getDefaultInstance();
               }

               return response;
            } else {
               return this.responseBuilder_.getMessage();
            }
         }

         public WebServiceResponse.Builder getResponseBuilder() {
            this.onChanged();
            return this.getResponseFieldBuilder().getBuilder();
         }

         public WebServiceResponseOrBuilder getResponseOrBuilder() {
            if (this.responseBuilder_ != null) {
               return this.responseBuilder_.getMessageOrBuilder();
            } else {
               WebServiceResponse response = this.response_;
               if (response == null) {
                  response = WebServiceResponse.getDefaultInstance();
               }

               return response;
            }
         }

         public HRWebAppData getWebapps(int index) {
            if (this.webappsBuilder_ == null) {
               return this.webapps_.get(index);
            } else {
               return this.webappsBuilder_.getMessage(index);
            }
         }

         public HRWebAppData.Builder getWebappsBuilder(int index) {
            return this.getWebappsFieldBuilder().getBuilder(index);
         }

         public List<HRWebAppData.Builder> getWebappsBuilderList() {
            return this.getWebappsFieldBuilder().getBuilderList();
         }

         public int getWebappsCount() {
            if (this.webappsBuilder_ == null) {
               return this.webapps_.size();
            } else {
               return this.webappsBuilder_.getCount();
            }
         }

         public List<HRWebAppData> getWebappsList() {
            if (this.webappsBuilder_ == null) {
               return Collections.unmodifiableList(this.webapps_);
            } else {
               return this.webappsBuilder_.getMessageList();
            }
         }

         public HRWebAppDataOrBuilder getWebappsOrBuilder(int index) {
            if (this.webappsBuilder_ == null) {
               return this.webapps_.get(index);
            } else {
               return this.webappsBuilder_.getMessageOrBuilder(index);
            }
         }

         public List<? extends HRWebAppDataOrBuilder> getWebappsOrBuilderList() {
            if (this.webappsBuilder_ != null) {
               return this.webappsBuilder_.getMessageOrBuilderList();
            } else {
               return Collections.unmodifiableList(this.webapps_);
            }
         }

         public boolean hasResponse() {
            return this.responseBuilder_ != null || this.response_ != null;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder mergeFrom(Message other) {
            if (other instanceof HRwsERM.ERM_GetPortalInfo_Response) {
               return this.mergeFrom((HRwsERM.ERM_GetPortalInfo_Response)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder mergeFrom(HRwsERM.ERM_GetPortalInfo_Response other) {
            if (other == HRwsERM.ERM_GetPortalInfo_Response.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasResponse()) {
                  this.mergeResponse(other.getResponse());
               }

               if (this.webappsBuilder_ == null) {
                  if (!other.webapps_.isEmpty()) {
                     if (this.webapps_.isEmpty()) {
                        this.webapps_ = other.webapps_;
                        this.bitField0_ &= -2;
                     } else {
                        this.ensureWebappsIsMutable();
                        this.webapps_.addAll(other.webapps_);
                     }

                     this.onChanged();
                  }
               } else if (!other.webapps_.isEmpty()) {
                  if (this.webappsBuilder_.isEmpty()) {
                     this.webappsBuilder_.dispose();
                     this.webappsBuilder_ = null;
                     this.webapps_ = other.webapps_;
                     this.bitField0_ &= -2;
                     this.webappsBuilder_ = HRwsERM.ERM_GetPortalInfo_Response.alwaysUseFieldBuilders ? this.getWebappsFieldBuilder() : null;
                  } else {
                     this.webappsBuilder_.addAllMessages(other.webapps_);
                  }
               }

               if (this.languagesBuilder_ == null) {
                  if (!other.languages_.isEmpty()) {
                     if (this.languages_.isEmpty()) {
                        this.languages_ = other.languages_;
                        this.bitField0_ &= -3;
                     } else {
                        this.ensureLanguagesIsMutable();
                        this.languages_.addAll(other.languages_);
                     }

                     this.onChanged();
                  }
               } else if (!other.languages_.isEmpty()) {
                  if (this.languagesBuilder_.isEmpty()) {
                     this.languagesBuilder_.dispose();
                     this.languagesBuilder_ = null;
                     this.languages_ = other.languages_;
                     this.bitField0_ &= -3;
                     this.languagesBuilder_ = HRwsERM.ERM_GetPortalInfo_Response.alwaysUseFieldBuilders ? this.getLanguagesFieldBuilder() : null;
                  } else {
                     this.languagesBuilder_.addAllMessages(other.languages_);
                  }
               }

               if (other.getStampWrongSequencePolicy() != 0) {
                  this.setStampWrongSequencePolicy(other.getStampWrongSequencePolicy());
               }

               if (other.getHideRegisterStampButton()) {
                  this.setHideRegisterStampButton(other.getHideRegisterStampButton());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            HRwsERM.ERM_GetPortalInfo_Response parsedMessage = null;

            try {
               parsedMessage = HRwsERM.ERM_GetPortalInfo_Response.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (HRwsERM.ERM_GetPortalInfo_Response)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public final HRwsERM.ERM_GetPortalInfo_Response.Builder mergeUnknownFields(UnknownFieldSet fields) {
            return super.mergeUnknownFields(fields);
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder mergeResponse(WebServiceResponse value) {
            if (this.responseBuilder_ == null) {
               WebServiceResponse current = this.response_;
               if (current != null) {
                  value = WebServiceResponse.newBuilder(current).mergeFrom(value).buildPartial();
               }

               this.response_ = value;
               this.onChanged();
            } else {
               this.responseBuilder_.mergeFrom(value);
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder removeLanguages(int index) {
            if (this.languagesBuilder_ == null) {
               this.ensureLanguagesIsMutable();
               this.languages_.remove(index);
               this.onChanged();
            } else {
               this.languagesBuilder_.remove(index);
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder removeWebapps(int index) {
            if (this.webappsBuilder_ == null) {
               this.ensureWebappsIsMutable();
               this.webapps_.remove(index);
               this.onChanged();
            } else {
               this.webappsBuilder_.remove(index);
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder setHideRegisterStampButton(boolean value) {
            this.hideRegisterStampButton_ = value;
            this.onChanged();
            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder setLanguages(int index, HRSiteLanguageData.Builder builderForValue) {
            if (this.languagesBuilder_ == null) {
               this.ensureLanguagesIsMutable();
               this.languages_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.languagesBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder setLanguages(int index, HRSiteLanguageData value) {
            if (this.languagesBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureLanguagesIsMutable();
               this.languages_.set(index, value);
               this.onChanged();
            } else {
               this.languagesBuilder_.setMessage(index, value);
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder setResponse(WebServiceResponse.Builder builderForValue) {
            if (this.responseBuilder_ == null) {
               this.response_ = builderForValue.build();
               this.onChanged();
            } else {
               this.responseBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder setResponse(WebServiceResponse value) {
            if (this.responseBuilder_ == null) {
               Objects.requireNonNull(value);
               this.response_ = value;
               this.onChanged();
            } else {
               this.responseBuilder_.setMessage(value);
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder setStampWrongSequencePolicy(int value) {
            this.stampWrongSequencePolicy_ = value;
            this.onChanged();
            return this;
         }

         public final HRwsERM.ERM_GetPortalInfo_Response.Builder setUnknownFields(UnknownFieldSet fields) {
            return super.setUnknownFields(fields);
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder setWebapps(int index, HRWebAppData.Builder builderForValue) {
            if (this.webappsBuilder_ == null) {
               this.ensureWebappsIsMutable();
               this.webapps_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.webappsBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder setWebapps(int index, HRWebAppData value) {
            if (this.webappsBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureWebappsIsMutable();
               this.webapps_.set(index, value);
               this.onChanged();
            } else {
               this.webappsBuilder_.setMessage(index, value);
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder addAllLanguages(Iterable<? extends HRSiteLanguageData> values) {
            if (this.languagesBuilder_ == null) {
               this.ensureLanguagesIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.languages_);
               this.onChanged();
            } else {
               this.languagesBuilder_.addAllMessages(values);
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder addAllWebapps(Iterable<? extends HRWebAppData> values) {
            if (this.webappsBuilder_ == null) {
               this.ensureWebappsIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.webapps_);
               this.onChanged();
            } else {
               this.webappsBuilder_.addAllMessages(values);
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder addLanguages(int index, HRSiteLanguageData value) {
            if (this.languagesBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureLanguagesIsMutable();
               this.languages_.add(index, value);
               this.onChanged();
            } else {
               this.languagesBuilder_.addMessage(index, value);
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder addLanguages(int index, HRSiteLanguageData.Builder builderForValue) {
            if (this.languagesBuilder_ == null) {
               this.ensureLanguagesIsMutable();
               this.languages_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.languagesBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder addLanguages(HRSiteLanguageData.Builder builderForValue) {
            if (this.languagesBuilder_ == null) {
               this.ensureLanguagesIsMutable();
               this.languages_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.languagesBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder addLanguages(HRSiteLanguageData value) {
            if (this.languagesBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureLanguagesIsMutable();
               this.languages_.add(value);
               this.onChanged();
            } else {
               this.languagesBuilder_.addMessage(value);
            }

            return this;
         }

         public HRSiteLanguageData.Builder addLanguagesBuilder() {
            return this.getLanguagesFieldBuilder().addBuilder(HRSiteLanguageData.getDefaultInstance());
         }

         public HRSiteLanguageData.Builder addLanguagesBuilder(int index) {
            return this.getLanguagesFieldBuilder().addBuilder(index, HRSiteLanguageData.getDefaultInstance());
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder addWebapps(int index, HRWebAppData.Builder builderForValue) {
            if (this.webappsBuilder_ == null) {
               this.ensureWebappsIsMutable();
               this.webapps_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.webappsBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder addWebapps(int index, HRWebAppData value) {
            if (this.webappsBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureWebappsIsMutable();
               this.webapps_.add(index, value);
               this.onChanged();
            } else {
               this.webappsBuilder_.addMessage(index, value);
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder addWebapps(HRWebAppData.Builder builderForValue) {
            if (this.webappsBuilder_ == null) {
               this.ensureWebappsIsMutable();
               this.webapps_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.webappsBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public HRwsERM.ERM_GetPortalInfo_Response.Builder addWebapps(HRWebAppData value) {
            if (this.webappsBuilder_ == null) {
               Objects.requireNonNull(value);
               this.ensureWebappsIsMutable();
               this.webapps_.add(value);
               this.onChanged();
            } else {
               this.webappsBuilder_.addMessage(value);
            }

            return this;
         }

         public HRWebAppData.Builder addWebappsBuilder() {
            return this.getWebappsFieldBuilder().addBuilder(HRWebAppData.getDefaultInstance());
         }

         public HRWebAppData.Builder addWebappsBuilder(int index) {
            return this.getWebappsFieldBuilder().addBuilder(index, HRWebAppData.getDefaultInstance());
         }

         public final boolean isInitialized() {
            return true;
         }
      }
   }

   public interface ERM_GetPortalInfo_ResponseOrBuilder extends MessageOrBuilder {
      boolean getHideRegisterStampButton();

      HRSiteLanguageData getLanguages(int index);

      int getLanguagesCount();

      List<HRSiteLanguageData> getLanguagesList();

      HRSiteLanguageDataOrBuilder getLanguagesOrBuilder(int index);

      List<? extends HRSiteLanguageDataOrBuilder> getLanguagesOrBuilderList();

      int getStampWrongSequencePolicy();

      WebServiceResponse getResponse();

      WebServiceResponseOrBuilder getResponseOrBuilder();

      HRWebAppData getWebapps(int index);

      int getWebappsCount();

      List<HRWebAppData> getWebappsList();

      HRWebAppDataOrBuilder getWebappsOrBuilder(int index);

      List<? extends HRWebAppDataOrBuilder> getWebappsOrBuilderList();

      boolean hasResponse();
   }

   public static final class ERM_RegisterDevice_Response extends GeneratedMessageV3 implements HRwsERM.ERM_RegisterDevice_ResponseOrBuilder {
      public static final int DEVICE_LOCKED_FIELD_NUMBER = 2;
      public static final int RESPONSE_FIELD_NUMBER = 1;
      private static final long serialVersionUID = 0L;
      private static final HRwsERM.ERM_RegisterDevice_Response DEFAULT_INSTANCE = new HRwsERM.ERM_RegisterDevice_Response();
      private static final Parser<HRwsERM.ERM_RegisterDevice_Response> PARSER = new AbstractParser<HRwsERM.ERM_RegisterDevice_Response>() {
         public HRwsERM.ERM_RegisterDevice_Response parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new HRwsERM.ERM_RegisterDevice_Response(input, extensionRegistry);
         }
      };
      private boolean deviceLocked_;
      private byte memoizedIsInitialized;
      private WebServiceResponse response_;

      private ERM_RegisterDevice_Response() {
         this.memoizedIsInitialized = -1;
      }

      private ERM_RegisterDevice_Response(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               if (tag != 0) {
                  if (tag != 10) {
                     if (tag != 16) {
                        if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                           continue;
                        }

                        done = true;
                     } else {
                        this.deviceLocked_ = input.readBool();
                     }
                  } else {
                     WebServiceResponse.Builder responseBuilder = null;
                     if (this.response_ != null) {
                        responseBuilder = this.response_.toBuilder();
                     }

                     this.response_ = input.readMessage(WebServiceResponse.parser(), extensionRegistry);
                     if (responseBuilder != null) {
                        responseBuilder.mergeFrom(this.response_);
                        this.response_ = responseBuilder.buildPartial();
                     }
                  }
               } else {
                  done = true;
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
         }
      }

      private ERM_RegisterDevice_Response(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      public static HRwsERM.ERM_RegisterDevice_Response getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return HRwsERM.internal_static_cyremex_gestione_corsi_renvalor_ERM_RegisterDevice_Response_descriptor;
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(HRwsERM.ERM_RegisterDevice_Response prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static HRwsERM.ERM_RegisterDevice_Response parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static HRwsERM.ERM_RegisterDevice_Response parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static HRwsERM.ERM_RegisterDevice_Response parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HRwsERM.ERM_RegisterDevice_Response parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HRwsERM.ERM_RegisterDevice_Response parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HRwsERM.ERM_RegisterDevice_Response parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HRwsERM.ERM_RegisterDevice_Response parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HRwsERM.ERM_RegisterDevice_Response parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static HRwsERM.ERM_RegisterDevice_Response parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HRwsERM.ERM_RegisterDevice_Response parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static HRwsERM.ERM_RegisterDevice_Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HRwsERM.ERM_RegisterDevice_Response parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<HRwsERM.ERM_RegisterDevice_Response> parser() {
         return PARSER;
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof HRwsERM.ERM_RegisterDevice_Response)) {
            return super.equals(obj);
         } else {
            HRwsERM.ERM_RegisterDevice_Response other = (HRwsERM.ERM_RegisterDevice_Response)obj;
            if (this.hasResponse() != other.hasResponse()) {
               return false;
            } else {
               if (this.hasResponse()) {
                  if (!this.getResponse().equals(other.getResponse())) {
                     return false;
                  }
               }

               if (this.getDeviceLocked() != other.getDeviceLocked()) {
                  return false;
               } else if (!this.unknownFields.equals(other.unknownFields)) {
                  return false;
               } else {
                  return true;
               }
            }
         }
      }

      public HRwsERM.ERM_RegisterDevice_Response getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public boolean getDeviceLocked() {
         return this.deviceLocked_;
      }

      public Parser<HRwsERM.ERM_RegisterDevice_Response> getParserForType() {
         return PARSER;
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.response_ != null) {
               size = 0 + CodedOutputStream.computeMessageSize(1, this.getResponse());
            }

            boolean deviceLocked = this.deviceLocked_;
            if (deviceLocked) {
               size += CodedOutputStream.computeBoolSize(2, deviceLocked);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public WebServiceResponse getResponse() {
         WebServiceResponse response = this.response_;
         if (response == null) {
            response = WebServiceResponse.getDefaultInstance();
         }

         return response;
      }

      public WebServiceResponseOrBuilder getResponseOrBuilder() {
         return this.getResponse();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public boolean hasResponse() {
         return this.response_ != null;
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasResponse()) {
               hash = (hash * 37 + 1) * 53 + this.getResponse().hashCode();
            }

            hash = (hash * 37 + 2) * 53 + Internal.hashBoolean(this.getDeviceLocked());
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new Builder(parent);
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new HRwsERM.ERM_RegisterDevice_Response();
      }

      public HRwsERM.ERM_RegisterDevice_Response.Builder newBuilderForType() {
         return newBuilder();
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return HRwsERM.internal_static_cyremex_gestione_corsi_renvalor_ERM_RegisterDevice_Response_fieldAccessorTable.ensureFieldAccessorsInitialized(HRwsERM.ERM_RegisterDevice_Response.class, HRwsERM.ERM_RegisterDevice_Response.Builder.class);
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

      public HRwsERM.ERM_RegisterDevice_Response.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new HRwsERM.ERM_RegisterDevice_Response.Builder() : (new HRwsERM.ERM_RegisterDevice_Response.Builder()).mergeFrom(this);
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.response_ != null) {
            output.writeMessage(1, this.getResponse());
         }

         boolean deviceLocked = this.deviceLocked_;
         if (deviceLocked) {
            output.writeBool(2, deviceLocked);
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<HRwsERM.ERM_RegisterDevice_Response.Builder> implements HRwsERM.ERM_RegisterDevice_ResponseOrBuilder {
         private boolean deviceLocked_;
         private SingleFieldBuilderV3<WebServiceResponse, WebServiceResponse.Builder, WebServiceResponseOrBuilder> responseBuilder_;
         private WebServiceResponse response_;

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return HRwsERM.internal_static_cyremex_gestione_corsi_renvalor_ERM_RegisterDevice_Response_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HRwsERM.internal_static_cyremex_gestione_corsi_renvalor_ERM_RegisterDevice_Response_fieldAccessorTable.ensureFieldAccessorsInitialized(HRwsERM.ERM_RegisterDevice_Response.class, HRwsERM.ERM_RegisterDevice_Response.Builder.class);
         }

         private SingleFieldBuilderV3<WebServiceResponse, WebServiceResponse.Builder, WebServiceResponseOrBuilder> getResponseFieldBuilder() {
            if (this.responseBuilder_ == null) {
               this.responseBuilder_ = new SingleFieldBuilderV3<>(this.getResponse(), this.getParentForChildren(), this.isClean());
               this.response_ = null;
            }

            return this.responseBuilder_;
         }

         private void maybeForceBuilderInitialization() {
            // no repeated fields to initialize eagerly
            boolean alwaysUseFieldBuilders = HRwsERM.ERM_RegisterDevice_Response.alwaysUseFieldBuilders;
         }

         public HRwsERM.ERM_RegisterDevice_Response build() {
            HRwsERM.ERM_RegisterDevice_Response result = this.buildPartial();
            if (result.isInitialized()) {
               return result;
            } else {
               throw newUninitializedMessageException(result);
            }
         }

         public HRwsERM.ERM_RegisterDevice_Response buildPartial() {
            HRwsERM.ERM_RegisterDevice_Response result = new HRwsERM.ERM_RegisterDevice_Response(this);
            if (this.responseBuilder_ == null) {
               result.response_ = this.response_;
            } else {
               result.response_ = this.responseBuilder_.build();
            }

            result.deviceLocked_ = this.deviceLocked_;
            this.onBuilt();
            return result;
         }

         public HRwsERM.ERM_RegisterDevice_Response.Builder clear() {
            super.clear();
            if (this.responseBuilder_ == null) {
               this.response_ = null;
            } else {
               this.response_ = null;
               this.responseBuilder_ = null;
            }

            this.deviceLocked_ = false;
            return this;
         }

         public HRwsERM.ERM_RegisterDevice_Response.Builder clearDeviceLocked() {
            this.deviceLocked_ = false;
            this.onChanged();
            return this;
         }

         public HRwsERM.ERM_RegisterDevice_Response.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public HRwsERM.ERM_RegisterDevice_Response.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public HRwsERM.ERM_RegisterDevice_Response.Builder clearResponse() {
            if (this.responseBuilder_ == null) {
               this.response_ = null;
               this.onChanged();
            } else {
               this.response_ = null;
               this.responseBuilder_ = null;
            }

            return this;
         }

         public HRwsERM.ERM_RegisterDevice_Response.Builder clone() {
            return super.clone();
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return HRwsERM.internal_static_cyremex_gestione_corsi_renvalor_ERM_RegisterDevice_Response_descriptor;
         }

         public HRwsERM.ERM_RegisterDevice_Response getDefaultInstanceForType() {
            return HRwsERM.ERM_RegisterDevice_Response.getDefaultInstance();
         }

         public boolean getDeviceLocked() {
            return this.deviceLocked_;
         }

         public WebServiceResponse getResponse() {
            if (this.responseBuilder_ == null) {
               WebServiceResponse response = this.response_;
               if (response == null) {
                  response = WebServiceResponse.getDefaultInstance();
               }

               return response;
            } else {
               return this.responseBuilder_.getMessage();
            }
         }

         public WebServiceResponse.Builder getResponseBuilder() {
            this.onChanged();
            return this.getResponseFieldBuilder().getBuilder();
         }

         public WebServiceResponseOrBuilder getResponseOrBuilder() {
            if (this.responseBuilder_ != null) {
               return this.responseBuilder_.getMessageOrBuilder();
            } else {
               WebServiceResponse response = this.response_;
               if (response == null) {
                  response = WebServiceResponse.getDefaultInstance();
               }

               return response;
            }
         }

         public boolean hasResponse() {
            return this.responseBuilder_ != null || this.response_ != null;
         }

         public HRwsERM.ERM_RegisterDevice_Response.Builder mergeFrom(Message other) {
            if (other instanceof HRwsERM.ERM_RegisterDevice_Response) {
               return this.mergeFrom((HRwsERM.ERM_RegisterDevice_Response)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public HRwsERM.ERM_RegisterDevice_Response.Builder mergeFrom(HRwsERM.ERM_RegisterDevice_Response other) {
            if (other == HRwsERM.ERM_RegisterDevice_Response.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasResponse()) {
                  this.mergeResponse(other.getResponse());
               }

               if (other.getDeviceLocked()) {
                  this.setDeviceLocked(other.getDeviceLocked());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public HRwsERM.ERM_RegisterDevice_Response.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            HRwsERM.ERM_RegisterDevice_Response parsedMessage = null;

            try {
               parsedMessage = HRwsERM.ERM_RegisterDevice_Response.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (HRwsERM.ERM_RegisterDevice_Response)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public final HRwsERM.ERM_RegisterDevice_Response.Builder mergeUnknownFields(UnknownFieldSet fields) {
            return super.mergeUnknownFields(fields);
         }

         public HRwsERM.ERM_RegisterDevice_Response.Builder mergeResponse(WebServiceResponse value) {
            if (this.responseBuilder_ == null) {
               WebServiceResponse current = this.response_;
               if (current != null) {
                  value = WebServiceResponse.newBuilder(current).mergeFrom(value).buildPartial();
               }

               this.response_ = value;
               this.onChanged();
            } else {
               this.responseBuilder_.mergeFrom(value);
            }

            return this;
         }

         public HRwsERM.ERM_RegisterDevice_Response.Builder setDeviceLocked(boolean value) {
            this.deviceLocked_ = value;
            this.onChanged();
            return this;
         }

         public HRwsERM.ERM_RegisterDevice_Response.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public HRwsERM.ERM_RegisterDevice_Response.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public HRwsERM.ERM_RegisterDevice_Response.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public HRwsERM.ERM_RegisterDevice_Response.Builder setResponse(WebServiceResponse.Builder builderForValue) {
            if (this.responseBuilder_ == null) {
               this.response_ = builderForValue.build();
               this.onChanged();
            } else {
               this.responseBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public HRwsERM.ERM_RegisterDevice_Response.Builder setResponse(WebServiceResponse value) {
            if (this.responseBuilder_ == null) {
               Objects.requireNonNull(value);
               this.response_ = value;
               this.onChanged();
            } else {
               this.responseBuilder_.setMessage(value);
            }

            return this;
         }

         public final HRwsERM.ERM_RegisterDevice_Response.Builder setUnknownFields(UnknownFieldSet fields) {
            return super.setUnknownFields(fields);
         }

         public final boolean isInitialized() {
            return true;
         }
      }
   }

   public interface ERM_RegisterDevice_ResponseOrBuilder extends MessageOrBuilder {
      boolean getDeviceLocked();

      WebServiceResponse getResponse();

      WebServiceResponseOrBuilder getResponseOrBuilder();

      boolean hasResponse();
   }
}
