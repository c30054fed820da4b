/*
 * Lists the discussion questions for one of three subject groups, chosen by the "tag" extra, and
 * lets the user open a question or post a new one. onCreate picks a server page from the tag,
 * hands the shared dataList to DiscussionApi and sets an adapter built on the same list. onSuccess
 * later redraws that list, or clears it and fetches it again after a question is posted.
 * onReadMore copies the tapped row into extras for DiscussionDetailsActivity, and onAdd opens a
 * form whose text goes to PostQuestionApi. The tag and page fields are set once in onCreate and
 * reused by the later calls.
 */
package com.ralnodor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prironor.ralnodor.api.DiscussionApi;
import com.prironor.ralnodor.api.PostQuestionApi;
import com.prironor.ralnodor.listner.OnApiListener;
import com.prironor.ralnodor.util.DiscusionData;
import com.prironor.ralnodor.util.DiscussionAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class DiscussionActivity extends ActionBarActivity implements OnApiListener{

	ListView lv;
	/**
	 * The same list object is given to DiscussionApi and to DiscussionAdapter, so
	 * notifyDataSetChanged shows whatever the API has put in it.
	 */
	ArrayList<DiscusionData> dataList;
	DiscussionAdapter adapter;
	/**
	 * "1" and "2" pick two subject groups and any other value picks the third; onCreate and onAdd
	 * apply the same three-way test.
	 */
	String tag; 
	/**
	 * Kept after onCreate so onSuccess can fetch the same page again once a question is posted.
	 */
	String page="";
	
	TextView titleText;
	private Toolbar toolbar;
	
	@Override
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_discussion);
		overridePendingTransition(R.anim.slide_in,R.anim.slide_out);

		
		// The toolbar is set up only when the layout has one, and its back arrow finishes the
		// activity; the getSupportActionBar calls stay inside the check, so they run only when a
		// toolbar was installed.
		toolbar=(Toolbar)findViewById(R.id.toolbar);
		  if(toolbar!=null)
	        {
	            setSupportActionBar(toolbar);
	        if(toolbar!=null)
	        {
	            setSupportActionBar(toolbar);
				toolbar.setTitleTextColor(Color.WHITE);
				toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_menu));
	            toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
				  toolbar.setNavigationOnClickListener(new View.OnClickListener() {
					  @Override
					  public void onClick(View v) {
						  finish();
					  }
				  });
	        }
	        getSupportActionBar().setDisplayShowTitleEnabled(false);
			  getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			  getSupportActionBar().setDisplayShowHomeEnabled(false);
	        }
		
		
		// The extra must be present, because tag.equals is called on it directly below.
		tag=getIntent().getStringExtra("tag");
		
		lv=(ListView)this.findViewById(R.id.list);
		
		titleText= (TextView) findViewById(R.id.actionTitle1);
		
		dataList=new ArrayList<DiscusionData>();
		
		
		// For example, tag "2" gives pre_clinical.php and the title "Pre-Clinical Subjects", while
		// a tag of "3" or "x" falls through to clinical.php.
		if(tag.equals("1"))
		{
			page="para_clinical.php";
			titleText.setText("Para-Clinical Subjects");
		}
		else if(tag.equals("2"))
		{
			page="pre_clinical.php";
			titleText.setText("Pre-Clinical Subjects");
		}
		else
		{
			page="clinical.php";
			titleText.setText("Clinical Subjects");
		}
		adapter=new DiscussionAdapter(dataList,getLayoutInflater());
		
		// The adapter is built on the same list before this fetch starts, so onSuccess can redraw
		// it.
		DiscussionApi api=new DiscussionApi(this,this,dataList);
		api.execute(page);

		lv.setAdapter(adapter);
		/**
		 * Google AdMob Banner Ad
		 */
		PublisherAdView mAdView = (PublisherAdView) findViewById(R.id.adView1);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mAdView.loadAd(adRequest);
	}
	
	public void onReadMore(View v)
	{
		// getPositionForView finds the row that holds the tapped view, and -1 means the view is
		// not inside the list.
		int position=lv.getPositionForView(v);
		if(position!=-1)
		{
			// Every field of the question is passed as an extra, so the details screen fills its
			// header without fetching the question again; it only fetches the answers.
			Intent intent=new Intent(this,DiscussionDetailsActivity.class);
			intent.putExtra("tag", tag);
			intent.putExtra("title", dataList.get(position).getTitle());
			intent.putExtra("time", dataList.get(position).getTime());
			intent.putExtra("content", dataList.get(position).getDescription());
			intent.putExtra("timem", dataList.get(position).getTimeInMillis());
			intent.putExtra("postid", dataList.get(position).getPostId());
			intent.putExtra("view", dataList.get(position).getView());
			intent.putExtra("answer", dataList.get(position).getAnswer());
			intent.putExtra("vote", dataList.get(position).getVote());
			startActivity(intent);
		}
	}

	public void onAdd(View v) {
		Display display = getWindowManager().getDefaultDisplay();
		// Both dialog sides come from the display width: a width of 1080 gives 9*1080/10 = 972 for
		// the width and the height.
		int width = display.getWidth();
		
		final Dialog myDialog = new Dialog(this,
				R.style.FullHeightDialog);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.popup_ask_dialog);
		
		final EditText edtitle=(EditText)myDialog.findViewById(R.id.post_title);
		final EditText edquestion=(EditText)myDialog.findViewById(R.id.post_discription);
		final EditText edname=(EditText)myDialog.findViewById(R.id.post_name);
		
		// These attributes are changed before show is called on the dialog.
		WindowManager.LayoutParams lp = myDialog.getWindow().getAttributes();
		
		lp.width = (9 * width) / 10;
		lp.height = (9 * width) / 10;
		
		View b1=myDialog.findViewById(R.id.btn_close);
		View b2=myDialog.findViewById(R.id.post_question_done);
		
		b1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		
		
		b2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// All three fields must be non-empty, and a field holding only spaces counts as
				// filled.
				if (edtitle.getText().toString().equals("") || edname.getText().toString().equals("") || edquestion.getText().toString().equals(""))
				{
					Toast t=Toast.makeText(DiscussionActivity.this, "You must enter in all fields to proceed.", Toast.LENGTH_LONG);
					t.show();
				}
				else
				{
					myDialog.dismiss();
					
					// parentId follows the same tag test as page, so the question is posted under
					// the group that is currently listed.
					String parentId="";
					if(tag.equals("1"))
					{
						parentId="64";
					}
					else if(tag.equals("2"))
					{
						parentId="65";
					}
					else
					{
						parentId="66";
					}
					// The arguments go in this order: parent id, question text, title, name; the
					// activity is the listener, so success lands in onSuccess.
					new PostQuestionApi(DiscussionActivity.this,DiscussionActivity.this).execute(parentId,edquestion.getText().toString(),edtitle.getText().toString(),edname.getText().toString());
				}
			}
		});
		
		myDialog.show();
	}

	@Override
	public void onSuccess(int code) {
		// DiscussionApi.CODE redraws the list that is already filled. PostQuestionApi.CODE clears
		// it, redraws it empty and fetches the same page again. Any other code is ignored.
		if(code==DiscussionApi.CODE)
		{
			adapter.notifyDataSetChanged();
		}
		else if(code==PostQuestionApi.CODE)
		{
			dataList.clear();
			adapter.notifyDataSetChanged();
			new DiscussionApi(this,this,dataList).execute(page);
		}
	}

	@Override
	public void onError(int code) {
		
	}
}
