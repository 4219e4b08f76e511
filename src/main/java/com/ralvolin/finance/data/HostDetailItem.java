/*
 * Parses an XML feed of hosts, each with its news entries, into HostDetailItem objects holding
 * NewsDetailItem lists. fromXML walks every host element and copies named child texts through
 * DocumentUtil. It then builds one NewsDetailItem per nested news element, filling in host id and
 * name from the parent when the news lacks them. The image getters later join the stored image
 * names onto the image server base from Config.
 */
package com.ralvolin.finance.data;

import android.util.Log;

import com.ralvolin.finance.Config;

import general.util.DocumentUtil;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class HostDetailItem {
    private static final String TAG = "HostDetailItem";

    public static enum HostType {
        BIG, SMALL;
    }

    /**
     * Maps the raw host_type text: "1" is BIG, "2" is SMALL, and anything else, null included,
     * gives null, so callers must handle a null type.
     */
    public HostType getHostType() {
        if ("1".equals(host_type)) {
            return HostType.BIG;
        } else if ("2".equals(host_type)) {
            return HostType.SMALL;
        } else {
            return null;
        }
    }

    /**
     * Public fields filled directly by fromXML with whatever DocumentUtil returns for the matching
     * child element.
     */
    public String host_id;
    public String host_name;
    public String host_title;
    public String host_desc;
    public String rank;
    public String host_type;

    public String host_large_image;
    public String host_small_image;
    public String host_middle_image;

    /**
     * Built fresh for each host in fromXML, and empty when the host has no news elements.
     */
    public ArrayList<NewsDetailItem> news;

    /**
     * Any failure in parsing or in building items returns null, never a partial list. An empty
     * list means the feed parsed but had no host elements.
     */
    public static ArrayList<HostDetailItem> fromXML(String xmlData) {
        try {
            ArrayList<HostDetailItem> itemList = new ArrayList<HostDetailItem>();
            InputSource inputSource = new InputSource(new StringReader(xmlData));
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            // Do not resolve external entities; ignored where the parser does not support these features
            try {
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(inputSource);
            // Merges adjacent text nodes so each child's text is read as one string.
            doc.getDocumentElement().normalize();
            // Matches host elements at any depth, in document order.
            NodeList hostNodeList = doc.getElementsByTagName("host");
            for (int hostIdx = 0; hostIdx < hostNodeList.getLength(); hostIdx++) {
                Element hostElement = (Element) hostNodeList.item(hostIdx);

                HostDetailItem item = new HostDetailItem();

                item.host_id = DocumentUtil.getElementString(hostElement, "host_id", true);
                item.host_name = DocumentUtil.getElementString(hostElement, "host_name", true);
                item.host_title = DocumentUtil.getElementString(hostElement, "host_title", true);
                item.host_type = DocumentUtil.getElementString(hostElement, "host_type", true);

                // Large, middle and small images come from host_image7, host_image6 and
                // host_image9 respectively.
                item.host_large_image = DocumentUtil.getElementString(hostElement, "host_image7", true);
                item.host_middle_image = DocumentUtil.getElementString(hostElement, "host_image6", true);
                item.host_small_image = DocumentUtil.getElementString(hostElement, "host_image9", true);

                // Collects news elements at any depth under this host, not only its direct
                // children.
                NodeList newsNodeList = hostElement.getElementsByTagName("news");
                ArrayList<NewsDetailItem> newsList = new ArrayList<NewsDetailItem>();
                for (int j = 0; j < newsNodeList.getLength(); j++) {
                    Element hostNewsElement = (Element) newsNodeList.item(j);
                    if (hostNewsElement == null) {
                        continue;
                    }
                    NewsDetailItem newsItem = new NewsDetailItem();

                    newsItem.newsID = DocumentUtil.getElementString(hostNewsElement, "news_id", true);
                    newsItem.newsType = DocumentUtil.getElementString(hostNewsElement, "newstype", true);
                    newsItem.newsTypeName = DocumentUtil.getElementString(hostNewsElement, "category_name", true);
                    newsItem.category = DocumentUtil.getElementString(hostNewsElement, "category", true);
                    newsItem.title = DocumentUtil.getElementString(hostNewsElement, "title", true);
                    newsItem.image = DocumentUtil.getElementString(hostNewsElement, "image", true);
                    newsItem.pid = DocumentUtil.getElementString(hostNewsElement, "pid", true);
                    newsItem.publish_datetime = DocumentUtil.getElementString(hostNewsElement, "publish_date", true);
                    newsItem.last_modify_date = DocumentUtil.getElementString(hostNewsElement, "last_modify_date", true);
                    newsItem.leading = DocumentUtil.getElementString(hostNewsElement, "leading", true);
                    newsItem.summary = DocumentUtil.getElementString(hostNewsElement, "summary", true);
                    newsItem.program_name = DocumentUtil.getElementString(hostNewsElement, "program_name", true);
                    newsItem.host_name = DocumentUtil.getElementString(hostNewsElement, "host_name", true);
                    newsItem.host_id = DocumentUtil.getElementString(hostNewsElement, "host_id", true);

                    // The recommended stock code and its buy, sell and cut-loss prices are stored
                    // as raw text.
                    String rs_code = DocumentUtil.getElementString(hostNewsElement, "recomm_stock_code", true);
                    newsItem.recomm_stock = rs_code;
                    newsItem.rs_buy_price = DocumentUtil.getElementString(hostNewsElement, "buy_price", true);
                    newsItem.rs_sell_price = DocumentUtil.getElementString(hostNewsElement, "sell_price", true);
                    newsItem.rs_cutlost_price = DocumentUtil.getElementString(hostNewsElement, "cutlost_price", true);
                    // A missing is_active defaults to 1. "0" and "1" map directly, and any other
                    // text becomes -1, so three states are possible.
                    String isActiveString = DocumentUtil.getElementString(hostNewsElement, "is_active", true);
                    if (isActiveString != null) {
                        if ("0".equals(isActiveString)) {
                            newsItem.is_active = 0;
                        } else if ("1".equals(isActiveString)) {
                            newsItem.is_active = 1;
                        } else {
                            newsItem.is_active = -1;
                        }
                    } else {
                        newsItem.is_active = 1;
                    }


                    newsItem.setAssoStockByCs(DocumentUtil.getElementString(hostNewsElement, "asso_stock_code", true));

                    // Runs before the host fallback below, so the length checks see the values
                    // after trimAll.
                    newsItem.trimAll();

                    // A news entry without its own host id or name inherits the enclosing host's,
                    // which may itself be null.
                    if (newsItem.host_id == null || newsItem.host_id.length() < 1) {
                        newsItem.host_id = item.host_id;
                    }

                    if (newsItem.host_name == null || newsItem.host_name.length() < 1) {
                        newsItem.host_name = item.host_name;
                    }

                    newsList.add(newsItem);
                }
                item.news = newsList;
                itemList.add(item);
            }

            return itemList;

        } catch (Exception e) {
            Log.e(TAG, "fromXML: ", e);
            return null;
        }
    }

    public String getHostLargeImageUrl() {
        return getHostImageUrl(host_large_image);
    }

    public String getHostSmallImageUrl() {
        return getHostImageUrl(host_small_image);
    }

    public String getHostMiddleImageUrl() {
        return getHostImageUrl(host_middle_image);
    }

    /**
     * Null or empty names give an empty string rather than a bare folder path. Otherwise the name
     * is appended to Config.FinanceImageServerBase plus the CMS_images/NewsPortfolio/ folder.
     */
    private String getHostImageUrl(String imgUrl) {
        if (imgUrl == null || imgUrl.length() <= 0) {
            return "";
        }
        return Config.FinanceImageServerBase + "CMS_images/NewsPortfolio/" + imgUrl;
    }
}
