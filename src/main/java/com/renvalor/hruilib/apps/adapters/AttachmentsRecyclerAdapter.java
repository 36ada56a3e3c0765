/*
 * Shows attachment documents as a clickable list in which each row takes one of three states:
 * queued for the logged-in user (progress bar only), unavailable (not-available icon), or
 * available (trash button when removable). Removal is offered only when a container provider is
 * set, its container allows removing that document id, and showRemoveButton is true. Row taps go
 * through onItemClick to the listener's onDocumentSelected with the document's MIME type, while
 * trash taps go to onDocumentRemoved. invalidateDocStatus rebinds a single row after its download
 * or availability changes.
 */
package com.renvalor.hruilib.apps.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;

/**
 * The Document List Adapter.
 */
public class AttachmentsRecyclerAdapter extends ClickableListRecyclerAdapter<IZDms, AttachmentsRecyclerAdapter.AttachmentDocumentViewHolder> {

    public interface OnDocumentActionListener {

        void onDocumentSelected(IZDms document, String mimeType);
        void onDocumentRemoved(IZDms document);
    }

    private IZDmsContainerProvider dmsContainerProvider;
    /**
     * Defaults to true, so removable documents show the trash button unless a caller turns it off.
     */
    private boolean showRemoveButton = true;

    private OnDocumentActionListener onDocumentActionListener;

    public void setOnDocumentActionListener(OnDocumentActionListener listener) {
        onDocumentActionListener = listener;
    }

    @NonNull
    @Override
    public AttachmentDocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View base = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_layout_attachment_document_item, parent, false);
        return new AttachmentDocumentViewHolder(base);
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentDocumentViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final IZDms doc = getItemAt(position);
        holder.attachmentTitle.setText(doc.getTitle());
        // The queue check uses the logged-in user's name and takes priority over availability: a
        // queued document shows only the progress bar.
        if (doc.isInQueue(HRAppBasket.get().getLoggedUser().getUserName())) {
            holder.trashIcon.setVisibility(View.INVISIBLE);
            holder.notAvailableIcon.setVisibility(View.INVISIBLE);
            holder.downloadProgressBar.setVisibility(View.VISIBLE);
        } else {
            // Check if the document is available
            if (!doc.checkDocumentAvailable()) {
                holder.trashIcon.setVisibility(View.INVISIBLE);
                holder.notAvailableIcon.setVisibility(View.VISIBLE);
                holder.downloadProgressBar.setVisibility(View.INVISIBLE);
            } else {
                // All three conditions must hold; with no provider set, the trash icon stays
                // hidden. The listener is read at click time, so one set after binding still
                // receives the removal.
                if (dmsContainerProvider != null && dmsContainerProvider.getDmsContainer().canRemoveDocument(doc.getId()) && showRemoveButton) {
                    holder.trashIcon.setVisibility(View.VISIBLE);
                    holder.trashIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onDocumentActionListener != null) {
                                onDocumentActionListener.onDocumentRemoved(doc);
                            }
                        }
                    });
                } else {
                    holder.trashIcon.setVisibility(View.INVISIBLE);
                }
                holder.notAvailableIcon.setVisibility(View.INVISIBLE);
                holder.downloadProgressBar.setVisibility(View.INVISIBLE);
            }
        }
        // The default icon is shown in every state, whatever the download or availability status.
        holder.attachmentIconDefault.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean onItemClick(IZDms dms, int position) {
        super.onItemClick(dms, position);

        if (onDocumentActionListener != null) {
            // The MIME type is read from the document at tap time and passed along, so the
            // listener does not need to query it.
            onDocumentActionListener.onDocumentSelected(dms, dms.getMimeType());
        }

        return false;
    }

    /**
     * Kept for callers but does nothing; binding never reads this flag.
     */
    @Deprecated
    public void setDisplayImagesPreview(boolean displayImagesPreview) {
    }

    public void setDmsContainerProvider(IZDmsContainerProvider dmsContainerProvider) {
        this.dmsContainerProvider = dmsContainerProvider;
    }

    public void setShowRemoveButton(boolean showRemoveButton) {
        this.showRemoveButton = showRemoveButton;
    }

    class AttachmentDocumentViewHolder extends RecyclerView.ViewHolder {

        View attachmentIconDefault;
        TextView attachmentTitle;
        View trashIcon;
        View notAvailableIcon;
        View downloadProgressBar;

        AttachmentDocumentViewHolder(final View itemView) {
            super(itemView);
            attachmentIconDefault = itemView.findViewById(R.id.attachment_item_default_icon);
            attachmentTitle = itemView.findViewById(R.id.attachment_item_description);
            notAvailableIcon = itemView.findViewById(R.id.attachment_not_available);
            downloadProgressBar = itemView.findViewById(R.id.attachment_download_progress);
            trashIcon = itemView.findViewById(R.id.attachment_item_trash);
        }
    }

    /**
     * Looks up the row through the base adapter's getItemPosition. A negative position, meaning
     * the document is not in the list, triggers no notify.
     */
    public void invalidateDocStatus(IZDms doc) {
        int pos = getItemPosition(doc);
        if (pos >= 0) {
            notifyItemChanged(pos);
        }
    }
}
