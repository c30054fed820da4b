/*
 * Checks the post list screens for drug news, AIIMS, a subject and broadcasts. Each must show the
 * server's posts, share a row's title and description, and open the chosen post in
 * AiimsDetailsActivity. The broadcast screen must also switch its one list, from its drawer,
 * between daily posts and a category's items.
 */
package com.ralnodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.prironor.ralnodor.util.DNAData;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class PostListsTest extends AppTest {

	static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.list);
	}

	static String title(ListView list, int position) {
		return ((DNAData) list.getAdapter().getItem(position)).getTitle();
	}

	@Test
	public void drugNewsRowsShareAndOpenThePost() throws Exception {
		DNAActivity news = start(DNAActivity.class, new Intent());
		ListView list = list(news);
		assertEquals(3, list.getAdapter().getCount());
		// A row's share carries the title, a line break and the description.
		click(row(list, 0), "Share");
		assertEquals("New oral anticoagulant approved\nA new factor Xa inhibitor is approved for atrial fibrillation.",
				shared(news).trim());
		click(row(list, 1), "Read more");
		Activity post = next(news);
		assertEquals(AiimsDetailsActivity.class, post.getClass());
		assertEquals("Levothyroxine dosing update", text(post, R.id.dna_title));
		assertEquals("Take it fasting; recheck thyroid function after six weeks.", text(post, R.id.dna_desp).trim());
		// The date line starts with "Posted on" followed by the post's date.
		assertTrue(text(post, R.id.dna_date).startsWith("Posted on 2026-12-02"));
		click(post.getWindow().getDecorView(), "Share");
		// The details screen's share puts a blank line between title and body.
		assertEquals("Levothyroxine dosing update\n\nTake it fasting; recheck thyroid function after six weeks.",
				shared(post).trim());
	}

	@Test
	public void aiimsAndSubjectListsShowTheirOwnPosts() throws Exception {
		AIIMSActivity aiims = start(AIIMSActivity.class, new Intent());
		assertEquals(3, list(aiims).getAdapter().getCount());
		click(row(list(aiims), 2), "Read more");
		// The details screen shows the title of the row that was tapped.
		assertEquals(title(list(aiims), 2), text(next(aiims), R.id.dna_title));

		// A subject screen needs the id and title extras that MainActivity sends.
		MBBSActivity subject = start(MBBSActivity.class, new Intent().putExtra("id", "1").putExtra("title", "Anatomy"));
		assertEquals(2, list(subject).getAdapter().getCount());
		click(row(list(subject), 1), "Read more");
		assertEquals(title(list(subject), 1), text(next(subject), R.id.dna_title));
	}

	@Test
	public void broadcastDrawerSwitchesBetweenCategoryAndDaily() throws Exception {
		BroadCastActivity broadcast = start(BroadCastActivity.class, new Intent());
		ListView daily = list(broadcast);
		assertEquals(3, daily.getAdapter().getCount());
		DrawerLayout drawer = (DrawerLayout) broadcast.findViewById(R.id.drawer);
		click(broadcast.getWindow().getDecorView(), "Categories");
		// The drawer slides open over time. Each step lets it scroll and moves the clock 16 ms,
		// for at most 100 steps, about 1.6 seconds.
		for (int i = 0; i < 100 && !drawer.isDrawerOpen(Gravity.RIGHT); i++) {
			drawer.computeScroll();
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
		}
		assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
		ListView categories = (ListView) broadcast.findViewById(R.id.left_drawer);
		assertEquals("Daily Broadcast", categories.getAdapter().getItem(0));
		assertEquals("Anatomy Broadcast", categories.getAdapter().getItem(1));
		// Choosing the second category loads its items into the same list, which drops from 3 rows
		// to 2, and retitles the screen.
		categories.performItemClick(row(categories, 1), 1, 1);
		settle();
		assertEquals("Anatomy Broadcast", text(broadcast, R.id.actionTitle1));
		assertEquals(2, daily.getAdapter().getCount());
		click(row(daily, 1), "Read more");
		assertEquals("Carpal tunnel contents", text(next(broadcast), R.id.dna_title));
		// Choosing the first entry brings back the three daily posts.
		categories.performItemClick(row(categories, 0), 0, 0);
		settle();
		assertEquals(3, daily.getAdapter().getCount());
		click(row(daily, 0), "Read more");
		assertEquals("Daily: Brachial plexus", text(next(broadcast), R.id.dna_title));
	}
}
