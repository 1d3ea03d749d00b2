/*
 * Wraps the portal_widget layout so callers get typed references to its root FrameLayout and its
 * TextView instead of looking views up by ID. Both inflate methods feed into bind, which checks
 * that the text view exists and fails with its resource name when it does not.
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

public final class PortalWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout widgetRoot;

  @NonNull
  public final TextView widgetText;

  private PortalWidgetBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout widgetRoot,
      @NonNull TextView widgetText) {
    this.rootView = rootView;
    this.widgetRoot = widgetRoot;
    this.widgetText = widgetText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.portal_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalWidgetBinding bind(@NonNull View rootView) {
    // The root of the layout is itself the widget root.
    FrameLayout widgetRoot = (FrameLayout) rootView;

    int id;
    // A failed lookup breaks out of this labeled block to the shared error path, with id still
    // holding the ID that was searched for.
    missingId: {
      id = R.id.widgetText;
      TextView widgetText = ViewBindings.findChildViewById(rootView, id);
      if (widgetText == null) {
        break missingId;
      }

      return new PortalWidgetBinding((FrameLayout) rootView, widgetRoot, widgetText);
    }
    // The numeric ID becomes its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
