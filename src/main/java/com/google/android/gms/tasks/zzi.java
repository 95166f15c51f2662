/*
 * A single Runnable type carries many unrelated jobs. Each constructor stores a fixed $r8$classId
 * and two collaborators in zza and zzb, and run() switches on that id, casts both fields back to
 * the constructor's types and performs one job. The jobs include delivering a finished Task to its
 * completion listener, handling a sign-in response, forwarding a future's outcome to a callback,
 * loading or creating a persisted app set ID, building and starting measurement and upload
 * components, and starting a token refresh for the current user. Instances share no state with
 * each other. run() casts without checking, so the id and the field types must match the
 * constructor that set them.
 */
package com.google.android.gms.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.util.Preconditions;
import com.google.ads.AdRequest$ErrorCode;
import com.google.android.gms.ads.internal.util.zzai;
import com.google.android.gms.ads.internal.util.zzav;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.zabo;
import com.google.android.gms.common.api.internal.zacn;
import com.google.android.gms.common.api.internal.zaco;
import com.google.android.gms.common.images.zaa;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.wrappers.Wrappers;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzamq;
import com.google.android.gms.internal.ads.zzapf;
import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zzbi;
import com.google.android.gms.internal.ads.zzbs;
import com.google.android.gms.internal.ads.zzbvm;
import com.google.android.gms.internal.ads.zzcwp;
import com.google.android.gms.internal.ads.zzfbp;
import com.google.android.gms.internal.ads.zzfrz;
import com.google.android.gms.internal.ads.zzfsn;
import com.google.android.gms.internal.ads.zzfte;
import com.google.android.gms.internal.ads.zzgk;
import com.google.android.gms.internal.ads.zzlm;
import com.google.android.gms.internal.ads.zzmf;
import com.google.android.gms.internal.ads.zzmu;
import com.google.android.gms.internal.ads.zztu;
import com.google.android.gms.internal.appset.zzl;
import com.google.android.gms.internal.firebase_auth_api.zzpy;
import com.google.android.gms.internal.firebase_auth_api.zzqr;
import com.google.android.gms.internal.firebase_auth_api.zzwq;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.internal.measurement.zznu;
import com.google.android.gms.internal.measurement.zznx;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzag;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzam;
import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzdy;
import com.google.android.gms.measurement.internal.zzeb;
import com.google.android.gms.measurement.internal.zzec;
import com.google.android.gms.measurement.internal.zzee;
import com.google.android.gms.measurement.internal.zzej;
import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzf;
import com.google.android.gms.measurement.internal.zzfa;
import com.google.android.gms.measurement.internal.zzfd;
import com.google.android.gms.measurement.internal.zzfm;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzgo;
import com.google.android.gms.measurement.internal.zzgq;
import com.google.android.gms.measurement.internal.zzgy;
import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzif;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzkg;
import com.google.android.gms.measurement.internal.zzks;
import com.google.android.gms.measurement.internal.zzkt;
import com.google.android.gms.measurement.internal.zzkz;
import com.google.android.gms.measurement.internal.zzp;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.signin.zae;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.zzn;
import com.google.gson.FieldAttributes;

import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Each instance is one job: both slots are written once by a constructor and then read only by
 * run() and toString().
 */
public final class zzi implements Runnable {
    /**
     * Chooses the branch of run(). The constructors set 0 to 9 and 11 to 17, and 17 falls through
     * to the default branch.
     */
    public final int $r8$classId;
    /**
     * What this slot holds depends on $r8$classId. Constructors don't fill zza and zzb in argument
     * order; job 2, for example, puts its second argument here.
     */
    public final Object zza;
    public final Object zzb;

    /**
     * Job 1 keeps the request holder and the executor. run() either calls zzf inline or posts a
     * zzai to this executor.
     */
    public zzi(zzav requester, zzfsn executor) {
        this.$r8$classId = 1;
        this.zza = requester;
        this.zzb = executor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts zza and zzb to the types its constructor stored. An instance whose id
        // did not match those types would fail with ClassCastException.
        int i = this.$r8$classId;
        switch (i) {
            // Job 0 delivers the finished task to the listener kept by the holder.
            case 0:
                // The null check and the call both run while holding the holder's zzb monitor.
                // Code that changes zzc under that same monitor therefore can't swap it between
                // the check and the call. A null zzc skips delivery.
                synchronized (((zzh) this.zzb).zzb) {
                    if (((zzh) this.zzb).zzc != null) {
                        ((OnCompleteListener) ((zzh) this.zzb).zzc).onComplete((Task) this.zza);
                    }
                }
                return;
            // Job 1.
            case 1:
                zzav requester = (zzav) this.zza;
                ExecutorService executorService = (zzfsn) this.zzb;
                Objects.requireNonNull(requester);
                com.google.android.gms.ads.internal.zzt adsServices = com.google.android.gms.ads.internal.zzt.zza;
                // When zze returns false for the request's zza, zzd and zze fields, zzf runs
                // inline on the current thread. Only a true result moves the work onto the
                // executor as a zzai built with 1.
                if (!adsServices.zzn.zze(requester.zza, requester.zzd, requester.zze)) {
                    adsServices.zzn.zzf(requester.zza, requester.zzd, requester.zze);
                } else {
                    executorService.execute(new zzai(requester, 1));
                }
                return;
            // Job 2 handles a sign-in response in three outcomes: outer failure, resolve-account
            // failure, or success with an accessor. Every path that does not throw ends by
            // disconnecting the client held in zag.
            case 2:
                zaco coordinator = (zaco) this.zzb;
                zak response = (zak) this.zza;
                Api.AbstractClientBuilder<? extends zae, SignInOptions> abstractClientBuilder = zaco.zaa;
                ConnectionResult connectionResult = response.zab;
                // A failed outer result goes straight to the callbacks' zaa, and the inner
                // response is never read.
                if (!connectionResult.isSuccess()) {
                    ((zabo) coordinator.zah).zaa(connectionResult);
                } else {
                    zav resolveAccountResponse = response.zac;
                    // A successful sign-in must carry a resolve-account response. A null one
                    // throws here, before the disconnect below runs.
                    Objects.requireNonNull(resolveAccountResponse, "null reference");
                    ConnectionResult connectionResult2 = resolveAccountResponse.zac;
                    if (connectionResult2.isSuccess()) {
                        zacn callbacks = coordinator.zah;
                        IAccountAccessor accountAccessor = resolveAccountResponse.zaa();
                        Set<Scope> set = coordinator.zae;
                        zabo apiCallbacks = (zabo) callbacks;
                        Objects.requireNonNull(apiCallbacks);
                        // If the accessor or the scope set is missing, the failure goes to zaa as
                        // status code 4 and neither value is stored.
                        if (accountAccessor == null || set == null) {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            apiCallbacks.zaa(new ConnectionResult(4));
                        } else {
                            // The accessor and scopes are stored on the callbacks in every case.
                            // getRemoteService is called right away only when zaf is already true.
                            apiCallbacks.zad = accountAccessor;
                            apiCallbacks.zae = set;
                            if (apiCallbacks.zaf) {
                                apiCallbacks.zab.getRemoteService(accountAccessor, set);
                            }
                        }
                    } else {
                        String valueOf = String.valueOf(connectionResult2);
                        StringBuilder sb = new StringBuilder();
                        sb.append("Sign-in succeeded with resolve account failure: ");
                        sb.append(valueOf);
                        // The inner failure is logged with a fresh exception for its stack trace,
                        // then passed to the callbacks like an outer failure.
                        Log.wtf("SignInCoordinator", sb.toString(), new Exception());
                        ((zabo) coordinator.zah).zaa(connectionResult2);
                    }
                }
                ((BaseGmsClient) coordinator.zag).disconnect();
                return;
            case 3:
                // Only acquires and releases the monitor.
                synchronized ((zzapf) this.zza) {
                }
                return;
            case 4:
                return;
            // Job 5 converts the error code only when the job runs, then passes the result to zzg
            // on the listener held in the zzmf's zza.
            case 5:
                try {
                    ((zzbvm) ((zzmf) this.zzb).zza).zzg(Preconditions.zza((AdRequest$ErrorCode) this.zza));
                    return;
                } catch (RemoteException e) {
                    com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", e);
                    return;
                }
            // Job 6 offers the runnable, wrapped in an ObjectWrapper, to scheduler.zzc. It runs
            // here on the current thread only when zzb returns false or throws RemoteException, so
            // this path runs it at most once.
            case 6:
                zzcwp scheduler = (zzcwp) this.zza;
                Runnable runnable = (Runnable) this.zzb;
                Objects.requireNonNull(scheduler);
                try {
                    if (scheduler.zzc.zzb(new ObjectWrapper(runnable))) {
                        return;
                    }
                    runnable.run();
                    return;
                } catch (RemoteException unused) {
                    runnable.run();
                    return;
                }
            // Job 7 completes the callback from a finished future, calling zza for a failure and
            // zzb for the value.
            case 7:
                Future future = (Future) this.zza;
                // A zzfte future can expose its failure through zzu without going through the
                // unwrapping below. A non-null failure goes straight to zza.
                if (future instanceof zzfte) {
                    Throwable pendingFailure = ((zzfte) future).zzu();
                    if (pendingFailure != null) {
                        ((zzfrz) this.zzb).zza(pendingFailure);
                        return;
                    }
                }
                // Exactly one of the callback's two methods runs per call. zzb gets the value only
                // when none of the three catches fired.
                Object result;
                try {
                    // zzlm.zzq reads the value. An ExecutionException is unwrapped to its cause,
                    // while runtime exceptions and errors are forwarded as they are.
                    result = zzlm.zzq((Future) this.zza);
                } catch (ExecutionException e) {
                    ((zzfrz) this.zzb).zza(e.getCause());
                    return;
                } catch (RuntimeException e) {
                    ((zzfrz) this.zzb).zza(e);
                    return;
                } catch (Error e) {
                    ((zzfrz) this.zzb).zza(e);
                    return;
                }
                ((zzfrz) this.zzb).zzb(result);
                return;
            // Job 8 passes the config to zzr on the handler held in the reporter's zzb.
            case 8:
                zztu exceptionReporter = (zztu) this.zza;
                zzaz adConfig = (zzaz) this.zzb;
                zzmu exceptionHandler = (zzmu) exceptionReporter.zzb;
                int sharedValue = zzamq.zza;
                exceptionHandler.zzr(adConfig);
                return;
            // Job 9 answers the task with an app set ID. The stored one is reused unless it is
            // missing or past the time returned by zza().
            case 9:
                zzl appSetIdStore = (zzl) this.zza;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.zzb;
                String string = zzl.zzf(appSetIdStore.zzb).getString("app_set_id", null);
                long expiryTime = appSetIdStore.zza();
                // Expiry is compared in wall-clock milliseconds. With zza() at 1000 and the clock
                // at 1001, a fresh UUID replaces the stored ID.
                if (string == null || System.currentTimeMillis() > expiryTime) {
                    string = UUID.randomUUID().toString();
                    try {
                        Context context = appSetIdStore.zzb;
                        // commit() is used rather than apply() so a failed write is seen here. The
                        // failure then fails the task, instead of the task handing out an ID that
                        // was never saved.
                        if (!zzl.zzf(context).edit().putString("app_set_id", string).commit()) {
                            String packageName = context.getPackageName();
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("Failed to store app set ID generated for App ");
                            sb2.append(packageName);
                            Log.e("AppSet", sb2.toString());
                            throw new com.google.android.gms.internal.appset.zzk("Failed to store the app set ID.");
                        }
                        // zzg runs on both paths: here after the ID write, and in the reuse branch
                        // before answering. A zzk from it fails the task either way.
                        zzl.zzg(context);
                        Context creationContext = appSetIdStore.zzb;
                        SharedPreferences preferences = zzl.zzf(creationContext);
                        long currentTimeMillis = System.currentTimeMillis();
                        // The creation time is written only in this branch, when a new ID was
                        // made. Reusing an ID leaves the stored time as it was.
                        if (!preferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                            String creationPackageName = creationContext.getPackageName();
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append("Failed to store app set ID creation time for App ");
                            sb4.append(creationPackageName);
                            Log.e("AppSet", sb4.toString());
                            throw new com.google.android.gms.internal.appset.zzk("Failed to store the app set ID creation time.");
                        }
                    } catch (com.google.android.gms.internal.appset.zzk e) {
                        // The task is completed with the failure. The UUID generated above is
                        // discarded and not returned.
                        taskCompletionSource.zza.zzc(e);
                        return;
                    }
                } else {
                    try {
                        zzl.zzg(appSetIdStore.zzb);
                    } catch (com.google.android.gms.internal.appset.zzk e) {
                        taskCompletionSource.zza.zzc(e);
                        return;
                    }
                }
                // On success the task gets the ID string, with the integer 1 as the second
                // AppSetIdInfo argument.
                taskCompletionSource.zza.zza(new AppSetIdInfo(string, 1));
                return;
            // Job 11 runs a scheduled task.
            case 11:
                ((zzgq) this.zza).zzaw();
                // When zzfbp.zza() is true, this same runnable reposts itself through zzp on
                // zzaz() and does nothing more this time.
                if (zzfbp.zza()) {
                    ((zzgq) this.zza).zzaz().zzp(this);
                    return;
                }
                // zzd is read and then zeroed before zzc runs, so one nonzero value triggers zzc
                // once. A zero zzd skips zzc.
                boolean scheduled = ((zzam) this.zzb).zzd != 0L;
                ((zzam) this.zzb).zzd = 0L;
                if (scheduled) {
                    ((zzam) this.zzb).zzc();
                    return;
                }
                return;
            // Job 12 works on the measurement object in two phases. First it builds and registers
            // components. Then it settles default consent, first-open time, stored app IDs and the
            // service connection.
            case 12:
                zzfv measurementApp = (zzfv) this.zzb;
                zzgy initConfig = (zzgy) this.zza;
                // zzg on zzaz() is called at the start of each phase, before any state is touched.
                measurementApp.zzaz().zzg();
                Objects.requireNonNull((zzfv) measurementApp.zzk.zzs);
                // Each component is constructed, has its init method called, and only then is
                // stored on measurementApp. The lines after it read the stored fields, so the
                // order matters.
                zzan configStore = new zzan(measurementApp);
                configStore.zzv();
                measurementApp.zzz = configStore;
                zzec appIds = new zzec(measurementApp, initConfig.zzf);
                appIds.zzb();
                measurementApp.zzA = appIds;
                zzee dataComponent = new zzee(measurementApp);
                dataComponent.zzb();
                measurementApp.zzx = dataComponent;
                zzjo appLaunchTracker = new zzjo(measurementApp);
                appLaunchTracker.zzb();
                measurementApp.zzy = appLaunchTracker;
                measurementApp.zzp.zzw();
                measurementApp.zzl.zzw();
                zzec registeredAppIds = measurementApp.zzA;
                // The zza flag on the app-ID component makes a second initialization throw
                // IllegalStateException before zzd runs again.
                if (((zzf) registeredAppIds).zza) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // zzd runs first, then the shared zzH counter is incremented and zza is set. If
                // zzd throws, the flag stays unset and nothing is counted.
                registeredAppIds.zzd();
                ((zzfv) registeredAppIds.zzs).zzH.incrementAndGet();
                ((zzf) registeredAppIds).zza = true;
                // The version line is logged only after zzk.zzh() has run.
                zzej infoLog = measurementApp.zzay().zzj;
                measurementApp.zzk.zzh();
                infoLog.zzb("App measurement initialized, version", 46000L);
                measurementApp.zzay().zzj.zza("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appId = appIds.zzl();
                // Both debug hints are logged only when zzf is empty. zzad on the app ID picks
                // which of the two messages appears.
                if (TextUtils.isEmpty(measurementApp.zzf)) {
                    if (measurementApp.zzv().zzad(appId)) {
                        measurementApp.zzay().zzj.zza("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        zzej debugInfoLog = measurementApp.zzay().zzj;
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ");
                        sb3.append(appId);
                        debugInfoLog.zza(sb3.toString());
                    }
                }
                measurementApp.zzay().zzk.zza("Debug-level message logging enabled");
                // zzG and the zzH counter are compared only to log a mismatch. Startup continues
                // and zzB is set to true either way.
                if (measurementApp.zzG != measurementApp.zzH.get()) {
                    measurementApp.zzay().zzd.zzc("Not all components initialized", Integer.valueOf(measurementApp.zzG), Integer.valueOf(measurementApp.zzH.get()));
                }
                measurementApp.zzB = true;
                zzfv measurementApp2 = (zzfv) this.zzb;
                zzcl initParams = ((zzgy) this.zza).zzg;
                measurementApp2.zzaz().zzg();
                zzag consentSettings = measurementApp2.zzm().zzc();
                zzfa storedState = measurementApp2.zzm();
                Object storedStateOwner = storedState.zzs;
                storedState.zzg();
                // Both the new and the stored consent source default to 100. The branches below
                // replace the new one with -10 or 30 only when they pick a default.
                int newConsentSource = 100;
                int consentSource = storedState.zza().getInt("consent_source", 100);
                zzaf adStorageConfig = measurementApp2.zzk;
                Object adStorageConfigOwner = adStorageConfig.zzs;
                Boolean allowAdStorage = adStorageConfig.zzk("google_analytics_default_allow_ad_storage");
                zzaf analyticsStorageConfig = measurementApp2.zzk;
                Object analyticsStorageConfigOwner = analyticsStorageConfig.zzs;
                Boolean allowAnalyticsStorage = analyticsStorageConfig.zzk("google_analytics_default_allow_analytics_storage");
                zzag defaultConsent;
                // First choice, source -10: if either default-allow flag from zzk is non-null and
                // zzl(-10) permits it, consent is built from the two flags. Either flag may be
                // null.
                if ((allowAdStorage != null || allowAnalyticsStorage != null) && measurementApp2.zzm().zzl(-10)) {
                    defaultConsent = new zzag(allowAdStorage, allowAnalyticsStorage);
                    newConsentSource = -10;
                } else if (!TextUtils.isEmpty(measurementApp2.zzh().zzn()) && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)) {
                    // Reached when the first choice fails, zzn() is non-empty and the stored
                    // source is 0, 10, 30 or 40. zzag.zza is written with source -10 and no
                    // default is applied below.
                    measurementApp2.zzq().zzS(zzag.zza, -10, measurementApp2.zzc);
                    defaultConsent = null;
                } else {
                    zznx.zzc();
                    // Third choice, source 30: the init params' zzg is used when zzl(30) permits
                    // it and either the zzar flag is off or zzn() is empty. A result equal to
                    // zzag.zza counts as nothing set.
                    if ((!measurementApp2.zzk.zzs(null, zzdy.zzar) || TextUtils.isEmpty(measurementApp2.zzh().zzn())) && initParams != null && initParams.zzg != null && measurementApp2.zzm().zzl(30)) {
                        defaultConsent = zzag.zza(initParams.zzg);
                        if (!defaultConsent.equals(zzag.zza)) {
                            newConsentSource = 30;
                        } else {
                            defaultConsent = null;
                        }
                    } else {
                        defaultConsent = null;
                    }
                }
                // Only a chosen default is written with its source and replaces the consent read
                // at the start. zzW then receives whichever settings remain.
                if (defaultConsent != null) {
                    measurementApp2.zzq().zzS(defaultConsent, newConsentSource, measurementApp2.zzc);
                    consentSettings = defaultConsent;
                }
                measurementApp2.zzq().zzW(consentSettings);
                // First open is stored only while zzc reads 0, so later starts keep the first
                // value written.
                if (measurementApp2.zzm().zzc.zza() == 0) {
                    measurementApp2.zzay().zzl.zzb("Persisting first open", Long.valueOf(measurementApp2.zzc));
                    measurementApp2.zzm().zzc.zzb(measurementApp2.zzc);
                }
                com.google.android.gms.measurement.internal.zzr consentState = measurementApp2.zzq().zzb;
                if (consentState.zzd() && consentState.zze()) {
                    consentState.zza.zzm().zzp.zzb(null);
                }
                // When zzM() is false, only diagnostics run, and only if zzJ() is true. In that
                // case the final message is logged whatever the individual checks found.
                if (!measurementApp2.zzM()) {
                    if (measurementApp2.zzJ()) {
                        if (!measurementApp2.zzv().zzac("android.permission.INTERNET")) {
                            measurementApp2.zzay().zzd.zza("App is missing INTERNET permission");
                        }
                        if (!measurementApp2.zzv().zzac("android.permission.ACCESS_NETWORK_STATE")) {
                            measurementApp2.zzay().zzd.zza("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        // Receiver and service registration are checked only for apps that are not
                        // instant apps and when zzk.zzx() is false.
                        if (!Wrappers.packageManager(measurementApp2.zze).isCallerInstantApp() && !measurementApp2.zzk.zzx()) {
                            if (!zzkz.zzai(measurementApp2.zze)) {
                                measurementApp2.zzay().zzd.zza("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!zzkz.zzaj(measurementApp2.zze)) {
                                measurementApp2.zzay().zzd.zza("AppMeasurementService not registered/enabled");
                            }
                        }
                        measurementApp2.zzay().zzd.zza("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    // storeAppIds stays true when zzn() is non-empty. Otherwise it depends on
                    // whether zzh() holds a non-empty zzk.
                    boolean storeAppIds = true;
                    if (TextUtils.isEmpty(measurementApp2.zzh().zzn())) {
                        zzec checkedIds = measurementApp2.zzh();
                        checkedIds.zza();
                        storeAppIds = !TextUtils.isEmpty(checkedIds.zzk);
                    }
                    if (storeAppIds) {
                        zzkz util = measurementApp2.zzv();
                        String gmpAppId = measurementApp2.zzh().zzn();
                        zzfa previousState = measurementApp2.zzm();
                        previousState.zzg();
                        String storedGmpAppId = previousState.zza().getString("gmp_app_id", null);
                        zzec currentIds = measurementApp2.zzh();
                        currentIds.zza();
                        String admobAppId = currentIds.zzk;
                        zzfa admobState = measurementApp2.zzm();
                        admobState.zzg();
                        // zzam compares the current and stored GMP and AdMob IDs. When it reports
                        // a change, the stored preferences are wiped except the zzd flag,
                        // components are reset, and first open is re-seeded from zzc.
                        if (util.zzam(gmpAppId, storedGmpAppId, admobAppId, admobState.zza().getString("admob_app_id", null))) {
                            measurementApp2.zzay().zzj.zza("Rechecking which service to use due to a GMP App Id change");
                            zzfa resetState = measurementApp2.zzm();
                            resetState.zzg();
                            Boolean savedFlag = resetState.zzd();
                            // clear() removes every key in this preferences file. That is why the
                            // flag read just above is written back afterwards when it was
                            // non-null.
                            SharedPreferences.Editor edit = resetState.zza().edit();
                            edit.clear();
                            edit.apply();
                            if (savedFlag != null) {
                                resetState.zzh(savedFlag);
                            }
                            measurementApp2.zzi().zzj();
                            measurementApp2.zzy.zzs();
                            measurementApp2.zzy.zzr();
                            measurementApp2.zzm().zzc.zzb(measurementApp2.zzc);
                            measurementApp2.zzm().zze.zzb(null);
                        }
                        // The current IDs are saved after the comparison, so the next start
                        // compares against this run's values.
                        zzfa gmpState = measurementApp2.zzm();
                        String newGmpAppId = measurementApp2.zzh().zzn();
                        gmpState.zzg();
                        SharedPreferences.Editor edit2 = gmpState.zza().edit();
                        edit2.putString("gmp_app_id", newGmpAppId);
                        edit2.apply();
                        zzfa admobIdState = measurementApp2.zzm();
                        zzec latestIds = measurementApp2.zzh();
                        latestIds.zza();
                        String newAdmobAppId = latestIds.zzk;
                        admobIdState.zzg();
                        SharedPreferences.Editor edit3 = admobIdState.zza().edit();
                        edit3.putString("admob_app_id", newAdmobAppId);
                        edit3.apply();
                    }
                    // When zzk() on the stored consent is false, the value in zze is cleared
                    // before it is copied into zzq().zzg.
                    if (!measurementApp2.zzm().zzc().zzk()) {
                        measurementApp2.zzm().zze.zzb(null);
                    }
                    measurementApp2.zzq().zzg.set(measurementApp2.zzm().zze.zza());
                    zznu.zzc();
                    // When the zzah flag is on and the remote-config class can't be loaded, a
                    // non-empty stored zzo value is cleared with a warning. If the class loads,
                    // nothing changes.
                    if (measurementApp2.zzk.zzs(null, zzdy.zzah)) {
                        zzgo classLoaderSource = measurementApp2.zzv();
                        try {
                            ((zzfv) classLoaderSource.zzs).zze.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException e) {
                            if (!TextUtils.isEmpty(measurementApp2.zzm().zzo.zza())) {
                                measurementApp2.zzay().zzg.zza("Remote config removed with active feature rollouts");
                                measurementApp2.zzm().zzo.zzb(null);
                            }
                        }
                    }
                    // With no app ID from either zzn() or zzk, zzi is set true and the job stops
                    // here, skipping the collection and service steps below.
                    if (TextUtils.isEmpty(measurementApp2.zzh().zzn())) {
                        zzec fallbackIds = measurementApp2.zzh();
                        fallbackIds.zza();
                        if (TextUtils.isEmpty(fallbackIds.zzk)) {
                            measurementApp2.zzm().zzi.zza(true);
                            return;
                        }
                    }
                    boolean collectionEnabled = measurementApp2.zzJ();
                    SharedPreferences sharedPreferences = measurementApp2.zzm().zzt;
                    // The value is written only if it was never stored and zzk.zzv() is false. It
                    // is the inverse of zzJ().
                    if ((sharedPreferences == null || !sharedPreferences.contains("deferred_analytics_collection")) && !measurementApp2.zzk.zzv()) {
                        measurementApp2.zzm().zzi(!collectionEnabled);
                    }
                    if (collectionEnabled) {
                        measurementApp2.zzq().zzy();
                    }
                    measurementApp2.zzu().zza.zza();
                    measurementApp2.zzt().zzu(new AtomicReference<>());
                    zzjo serviceTracker = measurementApp2.zzt();
                    Bundle bundle = measurementApp2.zzm().zzr.zza();
                    serviceTracker.zzg();
                    serviceTracker.zza();
                    // zzg and zza run on the tracker before zzO builds metadata. The stored bundle
                    // then travels with that metadata inside the zaa given to zzR.
                    zzp launchMetadata = serviceTracker.zzO(false);
                    serviceTracker.zzR(new zaa(serviceTracker, launchMetadata, bundle));
                }
                // Every path of this job that does not throw leaves zzi set to true, including the
                // early return above, which sets it itself.
                measurementApp2.zzm().zzi.zza(true);
                return;
            // Job 13 repeats the tracker steps above for the service's tracker, passing the
            // receiver in place of a bundle.
            case 13:
                zzjo dynamiteTracker = ((AppMeasurementDynamiteService) this.zzb).zza.zzt();
                zzcf receiver = (zzcf) this.zza;
                dynamiteTracker.zzg();
                dynamiteTracker.zza();
                zzp dynamiteMetadata = dynamiteTracker.zzO(false);
                dynamiteTracker.zzR(new zaa(dynamiteTracker, dynamiteMetadata, receiver));
                return;
            // Job 14 fills a shared reference and wakes any thread waiting on it.
            case 14:
                // The set happens inside the reference's monitor, and notify() sits in finally. A
                // thread waiting on the same reference is therefore woken even if the lookup
                // throws, in which case the reference keeps its previous value.
                synchronized ((AtomicReference) this.zza) {
                    try {
                        AtomicReference reference = (AtomicReference) this.zza;
                        zzia frontend = (zzia) this.zzb;
                        reference.set(((zzfv) frontend.zzs).zzk.zze(((zzfv) frontend.zzs).zzh().zzl(), zzdy.zzM));
                    } finally {
                        ((AtomicReference) this.zza).notify();
                    }
                }
                return;
            // Job 15 sends the app metadata to the bound service.
            case 15:
                zzeb service = ((zzjo) this.zzb).zzb;
                // A null zzb means no service is available. The failure is logged and this job
                // makes no further attempt.
                if (service == null) {
                    ((zzfv) ((zzjo) this.zzb).zzs).zzay().zzd.zza("Failed to send consent settings to service");
                } else {
                    try {
                        zzp appMetadata = (zzp) this.zza;
                        Objects.requireNonNull(appMetadata, "null reference");
                        // zzQ runs only after zzp returns normally. A RemoteException skips it and
                        // is logged.
                        service.zzp(appMetadata);
                        ((zzjo) this.zzb).zzQ();
                    } catch (RemoteException e) {
                        ((zzfv) ((zzjo) this.zzb).zzs).zzay().zzd.zzb("Failed to send consent settings to the service", e);
                    }
                }
                return;
            // Job 16 follows the two-phase pattern of job 12 for zzks: it builds the components,
            // then starts with stored state.
            case 16:
                zzkt startupParams = (zzkt) this.zza;
                zzks eventDispatcher = (zzks) this.zzb;
                eventDispatcher.zzaz().zzg();
                eventDispatcher.zzm = new zzfd(eventDispatcher);
                zzaj dataStore = new zzaj(eventDispatcher);
                dataStore.zzZ();
                eventDispatcher.zze = dataStore;
                zzaf uploadConfig = eventDispatcher.zzg();
                zzfm metadataSource = eventDispatcher.zzc;
                Objects.requireNonNull(metadataSource, "null reference");
                uploadConfig.zzb = metadataSource;
                zzjp sessionComponent = new zzjp(eventDispatcher);
                sessionComponent.zzZ();
                eventDispatcher.zzk = sessionComponent;
                com.google.android.gms.measurement.internal.zzz auditComponent = new com.google.android.gms.measurement.internal.zzz(eventDispatcher);
                auditComponent.zzZ();
                eventDispatcher.zzh = auditComponent;
                zzif queueComponent = new zzif(eventDispatcher);
                queueComponent.zzZ();
                eventDispatcher.zzj = queueComponent;
                zzkg schedulerComponent = new zzkg(eventDispatcher);
                schedulerComponent.zzZ();
                eventDispatcher.zzg = schedulerComponent;
                eventDispatcher.zzf = new zzet(eventDispatcher);
                // zzr and zzs are compared only to log a mismatch. zzo is set true either way.
                if (eventDispatcher.zzr != eventDispatcher.zzs) {
                    eventDispatcher.zzay().zzd.zzc("Not all upload components initialized", Integer.valueOf(eventDispatcher.zzr), Integer.valueOf(eventDispatcher.zzs));
                }
                eventDispatcher.zzo = true;
                zzks eventDispatcher2 = (zzks) this.zzb;
                eventDispatcher2.zzaz().zzg();
                zzaj dataStore2 = eventDispatcher2.zze;
                zzks.zzak(dataStore2);
                dataStore2.zzA();
                // zzc is seeded with the clock's current time only while it reads 0, so the first
                // value is kept.
                if (eventDispatcher2.zzk.zzc.zza() == 0) {
                    eventDispatcher2.zzk.zzc.zzb(eventDispatcher2.zzav().currentTimeMillis());
                }
                eventDispatcher2.zzaf();
                return;
            // Handles id 17, the only id set by a constructor that has no case of its own: it
            // starts a token refresh for the current user.
            default:
                String appName = (String) this.zza;
                FirebaseAuth instance = FirebaseAuth.getInstance(FirebaseApp.getInstance(appName));
                FirebaseUser firebaseUser = instance.zzf;
                // When there is no current user, the job does nothing.
                if (firebaseUser != null) {
                    zzwq tokenResponse = firebaseUser.zzd();
                    tokenResponse.zzj();
                    zzpy authApi = instance.zze;
                    FirebaseApp firebaseApp = instance.zza;
                    String token = tokenResponse.zzb;
                    zzn refreshCallback = new zzn(instance);
                    Objects.requireNonNull(authApi);
                    zzqr refreshRequest = new zzqr(token);
                    refreshRequest.zzg(firebaseApp);
                    refreshRequest.zzh(firebaseUser);
                    refreshRequest.zze(refreshCallback);
                    refreshRequest.zzg = refreshCallback;
                    // The request, carrying the zzn callback attached above, is sent through zae
                    // with 0. The returned task gets a failure listener on the main thread.
                    Task refreshTask = authApi.zzc().zza.zae(0, refreshRequest.zza());
                    com.google.firebase.auth.internal.zzam.zzg.v("Token refreshing started");
                    // The failure listener wraps this runnable itself.
                    FieldAttributes failureListener = new FieldAttributes(this);
                    zzw taskImpl = (zzw) refreshTask;
                    Objects.requireNonNull(taskImpl);
                    taskImpl.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
                }
                return;
        }
    }

    @Override
    public String toString() {
        // Only job 7 gets a custom string: zzgk names "zzi" and links a zzbi entry holding the
        // callback. Every other id falls back to Object.toString().
        if (this.$r8$classId == 7) {
            zzgk toStringHelper = new zzgk("zzi");
            zzfrz callback = (zzfrz) this.zzb;
            zzbi entry = new zzbi(9);
            ((zzbi) toStringHelper.zzc).zzb = entry;
            toStringHelper.zzc = entry;
            entry.zza = callback;
            return toStringHelper.toString();
        }
        return super.toString();
    }

    /**
     * Job 2 puts the response in zza and the coordinator in zzb, the reverse of the argument
     * order.
     */
    public zzi(zaco coordinator, zak response) {
        this.$r8$classId = 2;
        this.zzb = coordinator;
        this.zza = response;
    }

    /**
     * Job 3: run() synchronizes on the lock kept in zza.
     */
    public zzi(zzbs owner, zzapf lock) {
        this.$r8$classId = 3;
        this.zzb = owner;
        this.zza = lock;
    }

    /**
     * Job 6: the runnable is handed to the scheduler, or run here as a fallback.
     */
    public zzi(zzcwp scheduler, Runnable runnable) {
        this.$r8$classId = 6;
        this.zza = scheduler;
        this.zzb = runnable;
    }

    /**
     * Job 5: the error code is kept raw in zza and converted only when run() executes.
     */
    public zzi(zzmf listenerHolder, AdRequest$ErrorCode errorCode) {
        this.$r8$classId = 5;
        this.zzb = listenerHolder;
        this.zza = errorCode;
    }

    public zzi(zztu owner, zzapf lock) {
        this.$r8$classId = 4;
        this.zzb = owner;
        this.zza = lock;
    }

    /**
     * Job 8: the reporter's zzb supplies the handler that receives the config.
     */
    public zzi(zztu exceptionReporter, zzaz adConfig) {
        this.$r8$classId = 8;
        this.zza = exceptionReporter;
        this.zzb = adConfig;
    }

    /**
     * Job 9: on each normal path, run() completes the task source once, either with an
     * AppSetIdInfo or with a zzk failure.
     */
    public zzi(zzl appSetIdStore, TaskCompletionSource taskCompletionSource) {
        this.$r8$classId = 9;
        this.zza = appSetIdStore;
        this.zzb = taskCompletionSource;
    }

    /**
     * Job 13: the receiver goes in zza and travels inside the zaa built in run().
     */
    public zzi(AppMeasurementDynamiteService service, zzcf receiver) {
        this.$r8$classId = 13;
        this.zzb = service;
        this.zza = receiver;
    }

    /**
     * Job 11: the runnable reposted in run() is this same instance, so a reposted run sees the
     * same two fields.
     */
    public zzi(zzam scheduledTask, zzgq scheduler) {
        this.$r8$classId = 11;
        this.zzb = scheduledTask;
        this.zza = scheduler;
    }

    /**
     * Job 12: initConfig supplies the zzf used for the app-ID component and the zzg init params
     * used for consent.
     */
    public zzi(zzfv measurementApp, zzgy initConfig) {
        this.$r8$classId = 12;
        this.zzb = measurementApp;
        this.zza = initConfig;
    }

    /**
     * Job 14: the reference is also the monitor run() notifies, so a thread that waits on it is
     * woken when the value is set.
     */
    public zzi(zzia frontend, AtomicReference reference) {
        this.$r8$classId = 14;
        this.zzb = frontend;
        this.zza = reference;
    }

    /**
     * Job 15: the metadata must be non-null by the time run() sends it.
     */
    public zzi(zzjo appLaunchTracker, zzp appMetadata) {
        this.$r8$classId = 15;
        this.zzb = appLaunchTracker;
        this.zza = appMetadata;
    }

    /**
     * Job 16: startupParams is stored, but run() reads only the dispatcher.
     */
    public zzi(zzks eventDispatcher, zzkt startupParams) {
        this.$r8$classId = 16;
        this.zzb = eventDispatcher;
        this.zza = startupParams;
    }

    /**
     * Job 0: the task is handed to the holder's listener when run() executes.
     */
    public zzi(zzh listenerHolder, Task task) {
        this.$r8$classId = 0;
        this.zzb = listenerHolder;
        this.zza = task;
    }

    /**
     * Job 17: a null or empty app name fails here, when the job is built, rather than later inside
     * run().
     */
    public zzi(com.google.firebase.auth.internal.zzam tokenRefresher, String appName) {
        this.$r8$classId = 17;
        this.zzb = tokenRefresher;
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appName);
        this.zza = appName;
    }

    /**
     * Job 7: the future should already be finished, since run() reads its value on the current
     * thread.
     */
    public zzi(Future future, zzfrz callback) {
        this.$r8$classId = 7;
        this.zza = future;
        this.zzb = callback;
    }
}
