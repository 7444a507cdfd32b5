// Stand-in for Firebase sessions' session event, the payload its logger sends (named only).
package sessions

class SessionEvent
