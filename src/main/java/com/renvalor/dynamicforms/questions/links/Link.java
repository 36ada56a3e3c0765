package com.renvalor.dynamicforms.questions.links;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvalor.dynamicforms.DynamicQuestion;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * A static question shown as a link on the header of another question (the host); tapping the
 * link opens the static question's content in a dialog.
 */
public abstract class Link {

    private static final String jsDisplayOnQuestion = "displayOnQuestion";
    private static final String jsLinkType = "linkType";
    private static final String jsLinkText = "linkText";
    private static final String LINK_TYPE_ICON = "icon";

    private UUID displayLinkOnQuestionUUID;
    protected String linkText;
    protected DynamicQuestion linkedStaticQuestion;

    /**
     * Builds the link described by the JSON ("displayOnQuestion", "linkType" icon or tap,
     * "linkText") for the given static question.
     */
    public static Link fromJSON(JSONObject json, DynamicQuestion staticQuestion) throws JSONException {
        // Any linkType other than "icon", including a missing one, gives a TapLink.
        Link link = LINK_TYPE_ICON.equals(json.optString(jsLinkType)) ? new IconLink() : new TapLink();
        // displayOnQuestion is required: getString throws JSONException when it is missing, and
        // UUID.fromString throws IllegalArgumentException when it is malformed.
        link.displayLinkOnQuestionUUID = UUID.fromString(json.getString(jsDisplayOnQuestion));
        // linkText is never null; an empty one makes TapLink show its default text.
        link.linkText = json.optString(jsLinkText, "");
        link.linkedStaticQuestion = staticQuestion;
        return link;
    }

    public UUID getDisplayLinkOnQuestionUUID() {
        return displayLinkOnQuestionUUID;
    }

    /** Builds the view shown on the host question's header. */
    protected abstract View makeLinkView(Context context);

    /**
     * Adds the link view to the container holding the host question's header, aligned to its end.
     */
    public void addLinkViewOnHostQuestionContainer(RelativeLayout container, View headerView, LinearLayout questionLayout) {
        final Context context = container.getContext();
        View linkView = makeLinkView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // Each call adds another view, so calling it twice on one container shows two links.
        container.addView(linkView, lp);
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the container's context, captured when the view was added.
                showLinkedContent(context);
            }
        });
    }

    private void showLinkedContent(Context context) {
        View content = linkedStaticQuestion.getDynamicView(context, true);
        // The dialog has only an OK button, which simply closes it.
        new AlertDialog.Builder(context)
                .setTitle(linkedStaticQuestion.getQuestionTitle())
                .setView(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
