/*
 * Maps rows of users_locked_entities_gtl_tmw, each keyed by company, entity type, entity value and
 * filling mode, and records which user holds that entity and whether it is locked. The class
 * overrides DbSyncableDao. Each SQL string is paired with a bind method that fills its
 * placeholders in the same order, and getDbValues reads columns in the order the select strings
 * list them. Rows can also be filled from a web service JSON object or turned into an HREntity.
 * The static customSyncTable deletes rows whose sync stamp is older than the current sync level.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHREntity.EntityType;
import com.renvalor.hrinterfaces.GTL.IHREntityList;
import com.renvalor.hrinterfaces.GTL.IHRFillingModeTMW;
import com.renvalor.hrinterfaces.GTL.IHRFillingModeTMW.Mode;
import com.renvalor.hrobjects.HRAppBasket;

import java.util.Collections;

import org.json.JSONException;

/**
 * SysDao - Table users_locked_entities_gtl_tmw
 */
public class HRUsersLockedEntitiesTMW extends DbSyncableDao
{
	/**
	 * Together with entity_type_id, entity_value and filling_mode, this forms the key used by the
	 * delete, existence, select-by-key and update statements.
	 */
	protected String company_id;
	/**
	 * Stored in the table as its HR code through getHRcode and read back through
	 * EntityType.fromHRcode.
	 */
	protected EntityType entity_type_id;
	protected String entity_value;
	/**
	 * The database column holds the mode's app code, while the JSON input in fromWebServiceValues
	 * supplies its HR code.
	 */
	protected Mode filling_mode;
	/**
	 * Id of the user holding the entity, compared with the logged user in isLockedByAnotherUser.
	 */
	protected int user_id;
	protected boolean is_locked;
	
	public HRUsersLockedEntitiesTMW()
	{
	}
	
	@Override
	@SuppressWarnings("nullness")
	public String getTableName()
	{
		return getTableNameSTATIC();
	}

	@Override
	@SuppressWarnings("nullness")
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}
	
	public String getCompanyId()
	{
		return company_id;
	}

	public void setCompanyId(String sCompanyId)
	{
		this.company_id = sCompanyId;
	}
	
	public EntityType getEntityTypeId()
	{
		return entity_type_id;
	}
	
	public void setEntityTypeId(EntityType entityType)
	{
		entity_type_id = entityType;
	}
	
	public String getEntityValue()
	{
		return entity_value;
	}

	public void setEntityValue(String sValue)
	{
		entity_value = sValue;
	}
	
	public Mode getFllingMode()
	{
		return filling_mode;
	}

	public void setFillingMode(Mode filling_mode)
	{
		this.filling_mode = filling_mode;
	}

	public int getUserId()
	{
		return user_id;
	}

	public void setUserId(int value)
	{
		this.user_id = value;
	}
	
	public boolean getIsLocked()
	{
		return is_locked;
	}

	public void setIsLocked(boolean value)
	{
		this.is_locked = value;
	}
	
	/**
	 * Fills the seven placeholders of the insert and replace strings in column order.
	 * entity_type_id and filling_mode must be non-null because their codes are read directly.
	 */
	@Override
	@SuppressWarnings("nullness")
	protected boolean bindAllColumns(DbStatement stat, errorInfo info)
	{
		stat.bind(company_id, 1, info);
		stat.bind(entity_type_id.getHRcode(), 2, info);
		stat.bind(entity_value, 3, info);
		stat.bind(filling_mode.getAppCode(), 4, info);
		stat.bind(user_id, 5, info);
		stat.bind(is_locked, 6, info);
		stat.bind(sync_stamp, 7, info);
		return true; 
	}

	/**
	 * Binds the four key columns as 1-based parameters, in the order of the delete and existence
	 * where clauses.
	 */
	@Override
	@SuppressWarnings("nullness")
	protected boolean bindStatementByPrimaryKey(DbStatement stat, errorInfo info)
	{
		stat.bind(company_id, 1, info);
		stat.bind(entity_type_id.getHRcode(), 2, info);
		stat.bind(entity_value, 3, info);
		stat.bind(filling_mode.getAppCode(), 4, info);
		return true; 
	}

	/**
	 * The set columns take indexes 1 to 3 and the key takes 4 to 7, which matches the placeholder
	 * order of getUpdateString.
	 */
	@Override
	@SuppressWarnings("nullness")
	protected boolean bindForFullUpdate(DbStatement stat, errorInfo info)
	{
		stat.bind(user_id, 1, info);
		stat.bind(is_locked, 2, info);
		stat.bind(sync_stamp, 3, info);
		stat.bind(company_id, 4, info);
		stat.bind(entity_type_id.getHRcode(), 5, info);
		stat.bind(entity_value, 6, info);
		stat.bind(filling_mode.getAppCode(), 7, info);
		return true; 
	}

	/**
	 * Query parameters are indexed from 0, unlike statement binds, which start at 1. This fills
	 * the four key placeholders of getSelectByPrimaryKeyString.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo info)
	{
		query.setParameter(company_id, 0);
		query.setParameter(entity_type_id.getHRcode(), 1);
		query.setParameter(entity_value, 2);
		query.setParameter(filling_mode.getAppCode(), 3);
		return true; 
	}

	/**
	 * Binds only company, entity type and entity value, so the full iterator returns rows for
	 * every filling mode of that entity.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo info)
	{
		query.setParameter(company_id, 0);
		query.setParameter(entity_type_id.getHRcode(), 1);
		query.setParameter(entity_value, 2);
		return true; 
	}

	/**
	 * Reads columns by position: 0 company, 1 entity type, 2 value, 3 filling mode, 4 user, 5
	 * locked flag, 6 sync stamp. Strings are trimmed, and the two codes are converted back to enum
	 * values.
	 */
	@Override
	@SuppressWarnings("nullness")
	protected void getDbValues(DbBaseQuery query)
	{
		company_id = query.getValue(0, company_id).trim();
		entity_type_id = EntityType.fromHRcode(query.getValue(1, EntityType.getHRcodeTYPE()));
		entity_value = query.getValue(2, entity_value).trim();
		filling_mode = Mode.fromAppCode(query.getValue(3, Mode.getAppCodeTYPE()));
		user_id = query.getValue(4, user_id);
		is_locked = query.getValue(5, is_locked);
		sync_stamp = query.getValue(6, sync_stamp);
	}

	@Override
	public DbDao factoryNew()
	{
		return new HRUsersLockedEntitiesTMW();
	}
	
	/**
	 * Resets to blank strings, Mode.Diary, user 0 and unlocked. entity_type_id keeps its previous
	 * value.
	 */
	@Override
	public void emptyValues()
	{
		super.emptyValues();
		company_id = "";
		entity_value = "";
		filling_mode = Mode.Diary;
		user_id = 0;
		is_locked = false;
	}
	
	//Constants to parse a JSON request
	private static final String JSON_company_id = "idcompany";
	private static final String JSON_entity_value = "identity";
	private static final String JSON_filling_mode = "program_type";
	private static final String JSON_user_id = "user_id";
	private static final String JSON_is_locked = "is_locked";

	/**
	 * Reads company, entity value, filling mode, user and locked flag from the JSON keys above.
	 * The filling mode is parsed from its HR code, and entity_type_id is left unchanged.
	 */
	public void fromWebServiceValues(JSONObjectExt entity) throws JSONException
	{
		company_id = entity.getString(JSON_company_id);
		entity_value = entity.getString(JSON_entity_value);
		filling_mode = Mode.fromHRCode(entity.getString(JSON_filling_mode));
		user_id = entity.getInt(JSON_user_id);
		is_locked = entity.getBoolean(JSON_is_locked);
	}
	
	/**
	 * Builds an HREntity that carries only company, type and value. Filling mode, user and lock
	 * state are not copied.
	 */
	public IHREntity getHREntity()
	{
		HREntity hrEntity = new HREntity();
		hrEntity.setCompanyId(company_id);
		hrEntity.setEntityType(entity_type_id);
		hrEntity.setEntityValue(entity_value);
		return hrEntity;
	}
	
	/**
	 * True only when the row is locked and held by another user. For example, is_locked true with
	 * user_id 7 while the logged user is 7 gives false.
	 */
	public boolean isLockedByAnotherUser()
	{
		return is_locked && user_id != HRAppBasket.get().getLoggedUser().getUserId();
	}
	
	/**
	 * Deletes rows of one filling mode whose sync_stamp is below the sync context's current level,
	 * optionally limited to the listed entities. It returns the count reported by
	 * executeUpdateDelete.
	 */
	public static int customSyncTable(DbSyncContext syncContext,  IHRFillingModeTMW.Mode fillingMode, IHREntityList entityList, errorInfo info)
	{
		int nParIndex = 1;
		StringBuilder sbQuery = new StringBuilder();
		sbQuery.append("delete from ");
		sbQuery.append(getTableNameSTATIC());
		sbQuery.append(" where filling_mode = ?");
		sbQuery.append(" and sync_stamp < ?");
		
		// A non-empty list adds one parenthesised triple per entity, joined by or. With a null or
		// empty list, the delete covers every entity of that filling mode.
		if (entityList != null && entityList.getEntities() != null && entityList.getEntities().size() > 0)
		{
			sbQuery.append(" and (");
			sbQuery.append( StringUtilities.join(" or ", Collections.nCopies(entityList.getEntities().size(), "(company_id = ? and entity_type_id = ? and entity_value = ? )")));
			sbQuery.append(" )");
		}
		
		DbStatement statement = DbContext.get().createStatement();
		statement.setSqlString(sbQuery.toString());

		// Binds must follow placeholder order: filling mode at 1, sync level at 2, then three per
		// entity. For example, two entities take indexes 3 to 5 and 6 to 8.
		statement.bind(fillingMode.getAppCode(), nParIndex++, info);
		statement.bind(syncContext.getSyncLevel(info), nParIndex++, info);
		
		// Repeats the condition used to build the SQL, so the number of bound values matches the
		// number of placeholders.
		if (entityList != null && entityList.getEntities() != null && entityList.getEntities().size() > 0)
		{
			for(IHREntity entity : entityList.getEntities())
			{
				statement.bind(entity.getCompanyId(), nParIndex++, info);
				statement.bind(entity.getEntityType().getHRcode(), nParIndex++, info);
				statement.bind(entity.getEntityValue(), nParIndex++, info);
			}
		}
		
		int rowsAffected = statement.executeUpdateDelete(info);
		return rowsAffected;
	}

	/**
	 * Columns are listed in the positional order that getDbValues reads.
	 */
	public static final String getSelectStringSTATIC()
	{
		return   "select company_id, entity_type_id, entity_value, filling_mode, user_id, is_locked, sync_stamp "
				+"from users_locked_entities_gtl_tmw ";
	}
	
	public static final String getTableNameSTATIC()
	{
		return "users_locked_entities_gtl_tmw";
	}

	@SuppressWarnings("nullness")
	@Override
	protected String getDeleteString()
	{
		return   "delete from users_locked_entities_gtl_tmw "
				+"where company_id = ? "
				+"AND  entity_type_id = ? "
				+"AND  entity_value = ? "
				+"AND  filling_mode = ? ";
	}

	@SuppressWarnings("nullness")
	@Override
	protected String getExistenceQueryString()
	{
		return   "select exists(select 1 from users_locked_entities_gtl_tmw where company_id = ? AND  entity_type_id = ? AND  entity_value = ? AND  filling_mode = ?  limit 1)";
	}

	@SuppressWarnings("nullness")
	@Override
	protected String getFullIteratorString()
	{
		return   "select company_id, entity_type_id, entity_value, filling_mode, user_id, is_locked, sync_stamp "
				+"from users_locked_entities_gtl_tmw "
				+"WHERE company_id = ? "
				+"AND  entity_type_id = ? "
				+"AND  entity_value = ? ";
	}

	@SuppressWarnings("nullness")
	@Override
	protected String getInsertString()
	{
		return   "insert into users_locked_entities_gtl_tmw"
				+"(company_id, entity_type_id, entity_value, filling_mode, user_id, is_locked, sync_stamp) "
				+"values"
				+"(?, ?, ?, ?, ?, ?, ?)";
	}

	/**
	 * Uses the same columns and bind order as getInsertString, and replace into substitutes any
	 * existing row that shares a unique key.
	 */
	@SuppressWarnings("nullness")
	@Override
	protected String getReplaceString()
	{
		return   "replace into users_locked_entities_gtl_tmw"
				+"(company_id, entity_type_id, entity_value, filling_mode, user_id, is_locked, sync_stamp) "
				+"values"
				+"(?, ?, ?, ?, ?, ?, ?)";
	}

	@SuppressWarnings("nullness")
	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return   "select company_id, entity_type_id, entity_value, filling_mode, user_id, is_locked, sync_stamp "
				+"from users_locked_entities_gtl_tmw "
				+"where company_id = ? "
				+"AND  entity_type_id = ? "
				+"AND  entity_value = ? "
				+"AND  filling_mode = ? ";
	}

	@SuppressWarnings("nullness")
	@Override
	protected String getUpdateString()
	{
		return   "update users_locked_entities_gtl_tmw "
				+"set user_id = ?, "
				+" is_locked = ?, "
				+" sync_stamp = ? "
				+"where company_id = ? "
				+"AND  entity_type_id = ? "
				+"AND  entity_value = ? "
				+"AND  filling_mode = ? ";
	}

}
