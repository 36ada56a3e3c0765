/*
 * Compact view of one planning event's shift: its date, an optional person name, a shift caption
 * button tinted with the shift color, the time range, an optional persons count, a notes icon and
 * an optional request status. XML attributes choose the layout and which parts are shown when the
 * view is built. setEvent and setPersonsInShift store their value and rebind, while setStatus sets
 * the status button directly and is not touched by rebinding.
 */
package com.renvalor.hruilib.HUT.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvalor.hrinterfaces.HUT.IHRPlanningEvent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.utlis.ColorHelper;

public class ShiftMiniView extends ConstraintLayout {

    /**
     * Patterns passed to the event's start-date toString; the change-shift layout puts the weekday
     * first.
     */
    private static final String DATE_PATTERN_WORKGROUP = "dd MMMM, EEEE";
    private static final String DATE_PATTERN_CHANGE_SHIFT = "EEEE dd MMMM";

    private IHRPlanningEvent event;
    private TextView personNameView;
    private TextView dateView;
    private Button shiftNameView;
    private TextView shiftTimeView;
    private Button shiftStatus;
    /**
     * Comes from the shiftViewType attribute; only the value 1 gets the change-shift layout and
     * date format, and any other value, 2 included, uses the workgroup ones.
     */
    private int viewType;
    private static final int VIEW_TYPE_WORKGROUP = 0;
    private static final int VIEW_TYPE_CHANGE_SHIFT = 1;
    private static final int VIEW_TYPE_CHANGE_SHIFT_DIRECT = 2;
    private TextView personsInShiftView;
    /**
     * Starts at 0, so a count of "0" shows until a real value is set; a negative value hides the
     * count.
     */
    private int personsInShift;
    private ImageView notesIcon;
    private boolean withShiftName;
    private boolean withPersonsCount;

    public ShiftMiniView(Context context) {
        this(context, null);
    }

    public ShiftMiniView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShiftMiniView(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Defaults: workgroup type, person name hidden, persons count and shift name shown; the
        // TypedArray is recycled once all values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShiftMiniView);
        viewType = typedArray.getInteger(R.styleable.ShiftMiniView_shiftViewType, VIEW_TYPE_WORKGROUP);
        boolean withPersonName = typedArray.getBoolean(R.styleable.ShiftMiniView_withName, false);
        withPersonsCount = typedArray.getBoolean(R.styleable.ShiftMiniView_withPersonsCount, true);
        withShiftName = typedArray.getBoolean(R.styleable.ShiftMiniView_withShiftName, true);
        typedArray.recycle();

        switch (viewType) {
            case VIEW_TYPE_WORKGROUP:
                inflate(context, R.layout.hut_layout_shift_mini_header_workgroup, this);
                break;
            case VIEW_TYPE_CHANGE_SHIFT:
                inflate(context, R.layout.hut_layout_shift_mini_header_change_shift, this);
                break;
            default:
                inflate(context, R.layout.hut_layout_shift_mini_header_workgroup, this);
                break;
        }

        personNameView = findViewById(R.id.shift_person_name);
        personNameView.setVisibility(withPersonName ? VISIBLE : GONE);
        dateView = findViewById(R.id.shift_date);
        shiftNameView = findViewById(R.id.shift_name);
        shiftNameView.setVisibility(withShiftName ? VISIBLE: GONE);
        shiftTimeView = findViewById(R.id.shift_range);
        personsInShiftView = findViewById(R.id.persons_in_shift);
        shiftStatus = findViewById(R.id.shift_status);
        notesIcon = findViewById(R.id.notes_icon_view);

        // findViewById returns null when the inflated layout lacks the view, so this optional view
        // and the notes icon are checked before use.
        if (personsInShiftView != null) {
            personsInShiftView.setVisibility(withPersonsCount ? VISIBLE : GONE);
        }

        // Does nothing at construction time, because no event has been set yet.
        bindViews();
    }

    public void setEvent(IHRPlanningEvent event) {
        this.event = event;
        bindViews();
    }

    public void setStatus(IHRRequest.RequestStatus status) {
        shiftStatus.setVisibility(VISIBLE);
        shiftStatus.setText(status.toString(getContext()));
        shiftStatus.setBackgroundColor(status.getColor(getContext()));

        // The text color is worked out from the status color so the label stays readable on that
        // background.
        shiftStatus.setTextColor(ColorHelper.getTextColorForBackground(status.getColor(getContext()), getContext()));
    }

    public void setPersonsInShift(int personsInShift) {
        this.personsInShift = personsInShift;
        bindViews();
    }

    private void bindViews() {
        // Without an event there is nothing to show; the later setEvent call binds everything.
        if (event == null) {
            return;
        }

        switch (viewType) {
            case VIEW_TYPE_WORKGROUP:
            default: {
                dateView.setText(event.getStartDate().toString(DATE_PATTERN_WORKGROUP));
                if (personsInShiftView != null) {
                    // This overrides the visibility set in the constructor: for example, 3 with
                    // withPersonsCount true shows "3", while -1 or a false attribute hides the
                    // count.
                    if (personsInShift >= 0 && withPersonsCount) {
                        personsInShiftView.setVisibility(VISIBLE);
                        personsInShiftView.setText(String.valueOf(personsInShift));
                    } else {
                        personsInShiftView.setVisibility(GONE);
                    }
                }
                break;
            }
            case VIEW_TYPE_CHANGE_SHIFT: {
                dateView.setText(event.getStartDate().toString(DATE_PATTERN_CHANGE_SHIFT));
                break;
            }
        }

        int shiftColor = event.getShiftColor(getContext());
        // An event without subject info shows empty text instead of failing.
        personNameView.setText(event.getSbjInfo() != null ? event.getSbjInfo().getFriendlyFullName(getContext()) : "");
        shiftNameView.setBackgroundColor(shiftColor);

        shiftNameView.setTextColor(ColorHelper.getTextColorForBackground(shiftColor, getContext()));

        shiftNameView.setText(event.getShiftCaption(getContext()));
        shiftTimeView.setText(event.getShiftTimeRangeCaption(getContext()));

        if (notesIcon != null) {
            // Shown when either operator notes or shift notes exist.
            notesIcon.setVisibility(event.hasOperatorNotes() || event.hasShiftNotes() ? VISIBLE : GONE);
        }
    }
}
