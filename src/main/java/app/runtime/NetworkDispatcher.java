/*
 * Bundles unrelated roles into one class, and the int type chosen at construction decides which
 * role an instance plays and what each generic field holds. One role reports network status and
 * connection type to Sentry and registers observers through ConnectivityManager callbacks. Another
 * forwards media load and DRM events after translating child window indexes, period ids and media
 * times through a SessionStore. Other roles pick weighted entries by priority while skipping
 * excluded ones, run queued AsyncTasks one at a time on a single thread, serialize Play Services
 * tasks on an executor, wrap reCAPTCHA calls with a fallback and one retry, and print a JWT header
 * and payload. Each method casts the fields to the types its role's constructor stored, so a
 * method must only be called on an instance built for that role.
 */
package app.runtime;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.viewbinding.ViewBinding;

import app.media.MediaHolder;

import task.BaseTask;

import app.telemetry.PolicyRegistry;

import callbacks.ReportCallback;

import candidates.CandidateList;

import channel.BalancerConfig;
import channel.BalancerHelper;
import channel.ServiceConfig;

import app.tasks.ClockSource;

import collect.CollectionUtils;

import com.appodeal.ads.t2_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzach;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.api.client.json.webtoken.JsonWebSignature;
import com.google.api.client.json.webtoken.JsonWebToken;
import com.google.firebase.auth.FirebaseAuth;

import app.network.ObjectUtils2;

import components.ComponentProcessor;

import decode.DecodeTask;

import descriptors.ClassDescriptor;
import descriptors.ClassRequest;
import descriptors.ModuleDescriptor;
import descriptors.ModuleLazyValue;

import drm.DownloadCallback;
import drm.StateListener;

import firebase.AuthSettings;

import intrinsics.Intrinsics;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import json.JsonParser;

import media.EventListener;
import media.LoadEventInfo;
import media.MediaEventSink;
import media.MediaLoadData2;
import media.MediaPeriodId;
import media.SessionStore;

import names.ClassId;

import platform.Coroutines;

import proto.ProtoHolder;

import app.service.config.FirebaseHelper;

import registry.SubscriberRegistry;

import remote.RemoteSource;

import save.SaveTask;

import storage.LazyProvider;
import storage.ModuleFunction;
import storage.StorageFactory;
import storage.StorageManager;

import streaming.WeightedEntry;

import strings.StringFormatter;

import subscription.SubscriberKey;

import tasks.TaskContinuation;

import upload.UploadTask;

// The four generic fields hold different objects depending on the selected type.
public class NetworkDispatcher implements EventListener, StateListener, Continuation, ViewBinding, io.sentry.c0_2 {
   /**
    * Lazily created by getInstance with type 0, which falls into the default branch of the int
    * constructor: data, extra and holder stay null and store gets an empty ArrayDeque.
    */
   public static NetworkDispatcher instance;
   /**
    * Selects the role; switch-based methods such as reset, executeNext, then and toString branch
    * on it, and the constructors set the fields to match it.
    */
   public int type;
   public Object data;
   public Object extra;
   public Object holder;
   public Object store;

   /**
    * Leaves all four fields null; the second argument is ignored and only lets this overload sit
    * beside the one-int constructor, which initialises fields per type.
    */
   public NetworkDispatcher(int type, int unused) {
      this.type = type;
   }

   /**
    * Returns true only when a ConnectivityManager exists, ACCESS_NETWORK_STATE is granted and
    * registration does not throw; any Throwable from registration is logged at WARNING and
    * reported as false. The getClass call on buildInfo throws a NullPointerException when it is
    * null.
    */
   public static boolean registerNetworkCallback(Context context, ILogger logger, io.sentry.android.core.y_2 buildInfo,
         ConnectivityManager.NetworkCallback callback) {
      buildInfo.getClass();
      ConnectivityManager manager = getConnectivityManager(context, logger);
      if (manager == null) {
         return false;
      } else if (!Coroutines.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
         logger.f(SentryLevel.INFO, "No permission (ACCESS_NETWORK_STATE) to check network status.");
         return false;
      } else {
         try {
            manager.registerDefaultNetworkCallback(callback);
            return true;
         } catch (Throwable error) {
            logger.c(SentryLevel.WARNING, "registerDefaultNetworkCallback failed", error);
            return false;
         }
      }
   }

   // Drops every entry whose expiry time is not after the given time.
   public static void removeExpired(long now, Map map) {
      // Keys are gathered first and removed in a second pass, because removing through the map
      // while iterating its entry set would throw ConcurrentModificationException. Example: now =
      // 100 and {a=90, b=100, c=150} removes a and b (100 <= 100) and keeps c. Values must be
      // non-null Longs, since unboxing null throws.
      ArrayList expired = new ArrayList();
      Iterator iterator = map.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         if ((Long)entry.getValue() <= now) {
            expired.add(entry.getKey());
         }
      }

      for(int i = 0; i < expired.size(); ++i) {
         map.remove(expired.get(i));
      }

   }

   public static ConnectivityManager getConnectivityManager(Context context, ILogger logger) {
      // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; callers treat a null result
      // as "cannot check" and stop early.
      ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
      if (manager == null) {
         logger.f(SentryLevel.INFO, "ConnectivityManager is null and cannot check network status");
      }

      return manager;
   }

   /**
    * Synchronized so that two threads calling this for the first time share one instance instead
    * of each creating their own.
    */
   public static synchronized NetworkDispatcher getInstance() {
      if (instance == null) {
         instance = new NetworkDispatcher(0);
      }

      return instance;
   }

   public final boolean hasWakeLockPermission(Context context) {
      // The permission result is cached in extra as a Boolean on the first call; later calls reuse
      // it and ignore the context passed in. A result of 0 is PackageManager.PERMISSION_GRANTED.
      if ((Boolean)this.extra == null) {
         this.extra = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0;
      }

      // Level 3 is Log.DEBUG, so the hint is written only when debug logging is enabled for the
      // tag; the result is returned either way.
      if (!(Boolean)this.extra && Log.isLoggable("FirebaseMessaging", 3)) {
         Log.d("FirebaseMessaging", "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
      }

      return (Boolean)this.extra;
   }

   // Returns true when the value was already seen before.
   public final boolean isDuplicate(String value) {
      // The first two distinct values are kept in data and holder, so nothing is allocated until a
      // third distinct value arrives. Example: "a" returns false, "b" false, "a" true, "c" creates
      // the set {a, b} and returns false, and "c" again returns true.
      String first = (String)this.data;
      if (first == null) {
         this.data = value;
         return false;
      } else if (value.equals(first)) {
         return true;
      } else {
         String second = (String)this.holder;
         if (second == null) {
            this.holder = value;
            return false;
         } else if (value.equals(second)) {
            return true;
         } else {
            // Built on first need and seeded with both earlier values so that later duplicates of
            // them are still found through the set.
            if ((HashSet)this.store == null) {
               HashSet seen = new HashSet(16);
               this.store = seen;
               seen.add((String)this.data);
               ((HashSet)this.store).add((String)this.holder);
            }

            // HashSet.add returns false when the value is already present, so its negation marks a
            // duplicate.
            return !((HashSet)this.store).add(value);
         }
      }
   }

   /**
    * Returns false, so the caller drops the event, when a period id is given but the SessionStore
    * maps it to null for this child id; a null period id is forwarded as null. The cached
    * dispatchers are rebuilt only when the mapped window index or period id differ, and they reuse
    * the listener lists of the store's own dispatchers. Example: if the cached sink has window 0
    * and the event maps to window 2, a new MediaEventSink is built for window 2.
    */
   public final boolean maybeUpdateEventDispatchers(int windowIndex, MediaPeriodId periodId) {
      MediaPeriodId childPeriodId;
      if (periodId != null) {
         childPeriodId = ((SessionStore)this.store).getMediaPeriodIdForChild(this.data, periodId);
         if (childPeriodId == null) {
            return false;
         }
      } else {
         childPeriodId = null;
      }

      int childWindowIndex = ((SessionStore)this.store).getWindowIndexForChild(this.data, windowIndex);
      MediaEventSink eventDispatcher = (MediaEventSink)this.extra;
      if (eventDispatcher.windowIndex != childWindowIndex || !ObjectUtils2.areEqual(eventDispatcher.mediaPeriodId, childPeriodId)) {
         MediaEventSink parentDispatcher = ((SessionStore)this.store).eventDispatcher;
         this.extra = new MediaEventSink(parentDispatcher.listenerAndHandlers, childWindowIndex, childPeriodId);
      }

      DownloadCallback drmDispatcher = (DownloadCallback)this.holder;
      if (drmDispatcher.windowIndex != childWindowIndex || !ObjectUtils2.areEqual(drmDispatcher.mediaPeriodId, childPeriodId)) {
         DownloadCallback parentDrmDispatcher = ((SessionStore)this.store).drmEventDispatcher;
         this.holder = new DownloadCallback(parentDrmDispatcher.listenerAndHandlers, childWindowIndex, childPeriodId);
      }

      return true;
   }

   public final MediaLoadData2 maybeUpdateMediaLoadData(MediaLoadData2 loadData) {
      // Both start and end times are mapped through the SessionStore for this child id.
      long startTime = ((SessionStore)this.store).getMediaTimeForChild(this.data, loadData.mediaStartTimeMs);
      SessionStore source = (SessionStore)this.store;
      Object id = this.data;
      long endTimeMs = loadData.mediaEndTimeMs;
      long endTime = source.getMediaTimeForChild(id, endTimeMs);
      // The input object is returned unchanged when neither time moves, which avoids an allocation
      // on the common path. Example: 1000 mapped to 1500 gives a new object with the same type,
      // track and selection fields and a start of 1500.
      if (startTime == loadData.mediaStartTimeMs && endTime == endTimeMs) {
         return loadData;
      }

      return new MediaLoadData2(loadData.dataType, loadData.trackType, loadData.trackFormat, loadData.trackSelectionReason, loadData.trackSelectionData, startTime, endTime);
   }

   public final void reset() {
      // Type 2 clears the duplicate tracker so the next isDuplicate call starts fresh. Any other
      // type is assumed to hold Maps in data, extra and holder, as type 5 does, and the Random in
      // store is kept.
      switch (this.type) {
         case 2:
            this.data = null;
            this.holder = null;
            this.store = null;
            return;
         default:
            ((Map)this.data).clear();
            ((Map)this.extra).clear();
            ((Map)this.holder).clear();
      }
   }

   // Picks one entry of the best priority group, weighted by the entries' weights; the choice is cached per group.
   public final WeightedEntry selectEntry(CandidateList entries) {
      ArrayList candidates = this.getCandidates(entries);
      // With no candidate left after exclusions this returns null, and with one candidate it
      // returns that candidate without a draw or any caching.
      if (candidates.size() < 2) {
         return (WeightedEntry)CollectionUtils.firstOrDefault(candidates, null);
      }

      // The grouping below looks only at the leading run of entries that share the first entry's
      // priority, so it relies on this ordering placing the wanted group first.
      Collections.sort(candidates, new androidx.compose.ui.node.a_2(8));
      // Each (serviceLocation, weight) pair of the leading group goes into this list, which then
      // serves as the cache key in holder, so a group with the same members in the same order
      // reuses its earlier choice.
      ArrayList groupKeys = new ArrayList();
      int index = 0;
      int priority = ((WeightedEntry)candidates.get(0)).priority;
      int i = 0;
      while (i < candidates.size()) {
         WeightedEntry entry = (WeightedEntry)candidates.get(i);
         if (priority == entry.priority) {
            Integer weight = entry.weight;
            String serviceLocation = entry.serviceLocation;
            groupKeys.add(new Pair(serviceLocation, weight));
            i++;
            continue;
         }

         // Reached when the priority changes. A group of one entry is returned at once; if every
         // candidate shares one priority, the loop ends normally and the whole list forms the
         // group. Example: priorities [1, 1, 2] give a group of two.
         if (groupKeys.size() == 1) {
            return (WeightedEntry)candidates.get(0);
         }
         break;
      }

      // A cached pick makes the choice sticky for that group until reset clears holder.
      WeightedEntry selected = (WeightedEntry)((Map)this.holder).get(groupKeys);
      if (selected == null) {
         List group = candidates.subList(0, groupKeys.size());
         int totalWeight = 0;
         for (int j = 0; j < group.size(); j++) {
            totalWeight += ((WeightedEntry)group.get(j)).weight;
         }

         // Random.nextInt throws IllegalArgumentException when totalWeight is 0 or less, and a
         // null weight fails when unboxed. Example: weights 3 and 1 give a total of 4; targets 0
         // to 2 pick the first entry (running sum 3) and target 3 picks the second (running sum
         // 4).
         int target = ((Random)this.store).nextInt(totalWeight);
         int cumulative = 0;
         while (true) {
            // Falls back to the last entry if the running sum never exceeds the target.
            if (index >= group.size()) {
               selected = (WeightedEntry)CollectionUtils.last(group);
               break;
            }

            selected = (WeightedEntry)group.get(index);
            cumulative += selected.weight;
            if (target < cumulative) {
               break;
            }

            index++;
         }

         ((Map)this.holder).put(groupKeys, selected);
         return selected;
      }

      return selected;
   }

   public final Task submit(Callable callable) {
      // Holding the lock on holder makes reading and replacing the tail task in extra atomic, so
      // every callable is chained after the one submitted before it on the executor in data.
      synchronized(this.holder) {
         Task task = ((Task)this.extra).continueWith((Executor)this.data, new ReportCallback(27, this, callable));
         // The new tail is a continuation of the returned task, so the next submission waits for
         // this one to finish.
         this.extra = task.continueWith((Executor)this.data, new TaskContinuation(this, 28));
         return task;
      }
   }

   public final Task submitTask(Callable callable) {
      synchronized(this.holder) {
         // continueWithTask makes the chain also wait for the Task that the continuation returns,
         // not just for the continuation itself.
         Task task = ((Task)this.extra).continueWithTask((Executor)this.data, new ReportCallback(27, this, callable));
         this.extra = task.continueWith((Executor)this.data, new TaskContinuation(this, 28));
         return task;
      }
   }

   public final String describeToken() {
      // Builds "SimpleName{header=..., payload=...}" by linking two named MediaHolder nodes after
      // an empty head node and walking them. Only the header and payload appear; the signature
      // bytes in holder and store are not printed.
      String simpleName = this.getClass().getSimpleName();
      MediaHolder head = new MediaHolder();
      JsonWebToken.Header header = (JsonWebToken.Header)this.data;
      MediaHolder headerHolder = new MediaHolder();
      head.next = headerHolder;
      headerHolder.value = header;
      headerHolder.name = "header";
      JsonWebToken.Payload payload = (JsonWebToken.Payload)this.extra;
      MediaHolder payloadHolder = new MediaHolder();
      headerHolder.next = payloadHolder;
      payloadHolder.value = payload;
      payloadHolder.name = "payload";
      StringBuilder builder = new StringBuilder(32);
      builder.append(simpleName);
      builder.append('{');
      MediaHolder current = (MediaHolder)head.next;
      String separator = "";
      while (current != null) {
         builder.append(separator);
         Object name = current.name;
         if ((String)name != null) {
            builder.append((String)name);
            builder.append('=');
         }

         builder.append(current.value);
         current = (MediaHolder)current.next;
         // The separator is empty before the first node and ", " for every node after it.
         separator = ", ";
      }

      return builder.append('}').toString();
   }

   @Override
   public final io.sentry.a0_2 a() {
      // Returns UNKNOWN without a manager or when the query throws, NO_PERMISSION without
      // ACCESS_NETWORK_STATE, DISCONNECTED when there is no active network or it is not connected,
      // and CONNECTED otherwise.
      ConnectivityManager manager = getConnectivityManager((Context)this.data, (ILogger)this.extra);
      if (manager == null) {
         return io.sentry.a0_2.UNKNOWN;
      }

      Context context = (Context)this.data;
      ILogger logger = (ILogger)this.extra;
      io.sentry.a0_2 status;
      if (!Coroutines.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
         logger.f(SentryLevel.INFO, "No permission (ACCESS_NETWORK_STATE) to check network status.");
         status = io.sentry.a0_2.NO_PERMISSION;
      } else {
         try {
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
               logger.f(SentryLevel.INFO, "NetworkInfo is null, there's no active network.");
               status = io.sentry.a0_2.DISCONNECTED;
            } else {
               status = activeNetworkInfo.isConnected() ? io.sentry.a0_2.CONNECTED : io.sentry.a0_2.DISCONNECTED;
            }
         } catch (Throwable error) {
            logger.c(SentryLevel.WARNING, "Could not retrieve Connection Status", error);
            status = io.sentry.a0_2.UNKNOWN;
         }
      }

      return status;
   }

   @Override
   public final boolean b(io.sentry.b0_2 observer) {
      ((io.sentry.android.core.y_2)this.holder).getClass();
      // The callback is stored under its observer before registration, so h can find it and
      // unregister it. The entry stays even when registration returns false, and registering the
      // same observer again replaces the stored callback.
      io.sentry.android.core.internal.util.a_2 callback = new io.sentry.android.core.internal.util.a_2(this, observer);
      ((Map)this.store).put(observer, callback);
      return registerNetworkCallback((Context)this.data, (ILogger)this.extra, (io.sentry.android.core.y_2)this.holder, callback);
   }

   @Override
   public final void onDownstreamFormatChanged(int windowIndex, MediaPeriodId periodId, MediaLoadData2 loadData) {
      // Like the other media and DRM callbacks below, this forwards only when the window and
      // period map to this child, and it passes load data whose media times have been translated.
      if (this.maybeUpdateEventDispatchers(windowIndex, periodId)) {
         ((MediaEventSink)this.extra).downstreamFormatChanged(this.maybeUpdateMediaLoadData(loadData));
      }
   }

   @Override
   public final void onDrmKeysRestored(int windowIndex, MediaPeriodId periodId) {
      if (this.maybeUpdateEventDispatchers(windowIndex, periodId)) {
         ((DownloadCallback)this.holder).drmKeysRestored();
      }
   }

   @Override
   public final void onDrmSessionAcquired(int windowIndex, MediaPeriodId periodId, int state) {
      if (this.maybeUpdateEventDispatchers(windowIndex, periodId)) {
         ((DownloadCallback)this.holder).drmSessionAcquired(state);
      }
   }

   @Override
   public final void onDrmSessionManagerError(int windowIndex, MediaPeriodId periodId, Exception error) {
      if (this.maybeUpdateEventDispatchers(windowIndex, periodId)) {
         ((DownloadCallback)this.holder).drmSessionManagerError(error);
      }
   }

   @Override
   public final void onDrmKeysLoaded(int windowIndex, MediaPeriodId periodId) {
      if (this.maybeUpdateEventDispatchers(windowIndex, periodId)) {
         ((DownloadCallback)this.holder).drmKeysLoaded();
      }
   }

   @Override
   public final String getConnectionType() {
      Context context = (Context)this.data;
      ILogger logger = (ILogger)this.extra;
      io.sentry.android.core.y_2 buildInfo = (io.sentry.android.core.y_2)this.holder;
      ConnectivityManager manager = getConnectivityManager(context, logger);
      String connectionType = null;
      if (manager != null) {
         if (!Coroutines.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            logger.f(SentryLevel.INFO, "No permission (ACCESS_NETWORK_STATE) to check network status.");
         } else {
            try {
               buildInfo.getClass();
               Network activeNetwork = manager.getActiveNetwork();
               if (activeNetwork == null) {
                  logger.f(SentryLevel.INFO, "Network is null and cannot check network status");
               } else {
                  NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(activeNetwork);
                  if (networkCapabilities == null) {
                     logger.f(SentryLevel.INFO, "NetworkCapabilities is null and cannot check network type");
                  } else {
                     // The transport ids 3, 1 and 0 are NetworkCapabilities.TRANSPORT_ETHERNET,
                     // TRANSPORT_WIFI and TRANSPORT_CELLULAR. Ethernet takes precedence over Wi-Fi
                     // and Wi-Fi over cellular when several are reported. Other transports, a
                     // missing permission, a missing manager or a failure all leave the result
                     // null.
                     boolean hasEthernet = networkCapabilities.hasTransport(3);
                     boolean hasWifi = networkCapabilities.hasTransport(1);
                     boolean hasCellular = networkCapabilities.hasTransport(0);
                     if (hasEthernet) {
                        connectionType = "ethernet";
                     } else if (hasWifi) {
                        connectionType = "wifi";
                     } else if (hasCellular) {
                        connectionType = "cellular";
                     }
                  }
               }
            } catch (Throwable error) {
               logger.c(SentryLevel.ERROR, "Failed to retrieve network info", error);
            }
         }
      }

      return connectionType;
   }

   @Override
   public final void h(io.sentry.b0_2 observer) {
      // The observer's entry is removed before unregistering, so it is gone even if unregistering
      // throws; an observer with no entry does nothing.
      ConnectivityManager.NetworkCallback callback = (ConnectivityManager.NetworkCallback)((Map)this.store).remove(observer);
      if (callback != null) {
         Context context = (Context)this.data;
         ILogger logger = (ILogger)this.extra;
         ((io.sentry.android.core.y_2)this.holder).getClass();
         ConnectivityManager manager = getConnectivityManager(context, logger);
         if (manager != null) {
            try {
               manager.unregisterNetworkCallback(callback);
            } catch (Throwable error) {
               logger.c(SentryLevel.WARNING, "unregisterNetworkCallback failed", error);
            }
         }
      }
   }

   @Override
   public final void onDrmKeysRemoved(int windowIndex, MediaPeriodId periodId) {
      if (this.maybeUpdateEventDispatchers(windowIndex, periodId)) {
         ((DownloadCallback)this.holder).drmKeysRemoved();
      }
   }

   @Override
   public final void onLoadStarted(int windowIndex, MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData2 loadData) {
      if (this.maybeUpdateEventDispatchers(windowIndex, periodId)) {
         ((MediaEventSink)this.extra).loadStarted(loadEventInfo, this.maybeUpdateMediaLoadData(loadData));
      }
   }

   @Override
   public final void onLoadError(int windowIndex, MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData2 loadData, IOException error, boolean wasCanceled) {
      if (this.maybeUpdateEventDispatchers(windowIndex, periodId)) {
         ((MediaEventSink)this.extra).loadError(loadEventInfo, this.maybeUpdateMediaLoadData(loadData), error, wasCanceled);
      }
   }

   // Starts the next queued task, if any, on the single worker thread.
   public final void executeNext() {
      // Records the started task in store, or null when the queue is empty, and the add methods
      // use that to decide whether to start a task. The cast follows the type: 16 decode, 17 save,
      // 18 background, and any other type upload.
      switch (this.type) {
         case 16: {
            AsyncTask task = (DecodeTask)((ArrayDeque)this.holder).poll();
            this.store = task;
            if (task != null) {
               task.executeOnExecutor((ThreadPoolExecutor)this.extra);
            }
            return;
         }
         case 17: {
            AsyncTask task = (SaveTask)((ArrayDeque)this.holder).poll();
            this.store = task;
            if (task != null) {
               task.executeOnExecutor((ThreadPoolExecutor)this.extra);
            }
            return;
         }
         case 18: {
            AsyncTask task = (BaseTask)((ArrayDeque)this.holder).poll();
            this.store = task;
            if (task != null) {
               task.executeOnExecutor((ThreadPoolExecutor)this.extra);
            }
            return;
         }
         default: {
            AsyncTask task = (UploadTask)((ArrayDeque)this.holder).poll();
            this.store = task;
            if (task != null) {
               task.executeOnExecutor((ThreadPoolExecutor)this.extra);
            }
            return;
         }
      }
   }

   @Override
   public final void onLoadCompleted(int windowIndex, MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData2 loadData) {
      if (this.maybeUpdateEventDispatchers(windowIndex, periodId)) {
         ((MediaEventSink)this.extra).loadCompleted(loadEventInfo, this.maybeUpdateMediaLoadData(loadData));
      }
   }

   @Override
   public final void onUpstreamDiscarded(int windowIndex, MediaPeriodId periodId, MediaLoadData2 loadData) {
      if (this.maybeUpdateEventDispatchers(windowIndex, periodId)) {
         ((MediaEventSink)this.extra).upstreamDiscarded(this.maybeUpdateMediaLoadData(loadData));
      }
   }

   @Override
   public final void onLoadCanceled(int windowIndex, MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData2 loadData) {
      if (this.maybeUpdateEventDispatchers(windowIndex, periodId)) {
         ((MediaEventSink)this.extra).loadCanceled(loadEventInfo, this.maybeUpdateMediaLoadData(loadData));
      }
   }

   @Override
   public final void onDrmSessionReleased(int windowIndex, MediaPeriodId periodId) {
      if (this.maybeUpdateEventDispatchers(windowIndex, periodId)) {
         ((DownloadCallback)this.holder).drmSessionReleased();
      }
   }

   // Drops expired exclusions and returns the entries whose location and priority are not excluded.
   public final ArrayList getCandidates(CandidateList entries) {
      // data maps service locations and extra maps priorities to expiry times on the
      // elapsedRealtime clock, and both are pruned before filtering. Example: a location excluded
      // until 5000 is allowed again once now reaches 5000.
      long now = SystemClock.elapsedRealtime();
      removeExpired(now, (Map)this.data);
      removeExpired(now, (Map)this.extra);
      ArrayList candidates = new ArrayList();
      for (int i = 0; i < entries.size(); i++) {
         WeightedEntry entry = (WeightedEntry)entries.get(i);
         if (!((Map)this.data).containsKey(entry.serviceLocation) && !((Map)this.extra).containsKey(entry.priority)) {
            candidates.add(entry);
         }
      }

      return candidates;
   }

   public final void addBackgroundTask(BaseTask task) {
      // The task gets this instance as owner, and it is started at once only when store shows no
      // task running; otherwise it waits in the deque.
      task.owner = this;
      ((ArrayDeque)this.holder).add(task);
      if ((BaseTask)this.store == null) {
         this.executeNext();
      }
   }

   public final void addDecodeTask(DecodeTask task) {
      // Same queueing rule as for background tasks, for the type 16 decode queue.
      task.owner = this;
      ((ArrayDeque)this.holder).add(task);
      if ((DecodeTask)this.store == null) {
         this.executeNext();
      }
   }

   public final void addUploadTask(UploadTask task) {
      // Same queueing rule, for upload tasks, which executeNext polls in its default branch.
      task.owner = this;
      ((ArrayDeque)this.holder).add(task);
      if ((UploadTask)this.store == null) {
         this.executeNext();
      }
   }

   @Override
   public final Object then(Task task) {
      // Type 9 is the first attempt, built by the four-argument constructor; type 10 is the retry
      // step that this method builds itself with the general constructor.
      switch (this.type) {
         case 9: {
            RecaptchaAction action = (RecaptchaAction)this.extra;
            FirebaseAuth auth = (FirebaseAuth)this.holder;
            String tenantId = (String)this.data;
            Continuation continuation = (Continuation)this.store;
            Task result;
            if (task.isSuccessful()) {
               // On success the result is passed on as an already completed task.
               result = Tasks.forResult(task.getResult());
            } else {
               Exception error = Preconditions.checkNotNull(task.getException());
               // The fallback runs only for errors that zzach.zzc accepts; any other failure is
               // logged and returned as a failed task.
               if (zzach.zzc(error)) {
                  if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                     Log.i("RecaptchaCallWrapper", "Falling back to recaptcha enterprise flow for action ".concat(String.valueOf(action)));
                  }

                  t2_2 existingHelper;
                  // The helper is read and published under the lock on the FirebaseAuth instance,
                  // then read again, so the call below uses whatever helper auth holds after
                  // publication.
                  synchronized(auth) {
                     existingHelper = auth.j;
                  }

                  // Lazily creates the recaptcha helper of the auth instance.
                  if (existingHelper == null) {
                     AuthSettings settings = auth.a;
                     FirebaseHelper factory = new FirebaseHelper(4);
                     t2_2 createdHelper = new t2_2();
                     createdHelper.c = new HashMap<>();
                     createdHelper.e = settings;
                     createdHelper.f = auth;
                     createdHelper.g = factory;
                     synchronized(auth) {
                        auth.j = createdHelper;
                     }
                  }

                  t2_2 helper;
                  synchronized(auth) {
                     helper = auth.j;
                  }

                  // Fetches a token with Boolean.FALSE, runs the caller's continuation on it, and
                  // then hands the outcome to a type 10 instance whose fields hold the tenant,
                  // helper, action and continuation.
                  Task tokenTask = helper.f(tenantId, Boolean.FALSE, action);
                  NetworkDispatcher retry = new NetworkDispatcher(tenantId, helper, action, continuation, 10);
                  result = tokenTask.continueWithTask(continuation).continueWithTask(retry);
               } else {
                  Log.e("RecaptchaCallWrapper", "Initial task failed for action " + action + "with exception - " + error.getMessage());
                  result = Tasks.forException(error);
               }
            }

            return result;
         }
         default:
            // Retries once with Boolean.TRUE when the failure matches zzach.zzb. Any success or
            // other failure is returned unchanged, and the retried chain has no further handler.
            if (!task.isSuccessful() && zzach.zzb(Preconditions.checkNotNull(task.getException()))) {
               if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                  Log.i("RecaptchaCallWrapper", "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant " + (String)this.data);
               }

               task = ((t2_2)this.extra).f((String)this.data, Boolean.TRUE, (RecaptchaAction)this.holder).continueWithTask((Continuation)this.store);
            }

            return task;
      }
   }

   @Override
   public final String toString() {
      switch (this.type) {
         // Only type 8, built from a JWT header and payload, gets the custom text; every other
         // type uses Object.toString.
         case 8:
            return this.describeToken();
         default:
            return super.toString();
      }
   }

   public final void addSaveTask(SaveTask task) {
      // Same queueing rule, for the type 17 save queue.
      task.owner = this;
      ((ArrayDeque)this.holder).add(task);
      if ((SaveTask)this.store == null) {
         this.executeNext();
      }
   }

   public final void registerSubscriber() {
      // Does nothing unless the key in holder is non-null and the name in data is non-empty.
      if ((SubscriberKey)this.holder != null && !TextUtils.isEmpty((String)this.data)) {
         // Locking the registry map makes creating a name's set and adding to it atomic with
         // respect to other threads using the same lock.
         synchronized(((SubscriberRegistry)this.store).subscribers) {
            Set subscribers;
            if (((SubscriberRegistry)this.store).subscribers.containsKey((String)this.data)) {
               subscribers = (Set)((SubscriberRegistry)this.store).subscribers.get((String)this.data);
            } else {
               subscribers = new HashSet();
               ((SubscriberRegistry)this.store).subscribers.put((String)this.data, subscribers);
            }

            if (!subscribers.contains((SubscriberKey)this.holder)) {
               subscribers.add((SubscriberKey)this.holder);
            }
         }
      }
   }

   public final ClassDescriptor getClassDescriptor(ClassId classId, List typeParametersCount) {
      Intrinsics.checkNotNullParameter(classId, "classId");
      // store holds the function that the type 29 constructor built; the request pairs the class
      // id with the type parameter counts.
      LazyProvider provider = (LazyProvider)this.store;
      ClassRequest request = new ClassRequest(classId, typeParametersCount);
      return (ClassDescriptor)((ModuleFunction)provider).invoke(request);
   }

   public final boolean hasNotificationPermission(Context context) {
      // Caches the ACCESS_NETWORK_STATE check in holder on the first call, so later calls ignore
      // the context.
      if ((Boolean)this.holder == null) {
         this.holder = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0;
      }

      if (!(Boolean)this.holder && Log.isLoggable("FirebaseMessaging", 3)) {
         Log.d("FirebaseMessaging", "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
      }

      return (Boolean)this.holder;
   }

   /**
    * Type 9 layout: action in extra, auth in holder, tenant in data and continuation in store, as
    * the type 9 branch of then reads them.
    */
   public NetworkDispatcher(RecaptchaAction action, FirebaseAuth auth, String tenantId, TaskContinuation continuation) {
      this.type = 9;
      this.extra = action;
      this.holder = auth;
      this.data = tenantId;
      this.store = continuation;
   }

   /**
    * Assigns the fields exactly as given; then uses it for type 10 with tenant, helper, action and
    * continuation.
    */
   public NetworkDispatcher(Object data, Object extra, Object holder, Object store, int type) {
      this.type = type;
      this.data = data;
      this.extra = extra;
      this.holder = holder;
      this.store = store;
   }

   public NetworkDispatcher(String key, String extra, String holder, String store) {
      this.type = 1;
      // The key must be non-null; the other three strings may be null.
      Intrinsics.checkNotNullParameter(key, "key");
      this.data = key;
      this.extra = extra;
      this.holder = holder;
      this.store = store;
   }

   public NetworkDispatcher(Boolean sampled) {
      // Delegates with a null sample rate, profiling off and no profile rate.
      this(sampled, null);
   }

   public NetworkDispatcher(Boolean sampled, Double sampleRate) {
      this(sampled, sampleRate, Boolean.FALSE, null);
   }

   public NetworkDispatcher(StorageManager storageManager, ModuleDescriptor module) {
      this.type = 29;
      Intrinsics.checkNotNullParameter(storageManager, "storageManager");
      Intrinsics.checkNotNullParameter(module, "module");
      // data and extra are assigned before the lazy values are built with this, and storageManager
      // must implement StorageFactory for the casts to succeed.
      this.data = storageManager;
      this.extra = module;
      ModuleLazyValue firstValue = new ModuleLazyValue(this, 1);
      // holder and store each take a function built from a ModuleLazyValue with selector 1 and 0;
      // getClassDescriptor invokes the one in store.
      this.holder = ((StorageFactory)storageManager).createMemoizedFunction(firstValue);
      StorageManager manager = (StorageManager)this.data;
      ModuleLazyValue secondValue = new ModuleLazyValue(this, 0);
      this.store = ((StorageFactory)manager).createMemoizedFunction(secondValue);
   }

   public NetworkDispatcher(Boolean sampled, Double sampleRate, Boolean profileSampled, Double profileSampleRate) {
      this.type = 27;
      this.extra = sampled;
      this.data = sampleRate;
      // Unboxing throws when sampled or profileSampled is null; profiling counts as sampled only
      // when both are true. Example: TRUE and FALSE store false.
      this.holder = sampled && profileSampled;
      this.store = profileSampleRate;
   }

   public NetworkDispatcher(Object value) {
      // Only extra is set; the duplicate tracker fields start null, which is what isDuplicate
      // expects.
      this.type = 2;
      this.extra = value;
   }

   public NetworkDispatcher(Context context, ILogger logger, io.sentry.android.core.y_2 buildInfo) {
      this.type = 28;
      this.data = context;
      this.extra = logger;
      this.holder = buildInfo;
      // Maps each registered observer to its ConnectivityManager callback, for b and h.
      this.store = new HashMap();
   }

   public NetworkDispatcher(RemoteSource source, ClockSource clock, ScheduledExecutorService executor) {
      this.type = 15;
      // A concurrent set, so threads may add and remove entries without extra locking.
      this.store = Collections.newSetFromMap(new ConcurrentHashMap<>());
      this.data = source;
      this.extra = clock;
      this.holder = executor;
   }

   public NetworkDispatcher(JsonWebSignature.Header header, JsonWebToken.Payload payload, byte[] signatureBytes, byte[] signedContentBytes) {
      this.type = 8;
      // Each getClass call throws a NullPointerException for a null argument before the field is
      // assigned.
      header.getClass();
      this.data = header;
      payload.getClass();
      this.extra = payload;
      signatureBytes.getClass();
      this.holder = signatureBytes;
      signedContentBytes.getClass();
      this.store = signedContentBytes;
   }

   /**
    * Same layout as type 5 of the int constructor, but with a caller-supplied Random, so a seeded
    * Random makes the weighted picks repeatable.
    */
   public NetworkDispatcher(Random random) {
      this.type = 5;
      this.holder = new HashMap();
      this.store = random;
      this.data = new HashMap();
      this.extra = new HashMap();
   }

   public NetworkDispatcher(BalancerConfig config, BalancerHelper helper) {
      this.type = 24;
      this.store = config;
      this.data = helper;
      PolicyRegistry registry = config.registry;
      String policyName = config.policyName;
      CollectionUtils provider = registry.getProvider(policyName);
      this.holder = provider;
      // Fails fast when the policy name has no provider in the registry, so extra is never left
      // without a balancer.
      if (provider == null) {
         throw new IllegalStateException(StringFormatter.concat("Could not find policy '", policyName, "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files."));
      }

      this.extra = provider.newBalancer(helper);
   }

   /**
    * Only store and extra are set here; data and holder stay null.
    */
   public NetworkDispatcher(SubscriberRegistry registry, com.bumptech.glide.i manager) {
      this.type = 14;
      this.store = registry;
      this.extra = manager;
   }

   public NetworkDispatcher(int type) {
      this.type = type;
      switch (type) {
         // Type 3 starts with an empty string in data and an empty list in holder.
         case 3:
            this.extra = null;
            this.holder = new ArrayList();
            this.store = null;
            this.data = "";
            return;
         case 5:
            this.holder = new HashMap();
            this.store = new Random();
            this.data = new HashMap();
            this.extra = new HashMap();
            return;
         case 16:
         case 17:
         case 18:
         case 19: {
            // Single worker thread that runs the queued tasks one after another.
            this.holder = new ArrayDeque();
            this.store = null;
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
            this.data = queue;
            // One core and one maximum thread with an unbounded queue, so tasks handed to the
            // executor run one after another; the keep-alive time does not apply to the core
            // thread by default.
            this.extra = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue);
            return;
         }
         default:
            // Any other type, including 0 from getInstance, keeps only an empty ArrayDeque in
            // store.
            this.data = null;
            this.extra = null;
            this.holder = null;
            this.store = new ArrayDeque();
      }
   }

   public NetworkDispatcher(SessionStore source, Object id) {
      this.type = 4;
      this.store = source;
      // Both dispatchers are created with a null period id, and maybeUpdateEventDispatchers
      // replaces them when the first event maps to another window or period.
      this.extra = source.createEventDispatcher(null);
      this.holder = source.createDrmEventDispatcher(null);
      this.data = id;
   }

   public NetworkDispatcher(Executor executor, int type) {
      this.type = type;
      // Types other than 12 get two empty lists, the default component processor and the executor.
      if (type != 12) {
         this.extra = new ArrayList();
         this.holder = new ArrayList();
         this.store = ComponentProcessor.DEFAULT;
         this.data = executor;
         return;
      }

      // The chain starts from an already completed task, so the first submit can run without
      // waiting. holder is a plain lock object.
      this.extra = Tasks.forResult(null);
      this.holder = new Object();
      this.store = new ThreadLocal();
      this.data = executor;
      executor.execute(new com.bumptech.glide.j(this, 15));
   }

   public NetworkDispatcher(ProtoHolder proto) {
      // The proto argument is ignored; the instance gets type 25 and all fields null.
      this(25, 0);
   }

   public NetworkDispatcher(JsonParser parser, StringBuilder builder) {
      this.type = 7;
      // store lists JsonParser as the only type, and holder takes the value that
      // com.google.api.client.util.i.b returns for that class.
      this.store = Arrays.asList(new Type[]{JsonParser.class});
      this.holder = com.google.api.client.util.i.b(JsonParser.class, true);
      this.extra = builder;
      this.data = new MediaHolder(parser);
   }

   public NetworkDispatcher(ServiceConfig config) {
      this.type = 26;
      this.store = config;
      // data holds a fresh Object and extra an empty set; the config is kept in store.
      this.data = new Object();
      this.extra = new HashSet();
   }

   public NetworkDispatcher(ServiceConfig config, int unused) {
      // The int argument is ignored and the call forwards to the type 26 constructor.
      this(config);
   }
}
