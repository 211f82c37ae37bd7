/*
 * Wires a set of handler objects onto one shared static events dispatcher and turns public API
 * calls into event messages posted to it. The constructor either builds every handler for the
 * first time or, when an initialized engine receives a different secret, shuts the old handlers
 * down, clears cached files and preference keys, and registers a fresh set. Both paths then post
 * an init-called event and start the dispatcher. Nearly all state is static, so every instance
 * shares the same handlers, context, settings and initialized flag. Most calls that send data are
 * queued on a single-thread pausable executor, which onEvent resumes when experiments-ready
 * arrives, and most of them are refused while the stored consent is opt-out.
 */
package com.weldevex.engine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weldevex.dyapi.DYApiResults.DYEvaluatorSet;
import com.weldevex.dyapi.DYApiResults.DYLoadSmartObjectResult;
import com.weldevex.dyapi.DYApiResults.DYSetSecretResult;
import com.weldevex.dyapi.DYApiResults.DYTrackResult;
import com.weldevex.dyapi.enums.DYRcomFilter;
import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dyjshandler.DYJSStorageUtils;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.preferences.DYPreferencesHelper;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.threads.DYThreadFactry;
import com.weldevex.dyutils.threads.PausableExecutorService;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYDelegetaSetEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYGetRecommendationMsg;
import com.weldevex.eventsdispatcher.msgs.DYInitEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYLoadSmartObjectMsg;
import com.weldevex.eventsdispatcher.msgs.DYOptConsentMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYProductActivityDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYPushNotifDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetAffinitiesMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetEvaluatorMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetUserDataEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackCustomEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackRcomEvent;
import com.weldevex.gestures.DYGestureHandler;
import com.weldevex.http.messages.DYMsgQueueHandler;
import com.weldevex.http.volley.RequestQueue;
import com.weldevex.http.volley.toolbox.JsonObjectRequest;
import com.weldevex.http.volley.toolbox.RequestFuture;
import com.weldevex.http.volley.toolbox.Volley;
import com.weldevex.listener.DYListenerHandler;
import com.weldevex.listener.itf.DYListenerItf;
import com.weldevex.location.DYLocationHandler;
import com.weldevex.mobilebridge.DYMobileBridgeHandler;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.smartaction.DYSmartActionHandler;
import com.weldevex.smartobject.DYSmartObjectHandler;
import com.weldevex.state.DYInitState;
import com.weldevex.state.DYOptConsent;
import com.weldevex.state.DYRecommendationHolder;
import com.weldevex.state.DYState;
import com.weldevex.state.DYStateHandler;
import com.weldevex.ui.DYNotificationHandler;
import com.weldevex.ui.DYUIUtils;
import com.weldevex.userdata.DYInnerUserDataGetterItf;
import com.weldevex.userdata.DYUserDataHandler;
import com.weldevex.userdata.external.DYUserData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself on the dispatcher at the end of registerHandlers, which is how onEvent receives
 * the experiments-ready event.
 */
public class DYEngine extends DYAbstractEventsDispatcher
{
	/**********Static Fields ************/
	private static DYEventsDispatcher sDispatcher = new DYEventsDispatcher();

	/**
	 * Reassigned by each registerHandlers call, so after a section switch these refer to the new
	 * set; resetHandlers shuts down the set they held before.
	 */
	private static DYListenerHandler mListenerHandler;
	private static DYJSHandler mJSHandler;
	private static DYStateHandler mStateHandler;
	private static DYMsgQueueHandler mMsgQueueHandler;
	private static DYUserDataHandler mUserDataHandler;
	private static DYSmartObjectHandler mSmartObjectHandler;
	private static DYSmartActionHandler mSmartActionHandler;
	private static DYSettingsHandler mSettingsHandler;
	private static DYMobileBridgeHandler mMobileBridgeHandler;
	private static DYLocationHandler mLocationHandler;
	private static DYGestureHandler mGestureHandler;


	/**
	 * A weak reference, so the engine does not keep the context alive; getContext returns null
	 * once it is collected and throws NullPointerException if no engine was ever constructed.
	 */
	private static WeakReference<Context> sContext;
	/**
	 * Set true only after build succeeds or switchSections re-registers, cleared first thing in
	 * resetHandlers; it picks the constructor's path and whether setCustomSettings applies at
	 * once.
	 */
	private static boolean mInitialized = false;
	/**
	 * Kept even before initialization so build can apply the server type and notification channel
	 * later.
	 */
	private static DYCustomSettings mCustomSettings;

	/**
	 * One worker thread, so the scheduled API tasks run one at a time in the order they were
	 * scheduled.
	 */
	private static PausableExecutorService sDYEngineExecutor = new PausableExecutorService(
			1, new DYThreadFactry("DYEngineExecutor"), true
	);


	/**
	 * Switches only when currentSecret is non-null, differs from secret, and the engine is already
	 * initialized; any other case builds. Example: first launch with currentSecret null builds;
	 * the same secret again also builds and re-registers. With a non-null currentSecret, a null
	 * secret throws NullPointerException from equals.
	 */
	public DYEngine(final Context context, final String secret, String currentSecret, DYSetSecretResult completionHandler){
		sContext = new WeakReference<>(context);
		DYLogger.w("*** DYApi Ver ", "3.6.6"," initiated ***");
		if (null != currentSecret && !secret.equals(currentSecret) && mInitialized){
			if (!secret.equals(currentSecret)){
				switchSections(secret, completionHandler);
			}
		}
		else {
			build(secret, completionHandler);
		}
	}


	public static Context getContext(){
		return sContext.get();
	}

	public static DYEventsDispatcher getDispatcher(){
		return sDispatcher;
	}

	/**
	 * Before initialization this only stores the settings, and build applies them later; after
	 * initialization the channel and server hosts are updated at once through the registered
	 * settings handler.
	 */
	public static void setCustomSettings(DYCustomSettings settings){
		if (mInitialized) {
			mCustomSettings = settings;
			updateNotificationChannel(settings);
			updateGlobalSettings(settings);
		}
		else{
			mCustomSettings = settings;
		}
	}
	/**
	 * Server type 1 and 0 each select a REST host and a mobile connector host on port 54040; any
	 * other value leaves the hosts unchanged. It uses mSettingsHandler, so registerHandlers must
	 * have run first.
	 */
	private static void updateGlobalSettings(DYCustomSettings settings) {
		if (null != settings){
			switch (settings.getServerType()){

				case 1:
					mSettingsHandler.updateRestHost("rest.weldevex.com");
					mSettingsHandler.updateMobileConnectorHost("mobile-connector.weldevex.com", 54040);
					break;
				case 0:
					mSettingsHandler.updateRestHost("rest-eu.weldevex.com");
					mSettingsHandler.updateMobileConnectorHost("mobile-connector-eu.weldevex.com", 54040);
					break;
			}
		}
	}

	/**
	 * Updates only when a channel name is set; the description may be null and is passed on as is.
	 */
	private static void updateNotificationChannel(DYCustomSettings settings){
		if (null != settings){
			String channelName = settings.getNotifChannelName();
			if (null != channelName){
				String channelDescription = settings.getNotifChannelDescription();
				DYNotificationHandler.updateNotificationChannelVars(channelName, channelDescription, sContext.get());
			}
		}
	}

	/**
	 * Prefers the in-memory user data from the user data handler and falls back to the persisted
	 * preference; switchSections uses this to carry the user id into the new section.
	 */
	private static String getUserId(){

		DYInnerUserDataGetterItf innerUserData = DYUserDataHandler.getInnerUserData();
		if (innerUserData != null){
			return innerUserData.getUserID();
		}
		else{
			return new DYPreferencesHelper().getUserId();
		}
	}

	/**
	 * Same lookup order as getUserId, but the preference fallback is read through the given
	 * context.
	 */
	public static String getSecret(Context context){

		DYInnerUserDataGetterItf innerUserData = DYUserDataHandler.getInnerUserData();
		if (innerUserData != null){
			return innerUserData.getSecret();
		}
		else{
			return new DYPreferencesHelper(context).getSecret();
		}

	}

	/**
	 * Called at the end of registerHandlers, so the preference fallback in getSecret reflects the
	 * latest registered section.
	 */
	private static void setSecretToPref(String secret){

		new DYPreferencesHelper().setSecret(secret);
	}

	public static void setUserIdToPref(String userId){
		new DYPreferencesHelper().setUserId(userId);
	}


	/**
	 * Falls back to a fixed channel name when there are no settings or they carry no name; without
	 * settings the description stays null.
	 */
	private static void registerNotificationChannel() {
		String channelName;
		String channelDescription = null;
		if (null != mCustomSettings) {
			channelName = mCustomSettings.getNotifChannelName();
			if (channelName == null) {
				channelName = "Personalized Notification";
			}
			channelDescription = mCustomSettings.getNotifChannelDescription();
		}
		else{
			channelName = "Personalized Notification";
		}

		DYNotificationHandler.registerNotificationChannel(channelName, channelDescription, sContext.get());

	}

	public boolean initialized() {
		return mInitialized;
	}

	/**
	 * On any Throwable an INIT_FAILED state-changed event is posted and mInitialized stays false.
	 * The init-called event and startWorking still run, so the completion handler is delivered on
	 * failure as well as on success.
	 */
	private void build(String secret, DYSetSecretResult completionHandler) {
		try{
			registerHandlers(secret, null);
			DYLogger.w("finished creating handlers");

			updateGlobalSettings(mCustomSettings);
			registerNotificationChannel();

			mInitialized = true;

		}
		catch (Throwable t){
			DYLogger.sendErrorLogMsg(t, "Engine init failed");
			DYLogger.e(t, "DYEngine failed to start");

			DYState state = new DYState();

			state.setInitState(DYInitState.INIT_FAILED);
			sDispatcher.onEvent(
					new DYEventMsgHolder(
							DYEvents.DY_STATE_CHANGED,
							new DYStateChangedMsg(
									state,
									DYStateChangedMsg.DYStateEnum.INIT_STATE,
									new JSONObject()
							)
					)
			);
		}

		sDispatcher.onEvent(
				new DYEventMsgHolder(DYEvents.DY_INIT_CALLED, new DYInitEventMsg(completionHandler))
		);
		sDispatcher.startWorking();
	}

	/**
	 * Handlers are registered in this order, with the engine itself last. The secret is written to
	 * preferences only after every handler is registered, so if a constructor throws, the stored
	 * secret is left unchanged.
	 */
	private void registerHandlers(String sectionId, String userId){
		createListenerHandler();

		sDispatcher.register(mListenerHandler);

		mSettingsHandler = new DYSettingsHandler();
		sDispatcher.register(mSettingsHandler);

		mStateHandler = new DYStateHandler();
		sDispatcher.register(mStateHandler);

		// userId is null on the first build; switchSections passes in the current user id so the
		// user carries over.
		mUserDataHandler = new DYUserDataHandler(sectionId, userId);
		sDispatcher.register(mUserDataHandler);

		mJSHandler = DYJSHandler.getInstance();
		sDispatcher.register(mJSHandler);

		mMsgQueueHandler = new DYMsgQueueHandler();
		sDispatcher.register(mMsgQueueHandler);

		mMobileBridgeHandler = new DYMobileBridgeHandler();
		sDispatcher.register(mMobileBridgeHandler);

		mLocationHandler = new DYLocationHandler(sContext.get());
		sDispatcher.register(mLocationHandler);

		mGestureHandler = new DYGestureHandler();
		sDispatcher.register(mGestureHandler);

		mSmartObjectHandler = new DYSmartObjectHandler();
		sDispatcher.register(mSmartObjectHandler);

		mSmartActionHandler = new DYSmartActionHandler();
		sDispatcher.register(mSmartActionHandler);

		sDispatcher.register(DYUIUtils.getInstance());

		sDispatcher.register(this);

		setSecretToPref(sectionId);
	}

	/**
	 * On a rebuild it reads the listener the app has set, resets the old handler, and hands that
	 * listener to the new handler so it survives a section switch.
	 */
	private void createListenerHandler(){
		if (null != mListenerHandler){
			DYListenerItf curListener = DYListenerHandler.getListener();
			mListenerHandler.reset();
			mListenerHandler = new DYListenerHandler(curListener);
		}
		else{
			mListenerHandler= new DYListenerHandler();
		}
	}

	/**
	 * The dispatcher is paused and cleared before the handlers are shut down, and the cache is
	 * cleared before the new set is registered. setCustomSettings runs after mInitialized is true,
	 * so it takes its immediate branch and applies the stored settings to the new settings
	 * handler.
	 */
	public void switchSections(String secret, DYSetSecretResult completionHandler) {

		try{
			sDispatcher.pauseAndClear();
			resetHandlers();

			clearCache();

			registerHandlers(secret, getUserId());
			mInitialized = true;
			setCustomSettings(mCustomSettings);
		}
		catch (Throwable t){
			// Failure is reported as an INIT_FAILED state change, as in build, and the init-called
			// event below is still posted.
			DYLogger.sendErrorLogMsg(t, "Engine switch section failed");
			DYState state = new DYState();
			state.setInitState(DYInitState.INIT_FAILED);
			sDispatcher.onEvent(
					new DYEventMsgHolder(
							DYEvents.DY_STATE_CHANGED,
							new DYStateChangedMsg(
									state,
									DYStateChangedMsg.DYStateEnum.INIT_STATE,
									new JSONObject()
							)
					)
			);
		}
		sDispatcher.onEvent(
				new DYEventMsgHolder(DYEvents.DY_INIT_CALLED, new DYInitEventMsg(completionHandler))
		);

		sDispatcher.startWorking();

	}

	/**
	 * The two results are only logged; a failed file or JS storage reset does not stop the switch.
	 */
	private void clearCache() {
		boolean result1 = DYFilePaths.resetDYFiles();
		boolean result2 = DYJSStorageUtils.clearData();
		clearDefaultSharedPreferences();
		DYLogger.d("Switch sections, clearCache result: ", (result1 && result2));
	}

	/**
	 * Does nothing unless initialized. Gesture listeners are unregistered before the gesture
	 * handler is shut down.
	 */
	private void resetHandlers(){
		if (mInitialized) {
			mInitialized = false;

			mMsgQueueHandler.shutDownNow();
			mListenerHandler.shutDownNow();
			mStateHandler.shutDownNow();
			mUserDataHandler.shutDownNow();
			mMobileBridgeHandler.shutDownNow();
			mJSHandler.shutDownNow();
			mSmartObjectHandler.shutDownNow();
			mSmartActionHandler.shutDownNow();
			mLocationHandler.shutDownNow();
			mGestureHandler.unRegisterListeners();
			mGestureHandler.shutDownNow();
		}
	}

	/**
	 * Removes only these two keys; other preferences, such as the stored secret, are kept.
	 */
	private void clearDefaultSharedPreferences(){
		DYPreferencesHelper prefsHelper = new DYPreferencesHelper();

		ArrayList<String> keysToClear = new ArrayList<>();
		keysToClear.add("DYUrlsBackup");
		keysToClear.add("DYFileName");
		prefsHelper.remove(keysToClear);

	}





	///ACTIONS FROM TOP LEVEL API/////
	@Override
	public void onEvent(DYEventMsgHolder EventHolder) {
		// Only experiments-ready is handled: it resumes the executor so queued API tasks can run.
		// Every other event type is ignored here.
		switch (EventHolder.getEventType()) {
			case DY_ON_EXPERIMENTS_READY:
				sDYEngineExecutor.resume();
				break;

		}
	}

	/**
	 * Posted straight to the dispatcher, not through the executor.
	 */
	public void onListenerSet(DYListenerItf listener) {
		sDispatcher.onEvent(
				new DYEventMsgHolder(DYEvents.DY_LISTENER_SET, new DYDelegetaSetEventMsg(listener))
		);
	}

	/**
	 * Returns whether the event was scheduled. The name is set on the handler before the checks,
	 * so even a rejected call reports it. Example: name "" returns false and sendResult fires at
	 * once, with nothing queued.
	 */
	public boolean onTrackEvent(
			final String name,
			final JSONObject props,
			final DYTrackResult completionHandler) {

		boolean isEventNameLegal = !TextUtils.isEmpty(name);

		if (completionHandler != null){
			completionHandler.setName(name);
		}

		// A null state counts as not opted out; only an explicit OPT_OUT blocks the call.
		if (DYStateHandler.getState() != null && DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT){
			isEventNameLegal = false;
		}

		if (isEventNameLegal) {
			sDYEngineExecutor.schedule(
					new DYRunnable("sDYEngineExecutorTask") {
						@Override
						public void onRun() {
							sDispatcher.onEvent(
									new DYEventMsgHolder(
											DYEvents.DY_TRACK_EVENT_CALLED,
											new DYTrackCustomEventMsg(name, props, completionHandler)
									)
							);
						}
					});
		} else {

			if (completionHandler != null){
				completionHandler.sendResult();
			}
		}

		return isEventNameLegal;
	}

	/**
	 * Same rules as onTrackEvent. The page context JSON is taken on the calling thread before
	 * scheduling, and a null context gives a null context message.
	 */
	public boolean onTrackPageView(final String pageType, final DYPageContext context, final DYTrackResult completionHandler) {
		boolean isLegalPageViewType = checkLegalString(pageType);

		if (DYStateHandler.getState() != null && DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT){
			isLegalPageViewType = false;
		}

		if (completionHandler != null) {
			completionHandler.setName(pageType);
		}

		if(isLegalPageViewType) {
			final JSONObject finalPageCtx = context!=null ? context.getContext() : null;

			sDYEngineExecutor.schedule(
					new DYRunnable("sDYEngineExecutorTask") {
						@Override
						public void onRun() {


							sDispatcher.onEvent(
									new DYEventMsgHolder(
											DYEvents.DY_PAGE_VIEW_CALLED,
											new DYPageViewEventMsg(pageType, finalPageCtx, completionHandler)
									)
							);
						}
					});
		}
		else{
			if (completionHandler != null){
				completionHandler.sendResult();
			}
		}

		return isLegalPageViewType;
	}

	/**
	 * Needs a non-null userData whose JSON has at least one key, and no opt-out; returns true only
	 * when the task was scheduled. getUserData is read again on the executor thread when the task
	 * runs.
	 */
	public boolean setUserData(final DYUserData userData){

		boolean isUserDataLegal = false;

		if(DYStateHandler.getState() == null || DYStateHandler.getState().getOptConsent() != DYOptConsent.OPT_OUT) {
			if(userData!=null && userData.getUserData().length()>0) {

				sDYEngineExecutor.schedule(
						new DYRunnable("sDYEngineExecutorTask") {
							@Override
							public void onRun() {
								sDispatcher.onEvent(
										new DYEventMsgHolder(
												DYEvents.DY_SET_USER_DATA,
												new DYSetUserDataEventMsg(userData.getUserData())
										)
								);
							}
						});

				isUserDataLegal = true;
			}
		}

		return isUserDataLegal;
	}

	/**
	 * Reads straight from the JS handler without the executor, so the engine must have been built.
	 */
	public JSONArray getUserAudiences() {
		return mJSHandler.getAudiences();
	}

	/**
	 * A null variable or a null result both return defaultVal. Example: a variable the JS handler
	 * has no value for returns the supplied default.
	 */
	public Object getSmartVariableValue(String variable, Object defaultVal){

		DYLogger.d(
				DYStrUtils.buildStr(new Object[]{
						"getDynamicVariableValue called ",
						"variable=",
						variable, ", ",
						"defaultValue=",
						defaultVal
				})
		);
		Object ret = null;
		if (variable != null){
			ret = mJSHandler.getSmartVariableValue(variable, defaultVal);
		}

		return (ret != null) ? ret : defaultVal;
	}

	/**
	 * A null id is dropped: nothing is scheduled and the completion handler is never called.
	 */
	public void loadSmartObject(final String smartObjId, final View view, final String fallBackUrl, final DYLoadSmartObjectResult completionHandler){

		DYLogger.d(
				DYStrUtils.buildStr(new String[]{
						"getSmartObject called ",
						"Id=",
						smartObjId
				})
		);
		if (smartObjId != null){
			sDYEngineExecutor.schedule(
					new DYRunnable("sDYEngineExecutorTask") {
						@Override
						public void onRun() {
							sDispatcher.onEvent(
									new DYEventMsgHolder(
											DYEvents.DY_LOAD_SMART_OBJECT,
											new DYLoadSmartObjectMsg(smartObjId, view, fallBackUrl, completionHandler)
									)
							);
						}
					});
		}
	}

	/**
	 * Synchronous; a null id returns null without touching the handler.
	 */
	public JSONObject getSmartObjectData(String smartObjectId){

		DYLogger.d(
				DYStrUtils.buildStr(new String[]{
						"getSmartObjectData called ",
						"Id=",
						smartObjectId
				})
		);

		JSONObject ret = null;
		if (smartObjectId != null){
			ret = mSmartObjectHandler.getRawSmartObjectData(smartObjectId);
		}
		return ret;
	}

	/**
	 * Forwarded directly on the calling thread rather than scheduled.
	 */
	public void trackSmartObject(final String smartObjectId, final String campaignId){
		mSmartObjectHandler.trackSmartObject(smartObjectId, campaignId);
	}

	/**
	 * Always scheduled, with no opt-out check or argument validation here; the listener is carried
	 * inside the message.
	 */
	public void getRecommendations(
			final String id,
			final JSONObject context,
			final ArrayList<DYRcomFilter> filters,
			final boolean itemsIdOnly,
			final DYRecommendationListenerItf listener,
			final int pageNumber,
			final int pageSize
	){

		sDYEngineExecutor.schedule(
				new DYRunnable("sDYEngineExecutorTask") {
					@Override
					public void onRun() {
						sDispatcher.onEvent(
								new DYEventMsgHolder(
										DYEvents.DY_GET_RECOMMENDATION,
										new DYGetRecommendationMsg(id, context, filters, itemsIdOnly, listener, pageNumber, pageSize)
								)
						);
					}
				});
	}

	/**
	 * Returns false only under opt-out; otherwise it schedules the message, even for null
	 * affinities, and returns true.
	 */
	public boolean setAffinities(final JSONObject affinities){

		if (DYStateHandler.getState() != null && DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT){
			return false;
		}

		sDYEngineExecutor.schedule(
				new DYRunnable("sDYEngineExecutorTask") {
					@Override
					public void onRun() {
						sDispatcher.onEvent(
								new DYEventMsgHolder(
										DYEvents.DY_SET_AFFINITIES,
										new DYSetAffinitiesMsg(affinities)
								)
						);
					}
				});
		return true;
	}

	/**
	 * The handler's data is set on the executor thread just before the event is posted, so it
	 * already holds the request when the event is handled.
	 */
	public void setEvaluator(final String id, final JSONArray relevantAffinities, final boolean shouldPersist, final DYEvaluatorSet completionHandler){
		sDYEngineExecutor.schedule(
				new DYRunnable("setEvaluatorCompletionHandler") {
					@Override
					public void onRun() {

						if(completionHandler != null)
							completionHandler.setData(id, relevantAffinities, shouldPersist);

						sDispatcher.onEvent(
							new DYEventMsgHolder(
									DYEvents.DY_SET_EVALUATOR,
									new DYSetEvaluatorMsg(id, relevantAffinities, shouldPersist, completionHandler)
							)
						);
					}
				});
	}

	/**
	 * The single sku is wrapped in a one-element array so clicks and impressions share
	 * sendRcomEvent.
	 */
	public boolean trackRcomClick(String widgetId, String sku) {
		return sendRcomEvent("PCLICK", widgetId, new String[]{sku});
	}

	public boolean trackRcomRealImpression(String widgetId, String[] skuId) {
		return sendRcomEvent("PRIMP", widgetId, skuId);
	}

	/**
	 * Needs a widget already stored in the state under widgetId; an unknown widget or a null state
	 * returns false and sends nothing. The holder's context and recommendations are read when the
	 * task runs, not when it is scheduled.
	 */
	private boolean sendRcomEvent(final String type, final String widgetId, final String[] skuId){

		if (DYStateHandler.getState() != null && DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT){
			return false;
		}

		DYRecommendationHolder holder = null;
		if (DYStateHandler.getState() != null){
			holder = DYStateHandler.getState().getRecommendationWidget(widgetId);
		}
		if (holder != null){
			final DYRecommendationHolder finalHolder = holder;

			sDYEngineExecutor.schedule(
					new DYRunnable("sDYEngineExecutorTask") {
						@Override
						public void onRun() {
							sDispatcher.onEvent(
									new DYEventMsgHolder(
											DYEvents.DY_TRACK_RCOM_EVENT,
											new DYTrackRcomEvent(finalHolder.getContext(), widgetId, finalHolder.getRecommendations(), type, skuId)
									)
							);
						}
					});
			return true;
		}

		return false;
	}

	private boolean checkLegalString(String string){
		return !TextUtils.isEmpty(string);
	}

	/**
	 * Returns silently under opt-out. The message is built on the calling thread, then scheduled.
	 */
	public void setPushNotificationId(final String notificationId) {
		//ignore this request.
		if (DYStateHandler.getState() != null && DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT){
			return;
		}
		final DYPushNotifDataMsg msg = new DYPushNotifDataMsg(notificationId);

		sDYEngineExecutor.schedule(
				new DYRunnable("sDYEngineExecutorTask") {
					@Override
					public void onRun() {
						sDispatcher.onEvent(
								new DYEventMsgHolder(
										DYEvents.DY_PUSH_NOTIFICATION_ID,
										msg
								)
						);
					}
				});
	}

	/**
	 * Returns false under opt-out, otherwise schedules the subscription change and returns true.
	 */
	public boolean subscribeToPushNotification(final boolean shouldSubscribe){

		if (DYStateHandler.getState() != null && DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT){
			return false;
		}

		final DYPushNotifDataMsg msg = new DYPushNotifDataMsg(shouldSubscribe);


		sDYEngineExecutor.schedule(
				new DYRunnable("sDYEngineExecutorTask") {
					@Override
					public void onRun() {
						sDispatcher.onEvent(
								new DYEventMsgHolder(
										DYEvents.DY_PUSH_NOTIFICATION_SUBSCRIPTION,
										msg
								)
						);
					}
				});
		return true;
	}

	/**
	 * Blocks the calling thread on a one-off GET built from the section id, user id and the
	 * normalized flag. It returns null when user data, section id or user id is missing, or when
	 * any Throwable occurs. A new request queue is made per call and stopped in finally.
	 */
	public JSONObject getUserAffinityProfile(final boolean isNormalizedScores){

		DYInnerUserDataGetterItf innerUserData = DYUserDataHandler.getInnerUserData();
		if (innerUserData == null){
			return null;
		}
		String secretKey = innerUserData.getSectionID();
		String userID = innerUserData.getUserID();

		if(secretKey == null || userID == null){
			return null;
		}

		JSONObject response = null;
		RequestQueue queue = null;
		try {
			RequestFuture<JSONObject> future = RequestFuture.newFuture();
			String urlStr = "https://rcom.weldevex.com/userAffinities?sec="+ secretKey +"&uid="+ userID +"&normalized_scores=" + (isNormalizedScores ? "true" : "false");
			JsonObjectRequest request = new JsonObjectRequest(urlStr, null, future, future);
			queue = Volley.newRequestQueue(getContext());
			queue.add(request);
			response = future.get();

			if (response != null){
				try{
					DYLogger.developer(response.toString());
				}
				catch (Throwable t){
				}
			}
		}
		catch (Throwable throwable){
		}
		finally {
			if (queue != null){
				queue.stop();
			}
		}

		return response;
	}

	/**
	 * The message is built on the calling thread; results reach completionHandler through the
	 * message once it is handled.
	 */
	public void getProductActivityData(final JSONArray productIds, final JSONArray activityTypes,
									   final String time, final boolean withSimilars, final DYProductActivityDataListener completionHandler){

		final DYProductActivityDataMsg msg = new DYProductActivityDataMsg(productIds,
				activityTypes, time, withSimilars, completionHandler);

		sDYEngineExecutor.schedule(
				new DYRunnable("sDYEngineExecutorTask") {
					@Override
					public void onRun() {
						sDispatcher.onEvent(
								new DYEventMsgHolder(
										DYEvents.DY_PRODUCT_ACTIVITY_DATA,
										msg
								)
						);
					}
				});
	}

	/**
	 * Consent changes only when the task runs; until then the opt-out checks in the other methods
	 * still read the earlier state.
	 */
	public void consentOpt(final boolean optIn){
		sDYEngineExecutor.schedule(
				new DYRunnable("sDYEngineExecutorTask") {
					@Override
					public void onRun() {
						sDispatcher.onEvent(
								new DYEventMsgHolder(
										DYEvents.DY_OPT_CONSENT,
										new DYOptConsentMsg(optIn ? DYOptConsent.OPT_IN : DYOptConsent.OPT_OUT)
								)
						);
					}
				});
	}

	/**
	 * The fixed name this engine reports as a dispatcher participant.
	 */
	@Override
	public String getName() {
		return "DYEngine";
	}
}
