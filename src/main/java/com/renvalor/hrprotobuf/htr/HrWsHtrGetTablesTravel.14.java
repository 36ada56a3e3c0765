package com.renvalor.hrprotobuf.htr;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HrWsHtrGetTablesTravel {
  public static final class GetTablesTravelResponse extends
      GeneratedMessageV3 implements
      GetTablesTravelResponseOrBuilder {

    /**
     * Element lists carried by the built message.
     */
    private List<HrHtrData.HTRBiohazardTravelLevelsData> biohazardTravelLevels_;
    private List<HrEntitiesGtl.EntityData> entities_;

    /**
     * Builds GetTablesTravelResponse; each repeated field is held either as a plain list or, once
     * a nested builder has been requested, as a field builder.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<GetTablesTravelResponse.Builder> implements GetTablesTravelResponseOrBuilder {

      /**
       * Bit flags recording which repeated-field lists are private mutable copies owned by this
       * builder.
       */
      private int bitField0_;

      private List<HrHtrData.HTRBiohazardTravelLevelsData> biohazardTravelLevels_ = Collections.emptyList();

      // Copies the list before its first change so a shared list is never modified.
      private void ensureBiohazardTravelLevelsIsMutable() {
        if ((bitField0_ & 0x00004000) == 0) {
          // A private copy is taken because the starting list may be the shared empty list, which
          // cannot be modified, or a list taken over from another message.
          biohazardTravelLevels_ = new ArrayList<HrHtrData.HTRBiohazardTravelLevelsData>(biohazardTravelLevels_);
          // Bit 0x00004000 records that biohazardTravelLevels_ is now a private ArrayList;
          // clearing the field resets it so the next change copies again.
          bitField0_ |= 0x00004000;
        }
      }
      private RepeatedFieldBuilderV3<
          HrHtrData.HTRBiohazardTravelLevelsData, HrHtrData.HTRBiohazardTravelLevelsData.Builder, HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder> biohazardTravelLevelsBuilder_;

      @Override
      public java.util.List<HrHtrData.HTRBiohazardTravelLevelsData> getBiohazardTravelLevelsList() {
        // Reads come from the plain list until a nested builder has been requested, and from the
        // field builder afterwards.
        if (biohazardTravelLevelsBuilder_ == null) {
          // Returned read-only so callers cannot change the list behind the builder and skip
          // onChanged().
          return java.util.Collections.unmodifiableList(biohazardTravelLevels_);
        } else {
          return biohazardTravelLevelsBuilder_.getMessageList();
        }
      }
      @Override
      public int getBiohazardTravelLevelsCount() {
        if (biohazardTravelLevelsBuilder_ == null) {
          return biohazardTravelLevels_.size();
        } else {
          return biohazardTravelLevelsBuilder_.getCount();
        }
      }
      @Override
      public HrHtrData.HTRBiohazardTravelLevelsData getBiohazardTravelLevels(int index) {
        if (biohazardTravelLevelsBuilder_ == null) {
          return biohazardTravelLevels_.get(index);
        } else {
          return biohazardTravelLevelsBuilder_.getMessage(index);
        }
      }
      public Builder setBiohazardTravelLevels(
          int index, HrHtrData.HTRBiohazardTravelLevelsData value) {
        // Null is rejected here only on the plain-list path; once the field builder is active, the
        // check is left to it.
        if (biohazardTravelLevelsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureBiohazardTravelLevelsIsMutable();
          biohazardTravelLevels_.set(index, value);
          // Notifies the parent builder, if any, that this message changed, so cached built values
          // are not reused.
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setBiohazardTravelLevels(
          int index, HrHtrData.HTRBiohazardTravelLevelsData.Builder builderForValue) {
        if (biohazardTravelLevelsBuilder_ == null) {
          ensureBiohazardTravelLevelsIsMutable();
          // The given builder is built at once, so later changes to that builder do not reach this
          // list.
          biohazardTravelLevels_.set(index, builderForValue.build());
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addBiohazardTravelLevels(HrHtrData.HTRBiohazardTravelLevelsData value) {
        if (biohazardTravelLevelsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureBiohazardTravelLevelsIsMutable();
          biohazardTravelLevels_.add(value);
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addBiohazardTravelLevels(
          int index, HrHtrData.HTRBiohazardTravelLevelsData value) {
        if (biohazardTravelLevelsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureBiohazardTravelLevelsIsMutable();
          biohazardTravelLevels_.add(index, value);
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addBiohazardTravelLevels(
          HrHtrData.HTRBiohazardTravelLevelsData.Builder builderForValue) {
        if (biohazardTravelLevelsBuilder_ == null) {
          ensureBiohazardTravelLevelsIsMutable();
          biohazardTravelLevels_.add(builderForValue.build());
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addBiohazardTravelLevels(
          int index, HrHtrData.HTRBiohazardTravelLevelsData.Builder builderForValue) {
        if (biohazardTravelLevelsBuilder_ == null) {
          ensureBiohazardTravelLevelsIsMutable();
          biohazardTravelLevels_.add(index, builderForValue.build());
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllBiohazardTravelLevels(
          Iterable<? extends HrHtrData.HTRBiohazardTravelLevelsData> values) {
        if (biohazardTravelLevelsBuilder_ == null) {
          // The private copy is made before adding, so a failure part way through leaves only this
          // builder's own list changed.
          ensureBiohazardTravelLevelsIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, biohazardTravelLevels_);
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearBiohazardTravelLevels() {
        if (biohazardTravelLevelsBuilder_ == null) {
          // Goes back to the shared empty list instead of clearing in place, so the next change
          // copies again.
          biohazardTravelLevels_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00004000);
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.clear();
        }
        return this;
      }
      public Builder removeBiohazardTravelLevels(int index) {
        if (biohazardTravelLevelsBuilder_ == null) {
          ensureBiohazardTravelLevelsIsMutable();
          biohazardTravelLevels_.remove(index);
          onChanged();
        } else {
          biohazardTravelLevelsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Asking for a nested builder switches the field for good to field-builder mode.
       */
      public HrHtrData.HTRBiohazardTravelLevelsData.Builder getBiohazardTravelLevelsBuilder(
          int index) {
        return getBiohazardTravelLevelsFieldBuilder().getBuilder(index);
      }
      @Override
      public HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder getBiohazardTravelLevelsOrBuilder(
          int index) {
        if (biohazardTravelLevelsBuilder_ == null) {
          return biohazardTravelLevels_.get(index);  } else {
          return biohazardTravelLevelsBuilder_.getMessageOrBuilder(index);
        }
      }
      @Override
      public java.util.List<? extends HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder>
           getBiohazardTravelLevelsOrBuilderList() {
        if (biohazardTravelLevelsBuilder_ != null) {
          return biohazardTravelLevelsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(biohazardTravelLevels_);
        }
      }
      /**
       * Appends a new element that starts as the default instance and returns its builder for
       * editing in place.
       */
      public HrHtrData.HTRBiohazardTravelLevelsData.Builder addBiohazardTravelLevelsBuilder() {
        return getBiohazardTravelLevelsFieldBuilder().addBuilder(
            HrHtrData.HTRBiohazardTravelLevelsData.getDefaultInstance());
      }
      public HrHtrData.HTRBiohazardTravelLevelsData.Builder addBiohazardTravelLevelsBuilder(
          int index) {
        return getBiohazardTravelLevelsFieldBuilder().addBuilder(
            index, HrHtrData.HTRBiohazardTravelLevelsData.getDefaultInstance());
      }
      public java.util.List<HrHtrData.HTRBiohazardTravelLevelsData.Builder>
           getBiohazardTravelLevelsBuilderList() {
        return getBiohazardTravelLevelsFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          HrHtrData.HTRBiohazardTravelLevelsData, HrHtrData.HTRBiohazardTravelLevelsData.Builder, HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder>
          getBiohazardTravelLevelsFieldBuilder() {
        if (biohazardTravelLevelsBuilder_ == null) {
          // Hands the current list to the field builder, passing whether the builder already owns
          // it as a private copy, so the field builder knows whether it must copy before changing
          // it.
          biohazardTravelLevelsBuilder_ = new RepeatedFieldBuilderV3<
              HrHtrData.HTRBiohazardTravelLevelsData, HrHtrData.HTRBiohazardTravelLevelsData.Builder, HrHtrData.HTRBiohazardTravelLevelsDataOrBuilder>(
                  biohazardTravelLevels_,
                  ((bitField0_ & 0x00004000) == 0x00004000),
                  getParentForChildren(),
                  isClean());
          // From here on the field builder is the only holder of the elements; every accessor
          // checks biohazardTravelLevelsBuilder_ first, so this null list is never read.
          biohazardTravelLevels_ = null;
        }
        return biohazardTravelLevelsBuilder_;
      }

      private List<HrEntitiesGtl.EntityData> entities_ = Collections.emptyList();

      // Copies the list before its first change so a shared list is never modified.
      private void ensureEntitiesIsMutable() {
        if ((bitField0_ & 0x00008000) == 0) {
          // A private copy is taken because the starting list may be the shared empty list, which
          // cannot be modified, or a list taken over from another message.
          entities_ = new ArrayList<HrEntitiesGtl.EntityData>(entities_);
          // Bit 0x00008000 plays the same role for entities_ as 0x00004000 does for the biohazard
          // list.
          bitField0_ |= 0x00008000;
        }
      }
      private RepeatedFieldBuilderV3<
          HrEntitiesGtl.EntityData, HrEntitiesGtl.EntityData.Builder, HrEntitiesGtl.EntityDataOrBuilder> entitiesBuilder_;

      @Override
      public java.util.List<HrEntitiesGtl.EntityData> getEntitiesList() {
        if (entitiesBuilder_ == null) {
          // Returned read-only so callers cannot change the list behind the builder and skip
          // onChanged().
          return java.util.Collections.unmodifiableList(entities_);
        } else {
          return entitiesBuilder_.getMessageList();
        }
      }
      @Override
      public int getEntitiesCount() {
        if (entitiesBuilder_ == null) {
          return entities_.size();
        } else {
          return entitiesBuilder_.getCount();
        }
      }
      @Override
      public HrEntitiesGtl.EntityData getEntities(int index) {
        if (entitiesBuilder_ == null) {
          return entities_.get(index);
        } else {
          return entitiesBuilder_.getMessage(index);
        }
      }
      public Builder setEntities(
          int index, HrEntitiesGtl.EntityData value) {
        // Null is rejected here only on the plain-list path; once the field builder is active, the
        // check is left to it.
        if (entitiesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEntitiesIsMutable();
          entities_.set(index, value);
          onChanged();
        } else {
          entitiesBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setEntities(
          int index, HrEntitiesGtl.EntityData.Builder builderForValue) {
        if (entitiesBuilder_ == null) {
          ensureEntitiesIsMutable();
          // The given builder is built at once, so later changes to that builder do not reach this
          // list.
          entities_.set(index, builderForValue.build());
          onChanged();
        } else {
          entitiesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addEntities(HrEntitiesGtl.EntityData value) {
        if (entitiesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEntitiesIsMutable();
          entities_.add(value);
          onChanged();
        } else {
          entitiesBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addEntities(
          int index, HrEntitiesGtl.EntityData value) {
        if (entitiesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEntitiesIsMutable();
          entities_.add(index, value);
          onChanged();
        } else {
          entitiesBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addEntities(
          HrEntitiesGtl.EntityData.Builder builderForValue) {
        if (entitiesBuilder_ == null) {
          ensureEntitiesIsMutable();
          entities_.add(builderForValue.build());
          onChanged();
        } else {
          entitiesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addEntities(
          int index, HrEntitiesGtl.EntityData.Builder builderForValue) {
        if (entitiesBuilder_ == null) {
          ensureEntitiesIsMutable();
          entities_.add(index, builderForValue.build());
          onChanged();
        } else {
          entitiesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllEntities(
          Iterable<? extends HrEntitiesGtl.EntityData> values) {
        if (entitiesBuilder_ == null) {
          // The private copy is made before adding, so the shared or received list is never
          // modified.
          ensureEntitiesIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, entities_);
          onChanged();
        } else {
          entitiesBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearEntities() {
        if (entitiesBuilder_ == null) {
          // Goes back to the shared empty list and drops the owned bit, so the next change copies
          // again.
          entities_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00008000);
          onChanged();
        } else {
          entitiesBuilder_.clear();
        }
        return this;
      }
      public Builder removeEntities(int index) {
        if (entitiesBuilder_ == null) {
          ensureEntitiesIsMutable();
          entities_.remove(index);
          onChanged();
        } else {
          entitiesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Creates the entities field builder on first use; from then on every accessor reads and
       * writes through it.
       */
      public HrEntitiesGtl.EntityData.Builder getEntitiesBuilder(
          int index) {
        return getEntitiesFieldBuilder().getBuilder(index);
      }
      @Override
      public HrEntitiesGtl.EntityDataOrBuilder getEntitiesOrBuilder(
          int index) {
        if (entitiesBuilder_ == null) {
          return entities_.get(index);  } else {
          return entitiesBuilder_.getMessageOrBuilder(index);
        }
      }
      @Override
      public java.util.List<? extends HrEntitiesGtl.EntityDataOrBuilder>
           getEntitiesOrBuilderList() {
        // The order of the checks is reversed compared with the other getters, but the rule is the
        // same: the field builder wins whenever it exists.
        if (entitiesBuilder_ != null) {
          return entitiesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(entities_);
        }
      }
    }

  }

}
