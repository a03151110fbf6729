/*
 * Sends protocol-buffer requests through one of several transport engines and reports failures and
 * metrics to a caller-supplied callback. zza(request, ...) takes one of three paths: fail at once,
 * send now, or wait for the future zze before sending. Sending builds a pipeline, can gate the
 * call on a task handed to zzc, then wraps the engine call in a retrying future configured from
 * options.zzb. The failure callbacks shown all funnel into zza(Throwable, ...), which rethrows
 * unexpected runtime errors, builds a status, updates auth state and metrics, and invokes the
 * callback.
 */
package com.google.android.libraries.maps.fg;

import com.google.android.libraries.maps.fi.zzw;
import com.google.android.libraries.maps.go.zzak;
import com.google.android.libraries.maps.go.zzam;
import com.google.android.libraries.maps.go.zzx;
import com.google.android.libraries.maps.go.zzy;
import com.google.android.libraries.maps.ij.zzaa;
import com.google.android.libraries.maps.jj.zzae;
import com.google.android.libraries.maps.jj.zzaj;
import com.google.android.libraries.maps.jj.zzat;
import com.google.android.libraries.maps.kr.zzdj;
import com.google.android.libraries.maps.lv.zzcd;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class zzc implements com.google.android.libraries.maps.ey.zzb {
    public final com.google.android.libraries.maps.mo.zza<zzw> zzb_4;
    private final com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.fj.zzl> zzg;
    private final com.google.android.libraries.maps.eq.zzq zzh_2;
    private final com.google.android.libraries.maps.gn.zza zzi;
    /**
     * Simple class names of request types sent without waiting for zze; see zza(zzcd).
     */
    private final List<String> zzl;
    private final com.google.android.libraries.maps.ej.zzc zzj;
    private final com.google.android.libraries.maps.nf.zza<zzdj> zzk;
    public final com.google.android.libraries.maps.hj.zza zzd;
    /**
     * Built from settings.zzi.zza; until it is done, requests whose types are not in zzl are
     * deferred.
     */
    public final zzae<Boolean> zze;
    public final zzt zzc;
    /**
     * Runs chained continuations and is also placed in the retry builder's scheduled-executor
     * slot.
     */
    public final zzaj zza;
    public final com.google.android.libraries.maps.bd.zza zzf_2;

    public zzc(com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.fj.zzl> engineProvider, com.google.android.libraries.maps.mo.zza<zzw> pipelineProvider, com.google.android.libraries.maps.eq.zzq initializer, com.google.android.libraries.maps.gn.zza registry, com.google.android.libraries.maps.hj.zza clock, zzt scheduler, com.google.android.libraries.maps.fs.zzd settings, zzaj executor, com.google.android.libraries.maps.ej.zzc flags, List<String> excludedTypes, com.google.android.libraries.maps.bd.zza authManager, com.google.android.libraries.maps.nf.zza<zzdj> configProvider) {
        this.zzg = engineProvider;
        this.zzb_4 = pipelineProvider;
        this.zzh_2 = initializer;
        this.zzi = registry;
        this.zzd = clock;
        this.zzc = scheduler;
        this.zza = executor;
        this.zzj = flags;
        this.zze = com.google.android.libraries.maps.jj.zzw.zza(settings.zzi.zza);
        this.zzl = excludedTypes;
        this.zzf_2 = authManager;
        this.zzk = configProvider;
    }

    @Override // com.google.android.libraries.maps.ey.zzb
    public final <Q extends zzcd, S extends zzcd> com.google.android.libraries.maps.ey.zzc zza(Q request, com.google.android.libraries.maps.fa.zzd options, com.google.android.libraries.maps.ey.zze<Q, S> callback, Executor executor) {
        com.google.android.libraries.maps.ey.zzc result;
        // When the config from zzk has zzc set, zzf_2.zzc() runs before any path is chosen.
        if (this.zzk.zza().zzc) {
            this.zzf_2.zzc();
        }
        // Fast-fail path: when zzj.zzc() is false and options.zzb.zzc (the value passed as retry
        // mode below) is 1, nothing is sent; an already-failed future carrying status zzo.zzj is
        // returned and zzm reports it.
        if (!this.zzj.zzc() && options.zzb.zzc == 1) {
            com.google.android.libraries.maps.ey.zzh timer = new com.google.android.libraries.maps.ey.zzh(this.zzd);
            timer.zza();
            zzae failed = com.google.android.libraries.maps.jj.zzw.zza(new com.google.android.libraries.maps.ey.zzn(com.google.android.libraries.maps.ey.zzo.zzj));
            zza(failed, new zzm(this, request, options, callback, timer), executor);
            result = new zza(failed);
        } else if (this.zze.isDone() || zza(request)) {
            result = new zza(zzb(request, options, callback, executor));
        } else {
            // Wait for initialization before sending the request.
            zzae deferred = com.google.android.libraries.maps.jj.zzf.zza(com.google.android.libraries.maps.jj.zzw.zza(this.zze), new zzh(this, request, options, callback, executor), this.zza);
            com.google.android.libraries.maps.ey.zzh timer = new com.google.android.libraries.maps.ey.zzh(this.zzd);
            timer.zza();
            zza(deferred, new zzg(this, request, options, callback, timer), executor);
            result = new zza(deferred);
        }
        return result;
    }

    /**
     * With a null executor no callback is registered, so that future's outcome is not reported
     * through this route.
     */
    private static <S> void zza(zzae<S> future, com.google.android.libraries.maps.jj.zzx<S> futureCallback, Executor executor) {
        if (executor != null) {
            com.google.android.libraries.maps.jj.zzw.zza(future, futureCallback, executor);
        }
    }

    final <Q extends zzcd, S extends zzcd> zzae<S> zza(Q request, com.google.android.libraries.maps.fi.zzp pipeline, com.google.android.libraries.maps.fa.zzd options, com.google.android.libraries.maps.ey.zze<Q, S> callback, Executor executor, com.google.android.libraries.maps.ey.zzh timer) {
        com.google.android.libraries.maps.fj.zzj call;
        timer.zza();
        com.google.android.libraries.maps.fj.zzl engines = this.zzg.zza();
        com.google.android.libraries.maps.ex.zzb transport = options.zzh;
        // PAINT, HTTP and CHIME each map to their own engine; any other transport calls
        // engines.zzb.zza().zza() before using engines.zza.
        if (transport.equals(com.google.android.libraries.maps.ex.zzb.PAINT)) {
            call = engines.zzc.zza(request, pipeline, options);
        } else if (transport.equals(com.google.android.libraries.maps.ex.zzb.HTTP)) {
            call = engines.zze.zza(request, pipeline, options);
        } else {
            boolean engineFlag = engines.zzf;
            if (transport.equals(com.google.android.libraries.maps.ex.zzb.CHIME)) {
                call = ((com.google.android.libraries.maps.fj.zzm) engines.zzd.zza()).zza(request, pipeline, options);
            } else {
                engines.zzb.zza().zza();
                call = engines.zza.zza(request, pipeline, options);
            }
        }
        // zzf wraps the engine call as the retried task; attempt count and mode come from
        // options.zzb.
        zzf task = new zzf(this, timer, pipeline, options, call);
        int attempts = options.zzb.zzb;
        int retryMode = options.zzb.zzc;
        com.google.android.libraries.maps.iy.zzc retryPolicy = new com.google.android.libraries.maps.iy.zzc(attempts, retryMode);
        com.google.android.libraries.maps.iy.zze retrySchedule = new com.google.android.libraries.maps.iy.zze(retryPolicy);
        zzk listener = new zzk(this);
        zzaj executorService = this.zza;
        com.google.android.libraries.maps.iy.zzh.zza builder = com.google.android.libraries.maps.iy.zzh.zzb();
        // Putting this.zza in the scheduled-executor slot satisfies the precondition on the next
        // line.
        builder.zzb_4 = zzaa.zzb(executorService);
        com.google.android.libraries.maps.ij.zzae.zzb(builder.zza.zza() || builder.zzb_4.zza(), "Either executor or scheduledExecutorService needs to be set.");
        com.google.android.libraries.maps.iy.zzh retrying = new com.google.android.libraries.maps.iy.zzh<>(task, retrySchedule, listener, (Executor) builder.zza.zza(builder.zzb_4).zzb(), builder.zzb_4.zza() ? (ScheduledExecutorService) builder.zzb_4.zzb() : com.google.android.libraries.maps.iy.zzh.zza(), builder.zzc, builder.zzd);
        // zzn is attached to the retrying future itself, so it sees the outcome after retries end.
        zza(retrying, new zzn(this, request, timer, pipeline, retrying, callback), executor);
        return retrying;
    }

    /**
     * Matching is by simple name only, so same-named classes in different packages count alike.
     */
    final boolean zza(zzcd request) {
        return this.zzl.contains(request.getClass().getSimpleName());
    }

    final <Q extends zzcd, S extends zzcd> zzae<S> zzb(Q request, com.google.android.libraries.maps.fa.zzd options, com.google.android.libraries.maps.ey.zze<Q, S> callback, Executor executor) {
        // zzh_2.zza() runs on every send before the pipeline for these options is built.
        this.zzh_2.zza();
        com.google.android.libraries.maps.fi.zzp pipeline = this.zzb_4.zza().zza(options);
        com.google.android.libraries.maps.ey.zzh timer = new com.google.android.libraries.maps.ey.zzh(this.zzd);
        // When options.zzc.zzb is positive, zzj performs the send only after the settable gate
        // completes; zzc receives zzi wrapping the gate plus that value and returns a task id,
        // which zzl hands back to zzc.zzb if the gate fails.
        if (options.zzc.zzb > 0) {
            zzat gate = new zzat();
            zzae deferred = com.google.android.libraries.maps.jj.zzf.zza(gate, new zzj(this, request, pipeline, options, callback, executor, timer), this.zza);
            String taskId = this.zzc.zza(new zzi(gate), options.zzc.zzb);
            zza(gate, new zzl(this, taskId, request, pipeline, callback, timer), executor);
            return deferred;
        }
        return zza(request, pipeline, options, callback, executor, timer);
    }

    final <Q extends zzcd, S extends zzcd> void zza(Throwable th, Q request, com.google.android.libraries.maps.fi.zzp pipeline, int attempt, com.google.android.libraries.maps.ey.zze<Q, S> callback, com.google.android.libraries.maps.ey.zzh timer) {
        // Unexpected runtime errors are rethrown unless caused by a SecurityException.
        Throwable cause = th;
        // Example: an ExecutionException caused by an IllegalStateException ends up rethrowing the
        // IllegalStateException; a CancellationException is skipped and its causes still checked;
        // a runtime error caused by a SecurityException calls fu.zzo.zza() and reporting
        // continues.
        while (true) {
            if ((cause instanceof RuntimeException) && !(cause instanceof CancellationException)) {
                if (!(cause.getCause() instanceof SecurityException)) {
                    throw ((RuntimeException) cause);
                }
                com.google.android.libraries.maps.fu.zzo.zza();
                break;
            }
            if (cause.getCause() == null) {
                break;
            }
            cause = cause.getCause();
        }
        timer.zza(this.zza);
        pipeline.zza();
        com.google.android.libraries.maps.ey.zzo status = com.google.android.libraries.maps.ey.zzo.zza(th);
        // A status without zzp gets a message naming the timer's last attempt state.
        if (status.zzp == null) {
            String state = String.valueOf(timer.zzc());
            status = status.zza(new StringBuilder(state.length() + 20).append("last attempt state: ").append(state).toString());
        }
        if (status.zzo.equals(com.google.android.libraries.maps.eq.zzh.INVALID_GAIA_AUTH_TOKEN)) {
            this.zzf_2.zzd();
        }
        request.getClass();
        // Latency is timer.zzb minus timer.zza, read after timer.zza(this.zza) above.
        zza(request, timer.zzb - timer.zza, status.zza(), attempt);
        // A null callback still gets metrics but no report.
        if (callback != null) {
            com.google.android.libraries.maps.ey.zzi builder = new com.google.android.libraries.maps.ey.zzi();
            builder.zza = request;
            com.google.android.libraries.maps.ey.zzi withAttempt = builder.zza(attempt);
            withAttempt.zzb = timer;
            callback.zza(withAttempt.zza(), status);
        }
    }

    /**
     * Looks up descriptors per request class in zzak and fetches each matching counter or
     * histogram from zzi; a null descriptor skips that lookup, and the success counter is fetched
     * only for zzam.SUCCESS.
     */
    final <Q extends zzcd> void zza(Q request, long latency, zzam result, int attempt) {
        zzx requestMetric = zzak.zzb(request.getClass());
        if (requestMetric != null) {
            com.google.android.libraries.maps.gm.zzh requestCounter = (com.google.android.libraries.maps.gm.zzh) this.zzi.zza(requestMetric);
        }
        if (result.equals(zzam.SUCCESS)) {
            zzx successMetric = zzak.zzc(request.getClass());
            if (successMetric != null) {
                com.google.android.libraries.maps.gm.zzh successCounter = (com.google.android.libraries.maps.gm.zzh) this.zzi.zza(successMetric);
            }
        }
        zzy statusMetric = zzak.zze(request.getClass());
        if (statusMetric != null) {
            com.google.android.libraries.maps.gm.zze statusHistogram = (com.google.android.libraries.maps.gm.zze) this.zzi.zza((com.google.android.libraries.maps.go.zzaa) statusMetric);
            int statusCode = result.zzy;
        }
        zzy requestHistogramMetric = zzak.zza(request.getClass());
        if (requestHistogramMetric != null) {
            com.google.android.libraries.maps.gm.zze requestHistogram = (com.google.android.libraries.maps.gm.zze) this.zzi.zza((com.google.android.libraries.maps.go.zzaa) requestHistogramMetric);
        }
        if (statusMetric == null || requestHistogramMetric == null || requestMetric == null) {
            request.getClass();
        }
    }
}
