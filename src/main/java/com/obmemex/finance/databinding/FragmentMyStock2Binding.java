/*
 * Binds the fragment_my_stock2 layout, rooted in a ConstraintLayout, to twelve typed view fields.
 * Either inflate overload creates the tree and passes it to bind, which can also be called on a
 * tree inflated elsewhere. bind resolves each required ID in a fixed order, stops at the first one
 * it cannot find and reports it by resource name. Otherwise it builds the binding, whose fields
 * are final and set once in the private constructor.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.obmemex.finance.R;

public final class FragmentMyStock2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToggleButton editModeButton;

  @NonNull
  public final LinearLayout editModeHeader;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final ImageView noData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CustomHeaderNavigation tabmenu;

  @NonNull
  public final LinearLayout textModeHeader;

  @NonNull
  public final View underline;

  @NonNull
  public final TextView updateDesc;

  @NonNull
  public final TextView updateTime;

  private FragmentMyStock2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton editModeButton, @NonNull LinearLayout editModeHeader,
      @NonNull FrameLayout emptyView, @NonNull ImageView noData,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CustomHeaderNavigation tabmenu,
      @NonNull LinearLayout textModeHeader, @NonNull View underline, @NonNull TextView updateDesc,
      @NonNull TextView updateTime) {
    this.rootView = rootView;
    this.editModeButton = editModeButton;
    this.editModeHeader = editModeHeader;
    this.emptyView = emptyView;
    this.noData = noData;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabmenu = tabmenu;
    this.textModeHeader = textModeHeader;
    this.underline = underline;
    this.updateDesc = updateDesc;
    this.updateTime = updateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyStock2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyStock2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater build the root's layout params from it, and false makes
    // inflate return the layout root itself. Attaching then happens separately below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_stock2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyStock2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any break out of this labelled block skips the return and lands on the error path, with id
    // still holding the ID that failed. For example, if recycler_view is missing, the five lookups
    // before it have succeeded, id equals R.id.recycler_view, and the views after it are never
    // searched.
    missingId: {
      id = R.id.editModeButton;
      ToggleButton editModeButton = rootView.findViewById(id);
      if (editModeButton == null) {
        break missingId;
      }

      id = R.id.editModeHeader;
      LinearLayout editModeHeader = rootView.findViewById(id);
      if (editModeHeader == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.noData;
      ImageView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabmenu;
      CustomHeaderNavigation tabmenu = rootView.findViewById(id);
      if (tabmenu == null) {
        break missingId;
      }

      id = R.id.textModeHeader;
      LinearLayout textModeHeader = rootView.findViewById(id);
      if (textModeHeader == null) {
        break missingId;
      }

      // underline is kept as a plain View, so whatever widget type the layout puts under that ID
      // is accepted without a cast failure.
      id = R.id.underline;
      View underline = rootView.findViewById(id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.update_desc;
      TextView updateDesc = rootView.findViewById(id);
      if (updateDesc == null) {
        break missingId;
      }

      id = R.id.update_time;
      TextView updateTime = rootView.findViewById(id);
      if (updateTime == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all twelve children are found.
      return new FragmentMyStock2Binding((ConstraintLayout) rootView, editModeButton,
          editModeHeader, emptyView, noData, progressBar, recyclerView, swipeRefreshLayout, tabmenu,
          textModeHeader, underline, updateDesc, updateTime);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, and it throws
    // Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
