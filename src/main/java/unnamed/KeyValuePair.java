package unnamed;

import cn.zhui.client2349120.view.ActionView;

// a field key with its comma-separated selected values
public final class KeyValuePair {
  public String key;
  public String value;

  /**
   * The ActionView argument is not stored. Only key and value are kept.
   */
  public KeyValuePair(ActionView actionView, String key, String value)
  {
    this.key = key;
    this.value = value;
  }
}
