/*
 * Lists the dates on which a recurring event falls inside a clipping range. Starting from the
 * event date, the loop records each occurrence the range contains. It then computes the next
 * occurrence from the event's frequency, recurrence and expiration settings. It stops once an
 * occurrence passes the range end or no further occurrence is produced. Most modes offset the
 * original event date by the counter times the interval, while monthly mode 9 steps from the
 * previous occurrence instead.
 */
package com.renvalor.commonobjects.datetime;

import com.renvalor.commoninterfaces.datetime.IEventRecurrence;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;

import java.util.ArrayList;
import java.util.List;

public class RecurringEventResolver {

	/**
	 * Equals 365.25 days divided by 12; monthly mode 1 uses it to turn a month count into a whole
	 * number of days.
	 */
	public final static double AVERAGE_MONTH_LENGTH_DAYS = 30.4375;

	public static List<IHRDate> list(IEventRecurrence event,
			IHRDateRange clippingRange) {
		
		List<IHRDate> dates = new ArrayList<IHRDate>();
		IHRDate nextEffectiveOccurence = event.getEventDate();
		// counter is the number of the occurrence being computed, starting from the first repetition
		for (int counter = 1; nextEffectiveOccurence.compareTo(clippingRange.getEndDate()) <= 0; counter++) {
			if (clippingRange.containsDate(nextEffectiveOccurence)) {
				dates.add(nextEffectiveOccurence);
			}
			// Only recurrence behaviour 1 with a positive counter yields later dates; behaviour 2
			// enters the switch, but every frequency case then sets null, so just the event date
			// itself can be listed.
			if (event.hasRecurrence() && (event.getRecurrenceBehaviour() == 2 ||
						event.getRecurrenceBehaviour() == 1 && event.getRecurrenceCounter() > 0)) {
				switch(event.getFrequencyBehaviour()) {
					case 3: // daily
						if (event.getRecurrenceBehaviour() == 1) {	
							nextEffectiveOccurence = event.getEventDate().addDays( event.getRecurrenceCounter() * counter );
						} else {
							nextEffectiveOccurence = null;
						}
						break;
					case 1: // weekly
						if (event.getRecurrenceBehaviour() == 1) {	
							nextEffectiveOccurence = event.getEventDate().addDays( counter * 7 * event.getRecurrenceCounter() );
						} else {
							nextEffectiveOccurence = null;
						}
						break;
					case 2: // monthly
						if (event.getRecurrenceBehaviour() == 1) {	
							switch(event.getMonthlyFrequencyIntervalCalculationBehaviour()) {
								case 0:
									nextEffectiveOccurence = event.getEventDate().addMonths( event.getRecurrenceCounter() * counter );
									break;
								case 1:
									// Example: with an interval of 1 month, the second repetition
									// (counter 2) is round(2 × 30.4375) = round(60.875) = 61 days
									// after the event date.
									int daysBetweenEvents = (int) Math.round( event.getRecurrenceCounter() * counter * AVERAGE_MONTH_LENGTH_DAYS );
									// Offsets are taken from the original event date, so rounding
									// does not build up across later occurrences.
									nextEffectiveOccurence = event.getEventDate().addDays(daysBetweenEvents);
									break;
								case 9:
									nextEffectiveOccurence = nextEffectiveOccurence.addMonths( event.getRecurrenceCounter() );
									break;
								default:
									nextEffectiveOccurence = null;
							}	
						} else {
							nextEffectiveOccurence = null;
						}
						break;
					case 4: // yearly
						if (event.getRecurrenceBehaviour() == 1) {	
							nextEffectiveOccurence = event.getEventDate().addYears( event.getRecurrenceCounter() * counter );
						} else {
							nextEffectiveOccurence = null;
						}
						break;
					default:
						nextEffectiveOccurence = null;
				}
			} else {
				nextEffectiveOccurence = null;
			} 
			if (nextEffectiveOccurence != null) {
				switch(event.getExpirationBehaviour()) {
					case 1: // expires after a date
						if (nextEffectiveOccurence.after(event.getExpirationDate())) nextEffectiveOccurence = null;
						break;
					case 2: // expires after a number of occurrences
						// With an expiration count of 3, counters 1 and 2 still yield dates and
						// counter 3 stops, so at most three occurrences, the event date included,
						// are listed.
						if (counter >= event.getExpirationCounter()) nextEffectiveOccurence = null;
				}
			}
			if (nextEffectiveOccurence == null) break;
		}
		return dates;
	}

}
