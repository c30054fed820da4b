/*
 * Opens search from DNAActivity's Search button and checks the whole path: an empty word only
 * raises a toast, "Thyroid" lists two matches, clicking the second opens that post's title and
 * text, and "zebra" leaves the same list empty.
 */
package com.ralnodor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppTest {

	@Test
	public void searchListsMatchesAndOpensThePost() throws Exception {
		DNAActivity news = start(DNAActivity.class, new Intent());
		click(news.getWindow().getDecorView(), "Search");
		Activity search = next(news);
		EditText word = (EditText) search.findViewById(R.id.search_text);
		ListView list = (ListView) search.findViewById(R.id.list);
		click(search.getWindow().getDecorView(), "Search");
		assertEquals("You must enter in all fields to proceed.", ShadowToast.getTextOfLatestToast());
		word.setText("Thyroid");
		click(search.getWindow().getDecorView(), "Search");
		settle();
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(row(list, 1), 1, 1);
		Activity post = next(search);
		assertEquals("AIIMS recall: neck swellings", text(post, R.id.dna_title));
		assertEquals("A thyroid swelling moves with swallowing.", text(post, R.id.dna_desp).trim());
		// The search activity and its list are reused after the post opened, so a new search must
		// replace the earlier two rows rather than add to them.
		word.setText("zebra");
		click(search.getWindow().getDecorView(), "Search");
		settle();
		assertEquals(0, list.getAdapter().getCount());
	}
}
