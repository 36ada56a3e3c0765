package com.renvalor.hrprotobuf.htr;

import com.google.protobuf.GeneratedMessageV3;

public final class HrWsHtrGetTablesTravel {

	/**
	 * Response message carrying three repeated lists: car models, refund types and car refunds.
	 * Each builder list is held either as a plain list or, once element builders are requested, as
	 * a RepeatedFieldBuilderV3, never both.
	 */
	public static final class GetTablesTravelResponse extends GeneratedMessageV3 implements GetTablesTravelResponseOrBuilder {
		private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData> carModels_;
		private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData> refundTypes_;
		private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData> carRefunds_;

		public static final class Builder extends GeneratedMessageV3.Builder<com.renvalor.hrprotobuf.htr.HrWsHtrGetTablesTravel.GetTablesTravelResponse.Builder>
		implements com.renvalor.hrprotobuf.htr.HrWsHtrGetTablesTravel.GetTablesTravelResponseOrBuilder {
			/**
			 * Ownership bits: 0x2 car models, 0x4 refund types, 0x8 car refunds; a set bit means
			 * the matching list is a private mutable copy.
			 */
			private int bitField0_;
			private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData> carModels_ = java.util.Collections.emptyList();
			private com.google.protobuf.RepeatedFieldBuilderV3<
			com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelDataOrBuilder> carModelsBuilder_;
			private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData> refundTypes_ = java.util.Collections.emptyList();
			private com.google.protobuf.RepeatedFieldBuilderV3<
			com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeDataOrBuilder> refundTypesBuilder_;
			private java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData> carRefunds_ = java.util.Collections.emptyList();
			private com.google.protobuf.RepeatedFieldBuilderV3<
			com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundDataOrBuilder> carRefundsBuilder_;

			public java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelDataOrBuilder> 
			getCarModelsOrBuilderList() {
				if (carModelsBuilder_ != null) {
					return carModelsBuilder_.getMessageOrBuilderList();
				} else {
					// The view is read-only; mutations go through the builder methods so the
					// ownership bit stays consistent.
					return java.util.Collections.unmodifiableList(carModels_);
				}
			}
			public Builder addAllCarModels(
					java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData> values) {
				if (carModelsBuilder_ == null) {
					ensureCarModelsIsMutable();
					// addAll walks the whole iterable into carModels_; onChanged runs afterwards,
					// so listeners see the batch as one change.
					com.google.protobuf.AbstractMessageLite.Builder.addAll(
							values, carModels_);
					onChanged();
				} else {
					carModelsBuilder_.addAllMessages(values);
				}
				return this;
			}
			public Builder clearCarModels() {
				if (carModelsBuilder_ == null) {
					carModels_ = java.util.Collections.emptyList();
					// Resetting to the shared empty list also clears ownership bit 0x2, so the
					// next add copies instead of writing into Collections.emptyList().
					bitField0_ = (bitField0_ & ~0x00000002);
					onChanged();
				} else {
					carModelsBuilder_.clear();
				}
				return this;
			}
			public Builder removeCarModels(int index) {
				if (carModelsBuilder_ == null) {
					ensureCarModelsIsMutable();
					// remove(int) drops the element at that position and shifts later ones left;
					// an index out of range throws IndexOutOfBoundsException.
					carModels_.remove(index);
					onChanged();
				} else {
					carModelsBuilder_.remove(index);
				}
				return this;
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.Builder getCarModelsBuilder(
			int index) {
				// Asking for an element builder forces the switch to carModelsBuilder_ even if
				// only one element is edited; index must be within 0..count-1.
				return getCarModelsFieldBuilder().getBuilder(index);
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelDataOrBuilder getCarModelsOrBuilder(
			int index) {
				if (carModelsBuilder_ == null) {
					return carModels_.get(index);  } else {
						return carModelsBuilder_.getMessageOrBuilder(index);
					}
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.Builder addCarModelsBuilder() {
				// Appends a default HTRCarModelData and returns its builder; edits made through
				// that builder show up in this response's list.
				return getCarModelsFieldBuilder().addBuilder(
						com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.getDefaultInstance());
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.Builder addCarModelsBuilder(
					int index) {
				// The index may equal the current count, which appends at the end; a larger index
				// throws.
				return getCarModelsFieldBuilder().addBuilder(
						index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.getDefaultInstance());
			}
			public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.Builder> 
			getCarModelsBuilderList() {
				// The returned list is live: it reflects later additions and removals in
				// carModelsBuilder_.
				return getCarModelsFieldBuilder().getBuilderList();
			}
			private com.google.protobuf.RepeatedFieldBuilderV3<
			com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelDataOrBuilder> 
			getCarModelsFieldBuilder() {
				// Switching to the field builder is one-way: the plain list is handed over
				// together with its ownership bit, then nulled, so every later call takes the
				// carModelsBuilder_ branch.
				if (carModelsBuilder_ == null) {
					carModelsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
					com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelDataOrBuilder>(
							carModels_,
							((bitField0_ & 0x00000002) != 0),
							getParentForChildren(),
							isClean());
					// Nulling the list makes any path that still reads carModels_ after the switch
					// fail fast instead of reading stale data.
					carModels_ = null;
				}
				return carModelsBuilder_;
			}
			private void ensureRefundTypesIsMutable() {
				// Bit 0x4 set means refundTypes_ is a private ArrayList this builder owns; clear
				// means it may be a shared or immutable list, so it is copied before the first
				// mutation.
				if (!((bitField0_ & 0x00000004) != 0)) {
					refundTypes_ = new java.util.ArrayList(refundTypes_);
					bitField0_ |= 0x00000004;
				}
			}

			public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData> getRefundTypesList() {
				if (refundTypesBuilder_ == null) {
					return java.util.Collections.unmodifiableList(refundTypes_);
				} else {
					return refundTypesBuilder_.getMessageList();
				}
			}
			public int getRefundTypesCount() {
				if (refundTypesBuilder_ == null) {
					return refundTypes_.size();
				} else {
					return refundTypesBuilder_.getCount();
				}
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData getRefundTypes(int index) {
				if (refundTypesBuilder_ == null) {
					return refundTypes_.get(index);
				} else {
					return refundTypesBuilder_.getMessage(index);
				}
			}
			public Builder setRefundTypes(
					int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData value) {
				if (refundTypesBuilder_ == null) {
					// Null is rejected only on the plain-list path; on the field-builder path the
					// check is left to RepeatedFieldBuilderV3.
					if (value == null) {
						throw new NullPointerException();
					}
					ensureRefundTypesIsMutable();
					// set replaces an existing slot only; it cannot grow the list, so index must
					// be below getRefundTypesCount().
					refundTypes_.set(index, value);
					onChanged();
				} else {
					refundTypesBuilder_.setMessage(index, value);
				}
				return this;
			}
			public Builder setRefundTypes(
					int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder builderForValue) {
				if (refundTypesBuilder_ == null) {
					ensureRefundTypesIsMutable();
					// build() is called on the given builder, so the list holds an immutable
					// message; later edits to builderForValue do not change this entry.
					refundTypes_.set(index, builderForValue.build());
					onChanged();
				} else {
					refundTypesBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}
			public Builder addRefundTypes(com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData value) {
				if (refundTypesBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureRefundTypesIsMutable();
					refundTypes_.add(value);
					onChanged();
				} else {
					refundTypesBuilder_.addMessage(value);
				}
				return this;
			}
			public Builder addRefundTypes(
					int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData value) {
				if (refundTypesBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureRefundTypesIsMutable();
					// Inserting at index shifts the element there and all after it one place
					// right.
					refundTypes_.add(index, value);
					onChanged();
				} else {
					refundTypesBuilder_.addMessage(index, value);
				}
				return this;
			}
			public Builder addRefundTypes(
					com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder builderForValue) {
				if (refundTypesBuilder_ == null) {
					ensureRefundTypesIsMutable();
					refundTypes_.add(builderForValue.build());
					onChanged();
				} else {
					refundTypesBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}
			public Builder addRefundTypes(
					int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder builderForValue) {
				if (refundTypesBuilder_ == null) {
					ensureRefundTypesIsMutable();
					refundTypes_.add(index, builderForValue.build());
					onChanged();
				} else {
					refundTypesBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}
			public Builder addAllRefundTypes(
					java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData> values) {
				if (refundTypesBuilder_ == null) {
					ensureRefundTypesIsMutable();
					// Elements are appended to refundTypes_ after the existing ones; an empty
					// iterable leaves the list unchanged but still marks the builder as changed.
					com.google.protobuf.AbstractMessageLite.Builder.addAll(
							values, refundTypes_);
					onChanged();
				} else {
					refundTypesBuilder_.addAllMessages(values);
				}
				return this;
			}
			public Builder clearRefundTypes() {
				if (refundTypesBuilder_ == null) {
					refundTypes_ = java.util.Collections.emptyList();
					// Clearing bit 0x4 together with the list keeps the invariant that the bit is
					// set only while refundTypes_ is a private ArrayList.
					bitField0_ = (bitField0_ & ~0x00000004);
					onChanged();
				} else {
					refundTypesBuilder_.clear();
				}
				return this;
			}
			public Builder removeRefundTypes(int index) {
				if (refundTypesBuilder_ == null) {
					ensureRefundTypesIsMutable();
					// The list is copied before removal, so a list shared with a built message is
					// never altered.
					refundTypes_.remove(index);
					onChanged();
				} else {
					refundTypesBuilder_.remove(index);
				}
				return this;
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder getRefundTypesBuilder(
					int index) {
				return getRefundTypesFieldBuilder().getBuilder(index);
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeDataOrBuilder getRefundTypesOrBuilder(
					int index) {
				if (refundTypesBuilder_ == null) {
					return refundTypes_.get(index);  } else {
						return refundTypesBuilder_.getMessageOrBuilder(index);
					}
			}
			public java.util.List<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeDataOrBuilder> 
			getRefundTypesOrBuilderList() {
				if (refundTypesBuilder_ != null) {
					return refundTypesBuilder_.getMessageOrBuilderList();
				} else {
					return java.util.Collections.unmodifiableList(refundTypes_);
				}
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder addRefundTypesBuilder() {
				return getRefundTypesFieldBuilder().addBuilder(
						com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.getDefaultInstance());
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder addRefundTypesBuilder(
					int index) {
				return getRefundTypesFieldBuilder().addBuilder(
						index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.getDefaultInstance());
			}
			public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder> 
			getRefundTypesBuilderList() {
				return getRefundTypesFieldBuilder().getBuilderList();
			}
			private com.google.protobuf.RepeatedFieldBuilderV3<
			com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeDataOrBuilder> 
			getRefundTypesFieldBuilder() {
				// Same one-way handover as for car models; the 0x4 bit tells the field builder
				// whether it may mutate refundTypes_ in place or must copy it first.
				if (refundTypesBuilder_ == null) {
					refundTypesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
					com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData.Builder, com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeDataOrBuilder>(
							refundTypes_,
							((bitField0_ & 0x00000004) != 0),
							getParentForChildren(),
							isClean());
					// After this point refundTypes_ is never read again; all accessors go through
					// refundTypesBuilder_.
					refundTypes_ = null;
				}
				return refundTypesBuilder_;
			}
			private void ensureCarRefundsIsMutable() {
				// Bit 0x8 guards carRefunds_ the same way: copy-on-first-write, so an empty or
				// shared list handed in from outside is never modified.
				if (!((bitField0_ & 0x00000008) != 0)) {
					carRefunds_ = new java.util.ArrayList(carRefunds_);
					bitField0_ |= 0x00000008;
				}
			}

			public java.util.List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData> getCarRefundsList() {
				if (carRefundsBuilder_ == null) {
					return java.util.Collections.unmodifiableList(carRefunds_);
				} else {
					return carRefundsBuilder_.getMessageList();
				}
			}
			public int getCarRefundsCount() {
				if (carRefundsBuilder_ == null) {
					return carRefunds_.size();
				} else {
					return carRefundsBuilder_.getCount();
				}
			}
			public com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData getCarRefunds(int index) {
				if (carRefundsBuilder_ == null) {
					return carRefunds_.get(index);
				} else {
					return carRefundsBuilder_.getMessage(index);
				}
			}
			public Builder setCarRefunds(
					int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData value) {
				if (carRefundsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureCarRefundsIsMutable();
					// Copy first so replacing an entry never changes a previously built response.
					carRefunds_.set(index, value);
					onChanged();
				} else {
					carRefundsBuilder_.setMessage(index, value);
				}
				return this;
			}
			public Builder setCarRefunds(
					int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder builderForValue) {
				if (carRefundsBuilder_ == null) {
					ensureCarRefundsIsMutable();
					carRefunds_.set(index, builderForValue.build());
					onChanged();
				} else {
					carRefundsBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}
			public Builder addCarRefunds(com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData value) {
				if (carRefundsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureCarRefundsIsMutable();
					carRefunds_.add(value);
					onChanged();
				} else {
					carRefundsBuilder_.addMessage(value);
				}
				return this;
			}
			public Builder addCarRefunds(
					int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData value) {
				if (carRefundsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureCarRefundsIsMutable();
					// An index equal to the current size appends; anything larger throws.
					carRefunds_.add(index, value);
					onChanged();
				} else {
					carRefundsBuilder_.addMessage(index, value);
				}
				return this;
			}
			public Builder addCarRefunds(
					com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder builderForValue) {
				if (carRefundsBuilder_ == null) {
					ensureCarRefundsIsMutable();
					carRefunds_.add(builderForValue.build());
					onChanged();
				} else {
					carRefundsBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}
			public Builder addCarRefunds(
					int index, com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData.Builder builderForValue) {
				if (carRefundsBuilder_ == null) {
					ensureCarRefundsIsMutable();
					carRefunds_.add(index, builderForValue.build());
					onChanged();
				} else {
					carRefundsBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}
			public Builder addAllCarRefunds(
					java.lang.Iterable<? extends com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData> values) {
				if (carRefundsBuilder_ == null) {
					ensureCarRefundsIsMutable();
					// Elements are appended to carRefunds_ after the existing ones, with the same
					// copy-on-first-write rule applied first.
					com.google.protobuf.AbstractMessageLite.Builder.addAll(
							values, carRefunds_);
					onChanged();
				} else {
					carRefundsBuilder_.addAllMessages(values);
				}
				return this;
			}
		}
	}
}
