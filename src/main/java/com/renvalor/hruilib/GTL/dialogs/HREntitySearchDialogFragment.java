/*
 * Shows a searchable list of the entities for one slot of an entities tuple and reports the pick
 * to a listener. The slot index comes from saved state or the newInstance arguments, and the tuple
 * comes from setTuple or the retained memory bundle. onCreate uses both to load the slot's
 * entities into an adapter. onCreateDialog binds that adapter to the list, filters it as the
 * search text changes and positions it on the tuple's current entity. A click reports the chosen
 * entity, or no entity, and then dismisses, which in turn reports the dismissal.
 */
package com.renvalor.hruilib.GTL.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.adapters.FilterableArrayAdapter;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

import java.util.List;

public class HREntitySearchDialogFragment extends ZRetainedDialogFragment {

    /**
     * This is the key under which the tuple is kept in the memory bundle, not in the saved-state
     * Bundle.
     */
    private static final String TUPLE_TAG = "tupleTag";
    public static final String INDEX_ARG = "indexArg";

    /**
     * Renders each entity as one row showing its item view title, reusing the recycled row view
     * when one is passed in.
     */
    private class EntityIdentAdapter extends FilterableArrayAdapter<IHREntityIdent> {

        EntityIdentAdapter(@NonNull Context context, int resource, @NonNull List<IHREntityIdent> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final IHREntityIdent ent = getItem(position);

            if(convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_entity_list_item, parent, false);
            }

            // A null item leaves a recycled row with the text it last held.
            if(ent != null) {
                ((TextView)convertView.findViewById(R.id.entity_description)).setText(ent.getItemViewTitle(getContext()));
            }

            return convertView;
        }
    }

    public interface OnEntitySelectedListener {
        void onEntitySelected(IHREntityIdent entity);
        void onNoEntitySelected();
        void onDialogDismissed();
    }

    private IHREntitiesTuple tuple;
    private EntityIdentAdapter adapter;

    private OnEntitySelectedListener entitySelectedListener;

    /**
     * Position of the slot within the tuple, or -1 when neither saved state nor arguments supplied
     * one.
     */
    private int index;

    public void setTuple(IHREntitiesTuple tuple) {
        this.tuple = tuple;
    }

    public void setEntitySelectedListener(OnEntitySelectedListener entitySelectedListener) {
        this.entitySelectedListener = entitySelectedListener;
    }

    public static HREntitySearchDialogFragment newInstance(int index) {

        Bundle args = new Bundle();
        args.putInt(INDEX_ARG, index);

        HREntitySearchDialogFragment fragment = new HREntitySearchDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(INDEX_ARG, index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over arguments, so a recreated dialog keeps the index it last
        // saved. For example, created with newInstance(2), it reads 2 from the arguments, saves 2,
        // and reads 2 back from the Bundle after recreation.
        if(savedInstanceState != null) {
            index = savedInstanceState.getInt(INDEX_ARG);
        } else if(getArguments() != null) {
            index = getArguments().getInt(INDEX_ARG);
        } else {
            index = -1;
        }

        List<IHREntityIdent> entities;

        // The tuple must already be set, by setTuple or by restored memory data, when this runs;
        // otherwise no adapter is built. Entities are requested with an empty search string, and
        // narrowing is left to the adapter's filter.
        if(tuple != null) {

            errorInfo errInfo = new errorInfo();

            entities = tuple.getEntitiesListByIndex(getContext(), index, "", errInfo);

            adapter = new EntityIdentAdapter(getContext(), R.layout.layout_entity_list_item, entities);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if(entitySelectedListener != null) {
            entitySelectedListener.onDialogDismissed();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(requireContext());
        View dialogView = inflater.inflate(R.layout.layout_search_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(((HRModuleConfigGTL)tuple.getModule().getModuleConfig()).getEntitiesManager().getEntityCaptionByIndex(index))
                .setView(dialogView);

        final SearchView searchView = dialogView.findViewById(R.id.dialog_search_view);

        // Submitting returns false, so the SearchView keeps its default handling. Each text change
        // reapplies the adapter filter, so the list narrows as the user types.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return true;
            }
        });

        ListView listView = dialogView.findViewById(R.id.items_list);
        listView.setAdapter(adapter);

        // An empty current entity skips positioning. Otherwise the list both selects and scrolls
        // to that entity's adapter position.
        IHREntityIdent currentEntity = tuple.getEntityIdentByIndex(index);

        if(!currentEntity.isEmpty()) {
            int currentPos = adapter.getPosition(currentEntity);
            listView.setSelection(currentPos);
            listView.smoothScrollToPosition(currentPos);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                IHREntityIdent selected = adapter.getItem(position);

                // An item with an empty code counts as no selection. The listener is called before
                // dismiss, so it gets onEntitySelected or onNoEntitySelected first and
                // onDialogDismissed afterwards.
                if(entitySelectedListener != null) {
                    if(selected == null || selected.getCode().equals("")) {
                        entitySelectedListener.onNoEntitySelected();
                    } else {
                        entitySelectedListener.onEntitySelected(adapter.getItem(position));
                    }
                }
                searchView.clearFocus();

                dismiss();
            }
        });

        return builder.create();
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);

        bundle.put(TUPLE_TAG, tuple);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);

        tuple = (IHREntitiesTuple) bundle.get(TUPLE_TAG);
    }
}
