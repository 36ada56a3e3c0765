/*
 * Holds one item of type T for an editor screen and tracks whether the item is new and whether the
 * user changed it. Views are drawn only once both the item and the view exist, with initViews
 * always running before bindViews. validateAndCallback sends any validation failure to the shared
 * error helper.
 */
package com.renvalor.hruilib.HR1.fragments.editors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;

public abstract class HR1EditorFragment<T> extends HRFragment {
	protected static final String NEW_ITEM_TAG = "isNewItem";
	private static final String DATA_CHANGED_TAG = "dataChanged";


	/**
	 * This field is not saved with instance state, so after recreation it stays null until setItem
	 * is called, and onViewCreated skips binding until then.
	 */
	protected T item;
	private boolean isNewItem;
	/**
	 * Package-private so editors in this package can set it from their listeners; nothing here
	 * resets it to false.
	 */
	boolean dataChanged;
	protected TextInputErrorBinderHelper textInputErrorBinderHelper = new TextInputErrorBinderHelper();

	public boolean isNewItem() {
		return isNewItem;
	}

	public boolean isDataChanged() {
		return dataChanged;
	}

	/**
	 * Item may arrive before or after the view is created; if the view already exists the views are
	 * rebuilt at once, otherwise onViewCreated does it.
	 */
	public void setItem(T item) {
		this.item = item;
		if (getView() != null) {
			initViews();
			bindViews();
		}
	}

	public T getItem() {
		return item;
	}

	/**
	 * Only the key returned by addBundle travels in the Intent, under "itemKey"; the item itself
	 * stays in the in-memory MemoryBundleMap.
	 */
	public Intent getActivityReturnData() {
		Intent intent = new Intent();
		MemoryBundle memoryBundle = new MemoryBundle();
		memoryBundle.put("item", item);
		intent.putExtra("itemKey", MemoryBundleMap.getInstance().addBundle(memoryBundle));
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state takes precedence over arguments, and the arguments carry only the new-item
		// flag, so a fresh fragment starts with dataChanged false.
		if (savedInstanceState != null) {
			isNewItem = savedInstanceState.getBoolean(NEW_ITEM_TAG, false);
			dataChanged = savedInstanceState.getBoolean(DATA_CHANGED_TAG, false);
		} else if (getArguments() != null) {
			isNewItem = getArguments().getBoolean(NEW_ITEM_TAG, false);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(NEW_ITEM_TAG, isNewItem);
		outState.putBoolean(DATA_CHANGED_TAG, dataChanged);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (item != null) {
			initViews();
			bindViews();
		}
	}

	protected abstract void initViews();

	protected abstract boolean validateItem(Context context, T item, errorInfo errorInfo);

	protected void onItemNotValid(errorInfo errorInfo) {
		textInputErrorBinderHelper.bindError(getContext(), errorInfo, IErrorItem.errorType.Validation);
	}

	protected abstract void bindViews();

	/**
	 * Success returns true without touching the error display; on failure the filled errorInfo is
	 * bound as validation errors before returning false.
	 */
	public final boolean validateAndCallback() {
		errorInfo errorInfo = new errorInfo();
		if (validateItem(getContext(), item, errorInfo)) {
			return true;
		} else {
			onItemNotValid(errorInfo);
			return false;
		}
	}

}
