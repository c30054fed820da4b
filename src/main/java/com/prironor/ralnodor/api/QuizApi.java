/*
 * Loads a quiz from the backend in the background while a modal progress dialog blocks the screen.
 * doInBackground parses the reply into QuizData objects added to the caller's list. It calls
 * publishProgress with a "dialog" or "alert" tag, and onProgressUpdate then changes the dialog
 * text or raises an alert on the UI thread. onPostExecute dismisses the dialog and calls onSuccess
 * or onError with CODE, so onPreExecute must create pd first.
 */
package com.prironor.ralnodor.api;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;

import com.prironor.ralnodor.listner.OnApiListener;
import com.prironor.ralnodor.util.QuizData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class QuizApi extends AsyncTask<String, String, String> {
	ProgressDialog pd;
	Context context;
	OnApiListener listener;
	ArrayList<QuizData> dataList;
	SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

	public QuizApi(Context context, OnApiListener listener,
			ArrayList<QuizData> dataList) {
		this.context = context;
		this.listener = listener;
		this.dataList = dataList;
	}

	public static final int CODE = 1001;

	@Override
	protected void onPreExecute() {
		pd = new ProgressDialog(context);
		pd.setMessage("Please wait...");
		pd.setCancelable(false);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		String url = "http://quiz-backend.example/quiz.php";
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPostRequest = new HttpPost(url);
		try {

			HttpResponse response = httpClient.execute(httpPostRequest);

			String result = EntityUtils.toString(response.getEntity());
			// Drops any text before the JSON object; a reply with no '{' makes substring throw and
			// ends in the generic alert in the catch.
			result = result.substring(result.indexOf('{'));

			JSONObject obj = new JSONObject(result);
			int status = obj.getInt("status");
			if (status == 1) {

				publishProgress("dialog", "Data Loading...");
				JSONArray array = obj.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					QuizData data = new QuizData();
					// Numbers the questions from 1, so the third entry becomes "3. Question: "
					// followed by its text.
					data.setQuestion((i + 1) + ". Question: "
							+ Html.fromHtml(o.getString("question")).toString());
					data.setCorrectMsg(Html.fromHtml(
							o.getString("correct_msg").replaceAll("\r\n",
									"<\\br><\\br>")).toString());
					data.setIncorrectMsg(Html.fromHtml(
							o.getString("incorrect_msg").replaceAll("\r\n",
									"<\\br><\\br>")).toString());
					JSONArray arr = o.getJSONArray("answer_data");
					ArrayList<String> ans = new ArrayList<String>();
					ArrayList<String> opt = new ArrayList<String>();
					for (int j = 0; j < arr.length(); j++) {
						JSONObject o1 = arr.getJSONObject(j);
						ans.add(Html.fromHtml(o1.getString("_answer"))
								.toString());
						opt.add(o1.getString("_correct"));
					}
					data.setAns(ans);
					data.setCorrectOption(opt);
					// The item is added before its answer count is checked, so a question with
					// other than four answers is already in dataList when the task fails.
					dataList.add(data);
					if (ans.size() != 4) {
						publishProgress("alert",
								"Unable to retrive data from Crack PGMEE");
						return null;
					}
				}
				// Reaching here means every question had four answers; success also needs exactly
				// five questions, so six well-formed ones still end in the alert.
				if (dataList.size() == 5) {
					return "value";
				} else {
					publishProgress("alert",
							"Unable to retrive data from Crack PGMEE");
					return null;
				}
			} else {
				publishProgress("alert",
						"Unable to retrive data from Crack PGMEE");
				return null;
			}
		} catch (Exception e) {
			publishProgress("alert",
					"There is some problem, Please try again after some time");
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		pd.dismiss();
		if (result != null) {
			listener.onSuccess(CODE);
		} else {
			listener.onError(CODE);
		}
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		// values[0] is the tag and values[1] the text; any other tag is ignored.
		if (values[0].equals("dialog")) {
			pd.setMessage(values[1]);
		} else if (values[0].equals("alert")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(values[1]);
			builder.setTitle("Alert!");
			builder.setPositiveButton("Ok", null);
			builder.show();
		}
	}

}
