/*
 * Wraps the advanced settings screen's inflated layout so callers reach each of its views through
 * a typed final field instead of repeated id lookups. Control runs from inflate to bind: inflate
 * builds the view tree from the activity_advanced_settings layout and optionally adds it to a
 * parent. bind then looks up each required child by id in a fixed order and hands all of them to
 * the private constructor. Either a complete binding comes back or bind throws, so every field of
 * a returned object is non-null. The object holds no state beyond these view references, and
 * getRoot returns the top of the tree.
 */
package com.example.operaproxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.operaproxy.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding keeps pointing at the same views for as long as it exists.
 */
public final class ActivityAdvancedSettingsBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot. Its type is
   * CoordinatorLayout, so bind's cast requires the layout's root element to be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field, down to toolbar, is filled by bind from the R.id entry of the same
   * name. That view must exist under the root and be of the declared class.
   */
  @NonNull
  public final MaterialButton btnClearLog;

  @NonNull
  public final MaterialButton btnCopyLog;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton btnSaveLog;

  @NonNull
  public final MaterialButton btnWhitelistPreset;

  @NonNull
  public final TextInputEditText etApiAddress;

  @NonNull
  public final TextInputEditText etBindAddress;

  @NonNull
  public final TextInputEditText etBootstrapDns;

  @NonNull
  public final TextInputEditText etCmdPreview;

  @NonNull
  public final TextInputEditText etFakeSni;

  @NonNull
  public final TextInputEditText etTestUrl;

  @NonNull
  public final TextInputEditText etUpstreamProxy;

  @NonNull
  public final ImageView ivHelpCmdArgs;

  @NonNull
  public final ImageView ivHelpDnsStrategy;

  @NonNull
  public final ImageView ivHelpManualMode;

  @NonNull
  public final ImageView ivHelpProxyOnly;

  @NonNull
  public final ImageView ivHelpSocksMode;

  @NonNull
  public final ImageView ivHelpUpstreamProxyAuto;

  @NonNull
  public final ImageView ivHelpVerbosity;

  @NonNull
  public final Spinner spDnsStrategy;

  @NonNull
  public final Spinner spVerbosity;

  @NonNull
  public final SwitchMaterial swManualMode;

  @NonNull
  public final SwitchMaterial swProxyOnly;

  @NonNull
  public final SwitchMaterial swSocksMode;

  @NonNull
  public final SwitchMaterial swUpstreamProxyAuto;

  @NonNull
  public final TextInputLayout tilApiAddress;

  @NonNull
  public final TextInputLayout tilBindAddress;

  @NonNull
  public final TextInputLayout tilBootstrapDns;

  @NonNull
  public final TextInputLayout tilCmdPreview;

  @NonNull
  public final TextInputLayout tilFakeSni;

  @NonNull
  public final TextInputLayout tilTestUrl;

  @NonNull
  public final TextInputLayout tilUpstreamProxy;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the references as given, with no checks of its own. The non-null guarantee rests on
   * bind having rejected every missing view before this is called.
   */
  private ActivityAdvancedSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnClearLog, @NonNull MaterialButton btnCopyLog,
      @NonNull MaterialButton btnReset, @NonNull MaterialButton btnSave,
      @NonNull MaterialButton btnSaveLog, @NonNull MaterialButton btnWhitelistPreset,
      @NonNull TextInputEditText etApiAddress, @NonNull TextInputEditText etBindAddress,
      @NonNull TextInputEditText etBootstrapDns, @NonNull TextInputEditText etCmdPreview,
      @NonNull TextInputEditText etFakeSni, @NonNull TextInputEditText etTestUrl,
      @NonNull TextInputEditText etUpstreamProxy, @NonNull ImageView ivHelpCmdArgs,
      @NonNull ImageView ivHelpDnsStrategy, @NonNull ImageView ivHelpManualMode,
      @NonNull ImageView ivHelpProxyOnly, @NonNull ImageView ivHelpSocksMode,
      @NonNull ImageView ivHelpUpstreamProxyAuto, @NonNull ImageView ivHelpVerbosity,
      @NonNull Spinner spDnsStrategy, @NonNull Spinner spVerbosity,
      @NonNull SwitchMaterial swManualMode, @NonNull SwitchMaterial swProxyOnly,
      @NonNull SwitchMaterial swSocksMode, @NonNull SwitchMaterial swUpstreamProxyAuto,
      @NonNull TextInputLayout tilApiAddress, @NonNull TextInputLayout tilBindAddress,
      @NonNull TextInputLayout tilBootstrapDns, @NonNull TextInputLayout tilCmdPreview,
      @NonNull TextInputLayout tilFakeSni, @NonNull TextInputLayout tilTestUrl,
      @NonNull TextInputLayout tilUpstreamProxy, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnClearLog = btnClearLog;
    this.btnCopyLog = btnCopyLog;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.btnSaveLog = btnSaveLog;
    this.btnWhitelistPreset = btnWhitelistPreset;
    this.etApiAddress = etApiAddress;
    this.etBindAddress = etBindAddress;
    this.etBootstrapDns = etBootstrapDns;
    this.etCmdPreview = etCmdPreview;
    this.etFakeSni = etFakeSni;
    this.etTestUrl = etTestUrl;
    this.etUpstreamProxy = etUpstreamProxy;
    this.ivHelpCmdArgs = ivHelpCmdArgs;
    this.ivHelpDnsStrategy = ivHelpDnsStrategy;
    this.ivHelpManualMode = ivHelpManualMode;
    this.ivHelpProxyOnly = ivHelpProxyOnly;
    this.ivHelpSocksMode = ivHelpSocksMode;
    this.ivHelpUpstreamProxyAuto = ivHelpUpstreamProxyAuto;
    this.ivHelpVerbosity = ivHelpVerbosity;
    this.spDnsStrategy = spDnsStrategy;
    this.spVerbosity = spVerbosity;
    this.swManualMode = swManualMode;
    this.swProxyOnly = swProxyOnly;
    this.swSocksMode = swSocksMode;
    this.swUpstreamProxyAuto = swUpstreamProxyAuto;
    this.tilApiAddress = tilApiAddress;
    this.tilBindAddress = tilBindAddress;
    this.tilBootstrapDns = tilBootstrapDns;
    this.tilCmdPreview = tilCmdPreview;
    this.tilFakeSni = tilFakeSni;
    this.tilTestUrl = tilTestUrl;
    this.tilUpstreamProxy = tilUpstreamProxy;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Satisfies ViewBinding with a covariant CoordinatorLayout return, so callers that need the
    // coordinator need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater derive layout params from the parent yet
    // still return the layout's own root. With true, LayoutInflater would return the parent
    // instead, and bind would search the wrong tree and fail the cast.
    View root = inflater.inflate(R.layout.activity_advanced_settings, parent, false);
    // A true attachToParent needs a non-null parent, since the view is added here by hand after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookup path is used whether or not the view was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityAdvancedSettingsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // Works on any already-inflated tree, including one inflated elsewhere.
    // ViewBindings.findChildViewById searches the root's children but not the root itself, and
    // returns null when none has the id. With duplicate ids, it takes the match in the earliest
    // child subtree. A view found under the right id but of another class fails with
    // ClassCastException at its assignment, not with the missing-view error.
    missingId: {
      // Lookups run in the same order as the fields, and the first null skips all later ones. If
      // both btnSave and toolbar are absent, only btnSave is reported.
      id = R.id.btnClearLog;
      MaterialButton btnClearLog = ViewBindings.findChildViewById(rootView, id);
      if (btnClearLog == null) {
        break missingId;
      }

      id = R.id.btnCopyLog;
      MaterialButton btnCopyLog = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLog == null) {
        break missingId;
      }

      id = R.id.btnReset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSaveLog;
      MaterialButton btnSaveLog = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLog == null) {
        break missingId;
      }

      id = R.id.btnWhitelistPreset;
      MaterialButton btnWhitelistPreset = ViewBindings.findChildViewById(rootView, id);
      if (btnWhitelistPreset == null) {
        break missingId;
      }

      id = R.id.etApiAddress;
      TextInputEditText etApiAddress = ViewBindings.findChildViewById(rootView, id);
      if (etApiAddress == null) {
        break missingId;
      }

      id = R.id.etBindAddress;
      TextInputEditText etBindAddress = ViewBindings.findChildViewById(rootView, id);
      if (etBindAddress == null) {
        break missingId;
      }

      id = R.id.etBootstrapDns;
      TextInputEditText etBootstrapDns = ViewBindings.findChildViewById(rootView, id);
      if (etBootstrapDns == null) {
        break missingId;
      }

      id = R.id.etCmdPreview;
      TextInputEditText etCmdPreview = ViewBindings.findChildViewById(rootView, id);
      if (etCmdPreview == null) {
        break missingId;
      }

      id = R.id.etFakeSni;
      TextInputEditText etFakeSni = ViewBindings.findChildViewById(rootView, id);
      if (etFakeSni == null) {
        break missingId;
      }

      id = R.id.etTestUrl;
      TextInputEditText etTestUrl = ViewBindings.findChildViewById(rootView, id);
      if (etTestUrl == null) {
        break missingId;
      }

      id = R.id.etUpstreamProxy;
      TextInputEditText etUpstreamProxy = ViewBindings.findChildViewById(rootView, id);
      if (etUpstreamProxy == null) {
        break missingId;
      }

      id = R.id.ivHelpCmdArgs;
      ImageView ivHelpCmdArgs = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpCmdArgs == null) {
        break missingId;
      }

      id = R.id.ivHelpDnsStrategy;
      ImageView ivHelpDnsStrategy = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpDnsStrategy == null) {
        break missingId;
      }

      id = R.id.ivHelpManualMode;
      ImageView ivHelpManualMode = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpManualMode == null) {
        break missingId;
      }

      id = R.id.ivHelpProxyOnly;
      ImageView ivHelpProxyOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpProxyOnly == null) {
        break missingId;
      }

      id = R.id.ivHelpSocksMode;
      ImageView ivHelpSocksMode = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpSocksMode == null) {
        break missingId;
      }

      id = R.id.ivHelpUpstreamProxyAuto;
      ImageView ivHelpUpstreamProxyAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpUpstreamProxyAuto == null) {
        break missingId;
      }

      id = R.id.ivHelpVerbosity;
      ImageView ivHelpVerbosity = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpVerbosity == null) {
        break missingId;
      }

      id = R.id.spDnsStrategy;
      Spinner spDnsStrategy = ViewBindings.findChildViewById(rootView, id);
      if (spDnsStrategy == null) {
        break missingId;
      }

      id = R.id.spVerbosity;
      Spinner spVerbosity = ViewBindings.findChildViewById(rootView, id);
      if (spVerbosity == null) {
        break missingId;
      }

      id = R.id.swManualMode;
      SwitchMaterial swManualMode = ViewBindings.findChildViewById(rootView, id);
      if (swManualMode == null) {
        break missingId;
      }

      id = R.id.swProxyOnly;
      SwitchMaterial swProxyOnly = ViewBindings.findChildViewById(rootView, id);
      if (swProxyOnly == null) {
        break missingId;
      }

      id = R.id.swSocksMode;
      SwitchMaterial swSocksMode = ViewBindings.findChildViewById(rootView, id);
      if (swSocksMode == null) {
        break missingId;
      }

      id = R.id.swUpstreamProxyAuto;
      SwitchMaterial swUpstreamProxyAuto = ViewBindings.findChildViewById(rootView, id);
      if (swUpstreamProxyAuto == null) {
        break missingId;
      }

      id = R.id.tilApiAddress;
      TextInputLayout tilApiAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilApiAddress == null) {
        break missingId;
      }

      id = R.id.tilBindAddress;
      TextInputLayout tilBindAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilBindAddress == null) {
        break missingId;
      }

      id = R.id.tilBootstrapDns;
      TextInputLayout tilBootstrapDns = ViewBindings.findChildViewById(rootView, id);
      if (tilBootstrapDns == null) {
        break missingId;
      }

      id = R.id.tilCmdPreview;
      TextInputLayout tilCmdPreview = ViewBindings.findChildViewById(rootView, id);
      if (tilCmdPreview == null) {
        break missingId;
      }

      id = R.id.tilFakeSni;
      TextInputLayout tilFakeSni = ViewBindings.findChildViewById(rootView, id);
      if (tilFakeSni == null) {
        break missingId;
      }

      id = R.id.tilTestUrl;
      TextInputLayout tilTestUrl = ViewBindings.findChildViewById(rootView, id);
      if (tilTestUrl == null) {
        break missingId;
      }

      id = R.id.tilUpstreamProxy;
      TextInputLayout tilUpstreamProxy = ViewBindings.findChildViewById(rootView, id);
      if (tilUpstreamProxy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast needs the root itself to be a
      // CoordinatorLayout; otherwise a ClassCastException is thrown here rather than the
      // missing-view error.
      return new ActivityAdvancedSettingsBinding((CoordinatorLayout) rootView, btnClearLog,
          btnCopyLog, btnReset, btnSave, btnSaveLog, btnWhitelistPreset, etApiAddress,
          etBindAddress, etBootstrapDns, etCmdPreview, etFakeSni, etTestUrl, etUpstreamProxy,
          ivHelpCmdArgs, ivHelpDnsStrategy, ivHelpManualMode, ivHelpProxyOnly,
          ivHelpSocksMode, ivHelpUpstreamProxyAuto, ivHelpVerbosity, spDnsStrategy, spVerbosity,
          swManualMode, swProxyOnly, swSocksMode, swUpstreamProxyAuto, tilApiAddress,
          tilBindAddress, tilBootstrapDns, tilCmdPreview, tilFakeSni, tilTestUrl,
          tilUpstreamProxy, toolbar);
    }
    // getResourceName turns the numeric id into the package:type/entry form. A missing btnSave is
    // therefore reported with a name ending in id/btnSave rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view always ends in this exception; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
