package com.renvalor.hrprotobuf.htr;

import com.google.protobuf.GeneratedMessageV3;

public final class HrWsHtrGetTablesTravel {

  /**
   * Response carrying three repeated tables: car refunds, reasons and contractual treatments. Each
   * list is read-only once the message is built.
   */
  public static final class GetTablesTravelResponse extends
      GeneratedMessageV3 implements
      GetTablesTravelResponseOrBuilder {
    private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData> carRefunds_;
    private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData> reasons_;
    private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData> contractualTreatments_;

      /**
       * Each repeated field lives either in its plain list or, after a nested builder is first
       * requested, in its RepeatedFieldBuilderV3; never in both at once. Bits 0x08, 0x10 and 0x20
       * of bitField0_ mark whether each plain list is an owned, changeable copy.
       */
      public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          GetTablesTravelResponseOrBuilder {
        private int bitField0_;
        private com.google.protobuf.RepeatedFieldBuilderV3<
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundDataOrBuilder> carRefundsBuilder_;
        private com.google.protobuf.RepeatedFieldBuilderV3<
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentDataOrBuilder> contractualTreatmentsBuilder_;
        private com.google.protobuf.RepeatedFieldBuilderV3<
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonDataOrBuilder> reasonsBuilder_;
        /**
         * Starts as the shared immutable empty list; the list is copied only on the first change.
         */
        private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData> carRefunds_ =
          java.util.Collections.emptyList();
        private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData> reasons_ =
          java.util.Collections.emptyList();
        private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData> contractualTreatments_ =
          java.util.Collections.emptyList();

        public Builder clearCarRefunds() {
          if (carRefundsBuilder_ == null) {
            carRefunds_ = java.util.Collections.emptyList();
            // Clearing the ownership bit together with resetting to the shared empty list is
            // needed: if the bit stayed set, the next change would try to modify the immutable
            // empty list and throw.
            bitField0_ = (bitField0_ & ~0x00000008);
            onChanged();
          } else {
            carRefundsBuilder_.clear();
          }
          return this;
        }

        /**
         * Removes the element at index; an index outside 0..count-1 throws from the list or field
         * builder. Both paths call onChanged, the field builder doing so by itself.
         */
        public Builder removeCarRefunds(int index) {
          if (carRefundsBuilder_ == null) {
            // A plain list must be owned before remove, since the shared empty list or a list
            // taken from a message cannot be changed in place.
            ensureCarRefundsIsMutable();
            carRefunds_.remove(index);
            onChanged();
          } else {
            carRefundsBuilder_.remove(index);
          }
          return this;
        }
        /**
         * Asking for an element builder switches this field to field-builder mode for good; from
         * then on carRefunds_ stays null.
         */
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder getCarRefundsBuilder(
            int index) {
          return getCarRefundsFieldBuilder().getBuilder(index);
        }
        @java.lang.Override
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundDataOrBuilder getCarRefundsOrBuilder(
            int index) {
          if (carRefundsBuilder_ == null) {
            return carRefunds_.get(index);  } else {
            return carRefundsBuilder_.getMessageOrBuilder(index);
          }
        }
        /**
         * Read-only view: the plain list is wrapped as unmodifiable so callers cannot bypass the
         * ownership bit.
         */
        @java.lang.Override
        public java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundDataOrBuilder> 
             getCarRefundsOrBuilderList() {
          if (carRefundsBuilder_ != null) {
            return carRefundsBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(carRefunds_);
          }
        }
        /**
         * Appends a default-valued car refund and returns its live builder; changes made to it
         * later still show up in this message.
         */
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder addCarRefundsBuilder() {
          return getCarRefundsFieldBuilder().addBuilder(
              com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.getDefaultInstance());
        }
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder addCarRefundsBuilder(
            int index) {
          return getCarRefundsFieldBuilder().addBuilder(
              index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.getDefaultInstance());
        }
        public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder> 
             getCarRefundsBuilderList() {
          return getCarRefundsFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilderV3<
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundDataOrBuilder> 
            getCarRefundsFieldBuilder() {
          if (carRefundsBuilder_ == null) {
            // The current list and whether the builder already owns it (bit 0x00000008) are handed
            // over, so the field builder copies a shared list before its first change instead of
            // altering a message's list.
            carRefundsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundDataOrBuilder>(
                    carRefunds_,
                    ((bitField0_ & 0x00000008) != 0),
                    getParentForChildren(),
                    isClean());
            // Once the field builder exists it owns the elements, so the plain list is dropped;
            // every accessor checks carRefundsBuilder_ first and never reads carRefunds_ again
            // after this point.
            carRefunds_ = null;
          }
          return carRefundsBuilder_;
        }

        /**
         * Copy-on-write guard: reasons_ starts as the shared empty list or a list taken from a
         * message, so it is copied into a new ArrayList before the first change. Bit 0x00000010
         * records that the copy is owned.
         */
        private void ensureReasonsIsMutable() {
          if (!((bitField0_ & 0x00000010) != 0)) {
            reasons_ = new java.util.ArrayList<com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData>(reasons_);
            bitField0_ |= 0x00000010;
           }
        }

        /**
         * Callers get an unmodifiable view, so changes must go through the add, set and remove
         * methods.
         */
        @java.lang.Override
        public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData> getReasonsList() {
          if (reasonsBuilder_ == null) {
            return java.util.Collections.unmodifiableList(reasons_);
          } else {
            return reasonsBuilder_.getMessageList();
          }
        }
        @java.lang.Override
        public int getReasonsCount() {
          if (reasonsBuilder_ == null) {
            return reasons_.size();
          } else {
            return reasonsBuilder_.getCount();
          }
        }
        @java.lang.Override
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData getReasons(int index) {
          if (reasonsBuilder_ == null) {
            return reasons_.get(index);
          } else {
            return reasonsBuilder_.getMessage(index);
          }
        }
        public Builder setReasons(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData value) {
          if (reasonsBuilder_ == null) {
            // Null is rejected here in plain-list mode; in field-builder mode the null check is
            // left to setMessage.
            if (value == null) {
              throw new NullPointerException();
            }
            ensureReasonsIsMutable();
            reasons_.set(index, value);
            onChanged();
          } else {
            reasonsBuilder_.setMessage(index, value);
          }
          return this;
        }
        public Builder setReasons(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder builderForValue) {
          if (reasonsBuilder_ == null) {
            ensureReasonsIsMutable();
            // build() is called on the builder right away, so later edits to builderForValue are
            // not seen by this message.
            reasons_.set(index, builderForValue.build());
            onChanged();
          } else {
            reasonsBuilder_.setMessage(index, builderForValue.build());
          }
          return this;
        }
        public Builder addReasons(com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData value) {
          if (reasonsBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureReasonsIsMutable();
            reasons_.add(value);
            onChanged();
          } else {
            reasonsBuilder_.addMessage(value);
          }
          return this;
        }
        public Builder addReasons(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData value) {
          if (reasonsBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureReasonsIsMutable();
            reasons_.add(index, value);
            onChanged();
          } else {
            reasonsBuilder_.addMessage(index, value);
          }
          return this;
        }
        public Builder addReasons(
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder builderForValue) {
          if (reasonsBuilder_ == null) {
            ensureReasonsIsMutable();
            reasons_.add(builderForValue.build());
            onChanged();
          } else {
            reasonsBuilder_.addMessage(builderForValue.build());
          }
          return this;
        }
        public Builder addReasons(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder builderForValue) {
          if (reasonsBuilder_ == null) {
            ensureReasonsIsMutable();
            reasons_.add(index, builderForValue.build());
            onChanged();
          } else {
            reasonsBuilder_.addMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * In plain-list mode the list is first made owned, then the values are appended by the
         * protobuf helper; a null value or null element inside values fails there.
         */
        public Builder addAllReasons(
            java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData> values) {
          if (reasonsBuilder_ == null) {
            ensureReasonsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, reasons_);
            onChanged();
          } else {
            reasonsBuilder_.addAllMessages(values);
          }
          return this;
        }
        /**
         * Returns the field to its starting state; in field-builder mode the field builder is kept
         * and only emptied.
         */
        public Builder clearReasons() {
          if (reasonsBuilder_ == null) {
            reasons_ = java.util.Collections.emptyList();
            // Bit 0x00000010 must drop along with the reset to the immutable empty list, so the
            // next change makes a fresh ArrayList instead of failing.
            bitField0_ = (bitField0_ & ~0x00000010);
            onChanged();
          } else {
            reasonsBuilder_.clear();
          }
          return this;
        }
        public Builder removeReasons(int index) {
          if (reasonsBuilder_ == null) {
            ensureReasonsIsMutable();
            reasons_.remove(index);
            onChanged();
          } else {
            reasonsBuilder_.remove(index);
          }
          return this;
        }
        /**
         * Asking for an element builder switches this field to field-builder mode for good.
         */
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder getReasonsBuilder(
            int index) {
          return getReasonsFieldBuilder().getBuilder(index);
        }
        @java.lang.Override
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonDataOrBuilder getReasonsOrBuilder(
            int index) {
          if (reasonsBuilder_ == null) {
            return reasons_.get(index);  } else {
            return reasonsBuilder_.getMessageOrBuilder(index);
          }
        }
        @java.lang.Override
        public java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonDataOrBuilder> 
             getReasonsOrBuilderList() {
          if (reasonsBuilder_ != null) {
            return reasonsBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(reasons_);
          }
        }
        /**
         * Appends a default-valued reason and returns its live builder, which stays linked to this
         * message.
         */
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder addReasonsBuilder() {
          return getReasonsFieldBuilder().addBuilder(
              com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.getDefaultInstance());
        }
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder addReasonsBuilder(
            int index) {
          return getReasonsFieldBuilder().addBuilder(
              index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.getDefaultInstance());
        }
        public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder> 
             getReasonsBuilderList() {
          return getReasonsFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilderV3<
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonDataOrBuilder> 
            getReasonsFieldBuilder() {
          if (reasonsBuilder_ == null) {
            // Bit 0x00000010 tells the field builder whether reasons_ is already a private copy;
            // if it is clear, the list may be shared and must be copied before any change.
            reasonsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonDataOrBuilder>(
                    reasons_,
                    ((bitField0_ & 0x00000010) != 0),
                    getParentForChildren(),
                    isClean());
            // Once the field builder exists it owns the elements, so reasons_ is set to null; all
            // reason accessors branch on reasonsBuilder_ and must never touch reasons_ after this.
            reasons_ = null;
          }
          return reasonsBuilder_;
        }

        /**
         * Copy-on-write guard for contractual treatments, tracked by bit 0x00000020; each field
         * has its own bit, so changing one list never copies another.
         */
        private void ensureContractualTreatmentsIsMutable() {
          if (!((bitField0_ & 0x00000020) != 0)) {
            contractualTreatments_ = new java.util.ArrayList<com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData>(contractualTreatments_);
            bitField0_ |= 0x00000020;
           }
        }

        @java.lang.Override
        public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData> getContractualTreatmentsList() {
          if (contractualTreatmentsBuilder_ == null) {
            return java.util.Collections.unmodifiableList(contractualTreatments_);
          } else {
            return contractualTreatmentsBuilder_.getMessageList();
          }
        }
        @java.lang.Override
        public int getContractualTreatmentsCount() {
          if (contractualTreatmentsBuilder_ == null) {
            return contractualTreatments_.size();
          } else {
            return contractualTreatmentsBuilder_.getCount();
          }
        }
        @java.lang.Override
        public com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData getContractualTreatments(int index) {
          if (contractualTreatmentsBuilder_ == null) {
            return contractualTreatments_.get(index);
          } else {
            return contractualTreatmentsBuilder_.getMessage(index);
          }
        }
        public Builder setContractualTreatments(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData value) {
          if (contractualTreatmentsBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureContractualTreatmentsIsMutable();
            contractualTreatments_.set(index, value);
            onChanged();
          } else {
            contractualTreatmentsBuilder_.setMessage(index, value);
          }
          return this;
        }
        public Builder setContractualTreatments(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder builderForValue) {
          if (contractualTreatmentsBuilder_ == null) {
            ensureContractualTreatmentsIsMutable();
            contractualTreatments_.set(index, builderForValue.build());
            onChanged();
          } else {
            contractualTreatmentsBuilder_.setMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * Null is rejected in plain-list mode; the field builder handles null in the other mode.
         */
        public Builder addContractualTreatments(com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData value) {
          if (contractualTreatmentsBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureContractualTreatmentsIsMutable();
            contractualTreatments_.add(value);
            onChanged();
          } else {
            contractualTreatmentsBuilder_.addMessage(value);
          }
          return this;
        }
        public Builder addContractualTreatments(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData value) {
          if (contractualTreatmentsBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureContractualTreatmentsIsMutable();
            contractualTreatments_.add(index, value);
            onChanged();
          } else {
            contractualTreatmentsBuilder_.addMessage(index, value);
          }
          return this;
        }
        public Builder addContractualTreatments(
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder builderForValue) {
          if (contractualTreatmentsBuilder_ == null) {
            ensureContractualTreatmentsIsMutable();
            contractualTreatments_.add(builderForValue.build());
            onChanged();
          } else {
            contractualTreatmentsBuilder_.addMessage(builderForValue.build());
          }
          return this;
        }
        public Builder addContractualTreatments(
            int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder builderForValue) {
          if (contractualTreatmentsBuilder_ == null) {
            ensureContractualTreatmentsIsMutable();
            contractualTreatments_.add(index, builderForValue.build());
            onChanged();
          } else {
            contractualTreatmentsBuilder_.addMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * The list is made owned before addAll adds the values in iteration order.
         */
        public Builder addAllContractualTreatments(
            java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData> values) {
          if (contractualTreatmentsBuilder_ == null) {
            ensureContractualTreatmentsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, contractualTreatments_);
            onChanged();
          } else {
            contractualTreatmentsBuilder_.addAllMessages(values);
          }
          return this;
        }
        /**
         * Empties this field only; the other two lists and their bits are left as they are.
         */
        public Builder clearContractualTreatments() {
          if (contractualTreatmentsBuilder_ == null) {
            contractualTreatments_ = java.util.Collections.emptyList();
            // Bit 0x00000020 must drop along with the reset to the immutable empty list, so the
            // next change makes a fresh ArrayList instead of failing.
            bitField0_ = (bitField0_ & ~0x00000020);
            onChanged();
          } else {
            contractualTreatmentsBuilder_.clear();
          }
          return this;
        }
      }

  }

}
