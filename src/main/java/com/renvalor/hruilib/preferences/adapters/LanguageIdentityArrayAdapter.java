/*
 * Builds the app-language choices from the language codes and descriptions held by ZPrefsContext.
 * Each choice uses the code as its identity and the description as its label.
 */
package com.renvalor.hruilib.preferences.adapters;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commonobjects.adapers.IdentityItem;
import com.renvalor.zcontrolslib.adapters.IdentityArrayAdapter;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

public class LanguageIdentityArrayAdapter extends IdentityArrayAdapter {

    private static List<IIdentityItem> getDefaultItems(Context context) {
        final List<IIdentityItem> identityItems = new ArrayList<>();

        // Pairs each code with the description at the same index, so the description list must be
        // at least as long as the code list.
        for (int i = 0; i < ZPrefsContext.get().getAppLanguagesCode().size(); i++) {
            String code = ZPrefsContext.get().getAppLanguagesCode().get(i);
            String description = ZPrefsContext.get().getAppLanguagesDesc().get(i);

            final IIdentityItem identityItem = new IdentityItem(code, description);
            identityItems.add(identityItem);
        }
        return identityItems;
    }

    public LanguageIdentityArrayAdapter(Context context) {
        super(context, getDefaultItems(context));
    }
}
