/*
 * Lists the JPEG and PNG files in the app's external pictures folder as a multi-choice list.
 * Entries already passed in as SelectedPics are pre-ticked, and the done button returns the ticked
 * files as file Uris. The pictures list and the names list stay in step, so list position i always
 * means pictures.get(i), both when pre-ticking and when collecting.
 */
package cn.zhui.client2349120.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;

/**
 * The photo chooser (type 200007, extra SelectedPics): the pictures in the app's picture folder,
 * ticked as chosen; done returns the ticked ones as SelectedPics.
 */
public class PhotoChooserView extends LinearLayout {
    public PhotoChooserView(final BaseActivity activity) {
        super(activity);
        setOrientation(VERTICAL);
        // getExternalFilesDir returns null when external storage is unavailable; that case leads
        // to an empty list.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // listFiles also returns null on an I/O error or when the path is not a directory; the
        // loop condition covers this.
        File[] files = dir == null ? null : dir.listFiles();
        final ArrayList<File> pictures = new ArrayList<File>();
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; files != null && i < files.length; i++) {
            // matches() must match the whole name, case-insensitively: "A.JPG" and "b.jpeg" pass,
            // while "c.png.bak" and "d.gif" do not.
            if (files[i].getName().matches("(?i).*\\.(jpe?g|png)")) {
                pictures.add(files[i]);
                names.add(files[i].getName());
            }
        }
        final ListView list = new ListView(activity);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_multiple_choice, names));
        // Earlier choices are compared as file Uris, so a Uri of any other form simply leaves its
        // row unticked.
        ArrayList<Uri> selected = activity.getIntent().getParcelableArrayListExtra("SelectedPics");
        for (int i = 0; i < pictures.size(); i++) {
            // Runs after setAdapter, so positions line up with the names list.
            list.setItemChecked(i, selected != null && selected.contains(Uri.fromFile(pictures.get(i))));
        }
        Button done = new Button(activity);
        done.setId(R.id.photo_chooser_done);
        done.setText(R.string.ok);
        done.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Collected in list order from the checked positions. If nothing is ticked, the
                // result is still RESULT_OK with an empty list.
                ArrayList<Uri> chosen = new ArrayList<Uri>();
                for (int i = 0; i < pictures.size(); i++) {
                    if (list.isItemChecked(i)) {
                        chosen.add(Uri.fromFile(pictures.get(i)));
                    }
                }
                activity.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("SelectedPics", chosen));
                activity.finish();
            }
        });
        // The done button is added first, so it sits above the list.
        addView(done);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
