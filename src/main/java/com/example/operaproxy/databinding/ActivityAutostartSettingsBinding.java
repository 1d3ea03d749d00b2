/*
 * Binds the autostart settings layout. inflate builds activity_autostart_settings and optionally
 * attaches it to a parent. bind then looks up an SSID text field, three switches and the toolbar
 * by id. It returns a binding only if all five are present, and otherwise throws with the missing
 * view's resource name.
 */
package com.example.operaproxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.operaproxy.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityAutostartSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText etAutoWifiSsid;

  @NonNull
  public final SwitchMaterial swAutoReconnect;

  @NonNull
  public final SwitchMaterial swAutoStartBoot;

  @NonNull
  public final SwitchMaterial swAutoWifi;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAutostartSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText etAutoWifiSsid, @NonNull SwitchMaterial swAutoReconnect,
      @NonNull SwitchMaterial swAutoStartBoot, @NonNull SwitchMaterial swAutoWifi,
      @NonNull Toolbar toolbar) {
    // Only bind calls this, after every lookup has succeeded, so none of these references is null.
    this.rootView = rootView;
    this.etAutoWifiSsid = etAutoWifiSsid;
    this.swAutoReconnect = swAutoReconnect;
    this.swAutoStartBoot = swAutoStartBoot;
    this.swAutoWifi = swAutoWifi;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutostartSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutostartSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, so the returned view
    // is the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_autostart_settings, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutostartSettingsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // Checked in field order, and the first null stops the rest. If swAutoWifi and toolbar are
      // both missing, the error names swAutoWifi.
      id = R.id.etAutoWifiSsid;
      TextInputEditText etAutoWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (etAutoWifiSsid == null) {
        break missingId;
      }

      id = R.id.swAutoReconnect;
      SwitchMaterial swAutoReconnect = ViewBindings.findChildViewById(rootView, id);
      if (swAutoReconnect == null) {
        break missingId;
      }

      id = R.id.swAutoStartBoot;
      SwitchMaterial swAutoStartBoot = ViewBindings.findChildViewById(rootView, id);
      if (swAutoStartBoot == null) {
        break missingId;
      }

      id = R.id.swAutoWifi;
      SwitchMaterial swAutoWifi = ViewBindings.findChildViewById(rootView, id);
      if (swAutoWifi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout for this cast to succeed.
      return new ActivityAutostartSettingsBinding((CoordinatorLayout) rootView, etAutoWifiSsid,
          swAutoReconnect, swAutoStartBoot, swAutoWifi, toolbar);
    }
    // Gives the package:type/entry name, for example one ending in id/toolbar, instead of the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
