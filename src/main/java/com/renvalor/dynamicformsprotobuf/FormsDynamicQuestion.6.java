package com.renvalor.dynamicformsprotobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the generated message classes of this schema; never instantiated, only its nested
 * types are used.
 */
public final class FormsDynamicQuestion {

  public interface ValidityDependencyOrBuilder extends MessageOrBuilder {

    String getNotValidMessage();

    ByteString getNotValidMessageBytes();

    int getOrder();

    String getValidityDependecyRule();

    ByteString getValidityDependecyRuleBytes();
  }

  public static final class DynamicQuestion extends
      GeneratedMessageV3 implements
      DynamicQuestionOrBuilder {
    // Oneof case of questionFields_: 50 boolean, 51 text, 52 multi-values, 0 not set
    private int questionFieldsCase_ = 0;
    private List<ValidityDependency> validityDependencies_;
    private Object questionFields_;

    public static final class Builder extends
        GeneratedMessageV3.Builder<DynamicQuestion.Builder> implements
        DynamicQuestionOrBuilder {
      private int bitField0_;
      private SingleFieldBuilderV3<
          FormsDynamicQuestionBoolean.BooleanQuestionFields,
          FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder,
          FormsDynamicQuestionBoolean.BooleanQuestionFieldsOrBuilder> booleanQuestionFieldsBuilder_;
      private SingleFieldBuilderV3<
          FormsDynamicQuestionMultivalues.MultiValuesQuestionFields,
          FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder,
          FormsDynamicQuestionMultivalues.MultiValuesQuestionFieldsOrBuilder> multivaluesQuestionFieldsBuilder_;
      private Object questionFields_;
      private SingleFieldBuilderV3<
          FormsDynamicQuestionText.TextQuestionFields,
          FormsDynamicQuestionText.TextQuestionFields.Builder,
          FormsDynamicQuestionText.TextQuestionFieldsOrBuilder> textQuestionFieldsBuilder_;
      private RepeatedFieldBuilderV3<
          ValidityDependency, ValidityDependency.Builder, ValidityDependencyOrBuilder> validityDependenciesBuilder_;
      private int questionFieldsCase_ = 0;
      private List<ValidityDependency> validityDependencies_ = Collections.emptyList();

      /**
       * Appends in iteration order; whether the values are copied into a private list or into the
       * field builder depends on which mode the list is in.
       */
      public DynamicQuestion.Builder addAllValidityDependencies(
          Iterable<? extends ValidityDependency> values) {
        if (validityDependenciesBuilder_ == null) {
          ensureValidityDependenciesIsMutable();
          AbstractMessageLite.Builder.addAll(values, validityDependencies_);
          onChanged();
        } else {
          validityDependenciesBuilder_.addAllMessages(values);
        }
        return this;
      }

      public DynamicQuestion.Builder clearValidityDependencies() {
        if (validityDependenciesBuilder_ == null) {
          validityDependencies_ = Collections.emptyList();
          // Dropping the bit marks the shared empty list as not owned, so the next write makes a
          // fresh mutable copy.
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          validityDependenciesBuilder_.clear();
        }
        return this;
      }

      /**
       * Index must be within 0..size-1; out-of-range values throw from the underlying list or
       * builder.
       */
      public DynamicQuestion.Builder removeValidityDependencies(int index) {
        if (validityDependenciesBuilder_ == null) {
          ensureValidityDependenciesIsMutable();
          validityDependencies_.remove(index);
          onChanged();
        } else {
          validityDependenciesBuilder_.remove(index);
        }
        return this;
      }

      /**
       * Forces builder mode for the whole list, even when only one element is requested.
       */
      public ValidityDependency.Builder getValidityDependenciesBuilder(int index) {
        return getValidityDependenciesFieldBuilder().getBuilder(index);
      }

      @java.lang.Override
      public ValidityDependencyOrBuilder getValidityDependenciesOrBuilder(int index) {
        if (validityDependenciesBuilder_ == null) {
          return validityDependencies_.get(index);
        } else {
          return validityDependenciesBuilder_.getMessageOrBuilder(index);
        }
      }

      @java.lang.Override
      public List<? extends ValidityDependencyOrBuilder>
          getValidityDependenciesOrBuilderList() {
        if (validityDependenciesBuilder_ != null) {
          return validityDependenciesBuilder_.getMessageOrBuilderList();
        } else {
          // Wrapped so callers cannot change the builder's list without going through the mutators
          // and onChanged.
          return Collections.unmodifiableList(validityDependencies_);
        }
      }

      public ValidityDependency.Builder addValidityDependenciesBuilder() {
        return getValidityDependenciesFieldBuilder().addBuilder(
            ValidityDependency.getDefaultInstance());
      }

      public ValidityDependency.Builder addValidityDependenciesBuilder(int index) {
        return getValidityDependenciesFieldBuilder().addBuilder(
            index, ValidityDependency.getDefaultInstance());
      }

      public List<ValidityDependency.Builder> getValidityDependenciesBuilderList() {
        return getValidityDependenciesFieldBuilder().getBuilderList();
      }

      /**
       * Switches the list to builder mode on first use. The plain list is handed to the field
       * builder and nulled, so afterwards every accessor must take the
       * validityDependenciesBuilder_ branch; reading validityDependencies_ directly would then
       * throw a NullPointerException.
       */
      private RepeatedFieldBuilderV3<
          ValidityDependency, ValidityDependency.Builder, ValidityDependencyOrBuilder>
          getValidityDependenciesFieldBuilder() {
        if (validityDependenciesBuilder_ == null) {
          validityDependenciesBuilder_ = new RepeatedFieldBuilderV3<>(
              validityDependencies_,
              ((bitField0_ & 0x00000001) != 0),
              getParentForChildren(),
              isClean());
          // Ownership of the elements has moved to the field builder; keeping this reference would
          // leave two diverging copies.
          validityDependencies_ = null;
        }
        return validityDependenciesBuilder_;
      }

      @java.lang.Override
      public boolean hasBooleanQuestionFields() {
        return questionFieldsCase_ == 50;
      }

      /**
       * Returns the default instance, never null, when another oneof case or none is set; use
       * hasBooleanQuestionFields to tell them apart.
       */
      @java.lang.Override
      public FormsDynamicQuestionBoolean.BooleanQuestionFields getBooleanQuestionFields() {
        if (booleanQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 50) {
            return (FormsDynamicQuestionBoolean.BooleanQuestionFields) questionFields_;
          }
          return FormsDynamicQuestionBoolean.BooleanQuestionFields.getDefaultInstance();
        } else {
          if (questionFieldsCase_ == 50) {
            return booleanQuestionFieldsBuilder_.getMessage();
          }
          return FormsDynamicQuestionBoolean.BooleanQuestionFields.getDefaultInstance();
        }
      }

      /**
       * Setting any oneof member overwrites whichever member was set before, because
       * questionFieldsCase_ and questionFields_ are shared by all three cases.
       */
      public DynamicQuestion.Builder setBooleanQuestionFields(
          FormsDynamicQuestionBoolean.BooleanQuestionFields value) {
        if (booleanQuestionFieldsBuilder_ == null) {
          // Null is rejected here; in builder mode the null check is left to setMessage.
          Objects.requireNonNull(value);
          questionFields_ = value;
          onChanged();
        } else {
          booleanQuestionFieldsBuilder_.setMessage(value);
        }
        questionFieldsCase_ = 50;
        return this;
      }

      public DynamicQuestion.Builder setBooleanQuestionFields(
          FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder builderForValue) {
        if (booleanQuestionFieldsBuilder_ == null) {
          questionFields_ = builderForValue.build();
          onChanged();
        } else {
          booleanQuestionFieldsBuilder_.setMessage(builderForValue.build());
        }
        questionFieldsCase_ = 50;
        return this;
      }

      public DynamicQuestion.Builder mergeBooleanQuestionFields(
          FormsDynamicQuestionBoolean.BooleanQuestionFields value) {
        if (booleanQuestionFieldsBuilder_ == null) {
          // The identity check against the default instance skips a pointless copy-and-merge when
          // nothing non-default has been stored; in that case the incoming value simply replaces
          // it.
          if (questionFieldsCase_ == 50 &&
              questionFields_ != FormsDynamicQuestionBoolean.BooleanQuestionFields.getDefaultInstance()) {
            questionFields_ = FormsDynamicQuestionBoolean.BooleanQuestionFields.newBuilder(
                (FormsDynamicQuestionBoolean.BooleanQuestionFields) questionFields_)
                .mergeFrom(value).buildPartial();
          } else {
            questionFields_ = value;
          }
          onChanged();
        } else {
          // In builder mode, merging only combines with the existing value when this case is
          // active; if another case was set, the incoming value replaces it, since fields of
          // different oneof members cannot be merged.
          if (questionFieldsCase_ == 50) {
            booleanQuestionFieldsBuilder_.mergeFrom(value);
          } else {
            booleanQuestionFieldsBuilder_.setMessage(value);
          }
        }
        questionFieldsCase_ = 50;
        return this;
      }

      /**
       * Clears only when case 50 is the active one; if another oneof member is set it is left
       * untouched. In builder mode the nested builder is still cleared so it holds no stale data.
       */
      public DynamicQuestion.Builder clearBooleanQuestionFields() {
        if (booleanQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 50) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
            onChanged();
          }
        } else {
          if (questionFieldsCase_ == 50) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
          }
          booleanQuestionFieldsBuilder_.clear();
        }
        return this;
      }

      public FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder getBooleanQuestionFieldsBuilder() {
        return getBooleanQuestionFieldsFieldBuilder().getBuilder();
      }

      /**
       * The nested builder is returned only while case 50 is active; otherwise a stored message or
       * the default instance is returned.
       */
      @java.lang.Override
      public FormsDynamicQuestionBoolean.BooleanQuestionFieldsOrBuilder getBooleanQuestionFieldsOrBuilder() {
        if ((questionFieldsCase_ == 50) && (booleanQuestionFieldsBuilder_ != null)) {
          return booleanQuestionFieldsBuilder_.getMessageOrBuilder();
        } else {
          if (questionFieldsCase_ == 50) {
            return (FormsDynamicQuestionBoolean.BooleanQuestionFields) questionFields_;
          }
          return FormsDynamicQuestionBoolean.BooleanQuestionFields.getDefaultInstance();
        }
      }

      /**
       * Lazily creates the single-field builder for the boolean case. Calling this selects case 50
       * even when another case was set, discarding that other value: the oneof is replaced by a
       * default BooleanQuestionFields that the returned builder then edits.
       */
      private SingleFieldBuilderV3<
          FormsDynamicQuestionBoolean.BooleanQuestionFields,
          FormsDynamicQuestionBoolean.BooleanQuestionFields.Builder,
          FormsDynamicQuestionBoolean.BooleanQuestionFieldsOrBuilder>
          getBooleanQuestionFieldsFieldBuilder() {
        if (booleanQuestionFieldsBuilder_ == null) {
          // When the oneof currently holds a different case, questionFields_ is of the wrong type
          // for the cast below, so it is replaced with the default instance first.
          if (!(questionFieldsCase_ == 50)) {
            questionFields_ = FormsDynamicQuestionBoolean.BooleanQuestionFields.getDefaultInstance();
          }
          booleanQuestionFieldsBuilder_ = new SingleFieldBuilderV3<>(
              (FormsDynamicQuestionBoolean.BooleanQuestionFields) questionFields_,
              getParentForChildren(),
              isClean());
          // From now on the value lives only inside booleanQuestionFieldsBuilder_; questionFields_
          // stays null while case 50 is active in builder mode.
          questionFields_ = null;
        }
        questionFieldsCase_ = 50;
        // Getting a nested builder counts as a change, so the parent is marked dirty even if the
        // caller never edits it.
        onChanged();
        return booleanQuestionFieldsBuilder_;
      }

      @java.lang.Override
      public boolean hasTextQuestionFields() {
        return questionFieldsCase_ == 51;
      }

      /**
       * Returns the default instance, never null, unless case 51 is active.
       */
      @java.lang.Override
      public FormsDynamicQuestionText.TextQuestionFields getTextQuestionFields() {
        if (textQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 51) {
            return (FormsDynamicQuestionText.TextQuestionFields) questionFields_;
          }
          return FormsDynamicQuestionText.TextQuestionFields.getDefaultInstance();
        } else {
          if (questionFieldsCase_ == 51) {
            return textQuestionFieldsBuilder_.getMessage();
          }
          return FormsDynamicQuestionText.TextQuestionFields.getDefaultInstance();
        }
      }

      public DynamicQuestion.Builder setTextQuestionFields(
          FormsDynamicQuestionText.TextQuestionFields value) {
        if (textQuestionFieldsBuilder_ == null) {
          Objects.requireNonNull(value);
          questionFields_ = value;
          onChanged();
        } else {
          textQuestionFieldsBuilder_.setMessage(value);
        }
        questionFieldsCase_ = 51;
        return this;
      }

      public DynamicQuestion.Builder setTextQuestionFields(
          FormsDynamicQuestionText.TextQuestionFields.Builder builderForValue) {
        if (textQuestionFieldsBuilder_ == null) {
          questionFields_ = builderForValue.build();
          onChanged();
        } else {
          textQuestionFieldsBuilder_.setMessage(builderForValue.build());
        }
        questionFieldsCase_ = 51;
        return this;
      }

      public DynamicQuestion.Builder mergeTextQuestionFields(
          FormsDynamicQuestionText.TextQuestionFields value) {
        if (textQuestionFieldsBuilder_ == null) {
          // Same merge rule as the boolean case: combine only with a non-default value of case 51,
          // otherwise overwrite.
          if (questionFieldsCase_ == 51 &&
              questionFields_ != FormsDynamicQuestionText.TextQuestionFields.getDefaultInstance()) {
            questionFields_ = FormsDynamicQuestionText.TextQuestionFields.newBuilder(
                (FormsDynamicQuestionText.TextQuestionFields) questionFields_)
                .mergeFrom(value).buildPartial();
          } else {
            questionFields_ = value;
          }
          onChanged();
        } else {
          if (questionFieldsCase_ == 51) {
            textQuestionFieldsBuilder_.mergeFrom(value);
          } else {
            textQuestionFieldsBuilder_.setMessage(value);
          }
        }
        questionFieldsCase_ = 51;
        return this;
      }

      /**
       * Clears only when case 51 is active; other oneof members survive this call.
       */
      public DynamicQuestion.Builder clearTextQuestionFields() {
        if (textQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 51) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
            onChanged();
          }
        } else {
          if (questionFieldsCase_ == 51) {
            questionFieldsCase_ = 0;
            questionFields_ = null;
          }
          textQuestionFieldsBuilder_.clear();
        }
        return this;
      }

      public FormsDynamicQuestionText.TextQuestionFields.Builder getTextQuestionFieldsBuilder() {
        return getTextQuestionFieldsFieldBuilder().getBuilder();
      }

      @java.lang.Override
      public FormsDynamicQuestionText.TextQuestionFieldsOrBuilder getTextQuestionFieldsOrBuilder() {
        if ((questionFieldsCase_ == 51) && (textQuestionFieldsBuilder_ != null)) {
          return textQuestionFieldsBuilder_.getMessageOrBuilder();
        } else {
          if (questionFieldsCase_ == 51) {
            return (FormsDynamicQuestionText.TextQuestionFields) questionFields_;
          }
          return FormsDynamicQuestionText.TextQuestionFields.getDefaultInstance();
        }
      }

      /**
       * Same switch to builder mode as for the boolean case, for case 51: any other oneof value is
       * dropped and replaced by a default TextQuestionFields.
       */
      private SingleFieldBuilderV3<
          FormsDynamicQuestionText.TextQuestionFields,
          FormsDynamicQuestionText.TextQuestionFields.Builder,
          FormsDynamicQuestionText.TextQuestionFieldsOrBuilder>
          getTextQuestionFieldsFieldBuilder() {
        if (textQuestionFieldsBuilder_ == null) {
          if (!(questionFieldsCase_ == 51)) {
            questionFields_ = FormsDynamicQuestionText.TextQuestionFields.getDefaultInstance();
          }
          textQuestionFieldsBuilder_ = new SingleFieldBuilderV3<>(
              (FormsDynamicQuestionText.TextQuestionFields) questionFields_,
              getParentForChildren(),
              isClean());
          questionFields_ = null;
        }
        questionFieldsCase_ = 51;
        onChanged();
        return textQuestionFieldsBuilder_;
      }

      @java.lang.Override
      public boolean hasMultivaluesQuestionFields() {
        return questionFieldsCase_ == 52;
      }

      /**
       * Returns the default instance, never null, unless case 52 is active.
       */
      @java.lang.Override
      public FormsDynamicQuestionMultivalues.MultiValuesQuestionFields getMultivaluesQuestionFields() {
        if (multivaluesQuestionFieldsBuilder_ == null) {
          if (questionFieldsCase_ == 52) {
            return (FormsDynamicQuestionMultivalues.MultiValuesQuestionFields) questionFields_;
          }
          return FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.getDefaultInstance();
        } else {
          if (questionFieldsCase_ == 52) {
            return multivaluesQuestionFieldsBuilder_.getMessage();
          }
          return FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.getDefaultInstance();
        }
      }

      /**
       * Replaces any boolean or text value previously held by the oneof.
       */
      public DynamicQuestion.Builder setMultivaluesQuestionFields(
          FormsDynamicQuestionMultivalues.MultiValuesQuestionFields value) {
        if (multivaluesQuestionFieldsBuilder_ == null) {
          Objects.requireNonNull(value);
          questionFields_ = value;
          onChanged();
        } else {
          multivaluesQuestionFieldsBuilder_.setMessage(value);
        }
        questionFieldsCase_ = 52;
        return this;
      }

      public DynamicQuestion.Builder setMultivaluesQuestionFields(
          FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder builderForValue) {
        if (multivaluesQuestionFieldsBuilder_ == null) {
          questionFields_ = builderForValue.build();
          onChanged();
        } else {
          multivaluesQuestionFieldsBuilder_.setMessage(builderForValue.build());
        }
        questionFieldsCase_ = 52;
        return this;
      }
    }
  }
}
