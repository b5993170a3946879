// Stand-in for the InMobi SDK's MaritalStatus: the marital statuses of its audience data.
package com.inmobi.commons;

public enum MaritalStatus {
    UNKNOWN, SINGLE, DIVORCED, RELATIONSHIP
}
