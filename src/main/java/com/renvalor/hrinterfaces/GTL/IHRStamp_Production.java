/*
 * Describes a production stamp as an entity tuple container that carries an operation, a mode,
 * worked and discarded quantities (raw and formatted through a Context), notes and a TandA flag.
 * Both nested enums translate between their constants and short codes: getHRcode gives a
 * constant's code, and fromHRcode maps a code back, returning null for any unlisted code.
 */
package com.renvalor.hrinterfaces.GTL;

import android.content.Context;

import com.renvalor.hrinterfaces.IHREntitiesTupleContainer;
import com.renvalor.hrinterfaces.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * IHRStamp_Production Interface
 */
public interface IHRStamp_Production extends IHREntitiesTupleContainer {

    enum StampOperation {
        Start ("I"),
        End ("F"),
        GenericEnd ("G");
        private String hr_code;
        StampOperation(String hr_code) {
            this.hr_code = hr_code;
        }
        public String getHRcode () {
            return hr_code;
        }
        /**
         * A null code throws NullPointerException, because a switch on a String dereferences it;
         * any other unlisted code, such as "X", yields null.
         */
        public static StampOperation fromHRcode (String code) {
            switch (code) {
                case "I": return Start;
                case "F": return End;
                case "G": return GenericEnd;
                default: return null;
            }
        }

        /**
         * Resolves a localized label from the Context's string resources, with one resource per
         * constant.
         */
        public String getCaption(Context ctx) {
            switch (this)  {
                case Start:
                    return  ctx.getString(R.string.stamp_operation_start);
                case End:
                    return  ctx.getString(R.string.stamp_operation_end);
                case GenericEnd:
                    return  ctx.getString(R.string.stamp_operation_generic_end);
            }
            // Not reached with the three current constants, but Java needs a return after a switch
            // that has no default.
            return  "";
        }

        /**
         * Returns an empty String whatever the constant, not the code of any operation.
         */
        public static String getHRcodeTYPE() {
            return "";
        }

        /**
         * START_OPERATIONS is an immutable one-element list and END_OPERATIONS a fixed-size list
         * of End and GenericEnd, so a membership test tells start stamps from end stamps.
         */
        public static List<StampOperation> START_OPERATIONS = Collections.singletonList(Start);
        public static List<StampOperation> END_OPERATIONS = Arrays.asList(End, GenericEnd);
    }

    enum StampMode {
        Single ("1"),
        Bundled ("A");

        private String hr_code;
        StampMode(String hr_code) {
            this.hr_code = hr_code;
        }
        public String getHRcode () {
            return hr_code;
        }
        /**
         * Same rules as the operation lookup: "1" gives Single, "A" gives Bundled, other codes
         * give null and a null code throws.
         */
        public static StampMode fromHRcode (String code) {
            switch (code) {
                case "1": return Single;
                case "A": return Bundled;
                default: return null;
            }
        }

        public static String getHRcodeTYPE() {
            return "";
        }
    }

    StampOperation getOperation();
    boolean isTandA();
    double getQtyWorked();
    double getQtyDiscarded();
    String getFormattedQtyWorked(Context ctx);
    String getFormattedQtyDiscarded(Context ctx);
    StampMode getMode();
    String getNotes();
}
