/*
 * Shows a question, a switch and a yes/no label that mirrors the switch. The switch's change
 * listener notifies the optional external listener and then refreshes the label. setChecked
 * refreshes the label again for calls that leave the state unchanged. XML attributes set the
 * question text, whether the label is hidden, its line limit and ellipsizing.
 */
package com.renvalor.zcontrolslib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renvalor.zcontrolslib.R;

public class BooleanSelectorAndTitleView extends RelativeLayout {
    private TextView question;
    private SwitchMaterial switcher;
    private TextView answer;
    private OnSelectorDataChange listener;


    public BooleanSelectorAndTitleView(Context context) {
        super(context);
        init(null);
    }

    public BooleanSelectorAndTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BooleanSelectorAndTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.layout_switch_and_title, this);
        question = findViewById(R.id.tv_title);
        switcher = findViewById(R.id.switch_bool);
        answer = findViewById(R.id.tv_answer);
        answer.setAllCaps(true);
        // Gives the label the switch's starting state, because the change listener only covers
        // later changes.
        setAnswer();
        switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The external listener runs before the label updates, so at that moment it still
                // sees the old yes/no text.
                if (listener != null) {
                    listener.onChange(isChecked);
                }
                setAnswer();
            }
        });

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FormsCustomView);
        setQuestion(a.getString(R.styleable.FormsCustomView_question));

        boolean hideSwitchText = a.getBoolean(R.styleable.FormsCustomView_hideSwitchAnswer, false);
        boolean ellipsize = a.getBoolean(R.styleable.FormsCustomView_switchQuestionEllipsizeEnd, false);
        // 0 means no limit: only positive values call setMaxLines, so the layout's own setting
        // otherwise stays.
        int numLines = a.getInt(R.styleable.FormsCustomView_switchQuestionMaxLines, 0);

        a.recycle();

        // INVISIBLE hides the label but keeps its space in the layout.
        answer.setVisibility(hideSwitchText? INVISIBLE : VISIBLE);

        if (numLines > 0) {
            question.setMaxLines(numLines);
        }
        if (ellipsize) {
            question.setEllipsize(TextUtils.TruncateAt.END);
        }



    }

    private void setAnswer() {
        if (switcher.isChecked()) {
            answer.setText(R.string.yes);
        } else {
            answer.setText(R.string.no);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Each child is updated by hand, because disabling the RelativeLayout does not disable its
        // children.
        super.setEnabled(enabled);
        switcher.setEnabled(enabled);
        answer.setEnabled(enabled);
        question.setEnabled(enabled);
    }

    public void setOnDataChangedListener(OnSelectorDataChange listener) {
        this.listener = listener;
    }

    public TextView getQuestion() {
        return question;
    }

    public SwitchMaterial getSwitcher() {
        return switcher;
    }

    public void setQuestion(String question) {
        this.question.setText(question);
    }
    public void setQuestion(int question) {
        this.question.setText(question);
    }

    /**
     * Boxed from isChecked, so it is never null.
     */
    public Boolean getAnswer() {
        return switcher.isChecked();
    }

    public void reset() {
        // If the switch was on, unchecking it fires the change listener, which notifies the
        // external listener and updates the label.
        switcher.setChecked(false);
    }

    public void setChecked(boolean checked) {
        switcher.setChecked(checked);
        // Covers the case where the state is unchanged and the change listener does not fire.
        setAnswer();
    }

    public void disableEdit() {
        // Only the switch is disabled, while the question and label keep their enabled look,
        // unlike setEnabled(false).
        switcher.setEnabled(false);
    }

    public interface OnSelectorDataChange {
        void onChange(boolean isChecked);
    }
}
