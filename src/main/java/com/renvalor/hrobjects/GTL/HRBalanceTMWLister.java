/*
 * Reads balance and entity data for the "TMWAPP" module from the database and returns it as lists
 * of HR objects. Each static method builds an SQL string with ? placeholders, binds values in the
 * same order the placeholders were appended, opens the query, collects rows and closes it. All
 * three report failure through the errorInfo they are given: if it is not all-ok after closing,
 * they return null instead of a list. Balance columns are named "ent_" plus an entity type's HR
 * code, so the queries follow the company's configured entity types.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.GTL.IHRBalanceTMW;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HRWorkflowGroups;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.List;

public class HRBalanceTMWLister
{
  /**
   * Sums minutes from the balance table for one main entity value, one adjustment type and a date
   * range, with one row per start/end date and per combination of the other entity columns.
   */
  public static List<HRBalanceTMW> getBalanceByMainEntityAndType(IHREntity mainEntity, IHRBalanceTMW.AdjustmentType adjType, IHRDateRange year, errorInfo error)
  {
    List<HRBalanceTMW> globals = new ArrayList();
    


    HRModuleConfigGTL_TMW moduleConfig = 
      (HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
    List<HREntitiesMgr.EntityItem> items = moduleConfig.getEntitiesManager(mainEntity.getCompanyId()).getEntities();
    // Every entity column except the main one is used for grouping
    List<String> allOtherGroups = new ArrayList();
    for (int i = 0; i < items.size(); i++) {
      IHREntity.EntityType entType = items.get(i).getType();
      // The main entity's own column is left out of the grouping because the where clause already
      // fixes its value.
      if (mainEntity.getEntityType().getHRcode() != entType.getHRcode()) {
        allOtherGroups.add("ent_" + entType.getHRcode());
      }
    }
    StringBuilder query = new StringBuilder();
    query.append("select a.*, sum(a.minute) as total_by_month");
    query.append("\nfrom ").append(HRBalanceTMW.getTableNameSTATIC()).append(" a");
    query.append("\nwhere a.ent_").append(mainEntity.getEntityType().getHRcode()).append(" = ?");
    query.append("\nand (a.type_id = ?");
    // A Cons request also counts rows of the Internal type, which adds a third placeholder that is
    // bound further down.
    if (adjType == IHRBalanceTMW.AdjustmentType.Cons) {
      query.append(" or a.type_id = ? ");
    }
    query.append(")").append("\nand a.start_date >= ? and a.end_date <= ?");
    // When the company has only the main entity type, allOtherGroups is empty and only the dates
    // are grouped.
    query.append("\ngroup by start_date,end_date");
    if (!allOtherGroups.isEmpty()) {
      query.append(",").append(StringUtilities.join(",", allOtherGroups));
    }
    

    DbIteratorContainer iterator = new DbIteratorContainer();
    iterator.setQryString(query.toString());
    DbQuery iter = iterator.getStmtIterate();
    // Binding order must match the placeholders: entity value, type, Internal type for Cons only,
    // start date, end date. For Cons that uses positions 0 to 4; otherwise it uses 0 to 3.
    int paramPos = 0;
    iter.setParameter(mainEntity.getEntityValue(), paramPos++);
    iter.setParameter(adjType.getCode(), paramPos++);
    if (adjType == IHRBalanceTMW.AdjustmentType.Cons) {
      iter.setParameter(IHRBalanceTMW.AdjustmentType.Internal.getCode(), paramPos++);
    }
    iter.setParameter(year.getStartDate(), paramPos++);
    iter.setParameter(year.getEndDate(), paramPos++);
    
    iter.open(error);
    if (!error.isAllOk()) {
      // If the open fails, no rows are read, but the query is still closed below.
      globals = null;
    } else {
      HRBalanceTMW glob = new HRBalanceTMW();
      // The loop ends when iterateOnNew returns null. Each row's month comes from start_date,
      // which falls back to HRDate.zero() when there is no value.
      while ((glob = (HRBalanceTMW)glob.iterateOnNew(iterator, error)) != null) {
        IHRDate date = iter.getValue("start_date", HRDate.zero());
        
        glob.setMonth(date.getMonth());
        // total_by_month is the summed minute column from the select, read as an interval.
        IHRInterval total = iter.getValue("total_by_month", HRInterval.zero());
        glob.setTotalMinute(total);
        
        globals.add(glob);
      }
    }
    iter.close(error);
    // Closing can also set an error, and then a list that was already filled is dropped and null
    // is returned.
    return error.isAllOk() ? globals : null;
  }
  


  /**
   * Lists entities that are linked to a Teamwork workflow group, each with that group's
   * description, optionally narrowed by main entity value and by one workflow group.
   */
  public static List<IHREntity> getAllBalanceEntity(HRRequestTMWFilter requestFilter, errorInfo error)
  {
    List<IHREntity> entities = new ArrayList();
    

    StringBuilder query = new StringBuilder();
    query.append("select a.*, c.description as wf_description");
    query.append("\nfrom ").append(HREntity.getTableNameSTATIC()).append(" a");
    query.append("\njoin ").append(HREntitiesWorkflowGroups.getTableNameSTATIC()).append(" b on a.company_id = b.company_id and a.entity_type_id = b.entity_type_id and a.entity_value = b.entity_value and b.wf_module_id = ").append(StringUtilities.quoteSimple(IHRRequest.WorkflowModule.WF_Teamwork.getHRcode()));
    query.append("\njoin ").append(HRWorkflowGroups.getTableNameSTATIC()).append(" c on c.wf_module_id = b.wf_module_id and c.process_id = b.process_id and c.group_id = b.group_id");
    // "1=1" lets each optional filter start with "and", whichever filters are present.
    query.append("\nwhere 1=1");
    if (requestFilter.hasFilterMainEntity()) {
      query.append("\nand a.entity_value = ?");
    }
    if (requestFilter.hasFilterWorkflowGroups()) {
      // The module id is matched again here as a bound parameter, set to the same Teamwork code
      // used in the join.
      query.append("\nand b.process_id = ? and b.group_id = ? and b.wf_module_id = ?");
    }
    

    DbIteratorContainer iterator = new DbIteratorContainer();
    iterator.setQryString(query.toString());
    DbQuery iter = iterator.getStmtIterate();
    int paramPos = 0;
    if (requestFilter.hasFilterMainEntity()) {
      iter.setParameter(requestFilter.getMainEntity().getEntityValue(), paramPos++);
    }
    if (requestFilter.hasFilterWorkflowGroups()) {
      iter.setParameter(requestFilter.getWorkGroupIdent().getProcessId(), paramPos++);
      iter.setParameter(requestFilter.getWorkGroupIdent().getGroupId(), paramPos++);
      iter.setParameter(IHRRequest.WorkflowModule.WF_Teamwork.getHRcode(), paramPos++);
    }
    
    iter.open(error);
    if (!error.isAllOk()) {
      entities = null;
    } else {
      HREntity entity = new HREntity();
      while ((entity = (HREntity)entity.iterateOnNew(iterator, error)) != null) {
        // The workflow description is the extra column after the entity fields
        entity.workflow_group_description = iter.getValue(HREntity.getFieldCountSTATIC(), "");
        

        entities.add(entity);
      }
    }
    iter.close(error);
    return error.isAllOk() ? entities : null;
  }
  
  /**
   * Returns entity tuples from balance rows of one adjustment type within the date range, where
   * the main entity's column equals its value or is an empty string. Unlike
   * getBalanceByMainEntityAndType, a Cons type does not add Internal rows here.
   */
  public static List<HREntitiesTupleTMW> getEntitiesByType(IHREntity mainEntity, IHRBalanceTMW.AdjustmentType adjType, HRDateRange year, errorInfo error) {
    List<HREntitiesTupleTMW> globals = new ArrayList();
    

    DbIteratorContainer iterator = new DbIteratorContainer();
    iterator.setQryString(
      HREntitiesTupleTMW.getQueryString(
      mainEntity.getCompanyId(), 
      HRBalanceTMW.getTableNameSTATIC(), 
      "a", 
      AppConfiguration.getModel().getModule("TMWAPP"), 
      false)
      .append("\nwhere type_id = ?")
      .append("\nand (a.ent_" + mainEntity.getEntityType().getHRcode() + "= ? or a.ent_" + mainEntity.getEntityType().getHRcode() + "='')")
      .append("\nand a.start_date >= ? and a.end_date <= ?")
      .toString());
    

    DbQuery iter = iterator.getStmtIterate();
    int paramPos = 0;
    iter.setParameter(adjType.getCode(), paramPos++);
    iter.setParameter(mainEntity.getEntityValue(), paramPos++);
    iter.setParameter(year.getStartDate(), paramPos++);
    iter.setParameter(year.getEndDate(), paramPos++);
    
    iter.open(error);
    // Rows are read only after a successful open, and the loop stops on any status other than
    // Ready or on an error raised while reading.
    if (error.isAllOk())
      while (iter.ReadNext(error) == DbQuery.QueryStatus.Ready) {
        if (!error.isAllOk())
        {
          break;
        }
        HREntitiesTupleTMW element = HREntitiesTupleTMW.getTupleFromQuery("a", iter);
        // The company id comes from the main entity, the same company whose entity configuration
        // shaped the query string.
        element.setCompanyId(mainEntity.getCompanyId());
        
        globals.add(element);
      }
    iter.close(error);
    return error.isAllOk() ? globals : null;
  }
}
