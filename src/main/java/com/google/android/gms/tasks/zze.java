/*
 * Packs many unrelated deferred jobs into one Runnable. Each constructor stores its two arguments
 * in zza and zzb and sets a case number in $r8$classId, and run() switches on that number, casts
 * the fields back and does the matching work. Case 0 chains the Task returned by a continuation so
 * that its outcome reaches the continuation's listeners. The other cases read a WebView user agent
 * under a lock, deliver a player message, report media metadata or cache info, fetch view content,
 * load a JavaScript engine, start adapters from a JSON response, or forward calls to measurement
 * objects.
 */
package com.google.android.gms.tasks;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.bumptech.glide.load.engine.Jobs;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.nativead.zzb;
import com.google.android.gms.internal.ads.zzaeg;
import com.google.android.gms.internal.ads.zzafp;
import com.google.android.gms.internal.ads.zzahs;
import com.google.android.gms.internal.ads.zzanm;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzaws;
import com.google.android.gms.internal.ads.zzaxc;
import com.google.android.gms.internal.ads.zzbcz;
import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbjd;
import com.google.android.gms.internal.ads.zzbjl;
import com.google.android.gms.internal.ads.zzbrv;
import com.google.android.gms.internal.ads.zzbs;
import com.google.android.gms.internal.ads.zzbsi;
import com.google.android.gms.internal.ads.zzbsu;
import com.google.android.gms.internal.ads.zzbsv;
import com.google.android.gms.internal.ads.zzbtb;
import com.google.android.gms.internal.ads.zzbtd;
import com.google.android.gms.internal.ads.zzbtr;
import com.google.android.gms.internal.ads.zzbts;
import com.google.android.gms.internal.ads.zzcar;
import com.google.android.gms.internal.ads.zzcc;
import com.google.android.gms.internal.ads.zzcga;
import com.google.android.gms.internal.ads.zzcge;
import com.google.android.gms.internal.ads.zzcgz;
import com.google.android.gms.internal.ads.zzchi;
import com.google.android.gms.internal.ads.zzchl;
import com.google.android.gms.internal.ads.zzcjb;
import com.google.android.gms.internal.ads.zzcki;
import com.google.android.gms.internal.ads.zzckz;
import com.google.android.gms.internal.ads.zzcms;
import com.google.android.gms.internal.ads.zzcnz;
import com.google.android.gms.internal.ads.zzcx;
import com.google.android.gms.internal.ads.zzdxd;
import com.google.android.gms.internal.ads.zzdxj;
import com.google.android.gms.internal.ads.zzdxk;
import com.google.android.gms.internal.ads.zzewj;
import com.google.android.gms.internal.ads.zzfaw;
import com.google.android.gms.internal.ads.zzfbi;
import com.google.android.gms.internal.ads.zzfdy;
import com.google.android.gms.internal.ads.zzfek;
import com.google.android.gms.internal.ads.zzffu;
import com.google.android.gms.internal.ads.zzfg;
import com.google.android.gms.internal.ads.zzfoj;
import com.google.android.gms.internal.ads.zzfrq;
import com.google.android.gms.internal.ads.zzfsm;
import com.google.android.gms.internal.ads.zzgg;
import com.google.android.gms.internal.ads.zzgk;
import com.google.android.gms.internal.ads.zzlm;
import com.google.android.gms.internal.ads.zzok;
import com.google.android.gms.internal.ads.zzvq;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzdy;
import com.google.android.gms.measurement.internal.zzeb;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzgn;
import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class zze implements Runnable {
    /**
     * Picks the branch of run() and is fixed by the constructor. For example, the (zzs, Context)
     * constructor sets 1, and the AppMeasurementDynamiteService constructor sets 15, which reaches
     * the default branch.
     */
    public final int $r8$classId;
    /**
     * The meaning of zza and zzb depends on the case, and the constructors use no fixed order.
     * Case 1 puts the zzs in zzb, while case 9 puts the holder in zza, so each branch of run()
     * must cast the fields to its own types.
     */
    public final Object zzb;
    public final Object zza;

    public zze(zzd continuation, Task task) {
        this.$r8$classId = 0;
        this.zzb = continuation;
        this.zza = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int classIdValue = this.$r8$classId;
        switch (classIdValue) {
            case 0: {
                Task task = null;
                try {
                    // Applies the continuation's function to the finished task. The Task it
                    // returns is then observed, so the continuation's own result follows that
                    // task.
                    task = (Task) ((zzd) this.zzb).zzb.then((Task) this.zza);
                } catch (RuntimeExecutionException e) {
                    // When a RuntimeExecutionException wraps an Exception, the cause is unwrapped
                    // so the result fails with the real error. A non-Exception cause leaves the
                    // wrapper itself as the reported error.
                    if (e.getCause() instanceof Exception) {
                        ((zzd) this.zzb).zzc.zzc((Exception) e.getCause());
                        return;
                    }
                    ((zzd) this.zzb).zzc.zzc(e);
                    return;
                } catch (Exception e) {
                    ((zzd) this.zzb).zzc.zzc(e);
                    return;
                }
                // A null Task cannot take listeners, so the result is failed with a
                // NullPointerException rather than throwing out of run().
                if (task == null) {
                    zzd continuation = (zzd) this.zzb;
                    NullPointerException exception = new NullPointerException("Continuation returned null");
                    continuation.zzc.zzc(exception);
                    return;
                }
                // The same zzd object is registered as the success, failure and cancel listener,
                // all on the same executor, so whichever way the task ends is passed on.
                Executor executor = TaskExecutors.zza;
                task.addOnSuccessListener(executor, (zzd) this.zzb);
                task.addOnFailureListener(executor, (zzd) this.zzb);
                task.addOnCanceledListener(executor, (zzd) this.zzb);
                return;
            }
            case 1:
                // zzg is written while zzf is held, and notifyAll then wakes any thread waiting on
                // zzf. Such a thread sees zzg already set when it resumes.
                synchronized (((zzs) this.zzb).zzf) {
                    zzs userAgentHolder = (zzs) this.zzb;
                    Context context = (Context) this.zza;
                    String userAgent;
                    try {
                        // Any Throwable from creating the WebView or reading its settings falls
                        // back to the value from zzs.zzw(), so zzg is always assigned before the
                        // notify.
                        userAgent = new WebView(context).getSettings().getUserAgentString();
                    } catch (Throwable unused) {
                        userAgent = zzs.zzw();
                    }
                    userAgentHolder.zzg = userAgent;
                    ((zzs) this.zzb).zzf.notifyAll();
                }
                return;
            case 3: {
                zzahs message = (zzahs) this.zzb;
                try {
                    // zzafp.zzag delivers the message. A zzaeg failure is logged and rethrown as
                    // an unchecked RuntimeException, because run() cannot throw checked
                    // exceptions.
                    zzafp.zzag(message);
                    return;
                } catch (zzaeg e) {
                    zzgg.zzb("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 4: {
                zzaoj loader = (zzaoj) ((zzbs) this.zzb).zzb;
                zzanm format = (zzanm) this.zza;
                // The sender comes from the reference held in zzm and may be null, which the next
                // check handles.
                zzbsi eventSender = (zzcjb) ((zzcki) loader).zzm.get();
                zzbjd<Boolean> metadataFlag = zzbjl.zzbl;
                // Reports only when flag zzbl is on and both the sender and the format are
                // present. The format's zze, zzf and zzc fields go into the event map under audio
                // keys.
                if (zzbet.zza.zzd.zzc(metadataFlag).booleanValue() && eventSender != null && format != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("audioMime", format.zze);
                    hashMap.put("audioSampleMime", format.zzf);
                    hashMap.put("audioCodec", format.zzc);
                    eventSender.zze("onMetadataEvent", hashMap);
                    return;
                }
                return;
            }
            case 5: {
                zzaxc contentFetcher = (zzaxc) this.zzb;
                View view = (View) this.zza;
                Objects.requireNonNull(contentFetcher);
                zzaws content = null;
                try {
                    // Copies the fetcher's settings into a fresh content object before the view is
                    // walked.
                    content = new zzaws(contentFetcher.zzf, contentFetcher.zzg, contentFetcher.zzh, contentFetcher.zzi, contentFetcher.zzj, contentFetcher.zzk, contentFetcher.zzl, contentFetcher.zzo);
                    Context context = com.google.android.gms.ads.internal.zzt.zza.zzg.zze();
                    // When zzm is non-empty, the view's tag is looked up under the resource id
                    // named by flag zzQ. A tag equal to zzm skips this view entirely.
                    if (context != null && !TextUtils.isEmpty(contentFetcher.zzm)) {
                        Resources resources = context.getResources();
                        zzbjd<String> tagIdFlag = zzbjl.zzQ;
                        String tag = (String) view.getTag(resources.getIdentifier(zzbet.zza.zzd.zzc(tagIdFlag), "id", context.getPackageName()));
                        if (tag != null && tag.equals(contentFetcher.zzm)) {
                            return;
                        }
                    }
                    // zzc walks the view and fills the content object. zzk() is then called on it
                    // before its zzk field is read below.
                    zzvq result = contentFetcher.zzc(view, content);
                    content.zzk();
                    // When both result counts are zero nothing was found, so nothing is queued.
                    if (result.zza == 0 && result.zzb == 0) {
                        return;
                    }
                    // Content is queued when result.zzb is non-zero or content.zzk is non-zero.
                    // Only in the second case, where zzb is zero, is it first checked against the
                    // queue under the queue's lock. For example, zza=3, zzb=0 and content.zzk=2
                    // goes through the duplicate check, while zzb=1 is queued directly.
                    if (result.zzb != 0 || content.zzk != 0) {
                        if (result.zzb == 0) {
                            zzok queue = contentFetcher.zzd;
                            synchronized (queue.zzc) {
                                // already queued content is not added again
                                if (((List) queue.zza).contains(content)) {
                                    return;
                                }
                            }
                        }
                        contentFetcher.zzd.zzd(content);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    com.google.android.gms.ads.internal.util.zze.zzg("Exception in fetchContentOnUIThread", e);
                    zzcge global = com.google.android.gms.ads.internal.zzt.zza.zzh;
                    zzcar.zzb(global.zze_2, global.zzf).zzd(e, "ContentFetchTask.fetchContent");
                    return;
                }
            }
            case 6: {
                zzbts javascriptFactory = (zzbts) this.zza;
                zzbtr callback = (zzbtr) this.zzb;
                Objects.requireNonNull(javascriptFactory);
                zzbsv engine;
                // If creating the engine fails, the Throwable is logged and reported, and
                // callback.zzh() is called so the failure still reaches the callback.
                try {
                    Context context = javascriptFactory.zzb;
                    zzcgz versionInfo = javascriptFactory.zzd;
                    engine = new zzbsv(context, versionInfo);
                } catch (Throwable th) {
                    com.google.android.gms.ads.internal.util.zze.zzg("Error creating webview.", th);
                    zzcge global = com.google.android.gms.ads.internal.zzt.zza.zzh;
                    zzcar.zzb(global.zze_2, global.zzf).zzd(th, "SdkJavascriptFactory.loadJavascriptEngine");
                    callback.zzh();
                    return;
                }
                // The load listener and the /jsLoaded and /requestReload handlers are all attached
                // before any content is loaded into the engine.
                zzcc loadListener = new zzcc(javascriptFactory, callback, engine);
                zzcnz client = engine.zza.zzR();
                zzfg listenerHolder = new zzfg(loadListener);
                ((zzcms) client).zzj = listenerHolder;
                zzbtd jsLoadedHandler = new zzbtd(javascriptFactory, callback, engine);
                engine.zza.zzab("/jsLoaded", new zzbsu(engine, jsLoadedHandler));
                // reloadHolder and reloadHandler refer to each other. The holder is created first
                // and passed into the handler, and only then does the holder receive the handler
                // in zza.
                zzb reloadHolder = new zzb(5);
                zzbtd reloadHandler = new zzbtd(javascriptFactory, engine, reloadHolder);
                reloadHolder.zza = reloadHandler;
                engine.zza.zzab("/requestReload", new zzbsu(engine, reloadHandler));
                // zzc decides how content is loaded. A value ending in .js is wrapped in a minimal
                // HTML page with a script tag, so "sdk.js" gives a page whose script src is
                // sdk.js. A value starting with <html> is loaded as markup, and anything else goes
                // through zzc.
                if (javascriptFactory.zzc.endsWith(".js")) {
                    String html = String.format("<!DOCTYPE html><html><head><script src=\"%s\"></script></head><body></body></html>",
                            javascriptFactory.zzc);
                    zzbsv.zzs(new zzo(engine, html));
                } else if (javascriptFactory.zzc.startsWith("<html>")) {
                    zzbsv.zzs(new zzx(engine, javascriptFactory.zzc));
                } else {
                    zzbsv.zzs(new zzc(engine, javascriptFactory.zzc));
                }
                // Posts a zzbtb built with the same factory, callback and engine to run after
                // 60000 ms (60 seconds) on the handler zzs.zza.
                zzs.zza.postDelayed(new zzbtb(javascriptFactory, callback, engine, 1), 60000L);
                return;
            }
            case 7: {
                zzbsi eventSender = (zzcjb) this.zza;
                Map info = (Map) this.zzb;
                // Sends the stored map to the sender unchanged as an onGcacheInfoEvent.
                eventSender.zze("onGcacheInfoEvent", info);
                return;
            }
            case 8: {
                zzfg holder = (zzfg) this.zza;
                String response = (String) this.zzb;
                zzdxk initializer = (zzdxk) holder.zza;
                ArrayList futures;
                JSONObject config;
                Iterator<String> keys;
                try {
                    futures = new ArrayList<>();
                    // Expects initializer_settings.config to be an object keyed by adapter name. A
                    // missing level or malformed JSON logs "Malformed CLD response" and starts no
                    // adapter.
                    config = new JSONObject(response).getJSONObject("initializer_settings").getJSONObject("config");
                    keys = config.keys();
                } catch (JSONException e) {
                    com.google.android.gms.ads.internal.util.zze.zzb("Malformed CLD response", e);
                    return;
                }
                // For each adapter a settable future is wrapped with a timeout of flag zzbj
                // seconds, scheduled on zzk. Completion runs zzdxd on executor zzi, and zzdxj
                // receives the adapter's own init result. Both listeners share the same lock,
                // future, name and start time.
                while (keys.hasNext()) {
                    String adapterName = keys.next();
                    Object lock = new Object();
                    zzchl future = new zzchl<>();
                    zzbjd<Long> timeoutFlag = zzbjl.zzbj;
                    zzfsm timedFuture = zzlm.zzh(future, zzbet.zza.zzd.zzc(timeoutFlag).longValue(), TimeUnit.SECONDS,
                            initializer.zzk);
                    initializer.zzl.zza(adapterName);
                    initializer.zzo.zzk(new zzchi(adapterName));
                    // Uses elapsedRealtime, a monotonic clock, as the start time given to both
                    // listeners.
                    long startTime = com.google.android.gms.ads.internal.zzt.zza.zzk.elapsedRealtime();
                    zzdxd completionListener = new zzdxd(initializer, lock, future, adapterName, startTime);
                    timedFuture.zze(completionListener, initializer.zzi);
                    futures.add(timedFuture);
                    zzdxj initListener = new zzdxj(initializer, lock, adapterName, startTime, future);
                    // Builds one zzbrv per entry of the adapter's data array. The format defaults
                    // to "" and every data value is stored as a string in a Bundle. With no
                    // adapter config the list is empty, and a missing data array throws
                    // JSONException, which also leaves the list empty.
                    JSONObject adapterConfig = config.optJSONObject(adapterName);
                    ArrayList configurations = new ArrayList<>();
                    if (adapterConfig != null) {
                        try {
                            JSONArray data = adapterConfig.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject entry = data.getJSONObject(i);
                                String format = entry.optString("format", "");
                                JSONObject entryData = entry.optJSONObject("data");
                                Bundle extras = new Bundle();
                                if (entryData != null) {
                                    Iterator<String> entryKeys = entryData.keys();
                                    while (entryKeys.hasNext()) {
                                        String key = entryKeys.next();
                                        extras.putString(key, entryData.optString(key, ""));
                                    }
                                }
                                configurations.add(new zzbrv(format, extras));
                            }
                        } catch (JSONException ignored) {
                            // a malformed entry keeps the configurations read so far
                        }
                    }
                    initializer.zzu(adapterName, false, "", 0);
                    try {
                        // Creates the adapter with an empty JSON object and runs its
                        // initialization on executor zzj. If creation throws zzfaw,
                        // initListener.zzf is told that creating the adapter failed.
                        zzfbi adapter = initializer.zzh.zzb(adapterName, new JSONObject());
                        initializer.zzj.execute(new zzckz(initializer, adapter, initListener, configurations, adapterName));
                    } catch (zzfaw e) {
                        try {
                            // zzf declares no checked exception; this keeps the RemoteException handler valid
                            if (false) {
                                throw (RemoteException) null;
                            }
                            initListener.zzf("Failed to create Adapter.");
                        } catch (RemoteException e1) {
                            com.google.android.gms.ads.internal.util.zze.zzg("", e1);
                        }
                    }
                }
                // zzp combines every timed future from the loop, and zzfrq links that combined
                // future to zzcga on executor zzi. With no config keys the list is empty.
                zzfoj allFutures = zzfoj.zzp(futures);
                zzcga completion = new zzcga(initializer);
                Executor executor = initializer.zzi;
                new zzfrq<>(allFutures, false, executor, completion);
                return;
            }
            case 9: {
                zzgk holder = (zzgk) this.zza;
                zzbcz payload = (zzbcz) this.zzb;
                ((zzewj) holder.zzc).zzd.zzbD(payload);
                return;
            }
            case 10: {
                zzcx holder = (zzcx) this.zza;
                zzfdy payload = (zzfdy) this.zzb;
                ((zzfek) holder.zzf).zzd.zzb(payload);
                return;
            }
            case 11: {
                zzffu registry = (zzffu) this.zza;
                String value = (String) this.zzb;
                // Hands the stored string to zza on the registry's zzb.
                registry.zzb.zza(value);
                return;
            }
            case 12:
                ((zzgn) this.zzb).zza.zzA();
                ((zzgn) this.zzb).zza.zzK((zzp) this.zza);
                return;
            case 13:
                // Synchronizes on the reference itself, and notify sits in finally, so a thread
                // waiting on the reference is woken even if the lookup throws.
                synchronized ((AtomicReference) this.zza) {
                    try {
                        AtomicReference reference = (AtomicReference) this.zza;
                        zzia measurement = (zzia) this.zzb;
                        reference.set(((zzfv) measurement.zzs).zzk.zzi(((zzfv) measurement.zzs).zzh().zzl(), zzdy.zzL));
                    } finally {
                        ((AtomicReference) this.zza).notify();
                    }
                }
                return;
            case 14: {
                zzjo tracker = (zzjo) this.zzb;
                zzeb service = tracker.zzb;
                // With no connected service in zzb, the call is logged and dropped.
                if (service == null) {
                    ((zzfv) tracker.zzs).zzay().zzd.zza("Failed to send measurementEnabled to service");
                    return;
                }
                try {
                    // Null metadata fails here, before the service is called. zzQ() runs only
                    // after zzs succeeds, and a RemoteException is logged instead.
                    Objects.requireNonNull((zzp) this.zza, "null reference");
                    service.zzs((zzp) this.zza);
                    ((zzjo) this.zzb).zzQ();
                    return;
                } catch (RemoteException e) {
                    ((zzfv) ((zzjo) this.zzb).zzs).zzay().zzd.zzb("Failed to send measurementEnabled to the service", e);
                    return;
                }
            }
            default:
                ((AppMeasurementDynamiteService) this.zzb).zza.zzq().zzU((Jobs) this.zza);
                return;
        }
    }

    /**
     * Each constructor below fixes one case number and its own choice of which argument goes into
     * zza and which into zzb.
     */
    public zze(zzgk holder, zzbcz payload) {
        this.$r8$classId = 9;
        this.zza = holder;
        this.zzb = payload;
    }

    public zze(zzffu registry, String value) {
        this.$r8$classId = 11;
        this.zza = registry;
        this.zzb = value;
    }

    public zze(zzs userAgentHolder, Context context) {
        this.$r8$classId = 1;
        this.zzb = userAgentHolder;
        this.zza = context;
    }

    public zze(zzafp player, zzahs message) {
        this.$r8$classId = 3;
        this.zza = player;
        this.zzb = message;
    }

    public zze(zzcjb eventSender, Map info) {
        this.$r8$classId = 7;
        this.zza = eventSender;
        this.zzb = info;
    }

    public zze(zzcx holder, zzfdy payload) {
        this.$r8$classId = 10;
        this.zza = holder;
        this.zzb = payload;
    }

    public zze(zzaxc contentFetcher, View view) {
        this.$r8$classId = 5;
        this.zzb = contentFetcher;
        this.zza = view;
    }

    public zze(zzbs wrapper, zzanm format) {
        this.$r8$classId = 4;
        this.zzb = wrapper;
        this.zza = format;
    }

    public zze(zzfg holder, String response) {
        this.$r8$classId = 8;
        this.zza = holder;
        this.zzb = response;
    }

    public zze(zzbts javascriptFactory, zzbtr callback) {
        this.$r8$classId = 6;
        this.zza = javascriptFactory;
        this.zzb = callback;
    }

    public zze(zzgn worker, zzp metadata) {
        this.$r8$classId = 12;
        this.zzb = worker;
        this.zza = metadata;
    }

    public zze(zzia measurement, AtomicReference reference) {
        this.$r8$classId = 13;
        this.zzb = measurement;
        this.zza = reference;
    }

    public zze(zzjo tracker, zzp metadata) {
        this.$r8$classId = 14;
        this.zzb = tracker;
        this.zza = metadata;
    }

    public zze(AppMeasurementDynamiteService service, Jobs jobs) {
        this.$r8$classId = 15;
        this.zzb = service;
        this.zza = jobs;
    }
}
