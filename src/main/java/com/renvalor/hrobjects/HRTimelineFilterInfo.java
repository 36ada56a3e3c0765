package com.renvalor.hrobjects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;

public class HRTimelineFilterInfo implements Parcelable
{

    private SparseBooleanArray workflowObjects = new SparseBooleanArray();
    private boolean onlyTodo;
    private boolean collapseItems;

    public HRTimelineFilterInfo()
    {
    }

    /**
     * Fields are read in the same order writeToParcel writes them. Changing one side without the
     * other misreads the parcel.
     */
    protected HRTimelineFilterInfo(Parcel in)
    {
        workflowObjects = in.readSparseBooleanArray();
        onlyTodo = in.readByte() != 0;
        collapseItems = in.readByte() != 0;
    }

    public static final Creator<HRTimelineFilterInfo> CREATOR = new Creator<HRTimelineFilterInfo>()
    {
        @Override
        public HRTimelineFilterInfo createFromParcel(Parcel in)
        {
            return new HRTimelineFilterInfo(in);
        }

        @Override
        public HRTimelineFilterInfo[] newArray(int size)
        {
            return new HRTimelineFilterInfo[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeSparseBooleanArray(workflowObjects);
        dest.writeByte((byte) (onlyTodo ? 1 : 0));
        dest.writeByte((byte) (collapseItems ? 1 : 0));
    }

    public HRTimelineFilterInfo addWorkflowObject(int workflowObject)
    {
        workflowObjects.put(workflowObject, true);
        return this;
    }

    public HRTimelineFilterInfo removeWorkflowObject(int workflowObject)
    {
        // Stores false instead of deleting the key, which hasWorkflowObject treats the same as a
        // key that was never added.
        workflowObjects.put(workflowObject, false);
        return this;
    }

    public HRTimelineFilterInfo setOnlyTodo(boolean onlyTodo)
    {
        this.onlyTodo = onlyTodo;
        return this;
    }

    public HRTimelineFilterInfo setCollapseItems(boolean collapseItems)
    {
        this.collapseItems = collapseItems;
        return this;
    }

    public boolean hasWorkflowObject(int workflowObject)
    {
        // Checks that the key exists before reading its value. For example, after
        // addWorkflowObject(3) then removeWorkflowObject(3) the stored value is false, so the
        // result is false.
        return workflowObjects.indexOfKey(workflowObject) >= 0 && workflowObjects.get(workflowObject);
    }

    public boolean isOnlyTodoItems()
    {
        return onlyTodo;
    }

    public boolean isCollapseItems()
    {
        return collapseItems;
    }

    public void clear()
    {
        // Leaves collapseItems unchanged.
        onlyTodo = false;
        workflowObjects.clear();
    }
}
