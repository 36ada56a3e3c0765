package com.renvalor.commonobjects.datetime;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;

import java.security.InvalidParameterException;

/**
 * Implementazione di {@link IHRYearMonth} che wrappa un oggetto di tipo
 * {@link HRDate} con giorno impostato ad 1.
 */
public class HRYearMonth implements IHRYearMonth {
	/**
	 * Always holds day 1 of the month, so comparisons and hashCode depend only on year and month.
	 */
	protected HRDate yearMonth;

	public static final Parcelable.Creator<HRYearMonth> CREATOR = new Parcelable.Creator<HRYearMonth>() {
		public HRYearMonth createFromParcel(Parcel in) {
			return new HRYearMonth(in);
		}

		public HRYearMonth[] newArray(int size) {
			return new HRYearMonth[size];
		}
	};

	/**
	 * Costruisce un oggetto HRYearMonth vuoto, con anno e mese uguali alla data
	 * di sistema.
	 */
	public HRYearMonth()
	{
		// Built from the system date without forcing day 1, so this is the only constructor whose
		// day may differ from 1.
		yearMonth = new HRDate();
	}

	/**
	 * Costruisce un oggetto con la data indicata, impostata al primo giorno del
	 * mese.
	 */
	public HRYearMonth(int year, int month) {
		this.yearMonth = new HRDate(year, month, 1);
	}

	/**
	 * Ritorna l'anno corrente.
	 */
	public int getYear() {
		return yearMonth.getYear();
	}

	/**
	 * Ritorna il mese corrente con valori compresi tra 1 e 12.
	 */
	public int getMonth() {
		return yearMonth.getMonth();
	}

	/**
	 * Ritorna un oggetto HRDate con la data impostata al primo giorno del mese,
	 * come sull'oggetto corrente.
	 */
	public IHRDate getFirstDayOfMonth() {
		return yearMonth.getFirstDayOfMonth();
	}

	/**
	 * Ritorna un oggetto HRDate con la data impostata all'ultimo giorno del
	 * mese, come sull'oggetto corrente.
	 */
	public IHRDate getLastDayOfMonth() {
		return yearMonth.getLastDayOfMonth();
	}

	public IHRDateRange getMonthRange() {
		return new HRDateRange(getFirstDayOfMonth(), getLastDayOfMonth());
	}

	/**
	 * Ritorna true se yearMonth rappresenta la stessa anno/mese dell'oggetto
	 * corrente.
	 */
	public boolean isSameYearMonth(IHRYearMonth yearMonth) {
		// Compares the first days of the month, so the day held internally does not affect the
		// result.
		return this.yearMonth.getFirstDayOfMonth().isSameDate(yearMonth.getFirstDayOfMonth());
	}

	public boolean isSameYear(IHRYearMonth yearMonth) {
		return this.yearMonth.getYear() == yearMonth.getYear();
	}

	public String getMonthDescription()
	{
		return yearMonth.toString("MMMM");
	}

	public void setYearMonth(int year, int month)
			throws InvalidParameterException {
		// Rejects a negative year and any month outside 1 to 12; a year of 0 is accepted.
		if (year < 0 || month < 1 || month > 12) {
			throw new InvalidParameterException();
		}
		yearMonth = new HRDate(year, month, 1);
	}

	/**
	 * Ritorna una stringa con mese ed anno.
	 */
	@Override
	public String toString() {
		return this.yearMonth.toMonthYearString();
	}

	/**
	 * Ritorna true se o rappresenta lo stesso anno/mese dell'oggetto
	 * corrente.
	 */
	@Override
	public boolean equals(Object o) {
		// Only HRYearMonth instances can be equal, which keeps equals in step with hashCode based
		// on the first day of the month.
		return o instanceof HRYearMonth
				&& ((HRYearMonth) o).isSameYearMonth(this);
	}

	@Override
	public int hashCode() {
		return yearMonth.getFirstDayOfMonth().hashCode();
	}

	public static HRYearMonth currentMonth()
	{
		return new HRYearMonth();
	}

	public String toMonthYearString() {
		return this.getFirstDayOfMonth().toMonthYearString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(yearMonth, flags);
	}

	public String getItemIdentityValue() {
		// Encodes the key as year*100+month, e.g. March 2024 gives "202403".
		return String.valueOf(this.getYear()*100+this.getMonth()); 
	}

	protected HRYearMonth(Parcel in) {
		// Must read in the same order as writeToParcel writes; uses the class loader of HRDate so
		// the nested Parcelable can be rebuilt.
		yearMonth = in.readParcelable(HRDate.class.getClassLoader());
	}

	public String getItemViewShortTitle(Context context) {
		return this.getItemViewTitle(context);
	}

	public String getItemViewTitle(Context context) {
		return this.toMonthYearString();
	}
}
