/*
 * Callback on the gate future that holds back a scheduled send in zzc; a success value is only
 * cast.
 */
package com.google.android.libraries.maps.fg;

import com.google.android.libraries.maps.jj.zzx;
import com.google.android.libraries.maps.lv.zzcd;

final class zzl implements zzx {
    private final String zza;
    private final com.google.android.libraries.maps.ey.zze zzd;
    private final zzc zzf;
    private final zzcd zzb;
    private final com.google.android.libraries.maps.fi.zzp zzc_3;
    private final com.google.android.libraries.maps.ey.zzh zze;

    zzl(zzc owner, String taskId, zzcd request, com.google.android.libraries.maps.fi.zzp pipeline, com.google.android.libraries.maps.ey.zze callback, com.google.android.libraries.maps.ey.zzh timer) {
        this.zzf = owner;
        this.zza = taskId;
        this.zzb = request;
        this.zzc_3 = pipeline;
        this.zzd = callback;
        this.zze = timer;
    }

    @Override // com.google.android.libraries.maps.jj.zzx
    public final void zza(Object obj) {
        Boolean result = (Boolean) obj;
    }

    @Override // com.google.android.libraries.maps.jj.zzx
    public final void zza(Throwable th) {
        // The task id is passed to zzc.zzb before the failure is reported, and the report uses the
        // pipeline already built for this send, with attempt 1.
        this.zzf.zzc.zzb(this.zza);
        this.zzf.zza(th, this.zzb, this.zzc_3, 1, this.zzd, this.zze);
    }
}
