/*
 * Click outcomes reported as metric events; getValue returns each constant's string key, such as
 * click_success for SUCCESS.
 */
package app.ads;

public enum ClickResult implements MetricEvent {
    SUCCESS("click_success"),
    FAILURE("click_failure"),
    INVALID_URL_ERROR("click_invalid_url_error");

    public final String value;

    ClickResult(String value) {
        this.value = value;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
