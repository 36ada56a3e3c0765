/*
 * Defines a message type holding a page identifier string plus two repeated lists of nested answer
 * messages, one of GroupAnswer values and one of QuestionAnswer values, built on the protobuf Java
 * runtime. A static initializer turns a serialized file descriptor, together with the descriptors
 * of FormsAnswerGroup and FormsAnswerQuestion, into the message descriptor and the reflection
 * accessor table that the message and its Builder share. Messages come either from the
 * wire-parsing constructor, reached through PARSER and the parseFrom methods, or from
 * Builder.buildPartial. The message itself has no setters; changes go through a Builder and a new
 * build. The string field is kept as either a String or a ByteString and converted lazily by
 * whichever getter is called.
 */
package com.renvalor.dynamicformsprotobuf;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Holder for one message type, its Builder and its read interface; all of them read the static
 * descriptor state set up in the static block.
 */
public final class FormsAnswerLinkedPage {
  /**
   * Private so the holder cannot be instantiated; every member is static.
   */
  private FormsAnswerLinkedPage() {}
  /**
   * Not final because it is assigned inside the static block from a library call; the message
   * descriptor and accessor table below are both derived from it.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  /**
   * Cached message descriptor, so the message and Builder getDescriptor methods return it directly
   * instead of looking it up by index on each call.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_renvalor_dynamicformsprotobuf_LinkedPageAnswer_descriptor;
  /**
   * Reflection table that ties descriptor fields to accessor methods; it is bound to concrete
   * classes lazily by ensureFieldAccessorsInitialized on first use.
   */
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_renvalor_dynamicformsprotobuf_LinkedPageAnswer_fieldAccessorTable;
  static {
    // Serialized file descriptor, split into string chunks and passed to the library unchanged; it
    // must stay byte-exact, because the hard-coded tags in the parsing constructor and the field
    // numbers in writeTo have to agree with it.
    String[] descriptorData = {
      "\n\036forms_answer_linked_page.proto\022\"com.z" +
      "ucchetti.dynamicformsprotobuf\032\030forms_ans" +
      "wer_group.proto\032\033forms_answer_question.p" +
      "roto\"\302\001\n\020LinkedPageAnswer\022\026\n\016linked_page" +
      "_id\030\001 \001(\t\022G\n\016groups_answers\030\002 \003(\0132/.com." +
      "zucchetti.dynamicformsprotobuf.GroupAnsw" +
      "er\022M\n\021questions_answers\030\003 \003(\01322.com.zucc" +
      "hetti.dynamicformsprotobuf.QuestionAnswe" +
      "rBL\n\"com.zucchetti.dynamicformsprotobuf\252" +
      "\002\"com.zucchetti.dynamicformsprotobuf\272\002\000b" +
      "\006proto3"
    };
    // Builds the file descriptor and resolves its imported message types against the two
    // dependency descriptors; calling their getDescriptor here also forces those classes to
    // initialize first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          FormsAnswerGroup.getDescriptor(),
          FormsAnswerQuestion.getDescriptor(),
        });
    // Index 0 picks the first message type in the file descriptor, which is the one the accessor
    // table and the LinkedPageAnswer class are bound to.
    internal_static_com_renvalor_dynamicformsprotobuf_LinkedPageAnswer_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names LinkedPageId, GroupsAnswers and QuestionsAnswers are matched later against get and
    // set method names by reflection, in descriptor field order, so renaming those accessors
    // breaks reflective access such as getField and setField.
    internal_static_com_renvalor_dynamicformsprotobuf_LinkedPageAnswer_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_renvalor_dynamicformsprotobuf_LinkedPageAnswer_descriptor,
        new String[] { "LinkedPageId", "GroupsAnswers", "QuestionsAnswers", });
    // Touches both dependency descriptors again and discards the results; the only effect is that
    // both classes are initialized once this block completes.
    FormsAnswerGroup.getDescriptor();
    FormsAnswerQuestion.getDescriptor();
  }

  /**
   * Returns the file descriptor built in the static block; that block runs before any static
   * method of this class can be called from outside.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Casts the full registry to its lite type and forwards it; the lite overload has an empty body,
   * so both overloads leave the registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf type {@code com.renvalor.dynamicformsprotobuf.LinkedPageAnswer}
   */
  public  static final class LinkedPageAnswer extends
      com.google.protobuf.GeneratedMessageV3 implements
      LinkedPageAnswerOrBuilder {
  /**
   * Constant Java serialization version; changing it makes instances serialized under the old
   * value fail to deserialize.
   */
  private static final long serialVersionUID = 0L;
    // Use LinkedPageAnswer.newBuilder() to construct.
    private LinkedPageAnswer(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Used only by Builder.buildPartial: the superclass constructor takes the Builder's unknown
      // fields, and buildPartial then assigns the declared fields directly.
      super(builder);
    }
    /**
     * Default-valued constructor: an empty id and shared immutable empty lists, so no getter
     * returns null. It backs DEFAULT_INSTANCE and newInstance, and it is the starting state of the
     * parsing constructor.
     */
    private LinkedPageAnswer() {
      linkedPageId_ = "";
      groupsAnswers_ = java.util.Collections.emptyList();
      questionsAnswers_ = java.util.Collections.emptyList();
    }

    /**
     * Called by the runtime when it needs a fresh empty instance; the parameter is a marker type
     * and is ignored.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new LinkedPageAnswer();
    }

    /**
     * Holds every tag the parser did not recognize; writeTo emits them again, so values of fields
     * this class does not know survive a parse and write round trip.
     */
    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Wire-format parser. A tag is the field number shifted left three bits, ORed with the wire
     * type. Length-delimited values have wire type 2, so field 1 gives 1*8+2 = 10, field 2 gives
     * 18 and field 3 gives 26. Records may come in any order and may repeat.
     */
    private LinkedPageAnswer(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      this();
      // Fails fast with NullPointerException on a null registry instead of failing later inside
      // readMessage.
      Objects.requireNonNull(extensionRegistry);
      // Bit 0x1 records that groupsAnswers_ has been swapped for a fresh ArrayList, and bit 0x2
      // does the same for questionsAnswers_; until its bit is set, a list still points at the
      // shared immutable empty list from this().
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 once the input is exhausted, and that ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid UTF-8,
              // which aborts the whole parse. If field 1 appears twice, the later value overwrites
              // the earlier one.
              String s = input.readStringRequireUtf8();

              linkedPageId_ = s;
              break;
            }
            case 18: {
              // The first field-2 record replaces the shared empty list with a private ArrayList.
              // For example, three field-2 records create the list once and then add three
              // elements, in wire order.
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                groupsAnswers_ = new java.util.ArrayList<FormsAnswerGroup.GroupAnswer>();
                mutable_bitField0_ |= 0x00000001;
              }
              // Reads a length prefix and parses exactly that many bytes as one nested
              // GroupAnswer, using the same registry.
              groupsAnswers_.add(
                  input.readMessage(FormsAnswerGroup.GroupAnswer.parser(), extensionRegistry));
              break;
            }
            case 26: {
              // Same first-use allocation for the question list, tracked by bit 0x2.
              if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                questionsAnswers_ = new java.util.ArrayList<FormsAnswerQuestion.QuestionAnswer>();
                mutable_bitField0_ |= 0x00000002;
              }
              questionsAnswers_.add(
                  input.readMessage(FormsAnswerQuestion.QuestionAnswer.parser(), extensionRegistry));
              break;
            }
            default: {
              // Any other tag is stored in unknownFields. parseUnknownField returns false on an
              // end-group tag, which ends this message where it is embedded as a group.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the partly filled message, so callers such as Builder.mergeFrom can still
        // recover the fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps any other I/O failure, so this constructor only throws
        // InvalidProtocolBufferException, and that exception also carries the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so the partial message attached to an exception
        // has the same unmodifiable lists and built unknown fields as a complete one. A list whose
        // bit is clear is still the immutable empty list and needs no wrapping.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          groupsAnswers_ = java.util.Collections.unmodifiableList(groupsAnswers_);
        }
        if (((mutable_bitField0_ & 0x00000002) != 0)) {
          questionsAnswers_ = java.util.Collections.unmodifiableList(questionsAnswers_);
        }
        this.unknownFields = unknownFields.build();
        // Last library hook of parsing; the lists and unknown fields of this message were already
        // sealed just above.
        makeExtensionsImmutable();
      }
    }
    /**
     * Same cached descriptor as the Builder's static getDescriptor; the static block sets it.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_renvalor_dynamicformsprotobuf_LinkedPageAnswer_descriptor;
    }

    /**
     * The first call binds the name table to the message and Builder classes by reflection; later
     * calls find it initialized and return it as is.
     */
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_renvalor_dynamicformsprotobuf_LinkedPageAnswer_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LinkedPageAnswer.class, Builder.class);
    }

    /**
     * Field numbers as used on the wire; tag = number * 8 + 2 for all three fields, which gives
     * 10, 18 and 26 in the parser.
     */
    public static final int LINKED_PAGE_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString of the same text. The two getters below convert and
     * cache in place, and volatile makes each swap visible to other threads. A race between two
     * readers only repeats the conversion.
     */
    private volatile Object linkedPageId_;
    /**
     * <code>string linked_page_id = 1;</code>
     * @return The linkedPageId.
     */
    @Override
    public String getLinkedPageId() {
      // Reads the volatile field once into a local, so the type test and the cast see the same
      // object.
      Object ref = linkedPageId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        // Decodes the bytes as UTF-8 and stores the String back, so later calls skip decoding
        // while getLinkedPageIdBytes would have to encode again.
        String s = bs.toStringUtf8();
        linkedPageId_ = s;
        return s;
      }
    }
    /**
     * <code>string linked_page_id = 1;</code>
     * @return The bytes for linkedPageId.
     */
    @Override
    public com.google.protobuf.ByteString
        getLinkedPageIdBytes() {
      // Encodes the String once and caches the ByteString. writeTo and getSerializedSize both call
      // this, so after serialization the field holds bytes until getLinkedPageId swaps it back.
      Object ref = linkedPageId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        linkedPageId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Wire field number of the group-answer list; its tag is 2*8+2 = 18.
     */
    public static final int GROUPS_ANSWERS_FIELD_NUMBER = 2;
    /**
     * Never null after construction. The getters return it directly without copying, so each
     * caller gets the same list object.
     */
    private List<FormsAnswerGroup.GroupAnswer> groupsAnswers_;
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
     */
    @Override
    public List<FormsAnswerGroup.GroupAnswer> getGroupsAnswersList() {
      // Returns the stored list itself; it is either the immutable empty list or a list that
      // parsing or buildPartial made unmodifiable, so calls to add or set on it throw.
      return groupsAnswers_;
    }
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
     */
    @Override
    public List<? extends FormsAnswerGroup.GroupAnswerOrBuilder> 
        getGroupsAnswersOrBuilderList() {
      // The same list object seen through the read interface; the assignment compiles because
      // GroupAnswer implements GroupAnswerOrBuilder.
      return groupsAnswers_;
    }
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
     */
    @Override
    public int getGroupsAnswersCount() {
      return groupsAnswers_.size();
    }
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
     */
    @Override
    public FormsAnswerGroup.GroupAnswer getGroupsAnswers(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getGroupsAnswersCount() - 1.
      return groupsAnswers_.get(index);
    }
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
     */
    @Override
    public FormsAnswerGroup.GroupAnswerOrBuilder getGroupsAnswersOrBuilder(
        int index) {
      return groupsAnswers_.get(index);
    }

    /**
     * Wire field number of the question-answer list; its tag is 3*8+2 = 26.
     */
    public static final int QUESTIONS_ANSWERS_FIELD_NUMBER = 3;
    /**
     * Same rules as groupsAnswers_: never null, and returned without copying.
     */
    private List<FormsAnswerQuestion.QuestionAnswer> questionsAnswers_;
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
     */
    @Override
    public List<FormsAnswerQuestion.QuestionAnswer> getQuestionsAnswersList() {
      // Returns the stored list itself, as getGroupsAnswersList does.
      return questionsAnswers_;
    }
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
     */
    @Override
    public List<? extends FormsAnswerQuestion.QuestionAnswerOrBuilder> 
        getQuestionsAnswersOrBuilderList() {
      return questionsAnswers_;
    }
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
     */
    @Override
    public int getQuestionsAnswersCount() {
      return questionsAnswers_.size();
    }
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
     */
    @Override
    public FormsAnswerQuestion.QuestionAnswer getQuestionsAnswers(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getQuestionsAnswersCount() - 1.
      return questionsAnswers_.get(index);
    }
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
     */
    @Override
    public FormsAnswerQuestion.QuestionAnswerOrBuilder getQuestionsAnswersOrBuilder(
        int index) {
      return questionsAnswers_.get(index);
    }

    /**
     * -1 means not computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // This type has no required fields to check, so the first call just records 1 and every
      // later call returns true from the cache.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // An empty id is not written at all. A message parsed without any field-1 record and one
      // whose id was set to an empty string therefore serialize identically and compare equal.
      if (!getLinkedPageIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, linkedPageId_);
      }
      // Each element becomes its own field-2 record with a length prefix. Order is kept, and the
      // parser appends records in that same order.
      for (int i = 0; i < groupsAnswers_.size(); i++) {
        output.writeMessage(2, groupsAnswers_.get(i));
      }
      for (int i = 0; i < questionsAnswers_.size(); i++) {
        output.writeMessage(3, questionsAnswers_.get(i));
      }
      // Unknown fields come last, so on a round trip they move behind the known fields, but none
      // are lost.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize starts at -1 in the base class. Caching is valid because the fields of a
      // built message do not change, except for the id's representation, and that yields the same
      // bytes.
      int size = memoizedSize;
      if (size != -1) return size;

      // Each record costs its tag, its varint length and its payload. For example, an id of "ab"
      // costs 1 tag byte + 1 length byte + 2 data bytes = 4 bytes; the nested messages are sized
      // the same way from their own serialized sizes.
      size = 0;
      if (!getLinkedPageIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, linkedPageId_);
      }
      for (int i = 0; i < groupsAnswers_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, groupsAnswers_.get(i));
      }
      for (int i = 0; i < questionsAnswers_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, questionsAnswers_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Identity shortcut; it also covers comparing DEFAULT_INSTANCE with itself.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof LinkedPageAnswer)) {
        // For objects of any other class, defers to the superclass's equals.
        return super.equals(obj);
      }
      LinkedPageAnswer other = (LinkedPageAnswer) obj;

      // Value comparison: the id text, then both lists element by element in order, then the
      // unknown fields. Because the ids are compared as Strings, a copy that holds the id as a
      // String and one that holds it as a ByteString are equal.
      if (!getLinkedPageId()
          .equals(other.getLinkedPageId())) return false;
      if (!getGroupsAnswersList()
          .equals(other.getGroupsAnswersList())) return false;
      if (!getQuestionsAnswersList()
          .equals(other.getQuestionsAnswersList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 marks not yet computed; a hash that really comes out as 0 is just recomputed on every
      // call, with the same result.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Mixes in the descriptor, then each field as its number followed by its value's hash. The
      // id is always mixed in, even when empty; a list is mixed in only when non-empty, which
      // keeps equal messages with empty lists at equal hashes.
      int hash = 779;
      hash = (37 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + LINKED_PAGE_ID_FIELD_NUMBER;
      hash = (53 * hash) + getLinkedPageId().hashCode();
      if (getGroupsAnswersCount() > 0) {
        hash = (37 * hash) + GROUPS_ANSWERS_FIELD_NUMBER;
        hash = (53 * hash) + getGroupsAnswersList().hashCode();
      }
      if (getQuestionsAnswersCount() > 0) {
        hash = (37 * hash) + QUESTIONS_ANSWERS_FIELD_NUMBER;
        hash = (53 * hash) + getQuestionsAnswersList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload ends in PARSER and thus the parsing constructor. Malformed input
     * throws InvalidProtocolBufferException, and because isInitialized is always true, no other
     * check can reject a parsed message.
     */
    public static LinkedPageAnswer parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LinkedPageAnswer parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LinkedPageAnswer parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LinkedPageAnswer parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LinkedPageAnswer parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LinkedPageAnswer parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream overloads go through parseWithIOException, so a failure of the stream itself
     * surfaces as a plain IOException and not as a protocol error.
     */
    public static LinkedPageAnswer parseFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static LinkedPageAnswer parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream; at a clean end of stream it returns null instead of
     * a message.
     */
    public static LinkedPageAnswer parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static LinkedPageAnswer parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static LinkedPageAnswer parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static LinkedPageAnswer parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Same as the static newBuilder; it lets generic code obtain a Builder from any instance.
     */
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * The default instance has nothing to copy, so toBuilder gives a plain empty Builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's fields with mergeFrom; an empty id in the prototype leaves the
     * Builder's empty default in place.
     */
    public static Builder newBuilder(LinkedPageAnswer prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Skips the merge for the default instance, since it holds only default values.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * A Builder made with a parent reports its changes to that parent, which is how it behaves
     * when nested inside another message's Builder.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.renvalor.dynamicformsprotobuf.LinkedPageAnswer}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        LinkedPageAnswerOrBuilder {
      /**
       * Same cached descriptor as the message's static getDescriptor.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_renvalor_dynamicformsprotobuf_LinkedPageAnswer_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_renvalor_dynamicformsprotobuf_LinkedPageAnswer_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                LinkedPageAnswer.class, Builder.class);
      }

      // Construct using com.renvalor.dynamicformsprotobuf.FormsAnswerLinkedPage.LinkedPageAnswer.newBuilder()
      private Builder() {
        // Applies the runtime's field-builder flag before any field is used.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the runtime flag alwaysUseFieldBuilders is set, both repeated fields start in
       * field-builder mode instead of plain-list mode.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getGroupsAnswersFieldBuilder();
          getQuestionsAnswersFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        // The superclass clears the unknown fields; this override then resets the declared fields.
        super.clear();
        linkedPageId_ = "";

        // In list mode the list is dropped and the ownership bit cleared. In field-builder mode
        // the field builder is emptied but kept, so the field stays in that mode.
        if (groupsAnswersBuilder_ == null) {
          groupsAnswers_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          groupsAnswersBuilder_.clear();
        }
        if (questionsAnswersBuilder_ == null) {
          questionsAnswers_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          questionsAnswersBuilder_.clear();
        }
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_com_renvalor_dynamicformsprotobuf_LinkedPageAnswer_descriptor;
      }

      @Override
      public LinkedPageAnswer getDefaultInstanceForType() {
        return LinkedPageAnswer.getDefaultInstance();
      }

      /**
       * Because isInitialized on this type always returns true, this never throws and gives the
       * same result as buildPartial.
       */
      @Override
      public LinkedPageAnswer build() {
        LinkedPageAnswer result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public LinkedPageAnswer buildPartial() {
        // Hands the Builder's state to a new message. The id is copied as whichever form, String
        // or ByteString, the Builder holds at that moment.
        LinkedPageAnswer result = new LinkedPageAnswer(this);
        result.linkedPageId_ = linkedPageId_;
        if (groupsAnswersBuilder_ == null) {
          // An owned list is wrapped as unmodifiable and its ownership bit cleared. The message
          // now shares that list, so the next edit through this Builder copies it first instead of
          // changing the built message.
          if (((bitField0_ & 0x00000001) != 0)) {
            groupsAnswers_ = java.util.Collections.unmodifiableList(groupsAnswers_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.groupsAnswers_ = groupsAnswers_;
        } else {
          // In field-builder mode, the field builder produces the list of built elements.
          result.groupsAnswers_ = groupsAnswersBuilder_.build();
        }
        if (questionsAnswersBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0)) {
            questionsAnswers_ = java.util.Collections.unmodifiableList(questionsAnswers_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.questionsAnswers_ = questionsAnswers_;
        } else {
          result.questionsAnswers_ = questionsAnswersBuilder_.build();
        }
        // Marks the Builder clean for the base class's parent-change tracking.
        onBuilt();
        return result;
      }

      /**
       * This override and the reflective ones below only narrow the return type to Builder for
       * chaining; the behavior is the superclass's.
       */
      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
              com.google.protobuf.Descriptors.FieldDescriptor field,
              Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
              com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
              com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
              com.google.protobuf.Descriptors.FieldDescriptor field,
              int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
              com.google.protobuf.Descriptors.FieldDescriptor field,
              Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // Messages of this type take the typed merge below; any other message goes to the
        // superclass's mergeFrom.
        if (other instanceof LinkedPageAnswer) {
          return mergeFrom((LinkedPageAnswer)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges field by field: a non-empty id replaces this one, an empty id leaves it as it is,
       * and list elements of other are appended after the existing ones. For example, with groups
       * [A] here and [B, C] in other, the result is [A, B, C].
       */
      public Builder mergeFrom(LinkedPageAnswer other) {
        // Merging the default instance changes nothing, so it returns at once.
        if (other == LinkedPageAnswer.getDefaultInstance()) return this;
        if (!other.getLinkedPageId().isEmpty()) {
          // Copies the raw field, so a ByteString form is taken over without decoding.
          linkedPageId_ = other.linkedPageId_;
          onChanged();
        }
        if (groupsAnswersBuilder_ == null) {
          if (!other.groupsAnswers_.isEmpty()) {
            // When this list is empty, the other message's list is shared and not copied, and the
            // ownership bit is cleared so that a later edit copies it through
            // ensureGroupsAnswersIsMutable.
            if (groupsAnswers_.isEmpty()) {
              groupsAnswers_ = other.groupsAnswers_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // Otherwise the Builder takes ownership of its list, copying it if needed, before
              // appending.
              ensureGroupsAnswersIsMutable();
              groupsAnswers_.addAll(other.groupsAnswers_);
            }
            onChanged();
          }
        } else {
          if (!other.groupsAnswers_.isEmpty()) {
            // In field-builder mode with no elements yet, the field builder is discarded and the
            // other list shared in the same way; a new field builder is made only if the runtime
            // flag requires one.
            if (groupsAnswersBuilder_.isEmpty()) {
              groupsAnswersBuilder_.dispose();
              groupsAnswersBuilder_ = null;
              groupsAnswers_ = other.groupsAnswers_;
              bitField0_ = (bitField0_ & ~0x00000001);
              groupsAnswersBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getGroupsAnswersFieldBuilder() : null;
            } else {
              // A non-empty field builder appends copies of the other message's elements.
              groupsAnswersBuilder_.addAllMessages(other.groupsAnswers_);
            }
          }
        }
        // Question answers follow exactly the same three cases as group answers.
        if (questionsAnswersBuilder_ == null) {
          if (!other.questionsAnswers_.isEmpty()) {
            if (questionsAnswers_.isEmpty()) {
              questionsAnswers_ = other.questionsAnswers_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureQuestionsAnswersIsMutable();
              questionsAnswers_.addAll(other.questionsAnswers_);
            }
            onChanged();
          }
        } else {
          if (!other.questionsAnswers_.isEmpty()) {
            if (questionsAnswersBuilder_.isEmpty()) {
              questionsAnswersBuilder_.dispose();
              questionsAnswersBuilder_ = null;
              questionsAnswers_ = other.questionsAnswers_;
              bitField0_ = (bitField0_ & ~0x00000002);
              questionsAnswersBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getQuestionsAnswersFieldBuilder() : null;
            } else {
              questionsAnswersBuilder_.addAllMessages(other.questionsAnswers_);
            }
          }
        }
        // Unknown fields are merged as well, so tags unknown to this class survive a merge.
        this.mergeUnknownFields(other.unknownFields);
        // Notifies any parent Builder, even when only unknown fields were merged.
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // There are no required fields, so a Builder is always ready to build.
        return true;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parses a whole message first and then merges it, so the stream is read before any field
        // of this Builder changes.
        LinkedPageAnswer parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On a parse error, the fields read before the error are still merged in the finally
          // block before the exception propagates, which can leave the Builder partly updated.
          parsedMessage = (LinkedPageAnswer) e.getUnfinishedMessage();
          // Rethrows the underlying IOException when the failure came from the stream and not from
          // malformed data.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 means groupsAnswers_ is a private ArrayList owned by this Builder; bit 0x2 means
       * the same for questionsAnswers_. A clear bit means the list may be shared with a built
       * message or with another message and must be copied before any change.
       */
      private int bitField0_;

      /**
       * Holds a String or a ByteString, like the message's field, but as a plain field rather than
       * a volatile one.
       */
      private Object linkedPageId_ = "";
      /**
       * <code>string linked_page_id = 1;</code>
       * @return The linkedPageId.
       */
      @Override
      public String getLinkedPageId() {
        // If the field holds bytes, decodes them as UTF-8 and keeps the String for later calls.
        Object ref = linkedPageId_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          linkedPageId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string linked_page_id = 1;</code>
       * @return The bytes for linkedPageId.
       */
      @Override
      public com.google.protobuf.ByteString
          getLinkedPageIdBytes() {
        // Encodes and caches the bytes, the mirror of getLinkedPageId.
        Object ref = linkedPageId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          linkedPageId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string linked_page_id = 1;</code>
       * @param value The linkedPageId to set.
       * @return This builder for chaining.
       */
      public Builder setLinkedPageId(
          String value) {
        // Null is rejected; any other String, including an empty one, is accepted, and an empty id
        // is simply not written by writeTo.
        if (value == null) {
    throw new NullPointerException();
  }
  
        linkedPageId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string linked_page_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearLinkedPageId() {
        
        // Resets to the default instance's id, an empty string.
        linkedPageId_ = getDefaultInstance().getLinkedPageId();
        onChanged();
        return this;
      }
      /**
       * <code>string linked_page_id = 1;</code>
       * @param value The bytes for linkedPageId to set.
       * @return This builder for chaining.
       */
      public Builder setLinkedPageIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException for bytes that are not valid UTF-8, so the Builder never holds
  // an id that getLinkedPageId could not decode.
  checkByteStringIsUtf8(value);
        
        linkedPageId_ = value;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list; it is replaced by a private copy only when it
       * is first changed.
       */
      private List<FormsAnswerGroup.GroupAnswer> groupsAnswers_ =
        java.util.Collections.emptyList();
      /**
       * Copy on write: the first change after construction, buildPartial, clear or a sharing merge
       * copies the current elements into a new ArrayList and sets bit 0x1; later changes reuse
       * that list.
       */
      private void ensureGroupsAnswersIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          groupsAnswers_ = new java.util.ArrayList<FormsAnswerGroup.GroupAnswer>(groupsAnswers_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Null while the field is in list mode. Once getGroupsAnswersFieldBuilder creates it, it
       * holds the elements and groupsAnswers_ becomes null, so every accessor tests this field
       * first and must not read groupsAnswers_ in field-builder mode.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          FormsAnswerGroup.GroupAnswer, FormsAnswerGroup.GroupAnswer.Builder, FormsAnswerGroup.GroupAnswerOrBuilder> groupsAnswersBuilder_;

      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      @Override
      public List<FormsAnswerGroup.GroupAnswer> getGroupsAnswersList() {
        if (groupsAnswersBuilder_ == null) {
          // In list mode this is an unmodifiable view over the current list, so later in-place
          // changes to an owned list through this Builder show up in a view taken earlier.
          return java.util.Collections.unmodifiableList(groupsAnswers_);
        } else {
          return groupsAnswersBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      @Override
      public int getGroupsAnswersCount() {
        if (groupsAnswersBuilder_ == null) {
          return groupsAnswers_.size();
        } else {
          // In field-builder mode, the count comes from the field builder, which now holds the
          // elements.
          return groupsAnswersBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      @Override
      public FormsAnswerGroup.GroupAnswer getGroupsAnswers(int index) {
        if (groupsAnswersBuilder_ == null) {
          return groupsAnswers_.get(index);
        } else {
          return groupsAnswersBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      public Builder setGroupsAnswers(
          int index, FormsAnswerGroup.GroupAnswer value) {
        if (groupsAnswersBuilder_ == null) {
          // In list mode, null is rejected here before the list is copied or changed.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureGroupsAnswersIsMutable();
          groupsAnswers_.set(index, value);
          onChanged();
        } else {
          groupsAnswersBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      public Builder setGroupsAnswers(
          int index, FormsAnswerGroup.GroupAnswer.Builder builderForValue) {
        if (groupsAnswersBuilder_ == null) {
          ensureGroupsAnswersIsMutable();
          // Builds the passed builder now; later changes to that builder do not affect this list.
          groupsAnswers_.set(index, builderForValue.build());
          onChanged();
        } else {
          groupsAnswersBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      public Builder addGroupsAnswers(FormsAnswerGroup.GroupAnswer value) {
        if (groupsAnswersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureGroupsAnswersIsMutable();
          // Appends at the end; the built message keeps this order.
          groupsAnswers_.add(value);
          onChanged();
        } else {
          groupsAnswersBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      public Builder addGroupsAnswers(
          int index, FormsAnswerGroup.GroupAnswer value) {
        if (groupsAnswersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureGroupsAnswersIsMutable();
          // Inserts at index, shifting later elements right; an index outside 0 to size throws
          // IndexOutOfBoundsException.
          groupsAnswers_.add(index, value);
          onChanged();
        } else {
          groupsAnswersBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      public Builder addGroupsAnswers(
          FormsAnswerGroup.GroupAnswer.Builder builderForValue) {
        if (groupsAnswersBuilder_ == null) {
          ensureGroupsAnswersIsMutable();
          groupsAnswers_.add(builderForValue.build());
          onChanged();
        } else {
          groupsAnswersBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      public Builder addGroupsAnswers(
          int index, FormsAnswerGroup.GroupAnswer.Builder builderForValue) {
        if (groupsAnswersBuilder_ == null) {
          ensureGroupsAnswersIsMutable();
          groupsAnswers_.add(index, builderForValue.build());
          onChanged();
        } else {
          groupsAnswersBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      public Builder addAllGroupsAnswers(
          Iterable<? extends FormsAnswerGroup.GroupAnswer> values) {
        if (groupsAnswersBuilder_ == null) {
          ensureGroupsAnswersIsMutable();
          // The library helper appends each value from the iterable in order into the owned list.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, groupsAnswers_);
          onChanged();
        } else {
          groupsAnswersBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      public Builder clearGroupsAnswers() {
        if (groupsAnswersBuilder_ == null) {
          // Drops the list instead of emptying it, because it may be shared with a built message.
          groupsAnswers_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          groupsAnswersBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      public Builder removeGroupsAnswers(int index) {
        if (groupsAnswersBuilder_ == null) {
          // Takes ownership first, so removing never changes a list shared with a built message.
          ensureGroupsAnswersIsMutable();
          groupsAnswers_.remove(index);
          onChanged();
        } else {
          groupsAnswersBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      public FormsAnswerGroup.GroupAnswer.Builder getGroupsAnswersBuilder(
          int index) {
        // Asking for an element builder switches the field to field-builder mode for the rest of
        // this Builder's life, and changes made to the returned builder show up in the next build.
        return getGroupsAnswersFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      @Override
      public FormsAnswerGroup.GroupAnswerOrBuilder getGroupsAnswersOrBuilder(
          int index) {
        // Returns the stored element in list mode, or the element's own builder if one was opened,
        // so reads see edits not yet built.
        if (groupsAnswersBuilder_ == null) {
          return groupsAnswers_.get(index);  } else {
          return groupsAnswersBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      @Override
      public List<? extends FormsAnswerGroup.GroupAnswerOrBuilder> 
           getGroupsAnswersOrBuilderList() {
        // In field-builder mode this list reflects open element builders, as
        // getGroupsAnswersOrBuilder does.
        if (groupsAnswersBuilder_ != null) {
          return groupsAnswersBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(groupsAnswers_);
        }
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      public FormsAnswerGroup.GroupAnswer.Builder addGroupsAnswersBuilder() {
        // Appends a default GroupAnswer and returns its builder; the element's final content is
        // whatever that builder holds at the next build.
        return getGroupsAnswersFieldBuilder().addBuilder(
            FormsAnswerGroup.GroupAnswer.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      public FormsAnswerGroup.GroupAnswer.Builder addGroupsAnswersBuilder(
          int index) {
        // Same as the no-argument form, but inserts at index.
        return getGroupsAnswersFieldBuilder().addBuilder(
            index, FormsAnswerGroup.GroupAnswer.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
       */
      public List<FormsAnswerGroup.GroupAnswer.Builder> 
           getGroupsAnswersBuilderList() {
        // Forces field-builder mode and returns one builder per element.
        return getGroupsAnswersFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          FormsAnswerGroup.GroupAnswer, FormsAnswerGroup.GroupAnswer.Builder, FormsAnswerGroup.GroupAnswerOrBuilder> 
          getGroupsAnswersFieldBuilder() {
        // Creates the field builder from the current list and tells it whether that list is owned
        // (bit 0x1), so it knows whether to copy before changing it; it also passes the parent to
        // notify and the current clean state.
        if (groupsAnswersBuilder_ == null) {
          groupsAnswersBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              FormsAnswerGroup.GroupAnswer, FormsAnswerGroup.GroupAnswer.Builder, FormsAnswerGroup.GroupAnswerOrBuilder>(
                  groupsAnswers_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          // Nulls the plain list so that no list-mode code path can read stale elements.
          groupsAnswers_ = null;
        }
        return groupsAnswersBuilder_;
      }

      /**
       * Works like groupsAnswers_, with bit 0x2 as its ownership flag.
       */
      private List<FormsAnswerQuestion.QuestionAnswer> questionsAnswers_ =
        java.util.Collections.emptyList();
      /**
       * Copy on write for questions: copies once and sets bit 0x2, after which changes reuse the
       * owned list.
       */
      private void ensureQuestionsAnswersIsMutable() {
        if (!((bitField0_ & 0x00000002) != 0)) {
          questionsAnswers_ = new java.util.ArrayList<FormsAnswerQuestion.QuestionAnswer>(questionsAnswers_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Null in list mode; once created it holds the question elements and questionsAnswers_ is
       * null.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          FormsAnswerQuestion.QuestionAnswer, FormsAnswerQuestion.QuestionAnswer.Builder, FormsAnswerQuestion.QuestionAnswerOrBuilder> questionsAnswersBuilder_;

      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      @Override
      public List<FormsAnswerQuestion.QuestionAnswer> getQuestionsAnswersList() {
        if (questionsAnswersBuilder_ == null) {
          // Unmodifiable view over the current list, so later in-place changes through this
          // Builder show up in it.
          return java.util.Collections.unmodifiableList(questionsAnswers_);
        } else {
          return questionsAnswersBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      @Override
      public int getQuestionsAnswersCount() {
        if (questionsAnswersBuilder_ == null) {
          return questionsAnswers_.size();
        } else {
          // In field-builder mode, the count comes from the field builder.
          return questionsAnswersBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      @Override
      public FormsAnswerQuestion.QuestionAnswer getQuestionsAnswers(int index) {
        if (questionsAnswersBuilder_ == null) {
          return questionsAnswers_.get(index);
        } else {
          return questionsAnswersBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      public Builder setQuestionsAnswers(
          int index, FormsAnswerQuestion.QuestionAnswer value) {
        if (questionsAnswersBuilder_ == null) {
          // In list mode, null is rejected before the list is copied or changed.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureQuestionsAnswersIsMutable();
          questionsAnswers_.set(index, value);
          onChanged();
        } else {
          questionsAnswersBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      public Builder setQuestionsAnswers(
          int index, FormsAnswerQuestion.QuestionAnswer.Builder builderForValue) {
        if (questionsAnswersBuilder_ == null) {
          ensureQuestionsAnswersIsMutable();
          // Builds the passed builder now, taking a snapshot of its current state.
          questionsAnswers_.set(index, builderForValue.build());
          onChanged();
        } else {
          questionsAnswersBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      public Builder addQuestionsAnswers(FormsAnswerQuestion.QuestionAnswer value) {
        if (questionsAnswersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureQuestionsAnswersIsMutable();
          // Appends at the end, keeping insertion order in the built message.
          questionsAnswers_.add(value);
          onChanged();
        } else {
          questionsAnswersBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      public Builder addQuestionsAnswers(
          int index, FormsAnswerQuestion.QuestionAnswer value) {
        if (questionsAnswersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureQuestionsAnswersIsMutable();
          // Inserts at index, shifting later elements; an index outside 0 to size throws
          // IndexOutOfBoundsException.
          questionsAnswers_.add(index, value);
          onChanged();
        } else {
          questionsAnswersBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      public Builder addQuestionsAnswers(
          FormsAnswerQuestion.QuestionAnswer.Builder builderForValue) {
        if (questionsAnswersBuilder_ == null) {
          ensureQuestionsAnswersIsMutable();
          questionsAnswers_.add(builderForValue.build());
          onChanged();
        } else {
          questionsAnswersBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      public Builder addQuestionsAnswers(
          int index, FormsAnswerQuestion.QuestionAnswer.Builder builderForValue) {
        if (questionsAnswersBuilder_ == null) {
          ensureQuestionsAnswersIsMutable();
          questionsAnswers_.add(index, builderForValue.build());
          onChanged();
        } else {
          questionsAnswersBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      public Builder addAllQuestionsAnswers(
          Iterable<? extends FormsAnswerQuestion.QuestionAnswer> values) {
        if (questionsAnswersBuilder_ == null) {
          ensureQuestionsAnswersIsMutable();
          // Appends each value from the iterable in order, after taking ownership of the list.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, questionsAnswers_);
          onChanged();
        } else {
          questionsAnswersBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      public Builder clearQuestionsAnswers() {
        if (questionsAnswersBuilder_ == null) {
          // Drops the list instead of emptying it, since a built message may share it.
          questionsAnswers_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          questionsAnswersBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      public Builder removeQuestionsAnswers(int index) {
        if (questionsAnswersBuilder_ == null) {
          // Takes ownership first, so a list shared with a built message is left intact.
          ensureQuestionsAnswersIsMutable();
          questionsAnswers_.remove(index);
          onChanged();
        } else {
          questionsAnswersBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      public FormsAnswerQuestion.QuestionAnswer.Builder getQuestionsAnswersBuilder(
          int index) {
        // Switches the questions field to field-builder mode for good and returns the element's
        // builder.
        return getQuestionsAnswersFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      @Override
      public FormsAnswerQuestion.QuestionAnswerOrBuilder getQuestionsAnswersOrBuilder(
          int index) {
        if (questionsAnswersBuilder_ == null) {
          // Returns the stored element in list mode, or the element's open builder so reads see
          // edits not yet built.
          return questionsAnswers_.get(index);  } else {
          return questionsAnswersBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      @Override
      public List<? extends FormsAnswerQuestion.QuestionAnswerOrBuilder> 
           getQuestionsAnswersOrBuilderList() {
        if (questionsAnswersBuilder_ != null) {
          // In field-builder mode the list reflects open element builders.
          return questionsAnswersBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(questionsAnswers_);
        }
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      public FormsAnswerQuestion.QuestionAnswer.Builder addQuestionsAnswersBuilder() {
        // Appends a default QuestionAnswer and returns its builder for in-place editing.
        return getQuestionsAnswersFieldBuilder().addBuilder(
            FormsAnswerQuestion.QuestionAnswer.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      public FormsAnswerQuestion.QuestionAnswer.Builder addQuestionsAnswersBuilder(
          int index) {
        // Inserts a default element at index and returns its builder.
        return getQuestionsAnswersFieldBuilder().addBuilder(
            index, FormsAnswerQuestion.QuestionAnswer.getDefaultInstance());
      }
      /**
       * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
       */
      public List<FormsAnswerQuestion.QuestionAnswer.Builder> 
           getQuestionsAnswersBuilderList() {
        // Forces field-builder mode and returns one builder per question element.
        return getQuestionsAnswersFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          FormsAnswerQuestion.QuestionAnswer, FormsAnswerQuestion.QuestionAnswer.Builder, FormsAnswerQuestion.QuestionAnswerOrBuilder> 
          getQuestionsAnswersFieldBuilder() {
        // Same hand-over as for groups: the field builder takes the list and its ownership bit
        // 0x2, and the plain list is then nulled.
        if (questionsAnswersBuilder_ == null) {
          questionsAnswersBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              FormsAnswerQuestion.QuestionAnswer, FormsAnswerQuestion.QuestionAnswer.Builder, FormsAnswerQuestion.QuestionAnswerOrBuilder>(
                  questionsAnswers_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          questionsAnswers_ = null;
        }
        return questionsAnswersBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Only narrows the return type to Builder; the unknown fields are replaced as a whole.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Only narrows the return type to Builder; the given unknown fields are merged into the
        // existing ones.
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty instance. newBuilder, the typed mergeFrom shortcut and clearLinkedPageId all
     * rely on it.
     */
    private static final LinkedPageAnswer DEFAULT_INSTANCE;
    static {
      // Built in its own static block with the default-valued constructor, so its lists are the
      // shared immutable empty list.
      DEFAULT_INSTANCE = new LinkedPageAnswer();
    }

    /**
     * Always returns the same object, so an identity comparison with it is a cheap check for an
     * untouched default.
     */
    public static LinkedPageAnswer getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Every parse path ends here, and this parser creates each message through the wire-parsing
     * constructor.
     */
    private static final com.google.protobuf.Parser<LinkedPageAnswer>
        PARSER = new com.google.protobuf.AbstractParser<LinkedPageAnswer>() {
      @Override
      public LinkedPageAnswer parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // The constructor throws InvalidProtocolBufferException with the partial message attached,
        // and callers such as Builder.mergeFrom read it back.
        return new LinkedPageAnswer(input, extensionRegistry);
      }
    };

    /**
     * Public access to the same parser that the static parse methods use.
     */
    public static com.google.protobuf.Parser<LinkedPageAnswer> parser() {
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<LinkedPageAnswer> getParserForType() {
      // Returns the shared parser for code that only holds an instance of the message.
      return PARSER;
    }

    @Override
    public LinkedPageAnswer getDefaultInstanceForType() {
      // Returns the same shared default as the static getDefaultInstance.
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only interface that both the message and its Builder implement, so code can accept either
   * and read fields without building first.
   */
  public interface LinkedPageAnswerOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>string linked_page_id = 1;</code>
     * @return The linkedPageId.
     */
    String getLinkedPageId();
    /**
     * <code>string linked_page_id = 1;</code>
     * @return The bytes for linkedPageId.
     */
    com.google.protobuf.ByteString
        getLinkedPageIdBytes();

    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
     */
    List<FormsAnswerGroup.GroupAnswer> 
        getGroupsAnswersList();
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
     */
    FormsAnswerGroup.GroupAnswer getGroupsAnswers(int index);
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
     */
    int getGroupsAnswersCount();
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
     */
    List<? extends FormsAnswerGroup.GroupAnswerOrBuilder> 
        getGroupsAnswersOrBuilderList();
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.GroupAnswer groups_answers = 2;</code>
     */
    FormsAnswerGroup.GroupAnswerOrBuilder getGroupsAnswersOrBuilder(
        int index);

    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
     */
    List<FormsAnswerQuestion.QuestionAnswer> 
        getQuestionsAnswersList();
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
     */
    FormsAnswerQuestion.QuestionAnswer getQuestionsAnswers(int index);
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
     */
    int getQuestionsAnswersCount();
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
     */
    List<? extends FormsAnswerQuestion.QuestionAnswerOrBuilder> 
        getQuestionsAnswersOrBuilderList();
    /**
     * <code>repeated .com.renvalor.dynamicformsprotobuf.QuestionAnswer questions_answers = 3;</code>
     */
    FormsAnswerQuestion.QuestionAnswerOrBuilder getQuestionsAnswersOrBuilder(
        int index);
  }
}
