/*
 * Holds one of several unrelated object graphs in the same eight Object fields, and the type code
 * chosen by each constructor says how to read them. Types 5 and 6 keep a script string, a web
 * view, a label and a list of verification resources, each indexed under a random UUID. Type 4
 * wires cached providers from a module, and type 2 reads calendar styles from theme attributes
 * into a Paint and resolved values. Type 1 lazily builds and memoizes media source factory
 * suppliers per content type. The methods cast these fields back, so each method works only on an
 * instance built by the matching constructor.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.webkit.WebView;

import util.BookFileCopier;

import com.appodeal.consent.networking.c_2;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import supplier.FactorySupplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.readium.r2.navigator.R;

import extractor.ExtractorFactory;
import factory.CombinedProvider;
import inject.CachedProvider;
import module.ComponentModule;
import module.ModuleProvider;
import provider.InstanceProvider;
import resources.AttributeResolver;
import resources.ColorResources;
import session.ContextKind;
import session.VerificationResource;
import source.BoundFactorySupplier;
import source.MediaSourceFactory;
import source.NoArgFactorySupplier;
import source.ReflectiveFactorySupplier;
import styles.Styleables;
import v4.DataSourceProvider;
import verification.AdContextKind;
import verification.ScriptResource;

public final class o_2 {
   // Selects which of the roles below this instance plays; each constructor sets its own value.
   public int type;
   /**
    * The field names do not match their contents. For example, the nine-argument constructor
    * stores its context in partner and its metrics reporter in context.
    */
   public final Object partner;
   public final Object loaderCache;
   public final Object loadedKeys;
   public final Object items;
   public  Object itemsById;
   public  Object context;
   public  Object ownerScript;
   public  Object customReferenceData;

   /**
    * Gives each listed resource its own random UUID key, so a resource that appears twice gets two
    * ids. A null list leaves both collections empty.
    */
   public o_2(c_2 label, WebView mraidWebView, String OM_JS_SCRIPT_CONTENT, List verificationScriptResources, AdContextKind ads) {
      type = 6;
      items = new ArrayList();
      itemsById = new HashMap();
      loaderCache = label;
      loadedKeys = mraidWebView;
      partner = OM_JS_SCRIPT_CONTENT;
      context = ads;
      if (verificationScriptResources != null) {
         ((ArrayList)items).addAll(verificationScriptResources);
         // The unchecked cast means an element that is not a ScriptResource throws
         // ClassCastException here, after addAll has already copied every element.
         for (ScriptResource resource : (List<ScriptResource>) verificationScriptResources) {
            String id = UUID.randomUUID().toString();
            ((Map)itemsById).put(id, resource);
         }
      }

      ownerScript = null;
      customReferenceData = null;
   }

   /**
    * Type 5 keeps the vendor key in ownerScript and the parameter string in customReferenceData.
    */
   public o_2(c_2 label, WebView mraidWebView, String OM_JS_SCRIPT_CONTENT, List verificationScriptResources, String vendor_key, String params, ContextKind contextKind) {
      type = 5;
      items = new ArrayList();
      itemsById = new HashMap();
      loaderCache = label;
      loadedKeys = mraidWebView;
      partner = OM_JS_SCRIPT_CONTENT;
      context = contextKind;
      if (verificationScriptResources != null) {
         ((ArrayList)items).addAll(verificationScriptResources);
         for (VerificationResource resource : (List<VerificationResource>) verificationScriptResources) {
            String id = UUID.randomUUID().toString();
            ((Map)itemsById).put(id, resource);
         }
      }

      ownerScript = vendor_key;
      customReferenceData = params;
   }

   public o_2(Object context, Object mediaSourceFactoryInstance, Object drmSessionManagerInstance, Object drmHttpDataSourceFactoryInstance, Object adsLoaderInstance, Object mediaItem, Object mediaSourceFactoriesSupplier, Object metricsReporter, int type) {
      // The type comes from the caller, not from a fixed code, and no field is checked or copied.
      this.type = type;
      partner = context;
      loaderCache = mediaSourceFactoryInstance;
      loadedKeys = drmSessionManagerInstance;
      items = drmHttpDataSourceFactoryInstance;
      itemsById = adsLoaderInstance;
      customReferenceData = mediaItem;
      ownerScript = mediaSourceFactoriesSupplier;
      this.context = metricsReporter;
   }

   // The second argument is ignored.
   public o_2(ComponentModule module, int ignored) {
      this(module);
   }

   public o_2(ComponentModule module) {
      type = 4;
      // The providers must be assigned first, because each CombinedProvider below reads
      // loaderCache, loadedKeys and items. Only the ModuleProvider with index 1 is left uncached.
      partner = this;
      loaderCache = CachedProvider.of(new ModuleProvider(module, 0));
      loadedKeys = CachedProvider.of(new ModuleProvider(module, 2));
      items = new ModuleProvider(module, 1);
      // All four CombinedProvider instances share the same three inputs and differ only by variant
      // 2, 3, 0 or 1.
      itemsById = CachedProvider.of(new CombinedProvider((InstanceProvider) loaderCache, (InstanceProvider) loadedKeys, (InstanceProvider) items, 2));
      customReferenceData = CachedProvider.of(new CombinedProvider((InstanceProvider) loaderCache, (InstanceProvider) loadedKeys, (InstanceProvider) items, 3));
      ownerScript = CachedProvider.of(new CombinedProvider((InstanceProvider) loaderCache, (InstanceProvider) loadedKeys, (InstanceProvider) items, 0));
      this.context = CachedProvider.of(new CombinedProvider((InstanceProvider) loaderCache, (InstanceProvider) loadedKeys, (InstanceProvider) items, 1));
   }

   public o_2(Context context) {
      type = 2;
      // Attributes missing from the style give resource id 0 to a_2.y. Index 7 is read as a color
      // state list, and only its default color reaches the Paint.
      TypedArray attributes = context.obtainStyledAttributes(AttributeResolver.resolve(R.attr.materialCalendarStyle, com.google.android.material.datepicker.o_2.class.getCanonicalName(), context).data, Styleables.MATERIAL_CALENDAR);
      this.partner = androidx.credentials.playservices.controllers.BeginSignIn.a_2.y(attributes.getResourceId(4, 0), context);
      this.ownerScript = androidx.credentials.playservices.controllers.BeginSignIn.a_2.y(attributes.getResourceId(2, 0), context);
      this.loaderCache = androidx.credentials.playservices.controllers.BeginSignIn.a_2.y(attributes.getResourceId(3, 0), context);
      this.loadedKeys = androidx.credentials.playservices.controllers.BeginSignIn.a_2.y(attributes.getResourceId(5, 0), context);
      ColorStateList rangeFillPaintColor = ColorResources.getColorStateList(context, attributes, 7);
      this.items = androidx.credentials.playservices.controllers.BeginSignIn.a_2.y(attributes.getResourceId(9, 0), context);
      this.itemsById = androidx.credentials.playservices.controllers.BeginSignIn.a_2.y(attributes.getResourceId(8, 0), context);
      this.customReferenceData = androidx.credentials.playservices.controllers.BeginSignIn.a_2.y(attributes.getResourceId(10, 0), context);
      Paint paint = new Paint();
      this.context = paint;
      paint.setColor(rangeFillPaintColor.getDefaultColor());
      // Must stay after the last attribute read, since a recycled TypedArray cannot be read again.
      attributes.recycle();
   }

   public o_2(ExtractorFactory mediaSourceProvider) {
      type = 1;
      partner = mediaSourceProvider;
      // loaderCache maps a content type to its supplier, including null ones. loadedKeys holds
      // only the types whose supplier is non-null.
      loaderCache = new HashMap();
      loadedKeys = new HashSet();
      items = new HashMap();
   }

   /**
    * Both branches return a read-only view backed by itemsById, so later puts show through it.
    * Calling this on an instance whose itemsById is not a Map throws ClassCastException.
    */
   public final Map getItemsById() {
      switch (type) {
         case 5:
            return Collections.unmodifiableMap((Map)itemsById);
         default:
            return Collections.unmodifiableMap((Map)itemsById);
      }
   }

   /**
    * Builds at most once per content type. For example, the first call with 2 creates the HLS
    * supplier, caches it and adds 2 to loadedKeys, and a second call with 2 returns the same
    * object. A call with 7 caches null, so later calls return null without reaching the switch.
    */
   public final FactorySupplier createSourceFactory(int contentType) {
      if (((Map)loaderCache).containsKey(contentType)) {
         return (FactorySupplier)((Map)loaderCache).get(contentType);
      } else {
         DataSourceProvider api28PlusWrapper = (DataSourceProvider) itemsById;
         // Called only to fail with NullPointerException when itemsById holds null. This happens
         // before anything is cached, even for RTSP, which does not use the wrapper.
         api28PlusWrapper.getClass();
         FactorySupplier mediaSourceFactorySupplier = null;
         switch (contentType) {
            case 0:
               mediaSourceFactorySupplier = new ReflectiveFactorySupplier(DashMediaSource.Factory.class.asSubclass(MediaSourceFactory.class), api28PlusWrapper, 0);
               break;
            case 1:
               mediaSourceFactorySupplier = new ReflectiveFactorySupplier(SsMediaSource.Factory.class.asSubclass(MediaSourceFactory.class), api28PlusWrapper, 1);
               break;
            case 2:
               mediaSourceFactorySupplier = new ReflectiveFactorySupplier(HlsMediaSource.Factory.class.asSubclass(MediaSourceFactory.class), api28PlusWrapper, 2);
               break;
            case 3:
               mediaSourceFactorySupplier = new NoArgFactorySupplier(RtspMediaSource.Factory.class.asSubclass(MediaSourceFactory.class), 0);
               break;
            case 4:
               // Unlike the other cases, this supplier receives this instance as well as the
               // wrapper.
               mediaSourceFactorySupplier = new BoundFactorySupplier(0, this, api28PlusWrapper);
               break;
            default:
               break;
         }
         ((Map)loaderCache).put(contentType, mediaSourceFactorySupplier);
         if (mediaSourceFactorySupplier != null) {
            ((Set)loadedKeys).add(contentType);
         }

         return mediaSourceFactorySupplier;
      }
   }

   public static o_2 createAdSession(c_2 label, String OM_JS_SCRIPT_CONTENT, List verificationScriptResources, String vendor_key, String params) {
      BookFileCopier.checkNotNull(OM_JS_SCRIPT_CONTENT, "OM SDK JS script content is null");
      BookFileCopier.checkNotNull(verificationScriptResources, "VerificationScriptResources is null");
      // A null string skips the limit. 256 characters pass and 257 throw.
      if (params != null && params.length() > 256) {
         throw new IllegalArgumentException("CustomReferenceData is greater than 256 characters");
      } else { return new o_2(label, null, OM_JS_SCRIPT_CONTENT, verificationScriptResources, vendor_key, params, ContextKind.NATIVE);
      }
   }
}
