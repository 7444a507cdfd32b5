/*
 * Network failure kinds reported as metric events, each mapped to a string key by getValue; the
 * dispatcher exception key alone carries a network_failure_ prefix.
 */
package app.ads;

public enum NetworkErrorType implements MetricEvent {
    REQUEST_JSON_SERIALIZATION_ERROR("request_json_serialization_error"),
    RESPONSE_JSON_SERIALIZATION_ERROR("response_json_serialization_error"),
    RESPONSE_DATA_WRITE_ERROR("response_data_write_error"),
    DISPATCHER_EXCEPTION("network_failure_dispatcher_exception");

    public final String value;

    NetworkErrorType(String value) {
        this.value = value;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
