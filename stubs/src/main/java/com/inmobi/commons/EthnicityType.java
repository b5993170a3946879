// Stand-in for the InMobi SDK's EthnicityType: the ethnicities of its audience data.
package com.inmobi.commons;

public enum EthnicityType {
    UNKNOWN, ASIAN, CAUCASIAN, HISPANIC, AFRICANAMERICAN, OTHER
}
