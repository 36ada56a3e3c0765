/*
 * Holds attendance stamps, reasons and anomalies for a list of dates, each grouped by Julian day
 * so they can be looked up per date. Stamps are further split into sequences by a
 * HRStampsSequenceCalculator built with two stamps per cell. The largest sequence count on any
 * day, never below two, is reported by getStampsByDateMaxCount. Each put method replaces what that
 * kind held before, and clearDataset empties all three maps at once. setDates only sets the list
 * that getDateByIndex and getDatesCount read.
 */
package com.renvalor.hruilib.TMW.datasets;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrobjects.HRStampsSequenceCalculator;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceReasons;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceStamps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TeamworkStampsDataSet {
   private static final int NUMBER_OF_STAMPS_IN_CELL = 2;
   private static final int MIN_NUMBER_OF_STAMPS_TO_DISPLAY = 4;
   /**
    * 4 / 2 gives 2, so at least two stamp cells are reported even when there are no stamps.
    */
   private static final int MIN_NUMBER_OF_STAMPS_CELLS_TO_DISPLAY = (int) Math.ceil(MIN_NUMBER_OF_STAMPS_TO_DISPLAY / NUMBER_OF_STAMPS_IN_CELL);
   
   private HRStampsSequenceCalculator<HRWorkFlowAttendanceStamps> sequenceCalculator;
   
   private List<IHRDate> dates;
   
   private TreeMap<Integer, List<ArrayList<HRWorkFlowAttendanceStamps>>> stampsByDateMap;
   private TreeMap<Integer, List<HRWorkFlowAttendanceReasons>> reasonsByDateMap;
   private TreeMap<Integer, List<HRWorkFlowAttendanceAnomalies>> anomaliesByDateMap;
   
   /**
    * Largest number of sequences found on any one day; it starts at
    * MIN_NUMBER_OF_STAMPS_CELLS_TO_DISPLAY and never drops below it.
    */
   private int maxSequencesNumber;
   
   public TeamworkStampsDataSet() {
      this.sequenceCalculator = new HRStampsSequenceCalculator<>(NUMBER_OF_STAMPS_IN_CELL);
      this.stampsByDateMap = new TreeMap<>();
      this.reasonsByDateMap = new TreeMap<>();
      this.anomaliesByDateMap = new TreeMap<>();
      this.maxSequencesNumber = MIN_NUMBER_OF_STAMPS_CELLS_TO_DISPLAY;
   }
   
   public void setDates(List<IHRDate> dates) {

      this.dates = dates;
   }
   
   public void clearDataset() {
      this.stampsByDateMap.clear();
      this.maxSequencesNumber = MIN_NUMBER_OF_STAMPS_CELLS_TO_DISPLAY;
      
      this.reasonsByDateMap.clear();
      this.anomaliesByDateMap.clear();
   }
   
   public void putStamps(List<HRWorkFlowAttendanceStamps> stamps) {
      // Stamps are grouped by Julian day first, and only then are the stored sequences cleared and
      // rebuilt.
      TreeMap<Integer, List<HRWorkFlowAttendanceStamps>> stampsByDate = new TreeMap<>();
      for (HRWorkFlowAttendanceStamps stamp : stamps) {
         int jDate = stamp.getItemDate().getJulianDay();
         if (!stampsByDate.containsKey(jDate)) {
            stampsByDate.put(jDate, new ArrayList<>());
         }
         stampsByDate.get(jDate).add(stamp);
      }
      
      stampsByDateMap.clear();
      this.maxSequencesNumber = MIN_NUMBER_OF_STAMPS_CELLS_TO_DISPLAY;
      
      for (Map.Entry<Integer, List<HRWorkFlowAttendanceStamps>> entry : stampsByDate.entrySet()) {
         // Reset for each day so that a day's sequences come only from that day's stamps. For
         // example, a day whose stamps form three sequences raises the max from 2 to 3.
         sequenceCalculator.resetStamps();
         sequenceCalculator.addAllStamps(entry.getValue());
         List<ArrayList<HRWorkFlowAttendanceStamps>> sequences = sequenceCalculator.getSequences();
         this.maxSequencesNumber = Math.max(this.maxSequencesNumber, sequences.size());
         stampsByDateMap.put(entry.getKey(), sequences);
      }
   }
   
   public void putReasons(List<HRWorkFlowAttendanceReasons> reasons) {
      reasonsByDateMap.clear();
      for (HRWorkFlowAttendanceReasons reason : reasons) {
         int jDate = reason.getItemDate().getJulianDay();
         if (!reasonsByDateMap.containsKey(jDate)) {
            reasonsByDateMap.put(jDate, new ArrayList<>());
         }
         reasonsByDateMap.get(jDate).add(reason);
      }
   }
   
   public void putAnomalies(List<HRWorkFlowAttendanceAnomalies> anomalies) {
      anomaliesByDateMap.clear();
      for (HRWorkFlowAttendanceAnomalies anomaly : anomalies) {
         int jDate = anomaly.getItemDate().getJulianDay();
         if (!anomaliesByDateMap.containsKey(jDate)) {
            anomaliesByDateMap.put(jDate, new ArrayList<>());
         }
         anomaliesByDateMap.get(jDate).add(anomaly);
      }
   }

   public IHRDate getDateByIndex(int i) {
      // The index is one-based: 1 returns the first date. An index of 0 or past the list size
      // returns null, and so does a missing list.
      i--;
      if (dates != null && dates.size() > i && i >= 0) {
         return dates.get(i);
      }
      return null;
   }
   
   public int getStampsByDateMaxCount() {
      return this.maxSequencesNumber;
   }

   public int getAnomaliesByDateMaxCount() {
      // Starts at 1 so that an empty map still reports one row.
      int max = 1;
      for (Map.Entry<Integer, List<HRWorkFlowAttendanceAnomalies>> entry : anomaliesByDateMap.entrySet()) {
         max = Math.max(entry.getValue().size(), max);
      }
      
      return max;
   }

   public int getReasonsByDateMaxCount() {
      int max = 1;
      for (Map.Entry<Integer, List<HRWorkFlowAttendanceReasons>> entry : reasonsByDateMap.entrySet()) {
         max = Math.max(entry.getValue().size(), max);
      }
      return max;
   }

   public int getDatesCount() {
      if (dates != null)
         return dates.size();
      return 0;
   }

   public List<HRWorkFlowAttendanceStamps> getStampSequenceByDateIndex(IHRDate date, int index) {
      List<HRWorkFlowAttendanceStamps> sequence = new ArrayList<>();
      int jDate = date.getJulianDay();
      // Returns the stored sequence list itself when that day has a sequence at this index.
      // Otherwise it returns a new empty list.
      if (this.stampsByDateMap.containsKey(jDate) && this.stampsByDateMap.get(jDate).size() > index) {
         sequence = this.stampsByDateMap.get(jDate).get(index);
      }
      return sequence;
   }

   public List<HRWorkFlowAttendanceReasons> getReasonsByDateIndex(IHRDate date, int index) {
      List<HRWorkFlowAttendanceReasons> sequence = new ArrayList<>();
      int jDate = date.getJulianDay();
      // The index only tests that the day has more than index entries, and if so the whole day's
      // list is copied. For example, three reasons with index 1 give all three, while index 3
      // gives an empty list.
      if (this.reasonsByDateMap.containsKey(jDate) && this.reasonsByDateMap.get(jDate).size() > index) {
         sequence.addAll(this.reasonsByDateMap.get(jDate));
      }
      return sequence;
   }
   
   public List<HRWorkFlowAttendanceAnomalies> getAnomaliesByDateIndex(IHRDate date, int index) {
      List<HRWorkFlowAttendanceAnomalies> sequence = new ArrayList<>();
      int jDate = date.getJulianDay();
      // Same rule as for reasons: either the full day's anomalies or an empty list.
      if (this.anomaliesByDateMap.containsKey(jDate) && this.anomaliesByDateMap.get(jDate).size() > index) {
         sequence.addAll(this.anomaliesByDateMap.get(jDate));
      }
      return sequence;
   }
   
   public int getNumberOfStampsInCell() {
      return NUMBER_OF_STAMPS_IN_CELL;
   }
   
}
