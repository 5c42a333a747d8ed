/*
 * Shows content items as image cells with optional title labels, each sized to one column of the
 * page. The constructor derives the cell width from page width and column count, and the height
 * from the layout type. getView inflates a cell only when no view is recycled, sizing its image
 * and setting label visibility by style. Every call then loads the item's image or clears it, and
 * rebinds the title.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.ModulePageLayout;

import java.util.ArrayList;

public final class ItemImageAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	private ArrayList items;
	private ModulePageLayout layout;
	
	private ModuleConfig config;
	
	private int style = 0;

	private int itemWidth;
	private int itemHeight;

	public ItemImageAdapter(final ModulePageLayout layout, Context context, ArrayList items, int style, ModuleConfig config)
	{
		this.layout = layout;
		this.items = items;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.config = config;
		
		
		// Zero or negative columns mean one full-width column; a 480 px page over 3 columns gives
		// 160.
		if (config.columns > 0){
			itemWidth = ModulePageLayout.getPageWidth(layout) / config.columns;
		} else {
			itemWidth = ModulePageLayout.getPageWidth(layout);
		}

		// Heights are truncated by integer division. Types 0 and 5 give width×1000/1618, so 480
		// becomes 296. Type 1 is square, 2 and unknown types take three quarters, 3 half, 4 nine
		// sixteenths (480 to 270), 6 a sixth and 7 a third.
		switch (config.layoutType)
		{
			case 0:
			case 5:

				itemHeight = itemWidth * 1000 / 1618;

				break;

			case 1:

				itemHeight = itemWidth;

				break;

			case 2:

				itemHeight = itemWidth * 3 / 4;

				break;

			case 3:

				itemHeight = itemWidth / 2;

				break;

			case 4:

				itemHeight = itemWidth * 9 / 16;

				break;
				
			case 6:

				itemHeight = itemWidth / 6;

				break;
			case 7:

				itemHeight = itemWidth / 3;

				break;

			default:

				itemHeight = itemWidth * 3 / 4;

				break;
		}

		this.style = style;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int i)
	{
		return items.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		return i;
	}
	
	public int getItemWidth() {
		return itemWidth;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ContentItem item = (ContentItem) items.get(position);

		ItemImageViewHolder holder;

		if (convertView == null)
		{
			holder = new ItemImageViewHolder(this, (byte) 0);

			convertView = inflater.inflate(R.layout.mainlayout1, null);

			holder.image = (ImageView) convertView
					.findViewById(R.id.storeImgView);

			holder.image.getLayoutParams().width = itemWidth;
			holder.image.getLayoutParams().height = itemHeight;

			holder.label = (TextView) convertView
					.findViewById(R.id.tag_label);

			// Styles 0, 1 and 3 show the label at cell width unless hideTitle is set, and style 2
			// always hides it; other styles leave the inflated default.
			switch (this.style)
			{
				case 0:
				case 1:
				case 3:

					if (!config.hideTitle)
					{
						holder.label.setVisibility(View.VISIBLE);
						holder.label.getLayoutParams().width = itemWidth;
					}
					else
					{
						holder.label.setVisibility(View.GONE);
					}

					break;

				case 2:

					holder.label.setVisibility(View.GONE);

					break;
			}
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ItemImageViewHolder) convertView.getTag();
		}
		
		String url = item.imageUrl;

		// image-and-text items without their own image fall back to the detail's image
		if (item.style.kind == 2
				&& item.style.detail != null
				&& item.imageUrl.equals(""))
		{
			if (item.style.detail.extra != null)
			{
				if (!item.style.detail.extra.url.equals(""))
				{
					url = item.style.detail.extra.url;
				}
				else
				{
					url = "";
				}
			}
			else if (!item.style.detail.text.equals(""))
			{
				url = item.style.detail.text;
			}
			else
			{
				url = "";
			}
		}

		// The image is requested at the cell's own width and height.
		if (!url.equals(""))
		{
			ModulePageLayout.getImageLoader(layout).display(context,
					DataLoader.getImageUrl(
							context,
							url,
							itemWidth, itemHeight),
					holder.image,
					ModulePageLayout.getDisplayOptions(layout),
					0, 0, null, 0
					);

		}
		else
		{
			// A recycled cell drops its old image, and a load still running for it.
			ModulePageLayout.getImageLoader(layout).clear(holder.image);
		}

		// Only styles 0 and 1 get title text; an empty title hides the label, so a recycled cell
		// shows no stale text.
		if (!(style > 1) && !(config.hideTitle))
		{

			if (!item.title.equals(""))
			{
				holder.label.setVisibility(View.VISIBLE);
				holder.label.setText(Html.fromHtml(item.title));
			}
			else
			{
				holder.label.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}
}
