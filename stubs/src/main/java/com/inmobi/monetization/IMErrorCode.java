// Stand-in for the InMobi SDK's IMErrorCode: why a request failed.
package com.inmobi.monetization;

public enum IMErrorCode {
    NO_FILL
}
