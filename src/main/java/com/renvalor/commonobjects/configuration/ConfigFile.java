/*
 * Loads configuration text from an Android Uri or a File and keeps it for getConfigContent. Both
 * loaders read through getInputStream. Each replaces the stored text only after a successful read,
 * so a failed load leaves the previous content in place. The Uri loader records unknown schemes
 * and exceptions in the given errorInfo, while the File loader only prints exceptions and returns
 * false.
 */
package com.renvalor.commonobjects.configuration;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.R;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ConfigFile {
    protected String cfgContent;

    public ConfigFile() {
    }

    public String getConfigContent() {
        return cfgContent;
    }

    public boolean ExtractFromData(Uri aUri, Context aContext, errorInfo aErr) {
        try {
            String scheme = aUri.getScheme(); // "content" or "file" //
            // Comparing the constant to scheme means a Uri with a null scheme falls through to the
            // unknown-scheme branch rather than throwing here.
            if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                ContentResolver cr = aContext.getContentResolver();
                InputStream is = cr.openInputStream(aUri);
                if (is == null) {
                    return (false);
                }
                String cfgContent = getInputStream(is);
                if (cfgContent == null) {
                    return (false);
                }
                this.cfgContent = cfgContent;
            }
            else if ("file".equals(scheme)) {
                // File Uris are opened through the ContentResolver as well, since openInputStream
                // accepts the file scheme too.
                InputStream is = aContext.getContentResolver().openInputStream(aUri);
                if (is == null) {
                    return (false);
                }
                String cfgContent = getInputStream(is);
                if (cfgContent == null) {
                    return (false);
                }
                this.cfgContent = cfgContent;
            }
            else {
                errorItem lerr = new errorItem();
                // The resource string is used as a format pattern, with the unrecognized scheme
                // filled in.
                String errorStr = String.format(aContext.getResources().getString(R.string.error_unknown_scheme), scheme);
                lerr.setErrorType(IErrorItem.errorType.Logical);
                lerr.setNativeErrorMessage(errorStr);
                if (aErr != null) {
                    aErr.addError(lerr);
                }
                return(false);
            }
        }
        catch (Exception e){
            // Any exception from resolving, opening or reading the Uri is recorded and reported as
            // false.
            aErr.addError(e);
            return(false);
        }
        return(true);
    }

    public boolean extractFromFile(File aFile) {
        // An unreadable file returns false without touching the stored content.
        if (aFile.canRead()) {
            try {
                InputStream is = new FileInputStream(aFile);
                String cfgContent = getInputStream(is);
                if (cfgContent == null) {
                    return (false);
                }
                this.cfgContent = cfgContent;
            } catch (Exception ex) {
                ex.printStackTrace();
                return (false);
            }
            return (true);
        }
        return (false);
    }

    /**
     * Reads the whole stream, joining lines without separators; returns null on read error.
     */
    protected String getInputStream(InputStream is) {
        StringBuffer buf = null;

        buf = new StringBuffer();

        // Bytes are decoded with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String strContent = null;
        try {
            // readLine strips line endings, so a file holding "a=1", a newline and "b=2" yields
            // "a=1b=2".
            while ((strContent = reader.readLine()) != null) {
                buf.append(strContent);
            }
            // The stream is closed only when reading finishes. After a read error it is left to
            // the caller's stream object.
            is.close();
        } catch (Exception ex) {
            buf = null;
        }
        return (buf != null ? buf.toString() : null);
    }
}
