/*
 * Extends Transformer with session hooks that each take one handler, session event or tracking
 * config and return one of the same type.
 */
package app.ads;

public interface SessionTransformer extends Transformer {

    AdRequestHandler createMapping(AdRequestHandler uniquenessHandler);

    SessionEvent convertSession(SessionEvent sessionValue);

    SessionEvent transformEvent(SessionEvent value);

    SessionEvent normalizeSession(SessionEvent value);

    TrackingConfig wrapSessionHandle(TrackingConfig session);
}
