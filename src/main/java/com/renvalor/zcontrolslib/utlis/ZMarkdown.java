/*
 * Renders Markdown, or Markdown with inline HTML, into a TextView through Markwon. The nested
 * Builder trims the text and wraps it in HTML tags, each call nesting around the previous result,
 * and then renders it through parseHtml.
 */
package com.renvalor.zcontrolslib.utlis;

import android.content.Context;
import android.widget.TextView;

import io.noties.markwon.Markwon;
import io.noties.markwon.html.HtmlPlugin;

public class ZMarkdown {
    //parseMarkdown: parsing Markdown
    public static void parseMarkdown(Context ctx, TextView view, String text) {
        // A new Markwon instance is built on every call, and no renderer is kept between calls.
        final Markwon markwon = Markwon.create(ctx);
        markwon.setMarkdown(view, text);
    }

    //parseHtml: parsing HTML
    public static void parseHtml(Context ctx, TextView view, String text) {
        // The HtmlPlugin is what lets the tags produced by Builder take effect.
        final Markwon markwon = Markwon.builder(ctx)
                .usePlugin(HtmlPlugin.create())
                .build();
        markwon.setMarkdown(view, text);
    }

    public static class Builder {

        private final Context ctx;
        private String text;


        private Builder(Context ctx, String text) {
            this.ctx = ctx;
            // trim() requires non-null text, so a null text fails here.
            this.text = text.trim();
        }

        public static Builder create(Context ctx, String text) {
            return new Builder(ctx, text);
        }

        /**
         * Wrapping order matters: create(ctx, "t").bold().italic() yields "<i><b>t</b></i>".
         */
        public Builder bold() {
            this.text = "<b>" + this.text + "</b>";
            return this;
        }

        public Builder italic() {
            this.text = "<i>" + this.text + "</i>";
            return this;
        }

        public Builder underline() {
            this.text = "<u>" + this.text + "</u>";
            return this;
        }

        public Builder strike() {
            this.text = "<s>" + this.text + "</s>";
            return this;
        }

        public Builder link(String link) {
            this.text = "<a href=" + link + ">" + this.text + "</a>";
            return this;
        }

        /**
         * Renders through parseHtml, so the tags added above are interpreted and not shown as
         * plain text.
         */
        public void parse(TextView view) {
            parseHtml(ctx, view, this.text);
        }

    }

}
