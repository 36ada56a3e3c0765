package com.renvalor.commonobjects.math;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MathUtilities {
    /**
     * Round an input double at cipherAfterComma values
     * @param value double to round
     * @param cipherAfterComma cipher required
     * @return rounded value
     */
    public static double round(double value, int cipherAfterComma) {
        if (cipherAfterComma < 0) throw new IllegalArgumentException();

        // The double is taken at its exact binary value, so 2.675 with 2 digits rounds to 2.67.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(cipherAfterComma, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Convert an human readable size to a long bytes value
     * @param value human readable size
     * @return long bytes value
     */
    public static long toBytes(String value) {
        // The unit is optional and upper or lower case. Binary multiples are used, so "1.5KB"
        // gives 1536. A number with several dots makes BigDecimal throw NumberFormatException.
        Matcher matcher = Pattern.compile("^([\\d.]+)([GMK]B|)$", Pattern.CASE_INSENSITIVE).matcher(value);
        Map<String, Integer> powerMap = new HashMap<>();
        powerMap.put("GB", 3);
        powerMap.put("MB", 2);
        powerMap.put("KB", 1);
        if (matcher.find()) {
            String number = matcher.group(1);
            int pow;
            String powerString = matcher.group(2);
            if (powerString != null) {
                Integer powInteger = powerMap.get(powerString.toUpperCase());
                pow = (powInteger == null) ? 0 : powInteger;
            } else {
                // Group 2 matches the empty string, so a bare number means bytes.
                pow = 0;
            }
            return new BigDecimal(number)
                    .multiply(BigDecimal.valueOf(1024).pow(pow))
                    .longValue();
        }

        // -1 signals text that does not match, such as "10 MB" with a space.
        return -1;
    }
}
