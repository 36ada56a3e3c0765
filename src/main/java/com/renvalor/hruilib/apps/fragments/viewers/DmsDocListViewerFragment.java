/*
 * Shows a user's DMS documents in one RecyclerView that switches between a vertical list with
 * dividers and a three-column grid with margins. The style is chosen from the options menu and
 * kept across recreation. Documents come from an IZDmsEntryContainer: loadData takes their ids,
 * refetches them through ZDms.list for userId in an async job, and hands the result to the
 * adapter. The adapter, both decorations and the click, selection and new-item callbacks are built
 * in onViewCreated. Each callback is forwarded to the host Context when it implements
 * OnDmsItemsActionsListener. setupAdapter applies the current style and must run after the adapter
 * and both decorations exist.
 */
package com.renvalor.hruilib.apps.fragments.viewers;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.DmsDocumentsAdapter;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.decorations.MarginDecoration;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.SelectableRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.List;

public class DmsDocListViewerFragment extends HRFragment {

    /**
     * Keys shared by the arguments Bundle from newInstance and the saved-state Bundle, so onCreate
     * reads both sources the same way.
     */
    private static final String ALLOW_NEW_DOCUMENT_TAG = "allowNewDocument";
    private static final String USER_ID_TAG = "userId";
    private static final String VIEW_STYLE_TAG = "viewStyle";

    /**
     * The two values viewStyle may take; setupAdapter and onPrepareOptionsMenu compare against
     * exactly these.
     */
    private static final int VIEW_STYLE_GRID = 0;
    private static final int VIEW_STYLE_LIST = 1;

    /**
     * newInstance stores no view style, so a newly created fragment starts in this list style
     * until the menu changes it.
     */
    private static final int DEFAULT_VIEW_STYLE = VIEW_STYLE_LIST;

    private boolean allowNewDocument;
    private int userId;
    private int viewStyle;
    /**
     * Set in onCreateView and used by onViewCreated and setupAdapter, so it is null before the
     * view is inflated.
     */
    private HRSupportedEmptyRecyclerView imagesView;
    /**
     * Created in onViewCreated; loadData and refreshData skip their update while it is null, and
     * getSelectedItems needs it to be set.
     */
    private DmsDocumentsAdapter adapter;
    /**
     * Source of the documents; the loading job reads it when it runs, so it has to be set before
     * loading.
     */
    private IZDmsEntryContainer entryContainer;

    /**
     * Only set in onAttach when the host Context implements the interface; every forwarded
     * callback checks it for null first.
     */
    private OnDmsItemsActionsListener onDmsItemsActionsListener;

    /**
     * Both decorations are created once per view, so setupAdapter can remove and re-add the same
     * instances when the style changes.
     */
    private RecyclerView.ItemDecoration gridMarginDecoration;
    private RecyclerView.ItemDecoration listDividerDecoration;

    public DmsDocListViewerFragment() {
        // Required empty public constructor
    }

    /**
     * Loads as soon as a container is given. If the view has not been created yet, onJobExecuted
     * finds no adapter and drops the result, and onViewCreated loads again because the container
     * is then set.
     */
    public void setEntryContainer(IZDmsEntryContainer entryContainer) {
        this.entryContainer = entryContainer;
        loadData();
    }

    /**
     * adapter is assigned in onViewCreated, so this may only be called once the view exists.
     */
    public List<IZDms> getSelectedItems() {
        return adapter.getSelectedItems();
    }

    /**
     * userId reaches the job through the data Bundle, and the job reads it back from there rather
     * than from the field.
     */
    public void loadData() {
        final errorInfo errInfo = new errorInfo();
        Bundle data = new Bundle();
        data.putInt(USER_ID_TAG, userId);

        createAsyncJobManager(data,
                new SimpleAsyncJob<List<? extends IZDms>>() {
                    @Override
                    public List<? extends IZDms> onExecuteInBackground(Bundle data, errorInfo error) {
                        // Get the documents.
                        List<? extends IZDms> documents = entryContainer.getDocuments();
                        // Get the ids.
                        List<Integer> ids = new ArrayList<>();
                        // The container's entries only supply ids here; for a container holding
                        // documents 7 and 12, ids becomes [7, 12] and those two are fetched again
                        // for this user.
                        for (IZDms doc : documents) {
                            ids.add(doc.getId());
                        }
                        // Retrieve the documents by id.
                        List<? extends IZDms> allDocuments = ZDms.list(ids, data.getInt(USER_ID_TAG), false, error);
                        return allDocuments;
                    }

                    @Override
                    public void onJobExecuted(List<? extends IZDms> result) {
                        // If the job finishes before onViewCreated has created the adapter, the
                        // fetched list is discarded.
                        if (adapter != null) {
                            adapter.setItems(result);
                        }
                    }
                }, errInfo).execute();
    }

    /**
     * Unlike loadData, this shows the container's documents as they are, immediately and without
     * refetching them by id.
     */
    public void refreshData() {
        if (adapter != null) {
            adapter.setItems(entryContainer.getDocuments());
        }
    }

    /**
     * Only allowNewDocument and userId go into the arguments; the view style falls back to the
     * default in onCreate.
     */
    public static DmsDocListViewerFragment newInstance(boolean allowNewDocument, int userId) {
        Bundle args = new Bundle();
        args.putBoolean(ALLOW_NEW_DOCUMENT_TAG, allowNewDocument);
        args.putInt(USER_ID_TAG, userId);

        DmsDocListViewerFragment fragment = new DmsDocListViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface still works, but clicks, selection changes
        // and new-item requests then go nowhere.
        if (context instanceof OnDmsItemsActionsListener) {
            this.onDmsItemsActionsListener = (OnDmsItemsActionsListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Saved state wins over the arguments, so a style picked from the menu survives
        // recreation; missing keys default to false, 0 and the list style.
        if (savedInstanceState != null) {
            allowNewDocument = savedInstanceState.getBoolean(ALLOW_NEW_DOCUMENT_TAG, false);
            userId = savedInstanceState.getInt(USER_ID_TAG, 0);
            viewStyle = savedInstanceState.getInt(VIEW_STYLE_TAG, DEFAULT_VIEW_STYLE);
        } else if (getArguments() != null) {
            allowNewDocument = getArguments().getBoolean(ALLOW_NEW_DOCUMENT_TAG, false);
            userId = getArguments().getInt(USER_ID_TAG, 0);
            viewStyle = getArguments().getInt(VIEW_STYLE_TAG, DEFAULT_VIEW_STYLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_dms_attachments_list, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem gridViewMenuItem = menu.findItem(R.id.show_grid_menu_item);
        MenuItem listViewMenuItem = menu.findItem(R.id.show_list_menu_item);
        // Exactly one of the two items is checked, matching viewStyle; the menu resource has to
        // contain both ids, since the found items are used without a null check.
        gridViewMenuItem.setChecked(viewStyle == VIEW_STYLE_GRID);
        listViewMenuItem.setChecked(viewStyle == VIEW_STYLE_LIST);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Switching rebuilds the layout manager and decorations through setupAdapter, then
        // invalidates the menu so onPrepareOptionsMenu moves the check mark to the new style.
        if (itemId == R.id.show_grid_menu_item) {
            viewStyle = VIEW_STYLE_GRID;
            setupAdapter();
            invalidateOptionsMenu();
        } else if (itemId == R.id.show_list_menu_item) {
            viewStyle = VIEW_STYLE_LIST;
            setupAdapter();
            invalidateOptionsMenu();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ALLOW_NEW_DOCUMENT_TAG, allowNewDocument);
        outState.putInt(USER_ID_TAG, userId);
        // viewStyle is saved here because newInstance never puts it in the arguments, so this is
        // the only place it persists.
        outState.putInt(VIEW_STYLE_TAG, viewStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dms_fragment_docs_list, container, false);

        imagesView = (HRSupportedEmptyRecyclerView) view.findViewById(R.id.images_view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new adapter is built for each view; all listeners below are attached to it before
        // setupAdapter and loadData use it.
        adapter = new DmsDocumentsAdapter();

        // The grid decoration gets 3, the same number setupAdapter uses as the grid's span count.
        gridMarginDecoration = new MarginDecoration(view.getContext(), 3, R.dimen.dms_doc_list_items_margin);
        listDividerDecoration = new DocListDividerItemDecoration(view.getContext());

        imagesView.setAdapter(adapter);
        // The flag from the arguments is handed to the adapter; its new-attachment requests come
        // back through the listener set below.
        adapter.setAllowNewDocument(allowNewDocument);
        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IZDms>() {
            @Override
            public void onItemClick(IZDms item) {
                // Notify the listener.
                if (onDmsItemsActionsListener != null) {
                    onDmsItemsActionsListener.onItemClicked(item);
                }
            }

            // Long clicks are not forwarded to the host.
            @Override
            public void onItemLongClick(IZDms item) {

            }
        });

        adapter.setOnSelectionModeListener(new SelectableRecyclerAdapter.OnSelectionModeListener() {
            @Override
            public void onSelectionModeChanged(boolean selectionModeOn) {
                // Notify the listener.
                if (onDmsItemsActionsListener != null) {
                    onDmsItemsActionsListener.onSelectionModeChanged(selectionModeOn);
                }
            }
        });
        // Per-item selection events are ignored; the host only receives the whole selection list
        // from onSelectionChanged.
        adapter.setSelectionTrackerListener(new SelectableRecyclerAdapter.SelectionTrackerListener<IZDms>() {
            @Override
            public void onItemSelected(IZDms selectedDms, int selectedIndex, int selectedCount) {

            }

            @Override
            public void onItemDeselected(IZDms deselectedDms, int deselectedIndex, int selectedCount) {

            }

            @Override
            public void onSelectionChanged(List<IZDms> selectedDmsList) {
                // Notify the listener.
                if (onDmsItemsActionsListener != null) {
                    onDmsItemsActionsListener.onSelectionChanged(selectedDmsList);
                }
            }
        });

        adapter.setOnNewAttachmentRequestedListener(new DmsDocumentsAdapter.OnNewAttachmentRequestedListener() {
            @Override
            public void onNewAttachmentRequested() {
                // Notify the listener.
                if (onDmsItemsActionsListener != null) {
                    onDmsItemsActionsListener.onNewDmsItemRequested();
                }
            }
        });

        // Must follow the creation of the adapter and both decorations, which setupAdapter uses
        // for either style.
        setupAdapter();

        // Covers a container given before the view existed, whose earlier load had no adapter to
        // fill.
        if (entryContainer != null) {
            loadData();
        }
    }

    /**
     * Applies viewStyle to imagesView; a value other than the two styles matches no case and
     * leaves the view unchanged.
     */
    private void setupAdapter() {
        switch (viewStyle) {
            case VIEW_STYLE_LIST:
                LinearLayoutManager listLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                imagesView.setLayoutManager(listLayoutManager);
                // In both styles the empty view stays allowed, and a tap on it asks the host for a
                // new document, the same request the adapter's new-attachment callback makes.
                imagesView.setForceEmptyViewVisibilityGone(false);
                imagesView.setOnEmptyViewClickedListener(() -> {
                    if (onDmsItemsActionsListener != null) {
                        onDmsItemsActionsListener.onNewDmsItemRequested();
                    }
                });

                // Removing both decorations before adding one keeps exactly one attached, however
                // often the style is switched or reapplied.
                imagesView.removeItemDecoration(gridMarginDecoration);
                imagesView.removeItemDecoration(listDividerDecoration);
                imagesView.addItemDecoration(listDividerDecoration);

                adapter.setViewStyleList();
                break;
            case VIEW_STYLE_GRID:
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                imagesView.setLayoutManager(gridLayoutManager);
                imagesView.setForceEmptyViewVisibilityGone(false);
                imagesView.setOnEmptyViewClickedListener(() -> {
                    if (onDmsItemsActionsListener != null) {
                        onDmsItemsActionsListener.onNewDmsItemRequested();
                    }
                });

                imagesView.removeItemDecoration(listDividerDecoration);
                imagesView.removeItemDecoration(gridMarginDecoration);
                imagesView.addItemDecoration(gridMarginDecoration);

                adapter.setViewStyleGrid();
                break;
        }
    }

    /**
     * Implemented by the hosting Context to receive item clicks, the current selection,
     * new-document requests and selection-mode changes.
     */
    public interface OnDmsItemsActionsListener {
        void onItemClicked(IZDms item);
        void onSelectionChanged(List<IZDms> selectedItems);
        void onNewDmsItemRequested();
        void onSelectionModeChanged(boolean isSelectionModeOn);
    }

    /**
     * Draws the list-style divider below each laid-out child except the last, using the divider
     * drawable of InsetDividerItemDecoration.
     */
    private static class DocListDividerItemDecoration extends InsetDividerItemDecoration {

        DocListDividerItemDecoration(Context context) {
            super(context, LinearLayoutManager.VERTICAL);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Dividers span the parent's width inside its left and right padding.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // Runs to childCount - 2, so the last child gets no divider; with 5 children, dividers
            // go under children 0 to 3, and with 0 or 1 child nothing is drawn.
            for (int i = 0; i <= (childCount - 2); i++) { // ignore last child
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts at the outer edge of the child's bottom margin and is as tall
                // as the drawable's intrinsic height.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + getDrawable().getIntrinsicHeight();
                getDrawable().setBounds(left, top, right, bottom);
                getDrawable().draw(c);
            }
        }
    }
}
