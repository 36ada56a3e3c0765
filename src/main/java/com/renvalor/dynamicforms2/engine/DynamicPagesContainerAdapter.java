package com.renvalor.dynamicforms2.engine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.dynamicforms2.R;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Outer adapter with one item per page; each page hosts its own inner RecyclerView of nodes.
 */
public class DynamicPagesContainerAdapter extends RecyclerView.Adapter<DynamicPagesContainerAdapter.PageViewHolder> {
    private List<DynamicPageNodesCoordinator> pagesCoordinator;
    /**
     * One pool shared by every page's inner list, so item views can be reused across pages.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    private final Map<DynamicPageNodesCoordinator, PageViewHolder> boundHolders = new IdentityHashMap<>();

    private void releaseCoordinator(PageViewHolder holder) {
        DynamicPageNodesCoordinator previous = holder.boundCoordinator;
        holder.boundCoordinator = null;
        if (previous == null || boundHolders.get(previous) != holder) {
            return;
        }
        boundHolders.remove(previous);
        previous.setStateEnabledObserver(null);
        previous.setStateRequirementObserver(null);
        previous.setStateValidityObserver(null);
        previous.setStateValueObserver(null);
        previous.setStateVisibilityObserver(null);
        previous.setStateChangedObserver(null);
    }

    /**
     * Replaces the whole list, so every page is rebound; null gives zero items.
     */
    public void setPagesCoordinator(List<DynamicPageNodesCoordinator> pagesCoordinator) {
        this.pagesCoordinator = pagesCoordinator;
        notifyDataSetChanged();
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
     * different
     * items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.forms_layout_dynamic_page, parent, false);

        return new PageViewHolder(v);
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link android.widget.ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link RecyclerView.ViewHolder#getBindingAdapterPosition()} which
     * will have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        // Binding points the coordinator's observers at this holder's inner adapter; a recycled
        // holder first unregisters the coordinator it showed before, unless another holder has
        // since taken it.
        DynamicPageNodesCoordinator pageCoordinator = pagesCoordinator.get(position);
        releaseCoordinator(holder);
        holder.boundCoordinator = pageCoordinator;
        boundHolders.put(pageCoordinator, holder);

        // Register observers for the purpose od item-ui change event connected to node models
        pageCoordinator.setStateEnabledObserver(holder.nodeContainerAdapter);
        pageCoordinator.setStateRequirementObserver(holder.nodeContainerAdapter);
        pageCoordinator.setStateValidityObserver(holder.nodeContainerAdapter);
        pageCoordinator.setStateValueObserver(holder.nodeContainerAdapter);
        pageCoordinator.setStateVisibilityObserver(holder.nodeContainerAdapter);
        pageCoordinator.setStateChangedObserver(holder.nodeContainerAdapter);

        holder.nodeContainerAdapter.setDynamicPageNodesCoordinator(pageCoordinator);
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return pagesCoordinator != null ? pagesCoordinator.size() : 0;
    }


    /**
     * Inner adapter and layout manager are built once per holder; binding only swaps the
     * coordinator.
     */
    class PageViewHolder extends RecyclerView.ViewHolder {
        DynamicNodeContainerAdapter nodeContainerAdapter;
        DynamicPageNodesCoordinator boundCoordinator;

        public PageViewHolder(View itemView) {
            super(itemView);

            RecyclerView questionsContainer = itemView.findViewById(R.id.page_recycler_view);

            nodeContainerAdapter = new DynamicNodeContainerAdapter();
            questionsContainer.setRecycledViewPool(viewPool);
            questionsContainer.setAdapter(nodeContainerAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);

            questionsContainer.setLayoutManager(linearLayoutManager);
        }
    }
}
