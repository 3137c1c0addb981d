/*
 * Implements the transaction row binding by tracking which inputs changed in a dirty-flag word and
 * writing views only in executeBindings. setItem and setHandler store their value, set a flag bit
 * under the instance lock and request a rebind. executeBindings takes and clears the flags,
 * derives texts, visibilities, color and drawable from the item, and applies them. Clicks on
 * clickableView go through mCallback3 to _internalCallbackOnClick, which reads the current handler
 * and item at click time, so changing only the handler never needs to touch the views.
 */
package com.drarotor.pasaj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.drarotor.pasaj.R;

public class TransactionItemBindingImpl extends TransactionItemBinding implements com.drarotor.pasaj.generated.callback.OnClickListener.Listener {

  /**
   * Both are null, so mapBindings receives no included layouts and no views indexed by id.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
      sIncludes = null;
      sViewsWithIds = null;
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  public TransactionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings returns the root plus the seven bound views, so the array has 8 slots, with
      // the root ConstraintLayout at index 0.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private TransactionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Passes 0 observable fields and hands views to the parent by slot: 7 amount, 1
      // clickableView, 3 coins, 4 date, 6 referenceCode, 2 title, 5 verticalSeparator.
      super(bindingComponent, root, 0
          , (android.widget.TextView) bindings[7]
          , (android.view.View) bindings[1]
          , (android.widget.TextView) bindings[3]
          , (android.widget.TextView) bindings[4]
          , (android.widget.TextView) bindings[6]
          , (android.widget.TextView) bindings[2]
          , (android.view.View) bindings[5]
          );
      // Once the views are collected their tags are cleared, and setRootTag stores this binding on
      // the root view.
      this.amount.setTag(null);
      this.clickableView.setTag(null);
      this.coins.setTag(null);
      this.date.setTag(null);
      this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.referenceCode.setTag(null);
      this.title.setTag(null);
      this.verticalSeparator.setTag(null);
      setRootTag(root);
      // listeners
      mCallback3 = new com.drarotor.pasaj.generated.callback.OnClickListener(this, 1);
      // mCallback3 above uses source id 1 and calls back into this object. invalidateAll then
      // marks everything dirty so the first executeBindings fills every view.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // 0x4 is the full-invalidation bit and replaces the all-ones start value. Since
          // executeBindings tests the 0x5 mask, this bit forces every view to be written even when
          // item is null.
          mDirtyFlags = 0x4L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          // True while any bit is set, that is, from a setter or invalidateAll until
          // executeBindings clears the word.
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // Variable id 3 is the item and 1 is the handler, the same ids the setters pass to
      // notifyPropertyChanged. Any other id returns false and leaves state unchanged.
      if (3 == variableId) {
          setItem((com.drarotor.pasaj.model.profile.transaction.Transaction) variable);
      }
      else if (1 == variableId) {
          setHandler((com.drarotor.pasaj.model.profile.transaction.Transaction.Listener) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  @Override
  public void setItem(@Nullable com.drarotor.pasaj.model.profile.transaction.Transaction Item) {
      this.mItem = Item;
      synchronized(this) {
          // Bit 0x1 marks the item. It falls within the 0x5 mask, so the next executeBindings
          // recomputes and writes every view.
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(3);
      super.requestRebind();
  }
  @Override
  public void setHandler(@Nullable com.drarotor.pasaj.model.profile.transaction.Transaction.Listener Handler) {
      this.mHandler = Handler;
      synchronized(this) {
          // Bit 0x2 marks the handler but lies outside the 0x5 mask, so executeBindings writes
          // nothing for it: 0x2 & 0x5 = 0. The new handler still takes effect, because the click
          // callback reads mHandler when the click happens.
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(1);
      super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // With no observable fields registered, no field change ever triggers a rebind.
      switch (localFieldId) {
        default :
            return false;
      }
  }

  @Override
  public void executeBindings() {
      long dirtyFlags = 0;
      // The flags are read and zeroed in one locked step. A setter that runs during the rest of
      // this method therefore sets fresh bits and schedules another pass instead of being lost.
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      java.lang.String itemReferenceCode = null;
      long itemDateMillis = 0;
      boolean itemHasAmount = false;
      boolean itemHasCoinTransaction = false;
      java.lang.String dateTextViewStringify = null;
      int itemHasReferenceCodeViewVISIBLEViewGONE = 0;
      java.lang.String itemTitle = null;
      java.lang.String referenceCodeResourcesGetStringRString = null;
      com.drarotor.pasaj.model.profile.transaction.Transaction item = mItem;
      int itemCoinsCount = 0;
      android.graphics.drawable.Drawable coinsViewAndroidRDrawableTriangleUpCoinsViewAndroidRDrawableTriangleDown = null;
      java.lang.String titleStringLocalize = null;
      int itemHasCoinTransactionViewGONEViewVISIBLE = 0;
      boolean itemHasInternalLink = false;
      boolean itemHasReferenceCode = false;
      java.lang.String amountResourcesGetQuantityStringRPlFItemAmountSeparateCurrencyByThreeDigitsItemAmount = null;
      java.lang.String coinsResourcesGetQuantityStringRPlFItemCoinsCountSeparateCurrencyByThreeDigitsItemCoinsCount = null;
      boolean itemIsPurchase = false;
      int coinsViewAndroidColorGreenViewAndroidColorRed = 0;
      int itemHasAmountViewGONEViewVISIBLE = 0;
      int itemAmount = 0;

      // Runs for an item change or a full invalidation. A null item leaves every default in place:
      // false flags hide amount, coins and reference code, and isPurchase false selects red with
      // triangle_down.
      if ((dirtyFlags & 0x5L) != 0) {
              if (item != null) {
                  itemHasReferenceCode = item.hasReferenceCode();
                  itemDateMillis = item.getDateMillis();
                  itemReferenceCode = item.getReferenceCode();
                  itemHasAmount = item.hasAmount();
                  itemHasCoinTransaction = item.hasCoinTransaction();
                  itemTitle = item.getTitle();
                  itemCoinsCount = item.getCoinsCount();
                  itemHasInternalLink = item.hasInternalLink();
                  itemAmount = item.getAmount();
                  itemIsPurchase = item.isPurchase();
              }
              if ((dirtyFlags & 0x5L) != 0) {
                  if (itemHasReferenceCode) {
                          dirtyFlags |= 0x40L;
                  }
                  else {
                          dirtyFlags |= 0x20L;
                  }
              }
              if ((dirtyFlags & 0x5L) != 0) {
                  if (itemHasAmount) {
                          dirtyFlags |= 0x4400L;
                  }
                  else {
                          dirtyFlags |= 0x2200L;
                  }
              }
              if ((dirtyFlags & 0x5L) != 0) {
                  if (itemHasCoinTransaction) {
                          dirtyFlags |= 0x10L;
                  }
                  else {
                          dirtyFlags |= 0x8L;
                  }
              }
              if ((dirtyFlags & 0x5L) != 0) {
                  if (itemIsPurchase) {
                          dirtyFlags |= 0x1100L;
                  }
                  else {
                          dirtyFlags |= 0x880L;
                  }
              }

              itemHasReferenceCodeViewVISIBLEViewGONE = ((itemHasReferenceCode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
              // The date text comes from the root's context and the item's millisecond timestamp,
              // which is 0 when there is no item.
              dateTextViewStringify = com.drarotor.pasaj.util.time.DateParser.stringify(getRoot().getContext(), itemDateMillis);
              // reference_code_string is filled with the raw reference code; the text is set even
              // when the view is then hidden.
              referenceCodeResourcesGetStringRString = referenceCode.getResources().getString(R.string.reference_code_string, itemReferenceCode);
              itemHasAmountViewGONEViewVISIBLE = ((itemHasAmount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
              itemHasCoinTransactionViewGONEViewVISIBLE = ((itemHasCoinTransaction) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
              titleStringLocalize = com.drarotor.pasaj.util.Config.localizeString(itemTitle);
              // Counts are formatted as strings first, then passed as the format argument to
              // getQuantityString, which picks the plural form from the raw int count.
              java.lang.String separatedCoinsCount = com.drarotor.pasaj.util.Config.separateCurrencyByThreeDigits(itemCoinsCount);
              java.lang.String separatedAmount = com.drarotor.pasaj.util.Config.separateCurrencyByThreeDigits(itemAmount);
              // itemIsPurchase ? @color/green : @color/red
              coinsViewAndroidColorGreenViewAndroidColorRed = ((itemIsPurchase) ? (getColorFromResource(coins, R.color.green)) : (getColorFromResource(coins, R.color.red)));
              // itemIsPurchase ? @drawable/triangle_up : @drawable/triangle_down
              coinsViewAndroidRDrawableTriangleUpCoinsViewAndroidRDrawableTriangleDown = ((itemIsPurchase) ? (AppCompatResources.getDrawable(coins.getContext(), R.drawable.triangle_up)) : (AppCompatResources.getDrawable(coins.getContext(), R.drawable.triangle_down)));
              coinsResourcesGetQuantityStringRPlFItemCoinsCountSeparateCurrencyByThreeDigitsItemCoinsCount = coins.getResources().getQuantityString(R.plurals.count_coins, itemCoinsCount, separatedCoinsCount);
              amountResourcesGetQuantityStringRPlFItemAmountSeparateCurrencyByThreeDigitsItemAmount = amount.getResources().getQuantityString(R.plurals.price_count, itemAmount, separatedAmount);
      }
      int verticalSeparatorVisibility = 0;

      if ((dirtyFlags & 0x5L) != 0) {
              // the separator shows when either the amount or the reference code is shown
              if (itemHasAmount) {
                  // itemHasReferenceCode has already driven referenceCode's own visibility above;
                  // here it is widened to include hasAmount for the separator only. For example,
                  // an item with an amount but no reference code gives referenceCode GONE but the
                  // separator VISIBLE.
                  itemHasReferenceCode = true;
              }
              if ((dirtyFlags & 0x5L) != 0) {
                  if (itemHasReferenceCode) {
                          dirtyFlags |= 0x10000L;
                  }
                  else {
                          dirtyFlags |= 0x8000L;
                  }
              }
              verticalSeparatorVisibility = ((itemHasReferenceCode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      if ((dirtyFlags & 0x5L) != 0) {
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, amountResourcesGetQuantityStringRPlFItemAmountSeparateCurrencyByThreeDigitsItemAmount);
          this.amount.setVisibility(itemHasAmountViewGONEViewVISIBLE);
          // clickableView gets mCallback3 and is clickable only when the item has an internal
          // link.
          androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.clickableView, mCallback3, itemHasInternalLink);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coins, coinsResourcesGetQuantityStringRPlFItemCoinsCountSeparateCurrencyByThreeDigitsItemCoinsCount);
          this.coins.setTextColor(coinsViewAndroidColorGreenViewAndroidColorRed);
          this.coins.setVisibility(itemHasCoinTransactionViewGONEViewVISIBLE);
          androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.coins, coinsViewAndroidRDrawableTriangleUpCoinsViewAndroidRDrawableTriangleDown);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, dateTextViewStringify);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.referenceCode, referenceCodeResourcesGetStringRString);
          this.referenceCode.setVisibility(itemHasReferenceCodeViewVISIBLEViewGONE);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleStringLocalize);
          this.verticalSeparator.setVisibility(verticalSeparatorVisibility);
      }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
      // handler != null
      boolean handlerJavaLangObjectNull = false;
      // handler
      com.drarotor.pasaj.model.profile.transaction.Transaction.Listener handler = mHandler;
      // item
      com.drarotor.pasaj.model.profile.transaction.Transaction item = mItem;

      // sourceId is not checked because mCallback3 is the only callback. With a null handler the
      // click is dropped, and a null item is passed to the handler as is.
      handlerJavaLangObjectNull = (handler) != (null);
      if (handlerJavaLangObjectNull) {
          handler.onItemClicked(item);
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): handler
      flag 2 (0x4L): null
  flag mapping end*/
}
