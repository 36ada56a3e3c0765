package com.renvalor.hrinterfaces;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrprotobuf.HrSubject;

/**
 * Main information of an related subject
 */
public interface IHRRelatedSubject extends IIdentitySelectableItem, IFilterableItem {

  /**
   * Gets the universal ident of the related subject
   *
   * @return The universal related subject ident
   */
  HrSubject.HRRelatedSubjectIdent getIdent();

  /**
   * Gets all the human readable information that identifies the related subject
   *
   * @return The human readable infos
   */
  IHRSbjInfo getSubjectInfo();

  /**
   * Return national identifier
   *
   * @return A string with the national identifier
   */
  String getNationalIdentifier();

}
