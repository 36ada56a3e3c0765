/*
 * Lists DMS documents in a grid or a list style on top of SelectableRecyclerAdapter, with an
 * optional trailing add-new row. viewStyle and allowNewDocument together decide each position's
 * view type: the position after the last document is the add-new row when allowNewDocument is set,
 * and the style picks grid or list variants for both row kinds. Switching style also changes how
 * the base adapter shows selections, highlighting rows in list style and showing check marks in
 * grid style. Document rows load their image through a DmsImageLoaderHelper kept by the holder,
 * and taps on the add-new button go to the OnNewAttachmentRequestedListener.
 */
package com.renvalor.hruilib.apps.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.SelectableRecyclerAdapter;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.selectiontracker.SelectionPredicate;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.selectiontracker.SelectionPredicateNonNull;
import com.renvalor.hruilib.images.DmsImageLoaderHelper;
import com.renvalor.zinterfaces.dms.IZDms;

public class DmsDocumentsAdapter extends SelectableRecyclerAdapter<IZDms, RecyclerView.ViewHolder> {

    /**
     * Style codes kept in viewStyle; they only steer getItemViewType and the selection settings,
     * not the view type numbers themselves.
     */
    private static final int VIEW_STYLE_GRID = 0;
    private static final int VIEW_STYLE_LIST = 1;

    private static final int DEFAULT_VIEW_STYLE = VIEW_STYLE_LIST;

    /**
     * Document rows use 0 and 1 and add-new rows use 100 and 101, giving each style its own layout
     * for both row kinds.
     */
    private static final int VIEW_TYPE_GRID_ITEM = 0,
            VIEW_TYPE_LIST_ITEM = 1,
            VIEW_TYPE_ADD_NEW_DOC_GRID_ITEM = 100,
            VIEW_TYPE_ADD_NEW_DOC_LIST_ITEM = 101;

    private boolean allowNewDocument;
    private int viewStyle;
    private OnNewAttachmentRequestedListener onNewAttachmentRequestedListener;

    /**
     * Starts in list style, so the constructor applies the same selection settings as
     * setViewStyleList; selection mode also closes once the last selected item is deselected.
     */
    public DmsDocumentsAdapter() {
        viewStyle = DEFAULT_VIEW_STYLE;
        setHighlightSelections(true);
        setSelectionViewType(SELECTION_VIEW_TYPE_NONE);
        setCloseSelectionModeOnEmptySelection(true);
    }

    public void setOnNewAttachmentRequestedListener(OnNewAttachmentRequestedListener onNewAttachmentRequestedListener) {
        this.onNewAttachmentRequestedListener = onNewAttachmentRequestedListener;
    }

    /**
     * Read by getItemCount and getItemViewType to add the trailing add-new row.
     */
    public void setAllowNewDocument(boolean allowNewDocument) {
        this.allowNewDocument = allowNewDocument;
    }

    /**
     * Returns early when already in grid style, so the selection settings are not reapplied.
     */
    public void setViewStyleGrid() {
        if (viewStyle == VIEW_STYLE_GRID) {
            return;
        }

        viewStyle = VIEW_STYLE_GRID;
        // In grid style, selections are not highlighted and selected rows show a check mark.
        setHighlightSelections(false);
        setSelectionViewType(SELECTION_VIEW_TYPE_CHECK_MARK);
    }

    /**
     * Restores the list-style selection settings set by the constructor.
     */
    public void setViewStyleList() {
        if (viewStyle == VIEW_STYLE_LIST) {
            return;
        }

        viewStyle = VIEW_STYLE_LIST;
        setHighlightSelections(true);
        setSelectionViewType(SELECTION_VIEW_TYPE_NONE);
    }

    @Override
    protected SelectionPredicate<IZDms> createSelectionPredicate() {
        return new SelectionPredicateNonNull<>();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateBaseViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        final View convertView;

        switch (viewType) {
            case VIEW_TYPE_LIST_ITEM:
                convertView = inflater.inflate(R.layout.dms_layout_doc_list_item, parent, false);
                return new DmsDocumentListItemHolder(convertView);

            case VIEW_TYPE_ADD_NEW_DOC_GRID_ITEM:
                convertView = inflater.inflate(R.layout.dms_layout_doc_add_new_grid_item, parent, false);
                return new DmsAddNewItemHolder(convertView);

            case VIEW_TYPE_ADD_NEW_DOC_LIST_ITEM:
                convertView = inflater.inflate(R.layout.dms_layout_doc_add_new_list_item, parent, false);
                return new DmsAddNewItemHolder(convertView);

            // Unknown view types fall back to the grid document layout.
            case VIEW_TYPE_GRID_ITEM:
            default:
                convertView = inflater.inflate(R.layout.dms_layout_doc_grid_item, parent, false);
                return new DmsDocumentGridItemHolder(convertView);
        }
    }

    @Override
    protected void onBindBaseViewHolder(RecyclerView.ViewHolder holder, IZDms dms, int position, int viewType) {
        holder.itemView.getContext();

        switch (viewType) {
            case VIEW_TYPE_GRID_ITEM:
                DmsDocumentGridItemHolder gridItemHolder = (DmsDocumentGridItemHolder)holder;
                // Clearing first drops the image queued for the row's previous document, since
                // holders are recycled between documents.
                gridItemHolder.loaderHelper.clear().addDmsImage(dms).loadImages();
                break;

            case VIEW_TYPE_LIST_ITEM:
                Log.d("Adapter", "Bind document = " + dms.getId() +  " has file = " + dms.hasValidFile());
                DmsDocumentListItemHolder listItemHolder = (DmsDocumentListItemHolder)holder;
                listItemHolder.loaderHelper.clear().addDmsImage(dms).loadImages();
                listItemHolder.titleView.setText(dms.getTitle());
                break;

            // Both add-new variants share one holder type; the listener is read at click time and
            // a missing listener ignores the tap.
            case VIEW_TYPE_ADD_NEW_DOC_GRID_ITEM:
            case VIEW_TYPE_ADD_NEW_DOC_LIST_ITEM:
                DmsAddNewItemHolder addNewItemHolder = (DmsAddNewItemHolder)holder;
                addNewItemHolder.addAttachmentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onNewAttachmentRequestedListener != null) {
                            onNewAttachmentRequestedListener.onNewAttachmentRequested();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the base adapter's last item are the add-new row: with 3 documents and
        // allowNewDocument true, position 3 is add-new and positions 0 to 2 are documents.
        boolean isAddNewItem = allowNewDocument && position > (super.getItemCount() - 1);

        return isAddNewItem ?
                (viewStyle == VIEW_STYLE_GRID ?
                        VIEW_TYPE_ADD_NEW_DOC_GRID_ITEM :
                        VIEW_TYPE_ADD_NEW_DOC_LIST_ITEM) :
                (viewStyle == VIEW_STYLE_GRID ?
                        VIEW_TYPE_GRID_ITEM:
                        VIEW_TYPE_LIST_ITEM);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Adds one row for the add-new item; with 3 documents this returns 4, matching the extra
        // position in getItemViewType.
        return allowNewDocument ? count + 1 : count;
    }

    /**
     * Builds its image loader once per inflated row, bound to the row's image view with the attach
     * icon as the no-image placeholder and delayed loading.
     */
    static class DmsDocumentGridItemHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        DmsImageLoaderHelper loaderHelper;

        DmsDocumentGridItemHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.doc_image_view);

            loaderHelper = DmsImageLoaderHelper.createDefault(itemView.getContext())
                    .withNoImagePlaceholder(ContextCompat.getDrawable(itemView.getContext(), R.drawable.icon_attach))
                    .withDefaultDelayedLoading()
                    .into(imageView);
        }
    }

    /**
     * Same image loader setup as the grid holder, plus the title text view.
     */
    static class DmsDocumentListItemHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        DmsImageLoaderHelper loaderHelper;
        TextView titleView;

        DmsDocumentListItemHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.doc_image_view);
            titleView = itemView.findViewById(R.id.attachment_title);

            loaderHelper = DmsImageLoaderHelper.createDefault(itemView.getContext())
                    .withNoImagePlaceholder(ContextCompat.getDrawable(itemView.getContext(), R.drawable.icon_attach))
                    .withDefaultDelayedLoading()
                    .into(imageView);
        }
    }

    static class DmsAddNewItemHolder extends RecyclerView.ViewHolder {
        View addAttachmentView;

        DmsAddNewItemHolder(View itemView) {
            super(itemView);
            addAttachmentView = itemView.findViewById(R.id.add_attachment_button);
        }
    }

    public interface OnNewAttachmentRequestedListener {
        void onNewAttachmentRequested();
    }
}
