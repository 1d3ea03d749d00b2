/*
 * Holds typed references to the root FrameLayout of the activity_main layout and the nineteen
 * views inside it that it requires. A caller either calls inflate, which builds the layout and
 * hands the new root to bind, or calls bind on a view tree it already has. bind looks up each id
 * under the root in a fixed order. At the first id it cannot find, it throws a
 * NullPointerException naming that resource; only when all are found does it call the private
 * constructor. The fields never change after construction.
 */
package com.example.operaproxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.operaproxy.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the given root to FrameLayout only after every child
   * is found, so a missing child is reported before a root of the wrong type, which fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnTestLatency;

  @NonNull
  public final MaterialButton btnToggle;

  @NonNull
  public final ProgressBar pbConnecting;

  /**
   * Each of the four radio buttons is found by its own id, separately from rgCountry, so the group
   * and all four buttons must exist in the layout.
   */
  @NonNull
  public final RadioButton rbAM;

  @NonNull
  public final RadioButton rbAS;

  @NonNull
  public final RadioButton rbAuto;

  @NonNull
  public final RadioButton rbEU;

  @NonNull
  public final RadioGroup rgCountry;

  @NonNull
  public final ScrollView svLog;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConnectionTime;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvPingAM;

  @NonNull
  public final TextView tvPingAS;

  @NonNull
  public final TextView tvPingEU;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvStartupHint;

  @NonNull
  public final TextView tvTrafficIn;

  @NonNull
  public final TextView tvTrafficOut;

  /**
   * Only bind calls this, so every argument has already been checked for null; the constructor
   * just stores the references.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnTestLatency, @NonNull MaterialButton btnToggle,
      @NonNull ProgressBar pbConnecting, @NonNull RadioButton rbAM, @NonNull RadioButton rbAS,
      @NonNull RadioButton rbAuto, @NonNull RadioButton rbEU, @NonNull RadioGroup rgCountry,
      @NonNull ScrollView svLog, @NonNull Toolbar toolbar, @NonNull TextView tvConnectionTime,
      @NonNull TextView tvLog, @NonNull TextView tvPingAM, @NonNull TextView tvPingAS,
      @NonNull TextView tvPingEU, @NonNull TextView tvServer, @NonNull TextView tvStartupHint,
      @NonNull TextView tvTrafficIn, @NonNull TextView tvTrafficOut) {
    this.rootView = rootView;
    this.btnTestLatency = btnTestLatency;
    this.btnToggle = btnToggle;
    this.pbConnecting = pbConnecting;
    this.rbAM = rbAM;
    this.rbAS = rbAS;
    this.rbAuto = rbAuto;
    this.rbEU = rbEU;
    this.rgCountry = rgCountry;
    this.svLog = svLog;
    this.toolbar = toolbar;
    this.tvConnectionTime = tvConnectionTime;
    this.tvLog = tvLog;
    this.tvPingAM = tvPingAM;
    this.tvPingAS = tvPingAS;
    this.tvPingEU = tvPingEU;
    this.tvServer = tvServer;
    this.tvStartupHint = tvStartupHint;
    this.tvTrafficIn = tvTrafficIn;
    this.tvTrafficOut = tvTrafficOut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. Passing parent still lets the inflater build layout
    // params for the root, and the addView below does the attaching, so the returned view is the
    // layout's own root rather than parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the root is already attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // Each failed lookup breaks out to the throw after this block; the return inside it is reached
    // only when all nineteen views are found.
    missingId: {
      id = R.id.btnTestLatency;
      // The assignment type drives the generic return, so a view with this id but another class
      // fails here with ClassCastException rather than yielding null.
      MaterialButton btnTestLatency = ViewBindings.findChildViewById(rootView, id);
      if (btnTestLatency == null) {
        break missingId;
      }

      // Lookups follow this order, so if btnToggle and tvLog are both absent, the message names
      // btnToggle.
      id = R.id.btnToggle;
      MaterialButton btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.pbConnecting;
      ProgressBar pbConnecting = ViewBindings.findChildViewById(rootView, id);
      if (pbConnecting == null) {
        break missingId;
      }

      id = R.id.rbAM;
      RadioButton rbAM = ViewBindings.findChildViewById(rootView, id);
      if (rbAM == null) {
        break missingId;
      }

      id = R.id.rbAS;
      RadioButton rbAS = ViewBindings.findChildViewById(rootView, id);
      if (rbAS == null) {
        break missingId;
      }

      id = R.id.rbAuto;
      RadioButton rbAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbAuto == null) {
        break missingId;
      }

      id = R.id.rbEU;
      RadioButton rbEU = ViewBindings.findChildViewById(rootView, id);
      if (rbEU == null) {
        break missingId;
      }

      id = R.id.rgCountry;
      RadioGroup rgCountry = ViewBindings.findChildViewById(rootView, id);
      if (rgCountry == null) {
        break missingId;
      }

      id = R.id.svLog;
      ScrollView svLog = ViewBindings.findChildViewById(rootView, id);
      if (svLog == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConnectionTime;
      TextView tvConnectionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionTime == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tvPingAM;
      TextView tvPingAM = ViewBindings.findChildViewById(rootView, id);
      if (tvPingAM == null) {
        break missingId;
      }

      id = R.id.tvPingAS;
      TextView tvPingAS = ViewBindings.findChildViewById(rootView, id);
      if (tvPingAS == null) {
        break missingId;
      }

      id = R.id.tvPingEU;
      TextView tvPingEU = ViewBindings.findChildViewById(rootView, id);
      if (tvPingEU == null) {
        break missingId;
      }

      id = R.id.tvServer;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.tvStartupHint;
      TextView tvStartupHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStartupHint == null) {
        break missingId;
      }

      id = R.id.tvTrafficIn;
      TextView tvTrafficIn = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficIn == null) {
        break missingId;
      }

      id = R.id.tvTrafficOut;
      TextView tvTrafficOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficOut == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, btnTestLatency, btnToggle,
          pbConnecting, rbAM, rbAS, rbAuto, rbEU, rgCountry, svLog, toolbar, tvConnectionTime,
          tvLog, tvPingAM, tvPingAS, tvPingEU, tvServer, tvStartupHint, tvTrafficIn, tvTrafficOut);
    }
    // id still holds the lookup that failed; getResourceName turns it into a full name of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
