/*
 * Checks the launcher: its subject grid opens a subject's posts, and each button starts its
 * screen.
 */
package com.ralnodor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;

public class MainActivityTest extends AppTest {

	@Test
	public void launcherShowsSubjectsAndOpensTheirPosts() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		GridView grid = (GridView) main.findViewById(R.id.grid);
		// Fourteen subjects come from the resource arrays.
		assertEquals(14, grid.getAdapter().getCount());
		// The fifth tile, at position 4, is the subject with id "5" called Pharmacology, whose
		// list loads two posts.
		grid.performItemClick(row(grid, 4), 4, 4);
		MBBSActivity subject = (MBBSActivity) next(main);
		assertEquals("5", subject.getIntent().getStringExtra("id"));
		assertEquals("Pharmacology", subject.getIntent().getStringExtra("title"));
		ListView list = (ListView) subject.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void launcherLeadsToEveryScreen() {
		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		// Buttons are found by their shown text, and buttons pair with screens by index.
		String[] buttons = { "Daily Quiz", "Drug News", "Broadcast", "AIIMS", "Para-Clinical", "Pre-Clinical", "Clinical" };
		Class<?>[] screens = { QuizActivity.class, DNAActivity.class, BroadCastActivity.class, AIIMSActivity.class,
				DiscussionActivity.class, DiscussionActivity.class, DiscussionActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			click(main.getWindow().getDecorView(), buttons[i]);
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// The three discussion buttons, at indices 4 to 6, must carry tags "1" to "3", that is
			// i - 3.
			if (i >= 4) {
				assertEquals(String.valueOf(i - 3), intent.getStringExtra("tag"));
			}
		}
	}
}
