/*
 * Holds two protobuf enums, CourseType and CourseStampSource, and the file descriptor that defines
 * them. Each enum maps a wire number to a constant through forNumber. It also maps a value
 * descriptor back to a constant through valueOf, where the extra UNRECOGNIZED constant stands for
 * a number outside the known set. The descriptor is built once from serialized data in the static
 * initializer. Each enum takes its own descriptor from it by position: CourseType at index 0 and
 * CourseStampSource at index 1.
 */
package com.renvalor.hrprotobuf.courses;

public final class CoursesEnums {
    /**
     * The class has only static members, so it cannot be instantiated.
     */
    private CoursesEnums() {}

    /**
     * No extensions are declared here, so this overload registers nothing.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        // The full registry is cast to the lite type so both overloads share one body.
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * Protobuf enum {@code com.renvalor.hrprotobuf.courses.CourseStampSource}
     */
    public enum CourseStampSource
            implements com.google.protobuf.ProtocolMessageEnum {
        /**
         * <code>SourceToken = 0;</code>
         */
        SourceToken(0),
        /**
         * <code>SourceApp = 1;</code>
         */
        SourceApp(1),
        /**
         * <code>SourceServerHR = 2;</code>
         */
        SourceServerHR(2),
        /**
         * <code>SourceServerSELESTA = 3;</code>
         */
        SourceServerSELESTA(3),
        /**
         * UNRECOGNIZED carries -1 only as a marker; it is not a real wire number, and getNumber
         * refuses it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>SourceToken = 0;</code>
         */
        public static final int SourceToken_VALUE = 0;
        /**
         * <code>SourceApp = 1;</code>
         */
        public static final int SourceApp_VALUE = 1;
        /**
         * <code>SourceServerHR = 2;</code>
         */
        public static final int SourceServerHR_VALUE = 2;
        /**
         * <code>SourceServerSELESTA = 3;</code>
         */
        public static final int SourceServerSELESTA_VALUE = 3;


        /**
         * Returns the fixed wire number, e.g. 3 for SourceServerSELESTA, and throws
         * IllegalArgumentException for UNRECOGNIZED.
         */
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
        public static CourseStampSource valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a number to its constant, e.g. 2 gives SourceServerHR. Any other number, including
         * -1, returns null rather than UNRECOGNIZED, so callers must check for null.
         */
        public static CourseStampSource forNumber(int value) {
            switch (value) {
                case 0: return SourceToken;
                case 1: return SourceApp;
                case 2: return SourceServerHR;
                case 3: return SourceServerSELESTA;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<CourseStampSource>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * This lookup map only forwards to forNumber, so unknown numbers give null here too.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                CourseStampSource> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<CourseStampSource>() {
                    public CourseStampSource findValueByNumber(int number) {
                        return CourseStampSource.forNumber(number);
                    }
                };

        public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Indexes the descriptor's values by the constant's ordinal, so the order in which the
            // constants are declared must match the descriptor's value order.
            return getDescriptor().getValues().get(ordinal());
        }
        public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            // CourseStampSource sits at index 1 among the file's enum types, after CourseType at
            // index 0.
            return CoursesEnums.getDescriptor().getEnumTypes().get(1);
        }

        /**
         * Cached once, because values() returns a new array copy on every call.
         */
        private static final CourseStampSource[] VALUES = values();

        public static CourseStampSource valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            // Descriptors are compared by identity, so a value descriptor from any other enum type
            // is rejected.
            if (desc.getType() != getDescriptor()) {
                throw new java.lang.IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // An index of -1 maps to UNRECOGNIZED. Otherwise the index selects from VALUES, e.g.
            // index 3 gives SourceServerSELESTA.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private CourseStampSource(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:com.renvalor.hrprotobuf.courses.CourseStampSource)
    }

    /**
     * Protobuf enum {@code com.renvalor.hrprotobuf.courses.CourseType}
     */
    public enum CourseType
            implements com.google.protobuf.ProtocolMessageEnum {
        /**
         * <code>CourseInternal = 0;</code>
         */
        CourseInternal(0),
        /**
         * <code>CourseExternal = 1;</code>
         */
        CourseExternal(1),
        /**
         * Stands for any number other than 0 or 1 and has no wire number of its own.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>CourseInternal = 0;</code>
         */
        public static final int CourseInternal_VALUE = 0;
        /**
         * <code>CourseExternal = 1;</code>
         */
        public static final int CourseExternal_VALUE = 1;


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
        public static CourseType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * For example, 1 gives CourseExternal, while 5 or -1 gives null.
         */
        public static CourseType forNumber(int value) {
            switch (value) {
                case 0: return CourseInternal;
                case 1: return CourseExternal;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<CourseType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
                CourseType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<CourseType>() {
                    public CourseType findValueByNumber(int number) {
                        return CourseType.forNumber(number);
                    }
                };

        public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // The descriptor value is found by ordinal, which relies on CourseInternal and
            // CourseExternal keeping their declared order.
            return getDescriptor().getValues().get(ordinal());
        }
        public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            // CourseType is the first enum type in the file descriptor.
            return CoursesEnums.getDescriptor().getEnumTypes().get(0);
        }

        private static final CourseType[] VALUES = values();

        public static CourseType valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new java.lang.IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            // For example, a descriptor whose index is 1 returns CourseExternal.
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private CourseType(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:com.renvalor.hrprotobuf.courses.CourseType)
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Assigned only in the static initializer below. The enums reach it through
     * CoursesEnums.getDescriptor, which forces this class to initialize first.
     */
    private static  com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        // The serialized descriptor of the enum definitions, split into concatenated string
        // pieces.
        java.lang.String[] descriptorData = {
                "\n\036hr/courses/courses_enums.proto\022 com.zu" +
                        "cchetti.hrprotobuf.courses*4\n\nCourseType" +
                        "\022\022\n\016CourseInternal\020\000\022\022\n\016CourseExternal\020" +
                        "\001*`\n\021CourseStampSource\022\017\n\013SourceToken\020\000\022" +
                        "\r\n\tSourceApp\020\001\022\022\n\016SourceServerHR\020\002\022\027\n\023S" +
                        "ourceServerSELESTA\020\003BH\n com.zucchetti.hr" +
                        "protobuf.courses\252\002 com.zucchetti.hrproto" +
                        "buf.courses\272\002\000b\006proto3"
        };
        // Builds the file descriptor from the serialized data with an empty dependency array,
        // because these enums refer to no other file.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                        });
    }

    // @@protoc_insertion_point(outer_class_scope)
}
