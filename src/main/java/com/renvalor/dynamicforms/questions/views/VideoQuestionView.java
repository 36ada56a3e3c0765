/*
 * Lets the user pick a video from the gallery and holds the whole file as a byte array. A click on
 * the inflated view, wired only if the question was enabled at inflation, starts a gallery intent
 * through startActivityForResult. onActivityResult then reads the chosen content URI into memory,
 * hides the hint, previews the video and notifies with true. setValue stores bytes without
 * touching the preview, because bindView does nothing.
 */
package com.renvalor.dynamicforms.questions.views;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.renvalor.commonobjects.android.intents.IntentCreator;
import com.renvalor.dynamicforms.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class VideoQuestionView
    extends IntentQuestionView<byte[]>
{
    private MediaController controller;
    private VideoView      videoView;
    private TextView       hintText;

    private byte[] videoContent;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results with another request code, and cancelled picks, are ignored.
        if ((requestCode == REQUEST_CODE) && (resultCode == Activity.RESULT_OK))
        {
            Uri videoUri = data.getData();

            if (videoUri != null)
            {
                // try-with-resources closes the stream even when reading fails. Any exception is
                // printed, and videoContent keeps its old value because it is assigned only after
                // the full read.
                try (InputStream inputStream =
                            context.getContentResolver().openInputStream(videoUri))
                {

                    if (inputStream != null)
                    {
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                        // Copies up to 1024 bytes per read until read returns -1. The entire video
                        // ends up in memory, so a 50 MB file becomes a 50 MB array.
                        int    bufferSize   = 1024;
                        byte[] buffer       = new byte[bufferSize];
                        int    len;
                        while (-1 != (len = inputStream.read(buffer)))
                        {
                            outputStream.write(buffer, 0, len);
                        }

                        videoContent = outputStream.toByteArray();

                        hintText.setVisibility(View.INVISIBLE);

                        videoView.setVideoURI(videoUri);
                        // VideoView.seekTo takes milliseconds, so the preview is positioned 100 ms
                        // in.
                        videoView.seekTo(100);

                        notifyValueChanged(videoContent, true);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onViewInflated(View inflatedView)
    {
        hintText = (TextView) inflatedView.findViewById(R.id.description);
        videoView = (VideoView) inflatedView.findViewById(R.id.video_view);

        controller = new MediaController(context);
        videoView.setMediaController(controller);
        // Anchoring places the playback controls over the video view.
        controller.setAnchorView(videoView);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer)
            {
                // Once the media is prepared, the height switches to wrap content so the view
                // sizes itself to the video.
                videoView.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
        });

        // isEnabled is checked only here. Changing it after inflation neither adds nor removes the
        // click handler.
        if (isEnabled)
        {
            inflatedView.setOnClickListener(new OnVideoClickListener());
        }
    }


    @Override
    protected void setViewDescription(String description)
    {
        hintText.setText(description);
    }


    @Override
    protected void bindView()
    {
        // doing nothing
    }


    @Override
    public void clearErrorCondition()
    {
        // doing nothing
    }


    @Override
    public boolean hasValue()
    {
        // A reset stores an empty array, which is non-null, so this stays true after resetValue.
        return (videoContent != null);
    }


    @Override
    public int getLayoutResource()
    {
        return R.layout.question_layout_video_picker;
    }


    @Override
    public byte[] getValue()
    {
        return videoContent;
    }


    @Override
    public void setValue(byte[] value)
    {
        this.videoContent = value;

        notifyValueChanged(value, false);

        bindView();
    }


    @Override
    public void resetValue()
    {
        // The reset uses an empty array, not null.
        setValue(new byte[0]);
    }


    @Override
    public void setErrorCondition(String errorMessage)
    {
        // doing nothing
    }


    private class OnVideoClickListener
        implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            Intent intent = IntentCreator.createVideoGalleryIntent(context);

            startActivityForResult(intent);
        }
    }
}
