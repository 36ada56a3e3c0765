/*
 * Builds a form section from JSON, keeps its child dynamic objects keyed by UUID and renders them
 * as an Android view with an optional title. fromJSON must succeed before rendering, since
 * getDynamicView and getPage read title and titleStyle. parentForm must be set before rendering a
 * nested section or recalculating a section that has a visibility rule. Children added through
 * addDynamicObjectToSection get a listener that recomputes the section's visibility whenever one
 * of them reports a change. Every method that works by position sorts a copy of the children the
 * same way, last-level objects first and then by ascending order, so positions agree between
 * getDynamicView, getChildrenAt, isChildrenVisible, getPage and getNumberOfVisibleObjectInPage.
 */
package com.renvalor.dynamicforms;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms.dependencies.VisibilityDependencies;
import com.renvalor.dynamicforms.interfaces.IDynamicObject;
import com.renvalor.dynamicforms.interfaces.OnVisibilityChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicSection implements JSONDeserializable, IDynamicObject {

    public static final String jsSectionUUID = "UUID";
    protected UUID sectionUUID;
    public UUID getSectionUUID() { return sectionUUID; }

    protected DynamicForm parentForm;
    public DynamicForm getParentForm() { return parentForm; }
    public void setParentForm(DynamicForm form) { parentForm = form; }

    public static final String jsTitle = "title";
    public static final String DEFAULT_TITLE = "";
    protected String title;
    public String getTitle() { return title; }

    public static final String jsOrder = "order";
    public static final int DEFAULT_ORDER = 0;
    /**
     * Sort key among siblings with the same last-level flag, ascending, so order 0 comes before
     * order 3; it is 0 when the JSON omits it.
     */
    protected int order;

    public static final String jsName = "name";
    public static final String DEFAULT_NAME = "";
    protected String name;
    public String getName() { return name; }

    public static final String jsDescription = "description";
    public static final String DEFAULT_DESCRIPTION = "";
    protected String description;
    public String getDescription() { return description; }

    public static final String jsIsLastLevelSection = "isLastLevel";
    public static final boolean DEFAULT_LAST_LEVEL = false;
    /**
     * Exposed through isLastLevelObject; a parent section sorts last-level children ahead of all
     * others, and nested rendering passes it to the parent form's padding policy.
     */
    protected boolean isLastLevel;

    public static final String jsNestedInSection = "nestedInSectionID";
    /**
     * Null for a top-level section. When set, getDynamicView applies the parent form's subsection
     * padding, background and elevation, and getPage adds nested margins and elevation.
     */
    protected UUID nestedInSectionUUID;
    public UUID getNestedInSectionUUID() { return nestedInSectionUUID; }

    public static final String jsTitleStyle = "titleStyle";
    public static final String TITLE_STYLE_DEFAULT = "default";
    /**
     * Chooses the layout inflated in getDynamicView: TITLE_STYLE_TINY picks the tiny-title layout,
     * and any other value, including unknown ones, picks the default layout.
     */
    protected String titleStyle;

    public static final String TITLE_STYLE_TINY = "tiny";

    public static final String jsDependency = "visibilityRule";
    /**
     * Null when the JSON has no visibilityRule. In that case the child listener treats the
     * section's own rule as passing and forceVisibilityDependenciesRecalc returns without doing
     * anything.
     */
    protected VisibilityDependencies visibilityDependencies;

    /**
     * Keyed by each child's UUID, so adding a second object with the same UUID replaces the first.
     * Iteration order carries no meaning; callers that need positions sort a copy.
     */
    protected HashMap<UUID, IDynamicObject> objectsInSection = new HashMap<>();
    public HashMap<UUID, IDynamicObject> getObjectsInSection() {
        return objectsInSection;
    }
    public void addDynamicObjectToSection(IDynamicObject obj) {
        objectsInSection.put(obj.getUUID(), obj);

        // The listener writes the isVisible field directly instead of calling setVisible, so a
        // change in one child never pushes visibility back down to its siblings.
        obj.setOnVisibilityChangedListener(new OnVisibilityChangedListener() {
            @Override
            public void onVisibilityChanged() {
                //recompute visibility for included objects
                isVisible = visibilityDependencies == null || visibilityDependencies.isVisible();

                // Example: the rule passes but all three children are hidden, so visibleChildren
                // is 0, isVisible becomes false and the layout goes GONE.
                int visibleChildren = getVisibleChildrenCount();
                isVisible = isVisible && visibleChildren > 0;

                if (sectionLayout != null)
                    sectionLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
    }
    /**
     * Only the map entry is removed; this method does not touch the listener installed on the
     * object when it was added.
     */
    public void removeDynamicObjectFromSection(IDynamicObject obj) {
        objectsInSection.remove(obj.getUUID());
    }

    /**
     * After getDynamicView runs, sectionMainLayout and sectionLayout point to the same inflated
     * view. sectionTitleView is kept so the title can be re-attached after removeAllViews.
     */
    protected ViewGroup sectionMainLayout;
    protected ViewGroup sectionLayout;
    protected TextView sectionTitleView;

    @Override
    public boolean fromJSON(JSONObject json) throws JSONException {
        boolean ret = false;
        try {
            // UUID is the only required key: a missing key or a malformed UUID throws, the catch
            // below logs it and fromJSON returns false, leaving any fields read so far assigned.
            this.sectionUUID = UUID.fromString(json.getString(jsSectionUUID));
            // optString with a non-null default keeps title and titleStyle non-null, which the
            // switch and isEmpty calls in getDynamicView and getPage rely on.
            this.title = json.optString(jsTitle, DEFAULT_TITLE);
            this.order = json.optInt(jsOrder, DEFAULT_ORDER);
            this.name = json.optString(jsName, DEFAULT_NAME);
            this.description = json.optString(jsDescription, DEFAULT_DESCRIPTION);
            this.isLastLevel = json.optBoolean(jsIsLastLevelSection, DEFAULT_LAST_LEVEL);
            this.titleStyle = json.optString(jsTitleStyle, TITLE_STYLE_DEFAULT);

            if (json.has(jsNestedInSection))
                this.nestedInSectionUUID = UUID.fromString(json.getString(jsNestedInSection));

            if (json.has(jsDependency)) {
                //section has dependencies
                visibilityDependencies = new VisibilityDependencies();
                // Only the rule string is stored here; the values it refers to are filled in later
                // by forceVisibilityDependenciesRecalc.
                visibilityDependencies.setStringRule(json.getString(jsDependency));
            }

            ret = true;
        }
        catch (Exception ex) {
            // Every exception is caught, so the declared JSONException never escapes and callers
            // learn of failure only from the false result.
            ex.printStackTrace();
            Logger.Log(ex);
        }

        return ret;
    }

    @Override
    public View getDynamicView(Context context, boolean forceRebuild) {
        // depth is static and is raised before children render. A nested section's getDynamicView
        // therefore runs with its parent's depth plus one; starting from 0, a top-level section
        // sees 1.
        depth++;

        // Inflation happens only on first use or a forced rebuild; otherwise the cached layout is
        // cleared and refilled below.
        if (sectionLayout == null || forceRebuild) {
            switch (titleStyle) {
                case TITLE_STYLE_DEFAULT:
                default:
                    sectionMainLayout = (ViewGroup) View.inflate(context, R.layout.section_layout_default, null);
                    break;
                case TITLE_STYLE_TINY:
                    sectionMainLayout = (ViewGroup) View.inflate(context, R.layout.section_layout_tiny_title, null);
                    break;
            }

            sectionLayout = sectionMainLayout;

            // depth and the last-level flag go to the parent form's graphic policy, so parentForm
            // must already be set when a nested section renders.
            if (nestedInSectionUUID != null) {
                //subsection -> manage graphic policy
                parentForm.getSubsectionsGraphicPolicy().addPaddingToView(context, sectionMainLayout, depth, isLastLevelObject());
                parentForm.getSubsectionsGraphicPolicy().addBackgroundColorToView(context, sectionMainLayout, depth);
                sectionMainLayout.setElevation(context.getResources().getDimensionPixelSize(R.dimen.nested_sections_elevation));
            }

            // Looked up before removeAllViews below detaches it, so the same title view can be
            // re-added on each call.
            sectionTitleView = sectionLayout.findViewById(R.id.section_title);
        }

        // Empties a reused layout so the title and the children can be added again in sorted
        // order.
        sectionLayout.removeAllViews();

        if (!title.isEmpty()) {
            sectionLayout.addView(sectionTitleView);

            sectionTitleView.setVisibility(View.VISIBLE);
            sectionTitleView.setText(title);
        }
        else {
            sectionTitleView.setVisibility(View.GONE);
        }

        List<IDynamicObject> viewsInSection = new ArrayList<>(objectsInSection.values());

        // Last-level objects come first, then objects follow ascending order.
        Collections.sort(viewsInSection, new Comparator<IDynamicObject>() {
            @Override
            public int compare(IDynamicObject o1, IDynamicObject o2) {
                // Example: A (last-level, order 5), B (order 1) and C (order 0) sort to A, C, B.
                // Ties keep the map's iteration order because Collections.sort is stable.
                if (o1.isLastLevelObject() != o2.isLastLevelObject())
                    return o1.isLastLevelObject() ? -1 : 1;
                else
                    return Integer.compare(o1.getOrder(), o2.getOrder());
            }
        });

        //add views
        for (int i=0; i<viewsInSection.size(); i++) {
            View v = viewsInSection.get(i).getDynamicView(context, forceRebuild);
            if (v != null) {
                // A View may have only one parent and addView throws if it still has one, so the
                // view is first detached from wherever an earlier render put it. The old parent's
                // transition is cleared during removeView so no removal animation runs, then a new
                // LayoutTransition is installed there.
                if (v.getParent() != null) {
                    ViewGroup parentLayout = (ViewGroup) v.getParent();
                    parentLayout.setLayoutTransition(null);
                    parentLayout.removeView(v);
                    parentLayout.setLayoutTransition(new LayoutTransition());
                }
                sectionLayout.addView(v);
            }
        }

        // Runs after every child is attached, so setVisible reaches all children and the layout
        // visibility reflects the rule.
        forceVisibilityDependenciesRecalc();

        // Restored before returning, so siblings rendered after this section get the same depth
        // that it did.
        depth--;

        // Layout params are replaced on every call: full width, content height and the section
        // bottom margin.
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainLayoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dynamic_section_bottom_margin);

        sectionMainLayout.setLayoutParams(mainLayoutParams);

        return sectionMainLayout;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public UUID getUUID() {
        return sectionUUID;
    }

    @Override
    public int getChildrenCount() {
        return objectsInSection.size();
    }

    @Override
    public int getVisibleChildrenCount() {
        int vis = 0;
        for (IDynamicObject obj : objectsInSection.values())
            if (obj.isVisible())
                vis++;

        return vis;
    }

    @Override
    public IDynamicObject getChildrenAt(int position) {
        List<IDynamicObject> viewsInSection = new ArrayList<>(objectsInSection.values());
        Collections.sort(viewsInSection, new Comparator<IDynamicObject>() {
            @Override
            public int compare(IDynamicObject o1, IDynamicObject o2) {
                if (o1.isLastLevelObject() != o2.isLastLevelObject())
                    return o1.isLastLevelObject() ? -1 : 1;
                else
                    return Integer.compare(o1.getOrder(), o2.getOrder());
            }
        });

        if (viewsInSection.size() > position)
            return viewsInSection.get(position);
        else
            return null;
    }

    @Override
    public boolean isChildrenVisible(int position) {
        List<IDynamicObject> viewsInSection = new ArrayList<>(objectsInSection.values());

        Collections.sort(viewsInSection, new Comparator<IDynamicObject>() {
            @Override
            public int compare(IDynamicObject o1, IDynamicObject o2) {
                if (o1.isLastLevelObject() != o2.isLastLevelObject())
                    return o1.isLastLevelObject() ? -1 : 1;
                else
                    return Integer.compare(o1.getOrder(), o2.getOrder());
            }
        });

        if (viewsInSection.size() > position)
            return viewsInSection.get(position).isVisible();
        else
            return false;
    }

    @Override
    public View getPage(int start, int end, int currentOrder, Context context) {
        // A fresh default layout is inflated on every call, ignoring titleStyle and the cached
        // sectionLayout, so each page gets its own container.
        ViewGroup pageLayout = (ViewGroup) View.inflate(context, R.layout.section_layout_default, null);

        //now check if this section is a subsection ->
        if (nestedInSectionUUID != null) {
            // Subsections get equal top and bottom margins plus elevation here, in place of the
            // graphic policy used by getDynamicView.
            int sectionsMargin = context.getResources().getDimensionPixelSize(R.dimen.nested_sections_top_bottom_margin);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = sectionsMargin;
            lp.bottomMargin = sectionsMargin;

            pageLayout.setLayoutParams(lp);
            pageLayout.setElevation(context.getResources().getDimensionPixelSize(R.dimen.nested_sections_elevation));
        }

        TextView tv = pageLayout.findViewById(R.id.section_title);

        //set title
        if (!title.isEmpty()) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(title);
        }
        else {
            tv.setVisibility(View.GONE);
        }

        List<IDynamicObject> viewsInSection = new ArrayList<>(objectsInSection.values());

        Collections.sort(viewsInSection, new Comparator<IDynamicObject>() {
            @Override
            public int compare(IDynamicObject o1, IDynamicObject o2) {
                if (o1.isLastLevelObject() != o2.isLastLevelObject())
                    return o1.isLastLevelObject() ? -1 : 1;
                else
                    return Integer.compare(o1.getOrder(), o2.getOrder());
            }
        });

        // Renders sorted positions start through end minus one, clipped to the child count: with 5
        // children, start 3 and end 10 give positions 3 and 4. Each child receives the page number
        // before its view is built, and false reuses cached views.
        for (int i=start; i<end && i<viewsInSection.size(); i++) {
            viewsInSection.get(i).setPageNumber(currentOrder);
            View v = viewsInSection.get(i).getDynamicView(context, false);

            if (v.getParent() != null) {
                ViewGroup parentLayout = (ViewGroup) v.getParent();
                parentLayout.setLayoutTransition(null);
                parentLayout.removeView(v);
                parentLayout.setLayoutTransition(new LayoutTransition());
            }
            pageLayout.addView(v);
        }

        return pageLayout;
    }

    @Override
    public int getNumberOfVisibleObjectInPage(int start, int end) {
        int ret = 0;

        List<IDynamicObject> viewsInSection = new ArrayList<>(objectsInSection.values());

        Collections.sort(viewsInSection, new Comparator<IDynamicObject>() {
            @Override
            public int compare(IDynamicObject o1, IDynamicObject o2) {
                if (o1.isLastLevelObject() != o2.isLastLevelObject())
                    return o1.isLastLevelObject() ? -1 : 1;
                else
                    return Integer.compare(o1.getOrder(), o2.getOrder());
            }
        });

        // Uses the same sort and clipped range as getPage. For example, children visible, hidden
        // and visible with start 0 and end 2 give 1.
        for (int i=start; i<end && i<viewsInSection.size(); i++) {
            if (viewsInSection.get(i).isVisible())
                ret++;
        }

        return ret;
    }

    @Override
    public int getNumberForCounter() {
        // A section holds no value of its own, so it adds 0 to counters and reports no current
        // value.
        return 0;
    }

    @Override
    public boolean hasCurrentValue() {
        return false;
    }

    @Override
    public VisibilityDependencies getVisibilityDependency() {
        return visibilityDependencies;
    }

    /**
     * The section's own visibility, set by the rule or by the child listener; isVisible() also
     * requires at least one visible child.
     */
    protected boolean isVisible = true;

    @Override
    public void recalcVisibilityFromDependencies() {
        // Requires a visibility rule, since visibilityDependencies is dereferenced here.
        setVisible(visibilityDependencies.isVisible());

        // Hiding the section clears the values of all its children through resetValue.
        if (!isVisible)
            resetValue();

        if (sectionLayout != null)
            sectionLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        if (onVisibilityChangedListener != null)
            onVisibilityChangedListener.onVisibilityChanged();
    }

    @Override
    public void forceVisibilityDependenciesRecalc() {
        if (visibilityDependencies == null)
            return;

        //execute updateDependencyReferenceValue on each dependency
        for (UUID dependency : visibilityDependencies.getDependenciesUUID()) {
            // For each UUID the rule refers to, the current answer and its type are read from the
            // parent form, and the rule is told whether that value is a List.
            Object objValue = parentForm.getValueOfQuestion(dependency);
            int depType = parentForm.getTypeOfQuestion(dependency);

            visibilityDependencies.setDependencyReferenceValue(dependency, objValue instanceof List, objValue, depType);
        }

        // Once the references are refreshed, the remaining steps are the same as in
        // recalcVisibilityFromDependencies.
        setVisible(visibilityDependencies.isVisible());

        if (!isVisible)
            resetValue();

        if (sectionLayout != null)
            sectionLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        if (onVisibilityChangedListener != null)
            onVisibilityChangedListener.onVisibilityChanged();
    }

    @Override
    public boolean isLastLevelObject() {
        return isLastLevel;
    }

    @Override
    public void resetValue() {
        // Delegates to every child, so child sections in turn clear their own children.
        for (IDynamicObject o : objectsInSection.values()) {
            o.resetValue();
        }
    }

    @Override
    public boolean isVisible() {
        //the section is visible only if it's itself visible (from the dependency) and if at least one component is visible too
        boolean vis = isVisible;
        if (vis) {
            //check that at least one component is visible
            vis = false;

            // With no children the loop never runs and vis stays false, so an empty section is
            // hidden even when its rule passes.
            for (IDynamicObject o : objectsInSection.values()) {
                if (o.isVisible()) {
                    vis = true;
                    break;
                }
            }
        }

        return vis;
    }

    @Override
    public void setVisible(boolean visible) {
        isVisible = visible;

        for (IDynamicObject o : objectsInSection.values()) {
            // Example: a hidden section hides every child whatever its rule says; a shown section
            // shows a child only if the child has no rule or its rule passes.
            o.setVisible(isVisible && (o.getVisibilityDependency() == null || o.getVisibilityDependency().isVisible()));
        }
    }

    private OnVisibilityChangedListener onVisibilityChangedListener;
    @Override
    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        onVisibilityChangedListener = listener;
    }

    private int pageNumber;
    @Override
    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;

        // Pushed to every child, so nested objects share the page their section is placed on.
        for (IDynamicObject o : objectsInSection.values()) {
            o.setPageNumber(pageNumber);
        }
    }

    @Override
    public int hashCode() {
        // Both hashCode and equals need sectionUUID, which a successful fromJSON sets. Two
        // sections with the same UUID compare equal whatever their other content.
        return sectionUUID.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof DynamicSection) && sectionUUID.equals(((DynamicSection) obj).sectionUUID);
    }

    /**
     * True as soon as any child is last-level; a section with no children returns false.
     */
    public boolean oneChildrenIsLastLevel() {
        boolean ret;

        for (IDynamicObject o : objectsInSection.values()) {
            if (o.isLastLevelObject()) {
                ret = true;
                return ret;
            }
        }

        return false;
    }

    /**
     * Static, so every section shares it. It counts the getDynamicView calls in progress and
     * supplies the nesting level used for subsection styling.
     */
    public static int depth = 0;
}
