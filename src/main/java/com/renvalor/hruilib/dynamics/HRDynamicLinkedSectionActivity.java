/*
 * Edits one linked section of a dynamic form inside the bottom-components layout. The section
 * arrives through a shared in-memory bundle map keyed by an intent extra, and the memory-bundle
 * hooks keep it across recreation. On resume its expanded view is moved into the container. The
 * main action validates the section and returns the filled answer as JSON with RESULT_OK, while
 * back and up return RESULT_CANCELED. A local broadcast receiver, registered between onStart and
 * onStop, invalidates the section's attachments when a document download finishes without error.
 */
package com.renvalor.hruilib.dynamics;

import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.dynamicforms.DynamicLinkedSection;
import com.renvalor.dynamicforms.answers.DynamicLinkedSectionAnswer;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRBottomComponentsActivity;

import org.json.JSONException;

public class HRDynamicLinkedSectionActivity extends HRBottomComponentsActivity {
  /**
   * The same key is used by the intent hand-off bundle and by the memory-state bundle.
   */
  private static final String LINKED_SECTION_TAG = "linkedSection";

  /**
   * Length of the vibration, in milliseconds, that signals failed validation.
   */
  public static final long VIBRATION_DURATION = 400;


  private DynamicLinkedSectionAnswer answer;
  private DynamicLinkedSection linkedSection;
  /**
   * Captured in onResume so that saveAndExit can tell whether an empty answer replaces an earlier
   * one or means nothing changed.
   */
  private boolean hadFilledAnswersOnResume = false;


  private BroadcastReceiver endDmsDocumentsDownloadBroadcastReceiver;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


    setDisplayHomeAsUpEnabled(true);

    //restore il linked section
    int memoryBundleKey = getIntent().getIntExtra("linkedSectionKey", -1);
    // removeBundle takes the entry out of the shared map, so the hand-off works only once. Later
    // recreation relies on onRestoreMemoryData instead.
    if (memoryBundleKey >= 0) {
      MemoryBundle restoredBundle = MemoryBundleMap.getInstance().removeBundle(memoryBundleKey);
      if (restoredBundle != null) {
        linkedSection = (DynamicLinkedSection) restoredBundle.get(LINKED_SECTION_TAG);
      }

    }

    // The receiver is created here but registered only in onStart, so it gets nothing while the
    // activity is stopped.
    this.endDmsDocumentsDownloadBroadcastReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {

        // Only an error info that reports all ok triggers invalidation. A missing extra or a
        // failed download is ignored.
        errorInfo dequeueErrorInfo = intent.getParcelableExtra("errorInfo");
        if (dequeueErrorInfo != null && dequeueErrorInfo.isAllOk() && linkedSection != null) {
          linkedSection.invalidateAttachments();
        }
      }
    };

  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    //Check for tapping on the up icon
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }


  @Override
  protected void onStart() {
    super.onStart();
    LocalBroadcastManager.getInstance(this)
            .registerReceiver(this.endDmsDocumentsDownloadBroadcastReceiver,
                    new IntentFilter("com.renvalor.dmslib.END_DEQUEUE_DMS"));
  }

  @Override
  protected void onStop() {
    // Unregistered before super.onStop, mirroring the registration in onStart.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.endDmsDocumentsDownloadBroadcastReceiver);

    super.onStop();
  }

  @Override
  protected void onSaveMemoryData(MemoryBundle outState) {
    super.onSaveMemoryData(outState);

    outState.put(LINKED_SECTION_TAG, linkedSection);
    outState.put("linkedSectionAnswer", answer);


  }

  @Override
  protected void onRestoreMemoryData(MemoryBundle inState) {
    super.onRestoreMemoryData(inState);

    linkedSection = (DynamicLinkedSection) inState.get(LINKED_SECTION_TAG);
    answer = (DynamicLinkedSectionAnswer) inState.get("linkedSectionAnswer");
  }



  @Override
  protected void onResume() {
    super.onResume();


    setTitle(linkedSection.getLinkTitle());

    hadFilledAnswersOnResume = linkedSection.hasCurrentValue();

    // The section may return a view it already placed elsewhere, so the view is detached from any
    // old parent before being added here.
    View linkedSectionView = this.linkedSection.getExpandedSectionView(this);

    if (linkedSectionView.getParent() != null) {
      ViewGroup parentViewGroup = (ViewGroup) linkedSectionView.getParent();
      // The layout transition is cleared during removal so the view is detached at once rather
      // than animated out. A fresh transition is set afterwards.
      parentViewGroup.setLayoutTransition(null);
      parentViewGroup.removeView(linkedSectionView);
      parentViewGroup.setLayoutTransition(new LayoutTransition());
    }

    getContainerView().removeAllViews();
    getContainerView().addView(linkedSectionView);

    // Editing is enabled unless the caller passed linkedSectionDisabled as true. The parent form's
    // policy applies this to the whole container.
    linkedSection.getParentForm().getEnablePolicy().enable(getContainerView(), !getIntent().getBooleanExtra("linkedSectionDisabled", false));

  }



  @Override
  protected int getBottomMenuId() {
    return R.menu.menu_linked_section_hr_activity;
  }

  @Override
  protected boolean onActionSelected(Menu menu, MenuItem menuItem) {
    // This item only checks required questions and vibrates on failure. It never saves or closes
    // the screen.
    if (menuItem.getItemId() == R.id.check_linked_section_required_questions_item)
    {
      errorInfo error = new errorInfo();
      if (!linkedSection.validate(error))
      {
        vibrate();
      }
      return true;

    }
    return super.onActionSelected(menu, menuItem);
  }

  @Override
  protected boolean getMainActionEnabled() {
    // Reads the same extra as the enable policy, so a read-only section has no enabled save
    // action.
    return !getIntent().getBooleanExtra("linkedSectionDisabled", false);
  }

  @Override
  protected Drawable getMainActionIcon(Context context) {
      return ContextCompat.getDrawable(context, R.drawable.icon_save);
  }

  @Override
  protected String getMainActionDescription(Context context) {
    return context.getString(R.string.save_linked_section);
  }

  @Override
  protected void onMainActionSelected(boolean primary) {
    super.onMainActionSelected(primary);

    errorInfo error = new errorInfo();

    // Saving needs both the validate return value and the error info to report success.
    if (linkedSection.validate(error) && error.isAllOk()) {
      saveAndExit();
    } else {
      vibrate();
    }
  }

  public void vibrate() {
    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    v.vibrate(VIBRATION_DURATION);
  }

  protected void saveAndExit() {
    hideSoftwareInput();

    // A fresh answer is built on each attempt, so a retried save carries no values from an earlier
    // one.
    this.answer = new DynamicLinkedSectionAnswer();
    linkedSection.fillAnswerWithoutForm(answer);

    // An answer with no values leaves as a cancel only if the section held no answer when shown.
    if (!hadFilledAnswersOnResume && !this.answer.hasValues()) {
      //nulla di cambiato
      onBackPressed();
    }
    else {
      Intent intent = new Intent();
      try {
        // If toJSON throws, the result intent carries no answer extra.
        intent.putExtra("linkedSectionAnswer", this.answer.toJSON().toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
      setResult(RESULT_OK, intent);
      finish();

      linkedSection.getParentForm().getFormState();
    }
  }

  protected boolean saveLinkedSection(DynamicLinkedSectionAnswer answer){
    return true;
  }

  @Override
  public void onBackPressed() {
    // Hides the keyboard before the activity finishes.
    hideSoftwareInput();
    super.onBackPressed();

    Intent intent = new Intent();
    setResult(RESULT_CANCELED, intent);
  }

  /**
   * Together with the next three overrides, these hooks make this screen always use nested
   * scrolling and show the bottom navigation, the bottom menu and the main action.
   */
  @Override
  protected boolean needNestedScrollingBehavior() {
    return true;
  }

  @Override
  protected boolean shouldInflateBottomNavigation() {
    return true;
  }

  @Override
  protected boolean shouldShowBottomMenu() {
    return true;
  }

  @Override
  protected boolean shouldShowMainAction() {
    return true;
  }
}
