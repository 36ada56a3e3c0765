/*
 * Shows the last screen of an access-control procedure, using the procedure that the wizard base
 * restores from the launch intent or from saved state. onStart maps the procedure's score to an
 * image, a title and a message; a rejected score gets the unknown-result image and the rejected
 * texts. It then wires the buttons. One button opens the health self-evaluation result when the
 * stored check answer can be viewed, and two dashboard buttons both end the wizard with an empty
 * OK result. Which buttons appear depends on whether the procedure carries a filled health check
 * that the coordinator enables.
 */
package com.renvalor.hruilib.ERM.activities.accesscontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvalor.commonobjects.memoryinstancestate.BundleUtils;
import com.renvalor.hrinterfaces.ERM.IAccessControlProc;
import com.renvalor.hrinterfaces.ERM.IERMCheckAnswer;
import com.renvalor.hruilib.ERM.activities.HealthSelfEvaluationResultActivity;
import com.renvalor.hruilib.R;

public class AccessControlProcedureResultActivity extends AccessControlWizardActivity {

    private TextView titleView;
    private TextView messageView;
    private ImageView imageView;
    private Button backToDashboardButton;
    private Button backToDashboardButtonNoHealthCheck;
    private Button selfEvaluationButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erm_access_control_activity_result);
        titleView = findViewById(R.id.result_title_view);
        imageView = findViewById(R.id.image_view);
        messageView = findViewById(R.id.message_view);
        selfEvaluationButton = findViewById(R.id.show_self_evaluation);
        backToDashboardButton = findViewById(R.id.back_to_dashboard);
        backToDashboardButtonNoHealthCheck = findViewById(R.id.back_to_dashboard_no_health_check);
        // The base onCreate sets a subtitle; clearing it here makes the base hide the now-empty
        // subtitle view.
        setSubtitle(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A score other than rejected, alert, warning or OK, such as STATUS_NONE, matches no
        // branch and leaves the layout's default image and texts in place.
        int accessControlScore = accessControlProc.getAccessControlScore();

        if(accessControlScore != IERMCheckAnswer.STATUS_REJECTED){
            switch (accessControlScore) {
                case IERMCheckAnswer.STATUS_ALERT:
                    imageView.setImageResource(R.drawable.access_control_alert_result);
                    titleView.setText(R.string.access_alert_result_description);
                    messageView.setText(R.string.access_alert_message);
                    break;
                case IERMCheckAnswer.STATUS_WARNING:
                    imageView.setImageResource(R.drawable.access_control_warning_result);
                    titleView.setText(R.string.access_warning_result_description);
                    messageView.setText(R.string.access_warning_message);
                    break;
                case IERMCheckAnswer.STATUS_OK:
                    imageView.setImageResource(R.drawable.access_control_ok_result);
                    titleView.setText(R.string.access_ok_result_description);
                    messageView.setText(R.string.access_ok_message);
                    break;
            }
        }else{
            imageView.setImageResource(R.drawable.access_control_unknown_result);
            titleView.setText(R.string.access_rejected_result_description);
            messageView.setText(R.string.access_rejected_message);
        }

        selfEvaluationButton.setOnClickListener(view -> {
            // The check answer is read at click time. A null answer does nothing, and rejected or
            // none shows a toast. Alert, warning or OK opens the answer's result screen; for
            // example, a warning answer opens HealthSelfEvaluationResultActivity for that answer.
            IERMCheckAnswer checkAnswer = accessControlProc.getCheckAnswerProcedure();
            if(checkAnswer != null) {
                switch (checkAnswer.getCheckAnswerScore()) {
                    case IERMCheckAnswer.STATUS_REJECTED:
                    case IERMCheckAnswer.STATUS_NONE:
                        Toast.makeText(this, R.string.health_check_alert_form_not_viewable, Toast.LENGTH_SHORT).show();
                        break;
                    case IERMCheckAnswer.STATUS_ALERT:
                    case IERMCheckAnswer.STATUS_WARNING:
                    case IERMCheckAnswer.STATUS_OK:
                        startActivity(HealthSelfEvaluationResultActivity.getIntentForCheckAnswer(this,checkAnswer));
                        break;
                }
            }
        });
        // Both dashboard buttons act the same; the block below makes only one of them visible.
        backToDashboardButton.setOnClickListener(view -> deliverOkResult(new Intent()));
        backToDashboardButtonNoHealthCheck.setOnClickListener(view -> deliverOkResult(new Intent()));

        // With a filled, enabled health check, the self-evaluation button and its paired dashboard
        // button show. Otherwise only the standalone dashboard button shows, so the
        // self-evaluation button is hidden whenever there is no filled check to open.
        if(isAccessControlProcWithHealthCheckProcedure()){
            selfEvaluationButton.setVisibility(View.VISIBLE);
            backToDashboardButton.setVisibility(View.VISIBLE);
            backToDashboardButtonNoHealthCheck.setVisibility(View.GONE);
        }else{
            selfEvaluationButton.setVisibility(View.GONE);
            backToDashboardButton.setVisibility(View.GONE);
            backToDashboardButtonNoHealthCheck.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Replaces the base's exit confirmation, so on this result screen back goes straight to
     * manageBack.
     */
    @Override
    public void onBackPressed() {
        manageBack();
    }

    /**
     * Packs the procedure under the same tag pair that AccessControlWizardActivity.onCreate reads
     * with BundleUtils.getObjectFromIntent, so the new screen finds it without any other extras.
     */
    public static Intent getIntentForAccessControl(Context context, IAccessControlProc accessControlProc) {
        Bundle bundle = new Bundle();
        BundleUtils.addObjectToBundle(accessControlProc, bundle, AccessControlWizardActivity.ACCESS_CONTROL_PROC_TAG, AccessControlWizardActivity.ACCESS_CONTROL_PROC_KEY_TAG);
        Intent intent = new Intent(context, AccessControlProcedureResultActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

}
