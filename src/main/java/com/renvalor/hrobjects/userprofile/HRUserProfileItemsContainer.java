package com.renvalor.hrobjects.userprofile;

import com.renvalor.hrinterfaces.userprofile.IHRUserProfileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a user profile list, in the order they are shown.
 */
public class HRUserProfileItemsContainer
{
	protected List<IHRUserProfileItem> items = new ArrayList<>();

	public IHRUserProfileItem getItemAt(int position)
	{
		// position must be between 0 and getItemsCount() - 1, or get throws.
		return items.get(position);
	}

	public int getItemsCount()
	{
		return items.size();
	}
}
