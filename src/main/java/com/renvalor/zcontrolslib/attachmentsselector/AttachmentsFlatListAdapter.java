package com.renvalor.zcontrolslib.attachmentsselector;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.R;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;

import java.util.List;

/**
 * This ia a class that declares an extension of {@link RecyclerView.Adapter} to show a list of
 * attachments to a containing class like {@link AttachmentsFlatListSelector}.
 *
 * <p><b>** THIS IS MEANT FOR INTERNAL USE INSIDE ZCONTROLS FRAMEWORK **</b>
 */
public class AttachmentsFlatListAdapter extends RecyclerView.Adapter<AttachmentsFlatListAdapter.AttachmentViewHolder> {

    /**
     * Internal interface to pass notifications between implementing classes and this adapter for
     * actions on the document selected.
     *
     */
    public interface OnDocumentActionListener {

        /**
         * Passes notification to implementing classes about a requested action to be taken on a
         * {@link IZDms} object.
         *
         * @param zDmsEntry The entry on which the action is requested.
         */
        void onDocumentSelected(IZDms zDmsEntry);

        /**
         * This is called when the delete button is taped for a given {@link IZDms} object.
         *
         * @param zDmsEntry The entry on which the delete action is called.
         */
        void onDocumentDeleted(IZDms zDmsEntry);
    }

    /* * * * private member properties * * * */
    private List<IZDms> attachmentsList;
    /**
     * Must be set before the first bind, because onBindViewHolder calls canRemoveDocument on it
     * without a null check.
     */
    private IZDmsEntryContainer entryContainer;
    private OnDocumentActionListener onDocumentActionListener;

    /**
     * Sets the attachments to show and refreshes the list.
     *
     * @param attachmentsList The array of attachment to show on screen.
     */
    public void setAttachmentsList(List<IZDms> attachmentsList) {
        // The list is kept by reference, not copied; the delete button removes entries from the
        // caller's list.
        this.attachmentsList = attachmentsList;
        notifyDataSetChanged();
    }

    /**
     * Sets the container that decides whether a document can be removed.
     * @param entryContainer The container of the shown documents.
     */
    public void setEntryContainer(IZDmsEntryContainer entryContainer) {
        this.entryContainer = entryContainer;
    }

    /**
     * Called internally to bind the passed listener.
     *
     * @param onDocumentActionListener The listener for this process to call.
     */
    public void setOnDocumentActionListener(OnDocumentActionListener onDocumentActionListener) {
        this.onDocumentActionListener = onDocumentActionListener;
    }

    /**
     * This method inflates the view for a single attachment into the recycler view.
     *
     */
    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View documentItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_attachment_item_view, parent, false);
        return new AttachmentViewHolder(documentItemView);
    }

    /**
     * This method bind the items of the view with the their content.
     *
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(final AttachmentViewHolder holder, int position) {
        // Called only for positions under getItemCount, which reports 0 while the list is null.
        final IZDms document = attachmentsList.get(position);

        // The title is wrapped in HTML underline tags; markup characters in the title are parsed,
        // not shown as text.
        holder.attachmentName.setText(Html.fromHtml("<u>"+document.getTitle()+"</u>"));
        // INVISIBLE keeps the button's space, so rows line up whether or not deletion is allowed.
        holder.deleteButton.setVisibility(entryContainer.canRemoveDocument(document)?View.VISIBLE:View.INVISIBLE);

        // The captured document is the one bound at bind time, which is also what is passed on
        // delete.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onDocumentActionListener != null)
                    onDocumentActionListener.onDocumentSelected(document);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time because positions shift after earlier removals;
                // removal comes before the listener call, so the listener sees the shortened list.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return;
                attachmentsList.remove(adapterPosition);
                // Notifies with the same adapter position that was read before removing.
                notifyItemRemoved(adapterPosition);
                if(onDocumentActionListener != null)
                    onDocumentActionListener.onDocumentDeleted(document);
            }
        });
    }

    /**
     * This method returns the number of items.
     *
     */
    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return attachmentsList == null ? 0 : attachmentsList.size();
    }


    /**
     * This class's the representation of a single document showed in the list.
     * The model is a simple LinearLayout with the content of the document on the left and a button on
     * the right to delete it from the list.
     *
     */
    static class AttachmentViewHolder extends RecyclerView.ViewHolder {

        //the content of every single item of the set.
        private final TextView attachmentName;
        private final ImageView deleteButton;

        public AttachmentViewHolder(View itemView) {
            super(itemView);

            attachmentName = itemView.findViewById(R.id.attachment_name_view);
            deleteButton = itemView.findViewById(R.id.delete_button);
        }
    }
}
