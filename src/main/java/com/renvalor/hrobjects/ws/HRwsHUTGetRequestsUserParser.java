/*
 * Builds planning request headers from a JSON list of request detail rows. Each row is stored as a
 * detail record, then grouped by request number into an Item. The Item's master header is loaded
 * from the database or, if absent, created from the row's employee and date. Flags gathered across
 * a request's rows decide its final status and whether it may be cancelled; then every header is
 * written and the detail table is synced. The dates touched by the rows are collected for
 * getRequestsDatesList.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HUT.HRRequest_Planning;
import com.renvalor.hrobjects.HUT.HRRequest_PlanningDetail;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class HRwsHUTGetRequestsUserParser extends ZWebServiceParser<ZWebServiceResponseJSON>
{
  /**
   * Accumulator for one request number: the master header plus flags combined over all of that
   * request's detail rows.
   */
  private static class Item
  {
    HRRequest_Planning master;
    private boolean    is_agreed;
    private boolean    is_cancelable;
    private boolean    is_canceled;
  }

  IHRDateRange                         dates;
  /**
   * Reset at the start of each parseResponse and filled with the source and destination date of
   * each stored detail row, with duplicates collapsed by the set.
   */
  HashSet<IHRDate>                     requests_dates;
  private static final String          JSON_PLANNING_REQUESTS = "requests";

  private static final String          JSON_cancelable        = "cancelable";
  private static final String          JSON_deleted           = "deleted";


  public HRwsHUTGetRequestsUserParser( IHRDateRange dates )
  {
    this.dates = dates;
  }


  /**
   * Returns the collected dates in ascending order; parseResponse must have run first, since the
   * set is only created there.
   */
  public List<IHRDate> getRequestsDatesList()
  {
    ArrayList<IHRDate> res = new ArrayList<IHRDate>( requests_dates );
    Collections.sort( res );
    return res;
  }


  @Override
  public void parseResponse( ZWebServiceResponseJSON response, DbSyncContext context, IProgressPublisher progressPublisher, errorInfo error ) throws Exception
  {
    // The set is created before the base parser runs, so the dates list exists even when parsing
    // fails or the payload has no requests.
    requests_dates = new HashSet<IHRDate>();

    super.parseResponse( response, context, progressPublisher, error );

    if( error.isAllOk() && response.getPayload().has( JSON_PLANNING_REQUESTS ) )
    {
      Map<Integer, Item> map = new HashMap<Integer, Item>();

      HRRequest_PlanningDetail reqDetail = new HRRequest_PlanningDetail();
      context.setSyncStamp( reqDetail );

      JSONArray requests = response.getPayload().getJSONArray( JSON_PLANNING_REQUESTS );
      for( int i = 0 ; i < requests.length() && error.isAllOk() ; i++ )
      {
        JSONObjectExt reqJSON = JSONObjectExt.getCopy( requests.getJSONObject( i ) );

        // One detail object is reused for every row, so its values are emptied before each fill to
        // keep fields of the previous row from carrying over.
        reqDetail.emptyValues();
        reqDetail.fromWebServiceValues( reqJSON );
        reqDetail.doReplace( error );

        if( error.isAllOk() )
        {
          Item item = null;
          // The header for a request number is built only on its first row; later rows with the
          // same number reuse the map entry.
          if( !map.containsKey( reqDetail.getReqNumber() ) )
          {
            IHRDate mainDate = null;
            IHREmpIdent empIdent = null;
            // Originated requests take the employee and date from the source side, and received
            // requests take them from the destination side.
            if( reqDetail.getReqSource() == IHRRequest.RequestSource.Planning_Originated )
            {
              empIdent = reqDetail.getSrcEmpIdent();
              mainDate = reqDetail.getSrcDate();
            }
            else if( reqDetail.getReqSource() == IHRRequest.RequestSource.Planning_Received )
            {
              empIdent = reqDetail.getDstEmpIdent();
              mainDate = reqDetail.getDstDate();
            }

            item = new Item();
            item.master = new HRRequest_Planning();
            item.master.setReqSource( reqDetail.getReqSource() );
            item.master.setReqNumber( reqDetail.getReqNumber() );
            // When no stored header exists, a frozen one is created spanning just the main date;
            // an existing header keeps its stored fields.
            if( !item.master.getByPrimaryKey( error ) )
            {
              item.master.setCompanyId( empIdent.getCompanyId() );
              item.master.setEmpId( empIdent.getEmpId() );
              item.master.setStatus( IHRRequest.RequestStatus.Freezed );
              item.master.setStartDate( mainDate );
              item.master.setEndDate( mainDate );
              item.master.setNotes( "" );
              item.master.setLocalModifiedOLD( false );
              item.master.setAllowModify( false );
            }

            // Flags start as not agreed, cancelable and canceled, and rows can only clear the last
            // two. A request therefore ends canceled only if every row is marked deleted, and
            // cancelable only if every row is cancelable.
            item.is_agreed = false;
            item.is_cancelable = true;
            item.is_canceled = true;

            map.put( reqDetail.getReqNumber(), item );
          }
          else
            item = map.get( reqDetail.getReqNumber() );
          requests_dates.add( reqDetail.getSrcDate() );
          requests_dates.add( reqDetail.getDstDate() );

          if( error.isAllOk() )
          {
            // A frozen row status never overwrites the header, so the last non-frozen status among
            // the rows wins.
            if( reqDetail.getStatus() != IHRRequest.RequestStatus.Freezed )
              item.master.setStatus( reqDetail.getStatus() );

            if( !reqJSON.getBoolean( JSON_cancelable ) )
              item.is_cancelable = false;

            if( !reqJSON.getBoolean( JSON_deleted ) )
              item.is_canceled = false;
          }
          else
            break;
        }
        else
          break;
      }

      for( Item item : map.values() )
      {
        // Example: two rows with deleted true and false leave is_canceled false, so the header
        // keeps its row status; if both rows were true, the header becomes Canceled and loses the
        // right to be cancelled.
        if( item.is_canceled )
        {
          item.master.setStatus( IHRRequest.RequestStatus.Canceled );
          item.is_cancelable = false;
        }
        item.master.setPlanningAgreed( item.is_agreed );
        item.master.setAllowCancel( item.is_cancelable );
        item.master.doReplace( error );
        if( !error.isAllOk() )
          break;
      }

      // The detail sync runs only after every header has been written without error.
      if( error.isAllOk() )
        HRRequest_PlanningDetail.customSyncTable( error );
    }
  }
}
