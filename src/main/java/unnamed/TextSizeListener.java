/*
 * Dialog choice handler that maps the picked index to a platform text appearance style and saves
 * it as txtSize in the htmlshow preferences. It then reloads the stored HTML into the web view and
 * refreshes the view.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import cn.zhui.client2349120.view.ContentShowView;

final class TextSizeListener implements DialogInterface.OnClickListener {
    private ContentShowMenuHandler host;
    
    TextSizeListener(final ContentShowMenuHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick (DialogInterface dialog, int which) {
        final int size;
        // Index 0 maps to small and 1 to medium; any other index, including an out-of-range one,
        // falls to large.
        switch (which) {
        case 0:
            size = android.R.style.TextAppearance_Small;
            break;
        case 1:
            size = android.R.style.TextAppearance_Medium;
            break;
        default:
            size = android.R.style.TextAppearance_Large;
            break;
        }
        SharedPreferences sp = ContentShowView.getActivity(host.view).getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The stored value is a style resource ID rather than a point size, so readers of txtSize
        // must treat it as one.
        editor.putInt("txtSize", size);
        editor.commit();
        
        // Images are blocked for this reload; loadDataWithBaseURL re-renders the held HTML string
        // instead of fetching the page again.
        ContentShowView.getWebView(host.view).getSettings().setBlockNetworkImage(true);
        ContentShowView.getWebView(host.view).loadDataWithBaseURL("", ContentShowView.getHtmlContent(host.view), "text/html", "utf-8", "");
        host.view.refresh();
    }
}
