/*
 * Image handler that accepts any readable image whatever its size, and can then turn it upright
 * using its EXIF rotation and shrink it toward max_size. shouldTransform tells the caller whether
 * transformData is needed. transformData re-encodes non-JPEG input as JPEG, downsamples by a whole
 * factor, rotates, and returns a new AttachmentData whose stream holds a JPEG at quality 95.
 */
package com.renvalor.commonobjects.attachments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import com.renvalor.commonobjects.R;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageAttachmentHandler extends AttachmentHandler {
	protected final static int quality = 95;

	public ImageAttachmentHandler() {
		super("image");
	}

	@Override
	public boolean canHandle(AttachmentData data, errorInfo errinfo) {
		// Unlike the base class, a size over max_size is not rejected here because transformData
		// can shrink it. Only empty or unreadable data fails.
		if (max_size != 0) {
			long size = data.getSize();
			if (errinfo.isAllOk()) {
				if (size <= 0)
					errinfo.addError(new errorItem().setNativeErrorMessageId(R.string.attachment_handler_unable_to_get_size));
				else
					return true;
			}
			return false;
		}
		return true;
	}

	@Override
	public boolean shouldTransform(AttachmentData data, boolean resize, errorInfo errinfo) {
		int degrees = 0;
		// getSize buffers the data, so the getStream call below gets a fresh stream and the bytes
		// stay available afterwards.
		int size = data.getSize();
		try {
			ExifInterface exif = new ExifInterface(data.getStream());
			degrees = exif.getRotationDegrees();
		} catch (IOException e) {
			// If the EXIF data cannot be read, the image is treated as not rotated.
			e.printStackTrace();
		}
		// Example: no rotation, resize true, max_size 524288 and size 800000 give true. Without
		// rotation and with resize false the result is false.
		return degrees != 0 || (resize && max_size > 0 && size > max_size);
	}

	@Override
	public AttachmentData transformData(AttachmentData data, boolean resize, errorInfo errinfo) {
		int degrees = 0;
		int size = data.getSize();
		try {
			ExifInterface exif = new ExifInterface(data.getStream());
			degrees = exif.getRotationDegrees();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap.CompressFormat cf =Bitmap.CompressFormat.JPEG;
		String fext = data.getFileExt();
		String newmime = data.getMimeType();
		boolean recompress = true;
		// JPEG input within max_size skips the first re-encode. With max_size 0 any non-empty JPEG
		// is recompressed, since size <= 0 is then false.
		switch (data.getMimeType()) {
		case "image/jpeg":
		case "image/jpg":
			if (size <= max_size) {
				recompress = false;
			}
			break;
		default:
			// Anything that is not already JPEG is converted to JPEG
			cf =Bitmap.CompressFormat.JPEG;
			newmime = "image/jpeg";
			fext = "jpg";
			break;
		}
		byte[] original_bytes = data.getBytes();
		if (recompress) {
			// This first pass decodes at full size and re-encodes as JPEG, so the scale below is
			// measured on the JPEG byte count.
			Bitmap bitmap = BitmapFactory.decodeByteArray(original_bytes, 0, size, null);
			if (bitmap == null) {
				errinfo.addError(new errorItem().setNativeErrorMessageId(R.string.file_format_is_not_supported));
				return null;
			}
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(cf, quality, stream);
			original_bytes = stream.toByteArray();
		}
		double scale= 0;
		if (resize && max_size>0) {
			// Example: 1,300,000 bytes against 524288 gives 2.48, which ceil turns into
			// inSampleSize 3. BitmapFactory rounds the sample size down to a power of two, so the
			// image is actually decoded at half width and half height.
			scale = original_bytes.length / (double)max_size;
		}
		scale = Math.max(scale, 1);
		int inSampleSize = (int)Math.round(Math.ceil(scale));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize=inSampleSize;
		Bitmap bitmap = BitmapFactory.decodeByteArray(original_bytes, 0, original_bytes.length, options);
		if (bitmap == null) {
			errinfo.addError(new errorItem().setNativeErrorMessageId(R.string.file_format_is_not_supported));
			return null;
		}
		// Rotation is applied to the decoded bitmap because the pixels, not the EXIF tag, must
		// carry the orientation in the new JPEG.
		if (degrees!=0) {
			bitmap = rotate(bitmap, degrees);
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(cf, quality, stream);
		byte[] new_bytes = stream.toByteArray();
		ByteArrayInputStream bis = new ByteArrayInputStream(new_bytes);
		// The original file name is kept. The MIME type and extension become image/jpeg and jpg
		// unless the input was already JPEG.
		return new AttachmentData(bis, newmime, data.getFileName(), fext);
	}

	private Bitmap rotate(Bitmap source, int angle) {
		int w = source.getWidth();
		int h = source.getHeight();
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// Passing filter true smooths the rotated pixels, and the result has width and height
		// swapped for 90 or 270 degrees.
		return Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
	}
}
