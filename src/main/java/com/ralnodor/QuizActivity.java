/*
 * Runs a once-per-day, five-question multiple-choice quiz with a five-minute countdown, and on
 * later visits that day redraws the stored questions, answers and score. onCreate looks up every
 * view, hides the questions, and checks a SharedPreferences flag keyed by today's formatted date:
 * if it is set, LoadQuizData offers to redraw everything from preferences; otherwise QuizApi is
 * started with dataList and this activity as listener. After onSuccess, the Start button binds the
 * list items to the views through init, records the start time and posts run every 200 ms to
 * advance the countdown bar. onSubmit, called by the timer or by the caller's View, scores the
 * items, writes them under the keys LoadQuizData reads back, shows the score chart and stops the
 * timer.
 */
package com.ralnodor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prironor.ralnodor.api.QuizApi;
import com.prironor.ralnodor.listner.OnApiListener;
import com.prironor.ralnodor.util.QuizData;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Implements Runnable so that this one instance can be posted to and removed from handler as the
 * countdown tick; the OnApiListener callbacks receive the outcome of the QuizApi request.
 */
public class QuizActivity extends ActionBarActivity implements OnApiListener,
		Runnable {
	/**
	 * Preferences file "QuizData", written by onSubmit and read by onCreate and LoadQuizData.
	 */
	SharedPreferences sp;
	private Toolbar toolbar;
	TextView qns1Text, qns2Text, qns3Text, qns4Text, qns5Text, qns1exp,
			qns2exp, qns3exp, qns4exp, qns5exp;
	RadioButton q1R1, q1R2, q1R3, q1R4, q2R1, q2R2, q2R3, q2R4, q3R1, q3R2,
			q3R3, q3R4, q4R1, q4R2, q4R3, q4R4, q5R1, q5R2, q5R3, q5R4;
	RadioGroup rg1, rg2, rg3, rg4, rg5;
	/**
	 * Handed to QuizApi in onCreate, then read by init, onSubmit and the result dialog; only
	 * indexes 0 to 4 have views to bind to.
	 */
	ArrayList<QuizData> dataList;
	NumberProgressBar npb;
	/**
	 * Wall-clock milliseconds at the moment Start is pressed; run measures elapsed whole seconds
	 * from it.
	 */
	public long starTime;
	Handler handler;
	/**
	 * Month abbreviation, day and two-digit year in the default locale and time zone, so the
	 * formatted key changes once per calendar day.
	 */
	SimpleDateFormat format = new SimpleDateFormat("MMMddyy");
	/**
	 * Today's formatted date, used as the preferences flag marking that today's quiz was already
	 * submitted.
	 */
	String key;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		if (toolbar != null) {
			setSupportActionBar(toolbar);

			if (toolbar != null) {
				setSupportActionBar(toolbar);
				toolbar.setTitleTextColor(Color.WHITE);
				toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
				toolbar.setNavigationOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
			// Inside the toolbar check because getSupportActionBar is only set up when a toolbar
			// was found.
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		PublisherAdView mAdView1 = (PublisherAdView) findViewById(R.id.adView1);

		PublisherAdRequest adRequest1 = new PublisherAdRequest.Builder()
				.build();

		mAdView1.loadAd(adRequest1);

		qns1Text = (TextView) findViewById(R.id.qns1);
		qns2Text = (TextView) findViewById(R.id.qns2);
		qns3Text = (TextView) findViewById(R.id.qns3);
		qns4Text = (TextView) findViewById(R.id.qns4);
		qns5Text = (TextView) findViewById(R.id.qns5);

		// Every question, explanation and option starts hidden, so nothing shows until either init
		// binds fetched data or the replay dialog fills them from preferences.
		qns1Text.setVisibility(View.INVISIBLE);
		qns2Text.setVisibility(View.INVISIBLE);
		qns3Text.setVisibility(View.INVISIBLE);
		qns4Text.setVisibility(View.INVISIBLE);
		qns5Text.setVisibility(View.INVISIBLE);

		qns1exp = (TextView) findViewById(R.id.qns1_expl);
		qns2exp = (TextView) findViewById(R.id.qns2_expl);
		qns3exp = (TextView) findViewById(R.id.qns3_expl);
		qns4exp = (TextView) findViewById(R.id.qns4_expl);
		qns5exp = (TextView) findViewById(R.id.qns5_expl);

		qns1exp.setVisibility(View.INVISIBLE);
		qns2exp.setVisibility(View.INVISIBLE);
		qns3exp.setVisibility(View.INVISIBLE);
		qns4exp.setVisibility(View.INVISIBLE);
		qns5exp.setVisibility(View.INVISIBLE);

		q1R1 = (RadioButton) findViewById(R.id.qns1_option1);
		q1R2 = (RadioButton) findViewById(R.id.qns1_option2);
		q1R3 = (RadioButton) findViewById(R.id.qns1_option3);
		q1R4 = (RadioButton) findViewById(R.id.qns1_option4);

		q1R1.setVisibility(View.INVISIBLE);
		q1R2.setVisibility(View.INVISIBLE);
		q1R3.setVisibility(View.INVISIBLE);
		q1R4.setVisibility(View.INVISIBLE);

		q2R1 = (RadioButton) findViewById(R.id.qns2_option1);
		q2R2 = (RadioButton) findViewById(R.id.qns2_option2);
		q2R3 = (RadioButton) findViewById(R.id.qns2_option3);
		q2R4 = (RadioButton) findViewById(R.id.qns2_option4);

		q2R1.setVisibility(View.INVISIBLE);
		q2R2.setVisibility(View.INVISIBLE);
		q2R3.setVisibility(View.INVISIBLE);
		q2R4.setVisibility(View.INVISIBLE);

		q3R1 = (RadioButton) findViewById(R.id.qns3_option1);
		q3R2 = (RadioButton) findViewById(R.id.qns3_option2);
		q3R3 = (RadioButton) findViewById(R.id.qns3_option3);
		q3R4 = (RadioButton) findViewById(R.id.qns3_option4);

		q3R1.setVisibility(View.INVISIBLE);
		q3R2.setVisibility(View.INVISIBLE);
		q3R3.setVisibility(View.INVISIBLE);
		q3R4.setVisibility(View.INVISIBLE);

		q4R1 = (RadioButton) findViewById(R.id.qns4_option1);
		q4R2 = (RadioButton) findViewById(R.id.qns4_option2);
		q4R3 = (RadioButton) findViewById(R.id.qns4_option3);
		q4R4 = (RadioButton) findViewById(R.id.qns4_option4);

		q4R1.setVisibility(View.INVISIBLE);
		q4R2.setVisibility(View.INVISIBLE);
		q4R3.setVisibility(View.INVISIBLE);
		q4R4.setVisibility(View.INVISIBLE);

		q5R1 = (RadioButton) findViewById(R.id.qns5_option1);
		q5R2 = (RadioButton) findViewById(R.id.qns5_option2);
		q5R3 = (RadioButton) findViewById(R.id.qns5_option3);
		q5R4 = (RadioButton) findViewById(R.id.qns5_option4);

		q5R1.setVisibility(View.INVISIBLE);
		q5R2.setVisibility(View.INVISIBLE);
		q5R3.setVisibility(View.INVISIBLE);
		q5R4.setVisibility(View.INVISIBLE);

		rg1 = (RadioGroup) findViewById(R.id.radiogroup_qns1);
		rg2 = (RadioGroup) findViewById(R.id.radiogroup_qns2);
		rg3 = (RadioGroup) findViewById(R.id.radiogroup_qns3);
		rg4 = (RadioGroup) findViewById(R.id.radiogroup_qns4);
		rg5 = (RadioGroup) findViewById(R.id.radiogroup_qns5);
		npb = (NumberProgressBar) findViewById(R.id.numberbar5);
		// Created on the main thread, so the posted run ticks also run there and may touch views
		// directly.
		handler = new Handler();
		sp = getSharedPreferences("QuizData", MODE_PRIVATE);
		key = format.format(System.currentTimeMillis());
		dataList = new ArrayList<QuizData>();
		
        // The flag is true only if onSubmit already committed it under today's key; on a new day
        // the key differs and the default false sends the user to a fresh fetch.
        if(sp.getBoolean(key, false))	{
        	LoadQuizData();
        }
        else	{
		new QuizApi(this, this, dataList).execute();
        }
	}

	/**
	 * Offers to redraw today's submitted quiz; the dialog cannot be dismissed with Back, so the
	 * user either shows the stored result or leaves the activity with Cancel.
	 */
	private void LoadQuizData() {
		AlertDialog.Builder b=new AlertDialog.Builder(this);
		b.setTitle("Daily Quiz");
		b.setMessage("You have already attend the Quiz. Please try it tommorow.");
		b.setPositiveButton("Show", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				
			// Keys follow the pattern written by onSubmit: q1 to q5 for question text, qNe for the
			// explanation and qNoM for option M of question N; a missing key shows as empty text.
			String q1=sp.getString("q1", "");
			String q2=sp.getString("q2", "");
			String q3=sp.getString("q3", "");
			String q4=sp.getString("q4", "");
			String q5=sp.getString("q5", "");
			
			String q1e=sp.getString("q1e", "");
			String q2e=sp.getString("q2e", "");
			String q3e=sp.getString("q3e", "");
			String q4e=sp.getString("q4e", "");
			String q5e=sp.getString("q5e", "");
			
			String q1o1=sp.getString("q1o1", "");
			String q1o2=sp.getString("q1o2", "");
			String q1o3=sp.getString("q1o3", "");
			String q1o4=sp.getString("q1o4", "");

			String q2o1=sp.getString("q2o1", "");
			String q2o2=sp.getString("q2o2", "");
			String q2o3=sp.getString("q2o3", "");
			String q2o4=sp.getString("q2o4", "");

			String q3o1=sp.getString("q3o1", "");
			String q3o2=sp.getString("q3o2", "");
			String q3o3=sp.getString("q3o3", "");
			String q3o4=sp.getString("q3o4", "");

			String q4o1=sp.getString("q4o1", "");
			String q4o2=sp.getString("q4o2", "");
			String q4o3=sp.getString("q4o3", "");
			String q4o4=sp.getString("q4o4", "");

			String q5o1=sp.getString("q5o1", "");
			String q5o2=sp.getString("q5o2", "");
			String q5o3=sp.getString("q5o3", "");
			String q5o4=sp.getString("q5o4", "");
			
			// qNc and qNu hold view ids of the correct and the checked option as stored by
			// onSubmit; both default to 0 when absent.
			int q1c=sp.getInt("q1c", 0);
			int q2c=sp.getInt("q2c", 0);
			int q3c=sp.getInt("q3c", 0);
			int q4c=sp.getInt("q4c", 0);
			int q5c=sp.getInt("q5c", 0);

			int q1u=sp.getInt("q1u", 0);
			int q2u=sp.getInt("q2u", 0);
			int q3u=sp.getInt("q3u", 0);
			int q4u=sp.getInt("q4u", 0);
			int q5u=sp.getInt("q5u", 0);

			qns1Text.setText(q1);
			qns2Text.setText(q2);
			qns3Text.setText(q3);
			qns4Text.setText(q4);
			qns5Text.setText(q5);

			qns1Text.setVisibility(View.VISIBLE);
			qns2Text.setVisibility(View.VISIBLE);
			qns3Text.setVisibility(View.VISIBLE);
			qns4Text.setVisibility(View.VISIBLE);
			qns5Text.setVisibility(View.VISIBLE);
			
			qns1exp.setText(q1e);
			qns2exp.setText(q2e);
			qns3exp.setText(q3e);
			qns4exp.setText(q4e);
			qns5exp.setText(q5e);

			qns1exp.setVisibility(View.VISIBLE);
			qns2exp.setVisibility(View.VISIBLE);
			qns3exp.setVisibility(View.VISIBLE);
			qns4exp.setVisibility(View.VISIBLE);
			qns5exp.setVisibility(View.VISIBLE);

			
			q1R1.setText(q1o1);
			q1R2.setText(q1o2);
			q1R3.setText(q1o3);
			q1R4.setText(q1o4);

			q1R1.setVisibility(View.VISIBLE);
			q1R2.setVisibility(View.VISIBLE);
			q1R3.setVisibility(View.VISIBLE);
			q1R4.setVisibility(View.VISIBLE);

			q2R1.setText(q2o1);
			q2R2.setText(q2o2);
			q2R3.setText(q2o3);
			q2R4.setText(q2o4);

			q2R1.setVisibility(View.VISIBLE);
			q2R2.setVisibility(View.VISIBLE);
			q2R3.setVisibility(View.VISIBLE);
			q2R4.setVisibility(View.VISIBLE);
			
			q3R1.setText(q3o1);
			q3R2.setText(q3o2);
			q3R3.setText(q3o3);
			q3R4.setText(q3o4);

			q3R1.setVisibility(View.VISIBLE);
			q3R2.setVisibility(View.VISIBLE);
			q3R3.setVisibility(View.VISIBLE);
			q3R4.setVisibility(View.VISIBLE);

			q4R1.setText(q4o1);
			q4R2.setText(q4o2);
			q4R3.setText(q4o3);
			q4R4.setText(q4o4);

			q4R1.setVisibility(View.VISIBLE);
			q4R2.setVisibility(View.VISIBLE);
			q4R3.setVisibility(View.VISIBLE);
			q4R4.setVisibility(View.VISIBLE);
			
			q5R1.setText(q5o1);
			q5R2.setText(q5o2);
			q5R3.setText(q5o3);
			q5R4.setText(q5o4);

			q5R1.setVisibility(View.VISIBLE);
			q5R2.setVisibility(View.VISIBLE);
			q5R3.setVisibility(View.VISIBLE);
			q5R4.setVisibility(View.VISIBLE);

			// A stored 0 skips marking, so a question with no recorded choice keeps all options
			// unchecked; otherwise the chosen option is checked and painted red first, and the
			// correct option's green painted below overwrites it when the two ids match.
			if(q1u!=0)	{
				RadioButton rd1u=(RadioButton) findViewById(q1u);
				rd1u.setChecked(true);
				rd1u.setBackgroundResource(R.color.red_color1);;
			}
			if(q2u!=0)	{
				RadioButton rd2u=(RadioButton) findViewById(q2u);
				rd2u.setChecked(true);
				rd2u.setBackgroundResource(R.color.red_color1);;
			}
			if(q3u!=0)	{
				RadioButton rd3u=(RadioButton) findViewById(q3u);
				rd3u.setChecked(true);
				rd3u.setBackgroundResource(R.color.red_color1);;
			}
			if(q4u!=0)	{
				RadioButton rd4u=(RadioButton) findViewById(q4u);
				rd4u.setChecked(true);
				rd4u.setBackgroundResource(R.color.red_color1);;
			}
			if(q5u!=0)	{
				RadioButton rd5u=(RadioButton) findViewById(q5u);
				rd5u.setChecked(true);
				rd5u.setBackgroundResource(R.color.red_color1);;
			}
			
			// The stored ids are resource ids of the option buttons, so findViewById resolves them
			// only while the layout still uses the same ids.
			RadioButton rd1c=(RadioButton) findViewById(q1c);
			RadioButton rd2c=(RadioButton) findViewById(q2c);
			RadioButton rd3c=(RadioButton) findViewById(q3c);
			RadioButton rd4c=(RadioButton) findViewById(q4c);
			RadioButton rd5c=(RadioButton) findViewById(q5c);
			
			
			// A question scores when its stored correct and chosen ids are equal; for example with
			// ids matching on questions 1, 3 and 4 only, count is 3 and the labels read "3
			// Correct" and "2 Wrong".
			int count=0;
			
			if(q1c==q1u)
				++count;
			if(q2c==q2u)
				++count;
			if(q3c==q3u)
				++count;
			if(q4c==q4u)
				++count;
			if(q5c==q5u)
				++count;
			
			ProgressBar pb=(ProgressBar) findViewById(R.id.progressBar1);
			pb.setProgress(count);
			findViewById(R.id.chart).setVisibility(View.VISIBLE);
			
			TextView  tv1=(TextView) findViewById(R.id.correct_text);
			TextView  tv2=(TextView) findViewById(R.id.wrong_text);

			tv1.setText(count+ " Correct");
			tv2.setText((5-count)+ " Wrong");
			
			// The countdown bar is hidden because no timer runs when redrawing a finished quiz.
			npb.setVisibility(View.GONE);

			rd1c.setBackgroundResource(R.color.true_color);;
			rd2c.setBackgroundResource(R.color.true_color);;
			rd3c.setBackgroundResource(R.color.true_color);;
			rd4c.setBackgroundResource(R.color.true_color);;
			rd5c.setBackgroundResource(R.color.true_color);;
			
			// Hidden to match the screen after a normal submit.
			findViewById(R.id.post_answer_done).setVisibility(View.GONE);
				
			}
		});
		
		b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
				
			}
		});
		b.setCancelable(false);
		b.show();
		
	}

	/**
	 * Called by QuizApi on success; the non-cancelable dialog waits for Start before binding views
	 * or starting the clock, so the five minutes only count once the user opts in.
	 */
	@Override
	public void onSuccess(int code) {
		AlertDialog.Builder b=new AlertDialog.Builder(this);
		b.setTitle("Daily Quiz");
		b.setMessage("Today's Free Quiz\nTotal Number MCQS = 5");
		b.setPositiveButton("Start", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				init();
				starTime = System.currentTimeMillis();
				// First tick after 200 ms; run keeps re-posting itself until the limit is reached
				// or the callbacks are removed.
				handler.postDelayed(QuizActivity.this, 200);
				
			}
		});
		
		b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
				
			}
		});
		b.setCancelable(false);
		b.show();
		
	}

	/**
	 * Pairs list item i with the i-th question's text, explanation and four option views; items
	 * past index 4 fall to default and are ignored, and a shorter list leaves the remaining
	 * questions hidden.
	 */
	private void init() {
		for (int i = 0; i < dataList.size(); i++) {
			switch (i) {
			case 0: dataList.get(0).setView(qns1Text,qns1exp,q1R1,q1R2,q1R3,q1R4);
					break;
			case 1: dataList.get(1).setView(qns2Text,qns2exp,q2R1,q2R2,q2R3,q2R4);
					break;
			case 2: dataList.get(2).setView(qns3Text,qns3exp,q3R1,q3R2,q3R3,q3R4);
					break;
			case 3: dataList.get(3).setView(qns4Text,qns4exp,q4R1,q4R2,q4R3,q4R4);
					break;
			case 4: dataList.get(4).setView(qns5Text,qns5exp,q5R1,q5R2,q5R3,q5R4);
					break;

			default:
				break;
			}
		}

	}

	@Override
	public void onError(int code) {

	}

	@Override
	public void run() {
		// The cast applies to the millisecond difference before dividing, giving whole seconds;
		// for example 150,400 ms elapsed gives 150.
		int diff = (int) (System.currentTimeMillis() - starTime) / 1000 ;
		npb.setProgress(diff);
		// At 300 seconds, five minutes, the quiz submits itself with a null view; otherwise the
		// next tick is scheduled 200 ms later.
		if(diff>=300)	{
			onSubmit(null);
		}
		else	{
		handler.postDelayed(this, 200);
		}
	}

	@Override
	protected void onDestroy() {
		// A quiz left before it is submitted is not submitted later by the timer.
		handler.removeCallbacks(this);
		super.onDestroy();
	}

	/**
	 * The view argument is not read, which lets run call this with null.
	 */
	public void onSubmit(View v) {
		View btn=findViewById(R.id.post_answer_done);
		btn.setVisibility(View.GONE);
		
		SharedPreferences.Editor editor=sp.edit();
		// Clearing first removes every stored entry, including flags and answers from earlier
		// days, so only today's key and today's questions stay in the file.
		editor.clear();
		editor.putBoolean(key, true);
		int count=0;
		
		// Scores each item with isTrue and stores its question, options, explanation, chosen id
		// and correct id under the qN keys, N being the index plus one, so LoadQuizData can
		// rebuild the same screen.
		for (int i = 0; i < dataList.size(); i++) {
			if(dataList.get(i).isTrue())	{
				count++;
			}
			QuizData data=dataList.get(i);
			
			editor.putString("q"+(i+1), data.getQuestion());
			
			// One key per option, qNo1 upward; LoadQuizData reads only options 1 to 4.
			for (int j = 0; j < data.getAns().size(); j++) {
				editor.putString("q"+(i+1)+"o"+(j+1), data.getAns().get(j));				
			}
			
			editor.putString("q"+(i+1)+"e", data.getCorrectMsg());
			
			editor.putInt("q"+(i+1)+"u", data.getCheckedId());
			
			editor.putInt("q"+(i+1)+"c", data.getCorrectId());

	
		}
		
		ProgressBar pb=(ProgressBar) findViewById(R.id.progressBar1);
		pb.setProgress(count);
		findViewById(R.id.chart).setVisibility(View.VISIBLE);
		
		TextView  tv1=(TextView) findViewById(R.id.correct_text);
		TextView  tv2=(TextView) findViewById(R.id.wrong_text);

		tv1.setText(count+ " Correct");
		// Wrong is fixed against five questions, matching the five bound views and the dialog
		// text.
		tv2.setText((5-count)+ " Wrong");
		
		npb.setVisibility(View.GONE);
		// commit writes synchronously, so today's flag is on disk before the result dialog
		// appears.
		editor.commit();
		
		// Stops further ticks when submitted by the user; when run triggered the submit it has not
		// re-posted, so this is then a no-op.
		handler.removeCallbacks(this);
		AlertDialog.Builder b=new AlertDialog.Builder(this);
		b.setTitle("Daily Quiz Result");
		b.setMessage(count+" of 5 question answered correctly");
		
		// Reveals every item through showQuestion, then highlights correct options for questions
		// left unanswered.
		b.setPositiveButton("View Question", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				for (int i = 0; i < dataList.size(); i++) {
					dataList.get(i).showQuestion();
				}
				showQuestionIfNotChecked();
			}
		});
		b.show();				
	}

	/**
	 * For each group with no checked button (-1), paints green every option whose tag string
	 * equals "true" ignoring case and clears the others to transparent; answered groups are left
	 * unchanged here.
	 */
	protected void showQuestionIfNotChecked() {
		if(rg1.getCheckedRadioButtonId()==-1)	{
			q1R1.setBackgroundResource(q1R1.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
			q1R2.setBackgroundResource(q1R2.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
			q1R3.setBackgroundResource(q1R3.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
			q1R4.setBackgroundResource(q1R4.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
		}
		if(rg2.getCheckedRadioButtonId()==-1)	{
			q2R1.setBackgroundResource(q2R1.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
			q2R2.setBackgroundResource(q2R2.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
			q2R3.setBackgroundResource(q2R3.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
			q2R4.setBackgroundResource(q2R4.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
		}
		if(rg3.getCheckedRadioButtonId()==-1)	{
			q3R1.setBackgroundResource(q3R1.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
			q3R2.setBackgroundResource(q3R2.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
			q3R3.setBackgroundResource(q3R3.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
			q3R4.setBackgroundResource(q3R4.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
		}
		if(rg4.getCheckedRadioButtonId()==-1)	{
			q4R1.setBackgroundResource(q4R1.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
			q4R2.setBackgroundResource(q4R2.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
			q4R3.setBackgroundResource(q4R3.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
			q4R4.setBackgroundResource(q4R4.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
		}
		if(rg5.getCheckedRadioButtonId()==-1)	{
			q5R1.setBackgroundResource(q5R1.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
			q5R2.setBackgroundResource(q5R2.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
			q5R3.setBackgroundResource(q5R3.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
			q5R4.setBackgroundResource(q5R4.getTag().toString().equalsIgnoreCase("true")?R.color.true_color:android.R.color.transparent);
		}
	}
}
