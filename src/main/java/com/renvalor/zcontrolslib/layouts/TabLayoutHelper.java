package com.renvalor.zcontrolslib.layouts;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * TabLayout helper
 * */
public class TabLayoutHelper {

    private TabLayout tabLayout;

    private TabLayoutHelper(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * Any View is accepted, but anything that is not a TabLayout throws ClassCastException here.
     */
    public <T extends View>TabLayoutHelper(T tabLayout) {
        this((TabLayout) tabLayout);
    }

    public TabLayout get() {
        return tabLayout;
    }

    /** Adds a new {@link TabLayout.Tab}
     * @param tabName the tab text
     * @return new created tab
     * */
    public TabLayout.Tab addNewTab(CharSequence tabName) {
        return addNewTab(tabName, null);
    }

    /** Adds a new {@link TabLayout.Tab}
     * @param tabNameStringId the tab text string resource
     * @return new created tab
     * */
    public TabLayout.Tab addNewTab(int tabNameStringId) {
        return this.addNewTab(tabNameStringId, null);
    }

    /** Adds a new {@link TabLayout.Tab}
     * @param tabNameStringId the tab text string resource
     * @param tabTag the {@link TabLayout.Tab} tag
     * @return new created tab
     * */
    public TabLayout.Tab addNewTab(int tabNameStringId, CharSequence tabTag) {
        // The string resource is resolved right away, so the tab keeps the text for the current
        // configuration.
        return this.addNewTab(tabLayout.getContext().getString(tabNameStringId), tabTag);
    }

    /** Adds a new {@link TabLayout.Tab}
     * @param tabName the tab text
     * @param tabTag the {@link TabLayout.Tab} tag
     * @return new created tab
     * */
    public TabLayout.Tab addNewTab(CharSequence tabName, CharSequence tabTag) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(tabName);
        tab.setTag(tabTag);

        tabLayout.addTab(tab);

        return tab;
    }

    public TabLayout.Tab getTabByTag(String tag) {
        List<TabLayout.Tab> tabs = getTabs();
        for (TabLayout.Tab tab : tabs) {
            // Tags are stored as CharSequence, so a tag only matches when it equals this String.
            // The first match wins.
            if(tag.equals(tab.getTag()))
                return tab;
        }

        return null;
    }

    /**
     * Builds a new list on each call, so changes to it do not affect the TabLayout.
     */
    public List<TabLayout.Tab> getTabs() {
        List<TabLayout.Tab> list = new ArrayList<>();
        for(int i=0; i<tabLayout.getTabCount(); i++) {
            list.add(this.tabLayout.getTabAt(i));
        }
        return list;
    }

    public void removeAllTabs() {
        tabLayout.removeAllTabs();
    }

    public int getTabCount() {
        return tabLayout.getTabCount();
    }

    public TabLayout.Tab getTabAt(int position) {
        return tabLayout.getTabAt(position);
    }

    public void setVisibility(int visibility) {
        this.tabLayout.setVisibility(visibility);
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener) {
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    public void removeOnTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener) {
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
    }

    /**
     * Returns true only when the tag is found and that tab was not already selected. It returns
     * false for an unknown tag and for a reselect.
     */
    public boolean selectTabByTag(String newTabTag) {
        TabLayout.Tab tabByTag = getTabByTag(newTabTag);
        boolean tabSelectedWasntPreviouslySelected = false;
        if(tabByTag != null) {
            tabSelectedWasntPreviouslySelected = !tabByTag.isSelected();
            tabByTag.select();
        }

        return tabSelectedWasntPreviouslySelected;
    }
}
