/*
 * Base class for tabs that show a list of days around a selected date. The host supplies the days
 * with setDaysBoArray and the date with setCurrentDate. Once the view exists, initViews builds the
 * views and bindData fills them, and each later date change rebinds while the fragment is added.
 * Subclasses also say whether adding items is allowed and supply a type name.
 */
package com.renvalor.hruilib.HR1.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.List;

public abstract class HR1DayDetailsTabFragment extends HRFragment {
    protected List<IHR1DayBO> daysBoArray;
    protected IHRDate currentDate;
    OnItemSelectedListener onItemSelectedListener;

    protected abstract void initViews();
    public abstract void bindData();

    public void setDaysBoArray(List<IHR1DayBO> daysBoArray) {
        this.daysBoArray = daysBoArray;
    }

    public void setCurrentDate(IHRDate currentDate) {
        this.currentDate = currentDate;
        // Rebinds only while the fragment is added; before that, onViewCreated binds with the
        // stored date.
        if (isAdded())
            bindData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The days must be set before the view exists: while daysBoArray is null, neither
        // initViews nor bindData runs here.
        if (daysBoArray!=null) {
            initViews();
            bindData();
        }
    }

    /**
     * Linear search for the day whose date equals currentDate; returns null when none matches.
     * Expects daysBoArray to be set.
     */
    public IHR1DayBO getCurrentDayBo(){
        for (IHR1DayBO dayBO:daysBoArray) {
            if (dayBO.getDate().equals(currentDate)){
                return dayBO;
            }
        }
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Hosts that do not implement the interface leave the listener null.
        if (context instanceof OnItemSelectedListener) {
            onItemSelectedListener = (OnItemSelectedListener) context;
        }
    }


    public interface OnItemSelectedListener {
        void onDayClicked(IHRDate date);
        void onExpensesReportClicked(IHRDate date);
        void onTimecardClicked(IHRDate date);
        void onNewExpenseReportItemRequested(IHRDate date);
        void onNewUserDayItemRequested(IHRDate date);
        void onUserDayItemSelected(IHRDate date,IHR1UserDayItemBO userDayItemBO);
        void onExpenseReportItemSelected(IHRDate date,IHR1ExpenseReportItemBO userDayItemBO);
        void onStartWizardClicked(IHRDate date);
    }

    public abstract boolean canAddItem();

    public abstract String getType();
}
