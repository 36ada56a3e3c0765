/*
 * Plays a tutorial video and tells the caller whether it was watched to the end. A caller builds
 * the launch Intent with one of the static factories, which choose the video by a path string or a
 * string resource id and set flags for dialog origin and a close button. onCreate resolves the
 * path and wires the close button. onStart gives the URI to the VideoView and adds listeners that
 * start playback, log player events and set the watched flag on completion. Back and the close
 * button both stop playback and set RESULT_OK or RESULT_CANCELED from that flag.
 */
package com.renvalor.hruilib.apps.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.mediaplayer.MediaPlayerUtils;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRActivity;

public class TutorialVideoActivity extends HRActivity {

    /**
     * Extra keys for the launch Intent; VIDEO_PATH_EXTRA and FROM_DIALOG_EXTRA are also used as
     * keys in the event bundles built in onStart, and SHOW_CLOSE_BUTTON_EXTRA doubles as a
     * saved-state key.
     */
    private static final String VIDEO_PATH_EXTRA = "videoPath";
    private static final String VIDEO_PATH_RESOURCE_EXTRA = "videoPathResourceId";
    private static final String FROM_DIALOG_EXTRA = "fromInfo";
    private static final String SHOW_CLOSE_BUTTON_EXTRA = "showCloseButton";

    /**
     * Fallback used when the Intent carries neither a path nor a resource id; getString of it is
     * what Uri.parse in onStart receives.
     */
    private static final int DEFAULT_TUTORIAL_VIDEO_PATH_RESOURCE_ID = R.string.default_video_tutorial_path;
    // WATCHED FLAG TAG
    private static final String IS_VIDEO_WATCHED_TAG = "isVideoWatched";

    private VideoView videoView;
    private Button closeButton;
    /**
     * Set only by the completion listener and kept across recreation in the saved-state Bundle, so
     * a rotation after the video ends still yields RESULT_OK.
     */
    private boolean isVideoWatched;
    private boolean fromDialog;
    private String videoPath;
    private boolean showCloseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the saved flags take precedence over the Intent; the video path is read
        // from the Intent on every create because it is not saved.
        if (savedInstanceState != null) {
            isVideoWatched = savedInstanceState.getBoolean(IS_VIDEO_WATCHED_TAG, false);
            showCloseButton = savedInstanceState.getBoolean(SHOW_CLOSE_BUTTON_EXTRA, false);
        } else {
            showCloseButton = getIntent().getBooleanExtra(SHOW_CLOSE_BUTTON_EXTRA, false);
        }

        setContentView(R.layout.apps_activity_tutorial);
        videoView = (VideoView) findViewById(R.id.video_view);
        closeButton = (Button) findViewById(R.id.close_button);
        videoPath = getIntent().getStringExtra(VIDEO_PATH_EXTRA);
        closeButton.setVisibility((showCloseButton) ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(v -> {
            stopAndSetResult();
            finish();
        });
        // The path is resolved in this order: string extra, then resource id extra, then the
        // default resource. For example, getIntentForDialog(context) puts no string extra, so
        // getStringExtra gives null and the default resource id is read.
        if (StringUtilities.isEmpty(videoPath)) {
            videoPath = getString(getIntent().getIntExtra(
                    VIDEO_PATH_RESOURCE_EXTRA, DEFAULT_TUTORIAL_VIDEO_PATH_RESOURCE_ID));
        }
        fromDialog = getIntent().getBooleanExtra(FROM_DIALOG_EXTRA, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_VIDEO_WATCHED_TAG, isVideoWatched);
        outState.putBoolean(SHOW_CLOSE_BUTTON_EXTRA, showCloseButton);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Repeats the restore done in onCreate from the same Bundle, so the second read yields the
        // same values.
        super.onRestoreInstanceState(savedInstanceState);
        isVideoWatched = savedInstanceState.getBoolean(IS_VIDEO_WATCHED_TAG, false);
        showCloseButton = savedInstanceState.getBoolean(SHOW_CLOSE_BUTTON_EXTRA, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.LogInformation("LOG_TAG_UI", String.format("%s onStart; CodecLog=%s;", getClass().getSimpleName(), MediaPlayerUtils.getCodecLog(0)));
        // Runs on every start, so coming back from the background builds a new controller and sets
        // the URI again, which reloads the video from the beginning.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        Uri videoUri = Uri.parse(videoPath);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
        // Playback starts only once the player is prepared, and the begin event is reported with
        // the dialog flag and the path at that point.
        videoView.setOnPreparedListener(mediaPlayer -> {
            Logger.LogInformation("LOG_TAG_UI", String.format("%s MediaPlayer.onPrepared; hasSelectedTrackVideo=%s; hasSelectedTrackAudio=%s; ", getClass().getSimpleName(),
                    MediaPlayerUtils.hasSelectedTrackVideo(mediaPlayer),
                    MediaPlayerUtils.hasSelectedTrackAudio(mediaPlayer)
            ));
            videoView.start();
            Bundle videoSourceParams = new Bundle();
            videoSourceParams.putBoolean(FROM_DIALOG_EXTRA, fromDialog);
            videoSourceParams.putString(VIDEO_PATH_EXTRA, videoPath);
            reportEvent("video_tutorial_begin", videoSourceParams);
        });
        // The only place isVideoWatched becomes true, so stopAndSetResult reports RESULT_OK only
        // after the player reaches its end.
        videoView.setOnCompletionListener(mediaPlayer -> {
            isVideoWatched = true;
            Bundle videoCompletedParams = new Bundle();
            videoCompletedParams.putString(VIDEO_PATH_EXTRA, videoPath);
            reportEvent("video_tutorial_complete", videoCompletedParams);
        });
        videoView.setOnInfoListener((mediaPlayer, what, extra) -> {
            Logger.LogInformation("LOG_TAG_UI", String.format("%s MediaPlayer.onInfo; what=%s:%s; extra=%s:%s; ", getClass().getSimpleName(),
                    what, MediaPlayerUtils.getOnInfoWhatString(what),
                    extra, MediaPlayerUtils.getOnInfoExtraString(extra)
            ));
            // Returning false leaves the info event unhandled, so it is only logged here.
            return false;
        });
        videoView.setOnErrorListener((mediaPlayer, what, extra) -> {
            Logger.LogInformation("LOG_TAG_UI", String.format("%s MediaPlayer.OnErrorListener; what=%s:%s; extra=%s:%s; ", getClass().getSimpleName(),
                    what, MediaPlayerUtils.getOnErrorWhatString(what),
                    extra, MediaPlayerUtils.getOnErrorExtraString(extra)
            ));
            // Returning false leaves the error to the VideoView's own handling after it is logged.
            return false;
        });
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super finishes the activity, or the caller would not
        // receive it.
        stopAndSetResult();
        super.onBackPressed();
    }

    /**
     * Stops playback and sets RESULT_OK if the video was watched to the end,
     * RESULT_CANCELED otherwise.
     */
    private void stopAndSetResult() {
        // Shared by back and the close button, so both exits report the same result.
        videoView.stopPlayback();
        if (isVideoWatched) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
    }

    /**
     * Path-based factory; if customVideoPath is null or empty, onCreate falls through to the
     * default resource, because this factory puts no resource extra.
     */
    public static Intent getIntent(Context context, String customVideoPath, boolean fromDialog, boolean showCloseButton) {
        return new Intent(context, TutorialVideoActivity.class)
                .putExtra(VIDEO_PATH_EXTRA, customVideoPath)
                .putExtra(FROM_DIALOG_EXTRA, fromDialog)
                .putExtra(SHOW_CLOSE_BUTTON_EXTRA, showCloseButton);
    }

    public static Intent getIntent(Context context, int customVideoPathResourceId, boolean fromDialog, boolean showCloseButton) {
        return new Intent(context, TutorialVideoActivity.class)
                .putExtra(VIDEO_PATH_RESOURCE_EXTRA, customVideoPathResourceId)
                .putExtra(FROM_DIALOG_EXTRA, fromDialog)
                .putExtra(SHOW_CLOSE_BUTTON_EXTRA, showCloseButton);
    }

    /**
     * This overload and all the ones below it end at the resource-id factory with the close button
     * hidden.
     */
    public static Intent getIntent(Context context, int customVideoPathResourceId, boolean fromDialog) {
        return getIntent(context, customVideoPathResourceId, fromDialog, false);
    }

    public static Intent getIntentForDialog(Context context, int customVideoPathResourceId) {
        return getIntent(context, customVideoPathResourceId, true);
    }

    public static Intent getIntentForDialog(Context context) {
        return getIntentForDialog(context, DEFAULT_TUTORIAL_VIDEO_PATH_RESOURCE_ID);
    }

    public static Intent getIntent(Context context) {
        return getIntent(context, DEFAULT_TUTORIAL_VIDEO_PATH_RESOURCE_ID, false, false);
    }
}
