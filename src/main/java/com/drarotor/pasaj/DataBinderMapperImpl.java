/*
 * Turns inflated views into generated binding objects for four layouts. A layout resource id is
 * first mapped to a local code, then the view's tag must exactly equal "layout/<name>_0" before
 * that layout's binding class is built. getLayoutId maps a tag back to the resource id, and
 * convertBrIdToString turns a BR id into its variable name. Unknown layouts yield null, and
 * collectDependencies adds the base-adapters mapper.
 */
package com.drarotor.pasaj;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotor.pasaj.databinding.ExploreClubsHorizontalClubItemBindingImpl;
import com.drarotor.pasaj.databinding.ExploreClubsVerticalClubItemBindingImpl;
import com.drarotor.pasaj.databinding.FragmentBingoGuideDialogBindingImpl;
import com.drarotor.pasaj.databinding.TransactionItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_EXPLORECLUBSHORIZONTALCLUBITEM = 1;

  private static final int LAYOUT_EXPLORECLUBSVERTICALCLUBITEM = 2;

  private static final int LAYOUT_FRAGMENTBINGOGUIDEDIALOG = 3;

  private static final int LAYOUT_TRANSACTIONITEM = 4;

  /**
   * SparseIntArray.get returns 0 for an absent key, so local codes start at 1 and 0 means "not one
   * of these layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_clubs_horizontal_club_item, LAYOUT_EXPLORECLUBSHORIZONTALCLUBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_clubs_vertical_club_item, LAYOUT_EXPLORECLUBSVERTICALCLUBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bingo_guide_dialog, LAYOUT_FRAGMENTBINGOGUIDEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_item, LAYOUT_TRANSACTIONITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose view has no tag throws RuntimeException; a tag that differs from the
      // expected string throws IllegalArgumentException naming the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EXPLORECLUBSHORIZONTALCLUBITEM: {
          if ("layout/explore_clubs_horizontal_club_item_0".equals(tag)) {
            return new ExploreClubsHorizontalClubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for explore_clubs_horizontal_club_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPLORECLUBSVERTICALCLUBITEM: {
          if ("layout/explore_clubs_vertical_club_item_0".equals(tag)) {
            return new ExploreClubsVerticalClubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for explore_clubs_vertical_club_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINGOGUIDEDIALOG: {
          if ("layout/fragment_bingo_guide_dialog_0".equals(tag)) {
            return new FragmentBingoGuideDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bingo_guide_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONITEM: {
          if ("layout/transaction_item_0".equals(tag)) {
            return new TransactionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null. For a known layout only the first view's tag is checked,
    // and even then the result is null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both return 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Keys are the BR constants, in the same order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "holder");
      sKeys.put(3, "item");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The reverse of the tag strings checked in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/explore_clubs_horizontal_club_item_0", R.layout.explore_clubs_horizontal_club_item);
      sKeys.put("layout/explore_clubs_vertical_club_item_0", R.layout.explore_clubs_vertical_club_item);
      sKeys.put("layout/fragment_bingo_guide_dialog_0", R.layout.fragment_bingo_guide_dialog);
      sKeys.put("layout/transaction_item_0", R.layout.transaction_item);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
