/*
 * Routes many unrelated callbacks through one class whose integer kind picks the branch taken
 * inside each interface method. Through apply it reads query results from the event store's SQLite
 * tables, turning cursors into lists, numbers, flags or concatenated bytes, and wraps timeout
 * causes in SynchronizationException. Through fromBundle it rebuilds playback objects (formats,
 * ratings, media items with their clipping, DRM, live, local, request and subtitle settings,
 * stream keys, metadata and playback parameters) from Bundle keys, using defaults for absent ones.
 * Nested values are decoded by other creators, including fresh instances of this class with kind
 * 23 for stream keys and kind 6 for context rows. The remaining methods forward calls to player
 * listeners and to the objects they receive, or report the uptime clock.
 */
package app.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;

import com.appodeal.ads.t2_2;

import transport.Encoding;
import transport.ScheduleCallback;

import io.bidmachine.rendering.internal.m_2;
import io.bidmachine.rendering.internal.n_2;
import io.bidmachine.rendering.utils.Executable;
import io.sentry.g2_2;
import io.sentry.h2_2;
import io.sentry.l0_2;
import io.sentry.m0_2;
import io.sentry.protocol.t_2;
import io.sentry.q4_2;
import io.sentry.z0_2;
import io.sentry.transport.ICurrentDateProvider;

import runtime.TransportContext;
import runtime.TransportContextBuilder;

import collect.ImmutableList;
import collect.ImmutableListIterator;
import collect.ImmutableMap;
import collect.RegularImmutableList;
import collect.RegularImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import errors.PlayerTimeoutException;

import persistence.EventStore;
import persistence.StoreFunction;

import playback.AdsConfiguration;
import playback.Bundleable;
import playback.BundleableCreator;
import playback.ClippingConfiguration;
import playback.ClippingConfigurationBuilder;
import playback.ClippingProperties;
import app.playback.DrmConfiguration;
import app.playback.DrmConfigurationBuilder;
import playback.Format;
import playback.FormatBuilder;
import playback.HeartRating;
import playback.LiveConfiguration;
import playback.LocalConfiguration;
import playback.MediaItem;
import playback.MediaMetadata;
import playback.MediaMetadataBuilder;
import playback.PercentageRating;
import app.playback.PlaybackParameters;
import playback.PlayerException;
import playback.PlayerImpl;
import playback.PlayerListener;
import playback.Rating;
import playback.RequestMetadata;
import playback.SubtitleConfiguration;
import playback.SubtitleConfigurationBuilder;

import app.media.MediaHolder;

import network.CommonUtil;
import network.ListenerEvent;
import app.network.ObjectUtils;

import ads.AdsConfigurationBuilder;

import check.Assertions;

import metadata.Metadata;

import drm.DrmInitData;

import video.ColorInfo;

import offline.StreamKey;

import scheduling.PriorityMapping;

import sync.SynchronizationException;

/**
 * Each interface method switches on kind, and any value without its own case falls into that
 * method's default branch, so one number can mean different things in different methods: kind 2
 * runs the context query in apply but resets fields in c.
 */
public final class MultiTaskAdapter implements ScheduleCallback, StoreFunction, BundleableCreator, ListenerEvent, Executable, h2_2, z0_2, io.sentry.util.a_2, io.sentry.util.c_2, ICurrentDateProvider {
  /**
   * Fixed at construction; it selects the branch in every method, and a kind meant for one
   * interface gets whatever the default branch of another does.
   */
  public final int kind;

  public MultiTaskAdapter(int aKind) {
    kind = aKind;
  }

  /**
   * The argument is cast to the type the chosen kind expects, so a mismatched kind and argument
   * fails with ClassCastException before any work is done.
   */
  @Override
  public Object apply(Object object) {
    switch (kind) {
      case 2:
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) object;
        Encoding encoding = EventStore.PROTOBUF_ENCODING;
        // The join keeps only contexts referenced by at least one event, and distinct drops the
        // duplicates that a context with many events would produce; kind 6 reads columns 1 to 3 by
        // position, so the column order here must stay as it is.
        String query =
            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
        String[] strings = new String[0];
        // Kind 6 turns each returned row into a TransportContext, so the result is a list that is
        // empty when no event exists.
        return (List) EventStore.tryWithCursor(sQLiteDatabase.rawQuery(query, strings), new MultiTaskAdapter(6));
      case 3:
        Throwable openError = (Throwable) object;
        Encoding encoding3 = EventStore.PROTOBUF_ENCODING;
        // Keeps the failure that stopped the database from opening as the cause of the new
        // exception.
        throw new SynchronizationException("Timed out while trying to open db.", openError);
      case 4:
        Cursor cursor3 = (Cursor) object;
        Encoding encoding4 = EventStore.PROTOBUF_ENCODING;
        // Reads one number from column 0 of the first row and yields 0 when the cursor has no
        // rows, unlike kind 7, which yields null in that case.
        long long1 = 0L;
        if (cursor3.moveToNext()) {
          long1 = cursor3.getLong(0);
        }

        return Long.valueOf(long1);

        case 5:
        Throwable lockError = (Throwable) object;
        Encoding encoding5 = EventStore.PROTOBUF_ENCODING;
        // Keeps the failure that stopped the lock from being acquired as the cause of the new
        // exception.
        throw new SynchronizationException("Timed out while trying to acquire the lock.", lockError);
      case 6:
        Cursor cursor = (Cursor) object;
        Encoding encoding6 = EventStore.PROTOBUF_ENCODING;
        ArrayList arrayList1 = new ArrayList();
        while (cursor.moveToNext()) {
          // Column 0 (_id) is skipped; backend name, priority and extras come from columns 1, 2
          // and 3 in the order selected by kind 2's query.
          TransportContextBuilder contextBuilder = TransportContext.builder();
          contextBuilder.setBackendName(cursor.getString(1));
          // The stored integer priority is mapped back to its value through
          // PriorityMapping.fromValue.
          contextBuilder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
          String string = cursor.getString(3);
          // Extras are stored as Base64 text and decoded with flag 0, which is Base64.DEFAULT; a
          // NULL column leaves extras null rather than an empty array.
          contextBuilder.extras = string == null ? null : Base64.decode(string, 0);
          arrayList1.add(contextBuilder.build());
        }

        return arrayList1;
      case 7:
        Cursor cursor1 = (Cursor) object;
        Encoding encoding7 = EventStore.PROTOBUF_ENCODING;
        return cursor1.moveToNext() ? Long.valueOf(cursor1.getLong(0)) : null;

      case 8:
        Cursor cursor2 = (Cursor) object;
        Encoding encoding8 = EventStore.PROTOBUF_ENCODING;
        // True when the query matched at least one row; the cursor position is not moved.
        return cursor2.getCount() > 0;
      case 9:
        // Advances the cursor by one row and reports whether that row exists.
        return ((Cursor) object).moveToNext();

      default:
        Cursor cursor4 = (Cursor) object;
        Encoding encoding9 = EventStore.PROTOBUF_ENCODING;
        ArrayList arrayList2 = new ArrayList();
        // Two passes: the first collects each row's column-0 blob and sums the lengths so the
        // output is allocated once, and the second copies the blobs end to end in row order. With
        // blobs of 3 and 5 bytes the result holds 8 bytes and the second blob starts at offset 3;
        // no rows give an empty array.
        int int1 = 0;
        while (cursor4.moveToNext()) {
          byte[] blob = cursor4.getBlob(0);
          arrayList2.add(blob);
          int1 += blob.length;
        }

        byte[] bArray = new byte[int1];
        int int2 = 0;
        for (int i4 = 0; i4 < arrayList2.size(); i4++) {
          byte[] bs = (byte[]) arrayList2.get(i4);
          System.arraycopy(bs, 0, bArray, int2, bs.length);
          int2 += bs.length;
        }

        return bArray;
    }
  }

  /**
   * The argument is always cast to PlayerListener; kind 13 reports an error, and every other kind
   * reports the first rendered frame.
   */
  @Override
  public void invoke(Object object) {
    PlayerListener listener = (PlayerListener) object;
    switch (kind) {
      case 13:
        int initTrigger = PlayerImpl.INIT_TRIGGER;
        PlayerTimeoutException timeout = new PlayerTimeoutException(1);
        listener.onPlayerError(new PlayerException(2, timeout, 1003));
        return;
      default:
        listener.onRenderedFirstFrame();
        return;
    }
  }

  /**
   * The argument is cast to g2_2 in every branch, so kind chooses only which of its fields are
   * changed.
   */
  @Override
  public void c(l0_2 object) {
    switch (kind) {
      case 2:
        // Nulls four fields and empties g, then calls e() on h before handing h to each scope
        // observer, so the observers receive h only after that call; the other collections are
        // cleared afterwards.
        g2_2 client = (g2_2) object;
        client.a = null;
        client.d = null;
        client.f = null;
        client.e = null;
        client.g.clear();
        q4_2 scope = client.h;
        scope.e();
        for (m0_2 scopeObserver : client.l.getScopeObservers()) {
          scopeObserver.d(scope);
        }
        client.i.clear();
        client.j.clear();
        client.k.clear();
        client.a();
        client.r.clear();
        return;
      case 9:
        t_2 emptyValue = t_2.d;
        ((g2_2) object).t = emptyValue;
        return;
      default:
        g2_2 lockedClient = (g2_2) object;
        // Assigns s while holding the monitor of p, so any thread that later synchronizes on p
        // sees the new t2_2.
        synchronized (lockedClient.p) {
          t2_2 replacement = new t2_2(13);
          ((g2_2) object).s = replacement;
          Object state = lockedClient.s.c;
          return;
        }
    }
  }

  /**
   * Returns SystemClock.uptimeMillis, which counts milliseconds since boot and pauses during deep
   * sleep, so readings compare only with other readings from the same boot, not with wall-clock
   * time.
   */
  @Override
  public long getCurrentTimeMillis() {
    int initFlag = io.sentry.android.core.a_2.n;
    return SystemClock.uptimeMillis();
  }

  /**
   * Kind 0 expects an m_2 and calls pause on it; any other kind expects an n_2 and calls e, so
   * kind must match the argument type or the cast throws.
   */
  @Override
  public void execute(Object object) {
    switch (kind) {
      case 0:
        m_2 m2 = (m_2) object;
        m2.pause();
        return;
      default:
        n_2 n2 = (n_2) object;
        n2.e();
        return;
    }
  }

  /**
   * Each kind decodes one type from keys named by that type's FIELD constants. Most absent keys
   * fall back to defaults, but the URI in kinds 18, 22 and 25 and the scheme in kind 20 must be
   * present or Objects.requireNonNull throws.
   */
  @Override
  public Bundleable fromBundle(Bundle info) {
    byte[] bytes;
    switch (kind) {
      case 15:
        Format defaultFormat = Format.DEFAULT;
        FormatBuilder format0 = new FormatBuilder();
        if (info != null) {
          // The class loader must be set before the getParcelable calls below so that the Metadata
          // and DrmInitData parcelables can be unmarshalled from this bundle.
          ClassLoader classLoader = ObjectUtils.class.getClassLoader();
          int initTrigger = CommonUtil.INIT_TRIGGER;
          info.setClassLoader(classLoader);
        }

        // Each absent string, int, long or float falls back to the matching field of
        // Format.DEFAULT, so a missing key keeps the default's value.
        String formatId = info.getString(Format.FIELD_ID);
        Format format = Format.DEFAULT;
        String defaultId = format.id;
        format0.id = formatId == null ? defaultId : formatId;
        String formatLabel = info.getString(Format.FIELD_LABEL);
        format0.label = formatLabel == null ? format.label : formatLabel;
        String formatLanguage = info.getString(Format.FIELD_LANGUAGE);
        format0.language = formatLanguage == null ? format.language : formatLanguage;
        format0.selectionFlags = info.getInt(Format.FIELD_SELECTION_FLAGS, format.selectionFlags);
        format0.roleFlags = info.getInt(Format.FIELD_ROLE_FLAGS, format.roleFlags);
        format0.averageBitrate = info.getInt(Format.FIELD_AVERAGE_BITRATE, format.averageBitrate);
        format0.peakBitrate = info.getInt(Format.FIELD_PEAK_BITRATE, format.peakBitrate);
        String codecs = info.getString(Format.FIELD_CODECS);
        format0.codecs = codecs == null ? format.codecs : codecs;
        Metadata formatMetadata = (Metadata) info.getParcelable(Format.FIELD_METADATA);
        format0.metadata = formatMetadata == null ? format.metadata : formatMetadata;
        String containerMimeType = info.getString(Format.FIELD_CONTAINER_MIME_TYPE);
        format0.containerMimeType = containerMimeType == null ? format.containerMimeType : containerMimeType;
        String sampleMimeType = info.getString(Format.FIELD_SAMPLE_MIME_TYPE);
        format0.sampleMimeType = sampleMimeType == null ? format.sampleMimeType : sampleMimeType;
        format0.maxInputSize = info.getInt(Format.FIELD_MAX_INPUT_SIZE, format.maxInputSize);
        int index = 0;
        ArrayList initializationData = new ArrayList();
        while (true) {
          // Initialization blobs sit under numbered keys whose suffix is the index in base 36:
          // index 0 is _0, 10 is _a and 36 is _10. Reading stops at the first missing index, so a
          // gap drops every later entry, and no such keys give an empty list.
          bytes = info.getByteArray(Format.FIELD_INITIALIZATION_DATA + "_" + Integer.toString(index, 36));
          if (bytes == null) {
            break;
          }

          initializationData.add(bytes);
          index += 1;
        }

        format0.initializationData = initializationData;
        // Unlike the fields above, drmInitData and projectionData have no fallback and stay null
        // when absent.
        format0.drmInitData = (DrmInitData) info.getParcelable(Format.FIELD_DRM_INIT_DATA);
        format0.subsampleOffsetUs = info.getLong(Format.FIELD_SUBSAMPLE_OFFSET_US, format.subsampleOffsetUs);
        format0.width = info.getInt(Format.FIELD_WIDTH, format.width);
        format0.height = info.getInt(Format.FIELD_HEIGHT, format.height);
        format0.frameRate = info.getFloat(Format.FIELD_FRAME_RATE, format.frameRate);
        format0.rotationDegrees = info.getInt(Format.FIELD_ROTATION_DEGREES, format.rotationDegrees);
        format0.pixelWidthHeightRatio = info.getFloat(Format.FIELD_PIXEL_WIDTH_HEIGHT_RATIO, format.pixelWidthHeightRatio);
        format0.projectionData = info.getByteArray(Format.FIELD_PROJECTION_DATA);
        format0.stereoMode = info.getInt(Format.FIELD_STEREO_MODE, format.stereoMode);
        Bundle colorInfo = info.getBundle(Format.FIELD_COLOR_INFO);
        // Color info is decoded only when its nested bundle exists; otherwise the builder's
        // colorInfo is left untouched.
        if (colorInfo != null) {
          format0.colorInfo = (ColorInfo) ColorInfo.CREATOR.fromBundle(colorInfo);
        }

        format0.channelCount = info.getInt(Format.FIELD_CHANNEL_COUNT, format.channelCount);
        format0.sampleRate = info.getInt(Format.FIELD_SAMPLE_RATE, format.sampleRate);
        format0.pcmEncoding = info.getInt(Format.FIELD_PCM_ENCODING, format.pcmEncoding);
        format0.encoderDelay = info.getInt(Format.FIELD_ENCODER_DELAY, format.encoderDelay);
        format0.encoderPadding = info.getInt(Format.FIELD_ENCODER_PADDING, format.encoderPadding);
        format0.accessibilityChannel = info.getInt(Format.FIELD_ACCESSIBILITY_CHANNEL, format.accessibilityChannel);
        format0.tileCountHorizontal = info.getInt(Format.FIELD_TILE_COUNT_HORIZONTAL, format.tileCountHorizontal);
        format0.tileCountVertical = info.getInt(Format.FIELD_TILE_COUNT_VERTICAL, format.tileCountVertical);
        format0.cryptoType = info.getInt(Format.FIELD_CRYPTO_TYPE, format.cryptoType);
        Format build = new Format(format0);
        return build;
      case 16:
        String ratedKey = HeartRating.FIELD_RATED;
        // Rejects any bundle whose rating type is not 0, including one without the key, since an
        // absent type reads as -1.
        Assertions.checkArgument(info.getInt(Rating.FIELD_RATING_TYPE, -1) == 0);
        // An unrated bundle yields the no-argument HeartRating and ignores isHeart; a rated bundle
        // without isHeart counts as false.
        HeartRating trackInfo = info.getBoolean(HeartRating.FIELD_RATED, false) ? new HeartRating(info.getBoolean(HeartRating.FIELD_IS_HEART, false)) :
            new HeartRating();
        return trackInfo;

        case 17:
        // An absent id becomes the empty string; each missing nested bundle falls back to the
        // UNSET or EMPTY constant of its type, and only the local configuration stays null.
        String mediaId = info.getString(MediaItem.FIELD_MEDIA_ID, "");
        Objects.requireNonNull(mediaId);
        Bundle liveBundle = info.getBundle(MediaItem.FIELD_LIVE_CONFIGURATION);
        LiveConfiguration liveConfiguration = liveBundle == null ? LiveConfiguration.UNSET : (LiveConfiguration) LiveConfiguration.CREATOR.fromBundle(liveBundle);
        Bundle metadataBundle = info.getBundle(MediaItem.FIELD_MEDIA_METADATA);
        MediaMetadata mediaMetadata = metadataBundle == null ? MediaMetadata.EMPTY : (MediaMetadata) MediaMetadata.CREATOR.fromBundle(metadataBundle);
        Bundle clippingBundle = info.getBundle(MediaItem.FIELD_CLIPPING_PROPERTIES);
        ClippingProperties clippingProperties = clippingBundle == null ? ClippingProperties.UNSET : (ClippingProperties) ClippingConfiguration.CREATOR.fromBundle(clippingBundle);
        Bundle requestBundle = info.getBundle(MediaItem.FIELD_REQUEST_METADATA);
        RequestMetadata requestMetadata = requestBundle == null ? RequestMetadata.EMPTY : (RequestMetadata) RequestMetadata.CREATOR.fromBundle(requestBundle);
        Bundle localBundle = info.getBundle(MediaItem.FIELD_LOCAL_CONFIGURATION);
        LocalConfiguration localConfiguration = null;
        if (localBundle != null) {
          localConfiguration = (LocalConfiguration) LocalConfiguration.CREATOR.fromBundle(localBundle);
        }

        MediaItem mediaItem = new MediaItem(mediaId, clippingProperties, localConfiguration, liveConfiguration, mediaMetadata, requestMetadata);
        return mediaItem;
      case 18:
        Uri adTagUri = (Uri) info.getParcelable(AdsConfiguration.FIELD_AD_TAG_URI);
        // The ad tag URI is the only field read, and its absence throws NullPointerException.
        Objects.requireNonNull(adTagUri);
        AdsConfigurationBuilder adsBuilder = new AdsConfigurationBuilder(adTagUri);
        AdsConfiguration remote = new AdsConfiguration(adsBuilder);
        return remote;
      case 19:
        ClippingConfigurationBuilder clippingBuilder = new ClippingConfigurationBuilder();
        ClippingConfiguration unset = ClippingConfiguration.UNSET;
        long defaultStart = unset.startPositionMs;
        long startPositionMs = info.getLong(ClippingConfiguration.FIELD_START_POSITION_MS, defaultStart);
        // Start must be non-negative, and end must be non-negative or exactly Long.MIN_VALUE, so
        // -5 fails while Long.MIN_VALUE passes; absent keys take the UNSET values before these
        // checks run.
        Assertions.checkArgument(startPositionMs >= 0L);
        clippingBuilder.startPositionMs = startPositionMs;
        long defaultEnd = unset.endPositionMs;
        long endPositionMs = info.getLong(ClippingConfiguration.FIELD_END_POSITION_MS, defaultEnd);
        Assertions.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L);
        clippingBuilder.endPositionMs = endPositionMs;
        boolean relativeToLiveWindow = unset.relativeToLiveWindow;
        clippingBuilder.relativeToLiveWindow = info.getBoolean(ClippingConfiguration.FIELD_RELATIVE_TO_LIVE_WINDOW, relativeToLiveWindow);
        boolean relativeToDefaultPosition = unset.relativeToDefaultPosition;
        clippingBuilder.relativeToDefaultPosition = info.getBoolean(ClippingConfiguration.FIELD_RELATIVE_TO_DEFAULT_POSITION, relativeToDefaultPosition);
        boolean startsAtKeyFrame = unset.startsAtKeyFrame;
        clippingBuilder.startsAtKeyFrame = info.getBoolean(ClippingConfiguration.FIELD_STARTS_AT_KEY_FRAME, startsAtKeyFrame);
        ClippingProperties config = new ClippingProperties(clippingBuilder);
        return config;

        case 20:
        String scheme = info.getString(DrmConfiguration.FIELD_SCHEME);
        Objects.requireNonNull(scheme);
        // UUID.fromString throws IllegalArgumentException when the stored scheme text is not a
        // valid UUID.
        UUID uuid = UUID.fromString(scheme);
        Uri licenseUri = (Uri) info.getParcelable(DrmConfiguration.FIELD_LICENSE_URI);
        BaseBundle emptyBundle = Bundle.EMPTY;
        BaseBundle headersBundle = info.getBundle(DrmConfiguration.FIELD_LICENSE_REQUEST_HEADERS);
        // A missing headers bundle is replaced by the Bundle.EMPTY instance itself, so the
        // identity test below can take the shared empty map without copying.
        if (headersBundle == null) {
          headersBundle = emptyBundle;
        }

        RegularImmutableMap emptyMap = RegularImmutableMap.EMPTY;
        ImmutableMap headers;
        if (headersBundle == emptyBundle) {
          headers = emptyMap;
        } else {
          HashMap map = new HashMap<>();
          if (headersBundle != emptyBundle) {
            // Only String values are kept: getString returns null for a key whose value is null or
            // not a String, and that key is skipped.
            for (String key : headersBundle.keySet()) {
              String value = headersBundle.getString(key);
              if (value != null) {
                map.put(key, value);
              }
            }
          }
          headers = ImmutableMap.copyOf(map);
        }

        boolean multiSession = info.getBoolean(DrmConfiguration.FIELD_MULTI_SESSION, false);
        boolean playClearContentWithoutKey = info.getBoolean(DrmConfiguration.FIELD_PLAY_CLEAR_CONTENT_WITHOUT_KEY, false);
        boolean forceDefaultLicenseUri = info.getBoolean(DrmConfiguration.FIELD_FORCE_DEFAULT_LICENSE_URI, false);
        ArrayList emptyTrackTypes = new ArrayList<>();
        ArrayList<Integer> trackTypes = info.getIntegerArrayList(DrmConfiguration.FIELD_FORCED_SESSION_TRACK_TYPES);
        // A missing track-type list becomes an empty one, so forcedSessionTrackTypes is never
        // null.
        ImmutableList forcedTrackTypes = ImmutableList.copyOf(trackTypes != null ? trackTypes : emptyTrackTypes);
        byte[] keySetId = info.getByteArray(DrmConfiguration.FIELD_KEY_SET_ID);
        DrmConfigurationBuilder drmBuilder = new DrmConfigurationBuilder();
        drmBuilder.scheme = uuid;
        drmBuilder.licenseRequestHeaders = emptyMap;
        drmBuilder.forcedSessionTrackTypes = RegularImmutableList.EMPTY;
        drmBuilder.licenseUri = licenseUri;
        drmBuilder.licenseRequestHeaders = ImmutableMap.copyOf(headers);
        drmBuilder.multiSession = multiSession;
        drmBuilder.forceDefaultLicenseUri = forceDefaultLicenseUri;
        drmBuilder.playClearContentWithoutKey = playClearContentWithoutKey;
        drmBuilder.forcedSessionTrackTypes = ImmutableList.copyOf(forcedTrackTypes);
        // The key set id is copied so the configuration does not share the array stored in the
        // bundle; an absent id stays null.
        drmBuilder.keySetId = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
        DrmConfiguration drmConfiguration = new DrmConfiguration(drmBuilder);
        return drmConfiguration;
      case 21:
        // Each absent offset or speed takes its fixed fallback, with one value shared by the three
        // offsets and another by the two speeds; no range check is made here.
        long targetOffsetMs = info.getLong(LiveConfiguration.FIELD_TARGET_OFFSET_MS, -9223372036854775807L);
        long minOffsetMs = info.getLong(LiveConfiguration.FIELD_MIN_OFFSET_MS, -9223372036854775807L);
        long maxOffsetMs = info.getLong(LiveConfiguration.FIELD_MAX_OFFSET_MS, -9223372036854775807L);
        float minPlaybackSpeed = info.getFloat(LiveConfiguration.FIELD_MIN_PLAYBACK_SPEED, -3.4028235E38F);
        float maxPlaybackSpeed = info.getFloat(LiveConfiguration.FIELD_MAX_PLAYBACK_SPEED, -3.4028235E38F);
        LiveConfiguration liveConfig = new LiveConfiguration(targetOffsetMs, minOffsetMs, maxOffsetMs, minPlaybackSpeed, maxPlaybackSpeed);
        return liveConfig;

        case 22:
        // The DRM and ads configurations are optional and are decoded by their own creators only
        // when their bundles exist.
        Bundle drmBundle = info.getBundle(LocalConfiguration.FIELD_DRM_CONFIGURATION);
        DrmConfiguration drmConfig = drmBundle == null ? null : (DrmConfiguration) DrmConfiguration.CREATOR.fromBundle(drmBundle);
        Bundle adsBundle = info.getBundle(LocalConfiguration.FIELD_ADS_CONFIGURATION);
        AdsConfiguration adsConfig = null;
        if (adsBundle != null) {
          adsConfig = (AdsConfiguration) AdsConfiguration.CREATOR.fromBundle(adsBundle);
        }

        ArrayList streamKeyBundles = info.getParcelableArrayList(LocalConfiguration.FIELD_STREAM_KEYS);
        RegularImmutableList streamKeys;
        if (streamKeyBundles == null) {
          ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
          streamKeys = RegularImmutableList.EMPTY;
        } else {
          // Each stream-key bundle is decoded by a new instance of this class with kind 23; an
          // absent list becomes the shared empty list, and subtitles are handled the same way.
          streamKeys = ObjectUtils.fromBundleList(new MultiTaskAdapter(23), streamKeyBundles);
        }

        ArrayList subtitleBundles = info.getParcelableArrayList(LocalConfiguration.FIELD_SUBTITLE_CONFIGURATION);
        RegularImmutableList subtitleConfigurations;
        if (subtitleBundles == null) {
          ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
          subtitleConfigurations = RegularImmutableList.EMPTY;
        } else {
          subtitleConfigurations = ObjectUtils.fromBundleList(SubtitleConfiguration.CREATOR, subtitleBundles);
        }

        // The URI is required; the MIME type and custom cache key may be null, and the last
        // argument is always null.
        LocalConfiguration playerConfig = new LocalConfiguration(Objects.requireNonNull((Uri) info.getParcelable(LocalConfiguration.FIELD_URI)), info.getString(LocalConfiguration.FIELD_MIME_TYPE), drmConfig, adsConfig, streamKeys, info.getString(LocalConfiguration.FIELD_CUSTOM_CACHE_KEY), subtitleConfigurations, null);
        return playerConfig;

        case 23:
        // Each index defaults to 0 when its key is absent.
        StreamKey streamKey = new StreamKey(info.getInt(StreamKey.FIELD_PERIOD_INDEX, 0), info.getInt(StreamKey.FIELD_GROUP_INDEX, 0), info.getInt(StreamKey.FIELD_STREAM_INDEX, 0));
        return streamKey;
      case 24:
        // The holder's primary, secondary and tertiary slots carry the media URI, search query and
        // extras into RequestMetadata, and any of them may be null.
        MediaHolder holder = new MediaHolder(15, 0);
        holder.primary = (Uri) info.getParcelable(RequestMetadata.FIELD_MEDIA_URI);
        holder.secondary = info.getString(RequestMetadata.FIELD_SEARCH_QUERY);
        holder.tertiary = info.getBundle(RequestMetadata.FIELD_EXTRAS);
        RequestMetadata contentUri = new RequestMetadata(holder);
        return contentUri;
      case 25:
        Uri subtitleUri = (Uri) info.getParcelable(SubtitleConfiguration.FIELD_URI);
        // Only the URI is required; the strings may be null, and both flag sets default to 0.
        Objects.requireNonNull(subtitleUri);
        String mimeType = info.getString(SubtitleConfiguration.FIELD_MIME_TYPE);
        String subtitleLanguage = info.getString(SubtitleConfiguration.FIELD_LANGUAGE);
        int selectionFlags = info.getInt(SubtitleConfiguration.FIELD_SELECTION_FLAGS, 0);
        int roleFlags = info.getInt(SubtitleConfiguration.FIELD_ROLE_FLAGS, 0);
        String subtitleLabel = info.getString(SubtitleConfiguration.FIELD_LABEL);
        String subtitleId = info.getString(SubtitleConfiguration.FIELD_ID);
        SubtitleConfigurationBuilder trackInfo2 = new SubtitleConfigurationBuilder();
        trackInfo2.uri = subtitleUri;
        trackInfo2.mimeType = mimeType;
        trackInfo2.language = subtitleLanguage;
        trackInfo2.selectionFlags = selectionFlags;
        trackInfo2.roleFlags = roleFlags;
        trackInfo2.label = subtitleLabel;
        trackInfo2.id = subtitleId;
        SubtitleConfiguration config3 = new SubtitleConfiguration(trackInfo2);
        return config3;

        case 26:
        MediaMetadataBuilder metadataBuilder = new MediaMetadataBuilder();
        // Absent text fields read as null.
        metadataBuilder.title = info.getCharSequence(MediaMetadata.FIELD_TITLE);
        metadataBuilder.artist = info.getCharSequence(MediaMetadata.FIELD_ARTIST);
        metadataBuilder.albumTitle = info.getCharSequence(MediaMetadata.FIELD_ALBUM_TITLE);
        metadataBuilder.albumArtist = info.getCharSequence(MediaMetadata.FIELD_ALBUM_ARTIST);
        metadataBuilder.displayTitle = info.getCharSequence(MediaMetadata.FIELD_DISPLAY_TITLE);
        metadataBuilder.subtitle = info.getCharSequence(MediaMetadata.FIELD_SUBTITLE);
        metadataBuilder.description = info.getCharSequence(MediaMetadata.FIELD_DESCRIPTION);
        byte[] artworkData = info.getByteArray(MediaMetadata.FIELD_ARTWORK_DATA);
        // containsKey tells an absent type, kept null, from a stored 0, because getInt would
        // return 0 in both cases.
        Integer artworkDataType = info.containsKey(MediaMetadata.FIELD_ARTWORK_DATA_TYPE) ? Integer.valueOf(info.getInt(MediaMetadata.FIELD_ARTWORK_DATA_TYPE)) : null;
        byte[] artworkCopy = null;
        if (artworkData != null) {
          // The artwork bytes are cloned so that later changes to the bundle's array do not reach
          // the metadata.
          artworkCopy = (byte[]) artworkData.clone();
        }

        metadataBuilder.artworkData = artworkCopy;
        metadataBuilder.artworkDataType = artworkDataType;
        metadataBuilder.artworkUri = (Uri) info.getParcelable(MediaMetadata.FIELD_ARTWORK_URI);
        metadataBuilder.writer = info.getCharSequence(MediaMetadata.FIELD_WRITER);
        metadataBuilder.composer = info.getCharSequence(MediaMetadata.FIELD_COMPOSER);
        metadataBuilder.conductor = info.getCharSequence(MediaMetadata.FIELD_CONDUCTOR);
        metadataBuilder.genre = info.getCharSequence(MediaMetadata.FIELD_GENRE);
        metadataBuilder.compilation = info.getCharSequence(MediaMetadata.FIELD_COMPILATION);
        metadataBuilder.station = info.getCharSequence(MediaMetadata.FIELD_STATION);
        metadataBuilder.extras = info.getBundle(MediaMetadata.FIELD_EXTRAS);
        // A rating is decoded only when its key exists and holds a bundle; otherwise the builder's
        // rating stays as it was.
        if (info.containsKey(MediaMetadata.FIELD_USER_RATING)) {
          Bundle ratingBundle = info.getBundle(MediaMetadata.FIELD_USER_RATING);
          if (ratingBundle != null) {
            metadataBuilder.userRating = (Rating) Rating.CREATOR.fromBundle(ratingBundle);
          }
        }
        if (info.containsKey(MediaMetadata.FIELD_OVERALL_RATING)) {
          Bundle ratingBundle = info.getBundle(MediaMetadata.FIELD_OVERALL_RATING);
          if (ratingBundle != null) {
            metadataBuilder.overallRating = (Rating) Rating.CREATOR.fromBundle(ratingBundle);
          }
        }
        // Each numeric and boolean field is set only when its key exists, so an absent key leaves
        // the builder's value instead of writing 0 or false.
        if (info.containsKey(MediaMetadata.FIELD_TRACK_NUMBER)) {
          metadataBuilder.trackNumber = info.getInt(MediaMetadata.FIELD_TRACK_NUMBER);
        }
        if (info.containsKey(MediaMetadata.FIELD_TOTAL_TRACK_COUNT)) {
          metadataBuilder.totalTrackCount = info.getInt(MediaMetadata.FIELD_TOTAL_TRACK_COUNT);
        }
        if (info.containsKey(MediaMetadata.FIELD_FOLDER_TYPE)) {
          metadataBuilder.folderType = info.getInt(MediaMetadata.FIELD_FOLDER_TYPE);
        }
        if (info.containsKey(MediaMetadata.FIELD_IS_BROWSABLE)) {
          metadataBuilder.isBrowsable = info.getBoolean(MediaMetadata.FIELD_IS_BROWSABLE);
        }
        if (info.containsKey(MediaMetadata.FIELD_IS_PLAYABLE)) {
          metadataBuilder.isPlayable = info.getBoolean(MediaMetadata.FIELD_IS_PLAYABLE);
        }
        if (info.containsKey(MediaMetadata.FIELD_RECORDING_YEAR)) {
          metadataBuilder.recordingYear = info.getInt(MediaMetadata.FIELD_RECORDING_YEAR);
        }
        if (info.containsKey(MediaMetadata.FIELD_RECORDING_MONTH)) {
          metadataBuilder.recordingMonth = info.getInt(MediaMetadata.FIELD_RECORDING_MONTH);
        }
        if (info.containsKey(MediaMetadata.FIELD_RECORDING_DAY)) {
          metadataBuilder.recordingDay = info.getInt(MediaMetadata.FIELD_RECORDING_DAY);
        }
        if (info.containsKey(MediaMetadata.FIELD_RELEASE_YEAR)) {
          metadataBuilder.releaseYear = info.getInt(MediaMetadata.FIELD_RELEASE_YEAR);
        }
        if (info.containsKey(MediaMetadata.FIELD_RELEASE_MONTH)) {
          metadataBuilder.releaseMonth = info.getInt(MediaMetadata.FIELD_RELEASE_MONTH);
        }
        if (info.containsKey(MediaMetadata.FIELD_RELEASE_DAY)) {
          metadataBuilder.releaseDay = info.getInt(MediaMetadata.FIELD_RELEASE_DAY);
        }
        if (info.containsKey(MediaMetadata.FIELD_DISC_NUMBER)) {
          metadataBuilder.discNumber = info.getInt(MediaMetadata.FIELD_DISC_NUMBER);
        }
        if (info.containsKey(MediaMetadata.FIELD_TOTAL_DISC_COUNT)) {
          metadataBuilder.totalDiscCount = info.getInt(MediaMetadata.FIELD_TOTAL_DISC_COUNT);
        }
        if (info.containsKey(MediaMetadata.FIELD_MEDIA_TYPE)) {
          metadataBuilder.mediaType = info.getInt(MediaMetadata.FIELD_MEDIA_TYPE);
        }
        MediaMetadata metadataResult = new MediaMetadata(metadataBuilder);
        return metadataResult;

        case 27:
        String percentKey = PercentageRating.FIELD_PERCENT;
        // Requires rating type 1. A missing percent reads as -1 and builds the unset rating, so a
        // stored 42.5 gives a rating of 42.5 while an absent key gives the no-argument one.
        Assertions.checkArgument(info.getInt(Rating.FIELD_RATING_TYPE, -1) == 1);
        float percent = info.getFloat(PercentageRating.FIELD_PERCENT, -1.0F);
        PercentageRating percentageRating = percent == -1.0F ? new PercentageRating() : new PercentageRating(percent);
        return percentageRating;
      default:
        // Speed and pitch each default to 1.0 when absent; this branch also serves every kind
        // without its own case.
        PlaybackParameters playbackParameters = new PlaybackParameters(info.getFloat(PlaybackParameters.FIELD_SPEED, 1.0F), info.getFloat(PlaybackParameters.FIELD_PITCH, 1.0F));
        return playbackParameters;
    }
  }

  @Override
  public void onSchedule(Exception e) {
  }

  @Override
  public void accept(Object object) {
  }

  @Override
  public Object d() {
    return null;
  }

  /**
   * Returns a new b_2 on each call, whatever the kind.
   */
  @Override
  public Object b() {
    switch (kind) {
      case 6:
        return new io.sentry.metrics.b_2();
      default:
        return new io.sentry.metrics.b_2();
    }
  }
}
