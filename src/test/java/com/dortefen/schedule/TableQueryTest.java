/*
 * Checks the screens that draw timetables into TableLayouts: CycleQueryShow for the loop buses,
 * and the line screens reached through grid entry 5 and the four-entry line list. cells flattens a
 * row into one string, with a "|" after each text cell and "*" or "-" for the star image, so a
 * whole row is compared at once. bottom reads the first cell's bottom margin, which is 1 on inner
 * rows and 3 on the last. The last test checks that menu item 1 scrolls each table back to its
 * start.
 */
package com.dortefen.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;

/** Jobs 8 and 9: the loop-bus and direct-line tables, drawn from the bundled rows. */
public class TableQueryTest extends AppTest {

	/** A row's cells: text, "" for a blank, "*" or "-" for the week star. */
	private static String cells(TableLayout table, int row) {
		// Every child must be a TableRow and every cell a TextView or ImageView, or the casts
		// throw; for example, a loop-bus row flattens to its name, six times and "*".
		TableRow r = (TableRow) table.getChildAt(row);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < r.getChildCount(); i++) {
			if (r.getChildAt(i) instanceof ImageView) {
				// The shadow reports which resource the star drawable was created from.
				int star = shadowOf(((ImageView) r.getChildAt(i)).getDrawable()).getCreatedFromResId();
				s.append(star == android.R.drawable.star_on ? "*" : "-");
			} else s.append(((TextView) r.getChildAt(i)).getText().toString().trim()).append('|');
		}
		return s.toString();
	}

	private static int bottom(TableLayout table, int row) {
		return ((TableRow.LayoutParams) ((TableRow) table.getChildAt(row)).getChildAt(0).getLayoutParams()).bottomMargin;
	}

	private static Activity direct(int line) {
		return tap(tap(open(MainMenu.class, new Intent()), R.id.maingrid, 5), R.id.FastselectList, line);
	}

	@Test
	public void loopBusesOneRowEach() {
		CycleQueryShow show = tap(open(MainMenu.class, new Intent()), R.id.maingrid, 3);
		TableLayout table = (TableLayout) show.findViewById(R.id.queryshowtable);
		// One row per loop bus and no header row.
		assertEquals(24, table.getChildCount());
		assertEquals("环线班车1|06:30|06:36|06:42|06:48|06:54|07:00|*", cells(table, 0));
		assertEquals("环线班车2|07:10|07:16|07:22|07:28|07:34|07:40|-", cells(table, 1));
		assertEquals("环线班车24|21:50|21:56|22:02|22:08|22:14|22:20|-", cells(table, 23));
		assertEquals(1, bottom(table, 22));
		assertEquals(3, bottom(table, 23));
	}

	@Test
	public void directLinesAndTheMengLine() {
		TableLayout first = (TableLayout) direct(0).findViewById(R.id.directshowtable01);
		// the header row, then one row for each of the 29 pairs
		assertEquals(30, first.getChildCount());
		assertEquals("东区办公楼|西区图书馆|", cells(first, 0));
		assertEquals("直线班车|06:40|06:55|*", cells(first, 1));
		assertEquals(3, bottom(first, 29));
		Activity second = direct(1);
		TableLayout table = (TableLayout) second.findViewById(R.id.directshowtable01);
		assertEquals(second.getString(R.string.eastdoor) + "|" + second.getString(R.string.southlib) + "|", cells(table, 0));
		assertEquals(13, table.getChildCount());
		TableLayout third = (TableLayout) direct(2).findViewById(R.id.directshowtable01);
		assertEquals("南区图书馆|西区图书馆|", cells(third, 0));
		assertEquals(5, third.getChildCount());
		TableLayout meng = (TableLayout) direct(3).findViewById(R.id.mengdirectshowtable);
		// The 梦园 table has no header: its three rows are runs.
		assertEquals(3, meng.getChildCount());
	}

	@Test
	public void singleRunsGetBlankCells() {
		TableLayout line2 = (TableLayout) direct(1).findViewById(R.id.directshowtable01);
		// 203 from 南区图书馆 only, then the pair 204/205, ... 214, ... 221 and 222 from 东区大门 only
		assertEquals("直线班车||07:00|*", cells(line2, 1));
		assertEquals("直线班车|07:30|07:40|-", cells(line2, 2));
		assertEquals("直线班车||14:30|-", cells(line2, 7));
		assertEquals("直线班车|20:00||*", cells(line2, 11));
		assertEquals("直线班车|21:00||-", cells(line2, 12));
		assertEquals(3, bottom(line2, 12));
		TableLayout line3 = (TableLayout) direct(2).findViewById(R.id.directshowtable01);
		assertEquals("直线班车|07:20||*", cells(line3, 1));
		assertEquals("直线班车|08:20||-", cells(line3, 2));
		assertEquals("直线班车|12:00|12:30|-", cells(line3, 3));
		TableLayout meng = (TableLayout) direct(3).findViewById(R.id.mengdirectshowtable);
		// 梦园 rows hold three time cells; the morning runs fill only the first, and the evening run
		// only the second and third.
		assertEquals("梦园直线|07:10|||*", cells(meng, 0));
		assertEquals("梦园直线|07:40|||-", cells(meng, 1));
		assertEquals("梦园直线||17:45|17:30|-", cells(meng, 2));
	}

	@Test
	public void toTopScrollsTablesBackToTheirStart() {
		Activity[] shows = {open(CycleQueryShow.class, new Intent()), direct(0), direct(3)};
		int[] scrolls = {R.id.scroll, R.id.scroll2, R.id.mengscroll};
		for (int i = 0; i < shows.length; i++) {
			ScrollView scroll = (ScrollView) shows[i].findViewById(scrolls[i]);
			// Scrolling down 200 first makes the return to 0 a real change.
			scroll.scrollTo(0, 200);
			shadowOf(shows[i]).clickMenuItem(1);
			// the scroll is animated: let its time pass and draw the frame
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			scroll.computeScroll();
			assertEquals(0, scroll.getScrollY());
		}
	}
}
