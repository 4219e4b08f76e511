package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obmemex.finance.databinding.FragmentMainBinding;

/**
 * Plain section shown for a category without a screen of its own (Category.getFragment's default
 * case): the fragment_main layout with its section image.
 */
public class ImageViewFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";

    public ImageViewFragment() {
    }

    public static Fragment newInstance(int sectionNumber) {
        ImageViewFragment fragment = new ImageViewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentMainBinding.inflate(inflater, container, false).getRoot();
    }
}
