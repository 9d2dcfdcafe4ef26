/*
 * Registers the device for push delivery through GCM and Amazon SNS, keeping the token, topic ARN,
 * endpoint ARN and subscription ARN in SharedPreferences. Setup must be called with an Activity
 * first, since every preference access, the Play Services check and the GCM and InstanceID lookups
 * use it. register stores the IDs in static fields, builds the SNS client once, and starts this
 * IntentService only when the stored topic differs from the requested one. onHandleIntent then
 * unsubscribes from an old topic, fetches a fresh token, creates or updates the SNS endpoint and
 * subscribes it to the topic. Most SNS failures end the run early; preference errors are
 * swallowed.
 */
package push;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.sns.AmazonSNSClient;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult;
import com.amazonaws.services.sns.model.GetEndpointAttributesRequest;
import com.amazonaws.services.sns.model.GetEndpointAttributesResult;
import com.amazonaws.services.sns.model.InvalidParameterException;
import com.amazonaws.services.sns.model.NotFoundException;
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest;
import com.amazonaws.services.sns.model.SubscribeRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.talnetix.newera.ObfuscatedStrings;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.game.ProxyServer;

public class SnsRegistrationService extends IntentService {
	private static final int resolutionRequestCode = 9000;

	/**
	 * Shared between register on the caller's thread and the worker thread that runs
	 * onHandleIntent.
	 */
	private static AmazonSNSClient snsClient = null;
	private static String senderId = null;
	private static String platformArn = null;
	private static String topicArn = null;
	private static GoogleCloudMessaging gcmInstance = null;

	private static Activity activity = null;

	private static String tokenKey = "";
	private static String topicKey = "";
	private static String subscriptionArnKey = "";
	private static String preferencesName;

	public static void Setup(Activity a) {
		activity = a;
	}

	private static String logTag = "";

	public SnsRegistrationService() {
		super(logTag);
	}

	/**
	 * Any exception, such as a null activity, is swallowed and the value is lost. apply writes
	 * asynchronously.
	 */
	private static void writePreference(String key, String value) {
		try {
			SharedPreferences.Editor editor = activity.getSharedPreferences(
					preferencesName, Context.MODE_PRIVATE).edit();
			editor.putString(key, value);
			editor.apply();
		} catch (Exception e) {
		}
	}

	/**
	 * An empty stored value is reported as null, so writing "" clears a key as far as callers can
	 * tell.
	 */
	private static String readPreference(String key) {
		String value = null;
		try {
			value = activity.getSharedPreferences(preferencesName,
					Context.MODE_PRIVATE).getString(key, "");
			if(value.isEmpty()) {
				value = null;
			}
		} catch (Exception e) {
		}

		return value;
	}

	/**
	 * True only for SUCCESS; a user-recoverable error still returns false.
	 */
	private static boolean isPlayServicesAvailable() {
		boolean ret = false;

		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);

		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
			}
		} else {
			ret = true;
		}

		return ret;
	}

	/**
	 * new String throws on a null argument. A repeat call with the topic already stored does
	 * nothing, and the credentials are used only when no client exists yet.
	 */
	public static void register(String senderId, String awsAccessKeyId, String awsSecretAccessKey, String platformArn, String topicArn) {
		SnsRegistrationService.senderId = new String(senderId);
		SnsRegistrationService.platformArn = new String(platformArn);
		SnsRegistrationService.topicArn = new String(topicArn);

		if (isPlayServicesAvailable()) {
			String oldTopicArn = readPreference(topicKey);
			if ((oldTopicArn == null) || (!oldTopicArn.equals(topicArn))) {
				if (snsClient == null) {
					snsClient = new AmazonSNSClient(new BasicAWSCredentials(awsAccessKeyId, awsSecretAccessKey));
					snsClient.setRegion(Region.getRegion(Regions.US_WEST_2));
				}

				activity.startService(new Intent(activity, SnsRegistrationService.class));
			}
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (gcmInstance == null) {
			gcmInstance = GoogleCloudMessaging.getInstance(activity);
		}
		String topicArn = SnsRegistrationService.topicArn;
		String platformArn = SnsRegistrationService.platformArn;

		String token = readPreference(tokenKey);
		String oldTopicArn = readPreference(topicKey);
		// Cleanup of an old subscription happens only if the device was registered and subscribed
		// to a different topic before.
		if ((token != null) && (oldTopicArn != null)) {
			if (!oldTopicArn.equals(topicArn)) {
				try {
					String subscriptionArn = readPreference(subscriptionArnKey);
					if (subscriptionArn != null) {
						unsubscribe(subscriptionArn);
						// Clearing the topic means a later failure leaves the stored state marking
						// a resubscribe as still needed.
						writePreference(topicKey, "");
					}
				} catch (Exception e) {
					// If unsubscribing fails the run stops and the old topic stays stored, so the
					// next register call retries.
					return;
				}
			}
		}

		try {
			InstanceID instanceID = InstanceID.getInstance(activity);
			// If fetching fails, token keeps the value read from preferences, which may be null.
			token = instanceID.getToken(SnsRegistrationService.senderId, ObfuscatedStrings.decode(""), null);
			writePreference(tokenKey, token);
		} catch (Exception e) {
		}

		if (token != null) {
			try {
				// A failed endpoint update ends the run, so nothing is subscribed.
				updateEndpoint(platformArn, token);
			} catch (Exception e) {
				return;
			}
		}

		// Read back from preferences, where createEndpoint saved it.
		String endpointArn = getEndpointArn();
		if (token != null && endpointArn != null) {
			try {
				subscribe(endpointArn, topicArn);
				// Stores the static topicArn, which matches the local copy unless register ran
				// again meanwhile.
				writePreference(topicKey, SnsRegistrationService.topicArn);
			} catch (Exception e) {

			}
		}
	}

	private String getEndpointArn() {
		return readPreference(ObfuscatedStrings.decode(""));
	}

	/**
	 * Ensures an endpoint exists for this token. With no stored ARN one is created first. Its
	 * attributes are then fetched. If the stored token differs from the fresh one, say "A" against
	 * "B", or the enabled flag does not match, both are rewritten. A NotFoundException creates a
	 * new endpoint instead, and the attribute update is skipped.
	 */
	private void updateEndpoint(String platformArn, String token) {
		boolean createEndpoint = false;
		boolean updateEndpointAttributes = false;
		String endpointArn = getEndpointArn();

		if (endpointArn == null) {
			endpointArn = createEndpoint(platformArn, token);
		}

		try {
			GetEndpointAttributesResult ret = snsClient.getEndpointAttributes(new GetEndpointAttributesRequest().withEndpointArn(endpointArn));
			Map<String, String> attributes = ret.getAttributes();
			String endpointToken = attributes.get(ProxyServer.xorDecode(""));
			String enabled = attributes.get(ObfuscatedStrings.decode(""));
			String localEnabledValue = ProxyServer.xorDecode("");

			updateEndpointAttributes = !(endpointToken.equals(token) &&
					enabled.equalsIgnoreCase(localEnabledValue));

		} catch (NotFoundException nfe) {
			createEndpoint = true;
		}


		if (createEndpoint) {
			createEndpoint(platformArn, token);
		}
		if (updateEndpointAttributes) {
			Map<String, String> attribs = new HashMap<String, String>();
			attribs.put(ProxyServer.xorDecode(""), token);
			attribs.put(ObfuscatedStrings.decode(""), ProxyServer.xorDecode(""));

			snsClient.setEndpointAttributes(new SetEndpointAttributesRequest().withEndpointArn(endpointArn).withAttributes(attribs));
		}
	}

	/**
	 * Creates an endpoint and saves its ARN. On InvalidParameterException the message is matched
	 * against a decoded pattern and group 1 is taken as the ARN; a message that does not match is
	 * rethrown, so nothing is saved.
	 */
	private String createEndpoint(String platformArn, String token) {
		String endpointArn = null;
		try {
			CreatePlatformEndpointRequest req = new CreatePlatformEndpointRequest().withPlatformApplicationArn(platformArn).withToken(token);
			CreatePlatformEndpointResult ret = snsClient.createPlatformEndpoint(req);
			endpointArn = ret.getEndpointArn();

			Log.i(logTag, ProxyServer.xorDecode("") + endpointArn);
		} catch (InvalidParameterException e) {
			String exceptionMessage = e.getMessage();
			Pattern p = Pattern.compile(ProxyServer.xorDecode(""));
			Matcher m = p.matcher(exceptionMessage);
			if (m.matches()) {
				endpointArn = m.group(1);
			} else {
				throw e;
			}
		}

		//we need to store endpoint so that we dont create an endpoint every time app is launched.
		saveEndpointArn(endpointArn);
		return endpointArn;
	}

	private void saveEndpointArn(String endPointArn) {
		writePreference(ProxyServer.xorDecode(""), endPointArn);
	}

	/**
	 * The subscription ARN is stored so a later topic change can unsubscribe it.
	 */
	private void subscribe(String endPointArn, String topicArn) {
		String subscriptionArn = snsClient.subscribe(new SubscribeRequest()
				.withEndpoint(endPointArn)
				.withProtocol(ObfuscatedStrings.decode(""))
				.withTopicArn(topicArn)
		).getSubscriptionArn();

		writePreference(subscriptionArnKey, subscriptionArn);
	}

	private void unsubscribe(String subscriptionArn) {
		snsClient.unsubscribe(subscriptionArn);
	}

	/**
	 * Returns the last stored token, or null if none was saved or Setup was not called.
	 */
	public static String getToken2() {
		return readPreference(tokenKey);
	}
}
