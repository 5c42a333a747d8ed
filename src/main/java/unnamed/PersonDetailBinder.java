/*
 * Fills the person detail page from a loaded PageBundle. The page has a header with avatar, name,
 * badge, subtitle, description and three stat boxes, a primary and a secondary action button, and
 * an entry list with an optional more link. Widgets are reached through PersonDetailPageView's
 * static accessors, and click listeners are rebuilt from the current data on each run. A null
 * bundle leaves the page untouched, and a missing header hides the header layout and skips both
 * buttons. It changes views, which Android allows only on the UI thread.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.PersonDetailPageView;

public final class PersonDetailBinder implements Runnable {
    private PersonDetailPageView view;
    private PageBundle bundle;
    /**
     * Used for pixel sizes, image URLs and the list adapter.
     */
    final BaseActivity activity;

    public PersonDetailBinder(PersonDetailPageView view, PageBundle bundle, BaseActivity activity) {
        this.view = view;
        this.bundle = bundle;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.bundle != null) {
            // bundle.detail must be non-null whenever the bundle is.
            PersonHeader header = this.bundle.detail.header;
            if (header != null) {
                PersonDetailPageView.getHeaderLayout(this.view).setVisibility(View.VISIBLE);
                if (header != null) {
                    int avatarSize;
                    // An empty avatar URL hides the avatar. Otherwise a square image at the size
                    // for 64 is requested, with the page's default image as the placeholder.
                    if (!header.avatarUrl.equals("")) {
                        PersonDetailPageView.getAvatarView(this.view).setVisibility(View.VISIBLE);
                        avatarSize = DisplayUtils.dipToPx(this.activity, 64.0F);
                        PersonDetailPageView.getActivity(this.view).imageLoader.display(this.activity, DataLoader.getImageUrl(this.activity, header.avatarUrl, avatarSize, avatarSize), PersonDetailPageView.getAvatarView(this.view), PersonDetailPageView.getActivity(this.view).defaultImage, 0, 0, null, 0);
                    } else {
                        PersonDetailPageView.getAvatarView(this.view).setVisibility(View.GONE);
                    }

                    if (!header.name.equals("")) {
                        PersonDetailPageView.getNameView(this.view).setVisibility(View.VISIBLE);
                        PersonDetailPageView.getNameView(this.view).setText(header.name);
                    } else {
                        PersonDetailPageView.getNameView(this.view).setVisibility(View.GONE);
                    }

                    // A marked header selects the marked badge background, and any other header
                    // sets the normal one, so a rebind clears an earlier mark.
                    if (header.marked) {
                        PersonDetailPageView.getBadgeView(this.view).setBackgroundResource(R.drawable.person_badge_marked);
                    } else {
                        PersonDetailPageView.getBadgeView(this.view).setBackgroundResource(R.drawable.person_badge_normal);
                    }

                    if (!header.subtitle.equals("")) {
                        PersonDetailPageView.getSubtitleView(this.view).setVisibility(View.VISIBLE);
                        PersonDetailPageView.getSubtitleView(this.view).setText(header.subtitle);
                    } else {
                        PersonDetailPageView.getSubtitleView(this.view).setVisibility(View.GONE);
                    }

                    if (!header.description.equals("")) {
                        PersonDetailPageView.getDescriptionView(this.view).setVisibility(View.VISIBLE);
                        PersonDetailPageView.getDescriptionView(this.view).setText(header.description);
                    } else {
                        PersonDetailPageView.getDescriptionView(this.view).setVisibility(View.GONE);
                    }

                    // Each stat box gets a third of the screen width minus 10, using integer
                    // division. A width of 1080 gives 350 per box and leaves 30 unused; a width of
                    // 1000 gives 323.
                    PersonDetailPageView.getFirstStatView(this.view).getLayoutParams().width = PersonDetailPageView.getScreenWidth(this.view) / 3 - 10;
                    PersonDetailPageView.getSecondStatView(this.view).getLayoutParams().width = PersonDetailPageView.getScreenWidth(this.view) / 3 - 10;
                    PersonDetailPageView.getThirdStatView(this.view).getLayoutParams().width = PersonDetailPageView.getScreenWidth(this.view) / 3 - 10;
                    // Concatenating with "" turns the count into text. If count is an int, passing
                    // it directly would select the setText overload that takes a string resource
                    // id.
                    PersonDetailPageView.getFirstCountView(this.view).setText("" + header.firstStat.count);
                    PersonDetailPageView.getFirstLabelView(this.view).setText(header.firstStat.label);
                    PersonDetailPageView.getSecondCountView(this.view).setText("" + header.secondStat.count);
                    PersonDetailPageView.getSecondLabelView(this.view).setText(header.secondStat.label);
                    PersonDetailPageView.getThirdCountView(this.view).setText("" + header.thirdStat.count);
                    PersonDetailPageView.getThirdLabelView(this.view).setText(header.thirdStat.label);
                    // Each stat listener gets this binder and the current header, so a tap acts on
                    // the data of the latest run.
                    PersonDetailPageView.getFirstStatView(this.view).setOnClickListener(new FirstStatClickListener(this, header));
                    PersonDetailPageView.getSecondStatView(this.view).setOnClickListener(new SecondStatClickListener(this, header));
                    PersonDetailPageView.getThirdStatView(this.view).setOnClickListener(new ThirdStatClickListener(this, header));
                }

                // Both buttons are read from bundle.detail and handled only inside the header
                // branch.
                ActionButton primaryButton = this.bundle.detail.primaryButton;
                if (primaryButton != null) {
                    PersonDetailPageView.getPrimaryButton(this.view).setVisibility(View.VISIBLE);
                    PersonDetailPageView.getPrimaryButton(this.view).setText(primaryButton.text);
                    // Active: one background with white text. Inactive:
                    // another background with primary_blue_color text.
                    if (primaryButton.active) {
                        PersonDetailPageView.getPrimaryButton(this.view).setBackgroundResource(R.drawable.person_primary_button_active);
                        PersonDetailPageView.getPrimaryButton(this.view).setTextColor(Color.WHITE);
                    } else {
                        PersonDetailPageView.getPrimaryButton(this.view).setBackgroundResource(R.drawable.person_primary_button_inactive);
                        PersonDetailPageView.getPrimaryButton(this.view).setTextColor(this.view.getResources().getColor(R.color.primary_blue_color));
                    }

                    // Replaced on each run so the button acts on the current primaryButton.
                    PersonDetailPageView.getPrimaryButton(this.view).setOnClickListener(new PrimaryButtonClickListener(this, primaryButton));
                } else {
                    // Hidden when the detail has no primary button.
                    PersonDetailPageView.getPrimaryButton(this.view).setVisibility(View.GONE);
                }

                ActionButton secondaryButton = this.bundle.detail.secondaryButton;
                if (secondaryButton != null) {
                    PersonDetailPageView.getSecondaryButton(this.view).setVisibility(View.VISIBLE);
                    // An inactive secondary button is disabled with the new text and keeps its
                    // previous click listener.
                    if (secondaryButton.active) {
                        PersonDetailPageView.getSecondaryButton(this.view).setEnabled(true);
                        PersonDetailPageView.getSecondaryButton(this.view).setText(secondaryButton.text);
                        PersonDetailPageView.getSecondaryButton(this.view).setOnClickListener(new SecondaryButtonClickListener(this, secondaryButton));
                    } else {
                        PersonDetailPageView.getSecondaryButton(this.view).setEnabled(false);
                        PersonDetailPageView.getSecondaryButton(this.view).setText(secondaryButton.text);
                    }
                } else {
                    // Hidden when the detail has no secondary button.
                    PersonDetailPageView.getSecondaryButton(this.view).setVisibility(View.GONE);
                }
            } else {
                // Without a header, both buttons keep whatever state an earlier run gave them.
                PersonDetailPageView.getHeaderLayout(this.view).setVisibility(View.GONE);
            }

            SectionInfo section = this.bundle.section;
            if (section != null) {
                PersonDetailPageView.getListView(this.view).setVisibility(View.VISIBLE);
                // A new adapter over section.entries is set on each run, replacing any earlier
                // list contents.
                ItemListAdapter adapter = new ItemListAdapter(this.view, this.activity, section.entries);
                PersonDetailPageView.getListView(this.view).setAdapter(adapter);
                // The more link appears only when the section has a more action.
                if (section.moreAction != null) {
                    PersonDetailPageView.getMoreView(this.view).setVisibility(View.VISIBLE);
                    PersonDetailPageView.getMoreView(this.view).setOnClickListener(new MoreClickListener(this, section));
                } else {
                    PersonDetailPageView.getMoreView(this.view).setVisibility(View.GONE);
                }
            } else {
                // With no section, both the list and the more link are hidden.
                PersonDetailPageView.getListView(this.view).setVisibility(View.GONE);
                PersonDetailPageView.getMoreView(this.view).setVisibility(View.GONE);
            }
        }

    }
}
