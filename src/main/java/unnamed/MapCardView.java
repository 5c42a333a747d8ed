/*
 * Inflates the map business-card layout and gives each subview to the activity through its static
 * setters: logo, title, address, phone, distance and button group. Only after all of them are set
 * does it ask the activity to load the card, so the card is never loaded before its views are
 * registered.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2349120.MapCardActivity;
import cn.zhui.client2349120.R;

/**
 * 地图浏览_名片显示视图
 * @see MapCardActivity
 */
public final class MapCardView extends LinearLayout {
	
	public MapCardView(MapCardActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.modemapcard, this);
		// logo
		MapCardActivity.setLogoView(activity, (ImageView) findViewById(R.id.mapCardLogo));
		// 标题
		MapCardActivity.setTitleView(activity, (TextView) findViewById(R.id.labelUpdateTitle));
		// 地址
		MapCardActivity.setAddressView(activity, (TextView) findViewById(R.id.mapCardAddress));
		// 电话
		MapCardActivity.setPhoneView(activity, (TextView) findViewById(R.id.mapCardPhone));
		// 距离
		MapCardActivity.setDistanceView(activity, (TextView) findViewById(R.id.mapCardDistance));
		// 按钮
		MapCardActivity.setButtonsView(activity, (RelativeLayout) findViewById(R.id.mapCardButtonGroup));
		// 加载名片
		MapCardActivity.loadCard(activity);
	}
	
}
