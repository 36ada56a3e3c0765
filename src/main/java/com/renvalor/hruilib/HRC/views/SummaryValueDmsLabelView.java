/*
 * Shows a document's title as underlined, clickable text and follows the document until it is
 * downloaded. setAttachment stores the document and binds it; an unavailable document not already
 * queued for the logged user is marked for download. While the view is attached to a window, a
 * local receiver listens for broadcasts carrying downloaded document ids. When one lists this
 * document and the document loads, the view rebinds, tells its listener and unregisters the
 * receiver. Tapping the title opens the file or shows a toast saying why it can't.
 */
package com.renvalor.hruilib.HRC.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.application.DocumentViewer;
import com.renvalor.zcontrolslib.utlis.ZMarkdown;
import com.renvalor.zinterfaces.dms.IZDms;

public class SummaryValueDmsLabelView extends ConstraintLayout {
  private final TextView dmsTitle;
  /**
   * Registered on attach and unregistered on detach. It also unregisters itself after its first
   * successful match, so it listens again only after the view is re-attached.
   */
  private final BroadcastReceiver loaderHelper;
  private IZDms dms;
  private OnAttachmentChangeListener onAttachmentChangeListener;

  public interface OnAttachmentChangeListener {
    void attachmentChange(IZDms zDms);
  }

  public SummaryValueDmsLabelView(Context context) {
    this(context, null);
  }

  public SummaryValueDmsLabelView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SummaryValueDmsLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.user_profile_summary_value_dms_label_view, this);
    dmsTitle = findViewById(R.id.dms_title);

    loaderHelper = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // For example, ids [4, 9] with a document whose id is 9 skip 4 and handle 9.
        int[] downloadedDocumentsIds = intent.getIntArrayExtra("downloadedDocumentsIds");
        if (downloadedDocumentsIds != null && downloadedDocumentsIds.length > 0) {
          for (int docId : downloadedDocumentsIds) {
            // dms is null until setAttachment has been given a document, so such broadcasts are
            // ignored.
            if (dms != null && dms.getId() == docId) {
              errorInfo errorInfo = new errorInfo();
              // The view rebinds and unregisters only when get returns true. On false the loop
              // goes on and the receiver stays registered for a later broadcast.
              if (dms.get(errorInfo)) {
                bindView();
                if (onAttachmentChangeListener != null) {
                  onAttachmentChangeListener.attachmentChange(dms);
                }
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                // The receiver is already removed here, so any later ids are not checked.
                break;
              }
            }
          }
        }
      }
    };
  }

  public void setOnAttachmentChangeListener(OnAttachmentChangeListener onAttachmentChangeListener) {
    this.onAttachmentChangeListener = onAttachmentChangeListener;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    LocalBroadcastManager.getInstance(getContext()).registerReceiver(loaderHelper,
      new IntentFilter("com.renvalor.dmslib.END_DEQUEUE_DMS"));
  }

  @Override
  protected void onDetachedFromWindow() {
    // Unregistering on detach keeps a removed or recycled view from reacting to broadcasts and
    // ties the receiver to the window lifetime.
    LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loaderHelper);
    super.onDetachedFromWindow();
  }

  public void setAttachment(IZDms zDms) {
    dms = zDms;
    bindView();
  }

  private void bindView() {
    if (dms != null) {
      // A download is requested only if the file is unavailable and not yet queued for the current
      // user name, so rebinding a queued document does not request it again.
      if (!dms.checkDocumentAvailable()) {
        if (!dms.isInQueue(HRAppBasket.get().getLoggedUser().getUserName())) {
          dms.markToDownload(getContext(), false);
        }
      }

      ZMarkdown.Builder.create(getContext(), dms.getTitle()).underline().parse(dmsTitle);
      // The handler reads the dms field when tapped, so it follows later setAttachment calls. A
      // valid file opens in DocumentViewer, with a toast if the format is not supported. Without a
      // valid file, the toast says not yet downloaded if the document is queued and not available
      // if it is not.
      dmsTitle.setOnClickListener(v -> {
        if (dms.hasValidFile()) {
          if (!DocumentViewer.viewDocument(getContext(), dms)) {
            Toast.makeText(getContext(), R.string.file_format_is_not_supported, Toast.LENGTH_SHORT).show();
          }
        } else {
          if (dms.isInQueue(HRAppBasket.get().getLoggedUser().getUserName())) {
            Toast.makeText(getContext(), R.string.dms_document_not_yet_downloaded, Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(getContext(), R.string.dms_document_not_available, Toast.LENGTH_SHORT).show();
          }
        }
      });
    } else {
      // Clearing the click listener along with the text leaves a null document with nothing to
      // tap.
      dmsTitle.setText(null);
      dmsTitle.setOnClickListener(null);
    }
  }
}
