// Stand-in for the InMobi SDK's HasChildren: the answers on children of its audience data.
package com.inmobi.commons;

public enum HasChildren {
    UNKNOWN, TRUE, FALSE
}
