package app.ads;

/**
 * Each session method takes a session object and returns one of the same type.
 */
public interface SessionTransformer extends Transformer {

    AdRequestHandler createMapping(AdRequestHandler uniquenessHandler);

    SessionValue convertSession(SessionValue sessionValue);

    SessionValue transformEvent(SessionValue value);

    SessionValue normalizeSession(SessionValue value);

    SessionHandle wrapSessionHandle(SessionHandle session);
}
