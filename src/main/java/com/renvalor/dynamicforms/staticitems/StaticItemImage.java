/*
 * Decodes a byte-array value into a bitmap and shows it in an ImageView created lazily by getView.
 */
package com.renvalor.dynamicforms.staticitems;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.renvalor.commonobjects.frameworktypes.FrameworkTypes;
import com.renvalor.dynamicforms.questions.exceptions.IncompatibleViewException;

class StaticItemImage extends StaticItem {
    private ImageView imageView;


    @Override
    public View getView() {
        if (this.imageView == null) {
            this.imageView = new ImageView(context);
        }
        return this.imageView;
    }

    @Override
    public void bindValue() throws IncompatibleViewException {
        // The type check runs before the view check, so an incompatible type throws even when
        // getView has not been called.
        if (!FrameworkTypes.isImageCompatible(getType())) throw new IncompatibleViewException(getType(), getClass().getSimpleName());
        if (this.imageView != null) {

            // value must be a non-null byte[] of encoded image data; bytes that cannot be decoded
            // give a null bitmap.
            Bitmap bitmap = BitmapFactory.decodeByteArray((byte[])value, 0, ((byte[])value).length);

            this.imageView.setImageBitmap(bitmap);

        }
    }


    @Override
    public void gainEmphasis() {

    }
}
