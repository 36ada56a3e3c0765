/*
 * Places a search box above an ImageTextMultiSelectionRecyclerView. The list's display fields come
 * from the "imageField", "titleField" and "subtitleField" extras, and its rows come from the
 * sticky DefinitionsValuesContainer the caller posted. Each text change passes the whole search
 * text to the list's filter. A tap on a row wraps it in a one-element ValuesContainer, posts that
 * sticky, sets RESULT_OK and finishes.
 */
package com.renvalor.dynamicforms.questions.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.renvalor.dynamicforms.R;
import com.renvalor.dynamicforms.listelements.DynamicItemValueDefinition;
import com.renvalor.dynamicforms.listelements.DynamicRowValues;
import com.renvalor.dynamicforms.questions.multiselection.ImageTextMultiSelectionRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one row of a list, filtered by a search text. The rows come in a sticky
 * DefinitionsValuesContainer event, the image, title and subtitle fields in the intent extras; the
 * picked row goes back in a sticky ValuesContainer event with RESULT_OK.
 */
public class ListSelectionActivity extends AppCompatActivity {

    /** The definitions and rows to choose from. */
    public static class DefinitionsValuesContainer {
        public List<DynamicItemValueDefinition> definitions;
        public List<DynamicRowValues> values;
    }

    /** The rows chosen. */
    public static class ValuesContainer {
        /**
         * Holds exactly one row when posted by this activity.
         */
        public List<DynamicRowValues> selectedValues;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(this);
        search.setHint(R.string.dynamic_forms_search_hint);
        final ImageTextMultiSelectionRecyclerView list = new ImageTextMultiSelectionRecyclerView(this);
        // A missing extra gives null, which the list shows as no image or as empty text for that
        // field.
        list.setItemImageField(getIntent().getStringExtra("imageField"));
        list.setItemTitleField(getIntent().getStringExtra("titleField"));
        list.setItemSubtitleField(getIntent().getStringExtra("subtitleField"));
        // Rows here are only picked, so the remove button stays hidden.
        list.setItemsRemovable(false);
        list.setDrawDecorations(true);
        // The sticky event is read but left on the bus; with none posted, the list stays empty.
        DefinitionsValuesContainer container = EventBus.getDefault().getStickyEvent(DefinitionsValuesContainer.class);
        if (container != null) {
            list.setDefinitions(container.definitions);
            list.setValues(container.values);
        }
        list.setOnItemsActionsListener(new ImageTextMultiSelectionRecyclerView.OnItemsActionsListener() {
            @Override
            public void onItemSelected(DynamicRowValues values) {
                ValuesContainer result = new ValuesContainer();
                result.selectedValues = new ArrayList<>();
                result.selectedValues.add(values);
                // Posted sticky so the caller can still read it after this activity finishes; the
                // result intent itself carries no data.
                EventBus.getDefault().postSticky(result);
                setResult(RESULT_OK);
                finish();
            }

            // Never reached here, since removal is switched off above.
            @Override
            public void onItemRemoved(DynamicRowValues values) {
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change with the full current text, not only the changed part.
                list.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        root.addView(search);
        // Height 0 with weight 1 gives the list all the height below the search box.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
