/*
 * Stand-in for zxing's barcode scanner screen (com.google.zxing.client.android.CaptureActivity):
 * the camera scanner is a device feature that cannot run here. It shows a field where the scanned
 * text is typed, and opens that text as the scan's result (ACTION_VIEW).
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        Button scan = new Button(this);
        scan.setText("OK");
        scan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String text = code.getText().toString().trim();
                if (text.length() > 0) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
                    // No result is set, so a caller waiting for one gets RESULT_CANCELED; zxing
                    // returns SCAN_RESULT when started with its SCAN action.
                    finish();
                }
            }
        });
        layout.addView(code);
        layout.addView(scan);
        setContentView(layout);
    }
}
