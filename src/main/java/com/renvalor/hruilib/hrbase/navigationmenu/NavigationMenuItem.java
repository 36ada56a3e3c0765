/*
 * Describes one navigation menu entry: its title and icon resources, view type, ordering,
 * visibility rules, and how a tap becomes an Intent or a custom action. Items are created only
 * through Builder, which copies its settings into a new instance in build. After that, only the
 * order, the checked flags, the hidden flag, the activity class and the extras can change.
 * Visibility combines the requirement checks supplied by the caller with the hidden and
 * availability flags, and both comparators sort by view type first. bindView fills a row with the
 * title, an optional area label and a sized icon, and caches checked and empty drawables that all
 * items share.
 */
package com.renvalor.hruilib.hrbase.navigationmenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;

import com.renvalor.commoninterfaces.adapters.ISelectableItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.appmodel.IArea;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.application.MenuAreaDefinitions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class NavigationMenuItem implements ISelectableItem {

	/**
	 * These are the view-type codes. The comparators multiply them by 1000000, so a lower code
	 * sorts earlier, and TYPE_CHOICE items start hidden from the main menu.
	 */
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_CHOICE = 1;
	public static final int TYPE_AREA = 2;
	public static final int TYPE_SETTINGS = 3;

	@SuppressWarnings("WeakerAccess")
	public interface IntentExecutor {
		void executeCustomIntent( Context context, int itemType, Bundle extraBundle );
	}

	@SuppressWarnings("WeakerAccess")
    public interface VisibilityRequirement {
        boolean checkVisibilityRequirement( Context context );
    }
	
	/**
	 * Collects settings through chained setters. By default an item is TYPE_DEFAULT, available for
	 * navigation, and has no icon, no requirements and no custom intent.
	 */
	public static class Builder {
	    private int menuItemId;
	    private String itemTag;
	    private int titleRes;
	    private int overflowMenuTitleRes;
	    private int iconRes;
	    private int bottomIconRes = 0;
	
	    private IArea typeArea;

	    private int defaultOrder;
	    private int areaOrder;
	    
	    private int type;
	    
	    private String customOverflowMenuTitle;
	    private String customTitle;

	    private boolean isAvailableForNavigation = true;
	    private boolean canSaveInFavorites;
	    private boolean needEmptySpaceIfIconMissing;
	    private boolean forceOnNavigationMenu;
	    
		private List<VisibilityRequirement> visibilityRequirements = new ArrayList<>();

	    private boolean hasCustomIntent;
		private IntentExecutor customIntentExecutor;
	    private Class<?> activityClass;
		private Bundle intentExtras;

	    
	    public Builder( int type ) {
	    	this.type = type;
	    }
	    
	    public Builder() {
	    	this( TYPE_DEFAULT );
	    }
	    
	    public Builder setItemType( int type ) {
	    	this.type = type;
	    	return ( this );
	    }
	    
	    public Builder setCanSaveInFavorites( boolean canSave ) {
	    	this.canSaveInFavorites = canSave;
	    	
	    	return ( this );
	    }
	    
	    public Builder setAvailableForNavigation( boolean available ) {
	    	this.isAvailableForNavigation = available;
	    	
	    	return ( this );
	    }
	    
	    public Builder setItemTag( String tag ) {
	    	itemTag = tag;
	    	
	    	return ( this );
	    }
	    
	    public Builder setMenuItemId( int menuItemId ) {
	    	this.menuItemId = menuItemId;
	    	
	    	return ( this );
	    }
	    
	    public Builder setTitleRes( int titleRes ) {
	    	this.titleRes = titleRes;
	    	 
	    	return ( this );
	    }

	    public Builder setCustomTitle( String title ) {
	    	this.customTitle = title;
	    	 
	    	return ( this );
	    }

	    public Builder setTypeArea( IArea typeArea ) {
	    	this.typeArea = typeArea;
	    	 
	    	return ( this );
	    }

	    public Builder setOverflowMenuTitleRes( int overflowMenuTitleRes ) {
	    	this.overflowMenuTitleRes = overflowMenuTitleRes;
	    	 
	    	return ( this );
	    }

	    public Builder setCustomOverflowMenuTitle( String overflowMenuTitle ) {
	    	this.customOverflowMenuTitle = overflowMenuTitle;
	    	 
	    	return ( this );
	    }

	    public Builder setIconRes( int iconRes ) {
	    	this.iconRes = iconRes;
	    	 
	    	return ( this );
	    }

	    public Builder setBottomIconRes( int iconRes ) {
	    	this.bottomIconRes = iconRes;
	    	 
	    	return ( this );
	    }

	    public Builder setForceOnNavigationMenu( boolean forced ) {
	    	this.forceOnNavigationMenu = forced;
	    	 
	    	return ( this );
	    }
	    
	    public Builder setNeedEmptySpaceIfIconMissing( boolean need ) {
	    	this.needEmptySpaceIfIconMissing = need;
	    	 
	    	return ( this );
	    }

	    public Builder setAreaOrder( int areaOrder ) {
	    	this.areaOrder = areaOrder;
	    	 
	    	return ( this );
	    }

	    public Builder setDefaultOrder( int defaultOrder ) {
	    	this.defaultOrder = defaultOrder;
	    	 
	    	return ( this );
	    }

	    public Builder setHasCustomIntent( boolean hasCustomIntent ) {
	    	this.hasCustomIntent = hasCustomIntent;
	    	 
	    	return ( this );
	    }
	    
	    public Builder setCustomIntentExecutor( IntentExecutor customIntentExecutor ) {
	    	this.customIntentExecutor = customIntentExecutor;
	    	 
	    	return ( this );
	    }
	    
	    public Builder setActivityClass( Class<?> activityClass ) {
	    	this.activityClass = activityClass;
	    	 
	    	return ( this );
	    }

	    public Builder setIntentExtras( Bundle intentExtras ) {
	    	this.intentExtras = intentExtras;
	    	 
	    	return ( this );
	    }

	    public Builder addVisibilityRequirement( VisibilityRequirement visibilityRequirement ) {
	    	this.visibilityRequirements.add( visibilityRequirement );
	    	 
	    	return ( this );
	    }
	    
		public NavigationMenuItem build( ) {
			NavigationMenuItem item = new NavigationMenuItem();

	        item.type = type;
	        // An item that is unavailable for navigation can never be saved in favorites, whatever
	        // value setCanSaveInFavorites received.
	        item.canSaveInFavorites = ( canSaveInFavorites ) && ( isAvailableForNavigation );
	        item.availableForNavigation = isAvailableForNavigation;
	        
	        item.itemTag = itemTag;

	        item.hasCustomIntent = hasCustomIntent;
			item.customIntentExecutor = customIntentExecutor;
	        item.activityClass = activityClass;
			item.onClickIntentExtras = intentExtras;
	        item.menuId = menuItemId;
	        item.iconRes = iconRes;
	        item.bottomIconRes = bottomIconRes;
	        item.forceOnNavigationMenu = forceOnNavigationMenu;
	        item.needEmptySpaceIfIconMissing = needEmptySpaceIfIconMissing;
	        item.titleRes = titleRes;
	        item.customTitle = customTitle;
	        item.typeArea = typeArea;
	        item.overflowMenuTitleRes = overflowMenuTitleRes;
	        item.customOverflowMenuTitle = customOverflowMenuTitle;
	        item.order = defaultOrder;
	        item.areaOrder = areaOrder;
			// The builder's own list object is handed over, not a copy. Requirements added to the
			// builder after build therefore apply to every item already built from it.
			item.visibilityRequirements = visibilityRequirements;
			// Choice items start hidden from the main menu, which routes them to the
			// hidden-and-enabled lists; setHiddenFromMainMenu can change this later.
			item.isHiddenFromMainMenu = ( type == TYPE_CHOICE );

			return ( item );
		}
		
	}

	/**
	 * Sorts by view type, then by order within a type. For example, a choice item with order 5
	 * weighs 1000005 and sorts before an area item with order 0, which weighs 2000000. The
	 * grouping holds only while order stays below 1000000.
	 */
	public static class ComparatorTypeOrder implements Comparator<NavigationMenuItem> {
		
		@Override
		public int compare(NavigationMenuItem leftItem, NavigationMenuItem rightItem) {
			int leftWeight = ( leftItem.getViewType() * 1000000 ) + ( leftItem.getOrder() );
			int rightWeight = ( rightItem.getViewType() * 1000000 ) + ( rightItem.getOrder() );

			return ( leftWeight - rightWeight );
		}
	}

	/**
	 * Places the area order between type and order. A default item with areaOrder 3 and order 7
	 * weighs 3007 and sorts ahead of one with areaOrder 4 and order 0, which weighs 4000. An order
	 * of 1000 or more spills into the next area tier.
	 */
	public static class ComparatorTypeAreaOrder implements Comparator<NavigationMenuItem> {
		
		@Override
		public int compare(NavigationMenuItem leftItem, NavigationMenuItem rightItem) {
			int leftWeight = ( leftItem.getViewType() * 1000000 ) + ( leftItem.getAreaOrder() * 1000 ) + ( leftItem.getOrder() );
			int rightWeight = ( rightItem.getViewType() * 1000000 ) + ( rightItem.getAreaOrder() * 1000 ) + ( rightItem.getOrder() );

			return ( leftWeight - rightWeight );
		}
	}


	private String itemTag;
	private int menuId;
	private int titleRes;
	private int overflowMenuTitleRes;
	private int iconRes;
	private int bottomIconRes;

	private IArea typeArea;
	
	private int order;

	private int areaOrder;
	
	private int type;
	
	private String customOverflowMenuTitle;
	private String customTitle;

	private boolean availableForNavigation;
	private boolean canSaveInFavorites;
	private boolean needEmptySpaceIfIconMissing;
	private boolean forceOnNavigationMenu;

	private List<VisibilityRequirement> visibilityRequirements;

	private boolean hasCustomIntent;
	private IntentExecutor customIntentExecutor;
	private Bundle onClickIntentExtras;

	private boolean isHiddenFromMainMenu;
	private boolean checked;
	private boolean bottomNavigationChecked;
	private Class<?> activityClass;

	/**
	 * Both drawables are static, so every item shares them. Each is created on the first bindView
	 * call that needs it, so its bounds come from the attributes passed on that first call.
	 */
	private static Drawable checkedDrawable;
	private static Drawable emptyDrawable;

	private NavigationMenuItem( ) {
	}
	
	public void setActivityClass( Class<?> activityClass ) {
		this.activityClass = activityClass;
	}

	public void setOnClickIntentExtras( Bundle intentExtras ) {
		this.onClickIntentExtras = intentExtras;
	}

	public int getId( ) {
		return ( menuId );
	}
	
	/**
	 * Returns null when no icon resource was set, and the context is not used in that case.
	 */
	public Drawable getIcon( Context context ) {
		Drawable drawable = null;

		if ( iconRes != 0 ) {
			drawable = ContextCompat.getDrawable(context, iconRes);
		}

		return ( drawable );
	}

	public Drawable getBottomIcon( Context context ) {
		Drawable drawable = null;

		if ( bottomIconRes != 0 ) {
			drawable = ContextCompat.getDrawable(context, bottomIconRes);
		}

		return ( drawable );
	}

	public int getIconRes() {
		return ( iconRes );
	}

	public int getBottomIconRes() {
		return bottomIconRes;
	}

	public boolean isNeedEmptySpaceIfIconMissing() {
		return ( needEmptySpaceIfIconMissing );
	}

	/**
	 * A non-empty custom title takes priority over the resource. With neither set, the empty
	 * string is returned.
	 */
	public String getTitle( Context context ) {
		String title = "";
		
		if ( !StringUtilities.isEmpty( customTitle ) ) {
			title = customTitle;
		} else if ( titleRes != 0 ) {
			title = context.getString( titleRes );
		}

		return ( title );
	}

	/**
	 * Uses the area's custom title when it is non-empty, otherwise the area's title resource.
	 * Items without an area get an empty string.
	 */
	public String getSubtitle( Context context ) {
		String subtitle = "";
		
		if ( typeArea != null ) {
			int typeAreaRes = MenuAreaDefinitions.getAreaTitleRes( typeArea.getAreaCode() );
			String customTitle = MenuAreaDefinitions.getCustomAreaTitle( context, typeArea.getAreaCode() );

			subtitle = ( StringUtilities.isEmpty( customTitle ) )? context.getString( typeAreaRes ):customTitle;
		}
		
		return ( subtitle );
	}

	/**
	 * Returns 0 for items without an area, and bindView uses that value to hide the area label.
	 */
	public int getTypeAreaRes() {
		int typeAreaRes = 0;
		
		if ( typeArea != null ) {
			typeAreaRes = MenuAreaDefinitions.getAreaTitleRes( typeArea.getAreaCode() );
		}
		
		return ( typeAreaRes );
	}

    public int getOrder() {
        return ( order );
    }

    public void setOrder( int order ) {
        this.order = order;
    }

    public int getAreaOrder( ) {
        return ( areaOrder );
    }

	public String getItemTag( ) {
		return ( itemTag );
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isBottomNavigationChecked() {
		return bottomNavigationChecked;
	}

	public void setBottomNavigationChecked(boolean bottomNavigationChecked) {
		this.bottomNavigationChecked = bottomNavigationChecked;
	}

	public boolean isHiddenFromMainMenu() {
		return ( isHiddenFromMainMenu );
	}

	public void setHiddenFromMainMenu(boolean hiddenFromMainMenu) {
		isHiddenFromMainMenu = hiddenFromMainMenu;
	}

	public boolean canSaveInFavorites() {
		return canSaveInFavorites;
	}

	public boolean isAvailableForNavigation() {
		return availableForNavigation;
	}

	public boolean isForceOnNavigationMenu() {
		return ( forceOnNavigationMenu );
	}

	/**
	 * Returns null when no activity class is set. The stored extras are attached only when
	 * present.
	 */
	public Intent getIntent(Context context) {
		Intent intent = null;

		if (activityClass != null) {
			intent = new Intent(context, activityClass);

			if ( onClickIntentExtras != null ) {
				intent.putExtras( onClickIntentExtras );
			}
		}

		return (intent);
	}

	public boolean hasCustomIntent() {
		return ( hasCustomIntent );
	}

	/**
	 * Every requirement must pass, and checking stops at the first failure. An item with no
	 * requirements always passes.
	 */
	public boolean isVisibleOrHidden(Context context) {
		boolean visibilityRequirementsCheck = true;

		for ( VisibilityRequirement visibilityRequirement : visibilityRequirements ) {
			visibilityRequirementsCheck = visibilityRequirement.checkVisibilityRequirement( context );

			if ( !visibilityRequirementsCheck ) {
				break;
			}
		}

		return ( visibilityRequirementsCheck );
	}

	/**
	 * An item appears on the main menu only when its requirements pass, it is not hidden and it is
	 * available for navigation.
	 */
	public boolean isVisible(Context context) {

		return ( ( isVisibleOrHidden( context ) ) &&
				 ( !isHiddenFromMainMenu ) &&
				 ( this.availableForNavigation ) );
	}

	/**
	 * Availability for navigation is not checked here; only the requirements and the hidden flag
	 * count.
	 */
	public boolean isHiddenAndEnabled(Context context) {

		return ( ( isVisibleOrHidden( context ) ) && ( isHiddenFromMainMenu ) );
	}

	/**
	 * Does nothing when no executor was set.
	 */
	public void executeCustomIntent( Context context, int itemType, Bundle extraBundle ) {
		if ( customIntentExecutor != null ) {
			customIntentExecutor.executeCustomIntent( context, itemType, extraBundle );
		}
	}

	public int getViewType( ) {
		return ( type );
	}

	/**
	 * Chooses the start drawable in priority order: the shared checked icon when checked,
	 * otherwise the item's own icon, otherwise the shared empty placeholder when space must be
	 * kept, otherwise none.
	 */
	public void bindView(View view, NavigationMenuItemsAttributes itemsAttributes ) {
		Drawable drawable = null;
		CheckedTextView textView = view.findViewById(R.id.text_view);

		if ( checked ) {
			if ( checkedDrawable == null ) {
				int checkedItemDrawableId = itemsAttributes.getCheckedItemDrawableId();

				// A checked-drawable id of 0 falls back to the library's default checked icon.
				if ( checkedItemDrawableId == 0 ) {
					checkedItemDrawableId = R.drawable.navicon_checked;
				}

				checkedDrawable = view.getContext().getDrawable( checkedItemDrawableId );

				if ( checkedDrawable != null ) {
					checkedDrawable.setBounds( 0, 0, itemsAttributes.getCheckedItemIconSize(), itemsAttributes.getCheckedItemIconSize() );
				}
			}

			drawable = checkedDrawable;
		} else if ( this.iconRes != 0 ) {
			drawable = getIcon( view.getContext() );

			if ( drawable != null ) {
				// Taking a fresh copy from the constant state and then wrapping and mutating it
				// keeps the tint and bounds on this copy, not on drawables loaded from the same
				// resource elsewhere.
				Drawable.ConstantState state = drawable.getConstantState();

				if (state != null) {
					drawable = state.newDrawable();
				}

				drawable = DrawableCompat.wrap(drawable).mutate();

				drawable.setTintList( itemsAttributes.getItemIconTintList() );
				drawable.setBounds( 0, 0, itemsAttributes.getItemIconSize(), itemsAttributes.getItemIconSize() );
			}
		} else if ( needEmptySpaceIfIconMissing ) {
			if ( emptyDrawable == null ) {
				// The placeholder uses the normal icon size, so titles line up with items that do
				// have icons.
				emptyDrawable = view.getContext().getDrawable(R.drawable.navicon_empty);

				if ( emptyDrawable != null ) {
					emptyDrawable.setBounds( 0, 0, itemsAttributes.getItemIconSize(), itemsAttributes.getItemIconSize() );
				}
			}

			drawable = emptyDrawable;
		}
		
		textView.setChecked( checked );
		textView.setText(getTitle( view.getContext() ));

		if (getViewType() == TYPE_CHOICE ) {
			TextView typeAreaLabel = view.findViewById(R.id.text_view_type_area);

			// The area label is shown when the item has an area and hidden otherwise, so a
			// recycled choice row matches the item it is bound to.
			if ( getTypeAreaRes() != 0 ) {
				typeAreaLabel.setText(getSubtitle(view.getContext()));
				typeAreaLabel.setVisibility( View.VISIBLE );
			} else {
				typeAreaLabel.setVisibility( View.GONE );
			}
		}

		// The text appearance is applied before the explicit color, so the attributes' text color
		// overrides any color the appearance sets.
		if ( itemsAttributes.getItemTextAppearance() != 0 ) {
			TextViewCompat.setTextAppearance( textView, itemsAttributes.getItemTextAppearance() );
		}
		textView.setTextColor( itemsAttributes.getItemTextColor() );
		textView.setCompoundDrawablePadding(itemsAttributes.getItemIconPadding());
		// The relative form places the drawable at the start edge, which follows the layout
		// direction. Bounds are set beforehand because this call uses them as they are.
		textView.setCompoundDrawablesRelative( drawable, null, null, null );
	}

	@Override
	public boolean hasItemViewSubtitle() {
		return ( false );
	}

	@Override
	public boolean hasItemViewDescription() {
		return ( false );
	}

	@Override
	public String getItemViewTitle(Context context) {
		return getTitle(context);
	}

	@Override
	public String getItemViewSubtitle( Context context ) {
		return getSubtitle(context);
	}

	@Override
	public String getItemViewDescription( Context context ) {
		return ( null );
	}

	/**
	 * Falls back from the custom overflow title to the overflow resource and then to the normal
	 * title. The result is therefore non-empty whenever getTitle is.
	 */
	public String getOverflowMenuTitle( Context context ) {
		String title = "";
		
		if ( !StringUtilities.isEmpty( customOverflowMenuTitle ) ) {
			title = customOverflowMenuTitle;
		} else if ( overflowMenuTitleRes != 0 ) {
			title = context.getString( overflowMenuTitleRes );
		} else {
			title = getTitle( context );
		}

		return ( title );
	}
	
}
