/*
 * Shows the app credits as HTML. onCreate reads the raw credits resource into a string once per
 * fragment instance, and onCreateView configures a WebView and loads that string into it, so the
 * text must be read before the view is built.
 */
package com.renvalor.hruilib.apps.fragments.appinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.FileUtils;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class CreditsFragment extends HRFragment
{
    private String credits;

    public static CreditsFragment newInstance()
    {
        return new CreditsFragment();
    }

    //region Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorInfo error = new errorInfo();
        // Reads the whole raw HTML resource into memory once, so a recreated view reuses the same
        // string without reading the file again.
        credits = FileUtils.readTextFile(getResources().openRawResource(R.raw.android_credits), error);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_hw_credits, container, false);

        WebView webView = v.findViewById(R.id.credits);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDefaultFontSize(25);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        // No base URL is given, so relative links in the credits have nothing local to resolve
        // against; about:blank is recorded as the history URL.
        webView.loadDataWithBaseURL(null, credits, "text/html", "utf-8", "about:blank");

        return v;
    }
    //endregion
}
