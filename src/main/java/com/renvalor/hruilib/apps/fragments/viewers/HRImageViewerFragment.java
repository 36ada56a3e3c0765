/*
 * Shows an image file inside a viewer fragment, decoding it off the main thread at no more than
 * the screen's pixel size. newInstance stores the file and its metadata as arguments through the
 * base class's newArguments. onCreate records the display bounds, onCreateView binds the image
 * view and the custom-action button, and onViewCreated starts the load after the base class's own
 * setup. getFullscreenActivityClass names the activity the base class can use to show the same
 * file full screen.
 */
package com.renvalor.hruilib.apps.fragments.viewers;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.images.OnImageLoadedCallback;
import com.renvalor.commonobjects.images.ImageLoader;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.viewers.HRAbsViewerActivity;
import com.renvalor.hruilib.apps.activities.viewers.HRImageViewerActivity;
import com.renvalor.zinterfaces.IViewerCustomAction;

import java.io.File;

public class HRImageViewerFragment extends HRAbsIntentFileViewer
{

    private ImageView imageView;

    /**
     * Bitmap size limits in pixels, read from the display in onCreate, which runs before
     * onViewCreated starts the load; on a 1080x2340 screen, for example, the load is asked for at
     * most 1080 by 2340.
     */
    private int maxWidth;
    private int maxHeight;

    public static HRImageViewerFragment newInstance(File file, String filename, String filetype, String filedesc, IViewerCustomAction viewerCustomAction)
    {
        HRImageViewerFragment fragment = new HRImageViewerFragment();
        fragment.setArguments(newArguments(file, filename, filetype, filedesc, viewerCustomAction));

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        maxWidth = requireContext().getResources().getDisplayMetrics().widthPixels;
        maxHeight = requireContext().getResources().getDisplayMetrics().heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.apps_fragment_image_viewer, container, false);

        imageView = v.findViewById(R.id.image_view);
        // Inherited field; each viewer subclass binds it from its own layout under the same id.
        viewerCustomActionButton = v.findViewById(R.id.viewer_custom_action_view);

        return v;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // The base class runs first, and the inherited file field is read only after that.
        super.onViewCreated(view, savedInstanceState);
        try
        {
            // The catch covers exceptions thrown while starting the load, for example from
            // getAbsolutePath on a null file; they are printed and the view stays empty.
            ImageLoader.loadBitmapResizedFromFileAsync(file.getAbsolutePath(), maxWidth, maxHeight, new OnImageLoadedCallback()
            {
                @Override
                public void onImageLoaded(Bitmap bitmap)
                {
                    // Runs when the loader delivers the resized bitmap and puts it into the view
                    // bound in onCreateView.
                    imageView.setImageBitmap(bitmap);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected Class<? extends HRAbsViewerActivity> getFullscreenActivityClass()
    {
        return HRImageViewerActivity.class;
    }
}
