/*
 * Exposes one planning entry for display: a reference, start and end date, shift captions and
 * colour, shift and operator notes, subject info and a tasks caption. The nested Mode lists the
 * planning views an event can be shown in.
 */
package com.renvalor.hrinterfaces.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrinterfaces.IHRSbjInfo;

/**
 * Interfaccia per la gestione degli eventi del planning.*/
public interface IHRPlanningEvent
{
	/** Indica la modalità di visualizzazione del planning */
	public enum Mode
	{
		Operator,
		Workgroup,
		Planner,
		Lookup,
		Candidates
	}
	
	IHRDate getRefDate();
	IHRDate getStartDate();
	IHRDate getEndDate();
	
	/**
	 * These three take a Context, so an implementation can build caption and colour from Android
	 * resources.
	 */
	String getShiftCaption(Context context);
	String getShiftTimeRangeCaption(Context context);
	int getShiftColor(Context context);
	
	String getShiftSpotCaption();
	boolean isRestShift();
	/**
	 * Each has-method pairs with the getter below it, so callers can test for notes before reading
	 * them.
	 */
	boolean hasShiftNotes();
	String getShiftNotes();
	
	boolean hasOperatorNotes();
	String getOperatorNotes();
	
	IHRSbjInfo getSbjInfo();
	String getTasksCaption();
}
