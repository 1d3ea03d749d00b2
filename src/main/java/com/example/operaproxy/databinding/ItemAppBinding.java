/*
 * Wraps one inflated row of the app list layout, exposing its checkbox, icon, name label and
 * package label as final fields next to the LinearLayout root. Both inflate overloads create the
 * view tree without attaching it, add it to the parent only on request, then hand it to bind. bind
 * finds the four children and only then builds the instance. No field changes after construction,
 * so an instance stays tied to the one view tree it was built from.
 */
package com.example.operaproxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.operaproxy.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox appCheck;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appPkg;

  private ItemAppBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox appCheck,
      @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull TextView appPkg) {
    this.rootView = rootView;
    this.appCheck = appCheck;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appPkg = appPkg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in the order appCheck, appIcon, appName, appPkg, and the first absent
   * one ends the search; for example, a row missing both appIcon and appPkg reports appIcon only.
   */
  @NonNull
  public static ItemAppBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message below.
    int id;
    missingId: {
      id = R.id.appCheck;
      MaterialCheckBox appCheck = ViewBindings.findChildViewById(rootView, id);
      if (appCheck == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appPkg;
      TextView appPkg = ViewBindings.findChildViewById(rootView, id);
      if (appPkg == null) {
        break missingId;
      }

      return new ItemAppBinding((LinearLayout) rootView, appCheck, appIcon, appName, appPkg);
    }
    // getResourceName yields the full package:type/entry form, so the message reads like "Missing
    // required view with ID: com.example.operaproxy:id/appIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
