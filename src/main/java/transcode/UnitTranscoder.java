/*
 * Identity transcoder: returns the resource it is given, unchanged, through one shared instance.
 */
package transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Simple helper class that returns the given {@link Resource} without conversion.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    @SuppressWarnings("rawtypes")
    public static final UnitTranscoder<?> instance = new UnitTranscoder();

    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> get() {
        // One instance serves every Z because generics are erased and transcode never touches the
        // contents.
        return (UnitTranscoder<Z>) instance;
    }

    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
        return toTranscode;
    }
}
