/*
 * Runs a step-by-step canteen reservation flow: creating a new reservation, changing or deleting
 * an existing one, and picking canteen, date, meal time, menu, rule and dishes. The entry methods
 * doStartNew, doStartChangeReservation, doSelectCanteen and doSelectDate all go through
 * doMenuList, which downloads the day's menus. Control then cascades through doSelectMealTime,
 * doSelectMenu and doSelectRule, skipping any step that offers a single choice. Each step returns
 * an HM3TransactionResult naming the next screen and the navigation direction. Shared state
 * (canteen, meal time, rule, menus, dates, rules, reservation, warnings) sits behind one
 * read/write lock, and most getters hand out clones. Web calls run outside the lock on cloned
 * snapshots. callReserve sends the finished reservation and either ends the job, asks the user to
 * confirm warnings, or reports server errors.
 */
package com.renvalor.hrobjects.HM3.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.HM3.IHM3Canteen;
import com.renvalor.hrinterfaces.HM3.IHM3Dish;
import com.renvalor.hrinterfaces.HM3.IHM3MealTime;
import com.renvalor.hrinterfaces.HM3.IHM3Menu;
import com.renvalor.hrinterfaces.HM3.IHM3NextDate;
import com.renvalor.hrinterfaces.HM3.IHM3Reservation;
import com.renvalor.hrinterfaces.HM3.IHM3ReservationData;
import com.renvalor.hrinterfaces.HM3.IHM3Rule;
import com.renvalor.hrinterfaces.HM3.IHM3Type;
import com.renvalor.hrobjects.HM3.HRModuleConfigHM3;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Canteen;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Dish;
import com.renvalor.hrobjects.HM3.dataobjects.HM3MealTime;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Menu;
import com.renvalor.hrobjects.HM3.dataobjects.HM3NextDate;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Rule;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Type;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HM3.HRduHM3GetReservations;
import com.renvalor.hrobjects.ws.HRwsHM3DeleteReservationClient;
import com.renvalor.hrobjects.ws.HRwsHM3GetDishListClient;
import com.renvalor.hrobjects.ws.HRwsHM3GetDishListParser;
import com.renvalor.hrobjects.ws.HRwsHM3GetMenuListClient;
import com.renvalor.hrobjects.ws.HRwsHM3GetMenuListParser;
import com.renvalor.hrobjects.ws.HRwsHM3GetNextDatesClient;
import com.renvalor.hrobjects.ws.HRwsHM3GetNextDatesParser;
import com.renvalor.hrobjects.ws.HRwsHM3GetRulesClient;
import com.renvalor.hrobjects.ws.HRwsHM3GetRulesParser;
import com.renvalor.hrobjects.ws.HRwsHM3SendReservationClient;
import com.renvalor.hrobjects.ws.HRwsHM3SendReservationParser;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Serves as both the step controller and the IHM3ReservationData view, so summary screens read the
 * canteen, meal time, menu, dishes and amount from the same live reservation the steps build.
 */
public class HM3Transaction implements IHM3ReservationData {

	// the various entry-points
	static final int FROM_NEW = 1;
	/**
	 * Originator values are passed to doMenuList and doSelectMealTime; only
	 * FROM_CHANGE_RESERVATION changes the path there, and every other value takes the default
	 * branch.
	 */
	static final int FROM_CHANGE_RESERVATION = 2;
	static final int FROM_SELECT_CANTEEN = 3;
	static final int FROM_SELECT_DATE = 4;

	// the originator from where call was made
	@Retention(RetentionPolicy.SOURCE)
	@interface Originator {}

	// the reset flag
	boolean reset_pending = false;

	// keeps track of the current state... used during backward navigation
	int step_backward_summary = HM3TransactionResult.STEP_ABORT;

	// module config
	HRModuleConfigHM3 config;

	// protects the class from concurrent access
	ReadWriteLock lock;

	// class data
	HM3Canteen current_canteen;
	/**
	 * doMenuList sets this to the requested date, which is null for a new start or a canteen
	 * change; doSelectMealTime then replaces it with the date of the chosen meal time.
	 */
	IHRDate user_selected_date;
	/**
	 * Set only by doSelectRule; callReserve clones it, so reserving while it is still null makes
	 * the clone throw, and the result becomes the unexpected-condition abort.
	 */
	HM3Rule current_rule;
	/**
	 * Holds every menu of the downloaded day across all meal times; getTimes groups them by time
	 * and getMenus filters them to current_datetime.
	 */
	List<HM3Menu> available_menus;
	/**
	 * Replaced as a whole by callNextDates; read by getNextDates.
	 */
	List<HM3NextDate> available_dates;
	/**
	 * Created fresh by populateReservation for each menu selection, which discards earlier dish
	 * quantities; callDishes later replaces its dish list.
	 */
	HM3Reservation reservation;
	/**
	 * Either downloaded for a menu that has rules, or a one-element list holding HM3Rule.empty()
	 * when the menu has none.
	 */
	List<HM3Rule> available_rules;
	IHRDateTime current_datetime;
	/**
	 * Both are reset on every successfully parsed reservation response and filled only when the
	 * server answers with WARNING status.
	 */
	boolean can_ignore_warnings;
	List<String> warnings;

	// class constructor
	public HM3Transaction() {

		// The module configuration is fetched once here; the canteen list and the default canteen
		// used by later calls come from it.
		config = (HRModuleConfigHM3)AppConfiguration.getModel().getModule("MENAP").getModuleConfig();
		lock = new ReentrantReadWriteLock();
	}

	// overrides
	@Override
	public IHM3Canteen getCanteen() {

		// Copies the field under the read lock and returns a clone rather than the shared object,
		// so callers hold a snapshot.
		try {
			lock.readLock().lock();
			return (current_canteen != null ? current_canteen.clone() : null);
		} finally {
			lock.readLock().unlock();
		}
	}

	@Override
	public IHRDateTime getDateTime() {

		try {
			lock.readLock().lock();
			return (current_datetime != null ? current_datetime.clone() : null);
		} finally {
			lock.readLock().unlock();
		}
	}

	public IHRDate getUserSelectedDate() {

		return user_selected_date;
	}

	@Override
	public IHM3Menu getMenu() {

		try {
			lock.readLock().lock();
			return (reservation != null && reservation.menu != null ? reservation.menu.clone() : null);
		} finally {
			lock.readLock().unlock();
		}
	}

	/**
	 * Returns false until a menu has been selected and a reservation exists.
	 */
	public boolean hasRules() {

		try {
			lock.readLock().lock();
			return (reservation != null && reservation.menu != null ? reservation.menu.getHasRules() : false);
		} finally {
			lock.readLock().unlock();
		}
	}

	public IHM3Rule getCurrentRule() {

		try {
			lock.readLock().lock();
			return (current_rule != null ? current_rule.clone() : null);
		} finally {
			lock.readLock().unlock();
		}
	}

	/**
	 * Canteen selection is offered only with two or more configured canteens; with exactly one it
	 * returns false.
	 */
	public boolean hasCanteenSelection() {

		return config.getCanteens().size() > 1;
	}

	/**
	 * Canteens come from the configuration, so no download is needed; this only produces the
	 * forward result, which also consumes a pending reset.
	 */
	public HM3TransactionResult doGetCanteens(Context context, IProgressPublisher progress_publisher) {

		return factoryNextStepForward(HM3TransactionResult.STEP_CANTEENS);
	}

	/**
	 * Needs current_canteen already set by doMenuList, because it is cloned unconditionally. An
	 * empty date list becomes an error result instead of an empty dates screen.
	 */
	public HM3TransactionResult doGetNextDates(Context context, IProgressPublisher progress_publisher) {

		HM3TransactionResult ret = null;
		errorInfo err = new errorInfo();
		HM3Canteen canteen = null;

		try {
			lock.readLock().lock();
			// The web call runs on this clone after the lock is released, so the download never
			// happens while the lock is held.
			canteen = current_canteen.clone();
		} finally {
			lock.readLock().unlock();
		}

		callNextDates(canteen, progress_publisher, err);

		if (!err.isAllOk()) {

			ret = HM3TransactionResult.factoryError(err);
		}
		else {

			// getNextDates copies and sorts the list that callNextDates has just stored.
			if (getNextDates().size() == 0) {

				err.addError((new errorItem()).setNativeErrorMessageIdWithParams(R.string.hm3_transaction_no_available_dates));
				ret = HM3TransactionResult.factoryError(err);
			}
			else {

				ret = factoryNextStepForward(HM3TransactionResult.STEP_DATES);
			}
		}

		return ret;
	}

	public String getFormerReservationId() {

		try {
			lock.readLock().lock();
			return (reservation != null && reservation.menu != null ? reservation.menu.getReservationId() : null);
		} finally {
			lock.readLock().unlock();
		}
	}

	/**
	 * Looks up the earlier reservation through the reservation id of the currently selected menu;
	 * without a menu or an id it returns null and skips the lookup.
	 */
	public HM3Reservation doGetFormerReservation(errorInfo err) {

		String id = getFormerReservationId();
		return (id != null ? HM3Lister.factoryById(id, err) : null);
	}

	/**
	 * Builds clones of each reserved dish under the lock; with no reservation it returns an empty
	 * list, not null.
	 */
	@Override
	public List<? extends IHM3Dish> getReservedDishes() {

		List<HM3Dish> l = new ArrayList<HM3Dish>();

		try {
			lock.readLock().lock();
			if (reservation != null) {

				for (HM3Dish d : reservation.getReservedDishes()) {

					l.add(d.clone());
				}
			}
		} finally {
			lock.readLock().unlock();
		}

		return new ArrayList<IHM3Dish>(l);
	}

	@Override
	public int getDishesCount() {

		try {
			lock.readLock().lock();
			return (reservation != null ? reservation.getDishesCount() : 0);
		} finally {
			lock.readLock().unlock();
		}
	}

	@Override
	public String getFormattedTotalAmount(Context context) {

		try {
			lock.readLock().lock();
			return (reservation != null ? reservation.getFormattedTotalAmount(context) : "");
		} finally {
			lock.readLock().unlock();
		}
	}

	/**
	 * Starts with the configured default canteen and a null date, and hands them to doMenuList as
	 * a new reservation.
	 */
	public HM3TransactionResult doStartNew(Context context, IProgressPublisher progress_publisher) {

		HM3TransactionResult ret = null;
		HM3Canteen canteen = null;

		try {
			lock.readLock().lock();
			canteen = config.getDefaultCanteen().clone();
		} finally {
			lock.readLock().unlock();
		}

		ret = doMenuList(FROM_NEW, canteen, null, null, context, progress_publisher);

		return ret;
	}

	/**
	 * The reserved menu is passed as newmenu so doMenuList can check that it is still offered. The
	 * canteen and the menu date are taken from the existing reservation, and a reservation that
	 * refuses mayChange yields an abort result with no download.
	 */
	public HM3TransactionResult doStartChangeReservation(IHM3Reservation reservation, Context context, IProgressPublisher progress_publisher) {

		HM3TransactionResult ret = null;
		IHM3Canteen canteen = reservation.getCanteen();
		HM3Menu menu = (HM3Menu)reservation.getMenu();
		IHRDate date = menu.getMenuDate();

		if (!reservation.mayChange()) {

			ret = UnexpectedCondition();
		}
		else {

			ret = doMenuList(FROM_CHANGE_RESERVATION, (HM3Canteen)canteen, date, menu, context, progress_publisher);
		}

		return ret;
	}

	/**
	 * Deletes through the web service, using the reservation id read from its menu. On success it
	 * returns STEP_NULL, which becomes DIRECTION_RESET if a reset is pending, and queues a
	 * cache-ignoring reservation download for that single day so cached lists reflect the
	 * deletion.
	 */
	public HM3TransactionResult doStartDeleteReservation(IHM3Reservation reservation, Context context, IProgressPublisher progress_publisher) {

		HM3TransactionResult ret = null;
		errorInfo err = new errorInfo();
		String id = ((HM3Menu)reservation.getMenu()).getReservationId();

		if (!reservation.mayDelete()) {

			ret = UnexpectedCondition();
		}
		else {

			HRwsHM3DeleteReservationClient client = new HRwsHM3DeleteReservationClient(id);
			client.registerProgressPublisher(progress_publisher);
			client.execute(err);
			if (!err.isAllOk()) {

				ret = HM3TransactionResult.factoryError(err);
			}
			else {

				ret = factoryNextStep(HM3TransactionResult.STEP_NULL, HM3TransactionResult.DIRECTION_UNSPECIFIED);
				IHRDateRange range = reservation.getDateTime().getDate().toOneDayRange();

				enqueueGetReservationUnit(context, range, true);
			}
		}

		return ret;
	}

	public List<IHM3Canteen> getCanteens() {

		List<HM3Canteen> l = new ArrayList<HM3Canteen>();

		try {
			lock.readLock().lock();
			for (HM3Canteen c : config.getCanteens()) {

				l.add(c.clone());
			}
		} finally {
			lock.readLock().unlock();
		}
		// Sorting happens after the lock is released, on the private list of clones.
		Collections.sort(l, HM3Canteen.getComparator());

		return new ArrayList<IHM3Canteen>(l);
	}

	public HM3TransactionResult doSelectCanteen(IHM3Canteen canteen, Context context, IProgressPublisher progress_publisher) {

		return doMenuList(FROM_SELECT_CANTEEN, (HM3Canteen)canteen, null, null, context, progress_publisher);
	}

	public List<IHM3NextDate> getNextDates() {

		List<HM3NextDate> l = new ArrayList<HM3NextDate>();

		try {
			lock.readLock().lock();
			for (HM3NextDate mn : available_dates) {

				l.add(mn.clone());
			}
		} finally {
			lock.readLock().unlock();
		}

		Collections.sort(l, HM3NextDate.getComparator());
		return new ArrayList<IHM3NextDate>(l);
	}

	/**
	 * Keeps the current canteen and reloads the menus for the chosen date; like doGetNextDates it
	 * expects current_canteen to be set already.
	 */
	public HM3TransactionResult doSelectDate(IHRDate date, Context context, IProgressPublisher progress_publisher) {

		HM3Canteen canteen = null;

		try {
			lock.readLock().lock();
			canteen = current_canteen.clone();
		} finally {
			lock.readLock().unlock();
		}

		return doMenuList(FROM_SELECT_DATE, canteen, date, null, context, progress_publisher);
	}

	/**
	 * Groups the day's menus by their menu date-time and passes each menu to its group's
	 * HM3MealTime through setMenuData. For example, three menus at 12:00 and two at 19:00 give two
	 * meal times. Menus share a group only when their date-times are equal as HashMap keys.
	 */
	public List<IHM3MealTime> getTimes() {

		Map<IHRDateTime, HM3MealTime> res = new HashMap<IHRDateTime, HM3MealTime>();

		try {
			lock.readLock().lock();

			for (IHM3Menu m : available_menus) {

				HM3Menu mn = (HM3Menu)m;
				IHRDateTime dt = mn.getMenuDateTime();
				HM3MealTime mt = null;

				if (res.containsKey(dt)) {

					mt = res.get(dt);
				}
				else {

					mt = new HM3MealTime();
					res.put(dt, mt);
				}

				mt.setMenuData(mn);
			}
		} finally {
			lock.readLock().unlock();
		}

		List<HM3MealTime> l = new ArrayList<HM3MealTime>(res.values());
		Collections.sort(l, HM3MealTime.getComparator());

		return new ArrayList<IHM3MealTime>(l);
	}

	/**
	 * Always passes FROM_NEW, so a meal time that already holds a reservation skips the menu step
	 * and leads to STEP_CHANGE.
	 */
	public HM3TransactionResult doSelectTime(IHM3MealTime mealtime, Context context, IProgressPublisher progress_publisher) {

		return doSelectMealTime(mealtime, FROM_NEW, context, progress_publisher);
	}

	/**
	 * Keeps only menus whose date-time compares equal to current_datetime, so it depends on
	 * doSelectMealTime having run first.
	 */
	public List<IHM3Menu> getMenus() {

		List<HM3Menu> l = new ArrayList<HM3Menu>();

		try {
			lock.readLock().lock();
			for (HM3Menu mn : available_menus) {

				if (mn.getMenuDateTime().compareTo(current_datetime) == 0) {

					l.add(mn.clone());
				}
			}
		} finally {
			lock.readLock().unlock();
		}

		Collections.sort(l, HM3Menu.getComparator());
		return new ArrayList<IHM3Menu>(l);
	}

	/**
	 * populateReservation builds the reservation and loads the rules. A single rule continues
	 * straight into doSelectRule; otherwise the rules step is shown and recorded as the step that
	 * a reset returns to.
	 */
	public HM3TransactionResult doSelectMenu(IHM3Menu menu, Context context, IProgressPublisher progress_publisher) {

		HM3TransactionResult ret = null;
		errorInfo err = new errorInfo();

		IHM3Rule rule = populateReservation((HM3Menu)menu, context, progress_publisher, err);
		if (!err.isAllOk()) {

			ret = HM3TransactionResult.factoryError(err);
		}
		else {

			if (rule != null) {

				ret = doSelectRule(rule, context, progress_publisher);
			}
			else {

				step_backward_summary = HM3TransactionResult.STEP_RULES;
				ret = factoryNextStepForward(step_backward_summary);
			}
		}

		return ret;
	}

	public List<IHM3Rule> getRules() {

		List<HM3Rule> l = new ArrayList<HM3Rule>();

		try {
			lock.readLock().lock();
			for (HM3Rule r : available_rules) {

				l.add(r.clone());
			}
		} finally {
			lock.readLock().unlock();
		}

		Collections.sort(l, HM3Rule.getComparator());
		return new ArrayList<IHM3Rule>(l);
	}

	/**
	 * Stores the rule, downloads the dishes for the menu and rule into the reservation, then
	 * branches on the dish count. With 0 dishes the job aborts with a message naming the menu.
	 * With 1 dish it is preselected and the flow jumps to the summary. With 2 or more the dish
	 * step is shown.
	 */
	public HM3TransactionResult doSelectRule(IHM3Rule rule, Context context, IProgressPublisher progress_publisher) {

		HM3TransactionResult ret = null;
		errorInfo err = new errorInfo();
		HM3Rule r = (HM3Rule)rule;
		try {
			lock.writeLock().lock();
			// The rule is stored before the download, so it stays replaced even when the dish
			// download fails.
			current_rule = r.clone();
		} finally {
			lock.writeLock().unlock();
		}

		HM3Menu menu = null;
		try {
			lock.readLock().lock();
			menu = reservation.menu.clone();
		} finally {
			lock.readLock().unlock();
		}

		callDishes(menu, r, progress_publisher, err);

		if (!err.isAllOk()) {

			ret = HM3TransactionResult.factoryError(err);
		}
		else {

			List<HM3Dish> l = null;

			try {
				lock.readLock().lock();

				if (!reservation.menu.getCanteenDao().getAllowMultiDish() && reservation.canReset()) {

					// clear the dishes already chosen when multi-dish is not allowed
					reservation.resetDishesCount();
				}

				// getAllDishes yields the stored dishes; l.get(0) below is matched back by
				// doSetDish through indexOf.
				l = reservation.getAllDishes();
			} finally {
				lock.readLock().unlock();
			}

			if (l.size() == 0) {

				// abort -- no dish available
				err.addError((new errorItem()).setNativeErrorMessageIdWithParams(R.string.hm3_transaction_no_available_dishes_for_menu_error, menu.getItemViewTitle(context)));
				ret = HM3TransactionResult.factoryAbort(err);
			}
			else if (l.size() == 1) {

				// skip -- a single dish available
				if (l.get(0).getQuantity() == 0) {

					// if dish not selected, default it to 1
					doSetDish(l.get(0), 1);
				}

				ret = factoryNextStepForward(HM3TransactionResult.STEP_SUMMARY);
			}
			else {

				// Earlier quantities are kept unless the meal time already holds a reservation and
				// the selected rule id differs from the menu's rule id.
				if (menu.getMealTime().hasReservations()) {

					// the reserved rule differs from the selected one: clear the chosen dishes
					if (!StringUtilities.Equal(r.getRuleId(), menu.getRuleId())) {

						resetDishes();
					}
				}
				// The single-dish branch leaves step_backward_summary unchanged, so a later reset
				// returns to the previously recorded step rather than to dishes.
				step_backward_summary = HM3TransactionResult.STEP_DISHES;
				ret = factoryNextStepForward(HM3TransactionResult.STEP_DISHES);
			}
		}

		return ret;
	}

	/**
	 * Reads the reservation without a null check, so it needs a menu to have been selected first.
	 */
	boolean canReserve() {

		try {
			lock.readLock().lock();
			return (reservation.getDishesCount() > 0 ? true : false);
		} finally {
			lock.readLock().unlock();
		}
	}

	@Override
	public boolean hasAmount() {

		try {
			lock.readLock().lock();
			return reservation.hasAmount();
		} finally {
			lock.readLock().unlock();
		}
	}

	/**
	 * Returns clones of the reservation's types; the all flag is passed straight through to the
	 * reservation's filter.
	 */
	public List<IHM3Type> getTypes(boolean all) {

		List<HM3Type> l = new ArrayList<HM3Type>();

		try {
			lock.readLock().lock();
			for (HM3Type f : reservation.getTypes(all)) {

				l.add(f.clone());
			}
		} finally {
			lock.readLock().unlock();
		}

		return new ArrayList<IHM3Type>(l);
	}

	public List<IHM3Dish> getDishes(IHM3Type fam, boolean all) {

		List<HM3Dish> l = new ArrayList<HM3Dish>();

		try {
			lock.readLock().lock();
			for (HM3Dish d : reservation.getDishes(fam, all)) {

				l.add(d.clone());
			}
		} finally {
			lock.readLock().unlock();
		}

		return new ArrayList<IHM3Dish>(l);
	}

	protected List<? extends IHM3Dish> getAllDishes() {

		List<HM3Dish> l = new ArrayList<HM3Dish>();

		try {
			lock.readLock().lock();
			if (reservation != null) {

				for (HM3Dish d : reservation.getAllDishes()) {

					l.add(d.clone());
				}
			}
		} finally {
			lock.readLock().unlock();
		}

		return new ArrayList<IHM3Dish>(l);
	}

	/**
	 * Callers hold clones, so the quantity is set on the passed object and also on the stored dish
	 * found through indexOf, which matches by equals. A dish not found in the reservation throws
	 * through IllegalConditionException.throwNew.
	 */
	public void doSetDish(IHM3Dish dish, int qty) {

		HM3Dish d = (HM3Dish)dish;

		d.setQuantity(qty);

		try {
			lock.writeLock().lock();
			int i = reservation.dishes.indexOf(d);
			if (i < 0) {
				IllegalConditionException.throwNew();
			}
			reservation.dishes.get(i).setQuantity(qty);
		} finally {
			lock.writeLock().unlock();
		}
	}

	/**
	 * Increments from the quantity carried by the caller's copy; a copy at 2 stores 3.
	 */
	public void doAddDish(IHM3Dish d) {

		doSetDish(d, d.getQuantity() + 1);
	}

	/**
	 * Sets the quantity to 0 instead of decrementing by one.
	 */
	public void doRemoveDish(IHM3Dish d) {

		doSetDish(d, 0);
	}

	public boolean mayCheckReservationData() {

		return getDishesCount() > 0;
	}

	/**
	 * Makes no server call; the dish choices are already held locally, so this just moves to the
	 * summary.
	 */
	public HM3TransactionResult doCheckReservationData(Context context, IProgressPublisher progress_publisher) {

		return factoryNextStepForward(HM3TransactionResult.STEP_SUMMARY);
	}

	public boolean mayResetReservationData() {

		try {
			lock.readLock().lock();
			return (reservation != null ? reservation.canReset() : false);
		} finally {
			lock.readLock().unlock();
		}

	}

	public boolean mayReserve() {

		return getDishesCount() > 0;
	}

	/**
	 * Zeroes all quantities, then goes backward to step_backward_summary. For example, after
	 * doSelectRule offered several dishes, that step is STEP_DISHES.
	 */
	public HM3TransactionResult doResetReservationData(Context context, IProgressPublisher progress_publisher) {

		resetDishes();
		return factoryNextStepBackward(step_backward_summary);
	}

	/**
	 * Sends without ignoring warnings; a WARNING answer leads to STEP_WARNINGS, after which
	 * doReserveIgnoringWarnings can resend.
	 */
	public HM3TransactionResult doReserve(Context context, IProgressPublisher progress_publisher) {

		return callReserve(false, context, progress_publisher);
	}

	/**
	 * Returns a copy of the messages from the last reservation response.
	 */
	public List<String> getWarnings() {

		List<String> l = new ArrayList<String>();

		try {
			lock.readLock().lock();
			l.addAll(warnings);
		} finally {
			lock.readLock().unlock();
		}

		return l;
	}

	/**
	 * Both conditions must hold: the reservation has dishes and the last response allowed its
	 * warnings to be overridden.
	 */
	public boolean canReserveIgnoringWarnings() {

		boolean r = canReserve();
		if (r) {

			try {
				lock.readLock().lock();
				r = can_ignore_warnings;
			} finally {
				lock.readLock().unlock();
			}
		}

		return r;
	}

	public HM3TransactionResult doReserveIgnoringWarnings(Context context, IProgressPublisher progress_publisher) {

		return callReserve(true, context, progress_publisher);
	}

	/**
	 * Builds an abort result with the generic unexpected-condition message; it is used for refused
	 * changes or deletions, snapshot failures and unknown reserve statuses.
	 */
	static HM3TransactionResult UnexpectedCondition() {

		errorInfo err = new errorInfo();
		err.addError((new errorItem()).setNativeErrorMessageId(R.string.hm3_transaction_unexpected_condition_error));
		return HM3TransactionResult.factoryAbort(err);
	}

	/**
	 * Holds a one-shot reset: the first successful result built after doMenuList raised
	 * reset_pending carries DIRECTION_RESET, and the flag is cleared. Error and abort results
	 * bypass this method, so the flag survives them. After doStartNew, STEP_TIMES comes back with
	 * a reset and the next step goes forward.
	 */
	HM3TransactionResult factoryNextStep(int summary, int continuation) {

		if (reset_pending) {
			continuation = HM3TransactionResult.DIRECTION_RESET;
			reset_pending = false;
		}

		return HM3TransactionResult.factoryOk(summary, continuation);
	}

	HM3TransactionResult factoryNextStepForward(int summary) {

		return factoryNextStep(summary, HM3TransactionResult.DIRECTION_FORWARD);
	}

	HM3TransactionResult factoryNextStepBackward(int summary) {

		return factoryNextStep(summary, HM3TransactionResult.DIRECTION_BACKWARD);
	}

	HM3TransactionResult factoryNextStepEndOfJob() {

		return factoryNextStep(HM3TransactionResult.STEP_ENDOFJOB, HM3TransactionResult.DIRECTION_UNSPECIFIED);
	}

	/**
	 * Web calls follow one pattern: execute the client, parse the response, and store the parsed
	 * list under the write lock only if err is still clean. Parser exceptions are added to err,
	 * and on any failure the previous menus stay in place.
	 */
	void callMenuList(HM3Canteen canteen, IHRDate date, IProgressPublisher progress_publisher, errorInfo err) {

		HRwsHM3GetMenuListClient client = new HRwsHM3GetMenuListClient(canteen, date);
		client.registerProgressPublisher(progress_publisher);
		client.execute(err);

		if (err.isAllOk()) {

			HRwsHM3GetMenuListParser parser = new HRwsHM3GetMenuListParser(canteen);

			try {
				parser.parseResponse(client.getResponseObject(), null, progress_publisher, err);
			} catch (Exception ex2) {
				err.addError(ex2);
			}

			if (err.isAllOk()) {
				try {
					lock.writeLock().lock();
					available_menus = parser.getMenuList(); // in this case, auto-clears previous menus
				} finally {
					lock.writeLock().unlock();
				}
			}
		}
	}

	void callNextDates(HM3Canteen canteen, IProgressPublisher progress_publisher, errorInfo err) {

		HRwsHM3GetNextDatesClient client = new HRwsHM3GetNextDatesClient(canteen);
		client.registerProgressPublisher(progress_publisher);
		client.execute(err);

		if (err.isAllOk()) {

			HRwsHM3GetNextDatesParser parser = new HRwsHM3GetNextDatesParser();

			try {
				parser.parseResponse(client.getResponseObject(), null, progress_publisher, err);
			} catch (Exception ex2) {
				err.addError(ex2);
			}

			if (err.isAllOk()) {
				try {
					lock.writeLock().lock();
					available_dates = parser.getList(); // in this case, auto-clears previous dates
				} finally {
					lock.writeLock().unlock();
				}
			}
		}
	}

	void callRules(HM3Menu menu, IProgressPublisher progress_publisher, errorInfo err) {

		HRwsHM3GetRulesClient client = new HRwsHM3GetRulesClient(menu);
		client.registerProgressPublisher(progress_publisher);
		client.execute(err);

		if (err.isAllOk()) {

			HRwsHM3GetRulesParser parser = new HRwsHM3GetRulesParser();

			try {
				parser.parseResponse(client.getResponseObject(), null, progress_publisher, err);
			} catch (Exception ex2) {
				err.addError(ex2);
			}

			if (err.isAllOk()) {
				try {
					lock.writeLock().lock();
					available_rules = parser.getRuleList(); // in this case, auto-clears previous rules
				} finally {
					lock.writeLock().unlock();
				}
			}
		}
	}

	/**
	 * Writes into reservation.dishes, so populateReservation must have created the reservation
	 * first; the menu is also passed to the parser.
	 */
	void callDishes(HM3Menu menu, HM3Rule rule, IProgressPublisher progress_publisher, errorInfo err) {

		HRwsHM3GetDishListClient client = new HRwsHM3GetDishListClient(menu, rule);
		client.registerProgressPublisher(progress_publisher);
		client.execute(err);

		if (err.isAllOk()) {

			HRwsHM3GetDishListParser parser = new HRwsHM3GetDishListParser();

			try {
				parser.parseResponse(client.getResponseObject(), null, progress_publisher, err);
			} catch (Exception ex2) {
				err.addError(ex2);
			}

			if (err.isAllOk()) {
				try {
					lock.writeLock().lock();
					reservation.dishes = parser.getDishList(menu);
				} finally {
					lock.writeLock().unlock();
				}
			}
		}
	}

	/**
	 * Snapshots canteen, menu, rule and reservation parameters under the read lock. If any is
	 * missing, the resulting exception goes into err, and the initial unexpected-condition result
	 * is returned without sending anything.
	 */
	HM3TransactionResult callReserve(boolean ignore_warnings, Context context, IProgressPublisher progress_publisher) {

		HM3TransactionResult ret = UnexpectedCondition();
		errorInfo err = new errorInfo();

		HM3Canteen canteen = null;
		HM3Menu menu = null;
		HM3Rule rule = null;
		JSONObjectExt reservation_parms = null;

		try {
			lock.readLock().lock();
			canteen = current_canteen.clone();
			menu = reservation.menu.clone();
			rule = current_rule.clone();
			reservation_parms = reservation.getReservationParameter();
		} catch (Exception ex2) {
			err.addError(ex2);
		} finally {

			lock.readLock().unlock();
		}

		if (err.isAllOk()) {

			HRwsHM3SendReservationClient client = new HRwsHM3SendReservationClient(canteen, menu, rule, reservation_parms, ignore_warnings);
			client.registerProgressPublisher(progress_publisher);
			client.execute(err);

			if (err.isAllOk()) {

				HRwsHM3SendReservationParser parser = new HRwsHM3SendReservationParser();

				try {
					parser.parseResponse(client.getResponseObject(), null, progress_publisher, err);
				} catch (Exception ex2) {
					err.addError(ex2);
				}

				if (err.isAllOk()) {

					try {

						lock.writeLock().lock();
						// Cleared on every parsed response so warnings from an earlier attempt
						// never carry into this one.
						can_ignore_warnings = false;
						warnings = new ArrayList<String>();

						switch (parser.getErrorStatus()) {

							case INFORMATIONAL:
								// go to next step
								ret = factoryNextStepEndOfJob();
								// After success, reservations for the meal's day are downloaded
								// again, ignoring the cache, so cached lists include the new
								// reservation.
								IHRDateRange range = reservation.getDateTime().getDate().toOneDayRange();
								enqueueGetReservationUnit(context, range, true);
								break;

							case WARNING:
								can_ignore_warnings = true;
								warnings.addAll(parser.getMessages());
								ret = factoryNextStepForward(HM3TransactionResult.STEP_WARNINGS);
								break;

							case ERROR:
								if (parser.getMessages().size() > 0) {

									// remove our localized msg if there is some error coming back
									err.reset();
								}
								// add errors coming from server
                                for (String errormsg : parser.getMessages()) {

                                    err.addError((new errorItem()).setNativeErrorMessage(errormsg));
                                }
								ret = HM3TransactionResult.factoryError(err);
								break;

							case EXCEPTION:
							case NONE:
							default:
								ret = UnexpectedCondition();
								break;
						}
					}
					finally {

						lock.writeLock().unlock();
					}

					if (!err.isAllOk()) {

						// any error collected so far yields an error result
						ret = HM3TransactionResult.factoryError(err);
					}
				}
			}
		}

		return ret;

	}

	/**
	 * Downloads the menus for the canteen and date. The canteen is committed only after a
	 * successful download and when the change path did not fail; for a change whose menu is no
	 * longer offered, current_canteen keeps its previous value.
	 */
	HM3TransactionResult doMenuList(int originator, HM3Canteen canteen, IHRDate date, HM3Menu newmenu, Context context, IProgressPublisher progress_publisher) {

		HM3TransactionResult ret = null;
		errorInfo err = new errorInfo();

		// download all menus for said day from server
		callMenuList(canteen, date, progress_publisher, err);

		if (!err.isAllOk()) {

			ret = HM3TransactionResult.factoryError(err);
		}
		else {

			List<HM3Menu> l = null;
			boolean break_next_chain = false;

			// force a reset -- this gets consumed by getNextStep methods
			reset_pending = true;

			// The date is null for new and canteen-change starts; on a failed download neither
			// this field nor reset_pending is touched.
			user_selected_date = date;
			try {
				lock.readLock().lock();
				// Copies the menus under the lock so the contains check runs on a stable list;
				// contains matches by HM3Menu equality.
				l = new ArrayList<HM3Menu>(available_menus);
			} finally {
				lock.readLock().unlock();
			}

			switch (originator) {

				case FROM_NEW:
				case FROM_SELECT_CANTEEN:
				case FROM_SELECT_DATE:
				default:
					step_backward_summary = HM3TransactionResult.STEP_TIMES;
					ret = factoryNextStepForward(HM3TransactionResult.STEP_TIMES); // continue to next step
					break;

				case FROM_CHANGE_RESERVATION:
					if (newmenu == null || !l.contains(newmenu)) {
						// the reserved menu is no longer available
						err.addError((new errorItem()).setNativeErrorMessageId(R.string.hm3_transaction_cannot_change_reservation));
						ret = HM3TransactionResult.factoryError(err);
						break_next_chain = true; // do not set canteen, err will be shown
					}
					else {
						// jump directly to the meal time of the reserved menu
						ret = doSelectMealTime(newmenu.getMealTime(), originator, context, progress_publisher);
					}
					break;
			}

			if (!break_next_chain) {
				try {
					lock.writeLock().lock();
					current_canteen = canteen;
				} finally {
					lock.writeLock().unlock();
				}
			}
		}

		return ret;
	}

	/**
	 * Returns the only rule when exactly one exists. It returns null when the user must choose or
	 * when err is set, so callers check err before the return value.
	 */
	IHM3Rule populateReservation(HM3Menu menu, Context context, IProgressPublisher progress_publisher, errorInfo err) {

		// create reservation object
		try {
			lock.writeLock().lock();
			reservation = new HM3Reservation(menu);
		} finally {
			lock.writeLock().unlock();
		}

		// download all rules for said day from server
		if (menu.getHasRules()) {

			callRules(menu, progress_publisher, err);
		}
		else {

			try {
				lock.writeLock().lock();
				// This placeholder leaves exactly one rule, so doSelectMenu goes straight on to
				// doSelectRule with HM3Rule.empty().
				available_rules = new ArrayList<HM3Rule>();
				available_rules.add(HM3Rule.empty());
			} finally {
				lock.writeLock().unlock();
			}
		}

		if (!err.isAllOk()) {

			return null;
		}
		else {

			List<IHM3Rule> l = getRules(); // gets rules with correct sort
			// Auto-selects a rule only when exactly one exists after sorting; with two or more the
			// user must choose and null is returned. An empty rule list is reported as an error.
			if (l.isEmpty()) {

				err.addError((new errorItem()).setNativeErrorMessageId(R.string.hm3_transaction_unexpected_condition_error));
				return null;
			}
			return (l.size() < 2 ? l.get(0) : null);
		}

	}

	/**
	 * Stores the chosen date-time first, because getMenus filters on it. The first menu whose meal
	 * time holds reservations decides the path: on the change path it goes through doSelectMenu,
	 * otherwise the reservation is built directly and STEP_CHANGE follows.
	 */
	HM3TransactionResult doSelectMealTime(IHM3MealTime mealtime, int originator, Context context, IProgressPublisher progress_publisher) {

		HM3TransactionResult ret = null;

		try {
			lock.writeLock().lock();
			current_datetime = mealtime.getDateTime().clone();
			user_selected_date = current_datetime.getDate(); // set data piu' precisa
		} finally {
			lock.writeLock().unlock();
		}

		List<IHM3Menu> l = getMenus();
		for (IHM3Menu m : l) {

			// get first menu with reservations and get out
			if (!m.getMealTime().hasReservations()) {

				continue;
			}

			if (originator == FROM_CHANGE_RESERVATION) {

				// go straight to the menu selection step
				ret = doSelectMenu(m, context, progress_publisher);
			}
			else {

				// directly populate the reservation
				errorInfo err = new errorInfo();
				populateReservation((HM3Menu)m, context, progress_publisher, err);
				if (!err.isAllOk()) {

					ret = HM3TransactionResult.factoryError(err);
				}
				else {

					// directly go to the dish selection step
					ret = factoryNextStepForward(HM3TransactionResult.STEP_CHANGE);
				}
			}

			break;
		}

		// no menu with reservations: select the only menu, or let the user choose
		if (ret == null) {

			// Exactly one menu is selected automatically and may cascade on into rules and dishes;
			// zero menus also land on STEP_MENUS, with an empty list.
			if (l.size() == 1) {

				ret = doSelectMenu(l.get(0), context, progress_publisher);
			}
			else {

				step_backward_summary = HM3TransactionResult.STEP_MENUS;
				ret = factoryNextStepForward(HM3TransactionResult.STEP_MENUS);
			}
		}

		return ret;
	}

	/**
	 * Does nothing when no reservation exists yet.
	 */
	void resetDishes() {

		try {
			lock.writeLock().lock();
			if (reservation != null) {

				reservation.resetDishesCount();
			}
		} finally {
			lock.writeLock().unlock();
		}

	}

	/**
	 * Builds a reservations download unit for the range, with the cache flag applied, and queues
	 * it on the shared DownloadManager at UI priority instead of running it here.
	 */
	void enqueueGetReservationUnit(Context context, IHRDateRange range, boolean ignore_cache) {

		IDownloadUnit unit = new HRduHM3GetReservations(range).setIgnoreCache(ignore_cache);
		DownloadManager.get().addDownloadUnitUIPriority(context, unit);
	}
}
