/*
 * Shows the main activity's banner using the page data's banner background color. It then posts
 * the hide-banner runnable to the banner handler after the banner's delayMillis, so the banner
 * hides itself when the delay ends.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.main;

final class ShowBannerRunnable implements Runnable {
  private BannerHost host;

  ShowBannerRunnable(BannerHost host) {
    this.host = host;
  }

  public final void run() {
    main.getBannerView(this.host.activity).setBackgroundColor(main.getPageData(this.host.activity).banner.backgroundColor);
    main.getBannerView(this.host.activity).setVisibility(View.VISIBLE);
    main.getBannerHandler(this.host.activity).postDelayed(main.getHideBannerRunnable(this.host.activity), main.getPageData(this.host.activity).banner.delayMillis);
  }
}
