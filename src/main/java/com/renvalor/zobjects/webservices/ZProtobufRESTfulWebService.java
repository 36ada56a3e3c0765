/*
 * Applies the Zvalues timeouts and redirect following to the protobuf REST client, and uses the
 * site URL from the preferences as its base. SaveProtobufDump has an empty body here.
 */
package com.renvalor.zobjects.webservices;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonwslib.ProtobufRESTfulWebService;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zinterfaces.enums.Zvalues;

public abstract class ZProtobufRESTfulWebService<T
        extends GeneratedMessageV3> extends
        ProtobufRESTfulWebService<T> {
    protected void SaveProtobufDump(GeneratedMessageV3 payload) {
    }

    protected ZProtobufRESTfulWebService() {
        super();
        setConnectTimeout( Zvalues.WebService.CONNECT_TIMEOUT_msec );
        setReadTimeout( Zvalues.WebService.READ_TIMEOUT_msec );
        setAllowRedirect( true );
    }

    /**
     * Read from ZPrefsContext on each call, so a change to the site URL affects the next request.
     */
    @Override
    protected String getBaseUrl() {
        return StringUtilities.AddTrailingDelimiter(ZPrefsContext.get().getSiteUrl());
    }
}
