/*
 * Defines the result codes of a QR code reading and a Format enum for the code layout. The
 * source-only IntDef lets lint restrict annotated ints to the four result constants, and Format
 * maps to both integer app codes and one-letter codes.
 */
package com.renvalor.hrinterfaces.GTL;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IQrCode {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({GTL_READING_QR_OK, GTL_READING_QR_CANCELED , GTL_READING_QR_ENTITY_NOT_FOUND , GTL_READING_QR_ERROR })
    public @interface QrCodeReadingResultGTL {}

    /**
     * Success is 0 and cancel is 1, while both failures are negative, so a sign test separates
     * errors from the other two outcomes.
     */
    public static final int GTL_READING_QR_OK = 0;
    public static final int GTL_READING_QR_CANCELED = 1;
    public static final int GTL_READING_QR_ENTITY_NOT_FOUND = -2;
    public static final int GTL_READING_QR_ERROR = -1;

    enum Format {
        WithSeparators (1, "S"), //Lunghezza non fissa, con separatori
        FixedLength (2, "L"); //Lunghezza fissa

        private int app_code;
        private String hr_code;
        Format(int app_code, String hr_code) {
            this.app_code = app_code;
            this.hr_code = hr_code;
        }
        public int getAppCode () {
            return app_code;
        }
        /**
         * Unknown app codes, such as 0 or 3, return null.
         */
        public static Format fromAppCode (int appCode) {
            switch (appCode) {
                case 1: return WithSeparators;
                case 2: return FixedLength;
            }
            return null;
        }
        public String getHRcode () {
            return hr_code;
        }
        /**
         * Unlike fromAppCode, an unrecognized letter falls back to WithSeparators instead of null,
         * so this returns a constant or throws; a null argument throws NullPointerException.
         */
        public static Format fromHRcode (String hrCode) {
            switch (hrCode) {
                case "S": return WithSeparators;
                case "L": return FixedLength;
            }
            return WithSeparators;
        }

        public static int getAppCodeTYPE() {
            return 0;
        }

        public static String getHRcodeTYPE() {
            return "";
        }
    }
}
