/*
 * Shows a small or large text-size choice in a borderless dialog. The current choice is read from
 * the AppliedTheme preference and checked on opening. Picking an option stores font1 or font3
 * there, logs a Flurry event and restarts the screens with the launcher beneath the current one.
 */
package com.norvirel.marathi_katta.dialogs;

import android.app.DialogFragment;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.flurry.android.FlurryAgent;
import com.norvirel.marathi_katta.FirebaseApplication;
import com.norvirel.marathi_katta.LauncherActivity;
import com.norvirel.marathi_katta.R;

import java.util.HashMap;
import java.util.Map;

public class FontDialog extends DialogFragment {
	RadioButton font1, font3;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.font_dialog, null, false);
		// Removes the title bar; requestFeature has to come before the dialog's content is set,
		// which happens after onCreateView.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		font1 = view.findViewById(R.id.font_small);
		font3 = view.findViewById(R.id.font_large);

		// Runs before the listeners are attached, so checking the saved option here does not
		// trigger a restart.
		setRadioButton();

		font1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					FirebaseApplication.preferencePutString("AppliedTheme", "font1");
					flurry_track("Small");
					// Rebuilds the task with LauncherActivity below a fresh copy of the current
					// activity, so both start anew after the change.
					TaskStackBuilder.create(getActivity())
							.addNextIntent(new Intent(getActivity(), LauncherActivity.class))
							.addNextIntent(getActivity().getIntent())
							.startActivities();
				}
			}
		});

		font3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					FirebaseApplication.preferencePutString("AppliedTheme", "font3");
					flurry_track("Large");
					TaskStackBuilder.create(getActivity())
							.addNextIntent(new Intent(getActivity(), LauncherActivity.class))
							.addNextIntent(getActivity().getIntent())
							.startActivities();
				}
			}
		});

		return view;
	}

	/**
	 * With no saved value, small is checked by default; a saved value other than font1 or font3
	 * leaves both buttons unchecked.
	 */
	void setRadioButton() {
		if (!FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("")) {

			if (FirebaseApplication.preferenceGetString("AppliedTheme", "")
					.equals("font1"))
				font1.setChecked(true);
			else if (FirebaseApplication.preferenceGetString("AppliedTheme", "")
					.equals("font3"))
				font3.setChecked(true);
		} else {
			font1.setChecked(true);
		}
	}

	/**
	 * Logs a Font Size event whose Font parameter is the chosen label, Small or Large.
	 */
	void flurry_track(String font_size) {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Font", font_size);
		FlurryAgent.logEvent("Font Size", articleParams);
	}
}
