/*
 * One job within a download unit. It is Parcelable, so jobs can be passed between components. The
 * setters return IDownloadJob, so calls can be chained.
 */
package com.renvalor.downloadmanagerinterfaces.downloadunit;

import android.content.Context;
import android.os.Parcelable;

import com.renvalor.commonobjects.error.errorInfo;

import java.util.List;

public interface IDownloadJob extends Parcelable {
    IDownloadJob setCrc(long crc);
    boolean hasPreviousData();
    void updateCache();
    /**
     * Reading and writing take a Context because the resolution strategies need one to reach the
     * cache directory.
     */
    Object readPayload(Context context);
    void writePayload(Context context,Object payload);
    boolean getIgnoreCache();
    String getJobName();
    List<String> getTargets();
    IDownloadJob setInfo(errorInfo info);
    errorInfo getInfo();
    boolean hasErrors();
    IDownloadJob setHasChanges(boolean hasChanges);
    boolean shouldDownload();
    boolean shouldProcessData(Context context);
    IDownloadJob withRequirement(boolean isRequired);
    boolean shouldWritePayload();
    long getCurrentCrc(String fileName);
    IDownloadParameters getParameters();
}
