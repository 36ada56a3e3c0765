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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class FormsDynamicLink {
    private FormsDynamicLink() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public interface LinkOrBuilder extends
            // @@protoc_insertion_point(interface_extends:com.renvalor.dynamicformsprotobuf.Link)
            MessageOrBuilder {

        /**
         * <code>.com.renvalor.dynamicformsprotobuf.ShowAsAction action = 2;</code>
         * @return The enum numeric value on the wire for action.
         */
        int getActionValue();
        /**
         * <code>.com.renvalor.dynamicformsprotobuf.ShowAsAction action = 2;</code>
         * @return The action.
         */
        ShowAsAction getAction();

        /**
         * <code>.com.renvalor.dynamicformsprotobuf.Icon link_icon = 4;</code>
         * @return The enum numeric value on the wire for linkIcon.
         */
        int getLinkIconValue();
        /**
         * <code>.com.renvalor.dynamicformsprotobuf.Icon link_icon = 4;</code>
         * @return The linkIcon.
         */
        Icon getLinkIcon();

        /**
         * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
         */
        java.util.List<LinkItem>
        getLinkItemsList();
        /**
         * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
         */
        LinkItem getLinkItems(int index);
        /**
         * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
         */
        int getLinkItemsCount();
        /**
         * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
         */
        java.util.List<? extends LinkItemOrBuilder>
        getLinkItemsOrBuilderList();
        /**
         * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
         */
        LinkItemOrBuilder getLinkItemsOrBuilder(
                int index);
    }
    /**
     * Protobuf type {@code com.renvalor.dynamicformsprotobuf.Link}
     */
    public static final class Link extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:com.renvalor.dynamicformsprotobuf.Link)
            LinkOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use Link.newBuilder() to construct.
        private Link(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        private Link() {
            action_ = 0;
            linkIcon_ = 0;
            linkItems_ = java.util.Collections.emptyList();
        }

        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(
                UnusedPrivateParameter unused) {
            return new Link();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        private Link(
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
                        case 16: {
                            int rawValue = input.readEnum();

                            action_ = rawValue;
                            break;
                        }
                        case 32: {
                            int rawValue = input.readEnum();

                            linkIcon_ = rawValue;
                            break;
                        }
                        case 82: {
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                linkItems_ = new java.util.ArrayList<LinkItem>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            linkItems_.add(
                                    input.readMessage(LinkItem.parser(), extensionRegistry));
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    linkItems_ = java.util.Collections.unmodifiableList(linkItems_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return com.renvalor.dynamicformsprotobuf.FormsDynamicLink.internal_static_com_renvalor_dynamicformsprotobuf_Link_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return com.renvalor.dynamicformsprotobuf.FormsDynamicLink.internal_static_com_renvalor_dynamicformsprotobuf_Link_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Link.class, Builder.class);
        }

        public static final int ACTION_FIELD_NUMBER = 2;
        private int action_;
        /**
         * <code>.com.renvalor.dynamicformsprotobuf.ShowAsAction action = 2;</code>
         * @return The enum numeric value on the wire for action.
         */
        @Override public int getActionValue() {
            return action_;
        }
        /**
         * <code>.com.renvalor.dynamicformsprotobuf.ShowAsAction action = 2;</code>
         * @return The action.
         */
        @Override public ShowAsAction getAction() {
            @SuppressWarnings("deprecation")
            ShowAsAction result = ShowAsAction.valueOf(action_);
            return result == null ? ShowAsAction.UNRECOGNIZED : result;
        }

        public static final int LINK_ICON_FIELD_NUMBER = 4;
        private int linkIcon_;
        /**
         * <code>.com.renvalor.dynamicformsprotobuf.Icon link_icon = 4;</code>
         * @return The enum numeric value on the wire for linkIcon.
         */
        @Override public int getLinkIconValue() {
            return linkIcon_;
        }
        /**
         * <code>.com.renvalor.dynamicformsprotobuf.Icon link_icon = 4;</code>
         * @return The linkIcon.
         */
        @Override public Icon getLinkIcon() {
            @SuppressWarnings("deprecation")
            Icon result = Icon.valueOf(linkIcon_);
            return result == null ? Icon.UNRECOGNIZED : result;
        }

        public static final int LINK_ITEMS_FIELD_NUMBER = 10;
        private java.util.List<LinkItem> linkItems_;
        /**
         * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
         */
        @Override
        public java.util.List<LinkItem> getLinkItemsList() {
            return linkItems_;
        }
        /**
         * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
         */
        @Override
        public java.util.List<? extends LinkItemOrBuilder>
        getLinkItemsOrBuilderList() {
            return linkItems_;
        }
        /**
         * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
         */
        @Override
        public int getLinkItemsCount() {
            return linkItems_.size();
        }
        /**
         * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
         */
        @Override
        public LinkItem getLinkItems(int index) {
            return linkItems_.get(index);
        }
        /**
         * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
         */
        @Override
        public LinkItemOrBuilder getLinkItemsOrBuilder(
                int index) {
            return linkItems_.get(index);
        }

        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            if (action_ != ShowAsAction.ShowAsActionDialog.getNumber()) {
                output.writeEnum(2, action_);
            }
            if (linkIcon_ != Icon.IconNone.getNumber()) {
                output.writeEnum(4, linkIcon_);
            }
            for (int i = 0; i < linkItems_.size(); i++) {
                output.writeMessage(10, linkItems_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (action_ != ShowAsAction.ShowAsActionDialog.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(2, action_);
            }
            if (linkIcon_ != Icon.IconNone.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(4, linkIcon_);
            }
            for (int i = 0; i < linkItems_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(10, linkItems_.get(i));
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
            if (!(obj instanceof Link)) {
                return super.equals(obj);
            }
            Link other = (Link) obj;

            if (action_ != other.action_) return false;
            if (linkIcon_ != other.linkIcon_) return false;
            if (!getLinkItemsList()
                    .equals(other.getLinkItemsList())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 779;
            hash = (37 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + ACTION_FIELD_NUMBER;
            hash = (53 * hash) + action_;
            hash = (37 * hash) + LINK_ICON_FIELD_NUMBER;
            hash = (53 * hash) + linkIcon_;
            if (getLinkItemsCount() > 0) {
                hash = (37 * hash) + LINK_ITEMS_FIELD_NUMBER;
                hash = (53 * hash) + getLinkItemsList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static Link parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Link parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Link parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Link parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Link parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Link parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Link parseFrom(InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static Link parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static Link parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }
        public static Link parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static Link parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static Link parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(Link prototype) {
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
         * Protobuf type {@code com.renvalor.dynamicformsprotobuf.Link}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:com.renvalor.dynamicformsprotobuf.Link)
                LinkOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return com.renvalor.dynamicformsprotobuf.FormsDynamicLink.internal_static_com_renvalor_dynamicformsprotobuf_Link_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return com.renvalor.dynamicformsprotobuf.FormsDynamicLink.internal_static_com_renvalor_dynamicformsprotobuf_Link_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                Link.class, Builder.class);
            }

            // Construct using com.renvalor.dynamicformsprotobuf.FormsDynamicLink.Link.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (Link.alwaysUseFieldBuilders) {
                    getLinkItemsFieldBuilder();
                }
            }
            @Override
            public Builder clear() {
                super.clear();
                action_ = 0;

                linkIcon_ = 0;

                if (linkItemsBuilder_ == null) {
                    linkItems_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    linkItemsBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return com.renvalor.dynamicformsprotobuf.FormsDynamicLink.internal_static_com_renvalor_dynamicformsprotobuf_Link_descriptor;
            }

            @Override
            public Link getDefaultInstanceForType() {
                return Link.getDefaultInstance();
            }

            @Override
            public Link build() {
                Link result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Link buildPartial() {
                Link result = new Link(this);
                result.action_ = action_;
                result.linkIcon_ = linkIcon_;
                if (linkItemsBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0)) {
                        linkItems_ = java.util.Collections.unmodifiableList(linkItems_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.linkItems_ = linkItems_;
                } else {
                    result.linkItems_ = linkItemsBuilder_.build();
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
                if (other instanceof Link) {
                    return mergeFrom((Link)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(Link other) {
                if (other == Link.getDefaultInstance()) return this;
                if (other.action_ != 0) {
                    setActionValue(other.getActionValue());
                }
                if (other.linkIcon_ != 0) {
                    setLinkIconValue(other.getLinkIconValue());
                }
                if (linkItemsBuilder_ == null) {
                    if (!other.linkItems_.isEmpty()) {
                        if (linkItems_.isEmpty()) {
                            linkItems_ = other.linkItems_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureLinkItemsIsMutable();
                            linkItems_.addAll(other.linkItems_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.linkItems_.isEmpty()) {
                        if (linkItemsBuilder_.isEmpty()) {
                            linkItemsBuilder_.dispose();
                            linkItemsBuilder_ = null;
                            linkItems_ = other.linkItems_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            linkItemsBuilder_ =
                                    Link.alwaysUseFieldBuilders ?
                                            getLinkItemsFieldBuilder() : null;
                        } else {
                            linkItemsBuilder_.addAllMessages(other.linkItems_);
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
                    throws java.io.IOException {
                Link parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Link) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private int action_ = 0;
            /**
             * <code>.com.renvalor.dynamicformsprotobuf.ShowAsAction action = 2;</code>
             * @return The enum numeric value on the wire for action.
             */
            @Override public int getActionValue() {
                return action_;
            }
            /**
             * <code>.com.renvalor.dynamicformsprotobuf.ShowAsAction action = 2;</code>
             * @param value The enum numeric value on the wire for action to set.
             * @return This builder for chaining.
             */
            public Builder setActionValue(int value) {
                action_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>.com.renvalor.dynamicformsprotobuf.ShowAsAction action = 2;</code>
             * @return The action.
             */
            @Override
            public ShowAsAction getAction() {
                @SuppressWarnings("deprecation")
                ShowAsAction result = ShowAsAction.valueOf(action_);
                return result == null ? ShowAsAction.UNRECOGNIZED : result;
            }
            /**
             * <code>.com.renvalor.dynamicformsprotobuf.ShowAsAction action = 2;</code>
             * @param value The action to set.
             * @return This builder for chaining.
             */
            public Builder setAction(ShowAsAction value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                action_ = value.getNumber();
                onChanged();
                return this;
            }
            /**
             * <code>.com.renvalor.dynamicformsprotobuf.ShowAsAction action = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearAction() {

                action_ = 0;
                onChanged();
                return this;
            }

            private int linkIcon_ = 0;
            /**
             * <code>.com.renvalor.dynamicformsprotobuf.Icon link_icon = 4;</code>
             * @return The enum numeric value on the wire for linkIcon.
             */
            @Override public int getLinkIconValue() {
                return linkIcon_;
            }
            /**
             * <code>.com.renvalor.dynamicformsprotobuf.Icon link_icon = 4;</code>
             * @param value The enum numeric value on the wire for linkIcon to set.
             * @return This builder for chaining.
             */
            public Builder setLinkIconValue(int value) {
                linkIcon_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>.com.renvalor.dynamicformsprotobuf.Icon link_icon = 4;</code>
             * @return The linkIcon.
             */
            @Override
            public Icon getLinkIcon() {
                @SuppressWarnings("deprecation")
                Icon result = Icon.valueOf(linkIcon_);
                return result == null ? Icon.UNRECOGNIZED : result;
            }
            /**
             * <code>.com.renvalor.dynamicformsprotobuf.Icon link_icon = 4;</code>
             * @param value The linkIcon to set.
             * @return This builder for chaining.
             */
            public Builder setLinkIcon(Icon value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                linkIcon_ = value.getNumber();
                onChanged();
                return this;
            }
            /**
             * <code>.com.renvalor.dynamicformsprotobuf.Icon link_icon = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearLinkIcon() {

                linkIcon_ = 0;
                onChanged();
                return this;
            }

            private java.util.List<LinkItem> linkItems_ =
                    java.util.Collections.emptyList();
            private void ensureLinkItemsIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    linkItems_ = new java.util.ArrayList<LinkItem>(linkItems_);
                    bitField0_ |= 0x00000001;
                }
            }

            private RepeatedFieldBuilderV3<
                    LinkItem, LinkItem.Builder, LinkItemOrBuilder> linkItemsBuilder_;

            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public java.util.List<LinkItem> getLinkItemsList() {
                if (linkItemsBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(linkItems_);
                } else {
                    return linkItemsBuilder_.getMessageList();
                }
            }
            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public int getLinkItemsCount() {
                if (linkItemsBuilder_ == null) {
                    return linkItems_.size();
                } else {
                    return linkItemsBuilder_.getCount();
                }
            }
            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public LinkItem getLinkItems(int index) {
                if (linkItemsBuilder_ == null) {
                    return linkItems_.get(index);
                } else {
                    return linkItemsBuilder_.getMessage(index);
                }
            }
            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public Builder setLinkItems(
                    int index, LinkItem value) {
                if (linkItemsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureLinkItemsIsMutable();
                    linkItems_.set(index, value);
                    onChanged();
                } else {
                    linkItemsBuilder_.setMessage(index, value);
                }
                return this;
            }
            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public Builder setLinkItems(
                    int index, LinkItem.Builder builderForValue) {
                if (linkItemsBuilder_ == null) {
                    ensureLinkItemsIsMutable();
                    linkItems_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    linkItemsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public Builder addLinkItems(LinkItem value) {
                if (linkItemsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureLinkItemsIsMutable();
                    linkItems_.add(value);
                    onChanged();
                } else {
                    linkItemsBuilder_.addMessage(value);
                }
                return this;
            }
            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public Builder addLinkItems(
                    int index, LinkItem value) {
                if (linkItemsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureLinkItemsIsMutable();
                    linkItems_.add(index, value);
                    onChanged();
                } else {
                    linkItemsBuilder_.addMessage(index, value);
                }
                return this;
            }
            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public Builder addLinkItems(
                    LinkItem.Builder builderForValue) {
                if (linkItemsBuilder_ == null) {
                    ensureLinkItemsIsMutable();
                    linkItems_.add(builderForValue.build());
                    onChanged();
                } else {
                    linkItemsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public Builder addLinkItems(
                    int index, LinkItem.Builder builderForValue) {
                if (linkItemsBuilder_ == null) {
                    ensureLinkItemsIsMutable();
                    linkItems_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    linkItemsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public Builder addAllLinkItems(
                    Iterable<? extends LinkItem> values) {
                if (linkItemsBuilder_ == null) {
                    ensureLinkItemsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, linkItems_);
                    onChanged();
                } else {
                    linkItemsBuilder_.addAllMessages(values);
                }
                return this;
            }
            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public Builder clearLinkItems() {
                if (linkItemsBuilder_ == null) {
                    linkItems_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    linkItemsBuilder_.clear();
                }
                return this;
            }
            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public Builder removeLinkItems(int index) {
                if (linkItemsBuilder_ == null) {
                    ensureLinkItemsIsMutable();
                    linkItems_.remove(index);
                    onChanged();
                } else {
                    linkItemsBuilder_.remove(index);
                }
                return this;
            }
            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public LinkItem.Builder getLinkItemsBuilder(
                    int index) {
                return getLinkItemsFieldBuilder().getBuilder(index);
            }
            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public LinkItemOrBuilder getLinkItemsOrBuilder(
                    int index) {
                if (linkItemsBuilder_ == null) {
                    return linkItems_.get(index);
                } else {
                    return linkItemsBuilder_.getMessageOrBuilder(index);
                }
            }
            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public java.util.List<? extends LinkItemOrBuilder>
            getLinkItemsOrBuilderList() {
                if (linkItemsBuilder_ != null) {
                    return linkItemsBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(linkItems_);
                }
            }
            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public LinkItem.Builder addLinkItemsBuilder() {
                return getLinkItemsFieldBuilder().addBuilder(
                        LinkItem.getDefaultInstance());
            }
            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public LinkItem.Builder addLinkItemsBuilder(
                    int index) {
                return getLinkItemsFieldBuilder().addBuilder(
                        index, LinkItem.getDefaultInstance());
            }
            /**
             * <code>repeated .com.renvalor.dynamicformsprotobuf.LinkItem link_items = 10;</code>
             */
            public java.util.List<LinkItem.Builder>
            getLinkItemsBuilderList() {
                return getLinkItemsFieldBuilder().getBuilderList();
            }
            private RepeatedFieldBuilderV3<
                    LinkItem, LinkItem.Builder, LinkItemOrBuilder>
            getLinkItemsFieldBuilder() {
                if (linkItemsBuilder_ == null) {
                    linkItemsBuilder_ = new RepeatedFieldBuilderV3<>(
                            linkItems_,
                            ((bitField0_ & 0x00000001) != 0),
                            getParentForChildren(),
                            isClean());
                    linkItems_ = null;
                }
                return linkItemsBuilder_;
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


            // @@protoc_insertion_point(builder_scope:com.renvalor.dynamicformsprotobuf.Link)
        }

        // @@protoc_insertion_point(class_scope:com.renvalor.dynamicformsprotobuf.Link)
        private static final Link DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Link();
        }

        public static Link getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<Link>
                PARSER = new AbstractParser<Link>() {
            @Override
            public Link parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Link(input, extensionRegistry);
            }
        };

        public static Parser<Link> parser() {
            return PARSER;
        }

        @Override
        public Parser<Link> getParserForType() {
            return PARSER;
        }

        @Override
        public Link getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public interface LinkItemOrBuilder extends
            // @@protoc_insertion_point(interface_extends:com.renvalor.dynamicformsprotobuf.LinkItem)
            MessageOrBuilder {

        /**
         * <code>string link_title = 1;</code>
         * @return The linkTitle.
         */
        String getLinkTitle();
        /**
         * <code>string link_title = 1;</code>
         * @return The bytes for linkTitle.
         */
        ByteString
        getLinkTitleBytes();

        /**
         * <code>string link_text = 2;</code>
         * @return The linkText.
         */
        String getLinkText();
        /**
         * <code>string link_text = 2;</code>
         * @return The bytes for linkText.
         */
        ByteString
        getLinkTextBytes();

        /**
         * <code>string link_to_object = 3;</code>
         * @return The linkToObject.
         */
        String getLinkToObject();
        /**
         * <code>string link_to_object = 3;</code>
         * @return The bytes for linkToObject.
         */
        ByteString
        getLinkToObjectBytes();

        /**
         * <code>int32 link_order = 4;</code>
         * @return The linkOrder.
         */
        int getLinkOrder();

        /**
         * <code>.com.renvalor.dynamicformsprotobuf.ItemBehavior link_behavior = 5;</code>
         * @return The enum numeric value on the wire for linkBehavior.
         */
        int getLinkBehaviorValue();
        /**
         * <code>.com.renvalor.dynamicformsprotobuf.ItemBehavior link_behavior = 5;</code>
         * @return The linkBehavior.
         */
        ItemBehavior getLinkBehavior();
    }
    /**
     * Protobuf type {@code com.renvalor.dynamicformsprotobuf.LinkItem}
     */
    public static final class LinkItem extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:com.renvalor.dynamicformsprotobuf.LinkItem)
            LinkItemOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use LinkItem.newBuilder() to construct.
        private LinkItem(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        private LinkItem() {
            linkTitle_ = "";
            linkText_ = "";
            linkToObject_ = "";
            linkBehavior_ = 0;
        }

        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(
                UnusedPrivateParameter unused) {
            return new LinkItem();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        private LinkItem(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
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
                        case 10: {
                            String s = input.readStringRequireUtf8();

                            linkTitle_ = s;
                            break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            linkText_ = s;
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            linkToObject_ = s;
                            break;
                        }
                        case 32: {

                            linkOrder_ = input.readInt32();
                            break;
                        }
                        case 40: {
                            int rawValue = input.readEnum();

                            linkBehavior_ = rawValue;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return com.renvalor.dynamicformsprotobuf.FormsDynamicLink.internal_static_com_renvalor_dynamicformsprotobuf_LinkItem_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return com.renvalor.dynamicformsprotobuf.FormsDynamicLink.internal_static_com_renvalor_dynamicformsprotobuf_LinkItem_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LinkItem.class, Builder.class);
        }

        public static final int LINK_TITLE_FIELD_NUMBER = 1;
        private volatile Object linkTitle_;
        /**
         * <code>string link_title = 1;</code>
         * @return The linkTitle.
         */
        @Override
        public String getLinkTitle() {
            Object ref = linkTitle_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                linkTitle_ = s;
                return s;
            }
        }
        /**
         * <code>string link_title = 1;</code>
         * @return The bytes for linkTitle.
         */
        @Override
        public ByteString
        getLinkTitleBytes() {
            Object ref = linkTitle_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                linkTitle_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int LINK_TEXT_FIELD_NUMBER = 2;
        private volatile Object linkText_;
        /**
         * <code>string link_text = 2;</code>
         * @return The linkText.
         */
        @Override
        public String getLinkText() {
            Object ref = linkText_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                linkText_ = s;
                return s;
            }
        }
        /**
         * <code>string link_text = 2;</code>
         * @return The bytes for linkText.
         */
        @Override
        public ByteString
        getLinkTextBytes() {
            Object ref = linkText_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                linkText_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int LINK_TO_OBJECT_FIELD_NUMBER = 3;
        private volatile Object linkToObject_;
        /**
         * <code>string link_to_object = 3;</code>
         * @return The linkToObject.
         */
        @Override
        public String getLinkToObject() {
            Object ref = linkToObject_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                linkToObject_ = s;
                return s;
            }
        }
        /**
         * <code>string link_to_object = 3;</code>
         * @return The bytes for linkToObject.
         */
        @Override
        public ByteString
        getLinkToObjectBytes() {
            Object ref = linkToObject_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                linkToObject_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int LINK_ORDER_FIELD_NUMBER = 4;
        private int linkOrder_;
        /**
         * <code>int32 link_order = 4;</code>
         * @return The linkOrder.
         */
        @Override
        public int getLinkOrder() {
            return linkOrder_;
        }

        public static final int LINK_BEHAVIOR_FIELD_NUMBER = 5;
        private int linkBehavior_;
        /**
         * <code>.com.renvalor.dynamicformsprotobuf.ItemBehavior link_behavior = 5;</code>
         * @return The enum numeric value on the wire for linkBehavior.
         */
        @Override public int getLinkBehaviorValue() {
            return linkBehavior_;
        }
        /**
         * <code>.com.renvalor.dynamicformsprotobuf.ItemBehavior link_behavior = 5;</code>
         * @return The linkBehavior.
         */
        @Override public ItemBehavior getLinkBehavior() {
            @SuppressWarnings("deprecation")
            ItemBehavior result = ItemBehavior.valueOf(linkBehavior_);
            return result == null ? ItemBehavior.UNRECOGNIZED : result;
        }

        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            if (!getLinkTitleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, linkTitle_);
            }
            if (!getLinkTextBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, linkText_);
            }
            if (!getLinkToObjectBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, linkToObject_);
            }
            if (linkOrder_ != 0) {
                output.writeInt32(4, linkOrder_);
            }
            if (linkBehavior_ != ItemBehavior.Fullscreen.getNumber()) {
                output.writeEnum(5, linkBehavior_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getLinkTitleBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, linkTitle_);
            }
            if (!getLinkTextBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, linkText_);
            }
            if (!getLinkToObjectBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, linkToObject_);
            }
            if (linkOrder_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(4, linkOrder_);
            }
            if (linkBehavior_ != ItemBehavior.Fullscreen.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(5, linkBehavior_);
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
            if (!(obj instanceof LinkItem)) {
                return super.equals(obj);
            }
            LinkItem other = (LinkItem) obj;

            if (!getLinkTitle()
                    .equals(other.getLinkTitle())) return false;
            if (!getLinkText()
                    .equals(other.getLinkText())) return false;
            if (!getLinkToObject()
                    .equals(other.getLinkToObject())) return false;
            if (getLinkOrder()
                    != other.getLinkOrder()) return false;
            if (linkBehavior_ != other.linkBehavior_) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 779;
            hash = (37 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + LINK_TITLE_FIELD_NUMBER;
            hash = (53 * hash) + getLinkTitle().hashCode();
            hash = (37 * hash) + LINK_TEXT_FIELD_NUMBER;
            hash = (53 * hash) + getLinkText().hashCode();
            hash = (37 * hash) + LINK_TO_OBJECT_FIELD_NUMBER;
            hash = (53 * hash) + getLinkToObject().hashCode();
            hash = (37 * hash) + LINK_ORDER_FIELD_NUMBER;
            hash = (53 * hash) + getLinkOrder();
            hash = (37 * hash) + LINK_BEHAVIOR_FIELD_NUMBER;
            hash = (53 * hash) + linkBehavior_;
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static LinkItem parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LinkItem parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LinkItem parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LinkItem parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LinkItem parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LinkItem parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LinkItem parseFrom(InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static LinkItem parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static LinkItem parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }
        public static LinkItem parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static LinkItem parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static LinkItem parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(LinkItem prototype) {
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
         * Protobuf type {@code com.renvalor.dynamicformsprotobuf.LinkItem}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:com.renvalor.dynamicformsprotobuf.LinkItem)
                LinkItemOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return com.renvalor.dynamicformsprotobuf.FormsDynamicLink.internal_static_com_renvalor_dynamicformsprotobuf_LinkItem_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return com.renvalor.dynamicformsprotobuf.FormsDynamicLink.internal_static_com_renvalor_dynamicformsprotobuf_LinkItem_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                LinkItem.class, Builder.class);
            }

            // Construct using com.renvalor.dynamicformsprotobuf.FormsDynamicLink.LinkItem.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (LinkItem.alwaysUseFieldBuilders) {
                }
            }
            @Override
            public Builder clear() {
                super.clear();
                linkTitle_ = "";

                linkText_ = "";

                linkToObject_ = "";

                linkOrder_ = 0;

                linkBehavior_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return com.renvalor.dynamicformsprotobuf.FormsDynamicLink.internal_static_com_renvalor_dynamicformsprotobuf_LinkItem_descriptor;
            }

            @Override
            public LinkItem getDefaultInstanceForType() {
                return LinkItem.getDefaultInstance();
            }

            @Override
            public LinkItem build() {
                LinkItem result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public LinkItem buildPartial() {
                LinkItem result = new LinkItem(this);
                result.linkTitle_ = linkTitle_;
                result.linkText_ = linkText_;
                result.linkToObject_ = linkToObject_;
                result.linkOrder_ = linkOrder_;
                result.linkBehavior_ = linkBehavior_;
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
                if (other instanceof LinkItem) {
                    return mergeFrom((LinkItem)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(LinkItem other) {
                if (other == LinkItem.getDefaultInstance()) return this;
                if (!other.getLinkTitle().isEmpty()) {
                    linkTitle_ = other.linkTitle_;
                    onChanged();
                }
                if (!other.getLinkText().isEmpty()) {
                    linkText_ = other.linkText_;
                    onChanged();
                }
                if (!other.getLinkToObject().isEmpty()) {
                    linkToObject_ = other.linkToObject_;
                    onChanged();
                }
                if (other.getLinkOrder() != 0) {
                    setLinkOrder(other.getLinkOrder());
                }
                if (other.linkBehavior_ != 0) {
                    setLinkBehaviorValue(other.getLinkBehaviorValue());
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
                    throws java.io.IOException {
                LinkItem parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LinkItem) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private Object linkTitle_ = "";
            /**
             * <code>string link_title = 1;</code>
             * @return The linkTitle.
             */
            public String getLinkTitle() {
                Object ref = linkTitle_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    linkTitle_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string link_title = 1;</code>
             * @return The bytes for linkTitle.
             */
            public ByteString
            getLinkTitleBytes() {
                Object ref = linkTitle_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    linkTitle_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string link_title = 1;</code>
             * @param value The linkTitle to set.
             * @return This builder for chaining.
             */
            public Builder setLinkTitle(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                linkTitle_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string link_title = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearLinkTitle() {

                linkTitle_ = getDefaultInstance().getLinkTitle();
                onChanged();
                return this;
            }
            /**
             * <code>string link_title = 1;</code>
             * @param value The bytes for linkTitle to set.
             * @return This builder for chaining.
             */
            public Builder setLinkTitleBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                linkTitle_ = value;
                onChanged();
                return this;
            }

            private Object linkText_ = "";
            /**
             * <code>string link_text = 2;</code>
             * @return The linkText.
             */
            public String getLinkText() {
                Object ref = linkText_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    linkText_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string link_text = 2;</code>
             * @return The bytes for linkText.
             */
            public ByteString
            getLinkTextBytes() {
                Object ref = linkText_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    linkText_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string link_text = 2;</code>
             * @param value The linkText to set.
             * @return This builder for chaining.
             */
            public Builder setLinkText(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                linkText_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string link_text = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearLinkText() {

                linkText_ = getDefaultInstance().getLinkText();
                onChanged();
                return this;
            }
            /**
             * <code>string link_text = 2;</code>
             * @param value The bytes for linkText to set.
             * @return This builder for chaining.
             */
            public Builder setLinkTextBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                linkText_ = value;
                onChanged();
                return this;
            }

            private Object linkToObject_ = "";
            /**
             * <code>string link_to_object = 3;</code>
             * @return The linkToObject.
             */
            public String getLinkToObject() {
                Object ref = linkToObject_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    linkToObject_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string link_to_object = 3;</code>
             * @return The bytes for linkToObject.
             */
            public ByteString
            getLinkToObjectBytes() {
                Object ref = linkToObject_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    linkToObject_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string link_to_object = 3;</code>
             * @param value The linkToObject to set.
             * @return This builder for chaining.
             */
            public Builder setLinkToObject(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                linkToObject_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string link_to_object = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearLinkToObject() {

                linkToObject_ = getDefaultInstance().getLinkToObject();
                onChanged();
                return this;
            }
            /**
             * <code>string link_to_object = 3;</code>
             * @param value The bytes for linkToObject to set.
             * @return This builder for chaining.
             */
            public Builder setLinkToObjectBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                linkToObject_ = value;
                onChanged();
                return this;
            }

            private int linkOrder_ ;
            /**
             * <code>int32 link_order = 4;</code>
             * @return The linkOrder.
             */
            @Override
            public int getLinkOrder() {
                return linkOrder_;
            }
            /**
             * <code>int32 link_order = 4;</code>
             * @param value The linkOrder to set.
             * @return This builder for chaining.
             */
            public Builder setLinkOrder(int value) {

                linkOrder_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>int32 link_order = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearLinkOrder() {

                linkOrder_ = 0;
                onChanged();
                return this;
            }

            private int linkBehavior_ = 0;
            /**
             * <code>.com.renvalor.dynamicformsprotobuf.ItemBehavior link_behavior = 5;</code>
             * @return The enum numeric value on the wire for linkBehavior.
             */
            @Override public int getLinkBehaviorValue() {
                return linkBehavior_;
            }
            /**
             * <code>.com.renvalor.dynamicformsprotobuf.ItemBehavior link_behavior = 5;</code>
             * @param value The enum numeric value on the wire for linkBehavior to set.
             * @return This builder for chaining.
             */
            public Builder setLinkBehaviorValue(int value) {
                linkBehavior_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>.com.renvalor.dynamicformsprotobuf.ItemBehavior link_behavior = 5;</code>
             * @return The linkBehavior.
             */
            @Override
            public ItemBehavior getLinkBehavior() {
                @SuppressWarnings("deprecation")
                ItemBehavior result = ItemBehavior.valueOf(linkBehavior_);
                return result == null ? ItemBehavior.UNRECOGNIZED : result;
            }
            /**
             * <code>.com.renvalor.dynamicformsprotobuf.ItemBehavior link_behavior = 5;</code>
             * @param value The linkBehavior to set.
             * @return This builder for chaining.
             */
            public Builder setLinkBehavior(ItemBehavior value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                linkBehavior_ = value.getNumber();
                onChanged();
                return this;
            }
            /**
             * <code>.com.renvalor.dynamicformsprotobuf.ItemBehavior link_behavior = 5;</code>
             * @return This builder for chaining.
             */
            public Builder clearLinkBehavior() {

                linkBehavior_ = 0;
                onChanged();
                return this;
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


            // @@protoc_insertion_point(builder_scope:com.renvalor.dynamicformsprotobuf.LinkItem)
        }

        // @@protoc_insertion_point(class_scope:com.renvalor.dynamicformsprotobuf.LinkItem)
        private static final LinkItem DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new LinkItem();
        }

        public static LinkItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<LinkItem>
                PARSER = new AbstractParser<LinkItem>() {
            @Override
            public LinkItem parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LinkItem(input, extensionRegistry);
            }
        };

        public static Parser<LinkItem> parser() {
            return PARSER;
        }

        @Override
        public Parser<LinkItem> getParserForType() {
            return PARSER;
        }

        @Override
        public LinkItem getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Protobuf enum {@code com.renvalor.dynamicformsprotobuf.ShowAsAction}
     */
    public enum ShowAsAction
            implements ProtocolMessageEnum {
        /**
         * <code>ShowAsActionDialog = 0;</code>
         */
        ShowAsActionDialog(0),
        /**
         * <code>ShowAsActionShowHide = 1;</code>
         */
        ShowAsActionShowHide(1),
        /**
         * <code>ShowAsActionContextMenu = 5;</code>
         */
        ShowAsActionContextMenu(5),
        /**
         * <code>ShowAsActionBottomSheet = 6;</code>
         */
        ShowAsActionBottomSheet(6),
        /**
         * <code>ShowAsActionPopup = 7;</code>
         */
        ShowAsActionPopup(7),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>ShowAsActionDialog = 0;</code>
         */
        public static final int ShowAsActionDialog_VALUE = 0;
        /**
         * <code>ShowAsActionShowHide = 1;</code>
         */
        public static final int ShowAsActionShowHide_VALUE = 1;
        /**
         * <code>ShowAsActionContextMenu = 5;</code>
         */
        public static final int ShowAsActionContextMenu_VALUE = 5;
        /**
         * <code>ShowAsActionBottomSheet = 6;</code>
         */
        public static final int ShowAsActionBottomSheet_VALUE = 6;
        /**
         * <code>ShowAsActionPopup = 7;</code>
         */
        public static final int ShowAsActionPopup_VALUE = 7;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ShowAsAction valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static ShowAsAction forNumber(int value) {
            switch (value) {
                case 0: return ShowAsActionDialog;
                case 1: return ShowAsActionShowHide;
                case 5: return ShowAsActionContextMenu;
                case 6: return ShowAsActionBottomSheet;
                case 7: return ShowAsActionPopup;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<ShowAsAction>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                ShowAsAction> internalValueMap =
                new Internal.EnumLiteMap<ShowAsAction>() {
                    @Override
                    public ShowAsAction findValueByNumber(int number) {
                        return ShowAsAction.forNumber(number);
                    }
                };

        @Override
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }
        @Override
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return com.renvalor.dynamicformsprotobuf.FormsDynamicLink.getDescriptor().getEnumTypes().get(0);
        }

        private static final ShowAsAction[] VALUES = values();

        public static ShowAsAction valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        ShowAsAction(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:com.renvalor.dynamicformsprotobuf.ShowAsAction)
    }

    /**
     * Protobuf enum {@code com.renvalor.dynamicformsprotobuf.Icon}
     */
    public enum Icon
            implements ProtocolMessageEnum {
        /**
         * <code>IconNone = 0;</code>
         */
        IconNone(0),
        /**
         * <code>IconInfo = 1;</code>
         */
        IconInfo(1),
        /**
         * <code>IconQuestion = 2;</code>
         */
        IconQuestion(2),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>IconNone = 0;</code>
         */
        public static final int IconNone_VALUE = 0;
        /**
         * <code>IconInfo = 1;</code>
         */
        public static final int IconInfo_VALUE = 1;
        /**
         * <code>IconQuestion = 2;</code>
         */
        public static final int IconQuestion_VALUE = 2;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Icon valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static Icon forNumber(int value) {
            switch (value) {
                case 0: return IconNone;
                case 1: return IconInfo;
                case 2: return IconQuestion;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<Icon>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                Icon> internalValueMap =
                new Internal.EnumLiteMap<Icon>() {
                    @Override
                    public Icon findValueByNumber(int number) {
                        return Icon.forNumber(number);
                    }
                };

        @Override
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }
        @Override
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return com.renvalor.dynamicformsprotobuf.FormsDynamicLink.getDescriptor().getEnumTypes().get(1);
        }

        private static final Icon[] VALUES = values();

        public static Icon valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        Icon(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:com.renvalor.dynamicformsprotobuf.Icon)
    }

    /**
     * Protobuf enum {@code com.renvalor.dynamicformsprotobuf.ItemBehavior}
     */
    public enum ItemBehavior
            implements ProtocolMessageEnum {
        /**
         * <code>Fullscreen = 0;</code>
         */
        Fullscreen(0),
        /**
         * <code>Dialog = 1;</code>
         */
        Dialog(1),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>Fullscreen = 0;</code>
         */
        public static final int Fullscreen_VALUE = 0;
        /**
         * <code>Dialog = 1;</code>
         */
        public static final int Dialog_VALUE = 1;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ItemBehavior valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static ItemBehavior forNumber(int value) {
            switch (value) {
                case 0: return Fullscreen;
                case 1: return Dialog;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<ItemBehavior>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                ItemBehavior> internalValueMap =
                new Internal.EnumLiteMap<ItemBehavior>() {
                    @Override
                    public ItemBehavior findValueByNumber(int number) {
                        return ItemBehavior.forNumber(number);
                    }
                };

        @Override
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }
        @Override
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return com.renvalor.dynamicformsprotobuf.FormsDynamicLink.getDescriptor().getEnumTypes().get(2);
        }

        private static final ItemBehavior[] VALUES = values();

        public static ItemBehavior valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        ItemBehavior(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:com.renvalor.dynamicformsprotobuf.ItemBehavior)
    }

    private static final Descriptors.Descriptor
            internal_static_com_renvalor_dynamicformsprotobuf_Link_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_renvalor_dynamicformsprotobuf_Link_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_com_renvalor_dynamicformsprotobuf_LinkItem_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_renvalor_dynamicformsprotobuf_LinkItem_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    private static  Descriptors.FileDescriptor
            descriptor;
    static {
        String[] descriptorData = {
                "\n\u0018forms_dynamic_link.proto\u0012\"com.zucchetti.dynamicformsprotobuf\"\u00c7\u0001\n\u0004Link\u0012@\n\u0006action\u0018\u0002 \u0001(\u000e20.com.zucchetti.dynamicformsprotobuf.ShowAsAction\u0012;\n\tlink_icon\u0018\u0004 \u0001(\u000e2(.com.zucchetti.dynamicformsprotobuf.Icon\u0012@\n\nlink_items\u0018\n \u0003(\u000b2,.com.zucchetti.dynamicformsprotobuf.LinkItem\"\u00a6\u0001\n\bLinkItem\u0012\u0012\n\nlink_title\u0018\u0001 \u0001(\t\u0012\u0011\n\tlink_text\u0018\u0002 \u0001(\t\u0012\u0016\n\u000elink_to_object\u0018\u0003 \u0001(\t\u0012\u0012\n\nlink_order\u0018\u0004 \u0001(\u0005\u0012G\n\rlink_behavior\u0018\u0005 \u0001(\u000e20.com.zucchetti.dynamicformsprotobuf.ItemBehavior*\u0091\u0001\n\fShowAsAction\u0012\u0016\n\u0012ShowAsActionDialog\u0010\0\u0012\u0018\n\u0014ShowAsActionShowHide\u0010\u0001\u0012\u001b\n\u0017ShowAsActionContextMenu\u0010\u0005\u0012\u001b\n\u0017ShowAsActionBottomSheet\u0010\u0006\u0012\u0015\n\u0011ShowAsActionPopup\u0010\u0007*4\n\u0004Icon\u0012\f\n\bIconNone\u0010\0\u0012\f\n\bIconInfo\u0010\u0001\u0012\u0010\n\fIconQuestion\u0010\u0002**\n\fItemBehavior\u0012\u000e\n\nFullscreen\u0010\0\u0012\n\n\u0006Dialog\u0010\u0001BL\n\"com.zucchetti.dynamicformsprotobuf\u00aa\u0002\"com.zucchetti.dynamicformsprotobuf\u00ba\u0002\0b\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        });
        internal_static_com_renvalor_dynamicformsprotobuf_Link_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_com_renvalor_dynamicformsprotobuf_Link_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_renvalor_dynamicformsprotobuf_Link_descriptor,
                new String[] { "Action", "LinkIcon", "LinkItems", });
        internal_static_com_renvalor_dynamicformsprotobuf_LinkItem_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_com_renvalor_dynamicformsprotobuf_LinkItem_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_renvalor_dynamicformsprotobuf_LinkItem_descriptor,
                new String[] { "LinkTitle", "LinkText", "LinkToObject", "LinkOrder", "LinkBehavior", });
    }

    // @@protoc_insertion_point(outer_class_scope)
}
