/*
 * Shows company communications in the document list, reusing the base document binding and adding
 * a thumbnail and a "new" marker. Each bind first lets the base class set the title, subtitle and
 * unread marker and clear the image. It then decides the new marker from the linked notification's
 * status, tags the image view with the item's loader id and hands the view to the shared
 * communications image loader. invalidateDownloadQueue clears that loader's pending queue.
 */
package com.renvalor.hruilib.ERM.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.notifications.ISystemNotification;
import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hruilib.ERM.images.HRCommunicationsImgLoader;
import com.renvalor.hruilib.R;

public class HRCommunicationsRecyclerAdapter extends HRDocumentsRecyclerAdapter<HRUserCompanyCommunication>
{
  public HRCommunicationsRecyclerAdapter( Context context )
  {
    super(context);
  }


  public void invalidateDownloadQueue()
  {
    // invalidate current queue
    HRCommunicationsImgLoader.get().invalidateQueue();
  }

  @Override
  public @NonNull HRDocumentsRecyclerAdapter<HRUserCompanyCommunication>.DocumentViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType )
  {
    // Inflated with the parent's context. The base holder's bind uses title, subtitle and the
    // markers without null checks, so this layout must contain those ids; only the image may be
    // absent.
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_document_company_communication_item, parent, false );

    return new DocumentViewHolder(itemView);
  }


  @Override
  public void onBindViewHolder( @NonNull DocumentViewHolder holder, int position )
  {
    // Must run first: the base bind clears the image tag and shows the placeholder, and the load
    // below then replaces the placeholder.
    super.onBindViewHolder(holder, position);
    
    HRUserCompanyCommunication communication = getItemAt(position);
    
    // Hidden up front so a recycled row never keeps a previous item's marker.
    holder.newMarker.setVisibility( View.GONE );
    if ( !communication.isRead()
        && communication.hasPublishedNotificationLink() )
    {
      
      errorInfo eError = new errorInfo();
      ISystemNotification icnNotificatoin = communication.getPublishedNotificationLink().getNotification(eError);
      if ( icnNotificatoin != null )
      {
        int iNotificationStatus = icnNotificatoin.getStatus();
        // only these notification states mark the item as new
        switch ( iNotificationStatus )
        {
          case ISystemNotification.NOTIFICATION_STATUS_USER_DISMISSED:
          case ISystemNotification.NOTIFICATION_STATUS_RECEIVED:
          case ISystemNotification.NOTIFICATION_STATUS_CLICKED:
            holder.newMarker.setVisibility( View.VISIBLE);
            break;

          default:
            holder.newMarker.setVisibility( View.GONE );
            break;
        }
      }
    }

    Log.d("downloadImg","Recycler: BEFORE");
    if ( holder.image != null )
    {
      Log.d("downloadImg","Recycler: GO");
      // The same string, the loader item's unique id, is set as the view tag and passed to load,
      // so the view and the request carry one key.
      String sItemTag = String.valueOf(communication.getImgPathImgLoaderItem().getUniqueId());
      holder.setImageTag(sItemTag);
      HRCommunicationsImgLoader.get().load(communication.getImgPathImgLoaderItem(), holder.image, sItemTag);
    }
  }
}
