package com.renvalor.hrinterfaces.courses;

import android.content.Context;

import com.renvalor.hrinterfaces.R;

public interface ICourse {

    /**
     * Course type with the integer code used by the app; Unspecified maps to -1, so any unknown
     * code must fall back to it rather than to null.
     */
    enum Type {
        Unspecified(-1),
        Internal(0),
        External(1);

        private final int app_code;

        Type(int app_code) {
            this.app_code = app_code;
        }

        public int getAppCode() {
            return app_code;
        }

        /**
         * This method returns the enum element matching an int code
         *
         * @param app_code represents the int with which enum to get element is searched
         * @return the element in enum if there is an element equal to the code defined by parameter, Unspecified otherwise
         */
        public static Type fromAppCode(int app_code) {
            // Every code other than 0 or 1, including -1, yields Unspecified, so this never
            // returns null.
            switch (app_code) {
                case 0:
                    return Internal;
                case 1:
                    return External;
                default:
                    return Unspecified;
            }
        }

        /**
         * This method return the String value of an enum element
         *
         * @param context represents the context with which the method is called
         * @return the String description of enum element
         */
        public String toString(Context context) {
            // Unspecified and any future constant not listed here share the unspecified label.
            switch (this) {
                case Internal:
                    return context.getString(R.string.course_type_internal);
                case External:
                    return context.getString(R.string.course_type_external);
                default:
                    return context.getString(R.string.course_type_unspecified);
            }
        }

        public static int getAppCodeTYPE() {
            return 0;
        }
    }
}
