package com.renvalor.hrprotobuf.htr;

public final class HrWsHtrGetTablesTravel {
    public static final class GetTablesTravelResponse extends
            com.google.protobuf.GeneratedMessageV3 implements
            GetTablesTravelResponseOrBuilder {
        private java.util.List<com.renvalor.hrprotobuf.HrCommonData.CustomerData> customers_;
        private java.util.List<com.renvalor.hrprotobuf.HrCommonData.CostCenterData> costcenters_;
        private java.util.List<com.renvalor.hrprotobuf.HrCommonData.JobOrderData> joborders_;

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                com.renvalor.hrprotobuf.htr.HrWsHtrGetTablesTravel.GetTablesTravelResponseOrBuilder {
            /**
             * Bits 0x00000800, 0x00001000 and 0x00002000 record whether customers_, costcenters_
             * and joborders_ are lists this builder owns and may write to. A cleared bit means the
             * list may be shared, such as the immutable empty list, so it must be copied before
             * any write.
             */
            private int bitField0_;

            private java.util.List<com.renvalor.hrprotobuf.HrCommonData.CustomerData> customers_ =
                    java.util.Collections.emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3<
                    com.renvalor.hrprotobuf.HrCommonData.CustomerData, com.renvalor.hrprotobuf.HrCommonData.CustomerData.Builder, com.renvalor.hrprotobuf.HrCommonData.CustomerDataOrBuilder> customersBuilder_;

            /**
             * Before the field builder exists, this returns a read-only view of the current list.
             */
            @java.lang.Override
            public java.util.List<? extends com.renvalor.hrprotobuf.HrCommonData.CustomerDataOrBuilder>
                getCustomersOrBuilderList() {
              if (customersBuilder_ != null) {
                return customersBuilder_.getMessageOrBuilderList();
              } else {
                return java.util.Collections.unmodifiableList(customers_);
              }
            }
            /**
             * The new element starts as the default instance and is edited through the returned
             * builder. Calling this permanently switches the field to field-builder mode.
             */
            public com.renvalor.hrprotobuf.HrCommonData.CustomerData.Builder addCustomersBuilder() {
              return getCustomersFieldBuilder().addBuilder(
                  com.renvalor.hrprotobuf.HrCommonData.CustomerData.getDefaultInstance());
            }
            public com.renvalor.hrprotobuf.HrCommonData.CustomerData.Builder addCustomersBuilder(
                int index) {
              return getCustomersFieldBuilder().addBuilder(
                  index, com.renvalor.hrprotobuf.HrCommonData.CustomerData.getDefaultInstance());
            }
            public java.util.List<com.renvalor.hrprotobuf.HrCommonData.CustomerData.Builder>
                getCustomersBuilderList() {
              return getCustomersFieldBuilder().getBuilderList();
            }
            // Lazily creates the field builder and hands the current list over to it.
            private com.google.protobuf.RepeatedFieldBuilderV3<
                    com.renvalor.hrprotobuf.HrCommonData.CustomerData, com.renvalor.hrprotobuf.HrCommonData.CustomerData.Builder, com.renvalor.hrprotobuf.HrCommonData.CustomerDataOrBuilder> 
                    getCustomersFieldBuilder() {
              // Once the field builder exists, customers_ is set to null and the field builder
              // holds the elements. From then on every accessor must take the customersBuilder_
              // branch, so the null test on customersBuilder_ is what picks the storage mode.
              if (customersBuilder_ == null) {
                customersBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                    com.renvalor.hrprotobuf.HrCommonData.CustomerData, com.renvalor.hrprotobuf.HrCommonData.CustomerData.Builder, com.renvalor.hrprotobuf.HrCommonData.CustomerDataOrBuilder>(
                        customers_,
                        ((bitField0_ & 0x00000800) != 0),
                        getParentForChildren(),
                        isClean());
                // Nulling the list stops the two copies of the data from drifting apart. Any later
                // direct use of customers_ would throw NullPointerException, which makes that
                // mistake visible.
                customers_ = null;
              }
              return customersBuilder_;
            }

          private java.util.List<com.renvalor.hrprotobuf.HrCommonData.CostCenterData> costcenters_ =
            java.util.Collections.emptyList();
          // Replaces the shared immutable list with a private copy before the first write.
          private void ensureCostcentersIsMutable() {
            // The bit is checked so the copy happens only once. Later writes go straight to the
            // private ArrayList until a clear resets the bit. For example, bitField0_ of
            // 0x00001000 skips the copy, while 0 copies and then sets it.
            if (!((bitField0_ & 0x00001000) != 0)) {
              // A read-only view handed out earlier by getCostcentersList wraps the old list.
              // After this copy, that view no longer shows later writes.
              costcenters_ = new java.util.ArrayList<com.renvalor.hrprotobuf.HrCommonData.CostCenterData>(costcenters_);
              bitField0_ |= 0x00001000;
             }
          }

          private com.google.protobuf.RepeatedFieldBuilderV3<
            com.renvalor.hrprotobuf.HrCommonData.CostCenterData, com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder, com.renvalor.hrprotobuf.HrCommonData.CostCenterDataOrBuilder> costcentersBuilder_;

          /**
           * In list mode, the result is a read-only view. Callers must not keep it across writes
           * and expect it to track them, because the first write swaps in a new list.
           */
          @java.lang.Override
          @java.lang.Deprecated
          public java.util.List<com.renvalor.hrprotobuf.HrCommonData.CostCenterData> getCostcentersList() {
            if (costcentersBuilder_ == null) {
              return java.util.Collections.unmodifiableList(costcenters_);
            } else {
              return costcentersBuilder_.getMessageList();
            }
          }
          @java.lang.Override
          @java.lang.Deprecated
          public int getCostcentersCount() {
            if (costcentersBuilder_ == null) {
              return costcenters_.size();
            } else {
              return costcentersBuilder_.getCount();
            }
          }
          @java.lang.Override
          @java.lang.Deprecated
          public com.renvalor.hrprotobuf.HrCommonData.CostCenterData getCostcenters(int index) {
            if (costcentersBuilder_ == null) {
              return costcenters_.get(index);
            } else {
              return costcentersBuilder_.getMessage(index);
            }
          }
          @java.lang.Deprecated
          public Builder setCostcenters(
            int index, com.renvalor.hrprotobuf.HrCommonData.CostCenterData value) {
            // The null check exists only in list mode, because ArrayList would accept null
            // silently. In field-builder mode, the value goes to RepeatedFieldBuilderV3 unchecked
            // here.
            if (costcentersBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              // The copy must happen before set, or the write would hit the shared immutable list.
              // An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
              ensureCostcentersIsMutable();
              costcenters_.set(index, value);
              // onChanged runs only after the list is updated, so a parent notified of the change
              // sees the new contents.
              onChanged();
            } else {
              costcentersBuilder_.setMessage(index, value);
            }
            return this;
          }
          @java.lang.Deprecated
          public Builder setCostcenters(
            int index, com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder builderForValue) {
            // builderForValue.build() is called in both branches, so a null builder throws
            // NullPointerException before anything is stored. The snapshot is taken now, so later
            // edits to builderForValue do not show up here.
            if (costcentersBuilder_ == null) {
              ensureCostcentersIsMutable();
              costcenters_.set(index, builderForValue.build());
              onChanged();
            } else {
              costcentersBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
          }
          @java.lang.Deprecated
          public Builder addCostcenters(com.renvalor.hrprotobuf.HrCommonData.CostCenterData value) {
            if (costcentersBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureCostcentersIsMutable();
              costcenters_.add(value);
              onChanged();
            } else {
              costcentersBuilder_.addMessage(value);
            }
            return this;
          }
          @java.lang.Deprecated
          public Builder addCostcenters(
            int index, com.renvalor.hrprotobuf.HrCommonData.CostCenterData value) {
            if (costcentersBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureCostcentersIsMutable();
              // The index may equal size to append. Anything beyond that throws and leaves the
              // list unchanged, though it has already been copied.
              costcenters_.add(index, value);
              onChanged();
            } else {
              costcentersBuilder_.addMessage(index, value);
            }
            return this;
          }
          @java.lang.Deprecated
          public Builder addCostcenters(
            com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder builderForValue) {
            if (costcentersBuilder_ == null) {
              ensureCostcentersIsMutable();
              costcenters_.add(builderForValue.build());
              onChanged();
            } else {
              costcentersBuilder_.addMessage(builderForValue.build());
            }
            return this;
          }
          @java.lang.Deprecated
          public Builder addCostcenters(
            int index, com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder builderForValue) {
            if (costcentersBuilder_ == null) {
              ensureCostcentersIsMutable();
              costcenters_.add(index, builderForValue.build());
              onChanged();
            } else {
              costcentersBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
          }
          @java.lang.Deprecated
          public Builder addAllCostcenters(
            java.lang.Iterable<? extends com.renvalor.hrprotobuf.HrCommonData.CostCenterData> values) {
            if (costcentersBuilder_ == null) {
              // The list is made mutable first because AbstractMessageLite.Builder.addAll appends
              // into costcenters_ directly. An empty iterable still costs the copy and still calls
              // onChanged.
              ensureCostcentersIsMutable();
              com.google.protobuf.AbstractMessageLite.Builder.addAll(
                  values, costcenters_);
              onChanged();
            } else {
              costcentersBuilder_.addAllMessages(values);
            }
            return this;
          }
          @java.lang.Deprecated
          public Builder clearCostcenters() {
            if (costcentersBuilder_ == null) {
              // Resetting to the shared empty list and clearing the bit keeps a cleared builder
              // cheap. The next write copies again instead of reusing the old ArrayList.
              costcenters_ = java.util.Collections.emptyList();
              bitField0_ = (bitField0_ & ~0x00001000);
              onChanged();
            } else {
              costcentersBuilder_.clear();
            }
            return this;
          }
          @java.lang.Deprecated
          public Builder removeCostcenters(int index) {
            // The list is copied even when index is out of range. The remove call then throws and
            // the builder is left with an unchanged private copy.
            if (costcentersBuilder_ == null) {
              ensureCostcentersIsMutable();
              costcenters_.remove(index);
              onChanged();
            } else {
              costcentersBuilder_.remove(index);
            }
            return this;
          }
          /**
           * Getting a nested builder forces field-builder mode. This cannot be undone for this
           * builder, and edits made through the returned builder become part of this field.
           */
          @java.lang.Deprecated
          public com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder getCostcentersBuilder(
            int index) {
            return getCostcentersFieldBuilder().getBuilder(index);
          }
          @java.lang.Override
          @java.lang.Deprecated
          public com.renvalor.hrprotobuf.HrCommonData.CostCenterDataOrBuilder getCostcentersOrBuilder(
            int index) {
            // In list mode, the stored message itself serves as the OrBuilder view.
            if (costcentersBuilder_ == null) {
              return costcenters_.get(index);  } else {
              return costcentersBuilder_.getMessageOrBuilder(index);
            }
          }
          @java.lang.Override
          @java.lang.Deprecated
          public java.util.List<? extends com.renvalor.hrprotobuf.HrCommonData.CostCenterDataOrBuilder>
               getCostcentersOrBuilderList() {
            if (costcentersBuilder_ != null) {
              return costcentersBuilder_.getMessageOrBuilderList();
            } else {
              return java.util.Collections.unmodifiableList(costcenters_);
            }
          }
          @java.lang.Deprecated
          public com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder addCostcentersBuilder() {
            return getCostcentersFieldBuilder().addBuilder(
                com.renvalor.hrprotobuf.HrCommonData.CostCenterData.getDefaultInstance());
          }
          @java.lang.Deprecated
          public com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder addCostcentersBuilder(
            int index) {
            return getCostcentersFieldBuilder().addBuilder(
                index, com.renvalor.hrprotobuf.HrCommonData.CostCenterData.getDefaultInstance());
          }
          @java.lang.Deprecated
          public java.util.List<com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder>
               getCostcentersBuilderList() {
            return getCostcentersFieldBuilder().getBuilderList();
          }
          // Lazily creates the field builder and hands the current list over to it.
          private com.google.protobuf.RepeatedFieldBuilderV3<
            com.renvalor.hrprotobuf.HrCommonData.CostCenterData, com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder, com.renvalor.hrprotobuf.HrCommonData.CostCenterDataOrBuilder>
            getCostcentersFieldBuilder() {
            // The construction order matters. costcenters_ and the 0x00001000 bit must be read
            // before costcenters_ is nulled.
            if (costcentersBuilder_ == null) {
              costcentersBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                com.renvalor.hrprotobuf.HrCommonData.CostCenterData, com.renvalor.hrprotobuf.HrCommonData.CostCenterData.Builder, com.renvalor.hrprotobuf.HrCommonData.CostCenterDataOrBuilder>(
                    costcenters_,
                    ((bitField0_ & 0x00001000) != 0),
                    getParentForChildren(),
                    isClean());
              costcenters_ = null;
            }
            return costcentersBuilder_;
          }

        private java.util.List<com.renvalor.hrprotobuf.HrCommonData.JobOrderData> joborders_ =
          java.util.Collections.emptyList();
        // Replaces the shared immutable list with a private copy before the first write.
        private void ensureJobordersIsMutable() {
          // This works the same way as for cost centers, using bit 0x00002000. Clearing it in
          // clearJoborders forces a fresh copy on the next write.
          if (!((bitField0_ & 0x00002000) != 0)) {
            // Copying protects the immutable empty list and any list still shared with a built
            // message from being modified.
            joborders_ = new java.util.ArrayList<com.renvalor.hrprotobuf.HrCommonData.JobOrderData>(joborders_);
            bitField0_ |= 0x00002000;
           }
        }

        private com.google.protobuf.RepeatedFieldBuilderV3<
              com.renvalor.hrprotobuf.HrCommonData.JobOrderData, com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder, com.renvalor.hrprotobuf.HrCommonData.JobOrderDataOrBuilder> jobordersBuilder_;
          @java.lang.Override
          @java.lang.Deprecated
        public java.util.List<com.renvalor.hrprotobuf.HrCommonData.JobOrderData> getJobordersList() {
          if (jobordersBuilder_ == null) {
            return java.util.Collections.unmodifiableList(joborders_);
          } else {
            return jobordersBuilder_.getMessageList();
          }
        }
          @java.lang.Override
          @java.lang.Deprecated
        public int getJobordersCount() {
          if (jobordersBuilder_ == null) {
            return joborders_.size();
          } else {
            return jobordersBuilder_.getCount();
          }
        }
          @java.lang.Override
          @java.lang.Deprecated
        public com.renvalor.hrprotobuf.HrCommonData.JobOrderData getJoborders(int index) {
          if (jobordersBuilder_ == null) {
            return joborders_.get(index);
          } else {
            return jobordersBuilder_.getMessage(index);
          }
        }
          @java.lang.Deprecated
        public Builder setJoborders(
            int index, com.renvalor.hrprotobuf.HrCommonData.JobOrderData value) {
          // The null check applies only in list mode. The RepeatedFieldBuilderV3 branch passes the
          // value on as is.
          if (jobordersBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureJobordersIsMutable();
            joborders_.set(index, value);
            onChanged();
          } else {
            jobordersBuilder_.setMessage(index, value);
          }
          return this;
        }
          @java.lang.Deprecated
        public Builder setJoborders(
            int index, com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder builderForValue) {
          // build() is called before storing, so a null builderForValue fails with
          // NullPointerException. Later changes to that builder are not reflected here.
          if (jobordersBuilder_ == null) {
            ensureJobordersIsMutable();
            joborders_.set(index, builderForValue.build());
            onChanged();
          } else {
            jobordersBuilder_.setMessage(index, builderForValue.build());
          }
          return this;
        }
          @java.lang.Deprecated
        public Builder addJoborders(com.renvalor.hrprotobuf.HrCommonData.JobOrderData value) {
          if (jobordersBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureJobordersIsMutable();
            joborders_.add(value);
            onChanged();
          } else {
            jobordersBuilder_.addMessage(value);
          }
          return this;
        }
          @java.lang.Deprecated
        public Builder addJoborders(
            int index, com.renvalor.hrprotobuf.HrCommonData.JobOrderData value) {
          if (jobordersBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureJobordersIsMutable();
            joborders_.add(index, value);
            onChanged();
          } else {
            jobordersBuilder_.addMessage(index, value);
          }
          return this;
        }
          @java.lang.Deprecated
        public Builder addJoborders(
            com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder builderForValue) {
          if (jobordersBuilder_ == null) {
            ensureJobordersIsMutable();
            joborders_.add(builderForValue.build());
            onChanged();
          } else {
            jobordersBuilder_.addMessage(builderForValue.build());
          }
          return this;
        }
          @java.lang.Deprecated
        public Builder addJoborders(
            int index, com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder builderForValue) {
          if (jobordersBuilder_ == null) {
            ensureJobordersIsMutable();
            joborders_.add(index, builderForValue.build());
            onChanged();
          } else {
            jobordersBuilder_.addMessage(index, builderForValue.build());
          }
          return this;
        }
          @java.lang.Deprecated
        public Builder addAllJoborders(
            java.lang.Iterable<? extends com.renvalor.hrprotobuf.HrCommonData.JobOrderData> values) {
          // The copy comes first because addAll writes into joborders_. An empty iterable still
          // triggers the copy and onChanged.
          if (jobordersBuilder_ == null) {
            ensureJobordersIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, joborders_);
            onChanged();
          } else {
            jobordersBuilder_.addAllMessages(values);
          }
          return this;
        }
          @java.lang.Deprecated
        public Builder clearJoborders() {
          // Going back to the shared empty list, with the ownership bit cleared, means the next
          // write allocates a new ArrayList.
          if (jobordersBuilder_ == null) {
            joborders_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00002000);
            onChanged();
          } else {
            jobordersBuilder_.clear();
          }
          return this;
        }
          @java.lang.Deprecated
        public Builder removeJoborders(int index) {
          // The list is made mutable before the index is checked. An out-of-range index throws
          // after the copy but before onChanged.
          if (jobordersBuilder_ == null) {
            ensureJobordersIsMutable();
            joborders_.remove(index);
            onChanged();
          } else {
            jobordersBuilder_.remove(index);
          }
          return this;
        }
          /**
           * This switches joborders to field-builder mode for the rest of this builder's life.
           * joborders_ becomes null from then on.
           */
          @java.lang.Deprecated
        public com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder getJobordersBuilder(
            int index) {
          return getJobordersFieldBuilder().getBuilder(index);
        }
          @java.lang.Override
          @java.lang.Deprecated
        public com.renvalor.hrprotobuf.HrCommonData.JobOrderDataOrBuilder getJobordersOrBuilder(
            int index) {
          if (jobordersBuilder_ == null) {
            return joborders_.get(index);  } else {
            return jobordersBuilder_.getMessageOrBuilder(index);
          }
        }
          @java.lang.Override
          @java.lang.Deprecated
        public java.util.List<? extends com.renvalor.hrprotobuf.HrCommonData.JobOrderDataOrBuilder>
             getJobordersOrBuilderList() {
          if (jobordersBuilder_ != null) {
            return jobordersBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(joborders_);
          }
        }
          @java.lang.Deprecated
        public com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder addJobordersBuilder() {
          return getJobordersFieldBuilder().addBuilder(
              com.renvalor.hrprotobuf.HrCommonData.JobOrderData.getDefaultInstance());
        }
          @java.lang.Deprecated
        public com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder addJobordersBuilder(
            int index) {
          return getJobordersFieldBuilder().addBuilder(
              index, com.renvalor.hrprotobuf.HrCommonData.JobOrderData.getDefaultInstance());
        }
          @java.lang.Deprecated
        public java.util.List<com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder>
             getJobordersBuilderList() {
          return getJobordersFieldBuilder().getBuilderList();
        }
        // Lazily creates the field builder and hands the current list over to it.
        private com.google.protobuf.RepeatedFieldBuilderV3<
              com.renvalor.hrprotobuf.HrCommonData.JobOrderData, com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder, com.renvalor.hrprotobuf.HrCommonData.JobOrderDataOrBuilder>
            getJobordersFieldBuilder() {
          // Ownership is read from bit 0x00002000 before joborders_ is cleared. Reversing these
          // steps would hand the field builder a null list.
          if (jobordersBuilder_ == null) {
            jobordersBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                com.renvalor.hrprotobuf.HrCommonData.JobOrderData, com.renvalor.hrprotobuf.HrCommonData.JobOrderData.Builder, com.renvalor.hrprotobuf.HrCommonData.JobOrderDataOrBuilder>(
                    joborders_,
                    ((bitField0_ & 0x00002000) != 0),
                    getParentForChildren(),
                    isClean());
            joborders_ = null;
          }
          return jobordersBuilder_;
        }
        }
    }
}
