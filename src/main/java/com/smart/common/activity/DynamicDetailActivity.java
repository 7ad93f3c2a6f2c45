/*
 * Detail screen for one news entry, with favoriting, comments and sharing. onCreate reads a
 * TitleContent from the "titleContent" extra and opens the "titlecontent-db" database through
 * DaoMaster. A row whose ImgUrl matches the entry marks it favorited. The entry's imgUrl is then
 * loaded into the content area, and the response reaches parseDetail through onDetailLoaded, which
 * fills a Dynamic and shows its web content and comment count. The like button only flips the
 * in-memory flag; onPause writes that flag to the database by deleting or inserting the matching
 * row.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.common.data.DaoMaster;
import com.smart.common.data.DaoSession;
import com.smart.common.data.Dynamic;
import com.smart.common.data.TitleContent;
import com.smart.common.data.TitleContentDao;
import com.smart.common.view.WebViewUtil;
import com.smart.framework.BaseHeaderActivity;
import com.smart.util.ShareHelper;
import com.smart.util.StringUtil;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态详情Activity
 * 
 */
public class DynamicDetailActivity extends BaseHeaderActivity {
	private WebViewUtil contentWeb;
	private FrameLayout commentLayout;
	private TextView commentCount;
	private ImageView likeButton;
	private ImageView shareButton;

	private Dynamic dynamic;
	private ArrayList imageUrls;
	private String imgUrl;
	private String title;
	private String shareContent;
	/**
	 * The database fields are static, so every instance shares one database session; opening
	 * another detail screen replaces them and closes the handle it replaces. Each screen keeps its
	 * own favorite flag.
	 */
	private boolean favorited;
	private static DaoSession daoSession;
	private static SQLiteDatabase database;
	private List titleContents;
	private TitleContent titleContent;
	private static DaoMaster daoMaster;
	private int shareHeight;
	private ActionClickListener clickListener = new ActionClickListener();
	private Handler handler = new DynamicDetailHandler(this);

	/**
	 * 供加载回调解析返回的数据
	 */
	static void onDetailLoaded(DynamicDetailActivity activity, String response) {
		activity.parseDetail(response);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamicdetail);

		titleContent = (TitleContent) getIntent().getSerializableExtra(
				"titleContent");
		// imgUrl is both the key for the favorite lookup and the address requested in loadDetail.
		imgUrl = titleContent.getImgUrl();
		title = titleContent.getTitle();

		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this,
				"titlecontent-db", null);
		if (database != null)
			database.close();
		database = helper.getWritableDatabase();
		daoMaster = new DaoMaster(database);
		daoSession = daoMaster.newSession();

		// 查询是否已收藏
		titleContents = daoSession.getTitleContentDao().queryBuilder()
				.where(TitleContentDao.Properties.ImgUrl.eq(imgUrl)).list();
		// Any matching row counts as favorited; a null or empty result means not favorited.
		if (titleContents != null && titleContents.size() > 0)
			favorited = true;
		else
			favorited = false;
		// bindViews must follow the lookup, because it picks the like icon from favorited.
		bindViews();
		loadDetail();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 获取界面控件引用
	 */
	private void bindViews() {
		commentCount = (TextView) findViewById(R.id.comment_num);
		contentWeb = (WebViewUtil) findViewById(R.id.dy_detail_content);
		commentLayout = (FrameLayout) findViewById(R.id.detail_comment);
		likeButton = (ImageView) findViewById(R.id.detail_like);
		if (favorited == true) {
			likeButton.setImageResource(R.drawable.tab_like_onfucs);
		} else {
			likeButton.setImageResource(R.drawable.tab_like_normal);
		}
		shareButton = (ImageView) findViewById(R.id.detail_share);
		commentLayout.setOnClickListener(clickListener);
		likeButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		((TextView) findViewById(R.id.tv_header_title))
				.setText(getString(R.string.content_detail_title_txt));
	}

	/**
	 * 读取动态信息
	 */
	private void loadDetail() {
		loadDataWithView(imgUrl, null,
				new DynamicDetailResponse(this), (ViewGroup) findViewById(R.id.dy_detail_content));
	}

	/**
	 * 解析动态信息
	 */
	private void parseDetail(String response) {
		try {
			// A fresh Dynamic is created on every parse, so an earlier result is discarded.
			dynamic = new Dynamic();
			JSONObject result = new JSONObject(response);
			JSONObject data = result.optJSONObject("data");
			if (data != null) {
				// getString throws JSONException when count, id, content_intro, detail_web or
				// comment_url is absent. That ends parsing with only a stack trace and no toast,
				// while an empty string just leaves the field unset.
				String num = data.getString("count");
				if (num.length() != 0)
					dynamic.setNum(num);
				String id = data.getString("id");
				if (id.length() != 0)
					dynamic.setId(id);
				String shareTitle = data.getString("content_intro");
				if (shareTitle.length() != 0)
					dynamic.setShareContent(shareTitle);
				// optString returns an empty string rather than null for a missing key, so this
				// branch runs every time and can store a one-element list holding an empty string.
				String imageUrl = data.optString("title_img");
				if (imageUrl != null) {
					imageUrls = new ArrayList();
					imageUrls.add(imageUrl);
					dynamic.setImgUrl(imageUrls);
				}
				// detail_web is later passed to loadUrl, so its value is loaded as a URL rather
				// than rendered as HTML.
				String content = data.getString("detail_web");
				dynamic.setContent(content);
				String commentUrl = data.getString("comment_url");
				if (!StringUtil.isBlank(commentUrl))
					dynamic.setCommentUrl(commentUrl);
				// The detail and hidden loader happen only when a data object exists; otherwise
				// only the failure toast appears.
				showDetail();
				hideLoading();
			} else {
				Toast.makeText(this, "加载数据失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showDetail() {
		// The handler is attached before loadUrl, so it is in place for the page load.
		contentWeb.setHandler(handler);
		contentWeb.loadUrl(dynamic.getContent());
		contentWeb.requestFocus();
		// The server count is shown as given; onActivityResult may replace it after a comment
		// screen returns.
		commentCount.setText(dynamic.getNum());
		shareContent = dynamic.getShareContent();
	}

	/**
	 * 事件监听器,包含详情点击事件
	 * 
	 * 
	 */
	private class ActionClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case 0:
				onBackPressed();
				break;
			case R.id.detail_comment:
				Intent intent = new Intent(DynamicDetailActivity.this,
						CommentActivity.class);
				// getCommentUrl is null when comment_url was blank, and it is passed on unchanged.
				intent.putExtra("url", dynamic.getCommentUrl());
				intent.putExtra("title", title);
				// 评论页请求码
				startActivityForResult(intent, 812);
				break;
			case R.id.detail_like:
				// Toggling changes only the icon and the flag; the database is brought in line in
				// onPause.
				String prompt = "";
				if (favorited == true) {
					likeButton.setImageResource(R.drawable.tab_like_normal);
					favorited = false;
					prompt = "取消收藏";
				} else {
					likeButton.setImageResource(R.drawable.tab_like_onfucs);
					favorited = true;
					prompt = "收藏成功";
				}
				Toast.makeText(DynamicDetailActivity.this, prompt,
						Toast.LENGTH_SHORT).show();
				break;
			case R.id.detail_share:
				// The share height is the decor view height plus the px_59 dimension, e.g. a 1920
				// px view plus a 90 px dimension gives 2010.
				shareHeight = DynamicDetailActivity.this.getWindow().getDecorView().getHeight() + (int)getResources().getDimension(R.dimen.px_59);
				ShareHelper.getInstance().shareContent(DynamicDetailActivity.this, getString(R.string.app_name),
						getString(R.string.app_name), shareContent, true,
						contentWeb, shareHeight);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		// 将收藏状态同步到数据库
		titleContents = daoSession.getTitleContentDao().queryBuilder()
				.where(TitleContentDao.Properties.ImgUrl.eq(imgUrl)).list();
		// Example: a row exists and the flag is false, so the first row is deleted; no row exists
		// and the flag is true, so one is inserted; when both agree nothing changes.
		if (titleContents != null && titleContents.size() > 0 && !favorited)
			daoSession.getTitleContentDao().deleteByKey(
					((TitleContent) titleContents.get(0)).getId());
		if (titleContents != null && titleContents.size() <= 0 && favorited)
			// 添加收藏记录
			daoSession.getTitleContentDao().insert(
					new TitleContent(System.currentTimeMillis(), title, "",
							imgUrl, 0, 0));
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is read as the new comment count. RESULT_OK is -1 and RESULT_CANCELED is
		// 0, so neither standard code changes the text.
		if (requestCode == 812 && resultCode > 0) {
			commentCount.setText(resultCode + "");
		}
	}

	@Override
	protected void onLeftClick(View view) {
		this.onBackPressed();
	}

	@Override
	protected void onRightClick(View view) {
	}

}
