/*
 * Adapter that draws the full-list view's GridImageItems as rows in alternating colors, each with
 * an icon, an HTML title and an optional action button. A FooterGridItem is drawn as a title-only
 * row whose click loads the next page. Any other row loads its item through
 * ItemSelectClickListener when clicked. The items list is taken from CListFullView.getImageItems
 * when the adapter is built.
 */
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

public final class ListFullAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  /**
   * Elements may be null; a null element returns the row without filling it.
   */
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
    View row;
    // Recycled rows are reused as they are, so each branch below sets the visibility of the parts
    // it uses.
    if (convertView == null)
      row = this.inflater.inflate(this.layoutId, parent, false);
    else
      row = convertView;
    GridImageItem gridImageItem = (GridImageItem)this.items.get(position);
    if (gridImageItem != null) {
      // Odd positions (1, 3, 5) get the odd-row color, and positions 0, 2 and 4 get the even-row
      // color.
      if (position % 2 == 1)
        row.setBackgroundColor(row.getResources().getColor(R.color.list_row_odd_bg));
      else
        row.setBackgroundColor(row.getResources().getColor(R.color.list_row_even_bg));
      // The touch listener is tied to this position and is replaced on every bind.
      row.setOnTouchListener(new ItemTouchListener(this, position));
      if ((gridImageItem instanceof FooterGridItem)) {
        // When the view reports itself empty, the footer row gets no text and no click handler
        // here.
        if (!CListFullView.isEmpty(this.view)) {
          TextView title = (TextView)row.findViewById(R.id.list_title);
          title.setVisibility(View.VISIBLE);
          title.setText(Html.fromHtml(gridImageItem.title));
          row.findViewById(R.id.list_summary).setVisibility(View.GONE);
          row.findViewById(R.id.list_subtitle).setVisibility(View.GONE);
          row.setOnClickListener(new ReloadItemClickListener(this));
        }
      }
      else {
        row.setClickable(true);
        row.setOnClickListener(new ItemSelectClickListener(this, gridImageItem));
        row.findViewById(R.id.list_loading).setVisibility(View.GONE);
        // Rows with an empty icon URL skip the image loader altogether.
        if (!gridImageItem.iconUrl.equals("")) {
          ImageView icon = (ImageView)row.findViewById(R.id.list_icon);
          this.activity.imageLoader.display(
        		  this.activity, 
        		  gridImageItem.iconUrl, 
        		  icon, 
        		  this.activity.defaultImage, 
        		  0, 
        		  0, 
        		  null, 
        		  0
          );
        }
        TextView title = (TextView)row.findViewById(R.id.list_title);
        title.setVisibility(View.VISIBLE);
        title.setText(Html.fromHtml(gridImageItem.title));
        row.findViewById(R.id.list_summary).setVisibility(View.GONE);
        Button button = (Button)row.findViewById(R.id.list_action_button);
        // Three or more actions, or any count above one, show ">>" and open the detail listener.
        // Exactly one action shows that action's title and runs it. No actions hide the button.
        if (gridImageItem.actions.size() > 1) {
          button.setVisibility(View.VISIBLE);
          button.setText(">>");
          button.setOnClickListener(new ItemDetailClickListener(this, gridImageItem));
        } else if (gridImageItem.actions.size() == 1) {
          button.setVisibility(View.VISIBLE);
          button.setText(((ActionItem)gridImageItem.actions.get(0)).title);
          button.setOnClickListener(new ItemButtonClickListener(this, gridImageItem));
        } else {
          button.setVisibility(View.GONE);
        }
      }
    }
    return row;
  }
}
