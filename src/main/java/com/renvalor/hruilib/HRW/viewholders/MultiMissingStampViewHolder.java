/*
 * Binds one missing-stamp item, taken by position from a manager's item list, to a row with a time
 * selector, an enter/exit toggle group, pre-night and post-night yes/no selectors, an order
 * caption and a delete icon. Each bind detaches the old listeners, resets the views through
 * clear(), fills them from the item and then attaches fresh listeners. Those listeners write user
 * edits straight back into the item and report each change or removal through the optional
 * OnElementChangedListener. All listeners read the item through getItem() at event time and do
 * nothing while it is null.
 */
package com.renvalor.hruilib.HRW.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HRW.IHRWMissingStampItem;
import com.renvalor.hrinterfaces.HRW.IHRWMissingStampMgr;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.material.widgets.MaterialTimeSelector;
import com.renvalor.zcontrolslib.views.BooleanSelectorAndTitleView;

/**
 * class to manage missing stamp request views
 */
public class MultiMissingStampViewHolder extends RecyclerView.ViewHolder {
	private BooleanSelectorAndTitleView preNightSelector;
	private BooleanSelectorAndTitleView postNightSelector;
	private MaterialTimeSelector missingStampTimeSelector;
	private MaterialButtonToggleGroup missingStampToggleGroup;
	private MaterialButton missingStampEnterButton;
	private MaterialButton missingStampExitButton;
	private TextView missingStampOrder;
	private ImageView deleteImageView;
	/**
	 * Optional callback for edits and deletions; each event checks it for null before calling it.
	 */
	private OnElementChangedListener missingStampOnElementChangedListener;
	/**
	 * Item shown by the row; replaced on every bind and null when the manager's list holds null at
	 * that position.
	 */
	private IHRWMissingStampItem item;

	/**
	 * Creates a MultiMissingStampViewHolder
	 * @param itemView
	 */
	public MultiMissingStampViewHolder(View itemView) {
		super(itemView);

		// Views are looked up once per holder and reused across every later bind of this recycled
		// row.
		preNightSelector = itemView.findViewById(R.id.multi_missing_stamp_pre_not);
		postNightSelector = itemView.findViewById(R.id.multi_missing_stamp_post_not);
		missingStampTimeSelector = itemView.findViewById(R.id.multi_missing_stamp_request_time);
		missingStampToggleGroup = itemView.findViewById(R.id.multi_missing_stamp_views);
		missingStampEnterButton = itemView.findViewById(R.id.multi_missing_stamp_direction_enter);
		missingStampExitButton = itemView.findViewById(R.id.multi_missing_stamp_direction_exit);
		missingStampOrder = itemView.findViewById(R.id.multi_missing_stamp_order);
		deleteImageView = itemView.findViewById(R.id.multi_missing_stamp_delete_button);
	}

	/**
	 * Bind the view holder with the specific missing stamp manager and context in order to show the correctly data
	 * @param manager
	 * @param context
	 * @param position
	 */
	public void bind(final IHRWMissingStampMgr manager, final Context context, int position) {
		setItem((IHRWMissingStampItem)manager.getItems().get(position));

		// Listeners go first, so change events raised while the views are reset and filled below
		// find no listener and cannot write into the item or notify.
		getMissingStampTimeSelector().setOnTimeChangedListener(null);
		getPreNightSelector().setOnDataChangedListener(null);
		getPostNightSelector().setOnDataChangedListener(null);
		getMissingStampToggleGroup().clearOnButtonCheckedListeners();

		// Resets errors and checked states left by the item this row showed before; the direction
		// switch below relies on both buttons starting unchecked.
		clear();

		if (getItem() != null) {
			getPreNightSelector().setVisibility(getItem().hasPreNot() ? View.VISIBLE : View.GONE);
			getPostNightSelector().setVisibility(getItem().hasPostNot() ? View.VISIBLE : View.GONE);

			getMissingStampTimeSelector().setCurrentTime(getItem().getTime().buildHRTime());
			getPostNightSelector().setChecked(getItem().getIsPostNot());
			getPreNightSelector().setChecked(getItem().getIsPreNot());
			getMissingStampOrder().setText(getItem().hasCaption() ? getItem().getCaption(context) : "");

			// Other directions, such as Unspecified, fall to default and leave both buttons
			// unchecked, as clear() left them.
			switch (getItem().getDirection()) {
				case Enter:
					getMissingStampToggleGroup().check(R.id.multi_missing_stamp_direction_enter);
					break;
				case Exit:
					getMissingStampToggleGroup().check(R.id.multi_missing_stamp_direction_exit);
					break;
				default:
					break;
			}
		} else {
			// With no item the night selectors are hidden and validators dropped; the listeners
			// attached below still run but return at once.
			getMissingStampTimeSelector().setCurrentTime(null);
			getPreNightSelector().setVisibility(View.GONE);
			getPostNightSelector().setVisibility(View.GONE);
			getPostNightSelector().setChecked(false);
			getPreNightSelector().setChecked(false);
			getMissingStampTimeSelector().clearTimeValidators();
			getMissingStampOrder().setText("");
		}

		//region LISTENERS
		getMissingStampTimeSelector().setOnTimeChangedListener(new MaterialTimeSelector.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(IHRTime time) {
				if (getItem() != null) {
					// The saved time is rebuilt from the selector's current time plus the current
					// night answers, so the night flags travel with the time value.
					HRSpecializedTime finalTime = new HRSpecializedTime(getMissingStampTimeSelector().getCurrentTime(),
							getPreNightSelector().getAnswer(),
							getPostNightSelector().getAnswer());

					/* Rimuovo l'errore dal time selector */
					getMissingStampTimeSelector().setError(null);

					getItem().setTime(finalTime);

					if (missingStampOnElementChangedListener != null) {
						missingStampOnElementChangedListener.onElementChanged(getItem());
					}
				}
			}
		});

		getMissingStampToggleGroup().addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
			@Override
			public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
				if (getItem() != null) {
					getMissingStampEnterButton().setError(null);
					getMissingStampExitButton().setError(null);

					// Ignores the uncheck of one button when the item already holds the other
					// direction. Tapping Exit on an Enter item: if Exit checked arrives first the
					// item becomes Exit, and the later Enter uncheck is ignored here; if Enter
					// uncheck comes first the item goes Unspecified, then Exit checked sets Exit.
					// Either order ends at Exit.
					if ((checkedId == R.id.multi_missing_stamp_direction_enter && getItem().getDirection() == IHRStamp.Direction.Exit && !isChecked) ||
							(checkedId == R.id.multi_missing_stamp_direction_exit && getItem().getDirection() == IHRStamp.Direction.Enter && !isChecked)) {
						return;
					}

					// Unchecking the button that matches the current direction clears it to
					// Unspecified.
					if (checkedId == R.id.multi_missing_stamp_direction_enter) {
						getItem().setDirection(isChecked ? IHRStamp.Direction.Enter : IHRStamp.Direction.Unspecified);
					} else if (checkedId == R.id.multi_missing_stamp_direction_exit) {
						getItem().setDirection(isChecked ? IHRStamp.Direction.Exit : IHRStamp.Direction.Unspecified);
					}

					if (missingStampOnElementChangedListener != null) {
						missingStampOnElementChangedListener.onElementChanged(getItem());
					}
				}
			}
		});

		getPreNightSelector().setOnDataChangedListener(new BooleanSelectorAndTitleView.OnSelectorDataChange() {
			@Override
			public void onChange(boolean isChecked) {
				if (getItem() != null) {
					// Pre-night and post-night are kept exclusive on screen: answering yes here
					// unchecks post-night when it is yes.
					if (isChecked) {
						if (getPostNightSelector().getAnswer()) {
							getPostNightSelector().setChecked(false);
						}
					}

					getItem().setIsPreNot(isChecked);

					if (missingStampOnElementChangedListener != null) {
						missingStampOnElementChangedListener.onElementChanged(getItem());
					}
				}
			}
		});

		getPostNightSelector().setOnDataChangedListener(new BooleanSelectorAndTitleView.OnSelectorDataChange() {
			@Override
			public void onChange(boolean isChecked) {
				if (getItem() != null) {
					// Mirror of the pre-night rule: a yes here unchecks pre-night.
					if (isChecked) {
						if (getPreNightSelector().getAnswer()) {
							getPreNightSelector().setChecked(false);
						}
					}

					getItem().setIsPostNot(isChecked);

					if (missingStampOnElementChangedListener != null) {
						missingStampOnElementChangedListener.onElementChanged(getItem());
					}
				}
			}
		});

		/* Abilito l'impostazione per la cancellazione dei dettagli della richiesta */
		getDeleteImageView().setVisibility(!manager.canDeleteItem(getItem()) ? View.INVISIBLE : View.VISIBLE);
		/* Vado ad impostare il listener */
		getDeleteImageView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/* Ci accertiamo che l'elemento sia valido e sia cancellabile */
				if (getItem() != null && manager.canDeleteItem(getItem())) {
					/* Invio al manager la richiesta per la cancellazione dell'item
							 * al termine facciamo partire il listener per la rimozione */
					manager.doDeleteItem(getItem());
					/* Controllo che il callback sia attivo, in tal caso lo chiamo */
					if (missingStampOnElementChangedListener != null) {
						// The holder still references the deleted item here, so the listener
						// receives the exact instance passed to doDeleteItem.
						missingStampOnElementChangedListener.onElementRemoved(getItem());
					}
				}
			}
		});
		//endregion
	}

	/**
	 * Validate the missing stamp
	 * @param errorInfo
	 * @return true if the data is valid, false otherwise
	 */
	public boolean validate(errorInfo errorInfo) {
		// Delegates to the item, so it needs a bound non-null item; with none, this call throws.
		return getItem().validate(errorInfo);
	}

	/**
	 * Clear the views of the view holder
	 */
	public void clear() {
		// Errors are cleared on the time selector, both direction buttons and both night question
		// labels before the values go back to zero time and unchecked; bind calls this only after
		// detaching listeners.
		getMissingStampTimeSelector().setError(null);
		getMissingStampEnterButton().setError(null);
		getMissingStampExitButton().setError(null);
		getPreNightSelector().getQuestion().setError(null);
		getPostNightSelector().getQuestion().setError(null);

		getMissingStampTimeSelector().setCurrentTime(HRTime.zero());
		getMissingStampEnterButton().setChecked(false);
		getMissingStampExitButton().setChecked(false);
		getPreNightSelector().setChecked(false);
		getPostNightSelector().setChecked(false);
	}

	/**
	 * Interface to manage the view of the missing stamp item
	 */
	public interface OnElementChangedListener {
		/**
		 * Method called to notify that an item of the missing stamp were changed.
		 *
		 * @param itemChanged
		 */
		void onElementChanged(IHRWMissingStampItem itemChanged);

		/**
		 * Method called to notify that an item of the missing stamp were removed.
		 *
		 * @param removedItem
		 */
		void onElementRemoved(IHRWMissingStampItem removedItem);
	}

	//region GETTERS
	public BooleanSelectorAndTitleView getPreNightSelector() {
		return preNightSelector;
	}

	public BooleanSelectorAndTitleView getPostNightSelector() {
		return postNightSelector;
	}

	public MaterialTimeSelector getMissingStampTimeSelector() {
		return missingStampTimeSelector;
	}

	public MaterialButtonToggleGroup getMissingStampToggleGroup() {
		return missingStampToggleGroup;
	}

	public MaterialButton getMissingStampEnterButton() {
		return missingStampEnterButton;
	}

	public MaterialButton getMissingStampExitButton() {
		return missingStampExitButton;
	}

	public TextView getMissingStampOrder() {
		return missingStampOrder;
	}

	public ImageView getDeleteImageView() {
		return deleteImageView;
	}

	public IHRWMissingStampItem getItem() {
		return item;
	}
	//endregion

	//region SETTERS
	public void setItem(IHRWMissingStampItem item) {
		// Only stores the reference; the views change only when bind runs.
		this.item = item;
	}

	/**
	 * Set the on missing stamp changed
	 */
	public void setOnElementChangedListener(OnElementChangedListener onElementChangedListener) {
		// Holds a single listener, kept across binds; a new call replaces the old one.
		this.missingStampOnElementChangedListener = onElementChangedListener;
	}
	//endregion
}
