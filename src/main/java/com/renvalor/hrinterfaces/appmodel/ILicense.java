/*
 * Represents a license entity with a code and descriptions, one of them built with a Context. Its
 * active-on-server flag, HRLicenseStatus and expiration date are set through setters, and
 * loadUserStatus loads the per-user status.
 */
package com.renvalor.hrinterfaces.appmodel;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrinterfaces.enums.HRLicenseStatus;

public interface ILicense extends IModelEntity
{
  //************************************************************
  // GESTIONE ATTRIBUTI SPECIFICI
  //************************************************************
 
  String getLicenseCode();
  String getLicenseDescription();
  String getLicenseDescription(Context ctx);
  
  void setIsActiveOnServer(boolean value);
  void setStatus(HRLicenseStatus status);
  void setExpirationDate(IHRDate expirationDate);

  void loadUserStatus();
}
