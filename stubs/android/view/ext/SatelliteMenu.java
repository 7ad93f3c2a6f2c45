/*
 * Stand-in for the satellite menu library's SatelliteMenu (obfuscated members kept as the app calls
 * them): a main button at the bottom-left that fans its items out on a quarter circle and folds
 * them back; tapping an item folds the menu and reports the item's id.
 */
package android.view.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SatelliteMenu extends FrameLayout {

	/**
	 * Told the id of a tapped item (the library's SateliteClickedListener.eventOccured).
	 */
	public interface b {
		void a(int id);
	}

	private ImageView mainButton;
	private List<ImageView> itemViews = new ArrayList<ImageView>();
	private b listener;
	private boolean expanded;
	private int mainSize;
	private int itemSize;
	/** 子按钮到主按钮中心的距离 */
	private int distance;

	public SatelliteMenu(Context context) {
		super(context);
		init(context);
	}

	public SatelliteMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SatelliteMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float density = getResources().getDisplayMetrics().density;
		mainSize = (int) (56 * density);
		itemSize = (int) (44 * density);
		distance = (int) (170 * density);
		mainButton = new ImageView(context);
		mainButton.setImageResource(android.R.drawable.ic_menu_add);
		mainButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setExpanded(!expanded);
			}
		});
		addView(mainButton, new LayoutParams(mainSize, mainSize, Gravity.BOTTOM | Gravity.LEFT));
	}

	/**
	 * 添加菜单项（收起状态），依次排在90度的扇形上
	 */
	public void a(List items) {
		for (Object o : items) {
			final g item = (g) o;
			ImageView view = new ImageView(getContext());
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageLoader.getInstance().displayImage(item.imgUrl, view);
			view.setVisibility(GONE);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setExpanded(false);
					if (listener != null)
						listener.a(item.id);
				}
			});
			itemViews.add(view);
			addView(view, new LayoutParams(itemSize, itemSize, Gravity.BOTTOM | Gravity.LEFT));
		}
		int count = itemViews.size();
		for (int i = 0; i < count; i++) {
			double angle = Math.toRadians(count == 1 ? 45 : 90.0 * i / (count - 1));
			LayoutParams params = (LayoutParams) itemViews.get(i).getLayoutParams();
			params.leftMargin = (int) (mainSize / 2 + distance * Math.cos(angle) - itemSize / 2);
			params.bottomMargin = (int) (mainSize / 2 + distance * Math.sin(angle) - itemSize / 2);
		}
		mainButton.bringToFront();
		requestLayout();
	}

	/**
	 * 设置菜单项点击监听
	 */
	public void a(b listener) {
		this.listener = listener;
	}

	private void setExpanded(boolean expanded) {
		this.expanded = expanded;
		// Items appear and vanish at once here; the library's menu animates them out along the arc
		// and back.
		for (ImageView view : itemViews)
			view.setVisibility(expanded ? VISIBLE : GONE);
	}
}
