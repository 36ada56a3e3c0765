/*
 * Supplies images to Html.fromHtml by returning an empty placeholder drawable at once and filling
 * it later through Glide. getDrawable stores the url and a new placeholder, then starts a bitmap
 * load whose target is that placeholder. When Glide reports a placeholder, error or finished
 * bitmap, the placeholder sizes it to fit the TextView and re-sets the text so the view lays out
 * again. Each getDrawable call replaces url and drawablePlaceholder, so setTarget reloads only the
 * most recent image.
 */
package com.renvalor.commonobjects.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class HtmlImageGetter implements Html.ImageGetter {

    private String url;
    private final Context context;
    private TextView textView;
    private BitmapDrawablePlaceholder drawablePlaceholder;
    private final int maxSize;

    public HtmlImageGetter(Context context, TextView textView, int maxSize) {
        this.context = context;
        this.textView = textView;
        this.maxSize = maxSize;
    }

    @Override
    public Drawable getDrawable(String url) {
        this.url = url;
        this.drawablePlaceholder = new BitmapDrawablePlaceholder();
        loadIntoDrawable();
        return drawablePlaceholder;
    }

    private void loadIntoDrawable() {
        // Without a TextView no load starts; setTarget supplies the view later and starts it then.
        if (textView != null) {
            Glide.with(this.context)
                    .asBitmap()
                    .load(url)
                    .into(drawablePlaceholder);
        }
    }

    public void setTarget(TextView textView) {
        this.textView = textView;
        loadIntoDrawable();
    }

    /**
     * Serves both as the drawable handed to the HTML text and as Glide's target, so a finished
     * load replaces what the text draws without rebuilding the spans.
     */
    private class BitmapDrawablePlaceholder extends BitmapDrawable implements Target<Bitmap> {

        protected Drawable drawable;

        BitmapDrawablePlaceholder() {
            // The 1x1 bitmap only gives the BitmapDrawable a valid bitmap; draw is overridden, so
            // nothing appears until an inner drawable is set.
            super(context.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        private void setDrawable(Drawable drawable) {
            this.drawable = drawable;

            // Each side is capped at maxSize first, then the width is fitted to the view's
            // measured width with height scaled in integer math; for example 300x200 with maxSize
            // 500 and a view width of 150 becomes 150x100.
            int drawableWidth = Math.min(this.drawable.getIntrinsicWidth(), maxSize);
            int drawableHeight = Math.min(this.drawable.getIntrinsicHeight(), maxSize);

            int maxTextViewWidth = textView.getMeasuredWidth();
            if (drawableWidth > maxTextViewWidth) {
                int newHeight = drawableHeight * maxTextViewWidth / drawableWidth;
                this.drawable.setBounds(0, 0, maxTextViewWidth, newHeight);
                // The outer bounds must match the inner ones because the text layout reserves
                // space from this drawable's bounds.
                setBounds(0, 0, maxTextViewWidth, newHeight);
            } else {
                this.drawable.setBounds(0, 0, drawableWidth, drawableHeight);
                setBounds(0, 0, drawableWidth, drawableHeight);
            }

            // Setting the same text again makes the TextView re-measure its image spans with the
            // new bounds.
            textView.setText(textView.getText());
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            if (placeholder != null) {
                setDrawable(placeholder);
            }
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            if (errorDrawable != null) {
                setDrawable(errorDrawable);
            }
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            setDrawable(new BitmapDrawable(context.getResources(), resource));
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            if (placeholder != null) {
                setDrawable(placeholder);
            }
        }

        @Override
        public void getSize(SizeReadyCallback cb) {
            // Posting defers the size read to after pending layout, so Glide gets the view's
            // laid-out width and height.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    cb.onSizeReady(textView.getWidth(), textView.getHeight());
                }
            });
        }

        @Override
        public void setRequest(Request request) {

        }

        @Override
        public Request getRequest() {
            return null;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void removeCallback(SizeReadyCallback cb) {

        }
    }
}
