/*
 * Binds the warrants/CBBC search layout to typed fields. The inflate overloads build the view tree
 * from R.layout.fragment_warrants_cbbc_search, add it to a parent if asked, and pass the root to
 * bind. bind looks up every required child by ID in a fixed order and builds the binding only if
 * all of them are found. If any is absent, bind throws with that view's resource name. Once built,
 * the binding holds only final references, and callers reach the tree through getRoot or the
 * public fields.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.handmark.pulltorefresh.library.PullToRefreshTableView;
import com.ralvolin.finance.view.FlowRadioGroup;
import com.ralvolin.finance.view.MySpinner;
import com.obmemex.finance.R;

public final class FragmentWarrantsCbbcSearchBinding implements ViewBinding {
  /**
   * The inflated layout root, which getRoot returns; it is the same object as container, since
   * bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is filled once in the constructor from a non-null lookup result, so
   * callers can use any of them without null checks.
   */
  @NonNull
  public final EditText callPriceEnd;

  @NonNull
  public final EditText callPriceStart;

  /**
   * Unlike the other view fields, this one is never found by ID: bind sets it to the root view
   * itself, so it and getRoot() refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioButton conversionOption1;

  @NonNull
  public final RadioButton conversionOption2;

  @NonNull
  public final RadioButton conversionOption3;

  @NonNull
  public final RadioButton conversionOption4;

  @NonNull
  public final RadioButton conversionOption5;

  @NonNull
  public final RadioButton conversionOption6;

  @NonNull
  public final RadioButton conversionOptionAll;

  /**
   * bind finds this group and its option buttons separately, each searched from the root. Nothing
   * here checks that the buttons really sit inside this group.
   */
  @NonNull
  public final FlowRadioGroup conversionOptionGroup;

  @NonNull
  public final EditText exercisePriceEnd;

  @NonNull
  public final EditText exercisePriceStart;

  @NonNull
  public final RadioButton expiryOption1;

  @NonNull
  public final RadioButton expiryOption2;

  @NonNull
  public final RadioButton expiryOption3;

  @NonNull
  public final RadioButton expiryOption4;

  @NonNull
  public final RadioButton expiryOptionAll;

  @NonNull
  public final FlowRadioGroup expiryOptionGroup;

  @NonNull
  public final LinearLayout filterGroup10;

  @NonNull
  public final FlexboxLayout filterGroup6;

  @NonNull
  public final LinearLayout filterGroup7;

  @NonNull
  public final LinearLayout filterGroup8;

  @NonNull
  public final LinearLayout filterGroup9;

  @NonNull
  public final TextView leverageLabel;

  @NonNull
  public final RadioButton leverageOption1;

  @NonNull
  public final RadioButton leverageOption2;

  @NonNull
  public final RadioButton leverageOption3;

  @NonNull
  public final RadioButton leverageOption4;

  @NonNull
  public final RadioButton leverageOptionAll;

  @NonNull
  public final FlowRadioGroup leverageOptionGroup;

  @NonNull
  public final EditText lowerStrike1;

  @NonNull
  public final EditText lowerStrike2;

  @NonNull
  public final TextView moreFilter;

  @NonNull
  public final ScrollView moreFilterContainer;

  @NonNull
  public final TextView noRecordFound;

  @NonNull
  public final EditText outPercentEnd;

  @NonNull
  public final EditText outPercentStart;

  @NonNull
  public final RadioButton premiumOption1;

  @NonNull
  public final RadioButton premiumOption2;

  @NonNull
  public final RadioButton premiumOption3;

  @NonNull
  public final RadioButton premiumOptionAll;

  @NonNull
  public final FlowRadioGroup premiumOptionGroup;

  @NonNull
  public final PullToRefreshTableView pullRefreshView;

  @NonNull
  public final TextView remark;

  @NonNull
  public final RadioButton returnOption1;

  @NonNull
  public final RadioButton returnOption2;

  @NonNull
  public final RadioButton returnOption3;

  @NonNull
  public final RadioButton returnOption4;

  @NonNull
  public final RadioButton returnOption5;

  @NonNull
  public final RadioButton returnOption6;

  @NonNull
  public final RadioButton returnOption7;

  @NonNull
  public final FlowRadioGroup returnOptionGroup;

  @NonNull
  public final MySpinner spinnerPublisher;

  @NonNull
  public final MySpinner spinnerRelated;

  @NonNull
  public final MySpinner spinnerType;

  @NonNull
  public final EditText upperStrike1;

  @NonNull
  public final EditText upperStrike2;

  /**
   * Only bind calls this, after every lookup has succeeded, and it does no checks of its own. Many
   * parameters share a type, such as the EditText pairs and the RadioButton runs, so swapping two
   * arguments in the call inside bind would still compile but would wire the wrong views to
   * fields.
   */
  private FragmentWarrantsCbbcSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText callPriceEnd, @NonNull EditText callPriceStart,
      @NonNull LinearLayout container, @NonNull RadioButton conversionOption1,
      @NonNull RadioButton conversionOption2, @NonNull RadioButton conversionOption3,
      @NonNull RadioButton conversionOption4, @NonNull RadioButton conversionOption5,
      @NonNull RadioButton conversionOption6, @NonNull RadioButton conversionOptionAll,
      @NonNull FlowRadioGroup conversionOptionGroup, @NonNull EditText exercisePriceEnd,
      @NonNull EditText exercisePriceStart, @NonNull RadioButton expiryOption1,
      @NonNull RadioButton expiryOption2, @NonNull RadioButton expiryOption3,
      @NonNull RadioButton expiryOption4, @NonNull RadioButton expiryOptionAll,
      @NonNull FlowRadioGroup expiryOptionGroup, @NonNull LinearLayout filterGroup10,
      @NonNull FlexboxLayout filterGroup6, @NonNull LinearLayout filterGroup7,
      @NonNull LinearLayout filterGroup8, @NonNull LinearLayout filterGroup9,
      @NonNull TextView leverageLabel, @NonNull RadioButton leverageOption1,
      @NonNull RadioButton leverageOption2, @NonNull RadioButton leverageOption3,
      @NonNull RadioButton leverageOption4, @NonNull RadioButton leverageOptionAll,
      @NonNull FlowRadioGroup leverageOptionGroup, @NonNull EditText lowerStrike1,
      @NonNull EditText lowerStrike2, @NonNull TextView moreFilter,
      @NonNull ScrollView moreFilterContainer, @NonNull TextView noRecordFound,
      @NonNull EditText outPercentEnd, @NonNull EditText outPercentStart,
      @NonNull RadioButton premiumOption1, @NonNull RadioButton premiumOption2,
      @NonNull RadioButton premiumOption3, @NonNull RadioButton premiumOptionAll,
      @NonNull FlowRadioGroup premiumOptionGroup, @NonNull PullToRefreshTableView pullRefreshView,
      @NonNull TextView remark, @NonNull RadioButton returnOption1,
      @NonNull RadioButton returnOption2, @NonNull RadioButton returnOption3,
      @NonNull RadioButton returnOption4, @NonNull RadioButton returnOption5,
      @NonNull RadioButton returnOption6, @NonNull RadioButton returnOption7,
      @NonNull FlowRadioGroup returnOptionGroup, @NonNull MySpinner spinnerPublisher,
      @NonNull MySpinner spinnerRelated, @NonNull MySpinner spinnerType,
      @NonNull EditText upperStrike1, @NonNull EditText upperStrike2) {
    this.rootView = rootView;
    this.callPriceEnd = callPriceEnd;
    this.callPriceStart = callPriceStart;
    this.container = container;
    this.conversionOption1 = conversionOption1;
    this.conversionOption2 = conversionOption2;
    this.conversionOption3 = conversionOption3;
    this.conversionOption4 = conversionOption4;
    this.conversionOption5 = conversionOption5;
    this.conversionOption6 = conversionOption6;
    this.conversionOptionAll = conversionOptionAll;
    this.conversionOptionGroup = conversionOptionGroup;
    this.exercisePriceEnd = exercisePriceEnd;
    this.exercisePriceStart = exercisePriceStart;
    this.expiryOption1 = expiryOption1;
    this.expiryOption2 = expiryOption2;
    this.expiryOption3 = expiryOption3;
    this.expiryOption4 = expiryOption4;
    this.expiryOptionAll = expiryOptionAll;
    this.expiryOptionGroup = expiryOptionGroup;
    this.filterGroup10 = filterGroup10;
    this.filterGroup6 = filterGroup6;
    this.filterGroup7 = filterGroup7;
    this.filterGroup8 = filterGroup8;
    this.filterGroup9 = filterGroup9;
    this.leverageLabel = leverageLabel;
    this.leverageOption1 = leverageOption1;
    this.leverageOption2 = leverageOption2;
    this.leverageOption3 = leverageOption3;
    this.leverageOption4 = leverageOption4;
    this.leverageOptionAll = leverageOptionAll;
    this.leverageOptionGroup = leverageOptionGroup;
    this.lowerStrike1 = lowerStrike1;
    this.lowerStrike2 = lowerStrike2;
    this.moreFilter = moreFilter;
    this.moreFilterContainer = moreFilterContainer;
    this.noRecordFound = noRecordFound;
    this.outPercentEnd = outPercentEnd;
    this.outPercentStart = outPercentStart;
    this.premiumOption1 = premiumOption1;
    this.premiumOption2 = premiumOption2;
    this.premiumOption3 = premiumOption3;
    this.premiumOptionAll = premiumOptionAll;
    this.premiumOptionGroup = premiumOptionGroup;
    this.pullRefreshView = pullRefreshView;
    this.remark = remark;
    this.returnOption1 = returnOption1;
    this.returnOption2 = returnOption2;
    this.returnOption3 = returnOption3;
    this.returnOption4 = returnOption4;
    this.returnOption5 = returnOption5;
    this.returnOption6 = returnOption6;
    this.returnOption7 = returnOption7;
    this.returnOptionGroup = returnOptionGroup;
    this.spinnerPublisher = spinnerPublisher;
    this.spinnerRelated = spinnerRelated;
    this.spinnerType = spinnerType;
    this.upperStrike1 = upperStrike1;
    this.upperStrike2 = upperStrike2;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to LinearLayout, so callers get the root's
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach step. The root therefore gets no layout parameters from
   * a parent, and the caller must add it to a container later.
   */
  @NonNull
  public static FragmentWarrantsCbbcSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView and would throw a NullPointerException on null.
   */
  @NonNull
  public static FragmentWarrantsCbbcSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when parent is given. With false, LayoutInflater
    // still uses the parent to build the root's layout params but returns the layout root itself
    // rather than the parent. That is what bind needs: with true it would receive the parent, and
    // the cast to LinearLayout and the lookups would run against the wrong view.
    View root = inflater.inflate(R.layout.fragment_warrants_cbbc_search, parent, false);
    // Attaching happens after inflation and before binding, so views are already in the parent's
    // hierarchy when bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarrantsCbbcSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first; the first missing view breaks out to report that ID.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only one missing ID is ever
    // reported. If both call_price_start and spinner_type are absent, the message names
    // call_price_start, and spinner_type's absence is found only after that is fixed.
    missingId: {
      id = R.id.call_price_end;
      // findViewById searches this view and its descendants. If a view with this ID exists but is
      // not an EditText, the assignment throws ClassCastException instead of taking the
      // missing-view path.
      EditText callPriceEnd = rootView.findViewById(id);
      if (callPriceEnd == null) {
        break missingId;
      }

      id = R.id.call_price_start;
      EditText callPriceStart = rootView.findViewById(id);
      if (callPriceStart == null) {
        break missingId;
      }

      // No lookup or null check is done here, because the root itself is used. If the layout root
      // is not a LinearLayout, this cast throws ClassCastException before any later view is
      // checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.conversion_option_1;
      RadioButton conversionOption1 = rootView.findViewById(id);
      if (conversionOption1 == null) {
        break missingId;
      }

      id = R.id.conversion_option_2;
      RadioButton conversionOption2 = rootView.findViewById(id);
      if (conversionOption2 == null) {
        break missingId;
      }

      id = R.id.conversion_option_3;
      RadioButton conversionOption3 = rootView.findViewById(id);
      if (conversionOption3 == null) {
        break missingId;
      }

      id = R.id.conversion_option_4;
      RadioButton conversionOption4 = rootView.findViewById(id);
      if (conversionOption4 == null) {
        break missingId;
      }

      id = R.id.conversion_option_5;
      RadioButton conversionOption5 = rootView.findViewById(id);
      if (conversionOption5 == null) {
        break missingId;
      }

      id = R.id.conversion_option_6;
      RadioButton conversionOption6 = rootView.findViewById(id);
      if (conversionOption6 == null) {
        break missingId;
      }

      id = R.id.conversion_option_all;
      RadioButton conversionOptionAll = rootView.findViewById(id);
      if (conversionOptionAll == null) {
        break missingId;
      }

      // The group is looked up after its seven option buttons, so a layout missing both a button
      // and the group reports the button.
      id = R.id.conversion_option_group;
      FlowRadioGroup conversionOptionGroup = rootView.findViewById(id);
      if (conversionOptionGroup == null) {
        break missingId;
      }

      id = R.id.exercise_price_end;
      EditText exercisePriceEnd = rootView.findViewById(id);
      if (exercisePriceEnd == null) {
        break missingId;
      }

      id = R.id.exercise_price_start;
      EditText exercisePriceStart = rootView.findViewById(id);
      if (exercisePriceStart == null) {
        break missingId;
      }

      id = R.id.expiry_option_1;
      RadioButton expiryOption1 = rootView.findViewById(id);
      if (expiryOption1 == null) {
        break missingId;
      }

      id = R.id.expiry_option_2;
      RadioButton expiryOption2 = rootView.findViewById(id);
      if (expiryOption2 == null) {
        break missingId;
      }

      id = R.id.expiry_option_3;
      RadioButton expiryOption3 = rootView.findViewById(id);
      if (expiryOption3 == null) {
        break missingId;
      }

      id = R.id.expiry_option_4;
      RadioButton expiryOption4 = rootView.findViewById(id);
      if (expiryOption4 == null) {
        break missingId;
      }

      id = R.id.expiry_option_all;
      RadioButton expiryOptionAll = rootView.findViewById(id);
      if (expiryOptionAll == null) {
        break missingId;
      }

      id = R.id.expiry_option_group;
      FlowRadioGroup expiryOptionGroup = rootView.findViewById(id);
      if (expiryOptionGroup == null) {
        break missingId;
      }

      // IDs are checked in string order of their names, so filter_group_10 comes before
      // filter_group_6. With both missing, filter_group_10 is the one reported.
      id = R.id.filter_group_10;
      LinearLayout filterGroup10 = rootView.findViewById(id);
      if (filterGroup10 == null) {
        break missingId;
      }

      id = R.id.filter_group_6;
      // This group is declared as a FlexboxLayout while groups 7 to 10 are LinearLayouts. A layout
      // change that swaps these container types must be matched here, or the assignment throws
      // ClassCastException.
      FlexboxLayout filterGroup6 = rootView.findViewById(id);
      if (filterGroup6 == null) {
        break missingId;
      }

      id = R.id.filter_group_7;
      LinearLayout filterGroup7 = rootView.findViewById(id);
      if (filterGroup7 == null) {
        break missingId;
      }

      id = R.id.filter_group_8;
      LinearLayout filterGroup8 = rootView.findViewById(id);
      if (filterGroup8 == null) {
        break missingId;
      }

      id = R.id.filter_group_9;
      LinearLayout filterGroup9 = rootView.findViewById(id);
      if (filterGroup9 == null) {
        break missingId;
      }

      id = R.id.leverage_label;
      TextView leverageLabel = rootView.findViewById(id);
      if (leverageLabel == null) {
        break missingId;
      }

      id = R.id.leverage_option_1;
      RadioButton leverageOption1 = rootView.findViewById(id);
      if (leverageOption1 == null) {
        break missingId;
      }

      id = R.id.leverage_option_2;
      RadioButton leverageOption2 = rootView.findViewById(id);
      if (leverageOption2 == null) {
        break missingId;
      }

      id = R.id.leverage_option_3;
      RadioButton leverageOption3 = rootView.findViewById(id);
      if (leverageOption3 == null) {
        break missingId;
      }

      id = R.id.leverage_option_4;
      RadioButton leverageOption4 = rootView.findViewById(id);
      if (leverageOption4 == null) {
        break missingId;
      }

      id = R.id.leverage_option_all;
      RadioButton leverageOptionAll = rootView.findViewById(id);
      if (leverageOptionAll == null) {
        break missingId;
      }

      id = R.id.leverage_option_group;
      FlowRadioGroup leverageOptionGroup = rootView.findViewById(id);
      if (leverageOptionGroup == null) {
        break missingId;
      }

      id = R.id.lowerStrike1;
      // If the layout gives this ID to more than one view, findViewById binds only one of them,
      // and the others get no field.
      EditText lowerStrike1 = rootView.findViewById(id);
      if (lowerStrike1 == null) {
        break missingId;
      }

      id = R.id.lowerStrike2;
      EditText lowerStrike2 = rootView.findViewById(id);
      if (lowerStrike2 == null) {
        break missingId;
      }

      id = R.id.more_filter;
      TextView moreFilter = rootView.findViewById(id);
      if (moreFilter == null) {
        break missingId;
      }

      id = R.id.more_filter_container;
      // Declared as a ScrollView, so the view with this ID must be a ScrollView or a subclass of
      // it, or binding fails with ClassCastException.
      ScrollView moreFilterContainer = rootView.findViewById(id);
      if (moreFilterContainer == null) {
        break missingId;
      }

      id = R.id.no_record_found;
      TextView noRecordFound = rootView.findViewById(id);
      if (noRecordFound == null) {
        break missingId;
      }

      id = R.id.out_percent_end;
      EditText outPercentEnd = rootView.findViewById(id);
      if (outPercentEnd == null) {
        break missingId;
      }

      id = R.id.out_percent_start;
      EditText outPercentStart = rootView.findViewById(id);
      if (outPercentStart == null) {
        break missingId;
      }

      id = R.id.premium_option_1;
      RadioButton premiumOption1 = rootView.findViewById(id);
      if (premiumOption1 == null) {
        break missingId;
      }

      id = R.id.premium_option_2;
      RadioButton premiumOption2 = rootView.findViewById(id);
      if (premiumOption2 == null) {
        break missingId;
      }

      id = R.id.premium_option_3;
      RadioButton premiumOption3 = rootView.findViewById(id);
      if (premiumOption3 == null) {
        break missingId;
      }

      id = R.id.premium_option_all;
      RadioButton premiumOptionAll = rootView.findViewById(id);
      if (premiumOptionAll == null) {
        break missingId;
      }

      id = R.id.premium_option_group;
      FlowRadioGroup premiumOptionGroup = rootView.findViewById(id);
      if (premiumOptionGroup == null) {
        break missingId;
      }

      id = R.id.pull_refresh_view;
      // This field's type comes from the pull-to-refresh library, so that library's view class
      // must be present at runtime for the lookup's cast to succeed.
      PullToRefreshTableView pullRefreshView = rootView.findViewById(id);
      if (pullRefreshView == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.return_option_1;
      RadioButton returnOption1 = rootView.findViewById(id);
      if (returnOption1 == null) {
        break missingId;
      }

      id = R.id.return_option_2;
      RadioButton returnOption2 = rootView.findViewById(id);
      if (returnOption2 == null) {
        break missingId;
      }

      id = R.id.return_option_3;
      RadioButton returnOption3 = rootView.findViewById(id);
      if (returnOption3 == null) {
        break missingId;
      }

      id = R.id.return_option_4;
      RadioButton returnOption4 = rootView.findViewById(id);
      if (returnOption4 == null) {
        break missingId;
      }

      id = R.id.return_option_5;
      RadioButton returnOption5 = rootView.findViewById(id);
      if (returnOption5 == null) {
        break missingId;
      }

      id = R.id.return_option_6;
      RadioButton returnOption6 = rootView.findViewById(id);
      if (returnOption6 == null) {
        break missingId;
      }

      id = R.id.return_option_7;
      RadioButton returnOption7 = rootView.findViewById(id);
      if (returnOption7 == null) {
        break missingId;
      }

      id = R.id.return_option_group;
      FlowRadioGroup returnOptionGroup = rootView.findViewById(id);
      if (returnOptionGroup == null) {
        break missingId;
      }

      // The three spinners are declared as MySpinner, so the layout must use that class, or a
      // subclass of it, for each of these IDs.
      id = R.id.spinner_publisher;
      MySpinner spinnerPublisher = rootView.findViewById(id);
      if (spinnerPublisher == null) {
        break missingId;
      }

      id = R.id.spinner_related;
      MySpinner spinnerRelated = rootView.findViewById(id);
      if (spinnerRelated == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      MySpinner spinnerType = rootView.findViewById(id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.upperStrike1;
      EditText upperStrike1 = rootView.findViewById(id);
      if (upperStrike1 == null) {
        break missingId;
      }

      id = R.id.upperStrike2;
      // This is the last check. Reaching the return below means every lookup gave a non-null view,
      // which is what the constructor's @NonNull parameters assume.
      EditText upperStrike2 = rootView.findViewById(id);
      if (upperStrike2 == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter and also passed as container, so the
      // same object fills both fields. The argument order must match the constructor's parameter
      // order one for one.
      return new FragmentWarrantsCbbcSearchBinding((LinearLayout) rootView, callPriceEnd,
          callPriceStart, container, conversionOption1, conversionOption2, conversionOption3,
          conversionOption4, conversionOption5, conversionOption6, conversionOptionAll,
          conversionOptionGroup, exercisePriceEnd, exercisePriceStart, expiryOption1, expiryOption2,
          expiryOption3, expiryOption4, expiryOptionAll, expiryOptionGroup, filterGroup10,
          filterGroup6, filterGroup7, filterGroup8, filterGroup9, leverageLabel, leverageOption1,
          leverageOption2, leverageOption3, leverageOption4, leverageOptionAll, leverageOptionGroup,
          lowerStrike1, lowerStrike2, moreFilter, moreFilterContainer, noRecordFound, outPercentEnd,
          outPercentStart, premiumOption1, premiumOption2, premiumOption3, premiumOptionAll,
          premiumOptionGroup, pullRefreshView, remark, returnOption1, returnOption2, returnOption3,
          returnOption4, returnOption5, returnOption6, returnOption7, returnOptionGroup,
          spinnerPublisher, spinnerRelated, spinnerType, upperStrike1, upperStrike2);
    }
    // Only reached through a break, so id still holds the ID of the lookup that failed.
    // getResourceName turns it into the full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of bind and inflate
    // never get a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
