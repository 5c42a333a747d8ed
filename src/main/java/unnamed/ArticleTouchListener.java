/*
 * Gives an article row press feedback. A press paints the highlight color and moves leave it as it
 * is. Any other action, such as release or cancel, restores the row's styled background through
 * the adapter's layout and config. The position captured at bind time picks the even or odd color
 * for styles 8 and 9.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.ModulePageLayout;

final class ArticleTouchListener implements View.OnTouchListener
{

	private ArticleListAdapter adapter;
	private int position;

	ArticleTouchListener(ArticleListAdapter adapter, int position )
	{
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{

		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			v.setBackgroundColor(v.getResources().getColor(R.color.list_row_bg_highlighted));
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
		{

		}
		else
		{
			if (this.adapter.config.colorStyle != 0)
			{
				v.setBackgroundColor(v.getResources().getColor(R.color.list_row_bg));
			}

			ModulePageLayout.applyStyle(this.adapter.layout, v, this.adapter.config.colorStyle);

			if (this.adapter.config.colorStyle > 7)
			{
				if (this.adapter.config.colorStyle == 8)
				{
					if (position % 2 == 0)
					{
						v.setBackgroundColor(ModulePageLayout.getColorScheme(this.adapter.layout).evenStripeColor);
					}
					else
					{
						v.setBackgroundColor(ModulePageLayout.getColorScheme(this.adapter.layout).oddStripeColor);
					}
				}
				else if (this.adapter.config.colorStyle == 9)
				{
					if (position % 2 == 0)
					{
						v.setBackgroundColor(ModulePageLayout.getColorScheme(this.adapter.layout).evenRowColor);
					}
					else
					{
						v.setBackgroundColor(ModulePageLayout.getColorScheme(this.adapter.layout).oddRowColor);
					}
				}
			}
		}

		// Returning false leaves the event unconsumed, so the row's click listener still fires.
		return false;
	}

}
