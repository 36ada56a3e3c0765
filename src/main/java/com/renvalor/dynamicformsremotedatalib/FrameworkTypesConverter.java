/*
 * Maps between the protobuf FrameworkType enum and the integer type codes used by the value
 * converters and the default-value table. The mapping loses detail toward proto: several integer
 * codes collapse into one proto type. Because of that, a round trip from int to proto and back
 * does not always return the starting code.
 */
package com.renvalor.dynamicformsremotedatalib;

import com.renvalor.dynamicformsprotobuf.FormsFrameworkTypes;

public class FrameworkTypesConverter {
    /**
     * Unknown enum values, including UNRECOGNIZED, return -1. Every value switch in this package
     * sends -1 to its default case and answers with null.
     */
    public static int getTypeFromProto(FormsFrameworkTypes.FrameworkType type) {
        switch (type) {
            case FrameworkTypeString:
                return 0;
            case FrameworkTypeBit:
                return 1;
            case FrameworkTypeInt:
                return 3;
            case FrameworkTypeLong:
                return 4;
            case FrameworkTypeDouble:
                return 6;
            case FrameworkTypeDateTime:
                return 9;
            case FrameworkTypeDate:
                return 10;
            case FrameworkTypeTime:
                return 11;
            case FrameworkTypeInterval:
                return 12;
            case FrameworkTypeBlob:
                return 15;
            case FrameworkTypeImage:
                return 19;
            case FrameworkTypeGeoPoint:
                return 21;
            case FrameworkTypeTuple:
                return 23;
            default:
                return -1;
        }
    }

    /**
     * Round-trip examples: 2 goes to FrameworkTypeInt and comes back as 3, and 5 goes to
     * FrameworkTypeDouble and comes back as 6. Likewise 19 goes to FrameworkTypeBlob and comes
     * back as 15, even though FrameworkTypeImage maps to 19.
     */
    public static FormsFrameworkTypes.FrameworkType getProtoFromType(int frType) {
        switch (frType) {
            case 0:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 22:
                return FormsFrameworkTypes.FrameworkType.FrameworkTypeString;
            case 1:
                return FormsFrameworkTypes.FrameworkType.FrameworkTypeBit;
            case 2:
            case 3:
            case 20:
                return FormsFrameworkTypes.FrameworkType.FrameworkTypeInt;
            case 4:
                return FormsFrameworkTypes.FrameworkType.FrameworkTypeLong;
            case 5:
            case 6:
            case 7:
            case 8:
                return FormsFrameworkTypes.FrameworkType.FrameworkTypeDouble;
            case 9:
                return FormsFrameworkTypes.FrameworkType.FrameworkTypeDateTime;
            case 10:
                return FormsFrameworkTypes.FrameworkType.FrameworkTypeDate;
            case 11:
                return FormsFrameworkTypes.FrameworkType.FrameworkTypeTime;
            case 12:
                return FormsFrameworkTypes.FrameworkType.FrameworkTypeInterval;
            case 15:
            case 19:
                return FormsFrameworkTypes.FrameworkType.FrameworkTypeBlob;
            case 21:
                return FormsFrameworkTypes.FrameworkType.FrameworkTypeGeoPoint;
            case 23:
                return FormsFrameworkTypes.FrameworkType.FrameworkTypeTuple;
            // Any code with no case, such as -1, becomes UNRECOGNIZED.
            default:
                return FormsFrameworkTypes.FrameworkType.UNRECOGNIZED;
        }
    }
}
