/*
 * Background task that files a support ticket through FreshdeskClient. doInBackground builds a
 * subject from the app name, version name, timestamp and the names of the chosen feedback types.
 * It appends a device information report to the message, gathers an optional screenshot plus any
 * attachments, submits everything, and logs a send event and a result event to Analytics. The
 * listener receives the task id before the work starts and the Boolean outcome afterwards.
 * listener, tag and attachments are read while the task runs, so set them before executing it.
 */
package app.feedback.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Patterns;

import androidx.annotation.NonNull;

import analytics.Analytics;
import app.core.FreshdeskClient;
import feedback.FeedbackController;
import feedbackinfo.FeedbackFileHelper;
import feedbackinfo.FeedbackType;
import info.InfoProvider;
import app.util2.FileProviderUtils;
import app.core.BaseAsyncTask;

import java.util.stream.Collectors;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class FeedbackSender extends BaseAsyncTask<Void, Void, Boolean> {
	public final FreshdeskClient mailer;
	@NonNull
	public final LinkedList<FeedbackType> items = new LinkedList<>();
	public FeedbackFileHelper fileHelper;
	public final FeedbackController parameters;
	public String message;
	public final String contact;
	public final boolean withScreenshot;
	public FeedbackListener listener;
	public String tag;
	/**
	 * Optional extra files; null counts as zero images in the analytics event.
	 */
	public List<File> attachments;

	public FeedbackSender(Context context, String message, String contactData, boolean withScreenshot, List<FeedbackType> items) {
		this.message = message;
		this.contact = contactData;
		this.withScreenshot = withScreenshot;
		this.items.addAll(items == null ? Collections.emptyList() : items);
		this.parameters = FeedbackController.getInstance(context);
		this.fileHelper = new FeedbackFileHelper(context.getApplicationContext());
		if ((this.parameters.provider == null ? null : new FeedbackController.FreshdeskParameters()) == null) throw new IllegalStateException("freshDeskParameters shouldn't be null");
		this.mailer = new FreshdeskClient(context);
	}

	/**
	 * Renders each info pair as "key: value" between two separator lines. A null list gives only
	 * the separators, and a null value prints as empty.
	 */
	public static String buildReport(@NonNull FeedbackFileHelper fileHelper) {
		StringBuilder builder = new StringBuilder();
		builder.append("\n").append("======================= \n");
		List<Pair<String, String>> items = fileHelper.getInfoItems();
		for (int i = 0; items != null && i < items.size(); i++) {
			Pair<String, String> item = items.get(i);
			String key = item.first;
			String value = item.second;
			builder.append(key).append(": ").append(value == null ? "" : value).append("\n");
		}
		builder.append("======================= \n");
		return builder.toString();
	}

	@Override
	public final void onPostExecute(Boolean sent) {
		if (listener != null) listener.onSent(sent);
	}

	@Override
	public final void onPreExecute() {
		FeedbackListener listener = this.listener;
		if (listener != null) {
			listener.onStatus(taskId);
		}
	}

	@Override
	public final Boolean doInBackground(Void... aVoids) {
		Boolean sent = false;
		String contact = this.contact;
		FeedbackController.Provider provider = this.parameters.provider;
		this.fileHelper = provider == null ? null : new InfoProvider(this.parameters.context);
		// Returning before the try skips the ticket and both analytics events; no screenshot has
		// been created yet, so there is nothing to delete.
		if (this.fileHelper == null) return false;
		File screenshot = null;
		try {
			String date = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", Locale.US).format(new Date());
			String appName = this.parameters.provider == null ? null : "PhotoCollage";
			Context context = this.parameters.context;
			FileProviderUtils.PackageVersion appInfo = FileProviderUtils.getPackageVersion(context, context.getPackageName());
			String profile = appInfo == null ? null : appInfo.versionName;
			String subject = String.format("[%s][%s][%s]", appName, profile, date);
			// The type names drive both the subject and the analytics value: Bug and Crash give
			// the subject suffix "[Bug][Crash]" and the types "[Bug,Crash]".
			List<String> items = (List<String>) this.items.stream().map(new DispatchFunction(0))
					.collect(Collectors.toList());
			if (items.isEmpty()) {
				subject += "[Default]";
			} else {
				// The combiner is only needed when the stream runs in parallel; this stream is
				// sequential.
				String joined = ((StringBuilder) items.stream()
						.reduce(new StringBuilder(), new DispatchBiFunction(0), new StringConcatOperator(0))).toString();
				subject += joined;
			}
			if (!TextUtils.isEmpty(tag)) subject += " - [" + tag + "]";

			if (withScreenshot) {
				fileHelper.prepare();
				screenshot = fileHelper.createFile();
			}

			// The contact is passed as e-mail or as phone number, depending on what it looks like
			String email = null;
			String phone = null;
			// The raw contact is still passed to submitTicket on its own, even when it matches
			// neither pattern.
			if (Patterns.EMAIL_ADDRESS.matcher(contact).matches()) {
				email = contact;
			} else if (Patterns.PHONE.matcher(contact).matches()) phone = contact;
			ArrayList<File> files = new ArrayList<>();
			if (screenshot != null) files.add(screenshot);
			if (attachments != null) files.addAll(attachments);
			if (this.message != null) {
				this.message += "\n" + buildReport(fileHelper);
			}
			String types = ((StringBuilder) items.stream()
					.reduce(new StringBuilder().append('['), new DispatchAccumulator(0), new MergeOperator(0))).append(']').toString();
			Analytics.getInstance().sendEvent("send_feedback", new HashMap<String, Object>() {
				{
					put("feedback_type", types);
					put("feedback_images", attachments == null ? 0 : attachments.size());
				}
			});
			sent = mailer.submitTicket(subject, this.message, email, phone, contact, files, items);
			HashMap<String, Object> resultParams = new HashMap<>();
			resultParams.put("value1", sent);
			Analytics.getInstance().sendEvent("send_feedback_result", resultParams);
		} finally {
			// Runs even when submission throws, so the temporary screenshot is removed on every
			// path once it has been created.
			if (screenshot != null) fileHelper.deleteFile(screenshot);
		}
		return sent;
	}

	public interface FeedbackListener {
		void onStatus(String status);

		void onSent(boolean sent);
	}
}
