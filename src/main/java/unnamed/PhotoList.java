/*
 * Adapts the evaluation view's photo list to list cells, reading the list afresh on every call, so
 * changes show once the adapter is notified. Each cell is a plain TextView built on each call.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.WeShopEvaluationView;

/** The evaluation's photos: the "add" cell, then each picture with its upload state. */
public final class PhotoList extends BaseAdapter {
    final WeShopEvaluationView view;

    public PhotoList(WeShopEvaluationView view) {
        this.view = view;
    }

    public int getCount() {
        return WeShopEvaluationView.getPhotos(view).size();
    }

    public PhotoItem get(int position) {
        return WeShopEvaluationView.getPhotos(view).get(position);
    }

    public Object getItem(int position) {
        return get(position);
    }

    public long getItemId(int position) {
        // Positions double as ids, so an id changes when a photo before it is inserted or removed.
        return position;
    }

    public View getView(int position, View row, ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        PhotoItem item = get(position);
        if (item.kind == 0) {
            text.setText(R.string.evaluation_add_photo);
            text.setOnClickListener(new EvaluationPhotoClickListener(this));
            return text;
        }
        // Failure wins over progress, so state 1 shows the failed text whatever the progress.
        // Otherwise progress 42 shows the uploading text plus "42%", and 100 shows done.
        String state = item.state == 1 ? text.getContext().getString(R.string.upload_failed)
                : item.progress >= 100 ? text.getContext().getString(R.string.upload_done)
                : text.getContext().getString(R.string.uploading) + item.progress + "%";
        // Only the file's last path segment is shown; kind-1 items need a non-null path.
        text.setText(new File(item.path).getName() + "  " + state);
        return text;
    }
}
