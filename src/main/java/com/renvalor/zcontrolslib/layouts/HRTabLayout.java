package com.renvalor.zcontrolslib.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.fonticon.FontIconView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @deprecated
 *
 * Simplified TabLayout which support FontIconView instead of just Drawables.<br>
 * This View has 2 layouts inside the layout folder:<br>
 * - layout_font_icon_tab_horizontal<br>
 * - layout_font_icon_tab_vertical<br>
 * These two layout calculates the icons position depending of the orientation of this view.<br>
 * <br>
 * You can manipulate this view with {@link HRTabLayout#newTab(int, int, String)}) which returns a new {@link HRTab} (which respects {@link HRTabLayout} options).<br>
 * <br><br>
 *
 * <h2>XML Attributes</h2>
 * <table class="alternate">
 *     <caption>XML Attributes</caption>
 *     <tr>
 *         <th>Attribute name</th>
 *         <th>Related method</th>
 *         <th>Description</th>
 *     </tr>
 *     <tr>
        <td>{@code app:tabSelectedTextColor}</td>
        <td></td>
        <td>The color of the text when selected</td>
 *     </tr>
 *     <tr>
        <td>{@code app:tabTextColor}</td>
        <td></td>
        <td>The color of the text when not selected</td>
 *     </tr>
 *     <tr>
        <td>{@code app:drawAllAsSelected}</td>
        <td></td>
        <td>Should draw all tabs as selected</td>
 *     </tr>
 *     <tr>
        <td>{@code app:displayText}</td>
        <td></td>
        <td>Sets the text visibility</td>
 *     </tr>
 * </table>
 * */
@Deprecated
public class HRTabLayout extends LinearLayout {

    /**
     * A tab reads the outer layout's colors, orientation and tab list. Changing those later does
     * not re-inflate a tab that already exists.
     */
    public class HRTab {
        private boolean isSelectable;
        private String tag;
        private int layoutResourceId;
        private FontIconView fontIconView;
        private ImageView iconView;
        private TextView textView;
        private int fontIconId;
        private float fontIconRotation;
        private int textStringId;
        private int iconId;
        private View tabView;
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public String getTag() {
            return tag;
        }

        /**
         * A tab shows as selected only if it is selectable and either it is selected or
         * drawAllAsSelected is set. The same color goes to the icon, the font icon and the text.
         */
        private void updateColors() {
            if(isSelectable && (drawAllAsSelected || isSelected)) {
                if(fontIconView != null)
                    fontIconView.setTextColor(selectedTabTextColor);
                if(iconView != null)
                    iconView.setColorFilter(selectedTabTextColor);
                // Every tab layout must contain tab_text, because textView is used without a null
                // check.
                textView.setTextColor(selectedTabTextColor);
            } else {
                if(fontIconView != null)
                    fontIconView.setTextColor(unselectedTabTextColor);
                if(iconView != null)
                    iconView.setColorFilter(unselectedTabTextColor);
                textView.setTextColor(unselectedTabTextColor);
            }
        }

        /**
         * The view is inflated at construction time, using the orientation and colors current at
         * that moment. It is not shown until addTab.
         */
        private HRTab(int layoutId, int fontIconId, int textId, float rotation, String tag) {
            this.layoutResourceId = layoutId;
            this.fontIconId = fontIconId;
            this.textStringId = textId;
            this.fontIconRotation = rotation;
            this.tag = tag;
            this.isSelectable = true;

            init(getContext());
        }

        /**
         * fontIconId stays 0 here. The icon layouts are expected to have no tab_font_icon view.
         */
        private HRTab(int layoutId, int iconId, int textStringId, String tag) {
            this.layoutResourceId = layoutId;
            this.iconId = iconId;
            this.textStringId = textStringId;
            this.tag = tag;
            this.isSelectable = true;

            init(getContext());
        }

        private void init(Context context) {
            LayoutParams layoutParams;
            // Weight 1 with size 0 along the layout's axis gives every tab an equal share of the
            // space.
            if(HRTabLayout.this.getOrientation() == VERTICAL) {
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                layoutParams.weight = 1f;
                layoutParams.gravity = Gravity.CENTER;
            } else {
                layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1f;
                layoutParams.gravity = Gravity.CENTER;
            }

            // The view is not attached here, because addTab adds it as a child.
            this.tabView = LayoutInflater.from(context).inflate(layoutResourceId, HRTabLayout.this, false);
            this.tabView.setLayoutParams(layoutParams);

            // tab_font_icon and tab_icon are optional; which one is present depends on the
            // inflated layout.
            this.fontIconView = tabView.findViewById(R.id.tab_font_icon);
            if(fontIconView != null) {
                fontIconView.setText(fontIconId);
                fontIconView.setRotation(fontIconRotation);
                fontIconView.setTextColor(unselectedTabTextColor);
            }
            this.iconView = tabView.findViewById(R.id.tab_icon);
            if(iconView != null) {
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), iconId));
                iconView.setColorFilter(unselectedTabTextColor);
            }
            this.textView = tabView.findViewById(R.id.tab_text);
            this.textView.setVisibility(displayText?View.VISIBLE:View.GONE);
            this.textView.setText(textStringId);
            this.textView.setTextColor(unselectedTabTextColor);

            // A click goes through selectTabByTag, so listeners are notified and unselectable tabs
            // ignore the click.
            this.tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTabByTag(tag);
                }
            });

            updateColors();
        }

        /**
         * Returns -1 until the tab has been passed to addTab.
         */
        public int getPosition() {
            return HRTabLayout.this.tabs.indexOf(this);
        }
    }
    protected int selectedTabTextColor;
    protected int unselectedTabTextColor;
    protected boolean drawAllAsSelected;
    protected boolean displayText;

    private List<HRTab> tabs;
    private List<OnTabSelectedListener> tabSelectedListeners;

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListeners.add(listener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListeners.remove(listener);
    }

    public HRTabLayout(Context context) {
        super(context);
        init(context, null);
    }

    public HRTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HRTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        tabSelectedListeners = new ArrayList<>();

        this.tabs = new ArrayList<>();

        // No default style is applied, so only the inline attributes and the theme are read.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HRTabLayout, 0, 0);

        // A color given as a literal is read as an int. If it is missing, the theme colors are
        // used.
        selectedTabTextColor = a.getInt(R.styleable.HRTabLayout_tabSelectedTextColor, ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface));
        unselectedTabTextColor = a.getInt(R.styleable.HRTabLayout_tabTextColor, ThemeColorHelper.getThemeColor(context, R.attr.colorOnPrimarySurface));
        drawAllAsSelected = a.getBoolean(R.styleable.HRTabLayout_drawAllAsSelected, false);
        displayText = a.getBoolean(R.styleable.HRTabLayout_displayText, true);

        a.recycle();
    }

    /** Sets whether the {@link HRTab} can be selected
     * */
    public void setTabSelectableByTag(boolean isSelectable, String tag) {
        // An unknown tag is ignored. Only the colors change; the selected state is kept.
        HRTab tabByTag = this.getTabByTag(tag);
        if(tabByTag != null) {
            tabByTag.isSelectable = isSelectable;

            tabByTag.updateColors();
        }
    }

    /**
     * The tab list and the child views stay in the same order only when tabs are added through
     * this method.
     */
    public void addTab(HRTab tab) {
        this.tabs.add(tab);
        addView(tab.tabView);
    }

    /** Creates a new {@link HRTab}
     *
     * @param fontIconId the {@link FontIconView} text string id
     * @param textStringId the tab text string id
     * @param fontIconRotation the {@link FontIconView} text rotation
     * @param tag the tag to use to manipulate {@link HRTab} inside this view
     * */
    public HRTab newTab(int fontIconId, int textStringId, float fontIconRotation, String tag) {
        HRTab tab = new HRTab(getOrientation() == HORIZONTAL ? R.layout.layout_font_icon_tab_horizontal : R.layout.layout_font_icon_tab_vertical,
                fontIconId,
                textStringId,
                fontIconRotation,
                tag);

        return tab;
    }

    /** Creates a new {@link HRTab} with rotation 0f
     *
     * @param fontIconId the {@link FontIconView} text string id
     * @param textStringId the tab text string id
     * @param tag the tag to use to manipulate {@link HRTab} inside this view
     * */
    public HRTab newTab(int fontIconId, int textStringId, String tag) {
        return newTab(
                fontIconId,
                textStringId,
                0f,
                tag);
    }

    /** Creates a new drawable {@link HRTab}
     *
     * @param iconId {@link ImageView} drawable res
     * @param textStringId the tab text string id
     * @param tag the tag to use to manipulate {@link HRTab} inside this view
     * */
    public HRTab newDrawableTab(int iconId, int textStringId, String tag) {
        HRTab tab = new HRTab(getOrientation() == HORIZONTAL ? R.layout.layout_icon_tab_horizontal : R.layout.layout_icon_tab_vertical,
                iconId,
                textStringId,
                tag);

        return tab;
    }

    /** Selects the tab with the parameter {@code selectedTabTag}
     *
     * @param selectedTabTag {@link HRTab} tag which the user wants to select
     * @param callListeners should call {@link #tabSelectedListeners} listeners
     * @return {@code boolean} showing if found a selectable tab with tag {@code selectedTabTag}
     * */
    public boolean selectTabByTag(String selectedTabTag, boolean callListeners) {
        HRTab tabByTag = this.getTabByTag(selectedTabTag);

        if(tabByTag != null && tabByTag.isSelectable) {
            // The state must be captured before it is overwritten, because it decides between
            // reselected and selected.
            boolean selectedTabWasAlreadySelected = tabByTag.isSelected;

            tabByTag.isSelected = true;
            tabByTag.updateColors();
            // Tabs are matched by tag, so other tabs that share the chosen tag keep their current
            // state.
            for (HRTab tab : tabs) {
                if(!TextUtils.equals(tabByTag.getTag(), tab.getTag())) {
                    tab.isSelected = false;
                    tab.updateColors();
                }
            }

            if(callListeners) {
                for (OnTabSelectedListener listener : tabSelectedListeners) {
                    // A tab that was already selected gets onTabReselected, and one that was not
                    // gets onTabSelected.
                    if(selectedTabWasAlreadySelected) {
                        listener.onTabReselected(tabByTag);
                    } else {
                        listener.onTabSelected(tabByTag);
                    }
                }
            }
        }

        // Returns false both for an unknown tag and for a tab that is not selectable.
        return tabByTag != null && tabByTag.isSelectable;
    }

    /** Selects the tab with the parameter {@code selectedTabTag}
     *
     * @param selectedTabTag {@link HRTab} tag which the user wants to select
     * @return {@code boolean} showing if found a selectable tab with tag {@code selectedTabTag}
     * */
    public boolean selectTabByTag(String selectedTabTag) {
        return selectTabByTag(selectedTabTag, true);
    }

    /** Sets the visibility of the {@link HRTab}
     * */
    public void setVisibilityTabByTag(int visibility, String tag) {
        HRTab tabByTag = this.getTabByTag(tag);
        // The tag must belong to an added tab, because the result is used without a null check.
        tabByTag.tabView.setVisibility(visibility);
    }

    /** Unselects the tab with the parameter {@code unselectedTabTag}
     *
     * @param unselectedTabTag {@link HRTab} tag which the user wants to unselect
     * @return {@code boolean} showing if found the tab with tag {@code unselectedTabTag}
     * */
    public boolean unselectTabByTag(String unselectedTabTag) {
        // Unselecting ignores isSelectable and never notifies listeners.
        HRTab tabByTag = this.getTabByTag(unselectedTabTag);
        if(tabByTag != null) {
            tabByTag.isSelected = false;
            tabByTag.updateColors();
        }

        return tabByTag != null;
    }

    /** Returns the tab which is in the parameter {@code tabPosition}
     *
     * @param tabPosition tab from the list which should be returned
     * @return the result tab
     * */
    public HRTab getTabAt(int tabPosition) {
        // A position outside 0 to getTabCount()-1 throws IndexOutOfBoundsException.
        return tabs.get(tabPosition);
    }

    /** Returns the tab which has the parameter {@code tagToFind}
     *
     * @param tagToFind the tag of the {@link HRTab}
     * @return the {@link HRTab} if exists, {@code null} if not exists
     * */
    public HRTab getTabByTag(String tagToFind) {
        for (HRTab tab : tabs) {
            // Either tag may be null, and a null tag matches a tab whose tag is null. The first
            // match wins.
            if(TextUtils.equals(tagToFind, tab.getTag())) {
                return tab;
            }
        }

        return null;
    }

    /** Remove every tab and view from this
     * */
    public void removeAllTabs() {
        // Registered listeners are kept. Only the tabs and the child views are dropped.
        tabs.clear();

        this.removeAllViewsInLayout();
    }

    public int getTabCount() {
        return tabs.size();
    }

    public interface OnTabSelectedListener {
        void onTabSelected(HRTab hrTab);
        void onTabReselected(HRTab hrTab);
    }
}
