/*
 * Decodes images from files, drawable resources, byte arrays and PDF files into Bitmaps sized
 * toward a target, either synchronously through the static getters or on a background AsyncTask
 * through the load...Async methods. Each async method fills one ImageLoaderAsyncTask.Parameters
 * with a source-type tag plus the fields that source needs. The task's doInBackground then
 * dispatches on the tag to the matching static getter, optionally trims the result, and passes it
 * to the OnImageLoadedCallback on the main thread. PDF sources render the chosen pages stacked top
 * to bottom before scaling, with private helpers translating DefaultPages and PdfRenderMode
 * values.
 */
package com.renvalor.commonobjects.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;

import androidx.annotation.IntDef;

import com.renvalor.commoninterfaces.images.OnImageLoadedCallback;
import com.renvalor.commonobjects.logger.Logger;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ImageLoader {

    /**
     * Source-retained annotation that lets lint restrict defaultPages arguments to the two
     * constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ONLY_FIRST_PAGE, ALL_PAGES})
    public @interface DefaultPages {
    }

    /**
     * getPagesToRender turns ONLY_FIRST_PAGE into page index 0 and ALL_PAGES into a null list
     * meaning every page, so the numbers themselves only need to differ.
     */
    public static final int ONLY_FIRST_PAGE = 2;
    public static final int ALL_PAGES = 1;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RENDER_MODE_FOR_DISPLAY, RENDER_MODE_FOR_PRINT})
    public @interface PdfRenderMode {

    }

    public static final int RENDER_MODE_FOR_DISPLAY = 1;
    public static final int RENDER_MODE_FOR_PRINT = 2;

    /**
     * Scales to exactly the given size with filtering, so the aspect ratio changes whenever the
     * target proportions differ from the source's.
     */
    public static Bitmap getBitmapResized(Bitmap sourceBitmap, int targetWidth, int targetHeight) {
        return Bitmap.createScaledBitmap(sourceBitmap, targetWidth, targetHeight, true);
    }

    public static Bitmap getBitmapResizedFromFile(String sourceFile, int targetWidth, int targetHeight) {
        // First decode with inJustDecodeBounds = true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: no pixels are allocated, only outWidth and outHeight are filled, which
        // the sample size below needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourceFile, options);

        final int sourceWidth = options.outWidth;
        final int sourceHeight = options.outHeight;
        int inSampleSize = 1;

        // With a 4000x3000 source and a 1000x1000 target the ratios are 4 and 3, giving
        // inSampleSize 3, so neither decoded side drops below its target. A target larger than the
        // source gives 0, which the decoder treats like 1. A zero or negative target keeps 1 and
        // decodes at full size.
        if (targetWidth > 0 && targetHeight > 0) {
            // Subsample by the smaller of the two source/target size ratios
            inSampleSize = Math.min(sourceWidth / targetWidth, sourceHeight / targetHeight);
            Logger.LogDebug("LOG_TAG_UI", "Loading resized image %1$s, target size %2$dx%3$d",
                    sourceFile, targetWidth, targetHeight);
        } else {
            Logger.LogWarning("LOG_TAG_UI", "Impossible loading resized image %1$s, target width:%2$d, target height:%3$s",
                    sourceFile, targetWidth, targetHeight);
        }

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        // Second pass allocates pixels; it yields null when the file is missing or not a decodable
        // image.
        return BitmapFactory.decodeFile(sourceFile, options);

    }

    /**
     * Same two-pass subsampling as getBitmapResizedFromFile, reading a drawable through the
     * context's Resources and without logging.
     */
    public static Bitmap getBitmapResizedFromResource(Context context, int drawableRes, int targetWidth, int targetHeight){
        // First decode with inJustDecodeBounds = true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(),
                drawableRes, options);

        final int sourceWidth = options.outWidth;
        final int sourceHeight = options.outHeight;
        int inSampleSize = 1;

        if (targetWidth > 0 && targetHeight > 0) {
            // Subsample by the smaller of the two source/target size ratios
            inSampleSize = Math.min(sourceWidth / targetWidth, sourceHeight / targetHeight);
        }

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        options.inPurgeable = true;

        return BitmapFactory.decodeResource(context.getResources(), drawableRes, options);
    }

    /**
     * Same two-pass scheme over the whole array; a null array throws at sourceBytes.length before
     * any decoding happens.
     */
    public static Bitmap getBitmapResizedFromByteArray(byte[] sourceBytes, int targetWidth, int targetHeight){
        // First decode with inJustDecodeBounds = true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(sourceBytes, 0, sourceBytes.length, options);

        final int sourceWidth = options.outWidth;
        final int sourceHeight = options.outHeight;
        int inSampleSize = 1;

        if (targetWidth > 0 && targetHeight > 0) {
            // Subsample by the smaller of the two source/target size ratios
            inSampleSize = Math.min(sourceWidth / targetWidth, sourceHeight / targetHeight);
        }

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        options.inPurgeable = true;

        return BitmapFactory.decodeByteArray(sourceBytes, 0, sourceBytes.length, options);
    }

    /**
     * Runs getBitmapResizedFromFile on a fresh task, since an AsyncTask executes only once; the
     * callback gets the bitmap, or null, on the main thread.
     */
    public static void loadBitmapResizedFromFileAsync(String sourceFile, int targetWidth, int targetHeight,
                                                      OnImageLoadedCallback onImageLoadedCallback) {
        ImageLoaderAsyncTask.Parameters params = new ImageLoaderAsyncTask.Parameters();
        params.sourceType = ImageLoaderAsyncTask.Parameters.BITMAP_FILE_SOURCE_TYPE;
        params.filePath = sourceFile;
        params.targetWidth = targetWidth;
        params.targetHeight = targetHeight;
        final ImageLoaderAsyncTask task = new ImageLoaderAsyncTask();
        task.setOnImageLoadedCallback(onImageLoadedCallback);
        task.execute(params);
    }

    /**
     * The Context is held in the task's parameters until the background decode finishes.
     */
    public static void loadBitmapResizedFromResourceAsync(Context context, int imageRes, int targetWidth, int targetHeight, OnImageLoadedCallback onImageLoadedCallback) {
        ImageLoaderAsyncTask.Parameters params = new ImageLoaderAsyncTask.Parameters();
        params.sourceType = ImageLoaderAsyncTask.Parameters.RESOURCE_SOURCE_TYPE;
        params.context = context;
        params.drawableRes = imageRes;
        params.targetWidth = targetWidth;
        params.targetHeight = targetHeight;
        final ImageLoaderAsyncTask task = new ImageLoaderAsyncTask();
        task.setOnImageLoadedCallback(onImageLoadedCallback);
        task.execute(params);
    }

    /**
     * The only loader that sets trimTransparency; the others leave it false, so trimming applies
     * only to byte-array sources.
     */
    public static void loadBitmapResizedFromBytesAsync(byte[] imageBytes, int targetWidth, int targetHeight, boolean trimTransparency, OnImageLoadedCallback onImageLoadedCallback) {
        ImageLoaderAsyncTask.Parameters params = new ImageLoaderAsyncTask.Parameters();
        params.sourceType = ImageLoaderAsyncTask.Parameters.BYTE_ARRAY_SOURCE_TYPE;
        params.imageBytes = imageBytes;
        params.targetWidth = targetWidth;
        params.targetHeight = targetHeight;
        params.trimTransparency = trimTransparency;
        final ImageLoaderAsyncTask task = new ImageLoaderAsyncTask();
        task.setOnImageLoadedCallback(onImageLoadedCallback);
        task.execute(params);
    }

    public static void loadBitmapResizedFromPdfFileDefaultPagesAsync(String filePath, int targetWidth, int targetHeight,
                                                                     @PdfRenderMode int renderMode,
                                                                     int backgroundColor,
                                                                     @DefaultPages int defaultPages,
                                                                     OnImageLoadedCallback onImageLoadedCallback) {
        // Converts defaultPages to an explicit list, or null for all pages, before delegating.
        loadBitmapResizedFromPdfFileAsync(filePath, targetWidth, targetHeight, renderMode, backgroundColor,getPagesToRender(defaultPages)  , onImageLoadedCallback);
    }

    /**
     * The pages list reaches the background task by reference and is copied only when rendering
     * starts, so changes made to it before then take effect.
     */
    public static void loadBitmapResizedFromPdfFileAsync(String filePath, int targetWidth, int targetHeight,
                                                         @PdfRenderMode int renderMode,
                                                         int backgroundColor,
                                                         List<Integer> pages,
                                                         OnImageLoadedCallback onImageLoadedCallback) {
        ImageLoaderAsyncTask.Parameters params = new ImageLoaderAsyncTask.Parameters();
        params.sourceType = ImageLoaderAsyncTask.Parameters.PDF_FILE_SOURCE_TYPE;
        params.filePath = filePath;
        params.targetWidth = targetWidth;
        params.targetHeight = targetHeight;
        params.backgroundColor = backgroundColor;
        params.pages = pages;
        params.renderMode = renderMode;
        final ImageLoaderAsyncTask task = new ImageLoaderAsyncTask();
        task.setOnImageLoadedCallback(onImageLoadedCallback);
        task.execute(params);
}

    public static Bitmap getBitmapResizedFromPdfFileWithPages(String filePath, int targetWidth, int targetHeight,
                                                              @PdfRenderMode int renderMode, int backgroundColor,
                                                              @DefaultPages int defaultPages) {
        // Synchronous counterpart of loadBitmapResizedFromPdfFileDefaultPagesAsync, running on the
        // calling thread.
        return getBitmapResizedFromPdfFile(filePath, targetWidth, targetHeight, renderMode, backgroundColor, getPagesToRender(defaultPages));

    }

    // Renders the requested pages (all pages when null) stacked vertically into one bitmap
    public static Bitmap getBitmapResizedFromPdfFile(String filePath, int targetWidth, int targetHeight,
                                               @PdfRenderMode int renderMode, int backgroundColor,
                                               List<Integer> pages) {
        Bitmap bitmapResult = null;
        // try-with-resources closes the renderer first and then the descriptor, even when
        // rendering throws.
        try (ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY) ){
            try (PdfRenderer pdfRenderer = new PdfRenderer(fileDescriptor)) {
                List<Integer> pagesToRender = new ArrayList<>();
                // A caller's list is copied as-is. Duplicate indices render the same page twice,
                // and an out-of-range index makes openPage throw, which ends in a null result.
                if (pages != null) {
                    pagesToRender.addAll(pages);
                } else {
                    for (int i = 0; i < pdfRenderer.getPageCount(); i++) {
                        pagesToRender.add(i);
                    }
                }
                int totalWidth = 0;
                int totalHeight = 0;
                List<Bitmap> pageImages = new ArrayList<>();
                for (Integer page : pagesToRender) {
                    PdfRenderer.Page pdfPage = pdfRenderer.openPage(page);
                    // Each page is rendered at one pixel per PDF point, its native size, using the
                    // mode from getPdfRenderMode.
                    Bitmap pageImage = Bitmap.createBitmap(pdfPage.getWidth(), pdfPage.getHeight(), Bitmap.Config.ARGB_8888);
                    pdfPage.render(pageImage, null, null, getPdfRenderMode(renderMode));
                    // The page must be closed before the next openPage, because PdfRenderer allows
                    // only one open page at a time.
                    pdfPage.close();
                    pageImages.add(pageImage);
                    // The canvas is as wide as the widest page and as tall as all pages together.
                    // For example, pages of 600x800 and 500x700 give 600x1500. With no pages both
                    // stay 0 and createBitmap throws, which the catch below turns into null.
                    totalWidth = Math.max(totalWidth, pageImage.getWidth());
                    totalHeight += pageImage.getHeight();
                }
                Bitmap finalImage = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(finalImage);
                // Pages are drawn left-aligned, so the background fills the area to the right of
                // narrower pages and shows through transparent regions.
                canvas.drawColor(backgroundColor);
                int drawnHeight = 0;
                for (Bitmap image : pageImages) {
                    canvas.drawBitmap(image, 0, drawnHeight, null);
                    drawnHeight += image.getHeight();
                }

                int sourceWidth = finalImage.getWidth();
                int sourceHeight = finalImage.getHeight();
                double scale = 1.0;

                // Unlike the bitmap loaders this can also enlarge. Taking the smaller ratio puts
                // that side exactly on its target while the other side overshoots. A 1200x3200
                // image with a 600x800 target gives ratios 2.0 and 4.0, scale 2.0 and a 600x1600
                // result. A 300x400 image gives scale 0.5 and 600x800.
                if (targetWidth > 0 && targetHeight > 0) {
                    // Scale by the smaller of the two source/target size ratios
                    scale = Math.min(sourceWidth / (double) targetWidth, sourceHeight / (double) targetHeight);
                    Logger.LogDebug("LOG_TAG_UI", "Loading resized image %1$s, target size %2$dx%3$d",
                            filePath, targetWidth, targetHeight);
                } else {
                    Logger.LogWarning("LOG_TAG_UI", "Impossible loading resized image %1$s, target width:%2$d, target height:%3$s",
                            filePath, targetWidth, targetHeight);
                }

                bitmapResult = Bitmap.createScaledBitmap(finalImage,
                        (int) (finalImage.getWidth() / scale),
                        (int) (finalImage.getHeight() / scale), true);
            }
        } catch (Exception e) {
            // Any failure, such as a missing file, an invalid PDF or a bad page index, is logged
            // and leaves bitmapResult null.
            Logger.Log(e);
        }
        return bitmapResult;
    }

    /**
     * Only ONLY_FIRST_PAGE produces a list, [0]; ALL_PAGES and any unknown value return null,
     * which getBitmapResizedFromPdfFile reads as every page.
     */
    private static List<Integer> getPagesToRender(@DefaultPages int defaultPages) {
        List<Integer> pagesToRender = null;
        switch(defaultPages){
            case ONLY_FIRST_PAGE:
                pagesToRender = new ArrayList<>();
                pagesToRender.add(0);
                break;
            case ALL_PAGES:
            default:
                break;
        }
        return pagesToRender;
    }


    /**
     * Maps this class's mode onto PdfRenderer.Page's constant; any unrecognized value falls back
     * to display mode.
     */
    private static int getPdfRenderMode(@PdfRenderMode int renderMode) {
        int pdfRenderMode = PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY;
        switch (renderMode) {
            case RENDER_MODE_FOR_DISPLAY:
                pdfRenderMode = PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY;
                break;
            case RENDER_MODE_FOR_PRINT:
                pdfRenderMode = PdfRenderer.Page.RENDER_MODE_FOR_PRINT;
                break;
        }
        return pdfRenderMode;
    }

    /**
     * Takes one Parameters object and produces one Bitmap, possibly null, which is delivered to
     * the callback on the main thread.
     */
    private static class ImageLoaderAsyncTask extends AsyncTask<ImageLoaderAsyncTask.Parameters, Void, Bitmap> {

        /**
         * Shared carrier for every source kind. sourceType decides which fields doInBackground
         * reads, and unused fields keep their defaults of 0, null or false.
         */
        static class Parameters {
            @Retention(RetentionPolicy.SOURCE)
            @IntDef({RESOURCE_SOURCE_TYPE, BITMAP_FILE_SOURCE_TYPE, PDF_FILE_SOURCE_TYPE, BYTE_ARRAY_SOURCE_TYPE})
            @interface SourceType {

            }

            public static final int RESOURCE_SOURCE_TYPE = 1;
            public static final int BITMAP_FILE_SOURCE_TYPE = 2;
            public static final int PDF_FILE_SOURCE_TYPE = 3;
            public static final int BYTE_ARRAY_SOURCE_TYPE = 4;

            Context context;
            int drawableRes;
            String filePath;
            byte[] imageBytes;
            int targetWidth;
            int targetHeight;
            @SourceType
            int sourceType;
            int backgroundColor;
            List<Integer> pages;
            @PdfRenderMode
            int renderMode;
            boolean trimTransparency;
        }

        private OnImageLoadedCallback onImageLoadedCallback;

        void setOnImageLoadedCallback(OnImageLoadedCallback onImageLoadedCallback) {
            this.onImageLoadedCallback = onImageLoadedCallback;
        }

        @Override
        protected Bitmap doInBackground(Parameters... params) {
            // Only the first element is read; every caller in this class passes exactly one.
            Parameters parameters = params[0];
            Bitmap image = null;
            // An unrecognized sourceType leaves image null, which passes through untrimmed.
            switch (parameters.sourceType) {
                case Parameters.RESOURCE_SOURCE_TYPE:
                    image = ImageLoader.getBitmapResizedFromResource(parameters.context, parameters.drawableRes,
                            parameters.targetWidth, parameters.targetHeight);
                    break;
                case Parameters.BITMAP_FILE_SOURCE_TYPE:
                    image = ImageLoader.getBitmapResizedFromFile(parameters.filePath, parameters.targetWidth, parameters.targetHeight);
                    break;
                case Parameters.PDF_FILE_SOURCE_TYPE:
                    image = ImageLoader.getBitmapResizedFromPdfFile(parameters.filePath, parameters.targetWidth, parameters.targetHeight, parameters.renderMode, parameters.backgroundColor, parameters.pages);
                    break;
                case Parameters.BYTE_ARRAY_SOURCE_TYPE:
                    image = ImageLoader.getBitmapResizedFromByteArray(parameters.imageBytes, parameters.targetWidth, parameters.targetHeight);
                    break;
            }

            // Failed decodes skip trimming, so ImageColorTrimmer is never handed null.
            if (image != null) {
                if(parameters.trimTransparency){
                    image = ImageColorTrimmer.createTrimmer().trimColor(image);
                }
            }

            return image;
        }

        @Override
        protected void onPostExecute(Bitmap image) {
            super.onPostExecute(image);
            // Without a callback the loaded bitmap is simply dropped.
            if (onImageLoadedCallback != null) {
                onImageLoadedCallback.onImageLoaded(image);
            }
        }
    }
}
