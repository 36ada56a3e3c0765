/*
 * Builds title-and-input views in code on a host activity and checks what they show. The cases are
 * a text input's hint and text, a yes/no answer, the date and searchable pickers, and a status
 * title's colour. It also drives a swipe-expandable row with synthetic touch events. Finally it
 * checks that check boxes added to groups keep their checked state across a save and restore of
 * the view hierarchy.
 */
package com.renvalor.zcontrolslib.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.commonobjects.FilterableItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.TestHostActivity;
import com.renvalor.zcontrolslib.views.swipeexpandable.SwipeExpandableLayout;
import com.renvalor.zinterfaces.controls.StatusInfoViewDataProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Inputs with titles and pickers inflate their layouts and show the title and value given. */
@RunWith(RobolectricTestRunner.class)
public class InputViewsTest {

    private TestHostActivity activity;

    @Before
    public void setUp() {
        activity = TestHostActivity.start();
    }

    @Test
    public void textInputShowsTitleAsHintAndItsText() {
        TextInputAndTitleView view = new TextInputAndTitleView(activity);
        view.setTitle("Name");
        view.setText("Anna");
        // The title is shown as the input's hint.
        assertEquals("Name", view.getHint().toString());
        assertEquals("Anna", ((EditText) view.findViewById(R.id.tv_text_input)).getText().toString());
        assertEquals("Anna", view.getText());
    }

    @Test
    public void booleanSelectorShowsQuestionAndAnswer() {
        BooleanSelectorAndTitleView view = new BooleanSelectorAndTitleView(activity);
        view.setQuestion("Remote work?");
        view.setChecked(true);
        TextView answer = view.findViewById(R.id.tv_answer);
        assertEquals("Remote work?", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        // Compared with the yes and no string resources rather than literals, so the check holds
        // whatever those strings are.
        assertEquals(activity.getString(R.string.yes), answer.getText().toString());
        view.setChecked(false);
        assertEquals(activity.getString(R.string.no), answer.getText().toString());
    }

    @Test
    public void pickersShowTheChosenValue() {
        DatePickerView datePicker = new DatePickerView(activity);
        HRDate date = new HRDate(2024, 3, 12);
        datePicker.setDate(date);
        assertEquals(date.toFormattedString(0), ((EditText) datePicker.findViewById(R.id.date_text)).getText().toString());

        SearchablePickerView picker = new SearchablePickerView(activity);
        picker.setSelectedItem(new FilterableItem("Rome"));
        assertEquals("Rome", ((TextView) picker.findViewById(R.id.search_text)).getText().toString());
    }

    @Test
    public void swipedRowFollowsTheFinger() {
        // An empty attribute set, standing in for inflation from XML without attributes.
        SwipeExpandableLayout row = new SwipeExpandableLayout(activity, Robolectric.buildAttributeSet().build());
        new FrameLayout(activity).addView(row);
        ((FrameLayout) row.findViewById(R.id.swipe_buttons)).addView(new View(activity), new FrameLayout.LayoutParams(120, 60));
        ((FrameLayout) row.findViewById(R.id.main_layout)).addView(new View(activity), new FrameLayout.LayoutParams(400, 60));
        // Exactly 400 pixels wide, height left open so the 60-pixel-high children decide it.
        row.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 400, 60);
        // The finger goes down at x = 300 and moves to x = 250: a drag of 50 pixels to the left.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 30, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 250, 30, 0));
        // The main layout's left edge moves by the same -50, so the row follows the finger with
        // nothing subtracted from the drag.
        assertEquals(-50, row.findViewById(R.id.main_layout).getLeft());
    }

    @Test
    public void buttonsOfTwoGroupsKeepTheirCheckedStateWhenTheScreenIsRecreated() {
        // Both screens use the same two ids, as an old screen and its recreated copy would.
        int[] ids = {View.generateViewId(), View.generateViewId()};
        SparseArray<Parcelable> state = new SparseArray<>();
        LinearLayout[] screens = {new LinearLayout(activity), new LinearLayout(activity)};
        for (LinearLayout screen : screens) {
            for (int id : ids) {
                CheckBox box = new CheckBox(activity);
                box.setId(id);
                screen.addView(box);
                // Each box joins its own new group, so the check covers buttons that do not share
                // a group.
                new LogicalCompoundButtonGroup().addCompoundButton(box, (button, checked) -> { });
            }
        }
        ((CheckBox) screens[0].getChildAt(0)).setChecked(true);
        // Saved from the first screen and restored into the second by matching view ids.
        screens[0].saveHierarchyState(state);
        screens[1].restoreHierarchyState(state);
        // The first box must come back checked on the second screen even though it belongs to a
        // group.
        assertTrue(((CheckBox) screens[1].getChildAt(0)).isChecked());
    }

    @Test
    public void statusInfoMadeInCodeShowsItsTitleOnATransparentFill() {
        StatusInfoView view = new StatusInfoView(activity);
        // A filled status with a transparent colour, no icon, a title and no message.
        view.setStatusInfo(new StatusInfoViewDataProvider() {
            @Override public boolean isStatusInfoFilled() { return true; }
            @Override public int getStatusInfoColor(Context context) { return Color.TRANSPARENT; }
            @Override public int getStatusInfoIcon(Context context) { return 0; }
            @Override public CharSequence getStatusInfoTitle(Context context) { return "Sent"; }
            @Override public CharSequence getStatusInfoMessage(Context context) { return null; }
        });
        // The title's text colour must not be transparent, so the title stays visible on the
        // transparent fill.
        assertNotEquals(Color.TRANSPARENT, ((TextView) view.findViewById(R.id.status_info_title)).getCurrentTextColor());
    }
}
