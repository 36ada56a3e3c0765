/*
 * Lists personal documents in the workspace layout, built on ClickableListRecyclerAdapter. After
 * the base bind, each bind fills the date in medium format, the title resolved with the stored
 * context, and the unread marker. These rows carry no image and no new marker, unlike the document
 * list adapters.
 */
package com.renvalor.hruilib.ERM.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.ERM.HRUserPersonalDocument;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class WorkspaceDocumentsAdapter extends ClickableListRecyclerAdapter<HRUserPersonalDocument, WorkspaceDocumentsAdapter.WorkspaceDocumentViewHolder>
{

  private Context context;

  public WorkspaceDocumentsAdapter( Context context )
  {
    super();
    this.context = context;
  }

  @NonNull
  @Override
  public WorkspaceDocumentViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType )
  {
    View itemView = LayoutInflater.from(context).inflate(R.layout.erm_layout_workspace_document_list_item, parent, false );
    return new WorkspaceDocumentViewHolder(itemView);
  }

  @Override
  protected void onBindViewHolder( @NonNull WorkspaceDocumentViewHolder holder, HRUserPersonalDocument document )
  {
    super.onBindViewHolder(holder, document);

    holder.documentDate.setText( document.getItemDate().getDate().toMediumString() );
    holder.documentTitle.setText( document.getTitle( context ) );
    // INVISIBLE rather than GONE keeps the marker's space for read documents, so rows stay
    // aligned.
    holder.documentUnreadMarker.setVisibility( document.isRead() ? View.INVISIBLE : View.VISIBLE );
  }

  class WorkspaceDocumentViewHolder extends RecyclerView.ViewHolder
  {

    TextView documentDate;
    TextView documentTitle;
    View documentUnreadMarker;

    /**
     * Views are looked up once per holder and used in the bind without null checks, so the layout
     * must contain all three ids.
     */
    WorkspaceDocumentViewHolder( View itemView )
    {
      super(itemView);

      documentDate = itemView.findViewById(R.id.document_date);
      documentTitle = itemView.findViewById(R.id.document_title);
      documentUnreadMarker = itemView.findViewById(R.id.document_unread_marker);
    }
  }
}
