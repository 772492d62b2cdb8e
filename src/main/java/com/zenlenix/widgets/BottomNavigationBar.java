/*
 * Shows a horizontal row of equal-width tabs kept in step with a ViewPager. setItems inflates one
 * TabView per TabItem, uses the tab's index as its view id, and selects the first tab. A tab click
 * reads that id and lets an optional interceptor veto it, then switches the pager without
 * animation and marks the tab selected. Swipes come back through onPageSelected to select the
 * matching tab. setViewPager must be called before any tab is clicked, and setItems before the
 * icon and red-dot setters.
 */
package com.zenlenix.widgets;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.R;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationBar extends LinearLayout implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    /**
     * Starting count only; createTabs replaces it with the number of items.
     */
    private static final int DEFAULT_INDEX = 1;
    private int itemCount = DEFAULT_INDEX;
    private Context context;
    private List<TabItem> tabItems;
    private ViewPager viewPager;

    private ItemClickInterceptor itemClickListener;

    private List<TabView> tabViews;


    public BottomNavigationBar(Context context) {
        super(context);
        init(context);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setBaselineAligned(false);
        setOrientation(HORIZONTAL);
    }

    /**
     * items must not be null; the list is kept and read by index in createTabs.
     */
    public void setItems(List<TabItem> items) {
        this.tabItems = items;
        // Each call replaces the tab views made by an earlier call.
        removeAllViews();
        createTabs(tabItems.size());
    }

    private void createTabs(int tabSize) {
        itemCount = tabSize;
        tabViews = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            TabItem item = tabItems.get(i);
            TabView tab = new TabView(context, i);
            tab.icon.setImageResource(item.getIconRes());
            tab.text.setText(item.getText());
            tab.setClickListener(this);
            addView(tab.view);
            tabViews.add(tab);
        }
        // The first tab starts selected, whatever page the pager is on.
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        // The index comes from the view id set in TabView, so ids 0 to n-1 map directly to pager
        // pages.
        int index = v.getId();
        if (itemClickListener != null) {
            // An interceptor returning true leaves both the pager and the tabs unchanged.
            if (!(itemClickListener.intercept(index))) {
                viewPager.setCurrentItem(index, false);
                selectTab(index);
            }
        } else {
            viewPager.setCurrentItem(index, false);
            selectTab(index);
        }
    }

    public void setShowRedIcon(boolean isVisible) {
        // Targets the pager's current page, which onPageSelected keeps equal to the selected tab.
        setRedDotVisible(viewPager.getCurrentItem(), isVisible);
    }

    public void setRedDotVisible(int index, boolean isVisible) {
        // The index must be in 0 to n-1; anything else throws from the list.
        TabView tabView = tabViews.get(index);
        tabView.dot.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // An adapter must already be set on the pager, otherwise this throws.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager.addOnPageChangeListener(this);
    }

    public void setTabIcon(int tabIndex, @DrawableRes int icon) {
        // Indexes at or past the tab count are ignored; a negative index still reaches the list
        // and throws.
        if (tabIndex >= itemCount) {
            return;
        }
        TabView tabView = tabViews.get(tabIndex);
        tabView.icon.setImageResource(icon);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void selectTab(int index) {
        // Updates every tab, so exactly one is selected when index is in range and none otherwise.
        for (int i = 0; i < itemCount; i++) {
            tabViews.get(i).setSelected(i == index);
        }
    }

    /**
     * Detaches from the pager and drops the tab views. Because context is cleared, a later
     * setItems would create tabs with a null context.
     */
    public void release() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        removeAllViews();
        context = null;
    }

    public void setOnBottomItemClick(ItemClickInterceptor itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Return true to consume the click and keep the current tab.
     */
    public interface ItemClickInterceptor {

        boolean intercept(int position);
    }

    public class TabView {
        View view;
        ImageView icon;
        TextView text;
        ImageView dot;

        public TabView(Context context, int id) {
            // Inflated with no parent, so the layout params are set by hand below.
            view = inflate(context, R.layout.baselib_layout_main_tab_item, null);
            icon = (ImageView) view.findViewById(R.id.iv_main_tab_icon);
            text = (TextView) view.findViewById(R.id.iv_main_tab_text);
            dot = (ImageView) view.findViewById(R.id.iv_main_tab_dot);
            // Zero width with weight 1 gives every tab an equal share of the bar's width.
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            params.gravity = Gravity.CENTER;
            view.setLayoutParams(params);
            dot.setVisibility(GONE);
            view.setId(id);
        }

        public void setClickListener(OnClickListener listener) {
            view.setOnClickListener(listener);
        }

        public void setSelected(boolean selected) {
            view.setSelected(selected);
        }
    }

    /**
     * One tab: its icon and its label.
     */
    public static class TabItem {
        private int iconRes;
        private String text;

        public TabItem(int iconRes, String text) {
            this.iconRes = iconRes;
            this.text = text;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getText() {
            return text;
        }
    }
}
