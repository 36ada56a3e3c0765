/*
 * Shows one linked section's questions in a scroll view, with an OK button unless the section is
 * disabled. The section comes from a MemoryBundle taken out of MemoryBundleMap under the intent's
 * key. After a configuration change it comes instead from the instance kept by
 * onRetainCustomNonConfigurationInstance. save validates the section, fills a
 * DynamicLinkedSectionAnswer and returns its JSON text under SECTION_ANSWER_TAG.
 */
package com.renvalor.dynamicforms.questions.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.dynamicforms.DynamicLinkedSection;
import com.renvalor.dynamicforms.answers.DynamicLinkedSectionAnswer;

import org.json.JSONException;

/**
 * Shows the questions of a linked section handed over through MemoryBundleMap; saving validates
 * them and returns the answer as JSON with RESULT_OK, leaving returns RESULT_CANCELED.
 */
public class DefaultLinkedSectionActivity extends AppCompatActivity {

    private DynamicLinkedSection linkedSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-null only after a configuration change; the retained section is reused because the
        // bundle was already taken out of the map.
        linkedSection = (DynamicLinkedSection) getLastCustomNonConfigurationInstance();
        if (linkedSection == null) {
            // removeBundle takes the bundle out of the map, so it can be read only once; a missing
            // key extra gives -1.
            MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(
                    getIntent().getIntExtra(DynamicLinkedSection.LINKED_SECTION_KEY_TAG, -1));
            // With no bundle there is no section to show, so the activity closes at once.
            if (bundle == null) {
                finish();
                return;
            }
            linkedSection = bundle.get(DynamicLinkedSection.LINKED_SECTION_TAG);
        }
        setTitle(linkedSection.getLinkTitle());
        boolean disabled = getIntent().getBooleanExtra(DynamicLinkedSection.SECTION_DISABLED_TAG, false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View sectionView = linkedSection.getExpandedSectionView(this);
        // A view can have only one parent, and the section view may still sit in an earlier
        // instance's layout; adding it again would throw.
        if (sectionView.getParent() != null)
            ((ViewGroup) sectionView.getParent()).removeView(sectionView);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(sectionView);
        // Height 0 with weight 1 gives the scroll view all the height the OK button leaves.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // A disabled section is shown read-only and gets no OK button.
        linkedSection.enableLinkedSectionView(!disabled);
        if (!disabled) {
            Button save = new Button(this);
            save.setText(android.R.string.ok);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save();
                }
            });
            root.addView(save);
        }
        setContentView(root);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return linkedSection;
    }

    private void save() {
        // When validation fails the activity stays open and no result is set.
        if (!linkedSection.validate(new errorInfo()))
            return;
        DynamicLinkedSectionAnswer answer = new DynamicLinkedSectionAnswer();
        linkedSection.fillAnswerWithoutForm(answer);
        Intent data = new Intent();
        try {
            data.putExtra(DynamicLinkedSection.SECTION_ANSWER_TAG, answer.toJSON().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
