/*
 * Walks the app's start-up chain screen by screen. For each screen, start builds the activity from
 * the current intent, lets queued AsyncTasks and half a second of looper time pass, saves a PNG
 * with draw and prints the visible texts with printTexts. It then asks nextStarted for the intent
 * that this activity launched. Reaching MainActivity ends the walk; before that, hostCurrentTab
 * builds the current tab's activity and puts its views into MainActivity's tab content. The run
 * fails when there is no launcher intent, when a screen starts nothing within 30 seconds, or when
 * ten screens pass without MainActivity.
 */
package com.calnelor.zuojia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.calnelor.zuojia.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The start command's host (mvn -B test -Dtest=StartRunner; the normal test run leaves it out): the stand-in
 * server up, the app started on a 480x800 device, the manifest's launcher activity run, and each activity the
 * app starts run in turn until MainActivity. Each screen goes to target/screens/NN-Name.png and its shown texts
 * are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandIn.StartedApp.class, qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

	/**
	 * Matches the w480dp-h800dp-mdpi qualifier, where one dp is one pixel, so the drawn bitmap has
	 * the configured screen size.
	 */
	private static final int WIDTH = 480;
	private static final int HEIGHT = 800;

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertNotNull("no launcher activity in the manifest", intent);
		File dir = new File("target/screens");
		dir.mkdirs();
		// Ten is only an upper bound on the number of screens walked.
		for (int n = 1; n <= 10; n++) {
			// The class comes from the intent's explicit component; an intent that names no
			// component would fail here.
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() drives create, start, postCreate, resume and visible, so the screen is fully
			// up before the waits.
			Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
			if (activity instanceof MainActivity) {
				// Hosted before the waits so that work started by the tab activity is waited for
				// too.
				hostCurrentTab((MainActivity) activity);
			}
			// Waits up to 20 s for every AsyncTask started with execute(), then runs 500 ms more
			// so delayed messages and follow-up posts finish before drawing.
			StandIn.awaitTasks(20000);
			StandIn.run(500);
			// For example, n = 3 gives 03- followed by the simple class name, so the files sort in
			// start order.
			String name = String.format("%02d-%s", n, cls.getSimpleName());
			draw(activity, new File(dir, name + ".png"));
			System.out.println("== " + name);
			printTexts(activity.getWindow().getDecorView());
			if (activity instanceof MainActivity) {
				return;
			}
			intent = nextStarted(app);
		}
		fail("MainActivity not reached");
	}

	/** What the TabHost does (Robolectric's stands in for it): the current tab's activity inside tabcontent. */
	private static void hostCurrentTab(MainActivity main) {
		TabHost host = main.getTabHost();
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(host).getCurrentTabSpec());
		Intent in = spec.getContentAsIntent();
		Activity tab;
		try {
			// Driven only through resume, not visible; its decor view is instead added under
			// tabcontent, so the drawing and text printing of MainActivity include the tab.
			tab = Robolectric.buildActivity(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in)
					.create().start().postCreate(null).resume().get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		((ViewGroup) main.findViewById(android.R.id.tabcontent)).addView(tab.getWindow().getDecorView());
	}

	/** Lets the device's time pass until the app starts another activity. */
	private static Intent nextStarted(Application app) throws Exception {
		// Allows 30 s of wall time; each pass advances the looper clock 50 ms, so startActivity
		// calls scheduled with a delay eventually fire.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// Returns and removes the oldest recorded start, so each intent is taken only once.
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		fail("the app started no other activity");
		// Never reached, since fail throws; it only satisfies the return type.
		return null;
	}

	private static void draw(Activity activity, File png) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// An unattached decor view has no size, so it is measured and laid out at exactly the
		// screen size before drawing.
		decor.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, WIDTH, HEIGHT);
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static void printTexts(View view) {
		// isShown is false when this view or any ancestor is hidden, so a hidden subtree is
		// skipped as a whole.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
