/*
 * Generic list adapter for HR documents, built on FilterableRecyclerAdapter, whose inherited items
 * list it reads by position. Each row is inflated from the generic document layout into a
 * DocumentViewHolder. Binding fills the title and subtitle using the context kept from
 * construction, toggles the unread marker from isRead, hides the new marker, and resets the image
 * to an untagged placeholder. Subclasses call this bind first and then add their own marker and
 * image logic on the same holder fields.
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

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.hrinterfaces.ERM.IHRDocument;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.FilterableRecyclerAdapter;

import java.util.Arrays;

public class HRDocumentsRecyclerAdapter<T extends IHRDocument & IDiffUtilsTarget<T>> extends FilterableRecyclerAdapter<T, HRDocumentsRecyclerAdapter<T>.DocumentViewHolder>
{
  private static final String[] KNOWN_MIME_TYPES = { "application/pdf", "text/plain", "text/html" };

  /**
   * Used to inflate rows, resolve titles and load the placeholder drawable; the inner holder
   * reaches it through the enclosing adapter.
   */
  private Context context;
  
  public HRDocumentsRecyclerAdapter( Context context )
  {
    super();
    this.context = context;
  }

  @Override
  public HRDocumentsRecyclerAdapter< T>.DocumentViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType )
  {
    View itemView = LayoutInflater.from(context).inflate(R.layout.layout_document_item, parent, false );
    return new DocumentViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull DocumentViewHolder holder, int position )
  {
    super.onBindViewHolder(holder, position);

    IHRDocument document = items.get(position);
    holder.title.setText( document.getTitle( context ) );
    holder.subtitle.setText( document.getSubTitle( context ) );
    holder.newMarker.setVisibility( View.GONE );
    // Read documents get INVISIBLE rather than GONE, so the marker keeps its space and rows stay
    // aligned either way.
    if ( document.isRead() )
      holder.unreadMarker.setVisibility( View.INVISIBLE );
    else
      holder.unreadMarker.setVisibility( View.VISIBLE );

    // The tag is cleared and the placeholder shown on every bind, so a recycled row never shows
    // the last item's image; subclasses that load an image set a fresh tag afterwards.
    holder.resetImageTag();
    holder.loadEmptyImage();
  }

  private static boolean isKnownMimeType( String mimeType )
  {
    return Arrays.asList(KNOWN_MIME_TYPES).contains(mimeType);
  }

  /**
   * Not static, so loadEmptyImage can use the adapter's context. image is null when the layout
   * lacks document_image, and each image helper checks for that.
   */
  class DocumentViewHolder extends RecyclerView.ViewHolder
  {
    ImageView image;
    TextView title;
    TextView subtitle;
    View unreadMarker;
    View newMarker;

    DocumentViewHolder(View itemView)
    {
      super(itemView);
      
      image = itemView.findViewById(R.id.document_image);
      // Clears the tag right after the lookup, so a new holder starts untagged.
      resetImageTag();
      title = itemView.findViewById(R.id.document_title);
      subtitle = itemView.findViewById(R.id.document_subtitle);
      unreadMarker = itemView.findViewById(R.id.unread_marker);
      newMarker = itemView.findViewById(R.id.new_document_marker);
    }
    void resetImageTag()
    {
      if ( image != null )
        image.setTag( null );
    }
    void setImageTag( String sTag )
    {
      if ( image != null )
        image.setTag( sTag );
    }

    void loadEmptyImage()
    {
      if ( image != null )
        image.setImageDrawable(context.getDrawable(R.drawable.no_image_place_holder));
    }
  }
}
