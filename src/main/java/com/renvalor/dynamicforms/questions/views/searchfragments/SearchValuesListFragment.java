/*
 * Shows rows as an image, title and subtitle list in a fragment, and reports a tapped row to a
 * listener. The three field names come from newInstance arguments and are kept in the
 * saved-instance bundle. Definitions and rows are set through setters and kept in the retained
 * memory bundle. onCreateView configures the list, onViewCreated feeds it the data, and filterList
 * narrows the displayed rows from outside.
 */
package com.renvalor.dynamicforms.questions.views.searchfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.dynamicforms.R;
import com.renvalor.dynamicforms.listelements.DynamicItemValueDefinition;
import com.renvalor.dynamicforms.listelements.DynamicRowValues;
import com.renvalor.dynamicforms.questions.multiselection.ImageTextMultiSelectionRecyclerView;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchValuesListFragment
    extends ZRetainedFragment
{
    /**
     * These keys serve both the arguments bundle and the saved-instance bundle.
     */
    private static final String TITLE_FIELD_ARG_TAG    = "title";
    private static final String SUBTITLE_FIELD_ARG_TAG = "subtitle";
    private static final String IMAGE_FIELD_ARG_TAG    = "image";

    private static final String DEFINITIONS_TAG = "definitions";
    private static final String VALUES_TAG      = "values";

    private ImageTextMultiSelectionRecyclerView searchListMultiSelectionRecyclerView;

    private List<DynamicItemValueDefinition> definitions;
    private List<DynamicRowValues>           values;

    private String imageField;
    private String titleField;
    private String subtitleField;

    private OnValuesSelectedListener onValuesSelectedListener;


    public void setDefinitions(List<DynamicItemValueDefinition> definitions)
    {
        this.definitions = definitions;
    }


    public void setValues(List<DynamicRowValues> values)
    {
        this.values = values;
    }


    public void setOnValuesSelectedListener(OnValuesSelectedListener listener)
    {
        this.onValuesSelectedListener = listener;
    }


    /**
     * The field names go into the arguments, which the fragment manager restores when it recreates
     * the fragment.
     */
    public static SearchValuesListFragment newInstance(String imageField, String titleField,
                                                       String subtitleField)
    {
        SearchValuesListFragment fragment = new SearchValuesListFragment();
        Bundle                   args     = new Bundle();
        args.putString(IMAGE_FIELD_ARG_TAG, imageField);
        args.putString(TITLE_FIELD_ARG_TAG, titleField);
        args.putString(SUBTITLE_FIELD_ARG_TAG, subtitleField);

        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Opts into options-menu callbacks; the overrides below only defer to the base class.
        setHasOptionsMenu(true);

        // Saved state is preferred over arguments, and both use the same keys. If neither exists,
        // the three fields stay null.
        if (savedInstanceState != null)
        {
            imageField = savedInstanceState.getString(IMAGE_FIELD_ARG_TAG);
            titleField = savedInstanceState.getString(TITLE_FIELD_ARG_TAG);
            subtitleField = savedInstanceState.getString(SUBTITLE_FIELD_ARG_TAG);
        }
        else if (getArguments() != null)
        {
            imageField = getArguments().getString(IMAGE_FIELD_ARG_TAG);
            titleField = getArguments().getString(TITLE_FIELD_ARG_TAG);
            subtitleField = getArguments().getString(SUBTITLE_FIELD_ARG_TAG);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putString(IMAGE_FIELD_ARG_TAG, imageField);
        outState.putString(TITLE_FIELD_ARG_TAG, titleField);
        outState.putString(SUBTITLE_FIELD_ARG_TAG, subtitleField);
    }


    @Override
    protected void onSaveMemoryData(MemoryBundle bundle)
    {
        super.onSaveMemoryData(bundle);

        bundle.put(DEFINITIONS_TAG, definitions);
        bundle.put(VALUES_TAG, values);
    }


    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle)
    {
        super.onRestoreMemoryData(bundle);

        // A key is assigned only if present, so lists set earlier through the setters are kept
        // when the bundle lacks them.
        if (bundle.containsKey(DEFINITIONS_TAG))
        {
            definitions = (List<DynamicItemValueDefinition>) bundle.get(DEFINITIONS_TAG);
        }

        if (bundle.containsKey(VALUES_TAG))
        {
            values = (List<DynamicRowValues>) bundle.get(VALUES_TAG);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_search_items, container, false);

        searchListMultiSelectionRecyclerView = root.findViewById(R.id.search_recycler_view);
        searchListMultiSelectionRecyclerView.setItemImageField(imageField);
        searchListMultiSelectionRecyclerView.setItemTitleField(titleField);
        searchListMultiSelectionRecyclerView.setItemSubtitleField(subtitleField);
        // Rows cannot be removed, which is why onItemRemoved below does nothing.
        searchListMultiSelectionRecyclerView.setItemsRemovable(false);
        searchListMultiSelectionRecyclerView.setDrawDecorations(true);
        searchListMultiSelectionRecyclerView.setOnItemsActionsListener(new ImageTextMultiSelectionRecyclerView.OnItemsActionsListener()
        {
            @Override
            public void onItemSelected(DynamicRowValues value)
            {
                // Without a listener the tap is dropped. With one, each tap sends a new
                // one-element list.
                if (onValuesSelectedListener != null)
                {
                    List<DynamicRowValues> selectedValues = new ArrayList<>();
                    selectedValues.add(value);

                    onValuesSelectedListener.onValuesSelected(selectedValues);
                }
            }


            @Override
            public void onItemRemoved(DynamicRowValues values)
            {
                // do nothing, items are not removable
            }
        });

        return root;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Data reaches the list only here. Setters called after the view exists have no effect on
        // it until the view is created again.
        searchListMultiSelectionRecyclerView.setDefinitions(definitions);
        searchListMultiSelectionRecyclerView.setValues(values);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
    }


    public void filterList(String filter)
    {
        // Before onCreateView the list is null, and the filter is ignored.
        if (searchListMultiSelectionRecyclerView != null)
        {
            searchListMultiSelectionRecyclerView.filter(filter);
        }
    }
}
