// Stand-in for the InMobi SDK's InMobi: its initialization, log level and audience data, kept in
// plain fields.
package com.inmobi.commons;

import android.app.Activity;

import java.util.Calendar;

public class InMobi {
    public enum LOG_LEVEL {
        NONE, DEBUG, VERBOSE
    }

    public static Activity activity;
    public static String appId;
    public static LOG_LEVEL logLevel = LOG_LEVEL.NONE;
    public static GenderType gender;
    public static EducationType education;
    public static EthnicityType ethnicity;
    public static Calendar dateOfBirth;
    public static Integer income;
    public static Integer age;
    public static String postalCode;
    public static String interests;
    public static MaritalStatus maritalStatus;
    public static HasChildren hasChildren;

    /**
     * Only stores the activity and app id, and a later call overwrites them. The real
     * InMobi.initialize sets up the SDK rather than just recording its arguments.
     */
    public static void initialize(Activity activity, String appId) {
        InMobi.activity = activity;
        InMobi.appId = appId;
    }

    public static void setLogLevel(LOG_LEVEL logLevel) {
        InMobi.logLevel = logLevel;
    }

    public static void setGender(GenderType gender) {
        InMobi.gender = gender;
    }

    public static void setEducation(EducationType education) {
        InMobi.education = education;
    }

    public static void setEthnicity(EthnicityType ethnicity) {
        InMobi.ethnicity = ethnicity;
    }

    public static void setDateOfBirth(Calendar dateOfBirth) {
        InMobi.dateOfBirth = dateOfBirth;
    }

    public static void setIncome(int income) {
        InMobi.income = income;
    }

    public static void setAge(int age) {
        InMobi.age = age;
    }

    public static void setPostalCode(String postalCode) {
        InMobi.postalCode = postalCode;
    }

    public static void setInterests(String interests) {
        InMobi.interests = interests;
    }

    public static void setMaritalStatus(MaritalStatus maritalStatus) {
        InMobi.maritalStatus = maritalStatus;
    }

    public static void setHasChildren(HasChildren hasChildren) {
        InMobi.hasChildren = hasChildren;
    }
}
