/*
 * Lists every stored TitleContent row from the "titlecontent-db" database, or an empty-state
 * layout when there is none. onCreate opens the database and fetches all rows through a DAO
 * session. It hands the rows, together with that session, to CollectAdapter. A header left click
 * goes back; a right click does nothing.
 */
package com.smart.common.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.smart.adapter.CollectAdapter;
import com.smart.common.data.DaoMaster;
import com.smart.common.data.DaoSession;
import com.smart.framework.BaseHeaderActivity;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;

public class CollectionActicity extends BaseHeaderActivity {
	/**
	 * Static, so the session, master and database are shared by every instance of this screen and
	 * replaced each time one is created.
	 */
	private static DaoSession daoSession;
	private static DaoMaster  daoMaster;
	private static SQLiteDatabase database;
	private ListView listView;
	private ArrayList items = new ArrayList();
	private CollectAdapter adapter;
	private LinearLayout emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		setHeader(0, R.string.setting_text7, -1);
		// The order matters. Views must exist before showList/showEmpty touch them. The session
		// must exist before loadItems, and items must be loaded before showItems picks list
		// or empty.
		initViews();
		initDatabase();
		loadItems();
		showItems();
	}

	private void showItems() {
		// A null list and an empty list both lead to the empty view.
		if (items != null && items.size() > 0) {
			showList();
		} else {
			showEmpty();
		}
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.collect_list);
		emptyView = (LinearLayout) findViewById(R.id.no_data_load_area);

	}

	private void initDatabase() {
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "titlecontent-db", null);
		// Opened writable and kept in the static field alongside the session built from it.
		database = helper.getWritableDatabase();
		daoMaster = new DaoMaster(database);
		daoSession = daoMaster.newSession();
	}

	private void loadItems() {
		// A query builder with no conditions lists all rows. The cast requires the DAO to return
		// an ArrayList.
		items = (ArrayList) daoSession.getTitleContentDao().queryBuilder().list();
	}

	private void showList() {
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		// The adapter receives the same DAO session that produced items.
		adapter = new CollectAdapter(this, items, daoSession);
		listView.setAdapter(adapter);
	}

	private void showEmpty() {
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}


	@Override
	protected void onLeftClick(View view) {
		onBackPressed();
	}

	@Override
	protected void onRightClick(View view) {
	}

}
