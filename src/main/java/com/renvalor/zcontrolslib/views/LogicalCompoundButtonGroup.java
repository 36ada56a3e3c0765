/*
 * Groups CompoundButtons logically, with no parent view. Each added button gets a listener that
 * first notifies that button's own callback and then applies the maxChecked limit. With maxChecked
 * 1 the group acts like a radio group. With a larger positive value, a check that would exceed the
 * limit is undone. With 0, the default, or any negative value, there is no limit.
 */
package com.renvalor.zcontrolslib.views;

import android.util.SparseArray;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

public class LogicalCompoundButtonGroup {

    private List<CompoundButton> buttons;
    private SparseArray<OnButtonCheckedChangedListener> onButtonCheckedChangedListenerSparseArray;
    private int maxChecked;

    public LogicalCompoundButtonGroup() {
        buttons = new ArrayList<>();
        onButtonCheckedChangedListenerSparseArray = new SparseArray<>();
    }

    public void setMaxChecked(int maxChecked) {
        this.maxChecked = maxChecked;
    }

    public void addCompoundButton(CompoundButton compoundButton, OnButtonCheckedChangedListener buttonStateChangedListener) {
        buttons.add(compoundButton);
        // The listener map is keyed by the button's 1-based position in the group; the button keeps
        // its own view id.
        onButtonCheckedChangedListenerSparseArray.put(buttons.size(), buttonStateChangedListener);
        // Each button gets its own listener instance, and this replaces any checked-change
        // listener already set on the button.
        compoundButton.setOnCheckedChangeListener(new LogicalCompoundButtonCheckedChangeListener());
    }

    private class LogicalCompoundButtonCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

            // The key is the button's position plus 1, matching the size the list had when the
            // button was added.
            if(onButtonCheckedChangedListenerSparseArray.indexOfKey(buttons.indexOf(compoundButton) + 1) >= 0) {
                onButtonCheckedChangedListenerSparseArray.get(buttons.indexOf(compoundButton) + 1)
                        .onButtonCheckedChanged(compoundButton, checked);
            }

            if(checked) {
                // Unchecking the other buttons fires this method again for each one with checked
                // false. Those calls notify their callbacks but skip the limit logic.
                if (maxChecked == 1) {
                    for (CompoundButton button : buttons) {
                        if(button != compoundButton)
                            button.setChecked(false);
                    }
                } else if(maxChecked > 0) {
                    // Example with maxChecked 2 and three buttons: two are already checked and a
                    // third is checked. The count reaches 3, which is more than 2, so the newly
                    // checked button is set back to unchecked.
                    int checkedNumber = 0;
                    for (CompoundButton button : buttons) {
                        if(button.isChecked())
                            checkedNumber++;
                        if(checkedNumber > maxChecked) {
                            compoundButton.setChecked(false);
                        }
                    }
                }
            }
        }
    }

    public interface OnButtonCheckedChangedListener {
        void onButtonCheckedChanged(CompoundButton compoundButton, boolean checked);
    }
}
