/*
 * Personal-document list adapter that keeps the base document binding and adds only the "new"
 * marker. After the base bind, an unread document with a published notification link shows the
 * marker when its notification's status is user-dismissed, received or clicked. No image is loaded
 * here, so rows keep the placeholder set by the base bind.
 */
package com.renvalor.hruilib.ERM.adapters;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.notifications.ISystemNotification;
import com.renvalor.hrobjects.ERM.HRUserPersonalDocument;

public class HRPersonalDocumentsRecyclerAdapter extends HRDocumentsRecyclerAdapter<HRUserPersonalDocument>
{

  public HRPersonalDocumentsRecyclerAdapter( Context context )
  {
    super(context);
  }


  @Override
  public void onBindViewHolder(@NonNull DocumentViewHolder holder, int position )
  {
    super.onBindViewHolder(holder, position);

    HRUserPersonalDocument document = getItemAt(position);

    holder.newMarker.setVisibility( View.GONE );
    if ( !document.isRead()
        && document.hasPublishedNotificationLink() )
    {

      errorInfo eError = new errorInfo();
      // A fresh errorInfo is passed in and not read afterwards; a null notification leaves the
      // marker hidden.
      ISystemNotification icnNotificatoin = document.getPublishedNotificationLink().getNotification(eError);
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
  }
}
