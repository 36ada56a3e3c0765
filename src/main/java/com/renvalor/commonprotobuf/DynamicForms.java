package com.renvalor.commonprotobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class DynamicForms {
  private DynamicForms() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  /**
   * Protobuf enum {@code com.renvalor.commonprotobuf.AnswerType}
   */
  public enum AnswerType implements ProtocolMessageEnum {
    /**
     * <pre>
     * Se nelle answers si utilizzano i campi interi, usa AnswerTypeInt
     * Se nelle answers si utilizzano i campi stringa, usa AnswerTypeText
     * Se nelle answers si utilizzano i campi booleani, usa AnswerTypeBool
     * Se nelle answers si utilizzano i campi data, usa AnswerTypeDate
     * </pre>
     *
     * <code>AnswerTypeBool = 0;</code>
     */
    AnswerTypeBool(0),
    /**
     * <code>AnswerTypeInt = 1;</code>
     */
    AnswerTypeInt(1),
    /**
     * <code>AnswerTypeText = 2;</code>
     */
    AnswerTypeText(2),
    /**
     * <code>AnswerTypeDate = 3;</code>
     */
    AnswerTypeDate(3),
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * Se nelle answers si utilizzano i campi interi, usa AnswerTypeInt
     * Se nelle answers si utilizzano i campi stringa, usa AnswerTypeText
     * Se nelle answers si utilizzano i campi booleani, usa AnswerTypeBool
     * Se nelle answers si utilizzano i campi data, usa AnswerTypeDate
     * </pre>
     *
     * <code>AnswerTypeBool = 0;</code>
     */
    public static final int AnswerTypeBool_VALUE = 0;
    /**
     * <code>AnswerTypeInt = 1;</code>
     */
    public static final int AnswerTypeInt_VALUE = 1;
    /**
     * <code>AnswerTypeText = 2;</code>
     */
    public static final int AnswerTypeText_VALUE = 2;
    /**
     * <code>AnswerTypeDate = 3;</code>
     */
    public static final int AnswerTypeDate_VALUE = 3;


    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static AnswerType valueOf(int value) {
      return forNumber(value);
    }

    public static AnswerType forNumber(int value) {
      switch (value) {
        case 0: return AnswerTypeBool;
        case 1: return AnswerTypeInt;
        case 2: return AnswerTypeText;
        case 3: return AnswerTypeDate;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<AnswerType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        AnswerType> internalValueMap =
          new Internal.EnumLiteMap<AnswerType>() {
            public AnswerType findValueByNumber(int number) {
              return AnswerType.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      return DynamicForms.getDescriptor().getEnumTypes().get(0);
    }

    private static final AnswerType[] VALUES = values();

    public static AnswerType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private AnswerType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:com.renvalor.commonprotobuf.AnswerType)
  }

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\u001acommon/dynamic_forms.proto\u0012\u001ccom.zucchetti.commonprotobuf*[\n\nAnswerType\u0012\u0012\n\u000eAnswerTypeBool\u0010\0\u0012\u0011\n\rAnswerTypeInt\u0010\u0001\u0012\u0012\n\u000eAnswerTypeText\u0010\u0002\u0012\u0012\n\u000eAnswerTypeDate\u0010\u0003B@\n\u001ccom.zucchetti.commonprotobuf\u00aa\u0002\u001ccom.zucchetti.commonprotobuf\u00ba\u0002\0b\u0006proto3"
    };
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        });
  }
}
