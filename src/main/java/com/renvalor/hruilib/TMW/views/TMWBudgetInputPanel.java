/*
 * Hosts a budget num pad inside a popup-style layout that is placed next to an anchor view and
 * reports the typed duration to a listener. The num pad's valid-input callback keeps the last
 * accepted text in lastValidText, its invalid-input callback writes that text back, and
 * setInputEditText clears it for each new field. show records the parent size and the anchor's
 * location and size, then movePopupWindow tries the requested side and falls back to the others,
 * each try checking the room against the panel's own width and height. On save or enter from the
 * num pad, getInterval parses lastValidText into an interval, or null when nothing was accepted,
 * and passes it to the listener.
 */
package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.views.NumPadView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TMWBudgetInputPanel extends RelativeLayout implements TeamworkBudgetNumPadView.OnBudgetNumPadEventListener {

    /**
     * Source-only int set, so lint can check the direction arguments of show and movePopupWindow;
     * nothing is kept at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ DIRECTION_ANY, DIRECTION_TOP, DIRECTION_RIGHT, DIRECTION_BOTTOM, DIRECTION_LEFT })
    @interface Direction {
    }

    public static final int DIRECTION_ANY = 0;
    public static final int DIRECTION_TOP = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_BOTTOM = 3;
    public static final int DIRECTION_LEFT = 4;

    private TeamworkBudgetNumPadView numPadView;
    private RelativeLayout popupTipContainer;
    private TextView popupTipIcon;

    private Pair<Integer, Integer> parentViewSize;
    private Pair<Integer, Integer> anchorViewSize;
    private Pair<Integer, Integer> anchorViewLocation;
    /**
     * Side recorded by the last placement try; each try sets it once that side has room, even when
     * fitting along the other axis then rejects the side.
     */
    private int showDirection;
    /**
     * Last text the num pad accepted, used to roll back invalid input and parsed by getInterval;
     * written only by the valid-input callback and reset to null by setInputEditText.
     */
    private String lastValidText;
    private OnBudgetInputPanelListener listener;

    public TMWBudgetInputPanel(Context context) {
        super(context);
        init();
        // A panel built in code is not inflated from XML, so the framework does not call
        // onFinishInflate for it; calling it here looks up and wires the num pad that init just
        // inflated, while the XML constructors rely on the normal call.
        onFinishInflate();
    }

    public TMWBudgetInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TMWBudgetInputPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates the popup layout into this view, so the num pad becomes a child that
        // findViewById in onFinishInflate can find.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_popup_tip_dialog, this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Must run after init's inflation; every later method uses numPadView without a null
        // check.
        numPadView = findViewById(R.id.budget_num_pad_view);
        numPadView.setOnBudgetNumPadEventListener(this);
        numPadView.setOnValidTextInputListener(new NumPadView.OnValidTextInputListener() {
            @Override
            public void onValidTextInput(EditText editText, CharSequence text, Boolean showError) {
                // Caching the accepted text and moving the caret to its end lets the invalid-input
                // handler below roll back to exactly this string.
                lastValidText = text.toString();
                editText.setSelection(text.length());
            }
        });
        numPadView.setOnInvalidTextInputListener(new NumPadView.OnInvalidTextInputListener() {
            @Override
            public void onInvalidTextInput(EditText editText, CharSequence text) {
                // Rejected input is undone by writing back the last accepted text with the caret
                // at its end; when this field has no accepted text yet, the field is cleared
                // instead.
                if (lastValidText != null) {
                    editText.setText(lastValidText);
                    editText.setSelection(lastValidText.length());
                } else {
                    editText.setText(null);
                }
            }
        });
    }

    public void setInputEditText(EditText editText, boolean showSoftInput) {
        // Cleared first so that an invalid keystroke in the new field cannot restore, and save
        // cannot report, text from the previous field.
        lastValidText = null;
        numPadView.setInputEditText(editText, showSoftInput);
        numPadView.setClearOnFirstInput(true);
    }

    public void setOnBudgetInputPanelListener(OnBudgetInputPanelListener listener) {
        this.listener = listener;
    }

    public void show(View parentView, Pair<Integer, Integer> anchorViewLocation, Pair<Integer, Integer> anchorViewSize, @Direction int direction) {
        // The parent size is read at this moment, so a parent that has not been laid out gives 0
        // by 0 and every room check fails; the panel's own width and height used by the tries come
        // from its last layout.
        this.parentViewSize = new Pair<>(parentView.getWidth(), parentView.getHeight());
        this.anchorViewSize = anchorViewSize;
        this.anchorViewLocation = anchorViewLocation;

        // Placement runs before the panel is made visible; top and bottom animate the panel to the
        // target, left and right replace its layout params.
        movePopupWindow(direction);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isOpen() {
        // INVISIBLE and GONE both count as closed.
        return getVisibility() == VISIBLE;
    }

    public Rect getRect() {
        // getX and getY include translation, so after an animated top or bottom placement the
        // rectangle follows the moved panel, in the parent's coordinates.
        return new Rect((int) getX(), (int) getY(), (int) getX() + getWidth(), (int) getY() + getHeight());
    }

    private void movePopupWindow(final @Direction int direction) {

        boolean isOk = false;
        // DIRECTION_ANY is tried as top; a value outside the five constants tries nothing here and
        // goes straight to the full fallback.
        switch (direction) {
            case DIRECTION_ANY:
                isOk = tryTopPosition();
                break;
            case DIRECTION_TOP:
                isOk = tryTopPosition();
                break;
            case DIRECTION_RIGHT:
                isOk = tryRightPosition();
                break;
            case DIRECTION_BOTTOM:
                isOk = tryBottomPosition();
                break;
            case DIRECTION_LEFT:
                isOk = tryLeftPosition();
                break;
        }

        // Preferred direction failed: try the remaining ones in order
        if (!isOk) {
            // Fallback order is top, bottom, right, left, skipping the side already tried, with
            // ANY skipped alongside top since it was just tried as top. Example: DIRECTION_RIGHT
            // failing tries top, then bottom, then left. If every try fails, the panel is not
            // moved and keeps its previous place.
            if (direction != DIRECTION_ANY && direction != DIRECTION_TOP)
                isOk = tryTopPosition();
            if (!isOk && direction != DIRECTION_BOTTOM)
                isOk = tryBottomPosition();
            if (!isOk && direction != DIRECTION_RIGHT)
                isOk = tryRightPosition();
            if (!isOk && direction != DIRECTION_LEFT)
                tryLeftPosition();
        }

    }

    private boolean tryTopPosition() {
        // Room above is the anchor's y offset and must strictly exceed the panel height. Example:
        // anchor at (100, 500) sized 200 by 50, panel 300 by 200, parent 1000 wide: 500 > 200,
        // centring passes (200 > 150 and 800 > 150), so x = 100 + 100 - 150 = 50 and y = 500 - 200
        // = 300.
        int top = anchorViewLocation.second;
        int temp = top - getHeight();

        if (top > getHeight()) {
            showDirection = DIRECTION_TOP;
            int x;
            if (tryHorizontalCenterPadding())
                x = anchorViewLocation.first + anchorViewSize.first / 2 - getWidth() / 2;
            else {
                int rightPadding = parentViewSize.first - (anchorViewLocation.first + anchorViewSize.first);
                int leftPadding = anchorViewLocation.first;
                // Without centring, the panel is aligned with the anchor's left edge when the
                // space right of the anchor exceeds the panel width, else with the anchor's right
                // edge when the space to its left does; otherwise top is rejected.
                if (rightPadding > getWidth())
                    x = anchorViewLocation.first;
                else if (leftPadding > getWidth())
                    x = anchorViewLocation.first + anchorViewSize.first - getWidth();
                else
                    return false;
            }
            animate().x(x).y(temp);
            return true;
        } else
            return false;
    }

    private boolean tryRightPosition() {
        // Room on the right is the gap between the anchor's right edge and the parent's right
        // edge.
        int right = parentViewSize.first - (anchorViewLocation.first + anchorViewSize.first);

        // The side counts as found once that gap exceeds the panel width; the margins are
        // rewritten only when the panel can also be centred vertically on the anchor.
        if (right > getWidth()) {
            showDirection = DIRECTION_RIGHT;
            if (tryVerticalCenterPadding()) {
                setPopupIcon();

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth(), getHeight());
                // The panel starts at the anchor's right edge. Example: anchor at (100, 500) sized
                // 200 by 50 with a panel 200 high gives a left margin of 300 and a top margin of
                // 500 + 25 - 100 = 425.
                params.leftMargin = anchorViewLocation.first + anchorViewSize.first;
                // Centres the panel on the anchor's vertical centre.
                params.topMargin = anchorViewLocation.second + anchorViewSize.second / 2 - getHeight() / 2;
                // Fresh params drop any rules or margins left by an earlier left placement and fix
                // the size to the current width and height.
                setLayoutParams(params);
            }
            return true;
        } else
            return false;
    }

    private boolean tryBottomPosition() {
        // Room below is the parent height minus the anchor's bottom edge, and the panel's top is
        // put on that edge; horizontal fitting matches the top case.
        int bottom = parentViewSize.second - (anchorViewLocation.second + anchorViewSize.second);

        if (bottom > getHeight()) {
            showDirection = DIRECTION_BOTTOM;
            int x;
            if (tryHorizontalCenterPadding())
                x = anchorViewLocation.first + anchorViewSize.first / 2 - getWidth() / 2;
            else {
                int rightPadding = parentViewSize.first - (anchorViewLocation.first + anchorViewSize.first);
                int leftPadding = anchorViewLocation.first;
                if (rightPadding > getWidth())
                    x = anchorViewLocation.first;
                else if (leftPadding > getWidth())
                    x = anchorViewLocation.first + anchorViewSize.first - getWidth();
                else
                    return false;
            }
            animate().x(x).y(anchorViewLocation.second + anchorViewSize.second);
            return true;
        } else
            return false;
    }

    private boolean tryLeftPosition() {
        int left = anchorViewLocation.first;

        if (left > getWidth()) {
            showDirection = DIRECTION_LEFT;
            if (tryVerticalCenterPadding()) {
                setPopupIcon();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth(), getHeight());
                // Aligned to the parent's right and top, so the right margin counts from the
                // parent's right edge: with a parent 1000 wide and the anchor at x 600, a right
                // margin of 400 puts the panel's right edge on the anchor's left edge.
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.topMargin = anchorViewLocation.second + anchorViewSize.second / 2 - getHeight() / 2;
                params.rightMargin = parentViewSize.first - anchorViewLocation.first;
                setLayoutParams(params);
            }
            return true;
        } else
            return false;
    }

    private void setPopupIcon() {
    }

    private boolean tryHorizontalCenterPadding() {
        // Centring needs more than half the panel width on each side of the anchor's centre; with
        // the centre at 200 and a panel 300 wide, 200 > 150 holds and the parent width minus 200
        // must also exceed 150.
        int center = anchorViewLocation.first + anchorViewSize.first / 2;
        int rightPadding = parentViewSize.first - center;
        return center > getWidth() / 2 && rightPadding > getWidth() / 2;
    }

    private boolean tryVerticalCenterPadding() {
        // Same test on the vertical axis, with half the panel height needed above and below the
        // anchor's centre.
        int center = anchorViewLocation.second + anchorViewSize.second / 2;
        int bottomPadding = parentViewSize.second - center;
        return center > getHeight() / 2 && bottomPadding > getHeight() / 2;
    }

    /**
     * Text "h:m" becomes (h, m), and plain digits become (n, 0). Null or empty text gives null.
     * Text ending in ':' yields only one split element, so "7:" becomes (7, 0).
     */
    private IHRInterval getInterval() {
        IHRInterval interval = null;
        if (lastValidText != null && lastValidText.length() != 0) {
            if (lastValidText.contains(":")) {
                String[] values = lastValidText.split(":");
                // Parsing uses Integer.valueOf, so a part that is not a plain integer throws
                // NumberFormatException.
                interval = new HRInterval(Integer.valueOf(values[0]), values.length > 1 ? Integer.valueOf(values[1]) : 0);
            } else {
                // Plain digits are read as the first part, with zero for the second.
                interval = new HRInterval(Integer.valueOf(lastValidText), 0L);
            }
        }
        return interval;
    }

    @Override
    public void onSave() {
        // Both callbacks parse on demand, so they report the last accepted text, or null when the
        // field is empty or was just attached.
        if (listener != null)
            listener.onSave(getInterval());
    }

    @Override
    public void onEnter() {
        if (listener != null)
            listener.onEnter(getInterval());
    }


    /**
     * Receives the parsed interval; null means no accepted text.
     */
    public interface OnBudgetInputPanelListener {
        void onSave(@Nullable IHRInterval interval);

        void onEnter(@Nullable IHRInterval interval);
    }
}
