/*
 * Obtains the device's OAID and caches it in one static field that every method here reads or
 * writes. getOaid returns a configured custom value first, then the cached field; only when
 * neither applies, custom info is off and switch flag 2048 is clear does it start initAsync.
 * initAsync, on a background task, loads a stored value, then tries the manufacturer-specific
 * reader in fetchOaidNow, then an SDK helper whose callback replaces and persists the result. The
 * fetching and fetchFailed flags stop overlapping reads and, after an empty read, any further
 * direct reads in this process.
 */
package com.kwad.sdk.core.deviceid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kwad.sdk.core.oaid.ActionServiceOaid;
import com.kwad.sdk.core.oaid.ClassNameServiceIdFetcher;
import com.kwad.sdk.core.oaid.ClassNameServiceOaid;
import com.kwad.sdk.core.oaid.CursorQueryOaid;
import com.kwad.sdk.core.oaid.ExtraServiceOaid;
import com.kwad.sdk.core.oaid.PackageServiceOaid;
import com.kwad.sdk.core.oaid.ProviderClientOaid;
import com.kwad.sdk.core.oaid.ProviderCursorOaid;
import com.kwad.sdk.core.oaid.SettingsReflectOaid;
import com.kwad.sdk.core.oaid.SignatureServiceOaid;
import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.oaid.OADIDSDKHelper;
import com.kwad.sdk.oaid.OADIDSDKHelper25;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.BrowseSwitchService;
import com.kwad.sdk.utils.BackgroundTask;
import com.kwad.sdk.utils.CustomDeviceInfo;
import com.kwad.sdk.utils.TaskExecutor;
import com.kwad.sdk.utils.TimeUtils2;

import unnamed.StringDecoder;

public final class OaidManager {
	/**
	 * Set when a direct read yields an empty ID and never cleared here, so every later
	 * fetchOaidNow returns at once.
	 */
	private static boolean fetchFailed;
	/**
	 * True only while a read is running; cleared on both the success and exception paths so a
	 * thrown read does not block later calls.
	 */
	private static boolean fetching;
	/**
	 * Empty means no identifier is known yet; setOaid may replace it with whatever a callback
	 * delivers.
	 */
	private static String oaid = "";

	private static void fetchOaidNow(Context context) {
		// An already cached ID or a missing context ends the call before any flag is touched.
		if (!TextUtils.isEmpty(oaid) || context == null) return;
		if (fetching) return;
		if (fetchFailed) return;
		fetching = true;
		// Providers get the application-wide context rather than the caller's.
		Context applicationContext = context.getApplicationContext();
		try {
			String manu = Build.MANUFACTURER.toUpperCase();
			// Map the manufacturer to the provider that reads its OAID
			int matchIndex = -1;
			// Each case matches the hash of the upper-cased manufacturer and then confirms with
			// equals, since distinct names can share a hash; an unmatched manufacturer leaves
			// matchIndex at -1.
			switch (manu.hashCode()) {
				case -2053026509:
					if (manu.equals(StringDecoder.decode("", ""))) {
						matchIndex = 6;
						break;
					}
					break;
				case -1712043046:
					if (manu.equals(StringDecoder.decode("", ""))) {
						matchIndex = 10;
						break;
					}
					break;
				case -1706170181:
					if (manu.equals(StringDecoder.decode("", ""))) {
						matchIndex = 1;
						break;
					}
					break;
				case -1134767290:
					if (manu.equals(StringDecoder.decode("", ""))) {
						matchIndex = 2;
						break;
					}
					break;
				case -602397472:
					if (manu.equals(StringDecoder.decode("", ""))) {
						matchIndex = 4;
						break;
					}
					break;
				case 89163:
					if (manu.equals(StringDecoder.decode("", ""))) {
						matchIndex = 12;
						break;
					}
					break;
				case 2018896:
					if (manu.equals(StringDecoder.decode("", ""))) {
						matchIndex = 11;
						break;
					}
					break;
				case 2432928:
					if (manu.equals(StringDecoder.decode("", ""))) {
						matchIndex = 3;
						break;
					}
					break;
				case 2555124:
					if (manu.equals(StringDecoder.decode("", ""))) {
						matchIndex = 14;
						break;
					}
					break;
				case 2634924:
					if (manu.equals(StringDecoder.decode("", ""))) {
						matchIndex = 5;
						break;
					}
					break;
				case 73239724:
					if (manu.equals(StringDecoder.decode("", ""))) {
						matchIndex = 8;
						break;
					}
					break;
				case 74632627:
					if (manu.equals(StringDecoder.decode("", ""))) {
						matchIndex = 9;
						break;
					}
					break;
				case 630905871:
					if (manu.equals(StringDecoder.decode("", ""))) {
						matchIndex = 7;
						break;
					}
					break;
				case 976565563:
					if (manu.equals(StringDecoder.decode("", ""))) {
						matchIndex = 13;
						break;
					}
					break;
				case 2141820391:
					if (manu.equals(StringDecoder.decode("", ""))) {
						matchIndex = 0;
						break;
					}
					break;
				default:
					break;
			}
			// Several indices share one reader (1 and 2, 3 and 4, 6 and 7, 12 to 14); for -1 no
			// case runs, oaid stays empty and the read is marked failed below.
			switch (matchIndex) {
				case 0:
					oaid = new PackageServiceOaid(applicationContext).getOAID();
					break;
				case 1:
				case 2:
					oaid = new SettingsReflectOaid(applicationContext).getOAID();
					break;
				case 3:
				case 4:
					oaid = new SignatureServiceOaid(applicationContext).getOAID();
					break;
				case 5:
					oaid = new CursorQueryOaid(applicationContext).getOAID();
					break;
				case 6:
				case 7:
					oaid = new ClassNameServiceOaid(applicationContext).getOAID();
					break;
				case 8:
					oaid = new ProviderCursorOaid(applicationContext).getOAID();
					break;
				case 9:
					oaid = new ProviderClientOaid(applicationContext).getOAID();
					break;
				case 10:
					oaid = new ClassNameServiceIdFetcher(applicationContext).getOAID();
					break;
				case 11:
					oaid = new ActionServiceOaid(applicationContext).getOAID();
					break;
				case 12:
				case 13:
				case 14:
					oaid = new ExtraServiceOaid(applicationContext).getOAID();
					break;
			}

			String tag = StringDecoder.decode("", "");
			StringBuilder sb = new StringBuilder(StringDecoder.decode("", "")).append(manu).append(StringDecoder.decode("", "")).append(oaid);
			LogDispatcher.i(tag, sb.toString());
			// An empty result blocks every later direct read, so a manufacturer with no reader is
			// only probed once.
			if (TextUtils.isEmpty(oaid)) {
				fetchFailed = true;
			}
			// storeOaid ignores empty values, so a failed read never overwrites an ID stored
			// earlier.
			storeOaid(oaid);
			fetching = false;
		} catch (Throwable e) {
			LogDispatcher.printStackTraceOnly(e);
			fetching = false;
		}
	}

	/**
	 * The same preference name and key are read back in initAsync, so a stored ID short-circuits
	 * the next lookup.
	 */
	private static void storeOaid(String oaid) {
		if (!TextUtils.isEmpty(oaid)) {
			String prefName = StringDecoder.decode("", "");
			String key = StringDecoder.decode("", "");
			TimeUtils2.putString(prefName, key, oaid);
		}
	}

	public static void initAsync(final Context context) {
		if (TextUtils.isEmpty(oaid) && context != null) {
			TaskExecutor.execute(new BackgroundTask() {
				@Override
				public final void doTask() {
					String prefName = StringDecoder.decode("", "");
					String key = StringDecoder.decode("", "");
					// The empty default means nothing was stored; a stored value is cached and
					// ends the task at the next check.
					setOaid(TimeUtils2.getString(prefName, key, ""));
					if (!TextUtils.isEmpty(oaid)) return;

					fetchOaid(context);
					// The helper is queried after fetchOaid whatever that call found, and only the
					// first supported helper is used; its callback result replaces the cached
					// value and is stored.
					if (OADIDSDKHelper.isSupport()) {
						OADIDSDKHelper.getOAId(context, new OADIDSDKHelper.OaidCallback() {
							@Override
							public final void onOaidResult(String result) {
								setOaid(result);
								persistOaid(result);
								onOaidFinished();
							}
						});
					} else if (OADIDSDKHelper25.isSupport()) {
						OADIDSDKHelper25.getOAId(context, new OADIDSDKHelper25.OaidCallback() {
							@Override
							public final void onOaidResult(String result) {
								setOaid(result);
								persistOaid(result);
								onOaidFinished();
							}
						});
					}
				}
			});
		}
	}

	/**
	 * A lookup started here finishes later, so this call returns the current, possibly empty,
	 * value and only later calls see the new one.
	 */
	public static String getOaid(Context context) {
		if (CustomDeviceInfo.isCustomEnabled() && !TextUtils.isEmpty(CustomDeviceInfo.getCustomOaid())) {
			return CustomDeviceInfo.getCustomOaid();
		}

		if (!TextUtils.isEmpty(oaid)) {
			return oaid;
		}

		// Custom info enabled without a custom OAID, or flag 2048 set in BrowseSwitchService,
		// returns the cached value and starts no lookup.
		if (CustomDeviceInfo.isCustomEnabled() || ServiceProvider.get(BrowseSwitchService.class).hasFlag(2048L)) {
			return oaid;
		}

		initAsync(context);
		return oaid;
	}

	public static void fetchOaid(Context context) {
		fetchOaidNow(context);
	}

	/**
	 * Returns its argument unchanged; empty or null values are cached too.
	 */
	public static String setOaid(String oaid) {
		OaidManager.oaid = oaid;
		return oaid;
	}

	/**
	 * Empty input is ignored, as in storeOaid.
	 */
	public static void persistOaid(String oaid) {
		storeOaid(oaid);
	}

	// Called after an SDK helper has delivered an OAID; does nothing
	public static void onOaidFinished() {

	}
}
