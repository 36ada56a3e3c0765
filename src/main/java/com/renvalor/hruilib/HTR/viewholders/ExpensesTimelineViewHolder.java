/*
 * Shows a travel expense as a timeline row with a fixed layout: button drag and expansion are
 * locked, and there is no checkbox, swipe area or expandable area. bindCustomizableArea caches the
 * item as the expense that the later hooks read for error state, icons and the error dialog. Those
 * hooks therefore need a prior bind with an IHRZTravelHistoryExpense. Generic expenses show a
 * fixed title and their description. Other expenses show the description, the city, an amount with
 * its currency id, and kilometers when a detection exists. Tapping the error icon reloads the
 * matching stored record by the expense's key and shows its infos in a dialog.
 */
package com.renvalor.hruilib.HTR.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.hrinterfaces.HTR.IHRZTravelHistoryExpense;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HTR.HRZTravelExpDraftRowSE;
import com.renvalor.hrobjects.HTR.HRZTravelExpenseGenericItemSE;
import com.renvalor.hruilib.HTR.helpers.ExpensesIconsResolver;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.viewholders.TimelineViewHolder;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.views.swipeexpandable.SwipeExpandableLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class ExpensesTimelineViewHolder extends TimelineViewHolder {


    private TextView titleView;
    private TextView amountView;
    private TextView kilometersView;
    private TextView locationView;
    private TextView genericDescriptionView;
    private ImageView attachmentView;
    private ImageView leftIconView;

    /**
     * Set only when bind receives an IHRZTravelHistoryExpense; the hooks below dereference it
     * without a null check.
     */
    private IHRZTravelHistoryExpense expense;

    public ExpensesTimelineViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    protected View inflateCustomizableArea(SwipeExpandableLayout layout) {
        View view = layout.inflateMainLayoutResource(R.layout.htr_layout_timeline_expense_item);

        titleView = view.findViewById(R.id.tv_title);
        amountView = view.findViewById(R.id.tv_exp_amount);
        kilometersView = view.findViewById(R.id.tv_kilometers);
        locationView = view.findViewById(R.id.tv_location);
        attachmentView = view.findViewById(R.id.attach_icon);
        genericDescriptionView = view.findViewById(R.id.tv_gen_exp_description);
        // Looked up on itemView rather than the inflated main layout, because the left icon sits
        // in the surrounding timeline row.
        leftIconView = itemView.findViewById(R.id.item_icon);
        return view;

    }



    @Override
    protected void inflateButtonsLayout(SwipeExpandableLayout layout) {
        layout.setLockButtonsDrag(true);
    }

    @Override
    protected void inflateExpandableLayout(SwipeExpandableLayout layout) {
        layout.setLockExpanded(true);
    }

    @Override
    protected void bindCustomizableArea(ITimelineItem item) {
        // An item of any other type leaves the views and the cached expense unchanged.
        if (item instanceof IHRZTravelHistoryExpense) {
            expense = (IHRZTravelHistoryExpense) item;
            if (expense.isGeneric()) {

                titleView.setText(getContext().getText(R.string.generic_expense_title));
                genericDescriptionView.setText(expense.getExpenseDescription());
                // INVISIBLE keeps these fields' space in the layout, whereas the non-generic
                // branch hides the generic description with GONE.
                amountView.setVisibility(View.INVISIBLE);
                locationView.setVisibility(View.INVISIBLE);
                kilometersView.setVisibility(View.INVISIBLE);
                genericDescriptionView.setVisibility(View.VISIBLE);

            } else {
                titleView.setText(expense.getExpenseDescription());
                locationView.setText(expense.getCityName());

                // Amount format
                DecimalFormat format = (DecimalFormat) NumberFormat.getCurrencyInstance();
                // Clearing the currency symbol keeps the locale's currency grouping and two
                // decimals while the currency id is appended separately; for example, 1234.5 in a
                // US locale with id EUR shows "1,234.50 EUR".
                DecimalFormatSymbols formatSymbols = format.getDecimalFormatSymbols();
                formatSymbols.setCurrencySymbol("");
                format.setDecimalFormatSymbols(formatSymbols);

                amountView.setText(String.format("%s %s", format.format(expense.getAmount()), expense.getCurrencyId()));

                genericDescriptionView.setVisibility(View.GONE);
                amountView.setVisibility(View.VISIBLE);
                locationView.setVisibility(View.VISIBLE);

                // The quantity is shown as kilometers only for expenses with a detection.
                if (expense.hasDetection()) {
                    kilometersView.setVisibility(View.VISIBLE);
                    kilometersView.setText(getContext().getString(R.string.formatted_distance_kilometers, expense.getQuantity()));
                } else {
                    kilometersView.setVisibility(View.GONE);
                }
            }
            // Attachment visibility is set for both branches; INVISIBLE keeps the icon's space
            // reserved.
            attachmentView.setVisibility(expense.hasAttachment() ? View.VISIBLE : View.INVISIBLE);

            setLeftViewIcon(leftIconView);
        }
    }



    @Override
    protected boolean isStatusViewFilledCircle(ITimelineItem item) {
        return true;
    }

    @Override
    protected boolean hasErrorCondition() {
        // Either an error or a warning is enough to raise the error condition.
        return expense.hasError() || expense.hasWarning();
    }

    @Override
    protected int getStatusColor(Context context) {
        return ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface);
    }


    @Override
    protected int getFontIconColor(Context context) {
        return ContextCompat.getColor(context, R.color.timeline_text_color);
    }

    @Override
    protected int getFontIconResourceId() {
        // Only generic expenses get the fixed bill glyph; other expenses return 0 here and are
        // identified only by their icon key in getImage and getFontIconString.
        return expense.isGeneric() ? R.string.z_bill : 0;
    }

    @Override
    protected int getImageResourceId() {
        return expense.isGeneric() ? R.drawable.icon_z_bill : 0;
    }

    @Override
    protected Drawable getImage() {
        // Null when no drawable matches the expense's icon key.
        return ExpensesIconsResolver.get().getIcon(getContext(), expense.getExpenseIcon());
    }

    @Override
    protected String getFontIconString() {
        return expense.getExpenseIcon();
    }


    @Override
    protected void bindSwipeButtons(ITimelineItem item) {
    }

    @Override
    protected void bindExpandableArea(ITimelineItem item) {
    }

    @Override
    protected boolean showCheckBox() {
        return false;
    }


    @Override
    protected boolean hasExpandableArea(ITimelineItem item) {
        return false;
    }


    @Override
    protected boolean hasSwipeButtonArea(ITimelineItem item) {
        return false;
    }


    @Override
    protected void onErrorIconClicked() {
        // The base handling runs first, before the detail dialog is prepared.
        super.onErrorIconClicked();

        // Generic expenses and draft rows are stored as different record types, so each branch
        // builds the matching object and copies the key from the expense; the expense must be a
        // DbBidirectionalDao, or the cast throws.
        if (expense.isGeneric()) {
            HRZTravelExpenseGenericItemSE expenseItem = new HRZTravelExpenseGenericItemSE();
            expenseItem.setPrimaryKeyFromSourceDao((DbBidirectionalDao) expense);
            errorInfo info = new errorInfo();

            // The dialog appears only when the record is found and errorInfo reports no problem;
            // otherwise the tap does nothing beyond the base handling.
            if (expenseItem.getByPrimaryKey(info) && info.isAllOk()) {
                String message = expenseItem.getInfos();

                GenericMessageDialogFragment dialogFragment = GenericMessageDialogFragment.newInstance(expense.getExpenseDescription(), message);

                dialogFragment.show(getHostActivity().getSupportFragmentManager(), "showErrorFragment");
            }
        } else {
            HRZTravelExpDraftRowSE expenseItem = new HRZTravelExpDraftRowSE();
            expenseItem.setPrimaryKeyFromSourceDao((DbBidirectionalDao) expense);
            errorInfo info = new errorInfo();

            if (expenseItem.getByPrimaryKey(info) && info.isAllOk()) {
                String message = expenseItem.getInfos();

                GenericMessageDialogFragment dialogFragment = GenericMessageDialogFragment.newInstance(expense.getExpenseDescription(), message);

                dialogFragment.show(getHostActivity().getSupportFragmentManager(), "showErrorFragment");
            }
        }
    }


}
