/*
 * Home action for the image grid. It starts the main activity with CLEAR_TOP and SINGLE_TOP, so an
 * existing main instance in the task is brought forward and the screens above it are closed rather
 * than a new copy being stacked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.main;

final class OpenMainClickListener implements View.OnClickListener {
    private ImageGridAdapter adapter;

    OpenMainClickListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.adapter.context.startActivity(intent);
    }
}
