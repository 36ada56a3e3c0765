/*
 * Adapts an HREventWindow to the IFilterableItem list contract, handing title, subtitle and
 * description to the wrapped window and using the title as the filter text. The static get builds
 * one wrapper per window, all sharing the supplied Context.
 */
package com.renvalor.hrobjects.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.hrinterfaces.enums.HREventWindow;

import java.util.ArrayList;
import java.util.List;

public class EventWindowWrapper implements IFilterableItem{
	/**
	 * Kept so getFilterTarget, which takes no Context, can still render the title.
	 */
	private Context context;
	private HREventWindow eventWindow;

	public HREventWindow getEventWindow() {
		return eventWindow;
	}
	
	/**
	 * Preserves the input order; a null list throws NullPointerException in the for-each loop.
	 */
	public static List<EventWindowWrapper> get(Context context, List<HREventWindow> eventWindows) {
		List<EventWindowWrapper> wrappers = new ArrayList<EventWindowWrapper>();
		for (HREventWindow eventWindow : eventWindows)
			wrappers.add(new EventWindowWrapper(context, eventWindow));
		return wrappers;
	}

	public EventWindowWrapper(Context context, HREventWindow eventWindow) {
		this.context = context;
		this.eventWindow = eventWindow;
	}

	@Override
	public String getFilterTarget() {
		return getItemViewTitle(context);
	}

	@Override
	public boolean hasItemViewSubtitle() {
		return eventWindow.hasItemViewSubtitle();
	}

	@Override
	public boolean hasItemViewDescription() {
		return eventWindow.hasItemViewDescription();
	}

	/**
	 * The title uses the window's toStringHAU rendering with the Context passed in, not the stored
	 * one.
	 */
	@Override
	public String getItemViewTitle(Context context) {
		return eventWindow.toStringHAU(context);
	}

	@Override
	public String getItemViewSubtitle(Context context) {
		return eventWindow.getItemViewSubtitle(context);
	}

	@Override
	public String getItemViewDescription(Context context) {
		return eventWindow.getItemViewDescription(context);
	}
}
