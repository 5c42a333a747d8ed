/*
 * Turns the goods list of one order detail into rows. An entry with a goods id becomes a goods row
 * with image, optional label, name, spec, price, quantity and up to two action buttons. Any other
 * non-null entry becomes an info row with the order's consignee, number and time. A null entry
 * returns the passed view unchanged. Taps on a goods row or its buttons go to listeners that
 * receive this adapter and the entry.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter
{
  public OrderDetailAdapter(WeShopOrderDetailPage page, BaseActivity activity, OrderDetail orders)
  {
    this.activity = activity;
    this.inflater = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.orders = orders;
  }

  @Override
  public final int getCount()
  {
    // The count covers every entry in goods, so goods rows, info rows and null entries all take a
    // position.
    return this.orders.goods.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.orders.goods.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(final int position, View convertView, ViewGroup parent)
  {
    OrderGoods entity = (OrderGoods)this.orders.goods.get(position);
    // A null entry builds no view: the passed view, which may itself be null, is returned as it
    // is.
    if (entity == null)
    {
      return convertView;
    }

    // A non-null goods id marks a product line. A null one marks an info row, which is drawn from
    // the detail's consignee and order info, not from the entry itself.
    if (entity.goodsId != null)
    {
      OrderGoodsViewHolder holder;
      // A fresh layout is inflated when there is no view or the view carries no tag; otherwise the
      // tag is taken as this row kind's holder.
      if ((convertView == null) || (convertView.getTag() == null))
      {
        holder = new OrderGoodsViewHolder(this);
        convertView = this.inflater.inflate(R.layout.order_goods_item, null);
        holder.image = ((ImageView)convertView.findViewById(R.id.order_goods_image));
        holder.labelText = ((TextView)convertView.findViewById(R.id.order_goods_label));
        holder.nameText = ((TextView)convertView.findViewById(R.id.order_goods_name));
        holder.specText = ((TextView)convertView.findViewById(R.id.order_goods_spec));
        holder.priceText = ((TextView)convertView.findViewById(R.id.order_goods_price));
        holder.quantityText = ((TextView)convertView.findViewById(R.id.goods_quantity));
        holder.firstActionButton = ((TextView)convertView.findViewById(R.id.order_action_first));
        holder.secondActionButton = ((TextView)convertView.findViewById(R.id.order_action_second));
      }
      else
      {
        holder = (OrderGoodsViewHolder)convertView.getTag();
      }
      
      // The image URL comes from DataLoader.getImageUrl with width and height 0 and is handed to
      // the activity's image loader together with the image view.
      this.activity.imageLoader.display(this.activity, DataLoader.getImageUrl(this.activity, entity.image, 0, 0), holder.image, null, 0, 0, null, 0);

      // A null or empty label hides the label with GONE, so it takes no space; otherwise the label
      // is shown with its text.
      if ((entity.label == null) || (entity.label.equals("")))
      {
        holder.labelText.setVisibility(View.GONE);
      }
      else
      {
        holder.labelText.setVisibility(View.VISIBLE);
        holder.labelText.setText(entity.label);
      }
      
      holder.nameText.setText(entity.name);
      holder.specText.setText(entity.spec);
      holder.priceText.setText(entity.price.getString());
      // The quantity text is the quantity_prefix string followed by the number, so a quantity of 3
      // shows the prefix and then 3.
      holder.quantityText.setText(this.activity.getString(R.string.quantity_prefix) + entity.quantity);
      
      // At most two actions are shown. A missing or null action at index 0 or 1 hides that button,
      // and a null action list hides both buttons.
      if (entity.actions != null)
      {
        if ((entity.actions.size() > 0) && (entity.actions.get(0) != null))
        {
          holder.firstActionButton.setVisibility(View.VISIBLE);
          holder.firstActionButton.setText(((ActionItem)entity.actions.get(0)).title);
          // Types 244 and 245 get the light background with gray text. Every other type gets the
          // regular button with text color -1, which as an ARGB int is 0xFFFFFFFF, opaque white.
          if ((((ActionItem)entity.actions.get(0)).type != 244) && (((ActionItem)entity.actions.get(0)).type != 245))
          {
            holder.firstActionButton.setBackgroundResource(R.drawable.order_action_button);
            holder.firstActionButton.setTextColor(-1);
          }
          else
          {
            holder.firstActionButton.setBackgroundResource(R.drawable.order_action_button_light);
            holder.firstActionButton.setTextColor(this.activity.getResources().getColor(R.color.text_gray));
          }
          // Each bind sets a new listener holding this entry, so a reused view acts on the goods
          // it now shows.
          holder.firstActionButton.setOnClickListener(new OrderGoodsFirstActionListener(this, entity));
        }
        else
        {
          holder.firstActionButton.setVisibility(View.GONE);
        }

        // The second button follows the same rules, using the action at index 1.
        if ((entity.actions.size() > 1) && (entity.actions.get(1) != null))
        {
          holder.secondActionButton.setVisibility(View.VISIBLE);
          holder.secondActionButton.setText(((ActionItem)entity.actions.get(1)).title);
          if ((((ActionItem)entity.actions.get(1)).type != 244) && (((ActionItem)entity.actions.get(1)).type != 245))
          {
            holder.secondActionButton.setBackgroundResource(R.drawable.order_action_button);
            holder.secondActionButton.setTextColor(-1);
          }
          else
          {
            holder.secondActionButton.setBackgroundResource(R.drawable.order_action_button_light);
            holder.secondActionButton.setTextColor(this.activity.getResources().getColor(R.color.text_gray));
          }
          holder.secondActionButton.setOnClickListener(new OrderGoodsSecondActionListener(this, entity));
        }
        else
        {
          holder.secondActionButton.setVisibility(View.GONE);
        }
      }
      else
      {
        holder.firstActionButton.setVisibility(View.GONE);
        holder.secondActionButton.setVisibility(View.GONE);
      }
      
      // A tap on the row itself goes to OrderGoodsClickListener with this entry.
      convertView.setOnClickListener(new OrderGoodsClickListener(this, entity));
    }
    else
    {
      OrderInfoViewHolder holder;
      if ((convertView == null) || (convertView.getTag() == null))
      {
        holder = new OrderInfoViewHolder(this);
        convertView = this.inflater.inflate(R.layout.order_info_item, null);
        holder.consigneeNameText = ((TextView)convertView.findViewById(R.id.consignee_name));
        holder.consigneePhoneText = ((TextView)convertView.findViewById(R.id.consignee_phone));
        holder.consigneeAddressText = ((TextView)convertView.findViewById(R.id.consignee_address));
        holder.orderNumberText = ((TextView)convertView.findViewById(R.id.order_number));
        holder.orderTimeText = ((TextView)convertView.findViewById(R.id.order_time));
      }
      else
      {
        holder = (OrderInfoViewHolder)convertView.getTag();
      }
      // Info rows read the whole order's data, so every info entry shows the same consignee, order
      // number and time.
      holder.consigneeNameText.setText(this.orders.consignee.name);
      holder.consigneePhoneText.setText(this.orders.consignee.phone);
      holder.consigneeAddressText.setText(this.orders.consignee.address);
      holder.orderNumberText.setText(this.orders.orderInfo.number);
      holder.orderTimeText.setText(this.orders.orderInfo.time);
    }

    return convertView;
  }

  private LayoutInflater inflater;
  /**
   * Package-private, so it can be reached from the holders and listeners that receive this
   * adapter.
   */
  BaseActivity activity;
  /**
   * The order detail whose goods list backs the rows. It is read on each call, so changes to that
   * list show after the next notify.
   */
  private OrderDetail orders;
}
