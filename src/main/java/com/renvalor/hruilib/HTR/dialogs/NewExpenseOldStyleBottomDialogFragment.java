/*
 * Builds a bottom sheet offering three ways to start an expense: a generic expense button, a list
 * of templates and a list of expense types. The lists come through setters, but the whole view,
 * including both adapters and the templates title, is built in `onCreate`. So `setTemplates` and
 * `setExpenseTypes` must be called before the fragment is created; later calls replace the fields
 * but not what the sheet shows. `onCreateDialog` only wraps that prepared view in a dialog. Every
 * tap reports to the optional listener and then dismisses the sheet, whether or not a listener is
 * set.
 */
package com.renvalor.hruilib.HTR.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseTypeIdentWrapper;
import com.renvalor.hrobjects.HTR.HRZTravelExpPreference;
import com.renvalor.hruilib.HTR.helpers.ExpensesIconsResolver;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.dialogs.ZBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of the old-style expense timeline: a generic expense, the user's templates (in the
 * order given, nearest first) and the expense types. A tap notifies the listener and closes the
 * sheet.
 */
public class NewExpenseOldStyleBottomDialogFragment extends BottomSheetDialogFragment
{
    /**
     * Both lists start empty, so without setter calls the sheet shows empty lists and hides the
     * templates title.
     */
    private List<HRZTravelExpPreference> templates = new ArrayList<>();
    private List<IHRExpenseTypeHTR> expenseTypes = new ArrayList<>();
    private OnExpenseItemClickedListener onItemClickedListener;
    private View parentView;

    public interface OnExpenseItemClickedListener
    {
        void onExpenseItemClicked(IHTRExpenseTypeIdentWrapper expenseType);

        void onGenericExpenseItemClicked();

        void onExpenseFromTemplateClicked(HRZTravelExpPreference template);
    }

    public static NewExpenseOldStyleBottomDialogFragment newInstance()
    {
        return new NewExpenseOldStyleBottomDialogFragment();
    }

    /**
     * A null list (still loading) shows no templates.
     */
    public void setTemplates(List<HRZTravelExpPreference> templates)
    {
        // The list is kept by reference, and the adapter built in `onCreate` holds that same list
        // object.
        this.templates = templates != null ? templates : new ArrayList<HRZTravelExpPreference>();
    }

    public void setExpenseTypes(List<IHRExpenseTypeHTR> expenseTypes)
    {
        this.expenseTypes = expenseTypes != null ? expenseTypes : new ArrayList<IHRExpenseTypeHTR>();
    }

    public void setOnItemClickedListener(OnExpenseItemClickedListener onItemClickedListener)
    {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflated in `onCreate` with no parent because the dialog is only created later, in
        // `onCreateDialog`, which uses this view as its content.
        parentView = LayoutInflater.from(getContext()).inflate(R.layout.htr_layout_new_expense_old_style_dialog, null, false);

        parentView.findViewById(R.id.generic_expense_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onItemClickedListener != null)
                    onItemClickedListener.onGenericExpenseItemClicked();
                dismiss();
            }
        });

        // The title's visibility is decided once, here, from whatever templates were set before
        // creation.
        parentView.findViewById(R.id.templates_title).setVisibility(templates.isEmpty() ? View.GONE : View.VISIBLE);
        RecyclerView templatesList = parentView.findViewById(R.id.templates_list_view);
        templatesList.setLayoutManager(new LinearLayoutManager(getContext()));
        templatesList.setAdapter(new ItemsAdapter<HRZTravelExpPreference>(templates)
        {
            @Override
            void bind(ItemViewHolder holder, HRZTravelExpPreference template)
            {
                holder.title.setText(template.getDescription());
                holder.subtitle.setText(template.getExpenseDescription());
                holder.icon.setImageDrawable(ExpensesIconsResolver.get().getIcon(getContext(), template.getExpenseIcon()));
            }

            @Override
            void onClick(HRZTravelExpPreference template)
            {
                if (onItemClickedListener != null)
                    onItemClickedListener.onExpenseFromTemplateClicked(template);
            }
        });

        RecyclerView typesList = parentView.findViewById(R.id.expense_types_list_view);
        typesList.setLayoutManager(new LinearLayoutManager(getContext()));
        typesList.setAdapter(new ItemsAdapter<IHRExpenseTypeHTR>(expenseTypes)
        {
            @Override
            void bind(ItemViewHolder holder, IHRExpenseTypeHTR expenseType)
            {
                holder.title.setText(expenseType.getItemViewTitle(getContext()));
                // Type rows have no subtitle; it is set to null on every bind.
                holder.subtitle.setText(null);
                holder.icon.setImageDrawable(ExpensesIconsResolver.get().getIcon(getContext(), expenseType.getIconId()));
            }

            @Override
            void onClick(IHRExpenseTypeHTR expenseType)
            {
                if (onItemClickedListener != null)
                    onItemClickedListener.onExpenseItemClicked(expenseType.getIdent());
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        // Tapping outside cancels the sheet without any listener call, since only item taps
        // notify.
        BottomSheetDialog dialog = new ZBottomSheetDialog(requireContext());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(parentView);
        return dialog;
    }

    /**
     * Shared by both lists: subclasses supply how an item fills a row and what a tap reports,
     * while the adapter adds the dismiss. It is an inner class so it can call the fragment's
     * `dismiss`.
     */
    private abstract class ItemsAdapter<T> extends RecyclerView.Adapter<ItemViewHolder>
    {
        private final List<T> items;

        ItemsAdapter(List<T> items)
        {
            this.items = items;
        }

        abstract void bind(ItemViewHolder holder, T item);

        abstract void onClick(T item);

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.htr_layout_new_expense_old_style_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position)
        {
            bind(holder, items.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The item is read from the holder's current adapter position at tap time
                    // rather than the position it was bound at, because a holder is reused for
                    // other positions; the sheet is dismissed after the callback, as the generic
                    // button does.
                    ItemsAdapter.this.onClick(items.get(holder.getAdapterPosition()));
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }
    }

    /**
     * One row layout serves both lists: an icon, a title and a subtitle.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        final ImageView icon;
        final TextView title;
        final TextView subtitle;

        ItemViewHolder(View itemView)
        {
            super(itemView);
            icon = itemView.findViewById(R.id.item_icon);
            title = itemView.findViewById(R.id.item_title);
            subtitle = itemView.findViewById(R.id.item_subtitle);
        }
    }
}
