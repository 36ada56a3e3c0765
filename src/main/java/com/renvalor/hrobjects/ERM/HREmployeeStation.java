package com.renvalor.hrobjects.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.geopoint.IGeoFence;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.IHRStamp_Position;
import com.renvalor.hrobjects.dao.HREmployeeStationDAO;
import com.renvalor.hrprotobuf.erm.HrErmData;

/**
 * Employee station used as a stamp position. It has a title only and never has a geofence,
 * geofence id or address.
 */
public class HREmployeeStation extends HREmployeeStationDAO implements IHRStamp_Position
{
  @Override
  protected DbDao factoryNew()
  {
    return new HREmployeeStation();
  }

  public void fromProto(HrErmData.ERMStationRecord stationRecord)
  {
    setKeyFromProto(stationRecord.getKey());
    setDataFromProto(stationRecord.getData());
  }

  /**
   * Key parts are trimmed before storing, in the same way as geofence keys.
   */
  private void setKeyFromProto(HrErmData.ERMStationIdent stationKey)
  {
    this.company_id = stationKey.getEmployee().getCompanyId().trim();
    this.emp_id = stationKey.getEmployee().getEmployeeId().trim();
    this.terminal_group_id = stationKey.getTerminalGroupId().trim();
    this.station_id = stationKey.getStationId().trim();
  }
  private void setDataFromProto(HrErmData.ERMStationData stationData)
  {
    this.description = stationData.getDescription().trim();
    // The proto type string is kept in device_type as given, apart from trimming.
    this.device_type = stationData.getType().trim();
  }


  /**
   * return a string to describe the position if available
   *
   * @return true if the position is available
   */
  @Override
  public boolean hasPositionTitle()
  {
    return ! StringUtilities.isEmpty(getDescription());
  }

  /**
   * Returns the position name (or empty if not available)
   *
   * @param ctx
   * @return a string description
   */
  @Override
  public String getPositionTitle(Context ctx)
  {
    return getDescription();
  }

  /**
   * Returns the geofence associated to this position. Must return null if not available
   *
   * @return a geofence object or null if not available
   */
  @Override
  public IGeoFence getGeoFence()
  {
    return null;
  }

  /**
   * Identify uniquely the geofence. May be not required
   * Must return empty string or null if not available
   *
   * @return a string id
   */
  @Override
  public String getGeofenceId()
  {
    return "";
  }

  /**
   * Returns the address of this position. Must return empty string if not available.
   *
   * @param ctx
   * @return the address, or empty if not available
   */
  @Override
  public String getPositionAddress(Context ctx)
  {
    return "";
  }

  /**
   * Returns the position type
   */
  @Override
  public int getPositionKind()
  {
    // Kind 2 marks a station position, as opposed to kind 1 for geofences.
    return 2;
  }

  /**
   * return true if a geofence is associated to this position
   *
   * @return true if the geofence is available
   */
  @Override
  public boolean hasGeoFence()
  {
    return false;
  }

  /**
   * return true if the positions has a descriptive address
   *
   * @return true if the address is available
   */
  @Override
  public boolean hasPositionAddress()
  {
    return false;
  }

}
