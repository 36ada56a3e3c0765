/*
 * Header rows are interleaved with the wrapped adapter's rows in one list. setSections places each
 * header at a fixed row. Every other row is translated back to the wrapped adapter by subtracting
 * the headers at or above it. Any change the wrapped adapter reports is passed on as a full
 * refresh.
 */
package com.renvalor.zcontrolslib.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Wraps an adapter and puts section headers between its items: each {@link Section} names the
 * position, in the wrapped adapter, of the first item under it. Headers are inflated from the
 * given layout with their title in the given text view.
 */
public class SectionedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SECTION_TYPE = Integer.MIN_VALUE;

    private final Context context;
    private final int sectionResourceId;
    private final int textResourceId;
    private final RecyclerView.Adapter baseAdapter;
    /** sections by their position in this adapter */
    private final SparseArray<Section> sections = new SparseArray<>();

    public static class Section {
        int firstPosition;
        /**
         * Written by setSections, not by the constructor; until then it stays 0.
         */
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }

        public CharSequence getTitle() {
            return title;
        }
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        SectionViewHolder(View view, int textResourceId) {
            super(view);
            title = view.findViewById(textResourceId);
        }
    }

    public SectionedRecyclerAdapter(Context context, int sectionResourceId, int textResourceId, RecyclerView.Adapter baseAdapter) {
        this.context = context;
        this.sectionResourceId = sectionResourceId;
        this.textResourceId = textResourceId;
        this.baseAdapter = baseAdapter;
        // Ranges from the wrapped adapter are not translated into rows of this list, so even a
        // one-item change is reported as a full refresh.
        baseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces the sections; they are sorted by their first position.
     */
    public void setSections(Section[] newSections) {
        sections.clear();
        // Only the array is cloned; the Section objects themselves get their sectionedPosition
        // written here.
        Section[] sorted = newSections.clone();
        Arrays.sort(sorted, new Comparator<Section>() {
            @Override
            public int compare(Section a, Section b) {
                return Integer.compare(a.firstPosition, b.firstPosition);
            }
        });
        // Each header pushes every later row down by one, so a section's row is its first position
        // plus the number of sections before it. For example, first positions 0 and 3 give header
        // rows 0 and 4, and wrapped items 0 to 2 land on rows 1 to 3. Arrays.sort on objects is
        // stable, so sections with equal first positions keep their given order and get
        // consecutive rows.
        int offset = 0;
        for (Section section : sorted) {
            section.sectionedPosition = section.firstPosition + offset;
            sections.append(section.sectionedPosition, section);
            offset++;
        }
        notifyDataSetChanged();
    }

    public boolean isSectionHeaderPosition(int position) {
        return sections.get(position) != null;
    }

    /**
     * @return the position in the wrapped adapter of the item at the position, or NO_POSITION for a header
     */
    public int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return RecyclerView.NO_POSITION;
        }
        // Subtracts one for each header at or above the row; sections is ordered by key, so the
        // loop stops at the first header below. With headers at rows 0 and 4, row 5 passes both
        // and maps to item 3.
        int offset = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            offset--;
        }
        return sectionedPosition + offset;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = LayoutInflater.from(context).inflate(sectionResourceId, parent, false);
            return new SectionViewHolder(view, textResourceId);
        }
        // Undoes the +1 shift that getItemViewType adds before the type reaches the wrapped
        // adapter.
        return baseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows always get a SectionViewHolder, because their view type is SECTION_TYPE and
        // onCreateViewHolder builds only that holder for it.
        if (isSectionHeaderPosition(position)) {
            ((SectionViewHolder) holder).title.setText(sections.get(position).title);
        } else {
            baseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // base view types are shifted by one so that none equals the section type
        return isSectionHeaderPosition(position) ? SECTION_TYPE
                : baseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    @Override
    public long getItemId(int position) {
        // Header ids count down from Integer.MAX_VALUE by the header's index among the sections,
        // so the first header gets Integer.MAX_VALUE and the second one less.
        return isSectionHeaderPosition(position) ? Integer.MAX_VALUE - sections.indexOfKey(position)
                : baseAdapter.getItemId(sectionedPositionToPosition(position));
    }

    @Override
    public int getItemCount() {
        return baseAdapter.getItemCount() + sections.size();
    }
}
