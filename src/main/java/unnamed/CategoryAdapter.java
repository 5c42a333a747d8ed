/*
 * Adapter that shows a list of ActionItems as category cells with an icon and a title, keeping
 * each cell's view holder in its view tag. Every position but the last shows its item's icon and
 * title. The icon is loaded through the activity's image loader at a size picked from the screen
 * density, and a click hands the item to a CategoryItemClickListener. The last position is always
 * a fixed "more" cell that opens the options screen, so the data of the final list element is
 * never drawn.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2349120.main;

import java.util.ArrayList;

public final class CategoryAdapter extends BaseAdapter {
  Context context;
  /**
   * Elements are cast to ActionItem in getView. The count includes the last element, even though
   * that position is drawn as the "more" cell.
   */
  private ArrayList items;
  private LayoutInflater inflater;
  final main activity;

  public CategoryAdapter(main activity, Context context, ArrayList arrayList) {
    this.activity = activity;
    this.context = context;
    this.items = arrayList;
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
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
    ActionItem actionItem = (ActionItem)this.items.get(position);
    CategoryViewHolder categoryViewHolder;
    // A recycled view is reused only when its tag is a CategoryViewHolder. A view with no tag or a
    // different tag gets a freshly inflated layout, so the holder's icon and title are always set
    // past this point.
    if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof CategoryViewHolder))) {
      categoryViewHolder = (CategoryViewHolder)convertView.getTag();
    } else {
      categoryViewHolder = new CategoryViewHolder(this);
      convertView = this.inflater.inflate(R.layout.category_item, null);
      categoryViewHolder.icon = ((ImageView)convertView.findViewById(R.id.category_icon));
      categoryViewHolder.title = ((TextView)convertView.findViewById(R.id.category_title));
      convertView.setTag(categoryViewHolder);
    }
    // Finds the last position: with 5 items, positions 0 to 3 show data and position 4 becomes the
    // "more" cell. An empty list never gets here, because getCount returns 0.
    if (position != -1 + this.items.size()) {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      String iconUrl = actionItem.iconUrl;
      // pick the icon size matching the screen density
      String fullUrl;
      // The density is compared exactly against 0.75, 1.0, 1.5 and 2.0. For example, 1.5 turns
      // ".../32x32/a.png" into ".../96x96/a.png", and any other density, such as 3.0, gets 64x64.
      // A URL without "32x32" is left unchanged.
      if (displayMetrics.density == 0.75)
        fullUrl = iconUrl.replace("32x32", "48x48");
      else if (displayMetrics.density == 1.0)
        fullUrl = iconUrl.replace("32x32", "64x64");
      else if (displayMetrics.density == 1.5)
        fullUrl = iconUrl.replace("32x32", "96x96");
      else if (displayMetrics.density == 2.0)
        fullUrl = iconUrl.replace("32x32", "128x128");
      else {
        fullUrl = iconUrl.replace("32x32", "64x64");
      }
      this.activity.imageLoader.display(
    		  this.context, 
    		  DataLoader.getImageUrl(this.context, fullUrl, 0, 0), 
    		  categoryViewHolder.icon, 
    		  null, 
    		  0, 
    		  0, 
    		  null, 
    		  0
    	  );
      categoryViewHolder.title.setText(actionItem.title);
      // A new listener is set on every bind, so a recycled cell acts on the item it now shows and
      // not on the one it showed before.
      convertView.setOnClickListener(new CategoryItemClickListener(this, actionItem));
    } else {
      categoryViewHolder.icon.setImageResource(R.drawable.category_icon_more);
      categoryViewHolder.title.setText(this.activity.getResources().getString(R.string.more_options));
      // The "more" cell gets its own listener, which replaces any item listener left on a recycled
      // view.
      convertView.setOnClickListener(new OpenOptionsClickListener(this));
    }
    return convertView;
  }
}
