/*
 * Shows one TitleContent in a web view with comment, like and share buttons, and keeps the like
 * state in a local SQLite table through DaoMaster and DaoSession. onCreate opens the database and
 * sets favorited from whether a row with the same content exists. It then builds the views and
 * loads the content through loadQuery with a ProductDetailLoadCallback. One
 * ProductDetailClickListener serves all three buttons, onPause brings the table in line with
 * favorited, and a comment count comes back through onActivityResult.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.common.data.DaoMaster;
import com.smart.common.data.DaoSession;
import com.smart.common.data.TitleContent;
import com.smart.common.data.TitleContentDao;
import com.smart.common.view.WebViewUtil;
import com.smart.framework.BaseHeaderActivity;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.List;

/**
 * 
 * Description : Root Activity for product detail. Extends BaseHeaderActivity.
 *
 */
public class ProductShowDetailActivity extends BaseHeaderActivity{
	WebViewUtil webView;
	TextView commentNum;
	/**
	 * These are static, so all instances share them; each onCreate that has a TitleContent reopens
	 * the database and replaces them, closing the handle it replaces.
	 */
	private static SQLiteDatabase database; 
	private static DaoMaster daoMaster;  
	private static DaoSession daoSession; 
	/**
	 * The like state of this screen is kept in memory while the page is open and is written to the
	 * database only in onPause.
	 */
	boolean favorited;
	private FrameLayout commentLayout;
	private ImageView shareButton;
	TitleContent titleContent;
	private List  favoriteList;
	ImageView likeButton;
	String detailUrl;
	String detailTitle;
	int shareHeight;
	
	/**
	 * Handler tied to this activity through ProductShowDetailHandler.
	 */
	Handler handler = new ProductShowDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productshow_detail);
		titleContent =(TitleContent) getIntent().getSerializableExtra("titleContent");
		if(titleContent != null){
			DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "titlecontent-db", null);
			if (database != null)
				database.close();
			database = helper.getWritableDatabase(); 
			daoMaster = new DaoMaster(database);  
	    	daoSession = daoMaster.newSession();
	    	// Favorites are matched by the content string, not by id, so any stored row whose
	    	// Content equals this item's content counts as liked.
	    	favoriteList =	daoSession.getTitleContentDao().queryBuilder()
	    	.where(TitleContentDao.Properties.Content.eq(titleContent.getContent())).list();
	    	
	    	// favorited is true when at least one matching row exists; a null or empty result
	    	// gives false.
	    	if(favoriteList != null && favoriteList.size() > 0){
	    		favorited = true;
	    	}else{
	    		favorited = false;
	    	}
			// initViews must run after favorited is set, because it picks the like icon from it.
			initViews();
			loadQuery(titleContent.getContent(), new ProductDetailLoadCallback(this));
		}
	}

	/**
	 * One listener instance, created with the activity, is attached to the comment area, the like
	 * button and the share button in initViews.
	 */
	private View.OnClickListener clickListener = new ProductDetailClickListener(this);

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initViews(){
		webView =(WebViewUtil) findViewById(R.id.wv_pro_detail_content);
		commentNum = (TextView) findViewById(R.id.comment_num);
		commentLayout = (FrameLayout) findViewById(R.id.detail_comment);
		likeButton  = (ImageView) findViewById(R.id.detail_like);
		if(favorited){
			likeButton.setImageResource(R.drawable.tab_like_onfucs);
		}else{
			likeButton.setImageResource(R.drawable.tab_like_normal);
		}
		shareButton = (ImageView) findViewById(R.id.detail_share);
		
		commentLayout.setOnClickListener(clickListener);
		likeButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		((TextView) findViewById(R.id.tv_header_title)).setText(getString(R.string.content_detail_title_txt));
	}

	@Override
	protected void onLeftClick(View v) {
		onBackPressed();
	}

	@Override
	protected void onRightClick(View v) {

	}
	
	@Override
	protected void onPause() {
		// Re-queries the table instead of reusing the list from onCreate, so the decision is based
		// on the rows as they are now.
		favoriteList =	daoSession.getTitleContentDao().queryBuilder()
    	.where(TitleContentDao.Properties.Content.eq(titleContent.getContent())).list();
		
		// Stored but no longer liked: only the first matching row is deleted by its id, and any
		// further rows with the same content stay.
		if(favoriteList != null && favoriteList.size() >0 && !favorited){
			TitleContent favorite = (TitleContent) favoriteList.get(0);
			daoSession.getTitleContentDao().deleteByKey(favorite.getId());
		}
		// Liked but not stored: one row is inserted with the current time in milliseconds, the
		// title, the content, an empty string and two zeros. Example: a page that opened unliked
		// and was liked inserts here, one that opened liked and was unliked deletes above, and an
		// unchanged state does neither.
		if(favoriteList != null && favoriteList.size() <=0 && favorited){
			daoSession.getTitleContentDao().insert(new TitleContent(System.currentTimeMillis(), titleContent.getTitle(), titleContent.getContent(), "",0,0));
		}
		super.onPause();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 812 is handled. A positive resultCode is shown as the comment count,
		// for example 5 shows "5"; zero or a negative value leaves the text as it was.
		if(requestCode == 812){
			if(resultCode>0){
				commentNum.setText(String.valueOf(resultCode));
			}
		}
	}
	
}
