/*
 * Tracks the guests of one expense row in one of five modes, derived from the row's expense type:
 * no guests, a plain count, identified guests, counts per multiguest type, or identified guests
 * tagged with a multiguest type. The per-type count items and the guest offer DAOs are not held
 * here; each call looks them up in the owner's manager maps, keyed by the owner's row UID. Most
 * accessors serve only some modes and call IllegalConditionException.throwNew() in the others.
 * doSave deletes the stored count rows and offers, writes the offers again, rebuilds one count row
 * per type id and sets the owner's total before saving the owner.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.ComparatorUtils;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseGuestsMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseIdentifiedGuestCandidate;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseIdentifiedGuestUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRMultiGuestCategory;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRMultiGuestType;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTR;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTRMultiGuestType;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"UnusedParameters", "CodeBlock2Expr", "unchecked", "Convert2Diamond"})
public class HTRExpenseGuestsMgr implements IHTRExpenseGuestsMgr {

    // Expense DAO whose manager holds the guest lists and whose guests number field holds the
    // plain count and the saved total.
    private final HTRExpenseDao owner;

    public HTRExpenseGuestsMgr(HTRExpenseDao owner) {
        this.owner = owner;
    }

    // Yields null when the owner has no expense type; getGuestsManagementBehaviour and
    // hasMandatoryGuests check for that.
    HRExpenseTypeHTR getExpenseType() { return (HRExpenseTypeHTR)owner.expense_type; }


    // Both lists are read from the manager maps on every call, so a row with no map entry gets
    // null; CopyDataFrom puts an empty list in first when needed.
    List<GuestTypeNumberItem> getExpensesGuestNr() { return (List<GuestTypeNumberItem>) owner.getManager().expenses_guests_nr.get(owner.getRowUID()); }
    List<HTRExpenseOfferDao> getExpensesOffers() { return (List<HTRExpenseOfferDao>) owner.getManager().expenses_offers.get(owner.getRowUID()); }

    // When enabled, the employee's own meal counts as one: it adds 1 to the minimum in mode 1, to
    // the total written by doSave, and to the count set by empty.
    boolean hasPersonalMealIncluded() {
        return owner.getManager().company_config.getCanPersonalMeal();
    }

    // False when there is no expense type, so no mandatory-guest errors are raised then.
    boolean hasMandatoryGuests() {
        return getExpenseType()!=null ? getExpenseType().getHasMandatoryGuest() : false;
    }


    // Placeholder type (id 99) used when the expense type defines no multiguest types
    static class NoMultiGuestType implements IHTRMultiGuestType {

        /**
         * Copied from the expense type at construction, so later changes to that type are not seen
         * by an existing instance.
         */
        private boolean allow_internal;
        private boolean allow_external;
        private boolean has_external_mandatory_fields;

        public NoMultiGuestType(HRExpenseTypeHTR htr) {
            allow_internal = htr.getGuestModeAllowInternal();
            allow_external = htr.getGuestModeAllowExternal();
            has_external_mandatory_fields = htr.getGuestModeHasExternalMandatoryFields();
        }

        @Override
        public int getMultiGuestTypeId() { return 99; }

        @Override
        public String getDescription() { return ""; }

        @Override
        public boolean getGuestModeHasExternalMandatoryFields() { return has_external_mandatory_fields; }

        @Override
        public List<IHTRMultiGuestCategory> listAllowedMultiGuestCategories() {
            // With both flags true, both categories are offered; with both false, the result
            // depends on HTRMultiGuestCategory.list.
            return HTRMultiGuestCategory.list(allow_internal, allow_external);
        }

        @Override
        public String getItemViewTitle(Context context) { return getDescription(); }
        @Override
        public String getItemViewShortTitle(Context context) { return ""; }
        @Override
        public boolean hasItemViewSubtitle() { return false; }
        @Override
        public String getItemViewSubtitle(Context context) { return null; }
        @Override
        public boolean hasItemViewDescription() { return false; }
        @Override
        public String getItemViewDescription(Context context) { return null; }
        @Override
        public String getFilterTarget() { return ""; }
        /**
         * The identity value is the id as text, "99".
         */
        @Override
        public String getItemIdentityValue() { return String.valueOf(getMultiGuestTypeId()); }
    }


    // Pairs a multiguest type with a guest count; mode 3 keeps a list of these and doSave sums
    // them per type id.
    static class GuestTypeNumberItem implements IGuestTypeNumberItem {

        IHTRMultiGuestType multiguest_type;
        int guests_nr;

        public GuestTypeNumberItem(IHTRMultiGuestType multiguest_type, int guests_nr) {
            this.multiguest_type = multiguest_type;
            this.guests_nr = guests_nr;
        }

        /**
         * A new item starts with zero guests, which validateGuestsNrForType rejects until it is
         * raised to at least 1.
         */
        public GuestTypeNumberItem(IHTRMultiGuestType multiguest_type) { this(multiguest_type, 0); }

        @Override
        public IHTRMultiGuestType getMultiGuestType() { return multiguest_type; }

        @Override
        public void setMultiguestType(IHTRMultiGuestType multiguest_type) { this.multiguest_type = multiguest_type; }

        @Override
        public int getGuestsNr() { return guests_nr; }
        @Override
        public void setGuestsNr(int guests_nr) { this.guests_nr = guests_nr; }

        @Override
        public String getDescription() { return multiguest_type.getDescription(); }

        /**
         * Finds the allowed type whose id matches the stored row; if several match, the last one
         * wins. If none matches, an emptied HRExpenseTypeHTRMultiGuestType carrying only that id
         * is built, so a stored row with id 7 that is no longer allowed still loads with its
         * count.
         */
        public static GuestTypeNumberItem factoryFromDao(HTRExpenseGuestsMgr mgr, HTRExpenseGuestNrDao dao_item) {
            List<IHTRMultiGuestType> allowed_types = mgr.listAllowedMultiGuestTypes();
            IHTRMultiGuestType multi_guest_type = null;
            if (allowed_types!=null) for (IHTRMultiGuestType item : allowed_types)
                if (item.getMultiGuestTypeId()==dao_item.getMultiGuestTypeId()) multi_guest_type = item;
            if (multi_guest_type==null) {
                HRExpenseTypeHTRMultiGuestType r = new HRExpenseTypeHTRMultiGuestType();
                r.emptyValues();
                r.setMultiGuestTypeId(dao_item.getMultiGuestTypeId());
                multi_guest_type = r;
            }
            return new GuestTypeNumberItem(multi_guest_type, dao_item.getGuestsNr());
        }
    }



	public IHRDateRange getRefDates() {
        // The expense date as a range of a single day.
        return owner.getDate().toOneDayRange();
    }


    /**
     * 0: no guests, 1: guests number only, 2: identified guests,
     * 3: guests number per multiguest type, 4: identified guests with multiguest type
     */
	public int getGuestsManagementBehaviour() {
        // Example: a type with multiguest types and the guest flag set gives 4, and without the
        // flag gives 3. With no multiguest types and the guest flag set, it gives 2 if internal or
        // external guests are allowed, else 1.
        HRExpenseTypeHTR etd = getExpenseType();
        if (etd!=null) {
            // Multiguest types decide first; the guest mode flags are checked only when the type
            // defines none.
            if (etd.getMultiGuestTypes().size() > 0)
                return etd.getHasGuest() ? 4 : 3;
            else if (etd.getHasGuest())
                if (etd.getGuestModeAllowExternal() || etd.getGuestModeAllowInternal())
                    return 2;
                else
                    return 1;
            else
                return 0;
        }
        // With no expense type, guests are not managed.
        return 0;
    }


    // Mode 0 or 1 gives an empty list, mode 2 gives one placeholder, and modes 3 and 4 give the
    // expense type's own types.
    public List<IHTRMultiGuestType> listAllowedMultiGuestTypes() {
        List<IHTRMultiGuestType> r = new ArrayList<IHTRMultiGuestType>();
        int guest_behav = getGuestsManagementBehaviour();
        switch (guest_behav) {
            case 0:
            case 1:
                break;
            case 2:
                // A new placeholder is built on every call, so two calls never return the same
                // instance.
                r.add(new NoMultiGuestType(getExpenseType()));
                break;
            case 3:
            case 4:
                r.addAll(getExpenseType().getMultiGuestTypes());
                break;
            default:
                IllegalConditionException.throwNew();
                break;
        }
        return r;
    }


    public List<IHTRMultiGuestCategory> listAllowedMultiGuestCategories() {
        // Keyed by isExternal, so at most two categories come back, one per side, and a later
        // type's category replaces an earlier one of the same side. The order follows HashMap
        // iteration.
        Map<Boolean, IHTRMultiGuestCategory> cats = new HashMap<>();
        for (IHTRMultiGuestType gt: listAllowedMultiGuestTypes())
            for (IHTRMultiGuestCategory cat: gt.listAllowedMultiGuestCategories())
                cats.put(cat.isExternal(), cat);
        return new ArrayList<>(cats.values());
    }


    // Keeps only the types listed in the candidate's multiguest type ids.
    public List<IHTRMultiGuestType> listAllowedMultiGuestTypes(IHTRExpenseIdentifiedGuestCandidate candidate) {
        List<IHTRMultiGuestType> r = new ArrayList<IHTRMultiGuestType>();
        for (IHTRMultiGuestType item : listAllowedMultiGuestTypes())
            if (item.getMultiGuestTypeId() == 99
                    || candidate.getMultiGuestTypeIds().contains(item.getMultiGuestTypeId()))
                r.add(item);
        return r;
    }


    // Each key is present only when its side has guests, so a caller can get an empty map. The
    // guest list comes from IdentifiedGuestsList, so this works only in modes 2 and 4.
    public Map<Boolean, List<IHTRExpenseIdentifiedGuestUI>> listIdentifiedGuestListGroupByExternalInternal() {
        Map<Boolean, List<IHTRExpenseIdentifiedGuestUI>> r = new HashMap<Boolean, List<IHTRExpenseIdentifiedGuestUI>>();
        List<IHTRExpenseIdentifiedGuestUI> external = new ArrayList<IHTRExpenseIdentifiedGuestUI>();
        List<IHTRExpenseIdentifiedGuestUI> internal = new ArrayList<IHTRExpenseIdentifiedGuestUI>();
        for (IHTRExpenseIdentifiedGuestUI item : IdentifiedGuestsList()) {
            if (item.getIsExternal())
                external.add(item);
            else
                internal.add(item);
        }

        if (external.size()>0) {
            // Sorted by uppercase surname, then by uppercase name when surnames are equal.
            Collections.sort(external, new Comparator<IHTRExpenseIdentifiedGuestUI>() {
                @Override
                public int compare(IHTRExpenseIdentifiedGuestUI item1, IHTRExpenseIdentifiedGuestUI item2) {
                    int result = item1.getExpenseOfferSubjectSurname().toUpperCase().compareTo(item2.getExpenseOfferSubjectSurname().toUpperCase());
                    if (result==0)
                        result = item1.getExpenseOfferSubjectName().toUpperCase().compareTo(item2.getExpenseOfferSubjectName().toUpperCase());
                    return result;
                }
            });
            // true maps to external guests, false to internal guests.
            r.put(true, external);
        }

        if (internal.size()>0) {
            Collections.sort(internal, new Comparator<IHTRExpenseIdentifiedGuestUI>() {
                @Override
                public int compare(IHTRExpenseIdentifiedGuestUI item1, IHTRExpenseIdentifiedGuestUI item2) {
                    int result = item1.getExpenseOfferSubjectSurname().toUpperCase().compareTo(item2.getExpenseOfferSubjectSurname().toUpperCase());
                    if (result==0)
                        result = item1.getExpenseOfferSubjectName().toUpperCase().compareTo(item2.getExpenseOfferSubjectName().toUpperCase());
                    return result;
                }
            });
            r.put(false, internal);
        }

        return r;
    }


    // Only for mode 1. Example: with the personal meal enabled and mandatory guests, the minimum
    // is 1 + 1 = 2.
    public int getMinAllowedGuestsNumber() {
        int guest_behav = getGuestsManagementBehaviour();
        switch (guest_behav) {
            case 1:
                return (hasPersonalMealIncluded() ? 1 : 0) + (hasMandatoryGuests() ? 1 : 0);
            default:
                IllegalConditionException.throwNew();
                return 0;
        }
    }


    @Override
    public int getMaxGuestsNumber() { return 99; }

    @Override
    public int getMinGuestsNumber() { return 0; }

    @Override
    public int getGuestsNumber() {
        int guest_behav = getGuestsManagementBehaviour();
        switch (guest_behav) {
            case 1:
                return owner.getGuestsNr();
            default:
                IllegalConditionException.throwNew();
                return 0;
        }
    }


    @Override
    public void setGuestsNumber(int guests_nr) {
        int guest_behav = getGuestsManagementBehaviour();
        switch (guest_behav) {
            case 1:
                owner.setGuestsNr(guests_nr);
                break;
            default:
                IllegalConditionException.throwNew();
                break;
        }
    }


    /** /!\ La lista può essere modificata /!\ */
    public List<? extends IGuestTypeNumberItem> GuestsNumberList() {
        // Returns the shared list in the manager map, so whatever a caller adds or removes is what
        // doSave later reads.
        int guest_behav = getGuestsManagementBehaviour();
        switch (guest_behav) {
            case 3:
                return getExpensesGuestNr();
            default:
                IllegalConditionException.throwNew();
                return null;
        }
    }


    // Sorts the shared mode-3 list in place, so the new order stays for every later reader. A
    // non-null result from ComparatorUtils.compareNullable on the two types decides. Otherwise the
    // uppercase descriptions are compared.
    public List<? extends IGuestTypeNumberItem> listGuestsNumberSorted() {
        List<? extends IGuestTypeNumberItem> r = GuestsNumberList();
        if (r!=null) {
            Collections.sort(r, new Comparator<IGuestTypeNumberItem>() {
                @Override
                public int compare(IGuestTypeNumberItem item1, IGuestTypeNumberItem item2) {
                    Integer result = ComparatorUtils.compareNullable(item1.getMultiGuestType(), item2.getMultiGuestType());
                    if (result!=null) return result;
                    return item1.getMultiGuestType().getDescription().toUpperCase().compareTo(item2.getMultiGuestType().getDescription().toUpperCase());
                }
            });
        }
        return r;
    }


    @Override
    public IGuestTypeNumberItem factoryGuestTypeNumber(IHTRMultiGuestType multiguest_type) {
        // The item is not stored until it is passed to addGuestTypeNumber.
        return new GuestTypeNumberItem(multiguest_type);
    }


    public int addGuestTypeNumber(IGuestTypeNumberItem item) {
        // The item must be a GuestTypeNumberItem or the cast fails. The index comes from indexOf,
        // so it is the position of the first equal element, and -1 only when add returns false.
        return getExpensesGuestNr().add((GuestTypeNumberItem)item) ? getExpensesGuestNr().indexOf(item) : -1;
    }


    /** /!\ La lista può essere modificata /!\ */
    public List<? extends IHTRExpenseIdentifiedGuestUI> IdentifiedGuestsList() {
        int guest_behav = getGuestsManagementBehaviour();
        switch (guest_behav) {
            case 2:
            case 4:
                return getExpensesOffers();
            default:
                IllegalConditionException.throwNew();
                return null;
        }
    }


    @Override
    public IHTRExpenseIdentifiedGuestUI factoryGuest(IHTRMultiGuestType multiguest_type) {
        // Without a candidate the new guest is external.
        return factory_new_guest(multiguest_type, true, null);
    }


    @Override
    public IHTRExpenseIdentifiedGuestUI factoryGuest(IHTRMultiGuestType multiguest_type, IHTRExpenseIdentifiedGuestCandidate candidate) {
        // With a candidate the new guest is internal and takes its identity from the candidate.
        return factory_new_guest(multiguest_type, false, candidate);
    }


    // Builds an offer DAO for the owner but does not add it to the list; callers do that through
    // addGuest or replaceGuest.
    public IHTRExpenseIdentifiedGuestUI factory_new_guest(IHTRMultiGuestType multiguest_type, boolean is_external,
                                                   IHTRExpenseIdentifiedGuestCandidate candidate) {
        HTRExpenseOfferDao r = owner.getManager().factoryExpenseOffer(this);
        r.initNew(owner);
        // A null type stores id 99, yet the multiguest_type field stays null, so doSave does not
        // count this guest in any per-type row.
        if (multiguest_type==null)
            r.setExpenseOfferMultiGuestTypeId(99);
        else
            r.setExpenseOfferMultiGuestTypeId(multiguest_type.getMultiGuestTypeId());
        r.multiguest_type = multiguest_type;
        r.setIsExternal(is_external);

        if (candidate != null) {
            // Company, employee, company description, surname and name all come from the
            // candidate's person info, so each part of that chain must be present.
            r.setExpenseOfferCompanyId(candidate.getPersonInfo().getEmpInfo().getEmpIdent().getCompanyId());
            r.setExpenseOfferEmployeeId(candidate.getPersonInfo().getEmpInfo().getEmpIdent().getEmpId());
            r.setExpenseOfferCompanyDescription(candidate.getPersonInfo().getCompanyInfo().getDescription());
            r.setExpenseOfferSubjectSurname(candidate.getPersonInfo().getSbjInfo().getSurname());
            r.setExpenseOfferSubjectName(candidate.getPersonInfo().getSbjInfo().getName());
        }
        r.candidate = candidate;

        // Runs after the type, side and candidate are set, so it sees all of them.
        r.CalculateBehaviour();
        return r;
    }


    public int addGuest(IHTRExpenseIdentifiedGuestUI guest) {
        // The guest must be an HTRExpenseOfferDao. The index is found as in addGuestTypeNumber.
        return getExpensesOffers().add((HTRExpenseOfferDao)guest) ? getExpensesOffers().indexOf(guest) : -1;
    }


    public void replaceGuest(int pos, IHTRExpenseIdentifiedGuestUI guest) {
        // pos must be a valid index in the offer list. Nothing is saved here.
        getExpensesOffers().set(pos, (HTRExpenseOfferDao)guest);
    }


    // Returns false if the guest is not in the list. A guest never saved is just removed from the
    // list. A saved one that can be deleted locally is deleted directly. Otherwise, if it can be
    // deleted, it is marked for delete and written with doReplace, which also marks the data
    // changed. The guest leaves the list only when that storage step leaves pError clear.
    public boolean removeGuest(IHTRExpenseIdentifiedGuestUI guest, errorInfo pError) {
        boolean r = false;
        if (getExpensesOffers().contains(guest)) {
            HTRExpenseOfferDao item = (HTRExpenseOfferDao)guest;
            if (item.isSerialized()) {
                if (item.canLocalDelete()) {
                    item.doDelete(pError);
                    if (pError.isAllOk()) r = true;
                } else if (item.canDelete()) {
                    item.setLocalStatusDelete();
                    item.doReplace(pError);
                    if (pError.isAllOk()) {
                        MarkDataChanged();
                        r = true;
                    }
                } else
                    IllegalConditionException.throwNew();
            } else
                r = true;
            if (r) r = getExpensesOffers().remove(guest);
        }
        return r;
    }


    void MarkDataChanged() {
        // need_save is set only when the owner's status actually changes to touched; the manager
        // is marked every time.
        if (owner.setLocalStatusTouched())
            owner.need_save = true;
        owner.getManager().MarkDataChanged();
    }


    public void doSave(errorInfo pError) {

        // The owner is marked changed before any write, so it is marked even when a later step
        // fails.
        MarkDataChanged();

        // Stored count rows and offers are deleted first, because the steps below write them all
        // again from the lists in memory.
        owner.deleteExpenseGuestNr(pError);
        if (!pError.isAllOk()) return;

        owner.doDeleteExpenseOffers(pError);
        if (!pError.isAllOk()) return;

        // Third step: save the guests and count them by multiguest type
        Map<Integer, Integer> guests_nr = null;
        int guest_behav = getGuestsManagementBehaviour();
        switch (guest_behav) {

            case 2:
            case 4: {
                guests_nr = new HashMap<Integer, Integer>();
                for (HTRExpenseOfferDao item : getExpensesOffers()) {
                    // An item with local-modified value 3 is written with value 2, and every other
                    // item is switched to update status before doReplace.
                    if (item.getLocalModified() == 3)
                        item.setLocalModified((short) 2);
                    else
                        item.setLocalStatusUpdate();
                    item.doReplace(pError);
                    // Stops at the first failed write; the return below then skips the count rows
                    // and the owner save.
                    if (!pError.isAllOk()) break;
                    // Guests without a type object, such as those made by factory_new_guest with a
                    // null type, are saved but not counted.
                    if (item.multiguest_type!=null) {
                        Integer nr = guests_nr.get(item.multiguest_type.getMultiGuestTypeId());
                        if (nr==null) nr = 0;
                        nr += 1;
                        guests_nr.put(item.multiguest_type.getMultiGuestTypeId(), nr);
                    }
                }
                if (!pError.isAllOk()) return;
            } break;

            case 3: {
                guests_nr = new HashMap<Integer, Integer>();
                for (GuestTypeNumberItem item : getExpensesGuestNr()) {
                    // Items with a count of 0 or less, or with no type, are skipped, and repeated
                    // type ids are summed. Example: two items of type 5 with 2 and 3 give one
                    // entry 5 → 5.
                    if (item.guests_nr > 0 && item.multiguest_type != null) {
                        Integer nr = guests_nr.get(item.multiguest_type.getMultiGuestTypeId());
                        if (nr == null) nr = 0;
                        nr += item.guests_nr;
                        guests_nr.put(item.multiguest_type.getMultiGuestTypeId(), nr);
                    }
                }
            } break;
        }
        if (!pError.isAllOk()) return;


        // Fourth step: Update GUESTSNR according to multiguest
        if (guests_nr!=null) {
            // Example: with the personal meal enabled and counts {5: 2, 7: 1}, rows (5, 2) and (7,
            // 1) are written and the owner's total becomes 1 + 2 + 1 = 4.
            int tot_nr = hasPersonalMealIncluded() ? 1 : 0;

            for (int multi_guest_type_id : guests_nr.keySet()) {
                int nr = guests_nr.get(multi_guest_type_id);
                HTRExpenseGuestNrDao guest_type_nr = owner.getManager().factoryExpenseGuestNr(this);
                guest_type_nr.emptyValues();
                // Links the new count row to the owner's key before it is written.
                guest_type_nr.SetKeyForParent(owner);
                guest_type_nr.setMultiGuestTypeId(multi_guest_type_id);
                guest_type_nr.setGuestsNr(nr);
                guest_type_nr.doReplace(pError);
                if (!pError.isAllOk()) break;
                tot_nr += nr;
            }

            if (!pError.isAllOk()) return;
            owner.setGuestsNr(tot_nr);
        }


        // Fifth step: Do default
        owner.doSave(pError);

        owner.owner.SavePendingObjects(pError);
    }


    public void CopyDataFrom(HTRExpenseGuestsMgr src, boolean keep_my_data, errorInfo pError) {
        // Copies only when source and target are in the same mode.
        if (src==null || getGuestsManagementBehaviour()!=src.getGuestsManagementBehaviour()) return;


        int guest_behav = src.getGuestsManagementBehaviour();
        switch (guest_behav) {
            case 0:
                break;
            case 1:
                // Mode 1 copies the plain count.
                setGuestsNumber(src.getGuestsNumber());
                break;

            case 2:
            case 4:
                // An empty list is put in the map first, because getExpensesOffers reads the map
                // on every call and would otherwise return null.
                if (getExpensesOffers() == null) owner.getManager().expenses_offers.put(owner.getRowUID(), new ArrayList<HTRExpenseOfferDao>());
                // Each source guest becomes a new offer that is then loaded with doLoadData. New
                // offers are added after any offers the target already has.
                for (HTRExpenseOfferDao src_item : src.getExpensesOffers()) {
                    HTRExpenseOfferDao dest_item = owner.getManager().factoryExpenseOffer(this);
                    dest_item.initNew(owner);
                    dest_item.setIsExternal(src_item.getIsExternal());
                    dest_item.setExpenseOfferCompanyId(src_item.getExpenseOfferCompanyId());
                    dest_item.setExpenseOfferEmployeeId(src_item.getExpenseOfferEmployeeId());
                    dest_item.setExpenseOfferCompanyDescription(src_item.getExpenseOfferCompanyDescription());
                    dest_item.setExpenseOfferSubjectSurname(src_item.getExpenseOfferSubjectSurname());
                    dest_item.setExpenseOfferSubjectName(src_item.getExpenseOfferSubjectName());
                    dest_item.setExpenseOfferMultiGuestTypeId(src_item.getExpenseOfferMultiGuestTypeId());
                    dest_item.doLoadData(pError);
                    getExpensesOffers().add(dest_item);
                }
                break;

            case 3:
                if (getExpensesGuestNr() == null) owner.getManager().expenses_guests_nr.put(owner.getRowUID(), new ArrayList<GuestTypeNumberItem>());
                // The target list is cleared and then gets the source's item objects, so both
                // lists share the same GuestTypeNumberItem instances afterwards.
                getExpensesGuestNr().clear();
                getExpensesGuestNr().addAll(src.getExpensesGuestNr());
                break;

            default:
                break;
        }
    }


    public void empty() {
        // Clears the count and both lists. Mode 1 then starts at 1 when the personal meal is
        // enabled, matching its minimum.
        owner.setGuestsNr(0);
        if (getExpensesGuestNr() != null) getExpensesGuestNr().clear();
        if (getExpensesOffers() != null) getExpensesOffers().clear();

        int guest_behav = getGuestsManagementBehaviour();
        switch (guest_behav) {
            case 1:
                int tot_nr = hasPersonalMealIncluded() ? 1 : 0;
                owner.setGuestsNr(tot_nr);
                break;
        }
    }


    public IHTRMultiGuestType getMultiGuestTypeById(int id) {
        IHTRMultiGuestType r;
        // Id 99 gives a new placeholder in any mode; other ids are searched among the allowed
        // types, and null comes back when none matches.
        if (id == 99) {
            r = new NoMultiGuestType(getExpenseType());
        } else {
            for (IHTRMultiGuestType item: listAllowedMultiGuestTypes()) {
                if (item.getMultiGuestTypeId() == id) {
                    r = item;
                    return r;
                }
            }
            r = null;
        }
        return r;
    }


    public boolean validateGuestsNrForType(IGuestTypeNumberItem guest_nr_item, Context context, errorInfo pError) {
        // A count below 1 adds a validation error tagged 605 that names the type's item view
        // title.
        if (guest_nr_item.getGuestsNr() < 1) { // Mandatory
            errorItem err = new errorItem();
            err.setTag(605);
            err.setErrorType(IErrorItem.errorType.Validation);
            err.setNativeErrorMessageIdWithParams(R.string.htr_expense_guest_nr_for_multiguest_type_is_mandatory_error,
                    guest_nr_item.getMultiGuestType().getItemViewTitle(context));
            pError.addError(err);
            return false;
        } else {
            return true;
        }
    }

    public boolean validate(Context context, errorInfo pError) {
        int guest_behav = getGuestsManagementBehaviour();
        switch (guest_behav) {

            case 0: {  // Skip validation
            } break;

            case 1: {
                // Mode 1 fails with tag 604 when the count is below getMinAllowedGuestsNumber, and
                // that minimum is put in the message.
                if (getGuestsNumber() < getMinAllowedGuestsNumber()) {
                    errorItem err = new errorItem();
                    err.setTag(604);
                    err.setErrorType(IErrorItem.errorType.Validation);
                    err.setNativeErrorMessageIdWithParams(R.string.htr_expense_guest_nr_must_be_grater_than_min_value_error,
                            getMinAllowedGuestsNumber());
                    pError.addError(err);
                    return false;
                }
            } break;

            case 3: {
                if (GuestsNumberList().size() > 0) {
                    boolean r = true;
                    // Once r is false, the && stops calling validateGuestsNrForType. Example: for
                    // items [2, 0, 0] only the second adds an error and the third is never
                    // checked.
                    for (IGuestTypeNumberItem guest_nr_item: GuestsNumberList())
                        if (!(r && validateGuestsNrForType(guest_nr_item, context, pError)))
                            r = false;
                    return r;
                } else {
                    // An empty list is an error (tag 606) only when the expense type requires
                    // guests.
                    if (hasMandatoryGuests()) {
                        errorItem err = new errorItem();
                        err.setTag(606);
                        err.setErrorType(IErrorItem.errorType.Validation);
                        err.setNativeErrorMessageId(R.string.htr_expense_guest_nr_is_mandatory_error);
                        pError.addError(err);
                        return false;
                    }
                }
            } break;

            case 2:
            case 4: {
                if (IdentifiedGuestsList().size() > 0) {
                    boolean r = true;
                    // The same short-circuit applies: after the first guest that fails, later
                    // guests are not validated and add no errors.
                    for (IHTRExpenseIdentifiedGuestUI guest: IdentifiedGuestsList())
                        if (!(r && guest.validate(context, pError)))
                            r = false;
                    return r;
                } else {
                    // No identified guests is an error (tag 608) only when guests are mandatory.
                    if (hasMandatoryGuests()) {
                        errorItem err = new errorItem();
                        err.setTag(608);
                        err.setErrorType(IErrorItem.errorType.Validation);
                        err.setNativeErrorMessageId(R.string.htr_expense_identified_guests_is_mandatory_error);
                        pError.addError(err);
                        return false;
                    }
                }
            } break;

            default:
                break;
        }
        // Modes 0 and 4, and an empty list without mandatory guests, end here as valid.
        return true;
    }



}
