/*
 * Photo list for an evaluation screen. photos starts with one kind-0 entry and gains a kind-1
 * entry for each newly chosen picture, and each new entry gets its own PhotoUploadTask. PhotoList,
 * the upload task and its helpers reach the shared state (photos, uploads, handler) through the
 * static accessors. The view registers itself as the activity's result listener, so chooser
 * results arrive in onActivityResult.
 */
package cn.zhui.client2349120.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client2349120.BaseActivity;
import unnamed.ActivityResultListener;
import unnamed.PhotoItem;
import unnamed.PhotoList;
import unnamed.PhotoUploadTask;
import unnamed.UploadHandle;

/**
 * Evaluating an order's goods with photos: the chosen pictures (photo chooser, type 200007) are
 * uploaded one by one, each row showing its progress or failure.
 */
public class WeShopEvaluationView extends LinearLayout implements ActivityResultListener {
    private final BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index 0 always holds the kind-0 entry added in the constructor; chosen pictures follow as
     * kind 1.
     */
    private final List<PhotoItem> photos = new ArrayList<PhotoItem>();
    /**
     * Only filled by collaborators through getUploads; nothing here adds to it.
     */
    private final List<UploadHandle> uploads = new ArrayList<UploadHandle>();
    private final PhotoList photoList;

    public WeShopEvaluationView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        photos.add(new PhotoItem(0, ""));
        photoList = new PhotoList(this);
        ListView list = new ListView(activity);
        list.setAdapter(photoList);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Replaces any result listener already on the activity.
        activity.activityResultListener = this;
    }

    /** Pictures chosen in the photo chooser: each new one is added and uploaded. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent or a missing extra adds nothing.
        ArrayList<Uri> chosen = data == null ? null : data.<Uri>getParcelableArrayListExtra("SelectedPics");
        for (int i = 0; chosen != null && i < chosen.size(); i++) {
            // The existing Uris are rebuilt on every pass, so both earlier picks and repeats
            // within this result are skipped. If the chooser returns [a, b] and a is already
            // listed, only b is added.
            if (!getSelectedPics(this).contains(chosen.get(i))) {
                photos.add(new PhotoItem(1, chosen.get(i).getPath()));
                // photos.size() - 1 is the position of the entry just added, which tells the task
                // which row to update.
                new PhotoUploadTask(this, photos.size() - 1).execute();
            }
        }
    }

    public static BaseActivity getActivity(WeShopEvaluationView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopEvaluationView v) {
        return v.handler;
    }

    public static PhotoList getPhotoList(WeShopEvaluationView v) {
        return v.photoList;
    }

    public static List<PhotoItem> getPhotos(WeShopEvaluationView v) {
        return v.photos;
    }

    public static ArrayList<Uri> getSelectedPics(WeShopEvaluationView v) {
        ArrayList<Uri> pics = new ArrayList<Uri>();
        for (PhotoItem item : v.photos) {
            // Only kind-1 entries count, so the kind-0 entry is never reported as chosen.
            if (item.kind == 1) {
                pics.add(Uri.fromFile(new java.io.File(item.path)));
            }
        }
        return pics;
    }

    public static List<UploadHandle> getUploads(WeShopEvaluationView v) {
        return v.uploads;
    }

    public static String resolvePath(WeShopEvaluationView v, String path) {
        return path.startsWith("file:") ? Uri.parse(path).getPath() : path;
    }
}
