/*
 * Holds the key of a download-queue row, task type plus user name, as a value with equality and
 * hashing. It compares equal to another key, or to a task row, when both fields match.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.string.StringUtilities;

import java.util.Arrays;
import java.util.List;

public final class HRDownloadQueueTaskIdent
{
    public HRDownloadQueueTaskIdent(String taskType, String userName)
    {
        this.task_type= taskType;
        this.user_name= userName;
    }

    public String getTaskType()
    {
        return task_type;
    }

    public String getUserName()
    {
        return user_name;
    }

    /**
     * Joins the two fields with a dash, so T1 and u1 give T1-u1. hashCode is taken from this text.
     */
    @Override
    public String toString()
    {
        List<String> slist= Arrays.asList(task_type, user_name);
        return StringUtilities.join("-",slist);
    }

    @Override
    public int hashCode()
    {
        return toString().hashCode();
    }

    @Override
    public boolean equals(Object o)
    {
        boolean result= false;
        if (o instanceof HRDownloadQueueTaskIdent)
            result= StringUtilities.Equal(task_type, ((HRDownloadQueueTaskIdent) o).task_type) &&
                    StringUtilities.Equal(user_name, ((HRDownloadQueueTaskIdent) o).user_name);
        else
        if (o instanceof HRDownloadQueueTask)
            result= StringUtilities.Equal(task_type, ((HRDownloadQueueTask) o).task_type) &&
                    StringUtilities.Equal(user_name, ((HRDownloadQueueTask) o).user_name);
        return result;
    }

    private String task_type;
    private String user_name;
}
