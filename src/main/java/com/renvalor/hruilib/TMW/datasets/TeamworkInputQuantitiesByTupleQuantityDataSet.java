/*
 * Makes the teamwork quantities dataset treat employees as the rows being edited, under a fixed
 * key made of the current tuple and quantity together. Item data is matched to a row by the hash
 * of its employee ident. It is matched to the main key by the sum of its tuple hash and quantity
 * ident hash. copySelections takes the date, tuple and quantity from another dataset so that the
 * same fixed key is in force here.
 */
package com.renvalor.hruilib.TMW.datasets;

import com.renvalor.hrinterfaces.GTL.IHRCoordinateObjectTMW;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;

import java.util.List;
import java.util.TreeMap;

public class TeamworkInputQuantitiesByTupleQuantityDataSet extends TeamworkInputQuantitiesDataSet {

   @Override
   protected int getComparisonKeyOnWorkingItemFromItemData(HRProductionQuantityItemData2 qi) {
      return qi.getEmpIdent().hashCode();
   }

   @Override
   public List<? extends IHRCoordinateObjectTMW> getWorkingList() {
      return getEmployees();
   }

   @Override
   protected IHRCoordinateObjectTMW getWorkingSelectedItem() {
      return getCurrentEmployee();
   }

   @Override
   protected IHRCoordinateObjectTMW getMainKey() {
      // Dereferences both the current tuple and the current quantity, so both must be selected
      // before this is called.
      return new ComposedCoordinateObjectTMW(getCurrentTuple(), getCurrentQuantity(),
            getCurrentTuple().hashCode(), getCurrentQuantity().getQuantityIdent().hashCode()
      );
   }

   @Override
   protected int getComparisonKeyOnMainKeyFromItemData(HRProductionQuantityItemData2 qi) {
      // Built from the same two parts as getMainKey: tuple hash plus the hash of the quantity
      // ident.
      return qi.getTupleHashCode() + qi.getQuantityIdent().hashCode();
   }

   @Override
   protected int getComparisonSelectedIndex() {
      return employeeSelectionIndex;
   }

   @Override
   protected void copySelections(TeamworkInputQuantitiesDataSet dataset) {
      setCurrentDate(dataset.getCurrentDate());
      setCurrentTuple(dataset.getCurrentTuple());
      setCurrentQuantity(dataset.getCurrentQuantity());
   }
   
   @Override
   public HRProductionQuantityItemData2 factoryNewOnCurrentSelection(HRProductionQuantityItemData2 base, HRRequestTMW_Diary diar) {
      // Unlike the tuple-only dataset, a selected employee is also required, and its ident is
      // passed to the factory.
      if (hasCurrentDate() && hasCurrentEmployee() && hasCurrentTuple() && hasCurrentQuantity())
         return diar.factoryProductionQuantityItemData( base, 
               diar,
               getCurrentDate(),
               getCurrentQuantity(),
               getCurrentEmployee().getEmpIdent(),
               getCurrentTuple()
         );
      return null;
   }

   @Override
   public boolean currentEmployeeHasQuantities() {
      // Scans each employee map of the fixed selection and returns true at the first one holding a
      // non-null entry for the current employee's unique identifier with a quantity above zero.
      // With no employee selected, or with only zero or negative quantities, it returns false.
      if (hasCurrentEmployee())
         for (TreeMap<Integer, HRProductionQuantityItemData2> tmap : itemsOfCurrentFixedSelection.values()) {
            if (tmap.containsKey(getCurrentEmployee().getUniqueIdentifier()) &&
                  tmap.get(getCurrentEmployee().getUniqueIdentifier()) != null &&
                  tmap.get(getCurrentEmployee().getUniqueIdentifier()).getQuantityValue() > 0 )
               return true;
         }
      return false;
   }

}
