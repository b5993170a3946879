// Stand-in for the InMobi SDK's GenderType: the genders of its audience data.
package com.inmobi.commons;

public enum GenderType {
    UNKNOWN, MALE, FEMALE
}
