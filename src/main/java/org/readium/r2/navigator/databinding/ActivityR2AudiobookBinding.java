/*
 * Gives typed access to the views of the audiobook player layout: chapter and time labels, an
 * image, a seek bar, and the playback and chapter buttons. The inflate overloads build the layout
 * and pass its root to bind. bind looks up each required child by ID in a fixed order and stops at
 * the first one that is absent. A binding is constructed only after every view is found, so its
 * public fields are never null. The root must be a ConstraintLayout, or the casts throw
 * ClassCastException.
 */
package org.readium.r2.navigator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.navigator.R;

public final class ActivityR2AudiobookBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as constraintView, since bind stores the root under
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chapterTime;

  @NonNull
  public final TextView chapterView;

  @NonNull
  public final ConstraintLayout constraintView;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final ImageButton fastBack;

  @NonNull
  public final ImageButton fastForward;

  @NonNull
  public final ImageView imageView;

  /**
   * Found by ID under the root and typed as a ConstraintLayout; a view of another type at that ID
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ImageButton nextChapter;

  @NonNull
  public final ImageButton playPause;

  @NonNull
  public final ImageButton prevChapter;

  @NonNull
  public final TextView progressTime;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityR2AudiobookBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chapterTime,
      @NonNull TextView chapterView, @NonNull ConstraintLayout constraintView,
      @NonNull LinearLayout controls, @NonNull ImageButton fastBack,
      @NonNull ImageButton fastForward, @NonNull ImageView imageView,
      @NonNull ConstraintLayout linearLayout, @NonNull ImageButton nextChapter,
      @NonNull ImageButton playPause, @NonNull ImageButton prevChapter,
      @NonNull TextView progressTime, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.chapterTime = chapterTime;
    this.chapterView = chapterView;
    this.constraintView = constraintView;
    this.controls = controls;
    this.fastBack = fastBack;
    this.fastForward = fastForward;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.nextChapter = nextChapter;
    this.playPause = playPause;
    this.prevChapter = prevChapter;
    this.progressTime = progressTime;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityR2AudiobookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to create layout params from and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityR2AudiobookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, using parent only for layout params, then attaches
    // by hand so that the returned root is the inflated layout rather than the parent. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_r2_audiobook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityR2AudiobookBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the ID of the missing view.
    int id;
    // Lookups run in order. For example, if chapterTime exists but chapterView does not, id holds
    // R.id.chapterView when the block ends, and the exception names that resource.
    missingId: {
      id = R.id.chapterTime;
      TextView chapterTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chapterTime == null) {
        break missingId;
      }

      id = R.id.chapterView;
      TextView chapterView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chapterView == null) {
        break missingId;
      }

      // Not looked up: the root itself is the ConstraintLayout, so a root of another type throws
      // ClassCastException here, before the remaining lookups.
      ConstraintLayout constraintView = (ConstraintLayout) rootView;

      id = R.id.controls;
      LinearLayout controls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.fast_back;
      ImageButton fastBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fastBack == null) {
        break missingId;
      }

      id = R.id.fast_forward;
      ImageButton fastForward = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fastForward == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.next_chapter;
      ImageButton nextChapter = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (nextChapter == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageButton playPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.prev_chapter;
      ImageButton prevChapter = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (prevChapter == null) {
        break missingId;
      }

      id = R.id.progressTime;
      TextView progressTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; falling out of the block is the failure
      // path.
      return new ActivityR2AudiobookBinding((ConstraintLayout) rootView, chapterTime, chapterView,
          constraintView, controls, fastBack, fastForward, imageView, linearLayout, nextChapter,
          playPause, prevChapter, progressTime, seekBar);
    }
    // getResourceName turns the integer ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
