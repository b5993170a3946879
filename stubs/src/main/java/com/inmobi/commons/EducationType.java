// Stand-in for the InMobi SDK's EducationType: the education levels of its audience data.
package com.inmobi.commons;

public enum EducationType {
    UNKNOWN, HIGHSCHOOLORLESS, COLLEGEORGRADUATE, POSTGRADUATEORABOVE
}
