/*
 * Fills a MaterialButtonToggleGroup with one MaterialButton per list item and keeps track of which
 * item is checked. bindToToggleGroup attaches to a group once, makes its selection single and
 * required, creates a ButtonsFactory on it, and registers a listener that turns a checked view id
 * back into its item. Both bindToToggleGroup and setButtonsItems call onCreateItems once a group
 * and a list are both present, so either can be called first. onCreateItems reuses existing
 * buttons, sends surplus ones to the factory's queue, and rebuilds the two id/index maps that
 * setCheckedItem and the check listener rely on. Subclasses fill each button's content in
 * onBindItem.
 */
package com.renvalor.zcontrolslib.material.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.zcontrolslib.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public abstract class MaterialButtonToggleGroupAdapter<T> {

    //region Private fields
    private final Map<Integer, Integer> buttonsIndexesByViewId = new HashMap<>();
    /**
     * Maps a list index to its button's view id so setCheckedItem can find the button to check for
     * an item.
     */
    private final Map<Integer, Integer> buttonsViewIdsByIndex = new HashMap<>();
    private MaterialButtonToggleGroup toggleGroup;
    private List<T> buttonsItems;
    /**
     * Created by bindToToggleGroup, which overwrites any factory passed to shareFactory earlier,
     * so a shared factory only takes effect when set after binding.
     */
    private ButtonsFactory factory;
    /**
     * May be set before any buttons exist; onCreateItems then checks the button whose item equals
     * it.
     */
    private T checkedItem;
    //endregion

    //region Interfaces for Listeners
    public interface OnButtonCheckedChangedListener<T>{

        /**
         * Called only when a button becomes checked, with that button's item; unchecking does not
         * call it.
         */
        void onButtonCheckedChanged(T checked);

    }
    //endregion

    //region Private Listeners

    private OnButtonCheckedChangedListener<T> onButtonCheckedChangedListener;
    //endregion

    //region Public Listeners Setters

    public void setOnButtonCheckedChangedListener(OnButtonCheckedChangedListener<T> onButtonCheckedChangedListener) {
        this.onButtonCheckedChangedListener = onButtonCheckedChangedListener;
    }
    //endregion

    //region Protected Abstract Methods

    protected abstract void onBindItem(Button button, T item);

    //endregion

    protected int getButtonsCount(){
        // An empty list gives 0, which makes onCreateItems remove every MaterialButton from the
        // group.
        return buttonsItems == null ? 0 : buttonsItems.size();
    }

    //region Public Static Objects

    public static class ButtonsFactory{

        //region Private fields

        private Queue<MaterialButton> buttonsCache = new LinkedList<>();
        /**
         * The context and parent are used only for inflation; the parent supplies layout params
         * but the button is not attached here.
         */
        private Context context;
        private ViewGroup parent;

        //endregion

        //region Ctor

        public ButtonsFactory(Context context, ViewGroup parent) {
            this.context = context;
            this.parent = parent;
        }
        //endregion

        //region Package Methods

        MaterialButton recycleOrCreate(){
            // A queued button is reused before any new one is inflated, and buttons come back out
            // in the order they were queued.
            if(buttonsCache.size() > 0){
                return buttonsCache.poll();
            }
            View new_button = LayoutInflater.from(context).inflate(R.layout.layout_toggle_button, parent, false);
            if(new_button instanceof MaterialButton){
                return (MaterialButton)new_button;
            }else{
                // When the inflated root is not a MaterialButton the null result makes
                // onCreateItems skip that position.
                IllegalConditionException.throwNew("Wrong button type in " + MaterialButtonToggleGroup.class.getName());
                return null;
            }
        }

        /**
         * Receives buttons that onCreateItems removed from the group so a later, longer list can
         * reuse them.
         */
        void addToRecyclable(MaterialButton button){
            buttonsCache.add(button);
        }

        //endregion

    }
    //endregion

    //region Public Methods

    public void setCheckedItem(T checkedItem) {
        // The item is stored even when nothing is bound yet, so a later onCreateItems can apply
        // it.
        this.checkedItem = checkedItem;
        if (buttonsItems != null && toggleGroup != null){
            // A null item clears every check in the group.
            if (checkedItem == null){ // clear all selection
                toggleGroup.clearChecked();
            }else{
                // indexOf matches with equals; an item not in the list leaves the group's check
                // unchanged but is still stored as checkedItem.
                int index = buttonsItems.indexOf(checkedItem);
                if(index >= 0) {
                    Integer id = buttonsViewIdsByIndex.get(index);
                    if (id != null && id > 0) {
                        toggleGroup.check(id);
                    }
                }
            }
        }
    }

    public T getCheckedItem() {
        return checkedItem;
    }

    public ButtonsFactory getFactory() {
        return factory;
    }

    public void shareFactory(ButtonsFactory factory) {
        this.factory = factory;
    }

    public void setButtonsItems(List<T> buttonsItems) {
        this.buttonsItems = buttonsItems;
        if (buttonsItems != null && toggleGroup != null){
            // Bound buttons with items
            onCreateItems();
        }else if(buttonsItems == null){
            // With a null list only the maps are emptied; buttons already in the group stay where
            // they are.
            buttonsIndexesByViewId.clear();
            buttonsViewIdsByIndex.clear();
        }

    }

    public void bindToToggleGroup(MaterialButtonToggleGroup toggleGroup){
        // Only the first non-null group is bound; later calls, and any call with null, do nothing.
        if (toggleGroup != null && this.toggleGroup == null){
            this.toggleGroup = toggleGroup;
            this.toggleGroup.setSingleSelection(true);
            this.toggleGroup.setSelectionRequired(true);
            factory = new ButtonsFactory(this.toggleGroup.getContext(), this.toggleGroup);
            this.toggleGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
                @Override
                public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                    // checkedItem is updated on every check; the listener is notified only when
                    // one is set.
                    if (isChecked){
                        // Ids with no map entry, such as children the adapter did not create, are
                        // ignored.
                        Integer index = buttonsIndexesByViewId.get(checkedId);
                        if (index != null && index >= 0){
                            checkedItem = buttonsItems.get(index);
                            if (onButtonCheckedChangedListener != null) {
                                onButtonCheckedChangedListener.onButtonCheckedChanged(checkedItem);
                            }
                        }
                    }
                }
            });
            // A list set before binding is turned into buttons here.
            if (buttonsItems != null && this.toggleGroup != null){
                // Bound buttons with items
                onCreateItems();
            }
        }
    }

    //endregion

    //region Private Methods

    private void onCreateItems() {
        //adjust the buttons under the number of current items and clean cache map
        buttonsIndexesByViewId.clear();
        // Both maps are rebuilt from scratch because buttons may move, be recycled or get new ids.
        buttonsViewIdsByIndex.clear();
        //remove extra buttons in recycling mode, from the last one so indexes stay valid
        for (int i = toggleGroup.getChildCount() - 1; i >= getButtonsCount(); i--) {
            View button = toggleGroup.getChildAt(i);
            if(button instanceof  MaterialButton){
                toggleGroup.removeViewAt(i);
                factory.addToRecyclable((MaterialButton)button);
            }
        }

        //check every button
        for (int i = 0; i< getButtonsCount(); i++) {
            MaterialButton button;
            // A MaterialButton already at this position is reused as is, keeping its id.
            View view = toggleGroup.getChildAt(i);
            if(view instanceof MaterialButton){
                //reuse existing button
                button =(MaterialButton)view;
            }else{
                //create new button
                button = factory.recycleOrCreate();
                if (button != null) {
                    toggleGroup.addView(button, i);
                    // Every button added here, new or recycled, gets a fresh unique id, which the
                    // maps and toggleGroup.check depend on.
                    button.setId(View.generateViewId());
                }
            }
            // Positions where no button could be made get no map entries and no binding.
            if (button == null) continue;
            //save id
            int id = button.getId();
            buttonsIndexesByViewId.put(id, i);
            buttonsViewIdsByIndex.put(i, id);
            //check item
            if (buttonsItems.get(i).equals(checkedItem)){
                toggleGroup.check(id);
            }
            // Binding runs after the id has been mapped, so the button is fully registered when
            // the subclass fills it.
            onBindItem(button, buttonsItems.get(i));
        }
    }
    //endregion

}
