package com.dortefen.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher screen installs the timetable and, after its splash, opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashOpensMainMenu() throws Exception {
		schentry entry = Robolectric.buildActivity(schentry.class).setup().get();
		Thread.sleep(3500);
		Intent next = shadowOf(entry).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
		assertTrue(entry.isFinishing());
		MainMenu menu = Robolectric.buildActivity(MainMenu.class, next).setup().get();
		assertEquals(6, ((GridView) menu.findViewById(R.id.maingrid)).getAdapter().getCount());
	}
}
