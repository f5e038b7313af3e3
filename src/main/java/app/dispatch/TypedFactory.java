/*
 * Bundles many one-method interfaces into one class, with the int kind chosen at construction
 * picking which branch createExtractors, fromBundle_2, create and isValid take. The other
 * interface methods behave the same for every kind. The static helpers need no instance: they
 * track and close disposables on a SubscriptionOwner, read typed options with defaults, mix ints
 * for hashing, build strings, and log.
 */
package app.dispatch;

import components.ComponentContainer;
import components.ComponentFactory;

import disposables.Disposable;
import disposables.Flag;

import drawables.ColorDrawableFactory;

import encoding.ObjectEncoder;

import events.Event;

import model.Payload;

import serialization.PayloadSerialization;

import subscriptions.SubscriptionOwner;

import target.TargetOptions;

import transform.Transformer;

import validation.Validator;

import versions.LibraryVersion;
import versions.VersionPublisher;
import versions.VersionRegistrar;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.camera.core.impl.O0_2;
import androidx.camera.core.impl.P0_2;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.e.B_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.j.i_2;
import com.applovin.exoplayer2.l.q_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.play_billing.zzby;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TypedFactory implements JsonParsing.ObjectParser, ComponentFactory, ColorDrawableFactory, Validator, Flag, Transformer, g_2.a_2, l_2, Event.Dispatcher {
	/**
	 * Any value not matched by a case falls to that switch's default branch, so an unlisted kind
	 * still gets a result.
	 */
	public final int kind;

	public TypedFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public final h_2[] a(Uri uri, Map map) {
		return B_2.a(this, uri, map);
	}

	@Override
	public final Object parse(JsonReader reader) {
		return JsonParsing.readObject(reader);
	}

	@Override
	public final h_2[] createExtractors() {
		// Only kind 16 picks the first extractor set; every other kind gets the default set.
		switch (kind) {
			case 16:
				return com.applovin.exoplayer2.e.e.d_2.i();
			default:
				return com.applovin.exoplayer2.e.j.a_2.d();
		}
	}

	@Override
	public final boolean isSet() {
		// Reports unset for every kind.
		return false;
	}

	@Override
	public final g_2 fromBundle_2(Bundle bundle) {
		// Kinds 13, 14 and 18 each have their own branch, and kind 14 builds a new ak from the
		// bundle; any other kind goes through i_2.b.
		switch (kind) {
			case 13:
				return ab.b(bundle);
			case 14:
				return new ak(bundle);
			case 18:
				return com.applovin.exoplayer2.i.a_2.b(bundle);
			default:
				return i_2.b(bundle);
		}
	}

	@Override
	public final Object create(ComponentContainer registry) {
		switch (kind) {
			case 2:
				return TransportRegistrar.a(registry);
			case 11:
				// Gathers every registered LibraryVersion from the container before the shared
				// registrar is looked up.
				Set set = registry.setOf(LibraryVersion.class);
				VersionRegistrar instance = VersionRegistrar.instance;
				// lazily created shared registrar, double-checked under the class lock
				if (instance == null) {
					synchronized (VersionRegistrar.class) {
						// Reading again inside the lock means two threads that both saw null still
						// create only one registrar.
						instance = VersionRegistrar.instance;
						if (instance == null) {
							instance = new VersionRegistrar();
							VersionRegistrar.instance = instance;
						}
					}
				}
				// Each call makes a new publisher, but all of them share the one registrar.
				return new VersionPublisher(set, instance);
			default:
				return RemoteConfigRegistrar.a(registry);
		}
	}

	@Override
	public final Object apply(Object obj) {
		// A non-Payload argument throws ClassCastException here.
		Payload payload = (Payload) obj;
		ObjectEncoder serializer = PayloadSerialization.ENCODER;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// An IOException is caught, so the bytes written before it are returned, possibly an empty
		// array.
		try {
			serializer.encode(payload, stream);
		}  catch (IOException e) {}

		return  stream.toByteArray();
	}

	@Override
	public final boolean isValid(Object obj) {
    final boolean result;
    // Under kind 6 any string, even null, passes; elsewhere a null text throws
    // NullPointerException at length().
    String text = (String) obj;
    switch (kind)  {
      case 6:
        result = true;
        break;

      default:
        // Only length counts, so "" gives false while " " gives true.
        if (text.length() <= 0) {
            result = false;
        } else {
            result = true;
        }
        break;
    }

    return result;
    }

	@Override
	public void dispatch(Event.Listener listener, Event event) {
		// Calls the listener directly on the caller's thread.
		listener.onEvent(event);
	}

	@Override
	public ColorDrawable createDrawable(int color) {
		return new ColorDrawable(color);
	}

	public static void addSubscription(SubscriptionOwner subHolder, Disposable disp) {
		// Null and the Disposable.NONE sentinel are not stored.
		if (disp != null && disp != Disposable.NONE) {
			((Collection) subHolder.getSubscriptions()).add(disp);
		}
	}

	public static void closeSubscriptions(SubscriptionOwner subscriptionHolder) {
		// Every disposable is closed before the clear; if a close throws, the clear is skipped and
		// the later ones stay in the collection.
		for (Disposable disp : subscriptionHolder.getSubscriptions()) {
			disp.close();
		}
		subscriptionHolder.getSubscriptions().clear();
	}

	public static P0_2.b_2 getPresetConfig(O0_2 config) {
		return (P0_2.b_2) config.b(O0_2.D);
	}

	public static int getIntOptionE(O0_2 config) {
		// An absent option yields 0.
		return (Integer) config.n(O0_2.E, 0);
	}

	public static int getIntOptionZ(O0_2 config) {
		return (Integer) config.n(O0_2.z, 0);
	}

	public static String getStringOption(TargetOptions options, String def) {
		// def is passed as the fallback for TARGET_NAME.
		return options.retrieveOption(TargetOptions.TARGET_NAME, def);
	}

	public static String getStringValue(O0_2 config) {
		return (String) config.b(TargetOptions.TARGET_NAME);
	}

	public static int getIntValueF(O0_2 config) {
		return (Integer) config.n(O0_2.F_3, 0);
	}

	public static boolean getBooleanFlagC(O0_2 config) {
		// An absent flag yields false.
		return (Boolean) config.n(O0_2.C, Boolean.FALSE);
	}

	public static boolean getBooleanFlagB(O0_2 config) {
		return (Boolean) config.n(O0_2.B, Boolean.FALSE);
	}

	public static int hashFloat(float total, int constant, int multiplier) {
		// Int overflow wraps, e.g. total 1.0f has bits 1065353216, with constant 0 and multiplier
		// 31 giving -1334788672.
		return (Float.floatToIntBits(total) + constant) * multiplier;
	}

	public static int hashInts(int value, int first, int second) {
		// The sum wraps on int overflow.
		return zzby.zzw(value) + first + second;
	}

	public static String concatIntString(int number, String value) {
		// The number follows the text, so (5, "id") gives "id5".
		return new StringBuilder(value).append(number).toString();
	}

	public static String concatFour(String a, String b, String c, String d) {
		return a + b + c + d;
	}

	public static String appendFour(StringBuilder sb, String a, String b, String c, String d) {
		sb.append(a);
		sb.append(b);
		sb.append(c);
		sb.append(d);
		// The returned string holds everything in sb, including text it had before the call.
		return sb.toString();
	}

	public static StringBuilder buildIntString(int number, String prefix, String suffix) {
		// Returns the builder so callers can keep appending; (3, "[", "]") holds "[3]".
		return new StringBuilder(prefix).append(number).append(suffix);
	}

	public static StringBuilder buildTwoStrings(String first, String second, String third) {
		return new StringBuilder(first).append(second).append(third);
	}

	public static JSONArray getJsonArray(String name, JSONObject jsonObject) {
		// A new empty JSONArray is the fallback.
		return JsonUtils.getJSONArray(jsonObject, name, new JSONArray());
	}

	public static void logIntMessage(int a, String b, String c) {
		// The message is b followed by a; c is passed as the first argument.
		q_2.c(c, new StringBuilder(b).append(a).toString());
	}

	public static void reportError(String whatName, String error, String packageName) {
		// String.valueOf turns a null whatName into "null" after the error text.
		zzea.zzf(packageName, error.concat(String.valueOf(whatName)));
	}

	public static void appendAndLog(StringBuilder sb, String value, GoogleMediationAdapter adapter) {
		// sb still holds the appended value after logging.
		sb.append(value);
		adapter.log(sb.toString());
	}

}
