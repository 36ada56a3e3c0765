package com.renvalor.hruilib.images;

import com.renvalor.commoninterfaces.images.IImgLoaderItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.zobjects.webservices.ZHttpDownloader;

/**
 * Downloads the image of an item to its local file, when it has a path and the file is missing.
 * A failed download reports the item's own error message.
 */
public class ImgDownloaderTask extends HRWebserviceAsyncTask<IImgLoaderItem> {

    public interface ImgDownloaderCallback {
        void onImgDownloaderCallback(errorInfo info);
    }

    private final int errorMessage;
    private ImgDownloaderCallback callback;

    public ImgDownloaderTask(int errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setCallback(ImgDownloaderCallback callback) {
        this.callback = callback;
    }

    @Override
    protected boolean doOnlineOperations(errorInfo info, IImgLoaderItem... items) {
        // Only the first item is used, and at least one must be passed, or this throws.
        IImgLoaderItem item = items[0];
        // Nothing happens without a path or when the file already exists; info is left as it was.
        if (item != null && item.havePath() && !item.existLocalFile()) {
            String url = item.getDownloadURL();
            // An empty URL counts as a failure without trying to download.
            if (StringUtilities.isEmpty(url) || !new ZHttpDownloader(url).downloadFile(item.getLocalFile(), info)) {
                // Drops whatever the downloader reported, so only the item's own message reaches
                // the callback.
                info.reset();
                errorItem error = new errorItem();
                error.setNativeErrorMessageId(errorMessage);
                info.addError(error);
            } else {
                // Pictures decoded from the old file must not be shown again.
                item.invalidateCaches();
            }
        }
        return false;
    }

    @Override
    protected void doLocalOperations(errorInfo info, IImgLoaderItem... items) {
    }

    @Override
    protected void onPostExecute(errorInfo info) {
        // The base handling runs first; the callback then gets the same info.
        super.onPostExecute(info);
        if (callback != null) {
            callback.onImgDownloaderCallback(info);
        }
    }
}
