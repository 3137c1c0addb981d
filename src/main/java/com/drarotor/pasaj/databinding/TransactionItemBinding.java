/*
 * Declares the binding for the transaction_item layout: seven view references plus two bindable
 * variables, the Transaction shown and the listener that receives clicks. The setters are
 * abstract, so the subclass decides how a change marks views for rebinding, while the getters here
 * just return the stored fields. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout, using the default
 * binding component when none is passed.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.profile.transaction.Transaction;

public abstract class TransactionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final View clickableView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView referenceCode;

  @NonNull
  public final TextView title;

  @NonNull
  public final View verticalSeparator;

  /**
   * Stored by setHandler and read when a click is dispatched; while it is null, clicks do nothing.
   */
  @Bindable
  protected Transaction.Listener mHandler;

  @Bindable
  protected Transaction mItem;

  /**
   * The subclass maps the views out of the inflated tree before calling this. _localFieldCount is
   * the number of observable fields the subclass tracks.
   */
  public TransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, View clickableView, TextView coins, TextView date, TextView referenceCode,
      TextView title, View verticalSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.clickableView = clickableView;
    this.coins = coins;
    this.date = date;
    this.referenceCode = referenceCode;
    this.title = title;
    this.verticalSeparator = verticalSeparator;
  }

  public abstract void setHandler(@Nullable Transaction.Listener handler);

  @Nullable
  public Transaction.Listener getHandler() {
    return mHandler;
  }

  public abstract void setItem(@Nullable Transaction item);

  @Nullable
  public Transaction getItem() {
    return mItem;
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return ViewDataBinding.<TransactionItemBinding>inflateInternal(inflater, R.layout.transaction_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransactionItemBinding>inflateInternal(inflater, R.layout.transaction_item, root, attachToRoot, component);
  }

  public static TransactionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransactionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated transaction_item view rather than inflating a new one.
    return (TransactionItemBinding)ViewDataBinding.bind(component, view, R.layout.transaction_item);
  }
}
