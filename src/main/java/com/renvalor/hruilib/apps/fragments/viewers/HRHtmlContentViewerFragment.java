/*
 * Displays an HTML string in a WebView that does not follow links. newInstance stores the content
 * as Base64 of its UTF-8 bytes, and the same encoded form is kept in saved state. onViewCreated
 * hands it to WebView.loadData with the "base64" encoding, which decodes it again.
 */
package com.renvalor.hruilib.apps.fragments.viewers;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.nio.charset.StandardCharsets;

public class HRHtmlContentViewerFragment extends HRFragment {

    public static final String TITLE_TAG = "title";
    public static final String SUBTITLE_TAG = "subtitle";
    public static final String WEB_CONTENT_TAG = "content";

    private String fragmentTitle;
    private String fragmentSubTitle;
    private String content;

    private WebView htmlContentView;

    public HRHtmlContentViewerFragment() {
        // Required empty public constructor
    }

    public static HRHtmlContentViewerFragment newInstance(String fragmentTitle, String fragmentSubTitle, String content) {
        HRHtmlContentViewerFragment fragment = new HRHtmlContentViewerFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_TAG, fragmentTitle);
        args.putString(SUBTITLE_TAG, fragmentSubTitle);
        // content must not be null; encoding without padding turns "Hi" into "SGk" instead of
        // "SGk=".
        args.putString(WEB_CONTENT_TAG, Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING));

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence; it holds the already encoded content, so nothing is
        // encoded twice.
        Bundle bundle = (savedInstanceState != null) ? savedInstanceState : getArguments();
        if (bundle != null) {
            fragmentTitle = bundle.getString(TITLE_TAG);
            fragmentSubTitle = bundle.getString(SUBTITLE_TAG);
            content = bundle.getString(WEB_CONTENT_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(TITLE_TAG, fragmentTitle);
        outState.putString(SUBTITLE_TAG, fragmentSubTitle);
        outState.putString(WEB_CONTENT_TAG, content);

        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.apps_fragment_web_content_viewer, container, false);
        // Kept for onViewCreated, which loads the content once the view exists.
        htmlContentView = view.findViewById(R.id.html_content_view);
        final WebViewClient webClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Block navigation away from the loaded content.
                return true;
            }
        };
        htmlContentView.setWebViewClient(webClient);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // content is still Base64 here, which is why the encoding argument is "base64"; the utf-8
        // charset matches the bytes encoded in newInstance.
        htmlContentView.loadData(content,"text/html; charset=utf-8", "base64");
    }
}
