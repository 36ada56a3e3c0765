/*
 * Identifies a planning window as a schedule group plus a date range, convertible to and from JSON
 * and to web service values.
 */
package com.renvalor.hrinterfaces.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.json.JSONObjectExt;

import org.json.JSONException;
import org.json.JSONObject;

public interface IHRPlanningWindowIdent
{
  IHRSchdGroupIdent getSchdGroupIdent();
  IHRDateRange getDateRange();
  
  JSONObject toJson();
  void fromJson(JSONObject jo);
  
  /**
   * Unlike toJson, this declares JSONException, so callers must handle it.
   */
  JSONObjectExt toWebServiceValues() throws JSONException;
}
