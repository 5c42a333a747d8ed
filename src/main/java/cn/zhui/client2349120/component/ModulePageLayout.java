/*
 * Builds a vertical stack of views from a loaded page's module blocks, choosing a view type for
 * each block kind and the click listener that suits each item. The helper adapters, listeners and
 * gallery scrollers all get this layout. Through static accessors they reach its activity, colour
 * scheme, image loader, page width and the per-gallery flag lists. Each gallery block starts a
 * daemon scroller thread, and every scroller is interrupted when the layout leaves its window.
 */
package cn.zhui.client2349120.component;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.ArticleListAdapter;
import unnamed.ContentItem;
import unnamed.DisplayUtils;
import unnamed.DynamicViewLayout;
import unnamed.GalleryAutoScroller;
import unnamed.GalleryLayout;
import unnamed.GalleryPagerView;
import unnamed.GallerySelectedListener;
import unnamed.ImageLoader;
import unnamed.InputRowView;
import unnamed.ItemActionAltClickListener;
import unnamed.ItemActionClickListener;
import unnamed.ItemActionOtherClickListener;
import unnamed.ItemClickListener;
import unnamed.ItemImageAdapter;
import unnamed.LoadResult;
import unnamed.ModuleButtonClickListener;
import unnamed.ModuleConfig;
import unnamed.ModuleItemClickListener;
import unnamed.SearchClickListener;
import unnamed.TextItemView;

/**
 * Renders a native module page block by block: search box, article list, image grid, single
 * image, text buttons, galleries and named layouts. Holds the page's colour scheme and the touch
 * and first-picture flags of its galleries (one slot per gallery).
 */
public class ModulePageLayout extends LinearLayout {
    /** Row and separator colours of the striped list styles and framed texts. */
    public static final class ColorScheme {
        /**
         * One mutable scheme per layout, handed out by reference through getColorScheme, so a
         * change to it shows in any styling done after the change.
         */
        public int evenStripeColor = 0xffe3f2fd;
        public int oddStripeColor = 0xffffffff;
        public int evenRowColor = 0xfff1f8e9;
        public int oddRowColor = 0xfffffde7;
        public int separatorColor = 0xffcccccc;
        public int altSeparatorColor = 0xff1565c0;
    }

    /** Background and text colour of list colour styles 0-9 (0 is the plain row). */
    private static final int[] STYLE_BACKGROUND = {0, 0xffffffff, 0xfffafafa, 0xff263238, 0xff37474f,
            0xfffff3e0, 0xffe8f5e9, 0xffede7f6, 0xffffffff, 0xffffffff};
    /**
     * Indexed in parallel with STYLE_BACKGROUND, and both have ten entries; the style 0 background
     * comes from a resource instead of the table.
     */
    private static final int[] STYLE_TEXT = {0xff212121, 0xff212121, 0xff424242, 0xffffffff, 0xffeceff1,
            0xff4e342e, 0xff1b5e20, 0xff311b92, 0xff212121, 0xff212121};

    private final BaseActivity activity;
    private final ColorScheme scheme = new ColorScheme();
    /**
     * Filled by the gallery helpers, one slot per gallery; isLocked reads pausedFlags.
     */
    private final ArrayList<Boolean> pausedFlags = new ArrayList<Boolean>();
    private final ArrayList<Boolean> selectionFlags = new ArrayList<Boolean>();
    /**
     * Kept so that onDetachedFromWindow can reach every scroller this layout started.
     */
    private final ArrayList<Thread> scrollers = new ArrayList<Thread>();

    public ModulePageLayout(BaseActivity activity) {
        super(activity);
        // Stored with its BaseActivity type so the accessors can reach imageLoader, defaultImage
        // and screenWidth.
        this.activity = activity;
        setOrientation(VERTICAL);
    }

    /** Replaces what shows with the page's blocks. */
    public void render(LoadResult page, BaseActivity activity) {
        // Clearing first lets render be called again without stacking the old blocks under the new
        // ones.
        removeAllViews();
        // Blocks appear top to bottom in the order of page.modules.
        for (ModuleConfig block : page.modules) {
            // Titles are rendered as HTML and must not be null; a search block gets no heading
            // because its title becomes the row label instead.
            if (block.title.length() > 0 && !"search".equals(block.kind)) {
                TextView title = new TextView(activity);
                title.setText(Html.fromHtml(block.title));
                title.setTextSize(16);
                title.setPadding(10, 12, 10, 4);
                addView(title);
            }
            renderBlock(block, activity);
        }
    }

    /**
     * A kind it does not recognise adds nothing.
     */
    private void renderBlock(ModuleConfig block, BaseActivity activity) {
        ArrayList<ContentItem> items = block.items;
        if ("search".equals(block.kind)) {
            InputRowView row = new InputRowView(this, activity);
            row.label.setText(block.title);
            Button go = new Button(activity);
            go.setText(R.string.module_search);
            go.setOnClickListener(new SearchClickListener(this, row, block));
            ((LinearLayout) row.input.getParent()).addView(go);
            addView(row);
        } else if ("articles".equals(block.kind)) {
            // Articles are not a scrolling list: every row is built at once, with no recycled
            // view, and scrolls with the page.
            ArticleListAdapter adapter = new ArticleListAdapter(this, activity, items, block);
            for (int i = 0; i < adapter.getCount(); i++) {
                addView(adapter.getView(i, null, this));
            }
        } else if ("images".equals(block.kind) || "texts".equals(block.kind)) {
            // The column count is never below 1, so 0 or a negative value gives one column; for
            // example 5 items in 3 columns start new rows at i 0 and 3, giving rows of 3 and 2.
            int columns = Math.max(1, block.columns);
            ItemImageAdapter adapter = new ItemImageAdapter(this, activity, items, block.style, block);
            LinearLayout row = null;
            for (int i = 0; i < items.size(); i++) {
                if (i % columns == 0) {
                    row = new LinearLayout(activity);
                    addView(row);
                }
                ContentItem item = items.get(i);
                View cell;
                if ("texts".equals(block.kind)) {
                    // Passes whether the item's own style kind is 1.
                    TextItemView text = new TextItemView(this, activity, block, item.style.kind == 1);
                    text.text.setText(Html.fromHtml(item.title));
                    // Uses the raw block.columns, not the clamped count: a configured count above
                    // 0 gets ModuleButtonClickListener, and 0 or less gets ItemClickListener.
                    text.setOnClickListener(block.columns > 0 ? new ModuleButtonClickListener(this, item)
                            : new ItemClickListener(this, item));
                    cell = text;
                } else {
                    // Only the images kind uses the adapter built above.
                    cell = adapter.getView(i, null, row);
                    // Block style 2 always takes the Other listener; otherwise a block with
                    // exactly one item takes the Alt listener and larger blocks the plain one.
                    cell.setOnClickListener(block.style == 2 ? new ItemActionOtherClickListener(this, item)
                            : items.size() == 1 ? new ItemActionAltClickListener(this, item)
                            : new ItemActionClickListener(this, item));
                }
                // row is never null here, because i equal to 0 always creates the first row.
                row.addView(cell);
            }
        } else if ("gallery".equals(block.kind)) {
            GalleryPagerView pager = new GalleryPagerView(this, activity);
            // Gallery cells always use adapter style 2, whatever block.style says.
            pager.gallery.setAdapter(new ItemImageAdapter(this, activity, items, 2, block));
            // One indicator dot per item.
            pager.pageIndicator.setPageCount(items.size());
            pager.gallery.setOnItemSelectedListener(new GallerySelectedListener(this, pager));
            pager.gallery.setOnItemClickListener(new ModuleItemClickListener(this, items));
            // A daemon thread does not keep the process alive; it starts before the pager is added
            // to the page.
            Thread scroller = new Thread(new GalleryAutoScroller(this, pager, items));
            scroller.setDaemon(true);
            scroller.start();
            scrollers.add(scroller);
            addView(pager);
        } else if ("slides".equals(block.kind)) {
            GalleryLayout slides = new GalleryLayout(this, activity);
            slides.gallery.setAdapter(new ItemImageAdapter(this, activity, items, block.style, block));
            slides.gallery.setOnItemClickListener(new ModuleItemClickListener(this, items));
            addView(slides);
        } else if ("view".equals(block.kind) && DisplayUtils.getLayoutId(activity, block.layoutName) != 0) {
            addView(new DynamicViewLayout(this, activity, block.layoutName));
        }
    }

    /** The galleries' scrolling ends when the page leaves its window. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // interrupt only signals each thread; a thread stops only if GalleryAutoScroller reacts to
        // the interrupt.
        for (Thread scroller : scrollers) {
            scroller.interrupt();
        }
    }

    public static Activity getActivity(ModulePageLayout l) {
        return l.activity;
    }

    /** Colours a row by the list's colour style and returns the text colour that goes with it. */
    public static int applyStyle(ModulePageLayout l, View row, int colorStyle) {
        // Out-of-range styles fall back to 0, so 12 or -1 colour the row like a plain row.
        if (colorStyle < 0 || colorStyle >= STYLE_BACKGROUND.length) {
            colorStyle = 0;
        }
        if (colorStyle == 0) {
            // Style 0 takes its background from the list_row_bg resource but its text colour from
            // STYLE_TEXT[0].
            row.setBackgroundColor(row.getResources().getColor(R.color.list_row_bg));
        } else {
            row.setBackgroundColor(STYLE_BACKGROUND[colorStyle]);
        }
        return STYLE_TEXT[colorStyle];
    }

    public static ColorScheme getColorScheme(ModulePageLayout l) {
        return l.scheme;
    }

    public static ImageLoader getImageLoader(ModulePageLayout l) {
        return l.activity.imageLoader;
    }

    /** The picture shown until an image arrives. */
    public static Bitmap getDisplayOptions(ModulePageLayout l) {
        return l.activity.defaultImage;
    }

    public static int getPageWidth(ModulePageLayout l) {
        // Before layout the width is 0, so the activity's screen width stands in.
        return l.getWidth() > 0 ? l.getWidth() : l.activity.screenWidth;
    }

    /** Per gallery: a finger is on it. */
    public static ArrayList<Boolean> getPausedFlags(ModulePageLayout l) {
        return l.pausedFlags;
    }

    /** Per gallery: it shows its first picture. */
    public static ArrayList<Boolean> getSelectionFlags(ModulePageLayout l) {
        return l.selectionFlags;
    }

    /** A gallery is being touched, so the page must not take the swipe. */
    public static boolean isLocked(ModulePageLayout l) {
        // True as soon as any gallery's slot holds TRUE.
        return l.pausedFlags.contains(Boolean.TRUE);
    }
}
