/*
 * Binds the medium widget layout: a FrameLayout root with TextViews for region, status and inbound
 * and outbound traffic. Entry is through the two inflate overloads or through bind called directly
 * on an inflated tree. Each inflate overload inflates detached, attaches to the parent only on
 * request and then calls bind. bind checks each child, and the first absent id becomes the
 * exception message.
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

public final class PortalWidgetMediumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView widgetRegion;

  /**
   * Same reference as rootView; bind assigns it from a cast of the root instead of a child lookup.
   */
  @NonNull
  public final FrameLayout widgetRoot;

  @NonNull
  public final TextView widgetStatus;

  @NonNull
  public final TextView widgetTrafficIn;

  @NonNull
  public final TextView widgetTrafficOut;

  private PortalWidgetMediumBinding(@NonNull FrameLayout rootView, @NonNull TextView widgetRegion,
      @NonNull FrameLayout widgetRoot, @NonNull TextView widgetStatus,
      @NonNull TextView widgetTrafficIn, @NonNull TextView widgetTrafficOut) {
    this.rootView = rootView;
    this.widgetRegion = widgetRegion;
    this.widgetRoot = widgetRoot;
    this.widgetStatus = widgetStatus;
    this.widgetTrafficIn = widgetTrafficIn;
    this.widgetTrafficOut = widgetTrafficOut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalWidgetMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalWidgetMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build fitting layout parameters. Adding the view
    // when attachToParent is true needs a non-null parent, since parent.addView runs without a
    // null check.
    View root = inflater.inflate(R.layout.portal_widget_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalWidgetMediumBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message below.
    int id;
    // Ids are checked as widgetRegion, widgetStatus, widgetTrafficIn, widgetTrafficOut. The root
    // cast sits between the first two checks, so with a non-FrameLayout root and a missing
    // widgetRegion the missing-view error comes before any ClassCastException.
    missingId: {
      id = R.id.widgetRegion;
      TextView widgetRegion = ViewBindings.findChildViewById(rootView, id);
      if (widgetRegion == null) {
        break missingId;
      }

      FrameLayout widgetRoot = (FrameLayout) rootView;

      id = R.id.widgetStatus;
      TextView widgetStatus = ViewBindings.findChildViewById(rootView, id);
      if (widgetStatus == null) {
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

      return new PortalWidgetMediumBinding((FrameLayout) rootView, widgetRegion, widgetRoot,
          widgetStatus, widgetTrafficIn, widgetTrafficOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
