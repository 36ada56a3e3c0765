/*
 * Maps one accounting-reference row of a draft expense between its database fields, a protobuf
 * record and the entity hooks of its manager. Inbound records go through processProtoArray, which
 * clears the row, fills it with fromProto (key first, then percentage and entity codes) and
 * replaces it in the table. Outbound, toProto and getDraftExpenseAccRefData rebuild the message
 * from the same fields. Entity values sit in numbered fields that are read and written only
 * through getEntityByType and setEntityByType, keyed by each type's HR code. Dates and the
 * employee come from the owning manager's provider, which the code casts to HTRDraftExpense, so
 * the owner must be set before those getters run.
 */
package com.renvalor.hrobjects.HTR;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHREntity.EntityType;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HTR.workobjects.HTRAccountingReferenceMgr;
import com.renvalor.hrobjects.dao.HTRDraftExpenseAccountingReferenceDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.HrCommonData.CostCenterIdent;
import com.renvalor.hrprotobuf.HrCommonData.JobOrderIdent;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRTravelAccRefBlock;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRDraftExpenseAccRefData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRDraftExpenseAccRefRecord;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.List;

public class HTRDraftExpenseAccountingReference extends HTRDraftExpenseAccountingReferenceDAO {

	public HTRDraftExpenseAccountingReference(HTRAccountingReferenceMgr owner) {
		super(owner);
	}

	@Override
	protected DbDao factoryNew() {
		// Passes the same owner so that rows created by the DAO layer can still reach dates and
		// the employee through the provider.
		return new HTRDraftExpenseAccountingReference(this.owner);
	}
	
	public void SetKeyFromProto(HTRDraftExpenseAccRefData proto) {
		// Only the parent link is set as the key here; row_uid is set separately in fromProto.
		fk_draft_expense_row_uid = proto.getDraftExpenseRowUid().trim();
	}
	
	public void SetDataFromProto(HTRDraftExpenseAccRefData proto) {
		percentage = proto.getAccRef().getPercentage();
		// Each entity value is trimmed and routed by its parsed type. Types absent from the
		// message are not cleared here, so callers reset the row first, as processProtoArray does
		// with emptyValues.
		for(EntityIdent entityProto : proto.getAccRef().getEntitiesList()) {
			setEntityByType(HRProtobufConverters.parse(entityProto.getTypeId()), entityProto.getValue().trim());
		}
	}

	
	@Override
	protected void fromProto(GeneratedMessageV3 protoRecord) {
		// The base class reads its shared fields first. The CRC arrives as hex text and is parsed
		// into the stored form, which toProto turns back into hex with buildCrcHex.
		super.fromProto(protoRecord);
		HTRDraftExpenseAccRefRecord proto = (HTRDraftExpenseAccRefRecord) protoRecord;
		this.server_crc = ProtobufConverters.parseCrcHex(proto.getCrc().trim());
		this.row_uid = proto.getRowUid().trim();
		SetKeyFromProto(proto.getData());
		SetDataFromProto(proto.getData());
	}

	@Override
	public HTRDraftExpenseAccRefRecord toProto() {
		return HTRDraftExpenseAccRefRecord.newBuilder().
				setRowUid(this.row_uid).
				setCrc(ProtobufConverters.buildCrcHex(this.server_crc)).
				setData(getDraftExpenseAccRefData()).
				build();
	}
	
	@Override
	public boolean SetKeyForParent(DbDao parent) {
		// Assumes the parent is an HTRDraftExpense, since any other DbDao type fails the cast;
		// always reports success.
		fk_draft_expense_row_uid = ((HTRDraftExpense) parent).getRowUID();
		return true;
	}	

	public HTRDraftExpenseAccRefData getDraftExpenseAccRefData() {
		return HTRDraftExpenseAccRefData.newBuilder().setDraftExpenseRowUid(this.fk_draft_expense_row_uid).setAccRef(getTravelAccRefBlock()).build();
	}
	
	public HTRTravelAccRefBlock getTravelAccRefBlock() {
		HTRTravelAccRefBlock.Builder travelAccRefBuilder = HTRTravelAccRefBlock.newBuilder();
		
		travelAccRefBuilder.setPercentage(this.percentage);
		// Only types listed by valuesHTR are written, and a type whose value is empty is left out
		// of the block, so a field holding "" is not sent as an explicit entity.
		for(EntityType entityType: EntityType.valuesHTR()) {
			if(!StringUtilities.isEmpty(getEntityByType(entityType)))
				travelAccRefBuilder.addEntities(getEntityIdent(entityType));
		}
		return travelAccRefBuilder.build();
	}
	
	private EntityIdent getEntityIdent(EntityType entityType) {
		return EntityIdent.newBuilder().setTypeId(HRProtobufConverters.parse(entityType)).setValue(getEntityByType(entityType)).build();
	}
	
	public String getEntityByType(EntityType entityType) {
		// HR codes 1 to 20 and 100 to 103 each map to their own field. Any other code yields an
		// empty string, which getTravelAccRefBlock then treats as unset.
		switch(entityType.getHRcode()) {
			case 1: return ent_1;
			case 2: return ent_2;
			case 3: return ent_3;
			case 4: return ent_4;
			case 5: return ent_5;
			case 6: return ent_6;
			case 7: return ent_7;
			case 8: return ent_8;
			case 9: return ent_9;
			case 10: return ent_10;
			case 11: return ent_11;
			case 12: return ent_12;
			case 13: return ent_13;
			case 14: return ent_14;
			case 15: return ent_15;
			case 16: return ent_16;
			case 17: return ent_17;
			case 18: return ent_18;
			case 19: return ent_19;
			case 20: return ent_20;
			case 100: return ent_100;
			case 101: return ent_101;
			case 102: return ent_102;
			case 103: return ent_103;
			default: return "";
		}
	}
	
	//SET ENTITY BY TYPE
		public void setEntityByType(EntityType entityType, String value) {
			// Mirrors getEntityByType; a code outside 1–20 and 100–103 matches no case, so the
			// value is dropped without error.
			switch (entityType.getHRcode()) {
				case 1:
					this.ent_1 = value;
					break;
				case 2:
					this.ent_2 = value;
					break;
				case 3:
					this.ent_3 = value;
					break;
				case 4:
					this.ent_4 = value;
					break;
				case 5:
					this.ent_5 = value;
					break;
				case 6:
					this.ent_6 = value;
					break;
				case 7:
					this.ent_7 = value;
					break;
				case 8:
					this.ent_8 = value;
					break;
				case 9:
					this.ent_9 = value;
					break;
				case 10:
					this.ent_10 = value;
					break;
				case 11:
					this.ent_11 = value;
					break;
				case 12:
					this.ent_12 = value;
					break;
				case 13:
					this.ent_13 = value;
					break;
				case 14:
					this.ent_14 = value;
					break;
				case 15:
					this.ent_15 = value;
					break;
				case 16:
					this.ent_16 = value;
					break;
				case 17:
					this.ent_17 = value;
					break;
				case 18:
					this.ent_18 = value;
					break;
				case 19:
					this.ent_19 = value;
					break;
				case 20:
					this.ent_20 = value;
					break;
				case 100:
					this.ent_100 = value;
					break;
				case 101:
					this.ent_101 = value;
					break;
				case 102:
					this.ent_102 = value;
					break;
				case 103:
					this.ent_103 = value;
					break;			
			}
		}
		
	//CUSTOM SYNCHRONIZATION
		public static int customSyncTable(int userId ,DbSyncContext syncContext, errorInfo err) {
			// Deletes two kinds of rows: those whose parent draft expense no longer exists, and
			// those whose draft expense belongs to a document of userId that is not flagged
			// local_modified = 1 and whose sync_stamp is below the current sync level. Rows of
			// documents flagged 1 are kept.
			DbStatement stmt = DbSelector.get().createStatement();
			stmt.setSqlString(" delete from "+getTableNameSTATIC()+"\n" + 
					 		  "where not exists (\n" + 
					 		  "     select 1 from "+HTRDraftExpense.getTableNameSTATIC()+" x \n" + 
					 		  "     where x.row_uid = "+getTableNameSTATIC()+".fk_draft_expense_row_uid\n" + 
					 		  ")\n" + 
					 		  "or\n" + 
					 		  "(exists (\n" + 
					 		  "     select 1 from "+HTRDraftExpense.getTableNameSTATIC()+" y \n"+ 
					 		  "     where y.row_uid = "+getTableNameSTATIC()+".fk_draft_expense_row_uid\n" + 
					 		  "     and exists (\n" + 
					 		  "            select 1 from "+HTRDraftDocument.getTableNameSTATIC()+" z \n" + 
					 		  "            where z.user_id = ? and y.draft_doc_row_uid = z.row_uid\n" + 
					 		  "            and not z.local_modified in (1)\n" + 
					 		  "     )\n" + 
					 		  "  )\n" + 
					 		  "  and sync_stamp <?\n)");
			
			// Placeholders are bound one-based: 1 is the user id inside the nested document
			// subquery, and 2 is the sync level compared with sync_stamp.
			stmt.bind(userId, 1, err);
			stmt.bind(syncContext.getSyncLevel(err),2,err);

			return stmt.executeUpdateDelete(err);
		}

		@Override
		public boolean iterateWebService(DbIteratorContainer iterContainer,	errorInfo err) {
			// The query is built and opened only on the first call; later calls reuse the cursor
			// held by the container.
			if (!iterContainer.isInitialized()) {
				iterContainer.setQryString(getSelectString()+" where local_modified > 0 and fk_draft_expense_row_uid = ?");
				
				DbQuery q=iterContainer.getStmtIterate();
				// Query parameters are zero-based, unlike statement binds. The filter returns only
				// locally modified rows of this row's draft expense, so fk_draft_expense_row_uid
				// must be set before the first call.
				q.setParameter(this.fk_draft_expense_row_uid, 0);
				q.open(err);
			}
			return iterateOnSelf(iterContainer, err);
		}
		
		public void processProtoArray(List<HTRDraftExpenseAccRefRecord> records,  DbSyncContext syncContext, errorInfo err) {
			for (HTRDraftExpenseAccRefRecord record : records) {
				// Clearing first stops entity fields of the previous record from carrying into
				// this one, because SetDataFromProto writes only the entities present.
				this.emptyValues();
				this.fromProto(record);
				
				// The stamp is set before doReplace so that it is written with the row.
				syncContext.setSyncStamp(this);
				this.doReplace(err);
				// Stops at the first failed write; records already replaced stay in the table, and
				// err carries the failure.
				if (! err.isAllOk())
					break;			
			}		
		}
		
		@Override
		public IHREmpIdent getEmpIdent() {
			// Returns null when the owner, its provider or the provider's employee is missing;
			// otherwise the provider must be an HTRDraftExpense.
			if (owner != null && owner.getProvider() != null && ((HTRDraftExpense) owner.getProvider()).getEmpIdent() != null)
				return ((HTRDraftExpense) owner.getProvider()).getEmpIdent();
			return null;
		}
		
		@Override
		public HrCommonData.CostCenterIdent getCostCenterIdent() {
			// No cost center is kept on this row, so the getter returns null and the setter below
			// discards its argument.
			return null;
		}

		@Override
		public void setCostCenterIdent(CostCenterIdent costCenterIdent) {
			
		}

		@Override
		public HrCommonData.JobOrderIdent getJobOrderIdent() {
			return null;
		}

		@Override
		public void setJobOrderIdent(JobOrderIdent jobOrderIdent) {
			
		}

		@Override
		public String getReasonId() {
			// Reason and customer are not stored; empty strings are returned rather than null.
			return "";
		}

		@Override
		public String getCustomerId() {
			return "";
		}

		@Override
		public IHRDate getHistoryDate() {
			// Unlike getEmpIdent, this does no null checks: the owner and its provider must be
			// set, and the provider must be an HTRDraftExpense.
			return ((HTRDraftExpense)owner.getProvider()).getHistoryDate();
		}

		@Override
		public int getRowNr() {
			// Rows are not numbered; every row reports 0.
			return 0;
		}

		@Override
		public IHRDateRange getEntitiesDateRange() { 
			// The range covers a single day, with both start and end set to the parent expense's
			// date.
			return new HRDateRange(((HTRDraftExpense)owner.getProvider()).getDate(), ((HTRDraftExpense)owner.getProvider()).getDate());
		}

		@Override
		public void onEntitySet(EntityType entityType, String value) {
			// Entity hooks from the manager go straight to the numbered fields through the HR-code
			// switch.
			setEntityByType(entityType,value);
			
		}

		@Override
		public IHRDate getReferenceDate() {
			// Entity lookups use the history date as their reference date.
			return getHistoryDate();
		}

		@Override
		public String onEntityGet(EntityType entityType) {
			return getEntityByType(entityType);
		}

		@Override
		public boolean hasPercentage() {
			// Percentage is always carried, which matches the percentage field written in
			// getTravelAccRefBlock.
			return true;
		}
}
