/*
 * Item selection callback. The presenter calls the single-argument form and, on a true result,
 * marks the item as checked and redraws its row.
 */
package com.renvalor.hruilib.hrbase.navigationmenu;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface OnNavigationItemSelectedListener {

    int NO_FLAG = 0;
    boolean onNavigationItemSelected(@NonNull NavigationMenuItem item);
    boolean onNavigationItemSelected(@NonNull NavigationMenuItem item, int flag);
    boolean onNavigationItemSelected(@NonNull NavigationMenuItem item, int flag, @Nullable Bundle params);
}
