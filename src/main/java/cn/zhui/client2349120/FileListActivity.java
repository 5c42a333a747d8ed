package cn.zhui.client2349120;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import unnamed.FileListAdapter;
import unnamed.FileListLayout;

/**
 * The file chooser (started for a result, request 3): lists a folder, row 0 going up, folders
 * before files; a confirmed file comes back as the "FilePath" extra.
 */
public class FileListActivity extends Activity {
    public ListView listView;
    private final ArrayList<String> items = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FileListLayout(this, this));
    }

    /** Shows the folder as the title; without one, the chooser's title. */
    public void refresh(String folder, Object unused) {
        setTitle(folder != null ? folder : getString(R.string.file_chooser_title));
    }

    public static ArrayList<String> getItems(FileListActivity activity) {
        return activity.items;
    }

    public static ArrayList<String> getFilePaths(FileListActivity activity) {
        return activity.items;
    }

    /** Lists the folder: its own path first (the "up" row), then folders, then files, by name. */
    public static void loadDirectory(FileListActivity activity, String path, File[] files) {
        File[] sorted = files == null ? new File[0] : files.clone();
        Arrays.sort(sorted, new Comparator<File>() {
            public int compare(File a, File b) {
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        activity.items.clear();
        activity.items.add(path);
        for (File file : sorted) {
            activity.items.add(file.getAbsolutePath());
        }
        activity.listView.setAdapter(new FileListAdapter(activity, activity, activity.items));
        activity.refresh(path, null);
    }
}
