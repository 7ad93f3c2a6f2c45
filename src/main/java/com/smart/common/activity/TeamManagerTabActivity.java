/*
 * onCreate inflates the shared team layout, reads the tab item, builds a header with both buttons
 * hidden and queries the item's URL. StaffAdapter reads staffList directly on every call, so the
 * list is the state shared with the load callback. Rows show whatever it holds when the ListView
 * next asks.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.common.data.Staff;
import com.smart.common.data.TabItem;
import com.smart.framework.tab.BaseTabItemActivity;
import com.smart.util.ImageOptions;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab variant of the team list. It reads its TabItem under "tab_intent" and has no back button.
 */
public class TeamManagerTabActivity extends BaseTabItemActivity {

	/**
	 * Starts empty, so an adapter attached before any reply reports zero rows instead of failing.
	 */
	List<Staff> staffList = new ArrayList<Staff>();
	ListView listView;
	private TabItem tabItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_manager);
		// tabItem must be set before loadHeaderBackground and the load, since both dereference it.
		tabItem = (TabItem) getIntent().getSerializableExtra("tab_intent");

		// Runs after setContentView because it looks up the header views in the inflated layout.
		loadHeaderBackground();

		listView = (ListView) findViewById(R.id.list_staff);

		loadQuery(tabItem.getItemUrl(), new TeamManagerTabLoadCallback(this));
	}

	@Override
	protected void loadHeaderBackground() {
		// The base header setup runs first, and the lines below then override the title and hide
		// both buttons.
		super.loadHeaderBackground();
		((TextView) findViewById(R.id.tv_header_title)).setText(tabItem.getItemName());
		((ImageView) findViewById(R.id.iv_header_left)).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.iv_header_right)).setVisibility(View.GONE);
	}

	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns false for every request and result code.
		return false;
	}

	/**
	 * One row per entry of staffList.
	 */
	class StaffAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return staffList.size();
		}

		@Override
		public Object getItem(int position) {
			return staffList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row index doubles as the id, since staff entries carry no stable id here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated only when the ListView offers none to recycle. A recycled row
			// has all four fields overwritten below, so nothing from its previous staff member
			// remains.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.team_manager_item, null);
			}
			Staff staff = staffList.get(position);
			// The photo loads asynchronously using the app's default display options.
			ImageLoader.getInstance().displayImage(staff.getImgUrl(),
					(ImageView) convertView.findViewById(R.id.img_staff), ImageOptions.defaultOptions);
			((TextView) convertView.findViewById(R.id.txt_staff_name)).setText(staff.getName());
			((TextView) convertView.findViewById(R.id.txt_staff_position)).setText(staff.getPosition());
			((TextView) convertView.findViewById(R.id.txt_staff_describ)).setText(staff.getDescrib());
			return convertView;
		}
	}
}
