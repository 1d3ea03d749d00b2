/*
 * Binds the compact widget layout, whose FrameLayout root carries a single status TextView. Both
 * inflate overloads create the tree detached from the parent, add it only when requested and then
 * call bind. bind resolves the one child and builds the instance.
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

public final class PortalWidgetCompactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from one cast of the root.
   */
  @NonNull
  public final FrameLayout widgetRoot;

  @NonNull
  public final TextView widgetStatus;

  private PortalWidgetCompactBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout widgetRoot, @NonNull TextView widgetStatus) {
    this.rootView = rootView;
    this.widgetRoot = widgetRoot;
    this.widgetStatus = widgetStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalWidgetCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalWidgetCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.portal_widget_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalWidgetCompactBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message below.
    int id;
    missingId: {
      // The root itself is cast rather than searched for among its children, so this entry needs
      // no null check and cannot produce the missing-view error.
      FrameLayout widgetRoot = (FrameLayout) rootView;

      id = R.id.widgetStatus;
      TextView widgetStatus = ViewBindings.findChildViewById(rootView, id);
      if (widgetStatus == null) {
        break missingId;
      }

      return new PortalWidgetCompactBinding((FrameLayout) rootView, widgetRoot, widgetStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when widgetStatus is absent, the one id this method can report.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
