/*
 * Represents an HR entity, such as a cost center or job order, with validity dates and per-module
 * enable flags, filled from web-service JSON, protobuf messages or an Android Parcel and shown in
 * list views by its description. Persistence comes from HREntityDAO. The customSyncTable variants
 * first clear chosen module flags on entities in a date range whose sync_stamp is below the
 * current sync level, then delete entities in that range left with every flag at zero. The TMW
 * queries join the entity table to the workflow-group tables, either to list entities linked to
 * the Teamwork module or to test whether a user manages an entity's group on a date.
 */
package com.renvalor.hrobjects.GTL;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrobjects.HRWorkflowGroups;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.dao.HREntityDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HREntity extends HREntityDAO implements IHREntity {
	/**
	 * Both directions go through the protected Parcel constructor and writeToParcel, which must
	 * keep an identical field order.
	 */
	public static final Parcelable.Creator<HREntity> CREATOR = new Parcelable.Creator<HREntity>() {
		@Override
		public HREntity createFromParcel(Parcel in) {
			return new HREntity(in);
		}

		@Override
		public HREntity[] newArray(int size) {
			return new HREntity[size];
		}
	};

	public static final String JSON_ENTITIES_ = "e_";

	/**
	 * Of these keys, only descr, dtstartvl, dtendvl, okGTL and okTSH are read by the parsing
	 * methods in this class.
	 */
	public static final String JSON_company_id = "idcompany";
	public static final String JSON_entity_value = "code";
	public static final String JSON_entity_description = "descr";
	public static final String JSON_start_date = "dtstartvl";
	public static final String JSON_end_date = "dtendvl";
	public static final String JSON_is_GTL = "okGTL";
	public static final String JSON_is_TSH = "okTSH";

	/**
	 * Starts as an empty string and travels through parceling; none of the parsing methods here
	 * set it.
	 */
	protected String workflow_group_description = "";

	public HREntity() {}

	public String getWorkflowGroupDescription() {
		return workflow_group_description;
	}

	public void setWorkflowGroupDescription(String workflow_group_description) {
		this.workflow_group_description = workflow_group_description;
	}

	@Override
	protected DbDao factoryNew() {
		return new HREntity();
	}

	/**
	 * Fills only the description and dates; the key fields are not read here.
	 */
	private void fromWebServiceValues(JSONObjectExt entitydata) throws JSONException {
		entity_description = entitydata.getString(JSON_entity_description);
		start_date = entitydata.getHRDate(JSON_start_date);
		end_date = entitydata.getHRDate(JSON_end_date);
	}

	/**
	 * With wscApiLevel 1 or more the GTL and TSH flags come from JSON; below 1, for example 0,
	 * both become true whatever the JSON holds.
	 */
	public void fromWebServiceValuesGTL(JSONObjectExt entitydata, int wscApiLevel) throws JSONException {
		fromWebServiceValues(entitydata);
		if (wscApiLevel >= 1) {
			is_GTL = entitydata.getBoolean(JSON_is_GTL);
			is_TSH = entitydata.getBoolean(JSON_is_TSH);
		} else {
			is_GTL = true;
			is_TSH = true;
		}
	}

	/**
	 * Sets only is_TMW, leaving the other module flags as they were.
	 */
	public void fromWebServiceValuesTMW(JSONObjectExt entitydata) throws JSONException {
		fromWebServiceValues(entitydata);

		is_TMW = true;
	}

	/**
	 * The entity type is forced to the CostCenter code; entity_type_id holds the int code, not the
	 * enum.
	 */
	public void SetKeyFromProto(HrCommonData.CostCenterIdent proto_ent) {
		company_id = proto_ent.getCompanyId().trim();
		entity_type_id = EntityType.CostCenter.getHRcode();
		entity_value = proto_ent.getCostCenterId().trim();
	}


	public void SetDataFromProto(HrCommonData.CostCenterData proto_ent) {
		entity_description = proto_ent.getDescription().trim();

		// Parsed dates pass through filterStartDate and filterEndDate before being stored.
		start_date = HRvalues.DateTime.filterStartDate(ProtobufConverters.parse(proto_ent.getStartDate()));
		end_date = HRvalues.DateTime.filterEndDate(ProtobufConverters.parse(proto_ent.getEndDate()));
	}

	public void SetKeyFromProto(HrCommonData.JobOrderIdent proto_ent) {
		company_id = proto_ent.getCompanyId().trim();
		entity_type_id = EntityType.JobOrder.getHRcode();
		entity_value = proto_ent.getJoborderId().trim();
	}


	public void SetDataFromProto(HrCommonData.JobOrderData proto_ent) {
		entity_description = proto_ent.getDescription().trim();
		start_date = HRvalues.DateTime.filterStartDate(ProtobufConverters.parse(proto_ent.getStartDate()));
		end_date = HRvalues.DateTime.filterEndDate(ProtobufConverters.parse(proto_ent.getEndDate()));
	}

	/**
	 * The entity type comes from the message itself via HRProtobufConverters.parse, unlike the
	 * cost center and job order variants.
	 */
	public void SetKeyFromProto(HrEntitiesGtl.EntityData proto_ent) {
		company_id = proto_ent.getCompanyId().trim();
		entity_type_id = HRProtobufConverters.parse(proto_ent.getId().getTypeId()).getHRcode();
		entity_value = proto_ent.getId().getValue().trim();
	}


	/**
	 * The only proto setter that also fills additional_description.
	 */
	public void SetDataFromProto(HrEntitiesGtl.EntityData proto_ent) {
		entity_description = proto_ent.getDescription().trim();
		start_date = HRvalues.DateTime.filterStartDate(ProtobufConverters.parse(proto_ent.getStartDate()));
		end_date = HRvalues.DateTime.filterEndDate(ProtobufConverters.parse(proto_ent.getEndDate()));
		additional_description = proto_ent.getAdditionalDescription().trim();
	}



	/**
	 * Builds the same ident as the String overload, taking the module code from the IModule.
	 */
	@Deprecated
	public HREntityIdent getHREntityIdent(IModule model) {
		return new HREntityIdent(entity_value, entity_description, model.getModuleCode());
	}
	public HREntityIdent getHREntityIdent(String module_code) {
		return new HREntityIdent(entity_value, entity_description, module_code);
	}

	/**
	 * Each public variant selects which flags to clear; only the GTL and TSH variant clears two at
	 * once.
	 */
	public static void customSyncTableHAU(IHRDateRange daterange, DbSyncContext sync_context, errorInfo error_info) {
		customSynTable(false,false, false, false, true, daterange, sync_context, error_info);
	}

	public static void customSyncTableGTLandTSH(IHRDateRange daterange, DbSyncContext sync_context, errorInfo error_info) {
		customSynTable(true, false, true, false, false, daterange, sync_context, error_info);
	}

	public static void customSyncTableTMW(IHRDateRange daterange, DbSyncContext sync_context, errorInfo error_info) {
		customSynTable(false, true, false, false, false, daterange, sync_context, error_info);
	}

	public static void customSyncTableHTR(IHRDateRange daterange, DbSyncContext sync_context, errorInfo error_info) {
		customSynTable(false, false, false, true, false, daterange, sync_context, error_info);
	}

	/**
	 * The delete step runs only when the flag update left error_info without errors.
	 */
	private static void customSynTable(boolean checkGTL, boolean checkTMW, boolean checkTSH, boolean checkHTR, boolean checkHAU, IHRDateRange daterange, DbSyncContext sync_context, errorInfo error_info) {
		disableOldEntities(checkGTL, checkTMW, checkTSH, checkHTR, checkHAU, daterange, sync_context, error_info);
		if (error_info.isAllOk())
			deleteUnusedEntities(daterange, error_info);
	}

	//Delete entities in the date range that are no longer enabled for any module
	private static void deleteUnusedEntities(IHRDateRange daterange, errorInfo error_info) {
		// The range test is an overlap check: an entity matches when it ends on or after the range
		// start and starts on or before the range end. Entities whose flags were all cleared by
		// earlier syncs of other modules are removed too.
		DbStatement deletestmt = DbSelector.get().createStatement();
		deletestmt.setSqlString(
				"delete from " + HREntity.getTableNameSTATIC() + "\n" +
				"where end_date >= ? and start_date <= ?\n" +
				"and is_GTL = 0 and is_TSH = 0 and is_TMW = 0\n" +
				"and is_HTR = 0\n" +
				"and is_HAU = 0");
		deletestmt
				.bind(daterange.getStartDate(), 1, error_info)
				.bind(daterange.getEndDate(), 2, error_info);
		deletestmt.executeUpdateDelete(error_info);
	}

	/**
	 * Builds the SET clause from the chosen flags; with checkGTL and checkTSH it becomes "is_GTL =
	 * 0,is_TSH = 0". When no flag is chosen no statement runs.
	 */
	private static void disableOldEntities(boolean checkGTL, boolean checkTMW, boolean checkTSH, boolean checkHTR, boolean checkHAU, IHRDateRange daterange, DbSyncContext sync_context, errorInfo error_info) {
		List<String> updatefields = new ArrayList<>();

		if (checkHTR)
			updatefields.add("is_HTR = 0");

		if (checkHAU)
			updatefields.add("is_HAU = 0");

		if (checkGTL)
			updatefields.add("is_GTL = 0");

		if (checkTSH)
			updatefields.add("is_TSH = 0");

		if (checkTMW)
			updatefields.add("is_TMW = 0");

		if (updatefields.size() > 0) {
			DbStatement updateStmt = DbSelector.get().createStatement();
			updateStmt.setSqlString(
					"update " + HREntity.getTableNameSTATIC() + "\n" +
							"set " + StringUtilities.join(",", updatefields) + "\n" +
							"where end_date >= ? and start_date <= ?\n" +
							"and sync_stamp < ?");
			updateStmt
					.bind(daterange.getStartDate(), 1, error_info)
					.bind(daterange.getEndDate(), 2, error_info)
					.bind(sync_context.getSyncLevel(error_info), 3, error_info);
			updateStmt.executeUpdateDelete(error_info);
		}
	}

	/**
	 * Same overlap test as the sync methods, written with start_date compared to the range end and
	 * end_date to the range start, restricted to the given type and to rows with is_TMW set.
	 * Returns null on error.
	 */
	public static ArrayList<IHREntityIdent> getEntitiesListByIndexTMW(EntityType entityType, IHRDateRange dateRange, errorInfo error_info) {
		ArrayList<IHREntityIdent> results = new ArrayList<>();
		
		String sqlstring = getSelectStringSTATIC();
		DbIteratorContainer cont = new DbIteratorContainer();
		cont.setQryString(sqlstring + " where entity_type_id = ? and start_date <= ? and end_date >= ? and is_TMW = 1");
		DbQuery iter = cont.getStmtIterate();
		iter
			.setParameter(entityType.getHRcode(), 0)
			.setParameter(dateRange.getEndDate(), 1)
			.setParameter(dateRange.getStartDate(), 2);
		iter.open(error_info);
		if(error_info.isAllOk()) {
			HREntity entity = new HREntity();			
			// The module for each ident is looked up by the code "TMWAPP" from the application
			// model on every row.
			while((entity = (HREntity)entity.iterateOnNew(cont, error_info)) != null && error_info.isAllOk())
				results.add(entity.getHREntityIdent(AppConfiguration.getModel().getModule("TMWAPP")));
		}
		
		return !error_info.isAllOk() ? null : results;
	}

	/**
	 * Returns every entity with a Teamwork workflow-group link, sorted by description without
	 * regard to case. The join has no distinct, so an entity linked to two groups appears twice.
	 */
	public static List<IHREntity> getAllMainEntitiesTMW(errorInfo error_info) {
		List<IHREntity> result = new ArrayList<>();

		final String table_entities = HREntity.getTableNameSTATIC();
		final String table_entities_wf_groups = HREntitiesWorkflowGroups.getTableNameSTATIC();
		// The module code is quoted and placed into the SQL text instead of being bound as a
		// parameter.
		final String module_wf_tmw = StringUtilities.quoteSimple(IHRRequest.WorkflowModule.WF_Teamwork.getHRcode());

		DbIteratorContainer cont = new DbIteratorContainer();
		cont.setQryString(
				"select a.* \n" +
						"from " + table_entities + " a\n" +
						"join " + table_entities_wf_groups + " b on a.company_id = b.company_id and a.entity_type_id = b.entity_type_id and a.entity_value = b.entity_value and b.wf_module_id = " + module_wf_tmw + "\n" +
						"order by a.entity_description collate nocase");

		DbQuery iter = cont.getStmtIterate();
		iter.open(error_info);

		if(error_info.isAllOk()) {
			HREntity entity = new HREntity();
			// The loop only stops on a null result; an error is still turned into a null return
			// below.
			while((entity = (HREntity)entity.iterateOnNew(cont, error_info)) != null)
				result.add(entity);
		}

		return !error_info.isAllOk() ? null : result;
	}

	/**
	 * Follows the chain from the request's entity to its Teamwork group links, then to the
	 * workflow groups, then to the groups the user manages. The result is true when a match exists
	 * whose user assignment and entity validity both contain the date and is_TMW is set; it is
	 * false when the query fails or nothing matches.
	 */
	public static boolean checkWfGroups(IHRRequestTMW tmwRequest, IHRDate date, int wfUserId, errorInfo error_info) {
		boolean hasEntities = false;
		DbQuery query = DbSelector.get().createQuery();
		query.setSqlString(
				"select exists (\n" +
				"  select 1 from " + HREntity.getTableNameSTATIC() + " a \n" +
				"  join " + HREntitiesWorkflowGroups.getTableNameSTATIC() + " b on b.company_id = a.company_id " +
						"and b.entity_type_id = a.entity_type_id and b.entity_value = a.entity_value and b.wf_module_id = ?\n" +
				"  join " + HRWorkflowGroups.getTableNameSTATIC() + " c on c.process_id = b.process_id and c.group_id = b.group_id and c.wf_module_id = b.wf_module_id\n" +
				"  join " + HRUserManagedWorkflowGroups.getTableNameSTATIC() + " d on d.process_id = c.process_id and d.group_id = c.group_id and d.wf_module_id = c.wf_module_id and d.user_id = ?\n" +
				"  where a.company_id = ? and a.entity_type_id = ? and a.entity_value = ? and a.is_TMW = 1 and ? between d.start_date and d.end_date and ? between a.start_date and a.end_date\n" +
				"  limit 1\n" +
				")");
		query
				.setParameter(IHRRequest.WorkflowModule.WF_Teamwork.getHRcode(), 0)
				.setParameter(wfUserId, 1)
				.setParameter(tmwRequest.getCompanyId(), 2)
				.setParameter(tmwRequest.getEntityTypeId().getHRcode(), 3)
				.setParameter(tmwRequest.getEntityValue(), 4)
				.setParameter(date, 5)
				.setParameter(date, 6);

		query.open(error_info);

		// The exists query returns one row; getValue falls back to false when the value cannot be
		// read.
		if (error_info.isAllOk() && query.ReadNext(error_info) == DbQuery.QueryStatus.Ready)
			hasEntities = query.getValue(0, false);

		// Closed whether or not the read succeeded.
		query.close(error_info);

		return hasEntities;
	}

	@Override
	public EntityType getEntityType() {
		// entity_type_id is stored as an int code and converted on each call.
		return EntityType.fromHRcode(entity_type_id);
	}

	public void setEntityType(EntityType entityTypeId) {
		entity_type_id = entityTypeId.getHRcode();
	}

	@Override
	public String getFilterTarget() {
		// Value and description are concatenated without a separator, so value "A1" with
		// description "Main" gives "A1Main" as filter text.
		return (entity_value + entity_description);
	}

	@Override
	public boolean hasItemViewSubtitle() {
		return false;
	}

	@Override
	public String getItemViewSubtitle(Context context) {
		return null;
	}

	@Override
	public String getItemViewDescription(Context context) {
		return null;
	}

	@Override
	public boolean hasItemViewDescription() {
		return false;
	}

	@Override
	public String getItemViewTitle(Context context) {
		return entity_description;
	}

	//Parcelling part
	protected HREntity(Parcel in) {
		company_id = in.readString();
		entity_type_id = in.readInt();
		entity_value = in.readString();
		entity_description = in.readString();
		start_date = in.readParcelable(IHRDate.class.getClassLoader());
		end_date = in.readParcelable(IHRDate.class.getClassLoader());
		type = in.readInt();
		is_overtime = in.readByte() != 0;
		is_GTL = in.readByte() != 0;
		is_TSH = in.readByte() != 0;
		is_TMW = in.readByte() != 0;
		is_HTR = in.readByte() != 0;
		is_HAU = in.readByte() != 0;
		workflow_group_description = in.readString();
		additional_description = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(company_id);
		dest.writeInt(entity_type_id);
		dest.writeString(entity_value);
		dest.writeString(entity_description);
		dest.writeParcelable(start_date, flags);
		dest.writeParcelable(end_date, flags);
		dest.writeInt(type);
		dest.writeByte((byte) (is_overtime ? 1 : 0));
		dest.writeByte((byte) (is_GTL ? 1 : 0));
		dest.writeByte((byte) (is_TSH ? 1 : 0));
		dest.writeByte((byte) (is_TMW ? 1 : 0));
		dest.writeByte((byte) (is_HTR ? 1 : 0));
		dest.writeByte((byte) (is_HAU ? 1 : 0));
		dest.writeString(workflow_group_description);
		dest.writeString(additional_description);
	}

}
