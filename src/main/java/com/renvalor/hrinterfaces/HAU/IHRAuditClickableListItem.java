/*
 * Contract for an audit record shown as a clickable list entry. It adds titles, dates, status text
 * and color, an optional priority and permission flags to the dashboard card texts. It also
 * declares key lookup, save, send and delete calls, each taking an errorInfo argument.
 */
package com.renvalor.hrinterfaces.HAU;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.hrinterfaces.enums.HRPriority;

import java.util.UUID;

public interface IHRAuditClickableListItem extends IHRAuditDashboardCard {
    String getTypeDesc(Context context);

    String getTitle(Context context);

    String getToolbarSubtitle(Context context);

    String getToolbarTitle(Context context);

    String getDescription(Context context);

    UUID getLinkedSectionUUID();

    String getDatesDescription(Context context);

    boolean getByPrimaryKey(errorInfo errorInfo);

    String getPrimaryKey();

    String getStatusDescription(Context context);

    int getStatusColor(Context context);

    boolean hasPriorityValue();

    HRPriority getPriority();

    boolean canItemDeleted();

    boolean canItemSent();

    boolean canLongPressItem();

    boolean canModify();

    void setItemSent(errorInfo err);

    void setItemDeleted(errorInfo err);

    void doSave(JSONObjectExt jSONObject, errorInfo err);
}
