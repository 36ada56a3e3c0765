/*
 * Keeps an in-memory list of link DAOs keyed by DMS id, with a deleted flag on each entry so that
 * removals are staged until they are saved. loadItems fills the list from the store, and addLink
 * and removeDocument change it only in memory. saveItems or deleteItems then write the staged
 * state back through each DAO's doReplace or doDelete. The read methods skip entries flagged
 * deleted, so a removed link stops showing at once even though its DAO is still held.
 */
package com.renvalor.hrobjects.dms;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.zinterfaces.dms.IZDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsLink;

import java.util.ArrayList;
import java.util.List;

/**
 * Lista dei link a documenti DMS
 */
@Deprecated
public abstract class HRDmsContainer<LinkDao extends HRDmsLinkDao> implements IZDmsContainer
{
    /**
     * Each Item pairs a DAO with its deleted flag; subclasses reach the list directly and must
     * keep at most one Item per DMS id, because lookups stop at the first match.
     */
    protected List<Item> list = new ArrayList<>();

    /**
     * Scans linearly and returns the first position whose DAO has this DMS id, or -1 when none
     * does; every lookup in the class goes through it.
     */
    private int getIndexByDmsId( int dmsId )
    {
        for( int i = 0; i < list.size(); ++i )
            if( list.get( i ).dao.getDmsId() == dmsId )
            	return i;
        return -1;
    }

    protected boolean isDocSerialized( int dmsId ){
        int idx = getIndexByDmsId( dmsId );
        // An unknown id counts as not serialized; an entry flagged deleted still reports its DAO's
        // state.
        return idx >= 0 ? list.get( idx ).dao.isSerialized() : false;
    }

    /** ritorna true se il link è nuovo oppure era in eliminazione, false altrimenti. */
    protected boolean addLink( LinkDao dao )
    {
        int idx = getIndexByDmsId( dao.getDmsId() );
        // For a known id the new DAO replaces the old one and the deleted flag is cleared, so
        // re-adding a removed link undoes the removal before any save.
        if( idx < 0 )
        {
            list.add( new Item( dao ) );
            return true;
        }
        else
        {
            Item item = list.get( idx );
            item.dao = dao;
            final boolean itemWasDeleted = item.deleted;
            item.deleted = false;
            return itemWasDeleted;
        }
    }

    @Override
    public List<? extends IZDmsLink> getLinks()
    {
        final List<LinkDao> ret = new ArrayList<>();
        for( int i = 0; i < list.size(); ++i )
        {
            Item item = list.get( i );
            // Entries flagged deleted are hidden here but stay in the list until saveItems or
            // deleteItems drops them.
            if( !item.deleted )
                ret.add( item.dao );
        }
        return ret;
    }

    @Override
    public List<Integer> getIds()
    {
        final List<Integer> ret = new ArrayList<>();
        for( int i = 0; i < list.size(); ++i )
        {
            Item item = list.get( i );
            if( !item.deleted )
                ret.add( item.dao.getDmsId() );
        }
        return ret;
    }

    @Override
    public boolean hasDocument( int dmsId )
    {
        int idx = getIndexByDmsId( dmsId );
        return idx >= 0 ? !list.get( idx ).deleted : false;
    }

    @Override
    public boolean canAddDocument()
    {
        return true;
    }

    @Override
    public boolean canRemoveDocument( int dmsId )
    {
        int idx = getIndexByDmsId( dmsId );
        return idx >= 0 ? !list.get( idx ).deleted : false;
    }

    @Override
    public boolean removeDocument( IZDmsLink dmsLink )
    {
        // Removal only sets the flag and nothing reaches the store until saveItems runs; an
        // unknown id or an already removed one gives false.
        int idx = getIndexByDmsId( dmsLink.getDmsId() );
        if( idx >= 0 )
        {
            Item item = list.get( idx );
        	if( !item.deleted )
            {
                item.deleted = true;
                return true;
            }
        }
        return false;
    }

    public void loadItems( LinkDao dao, errorInfo errInfo )
    {
        // Any staged additions or removals are discarded; each iterateOnNew call yields the next
        // row object or null at the end, and rows read before an error stay in the list.
        list.clear();
        dao = (LinkDao)dao.iterateOnNew( errInfo );
        while( dao != null && errInfo.isAllOk() )
        {
            list.add( new Item( dao ) );
            dao = (LinkDao)dao.iterateOnNew( errInfo );
        }
    }

    private void updateItems( boolean deleted, errorInfo errInfo )
    {
        // The copy shares the same Item objects, so flags set below also change the entries of
        // list, even when the loop stops early on an error.
        List<Item> tmplist = new ArrayList<>();
        tmplist.addAll( list );
        for( int i = 0; i < tmplist.size(); ++i )
        {
            Item item = tmplist.get( i );
            // deleteItems passes true, so every entry takes this branch; with saveItems only the
            // entries removed earlier do.
            if( item.deleted || deleted )
            {
                final boolean isDocSerialized = item.dao.isSerialized();
                // A DAO never written to the store has nothing to delete, so only its flag is set.
                if( isDocSerialized )
                {
                    item.dao.doDelete( errInfo );
                    if( !errInfo.isAllOk() )
                        break;
                }
                item.deleted = true;
            }
            else
            {
                item.dao.doReplace( errInfo );
                if( !errInfo.isAllOk() )
                    break;
            }
        }
        // The list is rebuilt only when every write succeeded; for example [A removed, B, C]
        // becomes [B, C] after saveItems and empty after deleteItems.
        if( errInfo.isAllOk() )
        {
            list.clear();
            for( int i = 0; i < tmplist.size(); ++i )
            {
                Item item = tmplist.get( i );
                if( !item.deleted )
                    list.add( item );
            }
        }
    }

    public void saveItems( errorInfo errInfo )
    {
        updateItems( false, errInfo );
    }

    public void deleteItems( errorInfo errInfo )
    {
        updateItems( true, errInfo );
    }

    public void reset()
    {
        list.clear();
    }

    protected class Item
    {
        protected LinkDao dao;
        protected boolean deleted;
        protected Item( LinkDao _dao )
        {
            dao = _dao;
            deleted = false;
        }
    }
}
