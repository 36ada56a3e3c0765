package com.renvalor.hrinterfaces.HR1;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;

/**
 * Expense type offered to an employee for expense report entries; it can be both selected and
 * filtered in lists.
 */
public interface IHREmployeeExpenseTypeHR1 extends IIdentitySelectableItem, IFilterableItem {

    /**
     * Unit of the value of an expense; the numbers are those of the protobuf HR1ExpenseUnit.
     */
    enum HR1ExpenseUnitApp {
        /**
         * Each number must stay equal to that of the protobuf enum; the amount symbol is fixed to
         * euro whatever the locale.
         */
        HR1ExpenseUnitAmount(0, "€"),
        HR1ExpenseUnitDays(1, "d"),
        HR1ExpenseUnitHours(2, "h"),
        HR1ExpenseUnitMinutes(3, "min"),
        HR1ExpenseUnitKilometers(4, "km");

        private final int number;
        private final String measureUnit;

        HR1ExpenseUnitApp(int number, String measureUnit) {
            this.number = number;
            this.measureUnit = measureUnit;
        }

        public int getNumber() {
            return number;
        }

        /**
         * @return the symbol shown after a value, e.g. "km"
         */
        public String getMeasureUnit() {
            return measureUnit;
        }

        /**
         * An unknown number gives null.
         */
        public static HR1ExpenseUnitApp forNumber(int number) {
            // A linear scan over the five units; if two constants ever shared a number, the first
            // declared would win.
            for (HR1ExpenseUnitApp unit : values())
                if (unit.number == number)
                    return unit;
            return null;
        }
    }

    /**
     * @return ident
     */
    IHREmployeeExpenseTypeHR1Ident getIdent();

    /**
     * @return descrizione
     */
    String getDescription();

    /**
     * @return note
     */
    String getNotes();

    /**
     * @return unità di misura
     */
    HR1ExpenseUnitApp getExpenseUnit();

    /**
     * @return range di validità
     */
    IHRDateRange getValidRange();
}
