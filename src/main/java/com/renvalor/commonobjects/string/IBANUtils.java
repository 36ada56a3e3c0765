/*
 * Checks whether a string is a well-formed IBAN for a supported country and returns true or false,
 * adding an error entry to the caller's errorInfo when a format rule fails. The public validate
 * method upper-cases the input and reads its two-letter country prefix. It then looks up that
 * country's length and regular expression, and delegates to a Validator that checks the length
 * first and the pattern second. Each call builds a fresh Validator, so nothing is shared between
 * calls.
 */
package com.renvalor.commonobjects.string;

import com.renvalor.commonobjects.R;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;

import java.util.regex.Pattern;

public class IBANUtils {

    /**
     * Maps a two-letter uppercase country code to its expected total IBAN length and a full-string
     * pattern. Each pattern starts with the literal country code, so the prefix is checked again
     * by the regex.
     */
    private static Validator getValidatorByCountry(String country) {
        switch (country) {
            case "AD": return new Validator(24,"AD\\d{10}[A-Z0-9]{12}");
            case "AE": return new Validator(23,"AE\\d{21}");
            case "AL": return new Validator(28,"AL\\d{10}[A-Z0-9]{16}");
            case "AT": return new Validator(20,"AT\\d{18}");
            case "AZ": return new Validator(28,"AZ\\d{2}[A-Z]{4}[A-Z0-9]{20}");
            case "BA": return new Validator(20,"BA\\d{18}");
            case "BE": return new Validator(16,"BE\\d{14}");
            case "BG": return new Validator(22,"BG\\d{2}[A-Z]{4}\\d{6}[A-Z0-9]{8}");
            case "BH": return new Validator(22,"BH\\d{2}[A-Z]{4}[A-Z0-9]{14}");
            case "BR": return new Validator(29,"BR\\d{25}[A-Z]{1}[A-Z0-9]{1}");
            case "BY": return new Validator(28,"BY\\d{2}[A-Z0-9]{4}\\d{4}[A-Z0-9]{16}");
            case "CH": return new Validator(21,"CH\\d{7}[A-Z0-9]{12}");
            case "CR": return new Validator(22,"CR\\d{20}");
            case "CY": return new Validator(28,"CY\\d{10}[A-Z0-9]{16}");
            case "CZ": return new Validator(24,"CZ\\d{22}");
            case "DE": return new Validator(22,"DE\\d{20}");
            case "DK": return new Validator(18,"DK\\d{16}");
            case "DO": return new Validator(28,"DO\\d{2}[A-Z0-9]{4}\\d{20}");
            case "EE": return new Validator(20,"EE\\d{18}");
            case "ES": return new Validator(24,"ES\\d{22}");
            case "FI": return new Validator(18,"FI\\d{16}");
            case "FO": return new Validator(18,"FO\\d{16}");
            case "FR": return new Validator(27,"FR\\d{12}[A-Z0-9]{11}\\d{2}");
            case "GB": return new Validator(22,"GB\\d{2}[A-Z]{4}\\d{14}");
            case "GE": return new Validator(22,"GE\\d{2}[A-Z]{2}\\d{16}");
            case "GI": return new Validator(23,"GI\\d{2}[A-Z]{4}[A-Z0-9]{15}");
            case "GL": return new Validator(18,"GL\\d{16}");
            case "GR": return new Validator(27,"GR\\d{9}[A-Z0-9]{16}");
            case "GT": return new Validator(28,"GT\\d{2}[A-Z0-9]{24}");
            case "HR": return new Validator(21,"HR\\d{19}");
            case "HU": return new Validator(28,"HU\\d{26}");
            case "IE": return new Validator(22,"IE\\d{2}[A-Z]{4}\\d{14}");
            case "IL": return new Validator(23,"IL\\d{21}");
            case "IQ": return new Validator(23,"IQ\\d{2}[A-Z]{4}\\d{15}");
            case "IS": return new Validator(26,"IS\\d{24}");
            case "IT": return new Validator(27,"IT\\d{2}[A-Z]{1}\\d{10}[A-Z0-9]{12}");
            case "JO": return new Validator(30,"JO\\d{2}[A-Z]{4}\\d{4}[A-Z0-9]{18}");
            case "KW": return new Validator(30,"KW\\d{2}[A-Z]{4}[A-Z0-9]{22}");
            case "KZ": return new Validator(20,"KZ\\d{5}[A-Z0-9]{13}");
            case "LB": return new Validator(28,"LB\\d{6}[A-Z0-9]{20}");
            case "LC": return new Validator(32,"LC\\d{2}[A-Z]{4}[A-Z0-9]{24}");
            case "LI": return new Validator(21,"LI\\d{7}[A-Z0-9]{12}");
            case "LT": return new Validator(20,"LT\\d{18}");
            case "LU": return new Validator(20,"LU\\d{5}[A-Z0-9]{13}");
            case "LV": return new Validator(21,"LV\\d{2}[A-Z]{4}[A-Z0-9]{13}");
            case "MC": return new Validator(27,"MC\\d{12}[A-Z0-9]{11}\\d{2}");
            case "MD": return new Validator(24,"MD\\d{2}[A-Z0-9]{20}");
            case "ME": return new Validator(22,"ME\\d{20}");
            case "MK": return new Validator(19,"MK\\d{5}[A-Z0-9]{10}\\d{2}");
            case "MR": return new Validator(27,"MR\\d{25}");
            case "MT": return new Validator(31,"MT\\d{2}[A-Z]{4}\\d{5}[A-Z0-9]{18}");
            case "MU": return new Validator(30,"MU\\d{2}[A-Z]{4}\\d{19}[A-Z]{3}");
            case "NL": return new Validator(18,"NL\\d{2}[A-Z]{4}\\d{10}");
            case "NO": return new Validator(15,"NO\\d{13}");
            case "PK": return new Validator(24,"PK\\d{2}[A-Z]{4}[A-Z0-9]{16}");
            case "PL": return new Validator(28,"PL\\d{26}");
            case "PS": return new Validator(29,"PS\\d{2}[A-Z]{4}[A-Z0-9]{21}");
            case "PT": return new Validator(25,"PT\\d{23}");
            case "QA": return new Validator(29,"QA\\d{2}[A-Z]{4}[A-Z0-9]{21}");
            case "RO": return new Validator(24,"RO\\d{2}[A-Z]{4}[A-Z0-9]{16}");
            case "RS": return new Validator(22,"RS\\d{20}");
            case "SA": return new Validator(24,"SA\\d{4}[A-Z0-9]{18}");
            case "SC": return new Validator(31,"SC\\d{2}[A-Z]{4}\\d{20}[A-Z]{3}");
            case "SE": return new Validator(24,"SE\\d{22}");
            case "SI": return new Validator(19,"SI\\d{17}");
            case "SK": return new Validator(24,"SK\\d{22}");
            case "SM": return new Validator(27,"SM\\d{2}[A-Z]{1}\\d{10}[A-Z0-9]{12}");
            case "ST": return new Validator(25,"ST\\d{23}");
            case "TL": return new Validator(23,"TL\\d{21}");
            case "TN": return new Validator(24,"TN\\d{22}");
            case "TR": return new Validator(26,"TR\\d{8}[A-Z0-9]{16}");
            case "UA": return new Validator(29,"UA\\d{8}[A-Z0-9]{19}");
            case "VG": return new Validator(24,"VG\\d{2}[A-Z]{4}\\d{16}");
            case "XK": return new Validator(20,"XK\\d{18}");
        }

        // Any code without a case, including lowercase codes, ends here; validate treats this null
        // as invalid without recording an error.
        return null;
    }

    /**
     * Returns true only when the input passes both the length check and the pattern check for its
     * country. errorMessage receives at most one errorItem per call, and only on a length or
     * pattern failure.
     */
    public static boolean validate(String iban, errorInfo errorMessage) {
        // A null, empty or one-character input returns false without touching errorMessage,
        // because substring(0, 2) below needs at least two characters.
        if (iban != null && !StringUtilities.isEmpty(iban) && iban.length() >= 2) {
            // Upper-casing happens before the country lookup and the regex, so a lowercase input
            // such as "de" plus 20 digits becomes "DE…" and can match "DE\\d{20}". Spaces are not
            // removed, so a grouped IBAN fails on length.
            iban = iban.toUpperCase();
            String country = iban.substring(0, 2);
            Validator validator = getValidatorByCountry(country);
            // Short-circuiting keeps an unknown country from reaching validator.validate, which
            // would otherwise be called on null.
            return validator != null && validator.validate(iban, errorMessage);
        }

        return false;
    }

    /**
     * Holds one country's rule: the exact character count and the regex the whole uppercase IBAN
     * must match.
     */
    private static class Validator {
        private String format;
        private int length;

        private Validator(int length, String format) {
            this.format = format;
            this.length = length;
        }

        /**
         * Reports the first failed check only: a wrong length adds iban_wrong_length and returns
         * before the regex runs, so a wrong-length input never also gets iban_not_well_formatted.
         */
        private boolean validate(String iban, errorInfo errorMessage) {
            // Example: a "DE" input of 21 characters fails here against length 22, even if its
            // characters are all digits.
            if (iban.length() != this.length) {
                errorItem errorItem = new errorItem();
                errorItem.setNativeErrorMessageId(R.string.iban_wrong_length);
                errorMessage.addError(errorItem);
                return false;
            }

            // The pattern is compiled from the stored string on every call rather than kept on the
            // Validator.
            Pattern pattern = Pattern.compile(this.format);

            // matches() requires the entire string to fit the pattern. For "GB", a 22-character
            // input of two digits, four letters and fourteen digits after "GB" passes, while a
            // digit in the letter block fails.
            if (!pattern.matcher(iban).matches()) {
                errorItem errorItem = new errorItem();
                errorItem.setNativeErrorMessageId(R.string.iban_not_well_formatted);
                errorMessage.addError(errorItem);
                return false;
            }

            // Success adds nothing to errorMessage.
            return true;
        }
    }
}
