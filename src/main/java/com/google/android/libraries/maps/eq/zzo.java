/*
 * Encodes and decodes length-prefixed protocol-buffer messages and builds a few client strings.
 * The writer emits a 16-bit type number, a signed 32-bit length and the body, gzipping bodies over
 * 250 bytes when that shrinks them and negating the length to mark it. The reader takes the length
 * and body and uses the sign to decide whether to inflate. The header methods bracket their work
 * with calls on the shared zzk tracker so it can count bytes written or read. Checked I/O
 * exceptions pass through unwrapped via rethrow$.
 */
package com.google.android.libraries.maps.eq;

import android.content.Context;
import android.util.Base64;

import com.google.android.libraries.maps.lv.zzaj;
import com.google.android.libraries.maps.lv.zzcd;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.ml.zzaf;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

public final class zzo {
    private static final zzaj zza_5 = zzaj.zzb();

    /**
     * Returns MESSAGELITE_COMPRESSED whether or not compression happened; readers tell the cases
     * apart by the length's sign. The tracker sees the stream size before and after, so the
     * difference covers type, length and body.
     */
    public static zzg zza(zzcd message, zzaf.zza messageType, DataOutputStream dataOutputStream, zzk tracker) {
        try {
            tracker.zza(dataOutputStream.size());
            String typeName = String.valueOf(messageType);
            new StringBuilder(typeName.length() + 13);
            com.google.android.libraries.maps.ft.zza.zzc();
            dataOutputStream.writeShort(messageType.getNumber());
            byte[] payload = message.b_();
            // Larger payloads are gzipped when that makes them smaller; a negative length marks compressed data.
            if (payload.length > 250) {
                ByteArrayOutputStream compressedStream = new ByteArrayOutputStream(payload.length);
                // The stream must be closed before compressedStream.size() is read, because
                // GZIPOutputStream writes its trailer only on finish or close.
                GZIPOutputStream gzipStream = new GZIPOutputStream(compressedStream);
                try {
                    gzipStream.write(payload);
                } catch (Throwable th) {
                    // If the write fails, the stream is still closed, and any close error is
                    // passed with the original to jl.zza before the original is rethrown.
                    try {
                        gzipStream.close();
                    } catch (Throwable closeError) {
                        com.google.android.libraries.maps.jl.zza.zza(th, closeError);
                    }
                    throw th;
                }
                gzipStream.close();
                // Example: a 1000-byte body that gzips to 300 bytes is written as length -300 and
                // then the 300 bytes; if gzip yields 1000 or more, the raw body goes out with a
                // positive length.
                if (compressedStream.size() < payload.length) {
                    dataOutputStream.writeInt(compressedStream.size() * -1);
                    compressedStream.writeTo(dataOutputStream);
                } else {
                    dataOutputStream.writeInt(payload.length);
                    dataOutputStream.write(payload);
                }
            } else {
                dataOutputStream.writeInt(payload.length);
                dataOutputStream.write(payload);
            }
            zzg format = zzg.MESSAGELITE_COMPRESSED;
            String finishedTypeName = String.valueOf(messageType);
            new StringBuilder(finishedTypeName.length() + 13);
            com.google.android.libraries.maps.ft.zza.zzd();
            tracker.zza(dataOutputStream.size(), format.zzb);
            return format;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Advances the buffer past the length and body. ByteBuffer.get throws BufferUnderflowException
     * if fewer bytes remain than the length claims; the finally keeps ft.zza.zzc/zzd paired even
     * when parsing fails.
     */
    public static <S extends zzcd> S zza(ByteBuffer byteBuffer, zzcn<S> parser) {
        byte[] payload;
        com.google.android.libraries.maps.ft.zza.zzc();
        try {
            zzaj registry = zza_5;
            int length = byteBuffer.getInt();
            // A negative length marks a gzip-compressed payload.
            if (length < 0) {
                int abs = Math.abs(length);
                byte[] compressed = new byte[abs];
                byteBuffer.get(compressed);
                payload = com.google.android.libraries.maps.jk.zza.zza(compressed, abs);
            } else {
                byte[] raw = new byte[length];
                byteBuffer.get(raw);
                payload = raw;
            }
            return parser.zza(payload, registry);
        } finally {
            com.google.android.libraries.maps.ft.zza.zzd();
        }
    }

    /**
     * writeUTF prefixes each string with a two-byte length and throws UTFDataFormatException if
     * its modified UTF-8 form exceeds 65535 bytes.
     */
    public static void zza(DataOutputStream dataOutputStream, zzp clientInfo, zzk tracker) {
        try {
            tracker.zza(dataOutputStream.size());
            dataOutputStream.writeShort(24);
            dataOutputStream.writeLong(-1L);
            dataOutputStream.writeUTF(com.google.android.libraries.maps.fu.zzl.zza(Locale.getDefault()));
            dataOutputStream.writeUTF(clientInfo.zza);
            dataOutputStream.writeUTF(clientInfo.zzb);
            dataOutputStream.writeUTF(clientInfo.zzc.zza());
            // Bytes written since the tracker's start offset zzd become zze and are added to the
            // running total tracker.zza.zzb.
            tracker.zze = dataOutputStream.size() - ((int) tracker.zzd);
            tracker.zza.zzb += (long) tracker.zze;
            tracker.zzc.zze();
            tracker.zzb.zzh();
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    public static int zza(ByteBuffer byteBuffer, zzk tracker) {
        com.google.android.libraries.maps.ft.zza.zzc();
        try {
            tracker.zza(byteBuffer.position());
            int value = zza(byteBuffer);
            // The buffer advance from the two-byte read is stored in zzf and added to
            // tracker.zza.zza.
            tracker.zzf = byteBuffer.position() - tracker.zzd;
            tracker.zza.zza += tracker.zzf;
            tracker.zzc.zze();
            return value;
        } finally {
            com.google.android.libraries.maps.ft.zza.zzd();
        }
    }

    public static int zza(ByteBuffer byteBuffer) {
        // Big-endian unsigned 16-bit read; masking with 255 stops sign extension, so bytes 0x01,
        // 0xFF give 256 + 255 = 511. Advances position by 2.
        return (byteBuffer.get() & 255) << 8 | (byteBuffer.get() & 255);
    }

    /**
     * Two items give "w A w B", where A and B are the Base64 forms of each item's serialized
     * zze(); an empty list gives "".
     */
    public static String zza(List<com.google.android.libraries.maps.ba.zzj> list) {
        String prefix;
        String result = "";
        for (com.google.android.libraries.maps.ba.zzj item : list) {
            String encoded = Base64.encodeToString(item.zze().b_(), 11);
            if (result.isEmpty()) {
                prefix = result;
            } else {
                String current = String.valueOf(result);
                prefix = current.length() != 0 ? current.concat(" ") : new String(current);
            }
            String prefixValue = String.valueOf(prefix);
            result = new StringBuilder(prefixValue.length() + 2 + String.valueOf(encoded).length()).append(prefixValue).append("w ").append(encoded).toString();
        }
        return result;
    }

    public static String zza(Context context, com.google.android.libraries.maps.fz.zzd source) {
        String sourceValue = source.zza();
        String contextValue = zzd.zza(context);
        // Otherwise five comma-separated fields, starting with the package name; source.zza() is
        // called again for the third field.
        if (contextValue == null || sourceValue == null) {
            return null;
        }
        return new StringBuilder(context.getPackageName()).append(',').append(contextValue).append(',').append(source.zza()).append(',').append(sourceValue).append(',').append(com.google.android.libraries.maps.fu.zzd.zza()).toString();
    }

    /**
     * The cast to T is erased, so the original Throwable, checked or not, is thrown unchanged; the
     * return type only lets callers write throw rethrow$(th).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
