package com.renvalor.hrobjects.operations;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrinterfaces.operations.IStep;
import com.renvalor.hrinterfaces.operations.IStepObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One change of the planning inside an operation. It is built up with sources (the objects it acts
 * on) and targets (the objects it creates, or the employee-dates a copy or a move goes to); apply
 * writes the change and records the objects it added and removed, rollback undoes it. Options are
 * the questions the step asks before it can go on. An applied step is stored, with its objects and
 * options as JSON in payload, so that its operation can be sent to the web service.
 */
public abstract class Step extends StepDao implements IStep
{
    /**
     * These keys are shared by the stored payload, the web service values and the web service
     * answer.
     */
    public static final String js_sources = "sources";
    public static final String js_targets = "targets";
    public static final String js_step_targets = "step_targets";
    public static final String js_options = "options";
    /**
     * Web service action of each step type, by type code.
     */
    private static final String[] ws_actions = {"", "move", "delete", "copy", "create", "update", "create", "create"};

    /**
     * This can be null; store then writes the step row alone.
     */
    protected Operation father;
    protected List<IStepObject> sources = new ArrayList<> ();
    protected List<IStepObject> targets = new ArrayList<> ();
    protected List<IHREmployeeDateIdent> step_targets = new ArrayList<> ();
    /**
     * Both lists are cleared at the start of every apply, reapply and rollback, so they describe
     * the last run only.
     */
    protected List<IStepObject> objects_added = new ArrayList<> ();
    protected List<IStepObject> objects_removed = new ArrayList<> ();
    protected List<StepOption> options = new ArrayList<> ();

    @Override
    public Operation getFather ()
    {
        return father;
    }

    //region Sources and targets
    public List<IStepObject> getSources () { return sources; }

    public boolean hasSources () { return !sources.isEmpty (); }

    public void addSource (IStepObject source)
    {
        // Sources are unique by equals; the protected addTarget for objects below accepts
        // duplicates.
        if (!sources.contains (source))
            sources.add (source);
    }

    public boolean removeSource (IStepObject source) { return sources.remove (source); }

    /**
     * The target objects: those created by the step, or to be created by it.
     */
    public List<IStepObject> getResults () { return targets; }

    /**
     * This overload is protected and allows duplicates, while the public one for employee-dates
     * does not.
     */
    protected void addTarget (IStepObject target) { targets.add (target); }

    protected void removeTarget (IStepObject target) { targets.remove (target); }

    protected void clearTargets () { targets.clear (); }

    /**
     * The employee-dates that a copy or a move goes to.
     */
    public List<IHREmployeeDateIdent> getTargets () { return step_targets; }

    public void addTarget (IHREmployeeDateIdent target)
    {
        if (!step_targets.contains (target))
            step_targets.add (target);
    }

    public boolean removeTarget (IHREmployeeDateIdent target) { return step_targets.remove (target); }

    public void removeAllTargets () { step_targets.clear (); }

    /**
     * Objects written by the last apply or rollback.
     */
    public List<IStepObject> getAddedObjects () { return objects_added; }

    /**
     * Objects deleted by the last apply or rollback.
     */
    public List<IStepObject> getRemovedObjects () { return objects_removed; }
    //endregion

    //region Options
    /**
     * Replaces an option with the same tag.
     */
    public void addOption (StepOption option)
    {
        // Removing null when no option has the tag is a no-op. The new option always goes to the
        // end of the list.
        options.remove (getOption (option.getOptionTag ()));
        options.add (option);
    }

    public StepOption getOption (String tag)
    {
        for (StepOption option : options) {
            if (option.getOptionTag ().equals (tag))
                return option;
        }
        return null;
    }

    /**
     * Enabled options still waiting for an answer.
     */
    public List<StepOption> getPendingOptions ()
    {
        List<StepOption> result = new ArrayList<> ();
        for (StepOption option : options) {
            // A disabled option is never pending, even when it has no answer.
            if (option.isEnabled () && !option.isAnswered ())
                result.add (option);
        }
        return result;
    }

    public boolean hasPendingOptions () { return !getPendingOptions ().isEmpty (); }

    /**
     * Adds the options that the web service asks for in its answer about this step.
     */
    public void processWebServiceOptions (JSONObject answer, errorInfo error_info)
    {
        try {
            // A missing options key adds nothing. On a JSONException, the options read before the
            // bad item stay added.
            if (answer.has (js_options))
                readOptions (answer.getJSONArray (js_options));
        }
        catch (JSONException ex) {
            error_info.addError (ex);
        }
    }

    private void readOptions (JSONArray array) throws JSONException
    {
        for (int i = 0; i < array.length (); i++) {
            StepOption option = StepOption.buildFromJson (array.getJSONObject (i));
            if (option != null)
                addOption (option);
        }
    }

    /**
     * Marks the step as checked and ready to be sent.
     */
    public void setValidationSuccess ()
    {
        // This only sets the field; the row keeps its old status until it is stored again.
        step_status = STEP_STATUS_PENDING;
    }
    //endregion

    //region Apply, reapply, rollback
    @Override
    public boolean canApply (errorInfo err) { return err.isAllOk (); }

    @Override
    public boolean canRollback (errorInfo err) { return err.isAllOk (); }

    /**
     * Writes the change and, when it succeeds, stores the step and its operation.
     */
    @Override
    public boolean apply (errorInfo err)
    {
        objects_added.clear ();
        objects_removed.clear ();
        // The order matters. err is checked again because execute_apply can return true after
        // adding errors, and store runs only after a clean change.
        return canApply (err) && execute_apply (err) && err.isAllOk () && store (err);
    }

    /**
     * Writes the change again, for a step that the web service did not carry out.
     */
    @Override
    public boolean reapply (errorInfo err)
    {
        objects_added.clear ();
        objects_removed.clear ();
        return canApply (err) && execute_reapply (err) && err.isAllOk () && store (err);
    }

    /**
     * Undoes the change written by apply; the step row is deleted by whoever drops the step.
     */
    @Override
    public boolean rollback (errorInfo err)
    {
        objects_added.clear ();
        objects_removed.clear ();
        // Unlike apply, rollback stores neither the step nor the operation.
        return canRollback (err) && execute_rollback (err) && err.isAllOk ();
    }

    protected abstract boolean execute_apply (errorInfo err);

    protected abstract boolean execute_rollback (errorInfo err);

    protected boolean execute_reapply (errorInfo err) { return execute_apply (err); }

    private boolean store (errorInfo err)
    {
        try {
            // A serialization failure is recorded in err, which also skips both writes below.
            serializePayload ();
        }
        catch (JSONException ex) {
            err.addError (ex);
        }
        // The operation row is written before the step row.
        if (err.isAllOk () && father != null)
            father.doReplace (err);
        if (err.isAllOk ())
            doReplace (err);
        return err.isAllOk ();
    }

    /**
     * Copies the objects and options of clone into this step, which is still empty.
     */
    public void cloneValues (Step clone)
    {
        // Only the references are copied, so both steps share the same source, target and option
        // objects.
        sources.addAll (clone.sources);
        targets.addAll (clone.targets);
        step_targets.addAll (clone.step_targets);
        options.addAll (clone.options);
    }
    //endregion

    //region Payload
    public void serializePayload () throws JSONException
    {
        JSONObject json = new JSONObject ();
        json.put (js_sources, objectsToJson (sources));
        json.put (js_targets, objectsToJson (targets));
        JSONArray dates = new JSONArray ();
        for (IHREmployeeDateIdent date : step_targets)
            dates.put (date.toJson ());
        json.put (js_step_targets, dates);
        JSONArray jsOptions = new JSONArray ();
        for (StepOption option : options)
            jsOptions.put (option.toJson ());
        json.put (js_options, jsOptions);
        payload = json.toString ();
    }

    private static JSONArray objectsToJson (List<IStepObject> objects) throws JSONException
    {
        JSONArray array = new JSONArray ();
        for (IStepObject object : objects)
            array.put (new JSONObject ().put ("type", object.getStepObjectType ()).put ("item", object.toJson ()));
        return array;
    }

    protected void deserializePayload () throws JSONException
    {
        // An empty payload leaves the lists untouched. Otherwise the lists are appended to and not
        // cleared, so a second call duplicates their entries.
        if (StringUtilities.isEmpty (payload))
            return;
        JSONObject json = new JSONObject (payload);
        // getJSONArray throws when a key is missing, so a payload needs all four keys.
        objectsFromJson (json.getJSONArray (js_sources), sources);
        objectsFromJson (json.getJSONArray (js_targets), targets);
        JSONArray dates = json.getJSONArray (js_step_targets);
        for (int i = 0; i < dates.length (); i++)
            step_targets.add (HREmployeeDateIdent.buildFromJSON (JSONObjectExt.getCopy (dates.getJSONObject (i))));
        readOptions (json.getJSONArray (js_options));
    }

    private static void objectsFromJson (JSONArray array, List<IStepObject> objects) throws JSONException
    {
        for (int i = 0; i < array.length (); i++) {
            JSONObject json = array.getJSONObject (i);
            IStepObject object = StepObjectsFactory.createObject (json.getInt ("type")).fromJson (json.getJSONObject ("item"));
            // Objects whose fromJson gives null are dropped. Every kept object has
            // fillCalculatedFields run before it is listed.
            if (object != null) {
                object.fillCalculatedFields ();
                objects.add (object);
            }
        }
    }
    //endregion

    //region Web service
    /**
     * The step as sent to the web service: its sources and targets grouped by their array tag, and
     * the answered options.
     */
    public JSONObjectExt toWebServiceValues () throws JSONException
    {
        JSONObjectExt result = new JSONObjectExt ();
        result.put ("local_type", step_type);
        result.put ("transaction_uid", trans_uuid);
        // step_type indexes ws_actions, for example 3 gives "copy", and types 4, 6 and 7 all give
        // "create". A type outside 0..7 throws ArrayIndexOutOfBoundsException.
        result.put ("action", ws_actions[step_type]);
        JSONObject jsSources = new JSONObject ();
        for (IStepObject source : sources)
            putWebServiceValue (jsSources, source.getJSONArrayTag (), source.stepSourceToWebServiceValues ());
        result.put (js_sources, jsSources);
        JSONObject jsTargets = new JSONObject ();
        for (IStepObject target : targets)
            putWebServiceValue (jsTargets, target.getJSONArrayTag (), target.stepTargetToWebServiceValues ());
        result.put (js_targets, jsTargets);
        JSONArray jsOptions = new JSONArray ();
        for (StepOption option : options) {
            // Only enabled, answered options are sent; the stored payload keeps them all.
            if (option.isEnabled () && option.isAnswered ())
                jsOptions.put (option.toJson ());
        }
        result.put (js_options, jsOptions);
        return result;
    }

    private static void putWebServiceValue (JSONObject json, String tag, JSONObject value) throws JSONException
    {
        if (value != null) {
            // The array is created at the first value of a tag, so two sources with the same tag
            // end up in one array of two. Null values add no tag at all.
            if (!json.has (tag))
                json.put (tag, new JSONArray ());
            json.getJSONArray (tag).put (value);
        }
    }

    /**
     * Rebuilds the step from the values made by toWebServiceValues, taking the current CRC of each
     * object from the database.
     */
    public void refreshItemsCrc (JSONObject json) throws JSONException
    {
        // This appends to the current sources and targets; options with an existing tag replace
        // the old ones.
        trans_uuid = json.getString ("transaction_uid");
        buildSourcesFromJson (json.getJSONObject (js_sources));
        buildTargetsFromJson (json.getJSONObject (js_targets));
        readOptions (json.getJSONArray (js_options));
    }

    protected abstract void buildSourcesFromJson (JSONObject json) throws JSONException;

    protected abstract void buildTargetsFromJson (JSONObject json) throws JSONException;

    protected void refreshSourceStepObjectCrc (IStepObject object, JSONObject json) throws JSONException
    {
        object.fromWebServiceSourcePayload (json);
        // The CRC is refreshed after the payload has set the object's identity, so it is taken
        // from the stored row of that object.
        object.refreshCrc ();
        sources.add (object);
    }

    protected void refreshTargetStepObjectCrc (IStepObject object, JSONObject json) throws JSONException
    {
        object.fromWebServiceTargetPayload (json);
        object.refreshCrc ();
        targets.add (object);
    }
    //endregion
}
