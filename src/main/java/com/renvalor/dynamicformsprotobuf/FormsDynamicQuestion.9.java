package com.renvalor.dynamicformsprotobuf;

import com.google.protobuf.SingleFieldBuilderV3;

/**
 * Holds the question message, whose question-fields oneof carries at most one of the attachments
 * (58), signature (59), time (60) or datetime (61) variants.
 */
public final class FormsDynamicQuestion {

  public static final class DynamicQuestion extends
      com.google.protobuf.GeneratedMessageV3 implements
      DynamicQuestionOrBuilder {
    // Field number of the question-fields variant currently held, 0 when none is set
    private int questionFieldsCase_ = 0;
    /**
     * Holds the message of the variant named by questionFieldsCase_. The value is meaningful only
     * while the case matches the variant being read.
     */
    private Object questionFields_;

    /**
     * All four variants share questionFields_ and questionFieldsCase_. Setting, merging or opening
     * a builder for one variant therefore drops whichever variant was set before.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        DynamicQuestionOrBuilder {

      /**
       * Holds the current variant's message only while that variant has no field builder. Once a
       * field builder is created this becomes null and the builder holds the value.
       */
      private Object questionFields_;
      private SingleFieldBuilderV3<FormsDynamicQuestionAttachments.AttachmentsQuestionFields, FormsDynamicQuestionAttachments.AttachmentsQuestionFields.Builder, FormsDynamicQuestionAttachments.AttachmentsQuestionFieldsOrBuilder> attachmentsQuestionFieldsBuilder_;
      private SingleFieldBuilderV3<FormsDynamicQuestionSignature.SignatureQuestionFields, FormsDynamicQuestionSignature.SignatureQuestionFields.Builder, FormsDynamicQuestionSignature.SignatureQuestionFieldsOrBuilder> signatureQuestionFieldsBuilder_;
      private SingleFieldBuilderV3<FormsDynamicQuestionTime.TimeQuestionFields, FormsDynamicQuestionTime.TimeQuestionFields.Builder, FormsDynamicQuestionTime.TimeQuestionFieldsOrBuilder> timeQuestionFieldsBuilder_;
      private SingleFieldBuilderV3<FormsDynamicQuestionDatetime.DateTimeQuestionFields, FormsDynamicQuestionDatetime.DateTimeQuestionFields.Builder, FormsDynamicQuestionDatetime.DateTimeQuestionFieldsOrBuilder> datetimeQuestionFieldsBuilder_;
      /**
       * Same numbering as the message: 0 means no variant, and 58 to 61 are the variants' field
       * numbers.
       */
      private int questionFieldsCase_ = 0;
  
      /**
       * <pre>
       * Attachments field
       * </pre>
       */
      public Builder setAttachmentsQuestionFields(
          FormsDynamicQuestionAttachments.AttachmentsQuestionFields.Builder builderForValue) {
        // Without a field builder the value is stored directly. With one, the builder must receive
        // it so that any child builders already handed out stay attached.
        if (attachmentsQuestionFieldsBuilder_ == null) {
          questionFields_ = builderForValue.build();
          onChanged();
        } else {
          attachmentsQuestionFieldsBuilder_.setMessage(builderForValue.build());
        }
        // The case is switched after the value is stored. A previous variant's value is lost even
        // if it was a different type.
        questionFieldsCase_ = 58;
        return this;
      }
      /**
       * <pre>
       * Attachments field
       * </pre>
       */
      public Builder mergeAttachmentsQuestionFields(com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields value) {
        if (attachmentsQuestionFieldsBuilder_ == null) {
          // The current value is compared by identity with the default instance. A default value
          // has nothing to merge, so the incoming message simply replaces it without an extra
          // copy.
          if (questionFieldsCase_ == 58 &&
              questionFields_ != com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields.getDefaultInstance()) {
            // This builds a new message from the old value with the incoming fields merged over
            // it. buildPartial keeps the result even if required fields are still missing.
            questionFields_ = com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields.newBuilder((com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields) questionFields_)
                    .mergeFrom(value).buildPartial();
          } else {
            questionFields_ = value;
          }
          onChanged();
        } else {
          // If another variant was set, its value is not merged. The field builder is reset to the
          // incoming message instead.
          if (questionFieldsCase_ == 58) {
            attachmentsQuestionFieldsBuilder_.mergeFrom(value);
          } else {
            // This replaces rather than merges, because the field builder may still hold a stale
            // value from a time when this variant was not selected.
            attachmentsQuestionFieldsBuilder_.setMessage(value);
          }
        }
        questionFieldsCase_ = 58;
        return this;
      }
      /**
       * <pre>
       * Attachments field
       * </pre>
       */
      public Builder clearAttachmentsQuestionFields() {
        // Clearing is a no-op when another variant is selected, so it never erases a sibling
        // variant's value.
        if (attachmentsQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 58) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
            onChanged();
          }
        } else {
          // In this branch the case and questionFields_ are reset only if this variant is
          // selected.
          if (questionFieldsCase_ == 58) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
          }
          // The field builder is reset even when another variant is selected. Its stale contents
          // would otherwise resurface through the set path, which hands new values to this
          // builder.
          attachmentsQuestionFieldsBuilder_.clear();
        }
        return this;
      }
      /**
       * <pre>
       * Attachments field
       * </pre>
       */
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields.Builder getAttachmentsQuestionFieldsBuilder() {
        // Calling this selects the attachments variant and discards any other variant, even if the
        // returned builder is never modified.
        return getAttachmentsQuestionFieldsFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * Attachments field
       * </pre>
       */
      @java.lang.Override
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFieldsOrBuilder getAttachmentsQuestionFieldsOrBuilder() {
        // This returns the field builder's live view, so later edits through the builder show up
        // in the returned object.
        if ((questionFieldsCase_ == 58) && (attachmentsQuestionFieldsBuilder_ != null)) {
          return attachmentsQuestionFieldsBuilder_.getMessageOrBuilder();
        } else {
          // Without a field builder the stored message is returned. When another variant is
          // selected, the default instance stands in, so the result is never null.
          if (questionFieldsCase_ == 58) {
            return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields) questionFields_;
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields.getDefaultInstance();
        }
      }
      /**
       * <pre>
       * Attachments field
       * </pre>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields.Builder, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFieldsOrBuilder> 
          getAttachmentsQuestionFieldsFieldBuilder() {
        // The field builder is created lazily, on the first request for a nested builder.
        if (attachmentsQuestionFieldsBuilder_ == null) {
          // The new builder is seeded with the default instance rather than with another variant's
          // message. Casting that message to this type would fail.
          if (!(questionFieldsCase_ == 58)) {
            questionFields_ = com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields.getDefaultInstance();
          }
          attachmentsQuestionFieldsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields.Builder, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFieldsOrBuilder>(
                  (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments.AttachmentsQuestionFields) questionFields_,
                  getParentForChildren(),
                  isClean());
          // From here on the field builder owns the value. questionFields_ must stay null for this
          // variant, or the two copies would diverge.
          questionFields_ = null;
        }
        // The case is set and onChanged is called even when the builder already existed, because
        // returning it selects this variant.
        questionFieldsCase_ = 58;
        onChanged();
        return attachmentsQuestionFieldsBuilder_;
      }
  
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      @java.lang.Override
      public boolean hasSignatureQuestionFields() {
        // Presence depends only on the case, so an explicitly set default message still counts as
        // present.
        return questionFieldsCase_ == 59;
      }
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      @java.lang.Override
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields getSignatureQuestionFields() {
        // The getters never return null. If the signature variant is not selected, they return the
        // default instance.
        if (signatureQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 59) {
            return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields) questionFields_;
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.getDefaultInstance();
        } else {
          if (questionFieldsCase_ == 59) {
            // getMessage builds from the field builder, so edits made through a nested builder are
            // included.
            return signatureQuestionFieldsBuilder_.getMessage();
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.getDefaultInstance();
        }
      }
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      public Builder setSignatureQuestionFields(com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields value) {
        if (signatureQuestionFieldsBuilder_ == null) {
          // Null is rejected explicitly only here. In the other branch, checking for null is left
          // to the field builder.
          if (value == null) {
            throw new NullPointerException();
          }
          questionFields_ = value;
          onChanged();
        } else {
          signatureQuestionFieldsBuilder_.setMessage(value);
        }
        questionFieldsCase_ = 59;
        return this;
      }
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      public Builder setSignatureQuestionFields(
          com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.Builder builderForValue) {
        if (signatureQuestionFieldsBuilder_ == null) {
          // The passed builder is built at the time of the call. Later changes to it do not reach
          // this message.
          questionFields_ = builderForValue.build();
          onChanged();
        } else {
          signatureQuestionFieldsBuilder_.setMessage(builderForValue.build());
        }
        questionFieldsCase_ = 59;
        return this;
      }
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      public Builder mergeSignatureQuestionFields(com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields value) {
        if (signatureQuestionFieldsBuilder_ == null) {
          // This works the same way as the attachments merge: replace when there is no value or
          // only the default value, otherwise merge the incoming fields over the current ones.
          if (questionFieldsCase_ == 59 &&
              questionFields_ != com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.getDefaultInstance()) {
            questionFields_ = com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.newBuilder((com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields) questionFields_)
                    .mergeFrom(value).buildPartial();
          } else {
            questionFields_ = value;
          }
          onChanged();
        } else {
          // A different selected variant means its value is replaced, never merged.
          if (questionFieldsCase_ == 59) {
            signatureQuestionFieldsBuilder_.mergeFrom(value);
          } else {
            signatureQuestionFieldsBuilder_.setMessage(value);
          }
        }
        questionFieldsCase_ = 59;
        return this;
      }
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      public Builder clearSignatureQuestionFields() {
        if (signatureQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 59) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
            onChanged();
          }
        } else {
          if (questionFieldsCase_ == 59) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
          }
          // The field builder is always reset, matching the attachments variant.
          signatureQuestionFieldsBuilder_.clear();
        }
        return this;
      }
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.Builder getSignatureQuestionFieldsBuilder() {
        // This forces the signature variant to be selected.
        return getSignatureQuestionFieldsFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      @java.lang.Override
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFieldsOrBuilder getSignatureQuestionFieldsOrBuilder() {
        if ((questionFieldsCase_ == 59) && (signatureQuestionFieldsBuilder_ != null)) {
          return signatureQuestionFieldsBuilder_.getMessageOrBuilder();
        } else {
          if (questionFieldsCase_ == 59) {
            return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields) questionFields_;
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.getDefaultInstance();
        }
      }
      /**
       * <pre>
       * Signature field
       * </pre>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.Builder, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFieldsOrBuilder> 
          getSignatureQuestionFieldsFieldBuilder() {
        if (signatureQuestionFieldsBuilder_ == null) {
          // The field builder is seeded with the default instance when another variant is
          // selected, so that variant's value is dropped.
          if (!(questionFieldsCase_ == 59)) {
            questionFields_ = com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.getDefaultInstance();
          }
          signatureQuestionFieldsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields.Builder, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFieldsOrBuilder>(
                  (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionSignature.SignatureQuestionFields) questionFields_,
                  getParentForChildren(),
                  isClean());
          // Ownership passes to the field builder. questionFields_ stays null while it exists.
          questionFields_ = null;
        }
        // The case is set on every call, whether or not the builder already existed.
        questionFieldsCase_ = 59;
        onChanged();
        return signatureQuestionFieldsBuilder_;
      }
  
      /**
       * <pre>
       * Time field
       * </pre>
       */
      @java.lang.Override
      public boolean hasTimeQuestionFields() {
        // Presence means only that the case equals 60, whatever the message contents.
        return questionFieldsCase_ == 60;
      }
      /**
       * <pre>
       * Time field
       * </pre>
       */
      @java.lang.Override
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields getTimeQuestionFields() {
        // Without a field builder the stored message is read directly. Otherwise the builder's
        // current build is used.
        if (timeQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 60) {
            return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields) questionFields_;
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.getDefaultInstance();
        } else {
          if (questionFieldsCase_ == 60) {
            return timeQuestionFieldsBuilder_.getMessage();
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.getDefaultInstance();
        }
      }
      /**
       * <pre>
       * Time field
       * </pre>
       */
      public Builder setTimeQuestionFields(com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields value) {
        if (timeQuestionFieldsBuilder_ == null) {
          // A null value must be caught here, before it is stored directly.
          if (value == null) {
            throw new NullPointerException();
          }
          questionFields_ = value;
          onChanged();
        } else {
          timeQuestionFieldsBuilder_.setMessage(value);
        }
        questionFieldsCase_ = 60;
        return this;
      }
      /**
       * <pre>
       * Time field
       * </pre>
       */
      public Builder setTimeQuestionFields(
          com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.Builder builderForValue) {
        if (timeQuestionFieldsBuilder_ == null) {
          // The builder argument is snapshotted when the call is made.
          questionFields_ = builderForValue.build();
          onChanged();
        } else {
          timeQuestionFieldsBuilder_.setMessage(builderForValue.build());
        }
        questionFieldsCase_ = 60;
        return this;
      }
      /**
       * <pre>
       * Time field
       * </pre>
       */
      public Builder mergeTimeQuestionFields(com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields value) {
        if (timeQuestionFieldsBuilder_ == null) {
          // The default instance is detected by identity. An equal but distinct empty message is
          // merged into rather than replaced.
          if (questionFieldsCase_ == 60 &&
              questionFields_ != com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.getDefaultInstance()) {
            questionFields_ = com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.newBuilder((com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields) questionFields_)
                    .mergeFrom(value).buildPartial();
          } else {
            questionFields_ = value;
          }
          onChanged();
        } else {
          // A field builder left over from an earlier selection is reused. It is reset rather than
          // merged if another variant is selected.
          if (questionFieldsCase_ == 60) {
            timeQuestionFieldsBuilder_.mergeFrom(value);
          } else {
            timeQuestionFieldsBuilder_.setMessage(value);
          }
        }
        questionFieldsCase_ = 60;
        return this;
      }
      /**
       * <pre>
       * Time field
       * </pre>
       */
      public Builder clearTimeQuestionFields() {
        // Clearing resets the case only if time is the selected variant.
        if (timeQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 60) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
            onChanged();
          }
        } else {
          if (questionFieldsCase_ == 60) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
          }
          // The field builder is reset regardless of which variant is selected.
          timeQuestionFieldsBuilder_.clear();
        }
        return this;
      }
      /**
       * <pre>
       * Time field
       * </pre>
       */
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.Builder getTimeQuestionFieldsBuilder() {
        // Opening the builder selects the time variant and discards any other.
        return getTimeQuestionFieldsFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * Time field
       * </pre>
       */
      @java.lang.Override
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFieldsOrBuilder getTimeQuestionFieldsOrBuilder() {
        // The live view comes from the builder only when both the variant matches and the builder
        // exists.
        if ((questionFieldsCase_ == 60) && (timeQuestionFieldsBuilder_ != null)) {
          return timeQuestionFieldsBuilder_.getMessageOrBuilder();
        } else {
          if (questionFieldsCase_ == 60) {
            return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields) questionFields_;
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.getDefaultInstance();
        }
      }
      /**
       * <pre>
       * Time field
       * </pre>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.Builder, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFieldsOrBuilder> 
          getTimeQuestionFieldsFieldBuilder() {
        // The first call creates the field builder. Later calls reuse it and only reselect the
        // variant.
        if (timeQuestionFieldsBuilder_ == null) {
          if (!(questionFieldsCase_ == 60)) {
            questionFields_ = com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.getDefaultInstance();
          }
          timeQuestionFieldsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields.Builder, com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFieldsOrBuilder>(
                  (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionTime.TimeQuestionFields) questionFields_,
                  getParentForChildren(),
                  isClean());
          // questionFields_ is cleared so the field builder becomes the single holder of the
          // value.
          questionFields_ = null;
        }
        questionFieldsCase_ = 60;
        onChanged();
        return timeQuestionFieldsBuilder_;
      }
  
      /**
       * <pre>
       * Datetime field
       * </pre>
       */
      @java.lang.Override
      public boolean hasDatetimeQuestionFields() {
        // Datetime is field number 61. Presence depends only on the case.
        return questionFieldsCase_ == 61;
      }
      /**
       * <pre>
       * Datetime field
       * </pre>
       */
      @java.lang.Override
      public com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields getDatetimeQuestionFields() {
        // When datetime is not selected, the default instance is returned, so the getter never
        // returns null.
        if (datetimeQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 61) {
            return (com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields) questionFields_;
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields.getDefaultInstance();
        } else {
          if (questionFieldsCase_ == 61) {
            return datetimeQuestionFieldsBuilder_.getMessage();
          }
          return com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDatetime.DateTimeQuestionFields.getDefaultInstance();
        }
      }
    }
  }
}
