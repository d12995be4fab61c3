/*
 * Runs without AppTest's @Before because it checks the launch itself: it starts schentry, waits
 * out its splash with AppTest.waitOutSplash and checks what follows. One test opens the started
 * intent as MainMenu and counts its six grid entries. The other checks that the timetable file
 * lies where the shared helper opens it and holds the bundled rows.
 */
package com.dortefen.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launcher screen installs the timetable and, after its splash, opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashOpensMainMenu() throws Exception {
		schentry entry = Robolectric.buildActivity(schentry.class).setup().get();
		Intent next = AppTest.waitOutSplash(entry);
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
		assertTrue(entry.isFinishing());
		MainMenu menu = Robolectric.buildActivity(MainMenu.class, next).setup().get();
		assertEquals(6, ((GridView) menu.findViewById(R.id.maingrid)).getAdapter().getCount());
	}

	@Test
	public void installsTimetableWhereTheHelperOpensIt() throws Exception {
		AppTest.waitOutSplash(Robolectric.buildActivity(schentry.class).setup().get());
		// The helper's path must equal the application's database path for this name, so queries
		// read the installed copy.
		String path = RuntimeEnvironment.getApplication().getDatabasePath("ustc_bus_schedule.db").getPath();
		assertEquals(path, DataOpName.dbhelper.getReadableDatabase().getPath());
		// The file is opened separately and read-only, so the count of 232 bustable rows comes
		// from the file itself.
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		Cursor rows = copy.rawQuery("SELECT COUNT(*) FROM bustable", null);
		rows.moveToFirst();
		assertEquals(232, rows.getInt(0));
		copy.close();
	}
}
