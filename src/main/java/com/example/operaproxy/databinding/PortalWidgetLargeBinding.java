/*
 * Binds the large widget layout: a FrameLayout root plus six TextViews for ping, region, status,
 * time and inbound and outbound traffic. Callers build it through either inflate overload or by
 * calling bind on an existing tree. Each inflate overload inflates detached, attaches to the
 * parent only on request and then calls bind. bind resolves each child in turn and stops at the
 * first absent one, so an instance is only created when every view is present.
 */
package com.example.operaproxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.operaproxy.R;

public final class PortalWidgetLargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView widgetPing;

  @NonNull
  public final TextView widgetRegion;

  /**
   * Same object as rootView, obtained by casting the root rather than by a child lookup.
   */
  @NonNull
  public final FrameLayout widgetRoot;

  @NonNull
  public final TextView widgetStatus;

  @NonNull
  public final TextView widgetTime;

  @NonNull
  public final TextView widgetTrafficIn;

  @NonNull
  public final TextView widgetTrafficOut;

  private PortalWidgetLargeBinding(@NonNull FrameLayout rootView, @NonNull TextView widgetPing,
      @NonNull TextView widgetRegion, @NonNull FrameLayout widgetRoot,
      @NonNull TextView widgetStatus, @NonNull TextView widgetTime,
      @NonNull TextView widgetTrafficIn, @NonNull TextView widgetTrafficOut) {
    this.rootView = rootView;
    this.widgetPing = widgetPing;
    this.widgetRegion = widgetRegion;
    this.widgetRoot = widgetRoot;
    this.widgetStatus = widgetStatus;
    this.widgetTime = widgetTime;
    this.widgetTrafficIn = widgetTrafficIn;
    this.widgetTrafficOut = widgetTrafficOut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalWidgetLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalWidgetLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.portal_widget_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is widgetPing, widgetRegion, widgetStatus, widgetTime, widgetTrafficIn,
   * widgetTrafficOut. If the layout lacked both widgetTime and widgetTrafficOut, id would hold
   * R.id.widgetTime when the block is left, and the message would name widgetTime only.
   */
  @NonNull
  public static PortalWidgetLargeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message below.
    int id;
    missingId: {
      id = R.id.widgetPing;
      TextView widgetPing = ViewBindings.findChildViewById(rootView, id);
      if (widgetPing == null) {
        break missingId;
      }

      id = R.id.widgetRegion;
      TextView widgetRegion = ViewBindings.findChildViewById(rootView, id);
      if (widgetRegion == null) {
        break missingId;
      }

      // Taken from the root between the region and status lookups, so it is never the reason the
      // block is left. A non-FrameLayout root throws ClassCastException here, but only after ping
      // and region were found.
      FrameLayout widgetRoot = (FrameLayout) rootView;

      id = R.id.widgetStatus;
      TextView widgetStatus = ViewBindings.findChildViewById(rootView, id);
      if (widgetStatus == null) {
        break missingId;
      }

      id = R.id.widgetTime;
      TextView widgetTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
        break missingId;
      }

      id = R.id.widgetTrafficIn;
      TextView widgetTrafficIn = ViewBindings.findChildViewById(rootView, id);
      if (widgetTrafficIn == null) {
        break missingId;
      }

      id = R.id.widgetTrafficOut;
      TextView widgetTrafficOut = ViewBindings.findChildViewById(rootView, id);
      if (widgetTrafficOut == null) {
        break missingId;
      }

      // rootView and widgetRoot receive the same reference, matching what getRoot returns.
      return new PortalWidgetLargeBinding((FrameLayout) rootView, widgetPing, widgetRegion,
          widgetRoot, widgetStatus, widgetTime, widgetTrafficIn, widgetTrafficOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
