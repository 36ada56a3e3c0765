package com.renvalor.hrprotobuf.htr;

public final class HrWsHtrGetTablesTravel {

  public static final class GetTablesTravelResponse extends
      com.google.protobuf.GeneratedMessageV3 implements
      GetTablesTravelResponseOrBuilder {

    /**
     * In the message these lists are only read, never changed, so a built message can share them
     * with the builder it came from until that builder copies.
     */
    private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData> contractualTreatments_;
    private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData> paymentTypes_;
    private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData> suppliers_;

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<GetTablesTravelResponse.Builder> implements
        GetTablesTravelResponseOrBuilder {
      /**
       * One ownership bit per repeated field: 0x20 contractual treatments, 0x40 payment types,
       * 0x80 suppliers. A set bit means the builder holds its own mutable ArrayList.
       */
      private int bitField0_;

      /**
       * Starts out as the shared immutable empty list; the first edit copies it, and the bit then
       * records that the copy belongs to this builder.
       */
      private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData> contractualTreatments_ =
        java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentDataOrBuilder> contractualTreatmentsBuilder_;
      private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData> paymentTypes_ =
        java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeDataOrBuilder> paymentTypesBuilder_;
      private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData> suppliers_ =
        java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierDataOrBuilder> suppliersBuilder_;

      public Builder removeContractualTreatments(int index) {
        if (contractualTreatmentsBuilder_ == null) {
          ensureContractualTreatmentsIsMutable();
          // ArrayList.remove(int) shifts the later elements down, so with 3 elements, removing
          // index 0 leaves the old index 1 at index 0.
          contractualTreatments_.remove(index);
          // onChanged notifies a parent builder, if any, so a parent holding this builder sees
          // itself as changed.
          onChanged();
        } else {
          contractualTreatmentsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco dei tipi di trattamento contrattuale
       * </pre>
       */
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder getContractualTreatmentsBuilder(
          int index) {
        // Asking for an element builder moves the whole field into the field builder for good; the
        // plain list branches are never used again for this field.
        return getContractualTreatmentsFieldBuilder().getBuilder(index);
      }
      /**
       * <pre>
       * Elenco dei tipi di trattamento contrattuale
       * </pre>
       */
      @Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentDataOrBuilder getContractualTreatmentsOrBuilder(
          int index) {
        if (contractualTreatmentsBuilder_ == null) {
          // No copy is needed to read, so ensureContractualTreatmentsIsMutable is not called here.
          return contractualTreatments_.get(index);
        } else {
          return contractualTreatmentsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <pre>
       * Elenco dei tipi di trattamento contrattuale
       * </pre>
       */
      @Override
      public java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentDataOrBuilder> 
           getContractualTreatmentsOrBuilderList() {
        if (contractualTreatmentsBuilder_ != null) {
          return contractualTreatmentsBuilder_.getMessageOrBuilderList();
        } else {
          // The view is read only so callers cannot bypass the copy on write bit; a change through
          // it would throw UnsupportedOperationException.
          return java.util.Collections.unmodifiableList(contractualTreatments_);
        }
      }
      /**
       * <pre>
       * Elenco dei tipi di trattamento contrattuale
       * </pre>
       */
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder addContractualTreatmentsBuilder() {
        // Appends an empty default element and returns its builder; changes made through that
        // builder show up in this field when the message is built.
        return getContractualTreatmentsFieldBuilder().addBuilder(
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.getDefaultInstance());
      }
      /**
       * <pre>
       * Elenco dei tipi di trattamento contrattuale
       * </pre>
       */
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder addContractualTreatmentsBuilder(
          int index) {
        return getContractualTreatmentsFieldBuilder().addBuilder(
            index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.getDefaultInstance());
      }
      /**
       * <pre>
       * Elenco dei tipi di trattamento contrattuale
       * </pre>
       */
      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder> 
           getContractualTreatmentsBuilderList() {
        return getContractualTreatmentsFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentDataOrBuilder> 
          getContractualTreatmentsFieldBuilder() {
        // Runs once per field: after this the list lives only in the RepeatedFieldBuilderV3, and
        // every accessor must take the builder branch because contractualTreatments_ is nulled
        // below.
        if (contractualTreatmentsBuilder_ == null) {
          contractualTreatmentsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentDataOrBuilder>(
                  contractualTreatments_,
                  ((bitField0_ & 0x00000020) != 0),
                  getParentForChildren(),
                  isClean());
          // Nulling the plain list makes the field builder the sole owner of the elements; a later
          // read of contractualTreatments_ without the null check on contractualTreatmentsBuilder_
          // would throw NullPointerException.
          contractualTreatments_ = null;
        }
        return contractualTreatmentsBuilder_;
      }

      /**
       * Copy on write: while bit 0x40 is clear, paymentTypes_ may be the shared empty list or a
       * list handed over by a built message, so it is copied into a new ArrayList before the first
       * change. The bit then marks the copy as owned, and later edits skip the copy.
       */
      private void ensurePaymentTypesIsMutable() {
        if (!((bitField0_ & 0x00000040) != 0)) {
          paymentTypes_ = new java.util.ArrayList<com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData>(paymentTypes_);
          // Setting the bit right after the copy keeps every later edit from copying again;
          // clearPaymentTypes clears it, since the empty list it installs is immutable.
          bitField0_ |= 0x00000040;
         }
      }

      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      @Override
      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData> getPaymentTypesList() {
        if (paymentTypesBuilder_ == null) {
          // Returned unmodifiable for the same reason: any change must go through the add, set and
          // remove methods so the ownership bit stays right.
          return java.util.Collections.unmodifiableList(paymentTypes_);
        } else {
          // In builder mode the list is produced by the field builder, and a live element builder
          // may mean it differs from the plain list it replaced.
          return paymentTypesBuilder_.getMessageList();
        }
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      @Override
      public int getPaymentTypesCount() {
        if (paymentTypesBuilder_ == null) {
          return paymentTypes_.size();
        } else {
          return paymentTypesBuilder_.getCount();
        }
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      @Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData getPaymentTypes(int index) {
        if (paymentTypesBuilder_ == null) {
          return paymentTypes_.get(index);
        } else {
          return paymentTypesBuilder_.getMessage(index);
        }
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder setPaymentTypes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData value) {
        if (paymentTypesBuilder_ == null) {
          // Null is rejected here by hand, because ArrayList.set would accept it and the bad
          // element would only fail later; in the field builder branch the field builder does the
          // check.
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePaymentTypesIsMutable();
          // index must be in 0..size-1, or ArrayList throws IndexOutOfBoundsException; the copy
          // made just above means a list shared with a built message is never changed.
          paymentTypes_.set(index, value);
          onChanged();
        } else {
          paymentTypesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder setPaymentTypes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder builderForValue) {
        if (paymentTypesBuilder_ == null) {
          ensurePaymentTypesIsMutable();
          // The builder is built at once, so later changes to builderForValue do not reach the
          // stored element.
          paymentTypes_.set(index, builderForValue.build());
          onChanged();
        } else {
          paymentTypesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder addPaymentTypes(com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData value) {
        if (paymentTypesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePaymentTypesIsMutable();
          paymentTypes_.add(value);
          onChanged();
        } else {
          paymentTypesBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder addPaymentTypes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData value) {
        if (paymentTypesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePaymentTypesIsMutable();
          // index may equal size (append) but not exceed it; elements at index and after move up
          // by one.
          paymentTypes_.add(index, value);
          onChanged();
        } else {
          paymentTypesBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder addPaymentTypes(
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder builderForValue) {
        if (paymentTypesBuilder_ == null) {
          ensurePaymentTypesIsMutable();
          paymentTypes_.add(builderForValue.build());
          onChanged();
        } else {
          paymentTypesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder addPaymentTypes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder builderForValue) {
        if (paymentTypesBuilder_ == null) {
          ensurePaymentTypesIsMutable();
          paymentTypes_.add(index, builderForValue.build());
          onChanged();
        } else {
          paymentTypesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder addAllPaymentTypes(
          java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData> values) {
        if (paymentTypesBuilder_ == null) {
          ensurePaymentTypesIsMutable();
          // AbstractMessageLite.Builder.addAll is used in place of List.addAll so a null element
          // in values is rejected rather than stored.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, paymentTypes_);
          onChanged();
        } else {
          paymentTypesBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder clearPaymentTypes() {
        if (paymentTypesBuilder_ == null) {
          // Only the plain list is swapped; once the field builder exists, clearing goes through
          // it, so the other branch is taken.
          paymentTypes_ = java.util.Collections.emptyList();
          // The bit must be cleared with the reset, because Collections.emptyList() cannot be
          // changed; leaving it set would make the next add throw UnsupportedOperationException.
          bitField0_ = (bitField0_ & ~0x00000040);
          onChanged();
        } else {
          paymentTypesBuilder_.clear();
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public Builder removePaymentTypes(int index) {
        if (paymentTypesBuilder_ == null) {
          ensurePaymentTypesIsMutable();
          paymentTypes_.remove(index);
          onChanged();
        } else {
          paymentTypesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder getPaymentTypesBuilder(
          int index) {
        return getPaymentTypesFieldBuilder().getBuilder(index);
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      @Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeDataOrBuilder getPaymentTypesOrBuilder(
          int index) {
        if (paymentTypesBuilder_ == null) {
          // Returns the stored message itself; in builder mode it may be a live element builder
          // instead, hence the OrBuilder type.
          return paymentTypes_.get(index);  } else {
          return paymentTypesBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      @Override
      public java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeDataOrBuilder> 
           getPaymentTypesOrBuilderList() {
        if (paymentTypesBuilder_ != null) {
          return paymentTypesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(paymentTypes_);
        }
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder addPaymentTypesBuilder() {
        // Calling this switches paymentTypes to builder mode for good, as every
        // getPaymentTypesFieldBuilder call does.
        return getPaymentTypesFieldBuilder().addBuilder(
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.getDefaultInstance());
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder addPaymentTypesBuilder(
          int index) {
        return getPaymentTypesFieldBuilder().addBuilder(
            index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.getDefaultInstance());
      }
      /**
       * <pre>
       * Elenco delle modalità di pagamento
       * </pre>
       */
      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder> 
           getPaymentTypesBuilderList() {
        return getPaymentTypesFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeDataOrBuilder> 
          getPaymentTypesFieldBuilder() {
        // Same switch as for contractual treatments: the first call hands paymentTypes_ to the
        // field builder and nulls it, so from then on every paymentTypes accessor goes through
        // paymentTypesBuilder_.
        if (paymentTypesBuilder_ == null) {
          paymentTypesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeDataOrBuilder>(
                  paymentTypes_,
                  ((bitField0_ & 0x00000040) != 0),
                  getParentForChildren(),
                  isClean());
          // From here on paymentTypes_ is null; code that reads it must first check that
          // paymentTypesBuilder_ is null.
          paymentTypes_ = null;
        }
        return paymentTypesBuilder_;
      }

      /**
       * Same copy on write rule as paymentTypes, with bit 0x80 for suppliers_: copy into a fresh
       * ArrayList once, then edit in place.
       */
      private void ensureSuppliersIsMutable() {
        if (!((bitField0_ & 0x00000080) != 0)) {
          suppliers_ = new java.util.ArrayList<com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData>(suppliers_);
          bitField0_ |= 0x00000080;
         }
      }

      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      @Override
      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData> getSuppliersList() {
        // Like getPaymentTypesList: an unmodifiable view in list mode, the field builder's list
        // once suppliersBuilder_ exists.
        if (suppliersBuilder_ == null) {
          return java.util.Collections.unmodifiableList(suppliers_);
        } else {
          return suppliersBuilder_.getMessageList();
        }
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      @Override
      public int getSuppliersCount() {
        if (suppliersBuilder_ == null) {
          return suppliers_.size();
        } else {
          return suppliersBuilder_.getCount();
        }
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      @Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData getSuppliers(int index) {
        if (suppliersBuilder_ == null) {
          return suppliers_.get(index);
        } else {
          return suppliersBuilder_.getMessage(index);
        }
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      public Builder setSuppliers(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData value) {
        if (suppliersBuilder_ == null) {
          // Null is rejected only in list mode; in builder mode the field builder does the check.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSuppliersIsMutable();
          suppliers_.set(index, value);
          onChanged();
        } else {
          suppliersBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      public Builder setSuppliers(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder builderForValue) {
        if (suppliersBuilder_ == null) {
          ensureSuppliersIsMutable();
          suppliers_.set(index, builderForValue.build());
          onChanged();
        } else {
          suppliersBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      public Builder addSuppliers(com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData value) {
        if (suppliersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSuppliersIsMutable();
          suppliers_.add(value);
          onChanged();
        } else {
          suppliersBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      public Builder addSuppliers(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData value) {
        if (suppliersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSuppliersIsMutable();
          // index may range from 0 to size inclusive; any other value throws
          // IndexOutOfBoundsException after the copy is made.
          suppliers_.add(index, value);
          onChanged();
        } else {
          suppliersBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      public Builder addSuppliers(
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder builderForValue) {
        if (suppliersBuilder_ == null) {
          ensureSuppliersIsMutable();
          suppliers_.add(builderForValue.build());
          onChanged();
        } else {
          suppliersBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      public Builder addSuppliers(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder builderForValue) {
        if (suppliersBuilder_ == null) {
          ensureSuppliersIsMutable();
          suppliers_.add(index, builderForValue.build());
          onChanged();
        } else {
          suppliersBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      public Builder addAllSuppliers(
          java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData> values) {
        if (suppliersBuilder_ == null) {
          ensureSuppliersIsMutable();
          // Goes through the protobuf helper so null elements in values are rejected and not
          // stored.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, suppliers_);
          onChanged();
        } else {
          suppliersBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <pre>
       * Elenco dei fornitori
       * </pre>
       */
      public Builder clearSuppliers() {
        if (suppliersBuilder_ == null) {
          suppliers_ = java.util.Collections.emptyList();
          // Clearing bit 0x80 makes the next edit copy the immutable empty list into an ArrayList,
          // instead of failing on it.
          bitField0_ = (bitField0_ & ~0x00000080);
          onChanged();
        } else {
          suppliersBuilder_.clear();
        }
        return this;
      }
    }
  }
}
