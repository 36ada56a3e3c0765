package com.renvalor.dynamicformsprotobuf;

public final class FormsDynamicQuestion {
    public static final class DynamicQuestion extends
        com.google.protobuf.GeneratedMessageV3 implements
        DynamicQuestionOrBuilder {

        private int questionFieldsCase_ = 0;

        private Object questionFields_;

        public static final class Builder extends

                com.google.protobuf.GeneratedMessageV3.Builder<Builder>
                implements DynamicQuestionOrBuilder {

            private int questionFieldsCase_ = 0;

            private Object questionFields_;

            private com.google.protobuf.SingleFieldBuilderV3<FormsDynamicQuestionNumeric.NumericQuestionFields, FormsDynamicQuestionNumeric.NumericQuestionFields.Builder, FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder> numericQuestionFieldsBuilder_;

            public Builder mergeNumericQuestionFields(FormsDynamicQuestionNumeric.NumericQuestionFields value) {
                if (numericQuestionFieldsBuilder_ == null) {
                    // Identity check against the shared default instance: merging into an unset
                    // default would add nothing, so the incoming value is stored directly instead
                    // of copied through a builder.
                    if (questionFieldsCase_ == 55 && questionFields_ != FormsDynamicQuestionNumeric.NumericQuestionFields
                            .getDefaultInstance()) {
                        // Copies the current oneof value into a fresh builder and merges the
                        // argument over it; buildPartial skips the required-field check so a
                        // partly filled message can still be held.
                        questionFields_ = FormsDynamicQuestionNumeric.NumericQuestionFields.newBuilder(
                            (FormsDynamicQuestionNumeric.NumericQuestionFields) questionFields_).mergeFrom(value).buildPartial();
                    } else {
                        questionFields_ = value;
                    }
                    onChanged();
                } else {
                    // Once the nested field builder exists it owns the value, so questionFields_
                    // is not touched here; merging is only valid when case 55 is already active,
                    // otherwise the builder is overwritten.
                    if (questionFieldsCase_ == 55) {
                        numericQuestionFieldsBuilder_.mergeFrom(value);
                    } else {
                        numericQuestionFieldsBuilder_.setMessage(value);
                    }
                }
                // The case is set last on every path, which makes numeric fields the active oneof
                // member even when another member was set before; the earlier member is dropped.
                questionFieldsCase_ = 55;
                return this;
            }

            /**
             * Clears only when numeric fields are the active member; if another oneof member is
             * set, it stays untouched.
             */
            public Builder clearNumericQuestionFields() {
                if (numericQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 55) {
                        questionFieldsCase_ = 0;
                        questionFields_ = null;
                        onChanged();
                    }
                } else {
                    if (questionFieldsCase_ == 55) {
                        questionFieldsCase_ = 0;
                        questionFields_ = null;
                    }
                    // The nested builder is cleared even when another member is active, so a later
                    // getNumericQuestionFieldsBuilder starts from an empty message.
                    numericQuestionFieldsBuilder_.clear();
                }
                return this;
            }

            /**
             * Calling this selects numeric fields as the active oneof member as a side effect,
             * even if the caller only reads from the returned builder.
             */
            public FormsDynamicQuestionNumeric.NumericQuestionFields.Builder getNumericQuestionFieldsBuilder() {
                return getNumericQuestionFieldsFieldBuilder().getBuilder();
            }

            /**
             * Returns a live view while a nested builder exists, so the result can change as that
             * builder is edited; when case 55 is not active it returns the default instance, never
             * null.
             */
            @Override
            public FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder getNumericQuestionFieldsOrBuilder() {
                if ((questionFieldsCase_ == 55) && (numericQuestionFieldsBuilder_ != null)) {
                    return numericQuestionFieldsBuilder_.getMessageOrBuilder();
                } else {
                    if (questionFieldsCase_ == 55) {
                        return (FormsDynamicQuestionNumeric.NumericQuestionFields) questionFields_;
                    }
                    return FormsDynamicQuestionNumeric.NumericQuestionFields.getDefaultInstance();
                }
            }

            /**
             * Lazily creates the nested builder. The current value is handed over to it and
             * questionFields_ is nulled, so from then on the builder is the single owner of the
             * numeric value.
             */
            private com.google.protobuf.SingleFieldBuilderV3<FormsDynamicQuestionNumeric.NumericQuestionFields, FormsDynamicQuestionNumeric.NumericQuestionFields.Builder, FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder> getNumericQuestionFieldsFieldBuilder() {
                if (numericQuestionFieldsBuilder_ == null) {
                    // When another member was active, its value is discarded and the nested
                    // builder is seeded with the default instance, so a case switch starts from
                    // empty.
                    if (!(questionFieldsCase_ == 55)) {
                        questionFields_ = FormsDynamicQuestionNumeric.NumericQuestionFields.getDefaultInstance();
                    }
                    numericQuestionFieldsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<FormsDynamicQuestionNumeric.NumericQuestionFields, FormsDynamicQuestionNumeric.NumericQuestionFields.Builder, FormsDynamicQuestionNumeric.NumericQuestionFieldsOrBuilder>(
                        (FormsDynamicQuestionNumeric.NumericQuestionFields) questionFields_, getParentForChildren(),
                        isClean());
                    questionFields_ = null;
                }
                // Setting the case here ensures any access to the field builder also switches the
                // oneof, matching the getter that hands out the builder.
                questionFieldsCase_ = 55;
                onChanged();
                return numericQuestionFieldsBuilder_;
            }

            private com.google.protobuf.SingleFieldBuilderV3<FormsDynamicQuestionQrcode.QrCodeQuestionFields, FormsDynamicQuestionQrcode.QrCodeQuestionFields.Builder, FormsDynamicQuestionQrcode.QrCodeQuestionFieldsOrBuilder> qrCodeQuestionFieldsBuilder_;

            @Override
            public boolean hasQrCodeQuestionFields() {
                // Presence depends only on the case number; a stored default QrCodeQuestionFields
                // still counts as set.
                return questionFieldsCase_ == 56;
            }

            @Override
            public FormsDynamicQuestionQrcode.QrCodeQuestionFields getQrCodeQuestionFields() {
                // Two storage modes: a plain message in questionFields_ until a nested builder is
                // created, then the builder alone. Both must be checked with the case so a stale
                // value of another member is never cast.
                if (qrCodeQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 56) {
                        return (FormsDynamicQuestionQrcode.QrCodeQuestionFields) questionFields_;
                    }
                    return FormsDynamicQuestionQrcode.QrCodeQuestionFields.getDefaultInstance();
                } else {
                    if (questionFieldsCase_ == 56) {
                        return qrCodeQuestionFieldsBuilder_.getMessage();
                    }
                    return FormsDynamicQuestionQrcode.QrCodeQuestionFields.getDefaultInstance();
                }
            }

            /**
             * Null is rejected only on the plain-storage path; with a nested builder the null
             * check is left to SingleFieldBuilderV3.setMessage.
             */
            public Builder setQrCodeQuestionFields(FormsDynamicQuestionQrcode.QrCodeQuestionFields value) {
                if (qrCodeQuestionFieldsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    questionFields_ = value;
                    onChanged();
                } else {
                    qrCodeQuestionFieldsBuilder_.setMessage(value);
                }
                questionFieldsCase_ = 56;
                return this;
            }

            /**
             * The passed builder is built immediately, so later edits to builderForValue do not
             * reach this message; build enforces required fields, unlike the merge path.
             */
            public Builder setQrCodeQuestionFields(FormsDynamicQuestionQrcode.QrCodeQuestionFields.Builder builderForValue) {
                if (qrCodeQuestionFieldsBuilder_ == null) {
                    questionFields_ = builderForValue.build();
                    onChanged();
                } else {
                    qrCodeQuestionFieldsBuilder_.setMessage(builderForValue.build());
                }
                questionFieldsCase_ = 56;
                return this;
            }

            /**
             * Same merge rules as numeric fields: merge into an existing non-default value of case
             * 56, otherwise replace and make QR code fields the active member.
             */
            public Builder mergeQrCodeQuestionFields(FormsDynamicQuestionQrcode.QrCodeQuestionFields value) {
                if (qrCodeQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 56 && questionFields_
                            != FormsDynamicQuestionQrcode.QrCodeQuestionFields.getDefaultInstance()) {
                        questionFields_ = FormsDynamicQuestionQrcode.QrCodeQuestionFields.newBuilder(
                            (FormsDynamicQuestionQrcode.QrCodeQuestionFields) questionFields_).mergeFrom(value)
                                .buildPartial();
                    } else {
                        questionFields_ = value;
                    }
                    onChanged();
                } else {
                    if (questionFieldsCase_ == 56) {
                        qrCodeQuestionFieldsBuilder_.mergeFrom(value);
                    } else {
                        qrCodeQuestionFieldsBuilder_.setMessage(value);
                    }
                }
                questionFieldsCase_ = 56;
                return this;
            }

            /**
             * No-op when a different oneof member is active, apart from clearing any existing
             * nested builder.
             */
            public Builder clearQrCodeQuestionFields() {
                if (qrCodeQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 56) {
                        questionFieldsCase_ = 0;
                        questionFields_ = null;
                        onChanged();
                    }
                } else {
                    if (questionFieldsCase_ == 56) {
                        questionFieldsCase_ = 0;
                        questionFields_ = null;
                    }
                    qrCodeQuestionFieldsBuilder_.clear();
                }
                return this;
            }

            /**
             * Switches the oneof to case 56 as a side effect, discarding any other active member.
             */
            public FormsDynamicQuestionQrcode.QrCodeQuestionFields.Builder getQrCodeQuestionFieldsBuilder() {
                return getQrCodeQuestionFieldsFieldBuilder().getBuilder();
            }

            @Override
            public FormsDynamicQuestionQrcode.QrCodeQuestionFieldsOrBuilder getQrCodeQuestionFieldsOrBuilder() {
                if ((questionFieldsCase_ == 56) && (qrCodeQuestionFieldsBuilder_ != null)) {
                    return qrCodeQuestionFieldsBuilder_.getMessageOrBuilder();
                } else {
                    if (questionFieldsCase_ == 56) {
                        return (FormsDynamicQuestionQrcode.QrCodeQuestionFields) questionFields_;
                    }
                    return FormsDynamicQuestionQrcode.QrCodeQuestionFields.getDefaultInstance();
                }
            }

            /**
             * Moves ownership of the QR code value from questionFields_ to the new nested builder
             * and nulls the shared slot so only one copy is authoritative.
             */
            private com.google.protobuf.SingleFieldBuilderV3<FormsDynamicQuestionQrcode.QrCodeQuestionFields, FormsDynamicQuestionQrcode.QrCodeQuestionFields.Builder, FormsDynamicQuestionQrcode.QrCodeQuestionFieldsOrBuilder> getQrCodeQuestionFieldsFieldBuilder() {
                if (qrCodeQuestionFieldsBuilder_ == null) {
                    if (!(questionFieldsCase_ == 56)) {
                        questionFields_ = FormsDynamicQuestionQrcode.QrCodeQuestionFields.getDefaultInstance();
                    }
                    qrCodeQuestionFieldsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<FormsDynamicQuestionQrcode.QrCodeQuestionFields, FormsDynamicQuestionQrcode.QrCodeQuestionFields.Builder, FormsDynamicQuestionQrcode.QrCodeQuestionFieldsOrBuilder>(
                        (FormsDynamicQuestionQrcode.QrCodeQuestionFields) questionFields_, getParentForChildren(),
                        isClean());
                    questionFields_ = null;
                }
                questionFieldsCase_ = 56;
                onChanged();
                return qrCodeQuestionFieldsBuilder_;
            }

            private com.google.protobuf.SingleFieldBuilderV3<FormsDynamicQuestionStatic.StaticQuestionFields, FormsDynamicQuestionStatic.StaticQuestionFields.Builder, FormsDynamicQuestionStatic.StaticQuestionFieldsOrBuilder> staticQuestionFieldsBuilder_;

            /**
             * Case 57 identifies static fields; presence follows only the case number.
             */
            @Override
            public boolean hasStaticQuestionFields() {
                return questionFieldsCase_ == 57;
            }

            @Override
            public FormsDynamicQuestionStatic.StaticQuestionFields getStaticQuestionFields() {
                if (staticQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 57) {
                        return (FormsDynamicQuestionStatic.StaticQuestionFields) questionFields_;
                    }
                    return FormsDynamicQuestionStatic.StaticQuestionFields.getDefaultInstance();
                } else {
                    if (questionFieldsCase_ == 57) {
                        return staticQuestionFieldsBuilder_.getMessage();
                    }
                    return FormsDynamicQuestionStatic.StaticQuestionFields.getDefaultInstance();
                }
            }

            /**
             * A direct value replaces any earlier member of the oneof; null is refused before
             * state changes on the plain-storage path.
             */
            public Builder setStaticQuestionFields(
                FormsDynamicQuestionStatic.StaticQuestionFields value) {
                if (staticQuestionFieldsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    questionFields_ = value;
                    onChanged();
                } else {
                    staticQuestionFieldsBuilder_.setMessage(value);
                }
                questionFieldsCase_ = 57;
                return this;
            }

            /**
             * Builds a snapshot from builderForValue; the stored message is independent of that
             * builder afterwards.
             */
            public Builder setStaticQuestionFields(FormsDynamicQuestionStatic.StaticQuestionFields.Builder builderForValue) {
                if (staticQuestionFieldsBuilder_ == null) {
                    questionFields_ = builderForValue.build();
                    onChanged();
                } else {
                    staticQuestionFieldsBuilder_.setMessage(builderForValue.build());
                }
                questionFieldsCase_ = 57;
                return this;
            }

            /**
             * With an existing default or another member active, the value is stored as is rather
             * than merged, since there is nothing to merge into.
             */
            public Builder mergeStaticQuestionFields(FormsDynamicQuestionStatic.StaticQuestionFields value) {
                if (staticQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 57 && questionFields_
                            != FormsDynamicQuestionStatic.StaticQuestionFields.getDefaultInstance()) {
                        questionFields_ = FormsDynamicQuestionStatic.StaticQuestionFields
                                .newBuilder((FormsDynamicQuestionStatic.StaticQuestionFields) questionFields_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        questionFields_ = value;
                    }
                    onChanged();
                } else {
                    if (questionFieldsCase_ == 57) {
                        staticQuestionFieldsBuilder_.mergeFrom(value);
                    } else {
                        staticQuestionFieldsBuilder_.setMessage(value);
                    }
                }
                questionFieldsCase_ = 57;
                return this;
            }

            /**
             * Resets case to 0 only when static fields were active, leaving questionFields_ null
             * so no member is reported.
             */
            public Builder clearStaticQuestionFields() {
                if (staticQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 57) {
                        questionFieldsCase_ = 0;
                        questionFields_ = null;
                        onChanged();
                    }
                } else {
                    if (questionFieldsCase_ == 57) {
                        questionFieldsCase_ = 0;
                        questionFields_ = null;
                    }
                    staticQuestionFieldsBuilder_.clear();
                }
                return this;
            }

            public FormsDynamicQuestionStatic.StaticQuestionFields.Builder getStaticQuestionFieldsBuilder() {
                return getStaticQuestionFieldsFieldBuilder().getBuilder();
            }

            @Override
            public FormsDynamicQuestionStatic.StaticQuestionFieldsOrBuilder getStaticQuestionFieldsOrBuilder() {
                if ((questionFieldsCase_ == 57) && (staticQuestionFieldsBuilder_ != null)) {
                    return staticQuestionFieldsBuilder_.getMessageOrBuilder();
                } else {
                    if (questionFieldsCase_ == 57) {
                        return (FormsDynamicQuestionStatic.StaticQuestionFields) questionFields_;
                    }
                    return FormsDynamicQuestionStatic.StaticQuestionFields.getDefaultInstance();
                }
            }

            /**
             * Hands the current static value to a nested builder and sets case 57 with onChanged,
             * even when the builder already existed.
             */
            private com.google.protobuf.SingleFieldBuilderV3<FormsDynamicQuestionStatic.StaticQuestionFields, FormsDynamicQuestionStatic.StaticQuestionFields.Builder, FormsDynamicQuestionStatic.StaticQuestionFieldsOrBuilder> getStaticQuestionFieldsFieldBuilder() {
                if (staticQuestionFieldsBuilder_ == null) {
                    if (!(questionFieldsCase_ == 57)) {
                        questionFields_ = FormsDynamicQuestionStatic.StaticQuestionFields.getDefaultInstance();
                    }
                    staticQuestionFieldsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<FormsDynamicQuestionStatic.StaticQuestionFields, FormsDynamicQuestionStatic.StaticQuestionFields.Builder, FormsDynamicQuestionStatic.StaticQuestionFieldsOrBuilder>(
                        (FormsDynamicQuestionStatic.StaticQuestionFields) questionFields_, getParentForChildren(),
                        isClean());
                    questionFields_ = null;
                }
                questionFieldsCase_ = 57;
                onChanged();
                return staticQuestionFieldsBuilder_;
            }

            private com.google.protobuf.SingleFieldBuilderV3<FormsDynamicQuestionAttachments.AttachmentsQuestionFields, FormsDynamicQuestionAttachments.AttachmentsQuestionFields.Builder, FormsDynamicQuestionAttachments.AttachmentsQuestionFieldsOrBuilder> attachmentsQuestionFieldsBuilder_;

            /**
             * Attachments use case 58; like the others, has returns true for any stored value,
             * including a default one.
             */
            @Override
            public boolean hasAttachmentsQuestionFields() {
                return questionFieldsCase_ == 58;
            }

            @Override
            public FormsDynamicQuestionAttachments.AttachmentsQuestionFields getAttachmentsQuestionFields() {
                if (attachmentsQuestionFieldsBuilder_ == null) {
                    if (questionFieldsCase_ == 58) {
                        return (FormsDynamicQuestionAttachments.AttachmentsQuestionFields) questionFields_;
                    }
                    return FormsDynamicQuestionAttachments.AttachmentsQuestionFields.getDefaultInstance();
                } else {
                    if (questionFieldsCase_ == 58) {
                        return attachmentsQuestionFieldsBuilder_.getMessage();
                    }
                    return FormsDynamicQuestionAttachments.AttachmentsQuestionFields.getDefaultInstance();
                }
            }

            /**
             * Sets attachments as the active member, dropping whichever oneof member held the slot
             * before.
             */
            public Builder setAttachmentsQuestionFields(
                FormsDynamicQuestionAttachments.AttachmentsQuestionFields value) {
                if (attachmentsQuestionFieldsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    questionFields_ = value;
                    onChanged();
                } else {
                    attachmentsQuestionFieldsBuilder_.setMessage(value);
                }
                questionFieldsCase_ = 58;
                return this;
            }
        }
    }
}
