/*
 * Fills in the views of a navigation drawer: a header with the logged user's caption, profile
 * button and picture, group titles with settings icons, an empty view, and each menu item, which
 * binds itself. Clicks on the settings icons and on the empty view go to an optional settings
 * listener. The fallback pictures are kept in static fields, so all instances and later header
 * binds reuse them until the logged user name changes.
 */
package com.renvalor.hruilib.hrbase.navigationmenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.images.ImageLoader;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.userprofile.activities.HRUserProfileActivity;
import com.renvalor.zcontrolslib.material.widgets.MaterialTextButton;
import com.renvalor.zcontrolslib.views.DefaultEmptyView;
import com.renvalor.zinterfaces.dms.IZDms;

import java.io.File;

public class DefaultNavigationMenuItemDataBinder implements NavigationViewItemBinder {

    /**
     * Read when a click happens, so a listener set after binding still gets later clicks; while it
     * is null, those clicks do nothing.
     */
    private NavigationMenu.OnNavigationMenuSettingsListener onNavigationMenuSettingsListener;

    /**
     * Static caches shared by all instances. The fallback picture keeps the image of the user it
     * was loaded for and the size measured at that load.
     */
    private static Drawable oldUserPicture;
    /**
     * User name the cached fallback picture was loaded for; when the logged name differs, the
     * picture is loaded again.
     */
    private static String oldUserPictureOwner;
    /**
     * Default placeholder, loaded the first time it is needed and kept while it is non-null.
     */
    private static Drawable noUserPicture;

    public void setOnNavigationMenuSettingsListener(NavigationMenu.OnNavigationMenuSettingsListener onNavigationMenuSettingsListener) {
        this.onNavigationMenuSettingsListener = onNavigationMenuSettingsListener;
    }

    @Override
    public void onBindHeaderView(View headerView) {
        final Context context = headerView.getContext();

        TextView userInfoView = headerView.findViewById(R.id.text_view_name);

        userInfoView.setText(HRAppBasket.get().getUserCaption(context.getString(R.string.user_name_format)));

        MaterialTextButton userProfileButton = headerView.findViewById(R.id.user_profile_btn);
        // Shown only when a subject is logged in and the named feature is enabled; otherwise GONE,
        // so it takes no space.
        userProfileButton.setVisibility(HRAppBasket.get().getLoggedSubject() != null
                && AppConfiguration.getModel().getFeature("erm_download_user_data2").isEnabled()
                ? View.VISIBLE : View.GONE);
        userProfileButton.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        userProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HRUserProfileActivity.class);
                context.startActivity(intent);
            }
        });

        // The picture comes from the user's DMS image first, then the stored picture for that user
        // name, then the default placeholder. If all of these fail, the drawable is null and the
        // image is cleared.
        ImageView image = headerView.findViewById(R.id.user_image);
        Drawable drawable = null;
        IZDms dms = HRAppBasket.get().getLoggedUser().getDmsImage();
        if (dms != null && dms.hasValidFile()) {
            // Resized to the view's measured size, which is zero if the view has not been measured
            // yet.
            Bitmap bitmap = ImageLoader.getBitmapResizedFromFile(
                    dms.getDocumentFile().getAbsolutePath(),
                    image.getMeasuredWidth(),
                    image.getMeasuredHeight()
            );
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        }

        if (drawable == null) {
            String userName = HRAppBasket.get().getLoggedUser().getUserName();
            // Reloads when nothing is cached or the user name changed. With no stored file the
            // cache stays null, so the file is checked again on every bind.
            if (oldUserPicture == null || !TextUtils.equals(userName, oldUserPictureOwner)) {
                oldUserPicture = loadOldUserPicture(context, image.getMeasuredHeight());
                oldUserPictureOwner = userName;
            }
            if (oldUserPicture != null) {
                drawable = oldUserPicture;
            } else {
                if (noUserPicture == null) {
                    noUserPicture = loadNoUserPicture(context, image.getMeasuredHeight());
                }
                if (noUserPicture != null) {
                    drawable = noUserPicture;
                }
            }
        }

        image.setImageDrawable(drawable);
    }

    private static Drawable loadNoUserPicture(final Context context, int size) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.no_user_profile);

        return drawable;
    }

    /**
     * Returns null when no stored file exists for the user. Otherwise it asks for a square bitmap
     * of size by size; for example, a 96-pixel-high image view asks for 96 by 96.
     */
    private static Drawable loadOldUserPicture(final Context context, int size) {
        Drawable drawable = null;
        // The path depends on the user name, so the static cache is tied to that name.
        File oldPicture = new File(context.getFilesDir(), "profiles/userPicture_" + HRAppBasket.get().getLoggedUser().getUserName());
        if (oldPicture.exists()) {
            Bitmap bitmap = ImageLoader.getBitmapResizedFromFile(oldPicture.getAbsolutePath(), size, size);
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        }

        return drawable;
    }

    @Override
    public void onBindGroupTitleView(View groupView, int itemViewType) {
        final Context context = groupView.getContext();

        ImageView imgSettings = groupView.findViewById(R.id.img_settings);
        TextView textView = groupView.findViewById(R.id.text_view__group_title);
        // Hidden first so that only the area and choice groups show it. The settings group and any
        // other type keep it hidden, and for a type with no case the title text is left as it was.
        imgSettings.setVisibility(View.GONE);
        switch (itemViewType) {
            // Area group: the title is upper-cased and the icon opens the area settings callback.
            case NavigationMenuItem.TYPE_AREA:
                String areaHeaderTilte = context.getResources().getString(R.string.group_title_areas).toUpperCase();
                textView.setText(areaHeaderTilte);
                imgSettings.setVisibility(View.VISIBLE);
                imgSettings.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onNavigationMenuSettingsListener != null) {
                            onNavigationMenuSettingsListener.onNavigationMenuAreaSettingsClick();
                        }
                    }
                });
                break;
            // Choice group: titled as favorites, and its icon opens the choice settings callback.
            case NavigationMenuItem.TYPE_CHOICE:
                String headerTilte = context.getResources().getString(R.string.group_title_favorites).toUpperCase();
                textView.setText(headerTilte);
                imgSettings.setVisibility(View.VISIBLE);
                imgSettings.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onNavigationMenuSettingsListener != null) {
                            onNavigationMenuSettingsListener.onNavigationMenuChoiceSettingsClick();
                        }
                    }
                });
                break;
            case NavigationMenuItem.TYPE_SETTINGS:
                // Reuses the headerTilte declared in the choice case, since all cases of the
                // switch share one scope.
                headerTilte = context.getResources().getString(R.string.settings).toUpperCase();
                textView.setText(headerTilte);
                break;
        }
    }

    @Override
    public void onBindEmptyView(View emptyView) {
        DefaultEmptyView defaultEmptyView = emptyView.findViewById(R.id.empty_view_item);
        // A click opens the same choice settings callback as the favorites group icon.
        defaultEmptyView.setTitle(R.string.add_favorite_sections);

        defaultEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNavigationMenuSettingsListener != null) {
                    onNavigationMenuSettingsListener.onNavigationMenuChoiceSettingsClick();
                }
            }
        });
    }

    @Override
    public void onBindMenuItem(View itemView, NavigationMenuItem navigationItem, NavigationMenuItemsAttributes attributes) {
        // The item's look is set by NavigationMenuItem.bindView from the shared attributes.
        navigationItem.bindView(itemView, attributes);
    }

    @Override
    public void onBindFooterView(View footerView) {
        // Nothing to do for now
    }

}
