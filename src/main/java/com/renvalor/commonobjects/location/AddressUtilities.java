package com.renvalor.commonobjects.location;

import android.location.Address;

/**
 * Helpers on geocoded addresses.
 */
public class AddressUtilities {

    /**
     * The address lines joined by ", ", or null for a null address or one without lines.
     */
    public static String getAddressDescription(Address address) {
        // With no lines the index is -1. The loop would then run zero times and return "", so null
        // is returned explicitly.
        if (address == null || address.getMaxAddressLineIndex() < 0)
            return null;

        StringBuilder description = new StringBuilder();
        // getMaxAddressLineIndex returns the index of the last line (included)
        for (int idx = 0; idx <= address.getMaxAddressLineIndex(); idx++) {
            // The separator goes only between lines, so three lines give "a, b, c".
            if (description.length() > 0)
                description.append(", ");
            description.append(address.getAddressLine(idx));
        }
        return description.toString();
    }
}
