/*
 * Pages through a fixed list of views for a ViewPager and supplies an indicator icon for each page
 * through IndicatorTabs. Each page's key is its own view, added at instantiation and removed at
 * destruction, so isViewFromObject compares by identity.
 */
package com.smart.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.smart.common.viewpagerindicator.IndicatorTabs;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;

public class ViewAdapter extends PagerAdapter implements IndicatorTabs {
	    private ArrayList<View>items;
	    
	    public ViewAdapter(ArrayList<View>items)
	    {
	    	this.items = items; 	
	    }
	    
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		 @Override    
		public void destroyItem(ViewGroup container, int position, Object object) {    
		      
		           ((ViewPager) container).removeView(items.get(position));    
		}    
		    
		@Override    
		public Object instantiateItem(View container, int position) {    
		        
		        ((ViewPager) container).addView(items.get(position), 0);    
		        return items.get(position);    
		}
		protected final static int[] pointIcons = new int[] {
	            R.drawable.home_banner_point
	    };
		@Override
		public int getIconResId(int position) {
	        // The modulo maps any position into pointIcons; with its one entry, position 5 gives 5
	        // % 1 = 0, and every page shows the same drawable.
	        return pointIcons[position
	                % pointIcons.length];
	        
		}

}
