/*
 * Holds the scan screen's views: buttons to configure permissions and to start a scan, a
 * permission dialog layout with its request text, and text views for the title, loading progress
 * and found-file count. Callers find each view and pass it to the constructor, and getRoot returns
 * the ConstraintLayout.
 */
package bindings;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** Binding of layout fragment_auto_scan_files (the scan screen); ScanAllFiles finds the views and hands them in. */
public final class ScanFilesBinding implements ViewBinding {
	public final ConstraintLayout rootView;
	public final MaterialButton configurePermsBtn;
	public final RelativeLayout configurePermsnDialog;
	public final AppCompatTextView loadingProgressText;
	public final AppCompatTextView prmsnReqText;
	public final AppCompatTextView scanFilesCountText;
	public final AppCompatTextView scanFilesText;
	public final AppCompatTextView scanTitleLayout;
	public final MaterialButton startScanButton;

	/**
	 * Takes nine views in a fixed order, several of them of the same type, so swapping two
	 * same-typed arguments still compiles but ties the wrong view to a field.
	 */
	public ScanFilesBinding(ConstraintLayout rootView, MaterialButton configurePermsBtn,
			RelativeLayout configurePermsnDialog, AppCompatTextView loadingProgressText,
			AppCompatTextView prmsnReqText, AppCompatTextView scanFilesCountText,
			AppCompatTextView scanFilesText, AppCompatTextView scanTitleLayout, MaterialButton startScanButton) {
		this.rootView = rootView;
		this.configurePermsBtn = configurePermsBtn;
		this.configurePermsnDialog = configurePermsnDialog;
		this.loadingProgressText = loadingProgressText;
		this.prmsnReqText = prmsnReqText;
		this.scanFilesCountText = scanFilesCountText;
		this.scanFilesText = scanFilesText;
		this.scanTitleLayout = scanTitleLayout;
		this.startScanButton = startScanButton;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}
}
