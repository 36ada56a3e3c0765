/*
 * Identifies one reason row by its employee ident and reason id, for comparison and hashing in
 * lists.
 */
package com.renvalor.hrobjects.HR1;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1Ident;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HREmpIdent;

import java.util.Arrays;

public class HREmployeeCommonReasonHR1Ident implements IHREmployeeCommonReasonHR1Ident {
  public HREmployeeCommonReasonHR1Ident(HREmpIdent empIdent, String reason_id) {
    this.empIdent = empIdent;
    this.reason_id = reason_id;
  }

  @Override
  public IHREmpIdent getEmpIdent(){
    return empIdent;
  }

  @Override
  public String getReasonId(){
    return reason_id;
  }

  private HREmpIdent empIdent;
  private String reason_id;

  @Override
  public int hashCode() {
    // Arrays.hashCode mixes both parts and gives 0 for a null part, so a null reason_id does not
    // throw here.
    return Arrays.hashCode(new Object[]{empIdent, reason_id});
  }

  @Override
  public boolean equals (Object obj) {
    // Equal only to another instance of this class whose employee ident is equal and whose reason
    // id matches by StringUtilities.Equal.
    return obj instanceof HREmployeeCommonReasonHR1Ident &&
            this.getEmpIdent().equals(((HREmployeeCommonReasonHR1Ident) obj).getEmpIdent()) &&
            StringUtilities.Equal(this.getReasonId(), ((HREmployeeCommonReasonHR1Ident) obj).getReasonId());
  }

  @Override
  public int getKey() {
    return hashCode();
  }
}
