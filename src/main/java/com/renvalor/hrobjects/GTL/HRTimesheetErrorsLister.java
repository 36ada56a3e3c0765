/*
 * Gathers timesheet send-error records for an employee and date range, grouped by request number.
 * load rebuilds the map and reads records one at a time until the iterator returns null, with
 * check creating an Item for each new request number before the record is appended. get then lists
 * Items in ascending request number order; list stays null until load runs.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HRRequestSE;

import java.util.ArrayList;
import java.util.TreeMap;

public class HRTimesheetErrorsLister
{
  private TreeMap<Integer, Item> list;


  public class Item
  {
    private int req_number;
    private HRRequestSE req_errors;
    private ArrayList<HRTimesheetSendErrors> tsh_errors_list ;

    public int getReqNumber() { return req_number;   }
    public HRRequestSE getRequestSendErrors() { return req_errors;   }
    public ArrayList<HRTimesheetSendErrors> getTimesheetSendErrorsList() { return tsh_errors_list;   }

  }

  public ArrayList<Item> get() { return new ArrayList<Item>(list.values()); }


  /**
   * Adds an empty Item only for an unseen number, so records sharing a request number end up in
   * one list.
   */
  private void check(int req_number)
  {
    if ( !list.containsKey(req_number) )
    {
      Item it = new Item();
      it.req_number = req_number;
      it.tsh_errors_list = new ArrayList<HRTimesheetSendErrors>();

      list.put(req_number, it);
    }
  }


  public void load(IHREmpIdent emp_ident, IHRDateRange dates, errorInfo error)
  {
    list = new TreeMap<>();

    DbIteratorContainer table_iterator = new DbIteratorContainer();
    HRTimesheetSendErrors errors = new HRTimesheetSendErrors(), errors_tmp = null;

    do
    {
      // table_iterator keeps the read position between calls, and a null result ends the loop.
      errors_tmp = errors.iterateByRange(table_iterator, emp_ident, dates, error);

      if ( errors_tmp != null )
      {
        errors = errors_tmp;

        check (errors.getReqNumber() );
        list.get(errors.getReqNumber() ).tsh_errors_list.add(errors);
      }
      else break;
    }
    while ( true );
  }

}
