/*
 * Builds and runs SQL queries that list production quantities for TMW requests and timesheets: the
 * quantities a company offers, the quantity items recorded per date and entity, the entity tuples
 * found in items, timesheets and dependencies, and the employees of a request. Each public method
 * hands off to a private builder. The builder assembles the SQL text in a StringBuilder and binds
 * positional parameters in exactly the order their placeholders appear. It then opens the query on
 * a new DbIteratorContainer, reads rows into data objects and closes the statement. The company's
 * quantity mode, from the TMWAPP module config, decides whether items are taken per quantity
 * (blank employee) or per employee listed in the request detail. Errors travel in the caller's
 * errorInfo, and each list method returns null when errInfo reports a failure at the end.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.GTL.IHRCompanyConfigTMW;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetItemData;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRWorkflowGroups;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and keeps no state between calls; each method creates its own
 * DbIteratorContainer, so no statement is shared between queries.
 */
public class HRProductionQuantityLister {
    /**
     * Ritorna le colonne emp_enabled ed entity_enabled per la query sulle quantita',
     * calcolate in base alle impostazioni di TMW
     * 
     * @param tmw la richiesta
     */
    private static String getQueryTextEnableTMW( IHRRequestTMW tmw ) {
      
        // The returned fragment starts with a comma and is appended right after the select list,
        // so it yields two extra columns, emp_enabled then entity_enabled, in that order; listItem
        // reads them by position right after the a, b and c columns.
        StringBuilder sqlTmp = new StringBuilder();
        
        // When the company allows employee-managed workflow groups, emp_enabled is true only if
        // the row's employee is in a Teamwork workflow group on the item date and the logged user
        // manages that group on that date; otherwise the column is the constant 1 for every row.
        if(HRfunctions.allowEmployeeManagedWFGroupsForQuantitiesGTL_TMW(tmw.getCompanyId())) {
            sqlTmp.append("\n,exists (");
            sqlTmp.append("\n  select 1 from ").append(HREmployeeWorkflowGroups.getTableNameSTATIC()).append(" x ");
            // The logged user's id is written into the SQL text rather than bound, so the employee
            // part adds no placeholders.
            sqlTmp.append("\n  join ").append(HRUserManagedWorkflowGroups.getTableNameSTATIC()).append(" y on y.user_id = ").append(HRAppBasket.get().getLoggedUser().getUserId()).append(" and y.wf_module_id = x.wf_module_id and y.process_id = x.process_id and y.group_id = x.group_id");
            sqlTmp.append("\n  where x.company_id = a.company_id and x.emp_id = a.emp_id and a.item_date between x.start_date and x.end_date");
            sqlTmp.append("\n  and a.item_date between y.start_date and y.end_date and x.wf_module_id = ").append(StringUtilities.quoteSimple(IHRRequest.WorkflowModule.WF_Teamwork.getHRcode()));
            sqlTmp.append("\n  limit 1");
            sqlTmp.append("\n)");
        }else
            sqlTmp.append("\n, 1 ");
        
        sqlTmp.append  ( " as "+ "emp_enabled");
        
        // The entity check follows the feature flag, not the company setting used above. When the
        // flag is on, its subquery holds three placeholders (company, entity type, entity value)
        // that come before every other placeholder in listItem's query, so listItem binds them
        // first under the same flag.
        if(AppConfiguration.getModel().getFeature("newWorkFlowGroupsManagementGtlTmw").isEnabled()) {
            sqlTmp.append("\n,exists (");
            sqlTmp.append("\n  select 1 from ").append(HREntity.getTableNameSTATIC()).append(" k ");
            sqlTmp.append("\n  join ").append(HREntitiesWorkflowGroups.getTableNameSTATIC()).append(" j on j.company_id = k.company_id and j.entity_type_id = k.entity_type_id and j.entity_value = k.entity_value and j.wf_module_id = ").append(StringUtilities.quoteSimple(IHRRequest.WorkflowModule.WF_Teamwork.getHRcode()));
            sqlTmp.append("\n  join  ").append(HRWorkflowGroups.getTableNameSTATIC()).append(" y on y.process_id = j.process_id and y.group_id = j.group_id and y.wf_module_id = j.wf_module_id");
            sqlTmp.append("\n  join  ").append(HRUserManagedWorkflowGroups.getTableNameSTATIC()).append(" z on z.process_id = y.process_id and z.group_id = y.group_id and z.wf_module_id = j.wf_module_id and z.user_id = ").append(HRAppBasket.get().getLoggedUser().getUserId());
            // k is pinned by the three parameters to the request's own entity and also matched to
            // the row's column for that entity type. The check passes when the logged user
            // manages, on the item date, a Teamwork group linked to that entity, and the entity
            // row is valid on that date.
            sqlTmp.append("\n  where k.company_id = ? and k.entity_type_id = ? and k.entity_value = ? and a.item_date between z.start_date and z.end_date and a.item_date between k.start_date and k.end_date");
            // Example: an entity type code of 3 produces a.ent_3, the item column holding that
            // entity's value.
            sqlTmp.append("\n  and k.entity_value = a.ent_").append(tmw.getEntityTypeId().getHRcode());
            sqlTmp.append("\n  limit 1");
            sqlTmp.append("\n)");
        }else
            sqlTmp.append("\n, 1 ");
        
        sqlTmp.append  ( " as "+ "entity_enabled");
        
        return sqlTmp.toString();
    }

    /**
     * Reads the quantity items of the request's entity and period, each with its company quantity,
     * unit of measure, the two enable flags and one description column per quantity-enabled
     * entity; returns null if errInfo reports a failure by the end.
     */
    private static List<HRProductionQuantityItemData2> listItem( HRProductionQuantityFilterTMW filter, errorInfo errInfo ) {
        List<HRProductionQuantityItemData2> ret = new ArrayList<>();

        // A new container is created on every call, so the query text and its parameters are
        // rebuilt each time.
        DbIteratorContainer isolderProductionQuantities = new DbIteratorContainer();     
      
        // The TMWAPP module config supplies the company's entity list; its order defines the index
        // i used in the e{i}a/e{i}z join aliases and the desc_e{i} column names.
        HRModuleConfigGTL_TMW module = ( HRModuleConfigGTL_TMW ) AppConfiguration.getModel()
                                                                                 .getModule( "TMWAPP" )
                                                                                 .getModuleConfig();

        List<HREntitiesMgr.EntityItem> entities = module.getEntitiesManager( filter.getReq().getCompanyId() )
                                                        .getEntities();
        
        // The query is built, bound and opened only when the container is not initialized; the
        // reading loop below runs either way.
        if ( !isolderProductionQuantities.isInitialized()) {                     
          
            StringBuilder qryString = new StringBuilder(); 
            // Column order matters: item fields, company quantity fields and unit fields come
            // first, then emp_enabled and entity_enabled, then the desc_e columns; the reading
            // loop walks them by offset.
            qryString.append( "select a.*, b.*, c.*" );
            qryString.append( getQueryTextEnableTMW( filter.getReq() ) );
            // Only entities enabled for quantities on the request source get a description column.
            // It falls back from the row company's own description to the one stored under company
            // '000000', then to an empty string.
            for ( int i = 0; i < entities.size(); ++i )
              if ( entities.get( i )
                           .getConfig()
                           .isQuantityEnabled( filter.getReq().getReqSource() ) )
                qryString.append( "\n, coalesce(e"+i+"a.entity_description,e"+i+"z.entity_description,'') as desc_e"+i );

            /* Tabelle */ 
            qryString.append( "\n from " ).append( HRProductionQuantityItemData2.getTableNameSTATIC() ).append ( " a " );
            // The company parameter is bound on b.company_id here, not on a.company_id. The
            // quantity must be flagged for the request source: is_tmw for Teamwork_Diary,
            // is_tmw_bdg for any other source.
            qryString.append( "\n join " ).append( HRCompanyProductionQuantity.getTableNameSTATIC() ).append( " b on b.company_id = ? and b.quantity_id = a.quantity_id and b." ).append( filter.getReq().getReqSource() == IHRRequest.RequestSource.Teamwork_Diary ? "is_tmw" : "is_tmw_bdg" ).append( "=1" );
            qryString.append( "\n join " ).append( HRProductionUnitMeasure.getTableNameSTATIC() ).append( " c on c.unit_of_measure_id = b.unit_of_measure_id" );
            for ( int i = 0; i < entities.size(); ++i )
              if ( entities.get( i )
                           .getConfig()
                           .isQuantityEnabled( filter.getReq().getReqSource() ) ) {
                int entityType = entities.get( i )
                                         .getType()
                                         .getHRcode();
                String qryDesc = entities.get( i )
                                         .getEntity()
                                         .getTableName();
                
                // Example: the entity at index 2 with type code 5 yields aliases e2a and e2z, both
                // joined on a.ent_5; left joins keep item rows that have no description.
                qryString.append( "\n left join " + qryDesc + " e" + i +"a on e"+i+"a.company_id = a.company_id and e" + i +"a.entity_type_id = " + entityType + " and e" + i +"a.entity_value = a.ent_"+entityType);
                qryString.append( "\n left join " + qryDesc + " e" + i +"z on e"+i+"z.company_id = '000000' and e" + i +"z.entity_type_id = " + entityType + " and e" + i +"z.entity_value = a.ent_"+entityType);
              }

            /* Clausole */
            qryString.append( "\n where a.ent_" ).append( filter.getReq().getEntityTypeId().getHRcode() ).append( "= ? and a.item_date between ? and ?" );
            // Rows whose local_modified is 3 or -8 are left out; the same exclusion is used in
            // listTuples and listEmployee.
            qryString.append( "\n and not a.local_modified in (3,-8)" );

            // Each optional filter adds placeholders only when it is set, and the binding section
            // repeats the same null checks in the same order to keep positions aligned.
            if ( filter.getEmpIdent() != null ) {
                qryString.append( "\n and a.company_id = ? and a.emp_id = ?" );
            }
          
            if (filter.getQuantity() != null)
              qryString.append( "\n and a.quantity_id = ?" );
          
            // With a tuple that has idents, each quantity-enabled entity of the tuple's company
            // adds an equality on its a.ent_ column, and these are joined with and.
            if ( filter.getTuple() != null && filter.getTuple().getIdents() != null && filter.getTuple().getIdents().size() > 0 ) {
      
              List<HREntitiesMgr.EntityItem> entitiesTuple = module.getEntitiesManager( filter.getTuple().getCompanyId() ).getEntities();
              List<String> clauseWhereAddEntity = new ArrayList<String>();
      
              for ( int i = 0; i < entitiesTuple.size(); ++i ) {
                if ( entitiesTuple.get( i ).getConfig().isQuantityEnabled( filter.getReq().getReqSource() ) ) {
                  clauseWhereAddEntity.add( "a.ent_" + entitiesTuple.get( i ).getType().getHRcode() + "= ?" );
                }
              }
      
              qryString.append( "\n and " ).append( StringUtilities.join( " and ", clauseWhereAddEntity ) );
            }
            
            // The quantity mode decides whose items are kept. ByQuantity keeps only rows with a
            // blank employee. ByQuantityEmp keeps rows whose employee has a detail row in the
            // request with local_modified other than 2. Any other mode adds neither a filter nor
            // an order by.
            switch( (( HRModuleConfigGTL_TMW ) AppConfiguration.getModel()
                                                               .getModule( "TMWAPP" )
                                                               .getModuleConfig()).getCompanyConfigTMW( filter.getReq().getCompanyId() )
                                                                                  .getQuantityMode() ){
              case ByQuantity   :{
                qryString.append( "\n and a.emp_id = ''");
                qryString.append( "\n order by b.order_nr, a.quantity_id, a.item_date" );
              }break;
              case ByQuantityEmp:{
                qryString.append( "\n and exists (" );
                qryString.append( "\n     select 1 from ").append( HRRequestDiaryDetailTMW.getTableNameSTATIC() ).append( " z ");
                qryString.append( "\n     where z.req_source = ? and z.req_number = ? and z.company_id = a.company_id and z.emp_id = a.emp_id" );
                qryString.append( "\n     and z.local_modified <> ").append( 2 );
                qryString.append( "\n)" );
                qryString.append( "\n order by b.order_nr, a.quantity_id, a.company_id, a.emp_id, a.item_date" );
              }break;
              default:
                break;
            }

            // Appends a.ent_1 through a.ent_N, N being the number of GTL entity types, to the
            // order by built in the switch, so rows that tie on the earlier keys are ordered by
            // their entity values.
            for ( int jj = 1; jj <= IHREntity.EntityType.valuesGTL().length; ++jj )
              qryString.append( ", a.ent_" ).append( jj );
            
            isolderProductionQuantities.setQryString( qryString.toString() );
            
          /* Parametri di query */
          DbQuery qry = isolderProductionQuantities.getStmtIterate();
          // idx is the next placeholder position, starting at 0; every setParameter call must
          // follow the order of the placeholders in the text.
          int idx = 0;
          
          // Binds the three placeholders of the entity_enabled subquery, which appear first in the
          // SQL because they sit in the select list.
          if ( AppConfiguration.getModel().getFeature("newWorkFlowGroupsManagementGtlTmw").isEnabled() ) {
              qry.setParameter( filter.getReq().getCompanyId(), idx++ )
              .setParameter( filter.getReq().getEntityTypeId().getHRcode(), idx++ )
              .setParameter( filter.getReq().getEntityValue(), idx++ );              
          }
          
          // Worked order with the flag on and an employee filter: positions 0-2 for
          // entity_enabled, 3 for the company of the b join, 4 for the entity value, 5 and 6 for
          // the dates, 7 for the company and 8 for the employee id.
          qry.setParameter( filter.getReq().getCompanyId(), idx++ )
             .setParameter( filter.getReq().getEntityValue(), idx++ )
             .setParameter( filter.getReq().getStartDate(), idx++ )
             .setParameter( filter.getReq().getEndDate(), idx++ );
                   
          if ( filter.getEmpIdent() != null )
            qry.setParameter( filter.getEmpIdent().getCompanyId(), idx++ )
              .setParameter( filter.getEmpIdent().getEmpId(), idx++ );
            
          if ( filter.getQuantity() != null )
              qry.setParameter( filter.getQuantity().getQuantityId(), idx++ );
          
          // Tuple codes are bound by entity index in the same order as the clause built above; an
          // index at or beyond the size of the tuple's sorted idents binds nothing.
          if ( filter.getTuple() != null && filter.getTuple().getIdents() != null && filter.getTuple().getIdents().size() > 0 ) {
            List<HREntitiesMgr.EntityItem> entitiesTuple = (( HRModuleConfigGTL_TMW ) filter.getTuple().getModule().getModuleConfig()).getEntitiesManager( filter.getTuple().getCompanyId() ).getEntities();
           
            for ( int ent = 0; ent < entitiesTuple.size(); ++ent ) {
              if ( entitiesTuple.get( ent ).getConfig().isQuantityEnabled( filter.getReq().getReqSource() ) ) {
                //l'indice sull'array potrebbe essere sforato qualora fossero state tolte handling delle entita' per tipo
                if ( ent < filter.getTuple().getSortedIdents().size() ) {
                  qry.setParameter( filter.getTuple().getEntityIdentByIndex( ent ).getCode() , idx++ );
                }
              }
            }
          } 
          
          // Only the ByQuantityEmp branch has placeholders: the request source app code and the
          // request number of the existence check.
          switch( module.getCompanyConfigTMW( filter.getReq().getCompanyId() )
                        .getQuantityMode() ){
            case ByQuantityEmp:{
              qry.setParameter( filter.getReq().getReqSource().getAppCode(), idx++ )
                 .setParameter( filter.getReq().getReqNumber(), idx++ )
                  ;
              
            }break;
            default:
              break;
          }          
          
      
          // The query is opened here and closed after the loop below, which reads rows from the
          // same container's statement.
          qry.open( errInfo ); 
        }

        // The loop runs while errInfo stays ok and stops when iterateOnNew returns null after the
        // last row.
        HRProductionQuantityItemData2 pqi = new HRProductionQuantityItemData2();

        while ( errInfo.isAllOk() == true ) {
          pqi = ( HRProductionQuantityItemData2 ) pqi.iterateOnNew( isolderProductionQuantities, errInfo );
          if ( pqi == null ) {
            break;
          } else {
            // The other objects are read from the same row by offset. Example: with 10 item
            // fields, 8 company quantity fields and 3 unit fields, the company quantity starts at
            // 10, the unit at 18, emp_enabled at 21 and entity_enabled at 22.
            int startColumn = HRProductionQuantityItemData2.getFieldCountSTATIC();            
            HRCompanyProductionQuantity cpq = new HRCompanyProductionQuantity();
            cpq.getDbValues( isolderProductionQuantities.getStmtIterate(), startColumn );
            pqi.companyProductionQuantity_dao = cpq;
            
            startColumn += HRCompanyProductionQuantity.getFieldCountSTATIC();            
            HRProductionUnitMeasure pum = new HRProductionUnitMeasure();
            pum.getDbValues( isolderProductionQuantities.getStmtIterate(), startColumn );
            pqi.companyProductionQuantity_dao.unitMeasure_dao = pum;  
            
            startColumn += HRProductionUnitMeasure.getFieldCountSTATIC();
            
            // Both flags are read as booleans, with false passed to getValue as the default.
            pqi.isEmployeeEnabledTMW = isolderProductionQuantities.getStmtIterate().getValue( startColumn, false );
            startColumn++;
            
            pqi.isMainEntityEnabledTMW = isolderProductionQuantities.getStmtIterate().getValue( startColumn, false );
            ret.add( pqi );
          }
        }
        
        // The statement is closed even when the loop ended on an error, and only then is the error
        // turned into a null result.
        isolderProductionQuantities.getStmtIterate().close( errInfo );
        
        if (!errInfo.isAllOk())
            return null;    
    
        return ret;
    }

    
    /**
     * Lista delle quantita' per l'azienda, questa procedura prevede sia la lista per documento timesheet/anomalie che per TMW.
     */
    private static List<HRCompanyProductionQuantity> list( String companyId, HRProductionQuantityFilterTMW filter, boolean isTSH, errorInfo errInfo ) {    
        // Returns a company's production quantities, each with its unit of measure. With isTSH it
        // takes quantities flagged is_tsh for companyId or for company '000000'. With a filter it
        // applies the TMW flag and the employee and entity attribution checks. With neither it
        // adds no where clause and lists every quantity.
        List<HRCompanyProductionQuantity> ret = new ArrayList<>();
        
        DbIteratorContainer isolderProdQty = new DbIteratorContainer();        
        
        if ( !isolderProdQty.isInitialized()) {
              
          StringBuilder qryString = new StringBuilder();       
          qryString.append( " select a.*, b.*" );
          qryString.append( "\nfrom " ).append( HRCompanyProductionQuantity.getTableNameSTATIC() ).append( " a " );
          qryString.append( "\njoin " ).append( HRProductionUnitMeasure.getTableNameSTATIC() ).append( " b on b.unit_of_measure_id = a.unit_of_measure_id" );
          
          // isTSH takes precedence: when it is true the filter is ignored and only companyId is
          // bound.
          if (isTSH == true) { //quantita' abilitate per TSH
              qryString.append( "\nwhere (a.company_id = ? or a.company_id =" ).append( StringUtilities.quoteSimple( "000000" ) ).append( ")" );
              qryString.append( "\nand a.is_tsh = 1" );
          } else if (filter != null) {
              qryString.append( "\nwhere (a.company_id = ? or a.company_id =" ).append( StringUtilities.quoteSimple( "000000" ) ).append( ")" );

              // The request source picks the flag column; any other source adds no flag filter.
              switch ( filter.getReq().getReqSource() ) {
                  case Teamwork_Diary:
                      qryString.append( "\nand a.is_tmw = 1" );
                      break;
                  case Teamwork_Budget:
                      qryString.append( "\nand a.is_tmw_bdg = 1" );
                      break;
                  default:
                      break;
              }
              
              // A quantity passes the employee check when it has no employee attributions or when
              // it is linked to a group of type 2; if the filter names an employee, that group
              // must also contain that employee.
              qryString.append("\n and (");
              qryString.append("\n 0 = a.has_employee_attributions");
              qryString.append("\n or exists (");
              
              qryString.append("\n    select 1 from ").append(HRCompanyProductionQuantityLinkedGroup.getTableNameSTATIC()).append(" x ");
              qryString.append("\n    join ").append(HRGroupGTL.getTableNameSTATIC()).append(" y on y.group_id = x.group_id and x.group_type = y.group_type");
              qryString.append("\n    where a.company_id = x.company_id and a.quantity_id = x.quantity_id");
              qryString.append("\n    and x.group_type = ").append(2);
              
              if ( filter.getEmpIdent() != null ) {
                  qryString.append("\n and exists (");
                  qryString.append("\n     select 1 from ").append(HRGroupEmployeeGTL.getTableNameSTATIC()).append(" z ");
                  qryString.append("\n     where z.company_id = ? and z.emp_id = ? and z.group_id = x.group_id and z.group_type = x.group_type");
                  qryString.append("\n )");
              }           
              
              qryString.append("\n)");
              
              // The entity check uses groups of type 1 instead: a quantity passes when it has no
              // entity attributions or a linked group has an entity row that fits the tuple.
              qryString.append("\n) and (");
              qryString.append("\n 0 = a.has_entity_attributions");
              qryString.append("\n or exists (");
              
              qryString.append("\n    select 1 from ").append(HRCompanyProductionQuantityLinkedGroup.getTableNameSTATIC()).append(" x ");
              qryString.append("\n    join ").append(HRGroupGTL.getTableNameSTATIC()).append(" y on y.group_id = x.group_id and x.group_type = y.group_type");
              qryString.append("\n    where a.company_id = x.company_id and a.quantity_id = x.quantity_id");
              qryString.append("\n    and x.group_type = ").append(1);
              qryString.append("\n    and exists (");
              qryString.append("\n         select 1 from ").append(HRGroupEntityGTL.getTableNameSTATIC()).append(" z ");
              qryString.append("\n         where z.group_id = x.group_id and z.group_type = x.group_type");
              
              // With a tuple that has idents, each quantity-enabled entity must equal the tuple's
              // value or be blank in the group row, and each entity not enabled for quantities
              // must be blank. Example: types 1 and 2 with only 1 enabled give (z.ent_1= ? or
              // z.ent_1= '') and (z.ent_2='').
              if ( filter.getTuple() != null && filter.getTuple().getIdents() != null && filter.getTuple().getIdents().size() > 0 ) {
            
                List<HREntitiesMgr.EntityItem> entitiesTuple = (( HRModuleConfigGTL_TMW ) filter.getTuple().getModule().getModuleConfig()).getEntitiesManager( filter.getTuple().getCompanyId() ).getEntities();
                List<String> clauseWhereAddEntity = new ArrayList<String>();
            
                for ( int jj = 0; jj < entitiesTuple.size(); ++jj ) {
                  if ( entitiesTuple.get( jj ).getConfig().isQuantityEnabled( filter.getReq().getReqSource() ) ) {
                    clauseWhereAddEntity.add( "(z.ent_" + entitiesTuple.get( jj ).getType().getHRcode() + "= ? or z.ent_" + entitiesTuple.get( jj ).getType().getHRcode() + "= '')" );
                  } else {
                    clauseWhereAddEntity.add( "(z.ent_" + entitiesTuple.get( jj ).getType().getHRcode() + "='')" );
                  }
                }
            
                qryString.append( "\n and " ).append( StringUtilities.join( " and ", clauseWhereAddEntity ) );
              }
              
              // These three closings end the inner exists, the outer exists and the parenthesised
              // entity check, in that order, matching the three openings above.
              qryString.append("\n)");
              
              qryString.append("\n)");
              
              qryString.append("\n)");
          }
          
          // Rows of the shared company '000000' and of the requested company are mixed, ordered
          // first by order_nr, then by company and quantity id.
          qryString.append( "\norder by a.order_nr, a.company_id, a.quantity_id" );
          
          isolderProdQty.setQryString( qryString.toString() );
          
          DbQuery qry = isolderProdQty.getStmtIterate();
                    
          // The company placeholder is always at position 0. The employee placeholders come next
          // because the employee check precedes the entity check in the text, and the tuple codes
          // come last.
          if (isTSH == true) {
              qry.setParameter( companyId, 0 );
          } else if (filter != null) {
              qry.setParameter( filter.getReq().getCompanyId(), 0 );
              int paramIdx = 1;
          
              if ( filter.getEmpIdent() != null ) {
                  qry.setParameter( filter.getEmpIdent().getCompanyId(), paramIdx++ )
                     .setParameter( filter.getEmpIdent().getEmpId(), paramIdx++ );
              }
              
              if ( filter.getTuple() != null && filter.getTuple().getIdents() != null && filter.getTuple().getIdents().size() > 0 ) {
                List<HREntitiesMgr.EntityItem> entitiesTuple = (( HRModuleConfigGTL_TMW ) filter.getTuple().getModule().getModuleConfig()).getEntitiesManager( filter.getTuple().getCompanyId() ).getEntities();
               
                for ( int ent = 0; ent < entitiesTuple.size(); ++ent ) {
                  if ( entitiesTuple.get( ent ).getConfig().isQuantityEnabled( filter.getReq().getReqSource() ) ) {
                    //l'indice sull'array potrebbe essere sforato qualora fossero state tolte handling delle entita' per tipo
                    if ( ent < filter.getTuple().getSortedIdents().size() ) {
                      qry.setParameter( filter.getTuple().getEntityIdentByIndex( ent ).getCode() , paramIdx++ );
                    }
                  }
                }
              } 
          }
          
          qry.open( errInfo );       

          // Each row yields a company quantity; the unit-of-measure columns follow its fields, so
          // they are read starting at the company quantity's field count.
          HRCompanyProductionQuantity pp = new HRCompanyProductionQuantity();
          while ( errInfo.isAllOk() == true ) {
            pp = ( HRCompanyProductionQuantity ) pp.iterateOnNew( isolderProdQty, errInfo );
            if ( pp == null )
              break;
            else {
              HRProductionUnitMeasure pum = new HRProductionUnitMeasure();
              pum.emptyValues();
              
              pum.getDbValues( qry, HRCompanyProductionQuantity.getFieldCountSTATIC() );
              pp.unitMeasure_dao = pum;              
              
              ret.add( pp );
            }
          }
          
          // The statement is closed inside the same block that opened it.
          qry.close( errInfo );
        }

        if (!errInfo.isAllOk())
            return null;    
    
        return ret;
    }
    
    /**
     * Collects the entity tuples found for the request's entity from three sources joined with
     * union, which drops duplicate rows. The sources are quantity items with a positive value and
     * ordinary timesheet items with positive duration. Entity dependencies are added when the
     * company allows relations. Each row becomes a tuple with the request company, the Ordinary
     * item kind and a description built for the request entity type; returns null on failure.
     */
    private static List<HREntitiesTupleTMW> listTuples( HRProductionQuantityFilterTMW filter, errorInfo errInfo ) {
        List<HREntitiesTupleTMW> ret = new ArrayList<>();
        IModule module = AppConfiguration.getModel().getModule( "TMWAPP" );      

        DbIteratorContainer isolderProdQty = new DbIteratorContainer();
        
        // getQueryStringForDiaryQuantities supplies the select head for each branch, all with
        // alias a, so every branch exposes the same columns to getTupleFromQuery.
        StringBuilder query = HREntitiesTupleTMW.getQueryStringForDiaryQuantities( filter.getReq().getCompanyId(), HRProductionQuantityItemData2.getTableNameSTATIC(), "a", module);
        // First branch: quantity items in the period for the request entity, with a value above
        // zero and local_modified other than 3 or -8.
        query.append("\n where a.item_date between ? and ?");
        query.append("\n and a.ent_").append( filter.getReq().getEntityTypeId().getHRcode() ).append( "= ? " );        
        query.append("\n and a.quantity_value > 0 ");        
        query.append("\n and not a.local_modified in (3,-8)");

        if ( filter.getEmpIdent() != null ) {
            query.append("\n and a.company_id = ? and a.emp_id = ?");
        }
        
        // Same mode handling as in listItem: ByQuantity keeps blank-employee rows, ByQuantityEmp
        // keeps employees of the request, and only the latter adds placeholders.
        switch( (( HRModuleConfigGTL_TMW ) AppConfiguration.getModel()
                                                            .getModule( "TMWAPP" )
                                                            .getModuleConfig()).getCompanyConfigTMW( filter.getReq().getCompanyId() )
                                                                               .getQuantityMode() ){
            case ByQuantity   :{
                query.append("\n and a.emp_id = ''");
            }break;
            case ByQuantityEmp:{
                
                query.append("\n and exists (" );
                query.append("\n     select 1 from ").append( HRRequestDiaryDetailTMW.getTableNameSTATIC() ).append( " z ");
                query.append("\n     where z.req_source = ? and z.req_number = ? and z.company_id = a.company_id and z.emp_id = a.emp_id" );
                query.append("\n     and z.local_modified <> ").append( 2 );
                query.append("\n)" );
            }break;            
            default:
                break;
        } 

        query.append("\n union");        
        
        // Second branch: timesheet items joined to the server sources of the Teamwork workflow
        // module.
        query.append( HREntitiesTupleTMW.getQueryStringForDiaryQuantities( filter.getReq().getCompanyId(), HRTimesheetItemData.getTableNameSTATIC(), "a", module ) );
        query.append("\n join ").append( HRServerSourceGTL.getTableNameSTATIC() ).append( " b on a.server_source = b.source_id and b.wf_module_id = ").append( StringUtilities.quoteSimple( IHRRequest.WorkflowModule.WF_Teamwork.getHRcode() ) );
        
        query.append("\n where a.item_date between ? and ?");
        query.append("\n and a.ent_").append( filter.getReq().getEntityTypeId().getHRcode() ).append( "= ? " );        
        query.append("\n and a.worked_type_id = ").append( StringUtilities.quoteSimple( IHRTimesheetItemData.ItemKind.Ordinary.getHRcode() ) );        
        query.append("\n and a.worked_duration > 0 ");
        // Unlike the first branch, this employee check applies in every quantity mode, so its
        // request source and number are always bound.
        query.append("\n and exists (" );
        query.append("\n     select 1 from ").append( HRRequestDiaryDetailTMW.getTableNameSTATIC() ).append( " z ");
        query.append("\n     where z.req_source = ? and z.req_number = ? and z.company_id = a.company_id and z.emp_id = a.emp_id" );
        query.append("\n     and z.local_modified <> ").append( 2 );
        query.append("\n)" );

        if ( filter.getEmpIdent() != null ) {
            query.append("\n and a.company_id = ? and a.emp_id = ?");
        }
        
        // Third branch, only when allowRelations is set: dependency rows of the request company
        // whose column for the request entity type equals the entity value or is blank.
        if((( HRModuleConfigGTL_TMW ) module.getModuleConfig())
                .getCompanyConfigTMW( filter.getReq().getCompanyId() ).getAllowRelations()) {
            
            query.append("\n union");
            
            query.append( HREntitiesTupleTMW.getQueryStringForDiaryQuantities( filter.getReq().getCompanyId(), HREntityDependenciesTMW.getTableNameSTATIC(), "a", module ) );     
            query.append("\n where a.company_id = ? and (a.ent_").append( filter.getReq().getEntityTypeId().getHRcode() ).append( " = ? or a.ent_"
                                                              ).append( filter.getReq().getEntityTypeId().getHRcode() ).append(" = '')" );
        }
                
        isolderProdQty.setQryString( query.toString() );
        
      /* Parametri di query */
        DbQuery qry = isolderProdQty.getStmtIterate();
        int idx = 0;

      // Parameters follow the branches in text order. The first branch binds the dates and the
      // entity value, then the optional employee, then the ByQuantityEmp request source and
      // number.
      qry.setParameter( filter.getReq().getStartDate(), idx++ )
         .setParameter( filter.getReq().getEndDate(), idx++ )
         .setParameter( filter.getReq().getEntityValue(), idx++ ); 
     
      if ( filter.getEmpIdent() != null ) {
        qry.setParameter( filter.getEmpIdent().getCompanyId(), idx++ )
          .setParameter( filter.getEmpIdent().getEmpId(), idx++ );
      }
      
      switch( (( HRModuleConfigGTL_TMW ) module.getModuleConfig()).getCompanyConfigTMW( filter.getReq().getCompanyId() )
                                                                  .getQuantityMode() ){
        case ByQuantityEmp:{
          qry.setParameter( filter.getReq().getReqSource().getAppCode(), idx++ )
             .setParameter( filter.getReq().getReqNumber(), idx++ );          
        }break;
        default:
          break;
      }        
      
      // Second branch: dates, entity value, then request source and number, then the optional
      // employee, which follows the exists clause in the text.
      qry.setParameter( filter.getReq().getStartDate(), idx++ )
         .setParameter( filter.getReq().getEndDate(), idx++ )
         .setParameter( filter.getReq().getEntityValue(), idx++ )
         .setParameter( filter.getReq().getReqSource().getAppCode(), idx++ )
         .setParameter( filter.getReq().getReqNumber(), idx++ );
      
      if ( filter.getEmpIdent() != null ) {
        qry.setParameter( filter.getEmpIdent().getCompanyId(), idx++ )
          .setParameter( filter.getEmpIdent().getEmpId(), idx++ );
      }
      
      if((( HRModuleConfigGTL_TMW ) module.getModuleConfig())
              .getCompanyConfigTMW( filter.getReq().getCompanyId() ).getAllowRelations()) {
          // Third branch: company and entity value.
          qry.setParameter( filter.getReq().getCompanyId(), idx++ )
             .setParameter( filter.getReq().getEntityValue(), idx++ );  
      }
        
      qry.open( errInfo ); 
      
      if ( errInfo.isAllOk() ) {
          // Reading stops at the first status other than Ready or as soon as errInfo reports a
          // failure.
          while ( qry.ReadNext( errInfo ) == DbQuery.QueryStatus.Ready && errInfo.isAllOk() ) {
            HREntitiesTupleTMW tuple = HREntitiesTupleTMW.getTupleFromQuery( "a", qry );
            // The tuple's company comes from the request, not from the row.
            tuple.setCompanyId( filter.getReq().getCompanyId() );
            tuple.setItemKind( IHRTimesheetItemData.ItemKind.Ordinary );
            tuple.getSortedIdents();
            tuple.buildTupleDescription( filter.getReq().getEntityTypeId() );            
            
            ret.add( tuple );
          }
        }     
        
        // The statement is closed whether or not opening it succeeded.
        qry.close( errInfo );
      
        if (!errInfo.isAllOk())
            return null;    
    
        return ret;
    }
    
    /**
     * Lists the request's employee detail rows with subject name, lock state, user id, anomaly
     * flag and company description, sorted by surname, name, company and employee. A query runs
     * only in ByQuantityEmp mode; in other modes the list stays empty. The two booleans add outer
     * conditions that require ordinary timesheet work and/or positive quantities in the period for
     * the request entity. Returns null if errInfo reports a failure.
     */
    private static List<HRRequestEmployeeDetailTMW> listEmployee( HRProductionQuantityFilterTMW filter, boolean checkHasTimesheetTmw, boolean checkHasQuantitiesTmw, errorInfo errInfo ) {
        List<HRRequestEmployeeDetailTMW> ret = new ArrayList<>();
        
        /*la lista dei dipendenti della richiesta viene generata solo in caso di quantity Mode employee*/
        IHRCompanyConfigTMW.QuantityMode mode = ((HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule( "TMWAPP" ).getModuleConfig()).getCompanyConfigTMW( filter.getReq().getCompanyId() ).getQuantityMode();
        if(mode == IHRCompanyConfigTMW.QuantityMode.ByQuantityEmp) {
            DbIteratorContainer isolderProdQty = new DbIteratorContainer();        
            
            if ( !isolderProdQty.isInitialized()) {

              StringBuilder qryString = new StringBuilder();                 
              
              // has_anomalies sits before the from clause, so its two date placeholders are the
              // first ones bound.
              qryString.append( "select p.*," );              
              
              //verifica la presenza di anomalie del dipendente nel periodo
              
              qryString.append(" exists (select 1 from ").append( HRWorkFlowAttendanceAnomalies.getTableNameSTATIC() )
              .append( " as anomaly where anomaly.company_id = p.company_id and anomaly.emp_id = p.emp_id and anomaly.item_date between ? and ?)" )
              .append( " as has_anomalies");
              qryString.append( " from ");
              
              
              // Inner query q joins each detail row of the request whose local_modified is not 2
              // to its employee, subject, lock row and company; the outer alias p lets the where
              // conditions below use those columns.
              qryString.append( "\n (select q.*");
              
              qryString.append( "\n  from");
              qryString.append( "\n   (select a.*, b.company_sbj_id, b.subject_id, c.name, c.surname, d.user_id, d.is_locked, e.description");
              qryString.append( "\n    from  ").append( HRRequestDiaryDetailTMW.getTableNameSTATIC() ).append( " a");
              qryString.append( "\n    left join " ).append( HREmployee.getTableNameSTATIC() ).append( " b on a.company_id = b.company_id and a.emp_id = b.emp_id");
              qryString.append( "\n    left join " ).append( HRSubject.getTableNameSTATIC() ).append( " c on b.company_sbj_id = c.company_id and b.subject_id = c.subject_id");
              qryString.append( "\n    left join " ).append( HRUsersLockedTMW.getTableNameSTATIC()).append( " d on b.company_id = d.company_id and b.emp_id = d.emp_id");
              qryString.append( "\n    left join " ).append( HRCompany.getTableNameSTATIC() ).append( " e on e.company_id = a.company_id" );
              qryString.append( "\n   where a.req_source = ? and a.req_number =  ? and a.local_modified <> ").append( 2 );
              
              if ( filter.getEmpIdent() != null ) {
                  qryString.append( "\n and a.company_id = ? and a.emp_id = ?" );
              }              
              
              // With a quantity filter, the employee qualifies only if that quantity exists for
              // the given company and either has no employee attributions or is linked to a type-2
              // group containing this employee.
              if ( filter.getQuantity() != null ) {
                  qryString.append( "\n and exists (" );
                  qryString.append( "\n  select 1 from " ).append( HRCompanyProductionQuantity.getTableNameSTATIC() ).append( " z ");
                  qryString.append( "\n  where z.company_id = ? and z.quantity_id = ? ");
                  
                  qryString.append( "\n and (");
                  qryString.append( "\n 0 = z.has_employee_attributions");
                  qryString.append( "\n or exists (");
                  qryString.append( "\n    select 1 from ").append( HRCompanyProductionQuantityLinkedGroup.getTableNameSTATIC() ).append( " x ");
                  qryString.append( "\n    join ").append( HRGroupGTL.getTableNameSTATIC() ).append( " y on y.group_id = x.group_id and x.group_type = y.group_type");
                  qryString.append( "\n    where z.company_id = x.company_id and z.quantity_id = x.quantity_id");
                  qryString.append( "\n    and x.group_type = ").append( 2 );
                  qryString.append( "\n    and exists (");
                  qryString.append( "\n         select 1 from ").append( HRGroupEmployeeGTL.getTableNameSTATIC() ).append( " k ");
                  qryString.append( "\n         where k.company_id = a.company_id and k.emp_id = a.emp_id and k.group_id = x.group_id and k.group_type = x.group_type");
                  qryString.append( "\n          )");
                  qryString.append( "\n     )");
                  qryString.append( "\n)");
                  
                  // With any tuple, the quantity must also pass the type-1 entity attribution
                  // check; entity placeholders are added only when the tuple has idents.
                  if ( filter.getTuple() != null ) {
                      qryString.append( "\nand (" );
                      qryString.append( "\n 0 = z.has_entity_attributions" );
                      qryString.append( "\n or exists (" );
                      qryString.append( "\n    select 1 from ").append( HRCompanyProductionQuantityLinkedGroup.getTableNameSTATIC() ).append( " x ");
                      qryString.append( "\n    join ").append( HRGroupGTL.getTableNameSTATIC() ).append( " y on y.group_id = x.group_id and x.group_type = y.group_type");
                      qryString.append( "\n    where z.company_id = x.company_id and z.quantity_id = x.quantity_id");
                      qryString.append( "\n    and x.group_type = ").append( 1 );
                      qryString.append( "\n    and exists (");
                      qryString.append( "\n         select 1 from ").append( HRGroupEntityGTL.getTableNameSTATIC() ).append( " k ");
                      qryString.append( "\n         where k.group_id = x.group_id and k.group_type = x.group_type");
                      
                      if ( filter.getTuple() != null && filter.getTuple().getIdents() != null && filter.getTuple().getIdents().size() > 0 ) {                
                        List<HREntitiesMgr.EntityItem> entitiesTuple = (( HRModuleConfigGTL_TMW ) filter.getTuple().getModule().getModuleConfig()).getEntitiesManager( filter.getTuple().getCompanyId() ).getEntities();
                        List<String> clauseWhereAddEntity = new ArrayList<String>();
                
                        for ( int i = 0; i < entitiesTuple.size(); ++i ) {
                          if ( entitiesTuple.get( i ).getConfig().isQuantityEnabled( filter.getReq().getReqSource() ) ) {
                            // Same pattern as in list: enabled entities match the tuple value or
                            // are blank, disabled ones must be blank.
                            clauseWhereAddEntity.add( "(k.ent_" + entitiesTuple.get( i ).getType().getHRcode() + "= ? or k.ent_" + entitiesTuple.get( i ).getType().getHRcode() + "= '')" );
                          } else {
                            clauseWhereAddEntity.add( "(k.ent_" + entitiesTuple.get( i ).getType().getHRcode() + "='')" );
                          }
                        }
                
                        qryString.append( "\n and " ).append( StringUtilities.join( " and ", clauseWhereAddEntity ) );
                      }  
                      
                      // Closes the inner exists, the outer exists and the entity check opened with
                      // "and (", in that order.
                      qryString.append( "\n)");
                      qryString.append( "\n)");                  
                      qryString.append( "\n)");
                  }
                  
                  // Closes the quantity exists opened under the quantity filter.
                  qryString.append( "\n)" );
              }
              
              qryString.append( "\n ) q " );
              qryString.append( "\n ) p " );
              
              // The outer conditions are collected and joined with and; when neither flag is set
              // the where clause is omitted and every employee of the request is returned.
              List<String> firstClauseWhere = new ArrayList<String>();
              
              // Timesheet check: the employee has ordinary work with positive duration for the
              // request entity in the period, matching each quantity-enabled tuple entity when the
              // tuple has idents.
              if(checkHasTimesheetTmw) {          
                  
                  StringBuilder ckTimeSheet = new StringBuilder();
                  
                  ckTimeSheet.append("\n exists (");
                  ckTimeSheet.append("\n select 1 from ").append( HRTimesheetItemData.getTableNameSTATIC() ).append( " l ");
                  ckTimeSheet.append("\n where l.item_date between ? and ?");
                  ckTimeSheet.append("\n and l.ent_").append( filter.getReq().getEntityTypeId().getHRcode() ).append( "= ? " );
                  ckTimeSheet.append("\n and l.worked_type_id = ").append( StringUtilities.quoteSimple( IHRTimesheetItemData.ItemKind.Ordinary.getHRcode() ) );
                  ckTimeSheet.append("\n and l.worked_duration > 0 ");                
                  
                  ckTimeSheet.append("\n and p.company_id = l.company_id and p.emp_id = l.emp_id" );
                  
                  if ( filter.getTuple() != null && filter.getTuple().getIdents() != null && filter.getTuple().getIdents().size() > 0 ) {                
                      List<HREntitiesMgr.EntityItem> entitiesTuple = (( HRModuleConfigGTL_TMW ) filter.getTuple().getModule().getModuleConfig()).getEntitiesManager( filter.getTuple().getCompanyId() ).getEntities();
                      
                      for ( int i = 0; i < entitiesTuple.size(); ++i ) {
                          if ( entitiesTuple.get( i ).getConfig().isQuantityEnabled( filter.getReq().getReqSource() ) ) {
                              ckTimeSheet.append("\nand l.ent_").append( entitiesTuple.get( i ).getType().getHRcode() ).append( "= ? " );
                          }
                      }
                      
                  }
                  
                  ckTimeSheet.append("\n)");
                  
                  firstClauseWhere.add(ckTimeSheet.toString());
              }
              
              
              // Quantity check: the employee has a quantity item with a value above zero and
              // local_modified other than 3 or -8. When set, the item must also match the filter's
              // quantity id and the tuple's entity values.
              if(checkHasQuantitiesTmw) {          
                  
                  StringBuilder ckTimeSheet = new StringBuilder();
                  
                  ckTimeSheet.append("\n exists (");
                  ckTimeSheet.append("\n select 1 from ").append( HRProductionQuantityItemData2.getTableNameSTATIC() ).append( " l ");
                  ckTimeSheet.append("\n where l.item_date between ? and ?");
                  ckTimeSheet.append("\n and l.ent_").append( filter.getReq().getEntityTypeId().getHRcode() ).append( "= ? " );
                  ckTimeSheet.append("\n and not l.local_modified in (3,-8)" );
                  ckTimeSheet.append("\n and l.quantity_value > 0 ");                
                  
                  ckTimeSheet.append("\n and p.company_id = l.company_id and p.emp_id = l.emp_id" );
                  // The quantity placeholder comes before the tuple ones, so it is bound before
                  // them below.
                  ckTimeSheet.append("\n " + ( filter.getQuantity() != null ? "and l.quantity_id = ?" : "" ) );
                  
                  if ( filter.getTuple() != null && filter.getTuple().getIdents() != null && filter.getTuple().getIdents().size() > 0 ) {                
                      List<HREntitiesMgr.EntityItem> entitiesTuple = (( HRModuleConfigGTL_TMW ) filter.getTuple().getModule().getModuleConfig()).getEntitiesManager( filter.getTuple().getCompanyId() ).getEntities();
                      
                      for ( int i = 0; i < entitiesTuple.size(); ++i ) {
                          if ( entitiesTuple.get( i ).getConfig().isQuantityEnabled( filter.getReq().getReqSource() ) ) {
                              ckTimeSheet.append("\nand l.ent_").append( entitiesTuple.get( i ).getType().getHRcode() ).append( "= ? " );
                          }
                      }
                      
                  }
                  
                  ckTimeSheet.append("\n)");
                  
                  firstClauseWhere.add(ckTimeSheet.toString());
              }          
              
              
              if(firstClauseWhere.size() > 0) {
                  qryString.append( "\nwhere ");
                  
                  qryString.append( StringUtilities.join( " and ", firstClauseWhere ) );
              }
              
              qryString.append( "\norder by p.surname, p.name, p.company_id, p.emp_id" );
              
              isolderProdQty.setQryString( qryString.toString() );
              
              DbQuery qry = isolderProdQty.getStmtIterate();
              int idx = 0;
              
              // Binding follows the text. The anomaly dates come first, then request source and
              // number and the optional employee. Then come the quantity company and id with their
              // tuple codes, the timesheet block, and finally the quantity block.
              qry.setParameter( filter.getReq().getStartDate(), idx++ )
              .setParameter( filter.getReq().getEndDate(), idx++ )
              .setParameter( filter.getReq().getReqSource().getAppCode(), idx++ )
              .setParameter( filter.getReq().getReqNumber(), idx++ );
              
              
              if ( filter.getEmpIdent() != null ) {
                  qry.setParameter( filter.getEmpIdent().getCompanyId(), idx++ )
                  .setParameter( filter.getEmpIdent().getEmpId(), idx++ );
              }
              
              // Tuple codes for the entity attribution check are bound only inside the quantity
              // branch, since those placeholders exist only there.
              if ( filter.getQuantity() != null ) {
                  qry.setParameter( filter.getQuantity().getCompanyId(), idx++ )
                  .setParameter( filter.getQuantity().getQuantityId(), idx++ );
                  if ( filter.getTuple() != null && filter.getTuple().getIdents() != null && filter.getTuple().getIdents().size() > 0 ) {
                      List<HREntitiesMgr.EntityItem> entitiesTuple = (( HRModuleConfigGTL_TMW ) filter.getTuple().getModule().getModuleConfig()).getEntitiesManager( filter.getTuple().getCompanyId() ).getEntities();
                      
                      for ( int ent = 0; ent < entitiesTuple.size(); ++ent ) {
                          if ( entitiesTuple.get( ent ).getConfig().isQuantityEnabled( filter.getReq().getReqSource() ) ) {
                              //l'indice sull'array potrebbe essere sforato qualora fossero state tolte handling delle entita' per tipo
                              if ( ent < filter.getTuple().getSortedIdents().size() ) {
                                  qry.setParameter( filter.getTuple().getEntityIdentByIndex( ent ).getCode() , idx++ );
                              }
                          }
                      }
                  }
              }
              
              
              // Example with both checks on, no employee, no quantity and no tuple: positions 0-1
              // anomaly dates, 2-3 request source and number, 4-6 timesheet dates and entity, 7-9
              // quantity dates and entity.
              if ( checkHasTimesheetTmw ) {
                  qry.setParameter( filter.getReq().getStartDate(), idx++ )
                  .setParameter( filter.getReq().getEndDate(), idx++ )
                  .setParameter( filter.getReq().getEntityValue(), idx++ );
                  
                  if ( filter.getTuple() != null && filter.getTuple().getIdents() != null && filter.getTuple().getIdents().size() > 0 ) {
                      List<HREntitiesMgr.EntityItem> entitiesTuple = (( HRModuleConfigGTL_TMW ) filter.getTuple().getModule().getModuleConfig()).getEntitiesManager( filter.getTuple().getCompanyId() ).getEntities();
                      
                      for ( int ent = 0; ent < entitiesTuple.size(); ++ent ) {
                      if ( entitiesTuple.get( ent ).getConfig().isQuantityEnabled( filter.getReq().getReqSource() ) ) {
                      //l'indice sull'array potrebbe essere sforato qualora fossero state tolte handling delle entita' per tipo
                          if ( ent < filter.getTuple().getSortedIdents().size() ) {
                              qry.setParameter( filter.getTuple().getEntityIdentByIndex( ent ).getCode() , idx++ );
                              }
                          }
                      }
                  }
              }
              if ( checkHasQuantitiesTmw ) {
                  qry.setParameter( filter.getReq().getStartDate(), idx++ )
                  .setParameter( filter.getReq().getEndDate(), idx++ )
                  .setParameter( filter.getReq().getEntityValue(), idx++ );
                  if ( filter.getQuantity() != null )
                    qry.setParameter( filter.getQuantity().getQuantityId(), idx++ ); 
                  
                  if ( filter.getTuple() != null && filter.getTuple().getIdents() != null && filter.getTuple().getIdents().size() > 0 ) {
                      List<HREntitiesMgr.EntityItem> entitiesTuple = (( HRModuleConfigGTL_TMW ) filter.getTuple().getModule().getModuleConfig()).getEntitiesManager( filter.getTuple().getCompanyId() ).getEntities();
                      
                      for ( int ent = 0; ent < entitiesTuple.size(); ++ent ) {
                      if ( entitiesTuple.get( ent ).getConfig().isQuantityEnabled( filter.getReq().getReqSource() ) ) {
                      //l'indice sull'array potrebbe essere sforato qualora fossero state tolte handling delle entita' per tipo
                          if ( ent < filter.getTuple().getSortedIdents().size() ) {
                              qry.setParameter( filter.getTuple().getEntityIdentByIndex( ent ).getCode() , idx++ );
                              }
                          }
                      }
                  }
              }
              
              qry.open( errInfo ); 
              
              if ( errInfo.isAllOk() ) {
                  // Each row fills a request detail from its leading columns; the joined columns
                  // are then read by name, each with a default of the expected type.
                  HRRequestDiaryDetailTMW detail = new HRRequestDiaryDetailTMW();
                  
                  while ( (detail = ( HRRequestDiaryDetailTMW ) detail.iterateOnNew( isolderProdQty, errInfo )) != null && errInfo.isAllOk() ) {                
                      HRRequestEmployeeDetailTMW employeeDetail = new HRRequestEmployeeDetailTMW();
                      employeeDetail.setRequestDetail( detail );
                      
                      HRSbjIdent sbjIdent = new HRSbjIdent( qry.getValue( "company_sbj_id", "" ), qry.getValue( "subject_id", "" ) );
                      employeeDetail.setSbjInfo( new HRSbjInfo( sbjIdent, qry.getValue( "name", "" ), qry.getValue( "surname", "" )) );                       
                      employeeDetail.setLocked( qry.getValue( "is_locked", false ) );
                      employeeDetail.setUserId( qry.getValue( "user_id", 0 ) );
                      employeeDetail.setHasAnomalies( qry.getValue( "has_anomalies", false ) );
                      employeeDetail.setCompanyDesc( qry.getValue( "description", "" ) );
                      // The employee identity is taken from the detail just read.
                      employeeDetail.setEmpIdent( detail.getHREmpIdent() );
                                              
                      ret.add( employeeDetail );
                  }
              }
            }
            
        }
    
        if (!errInfo.isAllOk())
            return null;    
        
        return ret;
    }    
    
    /**
     * Tutte le quantita' dell'azienda in base al filtro, ogni riga e' una applicazione per quantita' (TMW o TMW BDG)
     */
    public static List<HRCompanyProductionQuantity> getProductionQuantitiesTMW( HRProductionQuantityFilterTMW filter, errorInfo errInfo ) {
        // Passes the request company and isTSH false, so the filter branch of list applies;
        // returns null when errInfo reports a failure.
        return list(filter.getReq().getCompanyId(), filter, false, errInfo);
    }      

    /**
     * Tutte le quantita' dell'azienda in base al filtro, ogni riga e' una quantita' per item (TMW o TMW BDG)
     */
    public static List<HRProductionQuantityItemData2> getProductionQuantitiesItemsTMW( HRProductionQuantityFilterTMW filter, errorInfo errInfo ) {
        // Delegates unchanged to listItem, which builds, binds and reads the item query.
        return listItem(filter, errInfo);
    }    
        
    /**
     * @return
     *      Tutte le tuple con relative entita' (emp e entity) presenti nelle quantita' in base al filtro
     */
    public static List<HREntitiesTupleTMW> getAllEntitiesTupleTMW( HRProductionQuantityFilterTMW filter, errorInfo errInfo ) {
        // Delegates unchanged to listTuples, so the union branches depend on the company's
        // quantity mode and allowRelations.
        return listTuples(filter, errInfo);
    }
    
    /**
     * @return
     *      Tutti i dipendenti presenti nella richiesta di quantita', filtrati eventualmente su quelli 
     *      che hanno timesheet e/o quantita' nel periodo
     */
    public static List<HRRequestEmployeeDetailTMW> getAllRequestEmployeeDetailTMW( HRProductionQuantityFilterTMW filter, boolean checkHasTimesheetTmw, boolean checkHasQuantitiesTmw, errorInfo errInfo ) {
        // Returns an empty list unless the company's quantity mode is ByQuantityEmp.
        return listEmployee(filter, checkHasTimesheetTmw, checkHasQuantitiesTmw, errInfo);
    } 
        
    /**
     * Lists quantities flagged is_tsh for the employee's company or for company '000000'; only the
     * company id of empIdent is used.
     */
    public static List<HRCompanyProductionQuantity> getProductionQuantitiesTSH( IHREmpIdent empIdent, errorInfo errInfo ) {
        return list(empIdent.getCompanyId(), null, true, errInfo);
    }    
    
    /**
     * Lista la produzione in base al dipendente e al range
     */
    public static List<HRProductionQuantityItemData> list( IHREmpIdent empIdent, IHRDateRange range, errorInfo errInfo ) {    
        // Reads the employee's production items in the range whose local_modified is 2, 1 or 0;
        // returns null when errInfo reports a failure.
        List<HRProductionQuantityItemData> ret = new ArrayList<>();

        DbIteratorContainer qryIter = new DbIteratorContainer();
        DbQuery qry;

        String sqlprod = HRProductionQuantityItemData.getSelectStringSTATIC();
        // The where clause is appended straight to the text from getSelectStringSTATIC, so that
        // text must end without a where clause of its own.
        sqlprod += "\nwhere company_id = ? and emp_id = ? and item_date between ? and ?";
        sqlprod += "\nand local_modified in (2,1,0)";
        qryIter.setQryString( sqlprod );
        qry = qryIter.getStmtIterate(); 

        // Parametri di query. 
        qry.setParameter( empIdent.getCompanyId(), 0 )
          .setParameter( empIdent.getEmpId(), 1 )
          .setParameter( range.getStartDate(), 2 )
          .setParameter( range.getEndDate(), 3 );
        qry.open( errInfo );          
        HRProductionQuantityItemData item = new HRProductionQuantityItemData();
        // The loop ends when iterateOnNew returns null after the last row or when errInfo reports
        // a failure.
        while ( errInfo.isAllOk() ) {
            item = ( HRProductionQuantityItemData ) item.iterateOnNew( qryIter, errInfo );
            if ( item == null )
                break;
            ret.add( item );
        }
        
        if (!errInfo.isAllOk())
            return null;     
        
        return ret;
    } 
}
