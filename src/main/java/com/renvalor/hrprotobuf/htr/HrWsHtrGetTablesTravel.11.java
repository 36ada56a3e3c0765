package com.renvalor.hrprotobuf.htr;

public final class HrWsHtrGetTablesTravel {

  public static final class GetTablesTravelResponse extends
      com.google.protobuf.GeneratedMessageV3 implements
      GetTablesTravelResponseOrBuilder {
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        GetTablesTravelResponseOrBuilder {

      /**
       * Holds one "this list is a private mutable copy" flag per repeated field; 0x00000080 is
       * read for suppliers, 0x00000100 for vatRates and 0x00000200 for expenseTypes.
       */
      private int bitField0_;

      private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData> suppliers_ =
        java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierDataOrBuilder> suppliersBuilder_;

      private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData> vatRates_ =
        java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateDataOrBuilder> vatRatesBuilder_;

      private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData> expenseTypes_ =
        java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeDataOrBuilder> expenseTypesBuilder_;

      /**
       * Once a field builder exists it owns the elements, so every change goes through it; the
       * plain list is only touched while suppliersBuilder_ is still null.
       */
      public Builder removeSuppliers(int index) {
        if (suppliersBuilder_ == null) {
          ensureSuppliersIsMutable();
          suppliers_.remove(index);
          onChanged();
        } else {
          suppliersBuilder_.remove(index);
        }
        return this;
      }

      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder getSuppliersBuilder(
          int index) {
        // Asking for an element builder always switches this field to the field-builder path for
        // good, even when the caller only reads from it.
        return getSuppliersFieldBuilder().getBuilder(index);
      }

      @java.lang.Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierDataOrBuilder getSuppliersOrBuilder(
          int index) {
        if (suppliersBuilder_ == null) {
          // Without a field builder the stored message itself serves as the OrBuilder view.
          return suppliers_.get(index);  } else {
          return suppliersBuilder_.getMessageOrBuilder(index);
        }
      }

      @java.lang.Override
      public java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierDataOrBuilder>
           getSuppliersOrBuilderList() {
        if (suppliersBuilder_ != null) {
          return suppliersBuilder_.getMessageOrBuilderList();
        } else {
          // Read-only view: callers cannot change the builder's list behind its back, but they
          // will see later changes made through the builder.
          return java.util.Collections.unmodifiableList(suppliers_);
        }
      }

      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder addSuppliersBuilder() {
        // Adds a default instance and returns its builder; changes to that builder show up in this
        // list when the message is built.
        return getSuppliersFieldBuilder().addBuilder(
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.getDefaultInstance());
      }

      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder addSuppliersBuilder(
          int index) {
        return getSuppliersFieldBuilder().addBuilder(
            index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.getDefaultInstance());
      }

      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder>
           getSuppliersBuilderList() {
        return getSuppliersFieldBuilder().getBuilderList();
      }

      // Moves the plain list into a field builder on first use; the list is then no longer used.
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierDataOrBuilder>
          getSuppliersFieldBuilder() {
        if (suppliersBuilder_ == null) {
          // The suppliers list is handed over together with its 0x00000080 flag, so the field
          // builder copies it on first change unless this builder already owns it.
          suppliersBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierDataOrBuilder>(
                  suppliers_,
                  ((bitField0_ & 0x00000080) != 0),
                  getParentForChildren(),
                  isClean());
          suppliers_ = null;
        }
        return suppliersBuilder_;
      }

      /**
       * Copy-on-write: the list starts as the shared immutable empty list or a list handed in from
       * elsewhere, so it is copied into a private ArrayList before the first in-place change. Bit
       * 0x00000100 records that the copy has been made; without it every add, set or remove would
       * try to change a list this builder does not own.
       */
      private void ensureVatRatesIsMutable() {
        if (!((bitField0_ & 0x00000100) != 0)) {
          vatRates_ = new java.util.ArrayList<com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData>(vatRates_);
          bitField0_ |= 0x00000100;
         }
      }

      @java.lang.Override
      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData> getVatRatesList() {
        if (vatRatesBuilder_ == null) {
          // A read-only view of the current list, not a copy, so it tracks later changes until the
          // list is swapped for a copy.
          return java.util.Collections.unmodifiableList(vatRates_);
        } else {
          return vatRatesBuilder_.getMessageList();
        }
      }

      @java.lang.Override
      public int getVatRatesCount() {
        if (vatRatesBuilder_ == null) {
          // The count comes from whichever of the two stores is in use; only one of them is
          // non-null at a time once a field builder exists.
          return vatRates_.size();
        } else {
          return vatRatesBuilder_.getCount();
        }
      }

      @java.lang.Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData getVatRates(int index) {
        if (vatRatesBuilder_ == null) {
          return vatRates_.get(index);
        } else {
          return vatRatesBuilder_.getMessage(index);
        }
      }

      public Builder setVatRates(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData value) {
        if (vatRatesBuilder_ == null) {
          // The plain list would accept null, so null is rejected here; the field builder branch
          // leaves that check to RepeatedFieldBuilderV3.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureVatRatesIsMutable();
          vatRates_.set(index, value);
          onChanged();
        } else {
          vatRatesBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setVatRates(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder builderForValue) {
        // The builder's current state is built into an immutable message now, so later changes to
        // builderForValue are not seen in this list.
        if (vatRatesBuilder_ == null) {
          ensureVatRatesIsMutable();
          // An index outside 0..size-1 throws IndexOutOfBoundsException from ArrayList.set, after
          // the list may already have been copied.
          vatRates_.set(index, builderForValue.build());
          onChanged();
        } else {
          vatRatesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addVatRates(com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData value) {
        if (vatRatesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureVatRatesIsMutable();
          vatRates_.add(value);
          onChanged();
        } else {
          vatRatesBuilder_.addMessage(value);
        }
        return this;
      }

      public Builder addVatRates(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData value) {
        if (vatRatesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureVatRatesIsMutable();
          // Index may equal the size, which appends; anything larger throws
          // IndexOutOfBoundsException.
          vatRates_.add(index, value);
          onChanged();
        } else {
          vatRatesBuilder_.addMessage(index, value);
        }
        return this;
      }

      public Builder addVatRates(
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder builderForValue) {
        if (vatRatesBuilder_ == null) {
          ensureVatRatesIsMutable();
          vatRates_.add(builderForValue.build());
          onChanged();
        } else {
          vatRatesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addVatRates(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder builderForValue) {
        if (vatRatesBuilder_ == null) {
          ensureVatRatesIsMutable();
          vatRates_.add(index, builderForValue.build());
          onChanged();
        } else {
          vatRatesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addAllVatRates(
          java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData> values) {
        if (vatRatesBuilder_ == null) {
          ensureVatRatesIsMutable();
          // The protobuf helper checks the values for nulls as it adds them; the list has already
          // been made mutable, so the elements land in this builder's own copy.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, vatRates_);
          onChanged();
        } else {
          vatRatesBuilder_.addAllMessages(values);
        }
        return this;
      }

      public Builder clearVatRates() {
        if (vatRatesBuilder_ == null) {
          // Going back to the shared empty list makes the old list unreachable from here; the bit
          // is cleared so that the next change copies again instead of changing the shared empty
          // list.
          vatRates_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000100);
          onChanged();
        } else {
          vatRatesBuilder_.clear();
        }
        return this;
      }

      public Builder removeVatRates(int index) {
        if (vatRatesBuilder_ == null) {
          ensureVatRatesIsMutable();
          vatRates_.remove(index);
          onChanged();
        } else {
          vatRatesBuilder_.remove(index);
        }
        return this;
      }

      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder getVatRatesBuilder(
          int index) {
        // As for suppliers, this permanently moves vatRates into the field builder.
        return getVatRatesFieldBuilder().getBuilder(index);
      }

      @java.lang.Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateDataOrBuilder getVatRatesOrBuilder(
          int index) {
        if (vatRatesBuilder_ == null) {
          return vatRates_.get(index);  } else {
          return vatRatesBuilder_.getMessageOrBuilder(index);
        }
      }

      @java.lang.Override
      public java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateDataOrBuilder>
           getVatRatesOrBuilderList() {
        if (vatRatesBuilder_ != null) {
          return vatRatesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(vatRates_);
        }
      }

      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder addVatRatesBuilder() {
        return getVatRatesFieldBuilder().addBuilder(
            com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.getDefaultInstance());
      }

      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder addVatRatesBuilder(
          int index) {
        return getVatRatesFieldBuilder().addBuilder(
            index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.getDefaultInstance());
      }

      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder>
           getVatRatesBuilderList() {
        return getVatRatesFieldBuilder().getBuilderList();
      }

      // Moves the plain list into a field builder on first use; the list is then no longer used.
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateDataOrBuilder>
          getVatRatesFieldBuilder() {
        if (vatRatesBuilder_ == null) {
          // The mutability bit is passed on so the field builder knows whether it may change
          // vatRates_ in place or must copy it first. After this, vatRates_ is null, and every
          // accessor has to check vatRatesBuilder_ first.
          vatRatesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateDataOrBuilder>(
                  vatRates_,
                  ((bitField0_ & 0x00000100) != 0),
                  getParentForChildren(),
                  isClean());
          vatRates_ = null;
        }
        return vatRatesBuilder_;
      }

      /**
       * Copy-on-write guard for expenseTypes_, keyed on bit 0x00000200; it follows the same rule
       * as ensureVatRatesIsMutable.
       */
      private void ensureExpenseTypesIsMutable() {
        if (!((bitField0_ & 0x00000200) != 0)) {
          expenseTypes_ = new java.util.ArrayList<com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData>(expenseTypes_);
          bitField0_ |= 0x00000200;
         }
      }

      @java.lang.Override
      public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData> getExpenseTypesList() {
        if (expenseTypesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(expenseTypes_);
        } else {
          return expenseTypesBuilder_.getMessageList();
        }
      }

      @java.lang.Override
      public int getExpenseTypesCount() {
        if (expenseTypesBuilder_ == null) {
          return expenseTypes_.size();
        } else {
          return expenseTypesBuilder_.getCount();
        }
      }

      @java.lang.Override
      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData getExpenseTypes(int index) {
        if (expenseTypesBuilder_ == null) {
          return expenseTypes_.get(index);
        } else {
          return expenseTypesBuilder_.getMessage(index);
        }
      }

      public Builder setExpenseTypes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData value) {
        if (expenseTypesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureExpenseTypesIsMutable();
          expenseTypes_.set(index, value);
          onChanged();
        } else {
          expenseTypesBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setExpenseTypes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData.Builder builderForValue) {
        if (expenseTypesBuilder_ == null) {
          ensureExpenseTypesIsMutable();
          expenseTypes_.set(index, builderForValue.build());
          onChanged();
        } else {
          expenseTypesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addExpenseTypes(com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData value) {
        if (expenseTypesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureExpenseTypesIsMutable();
          expenseTypes_.add(value);
          onChanged();
        } else {
          expenseTypesBuilder_.addMessage(value);
        }
        return this;
      }

      public Builder addExpenseTypes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData value) {
        if (expenseTypesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureExpenseTypesIsMutable();
          expenseTypes_.add(index, value);
          onChanged();
        } else {
          expenseTypesBuilder_.addMessage(index, value);
        }
        return this;
      }

      public Builder addExpenseTypes(
          com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData.Builder builderForValue) {
        if (expenseTypesBuilder_ == null) {
          ensureExpenseTypesIsMutable();
          expenseTypes_.add(builderForValue.build());
          onChanged();
        } else {
          expenseTypesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addExpenseTypes(
          int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData.Builder builderForValue) {
        if (expenseTypesBuilder_ == null) {
          ensureExpenseTypesIsMutable();
          expenseTypes_.add(index, builderForValue.build());
          onChanged();
        } else {
          expenseTypesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addAllExpenseTypes(
          java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData> values) {
        if (expenseTypesBuilder_ == null) {
          ensureExpenseTypesIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, expenseTypes_);
          onChanged();
        } else {
          expenseTypesBuilder_.addAllMessages(values);
        }
        return this;
      }

      public Builder clearExpenseTypes() {
        if (expenseTypesBuilder_ == null) {
          // Same reset as for vatRates: the bit 0x00000200 must be cleared together with the list,
          // or a later add would try to change the immutable empty list.
          expenseTypes_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000200);
          onChanged();
        } else {
          expenseTypesBuilder_.clear();
        }
        return this;
      }

      public Builder removeExpenseTypes(int index) {
        if (expenseTypesBuilder_ == null) {
          ensureExpenseTypesIsMutable();
          expenseTypes_.remove(index);
          onChanged();
        } else {
          expenseTypesBuilder_.remove(index);
        }
        return this;
      }

      public com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData.Builder getExpenseTypesBuilder(
          int index) {
        // As for the other fields, this permanently moves expenseTypes into the field builder.
        return getExpenseTypesFieldBuilder().getBuilder(index);
      }
      }

    /**
     * The message's own lists, filled from the builder when it is built; the Builder keeps
     * separate fields with the same names.
     */
    private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData> suppliers_;
    private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData> vatRates_;
    private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData> expenseTypes_;
  }
}
