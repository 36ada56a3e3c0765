/*
 * Shows how many learners a session part has and forwards taps on its start button to a
 * start-session listener. setSessionPart only updates the count text; the part itself is not
 * stored.
 */
package com.renvalor.hruilib.courses.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.hrobjects.courses.CourseSessionPartMgr;
import com.renvalor.hruilib.R;

public class SessionPartControllerView extends RelativeLayout {

    private StartSessionListener startSessionListener;
    private TextView learnersNumberDescription;

    public void setStartSessionListener(StartSessionListener startSessionListener) {
        this.startSessionListener = startSessionListener;
    }

    /**
     * Formats the learners_number string resource with the learner count. sessionPart must not be
     * null, because its learners are read directly.
     */
    public void setSessionPart(CourseSessionPartMgr sessionPart) {
        String text = getContext().getString(R.string.learners_number, sessionPart.getLearners().size());
        learnersNumberDescription.setText(text);
    }

    public SessionPartControllerView(Context context) {
        super(context);
        init(context, null);
    }

    public SessionPartControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SessionPartControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_session_part_controller, this);

         learnersNumberDescription = findViewById(R.id.learners_number_description);

        // The button is looked up only to attach this handler. The handler checks the listener at
        // tap time, so the listener may be set or replaced at any time.
        findViewById(R.id.start_session_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startSessionListener != null) {
                    startSessionListener.onStartCurrentSession();
                }
            }
        });
    }

    public interface StartSessionListener {
        void onStartCurrentSession();
    }
}
