package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.dblib.DbSyncableDao;

/**
 * Dao object for the number and type of guests of an expense
 */
public abstract class HTRExpenseGuestNrDao extends DbSyncableDao
{
	/*
	 * Column accessors
	 */
	public abstract int getGuestsNr();
	/**
	 * Column accessors for the guest count and the multi-guest type id of an expense row.
	 */
	public abstract void setGuestsNr(int guestsNr);
	public abstract int getMultiGuestTypeId();
	public abstract void setMultiGuestTypeId(int guestTypeId);
}
