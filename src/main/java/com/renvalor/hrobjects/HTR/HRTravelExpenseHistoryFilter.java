/*
 * Holds the user's choice of which expense types appear in the travel expense history. Each
 * expense type is keyed by its type id and mapped to a parcelable item that stores its display
 * title and a visibility flag. The generic-expense flag is kept in a separate boolean under a
 * fixed pseudo-type key. Callers build a filter with getDefault or newInstance, toggle types with
 * setTypeVisibility, and the history lister reads it back through getVisibleItems,
 * allExpensesVisible and shouldShowGenericExpense. The whole filter, including the nested items,
 * round-trips through a Parcel so it can be passed between Android components.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HRTravelExpenseHistoryFilter implements Parcelable {

    /**
     * Pseudo-type key for generic expenses. It is never stored in expenseItems. Every type-keyed
     * method checks for it first and routes it to showGenericExpense.
     */
    private final static String GENERIC_EXPENSE_TAG = "Generic Expenses";

    /**
     * Maps an expense type id to its ExpenseFilterItem. The keys are what the history query
     * matches against a.expense_type_id.
     */
    private final Bundle expenseItems;

    private boolean showGenericExpense;

    public static final Parcelable.Creator<HRTravelExpenseHistoryFilter> CREATOR = new Parcelable.Creator<HRTravelExpenseHistoryFilter>() {
        public HRTravelExpenseHistoryFilter createFromParcel(android.os.Parcel source) {
            return new HRTravelExpenseHistoryFilter(source);
        }

        public HRTravelExpenseHistoryFilter[] newArray(int size) {
            return new HRTravelExpenseHistoryFilter[size];
        }
    };

    /**
     * Makes a separate copy by writing the filter to a Parcel and reading it back through CREATOR,
     * so changes to the copy do not touch the source.
     */
    public static HRTravelExpenseHistoryFilter newInstance(HRTravelExpenseHistoryFilter value) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds the parcel before reading. Without this, createFromParcel would start reading at
        // the end of the written data.
        parcel.setDataPosition(0);
        HRTravelExpenseHistoryFilter result = CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }

    /**
     * Every type starts visible, and so does the generic flag. If two types share a type id, the
     * later putParcelable replaces the earlier entry.
     */
    private HRTravelExpenseHistoryFilter(List<IHRExpenseTypeHTR> expenseItems) {
        this.expenseItems = new Bundle();
        for (IHRExpenseTypeHTR expenseType : expenseItems) {
            this.expenseItems.putParcelable(expenseType.getIdent().getProto().getTypeId(),
                    new ExpenseFilterItem(
                            expenseType.getItemViewTitle(null),
                            true));
        }
        this.setShowGenericExpense(true);
    }

    /**
     * Reads in the same order writeToParcel writes: the bundle first, then one byte where any
     * non-zero value means true.
     */
    protected HRTravelExpenseHistoryFilter(Parcel in) {
        this.expenseItems = in.readBundle(getClass().getClassLoader());
        this.showGenericExpense = in.readByte() != 0;
    }

    public static HRTravelExpenseHistoryFilter newInstance(List<IHRExpenseTypeHTR> expenseItems){
        return new HRTravelExpenseHistoryFilter(expenseItems);
    }

    /**
     * Builds an all-visible filter from the expense types that the EXPENSE module config lists for
     * the logged-in employee.
     */
    public static HRTravelExpenseHistoryFilter getDefault(){
        HRModuleConfigHTR config = (HRModuleConfigHTR) AppConfiguration.getModel().getModule("EXPENSE")
                .getModuleConfig();
        List<IHRExpenseTypeHTR> expenseTypes = config.listExpenseTypes(
                config.getLoggedPersonInfo().getEmpInfo().getEmpIdent(), null, true);
        return new HRTravelExpenseHistoryFilter(expenseTypes);
    }

    public Bundle getExpenseItems() {
        return expenseItems;
    }

    public boolean shouldShowGenericExpense() {
        return showGenericExpense;
    }

    public void setShowGenericExpense(boolean showGenericExpense) {
        this.showGenericExpense = showGenericExpense;
    }

    /**
     * Returns false for a type id that is not in the bundle, rather than failing.
     */
    public boolean getVisibilityByType(String type){

        if (type.equals(GENERIC_EXPENSE_TAG)){
            return shouldShowGenericExpense();
        }

        return expenseItems.containsKey(type) &&
                ((ExpenseFilterItem)expenseItems.getParcelable(type)).isVisible();

    }

    /**
     * Adds one for the generic pseudo-type, so the count matches the size of getExpenseTypes.
     * Example: two stored types give 3.
     */
    public int getTypesCount(){
        return this.expenseItems != null ? this.expenseItems.size() + 1 : 0;
    }

    /**
     * The type must be the generic tag or a stored key, because the cast result is dereferenced
     * directly.
     */
    public String getTypeDescription(Context context, String type){

        if (type.equals(GENERIC_EXPENSE_TAG)){
            return context.getString(R.string.generic_expense);
        }

        return ((ExpenseFilterItem)expenseItems.getParcelable(type)).getExpenseName();
    }

    /**
     * Sorts the type ids and then appends the generic tag last. Example: keys TAXI and HOTEL give
     * [HOTEL, TAXI, Generic Expenses].
     */
    public List<String> getExpenseTypes(){
        List<String> expenseNames = new ArrayList<>(this.expenseItems.keySet());
        Collections.sort(expenseNames);
        expenseNames.add(GENERIC_EXPENSE_TAG);
        return expenseNames;
    }

    /**
     * Checks only the stored types and ignores the generic flag. An empty filter reports false, so
     * callers treat it as restricted.
     */
    public boolean allExpensesVisible(){

        if (expenseItems.keySet().isEmpty()) return false;

        for (String key : expenseItems.keySet()){
            if (!getVisibilityByType(key)) return false;
        }

        return true;
    }

    /**
     * Changes the item stored in the bundle in place, so no put back is needed. A type that is
     * neither the generic tag nor a stored key fails on the null item.
     */
    public void setTypeVisibility(String type, boolean visibility){

        if (type.equals(GENERIC_EXPENSE_TAG)){
            setShowGenericExpense(visibility);
        } else {

            ((ExpenseFilterItem)expenseItems.getParcelable(type)).setVisible(visibility);
        }

    }

    /**
     * Returns the ids of visible stored types in bundle key order. The generic tag is never
     * included, because its state lives in showGenericExpense.
     */
    public List<String> getVisibleItems(){
        List<String> expenseTypes = new ArrayList<>();
        for (String key : expenseItems.keySet()){
            if (((ExpenseFilterItem) expenseItems.getParcelable(key)).isVisible()){
                expenseTypes.add(key);
            }
        }
        return expenseTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(this.expenseItems);
        dest.writeByte(this.showGenericExpense ? (byte) 1 : (byte) 0);
    }

    /**
     * Builds one line per type in getExpenseTypes order, such as "type HOTEL : true (Hotel)", so
     * the generic entry always comes last.
     */
    public String toString(Context context) {

        StringBuilder desc = new StringBuilder();
        for (String type : getExpenseTypes()){
            boolean visible = getVisibilityByType(type);
            String description = getTypeDescription(context, type);
            desc.append(String.format("type %1$s : %2$b (%3$s)", type, visible, description));
            desc.append("\n");
        }

        return desc.toString();
    }

    /**
     * Bundle value for one expense type: its display title and whether it is shown in the history.
     */
    private static class ExpenseFilterItem implements Parcelable {

        public static final Creator<ExpenseFilterItem> CREATOR = new Creator<ExpenseFilterItem>() {
            @Override
            public ExpenseFilterItem createFromParcel(Parcel source) {
                return new ExpenseFilterItem(source);
            }

            @Override
            public ExpenseFilterItem[] newArray(int size) {
                return new ExpenseFilterItem[size];
            }
        };

        private String expenseName;
        private boolean isVisible;

        public ExpenseFilterItem(String expenseName, boolean isVisible) {
            this.expenseName = expenseName;
            this.isVisible = isVisible;

        }

        /**
         * Field order must match writeToParcel: the name string, then the visibility byte.
         */
        protected ExpenseFilterItem(Parcel in) {
            this.expenseName = in.readString();
            this.isVisible = in.readByte() != 0;
        }

        public String getExpenseName() {
            return expenseName;
        }

        public void setExpenseName(String expenseName) {
            this.expenseName = expenseName;
        }

        public boolean isVisible() {
            return isVisible;
        }

        public void setVisible(boolean visible) {
            isVisible = visible;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.expenseName);
            dest.writeByte(this.isVisible ? (byte) 1 : (byte) 0);
        }

    }

}
