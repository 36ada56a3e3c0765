/*
 * Stores one row of app_trans_operations together with its child Step rows, a parsed parameter
 * object, and summary status checks over those steps. New operations come from the static
 * createOperation methods, which pick a fresh row_uuid and an oper_nr from the table's current
 * maximum. Steps are added with addStep, which numbers them through the shared maxStepRowNr.
 * Loaded operations come from the static query methods: each row read is then filled by loadSteps
 * and loadParameters. toWebServiceValues sends the parameters plus only status-1 steps, and
 * isServiceQueued caches one lookup in the service queue.
 */
package com.renvalor.hrobjects.operations;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.sync.IQueuableObject;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.operations.IOperation;
import com.renvalor.hrinterfaces.operations.IOperationParameter;
import com.renvalor.hrinterfaces.operations.IStep;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is one table row (primary key row_uuid). The DbDao overrides below bind and read
 * the six columns in one fixed order.
 */
public class Operation extends DbDao implements IOperation, IQueuableObject
{
    //region Fields of table model
    protected String row_uuid;
    protected int user_id;
    protected int oper_nr;
    protected int oper_type;
    protected IHRDateTime ref_datetime;
    protected String oper_parameters;
    //endregion

    //region Simple types and entities

    /**
     * JSON key for the array of steps
     */
    public static final String js_operations_array = "actions";

    /**
     * Filled from the oper_parameters JSON by loadParameters and written back into it by
     * serializeParameters.
     */
    protected IOperationParameter parameter_obj;
    /**
     * Child steps in memory; loadSteps replaces the whole list, while addStep and
     * refreshStepItemsCrc append to it.
     */
    protected List<Step> steps = new ArrayList<> ();
    /**
     * Highest step row_nr handed out so far; it is only raised, except by loadSteps, which resets
     * it to 0.
     */
    protected int maxStepRowNr = 0;
    /**
     * Cached result of the queue lookup; it is meaningful only once service_checked is true.
     */
    protected boolean service_queued;
    protected boolean service_checked = false;
    private OperationStepObserver operationStepObserver;

    public String getRowUuid ()
    {
        return row_uuid;
    }

    public void setRowUuid (String row_uuid)
    {
        this.row_uuid = row_uuid;
    }

    public int getUserId ()
    {
        return user_id;
    }

    public void setUserId (int user_id)
    {
        this.user_id = user_id;
    }

    public int getOperNr ()
    {
        return oper_nr;
    }

    public void setOperNr (int oper_nr)
    {
        this.oper_nr = oper_nr;
    }

    @Override
    public int getOperType ()
    {
        return oper_type;
    }

    public void setOperType (int oper_type)
    {
        this.oper_type = oper_type;
    }

    public IHRDateTime getRefDatetime ()
    {
        return ref_datetime;
    }

    public void setRefDatetime (IHRDateTime ref_datetime)
    {
        this.ref_datetime = ref_datetime;
    }

    public String getOperParameters ()
    {
        return oper_parameters;
    }

    public void setOperParameters (String oper_parameters)
    {
        this.oper_parameters = oper_parameters;
    }

    public List<Step> getSteps ()
    {return steps;}

    /**
     * True only when every step has status 1 and the operation is not already queued; with no
     * steps, only the queue check decides.
     */
    @Override
    public boolean statusCanSend ()
    {
        boolean result;

        result = true;
        boolean allPending = true;
        for (IStep step : steps) {
            // Once allPending turns false it stays false, so statuses 1,3,1 give false.
            if (!allPending || step.getStepStatus () != 1) {
                allPending = false;
            }
        }
        result = allPending;

        // The queue lookup runs at most once per instance; after that the cached flag is used.
        result = result && !isServiceQueued ();
        return result;
    }

    /**
     * True when some step has status 2 and no step has status 4; statuses 2,4 give false, statuses
     * 2,3 give true.
     */
    @Override
    public boolean statusOptionsPending ()
    {
        boolean result;

        result = false;
        boolean anyErr = false;
        for (IStep step : steps) {
            if (!anyErr && step.getStepStatus () == 2) {
                anyErr = true;
            }
        }
        result = anyErr && !statusErrors ();

        return result;
    }

    /**
     * True as soon as any step has status 4; the loop still visits the remaining steps.
     */
    @Override
    public boolean statusErrors ()
    {
        boolean result;

        result = false;
        for (IStep step : steps) {
            if (!result && step.getStepStatus () == 4) {
                result = true;
            }
        }

        return result;
    }

    /**
     * True only if every step has status 3, so an operation with no steps also counts as finished.
     */
    @Override
    public boolean statusFinished ()
    {
        boolean result;

        result = true;
        for (IStep step : steps) {
            if (!result || step.getStepStatus () != 3) {
                result = false;
            }
        }
        return result;
    }

    /**
     * True when at least one step has status 5.
     */
    public boolean statusNotExecuted(){
        boolean notExecuted = false;
        for (IStep step : steps) {
            if (!notExecuted && step.getStepStatus() == 5) {
                notExecuted = true;
            }
        }
        return notExecuted;
    }

    //endregion

    //region Read and write DB

    //region DbDao Abstract methods

    @Override
    protected boolean bindAllColumns (DbStatement stmt, errorInfo error_info)
    {
        stmt
                .bind (row_uuid, 1, error_info)
                .bind (user_id, 2, error_info)
                .bind (oper_nr, 3, error_info)
                .bind (oper_type, 4, error_info)
                .bind (ref_datetime, 5, error_info)
                .bind (oper_parameters, 6, error_info);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey (DbStatement stmt, errorInfo error_info)
    {
        stmt
                .bind (row_uuid, 1, error_info);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate (DbStatement stmt, errorInfo error_info)
    {
        // row_uuid is bound last (position 6) because the update string puts it in the where
        // clause after the five set columns.
        stmt
                .bind (user_id, 1, error_info)
                .bind (oper_nr, 2, error_info)
                .bind (oper_type, 3, error_info)
                .bind (ref_datetime, 4, error_info)
                .bind (oper_parameters, 5, error_info)
                .bind (row_uuid, 6, error_info);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey (DbBaseQuery query, errorInfo error_info)
    {
        // Query parameters here are indexed from 0, unlike the statement binds above, which start
        // at 1.
        query
                .setParameter (row_uuid, 0);
        return true;
    }

    @Override
    protected void getDbValues (DbBaseQuery query)
    {
        // Columns are read in the order of the select strings; row_uuid is trimmed as it is read.
        int index = 0;
        row_uuid = query.getValue (index++, row_uuid).trim ();
        user_id = query.getValue (index++, user_id);
        oper_nr = query.getValue (index++, oper_nr);
        oper_type = query.getValue (index++, oper_type);
        ref_datetime = query.getValue (index++, ref_datetime);
        oper_parameters = query.getValue (index++, oper_parameters);
    }

    @Override
    public DbDao factoryNew ()
    {
        return new Operation ();
    }

    /**
     * Resets the non-key columns; ref_datetime becomes HRDateTime.zero() rather than null.
     * row_uuid is not touched here.
     */
    @Override
    public void emptyValues ()
    {
        super.emptyValues ();

        user_id = 0;
        oper_nr = 0;
        oper_type = 0;
        ref_datetime = HRDateTime.zero();
        oper_parameters = "";
    }

    @Override
    public String getOperationDescription (Context ctx)
    {
        List<String> stepsTypes = new ArrayList<> ();
        if (steps != null)
        {
            for (IStep step:steps)
            {
                String stepCaption = null;
                switch (step.getStepType ())
                {
                    case 1: {
                        stepCaption = ctx.getString (R.string.planning_step_move);
                        break;
                    }
                    case 2: {
                        stepCaption = ctx.getString (R.string.planning_step_delete);
                        break;
                    }
                    case 3: {
                        stepCaption = ctx.getString (R.string.planning_step_copy);
                        break;
                    }
                    case 4: {
                        stepCaption = ctx.getString (R.string.planning_step_create_activity);
                        break;
                    }
                    case 5: {
                        stepCaption = ctx.getString (R.string.planning_step_update_activity);
                        break;
                    }
                    case 6: {
                        stepCaption = ctx.getString (R.string.planning_step_create_shift);
                        break;
                    }
                    case 7: {
                        stepCaption = ctx.getString (R.string.planning_step_create_justification);
                        break;
                    }
                }
                if (stepCaption != null)
                    stepsTypes.add (stepCaption);
            }
        }
        return StringUtilities.join (" - ", stepsTypes);
    }

    //endregion

    //region Steps
    public int getStepsCount ()
    {
        int result = 0;

        result = steps.size ();

        return result;
    }

    public void addStep (Step step)
    {
        // Overwrites the step's key, numbering and state. Status -1 is none of the values the
        // status checks test for, so the new step makes statusCanSend and statusFinished false and
        // is left out of toWebServiceValues until its status changes.
        step.SetKeyForParent (this);
        step.row_nr = getNextStepRowNr ();
        step.trans_uuid = UUIDUtils.getRandomUniqueIdentifier ();
        step.payload = "";
        step.step_status = -1;
        step.infos = "";
        step.has_warnings = false;
        step.has_errors = false;
        step.father = this;

        steps.add (step);
        if (operationStepObserver != null) {
            operationStepObserver.onStepAdded (this, step);
        }
    }

    public boolean removeStep (Step step)
    {
        boolean result = false;

        // The index is taken before removal so the observer gets the step's former position in the
        // list.
        int index = -1;
        boolean isOkList = steps != null;
        if (isOkList) index = steps.indexOf (step);
        result = isOkList && steps.remove (step);

        if (result && operationStepObserver != null) {
            operationStepObserver.onStepRemoved (this, step, index);
        }

        return result;
    }

    /**
     * If no steps are in memory they are loaded first, so the child rows are deleted too. Every
     * step delete is attempted even after a failure, and the result reflects all errors in
     * error_info, including any present before the call.
     */
    public boolean doDeleteOperationAndSteps (errorInfo error_info)
    {
        boolean result;

        if (steps == null || steps.isEmpty ()) {
            loadSteps (error_info);
        }
        for (Step step : steps) {
            step.doDelete (error_info);
        }
        doDelete (error_info);
        result = error_info.isAllOk ();

        return result;
    }

    //endregion

    //region Static creation
    protected static int getLastOperationRowNr (errorInfo error_info)
    {
        // Returns max(oper_nr)+1, or 1 on an empty table; returns 0 if the select fails. For
        // example, a maximum of 2345 gives 2346.
        int result = 0;

        String qryStmt = "select coalesce(max(oper_nr),0)+1 as nr from " + Operation.getTableNameSTATIC ();
        DbSelect pendingSelect = DbContext.get ().createSelect ();
        pendingSelect.setSqlString (qryStmt);
        if (pendingSelect.select (error_info) && error_info.isAllOk ()) {
            result = pendingSelect.getValue (0, 0);
        }
        pendingSelect.close (error_info);

        return result;
    }

    private static Operation createOperation (int oper_type, int oper_nr, int user_id)
    {
        // Starts from emptyValues, then sets a new row_uuid, the current time and a parameter
        // object from the type factory. No steps are copied or created.
        Operation result = new Operation ();

        result.emptyValues ();

        result.row_uuid = UUIDUtils.getRandomUniqueIdentifier ();
        result.user_id = user_id;
        result.oper_type = oper_type;
        result.ref_datetime = HRDateTime.now();
        result.oper_nr = oper_nr;
        result.parameter_obj = OperationParameter.createObjectByOperationType (oper_type);

        return result;
    }

    public static Operation createOperation (Operation operation)
    {
        Operation result = null;

        // Keeps the source's type and user and takes the next number; the source's steps and
        // parameters are not carried over.
        result = createOperation (operation.oper_type, operation.oper_nr + 1, operation.user_id);

        return result;
    }

    public static Operation createOperation (int user_id, int oper_type)
    {
        Operation result = null;

        errorInfo error_info = new errorInfo ();
        // Next operation number starts from the following block of 1000
        int oper_nr = (getLastOperationRowNr (error_info) / 1000) * 1000 + 1000;
        result = createOperation (oper_type, oper_nr, user_id);

        return result;
    }

    public void setOperationStepObserver (OperationStepObserver observer)
    {
        operationStepObserver = observer;
    }

    /**
     * Raises maxStepRowNr to the highest row_nr in the list, then increments it. Rows 1, 2, 5 give
     * 6; if that step is removed, the next call still gives 7, because the maximum is kept.
     */
    public int getNextStepRowNr ()
    {
        int result = 0;
        for (Step step : steps) {
            maxStepRowNr = Math.max (maxStepRowNr, step.row_nr);
        }
        result = ++maxStepRowNr;
        return result;
    }
    //endregion

    //region Web service
    public JSONObjectExt toWebServiceValues () throws JSONException
    {
        JSONObjectExt result = null;

        if (parameter_obj != null) {
            result = parameter_obj.toWebServiceValues ();
        }
        else {
            result = new JSONObjectExt ();
        }
        JSONArray action_array = new JSONArray ();
        for (Step step : steps) {
            if (step.getStepStatus () == 1) {
                action_array.put (step.toWebServiceValues ());
            }
        }
        result.put (js_operations_array, action_array);

        return result;
    }

    /**
     * Builds a new Step for each entry of the "actions" array, typed by "local_type", and appends
     * it to the existing list without assigning a row number. A JSON error stops the loop, and the
     * steps already added stay in the list.
     */
    public void refreshStepItemsCrc (JSONObjectExt json_values)
    {
        JSONArray operations;

        try {
            operations = json_values.getJSONArray ("actions");
            for (int n = 0; n < operations.length (); n++) {
                Step step;
                JSONObject obj = operations.getJSONObject (n);
                step = StepsFactory.createStep (obj.getInt ("local_type"));

                step.father = this;
                step.SetKeyForParent(this);
                step.setValidationSuccess ();
                step.refreshItemsCrc (obj);

                steps.add (step);
            }
        }
        catch (JSONException ex) {}
    }

    public void loadSteps (errorInfo error_info)
    {
        // Clearing the list and the row-number maximum makes a repeated load replace the steps
        // instead of duplicating them.
        steps.clear ();
        maxStepRowNr = 0;

        StepDao stepChildrenCounter = new StepDao ();
        stepChildrenCounter.emptyValues ();
        stepChildrenCounter.SetKeyForParent (this);
        // Walks the child rows matching this operation's key; each row is cloned into a Step of
        // the right type. The walk stops at the end of the rows or on the first error.
        while (stepChildrenCounter.iterateOnSelf (error_info) && error_info.isAllOk ()) {
            Step step = StepsFactory.factoryStepCloningDao (stepChildrenCounter);
            step.father = this;
            steps.add (step);
        }
    }

    /**
     * Parses oper_parameters into parameter_obj; any exception, such as the empty string that
     * emptyValues leaves, which is not valid JSON, is recorded in error_info. Nothing is parsed
     * when parameter_obj is null.
     */
    public void loadParameters (errorInfo error_info)
    {
        try {
            if (parameter_obj != null) {
                JSONObject values = new JSONObject (oper_parameters);
                parameter_obj.fromJson (values);
            }
        }
        catch (Exception ex) {
            error_info.addError (ex);
        }
    }

    public void serializeParameters ()
    {
        // Requires parameter_obj to be set.
        oper_parameters = parameter_obj.toJson ().toString ();
    }

    //endregion

    //region Data query
    private static String GetQueryText (boolean anyPending, boolean includePending)
    {
        StringBuilder result = new StringBuilder ();

        result.append ("select a.*");
        result.append (" from ");
        result.append (Operation.getTableNameSTATIC ());
        result.append (" a");
        result.append (" where a.user_id = ?");
        result.append (" and a.oper_type = ?");
        if (anyPending) {
            result.append (" and (( select count(*)");
            result.append (" from ");
            result.append (Step.getTableNameSTATIC ());
            result.append (" b");
            result.append (" where b.row_uuid = a.row_uuid");
            result.append (" and b.step_status in (");
            if (includePending) {
                result.append (1);
                result.append (",");
            }
            result.append (2);
            result.append (",");
            result.append (4);
            result.append (",");
            result.append (5);
            result.append (")");
            result.append (" ) > 0 )");
        }
        result.append (" order by a.oper_nr");

        return result.toString ();
    }

    private static void fillQueryParameter (DbQuery query, int oper_type, int user_id)
    {
        // user_id goes to slot 0 and oper_type to slot 1, matching the order of the two
        // placeholders in GetQueryText.
        query
                .setParameter (user_id, 0)
                .setParameter (oper_type, 1);
    }

    /**
     * Used by every list query, whatever its filter. Each row read gets its steps and parameters
     * loaded. On the first error the loop stops and returns the operations completed so far,
     * leaving out the failing one.
     */
    private static List<Operation> getPendingOperations (DbIteratorContainer queryContainer, errorInfo error_info)
    {
        List<Operation> result = null;

        result = new ArrayList<> ();
        Operation oper = new Operation ();
        while ((oper = (Operation) oper.iterateOnNew (queryContainer, error_info)) != null
                && error_info.isAllOk ()) {
            oper.loadSteps (error_info);
            if (error_info.isAllOk ()) {
                oper.loadParameters (error_info);
                if (error_info.isAllOk ()) {
                    result.add (oper);
                }
                else {
                    break;
                }
            }
            else {
                break;
            }
        }

        return result;
    }

    public static List<Operation> getAllPendingOperations (int oper_type, int user_id, errorInfo error_info)
    {
        List<Operation> result = null;

        DbIteratorContainer queryContainer = new DbIteratorContainer ();
        queryContainer.setQryString (GetQueryText (true, true));
        DbQuery query = queryContainer.getStmtIterate ();
        fillQueryParameter (query, oper_type, user_id);
        query.open (error_info);
        result = getPendingOperations (queryContainer, error_info);

        return result;
    }

    /**
     * Loads every operation matching statuses 1, 2, 4, 5, then returns the lowest-numbered one
     * that statusCanSend accepts, or null.
     */
    public static Operation getFirstPendingOperation (int oper_type, int user_id, errorInfo error_info)
    {
        Operation result = null;

        DbIteratorContainer queryContainer = new DbIteratorContainer ();
        queryContainer.setQryString (GetQueryText (true, true));
        DbQuery query = queryContainer.getStmtIterate ();
        fillQueryParameter (query, oper_type, user_id);
        query.open (error_info);
        List<Operation> operations = getPendingOperations (queryContainer, error_info);
        for (Operation operation : operations) {
            if (operation.statusCanSend ()) {
                result = operation;
                break;
            }
        }

        return result;
    }

    /**
     * Returns the lowest oper_nr with a step in status 2, 4 or 5, or null if there is none; all
     * matches are still loaded.
     */
    public static Operation getFirstErrorOperation (int oper_type, int user_id, errorInfo error_info)
    {
        Operation result = null;

        DbIteratorContainer queryContainer = new DbIteratorContainer ();
        queryContainer.setQryString (GetQueryText (true, false));
        DbQuery query = queryContainer.getStmtIterate ();
        fillQueryParameter (query, oper_type, user_id);
        query.open (error_info);
        List<Operation> operations = getPendingOperations (queryContainer, error_info);
        if (operations.size () > 0) {
            result = operations.get (0);
        }

        return result;
    }

    /**
     * No status filter: returns every operation of this user and type, in order.
     */
    public static List<Operation> list (int oper_type, int user_id, errorInfo error_info)
    {
        DbIteratorContainer queryContainer = new DbIteratorContainer ();
        queryContainer.setQryString (GetQueryText (false, true));
        DbQuery query = queryContainer.getStmtIterate ();
        fillQueryParameter (query, oper_type, user_id);
        query.open (error_info);
        List<Operation> result = getPendingOperations (queryContainer, error_info);
        return result;
    }

    public static boolean hasNotFinishedOperations (int oper_type, int user_id, errorInfo error_info)
    {
        boolean result = false;

        DbIteratorContainer queryContainer = new DbIteratorContainer ();
        queryContainer.setQryString (GetQueryText (true, true));
        DbQuery query = queryContainer.getStmtIterate ();
        fillQueryParameter (query, oper_type, user_id);
        query.open (error_info);
        // Only checks whether a first matching row can be read; no steps or parameters are loaded.
        result = query.ReadNext (error_info) == DbQuery.QueryStatus.Ready;

        return result;
    }

    @Override
    public String getServiceQueueId ()
    {
        // The row_uuid doubles as the key used in the service queue.
        return row_uuid;
    }

    /**
     * The queue is looked up only on the first call. Later calls return the cached flag even if
     * the queue has changed, unless forceServiceQueued has set it.
     */
    public boolean isServiceQueued (errorInfo error_info)
    {
        if (!service_checked)
        {
            service_queued = HRQueueTask.isObjectQueued(this, error_info);
            service_checked = true;
        }
        return service_queued;
    }

    @Override
    public boolean isServiceQueued ()
    {
        // Errors from the lookup go into a fresh errorInfo that is not returned to the caller.
        return isServiceQueued (new errorInfo ());
    }

    public void forceServiceQueued ()
    {
        service_checked = true;
        service_queued = true;
    }

    public Step getStepByTransUUID (String uuid)
    {
        // Returns the first step whose trans_uuid equals the argument, or null if there is none.
        Step result = null;

        for (Step step : steps) {
            if (step.getTransUuid ().equals (uuid)) {
                result = step;
                break;
            }
        }

        return result;
    }

    /**
     * Notified by addStep and removeStep; removeStep passes the step's former list index as the
     * third argument.
     */
    public interface OperationStepObserver
    {
        void onStepAdded (Operation oper, Step step);

        void onStepRemoved (Operation oper, Step step, int row_nr);

        void onOperationAdded (Operation oper);

        void onOperationRemoved (Operation oper);
    }

    @Override
    public boolean equals(Object obj) {
        // Two operations are equal when their row_uuid values match, whatever their other fields.
        return obj instanceof Operation && ((Operation)obj).row_uuid.equals(row_uuid);
    }

    //endregion

    //region TABLE-MODEL generated code
    public int getFieldCount()
    {
      return Operation.getFieldCountSTATIC();
    }

    public static final int getFieldCountSTATIC()
    {
      // Matches the six columns used by the bind and read methods.
      return 6;
    }

    @Override
    public String getTableName()
    {
      return Operation.getTableNameSTATIC();
    }

    public static final String getTableNameSTATIC()
    {
      return "app_trans_operations";
    }

    @Override
    public String getSelectString()
    {
      return Operation.getSelectStringSTATIC();
    }

    public static final String getSelectStringSTATIC()
    {
      return "select row_uuid, user_id, oper_nr, oper_type, ref_datetime, oper_parameters from app_trans_operations ";
    }

    @Override
    protected String getInsertString()
    {
      return "insert into app_trans_operations(row_uuid, user_id, oper_nr, oper_type, ref_datetime, oper_parameters) values(?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString()
    {
      // Unlike insert, "replace into" overwrites an existing row with the same key instead of
      // failing.
      return "replace into app_trans_operations(row_uuid, user_id, oper_nr, oper_type, ref_datetime, oper_parameters) values(?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
      return "select row_uuid, user_id, oper_nr, oper_type, ref_datetime, oper_parameters from app_trans_operations where row_uuid = ? ";
    }

    @Override
    protected String getUpdateString()
    {
      return "update app_trans_operations set user_id = ?,  oper_nr = ?,  oper_type = ?,  ref_datetime = ?,  oper_parameters = ? where row_uuid = ? ";
    }

    @Override
    protected String getDeleteString()
    {
      return "delete from app_trans_operations where row_uuid = ? ";
    }

    @Override
    protected String getFullIteratorString()
    {
      return "select row_uuid, user_id, oper_nr, oper_type, ref_datetime, oper_parameters from app_trans_operations";
    }

    @Override
    protected String getExistenceQueryString()
    {
      // Yields 1 when a row with this row_uuid exists, otherwise 0.
      return "select exists(select 1 from app_trans_operations where row_uuid = ?  limit 1)";
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo error_info)
    {
      // The full iterator string has no placeholders, so nothing needs to be bound.
      return true;
    }
    //endregion
}
