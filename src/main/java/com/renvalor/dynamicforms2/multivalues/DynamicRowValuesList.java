/*
 * Keeps an ordered list of rows for a multi-value question together with two lookup maps. One map
 * goes from each row's key to the row, and the other from the key's hashCode to the row. The add,
 * remove, clear, addAll, removeRange and removeAll overrides update both maps before or after
 * delegating to ArrayList, so key lookups follow those list changes. Filterable items are matched
 * back to rows by looking up their int identity in the hash-code map. Rows are turned into
 * filterable items by the subclass's convertToFilterableItem.
 */
package com.renvalor.dynamicforms2.multivalues;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicMultiValuesQuestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class DynamicRowValuesList<T extends DynamicMultiValuesQuestion> extends ArrayList<DynamicRowValues> {

    /**
     * Set once by the constructor and not read in this class, so it is there for subclasses.
     */
    protected T question;
    private final HashMap<Object, DynamicRowValues> internalMap;
    /**
     * Keyed by the int hashCode of each row's key, which is what a filterable item's
     * getIntIdentity is looked up against.
     */
    private final HashMap<Integer, DynamicRowValues> internalHashCodesMap;

    public DynamicRowValuesList(T question) {
        super();
        internalMap = new HashMap<>();
        internalHashCodesMap = new HashMap<>();
        this.question = question;

    }

    /**
     * Returns null for a null item or when no row's key hash code equals the item's int identity.
     */
    public Object getKeyFromFilterableItem(DynamicFilterableItem filterableItem) {
        Object retVal = null;
        if (filterableItem != null) {
            DynamicRowValues rowValues = internalHashCodesMap.get(filterableItem.getIntIdentity());
            if (rowValues != null)
                retVal = rowValues.getKey();
        }
        return retVal;
    }

    /**
     * Each element is cast to DynamicFilterableItem, so other IFilterableItem types throw
     * ClassCastException. Items with no matching row are dropped, so the result can be shorter
     * than the input and need not line up with it by position.
     */
    public List<Object> getKeysFromFilterableItems(List<IFilterableItem> filterableItems) {
        List<Object> retVal = new ArrayList<>();
        for (IFilterableItem item : filterableItems) {
            Object key = getKeyFromFilterableItem((DynamicFilterableItem) item);
            if (key != null)
                retVal.add(key);
        }
        return retVal;
    }

    public DynamicFilterableItem getFilterableItemFromKey(Object key) {
        DynamicFilterableItem retVal = null;
        DynamicRowValues rowValues = internalMap.get(key);
        if (rowValues != null) {
            retVal = convertToFilterableItem(rowValues);
        }
        return retVal;
    }

    /**
     * Keeps the order of keys, but leaves out keys with no row and rows the subclass converts to
     * null.
     */
    public List<DynamicFilterableItem> getFilterableItemsFromKeys(List<Object> keys) {
        List<DynamicFilterableItem> retVal = new ArrayList<>();
        for (Object key : keys) {
            DynamicRowValues rowValues = internalMap.get(key);
            if (rowValues != null) {
                DynamicFilterableItem dynamicFilterableItem = convertToFilterableItem(rowValues);
                if (dynamicFilterableItem != null)
                    retVal.add(dynamicFilterableItem);
            }
        }
        return retVal;
    }

    /**
     * Subclass hook; returning null makes the conversions in this class skip the row.
     */
    protected abstract DynamicFilterableItem convertToFilterableItem(DynamicRowValues rowValues);

    /**
     * Converts in list order, skipping rows converted to null.
     */
    public List<DynamicFilterableItem> convertToFilterableItems() {
        List<DynamicFilterableItem> retItems = new ArrayList<>();
        for (DynamicRowValues rowValues : this) {
            DynamicFilterableItem dynamicFilterableItem = convertToFilterableItem(rowValues);
            if (dynamicFilterableItem != null)
                retItems.add(dynamicFilterableItem);
        }
        return retItems;
    }


    public DynamicRowValues getItemByKey(Object key) {
        return internalMap.get(key);
    }
    /**
     * An unknown key makes getItemByKey return null, so indexOf(null) gives -1 for a list without
     * null rows.
     */
    public int getIndexOfKey(Object key) {
        return indexOf(getItemByKey(key));
    }

    /**
     * Unmaps the key first, then remove(Object) drops the row from the list, unmapping it again
     * harmlessly. Returns null when no row had this key.
     */
    public DynamicRowValues removeItemByKey(Object key) {
        DynamicRowValues retValue = internalMap.remove(key);
        internalHashCodesMap.remove(key.hashCode());
        remove(retValue);
        return retValue;
    }

    @Override
    public boolean add(DynamicRowValues dynamicRowValues) {
        internalMap.put(dynamicRowValues.getKey(), dynamicRowValues);
        internalHashCodesMap.put(dynamicRowValues.getKey().hashCode(), dynamicRowValues);
        return super.add(dynamicRowValues);
    }

    @Override
    public void add(int index, DynamicRowValues object) {
        internalMap.put(object.getKey(), object);
        internalHashCodesMap.put(object.getKey().hashCode(), object);
        super.add(index, object);
    }

    /**
     * The row is removed first because its key is only known once ArrayList returns it.
     */
    @Override
    public DynamicRowValues remove(int index) {
        DynamicRowValues retVal = super.remove(index);
        if (retVal != null) {
            internalMap.remove(retVal.getKey());
            internalHashCodesMap.remove(retVal.getKey().hashCode());
        }
        return retVal;
    }

    @Override
    public boolean remove(Object object) {
        if (object instanceof DynamicRowValues) {
            internalMap.remove(((DynamicRowValues) object).getKey());
            internalHashCodesMap.remove(((DynamicRowValues) object).getKey().hashCode());
        }
        return super.remove(object);
    }

    @Override
    public void clear() {
        internalMap.clear();
        internalHashCodesMap.clear();
        super.clear();
    }

    @Override
    public boolean addAll(Collection<? extends DynamicRowValues> collection) {
        for (DynamicRowValues item : collection) {
            internalMap.put(item.getKey(), item);
            internalHashCodesMap.put(item.getKey().hashCode(), item);
        }
        return super.addAll(collection);
    }

    @Override
    public boolean addAll(int index, Collection<? extends DynamicRowValues> collection) {
        for (DynamicRowValues item : collection) {
            internalMap.put(item.getKey(), item);
            internalHashCodesMap.put(item.getKey().hashCode(), item);
        }
        return super.addAll(index, collection);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        for (int i = fromIndex; i < toIndex; i++) {
            DynamicRowValues item = get(i);
            internalMap.remove(item.getKey());
            internalHashCodesMap.remove(item.getKey().hashCode());
        }
        super.removeRange(fromIndex, toIndex);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        for (Object object : collection) {
            if (object instanceof DynamicRowValues) {
                internalMap.remove(((DynamicRowValues) object).getKey());
                internalHashCodesMap.remove(((DynamicRowValues) object).getKey().hashCode());
            }
        }
        return super.removeAll(collection);
    }
}
