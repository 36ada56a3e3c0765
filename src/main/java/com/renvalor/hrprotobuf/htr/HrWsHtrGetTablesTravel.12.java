package com.renvalor.hrprotobuf.htr;

import com.renvalor.hrprotobuf.HrCommonData;

public final class HrWsHtrGetTablesTravel {

  public static final class GetTablesTravelResponse extends
      com.google.protobuf.GeneratedMessageV3 implements
      GetTablesTravelResponseOrBuilder {

    @SuppressWarnings("serial")
    private java.util.List<HrHtrData.HTRExpenseTypeData> expenseTypes_;

    @SuppressWarnings("serial")
    private java.util.List<HrHtrData.HTRMerchantCategoryData> merchantCategories_;

    @SuppressWarnings("serial")
    private java.util.List<HrCommonData.CustomerData> customers_;

    /**
     * Protobuf type {@code GetTablesTravelResponse}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        GetTablesTravelResponseOrBuilder {
      private int bitField0_;

      private java.util.List<HrHtrData.HTRExpenseTypeData> expenseTypes_ =
        java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHtrData.HTRExpenseTypeData, HrHtrData.HTRExpenseTypeData.Builder, HrHtrData.HTRExpenseTypeDataOrBuilder> expenseTypesBuilder_;


      /**
       * <code>repeated HTRExpenseTypeData expenseTypes</code>
       */
      @java.lang.Override
      public HrHtrData.HTRExpenseTypeDataOrBuilder getExpenseTypesOrBuilder(
          int index) {
        // Two storage modes: a plain list until a nested builder is first requested, then the
        // RepeatedFieldBuilderV3; reads must go to whichever one is live.
        if (expenseTypesBuilder_ == null) {
          return expenseTypes_.get(index);
        } else {
          return expenseTypesBuilder_.getMessageOrBuilder(index);
        }
      }

      /**
       * <code>repeated HTRExpenseTypeData expenseTypes</code>
       */
      @java.lang.Override
      public java.util.List<? extends HrHtrData.HTRExpenseTypeDataOrBuilder> 
           getExpenseTypesOrBuilderList() {
        if (expenseTypesBuilder_ != null) {
          return expenseTypesBuilder_.getMessageOrBuilderList();
        } else {
          // Wrapped so callers cannot change the builder's list behind its back and skip
          // onChanged().
          return java.util.Collections.unmodifiableList(expenseTypes_);
        }
      }

      /**
       * <code>repeated HTRExpenseTypeData expenseTypes</code>
       */
      public HrHtrData.HTRExpenseTypeData.Builder addExpenseTypesBuilder() {
        // Appends a default instance and returns its live builder; edits through that builder land
        // in the list without a further add call.
        return getExpenseTypesFieldBuilder().addBuilder(
            HrHtrData.HTRExpenseTypeData.getDefaultInstance());
      }

      /**
       * <code>repeated HTRExpenseTypeData expenseTypes</code>
       */
      public HrHtrData.HTRExpenseTypeData.Builder addExpenseTypesBuilder(
          int index) {
        // Same as the no-index form but inserts at index, shifting later elements; an index
        // outside 0..size fails in the field builder.
        return getExpenseTypesFieldBuilder().addBuilder(
            index, HrHtrData.HTRExpenseTypeData.getDefaultInstance());
      }

      /**
       * <code>repeated HTRExpenseTypeData expenseTypes</code>
       */
      public java.util.List<HrHtrData.HTRExpenseTypeData.Builder> 
           getExpenseTypesBuilderList() {
        // Calling this switches the field permanently into field-builder mode.
        return getExpenseTypesFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHtrData.HTRExpenseTypeData, HrHtrData.HTRExpenseTypeData.Builder, HrHtrData.HTRExpenseTypeDataOrBuilder> 
          getExpenseTypesFieldBuilder() {
        if (expenseTypesBuilder_ == null) {
          expenseTypesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              HrHtrData.HTRExpenseTypeData, HrHtrData.HTRExpenseTypeData.Builder, HrHtrData.HTRExpenseTypeDataOrBuilder>(
                  expenseTypes_,
                  ((bitField0_ & 0x00000200) != 0),
                  getParentForChildren(),
                  isClean());
          // Once the field builder exists it owns the elements, so the plain list is dropped;
          // every accessor checks expenseTypesBuilder_ first and never reads expenseTypes_ again
          // after this point.
          expenseTypes_ = null;
        }
        return expenseTypesBuilder_;
      }

      private java.util.List<HrHtrData.HTRMerchantCategoryData> merchantCategories_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write: the list starts as the shared immutable empty list, or a list the builder
       * does not own, so the first mutation copies it into an ArrayList and sets bit 0x00000400 so
       * later mutations skip the copy.
       */
      private void ensureMerchantCategoriesIsMutable() {
        if (!((bitField0_ & 0x00000400) != 0)) {
          merchantCategories_ = new java.util.ArrayList<HrHtrData.HTRMerchantCategoryData>(merchantCategories_);
          bitField0_ |= 0x00000400;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHtrData.HTRMerchantCategoryData, HrHtrData.HTRMerchantCategoryData.Builder, HrHtrData.HTRMerchantCategoryDataOrBuilder> merchantCategoriesBuilder_;

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      @java.lang.Override
      public java.util.List<HrHtrData.HTRMerchantCategoryData> getMerchantCategoriesList() {
        // The unmodifiable view still reflects later changes to merchantCategories_ until the next
        // copy replaces it.
        if (merchantCategoriesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(merchantCategories_);
        } else {
          return merchantCategoriesBuilder_.getMessageList();
        }
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      @java.lang.Override
      public int getMerchantCategoriesCount() {
        if (merchantCategoriesBuilder_ == null) {
          return merchantCategories_.size();
        } else {
          return merchantCategoriesBuilder_.getCount();
        }
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      @java.lang.Override
      public HrHtrData.HTRMerchantCategoryData getMerchantCategories(int index) {
        if (merchantCategoriesBuilder_ == null) {
          return merchantCategories_.get(index);
        } else {
          return merchantCategoriesBuilder_.getMessage(index);
        }
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder setMerchantCategories(
          int index, HrHtrData.HTRMerchantCategoryData value) {
        // Null is rejected here only on the plain-list path; on the field-builder path the check
        // is left to setMessage.
        if (merchantCategoriesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // Must precede set(), or set() would hit an immutable list.
          ensureMerchantCategoriesIsMutable();
          merchantCategories_.set(index, value);
          // Notifies the parent builder and marks this one dirty so a cached built message is not
          // reused.
          onChanged();
        } else {
          merchantCategoriesBuilder_.setMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder setMerchantCategories(
          int index, HrHtrData.HTRMerchantCategoryData.Builder builderForValue) {
        if (merchantCategoriesBuilder_ == null) {
          ensureMerchantCategoriesIsMutable();
          // The builder is built at call time, so later changes to builderForValue are not seen in
          // the list.
          merchantCategories_.set(index, builderForValue.build());
          onChanged();
        } else {
          merchantCategoriesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder addMerchantCategories(HrHtrData.HTRMerchantCategoryData value) {
        if (merchantCategoriesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMerchantCategoriesIsMutable();
          merchantCategories_.add(value);
          onChanged();
        } else {
          merchantCategoriesBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder addMerchantCategories(
          int index, HrHtrData.HTRMerchantCategoryData value) {
        if (merchantCategoriesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMerchantCategoriesIsMutable();
          merchantCategories_.add(index, value);
          onChanged();
        } else {
          merchantCategoriesBuilder_.addMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder addMerchantCategories(
          HrHtrData.HTRMerchantCategoryData.Builder builderForValue) {
        if (merchantCategoriesBuilder_ == null) {
          ensureMerchantCategoriesIsMutable();
          merchantCategories_.add(builderForValue.build());
          onChanged();
        } else {
          merchantCategoriesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder addMerchantCategories(
          int index, HrHtrData.HTRMerchantCategoryData.Builder builderForValue) {
        if (merchantCategoriesBuilder_ == null) {
          ensureMerchantCategoriesIsMutable();
          merchantCategories_.add(index, builderForValue.build());
          onChanged();
        } else {
          merchantCategoriesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder addAllMerchantCategories(
          java.lang.Iterable<? extends HrHtrData.HTRMerchantCategoryData> values) {
        if (merchantCategoriesBuilder_ == null) {
          ensureMerchantCategoriesIsMutable();
          // The protobuf addAll helper is used because it rejects null elements; a null partway
          // through can leave earlier elements already added.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, merchantCategories_);
          onChanged();
        } else {
          merchantCategoriesBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder clearMerchantCategories() {
        // Reset to the shared empty list and drop the ownership bit, so the next mutation copies
        // again rather than writing into the shared instance.
        if (merchantCategoriesBuilder_ == null) {
          merchantCategories_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000400);
          onChanged();
        } else {
          merchantCategoriesBuilder_.clear();
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public Builder removeMerchantCategories(int index) {
        if (merchantCategoriesBuilder_ == null) {
          // Copies first even though it only removes, because the current list may be immutable or
          // shared; an out-of-range index throws.
          ensureMerchantCategoriesIsMutable();
          merchantCategories_.remove(index);
          onChanged();
        } else {
          merchantCategoriesBuilder_.remove(index);
        }
        return this;
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public HrHtrData.HTRMerchantCategoryData.Builder getMerchantCategoriesBuilder(
          int index) {
        // Forces field-builder mode; index must already exist.
        return getMerchantCategoriesFieldBuilder().getBuilder(index);
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      @java.lang.Override
      public HrHtrData.HTRMerchantCategoryDataOrBuilder getMerchantCategoriesOrBuilder(
          int index) {
        if (merchantCategoriesBuilder_ == null) {
          // The returned element is an immutable message, which satisfies the OrBuilder type.
          return merchantCategories_.get(index);  } else {
          return merchantCategoriesBuilder_.getMessageOrBuilder(index);
        }
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      @java.lang.Override
      public java.util.List<? extends HrHtrData.HTRMerchantCategoryDataOrBuilder> 
           getMerchantCategoriesOrBuilderList() {
        if (merchantCategoriesBuilder_ != null) {
          return merchantCategoriesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(merchantCategories_);
        }
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public HrHtrData.HTRMerchantCategoryData.Builder addMerchantCategoriesBuilder() {
        return getMerchantCategoriesFieldBuilder().addBuilder(
            HrHtrData.HTRMerchantCategoryData.getDefaultInstance());
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public HrHtrData.HTRMerchantCategoryData.Builder addMerchantCategoriesBuilder(
          int index) {
        return getMerchantCategoriesFieldBuilder().addBuilder(
            index, HrHtrData.HTRMerchantCategoryData.getDefaultInstance());
      }

      /**
       * <code>repeated HTRMerchantCategoryData merchantCategories</code>
       */
      public java.util.List<HrHtrData.HTRMerchantCategoryData.Builder> 
           getMerchantCategoriesBuilderList() {
        return getMerchantCategoriesFieldBuilder().getBuilderList();
      }
      /**
       * The field builder is created lazily so messages that never use nested builders avoid its
       * cost.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrHtrData.HTRMerchantCategoryData, HrHtrData.HTRMerchantCategoryData.Builder, HrHtrData.HTRMerchantCategoryDataOrBuilder> 
          getMerchantCategoriesFieldBuilder() {
        if (merchantCategoriesBuilder_ == null) {
          merchantCategoriesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              HrHtrData.HTRMerchantCategoryData, HrHtrData.HTRMerchantCategoryData.Builder, HrHtrData.HTRMerchantCategoryDataOrBuilder>(
                  merchantCategories_,
                  ((bitField0_ & 0x00000400) != 0),
                  getParentForChildren(),
                  isClean());
          // The field builder now holds the elements; clearing the list keeps any stray access
          // from reading stale data.
          merchantCategories_ = null;
        }
        return merchantCategoriesBuilder_;
      }

      private java.util.List<HrCommonData.CustomerData> customers_ =
        java.util.Collections.emptyList();
      /**
       * Same copy-on-write rule as merchantCategories, using bit 0x00000800; each repeated field
       * has its own bit so copying one never affects another.
       */
      private void ensureCustomersIsMutable() {
        if (!((bitField0_ & 0x00000800) != 0)) {
          customers_ = new java.util.ArrayList<HrCommonData.CustomerData>(customers_);
          bitField0_ |= 0x00000800;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          HrCommonData.CustomerData, HrCommonData.CustomerData.Builder, HrCommonData.CustomerDataOrBuilder> customersBuilder_;

      /**
       * <code>repeated CustomerData customers</code>
       */
      @java.lang.Override
      public java.util.List<HrCommonData.CustomerData> getCustomersList() {
        if (customersBuilder_ == null) {
          // Read-only view; mutation must go through the Builder methods so onChanged() runs.
          return java.util.Collections.unmodifiableList(customers_);
        } else {
          return customersBuilder_.getMessageList();
        }
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      @java.lang.Override
      public int getCustomersCount() {
        if (customersBuilder_ == null) {
          return customers_.size();
        } else {
          return customersBuilder_.getCount();
        }
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      @java.lang.Override
      public HrCommonData.CustomerData getCustomers(int index) {
        if (customersBuilder_ == null) {
          return customers_.get(index);
        } else {
          return customersBuilder_.getMessage(index);
        }
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder setCustomers(
          int index, HrCommonData.CustomerData value) {
        // Null is rejected explicitly because the plain list would otherwise accept it and the
        // fault would surface only at build time.
        if (customersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCustomersIsMutable();
          customers_.set(index, value);
          onChanged();
        } else {
          customersBuilder_.setMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder setCustomers(
          int index, HrCommonData.CustomerData.Builder builderForValue) {
        if (customersBuilder_ == null) {
          ensureCustomersIsMutable();
          // builderForValue is built immediately; it is not kept, so modifying it afterwards has
          // no effect here.
          customers_.set(index, builderForValue.build());
          onChanged();
        } else {
          customersBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder addCustomers(HrCommonData.CustomerData value) {
        if (customersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCustomersIsMutable();
          customers_.add(value);
          onChanged();
        } else {
          customersBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder addCustomers(
          int index, HrCommonData.CustomerData value) {
        if (customersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCustomersIsMutable();
          // Insertion shifts later elements right; index may equal the size to append.
          customers_.add(index, value);
          onChanged();
        } else {
          customersBuilder_.addMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder addCustomers(
          HrCommonData.CustomerData.Builder builderForValue) {
        if (customersBuilder_ == null) {
          ensureCustomersIsMutable();
          customers_.add(builderForValue.build());
          onChanged();
        } else {
          customersBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder addCustomers(
          int index, HrCommonData.CustomerData.Builder builderForValue) {
        if (customersBuilder_ == null) {
          ensureCustomersIsMutable();
          customers_.add(index, builderForValue.build());
          onChanged();
        } else {
          customersBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder addAllCustomers(
          java.lang.Iterable<? extends HrCommonData.CustomerData> values) {
        if (customersBuilder_ == null) {
          ensureCustomersIsMutable();
          // Copying happens before addAll, and nulls within values are rejected by the helper.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, customers_);
          onChanged();
        } else {
          customersBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder clearCustomers() {
        // Clearing in plain-list mode releases ownership with the bit so no copy is shared between
        // builds.
        if (customersBuilder_ == null) {
          customers_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000800);
          onChanged();
        } else {
          // In field-builder mode the builder itself is kept and only emptied, so storage never
          // switches back to a plain list.
          customersBuilder_.clear();
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public Builder removeCustomers(int index) {
        if (customersBuilder_ == null) {
          ensureCustomersIsMutable();
          // An invalid index throws after the copy has been made; the contents stay unchanged.
          customers_.remove(index);
          onChanged();
        } else {
          customersBuilder_.remove(index);
        }
        return this;
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      public HrCommonData.CustomerData.Builder getCustomersBuilder(
          int index) {
        // Returns a live nested builder; changes to it show up when this builder is built.
        return getCustomersFieldBuilder().getBuilder(index);
      }

      /**
       * <code>repeated CustomerData customers</code>
       */
      @java.lang.Override
      public HrCommonData.CustomerDataOrBuilder getCustomersOrBuilder(
          int index) {
        if (customersBuilder_ == null) {
          // Without a field builder only immutable messages are stored, so the element itself is
          // returned.
          return customers_.get(index);  } else {
          return customersBuilder_.getMessageOrBuilder(index);
        }
      }

    }

  }

}
