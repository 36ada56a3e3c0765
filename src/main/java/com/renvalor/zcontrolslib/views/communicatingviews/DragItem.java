package com.renvalor.zcontrolslib.views.communicatingviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * The floating copy of a list item that follows the finger while the item is dragged. Its place
 * is the touch point less the touch offset inside the item (unless it snaps to the touch), plus
 * the offset of the list it is over. Subclasses may show their own layout and fill it from the
 * dragged item, size it and animate the start and end of the drag.
 */
public class DragItem {

    private final View dragView;
    /** false keeps the drag view at the horizontal place where the drag started */
    protected boolean mCanDragHorizontally = true;
    /**
     * false keeps the drag view at the vertical place where the drag started.
     */
    protected boolean mCanDragVertically = true;
    private float offsetX;
    private float offsetY;
    private float touchX;
    private float touchY;
    private float startX;
    private float posX;
    private float posY;
    private boolean snapToTouch = true;
    private boolean dragging;

    /**
     * A drag item showing a picture of the dragged item.
     */
    public DragItem(Context context) {
        this(new View(context));
    }

    /**
     * A drag item showing the given layout, filled by {@link #onBindDragView}.
     */
    public DragItem(Context context, int layoutId) {
        this(View.inflate(context, layoutId, null));
    }

    private DragItem(View dragView) {
        this.dragView = dragView;
        // Hidden until a drag starts.
        dragView.setVisibility(View.GONE);
    }

    public View getDragItemView() {
        return dragView;
    }

    public boolean isSnapToTouch() {
        return snapToTouch;
    }

    public void setSnapToTouch(boolean snapToTouch) {
        this.snapToTouch = snapToTouch;
    }

    boolean isDragging() {
        return dragging;
    }

    /**
     * Fills the drag view from the dragged item; by default with a picture of it.
     */
    public void onBindDragView(View clickedView, View dragView) {
        // A view not yet laid out has no size and no picture can be made of it; the drag view then
        // keeps its former background.
        if (clickedView.getWidth() > 0 && clickedView.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(clickedView.getWidth(), clickedView.getHeight(), Bitmap.Config.ARGB_8888);
            clickedView.draw(new Canvas(bitmap));
            dragView.setBackground(new BitmapDrawable(clickedView.getResources(), bitmap));
        }
    }

    /**
     * Sizes the drag view; by default as the dragged item.
     */
    public void onMeasureDragView(View clickedView, View dragView) {
        // EXACTLY gives the drag view the dragged item's measured size.
        dragView.measure(View.MeasureSpec.makeMeasureSpec(clickedView.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(clickedView.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
    }

    public void onStartDragAnimation(View dragView) {
    }

    public void onEndDragAnimation(View dragView) {
    }

    void startDrag(View startFromView, float touchX, float touchY) {
        dragging = true;
        onBindDragView(startFromView, dragView);
        onMeasureDragView(startFromView, dragView);
        onStartDragAnimation(dragView);
        dragView.setVisibility(View.VISIBLE);
        // Snapping grabs the item at its centre, so the copy centres under the finger.
        if (snapToTouch) {
            this.touchX = startFromView.getWidth() / 2f;
            this.touchY = startFromView.getHeight() / 2f;
        } else {
            // The touch offset inside the item; the touch point and the item's place must be in
            // the same coordinates, e.g. touch (150, 420) over an item at (0, 400) gives (150,
            // 20).
            this.touchX = touchX - startFromView.getX();
            this.touchY = touchY - startFromView.getY();
        }
        // The starting x is kept for when horizontal dragging is off.
        startX = touchX;
        posX = touchX;
        posY = touchY;
        setPosition(touchX, touchY);
    }

    void endDrag() {
        dragging = false;
        onEndDragAnimation(dragView);
        dragView.setVisibility(View.GONE);
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // An offset change moves the view at once, without a new touch.
        updatePosition();
    }

    public void setPosition(float touchX, float touchY) {
        posX = mCanDragHorizontally ? touchX : startX;
        if (mCanDragVertically) {
            posY = touchY;
        }
        updatePosition();
    }

    float getX() {
        // E.g. touch 150, grab offset 150 and list offset 40 place the view at 40.
        return posX - touchX + offsetX;
    }

    float getY() {
        return posY - touchY + offsetY;
    }

    private void updatePosition() {
        dragView.setX(getX());
        dragView.setY(getY());
    }
}
