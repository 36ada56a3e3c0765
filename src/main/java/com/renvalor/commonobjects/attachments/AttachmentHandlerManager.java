/*
 * Process-wide singleton that keeps per-context attachment settings in a private SharedPreferences
 * file and builds handlers from them. Keys have the form context.type.tag. Reads try the given
 * context first, then the ~default~ context, then a fixed fallback. initialize must run before any
 * getter or setter because sp is null until then, and each call rewrites the default-context
 * entries. factoryAttachment chooses the handler class by type and fills in its max_size from the
 * stored size text.
 */
package com.renvalor.commonobjects.attachments;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvalor.commonobjects.math.MathUtilities;
import com.renvalor.commonobjects.mimetypes.MimeTypesUtils;
import com.renvalor.commonobjects.string.StringUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AttachmentHandlerManager {
	public static final String TAG_MAX_SIZE = "max_size";
	public static final String TAG_ENABLED = "enabled";
	private static AttachmentHandlerManager instance = null;

	private SharedPreferences sp;
	private static final String DEFAULT_MAX_SIZE = "512KB";
	private static final String SP_FILENAME = "attachments_handlers";
	private static final String CONTEXT_DEFAULT = "~default~";

	private AttachmentHandlerManager() {
	}

	public static AttachmentHandlerManager get() {
		if (instance == null)
			instance = new AttachmentHandlerManager();
		return instance;
	}

	public void initialize(Context context) {
		sp = context.getSharedPreferences(SP_FILENAME, Context.MODE_PRIVATE);
		// Each call overwrites every ~default~ key listed here, including any earlier change made
		// to them through the setters, but leaves other contexts' keys alone. commit writes the
		// changes synchronously.
		sp.edit().
		// Settings for images
				putBoolean(key(CONTEXT_DEFAULT, "image", TAG_ENABLED), true).
				putString(key(CONTEXT_DEFAULT, "image", TAG_MAX_SIZE), DEFAULT_MAX_SIZE).
				// Settings for video
				putBoolean(key(CONTEXT_DEFAULT, "video", TAG_ENABLED), false)
				.putString(key(CONTEXT_DEFAULT, "video", TAG_MAX_SIZE), DEFAULT_MAX_SIZE)
				// Settings pdf
				.putBoolean(key(CONTEXT_DEFAULT, "pdf", TAG_ENABLED), true)
				.putString(key(CONTEXT_DEFAULT, "pdf", TAG_MAX_SIZE), DEFAULT_MAX_SIZE)
				// Settings for text
				.putBoolean(key(CONTEXT_DEFAULT, "text", TAG_ENABLED), true)
				.putString(key(CONTEXT_DEFAULT, "text", TAG_MAX_SIZE), DEFAULT_MAX_SIZE)
				// Settings for document
				.putBoolean(key(CONTEXT_DEFAULT, "document", TAG_ENABLED), true)
				.putString(key(CONTEXT_DEFAULT, "document", TAG_MAX_SIZE), DEFAULT_MAX_SIZE)
				// Settings for any other type
				.putBoolean(key(CONTEXT_DEFAULT, "~any~", TAG_ENABLED), false)
				.putString(key(CONTEXT_DEFAULT, "~any~", TAG_MAX_SIZE), DEFAULT_MAX_SIZE)
				// Save changes
				.commit();
	}

	protected String key(String context, String type, String tag) {
		// Builds keys such as chat.image.max_size from the context "chat", the type "image" and
		// TAG_MAX_SIZE.
		return StringUtilities.join(".", Arrays.asList(context, type, tag));
	}

	protected String getString(String context, String type, String tag) {
		// Fallback order is the context key, then the ~default~ key, then the empty string.
		return sp.getString(key(context, type, tag), sp.getString(key(CONTEXT_DEFAULT, type, tag), ""));
	}

	protected boolean getBoolean(String context, String type, String tag) {
		return sp.getBoolean(key(context, type, tag), sp.getBoolean(key(CONTEXT_DEFAULT, type, tag), false));
	}

	@SuppressWarnings("unused")
	protected int getInteger(String context, String type, String tag) {
		return sp.getInt(key(context, type, tag), sp.getInt(key(CONTEXT_DEFAULT, type, tag), 0));
	}

	/**
	 * Sizes are stored as text such as "512KB" and converted to a byte count by
	 * MathUtilities.toBytes. When neither context has a value, the text falls back to "0".
	 */
	protected long getBytes(String context, String type, String tag) {
		return MathUtilities
				.toBytes(sp.getString(key(context, type, tag), sp.getString(key(CONTEXT_DEFAULT, type, tag), "0")));
	}

	public void setString(String context, String type, String tag, String value) {
		sp.edit().putString(key(context, type, tag), value).apply();
	}

	public void setBoolean(String context, String type, String tag, boolean value) {
		sp.edit().putBoolean(key(context, type, tag), value).apply();
	}

	public void setInteger(String context, String type, String tag, int value) {
		sp.edit().putInt(key(context, type, tag), value).apply();
	}

	/**
	 * Turns off every type in MimeTypesUtils.ATTACHMENT_TYPES for the context and returns this, so
	 * setEnabled calls chained after it can allow just the chosen types.
	 */
	public AttachmentHandlerManager setDisabled(String context) {
		for (String type : MimeTypesUtils.ATTACHMENT_TYPES) {
			setBoolean(context, type, TAG_ENABLED, false);
		}
		return this;
	}

	public AttachmentHandlerManager setEnabled(String context, String type) {
		setBoolean(context, type, TAG_ENABLED, true);
		return this;
	}

	/**
	 * A type counts as allowed when its flag is true in the context or, if the flag is unset
	 * there, in ~default~. With initialize's values an untouched context therefore allows image,
	 * pdf, text and document, where those are listed in ATTACHMENT_TYPES.
	 */
	public List<String> getAllowedAttachmentTypes(String context) {
		List<String> ans = new ArrayList<>();
		for (String type : MimeTypesUtils.ATTACHMENT_TYPES) {
			if (getBoolean(context, type, TAG_ENABLED)) {
				ans.add(type);
			}
		}
		return ans;
	}

	public AttachmentHandler factoryAttachment(String context, String type) {
		AttachmentHandler ans = null;
		// Only "image" gets its own handler class. Every other type, unknown ones included, gets
		// the base handler named after that type, and a null type throws from the string switch.
		switch (type) {
		case "image":
			ans = new ImageAttachmentHandler();
			break;
		default:
			ans = new AttachmentHandler(type);
			break;
		}
		// The limit is read from the context's max_size or from ~default~'s, which initialize sets
		// to 512KB.
		ans.max_size = getBytes(context, type, TAG_MAX_SIZE);
		return ans;
	}

}
