/*
 * Displays a navigation menu as a vertical RecyclerView list between a header container and a
 * footer container, all inflated from one layout and configured from styled XML attributes. The
 * constructor collects item styling into a NavigationMenuItemsAttributes holder, which is later
 * handed to NavigationMenuItemsPresenter, the list's adapter, when loadMenu runs. Callers call
 * setMenu first, which stores the menu and gives its data binder to the presenter, and then
 * loadMenu. After that, notifyChanged rebinds any fixed header or footer through that binder and
 * refreshes the list. Width is capped by maxWidth during measuring, and the menu's presenter
 * states are carried across recreation in SavedState.
 */
package com.renvalor.hruilib.hrbase.navigationmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.ContextCompat;
import androidx.customview.view.AbsSavedState;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.MaterialShapeUtils;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.material.ThemeEnforcementUtils;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

public class HRNavigationView extends RelativeLayout implements NavigationViewMenuHolder {
    /**
     * The header and footer behaviour values are read from the headerBehaviour and footerBehaviour
     * attributes and matched against these constants, both in the constructor's switches and in
     * notifyChanged.
     */
    private static final int HEADER_BEHAVIOUR_MISSING = -1;
    private static final int HEADER_BEHAVIOUR_FIXED = 0;
    private static final int HEADER_BEHAVIOUR_SCROLLING = 1;
    private static final int FOOTER_BEHAVIOUR_MISSING = -1;
    private static final int FOOTER_BEHAVIOUR_FIXED = 0;
    private static final int FOOTER_BEHAVIOUR_SCROLLING = 1;
    private static final int[] CHECKED_STATE_SET = new int[]{16842912};
    private static final int[] DISABLED_STATE_SET = new int[]{-16842910};

    /**
     * Set only through setMenu, from the menu's data binder; while it is null, notifyChanged skips
     * header and footer binding.
     */
    private NavigationViewItemBinder navigationViewItemBinder;
    private NavigationMenu menu;
    private RecyclerView itemsView;
    private ViewGroup headerContainer;
    private ViewGroup footerContainer;
    private NavigationMenuItemsPresenter presenter;
    private NavigationMenuItemsSeparatorDecoration separatorDecoration;
    /**
     * Single holder for item styling, filled by the constructor and the setters below and passed
     * to the presenter in loadMenu.
     */
    private NavigationMenuItemsAttributes navigationMenuItemsAttributes;

    /**
     * Pixel width cap applied in onMeasure; it is 0 when the android:maxWidth attribute is absent.
     */
    private int maxWidth;

    /**
     * Both fields stay at their default of 0 when the matching layout attribute is absent, and 0
     * equals the FIXED constants, so notifyChanged still binds the empty container.
     */
    private int headerBehaviour;
    private int footerBehaviour;

    public HRNavigationView(Context context) {
        this(context, null);
    }

    public HRNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.navigationViewStyle);
    }

    public HRNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this XML path inflates the layout and creates the presenter and the attribute
        // holder. The single-argument constructor passes null here, which leaves the child views,
        // presenter and holder all null.
        if (null == attrs) {
            return;
        }
        // Attribute values come first from the XML, then from the defStyleAttr style, then from
        // Widget_HRAppTheme_NavigationView.
        TintTypedArray a = ThemeEnforcementUtils.obtainTintedStyledAttributes(context, attrs, R.styleable.HRNavigationView, defStyleAttr, R.style.Widget_HRAppTheme_NavigationView);
        Context baseContext = getContext();
        LayoutInflater inflater = LayoutInflater.from(baseContext);
        // The layout is attached to this view with attachToRoot true, which is what lets the
        // findViewById calls that follow find the header, footer and list.
        inflater.inflate(R.layout.base_layout_navigation_view, this, true);
        headerContainer = findViewById(R.id.header_container);
        // Registering a listener makes the header clickable, so taps on it are consumed by the
        // header instead of reaching views behind it; the listener itself does nothing.
        headerContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        footerContainer = findViewById(R.id.footer_container);
        itemsView = findViewById(R.id.items_view);
        presenter = new NavigationMenuItemsPresenter();
        separatorDecoration = new NavigationMenuItemsSeparatorDecoration(baseContext);
        // The decoration is attached now but only gets the presenter in loadMenu, once the menu is
        // known.
        itemsView.addItemDecoration(separatorDecoration);
        itemsView.setLayoutManager(new LinearLayoutManager(baseContext));
        itemsView.setAdapter(presenter);
        navigationMenuItemsAttributes = new NavigationMenuItemsAttributes();
        ColorStateList iconTintList = null;
        // Without an explicit icon tint, icons use the theme's textColorSecondary.
        if (a.hasValue(R.styleable.HRNavigationView_itemIconTint)) {
            iconTintList = a.getColorStateList(R.styleable.HRNavigationView_itemIconTint);
        } else {
            iconTintList = ThemeColorHelper.createDefaultColorStateList(baseContext, android.R.attr.textColorSecondary, EMPTY_STATE_SET);
        }
        boolean hasCustomTextAppearance = false;
        int itemTextAppearance = 0;
        if (a.hasValue(R.styleable.HRNavigationView_itemTextAppearance)) {
            hasCustomTextAppearance = true;
            itemTextAppearance = a.getResourceId(R.styleable.HRNavigationView_itemTextAppearance, 0);
        }
        if (a.hasValue(R.styleable.HRNavigationView_checkedItemTextAppearance)) {
            a.getResourceId(R.styleable.HRNavigationView_checkedItemTextAppearance, 0);
        }
        // Icon sizes and the two item paddings are written only when given, so otherwise the
        // holder keeps its own values.
        if (a.hasValue(R.styleable.HRNavigationView_itemIconSize)) {
            navigationMenuItemsAttributes.setItemIconSize(a.getDimensionPixelSize(R.styleable.HRNavigationView_itemIconSize, 0));
        }
        if (a.hasValue(R.styleable.HRNavigationView_checkedItemIconSize)) {
            navigationMenuItemsAttributes.setCheckedItemIconSize(a.getDimensionPixelSize(R.styleable.HRNavigationView_checkedItemIconSize, 0));
        }
        // Falls back to R.drawable.navicon_checked when no checked-item drawable is given.
        navigationMenuItemsAttributes.setCheckedItemDrawableId(a.getResourceId(R.styleable.HRNavigationView_checkedItemDrawableRes, R.drawable.navicon_checked));
        ColorStateList itemTextColor = null;
        if (a.hasValue(R.styleable.HRNavigationView_itemTextColor)) {
            itemTextColor = a.getColorStateList(R.styleable.HRNavigationView_itemTextColor);
        }
        // The default colour from textColorPrimary is used only when neither a text appearance nor
        // a text colour is given. With only a text appearance set, itemTextColor stays null.
        if (!hasCustomTextAppearance && itemTextColor == null) {
            itemTextColor = ThemeColorHelper.createDefaultColorStateList(baseContext, android.R.attr.textColorPrimary, EMPTY_STATE_SET);
        }
        // A shape-based background is built only when no explicit item background is set and at
        // least one shape appearance attribute is present; otherwise the background can stay null.
        Drawable itemBackground = a.getDrawable(R.styleable.HRNavigationView_itemBackground);
        if (itemBackground == null && (a.hasValue(R.styleable.HRNavigationView_itemShapeAppearance) || a.hasValue(R.styleable.HRNavigationView_itemShapeAppearanceOverlay))) {
            itemBackground = createDefaultItemBackground(a);
        }
        maxWidth = a.getDimensionPixelSize(R.styleable.HRNavigationView_android_maxWidth, 0);
        if (a.hasValue(R.styleable.HRNavigationView_itemHorizontalPadding)) {
            navigationMenuItemsAttributes.setItemHorizontalPadding(a.getDimensionPixelSize(R.styleable.HRNavigationView_itemHorizontalPadding, 0));
        }
        if (a.hasValue(R.styleable.HRNavigationView_itemVerticalPadding)) {
            navigationMenuItemsAttributes.setItemVerticalPadding(a.getDimensionPixelSize(R.styleable.HRNavigationView_itemVerticalPadding, 0));
        }

        // Unlike the two paddings above, icon padding is always written, as 0 when the attribute
        // is absent.
        int itemIconPadding = a.getDimensionPixelSize(R.styleable.HRNavigationView_itemIconPadding, 0);

        // Item text is limited to one line unless itemMaxLines says otherwise.
        navigationMenuItemsAttributes.setItemMaxLines(a.getInt(R.styleable.HRNavigationView_itemMaxLines, 1));

        navigationMenuItemsAttributes.setItemIconTintList(iconTintList);

        if (hasCustomTextAppearance) {
            navigationMenuItemsAttributes.setItemTextAppearance(itemTextAppearance);
        }
        navigationMenuItemsAttributes.setItemTextColor(itemTextColor);
        navigationMenuItemsAttributes.setItemBackground(itemBackground);
        navigationMenuItemsAttributes.setItemIconPadding(itemIconPadding);

        if (a.hasValue(R.styleable.HRNavigationView_headerLayout)) {
            // Behaviour defaults to FIXED when a header layout is given without a behaviour. FIXED
            // inflates the layout into the container above the list, SCROLLING hands the layout id
            // to the presenter and hides the container, and MISSING only hides it. Any other value
            // leaves the container as the base layout defines it.
            headerBehaviour = a.getInt(R.styleable.HRNavigationView_headerBehaviour, HEADER_BEHAVIOUR_FIXED);
            int headerLayout = a.getResourceId(R.styleable.HRNavigationView_headerLayout, 0);
            switch (headerBehaviour) {
                case HEADER_BEHAVIOUR_FIXED:
                    inflater.inflate(headerLayout, headerContainer);
                    headerContainer.setVisibility(View.VISIBLE);
                    break;
                case HEADER_BEHAVIOUR_SCROLLING:
                    presenter.setHeaderLayoutId(headerLayout);
                    headerContainer.setVisibility(View.GONE);
                    break;
                case HEADER_BEHAVIOUR_MISSING:
                    headerContainer.setVisibility(View.GONE);
                    break;
            }
        }

        if (a.hasValue(R.styleable.HRNavigationView_footerLayout)) {
            // The footer follows the header's rules: FIXED is the default and inflates into the
            // container below the list, SCROLLING gives the id to the presenter, and both
            // SCROLLING and MISSING hide the container.
            footerBehaviour = a.getInt(R.styleable.HRNavigationView_footerBehaviour, FOOTER_BEHAVIOUR_FIXED);
            int footerLayout = a.getResourceId(R.styleable.HRNavigationView_footerLayout, 0);
            switch (footerBehaviour) {
                case FOOTER_BEHAVIOUR_FIXED:
                    inflater.inflate(footerLayout, footerContainer);
                    footerContainer.setVisibility(View.VISIBLE);
                    break;
                case FOOTER_BEHAVIOUR_SCROLLING:
                    presenter.setFooterLayoutId(footerLayout);
                    footerContainer.setVisibility(View.GONE);
                    break;
                case FOOTER_BEHAVIOUR_MISSING:
                    footerContainer.setVisibility(View.GONE);
                    break;
            }
        }
        // The typed array is recycled only after its last read, including the reads made by
        // createDefaultItemBackground.
        a.recycle();
    }

    /**
     * Keeps the binder here for header and footer binding and passes the same binder to the
     * presenter for the list.
     */
    private void setNavigationViewItemBinder(NavigationViewItemBinder navigationViewItemBinder) {
        this.navigationViewItemBinder = navigationViewItemBinder;
        presenter.setItemBinder(navigationViewItemBinder);
    }

    public boolean hasMenu() {
        return null != menu;
    }

    public void resetScrollStatus() {
        // Scrolls only when the list has at least one item; an empty list has no position 0 to
        // scroll to.
        if ((itemsView.getAdapter() != null) && (itemsView.getAdapter().getItemCount() > 0)) {
            itemsView.scrollToPosition(0);
        }
    }

    @Nullable
    public ColorStateList getItemIconTintList() {
        return navigationMenuItemsAttributes.getItemIconTintList();
    }

    public void setItemIconTintList(@Nullable ColorStateList tint) {
        navigationMenuItemsAttributes.setItemIconTintList(tint);
    }

    @Nullable
    public ColorStateList getItemTextColor() {
        return navigationMenuItemsAttributes.getItemTextColor();
    }

    public void setItemTextColor(@Nullable ColorStateList textColor) {
        navigationMenuItemsAttributes.setItemTextColor(textColor);
    }

    @Nullable
    public Drawable getItemBackground() {
        return navigationMenuItemsAttributes.getItemBackground();
    }

    public void setItemBackground(@Nullable Drawable itemBackground) {
        navigationMenuItemsAttributes.setItemBackground(itemBackground);
    }

    public void setItemBackgroundResource(@DrawableRes int itemBackgroundResId) {
        // ContextCompat resolves the drawable with this view's context, so theme attributes inside
        // it follow that context's theme.
        setItemBackground(ContextCompat.getDrawable(getContext(), itemBackgroundResId));
    }

    public int getItemHorizontalPadding() {
        return navigationMenuItemsAttributes.getItemHorizontalPadding();
    }

    public void setItemHorizontalPadding(int padding) {
        navigationMenuItemsAttributes.setItemHorizontalPadding(padding);
    }

    public void setItemHorizontalPaddingResource(@DimenRes int paddingResource) {
        // Converts the dimension resource to whole pixels before storing it, just as the
        // constructor does for XML paddings.
        navigationMenuItemsAttributes.setItemHorizontalPadding(getResources().getDimensionPixelSize(paddingResource));
    }

    public int getItemIconPadding() {
        return navigationMenuItemsAttributes.getItemIconPadding();
    }

    public void setItemIconPadding(int padding) {
        navigationMenuItemsAttributes.setItemIconPadding(padding);
    }

    public void setItemIconPaddingResource(@DimenRes int paddingResource) {
        navigationMenuItemsAttributes.setItemIconPadding(getResources().getDimensionPixelSize(paddingResource));
    }

    @Nullable
    public NavigationMenuItem getCheckedItem() {
        return navigationMenuItemsAttributes.getCheckedItem();
    }

    public void setCheckedItem(@IdRes int id) {
        // Looks the id up in the current menu, so setMenu must have run first. An id that the menu
        // does not contain leaves the checked item unchanged.
        NavigationMenuItem item = menu.findItemById(id);
        if (null != item) {
            navigationMenuItemsAttributes.setCheckedItem(item);
        }
    }

    public void setCheckedItem(@NonNull NavigationMenuItem item) {
        // Re-resolves the item by its id, so the stored item is the menu's own instance rather
        // than the argument. An item that is not found leaves the selection unchanged.
        item = menu.findItemById(item.getId());
        if (null != item) {
            navigationMenuItemsAttributes.setCheckedItem(item);
        }
    }

    public void setItemTextAppearance(@StyleRes int resId) {
        navigationMenuItemsAttributes.setItemTextAppearance(resId);
    }

    public void setItemIconSize(int size) {
        navigationMenuItemsAttributes.setItemIconSize(size);
    }

    public void setCheckedItemIconSize(int size) {
        navigationMenuItemsAttributes.setCheckedItemIconSize(size);
    }

    public int getItemMaxLines() {
        return navigationMenuItemsAttributes.getItemMaxLines();
    }

    public void setItemMaxLines(int itemMaxLines) {
        navigationMenuItemsAttributes.setItemMaxLines(itemMaxLines);
    }

    public void notifyChanged() {
        // Header and footer are rebound only when they sit in their fixed containers; scrolling or
        // missing ones are skipped here, and the presenter refreshes the list last.
        if (null != navigationViewItemBinder) {
            if (headerBehaviour == HEADER_BEHAVIOUR_FIXED) {
                navigationViewItemBinder.onBindHeaderView(headerContainer);
            }
            if (footerBehaviour == FOOTER_BEHAVIOUR_FIXED) {
                navigationViewItemBinder.onBindFooterView(footerContainer);
            }
        }
        presenter.notifyChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Lets a MaterialShapeDrawable background account for the elevation of this view's
        // parents, which are only known once the view is attached.
        MaterialShapeUtils.setParentAbsoluteElevation(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST becomes an exact width no larger than maxWidth: an offer of 1080 px with
        // maxWidth 320 gives exactly 320, and an offer of 280 gives exactly 280. UNSPECIFIED
        // becomes exactly maxWidth, and EXACTLY passes through unchanged.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(widthMeasureSpec), maxWidth), MeasureSpec.EXACTLY);
                break;
            case MeasureSpec.UNSPECIFIED:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
                break;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        // menuState is always created, even when there is no menu, so writeToParcel writes a
        // bundle in every case.
        state.menuState = new Bundle();
        // With a menu, its presenter states travel in a Bundle on top of the view state.
        if (null != menu) {
            menu.savePresenterStates(state.menuState);
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any other Parcelable goes straight to the superclass.
        if (!(state instanceof HRNavigationView.SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            HRNavigationView.SavedState savedState = (HRNavigationView.SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // The bundle is replayed into the current menu, so setMenu must have run before
            // restoration.
            menu.restorePresenterStates(savedState.menuState);
        }
    }

    @Override
    public void setMenu(NavigationMenu menu) {
        this.menu = menu;
        // Replaces the binder as well; the list itself only changes when loadMenu is called.
        setNavigationViewItemBinder(menu.getDataBinder());
    }

    @Override
    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        presenter.setOnNavigationItemSelectedListener(listener);
    }

    @Override
    public void loadMenu() {
        // Gives the presenter the menu and the shared attribute holder, then points the separator
        // decoration at that same presenter before the first refresh.
        presenter.initForMenu(getContext(), menu, navigationMenuItemsAttributes);
        separatorDecoration.setPresenter(this.presenter);
        notifyChanged();
    }

    @Override
    public void invalidateDownloadStatus() {
        // Refreshes only the list. Unlike notifyChanged, it does not rebind a fixed header or
        // footer.
        presenter.notifyChanged();
    }

    @NonNull
    private Drawable createDefaultItemBackground(@NonNull TintTypedArray a) {
        // Either id resolves to 0 when only the other shape attribute is set.
        int shapeAppearanceResId = a.getResourceId(R.styleable.HRNavigationView_itemShapeAppearance, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(R.styleable.HRNavigationView_itemShapeAppearanceOverlay, 0);
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder(getContext(), shapeAppearanceResId, shapeAppearanceOverlayResId);
        MaterialShapeDrawable itemShape = new MaterialShapeDrawable(builder.build());
        int fillColorResId = a.getResourceId(R.styleable.HRNavigationView_itemShapeFillColor, 0);
        // Without a fill colour resource, the shape keeps MaterialShapeDrawable's default fill.
        if (fillColorResId != 0) {
            itemShape.setFillColor(AppCompatResources.getColorStateList(getContext(), fillColorResId));
        }
        // Each inset defaults to 0, so with none set the shape covers the item's full bounds.
        int insetStart = a.getDimensionPixelSize(R.styleable.HRNavigationView_itemShapeInsetStart, 0);
        int insetTop = a.getDimensionPixelSize(R.styleable.HRNavigationView_itemShapeInsetTop, 0);
        int insetEnd = a.getDimensionPixelSize(R.styleable.HRNavigationView_itemShapeInsetEnd, 0);
        int insetBottom = a.getDimensionPixelSize(R.styleable.HRNavigationView_itemShapeInsetBottom, 0);
        return new InsetDrawable(itemShape, insetStart, insetTop, insetEnd, insetBottom);
    }

    public static class SavedState extends AbsSavedState {
        /**
         * The loader-aware overload is used when the framework supplies a class loader, which
         * readBundle needs for classes stored in the bundle.
         */
        public static final Parcelable.Creator<HRNavigationView.SavedState> CREATOR = new Parcelable.ClassLoaderCreator<HRNavigationView.SavedState>() {
            @Override
            public HRNavigationView.SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new HRNavigationView.SavedState(in, loader);
            }

            @Override
            public HRNavigationView.SavedState createFromParcel(Parcel in) {
                return new HRNavigationView.SavedState(in, (ClassLoader) null);
            }

            @Override
            public HRNavigationView.SavedState[] newArray(int size) {
                return new HRNavigationView.SavedState[size];
            }
        };
        public Bundle menuState;

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Reads the bundle after the superclass fields, in the same order that writeToParcel
            // writes them.
            this.menuState = in.readBundle(loader);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeBundle(this.menuState);
        }
    }
}
