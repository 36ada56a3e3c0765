/*
 * Makes the teamwork quantities dataset treat the quantities as the rows being edited, grouped
 * under the current tuple as the fixed key. Item data is matched to a row by the hash of its
 * quantity ident, and to the main key by its tuple hash. A new item can be built only once a date,
 * a tuple and a quantity are all selected.
 */
package com.renvalor.hruilib.TMW.datasets;

import com.renvalor.hrinterfaces.GTL.IHRCoordinateObjectTMW;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;

import java.util.List;

public class TeamworkInputQuantitiesByTupleDataSet extends TeamworkInputQuantitiesDataSet {

   @Override
   protected int getComparisonKeyOnWorkingItemFromItemData(HRProductionQuantityItemData2 qi) {
      return qi.getQuantityIdent().hashCode();
   }

   @Override
   public List<? extends IHRCoordinateObjectTMW> getWorkingList() {
      return getQuantities();
   }

   @Override
   protected IHRCoordinateObjectTMW getWorkingSelectedItem() {
      return getCurrentQuantity();
   }

   @Override
   protected IHRCoordinateObjectTMW getMainKey() {
      return getCurrentTuple();
   }

   @Override
   protected int getComparisonKeyOnMainKeyFromItemData(HRProductionQuantityItemData2 qi) {
      return qi.getTupleHashCode();
   }

   @Override
   protected int getComparisonSelectedIndex() {
      return quantitySelectionIndex;
   }

   @Override
   protected void copySelections(TeamworkInputQuantitiesDataSet dataset) {
      // Only the date and the tuple are copied, because the quantity is the working selection in
      // this dataset.
      setCurrentDate(dataset.getCurrentDate());
      setCurrentTuple(dataset.getCurrentTuple());
   }

   @Override
   public HRProductionQuantityItemData2 factoryNewOnCurrentSelection(HRProductionQuantityItemData2 base, HRRequestTMW_Diary diar) {
      if (hasCurrentDate() && hasCurrentTuple() && hasCurrentQuantity())
         return diar.factoryProductionQuantityItemData( base, 
               diar,
               getCurrentDate(),
               getCurrentQuantity(),
               getCurrentTuple()
         );
      // Reached when any of date, tuple or quantity is unselected, so callers must handle a null
      // item.
      return null;
   }

   @Override
   public boolean currentEmployeeHasQuantities() {
      // Always false, since no employee takes part in this dataset's key or working list.
      return false;
   }

}
