/*
 * Picks the pagination strategy named by the form's pagination type string.
 */
package com.renvalor.dynamicforms2.factories;

import com.renvalor.dynamicforms2.dynamicobjects.DynamicForm;
import com.renvalor.dynamicforms2.pagination.IPagination;
import com.renvalor.dynamicforms2.pagination.PaginationTypeFixed;
import com.renvalor.dynamicforms2.pagination.PaginationTypeItemsPerPage;
import com.renvalor.dynamicforms2.pagination.PaginationTypeNone;

public class PaginationFactory {

  public static IPagination createPagination(DynamicForm form){
    // Matching is exact and case-sensitive; any other string falls back to PaginationTypeNone,
    // while a null type throws NullPointerException from the string switch.
    switch (form.getPaginationType()){
      case "itemsPerPage":
        return (new PaginationTypeItemsPerPage());
      case "fixed":
        return (new PaginationTypeFixed());
    }
    return (new PaginationTypeNone());
  }

}
