/*
 * Decodes, holds, re-encodes and edits one message type, GetTableResponseGTL, which carries one
 * optional WebServiceResponseCrc status block and five repeated lists of nested row messages.
 * Bytes enter through PARSER, which runs the private stream constructor to fill an immutable
 * message, and leave through writeTo, which emits fields in ascending field-number order followed
 * by any unknown fields. Edits go through Builder: it keeps each list as a copy-on-write plain
 * list or hands it over to a lazily created field builder, and buildPartial freezes the result
 * into a new message. The static block at the end builds the file descriptor and the reflection
 * table, and every getDescriptor and internalGetFieldAccessorTable call here reads the fields it
 * assigns.
 */
package com.renvalor.hrprotobuf.gtl;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc;
import com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrcOrBuilder;
import com.renvalor.hrprotobuf.gtl.HrGtlData.CompanyProductionQuantityData;
import com.renvalor.hrprotobuf.gtl.HrGtlData.CompanyProductionQuantityDataOrBuilder;
import com.renvalor.hrprotobuf.gtl.HrGtlData.CompanyPropertyData;
import com.renvalor.hrprotobuf.gtl.HrGtlData.CompanyPropertyDataOrBuilder;
import com.renvalor.hrprotobuf.gtl.HrGtlData.EmployeeGroupData;
import com.renvalor.hrprotobuf.gtl.HrGtlData.EmployeeGroupDataOrBuilder;
import com.renvalor.hrprotobuf.gtl.HrGtlData.EntityGroupData;
import com.renvalor.hrprotobuf.gtl.HrGtlData.EntityGroupDataOrBuilder;
import com.renvalor.hrprotobuf.gtl.HrGtlData.ProductionUnitOfMeasureData;
import com.renvalor.hrprotobuf.gtl.HrGtlData.ProductionUnitOfMeasureDataOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no instance state: the private constructor blocks instantiation, and the class acts only
 * as a namespace for the message type, its read interface and the file-level descriptor fields
 * filled in the static initializer at the bottom.
 */
public final class HrWsGtlGetTables {
  private HrWsGtlGetTables() {}
  /**
   * Accepts a lite registry and adds nothing to it, since the body is empty; the full-registry
   * overload below forwards here, so calling either one leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The cast is what selects the lite overload; without it, overload resolution would pick this
    // same ExtensionRegistry method again and the call would recurse until the stack overflows.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by the immutable message and its Builder, so code that only inspects
   * fields can accept either one without building first. Each repeated field exposes a list, an
   * indexed getter, a count and OrBuilder variants; in both implementations below the indexed
   * getters delegate to List.get or to the field builder and so throw for an index outside zero to
   * count minus one.
   */
  public interface GetTableResponseGTLOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.renvalor.hrprotobuf.gtl.GetTableResponseGTL)
      MessageOrBuilder {

    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     * @return Whether the response field is set.
     */
    boolean hasResponse();
    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     * @return The response.
     */
    WebServiceResponseCrc getResponse();
    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     */
    WebServiceResponseCrcOrBuilder getResponseOrBuilder();

    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
     */
    java.util.List<ProductionUnitOfMeasureData> 
        getUnitOfMeasuresList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
     */
    ProductionUnitOfMeasureData getUnitOfMeasures(int index);
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
     */
    int getUnitOfMeasuresCount();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
     */
    java.util.List<? extends ProductionUnitOfMeasureDataOrBuilder> 
        getUnitOfMeasuresOrBuilderList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
     */
    ProductionUnitOfMeasureDataOrBuilder getUnitOfMeasuresOrBuilder(
        int index);

    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
     */
    java.util.List<CompanyPropertyData> 
        getCompanyPropertiesList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
     */
    CompanyPropertyData getCompanyProperties(int index);
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
     */
    int getCompanyPropertiesCount();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
     */
    java.util.List<? extends CompanyPropertyDataOrBuilder> 
        getCompanyPropertiesOrBuilderList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
     */
    CompanyPropertyDataOrBuilder getCompanyPropertiesOrBuilder(
        int index);

    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
     */
    java.util.List<CompanyProductionQuantityData> 
        getCompanyProductionQuantitiesList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
     */
    CompanyProductionQuantityData getCompanyProductionQuantities(int index);
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
     */
    int getCompanyProductionQuantitiesCount();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
     */
    java.util.List<? extends CompanyProductionQuantityDataOrBuilder> 
        getCompanyProductionQuantitiesOrBuilderList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
     */
    CompanyProductionQuantityDataOrBuilder getCompanyProductionQuantitiesOrBuilder(
        int index);

    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
     */
    java.util.List<EmployeeGroupData> 
        getEmployeeGroupsList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
     */
    EmployeeGroupData getEmployeeGroups(int index);
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
     */
    int getEmployeeGroupsCount();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
     */
    java.util.List<? extends EmployeeGroupDataOrBuilder> 
        getEmployeeGroupsOrBuilderList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
     */
    EmployeeGroupDataOrBuilder getEmployeeGroupsOrBuilder(
        int index);

    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
     */
    java.util.List<EntityGroupData> 
        getEntityGroupsList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
     */
    EntityGroupData getEntityGroups(int index);
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
     */
    int getEntityGroupsCount();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
     */
    java.util.List<? extends EntityGroupDataOrBuilder> 
        getEntityGroupsOrBuilderList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
     */
    EntityGroupDataOrBuilder getEntityGroupsOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code com.renvalor.hrprotobuf.gtl.GetTableResponseGTL}
   */
  public static final class GetTableResponseGTL extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.renvalor.hrprotobuf.gtl.GetTableResponseGTL)
      GetTableResponseGTLOrBuilder {
  /**
   * Pins the Java serialization version id to a constant instead of letting the JVM derive one
   * from the shape of the class.
   */
  private static final long serialVersionUID = 0L;
    // Use GetTableResponseGTL.newBuilder() to construct.
    private GetTableResponseGTL(GeneratedMessageV3.Builder<?> builder) {
      // Used only by Builder.buildPartial; the superclass takes the builder's unknown fields, and
      // buildPartial then assigns each of the six known fields of the new instance directly.
      super(builder);
    }
    private GetTableResponseGTL() {
      // Every repeated field starts as the shared immutable empty list, never null, so getters,
      // counts, writeTo, equals and hashCode can run on DEFAULT_INSTANCE and on messages whose
      // stream lacked a field without null checks; response_ is left null, which hasResponse reads
      // as unset.
      unitOfMeasures_ = Collections.emptyList();
      companyProperties_ = Collections.emptyList();
      companyProductionQuantities_ = Collections.emptyList();
      employeeGroups_ = Collections.emptyList();
      entityGroups_ = Collections.emptyList();
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      // Hands the protobuf runtime a blank instance when it needs one reflectively; the unused
      // parameter only keeps this signature distinct from public constructors.
      return new GetTableResponseGTL();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Returns the set filled by the stream constructor or taken from the builder; fields with
      // numbers outside one to six, and known numbers sent with an unexpected wire type, end up
      // here and are written back out by writeTo.
      return this.unknownFields;
    }
    /**
     * Reads tags until end of input, where readTag returns 0, or an end-group tag, dispatching
     * each to a field. A tag is the field number shifted left three bits plus the wire type, and
     * every field here is length-delimited, wire type 2, so field 1 arrives as 1*8+2 = 10, field 2
     * as 18, and field 6 as 6*8+2 = 50.
     */
    private GetTableResponseGTL(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Chaining to the no-argument constructor first puts every list at the empty list before any
      // tag is read, so a stream with no field 4, for example, leaves companyProperties_ empty
      // rather than null.
      this();
      // A null registry is rejected up front, before any byte is consumed, even though the body
      // only passes it on to the nested parsers.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Local bit set recording which lists were replaced by a fresh ArrayList during this parse:
      // 0x1 unit of measures, 0x2 company properties, 0x4 production quantities, 0x8 employee
      // groups, 0x10 entity groups. The finally block reads it to decide which lists need
      // wrapping.
      int mutable_bitField0_ = 0;
      // Collects fields this class does not know so they are kept for re-serialization instead of
      // being dropped.
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // A second occurrence of field 1 is merged into the first rather than replacing it:
            // the earlier value becomes a builder, the new one is read, and their merge becomes
            // response_, so a later status block only overrides the subfields it actually carries.
            case 10: {
              WebServiceResponseCrc.Builder subBuilder = null;
              if (response_ != null) {
                subBuilder = response_.toBuilder();
              }
              response_ = input.readMessage(WebServiceResponseCrc.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(response_);
                response_ = subBuilder.buildPartial();
              }

              break;
            }
            // The first unit-of-measure element swaps the shared empty list for a private
            // ArrayList and sets 0x1; later elements just append, so three occurrences of tag 18
            // yield a list of three in stream order, even if other tags come between them.
            case 18: {
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                unitOfMeasures_ = new java.util.ArrayList<ProductionUnitOfMeasureData>();
                mutable_bitField0_ |= 0x00000001;
              }
              unitOfMeasures_.add(
                  input.readMessage(ProductionUnitOfMeasureData.parser(), extensionRegistry));
              break;
            }
            // Field 3 takes bit 0x4 although it is tested before field 4, which takes 0x2; the
            // bits follow declaration order, properties before quantities, not field numbers, and
            // must agree with the finally block and with the Builder's bitField0_.
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                companyProductionQuantities_ = new java.util.ArrayList<CompanyProductionQuantityData>();
                mutable_bitField0_ |= 0x00000004;
              }
              companyProductionQuantities_.add(
                  input.readMessage(CompanyProductionQuantityData.parser(), extensionRegistry));
              break;
            }
            // Company properties: field 4, tag 4*8+2 = 34, ownership bit 0x2, using the same
            // allocate-on-first-element pattern.
            case 34: {
              if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                companyProperties_ = new java.util.ArrayList<CompanyPropertyData>();
                mutable_bitField0_ |= 0x00000002;
              }
              companyProperties_.add(
                  input.readMessage(CompanyPropertyData.parser(), extensionRegistry));
              break;
            }
            // Employee groups: field 5, tag 42, bit 0x8.
            case 42: {
              if (!((mutable_bitField0_ & 0x00000008) != 0)) {
                employeeGroups_ = new java.util.ArrayList<EmployeeGroupData>();
                mutable_bitField0_ |= 0x00000008;
              }
              employeeGroups_.add(
                  input.readMessage(EmployeeGroupData.parser(), extensionRegistry));
              break;
            }
            // Entity groups: field 6, tag 50, bit 0x10.
            case 50: {
              if (!((mutable_bitField0_ & 0x00000010) != 0)) {
                entityGroups_ = new java.util.ArrayList<EntityGroupData>();
                mutable_bitField0_ |= 0x00000010;
              }
              entityGroups_.add(
                  input.readMessage(EntityGroupData.parser(), extensionRegistry));
              break;
            }
            // Every other tag goes to parseUnknownField; a false return means an end-group tag was
            // read, which ends this message rather than being stored.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception so a caller such as
        // Builder.mergeFrom can recover the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O errors are wrapped so each failure leaves this constructor as
        // InvalidProtocolBufferException carrying the partial message.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike: each list allocated during this parse is wrapped
        // unmodifiable, so the message stays immutable even when it is handed out as an unfinished
        // result; lists never touched are already the immutable empty list and need no wrapping.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          unitOfMeasures_ = Collections.unmodifiableList(unitOfMeasures_);
        }
        if (((mutable_bitField0_ & 0x00000004) != 0)) {
          companyProductionQuantities_ = Collections.unmodifiableList(companyProductionQuantities_);
        }
        if (((mutable_bitField0_ & 0x00000002) != 0)) {
          companyProperties_ = Collections.unmodifiableList(companyProperties_);
        }
        if (((mutable_bitField0_ & 0x00000008) != 0)) {
          employeeGroups_ = Collections.unmodifiableList(employeeGroups_);
        }
        if (((mutable_bitField0_ & 0x00000010) != 0)) {
          entityGroups_ = Collections.unmodifiableList(entityGroups_);
        }
        // Unknown fields are frozen in the same finally block, so the partial message attached to
        // an exception carries them too.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the message descriptor assigned by the outer class's static initializer, which the
     * JVM completes before this method can read the outer static field.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HrWsGtlGetTables.internal_static_com_renvalor_hrprotobuf_gtl_GetTableResponseGTL_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Pairs the descriptor's six fields with the accessor name stems listed in the static block;
      // ensureFieldAccessorsInitialized binds them to this class and Builder on first reflective
      // use and returns the same table afterwards.
      return HrWsGtlGetTables.internal_static_com_renvalor_hrprotobuf_gtl_GetTableResponseGTL_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GetTableResponseGTL.class, Builder.class);
    }

    /**
     * Field numbers are the wire identifiers: changing any of them makes bytes already written
     * decode into different or unknown fields; they also feed hashCode below.
     */
    public static final int RESPONSE_FIELD_NUMBER = 1;
    /**
     * Null means unset; no separate presence bit is kept for this field.
     */
    private WebServiceResponseCrc response_;
    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     * @return Whether the response field is set.
     */
    @Override
    public boolean hasResponse() {
      // Presence is only a null test, so a response explicitly set to the default instance still
      // counts as present, is compared in equals and is written by writeTo.
      return response_ != null;
    }
    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     * @return The response.
     */
    @Override
    public WebServiceResponseCrc getResponse() {
      // Never returns null: an unset field reads as the default instance, so callers must use
      // hasResponse to tell unset from default.
      return response_ == null ? WebServiceResponseCrc.getDefaultInstance() : response_;
    }
    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     */
    @Override
    public WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
      // The immutable message serves as its own OrBuilder, so this delegates to getResponse.
      return getResponse();
    }

    public static final int UNIT_OF_MEASURES_FIELD_NUMBER = 2;
    /**
     * Holds either the shared empty list or an unmodifiable wrapper set by parsing or
     * buildPartial; the getters below hand it out directly, so it must never be a mutable list.
     */
    private List<ProductionUnitOfMeasureData> unitOfMeasures_;
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
     */
    @Override
    public List<ProductionUnitOfMeasureData> getUnitOfMeasuresList() {
      // Returns the stored list itself rather than a copy; callers cannot change it because it is
      // always empty or wrapped unmodifiable.
      return unitOfMeasures_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
     */
    @Override
    public List<? extends ProductionUnitOfMeasureDataOrBuilder> 
        getUnitOfMeasuresOrBuilderList() {
      // The same list typed as OrBuilder elements; the wildcard lets the element type widen
      // without copying.
      return unitOfMeasures_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
     */
    @Override
    public int getUnitOfMeasuresCount() {
      return unitOfMeasures_.size();
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
     */
    @Override
    public ProductionUnitOfMeasureData getUnitOfMeasures(int index) {
      // Delegates bounds checking to List.get, so an index outside zero to count minus one throws
      // IndexOutOfBoundsException.
      return unitOfMeasures_.get(index);
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
     */
    @Override
    public ProductionUnitOfMeasureDataOrBuilder getUnitOfMeasuresOrBuilder(
        int index) {
      return unitOfMeasures_.get(index);
    }

    /**
     * Field 4 is declared ahead of field 3 here, following the order of the name stems in the
     * reflection table; writeTo and getSerializedSize still process fields by ascending number.
     */
    public static final int COMPANY_PROPERTIES_FIELD_NUMBER = 4;
    private List<CompanyPropertyData> companyProperties_;
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
     */
    @Override
    public List<CompanyPropertyData> getCompanyPropertiesList() {
      return companyProperties_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
     */
    @Override
    public List<? extends CompanyPropertyDataOrBuilder> 
        getCompanyPropertiesOrBuilderList() {
      return companyProperties_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
     */
    @Override
    public int getCompanyPropertiesCount() {
      return companyProperties_.size();
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
     */
    @Override
    public CompanyPropertyData getCompanyProperties(int index) {
      return companyProperties_.get(index);
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
     */
    @Override
    public CompanyPropertyDataOrBuilder getCompanyPropertiesOrBuilder(
        int index) {
      return companyProperties_.get(index);
    }

    public static final int COMPANY_PRODUCTION_QUANTITIES_FIELD_NUMBER = 3;
    /**
     * Field 3 list; the same immutable-sharing rule as unitOfMeasures_ applies.
     */
    private List<CompanyProductionQuantityData> companyProductionQuantities_;
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
     */
    @Override
    public List<CompanyProductionQuantityData> getCompanyProductionQuantitiesList() {
      return companyProductionQuantities_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
     */
    @Override
    public List<? extends CompanyProductionQuantityDataOrBuilder> 
        getCompanyProductionQuantitiesOrBuilderList() {
      return companyProductionQuantities_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
     */
    @Override
    public int getCompanyProductionQuantitiesCount() {
      return companyProductionQuantities_.size();
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
     */
    @Override
    public CompanyProductionQuantityData getCompanyProductionQuantities(int index) {
      return companyProductionQuantities_.get(index);
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
     */
    @Override
    public CompanyProductionQuantityDataOrBuilder getCompanyProductionQuantitiesOrBuilder(
        int index) {
      return companyProductionQuantities_.get(index);
    }

    public static final int EMPLOYEE_GROUPS_FIELD_NUMBER = 5;
    /**
     * Field 5 list; same sharing rule.
     */
    private List<EmployeeGroupData> employeeGroups_;
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
     */
    @Override
    public List<EmployeeGroupData> getEmployeeGroupsList() {
      return employeeGroups_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
     */
    @Override
    public List<? extends EmployeeGroupDataOrBuilder> 
        getEmployeeGroupsOrBuilderList() {
      return employeeGroups_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
     */
    @Override
    public int getEmployeeGroupsCount() {
      return employeeGroups_.size();
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
     */
    @Override
    public EmployeeGroupData getEmployeeGroups(int index) {
      return employeeGroups_.get(index);
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
     */
    @Override
    public EmployeeGroupDataOrBuilder getEmployeeGroupsOrBuilder(
        int index) {
      return employeeGroups_.get(index);
    }

    public static final int ENTITY_GROUPS_FIELD_NUMBER = 6;
    /**
     * Field 6 list; same sharing rule.
     */
    private List<EntityGroupData> entityGroups_;
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
     */
    @Override
    public List<EntityGroupData> getEntityGroupsList() {
      return entityGroups_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
     */
    @Override
    public List<? extends EntityGroupDataOrBuilder> 
        getEntityGroupsOrBuilderList() {
      return entityGroups_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
     */
    @Override
    public int getEntityGroupsCount() {
      return entityGroups_.size();
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
     */
    @Override
    public EntityGroupData getEntityGroups(int index) {
      return entityGroups_.get(index);
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
     */
    @Override
    public EntityGroupDataOrBuilder getEntityGroupsOrBuilder(
        int index) {
      return entityGroups_.get(index);
    }

    /**
     * Tri-state cache: -1 not yet checked, 0 known incomplete, 1 known complete.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No field is required and no nested message is checked, so the first call records 1 and
      // every later call returns from the cache.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Writes fields in ascending number order 1 through 6, which is why production quantities,
      // field 3, go out before company properties, field 4, despite the declaration order; unknown
      // fields follow last.
      if (response_ != null) {
        // Inside this null check getResponse returns response_ itself, never the default instance.
        output.writeMessage(1, getResponse());
      }
      // Each element is written as its own tag, length and body record; an empty list writes
      // nothing, so an empty list and an absent field look the same on the wire.
      for (int i = 0; i < unitOfMeasures_.size(); i++) {
        output.writeMessage(2, unitOfMeasures_.get(i));
      }
      for (int i = 0; i < companyProductionQuantities_.size(); i++) {
        output.writeMessage(3, companyProductionQuantities_.get(i));
      }
      for (int i = 0; i < companyProperties_.size(); i++) {
        output.writeMessage(4, companyProperties_.get(i));
      }
      for (int i = 0; i < employeeGroups_.size(); i++) {
        output.writeMessage(5, employeeGroups_.get(i));
      }
      for (int i = 0; i < entityGroups_.size(); i++) {
        output.writeMessage(6, entityGroups_.get(i));
      }
      // Re-emits unrecognized fields so that parsing and writing back through this class does not
      // lose them.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is -1 until the first call; since the message is immutable the cached total
      // stays valid for its lifetime.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (response_ != null) {
        // computeMessageSize counts the tag, the length varint and the nested body, mirroring
        // writeMessage, so the total matches exactly what writeTo emits.
        size += CodedOutputStream
          .computeMessageSize(1, getResponse());
      }
      // For example, two unit-of-measure entries with bodies of 5 and 7 bytes add (1+1+5)+(1+1+7)
      // = 16: one byte for tag 18 and one length byte each, since both lengths are below 128.
      for (int i = 0; i < unitOfMeasures_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, unitOfMeasures_.get(i));
      }
      for (int i = 0; i < companyProductionQuantities_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, companyProductionQuantities_.get(i));
      }
      for (int i = 0; i < companyProperties_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, companyProperties_.get(i));
      }
      for (int i = 0; i < employeeGroups_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(5, employeeGroups_.get(i));
      }
      for (int i = 0; i < entityGroups_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(6, entityGroups_.get(i));
      }
      // Unknown fields are counted too because writeTo emits them after the known ones.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Identity short-circuits; an object of another class goes to the base comparison, which
      // compares by descriptor and field values.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof GetTableResponseGTL)) {
        return super.equals(obj);
      }
      GetTableResponseGTL other = (GetTableResponseGTL) obj;

      // Presence is compared before value, so an unset response never equals one explicitly set to
      // the default instance.
      if (hasResponse() != other.hasResponse()) return false;
      if (hasResponse()) {
        if (!getResponse()
            .equals(other.getResponse())) return false;
      }
      // List equality is element by element in order, so the same rows in a different order make
      // two messages unequal.
      if (!getUnitOfMeasuresList()
          .equals(other.getUnitOfMeasuresList())) return false;
      if (!getCompanyPropertiesList()
          .equals(other.getCompanyPropertiesList())) return false;
      if (!getCompanyProductionQuantitiesList()
          .equals(other.getCompanyProductionQuantitiesList())) return false;
      if (!getEmployeeGroupsList()
          .equals(other.getEmployeeGroupsList())) return false;
      if (!getEntityGroupsList()
          .equals(other.getEntityGroupsList())) return false;
      // Unknown fields take part in equality, so two messages whose known fields match can still
      // differ.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // A cached 0 means not yet computed; a message whose hash truly comes out as 0 is simply
      // recomputed on every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Mixes in the descriptor, then each present field's number and value with distinct
      // multipliers; only a set response or a non-empty list contributes, so empty and absent hash
      // alike, consistent with equals.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasResponse()) {
        hash = (37 * hash) + RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getResponse().hashCode();
      }
      // With only one unit of measure set, the hash becomes 29*(53*(37*(19*41+d)+2)+L)+u, where d,
      // L and u are the descriptor, list and unknown-field hashes.
      if (getUnitOfMeasuresCount() > 0) {
        hash = (37 * hash) + UNIT_OF_MEASURES_FIELD_NUMBER;
        hash = (53 * hash) + getUnitOfMeasuresList().hashCode();
      }
      if (getCompanyPropertiesCount() > 0) {
        hash = (37 * hash) + COMPANY_PROPERTIES_FIELD_NUMBER;
        hash = (53 * hash) + getCompanyPropertiesList().hashCode();
      }
      if (getCompanyProductionQuantitiesCount() > 0) {
        hash = (37 * hash) + COMPANY_PRODUCTION_QUANTITIES_FIELD_NUMBER;
        hash = (53 * hash) + getCompanyProductionQuantitiesList().hashCode();
      }
      if (getEmployeeGroupsCount() > 0) {
        hash = (37 * hash) + EMPLOYEE_GROUPS_FIELD_NUMBER;
        hash = (53 * hash) + getEmployeeGroupsList().hashCode();
      }
      if (getEntityGroupsCount() > 0) {
        hash = (37 * hash) + ENTITY_GROUPS_FIELD_NUMBER;
        hash = (53 * hash) + getEntityGroupsList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static GetTableResponseGTL parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Each byte-source overload delegates to PARSER, which builds the message through the
      // private stream constructor and passes the optional registry on to the nested parsers.
      return PARSER.parseFrom(data);
    }
    public static GetTableResponseGTL parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetTableResponseGTL parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetTableResponseGTL parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetTableResponseGTL parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetTableResponseGTL parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetTableResponseGTL parseFrom(InputStream input)
        throws IOException {
      // The InputStream and CodedInputStream variants go through parseWithIOException so an I/O
      // failure reaches the caller as the original IOException rather than wrapped.
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static GetTableResponseGTL parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static GetTableResponseGTL parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix first and parses only that many bytes, letting several
      // messages share one stream; a stream already at its end yields null instead of a message.
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static GetTableResponseGTL parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GetTableResponseGTL parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static GetTableResponseGTL parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // DEFAULT_INSTANCE.toBuilder returns a fresh empty Builder, since toBuilder special-cases
      // the default instance.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetTableResponseGTL prototype) {
      // The new Builder starts by sharing prototype's lists through mergeFrom; they are copied
      // only when the builder first modifies them.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Skips the merge for the default instance, whose fields are all empty anyway; any other
      // message is merged into a new Builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Used when this message is a field of another message being built; the parent is then told
      // about changes made through this builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.renvalor.hrprotobuf.gtl.GetTableResponseGTL}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.renvalor.hrprotobuf.gtl.GetTableResponseGTL)
        GetTableResponseGTLOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return HrWsGtlGetTables.internal_static_com_renvalor_hrprotobuf_gtl_GetTableResponseGTL_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return HrWsGtlGetTables.internal_static_com_renvalor_hrprotobuf_gtl_GetTableResponseGTL_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                GetTableResponseGTL.class, Builder.class);
      }

      // Construct using com.renvalor.hrprotobuf.gtl.HrWsGtlGetTables.GetTableResponseGTL.newBuilder()
      private Builder() {
        // A builder without a parent; maybeForceBuilderInitialization creates the field builders
        // eagerly only when the runtime flag requests it.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // alwaysUseFieldBuilders is a flag from the protobuf base class; when it is false each
        // repeated field stays a plain list until a nested builder is asked for.
        if (GetTableResponseGTL.alwaysUseFieldBuilders) {
          getUnitOfMeasuresFieldBuilder();
          getCompanyPropertiesFieldBuilder();
          getCompanyProductionQuantitiesFieldBuilder();
          getEmployeeGroupsFieldBuilder();
          getEntityGroupsFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        // Resets the unknown fields through the base class, then each field: plain lists return to
        // the shared empty list with their ownership bit cleared, while an existing field builder
        // is cleared in place and kept.
        super.clear();
        if (responseBuilder_ == null) {
          response_ = null;
        } else {
          // Dropping responseBuilder_ detaches any nested builder handed out earlier; edits made
          // through it afterwards no longer reach this builder.
          response_ = null;
          responseBuilder_ = null;
        }
        if (unitOfMeasuresBuilder_ == null) {
          unitOfMeasures_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          unitOfMeasuresBuilder_.clear();
        }
        if (companyPropertiesBuilder_ == null) {
          companyProperties_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          companyPropertiesBuilder_.clear();
        }
        if (companyProductionQuantitiesBuilder_ == null) {
          companyProductionQuantities_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          companyProductionQuantitiesBuilder_.clear();
        }
        if (employeeGroupsBuilder_ == null) {
          employeeGroups_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          employeeGroupsBuilder_.clear();
        }
        if (entityGroupsBuilder_ == null) {
          entityGroups_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          entityGroupsBuilder_.clear();
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return HrWsGtlGetTables.internal_static_com_renvalor_hrprotobuf_gtl_GetTableResponseGTL_descriptor;
      }

      @Override
      public GetTableResponseGTL getDefaultInstanceForType() {
        return GetTableResponseGTL.getDefaultInstance();
      }

      @Override
      public GetTableResponseGTL build() {
        // Adds the isInitialized check on top of buildPartial; the message's isInitialized returns
        // true in every case, so build and buildPartial return equivalent messages.
        GetTableResponseGTL result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public GetTableResponseGTL buildPartial() {
        // The message constructor takes only unknown fields from this builder; the six fields are
        // copied over below.
        GetTableResponseGTL result = new GetTableResponseGTL(this);
        if (responseBuilder_ == null) {
          // Without a field builder the stored value is passed on as is, including null for unset.
          result.response_ = response_;
        } else {
          result.response_ = responseBuilder_.build();
        }
        if (unitOfMeasuresBuilder_ == null) {
          // An owned list is wrapped unmodifiable and its bit cleared before sharing, so the
          // message and builder hold the same read-only list and the builder's next edit copies it
          // first; if the bit stayed set, a later add would call the unmodifiable wrapper and
          // throw.
          if (((bitField0_ & 0x00000001) != 0)) {
            unitOfMeasures_ = Collections.unmodifiableList(unitOfMeasures_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.unitOfMeasures_ = unitOfMeasures_;
        } else {
          // With a field builder, build produces an immutable list of built element messages.
          result.unitOfMeasures_ = unitOfMeasuresBuilder_.build();
        }
        if (companyPropertiesBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0)) {
            companyProperties_ = Collections.unmodifiableList(companyProperties_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.companyProperties_ = companyProperties_;
        } else {
          result.companyProperties_ = companyPropertiesBuilder_.build();
        }
        if (companyProductionQuantitiesBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0)) {
            companyProductionQuantities_ = Collections.unmodifiableList(companyProductionQuantities_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.companyProductionQuantities_ = companyProductionQuantities_;
        } else {
          result.companyProductionQuantities_ = companyProductionQuantitiesBuilder_.build();
        }
        if (employeeGroupsBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0)) {
            employeeGroups_ = Collections.unmodifiableList(employeeGroups_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.employeeGroups_ = employeeGroups_;
        } else {
          result.employeeGroups_ = employeeGroupsBuilder_.build();
        }
        if (entityGroupsBuilder_ == null) {
          if (((bitField0_ & 0x00000010) != 0)) {
            entityGroups_ = Collections.unmodifiableList(entityGroups_);
            bitField0_ = (bitField0_ & ~0x00000010);
          }
          result.entityGroups_ = entityGroups_;
        } else {
          result.entityGroups_ = entityGroupsBuilder_.build();
        }
        // Marks this builder clean, so its next change notifies the parent builder again.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        // This override and the ones below only narrow the return type to Builder for call
        // chaining; the behavior is the base class's.
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        // A message of this exact type takes the typed path below; any other Message goes through
        // the reflective base merge, which requires the same descriptor.
        if (other instanceof GetTableResponseGTL) {
          return mergeFrom((GetTableResponseGTL)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(GetTableResponseGTL other) {
        // Merging the default instance changes nothing and returns early without calling
        // onChanged.
        if (other == GetTableResponseGTL.getDefaultInstance()) return this;
        // Only a set response is merged, field by field, through mergeResponse; an unset one
        // leaves this builder's response untouched.
        if (other.hasResponse()) {
          mergeResponse(other.getResponse());
        }
        // Repeated fields are appended, never replaced: merging a message holding [A] into a
        // builder holding [B] yields [B, A].
        if (unitOfMeasuresBuilder_ == null) {
          if (!other.unitOfMeasures_.isEmpty()) {
            // When this builder's list is empty it adopts the other message's immutable list
            // instead of copying it and clears 0x1 to mark it shared; the next edit then copies it
            // through ensureUnitOfMeasuresIsMutable.
            if (unitOfMeasures_.isEmpty()) {
              unitOfMeasures_ = other.unitOfMeasures_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureUnitOfMeasuresIsMutable();
              unitOfMeasures_.addAll(other.unitOfMeasures_);
            }
            onChanged();
          }
        } else {
          if (!other.unitOfMeasures_.isEmpty()) {
            // An empty field builder is disposed and replaced by the shared list, the same no-copy
            // path as above, and is recreated only if alwaysUseFieldBuilders demands it; a
            // non-empty one appends through addAllMessages.
            if (unitOfMeasuresBuilder_.isEmpty()) {
              unitOfMeasuresBuilder_.dispose();
              unitOfMeasuresBuilder_ = null;
              unitOfMeasures_ = other.unitOfMeasures_;
              bitField0_ = (bitField0_ & ~0x00000001);
              unitOfMeasuresBuilder_ = 
                GetTableResponseGTL.alwaysUseFieldBuilders ?
                   getUnitOfMeasuresFieldBuilder() : null;
            } else {
              unitOfMeasuresBuilder_.addAllMessages(other.unitOfMeasures_);
            }
          }
        }
        // Company properties merge by the same rules, using ownership bit 0x2.
        if (companyPropertiesBuilder_ == null) {
          if (!other.companyProperties_.isEmpty()) {
            if (companyProperties_.isEmpty()) {
              companyProperties_ = other.companyProperties_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureCompanyPropertiesIsMutable();
              companyProperties_.addAll(other.companyProperties_);
            }
            onChanged();
          }
        } else {
          if (!other.companyProperties_.isEmpty()) {
            if (companyPropertiesBuilder_.isEmpty()) {
              companyPropertiesBuilder_.dispose();
              companyPropertiesBuilder_ = null;
              companyProperties_ = other.companyProperties_;
              bitField0_ = (bitField0_ & ~0x00000002);
              companyPropertiesBuilder_ = 
                GetTableResponseGTL.alwaysUseFieldBuilders ?
                   getCompanyPropertiesFieldBuilder() : null;
            } else {
              companyPropertiesBuilder_.addAllMessages(other.companyProperties_);
            }
          }
        }
        // Production quantities merge by the same rules, using bit 0x4.
        if (companyProductionQuantitiesBuilder_ == null) {
          if (!other.companyProductionQuantities_.isEmpty()) {
            if (companyProductionQuantities_.isEmpty()) {
              companyProductionQuantities_ = other.companyProductionQuantities_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureCompanyProductionQuantitiesIsMutable();
              companyProductionQuantities_.addAll(other.companyProductionQuantities_);
            }
            onChanged();
          }
        } else {
          if (!other.companyProductionQuantities_.isEmpty()) {
            if (companyProductionQuantitiesBuilder_.isEmpty()) {
              companyProductionQuantitiesBuilder_.dispose();
              companyProductionQuantitiesBuilder_ = null;
              companyProductionQuantities_ = other.companyProductionQuantities_;
              bitField0_ = (bitField0_ & ~0x00000004);
              companyProductionQuantitiesBuilder_ = 
                GetTableResponseGTL.alwaysUseFieldBuilders ?
                   getCompanyProductionQuantitiesFieldBuilder() : null;
            } else {
              companyProductionQuantitiesBuilder_.addAllMessages(other.companyProductionQuantities_);
            }
          }
        }
        // Employee groups merge by the same rules, using bit 0x8.
        if (employeeGroupsBuilder_ == null) {
          if (!other.employeeGroups_.isEmpty()) {
            if (employeeGroups_.isEmpty()) {
              employeeGroups_ = other.employeeGroups_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureEmployeeGroupsIsMutable();
              employeeGroups_.addAll(other.employeeGroups_);
            }
            onChanged();
          }
        } else {
          if (!other.employeeGroups_.isEmpty()) {
            if (employeeGroupsBuilder_.isEmpty()) {
              employeeGroupsBuilder_.dispose();
              employeeGroupsBuilder_ = null;
              employeeGroups_ = other.employeeGroups_;
              bitField0_ = (bitField0_ & ~0x00000008);
              employeeGroupsBuilder_ = 
                GetTableResponseGTL.alwaysUseFieldBuilders ?
                   getEmployeeGroupsFieldBuilder() : null;
            } else {
              employeeGroupsBuilder_.addAllMessages(other.employeeGroups_);
            }
          }
        }
        // Entity groups merge by the same rules, using bit 0x10.
        if (entityGroupsBuilder_ == null) {
          if (!other.entityGroups_.isEmpty()) {
            if (entityGroups_.isEmpty()) {
              entityGroups_ = other.entityGroups_;
              bitField0_ = (bitField0_ & ~0x00000010);
            } else {
              ensureEntityGroupsIsMutable();
              entityGroups_.addAll(other.entityGroups_);
            }
            onChanged();
          }
        } else {
          if (!other.entityGroups_.isEmpty()) {
            if (entityGroupsBuilder_.isEmpty()) {
              entityGroupsBuilder_.dispose();
              entityGroupsBuilder_ = null;
              entityGroups_ = other.entityGroups_;
              bitField0_ = (bitField0_ & ~0x00000010);
              entityGroupsBuilder_ = 
                GetTableResponseGTL.alwaysUseFieldBuilders ?
                   getEntityGroupsFieldBuilder() : null;
            } else {
              entityGroupsBuilder_.addAllMessages(other.entityGroups_);
            }
          }
        }
        // The other message's unknown fields are merged by field number into this builder's set.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Returns true unconditionally because the message has no required fields to check.
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parses a whole message first and merges it afterwards; on a parse error the fields read
        // so far are still merged in the finally block before the exception propagates, so this
        // builder can end up holding old data plus a partial new message.
        GetTableResponseGTL parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Recovers the partial message that the stream constructor attached in its catch blocks.
          parsedMessage = (GetTableResponseGTL) e.getUnfinishedMessage();
          // Rethrows the underlying IOException when the failure was plain I/O, otherwise the
          // protocol exception itself.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Ownership bits for the five lists, in the same positions as the parser's local bits: a set
       * bit means the list is a private ArrayList this builder may mutate; a clear bit means it
       * may be shared with a built message, another message or the empty list, and must be copied
       * before any change.
       */
      private int bitField0_;

      /**
       * Used only while responseBuilder_ is null; once the field builder exists it owns the value
       * and this is set to null.
       */
      private WebServiceResponseCrc response_;
      private SingleFieldBuilderV3<
          WebServiceResponseCrc, WebServiceResponseCrc.Builder, WebServiceResponseCrcOrBuilder> responseBuilder_;
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       * @return Whether the response field is set.
       */
      public boolean hasResponse() {
        // A field builder counts as set even if nothing was written through it, so calling
        // getResponseBuilder alone makes the response present.
        return responseBuilder_ != null || response_ != null;
      }
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       * @return The response.
       */
      public WebServiceResponseCrc getResponse() {
        if (responseBuilder_ == null) {
          // Like the message getter, an unset value reads as the default instance.
          return response_ == null ? WebServiceResponseCrc.getDefaultInstance() : response_;
        } else {
          return responseBuilder_.getMessage();
        }
      }
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public Builder setResponse(WebServiceResponseCrc value) {
        if (responseBuilder_ == null) {
          // Null is rejected directly only on the plain path; on the field-builder path the value
          // is passed straight to setMessage.
          if (value == null) {
            throw new NullPointerException();
          }
          response_ = value;
          onChanged();
        } else {
          responseBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public Builder setResponse(
          WebServiceResponseCrc.Builder builderForValue) {
        if (responseBuilder_ == null) {
          // The passed builder is built at call time; changes made to it later are not seen here.
          response_ = builderForValue.build();
          onChanged();
        } else {
          responseBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public Builder mergeResponse(WebServiceResponseCrc value) {
        if (responseBuilder_ == null) {
          if (response_ != null) {
            // Merging into an existing value rebuilds it with the incoming fields layered on top;
            // when nothing was set yet, the incoming value is adopted as is, without a copy.
            response_ =
              WebServiceResponseCrc.newBuilder(response_).mergeFrom(value).buildPartial();
          } else {
            response_ = value;
          }
          onChanged();
        } else {
          responseBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public Builder clearResponse() {
        if (responseBuilder_ == null) {
          // Setting null is how unset is represented, so hasResponse turns false.
          response_ = null;
          onChanged();
        } else {
          // Both the value and the field builder are dropped, returning the field to plain mode.
          response_ = null;
          responseBuilder_ = null;
        }

        return this;
      }
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public WebServiceResponseCrc.Builder getResponseBuilder() {
        
        // Calling this marks the response present and keeps the field in builder mode until
        // clearResponse or clear.
        onChanged();
        return getResponseFieldBuilder().getBuilder();
      }
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
        if (responseBuilder_ != null) {
          return responseBuilder_.getMessageOrBuilder();
        } else {
          return response_ == null ?
              WebServiceResponseCrc.getDefaultInstance() : response_;
        }
      }
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      private SingleFieldBuilderV3<
          WebServiceResponseCrc, WebServiceResponseCrc.Builder, WebServiceResponseCrcOrBuilder> 
          getResponseFieldBuilder() {
        if (responseBuilder_ == null) {
          // The field builder is seeded with the current value, the default instance if unset, and
          // becomes the only holder of it; response_ is nulled so the two never disagree.
          responseBuilder_ = new SingleFieldBuilderV3<
              WebServiceResponseCrc, WebServiceResponseCrc.Builder, WebServiceResponseCrcOrBuilder>(
                  getResponse(),
                  getParentForChildren(),
                  isClean());
          response_ = null;
        }
        return responseBuilder_;
      }

      /**
       * Starts as the shared empty list with 0x1 clear, so the first change copies it.
       */
      private List<ProductionUnitOfMeasureData> unitOfMeasures_ = Collections.emptyList();
      private void ensureUnitOfMeasuresIsMutable() {
        // Copy-on-write guard: with the bit clear, the current list is copied into a new ArrayList
        // and the bit set, so lists shared with messages or taken over by a merge are never
        // modified; with the bit set it does nothing.
        if (!((bitField0_ & 0x00000001) != 0)) {
          unitOfMeasures_ = new ArrayList<ProductionUnitOfMeasureData>(unitOfMeasures_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Null until a nested builder is requested; once created it owns every element and
       * unitOfMeasures_ is null, which is why each accessor below branches on it.
       */
      private RepeatedFieldBuilderV3<
          ProductionUnitOfMeasureData, ProductionUnitOfMeasureData.Builder, ProductionUnitOfMeasureDataOrBuilder> unitOfMeasuresBuilder_;

      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public List<ProductionUnitOfMeasureData> getUnitOfMeasuresList() {
        if (unitOfMeasuresBuilder_ == null) {
          // Returns a read-only view, not a copy: later edits through this builder can show
          // through it until a copy-on-write replaces the list.
          return java.util.Collections.unmodifiableList(unitOfMeasures_);
        } else {
          return unitOfMeasuresBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public int getUnitOfMeasuresCount() {
        if (unitOfMeasuresBuilder_ == null) {
          return unitOfMeasures_.size();
        } else {
          return unitOfMeasuresBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public ProductionUnitOfMeasureData getUnitOfMeasures(int index) {
        if (unitOfMeasuresBuilder_ == null) {
          return unitOfMeasures_.get(index);
        } else {
          return unitOfMeasuresBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public Builder setUnitOfMeasures(
          int index, ProductionUnitOfMeasureData value) {
        if (unitOfMeasuresBuilder_ == null) {
          if (value == null) {
            // Only the plain-list path checks null itself.
            throw new NullPointerException();
          }
          ensureUnitOfMeasuresIsMutable();
          // set throws IndexOutOfBoundsException for an index outside zero to size minus one; by
          // then the list may already have been copied and the bit set.
          unitOfMeasures_.set(index, value);
          onChanged();
        } else {
          unitOfMeasuresBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public Builder setUnitOfMeasures(
          int index, ProductionUnitOfMeasureData.Builder builderForValue) {
        if (unitOfMeasuresBuilder_ == null) {
          ensureUnitOfMeasuresIsMutable();
          unitOfMeasures_.set(index, builderForValue.build());
          onChanged();
        } else {
          unitOfMeasuresBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public Builder addUnitOfMeasures(ProductionUnitOfMeasureData value) {
        if (unitOfMeasuresBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUnitOfMeasuresIsMutable();
          unitOfMeasures_.add(value);
          onChanged();
        } else {
          unitOfMeasuresBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public Builder addUnitOfMeasures(
          int index, ProductionUnitOfMeasureData value) {
        if (unitOfMeasuresBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUnitOfMeasuresIsMutable();
          // Inserting at index shifts later elements up by one; index may equal size, which
          // appends.
          unitOfMeasures_.add(index, value);
          onChanged();
        } else {
          unitOfMeasuresBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public Builder addUnitOfMeasures(
          ProductionUnitOfMeasureData.Builder builderForValue) {
        if (unitOfMeasuresBuilder_ == null) {
          ensureUnitOfMeasuresIsMutable();
          unitOfMeasures_.add(builderForValue.build());
          onChanged();
        } else {
          unitOfMeasuresBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public Builder addUnitOfMeasures(
          int index, ProductionUnitOfMeasureData.Builder builderForValue) {
        if (unitOfMeasuresBuilder_ == null) {
          ensureUnitOfMeasuresIsMutable();
          unitOfMeasures_.add(index, builderForValue.build());
          onChanged();
        } else {
          unitOfMeasuresBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public Builder addAllUnitOfMeasures(
          Iterable<? extends ProductionUnitOfMeasureData> values) {
        if (unitOfMeasuresBuilder_ == null) {
          ensureUnitOfMeasuresIsMutable();
          // Appends every element of values, which may be any Iterable, to the list this builder
          // now owns.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, unitOfMeasures_);
          onChanged();
        } else {
          unitOfMeasuresBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public Builder clearUnitOfMeasures() {
        if (unitOfMeasuresBuilder_ == null) {
          // Resets to the shared empty list and clears the bit instead of emptying the old list,
          // which may be shared with a built message.
          unitOfMeasures_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          unitOfMeasuresBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public Builder removeUnitOfMeasures(int index) {
        if (unitOfMeasuresBuilder_ == null) {
          ensureUnitOfMeasuresIsMutable();
          // Removing shifts later elements down by one, so indexes held by callers shift too.
          unitOfMeasures_.remove(index);
          onChanged();
        } else {
          unitOfMeasuresBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public ProductionUnitOfMeasureData.Builder getUnitOfMeasuresBuilder(
          int index) {
        // Asking for an element builder switches the whole field to builder mode for the rest of
        // this builder's life; the index must already exist.
        return getUnitOfMeasuresFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public ProductionUnitOfMeasureDataOrBuilder getUnitOfMeasuresOrBuilder(
          int index) {
        if (unitOfMeasuresBuilder_ == null) {
          return unitOfMeasures_.get(index);  } else {
          return unitOfMeasuresBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public List<? extends ProductionUnitOfMeasureDataOrBuilder> 
           getUnitOfMeasuresOrBuilderList() {
        if (unitOfMeasuresBuilder_ != null) {
          return unitOfMeasuresBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(unitOfMeasures_);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public ProductionUnitOfMeasureData.Builder addUnitOfMeasuresBuilder() {
        // Appends a blank element based on the default instance and returns its builder for
        // in-place editing.
        return getUnitOfMeasuresFieldBuilder().addBuilder(
            ProductionUnitOfMeasureData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public ProductionUnitOfMeasureData.Builder addUnitOfMeasuresBuilder(
          int index) {
        return getUnitOfMeasuresFieldBuilder().addBuilder(
            index, ProductionUnitOfMeasureData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.ProductionUnitOfMeasureData unit_of_measures = 2;</code>
       */
      public List<ProductionUnitOfMeasureData.Builder> 
           getUnitOfMeasuresBuilderList() {
        return getUnitOfMeasuresFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          ProductionUnitOfMeasureData, ProductionUnitOfMeasureData.Builder, ProductionUnitOfMeasureDataOrBuilder> 
          getUnitOfMeasuresFieldBuilder() {
        // Hands the current list to the field builder together with its ownership flag, so the
        // field builder copies it before changes only if it was shared, then nulls
        // unitOfMeasures_; the parent link and isClean let nested edits notify upward.
        if (unitOfMeasuresBuilder_ == null) {
          unitOfMeasuresBuilder_ = new RepeatedFieldBuilderV3<
              ProductionUnitOfMeasureData, ProductionUnitOfMeasureData.Builder, ProductionUnitOfMeasureDataOrBuilder>(
                  unitOfMeasures_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          unitOfMeasures_ = null;
        }
        return unitOfMeasuresBuilder_;
      }

      /**
       * Company properties use bit 0x2 throughout; the methods below follow the same two-mode
       * pattern as the unit-of-measure ones.
       */
      private List<CompanyPropertyData> companyProperties_ = Collections.emptyList();
      private void ensureCompanyPropertiesIsMutable() {
        // Copies a shared list once and sets 0x2; later calls do nothing.
        if (!((bitField0_ & 0x00000002) != 0)) {
          companyProperties_ = new ArrayList<CompanyPropertyData>(companyProperties_);
          bitField0_ |= 0x00000002;
         }
      }

      private RepeatedFieldBuilderV3<
          CompanyPropertyData, CompanyPropertyData.Builder, CompanyPropertyDataOrBuilder> companyPropertiesBuilder_;

      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public List<CompanyPropertyData> getCompanyPropertiesList() {
        if (companyPropertiesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(companyProperties_);
        } else {
          return companyPropertiesBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public int getCompanyPropertiesCount() {
        if (companyPropertiesBuilder_ == null) {
          return companyProperties_.size();
        } else {
          return companyPropertiesBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public CompanyPropertyData getCompanyProperties(int index) {
        if (companyPropertiesBuilder_ == null) {
          return companyProperties_.get(index);
        } else {
          return companyPropertiesBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public Builder setCompanyProperties(
          int index, CompanyPropertyData value) {
        if (companyPropertiesBuilder_ == null) {
          // Null is checked only on the plain-list path, as for the other fields.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCompanyPropertiesIsMutable();
          companyProperties_.set(index, value);
          onChanged();
        } else {
          companyPropertiesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public Builder setCompanyProperties(
          int index, CompanyPropertyData.Builder builderForValue) {
        if (companyPropertiesBuilder_ == null) {
          ensureCompanyPropertiesIsMutable();
          companyProperties_.set(index, builderForValue.build());
          onChanged();
        } else {
          companyPropertiesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public Builder addCompanyProperties(CompanyPropertyData value) {
        if (companyPropertiesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCompanyPropertiesIsMutable();
          companyProperties_.add(value);
          onChanged();
        } else {
          companyPropertiesBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public Builder addCompanyProperties(
          int index, CompanyPropertyData value) {
        if (companyPropertiesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCompanyPropertiesIsMutable();
          companyProperties_.add(index, value);
          onChanged();
        } else {
          companyPropertiesBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public Builder addCompanyProperties(
          CompanyPropertyData.Builder builderForValue) {
        if (companyPropertiesBuilder_ == null) {
          ensureCompanyPropertiesIsMutable();
          companyProperties_.add(builderForValue.build());
          onChanged();
        } else {
          companyPropertiesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public Builder addCompanyProperties(
          int index, CompanyPropertyData.Builder builderForValue) {
        if (companyPropertiesBuilder_ == null) {
          ensureCompanyPropertiesIsMutable();
          companyProperties_.add(index, builderForValue.build());
          onChanged();
        } else {
          companyPropertiesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public Builder addAllCompanyProperties(
          Iterable<? extends CompanyPropertyData> values) {
        if (companyPropertiesBuilder_ == null) {
          ensureCompanyPropertiesIsMutable();
          // Appends all values to the list this builder now owns.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, companyProperties_);
          onChanged();
        } else {
          companyPropertiesBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public Builder clearCompanyProperties() {
        if (companyPropertiesBuilder_ == null) {
          // Resets to the shared empty list and clears 0x2, leaving any list shared with a built
          // message untouched.
          companyProperties_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          companyPropertiesBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public Builder removeCompanyProperties(int index) {
        if (companyPropertiesBuilder_ == null) {
          ensureCompanyPropertiesIsMutable();
          companyProperties_.remove(index);
          onChanged();
        } else {
          companyPropertiesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public CompanyPropertyData.Builder getCompanyPropertiesBuilder(
          int index) {
        // Switches company properties to builder mode permanently for this builder.
        return getCompanyPropertiesFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public CompanyPropertyDataOrBuilder getCompanyPropertiesOrBuilder(
          int index) {
        if (companyPropertiesBuilder_ == null) {
          return companyProperties_.get(index);  } else {
          return companyPropertiesBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public List<? extends CompanyPropertyDataOrBuilder> 
           getCompanyPropertiesOrBuilderList() {
        if (companyPropertiesBuilder_ != null) {
          return companyPropertiesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(companyProperties_);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public CompanyPropertyData.Builder addCompanyPropertiesBuilder() {
        return getCompanyPropertiesFieldBuilder().addBuilder(
            CompanyPropertyData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public CompanyPropertyData.Builder addCompanyPropertiesBuilder(
          int index) {
        return getCompanyPropertiesFieldBuilder().addBuilder(
            index, CompanyPropertyData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyPropertyData company_properties = 4;</code>
       */
      public List<CompanyPropertyData.Builder> 
           getCompanyPropertiesBuilderList() {
        return getCompanyPropertiesFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          CompanyPropertyData, CompanyPropertyData.Builder, CompanyPropertyDataOrBuilder> 
          getCompanyPropertiesFieldBuilder() {
        if (companyPropertiesBuilder_ == null) {
          // Transfers the list and its 0x2 ownership flag to the new field builder and nulls
          // companyProperties_.
          companyPropertiesBuilder_ = new RepeatedFieldBuilderV3<
              CompanyPropertyData, CompanyPropertyData.Builder, CompanyPropertyDataOrBuilder>(
                  companyProperties_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          companyProperties_ = null;
        }
        return companyPropertiesBuilder_;
      }

      /**
       * Production quantities, field 3, use bit 0x4 throughout, with the same copy-on-write and
       * builder-mode rules.
       */
      private List<CompanyProductionQuantityData> companyProductionQuantities_ = Collections.emptyList();
      private void ensureCompanyProductionQuantitiesIsMutable() {
        // Copies a shared list once and sets 0x4.
        if (!((bitField0_ & 0x00000004) != 0)) {
          companyProductionQuantities_ = new ArrayList<CompanyProductionQuantityData>(companyProductionQuantities_);
          bitField0_ |= 0x00000004;
         }
      }

      private RepeatedFieldBuilderV3<
          CompanyProductionQuantityData, CompanyProductionQuantityData.Builder, CompanyProductionQuantityDataOrBuilder> companyProductionQuantitiesBuilder_;

      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public List<CompanyProductionQuantityData> getCompanyProductionQuantitiesList() {
        if (companyProductionQuantitiesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(companyProductionQuantities_);
        } else {
          return companyProductionQuantitiesBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public int getCompanyProductionQuantitiesCount() {
        if (companyProductionQuantitiesBuilder_ == null) {
          return companyProductionQuantities_.size();
        } else {
          return companyProductionQuantitiesBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public CompanyProductionQuantityData getCompanyProductionQuantities(int index) {
        if (companyProductionQuantitiesBuilder_ == null) {
          return companyProductionQuantities_.get(index);
        } else {
          return companyProductionQuantitiesBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public Builder setCompanyProductionQuantities(
          int index, CompanyProductionQuantityData value) {
        if (companyProductionQuantitiesBuilder_ == null) {
          // Null is checked only on the plain-list path.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCompanyProductionQuantitiesIsMutable();
          companyProductionQuantities_.set(index, value);
          onChanged();
        } else {
          companyProductionQuantitiesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public Builder setCompanyProductionQuantities(
          int index, CompanyProductionQuantityData.Builder builderForValue) {
        if (companyProductionQuantitiesBuilder_ == null) {
          ensureCompanyProductionQuantitiesIsMutable();
          companyProductionQuantities_.set(index, builderForValue.build());
          onChanged();
        } else {
          companyProductionQuantitiesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public Builder addCompanyProductionQuantities(CompanyProductionQuantityData value) {
        if (companyProductionQuantitiesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCompanyProductionQuantitiesIsMutable();
          companyProductionQuantities_.add(value);
          onChanged();
        } else {
          companyProductionQuantitiesBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public Builder addCompanyProductionQuantities(
          int index, CompanyProductionQuantityData value) {
        if (companyProductionQuantitiesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCompanyProductionQuantitiesIsMutable();
          companyProductionQuantities_.add(index, value);
          onChanged();
        } else {
          companyProductionQuantitiesBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public Builder addCompanyProductionQuantities(
          CompanyProductionQuantityData.Builder builderForValue) {
        if (companyProductionQuantitiesBuilder_ == null) {
          ensureCompanyProductionQuantitiesIsMutable();
          companyProductionQuantities_.add(builderForValue.build());
          onChanged();
        } else {
          companyProductionQuantitiesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public Builder addCompanyProductionQuantities(
          int index, CompanyProductionQuantityData.Builder builderForValue) {
        if (companyProductionQuantitiesBuilder_ == null) {
          ensureCompanyProductionQuantitiesIsMutable();
          companyProductionQuantities_.add(index, builderForValue.build());
          onChanged();
        } else {
          companyProductionQuantitiesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public Builder addAllCompanyProductionQuantities(
          Iterable<? extends CompanyProductionQuantityData> values) {
        if (companyProductionQuantitiesBuilder_ == null) {
          ensureCompanyProductionQuantitiesIsMutable();
          // Appends all values to the owned list.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, companyProductionQuantities_);
          onChanged();
        } else {
          companyProductionQuantitiesBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public Builder clearCompanyProductionQuantities() {
        if (companyProductionQuantitiesBuilder_ == null) {
          // Resets to the shared empty list and clears 0x4.
          companyProductionQuantities_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          companyProductionQuantitiesBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public Builder removeCompanyProductionQuantities(int index) {
        if (companyProductionQuantitiesBuilder_ == null) {
          ensureCompanyProductionQuantitiesIsMutable();
          companyProductionQuantities_.remove(index);
          onChanged();
        } else {
          companyProductionQuantitiesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public CompanyProductionQuantityData.Builder getCompanyProductionQuantitiesBuilder(
          int index) {
        // Switches production quantities to builder mode permanently for this builder.
        return getCompanyProductionQuantitiesFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public CompanyProductionQuantityDataOrBuilder getCompanyProductionQuantitiesOrBuilder(
          int index) {
        if (companyProductionQuantitiesBuilder_ == null) {
          return companyProductionQuantities_.get(index);  } else {
          return companyProductionQuantitiesBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public List<? extends CompanyProductionQuantityDataOrBuilder> 
           getCompanyProductionQuantitiesOrBuilderList() {
        if (companyProductionQuantitiesBuilder_ != null) {
          return companyProductionQuantitiesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(companyProductionQuantities_);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public CompanyProductionQuantityData.Builder addCompanyProductionQuantitiesBuilder() {
        return getCompanyProductionQuantitiesFieldBuilder().addBuilder(
            CompanyProductionQuantityData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public CompanyProductionQuantityData.Builder addCompanyProductionQuantitiesBuilder(
          int index) {
        return getCompanyProductionQuantitiesFieldBuilder().addBuilder(
            index, CompanyProductionQuantityData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.CompanyProductionQuantityData company_production_quantities = 3;</code>
       */
      public List<CompanyProductionQuantityData.Builder> 
           getCompanyProductionQuantitiesBuilderList() {
        return getCompanyProductionQuantitiesFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          CompanyProductionQuantityData, CompanyProductionQuantityData.Builder, CompanyProductionQuantityDataOrBuilder> 
          getCompanyProductionQuantitiesFieldBuilder() {
        if (companyProductionQuantitiesBuilder_ == null) {
          // Transfers the list and its 0x4 flag to the new field builder and nulls
          // companyProductionQuantities_.
          companyProductionQuantitiesBuilder_ = new RepeatedFieldBuilderV3<
              CompanyProductionQuantityData, CompanyProductionQuantityData.Builder, CompanyProductionQuantityDataOrBuilder>(
                  companyProductionQuantities_,
                  ((bitField0_ & 0x00000004) != 0),
                  getParentForChildren(),
                  isClean());
          companyProductionQuantities_ = null;
        }
        return companyProductionQuantitiesBuilder_;
      }

      /**
       * Employee groups, field 5, use bit 0x8 throughout, with the same rules.
       */
      private List<EmployeeGroupData> employeeGroups_ = Collections.emptyList();
      private void ensureEmployeeGroupsIsMutable() {
        // Copies a shared list once and sets 0x8.
        if (!((bitField0_ & 0x00000008) != 0)) {
          employeeGroups_ = new ArrayList<EmployeeGroupData>(employeeGroups_);
          bitField0_ |= 0x00000008;
         }
      }

      private RepeatedFieldBuilderV3<
          EmployeeGroupData, EmployeeGroupData.Builder, EmployeeGroupDataOrBuilder> employeeGroupsBuilder_;

      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public List<EmployeeGroupData> getEmployeeGroupsList() {
        if (employeeGroupsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(employeeGroups_);
        } else {
          return employeeGroupsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public int getEmployeeGroupsCount() {
        if (employeeGroupsBuilder_ == null) {
          return employeeGroups_.size();
        } else {
          return employeeGroupsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public EmployeeGroupData getEmployeeGroups(int index) {
        if (employeeGroupsBuilder_ == null) {
          return employeeGroups_.get(index);
        } else {
          return employeeGroupsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public Builder setEmployeeGroups(
          int index, EmployeeGroupData value) {
        if (employeeGroupsBuilder_ == null) {
          // Null is checked only on the plain-list path.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEmployeeGroupsIsMutable();
          employeeGroups_.set(index, value);
          onChanged();
        } else {
          employeeGroupsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public Builder setEmployeeGroups(
          int index, EmployeeGroupData.Builder builderForValue) {
        if (employeeGroupsBuilder_ == null) {
          ensureEmployeeGroupsIsMutable();
          employeeGroups_.set(index, builderForValue.build());
          onChanged();
        } else {
          employeeGroupsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public Builder addEmployeeGroups(EmployeeGroupData value) {
        if (employeeGroupsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEmployeeGroupsIsMutable();
          employeeGroups_.add(value);
          onChanged();
        } else {
          employeeGroupsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public Builder addEmployeeGroups(
          int index, EmployeeGroupData value) {
        if (employeeGroupsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEmployeeGroupsIsMutable();
          employeeGroups_.add(index, value);
          onChanged();
        } else {
          employeeGroupsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public Builder addEmployeeGroups(
          EmployeeGroupData.Builder builderForValue) {
        if (employeeGroupsBuilder_ == null) {
          ensureEmployeeGroupsIsMutable();
          employeeGroups_.add(builderForValue.build());
          onChanged();
        } else {
          employeeGroupsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public Builder addEmployeeGroups(
          int index, EmployeeGroupData.Builder builderForValue) {
        if (employeeGroupsBuilder_ == null) {
          ensureEmployeeGroupsIsMutable();
          employeeGroups_.add(index, builderForValue.build());
          onChanged();
        } else {
          employeeGroupsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public Builder addAllEmployeeGroups(
          Iterable<? extends EmployeeGroupData> values) {
        if (employeeGroupsBuilder_ == null) {
          ensureEmployeeGroupsIsMutable();
          // Appends all values to the owned list.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, employeeGroups_);
          onChanged();
        } else {
          employeeGroupsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public Builder clearEmployeeGroups() {
        if (employeeGroupsBuilder_ == null) {
          // Resets to the shared empty list and clears 0x8.
          employeeGroups_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          employeeGroupsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public Builder removeEmployeeGroups(int index) {
        if (employeeGroupsBuilder_ == null) {
          ensureEmployeeGroupsIsMutable();
          employeeGroups_.remove(index);
          onChanged();
        } else {
          employeeGroupsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public EmployeeGroupData.Builder getEmployeeGroupsBuilder(
          int index) {
        // Switches employee groups to builder mode permanently for this builder.
        return getEmployeeGroupsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public EmployeeGroupDataOrBuilder getEmployeeGroupsOrBuilder(
          int index) {
        if (employeeGroupsBuilder_ == null) {
          return employeeGroups_.get(index);  } else {
          return employeeGroupsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public List<? extends EmployeeGroupDataOrBuilder> 
           getEmployeeGroupsOrBuilderList() {
        if (employeeGroupsBuilder_ != null) {
          return employeeGroupsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(employeeGroups_);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public EmployeeGroupData.Builder addEmployeeGroupsBuilder() {
        return getEmployeeGroupsFieldBuilder().addBuilder(
            EmployeeGroupData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public EmployeeGroupData.Builder addEmployeeGroupsBuilder(
          int index) {
        return getEmployeeGroupsFieldBuilder().addBuilder(
            index, EmployeeGroupData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EmployeeGroupData employee_groups = 5;</code>
       */
      public List<EmployeeGroupData.Builder> 
           getEmployeeGroupsBuilderList() {
        return getEmployeeGroupsFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          EmployeeGroupData, EmployeeGroupData.Builder, EmployeeGroupDataOrBuilder> 
          getEmployeeGroupsFieldBuilder() {
        if (employeeGroupsBuilder_ == null) {
          // Transfers the list and its 0x8 flag to the new field builder and nulls
          // employeeGroups_.
          employeeGroupsBuilder_ = new RepeatedFieldBuilderV3<
              EmployeeGroupData, EmployeeGroupData.Builder, EmployeeGroupDataOrBuilder>(
                  employeeGroups_,
                  ((bitField0_ & 0x00000008) != 0),
                  getParentForChildren(),
                  isClean());
          employeeGroups_ = null;
        }
        return employeeGroupsBuilder_;
      }

      /**
       * Entity groups, field 6, use bit 0x10 throughout, with the same rules.
       */
      private List<EntityGroupData> entityGroups_ = Collections.emptyList();
      private void ensureEntityGroupsIsMutable() {
        // Copies a shared list once and sets 0x10.
        if (!((bitField0_ & 0x00000010) != 0)) {
          entityGroups_ = new ArrayList<EntityGroupData>(entityGroups_);
          bitField0_ |= 0x00000010;
         }
      }

      private RepeatedFieldBuilderV3<
          EntityGroupData, EntityGroupData.Builder, EntityGroupDataOrBuilder> entityGroupsBuilder_;

      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public List<EntityGroupData> getEntityGroupsList() {
        if (entityGroupsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(entityGroups_);
        } else {
          return entityGroupsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public int getEntityGroupsCount() {
        if (entityGroupsBuilder_ == null) {
          return entityGroups_.size();
        } else {
          return entityGroupsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public EntityGroupData getEntityGroups(int index) {
        if (entityGroupsBuilder_ == null) {
          return entityGroups_.get(index);
        } else {
          return entityGroupsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public Builder setEntityGroups(
          int index, EntityGroupData value) {
        if (entityGroupsBuilder_ == null) {
          // Null is checked only on the plain-list path.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEntityGroupsIsMutable();
          entityGroups_.set(index, value);
          onChanged();
        } else {
          entityGroupsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public Builder setEntityGroups(
          int index, EntityGroupData.Builder builderForValue) {
        if (entityGroupsBuilder_ == null) {
          ensureEntityGroupsIsMutable();
          entityGroups_.set(index, builderForValue.build());
          onChanged();
        } else {
          entityGroupsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public Builder addEntityGroups(EntityGroupData value) {
        if (entityGroupsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEntityGroupsIsMutable();
          entityGroups_.add(value);
          onChanged();
        } else {
          entityGroupsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public Builder addEntityGroups(
          int index, EntityGroupData value) {
        if (entityGroupsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEntityGroupsIsMutable();
          entityGroups_.add(index, value);
          onChanged();
        } else {
          entityGroupsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public Builder addEntityGroups(
          EntityGroupData.Builder builderForValue) {
        if (entityGroupsBuilder_ == null) {
          ensureEntityGroupsIsMutable();
          entityGroups_.add(builderForValue.build());
          onChanged();
        } else {
          entityGroupsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public Builder addEntityGroups(
          int index, EntityGroupData.Builder builderForValue) {
        if (entityGroupsBuilder_ == null) {
          ensureEntityGroupsIsMutable();
          entityGroups_.add(index, builderForValue.build());
          onChanged();
        } else {
          entityGroupsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public Builder addAllEntityGroups(
          Iterable<? extends EntityGroupData> values) {
        if (entityGroupsBuilder_ == null) {
          ensureEntityGroupsIsMutable();
          // Appends all values to the owned list.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, entityGroups_);
          onChanged();
        } else {
          entityGroupsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public Builder clearEntityGroups() {
        if (entityGroupsBuilder_ == null) {
          // Resets to the shared empty list and clears 0x10.
          entityGroups_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
          onChanged();
        } else {
          entityGroupsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public Builder removeEntityGroups(int index) {
        if (entityGroupsBuilder_ == null) {
          ensureEntityGroupsIsMutable();
          entityGroups_.remove(index);
          onChanged();
        } else {
          entityGroupsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public EntityGroupData.Builder getEntityGroupsBuilder(
          int index) {
        // Switches entity groups to builder mode permanently for this builder.
        return getEntityGroupsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public EntityGroupDataOrBuilder getEntityGroupsOrBuilder(
          int index) {
        if (entityGroupsBuilder_ == null) {
          return entityGroups_.get(index);  } else {
          return entityGroupsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public List<? extends EntityGroupDataOrBuilder> 
           getEntityGroupsOrBuilderList() {
        if (entityGroupsBuilder_ != null) {
          return entityGroupsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(entityGroups_);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public EntityGroupData.Builder addEntityGroupsBuilder() {
        return getEntityGroupsFieldBuilder().addBuilder(
            EntityGroupData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public EntityGroupData.Builder addEntityGroupsBuilder(
          int index) {
        return getEntityGroupsFieldBuilder().addBuilder(
            index, EntityGroupData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.gtl.EntityGroupData entity_groups = 6;</code>
       */
      public List<EntityGroupData.Builder> 
           getEntityGroupsBuilderList() {
        return getEntityGroupsFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          EntityGroupData, EntityGroupData.Builder, EntityGroupDataOrBuilder> 
          getEntityGroupsFieldBuilder() {
        if (entityGroupsBuilder_ == null) {
          // Transfers the list and its 0x10 flag to the new field builder and nulls entityGroups_.
          entityGroupsBuilder_ = new RepeatedFieldBuilderV3<
              EntityGroupData, EntityGroupData.Builder, EntityGroupDataOrBuilder>(
                  entityGroups_,
                  ((bitField0_ & 0x00000010) != 0),
                  getParentForChildren(),
                  isClean());
          entityGroups_ = null;
        }
        return entityGroupsBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Replaces the builder's unknown fields outright, while mergeUnknownFields below combines
        // them by field number; both only narrow the return type of the base method.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:com.renvalor.hrprotobuf.gtl.GetTableResponseGTL)
    }

    // @@protoc_insertion_point(class_scope:com.renvalor.hrprotobuf.gtl.GetTableResponseGTL)
    private static final GetTableResponseGTL DEFAULT_INSTANCE;
    static {
      // Built once at class load with every list empty and the response unset; getDefaultInstance,
      // newBuilder and the parsers' type lookups share this one instance, and toBuilder and
      // Builder.mergeFrom test identity against it.
      DEFAULT_INSTANCE = new GetTableResponseGTL();
    }

    public static GetTableResponseGTL getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Stateless parser shared by every parseFrom overload and by Builder.mergeFrom; the
     * AbstractParser base turns parsePartialFrom into the full parse methods.
     */
    private static final Parser<GetTableResponseGTL>
        PARSER = new AbstractParser<GetTableResponseGTL>() {
      @Override
      public GetTableResponseGTL parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Each call builds a fresh message through the stream constructor, so a parse failure
        // surfaces as its InvalidProtocolBufferException with the partial message attached.
        return new GetTableResponseGTL(input, extensionRegistry);
      }
    };

    public static Parser<GetTableResponseGTL> parser() {
      return PARSER;
    }

    @Override
    public Parser<GetTableResponseGTL> getParserForType() {
      return PARSER;
    }

    @Override
    public GetTableResponseGTL getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Assigned by the static block below; the message and Builder descriptor getters return it.
   */
  private static final Descriptors.Descriptor
    internal_static_com_renvalor_hrprotobuf_gtl_GetTableResponseGTL_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_renvalor_hrprotobuf_gtl_GetTableResponseGTL_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned inside the static block once the schema data has been parsed.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema for this file, split into string pieces that Java joins into one constant;
    // internalBuildGeneratedFileFrom parses it, so it must stay consistent with the field numbers
    // and names used by the classes above.
    String[] descriptorData = {
      "\n!hr/gtl/hr_ws_gtl_get_tables.proto\022\034co" +
      "m.zucchetti.hrprotobuf.gtl\032\"common/web_s" +
      "ervice_responses.proto\032\030hr/gtl/hr_gtl_da" +
      "ta.proto\"\364\003\n\023GetTableResponseGTL\022E\n\010resp" +
      "onse\030\001 \001(\01323.com.zucchetti.commonprotobu" +
      "f.WebServiceResponseCrc\022S\n\020unit_of_measu" +
      "res\030\002 \003(\01329.com.zucchetti.hrprotobuf.gtl" +
      ".ProductionUnitOfMeasureData\022M\n\022company_" +
      "properties\030\004 \003(\01321.com.zucchetti.hrprotob" +
      "uf.gtl.CompanyPropertyData\022b\n\035company_pr" +
      "oduction_quantities\030\003 \003(\0132;.com.zucchett" +
      "i.hrprotobuf.gtl.CompanyProductionQuanti" +
      "tyData\022H\n\017employee_groups\030\005 \003(\0132/.com.zu" +
      "cchetti.hrprotobuf.gtl.EmployeeGroupData" +
      "\022D\n\rentity_groups\030\006 \003(\0132-.com.zucchetti." +
      "hrprotobuf.gtl.EntityGroupDataB@\n\034com.zu" +
      "cchetti.hrprotobuf.gtl\252\002\034com.zucchetti.h" +
      "rprotobuf.gtl\272\002\000b\006proto3"
    };
    // Fetching the two dependency descriptors initializes those classes first, and passing them in
    // lets the nested message types referenced by this schema be resolved.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          WebServiceResponses.getDescriptor(),
          HrGtlData.getDescriptor(),
        });
    // Index 0 picks the first message type in the file, which both descriptor getters above return
    // as this message's descriptor.
    internal_static_com_renvalor_hrprotobuf_gtl_GetTableResponseGTL_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The name stems map in order to the descriptor's six fields; the base class adds prefixes
    // such as get, has and set to find the accessor methods, so renaming an accessor breaks
    // reflective access.
    internal_static_com_renvalor_hrprotobuf_gtl_GetTableResponseGTL_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_renvalor_hrprotobuf_gtl_GetTableResponseGTL_descriptor,
        new String[] { "Response", "UnitOfMeasures", "CompanyProperties", "CompanyProductionQuantities", "EmployeeGroups", "EntityGroups", });
    // These calls ensure the dependency classes are initialized; their return values are
    // discarded.
    WebServiceResponses.getDescriptor();
    HrGtlData.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
