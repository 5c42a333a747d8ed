/*
 * Turns the list view's shared message list into rows, reading each position straight from
 * WeShopMessageLastListView.getMessages. The adapter keeps no copy, so its count and items change
 * as soon as that list changes. A message with a nonzero user id becomes a full row with name,
 * unread badge, content, formatted time and avatar, and a tap on it goes to
 * MessageItemClickListener. A message with user id 0 becomes the load-more row, and a tap on it
 * goes to MessageLoadMoreClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.WeShopMessageLastListView;

import java.text.ParseException;

public final class MessageLastAdapter extends BaseAdapter
{
  public MessageLastAdapter(WeShopMessageLastListView listView, BaseActivity activity)
  {
    this.view = listView;
    this.inflater = LayoutInflater.from(activity);
  }

  @Override
  public final int getCount()
  {
    return WeShopMessageLastListView.getMessages(this.view).size();
  }

  @Override
  public final Object getItem(int position)
  {
    return WeShopMessageLastListView.getMessages(this.view).get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // Row ids are plain positions, so an id moves with its row whenever the list changes.
    return position;
  }

  @Override
  public final View getView(final int index, View view, ViewGroup viewGroup)
  {
    MessageSummary message = (MessageSummary)WeShopMessageLastListView.getMessages(this.view).get(index);
    if (message.userId != 0L)
    {
      MessageLastViewHolder holder;
      // A recycled view without a tag, such as a load-more row, is inflated anew instead of being
      // reused as a message row.
      if (view == null || view.getTag() == null)
      {
        view = inflater.inflate(R.layout.message_last_item, null);
        holder = new MessageLastViewHolder(this.view);
        holder.icon = ((ImageView)view.findViewById(R.id.message_avatar));
        holder.nameView = ((TextView)view.findViewById(R.id.message_name));
        holder.unreadView = ((TextView)view.findViewById(R.id.message_unread));
        holder.contentView = ((TextView)view.findViewById(R.id.message_content));
        holder.timeView = ((TextView)view.findViewById(R.id.message_time));
        view.setTag(holder);
      }
      else
      {
        holder = (MessageLastViewHolder)view.getTag();
      }
      holder.nameView.setText(message.name);
      // A count of 0 hides the badge with INVISIBLE rather than GONE, so the badge keeps its space
      // in the layout.
      if (message.unreadCount == 0)
      {
        holder.unreadView.setVisibility(View.INVISIBLE);
      }
      else
      {
        holder.unreadView.setVisibility(View.VISIBLE);
        // Counts above 99 are capped in the text: 150 shows "99+", while 99 shows "99".
        if (message.unreadCount > 99)
          holder.unreadView.setText("99+");
        else
          holder.unreadView.setText(message.unreadCount + "");
      }
      holder.contentView.setText(message.content);
      try
      {
        // The time text is parsed with the input format into a date, then formatted with the
        // output format. A null or empty time skips setting the text, and a parse failure is only
        // logged while the row is still drawn.
        if ((message.time != null) && (!message.time.equals("")))
          holder.timeView.setText(WeShopMessageLastListView.getOutputDateFormat(this.view).format(WeShopMessageLastListView.getInputDateFormat(this.view).parse(message.time)));
      }
      catch (ParseException e)
      {
        e.printStackTrace();
      }
      // The avatar URL comes from DataLoader.getImageUrl with width and height 0 and is handed,
      // with the icon view, to the image loader of the list view's activity.
      WeShopMessageLastListView.getActivity(this.view).imageLoader.display(WeShopMessageLastListView.getActivity(this.view)                , 
    		  DataLoader.getImageUrl(WeShopMessageLastListView.getActivity(this.view), message.avatar, 0, 0)      , holder.icon, null, 0, 0, null, 0);
      // Each bind creates a new listener, so a tap on a recycled view acts on the message now
      // shown at this position.
      view.setOnClickListener(new MessageItemClickListener(this,message));
    }
    else
    {
      // While a load runs, the placeholder returns a passed placeholder view unchanged.
      if (WeShopMessageLastListView.isLoading(this.view) && view != null && view.getTag() == null)
      {
        return view;
      }

      // "Load more" row
      view = inflater.inflate(R.layout.list_full_item, null);
      View loadingView = view.findViewById(R.id.list_loading);
      loadingView.setVisibility(View.VISIBLE);
      view.findViewById(R.id.list_icon).setVisibility(View.GONE);
      view.findViewById(R.id.list_arrow).setVisibility(View.GONE);
      view.findViewById(R.id.list_summary).setVisibility(View.GONE);
      view.findViewById(R.id.list_extra).setVisibility(View.GONE);
      view.findViewById(R.id.list_action_button).setVisibility(View.GONE);
      view.findViewById(R.id.list_title).setVisibility(View.GONE);
      view.setOnClickListener(new MessageLoadMoreClickListener(this));
    }
    return view;
  }

  private LayoutInflater inflater;
  /**
   * The owning list view, package-private so that both click listeners can reach its messages,
   * page and activity through the adapter.
   */
  final WeShopMessageLastListView view;
}
