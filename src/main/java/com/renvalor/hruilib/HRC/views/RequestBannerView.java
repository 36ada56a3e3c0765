/*
 * Shows a communication request's info as a banner. setRequest stores the request and rebinds; a
 * null request hides the whole banner. Otherwise the background is tinted with the request's
 * logical status color, and the title, subtitle and notes each show only when the request info
 * reports having that field.
 */
package com.renvalor.hruilib.HRC.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvalor.hrinterfaces.HRC.IHRCommunicationRequestBO;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationRequestInfoUI;
import com.renvalor.hruilib.R;

public class RequestBannerView extends ConstraintLayout {
  private final TextView title;
  private final TextView subtitle;
  private final TextView notes;
  private IHRCommunicationRequestBO request;

  public RequestBannerView(Context context) {
    this(context, null);
  }

  public RequestBannerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RequestBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflating into this makes the layout's views children of the banner, which is why the
    // findViewById calls below find them.
    inflate(context, R.layout.hrc_request_banner, this);
    title = (TextView) findViewById(R.id.banner_title);
    subtitle = (TextView) findViewById(R.id.banner_subtitle);
    notes = (TextView) findViewById(R.id.banner_notes);
  }

  public void setRequest(IHRCommunicationRequestBO request) {
    this.request = request;
    bindView();
  }

  private void bindView() {
    if (request != null) {
      setVisibility(View.VISIBLE);
      IHRCommunicationRequestInfoUI requestInfoUI = request.getRequestInfo();
      // mutate() gives this view its own drawable state, so the tint does not spread to other
      // views sharing the background resource. A background that is not a GradientDrawable is left
      // untinted.
      if (getBackground() instanceof GradientDrawable) {
        getBackground().mutate().setTint(requestInfoUI.getLogicalStatus().getColor(getContext()));
      }
      // Text is set whether or not the field is shown, so a hidden field still holds whatever the
      // request info returned.
      title.setVisibility(requestInfoUI.hasRequestInfoTitle() ? View.VISIBLE : View.GONE);
      title.setText(requestInfoUI.getRequestInfoTitle(getContext()));
      subtitle.setVisibility(requestInfoUI.hasRequestInfoSubtitle() ? View.VISIBLE : View.GONE);
      subtitle.setText(requestInfoUI.getRequestInfoSubtitle(getContext()));
      notes.setVisibility(requestInfoUI.hasRequestInfoNotes() ? View.VISIBLE : View.GONE);
      notes.setText(requestInfoUI.getRequestInfoNotes(getContext()));
    } else {
      setVisibility(View.GONE);
    }
  }
}
