/*
 * Holds one quiz question with its four answers, their correctness flags and the two feedback
 * messages, and drives the four radio buttons that show it. QuizApi fills the data. setView must
 * then bind the views before isTrue, getCheckedId, getCorrectId or showQuestion is called, since
 * these read r1 to r4 and their tags. Each button's tag is its flag string, compared
 * case-insensitively.
 */
package com.prironor.ralnodor.util;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralnodor.R;

import java.util.ArrayList;

public class QuizData {
	ArrayList<String> ansList;
	ArrayList<String> opList;
	String question;
	String correct_msg;
	String incorrect_msg;
	boolean isTrue = false;
	RadioButton r1, r2, r3, r4;
	TextView qns, expl;

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setCorrectMsg(String msg) {
		this.correct_msg = msg;
	}

	public void setIncorrectMsg(String msg) {
		this.incorrect_msg = msg;
	}

	public void setAns(ArrayList<String> ans) {
		this.ansList = ans;
	}

	public void setCorrectOption(ArrayList<String> correctOption) {
		this.opList = correctOption;
	}

	public String getQuestion() {
		return question;
	}

	public String getCorrectMsg() {
		// Puts the explanation on its own line, so "Right. Explanation: x" becomes "Right.
		// \nExplanation: x".
		return correct_msg.replace("Explanation:", "\nExplanation:");
	}

	public String getIncorrectMsg() {
		return incorrect_msg.replace("Explanation", "\nExplanation");
	}

	public ArrayList<String> getAns() {
		return ansList;
	}

	public ArrayList<String> getCorrectOption() {
		return opList;
	}

	/**
	 * Needs at least four entries in both lists; QuizApi fills the two lists in one loop, so their
	 * lengths match.
	 */
	public void setView(TextView qns, TextView expl, RadioButton r1,
			RadioButton r2, RadioButton r3, RadioButton r4) {
		this.qns = qns;
		this.expl = expl;
		this.r1 = r1;
		this.r2 = r2;
		this.r3 = r3;
		this.r4 = r4;
		qns.setText(question);
		qns.setVisibility(View.VISIBLE);
		// Sets the explanation to the correct message and hides it until showQuestion runs.
		expl.setText(getCorrectMsg());
		expl.setVisibility(View.GONE);
		r1.setText(ansList.get(0));
		r2.setText(ansList.get(1));
		r3.setText(ansList.get(2));
		r4.setText(ansList.get(3));
		r1.setTag(opList.get(0));
		r2.setTag(opList.get(1));
		r3.setTag(opList.get(2));
		r4.setTag(opList.get(3));
		r1.setVisibility(View.VISIBLE);
		r2.setVisibility(View.VISIBLE);
		r3.setVisibility(View.VISIBLE);
		r4.setVisibility(View.VISIBLE);
	}

	public boolean isTrue() {
		return ((r1.getTag().toString()).equalsIgnoreCase("true") && (r1
				.isChecked()))
				|| ((r2.getTag().toString()).equalsIgnoreCase("true") && (r2
						.isChecked()))
				|| ((r3.getTag().toString()).equalsIgnoreCase("true") && (r3
						.isChecked()))
				|| ((r4.getTag().toString()).equalsIgnoreCase("true") && (r4
						.isChecked()));
	}

	public int getCheckedId() {
		// Returns the id of the first checked button, in r1 to r4 order, or 0 when no button is
		// checked.
		return r1.isChecked() ? r1.getId() : (r2.isChecked() ? r2.getId()
				: (r3.isChecked() ? r3.getId() : (r4.isChecked() ? r4.getId()
						: 0)));

	}

	public int getCorrectId() {
		// Returns the id of the first button whose tag is "true", or 0 when no tag is; if r1 and
		// r3 are both tagged true, r1 wins.
		return ((r1.getTag().toString()).equalsIgnoreCase("true")) ? r1.getId()
				: (((r2.getTag().toString()).equalsIgnoreCase("true")) ? r2
						.getId() : (((r3.getTag().toString())
						.equalsIgnoreCase("true")) ? r3.getId()
						: (((r4.getTag().toString()).equalsIgnoreCase("true")) ? r4
								.getId() : 0)));
	}

	public void showQuestion() {
		if (r1.isChecked()) {
			// Only a tag equal to "false" (ignoring case) paints the button red; any other tag
			// gets the true colour. With no button checked, nothing is painted, but the
			// explanation still appears.
			if ((r1.getTag().toString()).equalsIgnoreCase("false")) {
				r1.setBackgroundResource(R.color.red_color1);
			} else {
				r1.setBackgroundResource(R.color.true_color);
			}
		} else if (r2.isChecked()) {
			if ((r2.getTag().toString()).equalsIgnoreCase("false")) {
				r2.setBackgroundResource(R.color.red_color1);
			} else {
				r2.setBackgroundResource(R.color.true_color);
			}
		} else if (r3.isChecked()) {
			if ((r3.getTag().toString()).equalsIgnoreCase("false")) {
				r3.setBackgroundResource(R.color.red_color1);
			} else {
				r3.setBackgroundResource(R.color.true_color);
			}
		} else if (r4.isChecked()) {
			if ((r4.getTag().toString()).equalsIgnoreCase("false")) {
				r4.setBackgroundResource(R.color.red_color1);
			} else {
				r4.setBackgroundResource(R.color.true_color);
			}
		}
		expl.setVisibility(View.VISIBLE);
	}

}
