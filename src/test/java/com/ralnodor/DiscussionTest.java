/*
 * Drives the discussion screens as a user would: opening a group, asking a question through the
 * dialog, then opening a question and posting an answer. Each flow first leaves one field empty
 * and checks that the entry is refused with a toast and nothing changes. It then fills that field
 * and checks that the new entry is added to the list.
 */
package com.ralnodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.prironor.ralnodor.util.DiscusionData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DiscussionTest extends AppTest {

	/**
	 * Types text into a dialog field found by id.
	 */
	static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	@Test
	public void groupListsItsQuestionsAndTakesOnlyAFullQuestion() {
		// Tag "3" opens the group headed "Clinical Subjects".
		DiscussionActivity group = start(DiscussionActivity.class, new Intent().putExtra("tag", "3"));
		assertEquals("Clinical Subjects", text(group, R.id.actionTitle1));
		ListView list = (ListView) group.findViewById(R.id.list);
		int before = list.getAdapter().getCount();
		assertEquals("ECG in hyperkalaemia", ((DiscusionData) list.getAdapter().getItem(0)).getTitle());
		// The ask dialog gets a title and a question but no name, so pressing done must be
		// refused.
		click(group.getWindow().getDecorView(), "Ask");
		Dialog dialog = ShadowDialog.getLatestDialog();
		type(dialog, R.id.post_title, "Heart sounds");
		type(dialog, R.id.post_discription, "What causes a third heart sound?");
		dialog.findViewById(R.id.post_question_done).performClick();
		settle();
		assertEquals("You must enter in all fields to proceed.", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertEquals(before, list.getAdapter().getCount());
		type(dialog, R.id.post_name, "Uma");
		dialog.findViewById(R.id.post_question_done).performClick();
		// Passing the list makes settle check that its adapter told it of the new row.
		settle(list);
		assertEquals(before + 1, list.getAdapter().getCount());
		DiscusionData asked = (DiscusionData) list.getAdapter().getItem(before);
		assertEquals("Heart sounds", asked.getTitle());
		assertEquals("Uma", asked.getPublisher());
		// A fresh question starts with an answer count of "0".
		assertEquals("0", asked.getAnswer());
	}

	@Test
	public void questionShowsItsAnswersAndTakesOnlyAFullAnswer() throws Exception {
		DiscussionActivity group = start(DiscussionActivity.class, new Intent().putExtra("tag", "1"));
		ListView list = (ListView) group.findViewById(R.id.list);
		assertEquals("Para-Clinical Subjects", text(group, R.id.actionTitle1));
		click(row(list, 0), "Read more");
		DiscussionDetailsActivity question = (DiscussionDetailsActivity) next(group);
		assertEquals("Best book for pathology?", text(question, R.id.dna_title));
		assertEquals("Which book covers pathology well?", text(question, R.id.dna_desp));
		// The question shows two answers; the adapter keeps each answer's author as its title.
		assertEquals(2, question.adapter.getCount());
		assertEquals("Ravi", question.adapter.getItem(0).getTitle());
		ListView answers = (ListView) question.findViewById(R.id.list);
		// Position 3 lies past the two answers, so it is a row the list shows beyond the adapter's
		// items, and it carries the "Post Answer" button.
		click(row(answers, 3), "Post Answer");
		Dialog dialog = ShadowDialog.getLatestDialog();
		type(dialog, R.id.post_discription, "Robbins, twice.");
		dialog.findViewById(R.id.post_answer_done).performClick();
		settle();
		assertEquals("You must enter in all fields to proceed.", ShadowToast.getTextOfLatestToast());
		assertEquals(2, question.adapter.getCount());
		type(dialog, R.id.post_name, "Uma");
		dialog.findViewById(R.id.post_answer_done).performClick();
		settle(answers);
		assertEquals(3, question.adapter.getCount());
		assertEquals("Uma", question.adapter.getItem(2).getTitle());
		assertEquals("Robbins, twice.", question.adapter.getItem(2).getShortDescription());
	}
}
