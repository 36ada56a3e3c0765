/*
 * Represents one stored geofence assigned to an employee and exposes it as a stamping position.
 * Records are filled either from a protobuf record through fromProto or from database rows through
 * list. The geometric fence is built lazily on the first hasGeoFence or getGeoFence call and then
 * cached. The title comes from the description, the address comes from the notes, and isValidFor
 * matches an NFC tag. Stamp direction and type are stored as app codes, converted from HR codes on
 * import and back to enums on read.
 */
package com.renvalor.hrobjects.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.geopoint.IGeoFence;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoFence;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRStamp_Position;
import com.renvalor.hrobjects.dao.HREmployeeGeoFenceDAO;
import com.renvalor.hrprotobuf.erm.HrErmData;

import java.util.ArrayList;
import java.util.List;

public class HREmployeeGeoFence extends HREmployeeGeoFenceDAO implements IHRStamp_Position
{
  /**
   * Set once check() has run, whether or not a fence was built, so geoFence is never rebuilt for
   * this instance afterwards.
   */
  private boolean checked = false;
  /**
   * Stays null when latitude, longitude and distance are all zero, or when geo_type is neither 0
   * nor 1.
   */
  private IGeoFence geoFence;

  @Override
  protected DbDao factoryNew()
  {
    return new HREmployeeGeoFence();
  }

  protected IHRStamp.Direction getStampDirection()
  {
    return IHRStamp.Direction.fromAppCode(stamp_direction_value);
  }
  protected IHRStamp.StampType getStampType()
  {
    return IHRStamp.StampType.fromAppCode(stamp_type_value);
  }

  private void check()
  {
    if (!checked)
    {
      // An all-zero latitude, longitude and distance means no fence is configured; for example, 0,
      // 0, 0 leaves geoFence null, so hasGeoFence returns false.
      if (latitude != 0 || longitude != 0 || distance != 0)
      {
        switch (geo_type)
        {
          // Type 0 builds a square from the centre plus the min and max bounds, and type 1 builds
          // a circle of radius distance around the centre; any other type leaves geoFence null.
          case 0:
            geoFence = GeoFence.newSquare(latitude, longitude, latitude_min, longitude_min, latitude_max, longitude_max);
            break;
          case 1:
            geoFence = GeoFence.newCircle(latitude, longitude, distance);
            break;
        }
      }
      checked = true;
    }
  }

  @Override
  public String getGeofenceId()
  {
    return geofence_id;
  }

  @Override
  public boolean hasPositionTitle()
  {
    return ! StringUtilities.isEmpty(getDescription());
  }

  @Override
  public String getPositionTitle(Context context)
  {
    return getDescription();
  }

  @Override
  public boolean hasPositionAddress()
  {
    return ! StringUtilities.isEmpty(getNotes());
  }

  @Override
  public String getPositionAddress(Context context)
  {
    return getNotes();
  }

  @Override
  public boolean hasGeoFence()
  {
    check();
    return (geoFence != null);
  }

  @Override
  public IGeoFence getGeoFence()
  {
    check();
    return geoFence;
  }

  /**
   * An empty input never matches, even when the stored nfc_tag_id is also empty; otherwise the two
   * tags must be equal.
   */
  public boolean isValidFor(String evt_nfc_tag_id)
  {
    return !StringUtilities.isEmpty(evt_nfc_tag_id) && StringUtilities.Equal(evt_nfc_tag_id, nfc_tag_id);
  }

  public void fromProto(HrErmData.ERMGeoFenceRecord geofenceRecord)
  {
    // The key and data fields are both trimmed as they are copied.
    setKeyFromProto(geofenceRecord.getKey());
    setDataFromProto(geofenceRecord.getData());
  }

  private void setKeyFromProto(HrErmData.ERMGeoFenceIdent geofenceKey)
  {
    this.company_id = geofenceKey.getEmployee().getCompanyId().trim();
    this.emp_id = geofenceKey.getEmployee().getEmployeeId().trim();
    this.geofence_company_id = geofenceKey.getCompanyId().trim();
    this.geofence_id = geofenceKey.getGeofenceId().trim();
  }
  private void setDataFromProto(HrErmData.ERMGeoFenceData geofenceData)
  {
    this.description = geofenceData.getDescription().trim();
    this.notes =  geofenceData.getNotes().trim();
    this.geo_type = geofenceData.getType();
    this.latitude = geofenceData.getLatitude();
    this.longitude = geofenceData.getLongitude();
    this.distance = geofenceData.getDistance();
    this.latitude_max = geofenceData.getLatitudeMax();
    this.latitude_min = geofenceData.getLatitudeMin();
    this.longitude_max = geofenceData.getLongitudeMax();
    this.longitude_min = geofenceData.getLongitudeMin();
    this.nfc_tag_id = geofenceData.getNfcTagId().trim();
    // The HR code is mapped to the enum and stored as its app code, so getStampDirection can
    // rebuild the enum with fromAppCode.
    this.stamp_direction_value = IHRStamp.Direction.fromHRcode(geofenceData.getStampDirection().trim()).getAppCode();
    this.stamp_type_value = IHRStamp.StampType.fromHRcodeERM(geofenceData.getStampTarget().trim()).getAppCode();
  }


  /**
   * Returns every geofence row for the logged user's company and employee; failures are reported
   * through err, and rows already read stay in the list.
   */
  public static List<HREmployeeGeoFence> list(IHREmpIdent logged_user, errorInfo err)
  {
    List<HREmployeeGeoFence> ret = new ArrayList<HREmployeeGeoFence>();
    DbIteratorContainer itc = new DbIteratorContainer();
    itc.setQryString(getSelectStringSTATIC() + " where " +
      "company_id = ? " +
      "and emp_id = ?");
    DbQuery q = itc.getStmtIterate();
    // Query parameters are zero-based and fill the two placeholders in the order company_id,
    // emp_id.
    q.setParameter(logged_user.getCompanyId(), 0).
      setParameter(logged_user.getEmpId(), 1);

    q.open(err);
    if (err.isAllOk())
    {
      HREmployeeGeoFence gf = new HREmployeeGeoFence();
      // Each iterateOnNew call yields a fresh instance per row, built through factoryNew. The loop
      // stops at end of data or at the first error, and a row returned together with an error is
      // not added.
      while ((gf = (HREmployeeGeoFence) gf.iterateOnNew(itc, err)) != null && err.isAllOk())
      {
        ret.add(gf);
      }
    }
    return ret;
  }

  /**
   * Returns the position type
   */
  @Override
  public int getPositionKind()
  {
    // Kind 1 marks geofence positions, while HREmployeeStation returns 2.
    return 1;
  }
}
