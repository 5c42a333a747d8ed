/*
 * List adapter over the pay list activity's payMethods, which it shares rather than copies. Each
 * row is inflated from pay_method_item, shows the icon found by the method's type and its label,
 * and gets a PaylistPayMethodClickListener holding its position. That listener reads items and the
 * activity from this adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2349120.PaylistActivity;

import java.util.ArrayList;

/**
 * Pay List Pay Method Data Adapter
 *
 */
public final class PaylistPayMethodAdapter extends BaseAdapter {
  Context context;
  /**
   * Raw list of PaylistPayMethod. getView and the click listener cast each element, so any other
   * element type throws ClassCastException.
   */
  ArrayList items;
  private LayoutInflater inflater;
  
  final PaylistActivity activity;
  
  public PaylistPayMethodAdapter(PaylistActivity object, Context context) {
    super();
    this.activity = object;
    this.items = object.payMethods;
    this.context = context;
    this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }
  
  @Override
  public final int getCount() {
    return this.items.size();
  }
  
  @Override
  public final Object getItem(int n) {
    return this.items.get(n);
  }
  
  @Override
  public final long getItemId(int n) {
    return n;
  }
  
  @Override
  public final View getView(int n, View view, ViewGroup viewGroup) {
    View view2 = this.inflater.inflate(R.layout.pay_method_item, null);
    ImageView imageView = (ImageView)view2.findViewById(R.id.list_icon);
    TextView tvLabel = (TextView)view2.findViewById(R.id.item_label);
      PaylistPayMethod payMethod = (PaylistPayMethod)this.items.get(n);

      // Get pay image resource by type
      String imageResource = "paylogo_" + payMethod.type;
      // The drawable name is "paylogo_" plus the type, so type 1 looks up paylogo_1. A missing
      // drawable gives id 0.
      int    imageResourceId = activity.getResources().getIdentifier(imageResource,"drawable",activity.getPackageName());
      imageView.setImageResource(imageResourceId);
    
    // Set method label
      tvLabel.setText(((PaylistPayMethod)this.items.get(n)).label);

      // Bind click listener
      view2.setOnClickListener(new PaylistPayMethodClickListener(this, n));
    return view2;
  }
      
}
