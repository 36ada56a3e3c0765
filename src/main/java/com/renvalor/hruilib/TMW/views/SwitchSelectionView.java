/*
 * Renders a titled selector whose text view carries left and right compound drawables used as
 * arrows, plus an optional action icon. onTouch picks the side of a released touch by comparing
 * its x position with the widths of the two drawables and reports left or right to the listener. A
 * click on the action icon is reported separately. Every callback carries the id this view had
 * when the listener was registered.
 */
package com.renvalor.hruilib.TMW.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.hruilib.R;

public class SwitchSelectionView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

    public interface OnSwitchSelectionListener{
        void onLeftSwitch(int sourceViewId);

        void onRightSwitch(int sourceViewId);

        void onActionViewClick(int sourceViewId);
    }

    /**
     * Indices into the array from getCompoundDrawables, which is ordered left, top, right, bottom.
     */
    private final int DRAWABLE_LEFT = 0;
    private final int DRAWABLE_RIGHT = 2;

    private TextView mTitle;
    private TextView mSwitch;
    private ImageView mActionIcon;

    private OnSwitchSelectionListener listener;
    private int sourceViewId;

    //region Constructors
    public SwitchSelectionView(Context context) {
        super(context);
        initView(context);
        // Built in code there is no XML inflation, so onFinishInflate is called by hand to bind
        // the children and listeners.
        onFinishInflate();
    }

    public SwitchSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SwitchSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    //endregion

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_teamwork_switch_selection_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTitle = findViewById(R.id.switch_view_title);
        mSwitch = findViewById(R.id.switch_view);
        mActionIcon = findViewById(R.id.switch_view_action_icon);

        // A touch listener is used instead of a click listener because the side that was touched
        // decides which callback fires.
        mSwitch.setOnTouchListener(this);
        mActionIcon.setOnClickListener(this);

    }

    public void setTitle(String title){
        mTitle.setText(title);
    }

    public void setItemSelected(String itemSelected){
        mSwitch.setText(itemSelected);
    }

    public void displayActionIcon(boolean visibility){
        mActionIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setActionIcon(Drawable actionIcon){
        mActionIcon.setImageDrawable(actionIcon);
    }

    public void setOnSwitchSelectionListener(OnSwitchSelectionListener listener){
        this.listener = listener;
        // Captures the id now; later id changes are not seen by the callbacks.
        this.sourceViewId = getId();
    }

    @Override
    public void onClick(View v) {
        // Only the action icon registers this as click listener, so the id check limits callbacks
        // to that icon.
        if (v.getId() == R.id.switch_view_action_icon){
            if (listener != null){
                listener.onActionViewClick(sourceViewId);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.switch_view){
            // Non-UP events fall through to return true, which consumes the gesture so the
            // ACTION_UP still arrives here.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A release within the right drawable's width from the right edge counts as right;
                // for example, width 300 and a 40px drawable means x of 260 or more.
                if (event.getX() >= (mSwitch.getWidth() - mSwitch.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())){
                    if (listener != null){
                        listener.onRightSwitch(sourceViewId);
                    }
                } else if (event.getX() <= mSwitch.getCompoundDrawables()[DRAWABLE_LEFT].getBounds().width()){
                    if (listener != null){
                        listener.onLeftSwitch(sourceViewId);
                    }
                } else {
                    return false;
                }
            }

            return true;

        }

        return false;
    }
}
