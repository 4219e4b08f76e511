/*
 * Builds the body of a news article as a vertical stack of child views: load walks the article's
 * content blocks in order, adding a text view per text block and, per image block, a single-image
 * column, a five-image grid or a horizontal pager depending on the page layout type. Stock codes
 * found in text become clickable spans that open a stock detail screen. Each distinct code is also
 * collected into relatedStockCode so a sorted, linked summary row can be appended after the last
 * block. Image clicks open the hosting activity's gallery using the title, category and photo list
 * saved by load, so load must run before any click.
 */
package com.ralvolin.finance.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.adapter.GalleryAdapter;
import com.ralvolin.finance.data.ImageList;
import com.ralvolin.finance.data.News;
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.ui.StockDetailActivity;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.ScreenHelper;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsContentView extends LinearLayout {

	/**
	 * Title, category and photoList are kept from the last load call because image click listeners
	 * read them later.
	 */
	private String newsTitle = "";
	private String category;
	private int paddingLeftRight = 0;
	/**
	 * Distinct codes gathered from all text blocks of the current article.
	 */
	private List<String> relatedStockCode = new ArrayList<String>();

	public NewsContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewsContentView(Context context) {
		super(context);
	}

	public void load(News news) {
		// Clearing both the codes and the child views first lets load run again on the same view
		// without duplicating content or codes.
		this.relatedStockCode.clear();
		this.removeAllViews();
		// Padding is looked up on every load and used by every child view built below, so it must
		// be set before any of them.
		paddingLeftRight = (int)(GlobalApp.getInstance().getResources()
				.getDimension(R.dimen.common_padding_left_right_big));

		this.newsTitle = news.getTitle();
		this.photoList = news.getImageList();
		this.category = news.getCategory();

		List<News.FinalNewsContent> content = news.getNewsContent();

		for (News.FinalNewsContent finalNewsContent : content) {
			if (finalNewsContent.getType().equals("image")) {
				List<ImageList> imgList = finalNewsContent.getImage();
				if (imgList != null && imgList.size() > 0) {
					// Layout "2" uses the five-slot grid only when there are at least five images,
					// which loadFancyBoxView relies on since it reads indices 0 to 4; with fewer
					// images the block falls through to the single-image column.
					if (news.getPageLayoutType().equals("2") && imgList.size() >= 5) {
						this.addView(loadFancyBoxView(finalNewsContent));
					} else if (news.getPageLayoutType().equals("3")) {
						// Each layout-"3" image block gets its own pager, whose adapter receives
						// both this block's images and the whole article's photo list.
						GalleryAdapter adapter = new GalleryAdapter(
								news.getTitle(), imgList, this.photoList,
								this.category);

						ViewPager viewPager = new ViewPager(this.getContext());
						// Turning off clip-to-padding lets pages draw over the left padding while
						// scrolling, so the pager is inset on the left only and pages sit 10dp
						// apart.
						viewPager.setClipToPadding(false);
						viewPager.setPageMargin(Tools.getInstance()
								.convertDpToPixel(10));
						viewPager.setAdapter(adapter);
						// Height comes from ScreenHelper.getWidth with a 0.7 factor plus 5dp; it
						// needs getActivity, so the view must be hosted in a NewsDetailActivity.
						int height = ScreenHelper.getWidth(getActivity(), 0.7f)
								+ Tools.getInstance().convertDpToPixel(5);

						LayoutParams lp = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, height);
						viewPager.setLayoutParams(lp);
						viewPager.setPadding(paddingLeftRight, 0, 0, 0);

						this.addView(viewPager);

					} else {
						this.addView(loadSingleImageView(finalNewsContent));
					}
				}
			} else {
				// Any non-image block, whatever its type string, is treated as text.
				TextView textView = this.load(finalNewsContent.getText());
				// 分类 126 的正文不加股票代码链接
				if (!news.getCategory().equals("126")) {
					updateClickStockCode(textView, true);
				}
			}
		}
		// 添加关联证券代码。
		addRelatedStockCode();
	}

	/**
	 * Inflates one text block with side padding and 20dp bottom spacing, appends it as the last
	 * child and returns it so the caller can add stock links to it.
	 */
	public TextView load(String contentText) {
		TextView textView = (TextView) inflate(GlobalApp.getInstance(),
				R.layout.news_content_text, null);
		textView.setPadding(paddingLeftRight, 0, paddingLeftRight,
				Tools.getInstance().convertDpToPixel(20));
		textView.setText(contentText);
		this.addView(textView);
		return textView;
	}

	/**
	 * Runs after all text blocks have been scanned; with no collected codes nothing is added.
	 * Example: codes "600000.SH" and "00700" sort by string order to "00700  600000.SH", joined by
	 * two spaces.
	 */
	private void addRelatedStockCode() {
		if (this.relatedStockCode.size() > 0) {
			Collections.sort(relatedStockCode, new Comparator<String>() {
				@Override
				public int compare(final String object1, final String object2) {

					return object1.compareTo(object2);
				}
			});
			String relatedStockCodeStr = "";
			for (int i = 0; i < this.relatedStockCode.size(); i++) {
				if (i != 0) {
					relatedStockCodeStr += "  ";
				}
				relatedStockCodeStr += this.relatedStockCode.get(i);
			}
			View relatedStockView = inflate(GlobalApp.getInstance(),
					R.layout.widget_related_stocks, null);
			relatedStockView.setPadding(paddingLeftRight, 0, paddingLeftRight,
					0);
			TextView txtRelatedStock = (TextView) relatedStockView
					.findViewById(R.id.related_stock);
			txtRelatedStock.setText(relatedStockCodeStr);
			// Passing false applies the bare-code pattern, since the summary row has no brackets
			// around codes; codes already in the list are not added again.
			updateClickStockCode(txtRelatedStock, false);
			this.addView(relatedStockView);
		}
	}

	/**
	 * Stacks every image of the block with its caption in one padded vertical column, using the
	 * "big" image path for each.
	 */
	private View loadSingleImageView(News.FinalNewsContent fnContent) {
		LinearLayout layout = new LinearLayout(this.getContext());
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
		
		List<ImageList> imgList = fnContent.getImage();
		if (imgList != null && imgList.size() > 0) {			
			for (ImageList img : imgList) {
				View container = inflate(GlobalApp.getInstance(),
						R.layout.news_content_image, null);
				CustomImageView imgView = (CustomImageView) container
						.findViewById(R.id.image);
				TextView txtCaption = (TextView) container
						.findViewById(R.id.caption);
				this.loadImageView(imgView, img.getImageName(), 
									News.getNewsImagePathByFilename(img.getImageName(), 
																	"big", 
																	category));

				txtCaption.setText(img.getCaption());
				layout.addView(container);
			}
		}		
		return layout;
	}

	/**
	 * Fills a fixed five-slot layout from the first five images using "middle" paths; the caller
	 * guarantees at least five entries, and any extra images are not shown.
	 */
	private View loadFancyBoxView(News.FinalNewsContent fnContent) {
		View container = inflate(GlobalApp.getInstance(),
				R.layout.news_content_fancybox, null);

		CustomImageView img1 = (CustomImageView) container
				.findViewById(R.id.image1);
		CustomImageView img2 = (CustomImageView) container
				.findViewById(R.id.image2);
		CustomImageView img3 = (CustomImageView) container
				.findViewById(R.id.image3);
		CustomImageView img4 = (CustomImageView) container
				.findViewById(R.id.image4);
		CustomImageView img5 = (CustomImageView) container
				.findViewById(R.id.image5);

		List<ImageList> imgList = fnContent.getImage();
		if (imgList != null && imgList.size() > 0) {
			loadImageView(img1, imgList.get(0).getImageName(), 
					          News.getNewsImagePathByFilename(imgList.get(0).getImageName(), 
					         		                          "middle", 
					         		                           category));
			loadImageView(img2, imgList.get(1).getImageName(), 
							    News.getNewsImagePathByFilename(imgList.get(1).getImageName(), 
		                           "middle", category));
			loadImageView(img3, imgList.get(2).getImageName(), 
							   News.getNewsImagePathByFilename(imgList.get(2).getImageName(), 
		                          "middle", category));
			loadImageView(img4, imgList.get(3).getImageName(), 
				   News.getNewsImagePathByFilename(imgList.get(3).getImageName(), 
                          "middle", category));
			loadImageView(img5, imgList.get(4).getImageName(), 
				   News.getNewsImagePathByFilename(imgList.get(4).getImageName(), 
                          "middle", category));
		}
		return container;
	}
	
	private List<ImageList> photoList;

	/**
	 * With a null URL the view gets neither an image nor a click listener. Otherwise a click opens
	 * the gallery at currentImage over the whole article's photoList, and does nothing when that
	 * list is null or empty.
	 */
	private void loadImageView(CustomImageView img, final String currentImage, final String imageurl) {

		if(imageurl==null)
			return;
		
		HttpHelper.getInstance().loadImage(img, imageurl);
		img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (photoList != null && photoList.size() > 0) {
					getActivity().showGallery(newsTitle, category,
							currentImage, photoList);
				}
			}
		});
	}

	/**
	 * The cast holds only when the view's context is a NewsDetailActivity; any other host fails
	 * with ClassCastException when this is called.
	 */
	private NewsDetailActivity getActivity() {
		return (NewsDetailActivity) this.getContext();
	}

	private void updateClickStockCode(TextView textView,
			boolean isClickifyNewsContent) {
		// 添加对特殊个股代码的识别

		String patternRegEx = null;

		// Content mode matches a code only inside ASCII or full-width brackets: five digits, or
		// six digits followed by one character and SZ or SH. The summary mode matches the same
		// codes without brackets.
		if (isClickifyNewsContent) {
			patternRegEx = "[(|（]\\s?(\\d{5})\\s?[)|）]|[(|（]\\s?(\\d{6}.SZ)\\s?[)|）]|[(|（]\\s?(\\d{6}.SH)\\s?[)|）]";
		} else {
			patternRegEx = "(\\d{6}.SZ)|(\\d{6}.SH)|(\\d{5})";
		}

		Pattern pattern = Pattern.compile(patternRegEx);
		Matcher m = pattern.matcher(textView.getText());
		// Exactly one capture group is set per match, so taking the first non-null group yields
		// the bare code in either mode.
		while (m.find()) {
			String clickStock = "";
			if (m.group(1) != null) {
				clickStock = m.group(1);
			} else if (m.group(2) != null) {
				clickStock = m.group(2);
			} else {
				clickStock = m.group(3);
			}

			if(!this.relatedStockCode.contains(clickStock)){
				this.relatedStockCode.add(clickStock);
			}

			final String finalClickStock = clickStock;
			// Searching from the start of this match links the code inside it, so each
			// occurrence of a repeated code is linked in turn.
			clickify(textView, clickStock,
					m.start(), new ClickSpan.OnClickListener() {
				@Override
				public void onClick() {
					// Suffixed codes open the detail screen with their first six digits;
					// five-digit codes are parsed as integers, dropping leading zeros, so
					// "(00700)" opens "700".
					if (finalClickStock.contains(".SZ") ||
						finalClickStock.contains(".SH")) {
						StockDetailActivity.start(getActivity(), finalClickStock.substring(0, 6));
					} else {
						StockDetailActivity.start(getActivity(),
								Integer.toString(Integer
										.parseInt(finalClickStock)));
					}			
				}
			});
		}
	}

	/**
	 * Finds clickableText at or after lastStart and wraps that single occurrence in a ClickSpan;
	 * returns its end offset, or 0 when it is not found, leaving the text unchanged.
	 */
	private int clickify(TextView view, final String clickableText,
			int lastStart, ClickSpan.OnClickListener listener) {

		CharSequence text = view.getText();
		String string = text.toString();
		ClickSpan span = new ClickSpan(listener);

		int start = string.indexOf(clickableText, lastStart);
		if (start == -1)
			return 0;

		int end = start + clickableText.length();

		// Spannable text is changed in place; otherwise a spannable copy replaces the view's text.
		if (text instanceof Spannable) {
			((Spannable) text).setSpan(span, start, end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			SpannableString s = SpannableString.valueOf(text);
			s.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			view.setText(s);
		}

		MovementMethod m = view.getMovementMethod();
		// Without LinkMovementMethod the spans would render but not receive taps; it is set once
		// and kept on later calls.
		if ((m == null) || !(m instanceof LinkMovementMethod)) {
			view.setMovementMethod(LinkMovementMethod.getInstance());
		}

		return end;
	}
}
