/*
 * Binds person page list entries to rows that show an avatar, name, description, banner area,
 * time, and agree and comment counts. Each text or image part is shown only when its string is
 * non-empty, and is set to GONE otherwise. The banner area holds either a full image or, when
 * there is no image but there is a sub-entry, a panel with the sub-entry's title, summary,
 * thumbnail and counts. Images go through the activity's image loader, with sized URLs built by
 * DataLoader.getImageUrl.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.PersonDetailPageView;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter {
    /**
     * Elements are cast to ListEntry at bind time; a null element returns the passed-in view
     * unchanged.
     */
    private ArrayList items;
    /**
     * Package-visible so the image click listeners can start activities from it.
     */
    BaseActivity activity;
    private LayoutInflater inflater;

    /**
     * The page view argument is not stored.
     */
    ItemListAdapter(PersonDetailPageView view, BaseActivity activity, ArrayList items) {
        this.items = items;
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ListEntry entry = (ListEntry) this.items.get(i);
        if (entry == null) {
            return view;
        } else {
            ItemHolder holder;
            View itemView;
            // Only a tag of type ItemHolder is reused, so a view tagged by something else is
            // inflated afresh.
            if (view != null && view.getTag() != null && view.getTag() instanceof ItemHolder) {
                holder = (ItemHolder) view.getTag();
                itemView = view;
            } else {
                holder = new ItemHolder(this, (byte) 0);
                itemView = this.inflater.inflate(R.layout.list_entry, null);
                holder.avatarImage = (ImageView) itemView.findViewById(R.id.person_list_entry_image);
                holder.nameText = (TextView) itemView.findViewById(R.id.person_list_entry_name);
                holder.descText = (TextView) itemView.findViewById(R.id.person_list_entry_desc);
                holder.bannerImage = (ImageView) itemView.findViewById(R.id.person_list_entry_banner);
                holder.bannerLayout = (RelativeLayout) itemView.findViewById(R.id.person_list_entry_banner2);
                holder.bannerUpperText = (TextView) itemView.findViewById(R.id.person_list_entry_banner2_left_upper);
                holder.bannerLowerText = (TextView) itemView.findViewById(R.id.person_list_entry_banner2_left_lower);
                holder.bannerRightImage = (ImageView) itemView.findViewById(R.id.person_list_entry_banner2_right);
                holder.timeText = (TextView) itemView.findViewById(R.id.person_list_entry_time);
                holder.agreeText = (TextView) itemView.findViewById(R.id.person_list_entry_agree);
                holder.commentText = (TextView) itemView.findViewById(R.id.person_list_entry_comment);
                itemView.setTag(holder);
            }

            int size;
            // An empty string means no avatar. The entry's string fields must be non-null, because
            // equals is called on them.
            if (!entry.avatarUrl.equals("")) {
                holder.avatarImage.setVisibility(View.VISIBLE);
                // The same converted size is used for both width and height, so the URL asks for a
                // square image.
                size = DisplayUtils.dipToPx(this.activity, 32.0F);
                this.activity.imageLoader.display(this.activity, DataLoader.getImageUrl(this.activity, entry.avatarUrl, size, size), holder.avatarImage, this.activity.defaultImage, 0, 0, null, 0);
            } else {
                holder.avatarImage.setVisibility(View.GONE);
            }

            if (!entry.name.equals("")) {
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(entry.name);
            } else {
                holder.nameText.setVisibility(View.GONE);
            }

            if (!entry.description.equals("")) {
                holder.descText.setVisibility(View.VISIBLE);
                holder.descText.setText(entry.description);
            } else {
                holder.descText.setVisibility(View.GONE);
            }

            // A banner image takes priority over a sub-entry: when imageUrl is set, the sub-entry
            // panel stays hidden even if a sub-entry exists.
            if (!entry.imageUrl.equals("")) {
                holder.bannerImage.setVisibility(View.VISIBLE);
                holder.bannerLayout.setVisibility(View.GONE);
                size = DisplayUtils.dipToPx(this.activity, 150.0F);
                this.activity.imageLoader.display(this.activity, DataLoader.getImageUrl(this.activity, entry.imageUrl, size, size), holder.bannerImage, this.activity.defaultImage, 0, 0, null, 0);
                // Bound per entry, so a tap on a recycled row opens the current entry's image.
                holder.bannerImage.setOnClickListener(new ItemImageClickListener(this, entry));
            }  else {
                // With neither an image nor a sub-entry, both banner widgets are hidden.
                if (entry.subEntry == null) {
                    holder.bannerLayout.setVisibility(View.GONE);
                    holder.bannerImage.setVisibility(View.GONE);
                } else {
                    holder.bannerLayout.setVisibility(View.VISIBLE);
                    holder.bannerImage.setVisibility(View.GONE);
                    if (entry.subEntry != null) {
                        SubEntry subEntry = entry.subEntry;
                        if (!subEntry.title.equals("")) {
                            holder.bannerUpperText.setVisibility(View.VISIBLE);
                            holder.bannerUpperText.setText(subEntry.title);
                        } else {
                            holder.bannerUpperText.setVisibility(View.GONE);
                        }

                        if (!subEntry.summary.equals("")) {
                            holder.bannerLowerText.setVisibility(View.VISIBLE);
                            holder.bannerLowerText.setText(subEntry.summary);
                        } else {
                            holder.bannerLowerText.setVisibility(View.GONE);
                        }

                        // An empty sub-entry image URL hides the right thumbnail; otherwise it is
                        // loaded at the same 150 size as a banner.
                        if (!subEntry.imageUrl.equals("")) {
                            holder.bannerRightImage.setVisibility(View.VISIBLE);
                            size = DisplayUtils.dipToPx(this.activity, 150.0F);
                            this.activity.imageLoader.display(this.activity, DataLoader.getImageUrl(this.activity, subEntry.imageUrl, size, size), holder.bannerRightImage, this.activity.defaultImage, 0, 0, null, 0);
                            holder.bannerRightImage.setOnClickListener(new SubItemImageClickListener(this, subEntry));
                        } else {
                            holder.bannerRightImage.setVisibility(View.GONE);
                        }

                        // The label string is followed directly by the count, with no separator.
                        holder.agreeText.setText(this.activity.getString(R.string.text_item_agree) + subEntry.agreeCount);
                        holder.commentText.setText(this.activity.getString(R.string.text_item_comments) + subEntry.commentCount);
                    }
                }
            }

            if (!entry.time.equals("")) {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(entry.time);
            } else {
                holder.timeText.setVisibility(View.GONE);
            }

            // The touch listener, pressed background colour and click listener are reset on every
            // bind; a click runs EntryClickListener for this entry.
            itemView.setOnTouchListener(new ItemTouchListener(this));
            itemView.setBackgroundColor(itemView.getResources().getColor(R.color.list_press));
            itemView.setClickable(true);
            itemView.setOnClickListener(new EntryClickListener(this, entry));
            return itemView;
        }
    }
}
