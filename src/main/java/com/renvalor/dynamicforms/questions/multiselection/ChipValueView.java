package com.renvalor.dynamicforms.questions.multiselection;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.Chip;
import com.renvalor.dynamicforms.ValuesConverters;
import com.renvalor.dynamicforms.listelements.DynamicRowValues;

/**
 * A chip showing a selected row: its first text is the row's chipField1 value, its second the
 * chipField2 value, each shown only when its type was set as text compatible.
 */
public class ChipValueView implements Chip {

    private DynamicRowValues value;
    private String chipField1, chipField2;
    /**
     * -1 means no type was set, and the matching chip text is then null.
     */
    private int chipType1 = -1, chipType2 = -1;

    public DynamicRowValues getValue() {
        return value;
    }

    public void setValue(DynamicRowValues value) {
        this.value = value;
    }

    public void setChipField1(String chipField1) {
        this.chipField1 = chipField1;
    }

    public void setChipField2(String chipField2) {
        this.chipField2 = chipField2;
    }

    public void setChipType1(int chipType1) {
        this.chipType1 = chipType1;
    }

    public void setChipType2(int chipType2) {
        this.chipType2 = chipType2;
    }

    @Override
    public String getChipText1(Context context) {
        // Once a type is set, value must be set too, since it is read without a null check.
        return chipType1 == -1 ? null : ValuesConverters.getValueAsString(value.get(chipField1), chipType1);
    }

    @Override
    public String getChipText2(Context context) {
        // Same rule as the first text: with chipType2 left at -1, chipField2 is never read.
        return chipType2 == -1 ? null : ValuesConverters.getValueAsString(value.get(chipField2), chipType2);
    }
}
