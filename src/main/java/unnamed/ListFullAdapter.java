package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.CListFullView;

import java.util.ArrayList;

/**
 * Adapter over the view's rows. Header rows offer a reload on click. Other rows show a title, an
 * optional icon and an action button.
 */
public final class ListFullAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  ArrayList items;
  BaseActivity activity;

  private int layoutId;
  final CListFullView view;

  ListFullAdapter(CListFullView view, BaseActivity baseActivity) {

    this.view = view;
    this.items = CListFullView.getImageItems(view);
    this.layoutId = R.layout.list_full_item;
    this.activity = baseActivity;
    this.inflater = ((LayoutInflater)baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  public final int getCount() {
    return this.items.size();
  }

  public final Object getItem(int position) {
    return this.items.get(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    int i = this.layoutId;
    View localView;
    // A recycled row is reused without inflating, so it keeps whatever listeners and visibility it
    // had before.
    if (convertView == null)
      localView = this.inflater.inflate(i, parent, false);
    else
      localView = convertView;
    GridImageItem gridImageItem = (GridImageItem)this.items.get(position);
    if (gridImageItem != null) {
      // Background colours alternate by position parity. Odd positions use the first colour.
      if (position % 2 == 1)
        localView.setBackgroundColor(localView.getResources().getColor(R.color.list_row_odd_bg));
      else
        localView.setBackgroundColor(localView.getResources().getColor(R.color.list_row_even_bg));
      // A new touch listener bound to this position is attached on every bind.
      localView.setOnTouchListener(new ItemTouchListener(this, position));
      // A header row is filled only when the view is not empty. Clicking it reloads the list.
      if ((gridImageItem instanceof FooterGridItem)) {
        if (!CListFullView.isEmpty(this.view)) {
          TextView localTextView2 = (TextView)localView.findViewById(R.id.list_title);
          localTextView2.setVisibility(View.VISIBLE);
          localTextView2.setText(Html.fromHtml(gridImageItem.title));
          localView.findViewById(R.id.list_summary).setVisibility(View.GONE);
          localView.findViewById(R.id.list_subtitle).setVisibility(View.GONE);
          localView.setOnClickListener(new ReloadItemClickListener(this));
        }
      }
      else {
        localView.setClickable(true);
        localView.setOnClickListener(new ItemSelectClickListener(this, gridImageItem));
        localView.findViewById(R.id.list_loading).setVisibility(View.GONE);
        // An empty icon URL skips the image loader call.
        if (!gridImageItem.iconUrl.equals("")) {
          ImageView localObject = (ImageView)localView.findViewById(R.id.list_icon);
          this.activity.imageLoader.display(
        		  this.activity, 
        		  gridImageItem.iconUrl, 
        		  localObject, 
        		  this.activity.defaultImage, 
        		  0, 
        		  0, 
        		  null, 
        		  0
          );
        }
        TextView localTextView1 = (TextView)localView.findViewById(R.id.list_title);
        localTextView1.setVisibility(View.VISIBLE);
        localTextView1.setText(Html.fromHtml(gridImageItem.title));
        localView.findViewById(R.id.list_summary).setVisibility(View.GONE);
        Object localObject = (Button)localView.findViewById(R.id.list_action_button);
        // The button shows ">>" for several actions and the first action's title for exactly one.
        // It is hidden when there are no actions.
        if (gridImageItem.actions.size() > 1) {
          ((Button)localObject).setVisibility(View.VISIBLE);
          ((Button)localObject).setText(">>");
          ((Button)localObject).setOnClickListener(new ItemDetailClickListener(this, gridImageItem));
        } else if (gridImageItem.actions.size() == 1) {
          ((Button)localObject).setVisibility(View.VISIBLE);
          ((Button)localObject).setText(((ActionItem)gridImageItem.actions.get(0)).title);
          ((Button)localObject).setOnClickListener(new ItemButtonClickListener(this, gridImageItem));
        } else {
          ((Button)localObject).setVisibility(View.GONE);
        }
      }
    }
    return localView;
  }
}
