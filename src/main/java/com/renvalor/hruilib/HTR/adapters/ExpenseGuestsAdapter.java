/*
 * Shows an expense's guests in a RecyclerView, using one of three row layouts chosen by the guest
 * manager's management behaviour. Every row reads its item by position from the manager's
 * identified-guest list or guest-number list. Edits go straight back into those items through text
 * watchers, the number picker and the remove buttons. Search clicks start an activity through the
 * start-activity delegate and record editingPosition. onActivityResult then uses that position to
 * replace or retype the row, or to append new guests. validateFields turns on an error mode in
 * which every rebind validates its row, until resetErrorStatus clears it.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseGuestsMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseIdentifiedGuestCandidate;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseIdentifiedGuestUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRMultiGuestCategory;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRMultiGuestType;
import com.renvalor.hruilib.HTR.activities.searchactivities.SearchGuestActivity;
import com.renvalor.hruilib.HTR.activities.searchactivities.SearchGuestTypeActivity;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;
import com.renvalor.zcontrolslib.material.widgets.MaterialNumericUpAndDown;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.util.List;

/**
 * Implements IActivityResultListener so the delegate can send the results of the two search
 * activities back to this adapter.
 */
public class ExpenseGuestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IActivityResultListener
{


    /**
     * Each row type matches one management behaviour in getItemViewType. For the NUMBER behaviour,
     * getItemViewType returns the superclass value, which matches none of these.
     * onCreateViewHolder then uses its default ident layout, and onBindViewHolder binds nothing.
     */
    private static final int VIEW_TYPE_IDENTS = 1;
    private static final int VIEW_TYPE_TYPES_IDENTS = 2;
    private static final int VIEW_TYPE_TYPES_NUMBER = 3;


    /**
     * Both codes are registered with the delegate just before a launch and unregistered at the
     * start of onActivityResult. They only tell the two searches apart.
     */
    private static final int SEARCH_GUEST_REQUEST_CODE = 2821;
    private static final int SEARCH_TYPE_REQUEST_CODE = 2822;


    /**
     * Set once, in the constructor, from the host resolved out of the context.
     */
    @Nullable private IStartActivityDelegate startActivityDelegate;

    @Nullable
    private IHTRExpenseGuestsMgr guestsMgr;
    @Nullable
    private IHRExpenseTypeHTR expenseType;
    private boolean fieldsEnabled;
    /**
     * Holds the row a search was started from, or -1 for none. The click handlers set it, and
     * onActivityResult uses it and resets it to -1. For a guest search, -1 means the selected
     * guests are appended rather than replacing a row.
     */
    private int editingPosition = -1;

    /**
     * While true, every bind validates its row and shows the errors. While false, every bind
     * clears the row's errors.
     */
    private boolean onErrorStatus = false;



    /**
     * Opens the guest search for the row that was clicked. The position is stored so
     * onActivityResult knows which guest to replace.
     */
    private class OnSearchGuestActivityClick implements View.OnClickListener
    {
        int adapterPosition;

        OnSearchGuestActivityClick(int adapterPosition)
        {
            this.adapterPosition = adapterPosition;
        }

        @Override
        public void onClick(View v)
        {
            int position = currentPosition(v,adapterPosition);
            // guestsMgr and startActivityDelegate are used without null checks. This listener
            // exists only on bound rows, and rows exist only while getItemCount sees a manager.
            Intent intent = SearchGuestActivity.getIntent(v.getContext(),expenseType,guestsMgr.getRefDates());

            // The listener is registered right before each launch because onActivityResult
            // unregisters it for every result.
            startActivityDelegate.registerResultListener(SEARCH_GUEST_REQUEST_CODE,ExpenseGuestsAdapter.this);
            startActivityDelegate.proxyStartActivityForResult(SEARCH_GUEST_REQUEST_CODE,intent);
            // editingPosition is never negative after this click. So the first usable candidate
            // returned replaces this row, and any further candidates are appended.
            editingPosition = position;
        }
    }

    /**
     * The row's position when clicked, as rows above it may have been removed since it was bound.
     * The bind-time position is used only when the current one cannot be found.
     */
    private int currentPosition(View v, int bindPosition)
    {
        // The clicked view may be the end icon or an EditText nested inside the row, so this walks
        // up to the view that is a direct child of the RecyclerView.
        View child = v;
        while (child.getParent() instanceof View && !(child.getParent() instanceof RecyclerView))
            child = (View) child.getParent();
        // Example: a row bound at position 3 moves to position 2 after the row above it is
        // removed, and a click on it yields 2. When the framework has no position, for instance
        // while the row is being removed, NO_POSITION falls back to the bind-time value.
        int position = child.getParent() instanceof RecyclerView ? ((RecyclerView) child.getParent()).getChildAdapterPosition(child) : RecyclerView.NO_POSITION;
        return position != RecyclerView.NO_POSITION ? position : bindPosition;
    }

    /**
     * Opens the guest-type search for a row. The candidate is null for type-number rows and is the
     * guest's candidate for type-ident rows.
     */
    private class OnSearchGuestTypeActivityClick implements View.OnClickListener
    {
        int adapterPosition;
        IHTRExpenseIdentifiedGuestCandidate candidate;

        OnSearchGuestTypeActivityClick(int adapterPosition, IHTRExpenseIdentifiedGuestCandidate candidate)
        {
            this.adapterPosition = adapterPosition;
            this.candidate = candidate;
        }

        OnSearchGuestTypeActivityClick(int adapterPosition)
        {
            this(adapterPosition, null);
        }



        @Override
        public void onClick(View v)
        {
            // The intent carries the bind-time position. editingPosition, set below, uses the
            // row's current position instead.
            Intent intent = SearchGuestTypeActivity.getIntent(v.getContext(),guestsMgr,adapterPosition,candidate);

            startActivityDelegate.registerResultListener(SEARCH_TYPE_REQUEST_CODE,ExpenseGuestsAdapter.this);
            startActivityDelegate.proxyStartActivityForResult(SEARCH_TYPE_REQUEST_CODE,intent);
            editingPosition = currentPosition(v,adapterPosition);

        }
    }



    /**
     * Needs a context that the resolver can map to a host activity delegate, because every search
     * launch goes through that delegate.
     */
    public ExpenseGuestsAdapter(Context context)
    {
       this.startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(context,getClass());
    }

    /**
     * Does not notify the adapter, so the new state shows only when the rows are bound again.
     */
    public void setFieldsEnabled(boolean fieldsEnabled)
    {
        this.fieldsEnabled = fieldsEnabled;
    }



    /**
     * Rebinds every row so each one clears its error display.
     */
    public void resetErrorStatus()
    {
        this.onErrorStatus =  false ;
        notifyDataSetChanged();
    }

    /**
     * Errors are not returned to the caller. They only appear in the rows, which validate
     * themselves while being rebound in error mode. With any other behaviour, the flag is still
     * set, but no rebind happens here.
     */
    public void validateFields()
    {
        this.onErrorStatus =  true ;

        if (guestsMgr!=null)
        {
            int guestsMgmBehaviour = guestsMgr.getGuestsManagementBehaviour();

            // guests management behaviour codes of the expense type
            switch (guestsMgmBehaviour)
            {
                case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_IDENTS:
                case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_NUMBER:
                case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_IDENTS:
                    notifyDataSetChanged();
                    break;
            }
        }

    }


    /**
     * Clears error mode first, which rebinds all rows, and then adds one blank row for the current
     * behaviour. Other behaviours add nothing.
     */
    public void addEmptyGuestView()
    {
        if (guestsMgr!=null)
        {
            resetErrorStatus();

            int guestsMgmBehaviour = guestsMgr.getGuestsManagementBehaviour();
            switch (guestsMgmBehaviour)
            {
                case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_NUMBER:
                {
                    // Picks the first allowed type that has no number row yet, matching by type
                    // id. Example: allowed ids 1, 2 and 3, with rows for 1 and 3, adds a row for
                    // 2. When every allowed type already has a row, nothing is added.
                    List<IHTRMultiGuestType> list = guestsMgr.listAllowedMultiGuestTypes();
                    IHTRMultiGuestType firstTypeNotInList = null;
                    for (IHTRMultiGuestType type : list)
                    {
                        boolean typeisInList = false;
                        for (IHTRExpenseGuestsMgr.IGuestTypeNumberItem item : guestsMgr.GuestsNumberList())
                        {
                            if (item.getMultiGuestType().getMultiGuestTypeId()==type.getMultiGuestTypeId())
                            {
                                typeisInList = true;
                                break;
                            }
                        }
                        if (!typeisInList)
                        {
                            firstTypeNotInList = type;
                            break;
                        }
                    }
                    if (firstTypeNotInList!=null)
                    {
                        IHTRExpenseGuestsMgr.IGuestTypeNumberItem numberItem = guestsMgr.factoryGuestTypeNumber(firstTypeNotInList);
                        int position = guestsMgr.addGuestTypeNumber(numberItem);
                        // The manager returns where it put the item, so the insertion is announced
                        // at that position rather than at the end.
                        notifyItemInserted(position);

                    }
                }
                break;

                case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_IDENTS:
                case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_IDENTS:
                {

                    // Needs at least one allowed type, because the new guest always takes the
                    // first one.
                    IHTRMultiGuestType firstType = guestsMgr.listAllowedMultiGuestTypes().get(0);
                    IHTRExpenseIdentifiedGuestUI guestUI = guestsMgr.factoryGuest(firstType);

                    int position = guestsMgr.addGuest(guestUI);
                    notifyItemInserted(position);
                }
            }
        }
    }

    /**
     * Either argument may be null. With a null manager, getItemCount returns 0, so no row is
     * bound. Replacing the manager rebinds everything.
     */
    public void setGuestsManager(@Nullable IHTRExpenseGuestsMgr multiGuestsManager, @Nullable  IHRExpenseTypeHTR expenseType )
    {
        this.guestsMgr = multiGuestsManager;
        this.expenseType = expenseType;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Every path assigns holder, because the default label shares the ident branch.
        RecyclerView.ViewHolder holder = null;

        switch (viewType)
        {
            case VIEW_TYPE_IDENTS:
            default:
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_guest_ident, parent, false);
                holder = new IdentViewHolder(view);
            }
            break;

            case VIEW_TYPE_TYPES_IDENTS:
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_guest_type_ident, parent, false);
                holder = new TypeIdentViewHolder(view);
            }
            break;

            case VIEW_TYPE_TYPES_NUMBER:
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_guest_type_number, parent, false);
                holder = new TypeNumberViewHolder(view);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // Dispatches on the holder's view type. Each holder then reads its own item from the
        // manager by position.
        switch (holder.getItemViewType())
        {

            case VIEW_TYPE_IDENTS:
            {
                IdentViewHolder viewHolder = (IdentViewHolder)holder;
                viewHolder.bind(position);
            }
            break;

            case VIEW_TYPE_TYPES_IDENTS:
            {
                TypeIdentViewHolder viewHolder = (TypeIdentViewHolder)holder;
                viewHolder.bind(position);
            }
            break;

            case VIEW_TYPE_TYPES_NUMBER:
            {
                TypeNumberViewHolder viewHolder = (TypeNumberViewHolder)holder;
                viewHolder.bind(position);
            }
            break;
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every position gets the same type, because the behaviour belongs to the whole manager.
        // guestsMgr is not null-checked; it is reached only for positions below getItemCount,
        // which is 0 while the manager is null.
        switch (guestsMgr.getGuestsManagementBehaviour())
        {
            case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_IDENTS:
                return VIEW_TYPE_IDENTS;

            case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_IDENTS:
                return VIEW_TYPE_TYPES_IDENTS;

            case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_NUMBER:
                return VIEW_TYPE_TYPES_NUMBER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount()
    {
        int ret = 0;
        if (guestsMgr!=null)
        {
            // IDENTS and TYPES_AND_IDENTS count identified guests, and TYPES_AND_NUMBER counts
            // number items. NUMBER always shows one row, and unknown behaviours show none.
            switch (guestsMgr.getGuestsManagementBehaviour())
            {
                case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_IDENTS:
                    if (this.guestsMgr!=null)
                    {
                        ret = guestsMgr.IdentifiedGuestsList().size();
                    }
                    break;

                case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_NUMBER:
                    if (this.guestsMgr!=null)
                    {
                        ret = this.guestsMgr.GuestsNumberList().size();
                    }
                    break;

                case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_IDENTS:
                    ret = this.guestsMgr.IdentifiedGuestsList().size();
                    break;

                case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_NUMBER:
                    ret = 1;
                    break;

                default:
                    ret= 0;
                    break;

            }
        }
        return ret;

    }

    /**
     * Row for an identified guest without a type field. Whether the subject fields are shown,
     * typed into or searched is decided by the guest itself.
     */
    class IdentViewHolder extends RecyclerView.ViewHolder
    {
        TextInputErrorBinderHelper binderHelper = new TextInputErrorBinderHelper();

        TextInputLayout guestSurnameLayout;
        EditText guestSurnameText;
        TextInputLayout guestNameLayout;
        EditText guestNameText;
        TextInputLayout guestCompanyLayout;
        EditText guestCompanyText;
        Button removeButton;

        private TextWatcher surnameTextChangedListener;
        private TextWatcher nameTextChangedListener;
        private TextWatcher companyTextChangedListener;


        IdentViewHolder(View itemView)
        {
            super(itemView);

            guestSurnameLayout = itemView.findViewById(R.id.guest_surname_layout);
            guestSurnameText = itemView.findViewById(R.id.guest_surname_text);
            guestNameLayout = itemView.findViewById(R.id.guest_name_layout);
            guestNameText = itemView.findViewById(R.id.guest_name_text);
            guestCompanyLayout = itemView.findViewById(R.id.guest_company_layout);
            guestCompanyText = itemView.findViewById(R.id.guest_company_text);
            removeButton = itemView.findViewById(R.id.remove_btn);

            // Registers each layout with the binder helper under a numeric code. The company
            // layout is registered twice, under two codes.
            binderHelper.addTextInput(601,guestSurnameLayout);
            binderHelper.addTextInput(602,guestNameLayout);
            binderHelper.addTextInput(600,guestCompanyLayout);
            binderHelper.addTextInput(603,guestCompanyLayout);



        }

        public void bind(int position)
        {


            // A recycled holder's watchers still point at the guest it showed before. They must be
            // detached before setText, or loading this guest's text would overwrite the previous
            // guest's fields.
            guestSurnameText.removeTextChangedListener(surnameTextChangedListener);
            guestNameText.removeTextChangedListener(nameTextChangedListener);
            guestCompanyText.removeTextChangedListener(companyTextChangedListener);

            final IHTRExpenseIdentifiedGuestUI guestUIIdent = guestsMgr.IdentifiedGuestsList().get(position);
            if (guestUIIdent == null)
                IllegalConditionException.throwNew();
            else
            {
                // Validation runs only in error mode. Otherwise old errors are cleared, so a
                // recycled row never shows another guest's errors.
                if (onErrorStatus)
                {
                    errorInfo errInfo = new errorInfo();
                    guestUIIdent.validate(itemView.getContext(),errInfo);
                    if (!errInfo.isAllOk())
                        binderHelper.bindError(itemView.getContext(),errInfo,IErrorItem.errorType.Validation);
                    else
                        binderHelper.resetErrorStatus();
                }
                else
                    binderHelper.resetErrorStatus();
            }


            guestSurnameLayout.setEnabled(fieldsEnabled);
            guestNameLayout.setEnabled(fieldsEnabled);
            guestCompanyLayout.setEnabled(fieldsEnabled);
            removeButton.setVisibility(fieldsEnabled?View.VISIBLE:View.GONE);

            guestSurnameText.setText(guestUIIdent.getExpenseOfferSubjectSurname());
            guestNameText.setText(guestUIIdent.getExpenseOfferSubjectName());
            guestCompanyText.setText(guestUIIdent.getExpenseOfferCompanyDescription());

            // A new listener is made on every bind so it captures this row's guest. The click-time
            // adapter position is used because rows above may have been removed since binding.
            removeButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    errorInfo errInfo = new errorInfo();
                    guestsMgr.removeGuest(guestUIIdent,errInfo);
                    notifyItemRemoved(getAdapterPosition());
                }
            });


            // The guest decides three things: whether the subject fields are shown, whether they
            // can be typed into, and whether they open a candidate search.
            boolean showSubject = guestUIIdent.hasSubjectData();
            boolean canEditSubject = guestUIIdent.canChangeSubjectData();

            boolean enableSearchTools = guestUIIdent.hasCandidatesSearch();

            ExpenseGuestsAdapter.this.setEditable(guestSurnameText,canEditSubject);
            ExpenseGuestsAdapter.this.setEditable(guestNameText,canEditSubject);
            ExpenseGuestsAdapter.this.setEditable(guestCompanyText,canEditSubject);

            guestSurnameText.removeTextChangedListener(surnameTextChangedListener);
            guestNameText.removeTextChangedListener(nameTextChangedListener);
            guestCompanyText.removeTextChangedListener(companyTextChangedListener);

            // Watchers are attached only for editable subjects, and only after setText, so loading
            // the text does not echo it back into the guest.
            if (canEditSubject)
            {
                surnameTextChangedListener = new GuestSurnameTextWatcher(guestUIIdent);
                guestSurnameText.addTextChangedListener(surnameTextChangedListener);

                nameTextChangedListener = new GuestNameTextWatcher(guestUIIdent);
                guestNameText.addTextChangedListener(nameTextChangedListener);

                companyTextChangedListener = new GuestCompanyTextWatcher(guestUIIdent);
                guestCompanyText.addTextChangedListener(companyTextChangedListener);
            }

            // Always called, so a recycled row's search icon and click handlers are either
            // replaced or cleared.
            setSearchable(guestSurnameLayout, guestSurnameText, position, enableSearchTools);
            setSearchable(guestNameLayout, guestNameText, position, enableSearchTools);
            setSearchable(guestCompanyLayout, guestCompanyText, position, enableSearchTools);


            guestSurnameLayout.setVisibility(showSubject?View.VISIBLE:View.GONE);
            guestNameLayout.setVisibility(showSubject?View.VISIBLE:View.GONE);
            guestCompanyLayout.setVisibility(showSubject?View.VISIBLE:View.GONE);

        }
    }


    /**
     * Row for an identified guest that also has a type field. Tapping the type opens the type
     * search. Unlike IdentViewHolder, the subject flags here come from the type's guest
     * categories.
     */
    class TypeIdentViewHolder extends RecyclerView.ViewHolder
    {
        TextInputErrorBinderHelper binderHelper = new TextInputErrorBinderHelper();

        TextInputLayout guestTypeLayout;
        EditText guestTypeText;
        TextInputLayout guestSurnameLayout;
        EditText guestSurnameText;
        TextInputLayout guestNameLayout;
        EditText guestNameText;
        TextInputLayout guestCompanyLayout;
        EditText guestCompanyText;
        Button removeButton;

        private TextWatcher surnameTextChangedListener;
        private TextWatcher nameTextChangedListener;
        private TextWatcher companyTextChangedListener;


        TypeIdentViewHolder(View itemView)
        {
            super(itemView);

            guestTypeLayout = itemView.findViewById(R.id.guest_type_layout);
            guestTypeText = itemView.findViewById(R.id.guest_type_text);
            guestSurnameLayout = itemView.findViewById(R.id.guest_surname_layout);
            guestSurnameText = itemView.findViewById(R.id.guest_surname_text);
            guestNameLayout = itemView.findViewById(R.id.guest_name_layout);
            guestNameText = itemView.findViewById(R.id.guest_name_text);
            guestCompanyLayout = itemView.findViewById(R.id.guest_company_layout);
            guestCompanyText = itemView.findViewById(R.id.guest_company_text);
            removeButton = itemView.findViewById(R.id.remove_btn);

            binderHelper.addTextInput(601,guestSurnameLayout);
            binderHelper.addTextInput(602,guestNameLayout);
            binderHelper.addTextInput(600,guestCompanyLayout);
            binderHelper.addTextInput(603,guestCompanyLayout);
        }

        void bind(int position)
        {
            Context context = itemView.getContext();


            // Detached before any setText, for the same reason as in IdentViewHolder: a recycled
            // row's watchers still point at the previous guest.
            guestSurnameText.removeTextChangedListener(surnameTextChangedListener);
            guestNameText.removeTextChangedListener(nameTextChangedListener);
            guestCompanyText.removeTextChangedListener(companyTextChangedListener);

            final IHTRExpenseIdentifiedGuestUI guestUIIdent = guestsMgr.IdentifiedGuestsList().get(position);

            // A guest with no type gets an empty type field.
            IHTRMultiGuestType type = guestUIIdent.getMultiGuestType();
            if (type!=null)
                guestTypeText.setText(type.getItemViewTitle(context));
            else
                guestTypeText.setText(null);

            // Same validate-or-clear rule as IdentViewHolder, so recycled rows do not keep stale
            // errors.
            if (onErrorStatus)
            {
                errorInfo errInfo = new errorInfo();
                guestUIIdent.validate(itemView.getContext(),errInfo);
                if (!errInfo.isAllOk())
                    binderHelper.bindError(itemView.getContext(),errInfo,IErrorItem.errorType.Validation);
                else
                    binderHelper.resetErrorStatus();
            }
            else
                binderHelper.resetErrorStatus();




            guestTypeLayout.setEnabled(fieldsEnabled);
            guestSurnameLayout.setEnabled(fieldsEnabled);
            guestNameLayout.setEnabled(fieldsEnabled);
            guestCompanyLayout.setEnabled(fieldsEnabled);
            removeButton.setVisibility(fieldsEnabled?View.VISIBLE:View.GONE);

            guestSurnameText.setText(guestUIIdent.getExpenseOfferSubjectSurname());
            guestNameText.setText(guestUIIdent.getExpenseOfferSubjectName());
            guestCompanyText.setText(guestUIIdent.getExpenseOfferCompanyDescription());

            removeButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    errorInfo errInfo = new errorInfo();
                    guestsMgr.removeGuest(guestUIIdent,errInfo);
                    notifyItemRemoved(getAdapterPosition());
                }
            });


            IHTRExpenseIdentifiedGuestCandidate candidate = guestUIIdent.getCandidate();

            // The type field and its end icon both open the type search, passing this guest's
            // candidate.
            guestTypeLayout.setEndIconOnClickListener(new OnSearchGuestTypeActivityClick(position,candidate));
            guestTypeText.setOnClickListener(new OnSearchGuestTypeActivityClick(position,candidate));

            // Any category shows the subject. An external category makes it typed in, and any
            // other category enables search. Example: categories [external, internal] set all
            // three flags. An empty list hides the fields and disables both typing and search.
            // With no type chosen, the manager's category list is used.
            boolean canEditSubject = false;
            boolean showSubject = false;
            boolean enableSearchTools = false;
            List<IHTRMultiGuestCategory> list = (type!=null)?type.listAllowedMultiGuestCategories()
                                                            : guestsMgr.listAllowedMultiGuestCategories();
            // external categories are typed in, internal ones are searched
            for (IHTRMultiGuestCategory cat : list)
            {
                if (cat.isExternal())
                    canEditSubject = true;
                else
                    enableSearchTools = true;
                showSubject = true;
            }

            ExpenseGuestsAdapter.this.setEditable(guestSurnameText,canEditSubject);
            ExpenseGuestsAdapter.this.setEditable(guestNameText,canEditSubject);
            ExpenseGuestsAdapter.this.setEditable(guestCompanyText,canEditSubject);

            // Watchers are added after setText, so loading a guest's text never writes back into
            // it.
            if (canEditSubject)
            {
                surnameTextChangedListener = new GuestSurnameTextWatcher(guestUIIdent);
                guestSurnameText.addTextChangedListener(surnameTextChangedListener);

                nameTextChangedListener = new GuestNameTextWatcher(guestUIIdent);
                guestNameText.addTextChangedListener(nameTextChangedListener);

                companyTextChangedListener = new GuestCompanyTextWatcher(guestUIIdent);
                guestCompanyText.addTextChangedListener(companyTextChangedListener);
            }

            setSearchable(guestSurnameLayout, guestSurnameText, position, enableSearchTools);
            setSearchable(guestNameLayout, guestNameText, position, enableSearchTools);
            setSearchable(guestCompanyLayout, guestCompanyText, position, enableSearchTools);

            guestSurnameLayout.setVisibility(showSubject?View.VISIBLE:View.GONE);
            guestNameLayout.setVisibility(showSubject?View.VISIBLE:View.GONE);
            guestCompanyLayout.setVisibility(showSubject?View.VISIBLE:View.GONE);

        }
    }

    /**
     * Row for a guest type with a head count. It has no subject fields, and its remove button
     * edits the number list directly.
     */
    class TypeNumberViewHolder extends RecyclerView.ViewHolder
    {
        TextInputErrorBinderHelper  binderHelper = new TextInputErrorBinderHelper();

        TextInputLayout guestTypeLayout;
        EditText guestTypeText;
        MaterialNumericUpAndDown guestNumberUpDown;
        Button removeButton;

        TypeNumberViewHolder(View itemView)
        {
            super(itemView);

            guestTypeLayout = itemView.findViewById(R.id.guest_type_layout);
            guestTypeText = itemView.findViewById(R.id.guest_type_text);
            guestNumberUpDown = itemView.findViewById(R.id.guest_type_number_up_down);
            removeButton = itemView.findViewById(R.id.remove_btn);

            // Only the number field takes part in error display, so only its layout is registered.
            binderHelper.addTextInput(605,guestNumberUpDown.getNumberLayout());

        }

        void bind(int position)
        {
            Context context = itemView.getContext();

            // The type is read without a null check, so every number item must carry a type.
            final IHTRExpenseGuestsMgr.IGuestTypeNumberItem current = guestsMgr.GuestsNumberList().get(position);
            IHTRMultiGuestType type = current.getMultiGuestType();

            guestTypeText.setText(type.getItemViewTitle(context));
            guestNumberUpDown.setCurrentNumber(current.getGuestsNr());

            // Unlike identified guests, which validate themselves, a number item is validated by
            // the manager.
            if (onErrorStatus)
            {
                errorInfo errInfo = new errorInfo();
                guestsMgr.validateGuestsNrForType(current,itemView.getContext(),errInfo);
                if (!errInfo.isAllOk())
                    binderHelper.bindError(itemView.getContext(),errInfo,IErrorItem.errorType.Validation);
                else
                    binderHelper.resetErrorStatus();
            }
            else
                binderHelper.resetErrorStatus();

            guestTypeLayout.setEnabled(fieldsEnabled);
            guestNumberUpDown.setEnabled(fieldsEnabled);
            removeButton.setVisibility(fieldsEnabled?View.VISIBLE:View.GONE);

            // No candidate is passed, so the type search gets null for it.
            guestTypeLayout.setEndIconOnClickListener(new OnSearchGuestTypeActivityClick(position));
            guestTypeText.setOnClickListener(new OnSearchGuestTypeActivityClick(position));

            // Every change is written straight into the item. Each bind installs a listener tied
            // to the row's current item.
            guestNumberUpDown.setOnNumberChangedListener(new MaterialNumericUpAndDown.OnNumberChangedListener()
            {
                @Override
                public void onNumberChanged(int newNumber)
                {
                    current.setGuestsNr(newNumber);
                }
            });

            // Removes the entry from the manager's number list directly instead of going through a
            // manager remove call. A click on a row that no longer has an adapter position is
            // ignored.
            removeButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    guestsMgr.GuestsNumberList().remove(position);
                    notifyItemRemoved(position);
                }
            });
        }
    }

    /**
     * Turns off focus and click so the text cannot be typed, while it stays visible. setSearchable
     * runs after this in both binds, and Android's setOnClickListener makes a view clickable
     * again. So a read-only field with search still answers taps. With focus off, the first tap
     * goes straight to the click listener.
     */
    private void setEditable(EditText editText, boolean canBeEdited)
    {
        editText.setClickable(canBeEdited);
        editText.setFocusable(canBeEdited);
        editText.setFocusableInTouchMode(canBeEdited);
    }

    /**
     * With search off, the icon, its drawable and both click listeners are cleared, so a recycled
     * row does not keep a search handler from an earlier guest.
     */
    private void setSearchable(final TextInputLayout textInputLayout, final EditText editText, final int adapterPosition, boolean enableSearchTools)
    {
        if (!enableSearchTools)
        {
            textInputLayout.setEndIconMode(TextInputLayout.END_ICON_NONE);
            textInputLayout.setEndIconDrawable(null);
            textInputLayout.setEndIconOnClickListener(null);
            editText.setOnClickListener(null);
        }
        else
        {
            textInputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
            textInputLayout.setEndIconDrawable(R.drawable.icon_search);
            // The bind-time position is used only when the row's current position cannot be found.
            textInputLayout.setEndIconOnClickListener(new OnSearchGuestActivityClick(adapterPosition));
            editText.setOnClickListener(new OnSearchGuestActivityClick(adapterPosition));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Unregisters for every result, so each registration lasts for exactly one launch.
        startActivityDelegate.unregisterResultListener(requestCode);

        if (requestCode == SEARCH_GUEST_REQUEST_CODE)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                MemoryBundle b;
                // The result comes back through MemoryBundleMap. The intent carries an int key for
                // the bundle and a string key for the object inside it. removeBundle takes the
                // bundle out, so it is used only once. When no bundle is found, nothing changes,
                // and editingPosition keeps its value.
                int dataKey = data.getIntExtra("selectedItemsDataKey", 0);
                if ((b=MemoryBundleMap.getInstance().removeBundle(dataKey))!=null)
                {
                    List<IHTRExpenseIdentifiedGuestCandidate> selectedItems =  (List<IHTRExpenseIdentifiedGuestCandidate>)b.get(
                            data.getStringExtra("selectedItemsObjectKey"));
                    int addedGuestsCount = 0;
                    for (IHTRExpenseIdentifiedGuestCandidate candidate : selectedItems)
                    {
                        // A candidate with no allowed type is skipped. Otherwise it becomes a
                        // guest of its first allowed type.
                        List<IHTRMultiGuestType> types = guestsMgr.listAllowedMultiGuestTypes(candidate);
                        if (types.size()>0)
                        {
                            IHTRMultiGuestType type = types.get(0);
                            IHTRExpenseIdentifiedGuestUI guestUI = guestsMgr.factoryGuest(type,candidate);
                            // Only the first usable candidate replaces the edited row, because
                            // editingPosition is reset to -1 right after that.
                            if (editingPosition>=0)
                            {
                                guestsMgr.replaceGuest(editingPosition,guestUI);
                                notifyItemChanged(editingPosition);
                                editingPosition = -1;
                            }
                            else
                            {
                                guestsMgr.addGuest(guestUI);
                                addedGuestsCount++;
                            }
                        }
                    }
                    // Announces the last addedGuestsCount rows as inserted. Example: a list that
                    // now has 5 rows after 2 guests were appended gives start 3 and count 2. When
                    // nothing was appended, the count is 0.
                    notifyItemRangeInserted(getItemCount()-addedGuestsCount,addedGuestsCount);
                }
            }
        }
        else if (requestCode==SEARCH_TYPE_REQUEST_CODE)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                MemoryBundle b;
                int dataKey = data.getIntExtra("selectedItemsDataKey", 0);
                if ((b=MemoryBundleMap.getInstance().removeBundle(dataKey))!=null)
                {
                    IHTRMultiGuestType selectedItem = (IHTRMultiGuestType)b.get(data.getStringExtra("selectedItemsObjectKey"));
                    // Sets the chosen type on the row the type search was started from. Other
                    // behaviours ignore the result.
                    switch (guestsMgr.getGuestsManagementBehaviour())
                    {
                        case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_NUMBER:
                        {
                            IHTRExpenseGuestsMgr.IGuestTypeNumberItem item = guestsMgr.GuestsNumberList().get(editingPosition);
                            item.setMultiguestType(selectedItem);
                            notifyItemChanged(editingPosition);
                            editingPosition = -1;
                        }
                        break;


                        case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_IDENTS:
                        {
                            IHTRExpenseIdentifiedGuestUI item = guestsMgr.IdentifiedGuestsList().get(editingPosition);
                            item.setMultiGuestType(selectedItem);
                            notifyItemChanged(editingPosition);
                            editingPosition = -1;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds the guest that a field's edits are written into. It is static, so a watcher keeps no
     * reference to the adapter. A bind creates one watcher per editable field and detaches it
     * again on the next bind.
     */
    private static abstract class GuestTextFieldWatcher extends SimpleTextWatcher
    {
        IHTRExpenseIdentifiedGuestUI guestUI;

        GuestTextFieldWatcher(IHTRExpenseIdentifiedGuestUI guestUI)
        {
            this.guestUI = guestUI;
        }
    }



    private static class GuestSurnameTextWatcher extends GuestTextFieldWatcher
    {
        GuestSurnameTextWatcher(IHTRExpenseIdentifiedGuestUI guestUI)
        {
            super(guestUI);
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            super.afterTextChanged(s);
            // Runs after every change, so each keystroke updates the guest's surname with the full
            // field text.
            guestUI.setExpenseOfferSubjectSurname(s.toString());
        }
    }

    private static class GuestNameTextWatcher extends GuestTextFieldWatcher
    {
        GuestNameTextWatcher(IHTRExpenseIdentifiedGuestUI guestUI)
        {
            super(guestUI);
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            super.afterTextChanged(s);
            // Copies the full field text into the guest's name after each change.
            guestUI.setExpenseOfferSubjectName(s.toString());
        }
    }

    private static class GuestCompanyTextWatcher extends GuestTextFieldWatcher
    {

        GuestCompanyTextWatcher(IHTRExpenseIdentifiedGuestUI guestUI)
        {
            super(guestUI);
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            super.afterTextChanged(s);
            // Copies the full field text into the guest's company description after each change.
            guestUI.setExpenseOfferCompanyDescription(s.toString());
        }
    }

}
