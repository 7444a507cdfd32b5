/*
 * Gathers unrelated helpers behind one class whose constructor fixes a kind that only
 * createComponent reads, to build a FrameBufferRegistry, a ServiceBinder or an EventRecorder. The
 * static helpers stand alone: one strips the body from an HTTP message by rebuilding it, one
 * deletes whole EmojiSpans around a collapsed cursor, and one tells end-to-end headers from
 * hop-by-hop ones. The remaining interface methods keep no state and do nothing or return fixed
 * values, such as an unknown duration and a seek map that cannot seek.
 */
package app.settings2;

import component.AdCallback;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import mlcommon.FrameBuffer;
import mlcommon.ServiceBinder;

import http.Message;
import http.MessageBuilder;

import androidx.emoji2.text.EmojiSpan;

/**
 * Each instance serves one role, picked by kind; only createComponent branches on it.
 * It is also Glide's empty pool resetter (media.source.SourceFactory's pools).
 */
public final class EditorHelper implements provider.ComponentProvider, handlers.CompletionHandler, listeners.EventListener, Continuation, seeking.SeekSource, com.bumptech.glide.util.pool.FactoryPools.Resetter {
    /**
     * Set once in the constructor and read only by createComponent's switch.
     */
    public final int kind;

    public EditorHelper(int i) {
        this.kind = i;
    }

    /**
     * Returns the same reference when the message is null or has no body; otherwise returns a
     * message rebuilt through its builder with the body set to null.
     */
    public static Message clearBody(Message message) {
        if ((message != null ? message.body : null) != null) {
            MessageBuilder builder = message.newBuilder();
            builder.body = null;
            message = builder.build();
        }
        return message;
    }

    /**
     * Returns true only when something was deleted: it needs a non-null editable, non-negative
     * lengths and a collapsed cursor, and it deletes only if at least one EmojiSpan touches the
     * range, widened so partly covered emoji go as a whole.
     */
    public static boolean deleteSpansInSelection(android.view.inputmethod.InputConnection spannableString, Editable editable, int beforeLength, int afterLength, boolean isSpanFullyOverlapping) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // A real selection (start differs from end) or a missing cursor (-1) falls through to
            // return false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int start;
                int end;
                // True counts beforeLength and afterLength in code points, keeping surrogate pairs
                // intact; false counts raw char units.
                if (isSpanFullyOverlapping) {
                    // Step back over beforeLength code points; a broken surrogate pair gives -1.
                    int remaining = Math.max(beforeLength, 0);
                    start = selectionStart;
                    if (start < 0 || editable.length() < start || remaining < 0) {
                        start = -1;
                    } else {
                        boolean pendingLowSurrogate = false;
                        while (remaining != 0) {
                            start--;
                            if (start < 0) {
                                // Running off the front clamps to 0 when fewer code points exist
                                // than asked, but a low surrogate still waiting for its high half
                                // makes the range invalid.
                                start = pendingLowSurrogate ? -1 : 0;
                                break;
                            }
                            char charAt = editable.charAt(start);
                            if (pendingLowSurrogate) {
                                if (!Character.isHighSurrogate(charAt)) {
                                    start = -1;
                                    break;
                                }
                                remaining--;
                                pendingLowSurrogate = false;
                            } else if (!Character.isSurrogate(charAt)) {
                                remaining--;
                            } else if (Character.isHighSurrogate(charAt)) {
                                // Meeting a high surrogate first while walking backward means an
                                // unpaired surrogate, so the range is invalid.
                                start = -1;
                                break;
                            } else {
                                pendingLowSurrogate = true;
                            }
                        }
                    }
                    // Step forward over afterLength code points; a broken surrogate pair gives -1.
                    int remainingAfter = Math.max(afterLength, 0);
                    int length = editable.length();
                    end = selectionEnd;
                    if (end < 0 || length < end || remainingAfter < 0) {
                        end = -1;
                    } else {
                        boolean pendingHighSurrogate = false;
                        while (remainingAfter != 0) {
                            // Reaching the end clamps to the text length unless a high surrogate
                            // is still waiting for its low half.
                            if (end >= length) {
                                if (pendingHighSurrogate) {
                                    end = -1;
                                }
                                break;
                            }
                            char charAt = editable.charAt(end);
                            if (pendingHighSurrogate) {
                                if (!Character.isLowSurrogate(charAt)) {
                                    end = -1;
                                    break;
                                }
                                remainingAfter--;
                                end++;
                                pendingHighSurrogate = false;
                            } else if (!Character.isSurrogate(charAt)) {
                                remainingAfter--;
                                end++;
                            } else if (Character.isLowSurrogate(charAt)) {
                                end = -1;
                                break;
                            } else {
                                end++;
                                pendingHighSurrogate = true;
                            }
                        }
                    }
                    // Any broken pair aborts with nothing deleted.
                    if (start == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // Char-unit mode clamps to the text, e.g. cursor 2, before 5, after 1 and
                    // length 4 give the range 0 to 3.
                    start = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                EmojiSpan[] spanArr = editable.getSpans(start, end, EmojiSpan.class);
                if (spanArr != null && spanArr.length > 0) {
                    for (EmojiSpan span : spanArr) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // Widens to the union of all spans, e.g. range 3 to 4 with a span at 2 to
                        // 6 deletes 2 to 6.
                        start = Math.min(spanStart, start);
                        end = Math.max(spanEnd, end);
                    }
                    int deleteStart = Math.max(start, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // Wrapping the delete in a batch edit on the InputConnection lets the editor
                    // see it as one change.
                    spannableString.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    spannableString.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false for the eight hop-by-hop names in any letter case and true for every other
     * name, null included, since equalsIgnoreCase(null) is false.
     */
    public static boolean isEndToEndHeader(String str) {
        return ("Connection".equalsIgnoreCase(str) || "Keep-Alive".equalsIgnoreCase(str) || "Proxy-Authenticate".equalsIgnoreCase(str) || "Proxy-Authorization".equalsIgnoreCase(str) || "TE".equalsIgnoreCase(str) || "Trailers".equalsIgnoreCase(str) || "Transfer-Encoding".equalsIgnoreCase(str) || "Upgrade".equalsIgnoreCase(str)) ? false : true;
    }

    @Override
    public void onCompleted(Object obj) {
    }

    /** Glide's pool resetter (media.source.SourceFactory's pools): a released object is kept as it is. */
    @Override
    public void reset(Object object) {
    }

    @Override
    public Object then(Task task) {
        return null;
    }

    @Override
    public long getDurationUs(ExtractorInput inputTimestamp) {
        return -1L;
    }

    @Override
    public SeekMap createSeekMap() {
        // The value equals Long.MIN_VALUE + 1, media3's value for an unset time, so the map
        // reports an unknown duration and allows no seeking.
        return new SeekMap.Unseekable(-9223372036854775807L);
    }

    @Override
    public Object createComponent(AdCallback adCallback) {
        switch (this.kind) {
            case 0:
                // Kind 0 gathers every FrameBuffer the callback can supply.
                return new mlcommon.FrameBufferRegistry(adCallback.getAll(FrameBuffer.class));
            case 5:
                return new ServiceBinder((Context) adCallback.get(Context.class));
            default:
                // Every kind other than 0 and 5, negative ones included, gets a new EventRecorder.
                return new recording.EventRecorder();
        }
    }

    @Override
    public void startSeek(long j) {
    }
}
