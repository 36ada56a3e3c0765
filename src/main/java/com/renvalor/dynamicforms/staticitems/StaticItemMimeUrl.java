/*
 * Shows content fetched from a URL string, choosing the widget by subtype: text gets a WebView,
 * image an ImageView, video a VideoView, and any other subtype a plain View. setValue parses the
 * string into a Uri. Once getView has built the widget, bindValue starts a background task that
 * downloads the URL into the app cache, unless a file with that name is already there. When the
 * task finishes, it hands the cached file to the widget on the main thread.
 */
package com.renvalor.dynamicforms.staticitems;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms.questions.exceptions.IncompatibleViewException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

class StaticItemMimeUrl extends StaticItem {
    private View view;
    private Uri uri;

    @Override
    public View getView() {
        // Initialize view given mime type passed as argument
        if (this.view == null && getSubtype() != null) {
            // With no subtype yet, getView returns null and can be called again later; once a view
            // exists, a later subtype change does not replace it.
            switch (getSubtype()) {
                case "text":
                    this.view = new WebView(context);
                    break;
                case "image":
                    this.view = new ImageView(context);
                    break;
                case "video":
                    this.view = new VideoView(context);
                    break;
                default:
                    this.view = new View(context);
                    break;
            }
        }

        return this.view;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // value must be a String. bindValue downloads the parsed Uri, so setValue has to run
        // before bindValue.
        this.uri = Uri.parse((String)value);
    }

    @Override
    public void bindValue() throws IncompatibleViewException {
        if (this.view != null) {
            // Each call starts a new task; if the file is already cached, the download is skipped
            // and only the widget is refreshed.
            new AsyncFileGetterTask().execute(new Uri[]{this.uri});
        }

    }

    @Override
    public void gainEmphasis() {

    }

    private class AsyncFileGetterTask extends AsyncTask<Uri, Void, File> {
        @Override
        protected File doInBackground(Uri... uris) {
            // Stores file into app cache using the last segment of the url as file name
            File cache = new File(context.getCacheDir(), new File(uris[0].toString()).getName());
            // A file already present is reused without contacting the URL. For a value ending in
            // /media/clip.mp4 the cache file is clip.mp4, so two URLs with the same last segment
            // share one file.
            if (!cache.exists()){
                try {
                    InputStream fis = new URL(uris[0].toString()).openStream();
                    OutputStream fos = new FileOutputStream(cache);
                    // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
                    byte[] byteBuffer = new byte[2048];
                    int bytesRead;
                    while ((bytesRead = fis.read(byteBuffer)) != -1) {
                        fos.write(byteBuffer, 0, bytesRead);
                    }
                    fis.close();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.Log(e);
                    // Deleting the partial file stops the exists check above from treating a
                    // broken download as cached; returning null tells onPostExecute to leave the
                    // widget untouched.
                    cache.delete();
                    return null;
                }
            }
            return cache;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            if (file == null) {
                return;
            }
            // Runs on the main thread and reads the subtype again; each cast relies on getView
            // having built the matching widget for that subtype.
            switch (getSubtype()) {
                case "text":
                    ((WebView)view).loadUrl(Uri.fromFile(file).toString());
                    break;
                case "image":
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    ((ImageView)view).setImageBitmap(bitmap);
                    break;
                case "video":
                    ((VideoView)view).setVideoURI(Uri.fromFile(file));
                    break;
                default:
                    // Do nothing
                    break;
            }
        }
    }
}
