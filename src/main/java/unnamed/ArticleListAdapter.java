/*
 * Binds ContentItem rows into inflated row views for a ModulePageLayout, styled by a ModuleConfig.
 * The constructor fixes one thumbnail edge length from config.imageSize. getView reuses a tagged
 * TextViewHolder when the recycled view carries one. Only when it inflates a fresh row does it
 * apply the text color, the striped background and the separator. Every call then fills image,
 * title, subtitle and footer, and attaches a new ArticleTouchListener and ArticleClickListener,
 * which read this adapter's layout and config fields.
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

public final class ArticleListAdapter extends BaseAdapter
{
	Context context;
	private LayoutInflater inflater;
	private ArrayList items;
	/**
	 * Package-private, like config, so ArticleTouchListener can reach the owner layout when it
	 * restores a row's background.
	 */
	final ModulePageLayout layout;

	/**
	 * Read by ArticleTouchListener as well as by getView, which is why it is not private.
	 */
	ModuleConfig config;
	/**
	 * Thumbnail width and height in pixels, the same for every row.
	 */
	private int itemSize;

	public ArticleListAdapter(final ModulePageLayout layout, Context context, ArrayList items, ModuleConfig config)
	{
		this.layout = layout;
		this.items = items;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.config = config;
		
		// Size codes 1, 2 and 3 give 32, 64 and 96 dip; any other code also falls back to 96 dip.
		switch (config.imageSize)
		{
			case 1: {

				itemSize = DisplayUtils.dipToPx(this.context, 32.0F);

			}

				break;

			case 2:

				itemSize = DisplayUtils.dipToPx(this.context, 64.0F);

				break;

			case 3:

				itemSize = DisplayUtils.dipToPx(this.context, 96.0F);

				break;

			default:

				itemSize = DisplayUtils.dipToPx(this.context, 96.0F);

				break;
		}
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

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent)
	{
		ContentItem item = (ContentItem) items.get(position);

		final TextViewHolder holder;

		// A view is reused only if it carries a holder; an untagged recycled view is inflated
		// afresh and styled again.
		if (convertView != null && convertView.getTag() != null)
		{
			holder = (TextViewHolder) convertView.getTag();
		}
		else
		{
			convertView = inflater.inflate(R.layout.mainlayout3, null);

			holder = new TextViewHolder(this, (byte) 0);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.image = (ImageView) convertView
					.findViewById(R.id.iconImageView);
			holder.footer = (TextView) convertView
					.findViewById(R.id.footer);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.summary);

			// applyStyle styles the new row and returns the color then given to the title,
			// subtitle and footer.
			int textColor = ModulePageLayout.applyStyle(this.layout, convertView, config.colorStyle);

			// Styles 8 and 9 alternate backgrounds by row parity: position 4 gets the even color,
			// position 5 the odd one.
			if (config.colorStyle > 7)
			{
				if (config.colorStyle == 8)
				{
					if (position % 2 == 0)
					{
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.layout).evenStripeColor);
					}
					else
					{
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.layout).oddStripeColor);
					}
				}
				else if (config.colorStyle == 9)
				{
					if (position % 2 == 0)
					{
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.layout).evenRowColor);
					}
					else
					{
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(this.layout).oddRowColor);
					}
				}
			}

			holder.title.setTextColor(textColor);
			holder.subtitle.setTextColor(textColor);
			holder.footer.setTextColor(textColor);

			// A value of 0 leaves the separator untouched; 1 uses separatorColor, and any other
			// nonzero value uses altSeparatorColor.
			if (config.showSeparator != 0)
			{
				holder.separator = convertView
						.findViewById(R.id.separator);
				holder.separator.setVisibility(View.VISIBLE);

				if (config.showSeparator == 1)
				{
					holder.separator.setBackgroundColor(ModulePageLayout.getColorScheme(this.layout).separatorColor);
				}
				else
				{
					holder.separator.setBackgroundColor(ModulePageLayout.getColorScheme(this.layout).altSeparatorColor);
				}
			}

			convertView.setTag(holder);
		}

		// The box view is hidden on every bind, whether the row is recycled or new.
		View sep = convertView.findViewById(R.id.box);

		sep.setVisibility(View.GONE);

		// Both edges are set to itemSize, and the same size goes to DataLoader.getImageUrl, so the
		// requested image matches the shown square.
		if (!item.imageUrl.equals(""))
		{
			holder.image.setVisibility(View.VISIBLE);
			holder.image.getLayoutParams().width = itemSize;
			holder.image.getLayoutParams().height = itemSize;

			ModulePageLayout.getImageLoader(this.layout).display(context,
					DataLoader.getImageUrl(context, item.imageUrl, itemSize),
					holder.image, ModulePageLayout.getDisplayOptions(this.layout),
					0, 0, null, 0
			);

		}
		else
		{
			holder.image.setVisibility(View.GONE);
		}
		holder.title.setVisibility(View.VISIBLE);
		holder.title.setText(Html.fromHtml(item.title));
		// With a subtitle the title needs only one line; without one, the title is given a
		// two-line minimum.
		if (item.subtitle != null && !item.subtitle.equals(""))
		{
			holder.title.setMinLines(1);
			holder.subtitle.setText(Html.fromHtml(item.subtitle));
			holder.subtitle.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.title.setMinLines(2);
			holder.subtitle.setVisibility(View.GONE);
		}

		if (item.footer != null && !item.footer.equals(""))
		{
			holder.footer.setText(Html.fromHtml(item.footer));
			holder.footer.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.footer.setVisibility(View.GONE);
		}

		// Listeners are replaced on every bind, so a recycled view reports its current position
		// and item rather than the ones it was inflated for.
		convertView.setClickable(true);

		convertView.setOnTouchListener(new ArticleTouchListener(this,
				position)

		);

		convertView.setOnClickListener(new ArticleClickListener(this, item));

		return convertView;
	}
}
