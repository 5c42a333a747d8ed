/*
 * Feeds a grid of action buttons in the image viewer, where each entry is an ActionItem whose type
 * picks the icon, label and click action. Type 100 shows the home icon and goes back to the main
 * screen through OpenMainClickListener. Type 105 shows the refresh icon and reloads images through
 * LoadImageClickListener. Those listeners reach the activity and context through this adapter's
 * package-visible fields.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2349120.ImageViewerActivity;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {
    /**
     * Package-visible so the click listeners created below can start activities and tasks from it.
     */
    final ImageViewerActivity activity;
    Context context;
    private ArrayList images;
    private LayoutInflater inflater;

    public ImageGridAdapter(ImageViewerActivity activity, Context context, ArrayList images) {
        this.activity = activity;
        this.context = context;
        this.images = images;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return this.images.size();
    }

    public final Object getItem(int position) {
        return this.images.get(position);
    }

    /**
     * Positions double as ids because items carry no id of their own.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        // A recycled view is reused only if its tag is an ImageViewHolder. Anything else is
        // re-inflated, so the cast below never meets a view from another adapter.
        if(convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ImageViewHolder)) {
            holder = new ImageViewHolder(this);
            convertView = this.inflater.inflate(R.layout.image_grid_item, null);
            holder.icon = (ImageView)convertView.findViewById(R.id.grid_icon);
            holder.title = (TextView)convertView.findViewById(R.id.item_label);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder)convertView.getTag();
        }

        // Items of any other type keep whatever icon, label and listener the recycled view had, or
        // none on a fresh view.
        switch(((ActionItem)this.images.get(position)).type) {
        case 100:
            holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.grid_icon_home));
            holder.title.setText(this.activity.getResources().getString(R.string.grid_back_home));
            // A new listener is set on every bind because a recycled view may previously have
            // shown the other type.
            convertView.setOnClickListener(new OpenMainClickListener(this));
            break;
        case 105:
            holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.grid_icon_refresh));
            holder.title.setText(this.activity.getResources().getString(R.string.grid_refresh));
            convertView.setOnClickListener(new LoadImageClickListener(this));
        }

        return convertView;
    }
}
