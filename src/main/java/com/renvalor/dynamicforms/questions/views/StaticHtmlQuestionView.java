/*
 * Shows static HTML content, received and returned as Base64 text, in a WebView that follows the
 * theme's surface colors. setValue decodes the text into htmlString, and bindView wraps it in a
 * body element, re-encodes it and loads it as data. After each page load, the WebViewClient runs
 * two javascript: URLs that set the body's text and background colors to the values read from the
 * theme in setContext. It holds no user input, so errors, description and reset do nothing.
 */
package com.renvalor.dynamicforms.questions.views;

import android.content.Context;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.nio.charset.StandardCharsets;

import com.renvalor.dynamicforms.R;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

public class StaticHtmlQuestionView extends QuestionView<String>
{
    private String htmlString;
    private WebView htmlContentView;
    private static final String CONTENT_MIME_TYPE = "text/html; charset=UTF-8";
    private static final String CONTENT_ENCODING = "base64";
    private int textColor;
    private int backgroundColor;
    
    @Override
    public void setContext(Context context)
    {
        super.setContext(context);
        // Theme colors are read once here, so setContext must come before the first page load for
        // them to apply.
        textColor = ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface);
        backgroundColor = ThemeColorHelper.getThemeColor(context, R.attr.colorSurface);
    }

    @Override
    public String getValue()
    {
        // Uses the platform charset and Base64.DEFAULT, which breaks long output into lines, so
        // the result need not equal the text given to setValue.
        return Base64.encodeToString(htmlString.getBytes(), Base64.DEFAULT);
    }

    @Override
    public void setValue(String value)
    {
        try
        {
            // Invalid Base64 throws IllegalArgumentException, which is caught, so htmlString stays
            // as it was and no change is reported.
            htmlString = new String(Base64.decode(value, Base64.DEFAULT));
            notifyValueChanged(value, false);
            bindView();
        }
        catch(IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindView()
    {
        if(htmlContentView != null && htmlString != null)
        {
            // Wrapping the content in a body element gives the color scripts a document.body to
            // style.
            String htmlString = "<body>" + this.htmlString + "</body>";
            // NO_WRAP keeps the data free of line breaks for loadData's base64 mode.
            String encodedHtml = Base64.encodeToString(htmlString.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            htmlContentView.loadData(encodedHtml, CONTENT_MIME_TYPE, CONTENT_ENCODING);
        }
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.question_layout_static_html;
    }

    @Override
    protected void onViewInflated(View view)
    {
        htmlContentView = view.findViewById(R.id.web_view);
        htmlContentView.setBackgroundColor(Color.TRANSPARENT);
        // JavaScript is enabled because the color injection in onPageFinished uses javascript:
        // URLs.
        htmlContentView.getSettings().setJavaScriptEnabled(true);
        htmlContentView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps link targets from loading inside this WebView.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The alpha byte is masked off, e.g. 0xFF212121 becomes "#212121".
                String textColorHex = String.format("#%06X", 0xFFFFFF & textColor);
                String injectedCssColor = "javascript:document.body.style.setProperty(\"color\", \"" + textColorHex + "\");";
                htmlContentView.loadUrl(injectedCssColor);

                String backgroundColorHex = String.format("#%06X", 0xFFFFFF & backgroundColor);
                String injectedCssBackgroundColor = "javascript:document.body.style.setProperty(\"background-color\", \"" + backgroundColorHex + "\");";
                htmlContentView.loadUrl(injectedCssBackgroundColor);
            }
        });
    }

    @Override
    protected void setViewDescription(String description)
    {

    }

    @Override
    public boolean hasValue()
    {
        return htmlString != null;
    }

    @Override
    public void setErrorCondition(String message)
    {

    }

    @Override
    public void resetValue() {

    }

    @Override
    public void clearErrorCondition()
    {

    }
}
