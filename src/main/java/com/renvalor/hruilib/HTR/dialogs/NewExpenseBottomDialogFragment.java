/*
 * Builds a bottom sheet whose view is inflated once in onCreate: a button for a blank expense and
 * a vertical list of favourites. onCreateDialog then installs that same view as the dialog's
 * content. The favourites list reaches the adapter only in onCreate, so it must be set through
 * setFavourites, or restored from the memory bundle, before onCreate runs. onAttach takes the
 * listener from the attaching context when that context implements the interface. Both click paths
 * report to the listener when there is one, then dismiss the sheet.
 */
package com.renvalor.hruilib.HTR.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hruilib.HTR.adapters.ExpensesFavouritesAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zcontrolslib.dialogs.ZBottomSheetDialog;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedBottomSheetDialogFragment;

import java.util.List;

/**
 * Bottom sheet offered when a new expense is requested and saved favourites exist: the user either
 * starts a blank expense or picks a favourite as template. The choice goes to the host activity,
 * which must implement OnNewExpenseRequestedListener, and the sheet closes.
 */
public class NewExpenseBottomDialogFragment extends ZRetainedBottomSheetDialogFragment
{
    /**
     * Key under which the favourites list is saved to and read from the MemoryBundle.
     */
    private static final String FAVOURITES_TAG = "favourites";

    private List<IHTRDocumentManagerBO> favourites;
    /**
     * Stays null when the attaching context does not implement the interface; clicks then only
     * dismiss the sheet.
     */
    private OnNewExpenseRequestedListener onNewExpenseRequestedListener;
    /**
     * Created in onCreate and handed to the dialog in onCreateDialog, which the fragment lifecycle
     * calls later.
     */
    private View parentView;

    /**
     * A button click calls the first method and an item click the second, each just before the
     * sheet dismisses.
     */
    public interface OnNewExpenseRequestedListener
    {
        void onNewExpenseFromScratch();

        void onNewExpenseFromTemplate(IHTRDocumentManagerBO favourite);
    }

    /**
     * Takes no arguments; the favourites are supplied afterwards through setFavourites.
     */
    public static NewExpenseBottomDialogFragment newInstance()
    {
        return new NewExpenseBottomDialogFragment();
    }

    /**
     * Must be called before the sheet is shown; the list is read once when the views are built.
     * A recreated sheet gets it back from the memory bundle.
     */
    public void setFavourites(List<IHTRDocumentManagerBO> favourites)
    {
        this.favourites = favourites;
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle)
    {
        super.onSaveMemoryData(bundle);
        // Keeps the current list so a recreated sheet can rebuild the same favourites without the
        // host setting them again.
        bundle.put(FAVOURITES_TAG, favourites);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle)
    {
        super.onRestoreMemoryData(bundle);
        // Replaces any list passed to setFavourites with the one saved in onSaveMemoryData.
        favourites = bundle.get(FAVOURITES_TAG);
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // Any other context leaves the listener unset, so choices are silently dropped.
        if (context instanceof OnNewExpenseRequestedListener)
            onNewExpenseRequestedListener = (OnNewExpenseRequestedListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With a null parent, no layout params are generated for the root view here; the view gets
        // its place when setContentView adds it to the dialog.
        parentView = LayoutInflater.from(getContext()).inflate(R.layout.htr_layout_new_expense_dialog, null, false);

        parentView.findViewById(R.id.new_expense_from_scratch_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onNewExpenseRequestedListener != null)
                    onNewExpenseRequestedListener.onNewExpenseFromScratch();
                // Runs after the callback, so the host receives the choice before the sheet goes
                // away.
                dismiss();
            }
        });

        ExpensesFavouritesAdapter adapter = new ExpensesFavouritesAdapter();
        // The adapter gets the list as it stands now; a later setFavourites call does not update
        // what is shown.
        adapter.setItems(favourites);
        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHTRDocumentManagerBO>()
        {
            @Override
            public void onItemClick(IHTRDocumentManagerBO item)
            {
                if (onNewExpenseRequestedListener != null)
                    onNewExpenseRequestedListener.onNewExpenseFromTemplate(item);
                dismiss();
            }

            // Long presses on a favourite are deliberately ignored.
            @Override
            public void onItemLongClick(IHTRDocumentManagerBO item)
            {
            }
        });
        RecyclerView favouritesList = parentView.findViewById(R.id.favourites_list_view);
        favouritesList.setLayoutManager(new LinearLayoutManager(getContext()));
        favouritesList.setAdapter(adapter);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        BottomSheetDialog dialog = new ZBottomSheetDialog(requireContext());
        // Touching outside closes the sheet without calling either listener method.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(parentView);
        return dialog;
    }
}
