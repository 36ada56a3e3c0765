/*
 * Lists company communications in the compact workspace layout, built on
 * ClickableListRecyclerAdapter, which hands the item itself to the bind. Each bind clears the
 * image tag and shows the placeholder, then fills the date, title and unread marker. It then tags
 * the image view with the item's loader id and asks the shared communications image loader to fill
 * it. invalidateDownloadQueue clears that loader's pending queue.
 */
package com.renvalor.hruilib.ERM.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hruilib.ERM.images.HRCommunicationsImgLoader;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class WorkspaceCommunicationsAdapter extends ClickableListRecyclerAdapter<HRUserCompanyCommunication, WorkspaceCommunicationsAdapter.WorkspaceCommunicationViewHolder>
{
  private Context context;

  public WorkspaceCommunicationsAdapter( Context context )
  {
    super();
    this.context = context;
  }

  public void invalidateDownloadQueue()
  {
    // invalidate current queue
    HRCommunicationsImgLoader.get().invalidateQueue();
  }


  @NonNull
  @Override
  public WorkspaceCommunicationViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType )
  {
    View itemView = LayoutInflater.from(context).inflate(R.layout.erm_layout_workspace_communication_list_item, parent, false );
    return new WorkspaceCommunicationViewHolder(itemView);
  }

  @Override
  protected void onBindViewHolder( @NonNull WorkspaceCommunicationViewHolder holder, HRUserCompanyCommunication communication )
  {
    super.onBindViewHolder(holder, communication);
    // Reset comes before the load, so a recycled row shows the placeholder rather than the last
    // item's image until the new load fills it.
    holder.resetImageTag();
    holder.loadEmptyImage();
    holder.communicationDate.setText( communication.getItemDate().getDate().toMediumString() );
    holder.communicationTitle.setText( communication.getTitle( context ) );
    // INVISIBLE rather than GONE keeps the marker's space for read items, so rows stay aligned.
    holder.communicationUnreadMarker.setVisibility( communication.isRead() ? View.INVISIBLE : View.VISIBLE );
    if ( holder.communicationImage != null )
    {
      // The same string, the loader item's unique id, is set as the view tag and given to load, so
      // the view and the request carry one key.
      String sItemTag = String.valueOf(communication.getImgPathImgLoaderItem().getUniqueId());
      holder.setImageTag(sItemTag);
      HRCommunicationsImgLoader.get().load(communication.getImgPathImgLoaderItem(), holder.communicationImage, sItemTag);
    }
  }

  /**
   * Inner, not static, so loadEmptyImage can reach the adapter's context. Only the image view is
   * null-checked, so the layout must supply the date, title and unread marker ids.
   */
  class WorkspaceCommunicationViewHolder extends RecyclerView.ViewHolder
  {
    ImageView communicationImage;
    TextView communicationDate;
    TextView communicationTitle;
    View communicationUnreadMarker;

    WorkspaceCommunicationViewHolder( View itemView )
    {
      super(itemView);

      communicationImage = itemView.findViewById(R.id.communication_image);
      communicationDate = itemView.findViewById(R.id.communication_date);
      communicationTitle = itemView.findViewById(R.id.communication_title);
      communicationUnreadMarker = itemView.findViewById(R.id.communication_unread_marker);
    }
    void resetImageTag()
    {
      if ( communicationImage != null )
        communicationImage.setTag( null );
    }
    void setImageTag( String sTag )
    {
      if ( communicationImage != null )
        communicationImage.setTag( sTag );
    }

    void loadEmptyImage()
    {
      if ( communicationImage != null )
        communicationImage.setImageDrawable(context.getDrawable(R.drawable.no_image_place_holder));
    }
  }
}
