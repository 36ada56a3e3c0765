package com.renvalor.commonobjects.datetime;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRInterval;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.Duration;

/**
 * Wrapper della classe {@code Duration} della libreria org.joda.time.
 */
public class HRInterval implements IHRInterval {
	private static final int MILLISECONDS_IN_MINUTE = 1000 * 60;

	public static final Parcelable.Creator<HRInterval> CREATOR = new Parcelable.Creator<HRInterval>() {
		public HRInterval createFromParcel(Parcel in) {
			return new HRInterval(in);
		}

		public HRInterval[] newArray(int size) {
			return new HRInterval[size];
		}
	};

	/**
	 * Wrapped joda duration in milliseconds; may be negative, since subtraction and the
	 * constructors never clamp it.
	 */
	private Duration pInterval;
	/**
	 * Each DecimalFormat is built once per decimals count and reused; the map is not synchronized.
	 */
	private Map<Integer, DecimalFormat> numberFormatsCache = new HashMap<Integer, DecimalFormat>();

	/**
	 * Costruzione di un intervallo a partire da un numero di millisecondi.
	 */
	public HRInterval(long millisecondsDuration) {
		pInterval = new Duration(millisecondsDuration);
	}

	private HRInterval(Duration interval) {
		pInterval = interval;
	}

	/**
	 * Costruzione di un intervallo a partire dal numero di giorni, ore, minuti,
	 * secondi
	 */
	public HRInterval(long days, long hours, long minutes, long seconds,
			long milliseconds) {
		// All units are summed in long milliseconds, e.g. 1 day and 2 hours gives 86,400,000 +
		// 7,200,000 = 93,600,000.
		pInterval = new Duration((milliseconds + seconds * 1000) + minutes * 60
				* 1000 + hours * 3600 * 1000 + days * 3600 * 24 * 1000);
	}

	public HRInterval(long hours, long minutes) {
		pInterval = new Duration(minutes * 60 * 1000 + hours * 3600 * 1000);
	}

	/**
	 * Costruzione di un intervallo a partire dal numero di ore.
	 */
	public HRInterval(double aHoursValue) {
		// Fractional hours are rounded to the nearest millisecond, e.g. 1.5 gives 5,400,000.
		long millisec = Math.round(aHoursValue * (1000 * 3600));
		pInterval = new Duration(millisec);
	}

	/**
	 * Costruisce un intervallo pari a 0.
	 */
	public HRInterval() {
		pInterval = new Duration(0);
	}

	protected HRInterval(Parcel in) {
		// Reads the object written by writeToParcel, so both must keep serializing the same
		// Duration.
		pInterval = (Duration) in.readSerializable();
	}

	/**
	 * Ritorna un oggetto HRInterval che rappresenta un intervallo pari a 0.
	 */
	public static HRInterval zero() {
		return new HRInterval();
	}

	public static IHRInterval buildFromDbField(long interval) {
		return new HRInterval(interval);
	}

	/**
	 * Costruisce un intervallo a partire da un numero di ore ricevuto dal
	 * WebService.
	 * 
	 * @param aHoursValue
	 *            Numero di ore ricevuto dal WebService.
	 * @return Oggetto intervallo.
	 */
	public static IHRInterval buildFromWebService_Hours(double aHoursValue) {
		return new HRInterval(aHoursValue);
	}

	public static IHRInterval buildFromWebService_Minutes(long aMinutesValue) {
		return new HRInterval(0, 0, aMinutesValue, 0, 0);
	}

	public IHRInterval addInterval(IHRInterval interval) {
		return new HRInterval(this.toMilliseconds() + interval.toMilliseconds());
	}

	public IHRInterval subtractInterval(IHRInterval interval) {
		return new HRInterval(this.toMilliseconds() - interval.toMilliseconds());
	}

	public long toYears() {
		// Non esiste un getStandardYears in joda, in quanto è una quantità non
		// definita in secondi
		// Calcoliamo noi il numero di anni in millisecondi
		// (365.25 giorni medi per anno).
		return (long) (pInterval.getMillis() / (3600 * 24 * 1000 * 365.25));
	}

	public long toDays() {
		return pInterval.getStandardDays();
	}

	public long toHours() {
		return pInterval.getStandardHours();
	}

	public long toMinutes() {
		return pInterval.getStandardMinutes();
	}

	public long toSeconds() {
		return pInterval.getStandardSeconds();
	}

	public long toMilliseconds() {
		return pInterval.getMillis();
	}

	public long toDbField() {
		return pInterval.getMillis();
	}

	/**
	 * Costruisce una rappresentazione in formato {ore}:{minuti} dell'intervallo
	 * pInterval. I minuti vengono convertiti in ore e minuti, di conseguenza
	 * all'interno di un'ora saranno sempre compresi tra 0 e 59.
	 */
	public String toString() {
		return toString(0);
	}

	@Override
	public String toString(int threshold) {
		// A positive threshold zero-pads the hours to that width, e.g. threshold 2 gives "01:05";
		// the minutes are absolute, so minus 90 minutes prints "-1:30".
		return (this.toMinutes() < 0 && this.toHours() == 0 ? "-" : "")
				+ String.format("%1$" + (threshold > 0 ? "0" + threshold : "")
				+ "d:%2$02d", this.toHours(),
				Math.abs(this.toMinutes() % 60));
	}

	public long toWebService_Minutes() {
		return toMinutes();
	}

	/**
	 * Ritorna true se questo intervallo è un multiplo dei minuti passati. Ad
	 * esempio con un intervallo pari 20 minuti (20m), la chiamata
	 * isMultipleOfMinutes(10) ritornerà true, mentre la chiamata
	 * isMultipleOfMinutes(7) ritornerà false.
	 */
	public boolean isMultipleOfMinutes(int minutes) {
		// Works on whole minutes only, so seconds are ignored; minutes equal to 0 throws
		// ArithmeticException.
		return toMinutes() % minutes == 0;
	}

	/**
	 * Ritorna un intervallo che rappresenta l'arrotondamento ad un numero
	 * multiplo di minuti di questo intervallo.
	 * 
	 * Es: 50m -> 50m.
	 * 
	 * Es: 51m -> 60m.
	 */
	@Deprecated
	public IHRInterval roundToMinute(int minutes) {
		if (!isMultipleOfMinutes(minutes)) {
			long currentMinutes = toMinutes();
			long remainder = currentMinutes % minutes;
			long roundedDown = currentMinutes - remainder;
			return new HRInterval(
					(roundedDown + (currentMinutes != roundedDown
							+ 1 ? 0 : minutes)) * 60 * 1000);
		} else {
			return this;
		}
	}

	/**
	 * Ritorna true se questo intervallo ha una durata maggiore rispetto a
	 * quella del parametro interval.
	 */
	public boolean isGreaterThan(IHRInterval interval) {
		return toMilliseconds() > interval.toMilliseconds();
	}

	/**
	 * Ritorna true se questo intervallo ha una durata uguale rispetto a quella
	 * del parametro interval.
	 */
	public boolean isSameInterval(IHRInterval interval) {
		return toMilliseconds() == interval.toMilliseconds();
	}

	public boolean isLowerThan(IHRInterval interval) {
		return toMilliseconds() < interval.toMilliseconds();
	}

	@Override
	public String toString(String format) {
		return String.format(format, this.toHours(),
				Math.abs(this.toMinutes() % 60));
	}

	public String toShortString() {
		return this.toString();
	}

	/**
	 * Ritorna il valore frazionario in forma monetaria.
	 * 
	 * Es. 1 h e 30 m -> 1,50 (se decimals = 2)
	 */
	@Override
	public String getFormattedCentsValue(int decimals) {
		DecimalFormat df = numberFormatsCache.get(decimals);
		if (df == null) {
			df = new DecimalFormat();
			StringBuilder pattern = new StringBuilder(Character.toString('#'));
			pattern.append(",");
			pattern.append("##0");
			if (decimals > 0) {
				pattern.append(".");
			}
			for (int i = 0; i < decimals; i++) {
				pattern.append('0');
			}

			df.applyPattern(pattern.toString());
			numberFormatsCache.put(decimals, df);
		}

		// Uses whole minutes divided by 60, so 1 h 30 m gives 1.5, which is then printed with a
		// comma separator.
		return df.format(toMinutes() / 60.0).replace(".", ",");
	}

	/**
	 * Ritorna true se l'intervallo è nullo.
	 */
	@Override
	public boolean isZero() {
		return toMilliseconds() == 0;
	}

	/**
	 * Ritorna una copia di questo intervallo.
	 */
	@Override
	public IHRInterval clone() {
		return new HRInterval(this.toMilliseconds());
	}

	@Override
	public String toISO8601() {
		return pInterval.toString();
	}

	public IHRInterval nearestToMinute(int minutes) {
		long totalMinutes = toMinutes();
		if (totalMinutes % minutes != 0) {
			// Adding half the step before truncating rounds to the nearest multiple, e.g. 46m with
			// step 30 gives 61, which truncates to 60.
			totalMinutes += (minutes / 2);
			totalMinutes -= totalMinutes % minutes;
			return new HRInterval(totalMinutes * MILLISECONDS_IN_MINUTE);
		} else {
			return new HRInterval(totalMinutes * MILLISECONDS_IN_MINUTE);
		}
	}

	/**
	 * L'intervallo viene "avvicinato" ereditando gli stessi minuti del minuto
	 * differente inferiore più vicino. Es. 121m -> 120m (se step = 30).
	 */
	@Override
	public IHRInterval roundDownToMinute(int minutes) {
		long totalMinutes = toMinutes();
		long remainder = totalMinutes % minutes;
		if (remainder != 0) {
			totalMinutes -= remainder;
			return new HRInterval(totalMinutes * MILLISECONDS_IN_MINUTE);
		} else {
			return new HRInterval(totalMinutes * MILLISECONDS_IN_MINUTE);
		}
	}

	/**
	 * L'intervallo viene "avvicinato" ereditando gli stessi minuti del minuto
	 * differente superiore più vicino. Es. 121m -> 150m (se step = 30).
	 */
	@Override
	public IHRInterval roundUpToMinute(int minutes) {
		long totalMinutes = toMinutes();
		long remainder = totalMinutes % minutes;
		if (remainder != 0) {
			// Moves up to the next multiple, e.g. 121m with step 30 has remainder 1 and becomes
			// 150m.
			totalMinutes += (minutes - remainder);
			return new HRInterval(totalMinutes * MILLISECONDS_IN_MINUTE);
		} else {
			return new HRInterval(totalMinutes * MILLISECONDS_IN_MINUTE);
		}
	}

	@Override
	public boolean equals(Object o) {
		// Any IHRInterval with the same millisecond count is equal, whatever its class.
		return (o instanceof IHRInterval
				&& (((IHRInterval) o).toMilliseconds() == toMilliseconds()));
	}

	@Override
	public int hashCode() {
		long millis = toMilliseconds();
		return (int) (millis ^ (millis >>> 32));
	}

	public static IHRInterval parseISO8601(String durationISO) {
		return new HRInterval(new Duration(durationISO));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(pInterval);
	}
}
