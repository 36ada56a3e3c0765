package com.renvalor.zcontrolslib.fonticon;

import android.graphics.Typeface;

import androidx.startup.InitializationProvider;

import com.renvalor.zcontrolslib.TestHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

/** The startup initializer named in the manifest loads the icon font from the assets, and icon views draw with it. */
@RunWith(RobolectricTestRunner.class)
public class FontIconTest {

    @Test
    public void iconViewsUseTheIconFontLoadedAtStartup() {
        // the startup provider, as the manifest declares it, runs the library's initializer
        Robolectric.setupContentProvider(InitializationProvider.class);
        // The activity starts only after the provider, so the initializer has already loaded the
        // font when views are created.
        TestHostActivity activity = TestHostActivity.start();
        Typeface iconFont = FontIconTypefaceHolder.getTypeface();
        // If the font were still the default, the same-instance check below would pass even though
        // no font was loaded.
        assertNotEquals(Typeface.DEFAULT, iconFont);
        FontIconView view = new FontIconView(activity);
        // The view must hold the very same instance, not just an equal typeface.
        assertSame(iconFont, view.getTypeface());
    }
}
