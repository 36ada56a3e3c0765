/*
 * Holds the navigation menu's items, indexed both by integer id and by string tag, and builds
 * filtered, sorted lists from them for display. Items enter through put. The list methods then
 * filter by each item's visibility checks and, optionally, by view type, and sort with a
 * comparator the caller passes in. The visible list is cached in visibleItems and reused until
 * invalidateVisibility clears it. getItemViewType and the count methods read that cache, so
 * getVisibleItems must run first. inflateItemView creates the row view for a view type and applies
 * background and padding from the attributes object.
 */
package com.renvalor.hruilib.hrbase.navigationmenu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class NavigationMenu {

	public interface OnNavigationMenuSettingsListener {
		void onNavigationMenuAreaSettingsClick();
		void onNavigationMenuChoiceSettingsClick();
	}

	/**
	 * put fills the tag and id maps together, but getItems and every list built from it read only
	 * the id map.
	 */
	private HashMap<String, NavigationMenuItem> tagsMap = new HashMap<>();
	private HashMap<Integer, NavigationMenuItem> idsMap = new HashMap<>();
	/**
	 * Holds the items whose isVisible check passed. A null value means the list is rebuilt on the
	 * next getVisibleItems call.
	 */
	private ArrayList<NavigationMenuItem> visibleItems;

	private NavigationViewItemBinder dataBinder;

	public NavigationMenu( ) {

	}

	public NavigationViewItemBinder getDataBinder() {
		return dataBinder;
	}

	public void setDataBinder(NavigationViewItemBinder dataBinder) {
		this.dataBinder = dataBinder;
	}

	public boolean hasItem( int id ) {
		return ( idsMap.containsKey( id ) );
	}

	public NavigationMenuItem findItemById( int id ) {
		return ( idsMap.get( id ) );
	}

	public NavigationMenuItem findItemByTag( String tag ) {
		return ( tagsMap.get( tag ) );
	}

	/**
	 * Each map replaces any earlier entry with the same key. An item that reuses an existing id
	 * therefore drops the older item from getItems and from id lookups, while the older item stays
	 * reachable by tag if its tag differs.
	 */
	public void put( NavigationMenuItem item ) {
		tagsMap.put( item.getItemTag(), item );
		idsMap.put( item.getId(), item );
	}

	public boolean containsId( int id ) {
		return ( idsMap.containsKey( id ) );
	}

	public boolean containsTag( String tag ) {
		return ( tagsMap.containsKey( tag ) );
	}

	/**
	 * Returns the id map's live value view in HashMap order, which has no defined sequence; this
	 * is why every list method sorts its result.
	 */
	public Collection<NavigationMenuItem> getItems() {
		return ( idsMap.values() );
	}

	/**
	 * Visibility is evaluated only when the cache is empty. Later calls reuse the same list and
	 * sort it in place with whichever comparator is passed, so callers receive the cache itself,
	 * and its order changes on the next call. Call invalidateVisibility after item flags or
	 * requirements change.
	 */
	public List<NavigationMenuItem> getVisibleItems( Context context, Comparator<NavigationMenuItem> comparator ) {
		if ( visibleItems == null ) {
			visibleItems = new ArrayList<>();

			for (NavigationMenuItem item : getItems()) {
				if (item.isVisible(context)) {
					visibleItems.add(item);
				}
			}
		}

		Collections.sort( visibleItems, comparator );

		return ( visibleItems );
	}

	/**
	 * Unlike the visible list, this list and the visible-or-hidden list are rebuilt from scratch
	 * on every call.
	 */
	public List<NavigationMenuItem> getHiddenAndEnabledItems( Context context, Comparator<NavigationMenuItem> comparator ) {
		List<NavigationMenuItem> items = new ArrayList<>();

		for (NavigationMenuItem item : getItems()) {
			if (item.isHiddenAndEnabled(context)) {
				items.add(item);
			}
		}

		Collections.sort( items, comparator );

		return ( items );
	}

	public List<NavigationMenuItem> getVisibleOrHiddenItems( Context context, Comparator<NavigationMenuItem> comparator ) {
		List<NavigationMenuItem> items = new ArrayList<>();

		for (NavigationMenuItem item : getItems()) {
			if (item.isVisibleOrHidden(context)) {
				items.add(item);
			}
		}

		Collections.sort( items, comparator );

		return ( items );
	}

	/**
	 * Goes through getVisibleItems, which also re-sorts the shared cache, then keeps only items of
	 * the given view type. With no match the result is an empty list.
	 */
	public List<NavigationMenuItem> getVisibleItemsByType( Context context, Comparator<NavigationMenuItem> comparator, int viewType ) {
		List<NavigationMenuItem> items = new ArrayList<>();

		for (NavigationMenuItem item : getVisibleItems( context, comparator )) {
			if ( item.getViewType() == viewType ) {
				items.add(item);
			}
		}

		Collections.sort( items, comparator );

		return ( items );
	}



	public List<NavigationMenuItem> getVisibleOrHiddenItemsByType( Context context, Comparator<NavigationMenuItem> comparator, int viewType ) {
		List<NavigationMenuItem> items = new ArrayList<>();

		for (NavigationMenuItem item : getVisibleOrHiddenItems( context, comparator )) {
			if ( item.getViewType() == viewType ) {
				items.add(item);
			}
		}

		Collections.sort( items, comparator );

		return ( items );
	}

	public List<NavigationMenuItem> getHiddenAndEnabledItemsByType( Context context, Comparator<NavigationMenuItem> comparator, int viewType ) {
		List<NavigationMenuItem> items = new ArrayList<>();

		for (NavigationMenuItem item : getHiddenAndEnabledItems( context, comparator )) {
			if ( item.getViewType() == viewType ) {
				items.add(item);
			}
		}

		Collections.sort( items, comparator );

		return ( items );
	}

	public void invalidateVisibility() {
		visibleItems = null;
	}

	/**
	 * position indexes the cached visible list in its most recent sort order. It is valid only
	 * after getVisibleItems has run and before invalidateVisibility is called.
	 */
	public int getItemViewType( int position ) {
		return ( visibleItems.get( position ).getViewType() );
	}

	public View inflateItemView( LayoutInflater inflater, ViewGroup parent, int viewType, NavigationMenuItemsAttributes itemsAttributes ) {
		View view;

		switch( viewType ) {
			case NavigationMenuItem.TYPE_AREA:
				view = inflater.inflate(R.layout.layout_navigation_view_area_item, parent, false);
				applyViewAttributes( view.findViewById(R.id.text_view ), itemsAttributes );
				break;
			// Settings rows reuse the default item layout.
			case NavigationMenuItem.TYPE_SETTINGS:
				view = inflater.inflate(R.layout.layout_navigation_view_default_item, parent, false);
				applyViewAttributes( view.findViewById(R.id.text_view ), itemsAttributes );
				break;
			// Choice rows receive the background and padding on their text container rather than
			// on the text view.
			case NavigationMenuItem.TYPE_CHOICE:
				view = inflater.inflate(R.layout.layout_navigation_view_choice_item, parent, false);
				applyViewAttributes( view.findViewById(R.id.text_view_container ), itemsAttributes );
				break;
			case NavigationMenuItem.TYPE_DEFAULT:
			default:
				view = inflater.inflate(R.layout.layout_navigation_view_default_item, parent, false);
				applyViewAttributes( view.findViewById(R.id.text_view ), itemsAttributes );
				break;
		}

		return ( view );
	}

	private void applyViewAttributes( View view, NavigationMenuItemsAttributes itemsAttributes ) {
		view.setBackground( itemsAttributes.getItemBackground() );
		// Horizontal padding is applied to left and right, and vertical padding to top and bottom.
		view.setPadding( itemsAttributes.getItemHorizontalPadding(), itemsAttributes.getItemVerticalPadding(), itemsAttributes.getItemHorizontalPadding(), itemsAttributes.getItemVerticalPadding() );
	}

	/**
	 * Counts over the cached visible list only, so getVisibleItems must have run since the last
	 * invalidateVisibility.
	 */
	public int getItemsCountByType( int viewType ) {
		int count = 0;

		for ( NavigationMenuItem item : visibleItems ) {
			if ( item.getViewType() == viewType ) {
				count++;
			}
		}

		return ( count );
	}

	public int getAreaItemsCount() {
		return ( getItemsCountByType( NavigationMenuItem.TYPE_AREA ) );
	}

	public int getChoiceItemsCount() {
		return ( getItemsCountByType( NavigationMenuItem.TYPE_CHOICE ) );
	}

	public int getDefaultItemsCount() {
		return ( getItemsCountByType( NavigationMenuItem.TYPE_DEFAULT ) );
	}

	public void savePresenterStates( Bundle stateBundle ) {
		
	}

	public void restorePresenterStates( Bundle stateBundle ) {
		
	}

}
