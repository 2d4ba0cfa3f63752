/*
 * Binds a ConstraintLayout-rooted layout to three typed child references: an image view, a
 * LinearLayout and a text view. inflate creates the view tree and, if asked, adds it to a parent
 * before handing it to bind. bind resolves each child in a fixed order and builds the object only
 * when all of them are present. Holders of an instance can therefore use every field without null
 * checks.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewDeveloperCustomerBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvCustomer;

  private ViewDeveloperCustomerBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCustomer, @NonNull LinearLayout ll, @NonNull TextView tvCustomer) {
    this.rootView = rootView;
    this.ivCustomer = ivCustomer;
    this.ll = ll;
    this.tvCustomer = tvCustomer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeveloperCustomerBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeveloperCustomerBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here. The actual attach happens just below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_developer_customer_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeveloperCustomerBackBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The children are checked in the order image view, ll, then text view. When several are
    // missing, only the first in this order appears in the exception.
    missingId: {
      id = R.id.iv_customer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      return new ViewDeveloperCustomerBackBinding((ConstraintLayout) rootView, ivCustomer, ll,
          tvCustomer);
    }
    // id still holds the identifier whose lookup returned null. For example, if R.id.iv_customer
    // resolves but R.id.ll does not, the message ends with the resource name of ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
