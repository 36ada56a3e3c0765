/*
 * Plays a video file inline in a VideoView with standard MediaController controls. newInstance
 * stores the file and its metadata as arguments, and onCreateView binds the video view and the
 * custom-action button. onViewCreated wires the controller and the source, and playback starts as
 * soon as the player reports it is prepared.
 */
package com.renvalor.hruilib.apps.fragments.viewers;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.viewers.HRAbsViewerActivity;
import com.renvalor.hruilib.apps.activities.viewers.HRVideoViewerActivity;
import com.renvalor.zinterfaces.IViewerCustomAction;

import java.io.File;

public class HRVideoViewerFragment extends HRAbsIntentFileViewer
{
    private VideoView videoView;

    public static HRVideoViewerFragment newInstance(File file, String filename, String filetype, String filedesc, IViewerCustomAction viewerCustomAction)
    {
        HRVideoViewerFragment fragment = new HRVideoViewerFragment();
        fragment.setArguments(newArguments(file, filename, filetype, filedesc, viewerCustomAction));

        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.apps_fragment_video_viewer, container, false);

        videoView = v.findViewById(R.id.video_view);
        viewerCustomActionButton = v.findViewById(R.id.viewer_custom_action_view);

        return v;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        try
        {
            MediaController mediaController = new MediaController(getContext());
            // Anchoring to the video view places the controller's overlay over it.
            mediaController.setAnchorView(videoView);

            // A plain file URI is enough here because playback stays in this process, unlike the
            // PDF viewer, which hands a content URI to another app.
            videoView.setVideoURI(Uri.fromFile(file));
            videoView.setMediaController(mediaController);
            // Starting inside the prepared listener waits until the media is ready, so playback
            // begins without the user pressing play.
            videoView.setOnPreparedListener((mp) -> {
                videoView.start();
            });
        }
        catch (Exception e)
        {
            // Setup exceptions, such as a null file reaching Uri.fromFile, are printed and leave
            // the view without a source.
            e.printStackTrace();
        }
    }

    @Override
    protected Class<? extends HRAbsViewerActivity> getFullscreenActivityClass()
    {
        return HRVideoViewerActivity.class;
    }
}
