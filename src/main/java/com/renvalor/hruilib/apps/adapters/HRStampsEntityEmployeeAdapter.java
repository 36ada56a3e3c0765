/*
 * Shows a tree of entities and employees as an expandable RecyclerView list. setEntitesEmployees
 * turns a flat list ordered by level into a tree of EntityEmployeeListItem nodes, where deeper
 * records become children of the record before them, and then merges top-level entries whose
 * descriptions match. Every position-based callback rebuilds the visible list by walking the tree
 * in pre-order and entering only expanded nodes, so the collapsed flags in the shared tree decide
 * which rows appear. Tapping an entity row toggles its node, sends range notifications and then
 * refreshes the whole list; expandAll and collapseAll do the same for every node. Employee and
 * entity rows use different layouts, and entity rows also show an arrow and a count of distinct
 * employees.
 */
package com.renvalor.hruilib.apps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHRStampsEntityEmployee;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.adapters.ExpandableRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HRStampsEntityEmployeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for descriptions, hints and dimensions; the constructor sets it, and it is replaced
     * with the parent view's context each time a view holder is created.
     */
    private Context context;

    /**
     * Root level of the tree; child nodes hang off each node's childrenItems. Only
     * setEntitesEmployees assigns it, so that must run before the adapter is asked for counts,
     * view types or bindings.
     */
    private List<EntityEmployeeListItem> allItems;

    public HRStampsEntityEmployeeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Tree node wrapping one entity or employee record, with its child nodes and a collapsed flag
     * that only matters for nodes that have children.
     */
    static class EntityEmployeeListItem extends ExpandableRecyclerAdapter.ListItem {

        IHRStampsEntityEmployee entityEmployee;
        List<EntityEmployeeListItem> childrenItems;
        boolean collapsed;

        public EntityEmployeeListItem(int type) {
            super(type);
        }

        /**
         * Nodes built from data start collapsed, so a fresh list shows only the root level; the
         * type-only constructor leaves collapsed false.
         */
        public EntityEmployeeListItem(int type, IHRStampsEntityEmployee entityEmployee) {
            this(type);

            this.entityEmployee = entityEmployee;
            this.collapsed = true;
        }

        public IHRStampsEntityEmployee getEntityEmployee() {
            return entityEmployee;
        }

        public List<EntityEmployeeListItem> getChildrenItems() {
            return childrenItems;
        }

        public void setChildrenItems(List<EntityEmployeeListItem> childrenItems) {
            this.childrenItems = childrenItems;
        }

        public boolean isCollapsed() {
            return collapsed;
        }

        public void setCollapsed(boolean collapsed) {
            this.collapsed = collapsed;
        }

        /**
         * Equality covers the wrapped record and the child list but not the collapsed flag, so the
         * duplicate check in extractEmployee ignores whether a node is expanded.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            EntityEmployeeListItem that = (EntityEmployeeListItem) o;
            return Objects.equals(entityEmployee, that.entityEmployee) &&
                    Objects.equals(childrenItems, that.childrenItems);
        }

        @Override
        public int hashCode() {
            return Objects.hash(entityEmployee, childrenItems);
        }
    }

    /**
     * Pre-order flattening of the whole tree that ignores collapsed flags; roots A (children B, C)
     * and D yield A, B, C, D.
     */
    private List<EntityEmployeeListItem> getAllItems(List<EntityEmployeeListItem> itemList) {
        List<EntityEmployeeListItem> allItems = new ArrayList<>();
        for (EntityEmployeeListItem item : itemList) {
            allItems.add(item);
            if(item.getChildrenItems() != null && item.getChildrenItems().size() > 0) {
                allItems.addAll(getAllItems(item.getChildrenItems()));
            }
        }
        return allItems;
    }

    /**
     * Works on a snapshot taken before any change, in which parents come before their children, so
     * each parent is already expanded when its children's visible positions are looked up.
     */
    public void expandAll() {
        for (EntityEmployeeListItem item : getAllItems(this.allItems)) {
            if(item.isCollapsed()) expandItems(item, true);
        }
    }

    /**
     * Collapsing a node also collapses its expanded descendants, so the isCollapsed check skips
     * nodes that an earlier call in this pass already collapsed.
     */
    public void collapseAll() {
        for (EntityEmployeeListItem item : getAllItems(this.allItems)) {
            if(!item.isCollapsed()) collapseItems(item, true);
        }
    }

    /**
     * Reports only the node's direct children as inserted, just after the node's current visible
     * position; with notifyChanges the node's own row is also refreshed so its arrow turns.
     */
    private void expandItems(EntityEmployeeListItem item, boolean notifyChanges) {
        item.setCollapsed(false);

        int count = 0;
        count += item.getChildrenItems() != null ? item.getChildrenItems().size() : 0;

        notifyItemRangeInserted(getVisibleItems(allItems).indexOf(item) + 1, count);
        if(notifyChanges) {
            notifyItemChanged(getVisibleItems(allItems).indexOf(item));
        }
    }

    class HRStampsEntityViewHolder extends RecyclerView.ViewHolder {

        private TextView description;
        private ImageView arrow;

        private TextView employees;

        /**
         * Arrow rotation in degrees for a collapsed row; expanded rows use 0.
         */
        private final float DEGREE_COLLAPSED = 180;


        public HRStampsEntityViewHolder(View itemView) {
            super(itemView);

            description = itemView.findViewById(R.id.entity_description);
            arrow = itemView.findViewById(R.id.arrow);
            employees = itemView.findViewById(R.id.employees);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is mapped through the current visible list to find the
                    // node that was tapped.
                    toggleExpandedItems(getVisibleItems(allItems).get(getLayoutPosition()), true);
                }
            });
        }

        public void doCollapse(boolean collapse) {
            arrow.setRotation(collapse ? DEGREE_COLLAPSED : 0.0f);
        }
    }

    /**
     * Employee rows get no click listener; they only show a description.
     */
    static class HRStampsEmployeeViewHolder extends RecyclerView.ViewHolder {

        private TextView description;

        public HRStampsEmployeeViewHolder(View itemView) {
            super(itemView);

            description = itemView.findViewById(R.id.employee_description);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        RecyclerView.ViewHolder viewHolder;

        // View type 2 is an employee row, any other type is shown as an entity row
        switch (viewType) {
            case IHRStampsEntityEmployee.TYPE_EMPLOYEE:
                View viewEmployee = LayoutInflater.from(context).inflate(R.layout.gtl_stamps_employee_item, parent, false);
                viewHolder = new HRStampsEmployeeViewHolder(viewEmployee);
                break;
            default:
                View viewEntity = LayoutInflater.from(context).inflate(R.layout.gtl_stamps_entity_item, parent, false);
                viewHolder = new HRStampsEntityViewHolder(viewEntity);
                break;
        }

        return viewHolder;
    }

    /**
     * Flips the node's state and returns true when it was expanded, false when it was collapsed.
     * The range notifications are followed by notifyDataSetChanged, which rebinds every row.
     */
    private boolean toggleExpandedItems(EntityEmployeeListItem item, boolean notifyChanges) {

        if(!item.isCollapsed()) {
            collapseItems(item, notifyChanges);
            notifyDataSetChanged();
            return false;
        } else {
            expandItems(item, notifyChanges);
            notifyDataSetChanged();
            return true;
        }
    }


    /**
     * Children are collapsed depth first while this node is still expanded, so each child's
     * visible position can still be found. Then this node is marked collapsed and its direct
     * children are reported as removed after its row.
     */
    private void collapseItems(EntityEmployeeListItem item, boolean notifyChanges) {
        if (item.getChildrenItems() != null && item.getChildrenItems().size() > 0) {
            for (EntityEmployeeListItem childrenItem : item.getChildrenItems()) {
                if (!childrenItem.isCollapsed() && childrenItem.getChildrenItems() != null && childrenItem.getChildrenItems().size() > 0) {
                    collapseItems(childrenItem, notifyChanges);
                }
            }
        }

        item.setCollapsed(true);

        int count = 0;
        count += item.getChildrenItems() != null ? item.getChildrenItems().size() : 0;

        notifyItemRangeRemoved(getVisibleItems(allItems).indexOf(item) + 1, count);
        if(notifyChanges) {
            notifyItemChanged(getVisibleItems(allItems).indexOf(item));
        }
    }

    /**
     * Reads the node at the visible position and indents the text by the list padding dimension
     * times the node's level; with 16px padding, level 2 gives 32px of left padding. It then sets
     * the description and the hint.
     */
    private void bind(TextView textView, int position) {
        textView.setText(getVisibleItems(allItems).get(position).getEntityEmployee().getDescription(context));

        int startPaddingLeft = context.getResources().getDimensionPixelSize(R.dimen.gtl_stamps_list_left_padding) * getVisibleItems(allItems).get(position).getEntityEmployee().getLevel();
        textView.setPadding(startPaddingLeft, textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());

        textView.setText(getVisibleItems(allItems).get(position).getEntityEmployee().getDescription(context));
        textView.setHint(getVisibleItems(allItems).get(position).getEntityEmployee().getHint(context));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Types other than the two cases are not bound here, although onCreateViewHolder gives
        // them the entity layout.
        switch (getVisibleItems(allItems).get(position).getEntityEmployee().getType()) {
            case IHRStampsEntityEmployee.TYPE_EMPLOYEE:
                HRStampsEmployeeViewHolder employeeViewHolder = (HRStampsEmployeeViewHolder) holder;
                bind(employeeViewHolder.description, position);
                break;
            case IHRStampsEntityEmployee.TYPE_ENTITY:
                HRStampsEntityViewHolder entityViewHolder = (HRStampsEntityViewHolder) holder;
                bind(entityViewHolder.description, position);

                EntityEmployeeListItem item = getVisibleItems(allItems).get(position);
                // The arrow only shows on entities that can expand.
                boolean hasChildren = item.getChildrenItems() != null && item.getChildrenItems().size() > 0;
                entityViewHolder.arrow.setVisibility(hasChildren ? View.VISIBLE : View.GONE);

                // Counts distinct employees anywhere below this entity. The count is shown, for
                // example as (3), only when there are two or more, and it is hidden for zero or
                // one.
                int employeeSize = getEmployees(item).size();
                if(employeeSize > 1) {
                    entityViewHolder.employees.setVisibility(View.VISIBLE);
                    entityViewHolder.employees.setText(String.format("(%1$s)", employeeSize));
                } else {
                    entityViewHolder.employees.setVisibility(View.GONE);
                }

                entityViewHolder.doCollapse(item.isCollapsed());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The record's type doubles as the view type, which onCreateViewHolder uses to choose the
        // layout.
        return getVisibleItems(allItems).get(position).getEntityEmployee().getType();
    }

    @Override
    public int getItemCount() {
        // Recomputed by walking the tree on every call, so it follows the current collapsed flags.
        return getVisibleItems(allItems).size();
    }

    /**
     * Expects records ordered so that each record's descendants follow it with higher levels. Each
     * loop pass builds one top-level run and then skips every record that run consumed: for levels
     * [0,1,1,2,0] the first pass consumes all five, because getChildrenSize counts 2 roots plus 3
     * descendants.
     */
    public void setEntitesEmployees(List<IHRStampsEntityEmployee> entitesEmployees) {
        List<EntityEmployeeListItem> itemListtmp = new ArrayList<>();
        List<EntityEmployeeListItem> newItem;

        for (int i = 0; i < entitesEmployees.size(); i += getChildrenSize(newItem)) {
            newItem = buildListItem(entitesEmployees, i);
            itemListtmp.addAll(newItem);
        }

        this.allItems = itemListtmp;

        // Merging runs after the tree is built and only among top-level nodes.
        regroupEqualJobOrders();
    }

    /**
     * Builds the sibling list that starts at index, at that record's level. A record at the same
     * level becomes a sibling. A deeper record starts a recursive child list attached to the last
     * sibling, and the scan then jumps past everything that list consumed. A shallower record ends
     * the list.
     */
    private List<EntityEmployeeListItem> buildListItem(List<IHRStampsEntityEmployee> entitesEmployees, int index) {

        List<EntityEmployeeListItem> thisList = new ArrayList<>();
        thisList.add(new EntityEmployeeListItem(entitesEmployees.get(index).getType(), entitesEmployees.get(index)));

        int length = index + 1;
        // The scan also stops at any level below that of the first record in the whole input, not
        // just of this list.
        while(length < entitesEmployees.size() && entitesEmployees.get(length).getLevel() >= entitesEmployees.get(0).getLevel()) {

            if(entitesEmployees.get(length).getLevel() == entitesEmployees.get(index).getLevel()) {
                // Elemento giusto quindi lo aggiungo

                EntityEmployeeListItem item = new EntityEmployeeListItem(entitesEmployees.get(length).getType(), entitesEmployees.get(length));
                thisList.add(new EntityEmployeeListItem(item.getEntityEmployee().getType(), item.getEntityEmployee()));

                length++;
            } else if(entitesEmployees.get(length).getLevel() > entitesEmployees.get(index).getLevel()) {
                // Genero una nuova lista passando da qua
                List<EntityEmployeeListItem> childrenList = buildListItem(entitesEmployees, length);
                thisList.get(thisList.size() - 1).setChildrenItems(childrenList);
                length += getChildrenSize(childrenList);
            } else {
                break;
            }
        }
        return thisList;
    }

    /**
     * Collects the employee nodes among this node's descendants, skipping duplicates by equals.
     */
    private List<EntityEmployeeListItem> getEmployees(EntityEmployeeListItem parent) {
        List<EntityEmployeeListItem> thisList = new ArrayList<>();
        if (parent.getChildrenItems() != null && parent.getChildrenItems().size() > 0) {
            for (EntityEmployeeListItem child : parent.getChildrenItems()) {
                extractEmployee(child, thisList);
            }
        }

        return thisList;
    }

    /**
     * Employee nodes are collected but their children are not searched; any other node is searched
     * through its children.
     */
    private void extractEmployee(EntityEmployeeListItem child, List<EntityEmployeeListItem> list) {
        if(child.getEntityEmployee().getType() == IHRStampsEntityEmployee.TYPE_EMPLOYEE) {
            if(!list.contains(child)) {
                list.add(child);
            }
        } else if (child.getChildrenItems() != null) {
            for (EntityEmployeeListItem item : child.getChildrenItems()) {
                extractEmployee(item, list);
            }
        }
    }

    /**
     *  This method regroups all the job orders equal to each other
     */
    private void regroupEqualJobOrders() {
        // Compares every pair of top-level nodes by description. When two match, the second node's
        // children are appended to the first node's child list, which is created if absent, and
        // the second node is removed from the top level.
        for(int i = 0; i < this.allItems.size(); i ++) {

            for(int j = 0; j < this.allItems.size(); j ++) {

                if(i != j) {

                    if(StringUtilities.Equal(this.allItems.get(i).getEntityEmployee().getDescription(context), this.allItems.get(j).getEntityEmployee().getDescription(context))) {
                        if(this.allItems.get(i).getChildrenItems() == null) {
                            this.allItems.get(i).setChildrenItems(new ArrayList<>());
                        }
                        if(this.allItems.get(j).getChildrenItems() != null) {
                            this.allItems.get(i).getChildrenItems().addAll(this.allItems.get(j).getChildrenItems());
                        }
                        this.allItems.remove(this.allItems.get(j));
                    }
                }
            }
        }
    }

    /**
     * Method that sums the children size
     *
     * @return The size of the children
     */
    private int getChildrenSize(List<EntityEmployeeListItem> newList) {
        // Counts every node in the list and all nested child lists, which equals the number of
        // input records buildListItem consumed; [A(children B, C(child D)), E] gives 2 + 2 + 1 =
        // 5.
        int childrenSize = newList.size();

        for (int i = 0; i < newList.size(); i++) {
            if(newList.get(i).getChildrenItems() != null && newList.get(i).getChildrenItems().size() > 0)
                childrenSize += getChildrenSize(newList.get(i).getChildrenItems());
        }

        return childrenSize;
    }

    /**
     * Pre-order like getAllItems but enters only expanded nodes; with A expanded over B and C, and
     * C collapsed over D, roots A and E yield A, B, C, E. Adapter positions are indexes into this
     * result.
     */
    private List<EntityEmployeeListItem> getVisibleItems(List<EntityEmployeeListItem> itemList) {
        List<EntityEmployeeListItem> visibleItems = new ArrayList<>();

        for (EntityEmployeeListItem item : itemList) {
            visibleItems.add(item);
            if(!item.isCollapsed() && item.getChildrenItems() != null && item.getChildrenItems().size() > 0) {
                visibleItems.addAll(getVisibleItems(item.getChildrenItems()));
            }
        }
        return visibleItems;
    }
}
