/*
 * Binds a RelativeLayout that holds ten image views, five layer images and five text images
 * numbered 1 to 5. Both inflate methods pass the new root to bind, which checks all ten ids in
 * turn and builds the binding only when none is missing. The fields are final and set once by the
 * private constructor, so they always point at the views found in the tree passed to bind.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The digit in each field name matches the digit in its id, so coachLayer3 comes from
   * coach_layer3, and the layer and text fields with the same digit are separate views.
   */
  @NonNull
  public final ImageView coachLayer1;

  @NonNull
  public final ImageView coachLayer2;

  @NonNull
  public final ImageView coachLayer3;

  @NonNull
  public final ImageView coachLayer4;

  @NonNull
  public final ImageView coachLayer5;

  @NonNull
  public final ImageView coachText1;

  @NonNull
  public final ImageView coachText2;

  @NonNull
  public final ImageView coachText3;

  @NonNull
  public final ImageView coachText4;

  @NonNull
  public final ImageView coachText5;

  /**
   * Private, so bind is the only way to build an instance, and it passes views that have all
   * passed their null checks.
   */
  private FragmentGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView coachLayer1,
      @NonNull ImageView coachLayer2, @NonNull ImageView coachLayer3,
      @NonNull ImageView coachLayer4, @NonNull ImageView coachLayer5,
      @NonNull ImageView coachText1, @NonNull ImageView coachText2,
      @NonNull ImageView coachText3, @NonNull ImageView coachText4,
      @NonNull ImageView coachText5) {
    this.rootView = rootView;
    this.coachLayer1 = coachLayer1;
    this.coachLayer2 = coachLayer2;
    this.coachLayer3 = coachLayer3;
    this.coachLayer4 = coachLayer4;
    this.coachLayer5 = coachLayer5;
    this.coachText1 = coachText1;
    this.coachText2 = coachText2;
    this.coachText3 = coachText3;
    this.coachText4 = coachText4;
    this.coachText5 = coachText5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes layout parameters only; attaching happens below via addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // All five layer ids are checked before any text id, and each failed null check breaks out
    // with id still on that view. If coach_layer3 and coach_text1 were both missing, the message
    // would name coach_layer3, because coach_text1 is never reached.
    missingId: {
      id = R.id.coach_layer1;
      ImageView coachLayer1 = rootView.findViewById(id);
      if (coachLayer1 == null) {
        break missingId;
      }

      id = R.id.coach_layer2;
      ImageView coachLayer2 = rootView.findViewById(id);
      if (coachLayer2 == null) {
        break missingId;
      }

      id = R.id.coach_layer3;
      ImageView coachLayer3 = rootView.findViewById(id);
      if (coachLayer3 == null) {
        break missingId;
      }

      id = R.id.coach_layer4;
      ImageView coachLayer4 = rootView.findViewById(id);
      if (coachLayer4 == null) {
        break missingId;
      }

      id = R.id.coach_layer5;
      ImageView coachLayer5 = rootView.findViewById(id);
      if (coachLayer5 == null) {
        break missingId;
      }

      id = R.id.coach_text1;
      ImageView coachText1 = rootView.findViewById(id);
      if (coachText1 == null) {
        break missingId;
      }

      id = R.id.coach_text2;
      ImageView coachText2 = rootView.findViewById(id);
      if (coachText2 == null) {
        break missingId;
      }

      id = R.id.coach_text3;
      ImageView coachText3 = rootView.findViewById(id);
      if (coachText3 == null) {
        break missingId;
      }

      id = R.id.coach_text4;
      ImageView coachText4 = rootView.findViewById(id);
      if (coachText4 == null) {
        break missingId;
      }

      id = R.id.coach_text5;
      ImageView coachText5 = rootView.findViewById(id);
      if (coachText5 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentGuideBinding((RelativeLayout) rootView, coachLayer1, coachLayer2,
          coachLayer3, coachLayer4, coachLayer5, coachText1, coachText2, coachText3, coachText4,
          coachText5);
    }
    // Converts the failed id into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never get a binding with some images left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
