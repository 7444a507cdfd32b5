/*
 * Immutable value holding connection details for a request body: an OpenRTB connection type code,
 * plus optional cellular, active-network and detailed descriptions. The constructor checks the
 * code with Checks.checkIsSet before storing any field. equals compares all four fields, letting
 * the three optional ones be null through Objects.equals. toString prints the code as a connection
 * name such as WIFI.
 */
package app.ads;

import app.checks.Checks;
import app.enums.Ordinals;
import java.util.Objects;

public final class ReachabilityBodyFields {
    public final Integer cellularConnectionType;
    public final Integer connectionTypeFromActiveNetwork;
    public final String detailedConnectionType;
    /**
     * toString names the codes 1 to 8; any other value prints as the literal text null.
     */
    public final int openRTBConnectionType;

    public ReachabilityBodyFields(int openRTBConnectionType, String detailedConnectionType, Integer cellularConnectionType, Integer connectionTypeFromActiveNetwork) {
        Checks.checkIsSet(openRTBConnectionType, "openRTBConnectionType");

        // The Integer and String fields may be null; equals, hashCode and toString all accept
        // that.
        this.cellularConnectionType = cellularConnectionType;
        this.connectionTypeFromActiveNetwork = connectionTypeFromActiveNetwork;
        this.detailedConnectionType = detailedConnectionType;
        this.openRTBConnectionType = openRTBConnectionType;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance gives true, and null or any other type gives false.
        if (this != obj) {
            if (obj instanceof ReachabilityBodyFields) {
                ReachabilityBodyFields other = (ReachabilityBodyFields) obj;
                return Objects.equals(this.cellularConnectionType, other.cellularConnectionType)
                        && Objects.equals(this.connectionTypeFromActiveNetwork, other.connectionTypeFromActiveNetwork)
                        && Objects.equals(this.detailedConnectionType, other.detailedConnectionType)
                        && this.openRTBConnectionType == other.openRTBConnectionType;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the two Integers as (31 * hash(cellular) + hash(active)) * 31, passes that with 31
        // and the detailed string to Checks.hashCombine, then adds the code's Ordinals index. For
        // example, both Integers null give 0 before the combine.
        return (Ordinals.indexOf(this.openRTBConnectionType) +
                Checks.hashCombine(
                        (Objects.hashCode(this.connectionTypeFromActiveNetwork) +
                                Objects.hashCode(this.cellularConnectionType) * 31) * 31, 31, this.detailedConnectionType));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReachabilityBodyFields(cellularConnectionType=");
        sb.append(this.cellularConnectionType);
        sb.append(", connectionTypeFromActiveNetwork=");
        sb.append(this.connectionTypeFromActiveNetwork);
        sb.append(", detailedConnectionType=");
        sb.append(this.detailedConnectionType);
        sb.append(", openRTBConnectionType=");

        String omidConnectionName;

        // For example, code 3 prints WIFI and 8 prints CELLULAR_5G, while 0 or 9 print null and
        // look like a missing value.
        switch(this.openRTBConnectionType) {
            case 1:
                omidConnectionName = "UNKNOWN";
                break;
            case 2:
                omidConnectionName = "ETHERNET";
                break;
            case 3:
                omidConnectionName = "WIFI";
                break;
            case 4:
                omidConnectionName = "CELLULAR_UNKNOWN";
                break;
            case 5:
                omidConnectionName = "CELLULAR_2G";
                break;
            case 6:
                omidConnectionName = "CELLULAR_3G";
                break;
            case 7:
                omidConnectionName = "CELLULAR_4G";
                break;
            case 8:
                omidConnectionName = "CELLULAR_5G";
                break;
            default:
                omidConnectionName = "null";
                break;
        }

        sb.append(omidConnectionName).append(')');
        return sb.toString();
    }
}
