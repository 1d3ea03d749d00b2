/*
 * Gives typed access to the root CoordinatorLayout of the activity_main_settings layout and
 * twenty-one views it requires. inflate creates the layout and passes its root to bind, which can
 * also be called directly on an existing tree. bind resolves each id under the root in declaration
 * order. It stops at the first absent view and throws a NullPointerException carrying that id's
 * resource name; otherwise it hands all references to the private constructor. Nothing changes
 * after construction, so a binding stays tied to the one tree it was built from.
 */
package com.example.operaproxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.operaproxy.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The root here is a CoordinatorLayout rather than a FrameLayout or LinearLayout, so getRoot and
 * the cast in bind use that type.
 */
public final class ActivityMainSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnAdvanced;

  /**
   * Several btn fields, this one included, are typed LinearLayout rather than a button class. The
   * declared type follows the view class in the layout, so the btn prefix says nothing about which
   * methods are available.
   */
  @NonNull
  public final LinearLayout btnAutostart;

  @NonNull
  public final MaterialButton btnCheckUpdate;

  /**
   * The three btnDns buttons are separate required views; nothing in this class connects them to
   * etDns, so any link between them is made by the code that uses the binding.
   */
  @NonNull
  public final MaterialButton btnDnsAdguard;

  @NonNull
  public final MaterialButton btnDnsCloudflare;

  @NonNull
  public final MaterialButton btnDnsGoogle;

  @NonNull
  public final LinearLayout btnLinkKiberportal;

  @NonNull
  public final LinearLayout btnLinkMixKiberportal;

  @NonNull
  public final MaterialButton btnSelectApps;

  @NonNull
  public final LinearLayout btnSupportProject;

  @NonNull
  public final LinearLayout btnThemeSelect;

  @NonNull
  public final TextInputEditText etDns;

  @NonNull
  public final ImageView ivHelpAppMode;

  /**
   * The three mode buttons are each found by their own id alongside rgAppMode, so the group and
   * all three buttons must exist for bind to succeed.
   */
  @NonNull
  public final MaterialRadioButton rbModeBlacklist;

  @NonNull
  public final MaterialRadioButton rbModeWhitelist;

  @NonNull
  public final MaterialRadioButton rbModeWhitelistDisallowed;

  @NonNull
  public final RadioGroup rgAppMode;

  /**
   * Both switches are only referenced here; this class neither reads nor stores their checked
   * state.
   */
  @NonNull
  public final SwitchMaterial swKillSwitch;

  @NonNull
  public final SwitchMaterial swPinProtection;

  /**
   * The id name matches the one in the main layout, but the lookup runs only under the root passed
   * to bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvVersion;

  /**
   * Stores views that bind has already checked. The argument order must match the call in bind:
   * several neighbouring parameters share a type, so a swap would still compile and put views in
   * the wrong fields.
   */
  private ActivityMainSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnAdvanced, @NonNull LinearLayout btnAutostart,
      @NonNull MaterialButton btnCheckUpdate, @NonNull MaterialButton btnDnsAdguard,
      @NonNull MaterialButton btnDnsCloudflare, @NonNull MaterialButton btnDnsGoogle,
      @NonNull LinearLayout btnLinkKiberportal, @NonNull LinearLayout btnLinkMixKiberportal,
      @NonNull MaterialButton btnSelectApps, @NonNull LinearLayout btnSupportProject,
      @NonNull LinearLayout btnThemeSelect, @NonNull TextInputEditText etDns,
      @NonNull ImageView ivHelpAppMode, @NonNull MaterialRadioButton rbModeBlacklist,
      @NonNull MaterialRadioButton rbModeWhitelist,
      @NonNull MaterialRadioButton rbModeWhitelistDisallowed, @NonNull RadioGroup rgAppMode,
      @NonNull SwitchMaterial swKillSwitch, @NonNull SwitchMaterial swPinProtection,
      @NonNull Toolbar toolbar, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnAdvanced = btnAdvanced;
    this.btnAutostart = btnAutostart;
    this.btnCheckUpdate = btnCheckUpdate;
    this.btnDnsAdguard = btnDnsAdguard;
    this.btnDnsCloudflare = btnDnsCloudflare;
    this.btnDnsGoogle = btnDnsGoogle;
    this.btnLinkKiberportal = btnLinkKiberportal;
    this.btnLinkMixKiberportal = btnLinkMixKiberportal;
    this.btnSelectApps = btnSelectApps;
    this.btnSupportProject = btnSupportProject;
    this.btnThemeSelect = btnThemeSelect;
    this.etDns = etDns;
    this.ivHelpAppMode = ivHelpAppMode;
    this.rbModeBlacklist = rbModeBlacklist;
    this.rbModeWhitelist = rbModeWhitelist;
    this.rbModeWhitelistDisallowed = rbModeWhitelistDisallowed;
    this.rgAppMode = rgAppMode;
    this.swKillSwitch = swKillSwitch;
    this.swPinProtection = swPinProtection;
    this.toolbar = toolbar;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static ActivityMainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; addView does the attaching, so the returned view
    // stays the CoordinatorLayout root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so if a view is missing, the root is already attached when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityMainSettingsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // Each failed lookup jumps past the return to the throw at the end; the return is reached only
    // when all twenty-one lookups find a view.
    missingId: {
      id = R.id.btnAdvanced;
      // The assignment type sets the generic return, so a view with this id but another class
      // throws ClassCastException here instead of yielding null.
      MaterialButton btnAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvanced == null) {
        break missingId;
      }

      // Lookups follow declaration order; with btnAutostart and tvVersion both absent, the error
      // names btnAutostart and tvVersion is never reached.
      id = R.id.btnAutostart;
      LinearLayout btnAutostart = ViewBindings.findChildViewById(rootView, id);
      if (btnAutostart == null) {
        break missingId;
      }

      id = R.id.btnCheckUpdate;
      MaterialButton btnCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckUpdate == null) {
        break missingId;
      }

      id = R.id.btnDnsAdguard;
      MaterialButton btnDnsAdguard = ViewBindings.findChildViewById(rootView, id);
      if (btnDnsAdguard == null) {
        break missingId;
      }

      id = R.id.btnDnsCloudflare;
      MaterialButton btnDnsCloudflare = ViewBindings.findChildViewById(rootView, id);
      if (btnDnsCloudflare == null) {
        break missingId;
      }

      id = R.id.btnDnsGoogle;
      MaterialButton btnDnsGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnDnsGoogle == null) {
        break missingId;
      }

      id = R.id.btnLinkKiberportal;
      LinearLayout btnLinkKiberportal = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkKiberportal == null) {
        break missingId;
      }

      id = R.id.btnLinkMixKiberportal;
      LinearLayout btnLinkMixKiberportal = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkMixKiberportal == null) {
        break missingId;
      }

      id = R.id.btnSelectApps;
      MaterialButton btnSelectApps = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectApps == null) {
        break missingId;
      }

      id = R.id.btnSupportProject;
      LinearLayout btnSupportProject = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportProject == null) {
        break missingId;
      }

      id = R.id.btnThemeSelect;
      LinearLayout btnThemeSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnThemeSelect == null) {
        break missingId;
      }

      id = R.id.etDns;
      TextInputEditText etDns = ViewBindings.findChildViewById(rootView, id);
      if (etDns == null) {
        break missingId;
      }

      id = R.id.ivHelpAppMode;
      ImageView ivHelpAppMode = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpAppMode == null) {
        break missingId;
      }

      id = R.id.rbModeBlacklist;
      MaterialRadioButton rbModeBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (rbModeBlacklist == null) {
        break missingId;
      }

      id = R.id.rbModeWhitelist;
      MaterialRadioButton rbModeWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (rbModeWhitelist == null) {
        break missingId;
      }

      id = R.id.rbModeWhitelistDisallowed;
      // Ids that differ only by a suffix, such as rbModeWhitelist and rbModeWhitelistDisallowed,
      // are distinct resources, and each needs its own view.
      MaterialRadioButton rbModeWhitelistDisallowed = ViewBindings.findChildViewById(rootView, id);
      if (rbModeWhitelistDisallowed == null) {
        break missingId;
      }

      id = R.id.rgAppMode;
      RadioGroup rgAppMode = ViewBindings.findChildViewById(rootView, id);
      if (rgAppMode == null) {
        break missingId;
      }

      id = R.id.swKillSwitch;
      SwitchMaterial swKillSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swKillSwitch == null) {
        break missingId;
      }

      id = R.id.swPinProtection;
      SwitchMaterial swPinProtection = ViewBindings.findChildViewById(rootView, id);
      if (swPinProtection == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup succeeds; a root that is not a
      // CoordinatorLayout then fails with ClassCastException.
      return new ActivityMainSettingsBinding((CoordinatorLayout) rootView, btnAdvanced,
          btnAutostart, btnCheckUpdate, btnDnsAdguard, btnDnsCloudflare, btnDnsGoogle,
          btnLinkKiberportal, btnLinkMixKiberportal, btnSelectApps, btnSupportProject,
          btnThemeSelect, etDns, ivHelpAppMode, rbModeBlacklist, rbModeWhitelist,
          rbModeWhitelistDisallowed, rgAppMode, swKillSwitch, swPinProtection, toolbar, tvVersion);
    }
    // id still holds the failed lookup; getResourceName expands it to package:id/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
