/*
 * Holds a pay list option's display label and type code; the activity argument is not kept.
 */
package unnamed;

import cn.zhui.client2349120.PaylistActivity;

/**
 * Pay List Pay Method
 *
 */
public final class PaylistPayMethod {
  String label;
  int    type;
  
  public PaylistPayMethod(PaylistActivity activity, String label, int type) {
    this.label = label;
    this.type = type;
  }
}
