/*
 * Lets the user set a stamp's direction with an entry and an exit toggle button and its time with
 * a TimePickerView. The chosen direction and time are kept in two fields and pushed to the widgets
 * by bindDirection and bindTime. Every user edit builds a fresh IHRStamp through getStamp and
 * sends it to the listener.
 */
package com.renvalor.hruilib.HRW.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStamp;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.views.TimePickerView;

public class StampSelectorView extends ConstraintLayout {
	private MaterialButton entryBut, exitBut;
	private TimePickerView time;
	/**
	 * Null until setStamp or a button click; while null, neither button is checked.
	 */
	private IHRStamp.Direction stampDirection;
	/**
	 * Null until picked or set; while null, bindTime shows the current time instead.
	 */
	private IHRTime stampTime;
	private OnStateChangedListener listener;

	public StampSelectorView(Context context) {
		super(context);
		init();
	}

	public StampSelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public StampSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		inflate(getContext(), R.layout.hrw_layout_stamp_selector, this);

		entryBut = findViewById(R.id.entry_button);
		exitBut = findViewById(R.id.exit_button);
		time = findViewById(R.id.stamp_time);
		time.setOnTimeChangedListener(new TimePickerView.OnTimeChangedListener() {
			@Override
			public boolean onTimeChanged(IHRTime newTime) {
				stampTime = newTime;
				bindTime();
				if (listener != null)
					listener.onStampChanged(getStamp());
				return true;
			}
		});
		// Direction is still null here, so both buttons start unchecked.
		bindDirection();
		entryBut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				stampDirection = IHRStamp.Direction.Enter;
				bindDirection();
				if (listener != null)
					listener.onStampChanged(getStamp());
			}
		});
		exitBut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				stampDirection = IHRStamp.Direction.Exit;
				bindDirection();
				if (listener != null)
					listener.onStampChanged(getStamp());
			}
		});
	}

	public IHRStamp getStamp() {
		// Builds a new stamp on each call with HRDate.zero(), so only the time and the direction
		// carry information.
		return new HRStamp(HRDate.zero(), new HRSpecializedTime(stampTime), stampDirection);
	}

	/**
	 * Updates both widgets without notifying the listener.
	 */
	public void setStamp(IHRStamp stamp) {
		stampDirection = stamp.getDirection();
		stampTime = stamp.getItemTime().buildHRTime();
		bindDirection();
		bindTime();
	}

	public void setOnStateChangedListener(OnStateChangedListener listener) {
		this.listener = listener;
	}

	private void bindDirection() {
		setButtonSelected(entryBut, stampDirection != null && stampDirection.equals(IHRStamp.Direction.Enter));
		setButtonSelected(exitBut, stampDirection != null && stampDirection.equals(IHRStamp.Direction.Exit));
	}

	private void setButtonSelected(MaterialButton but, boolean selected) {
		but.setChecked(selected);
	}

	private void bindTime() {
		if (stampTime != null)
			time.setTime(stampTime);
		else
			time.setTime(HRDateTime.now().getTime());
	}

	public interface OnStateChangedListener {
		void onStampChanged(IHRStamp newStamp);
	}

	/**
	 * Detaches the click listeners and disables both buttons and the picker. Nothing in this class
	 * re-attaches the listeners afterwards.
	 */
	public void disableEdit() {
		setClickable(false);
		entryBut.setFocusable(false);
		entryBut.setFocusableInTouchMode(false);
		entryBut.setClickable(false);
		entryBut.setCursorVisible(false);
		entryBut.setOnClickListener(null);
		entryBut.setEnabled(false);
		exitBut.setFocusable(false);
		exitBut.setFocusableInTouchMode(false);
		exitBut.setClickable(false);
		exitBut.setCursorVisible(false);
		exitBut.setEnabled(false);
		exitBut.setOnClickListener(null);
		time.disableEdit();
	}
}
