/*
 * Renders the inherited shownValues rows through a private RowsAdapter. Each row has an optional
 * image, a title and a subtitle taken from three configured field names, and an optional remove
 * button. getFieldText formats each value by the type of the inherited definition with the same
 * name. A tap on a row passes it to the OnItemsActionsListener, if one is set. The remove button
 * drops the row from both the values and shownValues lists before the listener hears of it.
 * setItemsRemovable redraws the rows at once, while the field setters take effect at the next
 * bind.
 */
package com.renvalor.dynamicforms.questions.multiselection;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.dynamicforms.ValuesConverters;
import com.renvalor.dynamicforms.listelements.DynamicItemValueDefinition;
import com.renvalor.dynamicforms.listelements.DynamicRowValues;


/**
 * A list of rows each shown as an image (the bytes of the image field), a title and a subtitle; a
 * tap reports the row as picked and, when items are removable, a remove button drops it.
 */
public class ImageTextMultiSelectionRecyclerView extends RowsRecyclerView {

    /**
     * onItemRemoved is called only after the row has left both lists.
     */
    public interface OnItemsActionsListener {
        void onItemSelected(DynamicRowValues values);

        void onItemRemoved(DynamicRowValues values);
    }

    private String imageField, titleField, subtitleField;
    private boolean itemsRemovable;
    private DividerItemDecoration decoration;
    private OnItemsActionsListener onItemsActionsListener;
    /**
     * Created with the view and attached in the two-argument constructor, which both constructors
     * reach.
     */
    private final RowsAdapter adapter = new RowsAdapter();

    public ImageTextMultiSelectionRecyclerView(Context context) {
        this(context, null);
    }

    public ImageTextMultiSelectionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public void setItemImageField(String imageField) {
        this.imageField = imageField;
    }

    public void setItemTitleField(String titleField) {
        this.titleField = titleField;
    }

    public void setItemSubtitleField(String subtitleField) {
        this.subtitleField = subtitleField;
    }

    public void setItemsRemovable(boolean itemsRemovable) {
        this.itemsRemovable = itemsRemovable;
        // Rebinds every row so the remove buttons show or hide at once.
        adapter.notifyDataSetChanged();
    }

    public void setDrawDecorations(boolean drawDecorations) {
        // Keeps at most one divider: repeated true calls add nothing, and false removes the one
        // added, so true, true, false leaves none.
        if (drawDecorations && decoration == null) {
            decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            addItemDecoration(decoration);
        } else if (!drawDecorations && decoration != null) {
            removeItemDecoration(decoration);
            decoration = null;
        }
    }

    public void setOnItemsActionsListener(OnItemsActionsListener listener) {
        this.onItemsActionsListener = listener;
    }

    /**
     * Empty text when no field is set. Otherwise the value is formatted with the type of the
     * definition named like the field, or with type 0 when no definition has that name.
     */
    private String getFieldText(DynamicRowValues row, String field) {
        if (field == null)
            return "";
        DynamicItemValueDefinition definition = DynamicItemValueDefinition.findDefinitionByName(definitions, field);
        return ValuesConverters.getValueAsString(row.get(field), definition != null ? definition.getType() : 0);
    }

    private class RowsAdapter extends RecyclerView.Adapter<RowHolder> {

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView image = new ImageView(context);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            TextView subtitle = new TextView(context);
            texts.addView(title);
            texts.addView(subtitle);
            ImageButton remove = new ImageButton(context);
            remove.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            row.addView(image);
            // Width 0 with weight 1 lets the texts fill the space between the image and the remove
            // button.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(remove);
            return new RowHolder(row, image, title, subtitle, remove);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            final DynamicRowValues row = shownValues.get(position);
            // Only a byte[] value is decoded; any other value, or no image field, hides the image.
            // Visibility is set on every bind because holders are reused for other rows.
            Object image = imageField != null ? row.get(imageField) : null;
            if (image instanceof byte[]) {
                byte[] bytes = (byte[]) image;
                // decodeByteArray returns null for unreadable bytes, which leaves the image view
                // empty but visible.
                holder.image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                holder.image.setVisibility(View.VISIBLE);
            } else {
                holder.image.setVisibility(View.GONE);
            }
            holder.title.setText(getFieldText(row, titleField));
            holder.subtitle.setText(getFieldText(row, subtitleField));
            holder.remove.setVisibility(itemsRemovable ? View.VISIBLE : View.GONE);
            // Listeners are set on every bind so they capture this row, not the row the reused
            // holder showed before.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemsActionsListener != null)
                        onItemsActionsListener.onItemSelected(row);
                }
            });
            holder.remove.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal matches rows by equals. Both lists change before the redraw so the
                    // count and the bound rows agree.
                    values.remove(row);
                    shownValues.remove(row);
                    notifyDataSetChanged();
                    if (onItemsActionsListener != null)
                        onItemsActionsListener.onItemRemoved(row);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shown rows, not all values.
            return shownValues.size();
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title, subtitle;
        final ImageButton remove;

        RowHolder(View itemView, ImageView image, TextView title, TextView subtitle, ImageButton remove) {
            super(itemView);
            this.image = image;
            this.title = title;
            this.subtitle = subtitle;
            this.remove = remove;
        }
    }
}
