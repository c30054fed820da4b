/*
 * Drives QuizActivity under Robolectric by clicking options, confirming dialogs with their
 * positive button, and reading back texts, the progress bar and option backgrounds. A submitted
 * attempt must show its score and colours, and come back unchanged on the next start. The timer
 * tests move the public starTime back and run the main looper, so an open quiz submits itself at
 * five minutes while a destroyed one leaves no result.
 */
package com.ralnodor;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class QuizActivityTest extends AppTest {

	QuizActivity startQuiz() {
		QuizActivity quiz = start(QuizActivity.class, new Intent());
		press(BUTTON_POSITIVE); // Start
		return quiz;
	}

	/**
	 * Throws ClassCastException unless the view's background is a plain ColorDrawable, so the quiz
	 * must mark options with solid colours.
	 */
	static int colour(QuizActivity quiz, int id) {
		return ((ColorDrawable) quiz.findViewById(id).getBackground()).getColor();
	}

	/**
	 * Question 3 was left blank, yet its option 1 must show the right colour, so the right answer
	 * is marked even when nothing was picked; questions 2 and 5 show the wrong colour on the pick.
	 */
	void assertColours(QuizActivity quiz) {
		int right = quiz.getResources().getColor(R.color.true_color);
		int wrong = quiz.getResources().getColor(R.color.red_color1);
		assertEquals(right, colour(quiz, R.id.qns1_option2));
		assertEquals(wrong, colour(quiz, R.id.qns2_option1));
		assertEquals(right, colour(quiz, R.id.qns3_option1));
		assertEquals(right, colour(quiz, R.id.qns4_option4));
		assertEquals(wrong, colour(quiz, R.id.qns5_option1));
	}

	@Test
	public void attemptIsScoredColouredAndReplayedTheSameDay() {
		QuizActivity quiz = startQuiz();
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.qns5_option4).getVisibility());
		// The stand-in's right answers are 2, 3, 1, 4, 2; question 3 is left blank.
		quiz.findViewById(R.id.qns1_option2).performClick();
		quiz.findViewById(R.id.qns2_option1).performClick();
		quiz.findViewById(R.id.qns4_option4).performClick();
		quiz.findViewById(R.id.qns5_option1).performClick();
		click(quiz.getWindow().getDecorView(), "Submit");
		// Picks 2, 1, blank, 4, 1 against right answers 2, 3, 1, 4, 2 match only questions 1 and
		// 4, giving 2; the blank counts as wrong, which is why the replay shows 3 Wrong.
		assertEquals("2 of 5 question answered correctly",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("2 Correct", text(quiz, R.id.correct_text));
		// The progress bar holds the correct count, 2 here.
		assertEquals(2, ((ProgressBar) quiz.findViewById(R.id.progressBar1)).getProgress());
		press(BUTTON_POSITIVE); // View Question
		assertColours(quiz);

		QuizActivity replay = start(QuizActivity.class, new Intent());
		press(BUTTON_POSITIVE); // Show
		assertEquals("2 Correct", text(replay, R.id.correct_text));
		assertEquals("3 Wrong", text(replay, R.id.wrong_text));
		// On replay the submit section stays hidden, so the stored attempt cannot be answered
		// again.
		assertEquals(View.GONE, replay.findViewById(R.id.post_answer_done).getVisibility());
		assertColours(replay);
	}

	@Test
	public void quizSubmitsItselfAfterFiveMinutes() {
		QuizActivity quiz = startQuiz();
		quiz.findViewById(R.id.qns3_option1).performClick();
		// The timer reads the wall clock: move its start back instead of waiting five minutes.
		quiz.starTime -= 299000;
		// At 299 seconds shifted plus one second of looper time the quiz must still be open; one
		// more second back takes it past five minutes, and the automatic submit scores the single
		// pick, question 3 option 1, as correct.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.post_answer_done).getVisibility());
		quiz.starTime -= 1000;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, quiz.findViewById(R.id.post_answer_done).getVisibility());
		assertEquals("1 Correct", text(quiz, R.id.correct_text));
	}

	@Test
	public void quizLeftBeforeSubmittingIsNotSubmittedLater() {
		ActivityController<QuizActivity> left = Robolectric.buildActivity(QuizActivity.class, new Intent()).setup();
		settle();
		press(BUTTON_POSITIVE); // Start
		left.get().findViewById(R.id.qns1_option2).performClick();
		left.pause().stop().destroy();
		// Pushing starTime past five minutes after destroy and idling gives any leftover timer its
		// chance to submit; the next start showing the fresh-quiz message proves nothing was
		// stored.
		left.get().starTime -= 300000;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		start(QuizActivity.class, new Intent());
		assertEquals("Today's Free Quiz\nTotal Number MCQS = 5",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
