/*
 * Flattens a list of meal times into a RecyclerView list in which, when date headers are on, a
 * date row comes before the first time of each new calendar date. setMealTimesList fills two maps
 * keyed by adapter position, one for date rows and one for time rows. getItemViewType,
 * onCreateViewHolder and onBindViewHolder then all work from a position looked up in those maps.
 * Tapping a time row hands its meal time to the registered OnTimeClickListener.
 */
package com.renvalor.hruilib.HM3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrinterfaces.HM3.IHM3MealTime;
import com.renvalor.hruilib.R;

import java.util.HashMap;
import java.util.List;

public class HM3ReservationSelectMealTimeAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View types returned by getItemViewType; NO_VIEW marks a position found in neither map.
	 */
	private static final int	VIEW_TYPE_SELECT_TIME = 1;
	private static final int	VIEW_TYPE_NO_SELECTABLE_TIME = 2;
	private static final int	VIEW_TYPE_DATE = 0;
	private static final int	NO_VIEW = -1;
	private OnTimeClickListener onTimeClickListener;
	/**
	 * Time rows by adapter position; as built by setMealTimesList, these keys and the date keys
	 * together cover 0 to getItemCount()-1 with no overlap.
	 */
	private HashMap<Integer, IHM3MealTime> times = new HashMap<>();
	/**
	 * Date header rows by adapter position.
	 */
	private HashMap<Integer, IHRDate> dates = new HashMap<>();

	/**
	 * Read only inside setMealTimesList, so a change takes effect on the next call to it, not on
	 * rows already built.
	 */
	private boolean showDateHeaders = true;

	public void setShowDateHeaders(final boolean showDateHeaders) {
		this.showDateHeaders = showDateHeaders;
	}

	public void setOnTimeClickListener(OnTimeClickListener onTimeClickListener){
		this.onTimeClickListener = onTimeClickListener;
	}

	public void setMealTimesList(List<IHM3MealTime> meals){
		// Both maps are rebuilt from scratch, so an empty list leaves zero rows.
		this.times.clear();
		this.dates.clear();

		IHM3MealTime lastMeal = null;
		for (int i = 0; i < meals.size(); i++) {
			// A header starts at the first meal or whenever a meal's date differs from the meal
			// that opened the current header; lastMeal moves only at a header, and with headers
			// off it stays null and no header is ever made.
			if (showDateHeaders && (lastMeal == null || !meals.get(i).getDateTime().getDate().isSameDate(lastMeal.getDateTime().getDate())))  {
				// Each header shifts every later row down by one, so a meal's position is its list
				// index plus the headers placed so far. Example: Mon 12:00, Mon 13:00, Tue 12:00
				// give a header at 0, times at 1 and 2, a header at 3 and the Tuesday time at 4.
				dates.put(i + dates.size(), meals.get(i).getDateTime().getDate());
				lastMeal = meals.get(i);
			}
			times.put(i + dates.size(), meals.get(i));

		}
		// Positions of existing rows may all shift, so the whole list is refreshed.
		notifyDataSetChanged();
	}


	@Override
	public int getItemViewType(int position) {
		// Dates are checked first; setMealTimesList never puts one position in both maps.
		if (dates.containsKey(position)) {
			return VIEW_TYPE_DATE;
		}
		final IHM3MealTime meal = times.get(position);
		if (meal != null) {
			// Selectable and non-selectable times get different layouts through their own view
			// types.
			if (meal.maySelect())
				return VIEW_TYPE_SELECT_TIME;
			else
				return VIEW_TYPE_NO_SELECTABLE_TIME;
		} else
			// Not handled
			return NO_VIEW ;
	}

	// Inflates the cell layout from xml when needed
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view;
		RecyclerView.ViewHolder holder = null;
		switch (viewType) {
			case VIEW_TYPE_DATE:
			// The date case shares the default branch, so any other type, including NO_VIEW, gets
			// the date header layout.
			default:
				view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.hm3_reservation_meal_time_date_item, parent, false);
				holder = new MealTimeDateViewHolder(view);
				break;
			case VIEW_TYPE_SELECT_TIME:
				view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.hm3_reservation_select_time_item, parent, false);
				holder = new TimeViewHolder(view);
				break;
			case VIEW_TYPE_NO_SELECTABLE_TIME:
				view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.hm3_reservation_not_selectable_time_item, parent, false);
				holder = new TimeViewHolder(view);
				break;
		}
		return holder;
	}


	// Binds the data from the HashMap to the view
	// holder for each cell
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		final Context context = viewHolder.itemView.getContext();
		// Uses the view type fixed when the holder was created, which matches the layout it holds.
		switch (viewHolder.getItemViewType()) {
			case VIEW_TYPE_DATE: {
				final MealTimeDateViewHolder mealTimeDateViewHolder = (MealTimeDateViewHolder) viewHolder;
				final IHRDate date = dates.get(position);
				if (date != null) {
					mealTimeDateViewHolder.dateView.setText(date.toDayWeekAndShortDateString());
				}
				break;
			}
			case VIEW_TYPE_SELECT_TIME:
			case VIEW_TYPE_NO_SELECTABLE_TIME: {
				final IHM3MealTime mealTime = times.get(position);
				if(mealTime != null) {
					final TimeViewHolder timeViewHolder = (TimeViewHolder) viewHolder;
					// The listener is set on every bind so a recycled row reports the meal time
					// now bound to it, whether or not it is selectable.
					timeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onTimeClickListener.onTimeClick(mealTime);
						}
					});
					timeViewHolder.timeView.setText(mealTime.getDateTime().getTime().toShortString());

					// A reserved time shows the booked button in place of the seat count.
					if(mealTime.hasReservations()){
						//Show booked button, hide available seats view
						if (timeViewHolder.bookedButton != null) {
							timeViewHolder.bookedButton.setVisibility(View.VISIBLE);
						}
						timeViewHolder.availablePlacesText.setVisibility(View.GONE);
						timeViewHolder.availablePlacesView.setVisibility(View.GONE);
					} else {
						if (timeViewHolder.bookedButton != null) {
							timeViewHolder.bookedButton.setVisibility(View.GONE);
						}
						// The seat views are shown only when places are available, but their text
						// is filled either way.
						if (mealTime.hasAvailPlaces()) {
							timeViewHolder.availablePlacesText.setVisibility(View.VISIBLE);
							timeViewHolder.availablePlacesView.setVisibility(View.VISIBLE);
						} else {
							timeViewHolder.availablePlacesText.setVisibility(View.GONE);
							timeViewHolder.availablePlacesView.setVisibility(View.GONE);
						}
						timeViewHolder.availablePlacesView.setText(String.valueOf(mealTime.getAvailPlaces()));
						// getQuantityString picks the plural wording from the seat count, so one
						// seat and several seats can read differently.
						timeViewHolder.availablePlacesText.setText(context.getResources().getQuantityString(R.plurals.hm3_available_seats, mealTime.getAvailPlaces()));
						// Enables the card only for selectable times.
						timeViewHolder.dataContainer.setEnabled(mealTime.maySelect());
					}
					
				}
				break;
			}
		}
	}


	// Return the size of your dataset (invoked by the layout manager)
	@Override
	public int getItemCount() {
		// Headers plus times; three meals over two dates give 2 + 3 = 5 rows.
		return (times != null ? times.size() : 0) + (dates != null ? dates.size() : 0);
	}





	public interface OnTimeClickListener {
		public void onTimeClick(IHM3MealTime mealTime);
	}


	/**
	 * Looks its views up once per holder so binding need not search the layout again.
	 */
	static class TimeViewHolder extends RecyclerView.ViewHolder {
		MaterialCardView dataContainer;
		TextView timeView;
		TextView availablePlacesView;
		MaterialButton bookedButton;
		TextView availablePlacesText;

		public TimeViewHolder(View itemView) {
			super(itemView);
			this.timeView = (TextView)itemView.findViewById(R.id.hm3_reservation_select_time);
			this.availablePlacesView = (TextView)itemView.findViewById(R.id.hm3_reservation_time_available_places);
			this.bookedButton = (MaterialButton) itemView.findViewById(R.id.hm3_reservation_time_book);
			this.availablePlacesText = (TextView) itemView.findViewById(R.id.hm3_reservation_time_available_places_text);
			this.dataContainer = (MaterialCardView) itemView.findViewById(R.id.hm3_reservation_select_card_time_container);
		}
	}

	static class MealTimeDateViewHolder extends RecyclerView.ViewHolder {
		TextView dateView;

		public MealTimeDateViewHolder(View itemView) {
			super(itemView);
			this.dateView = (TextView)itemView.findViewById(R.id.hm3_reservation_meal_time_date);
		}
	}
}
