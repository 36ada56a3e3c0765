/*
 * Holds action items in insertion order, accepting duplicates. The reverseOrder flag is only
 * stored and returned here; the list itself is never reordered by it.
 */
package com.renvalor.hruilib.hrbase.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Class used to create a list of actions to show in a bottomActionView
 */
public class ActionsMenu
{
    private final List<ActionMenuItem> actionMenuItems = new ArrayList<>();

    private boolean reverseOrder = false;

    public int size()
    {
        return actionMenuItems.size();
    }

    public boolean isReverseOrder()
    {
        return reverseOrder;
    }

    public void setReverseOrder( boolean reverseOrder )
    {
        this.reverseOrder = reverseOrder;
    }

    /**
     * Positions at or past size give null, but a negative position still reaches List.get, which
     * throws.
     */
    public ActionMenuItem getActionMenuItemAt( int position )
    {
        if ( actionMenuItems.size() > position )
            return actionMenuItems.get( position );
        else
            return null;
    }

    /**
     * Returns the first match in insertion order; with no match it returns ActionMenuItem.Empty
     * instead of null, so callers can test isEmpty. Asking for id 0 matches any item never given
     * an id.
     */
    public ActionMenuItem findItemById( int id )
    {
        for ( ActionMenuItem item : actionMenuItems )
        {
            if ( item.getId() == id )
            {
                return item;
            }
        }

        return ActionMenuItem.Empty;
    }

    public void addMenuItem( ActionMenuItem item )
    {
        actionMenuItems.add( item );
    }

    public void clear()
    {
        actionMenuItems.clear();
    }
}
