/*
 * Wraps text in Unicode direction marks and embedding controls so that text of one direction shows
 * correctly inside a left-to-right or right-to-left context. wrapString and wrapCharSequence both
 * end in wrapCharSequenceWith. It classifies the whole text with a TextDirectionHeuristic, embeds
 * the text when its direction differs from the context, and adds marks chosen by getLeadingMark
 * and getTrailingMark. Those two ask DirectionalityEstimator for the first or last strong
 * direction, found by scanning while tracking embedding and override levels. Builder takes the
 * context from the default locale and, with default flags and heuristic, returns one of two shared
 * immutable instances.
 */
package app.bidi;

import android.text.SpannableStringBuilder;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

public final class BidiFormatter {
    /**
     * Direction of the surrounding text. It picks the mark that can be emitted (LRM in a
     * left-to-right context, RLM in a right-to-left one) and decides when text must be embedded.
     */
    public final boolean mIsRtlContext;
    /**
     * Only the bit with value 2 is read, by isStereoResetEnabled; both shared instances set it.
     */
    public final int mFlags;
    /**
     * Heuristic used by wrapString and wrapCharSequence when the caller gives none.
     */
    public final TextDirectionHeuristic mDefaultTextDirectionHeuristic;
    /**
     * Classifies text by its first strong character and treats text with none as left-to-right.
     */
    public static final TextDirectionHeuristic DEFAULT_TEXT_DIRECTION_HEURISTIC = TextDirectionHeuristics.FIRSTSTRONG_LTR;
    /**
     * Left-to-right mark, U+200E, an invisible character with strong left-to-right direction.
     */
    public static final String LRM_STRING = Character.toString('\u200e');
    /**
     * Right-to-left mark, U+200F, the right-to-left counterpart of LRM_STRING.
     */
    public static final String RLM_STRING = Character.toString('\u200f');
    public static final BidiFormatter DEFAULT_LTR_INSTANCE = new BidiFormatter(false, 2, DEFAULT_TEXT_DIRECTION_HEURISTIC);
    public static final BidiFormatter DEFAULT_RTL_INSTANCE = new BidiFormatter(true, 2, DEFAULT_TEXT_DIRECTION_HEURISTIC);

    /**
     * Returns -1 when the text opens left-to-right, 1 when it opens right-to-left and 0 when it
     * has no strong character. HTML skipping is off.
     */
    public static int getEntryDirection(CharSequence str) {
        return (new BidiFormatter.DirectionalityEstimator(str, false)).getEntryDirection();
    }

    /**
     * Same codes as getEntryDirection, but for the direction in which the text ends.
     */
    public static int getExitDirection(CharSequence str) {
        return (new BidiFormatter.DirectionalityEstimator(str, false)).getExitDirection();
    }

    public static boolean isRtlLocale(Locale locale) {
        // TextUtilsCompat reports 1, the right-to-left layout direction, for locales such as
        // Arabic or Hebrew.
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale) == 1;
    }

    public static BidiFormatter getInstance() {
        // A new Builder reads Locale.getDefault on every call, so a locale change is seen by the
        // next call. With the default settings the result is a shared instance, not a new object.
        return new Builder().build();
    }

    public BidiFormatter(boolean isRtlContext, int flags, TextDirectionHeuristic heuristic) {
        this.mIsRtlContext = isRtlContext;
        this.mFlags = flags;
        this.mDefaultTextDirectionHeuristic = heuristic;
    }

    /**
     * When set, wrapCharSequenceWith adds a leading mark as well as the trailing one.
     */
    public boolean isStereoResetEnabled() {
        return (this.mFlags & 2) != 0;
    }

    /**
     * In a left-to-right context this returns LRM if the text is right-to-left overall or ends
     * right-to-left (exit code 1), so that following neutrals are not drawn into a right-to-left
     * run. In a right-to-left context it returns RLM if the text is not right-to-left or ends
     * left-to-right (-1). Otherwise it returns "".
     */
    public final String getTrailingMark(CharSequence str, TextDirectionHeuristic heuristic) {
        boolean isRtl = heuristic.isRtl(str, 0, str.length());
        if (!this.mIsRtlContext && (isRtl || getExitDirection(str) == 1)) {
            return LRM_STRING;
        } else {
            return this.mIsRtlContext && (!isRtl || getExitDirection(str) == -1) ? RLM_STRING : "";
        }
    }

    public CharSequence wrapCharSequence(CharSequence str) {
        // Uses the instance's default heuristic with isolate set.
        return this.wrapCharSequenceWith(str, this.mDefaultTextDirectionHeuristic, true);
    }

    /**
     * Null input returns null. Example: in a left-to-right context with stereo reset,
     * right-to-left text gives isRtl true, so the result is LRM, then RLE, the text and PDF, then
     * LRM again.
     */
    public CharSequence wrapCharSequenceWith(CharSequence str, TextDirectionHeuristic heuristic, boolean isolate) {
        if (str == null) {
            return null;
        } else {
            // The direction of the whole text, per the heuristic, decides the embedding and which
            // fixed heuristic the mark methods receive.
            boolean isRtl = heuristic.isRtl(str, 0, str.length());
            SpannableStringBuilder result = new SpannableStringBuilder();
            if (this.isStereoResetEnabled() && isolate) {
                // Passing a fixed RTL or LTR heuristic makes the mark method see the same isRtl as
                // computed here.
                TextDirectionHeuristic resetHeuristic = isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
                result.append(this.getLeadingMark(str, resetHeuristic));
            }

            // Embed text whose direction differs from the context (RLE/LRE ... PDF)
            if (isRtl != this.mIsRtlContext) {
                result.append((char)(isRtl ? 8235 : 8234));
                result.append(str);
                result.append((char)8236);
            } else {
                result.append(str);
            }

            // The trailing mark depends only on isolate, while the leading mark also needs stereo
            // reset.
            if (isolate) {
                TextDirectionHeuristic resetHeuristic = isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
                result.append(this.getTrailingMark(str, resetHeuristic));
            }

            // The builder itself is returned, so spans already on a Spanned input are kept.
            return result;
        }
    }

    public String wrapString(String str) {
        return this.wrapStringWith(str, this.mDefaultTextDirectionHeuristic, true);
    }

    public String wrapStringWith(String str, TextDirectionHeuristic heuristic, boolean isolate) {
        // toString flattens the result, so any spans from the input are dropped.
        return str == null ? null : this.wrapCharSequenceWith(str, heuristic, isolate).toString();
    }

    /**
     * Mirror of getTrailingMark that checks the entry direction, so that text opening against the
     * context does not merge with what comes before it.
     */
    public final String getLeadingMark(CharSequence str, TextDirectionHeuristic heuristic) {
        boolean isRtl = heuristic.isRtl(str, 0, str.length());
        if (!this.mIsRtlContext && (isRtl || getEntryDirection(str) == 1)) {
            return LRM_STRING;
        } else {
            return this.mIsRtlContext && (!isRtl || getEntryDirection(str) == -1) ? RLM_STRING : "";
        }
    }

    public static final class Builder {
        public boolean mIsRtlContext;
        public int mFlags;
        public TextDirectionHeuristic mTextDirectionHeuristic;

        /**
         * The context direction comes from the default locale when the builder is created.
         */
        public Builder() {
            this.initialize(BidiFormatter.isRtlLocale(Locale.getDefault()));
        }

        /**
         * Resets the heuristic and the flags to their defaults and leaves only the context
         * direction to the caller.
         */
        public final void initialize(boolean isRtlContext) {
            this.mIsRtlContext = isRtlContext;
            this.mTextDirectionHeuristic = BidiFormatter.DEFAULT_TEXT_DIRECTION_HEURISTIC;
            this.mFlags = 2;
        }

        public static BidiFormatter getInstance(boolean defaultIsRtlContext) {
            // Returns a shared instance rather than a new one, so callers must not depend on
            // object identity.
            return defaultIsRtlContext ? BidiFormatter.DEFAULT_RTL_INSTANCE : BidiFormatter.DEFAULT_LTR_INSTANCE;
        }

        public BidiFormatter build() {
            // The heuristic is compared by reference. With the values set by initialize, build
            // always returns one of the two shared instances.
            return this.mFlags == 2 && this.mTextDirectionHeuristic == BidiFormatter.DEFAULT_TEXT_DIRECTION_HEURISTIC ? getInstance(this.mIsRtlContext) : new BidiFormatter(this.mIsRtlContext, this.mFlags, this.mTextDirectionHeuristic);
        }
    }

    /**
     * Walks a CharSequence one code point at a time using a mutable cursor. The instance holds
     * scan state, so it serves one scan at a time. Both public scans reset the cursor, so either
     * can be called first.
     */
    public static class DirectionalityEstimator {
        /**
         * Holds Character.getDirectionality for every char below U+0700 and is filled by the
         * static block.
         */
        public static final byte[] DIR_TYPE_CACHE = new byte[1792];
        public final boolean isHtml;
        public final CharSequence text;
        public final int length;
        /**
         * Cursor into text. nextDirectionality moves it forward and previousDirectionality moves
         * it back, and the skip methods may restore it.
         */
        public int index;
        /**
         * The char read last, which the HTML skip methods inspect and may reset.
         */
        public char lastChar;

        public DirectionalityEstimator(CharSequence text, boolean isHtml) {
            this.text = text;
            this.isHtml = isHtml;
            this.length = text.length();
        }

        /**
         * Example: "abc" meets L at level 0 and returns -1. In RLE then "a", RLE raises the level
         * to 1 and sets the direction to 1, then "a" ends the loop at level 1, and 1 is returned.
         * "123" has only numbers at level 0 and returns 0.
         */
        public int getEntryDirection() {
            this.index = 0;
            int embeddingLevel = 0;
            int embeddingLevelDir = 0;
            int firstNonEmptyEmbeddingLevel = 0;

            // The loop stops early only when a non-boundary character turns up inside an
            // embedding.
            while(this.index < this.length && firstNonEmptyEmbeddingLevel == 0) {
                switch(this.nextDirectionality()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (embeddingLevel == 0) {
                            return -1;
                        }
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (embeddingLevel == 0) {
                            return 1;
                        }
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    // Boundary-neutral characters leave all state unchanged.
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        ++embeddingLevel;
                        embeddingLevelDir = -1;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        ++embeddingLevel;
                        embeddingLevelDir = 1;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        --embeddingLevel;
                        embeddingLevelDir = 0;
                        break;
                    default:
                        // Numbers and neutrals land here. At level 0 this keeps the value at 0 and
                        // the scan goes on, while inside an embedding it ends the scan.
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                }
            }

            // Zero means no strong character at level 0 and no content inside any embedding.
            if (firstNonEmptyEmbeddingLevel == 0) {
                return 0;
            } else if (embeddingLevelDir != 0) {
                // The last control read opened the embedding that holds the first content, so that
                // embedding's direction is the answer.
                return embeddingLevelDir;
            } else {
                // Walk back to find the embedding that opened the first strong character
                while(this.index > 0) {
                    switch(this.previousDirectionality()) {
                        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                            // Only the opener at the recorded level decides the direction, and
                            // outer openers are stepped past.
                            if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                                return -1;
                            }
                            --embeddingLevel;
                            break;
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                            if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                                return 1;
                            }
                            --embeddingLevel;
                            break;
                        case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                            ++embeddingLevel;
                            break;
                    }
                }

                // Reached when no matching opener is found before the start of the text.
                return 0;
            }
        }

        /**
         * Scans backward from the end. Example: "abc" meets 'c' (L) at level 0 and returns -1. For
         * text that ends in LRE, "x", PDF, the PDF raises the level to 1, "x" records level 1, and
         * LRE at level 1 then returns -1.
         */
        public int getExitDirection() {
            this.index = this.length;
            int embeddingLevel = 0;
            int lastNonEmptyEmbeddingLevel = 0;

            while(this.index > 0) {
                switch(this.previousDirectionality()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (embeddingLevel == 0) {
                            return -1;
                        }

                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (embeddingLevel == 0) {
                            return 1;
                        }

                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        // An opener at the recorded level encloses the last content, so its
                        // direction is returned.
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }

                        --embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }

                        --embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        // Moving backward, a pop marks where an embedding ends, so the level goes
                        // up.
                        ++embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    default:
                        // Only the first, which is the last in text order, non-boundary character
                        // sets the recorded level.
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                }
            }

            // Returned for empty text or text with no strong character outside embeddings.
            return 0;
        }

        public static byte getDirectionality(char ch) {
            // Chars below U+0700 use the cache, and all others ask Character directly.
            return ch < '\u0700' ? DIR_TYPE_CACHE[ch] : Character.getDirectionality(ch);
        }

        /**
         * Steps index back one code point. A low surrogate reads the whole supplementary code
         * point, stepping back two chars and skipping the HTML checks.
         */
        public byte previousDirectionality() {
            this.lastChar = this.text.charAt(this.index - 1);
            byte dir;
            int codePoint;
            if (Character.isLowSurrogate(this.lastChar)) {
                codePoint = Character.codePointBefore(this.text, this.index);
                this.index -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            } else {
                --this.index;
                dir = getDirectionality(this.lastChar);
                if (this.isHtml) {
                    if (this.lastChar == '>') {
                        return this.skipTagBackward();
                    }

                    if (this.lastChar == ';') {
                        return this.skipEntityBackward();
                    }
                }

                return dir;
            }
        }

        /**
         * Steps index forward one code point. A high surrogate consumes the pair and skips the
         * HTML checks.
         */
        public byte nextDirectionality() {
            this.lastChar = this.text.charAt(this.index);
            byte dir;
            int codePoint;
            if (Character.isHighSurrogate(this.lastChar)) {
                codePoint = Character.codePointAt(this.text, this.index);
                this.index += Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            } else {
                ++this.index;
                dir = getDirectionality(this.lastChar);
                if (this.isHtml) {
                    if (this.lastChar == '<') {
                        return this.skipTagForward();
                    }

                    if (this.lastChar == '&') {
                        return this.skipEntityForward();
                    }
                }

                return dir;
            }
        }

        // A complete tag counts as whitespace (12), an unclosed one as other neutral (13)
        public final byte skipTagForward() {
            // Entered with index just past '<'. Quoted attribute values are skipped whole, so a
            // '>' inside quotes does not end the tag.
            int initialIndex = this.index;
            while (this.index < this.length) {
                this.lastChar = this.text.charAt(this.index++);
                if (this.lastChar == '>') {
                    return 12;
                }

                if (this.lastChar == '"' || this.lastChar == '\'') {
                    char quoteChar = this.lastChar;

                    do {
                        if (this.index >= this.length) {
                            break;
                        }

                        this.lastChar = this.text.charAt(this.index++);
                    } while(this.lastChar != quoteChar);
                }
            }

            // For an unclosed tag the cursor goes back to just past '<', so scanning resumes at
            // the next char.
            this.index = initialIndex;
            this.lastChar = '<';
            return 13;
        }

        /**
         * Entered with index on the '>' that previousDirectionality just stepped over, and scans
         * back for the matching '<'.
         */
        public final byte skipTagBackward() {
            int initialIndex;
            for(initialIndex = this.index; this.index > 0; this.lastChar = this.text.charAt(this.index)) {
                --this.index;
                this.lastChar = this.text.charAt(this.index);
                if (this.lastChar == '<') {
                    return 12;
                }

                // A second '>' before any '<' means the first one closed no tag.
                if (this.lastChar == '>') {
                    break;
                }

                if (this.lastChar == '"' || this.lastChar == '\'') {
                    char quoteChar = this.lastChar;

                    do {
                        if (this.index <= 0) {
                            break;
                        }

                        --this.index;
                        this.lastChar = this.text.charAt(this.index);
                    } while(this.lastChar != quoteChar);
                }
            }

            // The cursor is restored to the '>', so the backward scan goes on from there.
            this.index = initialIndex;
            this.lastChar = '>';
            return 13;
        }

        /**
         * Consumes through the next ';', or to the end when there is none, and counts the run as
         * whitespace either way.
         */
        public final byte skipEntityForward() {
            while(true) {
                if (this.index < this.length) {
                    this.lastChar = this.text.charAt(this.index++);
                    if (this.lastChar != ';') {
                        continue;
                    }
                }

                return 12;
            }
        }

        /**
         * Scans back from ';' for '&'. Meeting another ';' first means there is no entity, so the
         * cursor is restored and the ';' counts as neutral.
         */
        public final byte skipEntityBackward() {
            int initialIndex;
            for(initialIndex = this.index; this.index > 0; this.lastChar = ';') {
                --this.index;
                this.lastChar = this.text.charAt(this.index);
                if (this.lastChar == '&') {
                    return 12;
                }

                if (this.lastChar == ';') {
                    break;
                }
            }

            this.index = initialIndex;
            return 13;
        }

        static {
            // Fills the cache once per class load, so getDirectionality below U+0700 is a single
            // array read.
            for(int i = 0; i < 1792; ++i) {
                DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
            }

        }
    }
}
