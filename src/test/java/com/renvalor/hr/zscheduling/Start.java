package com.renvalor.hr.zscheduling;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renvalor.zobjects.app.ZPrefsContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as a device starts it: the launcher entry of the manifest, resolved through the
 * package manager, is launched and its looper runs; each screen that it opens is opened in turn, and
 * the screen that stays is printed (activity, title, visible views) and drawn to target/start.png.
 * Run with: mvn -B -q test -Dtest=Start [-Dsite=http://host:port/path [-Denvironment=E -Duser=U -Dpassword=P]]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	@Test
	public void start() throws Exception
	{
		// Same order as on a device: providers first, then the saved session, then the first
		// screen.
		installProviders();
		// An empty site leaves the preferences untouched, which is a fresh install.
		save(System.getProperty("site", ""), System.getProperty("environment", ""), System.getProperty("user", ""), System.getProperty("password", ""));
		Activity activity = launch();
		System.out.println(describe(activity));
		// build.dir defaults to "target".
		draw(activity, new File(System.getProperty("build.dir", "target"), "start.png"));
	}

	/** Saves what an earlier session left: the portal's address and environment, and the user with "stay logged in". */
	static void save(String site, String environment, String user, String password)
	{
		// An empty site saves nothing, not even the environment or the user.
		if (site.isEmpty())
			return;
		ZPrefsContext prefs = ZPrefsContext.get();
		prefs.setSiteUrl(site);
		prefs.setSiteEnvironment(environment);
		// The user, password and "stay logged in" are saved together, or not at all when the user
		// is empty.
		if (!user.isEmpty())
		{
			prefs.setSiteUsername(user);
			prefs.setSitePassword(password);
			prefs.setStayLoggedIn(true);
		}
		prefs.SaveSiteDataToSP();
	}

	/** Creates the manifest's content providers, as a device does before the app's first screen (androidx.startup runs the initializers in its provider). */
	@SuppressWarnings("unchecked")
	static void installProviders() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		// Each provider class is loaded by its manifest name and created with its ProviderInfo, so
		// its authority matches the manifest.
		for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers)
			Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
	}

	/** Launches the manifest's launcher entry and follows the screens it opens until one stays. */
	static Activity launch() throws InterruptedException
	{
		// setPackage limits resolution to this app's launcher entry.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		ActivityInfo info = launcher.activityInfo;
		// Naming the component lets open load the class by name; the flag matches how a launcher
		// starts an app.
		intent.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Activity activity = open(intent);
		// Each started intent replaces the current screen, and the loop ends when settle returns
		// null.
		for (Intent next; (next = settle(activity)) != null; )
			activity = open(next);
		return activity;
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent)
	{
		try
		{
			// Needs an explicit intent, because an implicit one has no component.
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		}
		catch (ClassNotFoundException e)
		{
			// Wrapped so that launch declares only InterruptedException.
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until the activity opens another screen, or stays while the looper and the background tasks rest. */
	private static Intent settle(Activity activity) throws InterruptedException
	{
		// The screen counts as settled after 1000 ms of wall time in which every round found the
		// main looper idle and no AsyncTask pool thread active.
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() - quietSince < 1000)
		{
			if (!shadowOf(Looper.getMainLooper()).isIdle() || ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0)
				quietSince = System.currentTimeMillis();
			// idleFor moves the paused looper's clock 500 ms ahead and runs what falls due, so
			// delayed posts fire. The 50 ms sleep lets background threads move.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
			// Starts through the application context are checked before starts from the activity.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null)
				next = shadowOf(activity).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(50);
		}
		return null;
	}

	/** The screen: activity, title, each visible view's id, type and text, then an open dialog or the last toast. */
	static String describe(Activity activity)
	{
		StringBuilder out = new StringBuilder();
		out.append("Activity: ").append(activity.getClass().getName()).append('\n');
		out.append("Title: ").append(activity.getTitle()).append('\n');
		views(activity.getWindow().getDecorView(), "  ", out);
		// Only the latest dialog is printed, and only while it is showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
		{
			out.append("Dialog:\n");
			views(dialog.getWindow().getDecorView(), "  ", out);
		}
		if (ShadowToast.getTextOfLatestToast() != null)
			out.append("Toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		return out.toString();
	}

	private static void views(View view, String indent, StringBuilder out)
	{
		if (view.getVisibility() != View.VISIBLE)
			return;
		// A view with no id that shows no text is not printed, but its children are still walked;
		// only printed views deepen the indent.
		String id = view.getId() == View.NO_ID ? "" : name(view);
		boolean text = view instanceof TextView;
		if (!id.isEmpty() || text)
		{
			out.append(indent).append(id.isEmpty() ? "-" : id).append(' ').append(view.getClass().getSimpleName());
			if (text)
			{
				TextView tv = (TextView) view;
				// The text is shown as transformed, so a password field prints its masked form.
				CharSequence shown = tv.getTransformationMethod() == null ? tv.getText() : tv.getTransformationMethod().getTransformation(tv.getText(), tv);
				out.append(" \"").append(shown).append('"');
				// The hint is printed only when the text is empty.
				if (tv.getText().length() == 0 && tv.getHint() != null)
					out.append(" hint \"").append(tv.getHint()).append('"');
				if (view instanceof CompoundButton)
					out.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
			}
			out.append('\n');
			indent += "  ";
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				views(((ViewGroup) view).getChildAt(i), indent, out);
	}

	private static String name(View view)
	{
		try
		{
			return view.getResources().getResourceEntryName(view.getId());
		}
		catch (RuntimeException e)
		{
			// getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for an
			// id with no entry name, so the number is printed instead.
			return "#" + view.getId();
		}
	}

	private static void draw(Activity activity, File file)
	{
		View root = activity.getWindow().getDecorView();
		// A zero size means nothing was laid out, and no file is written.
		if (root.getWidth() == 0 || root.getHeight() == 0)
			return;
		try
		{
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			root.draw(canvas);
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing())
			{
				View window = dialog.getWindow().getDecorView();
				// The dialog is centred over the activity: a root 1080 wide and a dialog 900 wide
				// give an x offset of 90.
				canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
				window.draw(canvas);
			}
			// Creates the output directory, which may not exist yet.
			file.getParentFile().mkdirs();
			try (OutputStream os = new FileOutputStream(file))
			{
				// PNG is lossless, so the quality argument of 100 does not change the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
			}
			System.out.println("Picture: " + file);
		}
		catch (Throwable e)
		{
			// Any Throwable, native graphics errors included, is only printed, so the printed
			// screen still stands.
			System.out.println("Picture: not drawn here (" + e + ")");
		}
	}
}
