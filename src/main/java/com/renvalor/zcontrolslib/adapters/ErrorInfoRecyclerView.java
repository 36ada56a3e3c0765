/*
 * Shows the errors, warnings and information entries of an errorInfo as one vertical list of three
 * consecutive groups: errors first, then warnings, then information. An inner adapter serves the
 * items, and a SectionedRecyclerAdapter wrapping it receives a section title for each visible,
 * non-empty group. The group sizes are cached in three counts. setInfo and each setShow method
 * recompute the counts, rebuild the sections and then notify the inner adapter, in that order,
 * because both binding and section positions read the counts. setInfo must run before any setShow
 * call, since calcCount reads info.
 */
package com.renvalor.zcontrolslib.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.zcontrolslib.R;

import java.util.ArrayList;
import java.util.List;

public class ErrorInfoRecyclerView extends RecyclerView {

    private errorInfo info;
    private SectionedRecyclerAdapter sectionedRecyclerAdapter;
    private Context context;
    private ErrorInfoRecyclerAdapter adapter;
    private OnItemClickListener onItemClickListener;

    /**
     * Cached sizes of the visible groups; a hidden group holds 0, and all three stay 0 until
     * setInfo runs.
     */
    private int errorsCount;
    private int warningsCount;
    private int infoCount;

    private boolean showInfo = true;
    private boolean showWarnings = true;
    private boolean showErrors = true;

    public interface OnItemClickListener {
        void onErrorItemClicked(errorItem item);
    }

    public ErrorInfoRecyclerView(Context context) {
        super(context);

        init(context, null);
    }

    public ErrorInfoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public ErrorInfoRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

    public void setInfo(errorInfo info){
        this.info = info;

        calcCount();

        resetSections();

        adapter.notifyDataSetChanged();
    }

    public void setShowInfo(boolean show){
        this.showInfo = show;

        calcCount();

        resetSections();

        adapter.notifyDataSetChanged();
    }

    public void setShowWarnings(boolean show){
        this.showWarnings = show;

        calcCount();

        resetSections();

        adapter.notifyDataSetChanged();
    }

    public void setShowErrors(boolean show){
        this.showErrors = show;

        calcCount();

        resetSections();

        adapter.notifyDataSetChanged();
    }

    /**
     * A hidden group counts as zero, so its items and its header are both left out.
     */
    private void calcCount(){
        errorsCount = showErrors ? info.errorsCount() : 0;
        warningsCount = showWarnings ? info.warningsCount() : 0;
        infoCount = showInfo ? info.informationCount() : 0;
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Vertical and not reversed, so the groups run from top to bottom in the order errors,
        // warnings, information.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        setLayoutManager(layoutManager);

        adapter = new ErrorInfoRecyclerAdapter();
        sectionedRecyclerAdapter = new SectionedRecyclerAdapter(context, R.layout.error_list_section, R.id.error_list_title, adapter);

        setAdapter(sectionedRecyclerAdapter);

        // Runs before any info is set, when all counts are 0, so the list starts with no sections
        // and no items.
        resetSections();
    }

    private void resetSections(){
        // Section headers for the visible groups
        List<SectionedRecyclerAdapter.Section> sections = new ArrayList<>();

        // Each section gets the position where its group begins in the inner adapter, which is the
        // sum of the visible groups before it. For example, 2 errors, 3 warnings and 4 information
        // entries give starts 0, 2 and 5. Hiding warnings makes their count 0, so information then
        // starts at 2.
        if(this.errorsCount>0 && showErrors){
            sections.add(new SectionedRecyclerAdapter.Section(0, context.getString(R.string.error_info_errors)));
        }

        if(this.warningsCount>0 && showWarnings){
            sections.add(new SectionedRecyclerAdapter.Section(this.errorsCount, context.getString(R.string.error_info_warnings)));
        }

        if(this.infoCount>0 && showInfo){
            sections.add(new SectionedRecyclerAdapter.Section(this.errorsCount+this.warningsCount, context.getString(R.string.error_info_informations)));
        }

        // An array of exactly the list's size lets toArray fill it in place and return a Section[]
        // rather than an Object[].
        SectionedRecyclerAdapter.Section[] dummy = new SectionedRecyclerAdapter.Section[sections.size()];

        sectionedRecyclerAdapter.setSections(sections.toArray(dummy));
    }

    private class ErrorInfoRecyclerAdapter extends RecyclerView.Adapter<ErrorInfoRecyclerAdapter.ErrorItemViewHolder> {

        class ErrorItemViewHolder extends RecyclerView.ViewHolder {
            TextView errorItemTextView;
            TextView errorItemDate;

            ErrorItemViewHolder(View view){
                super(view);

                errorItemTextView = (TextView)view.findViewById(R.id.error_item_text);
                errorItemDate = (TextView)view.findViewById(R.id.error_item_date);
            }
        }

        private static final int ITEM_VIEW_TYPE_UNKNOWN = -1;
        private static final int ITEM_VIEW_TYPE_ERROR = 0;
        private static final int ITEM_VIEW_TYPE_WARNING = 1;
        private static final int ITEM_VIEW_TYPE_INFO = 2;

        @Override
        public ErrorItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ErrorInfoRecyclerView.this.getContext()).inflate(R.layout.layout_error_item, parent, false);

            ImageView iconErrorInfo = (ImageView)view.findViewById(R.id.error_item_icon);

            // Errors and warnings share one icon; any other view type, including the unknown one,
            // keeps whatever icon the layout sets.
            switch(viewType){
                case ITEM_VIEW_TYPE_ERROR:
                case ITEM_VIEW_TYPE_WARNING:
                    iconErrorInfo.setImageResource(R.drawable.icon_error_2);
                    break;

                case ITEM_VIEW_TYPE_INFO:
                    iconErrorInfo.setImageResource(R.drawable.icon_info_2);
                    break;
            }

            return new ErrorItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ErrorItemViewHolder holder, int position) {
            errorItem currentItem = null;
            // Maps the flat position into the right group list by subtracting the sizes of the
            // earlier groups; with 2 errors and 3 warnings, position 4 is warnings index 2. A
            // position past all three groups leaves the item null and the row unbound.
            if(position<errorsCount){
                currentItem = info.getErrorsList().get(position);
            }
            else if(position<errorsCount+warningsCount){
                currentItem = info.getWarningsList().get(position-errorsCount);
            }
            else if(position<errorsCount+warningsCount+infoCount){
                currentItem = info.getInformationsList().get(position-errorsCount-warningsCount);
            }

            if(currentItem!=null) {
                holder.errorItemTextView.setText(currentItem.toString(context));

                // The date view is hidden explicitly in the else branch because a reused holder
                // may still show the date of an earlier item.
                if(currentItem.getTag() instanceof IHRDate){
                    holder.errorItemDate.setText(((IHRDate)currentItem.getTag()).toShortString());
                    holder.errorItemDate.setVisibility(View.VISIBLE);
                }
                else{
                    holder.errorItemDate.setVisibility(View.GONE);
                }

                final errorItem finalCurrentItem = currentItem;
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read at click time, so a listener set after binding
                        // still gets the click.
                        if(onItemClickListener!=null){
                            onItemClickListener.onErrorItemClicked(finalCurrentItem);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Uses the same position ranges as onBindViewHolder, so a row's icon always matches
            // the group its item is taken from.
            int result = ITEM_VIEW_TYPE_UNKNOWN;

            if(position<errorsCount){
                result = ITEM_VIEW_TYPE_ERROR;
            }
            else if(position<errorsCount+warningsCount){
                result = ITEM_VIEW_TYPE_WARNING;
            }
            else if(position<errorsCount+warningsCount+infoCount){
                result = ITEM_VIEW_TYPE_INFO;
            }

            return result;
        }

        @Override
        public int getItemCount() {
            return errorsCount+warningsCount+infoCount;
        }
    }
}
