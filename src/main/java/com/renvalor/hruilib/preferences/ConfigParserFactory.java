package com.renvalor.hruilib.preferences;

import android.content.Context;

import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.zinterfaces.app.IAppConfigParser;
import com.renvalor.zobjects.app.ZAppConfigParser;

/**
 * Gives the parser of the configuration strings read from a file, a QR code or a link, set up
 * for this app's id.
 */
public class ConfigParserFactory {

    /**
     * Only the static factory is meant to be used.
     */
    private ConfigParserFactory() {
    }

    public static IAppConfigParser getConfigurationParser(Context context) {
        // A new parser on each call, so the app id set on one never leaks into another.
        IAppConfigParser parser = new ZAppConfigParser();
        // The parser is bound to the app id read from HRPrefsContext.
        parser.setAppId(HRPrefsContext.get().getAppId());
        return parser;
    }
}
