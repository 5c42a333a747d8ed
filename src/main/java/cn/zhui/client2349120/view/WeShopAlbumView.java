/*
 * Shows one album: a title made from the shop and album names, then a three-column grid of square
 * thumbnails. Every entry of the album's URL list except the first becomes a picture path. The
 * adapter requests each image sized to its cell. Tapping any picture opens AlbumActivity with the
 * whole path array.
 */
package cn.zhui.client2349120.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client2349120.AlbumActivity;
import cn.zhui.client2349120.BaseActivity;
import unnamed.ActionItem;
import unnamed.AlbumGroup;
import unnamed.DataLoader;

/** One album of a shop: its name over its pictures; a picture opens them one a screen. */
public class WeShopAlbumView extends LinearLayout {
    public WeShopAlbumView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void showAlbum(final BaseActivity activity, AlbumGroup album, ActionItem shop) {
        TextView title = new TextView(activity);
        title.setText(shop.title + " - " + album.name);
        addView(title);
        // Entry 0 is left out, so the list must hold at least one entry. URLs [a, b, c] show b and
        // c.
        List<String> pictures = album.imageUrls.subList(1, album.imageUrls.size());
        // Copied into a final array so the anonymous adapter and the click listener can share it.
        final String[] paths = pictures.toArray(new String[pictures.size()]);
        GridView grid = new GridView(activity);
        grid.setNumColumns(3);
        // Integer division of the screen width; a 720-pixel screen gives 240-pixel square cells.
        final int size = activity.screenWidth / 3;
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return paths.length;
            }

            public Object getItem(int position) {
                return paths[position];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled views are reused, and their layout params are reset each time so every
                // cell stays size by size.
                ImageView image = convertView == null ? new ImageView(activity) : (ImageView) convertView;
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                // The image URL is requested at the cell size, with the activity's default image
                // shown meanwhile.
                activity.imageLoader.display(activity, DataLoader.getImageUrl(activity, paths[position], size, size),
                        image, activity.defaultImage, 0, 0, null, 0);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The intent carries the isExtends flag and the full path array; the tapped
                // position is not among its extras.
                Intent intent = new Intent(activity, AlbumActivity.class);
                intent.putExtra("isExtends", true);
                intent.putExtra("piclist", paths);
                activity.startActivity(intent);
            }
        });
        addView(grid);
    }
}
