/*
 * Drives the main menu's grid and options and the query screens' options menus through Robolectric
 * shadows. Grid taps are read back as started intents and menu items are clicked by id; the
 * effects are checked through isFinishing, the broadcasts the application recorded and the
 * receivers it still holds. Closing goes through broadcasts: "closeall" finishes every open
 * screen, while "gomain" finishes the query screens and starts MainMenu, so several tests open a
 * chain of screens before sending one. Broadcasts are read by index, and the checks at index 0
 * assume nothing was broadcast earlier in the test.
 */
package com.dortefen.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** Jobs 2, 3 and 12: the main menu's grid, its options and back key, and the query screens' options menu. */
public class MenuTest extends AppTest {

	/**
	 * The application's shadow records sent broadcasts and registered receivers for the assertions
	 * below.
	 */
	private static ShadowApplication app() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	private static void back(Activity screen) {
		// Only ACTION_DOWN is sent; idle runs the main-looper work it posts, such as broadcast
		// delivery, before the caller asserts.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Opens the About list, picks an entry and closes that entry's dialog with OK. */
	private static void about(Activity screen, int aboutId, String[] entries) {
		// The About list is opened again on each pass because picking an entry closes it.
		for (int i = 0; i < entries.length; i++) {
			shadowOf(screen).clickMenuItem(aboutId);
			AlertDialog list = dialog();
			// The list holds one item per title, and item i's dialog must carry entries[i] as its
			// title.
			assertEquals(entries.length, list.getListView().getAdapter().getCount());
			shadowOf(list).clickOnItem(i);
			AlertDialog entry = dialog();
			assertFalse(list.isShowing());
			assertEquals(entries[i], shadowOf(entry).getTitle().toString());
			press(entry, AlertDialog.BUTTON_NEGATIVE);
			assertFalse(entry.isShowing());
		}
	}

	@Test
	public void gridOpensEachQuery() {
		MainMenu menu = open(MainMenu.class, new Intent());
		// FastSelect serves positions 2, 4 and 5, told apart by the "childselect" extra ("stop",
		// "fast", "direct"); positions 0, 1 and 3 carry no such extra, so it reads as null.
		Class<?>[] screens = {TimeQuery.class, ExactQuery.class, FastSelect.class, CycleQueryShow.class, FastSelect.class, FastSelect.class};
		String[] child = {null, null, "stop", null, "fast", "direct"};
		for (int i = 0; i < 6; i++) {
			shadowOf((GridView) menu.findViewById(R.id.maingrid)).performItemClick(i);
			Intent next = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(child[i], next.getStringExtra("childselect"));
		}
		// The stop list has 6 stops ending with 梦园小区, and the line list has 4 lines, the same
		// lines that TableQueryTest.direct opens by index.
		ListView stops = (ListView) tap(menu, R.id.maingrid, 2).findViewById(R.id.FastselectList);
		assertEquals(6, stops.getAdapter().getCount());
		assertEquals("梦园小区", stops.getAdapter().getItem(5));
		ListView lines = (ListView) tap(menu, R.id.maingrid, 5).findViewById(R.id.FastselectList);
		assertEquals(4, lines.getAdapter().getCount());
	}

	@Test
	public void screensResumedAgainStillQuit() {
		// Controllers are kept instead of using open so that both screens can be paused and
		// resumed.
		ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class, new Intent()).setup();
		shadowOf((GridView) menu.get().findViewById(R.id.maingrid)).performItemClick(2);
		ActivityController<FastSelect> select = Robolectric.buildActivity(FastSelect.class, shadowOf(menu.get()).getNextStartedActivity()).setup();
		// the user leaves each screen and comes back to it before quitting
		menu.pause().resume();
		select.pause().resume();
		// Item 5 is the query screen's quit; after the pause and resume, it must still finish both
		// screens.
		shadowOf(select.get()).clickMenuItem(5);
		idle();
		assertTrue(menu.get().isFinishing() && select.get().isFinishing());
	}

	@Test
	public void mainMenuAboutListsThreeDialogs() {
		// Item 2 of the main menu opens About, whose titles are ConstValues.dialogtext.
		about(open(MainMenu.class, new Intent()), 2, ConstValues.dialogtext);
	}

	@Test
	public void mainMenuQuitAndBackCloseTheApp() {
		MainMenu menu = open(MainMenu.class, new Intent());
		FastSelect select = tap(menu, R.id.maingrid, 2);
		// Item 3 of the main menu quits: it broadcasts "closeall", which finishes the menu and the
		// FastSelect opened from it.
		shadowOf(menu).clickMenuItem(3);
		idle();
		assertEquals("closeall", app().getBroadcastIntents().get(0).getAction());
		assertTrue(menu.isFinishing());
		assertTrue(select.isFinishing());
		MainMenu again = open(MainMenu.class, new Intent());
		// Back on a fresh menu also finishes it and sends a second "closeall", found at index 1.
		back(again);
		assertTrue(again.isFinishing());
		assertEquals("closeall", app().getBroadcastIntents().get(1).getAction());
	}

	@Test
	public void queryScreenAboutListsTwoDialogs() {
		// On a query screen About is item 3, with the titles in ConstValues.dialogtext2.
		about(tap(open(MainMenu.class, new Intent()), R.id.maingrid, 2), 3, ConstValues.dialogtext2);
	}

	@Test
	public void queryScreenBackFinishesAndUnregisters() {
		MainMenu menu = open(MainMenu.class, new Intent());
		FastSelect select = tap(menu, R.id.maingrid, 2);
		// Item 2 finishes the query screen, and so does back; neither leaves a receiver for
		// "gomain".
		shadowOf(select).clickMenuItem(2);
		assertTrue(select.isFinishing());
		assertFalse(app().hasReceiverForIntent(new Intent("gomain")));
		FastSelect other = tap(menu, R.id.maingrid, 4);
		back(other);
		assertTrue(other.isFinishing());
		assertFalse(app().hasReceiverForIntent(new Intent("gomain")));
	}

	/** Opens the main menu, the stop list and a stop's runs, then picks an item of the last one's options menu. */
	private static Activity[] menuStopAndResult(int item, String broadcast) {
		// The first recorded broadcast must carry the expected action; the three screens are
		// returned as menu, stop list and result, in that order.
		MainMenu menu = open(MainMenu.class, new Intent());
		FastSelect select = tap(menu, R.id.maingrid, 2);
		StopQueryShow show = tap(select, R.id.FastselectList, 0);
		shadowOf(show).clickMenuItem(item);
		idle();
		assertEquals(broadcast, app().getBroadcastIntents().get(0).getAction());
		return new Activity[]{menu, select, show};
	}

	@Test
	public void goMainClosesTheQueryScreens() {
		// Item 4 sends "gomain": the stop list and result screen finish, the menu stays, and the
		// result screen starts MainMenu.
		Activity[] open = menuStopAndResult(4, "gomain");
		Activity menu = open[0], select = open[1], show = open[2];
		assertTrue(select.isFinishing() && show.isFinishing());
		assertFalse(menu.isFinishing());
		assertEquals(MainMenu.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void quitClosesEverythingAndGoesHome() {
		// Item 5 sends "closeall": all three screens finish, the result screen's database is
		// closed, and it starts a home-category intent.
		Activity[] open = menuStopAndResult(5, "closeall");
		Activity menu = open[0], select = open[1];
		StopQueryShow show = (StopQueryShow) open[2];
		assertTrue(menu.isFinishing() && select.isFinishing() && show.isFinishing());
		assertFalse(show.BusDB.isOpen());
		assertTrue(shadowOf(show).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}
}
