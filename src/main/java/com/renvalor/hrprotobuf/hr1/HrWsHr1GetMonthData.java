/*
 * Defines a protobuf message with one optional nested response message (field 1) and five repeated
 * record lists (fields 2 to 6), together with its builder, its parser and the static descriptor
 * used for reflection. Bytes come in through the static parseFrom methods or the shared PARSER.
 * These run a streaming constructor that reads one tag at a time, appends records to lazily
 * created lists and freezes them at the end. Output goes through writeTo and getSerializedSize,
 * which visit the fields in the same order. A Builder keeps each field either as a plain list
 * guarded by an ownership bit or, once a nested builder is requested, inside a per-field builder
 * object; buildPartial hands the current values to a new message. The static block at the bottom
 * builds the descriptor and accessor table that every getDescriptor and reflective call reads.
 */
package com.renvalor.hrprotobuf.hr1;

import com.google.protobuf.AbstractMessageLite;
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class whose state is all static: the file descriptor, the message descriptor and the
 * field accessor table, all assigned in the static block at the end of the class.
 */
public final class HrWsHr1GetMonthData {
  /**
   * Private, so the class is reached only through its static members and nested types.
   */
  private HrWsHr1GetMonthData() {}
  /**
   * The body is empty, so nothing is added to the registry; callers can still pass a registry to
   * every generated file in the same way.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The cast selects the ExtensionRegistryLite overload. ExtensionRegistry is a subclass, so
    // without the cast this call would resolve to this same method and recurse forever.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Read-only accessor contract implemented by both the immutable message and its Builder, so code
   * that only reads fields can accept either one. The OrBuilder getters let callers inspect nested
   * records without first forcing a build.
   */
  public interface GetDayDataResponseOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     */
    boolean hasResponse();
    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     */
    WebServiceResponses.WebServiceResponseCrc getResponse();
    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     */
    WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder();

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
     */
    java.util.List<HrHr1Data.HR1DayHeadRecord> 
        getDayHeadersList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
     */
    HrHr1Data.HR1DayHeadRecord getDayHeaders(int index);
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
     */
    int getDayHeadersCount();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
     */
    java.util.List<? extends HrHr1Data.HR1DayHeadRecordOrBuilder> 
        getDayHeadersOrBuilderList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
     */
    HrHr1Data.HR1DayHeadRecordOrBuilder getDayHeadersOrBuilder(
        int index);

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
     */
    java.util.List<HrHr1Data.HR1PayrollDayNoteRecord> 
        getPayrollDayNotesList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
     */
    HrHr1Data.HR1PayrollDayNoteRecord getPayrollDayNotes(int index);
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
     */
    int getPayrollDayNotesCount();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
     */
    java.util.List<? extends HrHr1Data.HR1PayrollDayNoteRecordOrBuilder> 
        getPayrollDayNotesOrBuilderList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
     */
    HrHr1Data.HR1PayrollDayNoteRecordOrBuilder getPayrollDayNotesOrBuilder(
        int index);

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
     */
    java.util.List<HrHr1Data.HR1UserDayItemRecord> 
        getUserDayItemsList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
     */
    HrHr1Data.HR1UserDayItemRecord getUserDayItems(int index);
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
     */
    int getUserDayItemsCount();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
     */
    java.util.List<? extends HrHr1Data.HR1UserDayItemRecordOrBuilder> 
        getUserDayItemsOrBuilderList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
     */
    HrHr1Data.HR1UserDayItemRecordOrBuilder getUserDayItemsOrBuilder(
        int index);

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
     */
    java.util.List<HrHr1Data.HR1PayrollDayItemRecord> 
        getPayrollDayItemsList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
     */
    HrHr1Data.HR1PayrollDayItemRecord getPayrollDayItems(int index);
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
     */
    int getPayrollDayItemsCount();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
     */
    java.util.List<? extends HrHr1Data.HR1PayrollDayItemRecordOrBuilder> 
        getPayrollDayItemsOrBuilderList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
     */
    HrHr1Data.HR1PayrollDayItemRecordOrBuilder getPayrollDayItemsOrBuilder(
        int index);

    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
     */
    java.util.List<HrHr1Data.HR1ExpenseReportItemRecord> 
        getExpenseReportItemsList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
     */
    HrHr1Data.HR1ExpenseReportItemRecord getExpenseReportItems(int index);
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
     */
    int getExpenseReportItemsCount();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
     */
    java.util.List<? extends HrHr1Data.HR1ExpenseReportItemRecordOrBuilder> 
        getExpenseReportItemsOrBuilderList();
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
     */
    HrHr1Data.HR1ExpenseReportItemRecordOrBuilder getExpenseReportItemsOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code com.renvalor.hrprotobuf.hr1.GetDayDataResponse}
   */
  public static final class GetDayDataResponse extends
      GeneratedMessageV3 implements
      GetDayDataResponseOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use GetDayDataResponse.newBuilder() to construct.
    private GetDayDataResponse(GeneratedMessageV3.Builder<?> builder) {
      // Used by Builder.buildPartial. The superclass constructor takes the builder's unknown
      // fields, and buildPartial then assigns each known field directly on the new instance.
      super(builder);
    }
    /**
     * Starts every repeated field as the shared immutable empty list, so a default or freshly
     * parsed message never holds a null list and the getters can call size() and get() without
     * checks. response_ stays null, which hasResponse reports as absent.
     */
    private GetDayDataResponse() {
      dayHeaders_ = Collections.emptyList();
      payrollDayNotes_ = Collections.emptyList();
      userDayItems_ = Collections.emptyList();
      payrollDayItems_ = Collections.emptyList();
      expenseReportItems_ = Collections.emptyList();
    }

    /**
     * Reflective factory the runtime calls to get a blank instance; the parameter only keeps this
     * signature distinct from other overloads.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new GetDayDataResponse();
    }

    /**
     * Returns the fields captured during parsing, or carried over from a builder, whose numbers
     * this message does not know; writeTo, getSerializedSize, equals and hashCode all include
     * them.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Streaming parse constructor, reached only through PARSER.parsePartialFrom. It starts from
     * the empty defaults via this(), reads tags until the input ends, and dispatches each tag to a
     * field. Its finally block freezes whatever lists were filled, so even a message abandoned by
     * an exception partway through holds unmodifiable lists.
     */
    private GetDayDataResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // The registry is passed on to every nested readMessage call, so a null registry is rejected
      // here before any bytes are read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Local bits recording which repeated fields already have a fresh ArrayList during this
      // parse: 0x01 day headers, 0x02 payroll notes, 0x04 user items, 0x08 payroll items, 0x10
      // expense items. The finally block uses the same bits to decide which lists to wrap.
      int mutable_bitField0_ = 0;
      // Collects fields with unrecognised numbers so they survive a parse and re-serialize round
      // trip instead of being dropped.
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        // Runs until readTag reports end of input or parseUnknownField returns false, which tells
        // the loop to stop at that tag.
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 once the input is exhausted; this is the normal way the loop ends.
            case 0:
              done = true;
              break;
            // A tag packs the field number and the wire type as (number << 3) | type. Field 1 with
            // type 2 (length-delimited) gives (1 << 3) | 2 = 10. The list cases follow the same
            // rule: field 2 gives 18 and field 6 gives (6 << 3) | 2 = 50.
            case 10: {
              WebServiceResponses.WebServiceResponseCrc.Builder subBuilder = null;
              // If field 1 has already appeared, its value is kept in a builder so the new
              // occurrence can be merged into it. Repeated occurrences of a singular message field
              // are merged rather than replaced.
              if (response_ != null) {
                subBuilder = response_.toBuilder();
              }
              response_ = input.readMessage(WebServiceResponses.WebServiceResponseCrc.parser(), extensionRegistry);
              if (subBuilder != null) {
                // After the merge, fields set only in the earlier occurrence survive and fields
                // set in the later one override them. buildPartial is used because no
                // initialization check is applied at this point.
                subBuilder.mergeFrom(response_);
                response_ = subBuilder.buildPartial();
              }

              break;
            }
            case 18: {
              // The ArrayList is allocated only when the first element arrives, so a message with
              // no entries for this field keeps the shared empty list. Elements are appended in
              // wire order, so list order matches the order in the input.
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                dayHeaders_ = new ArrayList<HrHr1Data.HR1DayHeadRecord>();
                mutable_bitField0_ |= 0x00000001;
              }
              dayHeaders_.add(
                  input.readMessage(HrHr1Data.HR1DayHeadRecord.parser(), extensionRegistry));
              break;
            }
            case 26: {
              if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                payrollDayNotes_ = new ArrayList<HrHr1Data.HR1PayrollDayNoteRecord>();
                mutable_bitField0_ |= 0x00000002;
              }
              payrollDayNotes_.add(
                  input.readMessage(HrHr1Data.HR1PayrollDayNoteRecord.parser(), extensionRegistry));
              break;
            }
            case 34: {
              if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                userDayItems_ = new ArrayList<HrHr1Data.HR1UserDayItemRecord>();
                mutable_bitField0_ |= 0x00000004;
              }
              userDayItems_.add(
                  input.readMessage(HrHr1Data.HR1UserDayItemRecord.parser(), extensionRegistry));
              break;
            }
            case 42: {
              if (!((mutable_bitField0_ & 0x00000008) != 0)) {
                payrollDayItems_ = new ArrayList<HrHr1Data.HR1PayrollDayItemRecord>();
                mutable_bitField0_ |= 0x00000008;
              }
              payrollDayItems_.add(
                  input.readMessage(HrHr1Data.HR1PayrollDayItemRecord.parser(), extensionRegistry));
              break;
            }
            case 50: {
              if (!((mutable_bitField0_ & 0x00000010) != 0)) {
                expenseReportItems_ = new ArrayList<HrHr1Data.HR1ExpenseReportItemRecord>();
                mutable_bitField0_ |= 0x00000010;
              }
              expenseReportItems_.add(
                  input.readMessage(HrHr1Data.HR1ExpenseReportItemRecord.parser(), extensionRegistry));
              break;
            }
            // Any tag not matched above goes here. That includes a known field number that arrives
            // with a different wire type, for example field 2 as a varint (tag 16), which is kept
            // as an unknown field.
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
        // Attaches this partly filled instance to the exception so that callers such as
        // Builder.mergeFrom can recover the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped in InvalidProtocolBufferException, the only checked
        // exception this constructor declares, and still carry the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike. Only lists whose bit is set are wrapped; the
        // others still point at the shared immutable empty list and need no wrapping.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          dayHeaders_ = Collections.unmodifiableList(dayHeaders_);
        }
        if (((mutable_bitField0_ & 0x00000002) != 0)) {
          payrollDayNotes_ = Collections.unmodifiableList(payrollDayNotes_);
        }
        if (((mutable_bitField0_ & 0x00000004) != 0)) {
          userDayItems_ = Collections.unmodifiableList(userDayItems_);
        }
        if (((mutable_bitField0_ & 0x00000008) != 0)) {
          payrollDayItems_ = Collections.unmodifiableList(payrollDayItems_);
        }
        if (((mutable_bitField0_ & 0x00000010) != 0)) {
          expenseReportItems_ = Collections.unmodifiableList(expenseReportItems_);
        }
        // The unknown-field set is built last, after all reads have finished.
        this.unknownFields = unknownFields.build();
        // Final hook from the base class, called once reading has stopped.
        makeExtensionsImmutable();
      }
    }
    /**
     * Static access to the message descriptor that the outer class's static block assigns; the
     * reflection-based Message API reads fields through it.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HrWsHr1GetMonthData.internal_static_com_renvalor_hrprotobuf_hr1_GetDayDataResponse_descriptor;
    }

    /**
     * Binds the reflective accessor table to this class and its Builder, so reflective getField
     * and setField calls can find the typed accessor methods.
     */
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return HrWsHr1GetMonthData.internal_static_com_renvalor_hrprotobuf_hr1_GetDayDataResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GetDayDataResponse.class, Builder.class);
    }

    /**
     * Field numbers are exposed as constants, and hashCode mixes them in so that equal contents
     * under different fields hash differently.
     */
    public static final int RESPONSE_FIELD_NUMBER = 1;
    /**
     * Null means absent; no separate presence bit is kept for this field.
     */
    private WebServiceResponses.WebServiceResponseCrc response_;
    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     */
    @Override
    public boolean hasResponse() {
      // Presence means non-null, which is why the parser, buildPartial and clear all use null to
      // mean absent.
      return response_ != null;
    }
    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     */
    @Override
    public WebServiceResponses.WebServiceResponseCrc getResponse() {
      // Never returns null: an absent response reads as the nested type's default instance, so
      // callers must use hasResponse to tell an absent response from an empty one.
      return response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
    }
    /**
     * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
     */
    @Override
    public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
      // The immutable message has no nested builder, so its OrBuilder view is the message itself.
      return getResponse();
    }

    public static final int DAY_HEADERS_FIELD_NUMBER = 2;
    /**
     * Set by the no-arg constructor, the parser or buildPartial. The getters below return this
     * reference directly without copying, so a caller receives the message's own storage.
     */
    private List<HrHr1Data.HR1DayHeadRecord> dayHeaders_;
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
     */
    @Override
    public List<HrHr1Data.HR1DayHeadRecord> getDayHeadersList() {
      return dayHeaders_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
     */
    @Override
    public List<? extends HrHr1Data.HR1DayHeadRecordOrBuilder> 
        getDayHeadersOrBuilderList() {
      // Same list under a wider element type; each element is also a record OrBuilder, so no
      // conversion is needed.
      return dayHeaders_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
     */
    @Override
    public int getDayHeadersCount() {
      // Read on every loop of writeTo, getSerializedSize and hashCode; the empty default makes it
      // 0 rather than failing.
      return dayHeaders_.size();
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
     */
    @Override
    public HrHr1Data.HR1DayHeadRecord getDayHeaders(int index) {
      // Bounds are checked by List.get, so an index outside 0 to count-1 throws
      // IndexOutOfBoundsException.
      return dayHeaders_.get(index);
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
     */
    @Override
    public HrHr1Data.HR1DayHeadRecordOrBuilder getDayHeadersOrBuilder(
        int index) {
      return dayHeaders_.get(index);
    }

    /**
     * Field 3. It uses the same storage and getters as field 2, and bit 0x02 guards it in both the
     * parser and the builder.
     */
    public static final int PAYROLL_DAY_NOTES_FIELD_NUMBER = 3;
    private List<HrHr1Data.HR1PayrollDayNoteRecord> payrollDayNotes_;
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
     */
    @Override
    public List<HrHr1Data.HR1PayrollDayNoteRecord> getPayrollDayNotesList() {
      return payrollDayNotes_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
     */
    @Override
    public List<? extends HrHr1Data.HR1PayrollDayNoteRecordOrBuilder> 
        getPayrollDayNotesOrBuilderList() {
      return payrollDayNotes_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
     */
    @Override
    public int getPayrollDayNotesCount() {
      return payrollDayNotes_.size();
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
     */
    @Override
    public HrHr1Data.HR1PayrollDayNoteRecord getPayrollDayNotes(int index) {
      return payrollDayNotes_.get(index);
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
     */
    @Override
    public HrHr1Data.HR1PayrollDayNoteRecordOrBuilder getPayrollDayNotesOrBuilder(
        int index) {
      return payrollDayNotes_.get(index);
    }

    /**
     * Field 4, guarded by bit 0x04. Storage and access are the same as for the other lists.
     */
    public static final int USER_DAY_ITEMS_FIELD_NUMBER = 4;
    private List<HrHr1Data.HR1UserDayItemRecord> userDayItems_;
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
     */
    @Override
    public List<HrHr1Data.HR1UserDayItemRecord> getUserDayItemsList() {
      return userDayItems_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
     */
    @Override
    public List<? extends HrHr1Data.HR1UserDayItemRecordOrBuilder> 
        getUserDayItemsOrBuilderList() {
      return userDayItems_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
     */
    @Override
    public int getUserDayItemsCount() {
      return userDayItems_.size();
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
     */
    @Override
    public HrHr1Data.HR1UserDayItemRecord getUserDayItems(int index) {
      return userDayItems_.get(index);
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
     */
    @Override
    public HrHr1Data.HR1UserDayItemRecordOrBuilder getUserDayItemsOrBuilder(
        int index) {
      return userDayItems_.get(index);
    }

    /**
     * Field 5, guarded by bit 0x08 in the parser and the builder.
     */
    public static final int PAYROLL_DAY_ITEMS_FIELD_NUMBER = 5;
    private List<HrHr1Data.HR1PayrollDayItemRecord> payrollDayItems_;
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
     */
    @Override
    public List<HrHr1Data.HR1PayrollDayItemRecord> getPayrollDayItemsList() {
      return payrollDayItems_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
     */
    @Override
    public List<? extends HrHr1Data.HR1PayrollDayItemRecordOrBuilder> 
        getPayrollDayItemsOrBuilderList() {
      return payrollDayItems_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
     */
    @Override
    public int getPayrollDayItemsCount() {
      return payrollDayItems_.size();
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
     */
    @Override
    public HrHr1Data.HR1PayrollDayItemRecord getPayrollDayItems(int index) {
      return payrollDayItems_.get(index);
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
     */
    @Override
    public HrHr1Data.HR1PayrollDayItemRecordOrBuilder getPayrollDayItemsOrBuilder(
        int index) {
      return payrollDayItems_.get(index);
    }

    /**
     * Field 6, the highest field number, guarded by bit 0x10. writeTo emits it last, before
     * unknown fields.
     */
    public static final int EXPENSE_REPORT_ITEMS_FIELD_NUMBER = 6;
    private List<HrHr1Data.HR1ExpenseReportItemRecord> expenseReportItems_;
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
     */
    @Override
    public List<HrHr1Data.HR1ExpenseReportItemRecord> getExpenseReportItemsList() {
      return expenseReportItems_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
     */
    @Override
    public List<? extends HrHr1Data.HR1ExpenseReportItemRecordOrBuilder> 
        getExpenseReportItemsOrBuilderList() {
      return expenseReportItems_;
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
     */
    @Override
    public int getExpenseReportItemsCount() {
      return expenseReportItems_.size();
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
     */
    @Override
    public HrHr1Data.HR1ExpenseReportItemRecord getExpenseReportItems(int index) {
      return expenseReportItems_.get(index);
    }
    /**
     * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
     */
    @Override
    public HrHr1Data.HR1ExpenseReportItemRecordOrBuilder getExpenseReportItemsOrBuilder(
        int index) {
      return expenseReportItems_.get(index);
    }

    /**
     * Three-state cache: -1 means not yet computed, 0 means known false, 1 means known true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      // No field is checked, so nothing can make the result false. The first call stores 1 and
      // every later call returns true from the cache; nothing in this class stores 0.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in ascending field-number order, followed by unknown fields. getSerializedSize
     * must count exactly the same parts, or the length prefix written by an enclosing message
     * would not match the bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Only a non-null response is written. A response set to an empty message still writes field
      // 1 with zero length, so its presence survives a round trip.
      if (response_ != null) {
        output.writeMessage(1, getResponse());
      }
      // Each element is written as its own tag plus length plus body. Message fields are never
      // packed, so three headers produce three separate field-2 records.
      for (int i = 0; i < dayHeaders_.size(); i++) {
        output.writeMessage(2, dayHeaders_.get(i));
      }
      for (int i = 0; i < payrollDayNotes_.size(); i++) {
        output.writeMessage(3, payrollDayNotes_.get(i));
      }
      for (int i = 0; i < userDayItems_.size(); i++) {
        output.writeMessage(4, userDayItems_.get(i));
      }
      for (int i = 0; i < payrollDayItems_.size(); i++) {
        output.writeMessage(5, payrollDayItems_.get(i));
      }
      for (int i = 0; i < expenseReportItems_.size(); i++) {
        output.writeMessage(6, expenseReportItems_.get(i));
      }
      // Unknown fields from parsing are written back unchanged, so data this class does not
      // understand is relayed intact.
      unknownFields.writeTo(output);
    }

    /**
     * The result is cached in memoizedSize, which is valid because the message does not change
     * after construction.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      // -1 is the base class's "not computed" marker, so a computed size of 0 is still cached.
      if (size != -1) return size;

      size = 0;
      // computeMessageSize counts the tag, the varint length prefix and the body. Example: a
      // response whose body is 5 bytes costs 1 tag byte + 1 length byte + 5 = 7 bytes.
      if (response_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getResponse());
      }
      for (int i = 0; i < dayHeaders_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, dayHeaders_.get(i));
      }
      for (int i = 0; i < payrollDayNotes_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, payrollDayNotes_.get(i));
      }
      for (int i = 0; i < userDayItems_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, userDayItems_.get(i));
      }
      for (int i = 0; i < payrollDayItems_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(5, payrollDayItems_.get(i));
      }
      for (int i = 0; i < expenseReportItems_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(6, expenseReportItems_.get(i));
      }
      // Unknown fields are counted so that the total equals what writeTo emits.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Value equality over all six fields plus unknown fields. Lists are compared element by
     * element in order, so the same records in a different order are not equal.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // An object of another type is passed to the base class's reflective comparison instead of
      // being rejected here.
      if (!(obj instanceof GetDayDataResponse)) {
        return super.equals(obj);
      }
      GetDayDataResponse other = (GetDayDataResponse) obj;

      // Presence is compared first, so an absent response and one set to the default instance are
      // unequal, even though getResponse returns equal values for both.
      if (hasResponse() != other.hasResponse()) return false;
      if (hasResponse()) {
        if (!getResponse()
            .equals(other.getResponse())) return false;
      }
      if (!getDayHeadersList()
          .equals(other.getDayHeadersList())) return false;
      if (!getPayrollDayNotesList()
          .equals(other.getPayrollDayNotesList())) return false;
      if (!getUserDayItemsList()
          .equals(other.getUserDayItemsList())) return false;
      if (!getPayrollDayItemsList()
          .equals(other.getPayrollDayItemsList())) return false;
      if (!getExpenseReportItemsList()
          .equals(other.getExpenseReportItemsList())) return false;
      // Unknown fields count too, so two messages with the same known fields but different
      // unrecognised data are not equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Memoized hash that is consistent with equals. Each field contributes only when present or
     * non-empty, and its field number is mixed in before its value.
     */
    @Override
    public int hashCode() {
      // 0 means not yet computed, so a hash that happens to be 0 is simply recomputed on each
      // call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Example with only a response set: h = 19*41 + d = 779 + d, where d is the descriptor hash;
      // then h = 37*h + 1; then h = 53*h + r, where r is the response hash; finally h = 29*h + u,
      // where u is the unknown-field hash. All steps use wrapping int arithmetic.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasResponse()) {
        hash = (37 * hash) + RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getResponse().hashCode();
      }
      // An empty list adds nothing, matching equals, where two empty lists compare equal.
      if (getDayHeadersCount() > 0) {
        hash = (37 * hash) + DAY_HEADERS_FIELD_NUMBER;
        hash = (53 * hash) + getDayHeadersList().hashCode();
      }
      if (getPayrollDayNotesCount() > 0) {
        hash = (37 * hash) + PAYROLL_DAY_NOTES_FIELD_NUMBER;
        hash = (53 * hash) + getPayrollDayNotesList().hashCode();
      }
      if (getUserDayItemsCount() > 0) {
        hash = (37 * hash) + USER_DAY_ITEMS_FIELD_NUMBER;
        hash = (53 * hash) + getUserDayItemsList().hashCode();
      }
      if (getPayrollDayItemsCount() > 0) {
        hash = (37 * hash) + PAYROLL_DAY_ITEMS_FIELD_NUMBER;
        hash = (53 * hash) + getPayrollDayItemsList().hashCode();
      }
      if (getExpenseReportItemsCount() > 0) {
        hash = (37 * hash) + EXPENSE_REPORT_ITEMS_FIELD_NUMBER;
        hash = (53 * hash) + getExpenseReportItemsList().hashCode();
      }
      // Unknown fields are mixed in last, mirroring their part in equals.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every byte-oriented overload delegates to PARSER, which runs the streaming constructor and
     * reports malformed input as InvalidProtocolBufferException.
     */
    public static GetDayDataResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    /**
     * The registry is passed down to every nested readMessage call made while parsing.
     */
    public static GetDayDataResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetDayDataResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetDayDataResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetDayDataResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetDayDataResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through parseWithIOException, so real I/O errors reach the caller as
     * IOException rather than as protocol errors.
     */
    public static GetDayDataResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetDayDataResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * written back to back on one stream. It returns null when the stream is already at its end.
     */
    public static GetDayDataResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static GetDayDataResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * For a CodedInputStream the caller has already positioned; the message ends at the stream's
     * current limit or at the end of its data.
     */
    public static GetDayDataResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetDayDataResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Instance form of newBuilder, used by the generic Message API.
     */
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * DEFAULT_INSTANCE.toBuilder() yields a fresh empty Builder, because toBuilder skips the merge
     * for the default instance.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype into a new builder through mergeFrom; its lists are shared by reference
     * until the builder first changes them.
     */
    public static Builder newBuilder(GetDayDataResponse prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so it skips mergeFrom; any other instance is
      // merged into a new empty builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder tied to a parent builder, used when this message is edited as a nested
     * field; changes reach the parent through onChanged.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.renvalor.hrprotobuf.hr1.GetDayDataResponse}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        GetDayDataResponseOrBuilder {
      /**
       * Same descriptor as the message's getDescriptor, exposed statically on the builder as well.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return HrWsHr1GetMonthData.internal_static_com_renvalor_hrprotobuf_hr1_GetDayDataResponse_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return HrWsHr1GetMonthData.internal_static_com_renvalor_hrprotobuf_hr1_GetDayDataResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                GetDayDataResponse.class, Builder.class);
      }

      // Construct using HrWsHr1GetMonthData.GetDayDataResponse.newBuilder()
      private Builder() {
        // Builders are obtained only through newBuilder, toBuilder or newBuilderForType.
        maybeForceBuilderInitialization();
      }

      /**
       * The parent link lets changes made here mark the enclosing builder as changed.
       */
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * alwaysUseFieldBuilders is normally false, and lists stay plain until a nested builder is
       * requested. When the runtime's testing switch sets it, all five repeated field builders are
       * created here at construction. The response field builder is not forced.
       */
      private void maybeForceBuilderInitialization() {
        if (GetDayDataResponse.alwaysUseFieldBuilders) {
          getDayHeadersFieldBuilder();
          getPayrollDayNotesFieldBuilder();
          getUserDayItemsFieldBuilder();
          getPayrollDayItemsFieldBuilder();
          getExpenseReportItemsFieldBuilder();
        }
      }
      /**
       * Resets every field to its default. A list held inside a field builder is cleared there and
       * the builder stays in place. A plain list is replaced by the shared empty list and its
       * ownership bit dropped, so the next write allocates a new list.
       */
      @Override
      public Builder clear() {
        super.clear();
        // Both branches set response_ to null; the builder branch also discards the nested
        // SingleFieldBuilderV3, so hasResponse returns false afterwards either way.
        if (responseBuilder_ == null) {
          response_ = null;
        } else {
          response_ = null;
          responseBuilder_ = null;
        }
        // Replacing the list rather than clearing it in place matters because the current list may
        // be shared with an already built message.
        if (dayHeadersBuilder_ == null) {
          dayHeaders_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          dayHeadersBuilder_.clear();
        }
        if (payrollDayNotesBuilder_ == null) {
          payrollDayNotes_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          payrollDayNotesBuilder_.clear();
        }
        if (userDayItemsBuilder_ == null) {
          userDayItems_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          userDayItemsBuilder_.clear();
        }
        if (payrollDayItemsBuilder_ == null) {
          payrollDayItems_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          payrollDayItemsBuilder_.clear();
        }
        if (expenseReportItemsBuilder_ == null) {
          expenseReportItems_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          expenseReportItemsBuilder_.clear();
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return HrWsHr1GetMonthData.internal_static_com_renvalor_hrprotobuf_hr1_GetDayDataResponse_descriptor;
      }

      /**
       * Gives the Message API a blank instance of the type this builder produces.
       */
      @Override
      public GetDayDataResponse getDefaultInstanceForType() {
        return GetDayDataResponse.getDefaultInstance();
      }

      /**
       * The message's isInitialized is constant true, so this check never throws, and build
       * returns the same result as buildPartial.
       */
      @Override
      public GetDayDataResponse build() {
        GetDayDataResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Moves each field's current value onto a new message. Plain lists are handed over as
       * unmodifiable wrappers and are shared, not copied. Clearing each ownership bit makes the
       * builder copy the list before its next change, so later edits here cannot alter the message
       * just built.
       */
      @Override
      public GetDayDataResponse buildPartial() {
        GetDayDataResponse result = new GetDayDataResponse(this);
        // With a nested field builder, its build() supplies the value; otherwise the stored
        // message is handed over, or null if absent.
        if (responseBuilder_ == null) {
          result.response_ = response_;
        } else {
          result.response_ = responseBuilder_.build();
        }
        if (dayHeadersBuilder_ == null) {
          // Example: after addDayHeaders, bit 0x01 is set and dayHeaders_ is a private ArrayList.
          // Here it becomes an unmodifiable wrapper and the bit clears, so the next addDayHeaders
          // first copies it into a new ArrayList.
          if (((bitField0_ & 0x00000001) != 0)) {
            dayHeaders_ = Collections.unmodifiableList(dayHeaders_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.dayHeaders_ = dayHeaders_;
        } else {
          result.dayHeaders_ = dayHeadersBuilder_.build();
        }
        if (payrollDayNotesBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0)) {
            payrollDayNotes_ = Collections.unmodifiableList(payrollDayNotes_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.payrollDayNotes_ = payrollDayNotes_;
        } else {
          result.payrollDayNotes_ = payrollDayNotesBuilder_.build();
        }
        if (userDayItemsBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0)) {
            userDayItems_ = Collections.unmodifiableList(userDayItems_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.userDayItems_ = userDayItems_;
        } else {
          result.userDayItems_ = userDayItemsBuilder_.build();
        }
        if (payrollDayItemsBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0)) {
            payrollDayItems_ = Collections.unmodifiableList(payrollDayItems_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.payrollDayItems_ = payrollDayItems_;
        } else {
          result.payrollDayItems_ = payrollDayItemsBuilder_.build();
        }
        if (expenseReportItemsBuilder_ == null) {
          if (((bitField0_ & 0x00000010) != 0)) {
            expenseReportItems_ = Collections.unmodifiableList(expenseReportItems_);
            bitField0_ = (bitField0_ & ~0x00000010);
          }
          result.expenseReportItems_ = expenseReportItems_;
        } else {
          result.expenseReportItems_ = expenseReportItemsBuilder_.build();
        }
        // Marks the builder as built, so later edits notify the parent builder again.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * These reflective overrides only forward to the base class, which finds the typed accessors
       * through the field accessor table.
       */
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
      /**
       * A message of this exact class takes the typed, field-by-field path; any other Message goes
       * through the base class's reflective merge.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof GetDayDataResponse) {
          return mergeFrom((GetDayDataResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merge rules: a present response is merged into the current one, each list from other is
       * appended after the existing entries, and unknown fields are merged.
       */
      public Builder mergeFrom(GetDayDataResponse other) {
        // Merging the default instance changes nothing, so the method returns at once without
        // calling onChanged.
        if (other == GetDayDataResponse.getDefaultInstance()) return this;
        if (other.hasResponse()) {
          mergeResponse(other.getResponse());
        }
        // Without a field builder, an empty local list adopts other's list by reference and clears
        // the ownership bit, so nothing is copied unless this builder later writes to it. A
        // non-empty local list is made private and then extended.
        if (dayHeadersBuilder_ == null) {
          if (!other.dayHeaders_.isEmpty()) {
            if (dayHeaders_.isEmpty()) {
              dayHeaders_ = other.dayHeaders_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // If the list is still shared (bit clear), it is copied into a new ArrayList first,
              // so appended entries never reach the list owned by other.
              ensureDayHeadersIsMutable();
              dayHeaders_.addAll(other.dayHeaders_);
            }
            onChanged();
          }
        } else {
          // With a field builder, an empty one is disposed of and other's list is adopted by
          // reference. A new field builder is created right away only when alwaysUseFieldBuilders
          // is set. A non-empty field builder instead appends other's messages inside itself.
          if (!other.dayHeaders_.isEmpty()) {
            if (dayHeadersBuilder_.isEmpty()) {
              dayHeadersBuilder_.dispose();
              dayHeadersBuilder_ = null;
              dayHeaders_ = other.dayHeaders_;
              bitField0_ = (bitField0_ & ~0x00000001);
              dayHeadersBuilder_ = 
                GetDayDataResponse.alwaysUseFieldBuilders ?
                   getDayHeadersFieldBuilder() : null;
            } else {
              dayHeadersBuilder_.addAllMessages(other.dayHeaders_);
            }
          }
        }
        // Same adopt-or-append merge for field 3, using bit 0x02.
        if (payrollDayNotesBuilder_ == null) {
          if (!other.payrollDayNotes_.isEmpty()) {
            if (payrollDayNotes_.isEmpty()) {
              payrollDayNotes_ = other.payrollDayNotes_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensurePayrollDayNotesIsMutable();
              payrollDayNotes_.addAll(other.payrollDayNotes_);
            }
            onChanged();
          }
        } else {
          if (!other.payrollDayNotes_.isEmpty()) {
            if (payrollDayNotesBuilder_.isEmpty()) {
              payrollDayNotesBuilder_.dispose();
              payrollDayNotesBuilder_ = null;
              payrollDayNotes_ = other.payrollDayNotes_;
              bitField0_ = (bitField0_ & ~0x00000002);
              payrollDayNotesBuilder_ = 
                GetDayDataResponse.alwaysUseFieldBuilders ?
                   getPayrollDayNotesFieldBuilder() : null;
            } else {
              payrollDayNotesBuilder_.addAllMessages(other.payrollDayNotes_);
            }
          }
        }
        // Same merge for field 4 with bit 0x04; entries from other keep their order after the
        // existing ones.
        if (userDayItemsBuilder_ == null) {
          if (!other.userDayItems_.isEmpty()) {
            if (userDayItems_.isEmpty()) {
              userDayItems_ = other.userDayItems_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureUserDayItemsIsMutable();
              userDayItems_.addAll(other.userDayItems_);
            }
            onChanged();
          }
        } else {
          if (!other.userDayItems_.isEmpty()) {
            if (userDayItemsBuilder_.isEmpty()) {
              userDayItemsBuilder_.dispose();
              userDayItemsBuilder_ = null;
              userDayItems_ = other.userDayItems_;
              bitField0_ = (bitField0_ & ~0x00000004);
              userDayItemsBuilder_ = 
                GetDayDataResponse.alwaysUseFieldBuilders ?
                   getUserDayItemsFieldBuilder() : null;
            } else {
              userDayItemsBuilder_.addAllMessages(other.userDayItems_);
            }
          }
        }
        // Same merge for field 5 with bit 0x08.
        if (payrollDayItemsBuilder_ == null) {
          if (!other.payrollDayItems_.isEmpty()) {
            if (payrollDayItems_.isEmpty()) {
              payrollDayItems_ = other.payrollDayItems_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensurePayrollDayItemsIsMutable();
              payrollDayItems_.addAll(other.payrollDayItems_);
            }
            onChanged();
          }
        } else {
          if (!other.payrollDayItems_.isEmpty()) {
            if (payrollDayItemsBuilder_.isEmpty()) {
              payrollDayItemsBuilder_.dispose();
              payrollDayItemsBuilder_ = null;
              payrollDayItems_ = other.payrollDayItems_;
              bitField0_ = (bitField0_ & ~0x00000008);
              payrollDayItemsBuilder_ = 
                GetDayDataResponse.alwaysUseFieldBuilders ?
                   getPayrollDayItemsFieldBuilder() : null;
            } else {
              payrollDayItemsBuilder_.addAllMessages(other.payrollDayItems_);
            }
          }
        }
        // Same merge for field 6 with bit 0x10, the last list handled.
        if (expenseReportItemsBuilder_ == null) {
          if (!other.expenseReportItems_.isEmpty()) {
            if (expenseReportItems_.isEmpty()) {
              expenseReportItems_ = other.expenseReportItems_;
              bitField0_ = (bitField0_ & ~0x00000010);
            } else {
              ensureExpenseReportItemsIsMutable();
              expenseReportItems_.addAll(other.expenseReportItems_);
            }
            onChanged();
          }
        } else {
          if (!other.expenseReportItems_.isEmpty()) {
            if (expenseReportItemsBuilder_.isEmpty()) {
              expenseReportItemsBuilder_.dispose();
              expenseReportItemsBuilder_ = null;
              expenseReportItems_ = other.expenseReportItems_;
              bitField0_ = (bitField0_ & ~0x00000010);
              expenseReportItemsBuilder_ = 
                GetDayDataResponse.alwaysUseFieldBuilders ?
                   getExpenseReportItemsFieldBuilder() : null;
            } else {
              expenseReportItemsBuilder_.addAllMessages(other.expenseReportItems_);
            }
          }
        }
        // Unknown fields from other are merged after the known fields, and the final onChanged
        // notifies any parent builder once more.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * No field is checked, so the builder always reports itself ready to build.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses the stream into a temporary message and then merges that message into this builder.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        GetDayDataResponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error, the partial message attached by the constructor is recovered and
          // still merged in the finally block, so this builder keeps every field read before the
          // failure. The underlying IOException is rethrown when there is one.
          parsedMessage = (GetDayDataResponse) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          // Null only when parsing failed without an attached partial message; in that case
          // nothing is merged.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Ownership bits for the five lists, in the same positions as in the parser (0x01 day
       * headers through 0x10 expense items). A set bit means the list is a private ArrayList this
       * builder may change in place. A clear bit means the list may be shared with a message or be
       * the immutable empty list.
       */
      private int bitField0_;

      /**
       * At most one of response_ and responseBuilder_ holds the value: once the field builder
       * exists, response_ is null and all access goes through the builder.
       */
      private WebServiceResponses.WebServiceResponseCrc response_;
      private SingleFieldBuilderV3<
          WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> responseBuilder_;
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public boolean hasResponse() {
        // Creating the field builder counts as presence, so calling getResponseBuilder on an empty
        // builder makes hasResponse true and the built message will carry a response.
        return responseBuilder_ != null || response_ != null;
      }
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public WebServiceResponses.WebServiceResponseCrc getResponse() {
        // Like the message getter, this never returns null; an absent value reads as the nested
        // type's default instance.
        if (responseBuilder_ == null) {
          return response_ == null ? WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
        } else {
          return responseBuilder_.getMessage();
        }
      }
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public Builder setResponse(WebServiceResponses.WebServiceResponseCrc value) {
        // The null check applies on the plain path; with a field builder, the value goes to its
        // setMessage instead.
        if (responseBuilder_ == null) {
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
          WebServiceResponses.WebServiceResponseCrc.Builder builderForValue) {
        // The given builder is built at call time, so later changes to it do not reach this field.
        if (responseBuilder_ == null) {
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
      public Builder mergeResponse(WebServiceResponses.WebServiceResponseCrc value) {
        // If a response is already present, the new value is merged onto a copy of it, with its
        // set fields overriding. Otherwise the new value is stored as is.
        if (responseBuilder_ == null) {
          if (response_ != null) {
            response_ =
              WebServiceResponses.WebServiceResponseCrc.newBuilder(response_).mergeFrom(value).buildPartial();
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
        // Returns the field to absent; in the builder branch the nested SingleFieldBuilderV3 is
        // dropped too.
        if (responseBuilder_ == null) {
          response_ = null;
          onChanged();
        } else {
          response_ = null;
          responseBuilder_ = null;
        }

        return this;
      }
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public WebServiceResponses.WebServiceResponseCrc.Builder getResponseBuilder() {

        // Returns a mutable nested builder. Getting it creates the field builder, which counts as
        // presence (see hasResponse). onChanged is called because edits made through the returned
        // builder bypass this builder's setters.
        onChanged();
        return getResponseFieldBuilder().getBuilder();
      }
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      public WebServiceResponses.WebServiceResponseCrcOrBuilder getResponseOrBuilder() {
        // Prefers the live nested builder, so callers see edits that have not been built yet.
        if (responseBuilder_ != null) {
          return responseBuilder_.getMessageOrBuilder();
        } else {
          return response_ == null ?
              WebServiceResponses.WebServiceResponseCrc.getDefaultInstance() : response_;
        }
      }
      /**
       * <code>.com.renvalor.commonprotobuf.WebServiceResponseCrc response = 1;</code>
       */
      private SingleFieldBuilderV3<
          WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder> 
          getResponseFieldBuilder() {
        // Creates the single-field builder on first use, seeded with the current value (the
        // default instance if absent). It then gives up response_ by setting it to null. isClean
        // tells the field builder whether the parent still needs change notices.
        if (responseBuilder_ == null) {
          responseBuilder_ = new SingleFieldBuilderV3<
              WebServiceResponses.WebServiceResponseCrc, WebServiceResponses.WebServiceResponseCrc.Builder, WebServiceResponses.WebServiceResponseCrcOrBuilder>(
                  getResponse(),
                  getParentForChildren(),
                  isClean());
          response_ = null;
        }
        return responseBuilder_;
      }

      /**
       * Starts as the shared immutable empty list with bit 0x01 clear, so the first write
       * allocates.
       */
      private List<HrHr1Data.HR1DayHeadRecord> dayHeaders_ = Collections.emptyList();
      /**
       * Copy-on-write guard called before every in-place change. Example: after mergeFrom adopted
       * another message's list, the first addDayHeaders copies it into a new ArrayList and sets
       * 0x01, leaving the other message untouched.
       */
      private void ensureDayHeadersIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          dayHeaders_ = new ArrayList<HrHr1Data.HR1DayHeadRecord>(dayHeaders_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Null until a nested element builder is requested. Once created, dayHeaders_ becomes null
       * and every accessor below goes through this object instead.
       */
      private RepeatedFieldBuilderV3<
          HrHr1Data.HR1DayHeadRecord, HrHr1Data.HR1DayHeadRecord.Builder, HrHr1Data.HR1DayHeadRecordOrBuilder> dayHeadersBuilder_;

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public List<HrHr1Data.HR1DayHeadRecord> getDayHeadersList() {
        // The plain-list branch returns an unmodifiable view, so callers cannot edit the list
        // behind the ownership bit.
        if (dayHeadersBuilder_ == null) {
          return Collections.unmodifiableList(dayHeaders_);
        } else {
          return dayHeadersBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public int getDayHeadersCount() {
        // The count comes from whichever storage is active; only one is in use at a time.
        if (dayHeadersBuilder_ == null) {
          return dayHeaders_.size();
        } else {
          return dayHeadersBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public HrHr1Data.HR1DayHeadRecord getDayHeaders(int index) {
        if (dayHeadersBuilder_ == null) {
          return dayHeaders_.get(index);
        } else {
          return dayHeadersBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public Builder setDayHeaders(
          int index, HrHr1Data.HR1DayHeadRecord value) {
        // Replaces the element at index; List.set rejects an index outside 0 to count-1. On the
        // plain path a null value is refused before the list is made private.
        if (dayHeadersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // Runs before set, so a list shared with a built message is copied rather than modified.
          ensureDayHeadersIsMutable();
          dayHeaders_.set(index, value);
          onChanged();
        } else {
          dayHeadersBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public Builder setDayHeaders(
          int index, HrHr1Data.HR1DayHeadRecord.Builder builderForValue) {
        // builderForValue is built immediately, so the stored element is a snapshot of it at this
        // moment.
        if (dayHeadersBuilder_ == null) {
          ensureDayHeadersIsMutable();
          dayHeaders_.set(index, builderForValue.build());
          onChanged();
        } else {
          dayHeadersBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public Builder addDayHeaders(HrHr1Data.HR1DayHeadRecord value) {
        // Appends at the end; insertion order is kept and is also the order writeTo emits.
        if (dayHeadersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDayHeadersIsMutable();
          dayHeaders_.add(value);
          onChanged();
        } else {
          dayHeadersBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public Builder addDayHeaders(
          int index, HrHr1Data.HR1DayHeadRecord value) {
        // Inserts at index and shifts later entries right; an index equal to the count appends.
        if (dayHeadersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDayHeadersIsMutable();
          dayHeaders_.add(index, value);
          onChanged();
        } else {
          dayHeadersBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public Builder addDayHeaders(
          HrHr1Data.HR1DayHeadRecord.Builder builderForValue) {
        if (dayHeadersBuilder_ == null) {
          ensureDayHeadersIsMutable();
          dayHeaders_.add(builderForValue.build());
          onChanged();
        } else {
          dayHeadersBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public Builder addDayHeaders(
          int index, HrHr1Data.HR1DayHeadRecord.Builder builderForValue) {
        if (dayHeadersBuilder_ == null) {
          ensureDayHeadersIsMutable();
          dayHeaders_.add(index, builderForValue.build());
          onChanged();
        } else {
          dayHeadersBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public Builder addAllDayHeaders(
          Iterable<? extends HrHr1Data.HR1DayHeadRecord> values) {
        // Bulk append through the runtime helper; the list is made private first so the source of
        // an adopted list stays untouched.
        if (dayHeadersBuilder_ == null) {
          ensureDayHeadersIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, dayHeaders_);
          onChanged();
        } else {
          dayHeadersBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public Builder clearDayHeaders() {
        // Replaces the list rather than clearing it, since it may be shared with an already built
        // message.
        if (dayHeadersBuilder_ == null) {
          dayHeaders_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          dayHeadersBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public Builder removeDayHeaders(int index) {
        // Removes the entry and shifts later entries left; bounds follow List.remove.
        if (dayHeadersBuilder_ == null) {
          ensureDayHeadersIsMutable();
          dayHeaders_.remove(index);
          onChanged();
        } else {
          dayHeadersBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public HrHr1Data.HR1DayHeadRecord.Builder getDayHeadersBuilder(
          int index) {
        // Switches the field to builder mode if needed and returns a live builder for one element;
        // edits through it show up in the next build.
        return getDayHeadersFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public HrHr1Data.HR1DayHeadRecordOrBuilder getDayHeadersOrBuilder(
          int index) {
        // Without a field builder, the stored element itself serves as the read-only view.
        if (dayHeadersBuilder_ == null) {
          return dayHeaders_.get(index);  } else {
          return dayHeadersBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public List<? extends HrHr1Data.HR1DayHeadRecordOrBuilder> 
           getDayHeadersOrBuilderList() {
        // In builder mode, the view reflects pending edits made through element builders.
        if (dayHeadersBuilder_ != null) {
          return dayHeadersBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(dayHeaders_);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public HrHr1Data.HR1DayHeadRecord.Builder addDayHeadersBuilder() {
        // Appends a new element set to the record type's default instance and returns its builder
        // for filling in place.
        return getDayHeadersFieldBuilder().addBuilder(
            HrHr1Data.HR1DayHeadRecord.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public HrHr1Data.HR1DayHeadRecord.Builder addDayHeadersBuilder(
          int index) {
        // Same as above, but inserts the new default element at index.
        return getDayHeadersFieldBuilder().addBuilder(
            index, HrHr1Data.HR1DayHeadRecord.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1DayHeadRecord day_headers = 2;</code>
       */
      public List<HrHr1Data.HR1DayHeadRecord.Builder> 
           getDayHeadersBuilderList() {
        // Live list of element builders; asking for it switches the whole field to builder mode.
        return getDayHeadersFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          HrHr1Data.HR1DayHeadRecord, HrHr1Data.HR1DayHeadRecord.Builder, HrHr1Data.HR1DayHeadRecordOrBuilder> 
          getDayHeadersFieldBuilder() {
        // Creates the repeated field builder from the current list and passes the ownership bit,
        // telling it whether the list may be changed in place or must be copied first. It then
        // sets dayHeaders_ to null so the builder is the only storage.
        if (dayHeadersBuilder_ == null) {
          dayHeadersBuilder_ = new RepeatedFieldBuilderV3<
              HrHr1Data.HR1DayHeadRecord, HrHr1Data.HR1DayHeadRecord.Builder, HrHr1Data.HR1DayHeadRecordOrBuilder>(
                  dayHeaders_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          dayHeaders_ = null;
        }
        return dayHeadersBuilder_;
      }

      /**
       * Storage for field 3, with the same life cycle as the day-header list and keyed to bit
       * 0x02.
       */
      private List<HrHr1Data.HR1PayrollDayNoteRecord> payrollDayNotes_ = Collections.emptyList();
      /**
       * Copies a shared notes list once and sets 0x02; later writes go straight to the private
       * copy.
       */
      private void ensurePayrollDayNotesIsMutable() {
        if (!((bitField0_ & 0x00000002) != 0)) {
          payrollDayNotes_ = new ArrayList<HrHr1Data.HR1PayrollDayNoteRecord>(payrollDayNotes_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Null until requested; afterwards payrollDayNotes_ is null and all access below goes
       * through it.
       */
      private RepeatedFieldBuilderV3<
          HrHr1Data.HR1PayrollDayNoteRecord, HrHr1Data.HR1PayrollDayNoteRecord.Builder, HrHr1Data.HR1PayrollDayNoteRecordOrBuilder> payrollDayNotesBuilder_;

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public List<HrHr1Data.HR1PayrollDayNoteRecord> getPayrollDayNotesList() {
        // Unmodifiable view on the plain path, so outside code cannot change a list that may be
        // shared.
        if (payrollDayNotesBuilder_ == null) {
          return Collections.unmodifiableList(payrollDayNotes_);
        } else {
          return payrollDayNotesBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public int getPayrollDayNotesCount() {
        // Size of whichever storage is active.
        if (payrollDayNotesBuilder_ == null) {
          return payrollDayNotes_.size();
        } else {
          return payrollDayNotesBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public HrHr1Data.HR1PayrollDayNoteRecord getPayrollDayNotes(int index) {
        if (payrollDayNotesBuilder_ == null) {
          return payrollDayNotes_.get(index);
        } else {
          return payrollDayNotesBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public Builder setPayrollDayNotes(
          int index, HrHr1Data.HR1PayrollDayNoteRecord value) {
        // Replaces one note. Null is refused on the plain path, and an out-of-range index fails in
        // List.set after the list is made private.
        if (payrollDayNotesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePayrollDayNotesIsMutable();
          payrollDayNotes_.set(index, value);
          onChanged();
        } else {
          payrollDayNotesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public Builder setPayrollDayNotes(
          int index, HrHr1Data.HR1PayrollDayNoteRecord.Builder builderForValue) {
        // The builder argument is built once here; later edits to it are not seen.
        if (payrollDayNotesBuilder_ == null) {
          ensurePayrollDayNotesIsMutable();
          payrollDayNotes_.set(index, builderForValue.build());
          onChanged();
        } else {
          payrollDayNotesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public Builder addPayrollDayNotes(HrHr1Data.HR1PayrollDayNoteRecord value) {
        // Appends one note after the existing ones.
        if (payrollDayNotesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePayrollDayNotesIsMutable();
          payrollDayNotes_.add(value);
          onChanged();
        } else {
          payrollDayNotesBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public Builder addPayrollDayNotes(
          int index, HrHr1Data.HR1PayrollDayNoteRecord value) {
        // Inserts before the entry currently at index; index equal to the count appends.
        if (payrollDayNotesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePayrollDayNotesIsMutable();
          payrollDayNotes_.add(index, value);
          onChanged();
        } else {
          payrollDayNotesBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public Builder addPayrollDayNotes(
          HrHr1Data.HR1PayrollDayNoteRecord.Builder builderForValue) {
        if (payrollDayNotesBuilder_ == null) {
          ensurePayrollDayNotesIsMutable();
          payrollDayNotes_.add(builderForValue.build());
          onChanged();
        } else {
          payrollDayNotesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public Builder addPayrollDayNotes(
          int index, HrHr1Data.HR1PayrollDayNoteRecord.Builder builderForValue) {
        if (payrollDayNotesBuilder_ == null) {
          ensurePayrollDayNotesIsMutable();
          payrollDayNotes_.add(index, builderForValue.build());
          onChanged();
        } else {
          payrollDayNotesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public Builder addAllPayrollDayNotes(
          Iterable<? extends HrHr1Data.HR1PayrollDayNoteRecord> values) {
        // Makes the list private, then appends every value in iteration order.
        if (payrollDayNotesBuilder_ == null) {
          ensurePayrollDayNotesIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, payrollDayNotes_);
          onChanged();
        } else {
          payrollDayNotesBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public Builder clearPayrollDayNotes() {
        // Drops the list and its bit instead of clearing in place, because a built message may
        // still share it.
        if (payrollDayNotesBuilder_ == null) {
          payrollDayNotes_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          payrollDayNotesBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public Builder removePayrollDayNotes(int index) {
        // Removes one note and shifts later entries down by one.
        if (payrollDayNotesBuilder_ == null) {
          ensurePayrollDayNotesIsMutable();
          payrollDayNotes_.remove(index);
          onChanged();
        } else {
          payrollDayNotesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public HrHr1Data.HR1PayrollDayNoteRecord.Builder getPayrollDayNotesBuilder(
          int index) {
        // Returns a live element builder, switching field 3 to builder mode on first use.
        return getPayrollDayNotesFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public HrHr1Data.HR1PayrollDayNoteRecordOrBuilder getPayrollDayNotesOrBuilder(
          int index) {
        // Plain path returns the stored note itself as the read-only view.
        if (payrollDayNotesBuilder_ == null) {
          return payrollDayNotes_.get(index);  } else {
          return payrollDayNotesBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public List<? extends HrHr1Data.HR1PayrollDayNoteRecordOrBuilder> 
           getPayrollDayNotesOrBuilderList() {
        if (payrollDayNotesBuilder_ != null) {
          return payrollDayNotesBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(payrollDayNotes_);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public HrHr1Data.HR1PayrollDayNoteRecord.Builder addPayrollDayNotesBuilder() {
        // Adds a default-valued note and returns its builder for editing in place.
        return getPayrollDayNotesFieldBuilder().addBuilder(
            HrHr1Data.HR1PayrollDayNoteRecord.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public HrHr1Data.HR1PayrollDayNoteRecord.Builder addPayrollDayNotesBuilder(
          int index) {
        return getPayrollDayNotesFieldBuilder().addBuilder(
            index, HrHr1Data.HR1PayrollDayNoteRecord.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayNoteRecord payroll_day_notes = 3;</code>
       */
      public List<HrHr1Data.HR1PayrollDayNoteRecord.Builder> 
           getPayrollDayNotesBuilderList() {
        // Live builder list for field 3; requesting it switches the field to builder mode.
        return getPayrollDayNotesFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          HrHr1Data.HR1PayrollDayNoteRecord, HrHr1Data.HR1PayrollDayNoteRecord.Builder, HrHr1Data.HR1PayrollDayNoteRecordOrBuilder> 
          getPayrollDayNotesFieldBuilder() {
        // Creates the repeated builder from the current notes list with bit 0x02 as its mutability
        // flag, then sets the plain field to null.
        if (payrollDayNotesBuilder_ == null) {
          payrollDayNotesBuilder_ = new RepeatedFieldBuilderV3<
              HrHr1Data.HR1PayrollDayNoteRecord, HrHr1Data.HR1PayrollDayNoteRecord.Builder, HrHr1Data.HR1PayrollDayNoteRecordOrBuilder>(
                  payrollDayNotes_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          payrollDayNotes_ = null;
        }
        return payrollDayNotesBuilder_;
      }

      /**
       * Storage for field 4; it starts empty and shared, with bit 0x04 clear.
       */
      private List<HrHr1Data.HR1UserDayItemRecord> userDayItems_ = Collections.emptyList();
      /**
       * Copy-on-write for user items: the first write after building or adopting copies the list
       * and sets 0x04.
       */
      private void ensureUserDayItemsIsMutable() {
        if (!((bitField0_ & 0x00000004) != 0)) {
          userDayItems_ = new ArrayList<HrHr1Data.HR1UserDayItemRecord>(userDayItems_);
          bitField0_ |= 0x00000004;
         }
      }

      /**
       * Builder-mode storage for field 4, null until one of the element-builder methods is called.
       */
      private RepeatedFieldBuilderV3<
          HrHr1Data.HR1UserDayItemRecord, HrHr1Data.HR1UserDayItemRecord.Builder, HrHr1Data.HR1UserDayItemRecordOrBuilder> userDayItemsBuilder_;

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public List<HrHr1Data.HR1UserDayItemRecord> getUserDayItemsList() {
        // Read-only view of the user items, from whichever storage is active.
        if (userDayItemsBuilder_ == null) {
          return Collections.unmodifiableList(userDayItems_);
        } else {
          return userDayItemsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public int getUserDayItemsCount() {
        if (userDayItemsBuilder_ == null) {
          return userDayItems_.size();
        } else {
          return userDayItemsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public HrHr1Data.HR1UserDayItemRecord getUserDayItems(int index) {
        // Index bounds follow List.get on the plain path.
        if (userDayItemsBuilder_ == null) {
          return userDayItems_.get(index);
        } else {
          return userDayItemsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public Builder setUserDayItems(
          int index, HrHr1Data.HR1UserDayItemRecord value) {
        // Replaces one user item; a null value is rejected on the plain path.
        if (userDayItemsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUserDayItemsIsMutable();
          userDayItems_.set(index, value);
          onChanged();
        } else {
          userDayItemsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public Builder setUserDayItems(
          int index, HrHr1Data.HR1UserDayItemRecord.Builder builderForValue) {
        if (userDayItemsBuilder_ == null) {
          ensureUserDayItemsIsMutable();
          userDayItems_.set(index, builderForValue.build());
          onChanged();
        } else {
          userDayItemsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public Builder addUserDayItems(HrHr1Data.HR1UserDayItemRecord value) {
        // Appends one user item; insertion order is preserved through writeTo.
        if (userDayItemsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUserDayItemsIsMutable();
          userDayItems_.add(value);
          onChanged();
        } else {
          userDayItemsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public Builder addUserDayItems(
          int index, HrHr1Data.HR1UserDayItemRecord value) {
        // Positional insert that shifts later user items right.
        if (userDayItemsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUserDayItemsIsMutable();
          userDayItems_.add(index, value);
          onChanged();
        } else {
          userDayItemsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public Builder addUserDayItems(
          HrHr1Data.HR1UserDayItemRecord.Builder builderForValue) {
        if (userDayItemsBuilder_ == null) {
          ensureUserDayItemsIsMutable();
          userDayItems_.add(builderForValue.build());
          onChanged();
        } else {
          userDayItemsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public Builder addUserDayItems(
          int index, HrHr1Data.HR1UserDayItemRecord.Builder builderForValue) {
        if (userDayItemsBuilder_ == null) {
          ensureUserDayItemsIsMutable();
          userDayItems_.add(index, builderForValue.build());
          onChanged();
        } else {
          userDayItemsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public Builder addAllUserDayItems(
          Iterable<? extends HrHr1Data.HR1UserDayItemRecord> values) {
        // Bulk append after the list is made private, so an adopted source list is not altered.
        if (userDayItemsBuilder_ == null) {
          ensureUserDayItemsIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, userDayItems_);
          onChanged();
        } else {
          userDayItemsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public Builder clearUserDayItems() {
        // Resets field 4 to the shared empty list and clears bit 0x04, so the next write allocates
        // a new list.
        if (userDayItemsBuilder_ == null) {
          userDayItems_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          userDayItemsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public Builder removeUserDayItems(int index) {
        // Removes the user item at index; later items move down by one.
        if (userDayItemsBuilder_ == null) {
          ensureUserDayItemsIsMutable();
          userDayItems_.remove(index);
          onChanged();
        } else {
          userDayItemsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public HrHr1Data.HR1UserDayItemRecord.Builder getUserDayItemsBuilder(
          int index) {
        // Live builder for one user item; switches field 4 to builder mode.
        return getUserDayItemsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public HrHr1Data.HR1UserDayItemRecordOrBuilder getUserDayItemsOrBuilder(
          int index) {
        if (userDayItemsBuilder_ == null) {
          return userDayItems_.get(index);  } else {
          return userDayItemsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public List<? extends HrHr1Data.HR1UserDayItemRecordOrBuilder> 
           getUserDayItemsOrBuilderList() {
        if (userDayItemsBuilder_ != null) {
          return userDayItemsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(userDayItems_);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public HrHr1Data.HR1UserDayItemRecord.Builder addUserDayItemsBuilder() {
        // Appends a default user item and returns its builder.
        return getUserDayItemsFieldBuilder().addBuilder(
            HrHr1Data.HR1UserDayItemRecord.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public HrHr1Data.HR1UserDayItemRecord.Builder addUserDayItemsBuilder(
          int index) {
        return getUserDayItemsFieldBuilder().addBuilder(
            index, HrHr1Data.HR1UserDayItemRecord.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1UserDayItemRecord user_day_items = 4;</code>
       */
      public List<HrHr1Data.HR1UserDayItemRecord.Builder> 
           getUserDayItemsBuilderList() {
        return getUserDayItemsFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          HrHr1Data.HR1UserDayItemRecord, HrHr1Data.HR1UserDayItemRecord.Builder, HrHr1Data.HR1UserDayItemRecordOrBuilder> 
          getUserDayItemsFieldBuilder() {
        // Converts field 4 to builder mode, passing bit 0x04 so the field builder knows whether it
        // may change the list in place.
        if (userDayItemsBuilder_ == null) {
          userDayItemsBuilder_ = new RepeatedFieldBuilderV3<
              HrHr1Data.HR1UserDayItemRecord, HrHr1Data.HR1UserDayItemRecord.Builder, HrHr1Data.HR1UserDayItemRecordOrBuilder>(
                  userDayItems_,
                  ((bitField0_ & 0x00000004) != 0),
                  getParentForChildren(),
                  isClean());
          userDayItems_ = null;
        }
        return userDayItemsBuilder_;
      }

      /**
       * Storage for field 5, guarded by bit 0x08.
       */
      private List<HrHr1Data.HR1PayrollDayItemRecord> payrollDayItems_ = Collections.emptyList();
      /**
       * Copies a shared payroll-item list on first write and sets 0x08, so a built message or
       * merge source keeps its own list.
       */
      private void ensurePayrollDayItemsIsMutable() {
        if (!((bitField0_ & 0x00000008) != 0)) {
          payrollDayItems_ = new ArrayList<HrHr1Data.HR1PayrollDayItemRecord>(payrollDayItems_);
          bitField0_ |= 0x00000008;
         }
      }

      /**
       * Builder-mode storage for field 5; once created, payrollDayItems_ is null.
       */
      private RepeatedFieldBuilderV3<
          HrHr1Data.HR1PayrollDayItemRecord, HrHr1Data.HR1PayrollDayItemRecord.Builder, HrHr1Data.HR1PayrollDayItemRecordOrBuilder> payrollDayItemsBuilder_;

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public List<HrHr1Data.HR1PayrollDayItemRecord> getPayrollDayItemsList() {
        // Unmodifiable view on the plain path, live builder list otherwise.
        if (payrollDayItemsBuilder_ == null) {
          return Collections.unmodifiableList(payrollDayItems_);
        } else {
          return payrollDayItemsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public int getPayrollDayItemsCount() {
        if (payrollDayItemsBuilder_ == null) {
          return payrollDayItems_.size();
        } else {
          return payrollDayItemsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public HrHr1Data.HR1PayrollDayItemRecord getPayrollDayItems(int index) {
        if (payrollDayItemsBuilder_ == null) {
          return payrollDayItems_.get(index);
        } else {
          return payrollDayItemsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public Builder setPayrollDayItems(
          int index, HrHr1Data.HR1PayrollDayItemRecord value) {
        // Replaces one payroll item; a null value is refused on the plain path.
        if (payrollDayItemsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePayrollDayItemsIsMutable();
          payrollDayItems_.set(index, value);
          onChanged();
        } else {
          payrollDayItemsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public Builder setPayrollDayItems(
          int index, HrHr1Data.HR1PayrollDayItemRecord.Builder builderForValue) {
        if (payrollDayItemsBuilder_ == null) {
          ensurePayrollDayItemsIsMutable();
          payrollDayItems_.set(index, builderForValue.build());
          onChanged();
        } else {
          payrollDayItemsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public Builder addPayrollDayItems(HrHr1Data.HR1PayrollDayItemRecord value) {
        // Appends a payroll item at the end.
        if (payrollDayItemsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePayrollDayItemsIsMutable();
          payrollDayItems_.add(value);
          onChanged();
        } else {
          payrollDayItemsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public Builder addPayrollDayItems(
          int index, HrHr1Data.HR1PayrollDayItemRecord value) {
        // Inserts a payroll item at index; index equal to the count appends.
        if (payrollDayItemsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePayrollDayItemsIsMutable();
          payrollDayItems_.add(index, value);
          onChanged();
        } else {
          payrollDayItemsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public Builder addPayrollDayItems(
          HrHr1Data.HR1PayrollDayItemRecord.Builder builderForValue) {
        if (payrollDayItemsBuilder_ == null) {
          ensurePayrollDayItemsIsMutable();
          payrollDayItems_.add(builderForValue.build());
          onChanged();
        } else {
          payrollDayItemsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public Builder addPayrollDayItems(
          int index, HrHr1Data.HR1PayrollDayItemRecord.Builder builderForValue) {
        if (payrollDayItemsBuilder_ == null) {
          ensurePayrollDayItemsIsMutable();
          payrollDayItems_.add(index, builderForValue.build());
          onChanged();
        } else {
          payrollDayItemsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public Builder addAllPayrollDayItems(
          Iterable<? extends HrHr1Data.HR1PayrollDayItemRecord> values) {
        // Makes the list private, then appends the given items in iteration order.
        if (payrollDayItemsBuilder_ == null) {
          ensurePayrollDayItemsIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, payrollDayItems_);
          onChanged();
        } else {
          payrollDayItemsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public Builder clearPayrollDayItems() {
        // Replaces the payroll-item list with the shared empty list and clears 0x08.
        if (payrollDayItemsBuilder_ == null) {
          payrollDayItems_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          payrollDayItemsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public Builder removePayrollDayItems(int index) {
        // Removes the payroll item at index and shifts the rest down.
        if (payrollDayItemsBuilder_ == null) {
          ensurePayrollDayItemsIsMutable();
          payrollDayItems_.remove(index);
          onChanged();
        } else {
          payrollDayItemsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public HrHr1Data.HR1PayrollDayItemRecord.Builder getPayrollDayItemsBuilder(
          int index) {
        // Live element builder for field 5, switching the field to builder mode on first use.
        return getPayrollDayItemsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public HrHr1Data.HR1PayrollDayItemRecordOrBuilder getPayrollDayItemsOrBuilder(
          int index) {
        if (payrollDayItemsBuilder_ == null) {
          return payrollDayItems_.get(index);  } else {
          return payrollDayItemsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public List<? extends HrHr1Data.HR1PayrollDayItemRecordOrBuilder> 
           getPayrollDayItemsOrBuilderList() {
        if (payrollDayItemsBuilder_ != null) {
          return payrollDayItemsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(payrollDayItems_);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public HrHr1Data.HR1PayrollDayItemRecord.Builder addPayrollDayItemsBuilder() {
        // Appends a default payroll item and returns its builder.
        return getPayrollDayItemsFieldBuilder().addBuilder(
            HrHr1Data.HR1PayrollDayItemRecord.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public HrHr1Data.HR1PayrollDayItemRecord.Builder addPayrollDayItemsBuilder(
          int index) {
        return getPayrollDayItemsFieldBuilder().addBuilder(
            index, HrHr1Data.HR1PayrollDayItemRecord.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1PayrollDayItemRecord payroll_day_items = 5;</code>
       */
      public List<HrHr1Data.HR1PayrollDayItemRecord.Builder> 
           getPayrollDayItemsBuilderList() {
        return getPayrollDayItemsFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          HrHr1Data.HR1PayrollDayItemRecord, HrHr1Data.HR1PayrollDayItemRecord.Builder, HrHr1Data.HR1PayrollDayItemRecordOrBuilder> 
          getPayrollDayItemsFieldBuilder() {
        // Converts field 5 to builder mode using bit 0x08 as the mutability flag, then sets the
        // plain list to null.
        if (payrollDayItemsBuilder_ == null) {
          payrollDayItemsBuilder_ = new RepeatedFieldBuilderV3<
              HrHr1Data.HR1PayrollDayItemRecord, HrHr1Data.HR1PayrollDayItemRecord.Builder, HrHr1Data.HR1PayrollDayItemRecordOrBuilder>(
                  payrollDayItems_,
                  ((bitField0_ & 0x00000008) != 0),
                  getParentForChildren(),
                  isClean());
          payrollDayItems_ = null;
        }
        return payrollDayItemsBuilder_;
      }

      /**
       * Storage for field 6, guarded by bit 0x10.
       */
      private List<HrHr1Data.HR1ExpenseReportItemRecord> expenseReportItems_ = Collections.emptyList();
      /**
       * Copy-on-write for expense items: a shared list is copied once and 0x10 is set.
       */
      private void ensureExpenseReportItemsIsMutable() {
        if (!((bitField0_ & 0x00000010) != 0)) {
          expenseReportItems_ = new ArrayList<HrHr1Data.HR1ExpenseReportItemRecord>(expenseReportItems_);
          bitField0_ |= 0x00000010;
         }
      }

      /**
       * Builder-mode storage for field 6, null until one of the element-builder methods is called.
       */
      private RepeatedFieldBuilderV3<
          HrHr1Data.HR1ExpenseReportItemRecord, HrHr1Data.HR1ExpenseReportItemRecord.Builder, HrHr1Data.HR1ExpenseReportItemRecordOrBuilder> expenseReportItemsBuilder_;

      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public List<HrHr1Data.HR1ExpenseReportItemRecord> getExpenseReportItemsList() {
        // Read-only view of the expense items from whichever storage is active.
        if (expenseReportItemsBuilder_ == null) {
          return Collections.unmodifiableList(expenseReportItems_);
        } else {
          return expenseReportItemsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public int getExpenseReportItemsCount() {
        if (expenseReportItemsBuilder_ == null) {
          return expenseReportItems_.size();
        } else {
          return expenseReportItemsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public HrHr1Data.HR1ExpenseReportItemRecord getExpenseReportItems(int index) {
        if (expenseReportItemsBuilder_ == null) {
          return expenseReportItems_.get(index);
        } else {
          return expenseReportItemsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public Builder setExpenseReportItems(
          int index, HrHr1Data.HR1ExpenseReportItemRecord value) {
        // Replaces one expense item; a null value is refused on the plain path.
        if (expenseReportItemsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureExpenseReportItemsIsMutable();
          expenseReportItems_.set(index, value);
          onChanged();
        } else {
          expenseReportItemsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public Builder setExpenseReportItems(
          int index, HrHr1Data.HR1ExpenseReportItemRecord.Builder builderForValue) {
        if (expenseReportItemsBuilder_ == null) {
          ensureExpenseReportItemsIsMutable();
          expenseReportItems_.set(index, builderForValue.build());
          onChanged();
        } else {
          expenseReportItemsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public Builder addExpenseReportItems(HrHr1Data.HR1ExpenseReportItemRecord value) {
        // Appends an expense item; the order is kept in the built message.
        if (expenseReportItemsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureExpenseReportItemsIsMutable();
          expenseReportItems_.add(value);
          onChanged();
        } else {
          expenseReportItemsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public Builder addExpenseReportItems(
          int index, HrHr1Data.HR1ExpenseReportItemRecord value) {
        // Inserts an expense item at index, shifting later ones right.
        if (expenseReportItemsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureExpenseReportItemsIsMutable();
          expenseReportItems_.add(index, value);
          onChanged();
        } else {
          expenseReportItemsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public Builder addExpenseReportItems(
          HrHr1Data.HR1ExpenseReportItemRecord.Builder builderForValue) {
        if (expenseReportItemsBuilder_ == null) {
          ensureExpenseReportItemsIsMutable();
          expenseReportItems_.add(builderForValue.build());
          onChanged();
        } else {
          expenseReportItemsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public Builder addExpenseReportItems(
          int index, HrHr1Data.HR1ExpenseReportItemRecord.Builder builderForValue) {
        if (expenseReportItemsBuilder_ == null) {
          ensureExpenseReportItemsIsMutable();
          expenseReportItems_.add(index, builderForValue.build());
          onChanged();
        } else {
          expenseReportItemsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public Builder addAllExpenseReportItems(
          Iterable<? extends HrHr1Data.HR1ExpenseReportItemRecord> values) {
        // Makes the list private, then appends every given expense item.
        if (expenseReportItemsBuilder_ == null) {
          ensureExpenseReportItemsIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, expenseReportItems_);
          onChanged();
        } else {
          expenseReportItemsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public Builder clearExpenseReportItems() {
        // Resets field 6 to the shared empty list and clears 0x10.
        if (expenseReportItemsBuilder_ == null) {
          expenseReportItems_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
          onChanged();
        } else {
          expenseReportItemsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public Builder removeExpenseReportItems(int index) {
        // Removes the expense item at index and shifts the rest down.
        if (expenseReportItemsBuilder_ == null) {
          ensureExpenseReportItemsIsMutable();
          expenseReportItems_.remove(index);
          onChanged();
        } else {
          expenseReportItemsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public HrHr1Data.HR1ExpenseReportItemRecord.Builder getExpenseReportItemsBuilder(
          int index) {
        // Live builder for one expense item; switches field 6 to builder mode.
        return getExpenseReportItemsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public HrHr1Data.HR1ExpenseReportItemRecordOrBuilder getExpenseReportItemsOrBuilder(
          int index) {
        if (expenseReportItemsBuilder_ == null) {
          return expenseReportItems_.get(index);  } else {
          return expenseReportItemsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public List<? extends HrHr1Data.HR1ExpenseReportItemRecordOrBuilder> 
           getExpenseReportItemsOrBuilderList() {
        if (expenseReportItemsBuilder_ != null) {
          return expenseReportItemsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(expenseReportItems_);
        }
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public HrHr1Data.HR1ExpenseReportItemRecord.Builder addExpenseReportItemsBuilder() {
        // Appends a default expense item and returns its builder.
        return getExpenseReportItemsFieldBuilder().addBuilder(
            HrHr1Data.HR1ExpenseReportItemRecord.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public HrHr1Data.HR1ExpenseReportItemRecord.Builder addExpenseReportItemsBuilder(
          int index) {
        return getExpenseReportItemsFieldBuilder().addBuilder(
            index, HrHr1Data.HR1ExpenseReportItemRecord.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.hrprotobuf.hr1.HR1ExpenseReportItemRecord expense_report_items = 6;</code>
       */
      public List<HrHr1Data.HR1ExpenseReportItemRecord.Builder> 
           getExpenseReportItemsBuilderList() {
        return getExpenseReportItemsFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          HrHr1Data.HR1ExpenseReportItemRecord, HrHr1Data.HR1ExpenseReportItemRecord.Builder, HrHr1Data.HR1ExpenseReportItemRecordOrBuilder> 
          getExpenseReportItemsFieldBuilder() {
        // Converts field 6 to builder mode with bit 0x10 as the mutability flag, then sets the
        // plain list to null.
        if (expenseReportItemsBuilder_ == null) {
          expenseReportItemsBuilder_ = new RepeatedFieldBuilderV3<
              HrHr1Data.HR1ExpenseReportItemRecord, HrHr1Data.HR1ExpenseReportItemRecord.Builder, HrHr1Data.HR1ExpenseReportItemRecordOrBuilder>(
                  expenseReportItems_,
                  ((bitField0_ & 0x00000010) != 0),
                  getParentForChildren(),
                  isClean());
          expenseReportItems_ = null;
        }
        return expenseReportItemsBuilder_;
      }
      /**
       * Replaces the builder's unknown fields; buildPartial hands them to the new message, and
       * writeTo emits them after all known fields.
       */
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      /**
       * Merges into the builder's existing unknown fields instead of replacing them.
       */
      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty message, with a null response and five empty lists, created once when the class
     * initializes.
     */
    private static final GetDayDataResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetDayDataResponse();
    }

    /**
     * Always returns the same instance, so identity comparison against it is valid, as mergeFrom
     * and toBuilder rely on.
     */
    public static GetDayDataResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Single parser instance. parsePartialFrom runs the streaming constructor, and the inherited
     * parseFrom variants add the initialization check and exception handling on top.
     */
    private static final Parser<GetDayDataResponse>
        PARSER = new AbstractParser<GetDayDataResponse>() {
      @Override
      public GetDayDataResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new GetDayDataResponse(input, extensionRegistry);
      }
    };

    /**
     * Static access to the parser, for example for a containing message that passes it to
     * readMessage.
     */
    public static Parser<GetDayDataResponse> parser() {
      return PARSER;
    }

    /**
     * Instance access to the same shared parser, for the generic Message API.
     */
    @Override
    public Parser<GetDayDataResponse> getParserForType() {
      return PARSER;
    }

    /**
     * Instance form of getDefaultInstance, for the generic Message API.
     */
    @Override
    public GetDayDataResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Message descriptor and accessor table, assigned once in the static block below and read by the
   * getDescriptor and internalGetFieldAccessorTable methods of both the message and its builder.
   */
  private static final Descriptors.Descriptor
    internal_static_com_renvalor_hrprotobuf_hr1_GetDayDataResponse_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_renvalor_hrprotobuf_hr1_GetDayDataResponse_fieldAccessorTable;

  /**
   * File-level descriptor covering this file's message type and its dependencies.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned once in the static block below, before any nested class can read it.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of the source proto file, split across string literals; the runtime
    // parses it back into a FileDescriptor.
    String[] descriptorData = {
      "\n%hr/hr1/hr_ws_hr1_get_month_data.proto" +
      "\022\034com.zucchetti.hrprotobuf.hr1\032\"common/" +
      "web_service_responses.proto\032\030hr/hr1/hr_h" +
      "r1_data.proto\"\350\003\n\022GetDayDataResponse\022E\n\010" +
      "response\030\001 \001(\01323.com.zucchetti.commonpro" +
      "tobuf.WebServiceResponseCrc\022C\n\013day_header" +
      "s\030\002 \003(\0132..com.zucchetti.hrprotobuf.hr1.H" +
      "R1DayHeadRecord\022P\n\021payroll_day_notes\030\003 \003(" +
      "\01325.com.zucchetti.hrprotobuf.hr1.HR1Payr" +
      "ollDayNoteRecord\022J\n\016user_day_items\030\004 \003(\0132" +
      "2.com.zucchetti.hrprotobuf.hr1.HR1UserDay" +
      "ItemRecord\022P\n\021payroll_day_items\030\005 \003(\01325." +
      "com.zucchetti.hrprotobuf.hr1.HR1PayrollD" +
      "ayItemRecord\022V\n\024expense_report_items\030\006 \003(" +
      "\01328.com.zucchetti.hrprotobuf.hr1.HR1Expe" +
      "nseReportItemRecordB@\n\034com.zucchetti.hrp" +
      "rotobuf.hr1\252\002\034com.zucchetti.hrprotobuf.h" +
      "r1\272\002\000b\006proto3"
    };
    // Builds the file descriptor from those bytes and resolves referenced message types against
    // the two dependency descriptors, which must match the dependencies recorded in the serialized
    // data.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          WebServiceResponses.getDescriptor(),
          HrHr1Data.getDescriptor(),
        });
    // Takes the first message type declared in the file, which is the one this class implements.
    internal_static_com_renvalor_hrprotobuf_hr1_GetDayDataResponse_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The camel-case names must follow field order and match the accessor names (getResponse,
    // getDayHeadersList, and so on), because the table finds the typed methods by name through
    // reflection.
    internal_static_com_renvalor_hrprotobuf_hr1_GetDayDataResponse_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_renvalor_hrprotobuf_hr1_GetDayDataResponse_descriptor,
        new String[] { "Response", "DayHeaders", "PayrollDayNotes", "UserDayItems", "PayrollDayItems", "ExpenseReportItems", });
    // Forces both dependency classes to finish their own static initialization.
    WebServiceResponses.getDescriptor();
    HrHr1Data.getDescriptor();
  }

}
