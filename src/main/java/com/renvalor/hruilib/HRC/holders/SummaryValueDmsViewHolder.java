/*
 * Shows one document attachment as a title above an image. setAttachment reads the document from
 * the profile value, then either fills and shows both views or clears and hides them.
 */
package com.renvalor.hruilib.HRC.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvalor.hrinterfaces.userprofile.IHRUserProfileValue;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.images.DmsImageLoaderHelper;
import com.renvalor.zinterfaces.dms.IZDms;

public class SummaryValueDmsViewHolder extends SummaryValueViewHolder<ImageView> {
  private final Context context;
  private final TextView attachmentTitle;

  public SummaryValueDmsViewHolder(View itemView) {
    super(itemView);
    context = itemView.getContext();
    attachmentTitle = itemView.findViewById(R.id.attachment_title);
    valueView = itemView.findViewById(R.id.attachment_view);
  }

  public void setAttachment(IHRUserProfileValue<IZDms> userProfileValue) {
    IZDms zDms = userProfileValue.getValue();
    // With a null attachment the title and image are cleared and hidden, so a recycled row shows
    // nothing from its previous bind.
    if (zDms != null) {
      attachmentTitle.setVisibility(View.VISIBLE);
      attachmentTitle.setText(zDms.getTitle());
      valueView.setVisibility(View.VISIBLE);
      // A new loader is built on every bind, and clear() is called before the document is added.
      // It shows no downloading placeholder, uses the empty-image drawable as the base layer and
      // the attach icon when there is no image, and draws into valueView.
      DmsImageLoaderHelper.createDefault(context).clear().addDmsImage(zDms)
        .displayDownloadingPlaceholder(false).withNoImageBaseLayer(ContextCompat.getDrawable(context, R.drawable.empty_no_image_place_holder))
        .withNoImagePlaceholder(ContextCompat.getDrawable(context, R.drawable.icon_attach))
        .into(valueView)
        .loadImages();
    } else {
      attachmentTitle.setText(null);
      attachmentTitle.setVisibility(View.GONE);
      valueView.setImageDrawable(null);
      valueView.setVisibility(View.GONE);
    }
  }
}
