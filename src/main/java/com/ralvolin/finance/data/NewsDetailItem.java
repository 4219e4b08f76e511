/*
 * Holds one news article and builds it from either an XML feed, by reading each news element's
 * child tags, or a JSON array via Gson, whose keys map through the SerializedName annotations.
 * Both parsers finish each item with trimAll. Associated stock codes live in two forms: the
 * pipe-separated asso_stock_code string and the astocks list that setAssoStockByCs splits from it
 * and getCsAssoStocks joins back. For passing between Android components, writeToParcel flattens
 * every field into one JSON string, and CREATOR reads it back under the same keys. Other helpers
 * build image, share and video links and turn the HTML leading and summary into plain text.
 */
package com.ralvolin.finance.data;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.util.DateHelper;
import com.obmemex.finance.R;

import general.util.DocumentUtil;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class NewsDetailItem implements Parcelable {
	/**
	 * Split form of the associated stock codes. It stays null until setAssoStockByCs gets
	 * non-empty input or CREATOR rebuilds it, and the parcel carries this list rather than a fresh
	 * split of asso_stock_code.
	 */
	public List<String> astocks;
	
private static final String TAG = "NewsDetailItem";
	
	@SerializedName("id")
	public String newsID       = "";
	@SerializedName("newstype")
	public String newsType   = "";
	@SerializedName("category_name")
	public String newsTypeName = "";
	public String category     = "";
	public String pid          = "";       //For video news
	public String title        = "";       //Title
	public String image        = "";       //Image id
	@SerializedName("publish_date")
	public String publish_datetime  = "";       //Publish date time
	public String last_modify_date   = "";       //Last modify date
	public String leading      = "";       //Leading
	public String summary      = "";       //Summary
	public String program_name = "";       //Program name
	public String host_id      = "";
	public String host_name    = "";
	public String asso_stock_code = "";
	@SerializedName("recomm_stock_code")
	public String recomm_stock = "";
	public String tips_stock_code = "";
	public String tips_stock_name = "";
	@SerializedName("buy_price")
	public String rs_buy_price    = "";
	@SerializedName("sell_price")
	public String rs_sell_price   = "";
	@SerializedName("cutlost_price")
	public String rs_cutlost_price = "";
	/**
	 * From XML this is 1 or 0 for those exact texts, -1 for any other text, and 1 when the value
	 * read is null. From JSON, a missing key leaves the int default of 0.
	 */
	public int is_active;
	
	/**
	 * Returns null for null input, input under 60 characters, or a response containing either
	 * error marker. Otherwise it returns a list that may be empty. If parsing throws partway, the
	 * exception is logged and the items added so far are still returned.
	 */
	public static ArrayList<NewsDetailItem> fromXML(String xml) {
		if (xml == null || xml.length() < 60) {
			return null;
		}
		if (xml.contains("<error>0</error>") || xml.contains("<error>No Record</error>")) {
			return null;
		}
		
        ArrayList<NewsDetailItem> output = new ArrayList<NewsDetailItem>();
        
        try {
			InputSource is = new InputSource(new StringReader(xml));
	        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document xmlDoc = db.parse(is);
			// normalize merges adjacent text nodes, so each element's text is read as one piece.
			xmlDoc.getDocumentElement().normalize();
			// getElementsByTagName matches news elements at any depth, in document order.
			NodeList items = xmlDoc.getElementsByTagName("news");
			for (int i = 0; i < items.getLength(); i++) {
				Element item = (Element)items.item(i);
				if (item == null) {
					continue;
				}

				NewsDetailItem detailItem = new NewsDetailItem();
				detailItem.newsID       = DocumentUtil.getElementString(item, "id", true);
				detailItem.newsType	    = DocumentUtil.getElementString(item, "newstype", true);
				detailItem.newsTypeName = DocumentUtil.getElementString(item, "category_name", true);
				detailItem.category     = DocumentUtil.getElementString(item, "category", true);
				detailItem.title        = DocumentUtil.getElementString(item, "title", true);
				detailItem.image        = DocumentUtil.getElementString(item, "image", true);
				detailItem.pid          = DocumentUtil.getElementString(item, "pid", true);
				detailItem.publish_datetime  = DocumentUtil.getElementString(item, "publish_date", true);
				detailItem.last_modify_date  = DocumentUtil.getElementString(item, "last_modify_date", true);
				detailItem.leading      = DocumentUtil.getElementString(item, "leading", true);
				detailItem.summary      = DocumentUtil.getElementString(item, "summary", true);
				detailItem.program_name = DocumentUtil.getElementString(item, "program_name", true);
				detailItem.host_name    = DocumentUtil.getElementString(item, "host_name", true);
				detailItem.host_id      = DocumentUtil.getElementString(item, "host_id", true);
				detailItem.asso_stock_code = DocumentUtil.getElementString(item, "asso_stock_code", true);
				detailItem.tips_stock_code = DocumentUtil.getElementString(item, "tips_stock_code", true);
				detailItem.tips_stock_name = DocumentUtil.getElementString(item, "tips_stock_name", true);
				detailItem.recomm_stock    = DocumentUtil.getElementString(item, "recomm_stock_code", true);
				detailItem.rs_buy_price    = DocumentUtil.getElementString(item, "buy_price", true);
				detailItem.rs_sell_price   = DocumentUtil.getElementString(item, "sell_price", true);
				detailItem.rs_cutlost_price= DocumentUtil.getElementString(item, "cutlost_price", true);
				// The value is compared untrimmed, so "1" gives 1, "0" gives 0, " 1" or "yes"
				// gives -1, and null gives 1.
				String val = DocumentUtil.getElementString(item, "is_active", true);
				if (val != null) {
					if ("0".equals(val)) {
						detailItem.is_active = 0;
					} else if ("1".equals(val)) {
						detailItem.is_active = 1;
					} else {
						detailItem.is_active = -1;
					}
				} else {
					detailItem.is_active = 1;
				}
				// astocks is built here, before trimAll, and trimAll does not touch list entries,
				// so any spaces around a code inside the list stay.
				detailItem.setAssoStockByCs(DocumentUtil.getElementString(item, "asso_stock_code", true));
				detailItem.trimAll();
				
				output.add(detailItem);
			}
        } catch (Exception ex) {
			Log.e(TAG, "fromXML: ", ex);
        }
        
        return output;
	}
	
	/**
	 * Expects a top-level JSON array and returns null for null input or any parse error, while
	 * "[]" yields an empty list. An empty string makes Gson return null, so the length check
	 * throws and the catch also returns null.
	 */
	public static ArrayList<NewsDetailItem> parseJsonString(String jsonString) {
        if (jsonString == null) {
        	return null;
        }
        NewsDetailItem[] newsDetails = null;
        try {
        	Gson gson = new Gson();
        	newsDetails = gson.fromJson(jsonString, NewsDetailItem[].class);
        	if (newsDetails.length > 0) {
        		for (NewsDetailItem item : newsDetails) {
        			item.trimAll();
        		}
        	}
        	// Copied into an ArrayList because Arrays.asList gives a fixed-size view, and callers
        	// may add or remove items.
        	return new ArrayList<NewsDetailItem>(Arrays.asList(newsDetails));
        } catch (Exception ex) {
        	Log.e(TAG, "NewsDetailItem - parseJsonString: " + ex.getMessage());
        }
        return null;
	}
	
	/**
	 * Trims each of the String fields in place and leaves null fields null. The astocks list is
	 * not changed.
	 */
	public void trimAll() {
		newsID       = null != newsID       ? newsID.trim()       : newsID;
		newsType     = null != newsType     ? newsType.trim()     : newsType;
		newsTypeName = null != newsTypeName ? newsTypeName.trim() : newsTypeName;
		category     = null != category     ? category.trim()     : category;
		pid          = null != pid          ? pid.trim()          : pid;
		title        = null != title        ? title.trim()        : title;
		image        = null != image        ? image.trim()        : image;
		publish_datetime  = null != publish_datetime  ? publish_datetime.trim()  : publish_datetime;
		last_modify_date  = null != last_modify_date  ? last_modify_date.trim()  : last_modify_date;
		leading      = null != leading      ? leading.trim()      : leading;
		summary      = null != summary      ? summary.trim()      : summary;
		program_name = null != program_name ? program_name.trim() : program_name;
		host_id      = null != host_id      ? host_id.trim()      : host_id;
		host_name    = null != host_name    ? host_name.trim()    : host_name;
		recomm_stock = null != recomm_stock ? recomm_stock.trim() : recomm_stock;
		rs_buy_price          = null != rs_buy_price          ? rs_buy_price.trim()          : rs_buy_price;
		rs_sell_price         = null != rs_sell_price         ? rs_sell_price.trim()         : rs_sell_price;
		rs_cutlost_price      = null != rs_cutlost_price      ? rs_cutlost_price.trim()      : rs_cutlost_price;
		asso_stock_code       = null != asso_stock_code       ? asso_stock_code.trim()       : asso_stock_code;
		tips_stock_code       = null != tips_stock_code       ? tips_stock_code.trim()        : tips_stock_code;
		tips_stock_name       = null != tips_stock_name       ? tips_stock_name.trim()        : tips_stock_name;
	}
	
	@Override
    public boolean equals(Object o) {
		if (o instanceof NewsDetailItem) {
			NewsDetailItem n = (NewsDetailItem)o;
			// Identity is the news ID alone, and this item's newsID must be non-null. Two items
			// with different titles but the same ID are equal.
			return newsID.equals(n.newsID);
		} else {
		    return false;
		}
    }
	
	@Override
	public int hashCode() {
		try {
		    // A positive numeric ID is its own hash, so "123" gives 123. Non-numeric, zero or
		    // negative IDs such as "abc" or "-5" all hash to 0, which keeps equal IDs on equal
		    // hashes.
		    int nId = Integer.parseInt(newsID);
		    if (nId > 0) { 
		    	return nId;
		    }
		} catch (NumberFormatException nEx) {
			; // --- Silent --- //
		}
	    return 0;
	}
	
	public Boolean hasDetail() {
		// After trimAll, a whitespace-only leading is empty, so it counts as having no detail.
		if (null != leading && leading.length() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public String getPubDateTime() {
		return publish_datetime;
	}
	
	public void setAssoStockByCs(String assoStock) {
		if (assoStock != null && assoStock.length() >= 1) {
			// Splits on the pipe character: "0005|0700" gives ["0005","0700"], and split drops
			// trailing empties, so "0005|" gives ["0005"]. Null or empty input leaves astocks
			// unchanged, and the result is a fixed-size list.
			String strStock[] = assoStock.split("[\\|]");
			if (strStock != null) {
				astocks = Arrays.asList(strStock);
			} else {
				astocks = new ArrayList<String>();
			}
		}
	}
	public List<String> getAssoStocks() {
		if (asso_stock_code == null) {
			return new ArrayList<String>();
		}
		// Splits asso_stock_code afresh on each call, independent of astocks. An empty string
		// yields a one-element list holding "".
		String strStock[] = asso_stock_code.split("[\\|]");
		if (strStock != null) {
			return Arrays.asList(strStock);
		} else {
			return new ArrayList<String>();
		}
	}
	
	/**
	 * Inverse of setAssoStockByCs: ["0005","0700"] joins to "0005|0700", and a null or empty list
	 * gives "".
	 */
	public String getCsAssoStocks() {
		String s = ""; 
		if (astocks == null || astocks.size() == 0) {
			return s;
		}
		boolean bFirst = true;
		StringBuilder sb = new StringBuilder();
		for (String a: astocks) {
			if (bFirst) {
				bFirst = false;
			} else {
				sb.append("|");
			}
			sb.append(a);
		}
		return sb.toString();
	}
	
	public String getWebUrl() { 
		// String.format writes a null newsID as the text "null".
		return String.format("http://finance.ralvolin.com/news/post.php?id=%s", newsID);
	}
	public String getImageUrl() { 
		// All three image getters use the same base and file name and differ only in folder. They
		// return null when no image is set.
		if (image != null && image.length() > 0) {
			return Config.FinanceImageServerBase + "CMS_images/NewsImage/" + image; 
		} else {
		    return null;
		}
	}
	
	public String getBigThumbUrl() { 
		if (image != null && image.length() > 0) {
			return Config.FinanceImageServerBase + "CMS_images/NewsImageBig/" + image; 
		} else {
		    return null;
		}
	}
	
	public String getThumbUrl() { 
		if (image != null && image.length() > 0) {
			return Config.FinanceImageServerBase + "CMS_images/NewsImageSmall/" + image; 
		} else {
		    return null;
		}
	}
	
	public String getLeading() { 
		// Plain text for display: "" when unset, otherwise the HTML cleaned by reformat2.
		return leading == null ? "" : reformat2(leading);
	}
	
	public String getSummary() {
		return summary == null ? "" : reformat2(summary);
	}
	
	/**
	 * Strips HTML and turns line breaks into paragraph breaks.
	 * @param str
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private String reformat2(String str) {
		// Html.fromHtml renders the HTML to text and appending "" keeps a null from failing. Then
		// literal "[]" is removed and every CR and LF becomes '#'. Trailing '#' runs are cut, and
		// each remaining run becomes one blank line. Example: "A\r\n\r\nB\n" becomes "A####B#",
		// then "A####B", then "A\n\nB". A literal '#' in the text is also turned into a paragraph
		// break.
		String s = Html.fromHtml(str + "").toString();
		s = s.replaceAll("\\[\\]", "");	
		s = s.replaceAll("\\n", "#");
		s = s.replaceAll("\\r", "#");
		/* remove trailing line breaks after the last paragraph */
		s = s.replaceAll("[#]+$","");
		s = s.replaceAll("[#]+", "\n\n");
		return s.trim();
	}

	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The keys written here, some differing from the field names such as "type" and "type_name",
	 * must match the keys CREATOR reads. Nulls are written as "", so a round trip turns null
	 * fields into empty strings.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JSONArray jsonArray = new JSONArray();
		// A null list is written as an empty array, so the receiving side gets an empty list
		// rather than null.
		if (astocks != null) {
            for (String astock : astocks) {
                jsonArray.put(astock);
            }
        }
		JSONObject jsonData = new JSONObject();
		
		try {
			jsonData.put("newsID", newsID == null ? "" : newsID);
			jsonData.put("type", newsType == null ? "" : newsType);
			jsonData.put("type_name", newsTypeName == null ? "" : newsTypeName);
			jsonData.put("category", category == null ? "" : category);
			jsonData.put("pid", pid == null ? "" : pid);
			jsonData.put("title", title== null ? "" : title);
			jsonData.put("image", image == null ? "" : image);
			jsonData.put("publish_datetime", publish_datetime == null ? "" : publish_datetime);
			jsonData.put("last_modify_date", last_modify_date == null ? "" : last_modify_date);
			jsonData.put("leading", leading == null ? "" : leading);
			jsonData.put("summary", summary == null ? "" : summary);
			jsonData.put("program_name", program_name == null ? "" : program_name);
			jsonData.put("host_name", host_name == null ? "" : host_name);
			jsonData.put("host_id", host_id == null ? "" : host_id);
			jsonData.put("image", image == null ? "" : image);
			jsonData.put("astocks", jsonArray);
			jsonData.put("recomm_stock", recomm_stock == null ? "" : recomm_stock);
			jsonData.put("rs_buy_price", rs_buy_price == null ? "" : rs_buy_price);
			jsonData.put("rs_sell_price", rs_sell_price == null ? "" : rs_sell_price);
			jsonData.put("rs_cutlost_price", rs_cutlost_price == null ? "" : rs_cutlost_price);
			jsonData.put("asso_stock_code", asso_stock_code == null ? "" : asso_stock_code);
			jsonData.put("tips_stock_code", tips_stock_code == null ? "" : tips_stock_code);
			jsonData.put("tips_stock_name", tips_stock_name == null ? "" : tips_stock_name);
			jsonData.put("is_active", is_active);
		} catch (JSONException ex) {
			// On a JSON error the fields put so far are still written below.
			Log.e(TAG, "title: " + title + " JSONException", ex);
		}
		dest.writeString(jsonData.toString());
	}
	
	/**
	 * Rebuilds an item from the single JSON string. getString throws on a missing key, so a
	 * failure logs and returns a partly filled item with the remaining fields at their defaults,
	 * never null.
	 */
	public static final Parcelable.Creator<NewsDetailItem> CREATOR = new Parcelable.Creator<NewsDetailItem>() {
		@Override
		public NewsDetailItem createFromParcel(Parcel source) {
			final NewsDetailItem item = new NewsDetailItem();
			String str = source.readString();
			try{
				JSONObject jsonData = new JSONObject(str);        

				item.newsID = jsonData.getString("newsID");
				item.newsType = jsonData.getString("type");
				item.newsTypeName = jsonData.getString("type_name");
				item.category = jsonData.getString("category");
				item.pid = jsonData.getString("pid");
				item.title = jsonData.getString("title");
				item.image = jsonData.getString("image");
				item.publish_datetime = jsonData.getString("publish_datetime");
				item.last_modify_date = jsonData.getString("last_modify_date");
				item.leading = jsonData.getString("leading");
				item.summary = jsonData.getString("summary");
				item.program_name = jsonData.getString("program_name");
				item.host_name = jsonData.getString("host_name");
				item.host_id = jsonData.getString("host_id");
				// The list is rebuilt in the written order as a mutable ArrayList.
				item.astocks = new ArrayList<String>();
				JSONArray jsonArray = jsonData.getJSONArray("astocks");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						String a_stock = jsonArray.getString(i);
						item.astocks.add(a_stock);
				    }
				}
				item.recomm_stock = jsonData.getString("recomm_stock");
				item.asso_stock_code = jsonData.getString("asso_stock_code");
				item.tips_stock_code = jsonData.getString("tips_stock_code");
				item.tips_stock_name = jsonData.getString("tips_stock_name");
				item.rs_buy_price = jsonData.getString("rs_buy_price");
				item.rs_sell_price = jsonData.getString("rs_sell_price");
				item.rs_cutlost_price = jsonData.getString("rs_cutlost_price");
				item.is_active = jsonData.getInt("is_active");
				
			} catch (JSONException ex) {
				Log.e(TAG, "title: " + item.title + " JSONException", ex);
			}
			
			return item;
		}
	    @Override
        public NewsDetailItem[] newArray(int size) {
            return null;
        }
	};
	
	/**
	 * Offers the title and web link as plain text through a chooser titled from the sharing string
	 * resource. The context must be able to start activities.
	 */
	public void share(Context context) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);	
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, this.title + "\n" + getWebUrl());
		context.startActivity(Intent.createChooser(sendIntent, context.getResources().getString(R.string.sharing)));
		
	}

	public boolean hasVideo() {
		// True only for a non-empty pid. getVideoUrl builds its link from pid without this check.
		if(pid != null && !pid.equals("")){
			return true;
		}else{
			return false;
		}
	}
	
	public String getVideoUrl(){
		return String.format("http://hstream.ralvolin.com/getmedia?pid=%s", pid);
	}
	
	public String getDateDiff(){
		String pubdate = "";
		if(publish_datetime != null && !publish_datetime.equals("")){
			// The publish time is trimmed before DateHelper formats it, and a missing time gives
			// "".
			pubdate = DateHelper.getDateDiff(publish_datetime.trim());
		}
		
		return pubdate;
	}
	
}
