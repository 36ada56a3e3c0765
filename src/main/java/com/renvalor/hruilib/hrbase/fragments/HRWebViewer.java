/*
 * Fragment that shows one URL in a WebView; the URL is passed through newInstance arguments and
 * kept across recreation through saved state. onCreate restores the URL. onCreateView inflates the
 * layout and sets up the WebView so links open inside it, with JavaScript and network loads
 * enabled. onViewCreated then loads the URL into the view.
 */
package com.renvalor.hruilib.hrbase.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.hruilib.R;

public class HRWebViewer extends HRFragment {
    private static final String URL_TAG = "url";

    private String url;
    private WebView webView;

    public static HRWebViewer newInstance(String url) {
        HRWebViewer frag = new HRWebViewer();
        Bundle args = new Bundle();
        args.putString(URL_TAG, url);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the arguments; when neither is present, url stays null.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(URL_TAG);
        } else
        if (getArguments() != null) {
            url = getArguments().getString(URL_TAG);
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(URL_TAG, url);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.apps_fragment_webviewer, container, false);

        webView = (WebView) rootView.findViewById(R.id.html_content_view);
        // The client keeps link navigation inside this WebView instead of handing it to another
        // app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //load into web view instead of device app
                view.loadUrl(url);
                return false;
            }
        });
        //noinspection deprecation
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setBlockNetworkLoads(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_INSET);
        // Wide viewport together with overview mode lays the page out at its full width and zooms
        // out so it fits the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // webView was assigned in onCreateView, which always runs before onViewCreated.
        webView.loadUrl(url);
    }
}
