/*
 * Dialog button listener that logs a marker line, sets the main activity's loading-content flag,
 * and then starts its load-content runnable on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.main;

final class LoadContentClickListener implements DialogInterface.OnClickListener {
  private LoginDialogHost host;

  LoadContentClickListener(LoginDialogHost host) {
    this.host = host;
  }

  public final void onClick(DialogInterface dialogInterface, int which)
  {
    DataLoader.log("loadContent Start 4");
    main.setLoadingContent(this.host.holder.activity, true);
    new Thread(main.getLoadContentRunnable(this.host.holder.activity)).start();
  }
}
