package com.renvalor.dynamicformsprotobuf;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import java.util.Objects;

public final class FormsDynamicQuestion {

    public static final class DynamicQuestion extends GeneratedMessageV3 implements DynamicQuestionOrBuilder {
        /**
         * Tag of the one alternative of questionFields that is set; 0 means none. In the methods
         * shown, 52 is multivalues, 53 location, 54 date and 55 numeric.
         */
        private int questionFieldsCase_ = 0;
        /**
         * Holds the message of the alternative named by questionFieldsCase_, so it is cast by that
         * tag on every read.
         */
        private Object questionFields_;


        public static final class Builder extends GeneratedMessageV3.Builder<DynamicQuestion.Builder> implements DynamicQuestionOrBuilder {
            private SingleFieldBuilderV3<FormsDynamicQuestionLocation.LocationQuestionFields, FormsDynamicQuestionLocation.LocationQuestionFields.Builder, FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> locationQuestionFieldsBuilder_;
            private SingleFieldBuilderV3<FormsDynamicQuestionDate.DateQuestionFields, FormsDynamicQuestionDate.DateQuestionFields.Builder, FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> dateQuestionFieldsBuilder_;
            private SingleFieldBuilderV3<FormsDynamicQuestionNumeric.NumericQuestionFields, FormsDynamicQuestionNumeric.NumericQuestionFields.Builder, FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder> numericQuestionFieldsBuilder_;
            private SingleFieldBuilderV3<FormsDynamicQuestionMultivalues.MultiValuesQuestionFields, FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder, FormsDynamicQuestionMultivalues.MultiValuesQuestionFieldsOrBuilder> multivaluesQuestionFieldsBuilder_;
            /**
             * Holds the current alternative only while that alternative has no field builder. Once
             * a builder exists, it owns the value and this is set to null.
             */
            private Object questionFields_;
            /**
             * Picks which alternative questionFields_ or a field builder stands for. Setting any
             * alternative overwrites this, so only one alternative survives in the builder.
             */
            private int questionFieldsCase_ = 0;

            public Builder mergeMultivaluesQuestionFields(FormsDynamicQuestionMultivalues.MultiValuesQuestionFields value) {
                SingleFieldBuilderV3<FormsDynamicQuestionMultivalues.MultiValuesQuestionFields, FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder, FormsDynamicQuestionMultivalues.MultiValuesQuestionFieldsOrBuilder> multivaluesQuestionFieldsBuilder_ = this.multivaluesQuestionFieldsBuilder_;
                if(multivaluesQuestionFieldsBuilder_ == null) {
                    // The identity check against the default instance avoids copying into a fresh
                    // builder when nothing was set. In that case the incoming value replaces it
                    // outright.
                    if(this.questionFieldsCase_ == 52 && this.questionFields_ != FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.getDefaultInstance()) {
                        // buildPartial lets the merge finish even if required fields are still
                        // unset. The result is a new message, so the stored one is never changed
                        // in place.
                        this.questionFields_ = FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.newBuilder((FormsDynamicQuestionMultivalues.MultiValuesQuestionFields)this.questionFields_).mergeFrom(value).buildPartial();
                    } else {
                        this.questionFields_ = value;
                    }

                    this.onChanged();
                } else {
                    // The builder already holds multivalues data only when the tag is 52. Under
                    // any other tag its content belongs to a cleared alternative, so it is
                    // replaced rather than merged.
                    if(this.questionFieldsCase_ == 52) {
                        multivaluesQuestionFieldsBuilder_.mergeFrom(value);
                    } else {
                        multivaluesQuestionFieldsBuilder_.setMessage(value);
                    }

                }

                // Set last so the tag checks above still see the alternative that was active
                // before the call.
                this.questionFieldsCase_ = 52;
                return this;
            }

            public Builder clearMultivaluesQuestionFields() {
                SingleFieldBuilderV3<FormsDynamicQuestionMultivalues.MultiValuesQuestionFields, FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder, FormsDynamicQuestionMultivalues.MultiValuesQuestionFieldsOrBuilder> multivaluesQuestionFieldsBuilder_ = this.multivaluesQuestionFieldsBuilder_;
                if(multivaluesQuestionFieldsBuilder_ == null) {
                    // Clearing another alternative's slot must not touch it. This only resets when
                    // multivalues is the active one.
                    if(this.questionFieldsCase_ == 52) {
                        this.questionFieldsCase_ = 0;
                        this.questionFields_ = null;
                        this.onChanged();
                    }
                } else {
                    if(this.questionFieldsCase_ == 52) {
                        this.questionFieldsCase_ = 0;
                        this.questionFields_ = null;
                    }
                    // The field builder is kept but emptied, even when another alternative is
                    // active, so later edits start from default values.
                    multivaluesQuestionFieldsBuilder_.clear();
                }

                return this;
            }

            /**
             * Calling this makes multivalues the active alternative and drops whatever alternative
             * was set before.
             */
            public FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder getMultivaluesQuestionFieldsBuilder() {
                return (FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder)this.getMultivaluesQuestionFieldsFieldBuilder().getBuilder();
            }

            @Override
            public FormsDynamicQuestionMultivalues.MultiValuesQuestionFieldsOrBuilder getMultivaluesQuestionFieldsOrBuilder() {
                SingleFieldBuilderV3<FormsDynamicQuestionMultivalues.MultiValuesQuestionFields, FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder, FormsDynamicQuestionMultivalues.MultiValuesQuestionFieldsOrBuilder> multivaluesQuestionFieldsBuilder_;
                // Reading through the field builder shows edits still in progress without building
                // a message.
                if(this.questionFieldsCase_ == 52 && (multivaluesQuestionFieldsBuilder_ = this.multivaluesQuestionFieldsBuilder_) != null) {
                    return multivaluesQuestionFieldsBuilder_.getMessageOrBuilder();
                } else {
                    // When multivalues is not active, a default instance is returned instead of
                    // null.
                    return this.questionFieldsCase_ == 52?(FormsDynamicQuestionMultivalues.MultiValuesQuestionFields)this.questionFields_:FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.getDefaultInstance();
                }
            }

            /**
             * Creates the field builder lazily. Any current multivalues value is handed to it, and
             * questionFields_ is nulled so the value has a single owner. If another alternative
             * was active, the builder starts from the default instance and that alternative is
             * discarded.
             */
            private SingleFieldBuilderV3<FormsDynamicQuestionMultivalues.MultiValuesQuestionFields, FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.Builder, FormsDynamicQuestionMultivalues.MultiValuesQuestionFieldsOrBuilder> getMultivaluesQuestionFieldsFieldBuilder() {
                if(this.multivaluesQuestionFieldsBuilder_ == null) {
                    if(this.questionFieldsCase_ != 52) {
                        this.questionFields_ = FormsDynamicQuestionMultivalues.MultiValuesQuestionFields.getDefaultInstance();
                    }

                    // isClean passes the parent's clean state, so changes made through the child
                    // are reported back to this builder.
                    this.multivaluesQuestionFieldsBuilder_ = new SingleFieldBuilderV3<>((FormsDynamicQuestionMultivalues.MultiValuesQuestionFields)this.questionFields_, this.getParentForChildren(), this.isClean());
                    this.questionFields_ = null;
                }

                // Runs even when the builder already existed, so asking for the builder always
                // switches the active alternative to multivalues.
                this.questionFieldsCase_ = 52;
                this.onChanged();
                return this.multivaluesQuestionFieldsBuilder_;
            }

            @Override
            public boolean hasLocationQuestionFields() {
                return questionFieldsCase_ == 53;
            }

            @Override
            public FormsDynamicQuestionLocation.LocationQuestionFields getLocationQuestionFields() {
                SingleFieldBuilderV3<FormsDynamicQuestionLocation.LocationQuestionFields, FormsDynamicQuestionLocation.LocationQuestionFields.Builder, FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> locationQuestionFieldsBuilder_ = this.locationQuestionFieldsBuilder_;
                // Either storage path answers only when tag 53 is active; otherwise the default
                // instance comes back, never null.
                if (locationQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 53) {
                        return (FormsDynamicQuestionLocation.LocationQuestionFields) questionFields_;
                    }
                    return FormsDynamicQuestionLocation.LocationQuestionFields.getDefaultInstance();
                } else {
                    if (questionFieldsCase_ == 53) {
                        return locationQuestionFieldsBuilder_.getMessage();
                    }
                    return FormsDynamicQuestionLocation.LocationQuestionFields.getDefaultInstance();
                }
            }

            public Builder setLocationQuestionFields(FormsDynamicQuestionLocation.LocationQuestionFields value) {
                SingleFieldBuilderV3<FormsDynamicQuestionLocation.LocationQuestionFields, FormsDynamicQuestionLocation.LocationQuestionFields.Builder, FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> locationQuestionFieldsBuilder_ = this.locationQuestionFieldsBuilder_;
                if (locationQuestionFieldsBuilder_ == null) {
                    // Null is rejected here before anything changes. On the field-builder path,
                    // setMessage does the rejecting.
                    Objects.requireNonNull(value);
                    this.questionFields_ = value;
                    onChanged();
                } else {
                    locationQuestionFieldsBuilder_.setMessage(value);
                }
                // Set after the value is stored, replacing any other alternative.
                questionFieldsCase_ = 53;
                return this;
            }


            public Builder setLocationQuestionFields(FormsDynamicQuestionLocation.LocationQuestionFields.Builder builderForValue) {
                SingleFieldBuilderV3<FormsDynamicQuestionLocation.LocationQuestionFields, FormsDynamicQuestionLocation.LocationQuestionFields.Builder, FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> locationQuestionFieldsBuilder_ = this.locationQuestionFieldsBuilder_;
                if (locationQuestionFieldsBuilder_ == null) {
                    // The builder is built at this point, so later edits to builderForValue do not
                    // reach this message.
                    this.questionFields_ = builderForValue.build();
                    onChanged();
                } else {
                    locationQuestionFieldsBuilder_.setMessage(builderForValue.build());
                }

                questionFieldsCase_ = 53;
                return this;
            }

            public Builder mergeLocationQuestionFields(FormsDynamicQuestionLocation.LocationQuestionFields value) {
                SingleFieldBuilderV3<FormsDynamicQuestionLocation.LocationQuestionFields, FormsDynamicQuestionLocation.LocationQuestionFields.Builder, FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> locationQuestionFieldsBuilder_ = this.locationQuestionFieldsBuilder_;
                if (locationQuestionFieldsBuilder_ == null) {
                    // Merge into the stored location value only if one is active and differs from
                    // the default; otherwise store the incoming value as is.
                    if (questionFieldsCase_ == 53 && questionFields_ != FormsDynamicQuestionLocation.LocationQuestionFields.getDefaultInstance()) {
                        questionFields_ = FormsDynamicQuestionLocation.LocationQuestionFields.newBuilder((FormsDynamicQuestionLocation.LocationQuestionFields) questionFields_).mergeFrom(value).buildPartial();
                    } else {
                        questionFields_ = value;
                    }

                    onChanged();
                } else {
                    // Under another tag, the field builder's content is stale, so it is
                    // overwritten instead of merged.
                    if (questionFieldsCase_ == 53) {
                        locationQuestionFieldsBuilder_.mergeFrom(value);
                    } else {
                        locationQuestionFieldsBuilder_.setMessage(value);
                    }
                }

                questionFieldsCase_ = 53;
                return this;
            }

            /**
             * Does nothing to the stored value when another alternative is active. The field
             * builder, if any, is still emptied.
             */
            public Builder clearLocationQuestionFields() {
                SingleFieldBuilderV3<FormsDynamicQuestionLocation.LocationQuestionFields, FormsDynamicQuestionLocation.LocationQuestionFields.Builder, FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> locationQuestionFieldsBuilder_ = this.locationQuestionFieldsBuilder_;
                if (locationQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 53) {
                        questionFieldsCase_ = 0;
                        questionFields_ = null;
                        onChanged();
                    }
                } else {
                    if (questionFieldsCase_ == 53) {
                        questionFieldsCase_ = 0;
                        questionFields_ = null;
                    }
                    locationQuestionFieldsBuilder_.clear();
                }

                return this;
            }

            /**
             * Switches the active alternative to location as a side effect.
             */
            public FormsDynamicQuestionLocation.LocationQuestionFields.Builder getLocationQuestionFieldsBuilder() {
                return getLocationQuestionFieldsFieldBuilder().getBuilder();
            }

            @Override
            public FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder getLocationQuestionFieldsOrBuilder() {
                SingleFieldBuilderV3<FormsDynamicQuestionLocation.LocationQuestionFields, FormsDynamicQuestionLocation.LocationQuestionFields.Builder, FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> locationQuestionFieldsBuilder_;
                if (questionFieldsCase_ == 53 && (locationQuestionFieldsBuilder_ = this.locationQuestionFieldsBuilder_) != null) {
                    return locationQuestionFieldsBuilder_.getMessageOrBuilder();
                } else {
                    if (questionFieldsCase_ == 53) {
                        return (FormsDynamicQuestionLocation.LocationQuestionFields) questionFields_;
                    }
                    return FormsDynamicQuestionLocation.LocationQuestionFields.getDefaultInstance();
                }
            }

            /**
             * Same hand-off as the multivalues field builder. The existing location value moves
             * into the new builder, or the default instance is used when location was not active.
             */
            private SingleFieldBuilderV3<FormsDynamicQuestionLocation.LocationQuestionFields, FormsDynamicQuestionLocation.LocationQuestionFields.Builder, FormsDynamicQuestionLocation.LocationQuestionFieldsOrBuilder> getLocationQuestionFieldsFieldBuilder() {
                if (locationQuestionFieldsBuilder_ == null) {
                    if (!(questionFieldsCase_ == 53)) {
                        questionFields_ = FormsDynamicQuestionLocation.LocationQuestionFields.getDefaultInstance();
                    }

                    locationQuestionFieldsBuilder_ = new SingleFieldBuilderV3<>((FormsDynamicQuestionLocation.LocationQuestionFields) questionFields_, getParentForChildren(), isClean());
                    questionFields_ = null;
                }
                // Runs on every call, so even a read through getLocationQuestionFieldsBuilder
                // selects location and fires onChanged.
                questionFieldsCase_ = 53;
                onChanged();
                return locationQuestionFieldsBuilder_;
            }


            @Override
            public boolean hasDateQuestionFields() {
                // Only tag 54 counts; a date builder left over from earlier use does not make this
                // true.
                return this.questionFieldsCase_ == 54;
            }

            @Override
            public FormsDynamicQuestionDate.DateQuestionFields getDateQuestionFields() {
                SingleFieldBuilderV3<FormsDynamicQuestionDate.DateQuestionFields, FormsDynamicQuestionDate.DateQuestionFields.Builder, FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> dateQuestionFieldsBuilder_ = this.dateQuestionFieldsBuilder_;
                if(dateQuestionFieldsBuilder_ == null) {
                    // The cast is valid because tag 54 guarantees questionFields_ holds a date
                    // message.
                    return this.questionFieldsCase_ == 54?(FormsDynamicQuestionDate.DateQuestionFields)this.questionFields_:FormsDynamicQuestionDate.DateQuestionFields.getDefaultInstance();
                } else {
                    return this.questionFieldsCase_ == 54?dateQuestionFieldsBuilder_.getMessage():FormsDynamicQuestionDate.DateQuestionFields.getDefaultInstance();
                }
            }

            public Builder setDateQuestionFields(FormsDynamicQuestionDate.DateQuestionFields value) {
                SingleFieldBuilderV3<FormsDynamicQuestionDate.DateQuestionFields, FormsDynamicQuestionDate.DateQuestionFields.Builder, FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> dateQuestionFieldsBuilder_ = this.dateQuestionFieldsBuilder_;
                if(dateQuestionFieldsBuilder_ == null) {
                    // Throws before the tag changes, so a null argument leaves the builder as it
                    // was.
                    Objects.requireNonNull(value);
                    this.questionFields_ = value;
                    this.onChanged();
                } else {
                    dateQuestionFieldsBuilder_.setMessage(value);
                }

                this.questionFieldsCase_ = 54;
                return this;
            }

            public Builder setDateQuestionFields(FormsDynamicQuestionDate.DateQuestionFields.Builder builderForValue) {
                SingleFieldBuilderV3<FormsDynamicQuestionDate.DateQuestionFields, FormsDynamicQuestionDate.DateQuestionFields.Builder, FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> dateQuestionFieldsBuilder_ = this.dateQuestionFieldsBuilder_;
                if(dateQuestionFieldsBuilder_ == null) {
                    // The value is snapshotted by build(); an incomplete builderForValue fails
                    // here instead of at the outer build.
                    this.questionFields_ = builderForValue.build();
                    this.onChanged();
                } else {
                    dateQuestionFieldsBuilder_.setMessage(builderForValue.build());
                }

                this.questionFieldsCase_ = 54;
                return this;
            }

            public Builder mergeDateQuestionFields(FormsDynamicQuestionDate.DateQuestionFields value) {
                SingleFieldBuilderV3<FormsDynamicQuestionDate.DateQuestionFields, FormsDynamicQuestionDate.DateQuestionFields.Builder, FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> dateQuestionFieldsBuilder_ = this.dateQuestionFieldsBuilder_;
                if(dateQuestionFieldsBuilder_ == null) {
                    // Merging into the default instance gains nothing, so the incoming value is
                    // stored directly.
                    if(this.questionFieldsCase_ == 54 && this.questionFields_ != FormsDynamicQuestionDate.DateQuestionFields.getDefaultInstance()) {
                        this.questionFields_ = FormsDynamicQuestionDate.DateQuestionFields.newBuilder((FormsDynamicQuestionDate.DateQuestionFields)this.questionFields_).mergeFrom(value).buildPartial();
                    } else {
                        this.questionFields_ = value;
                    }

                    this.onChanged();
                } else {
                    // Merge only when date is the active alternative; otherwise setMessage
                    // replaces the leftover content.
                    if(this.questionFieldsCase_ == 54) {
                        dateQuestionFieldsBuilder_.mergeFrom(value);
                    } else {
                        dateQuestionFieldsBuilder_.setMessage(value);
                    }
                }

                this.questionFieldsCase_ = 54;
                return this;
            }

            /**
             * A no-op on the stored value when date is not active. The field builder, when
             * present, is cleared regardless.
             */
            public Builder clearDateQuestionFields() {
                SingleFieldBuilderV3<FormsDynamicQuestionDate.DateQuestionFields, FormsDynamicQuestionDate.DateQuestionFields.Builder, FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> dateQuestionFieldsBuilder_ = this.dateQuestionFieldsBuilder_;
                if(dateQuestionFieldsBuilder_ == null) {
                    if(this.questionFieldsCase_ == 54) {
                        this.questionFieldsCase_ = 0;
                        this.questionFields_ = null;
                        this.onChanged();
                    }
                } else {
                    if(this.questionFieldsCase_ == 54) {
                        this.questionFieldsCase_ = 0;
                        this.questionFields_ = null;
                    }

                    dateQuestionFieldsBuilder_.clear();
                }

                return this;
            }

            /**
             * Selects date as the active alternative, dropping any other.
             */
            public FormsDynamicQuestionDate.DateQuestionFields.Builder getDateQuestionFieldsBuilder() {
                return (FormsDynamicQuestionDate.DateQuestionFields.Builder)this.getDateQuestionFieldsFieldBuilder().getBuilder();
            }

            @Override
            public FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder getDateQuestionFieldsOrBuilder() {
                SingleFieldBuilderV3<FormsDynamicQuestionDate.DateQuestionFields, FormsDynamicQuestionDate.DateQuestionFields.Builder, FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> dateQuestionFieldsBuilder_;
                // Prefers the live field builder so callers see edits not yet built.
                if(this.questionFieldsCase_ == 54 && (dateQuestionFieldsBuilder_ = this.dateQuestionFieldsBuilder_) != null) {
                    return dateQuestionFieldsBuilder_.getMessageOrBuilder();
                } else {
                    return this.questionFieldsCase_ == 54?(FormsDynamicQuestionDate.DateQuestionFields)this.questionFields_:FormsDynamicQuestionDate.DateQuestionFields.getDefaultInstance();
                }
            }

            /**
             * Moves ownership of the date value into the new field builder and nulls
             * questionFields_. Switching from another alternative starts from the default
             * instance.
             */
            private SingleFieldBuilderV3<FormsDynamicQuestionDate.DateQuestionFields, FormsDynamicQuestionDate.DateQuestionFields.Builder, FormsDynamicQuestionDate.DateQuestionFieldsOrBuilder> getDateQuestionFieldsFieldBuilder() {
                if(this.dateQuestionFieldsBuilder_ == null) {
                    if(this.questionFieldsCase_ != 54) {
                        this.questionFields_ = FormsDynamicQuestionDate.DateQuestionFields.getDefaultInstance();
                    }

                    this.dateQuestionFieldsBuilder_ = new SingleFieldBuilderV3<>((FormsDynamicQuestionDate.DateQuestionFields)this.questionFields_, this.getParentForChildren(), this.isClean());
                    this.questionFields_ = null;
                }

                // Always reselects date and marks the builder changed, even on a cached builder.
                this.questionFieldsCase_ = 54;
                this.onChanged();
                return this.dateQuestionFieldsBuilder_;
            }

            @Override
            public boolean hasNumericQuestionFields() {
                // True only while numeric, tag 55, is the active alternative.
                return this.questionFieldsCase_ == 55;
            }

            @Override
            public FormsDynamicQuestionNumeric.NumericQuestionFields getNumericQuestionFields() {
                SingleFieldBuilderV3<FormsDynamicQuestionNumeric.NumericQuestionFields, FormsDynamicQuestionNumeric.NumericQuestionFields.Builder, FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder> numericQuestionFieldsBuilder_ = this.numericQuestionFieldsBuilder_;
                if(numericQuestionFieldsBuilder_ == null) {
                    // Returns the default instance, not null, when numeric is not active.
                    return this.questionFieldsCase_ == 55?(FormsDynamicQuestionNumeric.NumericQuestionFields)this.questionFields_:FormsDynamicQuestionNumeric.NumericQuestionFields.getDefaultInstance();
                } else {
                    return this.questionFieldsCase_ == 55?numericQuestionFieldsBuilder_.getMessage():FormsDynamicQuestionNumeric.NumericQuestionFields.getDefaultInstance();
                }
            }

            public Builder setNumericQuestionFields(FormsDynamicQuestionNumeric.NumericQuestionFields value) {
                SingleFieldBuilderV3<FormsDynamicQuestionNumeric.NumericQuestionFields, FormsDynamicQuestionNumeric.NumericQuestionFields.Builder, FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder> numericQuestionFieldsBuilder_ = this.numericQuestionFieldsBuilder_;
                if(numericQuestionFieldsBuilder_ == null) {
                    // Null is rejected before the value is stored or the tag changes.
                    Objects.requireNonNull(value);
                    this.questionFields_ = value;
                    this.onChanged();
                } else {
                    numericQuestionFieldsBuilder_.setMessage(value);
                }

                // Replaces whatever alternative was active before.
                this.questionFieldsCase_ = 55;
                return this;
            }

            public Builder setNumericQuestionFields(FormsDynamicQuestionNumeric.NumericQuestionFields.Builder builderForValue) {
                SingleFieldBuilderV3<FormsDynamicQuestionNumeric.NumericQuestionFields, FormsDynamicQuestionNumeric.NumericQuestionFields.Builder, FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder> numericQuestionFieldsBuilder_ = this.numericQuestionFieldsBuilder_;
                if(numericQuestionFieldsBuilder_ == null) {
                    // build() copies the current state of builderForValue; later changes to it are
                    // not seen here.
                    this.questionFields_ = builderForValue.build();
                    this.onChanged();
                } else {
                    numericQuestionFieldsBuilder_.setMessage(builderForValue.build());
                }

                this.questionFieldsCase_ = 55;
                return this;
            }
        }
    }
}
