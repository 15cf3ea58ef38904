/*
 * Looks up the transcoder that turns a data class into a requested transcode class. When the data
 * class already is the requested class or a subtype of it, the shared identity transcoder is
 * returned. Otherwise entries are scanned in registration order, and the first one whose handles
 * check passes wins. All three public methods synchronize on the registry, so registration and
 * lookup do not interleave.
 */
package transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    public final List<Entry<?, ?>> entries = new ArrayList<>();

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Z, R> ResourceTranscoder<Z, R> get(@NonNull Class<Z> dataClass,
            @NonNull Class<R> transcodeClass) {
        if (transcodeClass.isAssignableFrom(dataClass)) {
            return (ResourceTranscoder<Z, R>) UnitTranscoder.get();
        }

        for (Entry<?, ?> entry : entries) {
            if (entry.handles(dataClass, transcodeClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }

        // A request that nothing registered can satisfy fails with IllegalArgumentException,
        // unlike getTranscodeClasses, which returns an empty list.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass + " to "
                                      + transcodeClass);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(@NonNull Class<Z> dataClass,
            @NonNull Class<R> transcodeClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        if (transcodeClass.isAssignableFrom(dataClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }

        for (Entry<?, ?> entry : entries) {
            // Each matching target class is added once, so two entries with the same transcode
            // class yield one item.
            if (entry.handles(dataClass, transcodeClass) && !transcodeClasses.contains(entry.transcodeClass)) {
                transcodeClasses.add((Class<R>) entry.transcodeClass);
            }
        }
        return transcodeClasses;
    }

    public synchronized <Z, R> void register(
            @NonNull Class<Z> dataClass, @NonNull Class<R> transcodeClass,
            @NonNull ResourceTranscoder<Z, R> transcoder) {
        entries.add(new Entry<>(dataClass, transcodeClass, transcoder));
    }
    
    public static final class Entry<Z, R> {
        public final Class<Z> dataClass;
        @NonNull
        public final Class<R> transcodeClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(Class<Z> dataClass, @NonNull Class<R> transcodeClass, ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.transcodeClass = transcodeClass;
            this.transcoder = transcoder;
        }

        public boolean handles(Class<?> dataClass, Class<?> transcodeClass) {
            // The entry's data class may be a supertype of the requested one, and its output a
            // subtype of the requested one: an entry from Drawable to byte[] matches a request
            // from BitmapDrawable to byte[].
            return this.dataClass.isAssignableFrom(dataClass)
                    && transcodeClass.isAssignableFrom(this.transcodeClass);
        }
    }
}
