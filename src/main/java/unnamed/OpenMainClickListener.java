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
        intent.setFlags(67108864);
        intent.addFlags(536870912);
        this.adapter.context.startActivity(intent);
    }
}
