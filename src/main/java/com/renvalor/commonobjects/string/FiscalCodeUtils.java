/*
 * Checks a fiscal code in three stages, length, then character pattern, then check character, and
 * adds one errorItem for the first stage that fails to the supplied errorInfo. The input is
 * trimmed and upper-cased first, so surrounding spaces and lowercase letters pass. The expected
 * check character comes from summing table values over the first fifteen characters. Each
 * character's value is read from one of two tables, picked by whether its 1-based position is odd
 * or even.
 */
package com.renvalor.commonobjects.string;

import androidx.annotation.NonNull;

import com.renvalor.commonobjects.R;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FiscalCodeUtils {
    /**
     * Six letters, then blocks of digits or the letters L, M, N and P to V, with single letters at
     * fixed slots, ending in a letter.
     */
    private static final String PATTERN = "^[A-Za-z]{6}[0-9LMNPQRSTUV]{2}[A-Za-z][0-9LMNPQRSTUV]{2}[A-Za-z][0-9LMNPQRSTUV]{3}[A-Za-z]$";
    private static final int FIXED_LENGTH = 16;

    /**
     * Values for characters at even 1-based positions (2nd, 4th, …, 14th); digits 0–9 and letters
     * A–J share the values 0–9.
     */
    private static final Map<Character, Integer> even_map = new HashMap<>();
    /**
     * Values for characters at odd 1-based positions (1st, 3rd, …, 15th); both tables cover the
     * digits and A–Z, every character the pattern admits after upper-casing.
     */
    private static final Map<Character, Integer> odd_map;

    static {
        even_map.put('0', 0);
        even_map.put('1', 1);
        even_map.put('2', 2);
        even_map.put('3', 3);
        even_map.put('4', 4);
        even_map.put('5', 5);
        even_map.put('6', 6);
        even_map.put('7', 7);
        even_map.put('8', 8);
        even_map.put('9', 9);
        even_map.put('A', 0);
        even_map.put('B', 1);
        even_map.put('C', 2);
        even_map.put('D', 3);
        even_map.put('E', 4);
        even_map.put('F', 5);
        even_map.put('G', 6);
        even_map.put('H', 7);
        even_map.put('I', 8);
        even_map.put('J', 9);
        even_map.put('K', 10);
        even_map.put('L', 11);
        even_map.put('M', 12);
        even_map.put('N', 13);
        even_map.put('O', 14);
        even_map.put('P', 15);
        even_map.put('Q', 16);
        even_map.put('R', 17);
        even_map.put('S', 18);
        even_map.put('T', 19);
        even_map.put('U', 20);
        even_map.put('V', 21);
        even_map.put('W', 22);
        even_map.put('X', 23);
        even_map.put('Y', 24);
        even_map.put('Z', 25);
        odd_map = new HashMap<>();
        odd_map.put('0', 1);
        odd_map.put('1', 0);
        odd_map.put('2', 5);
        odd_map.put('3', 7);
        odd_map.put('4', 9);
        odd_map.put('5', 13);
        odd_map.put('6', 15);
        odd_map.put('7', 17);
        odd_map.put('8', 19);
        odd_map.put('9', 21);
        odd_map.put('A', 1);
        odd_map.put('B', 0);
        odd_map.put('C', 5);
        odd_map.put('D', 7);
        odd_map.put('E', 9);
        odd_map.put('F', 13);
        odd_map.put('G', 15);
        odd_map.put('H', 17);
        odd_map.put('I', 19);
        odd_map.put('J', 21);
        odd_map.put('K', 2);
        odd_map.put('L', 4);
        odd_map.put('M', 18);
        odd_map.put('N', 20);
        odd_map.put('O', 11);
        odd_map.put('P', 3);
        odd_map.put('Q', 6);
        odd_map.put('R', 8);
        odd_map.put('S', 12);
        odd_map.put('T', 14);
        odd_map.put('U', 16);
        odd_map.put('V', 10);
        odd_map.put('W', 22);
        odd_map.put('X', 25);
        odd_map.put('Y', 24);
        odd_map.put('Z', 23);
    }

    public static boolean validate(String fiscalCode, @NonNull errorInfo ei) {
        boolean result = false;
        // Trimming first means input padded with spaces is measured and matched without them.
        fiscalCode = fiscalCode != null ? fiscalCode.trim().toUpperCase() : null;
        //check for wrong string length
        if (!StringUtilities.isEmpty(fiscalCode) && fiscalCode.length() == FIXED_LENGTH) {
            Pattern pattern = Pattern.compile(PATTERN);
            Matcher matcher = pattern.matcher(fiscalCode);
            //check for wrong formatting
            if (matcher.matches()) {
                int acc = 0;
                boolean parse_error = false;
                // Stops before the last character, which is the check character itself. Index i is
                // 0-based, so (i + 1) even sends indexes 1, 3, …, 13 to even_map.
                for (int i = 0; i < fiscalCode.length() - 1 && !parse_error; ++i) {
                    if ((i + 1) % 2 == 0) {
                        if (even_map.containsKey(fiscalCode.charAt(i)))
                            acc += even_map.get(fiscalCode.charAt(i));
                        else
                            parse_error = true;
                    } else {
                        if (odd_map.containsKey(fiscalCode.charAt(i)))
                            acc += odd_map.get(fiscalCode.charAt(i));
                        else
                            parse_error = true;
                    }
                }
                //check for invalid checksum
                if (!parse_error && acc % 26 + 65 == fiscalCode.charAt(FIXED_LENGTH - 1))
                    result = true;
                else if(parse_error || !result) {
                    errorItem checksumError = new errorItem();
                    checksumError.setNativeErrorMessageId(R.string.fiscal_code_invalid_checksum);
                    ei.addError(checksumError);
                }
            }
            else {
                // A 16-character string that breaks the pattern gets only the formatting error,
                // and the checksum is never computed.
                errorItem formatError = new errorItem();
                formatError.setNativeErrorMessageId(R.string.fiscal_code_wrong_formatting);
                ei.addError(formatError);
            }
        } else {
            // Any trimmed length other than 16 lands here, before the pattern is tried.
            errorItem lengthError = new errorItem();
            lengthError.setNativeErrorMessageId(R.string.fiscal_code_wrong_string_length);
            ei.addError(lengthError);
        }
        // True only on the path where the check character matches, and each failing path adds
        // exactly one error.
        return result;
    }
}
