package com.ralvolin.finance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralvolin.finance.data.ImageList;
import com.ralvolin.finance.data.News;
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.view.CustomImageView;

import java.util.List;

/**
 * Horizontal image strip. Each page shows one entry of list; a tap opens the full gallery with
 * fullList.
 */
public class GalleryAdapter extends PagerAdapter {
	private List<ImageList> list;
	private List<ImageList> fullList;
	private String category; 

	private String title;

	public GalleryAdapter(String title, List<ImageList> list, List<ImageList> fullList, String category) {
		this.title = title;
		this.list = list;
		this.fullList = fullList;
		this.category = category; 
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	/**
	 * The instantiateItem() method can return any arbitrary object to act as
	 * key, as long as the key accurately identifies the view contained within
	 * the page. In this case, the argument you provide as the object parameter
	 * is the image view you create within the method
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// photo is captured final so each page's click opens the gallery at its own image.
		final String photo = list.get(position).getImageName();
		final Context context = container.getContext();

		CustomImageView imageView = new CustomImageView(context, 1, 1);
		imageView.setAdjustViewBounds(true);

		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The container's context is cast to NewsDetailActivity on click, so this pager must sit
		// inside that activity or the tap throws ClassCastException.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((NewsDetailActivity) context).showGallery(title, category, photo, fullList);
			}
		});

		HttpHelper.getInstance().loadImage(imageView, News.getNewsImagePathByFilename(photo, "middle", this.category));

		// Add the image view to the ViewPager container
		container.addView(imageView);

		// Return the image view
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Remove the image view from ViewPager
		container.removeView((View) object);
	}

	@Override
	public float getPageWidth(int position) {
		// Each page takes 70% of the pager width, so part of the next image stays visible.
		return (float) 0.7;
	}
}
