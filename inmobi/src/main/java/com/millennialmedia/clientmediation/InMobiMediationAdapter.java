/*
 * Registers the two InMobi adapter classes with the mediation SDK and holds the InMobi state they
 * share. Both adapters call inMobiSetup inside their UI-thread runnables before creating an InMobi
 * ad. The first call initializes InMobi, and every call then syncs the log level and pushes user
 * targeting data. applyUserData turns the SDK's UserData fields into InMobi's targeting values. It
 * skips the work when the same UserData object was already applied, which it tracks through a weak
 * reference.
 */
package com.millennialmedia.clientmediation;

import android.app.Activity;
import android.util.Log;

import com.inmobi.commons.EducationType;
import com.inmobi.commons.EthnicityType;
import com.inmobi.commons.GenderType;
import com.inmobi.commons.HasChildren;
import com.inmobi.commons.InMobi;
import com.inmobi.commons.MaritalStatus;
import com.millennialmedia.InlineAd;
import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMLog;
import com.millennialmedia.MMSDK;
import com.millennialmedia.UserData;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

public class InMobiMediationAdapter extends MediationAdapter
{
    @Override
    public void register()
    {
        // Both ad types are registered under the same INMOBI key, each paired with its own adapter
        // class.
        MMSDK.registerMediatedAdAdapter("INMOBI", InlineAd.class, InMobiInlineAdapter.class);
        MMSDK.registerMediatedAdAdapter("INMOBI", InterstitialAd.class, InMobiInterstitialAdapter.class);
    }

    /**
     * Holds the UserData object last pushed to InMobi, for an identity check. It is weak, so it
     * does not keep that object alive. If the object is collected, get returns null and the next
     * non-null UserData is applied again.
     */
    private static WeakReference<UserData> userDataRef = new WeakReference<UserData>(null);

    /**
     * Set after the first initialize. Later calls skip initialization even with another Activity
     * or siteId, so the first caller's siteId is the one InMobi is initialized with.
     */
    static private volatile boolean initialized = false;

    static void inMobiSetup(Activity activity, String siteId){
        if (!initialized) {
            InMobi.initialize(activity, siteId);
            initialized = true;
        }
        // Log level and user data are refreshed on every call, so changes to MMLog.logLevel or to
        // MMSDK user data take effect the next time an ad is created.
        InMobi.setLogLevel(getLogLevel());
        applyUserData();
    }

    static void applyUserData()
    {
        UserData inMobiUserData = userDataRef.get();
        UserData mmsdkUserData = MMSDK.getUserData();
        // The check compares references: if the same UserData object is returned again, fields
        // changed on it since the last push are not re-sent.
        if (inMobiUserData == mmsdkUserData)
        {
            return;
        }

        userDataRef = new WeakReference<UserData>(mmsdkUserData);

        // Apply gender
        String gender = mmsdkUserData.getGender();
        // A null gender leaves InMobi's gender as it was. Education, ethnicity, marital status and
        // children are reset to UNKNOWN when null. A non-null value that is neither male nor
        // female becomes UNKNOWN.
        if (gender != null)
        {
            GenderType genderType = GenderType.UNKNOWN;
            if (gender.equals(UserData.Gender.MALE.value))
            {
                genderType = GenderType.MALE;
            }
            else if (gender.equals(UserData.Gender.FEMALE.value))
            {
                genderType = GenderType.FEMALE;
            }
            InMobi.setGender(genderType);
        }

        // Education
        String education = mmsdkUserData.getEducation();
        if (education != null)
        {
            EducationType educationType = EducationType.UNKNOWN;
            if (education.equals(UserData.Education.HIGH_SCHOOL.value))
            {
                educationType = EducationType.HIGHSCHOOLORLESS;
            }
            else if (education.equals(UserData.Education.ASSOCIATE.value) ||
                     education.equals(UserData.Education.BACHELOR.value))
            {
                educationType = EducationType.COLLEGEORGRADUATE;
            }
            else if (education.equals(UserData.Education.MASTERS.value) ||
                     education.equals(UserData.Education.PHD.value))
            {
                educationType = EducationType.POSTGRADUATEORABOVE;
            }
            InMobi.setEducation(educationType);
        }
        else
        {
            InMobi.setEducation(EducationType.UNKNOWN);
        }

        // ethnicity
        String ethnicity = mmsdkUserData.getEthnicity();
        if (ethnicity != null)
        {
            EthnicityType ethnicityType = EthnicityType.UNKNOWN;
            if (ethnicity.equals(UserData.Ethnicity.ASIAN.value))
            {
                ethnicityType = EthnicityType.ASIAN;
            }
            else if (ethnicity.equals(UserData.Ethnicity.WHITE.value))
            {
                ethnicityType = EthnicityType.CAUCASIAN;
            }
            else if (ethnicity.equals(UserData.Ethnicity.HISPANIC.value))
            {
                ethnicityType = EthnicityType.HISPANIC;
            }
            else if (ethnicity.equals(UserData.Ethnicity.BLACK.value))
            {
                ethnicityType = EthnicityType.AFRICANAMERICAN;
            }
            else if (ethnicity.equals(UserData.Ethnicity.INDIAN.value) ||
                     ethnicity.equals(UserData.Ethnicity.MIDDLE_EASTERN.value) ||
                     ethnicity.equals(UserData.Ethnicity.NATIVE_AMERICAN.value) ||
                     ethnicity.equals(UserData.Ethnicity.PACIFIC_ISLANDER.value))
            {
                ethnicityType = EthnicityType.OTHER;
            }
            InMobi.setEthnicity(ethnicityType);
        }
        else
        {
            InMobi.setEthnicity(EthnicityType.UNKNOWN);
        }

        // birthDate
        Date date = mmsdkUserData.getDob();
        // Date of birth, income, age, postal code and keywords are set only when non-null; a null
        // does not clear a value that was pushed earlier.
        if (date != null)
        {
            // The date is wrapped in a Calendar using the default time zone and locale.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            InMobi.setDateOfBirth(calendar);
        }

        // income
        Integer income = mmsdkUserData.getIncome();
        if (income != null)
        {
            InMobi.setIncome(income.intValue());
        }

        // age
        Integer age = mmsdkUserData.getAge();
        if (age != null)
        {
            InMobi.setAge(age.intValue());
        }

        // postalCode
        String postalCode = mmsdkUserData.getPostalCode();
        if (postalCode != null)
        {
            InMobi.setPostalCode(postalCode);
        }

        // keywords
        String interests = mmsdkUserData.getKeywords();
        if (interests != null)
        {
            // The keywords string is passed through unchanged as InMobi's interests.
            InMobi.setInterests(interests);
        }

        // marital
        String marital = mmsdkUserData.getMarital();
        if (marital != null)
        {
            MaritalStatus status = MaritalStatus.UNKNOWN;
            if (marital.equals(UserData.Marital.SINGLE.value))
            {
                status = MaritalStatus.SINGLE;
            }
            else if (marital.equals(UserData.Marital.DIVORCED.value))
            {
                status = MaritalStatus.DIVORCED;
            }
            else if (marital.equals(UserData.Marital.MARRIED.value) ||
                     marital.equals(UserData.Marital.RELATIONSHIP.value))
            {
                status = MaritalStatus.RELATIONSHIP;
            }
            InMobi.setMaritalStatus(status);
        }
        else
        {
            InMobi.setMaritalStatus(MaritalStatus.UNKNOWN);
        }

        // children
        Integer children = mmsdkUserData.getChildren();
        if (children != null)
        {
            // The child count is reduced to a yes, no or unknown value: 2 gives TRUE, while 0 or a
            // negative count gives FALSE.
            if (children > 0)
            {
                InMobi.setHasChildren(HasChildren.TRUE);
            }
            else
            {
                InMobi.setHasChildren(HasChildren.FALSE);
            }
        }
        else
        {
            InMobi.setHasChildren(HasChildren.UNKNOWN);
        }
    }

    /**
     * Only VERBOSE and DEBUG carry over. Every other MMLog level, such as Log.INFO or Log.ERROR,
     * turns InMobi logging off with NONE.
     */
    static InMobi.LOG_LEVEL getLogLevel(){
        if (MMLog.logLevel == Log.VERBOSE)
        {
            return InMobi.LOG_LEVEL.VERBOSE;
        }
        else if (MMLog.logLevel == Log.DEBUG)
        {
            return InMobi.LOG_LEVEL.DEBUG;
        }
        else
        {
            return InMobi.LOG_LEVEL.NONE;
        }
    }
}
