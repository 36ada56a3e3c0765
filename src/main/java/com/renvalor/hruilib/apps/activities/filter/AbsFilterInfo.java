/*
 * Base for parcelable filter state held in two integer-keyed collections: a map from key to a
 * displayable identity item, and a set of enabled keys. Subclasses register descriptions with
 * setFilterIdentity and toggle keys on and off. A key can be enabled without having an item, and
 * getIdentityItems returns only keys that appear in both collections. writeToParcel and the Parcel
 * constructor must keep the same order: the identity Bundle, then the enabled count, then the
 * enabled array.
 */
package com.renvalor.hruilib.apps.activities.filter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commoninterfaces.adapters.IIdentityItemsProvider;
import com.renvalor.commonobjects.adapers.IdentityItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class AbsFilterInfo implements Parcelable, IIdentityItemsProvider {
    /**
     * Kept apart from the enabled keys so that resetting the filter keeps the registered
     * descriptions.
     */
    private HashMap<Integer, IIdentityItem> filtersIdentities = new HashMap<>();
    private HashSet<Integer> enabledFilterIdentities = new HashSet<>();

    protected AbsFilterInfo() {
        super();
    }

    /**
     * Subclasses call this first and then read their own fields, matching the order of
     * writeToParcel.
     */
    protected AbsFilterInfo(Parcel in) {
        Bundle tmpBundle = in.readBundle(getClass().getClassLoader());
        if (tmpBundle != null) {
            filtersIdentities = getIdentitiesMapFromBundle(tmpBundle);
        }
        // The count written before the array sets the size of the buffer that readIntArray fills,
        // and the two lengths must match.
        int enabledIdentitiesArraySize = in.readInt();
        int[] enabledIdentities = new int[enabledIdentitiesArraySize];
        in.readIntArray(enabledIdentities);
        this.enabledFilterIdentities = getEnabledIdentitiesSetFromArray(enabledIdentities);
    }


    /**
     * Returns a new list in HashMap order, so callers can change it without touching the map.
     */
    protected List<Integer> getKeys() {
        return new ArrayList<>(filtersIdentities.keySet());
    }

    public int getNumberOfActiveFilters() {
        return enabledFilterIdentities.size();
    }

    public int getNumberOfAvailableFilters() {
        return filtersIdentities.size();
    }

    @SuppressWarnings("unused")
    public int getKeyByItem(IIdentityItem itemToFind) {
        for (Map.Entry<Integer, IIdentityItem> entry : filtersIdentities.entrySet()) {
            if (Objects.equals(itemToFind, entry.getValue())) {
                return entry.getKey();

            }
        }
        return -1;
    }

    /**
     * Returns the number of enabled keys after the change; enabling a key twice, or disabling a
     * key that is not enabled, leaves the count unchanged.
     */
    public int setFilterIdentityEnabled(int filterIdentity, boolean enabled) {
        if (enabled) {
            this.enabledFilterIdentities.add(filterIdentity);
        } else {
            this.enabledFilterIdentities.remove(filterIdentity);
        }
        return enabledFilterIdentities.size();
    }

    /**
     * Replaces the whole enabled set; duplicates in the list collapse to a single entry.
     */
    public void rebindEnabledItems(List<Integer> enabledItemsList) {
        enabledFilterIdentities.clear();
        enabledFilterIdentities.addAll(enabledItemsList);
    }

    public boolean isFilterIdentityEnabled(int filterIdentity) {
        return this.enabledFilterIdentities.contains(filterIdentity);
    }

    /**
     * The item's id is the key as a string, so 5 becomes "5"; registering the same key again
     * replaces its item.
     */
    protected void setFilterIdentity(int identityItemKey, String filterDescription) {
        IdentityItem newFilterIdentity = new IdentityItem(String.valueOf(identityItemKey), filterDescription);
        this.filtersIdentities.put(identityItemKey, newFilterIdentity);
    }

    /**
     * Returns null for a key with no registered item, even when that key is enabled.
     */
    public String getFilterIdentityDescriptionValue(int filterIdentity, Context context) {
        IIdentityItem foundItem = this.filtersIdentities.get(filterIdentity);
        return (foundItem != null) ? foundItem.getItemDescription(context) : null;
    }

    /**
     * Only disables keys; the registered items stay available.
     */
    public void resetFilter() {
        this.enabledFilterIdentities.clear();
    }


    @Override
    public List<? extends IIdentityItem> getIdentityItems() {
        List<IIdentityItem> items = new ArrayList<>();
        for (Map.Entry<Integer, IIdentityItem> entry : filtersIdentities.entrySet()) {
            if (enabledFilterIdentities.contains(entry.getKey())) {
                items.add(entry.getValue());
            }
        }
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(getBundleFromIdentitiesMap());
        int[] enabledFilterIdentities = getArrayFromEnabledIdentitiesSet();
        dest.writeInt(enabledFilterIdentities.length);
        dest.writeIntArray(enabledFilterIdentities);
    }

    /**
     * get Bundle from identities map with identityItem's key associated to identity Item
     */
    private Bundle getBundleFromIdentitiesMap() {
        Bundle bundle = new Bundle();
        for (Map.Entry<Integer, IIdentityItem> entry : filtersIdentities.entrySet()) {
            bundle.putParcelable(String.valueOf(entry.getKey()), entry.getValue());
        }
        return bundle;
    }

    /**
     * Integer.parseInt throws NumberFormatException if the Bundle holds any key that is not
     * numeric.
     */
    private HashMap<Integer, IIdentityItem> getIdentitiesMapFromBundle(Bundle bundle) {
        HashMap<Integer, IIdentityItem> local = new HashMap<>();
        for (String key : bundle.keySet()) {
            IIdentityItem identityItem = bundle.getParcelable(key);
            local.put(Integer.parseInt(key), identityItem);
        }
        return local;
    }

    private int[] getArrayFromEnabledIdentitiesSet() {
        int[] array = new int[enabledFilterIdentities.size()];
        int index = 0;
        for (int identity : this.enabledFilterIdentities) {
            array[index++] = identity;
        }
        return array;
    }


    private HashSet<Integer> getEnabledIdentitiesSetFromArray(int[] inputArray) {
        HashSet<Integer> local = new HashSet<>();
        for (int elem : inputArray) {
            local.add(elem);
        }
        return local;
    }

}
