/*
 * Header, body and footer texts, each built from a Context, for a dashboard card.
 */
package com.renvalor.hrinterfaces.HAU;

import android.content.Context;

public interface IHRAuditDashboardCard {
    String getHeaderText(Context context);

    String getBodyText(Context context);

    String getFooterText(Context context);
}
