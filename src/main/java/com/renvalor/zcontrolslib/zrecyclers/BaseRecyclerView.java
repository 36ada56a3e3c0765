/*
 * Keeps running totals of the distance scrolled on each axis and passes size changes to at most
 * one listener. Each total is the sum of every dx or dy since creation and is never reset here.
 */
package com.renvalor.zcontrolslib.zrecyclers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView} that keeps the total distance it has scrolled on each axis and reports
 * its size changes.
 */
public class BaseRecyclerView extends RecyclerView {

    public interface OnSizeChangeListener {
        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
    }

    private int scrolledX;
    private int scrolledY;
    private OnSizeChangeListener onSizeChangeListener;

    public BaseRecyclerView(Context context) {
        super(context);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Example: scrolls of 30 and then -10 leave scrolledX at 20.
        scrolledX += dx;
        scrolledY += dy;
        super.onScrolled(dx, dy);
    }

    public int getScrolledX() {
        return scrolledX;
    }

    public int getScrolledY() {
        return scrolledY;
    }

    public void setOnSizeChangeListener(OnSizeChangeListener onSizeChangeListener) {
        this.onSizeChangeListener = onSizeChangeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Setting a new listener replaces the previous one; null turns notification off.
        if (onSizeChangeListener != null) {
            onSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
