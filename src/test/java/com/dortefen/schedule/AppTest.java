package com.dortefen.schedule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.AbsListView;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts each test as the app starts: schentry installs the bundled timetable first. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Before
	public void installTimetable() throws InterruptedException {
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		waitOutSplash(Robolectric.buildActivity(schentry.class).setup().get());
	}

	/**
	 * Waits, up to 10 s, until the splash has started its next screen and finished, as the app
	 * does; returns that start, taken off the queue so that no later step sees it.
	 */
	static Intent waitOutSplash(schentry entry) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while ((shadowOf(entry).peekNextStartedActivity() == null || !entry.isFinishing())
				&& System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return shadowOf(entry).getNextStartedActivity();
	}

	/** Sets the clock to a day of January 2024 (3rd: Wednesday, 6th: Saturday) and a time. */
	static void clock(int day, int hour, int min) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2024, Calendar.JANUARY, day, hour, min);
		SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the activity that the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		try {
			return open((Class<T>) Class.forName(next.getComponent().getClassName()), next);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps an entry of the grid or list with the given id and opens the screen that it starts. */
	static <T extends Activity> T tap(Activity from, int id, int position) {
		shadowOf((AbsListView) from.findViewById(id)).performItemClick(position);
		return follow(from);
	}

	static Intent with(Bundle extras) {
		return new Intent().putExtras(extras);
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Presses a dialog button; the dialog handles it on the main looper. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
