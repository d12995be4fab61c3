/*
 * Checks the list query screens end to end under Robolectric. Each test sets the clock with clock,
 * then either walks from the main menu with tap and pick or opens a result screen directly with an
 * intent built from the select or trip bundles. Assertions read the row counts and cursor columns
 * of the per-stop lists, the timebase and timetarget fields of QueryShow in minutes since
 * midnight, and the dialogs and toasts the screens raise. The inherited @Before installs the
 * bundled timetable first; only aFailedQueryShowsTheHint swaps the shared helper for one on an
 * empty database.
 */
package com.dortefen.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 to 7, 10 and 11: the list queries, their route dialog and their no-result hint. */
public class ListQueryTest extends AppTest {

	/**
	 * Extras for a screen on one stop: "select" is the stop's index, so 0 fills the 东区办公楼 lists, 4
	 * the 南区图书馆 ones and 5 the 梦园小区 ones.
	 */
	private static Bundle select(int stop) {
		Bundle b = new Bundle();
		b.putInt("select", stop);
		return b;
	}

	/**
	 * Extras for a trip: "stop" holds departure then arrival, and "time" holds hour then minute,
	 * in that order.
	 */
	private static Bundle trip(String from, String to, int hour, int min) {
		Bundle b = new Bundle();
		b.putStringArray("stop", new String[]{from, to});
		b.putIntArray("time", new int[]{hour, min});
		return b;
	}

	/**
	 * The cast assumes the id names a ListView in the shown screen's layout; any other view type
	 * throws ClassCastException.
	 */
	private static ListView list(QueryShow show, int id) {
		return (ListView) show.findViewById(id);
	}

	/** Taps a main-menu entry and then a stop, as the user does. */
	private static <T extends QueryShow> T pick(int entry, int stop) {
		// The inner tap opens the screen that the grid entry starts, which must hold
		// FastselectList; the outer tap opens the result screen, whose type the caller fixes
		// through T. Entry 4 gives FastQueryShow and entry 2 gives StopQueryShow.
		return tap(tap(open(MainMenu.class, new Intent()), R.id.maingrid, entry), R.id.FastselectList, stop);
	}

	@Test
	public void nextBusesAtAStopAndRefresh() {
		clock(3, 8, 10);
		FastQueryShow show = pick(4, 0);
		ListView buses = list(show, R.id.EastBuildList);
		// 08:10 to 10:30 at 东区办公楼: four loop buses and five 直线班车
		assertEquals(9, buses.getAdapter().getCount());
		Cursor first = (Cursor) buses.getAdapter().getItem(0);
		assertEquals("08:30", first.getString(first.getColumnIndex("time")));
		// Moving the clock only takes effect once the update button re-runs the query, which also
		// shows the R.string.updateto toast.
		clock(3, 21, 40);
		show.findViewById(R.id.updatebutton).performClick();
		assertEquals(show.getString(R.string.updateto), ShadowToast.getTextOfLatestToast());
		// 21:40 to 24:00: only 环线班车24 still leaves 东区办公楼
		assertEquals(1, list(show, R.id.EastBuildList).getAdapter().getCount());
	}

	@Test
	public void nextBusesWindowEndsOnAHalfHourMark() {
		// Each case is {hour, minute, timebase, timetarget}: the window starts at the current
		// minute (8:01 gives 481) and ends at 10:00 for 8:00, at 10:30 for 8:01 to 8:29 and at
		// 11:00 for 8:30 to 8:59.
		int[][] cases = {{8, 0, 480, 600}, {8, 1, 481, 630}, {8, 29, 509, 630}, {8, 30, 510, 660}, {8, 59, 539, 660}};
		for (int[] c : cases) {
			clock(3, c[0], c[1]);
			FastQueryShow show = open(FastQueryShow.class, with(select(0)));
			assertEquals(c[2], show.timebase);
			assertEquals(c[3], show.timetarget);
		}
	}

	@Test
	public void weekendsKeepOnlyWeekendRuns() {
		// The same 07:00 to 09:00 window on Wednesday the 3rd and on Saturday the 6th.
		clock(3, 7, 0);
		int weekday = list(open(FastQueryShow.class, with(select(0))), R.id.EastBuildList).getAdapter().getCount();
		clock(6, 7, 0);
		Adapter weekend = list(open(FastQueryShow.class, with(select(0))), R.id.EastBuildList).getAdapter();
		// 07:00 to 09:00 at 东区办公楼: 7 runs on a Wednesday, 3 of them on a Saturday
		assertEquals(7, weekday);
		assertEquals(3, weekend.getCount());
		// Every Saturday row carries 1 in its week column.
		for (int i = 0; i < weekend.getCount(); i++) {
			Cursor c = (Cursor) weekend.getItem(i);
			assertEquals(1, c.getInt(c.getColumnIndex("week")));
		}
	}

	@Test
	public void byStopListsTheWholeDayWithWeekStars() {
		// No clock is set, as the stop list covers the whole day; each row is a map whose "img" is
		// star_on or star_off.
		StopQueryShow show = pick(2, 0);
		Adapter runs = list(show, R.id.weekEastBuildList).getAdapter();
		// 24 loop starts, 29 runs to 西区图书馆 and the 梦园 evening run
		assertEquals(54, runs.getCount());
		assertEquals(android.R.drawable.star_on, ((Map<?, ?>) runs.getItem(0)).get("img"));
		assertEquals(android.R.drawable.star_off, ((Map<?, ?>) runs.getItem(1)).get("img"));
	}

	@Test
	public void byTimeListsRunsAroundThePickedTime() {
		clock(3, 8, 10);
		// Grid entry 0 opens TimeQuery with its picker in 24-hour mode.
		TimeQuery query = tap(open(MainMenu.class, new Intent()), R.id.maingrid, 0);
		TimePicker picker = (TimePicker) query.findViewById(R.id.timepicker);
		assertTrue(picker.is24HourView());
		picker.setCurrentHour(12);
		// Cancel puts the picker back to the clock's 08:10, which the label also shows.
		query.findViewById(R.id.cancelbtn).performClick();
		assertEquals(8, (int) picker.getCurrentHour());
		assertEquals("当前查询时间08:10", ((TextView) query.findViewById(R.id.timetext)).getText().toString());
		picker.setCurrentHour(7);
		picker.setCurrentMinute(0);
		// Confirming 07:00 starts the stop list; its row 5 opens TimeQueryShow for 梦园小区.
		query.findViewById(R.id.surbtn).performClick();
		TimeQueryShow show = tap(follow(query), R.id.FastselectList, 5);
		// 06:00 to 08:00 at 梦园小区: both morning runs
		Cursor run = (Cursor) list(show, R.id.MengYuanList).getAdapter().getItem(0);
		assertEquals(2, list(show, R.id.MengYuanList).getAdapter().getCount());
		assertEquals("07:10", run.getString(run.getColumnIndex("time")));
	}

	@Test
	public void pickedTimeWindowsSpanAboutAnHourEitherSide() {
		// Each case is {hour, minute, timebase, timetarget} for a picked time: 8:00 gives 07:00 to
		// 09:00, 8:01 and 8:30 give 07:00 to 09:30, and 8:31 and 8:59 give 07:30 to 10:00.
		int[][] cases = {{8, 0, 420, 540}, {8, 1, 420, 570}, {8, 30, 420, 570}, {8, 31, 450, 600}, {8, 59, 450, 600}};
		for (int[] c : cases) {
			// One bundle serves both screens: trip supplies "stop" and "time", and "timeset" and
			// "select" are added on top; both screens must compute the same window.
			Bundle b = trip("东区办公楼", "西区图书馆", c[0], c[1]);
			b.putIntArray("timeset", new int[]{c[0], c[1]});
			b.putInt("select", 0);
			QueryShow[] shows = {open(TimeQueryShow.class, with(b)), open(ExactQueryShow.class, with(b))};
			for (QueryShow show : shows) {
				assertEquals(c[2], show.timebase);
				assertEquals(c[3], show.timetarget);
			}
		}
	}

	@Test
	public void exactTripFromTheQueryScreen() {
		clock(3, 8, 10);
		// The spinners start on the same stop, so the first confirm is refused with a toast and
		// starts no screen.
		ExactQuery query = open(ExactQuery.class, new Intent());
		Spinner end = (Spinner) query.findViewById(R.id.endspinner);
		query.findViewById(R.id.surbtn).performClick();
		assertEquals("您选择的出发站和终点站一样,请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(query).getNextStartedActivity());
		// idle runs the selection work posted to the main looper before the buttons read the
		// spinner.
		end.setSelection(3);
		idle();
		query.findViewById(R.id.cancelbtn).performClick();
		assertEquals(0, end.getSelectedItemPosition());
		end.setSelection(3);
		idle();
		query.findViewById(R.id.surbtn).performClick();
		ExactQueryShow show = follow(query);
		// 07:00 to 09:30 from 东区办公楼 to 西区图书馆: four loop buses and five 直线班车
		assertEquals(9, list(show, R.id.EastBuildList).getAdapter().getCount());
	}

	@Test
	public void exactTripRules() {
		// Pairs the screen refuses: it shows the R.string.noquery message and leaves its query
		// field null.
		String[][] refused = {{"梦园小区", "北区门口"}, {"南区图书馆", "梦园小区"}, {"西区图书馆", "北区门口"}};
		for (String[] t : refused) {
			ExactQueryShow show = open(ExactQueryShow.class, with(trip(t[0], t[1], 8, 0)));
			assertEquals(show.getString(R.string.noquery), shadowOf(dialog()).getMessage().toString());
			assertEquals(null, show.query);
		}
		clock(3, 8, 0);
		// back to 东区办公楼 is allowed from any loop stop: three loop buses leave 南区图书馆 in 07:00-09:00
		ExactQueryShow home = open(ExactQueryShow.class, with(trip("南区图书馆", "东区办公楼", 8, 0)));
		assertEquals(3, list(home, R.id.SouthLibList).getAdapter().getCount());
		// From 梦园小区 at 7:00 the window is 06:00 to 08:00, which holds both morning runs.
		ExactQueryShow meng = open(ExactQueryShow.class, with(trip("梦园小区", "东区办公楼", 7, 0)));
		assertEquals(2, list(meng, R.id.MengYuanList).getAdapter().getCount());
	}

	@Test
	public void longPressShowsTheRouteOfThatBus() {
		// The long-click listener is called directly with a null view, so the route has to come
		// from the position alone; each route dialog's message must equal the ConstValues text for
		// that kind of bus.
		clock(3, 6, 0);
		StopQueryShow show = open(StopQueryShow.class, with(select(4)));
		ListView runs = list(show, R.id.weekSouthLibList);
		// at 南区图书馆: row 0 a loop bus, 24 the first 直线班车 to 东区大门, 34 one to 北区门口/西区图书馆
		String[] routes = {ConstValues.cyclepath, ConstValues.directpathES, ConstValues.directpathSNW};
		int[] rows = {0, 24, 34};
		for (int i = 0; i < rows.length; i++) {
			runs.getOnItemLongClickListener().onItemLongClick(runs, null, rows[i], 0);
			AlertDialog route = dialog();
			assertEquals(routes[i], shadowOf(route).getMessage().toString());
			press(route, AlertDialog.BUTTON_NEGATIVE);
			assertFalse(route.isShowing());
		}
		ListView meng = list(open(StopQueryShow.class, with(select(5))), R.id.weekMengYuanList);
		meng.getOnItemLongClickListener().onItemLongClick(meng, null, 0, 0);
		assertEquals(ConstValues.mengpath, shadowOf(dialog()).getMessage().toString());
		ListView east = list(open(StopQueryShow.class, with(select(0))), R.id.weekEastBuildList);
		// Row 24 at 东区办公楼 is the first 直线班车, after the 24 loop starts.
		east.getOnItemLongClickListener().onItemLongClick(east, null, 24, 0);
		assertEquals(ConstValues.directpathEW, shadowOf(dialog()).getMessage().toString());
	}

	@Test
	public void noResultShowsTheHintAndItsOkClosesTheScreen() {
		// At 12:00, 梦园小区 has no run in its window, so the screen opens the R.string.hint dialog;
		// pressing its negative button closes the dialog and finishes the screen.
		clock(3, 12, 0);
		FastQueryShow show = open(FastQueryShow.class, with(select(5)));
		AlertDialog hint = dialog();
		assertEquals(show.getString(R.string.hint), shadowOf(hint).getTitle().toString());
		press(hint, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(hint.isShowing());
		assertTrue(show.isFinishing());
	}

	@Test
	public void aFailedQueryShowsTheHint() {
		// a database without the timetable, so the query itself fails
		DataOpName.dbhelper = new UstcBusDB(RuntimeEnvironment.getApplication(), "empty.db", null, 1);
		Bundle b = select(0);
		b.putIntArray("timeset", new int[]{8, 0});
		// StopQueryShow reads "select" and TimeQueryShow also reads "timeset"; after the failure,
		// each shows the noquery message and leaves no transaction open on BusDB.
		for (Class<? extends QueryShow> type : java.util.List.of(StopQueryShow.class, TimeQueryShow.class)) {
			QueryShow show = open(type, with(b));
			assertEquals(show.getString(R.string.noquery), shadowOf(dialog()).getMessage().toString());
			assertFalse(show.BusDB.inTransaction());
		}
	}
}
