/*
 * onCreate inflates the layout, reads the item, builds the header with a working back button,
 * finds the list view and then queries the item's URL. staffList is the state shared between the
 * load callback and StaffAdapter. The adapter reads it directly on every call rather than keeping
 * a copy, so rows follow whatever the list holds when the ListView next asks.
 */
package com.smart.common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.common.data.HomeItem;
import com.smart.common.data.Staff;
import com.smart.framework.BaseActivity;
import com.smart.util.ImageOptions;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Team list for the HomeItem passed under "show_flag": photo, name, position and introduction of
 * each staff member. TeamManagerLoadCallback fills staffList and sets the adapter.
 */
public class TeamManagerActivity extends BaseActivity {

	/**
	 * Starts empty, so an adapter attached before any reply reports zero rows instead of failing.
	 */
	List<Staff> staffList = new ArrayList<Staff>();
	ListView listView;
	private HomeItem homeItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_manager);
		// The item must be read before loadHeaderBackground and the load, since both use it.
		homeItem = (HomeItem) getIntent().getSerializableExtra("show_flag");

		// Runs after setContentView because it looks up the header views in the inflated layout.
		loadHeaderBackground();

		listView = (ListView) findViewById(R.id.list_staff);

		loadQuery(homeItem.getItemUrl(), new TeamManagerLoadCallback(this));
	}

	@Override
	protected void loadHeaderBackground() {
		// The base header setup runs first, and the lines below then override the title and the
		// two buttons.
		super.loadHeaderBackground();
		((TextView) findViewById(R.id.tv_header_title)).setText(homeItem.getItemName());
		ImageView backBtn = (ImageView) findViewById(R.id.iv_header_left);
		backBtn.setVisibility(View.VISIBLE);
		// A new listener instance is bound to this activity each time the header is built.
		backBtn.setOnClickListener(new TeamManagerBackClickListener(this));
		((ImageView) findViewById(R.id.iv_header_right)).setVisibility(View.GONE);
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
				// With a null parent, the root's layout parameters in the XML are not applied. The
				// ListView gives the row its own.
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
