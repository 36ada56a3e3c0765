package com.renvalor.hrobjects.courses;

import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.courses.ICourseSessionPartStampSequencePolicy;
import com.renvalor.hrobjects.app.HRPrefsContext;

public class CourseSessionPartStampSequencePolicy implements ICourseSessionPartStampSequencePolicy
{
	/**
	 * Returns 0 when the sequence is accepted, 1 when it breaks the configured policy, 2 when the
	 * new stamp has no direction; last_stamp Unspecified means no earlier stamp.
	 */
	public int validate( IHRStamp.Direction new_stamp, IHRStamp.Direction last_stamp, boolean is_begin_end )
	{
		if( new_stamp == IHRStamp.Direction.Unspecified ) {
			// Timbrata senza verso
			return 2;
		}

		// Con is_begin_end la sequenza non viene controllata
		if( is_begin_end ) {
			return 0;
		}

		// Policy 0 is the strictest, asking for strict alternation that starts with an entry; 1
		// only rejects exits without a prior entry; 2 only rejects repeated entries; 3 accepts
		// all.
		switch( HRPrefsContext.get().getCoursesStampSequencePolicy() ) {
		case 0:
			// Timbrata uguale alla precedente, oppure prima timbrata che non è un'entrata
			if( last_stamp == new_stamp || (last_stamp == IHRStamp.Direction.Unspecified && new_stamp != IHRStamp.Direction.Enter) ) {

				return 1;
			}
			break;

		case 1:
			// Prima timbrata di uscita
			// OPPURE due uscite di fila
			if( (
					(last_stamp == IHRStamp.Direction.Unspecified && new_stamp == IHRStamp.Direction.Exit)
							||
							(last_stamp == new_stamp && new_stamp == IHRStamp.Direction.Exit))
			) {
				return 1;
			}
			break;

		case 2:
			// Due entrate di fila
			if( last_stamp == IHRStamp.Direction.Enter && new_stamp == IHRStamp.Direction.Enter ) {
				return 1;
			}
			break;

		case 3:
			// Nessun controllo sulla sequenza
			return 0;

		default:
			// Any policy value outside 0 to 3 raises an exception instead of silently accepting
			// the stamp.
			throw new IllegalStateException( "Unexpected value: " + HRPrefsContext.get().getCoursesStampSequencePolicy() );
		}

		return 0;
	}
}
