package com.renvalor.commonprotobuf;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class CommonBlocks {

    private CommonBlocks() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }


    public interface PostAddressBlockOrBuilder extends MessageOrBuilder {

        String getAddress();

        ByteString getAddressBytes();

        String getStreetNr();

        ByteString getStreetNrBytes();

        String getZipCode();

        ByteString getZipCodeBytes();

        String getCityId();

        ByteString getCityIdBytes();

        String getCountryId();

        ByteString getCountryIdBytes();
    }

    public  static final class PostAddressBlock extends GeneratedMessageV3 implements PostAddressBlockOrBuilder {

        private static final long serialVersionUID = 0L;
        public static final int ADDRESS_FIELD_NUMBER = 1;
        private volatile Object address_;

        public static final int STREET_NR_FIELD_NUMBER = 2;
        private volatile Object streetNr_;

        public static final int ZIP_CODE_FIELD_NUMBER = 3;
        private volatile Object zipCode_;

        public static final int CITY_ID_FIELD_NUMBER = 4;
        private volatile Object cityId_;

        public static final int COUNTRY_ID_FIELD_NUMBER = 5;
        private volatile Object countryId_;
        private byte memoizedIsInitialized;
        private static final PostAddressBlock DEFAULT_INSTANCE = new PostAddressBlock();
        private static final Parser<PostAddressBlock> PARSER = new AbstractParser<PostAddressBlock>() {
            public CommonBlocks.PostAddressBlock parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new CommonBlocks.PostAddressBlock(input, extensionRegistry);
            }
        };

        private PostAddressBlock(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PostAddressBlock() {
            this.memoizedIsInitialized = -1;
            this.address_ = "";
            this.streetNr_ = "";
            this.zipCode_ = "";
            this.cityId_ = "";
            this.countryId_ = "";
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new CommonBlocks.PostAddressBlock();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PostAddressBlock(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;
                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.address_ = input.readStringRequireUtf8();
                            break;
                        case 18:
                            this.streetNr_ = input.readStringRequireUtf8();
                            break;
                        case 26:
                            this.zipCode_ = input.readStringRequireUtf8();
                            break;
                        case 34:
                            this.cityId_ = input.readStringRequireUtf8();
                            break;
                        case 42:
                            this.countryId_ = input.readStringRequireUtf8();
                            break;
                        default:
                            if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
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
            return internal_static_com_renvalor_commonprotobuf_PostAddressBlock_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_com_renvalor_commonprotobuf_PostAddressBlock_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonBlocks.PostAddressBlock.class, CommonBlocks.PostAddressBlock.Builder.class);
        }

        public String getAddress() {
            Object ref = this.address_;
            if(ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.address_ = s;
                return s;
            }
        }

        public ByteString getAddressBytes() {
            Object ref = this.address_;
            if(ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.address_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getStreetNr() {
            Object ref = this.streetNr_;
            if(ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.streetNr_ = s;
                return s;
            }
        }

        public ByteString getStreetNrBytes() {
            Object ref = this.streetNr_;
            if(ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.streetNr_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getZipCode() {
            Object ref = this.zipCode_;
            if(ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.zipCode_ = s;
                return s;
            }
        }

        public ByteString getZipCodeBytes() {
            Object ref = this.zipCode_;
            if(ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.zipCode_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getCityId() {
            Object ref = this.cityId_;
            if(ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.cityId_ = s;
                return s;
            }
        }

        public ByteString getCityIdBytes() {
            Object ref = this.cityId_;
            if(ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.cityId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getCountryId() {
            Object ref = this.countryId_;
            if(ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.countryId_ = s;
                return s;
            }
        }

        public ByteString getCountryIdBytes() {
            Object ref = this.countryId_;
            if(ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.countryId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
                return true;
            } else if(isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if(!this.getAddressBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.address_);
            }

            if(!this.getStreetNrBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.streetNr_);
            }

            if(!this.getZipCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.zipCode_);
            }

            if(!this.getCityIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.cityId_);
            }

            if(!this.getCountryIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, this.countryId_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
                return size;
            } else {
                size = 0;
                if(!this.getAddressBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.address_);
                }

                if(!this.getStreetNrBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.streetNr_);
                }

                if(!this.getZipCodeBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.zipCode_);
                }

                if(!this.getCityIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(4, this.cityId_);
                }

                if(!this.getCountryIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(5, this.countryId_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if(obj == this) {
                return true;
            } else if(!(obj instanceof CommonBlocks.PostAddressBlock)) {
                return super.equals(obj);
            } else {
                CommonBlocks.PostAddressBlock other = (CommonBlocks.PostAddressBlock)obj;
                if(!this.getAddress().equals(other.getAddress())) {
                    return false;
                } else if(!this.getStreetNr().equals(other.getStreetNr())) {
                    return false;
                } else if(!this.getZipCode().equals(other.getZipCode())) {
                    return false;
                } else if(!this.getCityId().equals(other.getCityId())) {
                    return false;
                } else if(!this.getCountryId().equals(other.getCountryId())) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public int hashCode() {
            if(this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getAddress().hashCode();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getStreetNr().hashCode();
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getZipCode().hashCode();
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getCityId().hashCode();
                hash = 37 * hash + 5;
                hash = 53 * hash + this.getCountryId().hashCode();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static CommonBlocks.PostAddressBlock parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommonBlocks.PostAddressBlock parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommonBlocks.PostAddressBlock parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommonBlocks.PostAddressBlock parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommonBlocks.PostAddressBlock parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommonBlocks.PostAddressBlock parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommonBlocks.PostAddressBlock parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static CommonBlocks.PostAddressBlock parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommonBlocks.PostAddressBlock parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static CommonBlocks.PostAddressBlock parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommonBlocks.PostAddressBlock parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static CommonBlocks.PostAddressBlock parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public CommonBlocks.PostAddressBlock.Builder newBuilderForType() {
            return newBuilder();
        }

        public static CommonBlocks.PostAddressBlock.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static CommonBlocks.PostAddressBlock.Builder newBuilder(CommonBlocks.PostAddressBlock prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public CommonBlocks.PostAddressBlock.Builder toBuilder() {
            return this == DEFAULT_INSTANCE?new CommonBlocks.PostAddressBlock.Builder():(new CommonBlocks.PostAddressBlock.Builder()).mergeFrom(this);
        }

        protected CommonBlocks.PostAddressBlock.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            CommonBlocks.PostAddressBlock.Builder builder = new CommonBlocks.PostAddressBlock.Builder(parent);
            return builder;
        }

        public static CommonBlocks.PostAddressBlock getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CommonBlocks.PostAddressBlock> parser() {
            return PARSER;
        }

        public Parser<CommonBlocks.PostAddressBlock> getParserForType() {
            return PARSER;
        }

        public CommonBlocks.PostAddressBlock getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<CommonBlocks.PostAddressBlock.Builder> implements CommonBlocks.PostAddressBlockOrBuilder {
            private Object address_;
            private Object streetNr_;
            private Object zipCode_;
            private Object cityId_;
            private Object countryId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return CommonBlocks.internal_static_com_renvalor_commonprotobuf_PostAddressBlock_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return CommonBlocks.internal_static_com_renvalor_commonprotobuf_PostAddressBlock_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonBlocks.PostAddressBlock.class, CommonBlocks.PostAddressBlock.Builder.class);
            }

            private Builder() {
                this.address_ = "";
                this.streetNr_ = "";
                this.zipCode_ = "";
                this.cityId_ = "";
                this.countryId_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.address_ = "";
                this.streetNr_ = "";
                this.zipCode_ = "";
                this.cityId_ = "";
                this.countryId_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean ignored = alwaysUseFieldBuilders;
            }

            public CommonBlocks.PostAddressBlock.Builder clear() {
                super.clear();
                this.address_ = "";
                this.streetNr_ = "";
                this.zipCode_ = "";
                this.cityId_ = "";
                this.countryId_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return CommonBlocks.internal_static_com_renvalor_commonprotobuf_PostAddressBlock_descriptor;
            }

            public CommonBlocks.PostAddressBlock getDefaultInstanceForType() {
                return CommonBlocks.PostAddressBlock.getDefaultInstance();
            }

            public CommonBlocks.PostAddressBlock build() {
                CommonBlocks.PostAddressBlock result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public CommonBlocks.PostAddressBlock buildPartial() {
                CommonBlocks.PostAddressBlock result = new CommonBlocks.PostAddressBlock(this);
                result.address_ = this.address_;
                result.streetNr_ = this.streetNr_;
                result.zipCode_ = this.zipCode_;
                result.cityId_ = this.cityId_;
                result.countryId_ = this.countryId_;
                this.onBuilt();
                return result;
            }

            public CommonBlocks.PostAddressBlock.Builder clone() {
                return super.clone();
            }

            public CommonBlocks.PostAddressBlock.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public CommonBlocks.PostAddressBlock.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public CommonBlocks.PostAddressBlock.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public CommonBlocks.PostAddressBlock.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public CommonBlocks.PostAddressBlock.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public CommonBlocks.PostAddressBlock.Builder mergeFrom(Message other) {
                if(other instanceof CommonBlocks.PostAddressBlock) {
                    return this.mergeFrom((CommonBlocks.PostAddressBlock)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public CommonBlocks.PostAddressBlock.Builder mergeFrom(CommonBlocks.PostAddressBlock other) {
                if(other == CommonBlocks.PostAddressBlock.getDefaultInstance()) {
                    return this;
                } else {
                    if(!other.getAddress().isEmpty()) {
                        this.address_ = other.address_;
                        this.onChanged();
                    }

                    if(!other.getStreetNr().isEmpty()) {
                        this.streetNr_ = other.streetNr_;
                        this.onChanged();
                    }

                    if(!other.getZipCode().isEmpty()) {
                        this.zipCode_ = other.zipCode_;
                        this.onChanged();
                    }

                    if(!other.getCityId().isEmpty()) {
                        this.cityId_ = other.cityId_;
                        this.onChanged();
                    }

                    if(!other.getCountryId().isEmpty()) {
                        this.countryId_ = other.countryId_;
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

            public CommonBlocks.PostAddressBlock.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                CommonBlocks.PostAddressBlock parsedMessage = null;

                try {
                    parsedMessage = CommonBlocks.PostAddressBlock.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CommonBlocks.PostAddressBlock)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if(parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public String getAddress() {
                Object ref = this.address_;
                if(!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.address_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getAddressBytes() {
                Object ref = this.address_;
                if(ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.address_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public CommonBlocks.PostAddressBlock.Builder setAddress(String value) {
                Objects.requireNonNull(value);
                this.address_ = value;
                this.onChanged();
                return this;
            }

            public CommonBlocks.PostAddressBlock.Builder clearAddress() {
                this.address_ = CommonBlocks.PostAddressBlock.getDefaultInstance().getAddress();
                this.onChanged();
                return this;
            }

            public CommonBlocks.PostAddressBlock.Builder setAddressBytes(ByteString value) {
                Objects.requireNonNull(value);
                CommonBlocks.PostAddressBlock.checkByteStringIsUtf8(value);
                this.address_ = value;
                this.onChanged();
                return this;
            }

            public String getStreetNr() {
                Object ref = this.streetNr_;
                if(!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.streetNr_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getStreetNrBytes() {
                Object ref = this.streetNr_;
                if(ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.streetNr_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public CommonBlocks.PostAddressBlock.Builder setStreetNr(String value) {
                Objects.requireNonNull(value);
                this.streetNr_ = value;
                this.onChanged();
                return this;
            }

            public CommonBlocks.PostAddressBlock.Builder clearStreetNr() {
                this.streetNr_ = CommonBlocks.PostAddressBlock.getDefaultInstance().getStreetNr();
                this.onChanged();
                return this;
            }

            public CommonBlocks.PostAddressBlock.Builder setStreetNrBytes(ByteString value) {
                Objects.requireNonNull(value);
                CommonBlocks.PostAddressBlock.checkByteStringIsUtf8(value);
                this.streetNr_ = value;
                this.onChanged();
                return this;
            }

            public String getZipCode() {
                Object ref = this.zipCode_;
                if(!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.zipCode_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getZipCodeBytes() {
                Object ref = this.zipCode_;
                if(ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.zipCode_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public CommonBlocks.PostAddressBlock.Builder setZipCode(String value) {
                Objects.requireNonNull(value);
                this.zipCode_ = value;
                this.onChanged();
                return this;
            }

            public CommonBlocks.PostAddressBlock.Builder clearZipCode() {
                this.zipCode_ = CommonBlocks.PostAddressBlock.getDefaultInstance().getZipCode();
                this.onChanged();
                return this;
            }

            public CommonBlocks.PostAddressBlock.Builder setZipCodeBytes(ByteString value) {
                Objects.requireNonNull(value);
                CommonBlocks.PostAddressBlock.checkByteStringIsUtf8(value);
                this.zipCode_ = value;
                this.onChanged();
                return this;
            }

            public String getCityId() {
                Object ref = this.cityId_;
                if(!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.cityId_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getCityIdBytes() {
                Object ref = this.cityId_;
                if(ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.cityId_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public CommonBlocks.PostAddressBlock.Builder setCityId(String value) {
                Objects.requireNonNull(value);
                this.cityId_ = value;
                this.onChanged();
                return this;
            }

            public CommonBlocks.PostAddressBlock.Builder clearCityId() {
                this.cityId_ = CommonBlocks.PostAddressBlock.getDefaultInstance().getCityId();
                this.onChanged();
                return this;
            }

            public CommonBlocks.PostAddressBlock.Builder setCityIdBytes(ByteString value) {
                Objects.requireNonNull(value);
                CommonBlocks.PostAddressBlock.checkByteStringIsUtf8(value);
                this.cityId_ = value;
                this.onChanged();
                return this;
            }

            public String getCountryId() {
                Object ref = this.countryId_;
                if(!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.countryId_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getCountryIdBytes() {
                Object ref = this.countryId_;
                if(ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.countryId_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public CommonBlocks.PostAddressBlock.Builder setCountryId(String value) {
                Objects.requireNonNull(value);
                this.countryId_ = value;
                this.onChanged();
                return this;
            }

            public CommonBlocks.PostAddressBlock.Builder clearCountryId() {
                this.countryId_ = CommonBlocks.PostAddressBlock.getDefaultInstance().getCountryId();
                this.onChanged();
                return this;
            }

            public CommonBlocks.PostAddressBlock.Builder setCountryIdBytes(ByteString value) {
                Objects.requireNonNull(value);
                CommonBlocks.PostAddressBlock.checkByteStringIsUtf8(value);
                this.countryId_ = value;
                this.onChanged();
                return this;
            }

            public final CommonBlocks.PostAddressBlock.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final CommonBlocks.PostAddressBlock.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface InvoiceItalyBlockOrBuilder extends MessageOrBuilder {

        String getCompanyDesc();

        ByteString getCompanyDescBytes();

        String getVatNumber();

        ByteString getVatNumberBytes();

        String getFiscalCode();

        ByteString getFiscalCodeBytes();

        boolean hasAddress();

        CommonBlocks.PostAddressBlock getAddress();

        CommonBlocks.PostAddressBlockOrBuilder getAddressOrBuilder();

        String getSdiCode();

        ByteString getSdiCodeBytes();

        String getPecMail();

        ByteString getPecMailBytes();
    }

    public static final class InvoiceItalyBlock extends GeneratedMessageV3 implements CommonBlocks.InvoiceItalyBlockOrBuilder {

        private static final long serialVersionUID = 0L;
        public static final int COMPANY_DESC_FIELD_NUMBER = 1;
        private volatile Object companyDesc_;

        public static final int VAT_NUMBER_FIELD_NUMBER = 2;
        private volatile Object vatNumber_;

        public static final int FISCAL_CODE_FIELD_NUMBER = 3;
        private volatile Object fiscalCode_;

        public static final int ADDRESS_FIELD_NUMBER = 4;
        private CommonBlocks.PostAddressBlock address_;

        public static final int SDI_CODE_FIELD_NUMBER = 5;
        private volatile Object sdiCode_;

        public static final int PEC_MAIL_FIELD_NUMBER = 6;
        private volatile Object pecMail_;
        private byte memoizedIsInitialized;
        private static final CommonBlocks.InvoiceItalyBlock DEFAULT_INSTANCE = new CommonBlocks.InvoiceItalyBlock();
        private static final Parser<CommonBlocks.InvoiceItalyBlock> PARSER = new AbstractParser<CommonBlocks.InvoiceItalyBlock>() {
            public CommonBlocks.InvoiceItalyBlock parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new CommonBlocks.InvoiceItalyBlock(input, extensionRegistry);
            }
        };

        private InvoiceItalyBlock(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private InvoiceItalyBlock() {
            this.memoizedIsInitialized = -1;
            this.companyDesc_ = "";
            this.vatNumber_ = "";
            this.fiscalCode_ = "";
            this.sdiCode_ = "";
            this.pecMail_ = "";
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new CommonBlocks.InvoiceItalyBlock();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private InvoiceItalyBlock(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;
                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.companyDesc_ = input.readStringRequireUtf8();
                            break;
                        case 18:
                            this.vatNumber_ = input.readStringRequireUtf8();
                            break;
                        case 26:
                            this.fiscalCode_ = input.readStringRequireUtf8();
                            break;
                        case 34:
                            CommonBlocks.PostAddressBlock.Builder subBuilder = null;
                            if(this.address_ != null) {
                                subBuilder = this.address_.toBuilder();
                            }

                            this.address_ = input.readMessage(CommonBlocks.PostAddressBlock.parser(), extensionRegistry);
                            if(subBuilder != null) {
                                subBuilder.mergeFrom(this.address_);
                                this.address_ = subBuilder.buildPartial();
                            }
                            break;
                        case 42:
                            this.sdiCode_ = input.readStringRequireUtf8();
                            break;
                        case 50:
                            this.pecMail_ = input.readStringRequireUtf8();
                            break;
                        default:
                            if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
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
            return internal_static_com_renvalor_commonprotobuf_InvoiceItalyBlock_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_com_renvalor_commonprotobuf_InvoiceItalyBlock_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonBlocks.InvoiceItalyBlock.class, CommonBlocks.InvoiceItalyBlock.Builder.class);
        }

        public String getCompanyDesc() {
            Object ref = this.companyDesc_;
            if(ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.companyDesc_ = s;
                return s;
            }
        }

        public ByteString getCompanyDescBytes() {
            Object ref = this.companyDesc_;
            if(ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.companyDesc_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getVatNumber() {
            Object ref = this.vatNumber_;
            if(ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.vatNumber_ = s;
                return s;
            }
        }

        public ByteString getVatNumberBytes() {
            Object ref = this.vatNumber_;
            if(ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.vatNumber_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getFiscalCode() {
            Object ref = this.fiscalCode_;
            if(ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.fiscalCode_ = s;
                return s;
            }
        }

        public ByteString getFiscalCodeBytes() {
            Object ref = this.fiscalCode_;
            if(ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.fiscalCode_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasAddress() {
            return this.address_ != null;
        }

        public CommonBlocks.PostAddressBlock getAddress() {
            return this.address_ == null?CommonBlocks.PostAddressBlock.getDefaultInstance():this.address_;
        }

        public CommonBlocks.PostAddressBlockOrBuilder getAddressOrBuilder() {
            return this.getAddress();
        }

        public String getSdiCode() {
            Object ref = this.sdiCode_;
            if(ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.sdiCode_ = s;
                return s;
            }
        }

        public ByteString getSdiCodeBytes() {
            Object ref = this.sdiCode_;
            if(ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.sdiCode_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getPecMail() {
            Object ref = this.pecMail_;
            if(ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.pecMail_ = s;
                return s;
            }
        }

        public ByteString getPecMailBytes() {
            Object ref = this.pecMail_;
            if(ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.pecMail_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
                return true;
            } else if(isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if(!this.getCompanyDescBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.companyDesc_);
            }

            if(!this.getVatNumberBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.vatNumber_);
            }

            if(!this.getFiscalCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.fiscalCode_);
            }

            if(this.address_ != null) {
                output.writeMessage(4, this.getAddress());
            }

            if(!this.getSdiCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, this.sdiCode_);
            }

            if(!this.getPecMailBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, this.pecMail_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
                return size;
            } else {
                size = 0;
                if(!this.getCompanyDescBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.companyDesc_);
                }

                if(!this.getVatNumberBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.vatNumber_);
                }

                if(!this.getFiscalCodeBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.fiscalCode_);
                }

                if(this.address_ != null) {
                    size += CodedOutputStream.computeMessageSize(4, this.getAddress());
                }

                if(!this.getSdiCodeBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(5, this.sdiCode_);
                }

                if(!this.getPecMailBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(6, this.pecMail_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if(obj == this) {
                return true;
            } else if(!(obj instanceof CommonBlocks.InvoiceItalyBlock)) {
                return super.equals(obj);
            } else {
                CommonBlocks.InvoiceItalyBlock other = (CommonBlocks.InvoiceItalyBlock)obj;
                if(!this.getCompanyDesc().equals(other.getCompanyDesc())) {
                    return false;
                } else if(!this.getVatNumber().equals(other.getVatNumber())) {
                    return false;
                } else if(!this.getFiscalCode().equals(other.getFiscalCode())) {
                    return false;
                } else if(this.hasAddress() != other.hasAddress()) {
                    return false;
                } else if(this.hasAddress() && !this.getAddress().equals(other.getAddress())) {
                    return false;
                } else if(!this.getSdiCode().equals(other.getSdiCode())) {
                    return false;
                } else if(!this.getPecMail().equals(other.getPecMail())) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public int hashCode() {
            if(this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getCompanyDesc().hashCode();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getVatNumber().hashCode();
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getFiscalCode().hashCode();
                if(this.hasAddress()) {
                    hash = 37 * hash + 4;
                    hash = 53 * hash + this.getAddress().hashCode();
                }

                hash = 37 * hash + 5;
                hash = 53 * hash + this.getSdiCode().hashCode();
                hash = 37 * hash + 6;
                hash = 53 * hash + this.getPecMail().hashCode();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static CommonBlocks.InvoiceItalyBlock parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommonBlocks.InvoiceItalyBlock parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommonBlocks.InvoiceItalyBlock parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommonBlocks.InvoiceItalyBlock parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommonBlocks.InvoiceItalyBlock parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommonBlocks.InvoiceItalyBlock parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommonBlocks.InvoiceItalyBlock parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static CommonBlocks.InvoiceItalyBlock parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommonBlocks.InvoiceItalyBlock parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static CommonBlocks.InvoiceItalyBlock parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommonBlocks.InvoiceItalyBlock parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static CommonBlocks.InvoiceItalyBlock parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public CommonBlocks.InvoiceItalyBlock.Builder newBuilderForType() {
            return newBuilder();
        }

        public static CommonBlocks.InvoiceItalyBlock.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static CommonBlocks.InvoiceItalyBlock.Builder newBuilder(CommonBlocks.InvoiceItalyBlock prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public CommonBlocks.InvoiceItalyBlock.Builder toBuilder() {
            return this == DEFAULT_INSTANCE?new CommonBlocks.InvoiceItalyBlock.Builder():(new CommonBlocks.InvoiceItalyBlock.Builder()).mergeFrom(this);
        }

        protected CommonBlocks.InvoiceItalyBlock.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            CommonBlocks.InvoiceItalyBlock.Builder builder = new CommonBlocks.InvoiceItalyBlock.Builder(parent);
            return builder;
        }

        public static CommonBlocks.InvoiceItalyBlock getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CommonBlocks.InvoiceItalyBlock> parser() {
            return PARSER;
        }

        public Parser<CommonBlocks.InvoiceItalyBlock> getParserForType() {
            return PARSER;
        }

        public CommonBlocks.InvoiceItalyBlock getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<CommonBlocks.InvoiceItalyBlock.Builder> implements CommonBlocks.InvoiceItalyBlockOrBuilder {
            private Object companyDesc_;
            private Object vatNumber_;
            private Object fiscalCode_;
            private CommonBlocks.PostAddressBlock address_;
            private SingleFieldBuilderV3<CommonBlocks.PostAddressBlock, CommonBlocks.PostAddressBlock.Builder, CommonBlocks.PostAddressBlockOrBuilder> addressBuilder_;
            private Object sdiCode_;
            private Object pecMail_;

            public static final Descriptors.Descriptor getDescriptor() {
                return CommonBlocks.internal_static_com_renvalor_commonprotobuf_InvoiceItalyBlock_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return CommonBlocks.internal_static_com_renvalor_commonprotobuf_InvoiceItalyBlock_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonBlocks.InvoiceItalyBlock.class, CommonBlocks.InvoiceItalyBlock.Builder.class);
            }

            private Builder() {
                this.companyDesc_ = "";
                this.vatNumber_ = "";
                this.fiscalCode_ = "";
                this.sdiCode_ = "";
                this.pecMail_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.companyDesc_ = "";
                this.vatNumber_ = "";
                this.fiscalCode_ = "";
                this.sdiCode_ = "";
                this.pecMail_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean ignored = alwaysUseFieldBuilders;
            }

            public CommonBlocks.InvoiceItalyBlock.Builder clear() {
                super.clear();
                this.companyDesc_ = "";
                this.vatNumber_ = "";
                this.fiscalCode_ = "";
                if(this.addressBuilder_ == null) {
                    this.address_ = null;
                } else {
                    this.address_ = null;
                    this.addressBuilder_ = null;
                }

                this.sdiCode_ = "";
                this.pecMail_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return CommonBlocks.internal_static_com_renvalor_commonprotobuf_InvoiceItalyBlock_descriptor;
            }

            public CommonBlocks.InvoiceItalyBlock getDefaultInstanceForType() {
                return CommonBlocks.InvoiceItalyBlock.getDefaultInstance();
            }

            public CommonBlocks.InvoiceItalyBlock build() {
                CommonBlocks.InvoiceItalyBlock result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public CommonBlocks.InvoiceItalyBlock buildPartial() {
                CommonBlocks.InvoiceItalyBlock result = new CommonBlocks.InvoiceItalyBlock(this);
                result.companyDesc_ = this.companyDesc_;
                result.vatNumber_ = this.vatNumber_;
                result.fiscalCode_ = this.fiscalCode_;
                if(this.addressBuilder_ == null) {
                    result.address_ = this.address_;
                } else {
                    result.address_ = this.addressBuilder_.build();
                }

                result.sdiCode_ = this.sdiCode_;
                result.pecMail_ = this.pecMail_;
                this.onBuilt();
                return result;
            }

            public CommonBlocks.InvoiceItalyBlock.Builder clone() {
                return super.clone();
            }

            public CommonBlocks.InvoiceItalyBlock.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public CommonBlocks.InvoiceItalyBlock.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public CommonBlocks.InvoiceItalyBlock.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public CommonBlocks.InvoiceItalyBlock.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public CommonBlocks.InvoiceItalyBlock.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public CommonBlocks.InvoiceItalyBlock.Builder mergeFrom(Message other) {
                if(other instanceof CommonBlocks.InvoiceItalyBlock) {
                    return this.mergeFrom((CommonBlocks.InvoiceItalyBlock)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public CommonBlocks.InvoiceItalyBlock.Builder mergeFrom(CommonBlocks.InvoiceItalyBlock other) {
                if(other == CommonBlocks.InvoiceItalyBlock.getDefaultInstance()) {
                    return this;
                } else {
                    if(!other.getCompanyDesc().isEmpty()) {
                        this.companyDesc_ = other.companyDesc_;
                        this.onChanged();
                    }

                    if(!other.getVatNumber().isEmpty()) {
                        this.vatNumber_ = other.vatNumber_;
                        this.onChanged();
                    }

                    if(!other.getFiscalCode().isEmpty()) {
                        this.fiscalCode_ = other.fiscalCode_;
                        this.onChanged();
                    }

                    if(other.hasAddress()) {
                        this.mergeAddress(other.getAddress());
                    }

                    if(!other.getSdiCode().isEmpty()) {
                        this.sdiCode_ = other.sdiCode_;
                        this.onChanged();
                    }

                    if(!other.getPecMail().isEmpty()) {
                        this.pecMail_ = other.pecMail_;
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

            public CommonBlocks.InvoiceItalyBlock.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                CommonBlocks.InvoiceItalyBlock parsedMessage = null;

                try {
                    parsedMessage = CommonBlocks.InvoiceItalyBlock.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CommonBlocks.InvoiceItalyBlock)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if(parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public String getCompanyDesc() {
                Object ref = this.companyDesc_;
                if(!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.companyDesc_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getCompanyDescBytes() {
                Object ref = this.companyDesc_;
                if(ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.companyDesc_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public CommonBlocks.InvoiceItalyBlock.Builder setCompanyDesc(String value) {
                Objects.requireNonNull(value);
                this.companyDesc_ = value;
                this.onChanged();
                return this;
            }

            public CommonBlocks.InvoiceItalyBlock.Builder clearCompanyDesc() {
                this.companyDesc_ = CommonBlocks.InvoiceItalyBlock.getDefaultInstance().getCompanyDesc();
                this.onChanged();
                return this;
            }

            public CommonBlocks.InvoiceItalyBlock.Builder setCompanyDescBytes(ByteString value) {
                Objects.requireNonNull(value);
                CommonBlocks.InvoiceItalyBlock.checkByteStringIsUtf8(value);
                this.companyDesc_ = value;
                this.onChanged();
                return this;
            }

            public String getVatNumber() {
                Object ref = this.vatNumber_;
                if(!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.vatNumber_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getVatNumberBytes() {
                Object ref = this.vatNumber_;
                if(ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.vatNumber_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public CommonBlocks.InvoiceItalyBlock.Builder setVatNumber(String value) {
                Objects.requireNonNull(value);
                this.vatNumber_ = value;
                this.onChanged();
                return this;
            }

            public CommonBlocks.InvoiceItalyBlock.Builder clearVatNumber() {
                this.vatNumber_ = CommonBlocks.InvoiceItalyBlock.getDefaultInstance().getVatNumber();
                this.onChanged();
                return this;
            }

            public CommonBlocks.InvoiceItalyBlock.Builder setVatNumberBytes(ByteString value) {
                Objects.requireNonNull(value);
                CommonBlocks.InvoiceItalyBlock.checkByteStringIsUtf8(value);
                this.vatNumber_ = value;
                this.onChanged();
                return this;
            }

            public String getFiscalCode() {
                Object ref = this.fiscalCode_;
                if(!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.fiscalCode_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getFiscalCodeBytes() {
                Object ref = this.fiscalCode_;
                if(ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.fiscalCode_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public CommonBlocks.InvoiceItalyBlock.Builder setFiscalCode(String value) {
                Objects.requireNonNull(value);
                this.fiscalCode_ = value;
                this.onChanged();
                return this;
            }

            public CommonBlocks.InvoiceItalyBlock.Builder clearFiscalCode() {
                this.fiscalCode_ = CommonBlocks.InvoiceItalyBlock.getDefaultInstance().getFiscalCode();
                this.onChanged();
                return this;
            }

            public CommonBlocks.InvoiceItalyBlock.Builder setFiscalCodeBytes(ByteString value) {
                Objects.requireNonNull(value);
                CommonBlocks.InvoiceItalyBlock.checkByteStringIsUtf8(value);
                this.fiscalCode_ = value;
                this.onChanged();
                return this;
            }

            public boolean hasAddress() {
                return this.addressBuilder_ != null || this.address_ != null;
            }

            public CommonBlocks.PostAddressBlock getAddress() {
                return this.addressBuilder_ == null?(this.address_ == null?CommonBlocks.PostAddressBlock.getDefaultInstance():this.address_):this.addressBuilder_.getMessage();
            }

            public CommonBlocks.InvoiceItalyBlock.Builder setAddress(CommonBlocks.PostAddressBlock value) {
                if(this.addressBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.address_ = value;
                    this.onChanged();
                } else {
                    this.addressBuilder_.setMessage(value);
                }

                return this;
            }

            public CommonBlocks.InvoiceItalyBlock.Builder setAddress(CommonBlocks.PostAddressBlock.Builder builderForValue) {
                if(this.addressBuilder_ == null) {
                    this.address_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.addressBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public CommonBlocks.InvoiceItalyBlock.Builder mergeAddress(CommonBlocks.PostAddressBlock value) {
                if(this.addressBuilder_ == null) {
                    if(this.address_ != null) {
                        this.address_ = CommonBlocks.PostAddressBlock.newBuilder(this.address_).mergeFrom(value).buildPartial();
                    } else {
                        this.address_ = value;
                    }

                    this.onChanged();
                } else {
                    this.addressBuilder_.mergeFrom(value);
                }

                return this;
            }

            public CommonBlocks.InvoiceItalyBlock.Builder clearAddress() {
                if(this.addressBuilder_ == null) {
                    this.address_ = null;
                    this.onChanged();
                } else {
                    this.address_ = null;
                    this.addressBuilder_ = null;
                }

                return this;
            }

            public CommonBlocks.PostAddressBlock.Builder getAddressBuilder() {
                this.onChanged();
                return this.getAddressFieldBuilder().getBuilder();
            }

            public CommonBlocks.PostAddressBlockOrBuilder getAddressOrBuilder() {
                return this.addressBuilder_ != null?this.addressBuilder_.getMessageOrBuilder():(this.address_ == null?CommonBlocks.PostAddressBlock.getDefaultInstance():this.address_);
            }

            private SingleFieldBuilderV3<CommonBlocks.PostAddressBlock, CommonBlocks.PostAddressBlock.Builder, CommonBlocks.PostAddressBlockOrBuilder> getAddressFieldBuilder() {
                if(this.addressBuilder_ == null) {
                    this.addressBuilder_ = new SingleFieldBuilderV3<>(this.getAddress(), this.getParentForChildren(), this.isClean());
                    this.address_ = null;
                }

                return this.addressBuilder_;
            }

            public String getSdiCode() {
                Object ref = this.sdiCode_;
                if(!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.sdiCode_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getSdiCodeBytes() {
                Object ref = this.sdiCode_;
                if(ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.sdiCode_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public CommonBlocks.InvoiceItalyBlock.Builder setSdiCode(String value) {
                Objects.requireNonNull(value);
                this.sdiCode_ = value;
                this.onChanged();
                return this;
            }

            public CommonBlocks.InvoiceItalyBlock.Builder clearSdiCode() {
                this.sdiCode_ = CommonBlocks.InvoiceItalyBlock.getDefaultInstance().getSdiCode();
                this.onChanged();
                return this;
            }

            public CommonBlocks.InvoiceItalyBlock.Builder setSdiCodeBytes(ByteString value) {
                Objects.requireNonNull(value);
                CommonBlocks.InvoiceItalyBlock.checkByteStringIsUtf8(value);
                this.sdiCode_ = value;
                this.onChanged();
                return this;
            }

            public String getPecMail() {
                Object ref = this.pecMail_;
                if(!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.pecMail_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getPecMailBytes() {
                Object ref = this.pecMail_;
                if(ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.pecMail_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public CommonBlocks.InvoiceItalyBlock.Builder setPecMail(String value) {
                Objects.requireNonNull(value);
                this.pecMail_ = value;
                this.onChanged();
                return this;
            }

            public CommonBlocks.InvoiceItalyBlock.Builder clearPecMail() {
                this.pecMail_ = CommonBlocks.InvoiceItalyBlock.getDefaultInstance().getPecMail();
                this.onChanged();
                return this;
            }

            public CommonBlocks.InvoiceItalyBlock.Builder setPecMailBytes(ByteString value) {
                Objects.requireNonNull(value);
                CommonBlocks.InvoiceItalyBlock.checkByteStringIsUtf8(value);
                this.pecMail_ = value;
                this.onChanged();
                return this;
            }

            public final CommonBlocks.InvoiceItalyBlock.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final CommonBlocks.InvoiceItalyBlock.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }
    }

    public interface BranchOfficeBlockOrBuilder extends MessageOrBuilder {

        String getOfficeDesc();

        ByteString getOfficeDescBytes();

        boolean hasAddress();

        CommonBlocks.PostAddressBlock getAddress();

        CommonBlocks.PostAddressBlockOrBuilder getAddressOrBuilder();

        String getCoordinates();

        ByteString getCoordinatesBytes();
    }

    public  static final class BranchOfficeBlock extends GeneratedMessageV3 implements CommonBlocks.BranchOfficeBlockOrBuilder {

        private static final long serialVersionUID = 0L;
        public static final int OFFICE_DESC_FIELD_NUMBER = 1;
        private volatile Object officeDesc_;

        public static final int ADDRESS_FIELD_NUMBER = 2;
        private CommonBlocks.PostAddressBlock address_;

        public static final int COORDINATES_FIELD_NUMBER = 3;
        private volatile Object coordinates_;
        private byte memoizedIsInitialized;
        private static final CommonBlocks.BranchOfficeBlock DEFAULT_INSTANCE = new CommonBlocks.BranchOfficeBlock();
        private static final Parser<CommonBlocks.BranchOfficeBlock> PARSER = new AbstractParser<CommonBlocks.BranchOfficeBlock>() {
            public CommonBlocks.BranchOfficeBlock parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new CommonBlocks.BranchOfficeBlock(input, extensionRegistry);
            }
        };

        private BranchOfficeBlock(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private BranchOfficeBlock() {
            this.memoizedIsInitialized = -1;
            this.officeDesc_ = "";
            this.coordinates_ = "";
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new CommonBlocks.BranchOfficeBlock();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private BranchOfficeBlock(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;
                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.officeDesc_ = input.readStringRequireUtf8();
                            break;
                        case 18:
                            CommonBlocks.PostAddressBlock.Builder subBuilder = null;
                            if(this.address_ != null) {
                                subBuilder = this.address_.toBuilder();
                            }

                            this.address_ = input.readMessage(CommonBlocks.PostAddressBlock.parser(), extensionRegistry);
                            if(subBuilder != null) {
                                subBuilder.mergeFrom(this.address_);
                                this.address_ = subBuilder.buildPartial();
                            }
                            break;
                        case 26:
                            this.coordinates_ = input.readStringRequireUtf8();
                            break;
                        default:
                            if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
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
            return internal_static_com_renvalor_commonprotobuf_BranchOfficeBlock_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_com_renvalor_commonprotobuf_BranchOfficeBlock_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonBlocks.BranchOfficeBlock.class, CommonBlocks.BranchOfficeBlock.Builder.class);
        }

        public String getOfficeDesc() {
            Object ref = this.officeDesc_;
            if(ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.officeDesc_ = s;
                return s;
            }
        }

        public ByteString getOfficeDescBytes() {
            Object ref = this.officeDesc_;
            if(ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.officeDesc_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasAddress() {
            return this.address_ != null;
        }

        public CommonBlocks.PostAddressBlock getAddress() {
            return this.address_ == null?CommonBlocks.PostAddressBlock.getDefaultInstance():this.address_;
        }

        public CommonBlocks.PostAddressBlockOrBuilder getAddressOrBuilder() {
            return this.getAddress();
        }

        public String getCoordinates() {
            Object ref = this.coordinates_;
            if(ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.coordinates_ = s;
                return s;
            }
        }

        public ByteString getCoordinatesBytes() {
            Object ref = this.coordinates_;
            if(ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.coordinates_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
                return true;
            } else if(isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if(!this.getOfficeDescBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.officeDesc_);
            }

            if(this.address_ != null) {
                output.writeMessage(2, this.getAddress());
            }

            if(!this.getCoordinatesBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.coordinates_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
                return size;
            } else {
                size = 0;
                if(!this.getOfficeDescBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.officeDesc_);
                }

                if(this.address_ != null) {
                    size += CodedOutputStream.computeMessageSize(2, this.getAddress());
                }

                if(!this.getCoordinatesBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.coordinates_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if(obj == this) {
                return true;
            } else if(!(obj instanceof CommonBlocks.BranchOfficeBlock)) {
                return super.equals(obj);
            } else {
                CommonBlocks.BranchOfficeBlock other = (CommonBlocks.BranchOfficeBlock)obj;
                if(!this.getOfficeDesc().equals(other.getOfficeDesc())) {
                    return false;
                } else if(this.hasAddress() != other.hasAddress()) {
                    return false;
                } else if(this.hasAddress() && !this.getAddress().equals(other.getAddress())) {
                    return false;
                } else if(!this.getCoordinates().equals(other.getCoordinates())) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public int hashCode() {
            if(this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getOfficeDesc().hashCode();
                if(this.hasAddress()) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + this.getAddress().hashCode();
                }

                hash = 37 * hash + 3;
                hash = 53 * hash + this.getCoordinates().hashCode();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static CommonBlocks.BranchOfficeBlock parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommonBlocks.BranchOfficeBlock parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommonBlocks.BranchOfficeBlock parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommonBlocks.BranchOfficeBlock parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommonBlocks.BranchOfficeBlock parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommonBlocks.BranchOfficeBlock parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommonBlocks.BranchOfficeBlock parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static CommonBlocks.BranchOfficeBlock parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommonBlocks.BranchOfficeBlock parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static CommonBlocks.BranchOfficeBlock parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommonBlocks.BranchOfficeBlock parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static CommonBlocks.BranchOfficeBlock parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public CommonBlocks.BranchOfficeBlock.Builder newBuilderForType() {
            return newBuilder();
        }

        public static CommonBlocks.BranchOfficeBlock.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static CommonBlocks.BranchOfficeBlock.Builder newBuilder(CommonBlocks.BranchOfficeBlock prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public CommonBlocks.BranchOfficeBlock.Builder toBuilder() {
            return this == DEFAULT_INSTANCE?new CommonBlocks.BranchOfficeBlock.Builder():(new CommonBlocks.BranchOfficeBlock.Builder()).mergeFrom(this);
        }

        protected CommonBlocks.BranchOfficeBlock.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            CommonBlocks.BranchOfficeBlock.Builder builder = new CommonBlocks.BranchOfficeBlock.Builder(parent);
            return builder;
        }

        public static CommonBlocks.BranchOfficeBlock getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CommonBlocks.BranchOfficeBlock> parser() {
            return PARSER;
        }

        public Parser<CommonBlocks.BranchOfficeBlock> getParserForType() {
            return PARSER;
        }

        public CommonBlocks.BranchOfficeBlock getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<CommonBlocks.BranchOfficeBlock.Builder> implements CommonBlocks.BranchOfficeBlockOrBuilder {
            private Object officeDesc_;
            private CommonBlocks.PostAddressBlock address_;
            private SingleFieldBuilderV3<CommonBlocks.PostAddressBlock, CommonBlocks.PostAddressBlock.Builder, CommonBlocks.PostAddressBlockOrBuilder> addressBuilder_;
            private Object coordinates_;

            public static final Descriptors.Descriptor getDescriptor() {
                return CommonBlocks.internal_static_com_renvalor_commonprotobuf_BranchOfficeBlock_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return CommonBlocks.internal_static_com_renvalor_commonprotobuf_BranchOfficeBlock_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonBlocks.BranchOfficeBlock.class, CommonBlocks.BranchOfficeBlock.Builder.class);
            }

            private Builder() {
                this.officeDesc_ = "";
                this.coordinates_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.officeDesc_ = "";
                this.coordinates_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean ignored = alwaysUseFieldBuilders;
            }

            public CommonBlocks.BranchOfficeBlock.Builder clear() {
                super.clear();
                this.officeDesc_ = "";
                if(this.addressBuilder_ == null) {
                    this.address_ = null;
                } else {
                    this.address_ = null;
                    this.addressBuilder_ = null;
                }

                this.coordinates_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return CommonBlocks.internal_static_com_renvalor_commonprotobuf_BranchOfficeBlock_descriptor;
            }

            public CommonBlocks.BranchOfficeBlock getDefaultInstanceForType() {
                return CommonBlocks.BranchOfficeBlock.getDefaultInstance();
            }

            public CommonBlocks.BranchOfficeBlock build() {
                CommonBlocks.BranchOfficeBlock result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public CommonBlocks.BranchOfficeBlock buildPartial() {
                CommonBlocks.BranchOfficeBlock result = new CommonBlocks.BranchOfficeBlock(this);
                result.officeDesc_ = this.officeDesc_;
                if(this.addressBuilder_ == null) {
                    result.address_ = this.address_;
                } else {
                    result.address_ = this.addressBuilder_.build();
                }

                result.coordinates_ = this.coordinates_;
                this.onBuilt();
                return result;
            }

            public CommonBlocks.BranchOfficeBlock.Builder clone() {
                return super.clone();
            }

            public CommonBlocks.BranchOfficeBlock.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public CommonBlocks.BranchOfficeBlock.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public CommonBlocks.BranchOfficeBlock.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public CommonBlocks.BranchOfficeBlock.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public CommonBlocks.BranchOfficeBlock.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public CommonBlocks.BranchOfficeBlock.Builder mergeFrom(Message other) {
                if(other instanceof CommonBlocks.BranchOfficeBlock) {
                    return this.mergeFrom((CommonBlocks.BranchOfficeBlock)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public CommonBlocks.BranchOfficeBlock.Builder mergeFrom(CommonBlocks.BranchOfficeBlock other) {
                if(other == CommonBlocks.BranchOfficeBlock.getDefaultInstance()) {
                    return this;
                } else {
                    if(!other.getOfficeDesc().isEmpty()) {
                        this.officeDesc_ = other.officeDesc_;
                        this.onChanged();
                    }

                    if(other.hasAddress()) {
                        this.mergeAddress(other.getAddress());
                    }

                    if(!other.getCoordinates().isEmpty()) {
                        this.coordinates_ = other.coordinates_;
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

            public CommonBlocks.BranchOfficeBlock.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                CommonBlocks.BranchOfficeBlock parsedMessage = null;

                try {
                    parsedMessage = CommonBlocks.BranchOfficeBlock.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CommonBlocks.BranchOfficeBlock)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if(parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public String getOfficeDesc() {
                Object ref = this.officeDesc_;
                if(!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.officeDesc_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getOfficeDescBytes() {
                Object ref = this.officeDesc_;
                if(ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.officeDesc_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public CommonBlocks.BranchOfficeBlock.Builder setOfficeDesc(String value) {
                Objects.requireNonNull(value);
                this.officeDesc_ = value;
                this.onChanged();
                return this;
            }

            public CommonBlocks.BranchOfficeBlock.Builder clearOfficeDesc() {
                this.officeDesc_ = CommonBlocks.BranchOfficeBlock.getDefaultInstance().getOfficeDesc();
                this.onChanged();
                return this;
            }

            public CommonBlocks.BranchOfficeBlock.Builder setOfficeDescBytes(ByteString value) {
                Objects.requireNonNull(value);
                CommonBlocks.BranchOfficeBlock.checkByteStringIsUtf8(value);
                this.officeDesc_ = value;
                this.onChanged();
                return this;
            }

            public boolean hasAddress() {
                return this.addressBuilder_ != null || this.address_ != null;
            }

            public CommonBlocks.PostAddressBlock getAddress() {
                return this.addressBuilder_ == null?(this.address_ == null?CommonBlocks.PostAddressBlock.getDefaultInstance():this.address_):this.addressBuilder_.getMessage();
            }

            public CommonBlocks.BranchOfficeBlock.Builder setAddress(CommonBlocks.PostAddressBlock value) {
                if(this.addressBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.address_ = value;
                    this.onChanged();
                } else {
                    this.addressBuilder_.setMessage(value);
                }

                return this;
            }

            public CommonBlocks.BranchOfficeBlock.Builder setAddress(CommonBlocks.PostAddressBlock.Builder builderForValue) {
                if(this.addressBuilder_ == null) {
                    this.address_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.addressBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public CommonBlocks.BranchOfficeBlock.Builder mergeAddress(CommonBlocks.PostAddressBlock value) {
                if(this.addressBuilder_ == null) {
                    if(this.address_ != null) {
                        this.address_ = CommonBlocks.PostAddressBlock.newBuilder(this.address_).mergeFrom(value).buildPartial();
                    } else {
                        this.address_ = value;
                    }

                    this.onChanged();
                } else {
                    this.addressBuilder_.mergeFrom(value);
                }

                return this;
            }

            public CommonBlocks.BranchOfficeBlock.Builder clearAddress() {
                if(this.addressBuilder_ == null) {
                    this.address_ = null;
                    this.onChanged();
                } else {
                    this.address_ = null;
                    this.addressBuilder_ = null;
                }

                return this;
            }

            public CommonBlocks.PostAddressBlock.Builder getAddressBuilder() {
                this.onChanged();
                return this.getAddressFieldBuilder().getBuilder();
            }

            public CommonBlocks.PostAddressBlockOrBuilder getAddressOrBuilder() {
                return this.addressBuilder_ != null?this.addressBuilder_.getMessageOrBuilder():(this.address_ == null?CommonBlocks.PostAddressBlock.getDefaultInstance():this.address_);
            }

            private SingleFieldBuilderV3<CommonBlocks.PostAddressBlock, CommonBlocks.PostAddressBlock.Builder, CommonBlocks.PostAddressBlockOrBuilder> getAddressFieldBuilder() {
                if(this.addressBuilder_ == null) {
                    this.addressBuilder_ = new SingleFieldBuilderV3<>(this.getAddress(), this.getParentForChildren(), this.isClean());
                    this.address_ = null;
                }

                return this.addressBuilder_;
            }

            public String getCoordinates() {
                Object ref = this.coordinates_;
                if(!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.coordinates_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getCoordinatesBytes() {
                Object ref = this.coordinates_;
                if(ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.coordinates_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public CommonBlocks.BranchOfficeBlock.Builder setCoordinates(String value) {
                Objects.requireNonNull(value);
                this.coordinates_ = value;
                this.onChanged();
                return this;
            }

            public CommonBlocks.BranchOfficeBlock.Builder clearCoordinates() {
                this.coordinates_ = CommonBlocks.BranchOfficeBlock.getDefaultInstance().getCoordinates();
                this.onChanged();
                return this;
            }

            public CommonBlocks.BranchOfficeBlock.Builder setCoordinatesBytes(ByteString value) {
                Objects.requireNonNull(value);
                CommonBlocks.BranchOfficeBlock.checkByteStringIsUtf8(value);
                this.coordinates_ = value;
                this.onChanged();
                return this;
            }

            public final CommonBlocks.BranchOfficeBlock.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final CommonBlocks.BranchOfficeBlock.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }
    }
    private static final Descriptors.Descriptor internal_static_com_renvalor_commonprotobuf_PostAddressBlock_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_commonprotobuf_PostAddressBlock_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_renvalor_commonprotobuf_InvoiceItalyBlock_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_commonprotobuf_InvoiceItalyBlock_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_renvalor_commonprotobuf_BranchOfficeBlock_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_commonprotobuf_BranchOfficeBlock_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = new String[]{"\n\u001acommon/common_blocks.proto\u0012\u001ccom.zucchetti.commonprotobuf\"m\n\u0010PostAddressBlock\u0012\u000f\n\u0007address\u0018\u0001 \u0001(\t\u0012\u0011\n\tstreet_nr\u0018\u0002 \u0001(\t\u0012\u0010\n\bzip_code\u0018\u0003 \u0001(\t\u0012\u000f\n\u0007city_id\u0018\u0004 \u0001(\t\u0012\u0012\n\ncountry_id\u0018\u0005 \u0001(\t\"\u00b7\u0001\n\u0011InvoiceItalyBlock\u0012\u0014\n\fcompany_desc\u0018\u0001 \u0001(\t\u0012\u0012\n\nvat_number\u0018\u0002 \u0001(\t\u0012\u0013\n\u000bfiscal_code\u0018\u0003 \u0001(\t\u0012?\n\u0007address\u0018\u0004 \u0001(\u000b2..com.zucchetti.commonprotobuf.PostAddressBlock\u0012\u0010\n\bsdi_code\u0018\u0005 \u0001(\t\u0012\u0010\n\bpec_mail\u0018\u0006 \u0001(\t\"~\n\u0011BranchOfficeBlock\u0012\u0013\n\u000boffice_desc\u0018\u0001 \u0001(\t\u0012?\n\u0007address\u0018\u0002 \u0001(\u000b2..com.zucchetti.commonprotobuf.PostAddressBlock\u0012\u0013\n\u000bcoordinates\u0018\u0003 \u0001(\tB@\n\u001ccom.zucchetti.commonprotobuf\u00aa\u0002\u001ccom.zucchetti.commonprotobuf\u00ba\u0002\0b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
        internal_static_com_renvalor_commonprotobuf_PostAddressBlock_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_renvalor_commonprotobuf_PostAddressBlock_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_commonprotobuf_PostAddressBlock_descriptor, new String[]{"Address", "StreetNr", "ZipCode", "CityId", "CountryId"});
        internal_static_com_renvalor_commonprotobuf_InvoiceItalyBlock_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_com_renvalor_commonprotobuf_InvoiceItalyBlock_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_commonprotobuf_InvoiceItalyBlock_descriptor, new String[]{"CompanyDesc", "VatNumber", "FiscalCode", "Address", "SdiCode", "PecMail"});
        internal_static_com_renvalor_commonprotobuf_BranchOfficeBlock_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_com_renvalor_commonprotobuf_BranchOfficeBlock_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_commonprotobuf_BranchOfficeBlock_descriptor, new String[]{"OfficeDesc", "Address", "Coordinates"});
    }
}
