/*
 * Renders every page of a PDF given as bytes into a list of bitmaps scaled by screen density,
 * either synchronously or through an AsyncTask. The bytes are first written to a temporary file,
 * because PdfRenderer needs a seekable file descriptor. getBitmapsFromPDFContent then renders page
 * by page and returns whatever it completed. The async path reports an empty list through onError
 * and any other list through onSuccess.
 */
package com.renvalor.commonobjects.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfToBitmap {
    public interface PdfToBitmapsCallback {
        void onSuccess(List<Bitmap> bitmaps);

        void onError();
    }

        /**
         * A failure partway through still counts as success and delivers the pages rendered before
         * it.
         */
        public static void getBitmapsFromPDFContentAsync(Context context, byte[] pdfContent, final PdfToBitmapsCallback callback) {
        final PdfToBitmapsAsyncTask task = new PdfToBitmapsAsyncTask() {
            @Override
            protected void onPostExecute(List<Bitmap> bitmapList) {
                super.onPostExecute(bitmapList);
                if (bitmapList.isEmpty()) {
                    callback.onError();
                } else {
                    callback.onSuccess(bitmapList);
                }
            }
        };
        task.setContext(context);
        task.execute(pdfContent);
    }

    private static class PdfToBitmapsAsyncTask extends AsyncTask<byte[], Void, List<Bitmap>> {

        private Context context;
        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        protected List<Bitmap> doInBackground(byte[]... params) {
            byte[] pdfContent = params[0];
            return getBitmapsFromPDFContent(context, pdfContent);
        }
    }

    public static List<Bitmap> getBitmapsFromPDFContent(Context context, byte[] pdfContent) {

        List<Bitmap> bitmaps = new ArrayList<>();

        // A null descriptor, returned when the temp file can't be written or opened, makes the
        // PdfRenderer constructor throw, so the result is an empty list.
        ParcelFileDescriptor fileDescriptor = getTempFile(pdfContent);
        try {
            PdfRenderer renderer = new PdfRenderer(fileDescriptor);

            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // The scale is densityDpi/72 in integer arithmetic: 440 dpi gives 6, so a
                // 612-point page becomes 3672 pixels wide. Below 72 dpi the scale is 0,
                // createBitmap throws, and the loop ends.
                Bitmap bmpImage = Bitmap.createBitmap(context.getResources().getDisplayMetrics().densityDpi / 72 * page.getWidth(), context.getResources().getDisplayMetrics().densityDpi / 72 * page.getHeight(), Bitmap.Config.ARGB_8888);

                page.render(bmpImage, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                bitmaps.add(bmpImage);
                page.close();
            }
            renderer.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmaps;
    }

    private static ParcelFileDescriptor getTempFile(byte[] pdfContent) {
        ParcelFileDescriptor fileDescriptor = null;
        File file;
        try {
            file = File.createTempFile("temp", null);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(pdfContent);
            }
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileDescriptor;
    }
}
