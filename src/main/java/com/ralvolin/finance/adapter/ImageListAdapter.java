/*
 * Pages through photos full screen, one page per ImageList entry. Each page is either decoded from
 * a local file or loaded over the network at the "big" size for the given category, depending on a
 * flag set at construction. When a page is destroyed, its views have their background callbacks
 * cleared and their children removed before the page leaves the container.
 */
package com.ralvolin.finance.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.data.ImageList;
import com.ralvolin.finance.data.News;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.view.CustomPhotoView;
import com.obmemex.finance.R;

import java.util.List;

public class ImageListAdapter extends PagerAdapter {

	private List<ImageList> list;

	private boolean isFromSDCard;

	private String category;


	/**
	 * The list is held by reference, so getCount and getItem follow any later changes to it.
	 */
	public ImageListAdapter(List<ImageList> list, boolean isFromSDCard, String category) {
		this.list = list;
		this.isFromSDCard = isFromSDCard;
		this.category = category; 

	}

	public ImageList getItem(int position) {
		return list.get(position);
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
	 * This is where you add the photo pages.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageList item = getItem(position);

		LayoutInflater inflater = LayoutInflater.from(GlobalApp.getInstance());
		View page = inflater.inflate(R.layout.adapter_photoalbum, container, false);

		CustomPhotoView imageView = (CustomPhotoView) page.findViewById(R.id.image);
		// In local mode the image name is used as a file path and decoded on the calling thread,
		// with 1000 by 1000 passed as the requested size.
		if (isFromSDCard) {
			 Bitmap mBitmap =
			 Tools.getInstance().decodeSampledBitmapFromFile(item.getImageName(), 1000, 1000);
			imageView.setImageBitmap(mBitmap);
		} else {
			// In network mode the image name is turned into a "big" image URL under this adapter's
			// category.
			HttpHelper.getInstance().loadImage(imageView, News.getNewsImagePathByFilename(item.getImageName(), "big", this.category));
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		// Unbinding happens before removal so the whole detached tree is walked while it is still
		// intact.
		unbindDrawables(view);
		container.removeView(view);
	}

	/**
	 * Call this to destroy any view that has been bound to view.
	 *
	 * @param view Top level view to free resources and unbind
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			// Clearing the callback means the background drawable no longer holds a reference back
			// to this view.
			view.getBackground().setCallback(null);
		}
		// AdapterView is skipped because it does not support removeAllViews and throws if asked to
		// remove its children.
		if ((view instanceof ViewGroup) && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

				// Children are unbound depth-first, before their parent group removes them all.
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}
}
