package com.renvalor.zobjects.webservices;

import com.renvalor.commonwslib.HttpDownloader;

public class ZHttpDownloader
        extends HttpDownloader {
    /**
     * Sets the same timeouts and redirect policy as the other clients.
     */
    public ZHttpDownloader(String url) {
        super(url);
        setConnectTimeout( 5000 );
        setReadTimeout( 60000 );
        setAllowRedirect( true );
    }
}
