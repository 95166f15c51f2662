/*
 * Packs eighteen small deferred actions into one Runnable. Each constructor stores a numeric id
 * and two object references. run() switches on that id, casts zza and zzb back to the types that
 * constructor took, and makes one forwarding call or runs a short routine. Instances share no
 * state, and run() clears nothing, so an object performs the same action each time it runs.
 * Argument order varies: ids 0, 2, 5, 14, 15, 16 and 17 store the first constructor argument in
 * zzb and the second in zza, and run() reads them the same way.
 */
package com.google.android.gms.tasks;

import android.content.ComponentName;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.gms.ads.nonagon.signalgeneration.zzv;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzamq;
import com.google.android.gms.internal.ads.zzanm;
import com.google.android.gms.internal.ads.zzavy;
import com.google.android.gms.internal.ads.zzbcz;
import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbjd;
import com.google.android.gms.internal.ads.zzbjl;
import com.google.android.gms.internal.ads.zzbpq;
import com.google.android.gms.internal.ads.zzbsi;
import com.google.android.gms.internal.ads.zzbsn;
import com.google.android.gms.internal.ads.zzbsv;
import com.google.android.gms.internal.ads.zzbz;
import com.google.android.gms.internal.ads.zzcc;
import com.google.android.gms.internal.ads.zzchg;
import com.google.android.gms.internal.ads.zzcig;
import com.google.android.gms.internal.ads.zzcih;
import com.google.android.gms.internal.ads.zzcip;
import com.google.android.gms.internal.ads.zzcjb;
import com.google.android.gms.internal.ads.zzcki;
import com.google.android.gms.internal.ads.zzcnh;
import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzdq;
import com.google.android.gms.internal.ads.zzdrh;
import com.google.android.gms.internal.ads.zzeyc;
import com.google.android.gms.internal.ads.zzfbj;
import com.google.android.gms.internal.ads.zzfez;
import com.google.android.gms.internal.ads.zzfsm;
import com.google.android.gms.internal.ads.zzfsn;
import com.google.android.gms.internal.ads.zzfsp;
import com.google.android.gms.internal.ads.zzlm;
import com.google.android.gms.internal.ads.zzmf;
import com.google.android.gms.internal.ads.zzmu;
import com.google.android.gms.internal.ads.zztu;
import com.google.android.gms.internal.firebase_auth_api.zzvn;
import com.google.android.gms.measurement.internal.zzat;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzgn;
import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzjn;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzkv;
import com.google.android.gms.measurement.internal.zzp;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class zzm implements Runnable {
    // номер действия, которое выполняет run(); задаётся конструктором
    public final int $r8$classId;
    /**
     * holds one of the two constructor arguments; its runtime type depends on $r8$classId, so a
     * cast in run() that does not match the constructor throws ClassCastException
     */
    public final Object zza;
    /**
     * the other constructor argument, under the same rule as zza
     */
    public final Object zzb;

    public zzm(zzbsv webViewHolder, String baseUrl) {
        this.$r8$classId = 3;
        this.zza = webViewHolder;
        this.zzb = baseUrl;
    }

    public zzm(WebView webView, String baseUrl) { // конструктор для загрузки URL-адреса В веб-представление
        this.$r8$classId = 11;
        this.zza = webView;
        this.zzb = baseUrl;
    }

    public zzm(zzvn fragment, String baseUrl) {
        this.$r8$classId = 13;
        this.zza = fragment;
        this.zzb = baseUrl;
    }

    /**
     * like the other constructors with a leading service-style argument, this stores its arguments
     * swapped relative to the parameter list, which is the layout case 14 reads
     */
    public zzm(zzgn consentService, zzp appMetadata) {
        this.$r8$classId = 14;
        this.zzb = consentService;
        this.zza = appMetadata;
    }

    public zzm(zzia serviceConnection, Bundle bundle) {
        this.$r8$classId = 15;
        this.zzb = serviceConnection;
        this.zza = bundle;
    }

    public zzm(zzia serviceConnection, Boolean bool) {
        this.$r8$classId = 16;
        this.zzb = serviceConnection;
        this.zza = bool;
    }

    public zzm(zzjn connection, ComponentName componentName) {
        this.$r8$classId = 17;
        this.zzb = connection;
        this.zza = componentName;
    }

    public zzm(zzfez reporter, String message) {
        this.$r8$classId = 10;
        this.zza = reporter;
        this.zzb = message;
    }

    public zzm(zztu exceptionReporter, String message) {
        this.$r8$classId = 12;
        this.zza = exceptionReporter;
        this.zzb = message;
    }

    public zzm(zzv signalGenerator, zzdrh[] results) {
        this.$r8$classId = 1;
        this.zza = signalGenerator;
        this.zzb = results;
    }

    public zzm(zztu exceptionReporter, zzanm metadata) {
        this.$r8$classId = 2;
        this.zzb = exceptionReporter;
        this.zza = metadata;
    }

    public zzm(zzmf loader, zzbsn handler) {
        this.$r8$classId = 4;
        this.zza = loader;
        this.zzb = handler;
    }

    public zzm(zzcig videoView, MediaPlayer mediaPlayer) {
        this.$r8$classId = 5;
        this.zzb = videoView;
        this.zza = mediaPlayer;
    }
    public zzm(zzcnh command, Map params) {
        this.$r8$classId = 6;
        this.zza = command;
        this.zzb = params;
    }

    public zzm(zzcrf owner, Runnable runnable) {
        this.$r8$classId = 7;
        this.zza = owner;
        this.zzb = runnable;
    }

    public zzm(zzbz adDispatcher, Exception exception) {
        this.$r8$classId = 8;
        this.zza = adDispatcher;
        this.zzb = exception;
    }

    public zzm(zzcc adController, zzbcz adEvent) {
        this.$r8$classId = 9;
        this.zza = adController;
        this.zzb = adEvent;
    }

    public zzm(zzh taskListenerForwarder, Task task) {
        this.$r8$classId = 0;
        this.zzb = taskListenerForwarder;
        this.zza = task;
    }

    @Override
    public final void run() {
        // every constructor sets an id from 0 to 17; 17 has no case label and is handled by the
        // default branch
        switch (this.$r8$classId) {
            case 0:
                // the null check and the onSuccess call happen under the lock on zzh.zzb, so they
                // see one consistent value of zzc when other writers of that field hold the same
                // lock; getResult is called only when a listener is present
                synchronized (((zzh) this.zzb).zzb) {
                    Object obj = this.zzb;
                    if (((zzh) obj).zzc != null) {
                        ((OnSuccessListener) ((zzh) obj).zzc).onSuccess(((Task) this.zza).getResult());
                    }
                }
                return;
            case 1:
                zzv signalGenerator = (zzv) this.zza;
                zzdrh[] results = (zzdrh[]) this.zzb;
                // fails fast with NullPointerException before any field of a null generator is
                // read
                Objects.requireNonNull(signalGenerator);
                // only the first array element is used; an empty array throws
                // ArrayIndexOutOfBoundsException and a null element is skipped
                zzdrh ad = results[0];
                if (ad != null) {
                    zzfbj queue = signalGenerator.zzi;
                    zzfsm future = zzlm.zza(ad);
                    synchronized (queue) {
                        // the future goes to the head of the deque rather than the tail, and the
                        // queue's own monitor guards the insertion
                        queue.zza.addFirst(future);
                    }
                }
                return;
            case 2:
                zzbsi adRenderer = (zzcjb) ((zzcki) ((zzavy) ((zztu) this.zzb).zzb)).zzm.get();
                zzanm md = (zzanm) this.zza;

                zzbjd<Boolean> metadataFlag = zzbjl.zzbl;
                // the event is sent only when the flag is on and both the renderer and the
                // metadata exist; otherwise this case does nothing
                if (zzbet.zza.zzd.zzc(metadataFlag).booleanValue() && adRenderer != null && md != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("frameRate", String.valueOf(md.zzl));
                    hashMap.put("bitRate", String.valueOf(md.zzb));

                    int width = md.zzj;
                    int height = md.zzk;
                    // capacity 23 fits two ints of up to 11 characters each plus the separator;
                    // for example width 1920 and height 1080 give "1920x1080"
                    hashMap.put("resolution", new StringBuilder(23).append(width).append("x").append(height).toString());
                    // HashMap accepts null values, so a missing mime or codec field is sent as a
                    // null entry rather than dropped
                    hashMap.put("videoMime", md.zze);
                    hashMap.put("videoSampleMime", md.zzf);
                    hashMap.put("videoCodec", md.zzc);
                    adRenderer.zze("onMetadataEvent", hashMap);
                }
                return;
            case 3:
                zzbsv webViewHolder = (zzbsv) this.zza;
                String str = (String) this.zzb;
                webViewHolder.zza.zza(str);
                return;
            case 4:
                zzbsn handler = (zzbsn) this.zzb;
                // the "/result" handler is registered before zzi is called, so it is in place for
                // whatever zzi starts
                handler.zzm("/result", zzbpq.zzo);
                handler.zzi();
                return;
            case 5:
                zzcig videoView = (zzcig) this.zzb;
                MediaPlayer mediaPlayer = (MediaPlayer) this.zza;
                Map<Integer, String> map = zzcig.zzc;
                zzbjd<Boolean> playerFlag = zzbjl.zzbl;
                // the metadata scan needs the flag, a non-null zzd and a player; the listener
                // notification after this block runs in every case
                if (zzbet.zza.zzd.zzc(playerFlag).booleanValue() && videoView.zzd != null && mediaPlayer != null) {
                    MediaPlayer.TrackInfo[] trackInfoArr = mediaPlayer.getTrackInfo();
                    if (trackInfoArr != null) {
                        HashMap hashMap2 = new HashMap();
                        int length = trackInfoArr.length;
                        for (int i = 0; i < length; i++) {
                            MediaPlayer.TrackInfo trackInfo = trackInfoArr[i];
                            if (trackInfo != null) {
                                int trackType = trackInfo.getTrackType();
                                // track type 1 is MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO and
                                // 2 is MEDIA_TRACK_TYPE_AUDIO; other types are ignored, and when
                                // several tracks share a type the last one's values overwrite
                                // earlier ones
                                if (trackType != 1) {
                                    if (trackType == 2) {
                                        MediaFormat format = trackInfo.getFormat();
                                        if (format != null) {
                                            if (format.containsKey("mime")) {
                                                hashMap2.put("audioMime", format.getString("mime"));
                                            }
                                            // the "codecs-string" key is read only on API 30 and
                                            // above, so older devices never send an audioCodec
                                            // entry
                                            if (Build.VERSION.SDK_INT >= 30 && format.containsKey("codecs-string")) {
                                                hashMap2.put("audioCodec", format.getString("codecs-string"));
                                            }
                                        }
                                    }
                                } else {
                                    MediaFormat format2 = trackInfo.getFormat();
                                    if (format2 != null) {
                                        if (format2.containsKey("frame-rate")) {
                                            // frame rate may be stored as either float or integer;
                                            // getFloat throws ClassCastException for an integer
                                            // entry, so the integer read is the fallback
                                            try {
                                                hashMap2.put("frameRate", String.valueOf(format2.getFloat("frame-rate")));
                                            } catch (ClassCastException e) {
                                                hashMap2.put("frameRate", String.valueOf(format2.getInteger("frame-rate")));
                                            }
                                        }
                                        if (format2.containsKey("bitrate")) {
                                            // the bitrate is also kept on the video view in zzu,
                                            // not only sent in the event
                                            videoView.zzu = Integer.valueOf(format2.getInteger("bitrate"));
                                            hashMap2.put("bitRate", String.valueOf(videoView.zzu));
                                        }
                                        // resolution is added only when both dimensions are
                                        // present, using the same "WxH" form as case 2
                                        if (format2.containsKey("width") && format2.containsKey("height")) {
                                            int videoWidth = format2.getInteger("width");
                                            int videoHeight = format2.getInteger("height");
                                            hashMap2.put("resolution", new StringBuilder(23).append(videoWidth).append("x").append(videoHeight).toString());
                                        }
                                        if (format2.containsKey("mime")) {
                                            hashMap2.put("videoMime", format2.getString("mime"));
                                        }
                                        if (Build.VERSION.SDK_INT >= 30 && format2.containsKey("codecs-string")) {
                                            hashMap2.put("videoCodec", format2.getString("codecs-string"));
                                        }
                                    }
                                }
                            }
                        }
                        // an empty map means no track supplied any usable field, and in that case
                        // no event is sent
                        if (!hashMap2.isEmpty()) {
                            videoView.zzd.zze("onMetadataEvent", hashMap2);
                        }
                    }
                }

                // runs whether or not metadata was sent, because it sits outside the flag check
                zzcih listener = ((zzcig) this.zzb).zzs_2;
                if (listener != null) {
                    zzcip playerListener = (zzcip) listener;
                    playerListener.zzb();
                }
                return;
            case 6:
                zzcnh command = (zzcnh) this.zza;
                Map params = (Map) this.zzb;
                // the parameter map is passed on unchanged under the "pubVideoCmd" event name
                command.zza.zze("pubVideoCmd", params);
                return;
            case 7:
                zzcrf owner = (zzcrf) this.zza;
                Runnable runnable = (Runnable) this.zzb;
                zzfsn executor = zzchg.zze;
                // wrapping in zzo and submitting to the shared executor means the given runnable
                // runs on that executor, not on the thread that runs this object
                zzo wrapper = new zzo(owner, runnable);
                ((zzfsp) executor).execute(wrapper);
                return;
            case 8:
                zzbz adDispatcher = (zzbz) this.zza;
                Exception exc = (Exception) this.zzb;
                zzdq callback = (zzdq) adDispatcher.zzb;
                int ignoredValue = zzamq.zza;
                // the exception is handed to the callback as is; nothing here inspects or rethrows
                // it
                callback.zzp(exc);
                return;
            case 9:
                zzcc adController = (zzcc) this.zza;
                zzbcz adEvent = (zzbcz) this.zzb;
                zzeyc eventTarget = (zzeyc) adController.zzc;
                // the event goes to the zzd member of the controller's zzc target; the controller
                // is only used to reach it
                eventTarget.zzd.zzbD(adEvent);
                return;
            case 10:
                zzfez reporter = (zzfez) this.zza;
                String str2 = (String) this.zzb;
                // the string is passed unchanged to the reporter's zzb member
                reporter.zzb.zza(str2);
                return;
            case 11:
                WebView webView = (WebView) this.zza;
                String str3 = (String) this.zzb;
                // WebView methods are meant to be called on the thread that owns the view, so this
                // object should be run on that thread
                webView.loadUrl(str3);
                return;
            case 12:
                zztu exceptionReporter = (zztu) this.zza;
                String str4 = (String) this.zzb;
                zzmu exceptionHandler = (zzmu) exceptionReporter.zzb;
                int ignoredFlag = zzamq.zza;
                // the message goes to the zzmu held in the reporter's zzb field
                exceptionHandler.zzv(str4);
                return;
            case 13:
                ((zzvn) this.zza).zzo((String) this.zzb);
                return;
            case 14:
                ((zzgn) this.zzb).zza.zzA();
                ((zzgn) this.zzb).zza.zzP((zzp) this.zza);
                return;
            case 15:
                zzia serviceConnection = (zzia) this.zzb;
                Bundle bundle = (Bundle) this.zza;
                // zzg and zza are called before any bundle field is read
                serviceConnection.zzg();
                serviceConnection.zza();
                Objects.requireNonNull(bundle, "null reference");
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                // checkNotEmpty throws IllegalArgumentException for a null or empty name or
                // origin, and a null "value" throws NullPointerException, so invalid input stops
                // the task before anything is stored
                Preconditions.checkNotEmpty(name);
                Preconditions.checkNotEmpty(origin);
                Objects.requireNonNull(bundle.get("value"), "null reference");
                // when the enabled check fails, a message is logged and the property is dropped
                // rather than queued
                if (!((zzfv) serviceConnection.zzs).zzJ()) {
                    ((zzfv) serviceConnection.zzs).zzay().zzl.zza("Conditional property not set since app measurement is disabled");
                    return;
                }
                // Bundle.getLong returns 0 for a missing key, so an absent "triggered_timestamp"
                // becomes 0 here and in the timestamps read below
                zzkv property = new zzkv(name, bundle.getLong("triggered_timestamp"), bundle.get("value"), origin);
                zzat triggered;
                zzat timedOut;
                zzat expired;
                // all three events are built before any storing; if any one throws
                // IllegalArgumentException, the method returns and nothing is saved
                try {
                    triggered = ((zzfv) serviceConnection.zzs).zzv().zzz(bundle.getString("app_id"), bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0L, true, true);
                    timedOut = ((zzfv) serviceConnection.zzs).zzv().zzz(bundle.getString("app_id"), bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0L, true, true);
                    expired = ((zzfv) serviceConnection.zzs).zzv().zzz(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0L, true, true);
                } catch (IllegalArgumentException e) {
                    return;
                }
                // timedOut, triggered and expired are passed in that order, which differs from the
                // order they were built; the literal false is fixed for every property created
                // here
                com.google.android.gms.measurement.internal.zzab conditionalProperty = new com.google.android.gms.measurement.internal.zzab(bundle.getString("app_id"), origin, property, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOut, bundle.getLong("trigger_timeout"), triggered, bundle.getLong("time_to_live"), expired);
                ((zzfv) serviceConnection.zzs).zzt().zzE(conditionalProperty);
                return;
            case 16:
                ((zzia) this.zzb).zzac((Boolean) this.zza, true);
                return;
            default:
                // reached only by id 17; it passes the connection's zza member and the component
                // name to a static helper
                zzjo.zzo(((zzjn) this.zzb).zza, (ComponentName) this.zza);
                return;
        }
    }
}
