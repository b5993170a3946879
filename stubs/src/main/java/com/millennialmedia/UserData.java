// Stand-in for the host ad SDK's UserData: the audience data that an app gives the SDK.
package com.millennialmedia;

import java.util.Date;
import java.util.Locale;

public class UserData {
    public enum Gender {
        MALE, FEMALE;
        public final String value = name().toLowerCase(Locale.ROOT);
    }

    public enum Education {
        HIGH_SCHOOL, ASSOCIATE, BACHELOR, MASTERS, PHD;
        public final String value = name().toLowerCase(Locale.ROOT);
    }

    public enum Ethnicity {
        ASIAN, WHITE, HISPANIC, BLACK, INDIAN, MIDDLE_EASTERN, NATIVE_AMERICAN, PACIFIC_ISLANDER;
        public final String value = name().toLowerCase(Locale.ROOT);
    }

    public enum Marital {
        SINGLE, DIVORCED, MARRIED, RELATIONSHIP;
        public final String value = name().toLowerCase(Locale.ROOT);
    }

    private String gender;
    private String education;
    private String ethnicity;
    private Date dob;
    private Integer income;
    private Integer age;
    private String postalCode;
    private String keywords;
    private String marital;
    private Integer children;

    public String getGender() {
        return gender;
    }

    public UserData setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public String getEducation() {
        return education;
    }

    public UserData setEducation(String education) {
        this.education = education;
        return this;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public UserData setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
        return this;
    }

    public Date getDob() {
        return dob;
    }

    public UserData setDob(Date dob) {
        this.dob = dob;
        return this;
    }

    public Integer getIncome() {
        return income;
    }

    public UserData setIncome(Integer income) {
        this.income = income;
        return this;
    }

    public Integer getAge() {
        return age;
    }

    public UserData setAge(Integer age) {
        this.age = age;
        return this;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public UserData setPostalCode(String postalCode) {
        this.postalCode = postalCode;
        return this;
    }

    public String getKeywords() {
        return keywords;
    }

    public UserData setKeywords(String keywords) {
        this.keywords = keywords;
        return this;
    }

    public String getMarital() {
        return marital;
    }

    public UserData setMarital(String marital) {
        this.marital = marital;
        return this;
    }

    public Integer getChildren() {
        return children;
    }

    public UserData setChildren(Integer children) {
        this.children = children;
        return this;
    }
}
