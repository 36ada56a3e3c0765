/*
 * Holds a catalog of planner toolbar actions keyed by integer id and splits them into a top list
 * and a bottom list. Those lists are saved as JSON arrays of ids in per-user local preferences and
 * loaded back from there. Each item's color comes from whether it is tinted and whether its id is
 * in the selected set. The constructor fills the catalog, reads the theme colors, then loads the
 * saved layout. Both ItemAdapter instances are created lazily over the same two lists, so list
 * edits and color changes reach them through those shared objects and a data-set refresh.
 */
package com.renvalor.hruilib.HUT.adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.LongSparseArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.views.communicatingviews.DragItem;
import com.renvalor.zcontrolslib.views.communicatingviews.ItemAdapter;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlannerToolbarItemsAdapter {

    public static final int MAX_TOP_ITEMS = 10;


    /**
     * These ids serve as catalog keys and are the values written to preferences. Changing a number
     * makes saved layouts resolve to a different item, or to no item at all.
     */
    public static final int EXECUTE = 0;
    public static final int FILTER_ID = 6;
    public static final int SHOW_OPERATIONS = 4;
    public static final int UNDO = 3;
    public static final int CALENDAR_ID = 9;
    public static final int PUBLISH_PERIODS = 7;
    public static final int SHOW_REQUIREMENTS = 12;
    public static final int NO_OBJECT = -1;
    public static final int MOVE_DAY = 15;
    public static final int COPY_DAY = 18;
    public static final int DELETE_DAY = 21;
    public static final int MOVE_ITEMS = 24;
    public static final int COPY_ITEMS = 27;
    public static final int DELETE_ITEMS = 30;
    public static final int CREATE_ITEM = 33;



    /**
     * Top and bottom each have their own normal and highlight color, although both pairs are read
     * from the same theme attributes.
     */
    private int topColor;
    private int bottomColor;
    private int topHighlightColor;
    private int bottomHighlightColor;


    private ItemAdapter topItemAdapter;
    private ItemAdapter bottomItemAdapter;

    private Context context;
    private HashSet<Integer> selectedItems;
    /**
     * The top list (firstArray) and the bottom list (secondArray) hold the same ToolbarItem
     * instances stored in itemsMap. A color set on an item therefore changes it everywhere it is
     * referenced.
     */
    private ArrayList<ItemAdapter.ToolbarItem> firstArray = new ArrayList<>();
    private ArrayList<ItemAdapter.ToolbarItem> secondArray = new ArrayList<>();
    private LongSparseArray<ItemAdapter.ToolbarItem> itemsMap = new LongSparseArray<>();


    public PlannerToolbarItemsAdapter(Context context) {
        selectedItems = new HashSet<>();
        // The catalog must be filled before loadItems, which resolves saved ids through itemsMap.
        setupItems(context);

        // context and the colors must be assigned before loadItems, because refreshColors reads
        // the colors and getColor reads context for the EXECUTE item.
        this.context = context;
        this.topColor = ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface);
        this.bottomColor = ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface);
        this.topHighlightColor = ThemeColorHelper.getThemeColor(context, R.attr.colorSecondary);
        this.bottomHighlightColor = ThemeColorHelper.getThemeColor(context, R.attr.colorSecondary);

        loadItems();
    }

    private void setupItems(Context context) {
        itemsMap.put(EXECUTE, new ItemAdapter.ToolbarItem(EXECUTE, context.getString(R.string.planner_toolbar_execute), R.drawable.icon_checkmark));
        itemsMap.put(SHOW_OPERATIONS, new ItemAdapter.ToolbarItem(SHOW_OPERATIONS,context.getString(R.string.planner_toolbar_show_hide_operations), R.drawable.icon_search));
        itemsMap.put(UNDO, new ItemAdapter.ToolbarItem(UNDO, context.getString(R.string.planner_toolbar_undo), R.drawable.icon_undo));
        itemsMap.put(FILTER_ID, new ItemAdapter.ToolbarItem(FILTER_ID,context.getString(R.string.planner_toolbar_filter), R.drawable.icon_filter_checkable));
        itemsMap.put(CALENDAR_ID, new ItemAdapter.ToolbarItem(CALENDAR_ID,context.getString(R.string.planner_toolbar_select_date), R.drawable.icon_calendar));
        itemsMap.put(SHOW_REQUIREMENTS, new ItemAdapter.ToolbarItem(SHOW_REQUIREMENTS,context.getString(R.string.planner_toolbar_show_hide_requirements), R.drawable.icon_eye_checkable));
        // The move actions share one label and are told apart only by icon. The same holds for the
        // copy actions and the delete actions.
        itemsMap.put(MOVE_DAY, new ItemAdapter.ToolbarItem(MOVE_DAY,context.getString(R.string.planner_toolbar_move_items), R.drawable.icon_column_move));
        itemsMap.put(COPY_DAY, new ItemAdapter.ToolbarItem(COPY_DAY,context.getString(R.string.planner_toolbar_copy_items), R.drawable.icon_copy));
        itemsMap.put(DELETE_DAY, new ItemAdapter.ToolbarItem(DELETE_DAY, context.getString(R.string.planner_toolbar_delete_items), R.drawable.icon_column_delete));
        itemsMap.put(MOVE_ITEMS, new ItemAdapter.ToolbarItem(MOVE_ITEMS, context.getString(R.string.planner_toolbar_move_items), R.drawable.icon_row_move));
        itemsMap.put(COPY_ITEMS, new ItemAdapter.ToolbarItem(COPY_ITEMS, context.getString(R.string.planner_toolbar_copy_items), R.drawable.icon_copy));
        itemsMap.put(DELETE_ITEMS, new ItemAdapter.ToolbarItem(DELETE_ITEMS, context.getString(R.string.planner_toolbar_delete_items), R.drawable.icon_row_delete));
        itemsMap.put(CREATE_ITEM, new ItemAdapter.ToolbarItem(CREATE_ITEM, context.getString(R.string.planner_toolbar_create_items), R.drawable.icon_plus));
        itemsMap.put(PUBLISH_PERIODS, new ItemAdapter.ToolbarItem(PUBLISH_PERIODS,context.getString(R.string.planner_toolbar_publish), R.drawable.icon_share_checkable));
    }


    /**
     * Built on first call over firstArray, so later reloads or resets of that list show up here
     * after a refresh.
     */
    public ItemAdapter getTopItemsAdapter() {
        if(this.topItemAdapter == null)
            this.topItemAdapter = new ItemAdapter(this.firstArray, R.layout.hut_layout_sched_toolbar_item, R.id.item_icon, true);

        return this.topItemAdapter;
    }

    public ItemAdapter getBottomItemAdapter() {
        if(this.bottomItemAdapter == null)
            this.bottomItemAdapter = new ItemAdapter(this.secondArray, R.layout.hut_layout_sched_toolbar_item, R.id.item_icon, true);

        return this.bottomItemAdapter;
    }

    /**
     * Writes {"firstArray":[ids],"secondArray":[ids]} in current list order. With the defaults
     * this gives firstArray [0] and secondArray [3,4,6,7,9,12,33,15,18,21,24,27,30]. apply()
     * writes asynchronously, and colors are then refreshed.
     */
    public void saveItems(){
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray firstJsonArray = new JSONArray();

            for (ItemAdapter.ToolbarItem item : this.firstArray)
                firstJsonArray.put(item.getId());

            jsonObject.put("firstArray", firstJsonArray);

            JSONArray secondJsonArray = new JSONArray();
            for (ItemAdapter.ToolbarItem item : this.secondArray)
                secondJsonArray.put(item.getId());

            jsonObject.put("secondArray", secondJsonArray);

            SharedPreferences.Editor editor = ZPrefsContext.get().getLocalPreferences().edit();
            editor.putString(ZPrefsContext.get().getUserKey("plannerToolbarPrefs2"), jsonObject.toString());
            editor.apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.refreshColors();
    }

    private void loadItems() {
        // The empty-string default stands for no saved layout, which sends the flow to the
        // defaults branch.
        String jsonItem = ZPrefsContext.get().getLocalPreferences().getString(ZPrefsContext.get().getUserKey("plannerToolbarPrefs2"), "");
        if(!jsonItem.isEmpty()) {

            try {
                // Each list is cleared just before it is refilled. If parsing throws partway, any
                // entries added before the exception remain and the rest are not loaded.
                this.firstArray.clear();
                JSONObject jsonObject = new JSONObject(jsonItem);
                JSONArray firstJsonArray = jsonObject.getJSONArray("firstArray");

                for(int i = 0; i < firstJsonArray.length(); i++) {
                    // Each saved id is looked up in the catalog, so the restored items are the
                    // same shared instances.
                    this.firstArray.add(this.itemsMap.get(firstJsonArray.getInt(i)));
                }

                JSONArray secondJsonArray = jsonObject.getJSONArray("secondArray");

                this.secondArray.clear();
                for (int i = 0; i < secondJsonArray.length(); i++) {
                    this.secondArray.add(this.itemsMap.get(secondJsonArray.getInt(i)));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            this.setItemsAsDefault();
        }

        this.refreshColors();
    }

    /**
     * Resets both lists to the default layout and saves it at once, overwriting any stored custom
     * layout.
     */
    public void restoreToolbarItems(){
        this.setItemsAsDefault();
        this.saveItems();
    }

    /**
     * Only EXECUTE goes in the top list. Every other catalog item goes in the bottom list, in the
     * order that the default save writes out.
     */
    protected void setItemsAsDefault(){

        this.firstArray.clear();
        this.firstArray.add(this.itemsMap.get(EXECUTE));

        this.secondArray.clear();
        this.secondArray.add(this.itemsMap.get(UNDO));
        this.secondArray.add(this.itemsMap.get(SHOW_OPERATIONS));
        this.secondArray.add(this.itemsMap.get(FILTER_ID));
        this.secondArray.add(this.itemsMap.get(PUBLISH_PERIODS));
        this.secondArray.add(this.itemsMap.get(CALENDAR_ID));
        this.secondArray.add(this.itemsMap.get(SHOW_REQUIREMENTS));
        this.secondArray.add(this.itemsMap.get(CREATE_ITEM));
        this.secondArray.add(this.itemsMap.get(MOVE_DAY));
        this.secondArray.add(this.itemsMap.get(COPY_DAY));
        this.secondArray.add(this.itemsMap.get(DELETE_DAY));
        this.secondArray.add(this.itemsMap.get(MOVE_ITEMS));
        this.secondArray.add(this.itemsMap.get(COPY_ITEMS));
        this.secondArray.add(this.itemsMap.get(DELETE_ITEMS));
    }

    /**
     * Recomputes every item's color from scratch. A tinted item gets the highlight color if its id
     * is in selectedItems and the normal color otherwise. An untinted item gets its fixed color
     * from getColor. Adapters that have not been created yet are skipped.
     */
    private void refreshColors(){

        for(ItemAdapter.ToolbarItem item : firstArray){
            if(this.applyTint(item.getId()))
            {
                if(selectedItems.contains(item.getId()))
                    item.setColor(this.topHighlightColor);
                else
                    item.setColor(this.topColor);
            }else {
                item.setColor(this.getColor(item.getId()));
            }
        }

        for(ItemAdapter.ToolbarItem item : secondArray){
            if(this.applyTint(item.getId()))
            {
                if(selectedItems.contains(item.getId()))
                    item.setColor(this.bottomHighlightColor);
                else
                    item.setColor(this.bottomColor);
            }else {
                item.setColor(this.getColor(item.getId()));
            }
        }

        if(topItemAdapter != null)
            topItemAdapter.notifyDataSetChanged();

        if(bottomItemAdapter != null)
            bottomItemAdapter.notifyDataSetChanged();

    }


    /**
     * Records the id, then tries the top adapter and falls back to the bottom adapter only when
     * the top call returns false. Both adapters must already exist, since they are dereferenced
     * directly here.
     */
    public  void selectItem(int itemId){
        selectedItems.add(itemId);

        if(!topItemAdapter.setSelected(itemId, true))
            bottomItemAdapter.setSelected(itemId, true);

        // Untinted items keep their fixed color even while selected.
        if(applyTint(itemId))
            if(!topItemAdapter.setItemColor(itemId, this.topHighlightColor))
                bottomItemAdapter.setItemColor(itemId, this.bottomHighlightColor);
    }

    /**
     * For EXECUTE both colors resolve to colorSecondary, because applyTint is false for it. Other
     * ids go back to the normal top or bottom color.
     */
    public void clearItem(int itemId){
        selectedItems.remove(itemId);

        int topColor = applyTint(itemId) ? this.topColor : this.getColor(itemId);
        int bottomColor = applyTint(itemId) ? this.bottomColor : this.getColor(itemId);

        if(!topItemAdapter.setItemColor(itemId, topColor))
            bottomItemAdapter.setItemColor(itemId, bottomColor);

        if(!topItemAdapter.setSelected(itemId, false))
            bottomItemAdapter.setSelected(itemId, false);
    }

    /**
     * Unlike clearItem, this recolors every item through refreshColors instead of calling the
     * per-item adapter methods.
     */
    public void clearSelections(){
        selectedItems.clear();
        this.refreshColors();
    }

    public boolean isItemSelected(int itemId){
        return selectedItems.contains(itemId);
    }

    /**
     * Returns false only for EXECUTE, so that action never switches to the highlight color.
     */
    private boolean applyTint(int itemId){
        boolean apply = true;

        switch (itemId) {
            case EXECUTE:
                apply = false;
                break;

            default:
                break;
        }
        return apply;
    }

    /**
     * Returns colorSecondary for EXECUTE and 0 for any other id. The 0 result is never used,
     * because this method is only reached when applyTint is false, which happens for EXECUTE
     * alone.
     */
    private int getColor(int itemId) {
        int color = 0;

        switch (itemId){
            case EXECUTE:
                color = ThemeColorHelper.getThemeColor(context, R.attr.colorSecondary);
                break;

            default:
                break;
        }

        return color;
    }

    /**
     * Controls how a toolbar item looks while it is being dragged. Horizontal dragging is switched
     * off, the icon is copied, the item is sized to match the original, and an elevation animation
     * plays.
     */
    public static class ToolbarDraggableItem extends DragItem {

        public ToolbarDraggableItem(Context context, int layoutId) {
            super(context, layoutId);

            mCanDragHorizontally = false;
        }

        @Override
        public void onBindDragView(View clickedView, View dragView) {
            // The drag view copies the drawable already shown by the pressed item, so it displays
            // the same icon without knowing the item id.
            ImageView viewIcon = (ImageView)clickedView.findViewById(R.id.item_icon);
            Drawable iconDrawable = viewIcon.getDrawable();
            ((ImageView)dragView.findViewById(R.id.item_icon)).setImageDrawable(iconDrawable);
        }

        @Override
        public void onMeasureDragView(View clickedView, View dragView) {
            RelativeLayout dragContanter = dragView.findViewById(R.id.item_container);
            RelativeLayout viewContainer = clickedView.findViewById(R.id.item_container);

            // Adds the difference in container padding between the drag view and the pressed view.
            // For example, a pressed width of 48 with side padding 4 and 4, against drag padding 8
            // and 8, gives wDelta 8 and a drag width of 56.
            int wDelta = (dragContanter.getPaddingLeft() - viewContainer.getPaddingLeft()) + (dragContanter.getPaddingRight() - viewContainer.getPaddingRight());
            int hDelta = (dragContanter.getPaddingTop() - viewContainer.getPaddingTop()) + (dragContanter.getPaddingBottom() - viewContainer.getPaddingBottom());
            int widthOriginal  = clickedView.getMeasuredWidth() + wDelta;
            int heightOriginal = clickedView.getMeasuredHeight() + hDelta;

            dragView.setLayoutParams(new FrameLayout.LayoutParams(widthOriginal, heightOriginal));

            // The size is measured as EXACTLY so the drag view takes the computed size at once,
            // whatever its layout asks for.
            int widthSpec  = View.MeasureSpec.makeMeasureSpec(widthOriginal,  View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(heightOriginal, View.MeasureSpec.EXACTLY);
            dragView.measure(widthSpec, heightSpec);
        }

        @Override
        public void onStartDragAnimation(View dragView) {
            RelativeLayout alphaLayout = ((RelativeLayout)dragView.findViewById(R.id.item_container));
            // Animates the "CardElevation" property from 8 to 40 over 250 ms, slowing toward the
            // end, when a drag starts.
            ObjectAnimator anim = ObjectAnimator.ofFloat(alphaLayout, "CardElevation", 8, 40);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(250);
            anim.start();
        }

        @Override
        public void onEndDragAnimation(View dragView) {
            RelativeLayout alphaLayout = ((RelativeLayout)dragView.findViewById(R.id.item_container));
            // Brings the elevation from 40 down to 6 when the drag ends. 6 is lower than the 8 the
            // start animation begins from.
            ObjectAnimator anim = ObjectAnimator.ofFloat(alphaLayout, "CardElevation", 40, 6);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(250);
            anim.start();
        }
    }
}
