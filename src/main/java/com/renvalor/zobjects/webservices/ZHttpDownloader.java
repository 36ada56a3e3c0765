/*
 * Applies the Zvalues connect and read timeouts and redirect following to an HttpDownloader for
 * the given URL.
 */
package com.renvalor.zobjects.webservices;

import com.renvalor.commonwslib.HttpDownloader;
import com.renvalor.zinterfaces.enums.Zvalues;

public class ZHttpDownloader
        extends HttpDownloader {
    public ZHttpDownloader(String url) {
        super(url);
        setConnectTimeout( Zvalues.WebService.CONNECT_TIMEOUT_msec );
        setReadTimeout( Zvalues.WebService.READ_TIMEOUT_msec );
        setAllowRedirect( true );
    }
}
