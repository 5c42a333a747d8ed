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
    final ImageViewerActivity activity;
    Context context;
    private ArrayList images;
    private LayoutInflater inflater;

    public ImageGridAdapter(ImageViewerActivity activity, Context context, ArrayList images) {
        this.activity = activity;
        this.context = context;
        this.images = images;
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }

    public final int getCount() {
        return this.images.size();
    }

    public final Object getItem(int position) {
        return this.images.get(position);
    }

    public final long getItemId(int position) {
        return (long)position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if(convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ImageViewHolder)) {
            holder = new ImageViewHolder(this);
            convertView = this.inflater.inflate(2130903092, (ViewGroup)null);
            holder.icon = (ImageView)convertView.findViewById(2131296492);
            holder.title = (TextView)convertView.findViewById(2131296335);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder)convertView.getTag();
        }

        switch(((ActionItem)this.images.get(position)).type) {
        case 100:
            holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(2130837600));
            holder.title.setText(this.activity.getResources().getString(2131165257));
            convertView.setOnClickListener(new OpenMainClickListener(this));
            break;
        case 105:
            holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(2130837608));
            holder.title.setText(this.activity.getResources().getString(2131165329));
            convertView.setOnClickListener(new LoadImageClickListener(this));
        }

        return convertView;
    }
}
