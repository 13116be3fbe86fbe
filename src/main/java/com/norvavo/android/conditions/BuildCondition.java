/*
 * Counts app launches and detects version changes by using SharedPreferences. The constructor
 * calls acquire, which reads and increments the stored count and compares the stored version with
 * the current one; buildJson then takes a snapshot of the result. Each construction therefore
 * counts as one launch. asTree rebuilds the same fields on every call, while toJson returns the
 * snapshot made at construction.
 */
package com.norvavo.android.conditions;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvavo.android.common.Tree;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.Version;

import com.google.inject.Inject;

import org.json.JSONObject;

public class BuildCondition extends Condition implements ConditionModel {

	int launch_count = 0;
	/**
	 * -1 means no version change was detected on this launch.
	 */
	int changed_from = -1;
	JSONObject jsonObject = new JSONObject();

	/** Handle to our shared preferences */
	private final SharedPreferences sharedPreferences;

	@Inject
	public BuildCondition(Context context) {
		super(context);
		this.sharedPreferences = context.getSharedPreferences("ApplauseBuildCondition", 0);
		acquire();
		buildJson();
	}

	/**
	 * Generate JSON build json string
	 */
	private void buildJson() {
		JsonUtils.safePut(jsonObject, "launch_count", launch_count);
		// True only when the count just became 1, meaning no count was stored before.
		JsonUtils.safePut(jsonObject, "installation", launch_count == 1);
		if (changed_from != -1) {
			JsonUtils.safePut(jsonObject, "changed_from", changed_from);
		}
	}

	@Override
	public Tree asTree() {
		Tree results = new Tree();

		results.setValue("launch_count", launch_count);
		results.setValue("installation", launch_count == 1);
		if (changed_from != -1) {
			results.setValue("changed_from", changed_from);
		}

		return results;
	}

	@Override
	public void acquire() {
		// Get launch count
		launch_count = sharedPreferences.getInt("launchCount", 0);

		// Get previous version and state
		Version version = AppInjector.getInstance(Version.class);
		int currentVersion = version.getNumber();
		// Defaulting to the current version means a first run never reports a change; for example,
		// stored 3 and current 4 set changed_from to 3.
		int previousVersion = sharedPreferences.getInt("prevVersion", currentVersion);
		if (previousVersion != currentVersion) {
			changed_from = previousVersion;
		}

		// Increment launches to infer app start
		launch_count++;

		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("launchCount", launch_count);
		// Storing the current version makes the next launch compare against it, so changed_from
		// appears only on the first launch after a version change.
		editor.putInt("prevVersion", currentVersion);

		// Commit changes
		editor.commit();
	}

	@Override
	public JSONObject toJson() {
		return jsonObject;
	}
}
