/*
 * Manages the entity types configured for a section and company: it loads their configuration and
 * parent–child dependencies, builds per-type SQL queries that list or validate entity values for
 * an employee, and keeps the employee's saved favourite value combinations. configure (or
 * configureForTMW) must run first. It fills the entities list, whose positions are the indexes
 * every other method takes, and on failure it calls invalidate, leaving entities null. The list,
 * decode and check methods bind parameters to each type's prepared query and close it before and
 * after use. Favourites are loaded lazily into fav_list from the query built in configure, keyed
 * by the joined entity codes, and saved back through their records with a deleted flag.
 */
package com.renvalor.hrobjects.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHREntityDependencyConfig;
import com.renvalor.hrinterfaces.GTL.IHREntityTypesConfig;
import com.renvalor.hrinterfaces.GTL.IHRTimesheet;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHREntitiesTupleCodes;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrinterfaces.IHREntityIdentsList;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HTR.workobjects.HREntitiesTupleHTR;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class HREntitiesMgr
{
	/**
	 * Holds one configured entity type: its config, a prototype record, two queries built from the
	 * config, and its place in the dependency tree. my_father_index and the entries of
	 * my_children_indexes are positions in the outer entities list.
	 */
	public class EntityItem
	{
		private IHREntityTypesConfig	cfg;
		/**
		 * Prototype record; configure reads only its table name, for the favourites joins.
		 */
		private HREntity				dao;
		/**
		 * Query listing the values that match a search text; built with exists=false.
		 */
		private DbQuery				    qry_list;
		/**
		 * Query checking that the tuple's current value for this type exists; built with
		 * exists=true.
		 */
		private DbQuery				    qry_exist;

		/**
		 * Parent type and its index, set by configure from the dependency rows. They stay null and
		 * -1 when the type has no parent, which leaves the whole dependency filter out of the SQL.
		 */
		private IHREntity.EntityType	my_father = null;
		private int					    my_father_index = -1;

		/**
		 * Created on the first child, so it stays null for a type that never becomes a parent, and
		 * getChildrenIndexes then returns null.
		 */
		private ArrayList<Integer>	    my_children_indexes;

		/**
		 * Position of this item in entities, assigned right after it is added.
		 */
		private int					    my_index;

		private void addChildIndex(int ndx)
		{
			if ( my_children_indexes == null )
				my_children_indexes = new ArrayList<>();

			my_children_indexes.add(ndx);
		}

		public ArrayList<Integer> getChildrenIndexes( ) { return my_children_indexes; }

		public IHREntityTypesConfig getConfig( ) { return cfg; }
		public HREntity getEntity( ) { return dao; }

		public IHREntity.EntityType getType( ) { return cfg.getEntityType( ); }
		public String getCaption( ) { return cfg.getDescription( ); }

		/**
		 * Builds the SQL text for one query. The two variants differ in the like filter (list
		 * only) and the final equality on entity_value (exist only), and both gain the dependency
		 * block when a father is set. Type codes are written into the text; everything else is a
		 * placeholder. There are 10 common placeholders, 2 for the search, 21 for the dependency
		 * block and 1 for the value, so a child type's list query has 33 and its exist query has
		 * 32.
		 */
		private void InitializeQuery(DbQuery qry, boolean exists)
		{
			StringBuilder qs = new StringBuilder();

			qs.append("select distinct a.entity_value, a.entity_description, a.additional_description");
			qs.append("\nfrom entities a");
			// When the first flag is 'true', any value qualifies; otherwise the value must be
			// assigned to the employee in employee_entities.
			qs.append("\nwhere (( ? = 'true' ) ");
			qs.append("or exists ( ");
			qs.append("select 1 from employee_entities b");
			qs.append("\n");
			qs.append("  where b.company_id = ? and b.emp_id = ?");
			qs.append("\n");
			qs.append("    and b.entity_company_id = a.company_id and b.entity_type_id = a.entity_type_id and b.entity_value = a.entity_value");
			qs.append("\n");
			qs.append(")");
			qs.append(")");
			// Rows of the employee's company and of company '000000' both qualify.
			qs.append("\n  and ( a.company_id in ('000000', ?) )");
			qs.append("\n  and a.entity_type_id = ");
			qs.append(cfg.getEntityType().getHRcode());
			// Overlap test: the row's end is compared with the range start and its start with the
			// range end, so any row valid at some point of the range passes.
			qs.append("\n  and a.end_date >= ? and a.start_date <= ?");
			// Each module flag enables the matching is_ column; the manager's module code sets
			// these four flags.
			qs.append("\n  and ( is_GTL and ( ? = 'true' ) or is_TSH and ( ? = 'true' ) or is_HTR and (? = 'true' ) or is_HAU and (? = 'true' ))");
			if ( !exists )
				qs.append("\n  and ( lower(a.entity_value) like ? or lower(a.entity_description) like ? )");
			if ( my_father != null )
			{
				qs.append("\n");
				qs.append("and (");
				// Dependency filter with four alternatives. It passes when checking is turned off,
				// or when a non-default dependency row valid in the range links this value to the
				// parent's value. It also passes when no such non-default row exists for the
				// parent value and this value is marked is_default = 1 for it; that branch has no
				// date condition. Last, it passes when the parent value has no dependency rows for
				// this type at all.
				qs.append("\n      ( ? = 'false' )");
				qs.append("\n  or");
				qs.append("\n          exists ( select 1");
				qs.append("\n                   from entity_dependencies b");
				qs.append("\n                   where b.company_id = ? and b.emp_id = ?");
				qs.append("\n                     and ( b.entity_company_id in (" + StringUtilities.quoteSimple("000000") + ", ?) )");
				qs.append("\n                     and b.parent_entity_type_id = ");
				qs.append(my_father.getHRcode());
				qs.append(" and b.parent_entity_value = ?");
				qs.append("\n                     and b.entity_type_id = ");
				qs.append(cfg.getEntityType().getHRcode());
				qs.append("\n                     and b.entity_value = a.entity_value");
				qs.append("\n                     and b.end_date >= ? and b.start_date <= ?");
				qs.append("\n                     and b.is_default = 0");
				qs.append("\n                 )");
				qs.append("\n  or");
				qs.append("\n      not exists ( select 1");
				qs.append("\n                   from entity_dependencies b");
				qs.append("\n                   where b.company_id = ? and b.emp_id = ?");
				qs.append("\n                     and ( b.entity_company_id in (" + StringUtilities.quoteSimple("000000") + ", ?) )");
				qs.append("\n                     and b.parent_entity_type_id = ");
				qs.append(my_father.getHRcode());
				qs.append(" and b.parent_entity_value = ?");
				qs.append("\n                     and b.entity_type_id = ");
				qs.append(cfg.getEntityType().getHRcode());
				qs.append("\n                     and b.end_date >= ? and b.start_date <= ?");
				qs.append("\n                     and b.is_default = 0");
				qs.append("\n                 )");
				qs.append("\n      and exists ( select 1");
				qs.append("\n                   from entity_dependencies b");
				qs.append("\n                   where b.company_id = ? and b.emp_id = ?");
				qs.append("\n                     and ( b.entity_company_id in (" + StringUtilities.quoteSimple("000000") + ", ?) )");
				qs.append("\n                     and b.parent_entity_type_id = ");
				qs.append(my_father.getHRcode());
				qs.append(" and b.parent_entity_value = ?");
				qs.append("\n                     and b.entity_type_id = ");
				qs.append(cfg.getEntityType().getHRcode());
				qs.append("\n                     and b.entity_value = a.entity_value");
				qs.append("\n                     and b.is_default = 1");
				qs.append("\n                 )");
				qs.append("\n  or");
				qs.append("\n      not exists ( select 1");
				qs.append("\n                   from entity_dependencies b");
				qs.append("\n                   where b.company_id = ? and b.emp_id = ?");
				qs.append("\n                     and ( b.entity_company_id in (" + StringUtilities.quoteSimple("000000") + ", ?) )");
				qs.append("\n                     and b.parent_entity_type_id = ");
				qs.append(my_father.getHRcode());
				qs.append(" and b.parent_entity_value = ?");
				qs.append("\n                     and b.entity_type_id = ");
				qs.append(cfg.getEntityType().getHRcode());
				qs.append("\n                 )");
				qs.append("\n)");
			}
			if ( exists )
				qs.append("\n  and a.entity_value = ?");
			// Rows come out sorted by entity value.
			qs.append("\norder by a.entity_value,a.company_id desc");

			qry.setSqlString(qs.toString());
		}

		// parameter order follows the placeholders built by InitializeQuery
		private void PushQueryParameters(DbQuery qry, boolean exists, IHREntitiesTupleCodes tupleCodes, String search, IHREmpIdent refPerson, IHRDateRange refDates, IHRTimesheet.EntityViewFormat format, IHREntityDependencyConfig.DependencyType depTypeId, boolean ignoreMandatory)
		{
			// col is the zero-based placeholder position. The exists flag and father state must be
			// the same ones the query was built with, or the count and meaning of the bound values
			// no longer line up.
			int col = 0;
			String companyID = refPerson.getCompanyId( );
			String empID = refPerson.getEmpId( );

			// Only Group and Structure dependency types turn the dependency filter on; a null
			// depTypeId, as the HTR callers pass, leaves it off.
			boolean bDependent = (depTypeId == IHREntityDependencyConfig.DependencyType.Group) || (depTypeId == IHREntityDependencyConfig.DependencyType.Structure);

			// ignoreMandatory is the flag compared with 'true', so passing true skips the employee
			// assignment check.
			qry.setParameterBooleanAsLiteral(ignoreMandatory, col++);
			qry.setParameter(companyID, col++);
			qry.setParameter(empID, col++);
			qry.setParameter(companyID, col++);
			// The range start binds to the end_date test and the range end to the start_date test,
			// as the overlap check needs.
			qry.setParameter(refDates.getStartDate(), col++);
			qry.setParameter(refDates.getEndDate(), col++);
			qry.setParameterBooleanAsLiteral(HREntitiesMgr.this.isGTL(), col++);
			qry.setParameterBooleanAsLiteral(HREntitiesMgr.this.isTSH(), col++);
			qry.setParameterBooleanAsLiteral(HREntitiesMgr.this.isHTR(), col++);
			qry.setParameterBooleanAsLiteral(HREntitiesMgr.this.isHAU(), col++);
			if ( !exists )
			{
				// Example: search "ab" with format Code gives code pattern "%ab%" and desc "XXX".
				// Since lower() output holds no uppercase X, only the code side can match. With
				// CodeDesc both sides get "%ab%".
				boolean bCode = (format == IHRTimesheet.EntityViewFormat.Code) || (format == IHRTimesheet.EntityViewFormat.CodeDesc);
				String code = bCode ? "%" + search.toLowerCase( ) + "%" : "XXX";
				boolean bDesc = (format == IHRTimesheet.EntityViewFormat.Desc) || (format == IHRTimesheet.EntityViewFormat.CodeDesc);
				String desc = bDesc ? "%" + search.toLowerCase( ) + "%" : "XXX";
				qry.setParameter(code, col++);
				qry.setParameter(desc, col++);
			}
			if ( my_father != null )
			{
				// The parent's current code is read from the tuple at the parent's index, so the
				// parent must be filled before this child is listed or checked. It is bound once
				// in each of the four subqueries.
				String parentCode = tupleCodes.getCodes( ).get(my_father_index);
				qry.setParameterBooleanAsLiteral(bDependent, col++);
				qry.setParameter(companyID, col++);
				qry.setParameter(empID, col++);
				qry.setParameter(companyID, col++);
				qry.setParameter(parentCode, col++);
				qry.setParameter(refDates.getStartDate(), col++);
				qry.setParameter(refDates.getEndDate(), col++);
				qry.setParameter(companyID, col++);
				qry.setParameter(empID, col++);
				qry.setParameter(companyID, col++);
				qry.setParameter(parentCode, col++);
				qry.setParameter(refDates.getStartDate(), col++);
				qry.setParameter(refDates.getEndDate(), col++);
				qry.setParameter(companyID, col++);
				qry.setParameter(empID, col++);
				qry.setParameter(companyID, col++);
				qry.setParameter(parentCode, col++);
				qry.setParameter(companyID, col++);
				qry.setParameter(empID, col++);
				qry.setParameter(companyID, col++);
				qry.setParameter(parentCode, col++);
			}
			if ( exists )
				qry.setParameter(tupleCodes.getCodes( ).get(my_index), col++);
		}

	}


	/**
	 * One saved favourite as shown in a list: the nickname is its title and filter text, and the
	 * descriptions of its idents form the subtitle.
	 */
	public class FavouriteItem implements IHREntityIdentsList, IFilterableItem, IDiffUtilsTarget<FavouriteItem>
	{
		String					    nickname;
		ArrayList<IHREntityIdent>	idents;

		public String getNickname() {return nickname;}

		public FavouriteItem(String nickname, ArrayList<IHREntityIdent> idents)
		{
			this.nickname = nickname;
			this.idents = idents;
		}

		@Override
		public List<IHREntityIdent> getIdentsList()
		{
			return idents;
		}

		@Override
		public String toString()
		{
			return nickname;
		}

		@Override
		public String getFilterTarget()
		{
			return nickname;
		}

		@Override
		public String getItemViewTitle(Context context)
		{
			return nickname;
		}

		@Override
		public String getItemViewSubtitle(Context context)
		{
			// Joins the descriptions with ", " and skips null idents; descriptions "Sales" and
			// "Rome" give "Sales, Rome".
			List<String> dsc_list = new ArrayList<String>();

			for ( IHREntityIdent item : idents )
			{
				if ( item != null )
					dsc_list.add(item.getDescription( ));
			}

			return StringUtilities.join(", ", dsc_list);
		}

		@Override
		public boolean isItemTheSame(FavouriteItem _obj)
		{
			// Two items count as the same entry when their nicknames match, and since
			// isContentTheSame is always true, only the nickname decides the diff.
			return nickname.equals(_obj.nickname);
		}

		@Override
		public boolean isContentTheSame(FavouriteItem _obj)
		{
			return true;
		}

		@Override
		public String getItemViewDescription(Context context)
		{
			return null;
		}

		@Override
		public boolean hasItemViewSubtitle()
		{
			return true;
		}

		@Override
		public boolean hasItemViewDescription()
		{
			return false;
		}

	}

	/**
	 * Pairs a favourite's database record, which holds the deleted flag and is saved on change,
	 * with the item handed out to callers.
	 */
	private class FavMapItem
	{
		HREmployeeEntityFavourites	dao;
		FavouriteItem				item;

		public FavMapItem(HREmployeeEntityFavourites dao, FavouriteItem item)
		{
			this.dao = dao;
			this.item = item;
		}
	}


	/**
	 * Section whose entity configuration configure loads.
	 */
	protected String section_id;

	protected IModule module;
	/**
	 * Configured entity types in load order, whose positions are the indexes used throughout. It
	 * is null until configure succeeds and again after invalidate.
	 */
	protected ArrayList<EntityItem> entities;
	/**
	 * Favourites query built by configure; LoadFavourites binds the company and employee ids to
	 * it.
	 */
	protected DbIteratorContainer fav_iter;
	/**
	 * Favourites keyed by getFavKey of their codes; null means not loaded, and the next favourites
	 * call reloads it. Deleted records stay in the map with their flag set.
	 */
	protected TreeMap<String, FavMapItem>  fav_list;

	/**
	 * Drops all configuration, so configure must run again; the favourites cache goes with it.
	 */
	public void invalidate( )
    {
		entities = null;
		fav_iter = null;
		invalidateFav( );
	}

	public void invalidateFav( ) { fav_list = null; }

	public ArrayList<EntityItem> getEntities( ) { return entities; }

	@Override
	public String toString( )
	{
		StringBuilder items = new StringBuilder();

		for (int i=0; i < entities.size( ); i++)
		{
			items.append("(");
			items.append(entities.get(i).getType().getHRcode());
			items.append(") ");
			items.append(entities.get(i).getType().toString());
			items.append(" = '");
			items.append(entities.get(i).getCaption());
			items.append("'");
			items.append("\n");
		}

		return items.toString( );
	}

	/**
	 * Decides whether doListEntitiesByIndex prepends an empty choice: FollowEntityConfig uses the
	 * type's mandatory setting, and the other two force the answer.
	 */
	public enum EntityMandatoryBehaviour
	{
		FollowEntityConfig,
		ForceNotMandatory,
		ForceMandatory
	}

	/**
	 * Never yields FollowEntityConfig.
	 */
	public static EntityMandatoryBehaviour factoryEntityMandatoryBehaviour(boolean _force_mandatory) { return (_force_mandatory ? EntityMandatoryBehaviour.ForceMandatory : EntityMandatoryBehaviour.ForceNotMandatory); }

	public HREntitiesMgr(IModule module, String section_id)
	{
		this.module = module;
		this.section_id = section_id;
	}

	/**
	 * Module code checks: each family is a fixed list of codes compared with
	 * StringUtilities.Equal. Their results feed the four is_ flags of the entity queries and the
	 * choice of dependency setting.
	 */
	private boolean isGTL( )
	{
		return isGTL(module.getModuleCode( ));
	}

	private static boolean isGTL(String mod_code)
	{
		return (StringUtilities.Equal(mod_code, "AP400")
				|| StringUtilities.Equal(mod_code, "AP401"));
	}

	private boolean isTSH( )
	{
		return isTSH(module.getModuleCode( ));
	}

	private static boolean isTMW(String mod_code)
	{
		return (StringUtilities.Equal(mod_code, "TMWAPP"));
	}

	private boolean isTMW( )
	{
		return isTMW(module.getModuleCode( ));
	}

	private static boolean isTSH(String mod_code)
	{
		return (StringUtilities.Equal(mod_code, "AP405"));
	}

	private boolean isHTR( )
	{
		return isHTR(module.getModuleCode( ));
	}

	private static boolean isHTR(String mod_code)
	{
		return (StringUtilities.Equal(mod_code, "TRAVEL")
				|| StringUtilities.Equal(mod_code, "EXPENSE")
				|| StringUtilities.Equal(mod_code, "PAYIMP"));
	}

	private boolean isHAU( )
	{
		return isHAU(module.getModuleCode( ));
	}

	private static boolean isHAU(String mod_code)
	{
		return (StringUtilities.Equal(mod_code, "AUISPE")
				|| StringUtilities.Equal(mod_code, "AUINCI"));
	}


	/**
	 * Loads the entity types, links parents and children, prepares each type's queries and builds
	 * the favourites query, in that order. Dependencies must be known before InitializeQuery,
	 * since the SQL differs for a child type. Errors go to info; if anything fails, including an
	 * exception, bError stays true and invalidate clears all state.
	 */
	public void configure( String company_id, errorInfo info )
	{
		boolean bError = true;

		try
		{
			int i, t;
			EntityItem curr_item;
			DbIteratorContainer item_iter;
			HREntityTypesConfig itemConfig;

			entities = new ArrayList<EntityItem>( );
			item_iter = new DbIteratorContainer( );
			itemConfig = new HREntityTypesConfig( );

			// Iterates the section's type configs until one comes back null or an error is
			// recorded.
			for (itemConfig = itemConfig.iterateEntityConfig(item_iter, section_id, company_id, info); itemConfig != null && info.isAllOk(); itemConfig = itemConfig.iterateEntityConfig(item_iter, section_id, company_id, info))
			{
				curr_item = new EntityItem( );
				curr_item.cfg = itemConfig;
				curr_item.dao = new HREntity( );     // PROTOTYPE
				entities.add(curr_item);
				// indexOf finds the new item at the last position, so my_index equals size minus
				// one.
				curr_item.my_index = entities.indexOf(curr_item);
			}

			// An empty configuration is an error only for the AP400, AP401 and AP405 module codes;
			// other modules accept zero entity types.
			if ( info.isAllOk( ) && entities.size( ) == 0 && (isGTL( ) || isTSH( )))
			{
				// NO configuration data found
				errorItem errItem = new errorItem( );
				errItem.setNativeErrorMessageIdWithParams( R.string.configuration_company_not_found, company_id );
				info.addError(errItem);
			}

			if ( info.isAllOk( ) )
			{
				IHREntity.EntityType parent_type;
				IHREntity.EntityType entity_type;
				int parent_ndx, entity_ndx;
				item_iter = new DbIteratorContainer( );
				HREntityDependenciesConfig dep_cfg = new HREntityDependenciesConfig();
				// Each dependency row whose parent and child types are both configured sets the
				// child's father and adds the child to the parent's list. A later row for the same
				// child replaces its father, and rows naming an unconfigured type are ignored.
				for (; dep_cfg.iterateEntityConfig(item_iter, company_id, info) && info.isAllOk( ); )
				{
					parent_type = dep_cfg.getParentEntityTypeId();
					entity_type = dep_cfg.getEntityTypeId();
					parent_ndx = getEntityIndexByType(parent_type);
					entity_ndx = getEntityIndexByType(entity_type);
					if ( parent_ndx >= 0 && entity_ndx >= 0 )
					{
						entities.get(entity_ndx).my_father = parent_type;
						entities.get(entity_ndx).my_father_index = parent_ndx;
						entities.get(parent_ndx).addChildIndex(entity_ndx);
					}
				}

				if ( info.isAllOk( ) )
				{
					for (i = 0; i < entities.size( ) && info.isAllOk( ); i++)
					{
						curr_item = entities.get(i);
						curr_item.qry_list = DbSelector.get( ).createQuery( );
						curr_item.InitializeQuery(curr_item.qry_list, false);
						curr_item.qry_exist = DbSelector.get( ).createQuery( );
						curr_item.InitializeQuery(curr_item.qry_exist, true);
					}

					if ( info.isAllOk( ) )
					{
						t = 0;
						// Favourites query: the record's columns followed by one description
						// column per entity. Each description comes from the employee's company
						// row, else the '000000' row, else ''. Example with two types coded 3 and
						// 7: it joins e0a and e0z on a.ent_3 and e1a and e1z on a.ent_7, adding
						// desc_e0 and desc_e1.
						StringBuilder qs = new StringBuilder( );
						qs.append("select a.*");
						for (int c = 0; c < getEntities( ).size( ); c++)
							qs.append("\n, coalesce(e" + c + "a.entity_description,e" + c + "z.entity_description,'') as desc_e" + c);     // cerco prima nell'azienda lavoratore e poi in quella globale
						qs.append("\n from " + HREmployeeEntityFavourites.getTableNameSTATIC( ) + " a");
						for (i = 0; i < entities.size( ); i++)
						{
							t = entities.get(i).getType().getHRcode( );
							String ent_table = entities.get(i).getEntity( ).getTableName( );
							qs.append("\n left join " + ent_table + " e" + i + "a on e" + i + "a.company_id = a.company_id and e" + i + "a.entity_type_id = " + t + " and e" + i + "a.entity_value = a.ent_" + t);
							qs.append("\n left join " + ent_table + " e" + i + "z on e" + i + "z.company_id = '000000' and e" + i + "z.entity_type_id = " + t + " and e" + i + "z.entity_value = a.ent_" + t);
						}
						// Company and employee ids are bound later, in LoadFavourites.
						qs.append("\n where a.company_id = ? and a.emp_id = ?");
						qs.append("\n order by a.last_update desc, nickname");
						fav_iter = new DbIteratorContainer( );
						fav_iter.setQryString(qs.toString( ));
					}
				}
			}

			if ( info.isAllOk( ) )
				bError = false;

		} catch (Exception ex)
		{
			info.addError(new errorItem(ex));
		}

		if ( bError )
			invalidate( );

	}

	/**
	 * Variant for the TMWAPP module. It loads the entity types from the diary configuration but
	 * sets no dependencies and creates neither the per-type queries nor the favourites query. An
	 * empty result is an error only when the module is TMWAPP.
	 */
	protected void configureForTMW( String _companyID, errorInfo _info )
	{
		boolean bError = true;

		try
		{
			EntityItem curr_item;
			DbIteratorContainer item_iter;
			HREntityTypesConfigTMW itemConfig;

			entities = new ArrayList<EntityItem>( );
			item_iter = new DbIteratorContainer( );
			itemConfig = new HREntityTypesConfigTMW( );

			for (itemConfig = itemConfig.iterateEntityDiaryConfig(item_iter, _companyID, _info); itemConfig != null && _info.isAllOk( ); itemConfig = itemConfig.iterateEntityDiaryConfig(item_iter, _companyID, _info))
			{
				curr_item = new EntityItem( );
				curr_item.cfg = itemConfig;
				curr_item.dao = new HREntity( );     // PROTOTYPE
				entities.add(curr_item);
				curr_item.my_index = entities.indexOf(curr_item);
			}

			if ( _info.isAllOk( ) && entities.size( ) == 0 && isTMW( ))
			{
				// NO configuration data found
				errorItem errItem = new errorItem( );
				errItem.setNativeErrorMessageIdWithParams( R.string.configuration_company_not_found, _companyID );
				_info.addError(errItem);
			}

			if ( _info.isAllOk( ) )
				bError = false;

		} catch ( Exception ex )
		{
			_info.addError(new errorItem(ex));
		}

		if ( bError )
			invalidate( );

	}

	public int getEntityCount( )
	{
		return entities.size( );
	}

	/**
	 * Types in index order.
	 */
	public ArrayList<IHREntity.EntityType> getEntityTypes( )
	{
		ArrayList<IHREntity.EntityType> res = new ArrayList<IHREntity.EntityType>( );

		for (int i = 0; i < entities.size( ); i++)
		{
			res.add(entities.get(i).cfg.getEntityType( ));
		}

		return res;
	}

	/**
	 * Only an index at or above the count reaches IllegalConditionException.throwNew; a negative
	 * one goes straight to entities.get.
	 */
	public IHREntity.EntityType getEntityTypeByIndex( int index )
	{
		if ( index >= entities.size( ) )
			IllegalConditionException.throwNew( );

		return entities.get(index).getType( );
	}

	public String getEntityCaptionByIndex( int index )
	{
		if ( index >= entities.size( ) )
			IllegalConditionException.throwNew( );

		return entities.get(index).getCaption( );
	}

	/**
	 * Scans all items without stopping and compares types by reference, so it returns the last
	 * match, or -1 when the type is not configured.
	 */
	public int getEntityIndexByType( IHREntity.EntityType type )
	{
		int res = -1;

		for (int i = 0; i < this.entities.size( ); i++)
			if ( entities.get(i).getType( ) == type )
				res = i;

		return res;
	}

	public boolean isEntityMandatoryByIndex( int index )
	{
		return entities.get(index).getConfig( ).getMandatory( );
	}

	public boolean isEntityEnableAutoFillByIndex( int index )
	{
		return entities.get(index).getConfig( ).getEnableAutoFill( );
	}

	public boolean isEntityCheckValidityByIndex( int index )
	{
		return entities.get(index).getConfig( ).getCheckValidity( );
	}

	/**
	 * A child type becomes selectable only once its parent's ident in the tuple has a non-empty
	 * code; a type without a parent is always selectable.
	 */
	public boolean isEntitySelectableByIndex( HREntitiesTuple tuple, int index )
	{
		return ( entities.get(index).my_father == null ||
				!tuple.getIdents().get(entities.get(index).my_father_index).getCode().equals(""));
	}

	/**
	 * GTL/TSH entry: the module config must be an HRModuleConfigGTL, and the dependency type comes
	 * from the company setting of the current module family (null for other modules). When the
	 * type asks for a validity check, the tuple's reference day is used; otherwise the full
	 * min–max range is.
	 */
	public HREntityIdent decodeEntity( HREntitiesTuple tuple, int entityIndex )
	{
		HRModuleConfigGTL modCfg = (HRModuleConfigGTL) (tuple.getModule( ).getModuleConfig( ));

		IHREntityDependencyConfig.DependencyType depTypeId = null;
		if ( isGTL() )
			depTypeId = modCfg.getCompanyConfigGTL().getDependencyTypeIdGTL( );
		if ( isTSH() )
			depTypeId = modCfg.getCompanyConfigGTL().getDependencyTypeIdTSH( );

		IHRTimesheet.EntityViewFormat entityViewFormat = modCfg.getCommonConfigGTL().getEntityViewFormat();
		return decodeEntity(tuple, entityIndex, modCfg.getLoggedPersonInfo().getEmpInfo().getEmpIdent(),
				isEntityCheckValidityByIndex(entityIndex) ? tuple.getRefDate().toOneDayRange() : HRvalues.DateTime.getMinMaxDateRange(),
				entityViewFormat, depTypeId, false);
	}

	/**
	 * HTR entry: takes the employee and date from the tuple container and uses the entity's own
	 * view format. It passes no dependency type, so the dependency filter is off, and sets
	 * ignoreMandatory, so the employee assignment check is skipped.
	 */
	public HREntityIdent decodeEntity(HREntitiesTupleHTR tuple, int entityIndex)
	{
		IHRTimesheet.EntityViewFormat entityViewFormat = entities.get(entityIndex).cfg.getEntityViewFormat();
		return decodeEntity(tuple, entityIndex, tuple.getTupleContainer().getEmpIdent(),
				isEntityCheckValidityByIndex(entityIndex) ? tuple.getTupleContainer().getReferenceDate().toOneDayRange() : HRvalues.DateTime.getMinMaxDateRange(),
				entityViewFormat, null, true);
	}

	public HREntityIdent decodeEntity( IHREntitiesTuple tuple, int entityIndex, IHREmpIdent empIdent,
									   IHRDateRange refDateRange, IHRTimesheet.EntityViewFormat format,
									   IHREntityDependencyConfig.DependencyType depTypeId, boolean ignoreMandatory )
	{
		// Starts from an empty ident in the requested format. It is returned unchanged when the
		// tuple's ident is empty, the value is not found, or the query fails.
		HREntityIdent res = HREntityIdent.empty(module, format);

		EntityItem curItem = entities.get(entityIndex);
		// Local error holder: failures are not reported to the caller; exceptions are only logged.
		errorInfo info = new errorInfo( );

		if ( !(tuple.getIdents().get(entityIndex).equals(HREntityIdent.empty(module))) )
		{
			// The exist query is shared by decode and check, so it is closed before new parameters
			// are bound.
			curItem.qry_exist.close(info);
			curItem.PushQueryParameters(curItem.qry_exist, true, tuple, null, empIdent, refDateRange, format, depTypeId, ignoreMandatory);
			try
			{
				curItem.qry_exist.open(info);
				if ( info.isAllOk( ) && curItem.qry_exist.ReadNext(info) == DbQuery.QueryStatus.Ready )
				{
					// Columns 0 to 2 are the value, description and additional description, each
					// trimmed.
					res.setCode(curItem.qry_exist.getValue(0, res.getCode( )).trim( ));
					res.setDescription(curItem.qry_exist.getValue(1, res.getDescription( )).trim( ));
					res.setAdditionalDescription(curItem.qry_exist.getValue(2, res.getAdditionalDescription( )).trim( ));
				}
				curItem.qry_exist.close(info);
			}
			catch (Exception ex)
			{
				Logger.Log(ex);
			}
		}
		return res;
	}

	public boolean checkEntity( HREntitiesTuple tuple, int entityIndex )
	{
		HRModuleConfigGTL modCfg = (HRModuleConfigGTL) (tuple.getModule( ).getModuleConfig( ));

		IHREntityDependencyConfig.DependencyType depTypeId = null;
		if ( isGTL() )
			depTypeId = modCfg.getCompanyConfigGTL().getDependencyTypeIdGTL( );
		if ( isTSH() )
			depTypeId = modCfg.getCompanyConfigGTL().getDependencyTypeIdTSH( );

		IHRTimesheet.EntityViewFormat entityViewFormat = modCfg.getCommonConfigGTL().getEntityViewFormat();
		return checkEntity(tuple, entityIndex, modCfg.getLoggedPersonInfo().getEmpInfo().getEmpIdent(),
				isEntityCheckValidityByIndex(entityIndex) ? tuple.getRefDate().toOneDayRange() : HRvalues.DateTime.getMinMaxDateRange(),
				entityViewFormat, depTypeId, false);
	}

	public boolean checkEntity(HREntitiesTupleHTR tuple, int entityIndex)
	{
		IHRTimesheet.EntityViewFormat entityViewFormat = entities.get(entityIndex).cfg.getEntityViewFormat();
		return checkEntity(tuple, entityIndex, tuple.getTupleContainer().getEmpIdent(),
				isEntityCheckValidityByIndex(entityIndex) ? tuple.getTupleContainer().getReferenceDate().toOneDayRange() : HRvalues.DateTime.getMinMaxDateRange(),
				entityViewFormat, null, true);
	}

	/**
	 * Same lookup as decodeEntity, but it only reports whether a row came back. An empty ident
	 * gives false, and errors also give false since info stays local.
	 */
	public boolean checkEntity(IHREntitiesTuple tuple, int entityIndex, IHREmpIdent empIdent,
								IHRDateRange refDateRange, IHRTimesheet.EntityViewFormat format,
								IHREntityDependencyConfig.DependencyType depTypeId, boolean ignoreMandatory )
	{
		boolean res = false;

		EntityItem curItem = entities.get(entityIndex);
		errorInfo info = new errorInfo( );

		if ( (tuple.getIdents().get(entityIndex).equals(HREntityIdent.empty(module))) == false )
		{
			curItem.qry_exist.close(info);
			curItem.PushQueryParameters(curItem.qry_exist, true, tuple, null, empIdent, refDateRange, format, depTypeId, ignoreMandatory);
			curItem.qry_exist.open(info);
			if ( info.isAllOk( ) && curItem.qry_exist.ReadNext(info) == DbQuery.QueryStatus.Ready )
				res = true;
			curItem.qry_exist.close(info);
		}

		return res;
	}



	public ArrayList<IHREntityIdent> getEntitiesListByIndex(Context ctx, HREntitiesTuple tuple, int entityIndex, String srch, errorInfo info)
	{
		HRModuleConfigGTL modCfg = (HRModuleConfigGTL) (tuple.getModule( ).getModuleConfig( ));

		IHREntityDependencyConfig.DependencyType depTypeId = null;
		if ( isGTL() )
			depTypeId = modCfg.getCompanyConfigGTL().getDependencyTypeIdGTL( );
		if ( isTSH() )
			depTypeId = modCfg.getCompanyConfigGTL().getDependencyTypeIdTSH( );

		IHRTimesheet.EntityViewFormat entityViewFormat = modCfg.getCommonConfigGTL().getEntityViewFormat();
		return doListEntitiesByIndex(ctx, tuple, entityIndex, srch, modCfg.getLoggedPersonInfo().getEmpInfo().getEmpIdent(),
				isEntityCheckValidityByIndex(entityIndex) ? tuple.getRefDate().toOneDayRange() : HRvalues.DateTime.getMinMaxDateRange(),
				entityViewFormat, depTypeId, false, EntityMandatoryBehaviour.FollowEntityConfig, info);
	}

	/**
	 * Lists the values of one type that pass the filters for the employee, the date range and the
	 * search text. format decides only which columns the search matches; each returned ident uses
	 * the type's own view format. The query is closed on every path, and any error makes the
	 * result null rather than partial.
	 */
	public ArrayList<IHREntityIdent> doListEntitiesByIndex( Context ctx, IHREntitiesTupleCodes tuple, int entityIndex, String srch,
															IHREmpIdent empIdent, IHRDateRange refDateRange, IHRTimesheet.EntityViewFormat format,
															IHREntityDependencyConfig.DependencyType depTypeId, boolean ignoreMandatory,
															EntityMandatoryBehaviour mandatoryBehaviour, errorInfo info )
	{
		DbQuery.QueryStatus dbRes;
		ArrayList<IHREntityIdent> res = new ArrayList<IHREntityIdent>( );
		boolean mandatory;

		EntityItem curItem = entities.get(entityIndex);

		curItem.qry_list.close(info);
		curItem.PushQueryParameters(curItem.qry_list, false, tuple, srch, empIdent, refDateRange, format, depTypeId, ignoreMandatory);
		curItem.qry_list.open(info);

		if ( info.isAllOk( ) )
		{
			switch (mandatoryBehaviour)
			{
				case FollowEntityConfig:
					mandatory = curItem.cfg.getMandatory( );
					break;
				case ForceMandatory:
					mandatory = true;
					break;
				case ForceNotMandatory:
				default:
					mandatory = false;
					break;
			}

			// A non-mandatory type gets an empty ident first, so an empty choice heads the list.
			if ( !mandatory )
				res.add(HREntityIdent.empty(ctx, module));

			// Reads until the cursor stops returning Ready or an error is recorded.
			for (; ; )
			{
				dbRes = curItem.qry_list.ReadNext(info);
				if ( dbRes != DbQuery.QueryStatus.Ready || !info.isAllOk( ) )
					break;
				HREntityIdent item = HREntityIdent.empty(module, curItem.cfg.getEntityViewFormat( ));
				item.setCode(curItem.qry_list.getValue(0, item.getCode( )).trim( ));
				item.setDescription(curItem.qry_list.getValue(1, item.getDescription( )).trim( ));
				item.setAdditionalDescription(curItem.qry_list.getValue(2, item.getAdditionalDescription( )).trim( ));
				res.add(item);
			}
		}

		curItem.qry_list.close(info);

		if ( !info.isAllOk( ) )
			res = null;

		return res;
	}


	/**
	 * Joins the codes, each followed by '§', in ident order; codes "A" and "B" give "A§B§". The
	 * list must follow the entities order, since the same codes in another order give another key.
	 */
	private String getFavKey(ArrayList<IHREntityIdent> idents)
	{
		StringBuilder bld = new StringBuilder( );

		for (IHREntityIdent curId : idents)
		{
			bld.append(curId.getCode( ));
			bld.append("§");
		}

		return bld.toString( );
	}

	/**
	 * Rebuilds fav_list from the database for the logged-in employee. On any error the map is left
	 * null, so the next call tries again.
	 */
	private void LoadFavourites(errorInfo info)
	{
		try
		{
			int offset;
			invalidateFav( );

			DbQuery cursor = fav_iter.getStmtIterate( );
			IHREmpIdent empIdent = module.getModuleConfig( ).getLoggedPersonInfo( ).getEmpInfo( ).getEmpIdent( );
			cursor.close(info);
			cursor.setParameter(empIdent.getCompanyId( ), 0);
			cursor.setParameter(empIdent.getEmpId( ), 1);
			cursor.open(info);
			if ( info.isAllOk( ) )
			{
				fav_list = new TreeMap<String, FavMapItem>( );
				HREmployeeEntityFavourites curDao = new HREmployeeEntityFavourites( );

				// Rows arrive newest first, and put replaces an earlier entry with the same codes.
				// The map therefore keeps the last-read row per key, which is the least recently
				// updated one.
				for (curDao = (HREmployeeEntityFavourites) (curDao.iterateOnNew(fav_iter, info)); curDao != null && info.isAllOk( ); curDao = (HREmployeeEntityFavourites) (curDao.iterateOnNew(fav_iter, info)))
				{
					ArrayList<IHREntityIdent> idents = new ArrayList<IHREntityIdent>( );

					// the entity descriptions follow the table fields in the result set
					offset = HREmployeeEntityFavourites.getFieldCountSTATIC( );

					for (int i = 0; i < entities.size( ); i++)
					{
						// Each ident pairs the record's code for the type with the joined
						// description read by column position; offset advances once per entity.
						idents.add(new HREntityIdent(curDao.getEntityByType(entities.get(i).getType( )), cursor.getValue(offset++, ""), module));
					}

					fav_list.put(getFavKey(idents), new FavMapItem(curDao, new FavouriteItem(curDao.nickname, idents)));
				}


			}
		} catch (Exception ex)
		{
			info.addError(ex);
		}

		if ( !info.isAllOk( ) )
			invalidateFav( );
	}

	/**
	 * Returns the non-deleted favourites in the map's key order, which sorts by the joined codes
	 * rather than by update time. Returns null when loading failed.
	 */
	public ArrayList<FavouriteItem> getFavourites(errorInfo info)
	{
		ArrayList<FavouriteItem> res = null;

		if ( fav_list == null )
			LoadFavourites(info);

		if ( fav_list != null )
		{
			res = new ArrayList<FavouriteItem>( );
			for ( FavMapItem fav : fav_list.values( ) )
			{
				if ( !fav.dao.getDeleted( ) )
					res.add(fav.item);
			}
		}

		return res;
	}

	/**
	 * Loading errors go to a local info and are dropped, so a failed load reads as no match. Only
	 * non-deleted records count, and the nickname comparison is exact and case-sensitive.
	 */
	public boolean existsFavouriteNickname(String _xnickname)
	{
		boolean bRes = false;
		errorInfo info = new errorInfo( );

		if ( fav_list == null )
			LoadFavourites(info);

		if ( fav_list != null )
			for (FavMapItem fav : fav_list.values( ))
				if (fav.dao.getNickname().equals(_xnickname) && !fav.dao.getDeleted()) {
					bRes = true;
					break;
				}

		return bRes;
	}

	/**
	 * True only for a non-deleted record with exactly these codes in entity order.
	 */
	public boolean inFavourites(ArrayList<IHREntityIdent> _xidents, errorInfo _info)
	{
		boolean bRes = false;

		if ( fav_list == null )
			LoadFavourites(_info);

		if ( fav_list != null )
		{
			String key = getFavKey(_xidents);

			if ( fav_list.containsKey(key) && (fav_list.get(key).dao.getDeleted( ) == false) )
				bRes = true;
		}

		return bRes;
	}

	/**
	 * Saves a favourite for these idents. An existing record with the same key, deleted or not, is
	 * reused and revived. Otherwise a new record is filled with the employee and one code per
	 * entity, so _xidents needs at least as many items as entities. A null nickname is stored as
	 * "". The result reports only that favourites were available; save errors stay in _info.
	 */
	public boolean addToFavourites( ArrayList<IHREntityIdent> _xidents, String _xnickname, errorInfo _info )
	{
		boolean bRes = false;

		if ( fav_list == null )
			LoadFavourites(_info);

		if ( fav_list != null )
		{
			HREmployeeEntityFavourites dao;
			String key = getFavKey(_xidents);
			boolean bExists = fav_list.containsKey(key);
			if ( bExists )
				dao = fav_list.get(key).dao;
			else
			{
				dao = new HREmployeeEntityFavourites( );
				dao.emptyValues( );
				dao.setHREmpIdent(module.getModuleConfig( ).getLoggedPersonInfo( ).getEmpInfo( ).getEmpIdent( ));
				for (int i = 0; i < entities.size( ); i++)
					dao.setEntityByType(entities.get(i).getType( ), _xidents.get(i).getCode( ));
				dao.getNextItemNumber(_info);
			}
			dao.setNickname( (_xnickname != null) ? _xnickname : "" );
			dao.setDeleted(false);
			dao.setLastUpdate(HRDateTime.now( ));
			dao.doReplace(_info);
			// The map entry is rebuilt for a new record or when a nickname is given; otherwise the
			// existing item is kept.
			if ( !bExists || (_xnickname != null) )
				fav_list.put(key, new FavMapItem(dao, new FavouriteItem(dao.getNickname( ), _xidents)));
			bRes = true;
		}

		return bRes;
	}

	/**
	 * Marks the record deleted and saves it, but leaves it in the map, so readers skip it and
	 * addToFavourites can revive it. Returns false when the key is unknown or favourites failed to
	 * load.
	 */
	public boolean removeFromFavourites( ArrayList<IHREntityIdent> _xidents, errorInfo _info )
	{
		boolean bRes = false;

		if ( fav_list == null )
			LoadFavourites(_info);

		if ( fav_list != null )
		{
			String key = getFavKey(_xidents);

			if ( fav_list.containsKey(key) )
			{
				HREmployeeEntityFavourites dao = fav_list.get(key).dao;
				dao.setDeleted(true);
				dao.setLastUpdate(HRDateTime.now( ));
				dao.doReplace(_info);
				bRes = true;
			}
		}

		return bRes;
	}

}
