/*
 * Turns a JSON-described group of questions into Android views that can repeat as numbered
 * instances, and reads or writes their answers. fromJSON sets the group's settings,
 * addQuestionToGroup collects template questions, and enqueueGroupInstance gives each new instance
 * sorted clones of them. getDynamicView and invalidate ensure the minimum number of instances
 * exists, then invalidateGroupView rebuilds the layout with a shared header, each instance's view
 * and, for repeatable groups, add and trash controls. Instances live in a map keyed 1 to n, and
 * deletion renumbers later ones so that range stays contiguous. Visibility rules read question
 * values from the parent form, and hiding the group resets every instance's answers.
 */
package com.renvalor.dynamicforms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms.answers.DynamicGroupAnswer;
import com.renvalor.dynamicforms.answers.DynamicQuestionAnswer;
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

/**
 * The group presents itself to the form as a single child, so the child and page methods below
 * return this group or a count of 0 or 1.
 */
public class DynamicGroup implements JSONDeserializable, IDynamicObject {

    private static final String jsSectionID = "sectionID";
    private static final String jsQuestionRepeatable = "repeatable";
    private static final String jsGroupTitle = "groupTitle";
    private static final String jsOrder = "order";
    private static final String jsGroupId = "UUID";
    private static final String jsDependency = "visibilityRule";

    /**
     * Without minOccurrences or maxOccurrences in the JSON, a group shows exactly one instance and
     * never offers the add button, repeatable or not.
     */
    private static final int DEFAULT_MIN_OCCURRENCES = 1;
    private static final int DEFAULT_MAX_OCCURRENCES = 1;
    private static final int DEFAULT_ORDER = 0;
    private static final String DEFAULT_TITLE = "";
    private static final boolean DEFAULT_IS_REPEATABLE = false;
    private static final String jsRepeatMinOccurrences = "minOccurrences";
    private static final String jsRepeatMaxOccurrences = "maxOccurrences";

    /**
     * Set only by fromJSON; hashCode and equals depend on it.
     */
    protected UUID groupId;
    protected UUID sectionID;
    protected String groupTitle;
    protected boolean isRepeatable;
    protected int order;
    protected int minOccurrences;
    protected int maxOccurrences;
    protected VisibilityDependencies visibilityDependencies;

    private ViewGroup groupLayout;
    private View headerView;
    /**
     * Instances keyed by their 1-based instanceNumber; the drawing loop looks up keys 1 to size,
     * so the keys must stay contiguous with no gaps.
     */
    private HashMap<Integer, GroupInstance> groupInstances = new HashMap<>();
    private DynamicForm parentForm;
    /**
     * Template questions keyed by UUID; this class draws only the clones held by instances, not
     * these templates.
     */
    private HashMap<UUID, DynamicQuestion> questions = new HashMap<>();
    private OnVisibilityChangedListener onVisibilityChangedListener;
    private boolean isVisible = true;
    /**
     * Stays -1 until setPageNumber assigns a page.
     */
    private int pageNumber = -1;

    public void setParentForm(DynamicForm form) {
        parentForm = form;
    }

    @Override
    public boolean fromJSON(JSONObject jsonobject) throws JSONException {
        // Returns true only when every step succeeds; a missing or malformed UUID, or any other
        // exception, is logged and yields false, and fields assigned before the failure keep their
        // new values.
        boolean result = false;

        try {
            // UUID is the only required key; getString throws when it is absent.
            groupId = UUID.fromString(jsonobject.getString(jsGroupId));
            sectionID = UUID.fromString(jsonobject.optString(jsSectionID, "00000000-0000-0000-0000-000000000000")); // default null UUID
            order = jsonobject.optInt(jsOrder, DEFAULT_ORDER);
            groupTitle = jsonobject.optString(jsGroupTitle, DEFAULT_TITLE);
            isRepeatable = jsonobject.optBoolean(jsQuestionRepeatable, DEFAULT_IS_REPEATABLE);
            minOccurrences = jsonobject.optInt(jsRepeatMinOccurrences, DEFAULT_MIN_OCCURRENCES);
            maxOccurrences = jsonobject.optInt(jsRepeatMaxOccurrences, DEFAULT_MAX_OCCURRENCES);

            // Without a visibilityRule key visibilityDependencies stays null, and
            // forceVisibilityDependenciesRecalc then does nothing.
            if (jsonobject.has(jsDependency)) {
                visibilityDependencies = new VisibilityDependencies();
                visibilityDependencies.setStringRule(jsonobject.getString(jsDependency));
            }

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.Log(e);
        }

        return result;
    }

    @Override
    public View getDynamicView(final Context context, boolean forceReconstruction) {

        // The layout is inflated once and reused; forceReconstruction empties the old layout and
        // inflates a fresh one, while the instances and their questions are kept.
        if (groupLayout == null || forceReconstruction) {
            if (groupLayout != null) {
                groupLayout.removeAllViews();
            }
            groupLayout = (LinearLayout) View.inflate(context, R.layout.group_layout_default, null); // always use default layout
        }
        // Visibility is recomputed after the rebuild because invalidate forces the layout to
        // VISIBLE.
        invalidate(context);

        forceVisibilityDependenciesRecalc();
        return groupLayout;
    }

    public void invalidate(Context context) {
        groupLayout.setVisibility(View.VISIBLE);

        // Non-repeatable groups need one instance, repeatable ones minOccurrences. Example: a
        // repeatable group with minOccurrences 2 and no instances enqueues instances 1 and 2.
        // Instances beyond the minimum are never removed here.
        int ninstances = isRepeatable ? minOccurrences : 1;

        if (ninstances > groupInstances.size()) {
            for (int i = groupInstances.size(); i < ninstances; i++) {
                enqueueGroupInstance(context);
            }
        }

        invalidateGroupView(context);
    }

    private void invalidateGroupView(Context context) {

        // Does nothing before getDynamicView has inflated the layout, so an earlier setAnswer only
        // fills the instances.
        if (groupLayout != null) {

            groupLayout.removeAllViews();
            // The cached header is reattached on every rebuild, since removeAllViews detached it.
            groupLayout.addView(getHeaderView(context));

            if (!isRepeatable) {
                setTitle(groupTitle);
            }

            // Trash icons appear only while deleting one instance would still leave
            // minOccurrences. Example: minOccurrences 1 with two instances shows trash on both;
            // with one instance it is hidden.
            boolean showTrash = getIterationCount() > minOccurrences && isRepeatable;

            for (int idxInstance = 0; idxInstance < groupInstances.size(); idxInstance++) {

                // Keys are 1-based, hence idxInstance + 1.
                GroupInstance instance = groupInstances.get(idxInstance + 1);
                if (instance != null) {

                    groupLayout.addView(instance.getView());

                    if (isRepeatable) {
                        setTitleForInstance(this.groupTitle, instance);
                        int nInstance = idxInstance + 1;

                        // A new add view is inflated for each instance, even when it is not
                        // attached.
                        View addIterationView = getAddIterationView(context);

                        // The add button follows only the last instance and only while the count
                        // is under maxOccurrences. Example: maxOccurrences 3 with instances 1 and
                        // 2 attaches it after instance 2; with three instances none is attached.
                        boolean diplayAddLayout = nInstance < maxOccurrences && nInstance == getIterationCount();

                        addIterationView.findViewById(R.id.add_btn).setVisibility(diplayAddLayout ? View.VISIBLE : View.GONE);

                        if (diplayAddLayout) {
                            groupLayout.addView(addIterationView);
                        }
                    }

                    // trashView is assigned inside getView, which has already run for this
                    // instance above.
                    instance.trashView.setVisibility(showTrash ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    private void setTitleForInstance(String groupTitle, GroupInstance instance) {
        //TODO implementare il titolo ripetibile
    }

    /**
     * Cached so the same header, and the title set on it, survive every rebuild.
     */
    private View getHeaderView(Context context) {
        if (headerView == null) {
            headerView = View.inflate(context, R.layout.group_layout_header, null);
        }
        return headerView;
    }

    /**
     * Needs headerView to be inflated first; an empty title hides the text view instead of showing
     * a blank line.
     */
    private void setTitle(String title) {

        TextView titleView = headerView.findViewById(R.id.title);
        if (title.equals("")) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    private View getAddIterationView(final Context context) {

        View addGroupLayout = View.inflate(context, R.layout.group_layout_add_view_button, null);
        Button addButton = addGroupLayout.findViewById(R.id.add_btn);

        // Each click adds exactly one instance numbered after the current ones and redraws with
        // the captured context.
        addButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        enqueueGroupInstance(context);
                        invalidateGroupView(context);
                    }
                }
        );

        return addGroupLayout;
    }

    /**
     * The last remaining instance is never removed, whatever minOccurrences says.
     */
    private void removeGroupView(int instanceId) {

        // Ci deve essere sempre almeno una istanza, anche se non ripetibile
        if (groupInstances.size() > 1) {
            if (groupInstances.containsKey(instanceId))
                groupInstances.remove(instanceId);
        }
    }

    private void enqueueGroupInstance(Context context) {

        // The new instance takes number size + 1, which relies on keys 1 to size already being in
        // use.
        final GroupInstance instance = GroupInstance.createInstance(context, groupInstances.size() + 1, new OnInstanceDeleteListener() {

            @Override
            public void onGroupInstanceDelete(Context context, GroupInstance instance) {
                // Rimuovo questa GroupInstance dalla lista e rinuemero quelle successive
                removeGroupView(instance.instanceNumber);
                // Later instances shift down by one to close the gap. Example: with instances 1,
                // 2, 3, deleting 2 leaves size 2, so the loop visits only key 3 and moves it to
                // key 2. If the removal was refused, no higher keys exist and nothing moves.
                int lastInstanceOrder = groupInstances.size() + 1;
                for (int i = instance.instanceNumber + 1; i <= lastInstanceOrder; i++) {
                    GroupInstance tmp = groupInstances.remove(i);
                    if (tmp != null) {
                        tmp.instanceNumber = i - 1;
                        groupInstances.put(tmp.instanceNumber, tmp);
                    }
                }
                invalidateGroupView(context);
            }
        });

        // Questions are ordered by ascending getOrder, and each instance gets its own clone of
        // every template so instances hold separate answers.
        List<DynamicQuestion> listQuestions = new ArrayList<>(questions.values());
        Collections.sort(listQuestions, new Comparator<DynamicQuestion>() {
            @Override
            public int compare(DynamicQuestion o1, DynamicQuestion o2) {
                return o1.getOrder() - o2.getOrder();
            }
        });

        for (DynamicQuestion question : listQuestions) {
            DynamicQuestion cloned = question.cloneQuestion();

            // A template whose clone is null is left out of this instance.
            if (cloned != null) {
                instance.sortedQuestions.add(cloned);
            }
        }

        groupInstances.put(instance.instanceNumber, instance);
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public UUID getUUID() {
        return groupId;
    }

    /**
     * While visible the group counts as one child, itself, however many instances or questions it
     * holds.
     */
    @Override
    public int getVisibleChildrenCount() {
        return isVisible() ? 1 : 0;
    }

    @Override
    public IDynamicObject getChildrenAt(int pos) {
        return this;
    }

    @Override
    public boolean isChildrenVisible(int pos) {
        return isVisible;
    }

    @Override
    public View getPage(int pageNumber, int startPoint, int endPoint, Context context) {
        return getDynamicView(context, false);
    }

    @Override
    public int getNumberOfVisibleObjectInPage(int pageNumber, int pageSize) {
        return getVisibleChildrenCount();
    }

    @Override
    public int getChildrenCount() {
        return 1;
    }

    @Override
    public boolean isLastLevelObject() {
        return false;
    }

    @Override
    public VisibilityDependencies getVisibilityDependency() {
        return visibilityDependencies;
    }

    @Override
    public void recalcVisibilityFromDependencies() {

        // fixme - passare il cambiamento alla question (anche per forceVisibilityDependenciesRecalc)
        isVisible = visibilityDependencies.isVisible();
        // Hiding clears the answers of every instance so hidden questions keep no values.
        if (!isVisible) {
            resetValue();
        }

        if (groupLayout != null)
            groupLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityChanged();
        }
    }

    @Override
    public void forceVisibilityDependenciesRecalc() {
        if (visibilityDependencies != null) {

            // Each dependency receives the current value and type of its referenced question from
            // the parent form, flagged as a list when the value is a List, so setParentForm must
            // have been called first.
            for (UUID uuid : visibilityDependencies.getDependenciesUUID()) {
                Object value = parentForm.getValueOfQuestion(uuid);
                int type = parentForm.getTypeOfQuestion(uuid);

                visibilityDependencies.setDependencyReferenceValue(uuid,value instanceof List, value, type);
            }

            isVisible = visibilityDependencies.isVisible();
            if (!isVisible) {
                resetValue();
            }

            if (groupLayout != null) {
                groupLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }

            if (onVisibilityChangedListener != null) {
                onVisibilityChangedListener.onVisibilityChanged();
            }
        }
    }

    @Override
    public void resetValue() {
        if (groupInstances != null) {
            for (GroupInstance instance : groupInstances.values()) {
                instance.resetValue();
            }
        }
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public void setVisible(boolean visible) {
        isVisible = visible;

        for (DynamicQuestion q : questions.values())
            q.setVisible(visible);

        for (GroupInstance groupInstance : groupInstances.values())
            for (DynamicQuestion q : groupInstance.sortedQuestions)
                q.setVisible(visible);
    }

    @Override
    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        onVisibilityChangedListener = listener;
    }

    public void addQuestionToGroup(DynamicQuestion question) {
        // Each added question is flagged as nested; one whose UUID is already present replaces the
        // earlier template, and only instances created afterwards receive a clone of it.
        question.setInNestedAnswer(true);
        questions.put(question.getUUID(), question);
    }

    public UUID getSectionID() {
        return this.sectionID;
    }

    public int getIterationCount() {
        return this.groupInstances.size();
    }

    public void setAnswer(DynamicGroupAnswer tempAnswer, Context context) {

        // Existing instances are discarded and rebuilt, and max(count, 1) keeps at least one even
        // for an empty answer. Example: an answer with three instances yields keys 1, 2 and 3, a
        // redraw, then each key filled from the answer's instance of the same number.
        groupInstances.clear();

        for (int instaceNum = 0; instaceNum < Math.max(tempAnswer.getInstancesCount(), 1); instaceNum++) {
            enqueueGroupInstance(context);
        }
        invalidateGroupView(context);

        for (int instanceNo = 0; instanceNo < tempAnswer.getInstancesCount(); instanceNo++) {

            setGroupInstanceFromAnswer(tempAnswer, instanceNo + 1, context);
        }
    }

    private void setGroupInstanceFromAnswer(DynamicGroupAnswer tempAnswer, int instanceNumber, Context context) {
        GroupInstance instance = groupInstances.get(instanceNumber);
        List<DynamicQuestionAnswer> answerList = tempAnswer.getQuestionAnswers(instanceNumber);

        // For each question the first answer with the same question id is applied; questions with
        // no matching answer are left as created.
        for (int i = 0; i < instance.sortedQuestions.size(); i++) {
            for (int j = 0; j < answerList.size(); j++) {

                if (answerList.get(j).getQuestionId().equals(instance.sortedQuestions.get(i).getUUID())) {
                    instance.sortedQuestions.get(i).setAnswer(answerList.get(j), context);
                    break;
                }
            }
        }

    }

    public boolean validate(errorInfo errorInfo) {
        boolean result = true;

        // &= does not short-circuit, so every question in every instance is validated and can add
        // its error to errorInfo even after one has failed.
        for (GroupInstance gi : groupInstances.values()) {
            for (DynamicQuestion question : gi.sortedQuestions) {
                result &= question.validate(errorInfo);
            }
        }

        return result;
    }

    public void fillAnswer(DynamicGroupAnswer groupAnswer) {
        groupAnswer.setGroupID(groupId);

        for (GroupInstance gi : groupInstances.values()) {

            List<DynamicQuestionAnswer> listGroupInstanceAnswers = new ArrayList<>();

            for (DynamicQuestion question : gi.sortedQuestions) {

                // A new answer object is made for every question, but only questions reporting
                // isInAnswer are added; each instance's list is stored under its instance number.
                DynamicQuestionAnswer questionAnswer = groupAnswer.getFormOwner().createNewAnswer();

                if (question.isInAnswer()) {
                    question.fillAnswer(questionAnswer);
                    listGroupInstanceAnswers.add(questionAnswer);
                }
            }

            groupAnswer.addInstance(gi.instanceNumber, listGroupInstanceAnswers);
        }

    }

    public void fillValidatedAnswer(DynamicGroupAnswer groupAnswer, errorInfo errorInfo) {
        groupAnswer.setGroupID(groupId);

        for (GroupInstance gi : groupInstances.values()) {

            List<DynamicQuestionAnswer> listGroupInstanceAnswers = new ArrayList<>();

            // Unlike fillAnswer, every question's answer is included here, each filled through
            // fillValidatedAnswer.
            for (DynamicQuestion question : gi.sortedQuestions) {
                DynamicQuestionAnswer questionAnswer = groupAnswer.getFormOwner().createNewAnswer();
                question.fillValidatedAnswer(questionAnswer, errorInfo);
                listGroupInstanceAnswers.add(questionAnswer);
            }

            groupAnswer.addInstance(gi.instanceNumber, listGroupInstanceAnswers);
        }
    }

    @Override
    public boolean hasCurrentValue() {

        boolean result = false;

        if (groupInstances != null) {
            for (GroupInstance instance : groupInstances.values()) {

                for (DynamicQuestion question : instance.sortedQuestions) {
                    // Static and hidden questions are ignored. The break leaves only the inner
                    // loop, but once result is true |= keeps it true, so any single instance with
                    // a value makes the method return true.
                    if (!question.isStatic() && question.isVisible()) {
                        result |= question.hasCurrentValue();
                        if (result) {
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    public boolean isRequired() {
        // Looks at the templates, so the group is required when any template question is, however
        // many instances exist.
        for (DynamicQuestion question : questions.values()) {
            if (question.isRequired())
                return true;
        }
        return false;
    }

    @Override
    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public int getNumberForCounter() {
        return isVisible ? 1 : 0;
    }

    /**
     * Identity is the group UUID from the JSON, so groupId must be set before hashing or
     * comparing.
     */
    @Override
    public int hashCode() {
        return groupId.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof DynamicGroup) && groupId.equals(((DynamicGroup) obj).groupId);
    }

    /**
     * One numbered copy of the group's questions with its own view, title and trash control.
     */
    private static class GroupInstance {

        private Context context;
        private int instanceNumber;
        private ViewGroup instanceView;
        private TextView titleView;
        private ImageView trashView;
        private OnInstanceDeleteListener onInstanceDeleteListener;
        private List<DynamicQuestion> sortedQuestions = new ArrayList<>();

        /**
         * No views are built here; getView creates them on its first call.
         */
        static GroupInstance createInstance(Context context, int instanceNumber, OnInstanceDeleteListener onInstanceDeleteListener) {

            GroupInstance instance = new GroupInstance();
            instance.context = context;
            instance.instanceNumber = instanceNumber;
            instance.onInstanceDeleteListener = onInstanceDeleteListener;

            return instance;
        }

        public View getView() {

            // Inflated and wired once; the trash click hands this instance to the delete listener
            // so the group can remove and renumber it.
            if (instanceView == null) {
                instanceView = (ViewGroup) View.inflate(context, R.layout.group_layout_instance, null);

                titleView = instanceView.findViewById(R.id.group_instance_title);

                trashView = instanceView.findViewById(R.id.group_instance_item_trash);
                trashView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (onInstanceDeleteListener != null) {
                                    onInstanceDeleteListener.onGroupInstanceDelete(view.getContext(), GroupInstance.this);
                                }
                            }
                        }
                );
            }

            // Header and separator are looked up before removeAllViews, because once detached they
            // can no longer be found through the layout; the rebuild then places them first and
            // last around the question views.
            View header = instanceView.findViewById(R.id.group_instance_header);
            View separator = instanceView.findViewById(R.id.separator);

            instanceView.removeAllViews();

            instanceView.addView(header);
            for (DynamicQuestion question : sortedQuestions) {
                View questionView = question.getDynamicView(context, false);
                instanceView.addView(questionView);
            }
            instanceView.addView(separator);

            return instanceView;
        }

        public void resetValue() {
            for (DynamicQuestion question : sortedQuestions) {
                // Questi call non triggerano il recall a resetValue del GroupLayout (proprietario)
                question.resetValue();
            }
        }
    }

    /**
     * Callback the group supplies to each instance so that removal and renumbering stay inside
     * DynamicGroup.
     */
    interface OnInstanceDeleteListener {

        void onGroupInstanceDelete(Context context, GroupInstance instance);

    }
}
