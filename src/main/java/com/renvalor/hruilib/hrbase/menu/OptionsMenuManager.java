package com.renvalor.hruilib.hrbase.menu;

import android.view.Menu;
import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Utilities used to manage a dynamic options menu
 */
public class OptionsMenuManager implements IOptionsMenuDisplayPolicy
{
    /**
     * ANY means no limit for the min and max counts. The DISPLAY_TYPE constants choose how items
     * are shown.
     */
    public static final int ANY = -1, DISPLAY_TYPE_NORMAL = 0, DISPLAY_TYPE_ICONS_ONLY = 1, DISPLAY_TYPE_TEXT_ONLY = 2, DISPLAY_TYPE_ICONS_AND_TEXT = 3;
    private static final int NO_ICON = 0;

    /**
     * The minimum number of items that must be shown in the action bar.
     * If there are not a number of actions values greater than the min,
     * dummy options will be placed in the bar and not in the overflow menu.
     * A value of {@link #ANY} specify that this value must be ignored.
     * Default value is {@link #ANY}
     */
    private int minVisibleActions = ANY;

    /**
     * The maximum number of actions that the user want in the action bar
     * When the menu items are more than this value, the remaining items will be shown in the overflow menu.
     * A value of {@link #ANY} specify that this value must be ignored.
     * Default value is {@link #ANY}
     */
    private int maxVisibleActions = ANY;

    private int displayType;

    /**
     * When true, the items that doesn't match the displayType will be hidden instead of
     * being moved to the overflow menu
     */
    private boolean removeItemsNotRespectingDisplayType;

    /**
     * When true, this flag force the menu to fill the items to reach the min actions
     * with dummy disabled actions
     */
    private boolean fillWithDummyActionsIfLessThanMinimum;

    /**
     * When true, the overflow icon will count for an action item
     */
    private boolean countOverflowIconAsVisibleAction;

    private OptionsMenuManager()
    {
    }

    public static OptionsMenuManager create()
    {
        return new OptionsMenuManager();
    }

    /**
     * Set the minimum actions to show
     *
     * @param minVisibleActions
     */
    public OptionsMenuManager setMinVisibleActions( int minVisibleActions )
    {
        // Any negative value is stored as ANY.
        if ( minVisibleActions >= 0 )
        {
            this.minVisibleActions = minVisibleActions;
        }
        else
        {
            this.minVisibleActions = ANY;
        }
        return this;
    }

    /**
     * Set the maximum items to show in the action bar
     */
    public OptionsMenuManager setMaxVisibleActions( int maxVisibleActions )
    {

        if ( maxVisibleActions >= 0 )
        {
            this.maxVisibleActions = maxVisibleActions;
        }
        else
        {
            this.maxVisibleActions = ANY;
        }

        return this;
    }

    public OptionsMenuManager setDisplayType( int displayType )
    {
        this.displayType = displayType;
        return this;
    }

    public OptionsMenuManager setRemoveItemsNotRespectingDisplayType( boolean removeItemsNotRespectingDisplayType )
    {
        this.removeItemsNotRespectingDisplayType = removeItemsNotRespectingDisplayType;
        return this;
    }

    public OptionsMenuManager setFillWithDummyActionsIfLessThanMinimum( boolean fillWithDummyActionsIfLessThanMinimum )
    {
        this.fillWithDummyActionsIfLessThanMinimum = fillWithDummyActionsIfLessThanMinimum;
        return this;
    }

    public OptionsMenuManager setCountOverflowIconAsVisibleAction( boolean countOverflowIconAsVisibleAction )
    {
        this.countOverflowIconAsVisibleAction = countOverflowIconAsVisibleAction;
        return this;
    }

    @Override
    public void setupMenuItems( Menu menu )
    {
        // The count of visible items pushed to the overflow, either because they require it or
        // because they fail the display type.
        int actions = 0; //Counter of actions forced to the overflow
        int visibleToDisplayActions = 0;

        List<MenuItem> toDisplayActions = new ArrayList<>();

        for ( int i = 0; i < menu.size(); i++ )
        {
            MenuItem item = menu.getItem( i );
            if ( item.isVisible() )
            {
                if( requiresOverflow( item) )
                {
                    actions++; //Force overflow
                }
                else
                {
                    boolean forced = checkItemForDisplayType( item );
                    if ( forced )
                    {
                        actions++; //Force overflow
                    }
                    // The item is checked again because checkItemForDisplayType may have hidden
                    // it.
                    if ( item.isVisible() && ( !forced ) )
                    {
                        visibleToDisplayActions++;
                        toDisplayActions.add( item );
                    }
                }
            }
        }

        //Counter of actions shown in the action bar
        int shownActions = 0;

        //Check if it is necessary the overflow icon to be counted
        if ( countOverflowIconAsVisibleAction && ( actions > 0 || visibleToDisplayActions > maxVisibleActions ) )
        {
            //The last action is the overflow icon
            shownActions++;
        }

        //Force the overflow
        for ( int i = 0; i < visibleToDisplayActions; i++ )
        {
            MenuItem item = toDisplayActions.get( i );
            // With max 3 and the overflow icon counted, only the first 2 displayable items are
            // shown as actions.
            if ( shownActions < maxVisibleActions || maxVisibleActions == ANY )
            {
                //Show as actions
                if ( displayType == DISPLAY_TYPE_ICONS_AND_TEXT )
                {
                    item.setShowAsAction( MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT );
                }
                else
                {
                    item.setShowAsAction( MenuItem.SHOW_AS_ACTION_IF_ROOM );
                }

                shownActions++;
            }
            else
            {
                //Move to overflow
                item.setShowAsAction( MenuItem.SHOW_AS_ACTION_NEVER );
            }
        }

        //Minimum items to show
        if ( fillWithDummyActionsIfLessThanMinimum )
        {
            // With minVisibleActions set to ANY (-1), this loop never runs.
            while ( shownActions < minVisibleActions )
            {
                //Dummy action
                MenuItem dummy = menu.add( Menu.NONE,
                        DUMMY_ITEM_ID,
                        Menu.NONE,
                        "" );
                // Filler items are always shown, disabled and untitled, so they only take up room
                // in the bar.
                dummy.setShowAsAction( MenuItem.SHOW_AS_ACTION_ALWAYS );
                dummy.setEnabled( false );
                dummy.setVisible( true );
                shownActions++;
            }
        }

    }

    /**
     * Adapt the item to the display type
     *
     * @return true if the item has been forced to the overflow menu
     */
    private boolean checkItemForDisplayType( MenuItem item )
    {
        switch ( displayType )
        {
            case DISPLAY_TYPE_ICONS_AND_TEXT:
            case DISPLAY_TYPE_ICONS_ONLY:
            {
                //Icon required
                if ( item.getIcon() == null )
                {
                    if ( removeItemsNotRespectingDisplayType )
                    {
                        //Remove
                        item.setVisible( false );
                        // A hidden item returns false because it is neither shown nor counted as
                        // overflow.
                        return false;
                    }
                    else
                    {
                        item.setShowAsAction( MenuItem.SHOW_AS_ACTION_NEVER );
                        return true;
                    }
                }
            }
            break;
            case DISPLAY_TYPE_TEXT_ONLY:
                // The text-only mode clears the icon of every item, so the change persists in the
                // menu.
                item.setIcon( NO_ICON ); //No icon
                break;
        }

        return false;
    }

    private static boolean requiresOverflow( MenuItem item )
    {
        // Only support menu items can report that they require the overflow; all others return
        // false.
        if ( item instanceof SupportMenuItem )
        {
            return ( ( SupportMenuItem ) item ).requiresOverflow();
        }

        return false;
    }
}
