package com.ralvolin.finance.data;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.fragment.AHFragment;
import com.ralvolin.finance.fragment.ExpertParentFragment;
import com.ralvolin.finance.fragment.FluctuatingStockFragment;
import com.ralvolin.finance.fragment.FxFragment;
import com.ralvolin.finance.fragment.ImageViewFragment;
import com.ralvolin.finance.fragment.IndexFragment;
import com.ralvolin.finance.fragment.MarketFragment;
import com.ralvolin.finance.fragment.NewsFragment;
import com.ralvolin.finance.fragment.SSFragment;
import com.ralvolin.finance.fragment.SettingFragment;
import com.ralvolin.finance.fragment.TopicParentFragment;
import com.ralvolin.finance.fragment.TrendsFragment;
import com.ralvolin.finance.fragment.WarrantsCBBCFragment;
import com.ralvolin.finance.fragment.WebViewFragment;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;
import com.quanotec.view.MyStockFragment;

/**
 * The Enum category.
 */
public enum Category
{
    /**
     * Each constant pairs a title string with a category icon and a tab icon.
     */
    FIN_NEWS(R.string.tabmenu_news, R.drawable.cat_news, R.drawable.tab_news),
    FIN_MYSTOCK(R.string.tabmenu_record, R.drawable.cat_mystock, R.drawable.tab_mystock),
    FIN_CALENDAR(R.string.tabmenu_calendar, R.drawable.cat_calendar, R.drawable.tab_calendar),
    FIN_HSI(R.string.tabmenu_hsi, R.drawable.cat_hsi, R.drawable.tab_hsi),
    FIN_TRENDS(R.string.tabmenu_sector, R.drawable.cat_trends, R.drawable.tab_trends),
    FIN_MARKET(R.string.tabmenu_20, R.drawable.cat_market, R.drawable.tab_market),
    FIN_AH(R.string.tabmenu_ah, R.drawable.cat_ah, R.drawable.tab_ah),
    FIN_SS(R.string.tabmenu_ss, R.drawable.cat_shszhk, R.drawable.tab_shszhk),
    FIN_INDEX(R.string.tabmenu_index, R.drawable.cat_index, R.drawable.tab_index),
    FIN_FX(R.string.tabmenu_fx, R.drawable.cat_internews, R.drawable.tab_internews),
    FIN_TOPIC(R.string.tabmenu_topic, R.drawable.cat_topic, R.drawable.tab_topic),
    FIN_EXPERTS(R.string.tabmenu_analyst, R.drawable.cat_experts, R.drawable.tab_experts),
    FIN_FLUCTUATING_STOCKS(R.string.tabmenu_fluctuating_stocks, R.drawable.cat_fluctuating_stock, R.drawable.tab_fluctuating_stock),
    /**
     * Reuses the experts icons. Its page comes from the url set through setURL.
     */
    FIN_CUSTOM(R.string.tabmenu_custom, R.drawable.cat_experts, R.drawable.tab_experts),
    FIN_SETTING(R.string.tabmenu_setting, R.drawable.cat_setting, R.drawable.tab_setting),
    ;

	protected final static String TAG = "CATEGORY";
	/**
	 * Enum constants are singletons, so the setters below change shared state that the whole
	 * process sees for that constant.
	 */
	private int	title_id, cat_icon, tab_icon;
	private String id, url, title, custom_icon_on, custom_icon_off;

    /**
     * Returns null for an unknown name, where valueOf throws IllegalArgumentException, and for a
     * null name, where valueOf throws NullPointerException.
     */
    public static Category fromString(String name)
    {
        try
        {
            return Category.valueOf(name);
        }
        catch (Exception e)
        {
        }
        return null;
    }

    /**
     * Set the icon on
     * 
     * @param icon_on
     *            String: icon on
     */
    public void setCustomIconOn(String icon_on)
    {
        custom_icon_on = icon_on;
    }

    /**
     * Set the icon off
     * 
     * @param icon_off
     *            String: icon off
     */
    public void setCustomIconOff(String icon_off)
    {
        custom_icon_off = icon_off;
    }

    /**
     * Get the icon on
     * 
     * @return String: icon on
     */
    public String getCustomIconOn()
    {
        return custom_icon_on;
    }

    /**
     * Get the icon off
     * 
     * @return String: icon off
     */
    public String getCustomIconOff()
    {
        return custom_icon_off;
    }

    /**
     * Set the custom menu url
     * 
     * @param url
     *            String: url
     */
    public void setURL(String url)
    {
        this.url = url;
    }

	/**
	 * Set the custom menu title
	 * 
	 * @param title
	 *            String: title
	 */
    public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * Instantiates a new category.
	 * 
	 * @param title_id
	 *            the title_id
	 * @param cat_icon
	 *            the cat_icon
	 */
    Category(int title_id, int cat_icon)
	{
		this.title_id = title_id;
		this.cat_icon = cat_icon;
		this.tab_icon = cat_icon;
	}

	/**
	 * Instantiates a new category.
	 * 
	 * @param title_id
	 *            the title_id
	 * @param cat_icon
	 *            the cat_icon
	 * @param tab_icon
	 *            the tab_icon
	 */
    Category(int title_id, int cat_icon, int tab_icon)
	{
		this.title_id = title_id;
		this.cat_icon = cat_icon;
		this.tab_icon = tab_icon;
	}

	/**
	 * Get the ID
	 * 
	 * @return String: ID
	 */
    public String getId()
	{
		// Falls back to the constant name when no runtime id has been set.
		if (id == null)
			return getName();
		return id;
	}

	/**
	 * Set the ID
	 * 
	 * @param id
	 *            String: ID
	 */
    public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * Get the name
	 * 
	 * @return String: name
	 */
    public String getName()
	{
		return this.name();
	}

	/**
	 * Get the title
	 * 
	 * @return String: title
	 */
    public String getTitle()
	{
		// A title set at runtime overrides the string resource.
		if (title != null)
			return title;
        return Tools.getInstance().getString(title_id);
	}

	/**
	 * Get the cat icon
	 * 
	 * @return int: cat icon
	 */
    public int getCatIcon()
	{
		return cat_icon;
	}

	/**
	 * Get the tab icon
	 * 
	 * @return int: tab icon
	 */
    public int getTabIcon()
	{
		return tab_icon;
	}

	/**
	 * Gets the fragment
	 * 
	 * @return Fragment: the fragment
	 */
	public Fragment getFragment()
	{
		// Selects on title_id, not on the constant, so constants sharing a title resource get the
		// same fragment. A title with no case falls through to ImageViewFragment. Each call
		// returns a new fragment.
		switch (title_id)
		{
			case R.string.tabmenu_news:
				return new NewsFragment();
			case R.string.tabmenu_calendar:
                return WebViewFragment.newInstance(Config.getFinanceAPIPath(Config.API_CALENDAR, null), "Calendar");
			case R.string.tabmenu_hsi:
				return new WarrantsCBBCFragment();
			case R.string.tabmenu_sector:

				return TrendsFragment.newInstance();
			case R.string.tabmenu_20:
				return MarketFragment.newInstance();
			case R.string.tabmenu_ah:
                return new AHFragment();
			case R.string.tabmenu_fx:
				return new FxFragment();
			case R.string.tabmenu_index:
				return new IndexFragment();
			case R.string.tabmenu_ss:
				return new SSFragment();
			case R.string.tabmenu_topic:
				return TopicParentFragment.newInstance(0);
			case R.string.tabmenu_analyst:
				return ExpertParentFragment.newInstance(0);
			case R.string.tabmenu_record:
				return new MyStockFragment();
			case R.string.tabmenu_fluctuating_stocks:
				return FluctuatingStockFragment.newInstance();
			case R.string.tabmenu_setting:
				return new SettingFragment();
			case R.string.tabmenu_custom:
				// url comes from setURL and is null if that was never called.
				return WebViewFragment.newInstance(url, "SlideMenuEvent");
			default:
				return ImageViewFragment.newInstance(0);
		}
	}

	@Override
	public String toString()
	{
        Gson gson = new Gson();
        // Gson writes an enum as its constant name, so runtime fields such as the url or title do
        // not appear in the JSON part.
        String extra = "title_id:" + title_id + "," + getId() + "," + gson.toJson(this);
        return extra;
    }

}
