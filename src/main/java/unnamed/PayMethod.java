/*
 * Holds a payment option's display label and type code; the activity argument is not kept.
 */
package unnamed;

import cn.zhui.client2349120.WeShopPayActivity;

/**
 * Pay Method
 *
 */
public final class PayMethod {
  String label;
  int    type;
  
  public PayMethod(WeShopPayActivity activity, String label, int type) {
    this.label = label;
    this.type = type;
  }
}
